/*
 * Base for backup managers that read database dumps from bundled command-line executables.
 * Subclasses name the executables, list the bundled candidates and the databases, and open the
 * dump streams. This class picks the first candidate whose version filter accepts the server's
 * database version. It reports server, dump and restore versions by running executables with
 * --version, and maps database names to dump paths and item names. Log output goes to the
 * BackupTimestamp logger if set, else the EventBroadcaster, else the console.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LockObject;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.core.backup.file.DatabaseAccessException;
import com.ixdaria.obx.core.backup.file.DatabaseConnection;
import com.ixdaria.obx.core.backup.file.StreamSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for backup managers that use bundled SQL dump executables.
 *
 */
public abstract class SqlDumpBackupMgr extends DatabaseConnection implements StreamSource, BackupSettings
{

   protected BackupSet backupSet;

   protected String backupDir = "";

   protected File optionFile;

   protected LockObject lock = new LockObject();

   protected long timestamp;

   protected BackupTimestamp logger;

   protected EventBroadcaster messageLogger;

   /**
    * Stays null until set elsewhere; while it is null, getRestoreVersion fails and returns null.
    */
   protected TbrDatabaseInfo restoreInfo = null;

   protected boolean available = false;

   /**
    * Takes project info from the backup set, then sets timestamp and logger, which the protected
    * constructor leaves unset.
    */
   public SqlDumpBackupMgr(BackupSet backupSet, String url, String username, String password, String dumpKey, String dumpOption, String backupDir, long timestamp, BackupTimestamp logger, boolean isSto)
   {
      // @formatter:off
         this(backupSet, backupSet.getProjectInfo(), url, username, password, dumpKey, dumpOption, backupDir, isSto);
      // @formatter:on

      this.timestamp = timestamp;
      this.logger = logger;
   }

   protected SqlDumpBackupMgr(BackupSet backupSet, ProjectInfo pInfo, String url, String username, String password, String dumpKey, String dumpOption, String backupDir, boolean isSto)
   {
      // @formatter:off
         super(
            pInfo,
            url,
            username,
            password,
            dumpKey,
            dumpOption,
            isSto);
      // @formatter:on
      if (backupSet == null)
      {
         // The check comes after the super call, which Java requires to come first, so
         // DatabaseConnection is already built when a null set is rejected.
         throw new IllegalArgumentException("[AbstractSQLDumpBackupMgr.constructor] Backup set cannot be null.");
      }
      this.backupSet = backupSet;
      this.backupDir = backupDir;
      // pInfo must not be null, because its config directory is read here.
      File configDir = pInfo.getConfigDir();
      // E.g. default name "mysql" and set ID "7" give "mysql-default-7.opt" in the config
      // directory. getDefaultName runs during this constructor, before subclass fields are set, so
      // it must not depend on them.
      this.optionFile = new File(configDir, getDefaultName() + "-default-" + backupSet.getID() + ".opt");
   }

   public abstract String getDumpFolderName();

   protected abstract String getDumpExeName();

   protected abstract String getDumpCommand();

   protected abstract String getBackupExeName();

   /**
    * Retrieves the list of bundled executables for the respective database
    */
   protected abstract List getBundledExecutables();
   
   /**
    * Retrieves the list of database names.
    */
   public abstract ArrayList listDatabaseNames() throws DatabaseAccessException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

   /**
    * Check if the restore features supported
    */
   protected abstract boolean isRestoreSupported();

   /**
    * Opens a data stream containing the database dump.
    */
   protected abstract InputStream openDumpStream(String dbName, String options, boolean schemaOnly, boolean dataOnly);

   protected abstract String getDefaultName();

   protected abstract String getBackupFileName();

   public abstract boolean isEnabled();

   // ######################################
   // *** com.ixdaria.obx.core.backup.file.StreamSource ***
   // ######################################

   @Override
   public abstract InputStream getInputStream(String path);

   // ####################
   // *** Methods ***
   // ####################

   protected void logInfo(String message)
   {
      // Messages go to the first sink present: the BackupTimestamp logger, then the
      // EventBroadcaster, then standard output.
      if (logger != null)
         logger.info(message);
      else if (messageLogger != null)
         messageLogger.info(message);
      else
         System.out.println(message);
   }

   protected void logError(String message)
   {
      if (logger != null)
         logger.error(message);
      else if (messageLogger != null)
         messageLogger.error(message);
      else
         System.err.println(message);
   }

   protected File findBundledExecutable() throws DatabaseAccessException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
   {
      // A null or empty version matches no candidate, so the result is null, as it is when no
      // filter matches; otherwise the first match in list order wins.
      String databaseVersion = getDatabaseVersion();
      File dumpExe = null;
      for (BundledExecutable exe : (List<BundledExecutable>)getBundledExecutables())
      {
         if (exe.matches(databaseVersion))
         {
            final File baseDir = this.context.getBaseDir();
            // The relative path begins with a separator, so it is appended to the absolute base
            // directory as is, e.g. "/opt/app" plus "/util/bin/linux/dump".
            final String exeName = baseDir.getAbsolutePath() + exe.getRelativePath();
            dumpExe = new File(exeName);
            break;
         }
      }
      return dumpExe;
   }

   // ##################
   // *** Overrides ***
   // ##################

   @Override
   public String getVersion()
   {
      // A part whose lookup failed is null, and the restore lookup needs restoreInfo to be set.
      final String serverVersion = getServerVersion();
      final String dumpVersion = getDumpVersion(false);
      final String restoreVersion = getRestoreVersion(false);
      return joinWithSemicolon(new String[] { serverVersion, dumpVersion, restoreVersion });
   }

