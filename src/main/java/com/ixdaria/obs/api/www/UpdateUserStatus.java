/*
 * Sets the status of one or more users to ENABLE or SUSPENDED for a system session and replies
 * with <OK/> or an escaped <err> message as XML. execute checks the session, chooses the name for
 * the admin-change log, and calls updateStatus. updateStatus splits the '*'-separated LoginName
 * and Owner lists and edits each user in turn. Each status change is written to the system log as
 * an admin change. An exception in any step stops the loop, and its message becomes the <err>
 * reply.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserStatus extends ApiStructsAction {
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        try {
            response.setContentType("text/xml");
            // With no system session, the request is sent to the system-logon page, before the
            // writer is opened: closing it would commit the response and the forward could not be made.
            SystemSession systemLogon = (SystemSession) request.getSession().getAttribute("system");
            if (systemLogon == null)
                return getActionForward(mapping, "system-logon", request, response);
            Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            try {
                // An empty log name marks the configured system user whose password hashes to the
                // stored system password; any other session is logged under its own name.
                String sysUserName = "";
                if (!systemLogon.getName().equals(ServerContext.getSystemSettings().getSystemUser())
                        || !StringUtil.hashPwd(systemLogon.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
                    sysUserName = systemLogon.getName();

                updateStatus(request, sysUserName);

                writer.write("<OK/>");
            } catch (Exception e) {
                final String err = MessageFormat.format("<err>{0}</err>", escapeXml(e.getMessage()));
                writer.write(err);
            } finally {
                writer.close();
            }

            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void updateStatus(HttpServletRequest request, String sysUserName) throws Throwable {
        String loginName = request.getParameter("LoginName");

        String status = "";
        String owner = "";
        ArrayList<String> arrOfLoginName = new ArrayList<String>();
        ArrayList<String> arrOfOwner = new ArrayList<String>();

        // An empty or missing LoginName is refused before any user is touched; otherwise names
        // split on '*', so a*b edits users a and b.
        if (loginName == null || "".equals(loginName))
            throw new DbsException("Login name cannot be empty.");

        // For batch update
        if (loginName.contains("*"))
            arrOfLoginName.addAll(Arrays.asList(loginName.split("\\*")));
        else
            arrOfLoginName.add(loginName);

        status = request.getParameter("Status");
        owner = request.getParameter("Owner");
        // Owner must be present because the pairing below calls contains on it.
        if (owner == null)
            throw new DbsException("Owner cannot be empty.");

        // Owner uses the same '*' separator. Each owner is matched to the login name at the same
        // position, so LoginName a*b with Owner o1*o2 pairs a with o1 and b with o2. Owner items
        // are trimmed; a name past the last item has an empty owner, and a single owner serves all.
        if (owner.contains("*")) {
            String[] arrOwner = owner.split("\\*");
            for (String itemOwner : arrOwner) {
                arrOfOwner.add(itemOwner.trim());
            }
        } else {
            arrOfOwner.add(owner);
        }

        int count = 0;
        for (String aLoginName : arrOfLoginName) {
            String aOwner = !owner.contains("*") ? owner : count < arrOfOwner.size() ? arrOfOwner.get(count) : "";
            User user = ServerContext.getUserManager().getUser(aLoginName, aOwner);
            String oldStatus = user.getStatus();
            ArrayList<ChangeRecord> changes = new ArrayList<ChangeRecord>();

            // Only ENABLE and SUSPENDED change the status; any other Status value leaves it as it
            // was, yet the user is still marked updated.
            if ("ENABLE".equals(status)) {
                user.setStatus("ENABLE");
            } else if ("SUSPENDED".equals(status)) {
                user.setStatus("SUSPENDED");
            }

            user.setUpdated(true);
            // The old status was read before the edit; when addChange records nothing, no log
            // entry is written for this user.
            AdminLog.addChange(changes, "status", oldStatus, user.getStatus(false));

            if (changes.size() > 0) {
                String displayUserName = aLoginName;

                // The owner is appended in brackets only when present, so user a of owner o1 shows
                // as a(o1).
                if (aOwner.length() > 0) {
                    displayUserName = displayUserName + "(" + aOwner + ")";
                }

                String changesText = AdminLog.formatChanges("[Batch Update] User: " + displayUserName, changes);
                ServerContext.getSystemLog().logAdminChange(sysUserName, changesText);
            }

            // count tracks the position in the login list, keeping each name paired with the owner
            // at the same index.
            count++;
        }
    }

    // Error messages may contain request parameters
    private static String escapeXml(String text) {
        // A null message stays null here, and MessageFormat then renders it as the text null
        // inside <err>.
        if (text == null)
            return null;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
