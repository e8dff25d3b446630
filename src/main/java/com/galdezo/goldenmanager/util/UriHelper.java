/*
 * Copies each query parameter name of a uri into a new map, paired with its first value. A
 * repeated name keeps only that first value, and a uri with no query yields an empty map.
 */
package com.galdezo.goldenmanager.util;

import android.net.Uri;

import java.util.HashMap;

/**
 * Reads the query parameters of a uri.
 */
public class UriHelper {

    public static HashMap<String, String> getUriParams(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
