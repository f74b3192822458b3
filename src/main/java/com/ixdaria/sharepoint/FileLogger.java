/*
 * Writes queued log records to a UTF-8 file on a background thread and rotates the file by size.
 * Callers enqueue through log, which adds to the queue kept by AbstractLogger; run must be started
 * on its own thread, where it wakes every flushInterval, drains records with nextRecord and
 * appends them. stop and run perform a handshake over startLock and stoppedLock, so stop returns
 * only after the writer has finished its last pass. flush blocks new log calls until the queue is
 * empty or the writer cannot progress.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileLogger extends AbstractLogger implements Runnable
{
    /**
     * Both flags are read once from system properties; debugEnabled also gates the debug method.
     */
    public static final String debugProperty = System.getProperty( "com.ixdaria.afc.log.FileLogger.debug" );
    public static final boolean debugEnabled = "true".equalsIgnoreCase( FileLogger.debugProperty );
    public static final String noStackTraceProperty = System.getProperty( "com.ixdaria.afc.log.FileLogger.NoPrintStackTrace" );
    public static final boolean noStackTrace = "true".equalsIgnoreCase( FileLogger.noStackTraceProperty );
    private static final String lineSeparator = System.getProperty( "line.separator" );

    /**
     * Size in bytes at which rotate moves the file aside; a negative value disables rotation.
     */
    private long maxFileSize;
    private int maxBackups;

    private long flushInterval;
    private boolean terminated;
    private File file;
    private Idle idle = new Idle();

    /**
     * startLock lets stop wait for run to begin, and stoppedLock lets run signal stop that it has
     * ended.
     */
    private Object stoppedLock = new Object();
    private Object startLock = new Object();
    private Object writeLock = new Object();
    private Object runLock = new Object();
    
    private int errorCount = 0;
    private boolean started = false;
    private boolean fileCreated = false;

    /**
     * Held by log and flush, so new messages wait while flush is draining the queue.
     */
    private Object flushLock = new Object();
    private boolean failed = false;
    private Exception lastError = null;

    public FileLogger( File file )
    {
        // Defaults: rotate at 262144 bytes, keep 10 backups, and pass 3072 to Idle.sleep between
        // passes.
        this( file, 256L * 1024, 10, 3L * 1024 );
    }

    public FileLogger( File file, long maxFileSize, int maxBackups, long lFlushInterval )
    {
        this.file = file;
        this.maxFileSize = maxFileSize;
        this.maxBackups = maxBackups;
        this.flushInterval = lFlushInterval;
        this.terminated = false;
    }

    public File getFile()
    {
        return file;
    }

    @Override
    public void run()
    {
        // Held for the thread's whole life, so a second thread calling run waits until the first
        // one returns.
        synchronized ( this.runLock )
        {
            if ( debugEnabled ) System.out.println( "Starting FileLogger (" + this.hashCode() + ") ThreadName=" + Thread.currentThread().getName() + " ..." );
            if ( debugEnabled ) Thread.dumpStack();

            // Clears state from an earlier run, so the logger can be started again after stop.
            this.terminated = false;
            this.failed = false;
            this.lastError = null;
            idle.reset();

            LogEntry2 rec = null;
            FileOutputStream fos = null;
            OutputStreamWriter osw = null;
            Writer w = null;

            // Marks the writer as started and wakes a stop call that is waiting for startup.
            synchronized ( this.startLock )
            {
                this.started = true;
                this.startLock.notifyAll();
            }

            for ( ;; )
            {
                if ( debugEnabled ) System.out.println( "Inside while loop thread " + Thread.currentThread().getName() );
                try
                {
                    // stop and flush interrupt this sleep to force an early pass.
                    this.idle.sleep( this.flushInterval );
                    // A record kept from a failed pass is retried before any new one is taken.
                    if ( rec == null ) rec = nextRecord();
                    if ( rec != null )
                    {
                        // Rotation is checked before each batch, so a file can grow past
                        // maxFileSize by at most one batch.
                        rotate();
                        if ( !fileCreated )
                        {
                            if ( !com.ixdaria.afc.util.FileUtil.exists2( this.file ) )
                            {
                                File parent = this.file.getParentFile();
                                if ( parent != null )
                                {
                                    com.ixdaria.afc.util.FileUtil.mkdirs( parent, true );
                                }
                                com.ixdaria.afc.util.FileUtil.createNewFile( this.file );
                            }
                            fileCreated = true;
                        }
                        // Opened in append mode for each batch and closed in the finally block, so
                        // no handle stays open between passes.
                        fos = new FileOutputStream( this.file, true );
                        osw = new OutputStreamWriter( fos, "UTF8" );
                        int bufferSize = 1024 * 32;
                        w = new BufferedWriter( osw, bufferSize );
                        try
                        {
                            for ( ;; )
                            {
                                this.writeLine( w, rec.toString() );
                                rec = nextRecord();
                                if ( rec == null ) break;
                            }
                        }
                        finally
                        {
                            w.close();
                        }
                        this.errorCount = 0;
                        this.failed = false;
                        // Cleared only after the whole batch is written; if writing throws, rec
                        // keeps the record being written and the next pass writes it again.
                        rec = null;
                    }
                }
                catch ( Exception e )
                {
                    if ( noStackTrace )
                    {
                        handleWriteError();
                    }
                    else
                    {
                        // The count is reset by the next successful batch, so only consecutive
                        // failures add up; the 16th, 32nd and later multiples are printed.
                        ++this.errorCount;
                        // print only every 16th consecutive failure
                        if ( ( this.errorCount & 0xF ) == 0 )
                        {
                            e.printStackTrace( System.err );
                        }
                        this.lastError = e;
                        this.failed = true;
                    }
                }

                // Checked after each pass, so the pass started by stop's interrupt still drains
                // the queue before the thread exits.
                if ( this.terminated )
                {
                    synchronized ( this.stoppedLock )
                    {
                        if ( debugEnabled ) System.out.println( "Notifying oStopped..." );
                        this.stoppedLock.notifyAll();
                    }
                    return;
                }
            }
        }
    }

    private void writeLine( Writer w, String line ) throws IOException
    {
        w.write( line );
        w.write( lineSeparator );
    }

    public void stop()
    {
        if ( debugEnabled ) System.out.println( "Stopping FileLogger (" + this.hashCode() + ") ..." );

        // Calling stop on a logger that is already terminated returns at once.
        if ( this.terminated ) return;

        synchronized ( this.stoppedLock )
        {
            boolean wasStarted;
            synchronized ( this.startLock )
            {
                if ( !this.started )
                {
                    try
                    {
                        // Waits up to 15 s for run to start; if it never does, wasStarted stays
                        // false and stop does not wait for a stop signal.
                        this.startLock.wait( 15L * 1000 );
                    }
                    catch ( java.lang.InterruptedException e )
                    {
                        //do nothing
                    }
                }
                wasStarted = this.started;
                this.started = false;
            }

            // Set while holding stoppedLock, so run cannot send its notify until stop has entered
            // wait, which releases the lock; this keeps the signal from being lost.
            this.terminated = true;
            if ( debugEnabled ) System.out.println( "lWriteInterval = " + flushInterval + ", bTerminated is set to " + this.terminated + ", interrupting idle..." );

            this.idle.interrupt();
            // Only a writer thread that has started signals that it has stopped.
            if ( wasStarted )
            {
                try
                {
                    this.stoppedLock.wait();
                }
                catch ( java.lang.InterruptedException ie )
                {
                    System.err.println( ie.getMessage() );
                }
            }
        }

        if ( debugEnabled ) System.out.println( "FileLogger (" + this.hashCode() + ") stopped! " );
    }

    private void rotate() throws IOException
    {
        // For example, with maxFileSize 262144, a file of 262144 bytes or more is rotated.
        if ( this.maxFileSize < 0 ) return;
        if ( this.file.length() < this.maxFileSize ) return;

        String fileName = this.file.getPath();

        // Shifts from the highest index down so that no backup overwrites one not yet moved:
        // file.2 goes to file.3 before file.1 goes to file.2. The oldest backup is overwritten,
        // so at most maxBackups are kept.
        for ( int i = this.maxBackups - 1; i >= 1; i-- )
        {
            File from = new File( fileName + "." + i );
            File to = new File( fileName + "." + ( i + 1 ) );
            if ( from.exists() )
            {
                if ( to.exists() ) to.delete();
                from.renameTo( to );
            }
        }

        // The current file becomes backup ".1" and an empty file is created at the original path.
        File backup = new File( fileName + ".1" );
        this.file.renameTo( backup );
        fileCreated = false;
        this.file = new File( fileName );
        com.ixdaria.afc.util.FileUtil.createNewFile( this.file );
        fileCreated = true;

        if ( debugEnabled ) System.out.println( "new log file created" );
    }

    @Override
    public void log( String message )
    {
        synchronized ( this.flushLock )
        {
            super.log( message );
        }
    }

    public void flush()
    {
        synchronized ( this.flushLock )
        {
            Idle checkIdle = new Idle();
            // Loops while records remain, waking the writer and checking again every 100.
            while ( getQueueSize() > 0 )
            {
                if ( debugEnabled ) System.out.println( "flush logs, remain : " + getQueueSize() );

                // Stops waiting if the writer is not running or its last pass failed with an
                // error, because the queue would not shrink.
                if ( !this.started || this.terminated || ( this.failed && this.lastError != null ) )
                {
                    break;
                }
                else
                {
                    this.idle.interrupt();
                    this.idle.reset();
                    checkIdle.sleep( 100 );
                }
            }
        }
    }

    public boolean isTerminated()
    {
        return this.terminated;
    }

    /**
     * info, error and warn add the shared prefix and a level tag before queuing.
     */
    public void info( String s )
    {
        log( com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + "[Info] " + s );
    }

    public void error( String s )
    {
        log( com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + "[Error] " + s );
    }

    public void warn( String s )
    {
        log( com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + "[Warn] " + s );
    }

    public void debug( String s )
    {
        logIf( s, debugEnabled );
    }

    /**
     * Drops the message unless enabled; debug passes debugEnabled, so debug lines depend on the
     * system property.
     */
    protected void logIf( String msg, boolean enabled )
    {
        if ( enabled )
        {
            log( com.ixdaria.afc.util.LogPrefixProvider.getPrefix() + "[Debug] " + msg );
        }
    }
}
