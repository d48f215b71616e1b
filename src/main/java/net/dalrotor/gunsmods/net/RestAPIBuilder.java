/*
 * Builds a Retrofit ApiService with a Gson converter on each call. The server address comes from
 * the "pref" preferences, which lets the tests point it at a local server.
 */
package net.dalrotor.gunsmods.net;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static net.dalrotor.gunsmods.utils.Constants.BASE_URL;

/**
 * собирает ApiService; адрес сервера берётся из настройки "base_url" (по умолчанию BASE_URL)
 */
public class RestAPIBuilder {

    public static ApiService buildRetrofitService(Context context) {
        // Retrofit rejects a base URL without a trailing slash, so a stored value must end in "/",
        // as server.url("/") does in the tests.
        String baseUrl = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                .getString("base_url", BASE_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
