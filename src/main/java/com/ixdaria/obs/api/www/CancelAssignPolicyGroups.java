/*
 * Clears the policies assigned to one user group, identified by the UserGroupID request parameter,
 * for a logged-in system administrator. The reply is <OK/> on success or <err>message</err>
 * carrying the exception text.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CancelAssignPolicyGroups extends ApiStructsAction {
    @SneakyThrows
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/xml");
        Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

        try {
            try {
                // check admin (system) login
                if (request.getSession().getAttribute("system") == null) {
                    throw new Exception("Invalid session");
                }

                cancelAssign(request);

                // <OK/> is written only after the store call returns without throwing.
                writer.write("<OK/>");
            } catch(Exception e) {
                // Any exception from the session check or the store is reported with its message
                // text.
                writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
                return null;
            }

            return null;
        } finally {
            // The finally block closes the writer on both paths, committing the XML reply.
            writer.close();
        }

    } // end execute

    // ---------------------------------------------------------------------------------------------------------------------
    //   Private Methods
    // ---------------------------------------------------------------------------------------------------------------------

    private void cancelAssign(HttpServletRequest req) {
        // UserGroupID is passed to the store as read, without any checks.
        String user_id = req.getParameter("UserGroupID");
        ServerConfig.getLegacyPolicyStore().clearUserGroupPolicies(user_id);
    }
} // end CancelAssignPolicyGroups
