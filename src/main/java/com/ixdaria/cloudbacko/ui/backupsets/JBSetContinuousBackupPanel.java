/*
 * Presents and edits the continuous backup settings of the backup set held in the inherited
 * currentBackupSet field. The constructor builds the Swing tree in jbInit, gives the two option
 * combos their models and takes the resource-monitoring and update-frequency sections out of the
 * layout. It then loads localized texts and attaches listeners. reloadSettings copies the set's
 * CDP settings into the controls and saveSettings copies them back, with file settings using the
 * size limit, system-file and exclude-filter controls and database settings using the backup type
 * chooser. Exclude filters are written into the settings as soon as they are added or removed, not
 * on save.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.obc.BlockSizeOption;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.backup.JBackupTypePanel;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

/**
 * applyPermissions extends the base class version through super; currentBackupSet and
 * BACKUP_SETS_SECTION_COLOR come from JBSetBasicPanel, and getHelpPage satisfies HelpProvider.
 */
public class JBSetContinuousBackupPanel extends JBSetBasicPanel implements HelpProvider
{
	/**
	 * Assigned by the constructor before jbInit runs, because jbInit casts it to MainController
	 * for the backup type panel; getOwner also returns it.
	 */
	private UiContext owner;
	/**
	 * Created with the panel; the constructor calls initialize on it before adding a listener, and
	 * getUpdateHandler hands it to other classes in the package.
	 */
	private BackupSetWrapper updateHandler = new BackupSetWrapper();
	/**
	 * Interval choices in minutes, passed straight to setBackupInterval, so 60 is labelled one
	 * hour and 720 twelve hours. reloadSettings looks a stored interval up here by value and falls
	 * back to the 30-minute entry when it is not listed.
	 */
	private IntOption[] backupIntervalOptions = {
		new IntOption(1, Messages.bundle.getMessage("V0_MINUTE", "1")),
		new IntOption(2, Messages.bundle.getMessage("V0_MINUTES", "2")),
		new IntOption(3, Messages.bundle.getMessage("V0_MINUTES", "3")),
		new IntOption(4, Messages.bundle.getMessage("V0_MINUTES", "4")),
		new IntOption(5, Messages.bundle.getMessage("V0_MINUTES", "5")),
		new IntOption(6, Messages.bundle.getMessage("V0_MINUTES", "6")),
		new IntOption(10, Messages.bundle.getMessage("V0_MINUTES", "10")),
		new IntOption(12, Messages.bundle.getMessage("V0_MINUTES", "12")),
		new IntOption(15, Messages.bundle.getMessage("V0_MINUTES", "15")),
		new IntOption(20, Messages.bundle.getMessage("V0_MINUTES", "20")),
		new IntOption(30, Messages.bundle.getMessage("V0_MINUTES", "30")),
		new IntOption(60, Messages.bundle.getMessage("V0_HOUR", "1")),
		new IntOption(120, Messages.bundle.getMessage("V0_HOURS", "2")),
		new IntOption(180, Messages.bundle.getMessage("V0_HOURS", "3")),
		new IntOption(240, Messages.bundle.getMessage("V0_HOURS", "4")),
		new IntOption(360, Messages.bundle.getMessage("V0_HOURS", "6")),
		new IntOption(480, Messages.bundle.getMessage("V0_HOURS", "8")),
		new IntOption(720, Messages.bundle.getMessage("V0_HOURS", "12")),
		};
	
	/**
	 * Preset limits in bytes: n << 20 is n times 1048576, so 25 << 20 is 26214400 and 1000 << 20
	 * is 1048576000, still inside int range. The -1 entry is the unlimited choice. loadMaxFileSize
	 * matches stored sizes against these values and shows any other size as typed text.
	 */
	private BlockSizeOption[] maxFileSizeOptions = {
		new BlockSizeOption(25 << 20, "25"),  // 25M
		new BlockSizeOption(50 << 20, "50"), // 50M
		new BlockSizeOption(100 << 20, "100"), // 100M
		new BlockSizeOption(500 << 20, "500"), // 500M
		new BlockSizeOption(1000 << 20, "1000"),  // 1000M
		new BlockSizeOption(-1, Messages.bundle.getMessage("UNLIMITED")) // unlimited
	};

