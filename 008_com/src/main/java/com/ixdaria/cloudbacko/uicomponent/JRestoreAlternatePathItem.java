/*
 * A path item whose chooser is an alternate-location chooser panel. The createChooser hook goes
 * through startChooserPanel, which shows a running mask while the panel and its tree are built and
 * hides the mask afterwards. The restore option given to the constructor is passed on to each
 * chooser panel that the item creates.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.Color;

public class JRestoreAlternatePathItem extends JRestorePathItem
{
	protected RestoreOption restoreOption = null;
	
	private JRunningPanel runningPanel = null;

	/**
	 * Leaves runningPanel and restoreOption null. Every use of runningPanel checks for null, so an
	 * item built this way shows no mask.
	 */
	public JRestoreAlternatePathItem()
	{
		
	}

	public JRestoreAlternatePathItem(MainController mainController, Color sectionColor, RestoreOption restoreOption, CloudRestoreSet restoreSet)
	{
		super(mainController, sectionColor, restoreSet);
		
		this.restoreOption = restoreOption;
		
		// Created before init, so that updateTexts finds a running panel whose message it can
		// reset.
		runningPanel = new JRunningPanel(mainController);

		init();
	}

	private void init()
	{
		try
		{
			updateTexts();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	@Override
	public void updateTexts()
	{
		super.updateTexts();
		
		if(runningPanel != null)
		{
			runningPanel.resetMessage();
		}
	}

	protected JRestoreAlternateChooserPanel startChooserPanel(MainController mainController, Color sectionColor, CloudRestoreSet restoreSet, String title, String path)
	{
		if (runningPanel != null)
		{
			runningPanel.showWithDefaultMessage();
		}
		
		try
		{
			return newChooserPanel(mainController, sectionColor, restoreOption, restoreSet, title, path);
		}
		finally
		{
			if (runningPanel != null)
			{
				runningPanel.hideMask();
			}
		}
	}

	/**
	 * A factory hook that lets subclasses return another JRestoreAlternateChooserPanel subtype
	 * while keeping the mask handling in startChooserPanel.
	 */
	protected JRestoreAlternateChooserPanel newChooserPanel(MainController mainController, Color sectionColor, RestoreOption restoreOption, CloudRestoreSet restoreSet, String title, String path)
	{
		return new JRestoreAlternateChooserPanel(mainController, sectionColor, restoreOption, restoreSet, title, path);
	}

	@Override
	protected JRestoreChooserPanel createChooser(MainController mainController, Color sectionColor, CloudRestoreSet restoreSet, String title, String path)
	{
		return startChooserPanel(mainController, sectionColor, restoreSet, title, path);
	}

}
