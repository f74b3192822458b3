/*
 * Streams the bytes of one backed-up file back to a client as a Struts action. execute wraps the
 * response in a 64 KiB buffered output and passes it to restoreFile. restoreFile validates the
 * request parameters, authenticates the user, checks the IP restriction for the backup set, logs
 * the restore start, finds the stored file and copies it out. The reply is a two-character status
 * followed by either the raw file data ("00") or an <Err> element holding the message ("01").
 * Whatever happens while copying, restoreFile records the file restore and the progress with the
 * number of bytes actually sent.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile
  extends AbstractRestore
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    try
    {
      String loginName = request.getParameter("LOGIN");
      // The admin name is resolved from the request's host name and login before the restore
      // starts, because the catch below needs it to build the user key for the error log.
      String adminName = ServerConfig.loadUsersXml().getAdminName(request.getServerName(), loginName);
      
      response.setContentType("application/octet-stream");
      OutputStream outputStream = null;
      try
      {
        outputStream = new BufferedSocketOutput(response.getOutputStream(), 65536);
        
        // Every exception from restoreFile, including a failed parameter check or login, lands in
        // the catch below and becomes an error reply in the body rather than an HTTP error status.
        restoreFile(request, outputStream, adminName);
      }
      catch (Exception e)
      {
        String userKey = UserKeyBuilder.appendAdminSuffix(loginName, adminName);
        ServerConfig.getSystemLogger().logError(e, userKey, "", SystemLog.Type.GUIConfigError);
        
        ActionMessages errors = new ActionMessages();
        errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
        
        saveErrors(request, errors);
        
        // Status prefix "01" marks an error response
        outputStream.write("01".getBytes());
        outputStream.write("<Err>".getBytes());
        
        // When the exception has no message, its class name is sent instead, so a bare
        // NullPointerException still yields a non-empty <Err> element.
        String msg = e.getMessage();
        if (msg == null) {
          outputStream.write(e.getClass().getName().getBytes());
        } else {
          outputStream.write(msg.getBytes());
        }
        outputStream.write("</Err>".getBytes());
      }
      finally
      {
        if (outputStream != null) {
          outputStream.close();
        }
      }
      // Returning null tells Struts not to forward anywhere, since the response body has already
      // been written and closed here.
      return null;
    }
    catch (Throwable thrown)
    {
      // This catches failures outside the inner handler, such as getOutputStream throwing or an
      // IOException while writing the error reply or closing. It rethrows them unchanged and
      // undeclared.
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Each failed check throws an IOException whose message the caller sends back. A success reply
   * is "00" followed by the file bytes.
   */
  private void restoreFile(HttpServletRequest request, OutputStream outputStream, String adminName)
    throws Exception
  {
    long startTS = System.currentTimeMillis();
    
    String remoteAddr = Util.getRemoteAddr(request);
    
    String loginName = request.getParameter("LOGIN");
    String password = request.getParameter("PWD");
    String restoreJob = request.getParameter("RJOB");
    String backupSetID = request.getParameter("BSET");
    String jobID = request.getParameter("BJOB");
    String destJobID = request.getParameter("DJOB");
    String type = request.getParameter("TYPE");
    String path = request.getParameter("PATH");
    
    String encoding = request.getCharacterEncoding();
    
    // Re-decode the path as UTF-8 when the request was not read as UTF-8
    boolean isUtf8 = (encoding != null) && ((encoding.equalsIgnoreCase("utf8")) || (encoding.equalsIgnoreCase("utf-8")));
    if (!isUtf8) {
      try
      {
        // The bytes are recovered as ISO-8859-1, which maps each byte one to one, and then decoded
        // again as UTF-8. If path is null, this throws, the empty catch swallows it, and the path
        // check below rejects the request.
        path = new String(path.getBytes("ISO8859-1"), "UTF8");
      }
      catch (Exception localException) {}
    }
    if ((loginName == null) || (loginName.equals(""))) {
      throw new IOException("Login name is empty");
    }
    if ((password == null) || (password.equals(""))) {
      throw new IOException("Password is empty");
    }
    if ((restoreJob == null) || (restoreJob.equals(""))) {
      throw new IOException("Restore Job is empty");
    }
    if ((backupSetID == null) || (backupSetID.equals(""))) {
      throw new IOException("Backup Set ID is empty");
    }
    if ((jobID == null) || (jobID.equals(""))) {
      throw new IOException("Backup Job ID is empty");
    }
    if ((path == null) || (path.equals(""))) {
      throw new IOException("Full path is empty");
    }
    if ((type == null) || (type.equals(""))) {
      throw new IOException("File type is empty");
    }
    if ((destJobID == null) || (type.equals(""))) {
      destJobID = "";
    }
    DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();
    User user = dbsManager.authenticateUser(loginName, password, adminName);
    // The IP check runs before the backup set is read and before any restore is logged or any file
    // is touched.
    checkIPRestriction(user, backupSetID, Util.getRemoteAddr(request));
    BackupSet backupSet = user.getBackupSet(backupSetID);
    
    String bsetName = "";
    String destID = "";
    String destName = "";
    // The names default to empty strings when the set or its destination is absent, so the log
    // calls below always get non-null values.
    if (backupSet != null)
    {
      bsetName = backupSet.getName();
      AbstractDestination dest = DestinationUtil.getDestination(backupSet.getDestinationSettings());
      if (dest != null)
      {
        destID = dest.getID();
        destName = dest.getName();
      }
    }
    String agentVersion = getVersion(request);
    
    dbsManager.logRestoreStart(user.getLongLoginName(), restoreJob, remoteAddr, backupSetID, bsetName, destID, destName, agentVersion, false, false, "");
    
    BackupFileManager bfsManager = ServerConfig.getBfsManager();
    BackupFile backupFile = null;
    try
    {
      // The first lookup uses the requested type. On BackupFileNotFoundException there is one
      // retry: "C" or "CD" retries with "LC", "F" looks the file up by path and job, and any other
      // type retries with "LD". A miss on the retry propagates to execute.
      backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetID, jobID, path, type, destJobID);
    }
    catch (BackupFileNotFoundException nfe)
    {
      if (("C".equals(type)) || ("CD".equals(type))) {
        backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetID, jobID, path, "LC", destJobID);
      } else if ("F".equals(type)) {
        backupFile = bfsManager.getBackupFileByPath(user.getHomeDir(), backupSetID, path, jobID);
      } else {
        backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetID, jobID, path, "LD", destJobID);
      }
    }
    // Last-modified and size are read before a link entry is replaced by its target, so the log
    // reports the link entry's own values.
    String lastModified = backupFile.getLastModified();
    long size = backupFile.getDataSize();
    long restoreSize = 0L;
    
    if (backupFile.isLinkFile())
    {
      String link = backupFile.getTarget();
      backupFile = bfsManager.getLinkedFile(user.getHomeDir(), backupSetID, link);
    }
    InputStream inputStream = null;
    try
    {
      inputStream = backupFile.getInputStream();
      
      byte[] buffer = new byte[65536];
      
      int c = 0;
      
      // Status prefix "00" marks a successful response followed by the file data
      outputStream.write("00".getBytes());
      // Each chunk of up to 64 KiB is flushed at once. restoreSize counts only bytes already
      // written, so after a failure mid-copy it holds the partial amount.
      while ((c = inputStream.read(buffer)) != -1)
      {
        outputStream.write(buffer, 0, c);
        outputStream.flush();
        
        restoreSize += c;
      }
    }
    finally
    {
      if (inputStream != null) {
        inputStream.close();
      }
      // Because these calls are in finally, a failed open or read is still logged, with
      // restoreSize at 0 or partial, and the caller still sees the original exception afterwards.
      dbsManager.logFileRestored(user, startTS, System.currentTimeMillis(), path, backupSetID, restoreJob, lastModified, remoteAddr, restoreSize, size, agentVersion);
      
      dbsManager.updateRestoreProgress(user.getLongLoginName(), restoreJob, restoreSize, -1L, remoteAddr, backupSetID, bsetName, destID, destName, "", false);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The cast to T is unchecked and erased at runtime. At call sites T is inferred as
    // RuntimeException, so no throws clause is needed, and the return type lets callers write
    // throw sneakyThrow(...).
    throw (T) thrown;
  }
}
