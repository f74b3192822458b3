/*
 * Lets the user pick a backup set to back up. reload reads the saved list order from the
 * configuration ini, defaulting to "creationtime". It selects the matching combo entry with sort
 * events muted, and loadBackupSets then fills the list from BSetHandler's current sets. Picking
 * another order in the combo reloads the list and saves that order to the ini. Clicking a list
 * item fires the chosen BackupSet to SelectionHandler listeners and then clears the list
 * selection.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.IniConfig; // ConfigurationIniFile -> built IniConfig (ProjectInfo.getConfigurationIniFile type; backup set list order as JBackupSetsSectionPanel)
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.ClickHandler;
import com.ixdaria.cloudbacko.uicomponent.JBackupSetList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.ListEventListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class JBackupSelectBSetPanel extends JPanel implements RestorePanel
{
	/**
	 * The keys are the values written to and read from the ini, and reload looks them up here.
	 * Array position is the combo index, so "creationtime" is index 0.
	 */
	protected BackupSetTypeOption[] sortOptions = {
		new BackupSetTypeOption("creationtime", Messages.messages.getMessage("CREATION_TIME")),
		new BackupSetTypeOption("name", Messages.messages.getMessage("NAME"))};

	protected String sortKey;
	/**
	 * Kept false while reload sets the combo in code, so handleSortChange neither loads the list a
	 * second time nor rewrites the ini.
	 */
	protected boolean sortEventsEnabled = true;
	protected MainController owner;
	protected SelectionHandler selectionHandler = new SelectionHandler();
	protected ListEventListener listListener = new ClickHandler()
	{
		@Override
		public void onClick()
		{
			onSelectionChanged();
		}
	};

	protected JBackupSetList backupSetList;
	private JIxdariaScrollablePanel scrollablePanel;
	protected JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel listWrapperPanel;
	private JPanel jHeaderPanel;
	protected JSectionTitleLabel titleLabel;
	private JIxdariaTextLabel sortByLabel;
	private JPanel jSortByPanel;
	protected JFixedWidthPanel headerWrapperPanel;
	private JIxdariaComboBox sortComboBox;

	public JBackupSelectBSetPanel(MainController o)
	{
		super();
		owner = o;
		init();
	}

	/**
	 * createComponents must run first, because every later step touches the components it creates.
	 * Exceptions are printed and swallowed.
	 */
	private void init()
	{
		try
		{
			createComponents();
			initSortAndScroll();
			updateTexts();
			addListListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initSortAndScroll()
	{
		sortComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(sortOptions));
		scrollPane.getViewport().setBackground(Color.WHITE);

	}

	public void updateTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("PLEASE_SELECT_BACKUP_SET_TO_BACKUP"));
		sortByLabel.setText(Messages.messages.getMessage("SORT_BY"));
	}

	private void addListListener()
	{
		backupSetList.setActionHandler(listListener);
	}

	/**
	 * Only the exact key "name" takes the first branch. Any other key, including an unknown one,
	 * takes the second.
	 */
	protected void applySortKey(String sortKey)
	{
		if ("name".equals(sortKey))
			backupSetList.styleViewport();
		else
			backupSetList.initComponents();
	}

	/**
	 * Example: if the ini holds a key not found in sortOptions, indexOf returns -1 and the combo
	 * shows "creationtime". sortKey itself keeps the unknown value, which applySortKey then treats
	 * like "creationtime".
	 */
	public void reload()
	{
		IniConfig configIniFile = AppContext.getInstance().getConfigurationIniFile();
		sortKey = configIniFile != null ? configIniFile.getBackupSetListOrder() : "creationtime";

		// Update model and select the proper index for the loaded/retrieved sortKey
		if (sortOptions != null)
		{
			int sortIndex = BackupSetTypeOption.indexOf(sortOptions, sortKey);
			if (-1 == sortIndex)
				sortIndex = BackupSetTypeOption.indexOf(sortOptions, "creationtime");
			// The finally block turns sort events back on even if setSelectedIndex throws.
			sortEventsEnabled = false;
			try
			{
				sortComboBox.setSelectedIndex(sortIndex);
			}
			finally
			{
				sortEventsEnabled = true;
			}
		}

		loadBackupSets(sortKey);
	}

	/**
	 * Clears the list before adding, so repeated calls do not duplicate items. A null or empty
	 * result leaves the list empty. The view always returns to the top.
	 */
	protected void loadBackupSets(String sortKey)
	{
		applySortKey(sortKey);

		backupSetList.clearItems();
		List<BackupSet> bsets = BSetHandler.currentBackupSets();
		if (bsets != null && bsets.size() > 0)
		{
			for (BackupSet bset : bsets)
			{
				backupSetList.addItem(new BackupSetIcons(bset));
			}
		}

		scrollPane.scrollToTop();
	}

	/**
	 * Only BackupSetIcons items fire a selection. The selection is cleared in every case,
	 * including when nothing matched.
	 */
	protected void onSelectionChanged()
	{
		ListItem item = backupSetList.getSelectedItem();
		if (item instanceof BackupSetIcons)
		{
			BackupSetIcons bsetItem = (BackupSetIcons) item;
			selectionHandler.fireSelected(bsetItem.getBackupSet());
		}

		backupSetList.clearSelection();
	}

	/**
	 * A null color is ignored. Only the title takes the color.
	 */
	public void setSectionColor(Color sectionColor)
	{
		if (sectionColor == null)
			return;
		titleLabel.setForeground(sectionColor);
	}

	public void refreshItems()
	{
		for (ListItem item : backupSetList.getItems())
		{
			if (item instanceof BackupSetIcons)
				((BackupSetIcons) item).refresh();
		}
	}

	/**
	 * Swing does not pass enabled state down to children, so the combo and list are toggled
	 * explicitly here.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setControlsEnabled(enabled);
	}

	protected void setControlsEnabled(boolean enable)
	{
		sortComboBox.setEnabled(enable);
		backupSetList.setEnabled(enable);
	}

	private void createComponents()
	{
		jHeaderPanel = new JPanel();
		titleLabel = new JSectionTitleLabel();
		headerWrapperPanel = new JFixedWidthPanel();
		jSortByPanel = new JPanel();
		sortByLabel = new JIxdariaTextLabel();
		sortComboBox = new JIxdariaComboBox();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		listWrapperPanel = new JFixedWidthPanel();
		backupSetList = new JBackupSetList();

		setOpaque(false);
		setLayout(new BorderLayout());

		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new GridBagLayout());

		// A fixed default color and placeholder text. setSectionColor and updateTexts replace them
		// later.
		titleLabel.setForeground(BACKUP_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Please Select The Backup Set To Backup");
		jHeaderPanel.add(titleLabel, new GridBagConstraints());

		headerWrapperPanel.setLayout(new BorderLayout(0, 3));

		jSortByPanel.setBorder(BorderFactory.createEmptyBorder(7, 0, 15, 9));
		jSortByPanel.setOpaque(false);
		GridBagLayout gbl_jSortByPanel = new GridBagLayout();
		gbl_jSortByPanel.columnWidths = new int[] {0};
		// The label is in row 0 and the combo in row 2, with a 3-pixel spacer row between them.
		gbl_jSortByPanel.rowHeights = new int[] {0, 3, 0};
		jSortByPanel.setLayout(gbl_jSortByPanel);

		sortByLabel.setText(Messages.messages.getMessage("SORT_BY"));

		GridBagConstraints gbc_sortByLabel = new GridBagConstraints();
		gbc_sortByLabel.gridx = 0;
		gbc_sortByLabel.gridy = 0;
		gbc_sortByLabel.anchor = GridBagConstraints.LINE_START;
		jSortByPanel.add(sortByLabel, gbc_sortByLabel);

		sortComboBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				handleSortChange(e);
			}
		});

		GridBagConstraints gbc_sortComboBox = new GridBagConstraints();
		gbc_sortComboBox.gridx = 0;
		gbc_sortComboBox.gridy = 2;
		jSortByPanel.add(sortComboBox, gbc_sortComboBox);

		headerWrapperPanel.add(jSortByPanel, BorderLayout.EAST);

		GridBagConstraints gbc_headerWrapperPanel = new GridBagConstraints();
		gbc_headerWrapperPanel.gridx = 0;
		gbc_headerWrapperPanel.gridy = 1;
		jHeaderPanel.add(headerWrapperPanel, gbc_headerWrapperPanel);
		add(jHeaderPanel, BorderLayout.NORTH);

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollablePanel.setLayout(new GridBagLayout());

		listWrapperPanel.setLayout(new BorderLayout());
		listWrapperPanel.add(backupSetList, BorderLayout.CENTER);

		GridBagConstraints consPanel = new GridBagConstraints();
		consPanel.fill = GridBagConstraints.VERTICAL;
		consPanel.weightx = 1.0;
		consPanel.weighty = 1.0;
		scrollablePanel.add(listWrapperPanel, consPanel);

		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * A combo fires a DESELECTED event as well as a SELECTED one, so only SELECTED is acted on,
	 * and changes made in code by reload are skipped. If saving the ini throws IOException, the
	 * new order still applies to the current list but is not stored.
	 */
	private void handleSortChange(ItemEvent e)
	{
		if (!sortEventsEnabled || e.getStateChange() != ItemEvent.SELECTED)
			return;

		Object item = e.getItem();
		if (!(item instanceof BackupSetTypeOption))
			return;

		sortKey = ((BackupSetTypeOption) item).getKey();
		loadBackupSets(sortKey);

		IniConfig configIniFile = AppContext.getInstance().getConfigurationIniFile();
		if (configIniFile != null)
		{
			configIniFile.setBackupSetListOrder(sortKey);
			try
			{
				configIniFile.save();
			}
			catch (IOException e1)
			{}
		}
	}

	/**
	 * Listeners receive the BackupSet chosen in onSelectionChanged.
	 */
	public void addSelectionListener(SelectionListener listener)
	{
		selectionHandler.addListener(listener);
	}
}
