package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * File caching layer between the backup client/server and the file system.
 */
public abstract class FileCache
{
    // Constructors and main factory method

    /**
     * Creates a file cache for the given source folder.
     *
     * @param source File
     * @param owner ObservableSource
     * @return FileCache
     * @throws IOException
     */
    public static FileCache create( File source, ObservableSource owner ) throws IOException
    {
        return create( source, null, owner );
    }

    public static FileCache create( File source, File backup, ObservableSource owner ) throws IOException
    {
        // Every cache is created as a LoggedFileSystem.
        return new LoggedFileSystem( source, backup, owner );
    }

    // Public methods
        
    public abstract boolean isReady();

    public abstract void setEnabled( boolean enabled );
    
    /**
     * Returns whether caching is enabled.
     *
     * @return boolean
     * @see #setEnabled
     */
    public abstract boolean isCacheEnabled();
    
    /**
     * Returns whether cache is shutdown.
     */
    public abstract boolean isShutdown();

    /**
     * Returns the configuration for this cache.
     *
     * @return RollingLogWriter
     */
    public abstract RollingLogWriter getConfig();

    public abstract CacheFileHeader getHeader();

    /**
     * @throws LfsException
     */
    public abstract void sync() throws LfsException;

    public abstract void reset();

    /**
     * @param parentPath String
     * @return List
     */
    public abstract List listFiles2(String parentPath);

    /**
     * Returns an output stream for the target file path.
     *
     * @param target String
     * @param append boolean
     * @return OutputStream
     * @throws IOException
     */
    public abstract OutputStream openOutput( String target, boolean append ) throws IOException;

    public abstract OutputStream openTaggedOutput( String target, boolean append, boolean noCount, String tag ) throws IOException;

    /**
     * Returns an input stream for the target file path.
     *
     * @param target String
     * @return InputStream
     * @throws LfsException
     * @throws FileNotFoundException
     */
    public abstract InputStream openInput( String target ) throws LfsException, FileNotFoundException;

    /**
     * Returns a buffered input stream for the target file path.
     *
     * @param target String
     * @param bufferSizeBits int
     * @return InputStream
     * @throws LfsException
     * @throws FileNotFoundException
     */
    public abstract InputStream openBufferedInput( String target, int bufferSizeBits ) throws LfsException, FileNotFoundException;

    /**
     * Returns a random access file for the source file.
     *
     * @param source String
     * @param mode String
     * @param bufferSizeBits int
     * @param maxBufferCount int
     * @param recordSizeBits int
     * @return BufferedRandomAccessFile
     */
    public BufferedRandomAccessFile openRandomAccess( String source, String mode, int bufferSizeBits, int maxBufferCount, int recordSizeBits )
    {
        return openRandomAccess(source, mode, bufferSizeBits, true, recordSizeBits, maxBufferCount, true);
    }
    
    public BufferedRandomAccessFile openRandomAccess( String source, String mode, boolean syncMetaData )
    {
    	// The defaults are a bufferSizeBits of 11, a recordSizeBits of 18, and a maxBufferCount of
    	// 0.
    	return openRandomAccess( source, mode, 11, syncMetaData, true);
    }
    
    public BufferedRandomAccessFile openRandomAccess( String source, String mode, boolean syncMetaData, boolean isRegisterFile )
    {
    	return openRandomAccess( source, mode, 11, syncMetaData, isRegisterFile);
    }
    
    public BufferedRandomAccessFile openRandomAccess( String source, String mode, int bufferSizeBits, boolean syncMetaData, boolean isRegisterFile )
    {
        return openRandomAccess( source, mode, bufferSizeBits, syncMetaData, 18, 0, isRegisterFile );
    }
    
    public BufferedRandomAccessFile openRandomAccess( String source, String mode, int bufferSizeBits, boolean syncMetaData, int recordSizeBits, int maxBufferCount )
    {
    	return openRandomAccess(source, mode, bufferSizeBits, syncMetaData, recordSizeBits, maxBufferCount, true);
    }
    
	public abstract BufferedRandomAccessFile openRandomAccess( String source, String mode, int bufferSizeBits, boolean syncMetaData, int recordSizeBits, int maxBufferCount, boolean isRegisterFile );


    /**
     * @param target String
     * @param lastModified long
     */
    public abstract void setLastModified2( String target, long lastModified );

    /**
     * @param path String
     * @param position long
     * @param b byte[]
     * @param offset int
     * @param length int
     * @param isUserDataBlock boolean
     */
    public abstract void writeCache( String path, long position, byte[] b, int offset, int length, boolean isUserDataBlock );
    /**
     * Sets the tracked flag of a file.
     *
     * @param target String
     * @param bTracked boolean
     */
    public abstract void setTracked( String target, boolean bTracked );

    /**
     * Evicts a file from the cache.
     *
     * @param path String
     */
    public abstract void evict( String path );

   
    /**
     * Returns the size of the file.
     *
     * @param filePath String
     * @return long
     * @throws LfsException
     */
    public abstract long getSize( String filePath ) throws LfsException;

    /**
     * Updates the time of a file.
     *
     * @param path String
     * @param lastModified long
     */
    public abstract void setTime( String path, long lastModified );

    /**
     * Updates the modification time of a file.
     *
     * @param destination String
     * @param lastModified long
     * @param updateFile boolean
     */
    public abstract void  setModifiedTime( String destination, long lastModified, boolean updateFile );
    
    /**
     * Deletes a file.
     *
     * @param path String
     * @return boolean
     * @throws LfsException
     */
    public abstract boolean deleteFile( String path ) throws LfsException;

	/**
	 * Creates a file.
	 *
	 * @param path The file to create
	 * @return True if the file is successfully created
	 * @throws IOException If error occurs
	 */
	public abstract boolean createFile( String path ) throws IOException;
    
    /**
     * Renames an entry from the old filename to the new filename.
     *
     * @param oldFilename String
     * @param newFilename String
     * @return boolean
     */
    public abstract boolean renameFile( String oldFilename, String newFilename );
    
    /**
     * Copies the content of one file to the other.
     *
     * @param srcFile    String
     * @param newFile    String
     * @param forceCopy    boolean
     * @return boolean
     */
    public abstract boolean copyFile(String srcFile, String newFile, boolean forceCopy);

    /**
     * @param path    name
     * @return boolean
     */
    public abstract boolean isFrozen( String path );

    /**
     * @return boolean
     */
    public abstract boolean isValid( String path );

    /**
     * @return long
     */
    public abstract long getCachedSize( String path );

    /**
     * @return boolean
     */
    public abstract boolean isCached( String path );

    /**
     * @param path
     */
    public abstract void discard(String path);

    /**
     * @param path
     */
    public abstract void markDirty(String path);

    // IO methods

    /**
     * @throws IOException
     */
    public abstract void flushCache() throws IOException;

    protected abstract void logOperation( String path, long version, byte operation, long size, Object hash, boolean cache );
    
    protected abstract void logOperationWithTag(String path, long version, byte operation, long size, Object hash, boolean cache, String tag);


    /**
     * writeThrough is given the caller's buffer, offset and length.
     */
    abstract void writeThrough( BufferedRandomAccessFile brafSlave, String path, byte[] buffer, int offset, int length, boolean addToCache );
    abstract void writeThroughStream( OutputStream out, String path, byte[] buffer, int offset, int length ) throws LfsException;

    public abstract void register(FileRef ref);
    public abstract void commit() throws LfsException;
    public abstract void closeAll();

    public abstract boolean isOpen();
}
