/*
 * Edits the MS SQL Server settings of a backup set: backup mode, server instance, authentication
 * and login. loadBackupSet fills the combos and fields from the set's MSSQLSettings. For a new set
 * it instead lists every backup mode and the instances reported by the set's backup manager.
 * buildSettings reads the controls back into a clone of those settings. Choosing a backup mode on
 * a new set changes the set's mode and reloads the server list, and the authentication combo shows
 * the login block only for choice "0". loadBackupSet must run before buildSettings, getSettings or
 * onBackupModeChanged, because they use backupSet.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.microsoft.SQLServerMgr$SQLInstance;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * The panel to enter MS SQL Server's detail settings information.
 */
public class JBSetMSSQLPanel extends JPanel implements RestorePanel
{
    /**
     * Orders SQL instances by name, ignoring case. For example, SQLEXPRESS, dev and Prod sort to
     * dev, Prod, SQLEXPRESS. Any object that is not an SQLInstance makes the cast throw
     * ClassCastException.
     */
    private static final Comparator<Object> instanceSorter = new Comparator<Object>()
    {
        public int compare(Object o1, Object o2)
        {
            SQLServerMgr$SQLInstance s1 = (SQLServerMgr$SQLInstance) o1;
            SQLServerMgr$SQLInstance s2 = (SQLServerMgr$SQLInstance) o2;
            int result = s1.getInstanceName().compareToIgnoreCase(s2.getInstanceName());
            return result;
        }
    };

    /**
     * Set by loadBackupSet. A null value means no set is loaded.
     */
    protected BackupSet backupSet = null;
    /**
     * Options for backupModeCombo: a single saved mode for existing sets, or every connection
     * method for new ones.
     */
    protected FilterOption[] backupModes = null;
    /**
     * Options for serverCombo. For existing sets this holds only the saved server. For new sets it
     * holds the default server first, then the sorted instances.
     */
    protected FilterOption[] servers = null;

    /**
     * Password of the last loaded set. It is reset to empty on each load.
     */
    protected String password = "";

    /**
     * SQL Server version, written back by buildSettings. It comes from the saved settings or from
     * the helper. It becomes null if loading the server list for a new set fails.
     */
    private String version = "";

    protected JSubTitleLabel titleLabel;
    private JPanel jMSSQLPanel;
    private JIxdariaTextLabel backupModeLabel;
    private JPanel jMSSQLBackupModePanel;
    private JIxdariaComboBox backupModeCombo;
    private JPanel jMSSQLContentPanel;
    private JPanel jMSSQLServerPanel;
    private JIxdariaTextLabel loginIdLabel;
    private JPanel jMSSQLLoginIDPanel;
    private JPanel jMSSQLLoginPasswordPanel;
    private JIxdariaTextField loginIdField;
    private JIxdariaPasswordField passwordField;
    private JPanel jMSSQLPasswordPanel;
    private JIxdariaTextLabel passwordLabel;
    private JIxdariaTextLabel serverLabel;
    private JIxdariaComboBox serverCombo;
    private JIxdariaTextLabel authLabel; // the authentication choice of the 008 twin (SQL Server "0" / Windows "1"), which JBSetGeneralPanel reads
    private JIxdariaComboBox authCombo;

    public JBSetMSSQLPanel()
    {   
        init();
    }

