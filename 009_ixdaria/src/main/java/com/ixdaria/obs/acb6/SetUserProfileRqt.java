/*
 * Replaces a user's stored profile with the one a client sends in its request block. doPost parses
 * the block, closes the input, and calls setProfile, replying OK only if that returns without an
 * exception. setProfile loads the user for update, checks the caller's IP, and keeps a clone as a
 * snapshot. It then copies password hash, timezone, alias, language, backup sets and contacts from
 * the parsed XmlProfile6, checks the host limit and writes the user. Last, it compares the
 * snapshot with the new data.
 */
package com.ixdaria.obs.acb6;

import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.ContactListBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc7.ProfileService;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

public class SetUserProfileRqt extends ObcRequest
{
	/**
	 * Handle a request
	 * @param request contains Request from client
	 * @param response contains Reply sent by this ObsServlet
	 */

	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		InputStream in = null;
		ObcRequest.Param rqtBlock = null;

		response.setContentType("text/html");

		try
		{
			// Get request block from client
			in = new BufferedInputStream(request.getInputStream());
			com.ixdaria.obs.obc.RequestBlock rqtBlk = new com.ixdaria.obs.obc.RequestBlock();

			rqtBlock = rqtBlk.get(in);
		}
		catch(Exception e)
		{
			// The login name is not known yet when parsing fails, so the user log key is left
			// empty.
			com.ixdaria.obs.core.ServerContext.getSystemLog().logError("[SetUserProfileRqt]", e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
			replyError(response, e);
			return;
		}
		finally
		{
			if(in != null)
				in.close();
		}

		response.setContentType("text/html");

		try
		{
			setProfile(request, rqtBlock);
			replyOK(response);
		}
		catch(Exception se)
		{
			// Any failure in setProfile, including the IP or host-limit checks, is logged under
			// the login name and answered with replyError instead of replyOK.
			com.ixdaria.obs.core.ServerContext.getSystemLog().logError("[SetUserProfileRqt]", se, rqtBlock.getLoginName(), "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
			replyError(response, se);
			return;
		}
   }

	private void setProfile(HttpServletRequest request, ObcRequest.Param rqtBlock)
	{
		DbsManager dm = com.ixdaria.obs.core.ServerContext.getDbsManager();
		String username = rqtBlock.getLoginName();
		String password = rqtBlock.getPassword();
		// The profile text sent by the client travels in the block's "others" field and is parsed
		// by XmlProfile6 below.
		String profile = rqtBlock.getOthers();
		String subadminId = com.ixdaria.obs.core.ServerContext.getSubAdminRegistry().getSubAdminId(getSubAdminHostname(request, rqtBlock), username);

		String userLog = com.ixdaria.cbs.LogHelper.getUserLogKey(username, subadminId);

		if(com.ixdaria.obs.core.DebugFlags.userLock)
			com.ixdaria.obs.core.ServerContext.getSystemLog().logInfo("[Debug:UserLock] acb60.SetUserProfileRqt. Thread=" + Thread.currentThread().getName(), userLog, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);

		User userOld = null;
		User user = dm.loadUserForUpdate(username, password, true, subadminId);

		// The IP check runs before any field is changed, so a rejected request leaves the loaded
		// user untouched.
		checkRequestIP(user, Util.getRemoteAddr(request));

		// store old userData before update
		userOld = user.clone();

		XmlProfile6 pro = new XmlProfile6(profile, subadminId);

		// The password from the profile is stored as a SHA-2 hash.
		user.setPassword(com.ixdaria.afc.util.StringUtil.hashPwdSHA2(pro.getPassword()));

		user.setTimezone(pro.getTimezone());
		user.setAlias(pro.getAlias());

		user.setLanguage(pro.getLanguage());

		String os = request.getParameter("os");
		os = getOS(os);

		setOS(os, pro.getBackupSets(os, true));

		String ver = request.getParameter("ver");
		// A client version "2" becomes "6.2"; a missing or empty parameter becomes "".
		ver = (ver != null && !"".equals(ver)) ? "6." + ver : "";

		pro.updateOwner(request.getParameter("host"));

		// Check enduser limit on number of hosts
		ProfileService.checkHostLimit(user, pro, PolicyLoader.load(user, false), request);

		user.updateBackupSetsByClient(pro, true, os, ver);

		user.setContactList(ContactListBuilder.build(pro.getContacts()));

		user.write();

		if(DebugFlags.userCacheManager)
		{
			String msg = "[Debug:UserCacheManager] [obs.acb60.SetUserProfile] : " + user.hashCode();
			com.ixdaria.obs.core.ServerContext.getSystemLog().logInfo(msg, userLog, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
		}

		// compare the old user data with update user data
		user.compareProfile(userOld, Util.getRemoteAddr(request), "SetUserProfileRqt");

		if(rqtBlock.isSendReport())
		{
		}
	}
}
