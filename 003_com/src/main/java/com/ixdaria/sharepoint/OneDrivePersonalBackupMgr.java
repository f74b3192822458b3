/*
 * Adapts a OneDrive personal cloud manager to the backup engine, which works with full paths under
 * a root. Each path-taking method first turns the full path into one relative to that root, then
 * calls the manager or the base class. Listing hands the full path to the iterator so that child
 * names stay full. The manager is built from OAuth settings through createManager, and
 * getCloudManager casts the base class's manager back to the OneDrive type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CreateCloudManagerParam;
import com.ixdaria.obx.core.backup.file.CreateOAuthCloudManagerParam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class OneDrivePersonalBackupMgr extends AbstractCloudBackupMgr implements BackupMarker {
  /**
   * Prefix that toRelativePath strips from every incoming path.
   */
  private final String rootPath;

  public OneDrivePersonalBackupMgr(BackupSet backupSet, OneDrivePersonalManager onedrivePersonalManager, String rootPath) {
    super(backupSet, onedrivePersonalManager);
    this.rootPath = rootPath;
  }

  public OneDrivePersonalBackupMgr(BackupSet backupSet, CloudConnection authSettings, ConnectInfo connectInfo, String rootPath,
                                   boolean fNongui, String baseDir)
          throws IOException {
    super(backupSet, new CreateOAuthCloudManagerParam(authSettings, connectInfo, rootPath, fNongui));

    // The stripping root here is baseDir, while rootPath went into the manager parameters above.
    this.rootPath = baseDir;
  }

  /**
   * With rootPath "R", "R/a/b" gives "a/b" and "R" gives "". Null, "Rx/a" or any other path
   * outside the root throws IllegalArgumentException, so callers must pass full paths.
   */
  private String toRelativePath(String parent) {
    if (parent != null && parent.startsWith(rootPath + "/")) {
      return StringUtil.stripPrefix(parent, rootPath + "/");
    }
    if (rootPath.equals(parent)) {
      return "";
    }

    throw new IllegalArgumentException("Invalid OneDrive path: " + parent);
  }

  /**
   * Only OAuth parameters are accepted. They supply the credentials, connection info, working
   * directory and nonGui flag, and the bandwidth settings are converted for the manager. Any other
   * parameter type throws IllegalArgumentException.
   */
  protected OneDrivePersonalManager createCloudManager(CreateCloudManagerParam param, BandwidthControlSettings bcs,
                                                      boolean isThrowExceptionOnConnectError, boolean isSourceMgr) {
    if (param instanceof CreateOAuthCloudManagerParam) {
      CreateOAuthCloudManagerParam createOAuthCloudManagerParam = (CreateOAuthCloudManagerParam) param;
      return new OneDrivePersonalManager(
              (CloudConnection) createOAuthCloudManagerParam.authSettings,
              createOAuthCloudManagerParam.connectInfo,
              new File(createOAuthCloudManagerParam.workingDir),
              CloudManager.newBufferPool(),
              new ProgressListener2(),
              BandwidthControlConverter.toBandwidthControl(bcs),
              createOAuthCloudManagerParam.nonGui
      );
    }

    throw new IllegalArgumentException("[Office365OneDrivePersonalBackupMgr.getCloudManagerInstance] param is not instance of CreateOAuthCloudManagerParam");
  }

  public OneDrivePersonalManager getCloudManager() {
    return (OneDrivePersonalManager) this.cloudMgr;
  }

  @Override
  public AbstractDestination getDestination(BackupSet backupSet) {
    return backupSet.getOffice365ExchangeOnlineDestination();
  }

  /**
   * Returns null when the manager has no attribute for the path. The lookup uses the relative
   * path, but the returned object keeps the full one.
   */
  @Override
  public CloudFileObject getCloudFileObject(String path) {
    String relativePath = toRelativePath(path);
    FileAttribute fileAttribute = this.getCloudManager().getFileAttribute(relativePath);
    return fileAttribute != null ? CloudFileObject.create(path, fileAttribute) : null;
  }

  @Override
  public Iterator listChildren(String path, String entryId, String abstractCloudBackupMgr_MsgType) {
    return this.listChildren(path, entryId, abstractCloudBackupMgr_MsgType, false);
  }

  /**
   * The cursor is queried with the relative path, but the iterator receives the full path and
   * prefixes it to each child name.
   */
  @Override
  public Iterator listChildren(String path, String entryId, String abstractCloudBackupMgr_MsgType, boolean skipSpecialFile) {
    String relativePath = toRelativePath(path);
    RowCursor rowCursor = this.getCloudManager().listItems(relativePath, false, false, skipSpecialFile, abstractCloudBackupMgr_MsgType, null);

    return new OneDrivePersonalIterator(this, path, rowCursor);
  }

  //super override
  @Override
  public boolean fileExists(String path) throws CloudException2 {
    return super.fileExists(toRelativePath(path));
  }

  @Override
  public boolean moveFile(String from, String to) throws CloudException2 {
    // The target is resolved from full paths and must then lie under the root. The base class
    // receives the source and the target, both as relative paths.
    to = toRelativePath(this.getCloudManager().resolveTargetPath(from, to));
    return super.moveFile(toRelativePath(from), to);
  }

  @Override
  public InputStream openRange(String path, long offset) throws CloudException2 {
    path = toRelativePath(path);
    return super.openRange(path, offset);
  }

  @Override
  public InputStream openFile(String path) throws CloudException2 {
    path = toRelativePath(path);
    return super.openFile(path);
  }

  /**
   * Calls super.getFileInfo rather than this class's getFileInfo, because that method delegates
   * back here and would recurse without end. The cast requires the base result to be a
   * OneDriveFileAttribute.
   */
  public OneDriveFileAttribute getItem(String path) throws CloudException2 {
    path = toRelativePath(path);
    return (OneDriveFileAttribute) super.getFileInfo(path);
  }

  @Override
  public BackupFileLocal convertToBackupFile(CloudFileObject abstractCloudFileObject, String fsoTargetPath, String edn, BackupTimestamp bckTimestamp) {
    return super.convertToBackupFile(abstractCloudFileObject, fsoTargetPath, edn, bckTimestamp);
  }

  /**
   * Routes through getItem so that the path is made relative exactly once.
   */
  @Override
  public FileAttribute getFileInfo(String path) throws CloudException2 {
    return this.getItem(path);
  }

  @Override
  public CloudManager getCloudMgr() {
    return this.getCloudManager();
  }

  /**
   * Factory hook the base class uses to build the manager; it forwards to createCloudManager.
   */
  @Override
  protected CloudManager createManager(CreateCloudManagerParam param,
                                       BandwidthControlSettings bandwidthControlSettings,
                                       boolean recreate,
                                       boolean isSourceMgr) {
    return createCloudManager(param, bandwidthControlSettings, recreate, isSourceMgr);
  }
}
