/*
 * Retrofit interface that posts the map as form fields to GetLockedBalance and parses the JSON
 * reply into GetLockedBalanceResponseBean.
 */
package com.wellaBex.web_service;

import com.wellaBex.web_service.model.GetLockedBalanceResponseBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    @FormUrlEncoded
    @POST("GetLockedBalance")
    Call<GetLockedBalanceResponseBean> getGetLockedBalance(@FieldMap HashMap<String, String> map);
}
