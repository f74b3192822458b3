/*
 * Handles a password-reset request by sending the user a forgot-password report. The login name
 * comes from the "u" parameter, and the request body is parsed by RequestBlock into a Param. That
 * Param and the request are passed to getSubAdminHostname to get the host for building the user
 * key. The user is looked up, sent the report, and answered with OK. An unknown user gets a
 * NO_SUCH_USER reply, and other failures are only logged.
 */
package com.ixdaria.obs.obc6;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ResetPasswordRqt extends ObcRequest {
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) {
        // GET requests take the same path as POST.
        doPost(request, response);
    }

    @Override
    public void doPost(HttpServletRequest request,
            HttpServletResponse response) {
        String loginName = request.getParameter("u");
        try {
			InputStream in = null;
            Param param;
            try {
                in = new BufferedInputStream(request.getInputStream());
                // The parsed block is kept because host selection below depends on it.
                param = (new RequestBlock()).get(in);
            } finally {
                // The input stream is closed before the response is written, and it stays null if
                // getInputStream throws.
                if (in != null)
                    in.close();
            }
            Writer writer = null;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(response.getOutputStream()));
                // The host comes from both the request and the parsed block, not from the server
                // name alone.
                String host = getSubAdminHostname(request, param);
                String domain = ServerContext.getOwnerResolver().generateUserKey(host, loginName);
                User user = ServerContext.getDbsManager().getUser(loginName, domain);
                EmailReportScheduler.sendForgotPwdReport(user); // ErsSync.resetPassword -> the forgot-password report, as obc7 ProfileService sends it
                writeOK(writer);
            } catch(UserNotFoundException ane) {
                // The writer is already open here because it is created before the lookup.
                writeNoSuchUser(writer, "<Reply><NO_SUCH_USER/></Reply>");
            } finally {
                if (writer != null)
                    writer.close();
            }
		} catch(Exception ee) {
			// Reading, lookup, sending and writing failures are logged with the login name, and no
			// error reply is written.
			ServerContext.getSystemLog().logError("[ResetPassword] ", ee, loginName, "", SystemLog.Type.V6ServiceError);
		}
    }
}
