/*
 * Shows the app's name and a version line built from the installed version name, and closes on the
 * title bar's left button. process fills the TextViews that initPageView looks up, so it depends
 * on initPageView having run first.
 */
package w.x.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.tools.Tools;

import custom.library.BaseActivity;

import w.x.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    private TextView appName;
    private TextView version;

    @Override
    protected int initPageLayoutID() {
        return R.layout.about;
    }

    @Override
    protected void initPageView() {
        appName = (TextView) findViewById(R.id.about_app_name);
        version = (TextView) findViewById(R.id.about_version);
        TextView textView = (TextView) findViewById(R.id.titleTv);
        // The page title comes from the account_about string.
        textView.setText(getString(R.string.account_about));
    }

    @Override
    protected void initPageViewListener() {
        // leftRel serves as the back button and only closes the page.
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        appName.setText(getString(R.string.app_name));
        // The version name fills the placeholder in the account_version string.
        version.setText(getString(R.string.account_version, Tools.getSystemVersionName(this)));
    }
}
