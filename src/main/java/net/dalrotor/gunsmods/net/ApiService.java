package net.dalrotor.gunsmods.net;

import java.util.ArrayList;

import net.dalrotor.gunsmods.entity.Mod;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import static net.dalrotor.gunsmods.utils.Constants.GUN_MODS_URL;

/**
 * интерфейс для получения ответа от сервера
 */
public interface ApiService {

    /**
     * Возвращает список модов из JSON
     */

    @GET(GUN_MODS_URL)
    Call<ArrayList<Mod>> getMods();

    /**
     * загрузка файла с сервера целиком
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * загрузка файла с сервера
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile2(@Url String fileUrl);
}
