package com.ixdaria.rdr.obc;

import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Setting;
import com.ixdaria.afc.net.NetworkException;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean$BackupServerBean;
import com.ixdaria.obx.cxp.RdrObc;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.job.RedirectionStatusCache$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

@Path("/server")
public class ServerService implements IConstant
{
    // Common fields
    @Context
    protected HttpHeaders headers;

    @Context
    protected HttpServletRequest request;

    /**
     * Locates the backup server of the user given in the custom encoded username header and
     * returns its host, port and protocol as a data stream.
     */
    @POST
    @Path("/locateBackupServer")
    @Produces(MediaType.APPLICATION_XML)
    public Response doLocateBackupServer(@QueryParam(value = "u")
    String username)
    {
        String lsInternalReqID = Key.generateID();
        String lsUsername = "";

        try
        {
            // Authentication username & password
            lsUsername = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-username");
            HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-password");

            // Checking if the RDR system is enabled
            if ((!Config.getSystemParam().isEnableRdr()) || ObcRequest.checkAllDisable())
            {
                // Return the error response
                return writeRdrDisabled(lsUsername, request);
            }

            // Check if RDR is stopped
            if (Config.getLicenseKeyParam().isRDRStopped() || DestinationManager.isStopped())
            {
                ResponseBuilder lrbResponse = Response.serverError().entity("RDR_STOPPED");
                lrbResponse.header("Keep-Alive", "timeout=30");

                return lrbResponse.build();
            }

            String lsServerName = request.getServerName();
            // Get the backup server host information
            EditServerConfigBean$BackupServerBean lobBackupServer = ObcRequest.getHost(request, "[obc.LocateObsr.getHost] ", lsUsername, true, lsServerName);

            // Check if the backup server host is enabled
            if ((lobBackupServer != null) && (!lobBackupServer.isEnabled()))
            {
                // Return the error response
                return writeFailedToGetHost(lsUsername, lobBackupServer, request);
            }

            // Check if backup server host exists
            if (lobBackupServer == null)
            {
                // Return the error response
                return writeNoSuchUser(lsUsername, request);
            }

            // Determine protocol and port to use
            String lsHostProtocol = "http";
            long llPort = lobBackupServer.getHttpPort();
            if (lobBackupServer.isSslEnabled())
            {
                lsHostProtocol = "https";
                llPort = lobBackupServer.getSslPort();
            }

            // Log the backup server redirection to Redirection status cache
            Config.getRedirectionStatusCache().log(lsUsername, lsServerName, false, request.getRemoteAddr(), lobBackupServer.getHostname(), RedirectionStatusCache$Type.LOCATE_BACKUP_SERVER.getName());

            // Log successful retrieval of backup server information
            String message = MessageFormat.format("[LocateBackupServer] Protocol = ''{0}''. Host = ''{1}''. Port = ''{2}''. Login name = ''{3}''. IP = ''{4}''.", lsHostProtocol, lobBackupServer.getHostname(), Long.toString(llPort), lsUsername, request.getRemoteAddr());
            Config.getLogger().logSystemInfo(message, SystemLog.Type.LocateBackupServerInfo, lsUsername, request.getServerName());
            // Create an RdrObc object to hold backup server information
            RdrObc lobHost = new RdrObc(lsInternalReqID, "", lobBackupServer.getHostname(), llPort, lsHostProtocol, "", "", -1);
            // Create a streaming output for the response
            final StreamingOutput lobHostStream = new StreamingOutput()
            {
                public void write(OutputStream obOutputStream) throws IOException, WebApplicationException
                {

                    Setting lobSetting = new Setting();
                    lobSetting.addRootKey(lobHost);
                    lobSetting.write(obOutputStream);
                }
            };

            // Define the response
            ResponseBuilder lrbResponse = Response.ok(lobHostStream).type(MediaType.APPLICATION_OCTET_STREAM);
            lrbResponse.header("Keep-Alive", "timeout=30");

            return lrbResponse.build();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
            // Log the error to the admin log
            Config.getLogger().logObcError("[LocateBackupServer] ", e, SystemLog.Type.LocateBackupServerError, lsUsername, request.getServerName());
            // Log the error to the SNMP tester
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.3.1.1", "Failed to locate backup server. " + e.getMessage());
            // Create a response with a 500 error and the error code
            ResponseBuilder lrbResponse = Response.serverError().entity("FAILED_TO_GET_HOST");
            lrbResponse.header("Keep-Alive", "timeout=30");

            return lrbResponse.build();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Log the error to the admin log
            Config.getLogger().logObcError("[LocateBackupServer] ", e, SystemLog.Type.LocateBackupServerError, lsUsername, request.getServerName());
            // Log the error to the SNMP tester
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.3.1.1", "Failed to locate backup server. " + e.getMessage());
            // Create a response with a 500 error and the error message
            ResponseBuilder lrbResponse = Response.serverError().entity(e.getMessage());
            lrbResponse.header("Keep-Alive", "timeout=30");

            return lrbResponse.build();
        }
    }

