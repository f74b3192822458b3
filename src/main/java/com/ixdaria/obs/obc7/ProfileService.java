/*
 * Serves the client software's REST calls under /user: it returns a user's profile after sign-in,
 * saves a profile sent as XML, creates trial users, reports whether free trial is on and sends the
 * forgot-password mail. Each endpoint reads its values from X-RSW-custom-encode-* headers through
 * HeaderCodec, resolves the server name and owner key, works through the ServerContext
 * authenticator and turns each exception into a plain-text code in a 500 reply, with a Keep-Alive
 * timeout=30 header on every reply. doGetProfile runs loginUser, then buildProfileStream, then
 * recordLogonSuccess. doSetProfile authenticates, updates the password history, then runs
 * applyProfileChanges, which calls checkHostQuota before copying any field. The helpers share the
 * per-request injected fields; clientVersion, for example, reads the request URI and the "ver"
 * parameter.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.LogonFailureHelper;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.RequestUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.ObsToCloudConverter;
import com.ixdaria.obs.core.dbs.ProfileUpdateException;
import com.ixdaria.obs.core.dbs.InvalidUserException;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.PasswordWrongException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.WrongClientTypeException;
import com.ixdaria.obs.core.dbs.AddOnModulesQuotaExceededException;
import com.ixdaria.obs.core.dbs.ContainsInvalidCharactersException;
import com.ixdaria.obs.core.dbs.EndsWithDotException;
import com.ixdaria.obs.core.dbs.HostQuotaExceededException;
import com.ixdaria.obs.core.dbs.ConversionException;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.core.dbs.ProfileBuildException;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.core.lic.License2; // Licence (in no file) = built License2, the licence LicenseManager.getLicense holds (refuses while none is held)
import com.ixdaria.obs.core.lic.LicenseConstants; // LicenceErrorCode -> LicenseConstants (as ruled for 006 LicenseInfo)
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
import java.security.SecureRandom;
import com.ixdaria.afc.SystemInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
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
 * This <b>ProfileService</b> enables remoting of methods related to handling of user account
 * information.
 * <p/>
 * REST only
 * 
 */
