/*
 * Resolves the dependencies a SharePoint field has on other site objects and returns them under
 * the key "ess" for loadDependencyMap. Calculated fields are handled by reading the bracketed
 * names in their formula and matching them against the fields of the list named by displayName.
 * Every other field goes through SharePointFieldElement.createElement. A null field, or one
 * yielding no dependency, gives an empty map.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SharePointFieldMetadata
  extends EntityMetadataElement
{
  public SharePointFieldMetadata() {}
  
  public SharePointFieldMetadata(LibrarySource paramLibrarySource, String paramString1, String paramString2, String paramString3, MetaFolderFactory paramMetaFolderFactory)
  {
    super(paramLibrarySource, "meta", 0L, paramString1, "", paramLibrarySource.getUrl(), paramString2, paramString3, paramMetaFolderFactory, ItemTypeCode.FIELD);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointFieldElement.Metadata";
  }
  
  public Map getMetadata(FieldOptions paramFieldOptions)
    throws ServiceException2, InterruptedException
  {
    LinkedHashMap localLinkedHashMap = new LinkedHashMap();
    if (paramFieldOptions == null) {
      return localLinkedHashMap;
    }
    LinkedList localLinkedList = new LinkedList();
    List localList;
    // For calculated fields the list's fields are fetched at most once, and only when the formula
    // names at least one bracketed reference, so a formula with no brackets costs no service call.
    if (paramFieldOptions.isCalculated())
    {
      SharePointServiceWrapper localSharePointServiceWrapper = getConnection().getService();
      
      localList = SharePointFieldElement.extractBracketed(paramFieldOptions.getFormula());
      List localList1 = null;
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        if (localList1 == null) {
          localList1 = localSharePointServiceWrapper.getFields(this.displayName, SharePointSelectFieldsB.create(), new ServiceOption(getConfig(), AbstractDependencyInfo.defaultDepth));
        }
        // Names that match no field title are skipped. Each match is wrapped in a
        // SharePointLookupElement built directly, so the isEnabled check in
        // SharePointLookupElement.create does not apply here.
        FieldOptions localFieldOptions = SharePointFieldElement.findByTitle(str, localList1);
        if (localFieldOptions != null)
        {
          SharePointLookupElement localSharePointLookupElement = new SharePointLookupElement(paramFieldOptions.getId(), paramFieldOptions.getTitle(), str, new LibrarySource(localFieldOptions), localSharePointServiceWrapper.getSiteUrl(), this.displayName);
          
          localLinkedList.add(localSharePointLookupElement);
        }
      }
    }
    else
    {
      AbstractDependencyInfo localAbstractDependencyInfo = null;
      try
      {
        if (false) {
          throw (SharePointSkipException)null;
        }
        localAbstractDependencyInfo = SharePointFieldElement.createElement(this, paramFieldOptions, null);
      }
      catch (SharePointSkipException localSharePointSkipException)
      {
        localAbstractDependencyInfo = null;
        
        String str1 = paramFieldOptions.isExternalContent() ? "external content" : "entity meta data";
        
        getConfig().logEvent(new BackupTypeInfo("Skipping " + str1 + " type feature from \"" + getRemotePath() + "\". Reason=" + localSharePointSkipException.getMessage()));
      }
      catch (ServiceException2 localServiceException2)
      {
        // A 404 means the dependent list is gone; it is logged as a warning and leaves the field
        // without a dependency. Any other service error ends the whole call.
        if (localServiceException2.getStatusCode() == 404)
        {
          localAbstractDependencyInfo = null;
          getConfig().logWarning("Dependent list not found from \"" + this.displayParentPath + "\". Attribute Name: " + this.name + ", Lookup List ID: " + this.subject + ", Field Title: " + paramFieldOptions.getTitle() + ", Reason: " + localServiceException2.getMessage());
        }
        else
        {
          throw localServiceException2;
        }
      }
      if (localAbstractDependencyInfo != null)
      {
        // Depth 1 goes to fields that needsUpdate selects (required or visible) and 0 to the rest.
        localAbstractDependencyInfo.setDepth(SharePointFieldElement.needsUpdate(paramFieldOptions) ? 1 : 0, true);
        localLinkedList.add(localAbstractDependencyInfo);
      }
    }
    // The "ess" entry is added only when there is at least one dependency, so callers see an
    // absent key rather than an empty list.
    if (localLinkedList.size() > 0) {
      localLinkedHashMap.put("ess", localLinkedList);
    }
    return localLinkedHashMap;
  }
  
  @Override
  public Map loadDependencyMap(SerializableEntity paramContext)
    throws ServiceException2, InterruptedException
  {
    return getMetadata((FieldOptions)paramContext);
  }
}
