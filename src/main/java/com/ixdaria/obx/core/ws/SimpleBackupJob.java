/*
 * Pairs a backup job's display name with a deleted flag and converts it to and from a two-key JSON
 * object. toJSONObject writes the flag as 1 or 0, and getInstance(JSONObject) treats any value
 * above 0 as deleted. The two therefore round-trip.
 */
package com.ixdaria.obx.core.ws;

import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.cloud.IEntity;

import org.json.JSONObject;

public class SimpleBackupJob implements IEntity {
    private static final String TAG_DISPLAY_JOB = "dj";
    private static final String TAG_DELETED = "d";

    private final String sDisplayJob;
    private final boolean bBackupJobDeleted;

    public SimpleBackupJob(String sDisplayJob, boolean bBackupJobDeleted) {
        this.sDisplayJob = sDisplayJob;
        this.bBackupJobDeleted = bBackupJobDeleted;
    }

    public String getDisplayJob() {
        return sDisplayJob;
    }

    public boolean isBackupJobDeleted() {
        return bBackupJobDeleted;
    }

    public JSONObject toJSONObject() {
        JSONObject exJSONObject = new JSONObject();

        exJSONObject.put(TAG_DISPLAY_JOB, sDisplayJob);
        exJSONObject.put(TAG_DELETED, bBackupJobDeleted ? 1 : 0);

        return exJSONObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public static SimpleBackupJob getInstance(JSONObject exJSONObject) {
        // getInt throws a JSONException when the deleted key is absent or not numeric, while a
        // missing display name just becomes an empty string.
        return new SimpleBackupJob(exJSONObject.optString(TAG_DISPLAY_JOB), exJSONObject.getInt(TAG_DELETED) > 0);
    }

    public static SimpleBackupJob getInstance(BackupJobRef bj) {
        // Copies only the name and deleted state from the reference; null yields null.
        return bj == null ? null : new SimpleBackupJob(bj.getName(), bj.isDeleted());
    }
}
