/*
 * Walks a cursor of OneDrive attributes and turns each non-null one into an entry named under the
 * listed path. One entry is looked ahead and cached, so hasNext can be called repeatedly without
 * losing items. next hands out the cached entry and clears it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;

public class OneDrivePersonalIterator extends NodeIterator {
  /**
   * Looked-ahead entry, set by fetchNext and cleared by takeNext.
   */
  private MetaCloudFileEntry nextEntry = null;

  public OneDrivePersonalIterator(OneDrivePersonalBackupMgr parent, String path, RowCursor rowCursor) {
    super(path, rowCursor);
  }

  @Override
  public boolean hasNext() {
    return this.fetchNext() != null;
  }

  /**
   * The finally block clears the cache after the entry is read, so the next call advances the
   * cursor instead of returning the same entry again.
   */
  public synchronized MetaCloudFileEntry takeNext() {
    try {
      return this.fetchNext();
    } finally {
      this.nextEntry = null;
    }
  }

  /**
   * Returns null when the base node is null or holds no further non-null attribute. With name
   * "Docs" and entry "a.txt" the child name is "Docs/a.txt"; a null or empty name leaves just
   * "a.txt".
   */
  private synchronized MetaCloudFileEntry fetchNext() {
    if (node == null) {
      return null;
    }

    if (this.nextEntry != null) {
      return this.nextEntry;
    }

    while (node.hasNext()) {
      OneDriveFileAttribute attr = (OneDriveFileAttribute) node.next();

      if (attr == null) {
        continue;
      }

      if (AbstractCloudBackupMgr.debug) {
        System.out.println(
                "OneDrive Personal attribute: Name = " + attr.getName() + ", FileSystemObjectType = " + attr
                        .getFileSystemObjectType() + ", Size = " + attr.getSize());
      }

      String entryName = attr.getName();
      String childName = (name != null && !"".equals(name)) ? name +
              "/" + entryName : entryName;

      this.nextEntry = new MetaCloudFileEntry(childName, attr);

      return this.nextEntry;
    }

    return null;
  }

  @Override
  public Object next() {
    return takeNext();
  }
}
