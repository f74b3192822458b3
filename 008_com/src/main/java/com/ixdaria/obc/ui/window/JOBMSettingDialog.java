/*
 * Swing dialog for editing backup set settings: a combo box picks a backup set, a column of twelve
 * setting buttons picks a page, and the centre of the dialog shows that page's titled panel.
 * applyTheme loads the sets and keeps clones of them in backupSets, a working cache that every
 * page edits in place. updateForBackupSet and each show method first call registerListener, which
 * saves or validates the page being left, and then pass the selected set to the new page through
 * setProfile. initialize opens the new-set wizard, layoutComponents removes the selected set after
 * confirmation, and onOk writes the whole cache back in one call.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JTitledPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.IconLoader;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.UITheme;
import com.ixdaria.obc.ui.UIThemeManager;
import com.ixdaria.obc.ui.component.JAddFunctionButton;
import com.ixdaria.obc.ui.component.JDelFunctionButton;
import com.ixdaria.obc.ui.component.JSettingCtrlButton;
import com.ixdaria.obc.ui.component.panel.JBuSrcPanel;
import com.ixdaria.obc.ui.component.panel.JOBMBackupSetSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMCDPSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMCmdToolSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMEncryptionSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMExtraBackupSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMFilterSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMInFileDeltaSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMLocalCopySettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMOptionsSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMRetentionSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMScheduleSettingPanel;
import com.ixdaria.obc.ui.component.panel.JOBMSettingPanel;
import com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel;
import com.ixdaria.obc.ui.window.wizard.BackupSetListener;
import com.ixdaria.obc.ui.window.wizard.JNewBackupSetWizardDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Sits on JBasicCtrlDialog and supplies its main panel through setMainPanel. It also overrides
 * onOk and onClose, and uses disableActions and enableActions around every page switch so the
 * dialog's actions cannot run while a page is being rebuilt.
 */
public class JOBMSettingDialog extends JBasicCtrlDialog 
{
	/**
	 * Icons are static, so they are loaded once when the class loads and shared by every dialog
	 * instance. Each icon goes to the setting button with the matching caption.
	 */
	private static final Icon ctrlGeneralIcon = IconLoader.loadIcon("ctrl30_general.png");
	private static final Icon ctrlSourceIcon = IconLoader.loadIcon("ctrl30_source.png");
	private static final Icon ctrlScheduleIcon = IconLoader.loadIcon("ctrl30_schedule.png");
	private static final Icon ctrlEncryptionIcon = IconLoader.loadIcon("ctrl30_encryption.png");	
	private static final Icon ctrlCDPIcon = IconLoader.loadIcon("ctrl30_cdp.png");	
	private static final Icon ctrlDeltaIcon = IconLoader.loadIcon("ctrl30_delta.png");
	private static final Icon ctrlRetentionIcon = IconLoader.loadIcon("ctrl30_retention.png");
	private static final Icon ctrlFilterIcon = IconLoader.loadIcon("ctrl30_filter.png"); 
	private static final Icon ctrlCmdToolIcon = IconLoader.loadIcon("ctrl30_cmdTool.png");
	private static final Icon ctrlExtraBkupIcon = IconLoader.loadIcon("ctrl30_extraBkup.png");
	private static final Icon ctrlLocalCopyIcon = IconLoader.loadIcon("ctrl30_localCopy.png");
	private static final Icon ctrlOptionsIcon = IconLoader.loadIcon("ctrl30_options.png");
	
	
	/**
	 * Id of the placeholder combo item that stands in when no backup set exists. addBackupSet
	 * matches this id to find the placeholder and remove it.
	 */
	protected String noBackupSetId = "-1";
	/**
	 * Text of the placeholder item, read from the message bundle once per dialog instance.
	 */
	protected String noBackupSetText = Messages.messages.getMessage("NO_EXISTING_BACKUP_SET");
	
	//potential customize part:
	//the background colorset on the left part of this dialog
	protected Color backgroundColor = ColorUtil.parseColor("D3E3F0");
	/**
	 * These control-area colours and contentBorderColor are defaults that applyThemeColors
	 * replaces whenever a theme is available. backgroundColor and contentBgColor are never
	 * replaced.
	 */
	protected Color ctrlBorderColor = ColorUtil.parseColor("B2D4EC");
	protected Color ctrlBgUpperColor = ColorUtil.parseColor("DFE8EF");
	protected Color ctrlBgLowerColor = ColorUtil.parseColor("F6F9FB");
    
    //the border and background color for the main content panel
    protected Color contentBorderColor = ColorUtil.parseColor("B1B1B1");
    protected Color contentBgColor = Color.white;	
	/**
	 * Combo items built by applyTheme, one per loaded set in load order, or a single placeholder.
	 * The array is not changed when sets are added or removed. The error path of
	 * updateForBackupSet searches it to restore the previous selection.
	 */
	protected BackupSetComboItem[] backupSetItems;
	/**
	 * Key of the set whose settings are on screen. It is passed to BackupSetUtil.findBackupSet and
	 * indexOf to locate that set in backupSets, and it starts empty until the first selection.
	 */
	protected String selectedBackupSetName = "";
	/**
	 * Titled panel now in the centre of jBasePanel. It is null until the first showPanel call, and
	 * registerListener does nothing while it is null.
	 */
	protected JTitledPanel currentPanel = null;	
	/**
	 * False only while applyTheme or updateForBackupSet is running. updateForBackupSet resets it
	 * on its normal and error paths alike, because its catch block does not rethrow.
	 */
	protected boolean ready = true;
	
	/**
	 * Working cache of cloned backup sets, and the single list that all pages, the wizard and
	 * saveBackupSets share. It is null until applyTheme creates it, which is why the add, remove
	 * and OK paths test it for null.
	 */
	protected ArrayList backupSets = null;
	
