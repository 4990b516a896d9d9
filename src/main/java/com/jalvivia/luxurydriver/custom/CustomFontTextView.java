package com.jalvivia.luxurydriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jalvivia.luxurydriver.R;

/**
 * The base text view for the customfont attribute. The other custom views copy its numeric
 * mapping, so codes must be changed in every copy together.
 */
public class CustomFontTextView extends AppCompatTextView {


    String customFont;


    public CustomFontTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        style(context, attrs);

    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        style(context, attrs);

    }

    /*
     * This method will directly retrieve the custom font name from integer value and pass that
     * integer value to getResources().getString(integer value); method and find that
     * particular font name from string value file and set to that textView and set the same font to all
     * the same integer value which we set from the xml by using the custom attribute "customfont"
     *
     * e.g.
     * app:customfont="0" ---------------- R.string.Lato_Regular
     * app:customfont="1" ---------------- R.string.Lato_Bold
     *
     *
     * */
    private void style(Context cntx, AttributeSet attr) {


        TypedArray arr = cntx.obtainStyledAttributes(attr, R.styleable.CustomFontTextView);

        int fontid = arr.getInteger(R.styleable.CustomFontTextView_customfont, 0);

        // Lato_Regular is the fallback for 0, 5 and any code not listed in the switch.
        int fontId = R.string.Lato_Regular;

        // Code 5 has no case and so gives Regular; adding a case here does not change the copies
        // in the other custom views.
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

        // Each call loads the typeface from assets again. A missing or misnamed asset throws while
        // the view is being inflated.
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(tf);
        arr.recycle();


    }

}
