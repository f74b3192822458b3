/*
 * Turns a cursor of Outlook entries into cloud file entries named under the listed path, skipping
 * null rows. A single looked-ahead entry is cached, so repeated hasNext calls do not consume
 * items. next returns the cached entry and clears the cache.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.NodeIterator;

public class OutlookIterator extends NodeIterator {
  private CloudFileEntry nextEntry = null;

  public OutlookIterator(OutlookBackupMgr parent, String path, RowCursor rowCursor) {
    super(path, rowCursor);
  }

  @Override
  public boolean hasNext() {
    return this.fetchNext() != null;
  }

  /**
   * The finally block clears the cache after it is read, so the next call moves the cursor on
   * rather than returning the same entry.
   */
  public synchronized CloudFileEntry takeNext() {
  	try {
  		return this.fetchNext();
  	} finally {
  		this.nextEntry = null;
  	}
  }
  
  /**
   * Returns null when the base node is null or exhausted. With name "Inbox", item name "Hi" and
   * item path "p1", the entry gets "Inbox/Hi" for both name arguments and "Inbox/p1" as its path.
   * An empty name leaves them unprefixed.
   */
  private synchronized CloudFileEntry fetchNext() {
    if (this.node == null) {
      return null;
    }

    if (this.nextEntry != null) {
      return this.nextEntry;
    }

    while (node.hasNext()) {
      OutlookEntry item = (OutlookEntry) node.next();

      if (item == null) {
        continue;
      }

      if (AbstractCloudBackupMgr.debug) {
        System.out.println(
                "Outlook attribute: Name = " + item.getName() + ", FileSystemObjectType = " + item.getFileSystemObjectType()
                        + ", Size = " + item.getSize());
      }

      String shortName = item.getName();
      String fullName = (name != null && !"".equals(name)) ? name +
              "/" + shortName : shortName;

      String shortPath = item.getPath();
      String fullPath = (name != null && !"".equals(name)) ? name +
              "/" + shortPath : shortPath;

      this.nextEntry = new CloudFileEntry(fullName, fullName, fullPath, item);
      return this.nextEntry;
    }

    return null;
  }

  @Override
  public Object next() {
    return this.takeNext();
  }
}
