package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant$ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant$ListAllSitesStatus;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings.UpdateGWSSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$RecoveryBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.util.List;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action handler for the backup set edit tabs; it reloads the bean, migrates Microsoft 365
 * settings and routes list table actions.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant,
       com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * Shared handler instance passed to every list table dispatch in getActionForward.
	 */
	private static final EditBackupSet actionHandler = new EditBackupSet();
			
	
	/**
	 * Migrate Ms365 Exchange Online and SharePoint Online settings if required
	 */
	private void migrateMS365Settings(HttpServletRequest req, HttpServletResponse res, EditUserBean vo, EditBackupSetBean editBackupSetBeanTmp, Policy policy, String id, boolean checkConfirmMfaForAuthSet)
	{
		// A new, unsaved backup set has no stored copy to migrate, so it is skipped.
		if (NEW_ROW_ID_MAX_VAL.equals(id))
		{
			return;
		}

		// Only Exchange Online backup sets are migrated here.
		if (!editBackupSetBeanTmp.getGeneral().isOffice365ExchangeOnline())
		{
			return;
		}

		// Retrieve the encryption key from the session, or else from the input
		if (checkConfirmMfaForAuthSet && isAskEncryptionKey(editBackupSetBeanTmp))
		{
			// The key is cached per backup set id, so the user types it once per session; the
			// input value is stored even when empty, and the next request checks the input again.
			String encryptionKey = (String) req.getSession().getAttribute("EncryptionKey_" + editBackupSetBeanTmp.getGeneral().getId());
			if (encryptionKey == null || encryptionKey.isEmpty())
			{
				encryptionKey = editBackupSetBeanTmp.getEncryptionKeyInput();
				req.getSession().setAttribute("EncryptionKey_" + editBackupSetBeanTmp.getGeneral().getId(), encryptionKey);
			}

			// Without a key the stored settings cannot be decoded, so no migration is tried.
			if (encryptionKey == null || encryptionKey.isEmpty())
			{
				return;
			}

			EditGeneralBean editGeneralBean = editBackupSetBeanTmp.getGeneral();
			if (editGeneralBean.getOffice365().getEditDestinationBean() != null)
			{

				// Works on a clone of the stored set, so the stored object is not changed by
				// applying the key.
				EditUser.editOffice365(editBackupSetBeanTmp.getKey(req, vo, editBackupSetBeanTmp.getGeneral().getId()).clone().getApplicationSettings(), editGeneralBean.getOffice365(), req, vo.getClientType(), encryptionKey);
			}
		}

		EditDestinationBean$Office365Bean office365Bean = editBackupSetBeanTmp.getGeneral().getOffice365().getEditDestinationBean().getOffice365();

		// No proxy is passed to this OAuth account check.
		boolean isOAuthAccessToken = Office365Helper.isOAuthAccount(office365Bean.getUsername(), office365Bean.getRegion(), (ProxyInfo) null);
		// Migration needs either an OAuth account or a non-empty modern refresh token; anything
		// else is marked as basic verified.
		if (isOAuthAccessToken || (office365Bean.getModernRefreshToken() != null && !"".equals(office365Bean.getModernRefreshToken())))
		{
			BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBeanTmp, req, false, policy,vo);

			BackupSet dbBackupSet = editBackupSetBeanTmp.getKey(req, vo, id).clone();

			Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) backupSet.getApplicationSettings();

			// A refresh token alone is not enough; the converted set must also carry an OAuth
			// token, or it is treated as basic verified.
			if (!isOAuthAccessToken && !Office365Helper.hasOAuthToken((AppCredentials) backupSet.getAccessInfo(settings.getDestination())))
			{
				office365Bean.setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
				return;
			}

			// Only sets that run on the server are migrated.
			if (!dbBackupSet.isRunOnServer())
			{
				return;
			}

			// Sets that include shortcuts are left unmigrated.
			if (dbBackupSet.hasIncludeShortcuts())
			{
				return;
			}
			
			// Any throwable below is swallowed so the page still renders; if it happens, the list
			// statuses on the bean are not updated.
			try
			{
				User user = ServerConfig.removeUnsafeUserXmlValues().getUser(vo.getName());
				Office365SharePointBackupMgr bkMgr = SessionManager.getBackupMgr(user, req, backupSet);

				boolean isACB = "ACB".equals(vo.getClientType());

				// Check whether listing all users is allowed and if it is, get the status
				Office365ExchangeOnlineDestination dest = settings.getDestination();
				// Only an ALLOW status is replaced by what the client reports; DENY stays DENY.
				if(dest.getListAllUsersStatus() == Constant$ListAllUsersStatus.ALLOW)
				{
					// The ACB override comes after this query, so the query result can never
					// re-enable listing for ACB.
					dest.setListAllUsersStatus(bkMgr.getExchangeOnlineBackupMgr().getClient().getListAllUsersStatus());
				}
				
				// ACB always denies listing all users
				if(isACB) { dest.setListAllUsersStatus(Constant$ListAllUsersStatus.DENY); }
				
				// Check whether listing all sites is allowed and if it is, get the status
				if(dest.getListAllSitesStatus() == Constant$ListAllSitesStatus.ALLOW)
				{
					Office365SharePointOnlineBackupMgr spBkMgr = bkMgr.getSharePointOnlineBackupMgr();
					// A missing SharePoint manager is treated as DENY.
					dest.setListAllSitesStatus(spBkMgr != null ? spBkMgr.getClient().getListAllSitesStatus() : Constant$ListAllSitesStatus.DENY);
				}
				
				// ACB always denies listing all sites
				if(isACB) { dest.setListAllSitesStatus(Constant$ListAllSitesStatus.DENY); }
				
				// Checking whether user is allowed to list all users and all sites
				boolean canListAllUserAndSites = BackupSet.isListingM365OrganizationAllowed(dest, !isACB);
				
				/*
				 * Migrate Office 365 backup settings
				 * 1. Migrate application settings to the V3 path
				 * 2. Migrate source settings
				 */
				boolean isAppSettingMigrated = user.migrateToOffice365V3Path(dbBackupSet, bkMgr, true);
				// Both migrations always run, since each result is computed before the test below;
				// source migration is restricted when the client is ACB or the organisation cannot
				// be listed.
				boolean isSourceMigrated = dbBackupSet.migrateMS365V92Source(bkMgr, isACB || !canListAllUserAndSites);
		
				if (isAppSettingMigrated | isSourceMigrated)
				{
					// The bean is rebuilt from the migrated copy, and the leave warning marks the
					// changes as unsaved.
					editBackupSetBeanTmp.reloadSourceBean(req, vo, dbBackupSet, editBackupSetBeanTmp);
					setLeaveWarning(req, res, true);
				}
				
				// Update the list status on the bean
				editBackupSetBeanTmp.getGeneral().getOffice365().getEditDestinationBean().getOffice365().setListAllUsersAndSitesStatus(
						dest.getListAllUsersStatus(), dest.getListAllSitesStatus());
			}
			catch (Throwable e)
			{
				
			}
		}
		else
		{
			office365Bean.setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
		}
		
	}

	/**
	 * Reloads the list tables of the backup set bean.
	 */
	private void reloadListTables(EditUserBean vo, HttpServletRequest req, Policy policy, EditBackupSetBean editBackupSetBeanTmp)
	{
		// Reload hosts
		listHosts(editBackupSetBeanTmp.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getGeneral().getMsExMail());

		// The filter bean is both the list source and the target of the listing.
		EditSourceBean$FilterBean _advancedBean = editBackupSetBeanTmp.getSource().getFilter();
		listFilters(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), _advancedBean.getEditFilterBeanList(), _advancedBean);

		listSchedules(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getSchedules().getEditScheduleBeanList(), req, editBackupSetBeanTmp.getSchedules());
		listExcludeFilters(editBackupSetBeanTmp.getCdp().getFile().getEditExcludeFilterBeanList(), editBackupSetBeanTmp.getCdp());

		// Reload Destinations
		String userName = vo.getUserProfile().getNameNOwner().getLoginName();
		String name = editBackupSetBeanTmp.getGeneral().getId();
		List editDestinationBeanList = editBackupSetBeanTmp.getDestinations().getEditDestinationBeanList();
		String planType = editBackupSetBeanTmp.getGeneral().getType();
		// Mobile sets show destinations in policy order.
		if ("Mobile".equals(planType))
		{
			editDestinationBeanList = EditUser.getSortedMobileDestList(editDestinationBeanList, policy);
		}

		listAllDestinations(editBackupSetBeanTmp.getDestinations().getSystemDestinationList(), editDestinationBeanList, req, editBackupSetBeanTmp.getDestinations(), userName, name, editBackupSetBeanTmp.getGeneral().isServerRun(), policy);

		EditDestination.listAllGwsDocCopyDest(req, editBackupSetBeanTmp.getDestinations());

		listAdvancedRetentionPolicies(editBackupSetBeanTmp.getRetentionPolicy().getEditAdvancedPolicyBeanList(), req, editBackupSetBeanTmp.getRetentionPolicy());

		listCommands(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getCommands().getEditPreCommandBeanList(), editBackupSetBeanTmp.getCommands().getEditPostCommandBeanList(), editBackupSetBeanTmp.getCommands());

		listBandwidthControls(editBackupSetBeanTmp.getBandwidthControls().getEditBandwidthControlBeanList(), req, editBackupSetBeanTmp.getBandwidthControls());

		listAllowedIPs(policy, editBackupSetBeanTmp.getGeneral().getType(), editBackupSetBeanTmp.getGeneral().isPreempted(), editBackupSetBeanTmp.getAllowedIPs().getEditAllowedIPBeanList(), editBackupSetBeanTmp.getAllowedIPs());

		editEncryption(editBackupSetBeanTmp.getOthers().getEncryption(), editBackupSetBeanTmp.getGeneral());
	}
	
	/**
	 * Discards edits and rebuilds the bean from the stored backup set, then reapplies privileges
	 * and buttons.
	 */
	private void reloadAll(EditUserBean vo, String id, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res, Policy policy, boolean editable, Admin dsAdmin, EditBackupSetBean editBackupSetBeanTmp)
	{
		String clientTypeTmp = vo.getClientType();

		EditBackupSetBean ebsBean = vo.getEditBackupSetBean(id);

		// A new row has nothing stored, so only the edit and privilege steps run.
		if(NEW_ROW_ID_MAX_VAL.equals(id) == false)
		{
			User user = vo.getKey(req);
			BackupSet dbBackupSet = ebsBean.getKey(req, vo, id);

			if(user != null && dbBackupSet != null)
			{
				// Pre-values are applied to a clone, so the stored backup set keeps its own
				// values.
				BackupSet pvBoSet = dbBackupSet.clone();
				user.handlePreValues(policy, pvBoSet);
				ebsBean.reloadBean(req, vo, pvBoSet);
			}
			editBackupSetBeanTmp.setReload(true);

			// Removes the leave warning when the data is reloaded.
			removeLeaveWarning(req, res);
		}

		// When there is no bean for the id, the set is treated as preempted.
		editBackupSet(id, ebsBean, clientTypeTmp, false, policy, req, editBackupSetBeanTmp, vo.getUserProfile().getNameNOwner().getLoginName(), ebsBean == null ? true : ebsBean.getGeneral().isPreempted(), editable, vo);

		editEncryptionKeyRecovery(vo, editBackupSetBeanTmp.getGeneral(), dsAdmin, mapping, req, editBackupSetBeanTmp.getOthers().getEncryption());

		// Set Privileges
		EditUser.setBSetPriv(editBackupSetBeanTmp, policy, editable);
		setPrivileges(id, req, editable, clientTypeTmp, policy, dsAdmin, editBackupSetBeanTmp);
		
		/*
		 * Set the buttons of the backup set settings
		 */
		setButtons(id, req, editable, policy, editBackupSetBeanTmp);

		//Set update mfa settings status to false
		Object obj = req.getSession().getAttribute("UpdateMfaSettingsBean");
		// Clears the updated flags of the MFA and Google Workspace wizards after a reload.
		if (obj instanceof UpdateMfaSettingsBean) {((UpdateMfaSettingsBean)obj).setUpdated(false); }
		//Set update gws settings status to false
		Object obj2 = req.getSession().getAttribute("UpdateGWSSettingsBean");
		if (obj2 instanceof UpdateGWSSettingsBean) {((UpdateGWSSettingsBean)obj2).setUpdated(false); }
		
	}
	/**
	 * Tries each list table in a fixed order and returns the first forward it gets; null means no
	 * list action matched.
	 */
	protected ActionForward getActionForward(EditBackupSetBean voAdv, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res)
	{
		if (voAdv.getGeneral().getMsExMail().getSource() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getGeneral().getMsExMail().getSource().getListHostExServer2016DAGBean(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getSource() != null)
		{
			if (voAdv.getSource().getAdvanced() != null)
			{
				ActionForward fwd = getActionForward(actionHandler, voAdv.getSource().getAdvanced().getListSelectedSource(), mapping, req, res);
				if (fwd != null)
				{
					return fwd;
				}

				fwd = getActionForward(actionHandler, voAdv.getSource().getAdvanced().getListDeselectedSource(), mapping, req, res);
				if (fwd != null)
				{
					return fwd;
				}
			}

			if (voAdv.getSource().getFilter() != null)
			{
				ActionForward fwd = getActionForward(actionHandler, voAdv.getSource().getFilter().getListFilters(), mapping, req, res);
				if (fwd != null)
				{
					return fwd;
				}
			}
		}

		if (voAdv.getSchedules() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getSchedules().getListSchedules(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getCdp() != null && voAdv.getCdp().getFile() != null)
		{
			// Check files and folders filters
			ActionForward fwd = getActionForward(actionHandler, voAdv.getCdp().getFile().getListFilters(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getDestinations() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getDestinations().getListSystemDestinations(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getDestinations().getListCustomDestinations(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getDestinations().getListAllDestinations(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getDestinations().getGwsDocCopyDestListTableBean(), mapping, req, res);
			// This table is tested with isForward instead of a null check.
			if (isForward(fwd))
			{
				return fwd;
			}
		}

		if (voAdv.getRetentionPolicy() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getRetentionPolicy().getListAdvancedPolicies(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getCommands() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getCommands().getListPreCommands(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}

			fwd = getActionForward(actionHandler, voAdv.getCommands().getListPostCommands(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getBandwidthControls() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getBandwidthControls().getListBandwidthControls(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		if (voAdv.getAllowedIPs() != null)
		{
			ActionForward fwd = getActionForward(actionHandler, voAdv.getAllowedIPs().getListAllowedIPs(), mapping, req, res);
			if (fwd != null)
			{
				return fwd;
			}
		}

		return null;
	}
	
	/**
	 * Edit the Encryption Key Recovery before showing it to web so it doesn't need to have logic on
	 * layout files.
	 *
	 * @param vo User bean
	 * @param editGeneralBean Edit General bean
	 * @param dsAdmin Admin
	 * @param mapping Action mapping
	 * @param req Request
	 * @param bean EditOthersBean$EncryptionBean to edit
	 */
	private void editEncryptionKeyRecovery(EditUserBean vo, EditGeneralBean editGeneralBean, Admin dsAdmin, ActionMapping mapping, HttpServletRequest req, EditOthersBean$EncryptionBean bean)
	{
		// Nothing to edit without the user, general and encryption beans.
		if (vo == null || editGeneralBean == null || bean == null)
		{
			return;
		}

		// Set whether the encryption key recovery button is shown
		EditOthersBean$EncryptionBean$RecoveryBean recoveryBean = bean.getRecovery();

		// Creates the recovery bean on demand, so the page can always read it.
		if (recoveryBean == null)
		{
			recoveryBean = new EditOthersBean$EncryptionBean$RecoveryBean();

			bean.setRecovery(recoveryBean);
		}

		// The show flag is set before the license checks, so it stays set even when they fail.
		recoveryBean.setShow(isShowRecoverEncryptKeyBtn(dsAdmin, editGeneralBean, bean));

		LicenseProduct lp = ServerConfig.getLicenseProduct();
		License2 license;
		int type;

		// A license read failure is logged, shown as the recovery error, and ends the method.
		try
		{
			license = lp.getLicense();

			type = license.getType();
		}
		catch (LicenseException e)
		{
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
			recoveryBean.setError(e.getMessage());

			return;
		}

		// Verify that the license type supports encryption key recovery
		if (0 == type || 12 == type || 13 == type)
		{
			recoveryBean.reset(mapping, req);
			recoveryBean.setError(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.recoverEncryptionKey.error.UnsupportEvalKey"));
		}
		else
		{
			// Verify that the license maintenance has not expired
			if (System.currentTimeMillis() > license.getMaintenanceExpiryTime())
			{
				recoveryBean.reset(mapping, req);
				recoveryBean.setError(WebResources.getRequestMessage(req, "jsp.obs.access.user.backupSets.recoverEncryptionKey.error.MaintenanceExpired"));
			}
		}
	}
}
