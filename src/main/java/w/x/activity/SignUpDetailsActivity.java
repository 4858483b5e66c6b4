/*
 * Shows the sign-up confirmation for an exhibition. process reads a SolrExhibition from the
 * launching intent and fills in the name, time, sign-up number and an address line that ends in an
 * icon. initPageViewListener wires the buttons and draws a QR code of the user's phone number.
 * Every click handler reads the solrExhibition field that process sets. The buttons return to the
 * exhibition details, save the layout as an image, add a calendar event or open driving
 * directions, while the wallet button only shows a notice.
 */
package w.x.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;

import custom.library.BaseActivity;
import custom.library.manager.ActivityManager;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.List;

import w.x.R;
import w.x.bean.SolrExhibition;
import w.x.hepler.UserInfo;
import w.x.permissions.PermissionsChecker;
import w.x.tools.EventReminderUtils;
import w.x.tools.Tools;

/**
 * 报名详情
 */
public class SignUpDetailsActivity extends BaseActivity {

    /**
     * Address line; process appends a trailing icon span to it, and tapping it opens map
     * directions.
     */
    private TextView address;
    private ImageView qrCode;
    /**
     * Action rows; the handler on share adds a calendar reminder rather than sharing anything.
     */
    private RelativeLayout saveScreenShot, share, addWallet;
    private TextView activityDetails;
    private TextView activityName;
    private TextView activityTime;
    private TextView codeNum;
    /**
     * Exhibition passed in under the "activity_no" extra; the click handlers all read it.
     */
    private SolrExhibition solrExhibition;
    /**
     * Container that is drawn into a bitmap when the screenshot is saved.
     */
    private LinearLayout saveScreenShotView;

    @Override
    protected void initPageView() {
        address = (TextView) findViewById(R.id.sud_address);
        qrCode = (ImageView) findViewById(R.id.sud_qr_code);
        saveScreenShot = (RelativeLayout) findViewById(R.id.sud_save);
        share = (RelativeLayout) findViewById(R.id.sud_share);
        addWallet = (RelativeLayout) findViewById(R.id.sud_add_wallet);
        activityDetails = (TextView) findViewById(R.id.sud_activity_details);
        activityName = (TextView) findViewById(R.id.sud_name);
        activityTime = (TextView) findViewById(R.id.sud_time);
        codeNum = (TextView) findViewById(R.id.sud_activity_num);
        saveScreenShotView = (LinearLayout) findViewById(R.id.sud_layout_all);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.sign_up_details;
    }

