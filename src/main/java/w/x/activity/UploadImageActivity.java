/*
 * Lets the user pick up to three pictures for an advert task, and a link for some platform codes,
 * then uploads the pictures through UploadFileToAliyunNetHelper and passes their online URLs to
 * CompleteActivityActivity. process reads the SolrAdvert from the intent and shapes the page by
 * the first platform's code. Each add button stores its slot in selectType before opening the
 * picker, and onActivityResult files the chosen picture under that slot. The submit button starts
 * one upload per picked file. uploadSuccess is called back once per finished file, fills in URLs,
 * and moves on once the first two, or three, entries have one.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.views.dialogs.ImageExhibitionDialog;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.bean.CustomUploadFileBean;
import w.x.bean.SolrAdvert;
import w.x.hepler.UploadFileToAliyunNetHelper;
import w.x.tools.ImageCut;
import w.x.tools.Tools;

public class UploadImageActivity extends BaseActivity implements UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private EditText editText;
    private LinearLayout picLayout, linkLayout;
    private TextView uploadResult,  exampleImage1 , exampleImage2;


    private ImageExhibitionDialog imageExhibitionDialog;
    private ImageView ex1, ex2, add1, add2, add3;
    /**
     * Created in process with this activity as the HandlerAliyunSuccess listener, so finished
     * uploads arrive in uploadSuccess.
     */
    private UploadFileToAliyunNetHelper uploadFileToAliyunNetHelper;

    /**
     * Entries are kept in pick order, not slot order. Picking the same slot again replaces the
     * earlier entry for that slot.
     */
    private List<CustomUploadFileBean> filesTemp;

    /**
     * Indexed by selectType, from 1 to 3, so index 0 is never set. It holds each slot's current
     * entry so that a re-pick can remove the old entry from filesTemp.
     */
    private CustomUploadFileBean[] slotFiles = new CustomUploadFileBean[4];

    private ImageCut imgCur;

    private TextView imageTip1, imageTip2;

    /**
     * Read from the "solrActivity" extra in process. Its first platform code decides the layout
     * and the link check, and its advert code is passed to the next screen.
     */
    private SolrAdvert solrAdvert;

    private ScrollView infoLayout;

    /**
     * The slot chosen by the last add button, from 1 to 3. onActivityResult reads it to decide
     * which preview and slot the picked picture belongs to.
     */
    private int selectType;



    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.shangchuanjieguo));
        editText = findViewById(R.id.uir_link);
        picLayout = findViewById(R.id.uir_pic_layout);
        linkLayout = findViewById(R.id.uir_link_layout);


        uploadResult = findViewById(R.id.uar_result);

        exampleImage1 = findViewById(R.id.uar_image_example_tip1);
        exampleImage2 = findViewById(R.id.uar_image_example_tip2);

        add1 = findViewById(R.id.uar_image_add1);
        add2 = findViewById(R.id.uar_image_add2);
        add3 = findViewById(R.id.uar_image_add3);

        infoLayout = findViewById(R.id.uar_info_layout);


        ex1 = findViewById(R.id.uir_ex_1);
        ex2 = findViewById(R.id.uir_ex_2);

        imageTip1 = findViewById(R.id.uir_image_tip1);
        imageTip2 = findViewById(R.id.uir_image_tip2);



    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadImageActivity.this.finish();
            }
        });

        exampleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageExhibitionDialog = new ImageExhibitionDialog(UploadImageActivity.this, R.style.login_out_dialog, 1, "");
                imageExhibitionDialog.showWindow();
            }
        });

        exampleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageExhibitionDialog = new ImageExhibitionDialog(UploadImageActivity.this, R.style.login_out_dialog, 2, "");
                imageExhibitionDialog.showWindow();
            }
        });

        add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                imgCur.getPicFromPicked(UploadImageActivity.this);
            }
        });

        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                imgCur.getPicFromPicked(UploadImageActivity.this);
            }
        });

        add3.setOnClickListener(v -> {selectType = 3;imgCur.getPicFromPicked(UploadImageActivity.this);});



        uploadResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = editText.getText().toString().trim();

                // Only codes A2 and A3 show the link field, so only they require a link, each with
                // its own toast, and submission stops before any upload starts.
                if (("A2".equals(solrAdvert.getPlatforms().get(0).getCode()) || "A3".equals(solrAdvert.getPlatforms().get(0).getCode()))) {
                    if (TextUtils.isEmpty(link)) {
                        if ("A2".equals(solrAdvert.getPlatforms().get(0).getCode())) {
                            ToastUtil.getInstance(UploadImageActivity.this).show(getString(R.string.qingfuzhiweiboduiydetougaodelianjie));
                        } else if ("A3".equals(solrAdvert.getPlatforms().get(0).getCode())) {
                            ToastUtil.getInstance(UploadImageActivity.this).show(getString(R.string.qingfuzhixiaohongshuduiyingtougaodelianjie));
                        }
                        return;
                    }
                }

                // At least two pictures must be picked, in any slots, so uploads start with either
                // two or three entries.
                if (filesTemp.size() < 2) {
                    ToastUtil.getInstance(UploadImageActivity.this).show(getString(R.string.qinganfanlishanghcuantupian));
                    return;
                }
                showLoadingDialogNoHide(UploadImageActivity.this.getString(R.string.uploading_wait));

                // Each file starts its own upload and nothing here waits for it. Results come back
                // through uploadSuccess in whatever order they finish, and the loading dialog
                // stays up until uploadSuccess has every needed URL.
                for (int i = 0; i < filesTemp.size(); i++) {
                    uploadFileToAliyunNetHelper.startUpload(filesTemp.get(i).getFile().getPath());
                }
            }
        });

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.upload_image_result;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        uploadFileToAliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        uploadFileToAliyunNetHelper.initOssClient(0);
        filesTemp = new ArrayList<>();
        imgCur = new ImageCut();

        Intent intent = getIntent();
        // With no intent, solrAdvert stays null and the layout keeps its inflated state.
        if (intent == null) return;

        solrAdvert = (SolrAdvert) intent.getSerializableExtra("solrActivity");
        // Only the first platform is used. A1 shows the picture area with two examples and no
        // link, A2 and A3 show pictures, a link and one example, and A4 hides both the picture and
        // link areas. Any other code leaves the layout as inflated.
        switch (solrAdvert.getPlatforms().get(0).getCode()) {
            case "A1":
                picLayout.setVisibility(View.VISIBLE);
                linkLayout.setVisibility(View.GONE);
                ex1.setVisibility(View.VISIBLE);
                ex2.setVisibility(View.VISIBLE);
                ex1.setImageResource(R.drawable.wxex_2);
                ex2.setImageResource(R.drawable.wxex_1);
                imageTip1.setText(getString(R.string.weixinhudongtushism));
                imageTip2.setText(getString(R.string.fabuhoudedianzanikehutiwen));
                break;
            case "A2":
                editText.setHint(getString(R.string.fuzhiweiboduiyingtougaodelianjie));

                picLayout.setVisibility(View.VISIBLE);
                linkLayout.setVisibility(View.VISIBLE);
                ex1.setVisibility(View.VISIBLE);
                ex2.setVisibility(View.GONE);
                ex1.setImageResource(R.drawable.wx179_03);
                imageTip1.setText(getString(R.string.ruhefuzhiweibotougaolianjie));
                imageTip2.setText(getString(R.string.dianjiyouxiaifangxuanzefuzi));
            break;
            case "A3":
                editText.setHint(getString(R.string.fuzhixiaohongshuduiyingtougaodelianjie));
                picLayout.setVisibility(View.VISIBLE);
                linkLayout.setVisibility(View.VISIBLE);
                ex1.setVisibility(View.VISIBLE);
                ex2.setVisibility(View.GONE);
                ex1.setImageResource(R.drawable.wx140_03);
                imageTip1.setText(getString(R.string.ruhefuzhixiaohongshutougaolianjie));
                imageTip2.setText(getString(R.string.dianjibijiyoushangjiaofenxianganniu));
                break;
            case "A4":
                picLayout.setVisibility(View.GONE);
                linkLayout.setVisibility(View.GONE);
                ex1.setVisibility(View.VISIBLE);
                ex2.setVisibility(View.GONE);
                ex1.setImageResource(R.drawable.wx140_04);
                imageTip1.setText(getString(R.string.ruhefuzhidouyingtougaolianjie));
                imageTip2.setText(getString(R.string.youxiafang));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        switch (requestCode) {
            case ImageCut.REQUEST_PICKED:
                // A cancelled pick returns no data and changes nothing.
                if (data == null) return;
                LogPrinter.debugError("data.getData().toString() = " + data.getData().toString());
                // The content URI is turned into a local file because uploads work from file
                // paths. A path that does not exist is rejected with a toast, and the slot keeps
                // its earlier picture.
                File file = new File(Tools.uri2File(data.getData(), UploadImageActivity.this));
                if (!file.exists()) {
                    ToastUtil.getInstance(this).show(getString(R.string.wenjaincuowu));
                    return;
                }

                // The preview is loaded from the URI into the add button that was tapped.
                switch (selectType) {
                    case 1:
                        imageLoader.displayImage(data.getData().toString(), add1,
                                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        break;
                    case 2:
                        imageLoader.displayImage(data.getData().toString(), add2,
                                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        break;
                    case 3:
                        imageLoader.displayImage(data.getData().toString(), add3,
                                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

                        break;
                }

                CustomUploadFileBean customUploadFileBean = new CustomUploadFileBean();
                customUploadFileBean.setFile(file);
                customUploadFileBean.setIndex(selectType);
                // Removing the slot's previous entry first keeps at most one entry per slot; on a
                // first pick the slot is null and nothing is removed. The new entry goes to the
                // end, so picking slots 3, then 1, then 3 again leaves the order slot 1, slot 3.
                filesTemp.remove(slotFiles[selectType]);
                slotFiles[selectType] = customUploadFileBean;
                filesTemp.add(customUploadFileBean);
                break;
        }
    }


    /**
     * oss上传成功之后回调获取在线地址，对其进行一些处理
     */
    @Override
    public synchronized void uploadSuccess(String url, String file) {
        // The uploads call back on their own threads, one at a time here. Once a callback has
        // opened the next screen this one is finishing, and later callbacks open nothing.
        if (isFinishing()) {
            return;
        }
        // Entries are matched by local path, the first one still without a URL, so a picture
        // picked for two slots fills both. An empty URL leaves the entry without one, so the
        // check below returns early and the loading dialog stays up.
        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < filesTemp.size(); i++) {
                CustomUploadFileBean temp = filesTemp.get(i);
                if (file.equals(temp.getFile().getPath()) && TextUtils.isEmpty(temp.getUrl())) {
                    temp.setUrl(url);
                    break;
                }
            }
        }

        for (int i = 0; i < filesTemp.size(); i++) {
            LogPrinter.debugError("filesTemp[" + i + "].getUrl() == " + filesTemp.get(i).getUrl());
        }

        // With three entries all three need a URL, otherwise the first two do. Submit only starts
        // uploads with at least two entries, so index 1 exists here.
        if (filesTemp.size() > 2) {
            if (TextUtils.isEmpty(filesTemp.get(0).getUrl()) || TextUtils.isEmpty(filesTemp.get(1).getUrl())
                    || TextUtils.isEmpty(filesTemp.get(2).getUrl())) {

                LogPrinter.debugError("其中有空其中有空其中有空其中有空其中有空其中有空其中有空2222");
                return;
            }
        } else {
            if (TextUtils.isEmpty(filesTemp.get(0).getUrl()) || TextUtils.isEmpty(filesTemp.get(1).getUrl())) {

                LogPrinter.debugError("其中有空其中有空其中有空其中有空其中有空其中有空其中有空1111");
                return;
            }
        }

        LogPrinter.debugError("图片 全部上传完成");

        LogPrinter.debugError("mLoadingDialog == " + (mLoadingDialog == null));

        // Reached only once every needed entry has a URL.
        dismissLoadingDialog();

        Intent intent = new Intent();
        intent.setClass(UploadImageActivity.this, CompleteActivityActivity.class);
        // Extras follow the pick order of filesTemp, so image1 is the first picture picked, which
        // is not necessarily slot 1.
        intent.putExtra("image1", filesTemp.get(0).getUrl());
        intent.putExtra("image2", filesTemp.get(1).getUrl());
        if (filesTemp.size() > 2) {
            intent.putExtra("image3", filesTemp.get(2).getUrl());
        }
        // The link is sent as typed, and it may be empty for codes that do not require one.
        intent.putExtra("link", editText.getText().toString().trim());
        intent.putExtra("advertCode", solrAdvert.getAdvertCode());
        startActivity(intent);
        finish();
        ToastUtil.getInstance(this).show(getString(R.string.tupianshangchuanchenggong));
    }

    /**
     * Required by the listener interface; this screen takes no action on downloads.
     */
    @Override
    public void downLoadSuccess(String path) {
    }
}
