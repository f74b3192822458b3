/*
 * Forwards every UpdateCallback update notification to the owning filter item panel's
 * refreshFilter method.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class JBSetFilterItemPanelClosure extends UpdateCallback {
	final JBSetFilterItemPanel panel;

	JBSetFilterItemPanelClosure(JBSetFilterItemPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onUpdate() {
		this.panel.refreshFilter();
	}
}
