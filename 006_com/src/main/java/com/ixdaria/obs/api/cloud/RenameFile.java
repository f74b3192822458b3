/*
 * Handles one API request through Struts: LoginName and Owner are read from the request, validated
 * by inherited ApiStructsAction methods, and passed with the request and a UTF-8 response writer
 * to a private handler. On any exception the error is logged and written back as <err> text in a
 * plain-text body.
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

public class RenameFile extends ApiStructsAction
{

    public RenameFile()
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
        // Computed from the raw parameters before the try, so the catch block can log it even when
        // validation fails.
        String parsedLoginName = LoginNameUtil.appendOwnerSuffix(loginName, owner);
        try
        {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            loginName = getValidLoginName(loginName, true);
            // Runs after the login name check, so a bad login name is reported before the owner is
            // looked at.
            validateOwner(owner);
            renameFile(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][RenameFile]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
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

    private void renameFile(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
