/*
 * Exports a backup set's current index as UTF-8 XML over a gzip stream. doPost reads the request
 * block, opens the compressed writer and calls doGetCurrentXmlIndex, which authenticates, derives
 * the client version from the servlet path and the ver parameter, and has the backup file manager
 * write the index. A successful export marks the set's index settings complete and containAll,
 * saves the user, and releases the backup operation lock. Export failures are logged, written into
 * the response, and then signalled upward with GetCurrentXmlIndexRqt$LocalExpt so doPost logs them
 * once more with timing.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupException;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Retrieve an xml version of a backup set's index file. This request establishes
 * a connection to a user's Backup Account using a username and password. If the
 * backup account exists then the index of the requested backup set is written
 * to the response as gzip compressed xml.
 */
public class GetCurrentXmlIndexRqt extends ObcRequest
{
    /**
     * These four constants are passed as the encryption flags to exportIndex, unlike
     * GetFileListRqt where subclasses choose the flags per request.
     */
    public static final boolean IS_ENCRYPTED_FILE_NAME      = true;
    public static final boolean IS_ENCRYPTED_EMAIL_SUBJECT  = true;
    public static final boolean IS_ENCRYPTED_EX_MAIL_FROM   = true;
    public static final boolean IS_ENCRYPTED_EX_MAIL_TO     = true;

    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * Handle the GET request.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
    {
        doPost(req, resp);
    }
    
    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * Handle the POST request. This sort of request has both query parameters and
     * an InputStream containing a <code>Param</code> object.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
    {
        // startTime and clientAddr, the remote address plus port, feed the timing and IP fields of
        // the error messages built below.
        long startTime = System.currentTimeMillis();
        String clientAddr = Util.getRemoteAddr(req) + ":" + Integer.toString(req.getRemotePort());
        Result result = new Result();
        try
        {
            InputStream is = null;
            Writer os = null;
            OutputStream os1 = null;

            if (DebugFlags2.coreLbDebug)
            {
                ServerContext.getSystemLog().log("[Debug:UserLock] GetCurrentXmlIndex. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }
            
            Param param = null;
            try
            {
                is = new BufferedInputStream(req.getInputStream());
                // A request block that cannot be parsed is only logged; the method returns with
                // nothing written to the response body.
                param = new RequestBlock().get(is);
            }
            catch (Exception e)
            {
                ServerContext.getSystemLog().logError("[GetCurrentXmlIndex]", e, "", "", SystemLog.Type.V6ServiceError);

                return;
            }
            finally
            {
                if (is != null)
                {
                    is.close();
                }
            }

            // tell client what we are sent back
            resp.setContentType("application/octet-stream");
            
            try
            {
                os1 = resp.getOutputStream();
                // The writer wraps a gzip stream with syncFlush true; it is closed before the raw
                // servlet stream so the encoder and the gzip trailer are flushed into it first.
                os = new OutputStreamWriter(new GZIPOutputStream(os1, 8192, true), "UTF8");

                doGetCurrentXmlIndex(param, os, req, startTime, clientAddr);
            }            
            finally
            {
                if (os != null)
                {
                    os.close();
                }

                if (os1 != null)
                {
                    os1.close();
                }
            }
        }
        catch (Exception e)
        {
            // Also reached by LocalExpt after an export error was written; that exception carries
            // no message, so the Error field reads null. Doubled quotes in the pattern are
            // MessageFormat escapes and come out as single quotes around each value.
            long endTime = System.currentTimeMillis();
            String sSTime = "yyyy-MM-dd HH:mm:ss";
            String sMsg = "[GetCurrentXmlIndex] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''";
            sMsg = MessageFormat.format(sMsg, DateUtil.format(new Date(startTime), sSTime), DateUtil.format(new Date(endTime), sSTime), e.getMessage(), clientAddr);
            
            ServerContext.getSystemLog().log(sMsg, e, "", "", SystemLog.Type.V6ServiceError);
        }
    }
    
    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * Do the actual handling of the current xml index request.
     */
    private void doGetCurrentXmlIndex(Param param, Writer os, HttpServletRequest req, long startTime, String clientAddr) throws Exception
    {
        String targetUserName = param.getLoginName();
        String password = param.getPassword();
        
        String accountId = getSubAdminHostname(req, param);
        String sAdmin    = ServerContext.getSubAdminResolver().resolveSubAdmin(accountId, targetUserName);
        
        User user = null;
        
        // Set <code>user</code> to the owner of the account.
        try
        {
            // Suspended and locked accounts get their own reply written into the XML stream and
            // end the request normally; any other authentication failure propagates to doPost's
            // catch with no reply written.
            user = ServerContext.getDbsManager().authenticate(targetUserName, password, sAdmin);
        }
        catch (SuspendedUserException e)
        {
            ServerContext.getSystemLog().logError("[GetCurrentXmlIndex]", e, targetUserName, "", SystemLog.Type.V6ServiceError);
            writeSuspendedUser(os);
            return;
        }
        catch (UserLockedException e)
        {
            ServerContext.getSystemLog().log("[GetCurrentXmlIndex]" + e.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
            writeUserLocked(os);
            return;
        }

        // Obtain the backup set ID
        String backupSetId = param.getBackupSet();

        String backupJobName = param.getJobName();
        boolean skipBackup = param.getSkipBackup();
        int backupJobHomeRef = param.getBackupJobMode();

        String version = getMajorVersion(req.getServletPath());
        String ver = req.getParameter("ver");
        version += "." + ver;
        boolean legacyVersion = !isRunVersionLaterOrEqual(version, "6.0.0.0");
        String remoteAddr = Util.getHost(req);

        try
        {
            // The parameters of the export method are flags to
            // indicate which sort of flags we want displayed
            String userHomeDir = user.getHomeDir();

            // The eleventh argument is true here, while GetFileListRqt passes false. The host from
            // Util.getHost goes to the export and the job error logs, while clientAddr keeps the
            // address-and-port form for system log messages.
            ServerContext.getBackupFileManager().exportIndex(user, userHomeDir, backupSetId, backupJobName, os, IS_ENCRYPTED_FILE_NAME, IS_ENCRYPTED_EMAIL_SUBJECT, IS_ENCRYPTED_EX_MAIL_FROM, IS_ENCRYPTED_EX_MAIL_TO, false, true, remoteAddr, legacyVersion);

            // Runs only after a successful export; setting containAll lets later
            // GetCurrentIndexRqt requests stream the index instead of demanding a rebuild.
            resetCompleteBfsIndex(backupSetId, user);

            // Of the paths in this method, only the successful export calls endOperation; the
            // catch blocks below do not.
            ServerContext.getOperationLock().endOperation(user.getLongLoginName(), backupSetId, "Backup Operation");
        }
        catch(BackupException e)
        {
            String errmsg = e.getMessage();
            // Builds "Name (id)", for example "Docs (12)", or " (12)" when the user has no set
            // with that id.
            String backupSetName = (user.getBackupSet(backupSetId) != null ? user.getBackupSet(backupSetId).getName() : "") + " (" + backupSetId + ")";
            long endTime = System.currentTimeMillis();
            String sSTime = "yyyy-MM-dd HH:mm:ss";
            // Only this BackupException message tells the client that the agent will retry; the
            // generic variant omits that sentence, and the Throwable variant is prefixed
            // "Throwable Error".
            String sMsg = "[GetCurrentXmlIndex] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.";
            sMsg = MessageFormat.format(sMsg, targetUserName, backupSetName, backupJobName, DateUtil.format(new Date(startTime), sSTime), DateUtil.format(new Date(endTime), sSTime), errmsg, clientAddr);
            ServerContext.getSystemLog().log(sMsg, e, user.getLongLoginName(), "", SystemLog.Type.V6ServiceError);

            ServerContext.getSystemLog().logJobError(user.getHomeDir(), user.getName(), backupSetId, backupJobName, sMsg, remoteAddr);
            
            // The error text goes into the still-open gzip response before LocalExpt is thrown, so
            // the client receives it even though doPost treats the request as failed.
            writeError(os, sMsg);
            
            throw new GetCurrentXmlIndexRqt$LocalExpt();
        }
        catch(Exception e)
        {
            String errmsg = e.getMessage();
            String backupSetName = (user.getBackupSet(backupSetId) != null ? user.getBackupSet(backupSetId).getName() : "") + " (" + backupSetId + ")";
            long endTime = System.currentTimeMillis();
            String sSTime = "yyyy-MM-dd HH:mm:ss";
            String sMsg = "[GetCurrentXmlIndex] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.";
            sMsg = MessageFormat.format(sMsg, targetUserName, backupSetName, backupJobName, DateUtil.format(new Date(startTime), sSTime), DateUtil.format(new Date(endTime), sSTime), errmsg, clientAddr);
            ServerContext.getSystemLog().log(sMsg, e, user.getLongLoginName(), "", SystemLog.Type.V6ServiceError);

            ServerContext.getSystemLog().logJobError(user.getHomeDir(), user.getName(), backupSetId, backupJobName, sMsg, remoteAddr);
            
            writeError(os, sMsg);
            
            throw new GetCurrentXmlIndexRqt$LocalExpt();
        }
        catch(Throwable e)
        {
            // Catching Throwable also turns Errors raised during export into a written error reply
            // and a LocalExpt.
            String errmsg = e.getMessage();
            String backupSetName = (user.getBackupSet(backupSetId) != null ? user.getBackupSet(backupSetId).getName() : "") + " (" + backupSetId + ")";
            long endTime = System.currentTimeMillis();
            String sSTime = "yyyy-MM-dd HH:mm:ss";
            String sMsg = "[GetCurrentXmlIndex] Throwable Error. IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.";
            sMsg = MessageFormat.format(sMsg, targetUserName, backupSetName, backupJobName, DateUtil.format(new Date(startTime), sSTime), DateUtil.format(new Date(endTime), sSTime), errmsg, clientAddr);
            ServerContext.getSystemLog().log(sMsg, e, user.getLongLoginName(), "", SystemLog.Type.V6ServiceError);

            ServerContext.getSystemLog().logJobError(user.getHomeDir(), user.getName(), backupSetId, backupJobName, sMsg, remoteAddr);
            
            writeError(os, sMsg);
            
            throw new GetCurrentXmlIndexRqt$LocalExpt();
        }
    }
    
    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * This method deletes the index.bdb and r-index.bdb (if there is one) that this
     * user has in a given backup set.
     */
    private void deleteIndex(String userHomeDir, String backupSetId)
    {
        // delete only if both entries are not null or empty
        if (userHomeDir == null || "".equals(userHomeDir) ||
            backupSetId == null || "".equals(backupSetId)) return;

        FileCache fc = ServerContext.getFileCache();
        File indexDir = BackupSetSystem.resolveIndexDir(userHomeDir, backupSetId);
        File indexFile = new File(indexDir, "index.bdb");
        File rindexFile = new File(indexDir, "r-index.bdb");

        if (fc.isCached(indexFile.getAbsolutePath()))
        {
            fc.isFrozen(indexFile.getAbsolutePath());
        }

        if (fc.isCached(rindexFile.getAbsolutePath()))
        {
            fc.isFrozen(rindexFile.getAbsolutePath());
        }
    }
    
    /**
     * This method resets complete BFS index in index settings
     */
    private void resetCompleteBfsIndex(String backupSetId, User currentUser)
    {
        // If the set is missing, the user record is left untouched; otherwise both flags are set
        // and the whole user is written back.
        BackupSet bs = currentUser.getBackupSet(backupSetId);
        
        if(bs == null)
        {
            return;
        }
        
        IndexSettings indexSettings = bs.getIndexSettings();
            
        indexSettings.setComplete(true);
        indexSettings.setContainAll(true);
            
        currentUser.write();
    }
}
