/*
 * Handles a plain-text registration request. It reads account fields from the request parameters,
 * resolves the owning admin from the server name, creates the user through the database manager
 * and sends a new-user report. The response body is a single status word (INPUT_ERROR, OK or
 * DUPLICATE_LOGIN_NAME) rather than a forward to a view.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.Writer;
import java.util.ArrayList;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RegisterFromCD extends StrutsAction {

    /**
     * Read once when the class loads, from ServerConfig.getBackupQuotaBytes().
     */
    private static final long startTimestamp = ServerConfig.getBackupQuotaBytes();

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String loginName = request.getParameter("LOGIN_NAME");
        String pwd = request.getParameter("PASSWORD");
        String timeZone = request.getParameter("TIME_ZONE");
        String email = request.getParameter("EMAIL");
        String language = request.getParameter("LANGUAGE");
        String displayName = request.getParameter("DISPLAY_NAME");

        // Only these four parameters are required; the password and time zone may be null and are
        // passed on as received.
        if (email == null || loginName == null || displayName == null || language == null ) {
            Writer writer = new BufferedWriter(response.getWriter());

            try {
                writer.write("INPUT_ERROR");
            } finally {
                // Closing in finally flushes the buffered writer, so the status word reaches the
                // client even if the write throws.
                writer.close();
            }
            // Returning null tells Struts that no forward follows, because the response body is
            // already complete.
            return null;
        }

        String adminName = ServerConfig.getInstance().resolveAdminName(request.getServerName(), loginName);

        // The key is used only to label the error log entry in the catch block.
        String userKey = UserKeyBuilder.appendAdminSuffix(loginName, adminName);

        try {
            DbsManager dbs = ServerConfig.getDbsManager();
            ArrayList extraProperties = new ArrayList<>();
            // The password goes to createUser both raw and as a SHA-2 hash. The created user feeds
            // straight into the report, so a failure in either call lands in the catch.
            EmailReportScheduler.sendNewUserReport(dbs.createUser(loginName,
                    pwd,
                    StringUtil.hashPwdSHA2(pwd),
                    displayName,
                    email,
                    timeZone,
                    language,
                    "OBM",
                    "",
                    adminName,
                    extraProperties, Util.getRequestHost(request)));

            Writer writer = new BufferedWriter(response.getWriter());

            try {
                writer.write("OK");
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // Any exception, not only a duplicate login name, is logged here and answered with
            // DUPLICATE_LOGIN_NAME.
            ServerConfig.getSystemLogger().logError(e, userKey, "", SystemLog.Type.GUIConfigError);

            Writer writer = new BufferedWriter(response.getWriter());

            try {
                writer.write("DUPLICATE_LOGIN_NAME");
            } finally {
                writer.close();
            }
        }
        return null;
    }

}