	/**
	 * One listener instance, handed both to the new-set wizard and to the no-backup-set warning
	 * shown by onOk.
	 */
	BackupSetListener backupSetListener = new JOBMSettingDialogBackupSetListener(this);
      
	/**
	 * main border layout
	 */
	BorderLayout thisBorderLayout = new BorderLayout();
	
	/**
	 * Root content: jCtrlPanel (set selector and setting buttons) goes WEST, and showPanel swaps
	 * the current titled page into CENTER.
	 */
	JPanel jBasePanel = new JPanel();
	BorderLayout jBasePanelBorderLayout = new BorderLayout();
    
    /**
     * control panel
     */
    JPanel jCtrlPanel = new JOBMSettingDialogClosure3(this);
    
    /**
     * general button
     */
    JSettingCtrlButton jGeneralButton = new JOBMSettingDialogClosure5(this, Messages.messages.getMessage("GENERAL"), ctrlGeneralIcon);

    /**
     * source button
     */        
    JSettingCtrlButton jSourceButton = new JOBMSettingDialogClosure6(this, Messages.messages.getMessage("BACKUP_SOURCE"), ctrlSourceIcon);
    
    /**
     * schedule button
     */            
    JSettingCtrlButton jScheduleButton = new JOBMSettingDialogClosure7(this, Messages.messages.getMessage("BACKUP_SCHEDULE"), ctrlScheduleIcon);
    
    /**
     * encryption button
     */            
    JSettingCtrlButton jEncryptionButton = new JOBMSettingDialogClosure8(this, Messages.messages.getMessage("ENCRYPTION"), ctrlEncryptionIcon);
    
    /**
     * delta button
     */            
    JSettingCtrlButton jDeltaButton = new JOBMSettingDialogClosure9(this, Messages.messages.getMessage("INFILE_DELTA"), ctrlDeltaIcon);
    
    /**
     * retention button
     */                
    JSettingCtrlButton jRetentionButton = new JOBMSettingDialogClosure10(this, Messages.messages.getMessage("RETENTION_POLICY"), ctrlRetentionIcon);
    
    /**
     * filter button
     */                
    JSettingCtrlButton jFilterButton = new JOBMSettingDialogClosure11(this, Messages.messages.getMessage("BACKUP_FILTER"), ctrlFilterIcon);
    
    /**
     * cmd tool button
     */                
    JSettingCtrlButton jCmdToolButton= new JOBMSettingDialogClosure12(this, Messages.messages.getMessage("CMD_TOOL"), ctrlCmdToolIcon);
    
    /**
     * extra backup button
     */                
    JSettingCtrlButton jExtraBkupButton = new JOBMSettingDialogClosure13(this, Messages.messages.getMessage("EXTRA_BACKUP"), ctrlExtraBkupIcon);
    
    /**
     * local copy button
     */                
    JSettingCtrlButton jLocalCopyButton = new JOBMSettingDialogClosure14(this, Messages.messages.getMessage("LOCAL_COPY"), ctrlLocalCopyIcon);
       
    /**
     * options button
     */                
    JSettingCtrlButton jOptionsButton = new JOBMSettingDialogClosure15(this, Messages.messages.getMessage("OPTIONS"), ctrlOptionsIcon);
    
    /**
     * CDP button
     */                
    JSettingCtrlButton jCDPButton = new JOBMSettingDialogClosure16(this, Messages.messages.getMessage("CONTINUOUS_DATA_PROTECTION"), ctrlCDPIcon);
    
    /**
     * general titled panel
     */
    JTitledPanel jGeneralTitledPanel = new JTitledPanel(false);     
    
    /**
     * source titled panel
     */
    JTitledPanel jSourceTitledPanel = new JTitledPanel(false);       
    
    /**
     * schedule titled panel
     */            
    JTitledPanel jScheduleTitledPanel = new JTitledPanel(false);       
    
    /**
     * encryption titled panel
     */            
    JTitledPanel jEncryptionTitledPanel = new JTitledPanel(false);       
    
    /**
     * delta titled panel
     */            
    JTitledPanel jDeltaTitledPanel = new JTitledPanel(false); 
    
    /**
     * retention titled panel
     */                
    JTitledPanel jRetentionTitledPanel = new JTitledPanel(false);  
    
    /**
     * filter titled panel
     */                
    JTitledPanel jFilterTitledPanel = new JTitledPanel(false); 
    
    /**
     * cmd tool titled panel
     */                
    JTitledPanel jCmdToolTitledPanel = new JTitledPanel(false);
    
    /**
     * extra backup titled panel
     */                
    JTitledPanel jExtraBackupTitledPanel = new JTitledPanel(false);
    
    /**
     * local copy titled panel
     */                
    JTitledPanel jLocalCopyTitledPanel = new JTitledPanel(false);
    
    /**
     * options titled panel
     */                
    JTitledPanel jOptionsTitledPanel = new JTitledPanel(false);
    
    /**
     * CDP titled panel
     */                
    JTitledPanel jCDPTitledPanel = new JTitledPanel(false);
    
    /**
     * general panel
     */
    JOBMBackupSetSettingPanel jGeneralPanel = null;
    
    /**
     * source panel
     */    
    JBuSrcPanel jSourcePanel = null;
    
    /**
     * schedule panel
     */    
    JOBMScheduleSettingPanel jSchedulePanel = null;
    
    /**
     * encryption panel
     */    
    JOBMEncryptionSettingPanel jEncryptionPanel = null;    
    
    /**
     * Continuous Data Protection panel
     */        
    JOBMCDPSettingPanel jCDPPanel = null;    
    
    /**
     * delta panel
     */    
    JOBMInFileDeltaSettingPanel jDeltaPanel = null;  
    
    /**
     * retention panel
     */    
    JOBMRetentionSettingPanel jRetentionPanel = null;
    
