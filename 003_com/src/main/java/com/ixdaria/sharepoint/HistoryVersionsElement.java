/*
 * A deselection entry for the history versions of one file. It keeps a list of version ids, saves
 * them to and restores them from JSON under "ids", and expands its own item path into one path per
 * id. getDeselectedPaths replaces the part of itemPath that names this item with the part for each
 * id, and getDependencyKeys pairs each id with the path at the same position.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An item represent the history version of a file in SharePoint.
 */
public class HistoryVersionsElement extends DeselectionElement
{
  private List ids = null;

  HistoryVersionsElement(boolean blnFolder, String sParentType, String itemId, String sRootPath, String sParam, String sItemName, int relation, boolean bGlobal, List listFileIds)
  {
    super(blnFolder, sParentType, itemId, sRootPath, sParam, sItemName, false, relation, bGlobal);

    this.ids = listFileIds;
  }

  protected HistoryVersionsElement(JsonObjectWrapper values)
  {
    super(values);

    // A missing "ids" array leaves ids null, so every later method returns an empty list.
    JsonArrayWrapper arrayIds = values.getArrayOr("ids", (JsonArrayWrapper) null);

    if (arrayIds != null)
    {
      ids = new LinkedList();

      for (int i = 0; i < arrayIds.size(); i++)
      {
        ids.add(arrayIds.getString(i));
      }
    }
  }

  @Override
  public JsonObjectWrapper toValues()
  {
    JsonObjectWrapper json = super.toValues();

    // Empty lists are not written, so saving an empty list and loading it back gives null; every
    // method here treats both cases the same way.
    if (ids != null && ids.size() > 0)
    {
      JsonArrayWrapper values = new JsonArrayWrapper();

      for (Iterator i = ids.iterator(); i.hasNext();)
      {
        String sVal = (String) i.next();

        values.addString(sVal);
      }

      json.putArray("ids", values.getArray());
    }

    return json;
  }

  @Override
  public List getDependencyKeys()
  {
    List listKeys = new LinkedList();

    if (ids != null && ids.size() > 0)
    {
      List listHistoryRoots = getDeselectedPaths();

      // Pairs ids with paths by position, relying on getDeselectedPaths producing one path per id in the
      // same order.
      for (int i = 0; i < ids.size(); i++)
      {
        listKeys.add(createKey((String) ids.get(i), (String) listHistoryRoots.get(i)));
      }
    }

    return listKeys;
  }

  @Override
  public List getDeselectedPaths()
  {
    List pathList = new LinkedList();

    if (ids != null && ids.size() > 0)
    {
      boolean isIdBasis = isIdBased();
      // The part to replace: in by-id paths it is the dummy history folder for this itemId,
      // otherwise "/" plus the base name of itemPath.
      String sFullPath = isIdBasis ? HistoryFolderElement.dummyHistoryFolder(itemId) : "/" + com.ixdaria.afc.util.FileUtil.getBaseName(itemPath);

      for (Iterator i = ids.iterator(); i.hasNext();)
      {
        String id = (String) i.next();
        // The replacement for each id follows the same form, either its dummy history folder or
        // its history-file name, so one template path yields one path per version.
        String sSubPath = isIdBasis ? HistoryFolderElement.dummyHistoryFolder(id) : "/" + DocumentElement.toFileName(id, ExtType.HISTORY_FILE);
        String sItemPath = com.ixdaria.afc.util.StringUtil.replace(itemPath, sFullPath, sSubPath);

        pathList.add(sItemPath);
      }
    }

    return pathList;
  }

  private boolean isIdBased()
  {
    // A path counts as by-id only when the by-id folder name is followed by "/".
    return itemPath.contains(ByIdFolder.getFolderName() + "/");
  }
}
