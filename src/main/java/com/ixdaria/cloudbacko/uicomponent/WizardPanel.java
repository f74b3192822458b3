/*
 * Base for wizard pages on the navigation panel: it adds Previous and Help buttons, relabels OK as
 * Next, and routes Next through doEnter. doEnter disables every button, runs the subclass's
 * performNext, re-enables the buttons and shows the message of anything thrown. Previous and Help
 * clicks go to onPrevious and onHelp, which are empty by default. reset restores the first-page
 * labels and button states. The overrides keep the two extra buttons in step with enabling,
 * colouring and visibility.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton; // 008 backup.cmd.BorderButton = twin of the built JIxdariaBorderButton
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.awt.event.MouseEvent;

public abstract class WizardPanel extends NavigationPanel
{
    /**
     * Read once when the class loads, so a later change to either privilege flag does not affect
     * panels built afterwards.
     */
    protected static final boolean helpVisible = com.ixdaria.obc.ui.PrivilegeChecker.helpAllowed || PrivilegeChecker.privileged;

	public JIxdariaBorderButton previousButton;
    public JIxdariaBorderButton helpButton;
    
	public WizardPanel(MainController controller)
	{
		super(controller);
		
		try
		{
			// If init throws, the failure is printed and construction still completes.
			init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void init()
	{
        // Initialize the other buttons.
        previousButton = new JIxdariaBorderButton()
        {
            @Override
            protected void onClick(MouseEvent e)
            {
            	onPrevious();
            }
        };
        helpButton = new JIxdariaBorderButton()
        {
            @Override
            protected void onClick(MouseEvent e)
            {
            	onHelp();
            }
        };
        
        // Load previous button text.
        previousButton.setButtonText(Messages.resources.getMessage("PREVIOUS"));
        // Index 0 puts Previous before the buttons the navigation panel already holds.
        jNavigationButtonPanel.add(previousButton, 0);
        // Load OK button text.        
        jOKButton.setButtonText(Messages.resources.getMessage("NEXT"));
            
        // Help is added only when help is allowed and JavaFX is supported. Otherwise the button
        // exists but is never shown, and the enabling, colouring and reset calls still act on it.
        if (helpVisible)
        {
            // Check for JavaFx availability.
            if (ProjectInfo.isJavaFXSupported())
            {
                // Load button text.
                helpButton.setButtonText(Messages.resources.getMessage("HELP"));
                // Display the button.
				jNavigationButtonPanel.add(helpButton);
            }
        }       
	}
    
    protected void resetOkText()
    {
        jOKButton.setButtonText(Messages.resources.getMessage("NEXT"));
    }

    protected void updateCancelText()
    {
        // The button's command, not its text, picks the label: the command Close gives the CLOSE
        // message and any other command gives CANCEL.
        jCancelButton.setButtonText("Close".equals(jCancelButton.getCommand()) ? Messages.resources.getMessage("CLOSE") : Messages.resources.getMessage("CANCEL"));
    }
	
	@Override
    public void setButtonsEnabled(boolean b)
    {
    	super.setButtonsEnabled(b);
    	previousButton.setEnabled(b);
    	helpButton.setEnabled(b);
    }
	
    protected void onPrevious()
    {
    	
    }
    
    /**
     * doEnter calls this with all buttons disabled, and the message of any exception it throws is
     * shown to the user.
     */
    protected abstract void performNext() throws Exception;
    
    protected void onHelp()
    {
    	
    }
    
	@Override
    public void doEnter()
    {
        try
        {
        	// The finally block turns the buttons back on whether performNext returns or throws,
        	// so a failed step leaves the page usable.
        	setButtonsEnabled(false);
        	
            try
            {
                performNext();
            }
            finally
            {
            	setButtonsEnabled(true);
            }
        }
        catch (Throwable t)
        {
            // The message appears after the buttons are enabled again; an exception with no
            // message passes null here.
            showMessage(0, t.getMessage());
        }
    }
    
    public void openWizard()
    {	
        // Without a controller there is nowhere to show the wizard, so the call does nothing.
        if (mainController == null) { return; }
        
        mainController.showWizardPanel(this);
    }
    
	/**
	 * Returns the navigation to its first-page state (JRestoreWizardPanel.reset calls it after
	 * rebuilding its pages): Next and Cancel labels, all buttons enabled, no pressed look.
	 */
	public void reset()
	{
		resetOkText();
		// The command Cancel makes updateCancelText show the CANCEL message.
		setCancelText("Cancel");
		setButtonsEnabled(true);
		resetButtons();
		previousButton.resetState();
		helpButton.resetState();
	}

	protected void setCancelText(String text)
	{
		// The command is stored first because updateCancelText reads it to choose the label.
		jCancelButton.setCommand(text);
		updateCancelText();
	}
	
    @Override
    public void setSectionColor(Color color)
    {
    	// A null colour is ignored, leaving every current colour unchanged.
    	if (color == null)
    	{
    		return;
    	}
    	
    	super.setSectionColor(color);
    	
        // Set background color for navigation buttons.
        previousButton.setColor(color);
        helpButton.setColor(color);
    }
    
    @Override
    public void setVisible(boolean b)
    {
        // Both buttons are reset on each show or hide, so a page shown again does not keep the
        // pressed look from an earlier click.
        previousButton.resetState();
        helpButton.resetState();
        
        super.setVisible(b);
    }
}
