/*
 * Signs a driver in with email and password and opens HomeActivity. A driver whose session is
 * already stored in preferences goes straight to HomeActivity. Otherwise the sign-in button
 * validates both fields, checks the network, shows a progress dialog and sends the login request.
 * onSuccess saves the returned driver info and the logged-in flag before starting HomeActivity
 * with the driver ids as extras; the failure callbacks only close the dialog.
 */
package com.jalvivia.luxurydriver.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvivia.luxurydriver.Helper.CProgressDialog;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAOLogin;
import com.jalvivia.luxurydriver.Model.DAOUserInfo;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.jalvivia.luxurydriver.Webservice.APIInterface;
import com.jalvivia.luxurydriver.Webservice.ApiClient;
import com.jalvivia.luxurydriver.Webservice.RetrofitHandler;
import com.jalvivia.luxurydriver.custom.CustomFontButton;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

import java.util.HashMap;

import retrofit2.Call;

public class LoginActivity extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.etEmailAddress)
    TextInputEditText etEmailAddress;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.etForgotPwd)
    CustomFontTextView etForgotPwd;
    @BindView(R.id.etPasswordLayout)
    TextInputLayout etPasswordLayout;
    @BindView(R.id.btn_signin_auth)
    CustomFontButton btnSigninAuth;
    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;
    /**
     * Shown before the login request and dismissed in every callback, so a failed request does not
     * leave it on screen.
     */
    public CProgressDialog cProgressDialog;
    private Context myContext;
    private APPPreferences myAppPreferences;
    private DAOLogin myDaoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        initViews();
        // A stored session skips the form; the button listener below is still set up, but the
        // activity is already finishing.
        if (myAppPreferences.isUserLoggedIn()) {
            startActivity(new Intent(myContext, HomeActivity.class));
            finish();
        }

        btnSigninAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && short-circuits, so the password is only checked once the email passes
                // validation.
                if (Utility.getInstance().Validation(myContext, etEmailAddress, "EMAIL") &&
                        Utility.getInstance().Validation(myContext, etPassword, "PASSWORD")) {
                    if (Utility.getInstance().isNetworkConnected(myContext)) {
                        cProgressDialog.showDialog(myContext);
                        // Only the email is trimmed; spaces around the password are sent as typed.
                        loginAPI(etEmailAddress.getText().toString().trim(), etPassword.getText().toString());
                    } else {
                        Utility.getInstance().showAlertDialog(myContext,
                                getResources().getString(R.string.no_internet_connection));
                    }

                }
            }
        });

    }

    private void initViews() {
        myContext = this;
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();
    }

    /**
     * Sends the login request; its response comes back to onSuccess or a failure callback under
     * the tag "LOGIN".
     */
    private void loginAPI(String emailId, String confirmpassword) {

        try {

            HashMap<String, String> input_params = new HashMap<>();
            input_params.put("email", emailId);
            input_params.put("password", confirmpassword);

            input_params.put("api_key", "YOUR_API_KEY");

            Call<DAOLogin> customerLogin = ApiClient.getClient().create(APIInterface.class).login(input_params);
            RetrofitHandler.executeRetrofit(myContext, customerLogin, "LOGIN",
                    this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data, boolean offlineMode, String serviceType) {
        // Any other tag is ignored.
        switch (serviceType) {

            case "LOGIN":
                myDaoLogin = (DAOLogin) data;
                try {
                    // The dialog is dismissed before any field of the response is read, so it also
                    // closes when a null field throws inside this block.
                    cProgressDialog.dismissDialog();
                    if (myDaoLogin != null) {
                        // The server reports success as the string "1", compared without regard to
                        // case; any other code shows the server's message in an alert.
                        if (myDaoLogin.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(myContext, HomeActivity.class);
                            intent.putExtra("DRIVER_ID", myDaoLogin.getData().getDriver_info().getId());
                            intent.putExtra("DRIVER_LOGIN_ID", myDaoLogin.getData().getDriver_login_id());

                            DAOUserInfo userinfo = new DAOUserInfo();
                            userinfo.setUserId(myDaoLogin.getData().getDriver_info().getId());
                            userinfo.setUsername(myDaoLogin.getData().getDriver_info().getName());
                            userinfo.setEmail(myDaoLogin.getData().getDriver_info().getEmail());
                            userinfo.setMobile(myDaoLogin.getData().getDriver_info().getMobile());
                            userinfo.setDriver_login_id(myDaoLogin.getData().getDriver_login_id());
                            // The user info and logged-in flag are saved before HomeActivity
                            // starts, because HomeActivity reads the driver id from preferences
                            // when it requests push interests, and a saved session skips this
                            // screen on the next launch.
                            myAppPreferences.putUserInfo(userinfo);

                            myAppPreferences.setUserLoggedIn(true);

                            startActivity(intent);
                            finish();
                        } else {
                            Utility.getInstance().showAlertDialog(myContext,
                                    myDaoLogin.getResponse().getResponse_message());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object data, boolean offlineMode, String serviceType) {
        // Both failure callbacks only close the progress dialog; no message is shown to the
        // driver.
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object data, boolean offlineMode, String serviceType) {
        cProgressDialog.dismissDialog();
    }


}
