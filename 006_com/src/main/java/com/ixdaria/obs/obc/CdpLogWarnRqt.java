/*
 * Records a warning message that a backup client sends for a CDP job. doPost parses the body into
 * a Param, calls doCdpLogWarn, and answers OK, no-such-user or error through a UTF-8 writer closed
 * in finally. doCdpLogWarn authenticates the user within the group found from the sub-admin
 * hostname and works out the backup time and client version. It passes these, together with the
 * message, client host and the backup set's destination ID, to logCdpWarning.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class CdpLogWarnRqt extends ObcRequest
{
    /**
     * SneakyThrows lets checked exceptions from closing the streams leave doPost without a throws
     * clause.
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
            // An unreadable body is answered by replyError and ends the request before the
            // response writer is created.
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

            doCdpLogWarn(param, request);

            writeOK(out);
        }
        catch (AccessDeniedException ade)
        {
            ade.printStackTrace();
            // Access denial is logged as info and answered with the no-such-user reply, and the
            // finally block still closes the writer after the return.
            ServerContext.getLogManager().logMessage("[CdpLogWarnRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
            writeNoSuchUser(out);
            return;
        }
        catch (Exception e)
        {
            // Other failures are logged under V6ServiceInfo with the exception message and sent
            // back through writeError.
            e.printStackTrace();
            ServerContext.getLogManager().logMessage("[CdpLogWarnRqt] user = " + param.getLoginName() + ", error = " + e.getMessage(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
            writeError(out, e);
        }
        finally
        {
            if (out != null)
                out.close();
        }
    } //end do post
    
    public void doCdpLogWarn(Param param, HttpServletRequest request) {
        DbsManager dbsMgr = ServerContext.getDbsManager();

        String loginName = param.getLoginName();
        String passwd = param.getPassword();

        String hostname = getSubAdminHostname(request, param);

        String groupName = ServerContext.getSubAdminManager().getGroupName(hostname, loginName);
        User user = dbsMgr.authenticateUser(loginName, passwd, groupName);

        String backupSetID = param.getBackupSet();

        String backupJob = param.getJobName();
        // Keeps the first 11 characters of the job name and appends 00-00-00, so a job name needs
        // at least 11 characters or substring throws.
        String backupTime = backupJob.substring(0, 11) + "00-00-00";

            String msg = param.getOthers();


        String servletPath = request.getServletPath();
        String clientVer = getMajorVersion(servletPath);
        // The major version from the servlet path, a dot, then the ver query parameter; without
        // that parameter the text null is appended.
        clientVer += "." + request.getParameter("ver");

        String ip = Util.getHost(request);

        // The destination ID is taken from the backup set that the client-supplied set ID refers
        // to in the user's record.
        ServerContext.getLogManager().logCdpWarning(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, backupTime, msg, true, clientVer, ip, getDestinationID(user.getBackupSet(backupSetID)));
    }
}
