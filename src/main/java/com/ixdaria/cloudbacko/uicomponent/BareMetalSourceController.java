package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

/**
 * The AdvancedConfirmController RestoreTaskPanel.createSourceController gives a "Linux Bare Metal"
 * restore: the same overwrite / copy / skip prompts as JAdvancedConfirmPanel, as its own type so
 * the bare-metal restore's source prompts are told apart from the other sets'.
 */
public class BareMetalSourceController extends JAdvancedConfirmPanel
{
	public BareMetalSourceController(final MainController uiController, final Color cSect)
	{
		super(uiController, cSect);
	}
}
