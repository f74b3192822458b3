package com.ixdaria.obs.www.delete;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileRemover;
import com.ixdaria.obs.www.Util;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * A class is used for refreshing the status of delete backup files, the deletion status information will be sent to client.
 * <p>
 * The request parameters are described as followed:
 * <p>
 * <ul>
 * <li>LOGIN= Login name of the backup account</li>
 * <li>PWD= Login password of the backup account</li>
 * <li>DELETED= Deleted index which client ask for information</li>
 * <li>FAILED= Deleted failed index which client ask for information</li>
 * </ul>
 * <p>
 * On error the response contains &lt;Err&gt; <i>error message</i>&lt;/Err&gt;.
 * 
 */
public class RefreshDeleteBackupFile extends AbstractDelete {

  @SneakyThrows
  public ActionForward execute(final ActionMapping mapping, ActionForm form, final HttpServletRequest request, final HttpServletResponse response) {

    final String sLoginName = request.getParameter("LOGIN");
    final String sAdminUser = Util.getSubAdminHostName(request);
    final String sOwnerName = ServerContext.getAccountManager().resolveOwnerName(sAdminUser, sLoginName);

    response.setContentType("application/octet-stream");
    OutputStream os = null;
    Writer writer = null;
    try {
      os = new GZIPOutputStream(response.getOutputStream());
      writer = new OutputStreamWriter(os, "UTF8");

      writeStartTag(writer);

      checkSystemUser(request);
      doRefreshDeleteBackupFile(request, writer, sOwnerName);
    } catch (Exception e) {
      ServerContext.getAccountManager();
      String sAuditTrailID = UserAccessManager.appendOwnerSuffix(sLoginName, sOwnerName);
      ServerContext.getSystemLogger().logError(e, sAuditTrailID, "", SystemLog.Type.V6ServiceError);
      os.write("<Err>".getBytes());
      String sErrorMsg = e.getMessage();
      if (sErrorMsg == null) {
        os.write(e.getClass().getName().getBytes());
      } else {
        os.write(sErrorMsg.getBytes());
      }
      os.write("</Err>".getBytes());
    } finally {
      writeEndTag(writer);

      if (writer != null) {
        writer.close();
      }
      if (os != null) {
        os.close();
      }
    }
    return null;
  }

  private void doRefreshDeleteBackupFile(HttpServletRequest request, Writer writer, String sOwnerName) {
    String sLoginName = request.getParameter("LOGIN");
    String sPassword = request.getParameter("PWD");

    User user = ServerContext.getUserManager().authenticateUser(sLoginName, sPassword, sOwnerName);

    int index = 0;
    int failedIndex = 0;
    String deletedIndex = request.getParameter("DELETED");
    String failIndex = request.getParameter("FAILED");
    if (deletedIndex != null && !"".equals(deletedIndex))
      index = Integer.parseInt(deletedIndex);
    if (index < 0)
      index = 0;
    if (failIndex != null && !"".equals(failIndex))
      failedIndex = Integer.parseInt(failIndex);
    if (failedIndex < 0)
      failedIndex = 0;

    HttpSession session = request.getSession();

    BackupFileRemover remover = (BackupFileRemover) session.getAttribute("backupFileRemover");
    if (remover == null)
      throw new IllegalStateException("No delete operation is running in this session");
    String status = "deleting";
    if (remover.isFinished()) {
      status = "finishedDeleting";
    }

    // write out the result
    writeResult(writer, status, remover.getDeletedCount(), remover.getFailedCount());

    // write out the deleted entries
    writeDeletedFiles(writer, remover.getDeletedFiles(), index);

    // write out the failed entries
    writeFailed2DeleteFiles(writer, remover.getFailedFiles(), failedIndex, remover.getFailureMessages());

    if ("finishedDeleting".equals(status)) {
      session.removeAttribute("backupFileRemover");
      ServerContext.getAuditTrailManager().logOperation(user.getLongLoginName(), remover.getBackupSet().getId(), "Delete Operation");
    }
  }

}
