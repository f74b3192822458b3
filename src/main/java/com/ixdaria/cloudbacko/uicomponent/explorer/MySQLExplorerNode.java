package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.File;

import javax.swing.Icon;

/**
 * Node of the MySQL source tree (JMySQLTreeExplorer): the "MySQL" root, whose database children
 * the explorer adds itself, or a database (its File "MySQL/name", or a VirtualFile for a stored
 * database the server no longer lists). The performance and information schemas are shown but
 * are not backed up, so the explorer explains why their selection cannot change.
 */
public class MySQLExplorerNode extends SQLDumpExplorerNode
{
	final JMySQLTreeExplorer owner;

	public MySQLExplorerNode(JMySQLTreeExplorer owner, Object userObject, BackupSet backupSet, Icon icon, String name, boolean expandable, boolean canChangeSelection)
	{
		super(userObject, backupSet, icon, name, expandable, canChangeSelection);
		this.owner = owner;
	}

	public boolean isPerformanceSchema()
	{
		return "performance_schema".equalsIgnoreCase(getDatabaseName());
	}

	public boolean isInformationSchema()
	{
		return "information_schema".equalsIgnoreCase(getDatabaseName());
	}

	/** A child is a database node of the same explorer. */
	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		String name = userObject instanceof File ? ((File)userObject).getName() : String.valueOf(userObject);
		return new MySQLExplorerNode(owner, userObject, backupSet, JMySQLTreeExplorer.DatabaseIcon, name, false, isVisible());
	}
}
