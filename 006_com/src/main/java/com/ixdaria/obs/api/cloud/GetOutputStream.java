/*
 * Entry point for one API request: LoginName and Owner are read, validated in that order by
 * inherited ApiStructsAction methods, and handed with the request and a UTF-8 response writer to a
 * private method. A thrown exception ends in a system-log entry and an <err> reply.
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

public class GetOutputStream extends ApiStructsAction
{

    public GetOutputStream()
    {
    }

    /**
     * SneakyThrows lets the checked IOException from the error write and the final close escape
     * without a throws clause.
     */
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
            getOutputStream(request, writer, loginName, owner);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError("[Api][GetOutputStream]", e, parsedLoginName, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.APIServiceError);
            writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {
                e.getMessage()
            }));
        }
        finally
        {
            // Closing flushes the writer's buffered characters, including any <err> text, to the
            // client on success and failure alike.
            if(writer != null)
                writer.close();
        }
        return null;
    }

    /**
     * Gets the validated login name rather than the raw parameter.
     */
    private void getOutputStream(HttpServletRequest request, Writer writer, String loginName, String owner)
    {
    }
}
