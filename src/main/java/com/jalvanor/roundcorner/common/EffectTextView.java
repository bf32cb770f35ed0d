/*
 * Shows one effect as a clickable row with a preview image, a label and a pro badge, inflated into
 * this frame by every constructor. setActivity must be called before setEffect receives a non-null
 * effect, because the badge rule asks the activity whether pro is unlocked. A null effect switches
 * the row to a prompt with no preview and no badge.
 */
package com.jalvanor.roundcorner.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.roundcorner.MainActivity;
import com.jalvanor.roundcorner.R;
import com.jalvanor.roundcorner.effect_list.Effect;

public class EffectTextView extends FrameLayout {
    TextView textView;
    ImageView imagePreview;
    ImageView proImage;
    MainActivity activity;

    public EffectTextView(Context context) {
        super(context);
        initViews(context);
    }

    public EffectTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public EffectTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's views are placed inside this frame, so the lookups
        // below search them.
        View view = inflater.inflate(R.layout.effect_text_view, this, true);
        imagePreview = (ImageView) view.findViewById(R.id.type_image_preview);
        textView = (TextView) view.findViewById(R.id.type_text);
        proImage = (ImageView) view.findViewById(R.id.type_image_pro);

        this.setClickable(true);
        this.setFocusable(true);
        // The ripple is set as the foreground, so touch feedback draws over the children.
        this.setForeground(ContextCompat.getDrawable(context, R.drawable.ripple_background));
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setEffect(Effect effect) {
        if (effect == null) {
            imagePreview.setVisibility(View.GONE);
            textView.setText(R.string.select_a_screen_effect);
            proImage.setVisibility(View.GONE);
        } else {
            imagePreview.setVisibility(View.VISIBLE);
            imagePreview.setImageResource(effect.imageRes);
            textView.setText(effect.id);

            // The badge shows only for a pro effect while pro is still locked. INVISIBLE, unlike
            // the GONE used for a null effect, keeps the badge's layout space.
            if (activity.isProUnlocked() || !effect.pro) {
                proImage.setVisibility(View.INVISIBLE);
            } else {
                proImage.setVisibility(View.VISIBLE);
            }

            // A tint of 0 gets a black color filter on the preview. Any other value removes the
            // filter, so the drawable keeps its own colors.
            if (effect.tint == 0) {
                imagePreview.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
            } else {
                imagePreview.clearColorFilter();
            }
        }
    }
}
