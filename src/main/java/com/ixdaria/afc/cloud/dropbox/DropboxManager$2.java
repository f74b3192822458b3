/*
 * Cache of DropboxFileAttribute entries whose listings come from the owning DropboxManager; list
 * delegates to createIterator, which builds a DropboxFileIterator.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class DropboxManager$2
  extends CloudCache<DropboxFileAttribute, FileAttributeIterator>
{
  final DropboxManager manager;
  
  DropboxManager$2(DropboxManager manager, AbstractCachedCloudManager cloudManager, Class attributeClass, boolean enabled)
  {
    super(cloudManager, attributeClass, enabled);
    this.manager = manager;
  }
  
  protected DropboxFileIterator createIterator(String root, String path, boolean showFiles, boolean showFolders, boolean refresh, String filter, SyncOptions syncOptions)
  {
    // The argument order differs from this method's: path comes first, and root moves after two
    // flags that are fixed to true here.
    return this.manager.createFileIterator(path, showFiles, showFolders, true, true, root, refresh, filter, syncOptions);
  }
  
  @Override
  protected FileAttributeIterator list(String root, String path, boolean showFiles, boolean showFolders, boolean refresh, String filter, SyncOptions syncOptions)
  {
    return createIterator(root, path, showFiles, showFolders, refresh, filter, syncOptions);
  }
}
