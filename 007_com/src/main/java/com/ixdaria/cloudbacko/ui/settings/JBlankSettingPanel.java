package com.ixdaria.cloudbacko.ui.settings;

/**
 * Transparent panel as place holder
 */
public class JBlankSettingPanel extends JSettingsBasicPanel {
    /**
     * Public constructor
     */
    public JBlankSettingPanel() {
        setOpaque(false);
    }
    
    /**
     * No settings to save.
     */
    @Override
    public void save() {}

    /**
     * No settings to reset.
     */
    @Override
    protected void reset() {}
    
	/**
	 * A placeholder has no title, so no message key is given.
	 */
	@Override
	protected String getTitleKey() {
		return null;
	}    
}
