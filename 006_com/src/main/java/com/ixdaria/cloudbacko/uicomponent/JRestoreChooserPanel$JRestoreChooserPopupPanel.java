/*
 * Hosts a restore chooser's content inside the wizard popup base, taking the owner's section
 * colour and hiding the help and delete controls. close() blocks its caller on this object's
 * monitor until notifyListener sets closeNotified. notifyListener first reports the close to
 * mainController when one is set.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.UiContext;

import javax.swing.JPanel;

public class JRestoreChooserPanel$JRestoreChooserPopupPanel extends JWizardPopupBasePanel {
	
	private final JRestoreChooserPanel ownerPanel; 
	
	private boolean closeNotified;
	
	public JRestoreChooserPanel$JRestoreChooserPopupPanel(final JRestoreChooserPanel ownerPanel, UiContext uiContext, JPanel contentPanel) {
		super(uiContext);
		
		this.ownerPanel = ownerPanel;
		
		try {
			setSectionColor(JRestoreChooserPanel.getSectionColor(this.ownerPanel));
			
			jHelpButton.setVisible(false);
			jDeleteItemTextLink.setVisible(false);				
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		setContentPanel(contentPanel);
	}
	
    protected final synchronized void notifyListener()
    {
        try
        {
            // The finally block sets the flag and wakes the waiter even if popupClosed throws;
            // otherwise close() would wait forever.
            if(mainController != null)
	            {
	            	mainController.popupClosed(this);
	            }
        }
        finally
        {
            closeNotified = true;
            notify();
        }
    }

    /**
     * The flag is cleared before super.close() so an earlier notification is not mistaken for this
     * one. The monitor is released during super.close(), so notifyListener can take it. An
     * interrupt ends the wait silently.
     */
    public final void close()
    {
        synchronized(this)
        {
            closeNotified = false;
        }
        super.close();
        
        try
        {
            synchronized(this)
	            {
	            		while(!closeNotified)
	            		{
	            			wait();
	            		}
	            }
        }
        catch(InterruptedException ignored) { }
    }
}
