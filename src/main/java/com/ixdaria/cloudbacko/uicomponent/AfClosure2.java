package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

/**
 * The browse button of a {@link PathChooserPanel}: a click opens the chooser with the panel's
 * title, path and selection mode, and the path chosen is put in the panel.
 */
class AfClosure2 extends ButtonBase
{
	final PathChooserPanel panel;

	AfClosure2(PathChooserPanel panel)
	{
		this.panel = panel;
	}

	@Override
	protected void onClick(MouseEvent event)
	{
		panel.chooseAndSetPath(panel, panel.changePathLabel, panel.getPath(), panel.selectionMode);
	}
}
