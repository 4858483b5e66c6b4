/*
 * Settings screen: shows the app version and the cache size, and wires rows for a version check,
 * clearing the cache, an about page, logging out and going back. Views are looked up in
 * initPageView and used by the listeners and by process, so both of those need initPageView to
 * have run first. The version check and the logout each queue a BaseRequest on the
 * VolleyController queue and act in its success callback. Both confirmation dialogs are kept in
 * the one exitDialog field, which their own click handlers read to dismiss themselves.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.base.tools.Tools;
import com.qiyukf.unicorn.api.Unicorn;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.bean.AppCfg;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DataCleanManager;
import w.x.widget.VersionUpdate;

public class SettingActivity extends BaseActivity {
    private TextView version;
    private TextView aboutWorldX;
    private TextView exit;
    private TextView cacheCon;
    /**
     * Holds whichever confirmation dialog was built last, cache or logout; the dialog's inner
     * click handler dismisses it through this field, so the field must be assigned before
     * showWindow is called.
     */
    private PublicDialog exitDialog;
    private RelativeLayout currentLayout;
    private RelativeLayout cacheLayout;

    @Override
    protected void initPageView() {

        version = (TextView) findViewById(R.id.setting_version);
        aboutWorldX = (TextView) findViewById(R.id.setting_about_worldx);
        exit = (TextView) findViewById(R.id.setting_exit);
        cacheCon = (TextView) findViewById(R.id.setting_cache_size);
        cacheLayout = (RelativeLayout) findViewById(R.id.setting_cache_size_layout);
        currentLayout = (RelativeLayout) findViewById(R.id.setting_current_version_layout);
        TextView textView = (TextView) findViewById(R.id.titleTv);
        textView.setText(getString(R.string.shezhi));
    }

    @Override
    protected void initPageViewListener() {
        currentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map stays empty; only the versionUpdate endpoint constant goes with it into
                // NetHeaderHelper.getParam.
                HashMap<String, Object> params = new HashMap<String, Object>();
                BaseRequest request = new BaseRequest(SettingActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.versionUpdate), AppCfg.class, new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object object, String msg) {
                        AppCfg appCfg = (AppCfg) object;
                        // A null result does nothing; otherwise the download URL goes to the
                        // VersionUpdate constructor, and the latest version, update type and
                        // message go to checkIsUpdate.
                        if (appCfg != null) {
                            //检查app需不需要更新
                            VersionUpdate versionUpdate = new VersionUpdate(SettingActivity.this, appCfg.getUrl());
                            versionUpdate.checkIsUpdate(appCfg.getLatVersion(), appCfg.getUpdateType(), appCfg.getMsg());
                        }
                    }
                });
                VolleyController.getInstance(SettingActivity.this).addToRequestQueue(request);
            }
        });
        cacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog = new PublicDialog(SettingActivity.this, R.style.dialog, getString(R.string.shifouqingchuhuancun), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismisses before clearing, then re-reads the cache size so the label
                        // shows what is left after clearAllCache.
                        exitDialog.dismiss();
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        // If reading the size throws, the stack trace is printed and the success
                        // toast is skipped, though the cache has already been cleared by then.
                        try {
                            cacheCon.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                            ToastUtil.getInstance(SettingActivity.this).show(getString(R.string.qingchuchenggong));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                exitDialog.showWindow();
            }
        });
        //退出
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //关于我们
        aboutWorldX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(SettingActivity.this, AboutActivity.class);
                startActivity(it);
            }
        });
        //退出登录
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog = new PublicDialog(SettingActivity.this, R.style.dialog, getString(R.string.shifoutuichuzhanghao), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Local login data and the Unicorn session are cleared before the logout
                        // request is queued, so the user is signed out on this device even if the
                        // request's success callback never runs.
                        UserInfo.clearUserInfo(SettingActivity.this);
                        Unicorn.logout();
                        exitDialog.dismiss();
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        BaseRequest request = new BaseRequest(SettingActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.userAccountLogout), AppCfg.class, new BaseRequest.RequestSuccess() {
                            @Override
                            public void initData(Object object, String msg) {
                                // On success the cart badge is reset to zero and redrawn from the
                                // stored count, the server message and the success string go to
                                // the toast, and the home screen is opened before this screen
                                // finishes.
                                setShopCarNum(0);
                                drawShopCarNum(getShopCarNum());
                                ToastUtil.getInstance(SettingActivity.this).show(msg, getString(R.string.chenggongdengchu));
                                Intent it = new Intent();
                                it.setClass(SettingActivity.this, HomeActivity.class);
                                startActivity(it);
                                finish();
                            }
                        });
                        VolleyController.getInstance(SettingActivity.this).addToRequestQueue(request);
                    }
                });
                exitDialog.showWindow();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            // Both labels are filled in one try block, so if the cache size read throws, the
            // version label is left unset too.
            cacheCon.setText(DataCleanManager.getTotalCacheSize(this));
            version.setText(Tools.getSystemVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.setting;
    }
}
