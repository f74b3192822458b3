/*
 * A confirm panel in a caller-chosen section colour whose OK button, labelled create backup set,
 * tells the registered listener to confirm before the base OK handling runs.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import java.awt.Color;

public class JMainPanel$ConfirmCreateBackupSetPanel extends JBasicConfirmPanel
{
	public JMainPanel$ConfirmCreateBackupSetPanel(final JMainPanel mainPanel0, final UiContext context, final Color sectionColor)
	{
		super(context);

		// set section color
		setSectionColor(sectionColor);
		
		// set ok button action text
		setOkText(Messages.bundle.getMessage("CREATE_BACKUP_SET"));
		
		// set cancel button action text
		setCancelText(Messages.bundle.getMessage("CANCEL"));
	}
	
	@Override
	protected final void onOk() 
	{
        // With no listener, OK runs only the base handler.
        if (listener != null)
        {
            listener.onConfirm();
        }
		super.onOk();
	}
	
}
