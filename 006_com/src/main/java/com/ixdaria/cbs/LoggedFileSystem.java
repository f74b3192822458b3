package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * LoggedFileSystem performs file operations on the underlying file system and,
 * while recording is enabled, writes the modifications of registered paths to a
 * log. Threads making modifications hold write tokens, so that the file system
 * can be frozen while recording is switched on or off and at shutdown.
 */
@SuppressWarnings({"rawtypes", "unused", "unchecked"})
class LoggedFileSystem extends FileCache implements LfsDebugFlags
{
  /** Static exception message tag set */
  private static final LfsExceptionMessages messages = new LfsExceptionMessages();
  
  /** Indicates if the cache has been closed */
  private boolean closed = false;

  /** Root directory of cached file system */
  private File root;

  /** Header information on cached file system */
  private CacheFileHeader store;

  /** Creates the file information entries of listed files */
  private ShadowDirectory pathMapper;

  /** Log file manager recording file system updates */
  private RollingLogWriter journal;

  /** Gate controlling cache thread concurrency */
  private WriteTokenGate writeTokens;

  /** Current set of FileRef objects representing paths to be cached */
  private Collection loggedPaths = new ArrayList();

  // Path lists declared here are never read or written by the shown code, which depends on
  // loggedPaths alone.
  private Collection pendingFiles = new ArrayList();

  private Collection pendingDirs = new ArrayList();

  private Collection pendingLinks = new ArrayList();

  /** Indicates whether all file system activity is to be logged */
  private boolean logAllPaths = true;
  
  /** Indicates if freezing */
  private boolean freezing = false;

  /** Appending debug log */
  private static RollingFileLogger debugLogger = null;

  /** Ascending comparator of path strings */
  private Comparator ascendingComparator = new AscendingComparator(this);
  
  /** Descending comparator of path strings */
  private Comparator descendingComparator = new DescendingComparator(this);

  /**
   * Creates a new instance of LoggedFileSystem
   *
   * @param root		the root directory of cached file system
   * @param logDir		the directory passed to the header
   * @param source		the source passed to the log writer
   * @throws IOException		if a file system IO exception occurs
   */
  public LoggedFileSystem( File root, File logDir, ObservableSource source) throws IOException
  {
    // Fields are set before the checks below because isReady, isShutdown and reset2 all read the
    // header through store.
    this.root = root;
    this.store = new LfsHeader( root, this, logDir);
    this.writeTokens = new WriteTokenGate(this);
    this.pathMapper = new ShadowDirectory( store.getFile());
  
    // The log writer is made in every case, but the constructor opens it only when the header is
    // valid, not marked and already recording.
    journal = new RollingLogWriter( store, source);
  
    // The debug logger is static and shared by every instance, so it is started only once per JVM
    // even when several file systems are made.
    if( ( tokenDebugEnabled || lfsDebugEnabled) && debugLogger == null) {
      File file = new File( "DebugLFS.txt");
      debugLogger =
        new RollingFileLogger( file, 5242880L, 20, 10000L);
      if( lfsDebugEnabled || tokenDebugEnabled)
        System.out.println( "[" + Thread.currentThread().getName() + "] " + DateUtil.getTimestamp() +
          			     "[LFS] Starting logger with file " + file.getAbsolutePath());
      // The logger runs on a thread of its own; only shutdown stops it, and only when
      // lfsDebugEnabled is set.
      new Thread( debugLogger).start();
    }
  
    if( isReady()) {
      // A header still marked from a shutdown is reset and then unmarked, so the next start finds
      // it clean; logging is not resumed in that case.
      if( isShutdown())
      {
        reset2();
        setEnabled( false);
      }
      else if( isCacheEnabled()) {
        journal.open();
      }
    }
    else {
      // An invalid header is reset, and logging stays off until setRecording(true) is called.
      reset2();
    }
  }

  /**
   * Closes the log, marks the header and stops the debug logger while all
   * writers are frozen.
   *
   * @throws IOException		if a file system IO exception occurs
   */
  @Override
  public void flushCache() throws IOException
  {
    // Freezing first makes sure no writer holds a token while the log closes and the header is
    // marked.
    writeTokens.freeze();
    try {
      journal.close();
      // Marks the header so that the next constructor sees isShutdown() and resets instead of
      // reopening the log.
      store.setDirty( true);
      store.sync();
      // Once closed is set, every guarded operation throws the stopped message.
      closed = true;
      if( lfsDebugEnabled && debugLogger != null) {
        debugLogger.stop();
      }
    }
    finally {
      // Unfreezing lets threads that were waiting on the gate go on; each then fails its closed
      // check.
      writeTokens.unfreeze();
    }
  }

