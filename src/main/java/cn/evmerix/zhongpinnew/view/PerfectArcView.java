/*
 * Draws one closed path, straight across the top and down both sides with a curved bottom. It is
 * filled with the primary colour, or with a picture once setBitmap supplies one. The path and
 * shader are rebuilt in every onDraw from the current size, so a resize needs no extra call.
 */
package cn.evmerix.zhongpinnew.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.evmerix.zhongpinnew.R;

/**
 * The home page's top background: the theme colour, or a picture, above a downward arc.
 */
public class PerfectArcView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;

    public PerfectArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The sides stop 20% above the bottom and the control point sits 20% below it, which puts
        // the curve's lowest point exactly at the bottom edge. For height 200 the sides end at
        // 160, the control point is at 240, and the midpoint lands at 200.
        float arc = height * 0.2f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - arc);
        path.quadTo(width / 2f, height + arc, 0, height - arc);
        path.close();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Taking the larger ratio makes the picture cover the whole view from the top-left
            // corner. A 100x50 bitmap in a 300x300 view scales by 6 to 600x300, and the excess is
            // cropped.
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            // Clearing the shader returns to the solid primary colour when there is no bitmap or
            // it is empty.
            paint.setShader(null);
        }
        canvas.drawPath(path, paint);
    }
}
