/*
 * Fills in the PostgreSQL variant of the SQL general-settings bean.
 * EditGeneralBean$AbstractSQLBean holds the shared state, and this subclass supplies fixed
 * constructor defaults, the GeneralSettingsPostgreSQLServer read and write privilege names, the
 * "pg_dump" resource name and the "PostgreSQL" backup-set type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class EditGeneralBean$PostgreSQLBean extends EditGeneralBean$AbstractSQLBean<EditGeneralBean$PostgreSQLBean>
{
	public EditGeneralBean$PostgreSQLBean()
	{
		// The defaults go to the base constructor by position, so their order must match its
		// parameter list.
		super(PostgreSQLSettings.SELF_HOSTED_TYPE, "127.0.0.1", "5432", "postgres", "", PostgreSQLSettings.PG_DUMP_COMMAND, AppliedModuleBean$Page.POSTGRESQL.getName());
	}

	@Override
	public String getWritePrivilegeName()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getWriteName();
	}

	@Override
	public String getReadPrivilegeName()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getReadName();
	}

	@Override
	public String getDumpPathResource()
	{
		return "pg_dump";
	}

	@Override
	public String getBackupSetType()
	{
		return "PostgreSQL";
	}

	@Override
	public EditGeneralBean$PostgreSQLBean clone()
	{
		// A fresh default instance is the copy target, and the inherited clone(target) fills it
		// from this bean.
		return clone(new EditGeneralBean$PostgreSQLBean());
	}
}
