/*
 * Describes one Mac file-system entry as a NativeFile that also carries a Base64-encoded file-info
 * string. The byte[] and path-based constructors chain down to the full constructor, and the
 * String constructor then re-marks the entry as a Mac symbolic link when its path is not in
 * canonical form. The type byte drives the link, socket, device and supported checks, and
 * getFilePermission builds a marker-delimited string from the OS version and file info.
 */
package com.ixdaria.ani.util;

import com.ixdaria.ani.SystemInfo;

import java.io.File;

public class MacFileList$MacFile extends NativeFile {
  private String fileInfo;

  public MacFileList$MacFile(String sPath, boolean bDir, long lSize, long lLastModified, long lActualSize) {
    // The cast picks the byte[] overload; a bare null would make the call ambiguous between the
    // byte[] and String constructors.
    this(sPath, (byte[]) null, bDir, lSize, lLastModified, lActualSize);
  }

  public MacFileList$MacFile(String sPath, byte[] fileInfo, boolean bDir, long lSize, long lLastModified, long lActualSize) {
    // The byte[] info is Base64-encoded here, so the fileInfo field always holds text.
    this(sPath, Base64.encode(fileInfo), bDir, lSize, lLastModified, NativeFile.NORMAL_TYPE, lActualSize, "");
  }

  public MacFileList$MacFile(String sPath, String fileInfo, boolean bDir, long lSize, long lLastModified, long lActualSize) {
    this(sPath, fileInfo, bDir, lSize, lLastModified, NativeFile.NORMAL_TYPE, lActualSize, "");

    try {
      // The entry is marked as a Mac symbolic link only when the given path differs from the FileUtil
      // canonical form.
      if (!sPath.equals(FileUtil.getCanonicalPath(sPath))) {
        bType = NativeFile.MAC_SYMBOLIC_LINK_TYPE;
        // The link target comes from java.io.File's canonical path, which resolves the link.
        sLinkTarget = new File(sPath).getCanonicalPath();
      }
    } catch (Exception e) {
      // On any exception the entry keeps the normal type and empty link target set by the chained
      // constructor.
      ; // getCanonicalPath failed, that means it is not a symbolic link file
    }
  }

  public MacFileList$MacFile(String sPath, String fileInfo, boolean bDir, long lSize, long lLastModified, byte bType, long lActualSize, String sLinkTarget) {
    // isFile is passed as !bDir, so every non-directory counts as a file, devices and sockets
    // included.
    super(sPath, bDir, !bDir, lSize, lLastModified, bType, lActualSize, sLinkTarget);
    this.fileInfo = fileInfo;
  }

  public static MacFileList$MacFile produce(String sPath, byte[] fileInfo, boolean bDir, long lSize, long lLastModified, long lActualSize,
      byte bType, String sLinkTarget) {
    // Unlike the String constructor, this factory takes the type and target as given and does no
    // link check.
    return new MacFileList$MacFile(sPath, Base64.encode(fileInfo), bDir, lSize, lLastModified, bType, lActualSize, sLinkTarget);
  }

  @Override
  public String getPath() {
    return sPath;
  }

  public String getFileInfo() {
    return fileInfo;
  }

  @Override
  public boolean isDir() {
    return bDir;
  }

  @Override
  public boolean isFile() {
    return bFile;
  }

  @Override
  public long getSize() {
    return lSize;
  }

  @Override
  public long getLastModified() {
    return lLastModified;
  }

  @Override
  public long getActualFileSize() {
    return lActualSize;
  }

  @Override
  public byte getLinkType() {
    return bType;
  }

  @Override
  public String getCanonicalPath() {
    // An empty target means no link, so the entry's own path is returned.
    return "".equals(FileSystemObjectTargetPath()) ? sPath : sLinkTarget;
  }

  @Override
  public String FileSystemObjectTargetPath() {
    // Null is replaced with "" in the field itself, so later calls and getCanonicalPath never see
    // null.
    if (sLinkTarget == null) {
      sLinkTarget = "";
    }

    return sLinkTarget;
  }

  @Override
  public boolean isLink() {
    return bType == NativeFile.MAC_SYMBOLIC_LINK_TYPE;
  }

  @Override
  public String getFilePermission() {
    return NativeFile.FILE_PERMISSION_OS + "MAC" + NativeFile.OS_VERSION + getVersionString() + NativeFile.FILE_INFO + fileInfo + NativeFile.FILE_RESOURCE_FORK;
  }

  public static String getVersionString() {
    // The flags are checked in order, and any other release falls back to the raw OS version
    // string.
    if (SystemInfo.IS_MAC_10_2) {
      return "10.2";
    } else if (SystemInfo.IS_MAC_10_3) {
      return "10.3";
    } else if (SystemInfo.IS_MAC_10_4) {
      return "10.4";
    } else {
      return SystemInfo.OS_VERSION;
    }
  }

  public int compareTo(MacFileList$MacFile macFile) {
    // Orders entries by path string; a null argument compares as equal.
    return (macFile != null ? sPath.compareTo(macFile.sPath) : 0);
  }

  @Override
  public int compareTo(File macFile) {
    return (macFile != null ? sPath.compareTo(macFile.getPath()) : 0);
  }

  @Override
  public boolean isNamedPipe() {
    return false;
  }

  @Override
  public boolean isSocket() {
    return bType == NativeFile.MAC_SOCKET_LINK_TYPE;
  }

  @Override
  public boolean isBlockDev() {
    return bType == NativeFile.MAC_BLOCK_SPECIAL_FILE_TYPE;
  }

  @Override
  public boolean isCharDev() {
    return bType == NativeFile.MAC_CHARACTER_SPECIAL_FILE_TYPE;
  }

  @Override
  public boolean isSupported() {
    return bType != NativeFile.MAC_BLOCK_SPECIAL_FILE_TYPE &&
           bType != NativeFile.MAC_CHARACTER_SPECIAL_FILE_TYPE &&
           bType != NativeFile.MAC_SOCKET_LINK_TYPE;
  }
}
