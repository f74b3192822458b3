package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.cloud.CloudStorage;

import javax.swing.Icon;

/**
 * NodeDisplay that labels a node with a fixed pattern combined with the
 * node's path label, and shows a file or directory icon.
 */
public class ScopedFileDisplay implements NodeDisplay
  {
  private final String pattern;

  public ScopedFileDisplay(String pattern)
    {
    this.pattern = pattern;
    }

  @Override
  public String getDisplayLabel(RestoreFileView<?> restoreFile, String id)
    {
    return buildName(restoreFile, id, pattern);
    }

  /**
   * Builds the display string from the pattern and the node's path label.
   */
  static String buildName(RestoreFileView<?> restoreFile, String id, String pattern)
    {
    return CloudStorage.decodeNameForCloud(pattern, NodeDisplay.getPathLabel(restoreFile, id));
    }

  @Override
  public Icon getIcon(RestoreFileView<?> restoreFile, String id)
    {
    return iconFor(restoreFile);
    }

  /**
   * Picks the directory or file icon for the supplied file; the default
   * file icon when no file is given.
   */
  static Icon iconFor(RestoreFileView file)
    {
    if (file == null)
      {
      return FileIcons.fileIcon;
      }
    return file.isDir() ?
      FileIcons.getDirectoryIcon(file.getFullPath()) :
      FileIcons.getFileIconByName(file.getFullPath());
    }
  }
