/*
 * Uploads local files to Alibaba Cloud OSS and downloads objects from it on behalf of a
 * BaseActivity, reporting results through HandlerAliyunSuccess. initOssClient must run before any
 * transfer: it picks the endpoint and bucket by type and builds the client that uploadFile and
 * downLoadFile share. Transfers start on a new thread and finish in SDK callbacks, which hide the
 * activity's loading indicator and show failures as toasts on the UI thread. A separate
 * DownloadManager receiver checks the task held in mTaskId and uses tempList as a count of
 * downloads still outstanding.
 */
package com.common.helpers;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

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
import com.base.base.BaseActivity;
import com.base.base.BaseApplication;
import com.base.utils.LogPrinter;
import com.common.R;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

public class UploadFileToAliyunNetHelper {
    //加速后的地址
    private final String endpoint_image = "oss-accelerate.aliyuncs.com";
    //未加速的地址
    private final String endpoint_video = "oss-cn-beijing.aliyuncs.com";
    //获取阿里云临时凭证的服务地址
    private final String stsServer = System.getProperty("worldx.server", "https://sts.example/") + "admin/saveSts/stsFile";

    // 阿里云存储的bucket
    private final String bucketName_image = "demo-image";
    private final String bucketName_video = "demo-chinavideo";
    /**
     * bucketName and endpoint are set together by initOssClient and read by uploads, downloads and
     * the success URL, so they stay null until it has run with type 0 or 1.
     */
    private String bucketName;
    private BaseActivity mCon;
    private OSS oss;
    private String endpoint;


    private HandlerAliyunSuccess handlerAliyunSuccess;
    /**
     * Holds one entry per download still to finish; checkDownloadStatus removes one on each
     * success and shows the saved toast once it is empty. initOssClient resets it to null.
     */
    private List<Object> tempList;

    // 当前请求的type 0.图片 1.视频
    private  int curType= -1;


    /**
     * The activity must be both a BaseActivity and a HandlerAliyunSuccess, otherwise one of the
     * casts throws ClassCastException.
     */
    public UploadFileToAliyunNetHelper(Activity con) {
        mCon = (BaseActivity) con;
        handlerAliyunSuccess = (HandlerAliyunSuccess) con;
    }


    /**
     * Use this form when the callbacks live on another object; the activity still has to be a
     * BaseActivity.
     */
    public UploadFileToAliyunNetHelper(Activity con, HandlerAliyunSuccess successHandler) {
        mCon = (BaseActivity) con;
        handlerAliyunSuccess = successHandler;
    }

    //初始化OSSClient
    public void initOssClient(int type) {
      // tempList is cleared on every call, even when the existing client is kept.
      tempList = null;
      // Starting at -1 makes the first call with 0 or 1 always build a client, while repeating the
      // same type reuses the existing one, so setting curType to another value forces a rebuild.
      if (curType == type)
             return;
             curType = type;
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        // Caps how many requests the client runs at once, which matters when startUploads submits
        // many files together.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Type 0 selects the accelerated endpoint with the image bucket, type 1 the
        // non-accelerated endpoint with the video bucket; any other value leaves both fields as
        // they were.
        switch (type) {
            case 0:
                endpoint = endpoint_image;
                bucketName = bucketName_image;
                break;
            case 1:
                endpoint = endpoint_video;
                bucketName = bucketName_video;
                break;
        }

        oss= new OSSClient(mCon.getApplicationContext(), endpoint, credentialProvider, conf);


    }

    /**
     * * 上传单个文件
     */
    public void startUpload(final String path) {
        // Only the single-file path shows the loading indicator, yet every upload callback hides
        // it.
        mCon.showLoading();

        // The worker thread only builds and submits the request; because the SDK call is
        // asynchronous, the thread ends before the upload does.
        new Thread() {
            @Override
            public void run() {
                uploadFile(path);
            }
        }.start();
    }

    /**
     * 上传多个文件
     */
    public void startUploads(final String[] path) {

        new Thread() {
            @Override
            public void run() {
                // Each iteration just submits an asynchronous put, so all files are queued almost
                // at once and their callbacks can arrive in any order, each carrying its own path.
                for (int i = 0; i < path.length; i++) {
                    uploadFile(path[i]);
                }
            }
        }.start();
    }

