/*
 * A Builder keeps one pending piece with its pending styles. append and create both flush that
 * piece, with its spans, into the SpannableStringBuilder and then reset the styles. So setters
 * called after getBuilder or after append style the text passed there. create must be called to
 * flush the last piece, and it returns the builder's own SpannableStringBuilder.
 */
package com.zennelix.site.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * Holds the pieces already flushed. create returns this same object, so an append after
         * create keeps writing into the text that was returned.
         */
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Text of the pending piece. applyLast empties it along with all the pending styles.
         */
        private CharSequence mText;
        private int mForegroundColor;
        /**
         * A separate flag is needed because every int, 0 included, is a valid colour.
         */
        private boolean mHasForegroundColor;
        /**
         * 1f means no size span is added.
         */
        private float mProportion = 1f;
        private ClickableSpan mClickSpan;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /**
         * Text size relative to the rest, e.g. 1.2f is 20% larger.
         */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        /**
         * The view needs LinkMovementMethod for the click to arrive.
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return mBuilder;
        }

        /**
         * Example: getBuilder("Price ").append("9.9").setForegroundColor(RED).create(). The append
         * flushes "Price " without style over 0..6, and create flushes "9.9" in red over 6..9.
         */
        private void applyLast() {
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge does not take the
            // style. setSpan rejects zero-length spans with this flag, so a styled piece must not
            // be empty.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mProportion != 1f) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
            }
            if (mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, start, end, flag);
            }
            // After the reset, a second create appends nothing and adds no spans.
            mText = "";
            mHasForegroundColor = false;
            mProportion = 1f;
            mClickSpan = null;
        }
    }
}
