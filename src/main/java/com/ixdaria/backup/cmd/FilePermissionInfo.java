/*
 * Captures a file's canonical path and permission string once, at construction, so later changes
 * to the file are not seen; resolving the canonical path can throw IOException.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class FilePermissionInfo
  {
  private String canonicalPath;
  private String filePermission;

  public FilePermissionInfo(File file) throws IOException
    {
    this.canonicalPath = file.getCanonicalPath();
    this.filePermission = FileUtil.getFile(canonicalPath, true).getFilePermission();
    }

  public String getCanonicalPath()
    {
    return this.canonicalPath;
    }

  public String getFilePermission()
    {
    return this.filePermission;
    }
  }