@Path("/user")
public class ProfileService implements IConstant
{
	/**
	 * A random password of the given length drawn from the given characters (OnIxdariaService: the
	 * trial user's password), with a SecureRandom.
	 */
	public static String generateRandomPassword(String charSet, int length)
	{
		// A new SecureRandom is made on each call, and each position takes
		// charSet.charAt(nextInt(charSet.length())), an index in [0, charSet.length()). For
		// example, charSet "ab" with length 3 gives three picks, each 'a' or 'b'. A length of 0
		// returns "" without reading charSet. An empty charSet with a positive length fails,
		// because nextInt(0) throws IllegalArgumentException, and a negative length fails in the
		// StringBuilder constructor.
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++)
		{
			sb.append(charSet.charAt(random.nextInt(charSet.length())));
		}
		return sb.toString();
	}

	/**
	 * Injected by JAX-RS for each request. Its base URI decides the client type ("/acb" against
	 * anything else) and which client-access setter syncClientAccess calls.
	 */
	@Context
	protected UriInfo uriInfo;

	/**
	 * Source of every X-RSW-custom-encode-* header value, which HeaderCodec decodes.
	 */
	@Context
	protected HttpHeaders httpHeaders;

	/**
	 * Supplies the remote address for log lines and reply logic, the request URI and context path
	 * for clientVersion, and the server name that RequestUtil resolves.
	 */
	@Context
	protected HttpServletRequest servletRequest;

	/**
	 * Method to retrieve user's account information from CBS.
	 * 
	 * @return <tt>javax.ws.rs.core.Response</tt> instance.
	 */
	@POST
	@Path("/getUserProfile")
	@Produces("application/xml")
	public Response doGetProfile(@QueryParam("os") String pOS)
	{
		// Check licence first
		if (ServerContext.getLicenceManager().isServerStopped())
		{
			// The licence is checked before any header is read or sign-in is tried. A stopped
			// server therefore answers 403 with "SERVER_STOPPED", while every other failure in
			// this method answers 500.
			ResponseBuilder builder = Response.status(Response.Status.FORBIDDEN).entity("SERVER_STOPPED");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		
		String username = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-subAdminHost");
		String actionType = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-actionType");
		String accessToken = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-accessToken");
		String baseUri = uriInfo.getBaseUri().toString();
		// A subAdminHost header can change the resolved server name, and with it the owner key
		// that scopes the user lookups below. longLoginName is used only in log messages.
		String host = RequestUtil.resolveServerName(servletRequest, subAdminHost);
		String ownerKey = ServerContext.getOwnerResolver().generateUserKey(host, username);
		String longLoginName = UserKeyBuilder.appendAdminSuffix(username, ownerKey);
		// Only the exact action "USER_LOGIN" counts as a logon. Other action types still
		// authenticate and get the profile, but they skip the success bookkeeping, and the failure
		// helper is told the attempt was not a logon.
		boolean isLogon = "USER_LOGIN".equals(actionType) ? true : false;
		
		try
		{
			// Sign-in uses the access token when one is present and the password otherwise. The
			// client type comes from the base URI: ACB when it contains "/acb", OBM otherwise.
			User user = loginUser(actionType, username, password, accessToken, clientTypeFromPath(baseUri), ownerKey, baseUri);

			// The stream is built before recordLogonSuccess. A conversion failure therefore
			// returns an error before the last-login time is set or any lock is cleared.
			StreamingOutput streamingOutput = buildProfileStream(user, pOS);

			// Performs additional data processing on successful logon
			recordLogonSuccess(isLogon, user);

			// The body is written only when the container runs the StreamingOutput. The type set
			// here, application/octet-stream, is the one sent with the reply.
			ResponseBuilder builder = Response.ok(streamingOutput).type(MediaType.APPLICATION_OCTET_STREAM);
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (UserLockedException e)
		{
			// A locked account is logged as a service error and answered "USER_LOCKED", without
			// the failure being recorded against the user.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("USER_LOCKED");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (AccessDeniedException e)
		{
			// An unknown user is logged at info level as UserAuthFailed, with the caller's IP, and
			// answered "USER_NOT_EXIST".
			String msg = "Failed login attempt from IP address " + servletRequest.getRemoteAddr();
			ServerContext.getSystemLog().logInfo(msg, longLoginName, "", Type.UserAuthFailed);
			ResponseBuilder builder = Response.serverError().entity("USER_NOT_EXIST");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (PasswordWrongException e)
		{
			// A wrong password is logged the same way as an unknown user, and then the failure is
			// recorded against the account below.
			String msg = "Failed login attempt from IP address " + servletRequest.getRemoteAddr();
			ServerContext.getSystemLog().logInfo(msg, longLoginName, "", Type.UserAuthFailed);
			
			// Load the user to record the failure and check its lock state
			User user;
			try
			{
				// The user is loaded again without a password, because the exception carries no
				// User. If this lookup fails, the reply is "PASSWORD_INCORRECT" and no failure is
				// recorded.
				user = ServerContext.getAuthenticator().getAuthorizedUser(username, ownerKey);
			}
			catch (Exception anyE)
			{
				ResponseBuilder builder = Response.serverError().entity("PASSWORD_INCORRECT");
				builder.header("Keep-Alive", "timeout=30");
				return builder.build();
			}
			
			// The user's logon settings, the isLogon flag, the exception message and the source
			// "OBC" go to the failure logger. The lock check follows it, so the reply reflects the
			// user's state after the failure has been recorded.
			LogonSettings logonSettings = LogonFailureHelper.getLogonSettings(user);
			// IOException/SAXException/SettingException catches dropped: the built logLogonFailure (user.write) throws none
			LogonFailureHelper.logLogonFailure(servletRequest, user, logonSettings, isLogon, e.getMessage(), "OBC");

			// Check if the user is locked
			if (user.isLocked())
			{
				// A user now locked gets "USER_LOCKED" in place of "PASSWORD_INCORRECT".
				ResponseBuilder builder = Response.serverError().entity("USER_LOCKED");
				builder.header("Keep-Alive", "timeout=30");
				return builder.build();
			}

			ResponseBuilder builder = Response.serverError().entity("PASSWORD_INCORRECT");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (WrongClientTypeException e)
		{
			// A client-type mismatch, whether raised by sign-in or by syncClientAccess, is logged
			// with the long login name and IP and answered "CLIENT_TYPE_INCORRECT".
			String msg = "Wrong client type of user " + longLoginName + " from IP address " + servletRequest.getRemoteAddr();
			ServerContext.getSystemLog().logInfo(msg, longLoginName, "", Type.UserAuthTypeError);
			ResponseBuilder builder = Response.serverError().entity("CLIENT_TYPE_INCORRECT");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (SuspendedUserException e)
		{
			// A suspended account is logged as a service error and answered "USER_SUSPENDED".
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("USER_SUSPENDED");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (ProfileUpdateException e)
		{
			// A ProfileUpdateException from the log-on's profile write is reported to the client
			// as "USER_QUOTA_EXCEEDED".
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("USER_QUOTA_EXCEEDED");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
			
		}
		catch (AddOnModulesQuotaExceededException e)
		{
			// The add-on module quota failure gets its own code, so the client can tell it apart
			// from the user quota.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("ADD_ON_MODULES_QUOTA_EXCEEDED");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (Exception e)
		{
			// Any other failure sends the exception's own message as the reply body.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doGetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity(e.getMessage());
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
	}

	/**
	 * Any base URI containing "/acb" gives "ACB", for example ".../acb/...", and every other URI
	 * gives "OBM". syncClientAccess, by contrast, looks for "/obm" explicitly and does nothing
	 * when neither part matches.
	 */
	private String clientTypeFromPath(String baseUri) {
		String careType = "OBM";
		if (baseUri.contains("/acb")) {
			careType = "ACB";
		}
		return careType;
	}

	// Throws what the built sign-in (ServerContext.getAuthenticator) declares, and the profile-update / add-on quota
	// failures of the log-on's profile write (recordAccess) that doGetProfile answers as USER_QUOTA_EXCEEDED /
	// ADD_ON_MODULES_QUOTA_EXCEEDED. The sign-in refuses in this build, so every log-on fails closed.
	private User loginUser(String actionType, String username, String password, String accessToken, String clientType, String ownerKey, String baseUri)
			throws InvalidUserException, WrongClientTypeException, UserLockedException, AccessDeniedException, PasswordWrongException,
			SuspendedUserException, ProfileUpdateException, AddOnModulesQuotaExceededException
	{

		// A non-null, non-empty token takes precedence and the password is ignored. A null or ""
		// token falls back to authenticateUser with the flag true; doSetProfile passes false in
		// the same position.
		User user = null;
		if (accessToken != null && !"".equals(accessToken))
		{
			user = ServerContext.getAuthenticator().loginByAccessToken(username, accessToken, ownerKey);
		}
		else
		{
			user = ServerContext.getAuthenticator().authenticateUser(username, password, clientType, true, ownerKey);
		}

		// Client access is synced before recordAccess, so a WrongClientTypeException thrown here
		// stops the sign-in before the access is recorded or the password re-encoded.
		syncClientAccess(baseUri, username, user);

		ServerContext.getAuthenticator().recordAccess(username, ownerKey);
		// Runs after a successful sign-in, so the plain password it receives has already been
		// accepted.
		restorePassword(user, password);

		return user;
	}

	private void restorePassword(User user, String password)
	{
		// Nothing is done for a missing user, or when no password header was sent, as in
		// token-only sign-ins.
		if (user == null || password == null)
		{
			return;
		}
		
		String savePwd = user.getPassword();
		// Only a stored password exactly 24 characters long is replaced, by
		// StringUtil.encodePassword of the plain password just accepted, and then written. A
		// stored value of any other length is left as is.
		if (savePwd != null && savePwd.length() == 24)
		{
			user.setPassword(StringUtil.encodePassword(password));
			user.write();
		}
	}

	private void syncClientAccess(String baseUri, String username, User user) throws WrongClientTypeException
	{
		// "/acb" is tested first, so a URI containing both parts is treated as ACB. A URI with
		// neither part makes no call. Each setter gets the user's stored client type and the login
		// name.
		if (baseUri.contains("/acb"))
		{
			// ACB
			ServerContext.getAuthenticator().setAcbClientAccess(user.getClientType(), username);
		}
		else if (baseUri.contains("/obm"))
		{
			// OBM
			ServerContext.getAuthenticator().setObmClientAccess(user.getClientType(), username);
		}
	}

	/**
	 * Constructs a streaming output of a user's profile information.
	 * 
	 * @param user
	 *            { User }
	 * @return { StreamingOutput }
	 * @throws ConversionException
	 * @throws ProfileBuildException 
	 */
	protected StreamingOutput buildProfileStream(User user, String pOS) throws ConversionException, ProfileBuildException
	{
		// The conversion takes the requested OS. applyQuotaSettings then edits the cloud user in
		// place before it is handed, with this service, to the closure that writes the body.
		final com.ixdaria.obx.cxp.cloud.User cloudUser = ObsToCloudConverter.convertUser(user, pOS);
		applyQuotaSettings(cloudUser, user);
		return new ProfileServiceClosure(this, cloudUser);
	}

	private void setFullName(com.ixdaria.obx.cxp.cloud.User pCloudUser, String pFullName)
	{
		if (pCloudUser == null || pFullName == null)
		{
			return;
		}
		pCloudUser.setFullName(pFullName);
	}

	private void applyQuotaSettings(final com.ixdaria.obx.cxp.cloud.User cloudUser, User user)
	{
		// The full name is set to the long login name before the version check, so clients of
		// every version receive it.
		setFullName(cloudUser, user.getLongLoginName());
		if (ObcRequest.isRunVersionLaterOrEqual(clientVersion(), "7.6.5.0"))
		{
			return;
		}
		if ("SOCKET".equals(cloudUser.getModuleSettings().getVMwareVMQuotaType()))
		{
			cloudUser.getModuleSettings().setVMwareVMQuota(0l);
		}

		if ("SOCKET".equals(cloudUser.getModuleSettings().getMSHyperVVMQuotaType()))
		{
			cloudUser.getModuleSettings().setMSHyperVVMQuota(0l);
		}
	}

	private String clientVersion()
	{
		// The major version is read from the request URI after removing the context path;
		// replaceFirst treats that path as a regular expression. A missing "ver" parameter makes
		// the result end in ".null", because string concatenation prints null that way.
		String majorVerion = ObcRequest.getMajorVersion(servletRequest.getRequestURI().replaceFirst(servletRequest.getContextPath(), ""));
		String minorVersion = servletRequest.getParameter("ver");
		return majorVerion + "." + minorVersion;
	}

	private void recordLogonSuccess(boolean isLogon, User user)
	{
		// Only USER_LOGIN requests reach the log entry and the user update.
		if (!isLogon)
		{
			return;
		}

		// getLogonMessage is protected, so a subclass can change the log text without changing
		// this flow.
		String msg = getLogonMessage();
		ServerContext.getSystemLog().logInfo(msg, user.getLongLoginName(), "", Type.UserAuthOK);

		// Removes lock if there is any
		user.setLastLoginTime(System.currentTimeMillis());
		// The status unlock comes after the last-login time is set, so the single write persists
		// both.
		user.unlockByStatus("ENABLE");
		user.write();
	}

	protected String getLogonMessage()
	{
		return "Logon to client software successfully from IP address " + servletRequest.getRemoteAddr();
	}

	/**
	 * Method to update a user's account information in CBS.
	 * 
	 * @param pOS
	 * @param inputStream
	 * @return <tt>javax.ws.rs.core.Response</tt> instance.
	 */
	@POST
	@Path("/setUserProfile")
	@Consumes("application/octet-stream")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doSetProfile(@QueryParam("os") String pOS, InputStream inputStream)
	{
		// Unlike doGetProfile, this endpoint does not check the licence's server-stopped state.
		String username = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-subAdminHost");
		String host = RequestUtil.resolveServerName(servletRequest, subAdminHost);
		String baseUri = uriInfo.getBaseUri().toString();

		String ownerKey = ServerContext.getOwnerResolver().generateUserKey(host, username);
		try
		{
			// The query OS value is normalised by Util.getOS before it reaches the backup-set
			// update.
			String os = Util.getOS(pOS);
			String clientType = clientTypeFromPath(baseUri);
			// The body is parsed before authentication, so a malformed body fails even for valid
			// credentials and is answered by the catch blocks.
			com.ixdaria.obx.cxp.mobile.User mobileUser = UserXmlParser.parse(inputStream);

			// Authenticates with the flag false. None of the log-on bookkeeping (access record,
			// password re-encoding, last-login time) runs on this path.
			User user = ServerContext.getAuthenticator().authenticateUser(username, password, clientType, false, ownerKey);
			// The clone is taken before any change, so ShowAccess.logChanges can compare the
			// stored state with the result.
			User userBeforeChanges = user.clone();
			// The history is touched only when the incoming password differs from the stored one.
			// A password already in the history skips the history update, but applyProfileChanges
			// still sets it on the user.
			if (!user.getPassword().equals(mobileUser.getPassword()))
			{
				PasswordHistory passwordHistory = user.getPasswordHistory();

				if (!passwordHistory.isHistory(mobileUser.getPassword()))
				{
					// Store new password and old history if no history password matches with new password
					passwordHistory.setPasswordLastModifiedTime(System.currentTimeMillis());
					// addHistory gets the new password and the replaced one, in that order, after
					// the change time has been stamped.
					passwordHistory.addHistory(mobileUser.getPassword(), user.getPassword());
				}
			}

			// The host quota is checked first inside this call. A HostQuotaExceededException
			// leaves the user unchanged and reaches the client as its message.
			applyProfileChanges(user, mobileUser, os);

			// The write comes before change logging and the module check, so both run against the
			// saved state. logChanges also gets the effective group policy, the caller's IP, an
			// empty string and an empty set.
			user.write();
			// 007 ShowAccess.logChanges takes the user's effective policy (PolicyUtil.getPolicy of its groups), muid and a change set
			ShowAccess.logChanges(userBeforeChanges, user, com.ixdaria.cbs.core.pol.PolicyUtil.getPolicy(user.getGroupPolicySettings().getUserGroupIDList(), false),
					servletRequest.getRemoteAddr(), "", new HashSet<String>());
			// The module check runs synchronously after every successful save, before the 200
			// reply is sent.
			UsrModuleCheck umc = new UsrModuleCheck(false);
			umc.execute();
			ResponseBuilder builder = Response.ok();
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		// SAXException catch dropped: nothing in the try parses XML (built user.write / applyProfileChanges)
		catch (IOException e)
		{
			// IO failures and all other failures are handled the same way: logged as a service
			// error, with the exception message as the reply body.
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doSetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity(e.getMessage());
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[" + getServiceName() + ".doSetProfile]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity(e.getMessage());
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
	}

	protected String getServiceName()
	{
		// Used as the tag in error-log lines; a subclass can override it.
		return "ProfileService";
	}

	protected void checkHostQuota(User user, com.ixdaria.obx.cxp.mobile.User newUser) throws HostQuotaExceededException
	{
		// Trial users skip every host check, including the licence check.
		if ("TRIAL".equals(user.getType())) return;
		
		// diff is the change in host count that the new profile would cause. For example, 5 hosts
		// in the new profile against 3 stored gives diff 2, which the licence check uses later.
		int diff = newUser.getHostCount(SystemInfo.getLocalhostName()) - user.getHostCount(); // the mobile User form takes the server host name, as obs.core.cxp.User.getHostCount() passes it

		// -1 means no limit has been found yet. Any negative value at the end means no limit
		// applies.
		long maxAllowedHost = -1;
		PolicyList pl = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
		if (pl != null)
		{
			// Only the effective HostLimitSettings among enabled policies counts. A null key or a
			// key of another type leaves the limit at -1.
			Key key = pl.getEffective(HostLimitSettings.class.getName(),
					new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));
			if (key instanceof HostLimitSettings)
			{
				maxAllowedHost = ((HostLimitSettings) key).getMaxHost();
			}
		}

		// The user's own host quota applies only when no group policy limit was found and that
		// quota is enabled.
		if (maxAllowedHost < 0)
		{
			// Group policy not applied
			if (user.isHostQuotaEnabled())
			{
				maxAllowedHost = user.getHostQuota();
			}
		}

		// With no limit, the check ends here, before any "?" name is resolved and without
		// consulting the licence.
		if (maxAllowedHost < 0) return;

		// Resolve computer names sent as "?" from the stored backup sets
		for (Object obj : newUser.getBackupSetList())
		{
			if (obj instanceof BackupSet)
			{
				BackupSet backupSet = (BackupSet) obj;
				// This line is logged for every backup set on each save, whatever the debug flag
				// is set to.
				ServerContext.getSystemLog().logInfo("[HostQuota] backup set = " + backupSet.getName() + ", schedule host = "
						+ backupSet.getScheduleSettings().getComputerName() + ", CDP host = "
						+ ((com.ixdaria.obx.cxp.cloud.BackupSet) backupSet).getCdpSettings().getComputerName() + ", owner = "
						+ ((com.ixdaria.obx.cxp.cloud.BackupSet) obj).getOwner(), "", "", Type.SystemInfo);
				// A schedule computer name sent as "?" is replaced by the name in the stored set
				// with the same ID, or by "" when no such set exists. This happens before usedHost
				// is counted below.
				if (backupSet.getScheduleSettings().getComputerName().equals("?"))
				{
					BackupSet backupSet0 = user.getBackupSet(backupSet.getID());
					if (backupSet0 != null)
					{
						backupSet.getScheduleSettings().setComputerName(backupSet0.getScheduleSettings().getComputerName());
					}
					else
					{
						backupSet.getScheduleSettings().setComputerName("");
					}
				}

				// The CDP computer name gets the same "?" resolution from the stored set, falling
				// back to "".
				if (((com.ixdaria.obx.cxp.cloud.BackupSet) backupSet).getCdpSettings().getComputerName().equals("?"))
				{
					com.ixdaria.obx.cxp.obs.BackupSet backupSet0 = user.getBackupSet(backupSet.getID());
					if (backupSet0 != null && (backupSet0 instanceof com.ixdaria.obx.cxp.obs.BackupSet))
					{
						((com.ixdaria.obx.cxp.cloud.BackupSet) backupSet).getCdpSettings()
								.setComputerName(backupSet0.getCdpSettings().getComputerName());
					}
					else
					{
						((com.ixdaria.obx.cxp.cloud.BackupSet) backupSet).getCdpSettings().setComputerName("");
					}
				}
			}
		}

		// The hosts are counted again, after the "?" names have been resolved.
		long usedHost = newUser.getHostCount(SystemInfo.getLocalhostName());

		if (DebugFlags2.hostQuotaDebug)
		{
			ServerContext.getSystemLog().logInfo("[HostQuota] used = " + usedHost + ", current used = " + user.getHostCount(), "", "", Type.SystemInfo);
		}

		// A count that did not grow always passes, even above the limit. For example, 6 stored
		// hosts, a limit of 4 and 5 in the new profile return here.
		if (usedHost <= user.getHostCount()) return; // used host not increased

		// Growth past the limit fails. For example, 5 stored hosts, 7 in the new profile and a
		// limit of 6 throw.
		if (usedHost > maxAllowedHost)
		{
			if (DebugFlags2.hostQuotaDebug)
			{
				// Only with the debug flag on, the host names of every set are collected, keyed
				// case-insensitively, and logged as a comma-joined list.
				HashMap<String, String> hostSet = new HashMap<String, String>(); // built addHostListToSet fills a lower-case name -> name map
				for (Object obj : newUser.getBackupSetList())
				{
					if (obj instanceof BackupSet)
					{
						BackupSet backupSet = (BackupSet) obj;
						backupSet.addHostListToSet(hostSet, SystemInfo.getLocalhostName());
					}
				}
				String hosts = "";
				for (String host : hostSet.values())
				{
					hosts += (hosts.length() > 0 ? "," : "") + host;
				}

				ServerContext.getSystemLog().logInfo("[HostQuota] used = " + usedHost + ", max host = " + maxAllowedHost + ", hosts = " + hosts, "", "",
						Type.SystemInfo);
			}

			// throw exception
			throw new HostQuotaExceededException();
		}

		// check license
		License2 licence = null;
		try
		{
			// An OBM limit of -1 ends the check with no licence comparison. A failure to read the
			// licence is logged and the method goes on with licence null.
			licence = ServerContext.getLicenceManager().getLicense();
			if (licence.getObmLimit() == -1L) return;
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logFailure("Failed to get License", e, "", "", Type.SystemError);
		}

		if (licence != null && License2.isUnlimited(licence)) return;

		// Usage counts from the licence info are used only in the ACB and OBM branches below.
		LicenseInfo licInfo = ServerContext.getLicenseInfo();

		// If the licence is null, or the client type is neither ACB nor OBM, limitHost stays 0 and
		// usedHost keeps the profile count. That count is above the stored count, which is at
		// least 0, so the increase is refused.
		long limitHost = 0;

		if ("ACB".equals(user.getClientType()))
		{
			// ACB quota
			if (licence != null)
			{
				limitHost = licence.getAcbLimit() + licence.getObmLimit();
				// For ACB, both limits are pooled. For example, limits of 10 ACB and 20 OBM,
				// usages of 8 and 19, and diff 2 give usedHost 2+30-27=5 against limitHost 30,
				// which passes.
				usedHost = diff + licence.getAcbLimit() + licence.getObmLimit() - licInfo.getAcbUsage() - licInfo.getObmUsage();
			}
		}
		else if ("OBM".equals(user.getClientType()))
		{
			if (licence != null)
			{
				limitHost = licence.getObmLimit();
				// For OBM, for example, a limit of 20, usage of 19 and diff 2 give usedHost 3
				// against 20, which passes.
				usedHost = diff + licence.getObmLimit() - licInfo.getObmUsage();
			}
		}

		if (usedHost > limitHost)
		{
			// throw exception
			throw new HostQuotaExceededException();
		}

	}

	// throws SQLException/DbsException: the 007 User update members declare them (the caller catches Exception)
	protected void applyProfileChanges(User user, com.ixdaria.obx.cxp.mobile.User mobileUser, String os) throws HostQuotaExceededException, java.sql.SQLException, com.ixdaria.obs.core.dbs.DbsException
	{
		// The quota check runs before any field is copied, so a refused profile leaves the user
		// untouched.
		checkHostQuota(user, mobileUser);

		// The cloud form is tested first and copies the most fields. Otherwise the plain mobile
		// form copies fewer.
		if (mobileUser instanceof com.ixdaria.obx.cxp.cloud.User)
		{
			com.ixdaria.obx.cxp.cloud.User cloudUser = (com.ixdaria.obx.cxp.cloud.User) mobileUser;
			user.setPassword(cloudUser.getPassword());
			user.setUploadEncryptionKey(cloudUser.isUploadEncryptionKey());
			user.setTimezone(cloudUser.getTimezone());
			user.setAlias(cloudUser.getAlias());
			user.setLanguage(cloudUser.getLanguage());
			user.setContactList(cloudUser.getContactList());
			// 007 User form: + the request's client version, the user's effective policy (PolicyUtil.getPolicy of its groups),
			// no computer name (this form updates every set, as the 006 call did), then the OS
			user.updateBackupSetsV7ByClient(mobileUser.getBackupSetList(), true, clientVersion(),
					com.ixdaria.cbs.core.pol.PolicyUtil.getPolicy(user.getGroupPolicySettings().getUserGroupIDList(), false), null, os);

			cloudUser.getProxySettings().clone(user.getProxySettings());
			cloudUser.getWindowsEventLogSettings().clone(user.getWindowsEventLogSettings());
			user.setSecurityIdentifier(cloudUser.getSecurityIdentifier());
		}
		else if (mobileUser instanceof com.ixdaria.obx.cxp.mobile.User)
		{
			// The mobile form copies only the password, the upload-encryption flag, the language,
			// the backup sets (with the effective policy) and the proxy settings.
			user.setPassword(mobileUser.getPassword());
			user.setUploadEncryptionKey(mobileUser.isUploadEncryptionKey());
			user.setLanguage(mobileUser.getLanguage());
			user.updateBackupSetsByMobile(mobileUser.getBackupSetList(), com.ixdaria.cbs.core.pol.PolicyUtil.getPolicy(user.getGroupPolicySettings().getUserGroupIDList(), false)); // 007 form takes the user's effective policy

			mobileUser.getProxySettings().clone(user.getProxySettings());
		}
	}

	@POST
	@Path("/addTrialUser")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doAddTrialUser(@QueryParam("u") String pOS)
	{
		String username = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-subAdminHost");
		String alias = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-alias");
		String email = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-email");
		String timeZone = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-timezone");
		String language = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-language");
		String host = RequestUtil.resolveServerName(servletRequest, subAdminHost);
		// Trial users get their owner key from generateTrialUserKey, called with false, in place
		// of the generateUserKey used by the other endpoints.
		String ownerKey = ServerContext.getOwnerResolver().generateTrialUserKey(host, username, false);

		String baseUri = uriInfo.getBaseUri().toString();
		try
		{
			// The stopped check is inside the try, so it is answered through the ServerStoppedExpt
			// catch as "SERVER_STOPPED".
			if (ServerContext.getLicenceManager().isServerStopped())
			{
				throw new ServerStoppedExpt(LicenseConstants.SERVER_STOPPED_CODE + " " + LicenseConstants.SERVER_STOPPED_TEXT);
			}

			String clientType = clientTypeFromPath(baseUri);
			String serverTimeZoneID = "";
			ArrayList<String> growthEventList = new ArrayList<String>();
			// Both the plain and the encoded password are passed, along with an empty server time
			// zone and a list that createTrialUser fills with the creation events.
			ServerContext.getAuthenticator().createTrialUser(username, password, StringUtil.encodePassword(password), alias, email, timeZone, language, clientType,
					serverTimeZoneID, ownerKey, growthEventList, Util.getRequestHost(servletRequest));
			// The events are logged only when the creation produced any.
			if (growthEventList.size() > 0)
			{
				// Log the user creation events
				// logAddUser -> ServerLogger.logObcListAction (same args: the client-request list entry, system and user log)
				ServerContext.getSystemLog().logObcListAction("AddUser", username, Util.getRemoteAddr(servletRequest), growthEventList, ownerKey,
						Type.ProfileServiceInfo);
			}
			
			// Send the welcome mail to the new user
			String longName = UserKeyBuilder.appendAdminSuffix(username, ownerKey);
			// ReportLauncher.startNewUserReport(longName) -> EmailReportScheduler.sendNewUserReport(User), the user resolved by its long login name
			User newUser = ServerConfig.getInstance().getUserByLoginName(longName);
			// The welcome report is sent only when the new user can be found by its long login
			// name.
			if (newUser != null) EmailReportScheduler.sendNewUserReport(newUser);
			ServerContext.getSystemLog().logNotice("User " + username + " welcome mail sent.", longName, "", Type.ProfileServiceInfo);

			ResponseBuilder builder = Response.ok();
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();

		}
		catch (ServerStoppedExpt e)
		{
			// The known creation failures are logged with the username and email but an empty
			// owner key, and each is mapped to a fixed code.
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + username + ", Email: " + email + ", ", e, username, "",
					Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("SERVER_STOPPED");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (EndsWithDotException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + username + ", Email: " + email + ", ", e, username, "",
					Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("ENDS_WITH_DOT");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (ContainsInvalidCharactersException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + username + ", Email: " + email + ", ", e, username, "",
					Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("CONTAIN_INVALID_CHARACTERS");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (PasswordComplexityException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]Cannot create trial user " + username + ", Email: " + email + ", ", e, username, "",
					Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("PWD_COMPLEXITY_FAILURE");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (Exception e)
		{
			// Other failures are matched by their exact message text, or for "is used" by suffix,
			// to reply codes through Util.getReplyMessage with an empty client version. For
			// example, any message ending in "is used" becomes LOGIN_NAME_IS_USED. A message that
			// matches nothing is passed through getReplyMessage as it is.
			ServerContext.getSystemLog().logError("[ProfileService.doAddTrialUser]", e, username, ownerKey, Type.ProfileServiceError);
			String clientVersion = "";
			String errorMsg = "";
			if (e.getMessage().equals("The login name contains invalid characters."))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "CONTAIN_INVALID_CHARACTERS");
			}
			else if (e.getMessage().equals("The login name ends with dot(.)"))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "ENDS_WITH_DOT");
			}
			else if ("The login name starts with dot(.)".equals(e.getMessage()))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "STARTS_WITH_DOT");
			}
			else if ("The login name starts with whitespace".equals(e.getMessage()))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "LEADING_WHITE_SPACE");
			}
			else if ("The login name ends with whitespace".equals(e.getMessage()))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "TRAILING_WHITE_SPACE");
			}
			else if (e.getMessage().equals("Free Trial Registration is not Enabled"))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "FREE_TRIAL_NOT_ENABLED");
			}
			else if (e.getMessage().equals("SERVER_STOPPED"))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "SERVER_STOPPED");
			}
			else if (e.getMessage().endsWith("is used"))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "LOGIN_NAME_IS_USED");
			}
			else if (e.getMessage().equals("No User Home is Available according to Auto User Home Allocation Settings"))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "NO_TRIAL_HOME_AVAIL");
			}
			else if (e.getMessage().equals("Referral key is aleady registered"))
			{
				errorMsg = Util.getReplyMessage(clientVersion, "KEY_USED");
			}
			else
			{
				errorMsg = Util.getReplyMessage(clientVersion, e.getMessage());
			}

			ResponseBuilder builder = Response.serverError().entity(errorMsg);
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
	}

	@POST
	@Path("/isTrialEnabled")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doIsTrailEnabled()
	{
		try
		{
			// Only the server's free-trial flag is read; no authentication is needed. Failures
			// reading it answer 500 with the exception message.
			if (ServerContext.getServerConfig().getEnableFreeTrial())
			{
				ResponseBuilder builder = Response.ok().entity("ENABLED");
				builder.header("Keep-Alive", "timeout=30");
				return builder.build();
			}
			else
			{
				ResponseBuilder builder = Response.ok().entity("DISABLED");
				builder.header("Keep-Alive", "timeout=30");
				return builder.build();
			}
		}
		catch (Exception e)
		{
			ResponseBuilder builder = Response.serverError().entity(e.getMessage());
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
	}

	@POST
	@Path("/resetUserPassword")
	@Produces(MediaType.TEXT_PLAIN)
	public Response doResetPwd(@QueryParam("u") String pOS)
	{
		String username = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-username");
		String subAdminHost = HeaderCodec.getHeaderValue(httpHeaders, "X-RSW-custom-encode-subAdminHost");
		String host = RequestUtil.resolveServerName(servletRequest, subAdminHost);
		String ownerKey = ServerContext.getOwnerResolver().generateUserKey(host, username);

		try
		{
			// The user is looked up without a password. An unknown user raises
			// AccessDeniedException, answered "NO_SUCH_USER".
			User user = ServerContext.getAuthenticator().getAuthorizedUser(username, ownerKey);
			// LDAP users cannot reset their password here and get "AD_USER_RESET_PWD_FAILURE"
			// before any mail is tried.
			if (user.getLdapSettings().isLdapUser())
			{
				ResponseBuilder builder = Response.serverError().entity("AD_USER_RESET_PWD_FAILURE");
				builder.header("Keep-Alive", "timeout=30");
				return builder.build();
			}

			String longLoginName = UserKeyBuilder.appendAdminSuffix(username, ownerKey);
			// ReportLauncher.startForgotPwdReport(longLoginName) -> EmailReportScheduler.sendForgotPwdReport(User), the user resolved by its long login name (none: not sent)
			User pwdUser = ServerConfig.getInstance().getUserByLoginName(longLoginName);
			// If no user is found by the long login name, the && stops before the mail is sent and
			// the reply is "UNABLE_SEND_FORGOT_PASSWORD_RPT".
			boolean bSuccess = pwdUser != null && EmailReportScheduler.sendForgotPwdReport(pwdUser);
			if (!bSuccess)
			{
				ResponseBuilder builder = Response.serverError().entity("UNABLE_SEND_FORGOT_PASSWORD_RPT");
				builder.header("Keep-Alive", "timeout=30");
				return builder.build();
			}

			// Log the reset password action
			ServerContext.getSystemLog().logUserAction("[Profile][Reset Password] Forgot password email is sent.", user.getName(), "",
					Type.RequestResetPassword, servletRequest.getRemoteAddr());

			// The reset is logged only after the mail has been sent.
			ResponseBuilder builder = Response.ok();
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (AccessDeniedException e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doResetPwd]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity("NO_SUCH_USER");
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[ProfileService.doResetPwd]", e, username, ownerKey, Type.ProfileServiceError);
			ResponseBuilder builder = Response.serverError().entity(e.getMessage());
			builder.header("Keep-Alive", "timeout=30");
			return builder.build();
		}
	}
}
