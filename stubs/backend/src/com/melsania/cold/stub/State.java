// Backend stand-in: the app's data, kept in memory and seeded from stubs/backend/seed.json.
package com.melsania.cold.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class State {
    public final JSONObject data;
    private long seq = 1000;

    State(Path seed) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Feature.OrderedField);
    }

    public JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    public JSONObject find(String list, String key, Object value) {
        for (Object o : list(list)) {
            JSONObject row = (JSONObject) o;
            if (value != null && Objects.equals(String.valueOf(row.get(key)), String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public String nextId(String prefix) {
        return prefix + (++seq);
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
