/*
 * Base for unclassified SharePoint folders: the shorter constructor reuses the id as the display
 * name, both pass SiteObjectType.UNCLASSIFY_FOLDER to the dummy folder base, and content is the
 * node that base creates.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractSharePointFolder extends AbstractDummyFolderElement {

  public AbstractSharePointFolder() {
  }

  public AbstractSharePointFolder(String id, String RPath, String DRPath,
      String RFileName, String subject, MetaFolderFactory manager) {
    this(id, id, RPath, DRPath, RFileName, subject, manager);
  }

  public AbstractSharePointFolder(String id, String name, String RPath, String DRPath,
      String RFileName, String subject, MetaFolderFactory manager) {
    super(id, name, RPath, DRPath, RFileName, subject, manager, SiteObjectType.UNCLASSIFY_FOLDER);
  }

  @Override
  public AbstractContent getContent() {
    return super.createNode();
  }
}
