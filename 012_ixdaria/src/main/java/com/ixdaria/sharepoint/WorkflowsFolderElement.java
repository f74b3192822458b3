/*
 * Placeholder folder for default workflows: it passes SiteObjectType.DEFAULT_WORKFLOWS to the
 * dummy folder base, lists children through a MessageTreeNode and uses the base's node as content.
 */
package com.ixdaria.sharepoint;

public class WorkflowsFolderElement extends AbstractDummyFolderElement {

  public WorkflowsFolderElement() {
  }

  public WorkflowsFolderElement(String id, String RPath, String DRPath, String RName,
      MetaFolderFactory manager) {
    super(id, RPath, DRPath, RName, manager, SiteObjectType.DEFAULT_WORKFLOWS);
  }

  @Override
  public String getTypeName() {
    return "SharePointDummyFolderElement.Workflows";
  }

  @Override
  public ListingIterator createIterator() {
    return new MessageTreeNode(this);
  }

  @Override
  public AbstractContent getContent() {
    return super.createNode();
  }
}
