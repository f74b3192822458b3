/*
 * Represents one workflow as an entity element named from its escaped path with timestamp 0, and
 * holds the static helpers that name workflows and find a definition by name. Its child info is a
 * WorkflowScopeElement built from the workflow itself.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;
import com.ixdaria.afc.codec.UrlEncoder;

// represents a SharePoint workflow.
public class WorkflowElement extends AbstractEntityElement
{
	public WorkflowElement()
	{
	}
	
	public WorkflowElement(WorkflowInfo workflow, String siteUrl, String parentPath, String parentName, MetaFolderFactory factory)
	{
        // 构造函数
		super(workflow, buildName(workflow), 0, siteUrl, workflow.getId(), workflow.getPath(), workflow.getTitle(), parentPath, parentName, factory, SiteObjectType.WORKFLOW);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointWorkflowElement";
	}
    
	@Override
	public ListingIterator createIterator()
	{
		return new HostedContentTreeNode(this);
	}

	public WorkflowScopeElement toScope(WorkflowDefinition definition)
	{
		// The definition argument is not read; the scope comes from this element's own
		// WorkflowInfo.
		return new WorkflowScopeElement((WorkflowInfo)getEntity());
	}
	
	public static String buildName(WorkflowInfo workflow)
	{
		return escapeName(workflow.getPath());
	}
	
	/**
	 * Walks the list in order and returns the first definition whose name matches
	 * case-insensitively through UrlEncoder.matches; associations compare by base name, others by
	 * name, and null comes back when none match.
	 */
	public static WorkflowDefinition findTask(List definitions, String name)
	{
		for (Iterator i = definitions.iterator(); i.hasNext(); )
		{
			WorkflowDefinition task = (WorkflowDefinition)i.next();
			
			if (task instanceof WorkflowAssociation)
			{
				if (UrlEncoder.matches(name.toLowerCase(), ((WorkflowAssociation)task).getBaseName().toLowerCase()))
					return task;
			}
			else if (UrlEncoder.matches(name.toLowerCase(), task.getName().toLowerCase()))
				return task;
		}

		return null;
	}
    
	public static boolean isEnabled()
	{
		// Returns false unconditionally, which makes WorkflowDefaultElement.create return null.
		return false;
	}

	@Override
	public IndexedInfo createInfo(SerializableEntity context)
	{
		return toScope((WorkflowDefinition)context);
	}
}
