/*
 * Builds a submission form from a server-supplied config and sends it as either a draft or a
 * contribution. Launch extras choose the mode, and process asks the presenter for the matching
 * config. Its success callback stores the SolrAdvert and inflates one row per form item, shown as
 * a description, a text input, an image grid or a video grid according to the item's type. Text
 * rows write trimmed input straight back into their SolrSimple. Picked or captured media go into a
 * per-code ImageCommonAdapter and are uploaded through the Aliyun helper, whose uploadSuccess
 * callback adds the remote URL to the matching item. The save button checks every item, drops type
 * "0" rows and posts the remaining form as JSON.
 */
package com.ixsazo.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ItemDecorations.DividerGridItemDecoration;
import com.base.base.BaseActivity;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.SolrSimple;
import com.base.singletons.GsonUtils;
import com.base.tools.Tools;
import com.base.widget.loadingdialog.UIHelper;
import com.ixsazo.R;
import com.ixsazo.databinding.UploadDraftAndContributeBinding;
import com.ixsazo.presenters.UploadDraftAndContributePresenter;
import com.ixsazo.views.IUploadDraftAndContributeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.adapters.ImageCommonAdapter;
import com.common.helpers.UploadFileToAliyunNetHelper;
import com.common.views.dialogs.ImageExhibitionDialog;
import com.common.views.popupwindows.SelectPicFromPopupWindow;
import com.common.widget.PicturePpicker.beans.PicBean;
import com.common.widget.PicturePpicker.helpers.SelectPicHelper;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传草稿和投稿
 */

