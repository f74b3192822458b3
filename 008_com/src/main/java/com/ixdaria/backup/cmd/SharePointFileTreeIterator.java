/*
 * Builds a flat ElementTree of the files under a SharePoint list item element, each stored with a
 * slash-joined path and display path. buildTree, which createTree calls, replaces the stored tree
 * and root element. collectItems then walks the children through ChildElementIterator, going down
 * into nested list items and adding file elements. getRootElement and getItemCount report on the
 * last tree built.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ElementEntry;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ElementTree;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFileElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointListItemElement;
import com.renronor.share.EntityOptions;
import com.renronor.share.SerializableEntity;

public class SharePointFileTreeIterator
	extends TreeIteratorBase
{
	public static EntityOptions emptyParent = new EntityOptions(0);

	private ElementTree tree;

	private SharePointElement element;

	public SharePointElement getRootElement()
	{
		return element;
	}

	/**
	 * Needs buildTree to have run first, because until then tree is null.
	 */
	public long getItemCount()
	{
		return tree.size();
	}

	/**
	 * level, options and forceFileParentDate are not used, and each call discards the previous
	 * tree.
	 */
	public ElementTree buildTree(SharePointElement element, int level, EntityOptions options, boolean forceFileParentDate)
	{
		tree = new ElementTree();
		this.element = element;

		// The tree stays empty unless the given element is a list item element.
		if (this.element instanceof SharePointListItemElement)
		{
			collectItems("", "", (SharePointListItemElement) this.element, tree);
		}

		return tree;
	}

	private static void collectItems(String pathSoFar, String displayPathSoFar, SharePointListItemElement list, ElementTree tree)
	{
		// A hidden list is skipped together with everything below it.
		if (list.getSettings().isHidden())
		{
			return;
		}

		// Example: pathSoFar "" and list "Docs" give "Docs"; a nested list "Sub" gives "Docs/Sub",
		// and a file a.txt in it is stored as "Docs/Sub/a.txt".
		String listPath = pathSoFar;
		if (listPath != null && !"".equals(listPath))
		{
			listPath = listPath + "/";
		}

		listPath = listPath + list.getName();

		String displayList = displayPathSoFar;
		if (displayList != null && !"".equals(displayList))
		{
			displayList = displayList + "/";
		}
		displayList = displayList + list.getDisplayName();

		SharePointAttribute childAttr;
		SharePointElement childElement;
		ChildElementIterator cItr = new ChildElementIterator(list);
		try
		{
			while (cItr.hasNext())
			{
				childAttr = (SharePointAttribute) cItr.nextAttribute();
				childElement = childAttr.getElement();

				if (childElement instanceof SharePointListItemElement)
				{
					collectItems(listPath, displayList, (SharePointListItemElement) childElement, tree);
				}
				else if (childElement instanceof SharePointFileElement)
				{
					tree.add(new ElementEntry(listPath + "/" + childElement.getName(), displayList + "/" + childElement.getDisplayName(), (SharePointFileElement) childElement));
				}
			}
		}
		finally
		{
			// Closed in finally, so the child iterator is released even when the walk throws.
			cItr.close();
		}
	}

	@Override
	public SerializableEntity createTree(SharePointElement element, int level, EntityOptions options, boolean filterToParentDate)
	{
		return buildTree(element, level, options, filterToParentDate);
	}
}
