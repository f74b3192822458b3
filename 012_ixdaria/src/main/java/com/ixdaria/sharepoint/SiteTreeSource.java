package com.ixdaria.sharepoint;

// collects the metadata elements of a file tree.
public class SiteTreeSource extends ElementLoader
{
	public static SerializationMode PARAMS = new SerializationMode(0);

	private MetadataIndex changes;
	private AbstractSharePointItem root;

	public AbstractSharePointItem getRoot()
	{
		return root;    
	}

	public long getTotalSize()
	{
		return changes.getTotalSize();    
	}

	/**
	 * Builds a fresh index each call. It stays empty unless root is a list item element, and root
	 * is never assigned here.
	 */
	public MetadataIndex loadTree(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		changes = new MetadataIndex();

		if (root instanceof SharePointListItemElement)
			collect("", "", (SharePointListItemElement)root, changes);

		return changes;
	}
	
	/**
	 * Depth-first walk that skips excluded subtrees. Paths are joined with "/" without a leading
	 * slash, for example "a" then "a/b".
	 */
	private static void collect(String path, String displayPath, SharePointListItemElement listItem, MetadataIndex index)
	{
		if (listItem.getConfig().isExcluded())
			return;

		path += ((((path != null) && !"".equals(path)) ? "/" : "") + listItem.getPathName());
		displayPath += ((((displayPath != null) && !"".equals(displayPath)) ? "/" : "") + listItem.getDisplayPathName());

		ChildIterator iter = new ChildIterator(listItem);

		try
		{
			for (; iter.hasNext(); )
			{
				SharePointAttribute ac = (SharePointAttribute)iter.nextAttribute();
				AbstractSharePointItem item = ac.getItem();

				if (item instanceof SharePointListItemElement)
				{
					collect(path, displayPath, (SharePointListItemElement)item, index);
				}
				else if (item instanceof ListItemMetadataElement)
				{
					index.addEntry(new ElementEntry(path + "/" + item.getPathName(), displayPath + "/" + item.getDisplayPathName(), (EntityMetadataElement)item));
				}
			}
		}
		finally
		{
			// Closes the iterator even when the walk throws partway through.
			iter.close();
		}
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem site, int pageSize, SerializationMode params, boolean details)
	{
		return loadTree(site, pageSize, params, details);
	}
}
