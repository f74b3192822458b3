/*
 * Dialog body around an items selection panel: OK commits the panel's selection and Cancel reverts
 * it. OK runs on a new thread with both buttons disabled and a wait indicator shown, and it
 * re-enables them whatever the outcome. The superclass's OK handling runs only after
 * commitSelection succeeds; a failure is shown as an error instead. Cancel runs the superclass
 * handling before reverting.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;

import javax.swing.JPanel;

public class SelectionDialogPanel extends DeleteItemPanel
{    
    final JBSetM365GwsItemsSelectionPanel panel;
    WaitPanel buttonPanel;
    
    public SelectionDialogPanel(JBSetM365GwsItemsSelectionPanel panel, MainController appMainFrame, JPanel jPanel)
	{
		super(appMainFrame);
		this.panel = panel;
		
		initComponents();
		// The content is set only after the layout is built.
		this.setContentPanel(jPanel);	
	}
    
    private void initComponents()
    {
        try
        {
            buildLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
   private void buildLayout()
   {
    	this.setSectionColor(panel.sectionColor);
    	// The help button and the delete link are hidden.
    	jHelpButton.setVisible(false);
    	jDeleteItemTextLink.setVisible(false);
    	
    	buttonPanel = new WaitPanel(mainController);
	}
    
    protected void setButtonsEnabled3(boolean enable)
	{
	    jOKButton.setEnabled(enable);
	    jCancelButton.setEnabled(enable);
	}
    
    @Override
	protected void onOK()
    {
        (new Thread()
        {
            public void run()
            {
                // Disabling both buttons stops a second click from starting another commit while
                // this one runs.
                setButtonsEnabled3(false);
                buttonPanel.showDefaultWait();
                try
                {
                    panel.commitSelection();
                    SelectionDialogPanel.super.onOK();				
                }	
                catch(Throwable t)
                {
                    BackupSetSettingsPanel.showError(mainController, 0, t.getMessage());
                }
                finally
                {
                    buttonPanel.hideWait();
                    setButtonsEnabled3(true);						
                }
            }
        }).start();	
    }
    
    @Override
	protected void onCancel()
    {
    	super.onCancel();
    	// Reverting follows the superclass's cancel handling.
    	panel.revertSelection();
    }
}
