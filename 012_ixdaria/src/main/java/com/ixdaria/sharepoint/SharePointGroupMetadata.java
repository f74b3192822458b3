/*
 * Turns a SharePoint group's settings into one default-permissions dependency per role id,
 * returned under "ess" for loadDependencyMap. Null data, missing settings or no created element
 * all lead to an empty map.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SharePointGroupMetadata
  extends EntityMetadataElement
{
  public SharePointGroupMetadata() {}
  
  public SharePointGroupMetadata(ViewSource paramViewSource, String paramString1, String paramString2, String paramString3, MetaFolderFactory paramMetaFolderFactory)
  {
    // The group id, as a string, is passed where other elements pass a URL, and the item type is
    // GROUP_SETTING.
    super(paramViewSource, "meta", 0L, paramString1, "", String.valueOf(paramViewSource.getId()), paramString2, paramString3, paramMetaFolderFactory, ItemTypeCode.GROUP_SETTING);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointGroupElement.Metadata";
  }
  
  public Map getMetadata(SharePointGroupData paramSharePointGroupData)
  {
    LinkedHashMap localLinkedHashMap = new LinkedHashMap();
    if (paramSharePointGroupData == null) {
      return localLinkedHashMap;
    }
    List localLinkedList = new LinkedList();
    SharePointGroupSettings localSharePointGroupSettings = paramSharePointGroupData.getSettings();
    if (localSharePointGroupSettings != null)
    {
      // Role ids are taken in the order getRoleIds gives them. Each must be a non-null Integer,
      // since intValue is called on it. A null from DefaultPermissionsElement.create is skipped.
      Iterator localIterator = localSharePointGroupSettings.getRoleIds().iterator();
      while (localIterator.hasNext())
      {
        Integer localInteger = (Integer)localIterator.next();
        DefaultPermissionsElement localDefaultPermissionsElement = DefaultPermissionsElement.create(this, String.valueOf(paramSharePointGroupData.getId()), paramSharePointGroupData.getTitle(), localInteger.intValue());
        if (localDefaultPermissionsElement != null) {
          localLinkedList.add(localDefaultPermissionsElement);
        }
      }
    }
    // The key is set only when at least one element was made.
    if (localLinkedList.size() > 0) {
      localLinkedHashMap.put("ess", localLinkedList);
    }
    return localLinkedHashMap;
  }
  
  @Override
  public Map loadDependencyMap(SerializableEntity paramContext)
  {
    return getMetadata((SharePointGroupData)paramContext);
  }
}
