package com.ixdaria.sharepoint;

/**
 * Virtual machine file type enumeration of individual VM file path in VmFileInfo.
 */
public enum VmFileType
{
    /** Type of floppy file. */
    VmFloppyFile, // 0

    /** Type of disk file. */
    VmHardDiskFile, // 1

    /** Type of configuration file. */
    VmConfigFile, // 2

    /** Type of Host profile capture. */
    HostProfile, // 3
    
    /** Type of VDDK disk file. */
    VmVddkDiskFile, // 4
    
    /** Type of VDDK delta file. */
    VmVddkDeltaFile; // 5
    
    /**
     * Filled in the static block, which runs after the constants exist.
     */
    private static final VmFileType[] CACHED_VALUES;
    /**
     * Returns a fresh array each call, so callers may change it without touching the constants.
     */
    public static VmFileType[] copyValues()
    {
        return values().clone();
    }
    
    static
    { // every instance (constant, etc.) must be initialized BEFORE static variable is assigned!
        CACHED_VALUES = copyValues();
    }
}

// end of VmFileType.java
