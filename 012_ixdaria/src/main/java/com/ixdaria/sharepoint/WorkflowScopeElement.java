/*
 * Stores a workflow's type and turns it into a child folder name: the two LIST codes give
 * "list-workflow", the two SITE codes "site-workflow", the two REUSE codes "reuse-workflow", and
 * any other or missing type gives "".
 */
package com.ixdaria.sharepoint;

// used to categorize SharePointWorkflowElement objects.
public class WorkflowScopeElement extends DefaultIndexedInfo
{
	public WorkflowScopeElement()
	{
	}
	
	protected WorkflowScopeElement(WorkflowInfo workflow)
	{
		attributes.put("type", workflow.getType());
	}

	private String getType()
	{
		return attributes.get("type", "");
	}
	
	@Override
	public String getChildPath()
	{
		String type = getType();
		
		if ("1_D_LIST".equals(type) || "4_C_LIST".equals(type))
			return "list-workflow";
		
		if ("3_D_SITE".equals(type) || "6_C_SITE".equals(type))
			return "site-workflow";
		
		if ("2_D_REUSE".equals(type) || "5_C_REUSE".equals(type))
			return "reuse-workflow";
		
		return "";
	}
}
