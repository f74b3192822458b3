/*
 * Lists the files recorded in one backup job of a backup set straight from the server's backup
 * file store, without calling a JSON action. After the system password check and the
 * mandatory-parameter checks, it looks up the user by login and owner and opens a cursor over the
 * requested path. Each entry is written as a File element inside a Files element. When ListAll is
 * Y, the listing starts at the root and descends into every directory. Errors are logged and
 * written as an err element.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupFiles extends ApiStructsAction
{
   @Override
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
   {
      resp.setContentType("text/plain");

      Writer w = null;

      String loginName = req.getParameter("LoginName");
      String owner = req.getParameter("Owner");
      // Owner defaults to an empty string, so both the user key and the user lookup get a non-null
      // owner.
      owner = (owner == null ? "" : owner);
      String userKey = UserKeyBuilder.appendAdminSuffix(loginName, owner);
      try
      {
         // BufferedWriter batches the many small writes of a long listing; close in the finally
         // block flushes it.
         w = new BufferedWriter(new OutputStreamWriter(resp.getOutputStream(), "UTF8"));
         listBackupFile(req, w, loginName, owner);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         ServerConfig.getSystemLogger().logError("[API:ListBackupFiles]", e, userKey, "", Type.APIServiceError);
         w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
      }
      finally
      {
         if (w != null)
         {
            w.close();
         }
      }

      return null;

   }

   private void listBackupFile(HttpServletRequest req, Writer w, String loginName, String owner) throws Exception
   {
      // Runs first, so a failed password check stops the request before any parameter is validated
      // or the store is touched.
      checkSysPwd(req); // the system sign-in its caller sends (SysUser/SysPwd; the other older API actions check it too)
      BackupFileManager bfsM = ServerConfig.getBfsManager();
      String backupSetID = req.getParameter("BackupSetID");
      validateMandatoryParameter("BackupSetID", backupSetID);
      String backupJobID = req.getParameter("BackupJobID");
      validateMandatoryParameter("BackupJobID", backupJobID);
      String path = req.getParameter("Path");
      validateMandatoryParameter("Path", path);
      // Any value other than Y in either case, including an absent ListAll, means a single-level
      // listing.
      boolean listAll = "Y".equalsIgnoreCase(req.getParameter("ListAll"));

      User u = ServerConfig.getUserManager().getUser(loginName, owner); // getAccessibleUser(name, owner) -> the store's user of the name under that owner (null otherwise)

      // An unknown user returns quietly: the body stays empty, with neither a Files nor an err
      // element.
      if (u == null)
      {
         return;
      }

      // In ListAll mode the given Path, although still required, is ignored and the walk starts
      // from the empty path.
      if (listAll)
         path = "";

      w.write("<Files>");
      listBackupFiles(bfsM, u, backupSetID, backupJobID, path, listAll, w);
      w.write("</Files>");

   }

   /**
    * Each call opens its own cursor, so nested directories hold one open cursor per level until
    * they finish. Example with ListAll: the root holds directory /a, and /a holds file /a/b. The
    * output is the File element for /a immediately followed by the one for /a/b.
    */
   private void listBackupFiles(BackupFileManager bfsM, User u, String backupSetID, String backupRecID, String path, boolean listAll,
         Writer w) throws IOException
   {
      BlockDB2 bdb = bfsM.openBackupFileCursor(u.getHomeDir(), backupSetID, backupRecID, path);
      try
      {
         for (Iterator it = bdb.iterateAll(); it.hasNext();)
         {
            BackupFile bf = (BackupFile) it.next();
            write(bf, w);
            if (listAll && bf.isDir())
            {
               // Recursion uses the entry's full path, and each directory's children are written
               // right after its own element.
               listBackupFiles(bfsM, u, backupSetID, backupRecID, bf.getFullPath(), listAll, w);
            }
         }
      }
      finally
      {
         // Runs even when a write throws, so every cursor's table is deleted, including those
         // opened by nested calls.
         bdb.deleteTable();
      }
   }

   private void write(BackupFile bf, Writer w) throws IOException
   {
      w.write("<File");
      // D marks a directory and F any other entry; the remaining attributes are copied as the
      // BackupFile getters return them.
      w.write(getAttrib("Type", bf.isDir() ? "D" : "F"));
      w.write(getAttrib("Name", bf.getName()));
      w.write(getAttrib("FullPath", bf.getFullPath()));
      w.write(getAttrib("OriginalFileSize", bf.getOriginalFileSize()));
      w.write(getAttrib("FileSize", bf.getFileSize()));
      w.write(getAttrib("BackupedByJob", bf.getBackupJob()));
      w.write(getAttrib("InBackupJob", bf.getInBackupJob()));
      w.write(getAttrib("LastModified", bf.getLastModified()));
      w.write("/>");
   }
}
