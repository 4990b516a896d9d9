/*
 * An editable text field whose font is picked by the customfont layout attribute and loaded from a
 * .ttf in the app's assets. Like the button, it must be constructed with an AttributeSet.
 */
package com.jalvivia.luxurydriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jalvivia.luxurydriver.R;

public class CustomFontEditText extends AppCompatEditText {
    String customFont;


    public CustomFontEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        style(context, attrs);

    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        style(context, attrs);

    }

    private void style(Context cntx, AttributeSet attr) {


        TypedArray arr = cntx.obtainStyledAttributes(attr, R.styleable.CustomFontTextView);

        // An absent attribute reads as 0, meaning the regular font.
        int fontid = arr.getInteger(R.styleable.CustomFontTextView_customfont, 0);

        int fontId = R.string.Lato_Regular;

        // Turns the attribute's number into a string resource holding the font file name. For
        // example, 7 gives Lato_Semi_Bold, and unmatched numbers like 5 stay on Lato_Regular.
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

        // The name is wrapped as fonts/<name>.ttf in assets. If no such file exists,
        // createFromAsset throws while the view is being constructed.
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(tf);
        // Releases the TypedArray after its last read.
        arr.recycle();


    }

}
