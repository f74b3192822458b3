/*
 * Finishes a batch of Dropbox upload sessions held by a CommitBatchTask and checks each result.
 * commitBatch launches the batch finish; if the server answers with an async job id, it polls that
 * job every two seconds until it completes or the task's volatile cancelled flag is set. Result
 * entries are paired with commits by index. Each success must report a size equal to its cursor
 * offset and then refreshes the manager's cached attributes. Commits throttled by too many write
 * operations replace the contents of the task's shared commits list before an exception is thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadSessionFinishArg;
import com.dropbox.core.v2.files.UploadSessionFinishBatchJobStatus;
import com.dropbox.core.v2.files.UploadSessionFinishBatchLaunch;
import com.dropbox.core.v2.files.UploadSessionFinishBatchResult;
import com.dropbox.core.v2.files.UploadSessionFinishBatchResultEntry;
import com.dropbox.core.v2.files.UploadSessionFinishError;

import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Task to commit a large file upload session after file data is written
 */
class CommitBatchJob extends DropboxExceptionWrapper
{

	/**
	 * Construct a new instance of CommitBatchJob
	 */
	CommitBatchJob(final CommitBatchTask arg0)
	{
		batch = arg0;
	}

	/**
	 * Call storage
	 */
	@SneakyThrows
	public Void commitBatch()
	{
		UploadSessionFinishBatchLaunch launchResult = batch.manager.apiClient.finishUploadBatch(batch.commits);
		
		// Stays null when cancellation stops the polling before the job completes; the cancelled
		// check below returns before this null is treated as an error.
		UploadSessionFinishBatchResult batchResult = null;
		if (launchResult.isComplete())
		{
			batchResult = launchResult.getCompleteValue();
		}
		else if (launchResult.isAsyncJobId())
		{
			String asyncJobId = launchResult.getAsyncJobIdValue();
			
			// Periodically check if it completes
			while (!batch.cancelled) // Stop the loop here once interrupted
			{
				UploadSessionFinishBatchJobStatus jobStatus = batch.manager.apiClient.checkUploadBatchStatus(asyncJobId);
				
				if (jobStatus.isComplete())
				{
					batchResult = jobStatus.getCompleteValue();
					break;
				}
				
				// Poll every 2 seconds
				new Idle().sleep(2000L);
			}
		}
		else
		{
			throw new Exception("Unknown launch type: " + launchResult);
		}

		if(batch.cancelled)
		{
			return null;
		}
		
		if(batchResult == null)
		{
			throw new Exception("UploadSessionFinishBatchResult is null");
		}
		else if(batchResult.getEntries().size() != batch.commits.size())
		{
			// The loop below pairs commits and entries by position, so any count mismatch would
			// attach results to the wrong paths.
			throw new Exception("UploadSessionFinishBatchResult size mismatch: " + batchResult.getEntries().size() + " != " + batch.commits.size());				
		}

		ArrayList errs = new ArrayList();
		
		for(int idx=0; idx < batchResult.getEntries().size(); idx++)
		{
			UploadSessionFinishArg commit = (UploadSessionFinishArg)batch.commits.get(idx);
			UploadSessionFinishBatchResultEntry result = (UploadSessionFinishBatchResultEntry)batchResult.getEntries().get(idx);
			String path = commit.getCommit().getPath();

			if (result.isSuccess())
			{
				FileMetadata metadata = result.getSuccessValue();
                long remoteFileSize = metadata.getSize();
                // The cursor offset is the byte count sent through the session, so a session that
                // sent 10 bytes must yield a file of size 10.
                long expectedSize = commit.getCursor().getOffset();
                if (remoteFileSize != expectedSize)
                {
                    throw new DropboxMessageException("Uploaded Size of \"" + path + "\" is incorrect, uploaded size: "
                             + remoteFileSize + ", expected file size: " + expectedSize);
                }
	   
				// Update the cache for that file
				batch.manager.updateFileAttributes(path, metadata);
			} 
			else if (result.isFailure()) 
			{
				UploadSessionFinishError error = result.getFailureValue();
				
				// Only this error is collected. Any other failure aborts at the first such entry,
				// after earlier successes have already updated the cache.
				if(error.isTooManyWriteOperations())
				{
					errs.add(commit);
				}
				else
				{
					// Other failures are logged and fail the task. They are not retried.
					batch.manager.logger.error(batch.logPrefix + "Failed to commit upload session for '" + path + "'. Reason= " + error);
					throw new DropboxMessageException("Failed to commit upload session for \"" + path + "\", reason: " + error);
				}
			}
		}
		
		if(errs.isEmpty())
		{
			return null;
		}
		else // Keep only the commits that hit too many write operations
		{
			// The list is cleared and refilled in place because it is the owning task's field. Its
			// run() error log then names only the throttled paths.
			batch.commits.clear();
			batch.commits.addAll(errs);
			throw new OpenStackServerException(UploadSessionFinishError.TOO_MANY_WRITE_OPERATIONS.toString());
		}
	}
	
	@Override
	public Object call()
	{
		return commitBatch();
	}

	/**
	 * The CommitBatchTask object which contains the connection client
	 */
	final CommitBatchTask batch;

}