	/**
	 * Zero-size glue in the size-limit row; its maximum width of 32767 lets it take up spare
	 * horizontal space.
	 */
	private javax.swing.Box.Filler filler3;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;
    /**
     * These resource monitoring controls sit inside jResourceMonitoringPanel, which the
     * constructor removes from the layout, so they are never shown and neither reloadSettings nor
     * saveSettings reads them; setControlsEnabled still toggles them.
     */
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox computerIdledCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox computerIdledComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaSwitch onOffSwitch;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel backupWheneverLabel;
	private com.ixdaria.afc.uicomponent.JIxdariaComboBox backupIntervalComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox cpuUsageCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaCheckBox networkTrafficCheckBox;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox cpuUsageComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox networkTrafficComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel definedExcludeFiltersLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel performBackupLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel mbitPerSecLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel megabyteLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel minutesLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel regularIntervalLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel howOftenUpdateLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel maxFileSizeLabel;
    /**
     * Lives in jHowOftenUpdatePanel, which the constructor removes; no items are given to it here,
     * and setControlsEnabled still toggles it.
     */
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox howOftenUpdateComboBox;
    /**
     * Made editable in jbInit, so its editor may hold either a BlockSizeOption or free text
     * meaning megabytes; getMaxFileSize handles both.
     */
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox maxFileSizeComboBox;
    private JIxdariaCheckBox excludeSystemFilesCheckBox;
	/**
	 * Mirrors the filter list of FileCDPSettings: addExcludeFilter and removeExcludeFilter change
	 * both sides, and loadExcludeFilters rebuilds it from the settings.
	 */
	private JAddNewList excludeFilterList;
	/**
	 * saveSettings reads its selected type only for DatabaseCDPSettings; for file settings
	 * reloadSettings resets it through loadDatabaseSettings(null).
	 */
	private JBackupTypePanel backupTypePanel;
	private javax.swing.JPanel jComputerIdledPanel;
    private javax.swing.JPanel jContinuousBackupContentPanel;
    private javax.swing.JPanel jContinuousBackupPanel;
    private javax.swing.JPanel jContinuousBackupSettingsCPanel;
    /**
     * Holds everything below the on/off switch; updateVisibility hides it while the switch is off.
     */
    private javax.swing.JPanel jContinuousBackupSettingsPanel;
    private JSubTitleLabel continuousBackupTitle;
    private javax.swing.JPanel jContinuousBackupOnOffPanel;
    private javax.swing.JPanel jCpuUsagePanel;
    private javax.swing.JPanel jExcludeFilterCdpConfigPanel;
    private javax.swing.JPanel jExcludeFilterListPanel;
    private javax.swing.JPanel jExcludeFilterPanel;
    private JSubTitleLabel excludeFilterTitle;
    private javax.swing.JPanel jHowOftenUpdatePanel;
    private javax.swing.JPanel jIntervalsPanel;
    private javax.swing.JPanel jMaxFileSizeLimitPanel;
    private javax.swing.JPanel jNetworkTraficPanel;
    private javax.swing.JPanel jPerformContinuousBackupPanel;
    private javax.swing.JPanel jRegularTimeIntervalPanel;
    private javax.swing.JPanel jResourceMonitoringConfigPanel;
    private javax.swing.JPanel jResourceMonitoringPanel;
    private JSubTitleLabel resourceMonitoringTitle;
    
    /**
     * Order matters here: owner must be stored before jbInit reads it, and the models, removals
     * and texts must follow jbInit, since the component fields are null until jbInit creates them.
     * Any exception is printed and swallowed, so the constructor returns a panel built only up to
     * the step that failed.
     */
    public JBSetContinuousBackupPanel(UiContext owner)
    {
        super();
        this.owner = owner;

        try
        {
            // Creates every component field that the statements below dereference.
            jbInit();
            
            // The models list the option objects themselves, so getSelectedItem in saveSettings
            // yields an IntOption and the editor can yield a BlockSizeOption, each with a getValue
            // holding the stored number.
            backupIntervalComboBox.setModel(new DefaultComboBoxModel<IntOption>(backupIntervalOptions));
            maxFileSizeComboBox.setModel(new DefaultComboBoxModel<BlockSizeOption>(maxFileSizeOptions));
            
			// Taken out of the tree after jbInit so the resource monitoring section is never
			// displayed, while its controls still exist for setControlsEnabled.
			jExcludeFilterCdpConfigPanel.remove(jResourceMonitoringPanel);				// Resource Monitoring UI

			// Likewise drops the update-frequency row, leaving the regular interval in row 0 and
			// the size limit in row 2 of jIntervalsPanel with nothing in row 1.
			jIntervalsPanel.remove(jHowOftenUpdatePanel);								// How often an updated file is backed up UI
			
			// load UI text
	        continuousBackupTitle.setText(Messages.bundle.getMessage("CONTINUOUS_BACKUP"));
	        // Each setText here replaces the English placeholder jbInit assigned, so the visible
	        // text follows the message bundle.
	        backupWheneverLabel.setText(Messages.bundle.getMessage("BACKUP_WHENEVER_CHANGE_MADE"));
	    	excludeSystemFilesCheckBox.setText(Messages.bundle.getMessage("SKIP_BACKUP_SYSTEM_FILES"));
			regularIntervalLabel.setText(Messages.bundle.getMessage("DEFINE_HOW_OFTEN_BACKUP_RUN"));
			howOftenUpdateLabel.setText(Messages.bundle.getMessage("DEFINE_HOW_OFTEN_UPDATED_FILE_BACKED_UP"));
			maxFileSizeLabel.setText(Messages.bundle.getMessage("ONLY_APPLY_TO_FILES_SMALLER_THAN"));
			megabyteLabel.setText(Messages.bundle.getMessage("UNIT_MEGABYTE_SHORT_FORM"));
			excludeFilterTitle.setText(Messages.bundle.getMessage("EXCLUDE_FILTER"));
			definedExcludeFiltersLabel.setText(Messages.bundle.getMessage("EXISTING_EXCLUDE_FILTERS"));
			excludeFilterList.setTitle(Messages.bundle.getMessage("ADD_NEW_EXCLUDE_FILTER"));
			resourceMonitoringTitle.setText(Messages.bundle.getMessage("RESOURCE_MONITORING"));
			performBackupLabel.setText(Messages.bundle.getMessage("PERFORM_CONTINUOUS_BACKUP"));
			cpuUsageCheckBox.setText(Messages.bundle.getMessage("CPU_USAGE_IS_LOWER_THAN"));
			networkTrafficCheckBox.setText(Messages.bundle.getMessage("NETWORK_TRAFFIC_IS_LOWER_THAN"));
			mbitPerSecLabel.setText(Messages.bundle.getMessage("MEGABIT_PER_SEC"));
			computerIdledCheckBox.setText(Messages.bundle.getMessage("COMPUTER_HAS_BEEN_IDLED_FOR"));
			minutesLabel.setText(Messages.bundle.getMessage("UNIT_MINUTE"));
			excludeFilterList.refresh();
			onOffSwitch.reloadText(); // refresh = JIxdariaSwitch.reloadText (re-reads its On/Off texts after a language change)

			// listeners
			excludeFilterList.setActionHandler(new JBSetContinuousBackupPanelClosure(this));
			// initialize runs before the listener is attached, and both run only after jbInit has
			// created every component field.
			updateHandler.initialize();
			updateHandler.addListener(new JBSetContinuousBackupPanelClosure2(this));
        }
        catch(Exception ex)
        {
            // Failures are only printed; no exception leaves the constructor.
            ex.printStackTrace();
        } // try .. catch
    } // JBSetContinuousBackupPanel()

