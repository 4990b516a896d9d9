/*
 * Provides input checks, date formatting, alert dialogs, phone dialing and a connectivity test,
 * all reached through one instance that is created when the class loads. Validation reads an
 * EditText and checks it according to a type string. When a check fails, it shows the matching
 * message through showAlertDialog and returns false so the caller can stop. Email checks end in
 * validateEmail, which matches the text against EMAIL_PATTERN. convertTime turns a year-month-day
 * string into a short display form, and callFromApp and isNetworkConnected wrap the dialer and the
 * connectivity service.
 */
package com.jalvivia.luxurydriver.Helper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvivia.luxurydriver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Assigned during class initialisation, so getInstance never returns null and needs no locking
     * or lazy creation.
     */
    private static volatile Utility mUtility = new Utility();
    private static String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z]+)*(\\.(?:[A-Za-z]{2}|com|org|net|edu|int|gov|mil|biz|info|mobi|name|aero|asia|jobs|museum|arpa|blog))$";



    public static Utility getInstance() {
        return mUtility;
    }

    /**
     * Any validationType other than EMAIL or PASSWORD falls through to true. Each failing check
     * shows one dialog and returns at once, so only the first failure is reported to the user.
     */
    public boolean Validation(final Context mActivity, EditText inputET, String validationType) {
        switch (validationType) {

            case "EMAIL":
                String myEmailSTR = inputET.getText()
                        .toString().toLowerCase();
                if (myEmailSTR.equals("")) {
                    getInstance().showAlertDialog(mActivity, mActivity.getResources()
                            .getString(R.string.email_empty));
                    return false;
                }
                else if(myEmailSTR.length()<6)
                {
                    getInstance().showAlertDialog(mActivity, mActivity.getResources()
                            .getString(R.string.email_minimum));
                    return false;
                }
                else if(myEmailSTR.length()>64){
                    getInstance().showAlertDialog(mActivity, mActivity.getResources()
                            .getString(R.string.email_maximum));
                    return false;
                } else if (!validateEmail(mActivity, myEmailSTR)) {
                    getInstance().showAlertDialog(mActivity, mActivity.getResources()
                            .getString(R.string.email_invalid));
                    return false;
                }
                break;

            case "PASSWORD":
                String mPasswordSTR = inputET.getText().toString();

                // A password of 8 or more characters made only of whitespace
                // is rejected.
                if (mPasswordSTR.length() >= 8 && mPasswordSTR.trim().equals("")) {
                    getInstance().showAlertDialog(mActivity, mActivity.getResources()
                            .getString(R.string.password_blank_space));
                    return false;
                }

                // Empty text is not caught by the check above, because that check needs at least 8
                // characters, so it is tested separately here.
                if (mPasswordSTR.length() == 0) {
                    getInstance().showAlertDialog(mActivity, mActivity.getResources()
                            .getString(R.string.password_empty));
                    return false;
                }
                break;
        }
        return true;
    }



    /**
     * Compiles EMAIL_PATTERN on every call and uses matches(), so the entire string must fit the
     * pattern, not just part of it.
     */
    private boolean validateEmail(Context mActivity, String email) {

        Pattern mPattern;
        Matcher mMatcher;
        mPattern = Pattern.compile(EMAIL_PATTERN);
        mMatcher = mPattern.matcher(email);
        return mMatcher.matches();

    }


    /**
     * Parses the start of the input as yyyy-MM-dd and reformats it as "MMM dd,yyyy", which puts a
     * short month name first. A null or unparseable input hits the catch and returns the empty
     * string.
     */
    public String convertTime(String myDateTimeSTR)
    {
        String myFormatedTimeSTR = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // On a parse failure only the trace is printed and date stays null, so the empty
            // string is returned.
            date = dateFormat.parse(myDateTimeSTR);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // SimpleDateFormat without a locale uses the device default, so the month names follow the
        // device language.
        SimpleDateFormat timeFormat = new SimpleDateFormat("MMM dd,yyyy");
        if (date != null) {
            myFormatedTimeSTR = timeFormat.format(date);
        }
        System.out.println(".....Date..." + myFormatedTimeSTR);


        return myFormatedTimeSTR;
    }


    /**
     * Builds a dialog titled with the app name and shows the message as given. Its single OK
     * button only dismisses the dialog and runs no other action.
     */
    public void showAlertDialog(Context mContext, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                R.style.MyAlertDialogStyle);
        builder.setTitle( mContext.getResources().getString(R.string.app_name));
        builder.setMessage(message);

        builder.setNegativeButton(mContext.getResources().getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
        builder.setCancelable(true);
    }



    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Only an
     * ActivityNotFoundException produces a toast; other exceptions are caught with no message.
     */
    public void callFromApp(Context context, String phoneNumber) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                    "tel", phoneNumber, null));
            context.startActivity(callIntent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                Toast.makeText(context, "Dialing not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when the system reports any active network, whether or not that network can
     * actually reach a server.
     */
    public boolean isNetworkConnected(Context context) {
        return (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null);
    }


}
