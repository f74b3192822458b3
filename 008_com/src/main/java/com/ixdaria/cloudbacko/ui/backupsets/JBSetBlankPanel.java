/*
 * A transparent placeholder page with no settings to reload or enable, no privilege ID and no key.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;

public class JBSetBlankPanel extends JBSetBasicPanel {

	public JBSetBlankPanel() {
		setOpaque(false);
	}
	
	@Override
	protected void reloadSettings() {
	}

	@Override
	protected String getPrivilegeId()
	{
		return null;
	}

	@Override
	protected void setControlsEnabled(boolean enabled) {
		
	}

	@Override
	protected Key getKey()
	{
		return null;
	}
}
