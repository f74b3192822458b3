/*
 * Builds a Swing settings panel for in-file delta options of a backup profile: an enable checkbox,
 * block size, minimum file size, default delta type, delta merge, and the delta count and ratio
 * limits beyond which a full file is uploaded. The constructor lays out nested panels, fills the
 * combo boxes from the option arrays and then adds listeners, in that order. reload copies the
 * profile's values into the controls, falling back to fixed defaults or nearby options when a
 * stored value is missing or not listed. saveSettings validates typed text first and then writes
 * back to the same profile. Whether controls are enabled depends on the checkbox, the profile's
 * read-only flag and feature checks made through DialogUtil.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.BlockSizeOption;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.RecycleBinSetting;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JAdvancedDeltaTypeDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JOBMInFileDeltaSettingPanel extends JOBMSettingPanel
{

	/**
	 * Static, so each icon is loaded once from the classpath and shared by every instance; four
	 * decorate the titled sections and the arrow one goes on the Advanced button.
	 */
	private static final Icon applyToTitleIcon = new ImageIcon(JOBMInFileDeltaSettingPanel.class.getResource("/images/subtitle_applytofile.png"));
	private static final Icon deltaTypeTitleIcon = new ImageIcon(JOBMInFileDeltaSettingPanel.class.getResource("/images/subtitle_delta.png"));
	private static final Icon fullOverridingTitleIcon = new ImageIcon(JOBMInFileDeltaSettingPanel.class.getResource("/images/subtitle_fulloverriding.png"));
	private static final Icon advancedButtonIcon = new ImageIcon(JOBMInFileDeltaSettingPanel.class.getResource("/images/ico-b_rightarrow.png"));
	private static final Icon deltaMergeTitleIcon = new ImageIcon(JOBMInFileDeltaSettingPanel.class.getResource("/images/subtitle_deltamerge.png"));

	/**
	 * Values are bytes, doubling from 1024 to 1048576, with -1 for Auto; loadBlockSize selects the
	 * -1 entry whenever the stored size is not listed.
	 */
	protected IntOption[] blockSizeOptions = new IntOption[] {new IntOption(-1, Messages.messages.getMessage("AUTO")),
																														new IntOption(1024, Messages.messages.getMessage("UNIT_KILO", "1")),
																														new IntOption(2048, Messages.messages.getMessage("UNIT_KILO", "2")),
																														new IntOption(4096, Messages.messages.getMessage("UNIT_KILO", "4")),
																														new IntOption(8192, Messages.messages.getMessage("UNIT_KILO", "8")),
																														new IntOption(16384, Messages.messages.getMessage("UNIT_KILO", "16")),
																														new IntOption(32768, Messages.messages.getMessage("UNIT_KILO", "32")),
																														new IntOption(65536, Messages.messages.getMessage("UNIT_KILO", "64")),
																														new IntOption(131072, Messages.messages.getMessage("UNIT_KILO", "128")),
																														new IntOption(262144, Messages.messages.getMessage("UNIT_KILO", "256")),
																														new IntOption(524288, Messages.messages.getMessage("UNIT_KILO", "512")),
																														new IntOption(1048576, Messages.messages.getMessage("UNIT_MEGA", "1")) };

	/**
	 * Sizes are bytes while labels are megabytes, e.g. 26214400 = 25 × 1024 × 1024; loadMinSize
	 * uses the 25 MB entry when there is no profile.
	 */
	protected BlockSizeOption[] minSizeOptions = new BlockSizeOption[] {new BlockSizeOption(26214400L, "25"),
																																			new BlockSizeOption(52428800L, "50"),
																																			new BlockSizeOption(104857600L, "100"),
																																			new BlockSizeOption(524288000L, "500"),
																																			new BlockSizeOption(1048576000L, "1000")};

