/*
 * Shows a draft's configuration as a stack of rows and downloads its images and videos on request.
 * When the presenter answers through getDraftConfigSuccess, the SolrAdvert is stored and one
 * inflated row per form entry is built, with text shown beside a tap-to-copy label and media shown
 * as square thumbnails in four-column grids. Each media grid's adapter is kept in uploadAdapterMap
 * by entry code, and the sizes of those adapters later tell downLoadSuccess when the images are
 * done and when everything is done. A button press starts the image downloads first, and the
 * videos follow once the image count is reached. A Handler message then closes the progress dialog
 * and shows a toast.
 */
package com.ixsazo.views.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ItemDecorations.DividerGridItemDecoration;
import com.base.base.BaseActivity;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.SolrSimple;
import com.base.tools.Tools;
import com.base.widget.loadingdialog.UIHelper;
import com.ixsazo.R;
import com.ixsazo.databinding.DownDraftActivityBinding;
import com.ixsazo.presenters.UploadDraftAndContributePresenter;
import com.ixsazo.views.IUploadDraftAndContributeView;
import com.common.adapters.ImageCommonAdapter;
import com.common.helpers.UploadFileToAliyunNetHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the presenter's view for draft configuration and as the download helper's callback
 * target; both roles share solrAdvert and uploadAdapterMap.
 */
