/*
 * Holds a list element's data for sharing with its metadata elements. The constructor copies
 * title, web URL, modified time, source PageOptions and parent path from a ListElement, and each
 * query method reads from the current PageOptions. At depth 1, loadList replaces that PageOptions
 * with a freshly loaded one when the current one is not enabled, so later queries see the reloaded
 * data.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Holds the list information shared by a SharePoint list element and its metadata elements.
 */
public class ListDependencyController implements Serializable
{
  private String listTitle;

  private Boolean showFolders;

  private String listUrl;

  /**
   * Package-visible; ListMetadataElement's constructor reads it directly. It holds the list
   * element's modified time.
   */
  long itemCount;

  private String rootPath;

  private PageOptions listInfo;

  public ListDependencyController()
  {
  }

  ListDependencyController(ListElement sourceElement)
  {
    listTitle = sourceElement.getItemTitle();
    showFolders = null;
    listUrl = sourceElement.getWebUrl();
    itemCount = sourceElement.getModifiedTime();
    listInfo = (PageOptions) sourceElement.getSource();
    rootPath = sourceElement.getParentPath();
  }

  public PageOptions loadList(SharePointService service, SharePointCallback callback, int curDepth) throws SharePointException
  {
    // Reloads only at depth 1 when the cached list is not enabled; at other depths the cached
    // value is returned as is.
    if (curDepth == 1 && !listInfo.isEnabled())
    {
      // load the list again
      BatchResponse versionInfo = service.getList(listUrl, getTitle(), WebQueryFactory.createQuery(1), new ServiceOption(callback, PageOptions.defaultOption));

      // Replaces the shared listInfo, so all getters, and every metadata element holding this
      // controller, read the reloaded data afterwards.
      listInfo = new PageOptions(versionInfo, true);
    }

    return listInfo;
  }

  public String getTitle()
  {
    return listInfo.getPath();
  }

  public boolean isHidden()
  {
    return listInfo.isNumbered();
  }

  protected boolean isReadOnly()
  {
    return listInfo.isLeaf();
  }

  public boolean isEnabled()
  {
    return listInfo.isNotEmpty();
  }

  public String getUrl()
  {
    return listInfo.getKind();
  }

  public String getName()
  {
    return listInfo.getName();
  }

  public String getPath()
  {
    return rootPath;
  }

  public ClientObjectType getViewType()
  {
    return ClientObjectType.parse(listInfo.getDisplayName());
  }
}
