/*
 * Password change panel that opens a blocking change popup and exposes its outcome. showPopup must
 * come before showConfirmStep to get a result.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.settings.JChangePasswordSettingPanel;

import java.awt.Color;

class JLoginPanel$JRequestChangePasswordPanel extends JChangePasswordSettingPanel
{
	public JLoginPanel$JRequestChangePasswordPanel(UiContext uicontext, Color color)
	{
		super(uicontext, color);
	}	
	
    public final void showPopup(boolean isShowCancel)
	{
		// A new popup is built on each call, so state from an earlier popup is never reused.
		popupPanel = new JLoginPanel$JRequestChangePasswordPanel$JPopupPanel(this, parentHost, this);
		showChangeStep();
		// Set so the change step does not require the current password to be verified first.
		passwordVerified = true;
		((JLoginPanel$JRequestChangePasswordPanel$JPopupPanel)popupPanel).showPopupAndWait(isShowCancel);
	}
	
    public final ConfirmState showConfirmStep()
	{
		// Returns null if showPopup has not yet installed this popup type.
		if(!(popupPanel instanceof JLoginPanel$JRequestChangePasswordPanel$JPopupPanel))
		{
			return null;
		} else
		{
			return ((JLoginPanel$JRequestChangePasswordPanel$JPopupPanel)popupPanel).state;
		}
	}	
	
}