    /** Shows the continuous backup settings only while the on/off switch is on. */
     private void updateVisibility() 
     {
        // Reads the switch rather than the stored setting, so calling this right after a toggle
        // shows the current choice; reloadSettings calls it after setting the switch from the
        // backup set.
        boolean isON = onOffSwitch.isSelected();				// user has switch on/off the ON/OFF control
        			  
        // decides whether to show UI according to the setting of on/off Control
     
        jContinuousBackupSettingsPanel.setVisible(                       isON);		// Continuous Backup UI
    }
    
	/** Add one item (filter expression) into the exclude filter list and the settings.
	 */ 
    protected final void addExcludeFilter(FileCDPFilter fcdpf)
    {
		AbstractCDPSettings s = getCdpSettings();
		// Nothing happens for a null filter, when no backup set is loaded (getCdpSettings returns
		// null) or for database settings. Otherwise the list item is added first and the same
		// filter object then goes into the settings, keeping both in step.
		if (fcdpf != null && (s instanceof FileCDPSettings))
    	{
			// Wrapped the same way loadExcludeFilters wraps filters read from the settings.
			FilterItem item = new FilterItem(fcdpf);
    		excludeFilterList.addItem(item);
            ((FileCDPSettings)s).addFilter(fcdpf);
    	}
    } // addExcludeFilter()

    /** Remove one item (filter expression) from the exclude filter list and the settings.
     */
    protected final void removeExcludeFilter(FilterItem item)
    {
		AbstractCDPSettings s = getCdpSettings();
    	// Same guards as addExcludeFilter; the cast below requires the item's filter to be a
    	// FileCDPFilter.
    	if (item != null && (s instanceof FileCDPSettings))
    	{
    		excludeFilterList.removeItem(item);
            ((FileCDPSettings)s).removeFilter((FileCDPFilter) item.getFilter()); // the item's filter: FilterItem.getFilter (getValue is its text)
    	}
    } // removeExcludeFilter()

    /** Return help file */
    public final String getHelpPage()
    {
        return "BS_CDP.html";
    } // getHelpFile()

