/*
 * Converts a Bitmap's packed ARGB pixels once, in the constructor, into a row-major grayscale byte
 * array that ZXing reads as a whole matrix or one row at a time.
 */
package w.x.other;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte bitmapPixels[];

    public BitmapLuminanceSource(Bitmap bitmap)  {
        super(bitmap.getWidth(), bitmap.getHeight());
        int size = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[size];
        bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for(int i = 0;i< size;i++){
            // Green counts twice: (R + 2G + B) / 4, with alpha ignored; for 0xFF804020 that gives
            // (128 + 128 + 32) / 4 = 72.
            bitmapPixels[i] = (byte) ((((pixels[i] >> 16) & 0xff) + 2 * ((pixels[i] >> 8) & 0xff) + (pixels[i] & 0xff)) / 4);
        }
    }

    @Override
  public byte[] getMatrix()  {
    return bitmapPixels;
  }

  @Override
  public byte[] getRow(int y, byte[] row)  {
    System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
    return row;
  }

}
