/*
 * Form bean behind the general settings page for editing a backup set. It holds the set's
 * identity, type and OS choices, one nested bean per backup type, and the option lists for the
 * page's drop-downs. The type string picks which nested bean getVersion and getDisplayVersion
 * read, and isBsetSupportInstantRestore combines getVersion with the preempted flag and the OS.
 * reset forwards to four nested beans, but only when EditTabs.isReset4NoIframe accepts the request
 * for the listed parent actions. Each clone(bean) copies plain values, clones nested beans through
 * their own clone, and passes both the source list and the target's current list to the
 * CbsFileUtil merge helpers.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("serial")
public class EditGeneralBean extends EditTabsBean
{
	/**
	 * Zero-length arrays handed to the superclass constructor, so every instance starts with no
	 * tabs and no buttons; an empty array has no elements to change, so all instances can share
	 * it.
	 */
	private static final TabInfo[] EMPTY_TABS = new TabInfo[0];

	private static final ButtonInfo[] EMPTY_BUTTONS = new ButtonInfo[0];

	private static final ButtonInfo[] EMPTY_BUTTONS2 = new ButtonInfo[0];

	private static final ButtonInfo[] EMPTY_BUTTONS3 = new ButtonInfo[0];

	/**
	 * The no-arg constructor sets this to the current time in milliseconds as a decimal string, so
	 * two beans built in the same millisecond get the same id.
	 */
	private String id;

	private String name;

	/**
	 * Compared against the literal type names in getVersion, getDisplayVersion and
	 * isBsetSupportInstantRestore; any other value, null included, falls through to their default
	 * results. The no-arg constructor sets "FILE".
	 */
	private String type;

	private String displayType;

	/**
	 * The no-arg constructor sets this, macType and linuxType to "FILE", while displayType and
	 * displayOS start as "".
	 */
	private String winType;

	private String macType;

	private String linuxType;

	/**
	 * The no-arg constructor sets the name of Policy.OS.WINDOWS; isBsetSupportInstantRestore
	 * handles null, "" and that name as three separate cases.
	 */
	private String os;

	private String displayOS;

	/**
	 * One settings bean per backup type follows. The constructor and setters accept null, so every
	 * method here that reads them checks for null first.
	 */
	private WinUserAuthBean winUserAuth;

	private MSSQLBean mssql;

	private MSExServerBean msExServer;

	private MSExMailBean msExMail;

	private LotusDominoBean lotusDomino;

	private LotusNotesBean lotusNotes;

	private MySQLBean mySQL;

	private OracleBean oracle;

	private ShadowProtectBean shadowProtect;

	private VMwareBean vmware;

	private MSHyperVBean msHyperV;

	private MSSystemBean msSystem;

	private MSSystemStateBean msSystemState;

	private MobileBean mobile;

	/**
	 * Option lists for the page's selectors; clone(bean) merges them into the target's lists
	 * rather than replacing them outright.
	 */
	private ArrayList<SelectOption> windowsTypeList;

	private ArrayList<SelectOption> macTypeList;

	private ArrayList<SelectOption> linuxTypeList;

	private ArrayList<SelectOption> osList;

	private AppliedModulesBean appliedModules;

	/**
	 * Merged as strings in clone(bean), the same way the option lists are merged.
	 */
	private ArrayList<String> defNameList;

	/**
	 * Only consulted in isBsetSupportInstantRestore, where true makes the OS check apply.
	 */
	private boolean preempted;
	
	private String owner;

	/**
	 * Builds a bean with every nested bean and list non-null and empty, so clone() gets a fresh
	 * target whose lists are empty before the merge.
	 */
	public EditGeneralBean()
	{
		this(Long.toString(System.currentTimeMillis()), "", "FILE", "", "FILE", "FILE", "FILE", Policy.OS.WINDOWS.getName(), "", new WinUserAuthBean(), new MSSQLBean(), new MSExServerBean(), new MSExMailBean(), new LotusDominoBean(), new LotusNotesBean(), new MySQLBean(), new OracleBean(), new ShadowProtectBean(), new VMwareBean(), new MSHyperVBean(), new MSSystemBean(), new MSSystemStateBean(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new AppliedModulesBean(), new ArrayList<String>(), false, new MobileBean(), "");
	}

	/**
	 * Stores each argument by reference, so the caller's lists and nested beans stay shared with
	 * this bean until a setter replaces them.
	 */
	public EditGeneralBean(String id, String name, String type, String displayType, String winType, String macType, String linuxType, String os, String displayOS, WinUserAuthBean winUserAuth, MSSQLBean mssql, MSExServerBean msExServer, MSExMailBean msExMail, LotusDominoBean lotusDomino, LotusNotesBean lotusNotes, MySQLBean mySQL, OracleBean oracle, ShadowProtectBean shadowProtect, VMwareBean vmware, MSHyperVBean msHyperV, MSSystemBean msSystem, MSSystemStateBean msSystemState, ArrayList<SelectOption> windowsTypeList, ArrayList<SelectOption> macTypeList, ArrayList<SelectOption> linuxTypeList, ArrayList<SelectOption> osList, AppliedModulesBean appliedModules, ArrayList<String> defNameList, boolean preempted, MobileBean mobile, String owner)
	{
		// The superclass gets the shared empty tab and button arrays, so this page shows no tabs
		// or buttons of its own.
		super(EMPTY_TABS, true, EMPTY_BUTTONS, EMPTY_BUTTONS2, EMPTY_BUTTONS3);

		this.id = id;
		this.name = name;
		this.type = type;
		this.displayType = displayType;
		this.winType = winType;
		this.macType = macType;
		this.linuxType = linuxType;
		this.os = os;
		this.displayOS = displayOS;
		this.winUserAuth = winUserAuth;
		this.mssql = mssql;
		this.msExServer = msExServer;
		this.msExMail = msExMail;
		this.lotusDomino = lotusDomino;
		this.lotusNotes = lotusNotes;
		this.mySQL = mySQL;
		this.oracle = oracle;
		this.shadowProtect = shadowProtect;
		this.vmware = vmware;
		this.msHyperV = msHyperV;
		this.msSystem = msSystem;
		this.msSystemState = msSystemState;
		this.windowsTypeList = windowsTypeList;
		this.macTypeList = macTypeList;
		this.linuxTypeList = linuxTypeList;
		this.osList = osList;
		this.appliedModules = appliedModules;
		this.defNameList = defNameList;
		this.preempted = preempted;
		this.mobile = mobile;
		this.owner = owner;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getDisplayType()
	{
		return displayType;
	}

	public void setDisplayType(String displayType)
	{
		this.displayType = displayType;
	}

	public String getWinType()
	{
		return winType;
	}

	public void setWinType(String winType)
	{
		this.winType = winType;
	}

	public String getMacType()
	{
		return macType;
	}

	public void setMacType(String macType)
	{
		this.macType = macType;
	}

	public String getLinuxType()
	{
		return linuxType;
	}

	public void setLinuxType(String linuxType)
	{
		this.linuxType = linuxType;
	}

	public String getOs()
	{
		return os;
	}

	public void setOs(String os)
	{
		this.os = os;
	}

	public String getDisplayOS()
	{
		return displayOS;
	}

	public void setDisplayOS(String displayOS)
	{
		this.displayOS = displayOS;
	}
	
	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}	
	
	public WinUserAuthBean getWinUserAuth()
	{
		return winUserAuth;
	}

	public void setWinUserAuth(WinUserAuthBean winUserAuth)
	{
		this.winUserAuth = winUserAuth;
	}

	public MSSQLBean getMssql()
	{
		return mssql;
	}

	public void setMssql(MSSQLBean mssql)
	{
		this.mssql = mssql;
	}

	public MSExServerBean getMsExServer()
	{
		return msExServer;
	}

	public void setMsExServer(MSExServerBean msExServer)
	{
		this.msExServer = msExServer;
	}

	public MSExMailBean getMsExMail()
	{
		return msExMail;
	}

	public void setMsExMail(MSExMailBean msExMail)
	{
		this.msExMail = msExMail;
	}

	public LotusDominoBean getLotusDomino()
	{
		return lotusDomino;
	}

	public void setLotusDomino(LotusDominoBean lotusDomino)
	{
		this.lotusDomino = lotusDomino;
	}

	public LotusNotesBean getLotusNotes()
	{
		return lotusNotes;
	}

	public void setLotusNotes(LotusNotesBean lotusNotes)
	{
		this.lotusNotes = lotusNotes;
	}

	public MySQLBean getMySQL()
	{
		return mySQL;
	}

	public void setMySQL(MySQLBean mySQL)
	{
		this.mySQL = mySQL;
	}

	public OracleBean getOracle()
	{
		return oracle;
	}

	public void setOracle(OracleBean oracle)
	{
		this.oracle = oracle;
	}

	public ShadowProtectBean getShadowProtect()
	{
		return shadowProtect;
	}

	public void setShadowProtect(ShadowProtectBean shadowProtect)
	{
		this.shadowProtect = shadowProtect;
	}

	public VMwareBean getVmware()
	{
		return vmware;
	}

	public void setVmware(VMwareBean vmware)
	{
		this.vmware = vmware;
	}

	public MSHyperVBean getMsHyperV()
	{
		return msHyperV;
	}

	public void setMsHyperV(MSHyperVBean msHyperV)
	{
		this.msHyperV = msHyperV;
	}

	public MSSystemBean getMsSystem()
	{
		return msSystem;
	}

	public void setMsSystem(MSSystemBean msSystem)
	{
		this.msSystem = msSystem;
	}

	public MSSystemStateBean getMsSystemState()
	{
		return msSystemState;
	}

	public void setMsSystemState(MSSystemStateBean msSystemState)
	{
		this.msSystemState = msSystemState;
	}

	public MobileBean getMobile()
	{
		return mobile;
	}

	public void setMobile(MobileBean mobile)
	{
		this.mobile = mobile;
	}

	public ArrayList<SelectOption> getWindowsTypeList()
	{
		return windowsTypeList;
	}

	public void setWindowsTypeList(ArrayList<SelectOption> windowsTypeList)
	{
		this.windowsTypeList = windowsTypeList;
	}

	public ArrayList<SelectOption> getMacTypeList()
	{
		return macTypeList;
	}

	public void setMacTypeList(ArrayList<SelectOption> macTypeList)
	{
		this.macTypeList = macTypeList;
	}

	public ArrayList<SelectOption> getLinuxTypeList()
	{
		return linuxTypeList;
	}

	public void setLinuxTypeList(ArrayList<SelectOption> linuxTypeList)
	{
		this.linuxTypeList = linuxTypeList;
	}

	public ArrayList<SelectOption> getOsList()
	{
		return osList;
	}

	public void setOsList(ArrayList<SelectOption> osList)
	{
		this.osList = osList;
	}

	public AppliedModulesBean getAppliedModules()
	{
		return appliedModules;
	}

	public void setAppliedModules(AppliedModulesBean appliedModules)
	{
		this.appliedModules = appliedModules;
	}

	public ArrayList<String> getDefNameList()
	{
		return defNameList;
	}

	public void setDefNameList(ArrayList<String> defNameList)
	{
		this.defNameList = defNameList;
	}

	public boolean isPreempted()
	{
		return preempted;
	}

	public void setPreempted(boolean preempted)
	{
		this.preempted = preempted;
	}

	/**
	 * Returns the raw version string of the nested bean matching type, or "" when that bean is
	 * null or the type has no version. A null version in the nested bean is returned as null. For
	 * example, type "VMware Virtualization" with a vmware version of "APPVERSION_ESXI_V2" returns
	 * that string.
	 */
	public String getVersion()
	{
		// Only Exchange Server, Exchange Mail, Hyper-V and VMware backup sets carry a version
		if ("Microsoft Exchange Server".equals(type))
			return msExServer == null ? "" : msExServer.getVersion();
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			return msExMail == null ? "" : msExMail.getVersion();
		else if ("Microsoft Windows Virtualization".equals(type))
			return msHyperV == null ? "" : msHyperV.getVersion();
		else if ("VMware Virtualization".equals(type))
			return vmware == null ? "" : vmware.getVersion();

		// Also reached when type is null, because each comparison calls equals on the literal.
		return "";
	}

	/**
	 * Returns "--" when no version can be shown: type null or empty, nested bean null, or its
	 * version null or empty. Otherwise the raw version goes to the Util formatter for that type.
	 * Unlike getVersion, a null version here also yields "--".
	 */
	public String getDisplayVersion()
	{
		if (type == null || "".equals(type))
		{
			return "--";
		}

		// get version number from corresponding backup type
		if ("Microsoft Exchange Server".equals(type))
		{
			// The null and empty checks run before the call, so the Util formatter only ever
			// receives a non-empty version.
			return msExServer == null || msExServer.getVersion() == null || "".equals(msExServer.getVersion()) ? "--" : Util.getMSExchangeServerDisplayVersion(msExServer.getVersion());
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return msExMail == null || msExMail.getVersion() == null || "".equals(msExMail.getVersion()) ? "--" : Util.getMsMAPIExDisplayVersion(msExMail.getVersion());
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return msHyperV == null || msHyperV.getVersion() == null || "".equals(msHyperV.getVersion()) ? "--" : Util.getMsVmDisplayVersion(msHyperV.getVersion());
		}
		else if ("VMware Virtualization".equals(type))
		{
			return vmware == null || vmware.getVersion() == null || "".equals(vmware.getVersion()) ? "--" : Util.getVMwareDisplayVersion(vmware.getVersion());
		}

		// Types other than the four that carry a version, including "FILE", show "--".
		return "--";
	}
	
	/**
	 * Decides whether the set offers instant restore. The preempted check runs first and can veto
	 * the answer. After that, a Hyper-V type is always accepted, while a VMware type is accepted
	 * only for three version strings. Example: preempted true, os "", type "VMware
	 * Virtualization", version "APPVERSION_VCENTER_V2" passes the first check and returns true.
	 */
	public boolean isBsetSupportInstantRestore()
	{
		String version = getVersion();
		// This local shadows the os field but holds the same value, read through the getter.
		String os = getOs();
		
		// When preempted, a null os rejects the set, and so does a non-empty os other than the
		// Windows name. An empty os or the Windows name passes on to the type check. When not
		// preempted, the os is never looked at.
		if (isPreempted() && ((os == null) || ("".equals(os) == false && Policy.OS.WINDOWS.getName().equals(os) == false)))
		{
			return false;
		}
		else if ("Microsoft Windows Virtualization".equals(type) || ("VMware Virtualization".equals(type) && ("APPVERSION_ESX_V2".equals(version) || "APPVERSION_ESXI_V2".equals(version) || "APPVERSION_VCENTER_V2".equals(version))))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Struts calls reset before it copies request parameters into the form. Here the reset reaches
	 * only the Windows user, ShadowProtect, applied modules and VMware beans; the other nested
	 * beans keep their values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Leaves the whole form untouched unless EditTabs.isReset4NoIframe returns true for this
		// request and the URL list built from the four named parent actions.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL, IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITSHADOWPROTECT, IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITVMWARE, IConstant$ParentAction.OBS_POLICY_VALUES_GENERAL_EDITWINWUSERAUTH))) return;

		// The null checks are needed because the setters accept null for these nested beans.
		if (winUserAuth != null) winUserAuth.reset(mapping, request);
		if (shadowProtect != null) shadowProtect.reset(mapping, request);
		if (appliedModules != null) appliedModules.reset(mapping, request);
		if (vmware != null) vmware.reset(mapping, request);
	}

	/**
	 * Copies onto a freshly built default bean; its lists start empty, so the merges in
	 * clone(bean) combine this bean's lists with empty ones.
	 */
	public EditGeneralBean clone()
	{
		return clone(new EditGeneralBean());
	}

	/**
	 * A null target falls back to clone(), which always passes a new bean, so the two methods
	 * never loop. Strings, booleans and owner are assigned directly. Each nested bean is cloned
	 * through its own clone, and a null stays null.
	 */
	public EditGeneralBean clone(EditGeneralBean bean)
	{
		if (bean == null) return clone();

		bean.setId(getId());
		bean.setName(getName());
		bean.setType(getType());
		bean.setDisplayType(getDisplayType());
		bean.setWinType(getWinType());
		bean.setMacType(getMacType());
		bean.setLinuxType(getLinuxType());
		bean.setOs(getOs());
		bean.setDisplayOS(getDisplayOS());
		bean.setWinUserAuth(getWinUserAuth() == null ? null : getWinUserAuth().clone());
		bean.setMssql(getMssql() == null ? null : getMssql().clone());
		bean.setMsExServer(getMsExServer() == null ? null : getMsExServer().clone());
		bean.setMsExMail(getMsExMail() == null ? null : getMsExMail().clone());
		bean.setLotusDomino(getLotusDomino() == null ? null : getLotusDomino().clone());
		bean.setLotusNotes(getLotusNotes() == null ? null : getLotusNotes().clone());
		bean.setMySQL(getMySQL() == null ? null : getMySQL().clone());
		bean.setOracle(getOracle() == null ? null : getOracle().clone());
		bean.setShadowProtect(getShadowProtect() == null ? null : getShadowProtect().clone());
		bean.setVmware(getVmware() == null ? null : getVmware().clone());
		bean.setMsHyperV(getMsHyperV() == null ? null : getMsHyperV().clone());
		bean.setMsSystem(getMsSystem() == null ? null : getMsSystem().clone());
		bean.setMsSystemState(getMsSystemState() == null ? null : getMsSystemState().clone());
		// Each list getter on the target runs before its setter, so the target's current list is
		// passed to the merge as the second argument along with this bean's list.
		bean.setWindowsTypeList(CbsFileUtil.mergeSelectOptions(getWindowsTypeList(), bean.getWindowsTypeList()));
		bean.setMacTypeList(CbsFileUtil.mergeSelectOptions(getMacTypeList(), bean.getMacTypeList()));
		bean.setLinuxTypeList(CbsFileUtil.mergeSelectOptions(getLinuxTypeList(), bean.getLinuxTypeList()));
		bean.setOsList(CbsFileUtil.mergeSelectOptions(getOsList(), bean.getOsList()));
		bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
		// The definition names go through the string merge, in the same source-then-target order
		// as the option lists.
		bean.setDefNameList(CbsFileUtil.mergeStrings(getDefNameList(), bean.getDefNameList()));
		bean.setPreempted(isPreempted());
		bean.setMobile(getMobile() == null ? null : getMobile().clone());
		bean.setOwner(getOwner());

		return bean;
	}

	/**
	 * Windows user credentials and mode, plus this type's applied module. The no-arg constructor
	 * sets every string to "" and creates a new AppliedModuleBean. The outer reset forwards to
	 * this bean.
	 */
	public static class WinUserAuthBean extends ActionForm
	{
		private String username;

		private String password;

		private String confirmPassword;

		private String domain;

		private String mode;

		private AppliedModuleBean appliedModule;

		public WinUserAuthBean()
		{
			this("", "", "", "", "", new AppliedModuleBean());
		}

		/**
		 * Stores the arguments as given; confirmPassword is held separately from password and is
		 * not compared with it anywhere here.
		 */
		public WinUserAuthBean(String username, String password, String confirmPassword, String domain, String mode, AppliedModuleBean appliedModule)
		{
			this.username = username;
			this.password = password;
			this.confirmPassword = confirmPassword;
			this.domain = domain;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public String getUsername()
		{
			return username;
		}

		public void setUsername(String username)
		{
			this.username = username;
		}

		public String getPassword()
		{
			return password;
		}

		public void setPassword(String password)
		{
			this.password = password;
		}

		public String getConfirmPassword()
		{
			return confirmPassword;
		}

		public void setConfirmPassword(String confirmPassword)
		{
			this.confirmPassword = confirmPassword;
		}

		public String getDomain()
		{
			return domain;
		}

		public void setDomain(String domain)
		{
			this.domain = domain;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.WinUserAuthBean clone()
		{
			return clone(new EditGeneralBean.WinUserAuthBean());
		}

		/**
		 * A null target falls back to clone(), which passes a new bean. Strings are assigned
		 * directly, and the applied module is cloned unless it is null.
		 */
		public EditGeneralBean.WinUserAuthBean clone(EditGeneralBean.WinUserAuthBean bean)
		{
			if (bean == null) return clone();

			bean.setUsername(getUsername());
			bean.setPassword(getPassword());
			bean.setConfirmPassword(getConfirmPassword());
			bean.setDomain(getDomain());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Microsoft SQL Server settings: a disableControl flag, which defaults to false, a mode and
	 * this type's applied module.
	 */
	public static class MSSQLBean extends ActionForm
	{
		private boolean disableControl;

		private String mode;

		private AppliedModuleBean appliedModule;

		public MSSQLBean()
		{
			this(false, "", new AppliedModuleBean());
		}

		public MSSQLBean(boolean disableControl, String mode, AppliedModuleBean appliedModule)
		{
			this.disableControl = disableControl;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public boolean isDisableControl()
		{
			return disableControl;
		}

		public void setDisableControl(boolean disableControl)
		{
			this.disableControl = disableControl;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MSSQLBean clone()
		{
			return clone(new EditGeneralBean.MSSQLBean());
		}

		/**
		 * Same copy pattern as the other nested beans: assign the flag and mode, clone the applied
		 * module unless it is null, and fall back to clone() for a null target.
		 */
		public EditGeneralBean.MSSQLBean clone(EditGeneralBean.MSSQLBean bean)
		{
			if (bean == null) return clone();

			bean.setDisableControl(isDisableControl());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Exchange Server settings. Its version is what getVersion and getDisplayVersion return for
	 * the type "Microsoft Exchange Server". selectVersion defaults to true; the other strings
	 * default to "".
	 */
	public static class MSExServerBean extends ActionForm
	{
		private String version;

		private String displayVersion;

		private ArrayList<SelectOption> versionList;

		private boolean selectVersion;

		private String mode;

		private AppliedModuleBean appliedModule;

		public MSExServerBean()
		{
			this("", "", new ArrayList<SelectOption>(), true, "", new AppliedModuleBean());
		}

		public MSExServerBean(String version, String displayVersion, ArrayList<SelectOption> versionList, boolean selectVersion, String mode, AppliedModuleBean appliedModule)
		{
			this.version = version;
			this.displayVersion = displayVersion;
			this.versionList = versionList;
			this.selectVersion = selectVersion;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public String getVersion()
		{
			return version;
		}

		public void setVersion(String version)
		{
			this.version = version;
		}

		public String getDisplayVersion()
		{
			return displayVersion;
		}

		public void setDisplayVersion(String displayVersion)
		{
			this.displayVersion = displayVersion;
		}

		public ArrayList<SelectOption> getVersionList()
		{
			return versionList;
		}

		public void setVersionList(ArrayList<SelectOption> versionList)
		{
			this.versionList = versionList;
		}

		public boolean isSelectVersion()
		{
			return selectVersion;
		}

		public void setSelectVersion(boolean selectVersion)
		{
			this.selectVersion = selectVersion;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MSExServerBean clone()
		{
			return clone(new EditGeneralBean.MSExServerBean());
		}

		/**
		 * versionList is merged with the target's list rather than overwritten. The scalar fields
		 * are assigned directly and the applied module is cloned.
		 */
		public EditGeneralBean.MSExServerBean clone(EditGeneralBean.MSExServerBean bean)
		{
			if (bean == null) return clone();

			bean.setVersion(getVersion());
			bean.setDisplayVersion(getDisplayVersion());
			bean.setVersionList(CbsFileUtil.mergeSelectOptions(getVersionList(), bean.getVersionList()));
			bean.setSelectVersion(isSelectVersion());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Exchange Mail (MAPI) settings, with the same fields and defaults as MSExServerBean. Its
	 * version feeds the outer version methods for the type "Microsoft Exchange Mail (MAPI)".
	 */
	public static class MSExMailBean extends ActionForm
	{
		private String version;

		private String displayVersion;

		private ArrayList<SelectOption> versionList;

		private boolean selectVersion;

		private String mode;

		private AppliedModuleBean appliedModule;

		public MSExMailBean()
		{
			this("", "", new ArrayList<SelectOption>(), true, "", new AppliedModuleBean());
		}

		public MSExMailBean(String version, String displayVersion, ArrayList<SelectOption> versionList, boolean selectVersion, String mode, AppliedModuleBean appliedModule)
		{
			this.version = version;
			this.displayVersion = displayVersion;
			this.versionList = versionList;
			this.selectVersion = selectVersion;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public String getVersion()
		{
			return version;
		}

		public void setVersion(String version)
		{
			this.version = version;
		}

		public String getDisplayVersion()
		{
			return displayVersion;
		}

		public void setDisplayVersion(String displayVersion)
		{
			this.displayVersion = displayVersion;
		}

		public ArrayList<SelectOption> getVersionList()
		{
			return versionList;
		}

		public void setVersionList(ArrayList<SelectOption> versionList)
		{
			this.versionList = versionList;
		}

		public boolean isSelectVersion()
		{
			return selectVersion;
		}

		public void setSelectVersion(boolean selectVersion)
		{
			this.selectVersion = selectVersion;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MSExMailBean clone()
		{
			return clone(new EditGeneralBean.MSExMailBean());
		}

		/**
		 * Copies the same way as MSExServerBean.clone(bean), merging versionList with the target's
		 * existing list.
		 */
		public EditGeneralBean.MSExMailBean clone(EditGeneralBean.MSExMailBean bean)
		{
			if (bean == null) return clone();

			bean.setVersion(getVersion());
			bean.setDisplayVersion(getDisplayVersion());
			bean.setVersionList(CbsFileUtil.mergeSelectOptions(getVersionList(), bean.getVersionList()));
			bean.setSelectVersion(isSelectVersion());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Lotus Domino settings: a path and a mode, both "" by default, plus this type's applied
	 * module.
	 */
	public static class LotusDominoBean extends ActionForm
	{
		private String path;

		private String mode;

		private AppliedModuleBean appliedModule;

		public LotusDominoBean()
		{
			this("", "", new AppliedModuleBean());
		}

		public LotusDominoBean(String path, String mode, AppliedModuleBean appliedModule)
		{
			this.path = path;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public String getPath()
		{
			return path;
		}

		public void setPath(String path)
		{
			this.path = path;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.LotusDominoBean clone()
		{
			return clone(new EditGeneralBean.LotusDominoBean());
		}

		/**
		 * Assigns path and mode, clones the applied module unless it is null, and falls back to
		 * clone() for a null target.
		 */
		public EditGeneralBean.LotusDominoBean clone(EditGeneralBean.LotusDominoBean bean)
		{
			if (bean == null) return clone();

			bean.setPath(getPath());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Lotus Notes settings, with the same shape and defaults as LotusDominoBean.
	 */
	public static class LotusNotesBean extends ActionForm
	{
		private String path;

		private String mode;

		private AppliedModuleBean appliedModule;

		public LotusNotesBean()
		{
			this("", "", new AppliedModuleBean());
		}

		public LotusNotesBean(String path, String mode, AppliedModuleBean appliedModule)
		{
			this.path = path;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public String getPath()
		{
			return path;
		}

		public void setPath(String path)
		{
			this.path = path;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.LotusNotesBean clone()
		{
			return clone(new EditGeneralBean.LotusNotesBean());
		}

		public EditGeneralBean.LotusNotesBean clone(EditGeneralBean.LotusNotesBean bean)
		{
			if (bean == null) return clone();

			bean.setPath(getPath());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * MySQL settings: two tool path strings and a mode, all "" by default, plus this type's
	 * applied module.
	 */
	public static class MySQLBean extends ActionForm
	{
		private String mysqldumpPath;

		private String ibbackupPath;

		private String mode;

		private AppliedModuleBean appliedModule;

		public MySQLBean()
		{
			this("", "", "", new AppliedModuleBean());
		}

		public MySQLBean(String mysqldumpPath, String ibbackupPath, String mode, AppliedModuleBean appliedModule)
		{
			this.mysqldumpPath = mysqldumpPath;
			this.ibbackupPath = ibbackupPath;
			this.mode = mode;
			this.appliedModule = appliedModule;
		}

		public String getMysqldumpPath()
		{
			return mysqldumpPath;
		}

		public void setMysqldumpPath(String mysqldumpPath)
		{
			this.mysqldumpPath = mysqldumpPath;
		}

		public String getIbbackupPath()
		{
			return ibbackupPath;
		}

		public void setIbbackupPath(String ibbackupPath)
		{
			this.ibbackupPath = ibbackupPath;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MySQLBean clone()
		{
			return clone(new EditGeneralBean.MySQLBean());
		}

		/**
		 * Assigns both path strings and the mode, and clones the applied module unless it is null.
		 */
		public EditGeneralBean.MySQLBean clone(EditGeneralBean.MySQLBean bean)
		{
			if (bean == null) return clone();

			bean.setMysqldumpPath(getMysqldumpPath());
			bean.setIbbackupPath(getIbbackupPath());
			bean.setMode(getMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Oracle settings, which hold only this type's applied module.
	 */
	public static class OracleBean extends ActionForm
	{
		private AppliedModuleBean appliedModule;

		public OracleBean()
		{
			this(new AppliedModuleBean());
		}

		public OracleBean(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.OracleBean clone()
		{
			return clone(new EditGeneralBean.OracleBean());
		}

		/**
		 * Only the applied module is copied, through its own clone.
		 */
		public EditGeneralBean.OracleBean clone(EditGeneralBean.OracleBean bean)
		{
			if (bean == null) return clone();

			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * ShadowProtect settings: a superPro flag, which defaults to false, and this type's applied
	 * module. The outer reset forwards to this bean.
	 */
	public static class ShadowProtectBean extends ActionForm
	{
		private boolean superPro;

		private AppliedModuleBean appliedModule;

		public ShadowProtectBean()
		{
			this(false, new AppliedModuleBean());
		}

		public ShadowProtectBean(boolean superPro, AppliedModuleBean appliedModule)
		{
			this.superPro = superPro;
			this.appliedModule = appliedModule;
		}

		public boolean isSuperPro()
		{
			return superPro;
		}

		public void setSuperPro(boolean superPro)
		{
			this.superPro = superPro;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.ShadowProtectBean clone()
		{
			return clone(new EditGeneralBean.ShadowProtectBean());
		}

		public EditGeneralBean.ShadowProtectBean clone(EditGeneralBean.ShadowProtectBean bean)
		{
			if (bean == null) return clone();

			bean.setSuperPro(isSuperPro());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Hyper-V settings. Its version is what the outer version methods read for "Microsoft Windows
	 * Virtualization", and any version makes isBsetSupportInstantRestore true for that type.
	 * selectVersion defaults to true and superPro to false.
	 */
	public static class MSHyperVBean extends ActionForm
	{
		private String version;

		private String displayVersion;

		private ArrayList<SelectOption> versionList;

		private boolean selectVersion;

		private boolean superPro;

		/**
		 * The options offered for backupMode. Like versionList, this list is merged, not replaced,
		 * when the bean is cloned onto a target.
		 */
		private ArrayList<SelectOption> backupModeList;

		private String backupMode;

		private AppliedModuleBean appliedModule;

		public MSHyperVBean()
		{
			this("", "", new ArrayList<SelectOption>(), true, false, new ArrayList<SelectOption>(), "", new AppliedModuleBean());
		}

		public MSHyperVBean(String version, String displayVersion, ArrayList<SelectOption> versionList, boolean selectVersion, boolean superPro, ArrayList<SelectOption> backupModeList, String backupMode, AppliedModuleBean appliedModule)
		{
			this.version = version;
			this.displayVersion = displayVersion;
			this.versionList = versionList;
			this.selectVersion = selectVersion;
			this.superPro = superPro;
			this.backupModeList = backupModeList;
			this.backupMode = backupMode;
			this.appliedModule = appliedModule;
		}

		public String getVersion()
		{
			return version;
		}

		public void setVersion(String version)
		{
			this.version = version;
		}

		public String getDisplayVersion()
		{
			return displayVersion;
		}

		public void setDisplayVersion(String displayVersion)
		{
			this.displayVersion = displayVersion;
		}

		public ArrayList<SelectOption> getVersionList()
		{
			return versionList;
		}

		public void setVersionList(ArrayList<SelectOption> versionList)
		{
			this.versionList = versionList;
		}

		public boolean isSelectVersion()
		{
			return selectVersion;
		}

		public void setSelectVersion(boolean selectVersion)
		{
			this.selectVersion = selectVersion;
		}

		public boolean isSuperPro()
		{
			return superPro;
		}

		public void setSuperPro(boolean superPro)
		{
			this.superPro = superPro;
		}

		public ArrayList<SelectOption> getBackupModeList()
		{
			return backupModeList;
		}

		public void setBackupModeList(ArrayList<SelectOption> backupModeList)
		{
			this.backupModeList = backupModeList;
		}

		public String getBackupMode()
		{
			return backupMode;
		}

		public void setBackupMode(String backupMode)
		{
			this.backupMode = backupMode;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MSHyperVBean clone()
		{
			return clone(new EditGeneralBean.MSHyperVBean());
		}

		/**
		 * Two lists are merged here, versionList and backupModeList, each with the target's
		 * current list. The remaining fields are assigned, and the applied module is cloned.
		 */
		public EditGeneralBean.MSHyperVBean clone(EditGeneralBean.MSHyperVBean bean)
		{
			if (bean == null) return clone();

			bean.setVersion(getVersion());
			bean.setDisplayVersion(getDisplayVersion());
			bean.setVersionList(CbsFileUtil.mergeSelectOptions(getVersionList(), bean.getVersionList()));
			bean.setSelectVersion(isSelectVersion());
			bean.setSuperPro(isSuperPro());
			bean.setBackupModeList(CbsFileUtil.mergeSelectOptions(getBackupModeList(), bean.getBackupModeList()));
			bean.setBackupMode(getBackupMode());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * VMware settings. Its version decides instant-restore support for the type "VMware
	 * Virtualization", and only the three version strings checked in isBsetSupportInstantRestore
	 * qualify. The outer reset forwards to this bean.
	 */
	public static class VMwareBean extends ActionForm
	{
		private String version;

		private String displayVersion;

		private ArrayList<SelectOption> versionList;

		private boolean selectVersion;

		private boolean superPro;

		private AppliedModuleBean appliedModule;

		public VMwareBean()
		{
			this("", "", new ArrayList<SelectOption>(), true, false, new AppliedModuleBean());
		}

		public VMwareBean(String version, String displayVersion, ArrayList<SelectOption> versionList, boolean selectVersion, boolean superPro, AppliedModuleBean appliedModule)
		{
			this.version = version;
			this.displayVersion = displayVersion;
			this.versionList = versionList;
			this.selectVersion = selectVersion;
			this.superPro = superPro;
			this.appliedModule = appliedModule;
		}

		public String getVersion()
		{
			return version;
		}

		public void setVersion(String version)
		{
			this.version = version;
		}

		public String getDisplayVersion()
		{
			return displayVersion;
		}

		public void setDisplayVersion(String displayVersion)
		{
			this.displayVersion = displayVersion;
		}

		public ArrayList<SelectOption> getVersionList()
		{
			return versionList;
		}

		public void setVersionList(ArrayList<SelectOption> versionList)
		{
			this.versionList = versionList;
		}

		public boolean isSelectVersion()
		{
			return selectVersion;
		}

		public void setSelectVersion(boolean selectVersion)
		{
			this.selectVersion = selectVersion;
		}

		public boolean isSuperPro()
		{
			return superPro;
		}

		public void setSuperPro(boolean superPro)
		{
			this.superPro = superPro;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.VMwareBean clone()
		{
			return clone(new EditGeneralBean.VMwareBean());
		}

		/**
		 * Merges versionList with the target's list, assigns the scalars and clones the applied
		 * module unless it is null.
		 */
		public EditGeneralBean.VMwareBean clone(EditGeneralBean.VMwareBean bean)
		{
			if (bean == null) return clone();

			bean.setVersion(getVersion());
			bean.setDisplayVersion(getDisplayVersion());
			bean.setVersionList(CbsFileUtil.mergeSelectOptions(getVersionList(), bean.getVersionList()));
			bean.setSelectVersion(isSelectVersion());
			bean.setSuperPro(isSuperPro());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Microsoft system settings, which hold only this type's applied module.
	 */
	public static class MSSystemBean extends ActionForm
	{
		private AppliedModuleBean appliedModule;

		public MSSystemBean()
		{
			this(new AppliedModuleBean());
		}

		public MSSystemBean(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MSSystemBean clone()
		{
			return clone(new EditGeneralBean.MSSystemBean());
		}

		/**
		 * Clones the applied module unless it is null; a null target falls back to clone().
		 */
		public EditGeneralBean.MSSystemBean clone(EditGeneralBean.MSSystemBean bean)
		{
			if (bean == null) return clone();

			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Microsoft system-state settings, which hold only this type's applied module.
	 */
	public static class MSSystemStateBean extends ActionForm
	{
		private AppliedModuleBean appliedModule;

		public MSSystemStateBean()
		{
			this(new AppliedModuleBean());
		}

		public MSSystemStateBean(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MSSystemStateBean clone()
		{
			return clone(new EditGeneralBean.MSSystemStateBean());
		}

		/**
		 * Same single-field copy as MSSystemBean.clone(bean).
		 */
		public EditGeneralBean.MSSystemStateBean clone(EditGeneralBean.MSSystemStateBean bean)
		{
			if (bean == null) return clone();

			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}

	/**
	 * Mobile settings. The merge flag defaults to true, unlike the other flags in these nested
	 * beans, which default to false.
	 */
	public static class MobileBean extends ActionForm
	{
		private boolean merge;

		private AppliedModuleBean appliedModule;

		public MobileBean()
		{
			this(true, new AppliedModuleBean());
		}

		public MobileBean(boolean merge, AppliedModuleBean appliedModule)
		{
			this.merge = merge;
			this.appliedModule = appliedModule;
		}

		public boolean isMerge()
		{
			return merge;
		}

		public void setMerge(boolean merge)
		{
			this.merge = merge;
		}

		public AppliedModuleBean getAppliedModule()
		{
			return appliedModule;
		}

		public void setAppliedModule(AppliedModuleBean appliedModule)
		{
			this.appliedModule = appliedModule;
		}

		public EditGeneralBean.MobileBean clone()
		{
			return clone(new EditGeneralBean.MobileBean());
		}

		/**
		 * Copies the merge flag and clones the applied module unless it is null; a null target
		 * falls back to clone().
		 */
		public EditGeneralBean.MobileBean clone(EditGeneralBean.MobileBean bean)
		{
			if (bean == null) return clone();

			bean.setMerge(isMerge());
			bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

			return bean;
		}
	}
}
