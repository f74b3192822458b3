/*
 * Servlet that sends a user the result of a cloud file restore from a temporary folder and answers
 * status polls about it. A download marks the backup set's key as in progress, sends either the
 * whole folder (quick download) or the job's archive file, deletes the working folder and clears
 * the mark. With CheckStatus=true it instead writes JSON giving the size of what is ready, whether
 * a download is in progress and, if nothing exists, a page to go to. GET is handled exactly like
 * POST.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.RestoreCloudFiles;
import com.ixdaria.cbs.system.advanced.restore.DownloadSystemFile;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.json.JSONObject;

public class DownloadRestoreFile extends HttpServlet implements IConstant {
  /**
   * Static fair read-write lock that guards ongoingRestores across all requests to this class in
   * the JVM.
   */
  private static final ReentrantReadWriteLock fileLock = new ReentrantReadWriteLock(true);

  /**
   * Keys of downloads now being sent; a key is added before sending and removed in a finally
   * block, so only one download per backup set runs at a time.
   */
  private static final HashSet<String> ongoingRestores = new HashSet<>();

  @Override
  public void doPost(HttpServletRequest req, HttpServletResponse res) {
    try {
      String loginName = req.getParameter("LoginName");
      String backupSetId = req.getParameter("BackupSetID");
      String restoreJobId = req.getParameter("RestoreJobId");
      boolean quickDownload = false;
      if (req.getParameter("QuickDownload") != null) {
        // QuickDownload counts only when it equals true, ignoring case; any other value or its
        // absence means false.
        quickDownload = Boolean.parseBoolean(req.getParameter("QuickDownload"));
      }
      boolean isCheckStatus = "true".equalsIgnoreCase(req.getParameter("CheckStatus"));

      User user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName);
      // The key and folder come from the backup set ID, so set 123 gives key Restore-123 and the
      // folder Restore-123 under the user's temp dir. An unknown user or set throws into the
      // catch.
      String key = "Restore-" + user.getBackupSet(backupSetId).getID();
      String tempFilesDir = user.getTempDir() + File.separator + key;

      if (!isCheckStatus) {
        fileLock.readLock().lock();
        try {
          // The read lock gives a cheap early return while a download for this set is running. The
          // check under the write lock is the one that counts, because another request can add the
          // key between the two locks, and a losing request ends with no content.
          if (ongoingRestores.contains(key)) {
            return;
          }
        }
        finally {
          fileLock.readLock().unlock();
        }

        fileLock.writeLock().lock();
        try {
          if (!ongoingRestores.add(key)) {
            return;
          }
        }
        finally {
          fileLock.writeLock().unlock();
        }

        if (!Files.exists(Paths.get(tempFilesDir))) {
          throw new Exception("'" + tempFilesDir + "' does not exist.");
        }

        final String archiveZipFile;
        try {
          String archiveName = RestoreCloudFiles.archiveName(restoreJobId);
          // A quick download sends the temp folder itself; otherwise it sends the archive named
          // for the job inside that folder.
          archiveZipFile = quickDownload ? tempFilesDir : (tempFilesDir + File.separator + archiveName);

          if (FileUtil.exists(new File(archiveZipFile))) {
            // The content type is set only when the target exists.
            res.setContentType(getServletContext().getMimeType(archiveZipFile));
          }

          DownloadSystemFile.download(archiveZipFile, quickDownload, archiveName, res); // the download takes the response only
          // The working folder is deleted only after a download that did not throw.
          Util.deleteServerRunWorkingDir(user.getTempDir(), tempFilesDir);
        }
        finally {
          // The key is removed even when sending fails, so a later request for the same set can
          // try again.
          fileLock.writeLock().lock();
          try {
            ongoingRestores.remove(key);
          }
          finally {
            fileLock.writeLock().unlock();
          }
        }
      }
      else {
        Writer writer = null;
        try {
          writer = new OutputStreamWriter(new BufferedSocketOutput(res.getOutputStream()), "UTF-8");

          JSONObject returnJson = new JSONObject();
          String archiveName = RestoreCloudFiles.archiveName(restoreJobId);
          String archiveZipFile = quickDownload ? tempFilesDir : (tempFilesDir + File.separator + archiveName);

          File target = new File(archiveZipFile);
          boolean isFileExists = FileUtil.exists(target);
          // A file is sized by its length and a folder, such as a quick download folder, by its
          // total contents; the size is empty when nothing exists.
          String fileSize = isFileExists ? ByteSizeFormat.format(FileUtil.isFile(target) ? target.length() : FileUtil.sizeOfDirectory(archiveZipFile)) : "";
          returnJson.put("FileSize", fileSize);

          fileLock.readLock().lock();
          try {
            // OnGoing is read under the read lock so it never sees the set mid-change.
            returnJson.put("OnGoing", ongoingRestores.contains(key));
          }
          finally {
            fileLock.readLock().unlock();
          }

          if (!isFileExists) {
            // When the file is missing, the reply also carries a RedirectUrl to the edit-user
            // page.
            returnJson.put("RedirectUrl", "/cbs/obs/access/user/EditUser.do");
          }

          // Return JSON to the client to check the status
          writer.write(returnJson.toString());
        }
        finally {
          if (writer != null) {
            writer.close();
          }
        }
      }
    } catch (Exception e) {
      ActionMessages messages = new ActionMessages();
      messages.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
    }
  }

  @Override
  public void doGet(HttpServletRequest req, HttpServletResponse res) {
    doPost(req, res);
  }
}
