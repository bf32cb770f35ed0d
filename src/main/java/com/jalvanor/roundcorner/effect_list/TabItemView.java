/*
 * A tab label that inflates a text layout into itself and turns the selected state into style:
 * bold primary color when selected, normal text color otherwise. setText prefers a positive string
 * resource id and otherwise falls back to the text field if it is non-empty.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvanor.roundcorner.R;

public class TabItemView extends FrameLayout {
    TextView label;
    String text;
    int textRes = 0;

    public TabItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tab_bar_text_item, this, true);
        label = (TextView) view.findViewById(R.id.textView);
        this.setClickable(true);
        this.setFocusable(true);
        setBackgroundResource(R.drawable.tab_bar_item_background);
    }

    @Override
    public void setSelected(boolean flag) {
        // The super call keeps the view's own selected state, so state-based backgrounds still see
        // it.
        super.setSelected(flag);
        if (flag) {
            label.setTypeface(null, Typeface.BOLD);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            label.setTypeface(null, Typeface.NORMAL);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.textPrimary));
        }
    }

    public void setText(int textRes) {
        this.textRes = textRes;
        // An id of 0 or below counts as no resource. If text is also empty, the label keeps its
        // previous text.
        if (this.textRes > 0)  {
            label.setText(this.textRes);
        } else if (text != null && text.length() > 0) {
            label.setText(text);
        }
    }
}
