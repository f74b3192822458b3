/*
 * Runs the upload-batch commit as an interruptible job. run builds a DropboxManager$5$1 over this
 * object and executes it through manager.cache under the commitUploadBatch name when a cache
 * exists, or calls it directly otherwise. interrupt sets the volatile cancelled flag that the
 * commit's polling loop reads from its own thread.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.util.Interruptible;
import com.dropbox.core.v2.files.UploadSessionFinishArg;

import java.util.ArrayList;

class DropboxManager$5
  implements Interruptible
{
  private final String taskName = "DropboxManager.commitUploadBatch";
  private final String logPrefix = "[DropboxManager.commitUploadBatch] ";
  volatile boolean cancelled = false;
  final ArrayList uploadArgs;
  final DropboxManager manager;
  
  DropboxManager$5(DropboxManager manager, ArrayList uploadArgs)
  {
    this.manager = manager;
    this.uploadArgs = uploadArgs;
  }
  
  @Override
  public void interrupt()
  {
    this.cancelled = true;
  }
  
  @Override
  public void run()
  {
    try
    {
      CommitTask task = new DropboxManager$5$1(this);
      if (this.manager.cache != null) {
        this.manager.cache.execute("DropboxManager.commitUploadBatch", task);
      } else {
        task.call();
      }
    }
    catch (Throwable ex)
    {
      // Failures are logged, not rethrown. The listed paths come from uploadArgs as it is now,
      // which may already be trimmed to the throttled entries only.
      StringBuilder builder = new StringBuilder("[DropboxManager.commitUploadBatch] ");
      builder.append("Failed to commit upload session, Reason=").append(ex);
      builder.append(". Affected files: ");
      for (int i = 0; i < this.uploadArgs.size(); i++) {
        builder.append("[").append(i).append("]=").append(((UploadSessionFinishArg)this.uploadArgs.get(i)).getCommit().getPath()).append(" ");
      }
      this.manager.logger.logError(builder.toString());
    }
  }
}
