/*
 * Lists the disk image formats, with qcow2 the only one flagged as supporting a persistent bitmap.
 * PveApiStorage uses the constant names as file extensions, as in "vm-100-disk-0.qcow2".
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiStorageDiskFormat {
    raw(false), qcow2(true), vmdk(false);

    private final boolean bSupportPersistentBitmap;

    PveApiStorageDiskFormat(boolean bSupportPersistentBitmap) {
        this.bSupportPersistentBitmap = bSupportPersistentBitmap;
    }

    public boolean isSupportPersistentBitmap() {
        return bSupportPersistentBitmap;
    }

    /**
     * Matches the constant name exactly and case-sensitively. A null or unknown name throws a
     * checked Exception, passed out unchecked through rethrow because the method declares none.
     */
    public static PveApiStorageDiskFormat getInstanceByName(String sName) {
        try {
            for (PveApiStorageDiskFormat format : PveApiStorageDiskFormat.values()) {
                if (format.name().equals(sName)) {
                    return format;
                }
            }

            throw new Exception("Unknown storage disk format '" + sName + "'");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
