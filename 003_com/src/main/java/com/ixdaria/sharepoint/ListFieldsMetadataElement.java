/*
 * Adds field dependencies on top of the base list settings map. For each field definition,
 * FieldElement.createElement builds an element, which is marked with relation 1 or 0 by
 * FieldElement.shouldInclude and appended under "ess". A SharePointRequestException is logged and
 * skips only that field, a 404 is reported and skipped, and any other SharePointException ends the
 * whole load.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * A placeholder item under the SharePoint list to pull in list fields.
 */
public class ListFieldsMetadataElement extends ListMetadataElement
{
  public ListFieldsMetadataElement()
  {
  }

  public ListFieldsMetadataElement(InfoLoader dS, String sFullPath, String sParentOSPath, String sParentFullPath, SharePointManager pm, ListDependencyController dependencies)
  {
    super(dS, sFullPath, "FC", sParentOSPath, sParentFullPath, pm, MetaDataType.LIST_FIELDS, dependencies);
  }

  @Override
  public String getTypeName()
  {
    return "SharePointListElement.FieldsMetadata";
  }

  public Map getFieldMetadata(FieldDefinitionList dsRecord) throws SharePointException, IOException, InterruptedException, XMLStreamException
  {
    // When the list is enabled, the base map holds the settings folder entry.
    Map dependencies = super.loadDependencyMap(dsRecord);

    if (dsRecord == null || dependencyController.isEnabled() == false)
    {
      return dependencies;
    }

    // Get field dependencies
    List pqListItems = (List) dependencies.get("ess");
    // "opt" entries from the base map are kept and put back only if the list is non-empty.
    List dependentPropertyList = (List) dependencies.get("opt");

    if (pqListItems == null)
    {
      pqListItems = new LinkedList();
    }

    if (dependentPropertyList == null)
    {
      dependentPropertyList = new LinkedList();
    }

    // Read-only lists get the base map without field entries.
    if (dependencyController.isReadOnly())
    {
      return dependencies; // don't check fields if its a leaf item
    }

    AbstractItemElement pqListInfo;

    for (Iterator iter = dsRecord.getFields().iterator(); iter.hasNext();)
    {
      FieldDefinition fieldInfo = (FieldDefinition) iter.next();

      try
      {
        pqListInfo = FieldElement.createElement(this, fieldInfo, dependencyController.getViewType());
      }
      catch (SharePointRequestException ex)
      {
        // The info message names the field as external content or entity metadata depending on
        // isExternal, and the loop moves on to the next field.
        String kind = fieldInfo.isExternal() ? "external content" : "entity meta data";

        getCallback().info(new ApplicationType("Skipping " + kind + " type feature from \"" + getParentPath() + "\". Reason=" + ex.getMessage()));

        pqListInfo = null;
      }
      catch (SharePointException ex)
      {
        // Only a 404 is tolerated; it means the list the field depends on was not found.
        if (ex.getErrorCode() == 404)
        {
          // Skip backup of fields whose dependent list is not found.
          getCallback().hide("Dependent list not found from \"" + sourcePath + "\". Attribute Name: " + attributeName + ", Lookup List ID: " + lookupListId + ", Field Title: " + fieldInfo.getTitle() + ", Reason: " + ex.getMessage());

          pqListInfo = null;
        }
        else
        {
          // Any other error leaves the loop and discards the entries gathered so far.
          throw ex;
        }
      }

      if (pqListInfo != null)
      {
        // Relation is 1 for fields that FieldElement.shouldInclude accepts and 0 for all others.
        pqListInfo.setRelation(FieldElement.shouldInclude(fieldInfo) ? 1 : 0, true);

        pqListItems.add(pqListInfo);
      }
    }

    if (pqListItems.size() > 0)
    {
      // go to child
      dependencies.put("ess", pqListItems);
    }

    if (dependentPropertyList.size() > 0)
    {
      dependencies.put("opt", dependentPropertyList);
    }

    return dependencies;
  }

  @Override
  public Map loadDependencyMap(SerializableEntity dS) throws SharePointException, IOException, InterruptedException, XMLStreamException
  {
    return getFieldMetadata((FieldDefinitionList) dS);
  }
}
