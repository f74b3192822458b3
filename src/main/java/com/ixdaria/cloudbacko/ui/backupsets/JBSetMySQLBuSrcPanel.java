/*
 * SQL dump source panel for MySQL. It supplies a MySQL tree explorer built on the parent dialog
 * and names its help page.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSQLDumpTreeExplorer;

public class JBSetMySQLBuSrcPanel extends JBSetSQLDumpBuSrcPanel implements HelpProvider {

	public JBSetMySQLBuSrcPanel(MainController mainController) {
		super(mainController);
	}

    /**
     * Creates a new explorer on every call.
     */
    protected JMySQLTreeExplorer showScrollPane() {
        return new JMySQLTreeExplorer(parentDialog); // uiContext = the base's parentDialog
    }

    /**
     * Get the help file path.
     * @return String
     */
    @Override
    public String getHelpPage()
    {
        return "BS_Source_MySQL.html";
    }

    /**
     * Delegates to showScrollPane, so a subclass that overrides only that method changes both
     * factories.
     */
    @Override
    protected JSQLDumpTreeExplorer showScrollablePanel() {
        return showScrollPane();
    }

}
