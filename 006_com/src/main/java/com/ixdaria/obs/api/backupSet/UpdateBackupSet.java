/*
 * Handles an API request that replaces one backup set in a user's profile with a version sent as
 * XML in the request body. execute reads LoginName and Owner, validates them and hands off to the
 * first updateBackupSet, which wraps the body, checks the system password and the admin's rights,
 * and parses the body into exactly one BackupSetConfig. The second updateBackupSet swaps that
 * config into the user's backup set list, writes the profile and collects the changes, which are
 * then logged. On success "<OK/>" is written and UsrModuleCheck runs; any failure is logged and
 * returned as "<err>message</err>".
 */
package com.ixdaria.obs.api.backupSet;

import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ProfileException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.UsageRecord;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.BackupSetFactory;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * UpdateBackupSet action
 */
public class UpdateBackupSet extends ApiStructsAction
{
	
	/**
	 * Process the input Backup Set.
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm _form, HttpServletRequest request, HttpServletResponse response)
	{
		// Response with text/plain
		response.setContentType("text/plain");
				
		Writer writer = null;
		BufferedReader bread = null;
		// Starts empty so the catch block has a name to log even when the failure comes before the
		// owner-suffixed name is built.
		String logname = "";

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			bread = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF8"));

			String loginName = request.getParameter("LoginName");
			String owner = request.getParameter("Owner");
			// A missing Owner parameter becomes an empty string, so every later call gets a
			// non-null owner.
			if (null == owner) owner = "";
			
			ServerContext.ensureInitialized();
			
			// Built from the raw login name before validation, so an error from getValidLoginName
			// is still logged under the name the caller sent.
			logname = UserAccessManager.appendOwnerSuffix(loginName, owner);			
			
			loginName = getValidLoginName(loginName, true);
			
			validateOwner(owner);
			
			updateBackupSet(request, writer, bread, loginName, owner, logname);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().log("[Api][UpdateBackupSet]", e, logname, "", SystemLog.Type.APIServiceError);

			// A null exception message is formatted by MessageFormat as the text "null".
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if (writer != null) writer.close();

			if (bread != null) bread.close();
		}
		
		// Returning null tells Struts the response has already been written and no forward is
		// taken.
		return null;
	}

	/**
	 * Update Backup Set
	 */
	@SneakyThrows
	private void updateBackupSet(HttpServletRequest request, Writer writer, BufferedReader reader, String loginName, String owner, String logname)
	{
		final String XML_ROOT = "ROOT";
		final String XML_USER = "USER";
		final String LOGIN_NAME = "LOGIN_NAME";

		String line;

		StringBuilder body = new StringBuilder();
		// readLine drops line terminators, so each line gets '\n' back; a body "a\r\nb" becomes
		// "a\nb\n", always ending in a newline.
		while ((line = reader.readLine()) != null)
			body.append(line).append('\n');
		String enterpriseXMLTemp = body.toString();
		
		// Wrap the request body in a ROOT element with the user if it is not already wrapped
		line = (enterpriseXMLTemp.startsWith("<" + XML_ROOT + ">")) ? 
				new String(enterpriseXMLTemp) : 
				new String("<" + XML_ROOT + ">" + "<" + XML_USER + " " + LOGIN_NAME +  "=\"" + loginName + "\"></" + XML_USER + ">" + enterpriseXMLTemp + "</" + XML_ROOT + ">");
		
		InputStream inputstream = null;
		
		// Runs before any profile is loaded; a failure propagates to the catch in execute.
		checkSysPwd(request);

		DbsManager manager = ServerContext.getDbsManager();
		
		try
		{
			inputstream = new ByteArrayInputStream(line.getBytes("UTF8"));

			if(DebugFlags.coreLbDebug)
				ServerContext.getSystemLog().log("[Debug:UserLock] UpdateBackupSet. Thread=" + Thread.currentThread().getName(), logname, "",
				SystemLog.Type.APIServiceInfo);
			
			User user = manager.getUser(loginName, true, owner);
			
			// The admin comes from the SysUser parameter; a missing admin or one that cannot
			// modify this user ends the request before the body is parsed.
			Admin admin = CbsServer.applySnmpDefaults().getAdmin(request.getParameter("SysUser"));
			
			if ((admin == null) || (!admin.canModifyUser(user)))
			{
				throw new AccessDeniedException(loginName);
			}
			
			UsageRecord usage = new UsageRecord();

			ArrayList list = parseXml(inputstream, usage);
			
			// Exactly one backup set is accepted: zero or two or more are rejected before the
			// profile is touched.
			if (list.isEmpty())
				throw new Exception("No backup set is found in the request.");
			
			if (list.size() > 1)
				throw new Exception("Only 1 backup set can be updated at a time.");
			
			BackupSetConfig updatedConfig = (BackupSetConfig)list.get(0);
			
			ArrayList changeList = new ArrayList();

			updateBackupSet(updatedConfig, user, changeList);
			
			// Only a client type of exactly "OBM" gives UpdateObmBackupSet; any other value,
			// including null, keeps UpdateAcbBackupSet.
			String action = "UpdateAcbBackupSet";
			
			if ("OBM".equals(user.getClientType()))
				action = "UpdateObmBackupSet";
			
			// Nothing is logged when the before/after comparison found no differences.
			if (changeList.size() > 0)
			{
				ServerContext.getSystemLog().log(action, loginName, Util.getRemoteAddr(request), updatedConfig.getBackupSetName(), 
						changeList, owner, SystemLog.Type.APIServiceInfo);
			}
		}
		finally
		{
			if (inputstream != null)
				inputstream.close();
		}
		
		try
		{
			writer.write("<OK/>");
		}
		finally
		{
			// Closing here does not stop execute's finally from closing the writer again, which
			// has no effect on an already closed writer.
			if (writer != null)
				writer.close();
		}
		
		// Reached only after the whole update succeeded and "<OK/>" was written.
		UsrModuleCheck ustmodule = new UsrModuleCheck(false);
		
		ustmodule.execute();
	}

