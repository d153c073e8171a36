/*
 * Retrofit interface whose one call POSTs a User as the request body to api/v2/users with a fixed
 * Api-Key header.
 */
package com.nordavex.leinster.network.retrofit;

import com.nordavex.leinster.models.User;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    @Headers({ "Api-Key: YOUR_API_KEY" })
    @POST("api/v2/users")
    Observable<Void> rewardsLogin(@Body User user);

}
