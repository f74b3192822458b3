/*
 * Dependency record that points at the stored versions of an item. create returns null when there
 * are no version entries, so empty version sets are never recorded. createDependency turns the
 * record into an ItemVersionRef that carries the same version list.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class ItemVersionDependency extends AbstractDependencyInfo
{

	public static ItemVersionDependency create(AbstractSharePointItem parent, String p, String o, List vil)
	{
		return (vil == null
						|| vil.isEmpty())
										? null
										: new ItemVersionDependency(p, o, parent.getConnection().getClient().getDomain(), parent.getDisplayName(), vil);
	}

	private List versionItems = null;

	public ItemVersionDependency()
	{
		super();
	}

	private ItemVersionDependency(String p, String o, String root, String parent, List vil)
	{
		// The type name is p with '_item_version' appended. The directory name is derived from the
		// last URL segment of o.
		super(VersionFileType.METADATA, p, o, p + "_item_version", DirectoryNameUtil.toDirectoryName(UrlUtil.lastSegment(o)), root, parent, "");
		versionItems = vil;
	}

	@Override
	protected String getDefaultParentPath()
	{
		// There is no default parent path, so any caller that asks for one gets an exception.
		throw new UnsupportedOperationException("[SharePointListItemElement.ItemVersionMetadata.Dependency.getOriginalDependencyRelativeParentPath] Unsupported!");
	}

	public ItemVersionRef createItemVersion(String filePath, String orgFilePath)
	{
		return new ItemVersionRef(isDir, type, oid, path, filePath, orgFilePath, depth, includeRoot, versionItems);
	}

	@Override
	public DependencyElement createDependency(String p, String orgPath)
	{
		return createItemVersion(p, orgPath);
	}

}
