/*
 * Writes the file list of a backup set's current index to the client as gzip-compressed UTF-8
 * text. Concrete subclasses decide, per request, which of four name and mail fields are sent
 * encrypted. doPost parses the request block and opens the compressed writer; doGetFileList
 * authenticates, works out the client version, and asks the backup file manager to export the
 * index. Export failures are logged to the job log and rethrown, and doPost then logs them and
 * writes the error into the response.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupException;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Retrieve a list of files found in the current index of a user's backup set.
 * This request establishes a connection to a user's Backup Account using a
 * username and password. If the backup account exists then the file list of
 * the requested backup set is written to the response as gzip compressed data.
 */
public abstract class GetFileListRqt extends ObcRequest
{
    /**
     * Each flag is read once per request in doGetFileList and passed, in this order, to
     * exportIndex.
     */
    public abstract boolean isEncryptFileName(HttpServletRequest req);
    public abstract boolean isEncryptEmailSubject(HttpServletRequest req);
    public abstract boolean isEncryptExMailFrom(HttpServletRequest req);
    public abstract boolean isEncryptExMailTo(HttpServletRequest req);
    
    
    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * Handle the POST request. This sort of request has both query parameters and
     * an InputStream containing a <code>Param</code> object.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse resp)
    {
        Result result = new Result();
        
        try
        {
            InputStream is = null;
            Writer os = null;
            OutputStream os1 = null;

            if (DebugFlags2.coreLbDebug)
            {
                ServerContext.getSystemLog().log("[Debug:UserLock] GetFileListRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }
            Param param = null;
            try
            {
                is = new BufferedInputStream(req.getInputStream());
                // A body that cannot be parsed is only logged; no response body is written.
                param = new RequestBlock().get(is);
            }
            catch (Exception e)
            {
                ServerContext.getSystemLog().logError("[GetFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);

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
                // Unlike the XML index request, the gzip stream uses default settings, so
                // compressed data reaches the client as the deflater emits it and on close.
                os1 = new GZIPOutputStream(resp.getOutputStream());
                os = new OutputStreamWriter(os1, "UTF8");
                
                doGetFileList(req, param, os);
            }
            catch (Exception e)
            {
                // Any failure from doGetFileList, including authentication, is logged under the
                // login name and written into the compressed response before the streams are
                // closed.
                ServerContext.getSystemLog().logError("[GetFileListRqt]", e, param.getLoginName(), "", SystemLog.Type.V6ServiceError);
                
                writeError(os, e);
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
            // The outer handlers record each failure twice, once through log and once through
            // logError.
            ServerContext.getSystemLog().log("[GetFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
            ServerContext.getSystemLog().logError("[GetFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
        }
        catch(Throwable e)
        {
            ServerContext.getSystemLog().log("[GetFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
            ServerContext.getSystemLog().logError("[GetFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
        }
    }

    //%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
    /**
     * Do the actual handling of the file list A request.
     */
    public void doGetFileList(HttpServletRequest req, Param param, Writer os) throws Exception
    {
        boolean isEncryptFileNameX = isEncryptFileName(req);
        boolean isEncryptEmailSubjectX = isEncryptEmailSubject(req);
        boolean isEncryptExMailFromX = isEncryptExMailFrom(req);
        boolean isEncryptExMailToX = isEncryptExMailTo(req);
        
        DbsManager dbsManager = ServerContext.getDbsManager();

        // Set <code>user</code> to the owner of the account.

        String targetUserName = param.getLoginName();
        String password = param.getPassword();

        String accountId = getSubAdminHostname(req, param);
        String sAdmin    = ServerContext.getSubAdminResolver().resolveSubAdmin(accountId, targetUserName);
        
        // An authentication failure throws straight to doPost, before any version or set lookup.
        User user = dbsManager.authenticate(targetUserName, password, sAdmin);
        
        // Obtain the backup set ID
        String backupSetId = param.getBackupSet();

        String backupJobName = param.getJobName();
        boolean legacyVersion = false;
        String version = getMajorVersion(req.getServletPath());
        String ver = req.getParameter("ver");
        version += "." + ver;
        String remoteAddr = Util.getHost(req);
        legacyVersion = !isRunVersionLaterOrEqual(version, "6.0.0.0");
        BackupSet backupSet = user.getBackupSet(backupSetId);
        // destinationId stays empty when the user has no set with this id; it is used only in the
        // failure log entry.
        String destinationId = "";
        if (backupSet != null) {
        	destinationId = getDestinationID(backupSet);
        }
        
        try
        {
            // The parameters of the export method are flags to
            // indicate which sort of flags we want displayed
            String userHomeDir = user.getHomeDir();
            
            // Both booleans after the encryption flags are false here; GetCurrentXmlIndexRqt
            // passes true for the second one.
            ServerContext.getBackupFileManager().exportIndex(
            		user, 
            		userHomeDir, 
            		backupSetId, 
            		backupJobName, 
            		os, 
            		isEncryptFileNameX, 
            		isEncryptEmailSubjectX, 
            		isEncryptExMailFromX, 
            		isEncryptExMailToX, 
            		false, 
            		false, 
            		remoteAddr, 
            		legacyVersion );
        }
        catch(BackupException e)
        {
            // A BackupException goes to the job error log with its message; any other exception is
            // recorded as a job failure with owner, version and destination. Both are rethrown so
            // that doPost writes the error reply.
            ServerContext.getSystemLog().logJobError(user.getHomeDir(), user.getName(), backupSetId, backupJobName, e.getMessage(), remoteAddr);
            throw e;
        }
        catch(Exception e)
        {
            ServerContext.getSystemLog().logJobFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetId, backupJobName, e.getMessage(), version, remoteAddr, destinationId);
            throw e;
        }
    }
    
}
