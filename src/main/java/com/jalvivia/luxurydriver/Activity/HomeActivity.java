/*
 * Hosts the driver's main screen: a fragment container switched between today's pickups, today's
 * deliveries and the profile by three footer tiles, plus a floating button that opens an in-app
 * chat window. onCreate must first build the shared helpers (fragment manager, preferences), then
 * read the login extras, attach the chat window, request push-notification interests for the
 * stored driver id, wire the tiles and show the pickup list. The interest list arrives in
 * onSuccess and replaces the device's push subscriptions. While the activity is visible, incoming
 * pushes are posted as local notifications, and chat messages that arrive with the window hidden
 * raise a badge count.
 */
package com.jalvivia.luxurydriver.Activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.RemoteMessage;
import com.jalvivia.luxurydriver.Application.BaseApplication;
import com.jalvivia.luxurydriver.FragmentManager.LDFragmentManager;
import com.jalvivia.luxurydriver.Fragments.LDProfile;
import com.jalvivia.luxurydriver.Fragments.LDTodaysDelivery;
import com.jalvivia.luxurydriver.Fragments.LDTodaysPickup;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAONotifications;
import com.jalvivia.luxurydriver.Model.DAOOrderList;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.jalvivia.luxurydriver.Webservice.APIInterface;
import com.jalvivia.luxurydriver.Webservice.ApiClient;
import com.jalvivia.luxurydriver.Webservice.RetrofitHandler;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;
import com.pusher.pushnotifications.PushNotificationReceivedListener;
import com.pusher.pushnotifications.PushNotifications;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;

