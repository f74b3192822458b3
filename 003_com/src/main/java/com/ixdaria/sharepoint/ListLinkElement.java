/*
 * Looks up a list by title or by id and, if it is found, wraps it as a link element whose
 * container is the hidden-list folder or the list folder. Its full path points at the list's
 * metadata file unless metadata is skipped, and its deselection info records whether metadata is
 * included.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * Backup the link to a list in the web.
 */
public class ListLinkElement extends AbstractItemElement
{
  private boolean isFolder2 = false;

  private boolean skipMetadata = false;

  public static AbstractItemElement create(DependencyController dy, String sFullPath, String sRelPath, ListIdentifier listId, boolean bSkipMeta) throws SharePointException
  {
    SharePointService service = dy.getLoader().getService();
    BatchResponse listVersion;

    int iViewId = 0;

    // Title identifiers use getListByTitle; any other identifier goes through getList.
    if (listId instanceof ListTitleIdentifier)
    {
      listVersion = service.getListByTitle(dy.getWebUrl(), listId.value, WebQueryFactory.createQuery(iViewId), new ServiceOption(dy.getCallback(), defaultOptions));
    }
    else
    {
      listVersion = service.getList(dy.getWebUrl(), listId.value, WebQueryFactory.createQuery(iViewId), new ServiceOption(dy.getCallback(), defaultOptions));
    }

    if (listVersion != null)
    {
      // The identifier value becomes rootPath, and the list URL is rebased onto the site URL.
      return new ListLinkElement(sFullPath, sRelPath, listId.value, new PageOptions(listVersion), service.getSiteUrl(), UrlUtil.rebaseUrl(service.getSiteUrl(), listVersion.getUrl()), bSkipMeta);
    }

    // Returns null when the service finds no list, so callers skip it.
    return null;
  }

  public ListLinkElement()
  {
  }

  protected ListLinkElement(String sFullPath, String sRelPath, String rootPath, PageOptions listInfo, String sUrl, String sSite, boolean bSkipMeta)
  {
    super(FolderType.LIST, sFullPath, sRelPath, rootPath, ListElement.getListKey(listInfo), sUrl, sSite, listInfo.getDescription());

    // isHidden decides which folder getContainerPath reports.
    isFolder2 = listInfo.isHidden();
    skipMetadata = bSkipMeta;
  }

  @Override
  public String getFullPath()
  {
    final String sFullPath = super.getFullPath();

    if (skipMetadata)
    {
      return sFullPath;
    }
    else
    {
      // Points at the list's LIST metadata file inside its meta folder, as built by
      // ListElement.getMetaPath.
      return ListElement.getMetaPath(sFullPath, MetaDataType.LIST);
    }
  }

  @Override
  public DeselectionElement createInfo(String itemUrl, String sItemName)
  {
    // The metadata flag is true exactly when metadata is not skipped, which matches the path
    // getFullPath reports.
    return new DeselectionElement(isFolder, type, oid, path, itemUrl, sItemName, !skipMetadata, relation, recursive);
  }

  @Override
  protected String getContainerPath()
  {
    return "/" + (isFolder2 ? HiddenListFolder.getFolderName() : ListFolder.getFolderName());
  }
}
