/*
 * An activity whose setup hooks are all empty; it returns 0 as its layout ID and sets up no views
 * or data.
 */
package w.x.activity;

import android.os.Bundle;

import custom.library.BaseActivity;

public class VideoActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return 0;
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {



    }



}
