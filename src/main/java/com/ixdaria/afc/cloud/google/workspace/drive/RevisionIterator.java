package com.ixdaria.afc.cloud.google.workspace.drive;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleCallback.ErrorReason;

/**
 * Iterates a file's revisions page by page, caching each one as it is returned.
 */
class RevisionIterator implements Iterator<FileRevision>
{
	final DriveManager manager;
	private final File file;
	private final String fileId;
	private Queue<Revision> pending;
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
		if(DriveFileUtil.hasMd5Checksum(file) || DriveFileUtil.hasExportLinks(file))
		{
			try
			{
				// A null list (file gone, 404) falls back like an unsupported one.
				RevisionList rvList = manager.driveApi.listRevisions(fileId, nextPageToken);
				if(rvList != null)
				{
					pending = new LinkedList<Revision>(rvList.getRevisions());
					nextPageToken = rvList.getNextPageToken();
				}
			}
			catch(Exception ce)
			{
				// DriveService throws its CloudException undeclared, hence the wide catch.
				// Revisions not supported falls back to a single revision built from the file
				if(GoogleCallback.findJsonErrorResponse(ce, ErrorReason.revisionsNotSupported) == null)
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
			// Export links are built from the known export formats only when the file has neither
			// links nor a checksum (DriveManager.getRevision).
			pending = new LinkedList<Revision>();
			pending.add(manager.getRevision(file));
		}
	}

	public FileRevision nextRevision()
	{
		// Calls must follow a true hasNext(); otherwise the queue may be empty.
		Revision r = pending.poll();
		assert r != null;

		FileRevision e = new FileRevision(fileId, r.getId(), r);
		try
		{
			manager.revisionTable.insert(e);
		}
		catch(Exception sqle)
		{
			// A failed cache write clears all of this file's revisions so that getRevisions does
			// not later return only part of them.
			evictCached();
			throw new RuntimeException(sqle);
		}
		return e;
	}

	private void evictCached()
	{
		manager.removeRevisions(fileId);
	}

	@Override
	public FileRevision next()
	{
		return nextRevision();
	}
}
