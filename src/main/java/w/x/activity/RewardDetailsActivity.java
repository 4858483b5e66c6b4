/*
 * Shows the detail page of one reward task: the advert code from the launching intent is sent in a
 * detail request, and the response fills the views with name, target count, requirements, price,
 * deadline, description, media and example screenshots. The request runs on start and on every
 * restart, and each response replaces solrAdvert, which every click handler reads and ignores
 * while it is null. The material button either saves the task images to local storage, or hands a
 * video to the system DownloadManager through the handler and a completion broadcast receiver.
 * Either path ends by copying the description to the clipboard and showing a success dialog. The
 * upload button acts by status code: "0" first sends a lock request, "5" opens the upload screen
 * directly, and the other codes only restyle the button.
 */
package w.x.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.common.ninegrid.ImageInfo;
import com.common.ninegrid.preview.ImagePreviewActivity;

import custom.library.BaseActivity;
import custom.library.InitApplication;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.encrypt.MD5Encrypt;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.SolrAdvert;
import w.x.bean.VideoBean;
import w.x.dialog.DownMatterSuccessDialog;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

public class RewardDetailsActivity extends BaseActivity {
    private LinearLayout priceLayout;

    private TextView count;

    private TextView qualifications;

    private TextView downMatter;

    private TextView uploadResult;

    private TextView name;

    private TextView price;

    private TextView infoTv;

    private TextView endTime;

    private ImageView icon;

    private LinearLayout rdPics;

    private TextView exampleTips;

    /**
     * Read once in process from the "advertCode" extra, then sent as advert_code in both the
     * detail request and the lock request.
     */
    private String advertCode;

    private LinearLayout screenshot;

    /**
     * Last detail response; null until a response arrives, and set back to null by a response
     * without data, which makes both buttons do nothing.
     */
    private SolrAdvert solrAdvert;

    /**
     * Rebuilt on each success; the third constructor argument is 0 after saving images and 1 when
     * a video file is present or finished downloading.
     */
    private DownMatterSuccessDialog downMatterSuccessDialog;

    /**
     * Obtained only in the handler when a video download is queued, so checkDownloadStatus can
     * work only after that has happened.
     */
    private DownloadManager downloadManager;

    /**
     * Id returned by enqueue; stays 0 until a download is queued, and onDestroy uses that to tell
     * whether the receiver was registered.
     */
    private long mTaskId;

    @Override
    protected int initPageLayoutID() {
        return R.layout.reward_details;
    }

    @Override
    protected void initPageView() {
        priceLayout = findViewById(R.id.ri_price_layout);
        count = findViewById(R.id.rd_count);
        downMatter = findViewById(R.id.rd_down_matter);
        uploadResult = findViewById(R.id.rd_upload_result);
        name = findViewById(R.id.rd_name);
        infoTv = findViewById(R.id.rd_info);
        endTime = findViewById(R.id.rd_end_time);
        price = findViewById(R.id.ri_price);
        exampleTips = findViewById(R.id.rd_example_tips);
        qualifications = findViewById(R.id.rd_join_zige);
        icon = findViewById(R.id.rd_icon);
        rdPics = findViewById(R.id.rd_pics);
        screenshot = findViewById(R.id.rd_screenshot);
    }

