// Part of the backend stand-in: in-memory tables seeded from stubs/data/<table>.json, with paging.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private int nextId = 1000;

    public Store(String dataDir) {
        File[] seeds = new File(dataDir).listFiles();
        if (seeds == null) {
            return;
        }
        for (File seed : seeds) {
            if (seed.getName().endsWith(".json")) {
                try {
                    JSONArray rows = JSON.parseArray(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
                    List<JSONObject> table = table(seed.getName().replace(".json", ""));
                    for (int i = 0; i < rows.size(); i++) {
                        table.add(rows.getJSONObject(i));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("bad seed " + seed, e);
                }
            }
        }
    }

    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** The first row whose field equals value, or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        for (JSONObject row : table(name)) {
            if (value != null && value.toString().equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JSONObject insert(String name, JSONObject row) {
        table(name).add(row);
        return row;
    }

    /** Answer fields recordList and totalCount for one page of rows (pagination page from 1, rows, 10 when unset). */
    public static JSONObject page(List<JSONObject> rows, JSONObject pagination) {
        JSONObject answer = new JSONObject();
        int page = pagination == null ? 1 : Math.max(1, pagination.getIntValue("page"));
        int size = pagination == null || pagination.getIntValue("rows") <= 0 ? 10 : pagination.getIntValue("rows");
        int from = Math.min(rows.size(), (page - 1) * size);
        answer.put("recordList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        answer.put("totalCount", rows.size());
        return answer;
    }
}
