package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;

/**
 * UI component used for delete backup set dialog.
 */
public class DeleteItemPanel extends DeletePanel
{
	public DeleteItemPanel(MainController controller)
	{
		super(controller);
	}
	
    @Override
    public void open()
    {
        if (mainController == null) { return; }
        
        // Shown through a different controller entry point than DeletePanel.open.
        mainController.showDeleteItemPanel(this);
    }
}
