/*
 * Handles a version 6 client POST that logs a user in and returns that user's profile as XML.
 * doPost parses the request block for the login name and password, resolves the domain from the
 * sub-admin host, and passes a writer to doGetUserProfileRqt, which authenticates, checks access
 * and writes an XmlProfile6. Each failure type raised during that work is caught in doPost and
 * answered with a matching reply on the same writer. A wrong password is also recorded against the
 * user's logon policy. When the dump debug flag is set, the whole profile path runs once into a
 * local file before it runs again for the real response.
 */
package com.ixdaria.obs.obc6;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.BackupSetComparator;
import com.ixdaria.cbs.BackupSetSummary;
import com.ixdaria.cbs.QuotaType;
import com.ixdaria.cbs.UserKeys;
import com.ixdaria.cbs.core.pol.LogonPolicy;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserProfileConverter;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.InvalidPasswordException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserQuotaExceededException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.WrongClientTypeException;
import com.ixdaria.obs.core.dbs.AddOnModulesQuotaExceededException;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obs.obc7.ProfileService;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;

public class GetUserProfileRqt extends ObcRequest {
    @Override
    @SneakyThrows
    public void doPost(HttpServletRequest request,
            HttpServletResponse response) {
        ObcRequest.Result result = new ObcRequest.Result();
        response.setContentType("text/html");
        InputStream in = null;
        Param param;
        try {
            in = new BufferedInputStream(request.getInputStream());
            // The whole body is parsed before anything else; a parse failure is logged, answered
            // through replyError, and the method returns before any authentication.
            param = (new RequestBlock()).get(in);
        } catch(Exception ex) {
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", ex, "", "", SystemLog.Type.V6ServiceError);
            if (in != null)
                in.close();
            replyError(response, ex);
            return;
        } finally {
            if (in != null)
                in.close();
        }
        String u = param.getLoginName();
        String p = param.getPassword();
        String host = getSubAdminHostname(request, param);
        boolean success = true;
        response.setContentType("text/html");
        Writer writer = null;
        String uri = request.getRequestURI();
        // The domain comes from the sub-admin hostname plus the login name, and longLoginName
        // joins the two; it is the user key in every log entry below.
        String domain = ServerContext.getDomainResolver().resolveDomain(host, u);
        String longLoginName = UserKeys.getLongLoginName(u, domain);
        try {
			if(DebugFlags.dumpUserProfile) {
				try {
					// The dump file name joins longLoginName, the client host and a timestamp down
					// to the second. Any failure inside this block is only printed, so the real
					// response below still runs, repeating the whole authentication and profile
					// path.
					String fileName = "GetUserProfileRqt+" + longLoginName + "+" + Util.getHost(request) + "+" + DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss") + ".txt";
					writer = new OutputStreamWriter(new FileOutputStream(fileName));
					doGetUserProfileRqt(u, domain, p, longLoginName, uri, success, request, writer);
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					if(writer != null) {
						writer.close();
					}
				}
			}
            // The response is UTF-8 and buffered, so the writer close in the finally block is what
            // flushes the profile to the client.
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            writer = new BufferedWriter(writer);
			doGetUserProfileRqt(u, domain, p, longLoginName, uri, success, request, writer);
        } catch(UserLockedException ule) {
            ServerContext.getSystemLog().logInfo("[GetUserProfileRqt]" + ule.getMessage(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
            writeUserLocked(writer);
        } catch(UserNotFoundException ane) {
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", ane, longLoginName, "", SystemLog.Type.V6ServiceError);
            writeNoSuchUser(writer);
        } catch(InvalidPasswordException ipe) {
            // To record the failed attempt the user is loaded again; if that load or the recording
            // fails, the plain password-incorrect reply is sent instead.
            User user = null;
            try {
                user = ServerContext.getDbsManager().getUser(u, domain);
            } catch(Exception ex1) {
                writePasswordIncorrect(success, writer, true);
                return;
            }
            LogonSettings logonSettings = LogonPolicy.getLogonSettings(user);
            try {
                LogonPolicy.recordFailedLogon(request, user, logonSettings, success, ipe.getMessage(), "OBC");
            } catch(SAXException sae) {
                writePasswordIncorrect(success, writer, true);
                return;
            } catch(SettingException se) {
                writePasswordIncorrect(success, writer, true);
                return;
            }
            // The lock state is read after the failure is recorded, so a lock in place at that
            // point is reported as locked rather than as a wrong password.
            if(user.isLocked()) {
                writeUserLocked(writer);
            } else {
                writePasswordIncorrect(success, writer, true);
            }
        } catch(WrongClientTypeException wcte) {
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", wcte, longLoginName, "", SystemLog.Type.V6ServiceError);
            writeWrongClientType(writer);
        } catch(UserSuspendedException use) {
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", use, longLoginName, "", SystemLog.Type.V6ServiceError);
            writeSuspendedUser(writer);
        } catch(UserQuotaExceededException uqee) {
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", uqee, longLoginName, "", SystemLog.Type.V6ServiceError);
            writeUserQuotaExceeded(writer);
        } catch(AddOnModulesQuotaExceededException amqee) {
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", amqee, longLoginName, "", SystemLog.Type.V6ServiceError);
            writeAddOnModulesQuotaExceeded(writer);
        } catch(Exception ee) {
            // Any other failure is logged and sent back as an XML error through
            // writeErrorXMLFormat.
            ServerContext.getSystemLog().logError("[GetUserProfileRqt]", ee, longLoginName, "", SystemLog.Type.V6ServiceError);
            writeErrorXMLFormat(writer, ee);
        } finally {
            if(writer != null) {
            writer.close();
        }
        }
    }

	private void doGetUserProfileRqt(String u, String domain, String p, String longLoginName, String uri, boolean success, HttpServletRequest request, Writer writer) {
		// A stopped server gets its own reply, with no database or authentication work.
		if(ServerContext.getServerState().isStopped()) {
		    writeServerStopped(writer);
		    return;
		}
		DbsManager dbs = ServerContext.getDbsManager();
		try {
			// A missing user is ignored at this step; detecting it is left to the authentication
			// calls that follow.
			dbs.loadUser(u, domain);
		} catch(UserNotFoundException ane) {}
		User user = null;
		// The request path chooses the client type: "/acb" authenticates as ACB and "/obm" as OBM.
		// Because "/acb" is tested first, a path containing both is handled as ACB.
		if(uri.contains("/acb")) {
		    user = dbs.authenticateClient(u, p, "ACB", false, domain);
		} else if (uri.contains("/obm")) {
		    user = dbs.authenticateClient(u, p, "OBM", false, domain);
		}
		ProfileService.updateSHA256Pwd(user, p);
		String log = "[GetUserProfileRqt]";
		String v = request.getParameter("ver");
		// A missing or empty "ver" parameter gives "6"; otherwise it is prefixed, so ver=2 gives
		// "6.2" for the MFA client version check.
		String clientVersion = v == null || "".equals(v) ? "6" : "6." + v;
		ProfileService.checkMFAClientVersion(user, clientVersion, log);
		checkRequestIP(user, Util.getRemoteAddr(request));
		// The user's own backup set list is sorted in place before the profile is built, so the
		// profile sees the sets in default order.
		Collections.sort(user.getBackupSetList(), BackupSetComparator.DEFAULT_ORDER);
		if(uri.contains("/acb")) {
		    dbs.verifyAcbAccess(user, domain);
		} else if (uri.contains("/obm")) {
		    dbs.verifyObmAccess(user, domain);
		}
		user.getQuota(QuotaType.STORAGE);
		// loginUser returns a new user object that replaces the one from authentication; the
		// access check and the profile conversion use the returned object.
		user = dbs.loginUser(u, p, true, domain);
		dbs.verifyAccess(user, domain);
		XmlProfile6 xmlProfile = new XmlProfile6(UserProfileConverter.toProfileData(user));
		if(success) {
		    // The log line quotes the login name and the remote IP address. The user is then
		    // unlocked by status "ENABLE" and written back.
		    String logText = MessageFormat.format("[GetUserProfileRqt] Login successful Login name = ''{0}''. IP = ''{1}''.", new Object[] { u, Util.getRemoteAddr(request, true) });
		    ServerContext.getSystemLog().logInfo(logText, longLoginName, "", SystemLog.Type.V6ServiceInfo);
		    user.unlockByStatus("ENABLE");
		    user.write();
		}
		if(DebugFlags.validateMissedBackupSet) {
			String msg = "[Debug:ValidateMissedBackupSet] [GetUserProfileRqt]";
			// Builds a single log line listing each backup set in the profile with its 1-based
			// position, id and name.
			for (int i = 0; xmlProfile.getBackupSets() != null && i < xmlProfile.getBackupSets().size(); i++) {
				BackupSetSummary backupSet = (BackupSetSummary) xmlProfile.getBackupSets().get(i);
				msg += " Backup Set " + (i + 1) + " [Backup Set Id = '" + backupSet.getId() + ", Backup Set Name = '" + backupSet.getName() + "], ";	
			}
			ServerContext.getSystemLog().logInfo(msg, user.getLongLoginName(), "", SystemLog.Type.V6ServiceInfo);
		}
		String osName = getOS(request.getParameter("os"));
		String enforcedId = null;
		// For ACB clients, the first backup set for this OS whose id is an enforcement id is
		// found, and every other set is removed from that OS list. For example, sets A, B
		// (enforced) and C leave only B; with no enforced set, the list is left as it is.
		if(uri.contains("/acb")) {
			List<BackupSetSummary> backupSets = xmlProfile.getBackupSets(osName);
			
			for (BackupSetSummary backupSet : backupSets) {
				if (DefaultBackupSetPolicy.isEnforcement(backupSet.getId())) {
					enforcedId = backupSet.getId();
					break;
				}
			}

			if (enforcedId != null) {
				for (Iterator<BackupSetSummary> itr = backupSets.iterator(); itr.hasNext();) {
					BackupSetSummary bs = itr.next();
					if (!enforcedId.equals(bs.getId())) {
						itr.remove();
					}
				}
			}
		}
		// A "SOCKET" quota type sends the VMware VM quota as 0; the Hyper-V check below does the
		// same for the Hyper-V VM quota.
		if("SOCKET".equals(user.getModuleSettings().getVMwareVMQuotaType())) {
			xmlProfile.setVMwareQuota(0);
		}
		if("SOCKET".equals(user.getModuleSettings().getMSHyperVVMQuotaType())) {
			xmlProfile.setMsVmQuota(0);
		}
		// The profile is written with the OS name, the request host and the plaintext password.
		xmlProfile.write(writer, osName, Util.getHost(request), p);
	}
}
