package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JPostgreSQLTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSQLDumpTreeExplorer;

/**
 * PostgreSQL source panel (JBSetSourcePanel.createSourcePanel makes it for "PostgreSQL" sets).
 * Written for this build (in no file) as its siblings JBSetMySQLBuSrcPanel / JBSetMariaDBBuSrcPanel:
 * the SQL dump source panel with the PostgreSQL database explorer and help page.
 */
public class JBSetPostgreSQLBuSrcPanel extends JBSetSQLDumpBuSrcPanel implements HelpProvider {

	public JBSetPostgreSQLBuSrcPanel(MainController mainController) {
		super(mainController);
	}

	@Override
	protected JSQLDumpTreeExplorer showScrollablePanel() {
		return new JPostgreSQLTreeExplorer(parentDialog); // uiContext = the base's parentDialog, as the MySQL panel
	}

	/**
	 * Get the help file path.
	 * @return String
	 */
	@Override
	public String getHelpPage()
	{
		return "BS_Source_PostgreSQL.html";
	}
}
