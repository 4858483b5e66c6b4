/*
 * Shows and edits the user's profile across three ViewPager pages (basic, social, purchasing) and
 * uploads new head images. process() loads the account detail from the server. Its callback stores
 * xBizParamAccount, asks the basic and social fragments to load, then jumps to the page given by
 * the "requestIndex" intent extra. Page changes update requestIndex, the tab underline and the
 * save button, and saving posts the active page's data. Head images go through pick or capture, a
 * crop screen that returns on request code 24, and a multipart upload whose URL fills userPic or
 * userHead.
 */
package w.x.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.bean.XAccountSNS;
import w.x.bean.XBizParamAccount;
import w.x.dialog.PublicDialog;
import w.x.fragment.PersonalBaseInfoFragment;
import w.x.fragment.PersonalNewSocialInfoFragment;
import w.x.fragment.PersonalPurchasingAgentsInfoFragment;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.permissions.PermissionsChecker;
import w.x.popupWindow.SelectPicFromPopupWindow;
import w.x.request.BaseRequest;
import w.x.request.MultipartRequest;
import w.x.tools.ImageCut;
import w.x.tools.Tools;
import w.x.widget.RoundHeadImageView;

public class PersonalDetailsActivity extends BaseActivity {
    private SelectPicFromPopupWindow menuWindow; // 自定义的头像编辑弹出框
    private ViewPager viewPager;
    private ArrayList<Fragment> pageViews;
    private GuidePageAdapter viewAdapter;
    /**
     * Created in process(), and used by the head image menu and by onActivityResult to locate the
     * captured photo.
     */
    private ImageCut imgCur;
    private RelativeLayout baseInfoLayout, socialInfoLayout, purchasingAgentsLayout;
    private View baseInfoLine, socialInfoLine, purchasingAgentsLine;
    private TextView enter;
    private RoundHeadImageView pic;
    private PublicDialog exitDialog;

    private PersonalBaseInfoFragment personalBaseInfoFragment;
    private PersonalNewSocialInfoFragment personalSocialInfoFragment;
    private PersonalPurchasingAgentsInfoFragment personalPurchasingAgentsInfoFragment;

    /**
     * Set by the detail request callback and null until that response arrives; init() reads it, so
     * it must be loaded first.
     */
    public XBizParamAccount xBizParamAccount;

    private RelativeLayout pd_tabs_layout, pd_sd_tabs_layout;
    /**
     * One tab strip, moved between pd_tabs_layout (inline) and pd_sd_tabs_layout (pinned) by the
     * scroll listener; a View can only have one parent, hence remove before add.
     */
    private View tabsView;
    private LinearLayout pd_info_layout_all;
    private NestedScrollView scrollView;
    /**
     * userPic comes from the uncropped upload and userHead from the cropped one; init() seeds both
     * from the loaded account.
     */
    public String userHead, userPic;

