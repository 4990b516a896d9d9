/*
 * A button whose text font is picked by the customfont layout attribute and loaded from a .ttf in
 * the app's assets. It has no Context-only constructor, so it can only be created with an
 * AttributeSet, as layout inflation does.
 */
package com.jalvivia.luxurydriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.jalvivia.luxurydriver.R;

public class CustomFontButton extends AppCompatButton {
    String customFont;

    public CustomFontButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        style(context, attrs);

    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        style(context, attrs);

    }

    private void style(Context cntx, AttributeSet attr) {


        TypedArray arr = cntx.obtainStyledAttributes(attr, R.styleable.CustomFontTextView);

        // Falls back to 0 when the attribute is missing, which keeps the regular font.
        int fontid = arr.getInteger(R.styleable.CustomFontTextView_customfont, 0);

        int fontId = R.string.Lato_Regular;

        // For example, 1 selects Lato_Bold and 10 selects Lato_Black. An integer with no case,
        // such as 5, keeps the regular default.
        switch (fontid) {
            case 1:
                fontId = R.string.Lato_Bold;
                break;

            case 2:
                fontId = R.string.Lato_Italic;
                break;

            case 3:
                fontId = R.string.Lato_Light;
                break;

            case 4:
                fontId = R.string.Lato_Medium;
                break;


            case 6:
                fontId = R.string.Lato_Thin;
                break;

            case 7:
                fontId = R.string.Lato_Semi_Bold;
                break;

            case 8:
                fontId = R.string.Lato_Heavy;
                break;

            case 9:
                fontId = R.string.Lato_Hairline;
                break;

            case 10:
                fontId = R.string.Lato_Black;
                break;

            default:
                break;
        }
        customFont = getResources().getString(fontId);

        // Builds the asset path from the resolved name, so a missing fonts/<name>.ttf file makes
        // createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(tf);
        // Frees the styled attributes once the font is set.
        arr.recycle();


    }

}
