/*
 * Holds one mutable clean-up entry: a path, a CleanUpTask$Status and a timestamp in milliseconds,
 * each of which can be replaced through its setter after construction.
 */
package com.ixdaria.afc.cloud.local;

public class CleanUpRecord {

    private String path;

    private CleanUpTask$Status status;

    private long timestamp;

    public CleanUpRecord() {
        // The no-argument form starts as NOT_STARTED with an empty path, stamped with the current
        // wall-clock time when the object is built.
        this(CleanUpTask$Status.NOT_STARTED, "", System.currentTimeMillis());
    }

    public CleanUpRecord(CleanUpTask$Status status, String path, long timestamp) {
        this.status = status;
        this.path = path;
        this.timestamp = timestamp;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public CleanUpTask$Status getStatus() {
        return status;
    }

    public void setStatus(CleanUpTask$Status status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
