/*
 * Dependency on a SharePoint list, looked up by title for a DirectValueRef and by ID otherwise.
 * create returns null when the list is not found. The full path points at the list's metadata path
 * unless keepPath is set. The default parent is the hidden or the visible lists-and-libraries
 * folder, chosen by the list's hidden flag.
 */
package com.ixdaria.sharepoint;

public class ListDependency extends AbstractDependencyInfo
{

	public static AbstractDependencyInfo create(AbstractSharePointItem parent, String name, String oid, ValueRef vRef, boolean selfOnly)
	{
		SharePointServiceWrapper wsClient = parent.getConnection().getClient();
		ListDefinition list = null;
		// Both lookups use the same selector, ListFieldSelector.of(0).
		int KEY_ID = 0;
		if (vRef instanceof DirectValueRef)
			list = wsClient.getListByTitle(parent.getDisplayName(), vRef.value, ListFieldSelector.of(KEY_ID), new ServiceOption(parent.getConfig(), defaultDepth));
		else
			list = wsClient.getList(parent.getDisplayName(), vRef.value, ListFieldSelector.of(KEY_ID), new ServiceOption(parent.getConfig(), defaultDepth));

		if (list != null)
			return new ListDependency(name, oid, vRef.value, new SharePointListInfo(list), wsClient.getDomain(), UrlUtil.resolveUrl(wsClient.getDomain(), list.getUrl()), selfOnly);
		else
			return null;
	}

	private boolean personal;

	private boolean keepPath;

	public ListDependency()
	{
		super();
	}

	protected ListDependency(String p, String o, String pidx, SharePointListInfo list, String domain, String parent, boolean selfOnly)
	{
		super(SiteObjectType.LIST, p, o, pidx, SharePointListElement.getDirectoryName(list), domain, parent, list.getSuffix());
		// personal comes from the list's hidden flag and only decides the default parent folder.
		this.personal = list.isHiddenFlag();
		keepPath = selfOnly;
	}

	@Override
	public String getFullPath()
	{
		String p = super.getFullPath();
		return keepPath ? p : SharePointListElement.getMetadataPath(p, ItemTypeCode.LIST);
	}

	@Override
	public DependencyElement createDependency(String region, String orgRegion)
	{
		// The element's flag is the negation of keepPath, so a self-only dependency passes false.
		return new DependencyElement(isDir, type, oid, path, region, orgRegion, !keepPath, depth, includeRoot);
	}

	@Override
	protected String getDefaultParentPath()
	{
		return "/" + (personal ? HiddenListsLibrariesDummyFolderElement.defaultName() : ListsLibrariesDummyFolderElement.defaultName());
	}

}
