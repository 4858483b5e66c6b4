/*
 * Builds a share-material panel as a RelativeLayout whose layout, adapter and bottom confirm bar
 * are chosen by the type passed to the constructor: three-column grids of product images or
 * videos, a list of share texts, or a two-column grid of activity entries. request() turns a list
 * of SolrUrl items into BaseSelectBean rows once, and requestData() then shows either those rows
 * or the empty view. In the image and video grids the user ticks rows; the confirm button counts
 * the ticked rows, shows a loading dialog and asks UploadFileToAliyunNetHelper to download each
 * one. The helper reports back through downLoadSuccess, which closes the dialog and shows a toast
 * once the number of collected paths equals the count taken at click time.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.activity.ImagePagerActivity;
import w.x.activity.PlayVedioActivity;
import w.x.activity.WebActivity;
import w.x.bean.BaseSelectBean;
import w.x.bean.SolrUrl;
import w.x.hepler.UploadFileToAliyunNetHelper;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.Tools;
import w.x.widget.AutoSplitTextView;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 * Implements the helper's callback interface so the helper created in the constructor can report
 * finished downloads back to this view.
 */
public class ShareProductFragment extends RelativeLayout implements UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private BaseActivity mCon;
    private int type;                               //0 :产品图片，1 ：产品视频  标签，2：分享文案，3：活动
    private WrapRecyclerView wrapRecyclerView;
    private BaseRecyclerAdapter adapter;

    private View empty;
    private TextView emptyTip;
    private RelativeLayout confirmLayout;
    private TextView confirm;
    /**
     * Set by the first request() call; later calls return at once, so rows are built at most once
     * per instance.
     */
    private boolean isReq;

    /**
     * Rows built by request() and read by requestData(), so request() has to run before
     * requestData() or the size check meets a null list.
     */
    private List<BaseSelectBean> imageList;
    /**
     * Holds a GridLayoutManager for types 0, 1 and 3 and a plain LinearLayoutManager for type 2;
     * the declared type is their common superclass.
     */
    private LinearLayoutManager gridLayoutManager;

    private UploadFileToAliyunNetHelper uploadFileToAliyunNetHelper;
    /**
     * Local paths of finished downloads for the current confirm click; a new list is made on each
     * click.
     */
    private List<String> downListUrl;
    /**
     * Number of ticked rows when confirm was pressed; downLoadSuccess compares the size of
     * downListUrl against it to decide the batch is done.
     */
    private int needDownCount;

    public ShareProductFragment(Context context, int type) {
        super(context);
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.share_product_fragment, this);
        // The context must be a BaseActivity or this cast throws ClassCastException; its loading
        // dialog, image loader and startActivity are used throughout.
        mCon = (BaseActivity) context;

        uploadFileToAliyunNetHelper = new UploadFileToAliyunNetHelper(mCon, this);

        empty = findViewById(R.id.spf_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(mCon.getString(R.string.zanwufenxaingsucai));
        wrapRecyclerView = (WrapRecyclerView) findViewById(R.id.spf_listView);
        wrapRecyclerView = (WrapRecyclerView) findViewById(R.id.spf_listView);
        confirm = (TextView) findViewById(R.id.spf_share_num);
        confirmLayout = (RelativeLayout) this.findViewById(R.id.spf_buttom_layout);

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) wrapRecyclerView.getLayoutParams();
        // Each type picks its adapter, column count and spacing; only types 0 and 1 show the
        // confirm bar, matching the two cases the confirm handler downloads.
        switch (this.type) {
            case 0:
                adapter = new ShareProductImage(mCon);//3列
                gridLayoutManager = new GridLayoutManager(mCon, 3);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                // View.post queues the call on the UI thread, so the OSS client is set up after
                // the constructor returns; the argument is the same type code, 0 here.
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadFileToAliyunNetHelper.initOssClient(0);
                    }
                });
                confirmLayout.setVisibility(View.VISIBLE);
                // Converts 5dp to pixels, used both as the RecyclerView's left padding and as the
                // spacing handed to the item decoration.
                int itemSpacing = Tools.dip2px(mCon, 5f);
                //设置 item 左边的间距
                wrapRecyclerView.setPadding(itemSpacing, 0, 0, 0);//recycler的布局的左边进行了偏移
                //实例化间隔自定义对象
                DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(itemSpacing, 0);
                //给 recyclerview 设置间隔对象
                wrapRecyclerView.addItemDecoration(itemDecoration);
                break;
            case 1:
                adapter = new ShareProductImage(mCon);//3列
                gridLayoutManager = new GridLayoutManager(mCon, 3);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadFileToAliyunNetHelper.initOssClient(1);
                    }
                });

                confirmLayout.setVisibility(View.VISIBLE);
                // Reuses itemSpacing and itemDecoration declared in case 0, since all cases of one
                // switch share a single scope.
                itemSpacing = Tools.dip2px(mCon, 5f);
                //设置 item 左边的间距
                wrapRecyclerView.setPadding(itemSpacing, 0, 0, 0);//recycler的布局的左边进行了偏移
                //实例化间隔自定义对象
                itemDecoration = new DividerGridItemDecoration(itemSpacing, 0);
                //给 recyclerview 设置间隔对象
                wrapRecyclerView.addItemDecoration(itemDecoration);
                break;

            case 2:
                adapter = new ShareTextAdapter(mCon);//列表
                gridLayoutManager = new LinearLayoutManager(mCon);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                confirmLayout.setVisibility(View.GONE);

                // The text list uses the decoration constructor that takes a colour rather than a
                // spacing.
                wrapRecyclerView.addItemDecoration(new DividerGridItemDecoration(ContextCompat.getColor(mCon,R.color.line_color)));
                break;

            case 3:
                adapter = new ShareProductImage(mCon);//2列
                gridLayoutManager = new GridLayoutManager(mCon, 2);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                confirmLayout.setVisibility(View.GONE);

                // A smaller 2dp spacing for the two-column activity grid.
                itemSpacing = Tools.dip2px(mCon, 2f);
                //设置 item 左边的间距
                wrapRecyclerView.setPadding(itemSpacing, 0, 0, 0);//recycler的布局的左边进行了偏移
                //实例化间隔自定义对象
                itemDecoration = new DividerGridItemDecoration(itemSpacing, 0);
                //给 recyclerview 设置间隔对象
                wrapRecyclerView.addItemDecoration(itemDecoration);
                break;
        }

        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setLayoutManager(gridLayoutManager);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // First pass stops at the first ticked row; with no ticked row a toast is shown
                // and nothing is downloaded.
                boolean isSelect = false;
                for (int x = 0; x < adapter.getItemCount(); x++) {
                    BaseSelectBean bean = (BaseSelectBean) adapter.getItemLists().get(x);
                    if (bean != null && bean.isChecked()) {
                        isSelect = true;
                        break;
                    }
                }

                if (!isSelect) {
                    ToastUtil.getInstance(mCon).show(mCon.getString(R.string.zhishaoxuanzheyigefenx));
                    return;
                }


                // New list and zero count for this batch before any download starts.
                downListUrl = new ArrayList<>();
                needDownCount = 0;
                // Counts ticked rows; this total must equal the number of downloads started below,
                // since downLoadSuccess finishes only when the path count reaches it.
                for (int x = 0; x < adapter.getItemLists().size(); x++) {
                    BaseSelectBean bean = (BaseSelectBean) adapter.getItemLists().get(x);
                    if (bean.isChecked()) {
                        needDownCount++;
                    }
                }

                mCon.showLoadingDialog(mCon.getString(R.string.zhengzaixiazaiqingshaohou));
                // Starts one download per ticked row: images use url (the image address), videos
                // use link (the video address), as filled in by request().
                for (int x = 0; x < adapter.getItemLists().size(); x++) {
                    BaseSelectBean bean = (BaseSelectBean) adapter.getItemLists().get(x);
                    if (bean.isChecked()) {
                        switch (type) {
                            case 0:
                                uploadFileToAliyunNetHelper.downLoadFile(bean.getUrl());
                                break;
                            case 1:
                                uploadFileToAliyunNetHelper.downLoadFile(bean.getLink());
                                break;
                        }
                    }
                }

            }
        });


        // Row taps forwarded by ViewHolder1 land here and open a viewer chosen by type; type 2
        // opens nothing.
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(View view, int position) {
                BaseSelectBean bean = (BaseSelectBean) adapter.getItemLists().get(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent();
                switch (type) {
                    case 0:
                        intent.setClass(mCon, ImagePagerActivity.class);
                        intent.putExtra("url", bean.getUrl());
                        mCon.startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mCon, PlayVedioActivity.class);
                        intent.putExtra("url", bean.getLink());
                        mCon.startActivity(intent);
                        break;

                    case 3:
                        intent.setClass(mCon, WebActivity.class);
                        intent.putExtra("web_url", bean.getLink());
                        mCon.startActivity(intent);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

        });

    }


    /**
     * Maps each SolrUrl to one BaseSelectBean by type: url holds the image for types 0, 1 and 3
     * and the memo text for type 2, while link holds the target address for types 1 and 3. For
     * example, a type-2 list of three items gives three rows whose url is each item's memo.
     */
    public void request(List list) {
        if (isReq) return;

        isReq = true;

        imageList = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            BaseSelectBean bean = new BaseSelectBean();
            // Every element must be a SolrUrl, otherwise this cast throws.
            SolrUrl url = (SolrUrl) list.get(x);
            switch (type) {
                case 0:
                    bean.setUrl(url.getImageUrl());
                    break;
                case 1:
                    bean.setUrl(url.getImageUrl());
                    bean.setLink(url.getUrl());
                    break;
                case 2:
                    bean.setUrl(url.getMemo());
                    break;
                case 3:
                    bean.setUrl(url.getImageUrl());
                    bean.setLink(url.getUrl());
                    break;
            }
            imageList.add(bean);
        }

        requestData();

    }

    public void requestData() {
        // An empty list hides the RecyclerView and shows the empty view with the tip set in the
        // constructor.
        if (imageList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            wrapRecyclerView.setVisibility(View.GONE);
            return;
        }

        empty.setVisibility(View.GONE);
        wrapRecyclerView.setVisibility(View.VISIBLE);

        // The rows are handed to the adapter and then a full refresh is requested.
        adapter.add(imageList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 图片/视频 列表
     */
    public class ShareProductImage extends BaseRecyclerAdapter<BaseSelectBean, ShareProductImage.ViewHolder1> {
        private BaseActivity activity;
        /**
         * Maps each adapter position (boxed Integer) to the holder last bound there, so a payload
         * bind can renumber the badges of every bound row, not only the changed one.
         */
        private Map holderMap;

        public ShareProductImage(Context context) {
            super(context);
            activity = (BaseActivity) context;
            holderMap = new HashMap();
        }

        @Override
        public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.product_share_item, parent, false);
            ViewHolder1 holder = new ViewHolder1(view);
            holder.frameLine = (RelativeLayout) view.findViewById(R.id.pdi_frame_line);
            holder.image = (ImageView) view.findViewById(R.id.psi_image);
            holder.startIcon = (ImageView) view.findViewById(R.id.psi_start_icon);
            holder.vedioTime = (TextView) view.findViewById(R.id.aii_select_time);
            holder.timeBg = (ImageView) view.findViewById(R.id.psi_image_bg);

            holder.selectLayout = (RelativeLayout) view.findViewById(R.id.psi_selected_layout);
            holder.selectImg = (ImageView) view.findViewById(R.id.aii_select_state);
            holder.selectNum = (TextView) view.findViewById(R.id.psi_selected_num);
            holder.link = (LinearLayout) view.findViewById(R.id.psi_link);
            holder.exImage = (ImageView) view.findViewById(R.id.psi_image_l);

            // Types 0 to 2 show the tick overlay; type 3 hides it and shows the link bar instead,
            // with a different placeholder image.
            switch (type) {
                case 0:
                case 1:
                case 2:
                    holder.selectLayout.setVisibility(View.VISIBLE);
                    holder.link.setVisibility(View.GONE);
                    holder.exImage.setImageResource(R.drawable.default_product_image);
                    break;
                case 3:
                    holder.selectLayout.setVisibility(View.GONE);
                    holder.link.setVisibility(View.VISIBLE);
                    holder.exImage.setImageResource(R.drawable.image_1589511507825);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder1 holder, int position, List<Object> payloads) {
            // Called with payload "1" after a tick toggles; an empty payload falls back to the
            // full bind below.
            LogPrinter.debugError("payloads =================== " + payloads);
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                // Numbers the ticked rows in list order through holderMap. For example, with rows
                // 0, 2 and 3 ticked, the badges read 1, 2 and 3 and row 1 has no badge and a
                // transparent overlay.
                int pos = 0;
                for (int x = 0; x < mItemLists.size(); x++) {
                    BaseSelectBean bean = mItemLists.get(x);
                    if (bean != null) {
                        ShareProductFragment.ShareProductImage.ViewHolder1 holder1 = (ShareProductFragment.ShareProductImage.ViewHolder1) holderMap.get(x);
                        if (holder1 != null) {
                            if (bean.isChecked()) {
                                pos++;
                                // 0x4C000000 is black at about 30% alpha, dimming a ticked tile.
                                holder1.selectLayout.setBackgroundColor(0x4C000000);
                                holder1.selectNum.setText(pos + "");
                                holder1.selectNum.setVisibility(View.VISIBLE);
                            } else {
                                holder1.selectNum.setVisibility(View.GONE);
                                holder1.selectLayout.setBackgroundColor(0x00000000);
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onBindViewHolder(ViewHolder1 holder, int position) {
            BaseSelectBean bean = mItemLists.get(position);
            // Records the holder for this position so the payload bind can reach it later.
            holderMap.put(position, holder);
            if (bean != null) {

                switch (type) {
                    case 0:
                        holder.vedioTime.setVisibility(View.GONE);
                        holder.startIcon.setVisibility(View.GONE);
                        holder.timeBg.setVisibility(View.GONE);
                        // Types 0 and 2 clear the frame background; type 3 keeps it.
                        holder.frameLine.setBackground(null);
                        mCon.imageLoader.displayImage(bean.getUrl(), holder.image,
                                BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image),
                                BaseImageAdapter.getAnimateFirstListener());
                        break;
                    case 1:
                        // Video tiles show the play icon and time overlay over the thumbnail
                        // stored in url.
                        holder.vedioTime.setVisibility(View.VISIBLE);
                        holder.startIcon.setVisibility(View.VISIBLE);
                        holder.timeBg.setVisibility(View.VISIBLE);
                        LogPrinter.debugError("product.getUrl() == " + bean.getUrl());
                        mCon.imageLoader.displayImage(bean.getUrl(), holder.image,
                                BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image),
                                BaseImageAdapter.getAnimateFirstListener());
                        break;
                    case 2:
                    case 3:
                        holder.vedioTime.setVisibility(View.GONE);
                        holder.startIcon.setVisibility(View.GONE);
                        holder.timeBg.setVisibility(View.GONE);
                        if (type != 3) {
                            holder.frameLine.setBackground(null);
                        }
                        mCon.imageLoader.displayImage(bean.getUrl(), holder.image,
                                BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image),
                                BaseImageAdapter.getAnimateFirstListener());
                        break;
                }

                // The holder itself handles both clicks and tells them apart by view id in
                // onClick.
                holder.selectImg.setOnClickListener(holder);
                holder.link.setOnClickListener(holder);
            }

            // The holder keeps its position so its click handlers can find the bean without asking
            // the RecyclerView.
            holder.position = position;

        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses a
         * holder for a different position and holderMap entries keep matching their rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder implements OnClickListener, View.OnLongClickListener {
            int position;
            ImageView image;
            ImageView startIcon;
            TextView vedioTime;
            ImageView timeBg;
            ImageView selectImg;
            ImageView exImage;
            TextView selectNum;
            RelativeLayout frameLine;
            RelativeLayout selectLayout;
            LinearLayout link;
            private View view;

            /**
             * Only the pdi_layout view, when present, gets the row click and long-click handlers;
             * the tick and link views are wired in onBindViewHolder.
             */
            public ViewHolder1(View itemView) {
                super(itemView);
                view = itemView.findViewById(R.id.pdi_layout);
                if (view != null) {
                    view.setOnClickListener(this);
                    view.setOnLongClickListener(this);
                }
            }

            @Override
            public void onClick(View v) {
                // Reads the fragment's adapter by the stored position.
                BaseSelectBean bean = (BaseSelectBean) adapter.getItemLists().get(position);
                if (bean == null) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.aii_select_state:
                        // Flips the tick and notifies with payload "1", which routes to the
                        // payload bind that renumbers all badges.
                        bean.setChecked(!bean.isChecked());

                        //item tag
                        adapter.notifyItemChanged(position, "1");
                        break;
                    case R.id.psi_link:
                        Intent intent = new Intent();
                        intent.setClass(mCon, WebActivity.class);
                        intent.putExtra("web_url", bean.getLink());
                        mCon.startActivity(intent);
                        break;
                }

                // Only a click on the row's pdi_layout view is forwarded to the fragment's row
                // listener.
                if (this.view == v) {
                    if (onRecyclerViewListener != null) {
                        onRecyclerViewListener.onItemClick(v, position);
                    }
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


    /**
     * 文案 列表
     */
    public class ShareTextAdapter extends BaseRecyclerAdapter<BaseSelectBean, ShareTextAdapter.ViewHolderText> {
        private BaseActivity activity;

        public ShareTextAdapter(Context context) {
            super(context);
            activity = (BaseActivity) context;
        }

        @Override
        public ViewHolderText onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each text row is a single AutoSplitTextView with 10dp margins on every side; there
            // is no XML layout.
            AutoSplitTextView autoSplitTextView = new AutoSplitTextView(activity);
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relParams.setMargins(Tools.dip2px(activity, 10.0f),
                    Tools.dip2px(activity, 10.0f),
                    Tools.dip2px(activity, 10.0f),
                    Tools.dip2px(activity, 10.0f)
            );

            autoSplitTextView.setTextColor(0xFF333333);
            autoSplitTextView.setLayoutParams(relParams);
            return new ViewHolderText(autoSplitTextView);
        }

        @Override
        public void onBindViewHolder(ViewHolderText holder, int position) {
            BaseSelectBean product = mItemLists.get(position);
            if (product != null) {
                AutoSplitTextView splitTextView = (AutoSplitTextView) holder.itemView;
                splitTextView.setText(product.getUrl());

                // Appends the string resource to the trimmed memo text so the copy action sits at
                // the end of the row.
                String keyWord = splitTextView.getText().toString().trim() + mCon.getString(R.string.fuzhiwenzi);
                SpannableString spannableString = new SpannableString(keyWord);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Tools.copyText(mCon, product.getUrl());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xFFE62E2E);
                        ds.setUnderlineText(false);
                    }
                };
                // Makes only the last four characters clickable. For example, with a 10-character
                // memo and a 4-character suffix the length is 14 and the span covers 10 to 14;
                // tapping it copies the untrimmed memo from url.
                spannableString.setSpan(clickableSpan, keyWord.length() - 4, keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                splitTextView.setText(spannableString);
                // LinkMovementMethod is what makes the TextView pass taps to the ClickableSpan.
                splitTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            holder.position = position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolderText extends RecyclerView.ViewHolder implements OnClickListener {
            int position;

            public ViewHolderText(View itemView) {
                super(itemView);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.psi_selected_layout:
                        BaseSelectBean bean = (BaseSelectBean) adapter.getItemLists().get(position);
                        if (bean == null) {
                            return;
                        }
                        //item tag
                        bean.setChecked(!bean.isChecked());
                        adapter.notifyItemChanged(position, "1");
                        break;
                }
            }

        }
    }

    @Override
    public void uploadSuccess(String link, String localPath) {

    }

    /**
     * Called once per finished download; only non-empty paths are added to downListUrl.
     */
    @Override
    public void downLoadSuccess(String localPath) {
        if (!TextUtils.isEmpty(localPath)) {
            downListUrl.add(localPath);
        }

        LogPrinter.debugError("downLoadSuccess");
        // When the collected paths equal the ticked count, the dialog closes and a saved-to-album
        // toast appears.
        if (downListUrl.size() == needDownCount) {
            mCon.dismissLoadingDialog();
            LogPrinter.debugError("图片 全部下载完成");
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.tupianyibaocunzhixiangce));
        }

    }
}
