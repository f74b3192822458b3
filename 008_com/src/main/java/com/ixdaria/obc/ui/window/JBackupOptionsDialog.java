/*
 * Shows a dialog where the user picks a backup set, sees its backup type, chooses between a normal
 * backup and a seed load to a local directory, picks a delta type, and on OK hands the choice to a
 * backup or seed-load progress dialog. Each constructor runs layoutComponents, which builds the
 * component tree, attaches it to the base dialog, fills the backup set combo box, registers
 * listeners, and then selects the first entry. Picking a set refreshes the type, mode and delta
 * sections through setBackupSet. The mode section must be refreshed before the delta section,
 * because the delta widgets depend on which mode radio is selected. The package-level static
 * helpers at the end expose private setters and state; the options button uses two of them to
 * collapse and expand the options panel.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.SQLServerExpt;
import com.ixdaria.afc.microsoft.SystemStateExpt;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaRadioButton;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupDestinationException;
import com.ixdaria.obc.BackupException;
import com.ixdaria.obc.BackupOptions;
import com.ixdaria.obc.BackupRunException;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetException;
import com.ixdaria.obc.BackupSetItem;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.component.JIconTextButton;
import com.ixdaria.obc.ui.component.panel.JBackupTypePanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JBackupOptionsDialog
	extends JBasicCtrlDialog
{
	/**
	 * Section title icons are loaded once, when the class is initialised, from classpath
	 * resources.
	 */
	private static final Icon bsetTitleIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/subtitle_bkset.png"));
	private static final Icon deltaTitleIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/subtitle_delta.png"));
	private static final Icon bTypeTitleIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/subtitle_bktype.png"));
	private static final Icon bModeTitleIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/subtitle_bkto.png"));
	private static final Icon destDirTitleIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/subtitle_destdir.png"));

	/**
	 * The plus icon is shown while the options panel is collapsed, and the minus icon while it is
	 * expanded.
	 */
	private static final Icon showOptionsButtonIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/ico-b_plus.png"));
	private static final Icon hideOptionsButtonIcon = new ImageIcon(JBackupOptionsDialog.class.getResource("/images/ico-b_minus.png"));

	protected String deltaTypeSubtitle = Messages.messages.getMessage("SUBTITLE_DELTA_TYPE");
	protected String disabledText = Messages.messages.getMessage("DISABLED");
	protected String offsiteModeText = Messages.messages.getMessage("BMODE_OFFSITE");
	protected String localModeText = Messages.messages.getMessage("BMODE_LOCAL") + " (" + Messages.messages.getMessage("LOCAL_COPY") + ")";
	protected String seedLoadModeText = Messages.messages.getMessage("BMODE_LOCAL") + " (" + Messages.messages.getMessage("SEED_LOAD") + ")";
	protected String fileTypeText = Messages.messages.getMessage("BTYPE_FILE");
	protected String lotusNotesTypeText = Messages.messages.getMessage("BTYPE_LOTUS_NOTES_DB");
	protected String msExchangeTypeText = Messages.messages.getMessage("BTYPE_MSEX_MAIL");
	protected String mySqlTypeText = Messages.messages.getMessage("BTYPE_MYSQL_DB");
	protected String systemStateTypeText = Messages.messages.getMessage("BTYPE_SYSSTATE");
	protected String noBackupSetText = Messages.messages.getMessage("NO_EXISTING_BACKUP_SET");
    /**
     * Starts true to match the options panel, which is visible when built and carries the minus
     * icon. If this started false, the setOptionsVisible(false) call in initialize would return
     * early and leave the panel expanded.
     */
    private boolean optionsVisible = true;
    private BackupSet currentBackupSet = null;

    /**
     * Toggles the options panel by reading and flipping the dialog's optionsVisible flag through
     * the static helpers.
     */
    JIconTextButton jOptionsButton = new JIconTextButton(Messages.messages.getMessage("OPTIONS"), hideOptionsButtonIcon)
    {
		@Override
		public void handleMouse(MouseEvent e)
		{
			applyOptionsVisible(JBackupOptionsDialog.this, !isOptionsVisible(JBackupOptionsDialog.this));
		}
    };

    JPanel jContentPanel = new JPanel();
    BorderLayout jContentPanelBorderLayout = new BorderLayout();
    JDefaultTitledLineBorderPanel jBSetPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("BACKUP_SET"), bsetTitleIcon, 4);
	JDefaultTitledLineBorderPanel jBModePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("SUBTITLE_BACKUP_TO"), bModeTitleIcon, 4);
	BorderLayout jBSetPanelBorderLayout = new BorderLayout();
	BorderLayout jBModePanelBorderLayout = new BorderLayout();
	JPanel jBModeCPanel = new JPanel();
    JIxdariaComboBox jBSetComboBox = new JIxdariaComboBox();
    JPanel jBSetContentPanel = new JPanel();
    BorderLayout jBSetContentPanelBorderLayout = new BorderLayout();

    JIxdariaRadioButtonPanel jNormalBModeRadioButton = new JIxdariaRadioButtonPanel(offsiteModeText);
    JIxdariaRadioButtonPanel jSeedBModeRadioButton = new JIxdariaRadioButtonPanel(seedLoadModeText);
    /**
     * Appended under the off-site radio as "& local copy" when the selected set backs up locally
     * as well as off-site; it is a label, not a choice.
     */
    JIxdariaLabel jLocalBModeLabel = new JIxdariaLabel("& " + localModeText);

    ButtonGroup backupTypeButtonGroup = new ButtonGroup();
	ButtonGroup backupModeButtonGroup = new ButtonGroup();

	JPanel jOptionsPanel = new JPanel();
	BorderLayout jOptionsPanelBorderLayout = new BorderLayout();
	JDefaultTitledLineBorderPanel jDeltaTypePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("SUBTITLE_DELTA_TYPE"), deltaTitleIcon, 4);
	BorderLayout jDeltaTypePanelBorderLayout = new BorderLayout();
    JPanel jNonSeedDeltaTypePanel = new JPanel();
    /**
     * One column with any number of rows and a 2-pixel vertical gap, so the three delta radios
     * stack.
     */
    GridLayout nonSeedDeltaTypeGridLayout = new GridLayout(0, 1, 0, 2);
	JIxdariaRadioButton jFullDeltaTypeRadioButton = new JIxdariaRadioButton(Messages.messages.getMessage("DELTATYPE_FULL"));
	JIxdariaRadioButton jDiffDeltaTypeRadioButton = new JIxdariaRadioButton(Messages.messages.getMessage("DELTATYPE_DIFFERENTIAL"));
	JIxdariaRadioButton jIncDeltaTypeRadioButton = new JIxdariaRadioButton(Messages.messages.getMessage("DELTATYPE_INCREMENTAL"));

    ButtonGroup deltaTypeButtonGroup = new ButtonGroup();
    JBackupTypePanel jBackupTypePanel = new JBackupTypePanel(4);
    /**
     * The destination directory for a seed load; it stays disabled until seed mode is enabled.
     */
    JFilePathItem jDestDirItem = new JFilePathItem(Messages.messages.getMessage("SELECT_SEED_LOAD_DESTINATION"));
    JPanel jBModeCRadioPanel = new JPanel();
    BorderLayout jBModeCRadioBorderLayout = new BorderLayout(0, 0);
    BorderLayout jBModeCBorderLayout = new BorderLayout(0, 2);
    JPanel jSeedBModePanel = new JPanel();
    BorderLayout jSeedBModeBorderLayout = new BorderLayout(0, 0);
    JPanel jDeltaTypeCtPanel = new JPanel();
    BorderLayout jDeltaTypeCtBorderLayout = new BorderLayout();
    /**
     * In seed mode this label replaces the three delta radios, and runSeedLoad passes no delta
     * type.
     */
    JIxdariaLabel jFullDeltaTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("DELTATYPE_FULL"));

    public JBackupOptionsDialog()
	{
		super();
		layoutComponents();
	}

	public JBackupOptionsDialog(Frame owner)
	{
		super(owner);
		layoutComponents();
	}

	public JBackupOptionsDialog(Dialog owner)
	{
		super(owner);
		layoutComponents();
	}

	/**
	 * layout all components for this dialog.
	 */
	private void layoutComponents()
	{
		// Any exception during setup is printed and the constructor returns normally with whatever
		// was built so far.
		try
		{
			applyTheme();
			registerListener();

			// initialize must run before addListeners, so that filling the model and clearing its
			// selection do not reach the listeners.
			initialize();

			addListeners();

			// Guards against an empty backup set list, where initialize builds a zero-length model
			// and setSelectedIndex(0) would throw. Because initialize cleared the selection, this
			// counts as a change that the newly added item listener sees.
			if(jBSetComboBox.getItemCount() > 0)
			{
				jBSetComboBox.setSelectedIndex(0);
			}
        }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	}
	/**
	 * Sets the layouts, borders and defaults, and assembles the component tree. The content panel
	 * holds the backup set section at the top, the type panel in the centre and the options panel
	 * at the bottom.
	 */
	private void applyTheme()
	{
        jContentPanel.setLayout(jContentPanelBorderLayout);
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jContentPanel.setOpaque(false);
        jBSetPanel.setLayout(jBSetPanelBorderLayout);
        jBModePanel.setLayout(jBModePanelBorderLayout);

        jBSetContentPanel.setLayout(jBSetContentPanelBorderLayout);
        jBSetContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        jBSetContentPanel.setOpaque(false);

        jBModeCPanel.setLayout(jBModeCBorderLayout);
        jBModeCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        jBModeCPanel.setOpaque(false);

        setTitle(Messages.messages.getMessage("BACKUP_OPTIONS"));

		jLocalBModeLabel.setBorder(BorderFactory.createEmptyBorder(2, 16, 0, 0));

		jOptionsPanel.setLayout(jOptionsPanelBorderLayout);
		jDeltaTypePanel.setLayout(jDeltaTypePanelBorderLayout);
		jOptionsPanel.setOpaque(false);

		jNonSeedDeltaTypePanel.setLayout(nonSeedDeltaTypeGridLayout);
		jNonSeedDeltaTypePanel.setOpaque(false);

		jIncDeltaTypeRadioButton.setActionCommand("I");
		jDiffDeltaTypeRadioButton.setActionCommand("D");
		jFullDeltaTypeRadioButton.setActionCommand("F");
		jFullDeltaTypeRadioButton.setSelected(true);
		jNormalBModeRadioButton.setSelected(true);

		jDestDirItem.setBorder(BorderFactory.createEmptyBorder(0, 16, 0, 0));
		// Disabled because the dialog opens in off-site mode; setSeedModeEnabled switches it on.
		jDestDirItem.setEnabled(false);

		jBModeCRadioPanel.setLayout(jBModeCRadioBorderLayout);
		jSeedBModeRadioButton.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));

		jSeedBModePanel.setLayout(jSeedBModeBorderLayout);
		jSeedBModePanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		jSeedBModePanel.setOpaque(false);

		jBModeCRadioPanel.setOpaque(false);

		jDeltaTypeCtPanel.setLayout(jDeltaTypeCtBorderLayout);
		jDeltaTypeCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jDeltaTypeCtPanel.setOpaque(false);

        jBSetPanel.add(jBSetContentPanel, BorderLayout.NORTH);
        jBSetPanel.add(jBSetContentPanel, BorderLayout.NORTH);
        jBModePanel.add(jBModeCPanel, BorderLayout.NORTH);
        jBSetContentPanel.add(jBSetComboBox, BorderLayout.CENTER);

        // Only the off-site and seed radios form the mode group, so selecting one clears the
        // other.
        backupModeButtonGroup.add(jNormalBModeRadioButton.getRadioButton());
		backupModeButtonGroup.add(jSeedBModeRadioButton.getRadioButton());

        jContentPanel.add(jOptionsPanel, BorderLayout.SOUTH);

        jNonSeedDeltaTypePanel.add(jFullDeltaTypeRadioButton);
        jNonSeedDeltaTypePanel.add(jDiffDeltaTypeRadioButton);
        jNonSeedDeltaTypePanel.add(jIncDeltaTypeRadioButton);
        
        jDeltaTypeCtPanel.add(jFullDeltaTypeLabel, BorderLayout.NORTH);
        jDeltaTypePanel.add(jDeltaTypeCtPanel, BorderLayout.NORTH);
        
        deltaTypeButtonGroup.add(jFullDeltaTypeRadioButton);
        deltaTypeButtonGroup.add(jDiffDeltaTypeRadioButton);
        deltaTypeButtonGroup.add(jIncDeltaTypeRadioButton);
        
        jContentPanel.add(jBSetPanel, BorderLayout.NORTH);
        jContentPanel.add(jBackupTypePanel, BorderLayout.CENTER);

        jBModeCRadioPanel.add(jLocalBModeLabel, BorderLayout.CENTER);
        jBModeCPanel.add(jDestDirItem, BorderLayout.CENTER);
        jBModeCPanel.add(jBModeCRadioPanel, BorderLayout.NORTH);
        jBModeCRadioPanel.add(jSeedBModePanel, BorderLayout.SOUTH);
        jBModeCRadioPanel.add(jNormalBModeRadioButton, BorderLayout.NORTH);
        jSeedBModePanel.add(jSeedBModeRadioButton, BorderLayout.NORTH);

        // Inside the options panel the backup-to section sits above the delta type section.
        jOptionsPanel.add(jDeltaTypePanel, BorderLayout.CENTER);
        jOptionsPanel.add(jBModePanel, BorderLayout.NORTH);
        jDeltaTypeCtPanel.add(jNonSeedDeltaTypePanel, BorderLayout.CENTER);
	}

	/**
	 * Puts the content panel and the options button into the base dialog's panels, seeds the
	 * destination path, then applies help ids and the mode visibility rules.
	 */
	private void registerListener()
	{
		getContentPanel().add(jContentPanel ,BorderLayout.NORTH);
		getButtonPanel().add(jOptionsButton);

        // default the seed load destination to the user's home directory
        String homeDir = System.getProperty("user.home");
        // The home directory is used only if it exists; otherwise the path item keeps its own
        // default.
        if(new File(homeDir).exists())
        {
	        jDestDirItem.setPath(homeDir);
        }
		setHelpIds();
	}

	/**
	 * Besides assigning help ids, this adjusts the mode section when only one of the two mode
	 * radios is visible, since there is then no choice to offer.
	 */
	private void setHelpIds()
	{
		DialogUtil.setHelpId(jBModePanel, "OBM-BOD-10001");
		DialogUtil.setHelpId(jNormalBModeRadioButton, "OBM-BOD-10002");
		DialogUtil.setHelpId(jLocalBModeLabel, "OBM-BOD-10002");
		DialogUtil.setHelpId(jSeedBModeRadioButton, "OBM-BOD-10003");
		DialogUtil.setHelpId(jDestDirItem, "OBM-BOD-10003");
		DialogUtil.setHelpId(jDeltaTypePanel, "OBM-BOD-10004");
		DialogUtil.setHelpId(jOptionsButton, "OBM-BOD-10005");
		
		// With only seed loading available, seed mode is forced, its radio dot is hidden, and the
		// destination loses its indent so it lines up.
		if(!jNormalBModeRadioButton.isVisible() && jSeedBModeRadioButton.isVisible())
		{
			// disable off-site option
			// select local backup by seed loading
			jSeedBModeRadioButton.setSelected(true);
			jSeedBModeRadioButton.setRadioButtonVisible(false);
			jDestDirItem.setBorder(null);
			setSeedModeEnabled(true);
		}
		else if(jNormalBModeRadioButton.isVisible() && !jSeedBModeRadioButton.isVisible())
		{
			// disable local backup option
			jNormalBModeRadioButton.setRadioButtonVisible(false);
		}
	}
	
	/**
	 * Wires the combo box selection to setBackupSet and the seed radio to seed mode through
	 * listener objects that are given this dialog.
	 */
	private void addListeners()
	{
		// add item listener
		jBSetComboBox.addItemListener(new BackupSetItemListener(this));

		jSeedBModeRadioButton.addSelectionListener(new SeedModeListener(this));
	}

	/**
	 * Enables the destination and swaps the delta radios for the fixed full label in seed mode, or
	 * the reverse. Pack resizes the dialog because the visible rows change.
	 */
	private void setSeedModeEnabled(boolean isEnabled)
	{
		jDestDirItem.setEnabled(isEnabled);
		jFullDeltaTypeLabel.setVisible(isEnabled);
		jNonSeedDeltaTypePanel.setVisible(!isEnabled);
		pack();
	}

	/**
	 * Fills the combo box from the known backup sets. When the set list is null, a single text
	 * placeholder is shown and OK is disabled.
	 */
	protected void initialize()
	{
		ArrayList lBSetList = BackupSetUtil.getBackupSets();
		BackupSet tBackupSet = null;

		BackupSetItem bsItems[] = null;
		if(lBSetList == null)
		{
			bsItems = new BackupSetItem[1];
			bsItems[0] = new BackupSetItem(noBackupSetText);
			jOKButton.setEnabled(false);
		}
		else
		{
			bsItems = new BackupSetItem[lBSetList.size()];
			for(int i = 0; i < lBSetList.size(); i++)
			{
				Object obj = lBSetList.get(i);
				if(obj instanceof BackupSet)
				{
					tBackupSet = (BackupSet) obj;
					bsItems[i] = new BackupSetItem(tBackupSet, tBackupSet.getName());
				}
			}
		}

		jBSetComboBox.setModel(new DefaultComboBoxModel(bsItems));
		// Clears the default first-item selection so the later setSelectedIndex(0) in
		// layoutComponents registers as a change.
		jBSetComboBox.setSelectedIndex(-1);
		// The dialog opens with the options panel collapsed.
		setOptionsVisible(false);
	}

	/**
	 * Refreshes all three sections for the chosen set. updateBackupMode runs before
	 * updateDeltaType because updateDeltaType reads the seed radio's selection.
	 */
	private void setBackupSet(final BackupSet bset)
	{
		currentBackupSet = bset;

		updateBackupType(bset);
		updateBackupMode(bset);
		updateDeltaType(bset);
		
		pack();
	}

	/**
	 * With a null set the type panel falls back to FILE with an empty detail.
	 */
	private void updateBackupType(final BackupSet bset)
	{
		String btype = "FILE";
		String btypeDetail = "";
		
		if(bset != null)
		{
			btype = bset.getType();
			btypeDetail = bset.getTypeDetail();
		}

		jBackupTypePanel.showBackupType(btype, btypeDetail, "");
	}
	
	/**
	 * Three cases: local-auto with local-copy relabels the radio as local copy and hides the extra
	 * label; local-auto without local-copy keeps the off-site text and shows "& local copy";
	 * anything else, including a null set or options, shows off-site only.
	 */
	private void updateBackupMode(final BackupSet bset)
	{
		/* 
		 * Get the backup mode of the selected backup set,
		 * for example, backup to off-site, local copy or local automatically
		 */
		boolean isLocalAuto = false;
		boolean isLocalCopy = false;
		if(bset != null)
		{
			BackupOptions bopt = bset.getBackupOptions();
			if(bopt != null)
			{
				isLocalAuto = bopt.isLocalAuto();
				isLocalCopy = bopt.isLocalCopy();
			}
		}

		// Each new selection resets to the off-site radio, but only when it is visible. In a
		// seed-only setup the forced seed selection is kept.
		if(jNormalBModeRadioButton.isVisible())
		{
			jNormalBModeRadioButton.setSelected(true);
		}
		if(isLocalAuto)
		{
			if(isLocalCopy)
			{
				jNormalBModeRadioButton.setText(localModeText);
				jLocalBModeLabel.setVisible(false);
			}
			else
			{
				jNormalBModeRadioButton.setText(offsiteModeText);
				jLocalBModeLabel.setVisible(true);
			}
		}
		else
		{
			jNormalBModeRadioButton.setText(offsiteModeText);
			jLocalBModeLabel.setVisible(false);
		}
	}
	
	/**
	 * When delta is off, or the set is null, the section title gets the disabled text in
	 * parentheses, full is selected, and all delta controls are greyed out.
	 */
	private void updateDeltaType(final BackupSet bset)
	{
		/*
		 * Get the delta type of the selected backupset
		 * if the delta type is disabled, select the FULL delta type
		 * and disable the two other options - differential and incremental
		 */
		boolean isDeltaEnabled =(bset != null && bset.isDeltaEnabled());

		String subTitle = deltaTypeSubtitle;
		
		if(!isDeltaEnabled)
		{
			subTitle = subTitle + " (" + disabledText + ")";
		}
		jDeltaTypePanel.setTitle(subTitle);

		// select full backup type
		jFullDeltaTypeRadioButton.setSelected(true);
		
		// In seed mode only the fixed full label is shown; otherwise the three radios are shown.
		boolean isSeedModeEnabled = jSeedBModeRadioButton.isSelected();
		jFullDeltaTypeLabel.setVisible(isSeedModeEnabled);
		jNonSeedDeltaTypePanel.setVisible(!isSeedModeEnabled);

		if(isDeltaEnabled)
		{
			setDeltaTypeEnabled(true);

			String deltaType =(bset != null)? bset.getDeltaType() : "F";

			if("D".equals(deltaType))
			{
				jDiffDeltaTypeRadioButton.setSelected(true);
			}
			else if("I".equals(deltaType))
			{
				jIncDeltaTypeRadioButton.setSelected(true);
			}
		}
		else
		{
			setDeltaTypeEnabled(false);
		}
	}

	/**
	 * The full label is greyed along with the radios, so it matches whichever widget set is
	 * showing.
	 */
	private void setDeltaTypeEnabled(boolean isEnabled)
	{
		jFullDeltaTypeLabel.setEnabled(isEnabled);
		jFullDeltaTypeRadioButton.setEnabled(isEnabled);
		jDiffDeltaTypeRadioButton.setEnabled(isEnabled);
		jIncDeltaTypeRadioButton.setEnabled(isEnabled);
	}
	
	/**
	 * The early return keeps the icon and pack from running again when nothing changes. It relies
	 * on optionsVisible always mirroring the panel's visibility.
	 */
	private void setOptionsVisible(boolean isVisible)
	{
		if(this.optionsVisible == isVisible)
		{
			return;
		}
		
		jOptionsPanel.setVisible(isVisible);
		if(isVisible)
		{
			jOptionsButton.setIcon(hideOptionsButtonIcon);
		}
		else
		{
			jOptionsButton.setIcon(showOptionsButtonIcon);			
		}
		this.optionsVisible = isVisible;
		pack();
	}
	
	/**
	 * Run a off-site backup with the selected backup set.
	 * @param bset
	 * @param btypeName
	 */
	private void runBackup(final Window owner, final BackupSet bset, final String btypeName)
		throws LotusExpt, MSExchangeExpt, MSVMExpt, SQLServerExpt.UnableToLoadLibrary,
		       SystemStateExpt.SystemStateNotAvailable, BackupException, BackupSetException,
		       BackupRunException, BackupDestinationException, IOException, InterruptedException,
		       SQLException
	{
		// With a null owner nothing runs, so the standalone branch below is only reached for a
		// window that is neither a Dialog nor a Frame.
		if(owner == null || bset == null || btypeName == null)
		{
			return;
		}

		String deltaType = "F";

		// The selected delta radio's action command becomes the delta type; F is used if the group
		// has no selection.
		ButtonModel bModel = deltaTypeButtonGroup.getSelection();
		if(bModel != null)
		{
			deltaType = bModel.getActionCommand();
		}

		// Dialog is checked before Frame so the progress dialog is parented to the actual owner
		// type.
		if(owner instanceof Dialog)
		{
			JMultitaskBackupProgressDialog.runInDialog((Dialog) owner, bset, btypeName, deltaType);
		}
		else if(owner instanceof Frame)
		{
			JMultitaskBackupProgressDialog.runInFrame((Frame) owner, bset, btypeName, deltaType);
		}
		else
		{
			JMultitaskBackupProgressDialog.runStandalone(bset, btypeName, deltaType);
		}
	}

	/**
	 * Run a local backup with the selected backup set.
	 *
	 * @param bset
	 * @param btypeName
	 */
	private void runSeedLoad(final Window owner, final BackupSet bset, final String btypeName)
		throws MSExMessageExpt, MSExchangeExpt.ExchangeFailLoadNativeDll,
		       MSExchangeExpt.ExchangeNotInstalled, MSExchangeExpt.ExchangeVersionMismatch,
		       MSExchangeExpt.UnableToLoadLibrary, SystemStateExpt.SystemStateNotAvailable, BackupRunException, IOException
	{
		if(owner == null || bset == null || btypeName == null)
		{
			return;
		}

		String localDest = "";

		// The seed load writes to the path shown in the destination item; the delta type is not
		// passed.
		localDest = jDestDirItem.getPath();

		if(owner instanceof Dialog)
		{
			JMultitaskSeedLoadProgressDialog.runInDialog((Dialog) owner, bset, btypeName, localDest);
		}
		else if(owner instanceof Frame)
		{
			JMultitaskSeedLoadProgressDialog.runInFrame((Frame) owner, bset, btypeName, localDest);
		}
		else
		{
			JMultitaskSeedLoadProgressDialog.runStandalone(bset, btypeName, localDest);
		}
	}

	/**
	 * Get the user selected BackupSet, run backup.
	 */
	protected void onOk()
	{
		// The owner, not this dialog, parents the progress dialog, so the progress survives this
		// dialog closing.
		Window owner = getOwner();
		String localDest = "";
		
		Object selectedItem = jBSetComboBox.getSelectedItem();
		
		// Returns without closing when nothing is selected or the item is not a BackupSetItem.
		if(selectedItem == null || !(selectedItem instanceof BackupSetItem))
		{
			return;
		}

		final Object obj =((BackupSetItem) selectedItem).getValue();

		// Any item whose value is not a BackupSet returns here without closing, which keeps the
		// dialog open.
		if(!(obj instanceof BackupSet))
		{
			return;
		}

		final BackupSet bset =(BackupSet) obj;

		final String btypeName = jBackupTypePanel.getBackupType();

		try
		{
			// A null result from the preparation step aborts the run and leaves the dialog open.
			if(BackupSetUtil.prepareBackupSet(owner, bset, false) == null)
			{
				return;
			}

			// The mode comes from the seed radio alone; otherwise a normal backup runs.
			if(jSeedBModeRadioButton.isSelected())
			{
				runSeedLoad(owner, bset, btypeName);
			}
			else
			{
				runBackup(owner, bset, btypeName);
			}
		}
		catch(MSExchangeExpt.ExchangeFailLoadNativeDll ex)
		{
			ErrorDialogs.showNativeLibraryError();
			return;
		}
		catch(MSExchangeExpt.UnableToLoadLibrary ex)
		{
			ErrorDialogs.showNativeLibraryError();
			return;
		}
		catch(MSExMessageExpt.LmAuthLevelNotCompatibleException ex)
		{
			ErrorDialogs.showLmAuthLevelError(owner);
			return;
		}
		catch(Throwable t)
		{
			ErrorDialogs.showError(this, t.getMessage());
			return;
		}

		// Reached only when the run was started without an exception; every failure path returns
		// first and keeps the dialog open.
		closeDialog();
	}

	/**
	 * Package-level entry to the private setBackupSet, taking the dialog as an explicit argument.
	 */
	static void applyBackupSet(JBackupOptionsDialog dialog, BackupSet bset)
	{
		dialog.setBackupSet(bset);
	}

	/**
	 * Package-level entry to the private setSeedModeEnabled, taking the dialog as an explicit
	 * argument.
	 */
	static void applySeedMode(JBackupOptionsDialog dialog, boolean isEnabled)
	{
		dialog.setSeedModeEnabled(isEnabled);
	}

	/**
	 * Reads the flag rather than the panel, so it reports the state setOptionsVisible last
	 * recorded.
	 */
	static boolean isOptionsVisible(JBackupOptionsDialog dialog)
	{
		return dialog.optionsVisible;
	}

	/**
	 * Used by the options button to collapse or expand the options panel.
	 */
	static void applyOptionsVisible(JBackupOptionsDialog dialog, boolean isVisible)
	{
		dialog.setOptionsVisible(isVisible);
	}
}
