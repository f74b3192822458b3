/*
 * Sizes a button pane to its base width and the height set on its owning ClickableButton.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.ClickableComponentPane;

import java.awt.Dimension;

public class ButtonPane extends ClickableComponentPane
{
	final ClickableButton owner;
	
	protected ButtonPane(ClickableButton aClickableButton)
	{
		super(aClickableButton);
		
		this.owner = aClickableButton;
	}
	
	@Override
	public Dimension computeSize()
	{
		// Only the height is overridden; the width is whatever getBaseSize reports.
		return new Dimension(getBaseSize().width, owner.preferredHeight);
	}
}
