/*
 * Retrofit interface for the messages endpoint: the GET fetches an account's messages filtered by
 * the read flag, and the PUT sends a marked-read request as the request body.
 */
package com.galdezo.goldenmanager.data.message.net;

import com.galdezo.goldenmanager.data.message.entity.MessageUnreadEntity;
import com.galdezo.goldenmanager.data.message.entity.MessagesMarkedReadEntity;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

import rx.Observable;

/**
 * RestApi for the account's messages.
 */
public interface MessageRestApi {
  @GET("/api/messages") Observable<MessageUnreadEntity> getUnreadMessages(
      @Query("account_id") String globalAccountId, @Query("read") boolean read);

  @PUT("/api/messages") Observable<Void> markMessagesAsRead(@Body MessagesMarkedReadEntity request);
}
