/*
 * Base for list metadata elements; all of them share one ListDependencyController with the list
 * element. loadDependencyMap yields a link to the list's settings folder under "ess", using the
 * list path with "Forms" appended for hidden lists, and subclasses add their own entries on top.
 * buildDependentElements turns field links into list links for lookup and related lists plus a
 * workflow link, skipping any that resolve to null.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * Base meta item class under the SharePoint list.
 */
public abstract class ListMetadataElement extends AbstractMetadataElement
{
  protected ListDependencyController dependencyController;

  public ListMetadataElement()
  {
  }

  public ListMetadataElement(ResultLoader dS, String sFullPath, String sRelPath, String sParentOSPath, String sParentFullPath, SharePointManager loader, MetaDataType type, ListDependencyController dependencies)
  {
    // The controller's itemCount is passed as this element's numeric value, so it matches the list
    // element's time.
    super(dS, "meta", dependencies.itemCount, sFullPath, "", sRelPath, sParentOSPath, sParentFullPath, loader, type);

    dependencyController = dependencies;
  }

  @Override
  public Map loadDependencyMap(SerializableEntity dS) throws SharePointException, IOException, InterruptedException, XMLStreamException
  {
    Map dependencies = new LinkedHashMap();

    // A null source or a disabled list gives an empty map, and subclasses return early on the same
    // test.
    if (dS == null || dependencyController.isEnabled() == false)
    {
      return dependencies;
    }

    List pqListItems = new LinkedList();

    String sTemplatePath = dependencyController.getPath();

    // For hidden lists, "/sites/a/Docs" becomes "/sites/a/Docs/Forms" and "/sites/a/Docs/" becomes
    // "/sites/a/Docs/Forms/".
    if (dependencyController.isHidden())
    {
      // add settings folder for hidden list
      if (sTemplatePath.endsWith("/"))
      {
        sTemplatePath += "Forms/";
      }
      else
      {
        sTemplatePath += "/Forms";
      }
    }

    // dependent list
    AbstractItemElement pqListInfo = FolderLinkElement.createFolder(this, dependencyController.getTitle(), dependencyController.getName() + "'s setting", sTemplatePath);

    if (pqListInfo != null)
    {
      // The settings folder is given a fixed relation of 2, unlike field elements, which get 1 or
      // 0.
      pqListInfo.setRelation(2, false);

      pqListItems.add(pqListInfo);
    }

    if (pqListItems.size() > 0)
    {
      // go to child
      dependencies.put("ess", pqListItems);
    }

    return dependencies;
  }

  protected List buildDependentElements(List fieldList, List listInfos) throws SharePointException
  {
    List dependentElements = new LinkedList();

    for (Iterator iter = fieldList.iterator(); iter.hasNext();)
    {
      FieldDependency fieldInfo = (FieldDependency) iter.next();
      AbstractItemElement fileLinkElement;

      // create a backup item for the lookup field
      fileLinkElement = ListLinkElement.create(this, dependencyController.getTitle(), dependencyController.getName(), new ListIdReference(fieldInfo.getLookupListId()), false);

      if (fileLinkElement != null)
      {
        dependentElements.add(fileLinkElement);
      }

      // create a backup item for the related field
      fileLinkElement = ListLinkElement.create(this, dependencyController.getTitle(), dependencyController.getName(), new ListIdReference(fieldInfo.getRelatedListId()), false);

      if (fileLinkElement != null)
      {
        dependentElements.add(fileLinkElement);
      }

      // create a backup item for the workflow associated to the field
      fileLinkElement = WorkflowLinkElement.createWorkflow(this, dependencyController.getTitle(), dependencyController.getName(), fieldInfo.getWorkflowId(), listInfos);

      if (fileLinkElement != null)
      {
        dependentElements.add(fileLinkElement);
      }
    }

    return dependentElements;
  }

}
