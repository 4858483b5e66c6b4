/*
 * Downloads a file from a URL and opens it once it is saved, running as a bound service. A client
 * binds, fills this service's fields through DownloadBinder's setters (activity, URL, save path,
 * notification layout ids, target activity class) and then calls start. start opens a copy that
 * already exists; otherwise downloadAPK hands the URL to the system DownloadManager and registers
 * receiver, whose checkDownloadStatus opens the file on success. download and downloadAPKFile
 * stream the URL themselves on a worker thread and post percentages to handler, which redraws a
 * custom notification. The activity field has to be set before start, because both paths use it
 * for context, receivers and launching intents.
 */
package custom.library.update;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.InitApplication;
import custom.library.R;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;
import custom.library.tools.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service{
	
	/**
	 * onBind returns this binder, and its setters write straight into this service's fields, so
	 * the bound client and the service share that state.
	 */
	private DownloadBinder binder = new DownloadBinder();// 声明服务
	private NotificationManager mNotificationManager;// 状态条管理器
	/**
	 * Every notify and cancel uses this one id, so each update replaces the single notification.
	 */
	private static final int NOTIFY_ID = 0;//状态条id
	/**
	 * Message code the streaming loop sends to handler for a progress step; code 0 removes the
	 * notification instead.
	 */
	private static final int UPDATE = 127;//下载更新标识
	/**
	 * Static, so the instance created in onCreate can be reached from outside; its message 22
	 * opens the downloaded file.
	 */
	public static UpdateHandler handle_;//安装Handler
	private Notification mNotification;// 状态条对象
	private ProgressBar pb;
	private TextView num;
	private int rateTextViewId;//状态栏上   更改为百分比显示的layout的id
	private int progressBar;//状态栏上    进度条的layout的id
	private String fileNa;//文件名
	private int iconId;//图标id
	private String strURL;//下载地址
	private BaseActivity activity;//使用下载服务的activity
	private String cacheFilePath;//保存下载文件的地址
	private int notificationLayout;//状态栏的layout布局id
	private int apkTextId;//状态栏上文字的textView的id
	private String apkName; //下载apk的名字
	/**
	 * The paths use these differently: start and downloadAPK put the public external folder file
	 * in myTempFile_, while downloadAPKFile writes myTempFile on external storage and myTempFile_
	 * in the app's files dir.
	 */
	File myTempFile,myTempFile_;//文件
	/**
	 * Set by cancel and onDestroy; the streaming loop checks it after each buffer and stops.
	 */
	private boolean cancelled;//下载是否被取消掉
	private boolean nowOpen;//下载结束后是否马上打开
	private Class con; //"状态栏打开后转向的activity"
	/**
	 * Last percent computed by handler; getProgress returns it to the polling client.
	 */
	private int progress;//下载的进度
	private long length;//文件长度
	/**
	 * Taken from getContentLength, which is -1 when the server sends no length; the loops treat
	 * any value up to 0 as unknown and read until end of stream.
	 */
	private long totalLength;//扫描到的文件总长度
	/**
	 * Highest percent already reported, so only a larger percent (or 100) posts another UPDATE and
	 * each step sends one message.
	 */
	private int index;
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            // The status is checked first for both actions, so clicking a finished download's
            // notification also opens the file.
            checkDownloadStatus();  
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {  
            	//打开状态栏点击后转向的activity
        		Intent i = new Intent(activity,con);
        		// MAIN action with LAUNCHER category and these flags make the intent look like a
        		// launcher start of con in a new task.
        		i.addCategory(Intent.CATEGORY_LAUNCHER);
        		i.setAction(Intent.ACTION_MAIN);
        		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
        		activity.startActivity(i);
            }  
        }  
    };  
	
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the service, so the
	 * worker thread's messages are applied there.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			
			System.out.println("++++++++++++++++++++++++++++++==");
			
			switch (msg.what){
				// 更新图标（开始更新）
				case UPDATE://(下载中)
					
					// The product is computed in long before division, e.g. 512000 of 1024000
					// bytes gives 51200000 / 1024000 = 50.
					int i = (int) (length*100/totalLength);
					progress = i;
					// mNotification exists only after setUpNotification; without it just progress
					// is stored.
					if (mNotification == null) {
						break;
					}
					// Below 100 the custom RemoteViews are changed in place; at 100 the
					// notification is swapped for a plain finished one.
					if (i < 100) {
						// 重写布局
						mNotification.contentView.setTextViewText(
								rateTextViewId, i + "%");
						mNotification.contentView.setProgressBar(
								progressBar, 100, i,	false);
					} else {
						// 下载完毕后变换通知形式
						// 重写设置状态栏点击后触发完成的下载文件
						mNotification.flags = Notification.FLAG_AUTO_CANCEL;
						mNotification.contentView = null;
						Intent intent = new Intent();
						// Clicking the finished notification sends a broadcast with the action
						// runApk rather than starting an activity.
						intent.setAction("runApk");
						PendingIntent contentIntent = PendingIntent
								.getBroadcast(activity, NOTIFY_ID,
										intent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						// Notification.Builder.build() exists only from API 16, so older systems
						// use getNotification().
						if (Build.VERSION.SDK_INT < 16) {
							mNotification = new Notification.Builder(activity)
									.setAutoCancel(true)
									.setContentTitle(getString(R.string.loadingOk))
									.setContentText(
											getString(R.string.loadingOk_))
									.setContentIntent(contentIntent)
									.setWhen(System.currentTimeMillis())
									.setOngoing(true).getNotification();
						} else {
							mNotification = new Notification.Builder(activity)
									.setAutoCancel(true)
									.setContentTitle(getString(R.string.loadingOk))
									.setContentText(
											getString(R.string.loadingOk_))
									.setContentIntent(contentIntent)
									.setWhen(System.currentTimeMillis())
									.build();
						}
					}
					mNotificationManager.notify(NOTIFY_ID, mNotification);
					break;
				// 下载停止时，直接将通知关闭
				case 0:
					mNotificationManager.cancel(NOTIFY_ID);
					break;
			}
		};
	};
	
	class UpdateHandler extends Handler {  
		  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            switch (msg.what) {  
                // Which field is opened depends on the storage state at the time the message
                // arrives, not when the file was written.
                case 22:
                	
					if (isExternalStorageState()) {
						if (myTempFile_ == null) {
							return;
						}
						openFile(myTempFile_);
						} else {
							if (myTempFile == null) {
								return;
							}
								openFile(myTempFile);
						}
            }
        }  
    }; 
    
    
	
	
	
	
	
	
	
	
    @Override
	public void onCreate() {
		super.onCreate();
		// Created here so the static handler exists as soon as the service does.
		handle_ = new UpdateHandler();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the streaming loop; the receiver is removed only if downloadAPK registered it.
		cancelled = true;
		unregisterDownloadReceiver();
	}
	
	
	/**
	 * Needs activity, con, notificationLayout and apkTextId set beforehand; the notification is
	 * ongoing and its click opens con.
	 */
	private void setUpNotification() {
		/* 实例化状态条 */
		int icon = iconId;
		CharSequence tickerText = getString(R.string.startLoading);
		long when = System.currentTimeMillis();
		mNotification = new Notification(icon, tickerText, when);
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		// 将当前通知栏的显示图标换成自定义图标
		RemoteViews contentView  = new RemoteViews(activity.getPackageName(),
				notificationLayout); 
		contentView.setTextViewText(apkTextId, apkName);
		mNotification.contentView =contentView;
		
	    Intent intent = new Intent(this, con);
	    PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,	intent,PendingIntent.FLAG_UPDATE_CURRENT);//在点击后触发的pi
		mNotification.contentIntent = contentIntent;//设置状态条的点击触发
		mNotificationManager.notify(NOTIFY_ID, mNotification);// 激活状态条
	}
	
	private void startDownload() {
		cancelled = false;
		if (Tools.isAccessNetwork(activity)) {
			LogPrinter.debugError("555555");
			download();//下载（开启下载线程）
			// download returns as soon as its thread starts, so this check only sees a cancel made
			// before that point.
			if (cancelled) {
				handler.sendEmptyMessage(0);
			}
		} else {
			LogPrinter.debugError(getString(R.string.check_your_mobile_networking));
		}
	}
	
	public static boolean isExternalStorageState() {
		String state = Environment.getExternalStorageState();
		// Needs mounted media and more than 5485760 as reported by Tools.getSDSize.
		if (Environment.MEDIA_MOUNTED.equals(state)&& Tools.getSDSize()>5485760L) {
			return true;
		}
		return false;
	}
	
	public void download(){
			if (strURL == null || strURL.equals("")){
				LogPrinter.debugError(getString(R.string.loadingUrlNo));
				return;
			}
			//获取文件名
			fileNa = strURL.substring(strURL.lastIndexOf("/")+1, strURL.length());
			cancelled = false;
			//用新开的线程去下载（耗时操作）
			new Thread(new Runnable() {
				public void run() {
					if (isExternalStorageState()) {//判断SD卡是否可用
						// Clears the cache folder first, so an older copy does not stay next to
						// the new file.
						Tools.deleteAllFiles(cacheFilePath);
					}
					downloadAPKFile();
				}
			}).start(); 
	}
	
	public void downloadAPKFile() {
		// 判断是否是url路径
		if (!URLUtil.isNetworkUrl(strURL)) {
			// Only http and https URLs pass URLUtil.isNetworkUrl; anything else finishes the
			// client activity and downloads nothing.
			activity.finish();
			return;
		}
		// 创建连接
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(strURL);
			URLConnection con = url.openConnection();
			con.setDoInput(true);
			con.connect();
			// 读取数据
			in = con.getInputStream();
			totalLength = con.getContentLength();
			if (in == null) {
				throw new RuntimeException("stream is null");
			}
			if (isExternalStorageState()) {
				// 创建本地文件
				File file = new File(cacheFilePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				//获得下载文件
				myTempFile = new File(cacheFilePath + fileNa);
				
				
				fos = new FileOutputStream(myTempFile);
				byte buf[] = new byte[1024];
				int numb = -1;
				// Reads 1 KB at a time until end of stream, a cancel, or the written size reaching
				// totalLength.
				do {
					numb = in.read(buf);
					if (numb <= 0) {
						break;
					}
					fos.write(buf, 0, numb);
					// 设置发送消息
					length = myTempFile.length();
					int percent =  (int) (length*100/totalLength);
					// e.g. with index 49 a percent of 50 posts and is stored; 50 again posts
					// nothing; 100 always posts so the finished notification appears.
					if ((index < percent)||(percent == 100)) {
						index = percent;
						handler.sendEmptyMessage(UPDATE);
					}
				} while (!cancelled && (totalLength <= 0 || length < totalLength));
				// Opens the file only when the client asked for nowOpen and the download was not
				// cancelled.
				if (nowOpen && !cancelled) {
					openFile(myTempFile);
				}
				fos.flush();
				fos.close();
				in.close();
			} else {
				// 创建本地文件
				fos = activity.openFileOutput(fileNa, Context.MODE_WORLD_READABLE);
				byte buf[] = new byte[1024];
				int numb = -1;
				do {
					numb = in.read(buf);
					if (numb <= 0) {
						break;
					}
					fos.write(buf, 0, numb);
					// 设置发送消息
					length = activity.getFileStreamPath(fileNa).length();
					int percent =  (int) (length*100/totalLength);
					if ((index < percent)||(percent == 100)) {
						index = percent;
						handler.sendEmptyMessage(UPDATE);
					}
				} while (!cancelled && (totalLength <= 0 || length < totalLength));
				fos.flush();
				fos.close();
				in.close();
				// Built from getFilesDir so it points at the file openFileOutput just wrote.
				myTempFile_ = new File(activity.getFilesDir()
						+ "/" + fileNa);
				if (nowOpen && !cancelled) {
					openFile(myTempFile_);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The streams may already be closed above; this closes them again on every path,
			// including after an exception.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shows the file with ACTION_VIEW and a type from its extension, then finishes the client
	 * activity; NEW_TASK lets the start come from a service.
	 */
	private void openFile(File f){  
		  final Intent intent = new Intent();
		  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  intent.setAction(android.content.Intent.ACTION_VIEW);
		  String type = getMIMEType(f);
		  intent.setDataAndType(Uri.fromFile(f), type);
		  activity.startActivity(intent);
		  activity.finish();
	}  

	private String getMIMEType(File f) {
		String type = "";
		String fName = f.getName();
		// e.g. "App.APK" gives "apk"; a name with no dot keeps the whole name, which falls to "*".
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
		
		/* 依扩展名的类型决定MimeType */
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav"))
		{
			type = "audio";
		}
		else if (end.equals("3gp") || end.equals("mp4"))
		{
			type = "video";
		}
		else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp"))
		{
			type = "image";
		}
		else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		}
		else {
			type = "*";
		}
		/***如果无法直接打开，跳出软件列表给用户选择 ***/
		// 若无法直接打开，就跳出软体清单让使用者选择
		if (end.equals("apk")) {}
		else{
			type += "/*";
			
		}
		return type;
	}
	
	
	/**
	 * Id returned by enqueue; checkDownloadStatus queries it and cancel removes it.
	 */
	private long mTaskId;
	private DownloadManager downloadManager ;
	private boolean downloadToExternal;//系统下载是否保存到SD卡
	private boolean receiverRegistered;//广播接收器是否已注册
	/**
	 * fileNa must already be set, as start does, because both destinations are built from it.
	 */
	private void downloadAPK(String url) {  
        if (TextUtils.isEmpty(url)) {  
            LogPrinter.debugError(getString(R.string.loadingUrlNo));  
            return;  
        }  
        //使用系统下载器下载  
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));  
        request.setAllowedOverRoaming(false);  
        //设置文件类型  
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();  
        // Type guessed from the URL's extension; it is null for an extension MimeTypeMap does not
        // know.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));  
        request.setMimeType(mimeString);  
        //在通知栏中显示  
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);  
        request.setVisibleInDownloadsUi(true);  
        
        // Kept so checkDownloadStatus opens the file in the same place even if the storage state
        // changes meanwhile.
        downloadToExternal = isExternalStorageState();
        if (downloadToExternal) {
        	myTempFile_ = new File(Environment.getExternalStoragePublicDirectory(InitApplication.getCACHE_PATH()).getPath() + "/"
					+ fileNa);
        	// the folder by its file: Android (SDK 29+) takes only its standard folders by name
        	myTempFile_.getParentFile().mkdirs();
        	request.setDestinationUri(Uri.fromFile(myTempFile_));
		} else {
			// cacheFilePath is used as a subfolder of the app's external files dir here, and
			// myTempFile is built to the same path.
			request.setDestinationInExternalFilesDir(activity, cacheFilePath, fileNa);  
        	myTempFile = new File(activity.getExternalFilesDir(cacheFilePath), fileNa);
		}
        downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        mTaskId = downloadManager.enqueue(request); 
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);   
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED); 
        // Registered on the activity's context, so unregistering must go through the same
        // activity, as unregisterDownloadReceiver does.
        activity.registerReceiver(receiver, filter);   
        receiverRegistered = true;
    }  
	
	/**
	 * Reads only the first row for mTaskId; success unregisters, shows a toast and opens the file
	 * from the location chosen in downloadAPK.
	 */
	private void checkDownloadStatus() {  
		DownloadManager.Query query = new DownloadManager.Query();  
		query.setFilterById(mTaskId);  
		Cursor c = downloadManager.query(query);  
		try {
		if (c.moveToFirst()) {  
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));  
			switch (status) {  
			case DownloadManager.STATUS_PAUSED:  
				LogPrinter.debugError(">>>下载暂停");
				break;
			case DownloadManager.STATUS_PENDING:  
				LogPrinter.debugError(">>>下载延迟");
				break;
			case DownloadManager.STATUS_RUNNING:  
				LogPrinter.debugError(">>>正在下载");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:  
				LogPrinter.debugError(">>>下载完成");
				activity.dismissLoadingDialog();
				unregisterDownloadReceiver();  
				ToastUtil.getInstance(activity).show(activity.getString(R.string.loadingOk));
				if (downloadToExternal) {
					if (myTempFile_==null) {
						return;
					}
					openFile(myTempFile_);
				} else {
					if (myTempFile==null) {
						return;
					}
					openFile(myTempFile);
				}
				
				break;  
			case DownloadManager.STATUS_FAILED:  
				LogPrinter.debugError(">>>下载失败");
				unregisterDownloadReceiver();
				break;  
			}  
		}  
		} finally {
			// Runs on every path, including the early returns in the success case.
			c.close();
		}
	} 
	
	private void unregisterDownloadReceiver() {
		// Guards against a second unregisterReceiver, which would throw IllegalArgumentException,
		// e.g. onDestroy after a completed download.
		if (receiverRegistered) {
			receiverRegistered = false;
			activity.unregisterReceiver(receiver);
		}
	}
	
	protected void installAPK(File f) {
		// 安装应用
		if (!f.exists())
			return;
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.parse("file://" + f.toString()),
				"application/vnd.android.package-archive");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
	}
	
	
	public class DownloadBinder extends Binder{

		/**
		 * Resets progress, derives the file name, and opens an existing copy instead of
		 * downloading; needs setURL and setActivity to have run first.
		 */
		public void start(){// 通知开始下载
			progress = 0;
			fileNa = strURL.substring(strURL.lastIndexOf("/") + 1,
					strURL.length());
			if (isExternalStorageState()) {
				myTempFile_ = new File(Environment
						.getExternalStoragePublicDirectory(
								InitApplication.getCACHE_PATH()).getPath()
						+ "/" + fileNa);
				if (myTempFile_.exists()) {
					activity.dismissLoadingDialog();
					ToastUtil.getInstance(activity).show(
							activity.getString(R.string.wenjianyicunzai));
					// 打开自动安装
					openFile(myTempFile_);
					return;
				}
			} else {
				myTempFile = new File(cacheFilePath + fileNa);
				if (myTempFile.exists()) {
					activity.dismissLoadingDialog();
					ToastUtil.getInstance(activity).show(
							activity.getString(R.string.wenjianyicunzai));
					// 打开自动安装
					openFile(myTempFile);
					return;
				}
			}
			// 开始下载
			downloadAPK(strURL);
		}
		public void setActivity(BaseActivity a) {
			activity = a;
		}
		public void setURL(String url) {
			strURL = url;
		}
		public void setCacheFilePath(String path) {
			cacheFilePath = path;
		}
		public void setApkName (String name) {
			apkName = name;
		}
		public void setIconId(int ic) {
			iconId = ic;
		}
		public int getProgress() {
			return progress;
		}
		public void setNotificationLayout(int nLayout) {
			notificationLayout = nLayout;
		}
		public void setApkTextViewId(int id) {
			apkTextId = id;
		}
		public void setProgressBaIdr(int id) {
			progressBar = id;
		}
		public void setRateTextViewId(int id) {
			rateTextViewId = id;
		}
		public void setOnClikActivity(Class<?> con2) {
			con = con2;
		}
		
		public void cancel(){//取消下载
			// Stops the streaming loop and, when the system path ran, removes the task, which also
			// deletes its partial file.
			cancelled = true;
			if (downloadManager != null) {
				downloadManager.remove(mTaskId);
			}
		}
		public void setNowOpen(boolean nowOpen2) {
			nowOpen = nowOpen2;
		}
		
		public boolean isCancelled(){//是否取消下载
			return cancelled;
		}
	}
}
