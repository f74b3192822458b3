/*
 * Contract for a cache file's header: the file and its backup, plus its length, version, flags and
 * state bits (validity, dirty, read-only, locked, compressed, timestamp), with sync(), which may
 * throw IOException.
 */
package com.ixdaria.cbs;

import java.io.File;
import java.io.IOException;

public interface CacheFileHeader
{
    // Accessors 

    /**
     * @return File
     */
    File getFile();
    
    File getBackupFile();

    // IO utility methods

    /**
     * @return long
     */
    public abstract long getLength();

    public abstract short getVersion();
    public abstract void setVersion( short version );
    
    public abstract void setFlags( short flags );
    public abstract void setLength( long length ); 
    public abstract boolean isValid( );
    public abstract void setDirty( boolean isDirty );
    public abstract boolean isDirty( );
    public abstract void setReadOnly( boolean isReadonly );
    public abstract boolean isLocked();
    public abstract void setCompressed( boolean isCompressed );
    public abstract void setTimestamp( long timestamp );
    void sync() throws IOException;
}
