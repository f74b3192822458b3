/*
 * Tags the shared workflow metadata base with the 2013 type code and type name, relying on the
 * base for dependency building.
 */
package com.ixdaria.sharepoint;

// encapsulates SharePoint 2013 workflow definition meta data.
public class WorkflowMetadataV2013Element extends WorkflowMetadataElement
{
	public WorkflowMetadataV2013Element()
	{
	}
	
	public WorkflowMetadataV2013Element(WorkflowInfoV2013 workflow, String siteUrl, String parentPath, String parentName, MetaFolderFactory factory)
	{
		super(workflow, siteUrl, parentPath, parentName, factory, ItemTypeCode.WORKFLOW_V2013);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointWorkflowElement.MetadataV2013";
	}
}
