/*
 * Shows the signed-in driver's stored details, lets the driver switch availability, and logs the
 * driver out after a confirmation. onCreateView inflates and binds the layout, then reads context
 * and preferences, the driver ids from the arguments, fills the views from stored user info and
 * wires the two click listeners, in that order because each step uses what earlier ones set. Both
 * actions build a form map and hand a Retrofit call to RetrofitHandler with a tag; replies come
 * back to onSuccess, onResponseFailure or onRequestFailure, which branch on that tag. Availability
 * is kept as the string "1" or "0" in both the preferences and myDriverStatus, and each failed or
 * refused status request flips both back.
 */
package com.jalvivia.luxurydriver.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvivia.luxurydriver.Activity.LoginActivity;
import com.jalvivia.luxurydriver.Helper.CProgressDialog;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAODriverLogout;
import com.jalvivia.luxurydriver.Model.DAODriverStatus;
import com.jalvivia.luxurydriver.Model.DAOUserInfo;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.jalvivia.luxurydriver.Webservice.APIInterface;
import com.jalvivia.luxurydriver.Webservice.ApiClient;
import com.jalvivia.luxurydriver.Webservice.RetrofitHandler;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;
import com.pusher.pushnotifications.PushNotifications;

import java.util.HashMap;

import retrofit2.Call;

public class LDProfile extends Fragment implements RetrofitHandler.RetrofitResHandler {

    public static final String TAG = LDProfile.class.getSimpleName();
    @BindView(R.id.fragment_profile_username_TXT)
    CustomFontTextView fragmentProfileUsernameTXT;
    @BindView(R.id.fragment_profile_name_TXT)
    CustomFontTextView fragmentProfileNameTXT;
    @BindView(R.id.fragment_profile_mobile_number_TXT)
    CustomFontTextView fragmentProfileMobileNumberTXT;
    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;
    @BindView(R.id.fragment_profile_logout_CDVW)
    CardView fragmentProfileLogoutCDVW;
    @BindView(R.id.fragment_profile_driver_status_TGBTN)
    ToggleButton fragmentProfileDriverStatusTGBTN;
    Unbinder unbinder;
    View mainFeedview;
    /**
     * Shared by both requests: shown just before a call is handed off and dismissed in each reply
     * branch for the two tags.
     */
    public CProgressDialog cProgressDialog;
    private Context myContext;
    private APPPreferences myAppPreferences;
    /**
     * Last status sent, "1" for available and "0" for unavailable; revertDriverStatus flips it, so
     * it must still hold the value of the request that failed.
     */
    private String myDriverStatus = "";
    /**
     * With arguments present but a key missing, Bundle.getString returns null and that null goes
     * into the request map.
     */
    private String myDriverId = "";
    private DAODriverStatus myDaoDriverStatus;
    private String myDriverLoginId = "";

    /**
     * Binding comes before setValues and clickListner because they use the bound fields, and
     * initViews before setValues because that reads myAppPreferences.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainFeedview = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, mainFeedview);
        initViews();
        getBundleValues();
        setValues();
        clickListner();
        return mainFeedview;
    }

    /**
     * myContext is the hosting activity at creation time; it is reused for dialogs, resources and
     * requests for the life of the fragment.
     */
    private void initViews() {
        myContext = getActivity();
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();
    }

    /**
     * The username is written to both the username and the name fields. A stored status of "1" in
     * any case shows the toggle checked with the available label as its on text; any other value
     * shows it unchecked with the unavailable label as its off text.
     */
    private void setValues() {
        DAOUserInfo daoUserInfo = myAppPreferences.getUserInfo();
        fragmentProfileUsernameTXT.setText(daoUserInfo.getUsername());
        fragmentProfileNameTXT.setText(daoUserInfo.getUsername());
        fragmentProfileMobileNumberTXT.setText(daoUserInfo.getMobile());

        if (myAppPreferences.getDriverStatus().equalsIgnoreCase("1")){
            fragmentProfileDriverStatusTGBTN.setTextOn(myContext.getResources().getString(R.string.label_available));
            fragmentProfileDriverStatusTGBTN.setChecked(true);
        }else {
            fragmentProfileDriverStatusTGBTN.setTextOff(myContext.getResources().getString(R.string.label_unavailable));
            fragmentProfileDriverStatusTGBTN.setChecked(false);
        }
    }

    private void clickListner() {

        fragmentProfileDriverStatusTGBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network no request is sent and the stored status is left as it was;
                // only an alert appears.
                if (Utility.getInstance().isNetworkConnected(myContext)){
                    // ToggleButton flips its checked state before this listener runs, so isChecked
                    // is the state just chosen: tapping an unchecked toggle reads true and sends
                    // "1".
                    if (fragmentProfileDriverStatusTGBTN.isChecked()){
                        myDriverStatus = "1";
                        // The preference changes before the reply comes; a failed or refused
                        // request puts it and the toggle back.
                        myAppPreferences.setDriverStatus(myDriverStatus);
                    }else {
                        myDriverStatus = "0";
                        myAppPreferences.setDriverStatus(myDriverStatus);
                    }
                    updateDriverStatus(myDriverStatus);
                }else {
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });

