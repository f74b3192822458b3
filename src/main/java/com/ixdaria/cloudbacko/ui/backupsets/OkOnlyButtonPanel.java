/*
 * Confirm dialog panel with only the OK button showing and Cancel hidden. Any exception during
 * button setup is printed instead of stopping construction.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;

public class OkOnlyButtonPanel extends ConfirmDialogPanel
{	
	public OkOnlyButtonPanel(MainController tmpUIContext)
	{
		super(tmpUIContext);

		init();
	}

	private void init()
	{
		try
		{
			initButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// init button
	private void initButtons()
	{
		jOKButton.setVisible(true);
		
		jCancelButton.setVisible(false);
	}
}
