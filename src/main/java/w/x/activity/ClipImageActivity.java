/*
 * Lets the user crop a photo whose path arrives as the "path" extra: the image is loaded, rotated
 * by the angle read for that file, and shown full screen in a ClipImageLayout. Confirming through
 * the title crops the image, saves the result under the SD card path with a freshly generated
 * name, and returns that full path as "file_name" with result code 11. Leaving by the back icon or
 * the back key removes a file and returns no result.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import custom.library.tools.SDCardHelper;

import java.io.File;

import w.x.R;
import w.x.tools.ImageCut;
import w.x.widget.ClipImageLayout;

/**
 * 自己获取图片的裁剪
 *
 */
public class ClipImageActivity extends Activity {
    private ClipImageLayout mClipImageLayout;
    private Bitmap mBitmap;
    private ImageView back;
    private TextView clipt_pic_title;
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏的
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.clip_pic_activity_layout);
        mPath = getIntent().getStringExtra("path"); // 拍照或者选取的照片的路径
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The angle is read from the file itself so the photo appears upright before cropping.
        int degree = ImageCut.readImgDegree(mPath); // 图片该旋转的角度
        mBitmap = ImageCut.rotaingImgView(degree,
                ImageCut.loadImageForPath(this, mPath));
        clipt_pic_title = (TextView) findViewById(R.id.clip_pic_activity_title);
        back = (ImageView) findViewById(R.id.clip_pic_activity_back);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back icon removes the file at the SD path plus a newly generated photo name,
                // then closes without setting a result.
                File source = new File(SDCardHelper.getInstance().getSDPath()
                        + ImageCut.getPhotoFileName());
                if (source.exists())
                    source.delete(); // 删除图片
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
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        clipt_pic_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回的是用户缩放移动过的bitmap
                Bitmap resizeBmp = mClipImageLayout.clip();
                // One generated name is used both for saving and for the returned path, so the
                // caller receives the path of the file just written.
                String temp_system = ImageCut.getPhotoFileName();
                ImageCut.savePicToSdcard(resizeBmp, SDCardHelper.getInstance()
                        .getSDPath(), temp_system);
                Intent intent = new Intent();
                intent.putExtra("file_name", SDCardHelper.getInstance()
                        .getSDPath() + temp_system);
                // Result code 11 together with the "file_name" extra is what the caller gets after
                // a crop.
                setResult(11, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key deletes the source photo at mPath and closes with no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            File source = new File(mPath);
            if (source.exists())
                source.delete();
            finish();
        }
        return true;
    }

}
