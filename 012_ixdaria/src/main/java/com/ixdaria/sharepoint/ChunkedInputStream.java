/*
 * Presents a backup file stored in the cloud as one InputStream, whether it has no chunks or many.
 * For a file without chunks, the constructor opens a single stream on the manager for dest ID 0.
 * For a chunked file it keeps only an iterator, and read opens each chunk in turn on the manager
 * mapped to that chunk's dest ID. Streams from a LocalFileSystem manager are wrapped in
 * ChunkedOutputStream2 with that manager's crypto. Once close has run, every read throws, and
 * reset is not supported.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.ConcurrencyManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.aua.CloudManager;

/**
 * Input stream reader for non-chunked or chunked backup file stored on one or more cloud storage services.
 */
public class ChunkedInputStream extends InputStream implements BfsConstants
{
    /**
     * Each property is read once, when the class loads.
     */
    public static final boolean debugFlag =
        "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.cloud.ChunkedInputStream.debug" ) );

    public static final String retryProp =
        System.getProperty( "com.ixdaria.afc.bfs.cloud.ChunkedInputStream.retry" );

    public static final String upperSleepLimitProp =
        System.getProperty( "com.ixdaria.afc.bfs.cloud.ChunkedInputStream.upperSleepLimit" );

    public static int retryCount = 10; // default

    public static int upperSleepLimit = 16; // default

    /**
     * Only a positive integer replaces a default. For example, "0" or "-3" leaves retryCount at
     * 10, and "abc" is caught and also keeps 10.
     */
    static
    {
        if( retryProp != null )
        {
            try
            {
                final int parsedValue = Integer.parseInt( retryProp );
                if( parsedValue > 0 )
                {
                    retryCount = parsedValue;
                }
            }
            catch( NumberFormatException e )
            {
                if( debugFlag )
                {
                    e.printStackTrace();
                }
            }
        }

        if( debugFlag )
        {
            System.out.println( "[ChunkedInputStream] iRetry: " + retryCount );
        }

        if( upperSleepLimitProp != null )
        {
            try
            {
                final int parsedValue = Integer.parseInt( upperSleepLimitProp );
                if( parsedValue > 0 )
                {
                    upperSleepLimit = parsedValue;
                }
            }
            catch( NumberFormatException e )
            {
                if( debugFlag )
                {
                    e.printStackTrace();
                }
            }
        }

        if( debugFlag )
        {
            System.out.println( "[ChunkedInputStream] iUpperSleepLimit: " + upperSleepLimit );
        }
    }

    // A ConcurrencyManager which limits to 2 concurrent tasks.
    private final ConcurrencyManager readLimiter = new ConcurrencyManager( 2 );  

    volatile boolean closed = false; //whether close() was already called

    /**
     * Once this is set, every later read rethrows the same exception.
     */
    volatile BackupFileException pendingError = null; //set when there is an error

    private volatile int activeCount = 0; //number of active read tasks, max 2 at any point of time

    private volatile int sequence = 0; //sequence id for read tasks

    private LinkedList readTasks = new LinkedList(); //queue for read tasks

    private LinkedList bufferPool = new LinkedList(); //pool of reusable buffers

    private InputStream currentStream = null; //the currently reading InputStream

    /**
     * Starts at 0 and is post-incremented as each chunk is opened, so it stays in step with
     * chunkIterator.
     */
    private int chunkIndex = 0; //current chunk index

    ChunkPathBuilder pathBuilder;
    DestCloudMap cloudManagerMap;
    BackupFile backupFile;

    private Iterator chunkIterator = null;

    private boolean hasChunks;

    private boolean useReadLater;

    public ChunkedInputStream( ChunkPathBuilder pathBuilder, DestCloudMap cloudManagerMap, BackupFile backupFile ) throws BackupFileException
    {
        final String methodName = "[ChunkedInputStream.init] ";

        this.pathBuilder = pathBuilder;
        this.cloudManagerMap = cloudManagerMap;
        this.backupFile = backupFile;
        // getChunks may return null or an empty list. Both count as a file without chunks.
        List chunks = backupFile.getChunks();
        hasChunks = chunks != null && !chunks.isEmpty();

        useReadLater = false;

        if( useReadLater )
        {
            // queue tasks for all chunks for reading later

            String path = backupFile.getPath();
            int idx = 0;
            for( Iterator it = chunks.iterator(); it.hasNext(); idx++ )
            {
                ChunkInfo chunkInfo = ( ChunkInfo )it.next();
                ReadChunkTask readLater = new ReadChunkTask( this, chunkInfo, idx );
                readTasks.add( readLater );

                String tid = path + " [" + idx + "]";
                try
                {
                    readLimiter.submitAndWait( readLater, tid, false );
                }
                catch( InterruptedException e )
                {
                    final String msg = "[ChunkedInputStream.init] Failed to initialize ReadLaterChunkTask for {0}";
                    String errMsg = MessageFormat.format( msg, backupFile.getPath() );
                    throw new BackupFileException( errMsg, e );
                }
            }
        }
        else
        {
            if( hasChunks )
            {
                chunkIterator = chunks.iterator();
            }
            else
            {
                final String path;
                // With a block key, the path comes from the key's encoded block ID, its block size
                // and its key bytes at offset 0. Without one, it comes from the file and index 0.
                if( backupFile.getBlockKey() != null )
                {
                    BlockKey blockKey = pathBuilder.getBlockKey(
                        backupFile.getDestId(), backupFile.getPath(), backupFile, true );
                    path = pathBuilder.buildPath(
                        backupFile.getDestId(), backupFile.getPath(), backupFile.getBackupSetHome(),
                        BackupFile.encodeBlockId( blockKey.getBlockId() ),
                        0, blockKey.getBlockSize(), false, false, backupFile.isEncrypted(), blockKey.getKeyBytes() );
                }
                else
                {
                    path = pathBuilder.buildPath( backupFile, 0 );
                }

                // In DestCloudMap, ID 0 resolves to the prepooling dest ID, or to the first
                // manager when the map is unset.
                final CloudManager cloudManager = cloudManagerMap.getCloudManager( 0L );

                try
                {
                    currentStream = cloudManager.openStream( path );
                    // Local streams get the manager's crypto wrapper so that both paths return the
                    // same kind of bytes.
                    if( cloudManager instanceof LocalFileSystem )
                    {
                        currentStream = new ChunkedOutputStream2( currentStream, cloudManager.getCrypto() );
                    }
                }
                catch( BackupException2 e )
                {
                    // The doubled single quotes are MessageFormat's escape for one literal quote
                    // around each argument.
                    final String msg = "[ChunkedInputStream.init] Failed to obtain InputStream for non-chunked backup file at ''{0}'' from CloudManager=''{1}''";
                    String errMsg = MessageFormat.format( msg, path, cloudManager.toString() );
                    throw new BackupFileException( errMsg, e );
                }
            }
        }
    }

    @Override
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        int result = this.read( b, 0, 1 );

        if( result == -1 )
        {
            return -1;
        }
        else
        {
            // Masking with 0xFF turns a byte of -1 into 255, so a real data byte is never mistaken
            // for end of stream.
            return b[0] & 0xFF;
        }
    }

    @Override
    public int read( byte[] buffer ) throws IOException
    {
        return read( buffer, 0, buffer.length );
    }

    @Override
    public int read( byte[] buffer, int offset, int length ) throws IOException
    {
        final String methodName = "[ChunkedInputStream.read] ";
        // Checked before anything else, so no read uses a stream that close has already released.
        if( closed )
        {
            String errMsg = MessageFormat.format( methodName + " InputStream for backup file, {0}, has been closed already", backupFile.getPath() );
            throw new BackupFileException( errMsg );
        }

        if( pendingError != null )
        {
            throw pendingError;
        }

        if( currentStream == null )
        {
            // A file without chunks had its one stream opened by the constructor, so none is
            // opened here and end of data is reported.
            if( !hasChunks )
            {
                return -1;
            }

            if( useReadLater )
            {
                // get the next read chunk task

                synchronized( ChunkedInputStream.this )
                {
                    if( !readTasks.isEmpty() )
                    {
                        currentStream = ( InputStream )readTasks.removeFirst();
                        if( debugFlag )
                        {
                            String tid = Thread.currentThread() + methodName;
                            String message = tid + "Getting next ReadChunkTask is=" + currentStream;
                            System.out.println( message );
                        }
                    }
                    else
                    {
                        //at the end
                        return -1;
                    }
                }
            }
            else
            {
                //at the end of the chunk list
                if( !chunkIterator.hasNext() )
                {
                    return -1;
                }

                // The chunk supplies only the dest ID that picks the manager. The path is built
                // from the file and chunkIndex.
                ChunkInfo chunk = ( ChunkInfo )chunkIterator.next();

                long destID = chunk.getDestId();
                CloudManager cloudManager = cloudManagerMap.getCloudManager( destID );

                // DestCloudMap.getCloudManager returns null when the ID is not mapped, and that
                // case is turned into an exception here.
                if( cloudManager == null )
                {
                    final String msg =
                        methodName + "Failed to locate the required chunk because this is no CloudManager for lDestID={0}";
                    final String errMsg = MessageFormat.format( msg, Long.valueOf( destID ) );
                    throw new BackupFileException( errMsg );
                }

                // The post-increment opens chunk 0 first, then 1, and so on.
                currentStream = cloudManager.openStream( pathBuilder.buildPath( backupFile, chunkIndex++ ) );
                if( cloudManager instanceof LocalFileSystem )
                {
                    currentStream = new ChunkedOutputStream2( currentStream, cloudManager.getCrypto() );
                }
            }
        }

        int numRead = currentStream.read( buffer, offset, length );

        // The end of one chunk is not passed to the caller. The stream is closed and the same call
        // goes on into the next chunk, so -1 appears only after the last chunk. One call never
        // returns bytes from two chunks.
        if( hasChunks && numRead == -1 )
        {
            //we have finish reading this chunk
            //closing the stream here
            currentStream.close();
            currentStream = null;

            //move to the next chunk
            return read( buffer, offset, length );
        }

        // This can be fewer bytes than requested. Without chunks, -1 from the single stream is
        // returned as it is.
        return numRead;
    }

    @Override
    public void close() throws IOException
    {
        if( closed )
        { //close task must only be executed once
            return;
        }

        // The flag is set before anything is closed, so a thread waiting in acquireBuffer returns
        // null on its next check.
        closed = true;

        if( currentStream instanceof ReadChunkTask )
        {
            ( ( ReadChunkTask )currentStream ).cancel();
        }

        if( currentStream != null )
        {
            currentStream.close();
        }
        currentStream = null;

        // The lock is the same monitor that acquireBuffer and releaseBuffer synchronize on, so the
        // lists are not cleared while they are in use.
        synchronized( ChunkedInputStream.this )
        {
            readTasks.clear();
            bufferPool.clear();
        }
    }

    @Override
    public void reset() throws IOException
    {
        throw new IOException( "[ChunkedInputStream.reset] reset() is not supported" );
    }

    /**
     * The caller waits until fewer than two buffers are out and its sequence number is next, so
     * buffers are handed out in sequence order. It checks every 1000 ms, returns null if the
     * stream has been closed, and reuses a pooled buffer before allocating a new 64 MB one.
     */
    private synchronized byte[] acquireBuffer( int mySequence ) throws InterruptedException
    {
        while( activeCount >= 2 || sequence != mySequence )
        {
            if( closed )
            {
                return null;
            }
            ChunkedInputStream.this.wait( 1000 );
        }

        activeCount++;
        sequence++;

        if( bufferPool.isEmpty() )
        {
            return new byte[67108864];
        }
        else
        {
            return ( byte[] )bufferPool.removeFirst();
        }
    }

    /**
     * Returning a buffer frees a slot and wakes every waiter, because only the one holding the
     * next sequence number can go ahead.
     */
    private synchronized void releaseBuffer( byte[] buffer )
    {
        if( buffer == null )
        {
            return;
        }
        activeCount--;
        bufferPool.add( buffer );
        ChunkedInputStream.this.notifyAll();
    }
}
