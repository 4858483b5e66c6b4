/*
 * Lets the user crop the image named by the path extra and returns the result. onCreate loads the
 * bitmap from that path, rotated by the degree read from the same path, into the ClipImageLayout's
 * zoom view. Tapping the title clips the layout and saves the crop under a newly generated file
 * name in the SD path. It then returns a PicBean holding the source path and the saved Uri in the
 * file_name extra, with RESULT_OK. The back image and the back key each delete a file and finish
 * without setting a result.
 */
package com.common.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.LogPrinter;
import com.common.R;
import com.common.helpers.SDCardHelper;
import com.common.tools.ImageCut;
import com.common.widget.ClipImageLayout;
import com.common.widget.PicturePpicker.beans.PicBean;

import java.io.File;

public class ClipImageActivity extends Activity {
    private ClipImageLayout mClipImageLayout;
    private Bitmap mBitmap;
    private String mPath;
    private TextView clipt_pic_title;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置Activity全屏
        setContentView(R.layout.clip_pic_activity_layout);

        // Required extra; the bitmap loaders below and the back key handler all read this path
        // directly.
        mPath = getIntent().getStringExtra("path");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mBitmap = ImageCut.rotaingImgView(ImageCut.readImgDegree(mPath),
                ImageCut.loadImageForPath(ClipImageActivity.this, mPath));

        clipt_pic_title = (TextView) findViewById(R.id.clip_pic_activity_title);
        back = (ImageView) findViewById(R.id.clip_pic_activity_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除当前图片
                File file = new File(SDCardHelper.getInstance().getSDPath() + ImageCut.getPhotoFileName());
                if (file.exists()) {
                    file.delete();
                }
                finish();
            }
        });

        getIntent();
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.clip_pic_activity_clipImageLayout);
        if (mBitmap != null) {
            mClipImageLayout.mZoomImageView.setImageBitmap(mBitmap);
        }


        mClipImageLayout.getWidth();

        mClipImageLayout.mZoomImageView.setImageBitmap(mBitmap);
        DisplayMetrics widthPixels = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(widthPixels);

        clipt_pic_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title doubles as the confirm button: the crop comes from the layout's
                // current zoom and position.
                Bitmap bitmap = mClipImageLayout.clip();
                String fileName = ImageCut.getPhotoFileName();
                ImageCut.savePicToSdcard(bitmap, SDCardHelper.getInstance().getSDPath(), fileName);
                Intent intent = new Intent();

                // The Uri is built by plain string concatenation of the SD path and the new file
                // name, and true is passed as the third PicBean argument.
                PicBean bean = new PicBean(mPath, Uri.parse(SDCardHelper.getInstance().getSDPath() + fileName), true);
                LogPrinter.debugError(bean.toString() + ">>>>>");
                intent.putExtra("file_name", bean);
                setResult(Activity.RESULT_OK, intent);
                ClipImageActivity.this.finish();
            }
        });

    }

    /**
     * Returns true for every key code, so all key presses are consumed. Only the back key acts,
     * deleting the file at the source path and then finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            File file = new File(mPath);
            //删除当前图片
            if (file.exists()) {
                file.delete();
            }
            finish();
        }
        return true;
    }
}
