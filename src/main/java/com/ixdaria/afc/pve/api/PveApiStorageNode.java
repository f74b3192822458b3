/*
 * Holds the per-node part of a storage entry: the node name and a content object whose "avail",
 * "total" and "storage" keys are read on demand. toJson writes "node" and "content" back in the
 * shape the one-argument constructor reads, with the same optional key sorting that PveApiStorage
 * uses.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.NamedItem;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class PveApiStorageNode extends NamedItem {
    private final String node;
    private final JSONObject content;

    public PveApiStorageNode(JSONObject payload) {
        this(payload.optString("node"), payload.optJSONObject("content"));
    }

    public PveApiStorageNode(String node, JSONObject content) {
        this.node = node;
        this.content = content;
    }

    @Override
    protected String getName() {
        return "PveApiStorageNode";
    }


    protected JSONObject toJson(boolean bIsSorted) {
        JSONObject json = new JSONObject();

        json.put("node", getNode());
        json.put("content", toSortedJson(bIsSorted));

        return json;
    }

    /**
     * Same rule as in PveApiStorage: unsorted returns the stored object itself, while sorted
     * builds a new one and also orders the comma-separated "content" list.
     */
    private JSONObject toSortedJson(boolean bIsSorted) {
        if (!bIsSorted) {
            return content;
        }

        JSONObject json = new JSONObject();
        List<String> lSortedColumnNames = new LinkedList<String>();
        for(String sColumnName: content.keySet()) {
            lSortedColumnNames.add(sColumnName);
        }
        Collections.sort(lSortedColumnNames);

        for(String sColumnName: lSortedColumnNames) {
            if (sColumnName.equalsIgnoreCase("content")) {
                List<String> lTypes = new LinkedList<String>();
                Collections.addAll(lTypes, StringUtil.split(content.optString("content"), ","));
                Collections.sort(lTypes);
                json.put(sColumnName, StringUtil.merge(lTypes.toArray(new String[lTypes.size()]), ","));
            } else {
                json.put(sColumnName, content.get(sColumnName));
            }
        }

        return json;
    }

    // -- == Properties == --
    public String getNode() {
        return node;
    }

    /**
     * optLong gives 0 when the key is absent or not a number, so a 0 here may mean unknown rather
     * than empty.
     */
    public long getAvailable() {
        return content.optLong("avail");
    }

    public long getTotal() {
        return content.optLong("total");
    }

    public String getStorage() {
        return content.optString("storage");
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for a null content instead of throwing.
        return String.valueOf(content);
    }
}
