/*
 * Tests the custom text controls. It checks that the customfont attribute code picks a Lato font
 * file in each control, that the postcode auto-complete keeps every suggestion whatever is typed,
 * that the text input takes its hint from a parent that gives one, and that the radio button stays
 * checked after a second tap. Each test starts a LoginActivity to use as a context and, in one
 * test, as a window to attach a view to. Controls are built from attribute sets that customfont
 * makes, so only the first test inflates a layout.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvivia.luxurydriver.Activity.LoginActivity;
import com.jalvivia.luxurydriver.custom.CustomAutoCompleteView;
import com.jalvivia.luxurydriver.custom.CustomFontEditText;
import com.jalvivia.luxurydriver.custom.CustomRadioButton;
import com.jalvivia.luxurydriver.custom.CustomTextInputEditText;

import android.support.v7.widget.WithHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {

    /** A parent that gives a hint, as a text input layout does. */
    static class HintFrame extends FrameLayout implements WithHint {
        HintFrame(Context context) {
            super(context);
        }

        /**
         * A fixed hint, the one the text input is expected to pass on to the keyboard.
         */
        @Override
        public CharSequence getHint() {
            return "Email address";
        }
    }

    /**
     * Reads the font file that the view's typeface was made from, through Robolectric's shadow of
     * the Typeface.
     */
    private static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /**
     * Builds an attribute set that holds only the customfont code, the way a layout's XML would
     * supply it.
     */
    private static AttributeSet customfont(int code) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.customfont, String.valueOf(code)).build();
    }

    @Test
    public void customfontPicksTheFontFileInEveryControl() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        View login = LayoutInflater.from(activity).inflate(R.layout.login, null);
        // The login layout sets the button's and the link's fonts in XML, so these two checks
        // cover the path from layout attributes.
        assertEquals("fonts/Lato-Bold.ttf", font(login.findViewById(R.id.btn_signin_auth)));
        assertEquals("fonts/Lato-Regular.ttf", font(login.findViewById(R.id.etForgotPwd)));
        // Each custom control class gets a different code, and the expected file for each code is
        // spelled out: 3 Light, 7 Semibold, 10 Black, 9 Hairline and 5 Regular.
        assertEquals("fonts/Lato-Light.ttf", font(new CustomFontEditText(activity, customfont(3))));
        assertEquals("fonts/Lato-Semibold.ttf", font(new CustomAutoCompleteView(activity, customfont(7))));
        assertEquals("fonts/Lato-Black.ttf", font(new CustomTextInputEditText(activity, customfont(10))));
        assertEquals("fonts/Lato-Hairline.ttf", font(new CustomRadioButton(activity, customfont(9))));
        assertEquals("fonts/Lato-Regular.ttf", font(new CustomFontEditText(activity, customfont(5))));
    }

    @Test
    public void autoCompleteShowsEverySuggestionWhateverIsTyped() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        // Code 0 is passed only because the constructor needs an attribute set, and this test does
        // not check the font.
        CustomAutoCompleteView postcode = new CustomAutoCompleteView(activity, customfont(0));
        ArrayAdapter<String> suggestions = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("SW1A 1AA", "EC1A 1BB", "N1 9GU"));
        postcode.setAdapter(suggestions);
        // A threshold of one means the two characters typed below are enough to start filtering.
        postcode.setThreshold(1);
        boolean[] filtered = new boolean[1];
        // Filtering ends by telling the adapter's observers that the data changed or was
        // invalidated, so either call marks the moment to read the count.
        suggestions.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                filtered[0] = true;
            }

            @Override
            public void onInvalidated() {
                filtered[0] = true;
            }
        });
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(postcode);
        postcode.requestFocus();
        // "zz" matches none of the three postcodes, so a count that stays at 3 shows that the
        // view's filter lets everything through.
        postcode.setText("zz");
        AppTest.waitUntil(() -> filtered[0]);
        assertEquals(3, suggestions.getCount());
    }

    @Test
    public void textInputTakesItsHintFromTheParent() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        HintFrame parent = new HintFrame(activity);
        CustomTextInputEditText email = new CustomTextInputEditText(activity, customfont(0));
        parent.addView(email);
        EditorInfo editorInfo = new EditorInfo();
        // onCreateInputConnection fills editorInfo. The field has no hint of its own, so the hint
        // the keyboard gets must come from the parent.
        email.onCreateInputConnection(editorInfo);
        assertEquals("Email address", editorInfo.hintText);
    }

    @Test
    public void radioButtonChecksOnATapAndStaysChecked() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        CustomRadioButton pickup = new CustomRadioButton(activity);
        // A second tap must not uncheck it. The button must also report itself to accessibility as
        // a plain RadioButton.
        pickup.performClick();
        assertTrue(pickup.isChecked());
        pickup.performClick();
        assertTrue(pickup.isChecked());
        assertEquals(RadioButton.class.getName(), pickup.getAccessibilityClassName());
    }
}
