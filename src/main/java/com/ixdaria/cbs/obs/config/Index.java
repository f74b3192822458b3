/*
 * Drives the server configuration page. execute first runs any button trigger pressed in the
 * page's tables or on the IndexBean. It then fills the IndexBean and its EditServerConfigForm from
 * the running ServerConfig and CbsConfig, copying stored lists so the page edits copies. The
 * loadValues flag controls reloading: while it is set the page reloads from the server, and after
 * one render it is cleared so later posts keep the user's edits until save or cancel set it again.
 * saveTrigger writes edits back in a fixed order: trial quota cells into the form, then Active
 * Directory, restore drill and job runners, then the rest through the JSON UpdateSystemSetting
 * API.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.util.FileUtil;
// FormatUtil (in no copy): formatSize = built ByteUtil.formatSize (K/M/G size text), roundFloat = NumberUtil.round
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.CbsConfig;
// CbsDebugFlags = cbs.DebugFlags (same repMaxThreadsFlag, property com.ixdaria.cbs.obs.config.Index.RepMaxThreads), named in full below (obs.core.DebugFlags is imported)
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.FileBytes;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.OsInfo;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.access.user.profile.PerDestinationQuotaView;
import com.ixdaria.cbs.obs.config.IndexBean$ActiveDirectoryBean;
import com.ixdaria.cbs.obs.config.IndexBean$RestoreDrill;
import com.ixdaria.cbs.obs.config.migrate.EditSkipBackupSet;
import com.ixdaria.cbs.obs.config.migrate.SkipBackupSetView;
import com.ixdaria.cbs.obs.policy.EditPolicy;
import com.ixdaria.cbs.obs.replicate.ListRepBSetBean;
import com.ixdaria.cbs.obs.replicate.ListTrafficLimitBean;
import com.ixdaria.cbs.obs.replicate.ReplicatedBackupSetView;
import com.ixdaria.cbs.obs.replicate.TrafficLimitView;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$OnPremHostInfo;
import com.ixdaria.cbs.system.config.EditConfigBean$GCPAccInfo;
import com.ixdaria.cbs.system.config.EditConfigBean$AzureAccountInfo;
import com.ixdaria.obs.api.json.system.config.UpdateServerConfig;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LanguageBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LimitBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.RepDestBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.SkipBSetMigrationMappingBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trigger fields are stateless anonymous objects shared by all requests; the instance itself
 * only serves as the owner handed to getActionForward when execute dispatches triggers.
 */
public class Index extends EditTabs<Index> implements IConstant
{
	/**
	 * Shared owner passed to getActionForward for the skip-migration, trial quota and job runner
	 * tables in execute; the user home table and the IndexBean use the current instance instead.
	 */
	private static final Index selfInstance = new Index();
	
	/**
	 * Saves the whole page. A failure before executeSave ends in an error page, while the runner
	 * confirmation request ends with its JSON shown on the page and the general settings left
	 * unsaved on that pass.
	 */
	public static ITrigger<Index> saveTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{			
			// Reads the admin from the same "system" session attribute that execute checks before
			// it dispatches any trigger.
			Admin lu = (Admin) request.getSession().getAttribute("system");
			IndexBean ib = (IndexBean) form;
			// Folds the posted quota and unit cells of the trial quota table into the form's
			// DestinationQuota list first, so the list matches the table before anything else is
			// saved.
			updateUserQuota(ib);
			// Makes the next render reload everything from the server, so after the save the page
			// shows stored values; it is set before the steps below, so it also holds when one of
			// them fails.
			ib.setLoadValues(true);
			
			// Reseller system users skip the Active Directory, restore drill and job runner steps
			// and go straight to the general save below.
			if (!lu.isResellerSysUser())
			{
				try
				{
					ShowAccess.printDebug("[ShowAccess.TRIGGER_SAVE] Start saving updateActiveDirectory");
					// Active Directory goes through its own API call; executeSave later puts the
					// running server's LDAP values into its own request through
					// setActiveDirectoryParam.
					updateActiveDirectory(request, response, lu, ib.getActiveDirectory());
					saveRestoreDrill(ib.getRestoreDrill(), request);
					try
					{
						// A JSONException from this call is a confirmation request, not a plain
						// failure: its message is JSON listing removed runners still used by
						// backup sets. Clearing the confirmed deletions after a successful save
						// makes a later save check links again.
						saveServerJobRunner(ib.isAllowLocalRunner(), ib.getServerJobRunnerList(), ib.getJsonConfirmedDeleteRunners(), request);
						ib.setJsonConfirmedDeleteRunners("");
					}
					catch (JSONException e)
					{
						// The JSON text becomes the page's error message, and returning null skips
						// executeSave, so the general settings are not saved on this pass; execute
						// then skips its refresh because the error is set.
						ib.setErrorMsg(e.getMessage());
						return null;
					}
				}
				catch (Exception e)
				{
					// Any other failure in these steps is logged as a GUI config error and ends in
					// an error forward without reaching executeSave.
					ServerConfig.getSystemLogger().logWarning(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
					return ErrorForwards.errorForward(e.getMessage());

				}
			}
			
			// isObs true makes executeSave restore several fields from the running config and post
			// to UpdateSystemSetting; it returns null on success and an error forward on failure.
			ActionForward forward = executeSave(action, mapping, ib.getConfigForm(), request, response, true, false, false);
			
			if (forward == null)
			{
				// On success the reply is the forward built by executeNAddHeader for the index URL
				// with the "ajaxOK" marker.
				forward = executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
			}

			return forward;
		}
	};
	