public class HomeActivity extends FragmentActivity implements RetrofitHandler.RetrofitResHandler, ChatWindowView.ChatWindowEventsListener {
    /**
     * Sent as a Serializable under "Pickup_OrderList" only when the pickup tile is tapped; the
     * first pickup screen shown by onCreate gets no bundle.
     */
    DAOOrderList myDaoOrderList;
    /**
     * Every tab change goes through updateContent with a new fragment instance, its tag and an
     * optional argument bundle.
     */
    LDFragmentManager myFragmentManager;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.layout_home_pickup_TXT)
    CustomFontTextView layoutHomePickupTXT;
    @BindView(R.id.layout_home_delivery_TXT)
    CustomFontTextView layoutHomeDeliveryTXT;
    @BindView(R.id.layout_home_bottom_lly)
    LinearLayout layoutHomeBottomLly;
    @BindView(R.id.layout_home_settings_IMG)
    ImageView layoutHomeSettingsIMG;
    @BindView(R.id.layout_home_pickup_RLY)
    RelativeLayout layoutHomePickupRLY;
    @BindView(R.id.layout_home_delivery_RLY)
    RelativeLayout layoutHomeDeliveryRLY;
    @BindView(R.id.layout_home_settings_RLY)
    RelativeLayout layoutHomeSettingsRLY;
    @BindView(R.id.layout_home_pickup_count_TXT)
    CustomFontTextView layoutHomePickupCountTXT;
    @BindView(R.id.layout_home_delivery_count_TXT)
    CustomFontTextView layoutHomeDeliveryCountTXT;
    private FragmentActivity myContext;
    private String myDriverId = "";
    private String myDriverLoginId = "";
    /**
     * Static, so the time of the last back press outlives this activity instance; exitApp compares
     * against it to detect a second press within 2000 ms.
     */
    private static long myBackPressed;
    private APPPreferences myAppPreferences;
    @BindView(R.id.fab_chat)
    FloatingActionButton fabChat;
    @BindView(R.id.chat_badge)
    TextView chatBadge;
    /**
     * Number of chat messages received while the chat window was hidden; reset to 0 by
     * discardBadge.
     */
    private int badgeCounter;
    /**
     * Set in initChatWindow; the chat button and onActivityResult dereference it, so it must exist
     * before either can run.
     */
    private ChatWindowView chatWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // initViews has to come first because it sets myContext, myFragmentManager and
        // myAppPreferences, which the network check, the subscription request and the tab setup
        // below all read.
        initViews();
        getBundleValues();
        // The chat window is attached before clickListner wires the chat button that opens it.
        initChatWindow();

        // The subscription is only requested when a network is available; otherwise an alert is
        // shown and nothing in this class tries again later.
        if (Utility.getInstance().isNetworkConnected(myContext))
        {
            subscribeGeneralNotification();
        }else{
            Utility.getInstance().showAlertDialog(myContext,
                    getResources().getString(R.string.no_internet_connection));
        }



        clickListner();
        // Pickup is the starting tab: its tile is highlighted and LDTodaysPickup is shown with a
        // null argument bundle.
        layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.color_gold_yellow));
        layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.white));
        layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.black));
        myFragmentManager.updateContent(new LDTodaysPickup(), LDTodaysPickup.TAG, null);
    }

    /**
     * Creates the chat view and attaches it to this activity, applies the shared configuration
     * from BaseApplication and registers this activity for the visibility, message, link and
     * file-picker callbacks below before initializing it.
     */
    public void initChatWindow() {
        chatWindow = ChatWindowView.createAndAttachChatWindowInstance(this);
        chatWindow.setUpWindow(BaseApplication.getChatWindowConfiguration());
        chatWindow.setUpListener(this);
        chatWindow.initialize();
    }

    /**
     * Reads the ids LoginActivity put in the launch intent; a bundle without a key sets the field
     * to null rather than keeping the empty-string default.
     */
    private void getBundleValues() {
        Bundle myBundle = getIntent().getExtras();
        if (myBundle != null) {
            try {
                myDriverId = myBundle.getString("DRIVER_ID");
                myDriverLoginId = myBundle.getString("DRIVER_LOGIN_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each footer tile highlights itself in gold yellow, resets the other tiles to white, and
     * loads its fragment through myFragmentManager.
     */
    private void clickListner() {
        layoutHomePickupRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible-fragment check keeps a second tap on the active tab from replacing
                // the screen with a fresh copy.
                if (!(getVisibleFragment() instanceof LDTodaysPickup)) {
                    Bundle mybundle = new Bundle();
                    mybundle.putSerializable("Pickup_OrderList", myDaoOrderList);

                    layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.color_gold_yellow));
                    layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.white));
                    layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.black));
                    layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    myFragmentManager.updateContent(new LDTodaysPickup(), LDTodaysPickup.TAG, mybundle);
                }
            }
        });
        layoutHomeDeliveryRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(getVisibleFragment() instanceof LDTodaysDelivery)) {
                    layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.color_gold_yellow));
                    layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.black));
                    layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.white));
                    layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    myFragmentManager.updateContent(new LDTodaysDelivery(), LDTodaysDelivery.TAG, null);
                }
            }
        });
        layoutHomeSettingsRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen gets its ids from the stored user info in preferences, not
                // from the intent extras read in getBundleValues.
                if (!(getVisibleFragment() instanceof LDProfile)) {
                    Bundle mybundle = new Bundle();
                    mybundle.putSerializable("DRIVER_ID", myAppPreferences.getUserInfo().getUserId());
                    mybundle.putSerializable("DRIVER_LOGIN_ID", myAppPreferences.getUserInfo().getDriver_login_id());
                    layoutHomePickupTXT.setTextColor(getResources().getColor(R.color.black));
                    layoutHomeDeliveryTXT.setTextColor(getResources().getColor(R.color.black));
                    layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.color_gold_yellow));
                    myFragmentManager.updateContent(new LDProfile(), LDProfile.TAG, mybundle);
                }
            }
        });

        fabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatWindow.showChatWindow();
            }
        });
    }

    /**
     * Switches to the profile screen from code rather than a tap, with the same guard, bundle and
     * tile backgrounds as the settings tile.
     */
    public void updateProfilescreen() {
        if (!(getVisibleFragment() instanceof LDProfile)) {
            Bundle mybundle = new Bundle();
            mybundle.putSerializable("DRIVER_ID", myAppPreferences.getUserInfo().getUserId());
            mybundle.putSerializable("DRIVER_LOGIN_ID", myAppPreferences.getUserInfo().getDriver_login_id());
            layoutHomePickupRLY.setBackgroundColor(getResources().getColor(R.color.white));
            layoutHomeDeliveryRLY.setBackgroundColor(getResources().getColor(R.color.white));
            layoutHomeSettingsRLY.setBackgroundColor(getResources().getColor(R.color.color_gold_yellow));
            myFragmentManager.updateContent(new LDProfile(), LDProfile.TAG, mybundle);
        }
    }

    private void initViews() {
        myContext = this;
        myFragmentManager = new LDFragmentManager(myContext);
        myAppPreferences = new APPPreferences(myContext);
    }

    /**
     * Shows the two counts exactly as given; no parsing or formatting happens here.
     */
    public void setFooterValues(String pickupCount,String deliveryCount)
    {
        layoutHomePickupCountTXT.setText(pickupCount);
        layoutHomeDeliveryCountTXT.setText(deliveryCount);
    }

    /**
     * GONE removes the footer from the layout so the container can use its space; VISIBLE restores
     * it.
     */
    public void hideFooter(boolean ishide)
    {
        if(ishide)
        {
            layoutHomeBottomLly.setVisibility(View.GONE);
        }else
        {
            layoutHomeBottomLly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object data, boolean offlineMode, String serviceType) {
        // Any other service type is ignored.
        switch (serviceType) {
            case "SUBSCRIBE_NOTIFICATIONS":
                DAONotifications daoNotifications = (DAONotifications) data;
                try {
                    // Copying into a HashSet drops duplicate interest names, and setSubscriptions
                    // replaces the whole set of interests the device is subscribed to; a null
                    // response or list ends in the catch and leaves the subscriptions unchanged.
                    PushNotifications.setSubscriptions
                            (new HashSet<String>(daoNotifications.getData().getNotification_interest_list()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each resume makes the footer visible again, in case a screen hid it with
        // hideFooter(true).
        hideFooter(false);
        super.onResume();
        // The listener is registered for this activity only, so it receives pushes that arrive
        // while this screen is in front.
        PushNotifications.setOnMessageReceivedListenerForVisibleActivity(this, new PushNotificationReceivedListener() {
            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                // Messages without a notification payload return null here and are ignored.
                if (notification!=null){
                    // String.valueOf keeps a null title from reaching Log.i, which throws on a null
                    // message.
                    Log.i("TAG", String.valueOf(notification.getTitle()));
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(getApplicationContext())
                                    .setSmallIcon(R.drawable.ic_logo)
                                    .setContentTitle(notification.getTitle())
                                    .setContentText(notification.getBody());
                    NotificationManager mNotificationManager =
                            (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Every push uses id 0, so each new notification replaces the previous one
                    // rather than stacking.
                    mNotificationManager.notify(0, mBuilder.build());
                }
            }
        });
    }

    /**
     * Returns the first non-null fragment that is currently visible, or null when there is none;
     * the tab handlers and updateProfilescreen use it to tell which screen is showing.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments){
            if(fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    public void exitApp() {
        try {
            // Example: a press at 10000 ms stores 10000; a second press at 11500 ms passes 12000 >
            // 11500 and exits, while one at 12500 ms shows the toast again and restarts the
            // window.
            if (myBackPressed + 2000 > System.currentTimeMillis()) {
                // The home intent brings the launcher to the front, and finish removes this
                // activity so it is not left behind it.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
                myBackPressed = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void subscribeGeneralNotification() {
        try {

            HashMap<String, String> input_params = new HashMap<>();
            input_params.put("api_key", "YOUR_API_KEY");
            // The driver id comes from the user info that LoginActivity saves before it starts
            // this activity.
            input_params.put("driver_id", myAppPreferences.getUserInfo().getUserId());

            // The response is routed back to onSuccess or one of the failure callbacks of this
            // activity under the tag "SUBSCRIBE_NOTIFICATIONS".
            Call<DAONotifications> subscribeNotification = ApiClient.getClient().create(APIInterface.class).subscribeNotification(input_params);
            RetrofitHandler.executeRetrofit(this, subscribeNotification, "SUBSCRIBE_NOTIFICATIONS",
                    this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChatWindowVisibilityChanged(boolean visible) {
        if (visible) {
            discardBadge();
        }
    }

    @Override
    public void onNewMessage(NewMessageModel message, boolean windowVisible) {
        // Example: three messages with the window hidden show "3"; opening the window resets to 0
        // and hides the badge, and the next hidden message shows "1".
        if (!windowVisible) {
            badgeCounter++;
            // The badge shows the count of messages that arrived while the window was hidden.
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badgeCounter));
        }
    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    @Override
    public void onStartFilePickerActivity(Intent intent, int requestId) {
        startActivityForResult(intent, requestId);
    }

    private void discardBadge() {
        badgeCounter = 0;
        chatBadge.setVisibility(View.GONE);
        chatBadge.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the chat window so it can receive the file picked in the
        // picker it requested.
        super.onActivityResult(requestCode, resultCode, data);
        chatWindow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestFailure(Object data, boolean offlineMode, String serviceType) {

    }

    @Override
    public void onResponseFailure(Object data, boolean offlineMode, String serviceType) {

    }
}
