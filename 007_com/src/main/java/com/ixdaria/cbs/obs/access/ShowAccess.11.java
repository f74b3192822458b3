package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.GlobalFilterSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Trigger for show access
	 */
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();
	
	/**
	 * Update backup set general tab MySQL settings
	 */
	private static void updateMySQL(EditGeneralBean.MySQLBean mySQLBean, AbstractApplicationSettings applicationSettings)
	{
		if (mySQLBean == null || applicationSettings == null || !(applicationSettings instanceof MySQLSettings))
		{
			return;
		}
		MySQLSettings serverSettings = (MySQLSettings)applicationSettings;
		serverSettings.setUsername(mySQLBean.getLoginID());
		serverSettings.setPassword(mySQLBean.getPassword());
		serverSettings.setHost(mySQLBean.getHost());
		serverSettings.setPort(mySQLBean.getPort());		
		serverSettings.setMysqldumpPath(mySQLBean.getPath());
	}
	
	/**
	 * Update backup set general tab Oracle settings
	 */
	private static void updateOracle(EditGeneralBean.OracleBean oracleBean, AbstractApplicationSettings applicationSettings)
	{
		if (oracleBean == null || applicationSettings == null || !(applicationSettings instanceof OracleSettings))
		{
			return;
		}
		OracleSettings serverSettings = (OracleSettings)applicationSettings;
		serverSettings.setLoginID(oracleBean.getLoginID());
		serverSettings.setPassword(oracleBean.getPassword());
		serverSettings.setHost(oracleBean.getHost());
		serverSettings.setPort(oracleBean.getPort());
		serverSettings.setSID(oracleBean.getSid());
	}

	/***********************************************************************************
	 * start VMware setting
	 ***********************************************************************************/

	/**
	 * Update backup set general tab VMware settings
	 */
	private static void updateVMware(EditGeneralBean.VMwareBean vmwareBean, AbstractApplicationSettings applicationSettings)
	{
		// skip if the VMware bean or application settings are missing
		if (vmwareBean == null || applicationSettings == null || !(applicationSettings instanceof VMwareSettings))
		{
			return;
		}
		
		// The version string picks which sub-bean is applied. An unmatched or null version applies
		// none of them, but the auto-enable CBT flag is still set below.
		String selectedSet = vmwareBean.getVersion();
		VMwareSettings serverSettings = (VMwareSettings)applicationSettings;
		
		if ("APPVERSION_ESX_V2".equals(selectedSet))
		{
			updateESX(vmwareBean.getEsx(), serverSettings);
		}
		else if ("APPVERSION_ESXI_V2".equals(selectedSet))
		{
			updateESXi(vmwareBean.getEsxi(), serverSettings);
		}
		else if ("APPVERSION_VMSERVER1".equals(selectedSet))
		{
			updateServer1(vmwareBean.getServer1(), serverSettings);
		}
		else if ("APPVERSION_VMSERVER2".equals(selectedSet))
		{
			updateServer2(vmwareBean.getServer2(), serverSettings);
		}
		else if ("APPVERSION_WORKSTATION8".equals(selectedSet))
		{
			updateWorkstation8(vmwareBean.getWorkstation8(), serverSettings);
		}
		else if ("APPVERSION_FUSION".equals(selectedSet))
		{
			updateFusion(vmwareBean.getFusion(), serverSettings);
		}
		else if ("APPVERSION_FUSION5".equals(selectedSet))
		{
			updateFusion5(vmwareBean.getFusion5(), serverSettings);
		}
		else if ("APPVERSION_VCENTER_V2".equals(selectedSet))
		{
			updateVCenter(vmwareBean.getVcenter(), serverSettings);
		}
		// This runs for every version, after the version-specific fields have been applied.
		serverSettings.setAutoEnableCBT(vmwareBean.isAutoEnableCBT());
	}
	
	private static void updateESX(EditGeneralBean.VMwareBean.ESXBean esxBean, VMwareSettings serverSettings)
	{
		if (esxBean == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setPassword(esxBean.getPassword());
		serverSettings.setHost(esxBean.getHost());
		serverSettings.setPort(esxBean.getPort());
		serverSettings.setSSHPort(esxBean.getSshPort());
	}
	
	private static void updateESXi(EditGeneralBean.VMwareBean.ESXiBean esxiBean, VMwareSettings serverSettings)
	{
		if (esxiBean == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setPassword(esxiBean.getPassword());
		serverSettings.setHost(esxiBean.getHost());
		serverSettings.setPort(esxiBean.getPort());
		serverSettings.setSSHPort(esxiBean.getSshPort());
	}
	
	private static void updateServer1(EditGeneralBean.VMwareBean.Server1Bean server1, VMwareSettings serverSettings)
	{
		if (server1 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(server1.getUsername());
		serverSettings.setPassword(server1.getPassword());
		serverSettings.setPort(server1.getPort());	
	}
	
	private static void updateServer2(EditGeneralBean.VMwareBean.Server2Bean server2, VMwareSettings serverSettings)
	{
		if (server2 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(server2.getUsername());
		serverSettings.setPassword(server2.getPassword());
		serverSettings.setPort(server2.getPort());
	}
	
	private static void updateWorkstation8(EditGeneralBean.VMwareBean.Workstation8Bean workstation8, VMwareSettings serverSettings)
	{
		if (workstation8 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(workstation8.getUsername());
		serverSettings.setPassword(workstation8.getPassword());
		serverSettings.setPort(workstation8.getPort());
	}
	
	private static void updateFusion(EditGeneralBean.VMwareBean.FusionBean fusion, VMwareSettings serverSettings)
	{
		if (fusion == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(fusion.getUsername());
		serverSettings.setPassword(fusion.getPassword());
	}
	
	private static void updateFusion5(EditGeneralBean.VMwareBean.Fusion5Bean fusion5, VMwareSettings serverSettings)
	{
		if (fusion5 == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(fusion5.getUsername());
		serverSettings.setPassword(fusion5.getPassword());
	}
	
	private static void updateVCenter(EditGeneralBean.VMwareBean.VCenterBean vcenter, VMwareSettings serverSettings)
	{
		if (vcenter == null || serverSettings == null)
		{
			return;
		}
		serverSettings.setUsername(vcenter.getUsername());
		serverSettings.setPassword(vcenter.getPassword());
		serverSettings.setHost(vcenter.getHost());
		serverSettings.setPort(vcenter.getPort());
	}
	/***********************************************************************************
	 * end VMware setting
	 ***********************************************************************************/
	
	/**
	 * Update backup set general tab ShadowProtect settings
	 */
	private static void updateShadowProtect(EditGeneralBean.ShadowProtectBean shadowProtectBean, AbstractApplicationSettings applicationSettings)
	{
		if (shadowProtectBean == null || applicationSettings == null || !(applicationSettings instanceof ShadowProtectSettings))
		{
			return;
		}
		ShadowProtectSettings serverSettings = (ShadowProtectSettings)applicationSettings;
		serverSettings.setInstallLocation(shadowProtectBean.getPath());
		serverSettings.setEncryptionPassword(shadowProtectBean.getEncryptionPassword());
		// When encryption is off, algorithm 0 is stored. The encryption password is written either
		// way.
		serverSettings.setEncryptionAlgorithm(shadowProtectBean.isEncryptionEnabled() ? shadowProtectBean.getEncryptionAlgorithm() : 0);
	}

	/**
	 * Update backup set general tab Microsoft Windows System Backup settings
	 */
	private static void updateMSWinSysBkp(EditGeneralBean.MSSystemBean msSystemBean, AbstractApplicationSettings applicationSettings)
	{
		if (msSystemBean == null || applicationSettings == null || !(applicationSettings instanceof MSWindowsSystemSettings))
		{
			return;
		}
		MSWindowsSystemSettings serverSettings = (MSWindowsSystemSettings)applicationSettings;
		serverSettings.setBackupTarget(msSystemBean.getLocation());		
	}

	/**
	 * Update backup set general tab Microsoft Windows System State Backup settings
	 */
	private static void updateMSWinSysStateBkp(EditGeneralBean.MSSystemStateBean msSystemStateBean, AbstractApplicationSettings applicationSettings)
	{
		if (msSystemStateBean == null || applicationSettings == null || !(applicationSettings instanceof MSWindowsSystemStateSettings))
		{
			return;
		}
		MSWindowsSystemStateSettings serverSettings = (MSWindowsSystemStateSettings)applicationSettings;
		serverSettings.setBackupTarget(msSystemStateBean.getLocation());
	}

	/***********************************************************************************
	 * RunOnClient / RunOnServer start
	 ***********************************************************************************/
	/**
	 * Update backup set general tab Cloud File settings
	 */
	private static void updateCloudFileBkp(EditGeneralBean.CloudFileBean cloudFileBean, AbstractApplicationSettings applicationSettings)
	{
		if (cloudFileBean == null || applicationSettings == null || !(applicationSettings instanceof CloudFileSettings))
		{
			return;
		}
		CloudFileSettings serverSettings = (CloudFileSettings)applicationSettings;

		boolean runOnServer = cloudFileBean.isRunOnServer();
		serverSettings.setRunOnServer(runOnServer);
		// Only FTP, SFTP and OpenStack passwords are written here, whatever runOnServer is. A
		// destination value that matches none of the names leaves the stored destination
		// unchanged.
		if(IConstant$Cloud.FTP.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
		{
			// The cast relies on the stored destination already being an FtpDestination whenever
			// the bean names FTP. A mismatch throws ClassCastException, and runOnServer has then
			// already been set.
			com.ixdaria.obx.cxp.cloud.FtpDestination ftpD = (com.ixdaria.obx.cxp.cloud.FtpDestination) serverSettings.getDestination();
			ftpD.setPassword(cloudFileBean.getEditDestinationBean().getFtp().getPassword());
		}
		else if(IConstant$Cloud.SFTP.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
		{
			com.ixdaria.obx.cxp.cloud.SftpDestination sftpD = (com.ixdaria.obx.cxp.cloud.SftpDestination) serverSettings.getDestination();
			sftpD.setPassword(cloudFileBean.getEditDestinationBean().getSftp().getPassword());
		}			
		else if(IConstant$Cloud.OpenStack.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
		{
			com.ixdaria.obx.cxp.cloud.OpenStackDestination openStackD = (com.ixdaria.obx.cxp.cloud.OpenStackDestination) serverSettings.getDestination();
			openStackD.setPassword(cloudFileBean.getEditDestinationBean().getOpenstack().getPassword());
		}
		// Token-based destinations (Dropbox, Google Drive, Amazon Cloud Drive, OneDrive, OneDrive
		// for Business) get their token only when the backup set runs on the server. For a
		// client-run set the stored token is kept as it is.
		if (runOnServer)
		{
			if(IConstant$Cloud.Dropbox.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				com.ixdaria.obx.cxp.cloud.DropboxDestination dropboxD = (com.ixdaria.obx.cxp.cloud.DropboxDestination) serverSettings.getDestination();
				dropboxD.setToken(cloudFileBean.getEditDestinationBean().getDropbox().getToken());
			}
			else if(IConstant$Cloud.GDrive.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				GoogleDriveDestination googleDriveD = (GoogleDriveDestination) serverSettings.getDestination();
				googleDriveD.setToken(cloudFileBean.getEditDestinationBean().getGd().getToken());
			}			
			else if(IConstant$Cloud.CloudDrive.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				AmazonCloudDriveDestination amazonCloudDriveD = (AmazonCloudDriveDestination) serverSettings.getDestination();
				amazonCloudDriveD.setToken(cloudFileBean.getEditDestinationBean().getAmazonCloudDrive().getToken());
			}
			else if(IConstant$Cloud.OneDrive.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				OneDriveDestination oneDriveD = (OneDriveDestination) serverSettings.getDestination();
				oneDriveD.setToken(cloudFileBean.getEditDestinationBean().getOneDrive().getToken());
			}
			else if(IConstant$Cloud.OneDrive4Biz.name().equals(cloudFileBean.getEditDestinationBean().getDestination()))
			{
				OneDrive4BizDestination oneDrive4BizD = (OneDrive4BizDestination) serverSettings.getDestination();
				oneDrive4BizD.setToken(cloudFileBean.getEditDestinationBean().getOneDrive4Biz().getToken());
			}
		}		
	}
	// update office 365 exchange online settings
    private static void updateOffice365Bkp(EditGeneralBean.Office365Bean office365, AbstractApplicationSettings applicationSettings)
    {
        if (office365 == null || applicationSettings == null || !(applicationSettings instanceof Office365ExchangeOnlineSettings))
        {
            return;
        }
        Office365ExchangeOnlineSettings office365Settings = (Office365ExchangeOnlineSettings)applicationSettings;
        
        office365Settings.setRunOnServer(office365.isRunOnServer());
        // With no destination stored, the password is dropped, but runOnServer has still been
        // updated above.
        if(office365Settings.getDestination() != null)
        {
        	office365Settings.getDestination().setPassword(office365.getEditDestinationBean().getOffice365().getPassword());
        }
    }
	/***********************************************************************************
	 * RunOnClient / RunOnServer end
	 ***********************************************************************************/

    /**
     * Update backup set general tab Windows user authentication
	 */
	private static void updateWinUserAuth(EditGeneralBean.WinUserAuthBean bean, BackupSet backupSet)
	{	
		if (bean == null || backupSet == null)
		{
			return;
		}
		backupSet.setLanDomain(bean.getDomain());
		backupSet.setLanUsername(bean.getUsername());
		backupSet.setLanPassword(bean.getPassword());
	}
	
	// end general tab update
	
	
	/**
	 * Update backup set source
	 * @param editBackupSetBean the edit backup set bean
	 * @param request the http servlet request
	 * @param backupSet the backup set
	 */
	private static void updateSource(EditBackupSetBean editBackupSetBean, HttpServletRequest request, BackupSet backupSet)
	{		
		if (editBackupSetBean == null || request == null || backupSet == null || editBackupSetBean.getSource() == null)
		{
			return;
		}
		
		EditSourceBean editSource = editBackupSetBean.getSource();
		// Only one branch applies, checked in this order: file, mobile, cloud file, Office 365.
		// For a set that is none of these, only the advanced source lists are updated.
		if (backupSet.isFileType())
		{
			AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
			// This runs before the cast on the next line, which assumes the settings match the
			// file type.
			BackupSet.checkApplicationSettings(backupSet.getType(), appSetting);
	        updateBackupSource(editSource.getBackupSource(), (FileSettings)appSetting);
	        updateFilterSettings(editSource.getFilterSettings(), request, backupSet.getFilterSettings());
			
		}
		else if (backupSet.isMobileType())
		{
			AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
			BackupSet.checkApplicationSettings(backupSet.getType(), appSetting);
	        
	        // A read-only mobile source bean leaves the mobile selections untouched. The advanced
	        // lists are still updated.
	        if(!editSource.getBackupSource().isReadOnly())
	        {
	        	updateMobileSource(editSource.getBackupSource(), (MobileSettings)appSetting);
	        } 
		}
		else if (backupSet.isCloudFileType())
		{
			EditGeneralBean.CloudFileBean cloudFileBean = editBackupSetBean.getGeneral().getCloudFileBackup();
			// Cloud file and Office 365 sets whose destination reports isCloudExpt return here, so
			// the selected and deselected source lists are left unchanged.
			if (cloudFileBean != null && cloudFileBean.getEditDestinationBean() != null && cloudFileBean.getEditDestinationBean().isCloudExpt())
			{
				return;
			}
		}
		else if (backupSet.isOffice365())
		{
			EditGeneralBean.Office365Bean office365 = editBackupSetBean.getGeneral().getOffice365();
			if (office365 != null && office365.getEditDestinationBean() != null && office365.getEditDestinationBean().isCloudExpt())
			{
				return;
			}
		}
		// Runs for file, mobile and other types, and for cloud file and Office 365 sets that are
		// not isCloudExpt.
		updateAdvanced(editSource.getAdvanced(), backupSet);		
	}
	
	/**
	 * Update source tab in edit user page
	 */
	private static void updateBackupSource(EditSourceBean.BackupSourceBean backupSourceBean, FileSettings appSetting)
	{
		if ((backupSourceBean == null) || (appSetting == null))
		{
			return;
		}
		appSetting.setWindowsDesktop(backupSourceBean.isWinDesktop());
		appSetting.setWindowsMyDocuments(backupSourceBean.isWinMyDocuments());
		appSetting.setWindowsFavourites(backupSourceBean.isWinFavourites());
		appSetting.setWindowsOutlook(backupSourceBean.isWinOutlook());
		appSetting.setWindowsOutlookExpress(backupSourceBean.isWinOutlookExpress());
		appSetting.setWindowsMail(backupSourceBean.isWinMail());
		appSetting.setWindowsLiveMail(backupSourceBean.isWinLiveMail());
	}
	
	/**
	 * Update mobile source tab in edit user page
	 */
	private static void updateMobileSource(EditSourceBean.BackupSourceBean backupSourceBean, MobileSettings appSetting)
	{
		if ((backupSourceBean == null) || (appSetting == null))
		{
			return;
		}
		appSetting.getMobileSrcSettings().setBackupAudios(backupSourceBean.isMobileAudio());
		appSetting.getMobileSrcSettings().setBackupBookmarks(backupSourceBean.isMobileBookmark());
		appSetting.getMobileSrcSettings().setBackupContacts(backupSourceBean.isMobileContact());
		appSetting.getMobileSrcSettings().setBackupSms(backupSourceBean.isMobileSms());
		appSetting.getMobileSrcSettings().setBackupPhotos(backupSourceBean.isMobilePhoto());
		appSetting.getMobileSrcSettings().setBackupVideos(backupSourceBean.isMobileVideo());
		appSetting.getMobileSrcSettings().setBackupWhatsapp(backupSourceBean.isMobileWhatsapp());
	}

	/**
	 * Return a filter settings based on filter settings bean
	 * @param request the http servlet request
	 * @param filterSettingsBean the filter settings bean
	 * @return a filter settings based on filter settings bean
	 */
	public static FilterSettings getFilterSettings(HttpServletRequest request, EditSourceBean.FilterSettingsBean filterSettingsBean)
	{

		// A fresh, empty FilterSettings is always created, so a null bean yields empty settings
		// rather than null.
		FilterSettings filterSettings = new FilterSettings();
		
		if (filterSettingsBean == null)
		{
			return filterSettings;
		}
		
		// A null request makes the update return at once, so the empty settings are returned.
		updateFilterSettings(filterSettingsBean, request, filterSettings);
		
		return filterSettings;
	}

	private static void updateFilterSettings(EditSourceBean.FilterSettingsBean filterSettingsBean, HttpServletRequest request, FilterSettings filterSettings)
	{
		if ((filterSettingsBean == null) || (request == null) || (filterSettings == null))
		{
			return;
		}

		// set the filter enable
		if (!filterSettingsBean.isReadOnly())
		{
			filterSettings.setEnabled(filterSettingsBean.isEnable());
		}

		// get the existing filter list
		ArrayList<EditFilterBean> updatedEditFilterBeanList = EditUser.getEditFilterBeanList(false, request, filterSettings.getFilterList());
		boolean found = false;

		// process filters
		for (EditFilterBean editFilterBean : filterSettingsBean.getEditFilterBeanList())
		{
			// skip read only filter
			if (editFilterBean.isReadOnly())
			{
				continue;
			}
			Filter filter = getFilter(editFilterBean);
			if (filter == null)
			{
				continue;
			}

			// Reset for every submitted filter. Otherwise a match from an earlier filter would
			// carry over and a new filter would never be added.
			found = false;
			for (Iterator<EditFilterBean> iter = updatedEditFilterBeanList.iterator(); iter.hasNext();)
			{
				EditFilterBean updatedEditFilterBean = iter.next();
				// Matching is by filter ID only. The first match is removed, so a duplicated ID in
				// the submitted list finds no match the second time and is added again through
				// addFilter.
				if (updatedEditFilterBean.getFilterId().equals(editFilterBean.getFilterId()))
				{
					found = true;
					iter.remove();
					break;
				}
			}
			if (found)
			{
				// The lookup uses the ID of the newly built filter, which getFilter takes from the
				// bean. It therefore equals the ID matched just above.
				Filter networkFilter = (Filter) filterSettings.getFilter(filter.getID());

				// If the settings no longer hold this ID, the submitted values are discarded
				// instead of added.
				if (networkFilter == null)
				{
					continue;
				}
				// The submitted values are copied onto the stored filter instance, so the object
				// inside filterSettings keeps its identity.
				filter.clone(networkFilter);
			}
			else
			{
				filterSettings.addFilter(filter);
			}
		}

		// remove existing filters which are no longer listed in the bean
		for (EditFilterBean updatedEditFilterBean : updatedEditFilterBeanList)
		{
			Filter netFilter = (Filter) filterSettings.getFilter(updatedEditFilterBean.getFilterId());
			if (netFilter == null)
			{
				continue;
			}
			filterSettings.removeFilter(netFilter);
		}
	}

	/**
	 * Return a filter base on filter bean
	 */
	private static Filter getFilter(EditFilterBean editFilterBean)
	{
		if (editFilterBean == null)
		{
			return null;
		}
		
		ArrayList<Pattern> patternList = new ArrayList<Pattern>();
		EditPatternBean editPatternBean = null;
		Pattern pattern = null;
		
		// Patterns keep the order of the bean list. An empty list gives a filter with no patterns.
		for (Iterator<EditPatternBean> iter = editFilterBean.getEditPatternBeanList().iterator(); iter.hasNext(); )
		{
			editPatternBean = iter.next();
			pattern = new Pattern(editPatternBean.getPattern());
			patternList.add(pattern);
		}

		String type = null;
		// The option "CUSTOM" overrides whatever getType returns.
		if ("CUSTOM".equals(editFilterBean.getTypeOption()))
		{
			type = "CUSTOM";
		}
		else
		{
			type = editFilterBean.getType();
		}

		// The option "DEFAULT" stores an empty top directory instead of the bean's value.
		String topDir = "DEFAULT".equals(editFilterBean.getTopDirOption()) ? "" : editFilterBean.getTopDir();

		// Include is true only for the exact string "INCLUDE". Any other value, null included,
		// makes this an exclude filter.
		return new Filter(editFilterBean.getFilterId(), editFilterBean.getName(), topDir, type,
							"INCLUDE".equals(editFilterBean.getInclude()), editFilterBean.isOnly(),
							editFilterBean.isApplyToDir(), editFilterBean.isApplyToFile(),
							patternList, false, new GlobalFilterSettings(editFilterBean.getOwner()));
	}
	
	/**
	 * Update selected and deselected source lists from advanced bean of edit source bean
	 * @param advancedBean advanced bean of edit source bean
	 * @param backupSet the backup set
	 */
	private static void updateAdvanced(EditSourceBean.AdvancedBean advancedBean, BackupSet backupSet)
	{
		if (advancedBean == null || backupSet == null)
		{
			return;
		}
		backupSet.setSelectedSourceList(getBackupSourceList(advancedBean.getEditSelectSourceBeanList()));
		backupSet.setDeselectedSourceList(getBackupSourceList(advancedBean.getEditDeselectSourceBeanList()));
	}
	
	/**
	 * Return backup source list from a edit backup source bean list
	 */
	public static ArrayList<String> getBackupSourceList(ArrayList<EditBackupSourceBean> editBackupSourceBeanList)
	{
		// A null input returns this empty list. Otherwise the separate sourceList is returned.
		ArrayList<String> backupSourceList = new ArrayList<String>();
		
		if (editBackupSourceBeanList == null)
		{
			return backupSourceList;
		}
		
		ArrayList<String> sourceList = new ArrayList<String>();
		EditBackupSourceBean editBackupSourceBean = null;
		
		for (Iterator<EditBackupSourceBean> iter = editBackupSourceBeanList.iterator(); iter.hasNext(); )
		{
			editBackupSourceBean = iter.next();
			
			// skip read only bean
			if (editBackupSourceBean.isReadOnly())
			{
				continue;
			}
			// Paths are added in bean order, and duplicates are not removed.
			sourceList.add(editBackupSourceBean.getPath());
		}	
		return sourceList;
	}
	
	/**
	 * Return a schedule settings based on edit schedule bean
	 * @param editScheduleBean the edit schedule bean
	 * @param request the http servlet request
	 * @return schedule settings if edit schedule bean is available, otherwise schedule settings with default schedule setting
	 */
	public static ScheduleSettings getScheduleSettings(EditSchedulesBean editScheduleBean, HttpServletRequest request, String zoneID, String backupTime, String backupTimeCell)
	{
		// A null bean or request returns these default settings, and the zone and backup time
		// arguments are then ignored.
		ScheduleSettings scheduleSettings = new ScheduleSettings();
        
        if (editScheduleBean == null || request == null)
		{
			return scheduleSettings;
		}
		
		updateScheduleSettings(editScheduleBean, request, zoneID, backupTime, backupTimeCell, scheduleSettings);
    	return scheduleSettings;
	    	
	}
}
