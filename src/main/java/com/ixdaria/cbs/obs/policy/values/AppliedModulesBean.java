package com.ixdaria.cbs.obs.policy.values;

import org.apache.struts.action.ActionForm;

/**
 * The modules a default or preempted value applies to, as the policy pages show them: one
 * ModuleBean per module (enable: the value applies to the module, show: the checkbox is
 * editable), the value mode, the OS choice, and applyToAll for values that apply to every module
 * (the page then shows a notice instead of the checkboxes).
 */
@SuppressWarnings("serial")
public class AppliedModulesBean extends ActionForm
{
	private String id;

	private String name;

	private String type;

	private boolean applyToAll;
	private ModuleBean file = new ModuleBean();
	private ModuleBean domino = new ModuleBean();
	private ModuleBean notes = new ModuleBean();
	private ModuleBean msExServer = new ModuleBean();
	private ModuleBean msExMail = new ModuleBean();
	private ModuleBean mssql = new ModuleBean();
	private ModuleBean mysql = new ModuleBean();
	private ModuleBean mariaDB = new ModuleBean();
	private ModuleBean oracle = new ModuleBean();
	private ModuleBean postgresql = new ModuleBean();
	private ModuleBean tibero = new ModuleBean();
	private ModuleBean shadowProtect = new ModuleBean();
	private ModuleBean msSysBkp = new ModuleBean();
	private ModuleBean msSysStateBkp = new ModuleBean();
	private ModuleBean vmware = new ModuleBean();
	private ModuleBean msHyperV = new ModuleBean();
	private ModuleBean proxmoxVE = new ModuleBean();
	private ModuleBean cloudFile = new ModuleBean();
	private ModuleBean office365ExchangeOnline = new ModuleBean();
	private ModuleBean googleWorkspace = new ModuleBean();
	private ModuleBean linuxBareMetal = new ModuleBean();

	private ModeBean modeBean = new ModeBean();

	private AppliedModulesBean$OSBean osBean = new AppliedModulesBean$OSBean();

	public AppliedModulesBean()
	{
		this("", "", "", false);
	}

	public AppliedModulesBean(boolean applyToAll)
	{
		this("", "", "", applyToAll);
	}

