/*
 * Delete panel for a pool's destination item; it behaves as DestinationDeletePanel but hides the
 * delete-item link.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import javax.swing.JPanel;

public class PoolDestinationDeletePanel extends DestinationDeletePanel {

    final PoolDestinationPanel poolPanel;

	public PoolDestinationDeletePanel(PoolDestinationPanel poolPanel, MainController mainController, JPanel parentPanel)
	{
		super(poolPanel, mainController, parentPanel);

        this.poolPanel = poolPanel;

        initComponents();
    }

    /**
     * Layout errors are printed and swallowed, so construction still completes.
     */
    private void initComponents() {
    	try {
			buildLayout();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    private void buildLayout() {
        jDeleteItemTextLink.setVisible(false);
    }

}
