package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.NixBareMetalOptions;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainFrame;
import com.ixdaria.cloudbacko.ui.UiRes;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetDestPanel;

import java.awt.Color;

/**
 * A sub panel which displays the destinations of a backup set.
 */
@SuppressWarnings("serial")
public class CloudDestinationPanel extends BackupSetDestPanel
{
    /**
     * Receives the chosen destination type, the access id and the enabled state from this panel;
     * never reassigned after construction.
     */
    final WizardController controller;

    /**
     * Creates new form CloudDestinationPanel.
     * 
     * @param aController_
     *            _in_ the controller to which this panel is registered to.
     * @param aMainFrame_
     *            _in_ main frame
     * @param aSectionColor_
     *            _in_ the section color for this panel
     * @param aRotationHandler_
     *            _in_ rotation handler for this panel
     * @param aBackupSet_
     *            _in_ the backup set having the destinations to be displayed
     */
    public CloudDestinationPanel(WizardController aController_, MainFrame aMainFrame_, Color aSectionColor_, RotationHandler aRotationHandler_,
    		BackupSet aBackupSet_)
    {
    	// The null and true arguments are passed to the base destination panel as they stand; the
    	// controller is assigned only after the base constructor returns.
    	super(aMainFrame_, aSectionColor_, aRotationHandler_, aBackupSet_, null, true);
        controller = aController_;

        // hide unused components
        optionsPanel.setVisible(false);
        // Only the list and settings areas stay visible; the option, toolbar, detail and action
        // areas are hidden.
        listPanel.setBorder(null);
        detailPanel.setBorder(null);
        toolbarPanel.setVisible(false);
        detailPanel.setVisible(false);
        actionPanel.setVisible(false);
    }

    @Override
    public void updateLabels()
    {
    	super.updateLabels();
    	// Runs after the base labels so this title replaces whatever the base set.
    	titleLabel.setText(UiRes.INSTANCE.getMessage("DESTINATION_STORAGE")); 
	}

	/**
	 * Returns whether the given destination type is shown in this panel.
	 */
	@Override
	protected boolean isDestinationTypeShown(String type)
	{
		// NONE is never listed, even if the base panel would allow it.
		if(DestinationTypeItem.NONE_TYPE.equals(type))
		{
			return false;
		}
		
		// always show the local destination type
		if(DestinationTypeItem.LOCAL_TYPE.equals(type))
		{
			return true;
		}
		
        // With the bare-metal option on, any licensed type is shown, even one the base panel would
        // hide.
        if(NixBareMetalOptions.ENABLED)
        {
        	if(isLicensedType(type))
        	{
        		return true;
        	}
        }
		
		// Every other type is left to the base panel's rule.
		return super.isDestinationTypeShown(type);
	}

	@Override
	protected void refreshDestinationType()
	{
		// Support is computed before the base refresh, which can read the unsupportedType flag.
		DestinationTypeItem jFA = getSelectedDestinationType();
        String jFATypeName = jFA.getTypeName();
        unsupportedType = !isSupportedDestinationType(jFATypeName);
    
        super.refreshDestinationType();
        
        // The base refresh may show the action and settings panels; for NONE they are hidden again
        // afterwards.
        if (DestinationTypeItem.NONE_TYPE.equals(jFATypeName))
        {
        	actionPanel.setVisible(false);
	    	settingsPanel.setVisible(false);
        }
        
        // The wizard controller learns of every type change, NONE included, and is redrawn at
        // once.
        controller.setDestinationType(jFA);
        controller.revalidate();
        controller.repaint();
	}
	
	@Override
	protected IAccessInfo getAccessInfo() throws CloudException, RestClientException
	{
		IAccessInfo iAccess = super.getAccessInfo();
		// The cached access data is dropped on every lookup, so it cannot belong to an earlier
		// account; a null access info clears the id.
		controller.accessId = (iAccess != null) ? iAccess.getAccessId() : null;
        controller.accessCache = null;
		return iAccess;
	}
	
    @Override
    public boolean validateDestination() throws Exception
    {
    	// A loaded service is released first so validation connects afresh with the current
    	// settings.
    	if (destinationService != null && destinationService.isLoaded())
    	{
    		releaseService();
    	}
    	
    	return super.validateDestination();
    }
	
	@Override
	protected void disableControls()
	{
		// Disabling goes through the whole wizard controller, not just this panel.
		controller.setEnabled(false);
	}

    @Override
    protected void enableControls()
    {
        controller.setEnabled(true);
    }
    
    @Override
    protected void setPanelEnabled(boolean aEnabled_)
    {
    	super.setPanelEnabled(aEnabled_);
    	// The button panel may not be attached yet, so it is checked for null.
    	if (controller.buttonPanel != null)
    	{
    		controller.buttonPanel.setButtonsEnabled(aEnabled_);
    	}
    }
    
	/**
	 * Returns whether the given destination type is a supported cloud type which is not excluded.
	 */
	@Override
	protected boolean isSupportedDestinationType(String aTypeName)
	{
		// A type is supported only if it is a cloud type and is not on the excluded list.
		return isCloudType(aTypeName) && !isExcludedType(aTypeName);
	}
}
