/*
 * Cancels the policy assignment of a user group for a caller with a system login and replies with
 * an XML OK or err element. execute checks the session's system attribute before calling
 * cancelAssign, which passes the UserGroupID parameter to the group manager.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CancelAssignPolicyGroups extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        response.setContentType("text/xml");
        
        Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

        try
        {
            // Any failure, including a missing login, is written as an err element holding the
            // exception message, and the writer is closed in every case.
            if (request.getSession().getAttribute("system") == null)
            {
                throw new Exception("Invalid session");
            }
            else
            {
                cancelAssign(request);
                out.write("<OK/>");
            }
        }
        catch (Exception e)
        {
            out.write(MessageFormat.format("<err>{0}</err>", new Object[] { e.getMessage() }));
        }
        finally
        {
            out.close();
        }
        return null;
    }
    
    private void cancelAssign(HttpServletRequest request)
    {
        // A missing UserGroupID reaches the group manager as null.
        String groupId = request.getParameter("UserGroupID");
        ServerContext.getGroupManager().cancelAssign(groupId);
    }
}
