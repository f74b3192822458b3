/*
 * Answers a client's request for its default backup sets by returning them as a profile document
 * written as plain text. doPost parses the request block and closes the input, then opens a UTF-8
 * writer and passes work to doGetDefaultBackupSet. That method authenticates the user and looks up
 * a policy profile by the user's log key. With no profile it builds and saves a predefined FILE
 * backup set; with a profile that has a default backup set it asks the factory for one. The "os"
 * parameter picks Windows or Mac, any other OS leaves the list empty, and writeBackupSet
 * serializes the list.
 */
package com.ixdaria.obs.acb6;

import com.ixdaria.afc.cpf.DefaultBackupSet.Mode;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.cbs.DefaultBackupSetFactory;
import com.ixdaria.cbs.ProfileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserXmlMapper;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import lombok.SneakyThrows;

public class GetDefaultBackupSetRqt extends ObcRequest
{
	/**
	 * Handle a request
	 * @param request contains Request from client
	 * @param response contains Reply sent by this ObsServlet
	 */

	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		// Declared outside the try so the parsed block stays usable in the second phase of the
		// method.
		ObcRequest.Param rqtBlock = null;
		InputStream in = null;
		Writer out = null;

		if(com.ixdaria.obs.core.DebugFlags.userLock)
			com.ixdaria.obs.core.ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetDefaultBackupSetRqt. Thread=" + Thread.currentThread().getName(), "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);

		// A parse failure is answered through replyError and returns before any output writer is
		// opened.
		try
		{
			// Get request block from client
			in = new BufferedInputStream(request.getInputStream());
			com.ixdaria.obs.obc.RequestBlock rqtBlk = new com.ixdaria.obs.obc.RequestBlock();
			rqtBlock = rqtBlk.get(in);
		}
		catch(Exception ioe)
		{
			ioe.printStackTrace();
			replyError(response, ioe);
			return;
		}
		finally
		{
			// The input stream is closed whether parsing succeeded or failed.
			if(in != null)
				in.close();
		}

		// Resolved here for the error-log key in the catch below; doGetDefaultBackupSet resolves
		// the same id again for itself.
		String subadminId = com.ixdaria.obs.core.ServerContext.getSubAdminRegistry().getSubAdminId(getSubAdminHostname(request, rqtBlock), rqtBlock.getLoginName());

		response.setContentType("text/plain");
		try
		{
			// The reply body is written through this UTF8 writer, which the finally block closes
			// after success or error.
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			doGetDefaultBackupSet(rqtBlock, out, request.getParameter("os"), request);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			// Errors are logged under the user's log key and the error is written into the same
			// reply body.
			String userLog = com.ixdaria.cbs.LogHelper.getUserLogKey(rqtBlock.getLoginName(), subadminId);
			com.ixdaria.obs.core.ServerContext.getSystemLog().logError("[GetDefaultBackupSetRqt]", e, userLog, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
			writeError(out, e);
			return;
		}
		finally
		{
			if(out != null)
				out.close();
		}
	}

	/**
	 * The backup set list is filled by exactly one helper, or left empty, and then always written
	 * to out.
	 */
	private void doGetDefaultBackupSet(ObcRequest.Param rqtBlock, Writer out, String userProfileOS, HttpServletRequest request) throws IOException
	{
		DbsManager dm = com.ixdaria.obs.core.ServerContext.getDbsManager();
		String name = rqtBlock.getLoginName();
		String pwd = rqtBlock.getPassword();
		String subAdminHostname = getSubAdminHostname(request, rqtBlock);
		String subadminId = com.ixdaria.obs.core.ServerContext.getSubAdminRegistry().getSubAdminId(subAdminHostname, name);
		User user = dm.authenticate(name, pwd, subadminId);

		ArrayList<BackupSet> bsList = new ArrayList<BackupSet>();
		ProfileManager prManager = com.ixdaria.obs.core.ServerContext.getProfileManager();
		DefaultBackupSetFactory defaultBSFactory = com.ixdaria.obs.core.ServerContext.getBackupSetFactory();
		// The policy profile is keyed by the log key built from login name and subadmin id, the
		// same key used for error logging.
		com.ixdaria.afc.cpf.User defaultProfile = prManager.getUser(com.ixdaria.cbs.LogHelper.getUserLogKey(name, subadminId));
		// A fresh User built from server settings serves only as a carrier for the backup set list
		// during serialization.
		User xmlUser = new User(com.ixdaria.obs.core.ServerContext.userSettings);

		// Without a policy profile the predefined backup set is returned
		if(defaultProfile == null)
		{
			setPreDefinedBackupSet(user, userProfileOS, bsList);
		}
		else
		{
			// A profile without a default backup set leaves the list empty, so the reply carries
			// no backup sets.
			if(defaultProfile.hasDefaultBackupSet())
			{
				setDefaultBackupSet(defaultBSFactory, defaultProfile, user.getClientType(), userProfileOS, bsList);

				if(bsList.size() == 0)
				{
				}
			}
		}

		xmlUser.setBackupSetList(bsList);

		writeBackupSet(xmlUser, out);
	}

	/**
	 * out is left open here; doPost closes it.
	 */
	private void writeBackupSet(User xmlUser, Writer out) throws IOException
	{
		XmlProfile6 xmlPro = new XmlProfile6(UserXmlMapper.toProfile(xmlUser));

		xmlPro.write(out);
	}

	/**
	 * Windows is tested before Mac, and only an AUTO_LOAD FILE_TYPE set is requested; a null from
	 * the factory adds nothing.
	 */
	private void setDefaultBackupSet(DefaultBackupSetFactory bsFactory, com.ixdaria.afc.cpf.User cpfUser, String clientType, String os, ArrayList<BackupSet> bsList)
	{
		DefaultBackupSetPolicy defaultBSPolicy = null;
		defaultBSPolicy = cpfUser.getDefaultBackupSetPolicy();
		BackupSet backupSet = null;
		com.ixdaria.afc.cpf.User.ClientType clientTypeObj = com.ixdaria.afc.cpf.User.getClientType(clientType);

		if(com.ixdaria.ani.SystemInfo.isWindows(os))
		{
			backupSet = bsFactory.createDefaultBackupSet(clientTypeObj, com.ixdaria.afc.cpf.User.BackupSetType.FILE_TYPE, Mode.AUTO_LOAD, Policy.OS.WINDOWS, defaultBSPolicy);

			if(backupSet != null)
				bsList.add(backupSet);
		}
		else if(com.ixdaria.ani.SystemInfo.isMac(os))
		{
			backupSet = bsFactory.createDefaultBackupSet(clientTypeObj, com.ixdaria.afc.cpf.User.BackupSetType.FILE_TYPE, Mode.AUTO_LOAD, Policy.OS.MAC, defaultBSPolicy);

			if(backupSet != null)
				bsList.add(backupSet);
		}
	}

	/**
	 * Each call builds a new FILE backup set named "BackupSet" and saves it under "ACB" before
	 * adding it to the list.
	 */
	private void setPreDefinedBackupSet(User user, String os, ArrayList<BackupSet> bsList)
	{
		DbsManager dm = com.ixdaria.obs.core.ServerContext.getDbsManager();

		if(com.ixdaria.ani.SystemInfo.isWindows(os))
		{
			BackupSet cpfBS = new BackupSet("BackupSet");
			cpfBS.setType("FILE");
			cpfBS.setOS(Policy.OS.WINDOWS.getName());
			// Runs after setOS and takes the ID the constructor assigned, combining it with the OS
			// name to form the stored ID.
			cpfBS.setID(com.ixdaria.afc.cpf.DefaultBackupSetPolicy.getId(cpfBS.getID(), Policy.OS.WINDOWS.getName()));
			dm.saveDefaultBackupSet(cpfBS, "ACB");
			bsList.add(cpfBS);
		}
		else if(com.ixdaria.ani.SystemInfo.isMac(os))
		{
			BackupSet cpfBS = new BackupSet("BackupSet");
			cpfBS.setType("FILE");
			cpfBS.setOS(Policy.OS.MAC.getName());
			cpfBS.setID(com.ixdaria.afc.cpf.DefaultBackupSetPolicy.getId(cpfBS.getID(), Policy.OS.MAC.getName()));
			dm.saveDefaultBackupSet(cpfBS, "ACB");
			bsList.add(cpfBS);
		}
	}
}
