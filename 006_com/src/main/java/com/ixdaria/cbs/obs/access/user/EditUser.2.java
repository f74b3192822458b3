package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean.SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DatabaseException;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
	{
		@Override
		public void exec(HttpServletRequest request, EditTabs<EditUser> editUser)
			throws Throwable
		{
			String accountID = (String) editUser.getCustomObject("accountID");
			ShowAccessBean aBean = (ShowAccessBean) editUser.getCustomObject("showAccessBean");
			PolicyList policyList = (PolicyList) editUser.getCustomObject("policyList"); 
			EditUserBean editUserBean = (EditUserBean) editUser.getCustomObject("editUserBean");
			
			// Only the tab at index 2 runs the backup set editing. Other tabs do nothing in this
			// trigger.
			if (editUser.getCurrentTabIndex() == 2)
				((EditUser) editUser).editBackupSets(accountID, aBean, request, editUserBean, policyList);
		}
	};
	
	/********************************************************************
	 ** Backup sets
	 ********************************************************************/
	private void editBackupSets(String accountID, ShowAccessBean aBean, HttpServletRequest request, EditUserBean editUserBean, PolicyList policyList)
		throws DatabaseException
	{
		if (accountID == null || aBean == null || request == null || editUserBean == null)
			return;
		
		// When user choose new user, new user has no backup set setting list. So just create it.
		if (NEW_ROW_ID.equals(accountID))
		{
			// A new account gets a fresh empty list each time this runs.
			editUserBean.setEditBackupSetBeanList(new ArrayList<EditBackupSetBean>());
		}
		// Otherwise reload the backup set list from the stored user bean when requested.
		else if (editUserBean.isReload())
		{
			EditUserBean tmpEditUserBean = aBean.getEditUserBean(accountID);
			// The defaults are used when there is no policy list or the effective key is not of
			// this type. Both lookups run before the null check below.
			BackupDestinationSettings destSetting = new BackupDestinationSettings();			
			if (policyList != null) {	
				Key key;
				key = policyList.getEffective(BackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
				if (key instanceof BackupDestinationSettings) {
					destSetting = (BackupDestinationSettings) key;
				}								
			}
			MobileBackupDestinationSettings mobileDestSetting = new MobileBackupDestinationSettings();
			if (policyList != null) {	
				Key key;
				key = policyList.getEffective(MobileBackupDestinationSettings.class.getName(), new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
				if (key instanceof MobileBackupDestinationSettings) {
					mobileDestSetting = (MobileBackupDestinationSettings) key;
				}								
			}
			// Returning here also skips listBackupSets, so the table rows are not rebuilt for this
			// request.
			if (tmpEditUserBean == null || tmpEditUserBean.getUserProfile() == null)
				return ;
			
			// A null list means this stored bean was never loaded, so it is built from the server.
			// Otherwise only the preempted entries are refreshed and in-progress edits survive.
			if (tmpEditUserBean.getEditBackupSetBeanList() == null)
			{
				User user = ServerContext.getInstance().getUser(tmpEditUserBean.getUserProfile().getId());
				
				ArrayList<? extends BackupSet> backupSets = user.getBackupSetList();		
				ArrayList<SystemDestinationBean> sysDestBeanList = ShowAccess.getSystemDestinationBeanList(destSetting.getSystemDestinationList());
				ArrayList<EditCustomDestinationBean> customDestBeanList = ShowAccess.getEditCustomDestinationBeanList(request, destSetting.getCustomDestinationList());
				
				tmpEditUserBean.setEditBackupSetBeanList(getEditBackupSetBeanList(backupSets, user.getClientType(), destSetting, request, sysDestBeanList, customDestBeanList, policyList,mobileDestSetting));
			}
			else
				reloadPreemptedBSets(tmpEditUserBean.getUserProfile().getId(), request, tmpEditUserBean.getEditBackupSetBeanList(), destSetting.getSystemDestinationList());
			
			// The page bean's list is replaced with the result of cloning the stored list into the
			// page bean's current list.
			editUserBean.setEditBackupSetBeanList(EditUserBean.cloneEditBackupSetBeanList(tmpEditUserBean.getEditBackupSetBeanList(), editUserBean.getEditBackupSetBeanList()));
		}
		
		listBackupSets(accountID, request, editUserBean);
	}
	
	/**
	 * Reload preempted backup sets in edit user bean list
	 * 
	 * @param userId user ID
	 * @param request servlet request
	 * @param tmpEditBackupSetBeanList reload not required edit backup set bean list
	 * @param systemDestinationList system destinations
	 */
	private void reloadPreemptedBSets(String userId, HttpServletRequest request,
			ArrayList<EditBackupSetBean> tmpEditBackupSetBeanList, ArrayList<SystemDestination> systemDestinationList) {
		
		if (userId == null || request == null || tmpEditBackupSetBeanList == null)
			return;
		
		User user;
		
		try {
			user = ServerContext.getInstance().getUser(userId);
		} catch (Exception e) {
			// Any failure looking up the user leaves the list unchanged rather than failing the
			// page.
			return;
		}
		
		ArrayList<? extends BackupSet> bSetList = user.getBackupSetList();
		
		if (bSetList == null)
			return;
		
		// The server has no backup sets at all, so every preempted entry is stale. Non-preempted
		// entries hold the user's edits and are kept.
		if (bSetList.isEmpty()) {
			
			Iterator<EditBackupSetBean> editBackupSetBeanIter = tmpEditBackupSetBeanList.iterator();
			
			while(editBackupSetBeanIter.hasNext()) {
				
				EditBackupSetBean tmpEditBackupSetBean = editBackupSetBeanIter.next();
				if (tmpEditBackupSetBean.getGeneral().isPreempted())
					editBackupSetBeanIter.remove();
			}
			
			return;
		}
		
		// This working copy tracks which preempted beans still lack a read-only server set.
		// Entries are removed from it as they are matched, and whatever is left is deleted from
		// the live list at the end.
		ArrayList<EditBackupSetBean> tmpPreemptedEditBackupSetBeanList = EditUserBean.cloneEditBackupSetBeanList(tmpEditBackupSetBeanList, new ArrayList<EditBackupSetBean>());
		
		for (BackupSet bSet : bSetList) {
			
			// A backup set counts as preempted only when the server reports it read-only, the same
			// rule editGeneral uses when it sets the flag. Writable server sets never touch the
			// live list here.
			if (!bSet.isReadOnly())
				continue;
			
			boolean isPreempted = false;
			EditBackupSetBean editBackupSetBean = null;
			Iterator<EditBackupSetBean> tmpPreemptedEditBackupSetBeanIter = tmpPreemptedEditBackupSetBeanList.iterator();
			
			while(tmpPreemptedEditBackupSetBeanIter.hasNext()) {

				EditBackupSetBean tmpPreemptedEditBackupSetBean = tmpPreemptedEditBackupSetBeanIter.next();
				
				// Non-preempted beans are pruned from the working copy on the first pass, so by
				// the last loop it holds only preempted beans. A pruned or matched bean is never
				// visited again for later backup sets.
				if (!tmpPreemptedEditBackupSetBean.getGeneral().isPreempted()) {
					
					tmpPreemptedEditBackupSetBeanIter.remove();
					continue;
				}
				
				if (!tmpPreemptedEditBackupSetBean.getGeneral().getId().equals(bSet.getID()))
					continue;
				
				isPreempted = true;
				editBackupSetBean = getEditBackupSetBean(user.getClientType(), bSet, null, request,
						ShowAccess.getSystemDestinationBeanList(systemDestinationList), null, null, null);
				editBackupSetBean.getGeneral().setPreempted(true);
				
				setUserDefinedSettings(tmpPreemptedEditBackupSetBean, editBackupSetBean);
				
				// update general tab in backup set editing page for preempted backup
				for (EditBackupSetBean tmpEditBackupSetBean : tmpEditBackupSetBeanList) {
					
					if (tmpEditBackupSetBean.getGeneral().getId().equals(bSet.getID())) {
						// Only the first live entry with this ID is updated. IDs are assumed
						// unique within the list.
						editBackupSetBean.clone(tmpEditBackupSetBean);
						break;
					}
				}
				
				// A matched bean leaves the working copy so the final cleanup loop does not delete
				// its live entry.
				tmpPreemptedEditBackupSetBeanIter.remove();
			}
			
			if (isPreempted)
				continue;
			
			editBackupSetBean = getEditBackupSetBean(user.getClientType(), bSet, null, request,
					ShowAccess.getSystemDestinationBeanList(systemDestinationList), null, null, null);
			editBackupSetBean.getGeneral().setPreempted(true);
			
			// A read-only server set with no preempted bean yet is appended as a new preempted
			// entry, so preempted sets created since the last load show up without discarding the
			// user's pending edits.
			tmpEditBackupSetBeanList.add(editBackupSetBean);			
		}
		
		for (EditBackupSetBean tmpPreemptedEditBackupSetBean : tmpPreemptedEditBackupSetBeanList) {
			
			Iterator<EditBackupSetBean> tmpEditBackupSetBeanIter = tmpEditBackupSetBeanList.iterator();
			
			while(tmpEditBackupSetBeanIter.hasNext()) {
				
				EditBackupSetBean tmpEditBackupSetBean = tmpEditBackupSetBeanIter.next();
				
				// Leftover working-copy entries are preempted beans with no read-only set left on
				// the server. The first live entry with the same ID is dropped, but only if it is
				// still flagged preempted, so a user-managed entry that shares the ID is kept.
				if (tmpPreemptedEditBackupSetBean.getGeneral().getId().equals(tmpEditBackupSetBean.getGeneral().getId()) && tmpEditBackupSetBean.getGeneral().isPreempted()) {
					tmpEditBackupSetBeanIter.remove();
					break;
				}
			}
		}
	}
	
	/**
	 * Copy the general settings and computer names between the preempted bean and the backup set reloaded from server side
	 * 
	 * @param preemptedEditBackupSetBean preemptedEditBackupSetBean
	 * @param backupSetBean backup set bean
	 */
	private void setUserDefinedSettings(EditBackupSetBean preemptedEditBackupSetBean, EditBackupSetBean backupSetBean) {
		
		// For stub: name
		String stubBSetName = backupSetBean.getGeneral().getName();
		
		// keep user defined in backupset which get from server to tempporary backupset bean for preempted
		preemptedEditBackupSetBean.getGeneral().clone(backupSetBean.getGeneral());
		
		// The clone above can overwrite the server bean's general settings, including the name.
		// Putting back the name saved before the clone keeps the server-side name.
		backupSetBean.getGeneral().setName(stubBSetName);
		
		// The computer names go the other way, from the server bean into the preempted bean, so
		// the schedule, CDP and both reminder tabs show what the server holds.
		preemptedEditBackupSetBean.getSchedules().setComputerName(backupSetBean.getSchedules().getComputerName());
		
		preemptedEditBackupSetBean.getCdp().setComputerName(backupSetBean.getCdp().getComputerName());
		
		preemptedEditBackupSetBean.getReminder().getOfflineBackup().setComputerName(backupSetBean.getReminder().getOfflineBackup().getComputerName());
		
		preemptedEditBackupSetBean.getReminder().getLogoutReminder().setComputerName(backupSetBean.getReminder().getLogoutReminder().getComputerName());
	}
	
	private void listBackupSets(String accountID, HttpServletRequest request, EditUserBean editUserBean)
	{
		if (accountID == null || request == null || editUserBean == null)
			return;
		
		ListBackupSetsBean listBackupSetsBean = editUserBean.getListBackupSets();
		if (listBackupSetsBean == null)
		{
			listBackupSetsBean = new ListBackupSetsBean();
			editUserBean.setListBackupSets(listBackupSetsBean);
		}
		
		// Perform check the maximum number of backup sets settings.
		checkBSetLimit(request, editUserBean);
		
		// The rows are replaced before the empty check, so an empty list clears any stale table.
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		listBackupSetsBean.setRows(rows);
		
		ArrayList<EditBackupSetBean> editBackupSetBeanList = editUserBean.getEditBackupSetBeanList();
		if (editBackupSetBeanList == null || editBackupSetBeanList.isEmpty())
			return;

		for (EditBackupSetBean editBackupSetBean : editBackupSetBeanList)
		{
			ListTableRow row = getBSetRow(editBackupSetBean);
			if (row == null)
				continue;
			
			rows.add(row);
		}
	}
	
	/**
	 * Check whether no of bset in system > no of allowed bsets in policy
	 * Disable the AddAndRemove button if True
	 * @param request
	 * @param editUserBean
	 */
	private void checkBSetLimit(HttpServletRequest request, EditUserBean editUserBean)
	{
		ArrayList<EditBackupSetBean> editBackupSetBeanList = editUserBean.getEditBackupSetBeanList();
		
		// With a null bean list the privilege keeps whatever state an earlier call left.
		if (request == null || editBackupSetBeanList == null)
			return;

		// These Privilege objects live in the session, so the state set here carries over to later
		// requests until the next check. A missing attribute makes setPrivilege a no-op.
		Collection<Privilege> pList = (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES");
		// The limit is read from the policies of the user's own groups, not the policy list handed
		// to the trigger. The user profile must be non-null here.
		PolicyList policyList = PolicyHelper.loadPolicyList(editUserBean.getUserProfile().getUserGroupIDList(), false);
		
		if (policyList == null)
		{
			// No policy means no limit, so adding and removing is enabled again.
			setPrivilege(false, pList);
			return;
		}
		
		// Preempted sets do not count toward the maximum. For example, 5 beans with 2 preempted
		// count as 3.
		setPrivilege(MaximumBackupSetsSettings.isExceed(policyList, getNonPreemptedBSets(editBackupSetBeanList)), pList);
	}
	
	private void setPrivilege(boolean disable, Collection<Privilege> pList)
	{
		if (pList == null)
			return;
		
		for (Privilege privilege : pList)
		{
			String id = privilege.getID();
			if (PrivilegeConstant$Privilege.AddAndRemove.getID().equals(id))
			{
				if (disable)
				{
					privilege.setWriteDisable();
				}
				else
				{
					privilege.setWriteEnable();
				}
				// Only the first AddAndRemove privilege is changed.
				break;
			}
		}
	}
	
	/**
	 * Get number of backup set that is not preempted backup set.
	 * @param editBackupSetBeanList 
	 * @return number of backup sets that are not preempted
	 */
	private int getNonPreemptedBSets(ArrayList<EditBackupSetBean> editBackupSetBeanList)
	{
		int nBSets = 0;
		// A null list counts as zero backup sets.
		if (editBackupSetBeanList == null)
			return 0;
		
		for (EditBackupSetBean setBean : editBackupSetBeanList)
		{
			if (setBean.getGeneral().isPreempted())
				continue;
			
			nBSets++;
		}
		
		return nBSets;
	}
	
	private ListTableRow getBSetRow(EditBackupSetBean editBackupSetBean)
	{
		EditGeneralBean generalBean = editBackupSetBean.getGeneral();
		
		if (generalBean == null)
			return null;
		
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant.Column(BackupSetView.idColumn, false, true), generalBean.getId()));
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant.Column(BackupSetView.nameColumn, true, false), generalBean.getName()));
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant.Column(BackupSetView.typeColumn, true, false), IConstant$BackupSetType.getImageId(generalBean.getType())));
		columns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant.Column(BackupSetView.versionColumn, true, false), generalBean.getDisplayVersion()));
		
		// The row ID is the backup set ID parsed as a long. A non-numeric ID throws
		// NumberFormatException.
		return new ListTableRow(columns, Long.parseLong(generalBean.getId()), false, true, true);
	}
	
	/**
	 * Get edit backup set bean list
	 * @param tBSetList
	 * @param clientType
	 * @param userDestSetting 
	 * @param request
	 * @param sysDestBeanList
	 * @param customDestBeanList
	 * @param policyList
	 * @param mobileDestSetting 
	 * @return
	 */
	public static ArrayList<EditBackupSetBean> getEditBackupSetBeanList(ArrayList<? extends BackupSet> tBSetList, String clientType, BackupDestinationSettings userDestSetting,
		HttpServletRequest request, ArrayList<SystemDestinationBean> sysDestBeanList, ArrayList<EditCustomDestinationBean> customDestBeanList, PolicyList policyList,MobileBackupDestinationSettings mobileDestSetting)
	{
		// Null input yields an empty list, never null.
		if (tBSetList == null || request == null)
			return new ArrayList<EditBackupSetBean>();
		
		ArrayList<EditBackupSetBean> editBSetBeanList = new ArrayList<EditBackupSetBean>(tBSetList.size());
		
		for (BackupSet tBSet : tBSetList)
		{
			EditBackupSetBean editBSetBean = getEditBackupSetBean(clientType,tBSet, userDestSetting, request, sysDestBeanList, customDestBeanList,policyList,mobileDestSetting);
		
			// A null bean is skipped. Because getEditBackupSetBean returns null for a null
			// clientType, a null clientType gives an empty list.
			if (editBSetBean != null)
				editBSetBeanList.add(editBSetBean);
		}
		
		return editBSetBeanList;
	}
	
	/**
	 * Get edit backup set bean
	 * 
	 * @param clientType
	 * @param tBSet
	 * @param userDestSetting 
	 * @param request
	 * @return
	 */
	public static EditBackupSetBean getEditBackupSetBean(String clientType,BackupSet tBSet, BackupDestinationSettings userDestSetting, HttpServletRequest request, ArrayList<SystemDestinationBean> sysDestBeanList,
		ArrayList<EditCustomDestinationBean> customDestBeanList, PolicyList policyList,MobileBackupDestinationSettings mobileDestSetting)
	{
		if (clientType == null || tBSet == null || request == null)
			return null;
			
		EditBackupSetBean editBSetBean = new EditBackupSetBean();
			
		editGeneral(clientType, tBSet, request, editBSetBean);
		editSource(policyList, tBSet, request, editBSetBean);
		editSchedules(policyList, tBSet, request, editBSetBean);
		editCdp(tBSet, request, editBSetBean);
		// Mobile backup sets take their destinations from the mobile settings, and all others from
		// the user destination settings.
		if (tBSet.isMobileType()){
			editDestination(tBSet, mobileDestSetting, request, editBSetBean, sysDestBeanList, customDestBeanList, policyList);
		}else{
			editDestination(tBSet, userDestSetting, request, editBSetBean, sysDestBeanList, customDestBeanList, policyList);
		}
		editInFileDelta(tBSet, request, editBSetBean);
		editRetentionPolicy(tBSet, request, editBSetBean);
		editCommands(tBSet, editBSetBean);
		editReminder(tBSet, editBSetBean);
		editBandwidthControls(tBSet, request, editBSetBean);
		editAllowedIPs(tBSet, editBSetBean);
		editOthers(tBSet, request, editBSetBean);
		return editBSetBean;
	}
	
	private static void editGeneral(String clientType, BackupSet tBSet, HttpServletRequest request, EditBackupSetBean editBSetBean)
	{
		if (clientType == null || tBSet == null || editBSetBean ==null)
			return;
		
		EditGeneralBean generalBean = editBSetBean.getGeneral();
		// An existing general bean is reused, and only its fields are overwritten.
		if (generalBean == null)
		{
			generalBean = new EditGeneralBean();
			editBSetBean.setGeneral(generalBean);
		}
		
		AppliedModulesBean appliedModulesBean = new AppliedModulesBean();
		
		generalBean.setAppliedModules(appliedModulesBean);
		generalBean.setId(tBSet.getID());
		generalBean.setName(tBSet.getName());
		generalBean.setType(tBSet.getType());
		generalBean.setDisplayType(getDisplayType(request, tBSet.getType()));
		generalBean.setOs(tBSet.getOS());
		generalBean.setDisplayOS(getDisplayOS(request, tBSet.getOS()));
		generalBean.setWinUserAuth(new EditGeneralBean.WinUserAuthBean(tBSet.getLanDomain(), tBSet.getLanUsername(), tBSet.getLanPassword(), true,
				new AppliedModulesBean(), false));

		editApplicationSettings(tBSet, generalBean, editBSetBean.getMode(), request);
		
		// The Windows type choices depend on the client type. OBM gets 13 types, ACB gets 3, and
		// any other type gets an empty list.
		generalBean.setWindowsTypeList(getWindowsTypeList(request, clientType));
		generalBean.setMacTypeList(getMacTypeList(request));
		generalBean.setLinuxTypeList(getLinuxTypeList(request));
		generalBean.setOsList(getOSList(request));
		// The preempted flag mirrors the server's read-only flag. reloadPreemptedBSets and the
		// backup set limit both depend on this.
		generalBean.setPreempted(tBSet.isReadOnly());
		generalBean.setOwner(tBSet.getEffectiveOwner());
	}
	
	public static String getDisplayType(HttpServletRequest request, String type)
	{
		// These type strings must match the option values in the type lists below. An unrecognised
		// or null type is returned unchanged as its own label.
		if ("FILE".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File");
		else if ("Lotus Domino".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Domino");
		else if ("Lotus Notes".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Notes");
		else if ("Microsoft Exchange Server".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExServer");
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExMail");
		else if ("Microsoft SQL Server".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSSQL");
		else if ("Microsoft Windows Virtualization".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSVM");
		else if ("Microsoft Windows System Backup".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSys");
		else if ("MySQL".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL");
		else if ("Oracle Database Server".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle");
		else if ("ShadowProtect Bare Metal".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.ShadowProtect");
		else if ("System State".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSysState");
		else if ("VMware Virtualization".equals(type))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare");
		else
			return type;
	}
	
	public static String getDisplayOS(HttpServletRequest request, String os)
	{
		// An unrecognised or null OS is returned unchanged.
		if (Policy.OS.WINDOWS.getName().equals(os))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Windows");
		else if (Policy.OS.MAC.getName().equals(os))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Mac");
		else if (Policy.OS.LINUX.getName().equals(os))
			return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Linux");
		else
			return os;
	}
	
	public static ArrayList<SelectOption> getWindowsTypeList(HttpServletRequest request, String clientType)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		
		if (request == null || clientType == null)
			return typeList;
		
		// Client types other than OBM and ACB fall through with no options.
		if ("OBM".equals(clientType))
		{
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Domino"), "Lotus Domino"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Notes"), "Lotus Notes"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExServer"), "Microsoft Exchange Server"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MsExMail"), "Microsoft Exchange Mail (MAPI)"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSSQL"), "Microsoft SQL Server"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MSVM"), "Microsoft Windows Virtualization"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSys"), "Microsoft Windows System Backup"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL"), "MySQL"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle"), "Oracle Database Server"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.ShadowProtect"), "ShadowProtect Bare Metal"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSysState"), "System State"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare"), "VMware Virtualization"));
		}
		else if ("ACB".equals(clientType))
		{
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Notes"), "Lotus Notes"));
			typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.WinSys"), "Microsoft Windows System Backup"));
		}
		
		return typeList;
	}
	
	public static ArrayList<SelectOption> getMacTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Domino"), "Lotus Domino"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL"), "MySQL"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle"), "Oracle Database Server"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare"), "VMware Virtualization"));
			
		return typeList;
	}
	
	public static ArrayList<SelectOption> getLinuxTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.File"), "FILE"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.MySQL"), "MySQL"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.Oracle"), "Oracle Database Server"));
		typeList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.type.VMWare"), "VMware Virtualization"));
		
		return typeList;
	}
	
	public static ArrayList<SelectOption> getOSList(HttpServletRequest request)
	{
		ArrayList<SelectOption> osList = new ArrayList<SelectOption>();
		osList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Windows"), Policy.OS.WINDOWS.getName()));
		osList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Mac"), Policy.OS.MAC.getName()));
		osList.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.platform.Linux"), Policy.OS.LINUX.getName()));
		
		return osList;
	}
}
