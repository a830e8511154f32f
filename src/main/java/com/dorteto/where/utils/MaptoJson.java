/*
 * Pairs keys and values by index into an insertion-ordered map and returns it as a UTF-8 JSON
 * request body, with nulls included.
 */
package com.dorteto.where.utils;

import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 键值两个列表按下标配对，转成JSON请求体（null值也发送）
 */
public class MaptoJson {

    public static RequestBody toJsonBody(List<Object> keys, List<Object> values) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            // Keys become strings via String.valueOf. A repeated key keeps its first position but
            // takes the later value; for example, keys [a, b, a] with values [1, 2, 3] give
            // {"a":3,"b":2}.
            map.put(String.valueOf(keys.get(i)), values.get(i));
        }
        String json = new GsonBuilder().serializeNulls().create().toJson(map);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
