/*
 * Supplies the children of a HostedContentTreeNode. The single child is the entity of the owner's
 * WorkflowElement, which wrapItem turns into a workflow metadata attribute and passes to
 * MetaFolderFactory.wrap.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class HostedContentChildLoader extends ChildLoader
{
	final HostedContentTreeNode owner;
	
    protected HostedContentChildLoader(HostedContentTreeNode owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
    protected ChildResult loadChildren( LoadContext context, int lastFetchCount) 
    {
    	List object = new LinkedList<>();
    	object.add(((WorkflowElement)owner.source).getEntity());
    	return new ChildResult(object, context, true);
    }
    
	@Override
	protected SharePointAttribute wrapItem(Object object)
	{
		return MetaFolderFactory.wrap(HostedContentTreeNode.create(owner.source, object));
	}
}
