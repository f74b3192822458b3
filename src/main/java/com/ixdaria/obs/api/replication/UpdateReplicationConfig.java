/*
 * Updates the replication settings by forwarding request parameters to the internal JSON endpoint
 * /api/json/UpdateReplicationConfig.do, and replies OK on success. execute owns the UTF-8 writer.
 * On any exception it prints the stack trace, logs an API service error to the system log and
 * writes an err element with the message.
 */
package com.ixdaria.obs.api.replication;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateReplicationConfig extends com.ixdaria.obs.api.ApiStructsAction
{
    public ActionForward execute( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
    {
        try
        {
            response.setContentType("text/plain");

            Writer writer = null;

            try
            {
                writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
                updateReplicationConfig(request, response, writer);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
                ServerConfig.getSystemLogger().logError( "[API:UpdateReplicationConfig]", e, null, "",  Type.APIServiceError);
                writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            }
            finally
            {
                if (writer != null)
                {
                    // On success updateReplicationConfig has already closed this writer; under the
                    // Writer contract, closing it again has no effect.
                    writer.close();
                }
            }

            return null;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    private void updateReplicationConfig( HttpServletRequest request, HttpServletResponse response, Writer writer)
    {
        try
        {
            JSONObject input = new JSONObject();

            input.put("SysUser", request.getParameter("SysUser"));
            input.put("SysPwd", request.getParameter("SysPwd"));

            String enableV6 = request.getParameter("Enable");
            // Enable must be supplied, and after the check only the exact text true sets Enabled,
            // so True or 1 yields false.
            validateMandatoryParameter("Enable", enableV6, "");
            input.put("Enabled", "true".equals(enableV6));

            input.put("Username", request.getParameter("Username"));
            input.put("Password", request.getParameter("Password"));
            // The public parameter names differ from the endpoint's: TargetHost and TargetPort
            // become ListenHost and ListenPort, and the port is passed on as the raw string.
            input.put("ListenHost", request.getParameter("TargetHost"));
            input.put("ListenPort", request.getParameter("TargetPort"));

            JSONObject output = Util.getJSONResponse(ContextListener.getServletContext(), request, response, input, "/api/json/UpdateReplicationConfig.do");

            // An Error status becomes an exception carrying the endpoint's Message, which execute
            // logs and writes as the err element.
            if ( output.getString("Status").equals("Error") )
                throw new Exception(output.getString("Message"));

            try
            {
                // OK is written only after the endpoint has reported no error.
                writer.write("<OK/>");
            }
            finally
            {
                if ( writer != null )
                    writer.close();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