    /**
     * Write RDR disabled error response
     * 
     * This method logs a message and returns a 503 response with the "RDR_DISABLED" error code.
     * 
     * @param lsLoginName the login name that was attempted
     * @param request the ServletRequest object
     * @return a Response object with the RDR_DISABLED error code
     */
    private Response writeRdrDisabled(String lsLoginName, HttpServletRequest request)
    {
        // Create a message to be logged
        String message = MessageFormat.format("[LocateBackupServer] No enabled host identified. Login name = ''{0}''. IP = ''{1}''", lsLoginName, request.getRemoteAddr());
        Config.getLogger().logSystemInfo(message, SystemLog.Type.LocateBackupServerInfo, lsLoginName, request.getServerName());

        // Create a response with a 503 error and the error code
        ResponseBuilder lrbResponse = Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("RDR_DISABLED");
        lrbResponse.header("Keep-Alive", "timeout=30");
        return lrbResponse.build();
    }

    private Response writeFailedToGetHost(String lsUsername, EditServerConfigBean$BackupServerBean obHostServer, HttpServletRequest request)
    {
        // Create a message to be logged
        String message = MessageFormat.format("[LocateBackupServer] Login name = ''{0}'' IP = ''{1}'' Cannot connect to  Host = ''{2}''. Is Https Enabled = ''{3}''. SSL Port = ''{4}''. Is Http Enabled = ''{5}''. Http Port = ''{6}''. Backup Server Enabled = ''{7}''", lsUsername, request.getRemoteAddr(), obHostServer.getHostname(), obHostServer.isSslEnabled(), obHostServer.getSslPort(), obHostServer.isHttpEnabled(), obHostServer.getHttpPort(), obHostServer.isEnabled());
        Config.getLogger().logSystemInfo(message, SystemLog.Type.LocateBackupServerInfo, lsUsername, request.getServerName());
        // Create a response with a 500 error and the error code
        ResponseBuilder lrbResponse = Response.serverError().entity("FAILED_TO_GET_HOST");
        lrbResponse.header("Keep-Alive", "timeout=30");

        return lrbResponse.build();
    }

    private Response writeNoSuchUser(String lsUsername, HttpServletRequest request)
    {
        // Create a message to be logged
        String message = MessageFormat.format("[LocateBackupServer] Login name = ''{0}'' does not exist. IP = ''{1}''", lsUsername, request.getRemoteAddr());
        Config.getLogger().logSystemInfo(message, SystemLog.Type.LocateBackupServerInfo, lsUsername, request.getServerName());
        // Create a response with a 500 error and the error code
        ResponseBuilder lrbResponse = Response.serverError().entity("NO_SUCH_USER");
        lrbResponse.header("Keep-Alive", "timeout=30");
        return lrbResponse.build();
    }

    @POST
    @Path("/getFreeTrialServer")
    @Produces(MediaType.APPLICATION_XML)
    public Response doGetFreeTrialServer()
    {
        String lsInternalReqID = Key.generateID();

        try
        {
            // Free trial server
            if (Config.getSystemParam().isEnableRdr())
            {
                for (EditServerConfigBean$BackupServerBean lobBackupServer : Config.getSystemParam().getBackupServers())
                {
                    if (lobBackupServer.getId() == Config.getSystemParam().getFreeTrialServer())
                    {
                        String lsHostProtocol = "http";
                        long llPort = lobBackupServer.getHttpPort();
                        if (request.isSecure() && lobBackupServer.isSslEnabled())
                        {
                            lsHostProtocol = "https";
                            llPort = lobBackupServer.getSslPort();
                        }
                        RdrObc lobHost = new RdrObc(lsInternalReqID, "", lobBackupServer.getHostname(), llPort, lsHostProtocol, "", "", -1);
                        final StreamingOutput lobHostStream = new StreamingOutput()
                        {
                            public void write(OutputStream obOutputStream) throws IOException, WebApplicationException
                            {
                                Setting lobSetting = new Setting();
                                lobSetting.addRootKey(lobHost);
                                lobSetting.write(obOutputStream);
                            }

                        };
                        ResponseBuilder lrbResponse = Response.ok(lobHostStream).type(MediaType.APPLICATION_OCTET_STREAM);
                        lrbResponse.header("Keep-Alive", "timeout=30");
                        return lrbResponse.build();
                    }
                }

            }
            // Free trial server not enabled or not found
            ResponseBuilder lrbResponse = Response.serverError().entity("FREE_TRIAL_NOT_ENABLED");
            lrbResponse.header("Keep-Alive", "timeout=30");
            return lrbResponse.build();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Config.getLogger().logObcError("[obc.getFreeTrialServer.doPost] ", e, SystemLog.Type.ServerServiceError, "", request.getServerName());
            SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.3.1.1", "Failed to locate free trial backup server. " + e.getMessage());
            ResponseBuilder lrbResponse = Response.serverError().entity(e.getMessage());
            lrbResponse.header("Keep-Alive", "timeout=30");
            return lrbResponse.build();
        }
    }
}
