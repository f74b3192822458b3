/*
 * MySQL source panel variant that overrides both explorer factory hooks to return a MariaDB tree
 * explorer, and names a MariaDB help page.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMariaDBTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLTreeExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSQLDumpTreeExplorer;

public class JBSetMariaDBBuSrcPanel extends JBSetMySQLBuSrcPanel {

	public JBSetMariaDBBuSrcPanel(MainController uiContext) {
		super(uiContext);
	}

	/**
	 * Builds a new explorer on the parent dialog on every call; both overrides below go through
	 * it.
	 */
	protected JMariaDBTreeExplorer init() {
		return new JMariaDBTreeExplorer(parentDialog);
	}

	/**
     * Get the help file path.
     * @return String
     */
    @Override
    public String getHelpPage()
    {
        return "BS_Source_MariaDB.html";
    }

    @Override
    protected JMySQLTreeExplorer showScrollPane() {
        return init();
    }

    @Override
    protected JSQLDumpTreeExplorer showScrollablePanel() {
        return init();
    }
}
