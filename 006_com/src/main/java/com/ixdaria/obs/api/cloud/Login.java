/*
 * Struts action for one API endpoint: it validates the LoginName and Owner parameters with
 * ApiStructsAction helpers, then calls a private handler with the request and a UTF-8 writer on
 * the response. Exceptions are printed, logged with the owner-suffixed login name and returned in
 * an <err> element.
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

public class Login extends ApiStructsAction
{

    public Login()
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
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            loginName = getValidLoginName(loginName, true);
            validateOwner(owner);
            login(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The category tag identifies this action in the system log; entries are typed
            // APIServiceError, like those of the other actions in this package.
            ServerContext.getSystemLog().logError("[Api][Login]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
            writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {
                e.getMessage()
            }));
        }
        finally
        {
            if(writer != null)
                writer.close();
        }
        // Null means Struts performs no forward; the reply is whatever was written to the response
        // stream.
        return null;
    }

    private void login(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
