/*
 * Restore session for one file that lazily creates a single RestoreManager and routes folder,
 * file, segment and stream requests through it. It also acts as the logger for the restore and NFS
 * layers by forwarding each log call to a FileRestoreLogger. The manager is built on first use and
 * kept for the session's life; release and reset clean up its resources without discarding it. Its
 * cache size is the session's file size, and caching is reported as supported only while the
 * pending list is non-empty.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.IRandomAccessInputStream;
import com.ixdaria.afc.io.IRandomAccessStream;
import com.ixdaria.afc.io.IThreadSafeRandomAccessInputStream;
import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.FolderRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdV3RestoreFileSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreManager;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.StateDumper;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFilePoolManager;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessStream;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class FileRestoreSession implements com.ixdaria.cbs.Logger, RestoreLogger, NfsLogger
{
  protected final FileRestoreLogger logger;
  protected final RestoreHandler ioManager;
  protected final FileRestoreOption session;
  protected final RestoreSettings streamFactory;
  protected final FileProcessor fileSource;
  protected final File file;
  protected final long fileSize;

  protected RestoreManager reader;
  /**
   * Only its size is read here, and it decides whether the manager reports caching as supported.
   */
  protected final LinkedList<Object> pending = new LinkedList<Object>();
  private final Object lock = new Object();

  /**
   * Time in milliseconds of the last state dump; the initial 0 lets the first flush dump at once.
   */
  private long lastCheck = 0;


  public FileRestoreSession(FileRestoreLogger logger, RestoreHandler io, FileRestoreOption session, RestoreSettings factory, FileProcessor source, File file, long fileSize)
  {
    this.logger = logger;
    this.ioManager = io;
    this.session = session;
    this.streamFactory = factory;
    this.fileSource = source;
    this.file = file;
    this.fileSize = fileSize;
  }

  /**
   * Cleans up the manager if one exists, then flushes the logger; the reference is not cleared, so
   * a later call reuses the same manager.
   */
  public synchronized void release()
  {
    if (reader != null)
    {
      reader.cleanUp();
    }

    logger.flush();
  }

  /**
   * Synchronized so concurrent callers share one manager instead of each building their own.
   */
  private synchronized RestoreManager getReader()
  {
    if (reader == null)
    {
      reader = new RestoreManager(this, ioManager, session, streamFactory, fileSource, file)
      {
        @Override
        protected long getCacheSize()
        {
          return FileRestoreSession.this.fileSize;
        }

        @Override
        protected boolean isCacheSupported()
        {
          return FileRestoreSession.this.pending.size() > 0;
        }
      };
    }
    return reader;
  }

  public FileRestoreOption getSession()
  {
    return session;
  }

  /**
   * Any failure other than IOException, including errors from building the manager, is wrapped in
   * an IOException so callers handle one type.
   */
  public LocalRandomAccessFilePoolManager getRandomAccessStream() throws IOException
  {
    try
    {
      return getReader().getLocalIoPool();
    }
    catch (Throwable e)
    {
      if (e instanceof IOException)
      {
        throw (IOException)e;
      }
      else
      {
        throw new IOException(e);
      }
    }
  }

  /**
   * Does nothing if no manager exists yet and never creates one.
   */
  public void suspend()
  {
    if (reader != null)
    {
      reader.waitUntilIdle();
    }
  }

  public void addTask(FolderRestoreSet task)
  {
    getReader().restoreFolder(task);
  }

  public void addListener(FileRestoreSet task)
  {
    getReader().restoreFile(task);
  }

  public void removeListener(FileRestoreSet task)
  {
    getReader().restoreFileCopy(task);
  }

  public IRandomAccessInputStream openStream(RestoreFile restoreFile) throws DirectDownloadException
  {
    return getReader().openRandomAccessStream(new IfdV3RestoreFileSet(restoreFile), session.streamOption);
  }

  public IThreadSafeRandomAccessInputStream openThreadSafeStream(RestoreFile restoreFile) throws Exception
  {
    IRandomAccessInputStream stream = openStream(restoreFile);

    if (stream instanceof IThreadSafeRandomAccessInputStream)
    {
      return (IThreadSafeRandomAccessInputStream)stream;
    }

    // A stream that is not thread-safe is closed before the exception is thrown, so it is not left
    // open.
    stream.close();

    throw new Exception("IThreadSafeRandomAccessInputStream is expected");
  }

  public InputStream openInputStream(RestoreFile restoreFile) throws DirectDownloadException
  {
    return getReader().openRestoreStream(new IfdV3RestoreFileSet(restoreFile), session.streamOption, true);
  }

  public InputStream openDirectStream(RestoreFile restoreFile) throws IOException
  {
    return getReader().openNonIFDv3Stream(restoreFile);
  }

  @Override
  public IRandomAccessStream openSegment(File f, String mode) throws IOException
  {
    LocalRandomAccessStream.MODE actualMode = null;
    // Only "rw", in any letter case, opens read-write; every other mode, including "r", opens
    // read-only.
    if (mode.equalsIgnoreCase("rw"))
    {
      actualMode = LocalRandomAccessStream.MODE.RW;
    }
    else
    {
      actualMode = LocalRandomAccessStream.MODE.RO;
    }

    return new LocalRandomAccessStream(this, f, actualMode, getRandomAccessStream());
  }

  @Override
  public long getLength()
  {
    return fileSize;
  }

  @Override
  public boolean isVerboseEnabled()
  {
    return logger.isVerboseEnabled();
  }

  @Override
  public boolean isTraceEnabled()
  {
    return logger.isTraceEnabled();
  }

  /**
   * Debug level follows the trace setting.
   */
  @Override
  public boolean isDebugEnabled()
  {
    return isTraceEnabled();
  }

  @Override
  public boolean isLogFiltered(String msg, String... filters)
  {
    return logger.isLogFiltered(msg, filters);
  }

  @Override
  public void logInfo(String msg)
  {
    logger.logInfo(msg);
  }

  @Override
  public void logError(String msg, Throwable e)
  {
    logger.logError(msg, e);
  }

  @Override
  public void logWarning(String msg)
  {
    logger.logWarning(msg);
  }

  @Override
  public void logException(String msg, Throwable e)
  {
    logger.logException(msg, e);
  }

  @Override
  public void logError(String msg)
  {
    logger.logError(msg);
  }

  @Override
  public void dispatch(Object msg)
  {
    logger.dispatch(msg);
  }

  @Override
  public boolean isStopped()
  {
    return logger.isStopped();
  }

  // Flushes the logger on every call, dumps the state at most every 2 mins
  @Override
  public void flush()
  {
    // The lastCheck test and update run under the lock, so only one caller dumps per window, while
    // the dump itself runs outside it; after a dump at time T, flushes up to T+119 s return early
    // and one at T+120 s dumps again.
    synchronized (lock)
    {
      logger.flush();

      long currentTime = System.currentTimeMillis();
      if (currentTime - lastCheck < (2 * 60 * 1000)) // 2 minutes
      {
        return;
      }

      lastCheck = currentTime;
    }

    StateDumper dumper = new StateDumper()
    {
      @Override
      protected void writeLine(String line)
      {
        logger.logInfo(line);
      }
    };

    // Each dumped line goes to the logger at info level.
    dumper.dumpAll(16);
  }

  /**
   * Flushes the logger and clears the manager's temporary files, but keeps the manager itself for
   * reuse.
   */
  public void reset()
  {
    logger.flush();
    if (reader != null)
    {
      reader.clearTemporaryFiles();
    }
  }
}
