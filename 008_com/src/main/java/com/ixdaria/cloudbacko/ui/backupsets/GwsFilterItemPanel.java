/*
 * Filter editor for Google Workspace backup sets that adds a target-type combo, a Gmail system
 * label pattern mode and a browsed top directory to the generic filter item panel. setupPanel
 * builds the controls, and combo changes run onTargetTypeChanged, which shows or hides panels and
 * swaps pattern rows between free text and label combos. The load methods fill the combo,
 * comparison type and top directory from an existing filter. saveFilter reads that state back,
 * validates it, writes it into the edited filter or a new include or exclude filter, and then
 * notifies the callback.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.GwsExcludeFilter;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.GwsIncludeFilter;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class GwsFilterItemPanel
    extends JBSetFilterItemPanel
    implements WorkspaceResourceTypes
{
	/**
	 * Include mode offers users, shared drives and Gmail system labels; exclude mode also offers
	 * files or folders. The keys are compared with GwsFilter target types when loading and saving.
	 */
	private static final OptionItem
	[] targetTypes =
			new OptionItem[]
					{
							new OptionItem("USERS",
									   ObxResources.resources.getMessage("GWS_SHORTCUT_USERS")),
							new OptionItem("SHARED_DRIVES",
									   ObxResources.resources.getMessage("GWS_SHORTCUT_SHARED_DRIVES")),
							new OptionItem("GMAIL_SYSTEM_LABELS",
									   ObxResources.resources.getMessage("GWS_EXCLUDE_FILTER_GMAIL_SYSTEM_LABEL"))
					},
	targetTypesWithFiles =
			new OptionItem[]
					{
							new OptionItem("USERS",
											ObxResources.resources.getMessage("GWS_SHORTCUT_USERS")),
							new OptionItem("SHARED_DRIVES",
											ObxResources.resources.getMessage("GWS_SHORTCUT_SHARED_DRIVES")),
							new OptionItem("GMAIL_SYSTEM_LABELS",
											ObxResources.resources.getMessage("GWS_EXCLUDE_FILTER_GMAIL_SYSTEM_LABEL")),
							new OptionItem("FILES_OR_FOLDERS",
											ObxResources.resources.getMessage("FILES_OR_FOLDERS"))
					};
	
	/**
	 * These static models are not handed to combos; each panel builds its own models from the
	 * option arrays, so selection state is not shared.
	 */
	private static final javax.swing.ComboBoxModel<Object>
			targetTypeModel = new DefaultComboBoxModel<Object>(targetTypes),
	targetTypeModelWithFiles = new DefaultComboBoxModel<Object>(targetTypesWithFiles);
	
	/**
	 * Color handed to browser sections opened from this panel.
	 */
	final Color sectionColor;
	
	final GoogleWorkspaceBackupMgr gwsOptions;
	
	private ComboField        targetTypeCombo;
	/**
	 * Browse field whose displayed path and raw top directory both feed saveFilter.
	 */
	GwsBrowseField topDirField;
	
	protected boolean isGmailLabelsSelected()
	{
		return "GMAIL_SYSTEM_LABELS".equals(selectedTargetType());
	}
	
	@Override
	protected PatternListPanel createPatternPanel()
	{
		// Each new row follows the selected target type, so Gmail label targets get label combos
		// and all other targets get the base pattern row.
		return new PatternListPanel() {
			@Override
			protected ListItem2 createListItem(Pattern pattern)
			{
				// Gmail system labels are chosen from a combo box instead of a free text pattern
				final boolean isGmailLabels = isGmailLabelsSelected();
				return isGmailLabels? new GwsPatternPanel(patternPanel, pattern):super.createListItem(pattern);
			}
		};
	}
	
	@Override
	protected void setComparisonEnabled(boolean enabled)
	{
		super.setComparisonEnabled(enabled);
	}
	
	@Override
	protected void setRegexPreferredHeight(int height)
	{
		super.setRegexPreferredHeight(height);
	}
	
	@Override
	protected void setupPanel()
	{
		super.setupPanel();
		
		hintsPanel.setVisible(true);
		
		// The exclude-unmatched check is removed, and the target-type combo takes row 6 of the
		// same grid.
		this.includeExcludePanel.remove(this.excludeUnmatchedCheck);
		
		targetTypeCombo = new ComboField();
		final java.awt.GridBagConstraints combo = new java.awt.GridBagConstraints();
		combo.gridx = 0;
		combo.gridy = 6;
		combo.anchor = java.awt.GridBagConstraints.LINE_START;
		combo.weightx = 1.0d;
		this.includeExcludePanel.add(targetTypeCombo, combo);
		
		// Item events are ignored until the constructor sets initialized; action events are not
		// gated.
		targetTypeCombo.addItemListener(e -> { if (initialized && e.getStateChange() == ItemEvent.SELECTED) onTargetTypeChanged(); });
		targetTypeCombo.addActionListener(e -> onTargetTypeChanged());
		
		// Comparison settings can be edited only while creating a new filter.
		setComparisonEnabled(filter == null);
		setRegexPreferredHeight(32);
		
		topDirField = new GwsBrowseField(GwsFilterItemPanel.this);
		
		includeExcludePanel.setVisible(true);
		
		// The apply-to panel is rebuilt with its label on top and the browse field on the left.
		applyToPanel.removeAll();
		applyToPanel.setLayout(new java.awt.BorderLayout());
		applyToPanel.add(applyLabel, java.awt.BorderLayout.NORTH);
		applyToPanel.add(topDirField, java.awt.BorderLayout.WEST);
		applyToPanel.revalidate();
	}
	
	/**
	 * Null before the combo exists or when the selection is not an OptionItem.
	 */
	private String selectedTargetType()
	{
		final Object objTargetType = targetTypeCombo != null? targetTypeCombo.getSelectedItem():null;
		return objTargetType instanceof OptionItem? ((OptionItem)objTargetType).getKey():null;
	}
	
	@Override
	protected void updateIncludeUnmatchedText()
	{
		// Each switch installs a fresh model, so files or folders appears only in exclude mode;
		// the selection then resets to the first entry, USERS.
		if(this.includeRadio.isSelected())
			targetTypeCombo.setModel(new DefaultComboBoxModel<Object>(targetTypes));
		else
			targetTypeCombo.setModel(new DefaultComboBoxModel<Object>(targetTypesWithFiles));
			
		targetTypeCombo.setSelectedIndex(0);
	}
	
	private void onTargetTypeChanged()
	{
		final String targetType = selectedTargetType();
		
		final boolean isGmailLabels = "GMAIL_SYSTEM_LABELS".equals(targetType);
		final boolean isUserOrSharedDrive = GwsFilter.isTopDataNodeTargetType(targetType);
		
		matchLabel.setVisible(!isGmailLabels);
		comparisonPanel.setVisible(!isGmailLabels);
		
		final ListItem2 pattern = patternPanel.getCurrentItem();
		if (pattern == null) throw new RuntimeException("[JBSetGwsFilterItemPanel.doTargetTypeChanged] No pattern list item found");
		
		// Rows are rebuilt only when the Gmail-label state disagrees with the kind of the current
		// row. Moving from USERS to GMAIL_SYSTEM_LABELS finds a plain row, so the browsed path is
		// cleared and all rows are replaced by one label combo. Moving from USERS to SHARED_DRIVES
		// keeps the rows.
		final boolean isDifferent = isGmailLabels != pattern instanceof GwsPatternPanel;
		
		if (isDifferent)
		{
			topDirField.setPath("");
			topDirField.setTopDir("");

			patternPanel.clearItems();
			addNewPattern();
		}
		
		patternsLabel.setVisible(!isGmailLabels);
		
		setComparisonComboEnabled(!isGmailLabels);
		
		// The apply-to path is hidden for top data node targets. The file/folder choice shows only
		// for other targets that are not Gmail labels, and saveFilter reads that visibility.
		applyToPanel.setVisible(!isUserOrSharedDrive);
		fileFolderPanel.setVisible(!isUserOrSharedDrive && !isGmailLabels);
	}
	
	@Override
	protected FilterDialog createDialog()
	{
		return new FilterDialog(this, uiContext, this)
		{
			@Override
			public String getHelpPage()
			{
				return "BS_Filter_GWS.html";
			}
		};
	}
	
	@Override
	protected String getTopDirectory()
	{
		// Returns the displayed path, not the raw top directory.
		return topDirField.getPath();
	}
	
	public GwsFilterItemPanel(MainController mainController, BackupSet backupSet, FilterCallback callback, List<? extends AbstractFilter> filterList, AbstractFilter filter, Color sectionColor, GoogleWorkspaceBackupMgr gwsOptions)
	{
		super(mainController, backupSet, callback, filterList, filter);
		this.sectionColor = sectionColor;
		this.gwsOptions = gwsOptions;
		
		initialized = true;
	}
	
	@Override
	public void refreshTexts()
	{
		super.refreshTexts();
		
		forEachLabel.setText(ObxResources.resources.getMessage("TYPE"));
		
		includeRadio.setText(ObxResources.resources.getMessage("INCLUDE_ONLY"));
		excludeRadio.setText(ObxResources.resources.getMessage("EXCLUDE"));
		
		hintsLabel.setText(ObxResources.resources.getMessage("HINTS"));
		// The hint fills a shared message key with the users label and a sample regular
		// expression.
		hintsContent.setText(ObxResources.resources.getMessage("M365_FILTER_HINTS_FOR_USERS",
				   ObxResources.resources.getMessage("GWS_SHORTCUT_USERS"),
				   ".*\\([A-Ca-c].*\\)$"));
	}
	
	@Override
	protected String getComparisonType()
	{
		if(isGmailLabelsSelected())
		{
			// This singular comparison type differs from the plural target-type key;
			// loadComparisonType skips the base loader for filters of this type.
			return "GMAIL_SYSTEM_LABEL";
		}
		else
		{
			return super.getComparisonType();
		}
	}
	
	@Override
	protected void loadComparisonType(AbstractFilter filter)
	{
		if(!"GMAIL_SYSTEM_LABEL".equals(filter != null? filter.getType():null))
		{
			super.loadComparisonType(filter);
		}
	}
	
	@Override
	protected void loadTopDirectory(AbstractFilter filter)
	{
		// A null filter, or one that is not a GwsFilter, resets both the displayed path and the
		// raw top directory to empty.
		final GwsFilter gwsFilter = filter instanceof GwsFilter ? (GwsFilter) filter : null;
		
		topDirField.setPath(gwsFilter != null ? gwsFilter.getTopDirDisplay() : "");
		topDirField.setTopDir(gwsFilter != null ? gwsFilter.getTopDir() : "");
	}
	
	@Override
	protected void setIncludeMode(boolean isSelected)
	{
		super.setIncludeMode(isSelected);
		
		boolean enable = this.filter == null;
		
		// allow changing the filter type only for new filter
		this.includeRadio.setEnabled(enable);
		this.excludeRadio.setEnabled(enable);
		
		// The target-type combo is locked together with the radio buttons when an existing filter
		// is edited.
		targetTypeCombo.setEnabled(enable);
	}
	
	@Override
	protected void loadIncludeOnly(AbstractFilter filter)
	{
		super.loadIncludeOnly(filter);
		
		if (filter instanceof GwsFilter)
		{
			final String targetType = ((GwsFilter) filter).getTargetType();
			
			// Searches the array for the current include state; if the stored key is not there,
			// the combo keeps its selection.
			for(OptionItem item : isIncludeSelected() ? targetTypes : targetTypesWithFiles)
			{
				if(item.getKey().equals(targetType))
				{
					targetTypeCombo.setSelectedItem(item);
					
					break;
				}
			}
		}
	}
	
	@Override
	public void addNewPattern()
	{
		if(isGmailLabelsSelected())
		{
			// A row without a pattern selects the first label.
			patternPanel.appendItem(new GwsPatternPanel(patternPanel, null));
		}
		else
		{
			super.addNewPattern();
		}
	}
	
	protected GwsFilter createFilter()
	{
		return isIncludeSelected() ? new GwsIncludeFilter() : new GwsExcludeFilter();
	}
	
	@Override
	protected boolean saveFilter()
	throws Exception
	{
		final GwsFilter filter;
		
		if (this.filter != null)
		{
			// An edited filter must already be a GwsFilter; with no edited filter, a new one is
			// made from the radio state.
			if (this.filter instanceof GwsFilter) filter = (GwsFilter) this.filter;
			else throw new RuntimeException("[JBSetGwsFilterItemPanel.saveSettings] GwsFilter is expected");
		}
		else filter = createFilter();
		
		if (filter == null) throw new RuntimeException("[JBSetGwsFilterItemPanel.saveSettings] Invalid filter instance. ");
		
		final String name = validateName(filter);
		final String targetType = selectedTargetType();
		final boolean isTopDataNodeTargetType = GwsFilter.isTopDataNodeTargetType(targetType);
		final boolean isGmailLabels = "GMAIL_SYSTEM_LABELS".equals(targetType);
		
		// Top data node targets take the top directory from GwsFilter.getTopDir and display that
		// same value. Other targets use the browsed raw top directory and displayed path, both
		// trimmed, and the save stops with a message if either is empty.
		final String topDirBeforeUrlEncode = isTopDataNodeTargetType ? GwsFilter.getTopDir(targetType) : this.topDirField.getTopDir().trim();
		final String topDirDisplay         = isTopDataNodeTargetType ? topDirBeforeUrlEncode : this.topDirField.getPath().trim();
		
		if(topDirBeforeUrlEncode.isEmpty() || topDirDisplay.isEmpty())
			throw new Exception(Messages.MessageBundle.getMessage("TOP_DIR_CANNOT_BE_LEFT_BLANK"));
		
		final String comparisonType = getComparisonType();
		// File and folder choices count only while their panel is visible, as set by
		// onTargetTypeChanged.
		final boolean isFilesOrFoldersSelected = fileFolderPanel.isVisible();
		final boolean folder = isFilesOrFoldersSelected ? isFolderApplied() : false;
		final boolean file = isFilesOrFoldersSelected ? isFileApplied() : false;
		
		final ArrayList<Pattern> list = getPatterns();
		
		validatePatterns(list, comparisonType);
		
		// All attributes of filter are set here
		
		filter.setName(name);
		filter.setTopDir(topDirBeforeUrlEncode);
		filter.setTopDirDisplay(topDirDisplay);
		filter.setTargetType(targetType);
		filter.setType(comparisonType);
		// A Gmail label filter gets false for both folder and file from the hidden panel, yet both
		// apply flags end up true. Top data node targets always apply to folders.
		filter.setApplyToDir(folder || isGmailLabels || isTopDataNodeTargetType);
		filter.setApplyToFile(file   || isGmailLabels);
		filter.setPatternList(list);
		
		if (this.filter == null)
		{
			// Matching options are set only when a filter is created, so edits keep the stored
			// values. Matching is by name, and it is recursive only for files or folders and for
			// Gmail labels.
			filter.setMatchPatternAgainstFullPath(false);
			filter.setMatchPatternAgainstName(true);
			filter.setMatchPatternRecursively("FILES_OR_FOLDERS".equals(targetType) || isGmailLabels);
		}
		
		// The include duplicate check runs on the fully populated filter, so it sees the chosen
		// target type.
		if (GwsFilter.hasSameTargetIncludeFilter(filter, this.filterList))
		{
			throw new Exception(ObxResources.resources.getMessage("ONLY_ONE_INCLUDE_FILTER_ALLOWED"));
		}
		
		if (callback != null)
		{
			// New filters go to onFilterAdded; edits only report onFilterChanged because the same
			// object was changed in place.
			if (this.filter == null)
			{
				callback.onFilterAdded(filter);
			}
			else
			{
				callback.onFilterChanged();
			}
		}
		
		return true;
	}
	
	@Override
	protected AbstractFilter createEmptyFilter()
	{
		return createFilter();
	}
	
	/**
	 * This initializer runs after the base constructor returns, so the flag is false during base
	 * setup until the constructor body sets it true.
	 */
	private boolean initialized = false;
}
