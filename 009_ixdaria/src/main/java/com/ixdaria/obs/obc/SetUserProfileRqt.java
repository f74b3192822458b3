/*
 * Updates a user's profile from a posted request block. Parsing happens first, and any failure
 * there is logged and answered with an error reply before returning. The parsed parameters then go
 * to the subclass's setProfile, and success is answered with OK. The Exchange quota and client
 * host quota exceptions each get their own reply, and any other exception replies with its
 * message. Every setProfile failure is logged against the login name formatted with the owner name
 * resolved from the sub-admin host.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.UserUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.MsExchangeQuotaException;
import com.ixdaria.obs.core.dbs.ClientHostQuotaException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Writer;

import lombok.SneakyThrows;

public abstract class SetUserProfileRqt extends ObcRequest
{

    @SneakyThrows
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/html");
        InputStream in = null;
        Param param = null;

        if (DebugFlags.enabled)
        {
            ServerContext.getSystemLog().logMessage("[Debug:UserLock] SetUserProfileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
        }
        
        try
        {
            in = new BufferedInputStream(request.getInputStream());
            RequestBlock block = new RequestBlock();
            // param stays null if parsing throws, but that path returns before the later handlers
            // that dereference it.
            param = block.get(in);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logException("[SetUserProfileRqt]", e, "", "", SystemLog.Type.V6ServiceInfo);
            if (in != null)
            {
                in.close();
            }
            replyError(response, e);
            return;
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
        }

        response.setContentType("text/html");

        try
        {
            // Implemented by subclasses; it may throw either quota exception, which is caught
            // below before the generic handler.
            setProfile(request, param);
            replyOK(response);
        }
        catch (MsExchangeQuotaException e1)
        {
            // Owner lookup is repeated in each handler only to build the user identifier for the
            // log entry.
            String host = getSubAdminHostname(request, param);
            String mail = ServerContext.getOwnerResolver().getOwnerName(host, param.getLoginName());
            String m = UserUtil.formatLoginName(param.getLoginName(), mail);
            ServerContext.getSystemLog().logException("[SetUserProfileRqt]", e1, m, "", SystemLog.Type.V6ServiceInfo);
            replyExceedMsExchangeQuotaError(response);
        }
        catch (ClientHostQuotaException e2)
        {
            String host = getSubAdminHostname(request, param);
            String mail = ServerContext.getOwnerResolver().getOwnerName(host, param.getLoginName());
            String m = UserUtil.formatLoginName(param.getLoginName(), mail);
            ServerContext.getSystemLog().logException("[SetUserProfileRqt]", e2, m, "", SystemLog.Type.V6ServiceInfo);
            // The writer is closed after the error text is written, even if writing it fails.
            Writer out = response.getWriter();
            try
            {
                replyError(out, "Client host quota exceeded. Please contact us to increase your quota.");
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception e)
        {
            String host = getSubAdminHostname(request, param);
            String mail = ServerContext.getOwnerResolver().getOwnerName(host, param.getLoginName());
            String m = UserUtil.formatLoginName(param.getLoginName(), mail);
            ServerContext.getSystemLog().logException("[SetUserProfileRqt]", e, m, "", SystemLog.Type.V6ServiceInfo);
            Writer out = response.getWriter();
            try
            {
                replyError(out, e.getMessage());
            }
            finally
            {
                out.close();
            }
        }
    }

    /**
     * Applies the parsed profile parameters for a concrete request type and signals quota limits
     * through the two declared exceptions.
     */
    protected abstract void setProfile(HttpServletRequest request, Param param) throws MsExchangeQuotaException, ClientHostQuotaException;
}
