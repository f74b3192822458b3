package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.obx.core.backup.file.FileBackupException; // cloudbacko.core.bset.file.FileBackupException = built obx.core.backup.file.FileBackupException (same name, the file-backup failure)
import com.ixdaria.cloudbacko.core.profile.DecryptSet; // RemoteUserProfile = 008 DecryptSet (same (pi, destination, proxy, name, key, override, key controller) ctor; 006 twin builds a DecryptRestoreSet here)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption; // SelectionRestoreOption = RestoreOption(CloudRestoreSet) (006 twin: new RestoreOption(rSet))
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.awt.Color;

/**
 * Restore wizard over a remote profile built from the given destination, proxy, profile name and
 * key. Key prompting is turned off, so the key passed in is the one used.
 */
public class JDecryptFilesWizardPanel extends JRestoreWizardPanel {
    private EncryptingKeyRequestController keyRequestController = null;
	protected JRunningPanel runningPanel = null;		
    private String encryptingKey = null;
    private AbstractDestination destination = null;
    private ProxySettings proxySettings = null;
    private String profileName = null;

	public JDecryptFilesWizardPanel(MainController mainController, 
            AbstractDestination dest, 
            ProxySettings proxySettings, String profileName, 
            String encryptKey, Color sectionColor) {	
		super(mainController);				
	        
		this.setSectionColor(sectionColor);
		this.keyRequestController = new JEncryptingKeyRequestPanel(mainController, sectionColor);
		this.runningPanel = new JRunningPanel(mainController);
		((JEncryptingKeyRequestPanel) this.keyRequestController).setSkipButtonsVisible(false); // setPromptEnabled(false) = the 006 twin's setSkipButtonsVisible(false) here: no skip, a key must be entered
		this.encryptingKey = encryptKey;
		this.destination = dest;
		this.proxySettings = proxySettings;
		this.profileName = profileName;
	}
    
