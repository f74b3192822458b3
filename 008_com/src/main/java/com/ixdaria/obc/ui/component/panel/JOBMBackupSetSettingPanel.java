/*
 * Lets the user name a backup set, pick or view its type, and edit the settings that belong to
 * that type. Construction builds the nested layout, fills the type selector from
 * BackupSetTypeRegistry and then registers the selection listener. A type change builds a new set
 * from the agent context, keeps the current id and any user-typed name, stores it in profile and
 * shows the matching application panel. reload runs updateEditable, loadValues and showTypePanels
 * in that order, all reading profile. saveSettings checks the name, writes name and type into
 * profile, and then has the authentication panel and the visible type panel save their own values.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.BackupSetFilter;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.wizard.NewBackupSetWizardController;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JOBMBackupSetSettingPanel extends JOBMSettingPanel implements BackupSetSettingHandler
{
	public JOBMBackupSetSettingPanel()
	{
		initComponents();
	}
	
	/**
	 * Assigns the list after initComponents; backupSets is read only by isNameInUse, and a null
	 * list turns the duplicate-name check off.
	 */
	public JOBMBackupSetSettingPanel(ArrayList bSets)
	{
		initComponents();
		backupSets = bSets;
	}
	
	/**
	 * Contructs a new instance with the new backup set wizard controller. This constructor
	 * should be used if the backup set setting panel is used in a backup set wizard.
	 * 
	 * @param newWizardController  New backup set wizard controller
	 */
	public JOBMBackupSetSettingPanel(NewBackupSetWizardController newWizardController)
	{
		// The wizard's list of backup sets becomes backupSets, so name clashes are checked against
		// the sets the wizard knows; with no controller the list is null.
		this(newWizardController != null ? newWizardController.getBackupSets() : null);
		// Assigned only after this(...) returns, so the wizard is updated only by the setSettings
		// call below and by later type changes or setAuthVisible calls.
		newBSetWizardController = newWizardController;
	
		BackupSet backupSet = newWizardController != null ? newWizardController.getBackupSet() : null;
		
		// sync panel fields according to backup set
		if (backupSet != null)
		{
			setSettings(backupSet);
		}
	}
	
	/**
	 * The authentication panel must exist before buildLayout, which adds it; on any platform other
	 * than Windows or Linux it stays null, and every later use checks for null.
	 */
	private void initComponents()
	{
		if (AppConfig.isWindows)
		{
			// Initialize the windows authentication panel.
			jAuthenticationPanel = new JWindowsAuthenticationPanel();			
		}
		else if (AppConfig.isLinux)
		{
			// Initialize the lnux authentication panel.
			jAuthenticationPanel = new JLinuxAuthenticationPanel();						
		}
		
		// Any exception is printed and swallowed, so construction still succeeds but the panel may
		// be only partly built; the listener is added last, after the model has been replaced.
		try
		{
			buildLayout();
			loadBackupSetTypes();
			addListeners();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Every application panel is added to the layout here once, in three rows of three;
	 * showTypePanels only switches their visibility.
	 */
	private void buildLayout()
	{
		this.setLayout(thisBorderLayout);
		this.setBorder(BorderFactory.createEmptyBorder(-4, 0, 0, 0));
		jBackupSetPanel.setLayout(backupSetBorderLayout);
		jBackupSetCtPanel.setLayout(backupSetCtBorderLayout);
		jBackupSetCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jBackupSetCtPanel.setOpaque(false);
		jWBackupSetCtPanel.setLayout(wBackupSetCtBorderLayout);
		jCBackupSetCtPanel.setLayout(cBackupSetCtBorderLayout);
		
		this.setOpaque(false);
		jWBackupSetCtPanel.setOpaque(false);
		jCBackupSetCtPanel.setOpaque(false);
		
		jApplicationPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jApplicationPanel.setOpaque(false);
		jApplicationPanel.setLayout(jApplicationBorderLayout);
		jNApplicationPanel.setLayout(nApplicationBorderLayout);
		jNApplicationPanel.setOpaque(false);
		jSApplicationPanel.setLayout(sApplicationBorderLayout);
		jSApplicationPanel.setOpaque(false);

		jWindowsPanel.setLayout(jWindowsBorderLayout);
		jWindowsPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jWindowsPanel.setOpaque(false);
		
		jBackupSetTypePanel.setLayout(backupSetTypeBorderLayout);
		jBackupSetTypePanel.setOpaque(false);
		
		jCApplicationPanel.setLayout(cApplicationBorderLayout);
		jCApplicationPanel.setOpaque(false);
		
		jBackupSetPanel.add(jBackupSetCtPanel, BorderLayout.NORTH);
		jBackupSetCtPanel.add(jWBackupSetCtPanel, BorderLayout.WEST);
		jBackupSetCtPanel.add(jCBackupSetCtPanel, BorderLayout.CENTER);
		
		this.add(jApplicationPanel, BorderLayout.SOUTH);
		this.add(jWindowsPanel, BorderLayout.CENTER);

		if (jAuthenticationPanel != null)
		{
			jWindowsPanel.add(jAuthenticationPanel, BorderLayout.NORTH);
		}
		this.add(jBackupSetPanel, BorderLayout.NORTH);
		
		// Labels in the west column and fields in the centre column use the same NORTH and CENTER
		// slots, so the name label lines up with the name field and the type label with the type
		// selector.
		jWBackupSetCtPanel.add(jBSetTypeLabel, BorderLayout.CENTER);
		jWBackupSetCtPanel.add(jBSetNameLabel, BorderLayout.NORTH);

		jCBackupSetCtPanel.add(jBackupSetTypePanel, BorderLayout.CENTER);
		jCBackupSetCtPanel.add(jBSetNameVTextField, BorderLayout.NORTH);
		
		// The combo box and the read-only type label share one slot; loadValues makes exactly one
		// of them visible.
		jBackupSetTypePanel.add(jBSetTypeComboBox, BorderLayout.CENTER);
		jBackupSetTypePanel.add(jBSetTypeVLabel, BorderLayout.NORTH);
		
		jNApplicationPanel.add(jLotusPanel, BorderLayout.NORTH);
		jNApplicationPanel.add(jMSSQLPanel, BorderLayout.CENTER);
		jNApplicationPanel.add(jMySQLPanel, BorderLayout.SOUTH);
		
		jCApplicationPanel.add(jMSExchangeMailPanel, BorderLayout.NORTH);
		jCApplicationPanel.add(jMSExchangeServerPanel, BorderLayout.CENTER);
		jCApplicationPanel.add(jMSVMPanel, BorderLayout.SOUTH);

		jSApplicationPanel.add(jOraclePanel, BorderLayout.NORTH);
		jSApplicationPanel.add(jShadowProtectPanel, BorderLayout.CENTER);
		jSApplicationPanel.add(jVMwarePanel, BorderLayout.SOUTH);
		
		jApplicationPanel.add(jNApplicationPanel, BorderLayout.NORTH);
		jApplicationPanel.add(jCApplicationPanel, BorderLayout.CENTER);
		jApplicationPanel.add(jSApplicationPanel, BorderLayout.SOUTH);
	}

	/**
	 * When the registry returns null or an empty vector, the combo keeps its existing model, and
	 * saveSettings then changes the type only if the selected item is a BackupSetComboItem.
	 */
	private void loadBackupSetTypes()
	{
		Vector typeItems = BackupSetTypeRegistry.getTypes();
		
		if (typeItems != null && typeItems.size() > 0)
		{
			jBSetTypeComboBox.setModel(new DefaultComboBoxModel(typeItems));
		}
	}

	private void addListeners()
	{
		jBSetTypeComboBox.addItemListener( new BackupSetTypeItemListener(this) );
	}
	
	/**
	 * Only SELECTED events are handled, so the DESELECTED event for the old item is ignored;
	 * clearing typeListenerEnabled makes selection changes leave profile untouched.
	 */
	private void onBackupSetTypeChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED && typeListenerEnabled)
		{
			Object currItem = jBSetTypeComboBox.getSelectedItem();
			
			if (!(currItem instanceof BackupSetComboItem))
			{
				return;
			}
			
			AgentContext context = AppContext.getAgentContext();
			
			if (context == null)
			{
				return;
			}
			
			String type =((BackupSetComboItem)currItem).getType();
			// A fresh set for the chosen type is fetched from the agent context instead of
			// changing the current profile in place.
			BackupSet newBkSet = context.getBackupSet(type);

			if (BackupSetUtil.isNewBackupSet(profile))
			{
				newBkSet = newBkSet.applyFilter(new BackupSetFilter(null));
			}
			
			// Keeping the old id lets isNameInUse still recognise this set as itself.
			newBkSet.setId(profile.getId());
			
			// Copy the default name from selected back set if necessary.
			
			if (context.getBackupSet(profile.getType()).getName().equals(
					jBSetNameVTextField.getText()))
			{
				// Example: if the field still shows the old type's default name, it is replaced by
				// the new type's default; if the user typed "Daily", the new set is named "Daily"
				// instead.
				jBSetNameVTextField.setText(newBkSet.getName());				
			}
			else
			{
				newBkSet.setName(jBSetNameVTextField.getText());
			}
			
			// profile must be replaced before showTypePanels, because every type panel and the
			// authentication panel are loaded from it.
			profile = newBkSet;
			
			showTypePanels(type);
			
			if (newBSetWizardController != null)
			{
				newBSetWizardController.setBackupSet(profile);
			}
		}
	}
	
	/**
	 * All nine flags start false and at most one branch sets one, so no more than one application
	 * panel is left visible; "FILE" and any unlisted type hide them all. A panel is loaded from
	 * profile before it is shown.
	 */
	private void showTypePanels(String type)
	{
		// Update the authentication based on the latest profile.
		if (jAuthenticationPanel != null)
		{		
			jAuthenticationPanel.setSettings(profile);
		}
		
		boolean isLotusVisible         = false;
		boolean isMSSQLVisible         = false;
		boolean isMySQLVisible         = false;
		boolean isOracleVisible        = false;
		boolean isShadowProtectVisible = false;
		boolean isExchangeServerVisible = false;
		boolean isExchangeMailVisible   = false;
		boolean isMSVMVisible          = false;
		boolean isVMwareVisible        = false;
		
		if ("FILE".equals(type))
		{
			//nothing special
		}
		else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
		{
			jLotusPanel.setSettings(profile);
			isLotusVisible = true;
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			jMSSQLPanel.setSettings(profile);
			isMSSQLVisible = true;
		}
		else if ("MySQL".equals(type))
		{
			jMySQLPanel.setConfig(profile);
			isMySQLVisible = true;
		}
		else if ("Oracle Database Server".equals(type))
		{
			jOraclePanel.setSettings(profile);
			isOracleVisible = true;
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			jShadowProtectPanel.setBackupSet(profile);
			isShadowProtectVisible = true;
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			String serverName = profile.getServerName();
			serverName = serverName != null ? serverName.trim() : "";

			// Shown for a new set, or for an existing one with a server name; for example, an
			// existing set whose server name is "  " or null trims to "" and keeps the panel
			// hidden.
			if (BackupSetUtil.isNewBackupSet(profile) || !"".equals(serverName))
			{
				jMSExchangeServerPanel.setSettings(profile);
				isExchangeServerVisible = true;
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			String serverName = profile.getServerName();
			serverName = serverName != null ? serverName.trim() : "";

			if (BackupSetUtil.isNewBackupSet(profile) || !"".equals(serverName))
			{
				jMSExchangeMailPanel.setSettings(profile);
				isExchangeMailVisible = true;
			}
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			jMSVMPanel.setSettings( profile );
			isMSVMVisible = true;
		}
		else if ("VMware Virtualization".equals(type))
		{
			jVMwarePanel.setBackupSet(profile);
			isVMwareVisible = true;
		}

		jLotusPanel.setVisible(isLotusVisible);
		jMSSQLPanel.setVisible(isMSSQLVisible);
		jMySQLPanel.setVisible(isMySQLVisible);
		jOraclePanel.setVisible(isOracleVisible);
		jShadowProtectPanel.setVisible(isShadowProtectVisible);
		jMSExchangeServerPanel.setVisible(isExchangeServerVisible);
		jMSExchangeMailPanel.setVisible(isExchangeMailVisible); 
		jMSVMPanel.setVisible( isMSVMVisible );
		jVMwarePanel.setVisible(isVMwareVisible);
	}
	
	/**
	 * Runs after construction from createPanel: the authentication area is shown only on Windows,
	 * and it is editable.
	 */
	private void initAuthVisibility()
	{
		// The authentication panel is shown only on Windows.
		setAuthVisible(AppConfig.isWindows, false);
	}
	
	/**
	 * Builds a panel without a wizard controller, so backupSets is the given list and
	 * setAuthVisible refreshes nothing.
	 */
	public static JOBMSettingPanel createPanel(ArrayList bSets)
	{
		JOBMBackupSetSettingPanel panel = new JOBMBackupSetSettingPanel(bSets);
		panel.initAuthVisibility();
		return panel;	
	}
	
	/**
	 * readOnly is applied only when the area is being shown and an authentication panel exists;
	 * the wizard, if any, is told to refresh after each change.
	 */
	public void setAuthVisible(boolean visible, boolean readOnly)
	{
		jWindowsPanel.setVisible(visible);
		if (visible && jAuthenticationPanel != null)
		{
			jAuthenticationPanel.setReadOnly(readOnly);			
		}
		if (newBSetWizardController != null)
		{	
			newBSetWizardController.refresh();
		}
	}
	
	protected void updateEditable()
	{		
		if (!BackupSetUtil.isNewBackupSet(profile))
		{
			// An existing backup set keeps its name only while it is locked.
			
			jBSetNameVTextField.setEnabled(profile == null || !profile.isLocked());
			DialogUtil.showMessage(this, "OBM-BSD-10003");
		}
	}
	
	/**
	 * With no profile the type falls back to "FILE", which hides every application panel.
	 */
	protected void reload()
	{
		updateEditable();
		loadValues();
		showTypePanels(profile != null ? profile.getType():"FILE");
	}
	
	/**
	 * A null profile leaves the name blank and the type label empty. The type can be chosen only
	 * for a new set when AppContext allows it; otherwise the read-only label is shown, and
	 * saveSettings then keeps the existing type because it reads the combo only when it is
	 * visible.
	 */
	protected void loadValues()
	{
		String name     = "";
		String typeName = "";

		if (profile != null)
		{
			name = profile.getName();
			typeName = BackupSetUtil.getTypeLabel(profile.getType());
		}
		
		jBSetNameVTextField.setText(name);
		
		if (AppContext.isTypeChangeable() && 
			BackupSetUtil.isNewBackupSet(profile))
		{
			jBSetTypeVLabel.setVisible(false);
			jBSetTypeComboBox.setVisible(true);
		}
		else
		{
			jBSetTypeVLabel.setVisible(true);
			jBSetTypeComboBox.setVisible(false);
			jBSetTypeVLabel.setText(typeName);
		}
	}
	
	/**
	 * A clash means another set with a different id and exactly the same name, compared
	 * case-sensitively; entries that are not BackupSet are skipped. Example: list holds id "A"
	 * named "Daily"; saving id "B" as "Daily" returns true, and saving "A" itself returns false.
	 */
	private boolean isNameInUse(BackupSet bs)
	{		
		if (backupSets == null)
		{
			// Without the list of backup sets the name cannot be checked.
			
			return false;
		}
		
		String name = bs.getName();
		String od   = bs.getId();
		Object item = null;

		for(int i=0; i<backupSets.size(); i++)
		{
			item = backupSets.get(i);
			if (item instanceof BackupSet)
			{
				if (!((BackupSet)item).getId().equals(od) &&
					 ((BackupSet)item).getName().equals(name))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * A null profile returns without saving. Blank or over-long names are rejected before anything
	 * is written, but the name is stored in profile before the uniqueness check, so a rejected
	 * duplicate name stays in profile.
	 */
	public void saveSettings()
	{
		try
		{
			if (profile == null)
			{
				return;
			}
			
			// Save Backup set name.
			String tmpStr = jBSetNameVTextField.getText();
			
			if ("".equals(tmpStr.trim()))
			{
				throw new Exception(Messages.messages.getMessage(
						"NAME_CANNOT_BE_LEFT_BLANK"));
			}
				
			// The limit counts characters of the untrimmed text: 64 passes and 65 fails; the
			// stored name is also untrimmed, although the blank check uses the trimmed text.
			if (tmpStr.length() > 64)
			{		
				throw new Exception(Messages.messages.getMessage(
						"BACKUP_SET_NAME_TOO_LONG_MSG", new Integer(64)));
			}
			
			profile.setName(tmpStr);
			
			if (isNameInUse(profile))
			{
				throw new Exception(Messages.messages.getMessage(
							"BSET_NAME_INUSE"));
			}
			
			if (jBSetTypeComboBox.isVisible())
			{
				Object currItem = jBSetTypeComboBox.getSelectedItem();
				
				if (currItem instanceof BackupSetComboItem)
				{
					profile.setType(((BackupSetComboItem)currItem).getType());
				}
			}
			
			// The authentication settings are saved only while their area is visible, as set by
			// setAuthVisible.
			if (jWindowsPanel.isVisible() && jAuthenticationPanel != null)
			{
				// Perform the save operation if authentication is applicable.
				
				jAuthenticationPanel.save();
			}
			
			// The type is read after any combo selection has been applied, so the save goes to the
			// panel for the type the user picked, each through its own save method.
			String type = profile.getType();

			if ("FILE".equals(type))
			{
				//nothing special
			}
			else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
			{
				jLotusPanel.save();
			}
			else if ("Microsoft SQL Server".equals(type))
			{
				jMSSQLPanel.save();
			}
			else if ("MySQL".equals(type))
			{
				jMySQLPanel.save();
			}
			else if ("Oracle Database Server".equals(type))
			{
				jOraclePanel.saveToSettings();
			}
			else if ("ShadowProtect Bare Metal".equals(type))
			{
				jShadowProtectPanel.applyPath();
			}
			else if ("Microsoft Exchange Server".equals(type))
			{
				jMSExchangeServerPanel.save();
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				jMSExchangeMailPanel.save();
			}
			else if ("Microsoft Windows Virtualization".equals(type))
			{
				jMSVMPanel.applySelection();
			}
			else if ("VMware Virtualization".equals(type))
			{
				jVMwarePanel.applySettings();
			}
		}
		catch (Throwable t)
		{
			// Every throwable, including the checked Exceptions above with their localized
			// messages, reaches the caller unwrapped.
			throw rethrowUnchecked(t);
		}
	}
	
	/**
	 * Lets BackupSetTypeItemListener reach the private handler from the same package.
	 */
	static void fireBackupSetTypeChanged(JOBMBackupSetSettingPanel panel, ItemEvent e)
	{
		panel.onBackupSetTypeChanged(e);
	}
	
	// Rethrows any throwable, checked ones included, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast to T is erased, so a checked throwable is thrown without being declared; the
		// RuntimeException return type lets callers write "throw", and the method never returns.
		throw (T) thrown;
	}
	
	//-- Variables --//
	
	private static final Icon bSetTitleIcon = new ImageIcon(JOBMBackupSetSettingPanel.class.getResource("/images/subtitle_bkset.png"));
	
	/**
	 * While false, onBackupSetTypeChanged ignores every selection.
	 */
	protected boolean         	 typeListenerEnabled = true;
	protected ArrayList       	 backupSets          = null;
	protected NewBackupSetWizardController 	 newBSetWizardController = null;
	
	BorderLayout thisBorderLayout = new BorderLayout(0, 0);
	JDefaultTitledLineBorderPanel jBackupSetPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("BACKUP_SET"), bSetTitleIcon, 4);
	BorderLayout backupSetBorderLayout = new BorderLayout();
	JPanel jBackupSetCtPanel = new JPanel();
	BorderLayout backupSetCtBorderLayout = new BorderLayout(8, 0);
	JPanel jWBackupSetCtPanel = new JPanel();
	JPanel jCBackupSetCtPanel = new JPanel();
	JIxdariaLabel jBSetTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("TYPE") + " :");
	JIxdariaLabel jBSetNameLabel = new JIxdariaLabel(Messages.messages.getMessage("NAME") + " :");
	JIxdariaTextField jBSetNameVTextField = new JIxdariaTextField();
	JIxdariaLabel jBSetTypeVLabel = new JIxdariaLabel();
	JLotusPanel jLotusPanel = new JLotusPanel();
	JMSSQLPanel jMSSQLPanel = new JMSSQLPanel();
 
 JMySQLPanel jMySQLPanel = new JMySQLPanel();
 
	JOraclePanel jOraclePanel = new JOraclePanel();
	JShadowProtectPanel jShadowProtectPanel = new JShadowProtectPanel();
	JMSExchangeServerPanel jMSExchangeServerPanel = new JMSExchangeServerPanel();
	JMSExchangeMailPanel   jMSExchangeMailPanel   = new JMSExchangeMailPanel();
	JPanel jApplicationPanel = new JPanel();
	BorderLayout jApplicationBorderLayout = new BorderLayout();
	JPanel jNApplicationPanel = new JPanel();
	BorderLayout nApplicationBorderLayout = new BorderLayout();
	/**
	 * Stays null unless the platform is Windows or Linux.
	 */
	JAuthenticationPanel jAuthenticationPanel = null;
	JPanel jWindowsPanel = new JPanel();
	BorderLayout jWindowsBorderLayout = new BorderLayout();
	BorderLayout cBackupSetCtBorderLayout = new BorderLayout(0, 2);
	BorderLayout wBackupSetCtBorderLayout = new BorderLayout(0, 2);
	JPanel jBackupSetTypePanel = new JPanel();
	BorderLayout backupSetTypeBorderLayout = new BorderLayout();
	JIxdariaComboBox jBSetTypeComboBox = new JIxdariaComboBox();
	JPanel jCApplicationPanel = new JPanel();
	BorderLayout cApplicationBorderLayout = new BorderLayout();
	JPanel jSApplicationPanel = new JPanel();
	BorderLayout sApplicationBorderLayout = new BorderLayout();
	JMSVMPanel jMSVMPanel = new JMSVMPanel(); 
	JVMwarePanel jVMwarePanel = new JVMwarePanel(this);
}
