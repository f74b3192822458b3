/*
 * Maps status strings to constants by their lowercase value, with "internal-error" held by
 * InternalError.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiQemuQmpStatus {
    Unknown("unknown"), Running("running"), Stopped("stopped"), InternalError("internal-error");

    private String sVal;

    private PveApiQemuQmpStatus(String sVal) {
        this.sVal = sVal;
    }


    public String getValue() {
        return sVal;
    }

    /**
     * Null or empty input gives null; an unmatched string, such as "Running" with a capital, gives
     * Unknown.
     */
    public static PveApiQemuQmpStatus getInstanceByValue(String sVal) {
        if (sVal == null || "".equals(sVal)) {
            return null;
        }

        for (PveApiQemuQmpStatus status : values()) {
            if (status.getValue().equals(sVal)) {
                return status;
            }
        }

        return Unknown;
    }
}
