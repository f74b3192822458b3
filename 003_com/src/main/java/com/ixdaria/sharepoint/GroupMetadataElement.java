package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * Metadata for SharePoint User Group.
 */
public class GroupMetadataElement extends AbstractMetadataElement
{
  public GroupMetadataElement()
  {
  }

  public GroupMetadataElement(ItemEntry dsInfo, String sParentOSPath, String sParentFullPath, String sParentPermFullPath, SharePointManager loader)
  {
    super(dsInfo, "meta", 0, sParentOSPath, "", String.valueOf(dsInfo.getSize()), sParentFullPath, sParentPermFullPath, loader, MetaDataType.GROUP_SETTING);
  }

  @Override
  public String getTypeName()
  {
    return "SharePointGroupElement.Metadata";
  }

  /**
   * Get the permission items for the user group, if defined.
   * 
   * @param dsRecord - The group record; may be null.
   * @return The map of dependent items: "ess" for the permission items.
   * @throws SharePointException - On failure to communicate with SharePoint.
   */
  public Map getMetadataEntries(GroupRecord dsRecord) throws SharePointException
  {
    // A null record gives an empty map. "ess" is added only when at least one permission element
    // was loaded.
    Map dependentMap = new LinkedHashMap();

    if (dsRecord == null)
    {
      return dependentMap;
    }

    List dependentList = new LinkedList();

    // Get permission metadata object.
    PermissionIdList cqr = dsRecord.getPermissions();

    // A record with no permission list contributes nothing.
    if (cqr != null)
    {
      List permIDs = cqr.getIds();

      for (Iterator iter = permIDs.iterator(); iter.hasNext();)
      {
        // Ids must be Integers; any other element type raises ClassCastException.
        Integer permID = (Integer) iter.next();

        // Each permission is loaded with the group id, as a string, and the group title. Null
        // results are dropped, so permissions that cannot be loaded leave no entry.
        PermissionElement calendarPermissionElement = PermissionElement.loadPermission(this, String.valueOf(dsRecord.getId()), dsRecord.getTitle(), permID.intValue());

        if (calendarPermissionElement != null)
        {
          dependentList.add(calendarPermissionElement);
        }
      }
    }

    if (dependentList.size() > 0)
    {
      dependentMap.put("ess", dependentList);
    }

    return dependentMap;
  }

  @Override
  public Map loadDependencyMap(SerializableEntity dS) throws SharePointException
  {
    return getMetadataEntries((GroupRecord) dS);
  }
}
