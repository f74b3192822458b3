/*
 * Answers a client's request for its default backup sets by sending back one XML profile that
 * holds only a list of backup sets. doPost parses the request body into login details, then
 * doGetDefaultBackupSet looks up the user and its group policy and fills the list. If the user has
 * no policy, thirteen pre-defined sets are built. If the policy has default backup sets, each of
 * the thirteen types is resolved from the policy, falling back to a pre-defined set. If the policy
 * has none, the list stays empty. The list is passed to every builder so that getBSetID can give
 * each pre-defined set an ID that no earlier set in the list already uses.
 */
package com.ixdaria.obs.obc6;

import com.ixdaria.afc.cpf.DefaultBackupSet.Mode;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.cpf.User.BackupSetType;
import com.ixdaria.afc.cpf.User.ClientType;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.ObcRequest.Param;
import com.ixdaria.obs.obc.RequestBlock;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetDefaultBackupSetRqt extends ObcRequest
{
	public GetDefaultBackupSetRqt()
	{

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		// GET is handled exactly like POST, so both read the parameters from the request body.
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			Param param = null;
			java.io.InputStream is = null;
			// When the load-balance debug flag is on, the serving thread's name is logged, which
			// helps when following one request across threads.
			if(DebugFlags2.coreLbDebug){
				ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetDefaultBackupSetRqt. Thread=" + Thread.currentThread().getName(),"","",Type.V6ServiceInfo);
			}
			try
			{
				is = new BufferedInputStream(request.getInputStream());
				// The whole body is parsed into a Param, which supplies the login name and
				// password used later.
				param = new RequestBlock().get(is);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				if (is != null)
				{
					is.close();
				}
				// A parse failure is answered through replyError, and the method returns before
				// any output writer is opened.
				replyError(response, e);
				return;
			}
			finally
			{
				if (is != null)
				{
					is.close();
				}
			}

			String subAdminHostname = getSubAdminHostname(request, param);
			// The owner domain depends on both the sub-admin hostname and the login name, so two
			// accounts with the same login name under different hosts resolve to different owners.
			// Here it is used only to name the user in the error log.
			String domain = ServerContext.getUserAccessManager().getOwner(subAdminHostname, param.getLoginName());

			// The content type is set before the output stream is taken, so it is part of the
			// response headers.
			response.setContentType("text/plain");

			java.io.Writer writer = null;

			try
			{
				// The body is written as UTF-8, so non-ASCII set names or paths reach the client
				// intact.
				writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

				// The client OS comes from the "os" query parameter, not from the parsed body. It
				// decides which OS branch every builder below takes.
				doGetDefaultBackupSet(param, writer, request.getParameter("os"), request);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				ServerContext.getUserAccessManager();
				// The logged user name carries the owner suffix, so the log entry names the
				// account within its owner domain.
				String userName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), domain);
				ServerContext.getSystemLog().logError("[GetDefaultBackupSetRqt]", e, userName, "",Type.V6ServiceError);
				// The error goes into the same writer, after any profile output already written.
				writeError(writer, e);
			}
			finally
			{
				if (writer != null)
				{
					// Closing the OutputStreamWriter flushes its buffer. Without this, the
					// buffered XML might never reach the response.
					writer.close();
				}
			}
		}
		catch (Throwable thrown)
		{
			// Any Throwable, including a checked IOException from a close() call, leaves doPost
			// unchanged and needs no throws clause.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Builds the backup set list for the user and writes it. The user record from dbs.getUser is
	 * read only for its client type, and only when a policy with default sets exists. The owner
	 * domain is worked out again here in the same way as in doPost.
	 */
	private void doGetDefaultBackupSet(Param param, java.io.Writer writer, String osName, HttpServletRequest request)
	{
		DbsManager dbs = ServerContext.getDbsManager();
		User user = null;
		String loginName = param.getLoginName();
		String password = param.getPassword();
		String subAdminHostname = getSubAdminHostname(request, param);
		String ownerDomain = ServerContext.getUserAccessManager().getOwner(subAdminHostname, loginName);
		user = dbs.getUser(loginName, password, ownerDomain);

		ArrayList<BackupSet> bsetList = new ArrayList<BackupSet>();

		GroupPolicyManager gpmgr = ServerContext.getGroupPolicyManager();
		BackupSetResolver bsetResolver = ServerContext.getBackupSetResolver();
		ServerContext.getUserAccessManager();
		// The policy user is looked up by the login name with the owner suffix, matching the key
		// used for logging in doPost.
		com.ixdaria.afc.cpf.User policyUser = gpmgr.getPolicyUser(UserAccessManager.appendOwnerSuffix(loginName, ownerDomain));
		// A fresh User built from the server config serves only as a holder for the list, so the
		// response carries the backup sets and no real account data.
		User bsetUserBlock = new User(ServerContext.serverConfig);

		if (policyUser == null)
		{
			if (DebugFlags2.getDefaultBackupSetDebug)
				System.out.println("[Debug:GetDefaultBackupSetRqt] cpfUser is null");
			// With no policy user, all thirteen pre-defined sets are sent. A policy user without
			// default sets gets an empty list instead, as the else branch below shows.
			setPreDefinedBackupSet(osName, bsetList);
		}
		else
		{
			if (DebugFlags2.getDefaultBackupSetDebug)
				System.out.println("[Debug:GetDefaultBackupSetRqt] cpfUser is NOT null");
			if (policyUser.hasDefaultBackupSet())
			{
				if (DebugFlags2.getDefaultBackupSetDebug)
					System.out.println("[Debug:GetDefaultBackupSetRqt] Default backup set is found for user '" + loginName + "'");
				// The client type string from the user record is passed on so the resolver can
				// pick a policy entry that fits this kind of client.
				setDefaultBackupSet(bsetResolver, policyUser, user.getClientType(), osName, bsetList);
				if (bsetList.size() == 0)
				{
				}
			}
			else
			{
				if (DebugFlags2.getDefaultBackupSetDebug)
					System.out.println("[Debug:GetDefaultBackupSetRqt] No default backup set for user '" + loginName + "'");
			}
		}
		// The list is attached whether it holds thirteen sets or none, so the client always
		// receives a profile.
		bsetUserBlock.setBackupSetList(bsetList);

		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Default backup set list for user '" + loginName + "' :" + ListUtil.toDisplayString(bsetList));

		// The response is written before the debug dump below, so the debug output cannot hold up
		// or change the reply.
		writeBackupSet(bsetUserBlock, writer);

		if (DebugFlags2.getDefaultBackupSetDebug)
		{
			// The debug path serializes the same block a second time, into a string, to show
			// exactly what was sent.
			XmlProfile6 profile = new XmlProfile6(UserMapper.toProfile(bsetUserBlock));
			StringWriter sw = new StringWriter();
			profile.write(sw);
			System.out.println("[Debug:GetDefaultBackupSetRqt] Returned default backup set user for user '" + loginName + "' :" + sw.toString());
		}
	}

	/**
	 * Maps the internal User to a profile and writes it as XmlProfile6 XML straight into the
	 * response writer.
	 */
	private void writeBackupSet(User user, java.io.Writer writer)
	{
		XmlProfile6 profile = new XmlProfile6(UserMapper.toProfile(user));
		profile.write(writer);
	}

	/**
	 * Fills the list with one set per type, in a fixed order: File, MSSQL, Exchange, Oracle,
	 * MySQL, Domino, Notes, System State, Exchange mail, ShadowProtect, Windows system, Windows
	 * virtualization, VMware. Each set is added before the next one is built, so a pre-defined
	 * fallback sees every ID taken so far. Sets that come from the resolver are added with the ID
	 * the resolver gave them.
	 */
	private void setDefaultBackupSet(BackupSetResolver bsetResolver, com.ixdaria.afc.cpf.User user, String clientType, String osName, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		DefaultBackupSetPolicy bpolicy = user.getDefaultBackupSetPolicy();

		// The client type string is turned into the ClientType value that the resolver takes.
		ClientType ct = com.ixdaria.afc.cpf.User.getClientType(clientType);

		bset = getDefaultFileBSet(bsetResolver, ct, osName, bpolicy, bsetList);
		bsetList.add(bset);

		bset = getDefaultMsSqlBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultMsExchangeBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultOracleBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultMySqlBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultDominoBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultNotesBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultSystemStateBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultMsExMailBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultShadowProtectBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultMsWindowsBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultMsVmBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);

		bset = getDefaultVMwareBSet(bsetResolver, ct, osName, bpolicy, bsetList);

		bsetList.add(bset);
	}

	/**
	 * The OS checks run in the order Windows, Mac, Linux-related, NetWare, and the first match
	 * picks the policy OS. If osName matches none of them, or the resolver returns null, the
	 * pre-defined file set is built instead. For example, a Mac client whose policy has no Mac
	 * file set gets a pre-defined FILE set whose ID is taken through OS.MAC.
	 */
	private BackupSet getDefaultFileBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.FILE_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}
		else if (SystemInfo.isMac(osName))
		{

			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.FILE_TYPE, Mode.AUTO_LOAD, OS.MAC, bpolicy);
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{

			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.FILE_TYPE, Mode.AUTO_LOAD, OS.LINUX, bpolicy);
		}
		else if (SystemInfo.isNetware(osName))
		{

			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.FILE_TYPE, Mode.AUTO_LOAD, OS.NETWARE, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedFileBackupSet(ServerContext.getDbsManager(), osName, bsetList);
	}

	/**
	 * The policy is consulted only for a Windows client. Any other OS skips the resolver and gets
	 * the pre-defined MSSQL set, which is always marked Windows.
	 */
	private BackupSet getDefaultMsSqlBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MSSQL_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedMsSqlBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Same pattern as MSSQL: the resolver is used only for Windows, and every other case falls
	 * back to the pre-defined Exchange Server set.
	 */
	private BackupSet getDefaultMsExchangeBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MSEXCHANGE_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedMsExchangeBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Windows, Mac and Linux-related clients are resolved against the matching policy OS. Anything
	 * else, or a null result, falls back to the pre-defined Oracle set.
	 */
	private BackupSet getDefaultOracleBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.ORACLE_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}
		else if (SystemInfo.isMac(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.ORACLE_TYPE, Mode.AUTO_LOAD, OS.MAC, bpolicy);
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.ORACLE_TYPE, Mode.AUTO_LOAD, OS.LINUX, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedOracleBackupSet(ServerContext.getDbsManager(), osName, bsetList);
	}

	/**
	 * Same three-OS pattern as Oracle, falling back to the pre-defined MySQL set.
	 */
	private BackupSet getDefaultMySqlBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MYSQL_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}
		else if (SystemInfo.isMac(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MYSQL_TYPE, Mode.AUTO_LOAD, OS.MAC, bpolicy);
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MYSQL_TYPE, Mode.AUTO_LOAD, OS.LINUX, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedMySqlBackupSet(ServerContext.getDbsManager(), osName, bsetList);
	}

	/**
	 * Only Windows and Linux-related clients are resolved. A Mac client always gets the
	 * pre-defined Domino set.
	 */
	private BackupSet getDefaultDominoBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.LOTUS_DOMINO_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.LOTUS_DOMINO_TYPE, Mode.AUTO_LOAD, OS.LINUX, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedDominoBackupSet(ServerContext.getDbsManager(), osName, bsetList);
	}

	/**
	 * Resolved only for Windows, with the pre-defined Notes set as the fallback.
	 */
	private BackupSet getDefaultNotesBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.LOTUS_NOTES_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedNotesBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Resolved only for Windows, with the pre-defined System State set as the fallback.
	 */
	private BackupSet getDefaultSystemStateBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.SYSTEM_STATE_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedSystemStateBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Resolved only for Windows, using the MAPI mail type, with the pre-defined Exchange mail set
	 * as the fallback.
	 */
	private BackupSet getDefaultMsExMailBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedMsExMailBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Resolved only for Windows, with the pre-defined ShadowProtect set as the fallback.
	 */
	private BackupSet getDefaultShadowProtectBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedShadowProtectBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Resolved only for Windows, using the Windows Server 2008 bare-metal type, with the
	 * pre-defined Windows system set as the fallback.
	 */
	private BackupSet getDefaultMsWindowsBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedMsWindowsBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Resolved only for Windows, with the pre-defined Windows virtualization set as the fallback.
	 */
	private BackupSet getDefaultMsVmBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.MS_VM_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedMsVmBackupSet(ServerContext.getDbsManager(), bsetList);
	}

	/**
	 * Windows, Mac and Linux-related clients are resolved. Anything else, or a null result, falls
	 * back to the pre-defined VMware set.
	 */
	private BackupSet getDefaultVMwareBSet(BackupSetResolver bsetResolver, ClientType ct, String osName, DefaultBackupSetPolicy bpolicy, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;

		if (SystemInfo.isWindows(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.VMWARE_TYPE, Mode.AUTO_LOAD, OS.WINDOWS, bpolicy);
		}
		else if (SystemInfo.isMac(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.VMWARE_TYPE, Mode.AUTO_LOAD, OS.MAC, bpolicy);
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset = bsetResolver.resolveBackupSet(ct, BackupSetType.VMWARE_TYPE, Mode.AUTO_LOAD, OS.LINUX, bpolicy);
		}

		if (bset != null)
		{
			return bset;
		}

		return getPreDefinedVMwareBackupSet(ServerContext.getDbsManager(), osName, bsetList);
	}

	/**
	 * Returns the first ID, built from the numeric base plus the OS name, that no set already in
	 * bsetList uses. It raises the base by one after each clash. For example, if the base is "5"
	 * and the list already holds the IDs for 5 and 6, it tries 5, then 6, then returns getId("7",
	 * os). The base must parse as a long once a clash occurs, or parseLong throws.
	 */
	private String getBSetID(String bsetID, com.ixdaria.afc.cpf.Policy.OS os, ArrayList<BackupSet> bsetList)
	{
		String bsetID2 = bsetID;
		String bsetID3 = DefaultBackupSetPolicy.getId(bsetID2, os.getName());
		while (true)
		{
			boolean isTaken = false;
			// The list is scanned from the start on every try, because a new candidate may clash
			// with a set that the previous candidate did not.
			for (Iterator<BackupSet> itb = bsetList.iterator(); itb.hasNext();)
			{
				BackupSet bset = itb.next();
				if (bset.getID().equals(bsetID3))
				{
					if (DebugFlags2.getDefaultBackupSetDebug)
						System.out.println("[Debug:GetDefaultBackupSetRqt] Duplicated pre-defined backup set ID: " + bsetID3);
					isTaken = true;
					break;
				}
			}
			if (isTaken == false)
			{
				break;
			}
			// The numeric base is incremented, not the combined ID, and the candidate is then
			// rebuilt from it with the same OS name.
			bsetID2 = Long.toString(Long.parseLong(bsetID2) + 1L);
			bsetID3 = DefaultBackupSetPolicy.getId(bsetID2, os.getName());
			if (DebugFlags2.getDefaultBackupSetDebug)
				System.out.println("[Debug:GetDefaultBackupSetRqt] Trying pre-defined backup set ID: " + bsetID3);
		}
		return bsetID3;
	}

	/**
	 * Builds all thirteen pre-defined sets in the same order as setDefaultBackupSet. Each set is
	 * added before the next is built, so each gets an ID that no earlier set in the list uses.
	 */
	private void setPreDefinedBackupSet(String osName, ArrayList<BackupSet> bsetList)
	{
		BackupSet bset = null;
		bset = getPreDefinedFileBackupSet(ServerContext.getDbsManager(), osName, bsetList);

		bsetList.add(bset);

		bset = getPreDefinedMsSqlBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedMsExchangeBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedOracleBackupSet(ServerContext.getDbsManager(), osName, bsetList);

		bsetList.add(bset);

		bset = getPreDefinedMySqlBackupSet(ServerContext.getDbsManager(), osName, bsetList);

		bsetList.add(bset);

		bset = getPreDefinedDominoBackupSet(ServerContext.getDbsManager(), osName, bsetList);

		bsetList.add(bset);

		bset = getPreDefinedNotesBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedSystemStateBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedMsExMailBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedShadowProtectBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedMsWindowsBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedMsVmBackupSet(ServerContext.getDbsManager(), bsetList);

		bsetList.add(bset);

		bset = getPreDefinedVMwareBackupSet(ServerContext.getDbsManager(), osName, bsetList);

		bsetList.add(bset);
	}

	/**
	 * Creates a FILE set for the client's OS. The ID the new BackupSet starts with is the base for
	 * getBSetID. If osName matches none of the four OS checks, that starting ID is kept as it is.
	 */
	private BackupSet getPreDefinedFileBackupSet(DbsManager dbs, String osName, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined file backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("FILE");
		// The OS field comes from getOS(osName), while the ID suffix comes from whichever OS check
		// matches first.
		bset.setOS(getOS(osName));

		if (SystemInfo.isWindows(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));
		}
		else if (SystemInfo.isMac(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.MAC, bsetList));
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.LINUX, bsetList));
		}
		else if (SystemInfo.isNetware(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.NETWARE, bsetList));
		}

		// The ID is settled before initBackupSet is called, so the set reaches it with its unique
		// ID.
		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * Builds a Domino set with an ID adjusted only for Windows or Linux-related clients. For any
	 * other OS the starting ID is left unchanged.
	 */
	private BackupSet getPreDefinedDominoBackupSet(DbsManager dbs, String osName, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined Lotus Domino backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Lotus Domino");
		bset.setOS(getOS(osName));

		if (SystemInfo.isWindows(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.LINUX, bsetList));
		}

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * Notes is always built as a Windows set, whatever OS the client reports.
	 */
	private BackupSet getPreDefinedNotesBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined Lotus Notes backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Lotus Notes");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The Exchange Server set is always Windows in both its OS field and its ID suffix.
	 */
	private BackupSet getPreDefinedMsExchangeBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined MS Exchange Server backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Microsoft Exchange Server");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The Exchange mail (MAPI) set is always Windows in both its OS field and its ID suffix.
	 */
	private BackupSet getPreDefinedMsExMailBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined MS Exchange Mail-Level backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Microsoft Exchange Mail (MAPI)");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The MSSQL set is always Windows. It is the only builder that also prints the finished set
	 * when debugging is on.
	 */
	private BackupSet getPreDefinedMsSqlBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined MSSQL backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Microsoft SQL Server");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Pre-defined MSSQL backup set: " + bset.toString());

		return bset;
	}

	/**
	 * The MySQL set follows the client's OS for Windows, Mac and Linux-related clients. For any
	 * other OS it keeps its starting ID.
	 */
	private BackupSet getPreDefinedMySqlBackupSet(DbsManager dbs, String osName, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined MySQL backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("MySQL");
		bset.setOS(getOS(osName));

		if (SystemInfo.isWindows(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));
		}
		else if (SystemInfo.isMac(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.MAC, bsetList));
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.LINUX, bsetList));
		}

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The Oracle set follows the same three-OS rule as MySQL.
	 */
	private BackupSet getPreDefinedOracleBackupSet(DbsManager dbs, String osName, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined Oracle backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Oracle Database Server");
		bset.setOS(getOS(osName));

		if (SystemInfo.isWindows(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));
		}
		else if (SystemInfo.isMac(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.MAC, bsetList));
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.LINUX, bsetList));
		}

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The System State set is always Windows, whatever osName says.
	 */
	private BackupSet getPreDefinedSystemStateBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined System State backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("System State");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The ShadowProtect bare-metal set is always Windows, whatever osName says.
	 */
	private BackupSet getPreDefinedShadowProtectBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined shadow protect backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("ShadowProtect Bare Metal");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The Windows system backup set is always Windows, whatever osName says.
	 */
	private BackupSet getPreDefinedMsWindowsBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined MS Windows backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Microsoft Windows System Backup");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The Windows virtualization set is always Windows, whatever osName says.
	 */
	private BackupSet getPreDefinedMsVmBackupSet(DbsManager dbs, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined MS-HyperV backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("Microsoft Windows Virtualization");
		bset.setOS(OS.WINDOWS.getName());
		bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	/**
	 * The VMware set follows the client's OS for Windows, Mac and Linux-related clients. For any
	 * other OS it keeps its starting ID.
	 */
	private BackupSet getPreDefinedVMwareBackupSet(DbsManager dbs, String osName, ArrayList<BackupSet> bsetList)
	{
		if (DebugFlags2.getDefaultBackupSetDebug)
			System.out.println("[Debug:GetDefaultBackupSetRqt] Generating pre-defined VMware backup set");

		BackupSet bset = new BackupSet("BackupSet");
		bset.setType("VMware Virtualization");
		bset.setOS(getOS(osName));

		if (SystemInfo.isWindows(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.WINDOWS, bsetList));
		}
		else if (SystemInfo.isMac(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.MAC, bsetList));
		}
		else if (SystemInfo.isLinuxRelated(osName))
		{
			bset.setID(getBSetID(bset.getID(), OS.LINUX, bsetList));
		}

		dbs.initBackupSet(bset, "OBM");

		return bset;
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is erased at run time, so the cast does nothing and the original throwable is thrown
		// unchanged. The RuntimeException return type exists only so callers can write "throw
		// sneakyThrow(...)".
		throw (T) thrown;
	}
}
