/*
 * Storage types whose constant names are the strings getInstanceByName matches, with unknown as
 * the fallback.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiStorageType {
    btrfs,
    cephfs,
    cifs,
    dir,
    esxi,
    glusterfs,
    iscsi,
    iscsidirect,
    lvm,
    lvmthin,
    nfs,
    pbs,
    rbd,
    zfs,
    zfspool,
    unknown;

    /**
     * Case-sensitive lookup by constant name; null or an unmatched name gives unknown, never null.
     */
    public static PveApiStorageType getInstanceByName(String sName) {
        for (PveApiStorageType t : PveApiStorageType.values()) {
            if (t.name().equals(sName)) {
                return t;
            }
        }

        return unknown;
    }
}
