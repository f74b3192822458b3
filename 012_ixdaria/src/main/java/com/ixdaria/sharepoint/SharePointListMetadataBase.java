/*
 * Base for list setting metadata that keeps a ListElementInfo as dependency controller and builds
 * dependencies from it. loadDependencyMap returns one raw folder dependency for directory lists,
 * under "ess". buildElements gives subclasses the task list, history list and workflow default
 * dependencies for each workflow item.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class SharePointListMetadataBase
  extends EntityMetadataElement
{
  protected ListElementInfo dependencyController;
  
  public SharePointListMetadataBase() {}
  
  public SharePointListMetadataBase(SharePointSiteElement paramSharePointSiteElement, String paramString1, String paramString2, String paramString3, String paramString4, MetaFolderFactory paramMetaFolderFactory, ItemTypeCode paramItemTypeCode, ListElementInfo paramListElementInfo)
  {
    // The controller's version is used as the size value, so the controller must not be null.
    super(paramSharePointSiteElement, "meta", paramListElementInfo.version, paramString1, "", paramString2, paramString3, paramString4, paramMetaFolderFactory, paramItemTypeCode);
    
    this.dependencyController = paramListElementInfo;
  }
  
  @Override
  public Map loadDependencyMap(SerializableEntity paramContext)
    throws ServiceException2, InterruptedException
  {
    LinkedHashMap localLinkedHashMap = new LinkedHashMap();
    // A null context or a controller that is not a directory gives an empty map; the context is
    // not read further.
    if ((paramContext == null) || (!this.dependencyController.isDirectory())) {
      return localLinkedHashMap;
    }
    List localList = new LinkedList();
    AbstractDependencyInfo localAbstractDependencyInfo;
    String str1 = this.dependencyController.getPath();
    // Hidden lists point at their Forms subfolder, keeping the trailing-slash style: /Lists/T
    // becomes /Lists/T/Forms and /Lists/T/ becomes /Lists/T/Forms/.
    if (this.dependencyController.isHidden()) {
      if (str1.endsWith("/")) {
        str1 = str1 + "Forms/";
      } else {
        str1 = str1 + "/Forms";
      }
    }
    // Label text, for example Tasks's setting for a directory named Tasks.
    String str2 = this.dependencyController.getDirName() + "'s setting";
    
    localAbstractDependencyInfo = RawFolderItemElement.create(this, this.dependencyController.getName(), str2, str1);
    if (localAbstractDependencyInfo != null)
    {
      // Depth 2 with false as the second flag, unlike the field metadata, which passes true.
      localAbstractDependencyInfo.setDepth(2, false);
      localList.add(localAbstractDependencyInfo);
    }
    if (localList.size() > 0) {
      localLinkedHashMap.put("ess", localList);
    }
    return localLinkedHashMap;
  }
  
  /**
   * For each metadata item, in order, adds up to three dependencies: the task list, the history
   * list, and the workflow default element built with the second list. Any null result is skipped.
   */
  protected List buildElements(List paramList1, List paramList2)
  {
    LinkedList localLinkedList = new LinkedList();
    Iterator localIterator = paramList1.iterator();
    while (localIterator.hasNext())
    {
      SharePointMetadataItem localSharePointMetadataItem = (SharePointMetadataItem)localIterator.next();
      AbstractDependencyInfo localAbstractDependencyInfo = ListDependency.create(this, this.dependencyController.getName(), this.dependencyController.getDirName(), new DirectValueRef(localSharePointMetadataItem.getTaskListId()), false);
      if (localAbstractDependencyInfo != null) {
        localLinkedList.add(localAbstractDependencyInfo);
      }
      localAbstractDependencyInfo = ListDependency.create(this, this.dependencyController.getName(), this.dependencyController.getDirName(), new DirectValueRef(localSharePointMetadataItem.getHistoryListId()), false);
      if (localAbstractDependencyInfo != null) {
        localLinkedList.add(localAbstractDependencyInfo);
      }
      WorkflowDefaultElement localWorkflowDefaultElement = WorkflowDefaultElement.create(this, this.dependencyController.getName(), this.dependencyController.getDirName(), localSharePointMetadataItem.getBaseId(), paramList2);
      if (localWorkflowDefaultElement != null) {
        localLinkedList.add(localWorkflowDefaultElement);
      }
    }
    return localLinkedList;
  }
}
