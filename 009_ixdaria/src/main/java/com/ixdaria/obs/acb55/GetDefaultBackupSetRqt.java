/*
 * Replies to a client request for a user's default backup sets as profile XML. doPost parses the
 * request body into a parameter block, then doGetDefaultBackupSet looks the user up in both the
 * database manager and the profile manager and picks a branch. If the profile manager has no such
 * user, a predefined file backup set is built and stored through the database manager. If the user
 * has a default backup set policy, the factory creates a set from that policy. Only Windows and
 * Mac clients get a set; any other os value yields an empty list.
 */
package com.ixdaria.obs.acb55;

import com.ixdaria.afc.cpf.DefaultBackupSet;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.BackupSetFactory;
import com.ixdaria.cbs.ProfileManager;
import com.ixdaria.cbs.UserLockUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserProfileBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * <b>Description</b>: GetDefaultBackupSetRqt
 * <p>
 * 
 * This class extends <code>ObcRequest</code> to reply the default backup sets of a user.
 * <p>
 * 
 */

public class GetDefaultBackupSetRqt extends ObcRequest
{
	public GetDefaultBackupSetRqt()
	{
		super();
	}

	/**
	 * SneakyThrows lets the close calls in the finally blocks throw IOException without the method
	 * declaring it.
	 */
	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	{
		InputStream in = null;
		Writer writer = null;
		
		if (DebugFlags.DEBUG_USER_LOCK)
		{
			ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetDefaultBackupSetRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		}

		ObcRequest.Param reqParam = null;

		// If parsing fails, the error is replied and the method returns before a content type or
		// writer is set up; the finally block still closes the input stream.
		try
		{
			in = new BufferedInputStream(req.getInputStream());
			reqParam = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();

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

		resp.setContentType("text/plain");
		try
		{
			// The body is written as UTF-8 text, and the os query parameter is passed on as the
			// client OS that selects the backup set branch.
			writer = new OutputStreamWriter(resp.getOutputStream(), "UTF8");

			doGetDefaultBackupSet(reqParam, writer, req.getParameter("os"), req);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// reqParam is set here because parsing succeeded; the lock key, built from the login
			// name and its owner for this server name, only tags the error log entry.
			String usrerName = reqParam.getLoginName();
			String lockKey = UserLockUtil.getLockKey(usrerName,ServerContext.getUserOwners().getOwner(req.getServerName(), usrerName));
			ServerContext.getSystemLog().logError("[GetDefaultBackupSetRqt]", e, lockKey, "", SystemLog.Type.V6ServiceError);
			// The error goes into the same response body the XML would have used.
			writeError(writer, e);
		}
		finally
		{
			// Closing the writer also flushes any buffered output to the response.
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	private void doGetDefaultBackupSet(ObcRequest.Param reqParam, Writer writer, String clientOS, HttpServletRequest req)
	{
		DbsManager dbsMgr = ServerContext.getDbsManager();
		
		String usrerName = reqParam.getLoginName();
		// The database user gives the client type for the policy branch and is passed to the
		// predefined branch.
		User dbfsUser = dbsMgr.getUser(usrerName, reqParam.getPassword(), ServerContext.getUserOwners().getOwner(req.getServerName(), usrerName) );
		ArrayList<BackupSet> bsList = new ArrayList<BackupSet>();

		ProfileManager profileMgr = ServerContext.getProfileManager();
		BackupSetFactory loBsFactory = ServerContext.getBackupSetFactory();

		// Whether this profile-manager user exists and has a default backup set decides which
		// branch fills bsList; otherwise the list stays empty.
		com.ixdaria.afc.cpf.User u = profileMgr.getUser(usrerName);

		// A new User built from the default config carries only the collected backup sets into the
		// reply.
		User xmlUser = new User(ServerContext.defaultConfig);

		if (u == null)
		{
			setPreDefinedBackupSet(dbfsUser, clientOS, bsList);
		}
		else if (u.hasDefaultBackupSet())
		{
			setDefaultBackupSet(loBsFactory, u, dbfsUser.getClientType(), clientOS, bsList);
			if (bsList.size() == 0)
				;
		}
		
		xmlUser.setBackupSetList(bsList);

		writeBackupSet(xmlUser, writer);
	}

	/**
	 * write out the user profile xml
	 */
	private void writeBackupSet(User u, Writer clientWriter)
	{
		// The user is turned into a profile by UserProfileBuilder, then rendered by XmlProfile55
		// to the client writer.
		XmlProfile55 xmlProfile = new XmlProfile55(UserProfileBuilder.build(u));
		xmlProfile.write(clientWriter);
	}

	/**
	 * The client type string is mapped to its enum, and a FILE_TYPE, AUTO_LOAD set is requested
	 * for the matching OS; a null result from the factory adds nothing.
	 */
	private void setDefaultBackupSet(BackupSetFactory loBsFactory, com.ixdaria.afc.cpf.User u, String clientType, String os, ArrayList<BackupSet> bsList)
	{
		DefaultBackupSetPolicy policy = u.getDefaultBackupSetPolicy();
		com.ixdaria.afc.cpf.User.ClientType cType = com.ixdaria.afc.cpf.User.getClientType(clientType);
		BackupSet dBs = null;
		if (SystemInfo.isWindows(os))
		{
			dBs = loBsFactory.createDefaultBackupSet(cType, com.ixdaria.afc.cpf.User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, com.ixdaria.afc.cpf.Policy.OS.WINDOWS, policy);
			if (dBs != null)
			{
				bsList.add(dBs);
			}
		}
		else if (SystemInfo.isMac(os))
		{
			dBs = loBsFactory.createDefaultBackupSet(cType, com.ixdaria.afc.cpf.User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, com.ixdaria.afc.cpf.Policy.OS.MAC, policy);
			if (dBs != null)
			{
				bsList.add(dBs);
			}
		}
	}

	/**
	 * Builds a file-type backup set for Windows or Mac and registers it with the database manager
	 * before returning it in the list.
	 */
	private void setPreDefinedBackupSet(User dbfsUser, String os, ArrayList<BackupSet> bsList)
	{
		DbsManager dbsMgr = ServerContext.getDbsManager();

		if (SystemInfo.isWindows(os))
		{
			BackupSet bs = new BackupSet("BackupSet");
			bs.setType("FILE");
			bs.setOS(Policy.OS.WINDOWS.getName());
			// The ID is recomputed from the set's initial ID combined with the OS name.
			bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.WINDOWS.getName()));

			// The set is stored under "ACB" before being added to the reply list.
			dbsMgr.addBackupSet(bs, "ACB");

			bsList.add(bs);
		}
		else if (SystemInfo.isMac(os))
		{
			BackupSet bs = new BackupSet("BackupSet");
			bs.setType("FILE");
			bs.setOS(Policy.OS.MAC.getName());
			bs.setID(DefaultBackupSetPolicy.getId(bs.getID(), Policy.OS.MAC.getName()));

			dbsMgr.addBackupSet(bs, "ACB");

			bsList.add(bs);
		}
	}
}
