// Joined from the flattened 012 copy com.ixdaria.sharepoint.AbstractEntityElement (its only form), under the
// name the 008 subclasses use; the type parameters (source item, child entity) and the member names come from
// those subclasses (SharePointListItemElement, SharePointExternalContentTypeElement, SharePointManagedMetadataElement).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.renronor.share.SerializableEntity;

/**
 * Folder element backed by a source item. Its content is an IndexedInfo.
 */
public abstract class SharePointElement2<W, I extends SerializableEntity> extends FolderElement {

  private W entity;

  public SharePointElement2() {
  }

  protected SharePointElement2(W entity, String name, long size, String remotePath,
      String parentPath, String displayParentPath, String remoteName, String subject,
      String owner, SharePointBaseManager manager, FolderType type) {
    super(name, size, remotePath, parentPath, displayParentPath, remoteName, subject, owner, manager,
        type);
    this.entity = entity;
  }

  public W getSourceItem() {
    return entity;
  }

  /** The name 007's subclasses and 008's list callers use for getSourceItem. */
  public W getItem() {
    return getSourceItem();
  }

  public abstract String getTypeName();

  @Override
  public String getElementType() {
    return getTypeName();
  }

  /** Second line of the element's description (012 getExtraB); none by default. */
  public String getDependencyName() {
    return "";
  }

  /** Third line of the element's description (012 getExtraC); none by default. */
  public String getItemId() {
    return "";
  }

  @Override
  public String getSubtitle() {
    return getDependencyName();
  }

  @Override
  public String getNote() {
    return getItemId();
  }

  // --- Indexed Info ---

  public IndexedInfo createIndexedInfo() {
    // A null context gives the default info that createChild produces.
    return createChild(null);
  }

  @Override
  public IndexedInfo getIndexedInfo() {
    return createIndexedInfo();
  }

  @Override
  public String getIndexedInfoString() {
    // default throw exception
    throw new RuntimeException("Operation 'getSerializedIndexedInfo' not support");
  }

  public String getIndexedInfoString(I context) {
    return createChild(context).toString();
  }

  /**
   * Subclasses override this to fill in the info. The context may be null.
   */
  public IndexedInfo createChild(I context) {
    return new IndexedInfo();
  }

  /** The subclasses name the children's iterator; the folder lists through it. */
  @Override
  public abstract SharePointIterator<SharePointAttribute, ?> createIterator();

  @Override
  public SharePointIterator<SharePointAttribute, ?> createAttributeBuilder() {
    return createIterator();
  }
}
