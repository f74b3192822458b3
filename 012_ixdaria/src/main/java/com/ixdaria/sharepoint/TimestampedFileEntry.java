package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

/**
 * File entry that also holds the path and a timestamp of the file.
 */
class TimestampedFileEntry
    extends FileEntry
{
    long timestamp;
    String path;

    TimestampedFileEntry( CloudManager folder, RemoteFile info, String path )
    {
        super( folder, info );
        this.path = path;

        // Take the timestamp from the manager, falling back to the listed file info
        try
        {
            timestamp = folder.getFileInfo( info.getPath() ).getSize();
        }
        catch( BackupException2 e )
        {
            timestamp = info.getSize();
        }
    }
}
