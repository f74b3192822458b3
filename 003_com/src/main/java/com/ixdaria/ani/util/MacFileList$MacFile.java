package com.ixdaria.ani.util;

import com.ixdaria.sharepoint.JavaVersionInfo;

import java.io.File;

/**
 * linkType codes: 50 is a link, 51 a block device, 52 a character device and 53 a socket.
 */
public class MacFileList$MacFile extends NativeFile {
  private String info = null;

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public boolean isDir() {
    return directory;
  }

  @Override
  public boolean isFile() {
    return regularFile;
  }

  @Override
  public long getSize() {
    return size;
  }

  @Override
  public long getLastModified() {
    return lastModified;
  }

  @Override
  public long getActualFileSize() {
    return actualFileSize;
  }

  @Override
  public byte getLinkType() {
    return linkType;
  }

  @Override
  public boolean isSupported() {
    // block devices, char devices and sockets are not supported
    return linkType != 52
        && linkType != 51
        && linkType != 53;
  }

  @Override
  public String getCanonicalPath() {
    // An empty target path means there is no link target, so the entry's own path is used.
    return "".equals(FileSystemObjectTargetPath()) ? path : targetPath;
  }

  @Override
  public String FileSystemObjectTargetPath() {
    // A null target is replaced by "", so callers never receive null.
    if (targetPath == null) {
      targetPath = "";
    }
    return targetPath;
  }

  @Override
  public boolean isLink() {
    return linkType == 50;
  }

  @Override
  public boolean isNamedPipe() {
    // Always false here; named pipes are never reported.
    return false;
  }

  @Override
  public boolean isSocket() {
    return linkType == 53;
  }

  @Override
  public boolean isBlockDev() {
    return linkType == 51;
  }

  @Override
  public boolean isCharDev() {
    return linkType == 52;
  }

  @Override
  public String getFilePermission() {
    return "OS=MAC" + "VERSION=" + getMacVersion() + "INFO=" + info + "FORK=";
  }

  /**
   * The three older versions are matched by flag. Any other version reports the raw os.version.
   */
  public static String getMacVersion() {
    if (JavaVersionInfo.isMac102) {
      return "10.2";
    } else if (JavaVersionInfo.isMac103) {
      return "10.3";
    } else if (JavaVersionInfo.isMac104) {
      return "10.4";
    } else {
      return JavaVersionInfo.osVersion;
    }
  }

  /**
   * Compares this file path to the {@code File} argument.
   * 
   * @return an int < 0 if this file path is less than the {@code File}
   *         argument, 0 if they are equal, and > 0 if this file path is
   *         greater.
   */
  @Override
  public int compareTo(File pathname) {
    // A null argument compares equal (0) instead of throwing. Paths compare by case-sensitive
    // String order.
    return pathname != null ? path.compareTo(pathname.getPath()) : 0;
  }
}
