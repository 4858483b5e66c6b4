/*
 * Shows a SolrAdvert's draft: its memo with a tap-to-copy link, and a three-column grid of its
 * images or thumbnails. The user can download every draft image or move on to an upload screen.
 * process reads the advert from the "solrActivity" extra, fills the adapter and creates the
 * helper, and the click handlers set up in initPageViewListener all read that advert and helper. A
 * download round resets the helper's temp list and starts one download per draft image.
 * downLoadSuccess then counts the finished downloads until the list holds as many entries as there
 * are images.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.DictBean;
import w.x.bean.SolrAdvert;
import w.x.hepler.UploadFileToAliyunNetHelper;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class DownLoadDraftActivity extends BaseActivity implements UploadFileToAliyunNetHelper.HandlerAliyunSuccess {
    protected RelativeLayout leftRel;
    protected TextView infoTv;
    protected RecyclerView recyclerView;
    /**
     * Created in process and shared by the download button and downLoadSuccess; its temp list is
     * the counter that decides when a download round is complete.
     */
    private UploadFileToAliyunNetHelper uploadFileToAliyunNetHelper;
    /**
     * Created in initPageView, because initPageViewListener attaches its click listener to it and
     * process later fills it with URLs.
     */
    private ImageAdapter adapter;
    /**
     * Read from the "solrActivity" extra. Its feedback value picks the grid content, the helper's
     * client mode, the overlay icons on each cell and which screen the buttons open.
     */
    private SolrAdvert solrAdvert;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected int initPageLayoutID() {
        return R.layout.download_draft;
    }

    @Override
    protected void initPageView() {
        infoTv = (TextView) findViewById(R.id.dd_info);
        recyclerView = (RecyclerView) findViewById(R.id.dd_pic_layout);
        // Three cells per row, scrolling vertically.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecorationCustom(this, 10, 0, false));
        adapter = new ImageAdapter(this);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 下载全部素材
         */
        findViewById(R.id.dd_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list for each tap, so downloads finished in an earlier round don't count
                // toward this one.
                uploadFileToAliyunNetHelper.setTempList(new ArrayList<>());
                for (int i = 0; i < solrAdvert.getUserDraftImages().size(); i++) {
                    uploadFileToAliyunNetHelper.downLoadFile(solrAdvert.getUserDraftImages().get(i));
                }
                // This dialog stays up until downLoadSuccess sees that every image is accounted
                // for.
                showLoadingDialogNoHide(getString(R.string.zhengzaixiazaiqingshaohou));
                // With no images, no download callback would ever arrive, so the completion check
                // is run directly. An empty list then equals zero images, which closes the dialog
                // and copies the memo.
                if (solrAdvert.getUserDraftImages().size() == 0) {
                    downLoadSuccess(null);
                }
            }
        });
        findViewById(R.id.dd_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Feedback "1" opens the image upload screen and "2" the video upload screen. Any
                // other value does nothing.
                switch (solrAdvert.getFeedback()) {
                    case "1":
                        intent.setClass(DownLoadDraftActivity.this, UploadImageActivity.class);
                        break;
                    case "2":
                        intent.setClass(DownLoadDraftActivity.this, UploadVideoActivity.class);
                        break;
                    default:
                        return;
                }
                // The advert is passed on under the same key it arrived with, so the upload screen
                // sees the same draft.
                intent.putExtra("solrActivity", solrAdvert);
                startActivity(intent);
                finish();
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a thumbnail does nothing unless feedback is "1".
                if (!"1".equals(solrAdvert.getFeedback())) {
                    return;
                }
                Intent intent = new Intent();
                // Every grid URL is wrapped in a DictBean, so the pager receives the whole list
                // and can open at the tapped cell.
                ArrayList<DictBean> list = new ArrayList<>();
                for (int i = 0; i < adapter.getItemArrayLists().size(); i++) {
                    DictBean dictBean = new DictBean();
                    dictBean.value = adapter.getItemArrayLists().get(i);
                    list.add(dictBean);
                }
                if ("1".equals(solrAdvert.getFeedback())) {
                    intent.setClass(DownLoadDraftActivity.this, UploadImagePagerActivity.class);
                    intent.putExtra("isDisplay", false);
                } else if ("2".equals(solrAdvert.getFeedback())) {
                }
                // The "url" extra carries the tapped index, not a URL; for example, 2 for the
                // third cell.
                intent.putExtra("url", position);
                intent.putExtra("urls",list);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The helper is given this activity, which implements its success callbacks. The download
        // button depends on it existing, so process must have run before any tap.
        uploadFileToAliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        Intent intent = getIntent();
        if (intent != null) {
            solrAdvert = (SolrAdvert) intent.getSerializableExtra("solrActivity");
        }
        // Without an advert, the grid gets no adapter and the memo keeps the layout's text.
        if (solrAdvert != null) {
            if ("2".equals(solrAdvert.getFeedback())) {
                // Feedback "2" fills the grid with thumbnail images and the others with the draft
                // images themselves. The download button always fetches getUserDraftImages,
                // whichever list is shown.
                adapter.add(solrAdvert.getUserDraftThumbImages());
            } else {
                adapter.add(solrAdvert.getUserDraftImages());
            }
            recyclerView.setAdapter(adapter);
            if ("2".equals(solrAdvert.getFeedback())) {
                // The client mode follows the same choice: 1 for feedback "2", 0 for everything
                // else.
                uploadFileToAliyunNetHelper.initOssClient(1);
            } else {
                uploadFileToAliyunNetHelper.initOssClient(0);
            }
            uploadFileToAliyunNetHelper.setTempList(new ArrayList<>());
            infoTv.setText(solrAdvert.getUserDraftMemo());
            // The memo is trimmed and the copy label string is appended. The clickable span then
            // covers the last four characters of this combined text, and a tap copies the
            // untrimmed memo from the advert, not the shown text.
            String content = infoTv.getText().toString().trim() + getString(R.string.fuzhiwenzi);
            SpannableString spannableString = new SpannableString(content);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Tools.copyText(DownLoadDraftActivity.this, solrAdvert.getUserDraftMemo());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link takes the confirm-button color and drops the default underline.
                    ds.setColor(ContextCompat.getColor(DownLoadDraftActivity.this, R.color.button_confirm_color));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, content.length() - 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoTv.setText(spannableString);
            // LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
            infoTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void uploadSuccess(String url, String SourceUrl) {
    }

    @Override
    public synchronized void downLoadSuccess(String url) {
        if (!TextUtils.isEmpty(url)) {
            uploadFileToAliyunNetHelper.getTempList().add(url);
        }
        // Completion means one entry per draft image; for example, with three images the third
        // non-empty callback makes the size 3. The dialog is then dismissed, the memo is copied
        // and a toast is shown.
        if (uploadFileToAliyunNetHelper.getTempList().size() == solrAdvert.getUserDraftImages().size()) {
            dismissLoadingDialog();
            Tools.copyText(this, solrAdvert.getUserDraftMemo(), "");
            ToastUtil.getInstance(this).show(getString(R.string.xiazaiwancheng));
            LogPrinter.debugError("全部下载完成");
        }
    }

    /**
     * Grid adapter over image URLs. Each cell inflates the product share item layout and shows the
     * video overlay when feedback is "2".
     */
    public class ImageAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.product_share_item, parent, false);
            ViewHolder1 vh = new ViewHolder1(view);
            vh.item = (ImageView) view.findViewById(R.id.psi_image);
            vh.startIcon = (ImageView) view.findViewById(R.id.psi_start_icon);
            vh.vedioTime = (TextView) view.findViewById(R.id.aii_select_time);
            vh.timeBg = (ImageView) view.findViewById(R.id.psi_image_bg);
            vh.frameLine = (RelativeLayout) view.findViewById(R.id.pdi_frame_line);
            // The frame line's background is cleared, so the cells draw no frame.
            vh.frameLine.setBackground(null);
            return vh;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only reused for the same
            // position, never across cells.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String image = mItemLists.get(position);
            if (image != null) {
                // Feedback "1" hides the play icon, the duration text and its background; "2"
                // shows them. Any other value leaves them as inflated.
                String feedback = solrAdvert.getFeedback();
                switch (feedback) {
                    case "1":
                        ViewHolder1 viewHolder2 = (ViewHolder1) holder;
                        viewHolder2.timeBg.setVisibility(View.GONE);
                        viewHolder2.startIcon.setVisibility(View.GONE);
                        viewHolder2.vedioTime.setVisibility(View.GONE);
                        break;
                    case "2":
                        ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                        viewHolder1.timeBg.setVisibility(View.VISIBLE);
                        viewHolder1.startIcon.setVisibility(View.VISIBLE);
                        viewHolder1.vedioTime.setVisibility(View.VISIBLE);
                        break;
                }
                imageLoader.displayImage(image, ((ViewHolder1) holder).item,
                        BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                        BaseImageAdapter.getAnimateFirstListener());
            }
            ((ViewHolder1) holder).position = position;
        }

        /**
         * Keeps the index from the last bind. Clicks on the inner pdi_layout view, not the whole
         * cell, reach the adapter's listener with that index.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public View view;
            int position;
            ImageView item;
            ImageView startIcon;
            RelativeLayout frameLine;
            TextView vedioTime;
            ImageView timeBg;

            public ViewHolder1(View view) {
                super(view);
                this.view = view.findViewById(R.id.pdi_layout);
                this.view.setOnClickListener(this);
                this.view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    // Clicks do nothing until a listener is set; the activity sets one in
                    // initPageViewListener.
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
    }
}
