/*
 * Checks whether a user group name is already in use and answers with an XML OK or err element.
 * execute forwards callers with no system login to system-logon, then calls checkUserGroup.
 * checkUserGroup requires a name and a type and passes them, with the owner and group ID, to the
 * group manager. A duplicate is reported through a localized message carrying the group name, and
 * other failures with the exception message.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.DuplicatedUserGroupNameException;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.BackupSetException;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckDupUserGroupName extends ApiStructsAction
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        response.setContentType("text/xml");
        
        Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        
        try
        {
            if (request.getSession().getAttribute("system") == null)
            {
                // Returning the forward still runs finally, so the writer is closed with nothing
                // written to it.
                return getActionForward(mapping, "system-logon", request, response);
            }
            
            checkUserGroup(request);
            out.write("<OK/>");
        }
        catch (DuplicatedUserGroupNameException e)
        {
            // This catch comes before the general one so a clash is shown with the bundle's
            // message and the conflicting group name.
            out.write(MessageFormat.format("<err>{0}</err>", new Object[] { MessageBundle.formatMessage(request, "jsp.system.group.UserGroup.DuplicatedUserGroupName", e.getGroupName()) }));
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
    
    private void checkUserGroup(HttpServletRequest request)
        throws Exception
    {
        String owner = request.getParameter("Owner");
        
        String groupName = request.getParameter("UserGroupName");
        if (groupName == null || "".equals(groupName))
        {
            throw new BackupSetException(MessageBundle.getMessage(request, "jsp.js_variable.UserGroup.EmptyName"));
        }
        
        // The name is checked before the type, so a request missing both reports the localized
        // empty-name message.
        String groupType = request.getParameter("UserType");
        if (groupType == null || "".equals(groupType))
        {
            throw new BackupSetException("Group Type cannot be empty.");
        }
        
        // Unlike the name and type, UserGroupID and Owner are not checked and may reach the group
        // manager as null.
        String groupId = request.getParameter("UserGroupID");
        ServerContext.getGroupManager().checkDuplicateUserGroupName(groupId, groupName, owner, groupType);
    }
}
