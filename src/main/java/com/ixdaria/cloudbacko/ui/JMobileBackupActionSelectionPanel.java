/*
 * Builds the step 0 page of the mobile backup setup, where the user chooses between adding a new
 * device and migrating the backup of an existing one. The constructor lays out the components with
 * placeholder texts. initialize then swaps in bundle texts, fills the combo box from the migration
 * model's device list and wires the listeners. The page shares its state through the flow model:
 * choosing migration, or changing the combo box, stores the matching device as the selected
 * device, and choosing no migration sets it to null. The combo box and the reminder footer are
 * shown only while migration is selected.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.MobileBackupFlowModel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JMobileBackupActionSelectionPanel extends JPanel {
    private final Color sectionColor;
    final MobileBackupFlowModel flowModel;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;

    private JPanel jBodyPanel;

    /**
     * Entries follow the order of the device list, so a combo box index is also a list index.
     */
    protected JIxdariaComboBox deviceComboBox;

    private JPanel jFooterPanel;
    private JIxdariaTextParagraph footerText;

    private JPanel jHeaderPanel;
    private JIxdariaTextParagraph descriptionText;
    private JSubTitleLabel titleLabel;

    JIxdariaRadioButton migrationRadioButton;
    private JPanel jSelectionPanel;
    private JIxdariaRadioButton noMigrationRadioButton;
    /**
     * Makes the two radio buttons mutually exclusive; the radio listener asks it which one is
     * selected.
     */
    ButtonGroup migrationButtonGroup;

    /**
     * Both arguments must be non-null. Components are built before initialize, which uses every
     * one of them.
     */
    public JMobileBackupActionSelectionPanel(MobileBackupFlowModel flowModel, Color sectionColor) {
        this.flowModel = Objects.requireNonNull(flowModel, "[JMobileBackupActionSelectedPanel.$init] (flowModel)");
        this.sectionColor = Objects.requireNonNull(sectionColor, "[JMobileBackupActionSelectedPanel.$init] (sectionColor)");

        buildComponents();
        initialize();
    }

    private void applySectionColor() {
        if (sectionColor == null) {
            return;
        }

        titleLabel.setTitleColor(sectionColor);
    }

    /**
     * Throws IllegalStateException when the list is null, and needs at least one device, because
     * setSelectedIndex(0) on an empty model throws IllegalArgumentException. Example: the devices
     * [phone A, phone B] give two options built from their IDs and names, and picking the second
     * entry stores phone B as the selected device.
     */
    private void populateDeviceList() {
        List<MobileBackupDevice> deviceList = flowModel.getMigrationModel().getDeviceList();

        if (deviceList == null) {
            throw new IllegalStateException("One of the model value (flowModel.deviceList) is null.");
        }

        BackupSetTypeOption[] deviceOptions = new BackupSetTypeOption[deviceList.size()];
        int index = 0;
        for (MobileBackupDevice device : deviceList) {
            deviceOptions[index++] = new BackupSetTypeOption(device.getID(), device.getDeviceName());
        }

        deviceComboBox.setModel(new DefaultComboBoxModel<>(deviceOptions));
        // The first entry is selected before the listener is added, so this selection does not
        // write to the model.
        deviceComboBox.setSelectedIndex(0);
        deviceComboBox.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        flowModel.getMigrationModel().setSelectedDevice(deviceList.get(deviceComboBox.getSelectedIndex()));
                    }
                }
        );
    }

    /**
     * One listener serves both radio buttons. When migration is selected, the device under the
     * combo box becomes the selected device; otherwise the selected device is set to null. The
     * device list is read once and kept by the listener.
     */
    private void addRadioListeners() {
        List<MobileBackupDevice> deviceList = flowModel.getMigrationModel().getDeviceList();

        if (deviceList == null) {
            throw new IllegalStateException("One of the model value (flowModel.deviceList) is null.");
        }

        ActionListener radioButtonListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean isMigrating = migrationButtonGroup.isSelected(migrationRadioButton.getModel());

                setSelectionVisible(isMigrating);

                flowModel.getMigrationModel().setSelectedDevice(
                        isMigrating ? deviceList.get(deviceComboBox.getSelectedIndex()) : null
                );
            }
        };

        noMigrationRadioButton.addActionListener(radioButtonListener);
        migrationRadioButton.addActionListener(radioButtonListener);
    }

    /**
     * Replaces the placeholder literals from buildComponents with bundle messages; the footer
     * reminder is formatted with the product name.
     */
    private void setTexts() {
        titleLabel.setText(CoreMessages.bundle.getMessage("MOB_ADD_NEW_DEVICE_TITLE"));
        descriptionText.setText(CoreMessages.bundle.getMessage("MOB_ACTION_SELECTION_DESCRIPTION"));
        noMigrationRadioButton.setText(CoreMessages.bundle.getMessage("MOB_NO_MIGRATION_RADIO_BUTTON_LABEL"));
        migrationRadioButton.setText(CoreMessages.bundle.getMessage("MOB_MIGRATION_RADIO_BUTTON_LABEL"));
        footerText.setText(CoreMessages.bundle.getMessage(
                "MOB_ACTION_SELECTION_REMINDER"
                , AppContext.getProductName()
        ));
    }

    /**
     * Sets the texts before the listeners and the initial selection last, so the combo box and the
     * footer start hidden.
     */
    public void initialize() {
        applySectionColor();
        setTexts();

        initListeners();

        initSelection();
    }

    /**
     * Starts on no migration with the device choice hidden.
     */
    private void initSelection() {
        migrationButtonGroup.setSelected(noMigrationRadioButton.getModel(), true);
        setSelectionVisible(false);
    }

    /**
     * The footer reminder applies only to migration, so it is shown and hidden together with the
     * combo box.
     */
    final void setSelectionVisible(boolean visible) {
        deviceComboBox.setVisible(visible);
        jFooterPanel.setVisible(visible);
    }

    private void initListeners() {
        populateDeviceList();
        addRadioListeners();
    }

    /**
     * Lays out a scroll pane around a padded panel, with the title and description at the top, the
     * radio buttons and combo box in the middle, and the reminder at the bottom.
     */
    private void buildComponents() {
        migrationButtonGroup = new ButtonGroup();
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jHeaderPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        descriptionText = new JIxdariaTextParagraph();
        jBodyPanel = new JPanel();
        jSelectionPanel = new JPanel();
        noMigrationRadioButton = new JIxdariaRadioButton();
        migrationRadioButton = new JIxdariaRadioButton();
        deviceComboBox = new JIxdariaComboBox();
        jFooterPanel = new JPanel();
        footerText = new JIxdariaTextParagraph();

        setOpaque(false);
        setLayout(new BorderLayout());

        // 31 is Swing's HORIZONTAL_SCROLLBAR_NEVER, so no horizontal scroll bar is shown.
        scrollPane.setHorizontalScrollBarPolicy(31);

        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));
        scrollablePanel.setLayout(new BorderLayout());

        jHeaderPanel.setOpaque(false);
        jHeaderPanel.setLayout(new BorderLayout());

        titleLabel.setText("Add new device");
        jHeaderPanel.add(titleLabel, BorderLayout.NORTH);

        descriptionText.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        descriptionText.setText("Do you want to add a new device to backup, or migrate backed up content of an existing device?");
        jHeaderPanel.add(descriptionText, BorderLayout.CENTER);

        scrollablePanel.add(jHeaderPanel, BorderLayout.NORTH);

        jBodyPanel.setOpaque(false);
        jBodyPanel.setLayout(new BorderLayout());

        jSelectionPanel.setOpaque(false);
        jSelectionPanel.setLayout(new BorderLayout());

        noMigrationRadioButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        migrationButtonGroup.add(noMigrationRadioButton);
        noMigrationRadioButton.setText("Add new device for backup without migration");
        jSelectionPanel.add(noMigrationRadioButton, BorderLayout.NORTH);

        migrationRadioButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        migrationButtonGroup.add(migrationRadioButton);
        migrationRadioButton.setText("Migrate backup content of existing device to a new device");
        jSelectionPanel.add(migrationRadioButton, BorderLayout.CENTER);

        jSelectionPanel.add(deviceComboBox, BorderLayout.SOUTH);

        // Placing the selection panel in the WEST slot keeps the radio buttons and the combo box
        // at their preferred width instead of stretching them across the body.
        jBodyPanel.add(jSelectionPanel, BorderLayout.WEST);

        scrollablePanel.add(jBodyPanel, BorderLayout.CENTER);

        jFooterPanel.setOpaque(false);
        jFooterPanel.setLayout(new BorderLayout());

        footerText.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        footerText.setText("* Please make sure your new device has not paired with any Nimbuskeep client applications in order to complete the migration.");
        jFooterPanel.add(footerText, BorderLayout.SOUTH);

        scrollablePanel.add(jFooterPanel, BorderLayout.SOUTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }
}
