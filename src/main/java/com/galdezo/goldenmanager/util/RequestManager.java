/*
 * Starts league data requests by converting Long ids to strings, packing them under the "ids[]"
 * key of a parameter map and handing the map to a GenericTask with a fixed request type.
 * performRequest instead wraps the given parameters in a ReactiveGenericClient and returns that
 * client's Observable.
 */
package com.galdezo.goldenmanager.util;

import android.content.Context;

import com.galdezo.goldenmanager.api.rx.ReactiveGenericClient;
import com.galdezo.goldenmanager.task.GenericTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RequestManager {

    public static void requestLeague(Context context, final ArrayList<Long> ids) {
        // The anonymous subclass fills itself from ids in its initializer block, so a null element
        // becomes the string "null".
        ArrayList<String> strIds = new ArrayList<String>() {{
            for (Long num : ids) add(String.valueOf(num));
        }};

        requestLeagues(context, strIds);
    }

    public static void requestLeagues(Context context, ArrayList<String> ids) {
        Map<String, List<String>> parameters = new HashMap<>();
        List<String> list = new ArrayList<>(ids.size());
        for (String id : ids) {
            list.add(id);
        }
        parameters.put("ids[]", list);

        final GenericTask task = new GenericTask(context, parameters, null, 1136060415);
        task.execute();
    }

    public static Observable<?> performRequest(Map<String, List<String>> params, Object requestObject, int requestType) {
        return new ReactiveGenericClient(params, requestObject, requestType).performRequest();
    }


}
