/*
 * A TextView whose HTML-style links are reported to a listener instead of being opened.
 */
package com.brirator.core.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PixelationTextView extends TextView {
    public interface OnHtmlClickListener {
        void onHtmlClick(String paramName, String paramValue);
    }

    public PixelationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes each link of the text clickable: a click gives the link's href and its text.
     */
    public void setOnHtmlClickListener(OnHtmlClickListener listener) {
        // Works on the text as it is now, so call this after setting the text; text set later has
        // no click handling.
        SpannableString text = new SpannableString(getText());
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            String label = text.subSequence(start, end).toString();
            // Each URLSpan is swapped for a ClickableSpan over the same range, so a click no
            // longer opens the URL itself.
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The href arrives as paramName and the link's visible text as paramValue.
                    listener.onHtmlClick(link.getURL(), label);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without LinkMovementMethod, the spans in the text never receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
