package com.ixdaria.sharepoint;

/**
 * Folder element backed by an ElementLoader. Its content is an IndexedInfo.
 */
public abstract class AbstractEntityElement extends SharePointFolderElementBase {

  private ElementLoader entity;

  public AbstractEntityElement() {
  }

  protected AbstractEntityElement(ElementLoader entity, String name, long size, String remotePath,
      String parentPath, String displayParentPath, String remoteName, String subject,
      String owner, MetaFolderFactory manager, SiteObjectType type) {
    super(name, size, remotePath, parentPath, displayParentPath, remoteName, subject, owner, manager,
        type);
    this.entity = entity;
  }

  public ElementLoader getEntity() {
    return entity;
  }

  // --- Indexed Info ---

  public IndexedInfo createIndexedInfo() {
    // A null context gives the default info that createInfo produces.
    return createInfo(null);
  }

  @Override
  public String getSerializedInfo() {
    // default throw exception
    throw new RuntimeException("Operation 'getSerializedIndexedInfo' not support");
  }

  public String getIndexedInfoString(SerializableEntity context) {
    return createInfo(context).toString();
  }

  /**
   * Subclasses override this to fill in the info. The context may be null.
   */
  protected IndexedInfo createInfo(SerializableEntity context) {
    return new IndexedInfo();
  }

  @Override
  public AbstractContent getContent() {
    return createIndexedInfo();
  }
}
