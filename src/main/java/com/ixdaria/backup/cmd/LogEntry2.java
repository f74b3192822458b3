/*
 * Log record kept as a JSON object with the one-letter keys t, c, l and m. It is either built from
 * fields and stamped with the current time, or parsed back from the string that toString produces.
 */
package com.ixdaria.backup.cmd;

import org.json.JSONObject;

class LogEntry2 {
	private final String KEY_TIME = "t";
    private final String KEY_CATEGORY = "c";
    private final String KEY_LEVEL = "l";
    private final String KEY_MESSAGE = "m";
    private final JSONObject json;

    LogEntry2(String message) {
        this.json = new JSONObject(message);
    }

    LogEntry2(String category, int level, String message) {
        this.json = new JSONObject();
        this.json.put(KEY_TIME, System.currentTimeMillis());
        this.json.put(KEY_CATEGORY, category);
        this.json.put(KEY_LEVEL, level);
        this.json.put(KEY_MESSAGE, message);
    }

    /**
     * The opt getters return 0 or an empty string when a key is absent, so reading a partial
     * record does not throw.
     */
    final long getTime() {
    	return this.json.optLong(KEY_TIME);
    }
    
    final String getCategory() {
    	return this.json.optString(KEY_CATEGORY);
    }

    final int getLevel() {
    	return this.json.optInt(KEY_LEVEL);
    }

    final String getMessage() {
    	return this.json.optString(KEY_MESSAGE);
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
