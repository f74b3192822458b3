/*
 * Fetches the children of a MessageTreeNode by asking the owner folder element's service to list
 * the children under its display name, using its config and WorkflowSource.DEFAULT. Each child is
 * then converted through MessageTreeNode.create.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class MessageChildLoader extends ChildLoader
{
	final MessageTreeNode owner;
	
    protected MessageChildLoader(MessageTreeNode owner)
	{
		super(owner);
		this.owner = owner;

	}

    @Override
    protected ChildResult loadChildren( LoadContext context, int lastFetchCount) throws ServiceException2
    {
    	List object = ((SharePointFolderElementBase)owner.source).getConnection().getService().listChildren(((SharePointFolderElementBase)owner.source).getDisplayName(), new ServiceOption(((SharePointFolderElementBase)owner.source).getConfig(), WorkflowSource.DEFAULT));
		// A null result becomes an empty list, so the listing simply has no children.
		if (object == null) {
			object = new LinkedList<>();
		}
		return new ChildResult(object, context, true);
    }
    
	@Override
	protected SharePointAttribute wrapItem(Object object)
	{
		return MessageTreeNode.create(owner.source, object);
	}
}
