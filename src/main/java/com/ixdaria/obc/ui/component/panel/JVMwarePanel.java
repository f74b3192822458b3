/*
 * Shows and edits the VMware host connection settings of a backup set: product, username,
 * password, host, port and SSH port. The product list is filtered once at construction, and each
 * product's VMHost.Type ordinal indexes boolean and default-value tables that decide which
 * controls show and what defaults fill them. setBackupSet copies a backup set's values into the
 * controls, and the combo box listeners re-apply defaults and visibility when the product changes.
 * applySettings validates the ports and writes the controls back into the same backup set, and
 * does nothing until setBackupSet has supplied a non-null one.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaPasswordField;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.obc.BackupSourceView;
import com.ixdaria.obc.MonthlyDayBorder;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * <b>Lists all the relevant controls for VMware product.</b>
 */
public class JVMwarePanel extends JDefaultTitledLineBorderPanel implements BackupSourceView
{
	/**
	 * Read once when the class loads; only the exact value "true", in any case, turns on the
	 * console tracing in this class.
	 */
	private final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.component.panel.JVMwarePanel.debug"));

	//Icons
	private static final Icon titleIcon = new ImageIcon(JVMwarePanel.class.getResource("/images/" + "subtitle_app_vmware.gif"));

	/**
	 * The backup set that setBackupSet last received and that applySettings writes into; while it
	 * is null, applySettings returns without doing anything.
	 */
	protected BackupSet backupSet = null;
	/**
	 * Last product type accepted by doVMwareTypeChanged, or the type read from the combo box when
	 * it loses focus.
	 */
	protected String vmwareType = "";
	/**
	 * Starts true; setBackupSet sets it false while it fills the controls and back to true when it
	 * finishes.
	 */
	protected boolean loading = true;

	protected BackupSetSettingHandler obmSettingController = null;

	/**
	 * Products offered in the combo box, filtered from ALL_PRODUCTS by loadProducts; setBackupSet
	 * indexes it directly for new backup sets.
	 */
	BackupSetComboItem[] vmwareProducts = null;

	BorderLayout thisBorderLayout = new BorderLayout();

	JPanel jVmCtPanel = new JPanel();
	BorderLayout vmCtborderLayout = new BorderLayout();
	JPanel jUserPanel = new JPanel();
	JPanel jAddressPanel = new JPanel();

	BorderLayout userBorderLayout = new BorderLayout(8, 0);
	JPanel jWUserPanel = new JPanel();
	JPanel jCUserPanel = new JPanel();

	BorderLayout wUserBorderLayout = new BorderLayout(0, 2);
	BorderLayout cUserBorderLayout = new BorderLayout(0, 2);

	JIxdariaLabel jUserNameLabel = new JIxdariaLabel(Messages.messages.getMessage("VMWARE_USERNAME") + " :");
	JIxdariaLabel jUserPasswordLabel = new JIxdariaLabel(Messages.messages.getMessage("VMWARE_PASSWORD") + " :");
	JIxdariaTextField jUserNameValueTextField = new JIxdariaTextField();
	JIxdariaPasswordField jUsePasswordField = new JIxdariaPasswordField();

	BorderLayout addressBorderLayout = new BorderLayout(8, 0);
	JPanel jCAddressPanel = new JPanel();
	JPanel jWAddressPanel = new JPanel();
	BorderLayout cAddressBorderLayout = new BorderLayout(0, 2);
	BorderLayout wAddressBorderLayout = new BorderLayout(0, 2);
	JIxdariaLabel jHostLabel = new JIxdariaLabel(Messages.messages.getMessage("HOST") + " :");
	JIxdariaLabel jPortLabel = new JIxdariaLabel(Messages.messages.getMessage("PORT") + " :");
	JIxdariaTextField jHostTextField = new JIxdariaTextField();
	JIxdariaTextField jPortTextField = new JIxdariaTextField();
	MonthlyDayBorder addressPanelBorder = new MonthlyDayBorder();
	MonthlyDayBorder userPanelBorder = new MonthlyDayBorder();

	JIxdariaLabel jBSetVersionLabel = new JIxdariaLabel(Messages.messages.getMessage("PRODUCT") + " :");
	JIxdariaComboBox jBSetVersionComboBox = new JIxdariaComboBox();

