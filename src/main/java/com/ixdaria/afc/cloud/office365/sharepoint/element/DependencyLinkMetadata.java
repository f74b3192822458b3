// Written for this build: the indexed info of a dependency link entry (FolderType/FileType.DEPENDENCY_LINK), the
// role of 003's DependencyLinkInfo (in no file; built there from a DependencyKey): the key of the dependency the
// link points at, under the keys the dependency groups store it with (type, oid, id, path).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.sharepoint.DependencyKey;

public class DependencyLinkMetadata extends SharePointElement.IndexedInfo
{
	public DependencyLinkMetadata()
	{
	}

	public DependencyLinkMetadata(DependencyKey key)
	{
		jwData.putString("type", key.getType());
		jwData.putString("oid", key.getOid());
		jwData.putString("id", key.getId());
		jwData.putString("path", key.getPath());
	}
}
