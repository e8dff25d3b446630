/*
 * Builds a new CloudMessageDataStore on each call, backed by a new MessageRestApiImpl that gets
 * the application context and the debug and SSL flags kept by the base factory.
 */
package com.galdezo.goldenmanager.data.message.repository.datasource;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.repository.BaseDataStoreFactory;
import com.galdezo.goldenmanager.data.message.net.MessageRestApiImpl;

public class MessageDataStoreFactory extends BaseDataStoreFactory {

  public MessageDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  public CloudMessageDataStore createCloudDataStore() {
    return new CloudMessageDataStore(new MessageRestApiImpl(context, onDebug, disableSSL));
  }
}
