package com.ixdaria.sharepoint;

/* package */
class ObsFactory extends CloudCache {
  
  final ObsManager manager;
  
  ObsFactory(ObsManager manager, AbstractObsStorage storage, Class itemClass, boolean enabled) {
    super(storage, itemClass, enabled);
    this.manager = manager;
  }
  
  protected ObsFolderIterator createSource(String parentPath, String keyPrefix, boolean recursive, boolean withAttributes, boolean withMetadata, String sep, ItemFilter3 filter) {
    return manager.listDirectFromCloud(keyPrefix, recursive, withAttributes, true, true, parentPath, withMetadata, sep, filter);
  }

  @Override
  protected AbstractFolder createNode(String parentPath, String path,  boolean withAttributes, boolean withName, boolean recursive, String sep, ItemFilter3 filter) {
    return this.createSource(parentPath, path, withAttributes, withName, recursive, sep, filter);
  }
}
