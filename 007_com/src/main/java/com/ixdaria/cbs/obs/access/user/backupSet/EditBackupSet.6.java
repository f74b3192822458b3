package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.MigrationContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$CloudFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings.UpdateGWSSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination$MigrationStatus;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant,
		com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant {
	private static final EditBackupSet actionHandler = new EditBackupSet();

	public static final ITrigger<EditBackupSet> addHostTrigger = (action, mapping, form, request, response) -> {
		ActionForward ret = getActionForward(mapping, "addHost", request, response);
		if(ret != null) {
			ret.setPath(ret.getPath() + "?id=" + NEW_ROW_ID);
		}
		return ret;
	};
	public static ITrigger<EditBackupSet> addSourceTrigger = (action, mapping, form, request, response) -> {
		ActionForward ret = getActionForward(mapping, "addSource", request, response);
		if(ret != null) {
			ret.setPath(ret.getPath() + "?id=0&type=deselected");
		}
		return ret;
	};

	public static ITrigger<EditBackupSet> addCdpFilterTrigger = (action, mapping, form, request, response) -> {
		ActionForward ret = getActionForward(mapping, "addCDPFilter", request, response);
		if(ret != null) {
			ret.setPath(ret.getPath() + "?id=0");
		}
		return ret;
	};

	public static boolean isImmutableDestination(String destinationId, EditDestinationsBean editDestinationsBean, Policy policy, boolean isDefaultDest) {
		long idNum = 0;
		try {
			idNum = Long.parseLong(destinationId);
		} catch(Exception ne) {

		}
		EditDestinationBean editDestinationBean = idNum < 0 ? CbsConfig.getInstance().getDestinationById(destinationId) : editDestinationsBean.getEditDestinationBean(destinationId);
	
		ImmutableSettings immutableSettings = null;
		if(policy != null) { // get immutable settings from policy
			String matchDest = null;
			if(editDestinationBean != null && idNum < 0 && IConstant$Cloud.OBS.name().equals(editDestinationBean.getDestination())) { // admin system destination
				matchDest = destinationId;
			} else if((isDefaultDest && IConstant$Cloud.OBS.name().equals(destinationId)) || (!isDefaultDest && (editDestinationBean == null || IConstant$Cloud.OBS.name().equals(editDestinationBean.getDestination())))) {
				matchDest = IConstant$Cloud.OBS.name();
			}
			if(matchDest != null) {
				AbstractSettings settings = PolicySettingsLoader.findEffectiveSettings(policy.getPreemptedValues().getImmutableSettingsList(), true, IConstant$Module.ALL.getName(), "", "", "", matchDest);
				if(settings instanceof ImmutableSettings) {
					immutableSettings = (ImmutableSettings) settings;
				}
			}
		}
		if(immutableSettings != null) {
			return immutableSettings.isImmutable();
		} else { // get immutable settings from destination
			CloudDestinationBean currentDestBean = editDestinationBean != null ? editDestinationBean.getCurrentDestinationBean() : null;
			return currentDestBean != null && currentDestBean.isImmutable();
		}
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		final String logTag = "[EditBackupSet.execute] ";
	
		HttpSession session = request.getSession();
		EditBackupSetBean addBackupSetBean = (EditBackupSetBean)form;
		EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
		addBackupSetBean.getGeneral().setWarnMessage(""); // initialize the warning message always.
		String id = null;
		Policy policy = null;
		boolean isSystemLogin = false;
		try {
			LoginUser lu = (LoginUser)session.getAttribute("system");
			User user = (User)session.getAttribute("user");
			isSystemLogin = lu != null;
			
			if(lu == null && user == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			ActionForward ret = getActionForward(actionHandler, addBackupSetBean, mapping, request, response);
			if(addBackupSetBean.isResetErrorMessage()) {
				addBackupSetBean.setErrorMessage("");
				addBackupSetBean.setResetErrorMessage(false);
			} else {
				addBackupSetBean.setResetErrorMessage(true);
			}
			if(isForward(ret)) {
				return ret;
			} else if(isAjax(ret)) {
				return null;
			}
	
			String isAdvanceOffice365 = request.getParameter("advance");

			if (isAdvanceOffice365 != null && "Y".equals(isAdvanceOffice365)) {
				request.getSession().setAttribute("addBackupSet", addBackupSetBean.clone());
				ret = getActionForward(mapping, "editOffice365", request, response);
			}

			if(isForward(ret)) {
				return ret;
			}
			
			ret = getActionForward(addBackupSetBean, mapping, request, response);
			if(isForward(ret)) {
				return ret;
			}
	
			id = request.getParameter("id");
			String reqPath = CbsWebUtil.getRequestPath(request);
			String asRefererResourceName;
			String[] asRefererServletPath;
			if (reqPath == null) {
				asRefererResourceName = "EditBackupSet.do";
				asRefererServletPath = new String[0];
			} else {
				asRefererServletPath = StringUtil.split(reqPath, "/");
				if (asRefererServletPath.length < 2) {
					throw new RuntimeException(logTag + "Invalid asRefererServletPath: " + StringUtil.merge(asRefererServletPath, "/"));
				}
				asRefererResourceName = asRefererServletPath[asRefererServletPath.length - 1];
			}
			boolean fromDropboxMigration = false;
			if("Y".equals(session.getAttribute("fromDropboxMigration"))) {
				fromDropboxMigration = true;
			} else {
				String value = request.getParameter("fromDropboxMigration");
				if(Boolean.parseBoolean(value)) {
					fromDropboxMigration = true;
					session.setAttribute("fromDropboxMigration", "Y");
				}
			}
			boolean fromLog = false;
			if("Y".equals(session.getAttribute("fromLog"))) {
				fromLog = true;
			} else {
				String val = request.getParameter("fromLog");
				if(Boolean.parseBoolean(val)) {
					fromLog = true;
					session.setAttribute("fromLog", "Y");
				}
			}
			String userId = request.getParameter("userId");
			if(fromLog) {
				if(userId != null) {
					user = ServerConfig.getInstance().getUserById(userId);
					policy = PolicyUtil.getUserPolicy(user, false);
					editUserBean = new EditUserBean();
					try {
					ShowAccess.updateEditUserProfileBean(editUserBean, request, user, policy, null, null, true);
					} catch(UserHomeUnavailableException uhe) {}
					ShowAccess.getEditSettingsBean(user, editUserBean);
					BackupDestinationSettings backupDestinationSettings;
					MobileBackupDestinationSettings mobileBackupDestinationSettings;
					if(policy != null) {
						backupDestinationSettings = policy.getUserSettings().getBackupDestinationSettings();
						mobileBackupDestinationSettings = policy.getMobileSettings().getBackupDestinationSettings();
					} else {
						backupDestinationSettings = new BackupDestinationSettings();
						mobileBackupDestinationSettings = new MobileBackupDestinationSettings();
					}
					editUserBean.setEditBackupSetBeanList(EditUser.getEditBackupSetBeanList(user.getBackupSetList(), user.getClientType(), backupDestinationSettings, request, ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList()), policy, mobileBackupDestinationSettings));
					session.setAttribute("EditUserBean", editUserBean);
				} else if("EditUser.do".equals(asRefererResourceName)) {
					session.setAttribute("fromUser", "Y");
				}
			}
	
			if(editUserBean == null || editUserBean.getUserProfile() == null) {
				return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
			}
			policy = PolicyUtil.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
			
			if("EditUser.do".equals(asRefererResourceName)
					|| fromLog && ("/cbs/monitor/obs/Index.do".equals(reqPath) || "/cbs/system/ShowSystem.do".equals(reqPath))) {
				reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
				migrateMS365Settings(request, response, editUserBean, addBackupSetBean, policy, id, true);
				checkDropboxBusinessSourceMigrate(request, editUserBean, addBackupSetBean, policy, id);
				EditGeneralBean editGeneralBean = addBackupSetBean.getGeneral();
				if(editGeneralBean.isProxmoxVEType()) {
					String loginName = editUserBean.getName();
					String bsId = editGeneralBean.getId();
					if(user == null) {
						user = ServerConfig.getInstance().getUserByLoginName(loginName);
					}
					BackupSet backupSet = user.getBackupSet(bsId);
					boolean isAvmConnected = ProxmoxWebSocketService.SINGLETON.isAVMConnected(loginName, backupSet.getUIDs(), false);
					editGeneralBean.getProxmoxVE().setConnectionFailed(!isAvmConnected);
					if(!StringUtils.isEmpty(addBackupSetBean.getOthers().getEncryption().getKey()) && isAvmConnected) { // fetch the plain text key from the connected AVM
						try {
							String key = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(loginName, bsId, backupSet.getUIDs());
							if(key == null) {
								System.out.printf("DEBUG: Unexpected state: The plain text key was not found for the backup set %s%n", bsId);
							} else {
								addBackupSetBean.getOthers().getEncryption().setKey(key);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
			} else if(fromDropboxMigration && "EditBackupSet.do".equals(asRefererResourceName)) {
				reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
				session.removeAttribute("fromDropboxMigration");
				return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
			} else if(!"EditBackupSet.do".equals(asRefererResourceName)
					&& !"EditBackupSource.do".equals(asRefererResourceName)) {
				if("EditSource.do".equals(asRefererResourceName)) {
					if("addWizard".equals(asRefererServletPath[asRefererServletPath.length - 2])) {
						boolean isModified = addBackupSetBean.getSource().isUpdated();
						((EditBackupSetBean)session.getAttribute("addBackupSet")).clone(addBackupSetBean);
						reloadListTables(editUserBean, request, policy, addBackupSetBean);
						if(isModified && (addBackupSetBean.getGeneral().isOffice365ExchangeOnline() || addBackupSetBean.getGeneral().isGWSType())) {
							setLeaveWarning(request, response, true);
							return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
						}
					}
					return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
				}
			} else { // EditBackupSet|EditBackupSource: reload the backup source lists
				listBackupSources(addBackupSetBean.getGeneral().getType(), policy, addBackupSetBean.getGeneral().isPreempted(), addBackupSetBean.getSource().getAdvanced().getEditSelectSourceBeanList(), addBackupSetBean.getSource().getAdvanced().getEditDeselectSourceBeanList(), addBackupSetBean, request, editUserBean);
				if(addBackupSetBean.getGeneral().isOffice365ExchangeOnline() || addBackupSetBean.getGeneral().isGWSType()) {
					EditBackupSetBean originalBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
					if(originalBackupSetBean != null) {
						String mwp = originalBackupSetBean.getGeneral().getOrigWarnMessage();
						if(mwp != null && !mwp.isEmpty()) {
							originalBackupSetBean.clone(addBackupSetBean);
							reloadListTables(editUserBean, request, policy, addBackupSetBean);
							addBackupSetBean.getGeneral().setWarnMessage(mwp);
						}
					}
				}
			}
			if("UpdateMfaSettings.do".equals(asRefererResourceName)
					|| "VerifyO365Mfa.do".equals(asRefererResourceName)) {
				UpdateMfaSettingsBean umsb = (UpdateMfaSettingsBean)session.getAttribute("UpdateMfaSettingsBean");
				if(umsb.isUpdated()) {
					EditDestinationBean editDestinationBean = addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean();
					setSettingPasswords(ShowAccess.getDestination(editDestinationBean, true, true), editDestinationBean, addBackupSetBean.getGeneral());
					setLeaveWarning(request, response, true);
				} else {
					boolean isProxy = umsb.getDestBean().getOffice365().isProxy();
					if(isProxy != addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isProxy()) {
						addBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().setProxy(isProxy);
						setLeaveWarning(request, response, true);
					} else {
						reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
					}
				}
				migrateMS365Settings(request, response, editUserBean, addBackupSetBean, policy, id, false);
				return getActionForward(mapping, "success", request, response);
			} else if("UpdateGWSSettings.do".equals(asRefererResourceName)) {
				UpdateGWSSettingsBean ugsb = (UpdateGWSSettingsBean)session.getAttribute("UpdateGWSSettingsBean");
				if(ugsb.isUpdated()) {
					EditDestinationBean editDestinationBean = addBackupSetBean.getGeneral().getGws().getEditDestinationBean();
					setSettingPasswords(ShowAccess.getDestination(editDestinationBean, true, true), editDestinationBean, addBackupSetBean.getGeneral());
					setLeaveWarning(request, response, true);
				} else {
					boolean isProxy = ugsb.getDestBean().getGws().isProxy();
					EditDestinationBean$GWSBean gwsBean = addBackupSetBean.getGeneral().getGws().getEditDestinationBean().getGws();
					if(isProxy != gwsBean.isProxy()) {
						gwsBean.setProxy(isProxy);
						setLeaveWarning(request, response, true);
					} else {
						reloadAll(editUserBean, id, mapping, request, response, policy, isSystemLogin, (Admin)lu, addBackupSetBean);
					}
				}
				return getActionForward(mapping, "success", request, response);
			}
	
			if(id == null) { // no row selected: reload the list tables
				reloadListTables(editUserBean, request, policy, addBackupSetBean);
			}
			return getActionForward(mapping, (NEW_ROW_ID_MAX_VAL.equals(id) ? "addBackupSet" : "success"), request, response);
		} catch(Throwable t) {
			t.printStackTrace();
			ServerConfig.getSystemLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		} finally {
			setButtons(id, request, isSystemLogin, policy, addBackupSetBean);
	
		}
	}

	private static void migrateDropboxSource(HttpServletRequest request, EditUserBean editUserBean, EditBackupSetBean editBackupSetBean, Policy policy) throws Exception {
		if(!editBackupSetBean.getGeneral().isCloudFileType()) {
			return;
		}
		EditGeneralBean$CloudFileBean cloudFileBean = editBackupSetBean.getGeneral().getCloudFileBackup();
		EditDestinationBean editDestinationBean = null;
		if(cloudFileBean != null) {
			editDestinationBean = cloudFileBean.getEditDestinationBean();
		}
		// Only a Dropbox source that runs on the server is handled
		if(editDestinationBean == null || !cloudFileBean.isRunOnServer() || !IConstant$Cloud.Dropbox.name().equals(editDestinationBean.getDestination())) {
			return;
		}
		// Skip sources marked as not to migrate and accounts with personal scope
		EditDestinationBean$DropboxBean dropboxBean = editDestinationBean.getDropbox();
		if(dropboxBean.getMigrationStatus() == DropboxDestination$MigrationStatus.NOT_TO_MIGRATE ||
			dropboxBean.getScope() == Scope.PERSONAL) {
			return;
		}
		BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, editUserBean);

		Object obj = SessionManager.a(backupSet.getCloudFileDestination(), request, true, editDestinationBean, !editDestinationBean.isVerified(), policy, null);
		MigrationContext context = obj instanceof MigrationContext ? (MigrationContext)obj : null;
		if (context == null) {
			throw new Exception("[migrateDropboxSource] Failed to get DropboxBusinessManager");
		}
		backupSet.migrateDropboxBusinessSource(context);
		editBackupSetBean.reloadSourceBean(request, editUserBean, backupSet, editBackupSetBean);
		editBackupSetBean.setReload(true);
	}

	private void checkDropboxBusinessSourceMigrate(HttpServletRequest request, EditUserBean editUserBean, EditBackupSetBean editBackupSetBean, Policy policy, String id) throws Exception {
		if(NEW_ROW_ID_MAX_VAL.equals(id) || !editBackupSetBean.getGeneral().isCloudFileType()) {
			return;
		}
		EditGeneralBean$CloudFileBean cloudFileBean = editBackupSetBean.getGeneral().getCloudFileBackup();
		EditDestinationBean editDestinationBean = null;
		if(cloudFileBean != null) {
			editDestinationBean = cloudFileBean.getEditDestinationBean();
		}
		// Only a Dropbox source that runs on the server is handled
		if(editDestinationBean == null || !cloudFileBean.isRunOnServer() || !IConstant$Cloud.Dropbox.name().equals(editDestinationBean.getDestination())) {
			return;
		}
		EditDestinationBean$DropboxBean dropboxBean = editDestinationBean.getDropbox();
		dropboxBean.setMigrateDropbox(false);
		// Only a personal-scope account with no migration status yet is checked
		if(dropboxBean.getScope() == Scope.PERSONAL &&
		   dropboxBean.getMigrationStatus() == DropboxDestination$MigrationStatus.NONE) {

			BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, editUserBean);

			Object obj = SessionManager.a(backupSet.getCloudFileDestination(), request, true, editDestinationBean, !editBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().isVerified(), policy, null);
			DropboxManager dm = obj instanceof DropboxManager ? (DropboxManager)obj : null;
			if (dm == null) {
				throw new Exception("[checkDropboxBusinessSourceMigrate] Failed to get DropboxManager");
			}
			if(dm.isTeamAccount()) {
				dropboxBean.setMigrateDropbox(true);
			} else { // not a team account: mark the source as not to migrate
				dropboxBean.setMigrationStatus(DropboxDestination$MigrationStatus.NOT_TO_MIGRATE);

				AbstractDestination destination = editBackupSetBean.getKey(request, editUserBean, id).getCloudFileDestination();
				if(destination instanceof DropboxDestination) {
					((DropboxDestination)destination).setMigrationStatus(DropboxDestination$MigrationStatus.NOT_TO_MIGRATE);
					ServerConfig.getUserStore().save();
				}
			}
		}
	}

}
