/*
 * A Yes/No confirmation panel with a third Cancel button that closes the panel through doEscape
 * without recording an answer. After a fresh message, option therefore stays UNKNOWN. The third
 * button is reset along with the others and follows the section color. setCancelButtonVisible
 * shows or hides the inherited No button, not this third button.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Color;

public class JCancellableConfirmPanel extends JBasicConfirmPanel
{
	protected JIxdariaBorderButton cancelButton;

	public JCancellableConfirmPanel(MainController mc)
	{
		super(mc);
		init();
	}

	private void init()
	{
		try
		{
			buildNavigationPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildNavigationPanel()
	{
		cancelButton = new JCancellableConfirmPanel$1(this);

		cancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
		jNavigationButtonPanel.add(cancelButton);
	}

	public void cancelByEscape()
	{
		doEscape();
	}

	@Override
	protected void resetButtons()
	{
		super.resetButtons();
		cancelButton.resetState();
	}

	public void setCancelButtonVisible(boolean flag)
	{
		jCancelButton.setVisible(flag);
	}

	@Override
	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
			return;

		super.setSectionColor(sectionColor);

		// The null check covers calls made before buildNavigationPanel has created cancelButton.
		if (cancelButton != null)
		{
			cancelButton.setColor(sectionColor);
		}
	}
}
