/*
 * An edit text that passes a hint from an enclosing hint-providing container to the input method,
 * so that full-screen extract mode can show a label even when the field has none. It also draws
 * its text in a font selected by the customfont attribute and loaded from assets. The Context-only
 * constructor skips the font step.
 */
package com.jalvivia.luxurydriver.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.WithHint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.jalvivia.luxurydriver.R;

public class CustomTextInputEditText extends AppCompatEditText {

    String customFont;

    public CustomTextInputEditText(Context context)
    {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        style(context,attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        style(context,attrs);
    }

    /**
     * WithHint belongs to the support library's restricted API, so lint flags its use here without
     * this suppression.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The search runs only when a connection exists and the field set no hint of its own, so a
        // hint from the field itself is never overwritten.
        if (connection != null && outAttrs.hintText == null) {
            // If we don't have a hint and a parent provides one, use its hint for the
            // EditorInfo. This allows us to display a hint in 'extract mode'.
            ViewParent parent = getParent();
            // Climbs one ancestor at a time. It stops at the first View ancestor that implements
            // WithHint, or when the chain reaches a parent that is not a View, such as the view
            // root.
            while (parent instanceof View) {
                if (parent instanceof WithHint) {
                    // Takes only the nearest provider's hint; the break ignores any outer ones,
                    // even if the nearest returns null.
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        // The connection is returned as the base class built it; only outAttrs may have changed.
        return connection;
    }

    private void style(Context cntx, AttributeSet attr) {


        TypedArray arr = cntx.obtainStyledAttributes(attr, R.styleable.CustomFontTextView);

        // With no customfont attribute this reads 0, the regular font.
        int fontid = arr.getInteger(R.styleable.CustomFontTextView_customfont, 0);

        int fontId = R.string.Lato_Regular;

        // For example, 2 selects Lato_Italic and 8 selects Lato_Heavy, while an unmatched number
        // such as 5 keeps Lato_Regular.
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

        // Loads fonts/<name>.ttf from assets and throws if that file is missing.
        Typeface tf = Typeface.createFromAsset(cntx.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(tf);
        // Recycles the attribute array after the font has been applied.
        arr.recycle();

    }

}
