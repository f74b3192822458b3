/*
 * Base for workflow metadata entries whose id is derived from the site URL joined with the
 * workflow id. buildElements gathers what a workflow definition depends on, its configuration item
 * and the lists it uses, into an ordered map that loadDependencyMap returns.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

// abstract base for SharePoint 2010 and 2013 workflow definition meta data.
abstract class WorkflowMetadataElement extends EntityMetadataElement
{
	public WorkflowMetadataElement()
	{
	}
	
	protected WorkflowMetadataElement(WorkflowInfo workflow,
                                      String siteUrl,
                                      String parentPath,
                                      String parentName,
                                      MetaFolderFactory factory,
                                      ItemTypeCode typeCode)
	{
		super(workflow, "meta", 0, siteUrl, PathUtils.toId(siteUrl + workflow.getId()), workflow.getTitle(), parentPath, parentName, factory, typeCode);
	}

	/**
	 * A null definition yields an empty map. Dependencies are collected in fixed order: the
	 * configuration item when the workflow has one, then the task list, history list, associated
	 * list and the list named "Workflows", each kept only when its factory returns non-null.
	 */
	public Map buildElements(WorkflowDefinition definition)
	{
		Map children = new LinkedHashMap();

		if (definition == null)
			return children;

		List dependencies = new LinkedList();

		if (((WorkflowInfo)getSource()).hasConfiguration())
		{
			RawFolderItemElement config = RawFolderItemElement.create(this, definition.getName(), definition.getParentId(), factory);

			if (config != null)
				dependencies.add(config);
		}
        
		AbstractDependencyInfo child = ListDependency.create(this, definition.getName(), definition.getParentId(), new ValueRef(definition.getTaskListId()), false);
        
		if (child != null)
			dependencies.add(child);

		child = ListDependency.create(this, definition.getName(), definition.getParentId(), new ValueRef(definition.getHistoryListId()), false);

		if (child != null)
			dependencies.add(child);

		child = ListDependency.create(this, definition.getName(), definition.getParentId(), new ValueRef(definition.getListId()), false);

		if (child != null)
			dependencies.add(child);
        
		child = ListDependency.create(this, definition.getName(), definition.getParentId(), new DirectValueRef("Workflows"), false);

		if (child != null)
			dependencies.add(child);

		// The "ess" key is added only when at least one dependency exists, so callers can receive
		// an empty map.
		if (dependencies.size() > 0)
			children.put("ess", dependencies);

		return children;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity context)
	{
		return buildElements((WorkflowDefinition)context);
	}
}
