/*
 * A radio button with the shared label font whose getForeground always returns the shared label
 * color, whatever was passed to setForeground.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.backup.cmd.BackupTypeRadioButton;

import java.awt.Color;

class DropboxScopeRadioButton extends BackupTypeRadioButton
{
	public DropboxScopeRadioButton()
	{
		setFont(BackupSetAware.labelFont);
	}

	@Override
	public Color getForeground()
	{
		return BackupSetAware.labelColor;
	}
}
