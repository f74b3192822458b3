package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.LotusBackupResult;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Hot upload that turns link files into link entries when the link handler knows them.
 */
public class LinkFileHotUpload extends AbstractHotUpload {
  LotusBackupResult linkHandler = null;

  public LinkFileHotUpload(BackupSet bSet, BackupSetEvent backupSetEvent, String filePathEnc, long totalFiles, boolean isFullSystemBackup, File logPath, LotusBackupResult linkHandler) {
    super(bSet.getProjectInfo(), bSet, backupSetEvent, filePathEnc, totalFiles, isFullSystemBackup, logPath);
    this.linkHandler = linkHandler;
  }

  /**
   * With flag set, this is a file ("F") with object type 2; otherwise a directory ("T") with type
   * 0. A non-empty target changes a directory to type 18, and a file to "LD" with type 17. The
   * target type keeps the value from before the change.
   */
  private BackupFileLocal newBackupFileLocal(String filePathEnc, String versionToSave, String delVersionToSave, String extType, String extendedAttribute, long modifyTime, boolean flag) {
    delVersionToSave = delVersionToSave != null ? delVersionToSave : "";
    extType = extType != null ? extType : "";
    long previousVersionSize = 0;
    long versionSize = 0;
    String versionType = "T";
    int fileSystemObjectType = 0;
    if (flag) {
      versionType = "F";
      fileSystemObjectType = 2;
    }
    String fileSystemObjectTargetPath = "";
    String fileSystemObjectTargetCanonicalPath = "";
    int targetType = fileSystemObjectType;
    if (versionToSave != null && versionToSave.length() > 0) {
      fileSystemObjectTargetPath = versionToSave;
      fileSystemObjectTargetCanonicalPath = versionToSave;
      if (fileSystemObjectType == 0) {
        fileSystemObjectType = 18;
      }
      else {
        versionType = "LD";
        fileSystemObjectType = 17;
      }
    }

    BackupFileLocal backupFile = new BackupFileLocal(versionType, "", filePathEnc, Long.toString(modifyTime), -1, "", false, "", versionSize, versionSize,
                                                     "", -1, -1, "", "", "", "", "", "", "", 
                                                     "", "", "", delVersionToSave, extType, Long.toString(previousVersionSize), "", extendedAttribute, filePathEnc, "");
    
    backupFile.setFileSystemObjectType((byte) fileSystemObjectType);
    backupFile.setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
    backupFile.setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);
    backupFile.setFileSystemObjectTargetType((byte) targetType);
    return backupFile;
  }
  
  @Override
  protected BackupFileLocal createBackupFileLocal(File absoluteFile, String relativeFilePath) {
    // Create local backup file with default information
    BackupFileLocal backupFile = super.createBackupFileLocal(absoluteFile, relativeFilePath);
    // Without a handler, the default entry is returned unchanged.
    if (linkHandler != null) {
      LotusFile lotusFile = linkHandler.getLinkFile(relativeFilePath);
      if (lotusFile != null) {
        String desc = "";
        
        try {
          InputStream in = null;
          byte[] buffer = new byte[1024];
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          try {
            in = new FileInputStream(absoluteFile.getAbsoluteFile());
            int read;
            // Bytes are collected whole and decoded once with the platform charset, so a
            // multibyte character split across a chunk boundary still decodes rightly.
            while ((read = in.read(buffer)) > 0) {
              bytes.write(buffer, 0, read);
            }
          }
          finally {
            desc = new String(bytes.toByteArray());
            if (in != null) {
              in.close();
            }
          }
        }
        catch (Exception e1) {
          logger.fireLogErrorEvent("Fail to read link file \"" + absoluteFile.getAbsoluteFile() + "\"");
        }
        
        String name = backupFile.getName();
        String extendedAttribute = desc;
        String linkTargetPath = lotusFile.getLinkTargetPath();        
        boolean isDirLink = lotusFile.isDirLink();
        String userDescription = lotusFile.getUserDescription();

        // The default entry is replaced; only its name and modify time carry over.
        backupFile = newBackupFileLocal(relativeFilePath, linkTargetPath, "", "", name, backupFile.getLongLastModified(), !isDirLink);

        linkHandler.addLink(backupFile, name, extendedAttribute, linkTargetPath, !isDirLink, userDescription);

      }
      else if (!linkHandler.isRegistered(backupFile)) {
        linkHandler.register(backupFile);
      }

      // Runs for link and non-link entries alike.
      linkHandler.update((BackupFile) backupFile);
    }
    return backupFile;
  }

  /**
   * <pre>
   * Encode a path to escape: -
   * --------------------------
   * 1) Escape Windows absolute path containing drive letter (e.g. C:\xxx where escape export
   *    directory on a unix platform seems like a relative path e.g. C_\xxx.
   * 2) Escape Windows UNC full path (e.g. \\xxx\xxx where escape export directory on a unix
   *    platform seems like a relative path e.g. __\xxx\xxx.
   * 3) Escape unix absolute path (=> "/" must be the only character which starts with the character "/").
   * </pre>
   */
  public static String encodePath(String path) {
    if (path == null) {
      return null;
    }
    if (SystemInfo.isUnix) {
      if (path.startsWith("/")) {
        // Escape unix absolute path.
        path = "_" + path;
      }
      return path;
    }
    String encodedPath = path;
    if (encodedPath.length() > 1 && encodedPath.charAt(1) == ':') {
      // Escape Windows absolute path.
      encodedPath = encodedPath.substring(0, 1) + "_" + encodedPath.substring(2);
    }

    if (encodedPath.startsWith("\\\\")) {
      // Escape Windows UNC full path.
      encodedPath = "__" + encodedPath.substring(2);
    }
    return encodedPath;
  }

  /**
   * <pre>
   * Decode a path to un-escape a path: -
   * ------------------------------------
   * 1) On unix, remove the leading escape character "_" ("_" alone decodes to "/").
   * 2) Otherwise, decode with the default path decoding.
   * </pre>
   */
  public static String decodePath(String path) {
    if (SystemInfo.isUnix) {
      if (path == null) {
        return null;
      }
      if (path.equals("_")) {
        return "/";
      }
      if (path.startsWith("_")) {
        return path.substring(1);
      }
      return path;
    }
    return AbstractHotUpload.decodeFilePath(path);
  }

  @Override
  public boolean acceptPath(String realPathEnc, String filePathEnc) {
    return linkHandler != null && linkHandler.containsPath(realPathEnc);
  }
}
