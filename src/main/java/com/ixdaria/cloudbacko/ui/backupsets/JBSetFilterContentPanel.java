/*
 * Edits the filters of one backup set with a title, an on/off switch and a list of existing
 * filters that has an add entry. loadSettings fills the list from a FilterSettings object and
 * keeps that object. Adding or editing through the list opens a JBSetFilterItemPanel popup. New
 * filters arrive as onItemAdded events on filterModel and are inserted into both the list and the
 * settings. An edit popup's onReset removes its filter from both. The switch shows or hides the
 * list and sets the settings' enabled flag at the same time, and applyFilterSettings stores the
 * settings back into the backup set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.ListEvent;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.ListListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;
import com.ixdaria.cloudbacko.uicomponent.JAddNewList;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetFilterContentPanel extends JPanel implements RestorePanel
{
	/**
	 * Handed to every item panel; bindListeners clears its listeners and installs the one that
	 * inserts new filters.
	 */
	protected BackupSetWrapper filterModel = new BackupSetWrapper();
	private MainController host = null;
	/**
	 * Stays null until loadSettings finishes; while it is null, add, edit, addFilter, removeFilter
	 * and applyFilterSettings do nothing.
	 */
	protected FilterSettings filterSettings = null;
	private BackupSet backupSet = null;

	private JIxdariaTextLabel applyLabel;
	private JIxdariaTextLabel existingLabel;
	private JPanel jFilterContentPanel;
	JAddNewList addNewList;
	private JPanel jFilterOnOffPanel;
	private JPanel jFilterPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaSwitch filterSwitch;
	
	/**
	 * This constructor only builds the controls: it does not load bundle texts or bind listeners,
	 * and host stays null.
	 */
	public JBSetFilterContentPanel()
	{
		initComponents();
	}
	
	public JBSetFilterContentPanel(MainController host)
	{
		this.host = host;
		initialize();
	}

	private void initialize()
	{
		try
		{			
			// The content is hidden until the switch is turned on, and the listeners are bound
			// only after the list exists; an exception is only printed.
			initComponents();
			hideContent();
			refreshLabels();
			bindListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setContentVisible(boolean visible)
	{
		// Called from the switch's setOn override, so list visibility and the settings' enabled
		// flag always change together whenever settings are loaded.
		jFilterContentPanel.setVisible(visible);
		if(filterSettings != null)
			filterSettings.setEnabled(visible);
	}

	private void hideContent()
	{
		// Unlike setContentVisible, this leaves filterSettings untouched.
		jFilterContentPanel.setVisible(false);
	}

	public void refreshLabels()
	{
		titleLabel.setText(getFilterTitle());
		applyLabel.setText(Messages.bundle.getMessage("APPLY_FILTERS_TO_BACKUP_SOURCE"));
		existingLabel.setText(Messages.bundle.getMessage("EXISTING_FILTERS"));
		
		addNewList.setLabelText(Messages.bundle.getMessage("ADD_NEW_FILTER"));
		addNewList.initComponents();			
		filterSwitch.reloadText();
	}

	/**
	 * Subclasses can override this to show a different section title.
	 */
	protected String getFilterTitle()
	{
		return Messages.bundle.getMessage("FILTER");
	}

	protected JBSetFilterItemPanel createItemPanel(FilterItem item)
	{
		// With no item the panel creates a new filter; with an item it edits that filter, and its
		// onReset removes the item. Both cases read filterSettings, so callers must have loaded
		// settings first.
		if(item == null) {
			return new JBSetFilterItemPanel(host, backupSet, filterModel, filterSettings.getFilterList());
		}
		else {
			return new JBSetFilterItemPanel(host, backupSet, filterModel, filterSettings.getFilterList(), item.getFilter()) {
				@Override
				public void onReset() { // onDelete = the 007 filter panel's onReset (its popup's confirmed delete calls it)
					removeFilter(item);
				}
			};
		}
	}

	private void bindListeners()
	{
		addNewList.addListener(new AddNewDestListListener() // addListListener -> JAddNewList.addListener (ListEventListener; as JProfileContactsPanel)
		{
			@Override
			public void onAdd()
			{
				// Add requests are ignored until loadSettings has stored a FilterSettings.
				if (filterSettings == null)
					return;
				
				JBSetFilterItemPanel destItemPanel = createItemPanel(null);
				destItemPanel.showPopup();				
			};
			
			@Override
			public void onEdit()
			{
				if (filterSettings == null)
					return;
				
				ListItem selected = addNewList.getSelectedItem();                  
				// A selection that is not a FilterItem, including no selection, is ignored.
				if(!(selected instanceof FilterItem))
					return;
				
				FilterItem filterItem = (FilterItem)selected;
				JBSetFilterItemPanel destItemPanel = createItemPanel(filterItem);
				destItemPanel.showPopup();	
			}
		});


		// Clearing first leaves exactly one listener on filterModel.
		filterModel.removeAllListeners();
		filterModel.addListener(new ListListener()
		{
			@Override
			public void onItemAdded(ListEvent evt)
			{
				Object obj = evt.getData();
				if(obj instanceof AbstractFilter)
				{
					AbstractFilter filter = (AbstractFilter)obj;				
					// Outside OBC the index is -1; in OBC PrivilegeChecker chooses it from the
					// filter list and the policy value mode.
					int index = getInsertIndex(filterSettings.getFilterList());
					addFilter(filter, index);					
				}
			}

			@Override
			public void onDone() 
			{
				// Clears the selection once a popup finishes, so the next edit needs a new
				// selection.
				addNewList.clearSelection();
			}
		});
	}

	protected void loadSettings(BackupSet backupSet, FilterSettings filterSettings)
	{
		if(backupSet == null)
			return;
				
		// The field is set to null while reloading so that the switch's setOn, through
		// setContentVisible, changes neither the old nor the new settings' enabled flag. For
		// example, with settings enabled, the switch turns on and the list shows, and only
		// afterwards are the settings assigned.
		this.filterSettings = null;
		this.backupSet = backupSet;
		refreshList();
		
		// Null settings leave the switch off and the list hidden.
		filterSwitch.setOn(filterSettings != null && filterSettings.isEnabled()); //default off if null
		
	    // Each stored filter is wrapped in a FilterItem and appended in list order; the settings'
	    // own list is not changed.
	    List<AbstractFilter> filterList = (filterSettings == null) ? null : filterSettings.getFilterList();
	    if(filterList != null && !filterList.isEmpty())
	    {
	    	for(AbstractFilter filter:filterList)
	    	{
	    		FilterItem item = new FilterItem(filter);
	    		addNewList.addItem(item);
	    	}
	    }

		this.filterSettings = filterSettings;

		// Only OBC restricts the list by privilege, read-only state and value mode.
		if (AppContext.getInstance().isOBC())
		{
			updateEnabledState();
		}
	}

	protected void addFilter(AbstractFilter filter, int index)
	{
		// The same index goes to both the list and the settings, so the shown order follows the
		// filter list.
		if (filterSettings == null || filter == null)
			return;		

		FilterItem item = new FilterItem(filter);
		addNewList.addItemAt(item, index);
		filterSettings.addFilter(index, filter);
	}

	protected void removeFilter(FilterItem item)
	{
		if (filterSettings == null || item == null)
			return;

		// The item leaves the list and its filter leaves the settings together.
		addNewList.removeItem(item);
		filterSettings.removeFilter(item.getFilter());
	}

	protected void refreshList()
	{
		// Clears the items and the selection only; the stored settings are not touched.
		addNewList.clearItems();
		addNewList.clearSelection();
	}

	protected void applyFilterSettings()
	{
		if (backupSet == null || filterSettings == null)
			return;

		// switch the filter off when no filter is defined
		if(filterSwitch.isOn() && addNewList.getItemCount() <= 0)
		{
			// Through the overridden setOn this also hides the list and sets the settings' enabled
			// flag to false. For example, with the switch on and 0 items, the settings are saved
			// disabled.
			filterSwitch.setOn(false);
		}
						
		// The same FilterSettings object that the list edits is stored in the backup set.
		backupSet.setFilterSettings(filterSettings);
	}

	protected void setExistingLabelText(String str)
	{
		existingLabel.setText(str);
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Disabling the panel also disables the switch and the filter list.
		setControlsEnabled(enabled);
	}
	
	protected void setControlsEnabled(boolean enabled)
	{
		filterSwitch.setEnabled(enabled);
		addNewList.setEnabled(enabled);
	}
	
	protected void updateEnabledState()
	{
		AbstractValueSettings.ValueMode valueMode = getValueMode();
		// In OVERRIDE mode the list is disabled, whatever the privileges are.
		boolean isOverrideMode = (valueMode != null && valueMode == ValueMode.OVERRIDE);
				

		// A new backup set skips the privilege check. For example, an existing set with the
		// privilege, not read-only, in OVERRIDE mode is still disabled.
		boolean hasPrivilege = (BSetHandler.isNewBackupSet(backupSet) || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SourceSettingsFilter.getID()));
		boolean enable = (hasPrivilege && !PrivilegeChecker.isReadOnly(backupSet) && !isOverrideMode);
		PrivilegeChecker.setListEnabled(addNewList, enable);
	}
	
	protected int getInsertIndex(List<? extends AbstractFilter> filterList)
	{
		if (AppContext.getInstance().isOBC())
		{
			return PrivilegeChecker.getInsertIndex(filterList, getValueMode());
		}
	
		// -1 is returned outside OBC.
		return -1;
	}
	
	protected ValueMode getValueMode()
	{
		if (backupSet == null)
			return null;

		// The policy key is looked up by this class-name string with the set's type and
		// application version; a mode is read only when the key is the source FilterSettings
		// policy type, and null is returned otherwise.
		IKey key = PrivilegeChecker.getPolicyKey("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", backupSet.getType(), backupSet.getApplicationVersion());
		if (key instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)
		{
			return ValueMode.getValueMode(((com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)key).getAppliedValueSettings().getMode());
		}
		return null;
	}
	
	private void initComponents() {
		//GEN-BEGIN:initComponents
		jFilterPanel = new JPanel();
		jFilterOnOffPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		applyLabel = new JIxdariaTextLabel();
		// Every setOn also runs setContentVisible, including the setOn(false) during construction,
		// when filterSettings is still null and only the list is hidden.
		filterSwitch = new JIxdariaSwitch(){
			public synchronized void setOn(boolean b) {

				super.setOn(b);
				setContentVisible(b);
			}
		};
		jFilterContentPanel = new JPanel();
		existingLabel = new JIxdariaTextLabel();
		addNewList = new JAddNewList();

		setOpaque(false);
		setLayout(new BorderLayout());

		jFilterPanel.setOpaque(false);
		jFilterPanel.setLayout(new BorderLayout());

		jFilterOnOffPanel.setOpaque(false);
		jFilterOnOffPanel.setLayout(new BorderLayout());

		titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
		// The English defaults here are replaced by refreshLabels when the panel is built with a
		// host.
		titleLabel.setText("Filter");
		jFilterOnOffPanel.add(titleLabel, BorderLayout.NORTH);

		applyLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		applyLabel.setText("Apply filters to the backup source");
		jFilterOnOffPanel.add(applyLabel, BorderLayout.CENTER);

		filterSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		filterSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		filterSwitch.setOn(false);
		jFilterOnOffPanel.add(filterSwitch, BorderLayout.SOUTH);

		jFilterPanel.add(jFilterOnOffPanel, BorderLayout.NORTH);

		jFilterContentPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jFilterContentPanel.setOpaque(false);
		jFilterContentPanel.setLayout(new BorderLayout());

		existingLabel.setText("Existing filters");
		jFilterContentPanel.add(existingLabel, BorderLayout.NORTH);

		addNewList.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		addNewList.setLabelText("Add new filter");		
		jFilterContentPanel.add(addNewList, BorderLayout.CENTER);

		// The on/off part sits NORTH and the hideable filter list CENTER.
		jFilterPanel.add(jFilterContentPanel, BorderLayout.CENTER);

		add(jFilterPanel, BorderLayout.NORTH);
	}
	//GEN-END:initComponents
}
