package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant.SupportedBackupSetType;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSSQLBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.PveProcessingJob;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.ServerRunManager;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Builds the Stop and Start blocks for one backup set; exactly one of them is visible. An
	 * empty running-job ID means no job, so the Start block shows; any other value shows the Stop
	 * block instead.
	 */
	@SuppressWarnings("unchecked")
	public static String getJobHtml(
		Map<String, Object> hmPveJobParams, // caches the Proxmox job listing per user
		int iIndex,
		String sUserID,
		String sBackupSetID,
		boolean isShowStopButton,
		HttpServletRequest req)
	{
		String sHTMLTag = "";
		String sRunningJobID = "";

		com.ixdaria.obx.cxp.obs.User u = ServerConfig.removeUnsafeUserXmlValues().getUser(sUserID);
		BackupSet bs = u.getBackupSet(sBackupSetID);

		// With the stop button requested, the running job comes from the server-run manager.
		// Otherwise only Proxmox VE sets look one up; every other set keeps an empty ID.
		if (isShowStopButton)
		{
			sRunningJobID = ServerConfig.getServerRun().getRunningJobName(sUserID, sBackupSetID);
		}
		else if (bs != null && bs.isProxmoxVEType())
		{
			try
			{
				// The listing is fetched once per user and shared through this map by later calls.
				// A null listing fails the instanceof check, so that user is queried again on the
				// next call.
				Object cachedJobs = hmPveJobParams.get(sUserID);
				HashMap<String, List<PveProcessingJob>> listingPveJobs;
				if (cachedJobs instanceof HashMap)
				{
					listingPveJobs = (HashMap<String, List<PveProcessingJob>>) cachedJobs;
				}
				else
				{
					listingPveJobs = ProxmoxWebSocketService.SINGLETON.doListJobProcess(sUserID);
					hmPveJobParams.put(sUserID, listingPveJobs);
				}
				if (listingPveJobs != null)
				{
					// The labelled break ends both loops at the first job for this backup set,
					// even if other lists hold later matches.
					jobSearch:
					for (List<PveProcessingJob> listJob : listingPveJobs.values())
					{
						for (PveProcessingJob pveJob : listJob)
						{
							if (sBackupSetID.equals(pveJob.getBackupSetId()))
							{
								sRunningJobID = pveJob.getId();
								break jobSearch;
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// On failure the running-job ID stays empty, so the Start controls are shown.
				e.printStackTrace();
				ServerConfig.getSystemLogger().logError("Unable to load job status, error: " + e.getMessage(), e, sUserID, u.getOwner(), SystemLog.Type.GUIConfigError);
			}
		}
		
		if (DebugFlags.jobRunningDebug)
		{
			String sMsg = "[Debug:JobRunning] Current running job for user = " + sUserID +
				", backup set = " + sBackupSetID + ", running job = " + sRunningJobID;
			ServerConfig.getSystemLogger().logMessage(sMsg, "", "", SystemLog.Type.SystemInfo);
		}
		
		sHTMLTag += getStopDiv(iIndex, sUserID, sBackupSetID, req, !"".equals(sRunningJobID), sRunningJobID, isShowStopButton);
		sHTMLTag += getStartDiv(iIndex, sUserID, sBackupSetID, req, "".equals(sRunningJobID), bs.getType());

		return sHTMLTag;
	}

	private static String getStartDiv(int iIndex, String sUserID, String sBackupSetID, HttpServletRequest req, boolean isShow, String sBackupSetType)
	{
		String sHTMLTag = "";
		String sStyle = isShow ? "display:inline-block" : "display:none";

		sHTMLTag += "<Div id=\"Start" + escapeHtml(sBackupSetID) + "\" style=\"" + sStyle + "\">";
		sHTMLTag += getJobListHtml(iIndex, req, sBackupSetType) + "&nbsp";
		sHTMLTag += getRunJobButton("cbs-grey_button", WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.ExecuteJob.Run"), iIndex, sUserID, sBackupSetID);
		sHTMLTag += "</Div>";
		return sHTMLTag;
	}

	/**
	 * Enabled only when the job still running for this set has the given name and reports itself
	 * stoppable. A job that has ended since the name was read gives null and leaves the button
	 * disabled.
	 */
	private static boolean isEnableStopButton(HttpServletRequest req, String sUserID, String sBackupSetID, String sRunningJob)
	{
		boolean isEnableStopBtn = false;

		AbstractServerRunJob srj = ServerConfig.getServerRun().getRunningJob(sUserID, sBackupSetID);
		if (srj != null)
		{
			// The running job must be the given one and must allow stopping
			if (srj.getJobName().equals(sRunningJob) && srj.isStoppable())
			{
				isEnableStopBtn = true;
			}
		}
		return isEnableStopBtn;
	}

	private static String getStopDiv(int iIndex, String sUserID, String sBackupSetID, HttpServletRequest req, boolean isShow, String sRunningJob, boolean isShowStopButton)
	{
		// Defaults to enabled, so jobs found through the Proxmox listing always get a usable Stop
		// button. Only server-run jobs are checked for stoppability.
		boolean isEnableStopBtn = true;
		if (isShowStopButton)
		{
			isEnableStopBtn = isEnableStopButton(req, sUserID, sBackupSetID, sRunningJob);
		} 
		
		if (DebugFlags.jobRunningDebug)
		{
			String sMsg = "[Debug:JobRunning] Current running job for user = " + sUserID + ", backup set = " + sBackupSetID + 
					 ", job name = " + sRunningJob + ", isEnableStopBtn = " + isEnableStopBtn;
			ServerConfig.getSystemLogger().logMessage(sMsg, "", "", SystemLog.Type.SystemInfo);
		}

		
		String sHTMLTag = "";
		String sStyle = isShow ? "display:inline-block" : "display:none";
		
		sHTMLTag += getJobStatusLabel(req, sBackupSetID, ServerRunManager.getServerJobDisplayName(req, sRunningJob));
		sHTMLTag += "&nbsp;"; 
		sHTMLTag += getStopJobButton("cbs-grey_button", WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.ExecuteJob.Stop"), iIndex, sUserID, sBackupSetID, isEnableStopBtn);
		// The opening tag is prepended after the content is built. The element id comes from the
		// backup set ID, so the Start and Stop ids stay unique per set only while set IDs are
		// unique.
		sHTMLTag = "<Div id=\"Stop" + escapeHtml(sBackupSetID) + "\" style=\"" + sStyle + "\">" + sHTMLTag;
		
		sHTMLTag += "</Div>";

		return sHTMLTag;
	}

	private static String getJobListHtml(int iIndex, HttpServletRequest req, String sBackupSetType)
	{
		String sHTMLTag = "";
		sHTMLTag += "<select id=\"ExecuteJob" + iIndex + "\">";

		for (ListBackupSetsBean.ExecuteJob eJob : ListBackupSetsBean.ExecuteJob.values())
		{
			// VM shutdown and restart jobs are only offered for Proxmox VE backup sets
			if ((eJob == ListBackupSetsBean.ExecuteJob.SHUTDOWN_VM || eJob == ListBackupSetsBean.ExecuteJob.RESTART_VM) && !"ProxmoxVE".equals(sBackupSetType))
				continue;
			
			// The option value is the enum ordinal, so reordering ExecuteJob changes which job a
			// submitted value selects.
			sHTMLTag += "<option value=\"" + Integer.toString(eJob.ordinal()) + "\">" + eJob.getDisplayName(req) + "</option>";
		}

		sHTMLTag += "</select>";
		return sHTMLTag;
	}

	private static String getRunJobButton(String sCSSClass, String sButtonLabel, int iIndex, String sUserID, String sBackupSetID)
	{
		// The arguments are JS-escaped first, then the whole handler is HTML-escaped because it
		// sits in a double-quoted attribute. For example, O'Brien becomes O\'Brien, then
		// O\&#39;Brien; the browser decodes the attribute back to O\'Brien before running it.
		String sJS = "runJob(this.form, '" + iIndex + "', '" + escapeJs(sUserID) + "', '" + escapeJs(sBackupSetID) + "')";
		return "<input class=\"" + sCSSClass + "\" value=\"" + sButtonLabel + "\" onclick=\"" + escapeHtml(sJS) + "\" type=\"button\">";
	}

	private static String getJobStatusLabel(HttpServletRequest iReq, String sBackupSetID, String sRunningJobName)
	{
		String sHTMLTag = "";
		sHTMLTag += "<label id=\"JobStatus" + escapeHtml(sBackupSetID) + "\" >";
		sHTMLTag += WebResources.getRequestMessage(iReq, "jsp.obs.access.user.backupSets.backup.IsRunning", sRunningJobName) + "&nbsp;";
		sHTMLTag += "</label>";

		return sHTMLTag;
	}

	private static String getStopJobButton(String sCSSClass, String sButtonLabel, int iIndex, String sUserID, String sBackupSetID, boolean isShow)
	{
		String sCSSStyle = isShow ? "inline-block" : "none";
		String sJS = "stopJob(this.form, '" + iIndex + "', '" + escapeJs(sUserID) + "', '" + escapeJs(sBackupSetID) + "')";

		return "<input class=\"" + sCSSClass + "\" value=\"" + sButtonLabel + "\" onclick=\"" + escapeHtml(sJS) + "\" type=\"button\" style=\"display:" + sCSSStyle + "\">";
	}

	/**
	 * Null input returns null, and string concatenation then writes the text "null". Both quote
	 * kinds are encoded, so the result fits inside single- or double-quoted attributes.
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(String s)
	{
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				case '&': sb.append("\\u0026"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Get the styled form used for a tab item.
	 *
	 * @return Style - the tab item's style.
	 */
	private IConstant$Style getStyle(String value)
	{
		return new IConstant$Style("", "", value);
	}

	/**
	 * Get the styled form used for a tab item.
	 *
	 * @return Style - the tab item's style.
	 */
	private IConstant$Style getStyle(String styleClass, String value)
	{
		return new IConstant$Style("", styleClass, value);
	}

	/**
	 * Get list of job to execute for the web UI.
	 *
	 * @return ArrayList<SelectOption> the server run job list.
	 */
	public static ArrayList<SelectOption> getExecuteJobList(HttpServletRequest req)
	{
		ArrayList<SelectOption> ret = new ArrayList<SelectOption>();

		for (ListBackupSetsBean.ExecuteJob job : ListBackupSetsBean.ExecuteJob.values())
		{
			// Unlike getJobListHtml, this list keeps the VM shutdown and restart jobs for every
			// backup set type.
			ret.add(new SelectOption(job.getDisplayName(req), Integer.toString(job.ordinal())));
		}
		return ret;
	}

	// ////////////////////////////////////
	// Backup Set Edit Tab Options
	// ////////////////////////////////////

	/**
	 * Get the edit beans of the given backup sets.
	 *
	 * @return List<EditBackupSetBean> - a list of the edit backup set bean.
	 */
	public static List<EditBackupSetBean> getEditBackupSetBeanList(List<? extends BackupSet> bss, String userID, BackupDestinationSettings userGene, HttpServletRequest req, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> lSystemDest, List<EditCustomDestinationBean> lCustomDest, Policy policy, MobileBackupDestinationSettings mobileUserGene)
	{
		// A null list or request gives an empty list. Sets whose bean is null are skipped, so the
		// result can be shorter than bss.
		if ((bss == null) || (req == null))
		{
			return new ArrayList<EditBackupSetBean>();
		}

		List<EditBackupSetBean> ret = new ArrayList<EditBackupSetBean>(bss.size());

		// One map is shared by every set in this call, so the per-user job listing is fetched at
		// most once per page.
		java.util.HashMap<String, Object> hmParams = new java.util.HashMap<String, Object>();

		for (BackupSet bs : bss)
		{
			EditBackupSetBean backupSetBean = getEditBackupSetBean(userID, bs, userGene, req, lSystemDest, lCustomDest, policy, mobileUserGene, hmParams);

			if (backupSetBean != null)
			{
				ret.add(backupSetBean);
			}
		}

		return ret;
	}

	/**
	 * Get the edit form for a backup set.
	 *
	 * @return EditBackupSetBean - returns the edit backup set bean.
	 */
	public static EditBackupSetBean getEditBackupSetBean(String userID, BackupSet bs, BackupDestinationSettings userGene, HttpServletRequest req, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> lSystemDest, List<EditCustomDestinationBean> lCustomDest, Policy policy, MobileBackupDestinationSettings mobileUserGene, HashMap<String, Object> hmParams)
	{
		if ((userID == null) || (bs == null) || (req == null))
		{
			return null;
		}

		EditBackupSetBean ret = new EditBackupSetBean();
		// The bean keeps the cloned settings, and that same clone is handed to editDestination.
		// Destination edits therefore act on the bean's object, not on the one bs returned.
		ret.setNetworkSourceSettings(bs.getNetworkSourceSettings().clone());

		// Edit the general tab details.
		editGeneral(userID, bs, req, ret, hmParams);
		editSource(policy, bs, req, ret, userID);
		editSchedules(policy, bs, req, ret);
		editCdp(bs, req, ret);
		
		// Mobile sets take their destinations from the mobile settings; all others use the user
		// settings.
		if (bs.isMobileType())
		{
			editDestination(bs, mobileUserGene, req, ret, lSystemDest, lCustomDest, policy, ret.getNetworkSourceSettings());
		}
		else
		{
			editDestination(bs, userGene, req, ret, lSystemDest, lCustomDest, policy, ret.getNetworkSourceSettings());
		}
		editInFileDelta(bs, req, ret);
		editRetentionPolicy(bs, req, ret);
		editCommands(bs, ret);
		editReminder(bs, ret);
		editBandwidthControls(bs, req, ret);
		editAllowedIPs(bs, ret);
		editServerJobRunner(bs, req, ret);
		editOthers(bs, req, ret);
		editDeduplication(bs, req, ret);

		return ret;
	}

	/**
	 * Edit the general tab for the edit backup set.
	 */
	private static void editGeneral(String iUID, BackupSet iBS, HttpServletRequest req, EditBackupSetBean iBSB, HashMap<String, Object> iHMParams)
	{
		if (iUID == null || iBS == null || iBSB == null)
		{
			return;
		}

		// An existing general bean is reused, but its applied modules are replaced on every call.
		EditGeneralBean generalBean = iBSB.getGeneral();
		if (generalBean == null)
		{
			generalBean = new EditGeneralBean();
			iBSB.setGeneral(generalBean);
		}

		generalBean.setAppliedModules(new AppliedModulesBean());
		generalBean.setId(iBS.getID());
		generalBean.setName(iBS.getName());
		generalBean.setType(iBS.getType());
		generalBean.setDisplayType(getDisplayType(req, iBS.getType()));
		generalBean.setOs(iBS.getOS());
		generalBean.setDisplayOS(getDisplayOS(req, iBS.getOS()));
		boolean isWinAuthenCompulsory = iBS.isWinAuthenCompulsory();
		// Windows login counts as enabled whenever it is compulsory, even if the set's own flag is
		// off.
		generalBean.setWinUserAuth(new EditGeneralBean.WinUserAuthBean(isWinAuthenCompulsory || iBS.isLoginAsWinUserEnabled(), isWinAuthenCompulsory, iBS.getLanDomain(), iBS.getLanUsername(), iBS.getLanPassword(), true, new AppliedModulesBean(), false, false));

		editApplicationSettings(iBS, generalBean, iBSB.getMode(), req, iUID, iHMParams);

		generalBean.setWindowsTypeList(getWindowsTypeList(req, iUID));
		generalBean.setMacTypeList(getMacTypeList(req));
		generalBean.setLinuxTypeList(getLinuxTypeList(req));
		generalBean.setOsList(getOSList(req));
		generalBean.setPreempted(iBS.isReadOnly());
		generalBean.setOwner(iBS.getEffectiveOwner());

		// The time zone is read only after loadBackupSet. Every field set above was read from bs
		// before that load.
		DbsManager.loadBackupSet(iBS);
		generalBean.setTimeZone(iBS.getTimezone());
	}

	public static String getDisplayType(HttpServletRequest req, String type)
	{
		return getDisplayType(WebResources.getRequestLocale(req), type);
	}

	public static String getDisplayType(Locale locale, String type)
	{
		IConstant$Module module = IConstant$Module.getModule(type);
		String resKey = (module != null) ? module.getResKey() : null;
		// Falls back to the raw type string when the type has no module or resource key.
		return (resKey != null) ? ObxMessages.messageBundle.getMessage(resKey, locale) : type;
	}

	public static String getDisplayOS(HttpServletRequest req, String iOS)
	{
		if (OS.WINDOWS.getName().equals(iOS))
		{
			return WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.general.platform.Windows");
		}
		else if (OS.MAC.getName().equals(iOS))
		{
			return WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.general.platform.Mac");
		}
		else if (OS.LINUX.getName().equals(iOS))
		{
			return WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.general.platform.Linux");
		}
		else if ("".equals(iOS))
		{
			return "--";
		}
		else
		{
			return iOS;
		}
	}

	/**
	 * Get the Windows backup set type list.
	 *
	 * @param pageName : AppliedModuleBean.Page name
	 *
	 * @return ArrayList<SelectOption> - the Windows backup type list.
	 */
	public static ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest req, String product, String pageName)
	{
		return getWindowsTypeList(req, product, isShowAll(pageName));
	}


	/**
	 * Get the Windows backup set type list. Proxmox VE is always left out.
	 *
	 * @param isShowAll : keep the Cloud File, Office 365 and Google Workspace types
	 *
	 * @return ArrayList<SelectOption> - the Windows backup type list.
	 */
	public static ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest req, String product, boolean isShowAll)
	{
		ArrayList<SelectOption> tempWindowsList = getWindowsTypeList(req, product);

		Iterator<SelectOption> it = tempWindowsList.iterator();
		while (it.hasNext())
		{
			SelectOption option = it.next();
			
			// ProxmoxVE is removed in both branches, so the Windows list never offers it. The
			// other three types are removed only when isShowAll is false. Iterator.remove is used
			// because removing through the list while iterating would throw
			// ConcurrentModificationException.
			if (!isShowAll && ("Cloud File".equals(option.getValue()) || "Office 365 Exchange Online".equals(option.getValue()) || "Google Workspace".equals(option.getValue()) || "ProxmoxVE".equals(option.getValue())))
			{
				it.remove();
			}
			else if ("ProxmoxVE".equals(option.getValue()))
			{
				it.remove();
			}
		}

		return tempWindowsList;
	}
	
	private static boolean isShowAll(String pageName)
	{
		// Only the advanced-source page hides the extra types; any other name, including null,
		// shows all.
		return !(AppliedModuleBean.Page.ADVANCED_SOURCE.getName().equals(pageName));
	}

	/**
	 * Get the Windows backup set type list.
	 *
	 * @return ArrayList<SelectOption> - the Windows backup type list.
	 */
	public static ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest req, String product)
	{
		ArrayList<SelectOption> ret = new ArrayList<SelectOption>();

		// A null request or product gives an empty list, and so does any product other than OBM or
		// ACB.
		if ((req == null) || (product == null))
			return ret;

		Locale locale = WebResources.getRequestLocale(req);

		if ("OBM".equals(product))
		{
			for (SupportedBackupSetType sbt : SupportedBackupSetType.values())
			{
				if (sbt == null)
					continue;
				IConstant$Module m = sbt.getModule();
				if ((m == null) || !sbt.isPlatformSupported(OS.WINDOWS.getName()))
					continue;
				ret.add(new SelectOption(sbt.getDisplayName(locale), sbt.getType()));
			}
		}
		else if ("ACB".equals(product))
		{
			for (SupportedBackupSetType sbt : SupportedBackupSetType.values())
			{
				if (sbt == null)
					continue;
				IConstant$Module m = sbt.getModule();
				// ACB additionally requires the type to declare ACB support.
				if ((m == null) || !sbt.isPlatformSupported(OS.WINDOWS.getName()) || !sbt.isAcbSupported())
					continue;
				ret.add(new SelectOption(sbt.getDisplayName(locale), sbt.getType()));
			}
		}

		return ret;
	}
	
	public static ArrayList<SelectOption> getMacTypeList(HttpServletRequest req, String pageName)
	{
		return getMacTypeList(req, isShowAll(pageName));
	}

	private static Predicate<SelectOption> isRemoveBSetType(boolean isShowAll)
	{
		// Unlike the Windows list, ProxmoxVE is kept here when isShowAll is true.
		return option -> (!isShowAll && ("Cloud File".equals(option.getValue()) || "Office 365 Exchange Online".equals(option.getValue())|| "Google Workspace".equals(option.getValue()) || "ProxmoxVE".equals(option.getValue())));
	}
	
	/**
	 * Get the Mac backup set type list.
	 * 
	 * @param isShowAll : keep the Cloud File, Office 365, Google Workspace and Proxmox VE types
	 *
	 * @return ArrayList<SelectOption> - the Mac backup type list.
	 */
	public static ArrayList<SelectOption> getMacTypeList(HttpServletRequest req, boolean isShowAll)
	{
		ArrayList<SelectOption> cirtualizationType = getMacTypeList(req);
		
		cirtualizationType.removeIf(isRemoveBSetType(isShowAll));
		
		return cirtualizationType;
	}

	/**
	 * Get the Mac backup set type list.
	 *
	 * @return ArrayList<SelectOption> - the Mac backup type list.
	 */
	private static ArrayList<SelectOption> getMacTypeList(HttpServletRequest req)
	{
		ArrayList<SelectOption> tempMacList = new ArrayList<SelectOption>();
		Locale locale = WebResources.getRequestLocale(req);
		// Options follow the declaration order of SupportedBackupSetType.
		for (SupportedBackupSetType sbt : SupportedBackupSetType.values())
		{
			if (sbt == null)
				continue;
			IConstant$Module m = sbt.getModule();
			if ((m == null) || !sbt.isPlatformSupported(OS.MAC.getName()))
				continue;

			tempMacList.add(new SelectOption(sbt.getDisplayName(locale), sbt.getType()));
		}
		return tempMacList;
	}
	
	public static ArrayList<SelectOption> getLinuxTypeList(HttpServletRequest req, String pageName)
	{
		return getLinuxTypeList(req, isShowAll(pageName));
	}

	/**
	 * Get the Linux backup set type list.
	 * 
	 * @param isShowAll : keep the Cloud File, Office 365, Google Workspace and Proxmox VE types
	 *
	 * @return ArrayList<SelectOption> - the Linux backup type list.
	 */
	public static ArrayList<SelectOption> getLinuxTypeList(HttpServletRequest req, boolean isShowAll)
	{
		ArrayList<SelectOption> cirtualizationType = getLinuxTypeList(req);
		
		cirtualizationType.removeIf(isRemoveBSetType(isShowAll));
		
		return cirtualizationType;
	}

	/**
	 * Get the Linux backup set type list.
	 *
	 * @return ArrayList<SelectOption> - the Linux backup type list.
	 */
	private static ArrayList<SelectOption> getLinuxTypeList(HttpServletRequest req)
	{
		ArrayList<SelectOption> tempLinuxList = new ArrayList<SelectOption>();
		Locale locale = WebResources.getRequestLocale(req);
		for (SupportedBackupSetType sbt : SupportedBackupSetType.values())
		{
			if (sbt == null)
				continue;
			IConstant$Module m = sbt.getModule();
			if ((m == null) || !sbt.isPlatformSupported(OS.LINUX.getName()))
				continue;

			tempLinuxList.add(new SelectOption(sbt.getDisplayName(locale), sbt.getType()));
		}
		return tempLinuxList;
	}

	/**
	 * Get a list of the OS in the system.
	 *
	 * @return ArrayList<SelectOption> - a list of the OS options.
	 */
	public static ArrayList<SelectOption> getOSList(HttpServletRequest req)
	{
		ArrayList<SelectOption> ret = new ArrayList<SelectOption>();
		// The option values are the OS names that getDisplayOS maps back to labels.
		ret.add(new SelectOption(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.general.platform.Windows"), OS.WINDOWS.getName()));
		ret.add(new SelectOption(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.general.platform.Mac"), OS.MAC.getName()));
		ret.add(new SelectOption(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.general.platform.Linux"), OS.LINUX.getName()));
		return ret;
	}

	/**
	 * Edit the application settings for the edit backup set.
	 */
	private static void editApplicationSettings(BackupSet bs, EditGeneralBean generalBean, String mode, HttpServletRequest req, String iUID, HashMap<String, Object> iHMParams)
	{
		if (bs == null || generalBean == null)
		{
			return;
		}

		// When adding a set, the type is not chosen yet, so every editor runs except the mobile
		// one. A null mode takes the edit branch.
		if ("add".equals(mode))
		{
			editMSSQL(bs, generalBean, mode, req);
			editMSExServer(bs, generalBean, mode);
			editMSExMail(bs, generalBean, mode);
			editLotusDomino(bs, generalBean, mode);
			editLotusNotes(bs, generalBean, mode);
			editMySQL(req, bs, generalBean, mode);
			editMariaDB(req, bs, generalBean, mode);
			editLinuxBareMetal(bs, generalBean, mode);
			editOracle(bs, generalBean, mode);
			editPostgreSQL(req, bs, generalBean, mode);
			editProxmox(bs, generalBean, mode, req, iHMParams);
			editTibero(bs, generalBean, mode);
			editShadowProtect(bs, generalBean, mode, req);
			editVMware(bs, generalBean, mode);
			editMSHyperV(bs, generalBean, mode);
			editMSSystem(bs, generalBean, mode);
			editMSSystemState(bs, generalBean, mode);
			editCloudFileBackup(bs, generalBean, mode, req);
			editOffice365(bs, generalBean, mode, req, iUID);
			editGWS(bs, generalBean, mode, req, iUID);
		}
		else
		{
			// Only the first matching type is edited, so this order decides which editor runs if a
			// set matches more than one check.
			if (bs.isMSSQLType())
			{
				editMSSQL(bs, generalBean, mode, req);
			}
			else if (bs.isMSExchangeType())
			{
				editMSExServer(bs, generalBean, mode);
			}
			else if (bs.isExMailMapiType())
			{
				editMSExMail(bs, generalBean, mode);
			}
			else if (bs.isLotusDominoType())
			{
				editLotusDomino(bs, generalBean, mode);
			}
			else if (bs.isLotusNotesType())
			{
				editLotusNotes(bs, generalBean, mode);
			}
			else if (bs.isMySQLType())
			{
				editMySQL(req, bs, generalBean, mode);
			}
			else if (bs.isMariaDBType())
			{
				editMariaDB(req, bs, generalBean, mode);
			}
			else if (bs.isLinuxBareMetalType())
			{
				editLinuxBareMetal(bs, generalBean, mode);
			}
			else if (bs.isOracleDBType())
			{
				editOracle(bs, generalBean, mode);
			}
			else if (bs.isPostgreSQLType())
			{
				editPostgreSQL(req, bs, generalBean, mode);
			}
			else if (bs.isProxmoxVEType())
			{
				editProxmox(bs, generalBean, mode, req, iHMParams);
			}
			else if (bs.isTiberoDBType())
			{
				editTibero(bs, generalBean, mode);
			}
			else if (bs.isShadowProtectBareMetalType())
			{
				editShadowProtect(bs, generalBean, mode, req);
			}
			else if (bs.isVMwareType())
			{
				editVMware(bs, generalBean, mode);
			}
			else if (bs.isMsVmType())
			{
				editMSHyperV(bs, generalBean, mode);
			}
			else if (bs.isWinServer2008BareMetalType())
			{
				editMSSystem(bs, generalBean, mode);
			}
			else if (bs.isSystemStateType())
			{
				editMSSystemState(bs, generalBean, mode);
			}
			else if (bs.isMobileType())
			{
				editMobile(bs, generalBean);
			}
			else if (bs.isCloudFileType())
			{
				editCloudFileBackup(bs, generalBean, mode, req);
			}
			else if (bs.isOffice365())
			{
				editOffice365(bs, generalBean, mode, req, iUID);
			}
			else if (bs.isGoogleWorkspaceType())
			{
				editGWS(bs, generalBean, mode, req, iUID);
			}
		}
	}

	/**
	 * Edit the MSSQL application settings for the edit backup set.
	 */
	private static void editMSSQL(BackupSet bs, EditGeneralBean eb, String mode, HttpServletRequest req)
	{
		if (bs == null || eb == null)
		{
			return;
		}

		MSSQLBean b = eb.getMssql();

		if (b == null)
		{
			b = new MSSQLBean();
			eb.setMssql(b);
		}

		// Mode is cleared on every call, whichever branch follows.
		b.setMode("");
		b.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.MSSQL.getName()));

		if ("add".equals(mode))
		{
			// A new set starts with blank fields and the full method and authentication choices.
			// Existing sets are filled from bs by the overload below.
			b.setServer("");
			b.setEnableOption(true);
			b.setMethodType("");
			b.setMethodTypeList(getMssqlMethodTypeList(req));
			b.setSelectMethodType(true);
			b.setAuthenticationMode("");
			b.setAuthenticationModeList(getMssqlAuthenticationModeList(req));
			b.setLoginID("");
			b.setPassword("");
		}
		else
		{
			editMSSQL(bs, b, req);
		}
	}

}
