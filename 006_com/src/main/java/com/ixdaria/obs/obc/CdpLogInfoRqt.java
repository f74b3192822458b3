/*
 * Records an informational message that a backup client sends for a CDP job. doPost parses the
 * body into a Param, calls doCdpLogInfo, and replies OK, no-such-user or error through a UTF-8
 * writer that is closed in finally. doCdpLogInfo authenticates the user in the group found for the
 * sub-admin hostname. It then passes the home directory, name, backup set, derived backup time,
 * message and client host to logCdpInfo.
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

public class CdpLogInfoRqt extends ObcRequest
{
    /**
     * SneakyThrows lets the checked exceptions from closing the input or output leave doPost
     * undeclared.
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
            // When parsing fails, replyError answers and the method returns, and the finally block
            // still closes the input stream.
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

            doCdpLogInfo(param, request);

            writeOK(out);
        }
        catch (AccessDeniedException ade)
        {
            ade.printStackTrace();
            ServerContext.getLogManager().logMessage("[CdpLogInfoRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
            writeNoSuchUser(out);
            return;
        }
        catch (Exception e)
        {
            // Other failures are logged at the V6ServiceInfo type rather than as service errors,
            // then reported through writeError.
            e.printStackTrace();
            ServerContext.getLogManager().logMessage("[CdpLogInfoRqt] user = " + param.getLoginName() + ", error = " + e.getMessage(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
            writeError(out, e);
        }
        finally
        {
            if (out != null)
                out.close();
        }
    } //end do post
    
    public void doCdpLogInfo(Param param, HttpServletRequest request) {
        DbsManager dbsMgr = ServerContext.getDbsManager();

        String loginName = param.getLoginName();
        String passwd = param.getPassword();

        String hostname = getSubAdminHostname(request, param);

        // The group name comes from the hostname and the login name, so the user is authenticated
        // within that group.
        String groupName = ServerContext.getSubAdminManager().getGroupName(hostname, loginName);
        User user = dbsMgr.authenticateUser(loginName, passwd, groupName);

        String backupSetID = param.getBackupSet();

        String backupJob = param.getJobName();
        // Keeps the first 11 characters of the job name and appends 00-00-00; a job name shorter
        // than 11 characters makes substring throw, and doPost then reports it through writeError.
        String backupTime = backupJob.substring(0, 11) + "00-00-00";

        String msg = param.getOthers();

        String ip = Util.getHost(request);
        ServerContext.getLogManager().logCdpInfo(user.getHomeDir(), user.getName(), backupSetID, backupTime, msg, true, ip);
    }
}
