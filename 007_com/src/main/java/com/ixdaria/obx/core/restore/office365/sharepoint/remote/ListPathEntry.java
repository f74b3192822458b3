/*
 * Dependency node that identifies a list by its backup path and carries the restore options built
 * for that list. Equality, ordering and the string form all use the path alone.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.cbs.DependencyNode;
import com.ixdaria.cbs.RestoreOptions;

public class ListPathEntry extends DependencyNode {
  String path;
  RestoreOptions backupInfo;

  public ListPathEntry(String path, RestoreOptions backupInfo) {
    this.path = path; 
    this.backupInfo = backupInfo;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ListPathEntry) {
      return this.path.equals(((ListPathEntry)obj).path);
    }
    return false;
  }

  @Override
  public int compareTo(Object obj) {
    if (obj instanceof ListPathEntry) {
      return this.path.compareTo(((ListPathEntry)obj).path);
    }
    // This entry is ordered before any object that is not a ListPathEntry.
    return -1;
  }

  @Override
  public String toString() {
    return this.path;
  }
}
