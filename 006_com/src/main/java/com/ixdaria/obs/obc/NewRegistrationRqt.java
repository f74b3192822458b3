/*
 * Handles a self-registration POST: doPost decodes a NewUserParam from the body, refuses the
 * request while the server is stopping, and creates the account through doAddNewUser. Failures
 * become short reply codes in a Result. doAddNewUser resolves the owner, adds the user with the
 * client type each subclass supplies, logs any shared quota policies addUser filled in, and starts
 * a new-user report.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.ContainsInvalidCharactersException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.EndsWithDotException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class NewRegistrationRqt extends ObcRequest
{
	/**
	 * The value returned here is stored with each new user as its client type.
	 */
	protected abstract String getClientType();
	
	public NewRegistrationRqt()
	{

	}

	public void doPost (HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			Result result = new Result();

			// param starts with empty fields so that the handlers below can log a login name and
			// email even when decoding fails.
			NewUserParam param = new NewUserParam("", "", "", "", "", "", "", "");
			response.setContentType("text/html");

			InputStream in = null;
			
			if (DebugFlags2.debugUserLock)
			{
				ServerContext.getLogger().logUserMessage("[Debug:UserLock] NewRegistrationRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}
		
			try
			{
				in = new BufferedInputStream(request.getInputStream());

				// The stopping check runs after the stream is opened but before decoding, and
				// answers with the reply code "SERVER_STOPPED".
				if (ServerContext.getServerStatus().isStopping())
				{
					throw new ServerStoppedExpt("SERVER_STOPPED");
				}

				RequestBlock requestBlock = new RequestBlock();

				param = requestBlock.getNewUserParam(in);

				request.getServerName();
				doAddNewUser(param, request);

				// On success an empty Result is sent.
				reply(response, result);
			}
			catch (ServerStoppedExpt e)
			{
				ServerContext.getLogger().logUserException("[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", e, param.getLoginName(), "", Type.V6ServiceError);
				in.close();
				result.addMsg("SERVER_STOPPED");
				reply(response, result);
			}
			catch (EndsWithDotException e)
			{
				ServerContext.getLogger().logUserException("[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", e, param.getLoginName(), "", Type.V6ServiceError);
				in.close();
				result.addMsg("ENDS_WITH_DOT");
				reply(response, result);
			}
			catch (ContainsInvalidCharactersException e)
			{
				ServerContext.getLogger().logUserException("[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", e, param.getLoginName(), "", Type.V6ServiceError);
				in.close();
				result.addMsg("CONTAIN_INVALID_CHARACTERS");
				reply(response, result);
			}
			catch (Exception e)
			{
				ServerContext.getLogger().logUserException("[NewRegistrationRqt] Cannot create trial user " + param.getLoginName() + ", Email: " + param.getEmail() + ", ", e, param.getLoginName(), "", Type.V6ServiceError);
				in.close();

				// Errors are matched by exact message text, so changing a message in the
				// user-creation code silently turns its reply code into the raw message.
				// An exception without a message is reported by its class name.
				if (e.getMessage() == null)
				{
					result.addMsg(e.toString());
				}
				else if (e.getMessage().equals("The login name contains invalid characters.") )
				{
					result.addMsg("CONTAIN_INVALID_CHARACTERS");
				}
				else if (e.getMessage().equals("The login name ends with dot(.)") )
				{
					result.addMsg("ENDS_WITH_DOT");
				}
				else if ("The login name starts with dot(.)".equals(e.getMessage()))
				{
					result.addMsg("STARTS_WITH_DOT");
				}
				else if ("The login name starts with whitespace".equals(e.getMessage()))
				{
					result.addMsg("LEADING_WHITE_SPACE");
				}
				else if ("The login name ends with whitespace".equals(e.getMessage()))
				{
					result.addMsg("TRAILING_WHITE_SPACE");
				}
				else if (e.getMessage().equals("Free Trial Registration is not Enabled"))
				{
					result.addMsg("FREE_TRIAL_NOT_ENABLED");
				}
				else if (e.getMessage().equals("SERVER_STOPPED"))
				{
					result.addMsg("SERVER_STOPPED");
				}
				else if (e.getMessage().endsWith("is used"))
				{
					result.addMsg("LOGIN_NAME_IS_USED");
				}
				else if (e.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings"))
				{
					result.addMsg("NO_TRIAL_HOME_AVAIL");
				}
				else if (e.getMessage().equals("Referral key is aleady registered"))
				{
					result.addMsg("KEY_USED");
				}
				else
				{
					// Messages that match no known text are sent to the client as they are.
					result.addMsg(e.getMessage());
				}

				reply(response, result);
			}
			finally
			{
				if (in != null)
				{
					in.close();
				}
			}
		}
		catch (Throwable t)
		{
			// Rethrowing unchanged lets checked exceptions leave doPost without being declared.
			throw sneakyThrow(t);
		}
	}

	private void doAddNewUser(NewUserParam param, HttpServletRequest request) throws BackupSetException, IOException
	{
		DbsManager dbs = ServerContext.getDbsManager( );
		// Both the plain password and the result of StringUtil.f are passed to addUser.
		String encodedPassword = StringUtil.f( param.getPassword( ) );

		String sSubAdminHostname = getSubAdminHostname(request, param);
		String owner = ServerContext.getUserAccessManager().resolveOwner(sSubAdminHostname, param.getLoginName(), false);
		
		// The list is passed empty to addUser and read back afterwards; the AddUser event is
		// logged only when it has entries.
		ArrayList sharedQuotaPolicy = new ArrayList( );

		dbs.addUser( param.getLoginName( ), param.getPassword( ), encodedPassword, param.getDisplayName( ), param.getEmail( ), param.getTimezone( ), param.getLanguage( ), getClientType(), param.getReferralKey(), owner, sharedQuotaPolicy, Util.getRequestHost( request ));
		
		if (sharedQuotaPolicy.size() > 0)
		{
			ServerLogger logger = ServerContext.getLogger( );
			ServerContext.getDbsManager( );
			logger.logUserListEvent( "AddUser", param.getLoginName( ), Util.getRemoteAddr( request ), sharedQuotaPolicy, owner, Type.V6ServiceInfo );
		}

		ServerContext.getUserAccessManager();
		String sLogUser = com.ixdaria.cbs.UserAccessManager.getLogUser(param.getLoginName(), owner);
		// The report is started under the same log user name that the system message below uses.
		ReportLauncher.startNewUserReport(sLogUser);
		ServerContext.getLogger( ).logSystemMessage( "User " + param.getLoginName( ) + " welcome mail sent.", sLogUser, "", Type.V6ServiceInfo );
	}

	// rethrows any exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
