package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.obx.core.backup.file.SqlHostType;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

/**
 * General settings of a MariaDB backup set (EditGeneralBean.getMariaDB): the SQL dump settings
 * of EditGeneralBean$AbstractSQLBean for MariaDB. In no file: written like its sibling
 * EditGeneralBean$PostgreSQLBean, with the defaults EditUser gives a new MariaDB set (self-hosted,
 * localhost, port 3306, root, no password, MariaDBSettings's default mysqldump path).
 */
public class EditGeneralBean$MariaDBBean extends EditGeneralBean$AbstractSQLBean<EditGeneralBean$MariaDBBean>
{
	/** The host type of a new set: self-hosted. */
	public static final String DEFAULT_HOST_TYPE = SqlHostType.SELF_HOSTED.name();

	/** The mysqldump path of a new set (MariaDBSettings's default). */
	public static final String DEFAULT_MY_SQL_DUMP_PATH = MariaDBSettings.mysqldumpPath;

	public EditGeneralBean$MariaDBBean()
	{
		super(DEFAULT_HOST_TYPE, "localhost", "3306", "root", "", DEFAULT_MY_SQL_DUMP_PATH, AppliedModuleBean$Page.MARIADB.getName());
	}

	@Override
	public String getWritePrivilegeName()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getWriteName();
	}

	@Override
	public String getReadPrivilegeName()
	{
		return PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getReadName();
	}

	@Override
	public String getDumpPathResource()
	{
		return "mysqldump";
	}

	@Override
	public String getBackupSetType()
	{
		return "MariaDB";
	}

	@Override
	public EditGeneralBean$MariaDBBean clone()
	{
		return clone(new EditGeneralBean$MariaDBBean());
	}
}
