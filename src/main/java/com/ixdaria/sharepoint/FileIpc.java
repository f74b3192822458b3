/*
 * Signals a status between processes through a file's existence and last-modified time. setStatus
 * and touch create the file if needed and then refresh its timestamp, acting as a heartbeat. isSet
 * reports true only while the file exists and was refreshed within timeoutMillis; a stale file is
 * deleted. removeStatus2 deletes the file, and a null file turns every call into a no-op or false.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileIpc implements IpcStatus
{
    private File  file;
    private long  timeoutMillis;
    private boolean deleteOnExit = true;

    /**
     * Read once per class load from a system property; when true, each step is traced to standard
     * output.
     */
    private static final boolean debug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.ipc.FileIpc.debug" ) );

    public FileIpc( File f )
    {
        // Default timeout of 300000 ms, five minutes, with delete-on-exit enabled.
        this( f, 300000 );
    }

    public FileIpc( File f, long timeoutMillis )
    {
        this( f, timeoutMillis, true );
    }

    public FileIpc( File f, long timeoutMillis, boolean deleteOnExit )
    {
        this.file = f;
        this.timeoutMillis = timeoutMillis;
        this.deleteOnExit = deleteOnExit;
    }

    @Override
    public void setStatus( String status ) throws IOException
    {
        if ( file == null )
        {
            return;
        }
        OutputStream os = null;
        if ( debug ) System.out.println( "[FileIpc] SetStatus(" + status + ")" );
        if ( debug ) System.out.println( "[FileIpc] SetStatus File f=" + file.getAbsolutePath() + " Check f exist" );
        // The status text is written only when the file is first created; for an existing file
        // only the timestamp changes, and the old content stays.
        if ( !file.exists() )
        {
            if ( debug ) System.out.println( "[FileIpc] SetStatus File f=" + file.getAbsolutePath() + " does not exist" );
            // Parent directories are created first so that creating the file does not fail on a
            // new path.
            File dir = file.getAbsoluteFile().getParentFile();
            if ( debug ) System.out.println( "[FileIpc] SetStatus mkdirs parent directory: " + dir.getAbsolutePath() );
            com.ixdaria.afc.util.FileUtil.mkdirs( dir, true );
            com.ixdaria.afc.util.FileUtil.createNewFile( file );
            if ( debug ) System.out.println( "[FileIpc] SetStatus create FileOutputStream: " + file.getAbsolutePath() );
            os = new FileOutputStream( file );
            try
            {
                if ( debug ) System.out.println( "[FileIpc] SetStatus write status: " + status );
                os.write( status.getBytes( "UTF8" ) );
            }
            finally
            {
                if ( debug ) System.out.println( "[FileIpc] SetStatus os.close " );
                os.close();
            }
            // Registers the file for removal at normal JVM exit, so a flag left behind by this
            // process does not stay set.
            if ( deleteOnExit )
            {
                file.deleteOnExit();
            }
        }
        if ( debug ) System.out.println( "[FileIpc] SetStatus setLastModified: " + file.getAbsolutePath() );
        // Refreshed on every call, new file or not; isSet measures staleness from this time.
        file.setLastModified( System.currentTimeMillis() );
    }

    /**
     * Works like setStatus but creates an empty file and writes no status text.
     */
    @Override
    public void touch() throws IOException
    {
        if ( file == null )
        {
            return;
        }
        if ( debug ) System.out.println( "[FileIpc] SetStatus()" );
        if ( debug ) System.out.println( "[FileIpc] SetStatus File f=" + file.getAbsolutePath() + " Check f exist" );
        if ( !file.exists() )
        {
            if ( debug ) System.out.println( "[FileIpc] SetStatus File f=" + file.getAbsolutePath() + " does not exist" );
            File dir = file.getAbsoluteFile().getParentFile();
            if ( debug ) System.out.println( "[FileIpc] SetStatus mkdirs parent directory: " + dir.getAbsolutePath() );
            com.ixdaria.afc.util.FileUtil.mkdirs( dir, true );
            if ( debug ) System.out.println( "[FileIpc] SetStatus createNewFile: " + file.getAbsolutePath() );
            com.ixdaria.afc.util.FileUtil.createNewFile( file );
            if ( deleteOnExit )
            {
                file.deleteOnExit();
            }
        }
        if ( debug ) System.out.println( "[FileIpc] SetStatus setLastModified: " + file.getAbsolutePath() );
        file.setLastModified( System.currentTimeMillis() );
    }

    @Override
    public void removeStatus2()
    {
        if ( debug ) System.out.println( "[FileIpc] removeStatus()" );
        if ( file != null && file.exists() )
        {
            if ( debug ) System.out.println( "[FileIpc] delete file: " + file.getAbsolutePath() );
            file.delete();
        }
        else return;
    }

    @Override
    public boolean isSet()
    {
        if ( file == null )
        {
            if ( debug ) System.out.println( "[FileIpc] isSet=false reason: f=null" );
            return false;
        }
        if ( !file.exists() )
        {
            if ( debug ) System.out.println( "[FileIpc] isSet=false reason: f does not exist: " + file.getAbsolutePath() );
            return false;
        }
        long now = System.currentTimeMillis();
        // With the default 300000 ms, a file last modified 400000 ms ago gives 400000 > 300000, so
        // it is deleted and false is returned.
        long timeout = now - file.lastModified();
        if ( timeout > this.timeoutMillis )
        {
            if ( debug ) System.out.println( "[FileIpc] isSet=false reason: f does not modified more than : " + this.timeoutMillis + " f = " + file.getAbsolutePath() + " f LastModified " + file.lastModified() );
            file.delete();
            return false;
        }
        // A timestamp in the future means the clock went backwards; the file is deleted rather
        // than trusted.
        if ( now < file.lastModified() )
        { // the system clock was set back
            if ( debug ) System.out.println( "[FileIpc] [error] System.currentTimeMillis() < f.lastModified() due to system clock error f = " + file.getAbsolutePath() + " System.currentTimeMillis() " + now + " f LastModified " + file.lastModified() );
            file.delete();
            return false;
        }
        if ( debug ) System.out.println( "[FileIpc] isSet=true" );
        return true;
    }

    public String toString()
    {
        return "FileIpc: " + file;
    }
}
