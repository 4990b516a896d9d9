/*
 * An auto-complete text field that runs every filter pass with empty text in place of what was
 * typed. It draws its text in a font chosen by a customfont attribute in the layout. The
 * constructors that take attributes read that attribute and load a matching .ttf from the app's
 * assets. The Context-only constructor skips this, so a field built in code keeps its inherited
 * typeface.
 */
package com.jalvivia.luxurydriver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.jalvivia.luxurydriver.R;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {

    String customFont;

    public CustomAutoCompleteView(Context context) {
        super(context);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context, attrs);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        style(context, attrs);
    }

    // Always filter with an empty text so every suggestion is shown
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = "";
        super.performFiltering(filterText, keyCode);
    }

    private void style(Context cntx, AttributeSet attr) {

        TypedArray arr = cntx.obtainStyledAttributes(attr, R.styleable.CustomFontTextView);

        // The 0 default applies when the layout omits the attribute, and the switch leaves it on
        // the regular font.
        int fontid = arr.getInteger(R.styleable.CustomFontTextView_customfont, 0);

        int fontId = R.string.Lato_Regular;

        // Maps the attribute's integer to a font-name string resource. For example, 3 selects
        // Lato_Light, while any value without a case, such as 5 or 11, keeps Lato_Regular.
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

        // The resource string must equal a file name under assets/fonts without its extension.
        // createFromAsset throws if that file is not found.
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/" + customFont + ".ttf");

        setTypeface(tf);
        // Returns the TypedArray to the system. It must not be read after this call.
        arr.recycle();
    }

}
