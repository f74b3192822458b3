/*
 * Read-only view of a JSON summary: "n" gives a count, 0 when absent, and "t" gives a type, ""
 * when absent.
 */
package com.ixdaria.afc.pve.api;

import org.json.JSONObject;

class PveApiTaskSummary {
    private final JSONObject json;

    PveApiTaskSummary(JSONObject payload) {
        json = payload;
    }

    final int getCount() {
        return json.optInt("n");
    }

    final String getType() {
        return json.optString("t");
    }
}
