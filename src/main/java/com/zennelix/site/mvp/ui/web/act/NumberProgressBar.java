/*
 * Draws a thin horizontal line in three parts on one centred row: the accent-coloured completed
 * part, the percentage text, and the grey remaining part. setProgress clamps the value and
 * redraws. onMeasure fits the height to the taller of the text and the bar, plus padding. onDraw
 * lays out the three parts from left to right.
 */
package com.zennelix.site.mvp.ui.web.act;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zennelix.site.R;

/**
 * 横向进度条，百分比数字跟在已完成部分的末端：已完成 | 50% | 未完成
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bar is 2 dp thick and the gap on each side of the text is 3 dp; both are converted to
     * pixels once, in the constructor.
     */
    private final float mBarHeight;
    private final float mTextOffset;
    private long mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        int reached = ContextCompat.getColor(context, R.color.colorAccent);
        mReachedPaint.setColor(reached);
        mTextPaint.setColor(reached);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mUnreachedPaint.setColor(ContextCompat.getColor(context, R.color.color_9e9e9e));
    }

    public void setProgress(long progress) {
        // Clamps to 0..100, so -5 becomes 0 and 150 becomes 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int height = Math.max(textHeight, (int) mBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - mBarHeight / 2;
        float bottom = centerY + mBarHeight / 2;

        // The usable length leaves out the text width and both gaps, so the text still fits at
        // 100%. Example: width 300 px, no padding, text 30 px, gap 6 px gives a usable length of
        // 258 px; at 50% the completed part ends at 129.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / MAX;
        if (mProgress > 0) {
            canvas.drawRect(left, top, reachedEnd, bottom, mReachedPaint);
        }
        // At 0% no completed part is drawn and the text starts at the left edge.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100% unreachedStart equals right, so the grey part is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, top, right, bottom, mUnreachedPaint);
        }
    }
}
