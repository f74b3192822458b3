/*
 * Swing editor for one Microsoft 365 backup filter, built on the generic filter item panel. A
 * target-type combo chooses among shortcut types, mailbox standard folders and folders, and the
 * chosen key decides which controls are shown and which filter class is created. In mailbox mode
 * the pattern rows become MailboxFolderItem entries holding standard folder ids. The load methods
 * fill the controls from an existing filter, and saveFilter validates them, writes them back and
 * notifies the callback.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.M365IncludeFilter;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class Office365FilterItemPanel extends JBSetFilterItemPanel
{
	// @formatter:off
	private static final OptionItem[] SHORTCUT_ITEMS =
	{
		new OptionItem("USERS", ObxResources.resources.getMessage("MS365_SHORTCUT_USERS")),
		new OptionItem("GROUPS", ObxResources.resources.getMessage("MS365_SHORTCUT_GROUPS")),
		new OptionItem("SITE_COLLECTIONS", ObxResources.resources.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES")),
		new OptionItem("PUBLIC_FOLDERS", ObxResources.resources.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS")),
		new OptionItem("MAILBOX_STANDARD_FOLDERS", ObxResources.resources.getMessage("STANDARD_FOLDER_IN_MAILBOX"))
	};
	// @formatter:on

	private static final ComboBoxModel<Object> SHORTCUT_MODEL = new DefaultComboBoxModel<Object>(SHORTCUT_ITEMS);

	// @formatter:off
	private static final OptionItem[] SHORTCUT_ITEMS_WITH_FILES =
	{
		new OptionItem("USERS", ObxResources.resources.getMessage("MS365_SHORTCUT_USERS")),
		new OptionItem("GROUPS", ObxResources.resources.getMessage("MS365_SHORTCUT_GROUPS")),
		new OptionItem("SITE_COLLECTIONS", ObxResources.resources.getMessage("MS365_SHORTCUT_SHAREPOINT_SITES")),
		new OptionItem("PUBLIC_FOLDERS", ObxResources.resources.getMessage("MS365_SHORTCUT_PUBLIC_FOLDERS")),
		new OptionItem("MAILBOX_STANDARD_FOLDERS", ObxResources.resources.getMessage("STANDARD_FOLDER_IN_MAILBOX")),
		new OptionItem("FILES_OR_FOLDERS", ObxResources.resources.getMessage("FOLDERS"))
	};
	// @formatter:on

	private static final ComboBoxModel<Object> SHORTCUT_MODEL_WITH_FILES = new DefaultComboBoxModel<Object>(SHORTCUT_ITEMS_WITH_FILES);

	// @formatter:off
	private static final OptionItem[] MAILBOX_ITEMS =
	{
		new OptionItem("USERS", ObxResources.resources.getMessage("MS365_SHORTCUT_USERS")),
		new OptionItem("MAILBOX_STANDARD_FOLDERS", ObxResources.resources.getMessage("STANDARD_FOLDER_IN_MAILBOX"))
	};
	// @formatter:on

	private static final ComboBoxModel<Object> MAILBOX_MODEL = new DefaultComboBoxModel<Object>(MAILBOX_ITEMS);

	/**
	 * Target types for exclude mode when OneDrive is enabled. Every target-type array starts with
	 * USERS.
	 */
	private static final OptionItem[] MAILBOX_FILE_ITEMS =
	{
			new OptionItem("USERS", ObxResources.resources.getMessage("MS365_SHORTCUT_USERS")),
			new OptionItem("MAILBOX_STANDARD_FOLDERS", ObxResources.resources.getMessage("STANDARD_FOLDER_IN_MAILBOX")),
			new OptionItem("FILES_OR_FOLDERS", ObxResources.resources.getMessage("FOLDERS"))
	};

	private static final ComboBoxModel<Object> MAILBOX_FILE_MODEL = new DefaultComboBoxModel<Object>(MAILBOX_FILE_ITEMS);

	Color color;

	/**
	 * Holds the raw and virtual top directory. It is created in setupPanel, so any method that
	 * uses it must run after setup.
	 */
	private TopDirPanel topDirPanel;

	/**
	 * Its selected OptionItem key drives mailbox mode, shortcut handling and which filter class
	 * gets created.
	 */
	private ComboField targetTypeCombo;

	Office365BackupMgr office365Options;

	/**
	 * Stays false while the base constructor runs and is set at the end of each constructor. This
	 * lets the item listener ignore selections made during construction.
	 */
	private boolean ready = false;

	public Office365FilterItemPanel(MainController tmpUIContext, Color borderColor, BackupSet backupSet, Office365BackupMgr tmpOffice365Options, FilterCallback tmpCallback, List<? extends AbstractFilter> tmpMasterFilterList)
	{
		super(tmpUIContext, backupSet, tmpCallback, tmpMasterFilterList);

		this.color = borderColor;
		this.office365Options = tmpOffice365Options;

		ready = true;

		// office365Options was still null during the base constructor, so this reruns the option
		// choice with the real OneDrive setting. The constructor that takes a filter skips this
		// step.
		updateIncludeUnmatchedText();
	}

	public Office365FilterItemPanel(MainController tmpUIContext, Color borderColor, BackupSet backupSet, Office365BackupMgr tmpOffice365Options, FilterCallback tmpCallback, List<? extends AbstractFilter> tmpMasterFilterList, AbstractFilter tmpFilter)
	{
		super(tmpUIContext, backupSet, tmpCallback, tmpMasterFilterList, tmpFilter);

		this.color = borderColor;
		this.office365Options = tmpOffice365Options;

		ready = true;
	}

	/**
	 * True only when MAILBOX_STANDARD_FOLDERS is selected. A null key or any other key gives
	 * false.
	 */
	protected boolean addPatternListener()
	{
		return "MAILBOX_STANDARD_FOLDERS".equals(selectFileOption());
	}

	private PatternItem createPatternItem(Pattern tmpPattern)
	{
		return addPatternListener() ? new MailboxFolderItem(this, tmpPattern) : null;
	}

	@Override
	protected PatternListPanel createPatternPanel()
	{
		return new AZClosure2(this);
	}

	@Override
	protected void setComparisonEnabled(boolean state)
	{
		super.setComparisonEnabled(state);
	}

	@Override
	protected void setRegexPreferredHeight(int tmpPixel)
	{
		super.setRegexPreferredHeight(tmpPixel);
	}

	@Override
	protected void setupPanel()
	{
		super.setupPanel();

		// The exclude-unmatched checkbox is removed, and the target type combo takes column 0, row
		// 6 of the same panel.
		hintsPanel.setVisible(true);

		includeExcludePanel.remove(excludeUnmatchedCheck);

		targetTypeCombo = new ComboField();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.weightx = 1;

		includeExcludePanel.add(targetTypeCombo, gbc);

		// Reacts only to selections, not deselections, and only after construction has finished.
		targetTypeCombo.addItemListener((ItemEvent e) ->
		{
			if (ready && e.getStateChange() == ItemEvent.SELECTED)
			{
				isExcludeFilter();
			}
		});

		// Unlike the item listener, this one has no ready check.
		targetTypeCombo.addActionListener((ActionEvent e) -> 
		{
			isExcludeFilter();
		});

		setComparisonEnabled(filter == null);

		setRegexPreferredHeight(32);

		topDirPanel = new TopDirPanel(this);

		includeExcludePanel.setVisible(true);
		fileFolderPanel.setVisible(false);

		applyToPanel.removeAll();

		applyToPanel.setLayout(new BorderLayout());
		applyToPanel.add(applyLabel, BorderLayout.NORTH);
		applyToPanel.add(topDirPanel, BorderLayout.WEST);
		applyToPanel.revalidate();
	}

	private String selectFileOption()
	{
		Object selectedItem  = (targetTypeCombo != null) ? targetTypeCombo.getSelectedItem() : null;

		return (selectedItem instanceof OptionItem) ? (((OptionItem) selectedItem).getKey()) : null;
	}

	@Override
	protected void updateIncludeUnmatchedText()
	{
		// Include mode offers MAILBOX_ITEMS or SHORTCUT_ITEMS. Exclude mode adds FILES_OR_FOLDERS
		// through MAILBOX_FILE_ITEMS or SHORTCUT_ITEMS_WITH_FILES. A null office365Options counts
		// as OneDrive disabled.
		boolean isEnabled = (office365Options == null) ? false : office365Options.isOneDriveEnabled();

		if (includeRadio.isSelected())
		{
			targetTypeCombo.setModel(isEnabled ? new DefaultComboBoxModel<Object>(MAILBOX_ITEMS) : new DefaultComboBoxModel<Object>(SHORTCUT_ITEMS));
		}
		else
		{
			targetTypeCombo.setModel(isEnabled ? new DefaultComboBoxModel<Object>(MAILBOX_FILE_ITEMS) : new DefaultComboBoxModel<Object>(SHORTCUT_ITEMS_WITH_FILES));
		}

		// Index 0 is USERS in all four lists, so every mode switch resets the target type to
		// users.
		targetTypeCombo.setSelectedIndex(0);
	}

	/**
	 * Adapts the editor to the current target type. Mailbox mode hides the match label, the
	 * comparison controls and the patterns label. Shortcut types hide the apply-to panel. The
	 * pattern rows are rebuilt when their kind no longer fits the mode.
	 */
	private void isExcludeFilter()
	{
		final String selectedItem = selectFileOption();

		boolean isMailbox = "MAILBOX_STANDARD_FOLDERS".equals(selectedItem);
		// Shortcut types get a fixed top directory in saveFilter, which is why the apply-to panel
		// is hidden for them.
		boolean isShortcut = M365Filter.isTopDataNodeTargetType(selectedItem);

		matchLabel.setVisible(!isMailbox);
		comparisonPanel.setVisible(!isMailbox);

		PatternListEntry listItem = patternPanel.getPatternListItem();

		// The class of the first pattern entry decides whether a rebuild is needed, so at least
		// one entry must exist.
		if (listItem == null)
		{
			throw new RuntimeException("[JBSetOffice365FilterItemPanel.doTargetTypeChanged] No pattern list item found");
		}

		boolean isPatternListItem = listItem instanceof PatternItem;

		// This is to re-create list items when target type changed
		if (isMailbox != isPatternListItem)
		{
			// Example: going from MAILBOX_STANDARD_FOLDERS back to USERS finds a
			// MailboxFolderItem, which is a PatternItem. false != true, so the top directory and
			// rows are cleared and addNewPattern adds a base row.
			topDirPanel.setTopDir("", "");
			patternPanel.clearPatternItems();
			addNewPattern();
		}

		patternsLabel.setVisible(!isMailbox);

		setComparisonComboEnabled(!isMailbox);
		
		applyToPanel.setVisible(!isShortcut);
	}

	@Override
	protected FilterDialog createDialog()
	{
		return new FilterHelpPanel(this, uiContext, this);
	}

	protected boolean initialize()
	{
		return false;
	}

	@Override
	protected String getTopDirectory()
	{
		return topDirPanel.getTopDirVirtual();
	}
	
	@Override
	public void refreshTexts()
	{
		super.refreshTexts();

		forEachLabel.setText(ObxResources.resources.getMessage("TYPE"));

		includeRadio.setText(ObxResources.resources.getMessage("INCLUDE_ONLY"));
		excludeRadio.setText(ObxResources.resources.getMessage("EXCLUDE"));

		hintsLabel.setText(ObxResources.resources.getMessage("HINTS"));
		// The sample regex ^[A-Ca-c].* matches names that begin with A, B or C in either case.
		hintsContent.setText(ObxResources.resources.getMessage("M365_FILTER_HINTS_FOR_USERS", ObxResources.resources.getMessage("MS365_SHORTCUT_USERS"), "^[A-Ca-c].*"));

		applyLabel.setText(ObxResources.resources.getMessage("APPLY_THIS_FILTER_TO_ALL_FOLDERS_IN"));
	}

	@Override
	protected String getMatchLabelText()
	{
		return ObxResources.resources.getMessage("MATCH_FOLDER_NAMES_BY");
	}

	@Override
	protected void loadComparisonType(AbstractFilter filter)
	{
		// Mailbox standard folder filters have no comparison type to load, and their comparison
		// controls are hidden.
		if (!(filter instanceof M365Filter.MailboxStandardFolder))
		{
			super.loadComparisonType(filter);
		}
	}

	@Override
	protected void loadPatterns(AbstractFilter filter)
	{
		if (filter instanceof M365Filter.MailboxStandardFolder)
		{
			// Each selected folder becomes a pattern holding its numeric id as text. For example,
			// id 3 loads as "3", and saveFilter parses it back.
			patternPanel.clearPatternItems();

			for (Constant.ExchangeStandardFolder folder : ((M365Filter.MailboxStandardFolder)filter).getSelectedFolders())
			{
				addPattern(new Pattern(String.valueOf(folder.getId())));
			}
		}
		else
		{
			super.loadPatterns(filter);
		}
	}

	@Override
	protected void loadTopDirectory(AbstractFilter filter)
	{
		String topDir = "";
		String topDirVirtual = "";

		if (filter instanceof M365Filter)
		{
			topDir = filter.getTopDir();
			topDirVirtual = ((M365Filter)filter).getTopDirVirtual();
		}

		topDirPanel.setTopDir(topDir, topDirVirtual);
	}

	@Override
	protected void setIncludeMode(boolean autoSetFileType)
	{
		super.setIncludeMode(autoSetFileType);

		// Include/exclude and the target type can be changed only while adding a new filter
		// (filter is null).
		boolean isAddNewFilter = (filter == null);

		includeRadio.setEnabled(isAddNewFilter);
		excludeRadio.setEnabled(isAddNewFilter);

		targetTypeCombo.setEnabled(isAddNewFilter);
	}

	@Override
	protected void loadIncludeOnly(AbstractFilter filter)
	{
		super.loadIncludeOnly(filter);

		if (filter instanceof M365Filter)
		{
			String targetType = ((M365Filter)filter).getTargetType();

			// The first OptionItem whose key matches the stored target type is selected. If none
			// matches, the combo keeps its current selection.
			OptionItem[] optionItems = isIncludeSelected() ? SHORTCUT_ITEMS : SHORTCUT_ITEMS_WITH_FILES;

			for (OptionItem targetTypeItem : optionItems)
			{
				if (targetTypeItem.getKey().equals(targetType))
				{
					targetTypeCombo.setSelectedItem(targetTypeItem);

					return;
				}
			}
		}
	}

	@Override
	public void addNewPattern()
	{
		// createPatternItem returns a MailboxFolderItem only in mailbox mode. Otherwise the base
		// class adds its own row.
		PatternItem patternItem = createPatternItem((Pattern)null);

		if (patternItem != null)
		{
			patternPanel.addPatternItem(patternItem);
		}
		else
		{
			super.addNewPattern();
		}
	}

	/**
	 * Chooses one of four classes. Mailbox mode gives the MailboxStandardFolder variant, any other
	 * mode the plain filter, and the include radio picks include or exclude.
	 */
	protected M365Filter selectFolderOption()
	{
		boolean isIncludeFilter = isIncludeSelected();

		return addPatternListener() ?
		   (isIncludeFilter ? new M365IncludeFilter.MailboxStandardFolder() : new M365ExcludeFilter.MailboxStandardFolder()) :
		   (isIncludeFilter ? new M365IncludeFilter() : new M365ExcludeFilter ());
	}

	@Override
	protected boolean saveFilter() throws Exception
	{
		M365Filter tmpFilter;

		// An edit updates the existing object in place, so it must be an M365Filter. A new filter
		// follows the current mode.
		if (this.filter != null)
		{
			if (!(this.filter instanceof M365Filter))
				throw new RuntimeException("[JBSetOffice365FilterItemPanel.saveSettings] M365Filter is expected");

			tmpFilter = (M365Filter)this.filter;
		}
		else
		{
			tmpFilter = selectFolderOption();
		}

		if (tmpFilter == null)
		{
			throw new RuntimeException("[JBSetOffice365FilterItemPanel.saveSettings] Invalid filter instance. ");
		}

		String name = validateName(tmpFilter);

		String targetType = selectFileOption();
		
		boolean isShortcut = M365Filter.isTopDataNodeTargetType(targetType);

		boolean isMailbox = "MAILBOX_STANDARD_FOLDERS".equals(targetType);
		
		String topDir, topDirVirtual;
		
		// For a shortcut type, both paths come from M365Filter.getTopDir(targetType). Other types
		// use the trimmed panel values, and either one being empty stops the save.
		if (isShortcut)
		{
			topDir = M365Filter.getTopDir(targetType);
			
			topDirVirtual = topDir; 
		}
		else
		{
			topDir = topDirPanel.getTopDir().trim();
			
			topDirVirtual  = topDirPanel.getTopDirVirtual().trim();
		}

		if ("".equals(topDir) || "".equals(topDirVirtual))
		{
			throw new Exception(MessageBundle.resources.getMessage("TOP_DIR_CANNOT_BE_LEFT_BLANK"));
		}

		String comparisonType = getComparisonType();

		ArrayList<Pattern> patternList = getPatterns();

		validatePatterns(patternList, comparisonType);
		
		tmpFilter.setName(name);

        tmpFilter.setTopDir(topDir);
		tmpFilter.setTopDirVirtual(topDirVirtual);

		tmpFilter.setTargetType(targetType);

		tmpFilter.setType(comparisonType);

		tmpFilter.setApplyToDir(true);

		tmpFilter.setApplyToFile(false);

		if (tmpFilter instanceof M365Filter.MailboxStandardFolder)
		{
			List<Constant.ExchangeStandardFolder> folderList = new LinkedList<Constant.ExchangeStandardFolder>();

			for (Pattern pattern : patternList)
			{
				// Example: pattern "3" becomes ExchangeStandardFolder.getInstance(3). A
				// non-numeric pattern makes Integer.valueOf throw NumberFormatException.
				folderList.add(Constant.ExchangeStandardFolder.getInstance(Integer.valueOf(pattern.getPattern())));
			}

			((M365Filter.MailboxStandardFolder)tmpFilter).setSelectedFolders(folderList);
		}
		else
		{
			tmpFilter.setPatternList(patternList);
		}

		if (this.filter == null)
		{
			// Only new filters get these flags, so an edit keeps the stored ones. Matching is by
			// name and is recursive only for FILES_OR_FOLDERS.
			tmpFilter.setMatchPatternAgainstFullPath(false);

			tmpFilter.setMatchPatternAgainstName(true);

			tmpFilter.setMatchPatternRecursively("FILES_OR_FOLDERS".equals(targetType));
		}

		// This runs after the fields are set, so the check sees the new target type. When it
		// throws, the callback is not reached.
		if (M365Filter.hasSameTargetIncludeFilter(tmpFilter, filterList))
		{
			throw new Exception(ObxResources.resources.getMessage("ONLY_ONE_INCLUDE_FILTER_ALLOWED"));
		}

		if (callback != null)
		{
			// A new filter goes to onFilterAdded. An edit changed the existing object, so only
			// onFilterUpdated is signalled.
			if (this.filter == null)
			{
				callback.onFilterAdded(tmpFilter);
			}
			else
			{
				callback.onFilterUpdated();
			}
		}

		return true;
	}

	@Override
	protected AbstractFilter createEmptyFilter()
	{
		return selectFolderOption();
	}
}
