package com.galdezo.goldenmanager.guide;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of one guide: its id, the account it belongs to and its status ("started" or
 * "completed").
 */
public class Guide {
  @SerializedName("id") private String id;
  @SerializedName("account_id") private String accountId;
  @SerializedName("status") private String status;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getAccountId() {
    return accountId;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
