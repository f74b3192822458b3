/*
 * Edits a backup set's offline backup options: whether offline backup is on, the interval in days
 * and hours, the notification delay in days and whether an alert is shown. The fields
 * offlineEnabled through alertEnabled carry the values between the controls and the BackupSet.
 * setSettings loads each value from the set into its field and then into its control. save first
 * copies every control into the fields through updateFieldsFromUi and then writes each field to
 * the set. The day and notification combo boxes are editable, so values outside their option lists
 * are typed as text and parsed.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * This class contains a set of UI components that lets user sets the backup set offline backup
 * option.
 * 
 */
public class JOffLineBackupPanel extends JPanel
{
    /**
     * These defaults apply until setSettings runs; each load method resets its field to the same
     * default when the set is null, except a skipped loadAlertEnabled.
     */
    protected boolean offlineEnabled = false;

    protected int intervalDay = 1;

    protected int intervalHour = 0;

    protected int notificationDay = 7;

    protected boolean alertEnabled = false;

    /**
     * Option lists come from IntOption.createOptions with bounds 0 and 7 for interval days, 0 and
     * 23 for hours, and 1 and 30 for notification days; initModels installs them and the load
     * methods look stored values up in them.
     */
    protected IntOption intervalDayOptions[] = IntOption.createOptions(0, 7, false);

    protected IntOption intervalHourOptions[] = IntOption.createOptions(0, 23, false);

    protected IntOption notificationDayOptions[] = IntOption.createOptions(1, 30, false);

    protected BackupSet settings = null;

    /**
     * Holds the listeners registered through addSettingListener.
     */
    protected OBSettingEvent obSettingEvent = new OBSettingEvent();

    // region Swing form component declaration
    BorderLayout thisBorderLayout = new BorderLayout(0, 2);

    JIxdariaCheckBoxPanel jOfflineCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_OFFLINE_BACKUP"));

    JPanel jSettingPanel = new JPanel();

    BorderLayout jSettingPanelBorderLayout = new BorderLayout(0, 2);

    JPanel jOfflineIntervalPanel = new JPanel();

    JIxdariaNumericalComboBox jOfflineIntervalDayComboBox = new JIxdariaNumericalComboBox()
    {
        protected int preferredWidth = 60;

        public Dimension getPreferredSize()
        {
            Dimension d = super.getPreferredSize();

            // A negative inherited preferredHeight means no override and the default size is kept;
            // otherwise the height becomes preferredHeight and the width the fixed 60, so both are
            // overridden or neither.
            if (preferredHeight < 0)
            {
                return d;
            }

            d.height = preferredHeight;
            d.width = preferredWidth;
            return d;
        }
    };

