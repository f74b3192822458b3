/*
 * Folder that wraps one metadata element, taking its name without the version prefix, its sizes,
 * paths and manager, and then placing the element under itself. Its type name is the wrapped
 * element's with "Folder" appended, its listing starts from a RootIterator, and its own content is
 * empty.
 */
package com.ixdaria.sharepoint;

import java.util.Objects;

public class EntityMetadataFolderElement extends SharePointFolderElementBase {

  private EntityMetadataElement entityMetadata;

  public EntityMetadataFolderElement() {
    super();
  }

  public EntityMetadataFolderElement(SharePointAttribute attribute) {
    // Throws IllegalArgumentException unless the attribute's element is an EntityMetadataElement.
    this(extractMetadata(attribute));
  }

  public EntityMetadataFolderElement(EntityMetadataElement entityMetadata) {
    // requireNonNull is the first argument evaluated, so a null element fails with its message
    // before any other getter runs.
    super(VersionFileType.stripPrefix(Objects.requireNonNull(entityMetadata,
            "[SharePointEntityMetadataFolderElement.<init>] entityMetadataElement is null")
        .getName()), entityMetadata.getSize(), entityMetadata.getDisplayName(),
        entityMetadata.getRemotePath(), entityMetadata.getRemoteName(),
        entityMetadata.getSubject(), entityMetadata.getParentPath(),
        entityMetadata.getDisplayParentPath(), entityMetadata.getManager(),
        SiteObjectType.META_FOLDER);
    // Must follow super so getFullPath and getDisplayPath reflect this folder; example: a folder
    // full path "p/x" makes the element's parent path "p/x".
    entityMetadata.setParentPath(getFullPath());
    entityMetadata.setDisplayParentPath(getDisplayPath());
    this.entityMetadata = entityMetadata;
  }

  private static EntityMetadataElement extractMetadata(SharePointAttribute attribute) {
    String methodMessagePrefix =
        "[SharePointEntityMetadataFolderElement.getEntityMetadataElementFromAttribute] ";
    Objects.requireNonNull(attribute, methodMessagePrefix + "attribute is null");
    AbstractSharePointItem abstractSharePointItem = attribute.getElement();
    if (!(abstractSharePointItem instanceof EntityMetadataElement)) {
      throw new IllegalArgumentException(
          methodMessagePrefix + "element is not instance of SharePointEntityMetadataElement");
    }
    return (EntityMetadataElement) abstractSharePointItem;
  }

  public EntityMetadataElement getEntityMetadata() {
    return entityMetadata;
  }

  @Override
  public ListingIterator createIterator() {
    return new RootIterator(this);
  }

  @Override
  public String getTypeName() {
    return entityMetadata.getTypeName() + "Folder";
  }

  @Override
  public AbstractContent getContent() {
    return new EmptyContent();
  }
}
