/*
 * Builds and runs a Swing dialog that shows the logged-in user's login name, domain, display name,
 * password controls, contacts and time zone, and writes edits back to the session profile and user
 * config on OK. The owner constructors run initialize (layout, time zone list, contact listener)
 * and then applyPermissions. applyPermissions sets the shared static show/edit flags from
 * DialogUtil permission keys, picks an OBM or ACB contact layout by AppContext.isOBM, loads the
 * profile from UserSession and calls refreshAll to fill the widgets. The refresh and save methods
 * read those static flags, so they rely on applyPermissions having run first. On OK, saveChanges
 * copies display name, password-saving choice, contacts and time zone back before the base class
 * handles OK.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.util.ArrayUtils;
import com.ixdaria.afc.util.TimeZoneUtil;
import com.ixdaria.obc.AccountInfo;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obc.UserConfig;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.EncryptionKeyManager;
import com.ixdaria.obc.ui.LoginInfo;
import com.ixdaria.obc.ui.LoginOptions;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.UserSession;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JUserProfileDialog extends JBasicCtrlDialog
{
	/**
	 * Icons are loaded once, when the class loads, from classpath resources and are shared by
	 * every dialog instance.
	 */
	protected static final Icon userInfoTitleIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/subtitle_userinfo.png"));

	protected static final Icon contactTitleIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/subtitle_contact.png"));

	protected static final Icon timeZoneTitleIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/subtitle_timezone.png"));

	protected static final Icon changeButtonIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/ico-b_change.png"));

	protected static final Icon addButtonIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/ico-b_add.png"));

	protected static final Icon removeButtonIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/ico-b_remove.png"));

	protected static final Icon propertiesButtonIcon = new ImageIcon(JUserProfileDialog.class.getResource("/images/ico-b_properties.png"));

	/**
	 * Set once in the static block from LoginOptions and never changed afterwards; it decides
	 * whether the domain label, its value and both spacing struts are visible.
	 */
	protected static boolean showLoginDomain = false;

	/**
	 * These show/edit flags are static, so every instance shares them and each applyPermissions
	 * call overwrites them; the refresh and save methods read them instead of querying permissions
	 * again.
	 */
	protected static boolean showDisplayName = false;
	protected static boolean displayNameEditable = false;

	protected static boolean showPassword = false;
	protected static boolean passwordChangeEnabled = false;

	protected static boolean showContact = false;
	protected static boolean contactEditable = false;

	protected static boolean showTimeZone = false;
	protected static boolean timeZoneEditable = false;

	static
	{
		showLoginDomain = LoginOptions.isDomainShown();
	}

	/**
	 * Cleared by refreshContacts while it replaces the contact model and selects the first entry,
	 * and set back to true once the labels have been filled.
	 */
	protected boolean contactListenerEnabled = true;

	/**
	 * Session profile loaded by applyPermissions; while it is null, every refresh shows empty
	 * values and every save method skips writing.
	 */
	protected AccountInfo profile = null;

	/**
	 * Sorted array built by refreshContacts for the OBM combo box; DefaultComboBoxModel copies it,
	 * so later adds and removes in the combo box do not change this array.
	 */
	protected Object[] contactItems = null;

	JPanel jContentPanel = new JPanel();

	BorderLayout jContentPanelBorderLayout = new BorderLayout(0, 4);

	JDefaultTitledLineBorderPanel jUserInfoPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("USER_INFORMATION"),
			userInfoTitleIcon);

	JDefaultTitledLineBorderPanel jContactPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("CONTACT"),
			contactTitleIcon);

	JDefaultTitledLineBorderPanel jTimeZonePanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("TIME_ZONE"),
			timeZoneTitleIcon);

	// --- User Info ---

	BorderLayout userInfoBorderLayout = new BorderLayout();

	JPanel jUserInfoCtPanel = new JPanel();

	// --- Contact ---

	BorderLayout jContactPanelBorderLayout = new BorderLayout();

	JPanel jOBMContactPanel = new JPanel();

	// --- Time Zone ---

	BorderLayout jTimeZonePanelBorderLayout = new BorderLayout();

	JPanel jTimeZoneContentPanel = new JPanel();

	JIxdariaComboBox jTimeZoneComboBox = new JIxdariaComboBox();

	BorderLayout jTimeZoneContentPanelBorderLayout = new BorderLayout();

	BorderLayout jOBMContactPanelBorderLayout = new BorderLayout(0, 2);

	/**
	 * Contact selector for the OBM layout; it receives this dialog, and selection changes reach
	 * showSelectedContact through the item listener added in addListeners.
	 */
	JIxdariaComboBox jContactComboBox = new JUserProfileDialogClosure2(this);

	JPanel jContactItemPanel = new JPanel();

	JPanel jContactCtrlPanel = new JPanel();

	FlowLayout jContactCtrlPanelFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 0);

	/**
	 * Add, Remove and Properties buttons receive this dialog so they can call the static
	 * onAddContact, onRemoveContact and onEditContact entry points.
	 */
	JTextIconButton jContactAddButton = new JUserProfileDialogClosure3(this, Messages.messages.getMessage("ADD"), addButtonIcon);

	JTextIconButton jContactRemoveButton = new JUserProfileDialogClosure4(this, Messages.messages.getMessage("REMOVE"), removeButtonIcon);

	JTextIconButton jContactPropertiesButton = new JUserProfileDialogClosure5(this, Messages.messages.getMessage("PROPERTIES"), propertiesButtonIcon);

	GridBagLayout jContactItemPanelGridBagLayout = new GridBagLayout();

	JIxdariaLabel jContactNameLabel = new JIxdariaLabel(Messages.messages.getMessage("CONTACT_NAME") + " :");

	JIxdariaLabel jContactNameVLabel = new JIxdariaLabel();

	JIxdariaLabel jContactEmailLabel = new JIxdariaLabel(Messages.messages.getMessage("CONTACT_EMAIL") + " :");

	JIxdariaLabel jContactEmailVLabel = new JIxdariaLabel();

	// --- User Info --- (STARTS)

	JIxdariaLabel jLoginNameLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGIN_NAME") + " :");

	JIxdariaLabel jLoginNameValueLabel = new JIxdariaLabel();

	JIxdariaLabel jDisplayNameLabel = new JIxdariaLabel(Messages.messages.getMessage("DISPLAY_NAME") + " :");

	JIxdariaTextField jDisplayNameValueTextField = new JIxdariaTextField();

	JIxdariaLabel jPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGIN_PASS") + " :");

	/**
	 * Shown only when the password permission is editable; the dialog's own changePassword opens
	 * JPasswordDialog.
	 */
	JTextIconButton jPasswordChangeButton = new JUserProfileDialogClosure6(this, Messages.messages.getMessage("CHANGE"), changeButtonIcon);

	/**
	 * Fixed mask text; the real password is never placed in this label.
	 */
	JIxdariaLabel jPasswordValueLabel = new JIxdariaLabel("******");

	JIxdariaCheckBoxPanel jPasswordSaveCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SAVE_PASS"));

	JPanel jACBContactPanel = new JPanel();

	BorderLayout jACBContactPanelBorderLayout = new BorderLayout(8, 0);

	JPanel jWACBContactPanel = new JPanel();

	JPanel jCACBContactPanel = new JPanel();

	GridLayout jCACBContactPanelGridLayout = new GridLayout(0, 1, 0, 2);

	GridLayout jWACBContactPanelGridLayout = new GridLayout(0, 1, 0, 2);

	JIxdariaLabel jACBContactNameLabel = new JIxdariaLabel(Messages.messages.getMessage("CONTACT_NAME") + " :");

	JIxdariaLabel jACBContactEmailLabel = new JIxdariaLabel(Messages.messages.getMessage("CONTACT_EMAIL") + " :");

	JIxdariaTextField jACBContactNameTextField = new JIxdariaTextField();

	JIxdariaTextField jACBContactEmailTextField = new JIxdariaTextField();

	JIxdariaLabel jLoginDomainLabel = new JIxdariaLabel(Messages.messages.getMessage("DOMAIN") + " :");

	JIxdariaLabel jLoginDomainValueLabel = new JIxdariaLabel();

	// --- OBM User Info ---

	BorderLayout userInfoCtBorderLayout = new BorderLayout(8, 0);

	JPanel jWUserInfoCtPanel = new JPanel();

	JPanel jCUserInfoCtPanel = new JPanel();

	BorderLayout wUserInfoCtBorderLayout = new BorderLayout(0, 2);

	JPanel jLoginNamePanel = new JPanel();

	BorderLayout loginNameBorderLayout = new BorderLayout();

	BorderLayout cUserInfoCtBorderLayout = new BorderLayout(0, 2);

	JPanel jNameValuePanel = new JPanel();

	BorderLayout nameValueBorderLayout = new BorderLayout();

	JPanel jPasswordValuePanel = new JPanel();

	BorderLayout passwordValueBorderLayout = new BorderLayout(4, 0);

	JPanel jNamePanel = new JPanel();

	BorderLayout nameBorderLayout = new BorderLayout();

	Component displayNameVGap = Box.createVerticalStrut(2);

	Component loginDomainVGap = Box.createVerticalStrut(2);

	JPanel jPasswordPanel = new JPanel();

	BorderLayout passwordBorderLayout = new BorderLayout();

	JPanel jLoginNameValuePanel = new JPanel();

	BorderLayout loginNameValueBorderLayout = new BorderLayout();

	Component loginDomainValueVGap = Box.createVerticalStrut(2);

	Component displayNameValueVGap = Box.createVerticalStrut(2);

	JPanel jDisplayNameValuePanel = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	JIxdariaLabel jDisplayNameValueLabel = new JIxdariaLabel();

	// --- User Info --- (ENDS)

	protected JUserProfileDialog()
	{
		super();
		// This constructor stops after initialize: no permissions are applied, no profile is
		// loaded and no widget is filled until applyPermissions is called.
		initialize();
	}

	public JUserProfileDialog(java.awt.Frame owner)
	{
		super(owner);
		initialize();
		// applyPermissions must follow initialize because it toggles the visibility of components
		// that buildLayout has placed and then fills them through refreshAll.
		applyPermissions();
	}

	public JUserProfileDialog(java.awt.Dialog owner)
	{
		super(owner);
		initialize();
		applyPermissions();
	}

	private void initialize()
	{
		try
		{
			// Layout is built first so initContent can add the finished tree to the content panel,
			// and the contact listener is attached last so the model set up earlier fires no
			// events to it.
			buildLayout();
			initContent();
			addListeners();
		}
		catch (Exception e)
		{
			// Any failure is only printed, leaving the dialog partly built but still constructed.
			e.printStackTrace();
		}
	}

	private void buildLayout()
	{
		// The content panel stacks user info (NORTH), contacts (CENTER) and time zone (SOUTH);
		// each titled panel holds an inner panel with a 20-pixel side margin.
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(jContentPanelBorderLayout);

		jUserInfoPanel.setLayout(userInfoBorderLayout);
		jContactPanel.setLayout(jContactPanelBorderLayout);
		jTimeZonePanel.setLayout(jTimeZonePanelBorderLayout);

		jUserInfoCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jUserInfoCtPanel.setOpaque(false);
		jUserInfoCtPanel.setLayout(userInfoCtBorderLayout);

		jOBMContactPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jOBMContactPanel.setOpaque(false);
		jOBMContactPanel.setLayout(jOBMContactPanelBorderLayout);

		jTimeZoneContentPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jTimeZoneContentPanel.setOpaque(false);
		jTimeZoneContentPanel.setLayout(jTimeZoneContentPanelBorderLayout);

		jContactCtrlPanel.setLayout(jContactCtrlPanelFlowLayout);
		// The -4 side insets cancel the 4-pixel horizontal gap FlowLayout leaves at each edge, so
		// the right-aligned buttons line up with the panel's edge.
		jContactCtrlPanel.setBorder(BorderFactory.createEmptyBorder(2, -4, 0, -4));
		jContactCtrlPanel.setOpaque(false);

		jContactItemPanel.setLayout(jContactItemPanelGridBagLayout);
		jContactItemPanel.setOpaque(false);

		this.setTitle(Messages.messages.getMessage("USER_PROFILE"));

		// --- ACB Contact ---

		jACBContactPanel.setLayout(jACBContactPanelBorderLayout);
		jACBContactPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jACBContactPanel.setOpaque(false);

		jCACBContactPanel.setLayout(jCACBContactPanelGridLayout);

		jWACBContactPanel.setLayout(jWACBContactPanelGridLayout);

		jWACBContactPanel.setOpaque(false);
		jCACBContactPanel.setOpaque(false);

		// --- OBM User Info ---

		jWUserInfoCtPanel.setLayout(wUserInfoCtBorderLayout);

		jLoginNamePanel.setLayout(loginNameBorderLayout);

		jCUserInfoCtPanel.setLayout(cUserInfoCtBorderLayout);

		jNameValuePanel.setLayout(nameValueBorderLayout);

		jPasswordValuePanel.setLayout(passwordValueBorderLayout);

		jLoginNameLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
		jLoginNameValueLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
		jLoginDomainLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
		jLoginDomainValueLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));

		jWUserInfoCtPanel.setOpaque(false);
		jCUserInfoCtPanel.setOpaque(false);

		jLoginNamePanel.setOpaque(false);
		jPasswordValuePanel.setOpaque(false);

		jNameValuePanel.setOpaque(false);

		jNamePanel.setLayout(nameBorderLayout);

		jPasswordPanel.setLayout(passwordBorderLayout);

		jNamePanel.setOpaque(false);
		jPasswordPanel.setOpaque(false);

		jLoginNameValuePanel.setOpaque(false);

		jDisplayNameValuePanel.setLayout(borderLayout1);

		jDisplayNameValuePanel.setOpaque(false);

		jLoginNameValuePanel.setLayout(loginNameValueBorderLayout);

		// final base
		jContentPanel.add(jUserInfoPanel, BorderLayout.NORTH);
		// User info is a two-column arrangement: the west panel holds captions (login name,
		// domain, display name, password) and the center panel holds the matching values, each
		// stacked with 2-pixel struts so rows line up.
		jUserInfoPanel.add(jUserInfoCtPanel, BorderLayout.NORTH);

		jContentPanel.add(jTimeZonePanel, BorderLayout.SOUTH);
		jContentPanel.add(jContactPanel, BorderLayout.CENTER);

		jTimeZonePanel.add(jTimeZoneContentPanel, BorderLayout.NORTH);
		jTimeZoneContentPanel.add(jTimeZoneComboBox, BorderLayout.CENTER);

		jOBMContactPanel.add(jContactComboBox, BorderLayout.NORTH);
		jOBMContactPanel.add(jContactCtrlPanel, BorderLayout.SOUTH);

		jContactCtrlPanel.add(jContactAddButton);
		jContactCtrlPanel.add(jContactRemoveButton);
		jContactCtrlPanel.add(jContactPropertiesButton);

		jOBMContactPanel.add(jContactItemPanel, BorderLayout.CENTER);

		// Contact details use a 2x2 grid: captions in column 0 with an 8-pixel right inset, values
		// in column 1 stretched horizontally; row 0 is name and row 1 is email.
		jContactItemPanel.add(jContactEmailVLabel, new
				GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		jContactItemPanel.add(jContactNameLabel, new
				GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new
				Insets(0, 0, 2, 8),
				0, 0));
		jContactItemPanel.add(jContactNameVLabel, new
				GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new
				Insets(0, 0, 0, 0), 0, 0));
		jContactItemPanel.add(jContactEmailLabel, new
				GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new
				Insets(0, 0, 0, 8),
				0, 0));
		jContactPanel.add(jOBMContactPanel, BorderLayout.NORTH);

		jACBContactPanel.add(jWACBContactPanel, BorderLayout.WEST);
		jWACBContactPanel.add(jACBContactNameLabel);
		jWACBContactPanel.add(jACBContactEmailLabel);
		jACBContactPanel.add(jCACBContactPanel, BorderLayout.CENTER);
		jCACBContactPanel.add(jACBContactNameTextField);
		jCACBContactPanel.add(jACBContactEmailTextField);

		jUserInfoCtPanel.add(jWUserInfoCtPanel, BorderLayout.WEST);
		jUserInfoCtPanel.add(jCUserInfoCtPanel, BorderLayout.CENTER);

		// Center column: login name/domain values on top, the masked password and Change button in
		// the middle, and the save-password checkbox at the bottom.
		jCUserInfoCtPanel.add(jPasswordValuePanel, BorderLayout.CENTER);
		jPasswordValuePanel.add(jPasswordValueLabel, BorderLayout.CENTER);
		jPasswordValuePanel.add(jPasswordChangeButton, BorderLayout.EAST);

		jCUserInfoCtPanel.add(jNameValuePanel, BorderLayout.NORTH);
		jCUserInfoCtPanel.add(jPasswordSaveCheckBox, BorderLayout.SOUTH);

		jLoginNamePanel.add(jLoginNameLabel, BorderLayout.NORTH);
		jLoginNamePanel.add(jLoginDomainLabel, BorderLayout.SOUTH);

		jLoginNamePanel.add(loginDomainVGap, BorderLayout.CENTER);

		jPasswordPanel.add(jPasswordLabel, BorderLayout.NORTH);

		jNamePanel.add(jLoginNamePanel, BorderLayout.NORTH);
		jNamePanel.add(jDisplayNameLabel, BorderLayout.SOUTH);

		jNamePanel.add(displayNameVGap, BorderLayout.CENTER);

		jWUserInfoCtPanel.add(jNamePanel, BorderLayout.NORTH);
		jWUserInfoCtPanel.add(jPasswordPanel, BorderLayout.CENTER);

		jLoginNameValuePanel.add(loginDomainValueVGap, BorderLayout.CENTER);
		jLoginNameValuePanel.add(jLoginDomainValueLabel, BorderLayout.SOUTH);
		jLoginNameValuePanel.add(jLoginNameValueLabel, BorderLayout.NORTH);

		jNameValuePanel.add(displayNameValueVGap, BorderLayout.CENTER);
		// Both the combo-box contact panel (NORTH) and the text-field contact panel (SOUTH) live
		// in the contact panel; applyPermissions decides which one is visible.
		jContactPanel.add(jACBContactPanel, BorderLayout.SOUTH);
		jNameValuePanel.add(jDisplayNameValuePanel, BorderLayout.SOUTH);
		jNameValuePanel.add(jLoginNameValuePanel, BorderLayout.NORTH);
		jDisplayNameValuePanel.add(jDisplayNameValueTextField, BorderLayout.CENTER);

		// The display-name panel holds both a label and a text field; applyPermissions shows only
		// one of them, depending on whether the display name is editable.
		jDisplayNameValuePanel.add(jDisplayNameValueLabel, BorderLayout.NORTH);
	}

	private void initContent()
	{
		// The whole profile tree is anchored NORTH so it keeps its preferred height and does not
		// stretch with the dialog.
		getContentPanel().add(jContentPanel, BorderLayout.NORTH);

		// Zone IDs are wrapped in a Vector for DefaultComboBoxModel, which selects the first ID by
		// default; that default stays when the profile has no time zone.
		Vector zones = new Vector(TimeZoneUtil.getTimeZoneIDs());
		
		jTimeZoneComboBox.setModel(new DefaultComboBoxModel(zones));
	}

	private void addListeners()
	{
		jContactComboBox.addItemListener(new ContactItemListener(this));
	}

	private void onContactStateChanged(ItemEvent e)
	{
		// Only SELECTED events refresh the labels; the DESELECTED event that comes with each
		// selection change is ignored, so one change causes one refresh.
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}

		showSelectedContact();
	}

	protected void onOK()
	{
		// Edits are copied into the profile and config before the base class handles OK, while the
		// widget values can still be read.
		saveChanges();
		super.onOK();
	}

	protected void refreshAll()
	{
		// Login name, display name, password-saving state, contacts and time zone are refreshed in
		// turn; each step decides from the flags or component visibility whether it applies.
		layoutComponents();
		applyTheme();
		refreshSavePassword();
		refreshContacts();
		refreshTimeZone();
	}

	protected void layoutComponents()
	{
		LoginInfo ac = UserSession.getLoginInfo();
		// Without login info, both the name and the domain are shown as empty strings.
		String loginID = ac != null ? ac.getLoginName() : "";
		String domain = ac != null ? ac.getLoginDomain() : "";
		jLoginNameValueLabel.setText(loginID);

		// The domain is written only when applyPermissions left its label visible, which follows
		// showLoginDomain.
		if(jLoginDomainValueLabel.isVisible())
		{
			jLoginDomainValueLabel.setText(domain);
		}
	}

	protected void applyTheme()
	{
	    String displayName = "";
	    // Without a profile the display name falls back to an empty string.
	    if(profile != null)
	    {
	    	displayName = profile.getDisplayName();
	    }
	    
		// The editable text field takes precedence; the read-only label is filled only when the
		// text field is hidden.
		if(jDisplayNameValueTextField.isVisible())
		{
			jDisplayNameValueTextField.setText(displayName);
		}
		else if(jDisplayNameValueLabel.isVisible())
		{
			jDisplayNameValueLabel.setText(displayName);
		}
	}

	protected void registerListener()
	{
		// Copies the display name from the text field into the profile, but only when the display
		// name is editable and a profile is loaded.
		if(!displayNameEditable || profile == null)
		{
			return;
		}
		
		profile.setDisplayName(jDisplayNameValueTextField.getText());
	}

	protected void refreshSavePassword()
	{
		if(!jPasswordSaveCheckBox.isVisible()) return;
		
        // The checkbox reflects the stored setting: for example, a config whose savePassword is
        // "Y" checks it, while "N", any other value or a missing config leaves it unchecked.
        UserConfig capm = EncryptionKeyManager.getUserConfig();
        
        boolean saveEnabled = capm != null && "Y".equals(capm.getSavePassword());
        		
        jPasswordSaveCheckBox.setChecked(saveEnabled);
	}

	protected void savePassword()
	{
		// Nothing is written when permissions hid or disabled the checkbox, so a read-only view
		// never alters the stored setting.
		if(!jPasswordSaveCheckBox.isVisible() || !jPasswordSaveCheckBox.isEnabled()) return;
		
        UserConfig capm = EncryptionKeyManager.getUserConfig();
        if(capm == null) return;
        
        // The setting is stored as "Y" or "N" to match the check made in refreshSavePassword.
        capm.setSavePassword(jPasswordSaveCheckBox.isChecked() ? "Y" : "N");
        try
        {
	        capm.save(); // failures are ignored
        }
        catch(Throwable t)
        {
        	
        }
	}

	protected void refreshContacts()
	{
		// Nothing is filled when the contact panel is hidden; the combo box then keeps an empty
		// model.
		if(!showContact) return;

		ArrayList contactArray = null;
		if(profile != null)
		{
			contactArray = profile.getContacts();
		}
		
		// OBM lists all contacts in the combo box; ACB shows only the first contact as plain
		// fields.
		if(AppContext.isOBM()) // OBM
		{
			ArrayList itemArray = new ArrayList();
			
			if(contactArray != null && contactArray.size()> 0)
			{
				// TODO check if it's good to be checking the object class before typecasting?
				for(int i=0; i<contactArray.size(); i++)
				{
					Object contactObj = contactArray.get(i);
					
					// Elements that are not Contact instances are skipped silently.
					if(contactObj instanceof Contact)
					{
						itemArray.add(new ContactItem((Contact)contactObj));
					}
				}
			}
			else
			{
				// With no contacts, one empty ContactItem acts as a placeholder; saveContacts
				// drops it because its contact is null.
				itemArray.add(new ContactItem());
			}
			
			contactItems = itemArray.toArray();
			// Items are sorted by ArrayUtils.sort before display, so the combo box order can
			// differ from the profile's list order.
			ArrayUtils.sort(contactItems);
			
			contactListenerEnabled = false;
			
			jContactComboBox.setModel(new DefaultComboBoxModel(contactItems));
			// The first entry is selected and its labels are filled explicitly instead of waiting
			// for an item event.
			jContactComboBox.setSelectedIndex(0);
			
			showSelectedContact();
			
			contactListenerEnabled = true;
		}
		else // ACB
		{
			// ACB example: with contacts [A, B], only A's name and email are shown; with an empty
			// or null list, both fields stay empty.
			String contactName = "";
			String contactEmail = "";
			if(contactArray != null && contactArray.size()> 0)
			{
				// TODO check if it's good to be checking the object class before typecasting?
				Object contactObj = contactArray.get(0);
				if(contactObj instanceof Contact)
				{
					contactName = ((Contact)contactObj).getName();
					contactEmail = ((Contact)contactObj).getEmail();
				}
			}
			
			// Editable ACB contacts go into the text fields; read-only ones go into the labels of
			// the combo-box panel, which applyPermissions shows without its combo box and buttons.
			if(contactEditable)
			{
				jACBContactNameTextField.setText(contactName);
				jACBContactEmailTextField.setText(contactEmail);
			}
			else
			{
				jContactNameVLabel.setText(contactName);
				jContactEmailVLabel.setText(contactEmail);
			}
		}
	}

	protected void saveContacts()
	{
		// Contacts are rebuilt only when editing is allowed; otherwise the profile's list stays
		// untouched.
		if(!contactEditable) return;
		
		ArrayList contactArray = new ArrayList();
		if(AppContext.isOBM()) // OBM
		{
			// The combo box is read instead of contactItems, so contacts added or removed since
			// loading are included.
			int size = jContactComboBox.getItemCount();
			for(int i=0; i<size; i++)
			{
				Object obj = jContactComboBox.getItemAt(i);
				if(!(obj instanceof ContactItem))
				{
					continue;	
				}
						
				// A placeholder item has a null contact and is left out; a combo box holding only
				// the placeholder stores an empty list.
				Contact co = ((ContactItem)obj).getContact();
				if(co != null)
				{
					contactArray.add(co);
				}
			}
		}
		else // ACB
		{
			// ACB always stores exactly one contact built from the two text fields, even when both
			// are empty.
			Contact co = new Contact(
				 										   jACBContactNameTextField.getText(), 
															 jACBContactEmailTextField.getText());
			contactArray.add(co);
		}
		
		// This is reached only when contactEditable is true. The contacts are stored only when a
		// profile was loaded.
		if(profile != null)
		{
			profile.setContacts(contactArray);
		}
	}
	
	protected void refreshTimeZone()
	{
		// Skipped entirely when the time zone panel is hidden.
		if(!showTimeZone) return;
		
	    String timeZone = "";
	    if(profile != null)
	    {
	    	timeZone = profile.getTimeZone();
	    }
	    
	    // A null or empty profile time zone leaves the combo box on its current selection (the
	    // first ID after initContent).
	    if(timeZone == null || "".equals(timeZone))
	    {
	    	return;
	    }
	    	
	  	// On a non-editable combo box, an ID that is not in the list leaves the selection
	  	// unchanged.
	  	jTimeZoneComboBox.setSelectedItem(timeZone);
	}
	
	protected void saveTimeZone()
	{
	    // The selected zone is written only when the permission allows editing and a profile is
	    // loaded.
	    if(!timeZoneEditable || profile == null) return;
	    	
    	profile.setTimeZone(jTimeZoneComboBox.getSelectedItem().toString());
	}

	public void changePassword()
	{
		JPasswordDialog pwdDialog = new JPasswordDialog(this);
		pwdDialog.setVisible(true);
	}

	protected void saveChanges()
	{
		// Each save step checks its own flags or visibility, so calling all four is harmless when
		// some sections are hidden or read-only.
		registerListener();
		savePassword();
		saveContacts();
		saveTimeZone();
	}
	
	protected void applyPermissions()
	{
		// The mode picks the permission key family: OBM keys for OBM and ACB keys otherwise, with
		// different numbering for the same section.
		boolean obmEnabled = AppContext.isOBM();
	
		loginDomainVGap.setVisible(showLoginDomain);
		jLoginDomainLabel.setVisible(showLoginDomain);
		loginDomainValueVGap.setVisible(showLoginDomain);		
		jLoginDomainValueLabel.setVisible(showLoginDomain);

		// Display name exists only in OBM mode; editability is queried only when it is shown, and
		// it chooses between the label and the text field.
		showDisplayName = obmEnabled && DialogUtil.isShown("OBM-UPD-10001");
		displayNameVGap.setVisible(showDisplayName);
		jDisplayNameLabel.setVisible(showDisplayName);
		displayNameValueVGap.setVisible(showDisplayName);		
		jDisplayNameValuePanel.setVisible(showDisplayName);
		if(showDisplayName)
		{
			displayNameEditable = DialogUtil.isEditable("OBM-UPD-10001");
			jDisplayNameValueLabel.setVisible(!displayNameEditable);
			jDisplayNameValueTextField.setVisible(displayNameEditable);
		}
		
		// Change-button visibility is updated only when the password row is shown; otherwise the
		// button keeps its earlier state inside the hidden panel.
		showPassword = DialogUtil.isShown(obmEnabled ? "OBM-UPD-10002" : "ACB-UPD-10001");
		jPasswordLabel.setVisible(showPassword);
		jPasswordValuePanel.setVisible(showPassword);
		if(showPassword)
		{
			passwordChangeEnabled = DialogUtil.isEditable(obmEnabled ? "OBM-UPD-10002" : "ACB-UPD-10001");
			jPasswordChangeButton.setVisible(passwordChangeEnabled);
		}

		// DialogUtil applies the save-password permission to the checkbox itself, which
		// savePassword later reads through isVisible and isEnabled.
		DialogUtil.applyPermission(jPasswordSaveCheckBox, obmEnabled ? "OBM-UPD-10003" : "ACB-UPD-10002");
		
		showContact = DialogUtil.isShown(obmEnabled ? "OBM-UPD-10004" : "ACB-UPD-10003");
		jContactPanel.setVisible(showContact);
		// Reset first so a hidden contact section can never be treated as editable by
		// saveContacts.
		contactEditable = false;
		if(showContact)
		{
			contactEditable = DialogUtil.isEditable(obmEnabled ? "OBM-UPD-10004" : "ACB-UPD-10003");
			if(obmEnabled)
			{
				jOBMContactPanel.setVisible(true);
				jACBContactPanel.setVisible(false);
				jContactCtrlPanel.setVisible(contactEditable);
			}
			else // ACB
			{
				// ACB: editable shows the text-field panel; read-only shows the label panel with
				// its combo box and buttons hidden, leaving only the name/email labels.
				jOBMContactPanel.setVisible(!contactEditable);
				jACBContactPanel.setVisible(contactEditable);
				
				if(!contactEditable)
				{
					jContactComboBox.setVisible(false);
					jContactCtrlPanel.setVisible(false);
				}
			}
		}
		
		showTimeZone = DialogUtil.isShown(obmEnabled ? "OBM-UPD-10005" : "ACB-UPD-10004");
		// The return value of applyPermission becomes the time zone edit flag used by
		// saveTimeZone.
		timeZoneEditable = DialogUtil.applyPermission(jTimeZonePanel, obmEnabled ? "OBM-UPD-10005" : "ACB-UPD-10004");
		
		// The profile is fetched only after all flags are set, because refreshAll reads both.
		profile = UserSession.getProfile();
		
		refreshAll();
	}

	protected void showSelectedContact()
	{
		Object obj = jContactComboBox.getSelectedItem();
	
		// Anything other than a ContactItem, including an empty selection, leaves the labels
		// unchanged.
		if(!(obj instanceof ContactItem)) return;

		Contact co = ((ContactItem)obj).getContact();
		
		String contactName = "";
		String contactEmail = "";
		if(co != null)
		{
			contactName = co.getName();
			contactEmail = co.getEmail();
		}
		
		jContactNameVLabel.setText(contactName);
		jContactEmailVLabel.setText(contactEmail);

		// Remove and Properties are enabled only for a real contact under an editable permission;
		// on the placeholder both are disabled.
		boolean actionEnabled = co != null && DialogUtil.isEditable(AppContext.isOBM() ? "OBM-UPD-10004" : "ACB-UPD-10003");
		jContactRemoveButton.setEnabled(actionEnabled);
		jContactPropertiesButton.setEnabled(actionEnabled);
	}

	/**
	 * Collect all email addresses currently in the combo box.
	 */
	private ArrayList collectContactEmails()
	{
		ArrayList emails = new ArrayList();
	
		// Returns an empty list when the combo box is hidden, as it is in the read-only ACB
		// layout.
		if(!jContactComboBox.isVisible()) return emails;
		
		int size = jContactComboBox.getItemCount();
		for(int i=0; i<size; i++)
		{
			Object obj = jContactComboBox.getItemAt(i);
			
			if(!(obj instanceof ContactItem)) continue;

			Contact co = ((ContactItem)obj).getContact();
			if(co != null)
			{
				String email = co.getEmail();
				
				// Placeholder items, null emails and empty emails are left out of the list.
				if(email != null && !"".equals(email))
				{
					emails.add(email);
				}
			}
		}
		
		return emails;
	}

	private void addContact()
	{
		// The emails already listed are passed to the add dialog; a null result means nothing was
		// added.
		Contact co = JContactDialog.showAddDialog(this, collectContactEmails());
		
		if(co == null) return;

		// If the selected entry is the empty placeholder, remove it before
		// inserting the new contact.
		Object selection = jContactComboBox.getSelectedItem();
		// The placeholder is removed only when it is the current selection.
		if(selection instanceof ContactItem && ((ContactItem)selection).getContact() == null)
		{
			jContactComboBox.removeItem(selection);
		}

		ContactItem newItem = new ContactItem(co);
		// The new item is appended and then selected, so it is shown in the labels.
		jContactComboBox.addItem(newItem);
		jContactComboBox.setSelectedItem(newItem);
	}

	private void editContact()
	{
		Object obj = jContactComboBox.getSelectedItem();
		if(!(obj instanceof ContactItem)) return;

		Contact existing = ((ContactItem)obj).getContact();
		if(existing == null) return; // Nothing to edit on the placeholder entry.

		// Only a result of 1 updates the view; since the same Contact object stays in the same
		// item, a repaint and a label refresh are enough.
		int result = JContactDialog.showEditDialog(this, collectContactEmails(), existing);
		if(result != 1) return;

		// Re-render the combo box so it shows the edited contact.
		jContactComboBox.repaint();

		// Refresh the labels that show the currently selected contact.
		showSelectedContact();
	}

	private void removeContact()
	{
		Object obj = jContactComboBox.getSelectedItem();
		if(!(obj instanceof ContactItem)) return;

		Contact co = ((ContactItem)obj).getContact();
		
		if(co == null) return; // Nothing to remove for the placeholder entry.

		// Example: removing the only real contact leaves zero items, so a placeholder is added
		// back.
		jContactComboBox.removeItem(obj);

		// Keep a single placeholder entry so the combo box is never left empty.
		if(jContactComboBox.getItemCount() <= 0)
		{
			jContactComboBox.addItem(new ContactItem());
		}
	}

	// Entry points used by the listener and button classes.
	static void onContactItemEvent(JUserProfileDialog dialog, ItemEvent event)
	{
		// These package-level static methods forward to private instance methods so the separate
		// listener and button classes can reach them.
		dialog.onContactStateChanged(event);
	}

	static void onAddContact(JUserProfileDialog dialog)
	{
		dialog.addContact();
	}

	static void onRemoveContact(JUserProfileDialog dialog)
	{
		dialog.removeContact();
	}

	static void onEditContact(JUserProfileDialog dialog)
	{
		dialog.editContact();
	}
}