	/**
	 * Update Backup Set
	 */
	private void updateBackupSet(BackupSetConfig updatedConfig, User loginUsr, ArrayList changeList) throws Exception
	{
		// Taken before any change so compareProfile at the end can diff the profile as it was
		// against the written one.
		User oldUsr = (User)loginUsr.clone();
		
		// When the profile is marked modified, a copy is reloaded from the DbsManager and edited
		// instead; the comparison baseline stays the clone taken above.
		if(loginUsr.profileModified())
		{
			try
			{
				loginUsr = (User) ServerContext.getDbsManager().getUser(loginUsr.getName(), true, loginUsr.getOwner());
			}
			catch(Exception exception) 
			{
				exception.printStackTrace();
				ServerContext.getSystemLog().log("[login]", exception, loginUsr.getLongLoginName(), "", SystemLog.Type.APIServiceError);			
				throw exception;
			}
		}
		
		ArrayList backupSetList = loginUsr.getBackupSetList(true, true);
		
		// Checked before the list is edited, so an invalid name leaves the profile unchanged.
		validateBSetName(updatedConfig.getBackupSetName());
		
		DestinationSettings destinationSettings = null;
		
		BandwidthControlSettings bandwidthControlSettings = null;
		
		// Removes the stored set whose ID matches the request and keeps its destination and
		// bandwidth settings, stopping at the first match. With no match nothing is removed and
		// both stay null, so the set is built with defaults below.
		for (Iterator i = backupSetList.iterator(); i.hasNext(); )
		{
			BackupSet bset = (BackupSet) i.next();
			
			if (bset.getID().equals(updatedConfig.getBackupSetId()))
			{		
				i.remove();
				
				destinationSettings = bset.getDestinationSettings();
				
				bandwidthControlSettings = bset.getBandwidthControlSettings();
				
				break;
			}
		}
		
		PolicyList policyList = PolicyHelper.loadPolicyList(loginUsr.getGroupPolicySettings().getUserGroupIDList(), false);

		if (policyList != null)
		{
			// The count passed is the number of sets other than the one being saved: a user with 3
			// sets updating one of them passes 2, while an unknown ID passes 3.
			if (MaximumBackupSetsSettings.isExceed(policyList, backupSetList.size()))
			{
				throw new Exception("Exceed the backup set limit.");
			}
		}
		
		// Builds a single OBS destination with zeroed statistics and an ID taken from the current
		// time in milliseconds.
		if (destinationSettings == null)
		{
			StatisticsBean dataArea 		= new StatisticsBean(StatisticsBean.Type.DATA_AREA,      0L, 0L, 0L);

			StatisticsBean retentionArea    = new StatisticsBean(StatisticsBean.Type.RETENTION_AREA, 0L, 0L, 0L);

			StatisticsBean totalBackup      = new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP,   0L, 0L, 0L);

			StatisticsBean totalRestore     = new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE,  0L, 0L, 0L);

