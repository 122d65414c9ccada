/*
 * Draws a random letter captcha and checks typed input against it. The first onDraw after init or
 * refresh generates the letters, their paints and any noise lines into mAuthCodeStr, mWordPaint,
 * mLinePaint and mLinePoint, and later draws reuse that state so the image stays stable across
 * redraws. A click calls refresh, which empties mAuthCodeStr and invalidates, and the empty string
 * is what triggers the next regeneration. onMeasure sets the upper bound for random text sizes, so
 * measuring must come before drawing.
 */
package com.zennelix.site.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

public class AuthCodeView extends View {


    private Builder mBuilder;
    private int mHeight;
    private int mWidth;

    private boolean mDraw;
    // 每个字符的画笔
    private Paint[] mWordPaint;
    // 生成的验证码字符串
    private StringBuilder mAuthCodeStr;
    // 干扰线画笔
    private Paint[] mLinePaint;
    // 干扰线坐标
    private Point[] mLinePoint;
    // 干扰点画笔
    private Paint mPointPaint;
    // 是否画干扰线
    private boolean mDrawLines;

    public AuthCodeView(Context context) {
        super(context);
        init();
    }

    public AuthCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuthCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mBuilder = new Builder();
        mAuthCodeStr = new StringBuilder();
        // The arrays are sized from the Builder defaults, so the Builder must be created first;
        // the point array holds a start and an end per line.
        mWordPaint = new Paint[mBuilder.authCodeNumber];
        mLinePaint = new Paint[mBuilder.authCodeLineNumber];
        mLinePoint = new Point[mBuilder.authCodeLineNumber * 2];
        mPointPaint = new Paint();
        mDraw = true;
        // 点击刷新产生新的图片验证码
        setOnClickListener(v -> refresh());
    }

    private class Builder {
        // 验证码位数
        private int authCodeNumber = 4;
        // 验证字符大小
        private float authCodeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16,
                getContext().getResources().getDisplayMetrics());
        // 验证背景颜色
        private int authCodeBackgroundColor = Color.GRAY;
        // 干扰线的条数
        private int authCodeLineNumber = 3;
        // 干扰点的个数
        private int authCodePointNumber = 50;
        // 验证码最大字符大小,会根进控件宽度变化
        private float authCodeMaxSize;
        // 字符左右间隔大小
        private float authCodePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0,
                getContext().getResources().getDisplayMetrics());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 宽度
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 高度
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 根进控件宽度算出验证码字符大小
        mBuilder.authCodeMaxSize = mWidth / mBuilder.authCodeNumber - mBuilder.authCodePadding;
        // 如果根据控件宽度算出的最大字符尺寸小于默认字符大小,则取默认字符大小
        if (mBuilder.authCodeMaxSize < mBuilder.authCodeSize) {
            // Example, with padding 0 and authCodeSize 48 px: width 300 gives 300 / 4 = 75, kept
            // as the maximum; width 100 gives 25, raised to 48.
            mBuilder.authCodeMaxSize = mBuilder.authCodeSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDraw) {
            // 是否画干扰线
            if (mDrawLines) {
                // Lines are drawn before words because both decide whether to regenerate by
                // checking whether mAuthCodeStr is still short; drawn after the words, the lines
                // would find the string full and read stored points that were never set.
                for (int i = 0; i < mBuilder.authCodeLineNumber; i++) {
                    drawLine(canvas, i);
                }
            }

            for (int j = 0; j < mBuilder.authCodeNumber; j++) {
                drawWord(canvas, j);
            }
        }
    }

    /**
     * 生成随机rgb颜色
     *
     * @param random
     * @return
     */
    private int randomColor(Random random) {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }


    /**
     * 画验证码文字
     *
     * @param canvas
     */
    private void drawWord(Canvas canvas, int j) {

        Random random = new Random();
        Paint paint;
        String word;
        // A short string means this pass is generating: each call appends one letter, so index j
        // lines up with charAt(j) on later passes, which take the stored letter and paint.
        if (mAuthCodeStr.length() < mBuilder.authCodeNumber) {
                paint = new Paint();
                // 生成随机字符
                word = String.valueOf((char) (random.nextInt(26) + 65));
                // 随机文字风格,颜色，大小等
                randomTextStyle(paint);
                // word stays uppercase A to Z for this first draw, while the stored copy is
                // lowercased half the time; later passes draw the stored copy.
                mAuthCodeStr.append(random.nextBoolean() ? word : word.toLowerCase());
                mWordPaint[j] = paint;
        } else {
                word = String.valueOf(mAuthCodeStr.charAt(j));
                paint = mWordPaint[j];

        }
        // Example: height 100 with font top -40 and bottom 10 gives 50 - (-30 / 2) = 65, centring
        // the glyph box vertically.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // 根据 FontMetricsInt 计算基线,将文字垂直居中绘制到控件中间
        int baseLine = getHeight() / 2 - (fontMetricsInt.top + fontMetricsInt.bottom) / 2;
        // Letters sit at x = (padding + authCodeSize) * (j + 1); with padding 0 and size 48 px
        // that is 48, 96, 144 and 192.
        canvas.drawText(word, (mBuilder.authCodePadding + mBuilder.authCodeSize) * (j + 1), baseLine, paint);
    }

    /**
     * 随机文字风格,颜色，大小等
     * @param paint
     */
    private void randomTextStyle(Paint paint) {
        Random random = new Random();
        paint.setColor(randomColor(random));
        // 是否粗体字
        paint.setFakeBoldText(random.nextBoolean());
        // 设置文字大小
        float textSize = random.nextInt(Math.max(1, (int) (mBuilder.authCodeMaxSize -  mBuilder.authCodeSize))) + mBuilder.authCodeSize;
        // Size runs from authCodeSize up to but not including authCodeMaxSize, so 48 and 75 give
        // 48 to 74; when they are equal the bound is clamped to 1 and the size is exactly
        // authCodeSize.
        paint.setTextSize(textSize);
        // x轴倾斜弧度
        float skewX = random.nextFloat();
        skewX = random.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX);
    }

    /**
     * 画干扰线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas, int i) {
        Random random = new Random();
        Point pointStart = new Point();
        Point pointEnd = new Point();
        Paint paint = new Paint();
        // Width and height must be positive here, since Random.nextInt rejects a bound of zero.
        if (mAuthCodeStr.length() < mBuilder.authCodeNumber) {
            paint.setColor(randomColor(random));
            // 线宽1px
            paint.setStrokeWidth(1);
            // x轴随机控
            pointStart.x = random.nextInt(mWidth);
            // y轴随机控件
            pointStart.y = random.nextInt(mHeight);
            pointEnd.x = random.nextInt(mWidth);
            pointEnd.y = random.nextInt(mHeight);
            // Line i keeps its start at index 2i and its end at 2i + 1.
            mLinePoint[i * 2] = pointStart;
            mLinePoint[i * 2 + 1] = pointEnd;
            mLinePaint[i] = paint;
        } else {
            pointStart = mLinePoint[i * 2];
            pointEnd = mLinePoint[i * 2 + 1];
            paint = mLinePaint[i];
        }
        canvas.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointEnd.y, paint);
    }

    public void refresh(){
        mDraw = true;
        mAuthCodeStr.delete(0, mAuthCodeStr.length());
        invalidate();
    }

    /**
     * 判断验证码是否一致(区分大小写)
     * @param authCode
     * @return
     */
    public boolean distinguishMate(String authCode){
        // Compares case-sensitively against the stored letters; authCode must not be null.
        return authCode.equals(mAuthCodeStr.toString());
    }

    /**
     * 判断验证码是否一致(不区分大小写)
     * @param authCode
     * @return
     */
    public boolean mate(String authCode){
        return authCode.equalsIgnoreCase(mAuthCodeStr.toString());
    }

}
