/*
 * Lets the user attach media to a draft for an advert, upload it to Aliyun OSS and then submit the
 * draft. Images or a video are chosen according to the advert's feedback value ("1" for images,
 * "2" for video), and at most draftImageNum items are allowed. Chosen items collect in
 * photoAndVideoList, which ImageAdapter shows in a three-column grid with an add cell at the end.
 * Tapping upload starts one OSS upload per item, and each finished upload calls back into
 * uploadSuccess. For video, the thumbnails are uploaded in a second round, and request posts the
 * memo, the file URLs and any thumbnail URLs once every upload has reported back.
 */
package w.x.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.SDCardHelper;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.alximageloader.SelectPhotoActivity;
import w.x.alximageloader.SelectPhotoAdapter;
import w.x.bean.DictBean;
import w.x.bean.SolrAdvert;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UploadFileToAliyunNetHelper;
import w.x.permissions.PermissionsChecker;
import w.x.popupWindow.SelectPicFromPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.tools.ImageCut;
import w.x.tools.Tools;
import w.x.widget.CustomGridLayoutManager;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/***
 * 上传草稿页面
 */
public class UploadDraftActivity extends BaseActivity implements UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private ImageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One DictBean per chosen item. value always holds a displayable local path (the image itself
     * or a video's extracted thumbnail). file is set only for videos and points at the video to
     * upload.
     */
    private List<DictBean> photoAndVideoList;
    private TextView uploadTv;
    private ImageCut imgCur;
    private EditText editText;
    private TextView info;
    private SelectPicFromPopupWindow menuWindow;

    /**
     * Upper limit on chosen items, replaced in process by the advert's draftImageNum. It also sets
     * the exact minimum the upload button demands.
     */
    private int selectMax = 1;

    /**
     * Created in process with this activity as its callback, so every finished upload comes back
     * through uploadSuccess.
     */
    private UploadFileToAliyunNetHelper uploadFileToAliyunNetHelper;

    /**
     * URLs returned by the first upload round, in the order the uploads finished rather than list
     * order. This order is what draft_images is sent in.
     */
    private List<String> uploadListUrl;
    /**
     * Local paths matching uploadListUrl index by index. During the thumbnail round, matched
     * entries are set to null so that no video is paired with a thumbnail twice.
     */
    private List<String> uploadListPath;
    /**
     * Null for the whole first upload round, which lets uploadSuccess tell the two video rounds
     * apart. After that it holds one thumbnail URL slot per entry of uploadListUrl.
     */
    private List<String> draftThumbImages;

    /**
     * Advert passed in by the caller. Its feedback value picks image or video mode in almost every
     * handler here.
     */
    private SolrAdvert solrAdvert;

    private CustomGridLayoutManager gridLayoutManager;


    @Override
    protected void initPageView() {
        recyclerView = (RecyclerView) findViewById(R.id.ud_pic_layout);
        uploadTv = (TextView) findViewById(R.id.uar_result);
        editText = (EditText) findViewById(R.id.uir_link);
        info = (TextView) findViewById(R.id.du_info);

        // Three columns, so the add cell wraps onto a new row after each third item.
        gridLayoutManager = new CustomGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(CustomGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecorationCustom(
                this, 10, 0, false));
        adapter = new ImageAdapter(this);
        // 已选图片和视频集合
        photoAndVideoList = new ArrayList<>();
        // The list must exist before the adapter is attached, because getItemCount dereferences it
        // as soon as the RecyclerView lays out.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A click on an existing item opens a pager. A click on the add cell opens a video picker
        // or an image source menu.
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View v, int position) {
                LogPrinter.debugError("position == " + position);
                // The pager receives the clicked index under "url" and the whole list under
                // "urls". Its result comes back as request 12, which replaces photoAndVideoList so
                // that deletions made there show up.
                if (!adapter.isShowAddItem(position)) {
                    Intent intent = new Intent();
                    if ("1".equals(solrAdvert.getFeedback())) {
                        intent.setClass(UploadDraftActivity.this, UploadImagePagerActivity.class);
                    } else if ("2".equals(solrAdvert.getFeedback())) {
                        intent.setClass(UploadDraftActivity.this, VideoPagerActivity.class);
                    }

                    intent.putExtra("url", position);
                    intent.putExtra("urls", (ArrayList<DictBean>) photoAndVideoList);
                    startActivityForResult(intent, 12);
                } else {
                    if ("2".equals(solrAdvert.getFeedback())) {
                        // Remaining free slots. For example, selectMax 3 with one item chosen
                        // gives 2, which also turns on multi-select because it is greater than 1.
                        int differenrCount = selectMax - photoAndVideoList.size();
                        Tools.openPhotoAlbum(UploadDraftActivity.this, differenrCount > 1, differenrCount, 1, DVMediaType.VIDEO, new OnSelectMediaListener() {
                            @Override
                            public void onSelectMedia(List<String> video) {
                                for (String videoPath : video) {
                                    LogPrinter.debugError("onSelectMedia videoPath == " + videoPath);
                                    File fileVideo = new File(videoPath);
                                    LogPrinter.debugError("fileVideo.getPath() == " + fileVideo.getPath());
                                    if (fileVideo.exists()) {
                                        // 100 * 1024 * 1024 = 104,857,600 bytes. The break drops
                                        // this video and every video after it in the same
                                        // selection.
                                        if (fileVideo.length() > 100 * 1024 * 1024) {
                                            ToastUtil.getInstance(UploadDraftActivity.this).show("文件大于100M");
                                            break;
                                        }

                                        DictBean dictBean = new DictBean();
                                        dictBean.file = fileVideo;
                                        dictBean.key = "";

                                        // The first-frame bitmap is saved to a file, and its path
                                        // becomes value so that the grid and the later thumbnail
                                        // upload have a local image to use.
                                        android.media.MediaMetadataRetriever mRetriever = new android.media.MediaMetadataRetriever();
                                        if (fileVideo.exists()) {
                                            mRetriever.setDataSource(fileVideo.getAbsolutePath());
                                            Bitmap bitmap = mRetriever.getFrameAtTime();
                                            if (bitmap != null) {
                                                File file = Tools.getFile(bitmap);
                                                dictBean.value = file.getAbsolutePath();

                                                // Inserted at the front, so the newest item shows
                                                // first and the add cell stays last.
                                                photoAndVideoList.add(0, dictBean);
                                                adapter.notifyDataSetChanged();

                                                Toast.makeText(UploadDraftActivity.this, "获取视频缩略图成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(UploadDraftActivity.this, "获取视频缩略图失败", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(UploadDraftActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
                                        }
                                        Tools.releaseRetriever(mRetriever);
                                    } else {
                                        // A missing file also ends the loop, so later picks are
                                        // not added.
                                        break;
                                    }
                                }
                            }
                        });
                    } else {
                        // 动态权限处理
                        String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                        // If any permission is missing, only the permission screen opens and the
                        // source menu is not shown, so the user has to tap the add cell again
                        // afterwards.
                        if (PermissionsChecker.getInstance(UploadDraftActivity.this).lacksPermissions(PERMISSIONS)) {
                            PermissionsChecker.getInstance(UploadDraftActivity.this)
                                    .startPermissionsActivity(PERMISSIONS);
                        } else {
                            // 增加图片
                            menuWindow = new SelectPicFromPopupWindow(
                                    UploadDraftActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    menuWindow.dismiss();
                                    switch (v.getId()) {
                                        case R.id.lp_phone:
                                            // 自定义相册
                                            Intent intent = new Intent();
                                            intent.setClass(UploadDraftActivity.this, SelectPhotoActivity.class);
                                            // The album can return at most the remaining free
                                            // slots, keeping the list within selectMax.
                                            int differenrCount = selectMax - photoAndVideoList.size();
                                            intent.putExtra("maxselectphotocount", differenrCount);
                                            startActivityForResult(intent, 26);
                                            break;
                                        case R.id.lp_photo:
                                            // 跳转到照相机
                                            imgCur.getPicFromCapture(UploadDraftActivity.this);
                                            break;
                                    }
                                }
                            });
                            menuWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });


        uploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收起软键盘
                Tools.HideKeyBoard(UploadDraftActivity.this);

                // The memo is required. Whitespace-only input counts as empty.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtil.getInstance(UploadDraftActivity.this).show(getString(R.string.fasongneirongbunengweikong));
                    return;
                }
                // The list must be exactly full. With selectMax 3 and two items chosen, the toast
                // reports the required count 3 and nothing is uploaded.
                if (photoAndVideoList == null || photoAndVideoList.size() == 0 || photoAndVideoList.size() < selectMax) {
                    ToastUtil.getInstance(UploadDraftActivity.this).show(getString(R.string.gongxuyapshangchuan, selectMax));
                    return;
                }

                // The dialog stays up until uploadSuccess dismisses it after the last callback of
                // the final round.
                showLoadingDialogNoHide(getString(R.string.uploading_wait));

                // Fresh lists for each press, with draftThumbImages cleared so that uploadSuccess
                // starts in its first round.
                uploadListUrl = new ArrayList<>();
                uploadListPath = new ArrayList<>();
                draftThumbImages = null;
                if ("1".equals(solrAdvert.getFeedback())) {
                    // 图片
                    for (int i = 0; i < photoAndVideoList.size(); i++) {
                        // Images are uploaded from their local paths, using the client set to mode
                        // 0 in process.
                        uploadFileToAliyunNetHelper.startUpload(photoAndVideoList.get(i).value);
                    }
                } else if ("2".equals(solrAdvert.getFeedback())) {
                    // 视频
                    uploadFileToAliyunNetHelper.initOssClient(1);
                    for (int i = 0; i < photoAndVideoList.size(); i++) {
                        uploadFileToAliyunNetHelper.startUpload(photoAndVideoList.get(i).file.getPath());
                    }
                }
            }
        });
    }

    /**
     * Posts the draft to the advertDraftUser endpoint. draft_images is uploadListUrl as it stands,
     * and draft_thumb_images is added only when thumbnails were uploaded, so image drafts send no
     * such key.
     */
    private void request(String uploadInfo, String[] strings) {
        Map<String, Object> map = new HashMap<>();
        map.put("draft_memo", uploadInfo);
        map.put("advert_code", solrAdvert.getAdvertCode());
        map.put("draft_images", uploadListUrl);
        if (strings != null) {
            map.put("draft_thumb_images", strings);
        }

        // The response is parsed as SolrAdvert. On success only the server message is toasted and
        // the activity closes.
        BaseRequest baseRequest = new BaseRequest(this,
                NetHeaderHelper.getInstance().getParam(map, DefaultVariable.advertDraftUser),
                SolrAdvert.class,
                new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object object, String message) {
                        ToastUtil.getInstance(UploadDraftActivity.this).show(message);
                        finish();
                    }
                });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    @Override
    protected void process(Bundle data) {
        // Both helpers are created before solrAdvert is read, because initOssClient is called on
        // the upload helper just below.
        uploadFileToAliyunNetHelper = new UploadFileToAliyunNetHelper(this);

        imgCur = new ImageCut();

        Intent intent = getIntent();
        if (intent != null) {
            // The advert is read from the "solrActivity" extra. When it is absent, selectMax keeps
            // its default of 1 and no OSS client mode is set.
            solrAdvert = (SolrAdvert) intent.getSerializableExtra("solrActivity");
        }

        if (solrAdvert != null) {
            info.setText(solrAdvert.getDraftMemo());
            // Sets both the cap on chosen items and the exact count the upload button requires.
            selectMax = solrAdvert.getDraftImageNum();
            if ("1".equals(solrAdvert.getFeedback())) {
                // 图片或者拼图
                uploadFileToAliyunNetHelper.initOssClient(0);
            } else if ("2".equals(solrAdvert.getFeedback())) {
                // 视频
                uploadFileToAliyunNetHelper.initOssClient(1);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 27:
                if (data == null) {
                    return;
                }

                LogPrinter.debugError("data.getData().toString() = " + data.getData().toString());
                File fileVideo;
                // On KitKat and later, the content URI is resolved through Tools.getPath, and on
                // older releases through uri2File.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    fileVideo = new File(Tools.getPath(this, data.getData()));
                } else {
                    fileVideo = new File(Tools.uri2File(data.getData(), this));
                }
                LogPrinter.debugError("fileVideo.getPath() == " + fileVideo.getPath());
                if (fileVideo.exists()) {
                    // Same 100 MB limit as the album path. An oversize file is rejected with a
                    // toast and nothing is added.
                    if (fileVideo.length() > 100 * 1024 * 1024) {
                        ToastUtil.getInstance(this).show("文件大于100M");
                        return;
                    }
                    DictBean dictBean = new DictBean();
                    dictBean.file = fileVideo;
                    dictBean.key = "";

                    android.media.MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                    if (fileVideo.exists()) {
                        mRetriever.setDataSource(fileVideo.getAbsolutePath());
                        Bitmap bitmap = mRetriever.getFrameAtTime();
                        if (bitmap != null) {
                            File file = Tools.getFile(bitmap);
                            dictBean.value = file.getAbsolutePath();
                            // The video is added only when a thumbnail frame could be extracted,
                            // because value must hold a displayable path.
                            photoAndVideoList.add(0, dictBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    Tools.releaseRetriever(mRetriever);
                }
                break;
            case 26:
                // 自定义相册
                if (data == null) {
                    return;
                }

                // Each entry's url becomes a new item's value. Because every one is inserted at
                // index 0, picking A then B leaves B ahead of A.
                List<SelectPhotoAdapter.SelectPhotoEntity> selectPhotos = (List<SelectPhotoAdapter.SelectPhotoEntity>) data.getExtras().getSerializable("selectPhotos");
                if (selectPhotos != null && selectPhotos.size() != 0) {
                    for (int i = 0; i < selectPhotos.size(); i++) {
                        DictBean dictBean = new DictBean();
                        dictBean.key = "";
                        dictBean.value = selectPhotos.get(i).url;
                        photoAndVideoList.add(0, dictBean);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 23:
                // 拍照返回
                String picname = imgCur.getCameraPhotoUrl(this);
                if (TextUtils.isEmpty(picname)) {
                    return;
                }

                // The camera photo is looked up by name in the SD card root, and nothing is added
                // if the file is not there.
                File f = new File(SDCardHelper.getInstance().getSDPath(), picname);
                if (!f.exists()) {
                    return;
                }

                DictBean dictBean = new DictBean();
                dictBean.key = "";
                dictBean.value = f.getAbsolutePath();
                photoAndVideoList.add(0, dictBean);
                adapter.notifyDataSetChanged();
                break;
            case 12:
                // 浏览图片
                if (data == null) {
                    return;
                }

                // The pager's returned list replaces the whole selection, so items removed or
                // reordered there take effect here.
                photoAndVideoList = (ArrayList<DictBean>) data.getSerializableExtra("list");
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public synchronized void uploadSuccess(String url, String localPath) {
        // Only non-empty URLs from the first round are recorded. Thumbnail-round URLs are not
        // added, which keeps uploadListUrl at the list size so the check below keeps passing
        // during that round.
        if (!TextUtils.isEmpty(url)) {
            if (draftThumbImages == null) {
                uploadListUrl.add(url);
                uploadListPath.add(localPath);
            }
        }

        // Nothing happens until one URL has been recorded per item. For example, with three items
        // this holds on the third recorded URL.
        if (uploadListUrl.size() == photoAndVideoList.size()) {
            switch (solrAdvert.getFeedback()) {
                case "1":
                    // 图片 执行请求
                    dismissLoadingDialog();
                    LogPrinter.debugError("图片 全部上传完成");

                    // Image mode finishes after a single round and sends no thumbnail array.
                    request(editText.getText().toString().trim(), null);
                    break;
                case "2":
                    // 视频
                    if (draftThumbImages != null) {
                        // 视频截图上传，全部完成后执行请求
                        for (int i = 0; i < photoAndVideoList.size(); i++) {
                            // The localPath is matched against each item's thumbnail path, so only
                            // callbacks for known thumbnails are counted. Entries are stored at
                            // the position of the item's video URL, whatever order uploads
                            // complete in.
                            if (localPath.equals(photoAndVideoList.get(i).value) && uploadListPath.contains(photoAndVideoList.get(i).file.getPath())) {
                                // j is the position of this video's URL in uploadListUrl. Example:
                                // if V2 finished before V1, uploadListPath is [V2, V1], so V1's
                                // thumbnail lands in slot 1 and V2's in slot 0, keeping both
                                // arrays aligned.
                                int j = uploadListPath.indexOf(photoAndVideoList.get(i).file.getPath());
                                uploadListPath.set(j, null);
                                draftThumbImages.set(j, url);
                                break;
                            }
                        }

                        // The request goes out only when no slot is still null, that is, after
                        // every thumbnail has been matched.
                        if (!draftThumbImages.contains(null)) {
                            dismissLoadingDialog();
                            LogPrinter.debugError("视频截图 全部上传完成");

                            // At this point every thumbnail position is filled, so every
                            // slot of the array gets filled.
                            String[] strings = new String[photoAndVideoList.size()];
                            // The array is sized from photoAndVideoList, which matches
                            // draftThumbImages because both were built from the same count.
                            for (int i = 0; i < draftThumbImages.size(); i++) {
                                strings[i] = draftThumbImages.get(i);
                            }

                            request(editText.getText().toString().trim(), strings);
                        }
                    } else {

                        // One null slot per video. Making this non-null also switches later
                        // callbacks into the thumbnail branch.
                        draftThumbImages = new ArrayList<>(Collections.nCopies(photoAndVideoList.size(), (String) null));

                        // 视频上传完成
                        // 上传视频截图
                        uploadFileToAliyunNetHelper.initOssClient(0);
                        for (int i = 0; i < photoAndVideoList.size(); i++) {
                            uploadFileToAliyunNetHelper.startUpload(photoAndVideoList.get(i).value);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.upload_draft;
    }

    @Override
    public void downLoadSuccess(String url) {

    }

    public class ImageAdapter extends BaseRecyclerAdapter<DictBean, RecyclerView.ViewHolder> {

        public ImageAdapter(Context context) {
            super(context);
        }

        /**
         * Keeps the adapter position given at bind time and forwards clicks and long clicks to the
         * activity's listener with it. Long clicks return whatever that listener reports.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public View view;
            ImageView item;
            int position;

            public ViewHolder1(View view) {
                super(view);
                this.view = view.findViewById(R.id.id_view);
                this.view.setOnClickListener(this);
                this.view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(v, position);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (onRecyclerViewListener != null) {
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }


        /**
         * Every position gets its own view type, so a holder is never reused for another position.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each holder's ImageView is looked up once here, and onBindViewHolder only changes
            // its image.
            View view = LayoutInflater.from(mContext).inflate(R.layout.image_draft, viewGroup, false);
            RecyclerView.ViewHolder viewHolder = new UploadDraftActivity.ImageAdapter.ViewHolder1(view);
            ((UploadDraftActivity.ImageAdapter.ViewHolder1) viewHolder).item = (ImageView) view.findViewById(R.id.id_image);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!isShowAddItem(position)) {
                final DictBean url = photoAndVideoList.get(position);
                if (url.value.contains("http://") || url.value.contains("https://")) {
                    // 网络
                    UploadDraftActivity.this.imageLoader.displayImage(url.value, ((UploadDraftActivity.ImageAdapter.ViewHolder1) holder).item, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                } else {
                    // 本地
                    if (url.value.contains("drawable://")) {
                        int resId = Integer.parseInt(url.value.replace("drawable://", ""));
                        ((UploadDraftActivity.ImageAdapter.ViewHolder1) holder).item.setImageResource(resId);
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + url.value, ((UploadDraftActivity.ImageAdapter.ViewHolder1) holder).item, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                    }
                }
            } else {
                // The add cell's icon depends on the mode, with one drawable for video and another
                // for images.
                if ("2".equals(solrAdvert.getFeedback())) {
                    // 视频
                    ((UploadDraftActivity.ImageAdapter.ViewHolder1) holder).item.setImageResource(R.drawable.wx116_03);
                } else {
                    ((UploadDraftActivity.ImageAdapter.ViewHolder1) holder).item.setImageResource(R.drawable.wx109_03);
                }
            }
            ((UploadDraftActivity.ImageAdapter.ViewHolder1) holder).position = position;
        }

        /**
         * The add cell always sits at index size, just past the last item. With two items,
         * position 2 is the add cell.
         */
        private boolean isShowAddItem(int position) {
            // 列表末尾的位置为添加按钮
            int slotCount = photoAndVideoList.size() == 0 ? 0 : photoAndVideoList.size();
            return position == slotCount;
        }

        @Override
        public int getItemCount() {
            // The add cell is counted only while there is room. For example, with selectMax 3, two
            // items give 3 cells and three items give 3 cells with no add cell.
            if (photoAndVideoList.size() < selectMax) {
                return photoAndVideoList.size() + 1;
            } else {
                return photoAndVideoList.size();
            }
        }
    }
}
