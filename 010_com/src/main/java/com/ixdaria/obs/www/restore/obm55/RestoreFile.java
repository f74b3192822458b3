/*
 * Streams one backed-up file to a restore client as a raw binary response. execute wraps the
 * servlet output in a 64 KB buffered stream and passes it to restoreFile. restoreFile checks the
 * request parameters, authenticates the user, logs the restore start and finds the stored file,
 * following a link entry to its target. It then writes a "00" marker and the file bytes. On an
 * exception, execute logs it, saves a Struts error and writes "01" plus the message in Err tags to
 * the same stream, which is closed on both paths.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileException;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SubAdminManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile
extends AbstractRestore
{

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String login = request.getParameter("LOGIN");
        // The main sub-admin host is resolved from the server name the client addressed plus the
        // login; restoreFile uses it for authentication and logging, and the catch block uses it
        // to build the full login name.
        String subAdminHostName = ServerContext.getSubAdminManager().getMainSubAdminHostName(request.getServerName(), login);
        response.setContentType("application/octet-stream");
        // Declared outside the try so that both the catch block and the finally block can write to
        // and close the same stream.
        BufferedOutput bof = null;
        try {
            bof = new BufferedOutput(response.getOutputStream(), 65536);
            restoreFile(request, bof, subAdminHostName);
        } catch(Exception e) {
            ServerContext.getSubAdminManager();
            String loginName = SubAdminManager.getFullLoginName(login, subAdminHostName);
            ServerContext.getErrorLogger().logError(e, loginName, "", SystemLog.Type.GUIConfigError);
            ActionMessages errors = new ActionMessages();
            // The exception text itself is passed as the Struts message key.
            errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
            saveErrors(request, errors);
            // "01" marks a failed response, followed by the error text
            bof.write("01".getBytes());
            bof.write("<Err>".getBytes());
            String msg = e.getMessage();
            // Exceptions without a message, such as a NullPointerException, report their class
            // name so the Err element is never empty.
            if(msg == null) {
                bof.write(e.getClass().getName().getBytes());
            } else {
                bof.write(msg.getBytes());
            }
            bof.write("</Err>".getBytes());
            return null;
        } finally {
            if(bof != null) {
                bof.close();
            }
        }
        return null;
    }
    
    /**
     * Reads every input from request parameters, and reports failure only by throwing, leaving
     * execute to turn the exception into the error response; on success the client receives "00"
     * followed by the exact file bytes.
     */
    @SneakyThrows
    private void restoreFile(HttpServletRequest req, OutputStream out , String mainSubAdminHostName)
    {
        long startTime = System.currentTimeMillis();
        String clientIP=Util.getRemoteAddr(req);
        String login=req.getParameter("LOGIN");
        String password=req.getParameter("PWD");
        String restoreJob = req.getParameter("RJOB");
        String backupSetId=req.getParameter("BSET");
        String backupJob=req.getParameter("BJOB");
        String date=req.getParameter("DJOB");
        String typefmt=req.getParameter("TYPE");
        String path=req.getParameter("PATH");
        String encoding = req.getCharacterEncoding();
        boolean isUtf = false;
        // Both "utf8" and "utf-8" spellings count, compared without regard to case.
        if(encoding != null && (encoding.equalsIgnoreCase("utf8") || encoding.equalsIgnoreCase("utf-8"))) {
                isUtf = true;
        }
        // Without a UTF-8 request encoding the path was decoded as ISO-8859-1; re-decode it as UTF-8
        if(!isUtf) {
                try {
                        // For example, UTF-8 bytes that the container decoded one byte per
                        // character come back as the original bytes and are decoded again as
                        // UTF-8. If PATH is missing, the call on null throws, the empty catch
                        // swallows it, and the later check reports "Full path is empty".
                        path = new String(path.getBytes("ISO8859-1"), "UTF8");
                } catch (Exception e) {
                }
        }
        // offset counts bytes actually sent and is what the logs record; filelength is the stored
        // data size, so the two differ when streaming stops early.
        long offset=0;
        long filelength=0;
        int readed=0;
        String lastModified = "";

        // Parameters are checked in a fixed order and only the first missing one is reported; DJOB
        // is the only optional parameter.
        if(login==null || login.equals(""))
        {
           throw new  IOException("Login name is empty");
        }
        else if(password==null  || password.equals(""))
        {
           throw new  IOException("Password is empty");
        }
        else if(restoreJob==null  || restoreJob.equals(""))
        {
           throw new   IOException("Restore Job is empty");
        }
        else if(backupSetId==null  || backupSetId.equals(""))
        {
           throw new   IOException("Backup Set ID is empty");
        }
        else if(backupJob==null  || backupJob.equals(""))
        {
           throw new  IOException("Backup Job ID is empty");
        }
        else if(path==null  || path.equals(""))
        {
           throw new  IOException("Full path is empty");
        }
        else if(typefmt==null  || typefmt.equals(""))
        {
           throw new   IOException("File type is empty");
        }
        else
        {
            // A missing DJOB becomes an empty string before it is used in the file lookup.
            if (date == null ||  typefmt.equals("")) {
                date = "";
            }

            DbsManager dbsMgr = ServerContext.getDbsManager();
            User user = dbsMgr.getUserForRestore(login, password, mainSubAdminHostName);
            // Credentials and the IP restriction for this backup set are checked before the
            // restore start is logged, so a rejected client leaves no start record.
            checkIPRestriction(user, backupSetId,Util.getRemoteAddr(req));
            
            BackupSet bSet = user.getBackupSet(backupSetId);
            String bSetName = "";
            String obsLocationGuid = "";
            String obsLocationName = "";
            // An unknown backup set leaves the name and destination fields empty, and logging
            // still goes ahead with those empty values.
            if (bSet != null) {
                bSetName = bSet.getName();
                AbstractDestination obsDestination =  bSet.getDestinationSettings().getObsDestination();
                if(obsDestination != null) {
                    obsLocationGuid = obsDestination.getID();
                    obsLocationName = obsDestination.getName();
                }
            }
            String userAgent = getVersion(req);
            dbsMgr.logRestoreStart(login, restoreJob, clientIP, mainSubAdminHostName, backupSetId, bSetName, obsLocationGuid, obsLocationName, userAgent,false);
            
            BfsManager bfsMgr= ServerContext.getBfsManager();
            BackupFile bf = null;

            try
            {
                // If this lookup throws BackupFileException, types "C" and "CD" retry as "LC", "F"
                // retries by path without type or date, and any other type retries as "LD"; a
                // failure in the retry reaches execute.
                bf = bfsMgr.getBackupFile(user.getHomeDir(), backupSetId, backupJob, path, typefmt,date);
            }
            catch(BackupFileException Ex)
            {
               // Fall back to the link entry ("LC"/"LD") or the full-file lookup
               if("C".equals(typefmt) || "CD".equals(typefmt))
                    bf = bfsMgr.getBackupFile(user.getHomeDir(), backupSetId, backupJob, path, "LC",date);
               else if("F".equals(typefmt))
                    bf = bfsMgr.getBackupFileByPath(user.getHomeDir(), backupSetId, path, backupJob);
               else
                    bf = bfsMgr.getBackupFile(user.getHomeDir(), backupSetId, backupJob, path, "LD",date);
            }

            // Modification time and size are read before any link is followed, so the logs show
            // the link entry's values, not the target's.
            lastModified = bf.getLastModified();
            filelength = bf.getDataSize();

            // Only one level of link is followed, and the target is looked up within the same
            // backup set.
            if (bf.isLinkFile()) {
                bf = bfsMgr.getLinkedFile(user.getHomeDir(), backupSetId, bf.getTarget());
            }

            InputStream fis = null;

            try
            {
                fis = bf.getInputStream();
                byte[] data = new byte[65536];
                // The loop body runs once and always breaks, so the "00" marker is written exactly
                // once.
                while(true)
                {
                    // "00" marks a successful response, followed by the file data
                    out.write("00".getBytes());

                    while ((readed = fis.read(data)) != -1)
                    {
                        out.write(data, 0, readed);
                        // Flushing after every chunk pushes data through the 64 KB buffer to the
                        // client as it is read.
                        out.flush();
                        offset += readed;
                    }
                    break;
                }

            }
            finally
            {
                if(fis!=null)
                {
                    fis.close();
                }
                // This logging runs even when reading or writing fails partway, with offset
                // holding the bytes sent before the failure.
                long endTime = System.currentTimeMillis();
                dbsMgr.logFileRestored(user, startTime, endTime, path,  backupSetId, restoreJob, lastModified, clientIP,offset,filelength, userAgent );
                // The restore's progress is updated with the bytes sent, passing -1 in place of a
                // total.
                dbsMgr.updateRestoreProgress(login, restoreJob, offset, -1L, clientIP, mainSubAdminHostName, backupSetId, bSetName, obsLocationGuid, obsLocationName, "", false);
            }
        }
    }
}
