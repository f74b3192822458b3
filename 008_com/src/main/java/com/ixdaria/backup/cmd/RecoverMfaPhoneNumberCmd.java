/*
 * Asks the server, through the ObsManager held by the command info, to recover the MFA phone
 * number for a login name and contact email. The constructor rejects a missing or empty name or
 * email. execute turns known RestClientException message codes into specific profile exceptions,
 * and wraps any other failure of the call in an IOException. run calls execute and only prints
 * what it throws.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.ContactEmailNotFoundException;
import com.ixdaria.obx.core.profile.EmailSendException;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.InvalidEmailAddressException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.core.profile.UserLockedByMfaException;
import com.ixdaria.obx.core.profile.UserLockedException;
import com.ixdaria.obx.core.profile.UserSuspendedException;

import java.io.IOException;

public class RecoverMfaPhoneNumberCmd extends CommandBase implements IConstant
{
	private String loginName = null;
	private String email		 = null;

	public RecoverMfaPhoneNumberCmd(ProjectInfo cmdInfo, String loginName, String email)
	{
		super(cmdInfo);

		// A null or empty value is rejected. The name is checked first, so when both are missing
		// the message names only the login name.
		if (loginName == null || "".equals(loginName))
		{
			throw new IllegalArgumentException("[RecoverMfaPhoneNumberCmd] sLoginName cannot be NULL.");
		}
		else if (email == null || "".equals(email))
		{
			throw new IllegalArgumentException("[RecoverMfaPhoneNumberCmd] sEmail cannot be NULL.");
		}

		this.loginName = loginName;
		this.email = email;
	}
	
	public void execute() throws LoginException, IOException
	{
		// The pattern binds om only when the manager is an ObsManagerImpl. A null manager also
		// fails this test and gets the RuntimeException, which is thrown outside the try and so is
		// not wrapped.
		if (!(cmdInfo.getObsManager() instanceof ObsManagerImpl om))
		{
			throw new RuntimeException("[RecoverMfaPhoneNumberCmd.execute] ObsManager is in incorrect type.");
		}
		
		try
		{
			om.recoverMfaPhoneNumber(loginName, email);
		}
		catch (RestClientException e)
		{
			String errorMsg = e.getMessage();
			
			// Each server code maps to one exception type. These are thrown from inside a catch
			// clause, so they leave the try statement as they are and are not wrapped by the
			// Throwable clause below.
			if ("NO_SUCH_USER".equals(errorMsg))
			{
				throw new IncorrectUsernameOrPasswordException(cmdInfo);
			}
			else if ("USER_LOCKED".equals(errorMsg))
			{
				throw new UserLockedException(cmdInfo);
			}
			else if ("USER_SUSPENDED".equals(errorMsg))
			{
				throw new UserSuspendedException(cmdInfo);
			}
			else if ("USER_LOCKED_BY_MFA".equals(errorMsg))
			{
				throw new UserLockedByMfaException(cmdInfo);
			}
			else if ("INVALID_EMAIL".equals(errorMsg))
			{
				throw new InvalidEmailAddressException(cmdInfo);
			}
			else if ("EMAIL_NOT_EXIST".equals(errorMsg))
			{
				throw new ContactEmailNotFoundException(cmdInfo);
			}
			else if ("EMAIL_SEND_FAILURE".equals(errorMsg))
			{
				throw new EmailSendException(cmdInfo);
			}
			else
			{
				// An unrecognised code still becomes a LoginException, carrying the detail text
				// built from the original exception.
				LoginException le = new LoginException(DebugLog.getExceptionDetail(e));
				throw le;
			}
		}
		catch (Throwable t)
		{
			// Reached only for throwables other than RestClientException raised by the recover
			// call. The stack trace is printed only in debug mode, and the original is kept as the
			// cause of the IOException.
			if (DebugLog.debugEnabled)
				t.printStackTrace();
			throw new IOException("[RecoverMfaPhoneNumberCmd.execute] " + t.getMessage(), t);
		}
	}
	
	@Override
	public void run()
	{
		try
		{
			// Any Exception is printed to standard error and not rethrown, so a thread running
			// this sees no failure. Errors still propagate.
			execute();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}
}
