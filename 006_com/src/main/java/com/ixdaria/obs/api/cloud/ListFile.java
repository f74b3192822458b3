/*
 * Runs one API operation as a Struts action, answering in plain text written as UTF-8. LoginName
 * and Owner come from the request, pass the inherited ApiStructsAction checks, and go with the
 * request and response writer to a private handler; failures are logged and reported as <err>
 * text.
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

public class ListFile extends ApiStructsAction
{

    public ListFile()
    {
    }

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Set first, before anything is written, because the content type cannot change once the
        // response is committed.
        response.setContentType("text/plain");
        Writer writer = null;
        String loginName = request.getParameter("LoginName");
        String owner = request.getParameter("Owner");
        ServerContext.getInstance();
        String parsedLoginName = LoginNameUtil.appendOwnerSuffix(loginName, owner);
        try
        {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            // The checked value replaces the raw parameter, so the handler sees it while
            // parsedLoginName still holds what the caller sent.
            loginName = getValidLoginName(loginName, true);
            validateOwner(owner);
            listFile(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][ListFile]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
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

    private void listFile(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