    /**
     * filter panel
     */    
    JOBMFilterSettingPanel jFilterPanel = null;
    
    /**
     * cmd tool panel
     */    
    JOBMCmdToolSettingPanel jCmdToolPanel = null;
    
    /**
     * extra backup panel
     */    
    JOBMExtraBackupSettingPanel jExtraBackupPanel = null;
    
    /**
     * local copy panel
     */    
    JOBMLocalCopySettingPanel jLocalCopyPanel = null;
    
    /**
     * options panel
     */    
    JOBMOptionsSettingPanel jOptionsPanel = null;
    
	/**
	 * Lays out jCtrlPanel with the set selector row in NORTH and the button column in CENTER.
	 */
	BorderLayout jCtrlPanelBorderLayout = new BorderLayout();
    
    JPanel jCtrlCenterPanel = new JPanel();
    JPanel jCtrlButtonPanel = new JPanel();    
    
    BorderLayout jCtrlCenterPanelBorderLayout = new BorderLayout();
    
    JPanel jBSetPanel = new JOBMSettingDialogClosure4(this);
    GridBagLayout jBSetPanelGridBagLayout = new GridBagLayout();
     
    JDelFunctionButton jDelButton = new JOBMSettingDialogClosure17(this);
    JAddFunctionButton jAddButton = new JOBMSettingDialogClosure18(this);

    /**
     * backup set combo box
     */         
    JIxdariaComboBox jBSetComboBox = new JIxdariaComboBox();     
    
    /**
     * jPanel1, jPanel2 and jPanel3 each hold three setting buttons stacked NORTH, CENTER and
     * SOUTH. jL1NCtrlButtonPanel stacks these three groups, and jL1CCtrlButtonPanel holds the last
     * three buttons below them.
     */
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();    
    
    JPanel jL1CCtrlButtonPanel = new JPanel();
    BorderLayout l1CCtrlButtonBorderLayout = new BorderLayout();
    
    JPanel jL1NCtrlButtonPanel = new JPanel();
    BorderLayout l1NCtrlButtonBorderLayout = new BorderLayout();
    BorderLayout ctrlButtonBorderLayout = new BorderLayout();
    
    /**
     * Constructor
     */
    public JOBMSettingDialog()
    { 
        // Every constructor calls initComponents straight after the superclass constructor, so all
        // three build the same dialog with only a different owner.
        super();
        initComponents();
    }

    /**
     * Constructor
     */
    public JOBMSettingDialog(Frame frame) 
    {
        super(frame);
        initComponents();
    }

    /**
     * Constructor
     */
    public JOBMSettingDialog(Dialog dialog)
    {
        super(dialog);
        initComponents();
    }
    
