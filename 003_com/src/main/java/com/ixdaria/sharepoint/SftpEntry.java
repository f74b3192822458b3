package com.ixdaria.sharepoint;

import com.jcraft.jsch.SftpATTRS;

/**
 * Internal helper bundling a resolved path and its attributes.
 */
class SftpEntry
{
    public final String path;
    public final com.jcraft.jsch.SftpATTRS attrs;

    public SftpEntry(SftpService service, String path, com.jcraft.jsch.SftpATTRS attrs)
    {
        // For a dereferenced link, path holds the resolved real path, not the one queried.
        this.path = path;
        this.attrs = attrs;
    }
}
