/*
 * Checks whether a policy group name is already in use and answers with an XML OK or err element.
 * execute sends callers without a system login to the system-logon forward, then calls
 * checkPolicyGroup. checkPolicyGroup validates the request parameters in order and lets the group
 * manager detect a duplicate. A duplicate is reported with a localized message naming the group,
 * and any other failure with its raw message.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.DuplicatedPolicyGroupNameException;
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

public class CheckDupPolicyGroupName extends ApiStructsAction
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
            
            checkPolicyGroup(request);
            out.write("<OK/>");
        }
        catch (DuplicatedPolicyGroupNameException e)
        {
            // Duplicate names are caught before other exceptions so the message can come from the
            // bundle with the conflicting group name filled in.
            out.write(MessageFormat.format("<err>{0}</err>", new Object[] { MessageBundle.formatMessage(request, "jsp.system.group.PolicyGroup.DuplicatedPolicyGroupName", e.getGroupName()) }));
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
    
    private void checkPolicyGroup(HttpServletRequest request)
        throws Exception
    {
        // Owner is not validated and may be null.
        String owner = request.getParameter("Owner");
        
        String groupName = request.getParameter("PolicyGroupName");
        // The checks run in the order name, ID, then type, so only the first missing value is
        // reported. The empty-name message is localized, while the other two are fixed text.
        if (groupName == null || "".equals(groupName))
        {
            throw new BackupSetException(MessageBundle.getMessage(request, "jsp.js_variable.PolicyGroup.EmptyName"));
        }
        
        String groupId = request.getParameter("PolicyGroupID");
        if (groupId == null || "".equals(groupId))
        {
            throw new BackupSetException("User Group ID cannot be empty.");
        }
        
        String groupType = request.getParameter("UserType");
        if (groupType == null || "".equals(groupType))
        {
            throw new BackupSetException("User Type cannot be empty.");
        }
        
        // The group manager is the only call here that can raise the
        // DuplicatedPolicyGroupNameException caught in execute.
        ServerContext.getGroupManager().checkDuplicatePolicyGroupName(groupId, groupName, owner, groupType);
    }
}
