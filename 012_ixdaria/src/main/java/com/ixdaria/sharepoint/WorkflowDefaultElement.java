/*
 * Builds a dependency entry linking a parent item to its default workflow, found by name among the
 * site's workflow definitions, and places it under the default-workflows folder.
 */
package com.ixdaria.sharepoint;

import java.util.List;

// tracks a default SharePoint workflow dependency on parent item.
public class WorkflowDefaultElement extends AbstractDependencyInfo
{
	public static WorkflowDefaultElement create(AbstractSharePointItem site, String parentPath, String parentName, String workflowName, List definitions)
	{
		// WorkflowElement.isEnabled returns false, so create returns null here before any lookup;
		// past this check, a null definition list or no matching name also gives null.
		if (!WorkflowElement.isEnabled())
			return null;
		
		WorkflowDefinition task = (definitions != null) ? WorkflowElement.findTask(definitions, workflowName) : null;

		return (task != null) ? new WorkflowDefaultElement(parentPath, parentName, workflowName, new WorkflowInfo(task), site.getConnection().getClient().getSiteUrl(), site.getDisplayName()) : null;
	}
	
	public WorkflowDefaultElement()
	{
	}
	
	private WorkflowDefaultElement(String parentPath, String parentName, String workflowName, WorkflowInfo workflow, String siteUrl, String siteName)
	{
		super(SiteObjectType.WORKFLOW, parentPath, parentName, workflowName, WorkflowElement.buildName(workflow), siteUrl, siteName, workflow.getId());
	}

	@Override
	protected String getDefaultParentPath()
	{
		// The parent path is a single root-level segment: "/" followed by the folder name for
		// DEFAULT_WORKFLOWS.
		return "/" + AbstractDummyFolderElement.nameFor(SiteObjectType.DEFAULT_WORKFLOWS);
	}
}