public class UploadDraftAndContributeActivity extends BaseActivity implements
        IUploadDraftAndContributeView<SolrAdvert>,
        UploadFileToAliyunNetHelper.HandlerAliyunSuccess {
    /**
     * Taken from the launch extras and passed unchanged to the presenter's config request.
     */
    private String advert_code;
    private String draft_model;
    /**
     * Mode flags from the launch extras. When both are true, isDraft wins in process and in the
     * save handler; when both are false no config is requested and the form stays empty.
     */
    private boolean isDraft;
    private boolean isContribute;
    private UploadDraftAndContributeBinding mBinding;
    /**
     * Form model from the last config callback, null until then. Text watchers write into its
     * items, uploadSuccess adds URLs to them and the save handler serialises it.
     */
    private SolrAdvert xBizSearchAdvert;
    /**
     * Thumbnail cell size in pixels, computed once in initPageView and handed to every
     * ImageCommonAdapter; height equals width, so cells are square.
     */
    private int screenshotWidth;
    private int screenshotHeight;
    /**
     * 声明activity中需要的对象
     */
    private UploadDraftAndContributePresenter mPresenter;
    /**
     * Created anew on each photo slot tap; the field lets the popup's own click handler dismiss
     * it.
     */
    private SelectPicFromPopupWindow mSelectPicFromPopupWindow;
    /**
     * Opens the album or the camera; camera results come back through onActivityResult, which
     * hands them to this helper to build a PicBean.
     */
    private SelectPicHelper mHelper;

    private ImageExhibitionDialog imageExhibitionDialog;
    /**
     * 每行添加图片的个数
     */
    private int lineHaveNum = 4;
    /**
     * Maps a form item's code to the adapter holding its media slots. Entries are kept across
     * config callbacks, so a repeated code reuses its existing adapter and data rather than
     * getting a new one.
     */
    private HashMap<String, ImageCommonAdapter> uploadAdapterMap = new HashMap<>();
    /**
     * Code of the media item whose picker was opened last; onActivityResult uses it to choose the
     * adapter a camera photo goes into.
     */
    private String currentSelectedAdapterCode;
    /**
     * Uploads local files and reports each result through uploadSuccess, with both the remote and
     * the local path.
     */
    private UploadFileToAliyunNetHelper mAliyunNetHelper;

    @Override
    protected int initPageLayoutID() {
        return R.layout.upload_draft_and_contribute;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // process reads mPresenter and mBinding, which initPageView creates, so it depends on that
        // method having run first. Without an intent no config is requested and the form stays
        // empty.
        Intent intent = getIntent();
        if (intent == null) return;
        advert_code = intent.getStringExtra("advertCodeKey");
        draft_model = intent.getStringExtra("draftModelKey");
        isContribute = intent.getBooleanExtra("isContributeKey", false);
        isDraft = intent.getBooleanExtra("isDraftKey", false);
        // Only one config request is made, and isDraft is checked first. The reply arrives through
        // getDraftConfigSuccess or getContributeConfigSuccess, and both build the form.
        if (isDraft) {
            mPresenter.getDraftConfig(advert_code, draft_model);
            mBinding.saveBtn.setText("上传草稿");
        } else if (isContribute) {
            mPresenter.getContributeConfig(advert_code, draft_model);
            mBinding.saveBtn.setText("上传投稿");
        }
    }

    @Override
    protected void initViewListener() {
        mBinding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Nothing is submitted until a config callback has set the form.
                if (xBizSearchAdvert == null) return;
                // Validation pass: items are checked in form order, and the first failing item
                // shows a toast and stops the whole submit.
                for (int i = 0; i < xBizSearchAdvert.getForm().size(); i++) {
                    SolrSimple item = xBizSearchAdvert.getForm().get(i);
                    // Image items (type "5") with a count are checked on two levels: every adapter
                    // slot must hold a path, and the uploaded URL list must have reached the
                    // count. Example: cnt "3" with two URLs uploaded so far shows the please-wait
                    // toast.
                    if (!TextUtils.isEmpty(item.getCnt()) && "5".equals(item.getType())) {
                        ImageCommonAdapter imageCommonAdapter = uploadAdapterMap.get(item.getCode());
                        for (int j = 0; j < imageCommonAdapter.getData().size(); j++) {
                            // Slots start as empty strings, so any slot still empty means the user
                            // has not filled all of them.
                            if (TextUtils.isEmpty(String.valueOf(imageCommonAdapter.getData().get(j)))) {
                                Toast.makeText(UploadDraftAndContributeActivity.this, item.getName() + "数量不够", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Fewer URLs than cnt means some uploads have not yet reported back
                        // through uploadSuccess.
                        if (item.getImages().size() < Integer.parseInt(item.getCnt())) {
                            Toast.makeText(UploadDraftAndContributeActivity.this, "正在上传，请稍后...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Video items (type "9") get the same two checks, measured against the videos
                    // list.
                    if (!TextUtils.isEmpty(item.getCnt()) && "9".equals(item.getType())) {
                        ImageCommonAdapter imageCommonAdapter = uploadAdapterMap.get(item.getCode());
                        for (int j = 0; j < imageCommonAdapter.getData().size(); j++) {
                            if (TextUtils.isEmpty(String.valueOf(imageCommonAdapter.getData().get(j)))) {
                                Toast.makeText(UploadDraftAndContributeActivity.this, item.getName() + "数量不够", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (item.getVideos().size() < Integer.parseInt(item.getCnt())) {
                            Toast.makeText(UploadDraftAndContributeActivity.this, "正在上传，请稍后...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Plain fields must have a value. Items with a non-empty cnt are media items
                    // and skip this check, and type "0" description rows are exempt.
                    if (!"0".equals(item.getType()) && TextUtils.isEmpty(item.getValueName()) && TextUtils.isEmpty(item.getCnt())) {
                        Toast.makeText(UploadDraftAndContributeActivity.this, getString(R.string.x_can_not_be_empty, item.getName()), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Request body shape: {"advert_code": ..., "draft_params": [form items]}.
                HashMap<String, Object> draft_param = new HashMap<>();
                draft_param.put("advert_code", xBizSearchAdvert.getAdvert_code());
                // Description rows are display-only and are removed from the form list itself, not
                // from a copy. Walking backwards keeps the indices of unvisited items valid while
                // removing.
                for (int i = xBizSearchAdvert.getForm().size() - 1; i >= 0; i--) {
                    SolrSimple item = xBizSearchAdvert.getForm().get(i);
                    if ("0".equals(item.getType())) {
                        xBizSearchAdvert.getForm().remove(i);
                    }
                }
                // The form list is serialised as it stands, so values typed into rows and URLs
                // added by uploadSuccess travel with their items.
                draft_param.put("draft_params", xBizSearchAdvert.getForm());
                // Same precedence as process: draft first, then contribute; with neither flag set,
                // nothing is sent.
                if (isDraft) {
                    //保存草稿
                    mPresenter.saveDraft(GsonUtils.getInstance().toJson(draft_param));
                } else {
                    if (isContribute) {
                        //上传投稿
                        mPresenter.uploadContribute(GsonUtils.getInstance().toJson(draft_param));
                    }
                }
            }
        });
    }

    @Override
    protected void initPageView(int layoutID) {
        // mBinding and mPresenter are created here and are needed later by process and by the save
        // handler.
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        titleBar.setTitle("");
        titleBar.setLeftImage(R.drawable.arrow_left_back);
        //初始化图片选择
        mHelper = new SelectPicHelper();
        //实例化presenter
        mPresenter = new UploadDraftAndContributePresenter(this, this);
        //初始化阿里云上传数据
        mAliyunNetHelper = new UploadFileToAliyunNetHelper(this, this);
        // The helper is prepared with argument 0 here and again before each photo pick; the video
        // picker prepares it with 1 instead.
        mAliyunNetHelper.initOssClient(0);
        // Cell side = (screen width minus 55dp) / column count, using integer division. Example:
        // on a 1080 px screen where 55dp is 165 px, (1080 - 165) / 4 = 228 px.
        screenshotHeight = screenshotWidth = (UIHelper.getDisplayWidth(this) - Tools.dpToPx(55)) / lineHaveNum;
    }

    /**
     * Builds one row per form item and appends it to uploadConfigLayout in form order. Each row
     * inflates every widget group, and the switch shows only the group for the item's type. Rows
     * of any other type are still added, keeping the layout's default visibility.
     */
    private void initUploadConfig(SolrAdvert xBizSearchAdvert) {
        for (int i = 0; i < xBizSearchAdvert.getForm().size(); i++) {
            final SolrSimple solrSimple = xBizSearchAdvert.getForm().get(i);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the row is attached by addView after the switch.
            View itemView = inflater.inflate(R.layout.upload_draft_and_contribute_item, null);
            TextView upload_title = (TextView) itemView.findViewById(R.id.upload_title);
            TextView upload_example = (TextView) itemView.findViewById(R.id.upload_example);
            RecyclerView upload_recyclerView = (RecyclerView) itemView.findViewById(R.id.upload_recyclerView);
            TextView input_link_title = (TextView) itemView.findViewById(R.id.input_link_title);
            EditText input_link = (EditText) itemView.findViewById(R.id.input_link);
            View input_link_line = (View) itemView.findViewById(R.id.input_link_line);
            View input_con_line = (View) itemView.findViewById(R.id.input_con_line);
            View input_topic_line = (View) itemView.findViewById(R.id.input_topic_line);
            TextView input_con_title = (TextView) itemView.findViewById(R.id.input_con_title);
            EditText input_con = (EditText) itemView.findViewById(R.id.input_con);
            TextView input_topic_title = (TextView) itemView.findViewById(R.id.input_topic_title);
            EditText input_top_con = (EditText) itemView.findViewById(R.id.input_topic_con);
            View line = (View) itemView.findViewById(R.id.line);
            TextView draft_submit_description_title = (TextView) itemView.findViewById(R.id.draft_submit_description_title);
            TextView draft_submit_description = (TextView) itemView.findViewById(R.id.draft_submit_description);
            switch (solrSimple.getType()) {
                case "0":
                    // Description rows show only when the mode matches the code and there is text:
                    // in draft mode only code "L1", in contribute mode only "L2". Example: isDraft
                    // with code "L2" fails the first test, so the row stays hidden.
                    if ((!isDraft || "L1".equals(solrSimple.getCode()))
                            && (!isContribute || "L2".equals(solrSimple.getCode()))
                            && !TextUtils.isEmpty(solrSimple.getValueName())) {
                        //描述
                        line.setVisibility(View.VISIBLE);
                        draft_submit_description_title.setVisibility(View.VISIBLE);
                        draft_submit_description.setVisibility(View.VISIBLE);
                        draft_submit_description_title.setText(solrSimple.getName());
                        draft_submit_description.setText(solrSimple.getValueName());
                    }
                    break;
                case "3":
                    //链接
                    input_link_title.setVisibility(View.VISIBLE);
                    input_link.setVisibility(View.VISIBLE);
                    input_link_title.setText(solrSimple.getName());
                    input_link.setHint(getString(R.string.please_input_x, solrSimple.getName()));
                    // The stored value is filled in before the watcher is attached, so the initial
                    // text does not write back to the model.
                    input_link.setText(solrSimple.getValueName());
                    input_link_line.setVisibility(View.VISIBLE);
                    input_link.addTextChangedListener(
                            new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Text is written back trimmed. Clearing the field clears
                                    // the value in the model.
                                    if (TextUtils.isEmpty(s)) { solrSimple.setValueName(""); return; }
                                    solrSimple.setValueName(s.toString().trim());
                                }
                            });
                    break;
                case "4":
                    //文字描述
                    input_con.setVisibility(View.VISIBLE);
                    input_con_title.setVisibility(View.VISIBLE);
                    input_con_title.setText(solrSimple.getName());
                    input_con.setHint(getString(R.string.please_input_x, solrSimple.getName()));
                    input_con.setText(solrSimple.getValueName());
                    input_con_line.setVisibility(View.VISIBLE);
                    // Same write-back rule as the link row: the model's valueName is what the save
                    // handler checks for emptiness.
                    input_con.addTextChangedListener(
                            new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (TextUtils.isEmpty(s)) { solrSimple.setValueName(""); return; }
                                    solrSimple.setValueName(s.toString().trim());
                                }
                            });
                    break;
                // Type "31" uses the topic input but otherwise behaves like the link and text
                // rows.
                case "31":
                    //口令
                    input_topic_title.setVisibility(View.VISIBLE);
                    input_top_con.setVisibility(View.VISIBLE);
                    input_topic_title.setText(solrSimple.getName());
                    input_top_con.setHint(getString(R.string.please_input_x, solrSimple.getName()));
                    input_top_con.setText(solrSimple.getValueName());
                    input_topic_line.setVisibility(View.VISIBLE);
                    input_top_con.addTextChangedListener(
                            new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (TextUtils.isEmpty(s)) { solrSimple.setValueName(""); return; }
                                    solrSimple.setValueName(s.toString().trim());
                                }
                            });
                    break;
                case "5":
                    //图片
                    upload_title.setVisibility(View.VISIBLE);
                    upload_title.setText(solrSimple.getName());
                    upload_example.setVisibility(View.VISIBLE);
                    upload_recyclerView.setVisibility(View.VISIBLE);
                    upload_example.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageExhibitionDialog = new ImageExhibitionDialog(
                                    UploadDraftAndContributeActivity.this,
                                    R.style.login_out_dialog,
                                    0,
                                    solrSimple.getSampleUrl());
                            imageExhibitionDialog.showWindow();
                        }
                    });
                    // cnt is the number of slots; Integer.parseInt throws if it is not a number,
                    // so image items need a numeric cnt.
                    int tempCntPic = Integer.parseInt(solrSimple.getCnt());
                    ImageCommonAdapter mAdapterPic;
                    // Reusing the adapter keeps already chosen paths when the form is rebuilt for
                    // the same code.
                    if (uploadAdapterMap.get(solrSimple.getCode()) != null) {
                        mAdapterPic = uploadAdapterMap.get(solrSimple.getCode());
                    } else {
                        mAdapterPic = new ImageCommonAdapter(tempCntPic, screenshotWidth, screenshotHeight, false);
                        mAdapterPic.setImage(true);
                        // A fresh adapter starts with no uploaded URLs, so the images list is
                        // emptied to match; the save check compares this list with cnt.
                        solrSimple.getImages().clear();
                        // Each slot starts as an empty-string placeholder inserted at index 0; the
                        // save check treats any empty slot as unfilled.
                        for (int k = 0; k < tempCntPic; k++) {
                            mAdapterPic.addData(0, "");
                        }
                        uploadAdapterMap.put(solrSimple.getCode(), mAdapterPic);
                    }
                    upload_recyclerView.setLayoutManager(new GridLayoutManager(this, lineHaveNum));
                    // Each row has its own new RecyclerView, so it gets a single divider
                    // decoration.
                    upload_recyclerView.addItemDecoration(new DividerGridItemDecoration(this, 5, 0, false));
                    upload_recyclerView.setAdapter(mAdapterPic);
                    mAdapterPic.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Closes any open keyboard before the popup covers the form.
                            hideKeyboard();
                            mSelectPicFromPopupWindow = new SelectPicFromPopupWindow(UploadDraftAndContributeActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //初始化阿里云上传数据
                                    mAliyunNetHelper.initOssClient(0);
                                    // Recorded before the camera starts, so the photo that returns
                                    // in onActivityResult lands in this item's adapter.
                                    currentSelectedAdapterCode = solrSimple.getCode();
                                    mSelectPicFromPopupWindow.dismiss();
                                    int i = v.getId();
                                    if (i == R.id.lp_phone) {///选择图片
                                        // The album limit is cnt minus adapter.getDataCount().
                                        // Each returned path goes to the front of the grid and is
                                        // uploaded at once; its URL joins the item later through
                                        // uploadSuccess.
                                        mHelper.openPhotoAlbum(UploadDraftAndContributeActivity.this, tempCntPic - mAdapterPic.getDataCount(), 1, DVMediaType.PHOTO, new OnSelectMediaListener() {
                                            @Override
                                            public void onSelectMedia(List<String> list) {
                                                for (int j = 0; j < list.size(); j++) {
                                                    mAdapterPic.addData(0, list.get(j));
                                                    mAliyunNetHelper.startUpload(list.get(j));
                                                }
                                            }
                                        });
                                    } else if (i == R.id.lp_photo) {//选择拍摄
                                        // No path is added here; the captured photo arrives in
                                        // onActivityResult.
                                        mHelper.selectPicFromCameraNoCrop(UploadDraftAndContributeActivity.this);
                                    }
                                }
                            });
                            mSelectPicFromPopupWindow.showAtLocation(mBinding.uploadConfigLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                    break;
                case "9":
                    //视频
                    upload_title.setVisibility(View.VISIBLE);
                    upload_title.setText(solrSimple.getName());
                    upload_example.setVisibility(View.VISIBLE);
                    upload_recyclerView.setVisibility(View.VISIBLE);
                    upload_example.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageExhibitionDialog = new ImageExhibitionDialog(
                                    UploadDraftAndContributeActivity.this,
                                    R.style.login_out_dialog,
                                    0,
                                    solrSimple.getSampleUrl());
                            imageExhibitionDialog.showWindow();
                        }
                    });
                    // Slot setup matches the image case, except that the videos list is not
                    // cleared here.
                    int tempCnt9 = Integer.parseInt(solrSimple.getCnt());
                    ImageCommonAdapter mAdapterVideo9;
                    if (uploadAdapterMap.get(solrSimple.getCode()) != null) {
                        mAdapterVideo9 = uploadAdapterMap.get(solrSimple.getCode());
                    } else {
                        mAdapterVideo9 = new ImageCommonAdapter(tempCnt9, screenshotWidth, screenshotHeight, false);
                        mAdapterVideo9.setVideo(true);
                        for (int k = 0; k < tempCnt9; k++) {
                            mAdapterVideo9.addData(0, "");
                        }
                        uploadAdapterMap.put(solrSimple.getCode(), mAdapterVideo9);
                    }
                    upload_recyclerView.setLayoutManager(new GridLayoutManager(this, lineHaveNum));
                    upload_recyclerView.addItemDecoration(new DividerGridItemDecoration(this, 5, 0, false));
                    upload_recyclerView.setAdapter(mAdapterVideo9);
                    mAdapterVideo9.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            hideKeyboard();
                            currentSelectedAdapterCode = solrSimple.getCode();
                            // Videos skip the source popup and go straight to the album. The
                            // helper is switched to argument 1 only after files are picked, just
                            // before their uploads start.
                            mHelper.openPhotoAlbum(UploadDraftAndContributeActivity.this, tempCnt9 - mAdapterVideo9.getDataCount(), 1, DVMediaType.VIDEO, new OnSelectMediaListener() {
                                @Override
                                public void onSelectMedia(List<String> list) {
                                    //初始化阿里云上传数据
                                    mAliyunNetHelper.initOssClient(1);
                                    for (int j = 0; j < list.size(); j++) {
                                        //阿里云上传
                                        mAdapterVideo9.addData(0, list.get(j));
                                        mAliyunNetHelper.startUpload(list.get(j));
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
            mBinding.uploadConfigLayout.addView(itemView);
        }
    }

    /**
     * No action is taken when the helper reports a download.
     */
    @Override
    public void downLoadSuccess(String downLoadUrl) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null PicBean adds nothing and starts no upload.
        final PicBean picBean = mHelper.onActivityResult(this, requestCode, resultCode, data,
                0, 0, 0, 0);
        if (picBean != null) {
            // The adapter is chosen by currentSelectedAdapterCode, which was set when the photo
            // popup option was tapped.
            ImageCommonAdapter imageCommonAdapter = uploadAdapterMap.get(currentSelectedAdapterCode);
            // Both branches put the original file path at index 0, so cropping does not change
            // what is shown or uploaded.
            if (picBean.isCut()) {//新加上集合头部
                imageCommonAdapter.addData(0, picBean.getOriginalPath());
            } else {
                imageCommonAdapter.addData(0, picBean.getOriginalPath());
            }
            //阿里云上传
            mAliyunNetHelper.startUpload(picBean.getOriginalPath());
        }
    }


    /**
     * The extra keys here must match the ones read in process; an absent flag reads as false
     * there.
     */
    public static void showClass(Activity context, String advert_code, String draft_model, boolean isDraft, boolean isContribute) {
        Intent intent = new Intent(context, UploadDraftAndContributeActivity.class);
        intent.putExtra("advertCodeKey", advert_code);
        intent.putExtra("draftModelKey", draft_model);
        intent.putExtra("isDraftKey", isDraft);
        intent.putExtra("isContributeKey", isContribute);
        context.startActivity(intent);
    }

    /**
     * Same extras as showClass, but the activity is started for a result with the caller's
     * requestCode.
     */
    public static void showClassForResult(Activity context, String advert_code, String draft_model, boolean isDraft, boolean isContribute, int requestCode) {
        Intent intent = new Intent(context, UploadDraftAndContributeActivity.class);
        intent.putExtra("advertCodeKey", advert_code);
        intent.putExtra("draftModelKey", draft_model);
        intent.putExtra("isDraftKey", isDraft);
        intent.putExtra("isContributeKey", isContribute);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the model before building rows, because the save handler and uploadSuccess read it.
     */
    @Override
    public void getDraftConfigSuccess(SolrAdvert xBizSearchAdvert) {
        this.xBizSearchAdvert = xBizSearchAdvert;
        initUploadConfig(xBizSearchAdvert);
    }

    /**
     * Contribute mode shares the same form builder; only the presenter call differs.
     */
    @Override
    public void getContributeConfigSuccess(SolrAdvert xBizSearchAdvert) {
        this.xBizSearchAdvert = xBizSearchAdvert;
        initUploadConfig(xBizSearchAdvert);
    }

    /**
     * Maps an upload back to its form item: the local path finds the adapter, the adapter's code
     * finds the item, and the remote path is added to that item's images or videos. synchronized
     * keeps two calls from adding to the same list at once.
     */
    @Override
    public synchronized void uploadSuccess(String path, String localPath) {
        for (Map.Entry<String, ImageCommonAdapter> entry : uploadAdapterMap.entrySet()) {
            for (int i = 0; i < entry.getValue().getData().size(); i++) {
                // Matching is on the local path, and the first adapter holding it wins; a path
                // found in no adapter changes nothing.
                if (localPath.equals(entry.getValue().getData().get(i))) {
                    for (int j = 0; j < xBizSearchAdvert.getForm().size(); j++) {
                        SolrSimple item = xBizSearchAdvert.getForm().get(j);
                        if (entry.getKey().equals(item.getCode())) {
                            if ("9".equals(item.getType())) {
                                if (item.getVideos() == null) {
                                    item.setVideos(new ArrayList<SolrSimple>());
                                }
                                SolrSimple tem1 = new SolrSimple();
                                tem1.setUrl(path);
                                item.getVideos().add(tem1);
                                // Keeps only the newest cnt entries. Example: cnt "2" with three
                                // URLs gives subList(1, 3), dropping the oldest; the result is a
                                // view over the old list.
                                if (item.getVideos().size() > Integer.parseInt(item.getCnt())) {
                                    item.setVideos(item.getVideos().subList(item.getVideos().size() - Integer.parseInt(item.getCnt()), item.getVideos().size()));
                                }
                            } else if ("5".equals(item.getType())) {
                                if (item.getImages() == null) {
                                    item.setImages(new ArrayList<String>());
                                }
                                item.getImages().add(path);
                                // Same trim for images, so after each add the list holds at most
                                // cnt URLs.
                                if (item.getImages().size() > Integer.parseInt(item.getCnt())) {
                                    item.setImages(item.getImages().subList(item.getImages().size() - Integer.parseInt(item.getCnt()), item.getImages().size()));
                                }
                            }
                            // Returns after the first matching item, so one upload is recorded
                            // once.
                            return;
                        }
                    }
                    // Also stops when no form item has this code, so the path is not searched for
                    // in other adapters.
                    return;
                }
            }
        }
    }

    /**
     * Asks the input method to hide for every visible text input in the form rows; a failure for
     * one field is printed and the loop goes on.
     */
    public void hideKeyboard() {
        for (int i = 0; i < mBinding.uploadConfigLayout.getChildCount(); i++) {
            View view = mBinding.uploadConfigLayout.getChildAt(i);
            if (view == null) continue;
            // Each row holds all three inputs, but only the one its type made visible is handled.
            EditText input_link = (EditText) view.findViewById(R.id.input_link);
            EditText input_con = (EditText) view.findViewById(R.id.input_con);
            EditText input_top_con = (EditText) view.findViewById(R.id.input_topic_con);
            if (input_link != null && input_link.getVisibility() == View.VISIBLE) {
                try {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(input_link.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (input_con != null && input_con.getVisibility() == View.VISIBLE) {
                try {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(input_con.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (input_top_con != null && input_top_con.getVisibility() == View.VISIBLE) {
                try {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(input_top_con.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