   public static String stripSqlExtension(String dbPath)
   {
      // Null or empty input gives "". Otherwise the base name is cut at its last ".sql", e.g.
      // "db1.sql" gives "db1" and "a.sql.bak" gives "a"; a name without ".sql" is returned whole.
      if (dbPath == null || "".equals(dbPath))
         return "";

      String fileName = com.ixdaria.afc.util.FileUtil.getBaseName(dbPath);
      int ix = fileName.lastIndexOf(".sql");
      return ix == -1 ? fileName : fileName.substring(0, ix);
   }

   protected String getDumpFilePath(String dbName)
   {
      // A null name gives null; otherwise e.g. backupDir "/backup", folder "mysql" and name "db1"
      // give "/backup/mysql/db1.sql".
      if (dbName == null)
         return null;

      return com.ixdaria.afc.util.StringUtil.removeTrailing(backupDir, File.separator) + File.separator + getDumpFolderName() + File.separator + dbName + ".sql";
   }

   @Override
   public List listItems(String rootPath, String itemFilter, boolean includeDeleted)
   {
      // rootPath, itemFilter and includeDeleted are ignored; e.g. folder "mysql" and database
      // "db1" give "mysql/db1" with a "/" separator.
      ArrayList<String> list = new ArrayList<String>();
      try
      {
         ArrayList<String> collection = listDatabaseNames();
         for (String entry : collection)
         {
            // Each entry is prefixed with the dump folder. A failure is rethrown.
            list.add(getDumpFolderName() + File.separator + entry);
         }
      }
      catch (Exception e)
      {
         System.out.println("Fail to list Database");
         throw sneakyThrow(e);
      }
      return list;
   }

   protected File resolveExecutable(File home, String execName, String fileType)
   {
      try
      {
         // On Windows ".exe" is appended, so callers pass bare names.
         File executable = new File(home, SystemInfo.IS_WINDOWS ? execName + ".exe" : execName);
         if (FileUtil.exists2(executable) == false)
         {
            // fileType is a resource key, and its message receives the missing path.
            String message = MessageResources.RESOURCES.getMessage(fileType, executable.getAbsolutePath());
            throw new Exception(message);
         }

         // Running the executable with --version checks that it starts and exits with code 0; the
         // output is discarded.
         getFileVersion(executable);

         return executable;
      }
      catch (Throwable e)
      {
         // Every failure, checked or not, escapes unwrapped even though none is declared.
         throw sneakyThrow(e);
      }
   }

   /**
    * The start offset is not passed on; only the path reaches getInputStream.
    */
   @Override
   public InputStream openStream(String path, long start)
   {
      return getInputStream(path);
   }

   protected static String normalizePath(String path)
   {
      if (path != null && !"".equals(path))
      {
         path = StringUtil.replace(path, "\\\\", "/");
      }
      return path;
   }

   /**
    * Subclasses may throw NoSuitableBundledExecutableException when no candidate fits;
    * getDumpVersion turns any failure into a null version.
    */
   protected abstract File getDumpExecutable() throws NoSuitableBundledExecutableException, DatabaseAccessException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

   public abstract File getRestoreExecutable(String dbName) throws NoSuitableBundledExecutableException, DatabaseAccessException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

   /**
    * The version of the SQL dump executable.
    * 
    * @return the version of the SQL dump executable.
    */
   public String getDumpVersion(boolean path)
   {
      try
      {
         File dump = getDumpExecutable();
         // When path is true, the absolute location is appended in brackets, e.g. "dump 1.0
         // [/opt/app/dump]"; any failure is logged and gives null.
         return getFileVersion(dump) + (path ? ( " [" + dump.getAbsolutePath() + "]" ) : "");
      }
      catch (Exception e)
      {
         logInfo("Failed to get SQLDump version. Error = " + e.getMessage());
         return null;
      }
   }

   /**
    * The version of the SQL restore executable.
    * 
    * @return the version of the SQL restore executable.
    */
   public String getRestoreVersion(boolean path)
   {
      try
      {
         // A null restoreInfo makes this throw, and the catch turns that into a logged null
         // result.
         File restore = getRestoreExecutable(restoreInfo.getName());
         return getFileVersion(restore) + (path ? ( " [" + restore.getAbsolutePath() + "]" ) : "");
      }
      catch (Exception e)
      {
         logInfo("Failed to get restore executable version. Error = " + e.getMessage());
         return null;
      }
   }

   /**
    * Retrieves the version of the file passed in
    */
   public String getFileVersion(File executable) throws IOException, InterruptedException
   {
      // ProcessRunner runs the executable with --version, and a nonzero exit becomes an
      // IOException carrying the process's error text.
      ProcessResult result = ProcessRunner.execute(new String[] { executable.getAbsolutePath(), "--version" }, null, null);
      int code = result.getExitCode();
      if (code != 0)
      {
         throw new IOException("Cannot get version of file \"" + executable.getPath() + "\". ExitCode=" + code + ". Reason=" + result.getError());
      }
      String text = result.getOutput();
      // The absolute path is replaced by the bare file name, e.g. "/opt/app/dump Ver 1" becomes
      // "dump Ver 1", so the reported text does not include the install location.
      text = StringUtil.replace(text, executable.getAbsolutePath(), executable.getName());
      return text;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      // The cast to T is erased at runtime, so this throws the original object unchanged, checked
      // or not. The method never returns; its RuntimeException return type only lets callers write
      // throw sneakyThrow(e).
      throw (T) thrown;
   }
}
