/*
 * Abstract base for the backup-set source page. The constructor nests a title label and an empty
 * content slot inside a scrollable panel, which sits inside a scroll pane. Subclasses put their
 * own source editor into that slot with setBasicSourcePanel and implement loadSource, which
 * reloadSource wraps in a wait mask and an error dialog. createSourcePanel picks the subclass from
 * the set's type string. showScrollPane and showSection rearrange the built hierarchy afterwards,
 * and getValueModeFor looks up the policy value mode for a set type and version.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public abstract class JBSetSourcePanel extends JBSetBasicPanel
{
	/**
	 * Kept for subclasses to build their explorers with, and used by reloadSource for the wait
	 * mask and the error dialog.
	 */
	protected UiContext context;
	
	/**
	 * Colour of the title label and of the section titles that showSection creates; jbInit reads
	 * it during construction, so a later change must go through setSectionColor.
	 */
	protected Color sectionColor =BACKUP_SETS_SECTION_COLOR;
	
	/**
	 * Starts true and is cleared by the first showScrollPane call, which makes the removal of the
	 * scroll pane a one-time step.
	 */
	private boolean scrollAdded	= true;	   
	protected JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jBackupSourcePanel;
	protected JSubTitleLabel titleLabel;
	private JPanel jBasicSourcePanel;
		    
	/**
	 * Builds the component tree and then replaces the English default title with the localized
	 * one. An exception is only printed, which leaves the panel partly built. This runs before any
	 * subclass field initializer or subclass jbInit.
	 */
	public JBSetSourcePanel(UiContext context) {
		this.context = context;
		try {
	        jbInit();
			showSourceTitle();
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	    }		
	}

	private void jbInit() throws Exception
    {
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
    	jBackupSourcePanel = new JPanel();
    	titleLabel = new JSubTitleLabel();
    	jBasicSourcePanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());
        
        // Only vertical scrolling is offered for the source content.
        scrollPane.setHorizontalScrollBarPolicy
        (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        // Margins of 50 on each side and 40 at the bottom; showSection later clears this border.
        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(
            0,
            50,
            40,
            50));
        scrollablePanel.setLayout(new BorderLayout());
    	
        jBackupSourcePanel.setOpaque(false);
        jBackupSourcePanel.setLayout(new BorderLayout());
    	
        titleLabel.setBorder(BorderFactory.createEmptyBorder(
            32,
            0,
            14,
            0));
        titleLabel.setForeground(sectionColor);
        // English default, overwritten by showSourceTitle in the constructor.
        titleLabel.setText("Backup Source");
    	jBackupSourcePanel.add(titleLabel, BorderLayout.NORTH);
    	
    	jBasicSourcePanel.setOpaque(false);
    	jBasicSourcePanel.setLayout(new BorderLayout());
    	// jBasicSourcePanel is the slot that setBasicSourcePanel fills; showSection later moves
    	// jBackupSourcePanel, with this slot inside it, to a new parent.
    	jBackupSourcePanel.add(jBasicSourcePanel, BorderLayout.CENTER);
    	scrollablePanel.add(jBackupSourcePanel, BorderLayout.CENTER);
        scrollPane.setViewportView(scrollablePanel);
        add(scrollPane, BorderLayout.CENTER);    	
    }	

	public void showSourceTitle() {
		titleLabel.setText(Messages.bundle.getMessage("BACKUP_SOURCE"));
	}
	
	/**
	 * A null panel is ignored and leaves the current content in place. Otherwise the old content
	 * is removed first, so the slot never holds more than one child.
	 */
	protected final void setBasicSourcePanel(JPanel panel) {
		if (panel != null) {
			jBasicSourcePanel.removeAll();
			jBasicSourcePanel.add(panel, BorderLayout.CENTER);
		}
	}
	
    /**
     * Maps the set's type string to a source panel. For example, "MySQL" gives
     * JBSetMySQLBuSrcPanel, and both Exchange mail type strings give the same mail panel. "FILE",
     * a null set, a null type or any unrecognised string all fall through to the file panel for
     * the running OS.
     */
    public static JBSetSourcePanel createSourcePanel(UiContext context, BackupSet set)
    {
    	String type	= "FILE";
		if(set != null) {
			type	= set.getType();   		
		}
		
		// The empty branch only stops "FILE" from matching the later cases; it continues to the OS
		// check below.
		if("FILE".equals(type)) {}
		else if("Microsoft Exchange Server".equals(type)) {
			return new JBSetMSExchangeBuSrcPanel(context);
		}
		else if("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type)) {
			return new JBSetMSExchangeMailBuSrcPanel(context);
		}
		else if("Lotus Domino".equals(type) || "Lotus Notes".equals(type)) {
			return new JBSetLotusBuSrcPanel(context);		
		}
		else if("Microsoft SQL Server".equals(type)) {
			return new JBSetMSSQLBuSrcPanel(context);
		}
		else if("MySQL".equals(type)) {
			return new JBSetMySQLBuSrcPanel(context);
		}
		else if("Oracle Database Server".equals(type)) {
			return new JBSetOracleBuSrcPanel(context);
		}
		else if("System State".equals(type)) {
			return new JBSetSystemStateBuSrcPanel(context);
		}
		else if("ShadowProtect Bare Metal".equals(type)) {
			return new JBSetWinVolumeBuSrcPanel(context);
		}
		else if("Microsoft Windows System Backup".equals(type)) {
			return new JBSetWinServer2008BuSrcPanel(context);
		}
		else if("Microsoft Windows Virtualization".equals(type)) {
			return new JBSetMSVMBuSrcPanel(context);
		}
		else if("VMware Virtualization".equals(type)) {
			return new JBSetVMwareBuSrcPanel(context);
		}
		
		// Windows is checked before macOS; any other system gets the Linux file panel.
		if (AppConfig.IS_WINDOWS)
		{
			return new JBSetWinFileBuSrcPanel(context);
		}
		else if (AppConfig.IS_MAC)
		{
			return new JBSetMacFileBuSrcPanel(context);
		}
		else 
		{
			return new JBSetLnxFileBuSrcPanel(context);
		}
    }	
	
	/**
	 * Message that validateSource throws when no source is selected; subclasses override it with a
	 * prompt for their own type.
	 */
	protected String getSelectPrompt() {
		return Messages.bundle.getMessage("PLEASE_SELECT_FILES_DIRS_TO_BACKUP");   					
	}
    
    /**
     * Reports valid whenever either the current set or its copy is missing. Otherwise it checks
     * the copy, not currentBackupSet, with ThemeColors.hasInvalidSource.
     */
    public final boolean isSourceValid() {    	
    	if(currentBackupSet != null && backupSetCopy != null) {
    		return !ThemeColors.hasInvalidSource(backupSetCopy);    		
    	}
    	else {
    		return true;
    	}
    }	
    
    /**
     * Requires a current set and throws a RuntimeException without one.
     */
    protected final void loadSettings()
    {
        if (this.currentBackupSet == null)
        {
            throw new RuntimeException("[JBSetSourcePanel.showSetting] Backup Set cannot be NULL.");
        }
        
        // no backup source title in a new backup set
        titleLabel.setVisible(
            !(currentBackupSet instanceof NewBackupSet));
    }
    
   
    // *******************************************************
    // [START] Advanced Validation - Security Policy Related
    // *******************************************************
    protected final String getPrivilegeId()
    {
        return PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID();
    }

    protected final Key getKey()
    {
        return null;
    }
        
    /**
     * Returns null without a current set; otherwise it looks up the mode from the set's type and
     * application version.
     */
    protected final AbstractValueSettings.ValueMode getValueMode()
    {
        if (currentBackupSet == null) return null;
        return getValueModeFor(currentBackupSet.getType(),
                               currentBackupSet.getApplicationVersion());
    }
    
    /**
     * Returns null for a null or empty type. Otherwise it asks PrivilegeChecker for the settings
     * entry of the AdvancedSettingsList class that matches the type and version, and converts that
     * entry's applied mode string with ValueMode.getValueMode.
     */
    public static AbstractValueSettings.ValueMode getValueModeFor(
        String backupSetType, String applicationVersion)
    {
        Key key = null;
        
        if (backupSetType == null || "".equals(backupSetType)) return null;
        
        String className = "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList";
        
        key =
            PrivilegeChecker.getSettingsKey(className, backupSetType,
                                                              applicationVersion);
        
        // instanceof is also false for a null key, so a missing entry yields null as well.
        if (!(key instanceof AdvancedSettings))
        {
            return null;
        }
        
        AdvancedSettings advancedSettings = (AdvancedSettings)key;
        
        String mode = advancedSettings.getAppliedValueSettings().getMode();
        
        return AbstractValueSettings.ValueMode.getValueMode(mode);
    }   
    // [END] Advanced Validation - Security Policy Related
    
    protected final boolean reloadSource()
    {
    	// A hidden page skips loading and still reports success, so loading waits until a call
    	// made while the page is visible.
    	if(!isVisible()) {
    		return true;
    	}
    	
    	// Shows a wait mask for the duration of loadSource.
    	JRunningPanel runningPanel = new JRunningPanel(context);
    	runningPanel.showWaitMessage();
    	
    	// Any Throwable from loadSource is reported in an error dialog with its message, and the
    	// method returns false instead of propagating it.
    	try
    	{
    		loadSource();    		
    	} catch(Throwable t) {
    		JBackupSetDetailsPanel.showMessage(context, JOptionPane.ERROR_MESSAGE, t.getMessage());
    		return false;
    	} finally {
    		// Runs on success and on failure, so the mask never stays on screen.
    		runningPanel.removeMask();
    	}
    	
    	return true;
    }
    
    protected abstract void loadSource() throws Exception;
    
    
    /**
     * Returns false without a current set. If the set has no source selected, it throws an
     * Exception carrying getSelectPrompt's text; the exception goes through rethrow, so callers
     * get it unchecked even though the method declares nothing.
     */
    public boolean validateSource() {
    	try {
    		if(currentBackupSet == null)
    			return false;
    		
    		if(currentBackupSet.isNoSrcSelected())
    			throw new Exception(getSelectPrompt());
    			
    	}
    	catch(Throwable t) {
    		throw rethrow(t);
    	}
    	
    	return true;
    }
    
    protected final void showBackupSource() {
    	
        showSection(Messages.bundle.getMessage("BACKUP_SOURCE"));
    }
    
    /**
     * Re-lays out the page: scrollablePanel switches to a GridBagLayout holding one fixed-width
     * panel that wraps jBackupSourcePanel, and a centred section title goes above everything in
     * this panel's north area.
     */
    private void showSection(String title) {
        scrollablePanel.setBorder(null);

        // Removes jBackupSourcePanel from scrollablePanel as well, so it can be re-added inside
        // the fixed-width wrapper below.
        scrollablePanel.removeAll();
        scrollablePanel.setLayout(new GridBagLayout());

        JFixedWidthPanel backupSourceFixedWidthPanel = new JFixedWidthPanel();
        JSectionTitleLabel labelSourceTitle = new JSectionTitleLabel();

       GridBagConstraints constraints =
        new GridBagConstraints();
        // A single cell with both weights at 1 takes all free space; VERTICAL fill stretches the
        // wrapper in height, and with the default centre anchor it stays horizontally centred at
        // its fixed width.
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.weightx = 1;
        constraints.weighty = 1;
        
        backupSourceFixedWidthPanel.setLayout(new BorderLayout());

        backupSourceFixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(
            0,
            0,
            50,
            0));
        backupSourceFixedWidthPanel.add(jBackupSourcePanel,
                                        BorderLayout.CENTER);
        scrollablePanel.add(backupSourceFixedWidthPanel, constraints);

        labelSourceTitle.setText(title);
        // Uses the sectionColor current at the time of the call.
        labelSourceTitle.setTitleColor(sectionColor);
        labelSourceTitle.setHorizontalAlignment(SwingConstants.CENTER);
        labelSourceTitle.setBorder(BorderFactory.createEmptyBorder(
            0,
            0,
            43,
            0));
        add(labelSourceTitle, BorderLayout.NORTH);    	
    }
    
    /**
     * A null colour is ignored. Otherwise the stored colour and the title label change at once,
     * and later showSection calls use the new colour.
     */
    public void setSectionColor(Color color) {
    	
    	if(color == null)
    		return;
    	
    	sectionColor =color;
    	titleLabel.setForeground(color);
    }
    
	/**
	 * Takes effect only on its first call, which returns true; every later call returns false and
	 * changes nothing. It detaches the scroll pane if this panel is its parent and puts
	 * scrollablePanel directly in the centre.
	 */
	protected final boolean showScrollPane(boolean show) { 
		if(!scrollAdded)
			return false;
			
		scrollAdded	= false;
				
		if (equals(scrollPane.getParent()) ) {
			remove(scrollPane);
		}
		
		add(scrollablePanel, BorderLayout.CENTER);
		updateUI();
		return true;
	}
    
    /**
     * Same layout as showBackupSource, titled with the WHAT_TO_BACKUP message instead.
     */
    public void showWhatToBackup()
    {	   
    	showSection(Messages.bundle.getMessage("WHAT_TO_BACKUP"));
    }    

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