/* delta type combo box */

	protected BackupSetComboItem[] deltaTypeOptions = new BackupSetComboItem[] {new BackupSetComboItem("D", Messages.messages.getMessage("DELTATYPE_DIFFERENTIAL")),
																																						  new BackupSetComboItem("I", Messages.messages.getMessage("DELTATYPE_INCREMENTAL"))};

	/**
	 * The -1 entry stands for unlimited, the same value getFullDeltaNum accepts when typed as
	 * text.
	 */
	protected IntOption[] fullDeltaNumOptions = new IntOption[] {new IntOption(10),
																															 new IntOption(20),
																															 new IntOption(30),
																															 new IntOption(50),
																															 new IntOption(100),
																															 new IntOption(-1, Messages.messages.getMessage("UNLIMITED"))};

	/**
	 * Left null here and filled by initModels with twenty steps from 5 to 100.
	 */
	protected IntOption[] fullDeltaRatioOptions;

	protected Color lineBorderColor = ColorUtil.fromHex("CECECE");
	/**
	 * Recomputed by updateEditable; isEditable returns it for a profile that is not read-only.
	 */
	protected boolean deltaAllowed = true;
	/**
	 * Forced false when the merge feature is absent, which also hides the merge section.
	 */
	protected boolean deltaMergeAllowed = true;

	// ~ Instance fields
	// ----------------------------------------------------------------------------------------------------

	BorderLayout thisBorderLayout = new BorderLayout(0, 2);

	JIxdariaCheckBoxPanel jEnableDeltaCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_INFILE_DELTA"));

	JPanel jBasicPanel = new JPanel();
	FlowLayout jBasicPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	EmptyBorder basicPanelborder = new BasicPanelBorder(this, 11, 17, 11, 17);
	JPanel jL1Panel = new JPanel();
	BorderLayout jL1PanelBorderLayout = new BorderLayout();
	JIxdariaLabel jBlockSizeLabel = new JIxdariaLabel(Messages.messages.getMessage("BLOCK_SIZE") + " :");
	JIxdariaComboBox jBlockSizeComboBox = new JIxdariaComboBox();
	JIxdariaLabel jBlockSizeUnitLabel = new JIxdariaLabel(Messages.messages.getMessage("BYTES"));

	JDefaultTitledLineBorderPanel jApplyToPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("APPLY_TO_FILES"), applyToTitleIcon, 4);
	BorderLayout jApplyToPanelBorderLayout = new BorderLayout();
	JPanel jApplyToCPanel = new JPanel();
	FlowLayout jApplyToCPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jMinSizeLabel = new JIxdariaLabel(Messages.messages.getMessage("MINIMUM_SIZE") + " :");
	JIxdariaNumericalComboBox jMinSizeComboBox = new JIxdariaNumericalComboBox();
	JIxdariaLabel jMinSizeUnitLabel = new JIxdariaLabel(Messages.messages.getMessage("MBYTES"));

	JDefaultTitledLineBorderPanel jTypePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("SUBTITLE_DELTA_TYPE"), deltaTypeTitleIcon, 4);
	BorderLayout jTypePanelBorderLayout = new BorderLayout();
	JPanel jTypeInputPanel = new JPanel();
	GridBagLayout jTypeInputPanelGridBagLayout = new GridBagLayout();
	JIxdariaLabel jDefaultTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("DEFAULT") + " :");
	JIxdariaComboBox jTypeComboBox = new JIxdariaComboBox();
	JTextIconButton jAdvancedTypeButton = new JOBMInFileDeltaSettingPanelClosure4(this, Messages.messages.getMessage("ADVANCED"), advancedButtonIcon);

	JDefaultTitledLineBorderPanel jFullOverridePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("UPLOAD_FULL_FILE_WHEN"), fullOverridingTitleIcon, 4);
	BorderLayout jFullOverridePanelBorderLayout = new BorderLayout();
	JPanel jFullOverrideCPanel = new JPanel();
	GridBagLayout jFullOverrideCPanelGridBagLayout = new GridBagLayout();
	JPanel jFullDeltaNumPanel = new JPanel();
	FlowLayout jFullDeltaNumPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jFullDeltaNumGreaterLabel = new JIxdariaLabel(Messages.messages.getMessage("NO_OF_DELTA") + " >");
	JIxdariaNumericalComboBox jFullDeltaNumComboBox = new JIxdariaNumericalComboBox();
	JIxdariaLabel jFullOrLabel = new JIxdariaLabel(Messages.messages.getMessage("OR"));
	JPanel jFullDeltaRatioPanel = new JPanel();
	FlowLayout jFullDeltaRatioPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jFullDeltaRatioGreaterLabel = new JIxdariaLabel(Messages.messages.getMessage("DELTA_RATIO") + " * >");
	JIxdariaComboBox jFullDeltaRatioComboBox = new JIxdariaComboBox();
	JIxdariaLabel jFullDeltaRatioPercentLabel = new JIxdariaLabel("%");
	JIxdariaLabel jDeltaRatioDefLabel = new JIxdariaLabel("* " + Messages.messages.getMessage("DELTA_RATIO_EQUATION"));

	JPanel jDeltaTypePanel = new JPanel();
	BorderLayout jDeltaTypeBorderLayout = new BorderLayout();

	JDefaultTitledLineBorderPanel jDeltaMergePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("DELTA_MERGE"), deltaMergeTitleIcon, 4);
	BorderLayout jDeltaMergeBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jDeltaMergeCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_DELTA_MERGE"));
	BorderLayout jTypeCBorderLayout = new BorderLayout();

	// ~ Constructors
	// --------------------------------------------------------------------------------------------------

	public JOBMInFileDeltaSettingPanel()
	{
		// Layout must exist before models are set, and listeners come last so the initial
		// selections and checkbox state made in initModels fire no listener.
		try
		{
			initLayout();
			initModels();
			addListeners();
		}
		catch (Exception e)
		{
			// The error is only printed, so the caller still receives a panel that may be only
			// partly built.
			e.printStackTrace();
		}
	}

	// ~ Methods
	// ----------------------------------------------------------------------------------------------------

	private void initLayout()
	{
		// The resulting tree: enable checkbox north, block size row centre, and jL1Panel south
		// holding the apply-to section above jDeltaTypePanel, which stacks merge, delta type and
		// full-override sections top to bottom.
		this.setLayout(thisBorderLayout);
		jL1Panel.setLayout(jL1PanelBorderLayout);
		jFullOverridePanel.setLayout(jFullOverridePanelBorderLayout);
		jDeltaMergePanel.setLayout(jDeltaMergeBorderLayout);

		jBasicPanel.setBorder(basicPanelborder);
		jBasicPanel.setOpaque(false);

		jBasicPanel.setLayout(jBasicPanelFlowLayout);
		this.setOpaque(false);
		jL1Panel.setOpaque(false);
		jBlockSizeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));

		jApplyToPanel.setLayout(jApplyToPanelBorderLayout);

		jApplyToCPanel.setLayout(jApplyToCPanelFlowLayout);
		jApplyToCPanel.setBorder(BorderFactory.createEmptyBorder(2, 16, 10, 16));
		jApplyToCPanel.setOpaque(false);
		jMinSizeLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));

		jTypePanel.setLayout(jTypePanelBorderLayout);
		jTypeInputPanel.setLayout(jTypeInputPanelGridBagLayout);
		jTypeInputPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jTypeInputPanel.setOpaque(false);

		jFullOverrideCPanel.setLayout(jFullOverrideCPanelGridBagLayout);
		jFullDeltaNumPanel.setLayout(jFullDeltaNumPanelFlowLayout);
		jFullDeltaRatioPanel.setLayout(jFullDeltaRatioPanelFlowLayout);
		jFullOverrideCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jFullOverrideCPanel.setOpaque(false);
		jFullDeltaNumPanel.setOpaque(false);
		jFullDeltaRatioPanel.setOpaque(false);
		// Editable boxes accept typed values that are not in the list, which is why
		// getFullDeltaNum and getMinSizeBytes parse editor text as well as option objects.
		jFullDeltaNumComboBox.setEditable(true);
		jMinSizeComboBox.setEditable(true);

		jDeltaTypePanel.setOpaque(false);
		jDeltaTypePanel.setLayout(jDeltaTypeBorderLayout);

		jApplyToCPanel.add(jMinSizeLabel);
		jApplyToCPanel.add(jMinSizeComboBox);
		jApplyToCPanel.add(jMinSizeUnitLabel);

		jBasicPanel.add(jBlockSizeLabel);
		jBasicPanel.add(jBlockSizeComboBox);
		jBasicPanel.add(jBlockSizeUnitLabel);

		// The label sits in column 0 and the combo box in column 1, taking all extra width; the
		// Advanced button spans both columns on row 1, anchored east.
		jTypeInputPanel.add(jTypeComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
				0));
		jTypeInputPanel.add(jAdvancedTypeButton, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
		jTypeInputPanel.add(jDefaultTypeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0));
		jFullOverridePanel.add(jFullOverrideCPanel, BorderLayout.NORTH);

		jFullDeltaNumPanel.add(jFullDeltaNumGreaterLabel);
		jFullDeltaNumPanel.add(jFullDeltaNumComboBox);
		jTypePanel.add(jTypeInputPanel, BorderLayout.NORTH);
		jDeltaMergeCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jDeltaMergePanel.add(jDeltaMergeCheckBox, BorderLayout.NORTH);
		jFullDeltaRatioPanel.add(jFullDeltaRatioGreaterLabel);
		jFullDeltaRatioPanel.add(jFullDeltaRatioComboBox);
		jFullDeltaRatioPanel.add(jFullDeltaRatioPercentLabel);

		jFullOverrideCPanel.add(jDeltaRatioDefLabel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));

		// The "or" label spans rows 0 and 1 in column 0, between the count row and the ratio row;
		// the ratio definition note fills row 2 across both columns.
		jFullOverrideCPanel.add(jFullOrLabel, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jFullOverrideCPanel.add(jFullDeltaNumPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
				0));
		jFullOverrideCPanel.add(jFullDeltaRatioPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0,
				0));

		jApplyToPanel.add(jApplyToCPanel, BorderLayout.NORTH);
		this.add(jEnableDeltaCheckBox, BorderLayout.NORTH);
		this.add(jL1Panel, BorderLayout.SOUTH);
		this.add(jBasicPanel, BorderLayout.CENTER);
		jL1Panel.add(jDeltaTypePanel, BorderLayout.SOUTH);
		jL1Panel.add(jApplyToPanel, BorderLayout.CENTER);
		jDeltaTypePanel.add(jTypePanel, BorderLayout.CENTER);
		jDeltaTypePanel.add(jDeltaMergePanel, BorderLayout.NORTH);
		jDeltaTypePanel.add(jFullOverridePanel, BorderLayout.SOUTH);
	}

	private void initModels()
	{
		jBlockSizeComboBox.setModel(new DefaultComboBoxModel(blockSizeOptions));
		jMinSizeComboBox.setModel(new DefaultComboBoxModel(minSizeOptions));
		jTypeComboBox.setModel(new DefaultComboBoxModel(deltaTypeOptions));
		jFullDeltaNumComboBox.setModel(new DefaultComboBoxModel(fullDeltaNumOptions));

		// Each pass stores value then adds 5, so index 0 holds 5, index 9 holds 50 and index 19
		// holds 100.
		fullDeltaRatioOptions = new IntOption[20];
		int value = 5;
		for (int i = 0; i < fullDeltaRatioOptions.length; i++)
		{
			fullDeltaRatioOptions[i] = new IntOption(value);
			value += 5;
		}
		jFullDeltaRatioComboBox.setModel(new DefaultComboBoxModel(fullDeltaRatioOptions));

		// Run before setDeltaEnabled so that setControlsEnabled sees the current deltaAllowed and
		// deltaMergeAllowed instead of the field defaults.
		updateEditable();

		// Starts with delta off; setDeltaEnabled(false) also clears the merge box and disables
		// every delta control.
		jEnableDeltaCheckBox.setChecked(false);
		setDeltaEnabled(false);
		jDeltaMergeCheckBox.setChecked(false);
	}

	protected void updateEditable()
	{
		// Feature lookups are done on each call rather than cached at construction.
		deltaAllowed = DialogUtil.isFeatureEnabled("OBM-BSD-10008");
		// Only when the merge feature exists does its enabled state decide deltaMergeAllowed.
		if (DialogUtil.hasFeature("OBM-BSDIFDT-10001"))
		{
			deltaMergeAllowed = DialogUtil.isFeatureEnabled("OBM-BSDIFDT-10001");
		}
		else
		{
			// A hidden merge panel is skipped later by refreshEnabledState and setControlsEnabled,
			// so it stays untouched.
			deltaMergeAllowed = false;
			jDeltaMergePanel.setVisible(false);
		}
	}

	protected void refreshEnabledState()
	{
		// First enables or disables the whole panel tree by editability, then narrows the merge
		// section.
		boolean editable = isEditable();
		DialogUtil.setPanelEnabled(this, editable);
		if (jDeltaMergePanel.isVisible())
		{
			// When not editable the merge panel stays disabled from the call above; when editable
			// it follows deltaMergeAllowed.
			if (editable)
			{
				DialogUtil.setPanelEnabled(jDeltaMergePanel, deltaMergeAllowed);
			}
		}
	}

	private void addListeners()
	{
		jEnableDeltaCheckBox.addItemListener(new EnableDeltaListener(this));
		jFullDeltaNumComboBox.addItemListener(new FullDeltaNumListener(this));
	}

	private void setDeltaEnabled(boolean enabled)
	{
		// Turning delta off clears the merge box, so merge is never left checked with delta
		// disabled through this path.
		if (!enabled)
		{
			jDeltaMergeCheckBox.setChecked(false);
		}
		setControlsEnabled(enabled);
	}

	public static JOBMSettingPanel createPanel()
	{
		return new JOBMInFileDeltaSettingPanel();
	}

	protected int getFullDeltaNum() throws Exception
	{
		int fullDeltaNum;
		// An editable box keeps typed text in its editor, so the editor item is read to capture
		// what the user typed, not only a list selection.
		Object obj = jFullDeltaNumComboBox.isEditable() ? jFullDeltaNumComboBox.getEditor().getItem() : jFullDeltaNumComboBox.getSelectedItem();
		if (obj instanceof IntOption)
		{
			// A listed choice is returned unvalidated, including -1 for unlimited.
			return ((IntOption) obj).getValue();
		}
		else
		{
			String text = obj.toString().trim();
			try
			{
				fullDeltaNum = Integer.parseInt(text);
			}
			catch (Exception e)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_DELTA_NUMBER", Messages.messages.getMessage("UPLOAD_FULL_FILE_WHEN"), text));
			}
			// Accepts -1 and any value from 0 up: "-1" and "0" pass, "-5" is rejected; non-numeric
			// text such as "ten" fails in parseInt instead.
			if (fullDeltaNum < 0 && fullDeltaNum != -1)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_DELTA_NUMBER", Messages.messages.getMessage("UPLOAD_FULL_FILE_WHEN"), text));
			}
			return fullDeltaNum;
		}
	}

	protected long getMinSizeBytes() throws Exception
	{
		// The editor is read unconditionally because initLayout makes this box editable.
		Object obj = jMinSizeComboBox.getEditor().getItem();
		if (obj instanceof BlockSizeOption)
		{
			return ((BlockSizeOption) obj).getSizeBytes();
		}
		else
		{
			String text = obj.toString().trim();
			long fileSizeInMB;
			try
			{
				fileSizeInMB = Long.parseLong(text);
			}
			catch (Exception e)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_FILE_SIZE", Messages.messages.getMessage("APPLY_TO_FILES"), text));
			}
			// Typed text is megabytes: "200" becomes 200 × 1048576 = 209715200 bytes, while "-5"
			// gives a negative product and is rejected below.
			long fileSizeInByte = fileSizeInMB * 1024L * 1024L;
			if (fileSizeInByte < 0)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_FILE_SIZE", Messages.messages.getMessage("APPLY_TO_FILES"), text));
			}
			return fileSizeInByte;
		}
	}

	protected boolean isEditable()
	{
		// A read-only profile makes the panel uneditable regardless of the delta feature flag.
		if ((profile != null) && profile.isReadOnly())
		{
			return false;
		}
		return deltaAllowed;
	}

	protected void showAdvancedDialog()
	{
		// The dialog needs an owner of the matching AWT type; inside any other top-level
		// container, or none, nothing opens.
		Container top = getTopLevelAncestor();
		if (top instanceof Dialog)
		{
			JAdvancedDeltaTypeDialog dlg = new JAdvancedDeltaTypeDialog((Dialog) top, profile);
			dlg.setVisible(true);
		}
		else if (top instanceof Frame)
		{
			JAdvancedDeltaTypeDialog dlg = new JAdvancedDeltaTypeDialog((Frame) top, profile);
			dlg.setVisible(true);
		}
	}

	protected void saveMinSize(long minSize)
	{
		if (profile == null)
			return;
		profile.setDeltaMinSize(minSize);
	}

	protected void loadMinSize()
	{
		// With no profile the 25 MB default is used, which matches the first entry of
		// minSizeOptions.
		long minSize = profile != null ? profile.getDeltaMinSize() : 26214400L;
		if (minSizeOptions != null)
		{
			int index = BlockSizeOption.indexOf(minSizeOptions, minSize);
			if (index != -1)
			{
				jMinSizeComboBox.setSelectedIndex(index);
				return;
			}
		}
		// An unlisted size is shown as megabytes by integer division, e.g. 209715200 becomes "200"
		// and a size of 1.5 MB shows as "1".
		long sizeInMB = minSize / 1024 / 1024;
		jMinSizeComboBox.setSelectedItem(Long.toString(sizeInMB));
	}

	protected void saveBlockSize()
	{
		if (profile == null)
			return;
		Object blockSizeItem = jBlockSizeComboBox.getSelectedItem();
		// A non-option item leaves the stored block size unchanged.
		if (blockSizeItem instanceof IntOption)
		{
			profile.setDeltaBlockSize(((IntOption) blockSizeItem).getValue());
		}
	}

	protected void loadBlockSize()
	{
		// Missing profile means Auto (-1).
		int blockSize = profile != null ? profile.getDeltaBlockSize() : -1;
		if (blockSizeOptions != null)
		{
			int index = IntOption.indexOf(blockSizeOptions, blockSize);
			// Unlisted sizes, e.g. 3000, fall back to the Auto entry instead of being shown as
			// text.
			if (index == -1)
				index = IntOption.indexOf(blockSizeOptions, -1);
			jBlockSizeComboBox.setSelectedIndex(index);
		}
	}

	protected void saveFullDeltaNum(int fullDeltaNum)
	{
		if (profile == null)
			return;
		profile.setMaxDeltaNum(fullDeltaNum);
	}

	protected void loadFullDeltaNum()
	{
		// Missing profile defaults to 100, which is a listed entry.
		int fullDeltaNum = profile != null ? profile.getMaxDeltaNum() : 100;
		if (fullDeltaNumOptions != null)
		{
			int index = IntOption.indexOf(fullDeltaNumOptions, fullDeltaNum);
			if (index != -1)
			{
				jFullDeltaNumComboBox.setSelectedIndex(index);
				return;
			}
		}
		// An unlisted count such as 75 is written into the editable box as text, which
		// getFullDeltaNum later parses.
		jFullDeltaNumComboBox.setSelectedItem(Integer.toString(fullDeltaNum));
	}

	protected void saveFullDeltaRatio()
	{
		if (profile == null)
			return;
		Object ratioItem = jFullDeltaRatioComboBox.getSelectedItem();
		if (ratioItem instanceof IntOption)
		{
			profile.setMaxDeltaRatio(((IntOption) ratioItem).getValue());
		}
	}

	protected void loadFullDeltaRatio()
	{
		// Clamps into 5 to 100 and rounds down to a multiple of 5 so it lands on a listed entry: 3
		// becomes 5, 150 becomes 100, 37 becomes 35.
		int origRatio = profile != null ? profile.getMaxDeltaRatio() : 50;
		int ratio = origRatio;
		if (ratio < 5)
		{
			ratio = 5;
		}
		else if (ratio > 100)
		{
			ratio = 100;
		}
		else
		{
			ratio = (ratio / 5) * 5;
		}

		if (fullDeltaRatioOptions != null)
		{
			int index = IntOption.indexOf(fullDeltaRatioOptions, ratio);
			// The 50 fallback is a second lookup used only if the first finds no entry.
			if (index == -1)
				index = IntOption.indexOf(fullDeltaRatioOptions, 50);
			jFullDeltaRatioComboBox.setSelectedIndex(index);
		}
	}

	protected void saveDeltaType()
	{
		if (profile == null)
			return;
		Object selectedItem = jTypeComboBox.getSelectedItem();
		if (selectedItem instanceof BackupSetComboItem)
		{
			profile.setDeltaType(((BackupSetComboItem) selectedItem).getValue());
		}
	}

	protected void loadDeltaType()
	{
		// "I" is the incremental entry of deltaTypeOptions and is also the fallback for an unknown
		// stored type.
		String deltaType = profile != null ? profile.getDeltaType() : "I";
		if (deltaTypeOptions != null)
		{
			int index = BackupSetComboItem.indexOfValue(deltaTypeOptions, deltaType);
			if (index == -1)
				index = BackupSetComboItem.indexOfValue(deltaTypeOptions, "I");
			jTypeComboBox.setSelectedIndex(index);
		}
	}

	/**
	 * The ratio is always read from its combo box, while the count comes from the value already
	 * parsed by the caller.
	 */
	protected void saveFullDeltaOptions(int fullDeltaNum)
	{
		saveFullDeltaNum(fullDeltaNum);
		saveFullDeltaRatio();
	}

	protected void loadFullDeltaOptions()
	{
		loadFullDeltaNum();
		loadFullDeltaRatio();
	}

	public void saveSettings() throws Exception
	{
		// With no profile nothing is validated or saved.
		if (profile == null)
			return;
		boolean enableDelta = jEnableDeltaCheckBox.isChecked();
		long minSizeInByte = 26214400L;
		boolean areSizeValuesSet = false;
		// All parsing and checks happen before any profile setter runs, so a thrown error leaves
		// the profile unchanged.
		try
		{
			minSizeInByte = getMinSizeBytes();
			areSizeValuesSet = true;
		}
		catch (Exception e)
		{
			// Bad minimum-size text only blocks saving while delta is enabled; otherwise the old
			// stored size is kept.
			if (enableDelta)
			{
				throw e;
			}
		}

		boolean enableDeltaMerge = jDeltaMergeCheckBox.isChecked();
		// Merge is refused while the profile's recycle bin setting is in CUSTOMIZE mode; a missing
		// setting counts as empty and passes.
		if (enableDelta && enableDeltaMerge)
		{
			RecycleBinSetting rhs = profile.getRecycleBinSetting();
			String retentionPolicyMode = rhs != null ? rhs.getMode() : "";
			if ("CUSTOMIZE".equals(retentionPolicyMode))
			{
				throw new Exception(Messages.messages.getMessage("DELTA_CANT_USED_WITH_ADV_RETENTION_MSG"));
			}
		}

		// Holds 100 until parsing succeeds; isFullDeltaNumSet decides whether anything is stored.
		int fullDeltaNum = 100;
		boolean isFullDeltaNumSet = false;
		try
		{
			fullDeltaNum = getFullDeltaNum();
			isFullDeltaNumSet = true;
		}
		catch (Exception e)
		{
			if (jEnableDeltaCheckBox.isChecked())
			{
				throw e;
			}
		}

		// Writes begin here; the block size, delta type and ratio are saved even when delta is
		// disabled.
		profile.setInFileDeltaEnabled(enableDelta);
		saveBlockSize();

		if (areSizeValuesSet)
		{
			saveMinSize(minSizeInByte);
		}

		// The merge flag is stored unless delta is off while merge is checked; in that case the
		// profile keeps its previous merge setting.
		if (enableDelta || !enableDeltaMerge)
		{
			profile.setDeltaMergeEnabled(enableDeltaMerge);
		}

		saveDeltaType();

		if (isFullDeltaNumSet)
			saveFullDeltaOptions(fullDeltaNum);
	}

	protected void reload()
	{
		// refreshEnabledState sets panel-wide enablement first, and setControlsEnabled then
		// refines individual controls from the stored enable flag.
		refreshEnabledState();
		boolean enableDelta = profile != null ? profile.isInFileDeltaEnabled() : false;
		jEnableDeltaCheckBox.setChecked(enableDelta);
		setControlsEnabled(enableDelta);
		loadBlockSize();
		loadMinSize();
		// The merge box takes the stored flag directly, even when delta itself is disabled.
		boolean enableDeltaMerge = profile != null ? profile.isDeltaMergeEnabled() : false;
		jDeltaMergeCheckBox.setChecked(enableDeltaMerge);
		loadDeltaType();
		loadFullDeltaOptions();
	}

	private void setControlsEnabled(boolean enabled)
	{
		boolean editable = isEditable();
		// Labels follow only the enabled flag, while input controls also require isEditable, so a
		// read-only profile shows active labels over disabled inputs.
		jBlockSizeLabel.setEnabled(enabled);
		jBlockSizeComboBox.setEnabled(enabled && editable);
		jBlockSizeUnitLabel.setEnabled(enabled);

		jMinSizeLabel.setEnabled(enabled);
		jMinSizeComboBox.setEnabled(enabled && editable);
		jMinSizeUnitLabel.setEnabled(enabled);
		// A hidden merge panel is left alone; a visible one needs delta on, an editable profile
		// and deltaMergeAllowed.
		if (jDeltaMergePanel.isVisible())
			jDeltaMergeCheckBox.setEnabled(enabled && editable && deltaMergeAllowed);

		jDefaultTypeLabel.setEnabled(enabled);
		jTypeComboBox.setEnabled(enabled && editable);
		// The Advanced button follows only the enabled flag, so it stays usable on a read-only
		// profile.
		jAdvancedTypeButton.setEnabled(enabled);

		jFullDeltaNumGreaterLabel.setEnabled(enabled);
		jFullDeltaNumComboBox.setEnabled(enabled && editable);

		jFullOrLabel.setEnabled(enabled);

		jFullDeltaRatioGreaterLabel.setEnabled(enabled);
		jFullDeltaRatioComboBox.setEnabled(enabled && editable);
		jFullDeltaRatioPercentLabel.setEnabled(enabled);
		jDeltaRatioDefLabel.setEnabled(enabled);
	}

	// Lets the enable-delta listener switch the delta controls on or off
	static void accessSetDeltaEnabled(JOBMInFileDeltaSettingPanel panel, boolean enabled)
	{
		panel.setDeltaEnabled(enabled);
	}
}