    @Override
    protected void initPageViewListener() {
        // The back button closes the page.
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        downMatter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to save before the detail response has arrived.
                if (solrAdvert == null) {
                    return;
                }
                // A video URL takes precedence: the download is handed to the handler as message
                // 2, and any images are ignored.
                if (!TextUtils.isEmpty(solrAdvert.getVideoUrl())) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    //保存图片到相册
                    String base = new File(Environment.getExternalStorageDirectory(),
                            InitApplication.getCACHE_PATH()).getPath();

                    // The null check is repeated on each pass, so a null image list skips straight
                    // to copying the text and showing the dialog.
                    for (int position = 0; solrAdvert.getImages() != null && position < solrAdvert.getImages().size(); position++) {
                        String url = solrAdvert.getImages().get(position);
                        if (!TextUtils.isEmpty(url)) {
                            // loadImageSync waits until the image loader returns the bitmap. One
                            // missing bitmap aborts the whole save, so nothing is copied and no
                            // dialog shows, though images saved earlier in the loop stay on disk.
                            Bitmap bitmap = imageLoader.loadImageSync(url);
                            if (bitmap == null) {
                                ToastUtil.getInstance(RewardDetailsActivity.this).show(getString(R.string.suoyoutupianhaiweijiazaiwanc));
                                return;
                            }
                            // The name is the MD5 of the URL plus ".jpg", so one URL always maps
                            // to one file; tapping a second time finds the file and does not write
                            // it again.
                            String fileName = "" + "/" + new MD5Encrypt().encrypt(url) + ".jpg";
                            LogPrinter.debugError(url + " --fileName =11ss= " + fileName);
                            String filePath = base + fileName;
                            File file = new File(filePath);
                            if (file.exists()) {
                                LogPrinter.debugError("文件已存在");
                            } else {
                                Tools.saveImageToCustom(RewardDetailsActivity.this, bitmap, fileName);
                            }
                        }
                    }
                    // Runs only after every image loaded, then shows the dialog variant 0.
                    Tools.copyText(RewardDetailsActivity.this, solrAdvert.getDescribe());
                    downMatterSuccessDialog = new DownMatterSuccessDialog(RewardDetailsActivity.this, R.style.dialog, 0);
                    downMatterSuccessDialog.showWindow();
                }
            }
        });

        uploadResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (solrAdvert == null) {
                    return;
                }
                switch (solrAdvert.getStatus()) {
                    // Codes "10", "90", "100" and "80" send no request; they only reset the button
                    // to the same text and color that requestData gives them.
                    case "10":
                        uploadResult.setText(getString(R.string.shenghezhong));
                        uploadResult.setBackgroundColor(Color.GRAY);
                        break;
                    case "90":
                        uploadResult.setText(getString(R.string.jiangliyifafang));
                        uploadResult.setBackgroundColor(0xFFFF8A00);
                        break;
                    case "100":
                        uploadResult.setText(getString(R.string.huodongyijieshu));
                        uploadResult.setBackgroundColor(Color.GRAY);
                        break;
                    case "0":
                        // Code "0": a lock request is sent with advert_code first, and the upload
                        // screen opens from inside its callback, after the response.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("advert_code", advertCode);
                        BaseRequest request = new BaseRequest(RewardDetailsActivity.this,
                                NetHeaderHelper.getInstance().getParam(params, DefaultVariable.advertItemLock), CommonPage.class,
                                new BaseRequest.RequestSuccess() {
                                    @Override
                                    public void initData(Object data, String errorMessage) {
                                        Intent intent = new Intent();
                                        intent.setClass(RewardDetailsActivity.this, UploadResultsActivity.class);
                                        // The extra keyed "advertCode" carries the whole
                                        // SolrAdvert object, not the code string.
                                        intent.putExtra("advertCode", solrAdvert);
                                        startActivity(intent);
                                    }
                                });
                        VolleyController.getInstance(RewardDetailsActivity.this).addToRequestQueue(request);
                        break;
                    // Code "5" opens the upload screen at once, with no lock request.
                    case "5":
                        Intent intent1 = new Intent();
                        intent1.setClass(RewardDetailsActivity.this, UploadResultsActivity.class);
                        intent1.putExtra("advertCode", solrAdvert);
                        startActivity(intent1);
                        break;
                    case "80":
                        uploadResult.setText(getString(R.string.renshuyiman));
                        uploadResult.setBackgroundColor(Color.GRAY);
                        break;
                    // Unknown codes leave the button as it is.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads the enabled setting of the system downloads provider package. Any of the three
     * disabled states returns false, and so does any exception, such as the one thrown when that
     * package is not installed. The default and enabled states return true. Its result is only
     * written to the log.
     */
    private static boolean canDownloadState(Context context) {
        try {
            int state = context.getPackageManager()
                    .getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void process(Bundle extras) {
        // The extras argument is not used; values come from the activity intent. With no intent or
        // an empty code, no request is sent and the views stay empty.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        advertCode = intent.getStringExtra("advertCode");
        if (TextUtils.isEmpty(advertCode)) {
            return;
        }
        requestData();
    }

    @Override
    protected void onRestart() {
        // The data is fetched again on every restart, so a status that changed while another
        // screen was in front shows on return.
        super.onRestart();
        requestData();
    }

    /**
     * Posts the advertItemDetail request; the callback can run many times, so it clears the
     * picture and screenshot containers before rebuilding them.
     */
    public void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("advert_code", advertCode);
        BaseRequest baseRequest = new BaseRequest(RewardDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.advertItemDetail),
                SolrAdvert.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String errorMessage) {
                // The response replaces the previous one even when it is null; the views then keep
                // their old content while the click handlers return early.
                solrAdvert = (SolrAdvert) data;
                if (solrAdvert == null) {
                    return;
                }

                // Sends an analytics event with the advert code, factory name, user id and login
                // flag on every load, reloads included.
                FirebaseAnalyticsHelper.getInstance().uploadI(RewardDetailsActivity.this, advertCode,
                        solrAdvert.getFactoryName(), UserInfo.getUserId(RewardDetailsActivity.this), UserInfo.isLogin(RewardDetailsActivity.this));

                imageLoader.displayImage(solrAdvert.getImageFactory(), icon, BaseImageAdapter.getDisplayImageOptions(
                        R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

                name.setText(solrAdvert.getFactoryName());
                count.setText(getString(R.string.mubiaorenshu_, solrAdvert.getNum()));
                qualifications.setText(solrAdvert.getRequire());
                exampleTips.setText(solrAdvert.getExample());
                // Example: "12.5" shows the price row, while "0", "0.00" or an empty price hides
                // it. Non-empty text must be numeric for parseFloat to succeed.
                if (!TextUtils.isEmpty(solrAdvert.getPrice()) && Float.parseFloat(solrAdvert.getPrice()) != 0.0f) {
                    priceLayout.setVisibility(View.VISIBLE);
                    price.setText(getString(R.string.price, solrAdvert.getPrice()));
                } else {
                    priceLayout.setVisibility(View.GONE);
                }
                endTime.setText(getString(R.string.jiesuanshijain_, solrAdvert.getAdvertTime()));
                // Codes "0" and "5" get the red style and are the only statuses that lead to the
                // upload screen; unknown codes keep the previous text and color.
                switch (solrAdvert.getStatus()) {
                    case "0":
                        uploadResult.setText(getString(R.string.shangchuanjieguolingquyongjing));
                        uploadResult.setBackgroundColor(0xFFF54458);
                        break;
                    case "5":
                        uploadResult.setText(getString(R.string.daishangchuan));
                        uploadResult.setBackgroundColor(0xFFF54458);
                        break;
                    case "10":
                        uploadResult.setText(getString(R.string.shenghezhong));
                        uploadResult.setBackgroundColor(Color.GRAY);
                        break;
                    case "90":
                        uploadResult.setText(getString(R.string.jiangliyifafang));
                        uploadResult.setBackgroundColor(0xFFFF8A00);
                        break;
                    case "80":
                        uploadResult.setText(getString(R.string.renshuyiman));
                        uploadResult.setBackgroundColor(Color.GRAY);
                        break;
                    case "100":
                        uploadResult.setText(getString(R.string.huodongyijieshu));
                        uploadResult.setBackgroundColor(Color.GRAY);
                        break;
                    default:
                        break;
                }
                // Set as plain text first, so the trimmed text can be read back before the copy
                // label is added.
                infoTv.setText(solrAdvert.getDescribe());

                // Example: a description "Hi " trims to "Hi", and a four-character label makes
                // length 6, so the span below covers 2 to 6. The span lines up with the label only
                // while that string is exactly four characters long.
                String text = infoTv.getText().toString().trim() + getString(R.string.fuzhiwenzi);
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Copies the untrimmed description from solrAdvert, not the text as
                        // displayed.
                        Tools.copyText(RewardDetailsActivity.this, solrAdvert.getDescribe());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The label is drawn blue and without an underline.
                        ds.setColor(0xFF2D84C9);
                        ds.setUnderlineText(false);
                    }
                };

                spannableString.setSpan(clickableSpan, text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoTv.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan would receive no taps.
                infoTv.setMovementMethod(LinkMovementMethod.getInstance());

                // Clearing first keeps reloads from adding duplicates and keeps one child per
                // image in list order, which the preview click below relies on.
                rdPics.removeAllViews();
                if (!TextUtils.isEmpty(solrAdvert.getVideoUrl())) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View convertView = inflater.inflate(R.layout.reward_list_item_video_item, null);
                    TextView time = convertView.findViewById(R.id.rlivi_time);
                    // These fields are overwritten on every load to point at the newly inflated
                    // video item.
                    videoImage = convertView.findViewById(R.id.rlivi_video_image);
                    videoImageStartIcon = convertView.findViewById(R.id.vrlivi_video_image_start);
                    videoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent();
                            it.setClass(RewardDetailsActivity.this, PlayVedioActivity.class);
                            it.putExtra("url", solrAdvert.getVideoUrl());
                            startActivity(it);
                        }
                    });
                    // The argument order must be ImageView, TextView, URL, because doInBackground
                    // casts each by position.
                    new LoadVideoFristBitmap().execute(videoImage, time, solrAdvert.getVideoUrl());
                    rdPics.addView(convertView);
                } else {
                    if (solrAdvert.getImages() != null && solrAdvert.getImages().size() > 0) {
                        //图片url转ImageInfo
                        final List<ImageInfo> imageInfo = new ArrayList<>();
                        // Each ImageInfo gets a thumbnail URL with a resize query appended, while
                        // the big image keeps the plain URL.
                        for (int i = 0; i < solrAdvert.getImages().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            String url = solrAdvert.getImages().get(i);
                            info.setThumbnailUrl(url + "?x-oss-process=image/resize,p_50");
                            info.setBigImageUrl(url);
                            imageInfo.add(info);
                        }

                        for (int i = 0; i < solrAdvert.getImages().size(); i++) {
                            // Captured so the preview opens at the tapped image.
                            final int currentItem = i;
                            final View convertView = LayoutInflater.from(RewardDetailsActivity.this).inflate(R.layout.reward_list_item_image_item, null);
                            ImageView image = convertView.findViewById(R.id.rliii_image);
                            imageLoader.displayImage(solrAdvert.getImages().get(i), image, BaseImageAdapter.getDisplayImageOptions(
                                    R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Before opening the preview, each entry gets the on-screen
                                    // size and window position of its thumbnail. With 12 images,
                                    // entries 9, 10 and 11 all take the bounds of child 8.
                                    for (int i = 0; i < imageInfo.size(); i++) {
                                        ImageInfo info = imageInfo.get(i);
                                        View imageView;
                                        if (i < 9) {//多于9张默认显示第9张图片位置
                                            imageView = rdPics.getChildAt(i);
                                        } else {
                                            imageView = rdPics.getChildAt(8);
                                        }
                                        info.imageViewWidth = imageView.getWidth();
                                        info.imageViewHeight = imageView.getHeight();
                                        int[] point = new int[2];
                                        imageView.getLocationInWindow(point);
                                        info.imageViewX = point[0];
                                        // Example: a window Y of 300 with a status bar of 72 gives
                                        // 228. If getStatusHeight fails it returns -1, which
                                        // shifts Y by one pixel.
                                        info.imageViewY = point[1] - getStatusHeight(RewardDetailsActivity.this);
                                    }
                                    Intent intent = new Intent(RewardDetailsActivity.this, ImagePreviewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                                    bundle.putInt("CURRENT_ITEM", currentItem);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Turns off the default transition so only the preview's own
                                    // animation shows.
                                    overridePendingTransition(0, 0);
                                }
                            });
                            rdPics.addView(convertView);
                        }
                    }
                }

                // Rebuilt the same way on each load; every example image opens ImagePagerActivity
                // with the full list.
                screenshot.removeAllViews();
                for (int i = 0; i < solrAdvert.getImageExamples().size(); i++) {
                    final View convertView = LayoutInflater.from(RewardDetailsActivity.this).inflate(R.layout.reward_detail_screenshot, null);
                    ImageView image = convertView.findViewById(R.id.rds_image);
                    imageLoader.displayImage(solrAdvert.getImageExamples().get(i), image, BaseImageAdapter.getDisplayImageOptions(
                            R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(RewardDetailsActivity.this, ImagePagerActivity.class);
                            // The cast requires the list from getImageExamples to be an ArrayList
                            // at runtime, or it throws ClassCastException.
                            intent.putExtra("urls", (ArrayList) solrAdvert.getImageExamples());
                            startActivity(intent);
                        }
                    });
                    screenshot.addView(convertView);
                }
            }
        });
        // Queued asynchronously, so the views keep their previous state until the callback runs.
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }


    /**
     * Uses reflection to read the resource id of the internal status_bar_height dimension, then
     * converts it to pixels; returns -1 if any step throws.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // The field is static, so the instance is only needed as the argument to Field.get.
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Registered only when a video download is queued. It runs on every download-complete
     * broadcast, and checkDownloadStatus narrows that to mTaskId.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            LogPrinter.debugError("------下载状态");
            checkDownloadStatus();//检查下载状态
        }
    };

    private void checkDownloadStatus() {
        //根据ID,从下载管理器中查询对应的下载任务,如果多个任务的话,就是使用ID数组查询
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mTaskId);
        // If the task id is no longer known, the cursor is empty and only the close below runs.
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            // Paused and pending have no break: a paused task logs three lines, a pending one two,
            // and a running one one.
            switch (c.getInt(columnIndex)) {
                case DownloadManager.STATUS_PAUSED:
                    LogPrinter.debugError(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogPrinter.debugError(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogPrinter.debugError(">>>正在下载");
                    break;
                // Same outcome as finding an existing file: the description is copied and dialog
                // variant 1 is shown.
                case DownloadManager.STATUS_SUCCESSFUL:
                    Tools.copyText(RewardDetailsActivity.this, solrAdvert.getDescribe());
                    downMatterSuccessDialog = new DownMatterSuccessDialog(RewardDetailsActivity.this, R.style.dialog, 1);
                    downMatterSuccessDialog.showWindow();
                    LogPrinter.debugError(">>>下载完成");
                    break;
                // A failure is only logged; the user sees no message.
                case DownloadManager.STATUS_FAILED:
                    LogPrinter.debugError(">>>下载失败");
                    break;
            }
        }
        c.close();
    }

    /**
     * Set only in the video branch of requestData; videoImageStartIcon is assigned but never read
     * in this class.
     */
    ImageView videoImage;
    ImageView videoImageStartIcon;

    /**
     * Created during field initialization on the main thread, so handleMessage runs there. Only
     * message 2 does any work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Uses the same MD5 naming as images, with ".mp4". The exists check and the
                    // download destination share the directory name and fileName, so a finished
                    // download is found on the next tap instead of being fetched again.
                    String fileName = "" + "/" + new MD5Encrypt().encrypt(solrAdvert.getVideoUrl()) + ".mp4";
                    String filePath = Environment.getExternalStoragePublicDirectory(InitApplication.getCACHE_PATH()).getPath() + fileName;
                    File file = new File(filePath);
                    LogPrinter.debugError("file.getPath() == " + file.getPath());
                    if (file.exists()) {
                        Tools.copyText(RewardDetailsActivity.this, solrAdvert.getDescribe());
                        downMatterSuccessDialog = new DownMatterSuccessDialog(RewardDetailsActivity.this, R.style.dialog, 1);
                        downMatterSuccessDialog.showWindow();
                    } else {
                        Uri resource = Uri.parse(solrAdvert.getVideoUrl());
                        DownloadManager.Request request = new DownloadManager.Request(resource);
                        LogPrinter.debugError("Tools.getSDSize() == " + Tools.getSDSize());
                        // Any exception while setting the destination or enqueueing is only
                        // logged; no toast is shown and no receiver is registered.
                        try {
                            LogPrinter.debugError("canDownloadState == " + canDownloadState(RewardDetailsActivity.this));
                            //设置下载保存位置
                            request.setDestinationInExternalPublicDir(InitApplication.getCACHE_PATH(), fileName);
                            //漫游时不允许下载
                            request.setAllowedOverRoaming(false);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            //获取下载管理服务
                            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            //将下载任务加入下载队列，否则不会进行下载
                            mTaskId = downloadManager.enqueue(request);//加入下载队列
                            LogPrinter.debugError("mTaskId == " + mTaskId);
                            ToastUtil.getInstance(RewardDetailsActivity.this).show(getString(R.string.kaishixiazai));
                            // Registered only after enqueue has returned, so a nonzero mTaskId
                            // implies this ran.
                            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        } catch (Exception e) {
                            LogPrinter.debugError("e == " + e);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * doInBackground runs on a worker thread, keeps the two views in fields and fetches the first
     * frame and duration through Tools.getNetVideoBitmap. onPostExecute then sets them on the UI
     * thread; a null result leaves the placeholder image and time unchanged.
     */
    private class LoadVideoFristBitmap extends AsyncTask<Object, Void, VideoBean> {
        private ImageView icon;
        private TextView time;

        @Override
        protected VideoBean doInBackground(Object... params) {
            icon = (ImageView) params[0];
            time = (TextView) params[1];
            return Tools.getNetVideoBitmap(RewardDetailsActivity.this, (String) params[2]);
        }

        @Override
        protected void onPostExecute(VideoBean result) {
            if (result == null) {
                return;
            }
            icon.setImageBitmap(result.getBitmap());
            time.setText(result.getTime());
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field is set at construction and never reassigned. The nonzero mTaskId
        // check keeps unregisterReceiver from running when no download was queued, since the
        // receiver is never registered in that case.
        if (receiver != null && mTaskId != 0) {
            unregisterReceiver(receiver);
        }
    }
}
