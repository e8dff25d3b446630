/*
 * Plain mutable holder for a friends league room's settings and members, with no checks or derived
 * values: setters store whatever they get. The accounts map starts as an empty HashMap, but
 * getAccounts returns that same map, so callers can add or remove accounts through it, and
 * setAccounts replaces it outright, null included.
 */
package com.galdezo.goldenmanager.domain.friends_league.model;

import com.galdezo.goldenmanager.domain.account.AccountModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Domain model of a friends league room. Accounts are keyed by global account id.
 */
public class RoomModel {

    private String code;
    private String name;
    private boolean isPublic;
    private long prize;
    private long expiration;
    private int maxSlots;
    private String shareLink;
    /**
     * HashMap iteration order is unspecified, so code that lists these accounts must sort them
     * itself.
     */
    private Map<String, AccountModel> accounts = new HashMap<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public int getMaxSlots() {
        return maxSlots;
    }

    public void setMaxSlots(int maxSlots) {
        this.maxSlots = maxSlots;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public Map<String, AccountModel> getAccounts() {
        return accounts;
    }

    public void setAccounts(Map<String, AccountModel> accounts) {
        this.accounts = accounts;
    }
}