        // Network is checked here before the dialog and again when OK is pressed, as the
        // connection can drop while the dialog is open.
        fragmentProfileLogoutCDVW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.getInstance().isNetworkConnected(myContext)){
                    showLogoutDialog(myContext, myContext.getResources().getString(R.string.label_logout_content));
                }else {
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });

    }

    /**
     * Sends the login id, driver id and api_key as a form map under the tag "LOGOUT"; the reply is
     * handled in onSuccess. Any exception while building or starting the call is printed and
     * otherwise ignored.
     */
    private void logout() {

        try {
            cProgressDialog.showDialog(myContext);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("driver_login_id", myDriverLoginId);
            hashMap.put("driver_id", myDriverId);
            hashMap.put("api_key", "YOUR_API_KEY");
            Call<DAODriverLogout> logoutCall = ApiClient.getClient().create(APIInterface.class).logout(hashMap);
            RetrofitHandler.executeRetrofit(myContext, logoutCall, "LOGOUT", LDProfile.this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getArguments is null when none were set, and the ids then keep their empty defaults.
     */
    private void getBundleValues() {
        Bundle bundle = getArguments();
        if (bundle != null){
            myDriverId = bundle.getString("DRIVER_ID");
            myDriverLoginId = bundle.getString("DRIVER_LOGIN_ID");
        }
    }

    /**
     * unbind nulls the bound view fields, so a reply arriving after this point must not touch
     * them; revertDriverStatus checks the toggle for null for that reason.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The parameter shadows the field of the same name; the value sent is the one passed in, which
     * the click handler has just stored in both the field and the preferences.
     */
    private void updateDriverStatus(String myDriverStatus) {
        try {
            cProgressDialog.showDialog(myContext);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("status", myDriverStatus);
            hashMap.put("driver_id", myDriverId);
            hashMap.put("api_key", "YOUR_API_KEY");
            Call<DAODriverStatus> driverStatusCall = ApiClient.getClient().create(APIInterface.class).driverStatus(hashMap);
            RetrofitHandler.executeRetrofit(myContext, driverStatusCall, "DRIVER_STATUS", LDProfile.this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag chosen when the call was started decides which reply type the object is cast to.
     */
    @Override
    public void onSuccess(Object type, boolean loadFromServer, String tag) {
        switch (tag) {

            case "DRIVER_STATUS":
                cProgressDialog.dismissDialog();
                myDaoDriverStatus = (DAODriverStatus) type;
                // A refused change comes back without data, so the old status is put back.
                if (myDaoDriverStatus != null && myDaoDriverStatus.getData() != null) {
                    myDaoDriverStatus.getData().getDriver_status();
                } else {
                    revertDriverStatus();
                }
                break;

            // A null logout reply only dismisses the progress dialog; the driver stays logged in.
            case "LOGOUT":
                cProgressDialog.dismissDialog();
                DAODriverLogout daoDriverLogout = (DAODriverLogout) type;
                if (daoDriverLogout != null) {
                    // Unsubscribing from Pusher push interests is wrapped so that a failure there
                    // is printed and the local logout still goes ahead.
                    try {
                        PushNotifications.unsubscribeAll();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Stored state is reset to logged out and unavailable before leaving, so
                    // preferences no longer mark the driver as signed in or available.
                    myAppPreferences.setUserLoggedIn(false);
                    myAppPreferences.setDriverStatus("0");
                    daoDriverLogout.getResponse().getResponse_message();
                    Intent intent = new Intent(myContext, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK finishes the activities of the current task, so
                    // Back from the login screen cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handled the same way as onRequestFailure: for the status tag the local switch is undone, for
     * logout only the progress dialog is hidden and the driver stays logged in.
     */
    @Override
    public void onResponseFailure(Object type, boolean loadFromServer, String tag) {
        cProgressDialog.dismissDialog();
        if (tag.equals("DRIVER_STATUS")) {
            revertDriverStatus();
        }
    }

    @Override
    public void onRequestFailure(Object type, boolean loadFromServer, String tag) {
        cProgressDialog.dismissDialog();
        if (tag.equals("DRIVER_STATUS")) {
            revertDriverStatus();
        }
    }

    /**
     * Puts the stored status and the toggle back to what they were before the change that failed.
     * The toggle is set only while the view is still bound.
     */
    private void revertDriverStatus() {
        // Flips relative to the value just sent: a failed "1" becomes "0" and a failed "0" becomes
        // "1".
        myDriverStatus = myDriverStatus.equalsIgnoreCase("1") ? "0" : "1";
        myAppPreferences.setDriverStatus(myDriverStatus);
        if (fragmentProfileDriverStatusTGBTN != null) {
            fragmentProfileDriverStatusTGBTN.setChecked(myDriverStatus.equalsIgnoreCase("1"));
        }
    }

    /**
     * The dialog is built on the passed context, but the network check and alert on OK use
     * myContext; the only shown caller passes myContext, so both are the same activity.
     */
    public void showLogoutDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(message);
        builder.setNegativeButton(context.getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(context.getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logout runs only if still online when OK is pressed; Cancel just closes the
                // dialog.
                if (Utility.getInstance().isNetworkConnected(myContext)){
                    logout();
                }else {
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });
        builder.show();
        builder.setCancelable(true);
    }

}
