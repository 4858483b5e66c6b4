/*
 * Base screen that subclasses fill in through four abstract hooks, which onCreate calls in a fixed
 * order: layout id, view setup, listeners, then process with the saved state, followed by the
 * bottom tab bar. Each created instance is registered with the custom ActivityManager and removed
 * again in onDestroy, and that registry drives the back key: tab screens go through backIndex, the
 * home class offers an exit, and other screens close normally. A static flag set in onStop when
 * the app leaves the foreground is read in onResume to reset the shared back-key counter kept in
 * InitApplication. The cart count lives in shared preferences and is redrawn into a badge view
 * supplied by the tab bar helper.
 */
package custom.library;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import custom.library.manager.ActivityManager;
import custom.library.tabbar.TabBar;
import custom.library.tabbar.TabBarHelperInterface;
import custom.library.tabbar.TabBarInterface;
import custom.library.tools.LogPrinter;
import custom.library.tools.Tools;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Read once in onCreate after all hooks have run, so a hook must set it for this class to be
     * recorded as ActivityManager.homeActivity.
     */
    private boolean isHomeActivity = false;
    /**
     * Filled from the default display in onCreate, so it stays null until then.
     */
    public DisplayMetrics mDisplayMetrics = null;
    /**
     * Read before setContentView, because window features must be requested before content is
     * added; when true, onCreate requests FEATURE_NO_TITLE.
     */
    private boolean isHaveTitle = true;
    private boolean isFullScreen = false;
    /**
     * 数据加载等待框 dialog
     */
    protected ProgressDialog mLoadingDialog = null;
    /**
     * Activity是否处于活动状态，在onCreate()中置为true。
     */
    public boolean mIsActive = false;
    //退出类型 0弹出确认框 1连按两次返回键退至桌面
    private static int exitType = 0;
    //界面底部图标帮助类
    protected TabBarHelperInterface barHelper = null;
    //界面底部导航栏
    protected TabBarInterface tabBar;

    /**
     * AlertDialog
     */
    protected AlertDialog mSimpleAlertDialog = null;
    //后台方法标识  true处于后台
    private static boolean isActive = true;
    //图片加载操作类
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Read only in onCreate, so it must be set before that point; changing it later does not touch
     * the window flag.
     */
    private boolean isLock; //控制当前页面屏幕是否保持常亮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //被带到前台的实例直接关闭
        Intent intent = getIntent();
        // An instance started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once and skips all
        // setup, so none of the hooks run and it is never added to ActivityManager.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        imageLoader.init(InitApplication.getCon(this));
        // 窗口是否显示title
        if (getIsHaveTitle()) {
             // Title and fullscreen flags are applied here, ahead of the layout, since
             // requestWindowFeature fails once content exists.
             requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (getIsFullScreen()) {
             // 全屏显示
             getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(isLock){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mIsActive = true;
        // 获取窗口信息
        mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // A zero layout id sets no content view here and leaves that to the subclass.
        if (initPageLayoutID() != 0)
            setContentView(initPageLayoutID());
        //初始化view
        initPageView();
        //初始化监听
        initPageViewListener();
        //初始化额外数据
        process(savedInstanceState);
        //初始化底部tabbar
        initTableBar();
        // Registration comes after the hooks, so the home check below sees the isHomeActivity
        // value they set.
        ActivityManager.getActivityManager().add(this);
        if (isHomeActivity) {
            ActivityManager.homeActivity = this.getClass();
        }

        /**
         * 推送
         */
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {//是否带有客服推送内容
            // Opens the Unicorn customer-service screen when the launch intent carries its
            // notification extra.
            Unicorn.openServiceActivity(BaseActivity.this,
                    "112266",  // 会话窗口的标题
                    new ConsultSource("11111111111111", "222222", "3333333"));// 来源页面描述
            // Swapping in an empty intent removes the extra, so later reads of getIntent() do not
            // open the service screen again.
            setIntent(new Intent());//此为设为空，否则销毁了还有这个intent会一直调用
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogPrinter.debugError("PersonalActivity-onNewIntent123000123000123000123000");
        if(intent == null) return; //不做处理

        // Same check as in onCreate, for an intent delivered to an instance that already exists;
        // only an empty intent replaces the current one.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")){
            LogPrinter.debugError("哥哥哥哥哥哥哥哥哥哥哥哥");
            Unicorn.openServiceActivity(this, "334455", new ConsultSource("4444444", "5555555", "666666666"));
            setIntent(new Intent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume so the tab highlight and cart badge reflect changes made on
        // other screens.
        if(tabBar != null){
            tabBar.onDrawBottomLightImage();
        }
        drawShopCarNum(getShopCarNum());
        // 从后台回到前台时将退出计数器归0，重新开始计算
        if (isActive) {
            isActive = false;
            InitApplication.BackKeyCount = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause resets the count kept through Tools and the launcher icon badge to 0.
        Tools.setCountNum(getApplicationContext(), 0);

        // 桌面图标数字
        ShortcutBadger.applyCount(getApplicationContext(), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked in onStop, which runs after the next screen of this app has started, so moving
        // between the app's own screens leaves isActive false.
        if (!isAppOnForeground()) {
            // app 已进入后台
            isActive = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed first so it is not left attached to a window that is
        // going away.
        dismissLoadingDialog();
        super.onDestroy();
        ActivityManager.getActivityManager().removeActivity(this);
    }

    //初始化页面布局id
    protected abstract int initPageLayoutID();

    //初始化组件及赋值
    protected abstract void initPageView();

    //组件监听
    protected abstract void initPageViewListener();

    /**
     * Last setup hook; receives the bundle given to onCreate, which is null on a fresh start.
     */
    protected abstract void process(Bundle savedInstanceState);

    public void setIsHaveTitle(boolean isHaveTitle) {
        this.isHaveTitle = isHaveTitle;
    }

    public boolean getIsHaveTitle() {
        return isHaveTitle;
    }


    /**
     * Static and shared by all screens: true means the app went to the background since the last
     * resume.
     */
    public static boolean isActive() {
        return isActive;
    }

    public static void setIsActive(boolean isActive) {
        BaseActivity.isActive = isActive;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    public void setisHomeActivity(boolean isHomeActivity) {
        this.isHomeActivity = isHomeActivity;
    }

    public boolean getIsHomeActivity() {
        return isHomeActivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ActivityManager activityManager = ActivityManager.getActivityManager();
        // Only the first back event is handled; held-key repeats fall through to return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //如果有加载框，用户点返回键，终止加载框
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // With a visible loading dialog, back only closes the dialog and stays on this
                // screen.
                dismissLoadingDialog();
            } else
                //非首页
                if (this.getClass() != ActivityManager.homeActivity) {
                    //底部导航页面回到首页，其他页面向上滑动消失
                    if (activityManager.isBottomActivity(this)) {
                        activityManager.backIndex(this);
                    } else {
                        // Other screens get the slide transition and the default back handling,
                        // which closes them.
                        this.overridePendingTransition(R.anim.push_up_out, R.anim.push_up_in);
                        return super.onKeyDown(keyCode, event);
                    }
                } else {
                    showExit();
                }
        }
        // Every key other than a first back press also ends here, returning false without reaching
        // super.onKeyDown.
        return false;
    }

    /*
     *退出的dialog 或者 调用系统方法退至后台
     */
    private void showExit() {
        // With exitType 0 a confirm dialog is shown in the shared alert field; OK calls
        // ActivityManager.exit and then finishes this screen.
        if (exitType == 0) {
            mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.tip_title1)).setMessage(getString(R.string.enter_exit))
                    .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityManager.getActivityManager().exit();
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            mSimpleAlertDialog.show();
        } else if (exitType == 1) {
            // With exitType 1 the shared counter counts presses: the first (count 1) shows a toast
            // and schedules a reset; a second within 10 seconds (count 2) sends the HOME intent,
            // moving the app to the background without finishing it.
            InitApplication.BackKeyCount += 1;
            if (InitApplication.BackKeyCount >= 2) {
                Intent it = new Intent(Intent.ACTION_MAIN);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.addCategory(Intent.CATEGORY_HOME);
                startActivity(it);
                return;
            } else {
                Toast.makeText(this, getString(R.string.duoble_exit), Toast.LENGTH_SHORT).show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The Timer runs MyTask on its own thread after 10000 ms, i.e. 10 seconds.
                        new Timer().schedule(new MyTask(), 10000);
                    }
                }).start();
            }
        }
    }


    /*
     *消除dialog
     */
    public void dismissLoadingDialog() {
        // The reference is kept after dismissing, so later show calls rely on isShowing, not on
        // null.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Clears the back-press counter so a later single press starts the count over.
     */
    class MyTask extends TimerTask {
        public void run() {
            InitApplication.BackKeyCount = 0;
        }
    }

    //底部tab
    public void initTableBar() {
        // Without a helper no bar is built and tabBar stays null, which onResume and
        // drawShopCarNum both check.
        if (barHelper != null) {
            if (barHelper.getTabViews() == null) {
                LogPrinter.debugError("如果没底部导航tabbar栏请先配置hastTabBar变量为false，如果有底部导航栏请先设置底部导航view，调用方法getTabBarViews()");
            } else {
                // Builds the bar from the helper's views, wires its clicks and draws the current
                // highlight once.
                tabBar = new TabBar(this, barHelper.getTabViews());
                tabBar.OnClickListener();
                tabBar.onDrawBottomLightImage();
            }
        }
    }

    /*
     * 设定购物车数量
     * */
    public void setShopCarNum(int num) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously before returning.
        SharedPreferences preferences = getSharedPreferences("shopCarNumTable", 0);
        preferences.edit().putInt("shopcarNum", num).commit();
    }

    public int getShopCarNum() {
        SharedPreferences preferences = getSharedPreferences("shopCarNumTable", 0);
        // Returns 0 when no count has been stored yet.
        return preferences.getInt("shopcarNum", 0);
    }

    /*
     * 增加购物车数量
     * */
    public void addShopCarNum(int num) {
        // Stores the new total, then reads it back for the badge; for example stored 8 plus 3
        // stores 11 and draws 11 with the second background.
        setShopCarNum(getShopCarNum() + num);
        drawShopCarNum(getShopCarNum());
    }

    /*
     * 减少购物车数量
     * */
    public void reduceShopCarNum(int num) {
        // Nothing clamps the result: stored 3 minus 5 stores -2, which drawShopCarNum treats as
        // below 10 and shows as "-2".
        setShopCarNum(getShopCarNum() - num);
        drawShopCarNum(getShopCarNum());
    }

    /*
     * drawShopCarNum 刷新购物车数量显示
     * void
     */
    public void drawShopCarNum(int num) {
        if (barHelper != null) {
            // A zero count or an unbuilt bar hides the badge; when the helper gives no badge view
            // at all the method returns without doing anything.
            if (tabBar == null || barHelper.initShopCarNumView() == null || num == 0) {
                if (barHelper.initShopCarNumView() == null) {
                    return;
                } else {
                    barHelper.initShopCarNumView().setVisibility(View.GONE);
                }
                LogPrinter.debugError("请初始化首页数量背景图片以及显示首页数量控件????????????????????????");
            } else {
                barHelper.initShopCarNumView().setVisibility(View.VISIBLE);
                barHelper.initShopCarNumView().setText(num + "");
                // Background index 0 is used below 10, index 1 from 10 on; from 100 on the text
                // becomes three middle dots, so 120 shows "···".
                if (num < 10) {
                    barHelper.initShopCarNumView().setBackgroundResource(barHelper.initShopCarNumBgs()[0]);
                } else if (num >= 10 && num < 100) {
                    barHelper.initShopCarNumView().setBackgroundResource(barHelper.initShopCarNumBgs()[1]);
                } else if (num >= 100) {
                    barHelper.initShopCarNumView().setText("\u00b7\u00b7\u00b7");
                    barHelper.initShopCarNumView().setBackgroundResource(barHelper.initShopCarNumBgs()[1]);
                }
            }
        }
    }

    /*
     * setTabBarHelper 初始化底部tabbar信息 使用其他帮助类
     * @param tabBarHelper
     * void
     */
    public void setTabBarHelper(TabBarHelperInterface tabBarHelper) {
        // Must be set before onCreate reaches initTableBar, i.e. from one of the setup hooks, for
        // a tab bar to be built.
        this.barHelper = tabBarHelper;
    }

    /*
     * getBarHelper 初始化底部tabbar信息 使用其他帮助类
     * @return
     * TabBarHelper
     */
    public TabBarHelperInterface getBarHelper() {
        return barHelper;
    }

    /**
     * 显示进度框,可取消
     *
     * @param msg
     */
    public void showLoadingDialog(String msg) {
        /*
         * 如果Activity已经不处于活动状态，则不显示提示框。
         */
        if (!mIsActive)
            return;

        // Only one loading dialog at a time: a call while one is showing is ignored and the first
        // message stays.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            return;

        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // isDestroyed exists only from API 17, so older versions check isFinishing alone; showing
        // a dialog on a finishing activity fails with a window error.
        if (Build.VERSION.SDK_INT >= 17) {
            LogPrinter.debugError((Build.VERSION.SDK_INT >= 17) + "");
            LogPrinter.debugError(isFinishing() + "");
            LogPrinter.debugError(isDestroyed() + "");
            if (!isFinishing() && !isDestroyed()) {
                mLoadingDialog.show();
            }
        } else {
            if (!isFinishing())
                mLoadingDialog.show();
        }
    }


    /**
     * 显示进度框,不可取消
     *
     * @param msg
     */
    public void showLoadingDialogNoHide(String msg) {
        /*
         * 如果Activity已经不处于活动状态，则不显示提示框。
         */
        if (!mIsActive)
            return;

        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            return;

        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage(msg);
        // setCancelable(false) stops the back key and outside touches from closing it; only
        // dismissLoadingDialog does.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Unlike the one-argument version, this one shows without checking isFinishing.
        mLoadingDialog.show();
    }

    /**
     * 显示进度框,可取消
     *
     * @param title
     * @param msg
     */
    public void showLoadingDialog(String title, String msg) {
        /*
         * 如果Activity已经不处于活动状态，则不显示提示框。
         */
        if (!mIsActive)
            return;

        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            return;

        // Keeps the default cancel behaviour, so back and outside touches can close it.
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setTitle(title);
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    /**
     * 只有确定按钮的对话框
     *
     * @param msg 提示信息
     */
    public void showSimpleAlertDialog(String msg) {
        /*
         * 如果Activity已经不处于活动状态，则不显示提示框。
         */
        if (!mIsActive)
            return;

        // Any current alert is closed before the new one replaces it; the exit dialog uses the
        // same field, so it is closed too.
        if (mSimpleAlertDialog != null) {
            mSimpleAlertDialog.cancel();
            mSimpleAlertDialog.dismiss();
        }

        mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.tip_title1)).setMessage(msg).setPositiveButton(getString(R.string.OK), null).create();
        mSimpleAlertDialog.show();
    }

    /**
     * 只有确定按钮的对话框
     *
     * @param title 标题
     * @param msg 提示信息
     */
    public void showSimpleAlertDialog(String title, String msg) {
        /*
         * 如果Activity已经不处于活动状态，则不显示提示框。
         */
        if (!mIsActive)
            return;

        if (mSimpleAlertDialog != null) {
            mSimpleAlertDialog.cancel();
            mSimpleAlertDialog.dismiss();
        }

        mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(getString(R.string.OK), null).create();
        mSimpleAlertDialog.show();
    }

    public void showSimpleAlertDialogFinish(String title, String msg) {
        if (!mIsActive)
            return;

        if (mSimpleAlertDialog != null) {
            mSimpleAlertDialog.cancel();
            mSimpleAlertDialog.dismiss();
        }

        mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK closes the dialog and finishes this screen.
                finish();
            }
        }).create();
        mSimpleAlertDialog.show();
    }

    /**
     * 带确定按钮，取消按钮的对话框
     *
     * @param title                Dialog标题
     * @param msg                  Dialog提示内容
     * @param positiveText         确定按钮文字
     * @param negativeText         取消按钮文字
     * @param onPositiveClickable  确定按钮事件
     * @param onNegativeClickABLE  取消按钮事件
     */
    public void showSimpleAlertDialog(String title, String msg, String positiveText, String negativeText, DialogInterface.OnClickListener onPositiveClickable, DialogInterface.OnClickListener onNegativeClickABLE) {
        if (!mIsActive)
            return;

        if (mSimpleAlertDialog != null) {
            mSimpleAlertDialog.cancel();
            mSimpleAlertDialog.dismiss();
        }

        // A null listener still lets that button close the dialog, with no other action.
        mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(positiveText, onPositiveClickable).setNegativeButton(negativeText, onNegativeClickABLE).create();
        mSimpleAlertDialog.show();
    }

    /**
     * 返回应用是否处于前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // getRunningAppProcesses can return null, which is reported as not in the foreground.
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }
}