    /**
     * Catches Throwable, so a failure while building leaves a partly built panel and only prints
     * the error.
     */
    private void init()
    {
        try
        {
            initComponents();
            afterInit();

            setLabelTexts();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    private void afterInit()
    {

    }
    
    /**
     * Replaces the English texts set in initComponents with localised ones, so it must run after
     * initComponents.
     */
    public void setLabelTexts()
    {
        titleLabel.setText(Messages.messages.getMessage("MICROSOFT_SQL_SERVER"));
        backupModeLabel.setText(Messages.messages.getMessage("BACKUP_MODE"));
        serverLabel.setText(Messages.messages.getMessage("SERVER"));
        loginIdLabel.setText(Messages.messages.getMessage("LOGIN_ID"));
        passwordLabel.setText(Messages.messages.getMessage("PASSWORD"));
        authLabel.setText(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("AUTHENTICATION"));
    }

    /**
     * Returns null without a set. The result is a clone, so the set's own settings are not changed
     * here, except that getSettings installs a fresh settings object when the set has none.
     */
    public MSSQLSettings buildSettings() throws Exception
    {
        if (backupSet == null)
        {
            return null;
        }
        MSSQLSettings settings = getSettings().clone();

        // If no FilterOption is selected, the mode, and likewise the server below, are saved as an
        // empty string.
        String backupMode = "";
        Object obj = backupModeCombo.getSelectedItem();
        if (obj instanceof FilterOption)
        {
            backupMode = ((FilterOption) obj).getKey();
        }
        settings.setBackupMode(backupMode);

        String server = "";
        obj = serverCombo.getSelectedItem();
        if (obj instanceof FilterOption)
        {
            server = ((FilterOption) obj).getKey();
        }
        settings.setServer(server);

        // getLoginId runs before the password, version and authentication are copied. A blank
        // login ID throws here even when Windows authentication has hidden the login block.
        settings.setLoginID(getLoginId());
        settings.setPassword(passwordField.getPasswordText());
        settings.setVersion(version);
        settings.setAuthentication(getAuthenticationMode());

        return settings;
    }

    /**
     * Loading an existing set shows only its saved mode and server. A new set, or a null set, gets
     * every mode, the login "sa" and a server list read from the backup manager. Controls are
     * filled last, in the order mode, server, login, password, authentication.
     */
    public void loadBackupSet(BackupSet backupSet)
    {
        String server = "";
        String loginId = "";
        this.backupSet = backupSet;

        // The section title is shown only for existing sets.
        titleLabel.setVisible(!BSetHandler.isNewBackupSet(backupSet));

        // Cleared first, so that a null set does not keep showing the previous set's password.
        password = "";
        if (backupSet != null)
        {
            MSSQLSettings settings = getSettings();

            server = settings.getServer();
            loginId = settings.getLoginID();
            password = settings.getPassword();
            version = settings.getVersion();

            servers = new FilterOption[1];
            servers[0] = new FilterOption(server, server);
            backupModes = buildBackupModes(settings.getBackupMode());
        }

        // For a new set that already has settings, this replaces the single saved mode chosen
        // above with the full mode list, and replaces the saved server with the instance list.
        if (backupSet == null || BSetHandler.isNewBackupSet(backupSet))
        {
            try
            {
                backupModes = buildBackupModes((String) null);
                loginId = "sa";
                loadServerList();
            }
            catch (Throwable t)
            {
                version = null;
            }
        }

        backupModeCombo.setModel(new DefaultComboBoxModel<>(backupModes));
        // Index 0 selects the saved mode and server for existing sets, or the first entry of each
        // list for new sets.
        backupModeCombo.setSelectedIndex(0);

        serverCombo.setModel(new DefaultComboBoxModel<>(servers));
        serverCombo.setSelectedIndex(0);

        loginIdField.setFieldText(loginId);
        passwordField.setPasswordText(password);

        // Both choices on new and existing sets (008 twin); the saved one is selected, else SQL Server.
        BackupSetTypeOption[] authOptions = buildAuthOptions();
        // indexOf below zero means the saved value is neither "0" nor "1", for example empty, and
        // falls back to SQL Server authentication. A saved "1" gives index 1, which selects
        // Windows authentication and hides the login block.
        int authIdx = backupSet != null ? BackupSetTypeOption.indexOf(authOptions, getSettings().getAuthentication()) : 0;
        authCombo.setModel(new DefaultComboBoxModel<>(authOptions));
        authCombo.setSelectedIndex(authIdx < 0 ? 0 : authIdx);
        // Sets the login block's visibility directly from the selection. This keeps it in step
        // even when no SELECTED event reaches onAuthItemChanged during loading.
        updateLoginPasswordVisibility((BackupSetTypeOption) authCombo.getSelectedItem());
    }

    /**
     * A saved mode gives a one-element array. A saved key not found among the connection methods
     * throws a RuntimeException. A null or empty mode lists every connection method in its
     * original order. Each display name is localised through getBackupModeDisplayName.
     */
    protected FilterOption[] buildBackupModes(String profileBackupMode)
    {
        if (profileBackupMode != null && !"".equals(profileBackupMode))
        {
            FilterOption[] arrayBackupModes = new FilterOption[1];
            int index = FilterOption.indexOf(MSSQLBackupManager.connectionMethods, profileBackupMode);
            if (index == -1)
            {
                throw new RuntimeException(
                    "[JBSetMSSQLPanel.getBackupModeModel] Backup mode not defined: " + profileBackupMode);
            }
            FilterOption option = MSSQLBackupManager.connectionMethods[index];
            arrayBackupModes[0] =
                new FilterOption(option.getKey(), getBackupModeDisplayName(option.getDisplayName()));
            return arrayBackupModes;
        }

        List<FilterOption> backupModes = new ArrayList<FilterOption>();
        for (FilterOption orig : MSSQLBackupManager.connectionMethods)
        {
            backupModes
                .add(new FilterOption(orig.getKey(), getBackupModeDisplayName(orig.getDisplayName())));
        }

        return backupModes.<FilterOption> toArray(new FilterOption[backupModes.size()]);
    }

    /**
     * Only the names "VSS" and "ODBC" are mapped. Any other name throws, which also stops
     * buildBackupModes.
     */
    private static String getBackupModeDisplayName(String name)
    {
        if ("VSS".equals(name))
        {
            return Messages.messages.getMessage("MSSQL_VSS_BACKUP_MODE");
        }
        else if ("ODBC".equals(name))
        {
            return Messages.messages.getMessage("MSSQL_ODBC_BACKUP_MODE");
        }
        throw new RuntimeException(
            "[JBSetMSSQLPanel.getBackupModeDisplayName] Backup mode name not defined: "
                + name);
    }

    /**
     * Returns the set's own settings object, so changes to it are live. If the set has no
     * application settings, or settings of another type, they are replaced by an empty
     * MSSQLSettings. Needs a non-null backupSet.
     */
    public MSSQLSettings getSettings()
    {
        AbstractApplicationSettings appSet = backupSet.getApplicationSettings();
        if (appSet == null || !(appSet instanceof com.ixdaria.obx.cxp.cloud.MSSQLSettings))
        {
            appSet = new com.ixdaria.obx.cxp.cloud.MSSQLSettings();
            backupSet.setApplicationSettings(appSet);
        }
        return (com.ixdaria.obx.cxp.cloud.MSSQLSettings) appSet;
    }

    /**
     * The value is trimmed before checking. A null, empty or all-spaces ID throws with a localised
     * message, and otherwise the trimmed ID is returned, so "  sa " becomes "sa".
     */
    private String getLoginId() throws Exception
    {
        String loginId = loginIdField.getFieldText();
        if (loginId != null)
        {
            loginId = loginId.trim();
        }
        if (loginId == null || "".equals(loginId))
        {
            throw new Exception(
                Messages.messages.getMessage("LOGIN_ID_CANNOT_BE_LEFT_BLANK"));
        }
        return loginId;
    }

    @Override
    public void setEnabled(boolean isEnable)
    {
        super.setEnabled(isEnable);

        setControlsEnabled(isEnable);
    }

    /**
     * An existing set's mode and server stay disabled whatever isEnable is. The login, password
     * and authentication controls always follow isEnable.
     */
    protected void setControlsEnabled(boolean isEnable)
    {
        if (backupSet != null && !BSetHandler.isNewBackupSet(backupSet))
        {
            // existing backup sets
            backupModeCombo.setEnabled(false);
            serverCombo.setEnabled(false);
        }
        else
        {
            // new backup set
            serverCombo.setEnabled(isEnable);
            backupModeCombo.setEnabled(isEnable);
        }

        loginIdField.setEnabled(isEnable);
        passwordField.setEnabled(isEnable);
        authCombo.setEnabled(isEnable);
    }

    /**
     * Ignored for existing sets, because their mode is fixed. For a new set, the set's backup
     * manager is released and its mode changed before the server list is reloaded. That ordering
     * lets loadServerList ask for the manager after the new mode is in place.
     */
    protected void onBackupModeChanged()
    {
        if (!BSetHandler.isNewBackupSet(backupSet))
        {
            // existing backup set
            return;
        }

        try
        {
            Object obj = backupModeCombo.getSelectedItem();
            String backupMode = "";
            if (obj instanceof FilterOption)
            {
                backupMode = ((FilterOption) obj).getKey();
            }
            if ("".equals(obj))
            {
                return;
            }

            com.ixdaria.cloudbacko.BackupSetFactory.releaseBackupManager(backupSet); // ThemeColors.prepare -> release the set's manager before the mode changes (008 twin: ThemeColors.releaseConnection at this step)
            backupSet.setMSSQLBackupMode(backupMode);

            loadServerList();

            serverCombo.setModel(new DefaultComboBoxModel<>(servers));
        }
        catch (Exception e)
        {
            if (com.ixdaria.afc.microsoft.SqlBackupHelper.DEBUG) // debugEnabled -> built afc.microsoft.SqlBackupHelper.DEBUG (the MSSQL backup debug flag)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs the set's backup manager to be a SqlBackupHelper; otherwise the cast throws. The array
     * has one slot more than the instance count: slot 0 holds the helper's server name and the
     * sorted instances follow. For host H with instances SQLEXPRESS and dev, the result is H, dev,
     * SQLEXPRESS.
     */
    private void loadServerList() throws Exception
    {
        SqlBackupHelper helper = (SqlBackupHelper) BackupSetFactory.getBackupManager(backupSet);
        ArrayList<SQLServerMgr$SQLInstance> instances = helper.getInstances();
        Collections.sort(instances, instanceSorter);

        servers = new FilterOption[instances.size() + 1];

        servers[0] = new FilterOption(helper.getServerName(), helper.getServerName()); // getDefaultServer -> built SqlBackupHelper.getServerName (the default instance, named by the host)
        for (int i = 0; i < instances.size(); i++)
        {
            SQLServerMgr$SQLInstance inst = instances.get(i);
            FilterOption option = new FilterOption(inst.getInstanceName(), inst.getInstanceName());
            servers[i + 1] = option;
        }

        version = helper.getVersion();
    }

    /**
     * Builds the nested layout. The content panel stacks the mode block at the top, the server and
     * authentication block in the centre, and the login/password block at the bottom, with 9-pixel
     * gaps.
     */
    private void initComponents()
    {
        jMSSQLPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jMSSQLContentPanel = new JPanel();
        jMSSQLBackupModePanel = new JPanel();
        backupModeLabel = new JIxdariaTextLabel();
        backupModeCombo = new JIxdariaComboBox();
        jMSSQLServerPanel = new JPanel();
        serverLabel = new JIxdariaTextLabel();
        serverCombo = new JIxdariaComboBox();
        authLabel = new JIxdariaTextLabel();
        authCombo = new JIxdariaComboBox();
        jMSSQLLoginPasswordPanel = new JPanel();
        jMSSQLLoginIDPanel = new JPanel();
        loginIdLabel = new JIxdariaTextLabel();
        loginIdField = new JIxdariaTextField();
        jMSSQLPasswordPanel = new JPanel();
        passwordLabel = new JIxdariaTextLabel();
        passwordField = new JIxdariaPasswordField();

        //======== this ========
        setOpaque(false);
        setLayout(new BorderLayout());

        //======== jMSSQLPanel ========
        {
            jMSSQLPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
            jMSSQLPanel.setOpaque(false);
            jMSSQLPanel.setLayout(new BorderLayout());

            //---- titleLabel ----
            titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
            titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
            titleLabel.setText("Microsoft SQL Server");
            titleLabel.setSectionColor(BACKUP_SETS_SECTION_COLOR); // setLineColor: the subtitle takes the section colour (JSubTitleLabel draws no separate line)
            jMSSQLPanel.add(titleLabel, BorderLayout.NORTH);

            //======== jMSSQLContentPanel ========
            {
                jMSSQLContentPanel.setOpaque(false);
                jMSSQLContentPanel.setLayout(new BorderLayout(0, 9));

                //======== jMSSQLBackupModePanel ========
                {
                    jMSSQLBackupModePanel.setOpaque(false);
                    GridBagLayout jMSSQLBackupModePanelLayout =
                        new GridBagLayout();
                    jMSSQLBackupModePanelLayout.columnWidths =
                        new int[] { 0 };
                    // The middle row of rowHeights is a fixed 4-pixel gap between the label in row
                    // 0 and the combo in row 2. The server panel uses the same scheme.
                    jMSSQLBackupModePanelLayout.rowHeights =
                        new int[] { 0, 4, 0 };
                    jMSSQLBackupModePanel.setLayout(jMSSQLBackupModePanelLayout);

                    //---- backupModeLabel ----
                    backupModeLabel.setText("Backup mode");
                    jMSSQLBackupModePanel.add(backupModeLabel, new GridBagConstraints(0, 0, 1, 1,
                            1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
                            new Insets(0, 0, 0, 0), 0, 0));

                    //---- backupModeCombo ----
                    backupModeCombo.addItemListener(new ItemListener()
                    {
                        public void itemStateChanged(ItemEvent e)
                        {
                            handleItemChange(e);
                        }
                    });
                    jMSSQLBackupModePanel.add(backupModeCombo, new GridBagConstraints(0, 2, 1, 1, 1,
                            1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
                            new Insets(0, 0, 0, 0), 0, 0));
                }
                jMSSQLContentPanel.add(jMSSQLBackupModePanel, BorderLayout.NORTH);

                //======== jMSSQLServerPanel ========
                {
                    jMSSQLServerPanel.setOpaque(false);
                    GridBagLayout jMSSQLServerPanelLayout = new GridBagLayout();
                    jMSSQLServerPanelLayout.columnWidths =
                        new int[] { 0 };
                    jMSSQLServerPanelLayout.rowHeights = new int[]
                        { 0, 4, 0 };
                    jMSSQLServerPanel.setLayout(jMSSQLServerPanelLayout);

                    //---- serverLabel ----
                    serverLabel.setText("Server");
                    jMSSQLServerPanel.add(serverLabel, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
                            new Insets(0, 0, 0, 0), 0, 0));
                    jMSSQLServerPanel.add(serverCombo, new GridBagConstraints(0, 2, 1, 1, 1, 1,
                            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
                            new Insets(0, 0, 0, 0), 0, 0));

                    //---- authLabel / authCombo (008 twin: the login/password block shows only for SQL Server authentication) ----
                    authLabel.setText("Authentication");
                    // Rows 3 and 4 go beyond rowHeights, so their spacing comes from the Insets
                    // instead: 9 pixels above the label and 4 above the combo.
                    jMSSQLServerPanel.add(authLabel, new GridBagConstraints(0, 3, 1, 1, 1, 1,
                            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
                            new Insets(9, 0, 0, 0), 0, 0));
                    authCombo.addItemListener(new ItemListener()
                    {
                        public void itemStateChanged(ItemEvent e)
                        {
                            onAuthItemChanged(e);
                        }
                    });
                    jMSSQLServerPanel.add(authCombo, new GridBagConstraints(0, 4, 1, 1, 1, 1,
                            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.VERTICAL,
                            new Insets(4, 0, 0, 0), 0, 0));
                }
                jMSSQLContentPanel.add(jMSSQLServerPanel, BorderLayout.CENTER);

                //======== jMSSQLLoginPasswordPanel ========
                {
                    jMSSQLLoginPasswordPanel.setOpaque(false);
                    jMSSQLLoginPasswordPanel.setLayout(new BorderLayout(0, 9));

                    //======== jMSSQLLoginIDPanel ========
                    {
                        jMSSQLLoginIDPanel.setOpaque(false);
                        jMSSQLLoginIDPanel.setLayout(new BorderLayout(0, 4));

                        //---- loginIdLabel ----
                        loginIdLabel.setText("Login ID");
                        jMSSQLLoginIDPanel.add(loginIdLabel, BorderLayout.NORTH);
                        jMSSQLLoginIDPanel.add(loginIdField, BorderLayout.CENTER);
                    }
                    jMSSQLLoginPasswordPanel.add(jMSSQLLoginIDPanel, BorderLayout.NORTH);

                    //======== jMSSQLPasswordPanel ========
                    {
                        jMSSQLPasswordPanel.setOpaque(false);
                        jMSSQLPasswordPanel.setLayout(new BorderLayout(0, 4));

                        //---- passwordLabel ----
                        passwordLabel.setText("Password");
                        jMSSQLPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
                        // BEFORE_LINE_BEGINS is BorderLayout's leading-edge position. So the
                        // password field keeps its preferred width, while the login field in the
                        // centre stretches.
                        jMSSQLPasswordPanel.add(passwordField, BorderLayout.BEFORE_LINE_BEGINS);
                    }
                    jMSSQLLoginPasswordPanel.add(jMSSQLPasswordPanel, BorderLayout.CENTER);
                }
                jMSSQLContentPanel.add(jMSSQLLoginPasswordPanel, BorderLayout.SOUTH);
            }
            jMSSQLPanel.add(jMSSQLContentPanel, BorderLayout.CENTER);
        }
        add(jMSSQLPanel, BorderLayout.CENTER);
    }

    /**
     * A change of selection fires DESELECTED for the old item and SELECTED for the new one. Only
     * the second is acted on.
     */
    private void handleItemChange(ItemEvent e)
    {
        if (e.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }

        onBackupModeChanged();
    }


    /**
     * The authentication choices of the 008 twin: "0" SQL Server authentication (login ID and
     * password), "1" Windows authentication (the backup logs in as the Windows user: BackupSet
     * isLocalAuthRequired).
     */
    private static BackupSetTypeOption[] buildAuthOptions()
    {
        // The order matters: index 0 is SQL Server authentication. loadBackupSet falls back to
        // index 0, and showDialog selects index 0.
        return new BackupSetTypeOption[] {
            new BackupSetTypeOption("0", com.ixdaria.obx.core.CoreMessages.bundle.getMessage("MSSQL_SQL_SERVER_AUTH")),
            new BackupSetTypeOption("1", com.ixdaria.obx.core.CoreMessages.bundle.getMessage("MSSQL_WIN_AUTH")) };
    }

    /**
     * The added listener receives both DESELECTED and SELECTED events. Unlike the panel's own
     * listener, it is not filtered.
     */
    public void addAuthListener(ItemListener l)
    {
        authCombo.addItemListener(l);
    }

    /** The selected authentication ("0" / "1"; "" when none): 008 twin getAuthentication. */
    public String getAuthenticationMode()
    {
        Object authObj = authCombo.getSelectedItem();
        return authObj instanceof BackupSetTypeOption ? ((BackupSetTypeOption) authObj).getValue() : "";
    }

    /**
     * The newly selected option decides whether the login block is visible.
     */
    private void onAuthItemChanged(ItemEvent e)
    {
        if (e.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }
        updateLoginPasswordVisibility((BackupSetTypeOption) e.getItem());
    }

    /**
     * The login block is visible for "0" or a null option and hidden for "1".
     */
    private void updateLoginPasswordVisibility(BackupSetTypeOption authOption)
    {
        jMSSQLLoginPasswordPanel.setVisible(authOption == null || "0".equals(authOption.getValue()));
    }

    /**
     * Confirms the MSSQL settings the general panel is about to save: Windows authentication
     * ("1") needs the backup to log in as the Windows user; a set that does not is asked for its
     * SQL Server login instead (showDialog). False (nothing saved) when that is cancelled.
     */
    public static boolean confirmSettings(MainController mainController, BackupSet backupSet) throws Exception
    {
        // The type is matched against the exact string "Microsoft SQL Server". Any other type, or
        // a null set, passes without a dialog.
        if (backupSet == null || !"Microsoft SQL Server".equals(backupSet.getType()))
        {
            return true;
        }
        // A set with "0", or with "1" and logging in as the Windows user, returns true at once.
        // Only "1" without that setting shows the dialog.
        if ("1".equals(backupSet.getMSSQLAuth()) && !backupSet.isLoginAsWinUserEnabled())
        {
            return showDialog(mainController, backupSet);
        }
        return true;
    }

    /**
     * The SQL Server login of a set that stops logging in as the Windows user (Windows
     * authentication then cannot run): the panel, loaded with the set and switched to SQL Server
     * authentication, in an OK/Cancel dialog. OK writes the server, login ID, password and
     * authentication into the set's MSSQL settings and returns true; Cancel changes nothing and
     * returns false. A blank login ID throws (buildSettings).
     */
    public static boolean showDialog(MainController mainController, BackupSet backupSet) throws Exception
    {
        // A new panel is built for each call. Loading an existing set fixes the mode and server to
        // the saved ones.
        JBSetMSSQLPanel panel = new JBSetMSSQLPanel();
        panel.loadBackupSet(backupSet);
        // Selecting index 0 fires a SELECTED event, which makes the login block visible for
        // editing.
        panel.authCombo.setSelectedIndex(0); // SQL Server authentication
        panel.setEnabled(true);

        // With a null parent, JOptionPane uses its default frame, and the call blocks until the
        // user answers.
        int answer = javax.swing.JOptionPane.showConfirmDialog(null, panel,
            Messages.messages.getMessage("MICROSOFT_SQL_SERVER"), javax.swing.JOptionPane.OK_CANCEL_OPTION,
            javax.swing.JOptionPane.PLAIN_MESSAGE);
        if (answer != javax.swing.JOptionPane.OK_OPTION)
        {
            return false;
        }

        // A blank login ID throws here, before anything is written, so the set stays unchanged.
        // Only server, login ID, password and authentication are copied: the backup mode and
        // version in the set are left as they were.
        MSSQLSettings built = panel.buildSettings();
        MSSQLSettings settings = panel.getSettings(); // the set's own settings object, changed in place
        settings.setServer(built.getServer());
        settings.setLoginID(built.getLoginID());
        settings.setPassword(built.getPassword());
        settings.setAuthentication(built.getAuthentication());
        return true;
    }
}