    /**
     * initialize the components
     */    
    private void initComponents() 
    {
        // Each init step relies on the steps before it. Layout must exist before texts and the
        // main panel are set, and the listener must be added before applyTheme loads the sets. An
        // exception is printed and rethrown, so a partly initialised dialog is never used.
        try 
        {            
            // Only builds the component tree. It reads no backup sets and no theme.
            layoutComponents5();
            
            initTexts();
            
            applyThemeColors();
            
            addListeners();
            
            applyTheme();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        
        // applyTheme leaves the selection at -1. Moving it to index 0 here is a selection change,
        // so the combo fires its item events for the first set, or for the placeholder when no set
        // was loaded.
        if (jBSetComboBox.getItemCount() > 0)
        	jBSetComboBox.setSelectedIndex(0);
    }
    
    /**
     * Builds the static component tree, with the opaque flags turned off so the parent's
     * background shows through. The resulting button order, top to bottom, is general, source,
     * schedule, encryption, CDP, delta, retention, filter, cmd tool, extra backup, local copy and
     * options.
     */
    private void layoutComponents5() 
    {
        jBasePanel.setOpaque(false);
        jCtrlPanel.setBackground(Color.pink);
        jCtrlPanel.setOpaque(false);
        jCtrlPanel.setLayout(jCtrlPanelBorderLayout);
        this.setTitle(Messages.messages.getMessage("BACKUP_SETTING"));
        jBSetPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
        jBSetPanel.setOpaque(false);
        jBSetPanel.setLayout(jBSetPanelGridBagLayout);
        jCtrlCenterPanel.setLayout(jCtrlCenterPanelBorderLayout);
        jCtrlButtonPanel.setLayout(ctrlButtonBorderLayout);
        jCtrlButtonPanel.setOpaque(false);
        jCtrlCenterPanel.setOpaque(false);
        jPanel1.setLayout(borderLayout1);
        jPanel1.setOpaque(false);
        jPanel2.setLayout(borderLayout2);
        jPanel3.setLayout(borderLayout3);        
        jL1CCtrlButtonPanel.setLayout(l1CCtrlButtonBorderLayout);        
        jL1CCtrlButtonPanel.setOpaque(false);
        jPanel2.setOpaque(false);
        jPanel3.setOpaque(false);
        jL1NCtrlButtonPanel.setOpaque(false);
        jL1NCtrlButtonPanel.setLayout(l1NCtrlButtonBorderLayout);

        jBasePanel.setLayout(jBasePanelBorderLayout);
        // Only the WEST side is filled here. CENTER stays empty until showPanel adds the first
        // page.
        jBasePanel.add(jCtrlPanel, BorderLayout.WEST);
        jCtrlCenterPanel.add(jCtrlButtonPanel, BorderLayout.NORTH);
        jCtrlPanel.add(jBSetPanel, BorderLayout.NORTH);          
        jCtrlPanel.add(jCtrlCenterPanel, BorderLayout.CENTER);
        jCtrlPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        // Column 0 has weightx 1.0 and HORIZONTAL fill, so the combo box takes all spare width.
        // The add and delete buttons in columns 1 and 2 keep their preferred size, each with a
        // 2-pixel left gap.
        jBSetPanel.add( jBSetComboBox, 
                        new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0) );
        jBSetPanel.add( jAddButton, 
                        new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0) );
        jBSetPanel.add( jDelButton, 
                        new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0) );        
        jPanel1.add(jGeneralButton, BorderLayout.NORTH);
        jPanel1.add(jSourceButton, BorderLayout.CENTER);
        jPanel1.add(jScheduleButton, BorderLayout.SOUTH);
        jPanel2.add(jEncryptionButton, BorderLayout.NORTH);
        jPanel2.add(jCDPButton, BorderLayout.CENTER);
        jPanel2.add(jDeltaButton, BorderLayout.SOUTH);
        jPanel3.add(jFilterButton, BorderLayout.CENTER);
        jPanel3.add(jRetentionButton, BorderLayout.NORTH);
        jPanel3.add(jCmdToolButton, BorderLayout.SOUTH);
        jL1CCtrlButtonPanel.add(jExtraBkupButton, BorderLayout.NORTH);
        jL1CCtrlButtonPanel.add(jLocalCopyButton, BorderLayout.CENTER);
        jL1CCtrlButtonPanel.add(jOptionsButton, BorderLayout.SOUTH);
        // Inside jL1NCtrlButtonPanel, jPanel1 sits NORTH, jPanel2 CENTER and jPanel3 SOUTH, so the
        // encryption group appears between the general group and the retention group.
        jCtrlButtonPanel.add(jL1CCtrlButtonPanel, BorderLayout.CENTER);
        jCtrlButtonPanel.add(jL1NCtrlButtonPanel, BorderLayout.NORTH);
        jL1NCtrlButtonPanel.add(jPanel1, BorderLayout.NORTH);
        jL1NCtrlButtonPanel.add(jPanel3, BorderLayout.SOUTH);
        jL1NCtrlButtonPanel.add(jPanel2, BorderLayout.CENTER);
    }    
    /**
     * set title and any other texts
     */    
    private void initTexts()
    {
        // Floor of 700 by 500 for the dialog size, kept in a field of the superclass.
        super.minimumSize = new Dimension(700, 500);
        //the titled content panels
		jGeneralTitledPanel.setTitle(Messages.messages.getMessage("GENERAL"));
		jSourceTitledPanel.setTitle(Messages.messages.getMessage("BACKUP_SOURCE"));
		jScheduleTitledPanel.setTitle(Messages.messages.getMessage("BACKUP_SCHEDULE"));
		jEncryptionTitledPanel.setTitle(Messages.messages.getMessage("ENCRYPTION"));
		jDeltaTitledPanel.setTitle(Messages.messages.getMessage("INFILE_DELTA"));		
		jRetentionTitledPanel.setTitle(Messages.messages.getMessage("RETENTION_POLICY"));
		jFilterTitledPanel.setTitle(Messages.messages.getMessage("BACKUP_FILTER"));
		jCmdToolTitledPanel.setTitle(Messages.messages.getMessage("CMD_TOOL"));
		jExtraBackupTitledPanel.setTitle(Messages.messages.getMessage("EXTRA_BACKUP"));
		jLocalCopyTitledPanel.setTitle(Messages.messages.getMessage("LOCAL_COPY"));
		jOptionsTitledPanel.setTitle(Messages.messages.getMessage("OPTIONS"));
		jCDPTitledPanel.setTitle(Messages.messages.getMessage("CONTINUOUS_DATA_PROTECTION"));
		
		// The add button shows only if permission OBM-BSD-10001 is granted and the type registry
		// is either null or non-empty. For example, an empty type vector hides the button even
		// when permission is granted.
		Vector types = BackupSetTypeRegistry.getTypes();
		jAddButton.setVisible((types == null || types.size() > 0) && DialogUtil.isAllowed("OBM-BSD-10001"));
		jDelButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10002"));
		
		// Hands the finished jBasePanel to the superclass as its main content.
		this.setMainPanel(jBasePanel);		
    }
    
    private void applyThemeColors()
    {
       	// With no theme available, all the default colours declared in the fields remain in force.
       	UITheme theme = UIThemeManager.getTheme();
       	
    	if(theme != null)
    	{
            ctrlBorderColor = theme.getCtrlBorderColor();
            ctrlBgUpperColor = theme.getCtrlBgUpperColor();
            ctrlBgLowerColor = theme.getCtrlBgLowerColor();
            contentBorderColor = theme.getContentBorderColor();    		
    	}
    }
       
    /**
     * add the listeners 
     *
     */
    private void addListeners()
    {    	
    	// Only the combo box gets a listener here. The setting and add/delete buttons carry their
    	// own behaviour in their classes.
    	jBSetComboBox.addItemListener(new JOBMSettingDialogComboListener(this));
    }
    
    /**
     * update the components if the given backupSetName is changed
     * @param backupSetName
     */
    protected synchronized void updateForBackupSet(String backupSetName)
    {
    	// The whole method is synchronized on the dialog, so two calls to switch sets cannot
    	// overlap on the shared cache.
    	ready = false;
    	
    	try 
    	{
			// Saves the page of the set being left before selectedBackupSetName changes. If that
			// save throws, the catch below still sees the old name and reselects the old set in
			// the combo box.
			registerListener();
		
			selectedBackupSetName = backupSetName;			
	        
	        // Returns null for the placeholder entry or any key not found in the cache. In that
	        // case the type below defaults to FILE.
	        BackupSet backupSet = BackupSetUtil.findBackupSet(backupSets, backupSetName);
	        
	        // Example: the placeholder is selected, so backupSet is null and bsType is "FILE". The
	        // filter button can then show if its permission is granted, while CDP stays hidden.
	        String bsType = (backupSet != null) ? backupSet.getType() : "FILE";
	        
	        // The delete button is disabled only when the chosen set exists and reports itself as
	        // locked.
	        jDelButton.setEnabled(backupSet == null || !backupSet.isLocked());
	        //adjust setting button
	        jGeneralButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10003"));
			// System State sets never show the source page, whatever the permission. extra backup
			// below applies the same exclusion and also needs AppConfig.EXTRA_BACKUP_ENABLED.
			jSourceButton.setVisible(!"System State".equals(bsType) && DialogUtil.isAllowed("OBM-BSD-10004"));
			jScheduleButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10005"));
			jEncryptionButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10006"));
			// CDP is offered only for an existing set whose isCDPSupported returns true.
			jCDPButton.setVisible(backupSet != null && backupSet.isCDPSupported() && DialogUtil.isAllowed("OBM-BSD-10007"));
			jDeltaButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10008"));
			jRetentionButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10009"));
			// Filter settings are offered only for the types FILE, Lotus Domino and Lotus Notes,
			// matched exactly as strings.
			jFilterButton.setVisible(("FILE".equals(bsType) || "Lotus Domino".equals(bsType)  || "Lotus Notes".equals(bsType)) && DialogUtil.isAllowed("OBM-BSD-10010"));
			jCmdToolButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10011"));
			jExtraBkupButton.setVisible(AppConfig.EXTRA_BACKUP_ENABLED && !"System State".equals(bsType) && DialogUtil.isAllowed("OBM-BSD-10012"));
			jLocalCopyButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10013"));
			jOptionsButton.setVisible(DialogUtil.isAllowed("OBM-BSD-10014"));
	                
	        //adjust the panel
	        Component panel = null;
	        // Try to stay on the page that is already open. Its content is matched by type below,
	        // and if its button is still visible it is given the new set through setProfile.
	        // Otherwise panel is set to null, which triggers the fallback.
	        if (currentPanel != null) 
	        	panel = currentPanel.getContentComponent();
	        
	        // With no real set selected, the page is always rebuilt through the fallback, normally
	        // the general page.
	        if (backupSet == null) 
	        {
	        	panel = null;
	        }	     
	        else if(panel instanceof JOBMBackupSetSettingPanel)
	        {
	        	((JOBMBackupSetSettingPanel)panel).setProfile(backupSet);
	        }
	        else if (panel instanceof JBuSrcPanel) 
	        {
	        	// The source page is rebuilt rather than refreshed, because showSourcePanel makes
	        	// a new panel for the selected set. panel stays non-null, so the fallback is
	        	// skipped.
	        	if (jSourceButton.isVisible())
	        		showSourcePanel();
	        	else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMScheduleSettingPanel) 
	        {	        	
	        	// Example: leaving a schedule page for a System State set keeps the schedule page
	        	// if permission OBM-BSD-10005 is granted, since only source and extra backup
	        	// depend on that type.
	        	if (jScheduleButton.isVisible())
	        		((JOBMScheduleSettingPanel)panel).setProfile(backupSet);
	        	else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMEncryptionSettingPanel) 
	        {
	            if (jEncryptionButton.isVisible()) 
	            	((JOBMEncryptionSettingPanel)panel).setProfile(backupSet);	            
	            else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMCDPSettingPanel) 
	        {
	            if (jCDPButton.isVisible()) 
	            	((JOBMCDPSettingPanel)panel).setProfile(backupSet);	            
	            else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMInFileDeltaSettingPanel) 
	        {
	        	if (jDeltaButton.isVisible()) 
	        		((JOBMInFileDeltaSettingPanel)panel).setProfile(backupSet);	            
	            else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMRetentionSettingPanel) 
	        {
	        	if (jRetentionButton.isVisible()) 
	        		((JOBMRetentionSettingPanel)panel).setProfile(backupSet);	            
	        	else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMFilterSettingPanel) 
	        {
	        	if (jFilterButton.isVisible()) 
	        		((JOBMFilterSettingPanel)panel).setProfile(backupSet);
	            else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMCmdToolSettingPanel) 
	        {
	        	if (jCmdToolButton.isVisible()) 
	        		((JOBMCmdToolSettingPanel)panel).setProfile(backupSet);
	        	else
	        		panel = null;
	        }
	        else if (panel instanceof JOBMExtraBackupSettingPanel) 
	        {
	        	if (jExtraBkupButton.isVisible()) 
	        		((JOBMExtraBackupSettingPanel)panel).setProfile(backupSet);
	        	else
	        		panel = null;	        	
	        }
	        else if (panel instanceof JOBMLocalCopySettingPanel) 
	        {
	        	if (jLocalCopyButton.isVisible()) 
	        		((JOBMLocalCopySettingPanel)panel).setProfile(backupSet);
	        	else
	        		panel = null;	        	
	        }
	        else if (panel instanceof JOBMOptionsSettingPanel) 
	        {
	        	if (jOptionsButton.isVisible()) 
	        		((JOBMOptionsSettingPanel)panel).setProfile(backupSet);	            	
	        	else
	        		panel = null;
	        }
	        else 
	        {
	        	panel = null;
	        }
	        
	        //fall back to the first visible setting panel
	        if(panel == null)
	        {
	        	// The fallback shows the first visible page in button order. It passes false to
	        	// showGeneralPanel because registerListener has already run at the top of this
	        	// method.
	        	if (jGeneralButton.isVisible())
					showGeneralPanel(false);
	        	else if (jSourceButton.isVisible())
		        	showSourcePanel();
		        else if (jScheduleButton.isVisible())
		        	showSchedulePanel();
		        else if (jEncryptionButton.isVisible())
		        	showEncryptionPanel();
		        else if (jCDPButton.isVisible())
		        	showCDPPanel();
		        else if (jDeltaButton.isVisible())
		        	showDeltaPanel();
		        else if (jRetentionButton.isVisible())
		        	showRetentionPanel();
		        else if (jFilterButton.isVisible())
		        	showFilterPanel();
		        else if (jCmdToolButton.isVisible())
		        	showCmdToolPanel();
		        else if (jExtraBkupButton.isVisible())
		        	showExtraBackupPanel();
		        else if (jLocalCopyButton.isVisible())
		        	showLocalCopyPanel();
		        else if (jOptionsButton.isVisible())
		        	showOptionsPanel();
	        }
		} 
    	catch (Exception e) 
    	{
			// Restores the combo box to the set named by selectedBackupSetName before showing the
			// error message.
			jBSetComboBox.setSelectedIndex(BackupSetComboItem.indexOf(backupSetItems, selectedBackupSetName));
			ErrorDialogs.showError(this, e.getMessage());	
		}    	
    	
    	// Runs on both the normal and the error path, since the catch above does not rethrow.
    	ready = true;
    }
    
    protected void initialize()
    {
    	// The wizard is given the shared cache, and any set it creates reaches this dialog through
    	// backupSetListener.
    	JNewBackupSetWizardDialog dialog = new JNewBackupSetWizardDialog(this, backupSets);
    	dialog.addBackupSetListener(backupSetListener);
    	dialog.setVisible(true);
    }
    
    private void addBackupSet(BackupSet backupSet)
    {   
    	// Null input is ignored. The method also returns without changing anything before
    	// applyTheme has created the cache, or when the combo model is not a DefaultComboBoxModel.
    	if (backupSet == null)
    		return;
    	
        ComboBoxModel model = jBSetComboBox.getModel();
        
        if (backupSets == null || !(model instanceof DefaultComboBoxModel))
        	return;
        
		//add the new backup set to the list
        backupSets.add(backupSet);
        
		//add the new backsetComboItem to the combobox model
        BackupSetComboItem newItem = new BackupSetComboItem(backupSet.getId(),  backupSet.getName());
		// The placeholder is removed only when it is the sole entry and carries noBackupSetId, so
		// a real set is never dropped here.
		if (((DefaultComboBoxModel)model).getSize() == 1)
		{
			Object noItem = ((DefaultComboBoxModel)model).getElementAt(0);
			// Example: no sets were loaded, so the model holds only the placeholder with id "-1".
			// Adding the first set clears it, leaving just the new item.
			if (noItem instanceof BackupSetComboItem && ((BackupSetComboItem)noItem).getId().equals(noBackupSetId))
				((DefaultComboBoxModel)model).removeAllElements();						
		}
		((DefaultComboBoxModel)model).addElement(newItem);
		((DefaultComboBoxModel)model).setSelectedItem(newItem);
		// Selecting the new item makes it the current set, and enabling delete lets it be removed.
		jDelButton.setEnabled(true);
    }
    
    /**
     * remove the selected backup set after confirmation
     */
    protected void layoutComponents()
    {
        // Deletes the selected backup set from both the cache and the combo model after the user
        // confirms.
        ComboBoxModel model = jBSetComboBox.getModel();               

		// Nothing happens when the cache is missing or empty, or when the selection is the
		// placeholder or another object that is not a BackupSetComboItem.
		if ((backupSets == null) || (backupSets.size() <= 0) || (!(model instanceof DefaultComboBoxModel)))
			return;
        
        Object obj = ((DefaultComboBoxModel)model).getSelectedItem();
        if(!(obj instanceof BackupSetComboItem)) 
        	return;

		//makesure that at least one backupSet exist
		if (backupSets.size() == 1)
		{
			// At least one set must remain, so removing the only cached set is refused with a
			// warning.
			ErrorDialogs.showWarning(this, Messages.messages.getMessage("CANNOT_REMOVE_LAST_BACKUPSET_MSG"));
			return;			
		}				            
        
        // Only an answer of 2 from the confirm dialog continues with the removal. Any other value
        // leaves both the list and the model unchanged.
        int answer = JBasicConfirmDialog.confirm(this, 
                Messages.messages.getMessage("CONFIRM_BSET_DEL_TITLE"),
                Messages.messages.getMessage("CONFIRM_BSET_DEL_MSG", obj.toString()));
        if (answer != 2) 
            return; 		
		
        //remove the backupset from the list
        String backupSetName = ((BackupSetComboItem)obj).getId();
        // The cache is searched with the item's id. If the id is not found, only the combo entry
        // is removed.
        int index = BackupSetUtil.indexOf(backupSets, backupSetName);
        if (index != -1)
        	backupSets.remove(index);

        //remove the backupset from the combobox model
        ((DefaultComboBoxModel)model).removeElement(obj);
        
		// Puts the placeholder back if the model ends up empty, so the combo box always has at
		// least one entry.
		if (((DefaultComboBoxModel)model).getSize() <=0)
			((DefaultComboBoxModel)model).addElement(new BackupSetComboItem(noBackupSetId, noBackupSetText));
        
		if (backupSets.isEmpty())
			jDelButton.setEnabled(false);
    }
    
	protected void applyTheme()
	{
		// Reloads all sets from storage and discards any unsaved edits in the previous cache.
		ready = false;		
        //create cache for all backupsets for caching any changes before saving
        //initiate the backupsets of all types
        backupSets = new ArrayList();
		
		// bsets may be null or empty. Both cases produce the single placeholder item and a
		// disabled delete button.
		ArrayList bsets = BackupSetUtil.loadBackupSets();
		if (bsets == null || bsets.isEmpty())
		{
			backupSetItems = new BackupSetComboItem[1];
			backupSetItems[0] = new BackupSetComboItem(noBackupSetId, noBackupSetText);
			jDelButton.setEnabled(false);
		}
		else
		{
			// Items and cache entries are built in the same loop, so position i of backupSetItems
			// matches the i-th cached set.
			backupSetItems = new BackupSetComboItem[bsets.size()];
			for (int i = 0; i < bsets.size(); i++)
			{				
				BackupSet bset = (BackupSet)bsets.get(i);				
				backupSetItems[i] = new BackupSetComboItem(bset.getId(),  bset.getName());
				//put a clone to the cache for later updating if the data is modified                
				backupSets.add((BackupSet)bset.clone());
			}	
		}
        
        // A new model replaces the old one, which drops any items added or removed earlier.
        jBSetComboBox.setModel( new DefaultComboBoxModel<>(backupSetItems) );
		// Clearing the selection means the next selection, such as index 0 in initComponents, is a
		// real change that the combo box reports.
		jBSetComboBox.setSelectedIndex( -1 );	
		ready = true;
	}
    
    protected void registerListener()
    {
		// Saves or validates the page on screen into the cached set it shows. It does nothing when
		// no page is on screen or when the selected key is no longer in the cache, for example
		// after that set was removed.
		if(currentPanel == null)
			return;
		
		// Exceptions from saveSettings or validateSources are not caught here. They propagate to
		// the caller, which shows the message and stops the page or set switch.
		if(BackupSetUtil.indexOf(backupSets, this.selectedBackupSetName) == -1)
			return;

        Component component = currentPanel.getContentComponent();
        
        // Setting pages write their fields into the cached set, while the source page only
        // validates its sources.
        if (component instanceof JOBMSettingPanel) 
        	((JOBMSettingPanel)component).saveSettings();
        else if (component instanceof JBuSrcPanel)
        	((JBuSrcPanel)component).validateSources();
    }
    
    protected void selectCtrlButton(JSettingCtrlButton jCtrlButton)
    {
    	// Deselects all twelve setting buttons, so after this call only the button passed in is
    	// selected.
    	jGeneralButton.setSelected(false);
		jSourceButton.setSelected(false);
		jScheduleButton.setSelected(false);
		jEncryptionButton.setSelected(false);		
		jDeltaButton.setSelected(false);		
		jRetentionButton.setSelected(false);		
		jFilterButton.setSelected(false);
		jCmdToolButton.setSelected(false);
		jExtraBkupButton.setSelected(false);
		jLocalCopyButton.setSelected(false); 	
		jOptionsButton.setSelected(false);
		jCDPButton.setSelected(false);
        
    	jCtrlButton.setSelected(true);    	
    }
    
    protected void showGeneralPanel(boolean forceRegisterListener)
    {
        // Each show method uses the same frame: actions are disabled first and re-enabled in
        // finally, so a failing page never leaves the dialog stuck with its actions disabled.
        disableActions();
        try 
        {
            // false is passed by updateForBackupSet, which has already saved the page it left.
            // true comes from showGeneralPanelDefault.
            if (forceRegisterListener)
            	registerListener();
            
        	// The panel is created once, on first use, and reused afterwards. Only its profile
        	// changes between sets.
        	if(jGeneralPanel == null)
        	{
        		jGeneralPanel = (JOBMBackupSetSettingPanel)JOBMBackupSetSettingPanel.createPanel(backupSets);
	            jGeneralTitledPanel.getContentPanel().add(jGeneralPanel, BorderLayout.NORTH);
        	}
        	
			// The profile is null when the placeholder is selected, and the panel receives that
			// null as it is.
			jGeneralPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jGeneralTitledPanel);	        
	        selectCtrlButton(jGeneralButton);
        } 
        catch (Exception e) 
        {        
        	// Errors whose message is null or empty are swallowed without a dialog, and the
        	// previous page stays on screen.
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showGeneralPanelDefault()
    {
    	showGeneralPanel(true);
    }
    
    protected void showSourcePanel()
    {
        disableActions();
        try 
        {
        	registerListener();        	
        	// Unlike the other pages, the source panel is thrown away and rebuilt every time,
        	// because createPanel takes the selected set.
        	if (jSourcePanel != null)
        	{
	        	jSourceTitledPanel.getContentPanel().remove(jSourcePanel);
        	}     
	        
	        //update the backup source panel
	        BackupSet set = BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName);
	        
	        // The panel is built from this dialog, the selected set (possibly null) and the shared
	        // cache.
	        jSourcePanel = JBuSrcPanel.createPanel(this, set, backupSets);
	        
	        // Sources of non-FILE sets fill the page (CENTER), while FILE sets and the no-set case
	        // are pinned to the top (NORTH).
	        if(set != null && !"FILE".equals(set.getType()))
	        {
	        	jSourceTitledPanel.getContentPanel().add(jSourcePanel, BorderLayout.CENTER);
	        }
	        else
	        {
	        	jSourceTitledPanel.getContentPanel().add(jSourcePanel, BorderLayout.NORTH);
	        }
	        	        
	        showPanel(jSourceTitledPanel);	        
	        selectCtrlButton(jSourceButton);	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showSchedulePanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	// The schedule page is created with the shared cache and added at CENTER. The other
        	// lazy pages, except retention, are added at NORTH.
        	if(jSchedulePanel == null)
        	{
        		jSchedulePanel = (JOBMScheduleSettingPanel)JOBMScheduleSettingPanel.create(backupSets);
	            jScheduleTitledPanel.getContentPanel().add(jSchedulePanel, BorderLayout.CENTER);
        	}
        	
			jSchedulePanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			  	       
	        showPanel(jScheduleTitledPanel);
	        selectCtrlButton(jScheduleButton);	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showEncryptionPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jEncryptionPanel == null)
        	{
        		jEncryptionPanel = (JOBMEncryptionSettingPanel)JOBMEncryptionSettingPanel.create();
	            jEncryptionTitledPanel.getContentPanel().add(jEncryptionPanel, BorderLayout.NORTH);
        	}
        	
			jEncryptionPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jEncryptionTitledPanel);
	        selectCtrlButton(jEncryptionButton);	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showDeltaPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jDeltaPanel == null)
        	{
        		jDeltaPanel = (JOBMInFileDeltaSettingPanel)JOBMInFileDeltaSettingPanel.createPanel();
	            jDeltaTitledPanel.getContentPanel().add(jDeltaPanel, BorderLayout.NORTH);
        	}
        	
			jDeltaPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jDeltaTitledPanel);
	        selectCtrlButton(jDeltaButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showRetentionPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jRetentionPanel == null)
        	{
        		jRetentionPanel = (JOBMRetentionSettingPanel)JOBMRetentionSettingPanel.createPanel();
	            jRetentionTitledPanel.getContentPanel().add(jRetentionPanel, BorderLayout.CENTER);
        	}
        	
			jRetentionPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jRetentionTitledPanel);
	        selectCtrlButton(jRetentionButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showFilterPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jFilterPanel == null)
        	{
        		jFilterPanel = (JOBMFilterSettingPanel)JOBMFilterSettingPanel.create();
	            jFilterTitledPanel.getContentPanel().add(jFilterPanel, BorderLayout.NORTH);
        	}
        	
			jFilterPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jFilterTitledPanel);	        
	        selectCtrlButton(jFilterButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showCmdToolPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jCmdToolPanel == null)
        	{
        		jCmdToolPanel = (JOBMCmdToolSettingPanel)JOBMCmdToolSettingPanel.create();
	            jCmdToolTitledPanel.getContentPanel().add(jCmdToolPanel, BorderLayout.NORTH);
        	}
        	
			jCmdToolPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jCmdToolTitledPanel);	        
	        selectCtrlButton(jCmdToolButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showExtraBackupPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jExtraBackupPanel == null)
        	{
        		jExtraBackupPanel = (JOBMExtraBackupSettingPanel)JOBMExtraBackupSettingPanel.create();
	            jExtraBackupTitledPanel.getContentPanel().add(jExtraBackupPanel, BorderLayout.NORTH);
        	}
        	
			jExtraBackupPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jExtraBackupTitledPanel);	        
	        selectCtrlButton(jExtraBkupButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }    	
    }
    
    protected void showLocalCopyPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jLocalCopyPanel == null)
        	{
        		jLocalCopyPanel = (JOBMLocalCopySettingPanel)JOBMLocalCopySettingPanel.newInstance();
	            jLocalCopyTitledPanel.getContentPanel().add(jLocalCopyPanel, BorderLayout.NORTH);
        	}
        	
			jLocalCopyPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jLocalCopyTitledPanel);
	        selectCtrlButton(jLocalCopyButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showOptionsPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jOptionsPanel == null)
        	{
        		jOptionsPanel = (JOBMOptionsSettingPanel)JOBMOptionsSettingPanel.createPanel();
	            jOptionsTitledPanel.getContentPanel().add(jOptionsPanel, BorderLayout.NORTH);
        	}
        	
			jOptionsPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jOptionsTitledPanel);
	        selectCtrlButton(jOptionsButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    protected void showCDPPanel()
    {
        disableActions();
        try 
        {
        	registerListener();
        	if(jCDPPanel == null)
        	{
        		jCDPPanel = (JOBMCDPSettingPanel)JOBMCDPSettingPanel.createPanel();
	            jCDPTitledPanel.getContentPanel().add(jCDPPanel, BorderLayout.NORTH);
        	}
        	
			jCDPPanel.setProfile(BackupSetUtil.findBackupSet(backupSets, selectedBackupSetName));
			    	       
	        showPanel(jCDPTitledPanel);
	        selectCtrlButton(jCDPButton);	 	        
        } 
        catch (Exception e) 
        {
        	String errMsg = e.getMessage();
        	if (errMsg != null && !errMsg.equals(""))
        		ErrorDialogs.showError(this, errMsg);
        }
        finally
        {
        	enableActions();
        }
    }
    
    /**
     * Swaps the centre page, removing the previous one before adding the new one, and keeps
     * currentPanel pointing at it so registerListener knows which page to save next.
     */
    protected void showPanel(final JTitledPanel newPanel)
    {
        if (currentPanel != null) 
        	jBasePanel.remove(currentPanel);
        jBasePanel.add(newPanel, BorderLayout.CENTER);
        currentPanel = newPanel;
        // Refreshes jBasePanel so the new page is laid out and painted straight away.
        jBasePanel.updateUI();
    }
    
    protected void onClose()
    {
        // Cleans up the source panel only when it is the VMware kind, and does so before the
        // superclass closes the dialog.
        if (jSourcePanel instanceof JVMwareBuSrcPanel)
               	((JVMwareBuSrcPanel)jSourcePanel).cleanup(); 
        super.onClose();
    }
    
    protected void onOk()
    {
		// With an empty cache, the OK action shows a warning (given backupSetListener) and returns
		// without saving. A null cache skips this check and continues.
		if (backupSets != null && backupSets.size() == 0)
		{
			JNoBackupSetWarningDialog.showWarning(this, backupSetListener);
			return;
		}    

        // Saves the open page into the cache, then writes every cached set. If either step throws,
        // super.onOk is skipped and the dialog shows the message instead.
        disableActions();
        try 
        {
        	//backupSets are available globally in this dialog
        	registerListener();
        	BackupSetUtil.saveBackupSets(backupSets);
        	super.onOk();
        }
        catch (Exception e) 
        {
            String errMsg = e.getMessage();
            if (errMsg != null && errMsg.length() > 0)
            	ErrorDialogs.showError(this, e.getMessage());
        }
        finally
        {
        	enableActions();
        }
    }

    /**
     * Static entry point that forwards to the private addBackupSet, giving code elsewhere in this
     * package a way to add a set to an existing dialog.
     */
    static void access$000(JOBMSettingDialog dialog, BackupSet backupSet)
    {
        dialog.addBackupSet(backupSet);
    }
}
