package com.ixsazo.views.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.activity.HomeActivity;
import w.x.activity.IxsaZoListActivity;

/** The campaign screens reached from the start: Home → bottom tab Reward (login gate) → the list → the details. */
public final class CampaignScreens {

    private CampaignScreens() {
    }

    /** Logs in, then taps the Reward tab on Home and opens the campaign list it starts; waits for the first page. */
    public static Activity openList(String phone) throws Exception {
        LoginFlow.logIn(phone);
        // the module requests send the device IMEI as a header; Robolectric's phone has none
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.reward).performClick();
        Intent next = next(home, IxsaZoListActivity.class);
        Activity list = Robolectric.buildActivity(IxsaZoListActivity.class, next).setup().get();
        ShopTestRunner.idleUntil(() -> !adverts(list).isEmpty());
        return list;
    }

    /** The adverts the list shows. */
    @SuppressWarnings("unchecked")
    public static List<com.base.netWork.model.entities.SolrAdvert> adverts(Activity list) {
        RecyclerView view = list.findViewById(R.id.ixsa_zo_list);
        return view == null || view.getAdapter() == null ? java.util.Collections.emptyList()
                : ((BaseQuickAdapter<com.base.netWork.model.entities.SolrAdvert, ?>) view.getAdapter()).getData();
    }

    /** Opens the details of the given advert as the list's row tap does, and waits for them. */
    public static IxsaZoDetailsActivity openDetails(Activity list, String code) throws Exception {
        RecyclerView view = list.findViewById(R.id.ixsa_zo_list);
        List<com.base.netWork.model.entities.SolrAdvert> data = adverts(list);
        int row = -1;
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(data.get(i).getAdvert_code())) {
                row = i;
            }
        }
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) view.getAdapter();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        View item = view.getLayoutManager().findViewByPosition(row + adapter.getHeaderLayoutCount());
        item.performClick();
        Intent next = next(list, IxsaZoDetailsActivity.class);
        return waitDetails(Robolectric.buildActivity(IxsaZoDetailsActivity.class, next).setup().get());
    }

    public static IxsaZoDetailsActivity waitDetails(IxsaZoDetailsActivity details) throws Exception {
        TextView name = details.findViewById(R.id.brand_benefits_detail_activity_name);
        ShopTestRunner.idleUntil(() -> name.getText().length() > 0);
        return details;
    }

    /**
     * On the details of AD02 (asks for a 小红书 account): taps the join button, follows the qualification dialog to
     * platform management and adds the account there (name, link, fans, field; saved → result 12).
     */
    public static void addRedAccountFromDialog(IxsaZoDetailsActivity details) throws Exception {
        details.findViewById(R.id.brand_benefits_detail_btn).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        Intent intent = next(details, com.qualaRix.views.activitys.PlatformManagementActivity.class);
        Activity platforms = Robolectric.buildActivity(com.qualaRix.views.activitys.PlatformManagementActivity.class, intent)
                .setup().get();
        RecyclerView rows = platforms.findViewById(R.id.platform_manager_recyclerview);
        ShopTestRunner.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // "red" (小红书) is the third platform of the list
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detailsIntent = shadowOf(platforms).getNextStartedActivity();
        Activity red = Robolectric.buildActivity(
                Class.forName(detailsIntent.getComponent().getClassName()).asSubclass(Activity.class), detailsIntent).setup().get();
        ((android.widget.EditText) red.findViewById(R.id.platform_detials_user_name)).setText("小红薯");
        ((android.widget.EditText) red.findViewById(R.id.platform_detials_uid)).setText("https://red.example/u/7");
        ((android.widget.EditText) red.findViewById(R.id.platform_detials_fans_num)).setText("2000");
        ((android.widget.EditText) red.findViewById(R.id.platform_detials_item_diaplay_input_type)).setText("母婴");
        red.findViewById(R.id.mLayoutRight).performClick();
        ShopTestRunner.idleUntil(() -> shadowOf(red).getResultCode() == 12);
    }

    /** Joins AD02 from the list: adds the 小红书 account the qualification asks for, reopens the details and applies. */
    public static IxsaZoDetailsActivity joinAd02(Activity list) throws Exception {
        addRedAccountFromDialog(openDetails(list, "AD02"));
        IxsaZoDetailsActivity details = openDetails(list, "AD02");
        details.findViewById(R.id.brand_benefits_detail_btn).performClick();
        ShopTestRunner.idleUntil(() -> text(details, R.id.brand_benefits_detail_btn).startsWith("待填写收样地址"));
        return details;
    }

    /**
     * At the sample-address step (7): adds a sample address (the new-address screen of the address book, pasted text),
     * taps the button, picks that address in the address book opened for the sample and confirms; waits until the
     * details show the shipped sample (9) with the draft step.
     */
    public static void chooseSampleAddress(IxsaZoDetailsActivity details) throws Exception {
        w.x.activity.NewAddressActivity add = Robolectric.buildActivity(w.x.activity.NewAddressActivity.class,
                new Intent().putExtra("isSample", true)).setup().get();
        ((android.widget.EditText) add.findViewById(R.id.nda_intelligence_con)).setText("王小样 13800000071 上海市徐汇区漕溪北路88号");
        add.findViewById(R.id.nda_intelligence_enter).performClick();
        add.findViewById(R.id.na_save).performClick();
        ShopTestRunner.idleUntil(add::isFinishing);

        details.findViewById(R.id.brand_benefits_detail_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(details).getNextStartedActivityForResult();
        w.x.activity.AddressManageActivity book = Robolectric.buildActivity(w.x.activity.AddressManageActivity.class,
                forResult.intent).setup().get();
        ShopTestRunner.idleUntil(() -> book.addressFragment.adapter.getCount() > 0);
        android.widget.ListView rows = book.addressFragment.findViewById(R.id.domestic_listview);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dpd_enter).performClick();
        shadowOf(details).receiveResult(forResult.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // the sample is on its way (9): tracking on the left, the draft on the right
        ShopTestRunner.idleUntil(() -> "上传草稿>>".equals(text(details, R.id.brand_benefits_detail_right_btn)));
    }

    /** The draft form of AD02 opened from the details' "上传草稿>>" (for result); returns the request. */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult openDraftForm(IxsaZoDetailsActivity details) {
        details.findViewById(R.id.brand_benefits_detail_right_btn).performClick();
        return shadowOf(details).getNextStartedActivityForResult();
    }

    public static UploadDraftAndContributeActivity draftForm(Intent request) throws Exception {
        UploadDraftAndContributeActivity upload = Robolectric.buildActivity(UploadDraftAndContributeActivity.class, request)
                .setup().get();
        ViewGroup rows = upload.findViewById(R.id.upload_config_layout);
        ShopTestRunner.idleUntil(() -> rows.getChildCount() == 5);
        return upload;
    }

    /**
     * Fills the AD02 draft form (topic, text, two album images uploaded to OSS), saves it until the uploads are done
     * ("正在上传，请稍后..." before), hands the result back to the details and waits for the approved-draft buttons.
     */
    public static void saveDraft(IxsaZoDetailsActivity details, UploadDraftAndContributeActivity upload, Intent request) throws Exception {
        fillAndSaveDraft(upload, "柔软透气，宝宝一夜干爽。");
        shadowOf(details).receiveResult(request, 117, null);
        ShopTestRunner.idleUntil(() -> "下载草稿>>".equals(text(details, R.id.brand_benefits_detail_left_btn)));
    }

    /** Types the topic and the given text, picks two album images (uploaded to OSS) and saves until the form closes with 117. */
    public static void fillAndSaveDraft(UploadDraftAndContributeActivity upload, String body) throws Exception {
        ViewGroup rows = upload.findViewById(R.id.upload_config_layout);
        ((android.widget.EditText) rows.getChildAt(1).findViewById(R.id.input_topic_con)).setText("#纸尿裤试用#");
        ((android.widget.EditText) rows.getChildAt(2).findViewById(R.id.input_con)).setText(body);

        // two images from the album (the media picker stand-in asks the device's picker)
        RecyclerView grid = rows.getChildAt(3).findViewById(R.id.upload_recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        grid.getLayoutManager().findViewByPosition(0).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.lp_phone).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        Intent picked = new Intent();
        android.content.ClipData clip = android.content.ClipData.newRawUri("pics", android.net.Uri.fromFile(image(upload, "a.png")));
        clip.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(image(upload, "b.png"))));
        picked.setClipData(clip);
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        View save = upload.findViewById(R.id.save_btn);
        String answer;
        long end = System.currentTimeMillis() + 10000;
        do {
            int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
            save.performClick();
            ShopTestRunner.idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
            answer = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            Thread.sleep(50);
        } while (("正在上传，请稍后...".equals(answer) || "图片数量不够".equals(answer)) && System.currentTimeMillis() < end);
        ShopTestRunner.idleUntil(upload::isFinishing);
        if (shadowOf(upload).getResultCode() != 117) {
            throw new AssertionError("draft not saved: " + answer);
        }
    }

    private static java.io.File image(Activity activity, String name) throws Exception {
        java.io.File file = new java.io.File(activity.getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Intent next(Activity from, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started from " + from.getClass().getSimpleName());
    }

    public static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    public static String text(View screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
