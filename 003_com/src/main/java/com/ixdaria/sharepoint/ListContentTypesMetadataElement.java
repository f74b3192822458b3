/*
 * Extends the list's settings dependencies with content types. It starts from the map
 * ListMetadataElement builds, then for each content type from the source adds a content-type
 * folder element and link elements for that type's field links. The site's lists are fetched once,
 * on the first content type, and reused for every later one.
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
 * A placeholder item under the SharePoint list to pull in content types.
 */
public class ListContentTypesMetadataElement extends ListMetadataElement
{
  public ListContentTypesMetadataElement()
  {
  }

  public ListContentTypesMetadataElement(SettingsLoader dS, String sFullPath, String sParentOSPath, String sParentFullPath, SharePointManager pm, ListDependencyController dependencies)
  {
    super(dS, sFullPath, "CC", sParentOSPath, sParentFullPath, pm, MetaDataType.LIST_CONTENT_TYPES, dependencies);
  }

  @Override
  public String getTypeName()
  {
    return "SharePointListElement.ContentTypesMetadata";
  }

  public Map getContentTypeElements(SoapRequest sourceResolver) throws SharePointException, IOException, InterruptedException, XMLStreamException
  {
    // When the list is enabled, the base map already holds the settings folder under "ess"; new
    // items are appended to that same list.
    Map dependencies = super.loadDependencyMap(sourceResolver);

    // In this case the base call has already returned an empty map, and that map is returned.
    if (sourceResolver == null || dependencyController.isEnabled() == false)
    {
      return dependencies;
    }

    // Get content type dependencies
    List pqListItems = (List) dependencies.get("ess");

    if (pqListItems == null)
    {
      pqListItems = new LinkedList();
    }

    // Read-only lists get the base map with no content-type entries added.
    if (dependencyController.isReadOnly())
    {
      return dependencies; // don't check content types if its a leaf item
    }

    // add parent and related information to dependent children
    List listInfos = null;

    for (Iterator iter = sourceResolver.getContentTypes().iterator(); iter.hasNext();)
    {
      AtomEntry entry = (AtomEntry) iter.next();
      // ContentTypeFolderElement.create may return null, and a null result is skipped.
      ContentTypeFolderElement element = ContentTypeFolderElement.create(this, dependencyController.getTitle(), dependencyController.getName(), new ListSourceResolver(entry.getId()));

      if (element != null)
      {
        pqListItems.add(element);
      }

      // create child for fields
      if (listInfos == null)
      {
        // One getLists request serves all content types; none is made when the source has no
        // content types.
        listInfos = getLoader().getService().getLists(siteUrl, new ServiceOption(getCallback(), AbstractItemElement.defaultOptions));
      }

      // buildDependentElements contributes up to three link elements for each field link.
      pqListItems.addAll(buildDependentElements(entry.getFieldLinks(), listInfos));
    }

    if (pqListItems.size() > 0)
    {
      // Putting the list again is needed when "ess" was absent and a new list was created above.
      dependencies.put("ess", pqListItems);
    }

    return dependencies;
  }

  @Override
  public Map loadDependencyMap(SerializableEntity dS) throws SharePointException, IOException, InterruptedException, XMLStreamException
  {
    // A non-SoapRequest argument throws ClassCastException.
    return getContentTypeElements((SoapRequest) dS);
  }
}
