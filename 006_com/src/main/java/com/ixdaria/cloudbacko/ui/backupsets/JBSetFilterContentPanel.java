/*
 * Presents the filter section of a backup set. It has a switch that turns filtering on or off and,
 * shown only while the switch is on, a list of the set's filters with an add action.
 * loadFilterSettings fills the list from a FilterSettings object and then keeps that object as
 * shared state; addFilter, removeFilter and saveFilterSettings do nothing until it has run.
 * Opening a list entry shows a JBSetFilterItemPanel popup that shares filterListModel, and a
 * Filter reported through that model's onFilterSelected event is inserted into both the visible
 * list and the settings. The switch writes its state straight into the settings' enabled flag.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cpf.priv.PrivilegeConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.AbstractEventListener;
import com.ixdaria.cloudbacko.ActionEventArgs;
import com.ixdaria.cloudbacko.BandwidthListener;
import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetFilterContentPanel extends JPanel implements RestorePanel
{

	/**
	 * Event model handed to every item popup; its onFilterSelected events carry finished filters
	 * back into this panel.
	 */
	private BandwidthListener filterListModel = null;

	/**
	 * UI context passed to each popup; stays null when the no-argument constructor is used.
	 */
	private UiContext wizard = null;

	/**
	 * Settings being edited. They are null until loadFilterSettings completes, and while null the
	 * switch does not write into them and add, remove and save are skipped.
	 */
	private FilterSettings filterSettings = null;

	private BackupSet backupSet = null;

	private JIxdariaTextLabel descriptionLabel;

	private JIxdariaTextLabel existingFiltersLabel;

	private JPanel jFilterContentPanel;

	private JAddNewList addNewList;

	private JPanel jFilterOnOffPanel;

	private JPanel jFilterPanel;

	private JSubTitleLabel titleLabel;
	
	private JIxdariaSwitch filterSwitch;

	public JBSetFilterContentPanel()
	{
		this.filterListModel = new BandwidthListener();
		initComponents();
	}

	public JBSetFilterContentPanel(UiContext wizard)
	{
		this.filterListModel = new BandwidthListener();
		this.wizard = wizard;

		try
		{
			initComponents();

			jFilterContentPanel.setVisible(false);

			// The literal texts set in initComponents stay on screen only when the no-argument
			// constructor is used; this constructor replaces them with messages.
			titleLabel.setText(Messages.instance.getMessage("FILTER"));
			descriptionLabel.setText(Messages.instance.getMessage("APPLY_FILTERS_TO_BACKUP_SOURCE"));
			existingFiltersLabel.setText(Messages.instance.getMessage("EXISTING_FILTERS"));
			addNewList.setTitle(Messages.instance.getMessage("ADD_NEW_FILTER"));
			addNewList.updateAddButtonText();
			filterSwitch.reloadText();

			addNewList.setController(new ActionAdapter()
			{
				@Override
				public void openNewFilter()
				{
					// Both controller actions are ignored until loadFilterSettings has supplied
					// settings.
					if (filterSettings == null)
					{
						return;
					}

					JBSetFilterItemPanel panel = new JBSetFilterItemPanel(wizard, backupSet, filterListModel, (ArrayList<Filter>)  filterSettings.getFilterList());
					panel.refreshPopup();
				}

				@Override
				public void openExistingFilter()
				{
					if (filterSettings == null)
					{
						return;
					}

					ListItem item = addNewList.getSelectedItem();
					// Nothing is opened for an empty selection or a non-filter entry, since
					// instanceof is false for null.
					if (!(item instanceof FilterItem))
					{
						return;
					}

					FilterItem filterItem = (FilterItem) item;

					JBSetFilterItemPanel panel = new JBSetFilterItemPanel(wizard, backupSet, filterListModel, (ArrayList<Filter>) filterSettings.getFilterList(),
							filterItem.getFilter())
					{
						// The popup's delete confirmation calls onLoad, so confirming deletion of
						// an existing filter removes its entry and its Filter here.
						@Override
						public void onLoad()
						{
							JBSetFilterContentPanel.this.removeFilter(filterItem);
						};
					};

					panel.refreshPopup();
				}
			});

			filterListModel.clear();
			filterListModel.addEventListener(new AbstractEventListener()
			{
				public void onFilterSelected(ActionEventArgs e)
				{
					Object val = e.getValue();
					if (val instanceof Filter)
					{
						// The insertion index comes from the current filter list and the policy
						// value mode; outside OBC it is -1, which is passed unchanged to both the
						// list and the settings.
						int insertIndex = findFilterIndex(filterSettings.getFilterList());
						addFilter((Filter) val, insertIndex);
					}
				}

				public void refreshList()
				{
					addNewList.clearSelection();
				}
			});
		}
		catch (Exception ex)
		{
			// A failure during setup is only printed, so the panel can be left partly wired.
			ex.printStackTrace();
		}
	}
	
	protected final void loadFilterSettings(BackupSet backupSet, FilterSettings filterSettings)
	{
		// A null backup set leaves the previously loaded list and settings untouched.
		if (backupSet == null)
		{
			return;
		}

		// cleared first so that setting the switch below does not touch the settings
		this.filterSettings = null;
		this.backupSet = backupSet;

		// Clears entries from any earlier load so reloading does not accumulate items.
		refreshFilterList();

		filterSwitch.setSelected(filterSettings != null && filterSettings.isEnabled());

		ArrayList<Filter> filterList = null;
		
		if (filterSettings != null)
		{
			filterList = filterSettings.getFilterList();
		}

		if (filterList != null && !filterList.isEmpty())
		{
			for (Filter filter : filterList)
			{
				// Items go straight into the list rather than through addFilter, because the
				// filters already exist in the settings and must not be inserted a second time.
				addNewList.addItem(new FilterItem(filter));
			}
		}

		this.filterSettings = filterSettings;

		if (AppContext.getInstance().isOBC())
		{
			AbstractValueSettings.ValueMode mode = this.getValueMode();
			boolean overrideMode = mode != null && mode == AbstractValueSettings.ValueMode.OVERRIDE;

			// Adding is enabled when the set is a NewBackupSet or the user holds the
			// SourceSettingsFilter privilege, and the set is not restricted, and the policy mode
			// is not OVERRIDE. For example, an existing unrestricted set with the privilege under
			// OVERRIDE mode gets allowAdd false.
			boolean allowFilter = this.backupSet instanceof NewBackupSet || PrivilegeChecker.hasPrivilege(PrivilegeConstant.Privilege.SourceSettingsFilter.getID());
			boolean allowAdd = allowFilter && !PrivilegeChecker.isRestricted(this.backupSet) && !overrideMode;

			PrivilegeChecker.applyEnabled(this.addNewList, allowAdd);
		}
	}

	/**
	 * Inserts at the same index in the visible list and in the settings so that entry positions in
	 * the two stay aligned.
	 */
	protected final void addFilter(Filter filter, int index)
	{
		if (filterSettings == null || filter == null)
		{
			return;
		}

		this.addNewList.addItem(new FilterItem(filter), index);

		this.filterSettings.addFilter(index, filter);
	}

	/**
	 * Removes the entry from the list and its Filter object from the settings.
	 */
	protected final void removeFilter(FilterItem filterItem)
	{
		if (filterSettings == null || filterItem == null)
		{
			return;
		}

		this.addNewList.removeItem(filterItem);

		this.filterSettings.removeFilter(filterItem.getFilter());
	}

	protected final void refreshFilterList()
	{
		addNewList.clear();
		addNewList.clearSelection();
	}

	/**
	 * Writes the edited settings object back to the backup set.
	 */
	protected final void saveFilterSettings()
	{
		if (backupSet == null || filterSettings == null)
		{
			return;
		}

		// An enabled switch with no filters is turned off first. The switch override then sets the
		// settings' enabled flag to false, so the saved settings are disabled.
		if (filterSwitch.isSelected() && addNewList.getItemCount() <= 0)
		{
			filterSwitch.setSelected(false);
		}

		this.backupSet.setFilterSettings(this.filterSettings);
	}

	protected final void setListTitle(String title)
	{
		existingFiltersLabel.setText(title);
	}

	/**
	 * Swing does not pass the enabled state on to child components, so the switch and list are set
	 * explicitly.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);

		filterSwitch.setEnabled(enabled);
		addNewList.setEnabled(enabled);
	}

	/**
	 * Outside OBC this always returns -1; inside OBC, PrivilegeChecker chooses the position from
	 * the filters and the policy value mode.
	 */
	protected final int findFilterIndex(ArrayList<? extends Filter> filters)
	{
		return AppContext.getInstance().isOBC() ? PrivilegeChecker.indexOf(filters, getValueMode()) : -1;
	}

	/**
	 * Returns null when no backup set is loaded or when the policy value found for the set's type
	 * and application version is not the source FilterSettings policy type. The local variable of
	 * that type hides the cloud FilterSettings field of the same name.
	 */
	private AbstractValueSettings.ValueMode getValueMode()
	{
		if (backupSet == null)
		{
			return null;
		}

		Key key = PrivilegeChecker.loadPolicyValue("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", backupSet.getType(), backupSet.getApplicationVersion());
		if (!(key instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings))
		{
			return null;
		}

		com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings filterSettings = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings) key;
		return AbstractValueSettings.ValueMode.getValueMode(filterSettings.getAppliedValueSettings().getMode());
	}

    private void initComponents()
    {
        jFilterPanel = new JPanel();
        jFilterOnOffPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        descriptionLabel = new JIxdariaTextLabel();
        filterSwitch = new JIxdariaSwitch() {
            // Shows or hides the filter list with the switch and mirrors the state into the
            // settings' enabled flag once settings are loaded.
            public synchronized void setSelected(boolean selected)
            {
                super.setSelected(selected);
                
                jFilterContentPanel.setVisible(selected);
                
                if (filterSettings != null)
                {
                    filterSettings.setEnabled(selected);
                }
            }
        };
        // This must be built before the switch's first setSelected call below, which already uses
        // it.
        jFilterContentPanel = new JPanel();
        existingFiltersLabel = new JIxdariaTextLabel();
        addNewList = new JAddNewList();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        jFilterPanel.setOpaque(false);
        jFilterPanel.setLayout(new java.awt.BorderLayout());

        jFilterOnOffPanel.setOpaque(false);
        jFilterOnOffPanel.setLayout(new java.awt.BorderLayout());

        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        titleLabel.setText("Filter");
        jFilterOnOffPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

        descriptionLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        descriptionLabel.setText("Apply filters to the backup source");
        jFilterOnOffPanel.add(descriptionLabel, java.awt.BorderLayout.CENTER);

        filterSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        filterSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
        // Runs while filterSettings is still null, so it only hides the content panel.
        filterSwitch.setSelected(false);
        jFilterOnOffPanel.add(filterSwitch, java.awt.BorderLayout.SOUTH);

        jFilterPanel.add(jFilterOnOffPanel, java.awt.BorderLayout.NORTH);

        jFilterContentPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
        jFilterContentPanel.setOpaque(false);
        jFilterContentPanel.setLayout(new java.awt.BorderLayout());

        existingFiltersLabel.setText("Existing filters");
        jFilterContentPanel.add(existingFiltersLabel, java.awt.BorderLayout.NORTH);

        addNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        addNewList.setTitle("Add new filter");
        jFilterContentPanel.add(addNewList, java.awt.BorderLayout.CENTER);

        jFilterPanel.add(jFilterContentPanel, java.awt.BorderLayout.CENTER);

        add(jFilterPanel, java.awt.BorderLayout.NORTH);
    }

}
