/*
 * Struts action answering one API call in plain UTF-8 text: it validates the LoginName and Owner
 * request parameters through ApiStructsAction and hands the request, the writer and both values to
 * a private handler. Failures produce a stack trace, a system-log entry and an <err> reply.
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

public class SetLastModified extends ApiStructsAction
{

    public SetLastModified()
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
            setLastModified(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            // The stack trace goes to standard error in addition to the structured system-log
            // entry below.
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][SetLastModified]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
            writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {
                e.getMessage()
            }));
        }
        finally
        {
            // Closing on every path flushes the buffered text and releases the response stream;
            // skipping it could leave the reply, even an <err> message, unsent.
            if(writer != null)
                writer.close();
        }
        return null;
    }

    /**
     * Receives the validated login name.
     */
    private void setLastModified(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
