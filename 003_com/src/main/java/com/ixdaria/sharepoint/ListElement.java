/*
 * Represents a SharePoint list as an element keyed by the last URL segment of its description,
 * with a time taken from its attributes. It creates a ListDependencyController that its metadata
 * elements share. Static helpers build a list's metadata path, page through list content types and
 * fields, and find the controller for a list, view or list metadata parent. Children are not
 * reached through getIterator, which always throws.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * An entity type to represent SharePoint list.
 */
public class ListElement extends BaseSharePointElement
{
  private ListDependencyController dependencies = null;

  public ListElement()
  {
  }

  public ListElement(PageOptions listVersion, String sParentOSPath, String sParentFullPath, String sParentPermFullPath, SharePointManager loader)
  {
    super(listVersion, getListKey(listVersion), getListCount(listVersion), sParentOSPath, listVersion.getDescription(), listVersion.getName(), listVersion.getPath(), sParentFullPath, sParentPermFullPath, loader, FolderType.LIST);

    // Created after super so the controller can read this element's title, URL, time, source and
    // parent path.
    this.dependencies = new ListDependencyController(this);
  }

  @Override
  public String getTypeName()
  {
    return "SharePointListElement";
  }

  @Override
  public String getListWebUrl()
  {
    return getWebUrl();
  }

  @Override
  public String getListPath()
  {
    return ((PageOptions) getSource()).getPath();
  }

  @Override
  public String getListName()
  {
    return getListPath();
  }

  @Override
  public AbstractCloudIterator getIterator()
  {
    // This is not used to access children
    throw new RuntimeException("[SharePointListElement.getIterator] Should not use this iterator to get child");
  }

  public TemplateElement toListItem(BatchResponse version)
  {
    // Built from the cached source and from whether the shared controller reports the list as
    // enabled.
    return new TemplateElement((PageOptions) getSource(), dependencies.isEnabled());
  }

  public ListDependencyController getDependencyController()
  {
    return dependencies;
  }

  public static String getListKey(PageOptions listVersion)
  {
    return toIdKey(UrlUtil.lastSegment(listVersion.getDescription()));
  }

  private static long getListCount(PageOptions listVersion)
  {
    // A null source or missing attributes gives 0.
    IsoDateValue listEntity = listVersion != null ? listVersion.getAttributes() : null;

    return listEntity != null ? listEntity.getMillis() : 0;
  }

  public static String getMetaPath(String sListFullPath, MetaDataType listType)
  {
    // The metadata file name comes from the type's "meta" name, and the result is the list path,
    // then the meta folder named after that file, then the metadata file itself.
    String sListFileName = listType.toName("meta");

    return sListFullPath + "/" + FolderType.META_FOLDER.toName(sListFileName) + "/" + ExtType.METADATA.toName(sListFileName);
  }

  public static List listContent(SharePointService service, String sSiteUrl, String sListName, ServiceOption dd) throws SharePointException
  {
    List allList = new LinkedList();

    // Each round requests iBatch rows starting at iFrom. With batch size B and 2B+30 rows, the
    // pages start at 0, B and 2B and return B, B and 30 rows, and the short page ends the loop.
    int iFrom = 0;
    int iBatch = ListElement.BATCH_SIZE;

    do
    {
      // A fresh query list each round keeps earlier row filters from piling up.
      List cv = ParentQueryFactory.buildParentQuery();

      cv.addAll(QueryUtil.buildRowFilter(iFrom, iBatch));

      List dataList = service.getListContentTypes(sSiteUrl, sListName, cv, dd);

      // A null page ends paging and keeps the rows already gathered.
      if (dataList == null)
      {
        break;
      }

      allList.addAll(dataList);

      // When the row count is an exact multiple of the batch size, one extra request returns fewer
      // rows and ends the loop.
      if (dataList.size() < iBatch)
      {
        break;
      }
      else
      {
        iFrom += dataList.size();
      }
    }
    while (true);

    return allList;
  }

  public static List listSubfolders(SharePointService service, String sSiteUrl, String sListName, ServiceOption dd) throws SharePointException
  {
    List allList = new LinkedList();

    int iFrom = 0;
    int iBatch = ListElement.BATCH_SIZE;

    do
    {
      // Same paging as listContent, but for list fields with the internal-name query.
      List cv = InternalNameQueryFactory.newQueryList();

      cv.addAll(QueryUtil.buildRowFilter(iFrom, iBatch));

      List dataList = service.getListFields(sSiteUrl, sListName, cv, dd);

      if (dataList == null)
      {
        break;
      }

      allList.addAll(dataList);

      if (dataList.size() < iBatch)
      {
        break;
      }
      else
      {
        iFrom += dataList.size();
      }
    }
    while (true);

    return allList;
  }

  public static ListDependencyController findDependencyController(DependencyController pqParent)
  {
    if (pqParent instanceof ListElement)
    {
      return ((ListElement) pqParent).dependencies;
    }
    else if (pqParent instanceof ListViewElement)
    {
      return ((ListViewElement) pqParent).dependencyController;
    }
    else if (pqParent instanceof ListMetadataElement)
    {
      return ((ListMetadataElement) pqParent).dependencyController;
    }
    else
    {
      // Any other parent type throws, naming the element's type.
      throw new RuntimeException("[SharePointListElement.getDependencyController] Invalid element '" + pqParent.getTypeName() + "'");
    }
  }

  @Override
  public ElementResult createElement(SerializableEntity dS)
  {
    return toListItem((BatchResponse) dS);
  }
}