    /** Returns the maximum allowed file size, in the unit of bytes.
     *  Throws an exception with a message if the entered size is invalid.
     */
    private long getMaxFileSize()
    {
    	try
    	{
			// Reads the editor rather than getSelectedItem, so both a chosen preset and typed text
			// that has not been committed reach the checks below.
			Object o = maxFileSizeComboBox.getEditor().getItem();
			// A preset returns its byte value directly, including -1 for unlimited, without
			// passing the positivity check below.
			if (o instanceof BlockSizeOption)
				return ((BlockSizeOption)o).getValue();    			
				
			// Anything other than a BlockSizeOption is text typed into the editable box, read as whole
			// megabytes.
			String s = o.toString().trim();
			long l = 0;
			try
			{
				// Example: "300" parses to 300, and two shifts by 10 give 300 * 1024 * 1024 =
				// 314572800 bytes. Text such as "abc" or "1.5" fails parseLong and is reported
				// with INVALID_FILE_SIZE naming the typed text.
				l = Long.parseLong(s);
				// convert from megabyte to bytes			
				l = (l << 10) << 10;	
			}
			catch(Exception ex)
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_FILE_SIZE", Messages.bundle.getMessage("APPLY_TO_FILES"), s)); 
			}		
					
			// Rejects "0" and negatives such as "-5"; a number large enough that the shift wraps
			// to zero or below is rejected here too.
			if(l <= 0)
				throw new Exception(Messages.bundle.getMessage("INVALID_FILE_SIZE", Messages.bundle.getMessage("APPLY_TO_FILES"), s));
				
			return l;
    	}
    	catch(Throwable t)
    	{
    		// Both exceptions above are checked Exceptions; sneakyThrow rethrows them unchanged
    		// without a throws clause, so saveSettings and its callers receive the original
    		// exception and its message.
    		throw sneakyThrow(t);
    	}
    } // getMaxFileSize()

	/**
	 * Returns false and writes nothing when there is no backup set or no CDP settings. Otherwise
	 * it writes straight into the live settings object: the interval first, then type-specific
	 * values, then the on/off flag on the backup set. An invalid typed size throws from
	 * getMaxFileSize after the interval is written and before the flag is set.
	 */
	public final boolean saveSettings()
    {
		AbstractCDPSettings s = getCdpSettings();       
    	if (currentBackupSet != null && s != null)
    	{
    		Object o = backupIntervalComboBox.getSelectedItem();

    		// Falls back to 30 minutes when nothing, or something other than an IntOption, is
    		// selected, the same default reloadSettings selects.
    		s.setBackupInterval(o instanceof IntOption ? ((IntOption)o).getValue() : 30);

    		if (s instanceof FileCDPSettings)
    		{
    			((FileCDPSettings)s).setMaxFileSize(this.getMaxFileSize());
    			((FileCDPSettings)s).setExcludeSystemFiles(excludeSystemFilesCheckBox.isSelected());
    		}
    		else if (s instanceof DatabaseCDPSettings)
    			((DatabaseCDPSettings)s).setBackupType(backupTypePanel.getSelectedType() /* getBackupType = 007 getSelectedType */);
    		
    		// The on/off state is stored on the backup set, not in the CDP settings, which is why
    		// reloadSettings reads it back through isRunCdpOnThisComputer.
    		currentBackupSet.setRunCdpOnThisComputer(onOffSwitch.isSelected());

    		return true;
    	}
    	return false;
    } // saveSettings()
    
    /**
     * Gives every load, save and filter method the same settings object; null whenever no backup
     * set is attached.
     */
    private AbstractCDPSettings getCdpSettings()
    {
        if (currentBackupSet != null)
            return currentBackupSet.getCdpSettings();
        return null;
    } // getCdpSettings()
    
    private void loadDatabaseSettings(DatabaseCDPSettings s)
    {
    	// With settings, the backup type panel receives the stored type; with null, as passed for
    	// file settings, it receives only the backup set and so its default type.
    	if (s != null)
    	{
    		String backupType = s.getBackupType();        		
    		backupTypePanel.setBackupSet(currentBackupSet, backupType); // loadBackupType = the 007 panel's setBackupSet(set, type)
    	}
    	else
    		backupTypePanel.setBackupSet(currentBackupSet); // loadDefaultBackupType = the 007 panel's setBackupSet(set) (default type "")
    } // loadDatabaseSettings();
    
    /**
     * Does nothing without a backup set. The switch is set even when the set has no CDP settings,
     * but the other controls and the visibility are refreshed only when settings exist.
     */
    protected final void reloadSettings()
    {
        if (currentBackupSet == null)
            return;
        
        AbstractCDPSettings s = getCdpSettings();
        boolean enabled = currentBackupSet.isRunCdpOnThisComputer();

		onOffSwitch.setSelected(enabled);

        if(s != null)
        {
        	// select the backup interval, falling back to 30 minutes
			int selectedIndex = -1;
			// Example: a stored interval of 45 is not among the options, so the 30-minute entry is
			// selected; a stored 60 selects the one-hour entry.
			if ((selectedIndex = IntOption.indexOf(backupIntervalOptions, s.getBackupInterval())) == -1)
				selectedIndex = IntOption.indexOf(backupIntervalOptions, 30);

			backupIntervalComboBox.setSelectedIndex(selectedIndex);
        	
        	if (s instanceof FileCDPSettings)
        	{
        		// For file settings the backup type panel is reset to its default, then the three
        		// file loaders show and fill their sections.
        		loadDatabaseSettings((DatabaseCDPSettings)null);
        		loadMaxFileSize((FileCDPSettings)s);
        		loadExcludeSystemFiles((FileCDPSettings)s);
        		loadExcludeFilters((FileCDPSettings)s);
        	}
        	else if (s instanceof DatabaseCDPSettings)
        	{
        		// For database settings the file loaders receive null, which hides the size limit
        		// panel, the system-files checkbox and the exclude filter section instead of
        		// leaving the previous set's values on screen.
        		loadDatabaseSettings((DatabaseCDPSettings)s);
        		loadMaxFileSize((FileCDPSettings)null);
        		loadExcludeSystemFiles((FileCDPSettings)null);
        		loadExcludeFilters((FileCDPSettings)null);
        	}
        	// Runs last so the settings panel follows the switch state just loaded.
        	updateVisibility();
        }
        
    } // loadSettings()
    
    protected final String getPrivilegeId()
    {
    	return PrivilegeConstant$Privilege.ContinuousBackupSettings.getID();
    } // getPrivilegeId();
    
    protected final void applyPermissions() // v7 updateAccessState = base applyPermissions
    {
    	// Base permission handling runs first; the three unit labels are then set from
    	// isPartiallyRestricted, separately from setControlsEnabled.
    	super.applyPermissions();
    	
    	boolean isReadOnly = isPartiallyRestricted();
    	
    	megabyteLabel.setEnabled(isReadOnly);
    	mbitPerSecLabel.setEnabled(isReadOnly);
		minutesLabel.setEnabled(isReadOnly);
    } // updateAccessState()
    
    /**
     * Toggles every input, including the resource monitoring and update-frequency controls that
     * are not in the layout; the unit labels are left to applyPermissions.
     */
    protected final void setControlsEnabled(boolean enabled)
    {
    	onOffSwitch.setEnabled(enabled);
    	
    	excludeSystemFilesCheckBox.setEnabled(enabled);
    	
        excludeFilterList.setEnabled(enabled);

        maxFileSizeComboBox.setEnabled(enabled);
        howOftenUpdateComboBox.setEnabled(enabled);

        backupIntervalComboBox.setEnabled(enabled);

        computerIdledCheckBox.setEnabled(enabled);
        computerIdledComboBox.setEnabled(enabled);
        cpuUsageCheckBox.setEnabled(enabled);
        cpuUsageComboBox.setEnabled(enabled);
        networkTrafficCheckBox.setEnabled(enabled);
        networkTrafficComboBox.setEnabled(enabled);
        
    	backupTypePanel.setEnabled(enabled);
    } // setControlsEnabled()
	
	private void loadExcludeSystemFiles(FileCDPSettings fcdps)
	{
		// Null means database settings: the checkbox is hidden and keeps its previous checked
		// state, which saveSettings does not read for non-file settings.
		if (fcdps != null)
		{
			excludeSystemFilesCheckBox.setSelected(fcdps.isExcludeSystemFiles());
			excludeSystemFilesCheckBox.setVisible(true);
		}
		else 
			excludeSystemFilesCheckBox.setVisible(false);
	} // loadExcludeSystemFiles()
	
	private void loadMaxFileSize(FileCDPSettings fcdps)
	{
		if (fcdps != null)		
		{
			// predefined size
			int index = -1;
			// Exact byte match against the presets: 52428800 selects the 50 MB entry and -1
			// selects unlimited.
			if((index = BlockSizeOption.indexOf(maxFileSizeOptions, fcdps.getMaxFileSize())) != -1)
				maxFileSizeComboBox.setSelectedIndex(index);
			else 
			{
				// custom size, shown as text in megabytes
				long value = fcdps.getMaxFileSize();
				// Integer division truncates: 314572800 bytes shows as "300", while 1572864 bytes
				// (1.5 MB) shows as "1", and saving that text unchanged stores 1048576.
				value = value / 1048576L;	// convert to megabytes				
			    // A plain String becomes the selection; JComboBox accepts an item outside its
			    // model only because the combo was made editable in jbInit, and getMaxFileSize
			    // later parses this text back.
			    maxFileSizeComboBox.setSelectedItem(Long.toString(value));          			    					
			}
			
			// Shown only for file settings; reloadSettings passes null for database settings to
			// hide it.
			jMaxFileSizeLimitPanel.setVisible(true);
		}
		else
			jMaxFileSizeLimitPanel.setVisible(false);
	} // loadMaxFileSize()
	
	private void loadExcludeFilters(FileCDPSettings fcdps)
	{
		if (fcdps != null)
    	{
    		// Cleared first so reloading the same set, or loading another, does not append to the
    		// previous entries.
    		excludeFilterList.clear();
    		ArrayList<FileCDPFilter> alList = fcdps.getFilterList();
    		// A null or empty filter list leaves the list empty but the section still shown.
    		if (alList != null && !alList.isEmpty())
    		{
	    		for (Iterator<FileCDPFilter> iter = alList.iterator(); iter.hasNext();)
	    		{
	    			FileCDPFilter fcdpf = iter.next();
	    			FilterItem item = new FilterItem(fcdpf);
	    			excludeFilterList.addItem(item);
	    		}
    		}
    		
    		jExcludeFilterPanel.setVisible(true);
    	}
    	else
    		jExcludeFilterPanel.setVisible(false);
	} // loadExcludeFilters
	
	/** Get key of this panel. */
	protected final Key getKey()
    {
    	// The CDP settings object serves as this panel's Key; null when no backup set is loaded.
    	return this.getCdpSettings();
    } // getKey()

    /** Accessors used by the listener classes of this panel. */
    static UiContext getOwner(JBSetContinuousBackupPanel panel)
    {
        // These static accessors give other classes in the package access to the panel's private
        // fields.
        return panel.owner;
    }

    static BackupSetWrapper getUpdateHandler(JBSetContinuousBackupPanel panel)
    {
        return panel.updateHandler;
    }

    /** Returns a copy of the exclude filters of the current settings. */
    static ArrayList getExcludeFilters(JBSetContinuousBackupPanel panel)
    {
        // Builds a new list holding the same filter objects, so adding to or removing from the
        // result leaves the settings untouched; it is empty for database settings or when no
        // backup set is loaded.
        ArrayList<FileCDPFilter> list = new ArrayList<>();
        AbstractCDPSettings s = panel.getCdpSettings();
        if (s instanceof FileCDPSettings)
        {
            for (FileCDPFilter fcdpf : ((FileCDPSettings)s).getFilterList())
                list.add(fcdpf);
        }
        return list;
    }

    static JAddNewList getExcludeFilterList(JBSetContinuousBackupPanel panel)
    {
        return panel.excludeFilterList;
    }

    static JIxdariaSwitch getOnOffSwitch(JBSetContinuousBackupPanel panel)
    {
        return panel.onOffSwitch;
    }

    static void refreshVisibility(JBSetContinuousBackupPanel panel)
    {
        // Lets other classes re-run the switch-driven visibility after the switch changes.
        panel.updateVisibility();
    }

    static void startBackgroundTask(JBSetContinuousBackupPanel panel)
    {
        // Each call creates a new task object for this panel and starts it.
        new JBSetContinuousBackupPanelClosure3(panel).start();
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so nothing is converted at run time and the
        // original throwable propagates; at the call site T is inferred as RuntimeException, so
        // callers need no throws clause. The return type only lets callers write throw
        // sneakyThrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }
	
    /**
     * Builds the whole tree top down and stores each component in its field; the English texts set
     * here are placeholders the constructor overwrites. Nesting: scroll pane, scrollable panel,
     * title over content, and within the content the switch row above
     * jContinuousBackupSettingsPanel, which stacks the backup type panel over the system-files,
     * interval, size, filter and monitoring sections.
     */
    private void jbInit()
    {
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
        // Only vertical scrolling is allowed, so the content is laid out to the viewport's width.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
        scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 50, 40, 50));
        scrollablePanel.setLayout(new java.awt.BorderLayout());

        jContinuousBackupPanel = new javax.swing.JPanel();
        jContinuousBackupPanel.setOpaque(false);
        jContinuousBackupPanel.setLayout(new java.awt.BorderLayout());

        continuousBackupTitle = new JSubTitleLabel();
        continuousBackupTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        continuousBackupTitle.setText("Continuous Backup");
        jContinuousBackupPanel.add(continuousBackupTitle, java.awt.BorderLayout.NORTH);

        jContinuousBackupContentPanel = new javax.swing.JPanel();
        jContinuousBackupContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jContinuousBackupContentPanel.setOpaque(false);
        jContinuousBackupContentPanel.setLayout(new java.awt.BorderLayout());

        jContinuousBackupOnOffPanel = new javax.swing.JPanel();
        jContinuousBackupOnOffPanel.setOpaque(false);
        jContinuousBackupOnOffPanel.setLayout(new java.awt.BorderLayout(0, 3));

        backupWheneverLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        backupWheneverLabel.setText("Backup whenever a change is made");
        jContinuousBackupOnOffPanel.add(backupWheneverLabel, java.awt.BorderLayout.CENTER);

        onOffSwitch = new JBSetContinuousBackupPanelClosure4(this);
        onOffSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
        jContinuousBackupOnOffPanel.add(onOffSwitch, java.awt.BorderLayout.SOUTH);

        jContinuousBackupContentPanel.add(jContinuousBackupOnOffPanel, java.awt.BorderLayout.NORTH);

        jContinuousBackupSettingsPanel = new javax.swing.JPanel();
        jContinuousBackupSettingsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 9, 0));
        jContinuousBackupSettingsPanel.setOpaque(false);
        jContinuousBackupSettingsPanel.setLayout(new java.awt.BorderLayout());
        
		// backup type panel
		backupTypePanel = new JBackupTypePanel((MainController) owner);
		backupTypePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		backupTypePanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
		jContinuousBackupSettingsPanel.add(backupTypePanel, java.awt.BorderLayout.NORTH);

        jContinuousBackupSettingsCPanel = new javax.swing.JPanel();
        jContinuousBackupSettingsCPanel.setOpaque(false);
        jContinuousBackupSettingsCPanel.setLayout(new java.awt.BorderLayout());

        excludeSystemFilesCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        excludeSystemFilesCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        excludeSystemFilesCheckBox.setText("Do not backup files defined as system files");
        jContinuousBackupSettingsCPanel.add(excludeSystemFilesCheckBox, java.awt.BorderLayout.NORTH);

        jIntervalsPanel = new javax.swing.JPanel();
        jIntervalsPanel.setOpaque(false);
        jIntervalsPanel.setLayout(new java.awt.GridBagLayout());

        jRegularTimeIntervalPanel = new javax.swing.JPanel();
        jRegularTimeIntervalPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jRegularTimeIntervalPanel.setOpaque(false);
        java.awt.GridBagLayout jRegularTimeIntervalPanelLayout;
        (jRegularTimeIntervalPanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0, 0, 0};
        // Three natural-width columns; rows are 0 for the label, a 4-pixel gap row, then row 2 for
        // the combo.
        jRegularTimeIntervalPanelLayout.rowHeights = new int[] {0, 4, 0};
        jRegularTimeIntervalPanel.setLayout(jRegularTimeIntervalPanelLayout);

        regularIntervalLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        regularIntervalLabel.setText("Define how often backup run");
        java.awt.GridBagConstraints gridBagConstraints;
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans all three columns so the label can be wider than the combo below it.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        jRegularTimeIntervalPanel.add(regularIntervalLabel, gridBagConstraints);

		backupIntervalComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		(gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        jRegularTimeIntervalPanel.add(backupIntervalComboBox, gridBagConstraints);
        
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jIntervalsPanel.add(jRegularTimeIntervalPanel, gridBagConstraints);

        jHowOftenUpdatePanel = new javax.swing.JPanel();
        jHowOftenUpdatePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jHowOftenUpdatePanel.setOpaque(false);
        java.awt.GridBagLayout jTimeIntervalPanelLayout;
        (jTimeIntervalPanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0, 0, 0};
        jTimeIntervalPanelLayout.rowHeights = new int[] {0, 4, 0};
        jHowOftenUpdatePanel.setLayout(jTimeIntervalPanelLayout);

		// Added before its label, but gridy 2 against the label's gridy 0 still places it below.
		howOftenUpdateComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		(gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        jHowOftenUpdatePanel.add(howOftenUpdateComboBox, gridBagConstraints);
        
        howOftenUpdateLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        howOftenUpdateLabel.setText("Define how often an updated file is backed up");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        jHowOftenUpdatePanel.add(howOftenUpdateLabel, gridBagConstraints);
        
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        // Row 1 of jIntervalsPanel, between the regular interval and the size limit; the
        // constructor removes this panel again.
        jIntervalsPanel.add(jHowOftenUpdatePanel, gridBagConstraints);

        jMaxFileSizeLimitPanel = new javax.swing.JPanel();
        jMaxFileSizeLimitPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jMaxFileSizeLimitPanel.setOpaque(false);
        java.awt.GridBagLayout jMaxFileSizeLimitPanelLayout;
        (jMaxFileSizeLimitPanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0, 5, 0, 5, 0};
        // Five columns: 0 for the combo, a 5-pixel gap, 2 for the MB label, another gap, and 4 for
        // the stretching filler; rows are label, 4-pixel gap, controls.
        jMaxFileSizeLimitPanelLayout.rowHeights = new int[] {0, 4, 0};
        jMaxFileSizeLimitPanel.setLayout(jMaxFileSizeLimitPanelLayout);

        maxFileSizeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        maxFileSizeLabel.setText("Only apply to files smaller than");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans all five columns so the label runs across the whole row.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jMaxFileSizeLimitPanel.add(maxFileSizeLabel, gridBagConstraints);

        // Max file size
		maxFileSizeComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        // Editable so a size not in the presets can be typed in megabytes or shown after loading.
        maxFileSizeComboBox.setEditable(true);
		(gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // No weightx, so the combo keeps its preferred width while the MB label and filler share
        // the extra space.
        gridBagConstraints.weighty = 1.0d;
        jMaxFileSizeLimitPanel.add(maxFileSizeComboBox, gridBagConstraints);
        
        megabyteLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        megabyteLabel.setText("MB");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jMaxFileSizeLimitPanel.add(megabyteLabel, gridBagConstraints);

        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        jMaxFileSizeLimitPanel.add(filler3, gridBagConstraints);

        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        // gridy 2 leaves row 1 to jHowOftenUpdatePanel; once that panel is removed, the empty row
        // takes no height.
        jIntervalsPanel.add(jMaxFileSizeLimitPanel, gridBagConstraints);

        jContinuousBackupSettingsCPanel.add(jIntervalsPanel, java.awt.BorderLayout.CENTER);

        jExcludeFilterCdpConfigPanel = new javax.swing.JPanel();
        jExcludeFilterCdpConfigPanel.setOpaque(false);
        jExcludeFilterCdpConfigPanel.setLayout(new java.awt.BorderLayout());

        jExcludeFilterPanel = new javax.swing.JPanel();
        jExcludeFilterPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
        jExcludeFilterPanel.setOpaque(false);
        jExcludeFilterPanel.setLayout(new java.awt.BorderLayout(0, 14));

        excludeFilterTitle = new JSubTitleLabel();
        excludeFilterTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        excludeFilterTitle.setText("Exclude Filter");
        excludeFilterTitle.setToolTipText("");
        jExcludeFilterPanel.add(excludeFilterTitle, java.awt.BorderLayout.NORTH);

        jExcludeFilterListPanel = new javax.swing.JPanel();
        jExcludeFilterListPanel.setOpaque(false);
        jExcludeFilterListPanel.setLayout(new java.awt.BorderLayout());

        definedExcludeFiltersLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        definedExcludeFiltersLabel.setText("Defined Exclude Filters");
        jExcludeFilterListPanel.add(definedExcludeFiltersLabel, java.awt.BorderLayout.NORTH);

        excludeFilterList = new com.ixdaria.cloudbacko.uicomponent.JAddNewList();
        excludeFilterList.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
        excludeFilterList.setTitle("Add new exclude filter");
        jExcludeFilterListPanel.add(excludeFilterList, java.awt.BorderLayout.CENTER);

        jExcludeFilterPanel.add(jExcludeFilterListPanel, java.awt.BorderLayout.CENTER);

        // The filter section sits NORTH and the resource monitoring section CENTER, the spot the
        // constructor later empties.
        jExcludeFilterCdpConfigPanel.add(jExcludeFilterPanel, java.awt.BorderLayout.NORTH);

        jResourceMonitoringPanel = new javax.swing.JPanel();
        jResourceMonitoringPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
        jResourceMonitoringPanel.setOpaque(false);
        jResourceMonitoringPanel.setLayout(new java.awt.BorderLayout(0, 14));

        resourceMonitoringTitle = new JSubTitleLabel();
        resourceMonitoringTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        resourceMonitoringTitle.setText("Resource Monitoring");
        resourceMonitoringTitle.setToolTipText("");
        jResourceMonitoringPanel.add(resourceMonitoringTitle, java.awt.BorderLayout.NORTH);

        jResourceMonitoringConfigPanel = new javax.swing.JPanel();
        jResourceMonitoringConfigPanel.setOpaque(false);
        jResourceMonitoringConfigPanel.setLayout(new java.awt.BorderLayout(0, 3));

        performBackupLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        performBackupLabel.setText("Perform continuous backup when these conditions are ALL met");
        jResourceMonitoringConfigPanel.add(performBackupLabel, java.awt.BorderLayout.NORTH);

        jPerformContinuousBackupPanel = new javax.swing.JPanel();
        jPerformContinuousBackupPanel.setOpaque(false);
        java.awt.GridBagLayout jPerformContinuousBackupPanelLayout;
        (jPerformContinuousBackupPanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0};
        // One column; rows 0, 2 and 4 hold the CPU, network and idle rows, with 5-pixel gap rows
        // at 1 and 3.
        jPerformContinuousBackupPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0};
        jPerformContinuousBackupPanel.setLayout(jPerformContinuousBackupPanelLayout);

        jCpuUsagePanel = new javax.swing.JPanel();
        jCpuUsagePanel.setOpaque(false);
        java.awt.GridBagLayout jCpuUsagePanelLayout;
        (jCpuUsagePanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0, 5, 0};
        jCpuUsagePanelLayout.rowHeights = new int[] {0};
        jCpuUsagePanel.setLayout(jCpuUsagePanelLayout);

        cpuUsageCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        cpuUsageCheckBox.setText("CPU useage is lower than");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jCpuUsagePanel.add(cpuUsageCheckBox, gridBagConstraints);

        cpuUsageComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jCpuUsagePanel.add(cpuUsageComboBox, gridBagConstraints);

        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jPerformContinuousBackupPanel.add(jCpuUsagePanel, gridBagConstraints);

        jNetworkTraficPanel = new javax.swing.JPanel();
        jNetworkTraficPanel.setOpaque(false);
        java.awt.GridBagLayout jNetworkTraficPanelLayout;
        (jNetworkTraficPanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0, 5, 0, 5, 0};
        // Columns 0, 2 and 4 hold the checkbox, combo and unit label, with 5-pixel gaps between
        // them.
        jNetworkTraficPanelLayout.rowHeights = new int[] {0};
        jNetworkTraficPanel.setLayout(jNetworkTraficPanelLayout);

        networkTrafficCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        networkTrafficCheckBox.setText("Network traffic is lower than");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jNetworkTraficPanel.add(networkTrafficCheckBox, gridBagConstraints);

        networkTrafficComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0d;
        jNetworkTraficPanel.add(networkTrafficComboBox, gridBagConstraints);

        mbitPerSecLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        mbitPerSecLabel.setText("M-bit/sec");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jNetworkTraficPanel.add(mbitPerSecLabel, gridBagConstraints);

        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jPerformContinuousBackupPanel.add(jNetworkTraficPanel, gridBagConstraints);

        jComputerIdledPanel = new javax.swing.JPanel();
        jComputerIdledPanel.setOpaque(false);
        java.awt.GridBagLayout jComputerIdledPanelLayout;
        (jComputerIdledPanelLayout = new java.awt.GridBagLayout()).columnWidths = new int[] {0, 5, 0, 5, 0};
        jComputerIdledPanelLayout.rowHeights = new int[] {0};
        jComputerIdledPanel.setLayout(jComputerIdledPanelLayout);

        computerIdledCheckBox = new com.ixdaria.afc.uicomponent.JIxdariaCheckBox();
        computerIdledCheckBox.setText("Computer has been idled for");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jComputerIdledPanel.add(computerIdledCheckBox, gridBagConstraints);

        // Added before the combo, but gridx 4 against the combo's gridx 2 places it to the combo's
        // right.
        minutesLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        minutesLabel.setText("minutes");
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jComputerIdledPanel.add(minutesLabel, gridBagConstraints);

        computerIdledComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0d;
        jComputerIdledPanel.add(computerIdledComboBox, gridBagConstraints);

        (gridBagConstraints = new java.awt.GridBagConstraints()).gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        jPerformContinuousBackupPanel.add(jComputerIdledPanel, gridBagConstraints);

        jResourceMonitoringConfigPanel.add(jPerformContinuousBackupPanel, java.awt.BorderLayout.CENTER);

        jResourceMonitoringPanel.add(jResourceMonitoringConfigPanel, java.awt.BorderLayout.CENTER);

        jExcludeFilterCdpConfigPanel.add(jResourceMonitoringPanel, java.awt.BorderLayout.CENTER);

        // SOUTH of the settings body, below the system-files checkbox and the intervals grid.
        jContinuousBackupSettingsCPanel.add(jExcludeFilterCdpConfigPanel, java.awt.BorderLayout.SOUTH);

        jContinuousBackupSettingsPanel.add(jContinuousBackupSettingsCPanel, java.awt.BorderLayout.CENTER);

        jContinuousBackupContentPanel.add(jContinuousBackupSettingsPanel, java.awt.BorderLayout.CENTER);

        jContinuousBackupPanel.add(jContinuousBackupContentPanel, java.awt.BorderLayout.CENTER);

        // NORTH keeps the content at its preferred height at the top of the scrollable panel
        // instead of stretching it to fill the viewport.
        scrollablePanel.add(jContinuousBackupPanel, java.awt.BorderLayout.NORTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, java.awt.BorderLayout.CENTER);

    }

}
