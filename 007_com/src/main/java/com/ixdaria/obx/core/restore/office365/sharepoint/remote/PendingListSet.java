/*
 * A dependency tree of list path entries that can also be queried by a plain path string.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.cbs.DependencyTree;

class PendingListSet extends DependencyTree<ListPathEntry> {
  public boolean containsPath(String path) {
    return entries.contains(path);
  }
}
