/*
 * Provides the VMware host section of a backup set's settings: a product (version) selector,
 * username, password, host, port and SSH port fields. setBackupSet loads the product list, copies
 * the stored VMwareSettings into the fields and, for a new set, replaces them with defaults.
 * Per-product tables in IConstants, indexed by VMHost.Type ordinal, decide which fields are shown
 * and editable. The eventsEnabled flag stops combo box events from reloading defaults while
 * setBackupSet is filling the fields. buildSettings validates the visible fields and returns an
 * edited copy of the settings, leaving the backup set's own object untouched.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cloudbacko.AdvancedSettingsLookup;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetVMwarePanel extends JPanel implements RestorePanel
{
    /**
     * Read once when the class loads; setting the system property to "true" (any case) turns on
     * the System.out trace lines in setComponentsVisible, loadDefaultVMwareSettings and
     * setBackupSet.
     */
    private static final boolean debug
            = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.CloudBacko.ui.backupsets.JBSetVMwarePanel.debug"));

    protected BackupSet backupSet = null;
    /**
     * Type string whose defaults were last loaded, or the selection recorded when the combo box
     * gains focus; empty until either happens.
     */
    protected String vmwareType = "";
    /**
     * Checked by handleItemEvent; setBackupSet turns it off while it selects a product in code, so
     * that selection does not trigger loadDefaultSettings and overwrite the values just loaded.
     */
    protected boolean eventsEnabled = true;
    /**
     * Built once by loadProductList and kept for the life of the panel; null means it has not been
     * built yet.
     */
    private BackupSetTypeOption[] availableProducts = null;

    private JPanel jVMwareContentPanel;
    private JPanel jVMwareHostAlignNorthPanel;
    private JIxdariaTextLabel hostLabel;
    private JPanel jVMwareHostPanel;
    private JPanel jVMwareHostPortAlignPanel;
    private JPanel jVMwareHostPortPanel;
    private JPanel jVMwareHostPortSSHPanel;
    private JIxdariaTextField hostField;
    private JPanel jVMwareHostTextPanel;
    private JPanel jVMwareInputPanel;
    private JPanel jVMwarePanel;
    private JIxdariaPasswordField passwordField;
    private JIxdariaTextLabel passwordLabel;
    private JPanel jVMwarePasswordPanel;
    private JIxdariaTextLabel portLabel;
    private JPanel jVMwarePortPanel;
    private JIxdariaTextField portField;
    private JIxdariaTextLabel sshPortLabel;
    private JPanel jVMwareSSHPortPanel;
    private JIxdariaTextField sshPortField;
    protected JSubTitleLabel titleLabel;
    private JIxdariaTextLabel usernameLabel;
    private JPanel jVMwareUsernamePanel;
    private JPanel jVMwareUsernamePasswordPanel;
    private JIxdariaTextField usernameField;
    private JIxdariaComboBox productComboBox;
    private JIxdariaTextLabel versionLabel;
    private JPanel jVMwareVersionComboBoxPanel;
    private JPanel jVMwareVersionPanel;

    public JBSetVMwarePanel()
    {
        init();
    }

    private void init()
    {
        // initComponents must run first because applyLabelTexts writes to labels it creates; any
        // failure is printed and swallowed, so the constructor still returns.
        try
        {
            initComponents();
            applyLabelTexts();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Replaces the placeholder English texts set in initComponents with localized texts from the
     * message bundle; it can be called again to refresh them.
     */
    public void applyLabelTexts()
    {
        titleLabel.setText(Messages.bundle.getMessage("VMWARE_HOST"));
        versionLabel.setText(Messages.bundle.getMessage("BSET_VERSION"));
        usernameLabel.setText(Messages.bundle.getMessage("VMWARE_USERNAME"));
        passwordLabel.setText(Messages.bundle.getMessage("VMWARE_PASSWORD"));
        hostLabel.setText(Messages.bundle.getMessage("HOST"));
        portLabel.setText(Messages.bundle.getMessage("PORT"));
        sshPortLabel.setText(Messages.bundle.getMessage("SSH_PORT"));
    }

    protected boolean isProductAvailable(VMHost.Type type, boolean bIncludeDeprecated)
    {
        // A product is listed only if its type was resolved, it is marked supported, and it is
        // either not deprecated or deprecated products are allowed; a supported but deprecated
        // product therefore shows up only when bIncludeDeprecated is true.
        return type != null && //
                (bIncludeDeprecated || !IConstants.PRODUCT_DEPRECATED[type.ordinal()])
                && IConstants.PRODUCT_SUPPORTED[type.ordinal()];
    }
    // protected boolean isProductAvailable(VMHost.Type type, boolean bIncludeDeprecated)

    private void loadProductList(boolean isNewSet)
    {
        // The list is computed once, so the isNewSet value from the first call decides whether
        // deprecated products appear for every later backup set shown in this panel.
        if(availableProducts != null) return;

        List<BackupSetTypeOption> productList = new ArrayList<BackupSetTypeOption>();
        if(IConstants.VMWARE_PRODUCTS != null)
        {
            for(BackupSetTypeOption product : IConstants.VMWARE_PRODUCTS)
            {
                VMHost.Type type;
                try
                {
                    // A product value that VMHost.Type cannot resolve becomes null, which
                    // isProductAvailable rejects, so that product is left out instead of failing
                    // the whole list.
                    type = VMHost.Type.getInstance(product.getValue());
                }
                catch(InvalidVMHostTypeException ex)
                {
                    type = null;
                }
                // New sets get only non-deprecated products; existing sets also get deprecated
                // ones, so a set created with a product that was later deprecated can still show
                // it.
                if(isProductAvailable(type, !isNewSet)) productList.add(product);
            }
            // for(BackupSetTypeOption product : IConstants.VMWARE_PRODUCTS)
        }
        // if (IConstants.VMWARE_PRODUCTS != null)

        int size = productList.size();
        availableProducts = size > 0 ? productList.toArray(new BackupSetTypeOption[size]) : new BackupSetTypeOption[0];

        // The combo box model is backed by the same option objects as IConstants.VMWARE_PRODUCTS,
        // which lets setBackupSet select an entry by passing an element of that array.
        productComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(availableProducts));
        productComboBox.setSelectedIndex(0); // Select first product automatically.
    }
    // private void loadProductList(boolean isNewSet)

    protected void onProductFocus(FocusEvent evt)
    {
        // Records the selection held when the combo box gains focus.
        vmwareType = getSelectedType();
    }

    protected void onProductChanged(ItemEvent evt)
    {
        // A combo box change fires DESELECTED for the old item and SELECTED for the new one;
        // reacting only to SELECTED loads defaults once, and for the new product.
        if(evt.getStateChange() != ItemEvent.SELECTED) return;
        loadDefaultSettings();
    }

    /**
     * A negative ordinal means the product is unknown and every field is shown; otherwise each
     * sub-panel follows its IConstants visibility table.
     */
    protected void setComponentsVisible(int iVMwareProductOrdinal)
    {
        final String METHOD = "[JVMwarePanel][setComponentsVisible]";
        if(debug) System.out.println(METHOD + " iVMwareProductOrdinal = \"" + iVMwareProductOrdinal + "\"");

        // Do we need to show username panel? If not, set it invisible.
        boolean showUsernamePanel = iVMwareProductOrdinal < 0 || isUsernameVisible(iVMwareProductOrdinal);
        if(debug) System.out.println(METHOD + " Is User Panel (VMware Host) Visible? " + showUsernamePanel);
        jVMwareUsernamePanel.setVisible(showUsernamePanel);

        // Do we need to show password panel? If not, set it invisible.
        boolean showPasswordPanel = iVMwareProductOrdinal < 0 || isPasswordVisible(iVMwareProductOrdinal);
        if(debug) System.out.println(METHOD + " Is Password (VMware Host) Visible? " + showPasswordPanel);
        jVMwarePasswordPanel.setVisible(showPasswordPanel);

        // Do we need to show port panel? If not, set it invisible.
        boolean showPortPanel = iVMwareProductOrdinal < 0 || isPortVisible(iVMwareProductOrdinal);
        if(debug)
        {
            String sCurrentPort = portField.getText3();
            System.out.println(METHOD + " Set Port (VMware Host) = \"" + sCurrentPort + "\"   Is Visible? "
                    + showPortPanel);
        }
        jVMwarePortPanel.setVisible(showPortPanel);

        // Do we need to show ssh port panel? If not, set it invisible.
        boolean showSSHPortPanel = iVMwareProductOrdinal < 0 || isSSHPortVisible(iVMwareProductOrdinal);
        if(debug) System.out.println(METHOD + " Is SSH Port (VMware Host) Visible? " + showSSHPortPanel);
        jVMwareSSHPortPanel.setVisible(showSSHPortPanel);

        // Do we need to hide username, password panels & components?
        jVMwareUsernamePasswordPanel.setVisible(jVMwareUsernamePanel.isVisible() || jVMwarePasswordPanel.isVisible());

        // Do we need to hide host, port & ssh port panels & components?
        jVMwareHostPortPanel.setVisible(jVMwareHostPanel.isVisible() || jVMwarePortPanel.isVisible());
        // Must run after the host/port container is updated, since its result is one of the two
        // inputs here.
        jVMwareHostPortSSHPanel.setVisible(jVMwareHostPortPanel.isVisible() || jVMwareSSHPortPanel.isVisible());

        // Enable or disable the fields, no difference for the "New Backup Set" or "Existing Backup Set".
        setEnabled(true);

    }
    // protected void setComponentsVisible(int iVMwareProductOrdinal)

    protected void setVisibleForType(String sVMwareType)
    {
        // Set the visibility for all controls.
        int iVMwareProductOrdinal = -1;
        // An unresolvable type leaves the ordinal at -1, which setComponentsVisible treats as
        // showing every field.
        try
        {
            iVMwareProductOrdinal = VMHost.Type.getInstance(sVMwareType).ordinal();
        }
        catch(InvalidVMHostTypeException ex)
        {
        }
        setComponentsVisible(iVMwareProductOrdinal);
    }
    // protected void setVisibleForType(String sVMwareType)

    /**
     * Load default VMware settings. (Invoked by setter "setBackupSet")
     *
     * @see JBSetVMwarePanel#setBackupSet(com.ixdaria.cloudbacko.core.profile.BackupSet)
     */
    protected void loadDefaultVMwareSettings(String sNewVMwareType)
    {
        final String METHOD = "[JVMwarePanel][loadDefaultVMwareSettings]";
        if(debug) System.out.println(METHOD + " sNewVMwareType = \"" + sNewVMwareType + "\"");

        // The ordinal indexes the IConstants tables, so unknown types must stop here before any
        // lookup.
        int iProductOrdinal = getProductOrdinal(sNewVMwareType);
        if(iProductOrdinal < 0) return; // Invalid VMWare Host? Do nothing.

        vmwareType = sNewVMwareType;

        // Also acts as the guard for getDefaultVMwareSettings, which throws on an unknown type.
        VMwareSettings vmwareSettings = getDefaultVMwareSettings(vmwareType);

        // Username
        String sUsername = isUsernameVisible(iProductOrdinal) ? vmwareSettings.getUsername() : "";
        // Products whose username is hidden get an empty username, so a default value cannot carry
        // over into a field the user cannot see.
        usernameField.setText3(sUsername);

        // Host
        String sHost = isHostConfigurable(iProductOrdinal) ? vmwareSettings.getHost() : "127.0.0.1";
        hostField.setText3(sHost);

        // Port
        portField.setText3(vmwareSettings.getPort());

        // SSH Port
        String sSSHPort = isSSHPortVisible(iProductOrdinal) ? vmwareSettings.getSSHPort() : "";
        // The password field is not touched here, so any password already typed or loaded stays in
        // place when the product changes.
        sshPortField.setText3(sSSHPort);

        // Auto Enable CBT
        getVMwareSettings().setAutoEnableCBT(vmwareSettings.isAutoEnableCBT());

        // Set components' visibility.
        setComponentsVisible(iProductOrdinal);
    }
    // protected void loadDefaultVMwareSettings(String sNewVMwareType)

    protected static VMwareSettings getDefaultVMwareSettings(String vmwareType)
    {
        // Policy defaults are checked first: on OBC builds, the policy list can provide VMware
        // settings for this type under the "VMware Virtualization" entry.
        ProjectInfo projInfo = AppContext.getProjectInfo();

        /*
         * Try to get default VMware settings from the policy group (OBC only).
         */
        VMwareSettings vmwareSettings = projInfo.isOBC() ? AdvancedSettingsLookup.findVMwareSettings
                (
                        projInfo.getPolicyList(), "VMware Virtualization", vmwareType) : null;
        if(vmwareSettings != null) return vmwareSettings;

        int iProductOrdinal = getProductOrdinal(vmwareType);
        // Reached only when no policy settings were found; the IConstants tables below cannot be
        // indexed with a negative ordinal.
        if(iProductOrdinal < 0) throw new RuntimeException("[JBSetVMwarePanel][getDefaultVMwareSettings] "
                + "Invalid VMware product ordinal \"" + iProductOrdinal + "\" for the VMware type \"" + vmwareType
                + "\".");

        String sHost = IConstants.DEFAULT_HOST[iProductOrdinal];
        String sUsername = "";
        String sPassword = "";
        String sPort = IConstants.DEFAULT_PORT[iProductOrdinal];
        // Built-in fallback: host and port come from the product's IConstants tables, username and
        // password are empty, the SSH port is 22 and auto-enable CBT is on.
        String sSSHPort = Integer.toString(22);
        boolean bIsAutoEnableCBT = true;
        return new VMwareSettings(sUsername, sHost, sPassword, "", sPort, sSSHPort, bIsAutoEnableCBT);
    }
    // protected static VMwareSettings getDefaultVMwareSettings(String vmwareType)

    protected static boolean isHostConfigurable(int iVMwareProductOrdinal)
    {
        // Each lookup below indexes an IConstants table by VMHost.Type ordinal; callers must pass
        // an ordinal of at least 0, or the array access throws.
        return IConstants.HOST_CONFIGURABLE[iVMwareProductOrdinal];
    }
    // protected static boolean isHostConfigurable(int iVMwareProductOrdinal)

    protected static boolean isPortVisible(int iVMwareProductOrdinal)
    {
        return IConstants.PORT_VISIBLE[iVMwareProductOrdinal];
    }
    // protected static boolean isPortVisible(int iVMwareProductOrdinal)

    protected static boolean isSSHPortVisible(int iVMwareProductOrdinal)
    {
        return IConstants.SSH_PORT_VISIBLE[iVMwareProductOrdinal];
    }
    // protected static boolean isSSHPortVisible(int iVMwareProductOrdinal)

    protected static boolean isUsernameFixed(int iVMwareProductOrdinal)
    {
        return IConstants.USERNAME_FIXED[iVMwareProductOrdinal];
    }
    // protected static boolean isUsernameFixed(int iVMwareProductOrdinal)

    protected static boolean isUsernameVisible(int iVMwareProductOrdinal)
    {
        return IConstants.USERNAME_VISIBLE[iVMwareProductOrdinal];
    }
    // protected static boolean isUsernameVisible(int iVMwareProductOrdinal)

    protected static boolean isPasswordVisible(int iVMwareProductOrdinal)
    {
        return IConstants.PASSWORD_VISIBLE[iVMwareProductOrdinal];
    }
    // protected static boolean isPasswordVisible(int iVMwareProductOrdinal)

    /**
     * Load default VMware settings for the currently selected Product.
     */
    protected void loadDefaultSettings()
    {
        loadDefaultVMwareSettings(getSelectedType());
    }

    public VMwareSettings getVMwareSettings()
    {
        // Precondition: backupSet is set, otherwise this dereference throws.
        AbstractApplicationSettings applicationSettings = backupSet.getApplicationSettings();
        // Missing or non-VMware application settings are replaced by a new VMwareSettings that is
        // stored on the backup set, so later calls return that same instance.
        if(applicationSettings == null || !(applicationSettings instanceof VMwareSettings))
        {
            applicationSettings = new VMwareSettings();
            backupSet.setApplicationSettings(applicationSettings);
        }
        return (VMwareSettings)applicationSettings;
    }
    // public VMwareSettings getVMwareSettings()

    private String getSelectedType()
    {
        Object obj = productComboBox.getSelectedItem();
        // Returns an empty string when nothing is selected or the item is not a
        // BackupSetTypeOption.
        return obj instanceof BackupSetTypeOption ? ((BackupSetTypeOption)(obj)).getValue() : "";
    }

    private static int getProductOrdinal(String sVMwareType)
    {
        try
        {
            // -1 signals a type VMHost.Type cannot resolve; callers test for a negative value
            // before indexing the IConstants tables.
            return VMHost.Type.getInstance(sVMwareType).ordinal();
        }
        catch(InvalidVMHostTypeException ex)
        {
        }
        return -1;
    }
    // private static int getProductOrdinal(String sVMwareType)

    protected String validatePort() throws Exception
    {
        // A hidden port panel yields an empty port, which buildSettings stores as the port.
        if(!jVMwarePortPanel.isVisible()) return "";
        String sPort = portField.getText3().trim();
        // A blank port raises the "cannot be left blank" message with the port label, outside the
        // try block, so it is not replaced by the invalid-port message.
        if(sPort == null || "".equals(sPort)) requireNotBlank(portLabel.getText());
        try
        {
            validatePortRange(sPort);
            return sPort;
        }
        catch(Exception ex)
        {
            // Any failure in validatePortRange, either a non-number such as "abc" or an
            // out-of-range value such as "70000", is reported as an invalid port that includes the
            // typed text.
            String sErrorMsg = Messages.bundle.getMessage("INVALID_PORT") + " (" + Messages.bundle.getMessage("VMWARE_HOST")
                    + ") - \"" + sPort + "\"";

            throw new Exception(sErrorMsg);
        }
    }
    // protected String validatePort() throws Exception

    protected String validateSSHPort() throws Exception
    {
        // Same flow as validatePort, but the value is not trimmed first, so " 22" fails the
        // integer parse and is reported as an invalid SSH port.
        if(!jVMwareSSHPortPanel.isVisible()) return "";

        String sSSHPort = sshPortField.getText3();
        if(sSSHPort == null || "".equals(sSSHPort)) requireNotBlank(sshPortLabel.getText());
        try
        {
            validatePortRange(sSSHPort);
            return sSSHPort;
        }
        catch(Exception ex)
        {
            String sErrorMsg = Messages.bundle.getMessage("INVALID_SSH_PORT") + " (" + Messages.bundle.getMessage("VMWARE_HOST")
                    + ") - \"" + sSSHPort + "\"";

            throw new Exception(sErrorMsg);
        }
    }
    // protected String validateSSHPort() throws Exception

    public static void validatePortRange(String port) throws Exception
    {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text; the range is
        // inclusive, so "0" and "65535" pass and "65536" throws.
        int intPort = Integer.parseInt(port);
        if(0 <= intPort && intPort <= 65535) return;
        // only 16 bits will be used.
        // So, only the ports from 0 to 65535 are allowed.
        throw new Exception(Messages.bundle.getMessage("PORT_OUT_OF_RANGE"));
    }
    // public static void validatePortRange(String port) throws Exception

    private void requireNotBlank(String sLabel) throws Exception
    {
        // Always throws; callers call it only after finding a blank value, and the message names
        // the field's current label text.
        throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", sLabel));
    }
    // private void requireNotBlank(String sLabel)

    protected String validateUsername() throws Exception
    {
        // Check username panel is visible for the current VMWare Product.
        if(!jVMwareUsernamePasswordPanel.isVisible() || !jVMwareUsernamePanel.isVisible()) return getVMwareSettings()
                .getUsername();

        String sUsername = usernameField.getText3();
        // The trimmed value is what gets stored, so surrounding spaces typed by the user are
        // dropped.
        sUsername = sUsername != null ? sUsername.trim() : "";
        if("".equals(sUsername))
        {
            requireNotBlank(usernameLabel.getText());
        }
        return sUsername;
    }

    protected String validatePassword() throws Exception
    {
        // Unlike the username, a hidden password returns an empty string, so the stored password
        // is cleared in the built settings.
        if(!jVMwareUsernamePasswordPanel.isVisible() || !jVMwareUsernamePanel.isVisible() || !passwordField.isVisible())
        // If any one of the panels is not visible, no password required to be validated.
        return "";

        String sPassword = passwordField.getPasswordText();
        // The password is trimmed too, so leading and trailing spaces are not kept.
        sPassword = sPassword != null ? sPassword.trim() : "";
        if("".equals(sPassword))
        {
            requireNotBlank(passwordLabel.getText());
        }
        return sPassword;
    }

    protected String validateHost() throws Exception
    {
        // A hidden host field yields the loopback address, the same value used for products whose
        // host is not configurable.
        if(!jVMwareHostPanel.isVisible()) return "127.0.0.1"; // Not visible implies local host.

        String sHost = hostField.getText3();
        sHost = sHost != null ? sHost.trim() : "";
        if("".equals(sHost))
        {
            requireNotBlank(hostLabel.getText());
        }
        return sHost;
    }

    public VMwareSettings buildSettings() throws Exception
    {
        // With no backup set loaded there is nothing to build, and getVMwareSettings would fail.
        if(backupSet == null) return null;

        // The edits go into a copy, so if any validation throws, the backup set's settings stay
        // unchanged; the caller must store the returned object to apply the changes.
        VMwareSettings jbsetVmwareSettings = getVMwareSettings().clone();

        // Validate if the port above is blank and prepare for validated port.
        String sPort = validatePort();

        // Ports are checked first, so a bad port or SSH port is reported before any blank
        // username, password or host.
        String sSSHPort = validateSSHPort();

        // We should only set the version if the panel is visible.
        if(jVMwareVersionComboBoxPanel.isVisible()) jbsetVmwareSettings.setVersion(getSelectedType());

        // Validate if username is blank and prepare for validate username.
        jbsetVmwareSettings.setUsername(validateUsername());

        // Validate if password is blank and prepare for validated password.
        jbsetVmwareSettings.setPassword(validatePassword());

        // Validate if host is blank and prepare for validate host.
        jbsetVmwareSettings.setHost(validateHost());

        jbsetVmwareSettings.setPort(sPort);

        // Fields left untouched here keep the values held by the cloned settings, such as
        // auto-enable CBT.
        jbsetVmwareSettings.setSSHPort(sSSHPort);

        return jbsetVmwareSettings;
    }
    // public VMwareSettings buildSettings() throws Exception

    public void setBackupSet(BackupSet set)
    {
        final String METHOD = "[JVMwarePanel][setBackupSet]";

        //
        // Prepare default values.
        //

        // Disable the events to avoid loading false data when objects are just instantiated
        eventsEnabled = false;

        this.backupSet = set;

        // Check if it is a new Backup Set.
        boolean bIsNewBackupSet = BSetHandler.isNewBackupSet(backupSet);
        // isNewBackupSet is asked again further down rather than reusing this flag; both calls
        // receive the same backupSet.
        if(debug) System.out.println(METHOD + " Is New Backup Set? " + bIsNewBackupSet + "\"");

        // Load product list.
        loadProductList(bIsNewBackupSet);

        //
        // Get values from backup set and set them to the relevant field.
        //
        String sType = "";
        String sUser = "";
        String sPassword = "";
        String sHost = "";
        String sPort = "";
        String sSSHPort = "";
        // A null set leaves every value empty.
        if(backupSet != null)
        {
            VMwareSettings vmwareSettings = getVMwareSettings();
            sType = vmwareSettings.getVersion();
            sUser = vmwareSettings.getUsername();
            sPassword = vmwareSettings.getPassword();
            sHost = vmwareSettings.getHost();
            sPort = vmwareSettings.getPort();
            sSSHPort = vmwareSettings.getSSHPort();
        }

        // Product
        if(debug) System.out.println(METHOD + " Set Product = \"" + sType + "\"");

        // Set the panel title visibility before choosing product.
        titleLabel.setVisible(!bIsNewBackupSet);

        String sNewVMwareType = "";
        if(bIsNewBackupSet)
        {
            // For a new set, a stored version that is not among the available products falls back
            // to index 0, the first listed product; for example, an empty version selects the
            // first product.
            int iNewVMwareTypeOrdinal = BackupSetTypeOption.indexOf(availableProducts, sType);

            // Note: iNewVMwareTypeOrdinal == -1 can happen when an invalid VMware product is passed in.
            if(iNewVMwareTypeOrdinal == -1) iNewVMwareTypeOrdinal = 0;

            sNewVMwareType = availableProducts[iNewVMwareTypeOrdinal].getValue();
            productComboBox.setSelectedIndex(iNewVMwareTypeOrdinal);

            if(debug)
                System.out.println(
                        METHOD + " Set Host (VMware Host - NOT Editable) = \"" + "127.0.0.1" + "\"");
            // Only a first value; the field is set again below.
            hostField.setText3("127.0.0.1");
        }
        else
        {
            // Enumerate the vmware product type.
            int iNewVMwareTypeOrdinal = BackupSetTypeOption.indexOf(IConstants.VMWARE_PRODUCTS, sType);
            sNewVMwareType = iNewVMwareTypeOrdinal != -1 ? IConstants.VMWARE_PRODUCTS[iNewVMwareTypeOrdinal].getValue() : "";
            // If the stored version is unknown, sNewVMwareType stays empty and the combo box keeps
            // the selection made in loadProductList.
            if(iNewVMwareTypeOrdinal >= 0)
            {
                BackupSetTypeOption product = IConstants.VMWARE_PRODUCTS[iNewVMwareTypeOrdinal];
                productComboBox.setSelectedItem(product);
            }

            // An empty or null stored host is shown as the loopback address at this step.
            String sCurrentHost = sHost != null && !"".equals(sHost) ? sHost : "127.0.0.1";
            if(debug) System.out.println(METHOD + " Set Host (VMware Host - NOT Editable) = \"" + sCurrentHost + "\"");
            hostField.setText3(sCurrentHost);
        }

        // Username
        if(debug) System.out.println(METHOD + " Set Username (VMware Host) = \"" + sUser + "\"");
        usernameField.setText3(sUser);

        // Password
        passwordField.setPasswordText(sPassword);

        // Host
        if(debug) System.out.println(METHOD + " Set Host (VMware Host - Editable) = \"" + sHost + "\"");
        // Replaces the host chosen in the branch above with the stored value, so an existing set
        // with no stored host ends up with a blank field; updateFieldsEnabled then keeps a blank
        // host editable.
        hostField.setText3(sHost);

        // Port
        if(debug) System.out.println(METHOD + " Set Port (VMware Host) = \"" + sPort + "\"");
        portField.setText3(sPort);
        if(debug) System.out.println(METHOD + " Set SSH Port (VMware Host) = \"" + sSSHPort + "\"");
        sshPortField.setText3(sSSHPort);

        //
        // Restore the default values / visibility of fields etc...
        //

        if(BSetHandler.isNewBackupSet(backupSet))
            loadDefaultVMwareSettings(sNewVMwareType);
        else
            setVisibleForType(sNewVMwareType);

        // Re-enable the event watching, all data has been loaded and fired.
        eventsEnabled = true;
    }
    // public void setBackupSet(BackupSet set)

    @Override
    public void setEnabled(boolean enabled)
    {
        // Runs on every call, including the setEnabled(true) made by setComponentsVisible after
        // each product change.
        super.setEnabled(enabled);

        // set component to disabled if the property panel is disabled (enabled is passed in as false)
        updateFieldsEnabled(enabled);
    }

    protected boolean isNewBackupSet()
    {
        return BSetHandler.isNewBackupSet(backupSet);
    }

    /*
     * Sets the host, username and product to be enabled / disabled based on the backup set status. Only enables the product if in a new
     * backup set. Host and username depend on the selected product.
     */
    protected void updateFieldsEnabled(boolean enabled)
    {
        // update host, username, password according to the selected product.
        int productIndex = getProductOrdinal(getSelectedType());
        // The host is editable for an unknown product or a configurable host, and also whenever
        // the field is empty, so a fixed-host product with a blank host can still be filled in.
        boolean bHostEditable = productIndex < 0 || isHostConfigurable(productIndex);
        bHostEditable |= "".equals(hostField.getText3());
        hostField.setEnabled(enabled && bHostEditable);

        // enable/disable username field according to the selected product
        boolean bUsernameEditable = productIndex < 0 || !isUsernameFixed(productIndex);
        // Same rule for the username: editable unless the product fixes it and the field already
        // holds a value.
        bUsernameEditable |= "".equals(usernameField.getText3());
        usernameField.setEnabled(enabled && bUsernameEditable);

        passwordField.setEnabled(enabled);
        portField.setEnabled(enabled);
        sshPortField.setEnabled(enabled);
        // The product can be changed only while creating a set; an existing set's product stays
        // locked even when the panel is enabled.
        productComboBox.setEnabled(enabled && isNewBackupSet());
    }
    // protected void updateFieldsEnabled(boolean enabled)

    protected void applyPrivileges()
    {
        // New sets skip privilege checks, so creating a set is not limited by the VMware host
        // privilege.
        if(BSetHandler.isNewBackupSet(backupSet)) return;

        // Component visibility is applied to the whole panel, but editability is applied only to
        // the username and password fields.
        String sPrivilege = PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID();
        // set the initial visibility of components according to current user privilege
        PrivilegeChecker.applyVisibility(this, sPrivilege, backupSet);
        // set the initial enable/disable of components according to current user privilege
        boolean isEnabled = PrivilegeChecker.isEditable(sPrivilege);
        PrivilegeChecker.setEditable(usernameField, isEnabled);
        PrivilegeChecker.setEditable(passwordField, isEnabled);
    }

    public void setSectionColor(Color c)
    {
        // A null color is ignored and the current title color is kept.
        if(c == null) return;

        titleLabel.setTitleColor(c);
    }

    /**
     * Builds the component tree: title at the top, then the version combo box, then a
     * username/password block above a host/port/SSH port block. The texts set here are
     * placeholders that applyLabelTexts replaces.
     */
    private void initComponents()
    {
        jVMwarePanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jVMwareContentPanel = new JPanel();
        jVMwareVersionPanel = new JPanel();
        jVMwareVersionComboBoxPanel = new JPanel();
        versionLabel = new JIxdariaTextLabel();
        productComboBox = new JIxdariaComboBox();
        jVMwareInputPanel = new JPanel();
        jVMwareUsernamePasswordPanel = new JPanel();
        jVMwareUsernamePanel = new JPanel();
        usernameLabel = new JIxdariaTextLabel();
        usernameField = new JIxdariaTextField();
        jVMwarePasswordPanel = new JPanel();
        passwordLabel = new JIxdariaTextLabel();
        passwordField = new JIxdariaPasswordField();
        jVMwareHostPortSSHPanel = new JPanel();
        jVMwareHostAlignNorthPanel = new JPanel();
        jVMwareHostPortPanel = new JPanel();
        jVMwareHostPortAlignPanel = new JPanel();
        jVMwareHostPanel = new JPanel();
        jVMwareHostTextPanel = new JPanel();
        hostLabel = new JIxdariaTextLabel();
        hostField = new JIxdariaTextField();
        jVMwarePortPanel = new JPanel();
        portLabel = new JIxdariaTextLabel();
        portField = new JIxdariaTextField();
        jVMwareSSHPortPanel = new JPanel();
        sshPortLabel = new JIxdariaTextLabel();
        sshPortField = new JIxdariaTextField();

        // ======== this ========
        setOpaque(false);
        setLayout(new BorderLayout());

        // ======== jVMwarePanel ========
        jVMwarePanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jVMwarePanel.setOpaque(false);
        jVMwarePanel.setLayout(new BorderLayout());

        // ---- titleLabel ----
        titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
        // BACKUP_SETS_SECTION_COLOR is not declared in this class; it resolves through the types
        // this class extends or implements.
        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        titleLabel.setText("VMware Host");
        jVMwarePanel.add(titleLabel, BorderLayout.NORTH);

        // ======== jVMwareContentPanel ========
        jVMwareContentPanel.setOpaque(false);
        jVMwareContentPanel.setLayout(new BorderLayout(0, 9));

        // ======== jVMwareVersionPanel ========
        jVMwareVersionPanel.setOpaque(false);
        jVMwareVersionPanel.setLayout(new BorderLayout());

        // ======== jVMwareVersionComboBoxPanel ========
        jVMwareVersionComboBoxPanel.setOpaque(false);
        // Row heights of 0, 4 and 0 leave a 4-pixel gap between the version label in row 0 and the
        // combo box in row 2.
        GridBagLayout jVMwareVersionComboBoxPanelLayout = new GridBagLayout();
        ((GridBagLayout)jVMwareVersionComboBoxPanelLayout).columnWidths = new int[]{0};
        ((GridBagLayout)jVMwareVersionComboBoxPanelLayout).rowHeights = new int[]{0, 4, 0};
        jVMwareVersionComboBoxPanel.setLayout(jVMwareVersionComboBoxPanelLayout);

        // ---- versionLabel ----
        versionLabel.setText("Version");
        jVMwareVersionComboBoxPanel.add(versionLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // ---- productComboBox ----
        productComboBox.setEnabled(false);
        // Item events go through handleItemEvent, which drops them while eventsEnabled is false.
        productComboBox.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                handleItemEvent(e);
            }
        });
        // Focus events from the combo box are handled by a JBSetVMwarePanelClosure2 built with
        // this panel.
        productComboBox.addFocusListener(new JBSetVMwarePanelClosure2(this));
        jVMwareVersionComboBoxPanel.add(productComboBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jVMwareVersionPanel.add(jVMwareVersionComboBoxPanel, BorderLayout.NORTH);
        jVMwareContentPanel.add(jVMwareVersionPanel, BorderLayout.NORTH);

        // ======== jVMwareInputPanel ========
        jVMwareInputPanel.setOpaque(false);
        jVMwareInputPanel.setLayout(new BorderLayout(0, 9));

        // ======== jVMwareUsernamePasswordPanel ========
        jVMwareUsernamePasswordPanel.setOpaque(false);
        jVMwareUsernamePasswordPanel.setLayout(new BorderLayout(0, 9));

        // ======== jVMwareUsernamePanel ========
        jVMwareUsernamePanel.setOpaque(false);
        jVMwareUsernamePanel.setLayout(new BorderLayout(0, 4));

        // ---- usernameLabel ----
        usernameLabel.setText("Username");
        jVMwareUsernamePanel.add(usernameLabel, BorderLayout.NORTH);
        jVMwareUsernamePanel.add(usernameField, BorderLayout.CENTER);
        jVMwareUsernamePasswordPanel.add(jVMwareUsernamePanel, BorderLayout.NORTH);

        // ======== jVMwarePasswordPanel ========
        jVMwarePasswordPanel.setOpaque(false);
        jVMwarePasswordPanel.setLayout(new BorderLayout(0, 4));

        // ---- passwordLabel ----
        passwordLabel.setText("Password");
        jVMwarePasswordPanel.add(passwordLabel, BorderLayout.NORTH);
        jVMwarePasswordPanel.add(passwordField, BorderLayout.CENTER);
        jVMwareUsernamePasswordPanel.add(jVMwarePasswordPanel, BorderLayout.CENTER);
        jVMwareInputPanel.add(jVMwareUsernamePasswordPanel, BorderLayout.NORTH);

        // ======== jVMwareHostPortSSHPanel ========
        jVMwareHostPortSSHPanel.setOpaque(false);
        jVMwareHostPortSSHPanel.setLayout(new BorderLayout());

        // ======== jVMwareHostAlignNorthPanel ========
        jVMwareHostAlignNorthPanel.setOpaque(false);
        jVMwareHostAlignNorthPanel.setLayout(new BorderLayout(0, 9));

        // ======== jVMwareHostPortPanel ========
        jVMwareHostPortPanel.setOpaque(false);
        GridBagLayout jVMwareHostPortPanelLayout = new GridBagLayout();
        ((GridBagLayout)jVMwareHostPortPanelLayout).columnWidths = new int[]{0};
        ((GridBagLayout)jVMwareHostPortPanelLayout).rowHeights = new int[]{0};
        jVMwareHostPortPanel.setLayout(jVMwareHostPortPanelLayout);

        // ======== jVMwareHostPortAlignPanel ========
        jVMwareHostPortAlignPanel.setOpaque(false);
        jVMwareHostPortAlignPanel.setLayout(new BorderLayout());

        // ======== jVMwareHostPanel ========
        jVMwareHostPanel.setOpaque(false);
        jVMwareHostPanel.setLayout(new BorderLayout(0, 4));

        // ======== jVMwareHostTextPanel ========
        jVMwareHostTextPanel.setOpaque(false);
        jVMwareHostTextPanel.setLayout(new BorderLayout(0, 4));

        // ---- hostLabel ----
        hostLabel.setText("Host");
        jVMwareHostTextPanel.add(hostLabel, BorderLayout.NORTH);

        // ---- hostField ----
        hostField.setPreferredWidth(340);
        jVMwareHostTextPanel.add(hostField, BorderLayout.CENTER);
        jVMwareHostPanel.add(jVMwareHostTextPanel, BorderLayout.CENTER);
        jVMwareHostPortAlignPanel.add(jVMwareHostPanel, BorderLayout.CENTER);

        // ======== jVMwarePortPanel ========
        jVMwarePortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        jVMwarePortPanel.setOpaque(false);
        jVMwarePortPanel.setLayout(new BorderLayout(0, 4));

        // ---- portLabel ----
        portLabel.setText("Port");
        jVMwarePortPanel.add(portLabel, BorderLayout.NORTH);

        // ---- portField ----
        portField.setPreferredWidth(55);
        jVMwarePortPanel.add(portField, BorderLayout.CENTER);
        jVMwareHostPortAlignPanel.add(jVMwarePortPanel, BorderLayout.EAST);
        // A weightx of 1.0 with fill NONE and WEST anchor keeps the host/port row at its preferred
        // width, aligned left, instead of stretching it across the panel.
        jVMwareHostPortPanel.add(jVMwareHostPortAlignPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jVMwareHostAlignNorthPanel.add(jVMwareHostPortPanel, BorderLayout.CENTER);

        // ======== jVMwareSSHPortPanel ========
        jVMwareSSHPortPanel.setOpaque(false);
        jVMwareSSHPortPanel.setLayout(new BorderLayout(0, 4));

        // ---- sshPortLabel ----
        sshPortLabel.setText("SSH Port");
        jVMwareSSHPortPanel.add(sshPortLabel, BorderLayout.NORTH);
        jVMwareSSHPortPanel.add(sshPortField, BorderLayout.CENTER);
        // The SSH port sits below the host/port row in the same north-aligned container, so hiding
        // it does not move the host row.
        jVMwareHostAlignNorthPanel.add(jVMwareSSHPortPanel, BorderLayout.SOUTH);
        jVMwareHostPortSSHPanel.add(jVMwareHostAlignNorthPanel, BorderLayout.NORTH);
        jVMwareInputPanel.add(jVMwareHostPortSSHPanel, BorderLayout.CENTER);
        jVMwareContentPanel.add(jVMwareInputPanel, BorderLayout.CENTER);
        jVMwarePanel.add(jVMwareContentPanel, BorderLayout.CENTER);
        add(jVMwarePanel, BorderLayout.CENTER);
    }
    // private void initComponents()

    private void handleItemEvent(ItemEvent e)
    {
        // Programmatic selections made in setBackupSet are ignored here, so only user changes
        // reload defaults.
        if(eventsEnabled) onProductChanged(e);
    }

    private void handleFocusEvent(FocusEvent e)
    {
        // Focus events are not gated by eventsEnabled; they only record the current selection.
        onProductFocus(e);
    }

    /**
     * Static entry point that passes a focus event to the panel's private handler.
     */
    static void access$300(JBSetVMwarePanel panel, FocusEvent e)
    {
        panel.handleFocusEvent(e);
    }
}
// public class JBSetVMwarePanel extends JPanel implements RestorePanel
