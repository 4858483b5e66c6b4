/*
 * Lets the user collect up to nine images from an album picker, the camera or a video's first
 * frame, shows them in a three-column grid with a trailing add cell, and submits them. On submit,
 * every selected item's value is uploaded through UploadFileToAliyunNetHelper. Each uploadSuccess
 * callback appends the returned name to uploadListUrl, and once that count equals the selection
 * size, startUpload queues a save request carrying brandId and the names, then closes the screen
 * on success. selectPhotoList is the shared state: the adapter reads it for every cell,
 * onActivityResult inserts into or replaces it, and the completion check compares against it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import com.nostra13.universalimageloader.core.ImageLoader;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.SDCardHelper;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.alximageloader.SelectPhotoActivity;
import w.x.alximageloader.SelectPhotoAdapter;
import w.x.bean.DictBean;
import w.x.bean.SolrBrand;
import w.x.bean.XBizForm;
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

/**
 * Acts as its own upload callback, so the per-file results from the helper land in uploadSuccess
 * on this screen.
 */
public class UploadActivityScreenshotsActivity extends BaseActivity implements UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private TextView submit;
    private RecyclerView recyclerView;
    private ImageAdapter adapter;//适配器
    private CustomGridLayoutManager gridLayoutManager;
    private List<DictBean> selectPhotoList;//选中图片集合
    /**
     * Caps the grid. The add cell shows only while fewer than this many items are selected, and
     * the album picker is told how many slots remain.
     */
    private int selectMax = 9;//默认总共选择照片数
    private SelectPicFromPopupWindow menuWindow; //底部图片选择器
    private ImageCut imgCur;
    private String brandId;
    /**
     * Recreated on every submit and filled by uploadSuccess. When its size reaches the selection
     * size, the save request is sent.
     */
    private List<String> uploadListUrl;//返回的阿里云图片地址
    private FrameLayout history;
    private UploadFileToAliyunNetHelper uploadFileToAliyunNetHelper;//阿里云图片上传

    @Override
    protected void initPageView() {
        submit = (TextView) findViewById(R.id.rightBtn);
        recyclerView = (RecyclerView) findViewById(R.id.uas_screenshot_views);
        history = (FrameLayout) findViewById(R.id.uas_screenshot_history);
        submit.setText(R.string.tijiao);
        TextView title = (TextView) findViewById(R.id.titleTv);
        title.setText(R.string.dingdanxiangqing);
        submit.setTextColor(0xffe1423f);
        // Three columns, so nine items fill three rows.
        gridLayoutManager = new CustomGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(CustomGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);//为RecyclerView设置布局管理器
        recyclerView.addItemDecoration(new DividerGridItemDecorationCustom(this, 10, 0, false));
        adapter = new ImageAdapter(this);//初始化适配器
        selectPhotoList = new ArrayList<>();//初始化选择上传图片数组
        recyclerView.setAdapter(adapter);//RecyclerView设置适配器
    }

    @Override
    protected void initPageViewListener() {
        //返回键监听
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //提交上传图片
        findViewById(R.id.rightRel).setOnClickListener(v -> {
            // 隐藏软键盘
            Tools.HideKeyBoard(UploadActivityScreenshotsActivity.this);
            // Submitting with nothing selected only shows a toast, and no upload starts.
            if (selectPhotoList == null || selectPhotoList.size() == 0 || selectPhotoList.size() < 1) {
                ToastUtil.getInstance(this).show(getString(R.string.zhishaoshangchaunyizyangtup));
                return;
            }
            showLoadingDialogNoHide(getString(R.string.uploading_wait));
            // A fresh list keeps names from an earlier submit from counting toward this one. All
            // uploads then start at once, and names are appended in the order their callbacks
            // arrive, not in selection order.
            uploadListUrl = new ArrayList<>();
            for (int i = 0; i < selectPhotoList.size(); i++) {
                uploadFileToAliyunNetHelper.startUpload(selectPhotoList.get(i).value);
            }
        });
        //历史截图
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadActivityScreenshotsActivity.this, ScreenshotsHistoryActivity.class);
                startActivity(intent);
            }
        });
        //图片选择
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            //item点击事件
            @Override
            public void onItemClick(View view, int position) {
                LogPrinter.debugError("position == " + position);
                // The add cell is the position equal to the list size. With two photos, positions
                // 0 and 1 are photos and position 2 opens the picker menu.
                if (adapter.isShowAddItem(position)) {
                    //判断权限集合
                    String[] permissions = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // If any of the four permissions is missing, the permission screen opens and
                    // the tap does nothing else, so the user has to tap the add cell again after
                    // granting.
                    if (PermissionsChecker.getInstance(UploadActivityScreenshotsActivity.this).lacksPermissions(permissions)) {
                        PermissionsChecker.getInstance(UploadActivityScreenshotsActivity.this).startPermissionsActivity(permissions);
                        return;
                    }
                    menuWindow = new SelectPicFromPopupWindow(UploadActivityScreenshotsActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            menuWindow.dismiss();
                            switch (view.getId()) {
                                case R.id.lp_phone:
                                    Intent intent = new Intent();
                                    intent.setClass(UploadActivityScreenshotsActivity.this, SelectPhotoActivity.class);
                                    // Passes the remaining slots to the picker, for example 9
                                    // minus 3 selected allows 6 more. The chosen photos come back
                                    // under request code 26.
                                    intent.putExtra("maxselectphotocount", selectMax - selectPhotoList.size());
                                    startActivityForResult(intent, 26);
                                    break;
                                case R.id.lp_photo:
                                    // Case 23 in onActivityResult looks up the captured photo
                                    // through this same ImageCut instance, so imgCur must not be
                                    // replaced between capture and result.
                                    imgCur.getPicFromCapture(UploadActivityScreenshotsActivity.this);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    //显示窗口
                    menuWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                } else {
                    // Tapping a photo opens the pager at its index, passed under "url", together
                    // with the whole list. Result code 12 then replaces selectPhotoList with the
                    // list the pager returns, which may be edited.
                    Intent intent = new Intent();
                    intent.setClass(UploadActivityScreenshotsActivity.this, UploadImagePagerActivity.class);
                    intent.putExtra("url", position);
                    intent.putExtra("urls", (ArrayList<DictBean>) selectPhotoList);
                    startActivityForResult(intent, 12);
                }
            }

            //item长按事件
            @Override
            public boolean onItemLongClick(int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //初始化阿里云
        uploadFileToAliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        // The OSS client is set up here, once per screen, before the submit click can call
        // startUpload on the helper.
        uploadFileToAliyunNetHelper.initOssClient(0);
        imgCur = new ImageCut();
        Intent intent = getIntent();
        if (intent != null) {
            // brandId stays null when the extra is absent, and it is sent as the brand type in the
            // save form.
            brandId = intent.getStringExtra("brandId");
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.upload_activity_screenshot;
    }

    /**
     * Grid adapter with one cell per selected item plus a trailing add cell. It reads the outer
     * selectPhotoList directly, so replacing that list and calling notifyDataSetChanged is enough
     * to refresh it.
     */
    public class ImageAdapter extends BaseRecyclerAdapter<DictBean, RecyclerView.ViewHolder> {
        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.image_draft_screenshots, parent, false);
            ViewHolder1 holder = new ViewHolder1(view);
            holder.image = (ImageView) view.findViewById(R.id.id_image);
            holder.addImage = (ImageView) view.findViewById(R.id.id_image_view1);
            // addImage always shows the add icon. The image view gets either the photo or, for the
            // add cell, the same icon.
            holder.addImage.setImageResource(R.drawable.add_screenshots);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (isShowAddItem(position)) {
                ((ViewHolder1) viewHolder).image.setImageResource(R.drawable.add_screenshots);
            } else {
                DictBean dictBean = selectPhotoList.get(position);
                if (dictBean.value.contains("http://") || dictBean.value.contains("https://")) {
                    //加载网络图片
                    imageLoader.displayImage(dictBean.value, ((ViewHolder1) viewHolder).image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                } else {
                    if (dictBean.value.contains("drawable://")) {
                        //加载本地图片
                        ((ViewHolder1) viewHolder).image.setImageResource(Integer.parseInt(dictBean.value.replace("drawable://", "")));
                    } else {
                        //加载本地图片
                        ImageLoader.getInstance().displayImage("file://" + dictBean.value, ((ViewHolder1) viewHolder).image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                    }
                }
            }
            ((ViewHolder1) viewHolder).position = position;
        }

        /**
         * 判断当前是否显示添加Item,如果满足条件则多出一个空Item显示添加图片
         */
        private boolean isShowAddItem(int position) {
            // Returns true only for the position equal to the list size. At nine items
            // getItemCount stops at 9, so that position never exists and no add cell appears.
            int size = selectPhotoList.size() == 0 ? 0 : selectPhotoList.size();
            return position == size;
        }

        @Override
        public int getItemCount() {
            // Four photos give five cells, four photos plus the add cell; nine photos give exactly
            // nine cells.
            return selectPhotoList.size() < selectMax ? selectPhotoList.size() + 1 : selectPhotoList.size();
        }

        // 每个位置使用单独的视图类型
        @Override
        public int getItemViewType(int position) {
            // Because every position has its own view type, a holder is only ever reused for the
            // same position.
            return position;
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public View view;
            ImageView image;
            ImageView addImage;
            /**
             * Set at bind time and handed to the listener on click, so the click reports the
             * position as of the last bind.
             */
            int position;

            public ViewHolder1(View view) {
                super(view);
                // Click and long-click are attached to the inner id_view, not to the whole item
                // view.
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
                if (onRecyclerViewListener != null)
                    return onRecyclerViewListener.onItemLongClick(position);
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 26:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                //从本地中显示
                List<SelectPhotoAdapter.SelectPhotoEntity> urlList = (List<SelectPhotoAdapter.SelectPhotoEntity>) bundle.getSerializable("selectPhotos");
                if (urlList == null || urlList.size() == 0)
                    return;
                for (int i = 0; i < urlList.size(); i++) {
                    DictBean dictBean = new DictBean();
                    dictBean.key = "";
                    dictBean.value = urlList.get(i).url;
                    selectPhotoList.add(0, dictBean);
                }
                adapter.notifyDataSetChanged();
                break;
            case 23:
                // This case ignores data and resultCode. It trusts only imgCur's recorded photo
                // name and whether that file exists under the SD card root, and adds nothing
                // otherwise.
                String PERSION_CAMERA_NAME = imgCur.getCameraPhotoUrl(this);
                if (TextUtils.isEmpty(PERSION_CAMERA_NAME))
                    return;
                File file = new File(SDCardHelper.getInstance().getSDPath(), PERSION_CAMERA_NAME);
                if (!file.exists()) {
                    return;
                }
                DictBean dictBean = new DictBean();
                dictBean.key = "";
                dictBean.value = file.getAbsolutePath();
                selectPhotoList.add(0, dictBean);
                adapter.notifyDataSetChanged();
                break;
            case 27://微视频
                if (data == null) {
                    return;
                }
                LogPrinter.debugError("data.getData().toString() = " + data.getData().toString());
                File fileVideo = null;
                // From KitKat on, the content URI is resolved with Tools.getPath; older versions
                // use Tools.uri2File.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { // android4.4
                    String path = Tools.getPath(this, data.getData());
                    fileVideo = new File(path);
                } else {
                    fileVideo = new File(Tools.uri2File(data.getData(), this));
                }
                LogPrinter.debugError("fileVideo.getPath() == " + fileVideo.getPath());
                if (fileVideo.exists()) {
                    // 104857600 bytes is 100 × 1024 × 1024, the 100M limit in the toast.
                    if (fileVideo.length() > 104857600L) {
                        ToastUtil.getInstance(this).show("文件大于100M");
                    } else {
                        DictBean dictBean1 = new DictBean();
                        dictBean1.file = fileVideo;
                        dictBean1.key = "";
                        //获取拍摄视频封面图
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        if (fileVideo.exists()) {
                            Bitmap bitmap;
                            try {
                                media.setDataSource(fileVideo.getAbsolutePath());
                                //第一帧图片
                                bitmap = media.getFrameAtTime();
                            } finally {
                                Tools.releaseRetriever(media);
                            }
                            if (bitmap != null) {
                                //bitmap转化为file
                                dictBean1.value = Tools.getFile(bitmap).getAbsolutePath();
                                selectPhotoList.add(0, dictBean1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            case 12:
                if (data == null) {
                    return;
                }
                List<DictBean> list = (List<DictBean>) data.getSerializableExtra("list");
                // The pager's returned list replaces the selection outright, including any
                // removals made there.
                selectPhotoList = list;
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void downLoadSuccess(String filePath) {

    }

    @Override
    public synchronized void uploadSuccess(String fileName, String uploadFileName) {
        if (!TextUtils.isEmpty(fileName))
            uploadListUrl.add(fileName);
        if (uploadListUrl.size() == selectPhotoList.size())
            startUpload();
    }

    /**
     * Wraps the brand type and uploaded names with the brandImageSave action through
     * NetHeaderHelper and queues the request on Volley. On success it shows a toast and finishes
     * the screen.
     */
    private void startUpload() {
        XBizForm xBizForm = new XBizForm();
        xBizForm.setBrandType(brandId);
        xBizForm.setImages(uploadListUrl);
        BaseRequest base = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(xBizForm, DefaultVariable.brandImageSave), SolrBrand.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object o, String msg) {
                ToastUtil.getInstance(UploadActivityScreenshotsActivity.this).show(msg, getString(R.string.tupianshangchuanchenggong));
                finish();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(base);
    }
}
