package com.ixdaria.sharepoint;

/**
 * An internal class to recorde each requestion of the write token.<br>
 * <br>
 */
class WriteTokenRecord {
    private long timestamp;
    private String description;

    /**
     * The manager argument is accepted but not stored. Only the time and the label are kept.
     */
    public WriteTokenRecord(WriteTokenManager writeTokenManager, long timestamp, String description) {
        this.timestamp = timestamp;
        this.description = description;
    }
}
