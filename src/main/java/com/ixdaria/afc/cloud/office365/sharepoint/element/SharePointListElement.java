// Joined from the flattened 012 copy com.ixdaria.sharepoint.SharePointListElement under the name the 008 callers use;
// its types and members carry the 008 names where the callers show them.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.backup.cmd.ListItemWrapper;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.InternalNameQueryFactory;
import com.ixdaria.sharepoint.ParentQueryFactory;
import com.ixdaria.sharepoint.QueryUtil;
import com.renronor.share.ListEntry;
import com.renronor.share.SerializableEntity;
import com.renronor.share.ServiceOption;

import java.util.LinkedList;
import java.util.List;

/**
 * Tree entry for a SharePoint list that owns a DependencyController and offers static helpers for
 * paging through list content types and fields. It is never listed directly: createIterator always
 * throws.
 */
public class SharePointListElement
  extends SharePointElement2<ListItemWrapper, SerializableEntity>
{
  /**
   * Created in the constructor with this element; the no-argument constructor leaves it null.
   */
  private DependencyController dependencyController = null;
  
  public SharePointListElement() {}
  
  public SharePointListElement(ListItemWrapper listInfo, String remotePath, String subject, String owner, SharePointBaseManager manager)
  {
    // The directory name comes from the decoded server-relative URL and the size from the item
    // count, which is 0 when version info is missing.
    super(listInfo, getDirectoryName(listInfo), getItemCount(listInfo), remotePath, listInfo.getServerRelativeUrl(), listInfo.getTitle(), listInfo.getId(), subject, owner, manager, FolderType.LIST);
    
    this.dependencyController = new DependencyController(this);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointListElement";
  }
  
  @Override
  public String getCategory()
  {
    return getDisplayName();
  }
  
  @Override
  public String getSubtitle()
  {
    // getSubtitle and getNote both give the list id from the source item.
    return getListId();
  }
  
  public String getListId()
  {
    return getSourceItem().getId();
  }
  
  @Override
  public String getNote()
  {
    return getSubtitle();
  }
  
  @Override
  public SharePointIterator<SharePointAttribute, ?> createIterator()
  {
    throw new RuntimeException("[SharePointListElement.getIterator] Should not use this iterator to get child");
  }
  
  public ListIndexedInfo createFilter(ListEntry listEntry) // 012 ListDefinition = the built renronor ListEntry (same list Atom entry)
  {
    // Built from the source item's hidden flag and base template, and from whether the controller
    // reports a directory.
    return new ListIndexedInfo(getSourceItem().isHiddenFlag(), getSourceItem().getBaseTpl(), this.dependencyController.isDirectory());
  }
  
  public DependencyController getDependencyController()
  {
    return this.dependencyController;
  }
  
  public static String getDirectoryName(ListItemWrapper listInfo)
  {
    return toPathName(StringUtil.decodeUrl(listInfo.getServerRelativeUrl())); // 012 PathUtil2.decode: %XX escapes of the URL path
  }
  
  static long getItemCount(ListItemWrapper listInfo)
  {
    SharePointVersionInfo versionInfo = listInfo != null ? listInfo.getVersionInfo() : null;
    
    return versionInfo != null ? versionInfo.getItemCount() : 0L;
  }
  
  public static String getMetadataPath(String basePath, MetaDataType dataType)
  {
    // The data type name is prefixed with meta. That one string is then prefixed as a meta folder
    // name and as a metadata file name under basePath, giving basePath/folder/file.
    String str = dataType.getNameWithPrefix("meta");
    str = basePath + "/" + FolderType.META_FOLDER.getNameWithPrefix(str) + "/" + FileType.METADATA.getNameWithPrefix(str);
    
    return str;
  }
  
  /**
   * SneakyThrows lets checked exceptions from the client pass out without a throws clause.
   */
  @lombok.SneakyThrows // ServiceException of SharePointClient (the 003 twins declare SharePointException)
  public static List fetchAllLists(SharePointClient client, String siteUrl, String listId, ServiceOption option)
  {
    LinkedList results = new LinkedList();
    // Pages by offset i and size listCountLimit: each call asks for rows from i onward. The loop
    // stops on a null page or on one shorter than the limit. With a limit of 100 and 240 rows,
    // pages of 100, 100 and 40 take three calls. With exactly 200 rows, a third call is still made
    // and must return fewer rows to end the loop.
    int i = 0;
    int j = SharePointListElement.listCountLimit;
    for (;;)
    {
      List filters = ParentQueryFactory.buildParentQuery(); // 003 ListElement.listContent's select (Parent/Fields/WorkflowAssociations)
      filters.addAll(QueryUtil.buildRowFilter(i, j));
      
      List page = client.getListContentTypes(siteUrl, listId, filters, option);
      if (page == null) {
        break;
      }
      results.addAll(page);
      if (page.size() < j) {
        break;
      }
      i += page.size();
    }
    return results;
  }
  
  @lombok.SneakyThrows // ServiceException of SharePointClient (the 003 twins declare SharePointException)
  public static List fetchAllItems(SharePointClient client, String siteUrl, String listId, ServiceOption option)
  {
    LinkedList results = new LinkedList();
    int i = 0;
    int j = SharePointListElement.listCountLimit;
    for (;;)
    {
      List filters = InternalNameQueryFactory.newQueryList(); // 003 ListElement.listSubfolders' (empty) field query
      filters.addAll(QueryUtil.buildRowFilter(i, j));
      
      List page = client.getListFields(siteUrl, listId, filters, option);
      if (page == null) {
        break;
      }
      results.addAll(page);
      if (page.size() < j) {
        break;
      }
      i += page.size();
    }
    return results;
  }
  
  public static DependencyController getDependencyController(SharePointElement element)
  {
    // Checks the three element kinds in order and returns the controller each holds. Any other
    // kind throws a RuntimeException naming its type.
    if ((element instanceof SharePointListElement)) {
      return ((SharePointListElement)element).dependencyController;
    }
    if ((element instanceof ItemMetadata)) {
      return ((ItemMetadata)element).info;
    }
    if ((element instanceof SharePointListMetadataBase)) {
      return ((SharePointListMetadataBase)element).dependencyController;
    }
    throw new RuntimeException("[SharePointListElement.getDependencyController] Invalid element '" + element.getTypeName() + "'");
  }
  
  @Override
  public IndexedInfo createChild(SerializableEntity context)
  {
    // The context must be a ListEntry or the cast throws.
    return createFilter((ListEntry)context);
  }
}
