/*
 * Handles a self-registration POST. It reads a new-user request block from the body, creates the
 * account through the database manager, logs any alerts, sends a welcome mail and replies with an
 * empty result. Subclasses supply only the client type stored with the account. Each failure is
 * logged with the login name and email, then turned into a short result code, chosen by exception
 * type or by matching the exception message text, before the reply is written.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UserUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.InvalidLoginNameException;
import com.ixdaria.obs.core.dbs.LoginNameEndsWithDotException;
import com.ixdaria.obs.core.ers.ErsSync;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import lombok.SneakyThrows;

public abstract class NewRegistrationRqt extends ObcRequest
{

	/**
	 * Passed to addUser as the client type of the new account, so each concrete subclass fixes
	 * which client the registration is recorded for.
	 */
	protected abstract String getClientType();

	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Result res = new ObcRequest.Result();
		// Placeholder parameters let every catch block read a login name and email for its log
		// line, even when parsing fails before the real parameters replace them.
		NewUserParam param = new NewUserParam("", "", "", "", "", "", "", "");
		response.setContentType("text/html");
		InputStream in = null;

		if (DebugFlags.enabled)
		{
			ServerContext.getSystemLog().logMessage("[Debug:UserLock] NewRegistrationRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		}
		
		try
		{
			in = new BufferedInputStream(request.getInputStream());
			// The stop check comes after the stream is opened but before parsing, so a stopped
			// server answers SERVER_STOPPED without reading the request.
			if (ServerContext.getServerMonitor().isStopped())
			{
				throw new ServerStoppedExpt("SERVER_STOPPED");
			}
			
			RequestBlock block = new RequestBlock();
			param = block.getNewUserParam(in);
			
			request.getServerName();
			doAddNewUser(param, request);
			// On success no message is added to the result, so the reply carries an empty result.
			reply(response, res);
		}
		catch(ServerStoppedExpt expt)
		{
			ServerContext.getSystemLog().logException(
					"[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", 
					expt,
					param.getLoginName(),
					"",
					SystemLog.Type.V6ServiceError);
			in.close();
			res.addMsg("SERVER_STOPPED");
			reply(response, res);			
		}
		catch (LoginNameEndsWithDotException e)
		{
			ServerContext.getSystemLog().logException(
					"[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", 
					e,
					param.getLoginName(),
					"",
					SystemLog.Type.V6ServiceError);
			in.close();
			res.addMsg("ENDS_WITH_DOT");
			reply(response, res);			
		}
		catch (InvalidLoginNameException e)
		{
			ServerContext.getSystemLog().logException(
					"[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", 
					e,
					param.getLoginName(),
					"",
					SystemLog.Type.V6ServiceError);
			in.close();
			res.addMsg("CONTAIN_INVALID_CHARACTERS");
			reply(response, res);			
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(
					"[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", 
					e,
					param.getLoginName(),
					"",
					SystemLog.Type.V6ServiceError);
			in.close();
			// Message text is matched against known phrases to pick a code. For example, a message
			// such as "Login name x is used" ends with "is used" and becomes LOGIN_NAME_IS_USED.
			// Any message that matches nothing is sent back unchanged.
			if (e.getMessage().equals("The login name contains invalid characters."))
			{
				res.addMsg("CONTAIN_INVALID_CHARACTERS");
			}
			else if (e.getMessage().equals("The login name ends with dot(.)"))
			{
				res.addMsg("ENDS_WITH_DOT");
			}
			else if ("The login name starts with dot(.)".equals(e.getMessage()))
			{
				res.addMsg("STARTS_WITH_DOT");				
			}
			else if ("The login name starts with whitespace".equals(e.getMessage()))
			{
				res.addMsg("LEADING_WHITE_SPACE");	
			}
			else if ("The login name ends with whitespace".equals(e.getMessage()))
			{
				res.addMsg("TRAILING_WHITE_SPACE");	
			}
			else if (e.getMessage().equals("Free Trial Registration is not Enabled"))
			{
				res.addMsg("FREE_TRIAL_NOT_ENABLED");
			}
			else if (e.getMessage().equals("SERVER_STOPPED"))
			{
				res.addMsg("SERVER_STOPPED");
			}
			else if (e.getMessage().endsWith("is used"))
			{
				res.addMsg("LOGIN_NAME_IS_USED");
			}
			else if (e.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings"))
			{
				res.addMsg("NO_TRIAL_HOME_AVAIL");
			}
			else if (e.getMessage().equals("Referral key is aleady registered"))
			{
				res.addMsg("KEY_USED");
			}
			else
			{
				res.addMsg(e.getMessage());
			}
			
			reply(response, res);
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
		}
	}

	/**
	 * Hashes the password with SHA-2 and hands both the plain and hashed forms to addUser,
	 * together with the owner hostname resolved from the sub-admin host. Any failure propagates to
	 * doPost, which maps it to a result code.
	 */
	private void doAddNewUser(NewUserParam param, HttpServletRequest request) throws DbsException, IOException
	{
		DbsManager dbs = ServerContext.getDbsManager();

		// Always use SHA2 hashed password.
		String passwordHash = StringUtil.hashPwdSHA2(param.getPassword());
		
		String host = getSubAdminHostname(request, param);
		
		String hostname = ServerContext.getOwnerResolver().getOwnerName(host, param.getLoginName(), false);
		
		// addUser fills this list with alert entries. They are logged as an "AddUser" change with
		// the caller's remote address only when at least one exists.
		ArrayList alertList = new ArrayList();
		
		User u = dbs.addUser(param.getLoginName(), param.getPassword(), passwordHash, param.getDisplayName(), param.getEmail(), param.getTimezone(), param.getLanguage(), getClientType(), param.getReferralKey(), hostname, alertList, Util.getRequestHost(request));
		
		if (alertList.size() > 0)
		{
			ServerContext.getSystemLog().logChanges(
					"AddUser",
					param.getLoginName(),
					Util.getRemoteAddr(request),
					alertList,
					hostname,
					SystemLog.Type.V6ServiceInfo);
		}
		
		// Login name combined with the owner hostname, used as the user field of the welcome-mail
		// log entry.
		String mail = UserUtil.formatLoginName(param.getLoginName(), hostname);
		ErsSync.sendWelcomeMail(u);
		ServerContext.getSystemLog().logUserMessage("User " + param.getLoginName() + " welcome mail sent.", mail, "", SystemLog.Type.V6ServiceInfo);
	}
}
