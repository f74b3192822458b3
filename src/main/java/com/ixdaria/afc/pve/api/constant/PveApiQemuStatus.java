/*
 * Maps "unknown", "running" and "stopped" to constants, matching the stored value
 * case-sensitively.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiQemuStatus {
    Unknown("unknown"), Running("running"), Stopped("stopped");

    private String sVal;

    private PveApiQemuStatus(String sVal) {
        this.sVal = sVal;
    }


    public String getValue() {
        return sVal;
    }

    /**
     * Null or empty input gives null and any other unmatched value gives Unknown, so callers must
     * handle both results.
     */
    public static PveApiQemuStatus getInstanceByValue(String sVal) {
        if (sVal == null || "".equals(sVal)) {
            return null;
        }

        for (PveApiQemuStatus status : values()) {
            if (status.getValue().equals(sVal)) {
                return status;
            }
        }

        return Unknown;
    }
}
