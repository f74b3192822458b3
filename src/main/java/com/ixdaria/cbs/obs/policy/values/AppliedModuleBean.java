/*
 * Holds the form state of one applied module in a policy: identity fields, the chosen module name,
 * the module choice list, and one part per module kind (Exchange server, Exchange mail, SQL
 * Server, msHyperV, VMware), plus mode and OS parts. The version accessors read and write
 * whichever part matches the appliedModule string, so appliedModule decides what getVersion,
 * setVersion and getDisplayVersion touch. Static factories build parts from AppliedValueSettings,
 * and clone copies the whole tree part by part.
 */
package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class AppliedModuleBean extends ActionForm
{
	private String id;

	private String name;

	private String type;

	/**
	 * The display name of the selected module. Every version accessor compares it as an exact
	 * string, so any other spelling falls through to the empty defaults.
	 */
	private String appliedModule;

	private List<SelectOption> appliedModuleList;

	private boolean selectVersion;

	private AppliedModuleBean$MSExServerBean msExServer;

	private AppliedModuleBean$VersionBean msExMail;

	private AppliedModuleBean$MssqlBean mssql;

	private AppliedModuleBean$VersionBean msHyperV;

	private AppliedModuleBean$VMwareBean vmware;

	private AppliedModuleBean$ModeBean modeBean;

	private AppliedModuleBean$OSBean osBean;

	private String page;

	public AppliedModuleBean()
	{
		this("");
	}

	/**
	 * Defaults are empty id, name, type and module, an empty module list, selectVersion true, and
	 * fresh part objects. The ModeBean is built from true and the OVERRIDE value-mode name, and
	 * only page comes from the caller.
	 */
	public AppliedModuleBean(String page)
	{
		this("", "", "", "", new ArrayList< SelectOption >(), true, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(),
				new AppliedModuleBean$ModeBean(true, AbstractValueSettings.ValueMode.OVERRIDE.getName()), new AppliedModuleBean$OSBean(), page, new AppliedModuleBean$MssqlBean());
	}

	/**
	 * The parameter order differs from the field order, with mssql last, after page. Arguments are
	 * stored as given, so this object shares any list and parts passed in.
	 */
	public AppliedModuleBean(String id, String name, String type, String appliedModule, List< SelectOption > appliedModuleList, boolean selectVersion, AppliedModuleBean$MSExServerBean msExServer,
			AppliedModuleBean$VersionBean msExMail, AppliedModuleBean$VersionBean msHyperV, AppliedModuleBean$VMwareBean vmware, AppliedModuleBean$ModeBean modeBean, AppliedModuleBean$OSBean osBean,
			String page, AppliedModuleBean$MssqlBean mssql)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.appliedModule = appliedModule;
		this.appliedModuleList = appliedModuleList;
		this.selectVersion = selectVersion;
		this.msExServer = msExServer;
		this.msExMail = msExMail;
		this.msHyperV = msHyperV;
		this.vmware = vmware;
		this.modeBean = modeBean;
		this.osBean = osBean;
		this.page = page;
		this.mssql = mssql;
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

	public String getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(String appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	public List< SelectOption > getAppliedModuleList()
	{
		return appliedModuleList;
	}

	public void setAppliedModuleList(List< SelectOption > appliedModuleList)
	{
		this.appliedModuleList = appliedModuleList;
	}

	public boolean isSelectVersion()
	{
		return selectVersion;
	}

	public void setSelectVersion(boolean selectVersion)
	{
		this.selectVersion = selectVersion;
	}

	public AppliedModuleBean$MSExServerBean getMsExServer()
	{
		return msExServer;
	}

	public void setMsExServer(AppliedModuleBean$MSExServerBean msExServer)
	{
		this.msExServer = msExServer;
	}

	public AppliedModuleBean$VersionBean getMsExMail()
	{
		return msExMail;
	}

	public void setMsExMail(AppliedModuleBean$VersionBean msExMail)
	{
		this.msExMail = msExMail;
	}

	public AppliedModuleBean$VersionBean getMsHyperV()
	{
		return msHyperV;
	}

	public void setMsHyperV(AppliedModuleBean$VersionBean msHyperV)
	{
		this.msHyperV = msHyperV;
	}

	public AppliedModuleBean$VMwareBean getVmware()
	{
		return vmware;
	}

	public void setVmware(AppliedModuleBean$VMwareBean vmware)
	{
		this.vmware = vmware;
	}

	/**
	 * The part is picked by appliedModule. SQL Server yields "" because its part holds a backup
	 * method rather than a version, and an unknown or null module also yields "". The part for a
	 * matched module must be non-null. Example: appliedModule "VMware Virtualization" returns
	 * vmware.getVersion().
	 */
	public String getVersion()
	{
		if ("Microsoft Exchange Server".equals(appliedModule))
		{
			return msExServer.getVersion();
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(appliedModule))
		{
			return msExMail.getVersion();
		}
		else if ("Microsoft SQL Server".equals(appliedModule))
		{
			return "";
		}
		else if ("Microsoft Windows Virtualization".equals(appliedModule))
		{
			return msHyperV.getVersion();
		}
		else if ("VMware Virtualization".equals(appliedModule))
		{
			return vmware.getVersion();
		}
		return "";
	}

	public void setVersion(String version)
	{
		// Mirrors getVersion by writing to the matched part. It does nothing for SQL Server or for
		// an unmatched module, so a version set before appliedModule is chosen is dropped.
		if ("Microsoft Exchange Server".equals(appliedModule))
		{
			msExServer.setVersion(version);
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(appliedModule))
		{
			msExMail.setVersion(version);
		}
		else if ("Microsoft SQL Server".equals(appliedModule))
		{
			// SQL Server has no version to set
		}
		else if ("Microsoft Windows Virtualization".equals(appliedModule))
		{
			msHyperV.setVersion(version);
		}
		else if ("VMware Virtualization".equals(appliedModule))
		{
			vmware.setVersion(version);
		}
	}

	public String getDisplayVersion()
	{
		// Returns a display label for the matched part through Util. SQL Server instead shows its
		// backup method through getDisplayBkpMethodType, so one value can be either a version or a
		// method. Unmatched modules give "--", not the "" that getVersion returns.
		if ("Microsoft Exchange Server".equals(appliedModule))
		{
			return Util.getMSExchangeServerDisplayVersion(msExServer.getVersion());
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(appliedModule))
		{
			return Util.getMSExchangeServerDisplayVersion(msExMail.getVersion());
		}
		else if ("Microsoft SQL Server".equals(appliedModule))
		{
			return getDisplayBkpMethodType();
		}
		else if ("Microsoft Windows Virtualization".equals(appliedModule))
		{
			return Util.getMsVmDisplayVersion(msHyperV.getVersion());
		}
		else if ("VMware Virtualization".equals(appliedModule))
		{
			return Util.getVMwareDisplayVersion(vmware.getVersion());
		}
		return "--";
	}

	public String getBkpMethodType()
	{
		// Returns the raw method from the SQL Server part, or "" for any other module. The mssql
		// part is read only when SQL Server is selected.
		return "Microsoft SQL Server".equals(appliedModule) ? mssql.getBkpMethodType() : "";
	}

	public String getDisplayBkpMethodType()
	{
		// Makes the same choice as getBkpMethodType, but uses "--" as the placeholder and passes
		// the method through Util with a null second argument.
		return "Microsoft SQL Server".equals(appliedModule) ? Util.getMssqlDisplayMethodType(mssql.getBkpMethodType(), null) : "--";
	}

	public AppliedModuleBean$ModeBean getModeBean()
	{
		return modeBean;
	}

	public void setModeBean(AppliedModuleBean$ModeBean modeBean)
	{
		this.modeBean = modeBean;
	}

	public AppliedModuleBean$OSBean getOsBean()
	{
		return osBean;
	}

	public void setOsBean(AppliedModuleBean$OSBean osBean)
	{
		this.osBean = osBean;
	}

	public String getPage()
	{
		return page;
	}

	public void setPage(String page)
	{
		this.page = page;
	}

	public AppliedModuleBean$MssqlBean getMssql()
	{
		return mssql;
	}

	public void setMssql(AppliedModuleBean$MssqlBean mssql)
	{
		this.mssql = mssql;
	}

	@Override
	public AppliedModuleBean clone()
	{
		// The fresh default instance has an empty module list, which gives the merge in the
		// two-argument clone a target.
		return clone(new AppliedModuleBean());
	}

	public AppliedModuleBean clone(AppliedModuleBean obj)
	{
		if (obj == null)
		{
			return clone();
		}

		obj.setId(getId());
		obj.setName(getName());
		obj.setType(getType());
		obj.setAppliedModule(getAppliedModule());
		// The module list is merged into obj's list rather than assigned, so obj keeps its own
		// list object. The surrounding scalar fields are plain assignments.
		ListMerger.merge(getAppliedModuleList(), obj.getAppliedModuleList());
		obj.setSelectVersion(isSelectVersion());
		// Each part is cloned separately, so obj gets its own part objects instead of sharing this
		// object's parts. A null part stays null rather than being replaced by a default.
		obj.setMsExServer(getMsExServer() == null ? null : getMsExServer().clone());
		obj.setMsExMail(getMsExMail() == null ? null : getMsExMail().clone());
		obj.setMsHyperV(getMsHyperV() == null ? null : getMsHyperV().clone());
		obj.setVmware(getVmware() == null ? null : getVmware().clone());
		obj.setModeBean(getModeBean() == null ? null : getModeBean().clone());
		obj.setOsBean(getOsBean() == null ? null : getOsBean().clone());
		obj.setPage(getPage());
		obj.setMssql(getMssql() == null ? null : getMssql().clone());

		return obj;
	}

	// Parts of a policy's applied values (007 ShowAccess builds the advanced/schedule/CDP module
	// beans from them): a module's part carries the applied version only when the applied values
	// select that module; the choice lists are EditUser's.

	public static AppliedModuleBean$VersionBean getVersionBean(boolean selected, String version, ArrayList<SelectOption> versionList)
	{
		// Example: selected false with version "2019" gives "", and selected true with a null
		// version also gives "". Only selected true with a non-null version keeps the version. The
		// list is passed through, not copied.
		return new AppliedModuleBean$VersionBean(selected && version != null ? version : "", versionList);
	}

	public static AppliedModuleBean$MSExServerBean getMSExServerBean(com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings settings)
	{
		// The settings' general version is kept only when the settings mark Exchange Server. The
		// choices come from EditUser called with null and false.
		return new AppliedModuleBean$MSExServerBean(settings.isMsExServer() ? settings.getVersion() : "",
			com.ixdaria.cbs.obs.access.user.EditUser.getMSExVersionList(null, false));
	}

	public static AppliedModuleBean$VMwareBean getVMwareBean(com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings settings)
	{
		// Follows the same pattern as getMSExServerBean, keyed on the VMware flag, with EditUser's
		// VMware version list.
		return new AppliedModuleBean$VMwareBean(settings.isVmware() ? settings.getVersion() : "",
			com.ixdaria.cbs.obs.access.user.EditUser.getVMwareVersionList());
	}

	/**
	 * The SQL Server part: the applied backup method when the values select SQL Server, else an
	 * empty method (as the other parts of an unselected module). The request is the page's (the
	 * method is shown through it, EditUser.getDisplayBkpMode); the bean itself holds the raw method.
	 */
	public static AppliedModuleBean$MssqlBean getMssqlBean(com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings settings, jakarta.servlet.http.HttpServletRequest request)
	{
		// The method is the settings' backup mode, taken only when isMssql is true.
		return new AppliedModuleBean$MssqlBean(settings.isMssql() ? settings.getBackupMode() : "");
	}
}
