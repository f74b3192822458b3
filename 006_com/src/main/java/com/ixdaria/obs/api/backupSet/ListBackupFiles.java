/*
 * Lists the files stored for one backup job of a backup set, working against the local BfsManager
 * rather than forwarding to a JSON endpoint. execute opens a buffered UTF-8 writer, and
 * listBackupFile checks the mandatory BackupSetID, BackupJobID and Path, resolves the authorized
 * user and wraps the result in <Files>. listBackupFiles walks a BlockDb iterator, and write emits
 * one <File/> element per entry, recursing into directories when ListAll is set. Exceptions are
 * logged as API service errors and appended as <err>message</err>.
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupFiles extends ApiStructsAction
{

    public ListBackupFiles()
    {
    }

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/plain");
        Writer writer = null;
        String loginName = request.getParameter("LoginName");

        // Optional "Owner" parameter for tenant user accessing application API.
        String owner = request.getParameter("Owner");
        // A missing Owner becomes the empty string before it is used for the user description and
        // for the user lookup.
        if (owner == null)
            owner = "";

        ServerContext.getInstance();
        String userDesc = UserAccessManager.appendOwnerSuffix(loginName,
                owner);

        try
        {
            writer = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), "UTF8"));
            listBackupFile(request, writer, loginName, owner);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLogManager().logError("[Api][ListBackupFiles]", e, userDesc, "",
                    com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);

            // Output already written, such as an opening <Files> and some entries, stays in front
            // of this element when listing fails part-way.
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        }
        finally
        {
            if (writer != null)
                writer.close();
        }
        return null;
    }

    private void listBackupFile(HttpServletRequest request, Writer writer, String loginName, String owner)
            throws Exception
    {
        BfsManager bfsMgr = ServerContext.getBfsManager();
        String backupSetId = request.getParameter("BackupSetID");
        // These checks run before the user lookup, so a missing parameter fails before any user or
        // file access; Path is required even though ListAll later replaces it.
        validateMandatoryParameter("BackupSetID", backupSetId);
        String backupJobId = request.getParameter("BackupJobID");
        validateMandatoryParameter("BackupJobID", backupJobId);
        String path = request.getParameter("Path");
        validateMandatoryParameter("Path", path);

        // The match is case-insensitive: "Y" or "y" turns on listing of the whole tree, and any
        // other value or none turns it off.
        boolean flag = "Y".equalsIgnoreCase(request.getParameter("ListAll"));
        User user = ServerContext.getUserManager().getAuthorizedUser(
                loginName, owner);
        // An unknown or unauthorized user gets this error text directly, without throwing, so
        // nothing is logged and no <Files> wrapper is sent.
        if (user == null)
        {
            writer.write("<err>Unauthorized user</err>");
            return;
        }
        // With ListAll, the walk starts at the root path "" and the supplied Path is ignored.
        if (flag)
            path = "";
        writer.write("<Files>");
        listBackupFiles(
                bfsMgr, user,
                backupSetId, backupJobId,
                path, flag, writer);
        writer.write("</Files>");
    }

    private void listBackupFiles(BfsManager backupFileSystem, User user, String backupSetId, String backupJobId, String path, boolean listAll, Writer writer)
            throws IOException
    {
        // A fresh iterator is opened for each directory visited, and the flush in finally runs
        // even when writing an entry throws.
        BlockDb iterator = backupFileSystem.listBackupFileIterator(
                user.getHomeDir(), backupSetId, backupJobId,
                path);
        try
        {
            Iterator iterator1 = iterator.iterateAll();
            while (iterator1.hasNext())
            {
                com.ixdaria.afc.bfs.BackupFile backupFile2 = (com.ixdaria.afc.bfs.BackupFile) iterator1.next();
                write(backupFile2, writer);
                // recurse into sub-directories when listing everything
                if (listAll && backupFile2.isDir())
                    listBackupFiles(
                            backupFileSystem, user,
                            backupSetId, backupJobId,
                            backupFile2.getFullPath(), listAll, writer);
            }
        }
        finally
        {
            iterator.flush();
        }
    }

    private void write(com.ixdaria.afc.bfs.BackupFile file, Writer writer)
            throws IOException
    {
        writer.write("<File");
        // D marks a directory and F a file; the other attributes are copied from the BackupFile
        // getters as returned.
        writer.write(getAttrib("Type", file.isDir() ? "D" : "F"));
        writer.write(getAttrib("Name", file.getName()));
        writer.write(getAttrib("FullPath", file.getFullPath()));
        writer.write(getAttrib("OriginalFileSize", file.getOriginalFileSize()));
        writer.write(getAttrib("FileSize", file.getFileSize()));
        writer.write(getAttrib("BackupedByJob", file.getBackupJob()));
        writer.write(getAttrib("InBackupJob", file.getInBackupJob()));
        writer.write(getAttrib("LastModified", file.getLastModified()));
        writer.write("/>");
    }
}
