/*
 * Shows a backup set's filter on/off switch and its list of filters, and keeps that list in step
 * with a FilterSettings object. The switch's setOn override shows or hides the list and also sets
 * the settings' enabled flag. Add and edit open JBSetFilterItemPanel popups that share
 * filterModel; when filterModel fires a change carrying a Filter, the listener inserts it into
 * both the list and the settings. load fills the list and only then stores the settings, and save
 * attaches them to the backup set. In OBC mode, the policy value mode and privileges decide
 * whether the list can be changed.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.ChangeEvent2;
import com.ixdaria.cloudbacko.DestinationListener;
import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.AsyncAction;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class JBSetFilterContentPanel extends JPanel implements RestorePanel {

	/**
	 * Passed to every item popup; the listener set in addListeners turns its change events into
	 * insertions.
	 */
	BandwidthControlCallback filterModel = new BandwidthControlCallback();

	MainController wizard;
	
	/**
	 * Null until load completes; add, edit, addFilter, removeFilter and save do nothing while it
	 * is null.
	 */
	FilterSettings filterSettings = null;
	
	BackupSet backupSet;
	
    private JIxdariaTextLabel applyLabel;
    private JIxdariaTextLabel existingLabel;
    private JPanel jFilterContentPanel;
	JAddNewList filterListPanel;

	
	private JPanel jFilterOnOffPanel;
	private JPanel jFilterPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaSwitch enableSwitch;

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// JPanel.setEnabled does not pass down to child components, so the switch and the list are
		// set here as well.
		setControlsEnabled(enabled);
	}
	
	protected void setControlsEnabled(boolean enabled) {
		enableSwitch.setEnabled(enabled);
		filterListPanel.setEnabled(enabled);
	}	
	
	/**
	 * Only builds the components: there is no wizard, no localized text and no add or edit
	 * listeners.
	 */
	public JBSetFilterContentPanel() {
		buildUi();
	}
	
	public JBSetFilterContentPanel(MainController wizard) {
		this.wizard = wizard;

		initialize();
	}

	private void initialize() {
		try {
			// An exception from any step is printed and swallowed, which leaves the panel only
			// partly set up.
			buildUi();
			
			hideContent();
			
			applyTexts();

			addListeners();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from the switch's setOn, so every switch change, including those made in load and
	 * save, updates the settings' enabled flag.
	 */
	final void setFilterVisible(boolean visible) {
		jFilterContentPanel.setVisible(visible);
		
		if (filterSettings != null)
			filterSettings.setEnabled(visible);
	}


	private void hideContent() {
		jFilterContentPanel.setVisible(false);
	}

	/**
	 * Replaces the English placeholders set in buildUi and can be called again to refresh the
	 * texts.
	 */
	public void applyTexts() {
        titleLabel.setText(Messages.instance.getMessage("FILTER"));
        
        applyLabel.setText(Messages.instance.getMessage("APPLY_FILTERS_TO_BACKUP_SOURCE"));
        
        existingLabel.setText(Messages.instance.getMessage("EXISTING_FILTERS"));
        filterListPanel.setAddText(Messages.instance.getMessage("ADD_NEW_FILTER"));
        
        filterListPanel.updateTexts();
        
        enableSwitch.updateTexts();
	}
	
	private void addListeners() {
		filterListPanel.setAddNewAction(new AsyncAction() {

			@Override
			public void onAdd() {
				// Before load there are no settings, so the button does nothing.
				if (filterSettings == null) return;

				// Nothing is added here; the insertion happens in the filterModel listener when a
				// change event carrying a Filter arrives.
				JBSetFilterItemPanel itemPanel = new JBSetFilterItemPanel(wizard, backupSet, filterModel, 
																		  filterSettings.getFilterList());
				itemPanel.showPopup();
			}

			@Override
			public void onEdit() {
				if (filterSettings == null) return;

				ListItem item = filterListPanel.getSelectedItem();
				// An empty selection or a non-filter item makes edit a no-op.
				if (!(item instanceof FilterItem)) return;

				final FilterItem filterItem = (FilterItem) item;
				JBSetFilterItemPanel itemPanel = new JBSetFilterItemPanel(wizard, backupSet, filterModel, 
																		  filterSettings.getFilterList(),
																		  filterItem.getFilter()) {
					// Deleting from the edit popup removes the item from both the list and the
					// settings.
					@Override
					public void onReset() {
						removeFilter(filterItem);
					}

				};
				itemPanel.showPopup();
			}
		});
		
		// Clearing first leaves this panel's listener as the only one on filterModel.
		filterModel.clearListeners();
		filterModel.addListener(new DestinationListener() {
			@Override
			public void onChanged(ChangeEvent2 e) {
				// The event's value is the filter to insert; values of any other type are ignored.
				Object oldValue = e.getValue();
				if (oldValue instanceof Filter) {

					// Outside OBC mode the index is -1, and it is passed unchanged to both the
					// list and the settings.
					int insertIndex = getInsertIndex(filterSettings.getFilterList());
					addFilter((Filter) oldValue, insertIndex);
				}
			}

			@Override
			public void onRefresh() {
				filterListPanel.refreshList();
			}
		});
	}

	protected void load(BackupSet backupSet, FilterSettings filterSettings) {
		// A null backup set leaves the panel showing its previous state.
		if (backupSet == null) return;

		// Nulling the settings here means the setOn below cannot write an enabled flag back into
		// the old or the new settings.
		this.filterSettings = null;
		this.backupSet = backupSet;
		
		clearFilters();
		
		enableSwitch.setOn(filterSettings != null && filterSettings.isEnabled());
		
		// With null settings the switch is off, the list stays empty and filterSettings remains
		// null, so the panel cannot be edited.
		List<Filter> filterList = filterSettings != null ? filterSettings.getFilterList() : null;
		
		if (filterList != null && !filterList.isEmpty()) {
			for (Filter filter : filterList) {
				filterListPanel.addItem(new FilterItem(filter));
			}
		}

		this.filterSettings = filterSettings;
		
		// Only OBC mode applies policy and privilege limits to the add control.
		if (AppContext.getInstance().isOBC())
			updateAddControl();
	}

	/**
	 * The list and the settings get the same index so their positions stay aligned.
	 */
	protected void addFilter(Filter filter, int index) {
		if (filterSettings == null || filter == null) return;

		filterListPanel.insertItem(new FilterItem(filter), index);
		filterSettings.addFilter(index, filter);

	}

	protected void removeFilter(FilterItem filterItem) {
		if (filterSettings == null || filterItem == null) return;

		filterListPanel.removeItem(filterItem);
		filterSettings.removeFilter(filterItem.getFilter());
	}

	protected void clearFilters() {
		filterListPanel.removeAllItems();
		filterListPanel.refreshList();
	}
	
	protected void save() {
		if (backupSet == null || filterSettings == null) return;
		
		// A switch that is on with no filters is saved as off; setOn(false) also hides the list
		// and disables the settings.
		if (enableSwitch.isOn() && filterListPanel.getItemCount() <= 0) {
			enableSwitch.setOn(false);
		}
		
		// The settings object edited in place is the one attached to the backup set.
		backupSet.setFilterSettings(filterSettings);
	}

	protected void setExistingLabel(String txt) {
		existingLabel.setText(txt);
	}
	
	/**
	 * Example: with the SourceSettingsFilter privilege, an unlocked set and a mode other than
	 * OVERRIDE, the list is enabled; an OVERRIDE mode or a locked set disables it. A new backup
	 * set skips only the privilege test.
	 */
	protected void updateAddControl() {
		AbstractValueSettings$ValueMode mode = getValueMode();
		boolean isOverrideMode = (mode != null && mode == AbstractValueSettings$ValueMode.OVERRIDE);
		boolean privControl = (BSetHandler.isNewBackupSet(backupSet) || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceSettingsFilter.getID()));
		boolean enableRtn = (privControl && !PrivilegeChecker.isLocked(backupSet) && !isOverrideMode);
		PrivilegeChecker.setControlEnabled(filterListPanel, enableRtn);
	}
	
	/**
	 * Returns -1 outside OBC mode; in OBC, PrivilegeChecker picks the position from the list and
	 * the policy mode.
	 */
	protected int getInsertIndex(List<? extends Filter> filterList) {
		int index = -1;
		if (AppContext.getInstance().isOBC()) {
			AbstractValueSettings$ValueMode mode = getValueMode();
			index = PrivilegeChecker.getFilterInsertIndex(filterList, mode);
		}

		return index;
	}
	
	protected AbstractValueSettings$ValueMode getValueMode() {
		if (backupSet == null) return null;
		// Looks up the filter policy for this set's type and application version; any other result
		// gives a null mode, which updateAddControl treats as not OVERRIDE.
		Key policyKey = PrivilegeChecker.getPolicyKey("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", backupSet.getType(), backupSet.getApplicationVersion());
		if (!(policyKey instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings))
			return null;
		int value = ((com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)policyKey).getAppliedValueSettings().getMode();
		return AbstractValueSettings$ValueMode.getValueMode(value);
	}	

	private void buildUi() {
		jFilterPanel = new JPanel();
		jFilterOnOffPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		applyLabel = new JIxdariaTextLabel();
		// This override ties the switch state to the visibility of the filter list.
		enableSwitch = new JIxdariaSwitch() {
			@Override
			public synchronized void setOn(boolean b) {
				super.setOn(b);
				
				setFilterVisible(b);
			} 
			
		};
		jFilterContentPanel = new JPanel();
		existingLabel = new JIxdariaTextLabel();
		filterListPanel = new JAddNewList();

		// ======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		// ======== jFilterPanel ========
		{
			jFilterPanel.setOpaque(false);
			jFilterPanel.setLayout(new BorderLayout());

			// ======== jFilterOnOffPanel ========
			{
				jFilterOnOffPanel.setOpaque(false);
				jFilterOnOffPanel.setLayout(new BorderLayout());

				// ---- titleLabel ----
				titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
				// English placeholder; applyTexts replaces it with the localized message.
				titleLabel.setText("Filter");
				jFilterOnOffPanel.add(titleLabel, BorderLayout.NORTH);

				// ---- applyLabel ----
				applyLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
				applyLabel.setText("Apply filters to the backup source");
				jFilterOnOffPanel.add(applyLabel, BorderLayout.CENTER);

				// ---- enableSwitch ----
				enableSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
				enableSwitch.setSwitchColor(BACKUP_SETS_SECTION_COLOR);
				enableSwitch.setOn(false);
				jFilterOnOffPanel.add(enableSwitch, BorderLayout.SOUTH);
			}
			jFilterPanel.add(jFilterOnOffPanel, BorderLayout.NORTH);

			// ======== jFilterContentPanel ========
			{
				jFilterContentPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
				jFilterContentPanel.setOpaque(false);
				jFilterContentPanel.setLayout(new BorderLayout());

				// ---- existingLabel ----
				existingLabel.setText("Existing filters");
				jFilterContentPanel.add(existingLabel, BorderLayout.NORTH);

				// ---- filterListPanel ----
				filterListPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
				filterListPanel.setAddText("Add new filter");
				jFilterContentPanel.add(filterListPanel, BorderLayout.CENTER);
			}
			jFilterPanel.add(jFilterContentPanel, BorderLayout.CENTER);
		}
		add(jFilterPanel, BorderLayout.NORTH);
	}

}
