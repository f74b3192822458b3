/*
 * Checks whether a policy group name is unique for a given owner and user type, for a logged-in
 * system administrator. Without an administrator session it forwards to "system-logon" before any
 * output is written. checkPolicyGroup validates the request parameters and asks the legacy policy
 * store. The reply is <OK/>, a localized <err> for a duplicate name, or <err> with the exception
 * text for anything else.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.DuplicatedPolicyGroupNameException;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckDupPolicyGroupName extends ApiStructsAction
{

    @SneakyThrows
    public ActionForward execute( ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/xml");
        // check admin (system) login, before the writer is opened (its close commits the response)
        if (request.getSession().getAttribute("system") == null)
            return getActionForward(mapping, "system-logon", request, response);
        Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

        try
        {
            try {
                
                // checkPolicyGroup either returns normally or throws, and <OK/> is written only
                // when it returns.
                checkPolicyGroup(request);

                writer.write("<OK/>");
            }
            catch (DuplicatedPolicyGroupNameException dpge) {
                // The duplicate message is localized for the request and includes the conflicting
                // group name. This catch must stay ahead of the general Exception catch, or it
                // would be unreachable.
                writer.write(MessageFormat.format("<err>{0}</err>", WebResources.getRequestMessage(request, "jsp.system.group.PolicyGroup.DuplicatedPolicyGroupName", dpge.getGroupName())));                
                return null;
            }
            catch(Exception e)
            {
                // Validation failures arrive here as DbsException, whose message is already the
                // text to show.
                writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
                return null;
            }

            return null;
        }
        finally
        {
            // The finally block closes the writer on all three paths, committing the reply.
            writer.close();
        }

    } // end execute

    // ---------------------------------------------------------------------------------------------------------------------
    //   Private Methods
    // ---------------------------------------------------------------------------------------------------------------------

    @SneakyThrows
    private void checkPolicyGroup(HttpServletRequest req) throws DuplicatedPolicyGroupNameException {
    	String owner = req.getParameter("Owner");
    	String policyGroupName = req.getParameter("PolicyGroupName");
    	// Checks run in a fixed order (name, then group ID, then type), so only the first missing
    	// value is reported. Only the name message is localized.
    	if (policyGroupName == null || "".equals(policyGroupName)) { 
    		throw new DbsException(WebResources.getRequestMessage(req, "jsp.js_variable.PolicyGroup.EmptyName"));
    	}
    	
    	String policyGroupId = req.getParameter("PolicyGroupID");
    	if (policyGroupId == null || "".equals(policyGroupId)) {
    		// An empty PolicyGroupID is rejected with the message "User Group ID cannot be empty."
    		throw new DbsException("User Group ID cannot be empty.");
    	}
    	String pgType = req.getParameter("UserType");
    	if (pgType == null || "".equals(pgType)) {
    		throw new DbsException("User Type cannot be empty.");
    	}
    	// Owner is passed as read, null included. The group ID, name, owner and type are all
    	// passed to the store's uniqueness check.
    	ServerConfig.getLegacyPolicyStore().checkPolicyGroupUnique(policyGroupId, policyGroupName, owner, pgType);		
	}
} // end CheckDupPolicyGroupName