	JPanel jVersionPanel = new JPanel();
	BorderLayout versionBorderLayout = new BorderLayout(8, 0);
	JPanel jBSetVersionPanel = new JPanel();

	BorderLayout bSetVersionBorderLayout = new BorderLayout();
	JIxdariaLabel jBSetVersionVLabel = new JIxdariaLabel();

	JPanel jConnectionPanel = new JPanel();
	BorderLayout connectionBorderLayout = new BorderLayout();

	JPanel jSSHPanel = new JPanel();
	BorderLayout sshBorderLayout = new BorderLayout();
	JIxdariaLabel jSSHPortLabel = new JIxdariaLabel(Messages.messages.getMessage("SSH_PORT") + " :");
	JIxdariaTextField jSSHPortTextField = new JIxdariaTextField();
	MonthlyDayBorder sshPanelBorder = new MonthlyDayBorder();

	JPanel jHostPanel = new JPanel();
	BorderLayout hostBorderLayout = new BorderLayout(0, 0);
	/**
	 * Read-only host display used when the host is not editable; setBackupSet replaces its text
	 * with the stored host or 127.0.0.1.
	 */
	JIxdariaLabel jLocalhostLabel = new JIxdariaLabel("127.0.0.1");

	JPanel jUserNamePanel = new JPanel();
	BorderLayout userNameBorderLayout = new BorderLayout(0, 0);
	/**
	 * Read-only username display; setComponentsVisible shows either it or jUserNameValueTextField,
	 * never both.
	 */
	JIxdariaLabel jUserNameValueLabel = new JIxdariaLabel();


