/*
 * Serves REST calls under /user for backup client software: reading a user's profile at logon,
 * saving a profile that the client uploads, creating trial users, reporting whether free trial is
 * on, and sending forgotten-password mail. Each endpoint decodes its credentials and host from
 * custom-encoded request headers through HeaderCodec, resolves the account name from the resolved
 * server host, and then works through the shared ServerContext services. Reading a profile runs
 * getRunVersion, checkClientVersion, getClientType, authenticateUser, createProfileStream and
 * recordLogonSuccess in that order, and maps each failure type to a fixed text code in a 500
 * response. Saving a profile authenticates, updates password history, checks host quota through
 * copyUserSettings, writes the user and logs the changes. Every response built here carries a
 * 30-second Keep-Alive header.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.policy.LogonPolicy;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.Platform;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.LicenseManager2;
import com.ixdaria.cbs.RequestUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.UserQuotaExceededException;
import com.ixdaria.obs.core.dbs.UserException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.AuthFailureException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.ClientTypeException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.AddOnQuotaExceededException;
import com.ixdaria.obs.core.dbs.ContainsInvalidCharactersException;
import com.ixdaria.obs.core.dbs.EndsWithDotException;
import com.ixdaria.obs.core.dbs.HostQuotaExceededException;
import com.ixdaria.obs.core.dbs.CloudUserException;
import com.ixdaria.obs.core.dbs.CloudUserConvertException;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.reports.EmailReportManager;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.core.lic.LicConstants;
import com.ixdaria.obs.core.lic.LicenseInfo;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.ObcRequest.ServerStoppedExpt;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.mobile.BackupSet;
import com.sun.jersey.api.client.ClientResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.ws.rs.core.UriInfo;

import org.xml.sax.SAXException;

/**
 * <p>Restful Service for retrieving and uploading user profile.
 *
 */
@Path("/user")
public class ProfileService implements IConstant
{
	/**
	 * Injected per request by JAX-RS; the text of getBaseUri is what getClientType and
	 * recordClientType scan for /acb or /obm.
	 */
	@Context
	protected UriInfo uriInfo;
	/**
	 * Injected request headers; every X-RSW-custom-encode-* value is read from here through
	 * HeaderCodec.
	 */
	@Context
	protected HttpHeaders headers;
	/**
	 * Injected servlet request, the source of the remote address in log messages and of the
	 * request URI and ver parameter used by getRunVersion.
	 */
	@Context
	protected HttpServletRequest request;

	/**
	 * Web service handler for getUserProfile
	 */
	@POST
	@Path("/getUserProfile")
	@Produces(MediaType.APPLICATION_XML)
	public Response doGetOBCProfile(@QueryParam("os") String inOS)
	{
		// Passes false for limited data, so the client receives the profile path's full result;
		// subclasses can call doGetProfile with true.
		return doGetProfile(inOS, false);
	}

	/**
	 * Authenticates the caller from the headers and streams back the converted profile. Every
	 * failure is caught and turned into a Response: 403 for a stopped server, otherwise 500 with a
	 * code such as USER_LOCKED or PASSWORD_INCORRECT, or with the exception message.
	 */
	protected Response doGetProfile(String inOSName, boolean ifLimitedData)
	{
		// Set only in the failed-logon branches, where it builds the text written to the system
		// log.
		String logonErrMsg;
		// Debug events are written only when profileServiceDebug is on; each one carries the
		// thread id, so the steps of one request can be followed in a shared log.
		if (DebugFlags.profileServiceDebug)
		{
			ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start doGetProfile, thread id = " + Long.toString(Thread.currentThread().getId()), "", "", SystemLog.Type.ProfileServiceInfo);
		}

		// A stopped server is refused before any header is read, with 403 and SERVER_STOPPED
		// instead of the 500 used by every other failure here.
		if (ServerContext.getLicenseService().isServerStopped())
		{
			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Server is stopped, thread id = " + Long.toString(Thread.currentThread().getId()), "", "", SystemLog.Type.ProfileServiceInfo);
			}

			ResponseBuilder rb = Response.status(ClientResponse.Status.FORBIDDEN).entity("SERVER_STOPPED");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

		// Assigned only after authentication succeeds, so the catch blocks never read it.
		User user = null;
		// Any of these headers may be absent; a null or empty access token later selects password
		// logon.
		String userName = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-subAdminHost");
		String actionType = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-actionType");
		String token = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-accessToken");

		// The base URI text decides the client type: one that contains /acb is treated as ACB,
		// anything else as OBM.
		String contextPath = uriInfo.getBaseUri().toString();
		// The sub-admin host header can steer resolution to another host; that host plus the user
		// name give the account name used by every user lookup below.
		String userHost = RequestUtil.resolveServerName(request, subAdminHost);
		String userAccountName = ServerContext.getAccountResolver().getAccountName(userHost, userName);

		// Combined id used as the subject of authentication-failure log entries.
		String userAuthID = AccountUtil.getAuthId(userName, userAccountName);
		// Failed logons are passed to the logon policy with this flag, which is true only when the
		// client reports the USER_LOGIN action.
		boolean bLogAuthentication = "USER_LOGIN".equals(actionType);

		try
		{
			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start getRunVersion, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}

			// Built from the request path and the ver parameter; for example, if getMajorVersion
			// yields 7 and ver is 9.0.86, the run version is 7.9.0.86.
			String runVersion = getRunVersion();

			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start checkClientVersion, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}

