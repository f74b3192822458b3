/*
 * Records an error message that a backup client sends for a CDP job of an authenticated user.
 * doPost parses the request body into a Param, calls doCdpLogError, and answers OK, no-such-user
 * or error over a UTF-8 writer. doCdpLogError finds the user's group from the sub-admin hostname
 * and authenticates the user. It then works out the backup time, client version and destination,
 * and passes them to the log manager's CDP error log.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class CdpLogErrorRqt extends ObcRequest
{
    /**
     * Lombok's SneakyThrows lets the checked exceptions from closing the streams leave doPost
     * without a throws clause.
     */
    @SneakyThrows
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        Result result = new Result();
        Param param = null;
        Writer out = null;

        response.setContentType("text/html");

        InputStream in = null;
        try
        {
            in = new BufferedInputStream(request.getInputStream());
            param = new RequestBlock().get(in);
        }
        catch (Exception e)
        {
            // A body that cannot be parsed is answered by replyError before any writer is opened,
            // so none of the later replies are sent.
            replyError(response, e);
            return;
        }
        finally
        {
            if (in != null)
                in.close();
        }

        try
        {
            ServletOutputStream ostr = response.getOutputStream();
            out = new OutputStreamWriter(ostr, "UTF8");

            doCdpLogError(param, request);

            writeOK(out);
        }
        catch (AccessDeniedException ade)
        {
            ade.printStackTrace();
            // Access denial is logged as info under the login name and answered with the
            // no-such-user reply; returning here still runs the finally block that closes the
            // writer.
            ServerContext.getLogManager().logMessage("[CdpLogErrorRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
            writeNoSuchUser(out);
            return;
        }
        catch (Exception e)
        {
            // Any other failure is logged as a service error with its message and sent back
            // through writeError.
            e.printStackTrace();
            ServerContext.getLogManager().logMessage("[CdpLogErrorRqt] user = " + param.getLoginName() + ", error = " + e.getMessage(), param.getLoginName(), "", SystemLog.Type.V6ServiceError);
            writeError(out, e);
        }
        finally
        {
            if (out != null)
                out.close();
        }
    } //end do post
    
    public void doCdpLogError(Param param, HttpServletRequest request) {
        DbsManager dbsMgr = ServerContext.getDbsManager();

        String loginName = param.getLoginName();
        String passwd = param.getPassword();

        String hostname = getSubAdminHostname(request, param);

        String groupName = ServerContext.getSubAdminManager().getGroupName(hostname, loginName);
        User user = dbsMgr.authenticateUser(loginName, passwd, groupName);

        String backupSetID = param.getBackupSet();

        String backupJob = param.getJobName();
        // Keeps the first 11 characters of the job name and replaces the rest with 00-00-00, so
        // the name needs at least 11 characters or substring throws; a name starting ABCDEFGHIJK
        // becomes ABCDEFGHIJK00-00-00.
        String backupTime = backupJob.substring(0, 11) + "00-00-00";

        String msg = param.getOthers();

        String servletPath = request.getServletPath();
        String clientVer = getMajorVersion(servletPath);
        // The major version taken from the servlet path, a dot, then the ver query parameter; a
        // missing parameter appends the text null.
        clientVer += "." + request.getParameter("ver");

        String ip = Util.getHost(request);
        BackupSet backupSet = user.getBackupSet(backupSetID);
        // Stays empty when the user has no backup set with this ID, and the log receives that
        // empty value.
        String destinationID = "";
        if(backupSet != null)
            destinationID = getDestinationID(backupSet);
        
        ServerContext.getLogManager().logCdpError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, backupTime, msg, true, clientVer, ip, destinationID);
    }
}
