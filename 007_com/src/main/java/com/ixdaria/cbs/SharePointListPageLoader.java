/*
 * Fetches all items and documents of a container in one service call and hands them to
 * SharePointListIterator2 as a single final batch.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContainerElement;
import com.renronor.share.FieldSelection;
import com.renronor.share.ShareException;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>Loads all list items and documents of a <code>ContainerElement</code> in one batch for {@link SharePointListIterator2}.</p>
 */
public class SharePointListPageLoader extends SharePointLister<SharePointAttribute, ContainerElement>
{

	protected SharePointListPageLoader(String path, SharePointBaseManager factory, ContainerElement container)
	{
		super(path, factory, container);
	}

	@Override
	protected ListBatch listBatch(ListState state, int pageSize)
		throws ShareException
	{
		// No paging filter is sent, so pageSize is ignored and the incoming state is returned as
		// it came; a null result becomes an empty final batch. A ShareException from the service
		// leaves this method.
		List items =
			element.getConnection().getService().getItems(element.getPath(), new FieldSelection(element.getContext(), SharePointObject.FIELDS));
		
		if (items == null) items = new LinkedList<Object>();
		
		return new ListBatch(items, state, true);
	}

	@Override
	protected SharePointAttribute toAttribute(Object value)
	{
		return SharePointListIterator2.toAttribute(element, value);
	}

}
