/*
 * Adapts the generic node cache to Drive paths by sending lookups, listings and acceptance checks
 * back to the owning DriveManager. Paths with a "revisions" segment skip the inherited lookup and
 * are answered from the manager's local revision table. Every other path uses the parent cache.
 * Node acceptance adds a folder-type filter before the inherited rule.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

class DriveCache extends CloudCache
{
	final DriveManager driveManager;

	DriveCache(DriveManager mgr, CloudStorage doc, Class nodeClass, boolean passive)
	{
		super(doc, nodeClass, passive);
		driveManager = mgr;
	}

	/**
	 * Passes the arguments on in order and fixes both temp-meta flags to true, so every listing
	 * built by this cache comes from the manager's cloud listing call.
	 */
	protected DirectoryListing listFromCloud(String startFileId, String folder, boolean showAttr, boolean includeSubdirs, boolean showFileNodeOnly, String paginationAnchor, ListingOptions add)
	{
		return driveManager.listDirectFromCloud(folder, showAttr, includeSubdirs, true, true, startFileId, showFileNodeOnly, paginationAnchor, add);
	}

	@Override
	protected boolean isTemporaryFolderNode(CacheNode node)
	{
		// The root path is never temporary and a non-plain path always is. A plain path counts as
		// temporary unless the cloud reports the Drive folder mime type, and a failed lookup
		// surfaces as an unchecked exception.
		String path = node.getPath();
		if(path.isEmpty()) return false;

		if(!GoogleDriveUtil.isPlainFile(path)) return true;

		try
		{
			FileAttributes n = driveManager.findAttributes(path);
			if(!(n instanceof DriveNode)) return false;
			return !"application/vnd.google-apps.folder".equals(((DriveNode) n).getMimeType());
		}
		catch(Exception e)
		{
			throw new RuntimeException("[DriveManager.Cache.isTemporaryFolderNode] Failed to get file attribute. sPath=" + path + ". Cause=" + e, e);
		}
	}

	public DriveNode getFile(String sUserMID, String sPath, boolean bIncludeSubFolder, boolean bIncludeAttributes) throws CloudException
	{
		// Only segments before the last are searched, so revisionIndex + 1 is always in range. For
		// ".../abc/revisions/r1/content" the parent is "abc", the revisionId is "r1" and the
		// content flag is set, while ".../abc/revisions/r1" sets the revision flag instead.
		String[] parts = StringUtil.split(toFullPath(sUserMID, sPath), "/");
		int revisionIndex = -1;
		for(int i = 0; i < parts.length - 1; i++)
		{
			if("revisions".equals(parts[i]))
			{
				revisionIndex = i;
				break;
			}
		}

		if(revisionIndex == -1) return (DriveNode) super.getNode(sUserMID, sPath, bIncludeSubFolder, bIncludeAttributes);

		String parent = parts[revisionIndex - 1];
		String revisionId = parts[revisionIndex + 1];
		try
		{
			// The revision is read from the local cache table, not the cloud, and a missing row
			// yields null rather than an error.
			CacheKey e = driveManager.loadFileEntry(parent, revisionId);
			if(e == null) return null;
			// The content and revision flags depend on whether the last path segment is exactly
			// "content" or the revision id.
			return new DriveNode(e.getRevision(), parent, "content".equals(parts[parts.length - 1]), revisionId.equals(parts[parts.length - 1]));
		}
		catch(SQLException sqle)
		{
			throw new CloudException("[DriveManager.Cache.get] Failed to get file revision. sFileId=" + parent + ", sRevisionId=" + revisionId + ". Cause=" + sqle, sqle);
		}
	}

	public boolean acceptFolderNode(String sParent, DriveNode node, boolean isPurgeDir)
	{
		// Under a non-empty parent only nodes with the Drive folder mime type can pass, while at
		// the root every node goes straight to the inherited rule.
		if(!sParent.isEmpty() && !"application/vnd.google-apps.folder".equals(node.getMimeType())) return false;
		return super.acceptNode(sParent, node, isPurgeDir);
	}

	@Override
	public boolean acceptNode(String sParent, FileAttributes node, boolean isPurgeDir)
	{
		return acceptFolderNode(sParent, (DriveNode) node, isPurgeDir);
	}

	@Override
	public FileAttributes getNode(String sUserMID, String sPath, boolean bIncludeSubFolder, boolean bIncludeAttributes) throws CloudException
	{
		return getFile(sUserMID, sPath, bIncludeSubFolder, bIncludeAttributes);
	}

	@Override
	protected CloudDirectory createListing(String startPath, String folder, boolean showDirAttrs, boolean includeSubdirs, boolean showFileNodeOnly, String paginationAnchor, ListingOptions add)
	{
		return listFromCloud(startPath, folder, showDirAttrs, includeSubdirs, showFileNodeOnly, paginationAnchor, add);
	}
}