	public static ITrigger<Index> cancelTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			((IndexBean) form).setLoadValues(true);
			// Setting loadValues drops unsaved edits, because the next render copies everything
			// from the server configuration again; "ajaxCancel" is the counterpart of
			// saveTrigger's "ajaxOK".
			return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
		}
	};
	
	public static ITrigger<Index> noopTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// Returning null means no forward, so execute carries on and builds the page as usual.
			return null;
		}
	};

	// The page buttons' names for the triggers above (IndexBean); Help runs no action (the page
	// opens the help itself), as noopTrigger.
	public static final ITrigger<Index> SAVE_TRIGGER = saveTrigger;
	public static final ITrigger<Index> CANCEL_TRIGGER = cancelTrigger;
	public static final ITrigger<Index> HELP_TRIGGER = noopTrigger;

	public static ITrigger<Index> createHomeTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// Only forwards to the "createHome" mapping; the form is not changed here.
			return getActionForward(mapping, "createHome", request, response);
		}
	};
	
	public static ITrigger<Index> removeUserHomeTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			// The submitted form is the user home table bean, so the IndexBean that owns the home
			// list is fetched from the session under ConfigIndexBean.
			ListUserHomesBean luhb = (ListUserHomesBean) form;
			IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");

			List<ListTableRow> rows = luhb.getRows();

			// Loop through the rows and remove the checked ones from the UserHomes list
			for(ListTableRow row: rows)
			{
				// For each checked row the first home whose path equals the row's path cell is
				// removed; with two homes on the same path, one checked row removes only one of
				// them.
				if(row.isChecked())
				{
					List<EditServerConfigForm$HomeBean> userHomeList = indexBean.getConfigForm().getUserHomes();
					// Column 1 is the path because listUserHomes builds columns in the order id,
					// path, QPS, quota.
					String path = (String) row.getCols().get(1).getData(); // grab the path of server local path column
					for (Iterator<EditServerConfigForm$HomeBean> iterator = userHomeList.iterator(); iterator.hasNext(); )
					{
						EditServerConfigForm$HomeBean homeBean = iterator.next();
						if (homeBean.getPath().equals(path))
						{
							iterator.remove();
							break;
						}
					}
				}
			}

			// Returning null lets execute redraw the table from the shortened form list; the
			// stored configuration changes only when the page is saved.
			return null;
		}
	};

	public static ITrigger<Index> createServerJobRunnerTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// Only forwards to the "createServerJobRunner" mapping; the runner list is unchanged
			// here.
			return getActionForward(mapping, "createServerJobRunner", request, response);
		}
	};
	
	public static ITrigger<Index> removeServerJobRunnerTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// Unlike the home and skip-set removals, this form is the IndexBean itself, so the
			// edited runner list is read from it directly.
			List<EditConfigBean.ServerJobRunner> dataList = ((IndexBean) form).getServerJobRunnerList();
			List<ListTableRow> rows = ((IndexBean) form).getServerJobRunnerTable().getRows();
			
			for (ListTableRow row : rows)
			{
				if (row.isChecked())
				{
					// Row ids are the runner ids parsed as long by listServerJobRunnerAccounts, so
					// a checked row removes the runner whose id parses to the same number. Only
					// the edited copy loses it; CbsConfig keeps it until saveServerJobRunner
					// checks its linked backup sets on save.
					long rowIndex = row.getId();
					for (Iterator<EditConfigBean.ServerJobRunner> iterator = dataList.iterator(); iterator.hasNext(); )
					{
						EditConfigBean.ServerJobRunner sjr = iterator.next();
						if (Long.parseLong(sjr.getId()) == rowIndex)
						{
							iterator.remove();
							break;
						}
					}
				}
			}

			return null;
		}
	};
	
	public static ITrigger<Index> addSkipBSetTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// Only forwards to the "addSkipBSet" mapping; the mapping list is unchanged here.
			return getActionForward(mapping, "addSkipBSet", request, response);
		}
	};
	
	public static ITrigger<Index> removeSkipBSetTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			// The form is the skip-migration table bean; the mappings live in the
			// DataMigrationBean of the session IndexBean's config form.
			ListSkipMigrationBSetBean ltb = (ListSkipMigrationBSetBean) form;
			IndexBean ib = (IndexBean) session.getAttribute("ConfigIndexBean");
			
			for (ListTableRow row : ltb.getRows())
			{
				if (row.isChecked())
				{
					EditServerConfigForm.DataMigrationBean dmb = ib.getConfigForm().getDataMigrationBean();
					long rowIndex = row.getId();
					
					for (Iterator<EditServerConfigForm.SkipBSetMigrationMappingBean> iterator = dmb.getSkipBSetMigrationMappings().iterator(); iterator.hasNext(); )
					{
						EditServerConfigForm.SkipBSetMigrationMappingBean sbsmmb = iterator.next();
						// listSkipMigrationBSet keys each row by the mapping's hashCode, so
						// removal compares the row id with that same hash.
						if (rowIndex == sbsmmb.hashCode())
						{
							iterator.remove();
							break;
						}
					}
				}
			}
			return null;
		}
	};
	
	public final static ITrigger<Index> addQuotaTrigger = new ITrigger<>()
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			// Only forwards to the "addQuota" mapping without touching the form.
			return getActionForward(mapping, "addQuota", request, response);
		}
	};

	public final static ITrigger<Index> removeTrialQuotaTrigger = new ITrigger<>() // an Index (config page) trigger: it reads the config IndexBean
	{
		@lombok.SneakyThrows public ActionForward execute(StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			// The form is the quota table bean; the list that is edited belongs to the config form
			// of the session's IndexBean.
			ListQuotaBean pdqv = (ListQuotaBean) form;
			IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");
			
			// With no config IndexBean in the session, or no quota list or rows, nothing is
			// removed and the page just redraws.
			if (indexBean == null) return null;
			
			EditServerConfigForm configForm = indexBean.getConfigForm(); 
			
			List<EditUserProfileBean$DestinationQuota> destinationQuotaList = configForm.getTrialQuotaList();
			
			List<ListTableRow> rows = pdqv.getRows();
			if (destinationQuotaList == null || rows == null) return null;
			
			String destinationKey;
			for (ListTableRow row : rows)
			{
				if (row.isChecked()) // check if checkbox in jsp is checked
				{
					// Column 1 is the hidden destination key that listTrialQuotaList puts in every
					// row; the first DestinationQuota with that key is removed.
					destinationKey = row.getCols().get(1).getData().toString();
					Iterator<EditUserProfileBean$DestinationQuota> iterator = destinationQuotaList.iterator();
					while (iterator.hasNext())
					{
						EditUserProfileBean$DestinationQuota dq = iterator.next();
						if (destinationKey.equals(dq.getDestinationKey()))
						{
							iterator.remove();
							break;
						}
					}
				}
			}
			
			// The list was changed in place, so this stores the same list object back on the form.
			configForm.setTrialQuotaList(destinationQuotaList);
			
			return null;
		}
	};
	
	/**
	 * Sends the config form to the JSON API as the logged-in user and returns null on success or
	 * an error forward. isObs or rpsModeChanged post to UpdateSystemSetting. Otherwise isReplicate
	 * posts to UpdateReplicationConfig. With all three false nothing is sent and null is returned.
	 * A Status of "Error" becomes an AtlException that the catch below turns into the forward.
	 */
	public static ActionForward executeSave(StrutsAction<?> action, ActionMapping mapping, EditServerConfigForm ecf, HttpServletRequest request, HttpServletResponse response, boolean isObs, boolean isReplicate, boolean rpsModeChanged)
	{
		// Fields this page does not edit are overwritten from the running config before the form
		// is serialized, so the request carries their current values.
		if (isObs || rpsModeChanged)
		{
			// these settings are taken from the current server configuration, not from the submitted form
			if (isObs)
			{
				ecf.setUseRdr(ServerConfig.getConfigForm().isUseRdr());
				ecf.setRdrUseProxy(ServerConfig.getConfigForm().getRdrUseProxy());
			}
			else
			if (rpsModeChanged)
			{
				// Only on a mode change without isObs are the free trial switches and trial quota
				// list restored from the running config; the isObs path used by saveTrigger keeps
				// the edited trial values.
				ecf.setTrialQuotaType(ServerConfig.getConfigForm().getTrialQuotaType());
				ecf.setTrialStorageQuota(ServerConfig.getConfigForm().getTrialStorageQuota());
				ecf.setEnableFreeTrial(ServerConfig.getConfigForm().getEnableFreeTrial());
				ecf.setTrialDeltaBlock(ServerConfig.getConfigForm().getTrialDeltaBlock());
				ecf.setTrialDomino(ServerConfig.getConfigForm().getTrialDomino());
				ecf.setTrialMsExchange(ServerConfig.getConfigForm().getTrialMsExchange());
				ecf.setTrialMsExchangeMailbox(ServerConfig.getConfigForm().getTrialMsExchangeMailbox());
				ecf.setTrialMsSql(ServerConfig.getConfigForm().getTrialMsSql());
				ecf.setTrialMySql(ServerConfig.getConfigForm().getTrialMySql());
				ecf.setTrialMariaDB(ServerConfig.getConfigForm().getTrialMariaDB());
				ecf.setTrialLinuxBareMetal(ServerConfig.getConfigForm().getTrialLinuxBareMetal());
				ecf.setTrialNotes(ServerConfig.getConfigForm().getTrialNotes());
				ecf.setTrialOracle(ServerConfig.getConfigForm().getTrialOracle());
				ecf.setTrialPostgreSql(ServerConfig.getConfigForm().getTrialPostgreSql());
				ecf.setTrialProxmoxVE(ServerConfig.getConfigForm().getTrialProxmoxVE());
				ecf.setTrialTibero(ServerConfig.getConfigForm().getTrialTibero());
				ecf.setTrialShadowCopy(ServerConfig.getConfigForm().getTrialShadowCopy());
				ecf.setTrialCdp(ServerConfig.getConfigForm().getTrialCdp());
				ecf.setTrialShadowProtectBareMetal(ServerConfig.getConfigForm().getTrialShadowProtectBareMetal());
				ecf.setTrialWinServer2008BareMetal(ServerConfig.getConfigForm().getTrialWinServer2008BareMetal());
				ecf.setTrialMsVm(ServerConfig.getConfigForm().getTrialMsVm());
				ecf.setTrialVMware(ServerConfig.getConfigForm().getTrialVMware());
				ecf.setTrialMsWinSysState(ServerConfig.getConfigForm().getTrialMsWinSysState());
				ecf.setEnableRemoveUser(ServerConfig.getConfigForm().getEnableRemoveUser());
				ecf.setTrialNasClient(ServerConfig.getConfigForm().getTrialNasClient());
				ecf.setTrialMobile(ServerConfig.getConfigForm().getTrialMobile());
				ecf.setTrialMobileV2(ServerConfig.getConfigForm().getTrialMobileV2());
				ecf.setTrialMobileQuotaV2(ServerConfig.getConfigForm().getTrialMobileQuotaV2());
				ecf.setTrialOffice365Mail(ServerConfig.getConfigForm().getTrialOffice365Mail());
				ecf.setTrialGws(ServerConfig.getConfigForm().getTrialGws());
				ecf.setTrialOpenDirect(ServerConfig.getConfigForm().getTrialOpenDirect());
				ecf.setTrialQnap(ServerConfig.getConfigForm().getTrialQnap());
				ecf.setTrialDeduplication(ServerConfig.getConfigForm().getTrialDeduplication());
				ecf.setTrialQuotaList(ServerConfig.getConfigForm().getTrialQuotaList());
			}

			// Both paths keep the running values for inactivity, LDAP, welcome mail, single-level
			// access, event log and replicate-to-other-server settings.
			ecf.setSinceInactive(ServerConfig.getConfigForm().getSinceInactive());
			ecf.setEnabledAcbClient(ServerConfig.getConfigForm().getEnabledAcbClient());
			ecf.setEnableCopyPermission(ServerConfig.getConfigForm().getEnableCopyPermission());
			ecf.setEnableQPS(ServerConfig.getConfigForm().getEnableQPS());

			ecf.setCopyMovedFiles(ServerConfig.getConfigForm().getCopyMovedFiles());
			ecf.setUseLdap(ServerConfig.getConfigForm().getUseLdap());
			ecf.setEnableLdapDeleteUser(ServerConfig.getConfigForm().getEnableLdapDeleteUser());
			ecf.setEnableLdapDisableUser(ServerConfig.getConfigForm().getEnableLdapDisableUser());

			ecf.setWelcomeEmailWithPW(ServerConfig.getConfigForm().getWelcomeEmailWithPW());
			ecf.setSendWelcomeEmail(ServerConfig.getConfigForm().getSendWelcomeEmail());
			ecf.setUseFbs(ServerConfig.getConfigForm().getUseFbs());
			ecf.setSingleLevelAccess(ServerConfig.getConfigForm().getSingleLevelAccess());
			ecf.setEnableLockUser(ServerConfig.getConfigForm().getEnableLockUser());
			ecf.setUseEventLog(ServerConfig.getConfigForm().isUseEventLog());
			ecf.setRepToOtherServer(ServerConfig.getConfigForm().isRepToOtherServer());
		}
		
		HttpSession session = request.getSession();
		LoginUser lu = (LoginUser) session.getAttribute("system");

		try
		{
			// Builds the API parameters from the form and the user, marks the call as coming from
			// the servlet, and adds the session's privileges.
			JSONObject jReqParam = Util.getJSONReqParam(ecf, lu);
			jReqParam.put("FromServlet", "Y");
			Util.setPrivileges(jReqParam, session);
			
			// Must follow getJSONReqParam so the server's LDAP values replace whatever the form
			// put under the same keys.
			setActiveDirectoryParam(jReqParam); // keep the current active directory settings
			
			UpdateServerConfig.logDebugMsg("[Index.executeSave] isObs = " + isObs + ", isRedirect = " + rpsModeChanged + ", isReplicate = " + isReplicate + ", jReqParam = " + jReqParam.toString(), null);
			
			if (isObs || rpsModeChanged)
			{
				JSONObject result = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqParam, "/api/json/2/UpdateSystemSetting.do");
				// optString yields "" when Status is absent, so only an explicit "Error" fails the
				// save.
				if ("Error".equals(result.optString("Status")))
				{
					throw new AtlException(Util.getMessageWithoutBracket(result.optString("Message")));
				}
			}
			else
			if (isReplicate)
			{
				// Here a missing Status makes getString throw a JSONException, which the catch
				// turns into an error forward; an error whose stripped message is empty does not
				// throw.
				JSONObject result = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqParam, "/api/json/UpdateReplicationConfig.do");
				String strErrMsg = "";
				if ("Error".equals(result.getString("Status")))
				{
					strErrMsg = Util.getMessageWithoutBracket(result.optString("Message"));
				}

				if (strErrMsg.length() > 0) throw new AtlException(strErrMsg);
			}

			return null;
		}
		catch (Exception e)
		{
			// Every failure, whether from the API, JSON handling or form serialization, is logged
			// as a GUI config error and returned as an error forward instead of being thrown.
			ServerConfig.getSystemLogger().logWarning(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
	}
	
	/**
	 * Writes the running server's LDAP settings under the same keys getJSONObj uses, so the
	 * general save carries the stored Active Directory values.
	 */
	private static void setActiveDirectoryParam(JSONObject jReqParam)
	{
		EditServerConfigForm config = ServerConfig.getConfigForm();
		
		jReqParam.put("UseLdap", config.isUseLdap());
		jReqParam.put("DomainName", config.getDomainName());
		jReqParam.put("Host", config.getHost());
		jReqParam.put("EnableLdapDeleteUser", config.getEnableLdapDeleteUser());
		jReqParam.put("LdapDeleteUserDays", config.getLdapDeleteUserDays());
		jReqParam.put("EnableLdapDisableUser", config.getEnableLdapDisableUser());
		jReqParam.put("LdapDisableUserDays", config.getLdapDisableUserDays());
	}
	
	private static void updateActiveDirectory(HttpServletRequest request, HttpServletResponse response, LoginUser lu, IndexBean$ActiveDirectoryBean activeDirectoryBean) throws Exception
	{
		// Does nothing unless the request, response, user, Active Directory bean and both its
		// deleted-user and disabled-user beans are present.
		if (request != null && response != null && lu != null && activeDirectoryBean != null && activeDirectoryBean.getDeletedUsers() != null && activeDirectoryBean.getDisabledUsers() != null)
		{
			// Posts only the LDAP settings, with the user's name and password as system
			// credentials; a Status of "Error" throws AtlException, which saveTrigger logs and
			// turns into an error page.
			JSONObject jReqParam = getJSONObj(lu, activeDirectoryBean);
			JSONObject result = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReqParam, "/api/json/UpdateServerConfig.do");
			if ("Error".equals(result.optString("Status")))
			{
				throw new AtlException(Util.getMessageWithoutBracket(result.optString("Message")));
			}
		}
	}
	
	/**
	 * Maps the Active Directory bean to the API keys: the enable flag to UseLdap, the domain
	 * controller IP to Host, and each removal bean's flag and days. Without a user or bean it
	 * returns an empty object.
	 */
	private static JSONObject getJSONObj(LoginUser lu, IndexBean$ActiveDirectoryBean activeDirectoryBean)
	{
		if (lu != null && activeDirectoryBean != null)
		{
			JSONObject jobject = new JSONObject();
			
			IndexBean$ActiveDirectoryBean$RemoveUsersBean deletedUsers = activeDirectoryBean.getDeletedUsers();
			IndexBean$ActiveDirectoryBean$RemoveUsersBean disabledUsers = activeDirectoryBean.getDisabledUsers();
			jobject.put("SysUser", lu.getName());
			jobject.put("SysPwd", lu.getPwd());
			jobject.put("FromServlet", "Y");
			
			jobject.put("UseLdap", activeDirectoryBean.isEnable());
			jobject.put("DomainName", activeDirectoryBean.getDomainName());
			jobject.put("Host", activeDirectoryBean.getDomainControllerIP());
			jobject.put("EnableLdapDeleteUser", deletedUsers.isEnable());
			jobject.put("LdapDeleteUserDays", deletedUsers.getDays());
			jobject.put("EnableLdapDisableUser", disabledUsers.isEnable());
			jobject.put("LdapDisableUserDays", disabledUsers.getDays());
			return jobject;
		}
		else
		{
			return new JSONObject();
		}
	}

	/**
	 * Normalizes a restore drill path. On Windows a UNC path (two leading backslashes) is returned
	 * as given; any other path is resolved against ServerConfig.baseDir when it lacks a drive
	 * letter and then canonicalized, falling back to an absolute collapsed path on error.
	 * Elsewhere every path is made absolute against the working directory and collapsed. For
	 * example, on Windows "drill" becomes baseDir\drill.
	 */
	private static String resolveHomePath(String homePath)
	{
		if (Constant.IS_WINDOWS && !homePath.startsWith("\\\\"))
		{
			// A colon at index 1 marks a drive letter, as in "D:\drill"; a one-character path has
			// none and is resolved against baseDir.
			if (homePath.length() <= 1 || homePath.charAt(1) != ':')
			{
				// Path is without drive letter or volume name, make it absolute
				homePath = new File(ServerConfig.baseDir, homePath).getAbsolutePath();
			}
			
			try
			{
				homePath = new File(homePath).getCanonicalPath();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				homePath = FileUtil.collapsePath(new File(homePath).getAbsolutePath());
			}
		}
		else if (!Constant.IS_WINDOWS)
		{
			homePath = FileUtil.collapsePath(new File(homePath).getAbsolutePath());
		}
		
		return homePath;
	}
	
	private static void saveRestoreDrill(IndexBean$RestoreDrill restoreDrill, HttpServletRequest request) throws SQLException
	{
		String drillPath = restoreDrill.getPath();
		
		// An empty path leaves the stored restore drill settings unchanged, including the job
		// limit and minimum size.
		if (drillPath == null || "".equals(drillPath))
		{
			return;
		}
		
		drillPath = resolveHomePath(drillPath);
		
		// The normalized path is put back into the bean, so both the writability check and the
		// saved config use it.
		restoreDrill.setPath(drillPath);
		// validate the restore drill path
		CbsWebUtil.testDirectoryWritable(drillPath, WebResources.getRequestLocale(request), "jsp.obs.config.UserHome");
		
		// Minimum size is stored in bytes as the chosen number times the selected unit; 5 with
		// unit 1073741824 gives 5368709120, which editRestoreDrill turns back into 5 and that
		// unit.
		EditConfigBean.RestoreDrill billingConfig = new EditConfigBean.RestoreDrill(restoreDrill.getPath(), restoreDrill.getConcurrentJobLimit(), restoreDrill.getMinimumSize() * Long.parseLong(restoreDrill.getSelectedUnit()));
		CbsConfig.getConfig().setRestoreDrill(billingConfig);
		// The config is saved before the drill manager is asked to run pending jobs.
		CbsConfig.save();
		RestoreDrillManager.getInstance().runPendingJobs(); // refresh -> built runPendingJobs: the manager reads the settings on each pass, so it only needs to run what the new limit now allows
	}
	
	/**
	 * First stage of saving runners. Without a parseable list of confirmed deletions, it looks for
	 * original runners missing from the edited list that are still used by backup sets. If there
	 * are none it saves at once. Otherwise it throws a JSONException whose message lets the page
	 * offer replacements. When the page sends the confirmation back, the array goes straight to
	 * the second stage.
	 */
	private static void saveServerJobRunner(boolean isAllowLocalRunner, List<EditConfigBean.ServerJobRunner> editedServerJobRunnerList, String jsonConfirmedDeleteRunners, HttpServletRequest request)
	{
		JSONArray confirmedDeleteRunnersArr = null;
		try
		{
			// Null or unparseable text, including the cleared value saveTrigger stores after a
			// save, counts as no confirmation, so the link check runs.
			if (jsonConfirmedDeleteRunners != null) confirmedDeleteRunnersArr = new JSONArray(jsonConfirmedDeleteRunners);
		}
		catch (Exception e)
		{
			confirmedDeleteRunnersArr = null;
		}
		
		boolean isConfirmedDeleteRunners = confirmedDeleteRunnersArr != null;
		List<EditConfigBean.ServerJobRunner> origRunnerList = CbsConfig.getConfig().getServerJobRunnerList();
		
		if (!isConfirmedDeleteRunners)
		{
			JSONArray arr = new JSONArray();
			List<EditConfigBean.ServerJobRunner> list = new ArrayList<>();
			
			// Runners are matched by id: an original still in the edited list is collected as a
			// possible replacement, and a missing one is checked for linked backup sets.
			for (EditConfigBean.ServerJobRunner origRunner : origRunnerList)
			{
				boolean foundInEditedList = false;
				for (EditConfigBean.ServerJobRunner runner : editedServerJobRunnerList)
				{
					if (Objects.equals(origRunner.getId(), runner.getId()))
					{
						foundInEditedList = true;
						break;
					}
				}
				if (!foundInEditedList)
				{
					String backupSetList = getBSetsLinkedToRunner(origRunner.getId());
					if (!backupSetList.isEmpty())
					{
						// Each blocking runner is reported with its id, name, container type and
						// the short backup set list from getBSetsLinkedToRunner.
						arr.put(new JSONObject().put("id", origRunner.getId()).put("name", origRunner.getName()).put("type", origRunner.getContainerType()).put("backupSetList", backupSetList));
					}
				}
				else
				{
					list.add(origRunner);
				}
			}
			
			// When no removed runner has backup sets, the second stage runs with no choices, so
			// every removed runner is dropped.
			if (arr.isEmpty())
			{
				saveServerJobRunner(isAllowLocalRunner, editedServerJobRunnerList, null);
			}
			else if (!arr.isEmpty())
			{
				JSONObject json = new JSONObject();
				json.put("hasBackupSet", arr);
				
				JSONArray jArr = new JSONArray();
				// The replacement choices start with the server itself under id "CBS", followed by
				// each runner that stays.
				jArr.put(new JSONObject().put("id", "CBS").put("name", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.serverJobRunner.CBS")));
				for (EditConfigBean.ServerJobRunner runner : list)
				{
					// Replacement ids join container type, the region for Azure runners, and the
					// runner id with "+": an ON_PREM runner with id 7 gives "ON_PREM+7", and an
					// AZURE runner in region r gives "AZURE+r+7".
					String newId = runner.getContainerType() + "+" + (DockerContainerMgr.HostType.AZURE.name().equals(runner.getContainerType()) ? runner.getAzureAccInfo().getRegion() + "+" : "") + runner.getId();
					jArr.put(new JSONObject().put("id", newId).put("name", runner.getName()));
				}
				json.put("replacementSelection", jArr);
				
				// The JSON travels to saveTrigger as the exception message; nothing has been
				// written yet at this point.
				throw new JSONException(json.toString());
			}
		}
		else
		{
			// Confirmed: the page's choices decide which removed runners are kept, dropped or
			// replaced.
			saveServerJobRunner(isAllowLocalRunner, editedServerJobRunnerList, confirmedDeleteRunnersArr);
		}
	}
	
	/**
	 * Second stage. It stores certificate files for on-premises runners and settles each removed
	 * runner against the confirmed choices. It then repoints backup sets to their replacements,
	 * saves the runner list and allow-local flag to CbsConfig, and refreshes the offloaded jobs
	 * manager. arr is null when no removed runner had backup sets.
	 */
	private static void saveServerJobRunner(boolean isAllowLocalRunner, List<EditConfigBean.ServerJobRunner> editedServerJobRunnerList, JSONArray arr)
	{
		for (EditConfigBean.ServerJobRunner editedRunner : editedServerJobRunnerList)
		{
			// Only on-premises runners with TLS verification get certificate files. Non-empty
			// uploads are written to ca.pem, cert.pem and key.pem in a folder named after the
			// runner id under CbsConfig.serverJobRunnerDir, and the file paths are recorded.
			if (DockerContainerMgr.HostType.ON_PREM.name().equals(editedRunner.getContainerType()) && editedRunner.getOnPremHostInfo() != null)
			{
				EditConfigBean$OnPremHostInfo hostInfo = editedRunner.getOnPremHostInfo();
				if (hostInfo.isVerifyTLS())
				{
					File serverJobRunnerDestDir = new File(CbsConfig.serverJobRunnerDir, editedRunner.getId());
					FileUtil.mkdirs(serverJobRunnerDestDir);
					if (hostInfo.getTempCaCertBytes() != null && hostInfo.getTempCaCertBytes().length > 0)
					{
						File caCertPath = new File(serverJobRunnerDestDir, "ca.pem");
						FileBytes.writeFile(caCertPath, hostInfo.getTempCaCertBytes());
						hostInfo.setCaCertPath(caCertPath.getPath());
					}
					if (hostInfo.getTempClientCertBytes() != null && hostInfo.getTempClientCertBytes().length > 0)
					{
						File clientCertPath = new File(serverJobRunnerDestDir, "cert.pem");
						FileBytes.writeFile(clientCertPath, hostInfo.getTempClientCertBytes());
						hostInfo.setClientCertPath(clientCertPath.getPath());
					}
					if (hostInfo.getTempClientKeyBytes() != null && hostInfo.getTempClientKeyBytes().length > 0)
					{
						File clientKeyPath = new File(serverJobRunnerDestDir, "key.pem");
						FileBytes.writeFile(clientKeyPath, hostInfo.getTempClientKeyBytes());
						hostInfo.setClientKeyPath(clientKeyPath.getPath());
					}
					
					// After writing, the certificate contents and upload buffers are cleared so
					// only file paths stay in the saved runner; the empty arrays make a later save
					// without new uploads leave the existing files alone.
					hostInfo.setCaCert(null);
					hostInfo.setClientCert(null);
					hostInfo.setClientKey(null);
					hostInfo.setTempCaCertBytes(new byte[0]);
					hostInfo.setTempClientCertBytes(new byte[0]);
					hostInfo.setTempClientKeyBytes(new byte[0]);
				}
			}
		}
		
		List<EditConfigBean.ServerJobRunner> origRunnerList = CbsConfig.getConfig().getServerJobRunnerList();
		Map<String, String> replacements = new HashMap<>();
		for (EditConfigBean.ServerJobRunner origRunner : origRunnerList)
		{
			boolean foundInEditedList = false;
			for (EditConfigBean.ServerJobRunner runner : editedServerJobRunnerList)
			{
				if (Objects.equals(origRunner.getId(), runner.getId()))
				{
					foundInEditedList = true;
					break;
				}
			}
			
			// For a removed runner, the first confirmed entry whose oldId ends with its id
			// decides: no newId keeps the runner, while a newId records a replacement and drops
			// it. A runner with no matching entry is dropped too.
			if (!foundInEditedList)
			{
				boolean isReplText = Boolean.FALSE;
				if (arr != null)
				{
					for (int i = 0; i < arr.length(); i++)
					{
						JSONObject obj = arr.getJSONObject(i);
						
						if (obj.getString("oldId").endsWith(origRunner.getId()))
						{
							if (obj.optString("newId", null) == null)
							{
								isReplText = Boolean.TRUE;
							}
							else
							{
								replacements.put(obj.getString("oldId"), obj.optString("newId"));
							}
							break;
						}
					}
				}
				
				// A kept runner is cloned back into the edited list, so it survives the save
				// unchanged.
				if (isReplText)
				{
					EditConfigBean.ServerJobRunner runner = new EditConfigBean.ServerJobRunner();
					origRunner.clone(runner);
					editedServerJobRunnerList.add(runner);
				}
				else
				{
					// A dropped on-premises runner also loses its certificate folder.
					if (DockerContainerMgr.HostType.ON_PREM.name().equals(origRunner.getContainerType()))
					{
						FileUtil.deleteTree(new File(CbsConfig.serverJobRunnerDir, origRunner.getId()));
					}
				}
			}
		}
		
		// Backup sets are repointed before the runner list is saved.
		if (!replacements.isEmpty())
		{
			replaceServerJobRunnerInBackupSet(replacements);
		}
		
		// The edited list, with any kept runners appended, becomes the stored runner list;
		// refreshRunners runs after the save so the jobs manager sees the saved runners.
		CbsConfig.getConfig().setAllowLocalRunner(isAllowLocalRunner);
		CbsConfig.getConfig().setServerJobRunnerList(editedServerJobRunnerList);
		
		CbsConfig.save();
		
		CbsConfig.getOffloadedJobsManager().refreshRunners();
	}
	
	/**
	 * Lists backup sets whose runner host id ends with the given id as "name (id)", at most three
	 * of them. Two matches give "A (1), B (2)"; three or more give "A (1), B (2), C (3), ...". No
	 * match gives "", which the caller reads as not linked.
	 */
	private static String getBSetsLinkedToRunner(String runnerId)
	{
		StringBuilder backupSetList = new StringBuilder();
		int count = 0;
		for (User user : ServerConfig.getUserDatabase().getUsers())
		{
			List<BackupSet> bSetList = user.getBackupSetList();
			for (BackupSet bSet : bSetList)
			{
				// Matching is by suffix, so a host id such as "ON_PREM+7" counts as linked to
				// runner "7".
				if (bSet.getServerJobRunnerSettings().getRunnerHostId().endsWith(runnerId))
				{
					if (count < 3)
					{
						backupSetList.append(bSet.getName()).append(" (").append(bSet.getID()).append(")").append(", ");
					}
					count++;
				}
			}
		}
		
		if (count >= 3)
		{
			backupSetList.append("...");
		}
		else if (backupSetList.length() > 2)
		{
			backupSetList.setLength(backupSetList.length() - 2);
		}
		
		return backupSetList.toString();
	}
	
	/**
	 * Each user updates its backup sets from the old-to-new id map and reports whether anything
	 * changed. The user database is saved once, only if some user changed, and a save failure is
	 * logged, not thrown.
	 */
	private static void replaceServerJobRunnerInBackupSet(Map<String, String> replacements)
	{
		boolean isSaved = false;
		for (com.ixdaria.obs.core.cxp.User user : ServerConfig.getUserDatabase().getUsers())
		{
			isSaved |= user.updateServerJobRunner(replacements);
		}
		
		if (isSaved)
		{
			try
			{
				ServerConfig.getUserDatabase().save();
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logError("[Index.replaceServerJobRunnerInBackupSet] Unable to update users.xml'. Error = " + e.getMessage(), e, "", "", SystemLog.Type.SystemError);
			}
		}
	}
	
	/**
	 * Runs for every request of the page. Without a logged-in system user it forwards to logon.
	 * Otherwise it sets the right-hand buttons, clears the error, ensures a config form exists,
	 * and runs any pressed trigger. The first trigger that returns a forward ends the request; if
	 * none does, the page data is refreshed.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

		String emailSubject = "";
		IndexBean ib = (IndexBean) form;
		Admin adminSys = (Admin) session.getAttribute("system");
		setRightButtons(request, adminSys, ib);
		ib.setErrorMsg("");
		if (DebugFlags.eventLogDebug)
		{
			ServerConfig.getSystemLogger().logInfo("Event Log Library Path" + System.getProperty("java.library.path"), "", "", null);
		}

		EditServerConfigForm ecf = ib.getConfigForm();
		if (ecf == null)
		{
			ecf = new EditServerConfigForm();
			ib.setConfigForm(ecf);
		}
		
		try
		{
			// Triggers are tried in a fixed order: user homes, skipped migration backup sets, the
			// IndexBean's own buttons, trial quotas, then job runners.
			ActionForward forward = getActionForward(this, ecf.getUserHomeTable(), mapping, request, response);
			if (isForward(forward))
				return forward;

			forward = getActionForward(selfInstance, ecf.getSkipMigrationBSetTable(), mapping, request, response);
			if (isForward(forward))
				return forward;

			forward = getActionForward(this, ib, mapping, request, response);
			if (isForward(forward))
				return forward;
			
			forward = getActionForward(selfInstance, ecf.getListQuotaBean(), mapping, request, response);
			if (isForward(forward))
				return forward;
			
			forward = getActionForward(selfInstance, ib.getServerJobRunnerTable(), mapping, request, response);
			if (isForward(forward))
				return forward;


			// emailSubject stays empty only for the built-in system account, matched by name and
			// by hashing the session password against the stored hash; for any other admin it is
			// the admin's name, passed along with logged errors.
			if (!adminSys.getName().equals(ServerConfig.getConfigForm().getSystemUser()) ||
				!StringUtil.hashPwd(adminSys.getPwd()).equals(ServerConfig.getConfigForm().getSystemPwd()))
			{
				// not an administrator who has the default account name
				emailSubject = adminSys.getName();
			}

			// A trigger that set an error, such as the runner confirmation JSON, skips the
			// refresh, so the page shows the message over the current edits.
			if (ib.getErrorMsg() == null || "".equals(ib.getErrorMsg()))
			{
				boolean loadValues = ib.getLoadValues();
				// When the requested replication page differs from the paging bean's page, values
				// are not reloaded, so the tables are rebuilt from the form.
				if (loadValues && ecf.getRepBSetBean() != null)
				{
					if (ib.getRepBSetPage() >= 0 && ecf.getRepBSetBean().getCurrentPage() != ib.getRepBSetPage())
					{
						// need table update since the page number of paging bean and form mismatch
						loadValues = false;
					}
				}
				// tableUpdated is the inverse of loadValues: true when the lists were rebuilt from
				// the form instead of reloaded.
				ib.setTableUpdated(!loadValues);
				editServerConfig(ecf, request, emailSubject, adminSys, loadValues, false);
				editActiveDirectory(ib);
				editRestoreDrill(ib, request);
				editServerJobRunner(ib, loadValues, request);
				// The shown replication page is kept for the mismatch check on the next request.
				ib.setRepBSetPage(ecf.getRepBSetBean().getCurrentPage());
				// Clearing the flag after one load keeps later posts from overwriting the user's
				// edits with server values.
				if (loadValues) ib.setLoadValues(false);
			}
		}
		catch (Exception e)
		{
			ib.setErrorMsg(e.getMessage());
			ServerConfig.getSystemLogger().logException(e, "", emailSubject, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}
	
	/**
	 * Fills the form for display. With loadValues the stored settings are copied in first; lists,
	 * tables and run-direct settings are rebuilt on every call. Replication settings, traffic
	 * limits and replicated backup sets are handled only when forReplication is set, and execute
	 * passes false.
	 */
	public static void editServerConfig(EditServerConfigForm ecf, HttpServletRequest request, String emailSubject, Admin adminSys, boolean loadValues, boolean forReplication)
	{
		// BIAAS mode, read from the request, makes the user home table read-only.
		boolean rpsModeOn = Util.isBIAAS(request);

		if (loadValues)
		{
			editSystemSettings(ecf);
			editFreeTrial(ecf, request, adminSys);
			editUseRdr(ecf);
			setHttpProtocols(ecf, request);
		}
		editUserHomes(ecf, request, emailSubject, loadValues, rpsModeOn);
		
		editOptions(ecf, request, loadValues);
		if (forReplication)
		{
			editReplication(ecf, request, loadValues);
			listTrafficLimit(ecf, ServerConfig.getRpsSender().getTrafficLimit(), request, loadValues);
			listRepBSet(ecf, request, loadValues);
		}
		editRunDirect(ecf);
		editTrialQuotaList(ecf, request, loadValues, adminSys);
	}
	
	/**
	 * Always taken from the running config, whether or not values are loaded.
	 */
	private static void editRunDirect(EditServerConfigForm ecf)
	{
		ecf.setMaxRunDirect(ServerConfig.getConfigForm().getMaxRunDirect());
		ecf.setRunDirectTemp(ServerConfig.getConfigForm().getRunDirectTemp());
	}
	
	/**
	 * Loads the stored restore drill settings into the page bean, creating it when absent. The
	 * minimum size is shown in the largest unit it still reaches: it is divided by 1024 while at
	 * least 1024, up to terabytes, rounding down. 5368709120 bytes becomes 5 with unit 1073741824,
	 * and 1536 bytes becomes 1 with unit 1024.
	 */
	private void editRestoreDrill(IndexBean indexBean, HttpServletRequest request)
	{
		if (indexBean == null)
		{
			indexBean = new IndexBean();
		}
		
		IndexBean$RestoreDrill restoreDrill = indexBean.getRestoreDrill();
		if (restoreDrill == null)
		{
			restoreDrill = new IndexBean$RestoreDrill();
			indexBean.setRestoreDrill(restoreDrill);
		}
		
		// With no stored restore drill config, the bean keeps its current values and only the
		// option lists are set.
		EditConfigBean.RestoreDrill billingConfig = CbsConfig.getConfig().getRestoreDrill();
		if (billingConfig != null)
		{
			restoreDrill.setPath(billingConfig.getPath());
			restoreDrill.setConcurrentJobLimit(billingConfig.getConcurrentJobLimit());
			
			long value = billingConfig.getMinimumSize();
			long unit = 1L;

			if (value >= 1024L)
			{
				// KBytes
				value /= 1024L;
				unit = 1024L;
			}
			if (value >= 1024L)
			{
				// MBytes
				value /= 1024L;
				unit = 1024L * 1024L;
			}
			if (value >= 1024L)
			{
				// GBytes
				value /= 1024L;
				unit = 1024L * 1024L * 1024L;
			}
			if (value >= 1024L)
			{
				// TBytes
				value /= 1024L;
				unit = 1024L * 1024L * 1024L * 1024L;
			}
			
			restoreDrill.setMinimumSize(value);
			restoreDrill.setSelectedUnit(Long.toString(unit));
		}

		restoreDrill.setMinimumSizeList(ShowAccess.getQuotaUnitList(request));
		restoreDrill.setConcurrentJobLimitList(getConcurrentJobLimitList());
	}
	
	/**
	 * Text and value of each option are both the number.
	 */
	private ArrayList<SelectOption> getConcurrentJobLimitList()
	{
		ArrayList<SelectOption> concurrentJobLimitList = new ArrayList<>();
		for (int i = 1; i < 5; i++) // Up to a maximum of 4 concurrent job
		{
			String str = Integer.toString(i);
			concurrentJobLimitList.add(new SelectOption(str, str));
		}
		return concurrentJobLimitList;
	}
	
	/**
	 * Shows the running server's Active Directory settings; each removal bean gets its enable
	 * flag, the stored days passed through ShowAccess.getDays, and the choices from getDaysList.
	 */
	private void editActiveDirectory(IndexBean indexBean)
	{
		if (indexBean == null)
		{
			indexBean = new IndexBean();
		}
		
		IndexBean$ActiveDirectoryBean activeDirectory = indexBean.getActiveDirectory();
		if (activeDirectory == null)
		{
			activeDirectory = new IndexBean$ActiveDirectoryBean();
			indexBean.setActiveDirectory(activeDirectory);
		}
		
		EditServerConfigForm esc = ServerConfig.getConfigForm();

		activeDirectory.setEnable(esc.isUseLdap());
		activeDirectory.setDomainName(esc.getDomainName());
		activeDirectory.setDomainControllerIP(esc.getHost());
		activeDirectory.setDomainControllerName(esc.getDomainNameController());
		activeDirectory.setDeletedUsers(new IndexBean$ActiveDirectoryBean$RemoveUsersBean(esc.getEnableLdapDeleteUser(), ShowAccess.getDays(esc.getLdapDeleteUserDays()), getDaysList()));
		activeDirectory.setDisabledUsers(new IndexBean$ActiveDirectoryBean$RemoveUsersBean(esc.getEnableLdapDisableUser(), ShowAccess.getDays(esc.getLdapDisableUserDays()), getDaysList()));
	}
	
	/**
	 * Copies login name, stored password and hostname; the stored password fills both password
	 * fields, so the two match when the page is left unchanged.
	 */
	private static void editSystemSettings(EditServerConfigForm ecf)
	{
		EditServerConfigForm esc = ServerConfig.getConfigForm();
		ecf.setLoginName(esc.getSystemUser());
		String pwd = esc.getSystemPwd();
		ecf.setPassword(pwd);
		ecf.setConfirmPassword(pwd);
		ecf.setHostname(esc.getHostname());
		ecf.setSingleLevelAccess(esc.getSingleLevelAccess());
	}

	/**
	 * On load, each stored user home is copied into the form, so removals work on copies; the
	 * table is rebuilt from the form's list on every call.
	 */
	private static void editUserHomes(EditServerConfigForm ecf, HttpServletRequest request, String emailSubject, boolean loadValues, boolean rpsModeOn)
	{
		EditServerConfigForm esc = ServerConfig.getConfigForm();
		if (loadValues)
		{
			// copy so that edits do not change the server configuration
			List<EditServerConfigForm$HomeBean> old = esc.getUserHomes();
			ArrayList<EditServerConfigForm$HomeBean> copies = new ArrayList<>();
			for (EditServerConfigForm$HomeBean h : old)
			{
				copies.add(h.copy());
			}
			ecf.setUserHomes(copies);
		}

		ListUserHomesBean luhb = ecf.getUserHomeTable();
		if (luhb == null)
		{
			luhb = new ListUserHomesBean();
			ecf.setUserHomeTable(luhb);
		}

		// user homes cannot be edited or deleted in BIAAS mode
		listUserHomes(ecf.getUserHomes(), ecf, request, emailSubject, !rpsModeOn, !rpsModeOn, luhb);
	}
	
	/**
	 * Builds one row per home with id, path, QPS usage text and quota columns; rows are keyed by
	 * the home's hashCode. Create and delete buttons are shown only when editing or deleting is
	 * allowed.
	 */
	public static void listUserHomes(List<EditServerConfigForm$HomeBean> userHomes, EditServerConfigForm ecf, HttpServletRequest request, String emailSubject, boolean canDelete, boolean canEdit, ListUserHomesBean luhb)
	{
		List<ListTableRow> rows = new ArrayList<>();
		int i = 0;

		// one row per user home
		for (EditServerConfigForm$HomeBean hb : userHomes)
		{			
			String path = hb.getPath();
			String quota = hb.getQuota();

			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(UserHomeView.ID_COLUMN, false, true), i));
			cols.add(new ListTableColumn(new IConstant$Column(UserHomeView.PATH_COLUMN, true, false), path));
			// The QPS cell is worked out on every build from the file system and the user database
			// through getCurrentQPS.
			cols.add(new ListTableColumn(new IConstant$Column(UserHomeView.QPS_COLUMN, true, false), getCurrentQPS(ecf, request, emailSubject, path)));
			cols.add(new ListTableColumn(new IConstant$Column(UserHomeView.QUOTA_COLUMN, true, false), quota));

			rows.add(new ListTableRow(cols, hb.hashCode(), false, canEdit, canDelete));
		}

		luhb.setRows(rows);
		luhb.setViews(UserHomeView.VIEWS);
		if (canEdit || canDelete) // can edit or delete, then display buttons, otherwise, no
		{
			luhb.setCreateRowButton(ListUserHomesBean.CREATE_ROW_BUTTON);
			luhb.setDeleteRowButton(ListUserHomesBean.DELETE_ROW_BUTTON);
		}
		else
		{
			luhb.setCreateRowButton(null);
			luhb.setDeleteRowButton(null);
		}
	}
	
	/**
	 * On load, copies the data migration switch and the skipped backup set mappings; the migration
	 * progress fields are refreshed on every call, then the skip table is rebuilt.
	 */
	private static void editSkipMigrationBSet(HttpServletRequest request, EditServerConfigForm ecf, boolean loadValues)
	{
		EditServerConfigForm esc = ServerConfig.getConfigForm();

		if (loadValues)
		{
			ecf.getDataMigrationBean().setEnableDataMigration(esc.getDataMigrationBean().isEnableDataMigration());

			List<SkipBSetMigrationMappingBean> old = esc.getDataMigrationBean().getSkipBSetMigrationMappings();
			ArrayList<SkipBSetMigrationMappingBean> copies = new ArrayList<>();
			for (SkipBSetMigrationMappingBean e : old)
			{
				copies.add(e.copy());
			}
			ecf.getDataMigrationBean().setSkipBSetMigrationMappings(copies);
		}
		ecf.getDataMigrationBean().setMigratingFilePath(esc.getDataMigrationBean().getMigratingFilePath());
		ecf.getDataMigrationBean().setMigratedFileCount(esc.getDataMigrationBean().getMigratedFileCount());

		ListSkipMigrationBSetBean ltb = ecf.getSkipMigrationBSetTable();
		if (ltb == null)
		{
			ltb = new ListSkipMigrationBSetBean();
			ecf.setSkipMigrationBSetTable(ltb);
		}

		listSkipMigrationBSet(request, ecf.getDataMigrationBean().getSkipBSetMigrationMappings(), true, ltb);
	}
	
	/**
	 * Builds rows only for mappings whose user and backup set still exist; the others are left out
	 * of the table but stay in the list. Row ids and the first column are the mapping's hashCode,
	 * which removeSkipBSetTrigger matches.
	 */
	public static void listSkipMigrationBSet(HttpServletRequest request, ArrayList<SkipBSetMigrationMappingBean> skipBSMMs, boolean canEdit, ListSkipMigrationBSetBean ltb)
	{
		List<ListTableRow> rows = new ArrayList<>();
		int idx = 0;
		for (SkipBSetMigrationMappingBean sbsmm : skipBSMMs)
		{
			String userID = sbsmm.getUserID();
			String bSetID = sbsmm.getBackupSetID();

			// Check if user or backup set still exist, if not, just skip it since it has already been removed
			com.ixdaria.obs.core.cxp.User u;
			BackupSet bs;
			try
			{
				u = ServerConfig.getUserLookup().getUser(userID);
				bs = u.getBackupSet(bSetID);
			}
			catch (Exception e)
			{
				continue;
			}

			if (bs != null)
			{
				List<ListTableColumn> cols = new ArrayList<>();
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.ID_COLUMN, false, true), sbsmm.hashCode()));
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.BACKUP_SET_ID_COLUMN, false, true), bs.getID())); // hidden
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.getClientTypeColumnSpec(request), true, SkipBackupSetView.USER_STYLE), EditSkipBackupSet.getClientType(u.getClientType())));
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.LOGIN_NAME_COLUMN, true, SkipBackupSetView.USER_STYLE), EditSkipBackupSet.getLoginNameAlias(u)));
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.USER_NAME_COLUMN, false, true), u.getName())); // hidden
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.BACKUP_SET_TYPE_COLUMN, true, SkipBackupSetView.BACKUP_SET_STYLE), IConstant$BackupSetType.getImageId(bs.getType())));
				cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.BACKUP_SET_NAME_COLUMN, true, SkipBackupSetView.BACKUP_SET_STYLE), EditSkipBackupSet.getBackupSetName(bs)));
				
				ListTableRow row = new ListTableRow(cols, sbsmm.hashCode(), false, true, true);
				rows.add(row);
			}
		}

		ltb.setRows(rows);

		ltb.setViews(SkipBackupSetView.VIEWS);
	}
	
	/**
	 * On load, copies the admin's effective trial quota list, or the server's when no admin is
	 * given. Each entry's name is then refreshed from its destination, and the built-in OBS
	 * destination gets its localized name. Entries whose destination no longer exists are removed
	 * from the form list.
	 */
	private static void editTrialQuotaList(EditServerConfigForm ecf, HttpServletRequest request, boolean loadValues, Admin adminSys)
	{
		// effective free trial settings of the admin, otherwise the server configuration
		EditServerConfigForm esc = adminSys != null ? adminSys.getEffectiveFreeTrialParam(): ServerConfig.getConfigForm();

		if (loadValues)
		{
			List<EditUserProfileBean$DestinationQuota> old = esc.getTrialQuotaList();
			ArrayList<EditUserProfileBean$DestinationQuota> copies = new ArrayList<>();
			for (EditUserProfileBean$DestinationQuota e : old)
			{
				copies.add(e.clone());
			}
			ecf.setTrialQuotaList(copies);
		}

		ListQuotaBean lqb = ecf.getListQuotaBean();
		if (lqb == null)
		{
			lqb = new ListQuotaBean();
			ecf.setListQuotaBean(lqb);
		}

		List<EditUserProfileBean$DestinationQuota> dq = ecf.getTrialQuotaList();
		for (Iterator<EditUserProfileBean$DestinationQuota> it = dq.iterator(); it.hasNext(); )
		{
			EditUserProfileBean$DestinationQuota d = it.next();
			EditDestinationBean eb = CbsConfig.getConfig().getDestinationById(d.getDestinationKey());
			if (eb != null)
			{
				d.setName(eb.getName());
			}
			else if (DestinationType.OBS.name().equals(d.getDestinationKey()))
			{
				String name = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS");
				if (!d.getName().equals(name)) d.setName(name); // only reset when the localized name differs
			}
			else
			{
				it.remove(); // graceful degrade if reference not found
			}
		}

		// Rebuilt after the clean-up, so the table shows only resolvable destinations.
		listTrialQuotaList(ecf.getTrialQuotaList(), ecf, request, lqb);
	}
	
	/**
	 * Builds editable rows keyed by index with columns index, hidden destination key, image, name,
	 * quota value and quota unit. updateUserQuota reads columns 1, 4 and 5, and
	 * removeTrialQuotaTrigger reads column 1. The quota input's style gets "QuotaValue" plus the
	 * row index, such as QuotaValue0. A null list leaves the table as it was.
	 */
	private static void listTrialQuotaList(List<EditUserProfileBean$DestinationQuota> quotas, EditServerConfigForm ecf, HttpServletRequest request, ListQuotaBean lqb)
	{
		List<ListTableRow> rows = new ArrayList<>();

		if (quotas == null)
		{
			return;
		}

		int idx = 0;
		for (EditUserProfileBean$DestinationQuota dq : quotas)
		{
			String dstKey = dq.getDestinationKey();

			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.ID_COLUMN, false, true), idx));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.DESTINATION_KEY_COLUMN, false, true), dstKey)); // hidden
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createInlineImageColumn(request), true, PerDestinationQuotaView.DESTINATION_STYLE), dq.getImgId()));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.NAME_COLUMN, true, PerDestinationQuotaView.DESTINATION_STYLE), dq.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createQuotaColumn(getStyle("QuotaValue" + idx)), true, PerDestinationQuotaView.QUOTA_STYLE), Float.valueOf(dq.getQuota()), DEFAULT_LOCALE, EditPolicy.getQuotaOptionList(request)));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.QUOTA_UNIT_COLUMN, true, PerDestinationQuotaView.QUOTA_STYLE), dq.getQuotaUnit(), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(request)));
			rows.add(new ListTableRow(cols, idx, false, true, false));
			idx++;
		}
		lqb.setRows(rows);

		ecf.setListQuotaBean(lqb);
	}
	
	/**
	 * A style whose first two parts are empty and whose third is the given text.
	 */
	private static IConstant$Style getStyle(String adder)
	{
		return new IConstant$Style("", "", adder);
	}
	
	/**
	 * Copies posted quota and unit cells back into the trial quota list. Rows with fewer than six
	 * columns are skipped. For the rest the quota is value times unit, so "1.5" and "1073741824"
	 * give 1610612736 bytes, and the first entry with the same destination key is enabled and
	 * updated. A missing bean or form makes it return at once.
	 */
	private static void updateUserQuota(IndexBean ib)
	{
		if (ib == null)
		{
			return;
		}

		EditServerConfigForm ecf = ib.getConfigForm();
		if (ecf == null)
		{
			return;
		}

		ListQuotaBean lqb = ecf.getListQuotaBean();
		List<EditUserProfileBean$DestinationQuota> dq = ecf.getTrialQuotaList();
		String destinationKey;
		for (ListTableRow row : lqb.getRows())
		{
			if (row.getCols() == null || row.getCols().size() < 6)
			{
				continue;
			}

			destinationKey = row.getCols().get(1).getData().toString();
			long quota = (long) (Float.parseFloat(row.getCols().get(4).getData().toString()) * Long.parseLong(row.getCols().get(5).getData().toString()));
			for (EditUserProfileBean$DestinationQuota d : dq)
			{
				if (d.getDestinationKey().equals(destinationKey))
				{
					d.setEnabled(true);
					d.setQuotaAndUnit(quota);
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the home's usage text: a percentage of the volume's total space followed by used and
	 * total sizes in brackets. It returns "" in three cases: file system statistics are
	 * unavailable (which also turns QPS off in the form), the path does not exist, or reading the
	 * figures fails.
	 */
	private static String getCurrentQPS(EditServerConfigForm ecf, HttpServletRequest request, String emailSubject, String path)
	{
		FileSystemStat fs;
		try
		{
			fs = FileSystemStat.getInstance();
		}
		catch (Exception ex)
		{
			ecf.setEnableQPS(false);
			String arch = SystemInfo.OS_NAME + ", " + SystemInfo.OS_VERSION + ", " + SystemInfo.OS_ARCH;
			String msg = WebResources.getRequestMessage(request, "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.disabled", arch);
			ServerConfig.getSystemLogger().logError(msg, ex, "", emailSubject, SystemLog.Type.GUIConfigError);
			return ""; // Not supported
		}
		if (!FileUtil.exists(new File(path)))
		{
			return ""; // Not available
		}

		try
		{
			List userGroups = ServerConfig.getUserGroupStore().getUserGroups();
			long total = fs.getTotalSpace(path);
			long usage = ServerConfig.getUserLookup().getHomeUsage(path, userGroups);
			// Example: 25 GiB used of 100 GiB gives 25.0, formatted with at least one fraction
			// digit; a percentage of zero keeps the plain "0".
			float percent = usage * 100F / total;
			
			String curQPSRatio = "0";
			
			if (percent > 0)
			{
				try
				{
					// NumberFormat.getInstance uses the JVM's default locale, so the decimal
					// separator follows that locale, not the request's.
					NumberFormat formatter = NumberFormat.getInstance();
					formatter.setMinimumFractionDigits(1);
					curQPSRatio = formatter.format(NumberUtil.round(percent, 1));
				}
				catch (Exception e)
				{
					ServerConfig.getSystemLogger().logWarning("[CurrentRatio = " + percent + "]", e, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			return curQPSRatio + "% (" + ByteUtil.formatSize(usage) + " / " + ByteUtil.formatSize(total) + ")";
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("Cannot get QPS Ratio of user home " + path, e, "", emailSubject, SystemLog.Type.GUIConfigError);
		}
		return "";
	}
	
	/**
	 * Copies free trial settings from the admin's effective free trial parameters, or from the
	 * server's default config form when no admin is given. It also sets the option lists for
	 * quotas and day counts and rebuilds the quota table from that source's trial quota list.
	 */
	private static void editFreeTrial(EditServerConfigForm ecf, HttpServletRequest request, Admin adminSys)
	{
		EditServerConfigForm esc = adminSys != null ? adminSys.getEffectiveFreeTrialParam(): ServerConfig.getDefaultConfigForm();

		ecf.setTrialQuotaType(esc.getTrialQuotaType());
		ecf.setTrialStorageQuota(esc.getTrialStorageQuota());
		ecf.setEnableFreeTrial(esc.getEnableFreeTrial());
		ecf.setBackupQuotaSize(esc.getBackupQuotaSize());
		ecf.setExpTrialStatus(esc.getExpTrialStatus());

		ecf.setSuspendUserDays(esc.getSuspendUserDays());
		ecf.setEnableRemoveUser(esc.getEnableRemoveUser());
		ecf.setRemoveUserDays(esc.getRemoveUserDays());

		ecf.setQuotaList(getBackupQuotaList(request));
		ecf.setResetQuotaList(getResetBackupQuotaList(request));
		ecf.setResetDaysList(getDaysList());
		ecf.setSuspendDaysList(getSuspendDaysList(request));
		ecf.setRemoveUserDaysList(getRemoveUserDaysList());

		ecf.setTrialMsExchange(esc.getTrialMsExchange());
		ecf.setTrialMsSql(esc.getTrialMsSql());
		ecf.setTrialMySql(esc.getTrialMySql());
		ecf.setTrialMariaDB(esc.getTrialMariaDB());
		ecf.setTrialLinuxBareMetal(esc.getTrialLinuxBareMetal());
		ecf.setTrialOracle(esc.getTrialOracle());
		ecf.setTrialPostgreSql(esc.getTrialPostgreSql());
		ecf.setTrialProxmoxVE(esc.getTrialProxmoxVE());
		ecf.setTrialTibero(esc.getTrialTibero());
		ecf.setTrialDomino(esc.getTrialDomino());
		ecf.setTrialNotes(esc.getTrialNotes());
		ecf.setTrialWinServer2008BareMetal(esc.getTrialWinServer2008BareMetal());

		ecf.setTrialMsWinSysState(esc.getTrialMsWinSysState());

		ecf.setTrialVMware(esc.getTrialVMware());
		ecf.setTrialVMwareQuota(esc.getTrialVMwareQuota());

		ecf.setTrialMsVm(esc.getTrialMsVm());
		ecf.setTrialMsVmQuota(esc.getTrialMsVmQuota());

		ecf.setTrialMsExchangeMailbox(esc.getTrialMsExchangeMailbox());
		ecf.setTrialEMBQuota(esc.getTrialEMBQuota());

		ecf.setTrialNasClient(esc.getTrialNasClient());

		ecf.setTrialShadowProtectBareMetal(esc.getTrialShadowProtectBareMetal());
		ecf.setTrialShadowCopy(esc.getTrialShadowCopy());
		ecf.setTrialCdp(esc.getTrialCdp());
		ecf.setTrialDeltaBlock(esc.getTrialDeltaBlock());

		ecf.setTrialMobile(esc.getTrialMobile());
		ecf.setTrialMobileQuota(esc.getTrialMobileQuota());

		ecf.setTrialMobileV2(esc.getTrialMobileV2());
		ecf.setTrialMobileQuotaV2(esc.getTrialMobileQuotaV2());
		ecf.setTrialVMwareQuotaType(esc.getTrialVMwareQuotaType());
		ecf.setTrialVMwareQuotaTypes(ShowAccess.getQuotaTypeList(request));
		ecf.setTrialMsVmQuotaType(esc.getTrialMsVmQuotaType());
		ecf.setTrialMsVmQuotaTypes(ShowAccess.getQuotaTypeList(request));

		ecf.setTrialOffice365Mail(esc.getTrialOffice365Mail());
		ecf.setTrialOffice365MailQuota(esc.getTrialOffice365MailQuota());

		ecf.setTrialGws(esc.getTrialGws());
		ecf.setTrialGwsQuota(esc.getTrialGwsQuota());
		
		ecf.setTrialOpenDirect(esc.getTrialOpenDirect());
		ecf.setTrialOpenDirectQuota(esc.getTrialOpenDirectQuota());
		
		ecf.setTrialQnap(esc.getTrialQnap());
		
		ecf.setTrialDeduplication(esc.getTrialDeduplication());
		
		// editTrialQuotaList, which editServerConfig runs later, replaces these rows with editable
		// ones when the form has a list.
		ecf.setListQuotaBean(getListQuotaBean(request, ecf, esc.getTrialQuotaList()));
	}
	
	/**
	 * Reuses the form's quota bean, or the server-config one when the form has none, and fills it
	 * with rows that cannot be edited or deleted.
	 */
	private static ListQuotaBean getListQuotaBean(HttpServletRequest request, EditServerConfigForm ecf, List<EditUserProfileBean$DestinationQuota> quotas)
	{
		ListQuotaBean lqb = ecf.getListQuotaBean();
		if (lqb == null)
		{
			lqb = ListQuotaBean.getServerConfigListQuotaBean();
		}

		List<ListTableRow> rows = new ArrayList<>();
		lqb.setRows(rows);

		int i = 0;
		for (EditUserProfileBean$DestinationQuota dq : quotas)
		{
			String destinationKey = dq.getDestinationKey();

			// set the column data
			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.ID_COLUMN, false, true), i));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.DESTINATION_KEY_COLUMN, false, true), destinationKey)); // hidden
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.createInlineImageColumn(request), true, PerDestinationQuotaView.DESTINATION_STYLE), destinationKey));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.NAME_COLUMN, true, PerDestinationQuotaView.DESTINATION_STYLE), ""));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.QUOTA_COLUMN, true, PerDestinationQuotaView.QUOTA_STYLE), Float.valueOf(dq.getQuota()), DEFAULT_LOCALE, EditPolicy.getQuotaOptionList(request)));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.QUOTA_UNIT_COLUMN, true, PerDestinationQuotaView.QUOTA_STYLE), Float.valueOf(dq.getQuota()), DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(request)));
			rows.add(new ListTableRow(cols, i, false, false, false));
			i++;
		}
		lqb.setRows(rows);
		return lqb;
	}
	
	/**
	 * Quota choices with byte values: 0 to 500 MB in steps of 50, then 1 to 9 GB, then 10 to 100
	 * GB in steps of 5, 39 options in all. 50 gives 52428800, and the GB step 10240 gives
	 * 10737418240.
	 */
	public static ArrayList<SelectOption> getBackupQuotaList(HttpServletRequest request)
	{
		ArrayList<SelectOption> options = new ArrayList<>();

		for (int i = 0; i <= 500; i += 50)
		{
			// The last multiplication is by the long 1024L, so values up to 107374182400 are
			// computed as long.
			options.add(new SelectOption(Integer.toString(i) + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.MBytes"), Long.toString(i * 1024 * 1024L)));
		}
		for (int i = 1024; i <= 1024 * 9; i += 1024)
		{
			options.add(new SelectOption(Integer.toString(i / 1024) + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.GBytes"), Long.toString(i * 1024 * 1024L)));
		}
		for (int i = 1024 * 10; i <= 1024 * 100; i += 1024 * 5)
		{
			options.add(new SelectOption(Integer.toString(i / 1024) + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.GBytes"), Long.toString(i * 1024 * 1024L)));
		}

		return options;
	}
	
	/**
	 * Same scheme for reset quotas: 0 to 500 MB in steps of 50, then 1 to 5 GB, 16 options.
	 */
	public static ArrayList<SelectOption> getResetBackupQuotaList(HttpServletRequest request)
	{
		ArrayList<SelectOption> options = new ArrayList<>();

		for (int i = 0; i <= 500; i += 50)
		{
			options.add(new SelectOption(Integer.toString(i) + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.MBytes"), Long.toString(i * 1024 * 1024L)));
		}
		for (int i = 1024; i <= 1024 * 5; i += 1024)
		{
			options.add(new SelectOption(Integer.toString(i / 1024) + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.GBytes"), Long.toString(i * 1024 * 1024L)));
		}

		return options;
	}
	
	/**
	 * Day choices from getDaysList, with an "Unlimited" option valued -1 put first when the server
	 * allows unlimited.
	 */
	public static ArrayList<SelectOption> getSuspendDaysList(HttpServletRequest request)
	{
		ArrayList<SelectOption> options = getDaysList();

		if (ServerConfig.allowUnlimited())
		{
			options.add(0, new SelectOption(WebResources.getRequestMessage(request, "GLOBAL.Label.Unlimited"), "-1"));
		}

		return options;
	}
	
	/**
	 * Days 7 to 29 one by one, then 30, 45, 60, 75 and 90: 28 options. A new list is built on each
	 * call, so callers may add to it.
	 */
	public static ArrayList<SelectOption> getDaysList()
	{
		ArrayList<SelectOption> options = new ArrayList<>();

		for (int i = 7; i < 30; i++)
		{
			options.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		for (int i = 30; i <= 90; i += 15)
		{
			options.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return options;
	}
	
	/**
	 * Removal day choices from 30 to 180 in steps of 30, six options.
	 */
	public static ArrayList<SelectOption> getRemoveUserDaysList()
	{
		ArrayList<SelectOption> options = new ArrayList<>();
		for (int i = 30; i <= 180; i += 30)
		{
			options.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		return options;
	}
	
	/**
	 * On load, copies the copy-permission, moved-file, welcome mail and date/time format settings.
	 * The shown languages are rebuilt on every call: on load from those Resource marks as shown,
	 * otherwise keeping only supported languages already in the form's list, in supported-language
	 * order.
	 */
	private static void editOptions(EditServerConfigForm ecf, HttpServletRequest request, boolean loadValues)
	{
		EditServerConfigForm esc = ServerConfig.getConfigForm();
		if (loadValues)
		{
			ecf.setEnableCopyPermission(esc.getEnableCopyPermission());
			ecf.setCopyMovedFiles(esc.getCopyMovedFiles());
			ecf.setSendWelcomeEmail(esc.getSendWelcomeEmail());
			ecf.setWelcomeEmailWithPW(esc.getWelcomeEmailWithPW());
			ecf.setTimeFormat(esc.getTimeFormat());
			ecf.setDateFormat(esc.getDateFormat());
			ecf.setShortDateFormat(esc.getShortDateFormat());
		}
		
		String[] language = WebResources.getSupportLanguages();
		String lang;
		ArrayList<SelectOption> languages = new ArrayList<>();
		ArrayList<LanguageBean> shownLanguagesCol = new ArrayList<>();
		for (int i = 0; i < language.length; i++)
		{
			lang = language[i];
			if (loadValues)
			{
				if (Resource.isShowLanguage(language[i])) shownLanguagesCol.add(new LanguageBean(Resource.getLanguagePropertyName(i), language[i], true));
			}
			else
			{
				if (ecf.getShownLanguagesCol() != null)
				{
					LanguageBean tmpLanguageColumn = new LanguageBean(Resource.getLanguagePropertyName(i), language[i], true);
					if (ecf.getShownLanguagesCol().contains(tmpLanguageColumn)) shownLanguagesCol.add(tmpLanguageColumn);
				}
			}

			String displayName = WebResources.getRequestMessage(request, Resource.getLanguagePropertyName(i));
			languages.add(new SelectOption(displayName, lang));
		}

		ecf.setShownLanguages(shownLanguagesCol);
	}

	/**
	 * Copies the redirect settings. The port is kept only when it parses to a positive number,
	 * otherwise it shows empty, and the password is masked through Util.MaskPwd.
	 */
	private static void editUseRdr(EditServerConfigForm ecf)
	{
		EditServerConfigForm esc = ServerConfig.getConfigForm();
		
		ecf.setUseRdr(esc.getUseRdr());
		ecf.setRdrProtocol(esc.getRdrProtocol());
		ecf.setRdrHost(esc.getRdrHost());

		int portNo = -1;
		try
		{
			portNo = Integer.parseInt(esc.getRdrPort());
		}
		catch (Exception e)
		{
		}

		if (esc.getRdrPort().length() > 0 && portNo > 0)
		{
			ecf.setRdrPort(esc.getRdrPort());
		}
		else
		{
			ecf.setRdrPort("");
		}

		ecf.setRdrLoginName(esc.getRdrLoginName());
		ecf.setRdrPassword(Util.MaskPwd(esc.getRdrPassword()));
		ecf.setRdrUseProxy(esc.getRdrUseProxy());
	}

	/**
	 * Builds the replication destination list and, on load, the stored replication settings. Pool
	 * and OBS destinations are never listed, and cloud drives appear only when replication is on
	 * and the drive is the saved destination. If the saved id is not among the listed ones, the
	 * first listed destination becomes the selection.
	 */
	private static void editReplication(EditServerConfigForm ecf, HttpServletRequest request, boolean loadValues)
	{
		ArrayList<RepDestBean> names = new ArrayList<>();
		String savedId = ServerConfig.getConfigForm().getRepDestId();
		String selectedId = "";
		boolean needNewSetting = true;
		boolean replication = ServerConfig.getConfigForm().isEnableReplication();
		// Destinations are read in CbsConfig's order, which decides which one is the fallback
		// selection.
		for (EditDestinationBean eb : CbsConfig.getConfig().getDestinationsCol())
		{
			if ("pool".equals(eb.getType()) || IConstant$Cloud.OBS.name().equals(eb.getDestination()))
			{
				continue;
			}
			if (!(replication && StringUtil.isEqual(savedId, eb.getID())) && CloudDestinationSupport.isCloudDrive(eb.getDestination()))
			{
				// cloud drives are listed only when already the saved replication destination
				continue;
			}

			if (selectedId == null || selectedId.length() == 0)
			{
				selectedId = eb.getID();
			}
			if (eb.getID() != null && eb.getID().equals(savedId)) needNewSetting = false;

			// The label is the destination name, followed by its info in localized round brackets
			// when there is any.
			String destSetting = eb.getName();
			String destInfo = EditDestinationBean.getInfo(request, eb);
			if (destInfo.length() > 0)
			{
				destSetting += " " + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket") + destInfo + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket");
			}

			names.add(new RepDestBean(eb.getID(), IConstant.DestinationType.getImages(request).get(IConstant.DestinationType.getImageId(eb.getDestination())), destSetting, eb.getName(), eb.getDestination(), eb.isImmutable()));
		}
		if (needNewSetting) savedId = selectedId; // use the first one if there's no saved
		ecf.setRepDestinations(names);
		// The replication sender's last status is refreshed on every call, loaded or not.
		ecf.setV6RpsSendLastStatus(ServerConfig.getRpsSender().getState());

		if (!loadValues) return;
		ecf.setRepDestId(savedId);
		ecf.setEnableReplication(replication);
		ecf.setReplicateIndividualBset(ServerConfig.getConfigForm().isReplicateIndividualBset());
		ecf.setReplicationUseTrafficLimit(ServerConfig.getConfigForm().isReplicationUseTrafficLimit());
		ecf.setReplicationUseProxy(ServerConfig.getConfigForm().isReplicationUseProxy());
		ecf.setReplicateNewPaidBSet(ServerConfig.getConfigForm().isReplicateNewPaidBSet());
		ecf.setReplicateNewTrialBSet(ServerConfig.getConfigForm().isReplicateNewTrialBSet());
		// An empty stored directory name shows as "replication".
		ecf.setReplicateDirName("".equals(ServerConfig.getConfigForm().getReplicateDirName()) ? "replication" : ServerConfig.getConfigForm().getReplicateDirName());
		ecf.setRepToOtherServer(ServerConfig.getConfigForm().isRepToOtherServer());
		// A copy, so page edits do not touch the running config's server bean.
		ecf.setRepCbsServerBean(ServerConfig.getConfigForm().getRepCbsServerBean().copy());

		ecf.setRepThreadNumber(ServerConfig.getConfigForm().getRepThreadNumber());
		ecf.setRepThreadNumberList(getRepThreadNumberList(request));
		
		ecf.setEnableV6Replication(ServerConfig.getConfigForm().isEnableV6Replication());
		ecf.setV6RpsSenderPort(ServerConfig.getConfigForm().getV6RpsSenderPort());
	}
	
	/**
	 * The first option, "auto", shows the automatic thread count from getMaxRepThreads; fixed
	 * counts 1 to 16 follow.
	 */
	private static ArrayList<SelectOption> getRepThreadNumberList(HttpServletRequest request)
	{
		ArrayList<SelectOption> options = new ArrayList<>();
		options.add(new SelectOption(WebResources.getRequestMessage(request,  "jsp.obs.config.replication.maxThread.Auto") + "(" + getMaxRepThreads() + ")", "auto"));
		for (int i = 1; i <= 16; i++)
		{
			options.add(new SelectOption(i + "", i + ""));
		}
		return options;
	}

	/**
	 * One thread per eight processors, capped at 4 and at least 1: 16 processors give 2, 48 give
	 * 4, and 4 give 1. The repMaxThreadsFlag debug flag replaces this with the full processor
	 * count.
	 */
	public static int getMaxRepThreads() 
	{
		int nProcessor = OsInfo.getAvailableProcessors2();
		int nThreadsLimit1 = nProcessor / 8;
		int nThreadsLimit2 = 4;
		
		int nThreads = Math.min(nThreadsLimit1, nThreadsLimit2);
		int nMinThreads = 1;
		nThreads = Math.max(nThreads, nMinThreads);
		
		if (com.ixdaria.cbs.DebugFlags.repMaxThreadsFlag)
		{
			nThreads = nProcessor;
		}	

		return nThreads;
	}
	
	/**
	 * Builds the traffic limit table. On load each stored limit becomes a LimitBean in the form,
	 * with its maximum turned from bytes into KB per second by integer division (2097152 becomes
	 * "2048"). Rows are then built from the form's limits, numbered from 1, keyed by each bean's
	 * hashCode, and showing start and end as a localized day plus time.
	 */
	private static void listTrafficLimit(EditServerConfigForm ecf, IXProtocol.Option.TrafficLimit trafficLimit, HttpServletRequest request, boolean loadValues)
	{
		List<ListTableRow> rows = new ArrayList<>();

		// A newly created bean starts without a view; a bean from the form that has lost its view
		// gets the default view.
		ListTrafficLimitBean ltb = ecf.getTrafficBean();
		if (ltb == null)
		{
			ltb = new ListTrafficLimitBean();
		}
		else if (ltb.getCurrentView() == null)
		{
			ltb.setCurrentView(TrafficLimitView.defaultView);
		}

		ArrayList<LimitBean> trafficLimits = new ArrayList<>();
		if (loadValues)
		{
			// Load ServerConfigForm data
			for (TrafficLimit tLimit : trafficLimit.getAll())
			{
				trafficLimits.add(new LimitBean(tLimit.getInOut(), tLimit.getStartDayOfWeek(), tLimit.getStartHour(), tLimit.getStartMin(), tLimit.getEndDayOfWeek(), tLimit.getEndHour(), tLimit.getEndMin(), Long.toString(tLimit.getMaxTransfer() / 1024L), tLimit.hashCode())); // LimitBean order: direction (in/out) first; maxTransfer is bytes/s
			}
			ecf.setTrafficLimits(trafficLimits);
		}

		// Rows come from the form's limits on every call, so unsaved edits still show when values
		// are not reloaded.
		LimitBean[] v = ecf.getTrafficLimits();
		for (int i = 0; i < v.length; i++)
		{
			LimitBean lb = v[i];
			String startTime = getLimitTimeStr(request, lb.getStartDayOfWeek(), lb.getStartHour(), lb.getStartMin());
			String endTime = getLimitTimeStr(request, lb.getEndDayOfWeek(), lb.getEndHour(), lb.getEndMin());
			String maxTransferPerSec = lb.getMaxTransferPerSec();

			List<ListTableColumn> cols = new LinkedList<>();
			cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.ID_COLUMN, true, true), i + 1));
			cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.START_TIME_COLUMN, true, false), startTime));
			cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.END_TIME_COLUMN, true, false), endTime));
			cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.MAX_TRANSFER_COLUMN, true, false), maxTransferPerSec));
			cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.ROW_KEY_COLUMN, false, false), lb.hashCode())); // This is hidden

			ListTableRow row = new ListTableRow(cols, lb.hashCode(), false, true, true);
			rows.add(row);
		}

		ltb.setRows(rows);

		ltb.setViews(TrafficLimitView.VIEWS);
		
		ecf.setTrafficBean(ltb);
	}
	
	/**
	 * Formats a day and time as the localized weekday label in localized round brackets, then a
	 * space and zero-padded hours and minutes; Calendar.MONDAY, 9 and 5 give the bracketed Monday
	 * label plus " 09:05". An unknown day leaves the brackets empty.
	 */
	private static String getLimitTimeStr(HttpServletRequest request, int startDayOfWeek, int startHour, int startMin)
	{
		String startTime = WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket");
		switch (startDayOfWeek)
		{
			case Calendar.SUNDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Sun");
				break;
			case Calendar.MONDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Mon");
				break;
			case Calendar.TUESDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Tue");
				break;
			case Calendar.WEDNESDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Wed");
				break;
			case Calendar.THURSDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Thu");
				break;
			case Calendar.FRIDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Fri");
				break;
			case Calendar.SATURDAY:
				startTime += WebResources.getRequestMessage(request, "GLOBAL.DateTime.Sat");
				break;
			default:
				break;
		}
		startTime += WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket");

		startTime += " " + (startHour < 10 ? "0" + startHour : startHour) + ":" + (startMin < 10 ? "0" + startMin : startMin);
		return startTime;
	}
	
	/**
	 * Builds one page of the replicated backup set table from entries of the form "login++folder".
	 * Entries without "++" after at least one character, unknown users and missing backup sets are
	 * skipped and not counted. Only counted entries between the page's start and end index become
	 * rows: with 20 items per page, page 2 shows counted entries 20 to 39. The full count sets the
	 * total pages.
	 */
	private static void listRepBSet(EditServerConfigForm ecf, HttpServletRequest request, boolean loadValues)
	{
		List<ListTableRow> rows = new ArrayList<>();
		ListRepBSetBean lrbb = ecf.getRepBSetBean();
		if (lrbb == null)
		{
			lrbb = new ListRepBSetBean();
		}
		if (loadValues)
		{
			// On load, the stored list is copied into an EntryList with the default order.
			List<String> old = ServerConfig.getConfigForm().getRepBSetCol();
			EntryList<String> repSet = new EntryList<>(EntryList.DEFAULT_ORDER);
			repSet.addAll(old);
			ecf.setRepBSet(repSet);
		}

		int idx = 0;
		View view = lrbb.getCurrentView();
		if (view == null)
		{
			view = ReplicatedBackupSetView.defaultView;
			lrbb.setCurrentView(view);
		}
		int startIdx = view.getItemsPerPage() * (lrbb.getCurrentPage() - 1);
		int endIdx = startIdx + view.getItemsPerPage();
		for (String temp : ecf.getRepBSet())
		{
			int pos = temp.indexOf("++");
			if (pos <= 0) continue;

			String s = temp.substring(0, pos);
			String bSetID = BackupSet.getIdFromPreemptedFolderFormat(temp.substring(pos + "++".length()));
			com.ixdaria.obs.core.cxp.User u;
			BackupSet bs;
			try
			{
				u = ServerConfig.getUserLookup().getUser(s);
				bs = u.getBackupSet(bSetID);
			}
			catch (Exception e)
			{
				continue;
			}
			if (bs == null) continue;

			if (idx < startIdx || idx >= endIdx)
			{
				idx++;
				continue;
			}

			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.idSpec, true, true), idx + 1));
			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.createClientTypeSpec(request), true, ReplicatedBackupSetView.loginNameSpec), ShowAccess.getClientType(u.getClientType())));

			String username = u.getName();
			if (u.getAlias().length() > 0) username += " (" + u.getAlias() + ")";
			if (u.getOwner().length() > 0) username += " / " + u.getOwner();
			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.userLoginNameSpec, true, ReplicatedBackupSetView.loginNameSpec), username));

			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.backupSetTypeSpec, true, ReplicatedBackupSetView.backupSetSpec), IConstant$BackupSetType.getImageId(bs.getType())));
			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.backupSetNameSpec, true, ReplicatedBackupSetView.backupSetSpec), bs.getName()));

			// Usage adds the compressed sizes of the data area, retention area and recycle bin,
			// counting missing statistics as zero.
			StatisticsBean sb = bs.getDataAreaStatistic();
			long dataAreaSize = sb == null ? 0 : sb.getCompressedSize();
			sb = bs.getRetentionAreaStatistic();
			dataAreaSize += sb == null ? 0 : sb.getCompressedSize();

			sb = bs.getRecycleBinStatistic();
			long recycleBinSize = sb == null ? 0 : sb.getCompressedSize();
			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.usageSpec, true, false), ByteUtil.formatSize(dataAreaSize + recycleBinSize)));
			// Hidden key column: the replicator key built from the long login name of user and
			// owner and the backup set id.
			cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.unnamedIdSpec, false, false), com.ixdaria.obs.core.ServerContext.buildReplicatorKey(com.ixdaria.cbs.UserKeyBuilder.toLongLoginName(u.getName(), u.getOwner()), "", bs.getID()))); // hidden

			ListTableRow row = new ListTableRow(cols, idx, false, true, false);
			rows.add(row);
			idx++;
		}

		lrbb.setRows(rows);
		lrbb.setViews(ReplicatedBackupSetView.viewList);
		lrbb.setTotalPages(Util.getTotalNumOfPage(idx, view.getItemsPerPage()));
		ecf.setRepBSetBean(lrbb);
	}
	
	private static void setHttpProtocols(EditServerConfigForm ecf, HttpServletRequest request)
	{
		ArrayList<SelectOption> protocols = new ArrayList<>();
		protocols.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.jsp.RdrSetting.Protocol.Http"), "http"));
		protocols.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.jsp.RdrSetting.Protocol.Https"), "https"));

		ecf.setHttpProtocols(protocols);
	}
	
	/**
	 * Always shows the stored allow-local flag. On load, the page's runner list is replaced with
	 * clones of the stored runners, so edits stay out of CbsConfig until save. The runner table is
	 * then rebuilt.
	 */
	private static void editServerJobRunner(IndexBean ib, boolean loadValues, HttpServletRequest request)
	{
		if (ib == null)
		{
			ib = new IndexBean();
		}
		
		ib.setAllowLocalRunner(CbsConfig.getConfig().isAllowLocalRunner());
		
		if (ib.getServerJobRunnerList() == null)
		{
			ib.setServerJobRunnerList(new ArrayList<>());
		}
		
		if (loadValues)
		{
			List<EditConfigBean.ServerJobRunner> list = CbsConfig.getConfig().getServerJobRunnerList();
			if (list != null)
			{
				List<EditConfigBean.ServerJobRunner> newList = new ArrayList<>();
				for (EditConfigBean.ServerJobRunner runner : list)
				{
					newList.add(runner.clone());
				}
				ib.setServerJobRunnerList(newList);
			}
		}
		
		ListServerJobRunnerBean lsrb = ib.getServerJobRunnerTable();
		if (lsrb == null)
		{
			lsrb = new ListServerJobRunnerBean();
			ib.setServerJobRunnerTable(lsrb);
		}

		listServerJobRunnerAccounts(ib.getServerJobRunnerList(), request, lsrb);
	}

	/**
	 * Row ids are the runner ids parsed as long, which removeServerJobRunnerTrigger matches; a
	 * runner id that is not a number makes parseLong throw, and execute then shows the failure
	 * page.
	 */
	private static void listServerJobRunnerAccounts(List<EditConfigBean.ServerJobRunner> runnerList, HttpServletRequest request, ListServerJobRunnerBean lsrb)
	{
		List<ListTableRow> rows = new ArrayList<>();

		int cnt = 0;
		for (EditConfigBean.ServerJobRunner bean : runnerList)
		{			
			List<ListTableColumn> cols = new ArrayList<>();
			cols.add(new ListTableColumn(new IConstant$Column(ServerJobRunnerView.ID_COLUMN, false, true), cnt));
			cols.add(new ListTableColumn(new IConstant$Column(ServerJobRunnerView.NAME_COLUMN, true, false), bean.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(ServerJobRunnerView.CONTAINER_TYPE_COLUMN, true, false), getContainerTypeCol(bean.getContainerType(), request)));
			cols.add(new ListTableColumn(new IConstant$Column(ServerJobRunnerView.ACCOUNT_INFO_COLUMN, true, false), getAccInfoCol(bean, request)));
			cols.add(new ListTableColumn(new IConstant$Column(ServerJobRunnerView.CONTAINER_SETTINGS_COLUMN, true, false), getContainerSettings(bean, request)));

			rows.add(new ListTableRow(cols, Long.parseLong(bean.getId()), false, true, true));
		}

		lsrb.setRows(rows);
		lsrb.setViews(ServerJobRunnerView.VIEWS);
		lsrb.setCreateRowButton(ListServerJobRunnerBean.CREATE_ROW_BUTTON);
		lsrb.setDeleteRowButton(ListServerJobRunnerBean.DELETE_ROW_BUTTON);
	}

	/**
	 * Localized label for the three known container types; any other value shows empty.
	 */
	private static String getContainerTypeCol(String containerType, HttpServletRequest request)
	{
		if (DockerContainerMgr.HostType.ON_PREM.name().equals(containerType))
		{
			return WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.OnPremises");
		}
		else if (DockerContainerMgr.HostType.AZURE.name().equals(containerType))
		{
			return WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.AzureContainerInstance");
		}
		else if (DockerContainerMgr.HostType.GCP.name().equals(containerType))
		{
			return WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.GoogleCloudRun");
		}
		else
		{
			return "";
		}
	}

	/**
	 * On-premises shows host, port and TLS use, adding TLS verification only when TLS is on. Azure
	 * shows account, subscription and resource group, GCP shows account email and project, and
	 * other types show empty.
	 */
	private static String getAccInfoCol(EditConfigBean.ServerJobRunner editedRunner, HttpServletRequest request)
	{
		if (DockerContainerMgr.HostType.ON_PREM.name().equals(editedRunner.getContainerType()))
		{
			EditConfigBean$OnPremHostInfo onPremHostInfo = editedRunner.getOnPremHostInfo();

			return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Host") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + onPremHostInfo.getHost() + ", " +
			WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Port") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + onPremHostInfo.getPort() + ", " +
			WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.onPremises.UseTLSConnection") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + (onPremHostInfo.isUseTLS() ? WebResources.getRequestMessage(request, "GLOBAL.General.Yes") : WebResources.getRequestMessage(request, "GLOBAL.General.No")) +
			(!onPremHostInfo.isUseTLS() ? "" : ", " + WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.onPremises.UseTLSVerification") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + (onPremHostInfo.isVerifyTLS() ? WebResources.getRequestMessage(request, "GLOBAL.General.Yes") : WebResources.getRequestMessage(request, "GLOBAL.General.No")))
			;
		}
		else if (DockerContainerMgr.HostType.AZURE.name().equals(editedRunner.getContainerType()))
		{
			EditConfigBean$AzureAccountInfo azureAccInfo = editedRunner.getAzureAccInfo();

			return WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.azure.Account") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + azureAccInfo.getUsername() + ", " +
			WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.azure.Subscription") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + azureAccInfo.getSubscriptionName() + ", " +
			WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.azure.ResourceGroup") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + azureAccInfo.getResourceGroup();
		}
		else if (DockerContainerMgr.HostType.GCP.name().equals(editedRunner.getContainerType()))
		{
			EditConfigBean$GCPAccInfo gcpAccInfo = editedRunner.getGcpAccInfo();

			return WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.azure.Account") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + gcpAccInfo.getEmail() + ", " +
			WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.gcp.Project") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + gcpAccInfo.getProjectName();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Shows memory, CPU and maximum concurrent containers; each reads Unlimited when zero or less,
	 * and memory gets a GB suffix.
	 */
	private static String getContainerSettings(EditConfigBean.ServerJobRunner editedRunner, HttpServletRequest request)
	{
		return WebResources.getRequestMessage(request, "jsp.system.config.systemDiagnosis.jsp.SystemInfo.Memory") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + (editedRunner.getMemoryGb() <= 0L ? WebResources.getRequestMessage(request, "GLOBAL.Label.Unlimited") : editedRunner.getMemoryGb() + WebResources.getRequestMessage(request, "GLOBAL.UnitGigaByteShortForm")) + ", " +
		WebResources.getRequestMessage(request, "jsp.system.system.CpuUsage") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + (editedRunner.getCpu() <= 0 ? WebResources.getRequestMessage(request, "GLOBAL.Label.Unlimited") : editedRunner.getCpu()) + ", " +
		WebResources.getRequestMessage(request, "jsp.system.config.serverJobRunner.MaximumConcurrentContainers") + WebResources.getRequestMessage(request, "GLOBAL.Label.Colon") + " " + (editedRunner.getMaxConcurrentContainers() <= 0 ? WebResources.getRequestMessage(request, "GLOBAL.Label.Unlimited") : editedRunner.getMaxConcurrentContainers());
	}
	
	/**
	 * Read-only admins, except those of type USER_ONLY_RESELLER, get the read-only button set;
	 * each set comes with or without Help depending on whether help is shown for the request.
	 */
	private void setRightButtons(HttpServletRequest request, Admin adminSys, IndexBean ib)
	{
		if (adminSys.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(adminSys.getType()))
		{
			if (HelpManager.isShowHelp(request))
			{
				ib.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS);
			}
			else
			{
				ib.setRightButtons(IndexBean.READ_ONLY_RIGHT_BUTTONS_NO_HELP);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				ib.setRightButtons(IndexBean.RIGHT_BUTTONS);
			}
			else
			{
				ib.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
			}
		}
	}

	// The names the configuration list beans give their create/delete row buttons (trial quota,
	// user home and skipped migration backup set lists).
	public static final ITrigger<Index> createTrialQuotaTrigger = addQuotaTrigger;
	public static final ITrigger<Index> deleteTrialQuotaTrigger = removeTrialQuotaTrigger;
	public static final ITrigger<Index> CREATE_USER_HOME_TRIGGER = createHomeTrigger;
	public static final ITrigger<Index> DELETE_USER_HOME_TRIGGER = removeUserHomeTrigger;
	public static final ITrigger<Index> CREATE_SKIP_MIGRATION_BSET_TRIGGER = addSkipBSetTrigger;
	public static final ITrigger<Index> DELETE_SKIP_MIGRATION_BSET_TRIGGER = removeSkipBSetTrigger;
}
