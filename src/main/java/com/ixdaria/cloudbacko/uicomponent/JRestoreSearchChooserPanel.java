/*
 * Chooses which restore tree chooser to open from the backup set type name, falling back to the
 * plain file tree.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JCloudFileRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365ExchangeOnlineRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JShadowProtectRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JVMwareRestoreTreeChooser;
import com.ixdaria.cloudbacko.uicomponent.explorer.JWinServer2008RestoreTreeChooser;

import java.awt.Color;

public class JRestoreSearchChooserPanel extends JRestoreChooserPanel
{
	/**
	 * A panel used for popping up a chooser window to choose path for restore set
	 * 
	 * @param m
	 * @param themeColor
	 * @param restoreSet
	 * @param dialogTitle
	 * @param currSelectedPath
	 */
	public JRestoreSearchChooserPanel(MainController m, Color themeColor, CloudRestoreSet restoreSet, String dialogTitle, String currSelectedPath)
	{
		super(m, themeColor, restoreSet, dialogTitle, currSelectedPath);
	}

	@Override
	protected JFileRestoreTreeChooser createChooser(String type, String toDisplayType, String currentPath)
	{
		if ("ShadowProtect Bare Metal".equals(type))
		{
			return new JShadowProtectRestoreTreeChooser();

		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			return new JWinServer2008RestoreTreeChooser();
		}
		else if ("VMware Virtualization".equals(type))
		{
			return new JVMwareRestoreTreeChooser();
		}
		else if ("Cloud File".equals(type))
		{
			return new JCloudFileRestoreTreeChooser();
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return new JOffice365ExchangeOnlineRestoreTreeChooser();
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(toDisplayType))
		{
			return new JOffice365ExchangeOnlineRestoreTreeChooser();
		}

		return new JFileRestoreTreeChooser();
	}
}
