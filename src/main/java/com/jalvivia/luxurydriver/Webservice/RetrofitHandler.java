package com.jalvivia.luxurydriver.Webservice;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitHandler {

    /**
     * This static handler is only written here; executeRetrofit uses the handler passed to it, not
     * this field.
     */
    private static RetrofitResHandler retrofitResHandler;

    /* We have onSuccess, onResponseFailure and onRequestFailure methods in interface which get called on the server's response
     * and implement the instance of this interface and pass the instance in the below method
     * and that object will store in retrofitResHandler object.
     */
    public static void callRetrofitHandlerInterface(RetrofitResHandler retrofitResHandlerObj) {

        retrofitResHandler = retrofitResHandlerObj;
    }


    /**
     * responeModel and isLoadMore are passed back unchanged, so one handler can tell which request
     * produced a callback. The context parameter is not used.
     */
    public static <T> void executeRetrofit(Context context, Call<T> call, String responeModel, final RetrofitResHandler retrofitResHandler, final boolean isLoadMore) {

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                // isSuccessful means an HTTP status from 200 to 299. On an error status the body
                // is usually null, because the error payload sits in errorBody.
                if (response.isSuccessful()) {

                    retrofitResHandler.onSuccess(response.body(), isLoadMore, responeModel);
                } else {

                    retrofitResHandler.onResponseFailure(response.body(), isLoadMore, responeModel);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {

                // These network exception types reach the handler as request failures. Any other
                // failure, such as a reply that is not JSON, ends as a response failure without a
                // body.
                if (throwable instanceof UnknownHostException || throwable instanceof HttpException || throwable instanceof ConnectException || throwable instanceof SocketException || throwable instanceof SocketTimeoutException) {

                    retrofitResHandler.onRequestFailure(throwable, isLoadMore, responeModel);
                } else {

                    retrofitResHandler.onResponseFailure(null, isLoadMore, responeModel);
                }
            }
        });
   }

    public interface RetrofitResHandler<T> {

        void onSuccess(T response, boolean isLoadMore, String responseModel);

        void onResponseFailure(T responseFailure, boolean isLoadMore, String responseModel);

        void onRequestFailure(T requestFailire, boolean isLoadMore, String responseModel);
    }

}