    @Override
    protected void initPageViewListener() {
        //返回活动详情
        activityDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks at the app's activity stack to decide whether a details screen is already
                // open below this one.
                List<Activity> acts = ActivityManager.getActivityManager().getActivities();
                if (acts == null || acts.size() == 0)
                    return;
                // The second-to-last entry is the screen under this one; with a single entry act
                // stays null, so a new details screen is started.
                Activity act = acts.size() > 1 ? acts.get(acts.size() - 2) : null;
                LogPrinter.debugError("" + act);
                // Finishing returns to the details screen already underneath instead of stacking a
                // second copy.
                if (act instanceof ShopMeetingDetailsActivity) {
                    SignUpDetailsActivity.this.finish();
                } else {
                    Intent i = new Intent();
                    i.setClass(SignUpDetailsActivity.this, ShopMeetingDetailsActivity.class);
                    // The details screen is opened by exhibition id under the "exhibition_code"
                    // extra.
                    i.putExtra("exhibition_code", solrExhibition.getId());
                    SignUpDetailsActivity.this.startActivity(i);
                }
            }
        });
        //截图
        saveScreenShot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Draws the whole layout into a bitmap; a null result means nothing is saved and
                // no message is shown.
                Bitmap bitmap = Tools.getCacheBitmapFromView(saveScreenShotView);
                if (bitmap != null) {
                    Tools.saveImageToGallery(SignUpDetailsActivity.this, bitmap, "screenShot");
                }
            }
        });
        /**
         * 添加日历提醒
         */
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] STORGARENEED = {
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                };
                // Without both calendar permissions the permission screen opens and the tap ends,
                // so the user must tap again after granting.
                if (PermissionsChecker.getInstance(SignUpDetailsActivity.this).lacksPermissions(STORGARENEED)) {
                    PermissionsChecker.getInstance(SignUpDetailsActivity.this).startPermissionsActivity(STORGARENEED);
                    return;
                }
                String sTime = "";
                String eTime = "";
                // Only an exhibition time that contains "~" produces an event; otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(solrExhibition.getExhibitionTime())) {
                    if (solrExhibition.getExhibitionTime().indexOf("~") != -1) {
                        String[] time = solrExhibition.getExhibitionTime().split("~");
                        if (time != null && time.length > 1) {
                            sTime = time[0];
                            // The end time reuses the first 11 characters of the start, expected
                            // to be the day and a space, then adds the part after "~". For
                            // "YYYY-MM-DD 09:00~18:00", sTime is "YYYY-MM-DD 09:00" and eTime is
                            // "YYYY-MM-DD 18:00".
                            eTime = sTime.substring(0, 11) + time[1];
                        }
                        LogPrinter.debugError("sTime == " + sTime);
                        LogPrinter.debugError("eTime == " + eTime);
                        // If the split gave fewer than two parts, for example text ending in "~",
                        // both times are still empty strings when passed here.
                        EventReminderUtils.addCalendarEvent(SignUpDetailsActivity.this, solrExhibition.getExhibitonNameCN(), solrExhibition.getDescription(), solrExhibition.getAddress(), sTime, eTime);
                    }

                }
            }
        });
        /**
         * 加入钱包
         */
        addWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet feature is not available; the tap only shows a notice.
                ToastUtil.getInstance(SignUpDetailsActivity.this).show(getString(R.string.zanweikaifang));
            }
        });
        /**
         * 显示google地图
         */
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Directions open only when the Maps app is installed; otherwise a toast says this
                // is not supported.
                if (Tools.isGoogleMapsInstalled(SignUpDetailsActivity.this)) {
                    // The destination is lat,lng with the URI-encoded address in parentheses as
                    // its label, and driving mode is requested.
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + solrExhibition.getLat() + "," + solrExhibition.getLng() + "(" + Uri.encode(solrExhibition.getAddress()) + ")" + "&directionsmode=driving");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.addFlags(0);
                    // The explicit class name sends the intent straight to the Maps app instead of
                    // offering other handlers.
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(SignUpDetailsActivity.this, getString(R.string.zanzhizhichigoogletitu), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The QR code encodes the logged-in user's phone number at 138dp converted to pixels; on a
        // WriterException only the stack trace is printed and the image keeps its layout default.
        try {
            //显示二维码
            Bitmap qRCode = Tools.createQRCode(UserInfo.getPhone(this), Tools.dip2px(this, 138f));
            qrCode.setImageBitmap(qRCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent i = this.getIntent();
        if (i != null) {
            SolrExhibition exhibition = (SolrExhibition) i.getSerializableExtra("activity_no");
            solrExhibition = exhibition;
        }
        // Without an exhibition the views keep their layout content.
        if (solrExhibition == null)
            return;
        //名字
        activityName.setText(solrExhibition.getExhibitonNameCN());
        //时间
        activityTime.setText(getString(R.string.shijian, solrExhibition.getExhibitionTime()));
        //编号
        if (!TextUtils.isEmpty(solrExhibition.getSignNo()))
            codeNum.setText(solrExhibition.getSignNo().substring(11));
        //地址
        String addressText = getString(R.string.didian, solrExhibition.getAddress());
        // The two spaces leave a gap between the address text and the icon.
        addressText += "  1";// 最后一个字符会被替换为图标
        Bitmap bitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.wx96_03);
        ImageSpan span = new ImageSpan(getApplicationContext(), bitmap);
        SpannableString spanS = new SpannableString(addressText);
        // The span covers exactly the last character, the "1", so the icon replaces it; append
        // keeps any text the layout already gave the view.
        spanS.setSpan(span, addressText.length() - 1, addressText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        address.append(spanS);
    }

}
