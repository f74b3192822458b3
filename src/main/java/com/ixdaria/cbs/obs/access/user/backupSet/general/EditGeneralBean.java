/*
 * Holds the state of a backup-set "general" edit form: the set's id, name, type and OS, one
 * settings sub-bean for each backup type, and the option lists for the type and OS drop-downs. It
 * extends EditTabsBean and overrides reset(ActionMapping, HttpServletRequest), the Struts hook
 * called before request parameters are copied into a form bean. The type string drives most
 * derived values. Predicates such as isCloudFileType, isServerRun and isBsetSupportInstantRestore,
 * and the version getters, compare it with fixed literals and then read the matching sub-bean.
 * reset clears chosen sub-beans only when EditTabs reports a matching parent action. clone copies
 * the whole state into a fresh or given bean, cloning the sub-beans.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionMapping;

public class EditGeneralBean extends EditTabsBean
{
	/**
	 * Built once, when the class loads, by the inherited initSetterMethods for this class.
	 * getSetterMethods then returns the same cached array on every call instead of building it
	 * again.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditGeneralBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * This flag and the four empty arrays below are only passed to the EditTabsBean constructor.
	 * So the base class gets a form flag of true and no tab labels or buttons from this bean.
	 */
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = {};

	private static final ButtonInfo[] LEFT_BUTTONS = {};

	private static final ButtonInfo[] MID_BUTTONS = {};

	private static final ButtonInfo[] RIGHT_BUTTONS = {};

	/**
	 * The no-arg constructor fills this with Key.generateID(), so a new bean has an id before any
	 * setter runs.
	 */
	private String id;
	private String name;
	private boolean nameEnableRead;
	private boolean nameReadOnly;
	/**
	 * Compared case-sensitively against literals such as "Cloud File", "ProxmoxVE" and "VMware
	 * Virtualization" by the predicates and version getters. The no-arg default is "FILE", which
	 * matches none of them.
	 */
	private String type;
	private String displayType;
	/**
	 * The three per-platform type fields all default to "FILE". os defaults to
	 * Policy.OS.WINDOWS.getName().
	 */
	private String winType;
	private String macType;
	private String linuxType;
	private String os;
	private String displayOS;
	/**
	 * One settings bean per backup type, and every one of them is held whatever type is selected.
	 * Only the bean that matches type is read by getVersion, getDisplayVersion and
	 * getBkpMethodType, and each of those readers returns a fallback when its bean is null.
	 */
	private EditGeneralBean$WinUserAuthBean winUserAuthBean;
	private EditGeneralBean$MSSQLBean mssqlBean;
	private EditGeneralBean$MSExServerBean msExServerBean;
	private EditGeneralBean$MSExMailBean msExMailBean;
	private EditGeneralBean$LotusDominoBean lotusDominoBean;
	private EditGeneralBean$LotusNotesBean lotusNotesBean;
	private EditGeneralBean$MySQLBean mySQLBean;
	private EditGeneralBean$MariaDBBean mariaDBBean;
	private EditGeneralBean$LinuxBareMetalBean linuxBareMetalBean;
	private EditGeneralBean$OracleBean oracleBean;
	private EditGeneralBean$PostgreSQLBean postgreSQLBean;
	private EditGeneralBean$ProxmoxVEBean proxmoxVEBean;
	private EditGeneralBean$TiberoBean tiberoBean;
	private EditGeneralBean$ShadowProtectBean shadowProtectBean;
	private EditGeneralBean$VMwareBean vmwareBean;
	private EditGeneralBean$MSHyperVBean msHyperVBean;
	private EditGeneralBean$MSSystemBean msSystemBean;
	private EditGeneralBean$MSSystemStateBean msSystemStateBean;
	/**
	 * Drop-down options for the edit page. clone combines them with the target bean's lists
	 * through ListMerger instead of assigning them directly.
	 */
	private List<SelectOption> windowsTypeList;
	private List<SelectOption> macTypeList;
	private List<SelectOption> linuxTypeList;
	private List<SelectOption> osList;
	private AppliedModulesBean appliedModulesBean;
	/**
	 * Combined during clone through ListMerger.mergeNameList, not the merge used for the
	 * SelectOption lists.
	 */
	private List<String> defNameList;
	private boolean preempted;
	private String owner; // empty string means all computers
	/**
	 * The constructor always sets this to false, whatever it is given. Only setBIaaS can make it
	 * true.
	 */
	private boolean isBIaaS;
	private String timeZone;
	/**
	 * This initializer is overwritten by the constructor argument. isShowSourceExplorer also
	 * returns true for "Cloud File" and "ProxmoxVE" types whatever this flag holds.
	 */
	private boolean showSourceExplorer = false;
	private String clientType;
	private EditGeneralBean$MobileBean mobileBean;

	private EditGeneralBean$CloudFileBean cloudFileBean;
	private EditGeneralBean$Office365Bean office365Bean;
	private EditGeneralBean$GWSBean gwsBean;
	
	private String selectingShortcutName;
	
	/**
	 * Kept exactly as it was set. Escaping happens only on the way out, in getWarnMessage.
	 */
	private String sWarnMessage;
	
	private boolean backupSetTypeEnable;
	private List<SelectOption> backupSetTypeList;
	
	private String sSourceType;

	public EditGeneralBean()
	{
		// Builds a blank form: a generated id, an empty name, name reading enabled but not
		// read-only, and no source explorer. The type fields are all "FILE" and the OS is the
		// Windows name. Every sub-bean and list is new and non-null, owner is "", and backup-set
		// type selection is disabled. timeZone, clientType, source type, warn message and shortcut
		// name stay null.
		this(
				Key.generateID(),
				"",
				true,
				false,
				false,
				"FILE",
				"",
				"FILE",
				"FILE",
				"FILE",
				Policy.OS.WINDOWS.getName(),
				"",
				new EditGeneralBean$WinUserAuthBean(),
				new EditGeneralBean$MSSQLBean(),
				new EditGeneralBean$MSExServerBean(),
				new EditGeneralBean$MSExMailBean(),
				new EditGeneralBean$LotusDominoBean(),
				new EditGeneralBean$LotusNotesBean(),
				new EditGeneralBean$MySQLBean(),
				new EditGeneralBean$MariaDBBean(),
				new EditGeneralBean$LinuxBareMetalBean(),
				new EditGeneralBean$OracleBean(),
				new EditGeneralBean$PostgreSQLBean(),
				new EditGeneralBean$ProxmoxVEBean(),
				new EditGeneralBean$TiberoBean(),
				new EditGeneralBean$ShadowProtectBean(),
				new EditGeneralBean$VMwareBean(),
				new EditGeneralBean$MSHyperVBean(),
				new EditGeneralBean$MSSystemBean(),
				new EditGeneralBean$MSSystemStateBean(),
				new ArrayList(),
				new ArrayList(),
				new ArrayList(),
				new ArrayList(),
				new AppliedModulesBean(),
				new ArrayList(),
				false,
				new EditGeneralBean$MobileBean(),
				"",
				new EditGeneralBean$CloudFileBean(),
				new EditGeneralBean$Office365Bean(),
				new EditGeneralBean$GWSBean(),
				false,
				new ArrayList());
	}

	/**
	 * Arguments are positional and their order differs from the field order. For example,
	 * mobileBean comes before owner, and showSourceExplorer comes right after nameReadOnly. Check
	 * the order when adding a parameter or calling this directly.
	 */
	public EditGeneralBean(
			String id,
			String name,
			boolean nameEnableRead,
			boolean nameReadOnly,
			boolean showSourceExplorer,
			String type,
			String displayType,
			String winType,
			String macType,
			String linuxType,
			String os,
			String displayOS,
			EditGeneralBean$WinUserAuthBean winUserAuthBean,
			EditGeneralBean$MSSQLBean mssqlBean,
			EditGeneralBean$MSExServerBean msExServerBean,
			EditGeneralBean$MSExMailBean msExMailBean,
			EditGeneralBean$LotusDominoBean lotusDominoBean,
			EditGeneralBean$LotusNotesBean lotusNotesBean,
			EditGeneralBean$MySQLBean mySQLBean,
			EditGeneralBean$MariaDBBean mariaDBBean,
			EditGeneralBean$LinuxBareMetalBean linuxBareMetalBean,
			EditGeneralBean$OracleBean oracleBean,
			EditGeneralBean$PostgreSQLBean postgreSQLBean,
			EditGeneralBean$ProxmoxVEBean proxmoxVEBean,
			EditGeneralBean$TiberoBean tiberoBean,
			EditGeneralBean$ShadowProtectBean shadowProtectBean,
			EditGeneralBean$VMwareBean vmwareBean,
			EditGeneralBean$MSHyperVBean msHyperVBean,
			EditGeneralBean$MSSystemBean msSystemBean,
			EditGeneralBean$MSSystemStateBean msSystemStateBean,
			List<SelectOption> windowsTypeList,
			List<SelectOption> macTypeList,
			List<SelectOption> linuxTypeList,
			List<SelectOption> osList,
			AppliedModulesBean appliedModulesBean,
			List<String> defNameList,
			boolean preempted,
			EditGeneralBean$MobileBean mobileBean,
			String owner,
			EditGeneralBean$CloudFileBean cloudFileBean,
			EditGeneralBean$Office365Bean office365Bean,
			EditGeneralBean$GWSBean gwsBean,
			boolean backupSetTypeEnable,
			List<SelectOption> backupSetTypeList)
	{
		// The base class receives the fixed static tab and button arrays. So every instance shares
		// the same tab layout whatever arguments are given.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.id = id;
		this.name = name;
		this.nameEnableRead = nameEnableRead;
		this.nameReadOnly = nameReadOnly;
		this.showSourceExplorer = showSourceExplorer;
		this.type = type;
		this.displayType = displayType;
		this.winType = winType;
		this.macType = macType;
		this.linuxType = linuxType;
		this.os = os;
		this.displayOS = displayOS;
		this.winUserAuthBean = winUserAuthBean;
		this.mssqlBean = mssqlBean;
		this.msExServerBean = msExServerBean;
		this.msExMailBean = msExMailBean;
		this.lotusDominoBean = lotusDominoBean;
		this.lotusNotesBean = lotusNotesBean;
		this.mySQLBean = mySQLBean;
		this.mariaDBBean = mariaDBBean;
		this.linuxBareMetalBean = linuxBareMetalBean;
		this.oracleBean = oracleBean;
		this.postgreSQLBean = postgreSQLBean;
		this.proxmoxVEBean = proxmoxVEBean;
		this.tiberoBean = tiberoBean;
		this.shadowProtectBean = shadowProtectBean;
		this.vmwareBean = vmwareBean;
		this.msHyperVBean = msHyperVBean;
		this.msSystemBean = msSystemBean;
		this.msSystemStateBean = msSystemStateBean;
		this.windowsTypeList = windowsTypeList;
		this.macTypeList = macTypeList;
		this.linuxTypeList = linuxTypeList;
		this.osList = osList;
		this.appliedModulesBean = appliedModulesBean;
		this.defNameList = defNameList;
		this.preempted = preempted;
		this.mobileBean = mobileBean;
		this.owner = owner;
		this.cloudFileBean = cloudFileBean;
		this.office365Bean = office365Bean;
		this.gwsBean = gwsBean;
		// There is no parameter for this. A bean built by either constructor starts with isBIaaS
		// false.
		this.isBIaaS = false;
		this.backupSetTypeEnable = backupSetTypeEnable;
		this.backupSetTypeList = backupSetTypeList;
	}

	public String getId()
	{
		return this.id;
	}

	public void setId(String s)
	{
		this.id = s;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String s)
	{
		this.name = s;
	}

	public boolean isNameEnableRead()
	{
		return nameEnableRead;
	}

	public void setNameEnableRead(boolean b)
	{
		this.nameEnableRead = b;
	}

	public boolean isNameReadOnly()
	{
		return this.nameReadOnly;
	}

	public void setNameReadOnly(boolean b)
	{
		this.nameReadOnly = b;
	}

	public String getType()
	{
		return this.type;
	}

	public void setType(String s)
	{
		this.type = s;
	}

	public String getDisplayType()
	{
		return this.displayType;
	}

	public void setDisplayType(String s)
	{
		this.displayType = s;
	}

	public String getWinType()
	{
		return this.winType;
	}

	public void setWinType(String s)
	{
		this.winType = s;
	}

	public String getMacType()
	{
		return macType;
	}

	public void setMacType(String s)
	{
		this.macType = s;
	}

	public String getLinuxType()
	{
		return linuxType;
	}

	public void setLinuxType(String s)
	{
		this.linuxType = s;
	}

	public String getOs()
	{
		return this.os;
	}

	public void setOs(String s)
	{
		this.os = s;
	}

	public String getDisplayOS()
	{
		return this.displayOS;
	}

	public void setDisplayOS(String s)
	{
		this.displayOS = s;
	}

	public String getOwner()
	{
		return this.owner;
	}

	/**
	 * Returns the owner as computer name, or "*" when no specific computer is set.
	 */
	public String getComputerName()
	{
		// null, "" and "-" all map to "*". Any other value is returned unchanged, so an owner of
		// "PC1" gives "PC1".
		return owner == null || "".equals(owner) || "-".equals(owner) ? "*" : owner;
	}

	public void setOwner(String s)
	{
		this.owner = s;
	}

	public EditGeneralBean$WinUserAuthBean getWinUserAuth()
	{
		return this.winUserAuthBean;
	}

	public void setWinUserAuth(EditGeneralBean$WinUserAuthBean b)
	{
		this.winUserAuthBean = b;
	}

	public EditGeneralBean$MSSQLBean getMssql()
	{
		return this.mssqlBean;
	}

	public void setMssql(EditGeneralBean$MSSQLBean b)
	{
		this.mssqlBean = b;
	}

	public EditGeneralBean$MSExServerBean getMsExServer()
	{
		return this.msExServerBean;
	}

	public void setMsExServer(EditGeneralBean$MSExServerBean b)
	{
		this.msExServerBean = b;
	}

	public EditGeneralBean$MSExMailBean getMsExMail()
	{
		return this.msExMailBean;
	}

	public void setMsExMail(EditGeneralBean$MSExMailBean b)
	{
		this.msExMailBean = b;
	}

	public EditGeneralBean$LotusDominoBean getLotusDomino()
	{
		return this.lotusDominoBean;
	}

	public void setLotusDomino(EditGeneralBean$LotusDominoBean b)
	{
		this.lotusDominoBean = b;
	}

	public EditGeneralBean$LotusNotesBean getLotusNotes()
	{
		return this.lotusNotesBean;
	}

	public void setLotusNotes(EditGeneralBean$LotusNotesBean b)
	{
		this.lotusNotesBean = b;
	}

	public EditGeneralBean$MySQLBean getMySQL()
	{
		return this.mySQLBean;
	}

	public void setMySQL(EditGeneralBean$MySQLBean b)
	{
		this.mySQLBean = b;
	}

	public EditGeneralBean$MariaDBBean getMariaDB()
	{
		return this.mariaDBBean;
	}
	
	public void setMariaDB(EditGeneralBean$MariaDBBean b) 
	{
		this.mariaDBBean = b;
	}
	
	public EditGeneralBean$LinuxBareMetalBean getLinuxBareMetal()
	{
		return this.linuxBareMetalBean;
	}

	public void setLinuxBareMetal(EditGeneralBean$LinuxBareMetalBean b)
	{
		this.linuxBareMetalBean = b;
	}

	public EditGeneralBean$PostgreSQLBean getPostgreSQL()
	{
		return this.postgreSQLBean;
	}

	public void setPostgreSQL(EditGeneralBean$PostgreSQLBean b)
	{
		this.postgreSQLBean = b;
	}

	public EditGeneralBean$ProxmoxVEBean getProxmoxVE()
	{
		return this.proxmoxVEBean;
	}

	public void setProxmoxVE(EditGeneralBean$ProxmoxVEBean b)
	{
		this.proxmoxVEBean = b;
	}

	public EditGeneralBean$TiberoBean getTibero()
	{
		return this.tiberoBean;
	}

	public void setTibero(EditGeneralBean$TiberoBean b)
	{
		this.tiberoBean = b;
	}
	
	public EditGeneralBean$OracleBean getOracle()
	{
		return this.oracleBean;
	}

	public void setOracle(EditGeneralBean$OracleBean b)
	{
		this.oracleBean = b;
	}

	public EditGeneralBean$ShadowProtectBean getShadowProtect()
	{
		return this.shadowProtectBean;
	}

	public void setShadowProtect(EditGeneralBean$ShadowProtectBean b)
	{
		this.shadowProtectBean = b;
	}

	public EditGeneralBean$VMwareBean getVmware()
	{
		return this.vmwareBean;
	}

	public void setVmware(EditGeneralBean$VMwareBean b)
	{
		this.vmwareBean = b;
	}

	public EditGeneralBean$MSHyperVBean getMsHyperV()
	{
		return this.msHyperVBean;
	}

	public void setMsHyperV(EditGeneralBean$MSHyperVBean b)
	{
		this.msHyperVBean = b;
	}

	public EditGeneralBean$MSSystemBean getMsSystem()
	{
		return this.msSystemBean;
	}

	public void setMsSystem(EditGeneralBean$MSSystemBean b)
	{
		this.msSystemBean = b;
	}

	public EditGeneralBean$MSSystemStateBean getMsSystemState()
	{
		return this.msSystemStateBean;
	}

	public void setMsSystemState(EditGeneralBean$MSSystemStateBean b)
	{
		this.msSystemStateBean = b;
	}
	
	public EditGeneralBean$MobileBean getMobile()
	{
		return mobileBean;
	}
	
	public void setMobile(EditGeneralBean$MobileBean b)
	{
		this.mobileBean = b;
	}
	
	public EditGeneralBean$CloudFileBean getCloudFileBackup()
	{
		return this.cloudFileBean;
	}

	public void setCloudFileBackup(EditGeneralBean$CloudFileBean b)
	{
		this.cloudFileBean = b;
	}
	
	public EditGeneralBean$Office365Bean getOffice365()
	{
		return this.office365Bean;
	}

	public void setOffice365(EditGeneralBean$Office365Bean b)
	{
		this.office365Bean = b;
	}
	
	public EditGeneralBean$GWSBean getGws()
	{
		return this.gwsBean;
	}

	public void setGws(EditGeneralBean$GWSBean b)
	{
		this.gwsBean = b;
	}

	public List<SelectOption> getWindowsTypeList()
	{
		return this.windowsTypeList;
	}

	public void setWindowsTypeList(List<SelectOption> list)
	{
		this.windowsTypeList = list;
	}

	public List<SelectOption> getMacTypeList()
	{
		return this.macTypeList;
	}

	public void setMacTypeList(List<SelectOption> list)
	{
		this.macTypeList = list;
	}

	public List<SelectOption> getLinuxTypeList()
	{
		return linuxTypeList;
	}

	public void setLinuxTypeList(List<SelectOption> list)
	{
		this.linuxTypeList = list;
	}

	public List<SelectOption> getOsList()
	{
		return this.osList;
	}

	public void setOsList(List<SelectOption> list)
	{
		this.osList = list;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return this.appliedModulesBean;
	}

	public void setAppliedModules(AppliedModulesBean b)
	{
		this.appliedModulesBean = b;
	}

	public List<String> getDefNameList()
	{
		return this.defNameList;
	}

	public void setDefNameList(List<String> list)
	{
		this.defNameList = list;
	}

	public boolean isPreempted()
	{
		return this.preempted;
	}

	public void setPreempted(boolean b)
	{
		this.preempted = b;
	}
	
	public boolean isCloudFileType()
	{
		// equals is called on the literal, so a null type gives false instead of throwing.
		return "Cloud File".equals(getType());
	}
	
	public boolean isOffice365ExchangeOnline()
	{
		return "Office 365 Exchange Online".equals(getType());
	}
	
	public boolean isGWSType()
	{
		return "Google Workspace".equals(getType());
	}
	
	public boolean isProxmoxVEType()
	{
		return "ProxmoxVE".equals(getType());
	}
	
	public boolean isGWSServerType()
	{
		// true only when the type is "Google Workspace", a GWS bean is present and that bean
		// reports isRunOnServer. A missing bean gives false.
		return isGWSType() && getGws() != null && getGws().isRunOnServer(); 
	}
	
	public boolean isTypeCloudBased()
	{
		// Looks only at the type string, not at the sub-beans. Compare isServerRun, which also
		// needs the matching bean's run-on-server flag.
		return isCloudFileType() || isOffice365ExchangeOnline() || isGWSType();
	}
	
	public boolean isServerRun()
	{
		// true when any one of the three cloud types is selected and its bean is set to run on the
		// server. For example, type "Cloud File" with a cloud-file bean whose isRunOnServer is
		// false gives false.
		return isCloudFileServerType() || isOffice365ExchangeOnlineServerType() || isGWSServerType();
	}
	
	public boolean isBIaaS()
	{
		return isBIaaS;
	}	
	
	public void setBIaaS(boolean b)
	{
		this.isBIaaS = b;
	}
	
	public String getTimeZone()
	{
		return timeZone;
	}	
	
	public void setTimeZone(String s)
	{
		this.timeZone = s;
	}

	public boolean isCloudFileServerType()
	{
		// The null check comes first so that a null cloud-file bean gives false instead of a
		// NullPointerException. The same pattern follows for Office 365.
		if (getCloudFileBackup() != null)
			return isCloudFileType() && getCloudFileBackup().isRunOnServer();

		return false;
	}
	
	public boolean isOffice365ExchangeOnlineServerType()
	{
		if (getOffice365() != null)
			return isOffice365ExchangeOnline() && getOffice365().isRunOnServer();

		return false;
	}	

	public String getVersion()
	{
		// Only the two Exchange types, Hyper-V and VMware carry a version. Any other type, a null
		// type or a null bean gives "". A present bean's own getVersion result is returned as it
		// is.
		if ("Microsoft Exchange Server".equals(type))
			return msExServerBean == null ? "" : msExServerBean.getVersion();
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			return msExMailBean == null ? "" : msExMailBean.getVersion();
		else if ("Microsoft Windows Virtualization".equals(type))
			return msHyperVBean == null ? "" : msHyperVBean.getVersion();
		else if ("VMware Virtualization".equals(type))
			return vmwareBean == null ? "" : vmwareBean.getVersion();
		else
			return "";
	}
	
	public String getBkpMethodType()
	{
		// Only "Microsoft SQL Server" has a method type. Every other type gives "".
		if ("Microsoft SQL Server".equals(type))
			return mssqlBean == null ? "" : mssqlBean.getMethodType();
		else
			return "";
	}

	public String getDisplayVersion()
	{
		// "--" is the placeholder for a null or empty type, an unlisted type, a null bean, or a
		// null or empty version. Otherwise the raw version goes to the matching Util formatter.
		// For example, VMware with version "" shows "--" without calling Util.
		if (type == null || "".equals(type))
		{
			return "--";
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			return msExServerBean == null || msExServerBean.getVersion() == null || "".equals(msExServerBean.getVersion()) ? "--" : Util.getMSExchangeServerDisplayVersion(msExServerBean.getVersion());
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return msExMailBean == null || msExMailBean.getVersion() == null || "".equals(msExMailBean.getVersion()) ? "--" : Util.getMsMAPIExDisplayVersion(msExMailBean.getVersion());
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return msHyperVBean == null || msHyperVBean.getVersion() == null || "".equals(msHyperVBean.getVersion()) ? "--" : Util.getMsVmDisplayVersion(msHyperVBean.getVersion());
		}
		else if ("VMware Virtualization".equals(type))
		{
			return vmwareBean == null || vmwareBean.getVersion() == null || "".equals(vmwareBean.getVersion()) ? "--" : Util.getVMwareDisplayVersion(vmwareBean.getVersion());
		}
		else
		{
			return "--";
		}
	}

	/**
	 * Check if a Preempted backup set support Instant Restore
	 */
	public boolean isBsetSupportInstantRestore()
	{
		// Reads the version through getVersion, so a type other than the four versioned ones gives
		// "" here.
		String version = getVersion();
		String os = getOs();

		// For a preempted set, a null OS or any non-empty OS other than the Windows name rejects
		// straight away. An empty OS passes on to the type checks. A set that is not preempted
		// skips this check whatever its OS is.
		if (isPreempted() && (os == null || (!"".equals(os) && !Policy.OS.WINDOWS.getName().equals(os))))
		{
			// Only Windows support Instant Restore
			return false;
		}
		else if ("Microsoft Windows Virtualization".equals(type) || ("VMware Virtualization".equals(type) && ("APPVERSION_ESX_V2".equals(version) || "APPVERSION_ESXI_V2".equals(version) || "APPVERSION_VCENTER_V2".equals(version))))
		{
			// Reached for Hyper-V with any version, or for VMware only when the version is one of
			// the three listed V2 tokens. VMware with any other version, and every other type,
			// falls through to false.
			return true;
		}

		return false;
	}

	public void setShowSourceExplorer(boolean b)
	{
		showSourceExplorer = b;
	}	
	
	public boolean isShowSourceExplorer()
	{
		// The setter's flag matters only for types other than "Cloud File" and "ProxmoxVE". Those
		// two always show the explorer.
		return "Cloud File".equals(getType()) ||
				"ProxmoxVE".equals(getType())||
				showSourceExplorer;
	}
	
	public String getSourceType()
	{
		return sSourceType;
	}
	
	public void setSourceType(String s)
	{
		sSourceType = s;
	}
	
	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}
	
	public String getClientType()
	{
		return clientType;
	}

	public void setWarnMessage(String s)
	{
		sWarnMessage = s;
	}
	
	public String getWarnMessage()
	{
		// Escaped for use inside a JavaScript string literal. A null message comes back as null,
		// because escapeEcmaScript returns null for null input.
		return StringEscapeUtils.escapeEcmaScript(sWarnMessage);
	}

	/**
	 * The stored message as it was set, not escaped: what callers hand back to setWarnMessage
	 * (getWarnMessage's escaped form would be escaped twice on the next read).
	 */
	public String getOrigWarnMessage()
	{
		return sWarnMessage;
	}
	
	public void setSelectingShortcutName(String s)
	{
		selectingShortcutName = s;
	}
	
	public String getSelectingShortcutName()
	{
		return selectingShortcutName;
	}
	
	public void setBackupSetTypeEnable(boolean backupSetTypeEnable)
	{
		this.backupSetTypeEnable = backupSetTypeEnable;
	}
	
	/**
	 * Uses a get prefix rather than is, so property access by reflection or JSP sees the name
	 * backupSetTypeEnable.
	 */
	public boolean getBackupSetTypeEnable()
	{
		return backupSetTypeEnable;
	}
	
	public void setBackupSetTypeList(List<SelectOption> backupSetTypeList)
	{
		this.backupSetTypeList = backupSetTypeList;
	}
	
	public List<SelectOption> getBackupSetTypeList()
	{
		return backupSetTypeList;
	}		
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		ArrayList<String> urlList;
		// b records whether the first check, on the add-wizard user-auth URL list, matched. It is
		// tested again below to decide how far the reset goes.
		boolean b = false;

		urlList = IConstant$ParentAction
				.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITWINUSERAUTH);
		b = EditTabs.isReset4NoIframe(request, urlList);

		urlList = IConstant$ParentAction.getUrlList(
				IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET,
				IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE,
				IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITSHADOWPROTECT,
				IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITVMWARE,
				IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITWINWUSERAUTH,
				IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITNAME);

		// Nothing is reset unless one of the two URL-list checks succeeds. In both cases the
		// Windows user-auth bean is reset first.
		if (EditTabs.isReset4NoIframe(request, urlList) || b)
		{
			if (winUserAuthBean != null)
				winUserAuthBean.reset(mapping, request);

			// When the user-auth list matched, only the user-auth bean is reset and the other
			// sub-beans keep their values. This holds even if the second list also matched.
			if (b)
				return;

			// Only these seven beans are reset here, each skipped when null. The SQL, Lotus,
			// Oracle, Hyper-V and other sub-beans are never touched by reset.
			if (shadowProtectBean != null)
			{
				shadowProtectBean.reset(mapping, request);
			}
			
			if(appliedModulesBean != null)
			{
				appliedModulesBean.reset(mapping, request);
			}
			
			if(vmwareBean != null)
			{
				vmwareBean.reset(mapping, request);
			}

			if(cloudFileBean != null)
			{
				cloudFileBean.reset(mapping, request);
			}
			
			if(office365Bean != null)
			{
				office365Bean.reset(mapping, request);
			}
			
			if(msExMailBean != null)
			{
				msExMailBean.reset(mapping, request);
			}
			
			if (gwsBean != null) 
			{
				gwsBean.reset(mapping, request);		
			}
		}
	}

	@Override
	public EditGeneralBean clone()
	{
		// Copies into a bean made by the no-arg constructor. Any field not copied below keeps that
		// constructor's default.
		return clone(new EditGeneralBean());
	}

	public EditGeneralBean clone(EditGeneralBean obj)
	{
		// A null target falls back to clone(), which passes a newly built bean. So this call
		// recurses only once.
		if (obj == null)
		{
			return clone();
		}

		// Strings and booleans are assigned directly. The sub-beans below are replaced by their
		// own clone(), or left null when the source's bean is null.
		obj.setId(getId());
		obj.setName(getName());
		obj.setNameEnableRead(isNameEnableRead());
		obj.setNameReadOnly(isNameReadOnly());
		obj.setType(getType());
		obj.setDisplayType(getDisplayType());
		obj.setWinType(getWinType());
		obj.setMacType(getMacType());
		obj.setLinuxType(getLinuxType());
		obj.setOs(getOs());
		obj.setDisplayOS(getDisplayOS());
		obj.setWinUserAuth(getWinUserAuth() == null ? null
				: getWinUserAuth().clone());
		obj.setMssql(getMssql() == null ? null : getMssql().clone());
		obj.setMsExServer(getMsExServer() == null ? null : getMsExServer().clone());
		obj.setMsExMail(getMsExMail() == null ? null : getMsExMail().clone());
		obj.setLotusDomino(getLotusDomino() == null ? null : getLotusDomino().clone());
		obj.setLotusNotes(getLotusNotes() == null ? null : getLotusNotes().clone());
		obj.setMySQL(getMySQL() == null ? null : getMySQL().clone());
		obj.setMariaDB(getMariaDB() == null ? null : getMariaDB().clone());
		obj.setLinuxBareMetal(getLinuxBareMetal() == null ? null : getLinuxBareMetal().clone());
		obj.setOracle(getOracle() == null ? null : getOracle().clone());
		obj.setPostgreSQL(getPostgreSQL() == null ? null : getPostgreSQL().clone());		
		obj.setProxmoxVE(getProxmoxVE() == null ? null : getProxmoxVE().clone());
		obj.setTibero(getTibero() == null ? null : getTibero().clone());
		
		obj.setShadowProtect(getShadowProtect() == null ? null : getShadowProtect().clone());
		obj.setVmware(getVmware() == null ? null : getVmware().clone());
		obj.setMsHyperV(getMsHyperV() == null ? null : getMsHyperV().clone());

		obj.setMsSystem(getMsSystem() == null ? null : getMsSystem().clone());
		obj.setMsSystemState(getMsSystemState() == null ? null : getMsSystemState().clone());

		
		// This bean's list is passed first and obj's current list second. So a target built by the
		// no-arg constructor contributes an empty list.
		obj.setWindowsTypeList(ListMerger.merge(getWindowsTypeList(), obj.getWindowsTypeList()));
		obj.setMacTypeList(ListMerger.merge(getMacTypeList(), obj.getMacTypeList()));
		obj.setLinuxTypeList(ListMerger.merge(getLinuxTypeList(), obj.getLinuxTypeList()));
		obj.setBackupSetTypeEnable(getBackupSetTypeEnable());
		obj.setBackupSetTypeList(ListMerger.merge(getBackupSetTypeList(), obj.getBackupSetTypeList()));
		obj.setOsList(ListMerger.merge(getOsList(), obj.getOsList()));
		obj.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		// The name list goes through mergeNameList rather than merge.
		obj.setDefNameList(ListMerger.mergeNameList(getDefNameList(), obj.getDefNameList()));
		obj.setPreempted(isPreempted());
		obj.setMobile(getMobile() == null ? null : getMobile().clone());
		obj.setOwner(getOwner());
		obj.setCloudFileBackup(getCloudFileBackup() == null ? null : getCloudFileBackup().clone());
		obj.setOffice365(getOffice365() == null ? null : getOffice365().clone());
		obj.setGws(getGws() == null ? null : getGws().clone());
		obj.setBIaaS(isBIaaS());
		obj.setTimeZone(getTimeZone());		
		// showSourceExplorer, clientType, the warn message and the selecting shortcut name are not
		// assigned here. They keep whatever obj already held.
		obj.setSourceType(getSourceType());

		// Returns the same object that was passed in, or the new bean when none was given.
		return obj;
	}
}
