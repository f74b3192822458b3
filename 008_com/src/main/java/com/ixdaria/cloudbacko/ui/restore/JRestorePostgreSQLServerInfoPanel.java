/*
 * Specialises the SQL dump server information panel for PostgreSQL by supplying a PostgreSQL path
 * item and a new PostgreSQLRestoreLocation to the superclass.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.DbRestoreHandler;
import com.ixdaria.cloudbacko.PostgreSQLRestoreLocation;
import com.ixdaria.cloudbacko.uicomponent.JPostgreSQLPgdumpPathItem;
import com.ixdaria.cloudbacko.uicomponent.JSQLDumpPathItem;

/**
 * <p>
 * The JRestorePostgreSQLServerInfoPanel class collects the server information for restoring PostgreSQL database
 */
public class JRestorePostgreSQLServerInfoPanel extends JRestoreSQLDumpServerInfoPanel
{
	public JRestorePostgreSQLServerInfoPanel(RestoreOption restoreOption)
	{
		super(restoreOption);
	}

	@Override
	protected JSQLDumpPathItem createPathItem()
	{
		return new JPostgreSQLPgdumpPathItem();
	}

	protected PostgreSQLRestoreLocation createLocation()
	{
		return new PostgreSQLRestoreLocation();
	}

	/**
	 * Each call returns a fresh location from createLocation, so two calls never return the same
	 * object, and state set on one is not seen through a later call.
	 */
	@Override
	protected DbRestoreHandler getLocation()
	{
		return createLocation();
	}
}