public class DownloadDraftActivity extends BaseActivity implements IUploadDraftAndContributeView<SolrAdvert>, UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private DownDraftActivityBinding mBinding;
    /**
     * Advert and draft-model values read from the launching intent and passed straight to the
     * presenter's getDraftConfig request.
     */
    private String advert_code, draft_model;
    private UploadDraftAndContributePresenter mPresenter;
    private ProgressDialog progressDialog;
    /**
     * Created in process after the config request is made; the click handler and downVideo call
     * initOssClient with 0 before image downloads and 1 before video downloads.
     */
    private UploadFileToAliyunNetHelper aliyunNetHelper;
    private int screenshotWidth;//截图的宽度
    private int screenshotHeight;//截图的高度
    /**
     * Collects the non-empty paths reported by downLoadSuccess; the click handler resets it to
     * null so each press counts from zero, and it is created again on the first reported path.
     */
    private ArrayList downList;
    /**
     * Set by getDraftConfigSuccess; while it is null the download button does nothing.
     */
    private SolrAdvert solrAdvert;
    private String currentSelectedAdapterCode;//当前选中的适配器的code
    /**
     * Thumbnail adapters keyed by form entry code; a repeated code reuses the first adapter, and
     * the sizes under the keys draftImages and draftVideos are the targets that downLoadSuccess
     * counts towards.
     */
    private HashMap<String, ImageCommonAdapter> uploadAdapterMap = new HashMap<>();

    /**
     * Used both as the grid column count and as the divisor for the square cell width.
     */
    private int lineHaveNum = 4;//每行有多少个

    @Override
    protected int initPageLayoutID() {
        return R.layout.down_draft_activity;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Without an intent no config is requested and the helper stays unset; solrAdvert then
        // stays null, so the download button returns early.
        if (intent == null) {
            return;
        }
        advert_code = intent.getStringExtra("advertCodeKey");
        draft_model = intent.getStringExtra("draftModelKey");
        // Needs mPresenter to have been built in initPageView; the result comes back through
        // getDraftConfigSuccess.
        mPresenter.getDraftConfig(advert_code, draft_model);

        aliyunNetHelper = new UploadFileToAliyunNetHelper(this);
    }

    @Override
    protected void initViewListener() {
        mBinding.downDraftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first type "5" entry's images are started here. When any of them is
                // started, videos are started later from downLoadSuccess once every image has been
                // counted.
                if (null == solrAdvert) {
                    return;
                }
                // Clearing the list makes downLoadSuccess compare only this press's downloads
                // against the adapter sizes.
                downList = null;
                // The dialog stays up until the message posted by goToast reaches the handler.
                buildProgressDialog(getString(R.string.downing_wait_moment));

                boolean isSuccess = false;
                for (int i = 0; i < solrAdvert.getForm().size(); i++) {
                    SolrSimple solrSimple = solrAdvert.getForm().get(i);
                    if (null == solrSimple) {
                        continue;
                    }
                    if ("5".equals(solrSimple.getType())) {
                        aliyunNetHelper.initOssClient(0);
                        for (int j = 0; j < solrSimple.getImages().size(); j++) {
                            String urlPic = solrSimple.getImages().get(j);
                            if (!TextUtils.isEmpty(urlPic)) {
                                aliyunNetHelper.downLoadFile(urlPic);
                                isSuccess = true;
                            }
                        }
                        break;
                    }
                }
                // Videos are started directly only when no image download was started.
                if (!isSuccess) {
                    for (int i = 0; i < solrAdvert.getForm().size(); i++) {
                        SolrSimple solrSimple = solrAdvert.getForm().get(i);
                        if (null == solrSimple) {
                            continue;
                        }
                        if ("9".equals(solrSimple.getType())) {
                            aliyunNetHelper.initOssClient(1);
                            for (int j = 0; j < solrSimple.getVideos().size(); j++) {
                                SolrSimple solrSimple1 = solrSimple.getVideos().get(j);
                                if (!TextUtils.isEmpty(solrSimple1.getUrl())) {
                                    aliyunNetHelper.downLoadFile(solrSimple1.getUrl());
                                    isSuccess = true;
                                }
                            }
                            break;
                        }
                    }
                }
                // With nothing to download the dialog is closed at once.
                if (!isSuccess) {
                    goToast();
                }

            }
        });
    }

    @Override
    protected void initPageView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        mPresenter = new UploadDraftAndContributePresenter(this, this);
        //设置截图的宽高相等
        screenshotWidth = (UIHelper.getDisplayWidth(this) - Tools.dpToPx(40)) / lineHaveNum;
        titleBar.setLeftImage(R.drawable.arrow_left_back);
        screenshotHeight = screenshotWidth;
    }


    /**
     * Starts this screen; the two extra keys must match the ones process reads, or the config
     * request receives null values.
     */
    public static void showClass(Activity activity, String advert_code, String draftModel) {
        Intent intent = new Intent(activity, DownloadDraftActivity.class);
        intent.putExtra("advertCodeKey", advert_code);
        intent.putExtra("draftModelKey", draftModel);
        activity.startActivity(intent);
    }

    @Override
    public void getDraftConfigSuccess(SolrAdvert solrAdvert) {
        // Stored before the rows are built so that the click handler and downVideo read the same
        // config.
        this.solrAdvert = solrAdvert;
        initUploadConfig(solrAdvert);
    }


    /**
     * Inflates one row per form entry and appends it to downDraftConfigLayout, even when the
     * entry's type matches no case, and such a row keeps the layout's default visibility; a second
     * call appends another full set of rows while reusing the adapters already in
     * uploadAdapterMap.
     */
    private void initUploadConfig(final SolrAdvert solrAdvert) {
        for (int i = 0; i < solrAdvert.getForm().size(); i++) {
            SolrSimple solrSimple = solrAdvert.getForm().get(i);

            // With a null root the row's own layout parameters are not applied here; addView gives
            // it default ones later.
            View downItemView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.download_draft_item, null);
            TextView uploadTitle = (TextView) downItemView.findViewById(R.id.upload_title);
            RecyclerView uploadRecyclerView = (RecyclerView) downItemView.findViewById(R.id.upload_recyclerView);

            TextView inputLinkTitle = (TextView) downItemView.findViewById(R.id.input_link_title);
            TextView inputLink = (TextView) downItemView.findViewById(R.id.input_link);
            View inputLinkLine = downItemView.findViewById(R.id.input_link_line);
            View inputConLine = downItemView.findViewById(R.id.input_con_line);
            View inputTopicLine = downItemView.findViewById(R.id.input_topic_line);

            TextView inputConTitle = (TextView) downItemView.findViewById(R.id.input_con_title);
            TextView inputCon = (TextView) downItemView.findViewById(R.id.input_con);

            TextView inputTopicTitle = (TextView) downItemView.findViewById(R.id.input_topic_title);
            TextView inputTopicCon = (TextView) downItemView.findViewById(R.id.input_topic_con);

            View line = downItemView.findViewById(R.id.line);
            TextView draft_submit_description_title = (TextView) downItemView.findViewById(R.id.draft_submit_description_title);
            TextView draft_submit_description = (TextView) downItemView.findViewById(R.id.draft_submit_description);

            // Each case fills only its own part of the row and only when that part has content;
            // the other parts stay as the layout defines them.
            switch (solrSimple.getType()) {
                case "0":
                    // Type 0 entries are shown only for code L3, as a description block.
                    if ("L3".equals(solrSimple.getCode())) {
                        if (!TextUtils.isEmpty(solrSimple.getValueName())) {
                            line.setVisibility(View.VISIBLE);
                            draft_submit_description_title.setVisibility(View.VISIBLE);
                            draft_submit_description.setVisibility(View.VISIBLE);

                            draft_submit_description_title.setText(solrSimple.getName());
                            draft_submit_description.setText(solrSimple.getValueName());
                        }
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(solrSimple.getValueName())) {
                        inputLink.setVisibility(View.VISIBLE);
                        inputLinkTitle.setVisibility(View.VISIBLE);

                        inputLinkTitle.setText(solrSimple.getName());
                        inputLink.setText(solrSimple.getValueName());

                        // Called after setText because initCopyWord builds its span from the
                        // view's current text.
                        initCopyWord(inputLink, solrSimple.getValueName());
                        inputLinkLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case "4":
                    if (!TextUtils.isEmpty(solrSimple.getValueName())) {
                        inputCon.setVisibility(View.VISIBLE);
                        inputConTitle.setText(solrSimple.getName());
                        inputCon.setText(solrSimple.getValueName());
                        initCopyWord(inputCon, solrSimple.getValueName());
                        inputConLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case "31":
                    if (!TextUtils.isEmpty(solrSimple.getValueName())) {
                        inputTopicCon.setVisibility(View.VISIBLE);
                        inputTopicTitle.setVisibility(View.VISIBLE);

                        inputTopicTitle.setText(solrSimple.getName());
                        inputTopicCon.setText(solrSimple.getValueName());
                        // The topic is shown without a leading # but copied with one; for example,
                        // the value news is copied as #news.
                        initCopyWord(inputTopicCon, "#" + solrSimple.getValueName());
                        inputTopicLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case "9":
                    if (solrSimple.getVideos().size() != 0) {
                        uploadTitle.setVisibility(View.VISIBLE);
                        uploadTitle.setText(solrSimple.getName());
                        uploadRecyclerView.setVisibility(View.VISIBLE);
                        // getCnt must hold a decimal integer, otherwise parseInt throws
                        // NumberFormatException and building the rows stops.
                        int cnt = Integer.parseInt(solrSimple.getCnt());
                        ImageCommonAdapter imageDemandAdapter;
                        // An adapter already stored for this code is reused as it is, so a second
                        // entry with the same code shows the first entry's thumbnails.
                        if (uploadAdapterMap.get(solrSimple.getCode()) != null) {
                            imageDemandAdapter = uploadAdapterMap.get(solrSimple.getCode());
                        } else {
                            //截图
                            imageDemandAdapter = new ImageCommonAdapter(cnt, screenshotWidth, screenshotHeight,false);
                            //反序添加，实现正序显示
                            for (int j = solrSimple.getVideos().size() - 1; j >= 0; j--) {
                                // Thumbnails go in, one per video with a non-empty URL, so this
                                // adapter's data size equals the video count that downLoadSuccess
                                // compares against.
                                if (!TextUtils.isEmpty(solrSimple.getVideos().get(j).getUrl())) {
                                    // Inserting at index 0 while walking backwards keeps the
                                    // source order: videos a, b, c give [c], then [b, c], then [a,
                                    // b, c].
                                    imageDemandAdapter.addData(0, solrSimple.getVideos().get(j).getThumbImage());
                                }
                            }
                            uploadAdapterMap.put(solrSimple.getCode(), imageDemandAdapter);
                        }
                        uploadRecyclerView.setLayoutManager(new GridLayoutManager(this, lineHaveNum));
                        // Each row has its own new RecyclerView, so this adds one decoration per
                        // grid.
                        uploadRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 5, 0, false));
                        uploadRecyclerView.setAdapter(imageDemandAdapter);
                    }
                    break;
                case "5":
                    // Follows the type 9 case, but the image URLs themselves serve as the
                    // thumbnails.
                    if (solrSimple.getImages().size() != 0) {
                        uploadTitle.setVisibility(View.VISIBLE);
                        uploadTitle.setText(solrSimple.getName());
                        uploadRecyclerView.setVisibility(View.VISIBLE);
                        int cnt = Integer.parseInt(solrSimple.getCnt());
                        ImageCommonAdapter imageDemandAdapter;
                        if (uploadAdapterMap.get(solrSimple.getCode()) != null) {
                            imageDemandAdapter = uploadAdapterMap.get(solrSimple.getCode());
                        } else {
                            //截图
                            imageDemandAdapter = new ImageCommonAdapter(cnt, screenshotWidth, screenshotHeight, false);
                            //反序添加，实现正序显示
                            for (int j = solrSimple.getImages().size() - 1; j >= 0; j--) {
                                // One entry per non-empty image URL, matching what the click
                                // handler downloads.
                                if (!TextUtils.isEmpty(solrSimple.getImages().get(j))) {
                                    imageDemandAdapter.addData(0, solrSimple.getImages().get(j));
                                }
                            }
                            uploadAdapterMap.put(solrSimple.getCode(), imageDemandAdapter);
                        }
                        uploadRecyclerView.setLayoutManager(new GridLayoutManager(this, lineHaveNum));
                        uploadRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 5, 0, false));
                        uploadRecyclerView.setAdapter(imageDemandAdapter);
                    }
                    break;
            }
            mBinding.downDraftConfigLayout.addView(downItemView);
        }
    }

    @Override
    public void getContributeConfigSuccess(SolrAdvert solrAdvert) {

    }

    @Override
    public void uploadSuccess(String code, String filePath) {

    }

    @Override
    public synchronized void downLoadSuccess(String urlPath) {
        // An empty path is not counted, but the completion checks below still run.
        if (!TextUtils.isEmpty(urlPath)) {
            if (null == downList) {
                downList = new ArrayList();
            }
            downList.add(urlPath);
        }
        // The targets come from the adapter sizes, not from the download calls: with 3 images and
        // 2 videos, downVideo runs when the third path arrives and goToast runs when the fifth
        // does; when neither key is present, nothing here closes the dialog.
        if (uploadAdapterMap.get("draftImages") != null && uploadAdapterMap.get("draftVideos") != null) {
            if (downList.size() == uploadAdapterMap.get("draftImages").getData().size()) {
                downVideo();
            } else if (downList.size() == uploadAdapterMap.get("draftImages").getData().size() + uploadAdapterMap.get("draftVideos").getData().size()) {
                goToast();
            }
        } else if (uploadAdapterMap.get("draftImages") != null) {
            if (downList.size() == uploadAdapterMap.get("draftImages").getData().size()) {
                goToast();
            }
        } else if (uploadAdapterMap.get("draftVideos") != null) {
            if (downList.size() == uploadAdapterMap.get("draftVideos").getData().size()) {
                goToast();
            }
        }
    }

    private void downPic() {

    }

    private void downVideo() {
        // Switches the helper to mode 1 before queuing the videos, as the click handler's video
        // branch does.
        aliyunNetHelper.initOssClient(1);
        for (int i = 0; i < solrAdvert.getForm().size(); i++) {
            SolrSimple solrSimple = solrAdvert.getForm().get(i);
            if (null == solrSimple) {
                continue;
            }
            if ("9".equals(solrSimple.getType())) {
                for (int j = 0; j < solrSimple.getVideos().size(); j++) {
                    SolrSimple solrSimple1 = solrSimple.getVideos().get(j);
                    if (!TextUtils.isEmpty(solrSimple1.getUrl())) {
                        aliyunNetHelper.downLoadFile(solrSimple1.getUrl());
                    }
                }
                // As in the click handler, only the first type 9 entry's videos are downloaded.
                break;
            }
        }
    }

    private void goToast() {
        // Posting through the handler lets goToast be called from any thread, since the dialog and
        // toast are touched only in handleMessage.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Created during activity construction with the no-argument constructor, so it is bound to
     * that thread's looper, the main one; code 1 closes the dialog and shows the completion toast,
     * and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    cancelProgressDialog();
                    Toast.makeText(DownloadDraftActivity.this, "下载完毕", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }

        }
    };

    private void initCopyWord(final TextView textView, final String copyValue) {
        // The copy label is appended to the text already shown, and the clickable span covers the
        // last four characters, so it lines up with the label only when copy_word is four
        // characters long; for example, a 3-character value gives length 7 and a span from 3 to 7.
        String textCpoyValue = textView.getText().toString().trim() + getString(R.string.copy_word);

        SpannableString spannableString = new SpannableString(textCpoyValue);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Copies copyValue rather than the shown text, which is why the topic row copies
                // its # form.
                Tools.copyText(DownloadDraftActivity.this, copyValue);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // A fully opaque ARGB colour with no underline, applied each time the span is
                // drawn.
                ds.setColor(0xfff54458);
                ds.setUnderlineText(false);
            }
        }, textCpoyValue.length() - 4, textCpoyValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press background that LinkMovementMethod would
        // otherwise draw.
        textView.setHighlightColor(ContextCompat.getColor(DownloadDraftActivity.this, R.color.transparent));
        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Reuses one dialog across presses and only updates its message; being cancelable, it can be
     * closed with the back key before the downloads finish.
     */
    public void buildProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
