package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;

/**
 * A backup set panel without any components.
 */
public class JBSetBlankPanel extends JBSetBasicPanel
{

	/**
	 * A placeholder tab with nothing to load or enable.
	 */
	public JBSetBlankPanel()
	{
		setOpaque(false);
	}

	@Override
	protected final void setControlsEnabled(boolean enabled)
	{
		// no component is found in blank panel.
	}

	@Override
	protected final void reloadSettings()
	{
		// do nothing here since this panel does not have any components
	}

	@Override
	protected final String getPrivilegeId()
	{
		// There is no privilege or key, so hasPrivilege and isReadOnlyAccess get a null id and a
		// null key.
		return null;
	}

	@Override
	protected final Key getKey()
	{
		return null;
	}
}
