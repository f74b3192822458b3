// Written for this build (no file has it): the modules whose settings a pre-7.5 policy stored as an applied module
// ID list (ValuesManager.addPre75Modules turns that list into one ModuleSettings per module). The modules
// ValuesManager adds by later migrations (Cloud File, Office 365, MariaDB, Linux bare metal, PostgreSQL, Proxmox VE,
// Google Workspace, Tibero) are left out; the rest of IConstant$Module (less ALL) is the pre-7.5 set (plainest reading).
package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.IConstant$Module;

public enum ValuesManager$Pre75Module
{
	FILE(IConstant$Module.FILE),
	DOMINO(IConstant$Module.DOMINO),
	NOTES(IConstant$Module.NOTES),
	MSEXCHANGE(IConstant$Module.MSEXCHANGE),
	MSEXCHANGE_MAIL_V5(IConstant$Module.MSEXCHANGE_MAIL_V5),
	MSEXCHANGE_MAIL(IConstant$Module.MSEXCHANGE_MAIL),
	MSSQL(IConstant$Module.MSSQL),
	MSVM(IConstant$Module.MSVM),
	MSWINSERVER2008_BARE_METAL(IConstant$Module.MSWINSERVER2008_BARE_METAL),
	MYSQL(IConstant$Module.MYSQL),
	ORACLE_DB(IConstant$Module.ORACLE_DB),
	SHADOWPROTECT_BARE_METAL(IConstant$Module.SHADOWPROTECT_BARE_METAL),
	SYS_STATE(IConstant$Module.SYS_STATE),
	VMWARE(IConstant$Module.VMWARE);

	private final IConstant$Module module;

	ValuesManager$Pre75Module(IConstant$Module module)
	{
		this.module = module;
	}

	public IConstant$Module getModule()
	{
		return module;
	}

	/** The module's name, as stored in the applied module ID list and in ModuleSettings. */
	public String getName()
	{
		return module.getName();
	}
}