			StatisticsBean lastBackup       = new StatisticsBean(StatisticsBean.Type.LAST_BACKUP,    0L, 0L, 0L);

			StatisticsBean lastRestore      = new StatisticsBean(StatisticsBean.Type.LAST_RESTORE,   0L, 0L, 0L);

			ArrayList destinations = new ArrayList();
			
			ObsDestination obsDestination = new ObsDestination(
					Long.toString(System.currentTimeMillis()),
					"OBS",
					new ObsAccessInfo(null, -1, null, null, false, null, null),
					false,
					new ProgressBean(ProgressBean$Type.BACKUP),
					new ProgressBean(ProgressBean$Type.RESTORE),
					new Statistics(dataArea, retentionArea, totalBackup, totalRestore, lastBackup, lastRestore, 0L, 0L, -1L, 0L, -1L, 0L, "", -1L, -1L, 0L, ""),
					"",
					false);
			
			destinations.add(obsDestination);
			
			destinationSettings = new DestinationSettings(1, destinations);
		}
		
		if (bandwidthControlSettings == null)
		{
			bandwidthControlSettings = new BandwidthControlSettings();
		}

		// The rebuilt set is appended at the end of the list, so an updated set moves after the
		// user's other sets.
		backupSetList.add(BackupSetFactory.create(updatedConfig, loginUsr.getBackupSet(updatedConfig.getBackupSetId()), loginUsr.getLongLoginName(), destinationSettings, bandwidthControlSettings));
		
		loginUsr.setBackupSetList(backupSetList);

		loginUsr.setUpdated(true);
		
		// The profile is written before compareProfile fills changeList, so a failed write leaves
		// changeList empty and nothing is logged.
		loginUsr.write();
		
		loginUsr.compareProfile(oldUsr, changeList);
	}
	
	/**
	 * Parse the XML to backup set
	 * 
	 * @param inputStream the input stream
	 * @param usage the UsageRecord 
	 * @return the list of backup sets.
	 * @throws ProfileException
	 */
	private ArrayList parseXml(InputStream inputStream, UsageRecord usage) throws ProfileException 
	{
		ArrayList backupSets = new ArrayList(1); 

		// Reads the whole wrapped XML document from the stream before any backup sets are
		// extracted.
		usage.read(inputStream);

		backupSets = usage.getBackupSets("", true);

		return backupSets;
	}
	
	/**
	 * Validate the name of a backupset. Throw an error if:
	 * <ul>
	 * <li> empty string is supplied. </li>
	 * <li> more than 64 characters </li>
	 * </ul>
	 *  
	 * @param name The requested new backup set
	 * @throws BackupSetException if any problem occurs.
	 */
	private void validateBSetName(final String name) throws BackupSetException
	{
		// null and "" are both rejected; a 64-character name passes and a 65-character one fails.
		if (name == null || "".equals(name))
		{
			throw new BackupSetException("[Error] Backup Set name cannot be empty.");
		}
		else if (name.length() > 64)
		{
			throw new BackupSetException("[Error] Backup Set name must be less than or equal to 64 characters.");
		}
	}
}
