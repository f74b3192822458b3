/*
 * Database source page for PostgreSQL that plugs a PostgreSqlExplorer into the shared
 * DatabaseExplorerPanel and names its help page.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.DatabaseExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.PostgreSqlExplorer;

public class PostgreSqlSourcePanel extends DatabaseExplorerPanel
		implements HelpProvider
{

	public PostgreSqlSourcePanel(MainController parentPanel)
	{
		super(parentPanel);
	}

	protected PostgreSqlExplorer createExplorer()
	{
		return new PostgreSqlExplorer(owner);

	}

	@Override
	public String getHelpPage()
	{
		return "BS_Source_PostgreSQL.html";
	}

	/**
	 * Delegates to createExplorer, which builds a new explorer for the owner on every call.
	 */
	@Override
	protected DatabaseExplorer newExplorer()
	{
		return createExplorer();
	}
}
