/*
 * Hands the item element's own object to SharePointItemIterator2 as one final batch, with no
 * service call and no paging.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ItemElement;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>Returns the single object held by an <code>ItemElement</code> as one batch for {@link SharePointItemIterator2}.</p>
 */
public class SharePointItemPageLoader extends SharePointLister<SharePointAttribute, ItemElement<? extends SharePointObject,?>>
{

	protected SharePointItemPageLoader(String path, SharePointBaseManager factory, ItemElement<? extends SharePointObject,?> item)
	{
		super(path, factory, item);
	}

	@Override
	protected ListBatch listBatch(ListState state, int pageSize)
	{
		// pageSize is ignored and the incoming state is returned unchanged; the list always has
		// one element, even when getObject returns null.
		List<SharePointObject> objects = new LinkedList<SharePointObject>();

		objects.add((SharePointObject) element.getObject());

		boolean flag = true;

		return new ListBatch(objects, state, flag);
	}

	@Override
	protected SharePointAttribute toAttribute(Object value)
	{
		// A value that SharePointItemIterator2.toAttribute cannot convert reaches resolve as null.
		return SharePointBaseManager.resolve(SharePointItemIterator2.toAttribute(element, value));
	}

}
