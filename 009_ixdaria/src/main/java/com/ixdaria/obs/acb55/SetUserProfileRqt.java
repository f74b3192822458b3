/*
 * Applies a profile sent by the client to the stored user. doPost parses the request body.
 * setProfile then logs the user in, checks the request IP and clones the current state. It parses
 * the profile XML from the request's extra data and copies password hash, timezone, alias,
 * language, backup sets, host and contacts onto the user, then writes the user and compares it
 * with the clone. Success replies OK; any exception is logged under the login name and replied as
 * an error.
 */
package com.ixdaria.obs.acb55;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UserLockUtil;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.ContactListBuilder;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obs.obc7.ProfileService;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * <b>Description</b>: Handler class for user to set the profile
 * <p>
 */
public class SetUserProfileRqt extends ObcRequest
{

	public SetUserProfileRqt()
	{
		super();
	}

	/**
	 * SneakyThrows lets the stream close calls throw IOException without a throws clause.
	 */
	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	{
		InputStream in = null;
		ObcRequest.Param reqParam = null;
		resp.setContentType("text/html");

		try
		{
			in = new BufferedInputStream(req.getInputStream());
			reqParam = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[SetUserProfileRqt]", e, "", "", SystemLog.Type.V6ServiceError);

			if (in != null)
			{
				in.close();
			}
			replyError(resp, e);
			return;
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
		}

		resp.setContentType("text/html");
		try
		{

			setProfile(req, reqParam);

			replyOK(resp);
		}
		catch (Exception e)
		{
			// reqParam is set here because a parse failure returns earlier.
			ServerContext.getSystemLog().logError("[SetUserProfileRqt]", e, reqParam.getLoginName(), "", SystemLog.Type.V6ServiceError);
			replyError(resp, e);
		}
	}

	private void setProfile(HttpServletRequest req, ObcRequest.Param reqParam)
	{
		
		DbsManager dbsMgr = ServerContext.getDbsManager();
		
		String loginName = reqParam.getLoginName();
		String pwd = reqParam.getPassword();
		String profile = reqParam.getOthers();
		String owner = ServerContext.getUserOwners().getOwner(req.getServerName(), loginName);
		String lockKey = UserLockUtil.getLockKey(loginName, owner);
		if (DebugFlags.DEBUG_USER_LOCK)
		{
			ServerContext.getSystemLog().logInfo("[Debug:UserLock] acb55.SetUserProfileRqt. Thread=" + Thread.currentThread().getName(), lockKey, "", SystemLog.Type.V6ServiceInfo);
		}
		// The owner used for login is resolved from the request's server name and the login name.
		User dbfsUser = dbsMgr.loginUser(loginName, pwd, true, owner);
		
		// The remote address is checked before any field is changed.
		checkRequestIP(dbfsUser, Util.getRemoteAddr(req));
		
		// The clone is taken before any change so compareProfile at the end can compare the stored
		// state with the new one.
		User oldProfile = dbfsUser.clone();

		XmlProfile55 clientProfile = new XmlProfile55(profile);

		// must update user password
		dbfsUser.setPassword(StringUtil.hashPwdSHA2(clientProfile.getPassword()));

		//set owner
		clientProfile.setOwner(owner);
		
		// update languge and time zone
		dbfsUser.setTimezone(clientProfile.getTimezone());
		dbfsUser.setAlias(clientProfile.getAlias());
		dbfsUser.setLanguage(clientProfile.getLanguage());

		// The normalized os value both tags the client's backup sets and is passed to
		// updateBackupSetsByClient.
		String os = getOS(req.getParameter("os"));
		
		setOS(os, clientProfile.getBackupSets(os, true));

		// update host name
		clientProfile.updateOwner(req.getParameter("host"));

		// The host limit is checked against the user's loaded policy before backup sets are
		// applied and before write, so an exception here leaves the stored user unwritten.
		ProfileService.checkHostLimit(dbfsUser, clientProfile, PolicyLoader.load(dbfsUser, false), req);

		// Backup sets from the client profile for this OS are merged into the stored user, with a
		// fixed client version string.
		dbfsUser.updateBackupSetsByClient(clientProfile, true, os, "5.5.0.0");

		dbfsUser.setContactList(ContactListBuilder.build(clientProfile.getContacts()));
		
		// The user is persisted before the comparison, so compareProfile sees the written state
		// against the clone.
		dbfsUser.write();
		if (DebugFlags.DEBUG_USER_CACHE_MANAGER)
		{
			String s = "[Debug:UserCacheManager] [obs.acb55.SetUserProfile] : " + dbfsUser.hashCode();
			ServerContext.getSystemLog().logInfo(s, lockKey, "", SystemLog.Type.V6ServiceInfo);
		}
		
		dbfsUser.compareProfile(oldProfile, Util.getRemoteAddr(req), "SetUserProfileRqt");
	}
}