  /**
   * Returns the cache log manager for this cached file system
   *
   * @return the instance of log manager
   */
  @Override
  public final RollingLogWriter getConfig()
  {
    return journal;
  }
  
  /**
   * Returns the cache header for this cached file system
   *
   * @return the instance of cache header
   */
  @Override
  public final CacheFileHeader getHeader()
  {
    return store;
  }

  /**
   * Checks whether the path specified is a directory.
   *
   * @param path	the path to check
   * @throws LfsException	if the file system has been closed
   * @return whether the path is a directory
   */
  @Override
  public boolean deleteFile( String path) throws LfsException
  {
    // This method does not delete anything: it throws once closed, then reports whether the path
    // is a directory.
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    return new File( path).isDirectory();
  }

  /**
   * Checks whether the path specified is a normal file.
   * @param path		the path to check
   * @throws IOException	if the file system has been closed
   * @return whether the path is a file
   */
  @Override
  public boolean createFile( String path) throws IOException
  {
    // This method does not create anything: it throws once closed, then reports whether the path
    // is a normal file.
    if( closed) {
      throw new IOException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    return new File( path).isFile();
  }

  /**
   * Checks whether the cache header is valid.
   *
   * @return whether the header is valid
   */
  @Override
  public final boolean isReady()
  {
    return store.isValid();
  }

  /**
   * @param value	whether to take dirty status
   */
  @Override
  public final void setEnabled( boolean value)
  {
    store.setDirty( value);
  }

  /**
   * Resets the cached file system to an empty state
   *
   * @throws IOException	if an IO exception occurs
   */
  public synchronized void reset2() throws IOException
  {
    // The header is set back to its empty state only when turning recording off throws
    // LfsException; a normal switch-off leaves it as setRecording leaves it.
    boolean bReset = false;
    try {
      store.setReadOnly( false);
      // Passes false, so this always goes through the stop path of setRecording.
      setRecording( bReset);
    }
    catch( LfsException e) { bReset = true; }
    finally { if( bReset) {
      store.setCompressed( false);
      // All 16 flag bits are set to 1.
      store.setFlags( (short)~0);
      store.setLength( -1);
      store.sync();
    }
    }
  }

/**
   * Indicates whether write caching is enabled
   *
   * @return whether write caching is enabled
   */
  @Override
  public final synchronized boolean isCacheEnabled()
  {
    return store.isLocked();
  }

  /**
   * Indicates whether the header was marked at shutdown
   *
   * @return whether cache is in flushed state
   */
  @Override
  public final synchronized boolean isShutdown()
  {
    return store.isDirty();
  }

  /**
   * Turns on or off caching of write operations
   *
   * @param value	whether write caching is to be turned on or off
   */
  public void setRecording( boolean value) throws LfsException
  {
    // Both branches hold the freeze for the whole switch, so no token holder can write between the
    // header update and the log change.
    if( value)
    {
      // Don't start if it's already recording
      if( isCacheEnabled())
      {
        return;
      }

      // freezing is true only while waiting for the freeze; isOpen reports it to callers.
      freezing = true;
      try
      {
        writeTokens.freeze();
      }
      finally
      {
        freezing = false;
      }

      try
      {
        journal.open();
        store.setTimestamp( System.currentTimeMillis());
        // The header's compressed bit mirrors the recording state, true here and false in the stop
        // branch.
        store.setCompressed( value);
        store.sync();
      }
      catch( IOException e){ if( lfsDebugEnabled) e.printStackTrace(); throw new LfsException( e.getMessage());}
      finally {
        writeTokens.unfreeze();
      }
    }
    else
    {
      freezing = true;
      try
      {
        writeTokens.freeze();
      }
      finally
      {
        freezing = false;
      }

      try
      {
        // The stop branch clears the bit before closing and deleting the logs, so recording shows
        // as off even if the close fails.
        store.setCompressed( value);
        journal.close();
        // Deleting the log files means nothing recorded before this point can be replayed.
        journal.deleteLogFiles();
        store.setTimestamp( 0);
        store.setVersion( (short)0);
        store.setFlags( (short)0);
        store.sync();
      }
      catch( IOException e) {
        throw new LfsException( e.getMessage());
      }
      finally {
        writeTokens.unfreeze();
      }
    }
  }

  /**
   * Freezes all threads holding write tokens
   */
  @Override
  public final synchronized void sync() throws LfsException
  {
    // A sync must be followed by reset, or every later acquire waits for good.
    writeTokens.freeze();
  }

  /**
   * Releases the freeze of the write tokens
   */
  @Override
  public final void reset()
  {
    writeTokens.unfreeze();
  }

  /**
   * Lists all files with extended information
   *
   * @param path	the path of file to list
   * @return a list of files with extended information
   */
  @Override
  public List listFiles2(String path)
  {
    try {
      if( closed) {
        throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
      }
      // Wraps any failure, including checked ones, so callers see the original exception type and
      // not a wrapper.
      return listFiles3(path, System.currentTimeMillis());
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Lists all files with extended information
   *
   * @param path	the path of file to list
   * @param timestamp	not used
   * @return a list of files with extended information
   */
  public List listFiles3( String path, long timestamp) throws LfsException
  {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    
    // listFiles returns null for a non-directory or an I/O error; either case gives an empty list
    // here.
    File[] fileArr = new File( path).listFiles();
    if( fileArr == null) {
      return new ArrayList( 1);
    }
    
    Object fi;
    ArrayList fileList = new ArrayList( fileArr.length);
    for( int i = 0; i < fileArr.length; i++) {
      // Every entry is mapped through the shadow directory, so the list holds file-info objects,
      // not File objects.
      fi = pathMapper.newFileInfo( fileArr[ i]);
      fileList.add( fi);
    }
    
    return fileList;
  }

  /**
   * Returns a read-only input stream over the actual file data
   *
   * @param path	the path of file to open
   * @throws LfsException	if the file system has been closed
   * @return an input stream over the actual file data
   */
  @Override
  public InputStream openInput( String path) throws LfsException, FileNotFoundException
  {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    return new BufferedFileInput( this, path);
  }

  @Override
  public InputStream openBufferedInput( String path, int iSize) throws LfsException, FileNotFoundException
  {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    // Same as openInput, with the buffer size passed through.
    return new BufferedFileInput( this, path, iSize);
  }

  /**
   * Provides an output stream whose writes can be logged.
   *
   * @param path	the path of file to open
   * @param append	indicates if appending
   * @throws IOException	if the file system has been closed or the stream cannot be opened
   * @return an output stream tracked by this file system
   */
  @Override
  public OutputStream openOutput( String path, boolean append) throws IOException
  {
    return openOutputStream( path, append, true);
  }

  /**
   * Provides an output stream whose writes can be logged.
   *
   * @param path	the path of file to open
   * @param append	indicates if appending
   * @param bPossibleToLog	indicates if it is possible to log
   * @throws IOException	if the file system has been closed or the stream cannot be opened
   * @return an output stream tracked by this file system
   */
  public OutputStream openOutputStream( String path, boolean append, boolean bPossibleToLog) throws IOException
  {
    // An empty string is used as the tag when none is given.
    return openTaggedOutput( path, append, bPossibleToLog, "");
  }

  /**
   * @param sMessage	the tag for output stream including the message
   */
  @Override
  public OutputStream openTaggedOutput( String path, boolean append, boolean bPossibleToLog, String sMessage) throws IOException
  {
    if( lfsDebugEnabled) debugLog( "[LFS.getOutputStream] " + path);
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    // The token taken here is not released on success; the returned stream keeps it and gives it
    // back when it is closed through logOperationWithTag.
    writeTokens.acquire( "getOutputStream, file: " + path + ", message: " + sMessage);

    try {
      long timestamp = System.currentTimeMillis();
      // The open is logged before the stream exists, so a failure in the constructor below leaves
      // an open entry in the log with no close after it.
      if( isCacheEnabled() && bPossibleToLog && isLoggedPath( path)) {
        journal.appendCreateFile( store.getLength(), timestamp,
                            	   path, append);
      }

      OutputStream os = null;
      // For a path that is not logged, the stream is told not to log its writes, so each write
      // does not repeat the path check.
      if( isCacheEnabled() && !isLoggedPath( path)) {
        bPossibleToLog = false;
      }
      return new TrackedFileOutput( this, path, append, os, bPossibleToLog);
    }
    catch( Exception e) {
      // The token is released only on failure here; on success ownership passes to the stream.
      writeTokens.release( "Exception in getOutputStream of file " + path);
      if( e instanceof IOException)
        throw (IOException)e;
      else
        throw new IOException( e.getMessage());
    }
  }

  /**
   * Opens a random access file whose writes can be logged
   */
  @Override
  public BufferedRandomAccessFile openRandomAccess( String sPath, String mode,
                                                 int bufferSize, boolean bPossibleToLog,
                                                 int readChunkSize, int writeChunkSize,
                                                 boolean bChunkedTransfer)
  {
    try {
      if( lfsDebugEnabled) debugLog( "[LFS.getRandomAccessFile] " + sPath);
      if( closed) {
        throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
      }
      try {
        long timestamp = System.currentTimeMillis();
        // Unlike openTaggedOutput, no token is taken here.
        if( isCacheEnabled() && bPossibleToLog && isLoggedPath( sPath)) {
          journal.appendOpenRandomAccess( store.getLength(), timestamp,
                              	   sPath, mode);
        }

        BufferedRandomAccessFile raf = null;
        if( isCacheEnabled() && !isLoggedPath( sPath)) {
          bPossibleToLog = false;
        }
        return new FreezableRandomAccessFile( this, sPath, mode, raf, bufferSize,
                                              bPossibleToLog,
                                              readChunkSize, writeChunkSize, bChunkedTransfer);
      }
      catch( Exception e) {
        if( e instanceof IOException)
          throw (IOException)e;
        else {
          IOException ie = new IOException( e.getMessage());
          // The cause is kept so non-IO failures keep their stack trace.
          ie.initCause( e);
          throw ie;
        }
      }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Records a change in last modified time for a file to the log
   */
  @Override
  public void setLastModified2( String sPath, long lastModified)
  {
    logLastModified( sPath, lastModified, true);
  }
  
  /**
   * Records a change in last modified time for a file to the log
   */
  public void logLastModified( String sPath, long lastModified,
                               boolean bPossibleToLog)
  {
    try {
      if( isCacheEnabled() && bPossibleToLog && isLoggedPath( sPath)) {
        // The closed check runs only when something would be logged, so a closed file system drops
        // calls that would not log silently.
        if( closed) {
          throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
        }
        long timestamp = System.currentTimeMillis();
        journal.appendSetModifiedTime( store.getLength(), timestamp,
                                    sPath, lastModified);
      }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Logs a write of buffered data.
   */
  @Override
  public void writeCache( String sPath, long timestamp, byte buf[], int off, int len, boolean bPossibleToLog)
  {
    try {
      if( isCacheEnabled() && bPossibleToLog && isLoggedPath( sPath)) {
        if( closed) {
          throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
        }
        long arrivalTime = System.currentTimeMillis();
        journal.appendSeekWrite( store.getLength(), arrivalTime,
                                    sPath, timestamp, buf, off, len);
      }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Set the isTracked in log.
   */
  @Override
  public void setTracked( String sPath, boolean bPossibleToLog)
  {
    try {
      if( isCacheEnabled() && bPossibleToLog && isLoggedPath( sPath)) {
        if( closed) {
          throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
        }
        long timestamp = System.currentTimeMillis();
        journal.logTracked( store.getLength(), timestamp, sPath);
      }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Returns the length of the file.
   */
  @Override
  public long getCachedSize( String sPath)
  {
    // A missing file gives 0, as File.length does.
    return new File( sPath).length();
  }

  @Override
  public boolean isCached( String sPath)
  {
    return new File( sPath).exists();
  }

  /**
   * Creates a new empty file and logs it as a newly written file.
   */
  @Override
  public void evict( String sPath)
  {
    // Despite its name, this creates an empty file and logs it as a new, finished write.
    try {
    writeTokens.acquire( "createNewFile, file: " + sPath);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }

    File file = new File( sPath);
    PlatformFileUtil.createFile( file);
    // The file is created even when nothing is logged; only the log entries are skipped.
    if( !isCacheEnabled() || !isLoggedPath( sPath)) {
      return;
    }
    long lastModified = file.lastModified();
    // The open entry and the operation entry carry the file's own modified time, not the arrival
    // time, so the log order follows the disk state.
    journal.appendCreateFile( store.getLength(), lastModified, sPath, false);
    // Operation code 0 with extra 0 is logged for the new file.
    journal.appendCloseFile( store.getLength(), lastModified, sPath, lastModified, (byte)0, 0);
    }
    finally {
      writeTokens.release( "createNewFile, file: " + sPath);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Returns the last modified time of a file.
   */
  @Override
  public long getSize( String sPath) throws LfsException
  {
    // Despite its name, this returns the last modified time, and it waits for a token so it cannot
    // run inside a freeze.
    writeTokens.acquire( "getLastModified, file: " + sPath);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    return new File( sPath).lastModified();
    }
    finally {
      writeTokens.release( "getLastModified, file: " + sPath);
    }
  }

  /**
   * Sets the last modified time of a file
   */
  @Override
  public void setTime( String sPath, long timestamp)
  {
    setModifiedTime( sPath, timestamp, true);
  }

  /**
   * Sets the last modified time of a file
   */
  @Override
  public void setModifiedTime( String sPath, long timestamp, boolean bPossibleToLog)
  {
    try {
    writeTokens.acquire( "setLastModified, file: " + sPath);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    long arrivalTime = System.currentTimeMillis();

    // Written on every call; debugLog itself drops the message unless lfsDebugEnabled is set and a
    // logger exists.
    debugLog( "[setLastModified] " + sPath + " to time " + DateUtil.format( new Date( timestamp), "yyyy-MM-dd hh:mm:ss")
                		   + " is logging = " + isCacheEnabled() + ", bPossibleToLog = " + bPossibleToLog
                		   + ", isLoggedPath = " + isLoggedPath( sPath));
    if( isCacheEnabled() && bPossibleToLog && isLoggedPath( sPath)) {
      // The change is logged before the disk is touched, so the entry exists even if
      // setLastModified fails.
      journal.appendSetModifiedTime( store.getLength(), arrivalTime,
                                  sPath, timestamp);
    }

    File file = new File( sPath);
    // The boolean result of setLastModified is ignored.
    file.setLastModified( timestamp);
    }
    finally {
      writeTokens.release( "setLastModified, file: " + sPath);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  @Override
  public boolean renameFile( String sFromPath, String sToPath)
  {
    // Despite the names, both methods rename; the third argument is whether to log, not whether to
    // copy.
    return copyFile( sFromPath, sToPath, true);
  }
  
  /**
   * Renames a file and logs the rename when applicable.
   */
  @Override
  public boolean copyFile( String sFromPath, String sToPath, boolean bPossibleToLog)
  {
    try {
    writeTokens.acquire( "renameTo fromPath:" + sFromPath + ", toPath: " + sToPath);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    long arrivalTime = System.currentTimeMillis();
    File fromFile = new File(sFromPath);
    File toFile = new File( sToPath);
    // The rename is logged whatever renameTo returns, so a failed rename still leaves a log entry.
    boolean bResult = fromFile.renameTo( toFile);
  
    // Whether to log is decided by the source path only.
    if( isCacheEnabled() && bPossibleToLog && isLoggedPath( sFromPath)) {
      journal.appendRename( store.getLength(), arrivalTime,
                                  sFromPath, sToPath);
    }
  
    return bResult;
    }
    finally {
      writeTokens.release( "renameTo fromPath:" + sFromPath + ", toPath: " + sToPath);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /**
   * Deletes the given path.
   */
  @Override
  public boolean isFrozen( String path)
  {
    // This deletes the path and logs it.
    return delete3( path, true);
  }

  /**
   * Deletes the given path and logs the deletion when applicable.
   */
  public boolean delete3( String path, boolean bPossibleToLog)
  {
    try {
    writeTokens.acquire( "delete file: " + path);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    long arrivalTime = System.currentTimeMillis();
    // The deletion is logged even when delete returns false.
    boolean bReturn = new File( path).delete();
  
    if( isCacheEnabled() && bPossibleToLog && isLoggedPath( path)) {
      journal.appendRemoveEntry( store.getLength(), arrivalTime,
                                  path);
    }
  
    return bReturn;
    }
    finally {
      writeTokens.release( "delete file: " + path);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }
  
  /**
   * Deletes the tree at the given path
   */
  @Override
  public boolean isValid( String path)
  {
    // Deletes recursively and always returns true, whatever the individual deletes give back.
    try {
    // Each recursion level takes one more token on the same thread; tokens are counted, not owned,
    // so this nesting is allowed.
    writeTokens.acquire( "deleteTree file: " + path);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    boolean ok = true;

    // createFile and deleteFile here are checks for a normal file and a directory, not changes to
    // the disk.
    if( createFile( path))
    {
      isFrozen( path);
    }
    else if( deleteFile( path) )
    {
      Iterator dirIter = FolderIterator.getInstance( path);
      while( dirIter.hasNext())
      {
        String entryName = (String)dirIter.next();
        File file = new File( path, entryName);
        isValid( file.getPath());
      }
      // The directory itself is deleted after its children, since a directory must be empty to
      // delete.
      isFrozen( path);
    }
    return ok;
    }
    finally {
      writeTokens.release( "deleteTree file: " + path);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }
 
  /**
   * Creates the directory named by this abstract pathname.
   */
  @Override
  public void discard( String path)
  {
    // Makes one directory with logging on.
    mkdir( path, true);
  }

  /**
   * Creates the directory and logs it when applicable.
   */
  public void mkdir( String path, boolean bPossibleToLog)
  {
    try {
    writeTokens.acquire( "mkdir file: " + path);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    long arrivalTime = System.currentTimeMillis();
    PlatformFileUtil.mkdir( new File( path), false);
  
    if( isCacheEnabled() && bPossibleToLog && isLoggedPath( path)) {
      journal.appendDirEntry( store.getLength(), arrivalTime,
                                  path);
    }
    }
    finally {
      writeTokens.release( "mkdir file: " + path);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }
  
  /**
   * Creates the directory named by this abstract pathname, including any necessary parent dirs.
   */
  @Override
  public void markDirty( String path)
  {
    // Makes the directory and any missing parents with logging on.
    mkdirs( path, true);
  }

  /**
   * Creates the directory with its parents and logs it when applicable.
   */
  public void mkdirs( String path, boolean bPossibleToLog)
  {
    try {
    writeTokens.acquire( "mkdirs file: " + path);
    try {
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    long arrivalTime = System.currentTimeMillis();
    PlatformFileUtil.mkdirs( new File( path));
  
    if( isCacheEnabled() && bPossibleToLog && isLoggedPath( path)) {
      journal.appendMkdirs( store.getLength(), arrivalTime,
                                  path);
    }
    }
    finally {
      writeTokens.release( "mkdirs file: " + path);
    }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }
  
  /**
   * Logs a file operation.
   */
  @Override
  public void logOperation( String path,
          	   long timestamp, byte op, long extra, Object extra2, boolean isPossibleToLog)
  {
    logOperationWithTag( path, timestamp, op, extra, extra2, isPossibleToLog, "file: " + path);
  }

  /**
   * Logs a file operation and releases the write token unless the operation code is 1.
   */
  @Override
  public void logOperationWithTag( String path,
          	   long timestamp, byte op, long extra, Object extra2,
          	   boolean isPossibleToLog, String sMessage)
  {
    try {
      try {
        if( lfsDebugEnabled) debugLog( Thread.currentThread().getName() + "Close " + sMessage);
        if( closed) {
          throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
        }
        long arrivalTime = System.currentTimeMillis();
  
        // Whether this is logged does not change when the token is released.
        if( isCacheEnabled() && isPossibleToLog && isLoggedPath( path)) {
          journal.appendCloseFile( store.getLength(), arrivalTime,
                                      path, timestamp, op, extra);
        }
      }
      finally {
        // Operation code 1 keeps the token, so the caller still holds it; every other code
        // releases the token taken when the stream opened.
        if( op != 1) {writeTokens.release( sMessage);}
      }
    }
    catch( Throwable thrown) {
      throw sneakyThrow( thrown);
    }
  }

  /** Logs data written through an output stream */
  @Override
  void writeThroughStream( OutputStream os, String path, byte[] buf, int bufPos, int len) throws LfsException
  {
    // No recording or path check is done here, so the caller must decide that the write should be
    // logged.
    if( closed) {
      throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
    }
    long arrivalTime = System.currentTimeMillis();
    // The last argument 0 marks a stream write; writeThrough passes 1 for a random access write.
    journal.appendWriteBytes( store.getLength(), arrivalTime,
                                path, buf, bufPos, len, (byte)0 );
  }

  /**
   * Logs data written through a random access file when write logging is enabled
   */
  @Override
  void writeThrough( BufferedRandomAccessFile bmaf, String path,
          	   byte[] buf, int bufPos, int len, boolean isPossibleToLog)
  {
   try {
     // Writes reach the log only when the log writer also has write logging enabled.
     if( isCacheEnabled() && isLoggedPath( path) && journal.isWriteLoggingEnabled()) {
       if( closed) {
         throw new LfsException( messages.getMessage( LfsExceptionMessages.stoppedKey));
       }
       long arrivalTime = System.currentTimeMillis();
       if( isPossibleToLog) {
         journal.appendWriteBytes( store.getLength(), arrivalTime,
        	   		        path, buf, bufPos, len, (byte)1 );
       }
     }
   }
   catch( Throwable thrown) {
     throw sneakyThrow( thrown);
   }
  }

  /**
   * Appends message to debug log if debugging enabled
   */
  public static synchronized void debugLog( String msg)
  {
    if( lfsDebugEnabled && debugLogger != null) {
      debugLogger.enqueue( DateUtil.getTimestamp() + " " + System.currentTimeMillis() + " " + msg );
    }
  }

  /**
   * Appends message to debug log if debugging enabled
   */
  public static synchronized void debugLogVerbose( String msg)
  {
    if( ( lfsDebugEnabled || tokenDebugEnabled) && debugLogger != null) {
      debugLogger.enqueue( DateUtil.getTimestamp() + " " + System.currentTimeMillis() + " " + msg );
    }
  }
  
  /**
   * Registers a path for logging
   *
   * @param fileRef	the FileRef object representing the path to be registered
   */
  @Override
  public synchronized void register( FileRef fileRef)
  {
      loggedPaths.add( fileRef);
  }

  /**
   * Indicates whether all paths are logged
   *
   * @return whether all paths are logged
   */
  public boolean isLogAllPaths() { return logAllPaths; }

  /**
   * @param sPath	either the absolute or relative path to the file
   * @returns if it is a path to be cached
   */
  private synchronized boolean isLoggedPath( String sPath)
  {
    // logAllPaths is true from the start and nothing shown changes it, so every path counts as
    // logged.
    if( isLogAllPaths()) {
      return true;
    }

    // Use native separator throughout
    char sep = File.separatorChar;
    // A trailing separator is added so that a registered folder does not match a sibling with the
    // same prefix; an empty path throws here.
    if( sPath.charAt( sPath.length() - 1) != sep) sPath = sPath + sep;

    FileRef file;
    for (Iterator iterator = loggedPaths.iterator(); iterator.hasNext();) {
      file = (FileRef) iterator.next();
    	// Plain prefix matching, with no normalising of case or of relative paths.
    	if( sPath.startsWith( file.getName())) {
	      return true;
    	}
    }

    return false;
  }

  /**
   * Acquires a write token for the calling thread
   *
   * @see #closeAll
   */
  @Override
  public void commit() throws LfsException
  {
    // Must be paired with closeAll on the same path of execution, or a later freeze waits for
    // good.
    writeTokens.acquire();
  }

  /**
   * Releases the write token of the calling thread
   *
   * @see #sync2
   */
  @Override
  public void closeAll()
  {
    writeTokens.release();
  }
  
  /**
   * Returns whether recording is being switched and writers are being frozen
   */
  @Override
  public boolean isOpen()
  {
    return freezing;
  }

  /**
   * Rethrows the given throwable without requiring a throws declaration
   */
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown) throws T
  {
    // The unchecked cast lets a checked exception through the methods that do not declare it; the
    // method never returns normally.
    throw (T) thrown;
  }


/**
 * Orders path strings in reverse natural String order; if either one is null, they count as equal.
 */
class DescendingComparator implements Comparator
{
  final LoggedFileSystem fileSystem;
  
  DescendingComparator(LoggedFileSystem lfs)
  {
    fileSystem = lfs;
  }
  
  @Override
  public int compare( Object obj1, Object obj2)
  {
    if(obj1 == null || obj2 == null)
      return 0;
    else {
      String item1 = (String)obj1;
      return ((String)obj2).compareTo( item1);
    }
  }
}
} // End of LoggedFileSystem
