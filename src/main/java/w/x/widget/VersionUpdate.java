/*
 * Checks a server-supplied version against the installed version name and, when the server's is
 * newer, shows a dialog whose buttons depend on the update mark. Confirming calls update, which
 * binds DownloadService; the connection callback then configures the returned binder and starts
 * the download. When the caller is the WelcomeActivity, goWhere is called if no update is needed,
 * and after either button of the optional dialog, but never from the forced dialog.
 */
package w.x.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import com.base.tools.Tools;

import custom.library.BaseActivity;
import custom.library.tools.SDCardHelper;
import custom.library.update.DownloadService;

import w.x.R;
import w.x.activity.WelcomeActivity;
import w.x.dialog.PublicDialog;

public class VersionUpdate {
	private BaseActivity con;
	private String updateUrl;
	private DownloadService.DownloadBinder binder;
	PublicDialog myDialog;

	public VersionUpdate(Context con, String updateUrl) {
		this.updateUrl = updateUrl;
		this.con = (BaseActivity) con;
	}

	public void checkIsUpdate(String newVer,
			final String updateMark, String description) {
		// A positive result from compareVersion means newVer is strictly greater. An equal or
		// older server version falls through to the else branch.
		if (compareVersion(newVer, Tools.getSystemVersionName(con)) > 0) {

			// Any dialog left from an earlier check is closed first, so repeated checks do not
			// stack dialogs.
			if (myDialog != null) {
				myDialog.cancel();
				myDialog.dismiss();
			}
			// Marks other than "1" and "0" show no dialog and do not call goWhere.
			if ("1".equals(updateMark)) {
				// ----强制更新----
				myDialog = new PublicDialog(con,R.style.login_out_dialog,con.getString(R.string.faxianxibanben)+description, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						update();
					}
				},false);
				myDialog.show();
		
			} else if ("0".equals(updateMark)) {
				// --------普通更新------------

				myDialog = new PublicDialog(con,R.style.login_out_dialog,con.getString(R.string.faxianxibanben)+description, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						update();
						if(con instanceof WelcomeActivity){
							((WelcomeActivity)con).goWhere();
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						if(con instanceof WelcomeActivity){
							((WelcomeActivity)con).goWhere();
						}
					}
				});
				myDialog.show();
			}
		} else {//当前版本为最新
			if(con instanceof WelcomeActivity){
				((WelcomeActivity)con).goWhere();
			}else {
				Toast.makeText(con, con.getString(R.string.yishizuixinbanben), Toast.LENGTH_LONG).show();
			}
			
		}
	}

	/**
	 * Splits both strings on dots and pads the shorter one with "0" segments. It returns the
	 * sign-carrying result of the first segment that differs, for example "1.10" against "1.9"
	 * gives positive because 10 > 9, and "1.0" against "1" gives 0.
	 */
	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			String p = k < x.length ? x[k].trim() : "0";
			String q = k < y.length ? y[k].trim() : "0";
			int c;
			try {
				// Segments are compared as numbers so that "10" ranks above "9".
				c = Long.valueOf(p).compareTo(Long.valueOf(q));
			} catch (NumberFormatException e) {
				// If either segment is not a plain number, the segments are compared as text
				// instead.
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * The binder is only available once binding completes, so all download settings are applied
	 * here rather than in update.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		// 取得Service对象中的Binder对象
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// 取得下载服务的控制Binder
			binder = (DownloadService.DownloadBinder) service;
			binder.setActivity(con);
			binder.setURL(updateUrl);
			binder.setNowOpen(true);
			// 取得SD卡路径
			String cachePath = SDCardHelper.getInstance().getSDPath();
			binder.setCacheFilePath(cachePath);
			binder.setNotificationLayout(R.layout.download_notification_layout);
			binder.setApkTextViewId(R.id.fileName);
			binder.setProgressBaIdr(R.id.Nprogress);
			binder.setRateTextViewId(R.id.rate);
			binder.setOnClikActivity(WelcomeActivity.class);
			binder.setIconId(R.mipmap.ic_launcher);
			binder.setApkName(con.getString(R.string.app_name));
			// 开始下载
			binder.start();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	public void update() {
		Intent i = new Intent(con, DownloadService.class);
		// BIND_AUTO_CREATE creates the service if needed. The download itself begins in
		// onServiceConnected.
		con.bindService(i, conn, Context.BIND_AUTO_CREATE);
		con.showLoadingDialogNoHide(con.getString(R.string.loading));
	}
}