			// Throws a plain Exception for an outdated client, which reaches the generic catch
			// below and returns its message as the body.
			this.checkClientVersion(runVersion);

			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start getClientType, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}
			String clientType = this.getClientType(contextPath);

			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start getUser, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}
			// Throws UserException subtypes or ClientTypeException; the specific catch blocks
			// below match them before the generic one does.
			user = this.authenticateUser(actionType, userName, password, token, clientType, userAccountName, contextPath);

			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start writeProfile, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}
			// The profile is converted now, so conversion errors surface in this try, but its
			// bytes are written only when JAX-RS drives the stream after this method returns.
			StreamingOutput stream = this.createProfileStream(user, inOSName, runVersion, ifLimitedData);

			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start bLogAuthentication, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}
			// Runs only after the profile was built, so a conversion failure leaves the last login
			// time and lock state unchanged.
			recordLogonSuccess(token, user);

			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] Start ResponseBuilder, thread id = " + Long.toString(Thread.currentThread().getId()) + ", username = " + userName + ", sub-admin host = " + subAdminHost + ", action type = " + actionType, "", "", SystemLog.Type.ProfileServiceInfo);
			}

			// The octet-stream type set here replaces the XML type declared on the endpoint.
			ResponseBuilder rb = Response.ok(stream).type(MediaType.APPLICATION_OCTET_STREAM);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (UserLockedException e)
		{
			// A locked account is logged as a service error, not as an authentication failure, and
			// the logon policy is not applied again.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("USER_LOCKED");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (UserNotFoundException e)
		{
			// An unknown user is logged as a failed login, keyed by the combined auth id and the
			// caller's address.
			logonErrMsg = "Failed login attempt from IP address " + request.getRemoteAddr();
			ServerContext.getSystemLog().logEvent(logonErrMsg, userAuthID, "", SystemLog.Type.UserAuthFailed);

			ResponseBuilder rb = Response.serverError().entity("USER_NOT_EXIST");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (AuthFailureException e)
		{
			logonErrMsg = "Failed login attempt from IP address " + request.getRemoteAddr();
			ServerContext.getSystemLog().logEvent(logonErrMsg, userAuthID, "", SystemLog.Type.UserAuthFailed);

			// Reload the user to apply the logon policy
			User refUser;
			try
			{
				// If the reload fails for any reason, the caller sees only PASSWORD_INCORRECT and
				// no policy runs.
				refUser = ServerContext.getUserManager().getUser(userName, userAccountName);
			}
			catch (Exception e1)
			{
				ResponseBuilder rb = Response.serverError().entity("PASSWORD_INCORRECT");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}

			// Apply the failed logon policy, which may lock the user
			LogonSettings logonSettings = LogonPolicy.getLogonSettings(refUser);
			try
			{
				// The handler receives the request, the settings from the reloaded user, the
				// logging flag, the failure message and the source tag OBC.
				LogonPolicy.handleFailedLogon(request, refUser, logonSettings, bLogAuthentication, e.getMessage(), "OBC");
			}
			catch (IOException e1)
			{
				// An IO failure in the policy step returns its own message instead of a fixed
				// code.
				ResponseBuilder rb = Response.serverError().entity(e1.getMessage());
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			catch (SAXException e1)
			{
				// Parse failures in the policy step are answered the same way as a wrong password.
				ResponseBuilder rb = Response.serverError().entity("PASSWORD_INCORRECT");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			catch (SettingException e1)
			{
				// Setting failures are likewise hidden behind PASSWORD_INCORRECT.
				ResponseBuilder rb = Response.serverError().entity("PASSWORD_INCORRECT");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}

			// isLocked is read after the policy ran, so an attempt that the policy has just locked
			// already answers USER_LOCKED instead of PASSWORD_INCORRECT.
			if (refUser.isLocked())
			{
				ResponseBuilder rb = Response.serverError().entity("USER_LOCKED");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			else
			{
				ResponseBuilder rb = Response.serverError().entity("PASSWORD_INCORRECT");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
		}
		catch (ClientTypeException e)
		{
			// A client-type mismatch raised by recordClientType is logged under its own log type,
			// naming the user and the remote address.
			logonErrMsg = "Wrong client type of user " + userAuthID + " from IP address " + request.getRemoteAddr();
			ServerContext.getSystemLog().logEvent(logonErrMsg, userAuthID, "", SystemLog.Type.UserAuthTypeError);

			ResponseBuilder rb = Response.serverError().entity("CLIENT_TYPE_INCORRECT");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (UserSuspendedException e)
		{
			// Suspension is logged as a service error and answered with its own code.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("USER_SUSPENDED");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (UserQuotaExceededException e)
		{
			// A quota failure from authentication is answered with USER_QUOTA_EXCEEDED.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("USER_QUOTA_EXCEEDED");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (AddOnQuotaExceededException e)
		{
			// Add-on module quota failures get a separate code from the user quota.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("ADD_ON_MODULES_QUOTA_EXCEEDED");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (Exception e)
		{
			// Any other failure, including an outdated client or a conversion error, returns the
			// exception message as the body.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity(e.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		finally
		{
			// Runs on every return path, so each Start debug event is matched by an End event.
			if (DebugFlags.profileServiceDebug)
			{
				ServerContext.getSystemLog().logEvent("[Debug:ProfileService] [doGetProfile] End doGetProfile, thread id = " + Long.toString(Thread.currentThread().getId()), "", "", SystemLog.Type.ProfileServiceInfo);
			}
		}
	}

	protected void checkClientVersion(String inRunVersion) throws Exception
	{
		// A null or empty run version skips the check. When restrictLogonClient is off, every
		// version passes.
		if (inRunVersion == null || "".equals(inRunVersion))
		{
			return;
		}

		if (DebugFlags.restrictLogonClient)
		{
			// Client version must match or above the required build, otherwise logon will be disallowed
			if (Platform.compareVersion(inRunVersion, "7.9.0.86") < 0)
			{
				// The message names both the client's version and the required one, and reaches
				// the client as the response body through the generic catch of doGetProfile.
				throw new Exception("Unable to logon to the backup server due to outdated client software (v" + inRunVersion + "). Please upgrade the client software to v" + "7.9.0.86" + " or above");
			}
		}
		else
		{
			return;
		}
	}

	/**
	 * Any base URI that contains /acb gives ACB; every other path, including /obm and unknown
	 * ones, gives OBM.
	 */
	private String getClientType(String inContextPath)
	{
		String clientType = "OBM";
		if (inContextPath.contains("/acb"))
		{
			clientType = "ACB";
		}
		return clientType;
	}

	/**
	 * Password logon is used when the token is null or empty; otherwise only the token is checked
	 * and the password header is ignored. After either kind, the client type is checked and the
	 * logon is reported to the user manager.
	 */
	private User authenticateUser(String inActionType, String inUsername, String inPassword, String inToken, String inClientType, String inAccountName, String inContextPath) throws UserException, ClientTypeException
	{
		User result = null;
		boolean bPasswordLogon = (inToken == null || "".equals(inToken));
		if (bPasswordLogon)
		{
			result = ServerContext.getUserManager().authenticate(inUsername, inPassword, inClientType, true, inAccountName);
		}
		else
		{
			result = ServerContext.getUserManager().authenticateByToken(inUsername, inToken, inAccountName);
		}
		// The client-type check runs after authentication, so a wrong password is reported before
		// a wrong client type.
		this.recordClientType(inContextPath, inUsername, result);
		// Reached only once both authentication and the client-type check have passed.
		ServerContext.getUserManager().onUserLogon(inUsername, inAccountName);
		if (bPasswordLogon)
		{
			// Only password logon can rewrite the stored password, since only then has the
			// supplied plain password just been authenticated.
			this.applyEncryptedPassword(result, inPassword);
		}
		return result;
	}

	/**
	 * Does nothing for a null user or password. When the stored password is exactly 24 characters
	 * long, it is replaced by StringUtil.encodePassword of the supplied one and written at once;
	 * any other length is left as it is.
	 */
	private void applyEncryptedPassword(User inUser, String inPassword)
	{
		if (inUser == null || inPassword == null)
		{
			return;
		}

		String pwd = inUser.getPassword();

		// Only a stored password of 24 characters is replaced by the encoded supplied one
		if (pwd == null || pwd.length() != 24)
		{
			return;
		}
		else
		{
			inUser.setPassword(StringUtil.encodePassword(inPassword));
			inUser.write();
		}

	}

	/**
	 * Sends the stored client type to one checker of the user manager according to the path,
	 * testing /acb before /obm; a path containing neither passes with no check.
	 */
	private void recordClientType(String inContextPath, String inUsername, User inUser) throws ClientTypeException
	{
		if (inContextPath.contains("/acb"))
		{
			ServerContext.getUserManager().checkAcbClientType(inUser.getClientType(), inUsername);
		}
		else
		if (inContextPath.contains("/obm"))
		{
			ServerContext.getUserManager().checkObmClientType(inUser.getClientType(), inUsername);
		}
	}

	/**
	 * Converts the user to its cloud form and adjusts its quotas before the stream object exists;
	 * the anonymous stream captures that final form and writes it when JAX-RS asks for the body.
	 */
	protected StreamingOutput createProfileStream(final User inUser, String inOSName, String inRunVersion, boolean inIfLimitedData) throws CloudUserException, CloudUserConvertException
	{
		final com.ixdaria.obx.cxp.cloud.User cloudUser = UserConverter2.toCloudUser(inUser, inOSName, inRunVersion, true);
		applyVersionQuotas(cloudUser, inUser);
		return new StreamingOutput()
		{
			public void write(OutputStream output) throws IOException
			{
				try
				{
					// Any exception from writeTo is logged and rethrown as an IOException with the
					// same message, the only checked type that write may throw.
					cloudUser.writeTo(output);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logError("Failed to write Profile", e, "", "", SystemLog.Type.ProfileServiceError);
					throw new IOException(e.getMessage());
				}
			}
		};
	}

	/**
	 * Leaves the cloud user unchanged when either argument is null.
	 */
	private void applyFullName(com.ixdaria.obx.cxp.cloud.User inCloudUser, String inFullName)
	{
		if (inCloudUser == null || inFullName == null)
		{
			return;
		}
		else
		{
			inCloudUser.setFullName(inFullName);
		}
	}

	private void applyVersionQuotas(com.ixdaria.obx.cxp.cloud.User inCloudUser, User inUser)
	{
		this.applyFullName(inCloudUser, inUser.getLongLoginName());

		if (!ObcRequest.isRunVersionLaterOrEqual(this.getRunVersion(), "7.6.5.0"))
		{
			if ("SOCKET".equals(inCloudUser.getModuleSettings().getVMwareVMQuotaType()))
			{
				inCloudUser.getModuleSettings().setVMwareVMQuota(0L);
			}

			if ("SOCKET".equals(inCloudUser.getModuleSettings().getMSHypervVMQuotaType()))
			{
				inCloudUser.getModuleSettings().setMSHyperVVMQuota(0L);
			}
		}
	}

	/**
	 * Removes the context path from the request URI before asking ObcRequest for the major
	 * version, then appends a dot and the ver parameter; if ver is absent, Java string
	 * concatenation appends the text null.
	 */
	private String getRunVersion()
	{
		String result = ObcRequest.getMajorVersion(request.getRequestURI().replaceFirst(request.getContextPath(), ""));
		result = result + "." + request.getParameter("ver");
		return result;
	}

	/**
	 * Token logons leave no success entry and no state change. Password logons log success with
	 * the remote address, set the last login time to now, unlock by the ENABLE status and write
	 * the user.
	 */
	private void recordLogonSuccess(String inToken, User inUser)
	{
		if (inToken == null || "".equals(inToken))
		{
			String msg = this.getLogonMessage();
			ServerContext.getSystemLog().logEvent(msg, inUser.getLongLoginName(), "", SystemLog.Type.UserAuthOK);
			inUser.setLastLoginTime(System.currentTimeMillis());
			inUser.unlockByStatus("ENABLE");
			inUser.write();
		}
	}

	/**
	 * Overridable, so a subclass can word the success entry differently; it always ends with the
	 * caller's address.
	 */
	protected String getLogonMessage()
	{
		return "Logon to client software successfully from IP address " + request.getRemoteAddr();
	}
	
	/**
	 * Authenticates with the header password, not the one in the uploaded profile, then applies
	 * the uploaded settings to the stored user, writes it, logs the changes and starts the job
	 * trigger.
	 */
	@POST
	@Path("/setUserProfile")
	@Consumes(MediaType.APPLICATION_OCTET_STREAM)
	@Produces(MediaType.TEXT_PLAIN)
	public Response doSetProfile(@QueryParam("os") String inOS, InputStream inStream)
	{
		String userName = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-subAdminHost");
		String userHost = RequestUtil.resolveServerName(request, subAdminHost);
		String contextPath = uriInfo.getBaseUri().toString();
		String userAccountName = ServerContext.getAccountResolver().getAccountName(userHost, userName);
		try
		{
			// The converted os value and the run version are passed down to the backup set update
			// in copyUserSettings.
			String os = Util.getOS(inOS);
			String runVersion = getRunVersion();

			String clientType = this.getClientType(contextPath);
			// The body is parsed before authentication, so a malformed body fails with a
			// SAXException even when the password is wrong.
			com.ixdaria.obx.cxp.mobile.User reqUser = UserXmlParser.parse(inStream);
			// The fourth argument is false here, while the profile read path passes true.
			com.ixdaria.obs.core.cxp.User user = ServerContext.getUserManager().authenticate(userName, password, clientType, false, userAccountName);
			// Saving a copy so that logging can record the orginal value in comparison
			com.ixdaria.obs.core.cxp.User bakUser = user.clone();

			// A password differs from the stored one only if the upload changes it; if the new one
			// is not already in the history, the change time and the new and old values are
			// recorded.
			if (!user.getPassword().equals(reqUser.getPassword()))
			{
				// Password changed, check if password is being used
				PasswordHistory pwdHistory = user.getPasswordHistory();
				if (!pwdHistory.isHistory(reqUser.getPassword()))
				{
					pwdHistory.setPasswordLastModifiedTime(System.currentTimeMillis());
					pwdHistory.addHistory(reqUser.getPassword(), user.getPassword());
				}
			}

			// Host quota is checked inside copyUserSettings before any field is copied, so a quota
			// failure returns before the user is written.
			this.copyUserSettings(user, reqUser, os, runVersion);
			// Written before logging and the job trigger, so the log compares the clone with the
			// saved state.
			user.write();
			// Changes are logged together with the policy list built from the user's groups and
			// with the caller's address.
			ShowAccess.logChanges(bakUser, user, PolicyManager.buildPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false), request.getRemoteAddr());

			// Run the job trigger 
			new JobTrigger(false).execute();
			
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (SAXException e)
		{
			// Parse errors in the uploaded profile return their message as the body.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doSetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity(e.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (IOException e)
		{
			// IO errors return their message in the same way.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doSetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity(e.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (Exception e)
		{
			// isAuthFailureLogged returns false in this class, so auth failures fall through to
			// the generic error with their message; a subclass that returns true gets
			// USER_NOT_EXIST or PASSWORD_INCORRECT plus an auth-failure log entry.
			if (isAuthFailureLogged())
			{
				if (e instanceof UserNotFoundException)
				{
					String logonErrMsg = "Failed login attempt from IP address " + request.getRemoteAddr();
					ServerContext.getSystemLog().logEvent(logonErrMsg, userName, "", SystemLog.Type.UserAuthFailed);

					ResponseBuilder rb = Response.serverError().entity("USER_NOT_EXIST");
					rb.header("Keep-Alive", "timeout=30");
					return rb.build();
				}
				else if (e instanceof AuthFailureException)
				{
					String logonErrMsg = "Failed login attempt from IP address " + request.getRemoteAddr();
					ServerContext.getSystemLog().logEvent(logonErrMsg, userName, "", SystemLog.Type.UserAuthFailed);

					ResponseBuilder rb = Response.serverError().entity("PASSWORD_INCORRECT");
					rb.header("Keep-Alive", "timeout=30");
					return rb.build();
				}
			}
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doSetProfile]", e, userName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity(e.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Hook for subclasses; false keeps doSetProfile from mapping authentication failures to fixed
	 * codes.
	 */
	protected boolean isAuthFailureLogged()
	{
		return false;
	}

	/**
	 * Used in the tags of error log entries, so a subclass can put its own name there.
	 */
	protected String getServiceName()
	{
		return "ProfileService";
	}

	/**
	 * Takes the host limit from group policy, or else from the user's own quota, and refuses an
	 * upload that grows the host count past it, then checks the server license pools. Returns
	 * without throwing for TRIAL users, when no limit applies, or when the count does not grow.
	 */
	protected void checkHostQuota(com.ixdaria.obs.core.cxp.User inUser, com.ixdaria.obx.cxp.mobile.User inReqUser) throws HostQuotaExceededException
	{
		if ("TRIAL".equals(inUser.getType()))
		{
			return;
		}

		// Growth in hosts from this upload, used only in the license check at the end; for
		// example, 5 requested against 3 stored gives 2.
		int curUsedHost = inReqUser.getHostCount() - inUser.getHostCount();

		long lHostQuota = -1; // -1 means no max host

		// Check the group policy setting
		PolicyList policyList = PolicyManager.buildPolicyList(inUser.getGroupPolicySettings().getUserGroupIDList(), false);
		if (policyList != null)
		{
			// Only the effective HostLimitSettings of the enabled criteria sets a limit; any other
			// key type leaves -1.
			Key k = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
			if (k instanceof HostLimitSettings)
			{
				HostLimitSettings hostLimitSettings = (HostLimitSettings) k;
				lHostQuota = hostLimitSettings.getMaxHost();
			}
		}

		// Check user account setting
		if (lHostQuota < 0 && inUser.isHostQuotaEnabled())
		{
			// The user's own quota is used only when policy gave none and the user has host quota
			// enabled.
			lHostQuota = inUser.getHostQuota();
		}

		if (lHostQuota < 0)
		{
			// No host quota
			return;
		}

		// Computer names of ? in the upload are filled in from the stored backup set with the same
		// ID, or blanked when none exists; this happens before getHostCount is read below.
		for (Object oBS : inReqUser.getBackupSetList())
		{
			if (oBS instanceof BackupSet)
			{
				BackupSet bs = (BackupSet) oBS;
				// Written at info level for every backup set, whatever the debug flags are.
				ServerContext.getSystemLog().logEvent("[HostQuota] backup set = " + bs.getName() + ", schedule host = " + bs.getScheduleSettings().getComputerName() + ", CDP host = " + ((com.ixdaria.obx.cxp.cloud.BackupSet) bs).getCdpSettings().getComputerName() + ", owner = " + ((com.ixdaria.obx.cxp.cloud.BackupSet) bs).getOwner(), "", "", SystemLog.Type.SystemInfo);

				// A computer name of "?" is replaced by the one of the stored backup set
				if (bs.getScheduleSettings().getComputerName().equals("?"))
				{
					BackupSet cbs = inUser.getBackupSet(bs.getID());
					if (cbs != null)
					{
						bs.getScheduleSettings().setComputerName(cbs.getScheduleSettings().getComputerName());
					}
					else
					{
						bs.getScheduleSettings().setComputerName("");
					}
				}

				// The CDP computer name gets the same treatment as the schedule one.
				if (((com.ixdaria.obx.cxp.cloud.BackupSet) bs).getCdpSettings().getComputerName().equals("?"))
				{
					// The stored set is read as the obs type, which supplies the CDP settings
					// through getCdpSettingsV7.
					com.ixdaria.obx.cxp.obs.BackupSet cbs = (com.ixdaria.obx.cxp.obs.BackupSet) inUser.getBackupSet(bs.getID());
					if (cbs != null && cbs instanceof com.ixdaria.obx.cxp.obs.BackupSet)
					{

						((com.ixdaria.obx.cxp.cloud.BackupSet) bs).getCdpSettings().setComputerName(((com.ixdaria.obx.cxp.obs.BackupSet) cbs).getCdpSettingsV7().getComputerName());
					}
					else
					{
						((com.ixdaria.obx.cxp.cloud.BackupSet) bs).getCdpSettings().setComputerName("");
					}
				}
			}
		}

		long count = inReqUser.getHostCount();

		if (DebugFlags.hostQuotaDebug)
		{
			ServerContext.getSystemLog().logEvent("[HostQuota] used = " + count + ", current used = " + inUser.getHostCount(), "", "", SystemLog.Type.SystemInfo);
		}

		if (count <= inUser.getHostCount())
		{
			// The host count did not grow. No host quota violation
			return;
		}

		// Above the user limit the upload is refused; for example, a limit of 3 with 3 stored and
		// 4 requested throws. With hostQuotaDebug on, the distinct hosts of all uploaded sets are
		// logged first, joined by commas.
		if (count > lHostQuota)
		{
			if (DebugFlags.hostQuotaDebug)
			{
				Set<String> hostSet = new HashSet<String>();
				for (Object tmpO : inReqUser.getBackupSetList())
				{
					if (tmpO instanceof BackupSet)
					{
						BackupSet curBset = (BackupSet) tmpO;
						curBset.addHostListToSet(hostSet);
					}
				}
				String hosts = "";
				for (String tmpHost : hostSet)
				{
					hosts += (hosts.length() > 0 ? "," : "") + tmpHost;
				}
				ServerContext.getSystemLog().logEvent("[HostQuota] used = " + count + ", max host = " + lHostQuota + ", hosts = " + hosts, "", "", SystemLog.Type.SystemInfo);
			}
			throw new HostQuotaExceededException();
		}

		// A failed license lookup is logged and the check goes on with a null license.
		LicenseInfo licInfo = null;
		try
		{
			licInfo = ServerContext.getLicenseService().getLicense();

			// A license host limit of -1 means no license check at all.
			if (licInfo.getHostLimit() == -1L)
			{
				// No license host count check
				return;
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException("Failed to get License", e, "", "", SystemLog.Type.SystemError);
		}

		if (licInfo != null && LicenseInfo.isHostLimitIgnored(licInfo))
		{
			return;
		}

		LicenseManager2 licMgr = ServerContext.getLicenseManager();

		// totalHost stays 0 when there is no license or the client type is neither ACB nor OBM,
		// and count keeps the requested host count, so a count above zero throws.
		long totalHost = 0;
		if ("ACB".equals(inUser.getClientType()))
		{
			if (licInfo != null)
			{
				totalHost = licInfo.getAcbHostLimit() + licInfo.getHostLimit();
				// For ACB both pools add up; for example, growth 2, limits 10 and 20, and 5 and 18
				// used give 2+10+20-5-18 = 9 against a total of 30, which passes.
				count = curUsedHost + licInfo.getAcbHostLimit() + licInfo.getHostLimit() - licMgr.getUsedAcbHostCount() - licMgr.getUsedHostCount();
			}
		}
		else if ("OBM".equals(inUser.getClientType()))
		{
			if (licInfo != null)
			{
				totalHost = licInfo.getHostLimit();
				// For OBM only the standard pool counts; for example, growth 2, limit 20 and 18
				// used give 2+20-18 = 4 against 20.
				count = curUsedHost + licInfo.getHostLimit() - licMgr.getUsedHostCount();
			}
		}

		if (count > totalHost)
		{
			throw new HostQuotaExceededException();
		}
	}

	/**
	 * Runs checkHostQuota first, then copies from the uploaded profile into the stored user
	 * according to its runtime type. The cloud branch is tested first and carries the most fields,
	 * including contacts, V7 backup sets and the security identifier; the mobile branch copies
	 * password, key flag, language, backup sets and proxy.
	 */
	protected void copyUserSettings(com.ixdaria.obs.core.cxp.User inUser, com.ixdaria.obx.cxp.mobile.User inReqUser, String inOS, String inRunVersion) throws BackupSetException
	{
		checkHostQuota(inUser, inReqUser);

		if (inReqUser instanceof com.ixdaria.obx.cxp.cloud.User)
		{
			com.ixdaria.obx.cxp.cloud.User cloudUser = (com.ixdaria.obx.cxp.cloud.User) inReqUser;

			inUser.setPassword(cloudUser.getPassword());
			inUser.setUploadEncryptionKey(cloudUser.isUploadEncryptionKey());
			inUser.setTimezone(cloudUser.getTimezone());
			inUser.setAlias(cloudUser.getAlias());
			inUser.setLanguage(cloudUser.getLanguage());
			inUser.setContactList(cloudUser.getContactList());
			// The os and run version go with the backup set list, and the true flag is fixed in
			// this path.
			inUser.updateBackupSetsV7ByClient(cloudUser.getBackupSetList(), true, inOS, inRunVersion);

			// Proxy and event log settings are passed to clone with the stored user's objects as
			// the argument.
			cloudUser.getProxySettings().clone(inUser.getProxySettings());
			cloudUser.getWindowsEventLogSettings().clone(inUser.getWindowsEventLogSettings());
			inUser.setSecurityIdentifier(cloudUser.getSecurityIdentifier());
		}
		else if (inReqUser instanceof com.ixdaria.obx.cxp.mobile.User)
		{
			inUser.setPassword(inReqUser.getPassword());
			inUser.setUploadEncryptionKey(inReqUser.isUploadEncryptionKey());
			inUser.setLanguage(inReqUser.getLanguage());
			// Mobile uploads update backup sets through the mobile method, which takes no os or
			// version.
			inUser.updateBackupSetsByMobile(inReqUser.getBackupSetList());

			inReqUser.getProxySettings().clone(inUser.getProxySettings());
		}
	}

	/**
	 * Creates a trial account from header values, logs the created items, sends the welcome mail
	 * and maps failures to text codes. The account name comes from getNewAccountName instead of
	 * the lookup the other endpoints use.
	 */
	@POST
	@Path("/addTrialUser")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doAddTrialUser(@QueryParam("u") String inU)
	{
		String logonName = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-subAdminHost");
		String alias = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-alias");
		String email = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-email");
		String timezone = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-timezone");
		String language = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-language");

		String userHost = RequestUtil.resolveServerName(request, subAdminHost);
		String userAccountName = ServerContext.getAccountResolver().getNewAccountName(userHost, logonName, false);
		String contextPath = uriInfo.getBaseUri().toString();
		try
		{
			// Checked inside the try, so a stopped server is answered by its own catch with
			// SERVER_STOPPED.
			if (ServerContext.getLicenseService().isServerStopped())
			{
				throw new ServerStoppedExpt(LicConstants.SERVER_STOPPED_MSG + " " + LicConstants.SERVER_STOPPED_DETAIL);
			}

			String clientType = this.getClientType(contextPath);
			List createdList = new ArrayList();
			// Passes both the plain and the encoded password, the client type and the request
			// host; the user manager adds what it created to createdList.
			ServerContext.getUserManager().addTrialUser(logonName, password, StringUtil.encodePassword(password), alias, email, timezone, language, clientType, "", userAccountName, createdList, Util.getRequestHost(request));
			if (createdList.size() > 0)
			{
				// Changes are logged only when something was created.
				ServerContext.getSystemLog().logChanges("AddUser", logonName, Util.getRemoteAddr(request), createdList, userAccountName, SystemLog.Type.ProfileServiceInfo);
			}

			// send welcome mail
			String userAuthId = AccountUtil.getAuthId(logonName, userAccountName);
			// The welcome mail is sent only after the account exists.
			EmailReportManager.sendNewUserReport(userAuthId);
			ServerContext.getSystemLog().logMessage("User " + logonName + " welcome mail sent.", userAuthId, "", SystemLog.Type.ProfileServiceInfo);

			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (ServerStoppedExpt e)
		{
			// Each specific failure below is logged with the login name and email, then answered
			// with its own code.
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + logonName + ", Email: " + email + ", ", e, logonName, "", SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("SERVER_STOPPED");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (EndsWithDotException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + logonName + ", Email: " + email + ", ", e, logonName, "", SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("ENDS_WITH_DOT");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (ContainsInvalidCharactersException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + logonName + ", Email: " + email + ", ", e, logonName, "", SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("CONTAIN_INVALID_CHARACTERS");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (PasswordComplexityException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + logonName + ", Email: " + email + ", ", e, logonName, "", SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("PWD_COMPLEXITY_FAILURE");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (Exception e)
		{
			// Other failures are matched to reply codes by the exact message text, except the
			// used-name case, which is matched as a suffix ending in is used.
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]", e, logonName, userAccountName, SystemLog.Type.ProfileServiceError);
			String result = "";
			if (e.getMessage().equals("The login name contains invalid characters."))
			{
				result = Util.getReplyMessage(result, "CONTAIN_INVALID_CHARACTERS");
			}
			else
			{
				if (e.getMessage().equals("The login name ends with dot(.)"))
				{
					result = Util.getReplyMessage(result, "ENDS_WITH_DOT");
				}
				else
				{
					if ("The login name starts with dot(.)".equals(e.getMessage()))
					{
						result = Util.getReplyMessage(result, "STARTS_WITH_DOT");
					}
					else
					{
						if ("The login name starts with whitespace".equals(e.getMessage()))
						{
							result = Util.getReplyMessage(result, "LEADING_WHITE_SPACE");
						}
						else
						{
							if ("The login name ends with whitespace".equals(e.getMessage()))
							{
								result = Util.getReplyMessage(result, "TRAILING_WHITE_SPACE");
							}
							else
							{
								if (e.getMessage().equals("Free Trial Registration is not Enabled"))
								{
									result = Util.getReplyMessage(result, "FREE_TRIAL_NOT_ENABLED");
								}
								else
								{
									if (e.getMessage().equals("SERVER_STOPPED"))
									{
										result = Util.getReplyMessage(result, "SERVER_STOPPED");
									}
									else
									{
										if (e.getMessage().endsWith("is used"))
										{
											result = Util.getReplyMessage(result, "LOGIN_NAME_IS_USED");
										}
										else
										{
											if (e.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings"))
											{
												result = Util.getReplyMessage(result, "NO_TRIAL_HOME_AVAIL");
											}
											else
											{
												if (e.getMessage().equals("Referral key is aleady registered"))
												{
													result = Util.getReplyMessage(result, "KEY_USED");
												}
												else
												{
													// A message that matches none of the known texts is
													// passed through Util.getReplyMessage unchanged.
													result = Util.getReplyMessage(result, e.getMessage());
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			ResponseBuilder rb = Response.serverError().entity(result);
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Answers ENABLED or DISABLED from the server settings; it reads no headers and needs no
	 * authentication.
	 */
	@POST
	@Path("/isTrialEnabled")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doIsTrailEnabled()
	{
		try
		{
			if (ServerContext.getServerSettings().getEnableFreeTrial())
			{
				ResponseBuilder rb = Response.ok().entity("ENABLED");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			else
			{
				ResponseBuilder rb = Response.ok().entity("DISABLED");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
		}
		catch (Exception e1)
		{
			// A failure reading the settings returns its message with a 500 status.
			ResponseBuilder rb = Response.serverError().entity(e1.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
	}

	/**
	 * Sends the forgot password email to the user given in the request header.
	 */
	@POST
	@Path("/resetUserPassword")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doResetPwd(@QueryParam("u") String inU)
	{
		// Only the user name and host headers are read; no password is needed to request the mail.
		String logonName = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-username");
		String subAdminHost = HeaderCodec.getDecodedRequestHeader(this.headers, "X-RSW-custom-encode-subAdminHost");
		String userHost = RequestUtil.resolveServerName(request, subAdminHost);
		String userAccountName = ServerContext.getAccountResolver().getAccountName(userHost, logonName);
		try
		{
			// An unknown user surfaces as UserNotFoundException and is answered with NO_SUCH_USER.
			User user = ServerContext.getUserManager().getUser(logonName, userAccountName);
			// Check if this user is an Active Directory user
			if (user.getLdapSettings().isLdapUser())
			{
				// Directory users are refused before any mail is attempted.
				ResponseBuilder rb = Response.serverError().entity("AD_USER_RESET_PWD_FAILURE");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}

			// A false return from the report means the mail was not sent, answered with its own
			// code.
			if (!EmailReportManager.sendForgotPwdReport(AccountUtil.getAuthId(logonName, userAccountName)))
			{
				ResponseBuilder rb = Response.serverError().entity("UNABLE_SEND_FORGOT_PASSWORD_RPT");
				rb.header("Keep-Alive", "timeout=30");
				return rb.build();
			}
			// Success is logged with the caller's address under the reset-password log type.
			ServerContext.getSystemLog().logWithAddress("[Profile][Reset Password] Forgot password email is sent.", user.getName(), "", SystemLog.Type.RequestResetPassword, request.getRemoteAddr(), true);
			ResponseBuilder rb = Response.ok();
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (UserNotFoundException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doResetPwd]", e, logonName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity("NO_SUCH_USER");
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}
		catch (Exception e1)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doResetPwd]", e1, logonName, userAccountName, SystemLog.Type.ProfileServiceError);
			ResponseBuilder rb = Response.serverError().entity(e1.getMessage());
			rb.header("Keep-Alive", "timeout=30");
			return rb.build();
		}

	}

}
