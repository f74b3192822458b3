/*
 * Path item whose change button opens a JRestoreSearchChooserPanel, so the tree shown depends on
 * the destination name.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

public class JRestoreSearchPathItem extends JRestorePathItem
{
	/**
	 * Leaves context, colour and restore set null, as the parent's no-argument constructor does.
	 */
	public JRestoreSearchPathItem()
	{
		super();
	}

	public JRestoreSearchPathItem(MainController context, Color sectionColor, CloudRestoreSet restoreSet)
	{
		super(context, sectionColor, restoreSet);
	}

	/**
	 * A separate factory, so a subclass can supply a different search chooser; createChooser only
	 * forwards its arguments here.
	 */
	protected JRestoreSearchChooserPanel createSearchChooser(MainController context, Color sectionColor, CloudRestoreSet restoreSet, String dialogTitle, String selectedPath)
	{
		return new JRestoreSearchChooserPanel(context, sectionColor, restoreSet, dialogTitle, selectedPath);
	}

	@Override
	protected JRestoreChooserPanel createChooser(MainController context, Color sectionColor, CloudRestoreSet restoreSet, String dialogTitle, String selectedPath)
	{
		return createSearchChooser(context, sectionColor, restoreSet, dialogTitle, selectedPath);
	}
}
