/*
 * A checkable button that behaves like a radio button, built on the plain CompoundButton and drawn
 * in a font chosen by the customfont layout attribute. A tap can check it but never uncheck it.
 * Accessibility services are told it is a RadioButton. Every constructor that receives attributes,
 * including the four-argument one, applies the font; the Context-only one keeps the inherited
 * typeface.
 */
package com.jalvivia.luxurydriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.jalvivia.luxurydriver.R;

public class CustomRadioButton extends CompoundButton {

    String customFont;

    public CustomRadioButton(Context context)
    {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        style(context,attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        style(context,attrs);
    }

    /**
     * The four-argument super constructor exists only from API 21, so this constructor must not be
     * called on older devices.
     */
    @RequiresApi(api = 21)
    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        style(context,attrs);
    }

    /**
     * As a radio button: a tap checks it, and a checked one stays checked.
     */
    @Override
    public void toggle() {
        // CompoundButton's click handling calls toggle, so taps only ever move the button from
        // unchecked to checked. Unchecking it must go through setChecked(false).
        if (!isChecked()) {
            super.toggle();
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reporting RadioButton's class name lets accessibility services announce this view as a
        // radio button, not as a generic compound button.
        return RadioButton.class.getName();
    }

    private void style(Context cntx, AttributeSet attr) {


        TypedArray arr = cntx.obtainStyledAttributes(attr, R.styleable.CustomFontTextView);

        // A missing attribute reads as 0, which stays on the regular font.
        int fontid = arr.getInteger(R.styleable.CustomFontTextView_customfont, 0);

        int fontId = R.string.Lato_Regular;

        // For example, 4 selects Lato_Medium and 9 selects Lato_Hairline. Any number without a
        // case, such as 5, keeps Lato_Regular.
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

        // Throws if fonts/<name>.ttf is not among the app's assets.
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(tf);
        arr.recycle();

    }
}
