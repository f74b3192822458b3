/*
 * Chooser panel that picks which tree chooser browses a restore destination, based on the
 * destination's display name.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JCloudFileRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JShadowProtectRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JWinServer2008RestoreTreeChooser;

import java.awt.Color;

public class JRestoreSearchChooserPanel extends JRestoreChooserPanel
{
	public JRestoreSearchChooserPanel(MainController context, Color sectionColor, RestoreSet restoreSet, String dialogTitle, String selectedPath)
	{
		super(context, sectionColor, restoreSet, dialogTitle, selectedPath);
	}

	@Override
	protected JFileRestoreTreeChooser createTreeChooser(String selectedDest)
	{
		// Four exact, case-sensitive names each select a dedicated tree chooser; for example,
		// "Cloud File" gives JCloudFileRestoreTreeChooser. Any other name falls through to the
		// plain JFileRestoreTreeChooser, including null, because equals is called on the literal.
		if ("ShadowProtect Bare Metal".equals(selectedDest))
		{
			return new JShadowProtectRestoreTreeChooser();
		}
		else if ("Microsoft Windows System Backup".equals(selectedDest))
		{
			return new JWinServer2008RestoreTreeChooser();
		}
		else if ("VMware Virtualization".equals(selectedDest))
		{
			return new JVMwareRestoreTreeChooser();
		}
		else if ("Cloud File".equals(selectedDest))
		{
			return new JCloudFileRestoreTreeChooser();
		}
		else
		{
			return new JFileRestoreTreeChooser();
		}
	}
}
