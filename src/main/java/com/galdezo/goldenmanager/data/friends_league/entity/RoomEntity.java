/*
 * Room model that Gson reads from server JSON using the annotated keys, plus an accounts map
 * filled in locally after parsing. accountIds holds member ids as the server lists them, while
 * accounts maps an account id to its loaded AccountEntity. Nothing here checks that the keys of
 * accounts match accountIds, so callers that pair the two must keep them in step themselves.
 */
package com.galdezo.goldenmanager.data.friends_league.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.account.entity.AccountEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DataLayer POJO for {@link com.galdezo.goldenmanager.domain.friends_league.Room} entity.
 *
 */
public class RoomEntity {

    @SerializedName("name") private String name;
    /**
     * Starts as an empty list, so a room built in code has a list to add to, and when the key is
     * missing from a response the initializer keeps it empty.
     */
    @SerializedName("account_ids") private List<String> accountIds = new ArrayList<>();

    @SerializedName("id") private String id;
    /**
     * The JSON key "public" is a Java keyword, so the field takes another name and the annotation
     * maps it back.
     */
    @SerializedName("public") private boolean isPublic;
    @SerializedName("prize") private long prize;

    @SerializedName("expires_at") private long expiresAt;

    /**
     * maxSlots and shareLink have no setters, so they get values only from the parsed response and
     * stay 0 and null on a room built in code.
     */
    @SerializedName("max_slots") private int maxSlots;
    @SerializedName("share_link") private String shareLink;

    // Not from server response
    private transient Map<String, AccountEntity> accounts = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public long getPrize() {
        return prize;
    }

    public void setPrize(long prize) {
        this.prize = prize;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Map<String, AccountEntity> getAccounts() {
        return accounts;
    }

    /**
     * Replaces the whole map, so later addAccount calls write into the map passed here; passing
     * null makes the next addAccount throw NullPointerException.
     */
    public void setAccounts(Map<String, AccountEntity> accounts) {
        this.accounts = accounts;
    }

    public void addAccount(String globalAccountId, AccountEntity accountEntity) {
        // A second call with the same id overwrites the earlier entry.
        this.accounts.put(globalAccountId, accountEntity);
    }

    public int getMaxSlots() {
        return maxSlots;
    }

    public String getShareLink() {
        return shareLink;
    }

    @Override
    public String toString() {
        // Includes accounts, so printing a room also prints each AccountEntity's own toString.
        return "RoomEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", accountIds=" + accountIds +
                ", isPublic=" + isPublic +
                ", prize=" + prize +
                ", expiresAt=" + expiresAt +
                ", maxSlots=" + maxSlots +
                ", shareLink=" + shareLink +
                ", accounts=" + accounts +
                '}';
    }
}
