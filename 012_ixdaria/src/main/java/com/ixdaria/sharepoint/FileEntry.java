package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.CloudStorage;

/**
 * A reference to a file found in some backup folder.
 */
class FileEntry
{
    /**
     * The managing module of the file for the entry.
     */
    protected CloudStorage folder;
    /**
     * The attributes of the file.
     */
    protected RemoteFile fileInfo;

    /**
     * Creates a new file entry with the given information
     *
     * @param folder the {@link #folder} the file is found under
     * @param info   the {@link #fileInfo} of the file
     */
    FileEntry( CloudStorage folder, RemoteFile info )
    {
        this.folder = folder;
        this.fileInfo = info;
    }
}
