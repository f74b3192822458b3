/*
 * Mutable set of upload options: enabled flag, type string, maximum size, retention days, limit,
 * warning threshold and compression flag. Each option has a plain getter and setter. The
 * no-argument constructor supplies the defaults.
 */
package com.ixdaria.cbs;

public class UploadSettings implements DeltaConstants {
    private boolean enabled;
    private String type;
    private long maxSize;
    private int retentionDays;
    private int limit;
    private int warnThreshold;
    private boolean compressed;

    public UploadSettings() {
        // The defaults in constructor order are: enabled true, type "I", maxSize 26214400,
        // retentionDays -1, limit 100, warnThreshold 50 and compressed false.
        this(true, "I", 26214400L, -1, 100, 50, false);
    }

    /**
     * Values are stored exactly as given, with no range checks. Negative values, or a
     * warnThreshold above limit, are accepted.
     */
    public UploadSettings(boolean enabled, String type, long maxSize, int retentionDays, int limit, int warnThreshold, boolean compressed) {
        this.enabled = enabled;
        this.type = type;
        this.maxSize = maxSize;
        this.retentionDays = retentionDays;
        this.limit = limit;
        this.warnThreshold = warnThreshold;

        // The compressed flag is the last constructor argument, so positional callers must pass it
        // after warnThreshold.
        this.compressed = compressed;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void setWarnThreshold(int warnThreshold) {
        this.warnThreshold = warnThreshold;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRetentionDays(int retentionDays) {
        this.retentionDays = retentionDays;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public int getWarnThreshold() {
        return warnThreshold;
    }

    public int getLimit() {
        return limit;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRetentionDays() {
        return retentionDays;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