	/**
	 * Order matters: loadProducts needs the built combo box, and listeners are attached only after
	 * the first selection, so that first refresh is made directly by loadProducts. Any exception
	 * is printed and leaves the panel partly built.
	 */
	public JVMwarePanel(BackupSetSettingHandler iObmSettingController)
	{
		super(Messages.messages.getMessage("VMWARE_HOST"), null);

		obmSettingController = iObmSettingController;

		try
		{
			layoutComponents();
			loadProducts();
			addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutComponents()	{
		this.setLayout(thisBorderLayout);

		setTitleIcon(JVMwarePanel.titleIcon);

		jVmCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jVmCtPanel.setOpaque(false);
		jVmCtPanel.setLayout(vmCtborderLayout);

		jUserPanel.setLayout(userBorderLayout);
		jWUserPanel.setLayout(wUserBorderLayout);
		jCUserPanel.setLayout(cUserBorderLayout);

		jHostPanel.setOpaque(false);
		jHostPanel.setLayout(hostBorderLayout);

		jAddressPanel.setLayout(addressBorderLayout);
		jCAddressPanel.setLayout(cAddressBorderLayout);

		jAddressPanel.setBorder(addressPanelBorder);
		jAddressPanel.setOpaque(false);
		jCAddressPanel.setOpaque(false);
		jUserPanel.setOpaque(false);
		jWUserPanel.setOpaque(false);
		jCUserPanel.setOpaque(false);
		jWAddressPanel.setOpaque(false);

		jWAddressPanel.setLayout(wAddressBorderLayout);

		jConnectionPanel.setLayout(connectionBorderLayout);
		jConnectionPanel.setOpaque(false);

		jSSHPanel.setLayout(sshBorderLayout);
		jSSHPanel.setBorder(sshPanelBorder);
		jSSHPanel.setOpaque(false);
		sshBorderLayout.setHgap(8);

		this.add(jVmCtPanel, BorderLayout.NORTH);

		// Authentication Components
		jUserPanel.add(jWUserPanel, BorderLayout.WEST);
		jWUserPanel.add(jUserNameLabel, BorderLayout.NORTH);
		jWUserPanel.add(jUserPasswordLabel, BorderLayout.CENTER);
		jUserPanel.add(jCUserPanel, BorderLayout.CENTER);
		jUserPanel.setBorder(userPanelBorder);

		jUserNamePanel.setLayout(userNameBorderLayout);
		jUserNamePanel.setOpaque(false);
		jUserNamePanel.add(jUserNameValueLabel, BorderLayout.WEST);
		// Label and text field share one row so that setComponentsVisible can swap which of the
		// two shows without moving the layout.
		jUserNamePanel.add(jUserNameValueTextField, BorderLayout.CENTER);
		jCUserPanel.add(jUserNamePanel, BorderLayout.NORTH);
		jCUserPanel.add(jUsePasswordField, BorderLayout.CENTER);

		// Connection Components
		jHostPanel.add(jLocalhostLabel, BorderLayout.WEST);
		// As with the username, either the fixed host label or the editable host field is shown in
		// this row.
		jHostPanel.add(jHostTextField, BorderLayout.CENTER);

		jCAddressPanel.add(jHostPanel, BorderLayout.CENTER);
		jCAddressPanel.add(jPortTextField, BorderLayout.SOUTH);
		jAddressPanel.add(jWAddressPanel, BorderLayout.WEST);
		jWAddressPanel.add(jHostLabel, BorderLayout.CENTER);
		jWAddressPanel.add(jPortLabel, BorderLayout.SOUTH);

		jAddressPanel.add(jCAddressPanel, BorderLayout.CENTER);

		//Product combobox
		jBSetVersionPanel.setLayout(bSetVersionBorderLayout);
		jBSetVersionPanel.setOpaque(false);

		jVersionPanel.setOpaque(false);
		jVersionPanel.setLayout(versionBorderLayout);

		jVersionPanel.add(jBSetVersionLabel, BorderLayout.WEST);
		jVersionPanel.add(jBSetVersionPanel, BorderLayout.CENTER);

		jBSetVersionPanel.add(jBSetVersionVLabel, BorderLayout.NORTH);
		jBSetVersionPanel.add(jBSetVersionComboBox, BorderLayout.CENTER);

		// Product row on top, credentials in the middle, and host, port and SSH port at the
		// bottom.
		jVmCtPanel.add(jUserPanel, BorderLayout.CENTER);
		jVmCtPanel.add(jVersionPanel, BorderLayout.NORTH);
		jVmCtPanel.add(jConnectionPanel, BorderLayout.SOUTH);

		jConnectionPanel.add(jAddressPanel, BorderLayout.NORTH);
		jConnectionPanel.add(jSSHPanel, BorderLayout.CENTER);
		jSSHPanel.add(jSSHPortLabel, BorderLayout.WEST);
		jSSHPanel.add(jSSHPortTextField, BorderLayout.CENTER);
	}

	/**
	 * Keeps a product only if its type resolves to a VMHost.Type and the PRODUCT_EXCLUDED and
	 * PRODUCT_AVAILABLE entries at that ordinal allow it; then selects the first entry and applies
	 * its defaults.
	 */
	private void loadProducts()
	{
		List<BackupSetComboItem> vVmwareProducts = new ArrayList<BackupSetComboItem>();
		VMHost.Type lBackupType;
		int iVmwareSize;


		if (ALL_PRODUCTS != null)
		{
			for (BackupSetComboItem lBackupSetComboItem : ALL_PRODUCTS)
			{
				try
				{
					lBackupType = VMHost.Type.getInstance(lBackupSetComboItem.getType());
				}
				catch (InvalidVMHostTypeException e)
				{
					// An unknown type string drops the item instead of aborting the loop.
					lBackupType = null;
				}

				if (lBackupType != null && !PRODUCT_EXCLUDED[lBackupType.ordinal()] && PRODUCT_AVAILABLE[lBackupType.ordinal()])
				{
					vVmwareProducts.add(lBackupSetComboItem);
				}
			}
		}


		iVmwareSize = vVmwareProducts.size();
		if (iVmwareSize > 0)
		{
			vmwareProducts = vVmwareProducts.toArray(new BackupSetComboItem[iVmwareSize]);
		}
		else
		{
			vmwareProducts = new BackupSetComboItem[0];
		}
		DefaultComboBoxModel lDcm = new DefaultComboBoxModel(vmwareProducts);
		jUsePasswordField.setMasked(true);

		jBSetVersionComboBox.setModel(lDcm);

		// Listeners are not attached yet, so this selection fires nothing; refreshVmwareType below
		// applies the defaults by hand.
		jBSetVersionComboBox.setSelectedIndex(0);

		refreshVmwareType();
	}

	private void addListeners()
	{
		jBSetVersionComboBox.addFocusListener(new VersionFocusListener(this));
		jBSetVersionComboBox.addItemListener(new VersionItemListener(this));
	}

	protected void onVersionFocusLost(FocusEvent e)
	{
		vmwareType = getSelectedVersion();
	}

	protected void onVersionItemChanged(ItemEvent e)
	{
		// A selection change fires a DESELECTED event for the old item and a SELECTED event for
		// the new one; only the latter refreshes, so defaults are applied once per change.
		if(e.getStateChange() != ItemEvent.SELECTED) return;

		refreshVmwareType();
	}

	/**
	 * A negative ordinal means the product type was not recognised; every ordinal-based test then
	 * falls back to true, so all controls show. For example, setVersionType passes -1 when
	 * getInstance rejects the type.
	 */
	protected void setComponentsVisible(int iVMwareProductOrdinal)
	{
		String s = "[JVMwarePanel][setComponentsVisible]";

		if (debug)
		{
			System.out.println(s + " iVMwareProductOrdinal = \"" + iVMwareProductOrdinal + "\"");
		}

		boolean lIsUserPanelVisible = iVMwareProductOrdinal >= 0? isUserPanelVisible(iVMwareProductOrdinal): true;
		boolean lIsPasswordVisible = iVMwareProductOrdinal >= 0? isPasswordVisible(iVMwareProductOrdinal): true;
		if (debug)
		{
			System.out.println(s + " Is User Panel (VMware Host) Visible? " + lIsUserPanelVisible);
		}
		jUserPanel.setVisible(lIsUserPanelVisible);
		if (lIsUserPanelVisible)
		{
			// Even when the product's table says the username is fixed, an empty read-only label
			// would show nothing, so the text field is used instead.
			boolean lIsUsernameEditable = iVMwareProductOrdinal >= 0? isUsernameEditable(iVMwareProductOrdinal): true;

			// Always show the username text field if it is initially empty.
			lIsUsernameEditable |= "".equals(jUserNameValueLabel.getText());

			if (debug)
			{
				String lUsername = lIsUsernameEditable? jUserNameValueTextField.getText(): jUserNameValueLabel.getText();
				System.out.println(s +" Set Username (VMware Host) = \"" + lUsername + "\"" +
									   "   Is Editable? " + lIsUsernameEditable);
			}
			jUserNameValueTextField.setVisible(lIsUsernameEditable);
			jUserNameValueLabel.setVisible(!lIsUsernameEditable);

			if (debug)
			{
				System.out.println(s + " Is Passowrd (VMware Host) Visible? " + lIsPasswordVisible);
			}

			jUserPasswordLabel.setVisible(lIsPasswordVisible);
			jUsePasswordField.setVisible(lIsPasswordVisible);

		}
		// The host text field shows when the HOST_FIXED entry is true, when the ordinal is
		// negative, or when the fixed host label is empty; otherwise the read-only label shows.
		boolean lIsHostEditable = (iVMwareProductOrdinal >= 0? isHostFixed(iVMwareProductOrdinal): true) ||

// Always show the host text field if it is initially empty.
				"".equals(jLocalhostLabel.getText());

		if (debug)
		{
			System.out.println(s +" Is Host (VMware Host) Editable? " + lIsHostEditable);
		}
		jHostTextField.setVisible(lIsHostEditable);
		jLocalhostLabel.setVisible(!lIsHostEditable);

		boolean lIsPortVisible = iVMwareProductOrdinal < 0 || isPortVisible(iVMwareProductOrdinal);
		if (debug)
		{
			String lPort = jPortTextField.getText();
			System.out.println(s +" Set Port (VMware Host) = \"" + lPort + "\"" +
								   "   Is Visible? " + lIsPortVisible);
		}
		jPortLabel.setVisible(lIsPortVisible);
		jPortTextField.setVisible(lIsPortVisible);

		boolean lIsSshPortVisible = iVMwareProductOrdinal < 0 || isSshPortVisible(iVMwareProductOrdinal);

		if (debug)
		{
			System.out.println(s + " Is SSH Port (VMware Host) Visible? " + lIsSshPortVisible);
		}

		// Hiding this panel also makes getSshPort return "" without validating anything.
		jSSHPanel.setVisible(lIsSshPortVisible);

		// Set authentication panel to be visible or not
		if (obmSettingController != null)
		{
			boolean lIsNewBackupSet = BackupSetUtil.isNewBackupSet(backupSet);
			boolean lIsProductWindowsAuthVisible = iVMwareProductOrdinal < 0 || isWindowsAuthVisible(iVMwareProductOrdinal);

			// For a new backup set the product's own Windows authentication setting counts, and
			// that already requires AppConfig.WINDOWS_AUTH_SUPPORTED; an existing set uses only
			// the AppConfig flag.
			boolean lIsWindowsAuthVisible = lIsNewBackupSet ? lIsProductWindowsAuthVisible : AppConfig.WINDOWS_AUTH_SUPPORTED;

			if (debug)
			{
				System.out.println(s + " Is User Authentication for Windows Visible? " + lIsWindowsAuthVisible);
			}

			// The second argument is true only for a new backup set whose Windows authentication
			// is shown.
			obmSettingController.setWindowsAuthVisible(lIsWindowsAuthVisible, lIsWindowsAuthVisible && lIsNewBackupSet);
		}
	}

	/**
	 * Changes only visibility and leaves field values alone, unlike doVMwareTypeChanged, so values
	 * loaded by setBackupSet survive.
	 */
	protected void setVersionType(String iVersionType)
	{
		int iVMwareProductOrdinal;
		try
		{
			iVMwareProductOrdinal = VMHost.Type.getInstance(iVersionType).ordinal();
		}
		catch (InvalidVMHostTypeException e)
		{
			iVMwareProductOrdinal = -1;
		}

		setComponentsVisible(iVMwareProductOrdinal);
	}

	/**
	 * Resets the username, both username controls and the port field to the product's defaults
	 * before updating visibility, which overwrites whatever the user had typed.
	 */
	protected void doVMwareTypeChanged(String iNewVMwareType)
	{
		int iVMwareProductOrdinal;
		String s = "[JVMwarePanel][doVMwareTypeChanged]";

		if (debug)
		{
			System.out.println(s + " sNewVMwareType = \"" + iNewVMwareType + "\"");
		}

		try
		{
			iVMwareProductOrdinal = VMHost.Type.getInstance(iNewVMwareType).ordinal();
		}
		catch (InvalidVMHostTypeException e)
		{
			// An unrecognised type leaves vmwareType, the fields and visibility unchanged.
			return;
		}

		vmwareType = iNewVMwareType;

		// The username default is taken only when the product shows the user panel; otherwise both
		// username controls are cleared to "".
		String lValue = isUserPanelVisible(iVMwareProductOrdinal)? DEFAULT_USERNAMES[iVMwareProductOrdinal]: "";
		jUserNameValueLabel.setText(lValue);
		jUserNameValueTextField.setText(lValue);

		lValue = DEFAULT_PORTS[iVMwareProductOrdinal];
		jPortTextField.setText(lValue);

		setComponentsVisible(iVMwareProductOrdinal);
	}

	/**
	 * These lookups index per-product tables by VMHost.Type ordinal, so callers must pass a
	 * non-negative ordinal; setComponentsVisible checks for that before each call.
	 */
	protected static boolean isHostFixed(int iVMwareProductOrdinal)
	{
		return HOST_FIXED[iVMwareProductOrdinal];
	}

	protected static boolean isPortVisible(int iVMwareProductOrdinal)
	{
		return PORT_VISIBLE[iVMwareProductOrdinal];
	}

	protected static boolean isSshPortVisible(int iVMwareProductOrdinal)
	{
		return SSH_PORT_VISIBLE[iVMwareProductOrdinal];
	}

	protected static boolean isUsernameEditable(int iVMwareProductOrdinal)
	{
		return USERNAME_EDITABLE[iVMwareProductOrdinal];
	}

	protected static boolean isUserPanelVisible(int iVMwareProductOrdinal)
	{
		return USER_PANEL_VISIBLE[iVMwareProductOrdinal];
	}

	protected static boolean isPasswordVisible(int iVMwareProductOrdinal) {
		return PASSWORD_VISIBLE[iVMwareProductOrdinal];
	}

	protected static boolean isWindowsAuthVisible(int iVMwareProductOrdinal)
	{
		// Returns false for every product when AppConfig.WINDOWS_AUTH_SUPPORTED is false, whatever
		// the table says.
		return AppConfig.WINDOWS_AUTH_SUPPORTED && WINDOWS_AUTH_VISIBLE[iVMwareProductOrdinal];
	}

	protected void refreshVmwareType()
	{
		doVMwareTypeChanged(getSelectedVersion());
	}

	public String getSelectedVersion()
	{
		Object lSelectedItem = jBSetVersionComboBox.getSelectedItem();
		BackupSetComboItem lSelectedComboItem;
		String lSelectedVersionVal = "";

		// With no selection, or a selected object of another class, the result stays "".
		if( lSelectedItem instanceof BackupSetComboItem ) {
			lSelectedComboItem = (BackupSetComboItem)lSelectedItem;
			lSelectedVersionVal = ( lSelectedComboItem ).getType();
		}

		return(lSelectedVersionVal);
	}

	/**
	 * The text is trimmed before validation, and the error message quotes the trimmed value.
	 */
	protected String getPort() throws Exception
	{
		String lPort = jPortTextField.getText().trim();

		try
		{
			validatePort(lPort);
		}
		catch (Exception e)
		{
			throw new Exception(Messages.messages.getMessage("INVALID_PORT") + " (" + Messages.messages.getMessage("VMWARE_HOST") + ")" + " - \"" + lPort + "\"");
		}

		return lPort;
	}

	protected String getSshPort() throws Exception
	{
		// A hidden SSH panel means no SSH port is used, so an empty string is returned and stored
		// instead of being validated.
		if (!jSSHPanel.isVisible())
		{
			return "";
		}

		String lSshPort = jSSHPortTextField.getText();

		try
		{
			validatePort(lSshPort);
		}
		catch (Exception e)
		{
			throw new Exception(Messages.messages.getMessage("INVALID_SSH_PORT") + " (" + Messages.messages.getMessage("VMWARE_HOST") + ")" + " - \"" + lSshPort + "\"");
		}

		return lSshPort;
	}

	/**
	 * Accepts whole numbers from 0 to 65535 inclusive. For example "22" passes, while "70000"
	 * fails the range check and "abc" or null fails in parseInt; either exception is rethrown
	 * unchanged.
	 */
	public static void validatePort(String iPort) throws Exception
	{
		try
		{
			int lPort = Integer.parseInt(iPort);
			if (0 > lPort || lPort > 65535)
			{
				throw new Exception("Port number out of range!");
			}
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Does nothing while no backup set is held. Both ports are validated before any setter runs,
	 * so an invalid port throws and leaves the backup set unchanged.
	 */
	public void applySettings() throws Exception
	{
		if (backupSet == null)
		{
			return;
		}

		String lPort = this.getPort();
		String lSshPort = this.getSshPort();

		// The combo box is visible only for new backup sets, so an existing set's product is never
		// changed here.
		if (jBSetVersionComboBox.isVisible())
		{
			this.backupSet.setProduct(getSelectedVersion());
		}

		if (jUserPanel.isVisible() && jUserNamePanel.isVisible())
		{
			// Takes the username from whichever of the two username controls setComponentsVisible
			// left visible.
			String lUsername = jUserNameValueTextField.isVisible() ? jUserNameValueTextField.getText() : jUserNameValueLabel.getText();
			backupSet.setUsername(lUsername);
			backupSet.setPassword(jUsePasswordField.isVisible() ? jUsePasswordField.getPasswordText() :

					// Keep empty password if password field is not visible
					"");
		}

		if (jHostTextField.isVisible())
		{
			backupSet.setHost(jHostTextField.getText());
		}
		else if (BackupSetUtil.isNewBackupSet(backupSet))
		{
			backupSet.setHost("127.0.0.1");
		}

		backupSet.setPort(lPort);
		backupSet.setSshPort(lSshPort);
	}

	/**
	 * Copies the set's values into the controls and decides, by whether the set is new, between
	 * the product combo box and a read-only product label. A null set fills every control with
	 * empty strings.
	 */
	public void setBackupSet(BackupSet iBackupSet)
	{
		String s = "[JVMwarePanel][setBackupSet]";

		String lProduct = "";
		String lUsername = "";
		String lPassword = "";
		String lHost = "";
		String lPort = "";
		String lSshPort = "";
		if (iBackupSet != null)
		{
			lProduct = iBackupSet.getProduct();
			lUsername = iBackupSet.getUsername();
			lPassword = iBackupSet.getPassword();
			lHost = iBackupSet.getHost();
			lPort = iBackupSet.getPort();
			lSshPort = iBackupSet.getSshPort();
		}

		int lIndex = -1;
		String lDestVmwareType = "";
		String lDestProductLabel = "";

		// Cleared here and set again at the end, so it stays false while the controls are being
		// filled.
		loading = false;

		backupSet = iBackupSet;

		if (debug)
		{
			System.out.println(s + " Set Product = \"" + lProduct + "\"");
		}

		boolean lIsNewBackupSet = BackupSetUtil.isNewBackupSet(backupSet);

		if (debug)
		{
			System.out.println(s + " Is New Backup Set? " + lIsNewBackupSet + "\"");
		}

		jBSetVersionVLabel.setVisible(!lIsNewBackupSet);
		jBSetVersionComboBox.setVisible(lIsNewBackupSet);

		if (lIsNewBackupSet)
		{
			// For a new set the stored product is looked up in the filtered list; if it is absent,
			// the first product is used.
			lIndex = BackupSetComboItem.indexOf(vmwareProducts, lProduct);
			if (lIndex == -1)
			{
				lIndex = 0;
			}
			lDestVmwareType = vmwareProducts[lIndex].getType();
			// If this changes the selection, the item listener runs doVMwareTypeChanged and fills
			// in default username and port. That is why the stored values are written into the
			// fields only after this call.
			jBSetVersionComboBox.setSelectedIndex(lIndex);


			if (debug)
			{
				System.out.println(s + " Set Host (VMware Host - NOT Editable) = \"" + "127.0.0.1" + "\"");
			}
			jLocalhostLabel.setText("127.0.0.1");
		}
		else
		{
			// An existing set is looked up in ALL_PRODUCTS instead, so a product that is now
			// excluded or unavailable still gets its label; an unknown product gets an empty label
			// and type.
			lIndex = BackupSetComboItem.indexOf(ALL_PRODUCTS, lProduct);

			lDestProductLabel = lIndex != -1? ALL_PRODUCTS[lIndex].getLabel(): "";
			lDestVmwareType = lIndex != -1? ALL_PRODUCTS[lIndex].getType(): "";
			jBSetVersionVLabel.setText(lDestProductLabel);

			String lFixedHost = (lHost == null || "".equals(lHost)? "127.0.0.1": lHost);

			if (debug)
			{
				System.out.println(s + " Set Host (VMware Host - NOT Editable) = \"" + lFixedHost + "\"");
			}
			jLocalhostLabel.setText(lFixedHost);

		}

		if (debug)
		{
			System.out.println(s + " Set Username (VMware Host) = \"" + lUsername + "\"");
		}
		jUserNameValueLabel.setText(lUsername);
		jUserNameValueTextField.setText(lUsername);

		if (debug)
		{
			System.out.println(s + " Set Password (VMware Host) = \"" + "******" + "\"");
		}
		jUsePasswordField.setPasswordText(lPassword);

		if (debug)
		{
			System.out.println(s + " Set Host (VMware Host - Editable) = \"" + lHost + "\"");
		}
		jHostTextField.setText(lHost);

		if (debug)
		{
			System.out.println(s + " Set Port (VMware Host) = \"" + lPort + "\"");
		}
		jPortTextField.setText(lPort);

		if (debug)
		{
			System.out.println(s + " Set SSH Port (VMware Host) = \"" + lSshPort + "\"");
		}
		jSSHPortTextField.setText(lSshPort);

		// Run last, so the visibility rules see the loaded username and host label. For example,
		// an empty username label makes the username text field show.
		setVersionType(lDestVmwareType);

		loading = true;
	}
}
