/*
 * Shows a three-column photo grid and a title bar whose left button opens the picture picker in
 * multi-select mode. showClass writes the maximum count into the starting Intent and process reads
 * it back into maxCount, with 1 as the default. That count is passed to PicturePicker when the
 * left button is clicked. The picker's answer returns through onActivityResult, where both the
 * single PicBean and the path list are read and only logged.
 */
package com.common.widget.PicturePpicker.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.base.base.BaseActivity;
import com.base.utils.LogPrinter;
import com.common.R;
import com.common.databinding.SelectPhotoActivityLayoutBinding;
import com.common.widget.PicturePpicker.PicturePicker;
import com.common.widget.PicturePpicker.SelectEnum;
import com.common.widget.PicturePpicker.SelectPhotoAsyncTask;
import com.common.widget.PicturePpicker.beans.PicBean;
import com.common.widget.PicturePpicker.views.adapters.PhotoAdapter;

import java.util.ArrayList;

public class SelectPhotoActivity extends BaseActivity {
    private SelectPhotoActivityLayoutBinding mBinding;
    private PhotoAdapter                     mAdapter;
    /**
     * Defaults to 1, so a click still asks for one picture when the starting Intent carries no
     * count.
     */
    private int                              maxCount = 1;

    @Override
    protected int initPageLayoutID() {
        return R.layout.select_photo_activity_layout;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 1 when the extra is absent, for example when the screen was not
            // started through showClass.
            maxCount = intent.getIntExtra(SELECT_MAX_KEY,1);
        }
        titleBar.setmLeftTitle("测试");
    }

    @Override
    protected void initViewListener() {
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this activity as the caller, so the picked data comes back to
                // onActivityResult below.
                PicturePicker.create(SelectPhotoActivity.this, SelectEnum.SELECT_PIC_MORE_REQUEST_CODE)
                             .startSelectPicture(maxCount);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result keys are read because the picker returns either one PicBean or a list of
        // paths; the one that was not sent comes back null and is skipped.
        if (data != null) {
            PicBean picBean = data.getParcelableExtra(PicturePicker.GET_SELECT_RESULT);
            if (picBean != null) {
                LogPrinter.debugError(picBean.toString());
            }
            ArrayList<String> pattLists = data.getStringArrayListExtra(PicturePicker.GET_SELECT_RESULT_LIST);
            // An empty list logs nothing, the same as a missing one.
            if (pattLists != null && pattLists.size() != 0) {
                for (String path : pattLists) {
                    LogPrinter.debugError("paths == " + path + ",");
                }
            }
        }
    }

    @Override
    protected void initPageView(@LayoutRes int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        // The second argument is the span count: three photos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mBinding.selectPhotoRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new PhotoAdapter();
        mBinding.selectPhotoRecyclerview.setAdapter(mAdapter);
        // Runs only after the adapter is attached, so anything the task later feeds to it has a
        // grid to show in.
        initPhoto();
    }

    public void initPhoto() {
        SelectPhotoAsyncTask<Void, Void, ArrayList<PicBean>> selectPhotoAsyncTask = new SelectPhotoAsyncTask<Void, Void, ArrayList<PicBean>>() {

            @Override
            protected ArrayList<PicBean> doInBackground(Void... voids) {
                return null;
            }
        };
        selectPhotoAsyncTask.executeDependSDK();
    }

    /**
     * The key must match between showClass, which writes it, and process, which reads it.
     */
    private final static String SELECT_MAX_KEY = "selectMaxKey";

    /**
     * Uses startActivity rather than startActivityForResult, so the calling activity gets nothing
     * back from this screen.
     */
    public static void showClass(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra(SELECT_MAX_KEY, maxCount);
        activity.startActivity(intent);
    }


}
