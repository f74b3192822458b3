/*
 * Commits a batch of finished Dropbox upload sessions and checks each result. commitBatch starts
 * the batch finish through the manager's apiClient. It polls the async job every two seconds until
 * the job completes or the outer task's cancelled flag is set, then walks the result entries in
 * the same order as outer.uploadArgs. Successful entries are recorded on the manager, throttled
 * entries are kept in uploadArgs for another attempt, and any other failure ends the batch with an
 * exception.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.util.IdleTask;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadSessionFinishArg;
import com.dropbox.core.v2.files.UploadSessionFinishBatchJobStatus;
import com.dropbox.core.v2.files.UploadSessionFinishBatchLaunch;
import com.dropbox.core.v2.files.UploadSessionFinishBatchResult;
import com.dropbox.core.v2.files.UploadSessionFinishBatchResultEntry;
import com.dropbox.core.v2.files.UploadSessionFinishError;

import java.util.ArrayList;

class DropboxManager$5$1
  extends CommitTask
{
  /**
   * Shared with DropboxManager$5: gives access to the manager, the uploadArgs list this task reads
   * and may rewrite, and the cancelled flag.
   */
  final DropboxManager$5 outer;
  
  DropboxManager$5$1(DropboxManager$5 outer)
  {
    super();
    this.outer = outer;
  }
  
  public Void commitBatch()
    throws Exception
  {
    UploadSessionFinishBatchLaunch launch = this.outer.manager.apiClient.finishUploadBatch(this.outer.uploadArgs);
    UploadSessionFinishBatchResult result = null;
    // The batch either finishes at once or returns an async job id; any other launch kind is
    // rejected.
    if (!launch.isComplete())
    {
      if (!launch.isAsyncJobId()) {
        throw new Exception("Unknown launch type: " + launch);
      }
      String jobId = launch.getAsyncJobIdValue();
      // Poll the async batch job until it completes or the task is interrupted
      for (;;)
      {
        if (this.outer.cancelled) {
          break;
        }
        UploadSessionFinishBatchJobStatus status = this.outer.manager.apiClient.checkUploadBatchJob(jobId);
        if (status.isComplete())
        {
          result = status.getCompleteValue();
          break;
        }
        new IdleTask().sleep(2000L);
      }
    }
    else
    {
      result = launch.getCompleteValue();
    }
    // Checked again after polling, so a cancelled commit returns null instead of reporting a
    // missing result.
    if (this.outer.cancelled) {
      return null;
    }
    if (result == null) {
      throw new Exception("UploadSessionFinishBatchResult is null");
    }
    // Entries are matched to arguments by index, so the counts must agree; for example, 3 args and
    // 2 entries throws here.
    if (result.getEntries().size() != this.outer.uploadArgs.size()) {
      throw new Exception("UploadSessionFinishBatchResult size mismatch: " + result.getEntries().size() + " != " + this.outer.uploadArgs.size());
    }
    ArrayList retryArgs = new ArrayList();
    DropboxUploadException sizeError = null;
    for (int i = 0; i < result.getEntries().size(); i++)
    {
      UploadSessionFinishArg arg = (UploadSessionFinishArg)this.outer.uploadArgs.get(i);
      UploadSessionFinishBatchResultEntry entry = (UploadSessionFinishBatchResultEntry)result.getEntries().get(i);
      String path = arg.getCommit().getPath();
      if (entry.isSuccess())
      {
        FileMetadata metadata = entry.getSuccessValue();
        long uploadedSize = metadata.getSize();
        // The cursor offset is the number of bytes appended to the session, so it must equal the
        // committed file size. On a mismatch only the first error is kept, later entries are still
        // processed, and this file's metadata is not stored.
        long expectedSize = arg.getCursor().getOffset();
        if (uploadedSize != expectedSize) {
          String message = "Uploaded Size of \"" + path + "\" is incorrect, uploaded size: " + uploadedSize + ", expected file size: " + expectedSize;
          this.outer.manager.logger.logError("[DropboxManager.commitUploadBatch] " + message);
          if (sizeError == null) {
            sizeError = new DropboxUploadException(message);
          }
          continue;
        }
        this.outer.manager.putFileAttribute(path, metadata);
      }
      else if (entry.isFailure())
      {
        if (entry.getFailureValue().isTooManyWriteOperations()) {
          retryArgs.add(arg);
        } else {
          // Other failures are logged and fail the batch. They are not retried.
          this.outer.manager.logger.logError("[DropboxManager.commitUploadBatch] Failed to commit upload session for '" + path + "'. Reason= " + entry.getFailureValue());
          throw new DropboxUploadException("Failed to commit upload session for \"" + path + "\", reason: " + entry.getFailureValue());
        }
      }
    }
    // If any entry was throttled, the size error is not thrown; the CloudSimpleException below is
    // raised instead.
    if (retryArgs.isEmpty()) {
      if (sizeError != null) {
        throw sizeError;
      }
      return null;
    }
    // Keep only the throttled entries for the next attempt
    this.outer.uploadArgs.clear();
    this.outer.uploadArgs.addAll(retryArgs);
    
    throw new CloudSimpleException(UploadSessionFinishError.TOO_MANY_WRITE_OPERATIONS.toString());
  }
  
  @Override
  public Object call()
    throws Exception
  {
    return commitBatch();
  }
}
