/*
 * Overlay section that hosts a settings step and blocks its caller. open shows the panel on the
 * event thread and waits on the panel's own monitor until dismiss or release notifies it. Escaping
 * sets finished. Pressing Enter on an UpdateSettingsSectionPanel step first verifies the owner's
 * settingsPanel and then keeps its access information.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ParentSectionPanel extends DeleteItemPanel
{
	final GwsUpdateSettingsPanel owner;
	
	// status
	boolean finished = false;
	
	public ParentSectionPanel(GwsUpdateSettingsPanel owner, MainController mainController, GwsUpdateSettingsPanel contentPanel) 
	{
		super(mainController);
		this.owner = owner;
		buildLayout();
		setContentPanel(contentPanel);
	}
	
	private void buildLayout()
	{
		try
		{
			configureView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void configureView()
	{
		setSectionColor(owner.sectionColor);
		
		// hide the text link
		jDeleteItemTextLink.setVisible(false);
	}
	
	@Override
	public void open()
	{
		if(mainController == null)
			return;
		
		// The overlay is shown through invokeLater, so open must be called off the event dispatch
		// thread; waiting on that thread would stop the Runnable from ever running.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				mainController.showOverlay(ParentSectionPanel.this, 1);
				revalidate();
			}
		});
		
		// block until the panel is dismissed
		try
		{
			// Waits on this panel's monitor until release notifies it; an interrupt ends the wait
			// silently and open simply returns.
			synchronized(this)
			{
				wait();
			}
		}
		catch(InterruptedException e) {}
	}
	
	@Override
	public synchronized void setContentPanel(JPanel contentPanel)
	{
		if(contentPanel instanceof UpdateSettingsSectionPanel) // AccessSettingsPanel: the owner's access-settings step (owner.settingsPanel)
		{
			jOKButton.setButtonText(Messages.MessageBundle.getMessage("NEXT"));
			jOKButton.setVisible(true);
		}
		
		// The delete text link is hidden for every content panel, not only the settings step.
		jDeleteItemTextLink.setVisible(false);
		super.setContentPanel(contentPanel);
	}	
	
	@Override
	protected void onHelpClick()
	{
		if(mainController == null)
			return;
		
		String htmlFile = owner.getHelpPage();
		
		mainController.showHelp(htmlFile, getHexSectionColor());
	}
	
	@Override
	public void onEnter()
	{
		if(getContentPanel() instanceof UpdateSettingsSectionPanel)
		{
			try
			{
				owner.settingsPanel.verify();
			} catch(Exception e)
			{
				// A failed verify shows its message and returns before super.onEnter, so the panel
				// stays on this step and accessInfo keeps its old value.
				showMessage(0, e.getMessage());
				return;
			}
			
			// store the access information
			owner.accessInfo = owner.settingsPanel.getAccessInfo();
		}
		
		super.onEnter();
	}
	
    public boolean initComponents()
    {
    	return finished;
    }

    /**
     * True once the user escaped the panel (the same flag initComponents reads).
     */
    public boolean isCancelled()
    {
    	return finished;
    }
	
	@Override
	public void onEscape()
	{
		// cancel the creation
		finished = true;
		
		super.onEscape();
	}

	@Override
	protected synchronized void dismiss()
	{
		release(true);
	}
	
	protected synchronized void release(boolean removeOverlap)
	{
		try
		{
			if(removeOverlap && mainController != null)
				mainController.removeOverlay(this);
		}
		finally
		{
			// notify sits in finally so the thread blocked in open wakes even if removing the
			// overlay throws.
			notify();
		}
	}	
}
