/*
 * Passes the 2010 workflow type code to the shared workflow metadata base and reports its own type
 * name; dependency building comes from that base.
 */
package com.ixdaria.sharepoint;

// encapsulates SharePoint 2010 workflow definition meta data.
public class WorkflowMetadataV2010Element extends WorkflowMetadataElement
{
	public WorkflowMetadataV2010Element()
	{
	}

	public WorkflowMetadataV2010Element(WorkflowInfoV2010 workflow, String siteUrl, String parentPath, String parentName, MetaFolderFactory factory)
	{
        // 封装当前Workflow的元数据信息
		super(workflow, siteUrl, parentPath, parentName, factory, ItemTypeCode.WORKFLOW_V2010);
	}
	
	@Override
	public String getTypeName()
	{
		return "SharePointWorkflowElement.MetadataV2010";
	}
}