    /**
     * Page to show once the detail request succeeds; 0 when the intent has no "requestIndex"
     * extra.
     */
    private int startIndex = 0;

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.gerenziliao));
        enter = findViewById(R.id.pd_enter);
        pic = findViewById(R.id.pd_pic);
        viewPager = findViewById(R.id.personal_vp);
        pd_tabs_layout = findViewById(R.id.pd_tabs_layout);
        pd_sd_tabs_layout = findViewById(R.id.pd_sd_tabs_layout);
        scrollView = findViewById(R.id.pd_scrollView);
        pd_info_layout_all = findViewById(R.id.pd_info_layout_all);
        // Inflated without a parent so it can be attached to either tab container later.
        tabsView = LayoutInflater.from(this).inflate(R.layout.pd_tabs_xml, null, false);
        baseInfoLayout = (RelativeLayout) tabsView.findViewById(R.id.pd_baseinfo_layout);
        baseInfoLine = tabsView.findViewById(R.id.pd_baseinfo_line);
        socialInfoLayout = (RelativeLayout) tabsView.findViewById(R.id.pd_sociainfo_layout);
        socialInfoLine = tabsView.findViewById(R.id.pd_sociainfo_line);
        purchasingAgentsLayout = (RelativeLayout) tabsView.findViewById(R.id.pd_purchasing_agents_layout);
        purchasingAgentsLine = tabsView.findViewById(R.id.pd_purchasing_agents_line);
        pd_tabs_layout.addView(tabsView);
        // The three fragments are built once and kept in pageViews in this order, which fixes page
        // positions 0, 1 and 2.
        personalBaseInfoFragment = new PersonalBaseInfoFragment();
        personalSocialInfoFragment = new PersonalNewSocialInfoFragment();
        personalPurchasingAgentsInfoFragment = new PersonalPurchasingAgentsInfoFragment();
        pageViews = new ArrayList<>();
        pageViews.add(personalBaseInfoFragment);
        pageViews.add(personalSocialInfoFragment);
        pageViews.add(personalPurchasingAgentsInfoFragment);
        // Overlay view whose click listener swallows taps; see the field at the end of the class.
        editBg = findViewById(R.id.pd_is_ed_view);
    }


    @Override
    protected void initPageViewListener() {

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: with the info block 400 px tall, scrolling to 401 pins the tabs and
                // scrolling back to 399 returns them inline; at exactly 400 neither branch runs,
                // so they stay put. The getParent checks make each move happen once per crossing
                // and avoid adding a view that still has a parent, which Android rejects with an
                // exception.
                if (scrollY > pd_info_layout_all.getHeight() && tabsView.getParent() == pd_tabs_layout) {
                    pd_tabs_layout.removeView(tabsView);
                    pd_sd_tabs_layout.addView(tabsView);
                } else if (scrollY < pd_info_layout_all.getHeight() && tabsView.getParent() == pd_sd_tabs_layout) {
                    pd_sd_tabs_layout.removeView(tabsView);
                    pd_tabs_layout.addView(tabsView);
                }
            }
        });
        baseInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab positions match pageViews order; the page change listener then calls
                // getAll() to update the tabs.
                viewPager.setCurrentItem(0);
            }
        });
        socialInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        purchasingAgentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An earlier confirmation dialog is closed first so repeated taps do not stack
                // dialogs; only the new dialog's button finishes the activity.
                if (exitDialog != null) {
                    exitDialog.cancel();
                    exitDialog.dismiss();
                }
                exitDialog = new PublicDialog(PersonalDetailsActivity.this, R.style.dialog,
                        getString(R.string.zlwwc), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        finish();
                    }
                });
                exitDialog.showWindow();
            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
                        Manifest.permission.READ_EXTERNAL_STORAGE,};

                PermissionsChecker checker = PermissionsChecker.getInstance(PersonalDetailsActivity.this);
                // If any of the four permissions is missing, the permission screen opens and the
                // picker is not shown; the user has to tap the avatar again afterwards.
                if (checker.lacksPermissions(permissions)) {
                    PermissionsChecker.getInstance(PersonalDetailsActivity.this).startPermissionsActivity(permissions);
                    return;
                }
                menuWindow = new SelectPicFromPopupWindow(PersonalDetailsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the chosen source opens; the result comes back
                        // through onActivityResult with ImageCut's request codes.
                        menuWindow.dismiss();
                        switch (v.getId()) {
                            case R.id.lp_phone:
                                imgCur.getPicFromPicked(PersonalDetailsActivity.this);
                                break;
                            case R.id.lp_photo:
                                imgCur.getPicFromCapture(PersonalDetailsActivity.this);
                                break;
                        }

                    }
                });
                menuWindow.showAtLocation(pic, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSave();
            }
        });
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        editBg.setOnClickListener(new View.OnClickListener() {  //防止在编辑的时候点击
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            startIndex = intent.getIntExtra("requestIndex", 0);
        }
        // The adapter is attached here, after initPageView has filled pageViews.
        viewAdapter = new GuidePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewAdapter);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
        imgCur = new ImageCut();
        // Starts the detail load; page setup that depends on the account happens in its callback.
        request();
    }

    /**
     * Serves the prebuilt fragments from pageViews by position, so 0 is basic, 1 social and 2
     * purchasing, matching the baseInfo, socilInfo and purchasingAgents constants.
     */
    public class GuidePageAdapter extends FragmentPagerAdapter {

        public GuidePageAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return pageViews.get(position);

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }
    }

    /**
     * Page treated as active; starts at 0. getAll() reads it to skip repeat work, and
     * requestSave() reads it to choose which fragment's data to send.
     */
    private int requestIndex = 0;

    /****
     * 页卡切换监听
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int positions) {
            // getAll() already sets requestIndex for the three known pages; the assignment after
            // it also covers any other position.
            getAll(positions);
            requestIndex = positions;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Moves the underline to the selected tab, sets the save button's visibility, and makes the
     * social or purchasing fragment reload each time its page becomes active. It returns early
     * when the page equals requestIndex, so because requestIndex starts at 0, a first selection of
     * page 0 changes nothing.
     */
    private void getAll(int index) {
        switch (index) {
            case baseInfo:  //基本资料

                if (requestIndex == 0) {
                    return;
                }
                requestIndex = 0;
                enter.setVisibility(View.VISIBLE);
                baseInfoLine.setVisibility(View.VISIBLE);
                socialInfoLine.setVisibility(View.GONE);
                purchasingAgentsLine.setVisibility(View.GONE);
                break;
            case socilInfo: //社交信息
                if (requestIndex == 1) {
                    return;
                }
                requestIndex = 1;
                // The save button is hidden on the social page, so requestSave() only runs from
                // the basic or purchasing page.
                enter.setVisibility(View.GONE);
                baseInfoLine.setVisibility(View.GONE);
                socialInfoLine.setVisibility(View.VISIBLE);
                purchasingAgentsLine.setVisibility(View.GONE);
                personalSocialInfoFragment.request();
                break;
            case purchasingAgents:  //采购信息
                if (requestIndex == 2) {
                    return;
                }
                requestIndex = 2;
                enter.setVisibility(View.VISIBLE);
                baseInfoLine.setVisibility(View.GONE);
                socialInfoLine.setVisibility(View.GONE);
                purchasingAgentsLine.setVisibility(View.VISIBLE);
                personalPurchasingAgentsInfoFragment.request();
                break;
        }
    }


    // 开始获取我的资料信息
    public void request() {

        // An empty parameter map; NetHeaderHelper builds the userInfoDetail request from it.
        HashMap<String, Object> param = new HashMap<String, Object>();

        NetHeaderHelper xApiParam = NetHeaderHelper.getInstance();
        HashMap<String, String> url = xApiParam.getParam(param, DefaultVariable.userInfoDetail);

        BaseRequest request = new BaseRequest(this
                , url, XBizParamAccount.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String errorMsg) {
                // Cast matches the XBizParamAccount class given to BaseRequest for parsing; it is
                // stored before the fragment loads and the page jump, so anything they trigger
                // sees the loaded account.
                xBizParamAccount = (XBizParamAccount) obj;
                personalBaseInfoFragment.request();// 我的基本资料信息
                personalSocialInfoFragment.request();// 社交信息
                // setCurrentItem only fires onPageSelected when the page changes, so a startIndex
                // of 0 leaves getAll() uncalled.
                viewPager.setCurrentItem(startIndex);
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Seeds the upload URLs from the loaded account and shows its head image with rounded corners;
     * xBizParamAccount must already be set.
     */
    public void init() {
        userHead = xBizParamAccount.getUserHead();
        userPic = xBizParamAccount.getUserPic();
        imageLoader.displayImage(xBizParamAccount.getUserHead(), pic.getM_userPhoto(),
                BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 100), BaseImageAdapter.getAnimateFirstListener());
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.personal_details;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogPrinter.debugError("requestCode == " + requestCode);
        LogPrinter.debugError("resultCode == " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: builds the photo file from the storage root plus the name ImageCut
            // recorded, opens the crop screen with code 24, and meanwhile uploads the uncropped
            // file quietly as type 1, which sets userPic.
            case ImageCut.REQUEST_CAPTURE:// 相机
                String path = imgCur.getCameraPhotoUrl(this);
                // No recorded name or a missing file means nothing was captured, so the crop and
                // the upload are skipped.
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                File file = new File(SDCardHelper.getInstance().getSDPath(), path);

                if (!file.exists()) {
                    return;
                }
                Intent intent = new Intent(this, ClipImageActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                startActivityForResult(intent, 24);
                uploadHeadRequest(file, false, 1);
                break;
            case ImageCut.REQUEST_PICKED:// 相册
                // Gallery result: resolves the content URI to a file path (Tools.getPath on 4.4
                // and above, Tools.uri2File below), then does the same crop plus quiet upload as
                // the camera branch.
                if (data == null) {
                    return;
                }
                LogPrinter.debugError("data.getData().toString() = " + data.getData().toString());
                String picPath = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //判断版本大于4.4
                    picPath = Tools.getPath(this, data.getData());
                } else {
                    picPath = Tools.uri2File(data.getData(), this);
                }
                Intent ints = new Intent(this, ClipImageActivity.class);
                ints.putExtra("path", picPath);
                startActivityForResult(ints, 24);
                uploadHeadRequest(new File(picPath), false, 1);

                break;
            // Crop result: the cropped file name comes back as "file_name" and is uploaded with
            // the loading dialog as type 2, which sets userHead and redraws the avatar.
            case 24:// 裁剪
                if (data == null) {
                    return;
                }
                String filePath = data.getStringExtra("file_name");
                uploadHeadRequest(new File(filePath), true, 2);
                break;
            // Result from a screen started with code 79; only result code 99 with an "sns_account"
            // XAccountSNS updates the social page in place.
            case 79:
                LogPrinter.debugError("社交信息--------");
                LogPrinter.debugError("data --------" + data);
                if (resultCode == 99 && null != data) {
                    XAccountSNS newBean = (XAccountSNS) data.getSerializableExtra("sns_account");
                    // 社交信息更新
                    personalSocialInfoFragment.updateData(newBean);
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back shows the same exit confirmation as the title's left button. Returning true for
        // every key consumes the event, so the default back handling cannot close the screen
        // without the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog != null) {
                exitDialog.cancel();
                exitDialog.dismiss();
            }
            exitDialog = new PublicDialog(PersonalDetailsActivity.this, R.style.dialog,
                    getString(R.string.zlwwc), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.showWindow();
        }

        //拦截事件传递,从而屏蔽back键。
        return true;
    }

    /**
     * Page positions used by getAll() and requestSave(); they follow the order of pageViews.
     */
    public static final int baseInfo = 0, socilInfo = 1, purchasingAgents = 2;


    /**
     * 用户头像上传
     *
     * @param file        图片文件
     * @param selectType  1等于原图、2等于裁剪后的头像
     * @param isShowLoad  是否显示加载框
     */
    private void uploadHeadRequest(final File file, final boolean isShowLoad, final int selectType) {
        if (null == file) {
            return;
        }
        // Only the cropped upload passes true; the uncropped upload runs with no dialog and no
        // success toast.
        if (isShowLoad) {
            showLoadingDialogNoHide(getString(R.string.uploading_wait));
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("worldx", "123");
        // The base address comes from the "worldx.server" system property with a built-in
        // fallback; the file is sent as the multipart part named "attach" along with the fixed
        // header above.
        MultipartRequest request = new MultipartRequest(System.getProperty("worldx.server", "http://test.example/") + "admin/saveFile/ossUser", new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is shown in an alert, and userPic and userHead keep their
                // previous values.
                dismissLoadingDialog();
                showSimpleAlertDialog(VolleyErrorHelper.getMessage(error, PersonalDetailsActivity.this));
                LogPrinter.debugError("onErrorResponse-->" + error.getMessage());
                LogPrinter.debugError("selectType-->" + selectType);
                LogPrinter.debugError("file-->" + file.getAbsolutePath());
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // dismissLoadingDialog runs even when no dialog was shown, so both upload types
                // share this path.
                dismissLoadingDialog();
                if (isShowLoad)
                    ToastUtil.getInstance(PersonalDetailsActivity.this).show(getString(R.string.tupianshangchuanchenggong));
                LogPrinter.debugError("onResponse = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when "url" is absent, which the isEmpty
                    // check treats as no result; a body that is not JSON goes to the catch and
                    // changes nothing.
                    String url = jsonObject.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        // Type 1 records the original image URL; type 2 records the cropped head
                        // URL and shows it at once.
                        switch (selectType) {
                            case 1:
                                userPic = url;
                                break;
                            case 2:
                                userHead = url;
                                imageLoader.displayImage(url, pic.getM_userPhoto(),
                                        BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 100), BaseImageAdapter.getAnimateFirstListener());
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "attach", file, headers);
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    // 个人信息修改
    public void requestSave() {
        Tools.HideKeyBoard(this);
        final XBizParamAccount xBizParamAccount2;
        // The basic page saves the basic fragment's data; any other active page saves the
        // purchasing fragment's data.
        if (requestIndex == baseInfo) {// 个人信息
            xBizParamAccount2 = personalBaseInfoFragment.getBaseInfo();
        } else {
            xBizParamAccount2 = personalPurchasingAgentsInfoFragment.getSocilInfo();
        }
        // A null result from the fragment ends the save without sending a request.
        if (xBizParamAccount2 == null)
            return;

        BaseRequest request = new BaseRequest(PersonalDetailsActivity.this
                , NetHeaderHelper.getInstance().getParam(xBizParamAccount2, DefaultVariable.userInfoSave
        ), XBizParamAccount.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String errorMsg) {
                //上传成功
                ToastUtil.getInstance(PersonalDetailsActivity.this).show(errorMsg, getString(R.string.caozuochenggong));
                // On success the profile is marked as filled in with "1", the red URL is taken
                // from the data that was sent rather than from the response, and the screen
                // closes.
                UserInfo.setInputData(PersonalDetailsActivity.this, "1");
                UserInfo.setRedUrl(PersonalDetailsActivity.this, xBizParamAccount2.getRedUrl());
                finish();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Clickable placeholder covering content during editing; its empty click listener is set in
     * initPageViewListener.
     */
    private View editBg;//占位view防止编辑的时候点击可以操作下面的内容

}
