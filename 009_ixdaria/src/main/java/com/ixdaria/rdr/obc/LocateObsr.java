package com.ixdaria.rdr.obc;

import com.ixdaria.afc.setting.Setting;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.RdrObc;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.job.RedirectionStatusCache$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.text.MessageFormat;

import lombok.SneakyThrows;

/**
 * Handles incoming OBC requests to locate the OBSR for a given backup account.
 * <p>
 * The located backup server host is written to the response as an {@link RdrObc} setting.
 * </p>
 * 
 * @see ObcRequest
 * @see BackupServerHost
 * @see RdrObc
 */
public class LocateObsr extends ObcRequest
{

    /**
     * Handles POST requests to locate the OBSR for a backup account.
     * 
     * @param obReq the HTTP servlet request containing authentication parameters
     * @param obResp the HTTP servlet response where the redirection information will be written
     */
    public void doPost(HttpServletRequest obReq, HttpServletResponse obResp)
    {
        obResp.setContentType("text/plain");
        String lsInternalReqID = Long.toString(System.currentTimeMillis());
        String lsUsername = "";
        try
        {
            lsUsername = obReq.getParameter("LoginName");
            obReq.getParameter("Password");
            obReq.getParameter("BACKUP_CLIENT_TYPE");
            String lsServerName = obReq.getServerName();

            if (Config.getLicenseKeyParam().isRDRStopped() || DestinationManager.isStopped())
            {
                writeServerStopped(obResp);
                return;
            }
            if (checkAllDisable())
            {
                return;
            }

            EditServerConfigBean$BackupServerBean bean = getHost(obReq, "[obc.LocateObsr.getHost] ", lsUsername, true, lsServerName);
            if ((bean != null) && (!bean.isEnabled()))
            {
                handleDisabledHost(lsUsername, bean, obReq, obResp);
            }          
            else if (bean == null)
            {
                handleNoSuchUser(lsUsername, obReq, obResp);
            }
            else
            {
                writeHost(lsUsername, bean, lsInternalReqID, obReq, obResp, lsServerName);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logObcError("[obc.LocateObsr.doPost] ", e, SystemLog.Type.V6LocateOBSRError, lsUsername, obReq.getServerName());
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.3.1.1", "Failed to locate backup server. " + e.getMessage());
            replyError(obResp, e);
        }
    }

    /**
     * Handles GET requests to locate the OBSR for a backup account. This method delegates to the
     * doPost method to ensure consistent behavior regardless of the HTTP method used.
     * 
     * @param obReq the HTTP servlet request containing authentication parameters
     * @param obResp the HTTP servlet response where the redirection information will be written
     */
    public void doGet(HttpServletRequest obReq, HttpServletResponse obResp)
    {
        doPost(obReq, obResp);
    }

    /**
     * Logs that no enabled hosts are available for the specified login name.
     * 
     * @param lsLoginName the login name of the user making the request
     * @param obReq the HTTP servlet request for obtaining remote client information
     * @param obResp the HTTP servlet response to return the error message
     */
    private void handleAllHostsDisabled(String lsLoginName, HttpServletRequest obReq, HttpServletResponse obResp)
    {
        writeFailedToGetHost(obResp);
        String message = MessageFormat.format("[obc.LocateObsr] No enabled host identified. Login name = ''{0}''. IP = ''{1}''", lsLoginName, Util.getRemoteAddr(obReq, true));
        Config.getLogger().logSystemInfo(message, SystemLog.Type.V6LocateOBSRInfo, lsLoginName, obReq.getServerName());
    }

    /**
     * Logs that the host is disabled for the specified login name. This occurs when the backup
     * server found for the user is not enabled.
     * 
     * @param lsLoginName the login name of the user making the request
     * @param bean the host information for the disabled backup server
     * @param obReq the HTTP servlet request for obtaining remote client information
     * @param obResp the HTTP servlet response to return the error message
     */
    private void handleDisabledHost(String lsLoginName, EditServerConfigBean$BackupServerBean bean, HttpServletRequest obReq, HttpServletResponse obResp)
    {
        writeFailedToGetHost(obResp);
        String message = MessageFormat.format("[obc.LocateObsr] Login name = ''{0}'' IP = ''{1}'' Cannot connect to Host = ''{2}''. Use SSL = ''{3}''. SSL Port = ''{4}''. Use HTTP = ''{5}''. HTTP Port =''{6}''. Status = ''{7}''", 
        lsLoginName, Util.getRemoteAddr(obReq, true), bean.getHostname(), bean.isSslEnabled(), Long.toString(bean.getSslPort()), bean.isHttpEnabled(), Long.toString(bean.getHttpPort()), bean.isEnabled() ? "enable" : "disable");
        Config.getLogger().logSystemInfo(message, SystemLog.Type.V6LocateOBSRInfo, lsLoginName, obReq.getServerName());
    }

    /**
     * Logs that the specified login name does not exist. This occurs when no backup server host
     * could be found for the login name.
     * 
     * @param lsLoginName the non-existent login name that was used
     * @param obReq the HTTP servlet request for obtaining remote client information
     * @param obResp the HTTP servlet response to return the error message
     */
    private void handleNoSuchUser(String lsLoginName, HttpServletRequest obReq, HttpServletResponse obResp)
    {
        writeNoSuchUser(obResp);
        String message = MessageFormat.format("[obc.LocateObsr] Login name = ''{0}'' does not exist. IP = ''{1}''", lsLoginName, obReq.getRemoteAddr());
        Config.getLogger().logSystemInfo(message, SystemLog.Type.V6LocateOBSRInfo, lsLoginName, obReq.getServerName());
    }

    /**
     * Writes the host information to the response to be used by the client for connecting to the
     * backup server.
     * 
     * @param lsLoginName the login name of the user making the request
     * @param bean the host information for the backup server
     * @param lsInternalReqID the internal request ID for tracking the request
     * @param obReq the HTTP servlet request for obtaining remote client information
     * @param obResp the HTTP servlet response to return the host information
     * @param lsServerName the server name which received the request
     */
    @SneakyThrows
    private void writeHost(String lsLoginName, EditServerConfigBean$BackupServerBean bean, String lsInternalReqID, HttpServletRequest obReq, HttpServletResponse obResp, String lsServerName)
    {
        try (OutputStream obOutputStream = obResp.getOutputStream())
        {
            BackupServerHost obHost = com.ixdaria.rdr.www.Util.getBackupServerHost(bean).get(0);

            if (obHost == null)
            {
                obHost = new BackupServerHost();
            }

            // Log the backup server redirection to the redirection status cache
            Config.getRedirectionStatusCache().log(lsLoginName, lsServerName, false, obReq.getRemoteAddr(), obHost.getHost(), RedirectionStatusCache$Type.LOCATE_BACKUP_SERVER.getName());

            RdrObc lobHost = new RdrObc(lsInternalReqID, "", obHost.getHost(), obHost.getPort(), obHost.getProtocol(), "", "", -1);
            Setting lobSetting = new Setting();
            lobSetting.addRootKey(lobHost);
            
            lobSetting.write(obOutputStream);
            String message = MessageFormat.format("[obc.LocateObsr] Protocol = ''{0}''. Host = ''{1}''. Port = ''{2}''. Login name = ''{3}''. IP = ''{4}''.", obHost.getProtocol(), obHost.getHost(), Long.toString(obHost.getPort()), lsLoginName, Util.getRemoteAddr(obReq, true));
            Config.getLogger().logSystemInfo(message, SystemLog.Type.V6LocateOBSRInfo, lsLoginName, obReq.getServerName());
        }
    }
}
