package com.zennelix.site.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带上位图标题的textView
 */
public class DrawableTopLeftTextView extends AppCompatTextView {
    /**
     * Default constructor override
     *
     * @param context
     */
    public DrawableTopLeftTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Default constructor override
     *
     * @param context
     * @param attrs
     */
    public DrawableTopLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Default constructor override
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DrawableTopLeftTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private int leftMargin = 80;
    private float fFontHeight;
    private Paint mPaint;
    private Drawable[] drawables;

    private void init() {
        mPaint = getPaint();
        // Eight hex digits are read as #AARRGGBB, so this gray is partly transparent. mPaint is
        // the view's own text paint.
        mPaint.setColor(Color.parseColor("#cccccccc"));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Line height is rounded up; ascent is negative. For example, ascent -38.5 and descent
        // 10.1 give 49.
        fFontHeight = (float) Math.ceil(fm.descent - fm.ascent);
        // Drawables are read once, after the super constructor has applied the XML attributes.
        // Drawables set later in code are not seen here.
        drawables = this.getCompoundDrawables();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawables != null) {
            // Index 1 is the top drawable; the order is left, top, right, bottom.
            Drawable drawableTop = drawables[1];
            if (drawableTop != null) {
                // The text baseline sits below the icon, in the view's own coordinates. For example,
                // icon height 48 and font height 49 give 92.
                float fontMarginTop = drawableTop.getIntrinsicHeight() + fFontHeight - 5f;
                canvas.drawText(this.getText().toString(), 0, fontMarginTop, mPaint);
                // The clip holds for the icon only; restore() lifts it before super.onDraw draws the text.
                canvas.save();
                canvas.clipRect(drawableTop.getBounds());
                // Vector and shape drawables have no bitmap; draw() below still paints them.
                if (drawableTop instanceof BitmapDrawable) {
                    canvas.drawBitmap(getBitmap(drawableTop), leftMargin, 0, mPaint);
                }
                drawableTop.draw(canvas);
                canvas.restore();
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 获取图片文件对于的bitmap对象
     */
    private static final Bitmap getBitmap(Drawable drawable) {
        // Only BitmapDrawable is supported; any other drawable type throws ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

}
