/*
 * Full-screen base activity that shows update text and drives DownloadService. onCreate reads the
 * "url", "vermsgString" and "apkPath" extras, takes views from the abstract hooks, then binds to
 * the service. When the connection arrives it copies its settings into the binder, calls start and
 * starts a thread polling progress. onDestroy sets destroyed, which ends polling, and unbinds if
 * binding was requested.
 */
package custom.library.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import custom.library.R;
import custom.library.manager.ActivityManager;

public abstract class VersionBaseActivity extends Activity{
	
	protected TextView vermsg;
	private String vermsgString;
	private String url;
	/**
	 * Receives each polled percent; only arg1 is read and no view is changed.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			int i = msg.arg1;
		}
		
	};
	
	public ProgressBar progress;
	public TextView num;
	/**
	 * Default save folder, the external storage root; the "apkPath" extra replaces it.
	 */
	private String apkPath = "" + Environment.getExternalStorageDirectory();
	
	private DownloadService.DownloadBinder binder;
	private boolean binded;
	private boolean bindRequested;
	/**
	 * volatile because onDestroy writes it on the main thread while the polling thread reads it.
	 */
	private volatile boolean destroyed;
	private ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// All setters run before start, which reads the URL, path and file name they provide.
			binder = (DownloadService.DownloadBinder) service;
			binded = true;
			binder.setURL(url);
			binder.setNowOpen(setIsNowOpen());
			binder.setCacheFilePath(apkPath);
			binder.setNotificationLayout(setNotificationLayout());
			binder.setApkTextViewId(setApkTextViewId());
			binder.setProgressBaIdr(setProgressBaIdr());
			binder.setRateTextViewId(setRateTextViewId());
			binder.setOnClikActivity(setOnClikActivity());
			binder.setIconId(setIconId());
			binder.setApkName(apkName);
			binder.start();//开始下载APK
			listenProgress(); //监听（循环）下载的进度
			
		}

	};
	private String apkName;//下载apk的名字
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation; OK exits every activity known to ActivityManager, then
			// this one. Returning false leaves the key unhandled.
			new AlertDialog.Builder(VersionBaseActivity.this).setTitle(getString(R.string.tip_title1)).setMessage(getString(R.string.loadingExit)).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ActivityManager.getActivityManager().exit();
					finish();
				}
			}).create().show();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		// A layout id of 0 means the subclass sets no content view here.
		if (initPageLayoutID() != 0) {
			setContentView(initPageLayoutID());
		}
		
		Intent it = this.getIntent();
		if(it!=null){
			Bundle bd = it.getExtras();
			if(bd!=null){
				url=bd.getString("url");
				vermsgString=bd.getString("vermsgString");
				apkPath=bd.getString("apkPath", apkPath);
				// e.g. ".../v2/app.apk" gives "app.apk"; a missing url leaves the name null.
				apkName = url == null ? null : url.substring(url.lastIndexOf("/")+1, url.length());//下载apk的名字
			}
		}
		// Each hook is called twice, so it should return the same view both times.
		if (setVermsg() != null) {
			vermsg = setVermsg();
		}
		if (setNum() != null) {
			num = setNum();
		}
		if (setProgress() != null) {
			progress = setProgress();
		}
		// setVermsg must return a view whenever vermsgString is non-empty, since setText runs on
		// it.
		if(!"".equals(vermsgString)&&vermsgString!=null){
			vermsg.setText(vermsgString);
		}
		
		if(!"".equals(url)&&url!=null){
		    // binded starts false and is set only in onServiceConnected, so a new instance takes
		    // the bind branch.
		    if (binded) {
				binder.setURL(url);
				binder.setCacheFilePath(apkPath);
				binder.setNowOpen(setIsNowOpen());
				binder.setNotificationLayout(setNotificationLayout());
				binder.setApkTextViewId(setApkTextViewId());
				binder.setProgressBaIdr(setProgressBaIdr());
				binder.setRateTextViewId(setRateTextViewId());
				binder.setOnClikActivity(setOnClikActivity());
				binder.setIconId(setIconId());
				binder.setApkName(apkName);
				binder.start();//开始下载APK
				listenProgress(); //监听（循环）下载的进度
			} else {
				Intent service = new Intent(VersionBaseActivity.this,
						DownloadService.class);
				// Kept so onDestroy unbinds only when bindService succeeded.
				bindRequested = bindService(service, conn, Context.BIND_AUTO_CREATE);
				Intent intent = new Intent();
				intent.setAction("runApk");
				sendBroadcast(intent);
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (bindRequested) {
			unbindService(conn);
		}
	}
	
	private void listenProgress(){//监听下载的进度
		new Thread() {
			public void run() {
				// Polls every 200 ms and stops when the activity is destroyed, the download is
				// cancelled, or progress reaches 100 after its final message.
				while (!destroyed && !binder.isCancelled() && (binder.getProgress() <= 100)) {// 判断是否已经被取消
					int i = binder.getProgress();// 请求进度
					Message msg = handler.obtainMessage();
					msg.arg1 = i;
					handler.sendMessage(msg);// 发送消息
					if (i == 100) {
						break;
					}
					// 线程暂停
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}
	
	
	/**
	 * Subclass hooks: the int values are resource ids for the page and the notification layout
	 * passed to the service.
	 */
	protected abstract int initPageLayoutID();
	protected abstract TextView setNum();
	protected abstract TextView setVermsg();
	protected abstract ProgressBar setProgress();
	protected abstract boolean setIsNowOpen();
	protected abstract String downLoadUrl();

	protected abstract int setNotificationLayout();

	protected abstract int setApkTextViewId();

	protected abstract int setProgressBaIdr();

	protected abstract int setRateTextViewId();

	protected abstract Class<?> setOnClikActivity();

	protected abstract int setIconId();
	
	
}
