/*
 * Subclass of LvmEntry whose package-private constructor passes the raw volume text straight to
 * it.
 */
package com.ixdaria.sharepoint;

public class LvmVolumeId extends LvmEntry {

    LvmVolumeId(String volumeId) {
        super(volumeId);
    }
}
