/*
 * Makes every ClickableButton draw itself through a ButtonPane, which reads this button's
 * preferredHeight.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.ClickableComponent;

import javax.swing.JComponent;

public class ClickableButton extends ClickableComponent
{

	@Override
	protected JComponent createComponent()
	{
		return new ButtonPane(this);
	}
	
	
}
