/*
 * Confirms a newly opened membership by showing the stored phone number. The details button simply
 * finishes the screen, while the back key first opens PersonalCenterActivity and then finishes.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import custom.library.BaseActivity;

import w.x.R;
import w.x.hepler.UserInfo;

public class MemberOpenSuccessActivity extends BaseActivity {

    private TextView phone;//手机号
    private TextView memberDetails;//查看会员详情

    @Override
    protected void initPageView() {
        phone = findViewById(R.id.mos_phone);
        memberDetails = findViewById(R.id.mos_red_card_center);
    }

    @Override
    protected void initPageViewListener() {
        memberDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle b) {
        // The phone comes from the locally stored user info, not from a network request.
        phone.setText(UserInfo.getPhone(this));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.member_open_success;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the personal center and closes this screen instead of returning to the
        // previous one.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.setClass(MemberOpenSuccessActivity.this, PersonalCenterActivity.class);
                startActivity(intent);
                finish();
        }
        // True is returned for every key, so all other keys are consumed and do nothing.
        return true;
    }
}