    /**
     * Decrypts backed-up data read from a local folder (the 006 JDecryptBackupDataUtilityPanel
     * form: source path + key; its 006 twin opened a DecryptRestoreSet on the path): the folder's
     * parent is a local destination and the folder name is the set's path in it, the same
     * (destination, path, key) the destination form of this wizard opens. No proxy for a local
     * folder.
     */
    public JDecryptFilesWizardPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext, String sourcePath,
            String encryptKey, Color sectionColor) {
        this((MainController) uiContext, localDestinationOf(sourcePath), null,
                new java.io.File(sourcePath).getName(), encryptKey, sectionColor);
    }

    /** A local destination whose top directory is the parent folder of the source path. */
    private static AbstractDestination localDestinationOf(String sourcePath) {
        java.io.File source = new java.io.File(sourcePath).getAbsoluteFile();
        String topDir = (source.getParent() != null) ? source.getParent() : source.getPath();
        return new com.ixdaria.obx.cxp.cloud.LocalDestination(Long.toString(System.currentTimeMillis()), source.getName(),
                new com.ixdaria.afc.cloud.LocalAccessInfo("", topDir), false);
    }

    protected boolean createRestoreSet() {
    	try {
			DecryptSet profile = null;
	    	try {
		        profile = new DecryptSet(AppContext.getInstance(), destination, proxySettings
		        		, profileName, encryptingKey, null, keyRequestController);
		        this.restoreOption = new RestoreOption(profile);
		        
		        return true;
	    	} catch (Exception e) {
		        this.exchangeSelectPanel = null; // fileSelectionPanel = base exchangeSelectPanel (the SelectSourcePanel file selection page showDestinationStep builds; 006 twin: selectSourcePanel = null)
		        this.destinationPanel = null; // alternateFileSelectionPanel = base destinationPanel (the page showDestinationStep shows instead for Office 365 / Google Workspace)
		        if (this.restoreOption != null) {
		        	this.clearRestoreOption(); // destroyRestoreOption = base clearRestoreOption (closes the restore option, clears the field)
		        } else if (profile != null) {
		        	profile.close(); // destroyCloudRemoteBDB = built RestoreSet.close() (closeCloud(false))
		        }
	    		throw e;
	    	}
	    	
        } catch (Throwable e) {
            // FileBackupException causes are not shown to the user; all other failures show their
            // message, and the call returns false.
            if (!(e.getCause() instanceof FileBackupException)) {
                this.showMessage(0, e.getMessage());
            }
        	
            return false;
        }
    }
    
    /* The restore set is created in a background thread before the wizard continues. */
    @Override
    public void openWizard() { // showWizard = WizardPanel.openWizard (shows the wizard through the controller)
    	// A restore set must be created first; if that fails the wizard is never shown, and the
    	// mask is hidden on every path.
    	new Thread() {
   	         @Override
   	         public void run() {
   	        	runningPanel.showWithDefaultMessage();
   	        	
   	        	try {
   	        		if (!createRestoreSet()) {
   	        			return;
   	        		}
   			        
   			        JDecryptFilesWizardPanel.super.openWizard();
   	        	} finally {
   	        		runningPanel.hideMask();
   	        	}
	       }
   }.start();
    }
	            		
    @Override
    protected void init() throws Exception { // showFirstPanel = base init (builds the first page with navigation disabled)
        // The wizard is disabled while the first panel loads and re-enabled even if loading
        // throws.
        this.setNavigationEnabled(false); // setWizardEnabled = base setNavigationEnabled
         
        try {
            if(this.isRestoreSetPanelNeeded()) {
                this.showAdvancedStep();
            } else {
                this.showDestinationStep();
            }
        } finally {
            this.setNavigationEnabled(true);
        }
    }

    /**
     * Backup set selection is never part of this wizard, so reaching either of these panels is an
     * error.
     */
    @Override
    protected void showSourceStep() { // showSelectBSetPanel = base showSourceStep (the backup set list page)
        throw new RuntimeException("[JDecryptFilesWizardPanel.showSelectBSetPanel] SelectBSetPanel is invisible");
    }

    // no @Override: the 008 base wizard has no backup-set-destination page (its step 86 showDestStep is the
    // restore destination, which this wizard reaches for Office 365 / Google Workspace sets); kept as the guard
    protected void showSelectBSetDestPanel() {
        throw new RuntimeException("[JDecryptFilesWizardPanel.showSelectBSetDestPanel] SelectBSetDestPanel is invisible");
    }

    @Override
    protected void showAdvancedStep() { // showRestoreSetPanel = base showAdvancedStep (the restore-point page, first page, no Previous)
        super.showAdvancedStep();
        
        // The restore set panel is the first step, so it has no Previous.
        this.previousButton.setVisible(false);
    }

    @Override
    public void updateNavigation() {
        super.updateNavigation();
        
        this.previousButton.setVisible(!this.singleStepMode);
    }

    @Override
    protected void showDestinationStep() throws Exception { // showSelectFilesPanel = base showDestinationStep (the source/file selection page for the chosen set)
        // Does nothing until the restore set has been created.
        if(this.restoreOption == null) {
            return;
        }

        // The option is prepared only once, before file selection shows.
        if(!this.restoreOption.isPrepared()) {
            this.restoreOption.prepare();
        }

        super.showDestinationStep();

        // Previous appears only when a restore set panel came before and single step mode is off.
        this.previousButton.setVisible(this.isRestoreSetPanelNeeded() && !this.singleStepMode);
        if(this.exchangeSelectPanel != null) { // fileSelectionPanel = base exchangeSelectPanel
            this.exchangeSelectPanel.setTextColor(this.getSectionColor()); // applySectionColor = SelectSourcePanel.setTextColor (the base's own colour call on it; 006 twin setSectionColor)
        } else if(this.destinationPanel != null) { // alternateFileSelectionPanel = base destinationPanel
            this.destinationPanel.setPanelColor(this.getSectionColor()); // applySectionColor = the base's colour call on the destination page
        }

    }

    @Override
    protected void showExplorerStep() throws Exception { // showRestoreOptionPanel = base showExplorerStep (applies the selection, shows the restore location/options page)
        super.showExplorerStep();
        
        if(this.locationPanel != null) { // restoreOptionPanel = base locationPanel (the RestoreSelectLocationPanel showExplorerStep shows; 006 twin selectLocationPanel)
            this.locationPanel.setTextColor(this.getSectionColor()); // applySectionColor = RestoreSelectLocationPanel.setTextColor (006 twin setSectionColor)
        }
    }	
}
