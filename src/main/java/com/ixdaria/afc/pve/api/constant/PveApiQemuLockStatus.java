/*
 * Maps lock strings to constants through a stored value. The value differs from the constant name
 * only for snapshot_delete, which holds "snapshot-delete" because a Java name cannot contain a
 * hyphen.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiQemuLockStatus {
    backup("backup"), clone("clone"), create("create"), migrate("migrate"), rollback("rollback"), snapshot("snapshot"),
    snapshot_delete("snapshot-delete"), suspending("suspending"), suspended("suspended"), undefined("undefined");

    private String sVal;

    private PveApiQemuLockStatus(String sVal) {
        this.sVal = sVal;
    }


    public String getValue() {
        return sVal;
    }

    /**
     * Null or empty input gives null; any other unmatched string gives undefined, as does
     * "undefined" itself. Matching is case-sensitive.
     */
    public static PveApiQemuLockStatus getInstanceByValue(String sVal) {
        if (sVal == null || "".equals(sVal)) {
            return null;
        }

        for (PveApiQemuLockStatus status : values()) {
            if (status.getValue().equals(sVal)) {
                return status;
            }
        }

        return undefined;
    }
}
