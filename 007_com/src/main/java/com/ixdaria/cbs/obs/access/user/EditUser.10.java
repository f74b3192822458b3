package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MapiConfig;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.ExchangeVersions;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.ListHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that fill the per-application beans of an EditGeneralBean for the "add" and
 * "edit" backup-set pages. On "add" each module gets fixed defaults; on any other action it copies
 * the values stored in the backup set's application settings.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
	/**
	 * Shared tail step for the SQL dump modules. It normalises host and region and builds the
	 * select lists. Null beans are ignored.
	 */
	public static void editAbstractSQL(HttpServletRequest request, EditGeneralBean.AbstractSQLBean<?> bean,
									   String action) {
		if (bean == null) {
			return;
		}

		Locale locale = WebResources.getRequestLocale(request);

		List<SelectOption> selectHostTypeOption = new ArrayList<SelectOption>();
		String host = bean.getHost();
		// A saved host may need rewriting into a host plus a region, so the form shows them in
		// separate fields. Missing keys become "", never null. An empty host skips this and leaves
		// the region untouched.
		if (host != null && !"".equals(host)) {
			HashMap<String, String> result = AbstractSQLDumpBackupMgr.HostType.resolveSavedHost(bean.getBackupSetType(), bean.getHostType(), bean.getHost());
			String transferredHost = result.get("host");
			bean.setHost(transferredHost != null ? transferredHost : "");
			String region = result.get("region");
			bean.setRegion(region != null ? region : "");
		}

		// On "edit" with no saved host type, a blank entry goes first so the select does not
		// silently show the first real type. "add" never gets this blank entry.
		if ("edit".equals(action) && "".equals(bean.getHostType())) {
			selectHostTypeOption.add(new SelectOption("", ""));
		}
		for (LocationOption option : AbstractSQLDumpBackupMgr.HostType.getHostTypeOption(locale, bean.getBackupSetType())) {
			// Each host-type option carries the map resolved for that type with an empty host, so
			// the page has per-type values without another request.
			HashMap<String, String> result = AbstractSQLDumpBackupMgr.HostType.resolveSavedHost(bean.getBackupSetType(), option.getValue(), "");
			selectHostTypeOption.add(new SelectOption(option.getDisplayName(), option.getValue(), null, false, result));
		}

		bean.setHostTypeList(selectHostTypeOption);

		// The region list does not depend on the host type; every bean gets the full allowed S3
		// location list.
		LocationOption[] options       = DestinationHandler.getAllowedS3Locations(locale);
		List<SelectOption> amazonRegionList = new ArrayList<SelectOption>();
		for (LocationOption option : options) {
			amazonRegionList.add(new SelectOption(option.getDisplayName(), option.getValue()));
		}
		bean.setAmazonRegionList(amazonRegionList);
	}

	private static void editMySQL(HttpServletRequest request, BackupSet backupSet, EditGeneralBean generalBean,
								  String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.MySQLBean settingsBean = generalBean.getMySQL();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.MySQLBean();
			generalBean.setMySQL(settingsBean);
		}

		// The mode is cleared on every call, for both add and edit.
		settingsBean.setMode("");
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.MYSQL.getName()));
		if ("add".equals(action)) {
			settingsBean.setHostType(EditGeneralBean.MySQLBean.DEFAULT_HOST_TYPE);
			settingsBean.setHost("localhost");
			settingsBean.setPort("3306");
			settingsBean.setLoginID("root");
			settingsBean.setPassword("");
			settingsBean.setPath(EditGeneralBean.MySQLBean.DEFAULT_MY_SQL_DUMP_PATH);
			settingsBean.setEnableOption(true);
			// Runs after the defaults are set, so "localhost" goes through host resolution like a
			// saved host would.
			editAbstractSQL(request, settingsBean, action);
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			// Saved settings must be copied before editAbstractSQL, which resolves the copied
			// host. Swapping the calls would resolve the stale bean host instead. Edit always
			// passes false for the enable option, while add sets true.
			editMySQL(applicationSettings, false, settingsBean);
			editAbstractSQL(request, settingsBean, action);
		}
	}

	/**
	 * Leaves the bean unchanged when the settings are not MySQL settings. That can happen if the
	 * backup set's type and the bean disagree.
	 */
	protected static void editMySQL(AbstractApplicationSettings applicationSettings, boolean isEnable,
									EditGeneralBean.MySQLBean currentBean) {
		if (!(applicationSettings instanceof MySQLSettings) || currentBean == null)
			return;

		MySQLSettings settings = (MySQLSettings) applicationSettings;
		currentBean.setHostType(settings.getHostType());
		currentBean.setHost(settings.getHost());
		currentBean.setPort(settings.getPort());
		currentBean.setLoginID(settings.getUsername());
		currentBean.setPassword(settings.getPassword());
		currentBean.setPath(settings.getMysqldumpPath());
		currentBean.setEnableOption(isEnable);
	}

	private static void editMariaDB(HttpServletRequest request, BackupSet backupSet,
									EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.MariaDBBean settingsBean = generalBean.getMariaDB();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.MariaDBBean();
			generalBean.setMariaDB(settingsBean);
		}

		settingsBean.setMode("");
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.MARIADB.getName()));
		if ("add".equals(action)) {
			settingsBean.setHostType(EditGeneralBean.MariaDBBean.DEFAULT_HOST_TYPE);
			settingsBean.setHost("localhost");
			// Uses the same defaults as MySQL (port 3306, login root).
			settingsBean.setPort("3306");
			settingsBean.setLoginID("root");
			settingsBean.setPassword("");
			settingsBean.setPath(EditGeneralBean.MariaDBBean.DEFAULT_MY_SQL_DUMP_PATH);
			settingsBean.setEnableOption(true);
			editAbstractSQL(request, settingsBean, action);
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			// Same ordering as the MySQL path: copy first, then resolve host and region.
			editMariaDB(applicationSettings, false, settingsBean);
			editAbstractSQL(request, settingsBean, action);
		}
	}

	protected static void editMariaDB(AbstractApplicationSettings applicationSettings, boolean isEnable,
									  EditGeneralBean.MariaDBBean currentBean) {
		if (!(applicationSettings instanceof MariaDBSettings) || currentBean == null)
			return;

		MariaDBSettings settings = (MariaDBSettings) applicationSettings;
		currentBean.setHostType(settings.getHostType());
		currentBean.setHost(settings.getHost());
		currentBean.setPort(settings.getPort());
		currentBean.setLoginID(settings.getUsername());
		currentBean.setPassword(settings.getPassword());
		currentBean.setPath(settings.getMysqldumpPath());
		currentBean.setEnableOption(isEnable);
	}

	private static void editLinuxBareMetal(BackupSet backupSet, EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.LinuxBareMetalBean bean = generalBean.getLinuxBareMetal();
		if (bean == null) {
			bean = new EditGeneralBean.LinuxBareMetalBean();
			generalBean.setLinuxBareMetal(bean);
		}

		bean.setMode("");
		bean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.LINUX_BARE_METAL.getName()));
		// For bare metal, add only turns the option on. Edit only forces it off, and only when the
		// settings are bare-metal settings.
		if ("add".equals(action)) {
			bean.setEnableOption(true);
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			editLinuxBareMetal(applicationSettings, false, bean);
		}
	}

	protected static void editLinuxBareMetal(AbstractApplicationSettings applicationSettings,
											 boolean isEnable,
											 EditGeneralBean.LinuxBareMetalBean currentBean) {
		if (!(applicationSettings instanceof LinuxBareMetalSettings) || currentBean == null)
			return;

		LinuxBareMetalSettings settings = (LinuxBareMetalSettings) applicationSettings;
		currentBean.setEnableOption(isEnable);
	}

	private static void editPostgreSQL(HttpServletRequest request, BackupSet backupSet,
									   EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.PostgreSQLBean settingsBean = generalBean.getPostgreSQL();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.PostgreSQLBean();
			generalBean.setPostgreSQL(settingsBean);
		}

		settingsBean.setMode("");
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.POSTGRESQL.getName()));
		if ("add".equals(action)) {
			settingsBean.setHostType(PostgreSQLSettings.DEFAULT_HOST_TYPE);
			settingsBean.setHost("127.0.0.1");
			settingsBean.setPort("5432");
			settingsBean.setLoginID("postgres");
			settingsBean.setPassword("");
			settingsBean.setPath(PostgreSQLSettings.DEFAULT_POSTGRESQL_DUMP_PATH);
			settingsBean.setEnableOption(true);
			editAbstractSQL(request, settingsBean, action);
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			// Copy before editAbstractSQL so the saved host gets resolved.
			editPostgreSQL(applicationSettings, false, settingsBean);
			editAbstractSQL(request, settingsBean, action);
		}
	}

	protected static void editPostgreSQL(AbstractApplicationSettings applicationSettings, boolean isEnable,
										 EditGeneralBean.PostgreSQLBean currentBean) {
		if (!(applicationSettings instanceof PostgreSQLSettings) || currentBean == null)
			return;

		PostgreSQLSettings settings = (PostgreSQLSettings) applicationSettings;
		currentBean.setHostType(settings.getHostType());
		currentBean.setHost(settings.getHost());
		currentBean.setPort(settings.getPort());
		currentBean.setLoginID(settings.getUsername());
		currentBean.setPassword(settings.getPassword());
		currentBean.setPath(settings.getPostgreSQLDumpPath());
		currentBean.setEnableOption(isEnable);
	}

	private static void editProxmox(BackupSet backupSet, EditGeneralBean generalBean, String action,
									HttpServletRequest request, HashMap<String, Object> map) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.ProxmoxVEBean bean = generalBean.getProxmoxVE();
		if (bean == null) {
			bean = new EditGeneralBean.ProxmoxVEBean();
			generalBean.setProxmoxVE(bean);
		}

		bean.setMode("");
		bean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.PROXMOX_VE.getName()));

		if ("add".equals(action)) {
			// With no saved settings (null), the server list is built fresh. The first entry is
			// preselected, or "" when the list is empty.
			List<SelectOption> assistantVirtualMachineList = getBackupProxmoxServerList(request, null, bean, map);

			bean.setAssistantVirtualMachineList(assistantVirtualMachineList);
			bean.setAssistantVirtualMachine(!assistantVirtualMachineList.isEmpty() ? assistantVirtualMachineList.get(0).getValue() : "");
			return;
		}

		AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
		// Edit does not preselect a server. The list is rebuilt using the saved settings.
		editProxmox(applicationSettings, bean, request, map);
	}

	protected static void editProxmox(AbstractApplicationSettings applicationSettings,
									  EditGeneralBean.ProxmoxVEBean currentBean,
									  HttpServletRequest request, HashMap<String, Object> map) {
		if (!(applicationSettings instanceof ProxmoxVESettings) || currentBean == null)
			return;

		ProxmoxVESettings settings = (ProxmoxVESettings) applicationSettings;
		currentBean.setDisplayName(settings.getClusterName());
		currentBean.setVersion(settings.getVersion());
		currentBean.setAssistantVirtualMachineList(getBackupProxmoxServerList(request, settings, currentBean, map));
	}

	protected static void editMSSQL(BackupSet backupSet, EditGeneralBean.MSSQLBean currentBean,
									HttpServletRequest request) {
		// A null backup set leaves applicationSettings null, so the instanceof check below returns
		// early.
		AbstractApplicationSettings applicationSettings = null;
		if (backupSet != null) {
			applicationSettings = backupSet.getApplicationSettings();
		}

		if (!(applicationSettings instanceof MSSQLSettings) || currentBean == null)
			return;

		MSSQLSettings settings = (MSSQLSettings) applicationSettings;
		String backupMode = settings.getServer();
		// An empty saved server means all instances. It is shown as the localized
		// ALL_SERVER_INSTANCES message rather than a blank.
		currentBean.setServer("".equals(backupMode) ? MessageHelper.getFormattedMessage("ALL_SERVER_INSTANCES", WebResources.getRequestLocale(request), null, new Object[]{""}) : backupMode);
		// backupMode is reused here for the backup mode. The option counts as enabled when no mode
		// is saved or the mode is "1".
		backupMode = settings.getBackupMode();
		currentBean.setEnableOption(backupMode == null || "1".equals(backupMode));
		currentBean.setMethodType(backupMode);
		currentBean.setDisplayMethodType(Util.getMssqlDisplayMethodType(currentBean.getMethodType(), request));
		currentBean.setMethodTypeList(getMssqlMethodTypeList(request));
		// On this edit path the method type is shown, not offered for selection.
		currentBean.setSelectMethodType(false);
		currentBean.setAuthenticationMode(settings.getAuthentication());
		currentBean.setAuthenticationModeList(getMssqlAuthenticationModeList(request));
		currentBean.setLoginID(settings.getLoginID());
		currentBean.setPassword(settings.getPassword());
	}

	private static void editMSExServer(BackupSet backupSet, EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.MSExServerBean settingsBean = generalBean.getMsExServer();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.MSExServerBean();
			generalBean.setMsExServer(settingsBean);
		}

		settingsBean.setMode("");
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.MSEXSERVER.getName()));
		// Add starts with no version and lets the user choose one from the full list, because the
		// action is not "edit".
		if ("add".equals(action)) {
			settingsBean.setVersion("");
			settingsBean.setVersionList(getMSExVersionList(action, false));
			settingsBean.setSelectVersion(true);
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			editMSExServer(applicationSettings, false, settingsBean, action);
		}
	}

	protected static void editMSExServer(AbstractApplicationSettings applicationSettings,
										 boolean isSelectVersion,
										 EditGeneralBean.MSExServerBean currentBean, String action) {
		if (!(applicationSettings instanceof MSExchangeSettings) || currentBean == null)
			return;

		MSExchangeSettings settings = (MSExchangeSettings) applicationSettings;
		currentBean.setVersion(settings.getVersion());
		currentBean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(settings.getVersion()));
		// With action "edit" the list excludes the DAG 2010 entries.
		currentBean.setVersionList(getMSExVersionList(action, false));
		currentBean.setSelectVersion(isSelectVersion);
	}

	/**
	 * Uses the list without DAG 2010 when the caller flags DAG 2010 SP1 or the action is "edit".
	 * Otherwise it uses the full ExchangeVersions list.
	 */
	public static ArrayList<SelectOption> getMSExVersionList(String action, boolean isDag2010SP1) {
		ArrayList<SelectOption> srcVersionList = new ArrayList();

		for (LocationOption version : isDag2010SP1 || "edit".equals(action) ?
				ExchangeVersions.VERSIONS_NO_DAG2010 : ExchangeVersions.VERSIONS) {
			srcVersionList.add(new SelectOption(version.getDisplayName(), version.getValue()));
		}
		return srcVersionList;
	}

	/**
	 * Same rule as getMSExVersionList, applied to the MapiConfig version lists.
	 */
	public static ArrayList<SelectOption> getMSExMailVersionList(String action, boolean isDag2010SP1) {
		ArrayList<SelectOption> srcVersionList = new ArrayList();

		for (LocationOption version : isDag2010SP1 || "edit".equals(action) ?
				MapiConfig.VERSIONS_NO_DAG2010 : MapiConfig.VERSIONS) {
			srcVersionList.add(new SelectOption(version.getDisplayName(), version.getValue()));
		}
		return srcVersionList;
	}

	public static ArrayList<SelectOption> getMSExMailModeList() {
		ArrayList<SelectOption> srcModeList = new ArrayList<SelectOption>();
		for (LocationOption accessMode : ExchangeVersions.PROTOCOLS) {
			srcModeList.add(new SelectOption(accessMode.getDisplayName(), accessMode.getValue()));
		}

		return srcModeList;
	}

	private static void editMSExMail(BackupSet backupSet, EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.MSExMailBean settingsBean = generalBean.getMsExMail();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.MSExMailBean();
			generalBean.setMsExMail(settingsBean);
		}

		// The mode is not cleared up front here, because for mailboxes it is a real setting. Add
		// clears it explicitly below; edit copies it from the settings.
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.MSEXMAIL.getName()));
		if ("add".equals(action)) {
			settingsBean.setVersion("");
			settingsBean.setVersionList(getMSExMailVersionList(action, false));
			settingsBean.setSelectVersion(true);
			settingsBean.setMode("");
			settingsBean.setModeList(getMSExMailModeList());
			settingsBean.setSelectMode(true);
			return;
		} else {
			// The read-only flag is only set on edit; add leaves whatever the bean already holds.
			settingsBean.setReadOnly(backupSet.isReadOnly());
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			editMSExMail(applicationSettings, false, false, settingsBean, action);
		}
	}

	protected static void editMSExMail(AbstractApplicationSettings applicationSettings,
									   boolean isSelectVersion,
									   boolean isSelectMode,
									   EditGeneralBean.MSExMailBean currentBean, String action) {
		if (!(applicationSettings instanceof MSExMailboxSettings) || currentBean == null)
			return;

		MSExMailboxSettings settings = (MSExMailboxSettings) applicationSettings;
		String version = settings.getVersion();
		currentBean.setVersion(version);
		currentBean.setDisplayVersion(Util.getMsMAPIExDisplayVersion(version));
		currentBean.setVersionList(getMSExMailVersionList(action, false));
		currentBean.setSelectVersion(isSelectVersion);

		String mode = settings.getMode();
		currentBean.setMode(mode);
		currentBean.setDisplayMode(Util.getMsExMailDisplayMode(mode));
		currentBean.setModeList(getMSExMailModeList());
		currentBean.setSelectMode(isSelectMode);

		// Source details are filled only for EWS mode. For other modes, any existing source on the
		// bean is left as it was.
		if ("EWS".equals(mode)) {
			ExchangeServerMailSource source = settings.getSource();
			// For a DAG version, the whole server list becomes editable host entries and the main
			// server name stays "".
			if (ExchangeVersionUtil.isDag(currentBean.getVersion())) {
				// With no saved source, a default SourceBean is set so the page always has a
				// source object in EWS mode.
				if (source == null) {
					currentBean.setSource(new EditGeneralBean.MSExMailBean.SourceBean());
				} else {
					List<String> hostList = source.getServerList();
					List editHostExServerList = EditGeneralBean.MSExMailBean.SourceBean.getEditHostExServer2016DAGBeanList(hostList);
					currentBean.setSource(new EditGeneralBean.MSExMailBean.SourceBean(editHostExServerList,
																					  new ListHostExServer2016DAGBean(),
																					  "",
																					  source.getUserName(),
																					  source.getAccountPassword(),
																					  source.isUsingProxy()));
				}
			} else {
				// For a non-DAG version, only the first server is kept as the main server. A null
				// or empty list gives "". The DAG host list is left empty.
				if (source == null) {
					currentBean.setSource(new EditGeneralBean.MSExMailBean.SourceBean());
				} else {
					List<String> serverList = source.getServerList();
					String mainServerName = serverList != null && !serverList.isEmpty() ? serverList.get(0) : "";
					currentBean.setSource(new EditGeneralBean.MSExMailBean.SourceBean(new ArrayList<>(),
																					  new ListHostExServer2016DAGBean(),
																					  mainServerName,
																					  source.getUserName(),
																					  source.getAccountPassword(),
																					  source.isUsingProxy()));
				}
			}
		}
	}

	private static void editLotusDomino(BackupSet backupSet, EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.LotusDominoBean settingsBean = generalBean.getLotusDomino();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.LotusDominoBean();
			generalBean.setLotusDomino(settingsBean);
		}

		settingsBean.setMode("");
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.LOTUS_DOMINO.getName()));
		// Add starts with an empty notes.ini path.
		if ("add".equals(action)) {
			settingsBean.setPath("");
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			editLotusDomino(applicationSettings, settingsBean);
		}
	}

	protected static void editLotusDomino(AbstractApplicationSettings applicationSettings,
										  EditGeneralBean.LotusDominoBean currentBean) {
		if (!(applicationSettings instanceof LotusDominoSettings) || currentBean == null)
			return;

		LotusDominoSettings settings = (LotusDominoSettings) applicationSettings;
		// The path comes from the notes.ini path in the saved settings.
		currentBean.setPath(settings.getNotesIniPath());
	}

	private static void editLotusNotes(BackupSet backupSet, EditGeneralBean generalBean, String action) {
		if (backupSet == null || generalBean == null)
			return;

		EditGeneralBean.LotusNotesBean settingsBean = generalBean.getLotusNotes();
		if (settingsBean == null) {
			settingsBean = new EditGeneralBean.LotusNotesBean();
			generalBean.setLotusNotes(settingsBean);
		}

		settingsBean.setMode("");
		settingsBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.LOTUS_NOTES.getName()));
		if ("add".equals(action)) {
			settingsBean.setPath("");
			return;
		} else {
			AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
			editLotusNotes(applicationSettings, settingsBean);
		}
	}

	protected static void editLotusNotes(AbstractApplicationSettings applicationSettings,
										 EditGeneralBean.LotusNotesBean currentBean) {
		if (!(applicationSettings instanceof LotusNotesSettings) || currentBean == null)
			return;

		LotusNotesSettings settings = (LotusNotesSettings) applicationSettings;
		// The Notes module reads the same notes.ini path getter as Domino, but from
		// LotusNotesSettings.
		currentBean.setPath(settings.getNotesIniPath());
	}
}
