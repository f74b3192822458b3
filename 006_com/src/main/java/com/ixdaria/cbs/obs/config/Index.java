/*
 * Serves the server configuration page as a Struts action built on EditTabs. execute checks the
 * session login, picks the toolbar buttons, and lets the user-home table, the skip-migration table
 * and the page form each handle a pending table action. It then calls editServerConfig. That call
 * copies live settings from ServerContext.getServerConfig into the session form when the load flag
 * is set, and it rebuilds the list tables every time. The EditServerConfigForm kept on IndexBean
 * carries edits and table beans from one request to the next. executeSave posts a submitted form
 * to the internal JSON update endpoints and turns an Error status into a logged error forward.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.net.IXProtocol$Option$TrafficLimit;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.OperatingSystemStats;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.config.migrate.EditSkipBackupSet;
import com.ixdaria.cbs.obs.config.migrate.SkipBSetColumns;
import com.ixdaria.cbs.obs.replicate.ListRepBSetBean;
import com.ixdaria.cbs.obs.replicate.ListTrafficLimitBean;
import com.ixdaria.cbs.obs.replicate.ReplicatedBackupSetView;
import com.ixdaria.cbs.obs.replicate.TrafficLimitView;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$LanguageBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$LimitBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$RepDestBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$SkipBSetMigrationMappingBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class Index extends EditTabs<Index> implements IConstant{

	/**
	 * Shared handler passed to getActionForward for the skip-migration table in execute. The
	 * user-home table and the page form are handled by the current instance instead.
	 */
	static final Index instance = new Index();	

	/**
	 * Static trigger hooks, one per action name (load, save, edit, delete, reset, refresh, view),
	 * each bound to its own closure class instance when the class loads.
	 */
	public static ITrigger<Index> loadTrigger = new IndexClosure();

	public static ITrigger<Index> saveTrigger = new IndexClosure2();

	public static ITrigger<Index> editTrigger = new IndexClosure3();

	public static ITrigger<Index> deleteTrigger = new IndexClosure4();

	public static ITrigger<Index> resetTrigger = new IndexClosure5();

	public static ITrigger<Index> refreshTrigger = new IndexClosure6();

	public static ITrigger<Index> viewTrigger = new IndexClosure7();

	/**
	 * Returns null when the update succeeds, so Struts does no forward, and an AJAX error forward
	 * on any failure. The flags pick the target: an RDR or free-trial save goes to
	 * UpdateServerConfig. A replication save with both of those false goes to
	 * UpdateReplicationConfig. With all three flags false nothing is posted and null is returned.
	 */
	public static ActionForward executeSave(StrutsAction action, ActionMapping mapping, EditServerConfigForm configForm,
			HttpServletRequest request, HttpServletResponse response, boolean isRdrSetting, boolean isReplication,
			boolean isFreeTrial)
	{
		// Copy the values not edited on this page from the current server config
		if (isRdrSetting || isFreeTrial)
		{
			// When both flags are true only the RDR branch runs, so the trial fields are not
			// copied in that case. The shared block after the branch runs for either flag.
			if (isRdrSetting)
			{
				configForm.setUseRdr(ServerContext.getServerConfig().isUseRdr());
				configForm.setRdrUseProxy(ServerContext.getServerConfig().getRdrUseProxy());
			}
			else if (isFreeTrial)
			{
				// The trial product switches and the remove-user flag come from the server config
				// here, not from the free-trial config that editFreeTrial reads for display. The
				// update therefore carries the server config's values for them.
				configForm.setEnableFreeTrial(ServerContext.getServerConfig().getEnableFreeTrial());
				configForm.setTrialDeltaBlock(ServerContext.getServerConfig().getTrialDeltaBlock());
				configForm.setTrialDomino(ServerContext.getServerConfig().getTrialDomino());
				configForm.setTrialMsExchange(ServerContext.getServerConfig().getTrialMsExchange());
				configForm.setTrialMsExchangeMailbox(ServerContext.getServerConfig().getTrialMsExchangeMailbox());
				configForm.setTrialMsSql(ServerContext.getServerConfig().getTrialMsSql());
				configForm.setTrialMySql(ServerContext.getServerConfig().getTrialMySql());
				configForm.setTrialNotes(ServerContext.getServerConfig().getTrialNotes());
				configForm.setTrialOracle(ServerContext.getServerConfig().getTrialOracle());
				configForm.setTrialShadowCopy(ServerContext.getServerConfig().getTrialShadowCopy());
				configForm.setTrialCdp(ServerContext.getServerConfig().getTrialCdp());
				configForm.setTrialShadowProtectBareMetal(ServerContext.getServerConfig().getTrialShadowProtectBareMetal());
				configForm.setTrialWinServer2008BareMetal(ServerContext.getServerConfig().getTrialWinServer2008BareMetal());
				configForm.setTrialMsVm(ServerContext.getServerConfig().getTrialMsVm());
				configForm.setTrialVMware(ServerContext.getServerConfig().getTrialVMware());
				configForm.setTrialMsWinSysState(ServerContext.getServerConfig().getTrialMsWinSysState());
				configForm.setEnableRemoveUser(ServerContext.getServerConfig().getEnableRemoveUser());
				configForm.setTrialNasClient(ServerContext.getServerConfig().getTrialNasClient());
				configForm.setTrialMobile(ServerContext.getServerConfig().getTrialMobile());
			}
			// Options edited on other pages are refilled for both RDR and trial saves, so
			// UpdateServerConfig receives their stored values and not whatever the submitted form
			// held.
			configForm.setSinceInactive(ServerContext.getServerConfig().getSinceInactive());
			configForm.setEnabledAcbClient(ServerContext.getServerConfig().getEnabledAcbClient());
			configForm.setEnableCopyPermission(ServerContext.getServerConfig().getEnableCopyPermission());
			configForm.setEnableQPS(ServerContext.getServerConfig().getEnableQPS());
			configForm.setCopyMovedFiles(ServerContext.getServerConfig().getCopyMovedFiles());
			configForm.setUseLdap(ServerContext.getServerConfig().getUseLdap());
			configForm.setEnableLdapDeleteUser(ServerContext.getServerConfig().getEnableLdapDeleteUser());
			configForm.setEnableLdapDisableUser(ServerContext.getServerConfig().getEnableLdapDisableUser());
			configForm.setWelcomeEmailWithPW(ServerContext.getServerConfig().getWelcomeEmailWithPW());
			configForm.setSendWelcomeEmail(ServerContext.getServerConfig().getSendWelcomeEmail());
			configForm.setUseFbs(ServerContext.getServerConfig().getUseFbs());
			configForm.setSingleLevelAccess(ServerContext.getServerConfig().getSingleLevelAccess());
			configForm.setEnableLockUser(ServerContext.getServerConfig().getEnableLockUser());
			configForm.setUseEventLog(ServerContext.getServerConfig().isUseEventLog());
			configForm.setRepToOtherServer(ServerContext.getServerConfig().isRepToOtherServer());
		}

		HttpSession session = request.getSession();
		LoginContext loginContext = (LoginContext)session.getAttribute("system");
		try
		{
			// The request JSON is built from the form and login context, marked as coming from the
			// servlet, and given the session's privileges. It is then overlaid with the stored
			// Active Directory values. The overlay must come after getJSONReqParam so that its
			// keys hold the stored values.
			JSONObject joParam = Util.getJSONReqParam(configForm, loginContext);
			joParam.put("FromServlet", "Y");
			Util.setPrivileges(joParam, session);
			setActiveDirectoryParam(joParam);
			// A save that is neither RDR, free trial nor replication sends nothing and falls
			// through to return null.
			if (!isRdrSetting && !isFreeTrial)
			{
				if (isReplication)
				{
					JSONObject joResponse = Util.getJSONResponse(ContextListener.getServletContext(), request,
							response, joParam, "/api/json/UpdateReplicationConfig.do");
					// errorMsg starts empty, so only an Error status whose message is non-empty
					// once the brackets are removed raises AtlException. An Error with an empty
					// message is treated as success in this branch.
					String errorMsg = "";
					if (joResponse.getString("Status").equals("Error"))
					{
						errorMsg = Util.getMessageWithoutBracket(joResponse.getString("Message"));
					}
					if (errorMsg.length() > 0)
					{
						throw new AtlException(errorMsg);
					}
				}
			}
			else
			{
				JSONObject joResponse = Util.getJSONResponse(ContextListener.getServletContext(), request,
						response, joParam, "/api/json/UpdateServerConfig.do");
				// Unlike the replication branch, any Error status throws here, even when the
				// message is empty.
				if (joResponse.getString("Status").equals("Error"))
				{
					throw new AtlException(Util.getMessageWithoutBracket(joResponse.getString("Message")));
				}
			}
			return null;
		}
		catch (Exception e)
		{
			// Every failure, including the AtlException built from an API status, is logged as a
			// GUI config error. It then goes back to the AJAX caller with its message.
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return AjaxForwards.getErrorForward(e.getMessage());
		}
	}

	/**
	 * Redirects to logon when the session has no system login. Otherwise it runs table actions,
	 * then reload and rebuild. Any exception stores its message on the form, is logged with
	 * sysUser, and forwards to failure.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		// Check if the user have login.
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
        {
    		return getActionForward(mapping, "system-logon", request, response);
        }
		
		String sysUser = "";
		IndexBean thisForm = (IndexBean)form;
		// The session attribute tested above is cast to Admin, so execute expects only Admin
		// objects to be stored under system.
		Admin admin = (Admin)session.getAttribute("system");
		// Buttons are set before any table action runs, so every forward returned below carries
		// the chosen button set.
		setRightButtons(request, admin, thisForm);

		// reset error message to empty
		thisForm.setErrorMsg("");

		// Logs the JVM library search path only when event-log debugging is on.
		if (DebugFlags.eventLogDebug)
		{
			ServerContext.getSystemLog().logMessage("Event Log Library Path" +  System.getProperty("java.library.path"), "", "", null);
		}
		
		EditServerConfigForm config = thisForm.getConfigForm();
		// Add server config
		if (config == null)
		{
			// On the first visit in a session an empty form is created and kept on the bean. Later
			// requests reuse its edits and its table beans.
			config = new EditServerConfigForm();
			thisForm.setConfigForm(config);
		}
	    try
	    {
	        // Pending actions are offered in order to the user-home table, the skip-migration
	        // table and then the page form. The first one that yields a forward ends the request
	        // before any reload.
	        ActionForward forward = getActionForward(this, config.getUserHomeTable(), mapping, request, response);
	        if (isForward(forward))
	        	return forward;

	        forward = getActionForward(instance,
	        		config.getSkipMigrationBSetTable(), mapping, request, response);
	        if (isForward(forward))
	        	return forward;

	        forward = getActionForward(this, thisForm, mapping, request, response);
	        if (isForward(forward))
	        	return forward;
	        
			// Use the login name unless it is the system account
			if (!admin.getLoginName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.encode(admin.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
			{
				sysUser = admin.getLoginName();
			}
			
	        // A handler above may have set an error message. The page is then shown as it is,
	        // without reloading values, so the message and the user's edits stay on screen.
	        if (thisForm.getErrorMsg() != null && !"".equals(thisForm.getErrorMsg()))
	        {
	    		return getActionForward(mapping, "success", request, response);
	        }
	        
	        boolean isLoadValue = thisForm.getLoadValues();
	        // repBSetPage records the replicated-backup-set page shown last. If the table's
	        // current page now differs, for example recorded 1 and current 2, isLoadValue is
	        // turned off so paging does not overwrite unsaved edits. A negative recorded page
	        // skips the check.
	        if (isLoadValue && config.getRepBSetBean() != null && thisForm.getRepBSetPage() >= 0)
	        {
	        	if (config.getRepBSetBean().getCurrentPage() != thisForm.getRepBSetPage())
	        	{
	        		isLoadValue = false;
	        	}
	        }
	        
	        // tableUpdated is true exactly when values are not reloaded from the server config.
	        thisForm.setTableUpdated(!isLoadValue);
	        
	        // isSaving is false here, so the replication destinations, traffic limits and
	        // replicated backup sets are not rebuilt. The line after this call expects the form to
	        // already hold a replicated-backup-set table bean.
	        editServerConfig(mapping, config, request, response, sysUser, isLoadValue, admin, false);

	        // Record current expanded page.
	        thisForm.setRepBSetPage(config.getRepBSetBean().getCurrentPage());

	        // Reset load value flag.
	        if (isLoadValue)
	        	thisForm.setLoadValues(false);
	        
	        return getActionForward(mapping, "success", request, response);
	    }
	    catch(Exception e)
	    {
	        thisForm.setErrorMsg(e.getMessage());
	        ServerContext.getSystemLog().logException(e, "", sysUser, SystemLog.Type.GUIConfigError);
	        return getActionForward(mapping, "failure", request, response);
	    }
	}

	/**
	 * Overload without an admin. editFreeTrial then reads the global free-trial config instead of
	 * a reseller's config.
	 */
	public static void editServerConfig(ActionMapping mapping, EditServerConfigForm configForm, HttpServletRequest request,
			HttpServletResponse response, String sysUser, boolean isLoadValue, boolean isSaving)
	{
		editServerConfig(mapping, configForm, request, response, sysUser, isLoadValue, null, isSaving);
	}

	/**
	 * The load-only sections copy stored settings into the form. The user-home, options and
	 * skip-migration sections run on every call, because their tables and lists are rebuilt from
	 * the form even when it holds unsaved edits. The replication sections run only when isSaving
	 * is true.
	 */
	public static void editServerConfig(ActionMapping mapping, EditServerConfigForm configForm, HttpServletRequest request,
			HttpServletResponse response, String sysUser, boolean isLoadValue, Admin admin, boolean isSaving)
	{
		if (isLoadValue)
		{
			// System Settings
			editSystemSettings(configForm);

			// Free Trial
			editFreeTrial(configForm, request, admin);

			// Use Remote Desktop Recovery
			editUseRdr(configForm);

			// Http Protocols for Remote Desktop Recovery
			setHttpProtocols(configForm, request);
		}

		// User Home
		editUserHomes(configForm, request, sysUser, isLoadValue);

		// Options
		editOptions(configForm, request, isLoadValue);

		// Replication
		if (isSaving)
		{
			// Traffic limits are read from the replication settings, not from the server config
			// form.
			editReplication(configForm, request, isLoadValue);

			listTrafficLimit(configForm, ServerContext.getReplicationSettings().getTrafficLimitOption(), request, isLoadValue);

			listRepBSet(configForm, request, isLoadValue);
		}

		editSkipMigrationBSet(request, configForm, isLoadValue);
	}

	/**
	 * The password and its confirmation both receive the stored value, so the two fields start out
	 * equal.
	 */
	private static void editSystemSettings(EditServerConfigForm configForm)
	{
		EditServerConfigForm config = ServerContext.getServerConfig();
		configForm.setLoginName(config.getSystemUser());
		String pwd = config.getSystemPwd();
		configForm.setPassword(pwd);
		configForm.setConfirmPassword(pwd);
		configForm.setHostname(config.getHostname());
		
		// single level access
		configForm.setSingleLevelAccess(config.getSingleLevelAccess());
	}

	/**
	 * On load, the form's home list is replaced by the copy() of each stored home bean. The table
	 * bean is created once, kept on the form, and refilled from the form's list with anchored rows
	 * on every call.
	 */
	private static void editUserHomes(EditServerConfigForm configForm, HttpServletRequest request, String sysUser, boolean isLoadValue)
	{
		EditServerConfigForm config = ServerContext.getServerConfig();

		if (isLoadValue)
		{
		    ArrayList arr = new ArrayList();
		    EditServerConfigForm$HomeBean bean;
		    for (Iterator iter = config.getUserHomesCol().iterator(); iter.hasNext(); )
		    {
		    	 bean = (EditServerConfigForm$HomeBean)iter.next();
		         arr.add(bean.copy());	         
		    }
		    configForm.setUserHomes(arr);
		}

		ListUserHomesBean table = configForm.getUserHomeTable();
		if (table == null)
		{
			table = new ListUserHomesBean();
			configForm.setUserHomeTable(table);
		}
		listUserHomes((ArrayList)configForm.getUserHomesCol(),
				configForm, request, sysUser, true, table);
	}

	/**
	 * Builds one row per home with index, path, current usage text and quota columns, and keys
	 * each row by the bean's hashCode. An empty collection gives an empty table. The table also
	 * gets the AdminContactViews view list.
	 */
	public static void listUserHomes(ArrayList<EditServerConfigForm$HomeBean> userHomesCol, EditServerConfigForm form, HttpServletRequest request, String sysUser,
			boolean isAnchored, ListUserHomesBean table)
	{
        ArrayList rows = new ArrayList();

        int i = 0;
        for (Iterator iter = userHomesCol.iterator(); iter.hasNext();)
        {
            EditServerConfigForm$HomeBean elem = ((EditServerConfigForm$HomeBean)iter.next());
            String path = elem.getPath();

            ArrayList cols = new ArrayList();
            cols.add(new ListTableColumn(new IConstant$Column(AdminContactViews.COL_INDEX, false, true), Integer.valueOf(i)));
            cols.add(new ListTableColumn(new IConstant$Column(AdminContactViews.COL_PATH, true, false), path));
            // Usage text is computed for each row from the file system and the user manager. A
            // missing path or a failed lookup shows an empty cell.
            cols.add(new ListTableColumn(new IConstant$Column(AdminContactViews.COL_QPS, true, false), getCurrentQPS(form, request, sysUser, path)));
            cols.add(new ListTableColumn(new IConstant$Column(AdminContactViews.COL_QUOTA, true, false), elem.getQuota()));

            // Set ListTableRow
            rows.add(new ListTableRow(cols, elem.hashCode(), false, true, isAnchored));
        }

        table.setRows(rows);
        table.setViews(AdminContactViews.viewList);
	}

	/**
	 * On load, the enable flag and copies of the skip mappings come from the stored migration
	 * bean. The migrating file path and the migrated file count are refreshed on every call, so
	 * they stay current while the rest of the form holds edits.
	 */
	private static void editSkipMigrationBSet(HttpServletRequest request, EditServerConfigForm configForm, boolean isLoadValue)
	{
		EditServerConfigForm config = ServerContext.getServerConfig();

		if (isLoadValue) {
			configForm.getDataMigrationBean().setEnableDataMigration(config.getDataMigrationBean().isEnableDataMigration());

		    ArrayList arr = new ArrayList();
		    EditServerConfigForm$SkipBSetMigrationMappingBean bean;
		    for (Iterator iter = config.getDataMigrationBean().getSkipBSetMigrationMappingCol().iterator(); iter.hasNext(); )
		    {
		    	 bean = (EditServerConfigForm$SkipBSetMigrationMappingBean) iter.next();
		         arr.add(bean.copy());
		    }
		    configForm.getDataMigrationBean().setSkipBSetMigrationMappings(arr);
		}

		configForm.getDataMigrationBean().setMigratingFilePath(config.getDataMigrationBean().getMigratingFilePath());
		configForm.getDataMigrationBean().setMigratedFileCount(config.getDataMigrationBean().getMigratedFileCount());

		ListSkipMigrationBSetBean table = configForm.getSkipMigrationBSetTable();
		if (table == null)
		{
			table = new ListSkipMigrationBSetBean();
			configForm.setSkipMigrationBSetTable(table);
		}
		listSkipMigrationBSet(request, (ArrayList)configForm.getDataMigrationBean().getSkipBSetMigrationMappingCol(),
				true, table);
	}

	/**
	 * Each row has hidden id and backup set id columns, followed by client type, login name, user
	 * name, backup set type and backup set name. The id column holds the mapping bean's hashCode,
	 * the same value used as the row key.
	 */
	public static void listSkipMigrationBSet(HttpServletRequest request, ArrayList<EditServerConfigForm$SkipBSetMigrationMappingBean> migrationMappingCol,
			boolean isAnchored, ListSkipMigrationBSetBean table)
	{
        ArrayList rows = new ArrayList();

        int i = 0;
        for (Iterator iter = migrationMappingCol.iterator(); iter.hasNext();)
        {
        	EditServerConfigForm$SkipBSetMigrationMappingBean iterBSet =
        			(EditServerConfigForm$SkipBSetMigrationMappingBean) iter.next();

            String userID = iterBSet.getUserID();
            String backupSetID = iterBSet.getBackupSetID();

            BackupSet backupSet = null;
            User user = null;
            // A user or backup set lookup that throws, or a backup set that no longer exists,
            // skips only this row. The mapping stays in the collection.
            try
            {
	            user = ServerContext.getUserManager().getUser(userID);
	            backupSet = user.getBackupSet(backupSetID);
            }
            catch (Exception e)
            {
            	// Ignore this entry.
            	continue;
            }

            if (backupSet == null)
            	continue;

            ArrayList cols = new ArrayList();
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.COL_ID, false, true),
            		Integer.valueOf(iterBSet.hashCode())));
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.COL_BACKUP_SET_ID, false, true),
            		backupSet.getID()));
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.getClientTypeColumn(request), true, SkipBSetColumns.GROUP_USER),
            		EditSkipBackupSet.getClientType(user.getClientType())));
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.COL_LOGIN_NAME, true, SkipBSetColumns.GROUP_USER),
            		EditSkipBackupSet.getLoginNameAlias(user)));
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.COL_USER_NAME, false, true),
            		user.getName()));
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.COL_BACKUP_SET_TYPE, true, SkipBSetColumns.GROUP_BACKUP_SET),
            		IConstant$BackupSetType.getImageId(backupSet.getType())));
            cols.add(new ListTableColumn(
            		new IConstant$Column(SkipBSetColumns.COL_BACKUP_SET_NAME, true, SkipBSetColumns.GROUP_BACKUP_SET),
            		EditSkipBackupSet.getBackupSetName(backupSet)));

            // Set ListTableRow
            rows.add(new ListTableRow(cols, iterBSet.hashCode(), false, true, true));
        }

        table.setRows(rows);
        table.setViews(SkipBSetColumns.viewList);
	}

	/**
	 * Returns the usage percent followed by used / total in brackets for the volume holding path.
	 * It returns an empty string when file system stats, the path, or the size lookup are not
	 * available. For example, 512 MiB used of 2048 MiB gives 25.0% followed by the two sizes
	 * formatted by NumberUtil.formatSize.
	 */
	private static String getCurrentQPS(EditServerConfigForm form, HttpServletRequest request, String sysUser, String path)
	{
		FileSystemStat fsStat = null;
		try
		{
			fsStat = FileSystemStat.getInstance();
		}
		catch (Exception e)
		{
			// Without file system stats, QPS is switched off on the form being built and a
			// localized warning naming the OS name, version and architecture is logged. Because
			// this runs once per home row, each row logs again.
			form.setEnableQPS(false);	// disable QPS
			String errorMsg = MessageBundle.formatMessage(request,
					"jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.disabled",
					(Platform.OS_NAME + ", " + Platform.OS_VERSION + ", " + Platform.OS_ARCH));
			ServerContext.getSystemLog().logWarning(errorMsg, e, "", sysUser, SystemLog.Type.GUIConfigError);
			return "";
		}

		if (!PlatformFileUtil.exists(new File(path)))
		{
			// show empty
			return "";
		}

		long homeQuota = 0L;
		long usedSize = 0L;

		float currentRatio = 0.0F;
		try
		{
			// Used size is summed by the user manager over every registered user for this path,
			// while the total is the volume's total space, so the ratio is against the whole disk.
			Collection users = ServerContext.getUserRegistry().getUsers();
			homeQuota = fsStat.getTotalSpace(path);
			usedSize = ServerContext.getUserManager().getUsedSize(path, users);
			currentRatio = ((float)usedSize * 100 / (float)homeQuota);

			String ratioStr = "0";
			// A ratio of zero keeps the plain 0. A positive ratio is rounded to one place by
			// NumberUtil.round and formatted in the default locale with at least one fraction
			// digit, so 25 becomes 25.0.
			if (currentRatio > 0)
			{
				try {
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMinimumFractionDigits(1);
					ratioStr = nf.format(NumberUtil.round(currentRatio, 1));
				}
				catch (Exception parseException)
				{
					// A formatting failure is only logged, and the text then falls back to 0 with
					// the sizes still shown.
					ServerContext.getSystemLog().logError("[CurrentRatio = " + Float.toString(currentRatio) + "]",
							parseException, "", "", SystemLog.Type.GUIConfigError);
				}
			}
			return (ratioStr + "%" + " (" + NumberUtil.formatSize(usedSize) +
					" / " + NumberUtil.formatSize(homeQuota) + ")");
		}
		catch (Exception e)
		{
		      ServerContext.getSystemLog().logWarning("Cannot get QPS Ratio of user home " + path,
					e, "", sysUser, SystemLog.Type.GUIConfigError);
				return "";
		}
	}

	/**
	 * A reseller admin sees the trial settings of its own config form. Any other admin, or a null
	 * admin, sees the global free-trial config. The option lists are rebuilt on each load.
	 */
	private static void editFreeTrial(EditServerConfigForm configForm, HttpServletRequest request, Admin admin)
	{
		EditServerConfigForm config = null;
		if(admin != null && admin.isReseller())
		{
			config = admin.getConfigForm();
		}
		else
		{
			config = ServerContext.getFreeTrialConfig();			
		}
		
		configForm.setEnableFreeTrial(config.getEnableFreeTrial());

        configForm.setBackupQuotaSize(config.getBackupQuotaSize());
        configForm.setExpTrialStatus(config.getExpTrialStatus());
		configForm.setSuspendUserDays(config.getSuspendUserDays());
		
		configForm.setEnableRemoveUser(config.getEnableRemoveUser());
		configForm.setRemoveUserDays(config.getRemoveUserDays());

        // backup quota size & reset backup quota size
        configForm.setQuotaList(getBackupQuotaList(request));

        // The quota labels are localized from the request. Reset days and suspend days share the
        // same 7 to 90 day list.
        configForm.setResetQuotaList(getResetBackupQuotaList(request));
        configForm.setResetDaysList(getDaysList());

        // Suspend User's Backup days
        configForm.setSuspendDaysList(getDaysList());
        
        // Remove User's Backup days
        configForm.setRemoveUserDaysList(getRemoveUserDaysList());

        configForm.setTrialMsExchange(config.getTrialMsExchange());
        configForm.setTrialMsSql(config.getTrialMsSql());
        configForm.setTrialMySql(config.getTrialMySql());
        configForm.setTrialOracle(config.getTrialOracle());
        configForm.setTrialDomino(config.getTrialDomino());
        configForm.setTrialNotes(config.getTrialNotes());
        configForm.setTrialWinServer2008BareMetal(config.getTrialWinServer2008BareMetal());
        configForm.setTrialMsWinSysState(config.getTrialMsWinSysState());
        configForm.setTrialVMware(config.getTrialVMware());
        configForm.setTrialVMwareQuota(config.getTrialVMwareQuota());
        configForm.setTrialMsVm(config.getTrialMsVm());
        configForm.setTrialMsVmQuota(config.getTrialMsVmQuota());
        configForm.setTrialMsExchangeMailbox(config.getTrialMsExchangeMailbox());
        configForm.setTrialEMBQuota(config.getTrialEMBQuota());
        configForm.setTrialNasClient(config.getTrialNasClient());
        configForm.setTrialShadowProtectBareMetal(config.getTrialShadowProtectBareMetal());
        configForm.setTrialShadowCopy(config.getTrialShadowCopy());
        configForm.setTrialCdp(config.getTrialCdp());
        configForm.setTrialDeltaBlock(config.getTrialDeltaBlock());
        configForm.setTrialMobile(config.getTrialMobile());
        configForm.setTrialMobileQuota(config.getTrialMobileQuota());

        configForm.setTrialVMwareQuotaType(config.getTrialVMwareQuotaType());
        configForm.setTrialVMwareQuotaTypes(ShowAccess.getQuotaTypeList(request));
        configForm.setTrialMsVmQuotaType(config.getTrialMsVmQuotaType());
        configForm.setTrialMsVmQuotaTypes(ShowAccess.getQuotaTypeList(request));
	}

	/**
	 * Values are byte counts as strings, with labels in MB or GB. The list holds 0 to 500 MB in 50
	 * MB steps (11 options), 1 to 9 GB (9 options), then 10 to 100 GB in 5 GB steps (19 options),
	 * 39 in all. For example, i = 2048 gives the label 2 GB and the value 2147483648. i * MBIT is
	 * a long, so 102400 * MBIT = 107374182400 does not overflow.
	 */
	public static ArrayList<SelectOption> getBackupQuotaList(HttpServletRequest request)
	{
	    final long MBIT = 1024L*1024L;

	    ArrayList<SelectOption> result = new ArrayList<SelectOption>();
	    for (int i=0; i<=500; i+=50)
	    	result.add(new SelectOption(
	    			Integer.toString(i) + " " + MessageBundle.getMessage(request, "GLOBAL.Label.MBytes"),
	    			Long.toString(i * MBIT)));
	    for (int i=1024; i<=9216; i+=1024)
	    	result.add(new SelectOption(
	    			Integer.toString(i/1024) + " " + MessageBundle.getMessage(request, "GLOBAL.Label.GBytes"),
	    			Long.toString(i * MBIT)));
	    for (int i=10240; i<=102400; i+=5120)
	    	result.add(new SelectOption(
	    			Integer.toString(i/1024) + " " + MessageBundle.getMessage(request, "GLOBAL.Label.GBytes"),
	    			Long.toString(i * MBIT)));
	    return result;
	}

	/**
	 * Uses the same scale as getBackupQuotaList but stops at 5 GB: 11 MB options plus 1 to 5 GB,
	 * 16 in all.
	 */
	public static ArrayList<SelectOption> getResetBackupQuotaList(HttpServletRequest request)
	{
	    // for trial
	    final long MBIT = 1024L*1024L;

	    ArrayList<SelectOption> result = new ArrayList<SelectOption>();
	    for (int i=0; i<=500; i+=50)
	    	result.add(new SelectOption(
	    			Integer.toString(i) + " " + MessageBundle.getMessage(request, "GLOBAL.Label.MBytes"),
	    			Long.toString(i * MBIT)));
	    for (int i=1024; i<=5120; i+=1024)
	    	result.add(new SelectOption(
	    			Integer.toString(i/1024) + " " + MessageBundle.getMessage(request, "GLOBAL.Label.GBytes"),
	    			Long.toString(i * MBIT)));
	    return result;
	}

	/**
	 * Days 7 to 29 one by one (23 options), then 30, 45, 60, 75 and 90, for 28 options. Each
	 * option uses the same number as its label and its value.
	 */
	public static ArrayList<SelectOption> getDaysList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<SelectOption>();

	    for (int i = 7; i < 30; i++)
	    {
	    	daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
	    }

	    for (int i = 30; i <= 90; i+=15)
	    {
	    	daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
	    }

	    return daysList;
	}
	
	/**
	 * Six options, 30 to 180 days in steps of 30, with the same number as label and value.
	 */
	public static ArrayList<SelectOption> getRemoveUserDaysList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<SelectOption>();
	    
	    for (int i = 30; i <= 180; i+=30)
	    {
	    	daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
	    }

	    return daysList;
	}

	/**
	 * Formats and copy or welcome-mail flags are copied only on load. The shown-language list is
	 * rebuilt on every call. On load it comes from Resource.isShowLanguage. Otherwise it keeps the
	 * supported languages that the submitted list contains, and a null submitted list leaves none
	 * selected.
	 */
	private static void editOptions(EditServerConfigForm configForm, HttpServletRequest request, boolean isLoadValue)
	{
		EditServerConfigForm config = ServerContext.getServerConfig();
		
		if (isLoadValue)
		{
			configForm.setEnableCopyPermission(config.getEnableCopyPermission());
			configForm.setCopyMovedFiles(config.getCopyMovedFiles());
			configForm.setSendWelcomeEmail(config.getSendWelcomeEmail());
			configForm.setWelcomeEmailWithPW(config.getWelcomeEmailWithPW());
			
			configForm.setTimeFormat(config.getTimeFormat());
			configForm.setDateFormat(config.getDateFormat());
		}

		String [] languages = MessageBundle.getSupportLanguages();
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		ArrayList<EditServerConfigForm$LanguageBean> selectedLang = new ArrayList<EditServerConfigForm$LanguageBean>();
		for(int i = 0; i < languages.length; i++)
		{
			if(isLoadValue)
			{
				if(Resource.isShowLanguage(languages[i]))
				{
					// Each bean pairs the property name at index i with the language code at index
					// i, so getSupportLanguages and getLanguagePropertyName have to list languages
					// in the same order.
					selectedLang.add(new EditServerConfigForm$LanguageBean(Resource.getLanguagePropertyName(i), languages[i], true));
				}
			}
			else if(configForm.getShownLanguagesCol() != null)
			{
				EditServerConfigForm$LanguageBean lang = new EditServerConfigForm$LanguageBean(Resource.getLanguagePropertyName(i), languages[i], true);
				if(configForm.getShownLanguagesCol().contains(lang))
				{
					selectedLang.add(lang);
				}
			}
			list.add(new SelectOption(MessageBundle.getMessage(request, Resource.getLanguagePropertyName(i)), languages[i]));
		}
	    configForm.setShownLanguages(selectedLang);		
	}

	/**
	 * The port is kept only when it parses as a positive integer. For example, 8080 is kept, while
	 * abc, 0 or -5 become empty. The stored RDR password reaches the form only after Util.MaskPwd.
	 */
	private static void editUseRdr(EditServerConfigForm configForm)
	{
		EditServerConfigForm config = ServerContext.getServerConfig();

        configForm.setUseRdr(config.getUseRdr());
        configForm.setRdrProtocol(config.getRdrProtocol());
        configForm.setRdrHost(config.getRdrHost());
        int tmpPortNum = -1;
        try
        {
        	tmpPortNum = Integer.parseInt(config.getRdrPort());
        } catch (Exception ex)
        {
        	// Non-number
        }
        if ((config.getRdrPort().length() > 0) && (tmpPortNum > 0))
        {
        	configForm.setRdrPort(config.getRdrPort());
        }
        else
        {
        	configForm.setRdrPort("");
        }
        configForm.setRdrLoginName(config.getRdrLoginName());
	    configForm.setRdrPassword(Util.MaskPwd(config.getRdrPassword()));
	    configForm.setRdrUseProxy(config.getRdrUseProxy());
	}

    /**
     * The destination choices are rebuilt on every call. The selected id and the other replication
     * settings are copied only on load.
     */
    private static void editReplication(EditServerConfigForm configForm, HttpServletRequest request, boolean isLoadValue)
    {
    	ArrayList destinationRow = new ArrayList();
        boolean isValidDestination = false;

        // replication destination list
        String repDestId = ServerContext.getServerConfig().getRepDestId();
        String firstId = "";
        for (Iterator iter = CbsServer.getDestinationSettings().getDestinationsCol().iterator(); iter.hasNext();)
        {
            EditDestinationBean dest = (EditDestinationBean)iter.next();
            // Pool destinations and the OBS cloud destination are not offered as replication
            // targets. firstId is the first destination that remains.
            if ("pool".equals(dest.getType()) || IConstant$Cloud.OBS.name().equals(dest.getDestination()))
                continue;
            if (firstId == null || firstId.length() == 0)
                firstId = dest.getDestId();

            // If the stored id matches none of the offered destinations, the selection falls back
            // to firstId after the loop. firstId stays empty when no destination is offered.
            if ((dest.getDestId() != null) && dest.getDestId().equals(repDestId))
            {
            	isValidDestination = true;
            }
            String destName = dest.getName();
            String info = EditDestinationBean.getInfo(request, dest);
            // Non-empty destination info is appended inside the localized round brackets after the
            // name.
            if (info.length() > 0)
            	destName += " " + MessageBundle.getMessage(request, "GLOBAL.Label.OpenRoundBracket") + info +
                    MessageBundle.getMessage(request, "GLOBAL.Label.CloseRoundBracket");
            // Each option pairs the destination id with the image for its destination type and the
            // display name.
            destinationRow.add(new EditServerConfigForm$RepDestBean(dest.getDestId(),
            		(String)IConstant.DestinationType.getImages(request).get(
                    IConstant.DestinationType.getImageId(dest.getDestination())),
                    destName));
        }

        if (!isValidDestination)
        {
        	repDestId = firstId;
        }
        configForm.setRepDestinations(destinationRow);
        // Without a load the form keeps the user's chosen destination and settings, and only the
        // destination list is refreshed.
        if (!isLoadValue) return;
		configForm.setRepDestId(repDestId);

        configForm.setEnableReplication(ServerContext.getServerConfig().isEnableReplication());

        configForm.setReplicateIndividualBset(ServerContext.getServerConfig().isReplicateIndividualBset());

        configForm.setReplicationUseTrafficLimit(ServerContext.getServerConfig().isReplicationUseTrafficLimit());
        
        configForm.setReplicationUseProxy(ServerContext.getServerConfig().isReplicationUseProxy());

        configForm.setReplicateNewPaidBSet(ServerContext.getServerConfig().isReplicateNewPaidBSet());
        configForm.setReplicateNewTrialBSet(ServerContext.getServerConfig().isReplicateNewTrialBSet());

        String tempString = ServerContext.getServerConfig().getReplicateDirName();
        // Default value.
        if ("".equals(tempString))
        {
        	// An empty stored directory name is shown as replication.
        	tempString = "replication";
        }
        configForm.setReplicateDirName(tempString);

        configForm.setRepToOtherServer(ServerContext.getServerConfig().isRepToOtherServer());
        configForm.setRepCbsServerBean(ServerContext.getServerConfig().getRepCbsServerBean().copy());

		configForm.setRepThreadNumber(ServerContext.getServerConfig().getRepThreadNumber());
		configForm.setRepThreadNumberList(getRepThreadNumberList(request));
    }

    /**
     * Offers auto plus 1 up to half the processor count, rounded up. For example, 8 processors
     * give auto and 1 to 4, 5 give auto and 1 to 3, and 1 gives auto and 1.
     */
    private static ArrayList<SelectOption> getRepThreadNumberList(HttpServletRequest request)
    {
    	ArrayList<SelectOption> repThreadNumberList = new ArrayList<SelectOption>();
    	repThreadNumberList.add(new SelectOption(
    			MessageBundle.getMessage(request, "jsp.obs.config.replication.maxThread.Auto"), "auto"));
    	for (int i = 1; i <= ((OperatingSystemStats.getProcessorCount() +1)/2); i++)
    	{
    		repThreadNumberList.add(new SelectOption(i+"", i+""));
    	}
    	return repThreadNumberList;		
    }

    /**
     * On load, the stored limits are converted into form beans. Rows are then built from the
     * form's limit array, whether it was loaded or edited. A table bean is created when the form
     * has none, and it is set back on the form at the end.
     */
    private static void listTrafficLimit(EditServerConfigForm configForm,
    		IXProtocol$Option$TrafficLimit serverTrafficLimitOption,
    		HttpServletRequest request, boolean isLoadValue)
    {
	    ArrayList limitRow = new ArrayList();

	    ListTrafficLimitBean table = configForm.getTrafficBean();
		if (table == null)
		{
			table = new ListTrafficLimitBean();
		}

	    ArrayList limitArray = new ArrayList();
	    // Get TrafficLimit
	    if (isLoadValue)
	    {
		    Iterator trafficLmitIter = serverTrafficLimitOption.getAll().iterator();
			TrafficLimit trafficLmit;
		    while (trafficLmitIter.hasNext())
		    {
		    	trafficLmit = (TrafficLimit)trafficLmitIter.next();
		    	// The rate becomes whole kilobytes by integer division. For example, 1048576 bytes
		    	// per second gives 1024, and 1500 gives 1.
		    	limitArray.add(new EditServerConfigForm$LimitBean(
		    			trafficLmit.getStartDayOfWeek(),
		    			trafficLmit.getStartHour(),
		    			trafficLmit.getStartMin(),
		    			trafficLmit.getEndDayOfWeek(),
		    			trafficLmit.getEndHour(),
		    			trafficLmit.getEndMin(),
		    			trafficLmit.getLimitType(),
		    			Long.toString(trafficLmit.getMaxTransferPerSec()/1024),
		    			trafficLmit.hashCode()));
		    }

	    	configForm.setTrafficLimits(limitArray);
	    }

	    // Add Each row
	    for (int i = 0; i < configForm.getTrafficLimits().length; i++)
	    {
	    	EditServerConfigForm$LimitBean iterLimit = (EditServerConfigForm$LimitBean)configForm.getTrafficLimits()[i];
	    	String startTimeStr = getLimitTimeStr(request, iterLimit.getStartDayOfWeek(), iterLimit.getStartHour(), iterLimit.getStartMin());
	    	String endTimeStr = getLimitTimeStr(request, iterLimit.getEndDayOfWeek(), iterLimit.getEndHour(), iterLimit.getEndMin());
	    	String rateStr = iterLimit.getMaxTransferPerSec();

            ArrayList cols = new ArrayList();
            // Rows are numbered from 1. The hidden id column and the row key both use the limit
            // bean's hashCode.
            cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.COL_INDEX, true, true), Integer.valueOf(i+1)));
            cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.COL_START_TIME, true, false), startTimeStr));
            cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.COL_END_TIME, true, false), endTimeStr));
            cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.COL_RATE, true, false), rateStr));
            cols.add(new ListTableColumn(new IConstant$Column(TrafficLimitView.COL_ID, false, false), Integer.valueOf(iterLimit.hashCode())));

            // Set ListTableRow
            limitRow.add(new ListTableRow(cols, iterLimit.hashCode(), false, true, true));
	    }

	    table.setRows(limitRow);
        table.setViews(TrafficLimitView.viewList);

	    configForm.setTrafficBean(table);
    }

    /**
     * Builds the localized day name in brackets, then the hour and minute padded to two digits.
     * For example, day 2, hour 9, minute 5 gives the Mon label in brackets followed by 09:05. Days
     * run from 1 for Sunday to 7 for Saturday, and any other value leaves the brackets empty.
     */
    private static String getLimitTimeStr(HttpServletRequest request, int day, int hour, int min)
    {
    	String dayStr = MessageBundle.getMessage(request, "GLOBAL.Label.OpenRoundBracket");
        switch (day)
        {
        case 1:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Sun");
        	break;
        case 2:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Mon");
        	break;
        case 3:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Tue");
        	break;
        case 4:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Wed");
        	break;
        case 5:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Thu");
        	break;
        case 6:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Fri");
        	break;
        case 7:
        	dayStr += MessageBundle.getMessage(request, "GLOBAL.DateTime.Sat");
        	break;
        }
        dayStr += MessageBundle.getMessage(request, "GLOBAL.Label.CloseRoundBracket");

        String limitTimeStr = dayStr +
                			" " +
			                (hour < 10 ? "0" + hour : hour) +
			                ":" +
			                (min < 10 ? "0" + min : min);

        return limitTimeStr;
    }

    /**
     * On load, the stored entries are sorted into a RepBSetList in default order. Every entry that
     * still resolves is counted, but rows are built only for those that fall on the table's
     * current page.
     */
    private static void listRepBSet(EditServerConfigForm configForm, HttpServletRequest request, boolean isLoadValue)
    {
	    ArrayList limitRow = new ArrayList();

	    ListRepBSetBean table = configForm.getRepBSetBean();
		if (table == null)
		{
			table = new ListRepBSetBean();
		}

		if (isLoadValue)
		{
		    Collection dbRepBSet = ServerContext.getServerConfig().getRepBSetCol();
		    RepBSetList sortedBSetMappings = new RepBSetList(RepBSetList.DEFAULT_ORDER);
		    sortedBSetMappings.addAll(dbRepBSet);
			configForm.setRepBSet(sortedBSetMappings);
		}

		int count = 0;
		int page = table.getCurrentPage();
		int maxNum = table.getCurrentView().getItemsPerPage();
		// Pages start at 1. For example, page 2 with 10 items per page covers valid entries 10 to
		// 19 (start 10, end 20).
		int start = maxNum*(page-1);
		int end = start + maxNum;
		for (int i = 0; i < configForm.getRepBSet().length; i++)
		{
			// Each entry is "<user ID>++<backup set ID>"
			String userIdBackupSetId = (String)configForm.getRepBSet()[i];
			// Parsing example: u1++b7 gives user u1 and set b7. An entry with no separator, or
			// with the separator at position 0 (empty user id), is skipped.
			int i2 = userIdBackupSetId.indexOf("++");
			if (i2 <= 0)
			{
				continue;
			}
			String userID = userIdBackupSetId.substring(0, i2);
			String backupSetID = ((String)userIdBackupSetId.substring("++".length() + i2));

            BackupSet backupSet = null;
            User user = null;
            try
            {
	            user = ServerContext.getUserManager().getUser(userID);
	            backupSet = (BackupSet)user.getBackupSet(backupSetID);
            }
            catch (Exception e)
            {
            	// Ignore this entry.
            	continue;
            }

            // Skipped entries are not counted, so the row numbers and the page total cover only
            // sets that still resolve.
            if (backupSet == null)
            	continue;

            // count advances for every valid entry in both branches, so after the loop it holds
            // the total used for the page count. The index column shows count + 1.
            if (count >= start && count < end)
            {
	            ArrayList cols = new ArrayList();
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.COL_INDEX, true, true), Integer.valueOf(count+1)));
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.getClientTypeColumn(request), true, ReplicatedBackupSetView.GROUP_USER),
	            		ShowAccess.getClientType(user.getClientType())));
	            String loginName = user.getName();
	            // The displayed login is the user name, then the alias in brackets when present,
	            // then a slash and the owner when present, as in name (alias) / owner.
	            if (user.getAlias().length() > 0)
	            {
	            	loginName = loginName + " (" + user.getAlias() + ")";
	            }
	            if (user.getOwner().length() > 0)
	            {
	            	loginName = loginName + " / " + user.getOwner();
	            }
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.COL_LOGIN_NAME, true, ReplicatedBackupSetView.GROUP_USER),
	            		loginName));
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.COL_BACKUP_SET_TYPE, true, ReplicatedBackupSetView.GROUP_BACKUP_SET),
	            		IConstant$BackupSetType.getImageId(backupSet.getType())));
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.COL_BACKUP_SET_NAME, true, ReplicatedBackupSetView.GROUP_BACKUP_SET),
	            		backupSet.getName()));
	            StatisticsBean dataStats = backupSet.getDataAreaStatistic();
	            StatisticsBean retStats = backupSet.getRetentionAreaStatistic();
	            // The size column shows backed-up plus retained compressed size, and a missing
	            // statistic counts as 0.
	            long backedUpSize = (dataStats == null) ? 0 : dataStats.getCompressedSize();
	            long retainedSize = (retStats == null) ? 0 : retStats.getCompressedSize();
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.COL_SIZE, true, false),
	            		NumberUtil.formatSize(backedUpSize + retainedSize)));
	            // Update Status
	            cols.add(new ListTableColumn(new IConstant$Column(ReplicatedBackupSetView.COL_STATUS, false, false),
	            		ServerContext.getReplicationStatus(user, backupSet.getID())));

	            // Set ListTableRow
	            limitRow.add(new ListTableRow(cols, count, false, true, false));

	            count ++;
            }
            else
            {
            	count ++;
            }
		}

	    table.setRows(limitRow);
        table.setViews(ReplicatedBackupSetView.viewList);

        // The total page count comes from the full valid count, not from the rows built for this
        // page.
        table.setTotalPages(Util.getTotalNumOfPage(count, table.getCurrentView()));

	    configForm.setRepBSetBean(table);
    }

    /**
     * Offers http and https as the RDR protocol, each labelled from the request's message bundle.
     */
    private static void setHttpProtocols(EditServerConfigForm configForm, HttpServletRequest request)
    {
    	ArrayList<SelectOption> protocols = new ArrayList<SelectOption>();
    	protocols.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.jsp.RdrSetting.Protocol.Http"), "http"));
    	protocols.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.jsp.RdrSetting.Protocol.Https"), "https"));
    	configForm.setHttpProtocols(protocols);
    }

    /**
     * Read-only admins get the read-only button sets unless their type is USER_ONLY_RESELLER. Each
     * case has a help variant, used when HelpManager shows help for the request.
     */
    private void setRightButtons(HttpServletRequest request, Admin admin, IndexBean configForm)
    {
        // Change right buttons
        if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
    	{
    		if (HelpManager.isShowHelp(request))
    		{
    			configForm.setRightButtons(IndexBean.READ_ONLY_HELP_BUTTONS);
    		}
    		else
    		{
    			configForm.setRightButtons(IndexBean.READ_ONLY_BUTTONS);
    		}
    	}
    	else
    	{
    		if (HelpManager.isShowHelp(request))
    		{
    			configForm.setRightButtons(IndexBean.HELP_BUTTONS);
    		}
    		else
    		{
    			configForm.setRightButtons(IndexBean.DEFAULT_BUTTONS);
    		}
    	}
    }

    /**
     * Writes the stored Active Directory settings into the request JSON. JSONObject.put replaces
     * existing keys, so any form values under these names are replaced by the server config's
     * values.
     */
    private static void setActiveDirectoryParam(JSONObject joParam)
    {
    	EditServerConfigForm eServerConfigForm = ServerContext.getServerConfig();
    	
    	joParam.put("UseLdap", eServerConfigForm.isUseLdap());
    	joParam.put("DomainName", eServerConfigForm.getDomainName());
    	joParam.put("Host", eServerConfigForm.getHost());
    	
    	joParam.put("EnableLdapDeleteUser", eServerConfigForm.getEnableLdapDeleteUser());
    	joParam.put("LdapDeleteUserDays", eServerConfigForm.getLdapDeleteUserDays());
    	joParam.put("EnableLdapDisableUser", eServerConfigForm.getEnableLdapDisableUser());
    	joParam.put("LdapDisableUserDays", eServerConfigForm.getLdapDisableUserDays());
    }
}
