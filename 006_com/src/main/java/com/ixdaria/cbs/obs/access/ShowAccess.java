package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SettingsRegistry;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess>
	implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	static final ShowAccess INSTANCE = new ShowAccess();
	public static ITrigger<ShowAccess> showAccessClosure = new ShowAccessClosure();
	public static ITrigger<ShowAccess> showAccessClosure11 = new ShowAccessClosure11();
	public static ITrigger<ShowAccess> showAccessClosure12 = new ShowAccessClosure12();
	public static ITrigger<ShowAccess> showAccessClosure13 = new ShowAccessClosure13();
	public static ITrigger<ShowAccess> showAccessClosure14 = new ShowAccessClosure14();
	public static ITrigger<ShowAccess> showAccessClosure15 = new ShowAccessClosure15();
	public static ITrigger<ShowAccess> showAccessClosure16 = new ShowAccessClosure16();
	public static ITrigger<ShowAccess> showAccessClosure17 = new ShowAccessClosure17();
	public static ITrigger<ShowAccess> showAccessClosure18 = new ShowAccessClosure18();
	public static ITrigger<ShowAccess> showAccessClosure2 = new ShowAccessClosure2();
	public static ITrigger<ShowAccess> showAccessClosure3 = new ShowAccessClosure3();
	public static ITrigger<ShowAccess> showAccessClosure4 = new ShowAccessClosure4();
	public static ITrigger<ShowAccess> showAccessClosure5 = new ShowAccessClosure5();
	public static ITrigger<ShowAccess> showAccessClosure6 = new ShowAccessClosure6();
	public static ITrigger<ShowAccess> showAccessClosure7 = new ShowAccessClosure7();
	public static final ITrigger<ShowAccess> showAccessClosure8 = new ShowAccessClosure8();
	public static final ITrigger<ShowAccess> showAccessClosure9 = new ShowAccessClosure9();
	public static final ITrigger<ShowAccess> showAccessClosure10 = new ShowAccessClosure10();

	public static void checkSysUserQuota(Admin admin, ArrayList<EditUserBean> aObmUserList)
	{
		// A sub-admin's usage is checked against its parent's limits. If the parent key does not
		// resolve, no check is done at all.
		if (admin.getParentKey().length() > 0)
		{
			admin = SettingsRegistry.applySnmpDefaults().getAdmin(admin.getParentKey());
			
			if (admin == null)
			{
				return;
			}
		}
		
		int lObmHost = 0;
		int lAcbHost = 0;
		int lMSExMail = 0;
		int lHyperV = 0;
		int lVMware = 0;
		int lNasClient = 0;
		int lMobile = 0;

		for (EditUserBean user : aObmUserList)
		{
			EditUserProfileBean editUserProfileBean = user.getUserProfile();

			if ("TRIAL".equals(editUserProfileBean.getType()))
			{
				// Trial accounts are not counted against the quota
				continue;
			}

			ArrayList<EditBackupSetBean> aUserBackupSet = user.getEditBackupSetBeanList();
			User usr = null;

			// A failed lookup is treated the same as an unknown user, and the count falls back to
			// one host below.
			try
			{
				usr = ServerContext.getInstance().getUser(editUserProfileBean.getLoginName());
			} catch (Exception e) {}

			if ("OBM".equals(editUserProfileBean.getClientType()))
			{
				// Host counting prefers the backup sets being edited, then the stored user's
				// count, then one host. Every non-trial OBM or ACB user therefore counts at least
				// 1.
				if (aUserBackupSet != null)
				{
					lObmHost += getHostCount(user);
				} else if (usr != null)
				{
					lObmHost += usr.getHostCount();
				} else
				{
					lObmHost++;
				}
			} 
			else if ("ACB".equals(editUserProfileBean.getClientType()))
			{
				if (aUserBackupSet != null)
				{
					lAcbHost += getHostCount(user);
				}
				else if (usr != null)
				{	
					lAcbHost += usr.getHostCount();
				}
				else
				{
					lAcbHost++;
				}
			}

			if (editUserProfileBean.isMsExMail())
			{
				// The quota values are added and then narrowed to int, so a sum past
				// Integer.MAX_VALUE wraps around.
				lMSExMail = (int)(lMSExMail + editUserProfileBean.getMsExMailQuota());
			}

			if (editUserProfileBean.isMsHyperV())
			{
				lHyperV = (int)(lHyperV + editUserProfileBean.getMsHyperVQuota());
			}

			if (editUserProfileBean.isVmware())
			{
				lVMware = (int)(lVMware + editUserProfileBean.getVmwareQuota());
			}

			// NAS Client adds one per enabled user rather than a per-user quota.
			if (editUserProfileBean.isNasClient())
			{
				lNasClient++;
			}

			if (editUserProfileBean.isMobile())
			{
				lMobile = (int)(lMobile + editUserProfileBean.getMobileQuota());
			}
		}

		// The admin getters are paired with modules by position, not by name (for example, the
		// Hyper-V count is checked against getMaxBackupSets). Reordering or renaming these calls
		// changes which limit applies to which module.
		checkModuleQuota(lObmHost, admin.getMaxUsers(), "OBM");
		// Must use the OBM host total from the same pass, because the ACB check borrows any unused
		// OBM quota.
		checkACBQuota(lAcbHost, admin.getMaxDevices(), "ACB", lObmHost, admin.getMaxUsers(), "OBM");
		checkModuleQuota(lMSExMail, admin.getMaxStorage(), "Microsoft Exchange Mailbox");
		checkModuleQuota(lHyperV, admin.getMaxBackupSets(), "Hyper-V");
		checkModuleQuota(lVMware, admin.getMaxJobs(), "VMware");
		checkModuleQuota(lNasClient, admin.getMaxRetention(), "NAS Client");
		checkModuleQuota(lMobile, admin.getMaxQuota(), "Mobile");
	}

	// Counts the distinct computer names of the user's schedule and CDP settings, at least 1
	private static int getHostCount(EditUserBean user)
	{
		HashSet<String> hsHost = new HashSet<>();

		if (user != null)
		{
			ArrayList<EditBackupSetBean> aUserBackupSet = user.getEditBackupSetBeanList();

			if (aUserBackupSet != null)
			{
				for (EditBackupSetBean editBackupSetBean : aUserBackupSet)
				{
					// Schedule and CDP computer-name lists feed the same set, so a host named in
					// both, or in several backup sets, is counted once.
					if ((editBackupSetBean.getSchedules() != null) && (editBackupSetBean.getSchedules().getComputerName().getValue().length() > 0))
					{
						BackupSet.splitHostListToSet(hsHost, editBackupSetBean.getSchedules().getComputerName().getValue());
					}

					if ((editBackupSetBean.getCdp() != null) && (editBackupSetBean.getCdp().getComputerName().getValue().length() > 0))
					{
						BackupSet.splitHostListToSet(hsHost, editBackupSetBean.getCdp().getComputerName().getValue());
					}
				}

				// An empty set still yields 1, so a user with backup sets but no named computers
				// counts as one host.
				if (hsHost.size() > 0)
				{
					return hsHost.size();
				}
			}
		}

		return 1;
	}

	// A negative quota means unlimited
	private static void checkModuleQuota(int iUsed, long lQuota, String sModuleName)
	{
		try
		{
			// A quota of 0 is a real limit, and any usage above it fails.
			if (lQuota < 0L)
			{
				return;
			}

			// Usage exactly equal to the quota passes.
			if (iUsed > lQuota)
			{
				throw new BackupSetException(sModuleName + " quota exceeded. Quota = " + lQuota + ", used = " + iUsed);
			}
		}
		catch (Throwable thrown)
		{
			// Any throwable, including the BackupSetException above, is rethrown through rethrow,
			// so callers see the exception rather than a return value.
			throw rethrow(thrown);
		}
	}

	// ACB hosts may also use the part of the OBM quota that is left unused
	private static void checkACBQuota(int iUsed, long lQuota, String sModuleName, int iObmUsed, long lObmQuota, String sObmModuleName)
	{
		try
		{
			// Only a negative ACB quota skips the check. A negative OBM quota still enters the sum
			// above and shrinks the ACB allowance.
			if (lQuota < 0L)
			{
				return;
			}

			// ACB usage may spill into whatever is left of the OBM quota. For example, an ACB
			// quota of 5, an OBM quota of 10 and 7 OBM hosts in use allow up to 8 ACB hosts. If
			// OBM usage already exceeds its quota, the allowance falls below the ACB quota itself.
			if (iUsed > lQuota + lObmQuota - iObmUsed)
			{
				throw new BackupSetException(sModuleName + " quota exceeded. " + sModuleName + " quota = " + lQuota + ", " + sModuleName + " used = " + iUsed + " " + sObmModuleName
					+ " quota = " + lObmQuota + ", " + sObmModuleName + " used = " + iObmUsed);
			}
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public static AbstractApplicationSettings getApplicationSettings(EditGeneralBean editGeneralBean, EditSourceBean.BackupSourceBean sourceBean)
	{
		// Returns null only when there is no general bean. An unrecognised type falls through to
		// plain file settings.
		if (editGeneralBean == null)
		{
			return null;
		}

		String sType = editGeneralBean.getType();

		if ("FILE".equals(sType))
		{
			// Without a source bean, the default file settings are returned and the Windows folder
			// flags are left unset.
			return sourceBean == null ? new FileSettings() : new FileSettings("", sourceBean.isWinDesktop(), sourceBean.isWinMyDocuments(), sourceBean.isWinFavourites(), sourceBean.isWinOutlook(), sourceBean.isWinOutlookExpress(), sourceBean.isWinMail(), sourceBean.isWinLiveMail());
		}
		else if ("Lotus Domino".equals(sType))
		{
			EditGeneralBean.LotusDominoBean bean = editGeneralBean.getLotusDomino();
			return bean == null ? new LotusDominoSettings() : new LotusDominoSettings("", bean.getPath());
		}
		else if ("Lotus Notes".equals(sType))
		{
			EditGeneralBean.LotusNotesBean bean = editGeneralBean.getLotusNotes();
			return bean == null ? new LotusNotesSettings() : new LotusNotesSettings("", bean.getPath());
		}
		else if ("Microsoft SQL Server".equals(sType))
		{
			EditGeneralBean.MSSQLBean bean = editGeneralBean.getMssql();
			return bean == null ? new MSSQLSettings() : new MSSQLSettings("", bean.getServer(), "", "");
		}
		else if ("Microsoft Windows System Backup".equals(sType))
		{
			EditGeneralBean.MSSystemBean bean = editGeneralBean.getMsSystem();
			return bean == null ? new MSWindowsSystemSettings() : new MSWindowsSystemSettings("", bean.getLocation());
		}
		else if ("System State".equals(sType))
		{
			EditGeneralBean.MSSystemStateBean bean = editGeneralBean.getMsSystemState();
			return bean == null ? new MSWindowsSystemStateSettings() : new MSWindowsSystemStateSettings("", bean.getLocation());
		}
		else if ("Microsoft Exchange Server".equals(sType))
		{
			EditGeneralBean.MSExServerBean bean = editGeneralBean.getMsExServer();
			// Exchange Server settings take only the version, with the flag fixed to true.
			return bean == null ? new MSExchangeSettings() : new MSExchangeSettings(bean.getVersion(), true);
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(sType))
		{
			EditGeneralBean.MSExMailBean bean = editGeneralBean.getMsExMail();
			return bean == null ? new MSExMailboxSettings() : new MSExMailboxSettings(bean.getVersion());
		}
		else if ("VMware Virtualization".equals(sType))
		{
			EditGeneralBean.VMwareBean bean = editGeneralBean.getVmware();
			if (bean == null)
			{
				return new VMwareSettings();
			}
			else
			{
				String appVersion = bean.getVersion();
				// Each VMware version reads its own nested bean. A missing nested bean or an
				// unknown version gives default VMware settings, and the host details are dropped.
				if ("APPVERSION_ESX_V2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.ESXBean esxBean = bean.getEsx();
					return esxBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, esxBean.getUsername(), esxBean.getPassword(), esxBean.getHost(), esxBean.getPort(), esxBean.getSshPort(), bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_ESXI_V2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.ESXiBean esxiBean = bean.getEsxi();
					return esxiBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, esxiBean.getUsername(), esxiBean.getPassword(), esxiBean.getHost(), esxiBean.getPort(), esxiBean.getSshPort(), bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_VMSERVER1".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Server1Bean server1Bean = bean.getServer1();
					// These versions take no SSH port and pass an empty string instead.
					return server1Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, server1Bean.getUsername(), server1Bean.getPassword(), server1Bean.getHost(), server1Bean.getPort(), "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_VMSERVER2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Server2Bean server2Bean = bean.getServer2();
					return server2Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, server2Bean.getUsername(), server2Bean.getPassword(), server2Bean.getHost(), server2Bean.getPort(), "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_WORKSTATION".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.WorkstationBean workstationBean = bean.getWorkstation();
					// Workstation and Player carry only a host, with no credentials or ports.
					return workstationBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, "", "", workstationBean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_WORKSTATION8".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Workstation8Bean workstation8Bean = bean.getWorkstation8();
					return workstation8Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, workstation8Bean.getUsername(), workstation8Bean.getPassword(), workstation8Bean.getHost(), workstation8Bean.getPort(), "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_PLAYER".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.PlayerBean playerBean = bean.getPlayer();
					return playerBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, "", "", playerBean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_FUSION".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.FusionBean fusionBean = bean.getFusion();
					return fusionBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, fusionBean.getUsername(), fusionBean.getPassword(), fusionBean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_FUSION5".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.Fusion5Bean fusion5Bean = bean.getFusion5();
					return fusion5Bean == null ? new VMwareSettings() : new VMwareSettings(appVersion, fusion5Bean.getUsername(), fusion5Bean.getPassword(), fusion5Bean.getHost(), "", "", bean.isAutoEnableCBT());
				}
				else if ("APPVERSION_VCENTER_V2".equals(appVersion))
				{
					EditGeneralBean.VMwareBean.VCenterBean vCenterBean = bean.getVcenter();
					return vCenterBean == null ? new VMwareSettings() : new VMwareSettings(appVersion, vCenterBean.getUsername(), vCenterBean.getPassword(), vCenterBean.getHost(), vCenterBean.getPort(), "", bean.isAutoEnableCBT());
				}
				else
				{
					return new VMwareSettings();
				}
			}
		}
		else if ("ShadowProtect Bare Metal".equals(sType))
		{
			EditGeneralBean.ShadowProtectBean bean = editGeneralBean.getShadowProtect();
			// When encryption is disabled, the algorithm passed is 0, but the password is still
			// passed.
			return bean == null ? new ShadowProtectSettings() : new ShadowProtectSettings("", bean.getPath(), bean.isEncryptionEnabled() ? bean.getEncryptionAlgorithm() : 0, bean.getEncryptionPassword());
		}
		else if ("Microsoft Windows Virtualization".equals(sType))
		{
			EditGeneralBean.MSHyperVBean bean = editGeneralBean.getMsHyperV();
			return bean == null ? new MSHypervSettings() : new MSHypervSettings(bean.getVersion());
		}
		else if ("MySQL".equals(sType))
		{
			EditGeneralBean.MySQLBean bean = editGeneralBean.getMySQL();
			return bean == null ? new MySQLSettings() : new MySQLSettings("", bean.getLoginID(), bean.getPassword(), bean.getHost(), bean.getPort(), bean.getPath());
		}
		else if ("Oracle Database Server".equals(sType))
		{
			EditGeneralBean.OracleBean bean = editGeneralBean.getOracle();
			return bean == null ? new OracleSettings() : new OracleSettings("", bean.getLoginID(), bean.getPassword(), bean.getHost(), bean.getPort(), bean.getSid(), "");
		}
		else
		{
			return new FileSettings();
		}
	}

	public static void updateBackupSet(EditBackupSetBean editBackupSetBean, HttpServletRequest request, BackupSet backupSet)
	{
		// All three arguments are required, and any null makes the whole update a no-op.
		if ((editBackupSetBean == null) || (request == null) || (backupSet == null))
		{
			return;
		}

		// General settings are updated first because they rename the set and update the existing
		// application settings object before the other sections are applied.
		updateGeneral(editBackupSetBean.getGeneral(), backupSet);
		updateSource(editBackupSetBean.getSource(), request, backupSet);
		// The schedule update receives the set's type and application version as they stand after
		// the general and source updates above.
		updateScheduleSettings(editBackupSetBean.getSchedules(), request, backupSet.getType(), backupSet.getApplicationVersion(), backupSet.getScheduleSettings());
		updateCdp(editBackupSetBean.getCdp(), request, backupSet.getCdpSettingsV7());
		updateDestination(editBackupSetBean.getDestinations(), request, backupSet.getDestinationSettings(), backupSet.isMobileType());
		// The mobile destination step runs after the generic destination update, so any fields it
		// sets override those written by that update.
		if (backupSet.isMobileType())
		{
			updateMobileDestination(editBackupSetBean.getGeneral(), backupSet);
		}
		updateInFileDelta(editBackupSetBean.getInFileDelta(), backupSet.getInFileDeltaSettings());
		updateRetentionPolicy(editBackupSetBean.getRetentionPolicy(), request, backupSet.getRetentionPolicySettings());
		updateCommandList(editBackupSetBean.getCommands(), backupSet);
		updateReminder(editBackupSetBean.getReminder(), backupSet.getReminderSettings());
		updateBandwidthControl(editBackupSetBean.getBandwidthControls(), request, backupSet.getBandwidthControlSettings());
		updateAllowedIPList(editBackupSetBean.getAllowedIPs(), backupSet);
		updateOthers(editBackupSetBean.getOthers(), backupSet);
	}

	private static void updateGeneral(EditGeneralBean general, BackupSet backupSet)
	{
		if ((general == null) || (backupSet == null))
		{
			return;
		}

		backupSet.setName(general.getName());
		// This updates the application settings object already on the backup set. A change of type
		// in the bean does not replace it, and the instanceof checks in each updater then skip the
		// mismatch.
		updateApplicationSettings(general, backupSet.getApplicationSettings());
		updateWinUserAuth(general.getWinUserAuth(), backupSet);
	}

	private static void updateApplicationSettings(EditGeneralBean general, AbstractApplicationSettings applicationSettings)
	{
		if ((general == null) || (applicationSettings == null))
		{
			return;
		}

		// Only the types listed here are updated in place. Exchange, SQL Server, Hyper-V and file
		// sets keep their existing application settings.
		if ("Lotus Domino".equals(general.getType()))
		{
			updateLotusDomino(general.getLotusDomino(), applicationSettings);
		}
		else if ("Lotus Notes".equals(general.getType()))
		{
			updateLotusNotes(general.getLotusNotes(), applicationSettings);
		}
		else if ("MySQL".equals(general.getType()))
		{
			updateMySQL(general.getMySQL(), applicationSettings);
		}
		else if ("Oracle Database Server".equals(general.getType()))
		{
			updateOracle(general.getOracle(), applicationSettings);
		}
		else if ("ShadowProtect Bare Metal".equals(general.getType()))
		{
			updateShadowProtect(general.getShadowProtect(), applicationSettings);
		}
		else if ("VMware Virtualization".equals(general.getType()))
		{
			updateVMware(general.getVmware(), applicationSettings);
		}
		else if ("Microsoft Windows System Backup".equals(general.getType()))
		{
			updateMSWinSysBkp(general.getMsSystem(), applicationSettings);
		}
		else if ("System State".equals(general.getType()))
		{
			updateMSWinSysStateBkp(general.getMsSystemState(), applicationSettings);
		}
	}

	private static void updateLotusDomino(EditGeneralBean.LotusDominoBean lotusDominoBean, AbstractApplicationSettings applicationSettings)
	{
		// When the bean is absent or the settings are of another class, the settings stay
		// unchanged.
		if ((lotusDominoBean == null) || (applicationSettings == null) || !(applicationSettings instanceof LotusDominoSettings))
		{
			return;
		}

		((LotusDominoSettings) applicationSettings).setNotesIniPath(lotusDominoBean.getPath());
	}

	private static void updateLotusNotes(EditGeneralBean.LotusNotesBean lotusNotesBean, AbstractApplicationSettings applicationSettings)
	{
		if ((lotusNotesBean == null) || (applicationSettings == null) || !(applicationSettings instanceof LotusNotesSettings))
		{
			return;
		}

		((LotusNotesSettings) applicationSettings).setNotesIniPath(lotusNotesBean.getPath());
	}

	private static void updateMySQL(EditGeneralBean.MySQLBean mySQLBean, AbstractApplicationSettings applicationSettings)
	{
		if ((mySQLBean == null) || (applicationSettings == null) || !(applicationSettings instanceof MySQLSettings))
		{
			return;
		}

		// All five MySQL fields are overwritten from the bean, including empty or null values.
		MySQLSettings mySQLSettings = (MySQLSettings) applicationSettings;
		mySQLSettings.setUsername(mySQLBean.getLoginID());
		mySQLSettings.setPassword(mySQLBean.getPassword());
		mySQLSettings.setHost(mySQLBean.getHost());
		mySQLSettings.setPort(mySQLBean.getPort());
		mySQLSettings.setMysqldumpPath(mySQLBean.getPath());
	}
}
