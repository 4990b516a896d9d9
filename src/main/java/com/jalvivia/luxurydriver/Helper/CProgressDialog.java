package com.jalvivia.luxurydriver.Helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The modal progress dialog that a screen shows while one of its requests runs. showDialog shows
 * it over the given screen and dismissDialog closes it again.
 */
public class CProgressDialog {

    private ProgressDialog myProgressDialog;

    public void showDialog(Context context) {
        dismissDialog();
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setCancelable(false);
        myProgressDialog.show();
    }

    public void dismissDialog() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }
}
