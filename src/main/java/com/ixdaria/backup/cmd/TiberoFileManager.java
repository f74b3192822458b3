/*
 * Extends a Tibero connection config with the bookkeeping needed to place restored database files.
 * resolveFile chooses each file's target: with archive enabled, data and password files go under
 * the data directory, archive logs under its "archive" child, and the tip file under the config
 * directory; without it, the original path is kept. prepareFile moves any file already at the
 * target to a free name and records the move, and collectParentDirs does the same once for every
 * regular file in each newly seen parent directory. Directories are created lazily and cached,
 * with the home taken from the password field and the database name from the salt field.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants.Type;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TiberoFileManager extends TiberoDbConfig
  {
  /**
   * Chooses between the relocated layout and the files' original paths.
   */
  private boolean archiveEnabled;

  private File tiberoBaseDir = null;

  private File dataDir = null;

  private File archiveDir = null;

  /**
   * Set only when a TraceBackupControlFile is resolved.
   */
  private File currentFile = null;
  private boolean redirected;
  /**
   * Maps each original backup path to the target resolveFile chose for it.
   */
  private Map<String, File> namedFiles = new HashMap<String, File>();
  /**
   * Maps each file that was renamed aside to its new name; every rename inside this class records
   * with c true, so movedFiles is filled only by outside calls to recordFile.
   */
  private Map<File, File> copiedFiles = new HashMap<File, File>();
  private Map<File, File> movedFiles = new HashMap<File, File>();
  /**
   * Highest sequence passed to updateMaxSequence.
   */
  private long maxSequence = 0L;
  /**
   * Parent directories already swept by collectParentDirs, kept so a directory's files are renamed
   * aside only once.
   */
  private final List<String> archiveLogs = new LinkedList<String>();
  private final List<String> dataFiles = new LinkedList<String>();

  public TiberoFileManager(TiberoDbConfig config, boolean archiveEnabled, boolean redirected)
    {
    // Copies the fields directly, so the port is kept as given rather than resolved again.
    super(config.host, config.user, config.sid, config.port, config.salt, config.password);
    this.archiveEnabled = archiveEnabled;
    this.redirected = redirected;
    }

  public boolean isRedirected()
    {
    return this.redirected;
    }

  public void putNamedFile(String name, File value)
    {
    this.namedFiles.put(name, value);
    }

  public void recordFile(File from, File to, boolean c)
    {
    // c true records the rename as a copy, false as a move.
    if (c)
      this.copiedFiles.put(from, to);
    else
      this.movedFiles.put(from, to);
    }

  private void setCurrentFile(File file)
    {
    this.currentFile = file;
    }

  /**
   * Returns the directory where Tibero database is installed
   */
  public File getTiberoDir()
    {
    return TiberoConstants.getDatabaseDir(password);
    }

  /**
   * Tibero home whose client/config holds tbdsn.tbr: the same slot getTiberoDir and getBaseDir read
   * as the home (field named password by position, see TiberoDbConfig's five-argument constructor).
   */
  public String getTbdsnPath()
    {
    return password;
    }

  /**
   * Database (tbr) name: the slot the tip file and data directory are named after (field named
   * salt by position).
   */
  public String getDbName()
    {
    return salt;
    }

  /**
   * Directory the restored database files are placed in.
   */
  public File getRestoreDir()
    {
    return getDataDir();
    }

  /**
   * Config directory, created on first use
   */
  public File getBaseDir()
    {
    if (tiberoBaseDir == null)
      {
      // The config directory is derived from the home slot and created if missing, once per
      // instance.
      tiberoBaseDir = TiberoConstants.getConfigDir(password);
      if (!FileUtil.exists(tiberoBaseDir))
        FileUtil.mkdirs(tiberoBaseDir, true);
      }
    return tiberoBaseDir;
    }

  /**
   * Data directory under the Tibero directory, created on first use
   */
  public File getDataDir()
    {
    if (dataDir == null)
      {
      // The data directory is named after the database name, inside the Tibero directory.
      dataDir = TiberoConstants.childFile(getTiberoDir(), salt);
      if (!FileUtil.exists(dataDir))
        FileUtil.mkdirs(dataDir, true);
      }
    return dataDir;
    }

  /**
   * Archive log directory under the data directory, created on first use
   */
  private File getArchiveDir()
    {
    if (archiveDir == null)
      {
      archiveDir = new File(getDataDir(), "archive");
      if (!FileUtil.exists(archiveDir))
        FileUtil.mkdirs(archiveDir, true);
      }
    return archiveDir;
    }

  public File getNamedFile(String path)
    {
    return namedFiles.get(path);
    }

  public Collection<File> getNamedFiles()
    {
    return namedFiles.values();
    }

  /**
   * copyOnly returns the live internal map; otherwise a new map is built in which a moved entry
   * overwrites a copied one for the same source file.
   */
  public Map<File, File> getCopies(boolean copyOnly)
    {
    if (copyOnly)
      {
      return this.copiedFiles;
      }

    Map<File, File> merged = new HashMap<File, File>(this.copiedFiles);
    merged.putAll(this.movedFiles);

    return merged;
    }

  public File getCurrentFile()
    {
    return this.currentFile;
    }

  public boolean isArchiveEnabled()
    {
    return archiveEnabled;
    }

  public synchronized File getFileForType(TiberoConstants.Type type)
    {
    if (archiveEnabled)
      {
      // The control file always targets c1.ctl in the data directory; an existing one is first
      // renamed to a free name, so the returned path is clear. Any other type, or a disabled
      // archive, returns null.
      if (type == TiberoConstants.Type.ControlFile)
        {
        File file = new File(getDataDir(), "c1.ctl");

        if (FileUtil.exists(file))
          {
          File headFile = TiberoConstants.nextFreeFile(file);
          FileUtil.renameTo(file, headFile);
          recordFile(file, headFile, true);
          }

        return file;
        }

      else
        if (type == TiberoConstants.Type.ArchiveLogFile)
          return getArchiveDir();
      }

    return null;
    }

  private void collectParentDirs(File file, List<String> list)
    {
    // The first file seen in a directory sweeps it: every regular file already there is renamed
    // aside, while subdirectories are left alone. The directory is recorded before the existence
    // check, so a directory missing now is not swept later even if it is created.
    String fileName = file.getParent();
    if (fileName == null || "".equals(fileName))
      {
      return;
      }
    else if (list.contains(fileName))
      {
      return;
      }
    list.add(fileName);

    File parent = new File(fileName);
    if (!FileUtil.exists(parent))
      {
      return;
      }

    File[] logFiles = parent.listFiles();
    if (logFiles == null)
      {
      return;
      }

    for (File lf : logFiles)
      {
      if (lf.isFile())
        {
        File headFile = TiberoConstants.nextFreeFile(lf);
        FileUtil.renameTo(lf, headFile);
        recordFile(lf, headFile, true);
        }
      }
    }

  public synchronized File prepareFile(TiberoConstants.Type type, TiberoFile file, File subDir)
    {
    File headFile = resolveFile(type, file, subDir);
    // Covers a file that was placed after its directory had already been swept: "/db/d1.dtf", if
    // already present, is renamed aside and the path is returned empty.
    if (FileUtil.exists(headFile))
      {
      File freeFile = TiberoConstants.nextFreeFile(headFile);
      FileUtil.renameTo(headFile, freeFile);
      recordFile(headFile, freeFile, true);
      }

    return headFile;
    }

  private synchronized File resolveFile(TiberoConstants.Type type, TiberoFile file, File subDir)
    {
    // Data and password files take the same path.
    if (TiberoConstants.Type.DataFile == type || TiberoConstants.Type.PasswdFile == type)
      {
      File headFile = null;
      if (archiveEnabled)
        headFile = new File(getDataDir(), FileUtil.getName(file.getPath()));
      else
        headFile = new File(file.getPath());

      putNamedFile(file.getPath(), headFile);

      // collectParentDirs changes the list, so it is locked while the sweep runs.
      synchronized (this.dataFiles)
        {
        collectParentDirs(headFile, this.dataFiles);
        }

      return headFile;
      }
    else
      if (TiberoConstants.Type.ArchiveLogFile == type)
        {
        File archFile = null;
        if (archiveEnabled)
          {
          archFile = new File(getArchiveDir(), FileUtil.getName(file.getPath()));
          }
        else
          {
          archFile = new File(file.getPath());
          }

        putNamedFile(file.getPath(), archFile);
        synchronized (this.archiveLogs)
          {
          collectParentDirs(archFile, this.archiveLogs);
          }

        return archFile;
        }

      else
        if (TiberoConstants.Type.TipFile == type)
          {
          File tipfile = null;
          if (archiveEnabled)
            {
            // With archive enabled, the tip file's location comes from the config directory and
            // the database name.
            tipfile = TiberoConstants.getTipFile(getBaseDir(), salt);
            }
          else
            {
            tipfile = new File(file.getPath());
            }

          putNamedFile(file.getPath(), tipfile);
          return tipfile;
          }

        else
          if (TiberoConstants.Type.TraceBackupControlFile == type)
            {
            // Placed in the supplied subDir under its own name and made the current file; it is
            // neither added to namedFiles nor swept.
            File traceFile = new File(subDir, FileUtil.getName(file.getPath()));
            setCurrentFile(traceFile);
            return traceFile;
            }

    // ControlFile and any other type fall through to null here.
    return null;
    }

  /**
   * The files need to be handled when backup or backup redo
   */
  public boolean isManagedType(TiberoConstants.Type type)
    {
    // These are the types resolveFile places; ControlFile is excluded, although getFileForType
    // handles it.
    return TiberoConstants.Type.DataFile == type || TiberoConstants.Type.ArchiveLogFile == type || TiberoConstants.Type.PasswdFile == type || TiberoConstants.Type.TipFile == type || TiberoConstants.Type.TraceBackupControlFile == type;
    }

  public long getMaxSequence()
    {
    return 0;
    }

  /**
   * Time the recovery runs until, as getMaxSequence gives it; 0 recovers to the end of the logs.
   */
  public long getRestoreTime()
    {
    return getMaxSequence();
    }

  public synchronized void updateMaxSequence(long sequence)
    {
    // Keeps the largest value seen; lower or equal sequences are ignored.
    if (sequence > this.maxSequence)
      this.maxSequence = sequence;
    }
  }
