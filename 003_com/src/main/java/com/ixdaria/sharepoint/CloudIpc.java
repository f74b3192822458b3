/*
 * Keeps an inter-process status as a small UTF-8 file at ipcPath in cloud storage reached through
 * a CloudManager. setStatus writes the text and creates the parent directory first; touch writes
 * an empty status, and removeStatus deletes the file if it exists. isSet is true only when the
 * file yields at least one byte and the time given to setLastModified is no more than
 * timeoutMillis old; a stale file is deleted. When cloudManager or ipcPath is null, or ipcPath is
 * empty, the write and delete methods do nothing and isSet returns false.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.cloud.ServiceCloud;

/**
 * Default Cloud IPC implementation for inter-process communication (Timestamp and Status) stored in cloud.
 */
public class CloudIpc implements IpcStatus
{
  /**
   * Read once when the class loads; when true, each step prints to standard output, and caught
   * exceptions in isSet and testExist print their stack traces.
   */
  private final static boolean debugEnabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.cloud.CloudIpc.debug" ) );
  private CloudManager cloudManager;
  private String ipcPath;
  private long timeoutMillis;
  /**
   * Never read from the cloud file; only setLastModified changes it, so it starts at 0, and isSet
   * then finds now minus 0 larger than any ordinary timeout, returns false and deletes the file.
   */
  private long lastModifiedTime;

  public CloudIpc( CloudManager cloudManager, String ipcPath, long timeoutMillis )
  {
    super();
    this.cloudManager = cloudManager;
    this.ipcPath = ipcPath;
    this.timeoutMillis = timeoutMillis;
  }

  /**
   * Set the last modified time checked by {@link #isSet()}
   */
  public void setLastModified( long modifiedTime )
  {
    this.lastModifiedTime = modifiedTime;
  }

  /**
   * {@inheritDoc} Set status message to file in cloudManager
   */
  @Override
  public void setStatus( String status )
    throws IOException
  {
    if ( cloudManager == null || ipcPath == null || "".equals( ipcPath ) )
    {
      return;
    }
    if ( debugEnabled )
    {
      System.out.println( "[CloudIpc.setStatus] Status=" + status );
      System.out.println( "[CloudIpc.setStatus] CloudManager=" + cloudManager + " Check " + ipcPath + " exist" );
    }
    // The parent directory must exist before the output stream is opened, so a missing one is
    // created first.
    String sHnDir = FileUtil.getParentPath( ipcPath );
    if ( !cloudManager.exists( sHnDir ) )
    {
      cloudManager.createDirectory( sHnDir );
    }
    OutputStream os = cloudManager.openOutputStream( ipcPath, false, false, null, true );
    try
    {
      // An empty status writes zero bytes, so after touch the file holds nothing and testExist,
      // which needs at least one byte, reports it as absent.
      os.write( status.getBytes( "UTF-8" ) );
    }
    finally
    {
      // Closed in finally so the stream is released even when the write throws.
      os.close();
    }
  }

  /**
   * {@inheritDoc} Set blank status to file in cloudManager
   */
  @Override
  public void touch()
    throws IOException
  {
    setStatus( "" );
  }

  /**
   * {@inheritDoc} Delete ipcPath in cloudManager
   */
  @Override
  public void removeStatus()
    throws CloudException2
  {
    if ( debugEnabled )
    {
      System.out.println( "[CloudIpc.removeStatus] " );
    }
    // Checking exists first makes removing a missing file a no-op instead of a failed delete.
    if ( cloudManager == null || ipcPath == null || "".equals( ipcPath ) || !cloudManager.exists( ipcPath ) )
    {
      return;
    }
    if ( debugEnabled )
    {
      System.out.println( "[CloudIpc.removeStatus] delete file: " + ipcPath );
    }
    cloudManager.delete( ipcPath );
  }

  /**
   * {@inheritDoc} Check if ipcPath is set and updated in cloudManager
   */
  @Override
  public boolean isSet()
  {
    if ( cloudManager == null || ipcPath == null || "".equals( ipcPath ) )
    {
      return false;
    }
    try
    {
      if ( !testExist() )
      {
        if ( debugEnabled )
        {
          System.out.println( "[CloudIpc.isSet] isSet=false reason: Cloud Ipc does not exist: " + ipcPath );
        }
        return false;
      }
      else if ( System.currentTimeMillis() - lastModifiedTime > timeoutMillis )
      {
        if ( debugEnabled )
        {
          System.out.println( "[CloudIpc.isSet] isSet=false reason: f does not modified more than : " + timeoutMillis
                              + " f = " + ipcPath + " f LastModified " + lastModifiedTime );
        }
        // Example: with timeoutMillis 60000 and setLastModified called 90000 ms ago, 90000 >
        // 60000, so the file is deleted and isSet returns false.
        cloudManager.delete( ipcPath );
        return false;
      }
      if ( debugEnabled )
      {
        System.out.println( "[CloudIpc.isSet] isSet=true" );
      }
      return true;
    }
    catch ( Exception e )
    {
      if ( debugEnabled )
      {
        System.out.println( "[CloudIpc.isSet] isSet=false" );
        e.printStackTrace();
      }
      // Any exception, including one from the delete of a stale file, makes isSet return false
      // rather than propagate.
      return false;
    }
  }

  /**
   * True only if the first read of up to 256 bytes returns more than zero; an empty file gives -1
   * and counts as absent. A failed open or read also returns false, and on a ServiceCloud its
   * cache is closed first.
   */
  private boolean testExist()
  {
    try
    {
      InputStream is = cloudManager.openInputStream( ipcPath );
      try
      {
        byte[] bytes = new byte[ 256 ];
        return is.read( bytes ) > 0;
      }
      finally
      {
        is.close();
      }
    }
    catch ( Exception e )
    {
      if ( debugEnabled )
      {
        System.out.println( "[CloudIpc.testExist] testExist=false" );
        e.printStackTrace();
      }
      if ( cloudManager instanceof ServiceCloud )
      {
        ( (ServiceCloud)cloudManager ).closeCache();
      }
      return false;
    }
  }

  /**
   * Display CloudManager and ipcPath
   */
  @Override
  public String toString()
  {
    return "CloudManager: " + cloudManager + ", CloudIpc: " + ipcPath;
  }

}
