/*
 * Checks whether a user group name is unique for a given owner and group type, for a logged-in
 * system administrator. Without an administrator session it forwards to "system-logon" before any
 * output is written. checkUserGroup validates the name and type and asks the legacy policy store.
 * The reply is <OK/>, a localized <err> for a duplicate name, or <err> with the exception text for
 * anything else.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.DuplicatedUserGroupNameException;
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

public class CheckDupUserGroupName extends ApiStructsAction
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

        try {
            try {
                
                // <OK/> is written only when checkUserGroup returns without throwing.
                checkUserGroup(request);

                writer.write("<OK/>");
            } catch (DuplicatedUserGroupNameException dupugex) {
                // The duplicate message is localized and includes the conflicting group name. This
                // catch must precede the general Exception catch.
                writer.write(MessageFormat.format("<err>{0}</err>", WebResources.getRequestMessage(request, "jsp.system.group.UserGroup.DuplicatedUserGroupName", dupugex.getGroupName())));
                return null;
            } catch(Exception e) {
                // Validation failures arrive as DbsException, whose message is already the text to
                // show.
                writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
                return null;
            }

            return null;
        } finally {
            // The finally block closes the writer on every path, committing the reply.
            writer.close();
        }

    } // end execute

    // ---------------------------------------------------------------------------------------------------------------------
    //   Private Methods
    // ---------------------------------------------------------------------------------------------------------------------

    @SneakyThrows
    private void checkUserGroup(HttpServletRequest req) throws DuplicatedUserGroupNameException {
    	String owner = req.getParameter("Owner");
    	String userGroupName = req.getParameter("UserGroupName");
    	// The name is checked first, so a request missing both name and type reports only the
    	// localized empty-name message.
    	if (userGroupName == null || "".equals(userGroupName)) {
    		throw new DbsException(WebResources.getRequestMessage(req, "jsp.js_variable.UserGroup.EmptyName"));
    	}
    	String pgType = req.getParameter("UserType");
    	if (pgType == null || "".equals(pgType)) {
    		// A missing UserType is reported with the fixed message "Group Type cannot be empty."
    		throw new DbsException("Group Type cannot be empty.");
    	}
    	// UserGroupID, like Owner, is passed to the store as read, null included.
    	String userId = req.getParameter("UserGroupID");
    	ServerConfig.getLegacyPolicyStore().checkUserGroupUnique(userId, userGroupName, owner, pgType);		
	}
} // end CheckDupUserGroupName
