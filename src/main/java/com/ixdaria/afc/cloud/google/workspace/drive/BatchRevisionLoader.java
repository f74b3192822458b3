package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.google.BatchExecutor;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Batch-lists the revisions of the files DriveManager.cacheRevisions hands over and stores each
 * one in the manager's revision table, page by page; the batched counterpart of RevisionIterator.
 */
class BatchRevisionLoader extends BatchExecutor<RevisionList, Drive.Revisions.List>
{
	final DriveManager manager;
	final Map<String, File> driveById;

	BatchRevisionLoader(DriveManager manager, Iterator<Drive.Revisions.List> requests, Map<String, File> driveById)
	{
		super(manager.driveApi, requests);
		this.manager = manager;
		this.driveById = driveById;
	}

	/**
	 * Runs all requests. A failure comes out as a RuntimeException whose cause is the error, which
	 * cacheRevisions unwraps.
	 */
	void load() throws CloudException
	{
		execute();
	}

	@Override
	protected void onSuccess(Drive.Revisions.List request, RevisionList response, HttpHeaders responseHeaders)
	{
		final String fileId = request.getFileId();
		final List<Revision> revisions = response.getRevisions();
		final String nextPageToken = response.getNextPageToken();

		if (revisions != null)
		{
			for (final Revision r : revisions)
			{
				manager.revisionTable.insert(new FileRevision(fileId, r.getId(), r));
			}
		}

		if (nextPageToken != null && !nextPageToken.isEmpty())
		{
			// A further page is queued as a new request for the same file.
			enqueue(manager.driveApi.newListRevisionsRequest(fileId, nextPageToken));
		}
		else if ((revisions == null || revisions.isEmpty()) && request.getPageToken() == null)
		{
			// Nothing listed at all: the file itself becomes the single revision, as in
			// RevisionIterator.
			final Revision r = manager.getRevision(driveById.get(fileId));
			manager.revisionTable.insert(new FileRevision(fileId, r.getId(), r));
		}
	}

	@Override
	protected void onFailure(Drive.Revisions.List request, Exception exception)
	{
		// Revisions already stored for this file are removed so a later scan does not see an
		// incomplete set; any single failure then aborts the whole load.
		manager.removeRevisions(request.getFileId());
		throw new RuntimeException(exception);
	}
}
