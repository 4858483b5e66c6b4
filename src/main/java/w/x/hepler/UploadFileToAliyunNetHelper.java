/*
 * Uploads local files to Alibaba Cloud OSS, downloads OSS objects to device storage, and saves
 * remote images and videos locally. A caller first calls initOssClient, which picks an endpoint
 * and bucket and builds the OSS client that the upload and download methods share. Results go back
 * through the HandlerAliyunSuccess callback, which the host activity or view implements. Uploads
 * and OSS downloads start on a new thread and finish in SDK callbacks. Saving media is driven by
 * handler messages: what 0 saves images one by one, and what 1 queues videos with the system
 * DownloadManager, whose completion broadcasts reach receiver and count down through tempList.
 */
package w.x.hepler;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import custom.library.BaseActivity;
import custom.library.InitApplication;
import custom.library.encrypt.MD5Encrypt;
import custom.library.tools.LogPrinter;
import custom.library.tools.SDCardHelper;
import custom.library.tools.ToastUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import w.x.R;
import w.x.tools.Tools;

/**
 * @Description: 阿里云的上传和下载
 */
public class UploadFileToAliyunNetHelper {
    /**
     * Endpoint and bucket pairs: initOssClient copies the image pair for type 0 and the video pair
     * for type 1 into endpoint and bucketName.
     */
    private final String endpoint_image = "oss-accelerate.aliyuncs.com";
    private final String endpoint_video = "oss-cn-beijing.aliyuncs.com";

    // stsServer是应用服务器地址
    private final String stsServer = System.getProperty("worldx.server", "http://sts.example/") + "admin/saveSts/stsFile";

    /**
     * Once an upload succeeds, the bucket name is combined with the endpoint through the urlGet
     * string to form the file's URL.
     */
    private final String bucketName_image = "example-image";
    private final String bucketName_video = "example-chinavideo";

    /**
     * Shared by uploadFile and downLoadFile; it is assigned only in initOssClient, so that call
     * must come before any upload or download.
     */
    private OSS oss;
    private String endpoint;
    /**
     * Read when each request is built and again when an upload succeeds, to form its URL.
     */
    private String bucketName;
    /**
     * Host activity used for strings, dialogs, toasts, broadcasts and system services; both
     * constructors cast to BaseActivity, so any other activity type throws ClassCastException.
     */
    private BaseActivity mCon;
    private HandlerAliyunSuccess handlerAliyunSuccess;
    private View mView;
    /**
     * Starts at -1, so the first initOssClient call with any type other than -1 builds a client; a
     * repeated call with the same type keeps the existing client.
     */
    private int curType = -1;  //0 则图片  1 则为视频
    /**
     * Assigned only in handler case 1, before the receiver is registered, so it is set by the time
     * checkDownloadStatus queries it.
     */
    private DownloadManager downloadManager;
    public long mTaskId;
    /**
     * Null except while handler case 1's video downloads are being counted; initOssClient resets
     * it to null on every call.
     */
    private List<Object> tempList;//用于轮询查看是否下载完成

    /**
     * The activity must both extend BaseActivity and implement HandlerAliyunSuccess, or one of the
     * casts throws ClassCastException.
     */
    public UploadFileToAliyunNetHelper(Activity activity) {
        this.mCon = (BaseActivity) activity;
        this.handlerAliyunSuccess = (HandlerAliyunSuccess) activity;
    }

    /**
     * Here the view, not the activity, must implement HandlerAliyunSuccess; mView is only stored.
     */
    public UploadFileToAliyunNetHelper(Activity activity, View view) {
        this.mCon = (BaseActivity) activity;
        this.mView = view;
        this.handlerAliyunSuccess = (HandlerAliyunSuccess) view;
    }

