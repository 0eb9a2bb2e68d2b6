/*
 * Builds a vertical title block in code: a fixed-size logo view above two text views, with setters
 * that show or hide the logo, set both texts and restyle the title.
 */
package com.didi.unifylogin.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The login pages' title: a logo, a title and a subtitle. */
public class LoginTitleBar extends LinearLayout {
    final View logo;
    final TextView title;
    final TextView subTitle;

    public LoginTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        logo = new View(context);
        logo.setBackgroundResource(com.didi.one.unifylogin.login.R.drawable.login_unify_logo);
        // 48 dp turned into pixels: at density 2.0 the logo is 96 by 96 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(logo, new LayoutParams(size, size));
        title = new TextView(context);
        addView(title);
        subTitle = new TextView(context);
        addView(subTitle);
    }

    public void setLogoShow(boolean show) {
        // GONE rather than INVISIBLE, so the title and subtitle move up when the logo is hidden.
        logo.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    /** The title's typeface style (Typeface.BOLD...) and size in sp. */
    public void setTitleBarStyle(Context context, int style, float sizeSp) {
        title.setTypeface(Typeface.DEFAULT, style);
        // The sp size is converted to pixels first and then set as px, so it follows the font
        // scale: 16 sp at scaled density 3.0 gives 48 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics()));
    }
}