    /**
     * 具体的上传方式
     */
    private void uploadFile(final String path) {

        // The key is sts-, the current millis, a random number from 0 to 9999, then -android, plus
        // the extension with its dot; for example millis 1000, random 42 and /a/b.jpg give
        // sts-100042-android.jpg.
        String aliyunFileName = "sts-" + System.currentTimeMillis() + new Random().nextInt(10000) + "-android";
        int index = path.lastIndexOf(".");
        // The last dot anywhere in the path is used, and a path with no dot gets no extension.
        if (index != -1)
            aliyunFileName += path.substring(index);
        //最终上传成功后的文件名
        final String finalAliyunFileName = aliyunFileName;
        PutObjectRequest put = new PutObjectRequest(bucketName, aliyunFileName, path);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mCon.hideLoading();
                // The public URL prefix is the urlGet string resource formatted with the current
                // bucket and endpoint, and the object key is appended to it.
                String urlGet = mCon.getString(R.string.urlGet, bucketName, endpoint);
                // uploadSuccess receives the remote URL together with the local path it came from,
                // so callers can match results from startUploads.
                handlerAliyunSuccess.uploadSuccess(urlGet + finalAliyunFileName , path);
                LogPrinter.debugError("PutObject", "UploadSuccess");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                mCon.hideLoading();
                // The SDK calls back on its own thread; the toasts are shown on the UI thread.
                mCon.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 请求异常
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                            Toast.makeText(mCon, clientExcepion.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        if (serviceException != null) {
                            // Service failures show the OSS error code rather than a message.
                            Toast.makeText(mCon, serviceException.getErrorCode(), Toast.LENGTH_LONG).show();
                            LogPrinter.debugError("ErrorCode", serviceException.getErrorCode());
                        }
                    }
                });
            }
        });
    }


    /**
     * 下载文件
     */
    public void downLoadFile(String url) {
        // The text after the last slash becomes the object key in the current bucket; a url with
        // no slash is ignored, and one ending in a slash yields an empty key.
        int index = url.lastIndexOf("/");
        if (index == -1)
            return;
        final String saveFileName = url.substring(index + 1);
        // As with uploads, the thread only submits the asynchronous get; reading and saving happen
        // in the SDK callback.
        new Thread() {
            @Override
            public void run() {

                GetObjectRequest get = new GetObjectRequest(bucketName, saveFileName);
                oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        LogPrinter.debugError("开始读取数据 == ");
                        // 请求成功
                        long length = result.getContentLength();
                        // The whole object is buffered in memory in an array sized by the content
                        // length cast to int, so the object must fit in an int-sized array.
                        byte[] buffer = new byte[(int) length];
                        int readCount = 0;
                        // Read until length bytes are in. A failed read or an early end of the
                        // stream is logged and ends the download.
                        while (readCount < length) {
                            try {
                                // read may return fewer bytes than asked, so the offset advances
                                // by count until the buffer is full; -1 before that means the
                                // stream ended early.
                                int count = result.getObjectContent().read(buffer, readCount, (int)length - readCount);
                                if (count == -1) {
                                    throw new EOFException();
                                }
                                readCount += count;
                            } catch (Exception e) {
                                LogPrinter.debugError("开始读取数据 Exception == " + e.getMessage());
                                // A failed read leaves no file behind and makes no downLoadSuccess
                                // call.
                                mCon.hideLoading();
                                return;
                            }
                        }
                        // 创建本地文件
                        File file = new File(BaseApplication.getCachePath()); //创建个缓存目录

                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // 在缓存目录里创建文件
                        file = new File(file, saveFileName);
                        FileOutputStream stream = null;
                        try {
                            // 即使有文件了,也输入
                            stream = new FileOutputStream(file);
                            try {
                                stream.write(buffer);
                            } finally {
                                // The finally closes the stream even when write throws; that
                                // exception then reaches the outer catch.
                                stream.close();
                            }
                            //通知系统更新媒体库
                            Uri sdCardUri = Uri.fromFile(file);
                            // The media scanner broadcast asks the system to index the saved file
                            // so that gallery apps can list it.
                            mCon.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sdCardUri));
                            // downLoadSuccess is the last step; a failure while writing or
                            // broadcasting skips it and hides the loading indicator instead.
                            handlerAliyunSuccess.downLoadSuccess(SDCardHelper.getInstance().getSDPath()+saveFileName);
                        } catch (Exception e) {
                            LogPrinter.debugError("将下载后的文件存放在指定的本地路径Exception = " + e.getMessage());
                            LogPrinter.debugError("将下载后的文件存放 toString = " + e.toString());
                            mCon.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        mCon.hideLoading();
                        // The SDK calls back on its own thread; the toasts are shown on the UI thread.
                        mCon.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    LogPrinter.debugError("本地异常，如网络异常等", clientExcepion.getMessage());
                                    clientExcepion.printStackTrace();
                                    Toast.makeText(mCon, clientExcepion.getMessage(), Toast.LENGTH_LONG).show();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    Toast.makeText(mCon, serviceException.getErrorCode(), Toast.LENGTH_LONG).show();
                                    LogPrinter.debugError("ErrorCode", serviceException.getErrorCode());
                                    LogPrinter.debugError("RequestId", serviceException.getRequestId());
                                    LogPrinter.debugError("HostId", serviceException.getHostId());
                                    LogPrinter.debugError("RawMessage", serviceException.getRawMessage());
                                }
                            }
                        });
                    }
                });
            }
        }.start();
    }

    public List<Object> getTempList() {
        return tempList;
    }

    public void setTempList(List<Object> tempList) {
        this.tempList = tempList;
    }

    /**
     * Must hold the id of the DownloadManager task whose completion the receiver should check,
     * since checkDownloadStatus queries only this id.
     */
    public long mTaskId;
    /**
     * 下载完成广播接收器
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The manager is fetched from the receiving context on each broadcast, so
            // checkDownloadStatus only has a manager once a broadcast has arrived.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            checkDownloadStatus();
        }
    };
    private DownloadManager downloadManager;

    private void checkDownloadStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        //PENDING，PAUSED，RUNNING，SUCCESSFUL，FAILED
        query.setFilterById(mTaskId);
        // The query is filtered to mTaskId, so it returns at most one row, and an empty cursor
        // does nothing.
        Cursor c = downloadManager.query(query);

        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            switch (c.getInt(columnIndex)) {
                case DownloadManager.STATUS_PAUSED:
                    LogPrinter.debugError(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogPrinter.debugError(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogPrinter.debugError(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // With no list, each success just hides the loading indicator.
                    if (tempList == null) {

                        mCon.hideLoading();
                        return;
                    }
                    // A non-empty list means other downloads remain, so one entry is dropped and
                    // the indicator stays; with two entries the first two successes shrink it to
                    // zero, and the third hides the indicator and shows the saved-to-album toast.
                    if (tempList.size() != 0) {
                        //说明还有需要下载的
                        tempList.remove(tempList.size() - 1);

                    } else {
                        mCon.hideLoading();
                        Toast.makeText(mCon, mCon.getString(R.string.video_save_to_photo_album), Toast.LENGTH_LONG).show();
                    }
                    LogPrinter.debugError(">>>下载完成");
                    break;
                // Failures are only logged; the loading indicator stays and tempList is unchanged.
                case DownloadManager.STATUS_FAILED:
                    LogPrinter.debugError(">>>下载失败");
                    break;
            }

        }
    }

    public int getCurType() {
        return curType;
    }

    /**
     * Lets callers make the next initOssClient call rebuild the client or skip it, according to
     * its type check.
     */
    public void setCurType(int curType) {
        this.curType = curType;
    }

    //回调
    public interface HandlerAliyunSuccess {
        /**
         * url is the public address of the uploaded object, and originFile is the local path
         * passed to startUpload or startUploads.
         */
        void uploadSuccess(String url, String originFile);

        /**
         * path is the local path reported once a downloaded object has been written.
         */
        void downLoadSuccess(String path);
    }
}
