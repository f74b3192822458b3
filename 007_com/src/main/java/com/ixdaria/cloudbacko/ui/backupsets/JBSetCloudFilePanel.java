/*
 * Shows the cloud-file destination section of a backup set and collects the destination the user
 * picks. setBackupSet builds a destination item panel on a clone of the set and shares eventHub
 * with it; destination events from that panel reach the listener registered in init, and
 * applyDestination puts the chosen destination into a cloned copy of the set's cloud-file
 * settings. validateAndGetSettings asks the item panel to save and returns that copy, leaving the
 * backup set's own settings unchanged. setBackupSet must be called before validateAndGetSettings
 * or updateBackupSet, since both need the item panel it creates.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.DestinationListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetCloudFilePanel extends JPanel implements RestorePanel
{
	/**
	 * Parent handler
	 */
	protected MainController parentHandler = null;
	
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;
	
	/**
     * Working backupSet
     */
    protected BackupSet backupSet = null;
    
    /**
     * Holds Cloud File (Destination) Plugin Settings
     */
    protected CloudFileSettings cloudFileSettings = null;
    
    /**
     * Replaced on every setBackupSet call; null before the first one.
     */
    JBSetCloudFilePanel$JBSetCloudDestinationItemPanel destinationItemPanel;
    
    /**
     * Shared with each item panel so the listener registered in init receives its destination
     * events.
     */
    private BandwidthControlCallback eventHub = new BandwidthControlCallback();
    
    private JPanel jCloudFilePanel;
    private JPanel jCloudFileSettingPanel;
    protected JSubTitleLabel titleLabel;  
    
    // === CONSTRUCTORS ============================================================================
	
	public JBSetCloudFilePanel()
	{
		super();
		init();
	}
	
	public JBSetCloudFilePanel(MainController controller, Color color)
	{
		super();
		parentHandler = controller;
		if(color != null)
			sectionColor = color;
		init();
	}
	
	// === INIT METHODS ============================================================================
	
	private void init()
	{
		try
		{
			initComponents();
			// The localized title replaces the fixed text set in initComponents, so this must run
			// after it.
			updateTitle();
			registerListener();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	public void updateTitle()
	{
		titleLabel.setText(Messages.bundle.getMessage("CLOUD_FILE"));
	}
	
	private void registerListener()
	{		
		eventHub.addListener(new DestinationListener()
		{					
			@Override
			public void onEvent( ChangeEvent2 evt )
			{
				Object o = evt.getValue();
				
				if(o instanceof AbstractDestination )
					applyDestination((AbstractDestination )o);
			}
			
			@Override
			public void onRefresh()
			{
				// Refresh rereads the item panel's current selection; the instanceof check below
				// also rejects null.
				AbstractDestination  o = destinationItemPanel != null ? destinationItemPanel.selectedDestination : null;
				
				if(o instanceof AbstractDestination )
					applyDestination((AbstractDestination )o);
			}
		});		
	}
	
	protected void applyDestination(AbstractDestination  o)
    {
		// Without a backup set there are no settings to copy, and a null destination leaves the
		// previous copy unchanged.
		if(backupSet == null || o == null)
			return;
		
		// Cloning keeps the backup set's own settings unchanged; only this panel's copy gets the
		// new destination.
		cloudFileSettings = getCloudFileSettings().clone();
		cloudFileSettings.setDestination(o);
    }
	
	/**
     * Get cloud file settings from backup set.
     * If not available, create and replace the one in backupset
     * @return cloud file settings in backup set
     */
    public CloudFileSettings getCloudFileSettings()
    {
    	// Creates and stores new CloudFileSettings in the set when it holds none or another kind,
    	// so callers always get a non-null result.
    	AbstractApplicationSettings as = backupSet.getApplicationSettings();
   		if (!(as instanceof CloudFileSettings))
   		{
   			as = new CloudFileSettings();
   			backupSet.setApplicationSettings(as);
   		}
	   	return ((CloudFileSettings)as);
    }
    
    public CloudFileSettings validateAndGetSettings() throws Exception
    {
    	final String sMethod = "saveToBackupSet";  
    	// Fails fast when setBackupSet has not run.
    	if (backupSet == null)
		{
			// 1. sanity check: backup set and destination item panel cannot be null
            throw new RuntimeException("[JBSetCloudFilePanel." + sMethod + "] Backup Set cannot be NULL.");
		}
		
		if(destinationItemPanel == null)
		{
			throw new RuntimeException("[JBSetCloudFilePanel." + sMethod + "] jBSetCloudDestinationItemPanel is not available.");
		}

		// A false result from saveDestination returns null; otherwise the result is whatever
		// applyDestination last stored, which is null if no destination was ever applied.
		try
		{
			// 2. connect to cloud and get storage location
			if (!destinationItemPanel.saveDestination())
				return null;
			
			return cloudFileSettings;
		}
		catch(Throwable t)
		{
			// Any Throwable, including runtime errors, is rethrown as a checked Exception carrying
			// only its message.
			throw new Exception(t.getMessage());
		}
    }
    
    /**
     * Set data to UI
     * @param aBackupSet backup set to show
     */
    public void setBackupSet(BackupSet aBackupSet)
    {
    	// A null set is ignored, keeping the previous set and item panel.
    	if(aBackupSet == null)
    		return;
    	
    	backupSet = aBackupSet;    	
    	boolean isNew = BSetHandler.isNewBackupSet(backupSet);
    	// The section title is shown only for existing backup sets.
    	titleLabel.setVisible(!isNew);
    	
    	// Drops any item panel from a previous call before adding the new one.
    	jCloudFileSettingPanel.removeAll();
    	
    	String destID = null;
    	// Only existing sets with a stored cloud-file destination preselect it; applying it first
    	// makes cloudFileSettings reflect it before any user change.
    	if(!isNew && backupSet.getCloudFileDestination() != null)
    	{
    		destID = backupSet.getCloudFileDestination().getID();
    		applyDestination(backupSet.getCloudFileDestination());
    	}

    	// The item panel works on a clone, so connecting there changes the clone's application
    	// settings, not this panel's backupSet.
    	destinationItemPanel = new JBSetCloudFilePanel$JBSetCloudDestinationItemPanel(parentHandler, sectionColor, eventHub, backupSet.clone(), destID, isNew);
    	jCloudFileSettingPanel.add(destinationItemPanel, BorderLayout.CENTER);    	
    }
    
    /**
     * Passes a copy of the backup set to the destination panel and refreshes its cloud file backup manager
     */
    public void updateBackupSet() throws Exception
    {
    	// A fresh clone replaces the item panel's copy and the next save is flagged to be skipped;
    	// this needs setBackupSet to have created the item panel.
    	destinationItemPanel.backupSet = backupSet.clone();
    	destinationItemPanel.setSkipSave(true);
    	destinationItemPanel.updateCloudFileBackupManager();    	
    }
    
    /**
     * Propagates the enabled state to the destination item panel
     */
    @Override
	public void setEnabled(boolean enabled)
    {
    	super.setEnabled(enabled);
    	// The enabled state is pushed down to the item panel, which is not updated otherwise.
    	setPanelEnabled(enabled);
    }
    
    protected void setPanelEnabled(boolean enabled)
    {
    	if(destinationItemPanel != null)
    		destinationItemPanel.setEnabled(enabled);
    }
    
    /**
     * Init UI components
     */
    private void initComponents()
    {
    	jCloudFilePanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jCloudFileSettingPanel = new JPanel();
        
        setOpaque(false);
        setLayout(new BorderLayout());
        
        jCloudFilePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jCloudFilePanel.setOpaque(false);
        jCloudFilePanel.setLayout(new BorderLayout());

        titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
        titleLabel.setForeground(sectionColor);
        titleLabel.setText("Cloud File");
        titleLabel.setSectionColor( sectionColor );
        jCloudFilePanel.add(titleLabel, BorderLayout.NORTH);

        jCloudFileSettingPanel.setOpaque(false);
        jCloudFileSettingPanel.setLayout(new BorderLayout(0, 9));
        jCloudFilePanel.add(jCloudFileSettingPanel, BorderLayout.CENTER);

        add(jCloudFilePanel, BorderLayout.CENTER);
    }
}
