package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cloud.ExchangeServerConnection;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditBackupSource;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$CloudFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean$SourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExServerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSHyperVBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MySQLBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$PlayerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$WorkstationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination;
import com.syterel.exchange.RequestServerVersion;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Builds fresh application settings for a backup set from the form bean, keyed on the bean's
	 * type string. Returns null only when bean is null; a missing sub-bean yields
	 * default-constructed settings, and an unrecognised type falls through to default FILE
	 * settings.
	 */
	public static AbstractApplicationSettings getApplicationSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean, EditSourceBean$BackupSourceBean sourceBean, Policy policy, boolean isSingleAccount)
	{
		if (bean == null)
			return null;

		String type = bean.getType();
		if ("FILE".equals(type))
		{
			// Without a source bean, none of the Windows shortcut flags are known, so defaults are
			// used.
			if (sourceBean == null)
				return new com.ixdaria.obx.cxp.cloud.FileSettings();

			return new com.ixdaria.obx.cxp.cloud.FileSettings("", sourceBean.isWinDesktop(), sourceBean.isWinMyDocuments(), sourceBean.isWinFavourites(), sourceBean.isWinOutlook(), sourceBean.isWinOutlookExpress(), sourceBean.isWinMail(), sourceBean.isWinLiveMail());
		}
		else if ("Lotus Domino".equals(type))
		{
			EditGeneralBean$LotusDominoBean d = bean.getLotusDomino();
			if (d == null)
				return new com.ixdaria.obx.cxp.cloud.LotusDominoSettings();

			return new com.ixdaria.obx.cxp.cloud.LotusDominoSettings("", d.getPath());
		}
		else if ("Lotus Notes".equals(type))
		{
			EditGeneralBean$LotusNotesBean b = bean.getLotusNotes();
			if (b == null)
				return new com.ixdaria.obx.cxp.cloud.LotusNotesSettings();

			return new com.ixdaria.obx.cxp.cloud.LotusNotesSettings("", b.getPath());
		}
		else if ("Oracle Database Server".equals(type))
		{
			EditGeneralBean$OracleBean o = bean.getOracle();
			if (o == null)
				return new com.ixdaria.obx.cxp.cloud.OracleSettings();

			return new com.ixdaria.obx.cxp.cloud.OracleSettings("", o.getLoginID(), o.getPassword(), o.getHost(), o.getPort(), o.getSid(), "");
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			EditGeneralBean$MSExServerBean b = bean.getMsExServer();
			if (b == null)
				return new MSExchangeSettings();

			// The second argument is always true for beans built here.
			return new MSExchangeSettings(b.getVersion(), true);
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			EditGeneralBean$MSExMailBean b = bean.getMsExMail();
			if (b == null)
				return new MSExMailboxSettings();

			// Only versions "15.1" and "DAG16" carry a mail source; any other version yields
			// settings with a null source.
			if ("15.1".equals(b.getVersion()))
			{
				EditGeneralBean$MSExMailBean$SourceBean s = b.getSource();
				if (s == null)
					return new MSExMailboxSettings(b.getVersion(), null);

				ArrayList<String> hostnameList = new ArrayList<String>();
				hostnameList.add(s.getHostname());
				// The Exchange 2016 standalone source wraps the single hostname in a one-element
				// server list; its identifier is the current time in milliseconds, so two sources
				// built in the same millisecond get the same ID.
				ExchangeServerMailSource eServerSource = new ExchangeServerMailSource(Long.toString(System.currentTimeMillis()), "", new ExchangeServerConnection(hostnameList, RequestServerVersion.EXCHANGE_2016, s.getUsername(), s.getPassword(), new ArrayList<>(0), "", null), s.isProxyEnabled());
				return new MSExMailboxSettings(b.getVersion(), eServerSource);
			}
			else if ("DAG16".equals(b.getVersion()))
			{
				EditGeneralBean$MSExMailBean$SourceBean s = b.getSource();
				if (s == null)
					return new MSExMailboxSettings("DAG16", null);

				// The DAG variant builds the server list from every DAG host entry instead of a
				// single hostname; like the standalone case, the source ID comes from the current
				// time in milliseconds.
				ExchangeServerMailSource eServerSource = new ExchangeServerMailSource(Long.toString(System.currentTimeMillis()), "", new ExchangeServerConnection(EditGeneralBean$MSExMailBean$SourceBean.getServerList(s.getEditHostExServer2016DAGBeanList()), RequestServerVersion.EXCHANGE_2016, s.getUsername(), s.getPassword(), new ArrayList<>(0), "", null), s.isProxyEnabled());
				return new MSExMailboxSettings(b.getVersion(), eServerSource);
			}
			else
			{
				return new MSExMailboxSettings(b.getVersion(), null);
			}
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			EditGeneralBean$MSSQLBean s = bean.getMssql();
			if (s == null)
				return new MSSQLSettings();

			return new MSSQLSettings("", s.getMethodType(), s.getServer(), "", "");
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			EditGeneralBean$MSHyperVBean b = bean.getMsHyperV();
			if (b == null)
				return new MSHypervSettings();

			return new MSHypervSettings(b.getVersion());
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			EditGeneralBean$MSSystemBean s = bean.getMsSystem();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings();

			return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings("", s.getLocation());
		}
		else if ("MySQL".equals(type))
		{
			EditGeneralBean$MySQLBean s = bean.getMySQL();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.MySQLSettings();

			return new com.ixdaria.obx.cxp.cloud.MySQLSettings("", s.getLoginID(), s.getPassword(), s.getHost(), s.getPort(), s.getPath());
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			EditGeneralBean$ShadowProtectBean s = bean.getShadowProtect();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.ShadowProtectSettings();

			// The algorithm value is 0 when encryption is off, so a stored algorithm on a disabled
			// bean is never passed on.
			return new com.ixdaria.obx.cxp.cloud.ShadowProtectSettings("", s.getPath(), s.isEncryptionEnabled() ? s.getEncryptionAlgorithm() : 0, s.getEncryptionPassword());
		}
		else if ("System State".equals(type))
		{
			EditGeneralBean$MSSystemStateBean s = bean.getMsSystemState();
			if (s == null)
				return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings();

			return new com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings("", s.getLocation());
		}
		else if ("VMware Virtualization".equals(type))
		{
			EditGeneralBean$VMwareBean b = bean.getVmware();
			if (b == null)
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

			// Each VMware version string reads its own sub-bean; an unknown version, or a null
			// sub-bean, gives default VMware settings with no credentials.
			String version = b.getVersion();
			if ("APPVERSION_ESX_V2".equals(version))
			{
				EditGeneralBean$VMwareBean$ESXBean s = b.getEsx();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), s.getSshPort(), b.isAutoEnableCBT());
			}
			else if ("APPVERSION_ESXI_V2".equals(version))
			{
				EditGeneralBean$VMwareBean$ESXiBean s = b.getEsxi();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), s.getSshPort(), b.isAutoEnableCBT());
			}
			else if ("APPVERSION_VMSERVER1".equals(version))
			{
				EditGeneralBean$VMwareBean$Server1Bean s = b.getServer1();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_VMSERVER2".equals(version))
			{
				EditGeneralBean$VMwareBean$Server2Bean s = b.getServer2();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_WORKSTATION".equals(version))
			{
				EditGeneralBean$VMwareBean$WorkstationBean s = b.getWorkstation();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				// Workstation and Player use only the host; username, password and ports are
				// passed as empty strings.
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, "", "", s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_WORKSTATION8".equals(version))
			{
				EditGeneralBean$VMwareBean$Workstation8Bean s = b.getWorkstation8();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_PLAYER".equals(version))
			{
				EditGeneralBean$VMwareBean$PlayerBean s = b.getPlayer();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, "", "", s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_FUSION".equals(version))
			{
				EditGeneralBean$VMwareBean$FusionBean s = b.getFusion();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				// Fusion variants send no port or SSH port.
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_FUSION5".equals(version))
			{
				EditGeneralBean$VMwareBean$Fusion5Bean s = b.getFusion5();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), "", "", b.isAutoEnableCBT());
			}
			else if ("APPVERSION_VCENTER_V2".equals(version))
			{
				EditGeneralBean$VMwareBean$VCenterBean s = b.getVcenter();
				if (s == null)
					return new com.ixdaria.obx.cxp.cloud.VMwareSettings();

				return new com.ixdaria.obx.cxp.cloud.VMwareSettings(version, s.getUsername(), s.getPassword(), s.getHost(), s.getPort(), "", b.isAutoEnableCBT());
			}
			else
			{
				return new com.ixdaria.obx.cxp.cloud.VMwareSettings();
			}
		}
		else if ("Cloud File".equals(type))
		{
			EditGeneralBean$CloudFileBean c = bean.getCloudFileBackup();
			if (c == null)
				return new CloudFileSettings();

			// The trailing true is passed through to the destination builder; the policy is used
			// only on this branch.
			AbstractDestination ad = EditBackupSource.getDestination(c.getEditDestinationBean(), policy, true);
			return new CloudFileSettings("", c.isRunOnServer(), ad);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			EditGeneralBean$Office365Bean s = bean.getOffice365();
			if (s == null)
				return new Office365ExchangeOnlineSettings();

			// This mutates the caller's destination bean before the destination is built, so the
			// multi-account flag it reads always reflects isSingleAccount for this call.
			s.getEditDestinationBean().getOffice365().setMultiAccounts(!isSingleAccount);
			AbstractDestination d = getDestination(s.getEditDestinationBean(), true, true);
			// A destination of any other type, or null, falls back to empty Office 365 settings
			// rather than failing the cast.
			if (!(d instanceof Office365ExchangeOnlineDestination))
				return new Office365ExchangeOnlineSettings();

			return new Office365ExchangeOnlineSettings("", s.isRunOnServer(), (Office365ExchangeOnlineDestination)d);
		}
		// Any unrecognised or null type is treated as a plain file backup.
		return new com.ixdaria.obx.cxp.cloud.FileSettings();
	}

	/**
	 * Copies every edited section of the form into an existing backup set. Does nothing if any
	 * argument is null. Each step reads the backup set's own type, version and method, so
	 * updateGeneral runs first.
	 */
	public static void updateBackupSet(EditBackupSetBean bean, HttpServletRequest request, BackupSet bs)
	{
		if (bean == null || request == null || bs == null)
			return;

		updateGeneral(bean.getGeneral(), bs);
		updateSource(bean, request, bs);
		updateScheduleSettings(bean.getSchedules(), request, bs.getType(), bs.getApplicationVersion(), bs.getBkpMethodType(), bs.getScheduleSettings());
		updateCdp(bean.getCdp(), request, bs.getCdpSettingsV7());
		updateDestination(bean.getDestinations(), request, bs.getDestinationSettings(), bs.isMobileType());
		// The mobile destination is updated only after the general destination step, and only for
		// mobile-type sets.
		if (bs.isMobileType())
		{
			updateMobileDestination(bean.getGeneral(), bs);
		}
		updateInFileDelta(bean.getInFileDelta(), bs.getInFileDeltaSettings());
		updateRetentionPolicy(bean.getRetentionPolicy(), request, bs.getRetentionPolicySettings());
		updateCommandList(bean.getCommands(), bs);
		updateReminder(bean.getReminder(), bs.getReminderSettings());
		updateBandwidthControl(bean.getBandwidthControls(), request, bs.getBandwidthControlSettings());
		updateAllowedIPList(bean.getAllowedIPs(), bs);
		updateOthers(bean.getOthers(), bs);
	}

	private static void updateGeneral(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean generalBean, BackupSet bs)
	{
		if (generalBean == null || bs == null)
			return;

		bs.setName(generalBean.getName());
		updateApplicationSettings(generalBean, bs.getApplicationSettings());
		updateWinUserAuth(generalBean.getWinUserAuth(), bs);
	}

	/**
	 * Updates only the types listed here in place; other types, such as SQL Server or Hyper-V,
	 * keep their existing settings unchanged. Type checks use the general bean, so a mismatch with
	 * the stored settings class is skipped by each updater's instanceof guard.
	 */
	private static void updateApplicationSettings(com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean generalBean, AbstractApplicationSettings a)
	{
		if (generalBean == null || a == null)
			return;

		if ("Lotus Domino".equals(generalBean.getType()))
			updateLotusDomino(generalBean.getLotusDomino(), a);
		else if ("Lotus Notes".equals(generalBean.getType()))
			updateLotusNotes(generalBean.getLotusNotes(), a);
		else if ("MySQL".equals(generalBean.getType()))
			updateMySQL(generalBean.getMySQL(), a);
		else if ("Oracle Database Server".equals(generalBean.getType()))
			updateOracle(generalBean.getOracle(), a);
		else if ("ShadowProtect Bare Metal".equals(generalBean.getType()))
			updateShadowProtect(generalBean.getShadowProtect(), a);
		else if ("VMware Virtualization".equals(generalBean.getType()))
			updateVMware(generalBean.getVmware(), a);
		else if ("Microsoft Windows System Backup".equals(generalBean.getType()))
			updateMSWinSysBkp(generalBean.getMsSystem(), a);
		else if ("System State".equals(generalBean.getType()))
			updateMSWinSysStateBkp(generalBean.getMsSystemState(), a);
		else if ("Microsoft Exchange Mail (MAPI)".equals(generalBean.getType()))
			updateMSExMail2016(generalBean.getMsExMail(), a);
		else if (generalBean.isCloudFileType())
			updateCloudFileBkp(generalBean.getCloudFileBackup(), a);
		else if (generalBean.isOffice365ExchangeOnline())
			updateOffice365Bkp(generalBean.getOffice365(), a);
	}

	/**
	 * Updates the server list, credentials and proxy flag of an existing Exchange 2016 mail
	 * source. Settings with no source are left untouched, so a source is never created here.
	 */
	private static void updateMSExMail2016(EditGeneralBean$MSExMailBean c, AbstractApplicationSettings a) 
	{
		if (c == null || a == null || !(a instanceof MSExMailboxSettings))
			return;
		// Other versions have no source to update.
		if ("15.1".equals(c.getVersion()) || "DAG16".equals(c.getVersion()))
		{
			MSExMailboxSettings s = (MSExMailboxSettings)a;
			ExchangeServerMailSource source = s.getSource();
			if (source == null)
				return;

			if ("15.1".equals(c.getVersion()))
			{
				ArrayList<String> hostnameList = new ArrayList<String>();
				// Assumes the bean's source is non-null whenever the stored settings already have
				// one.
				hostnameList.add(c.getSource().getHostname());
				source.setServerList(hostnameList);
				source.setUserName(c.getSource().getUsername());
				source.setPassword(c.getSource().getPassword());
				source.setUsingProxy(c.getSource().isProxyEnabled());
			}
			else 
			{
				source.setServerList(EditGeneralBean$MSExMailBean$SourceBean.getServerList(c.getSource().getEditHostExServer2016DAGBeanList()));
				source.setUserName(c.getSource().getUsername());
				source.setPassword(c.getSource().getPassword());
				source.setUsingProxy(c.getSource().isProxyEnabled());
			}
		}
	}

	/**
	 * Changes only the notes.ini path; does nothing unless the stored settings are Lotus Domino
	 * settings.
	 */
	private static void updateLotusDomino(EditGeneralBean$LotusDominoBean bean, AbstractApplicationSettings a)
	{
		if (bean == null || a == null || !(a instanceof com.ixdaria.obx.cxp.cloud.LotusDominoSettings))
			return;

		((com.ixdaria.obx.cxp.cloud.LotusDominoSettings)a).setNotesIniPath(bean.getPath());
	}

	/**
	 * Changes only the notes.ini path; does nothing unless the stored settings are Lotus Notes
	 * settings.
	 */
	private static void updateLotusNotes(EditGeneralBean$LotusNotesBean bean, AbstractApplicationSettings a)
	{
		if (bean == null || a == null || !(a instanceof com.ixdaria.obx.cxp.cloud.LotusNotesSettings))
			return;

		((com.ixdaria.obx.cxp.cloud.LotusNotesSettings)a).setNotesIniPath(bean.getPath());
	}
}
