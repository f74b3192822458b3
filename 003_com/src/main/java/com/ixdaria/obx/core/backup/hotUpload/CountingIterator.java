package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointAttributeIterator;

/**
 * Adds a source name and a total entry count for listings backed by a SharePointAttributeIterator.
 * For any other underlying listing the name is empty and the count is -1.
 */
public class CountingIterator extends FilteredFileIterator {
  /**
   * -1 means the total has not been fetched yet. After the first getEntryCount call the fetched
   * total is reused.
   */
  private int cachedCount;

  public CountingIterator(DeselectAwareBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    cachedCount = -1;
  }

  @Override
  public String getSourceName() {
    if (iterator instanceof SharePointAttributeIterator) {
      return ((SharePointAttributeIterator)iterator).getName();
    }
    return "";
  }

  public int getEntryCount() {
    if (iterator instanceof SharePointAttributeIterator) {
      if (cachedCount == -1) {
        cachedCount = ((SharePointAttributeIterator)iterator).getTotalCount();
      }
      return cachedCount;
    }
    return -1;
  }
}
