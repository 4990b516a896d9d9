package com.jalvivia.luxurydriver.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvivia.luxurydriver.Model.DAOUserInfo;

import java.lang.reflect.Type;
import java.util.List;

/*
 * In this class we are going to store, retrieve and clear all the shared preferences from mobile device.
 * we are simply converting the user info, driver status, login state and notification subscriptions
 * to the json string format and store or sharedPreferences and when u needed it`s just retrieve the data an convert it into POJO
 * (JAVA) respective objects.
 *
 * Here we have SharedPreferences and SharedPreferences.Editor object.
 * SharedPreferences:  Interface for accessing and modifying preference data.
 * SharedPreferences.Editor:   Interface used for modifying values in a SharedPreferences object(Like:putInt(String key, int value)).
 * */
public class APPPreferences {

    //Define Shared Preferences constants.
    public static String USER_INFO = "User_Info";
    public static String IS_LOGGED_IN = "is_logged_in";
    public static String DRIVER_STATUS = "driver_status";
    public static String NOTIFICATION_SUBSCRIPTION_LIST = "NOTIFICATION_SUBSCRIPTION_LIST";

    private SharedPreferences.Editor mySharedEditor;
    private SharedPreferences mySharedPreference;

    //Constructor of APPPreferences
    public APPPreferences(Context context) {
        // The preference file name reuses the USER_INFO key string, so every value here lives in
        // one private file shared by all instances.
        mySharedPreference = context.getApplicationContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        mySharedEditor = mySharedPreference.edit();
    }

    //Clear all the sharedPreferences
    public void clear() {
        // Removes every key in the file, login state and subscriptions included, and commit writes
        // synchronously before returning.
        mySharedEditor.clear();
        mySharedEditor.commit();
    }

    public void putUserInfo(DAOUserInfo userInfo) {

        Gson gson = new Gson();
        String userInfoJSON = gson.toJson(userInfo);
        mySharedEditor.putString(USER_INFO, userInfoJSON);
        mySharedEditor.commit();

    }

    /**
     * With nothing stored, getString returns "", never null, so the null check always passes and
     * Gson parses the empty string, which replaces the new DAOUserInfo with null. Callers must
     * handle a null result.
     */
    public DAOUserInfo getUserInfo() {

        DAOUserInfo daoUserInfo = new DAOUserInfo();

        String json = mySharedPreference.getString(USER_INFO, "");

        if (json != null) {

            Gson gson = new Gson();
            Type type = new TypeToken<DAOUserInfo>() {
            }.getType();
            daoUserInfo = gson.fromJson(json, type);
        }

        return daoUserInfo;
    }

    public String getDriverStatus() {

        return mySharedPreference.getString(DRIVER_STATUS, "");
    }

    public void setDriverStatus(String driverStatus) {

        mySharedEditor.putString(DRIVER_STATUS, driverStatus);
        mySharedEditor.commit();
    }

    public boolean isUserLoggedIn() {

        return mySharedPreference.getBoolean(IS_LOGGED_IN, false);
    }

    public void setUserLoggedIn(boolean isUserLoggedIn) {

        mySharedEditor.putBoolean(IS_LOGGED_IN, isUserLoggedIn);
        mySharedEditor.commit();
    }


    /**
     * When no list was saved, Gson parses an empty string and returns null rather than an empty
     * list.
     */
    public List<String> getNotificationSubscriptionList() {

        Gson gson = new Gson();

        String topicListJSON = mySharedPreference.getString(NOTIFICATION_SUBSCRIPTION_LIST, "");

        List<String> topicList = gson.fromJson(topicListJSON, new TypeToken<List<String>>() {
        }.getType());

        return topicList;
    }

    /**
     * The whole list is stored as one JSON string, so each call replaces the earlier list.
     */
    public void setNotificationSubscriptionList(List<String> topicList) {

        Gson gson = new Gson();
        String topicListJSON = gson.toJson(topicList);

        mySharedEditor.putString(NOTIFICATION_SUBSCRIPTION_LIST, topicListJSON);
        mySharedEditor.commit();
    }


}
