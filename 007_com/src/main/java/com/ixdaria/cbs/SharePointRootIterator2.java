/*
 * Looks up the one list behind a folder element and returns it as a single final batch, converting
 * it with SharePointFolderIterator3.toSubFolderAttribute and SharePointBaseManager.resolve.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.ListFactory;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;
import com.renronor.share.FieldSelection;
import com.renronor.share.ListInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>SharePoint lister that returns the list behind a <code>FolderElement</code>, if one is found.</p>
 */
public class SharePointRootIterator2 extends SharePointLister<SharePointAttribute, FolderElement>
{

	protected SharePointRootIterator2(String path, SharePointBaseManager factory, FolderElement folder)
	{
		super(path, factory, folder);
	}

	@Override
	protected ListBatch listBatch(ListState state, int pageSize)
	{
		List<Object> lists = new LinkedList<Object>();

		// getList is called with an empty filter list; the found ListInfo is wrapped in an
		// ElementWrapper, and a null result gives an empty batch. pageSize is not used and the
		// state is passed back unchanged.
		ListInfo info =
			element.getConnection().getService().getList(element.getPath(), ListFactory.newFilterList(0),
				new FieldSelection(element.getContext(), ElementWrapper.FIELDS));

		if (info != null)
		{
			lists.add(new ElementWrapper(info));
		}

		return new ListBatch(lists, state, true);
	}

	@Override
	protected SharePointAttribute toAttribute(Object value)
	{
		return SharePointBaseManager.resolve(SharePointFolderIterator3.toSubFolderAttribute(element, value));
	}

}