    /**
     * Type 0 selects the image endpoint and bucket, and 1 selects the video ones; 2 and any other
     * value build a new client with whatever endpoint and bucket the fields already hold.
     */
    public void initOssClient(int type) {
        // Cleared before the same-type check. Even a call that keeps the client therefore drops a
        // pending video countdown, and a later completion takes the tempList == null branch of
        // checkDownloadStatus.
        tempList = null;
        if (curType == type) {
            return;
        }
        curType = type;
        // 在移动端建议使用STS的方式初始化OSSClient。
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        switch (curType) {
            case 0:
                //图片
                endpoint = endpoint_image;
                bucketName = bucketName_image;
                break;
            case 1:
                endpoint = endpoint_video;
                bucketName = bucketName_video;
                break;
            case 2:
                break;
            default:
                break;
        }
        // Replaces oss for all later uploads and downloads; the credential provider fetches
        // temporary tokens from stsServer.
        oss = new OSSClient(mCon.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 上传视频
     *
     * @param uploadFilePath //本地文件地址，也就是需要上传的文件路径
     */
    public void startUpload(final String uploadFilePath) {
        // uploadFile only builds the request and calls asyncPutObject, so this thread ends
        // quickly; the result arrives later in an SDK callback.
        new Thread() {
            @Override
            public void run() {
                uploadFile(uploadFilePath);
            }
        }.start();
    }

    /**
     * 上传视频
     *
     * @param paths //本地文件地址，也就是需要上传的文件路径
     */
    public void startUploads(final String[] paths) {
        new Thread() {
            @Override
            public void run() {
                // Each uploadFile call returns once its request is queued, so the files upload
                // concurrently (up to the 5 requests set in initOssClient). uploadSuccess fires
                // once per successful file, as each one completes.
                for (int i = 0; i < paths.length; i++) {
                    uploadFile(paths[i]);
                }
            }
        }.start();
    }

    /**
     * The object key is "sts-" + the millisecond time + a random 0 to 9999 + "-android" + the
     * path's extension, with time and random joined without a separator; for example, time 123,
     * random 45 and path /a/b.mp4 give sts-12345-android.mp4.
     */
    private void uploadFile(final String uploadFilePath) {
        String aliyunFileName = "";
        long times = System.currentTimeMillis();
        int random = new Random().nextInt(10000);
        String platform = "-android";
        String date = "sts-" + times + random + platform;
        String fileSuffix = "";
        int dotIndex = uploadFilePath.lastIndexOf(".");
        // A path without a dot gets a key with no extension.
        if (dotIndex != -1) {
            // substring keeps the dot, giving .mp4 rather than mp4.
            fileSuffix = uploadFilePath.substring(dotIndex);
        }
        aliyunFileName = date + fileSuffix;//上传到阿里云服务器上的文件名字

        LogPrinter.debugError("path == " + uploadFilePath);
        LogPrinter.debugError("fileSuffix == " + fileSuffix);
        LogPrinter.debugError("aliyunFileName == " + aliyunFileName);

        // 构造上传请求
        final String finalAliyunFileName = aliyunFileName;
        PutObjectRequest put = new PutObjectRequest(bucketName, finalAliyunFileName, uploadFilePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //拼出文件在服务器上的完整路径
                String baseUrl = mCon.getString(R.string.urlGet, bucketName, endpoint);
                // The URL is urlGet filled with the bucket and endpoint, plus the object key. The
                // local path is passed back as well, which lets a caller match each URL to its
                // file when several upload at once.
                handlerAliyunSuccess.uploadSuccess(baseUrl + finalAliyunFileName, uploadFilePath);
                LogPrinter.debugError("PutObject", "UploadSuccess");
                LogPrinter.debugError("ETag", result.getETag());
                LogPrinter.debugError("RequestId", result.getRequestId());
                LogPrinter.debugError("getServerCallbackReturnBody", result.getServerCallbackReturnBody());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                mCon.dismissLoadingDialog();
                // The SDK calls back on its own thread; the alert is built on the UI thread.
                mCon.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCon.showSimpleAlertDialog("uploadFile,onFailure");
                    }
                });
                // Client and service errors are checked and reported separately, so both toasts
                // can appear for one failure.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    ToastUtil.getInstance(mCon).show(clientException.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    ToastUtil.getInstance(mCon).show(mCon.getString(R.string.shangchuanshibaiqingcxsc) + "\n" + serviceException.getErrorCode());
                    LogPrinter.debugError("ErrorCode", serviceException.getErrorCode());
                    LogPrinter.debugError("RequestId", serviceException.getRequestId());
                    LogPrinter.debugError("HostId", serviceException.getHostId());
                    LogPrinter.debugError("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 下载文件
     */
    public void downLoadFile(String url) {
        //用于获取文件的名字
        final String saveFileName;
        // The object key is everything after the last slash, so .../dir/a.mp4 gives a.mp4; a URL
        // with no slash returns without starting anything.
        int index = url.lastIndexOf("/");
        if (index == -1) return;
        saveFileName = url.substring(index + 1);
        new Thread() {
            @Override
            public void run() {
                // 构造下载文件请求
                GetObjectRequest get = new GetObjectRequest(bucketName, saveFileName);
                // Uses the bucket chosen by the last initOssClient call, so the type must match
                // the bucket the object was uploaded to.
                oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        // 请求成功
                        LogPrinter.debugError("\u5f00\u59cb\u8bfb\u53d6\u6570\u636e == ");
                        // The whole object is read into one array sized by the content length
                        // before anything is written to disk.
                        long length = result.getContentLength();      //这个就是文件的大小
                        byte[] buffer = new byte[(int) length];
                        int readCount = 0;
                        // read may return fewer bytes than requested, so the loop advances
                        // readCount until the full length is in the buffer.
                        while (readCount < length) {//不停读取，直到将整个文件读完
                            try {
                                int count = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                                // A stream that ends early is turned into EOFException, so the
                                // catch below treats it like any other read error: it logs, closes
                                // the dialog and saves nothing.
                                if (count == -1) {
                                    throw new EOFException();
                                }
                                readCount += count;
                            } catch (Exception e) {
                                LogPrinter.debugError("\u5f00\u59cb\u8bfb\u53d6\u6570\u636e Exception == " + e.getMessage());
                                mCon.dismissLoadingDialog();
                                return;
                            }
                        }
                        //创建文件夹
                        File folder = new File(Environment.getExternalStorageDirectory(), InitApplication.getCACHE_PATH());
                        // mkdir creates only the last folder level.
                        if (!folder.exists()) {
                            folder.mkdir();
                        }
                        //创建文件
                        File objectFile = new File(folder, saveFileName);
                        //保存到本地文件
                        try {
                            FileOutputStream fout = new FileOutputStream(objectFile);
                            try {
                                // The finally closes the stream even when write throws; the
                                // exception still reaches the outer catch.
                                fout.write(buffer);
                            } finally {
                                fout.close();
                            }
                            //通知图库更新
                            Uri uri = Uri.fromFile(objectFile);
                            // The media scanner broadcast makes the saved file visible to gallery
                            // apps.
                            mCon.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            LogPrinter.debugError("SDCardHelper.getInstance().getSDPath() = " + SDCardHelper.getInstance().getSDPath());
                            // Runs on the SDK callback thread, so an implementation that touches
                            // views must switch to the UI thread itself.
                            handlerAliyunSuccess.downLoadSuccess(SDCardHelper.getInstance().getSDPath() + saveFileName);
                        } catch (Exception e) {
                            LogPrinter.debugError("\u5c06\u4e0b\u8f7d\u540e\u7684\u6587\u4ef6\u5b58\u653e\u5728\u6307\u5b9a\u7684\u672c\u5730\u8def\u5f84Exception = " + e.getMessage());
                            LogPrinter.debugError("\u5c06\u4e0b\u8f7d\u540e\u7684\u6587\u4ef6\u5b58\u653e toString = " + e.toString());
                            mCon.dismissLoadingDialog();
                        }
                    }

                    // Handles failure the same way uploadFile does, including the same failure
                    // toast text.
                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        mCon.dismissLoadingDialog();
                        // The SDK calls back on its own thread; the alert is built on the UI thread.
                        mCon.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCon.showSimpleAlertDialog("downLoadFile,onFailure");
                            }
                        });
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                            ToastUtil.getInstance(mCon).show(clientException.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务异常
                            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.shangchuanshibaiqingcxsc) + "\n" + serviceException.getErrorCode());
                            LogPrinter.debugError("ErrorCode", serviceException.getErrorCode());
                            LogPrinter.debugError("RequestId", serviceException.getRequestId());
                            LogPrinter.debugError("HostId", serviceException.getHostId());
                            LogPrinter.debugError("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }.start();
    }

//-----------------------------------------------------------------------------------------------------

