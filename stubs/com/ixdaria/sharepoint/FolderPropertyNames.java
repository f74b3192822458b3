// Stand-in for the bundled EWS library's folder property paths (FolderPropertyNames in the flattened package): the EWS FieldURIs the client names, members taken from its callers.
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder properties of the EWS client's default folder shape; the client strips those a server
 * does not know (by its version) from a copy of the list before a request.
 */
public class FolderPropertyNames
{
	public static final FieldUriElement folderId = new FieldUriElement("folder:FolderId");

	public static final FieldUriElement parentFolderId = new FieldUriElement("folder:ParentFolderId");

	public static final FieldUriElement displayName = new FieldUriElement("folder:DisplayName");

	public static final FieldUriElement folderClass = new FieldUriElement("folder:FolderClass");

	public static final FieldUriElement totalCount = new FieldUriElement("folder:TotalCount");

	public static final FieldUriElement childFolderCount = new FieldUriElement("folder:ChildFolderCount");

	public static final FieldUriElement effectiveRights = new FieldUriElement("folder:EffectiveRights");

	public static final FieldUriElement managedFolderInformation = new FieldUriElement("folder:ManagedFolderInformation");

	public static final FieldUriElement permissionSet = new FieldUriElement("folder:PermissionSet");

	public static final FieldUriElement distinguishedFolderId = new FieldUriElement("folder:DistinguishedFolderId");

	public static final FieldUriElement policyTag = new FieldUriElement("folder:PolicyTag");

	public static final FieldUriElement archiveTag = new FieldUriElement("folder:ArchiveTag");

	/** A new list of every property above (the caller may change it). */
	public static List getDefaultProperties()
	{
		return new ArrayList(Arrays.asList(new FieldUriElement[] { folderId, parentFolderId, displayName, folderClass, totalCount, childFolderCount,
			effectiveRights, managedFolderInformation, permissionSet, distinguishedFolderId, policyTag, archiveTag }));
	}
}
