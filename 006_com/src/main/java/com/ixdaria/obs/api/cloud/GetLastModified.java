/*
 * Struts action that validates the LoginName and Owner parameters through the ApiStructsAction
 * helpers and then delegates to a private handler with a UTF-8 writer on the response. Errors go
 * to the system log and back to the caller as <err>message</err> text.
 */
package com.ixdaria.obs.api.cloud;

import com.ixdaria.cbs.LoginNameUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetLastModified extends ApiStructsAction
{

    public GetLastModified()
    {
    }

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/plain");
        Writer writer = null;
        String loginName = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");
        ServerContext.getInstance();
        String parsedLoginName = LoginNameUtil.appendOwnerSuffix(loginName, owner);
        try
        {
            // UTF8 is an alias Java accepts for the UTF-8 charset; the writer wraps the response
            // stream, so everything the handler writes becomes the body.
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            loginName = getValidLoginName(loginName, true);
            validateOwner(owner);
            getLastModified(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][GetLastModified]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
            // A validation failure with message "bad owner" yields the body <err>bad owner</err>;
            // an exception whose message is null yields <err>null</err>.
            writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {
                e.getMessage()
            }));
        }
        finally
        {
            if(writer != null)
                writer.close();
        }
        return null;
    }

    private void getLastModified(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