    /**
     * 定义一个接口，用于Aliyun文件上传和下载的回调
     */
    public interface HandlerAliyunSuccess {

        /**
         * /上传文件回调
         *
         * @param fileUrl        //返回的是文件的URL
         * @param uploadFileName //上传文件的名字
         */
        void uploadSuccess(String fileUrl, String uploadFileName);

        /**
         * /下载文件回调
         *
         * @param filePath //本地存储的文件路径加文件名
         */
        void downLoadSuccess(String filePath);
    }

    /**
     * Registered only in handler case 1 and unregistered by checkDownloadStatus when the countdown
     * ends or tempList is null; it is called once per completed download broadcast.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast lacks the id extra, the last stored id is kept as the default.
            mTaskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, mTaskId);
            checkDownloadStatus();
        }
    };

    public List<Object> getTempList() {
        return tempList;
    }

    public void setTempList(List<Object> tempList) {
        this.tempList = tempList;
    }

    /**
     * 检查下载的状态
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(mTaskId);
        Cursor c = downloadManager.query(query);
        // If DownloadManager has no row for the id, the cursor is empty and the method only closes
        // it.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    LogPrinter.debugError(">>>\u4e0b\u8f7d\u6682\u505c");
                case DownloadManager.STATUS_PENDING:
                    LogPrinter.debugError(">>>\u4e0b\u8f7d\u5ef6\u8fdf");
                case DownloadManager.STATUS_RUNNING:
                    LogPrinter.debugError(">>>\u6b63\u5728\u4e0b\u8f7d");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    if (tempList == null) {
                        // Closed here because the return skips the close at the end.
                        c.close();
                        mCon.unregisterReceiver(receiver);
                        mCon.dismissLoadingDialog();
                        return;
                    }
                    // tempList works as a countdown. Each successful completion removes one entry,
                    // and the dialog closes with the saved toast once the list is empty. For
                    // example, with 2 downloads it takes 2 successful completions to reach the toast.
                    if (tempList.size() != 0) {
                        // Removes from the end; which URL is removed does not matter, because only
                        // the size is used.
                        tempList.remove(tempList.size() - 1);
                    }
                    if (tempList.size() == 0) {
                        mCon.unregisterReceiver(receiver);
                        mCon.dismissLoadingDialog();
                        ToastUtil.getInstance(mCon).show(mCon.getString(R.string.shipyibaocun));
                    }
                    LogPrinter.debugError(">>>\u4e0b\u8f7d\u5b8c\u6210");
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogPrinter.debugError(">>>\u4e0b\u8f7d\u5931\u8d25");
                    break;
            }
        }
        c.close();
    }

    /**
     * 处理图片和视频保存到本地
     */
    public Handler handler = new Handler() {
        // Built with the no-argument Handler constructor, so messages are handled on the looper of
        // the thread that constructs this helper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //用于保存图片到本地文件夹
                    // msg.obj must be a list of String URLs; an entry of another type throws
                    // ClassCastException.
                    List<Object> list = (List<Object>) msg.obj;
                    // Used only to check whether the image already exists; the save itself goes
                    // through Tools.saveImageToCustom with only the file name.
                    String sdkName = Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    for (int i = 0; i < list.size(); i++) {
                        String url = (String) list.get(i);
                        if (TextUtils.isEmpty(url))
                            continue;
                        // loadImageSync blocks until the image is fetched, so the whole batch runs
                        // inside this one handleMessage call.
                        Bitmap bm = mCon.imageLoader.loadImageSync(url);//图片下载
                        if (bm == null) {
                            mCon.dismissLoadingDialog();
                            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.suoyoutupianhaiweijiazaiwanc));
                            // The first image that fails to load stops the whole batch. Earlier
                            // images stay saved and the loading dialog is closed.
                            return;
                        }
                        // Naming the file by the MD5 of its URL maps the same URL to the same file
                        // name, so a repeated save finds the file and skips writing it.
                        String fileName = "/" + new MD5Encrypt().encrypt(url) + ".jpg";
                        LogPrinter.debugError(url + " --fileName =11ss= " + fileName);
                        //是否存在该文件
                        File fileCreate = new File(sdkName + fileName);
                        if (fileCreate.exists()) {
                            LogPrinter.debugError("\u6587\u4ef6\u5df2\u5b58\u5728");
                        } else {
                            Tools.saveImageToCustom(mCon, bm, fileName);
                        }
                    }
                    // Also reached when every URL was empty or already saved, so the saved toast
                    // shows even if nothing new was written.
                    mCon.dismissLoadingDialog();
                    ToastUtil.getInstance(mCon).show(mCon.getString(R.string.tupianyibaocunzhixiangce));
                    break;
                case 1: //用于保存视频到本地文件夹
                    // tempList gets only the URLs that are enqueued, so the completion countdown
                    // in checkDownloadStatus matches the started downloads.
                    tempList = new ArrayList<>();
                    // msg.obj must be an ArrayList of URL strings.
                    ArrayList<String> tempList1 = (ArrayList<String>) msg.obj;
                    for (int i = 0; i < tempList1.size(); i++) {
                        String url = tempList1.get(i);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        //用于获取文件的名字
                        MD5Encrypt md5Encrypt = new MD5Encrypt();
                        // Uses the same MD5 naming as images but with .mp4, so the existence check
                        // below detects a video already downloaded from this URL.
                        String fileName = "/" + md5Encrypt.encrypt(url) + ".mp4";
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        //是否存在该文件
                        File fileCreate = new File(Environment
                                .getExternalStoragePublicDirectory(InitApplication.getCACHE_PATH()).getPath() + fileName);
                        // An existing file only shows a toast; it is neither queued nor counted.
                        if (fileCreate.exists()) {
                            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.wenjianyicunzai));
                            continue;
                        } else {
                            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.kaishixiazai));
                        }
                        //存放的地址
                        request.setDestinationInExternalPublicDir(InitApplication.getCACHE_PATH(), fileName);
                        request.setAllowedOverRoaming(false);
                        //设置在通知栏是否显示下载通知(下载进度), 有 3 个值可选:
                        // VISIBILITY_VISIBLE:                   下载过程中可见, 下载完后自动消失 (默认)
                        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED:  下载过程与下载完成后都可见
                        // VISIBILITY_HIDDEN:                    始终不显示通知
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        //将下载请求加入下载队列，加入下载后DownloadManager会为其分配一个区别于其它下载的ID
                        downloadManager = (DownloadManager) mCon.getSystemService(Context.DOWNLOAD_SERVICE);
                        // Each enqueue overwrites mTaskId; the receiver sets it to the completed
                        // download before checkDownloadStatus queries it.
                        mTaskId = downloadManager.enqueue(request);
                        tempList.add(url);
                    }
                    // If nothing was queued, no receiver is registered and tempList stays empty.
                    if (tempList.size() != 0) {
                        //注册广播, 会在下载完成后被调用
                        mCon.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    }
                    break;
            }
        }
    };
}
