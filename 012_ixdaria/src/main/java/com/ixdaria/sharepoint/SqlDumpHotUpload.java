/*
 * Hot-upload source for SQL dump backups. In mailbox mode, listing skips the base class: the root
 * is one synthetic directory named after the dump directory, and its children are synthetic file
 * nodes built from the manager's dump list and filtered by the backup set's selection. In any
 * other mode the base listing runs, and createFile tags each real file with its database name and
 * dump executable.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.StreamHandler;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFile;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileSet;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSession;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class SqlDumpHotUpload extends HotUploadFile 
{
  protected AbstractSqlDumpBackupManager oracleSettings;

  public SqlDumpHotUpload(BackupSet backupSet, BackupTimestamp agentSetting, String hashLabel, long timeStamp, boolean first, File snpshtLoc, AbstractSqlDumpBackupManager oracleSettings)
  {
    super(backupSet.getProjectInfo(),backupSet, agentSetting,hashLabel, timeStamp, first,snpshtLoc);
    this.oracleSettings = oracleSettings;
  }
  
  @Override
  protected Iterator listRootFiles(HotUploadSession backupFileSession)
  {
    ArrayList files = new ArrayList();
    
    // Built from fixed values apart from the dump directory name, which fills two of the
    // arguments. No real file is read.
    BackupFileLocal node = new BackupFileLocal
        (
        "T",
        "", 
        oracleSettings.getDumpDirName(), 
        Long.toString(0), 
        -1,
        "", 
        false, 
        "", 
        0,
        0, 
        "", 
        -1, 
        -1, 
        "", 
        "", 
        "", 
        "", 
        "", 
        "", 
        "", 
        "", 
        "", 
        "",
        "", 
        "", 
        "0", //Inode Number 
        "", 
        "", 
        oracleSettings.getDumpDirName(), 
        ""
        );
    // Node type 0 and order 1 are set after construction, along with empty permissions and group.
    node.setNodeType((byte)0);
    node.setPermissions("");
    node.setGroupId("");
    node.setOrder((byte)1);
    files.add(node);
    
    return files.iterator();
  }
  
  @Override
  protected BackupFileLocal createFile(File dumpFile, String directoryPath)
  {
    BackupFileLocal sqlDumpNode = super.createFile(dumpFile,directoryPath);
    // Only real files get the database name and executable; directories come back from the base
    // class unchanged.
    if (dumpFile.isFile()) {
      sqlDumpNode.setDatabaseName(AbstractSqlDumpBackupManager.stripSqlExtension(directoryPath));
      sqlDumpNode.setExecutable(oracleSettings.getExeName());
    }
    return sqlDumpNode;
  }
  
  /**
   * The timestamp is the current time, and the size comes from the manager using the path without
   * its .sql extension. Any failure while reading the size gives 0, so the node is still built.
   * The same size fills both size arguments and the text field after the group.
   */
  protected BackupFileLocal createDumpNode(String path)
  {
    long now = System.currentTimeMillis();
    long fileSize = 0L;
    String DUMMY_PERMISSIONS = "";
    String DUMMY_GROUP = "";
    String DUMMY_GID = "";
    String userId = "";
    
    try
    {
      fileSize = oracleSettings.getDumpSize(AbstractSqlDumpBackupManager.stripSqlExtension(path));
    }
    catch (Exception e)
    {
      fileSize = 0L;
    }
    
    BackupFileLocal dumpNode = 
        new BackupFileLocal("F", "", path, 
        Long.toString(now), -1L, "", false, "", fileSize, fileSize, "", 
        -1, -1, "", "", "", "", "", "", 
        "", "", "", "", 
        userId, DUMMY_GROUP, Long.toString(fileSize), "", "", path, "");
    
    dumpNode.setNodeType((byte)2);
    dumpNode.setPermissions(DUMMY_PERMISSIONS);
    dumpNode.setGroupId(DUMMY_GID);
    dumpNode.setOrder((byte)1);
    
    return dumpNode;
  }
  
  /**
   * Adds the database name and executable to a dump node, just as createFile does for real files.
   */
  protected BackupFileLocal createSqlNode(String path)
  {
    BackupFileLocal sqlNode = createDumpNode(path);
    
    sqlNode.setDatabaseName(AbstractSqlDumpBackupManager.stripSqlExtension(path));
    sqlNode.setExecutable(oracleSettings.getExeName());
    
    return sqlNode;
  }
  
  /**
   * In mailbox mode the set has an empty path, the synthetic root as its only entry and no updated
   * files.
   */
  @Override
  public HotUploadFileSet listFiles(HotUploadSession backupFileSession)
  {
    if (!oracleSettings.isMailboxMode()) {
      return super.listFiles(backupFileSession);
    }
    Iterator iter = listRootFiles(backupFileSession);
    return new HotUploadFileSet("", iter, new ArrayList());
  }

  /**
   * Opens a local file manager for the node's path and walks the dump list. The list is closed
   * before the manager, each in its own finally block. Each dump name, stripped of .sql, is joined
   * straight onto the path and display name with no separator added; for example "Dumps\" +
   * "MySQL\" + "sales". A name is skipped when the backup set does not select it or when the
   * manager reports it as selected; any other name becomes a node with ".sql" put back.
   */
  @Override
  public HotUploadFileSet listChildren(HotUploadSession backupFileSession, BackupFileLocal fileAttr, String fullPath) throws BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException 
  {
    if (!oracleSettings.isMailboxMode()) {
      return super.listChildren(backupFileSession,fileAttr,fullPath);
    }
    final String path = fileAttr.getPath();
    ArrayList updatedList = new ArrayList(); 
    LocalConfig config = new LocalConfig(null, path);
    LocalFileManager bmgr = LocalFileManager.create(config, uploadSetting.getManagerConfig(), new ProgressListener2(), new StreamHandler(), uploadSetting.getManagerContext());
    try
    {
      ArrayList includeList = new ArrayList();
      DumpFileList sqlList = openDumpList(path, bmgr);
      try
      {
        while (sqlList.hasNext()) {
          final String dumpFileName = AbstractSqlDumpBackupManager.stripSqlExtension(sqlList.nextFile().getName());
          String dumpSqlFile = path + oracleSettings.getDisplayName() + dumpFileName;
          if (!backupSet.isSelected(new SourcePath(dumpSqlFile)) || oracleSettings.isDatabaseSelected(dumpSqlFile)) {
            continue;
          }
          includeList.add(createSqlNode(dumpSqlFile + ".sql"));
        }
      }
      finally
      {
        sqlList.close();
      }
      return new HotUploadFileSet(path, includeList.iterator(), updatedList);
    }
    finally
    {
      bmgr.close();
    }
  }
  
  /**
   * The names come from the manager's dump list rather than the directory, in the order that list
   * gives.
   */
  private DumpFileList openDumpList(String path, LocalFileManager bmgr) throws BackupFileException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
  {
    Iterator iter = oracleSettings.listDumpFiles().iterator();
    return new SqlDumpList(this, path, bmgr, false, false, FileAttribute.class, iter);
  }

}
