/*
 * Exposes the shared profile service under the /mobile path, delegating both the profile download
 * (sent as XML) and the profile upload (read as an octet stream) to the ProfileService base class.
 * The overridden hooks change how that base works: the profile is converted into a mobile user
 * object and serialized lazily when the response body is written, hostnames are discarded, request
 * validation rejects nothing, and logging is enabled with a logon message carrying the caller's IP
 * address.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.MobileUserConverter;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Path("/mobile")
public class MobileProfileService extends ProfileService
{
    public static final String BSET_ID_PARAM = "bsetId";
    public static final String RESET_BSET_PARAM = "resetBSet";

    /**
     * Injected by JAX-RS for the current request; getLogonMessage reads the caller's address from
     * it.
     */
    @Context
    protected HttpServletRequest request;

    @Override
    @POST
    @Path("/getMobileUserProfile")
    @Produces(MediaType.APPLICATION_XML)
    public Response doGetProfile(@QueryParam(BSET_ID_PARAM) String bsetId,
                                 @QueryParam(RESET_BSET_PARAM) boolean resetBSet)
    {
        return super.doGetProfile(bsetId, resetBSet);
    }

    /**
     * Discards the hostname, so the host query parameter of doSetProfile is not stored through
     * this hook.
     */
    @Override
    protected void setHostName(String hostname)
    {
    }

    /**
     * Ends without throwing on every path, so no user or os value is rejected here.
     */
    @Override
    protected void validateRequest(User user, String os)
    {
        if (os != null && !"".equals(os) && user != null)
        {
            return ;
        }
    }

    @Override
    protected StreamingOutput createProfileOutput(User user, String bsetId, String bsetPassword, boolean resetBSet, Policy userCPFPolicy, boolean enableCSPolicyLicense, boolean byTrayApp)
    {
        // Conversion runs now, when the response is built, so its errors surface before any body
        // bytes are streamed.
        final com.ixdaria.obx.cxp.mobile.User mobileUser = MobileUserConverter.createMobileUser(user, bsetId, resetBSet, userCPFPolicy);

        return new StreamingOutput()
        {
            final com.ixdaria.obx.cxp.mobile.User data = mobileUser;
            final String bsetIdValue = bsetId;
            final boolean resetBSetValue = resetBSet;

            @Override
            public void write(OutputStream os) throws IOException
            {
                try
                {
                    // The profile-read log line is written only while this debug flag is set.
                    if (DebugFlags.mobileProfileDebug)
                    {
                        ServerConfig.getSystemLogger().writeLog("[Mobile convertBackupSet] Get profile of user = " + data.getName() + ", backup set ID = " +
                                                                                     bsetIdValue + "reset bset = " + resetBSetValue, "", "", SystemLog.Type.SystemInfo);
                    }

                    // Serialization happens only when the runtime pulls the body, after the method
                    // has returned.
                    UserXmlParser.write(os, data);
                    os.flush();
                }
                catch (SettingException e)
                {
                    // write may only throw IOException, so the parser's SettingException is
                    // wrapped to pass through that signature.
                    throw new IOException(e);
                }
            }
        };
    }

    @Override
    @POST
    @Path("/setMobileUserProfile")
    @Consumes(MediaType.APPLICATION_OCTET_STREAM)
    @Produces(MediaType.TEXT_PLAIN)
    public Response doSetProfile(@QueryParam("os") String os, @QueryParam("host") String hostname, InputStream is)
    {
        return super.doSetProfile(os, hostname, is);
    }

    @Override
    protected boolean isLoggable()
    {
        return true;
    }

    @Override
    protected String getServiceName()
    {
        return "MobileProfileService";
    }

    @Override
    protected String getLogonMessage()
    {
        return "Logon to mobile software successfully from IP address " + Util.getRemoteAddr(request, true);
    }

}
