/*
 * An image-loader displayer that wraps each loaded bitmap in a drawable, which paints the bitmap
 * through a BitmapShader clipped to a rounded rectangle. The drawable's bounds decide the shader
 * matrix. On every bounds change the bitmap is scaled to cover the bounds and centred, so draw
 * only has to fill the rounded rect with the shader paint. cornerRadius is passed on unchanged as
 * the px radius for both corner axes.
 */
package custom.library.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 圆角图片显示：图片按中心裁剪铺满视图，四角按 cornerRadius（px）切圆。
 */
public class CustomRoundedBitmapDisplayer implements BitmapDisplayer {

    private final int cornerRadius;

    public CustomRoundedBitmapDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // A new drawable is made for every display, and it keeps the loaded bitmap for its shader
        // and intrinsic size.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius));
    }

    /**
     * 以 BitmapShader 画圆角矩形的图片
     */
    private static class RoundedDrawable extends Drawable {

        private final Bitmap bitmap;
        private final float radius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final BitmapShader shader;
        private final RectF rect = new RectF();
        private final Matrix matrix = new Matrix();

        RoundedDrawable(Bitmap bitmap, int radius) {
            this.bitmap = bitmap;
            this.radius = radius;
            // CLAMP repeats the edge pixels outside the bitmap; because the scale always covers
            // the bounds, that area stays hidden.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // Filtering smooths the bitmap when the matrix scales it.
            paint.setFilterBitmap(true);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // The rect is kept because draw paints exactly this area.
            rect.set(bounds);
            // 中心裁剪：按较大的缩放比铺满，再把多出的部分居中
            float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            // Example: bounds 100x100 and bitmap 200x100 give scale max(0.5, 1) = 1, dx = (100 -
            // 200) / 2 = -50 and dy = 0, so 50px are cut off each side.
            float dx = rect.left + (rect.width() - bitmap.getWidth() * scale) / 2f;
            float dy = rect.top + (rect.height() - bitmap.getHeight() * scale) / 2f;
            // Scaling first and translating afterwards keeps dx and dy in view pixels rather than
            // bitmap pixels.
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx, dy);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // The intrinsic size is the bitmap's unscaled size, so a wrap_content view sizes to
            // the image.
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the cut corners are transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
