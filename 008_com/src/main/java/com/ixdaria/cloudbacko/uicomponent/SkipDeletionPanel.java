/*
 * Adds a Skip button, labelled from the SKIP_BACKUP_DATA_DELETION message, to the progress panel.
 * A click calls requestSkip, which raises a flag and disables the navigation buttons; the flag is
 * read through isSkipRequested. The button starts hidden and appears only after
 * setSkipVisible(true). The overrides keep it in step with the panel's enable state, reset and
 * section colour.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton; // 008 backup.cmd.BorderButton = twin of the built JIxdariaBorderButton
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.ObxResources;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

public class SkipDeletionPanel extends ProgressPanel
{
	/**
	 * An AtomicBoolean makes the value visible across threads; once requestSkip sets it, nothing
	 * shown here sets it back to false.
	 */
	protected final AtomicBoolean skipRequested = new AtomicBoolean(false);
	
	protected JIxdariaBorderButton skipButton;
    
	public SkipDeletionPanel(MainController controller)
	{
		super(controller);
		init();
	}
	
	private void init()
	{
		try
        {
	        initSkipButton();
        } 
        catch (Exception e)
        {
        	e.printStackTrace();
        }
	}
	
	private void initSkipButton()
	{
	    skipButton = new JIxdariaBorderButton()
        {
			@Override
			protected void onClick(MouseEvent e)
			{
				requestSkip();
			}
        };
        skipButton.setButtonText(ObxResources.resources.getMessage("SKIP_BACKUP_DATA_DELETION"));
		
        // Place the skip button before the action button.
        jNavigationButtonPanel.remove(actionButton);
        jNavigationButtonPanel.add(skipButton);
        jNavigationButtonPanel.add(actionButton);
        
        // Hidden until setSkipVisible(true) is called, so panels that do not offer skipping never
        // show it.
        skipButton.setVisible(false);
	}
	
	public void requestSkip()
	{
		skipRequested.set(true);
		// Through the override below, this disables the Skip button as well as the inherited
		// buttons.
		setButtonsEnabled(false);
	}
	
	public boolean isSkipRequested()
	{
		return skipRequested.get();
	}
	
	@Override
	protected void resetState()
	{
		super.resetState();
		skipButton.resetState();
	}
	
	@Override
	protected void setButtonsEnabled(boolean b)
	{
		super.setButtonsEnabled(b);
		skipButton.setEnabled(b);
	}
	
	public void setSkipVisible(boolean b)
	{
		skipButton.setVisible(b);
	}
    
    @Override
    public void setSectionColor(Color color)
    {
    	super.setSectionColor(color);
    	
    	// skipButton is still null if this runs before initSkipButton has assigned it, such as
    	// when creating the button threw.
    	if (skipButton != null)
    	{
    		skipButton.setColor(color);
    	}
    }
}