    JIxdariaLabel jOfflineIntervalLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_INTERVAL")
            + " :");

    JIxdariaLabel jOfflineIntervalDayLabel = new JIxdariaLabel(Messages.messages.getMessage("DAY_S"));

    JIxdariaComboBox jOfflineIntervalHourComboBox = new JIxdariaComboBox();

    JIxdariaLabel jOfflineIntervalHourLabel = new JIxdariaLabel(Messages.messages.getMessage("HOUR_S"));

    JPanel jNotificationPanel = new JPanel();

    JIxdariaLabel jNotificationLabel = new JIxdariaLabel(Messages.messages.getMessage("EMAIL_NOTIFICATION")
            + " :");

    JIxdariaNumericalComboBox jNotificationDayComboBox = new JIxdariaNumericalComboBox()
    {
        protected int preferredWidth = 60;

        public Dimension getPreferredSize()
        {
            Dimension d = super.getPreferredSize();

            // Same sizing rule as the interval day box: the fixed width of 60 applies only when
            // preferredHeight is not negative.
            if (preferredHeight < 0)
            {
                return d;
            }

            d.height = preferredHeight;
            d.width = preferredWidth;
            return d;
        }
    };

    JIxdariaLabel jNotificationDayLabel = new JIxdariaLabel(Messages.messages.getMessage("DAY_S"));

    JIxdariaCheckBoxPanel jAlertCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SHOW_BACKUP_ALERT"));

    JPanel jNotificationDayPanel = new JPanel();

    JPanel jOfflineIntervalDayHourPanel = new JPanel();

    BorderLayout jOfflineIntervalBorderLayout = new BorderLayout();

    BorderLayout jNotificationBorderLayout = new BorderLayout();

    GridBagLayout jSettingGridBagLayout = new GridBagLayout();

    JPanel jPanel1 = new JPanel();

    BorderLayout jNotificationDayBorderLayout = new BorderLayout();

    JPanel jOfflineIntervalDayPanel = new JPanel();

    BorderLayout jOfflineIntervalDayBorderLayout = new BorderLayout();

    BorderLayout jOfflineIntervalDayHourBorderLayout = new BorderLayout();

    // endregion

    public JOffLineBackupPanel()
    {
        try
        {
            // Because initListeners runs last, the setChecked(true) inside initLayout fires no
            // offline check box listener; any exception is only printed, leaving the panel partly
            // built.
            initLayout();
            initModels();
            initListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initLayout()
    {
        this.setLayout(thisBorderLayout);
        jSettingPanel.setLayout(jSettingGridBagLayout);
        this.setOpaque(false);
        // The 17-pixel left border indents the settings beneath the offline check box placed at
        // NORTH.
        jSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 17, 0, 0));
        jSettingPanel.setOpaque(false);
        jOfflineIntervalPanel.setLayout(jOfflineIntervalBorderLayout);
        jOfflineIntervalPanel.setOpaque(false);
        jNotificationPanel.setLayout(jNotificationBorderLayout);
        jNotificationPanel.setOpaque(false);
        jOfflineIntervalDayComboBox.setEditable(true);
        jNotificationDayComboBox.setEditable(true);
        jOfflineCheckBox.setChecked(true);
        jNotificationDayPanel.setOpaque(false);
        jNotificationDayPanel.setLayout(jNotificationDayBorderLayout);
        jOfflineIntervalDayHourPanel.setOpaque(false);
        jOfflineIntervalDayHourPanel.setLayout(jOfflineIntervalDayHourBorderLayout);
        jNotificationDayBorderLayout.setHgap(4);
        jOfflineIntervalDayPanel.setOpaque(false);
        jOfflineIntervalDayPanel.setLayout(jOfflineIntervalDayBorderLayout);
        jOfflineIntervalDayBorderLayout.setHgap(4);
        jOfflineIntervalDayHourBorderLayout.setHgap(4);
        jOfflineIntervalBorderLayout.setHgap(8);
        jNotificationBorderLayout.setHgap(8);
        this.add(jSettingPanel, BorderLayout.CENTER);
        this.add(jOfflineCheckBox, BorderLayout.NORTH);
        jOfflineIntervalPanel.add(jOfflineIntervalLabel, BorderLayout.CENTER);
        jOfflineIntervalPanel.add(jOfflineIntervalDayHourPanel, BorderLayout.EAST);
        jNotificationPanel.add(jNotificationLabel, BorderLayout.CENTER);
        jNotificationPanel.add(jNotificationDayPanel, BorderLayout.EAST);
        // Grid rows run top to bottom: interval at row 0, notification at row 1 and the alert
        // check box at row 2, all anchored WEST without stretching.
        jSettingPanel.add(jAlertCheckBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
        jSettingPanel.add(jOfflineIntervalPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jSettingPanel.add(jNotificationPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
        jNotificationDayPanel.add(jNotificationDayComboBox, BorderLayout.WEST);
        jNotificationDayPanel.add(jNotificationDayLabel, BorderLayout.CENTER);
        jOfflineIntervalDayPanel.add(jOfflineIntervalDayComboBox, BorderLayout.WEST);
        jOfflineIntervalDayPanel.add(jOfflineIntervalDayLabel, BorderLayout.CENTER);
        jOfflineIntervalDayPanel.add(jOfflineIntervalHourComboBox, BorderLayout.EAST);
        jOfflineIntervalDayHourPanel.add(jOfflineIntervalDayPanel, BorderLayout.CENTER);
        jOfflineIntervalDayHourPanel.add(jOfflineIntervalHourLabel, BorderLayout.EAST);
    }

    private void initModels()
    {
        if (intervalDayOptions != null)
        	jOfflineIntervalDayComboBox.setModel(new DefaultComboBoxModel<>(intervalDayOptions));
        if (intervalHourOptions != null)
        	jOfflineIntervalHourComboBox.setModel(new DefaultComboBoxModel<>(intervalHourOptions));
        if (notificationDayOptions != null)
        	jNotificationDayComboBox.setModel(new DefaultComboBoxModel<>(notificationDayOptions));
    }

    private void initListeners()
    {
        jOfflineCheckBox.addItemListener(new OfflineCheckBoxListener(this));
    }

    private void setControlsEnabled(boolean offlineCheckBoxSelected)
    {
        // Configuration is blocked when the set is read-only or when DialogUtil.isAllowed refuses
        // either permission; a null set counts as not read-only.
        boolean allowConfig = true;
        if ((settings != null && settings.isReadOnly())
        || !DialogUtil.isAllowed("OBM-BSD-10012")
        || !DialogUtil.isAllowed("OBM-BSDEBT-10001")
        )
        {
            allowConfig = false;
        }
        // Labels follow the check box alone while the combo boxes need both conditions, so without
        // permission the labels look active but the values cannot be edited.
        jOfflineIntervalDayComboBox.setEnabled(offlineCheckBoxSelected && allowConfig);
        jOfflineIntervalLabel.setEnabled(offlineCheckBoxSelected);
        jOfflineIntervalDayLabel.setEnabled(offlineCheckBoxSelected);
        jOfflineIntervalHourComboBox.setEnabled(offlineCheckBoxSelected && allowConfig);
        jOfflineIntervalHourLabel.setEnabled(offlineCheckBoxSelected);
        jNotificationLabel.setEnabled(offlineCheckBoxSelected);
        jNotificationDayComboBox.setEnabled(offlineCheckBoxSelected && allowConfig);
        jNotificationDayLabel.setEnabled(offlineCheckBoxSelected);
        // The alert box is enabled along with the offline check box, but its check toggle follows
        // permission alone.
        jAlertCheckBox.setEnabled(offlineCheckBoxSelected);
        jAlertCheckBox.setCheckEnabled(allowConfig);
    }

    /**
     * Indicates whether the offline backup is enabled or not
     */
    protected boolean isOfflineCheckBoxSelected()
    {
        return jOfflineCheckBox.isChecked();
    }

    /**
     * Save the offline backup enabled
     */
    protected void saveOfflineEnabled()
    {
        // Writes the field rather than the live check box, so updateFieldsFromUi must run first,
        // as save does; the other save methods work the same way.
        if (settings != null) settings.setOfflineBackupEnabled(offlineEnabled);
    }

    /**
     * Loads the offline backup enabled flag from the backup set
     */
    protected void loadOfflineEnabled()
    {
        offlineEnabled = false;

        if (settings != null) offlineEnabled = settings.isOfflineBackupEnabled();

        jOfflineCheckBox.setChecked(offlineEnabled);
    }

    /**
     * Returns the backup interval days from the combobox
     */
    protected int getIntervalDay() throws Exception
    {
        // Reads the editor item rather than the selection so typed text counts. An IntOption gives
        // its value; anything else is parsed from its trimmed text. " 3 " gives 3, "abc" and "-2"
        // throw an exception quoting the text, and "12" is accepted although it lies outside the
        // option list.
        Object item = jOfflineIntervalDayComboBox.getEditor().getItem();
    
        if (item instanceof IntOption)
        {
            return ((IntOption) item).getValue();
        }
    
        // This local shadows the field of the same name; the method leaves the field alone, and
        // updateFieldsFromUi stores the result.
        int intervalDay = 1;
        String intervalDayStr = item.toString().trim();
    
        try
        {
            intervalDay = Integer.parseInt(intervalDayStr);
        }
        catch (Exception e)
        {
            throw new Exception(Messages.messages.getMessage("INVALID_DAY_NUMBER_BACKUP_INTERVAL") + " - \""
                    + intervalDayStr + "\"");
        }
    
        if (intervalDay < 0) { throw new Exception(Messages.messages.getMessage("INVALID_DAY_NUMBER_BACKUP_INTERVAL")
                + " - \"" + intervalDayStr + "\""); }
    
        return intervalDay;
    }

    /**
     * Save the backup interval day value to the backup set
     */
    protected void saveIntervalDay()
    {
        if (settings != null) settings.setOfflineBackupIntervalDay(intervalDay);
    }

    /**
     * Loads the backup interval day value from the backup set
     */
    protected void loadIntervalDay()
    {
        intervalDay = 1;

        if (settings != null) intervalDay = settings.getOfflineBackupIntervalDay();

        // attempt to set the selection value with the one from the backup set
        int selectionIndex = IntOption.indexOf(intervalDayOptions, intervalDay);

        // A stored value with no matching option, such as 10, is shown as the text "10" in the
        // editable box, and getIntervalDay later parses it back to 10.
        if (selectionIndex != -1)
        {
        	jOfflineIntervalDayComboBox.setSelectedIndex(selectionIndex);
            return;
        }

        jOfflineIntervalDayComboBox.setSelectedItem(Integer.toString(intervalDay));
    }

    /**
     * Returns the backup interval hours from the combobox
     */
    protected int getIntervalHour()
    {
        // The hour box is never made editable here, so only the selected item is read; a selection
        // that is not an IntOption, including none, yields 0.
        Object selectedItem = jOfflineIntervalHourComboBox.getSelectedItem();

        if (selectedItem instanceof IntOption) { return ((IntOption) selectedItem).getValue(); }

        return 0;
    }

    /**
     * Save the backup interval hour value to the backup set
     */
    protected void saveIntervalHour()
    {
        if (settings != null) settings.setOfflineBackupIntervalHour(intervalHour);
    }

    /**
     * Loads the backup interval hour value from the backup set
     */
    protected void loadIntervalHour()
    {
        intervalHour = 0;

        if (settings != null) intervalHour = settings.getOfflineBackupIntervalHour();

        int selectionIndex = IntOption.indexOf(intervalHourOptions, intervalHour);

        if (selectionIndex != -1)
        {
        	jOfflineIntervalHourComboBox.setSelectedIndex(selectionIndex);
            return;
        }

        // A stored hour with no matching option, such as 25, falls back to the option for 0; if
        // that option is missing too, the selection stays as it was.
        selectionIndex = IntOption.indexOf(intervalHourOptions, 0);

        if (selectionIndex != -1)
        {
        	jOfflineIntervalHourComboBox.setSelectedIndex(selectionIndex);
        }
    }

    /**
     * Returns the notification interval days from the combobox
     */
    protected int getNotificationDay() throws Exception
    {
        // Parsed like getIntervalDay: an IntOption gives its value, trimmed text is parsed, and
        // non-numeric or negative text throws with the text quoted; a typed 45 is accepted as is.
        Object item = jNotificationDayComboBox.getEditor().getItem();

        if (item instanceof IntOption)
        {
            return ((IntOption) item).getValue();
        }

        int notificationDay = 7; // default day value
        String notificationDayStr = item.toString().trim();

        try
        {
            notificationDay = Integer.parseInt(notificationDayStr);
        }
        catch (Exception e)
        {
            throw new Exception(Messages.messages.getMessage("INVALID_DAY_NUMBER_BACKUP_INTERVAL") + " - \""
                    + notificationDayStr + "\"");
        }

        if (notificationDay < 0) { throw new Exception(Messages.messages.getMessage("INVALID_DAY_NUMBER_BACKUP_INTERVAL")
                + " - \"" + notificationDayStr + "\""); }

        return notificationDay;
    }

    /**
     * Save the notification day value to the backup set
     */
    protected void saveNotificationDay()
    {
        if (settings != null) settings.setOfflineNotificationDay(notificationDay);
    }

    /**
     * Loads the notification day value from the backup set
     */
    protected void loadNotificationDay()
    {
        notificationDay = 7;

        if (settings != null) notificationDay = settings.getOfflineNotificationDay();

        // attempt to set the selection value with the one from the backup set
        int selectionIndex = IntOption.indexOf(notificationDayOptions, notificationDay);

        // An unlisted stored value is placed as text in the editable box, as in loadIntervalDay.
        if (selectionIndex != -1)
        {
        	jNotificationDayComboBox.setSelectedIndex(selectionIndex);
            return;
        }

        jNotificationDayComboBox.setSelectedItem(Integer.toString(notificationDay));
    }

    /**
     * Indicates whether the alert is enabled or not
     */
    protected boolean isAlertEnabled()
    {
        return jAlertCheckBox.isChecked();
    }

    /**
     * Save the alert enabled
     */
    protected void saveAlertEnabled()
    {
        // While the alert box is hidden, the stored alert flag is neither overwritten here nor
        // loaded into the box.
        if (!jAlertCheckBox.isVisible()) { return; }

        if (settings != null) settings.setOfflineBackupAlertEnabled(alertEnabled);
    }

    /**
     * Loads the alert enabled flag from the backup set
     */
    protected void loadAlertEnabled()
    {
        // Returning before the reset keeps alertEnabled at its previous value.
        if (!jAlertCheckBox.isVisible()) { return; }

        alertEnabled = false;

        if (settings != null) alertEnabled = settings.isOfflineBackupAlertEnabled();

        jAlertCheckBox.setChecked(alertEnabled);
    }

    /**
     * Update the fields with the current ui value
     */
    public void updateFieldsFromUi() throws Exception
    {
        // Fields are assigned in order, so if getIntervalDay throws, offlineEnabled is already
        // updated and the later fields keep their old values.
        offlineEnabled = isOfflineCheckBoxSelected();
        intervalDay = getIntervalDay();
        intervalHour = getIntervalHour();
        notificationDay = getNotificationDay();
        alertEnabled = isAlertEnabled();
    }

    /**
     * Saves the offline backup option
     */
    public void save() throws Exception
    {
        // With no backup set nothing is read or validated, so bad text in the combo boxes raises
        // no error.
        if (settings == null) { return; }

        // All parsing happens before the first write, so an invalid day leaves the backup set
        // unchanged.
        updateFieldsFromUi();

        saveOfflineEnabled();
        saveIntervalDay();
        saveIntervalHour();
        saveNotificationDay();
        saveAlertEnabled();
    }

    /**
     * Load the offline backup option.
     */
    public void setSettings(BackupSet bs)
    {
        settings = bs;

        // Forcing the box on first means that, when the stored flag is false, the setChecked in
        // loadOfflineEnabled is a change from checked to unchecked rather than a repeat of the
        // current state.
        jOfflineCheckBox.setChecked(true);

        loadOfflineEnabled();
        loadIntervalDay();
        loadIntervalHour();
        loadNotificationDay();
        loadAlertEnabled();
    }

    /**
     * Returns the status of the offline backup setting
     */
    public boolean isOfflineBackupEnabled()
    {
        // Reads the live check box rather than offlineEnabled, so it reflects changes not yet
        // saved.
        return jOfflineCheckBox.isChecked();
    }

    public void addSettingListener(OBSettingListener listener)
    {
        obSettingEvent.addListener(listener);
    }

    // lets the offline check box listener enable or disable the setting controls
    static void accessSetControlsEnabled(JOffLineBackupPanel panel, boolean enabled)
    {
        panel.setControlsEnabled(enabled);
    }
}
