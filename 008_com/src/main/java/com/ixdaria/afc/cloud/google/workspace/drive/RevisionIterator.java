package com.ixdaria.cloud;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import com.ixdaria.afc.cloud.CloudException;

/**
 * Iterates a file's revisions page by page, caching each one as it is returned.
 */
class RevisionIterator implements Iterator
{
	final DriveManager manager;
	private final File file;
	private final String fileId;
	private Queue pending;
	private String nextPageToken;

	RevisionIterator(DriveManager driveManager, File file)
	{
		this.manager = driveManager;
		pending = null;
		nextPageToken = null;
		this.file = file;
		fileId = file.getId();
	}

	@Override
	public boolean hasNext()
	{
		// An empty queue with no next page ends the iteration; with a token, the next page is
		// fetched.
		if(pending != null && pending.isEmpty())
		{
			if(nextPageToken == null) return false;
			pending = null;
		}

		if(pending == null)
		{
			fillPending();
		}

		return !pending.isEmpty();
	}

	private void fillPending()
	{
		// Revisions are listed only for content that can be downloaded or exported.
		if(GoogleDriveUtil.fileHasMd5Checksum(file) || GoogleDriveUtil.fileHasExportLinks(file))
		{
			try
			{
				RevisionList rvList = manager.api.listRevisions(fileId, nextPageToken);
				pending = new LinkedList(rvList.getRevisions());
				nextPageToken = rvList.getNextPageToken();
			}
			catch(CloudException ce)
			{
				// Revisions not supported falls back to a single revision built from the file
				if(NoOpCallBase.findError(ce, ErrorReason.revisionsNotSupported) == null)
				{
					// On any other error, partially cached revisions are removed so a later scan
					// does not see an incomplete set.
					evictCached();
					throw new RuntimeException(ce);
				}
			}
		}

		// Without a revision list, the file itself becomes the single revision.
		if(pending == null)
		{
			pending = new LinkedList();
			Map exportLinks = file.getExportLinks();
			// Export links are built from the known export formats only when the file has neither
			// links nor a checksum.
			if(exportLinks == null && !GoogleDriveUtil.fileHasMd5Checksum(file))
			{
				String mimeType = file.getMimeType();
				List formats = (List) manager.exportFormats.get(mimeType);
				if(formats != null && !formats.isEmpty())
				{
					exportLinks = new HashMap();
					for(Iterator it = formats.iterator(); it.hasNext(); )
					{
						String format = (String) it.next();
						exportLinks.put(format, ("https://content.googleapis.com/drive/v3/files/" + fileId + "/export?mimeType=" + format));
					}
				}
			}
			pending.add(GoogleDriveUtil.toRevision(file, exportLinks));
		}
	}

	public CacheKey nextRevision()
	{
		// Calls must follow a true hasNext(); otherwise the queue may be empty.
		Revision r = (Revision) pending.poll();
		assert r != null;

		CacheKey e = new CacheKey(fileId, r.getId(), r);
		try
		{
			manager.cache.put(e);
		}
		catch(SQLException sqle)
		{
			// A failed cache write clears all of this file's revisions so that listRevisions does
			// not later return only part of them.
			evictCached();
			throw new RuntimeException(sqle);
		}
		return e;
	}

	private void evictCached()
	{
		CacheIterator it = null;
		try
		{
			for(it = manager.scanRevisions(fileId); it.hasNext(); ) manager.cache.remove((CacheEntry) it.next());
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			if(it != null) it.close();
		}
	}

	@Override
	public Object next()
	{
		return nextRevision();
	}
}
