/*
 * Maps preallocation strings to constants. Default holds the empty value, so an empty string, null
 * and any unmatched value all give Default, never null.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiStoragePreallocation {
    Default(""), Off("off"), Metadata("metadata"), Falloc("falloc"), Full("full");

    private final String sVal;

    private PveApiStoragePreallocation(String sVal) {
        this.sVal = sVal;
    }


    public String getValue() {
        return sVal;
    }

    public static PveApiStoragePreallocation getInstanceByValue(String sVal) {
        if (sVal != null) {
            for (PveApiStoragePreallocation t : values()) {
                if (t.getValue().equals(sVal)) {
                    return t;
                }
            }
        }

        return Default;
    }
}
