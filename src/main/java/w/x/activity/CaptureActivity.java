/*
 * Scans a QR code from a camera photo. process starts the camera app, and onActivityResult takes
 * the small bitmap the camera returns in the "data" extra. That bitmap goes to decode, which runs
 * zxing's MultiFormatReader on a hybrid-binarized luminance source. Decoded text is appended to
 * the capture_result label in result; a failed decode shows capture_fail in tip instead.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import custom.library.BaseActivity;

import w.x.R;
import w.x.other.BitmapLuminanceSource;

/**
 * 扫一扫：用相机拍下二维码，交给 zxing 解码，并显示解出的文字。
 */
public class CaptureActivity extends BaseActivity {

    private static final int REQUEST_TAKE_PHOTO = 1;

    private TextView tip;
    private TextView result;

    @Override
    protected int initPageLayoutID() {
        return R.layout.capture;
    }

    @Override
    protected void initPageView() {
        tip = (TextView) findViewById(R.id.capture_tip);
        result = (TextView) findViewById(R.id.capture_result);
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // 打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The request code is checked again in onActivityResult, so only this camera call is
        // handled there.
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, another request or a reply without extras leaves both text views as
        // they were.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // When no output file is requested, the camera puts only a reduced-size thumbnail under
        // "data", so decoding runs on that small image.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        String text = decode(bitmap);
        if (text == null) {
            // result keeps whatever text it had before.
            tip.setText(getString(R.string.capture_fail));
            return;
        }
        result.setText(getString(R.string.capture_result) + text);
    }

    // 解析二维码，失败时返回 null
    private String decode(Bitmap bitmap) {
        try {
            // The bitmap's pixels become luminance values, and HybridBinarizer turns them into the
            // black-and-white matrix that the readers scan.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap)));
            Result res = new MultiFormatReader().decode(binaryBitmap);
            return res.getText();
        } catch (NotFoundException e) {
            // A code that cannot be found in the image becomes null, which onActivityResult shows
            // as the failure tip.
            return null;
        }
    }
}
