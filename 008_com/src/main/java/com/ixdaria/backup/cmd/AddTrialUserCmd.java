/*
 * Sends a trial-account sign-up to the project's default server client and turns any failure into
 * a localized exception. The constructor stores the six sign-up values, and createTrialAccount
 * passes them to ObsManagerImpl.addTrialUser. A RestClientException's message code is mapped to a
 * LoginException, and any other Throwable is wrapped in an IOException. run only prints what
 * createTrialAccount throws, so a caller that needs the outcome must call createTrialAccount
 * directly.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.LoginException;
import lombok.SneakyThrows;

import java.io.IOException;

public class AddTrialUserCmd extends CommandBase implements IConstant
{
    private String loginName;
    private String password;
    private String email;
    private String referralKey;
    private String country;
    private String language;

	public AddTrialUserCmd(ProjectInfo projectInfo, String inLoginName, String inPassword, String inEmail, String inReferralKey, String inCountry, String inLanguage)
	{
		super(projectInfo);

		loginName = inLoginName;
		password = inPassword;
		email = inEmail;
		referralKey = inReferralKey;
		country = inCountry;
		language = inLanguage;
	}

	/**
	 * Creates the trial account on the server.
	 *
	 * @throws LoginException
	 * @throws IOException
	 */
	@SneakyThrows
	public void createTrialAccount()
	{
		// The default client comes back as Object and only an ObsManagerImpl can add trial users.
		// Any other type ends in the RuntimeException below, which is outside the try.
		Object obsManager = projectInfo.getDefaultObsClient();

		if (obsManager instanceof ObsManagerImpl)
		{
			try
			{
				((ObsManagerImpl)obsManager).addTrialUser(loginName, password, email, referralKey, country, language);
			}
			catch (RestClientException e)
			{
				// The server reports a failure as a code in the exception message. Each known code
				// selects its own resource text, and an unknown or null code falls to the generic
				// not-created message that names the login.
				String sError = e.getMessage();
				String sMsg;

				if ("LOGIN_NAME_IS_USED".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("NEW_TRIAL_ACCOUNT_EXIST", new Object[] {loginName});
				}
				else if ("FREE_TRIAL_NOT_ENABLED".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("FREE_TRIAL_NOT_ENABLED");
				}
				else if ("NO_TRIAL_HOME_AVAIL".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("NO_TRIAL_HOME_AVAIL");
				}
				else if ("SERVER_STOPPED".equals(sError))
				{
					sMsg = ObxResources.resources.getMessage("SERVER_STOPPED");
				}
				else if ("ENDS_WITH_DOT".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("INVALID_USERNAME_END_WITH_DOT");
				}
				else if ("CONTAIN_INVALID_CHARACTERS".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("INVALID_USERNAME_WITH_INVALID_CHAR");
				}
				else if ("KEY_USED".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("REFERRAL_KEY_USED");
				}
				else if ("PWD_COMPLEXITY_FAILURE".equals(sError))
				{
					sMsg = ObcRes.resources.getMessage("PASSWORD_NEEDS_TO_MEET_COMPLEXITY_REQUIREMENTS");
				}
				else
				{
					sMsg = ObcRes.resources.getMessage("NEW_TRIAL_ACCOUNT_NOT_CREATE", new Object[] {loginName});
				}

				// A throw from this catch block is not caught by the Throwable handler below, so
				// the caller receives this LoginException itself.
				throw new LoginException(sMsg);
			}
			catch (Throwable t)
			{
				if (DebugLog.debugEnabled)
				{
					t.printStackTrace();
				}

				// This handler must follow the RestClientException one because Java does not allow
				// a catch for a subtype after its supertype. The message is the connect-error text
				// followed by the cause's message in parentheses, and initCause keeps the original
				// failure attached.
				String sMsg = ObcRes.resources.getMessage("SERVER_ERR_CONNECT") + " (" + t.getMessage() + ")";
				IOException ioe = new IOException(sMsg);
				ioe.initCause(t);

				throw ioe;
			}
		}
		else
		{
			throw new RuntimeException("[AddTrialUserCmd.execute] ObsManager is in incorrect type.");
		}
	}

	@Override
	public void run()
	{
		try
		{
			// @SneakyThrows lets createTrialAccount throw LoginException and IOException without
			// declaring them. Catching Exception here still receives both, along with the
			// wrong-type RuntimeException.
			createTrialAccount();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}
}
