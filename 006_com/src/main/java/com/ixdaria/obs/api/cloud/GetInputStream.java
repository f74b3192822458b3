/*
 * Handles one API call as a Struts action: it reads the LoginName and Owner request parameters,
 * checks them with helpers inherited from ApiStructsAction, and passes the request and a UTF-8
 * writer over the response body to a private handler. Any exception is logged and sent back as an
 * <err> element in the plain-text body.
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

public class GetInputStream extends ApiStructsAction
{

    public GetInputStream()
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
        // Built before validation and outside the try so the catch block can log the name as the
        // caller sent it, with the owner suffix applied.
        String parsedLoginName = LoginNameUtil.appendOwnerSuffix(loginName, owner);
        try
        {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            loginName = getValidLoginName(loginName, true);
            validateOwner(owner);
            getInputStream(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][GetInputStream]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
            writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {
                e.getMessage()
            }));
        }
        finally
        {
            if(writer != null)
                writer.close();
        }
        // Returning null tells Struts the body is already written, so no view forward follows.
        return null;
    }

    private void getInputStream(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
