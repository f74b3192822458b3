/*
 * Runs a restore wizard whose destination, proxy settings, encryption key and password are fixed
 * when the panel is built. startWizard opens a RemoteProfile and a RestoreSession from these
 * values on a background thread, and only then hands control to the parent wizard. Because the
 * backup set and destination are already decided, the two selection steps throw instead of
 * showing, and goToNextPanel goes straight to item selection or to the restore destination.
 * Several overrides recolour child panels with this panel's section color after the parent has
 * built them.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.cloud.CloudServiceException;
import com.ixdaria.cloudbacko.core.bset.file.OperationCancelledException;
import com.ixdaria.cloudbacko.core.profile.RemoteProfile;
import com.ixdaria.cloudbacko.ui.MainFrame;
import com.ixdaria.cloudbacko.ui.ProjectContext;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreSession;
import com.ixdaria.cloudbacko.uicomponent.BusyIndicator;
import com.ixdaria.cloudbacko.uicomponent.KeyRequestDialog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.awt.Color;

public class KeyRestorePanel extends JRestoreWizardPanel
{
    private EncryptingKeyRequestController keyRequestController = null;
    
    protected BusyIndicator busyIndicator = null;

	private String password = null;
	
	private AbstractDestination destination = null;
	
	private ProxySettings proxySettings = null;
	
	private String encryptionKey = null;
	
	public KeyRestorePanel(MainFrame aMainFrame, AbstractDestination destination, ProxySettings proxySettings, String encryptionKey, String password, Color sectionColor)
	{
		super(aMainFrame);
        this.setSectionColor(sectionColor);
        
    	keyRequestController = new KeyRequestDialog(aMainFrame, sectionColor);
    	busyIndicator = new BusyIndicator(aMainFrame);
    	
    	// Requests through the key dialog are switched off here; the same controller object is
    	// still handed to RemoteProfile in initRestoreSession.
    	keyRequestController.setRequestEnabled(false);
    	
        this.password = password;
        this.destination = destination;
        this.proxySettings = proxySettings;
        this.encryptionKey = encryptionKey;
		
	}
	
	/**
	 * Builds the profile and session from the stored settings and returns true on success. On
	 * failure the selection panels are dropped. The session is closed if it exists, otherwise only
	 * the profile. The error is then rethrown to the outer handler, which returns false.
	 */
	protected boolean initRestoreSession()
	{
		RemoteProfile pProfile = null;
        
		try
        {
			try
			{
			pProfile = new RemoteProfile(ProjectContext.getProjectInfo(), destination, proxySettings, encryptionKey, password, null, keyRequestController);
	        restoreSession = new RestoreSession(pProfile);
	        return true;
			}
			catch (Exception e)
			{
    			selectBSetPanel = null;
    			selectBSetDestPanel = null;
    			if (restoreSession != null)
    			{
    				closeRestoreSession();
    			}
    			else if (pProfile != null)
    			{
    				pProfile.close();
    			}
    			throw e;
			}
        }
        catch (Throwable t)
        {
            // A failure caused by OperationCancelledException shows no dialog; any other error is
            // reported with its message.
            if (!(t.getCause() instanceof OperationCancelledException))
            {
                showMessage(0, t.getMessage());
            }
            
            return false;
        }
	}
	
	@Override
	public void startWizard()
	{
		// Session setup runs on a new thread while the busy indicator is shown. The finally block
		// stops the indicator even when setup fails and the parent startWizard is skipped.
		new Thread()
		{
			public void run()
			{
				busyIndicator.start();
				
				try
				{
					if(!initRestoreSession())
					{
						return;
					}
					
					KeyRestorePanel.super.startWizard();
				}
				finally
				{
					busyIndicator.stop(); 
				}
			}
		}.start();
	}
    
    @Override
    protected void goToNextPanel() throws Exception
    {
    	// Wizard controls stay disabled while the next panel is prepared and are re-enabled in
    	// finally, even if showing that panel throws.
    	setWizardEnabled(false);
    	try
    	{
    		if (isSkipSelection())
            {
                showRestoreDestinationPanel();
            }
            else
            {
                showSelectItemPanel();
            }
    	}
    	finally
    	{
       		setWizardEnabled(true);
    	}
    }
    
    /**
     * The select backup set panel is never shown by this wizard.
     */
    @Override
    protected void showSelectBSetPanel()
    {
    	throw new RuntimeException("[JDecryptFilesWizardPanel.showSelectBSetPanel] SelectBSetPanel is invisible"); 
    }
    
    /**
     * The select backup set destination panel is never shown by this wizard.
     */
    @Override
    protected void showSelectBSetDestPanel()
    {
    	throw new RuntimeException("[JDecryptFilesWizardPanel.showSelectBSetDestPanel] SelectBSetDestPanel is invisible"); 
    }
    
    @Override
    protected void showRestoreDestinationPanel() throws CloudServiceException
    {
        super.showRestoreDestinationPanel();
        // The parent may show the restore option radio panel, but on this wizard's restore
        // destination step it is always hidden.
        restoreOptionRadioPanel.setVisible(false);
    }
    
    @Override
    public void loadBackupSetPanel()
    {
        super.loadBackupSetPanel();
        
        // After the parent loads the backup set panel, the radio panel's visibility follows only
        // the restoreOptionHidden flag.
        restoreOptionRadioPanel.setVisible(!restoreOptionHidden);
    }
    
    @Override
    protected void showSelectItemPanel() throws Exception
    {
    	
        // If session setup failed there is no session, so this step does nothing. The session is
        // loaded on first use, only if it is not loaded yet.
        if (restoreSession == null)
        {
            return;
        }
        
        if (!restoreSession.isLoaded())
        {
            restoreSession.load();
        }
        
        super.showSelectItemPanel();
        // The radio panel is visible only when selection is skipped and the option is not hidden.
        restoreOptionRadioPanel.setVisible(isSkipSelection() && !restoreOptionHidden);
    	
    	// Only one selection panel is recoloured; the destination panel is recoloured only when
    	// the backup set panel is null.
    	if (selectBSetPanel != null)
    	{
    		selectBSetPanel.applySectionColor(getSectionColor());
    	}
    	else if (selectBSetDestPanel != null)
    	{
    		selectBSetDestPanel.applySectionColor(getSectionColor());
    	}
    }
    
    @Override
    protected void showOptionPanel() throws Exception
    {
    	super.showOptionPanel();
    	if (restoreOptionPanel != null)
    	{
    		restoreOptionPanel.applySectionColor(getSectionColor());
    	}
    }
}
