/*
 * Handles a client login and replies with the user's full profile. The login parameters come from
 * the request body. The user is authenticated with a client type chosen by whether the request URI
 * contains "/acb" or "/obm". Then password upgrade, MFA client version and request IP checks run,
 * the backup sets are sorted and the user record is updated for that client type. The user is
 * authenticated again, the login is recorded and that reloaded profile is written as XML. Each
 * known login exception maps to its own reply; any other exception is logged as an error and
 * written as an XML error.
 */
package com.ixdaria.obs.obc55;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.cbs.core.pol.LogonPolicy;
import com.ixdaria.cbs.UserManager;
import com.ixdaria.cbs.BackupSetSorter;
import com.ixdaria.cbs.LogUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.ProfileConverter;
import com.ixdaria.obs.core.dbs.WrongPasswordException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.WrongClientTypeException;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obs.obc7.ProfileService;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collections;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;

public class GetUserProfileRqt extends ObcRequest {

	@SneakyThrows
	public void doPost (HttpServletRequest req, HttpServletResponse rsp) {
		Result result = new Result();
	
		rsp.setContentType("text/html");
		InputStream stream = null;
		Param param = null;
		try {
			stream = new BufferedInputStream(req.getInputStream());
			RequestBlock rb = new RequestBlock();
			param = rb.get(stream);
		}
		catch (Exception e) {
			// The parse error is logged without client info because no login name is known yet.
			ServerContext.getSystemLog().logError("[GetUserProfileRqt]", e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
			if (stream != null) {
			    stream.close();
			}
			replyError(rsp, e);
			return;
		} finally {
		    if (stream != null) {
		        stream.close();
		    }
		}
		
		String loginName = param.getLoginName();
		String password = param.getPassword();
		
		String ver = "5.5." + req.getParameter("ver");

		// only user logins are logged by clients from 5.5.7.4 on
		boolean isWriteLog = true;
		// Example: with ver 7.4 and an action type other than USER_LOGIN, isWriteLog turns false.
		// The success log and the unlock are then skipped, and writePasswordIncorrect receives
		// false as its first argument.
		if (isRunVersionLaterOrEqual(ver, "5.5.7.4") && !"USER_LOGIN".equals(param.getActionType())) {
		    isWriteLog = false;
		}		
		
		rsp.setContentType("text/html");
		Writer writer = null;
		
		String servletPath = req.getRequestURI();
		
		// The login key, derived from the server name and login name, is passed to every DBS call
		// and goes into the client info of each log entry.
		String loginKey = ServerContext.getServerInfo().getLoginKey(req.getServerName(), loginName);
		String clientInfo = LogUtil.format(loginName, loginKey);
			
		try {
			writer = new OutputStreamWriter(rsp.getOutputStream(), "UTF8");
			writer = new BufferedWriter(writer);
			
			// Don't process the request if the server is stopped
	        if (ServerContext.getServerState().isStopped()) {
	        	writeServerStopped(writer);
	        	return;
	        }
			
			DbsManager dbsManager = ServerContext.getDbsManager();
			
	        try {
	        	// A missing account is ignored here; any other exception from verifyAccount goes
	        	// to the catch blocks below.
	        	dbsManager.verifyAccount(loginName, loginKey);
	        } catch (UserNotFoundException cnf1) {
	        
	        }
	        
	        User user = null;

		    // authenticate with the client type taken from the request path
		    if (servletPath.indexOf("/acb") != -1) {
        		// "/acb" is tested first, so a URI containing both markers authenticates as ACB.
        		user = dbsManager.authenticate(loginName, password, "ACB", false, loginKey);
        	} else if (servletPath.indexOf("/obm") != -1) {	        	            	
        		user = dbsManager.authenticate(loginName, password, "OBM", false, loginKey);
        	}
        	
        	ProfileService.updateSHA256Pwd(user, password);
        	        	
        	ProfileService.checkMFAClientVersion(user, ver, "[GetUserProfileRqt]");
        	
        	checkRequestIP(user, Util.getRemoteAddr(req));
        	
        	// The list is sorted in place into DEFAULT_ORDER before the ACB or OBM update below is
        	// applied.
        	Collections.sort(user.getBackupSetList(), BackupSetSorter.DEFAULT_ORDER);
        	
        	if (servletPath.indexOf("/acb") != -1) {
        		dbsManager.updateAcbUser(user, loginName);
        	} else if (servletPath.indexOf("/obm") != -1) {
        		dbsManager.updateObmUser(user, loginName);
        	}        	
        	
			user.getQuota(UserManager.QUOTA_TYPE);
			
			// The user is authenticated again after the updates. That reloaded object, not the one
			// updated above, is recorded, written and sent to the client.
			User reloadedUser = dbsManager.authenticate(loginName, password, true, loginKey);
			dbsManager.recordLogin(reloadedUser, loginName);

	        XmlProfile55 profile = new XmlProfile55(ProfileConverter.toProfile(reloadedUser));

			if (isWriteLog) {
				String loginMsg = MessageFormat.format("[GetUserProfileRqt] Login successful Login name = ''{0}''. IP = ''{1}''.", loginName, Util.getRemoteAddr(req, true));
                ServerContext.getSystemLog().logInfo(loginMsg, clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);

				// Try to unlock user
				reloadedUser.unlockByStatus("ENABLE");
			}
			
			// reloadedUser.write() runs whether or not the unlock above was applied.
			reloadedUser.write();
	        
	        // write reply to obc
			profile.write(writer, password);
	        
		} catch(UserLockedException uex) {
			ServerContext.getSystemLog().logInfo("[GetUserProfileRqt]" + uex.getMessage(), clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
			writeUserLocked(writer);
			return;
		} catch(UserNotFoundException cnf){
			ServerContext.getSystemLog().logInfo("[GetUserProfileRqt]" + cnf.getMessage(), clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
			writeNoSuchUser(writer);
			return;
		} catch(WrongPasswordException wpe){
			
		    // On a wrong password the user is loaded again so the logon policy can be applied. If
		    // loading it or reading its settings fails, the reply is still password incorrect.
		    User user = null;
		    try {
		        user = ServerContext.getDbsManager().loadUser(loginName, loginKey);
		    } catch (Exception e) {
			    writePasswordIncorrect(isWriteLog, writer, isRunVersionLaterOrEqual(ver, "5.5.7.4"));
			    return;
		    }
		    
		    {
			    LogonSettings logonSettings = LogonPolicy.getLogonSettings(user);
			    try {
	                // checkLogon receives the password error message and "OBC" as the source; its
	                // SAX and setting exceptions fall back to the password-incorrect reply.
	                LogonPolicy.checkLogon(req, user, logonSettings, true, wpe.getMessage(), "OBC");
	            } catch (SAXException e) {
	                writePasswordIncorrect(isWriteLog, writer, isRunVersionLaterOrEqual(ver, "5.5.7.4"));
	                return;
	            } catch (SettingException e) {
	                writePasswordIncorrect(isWriteLog, writer, isRunVersionLaterOrEqual(ver, "5.5.7.4"));
	                return;
	            }
		    }
		    
			// The locked status is read only after checkLogon has run, and a locked user gets the
			// locked reply instead of password incorrect.
			if (user.isLocked()) {
			    writeUserLocked(writer);
                return;
			}
			
			writePasswordIncorrect(isWriteLog, writer, isRunVersionLaterOrEqual(ver, "5.5.7.4"));
			return;
		}  catch(UserSuspendedException use){
			ServerContext.getSystemLog().logInfo("[GetUserProfileRqt]" + use.getMessage(), clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
			writeSuspendedUser(writer);
			return;
		} catch(WrongClientTypeException wcle){
			ServerContext.getSystemLog().logInfo("[GetUserProfileRqt]" + wcle.getMessage(), clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
			writeWrongClientType(writer);
			return;
		} catch(Exception e){
			// Unexpected exceptions are logged as errors with the client info and returned to the
			// client in XML form.
			ServerContext.getSystemLog().logError( "[GetUserProfileRqt]", e, clientInfo, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
			
			writeErrorXMLFormat(writer, e);
		} finally {
			// Closing the buffered writer flushes the reply, including on the early returns inside
			// the try.
			if(writer != null){
				writer.close();
			}
		}		
	}
}
