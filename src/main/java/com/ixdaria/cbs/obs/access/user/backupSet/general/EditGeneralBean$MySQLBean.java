package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.obx.core.backup.file.SqlHostType;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

/**
 * General settings of a MySQL backup set (EditGeneralBean.getMySQL): the SQL dump settings
 * of EditGeneralBean$AbstractSQLBean for MySQL. In no file: written like its sibling
 * EditGeneralBean$PostgreSQLBean, with the defaults EditUser gives a new MySQL set (self-hosted,
 * localhost, port 3306, root, no password, MySQLSettings's default mysqldump path).
 */
public class EditGeneralBean$MySQLBean extends EditGeneralBean$AbstractSQLBean<EditGeneralBean$MySQLBean>
{
	/** The host type of a new set: self-hosted. */
	public static final String DEFAULT_HOST_TYPE = SqlHostType.SELF_HOSTED.name();

	/** The mysqldump path of a new set (MySQLSettings's default). */
	public static final String DEFAULT_MY_SQL_DUMP_PATH = MySQLSettings.mysqldumpPath;

	public EditGeneralBean$MySQLBean()
	{
		super(DEFAULT_HOST_TYPE, "localhost", "3306", "root", "", DEFAULT_MY_SQL_DUMP_PATH, AppliedModuleBean$Page.MYSQL.getName());
	}

	@Override
	public String getWritePrivilegeName()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName();
	}

	@Override
	public String getReadPrivilegeName()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getReadName();
	}

	@Override
	public String getDumpPathResource()
	{
		return "mysqldump";
	}

	@Override
	public String getBackupSetType()
	{
		return "MySQL";
	}

	@Override
	public EditGeneralBean$MySQLBean clone()
	{
		return clone(new EditGeneralBean$MySQLBean());
	}
}
