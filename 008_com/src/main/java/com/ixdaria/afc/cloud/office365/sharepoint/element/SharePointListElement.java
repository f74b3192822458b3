package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * Entity element for a SharePoint list, named after its decoded server-relative URL.
 */
public class SharePointListElement
  extends AbstractEntityElement
{
  private ListElementInfo dependencyController = null;
  
  public SharePointListElement() {}
  
  public SharePointListElement(SharePointListInfo paramSharePointListInfo, String paramString1, String paramString2, String paramString3, MetaFolderFactory paramMetaFolderFactory)
  {
    super(paramSharePointListInfo, getDirectoryName(paramSharePointListInfo), getItemCount(paramSharePointListInfo), paramString1, paramSharePointListInfo.getServerRelativeUrl(), paramSharePointListInfo.getTitle(), paramSharePointListInfo.getId(), paramString2, paramString3, paramMetaFolderFactory, SiteObjectType.LIST);
    
    this.dependencyController = new ListElementInfo(this);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointListElement";
  }
  
  @Override
  public String getExtraA()
  {
    return getDisplayName();
  }
  
  @Override
  public String getExtraB()
  {
    return ((SharePointListInfo)getEntity()).getId();
  }
  
  @Override
  public String getExtraC()
  {
    return getExtraB();
  }
  
  @Override
  public ListingIterator createIterator()
  {
    // Always throws; children of a list are not obtained through this iterator.
    throw new RuntimeException("[SharePointListElement.getIterator] Should not use this iterator to get child");
  }
  
  public ListOptions createFilter(ListDefinition paramListDefinition)
  {
    return new ListOptions((SharePointListInfo)getEntity(), this.dependencyController.isDirectory());
  }
  
  public ListElementInfo getDependencyController()
  {
    return this.dependencyController;
  }
  
  public static String getDirectoryName(SharePointListInfo paramSharePointListInfo)
  {
    return normalizeName(PathUtil2.decode(paramSharePointListInfo.getServerRelativeUrl()));
  }
  
  /**
   * A null list or missing version info counts as 0 items.
   */
  private static long getItemCount(SharePointListInfo paramSharePointListInfo)
  {
    SharePointVersionInfo localSharePointVersionInfo = paramSharePointListInfo != null ? paramSharePointListInfo.getVersionInfo() : null;
    
    return localSharePointVersionInfo != null ? localSharePointVersionInfo.getItemCount() : 0L;
  }
  
  /**
   * Builds "<base>/<meta folder>/<metadata file>". Both parts come from the same code-prefixed
   * "meta" name.
   */
  public static String getMetadataPath(String paramString, ItemTypeCode paramItemTypeCode)
  {
    String str = paramItemTypeCode.prefixWithCode("meta");
    str = paramString + "/" + SiteObjectType.META_FOLDER.prefix(str) + "/" + VersionFileType.METADATA.qualify(str);
    
    return str;
  }
  
  /**
   * Pages through all results. It stops on a null page or a page shorter than the page size, and
   * otherwise moves the offset on by the page's size. A full last page costs one extra request
   * that returns the short or null page.
   */
  public static List fetchAllLists(SharePointServiceWrapper paramSharePointServiceWrapper, String paramString1, String paramString2, ServiceOption paramRequestContext)
  {
    LinkedList localLinkedList = new LinkedList();
    int i = 0;
    int j = SharePointListElement.listCount;
    for (;;)
    {
      List localList1 = SharePointSelectFieldsA.create();
      localList1.addAll(SharePointPagingQuery.create(i, j));
      
      List localList2 = paramSharePointServiceWrapper.getListContentTypes(paramString1, paramString2, localList1, paramRequestContext);
      if (localList2 == null) {
        break;
      }
      localLinkedList.addAll(localList2);
      if (localList2.size() < j) {
        break;
      }
      i += localList2.size();
    }
    return localLinkedList;
  }
  
  /**
   * Same paging rules as fetchAllLists, applied to list fields.
   */
  public static List fetchAllItems(SharePointServiceWrapper paramSharePointServiceWrapper, String paramString1, String paramString2, ServiceOption paramRequestContext)
  {
    LinkedList localLinkedList = new LinkedList();
    int i = 0;
    int j = SharePointListElement.listCount;
    for (;;)
    {
      List localList1 = SharePointSelectFieldsB.create();
      localList1.addAll(SharePointPagingQuery.create(i, j));
      
      List localList2 = paramSharePointServiceWrapper.getListFields(paramString1, paramString2, localList1, paramRequestContext);
      if (localList2 == null) {
        break;
      }
      localLinkedList.addAll(localList2);
      if (localList2.size() < j) {
        break;
      }
      i += localList2.size();
    }
    return localLinkedList;
  }
  
  /**
   * Only list elements, item metadata and list metadata carry a controller. Any other element
   * throws.
   */
  public static ListElementInfo getDependencyController(AbstractSharePointItem paramAbstractSharePointItem)
  {
    if ((paramAbstractSharePointItem instanceof SharePointListElement)) {
      return ((SharePointListElement)paramAbstractSharePointItem).dependencyController;
    }
    if ((paramAbstractSharePointItem instanceof ItemMetadata)) {
      return ((ItemMetadata)paramAbstractSharePointItem).info;
    }
    if ((paramAbstractSharePointItem instanceof SharePointListMetadataBase)) {
      return ((SharePointListMetadataBase)paramAbstractSharePointItem).dependencyController;
    }
    throw new RuntimeException("[SharePointListElement.getDependencyController] Invalid element '" + paramAbstractSharePointItem.getTypeName() + "'");
  }
  
  @Override
  public IndexedInfo createInfo(SerializableEntity paramContext)
  {
    return createFilter((ListDefinition)paramContext);
  }
}
