/*
 * Sets the type, and optionally the suspend date, of one or more users on behalf of a system
 * session, replying with <OK/> or an escaped <err> message as XML. execute checks the session,
 * works out which name goes into the system log, and calls updateType. updateType parses the
 * '*'-separated LoginName and Owner lists, validates the date, then edits each user in turn. Each
 * user's type and suspend-date changes are logged, and UserTypeChangeJob runs once a PAID or TRIAL
 * type has been applied. A missing session forwards to the system-logon page instead.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.job.UserTypeChangeJob;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserType extends ApiStructsAction {
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        try {
            // With no system session, the request is sent to the system-logon page before the
            // output stream is opened.
            SystemSession systemLogon = (SystemSession) request.getSession().getAttribute("system");
            if (systemLogon == null)
                return getActionForward(mapping, "system-logon", request, response);

            response.setContentType("text/xml");
            Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            try {
                // The log name stays empty when the session holds the configured system user and
                // its password hashes to the stored system password; any other session is logged
                // under its own name.
                String sysUserName = "";
                if (!systemLogon.getName().equals(ServerContext.getSystemSettings().getSystemUser())
                        || !StringUtil.hashPwd(systemLogon.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
                    sysUserName = systemLogon.getName();

                updateType(request, sysUserName);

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

    private void updateType(HttpServletRequest request, String sysUserName) throws Throwable {
        String loginName = request.getParameter("LoginName");

        String type = "";
        String owner = "";
        ArrayList<String> arrOfLoginName = new ArrayList<String>();
        ArrayList<String> arrOfOwner = new ArrayList<String>();

        if (loginName == null || "".equals(loginName))
            throw new DbsException("Login name cannot be empty.");

        // For batch update
        if (loginName.contains("*"))
            arrOfLoginName.addAll(Arrays.asList(loginName.split("\\*")));
        else
            arrOfLoginName.add(loginName);

        type = request.getParameter("Type");
        owner = request.getParameter("Owner");
        String suspendPaidUserDate = request.getParameter("SuspendPaidUserDate");

        if (owner.contains("*")) {
            String[] arrOwner = owner.split("\\*");
            for (String itemOwner : arrOwner) {
                arrOfOwner.add(itemOwner.trim());
            }
        } else {
            arrOfOwner.add(owner);
        }

        Date suspendPaidUserTime = new Date();

        // The date is read as day-month-year separated by '-', so 5-3-2025 is padded to 05-03-2025
        // and rebuilt as 2025-03-05; fewer than three parts makes the index reads throw, and that
        // message is returned in <err>.
        if (suspendPaidUserDate != null && suspendPaidUserDate.length() > 0) {
            // Date validation
            String[] tmpDateStr = suspendPaidUserDate.split("-");
            String day = tmpDateStr[0];
            String month = tmpDateStr[1];
            String year = tmpDateStr[2];

            if (day.length() == 1)
                day = "0" + day;

            if (month.length() == 1)
                month = "0" + month;

            if (year.length() != 4 || month.length() != 2 || day.length() != 2)
                throw new Exception("Invalid date");

            // Reformat the date to yyyy-MM-dd format
            suspendPaidUserDate = year + "-" + month + "-" + day;

            // Convert string to date format
            suspendPaidUserTime = DateUtil.parse(suspendPaidUserDate, "yyyy-MM-dd");

            // Comparing the parsed month and year against the input rejects days that the calendar
            // moved into another month; for example, if 31-02-2025 were parsed leniently into
            // March, month 3 would differ from 2 and the date would be refused.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(suspendPaidUserTime);
            int m = calendar.get(Calendar.MONTH) + 1;
            int y = calendar.get(Calendar.YEAR);

            if (m != Integer.parseInt(month) || y != Integer.parseInt(year))
                throw new Exception("Invalid date");
        }
        int count = 0;
        boolean isChangeToPaid = false;
        for (String aLoginName : arrOfLoginName) {
            // Without '*' in Owner, the single owner goes with every name; otherwise the item at
            // this index is used, or an empty owner once the owner list is exhausted.
            String aOwner = !owner.contains("*") ? owner : count < arrOfOwner.size() ? arrOfOwner.get(count) : "";
            User user = ServerContext.getUserManager().getUser(aLoginName, aOwner);
            ArrayList<ChangeRecord> changes = new ArrayList<ChangeRecord>();

            String oldType = user.getType();

            UserSuspendSettings us = user.getUserSuspendSettings();
            long oldTime = us.getDate();

            // Only a move from TRIAL to PAID is reported to the usage monitor, and it happens
            // before setType so the old type is still readable; any Type other than PAID or TRIAL
            // leaves the type unchanged.
            if ("PAID".equals(type)) {
                if ("TRIAL".equals(user.getType())) {
                    ServerContext.getLicenseManager().getUsageMonitor().onUserTypeChange(user.getClientType(), type,
                            user.getClientType(), user.getType(), UserTypeChangeJob.getUserInfo(user));
                }
                user.setType(type);
                isChangeToPaid = true;
            } else if ("TRIAL".equals(type)) {
                user.setType(type);
                isChangeToPaid = true;
            }

            // A given date also enables the suspend settings; without one, the existing settings
            // are kept as they are.
            if (suspendPaidUserDate != null && suspendPaidUserDate.length() > 0) {
                us.setEnabled(true);
                us.setDate(suspendPaidUserTime.getTime());
            }

            user.setUpdated(true);

            // The old values were captured before the edits, so each record compares before and
            // after; when no change is recorded, no log entry is written.
            AdminLog.addChange(changes, "type", oldType, user.getType());
            AdminLog.addLongChange(changes, "suspend date", oldTime, user.getUserSuspendSettings().getDate());

            if (changes.size() > 0) {
                String displayUserName = aLoginName;

                if (aOwner.length() > 0) {
                    displayUserName = displayUserName + "(" + aOwner + ")";
                }

                String changesText = AdminLog.formatChanges("[Batch Update] User: " + displayUserName, changes);
                ServerContext.getSystemLog().logChanges(sysUserName, changesText);
            }

            // isChangeToPaid is not reset inside the loop, so once one user receives PAID or TRIAL
            // the job runs after that user and after every later one in the batch.
            if (isChangeToPaid == true)
                new UserTypeChangeJob().execute();

            count++;
        }
    }

    // Error messages may contain request parameters
    private static String escapeXml(String text) {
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