	private AppliedModulesBean(String id, String name, String type, boolean applyToAll)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.applyToAll = applyToAll;
	}

	/**
	 * The modules not named here (MariaDB, PostgreSQL, Tibero, Proxmox VE, Google Workspace,
	 * Linux bare metal) start as not applied and not shown.
	 */
	public AppliedModulesBean(String id, String name, String type, ModuleBean file, ModuleBean domino, ModuleBean notes, ModuleBean msExServer, ModuleBean msExMail, ModuleBean mssql, ModuleBean mysql, ModuleBean oracle, ModuleBean shadowProtect, ModuleBean msSysBkp, ModuleBean msSysStateBkp, ModuleBean vmware, ModuleBean msHyperV, ModuleBean cloudFile, ModuleBean office365ExchangeOnline,
			ModeBean modeBean, AppliedModulesBean$OSBean osBean)
	{
		this(id, name, type, false);
		this.file = file;
		this.domino = domino;
		this.notes = notes;
		this.msExServer = msExServer;
		this.msExMail = msExMail;
		this.mssql = mssql;
		this.mysql = mysql;
		this.oracle = oracle;
		this.shadowProtect = shadowProtect;
		this.msSysBkp = msSysBkp;
		this.msSysStateBkp = msSysStateBkp;
		this.vmware = vmware;
		this.msHyperV = msHyperV;
		this.cloudFile = cloudFile;
		this.office365ExchangeOnline = office365ExchangeOnline;
		this.modeBean = modeBean;
		this.osBean = osBean;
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

	public boolean isApplyToAll()
	{
		return applyToAll;
	}

	public void setApplyToAll(boolean applyToAll)
	{
		this.applyToAll = applyToAll;
	}

	public ModuleBean getFile()
	{
		return file;
	}

	public void setFile(ModuleBean file)
	{
		this.file = file;
	}

	public ModuleBean getDomino()
	{
		return domino;
	}

	public void setDomino(ModuleBean domino)
	{
		this.domino = domino;
	}

	public ModuleBean getNotes()
	{
		return notes;
	}

	public void setNotes(ModuleBean notes)
	{
		this.notes = notes;
	}

	public ModuleBean getMsExServer()
	{
		return msExServer;
	}

	public void setMsExServer(ModuleBean msExServer)
	{
		this.msExServer = msExServer;
	}

	public ModuleBean getMsExMail()
	{
		return msExMail;
	}

	public void setMsExMail(ModuleBean msExMail)
	{
		this.msExMail = msExMail;
	}

	public ModuleBean getMssql()
	{
		return mssql;
	}

	public void setMssql(ModuleBean mssql)
	{
		this.mssql = mssql;
	}

	public ModuleBean getMysql()
	{
		return mysql;
	}

	public void setMysql(ModuleBean mysql)
	{
		this.mysql = mysql;
	}

	public ModuleBean getMariaDB()
	{
		return mariaDB;
	}

	public void setMariaDB(ModuleBean mariaDB)
	{
		this.mariaDB = mariaDB;
	}

	public ModuleBean getOracle()
	{
		return oracle;
	}

	public void setOracle(ModuleBean oracle)
	{
		this.oracle = oracle;
	}

	public ModuleBean getPostgresql()
	{
		return postgresql;
	}

	public void setPostgresql(ModuleBean postgresql)
	{
		this.postgresql = postgresql;
	}

	public ModuleBean getTibero()
	{
		return tibero;
	}

	public void setTibero(ModuleBean tibero)
	{
		this.tibero = tibero;
	}

	public ModuleBean getShadowProtect()
	{
		return shadowProtect;
	}

	public void setShadowProtect(ModuleBean shadowProtect)
	{
		this.shadowProtect = shadowProtect;
	}

	public ModuleBean getMsSysBkp()
	{
		return msSysBkp;
	}

	public void setMsSysBkp(ModuleBean msSysBkp)
	{
		this.msSysBkp = msSysBkp;
	}

	public ModuleBean getMsSysStateBkp()
	{
		return msSysStateBkp;
	}

	public void setMsSysStateBkp(ModuleBean msSysStateBkp)
	{
		this.msSysStateBkp = msSysStateBkp;
	}

	public ModuleBean getVmware()
	{
		return vmware;
	}

	public void setVmware(ModuleBean vmware)
	{
		this.vmware = vmware;
	}

	public ModuleBean getMsHyperV()
	{
		return msHyperV;
	}

	public void setMsHyperV(ModuleBean msHyperV)
	{
		this.msHyperV = msHyperV;
	}

	public ModuleBean getProxmoxVE()
	{
		return proxmoxVE;
	}

	public void setProxmoxVE(ModuleBean proxmoxVE)
	{
		this.proxmoxVE = proxmoxVE;
	}

	public ModuleBean getCloudFile()
	{
		return cloudFile;
	}

	public void setCloudFile(ModuleBean cloudFile)
	{
		this.cloudFile = cloudFile;
	}

	public ModuleBean getOffice365ExchangeOnline()
	{
		return office365ExchangeOnline;
	}

	public void setOffice365ExchangeOnline(ModuleBean office365ExchangeOnline)
	{
		this.office365ExchangeOnline = office365ExchangeOnline;
	}

	public ModuleBean getGoogleWorkspace()
	{
		return googleWorkspace;
	}

	public void setGoogleWorkspace(ModuleBean googleWorkspace)
	{
		this.googleWorkspace = googleWorkspace;
	}

	public ModuleBean getLinuxBareMetal()
	{
		return linuxBareMetal;
	}

	public void setLinuxBareMetal(ModuleBean linuxBareMetal)
	{
		this.linuxBareMetal = linuxBareMetal;
	}

	public void setProxmox(ModuleBean proxmoxVE)
	{
		setProxmoxVE(proxmoxVE);
	}

	public ModeBean getModeBean()
	{
		return modeBean;
	}

	public void setModeBean(ModeBean modeBean)
	{
		this.modeBean = modeBean;
	}

	public AppliedModulesBean$OSBean getOsBean()
	{
		return osBean;
	}

	public void setOsBean(AppliedModulesBean$OSBean osBean)
	{
		this.osBean = osBean;
	}

	@Override
	public AppliedModulesBean clone()
	{
		return clone(new AppliedModulesBean());
	}

	/**
	 * Copies this bean into obj and returns obj; a null obj gets a fresh copy. Nested beans are
	 * cloned, and a null nested bean stays null.
	 */
	public AppliedModulesBean clone(AppliedModulesBean obj)
	{
		if (obj == null)
		{
			return clone();
		}

		obj.setId(getId());
		obj.setName(getName());
		obj.setType(getType());
		obj.setApplyToAll(isApplyToAll());
		obj.setFile(getFile() == null ? null : getFile().clone());
		obj.setDomino(getDomino() == null ? null : getDomino().clone());
		obj.setNotes(getNotes() == null ? null : getNotes().clone());
		obj.setMsExServer(getMsExServer() == null ? null : getMsExServer().clone());
		obj.setMsExMail(getMsExMail() == null ? null : getMsExMail().clone());
		obj.setMssql(getMssql() == null ? null : getMssql().clone());
		obj.setMysql(getMysql() == null ? null : getMysql().clone());
		obj.setMariaDB(getMariaDB() == null ? null : getMariaDB().clone());
		obj.setOracle(getOracle() == null ? null : getOracle().clone());
		obj.setPostgresql(getPostgresql() == null ? null : getPostgresql().clone());
		obj.setTibero(getTibero() == null ? null : getTibero().clone());
		obj.setShadowProtect(getShadowProtect() == null ? null : getShadowProtect().clone());
		obj.setMsSysBkp(getMsSysBkp() == null ? null : getMsSysBkp().clone());
		obj.setMsSysStateBkp(getMsSysStateBkp() == null ? null : getMsSysStateBkp().clone());
		obj.setVmware(getVmware() == null ? null : getVmware().clone());
		obj.setMsHyperV(getMsHyperV() == null ? null : getMsHyperV().clone());
		obj.setProxmoxVE(getProxmoxVE() == null ? null : getProxmoxVE().clone());
		obj.setCloudFile(getCloudFile() == null ? null : getCloudFile().clone());
		obj.setOffice365ExchangeOnline(getOffice365ExchangeOnline() == null ? null : getOffice365ExchangeOnline().clone());
		obj.setGoogleWorkspace(getGoogleWorkspace() == null ? null : getGoogleWorkspace().clone());
		obj.setLinuxBareMetal(getLinuxBareMetal() == null ? null : getLinuxBareMetal().clone());
		obj.setModeBean(getModeBean() == null ? null : getModeBean().clone());
		obj.setOsBean(getOsBean() == null ? null : getOsBean().clone());

		return obj;
	}

	/**
	 * One module's checkbox: enable is whether the value applies to the module, show whether the
	 * checkbox is editable (a module not shown gets a disabled checkbox).
	 */
	public static class ModuleBean extends ActionForm
	{
		private boolean enable;

		private boolean show;

		public ModuleBean()
		{
			this(false, false);
		}

		public ModuleBean(boolean enable, boolean show)
		{
			this.enable = enable;
			this.show = show;
		}

		public boolean isEnable()
		{
			return enable;
		}

		public void setEnable(boolean enable)
		{
			this.enable = enable;
		}

		public boolean isShow()
		{
			return show;
		}

		public void setShow(boolean show)
		{
			this.show = show;
		}

		@Override
		public ModuleBean clone()
		{
			return new ModuleBean(enable, show);
		}
	}

	/**
	 * The value mode (a ValueMode name) and whether it can be changed on the page.
	 */
	public static class ModeBean extends ActionForm
	{
		private boolean enable;

		private String mode;

		public ModeBean()
		{
			this(false, "");
		}

		public ModeBean(boolean enable, String mode)
		{
			this.enable = enable;
			this.mode = mode;
		}

		public boolean isEnable()
		{
			return enable;
		}

		public void setEnable(boolean enable)
		{
			this.enable = enable;
		}

		public String getMode()
		{
			return mode;
		}

		public void setMode(String mode)
		{
			this.mode = mode;
		}

		@Override
		public ModeBean clone()
		{
			return new ModeBean(enable, mode);
		}
	}
}
