/*
 * Receives delete-operation events and reflects them on the owning panel. Deleting and error
 * events update the progress text. The completion event unpacks either a single-file or a
 * delete-all result, releases any restore temp path and frees the destination. Once no active
 * sessions remain, it shows the outcome, re-enables the action button and queues cleanup on the
 * Swing event thread.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.CloudFileAdapter;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.OperationEvent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.action.DeleteAllResult;
import com.ixdaria.obx.core.action.DeleteFileResult;

import javax.swing.SwingUtilities;

class JDeleteBackupDataUtilityPanelClosure
  extends CloudFileAdapter
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure(JDeleteBackupDataUtilityPanel panel) {
    super();
    this.panel = panel;
  }
  
  @Override
  public void onDeleting(OperationEvent obj)
  {
    String fileName = StringUtil.shortenPath(obj.getValue().toString(), 3, 2);
    
    String progress = Messages.INSTANCE.getMessage("DELETING") + " ... " + fileName;
    
    this.panel.updateProgress(progress);
  }
  
  @Override
  public void onError(OperationEvent obj)
  {
    Object returnObj = obj.getValue();
    
    String errorMsg = ObcRes.INSTANCE.getMessage("DELETE_FILE_ERROR", returnObj.toString());
    
    this.panel.updateProgress(errorMsg);
    // The error is also kept in the panel's statusMessage field, apart from the progress text that
    // later events overwrite.
    this.panel.statusMessage = errorMsg;
  }
  
  @Override
  public void onCompleted(OperationEvent obj)
  {
    String destinationPath = "";
    String errorMsg = "";
    // Defaults to true, and only a DeleteFileResult changes it; it is handed to the restore option
    // below.
    boolean clearError = true;
    
    Object returnObj = obj.getValue();
    boolean targetExists;
    if ((returnObj instanceof DeleteFileResult)) {
      DeleteFileResult result = (DeleteFileResult)returnObj;
      destinationPath = result.getDestinationPath();
      errorMsg = result.getErrorMessage();
      clearError = result.isClearError();
      targetExists = FileUtil.exists(result.getTarget().getPath());
    }
    else if ((returnObj instanceof DeleteAllResult)) {
      DeleteAllResult result = (DeleteAllResult)returnObj;
      destinationPath = result.getDestinationPath();
      errorMsg = result.getErrorMessage();
      targetExists = FileUtil.exists(result.getTarget().getPath());
    }
    else {
      // Any other result type aborts the callback with an exception.
      throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.doCompleted] invalid return value.");
    }
    
    // Temp-path release applies only to single-file results; a failure here replaces errorMsg, so
    // it becomes the reported outcome.
    if ((this.panel.restoreOption != null) && ((returnObj instanceof DeleteFileResult))) {
      try {
        String tempPath = this.panel.restoreOption.getTempPath();
        if (tempPath != null) {
          this.panel.restoreOption.setClearError(clearError);
          this.panel.restoreOption.releaseTempPath(tempPath);
        }
      }
      catch (Throwable e) {
        errorMsg = e.getMessage();
      }
    }
    
    this.panel.releaseDestination(destinationPath);
    
    // The result is shown only once activeSessions has no entries; a completion while other
    // sessions remain stops after releasing its destination.
    if (this.panel.activeSessions.size() <= 0) {
      // An empty errorMsg selects status 3 with no text; any other value selects status 1 with
      // that text.
      if ("".equals(errorMsg)) {
        this.panel.showDeleteResult(3, "", targetExists);
      }
      else {
        this.panel.showDeleteResult(1, errorMsg, targetExists);
      }
      
      this.panel.actionButton.setEnabled(true);
      
      // Listener removal and the file-list refresh are deferred to the Swing event thread through
      // invokeLater.
      SwingUtilities.invokeLater(new JDeleteBackupDataUtilityPanelCompletionTask(this));
    }
  }
}
