/*
 * CloudCache subclass whose nodes are listings obtained by calling the ObsManager's
 * listDirectFromCloud.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/* package */
class ObsFactory extends CloudCache {
  
  final ObsManager manager;
  
  ObsFactory(ObsManager manager, AbstractCachedCloudManager storage, Class itemClass, boolean enabled) {
    super(storage, itemClass, enabled);
    this.manager = manager;
  }
  
  protected ObsFolderIterator createSource(String parentPath, String keyPrefix, boolean recursive, boolean withAttributes, boolean withMetadata, String sep, FileListOption filter) {
    // Passes true for the two flags between withAttributes and parentPath; sep and filter are
    // forwarded unchanged.
    return manager.listDirectFromCloud(keyPrefix, recursive, withAttributes, true, true, parentPath, withMetadata, sep, filter);
  }

  @Override
  protected FileAttributeIterator createNode(String parentPath, String path,  boolean withAttributes, boolean withName, boolean recursive, String sep, FileListOption filter) {
    // Delegates to createSource, passing its own arguments in the order they are declared.
    return this.createSource(parentPath, path, withAttributes, withName, recursive, sep, filter);
  }
}
