/*
 * Declares the driver app's server endpoints as Retrofit calls, covering sign-in and sign-out,
 * notification interests, driver availability and orders. Each method posts a form-encoded body
 * built from the caller's map. Each returns a Call that does nothing until it is executed or
 * enqueued, and whose reply is converted to the declared model type.
 */
package com.jalvivia.luxurydriver.Webservice;

import com.jalvivia.luxurydriver.Model.DAODriverLogout;
import com.jalvivia.luxurydriver.Model.DAODriverStatus;
import com.jalvivia.luxurydriver.Model.DAOLogin;
import com.jalvivia.luxurydriver.Model.DAONotifications;
import com.jalvivia.luxurydriver.Model.DAOOrderDetails;
import com.jalvivia.luxurydriver.Model.DAOUpdateOrderStatus;
import com.jalvivia.luxurydriver.Model.DAOUpdatedOrderList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    /**
     * Each map entry becomes one form field. Paths are relative, so they resolve against the base
     * URL of the Retrofit instance that creates this interface. The field names the server expects
     * are set by the callers, not here.
     */
    @FormUrlEncoded
    @POST("api/v1/driver_login")
    Call<DAOLogin> login(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/driver_notification_interest_list")
    Call<DAONotifications> subscribeNotification(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/driver_update_availability_status")
    Call<DAODriverStatus> driverStatus(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/list_drivers_order")
    Call<DAOUpdatedOrderList> orderList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/driver_update_order_status")
    Call<DAOUpdateOrderStatus> updateOrderStatus(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/driver_order_details")
    Call<DAOOrderDetails> orderDetails(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/driver_logout")
    Call<DAODriverLogout> logout(@FieldMap HashMap<String, String> params);

}
