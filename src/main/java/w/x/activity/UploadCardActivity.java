/*
 * Lets the user attach front and back ID card images to a delivery record, upload them and save
 * the resulting URLs against that delivery. process reads the delivery from the intent and
 * previews any card URLs it already holds. Tapping either image checks permissions, then opens a
 * popup that records the side in curIndex and starts a gallery pick or camera capture through
 * ImageCut. onActivityResult stores the returned file for that side and previews it. Save uploads
 * new files one at a time, front before back, then savePic posts both URLs and returns the updated
 * delivery to the caller.
 */
package w.x.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.error.VolleyErrorHelper;
import custom.library.tools.LogPrinter;
import custom.library.tools.SDCardHelper;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.bean.SolrDelivery;
import w.x.bean.XBizParamAccount;
import w.x.hepler.NetHeaderHelper;
import w.x.permissions.PermissionsChecker;
import w.x.popupWindow.SelectPicFromPopupWindow;
import w.x.request.BaseRequest;
import w.x.request.MultipartRequest;
import w.x.tools.ImageCut;
import w.x.tools.Tools;

public class UploadCardActivity extends BaseActivity {

    /**
     * Taken from the intent extra in process; its card URLs are overwritten by each successful
     * upload and the whole object is handed back in the result intent.
     */
    private SolrDelivery delivery;
    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.shangchuanshenfz));
        // These two image views are both the click targets that open the picker and the places
        // where the chosen image is previewed.
        positive = (ImageView) findViewById(R.id.uc_positive);
        negative = (ImageView) findViewById(R.id.uc_negative);
        save = (TextView) findViewById(R.id.uc_save);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same four permissions guard both sides; if any is missing, only the
                // permissions activity is started and no popup appears, so the user has to tap the
                // image again afterwards.
                String[] permisions = {Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionsChecker.getInstance(UploadCardActivity.this).lacksPermissions(permisions)) {
                    PermissionsChecker.getInstance(UploadCardActivity.this).startPermissionsActivity(permisions);
                } else {

                    menuWindow = new SelectPicFromPopupWindow(UploadCardActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The side is recorded before the picker is launched, because
                            // onActivityResult uses curIndex alone to decide which file field and
                            // preview receive the returned image.
                            curIndex = POSITIVE_INDEX;
                            menuWindow.dismiss();
                            // Only lp_phone (getPicFromPicked) and lp_photo (getPicFromCapture)
                            // start a pick; any other view in the popup only dismisses it, though
                            // curIndex has already been set.
                            switch (v.getId()) {
                                case R.id.lp_phone:
                                    imgCur.getPicFromPicked(UploadCardActivity.this);
                                    break;
                                case R.id.lp_photo:
                                    imgCur.getPicFromCapture(UploadCardActivity.this);
                                    break;
                            }
                        }
                    });
                    menuWindow.showAtLocation(positive, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] permisions = {Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionsChecker.getInstance(UploadCardActivity.this).lacksPermissions(permisions)) {
                    PermissionsChecker.getInstance(UploadCardActivity.this).startPermissionsActivity(permisions);
                } else {

                    menuWindow = new SelectPicFromPopupWindow(UploadCardActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirrors the front handler but tags the pick with NEGATIVE_INDEX, so
                            // the result fills negativeFile and the negative preview.
                            curIndex = NEGATIVE_INDEX;
                            menuWindow.dismiss();
                            switch (v.getId()) {
                                case R.id.lp_phone:
                                    imgCur.getPicFromPicked(UploadCardActivity.this);
                                    break;
                                case R.id.lp_photo:
                                    imgCur.getPicFromCapture(UploadCardActivity.this);
                                    break;
                            }
                        }
                    });
                    menuWindow.showAtLocation(negative, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each side needs either a URL already stored on the delivery or a newly picked
                // file; for example, an existing cardUrl1 with no new front file passes this
                // check.
                if (TextUtils.isEmpty(delivery.getCardUrl1()) &&
                        positiveFile == null) {
                    ToastUtil.getInstance(UploadCardActivity.this).show(getString(R.string.qinganyaoqiushangchuanshenfz));
                    return;
                }

                if (TextUtils.isEmpty(delivery.getCardUrl2()) &&
                        negativeFile == null) {
                    ToastUtil.getInstance(UploadCardActivity.this).show(getString(R.string.qinganyaoqiushangchuanshenfz));
                    return;
                }

                // With two new files only the front is sent here, and the back upload is chained
                // from the front's success response. With none, the activity finishes without any
                // request and without setting a result. With exactly one, that file is uploaded
                // and the other side relies on its stored URL.
                if (positiveFile != null && negativeFile != null) {
                    // 正面，反面， 都需要上传
                    showLoadingDialogNoHide(getString(R.string.uploading_wait));
                    uploadHeadRequest(positiveFile, POSITIVE_INDEX);
                } else if (positiveFile == null && negativeFile == null){

                    // 没有需要上传图片
                    finish();
                } else {

                    // 上传 正面 或者 反面
                    showLoadingDialogNoHide(getString(R.string.uploading_wait));
                    if (positiveFile != null) {
                        uploadHeadRequest(positiveFile, POSITIVE_INDEX);
                    } else if (negativeFile != null) {
                        uploadHeadRequest(negativeFile, NEGATIVE_INDEX);
                    }
                }
            }
        });
    }

    /**
     * Created in process and used by both popup handlers and by the camera branch of
     * onActivityResult.
     */
    private ImageCut imgCur;
    private ImageView positive, negative;
    private TextView save;
    // 图片用于上传
    private File positiveFile, negativeFile;
    /**
     * Stays 0 until a popup option is tapped, then holds 1 or 2; the value persists, so the next
     * result goes to the last chosen side.
     */
    private int curIndex;
    /**
     * These values are also appended to the upload tag, producing "upload_card1" for the front and
     * "upload_card2" for the back.
     */
    private final int POSITIVE_INDEX = 1;
    private final int NEGATIVE_INDEX = 2;

    @Override
    protected void process(Bundle arg0) {
        // Created before the intent check, so the picker helper exists even when process returns
        // early.
        imgCur = new ImageCut();

        Intent intent = getIntent();
        if(intent == null) {
            return;
        }

        delivery = (SolrDelivery) intent.getSerializableExtra("delivery");

        // Stored URLs are shown with a separate placeholder drawable for each side; an empty URL
        // leaves the view as laid out.
        if (!TextUtils.isEmpty(delivery.getCardUrl1())) {
            imageLoader.displayImage(delivery.getCardUrl1(), positive,
                    BaseImageAdapter.getDisplayImageOptions(R.drawable.wx146_03),
                    BaseImageAdapter.getAnimateFirstListener());
        }
        if (!TextUtils.isEmpty(delivery.getCardUrl2())) {
            imageLoader.displayImage(delivery.getCardUrl2(), negative,
                    BaseImageAdapter.getDisplayImageOptions(R.drawable.wx146_06),
                    BaseImageAdapter.getAnimateFirstListener());
        }
    }

    /**
     * Sends one file as the multipart part "attach", together with the tag parameter. The base URL
     * comes from the system property worldx.server, falling back to the test host. A successful
     * response either chains the next upload or calls savePic.
     */
    private void uploadHeadRequest(File file, final int type) {

        // A null file sends nothing and dismisses nothing, so any loading dialog already shown
        // stays up.
        if (file == null) {
            return ;
        }

        HashMap<String, String> p = new HashMap<String, String>();
        // For example, type 2 gives worldx=upload_card2.
        p.put("worldx", "upload_card" + type);
        MultipartRequest mr = new MultipartRequest(System.getProperty("worldx.server", "https://test.appserver.example/") + "admin/saveFile/ossUser",
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        showSimpleAlertDialog(VolleyErrorHelper.getMessage(error, UploadCardActivity.this));
                    }
                }, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed on every response, including the front one that goes on
                // to start the back upload.
                dismissLoadingDialog();
                LogPrinter.debugError("onResponse = " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String urlPath = obj.optString("url");
                    // Only a non-empty "url" moves the flow on. Otherwise the user is shown an
                    // error message.
                    if (!TextUtils.isEmpty(urlPath)) {

                        // Uploads never run in parallel: the front response starts the back upload
                        // if a back file is pending, and otherwise goes straight to savePic. The
                        // back response always ends in savePic.
                        if (type == POSITIVE_INDEX) {
                            delivery.setCardUrl1(urlPath);
                            // 需要上传反面
                            if (negativeFile != null) {
                                uploadHeadRequest(negativeFile, NEGATIVE_INDEX);
                            } else {
                                savePic();
                            }

                        } else if (type == NEGATIVE_INDEX) {
                            delivery.setCardUrl2(urlPath);
                            savePic();
                        }
                    } else {
                        // A response without a usable "url" is reported with the same message as
                        // unparseable JSON, and the delivery is left unchanged.
                        showSimpleAlertDialog(VolleyErrorHelper.getMessage(new ParseError(), UploadCardActivity.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSimpleAlertDialog(VolleyErrorHelper.getMessage(new ParseError(), UploadCardActivity.this));
                }
            }
        }, "attach", file, p);

        VolleyController.getInstance(UploadCardActivity.this).addToRequestQueue(mr);
    }

    /**
     * Posts both card URLs, the delivery id and the card user name to the userDeliveryCardSave
     * action, wrapped by NetHeaderHelper. On success it shows a toast, returns the delivery and
     * closes the activity.
     */
    private void savePic() {

        // Returns silently if either URL is still empty, so the server only ever receives a
        // complete front-and-back pair.
        if (TextUtils.isEmpty(delivery.getCardUrl1()) ||
                TextUtils.isEmpty(delivery.getCardUrl2())) {
            return ;
        }

        HashMap<String, Object> p = new HashMap<>();
        p.put("delivery_id", delivery.getId());
        p.put("delivery_card_url1", delivery.getCardUrl1());
        p.put("delivery_card_url2", delivery.getCardUrl2());
        p.put("delivery_card_name", delivery.getCardUserName());

        BaseRequest request = new BaseRequest(UploadCardActivity.this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.userDeliveryCardSave), XBizParamAccount.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String msg) {
                dismissLoadingDialog();

                ToastUtil.getInstance(UploadCardActivity.this).show(msg, getString(R.string.caozuochenggong));
                Intent intent = new Intent();
                intent.putExtra("delivery", delivery);
                // The caller gets the updated delivery under the extra "delivery" with result code
                // 57.
                UploadCardActivity.this.setResult(57, intent);

                finish();
            }
        });

        VolleyController.getInstance(UploadCardActivity.this).addToRequestQueue(request);
    }

    /**
     * Held in a field so the popup's own click listener can dismiss it; each tap replaces it with
     * a new popup.
     */
    private SelectPicFromPopupWindow menuWindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogPrinter.debugError("requestCode == " + requestCode);
        LogPrinter.debugError("resultCode == " + resultCode);

        // Cases are selected by requestCode alone: 23 is handled through the camera photo path,
        // and 26 through the returned data Uri.
        switch (requestCode) {
            // 拍照
            case 23: {

                // ImageCut supplies a path relative to the SD card root, which is resolved against
                // SDCardHelper's path. An empty path or a missing file leaves both the side's file
                // and its preview unchanged.
                String uri = imgCur.getCameraPhotoUrl(UploadCardActivity.this);
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                File file = new File(SDCardHelper.getInstance().getSDPath(), uri);
                if (!file.exists()) {
                    return;
                }
                // If curIndex is still 0, the captured file is found but assigned to neither side.
                if (curIndex == POSITIVE_INDEX) {
                    positiveFile = file;
                    imageLoader.displayImage("file://" + positiveFile.getAbsolutePath(), positive,
                            BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                            BaseImageAdapter.getAnimateFirstListener());
                } else if (curIndex == NEGATIVE_INDEX) {
                    negativeFile = file;
                    imageLoader.displayImage("file://" + negativeFile.getAbsolutePath(), negative,
                            BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                            BaseImageAdapter.getAnimateFirstListener());
                }
                break;
            }
            // 相册
            case 26: {

                if (data == null) {
                    return;
                }

                // The content Uri is resolved to a file path, using Tools.getPath on KitKat and
                // newer and Tools.uri2File on older versions.
                LogPrinter.debugError("data.getData().toString() = " + data.getData().toString());
                String path = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    path = Tools.getPath(UploadCardActivity.this, data.getData());
                } else {
                    path = Tools.uri2File(data.getData(), UploadCardActivity.this);
                }

                if (TextUtils.isEmpty(path)) {
                    return;
                }

                // Unlike the camera branch, the file is not checked for existence here. A new pick
                // replaces any earlier file for the same side.
                File file = new File(path);
                if (curIndex == POSITIVE_INDEX) {
                    positiveFile = file;
                    imageLoader.displayImage("file://" + positiveFile.getAbsolutePath(), positive,
                            BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                            BaseImageAdapter.getAnimateFirstListener());
                } else if (curIndex == NEGATIVE_INDEX) {
                    negativeFile = file;
                    imageLoader.displayImage("file://" + negativeFile.getAbsolutePath(), negative,
                            BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                            BaseImageAdapter.getAnimateFirstListener());
                }
                break;
            }
        }
    }


    @Override
    protected int initPageLayoutID() {
        // Supplies the layout that defines the title, the two card images and the save button
        // looked up in initPageView.
        return R.layout.upload_card;
    }
}
