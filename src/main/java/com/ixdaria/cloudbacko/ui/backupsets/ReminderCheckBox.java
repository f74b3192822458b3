/*
 * A check box whose getForeground ignores any color set on it and returns white while enabled, and
 * the theme's disabled text color otherwise.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.backup.cmd.CheckBox;

import java.awt.Color;

class ReminderCheckBox extends CheckBox
{
	final MobileReminderPanel outer;

	ReminderCheckBox(MobileReminderPanel panel)
	{
		super();
		outer = panel;
	}

	@Override
	public Color getForeground() {
		if (isEnabled())
		{
			return Color.WHITE;
		}
		
		return UiTheme.disabledTextColor;
	}
}
