/*
 * Builds a scrollable form for entering a new SMS authentication phone number, with a country
 * calling code box beside a digits field, and wraps the form in a popup whose OK button adds the
 * number. The constructor stores the host, color, listener and existing phone list, then init
 * builds the widgets, fills the country codes and creates the popup, in that order. showPopup
 * opens that popup. Its submit validates the field, rejects numbers already in the phone list and
 * hands the new Phone to the listener's onAdded before the base class finishes, so any failure
 * leaves the popup open with an error message.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants.CountryCallingCode;
import com.ixdaria.obx.cxp.cloud.Phone;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JProfileSecuritySettingsPhoneItemPanel extends JPanel implements RestorePanel
{
    private MainController host;
    Color sectionColor;
    BackupSetWrapper phoneListener;
    /**
     * These are the existing phones checked for duplicates on submit; when it is null, that check
     * is skipped.
     */
    List<Phone> phones;
    private JSecuritySettingsPhoneItemPopupPanel securitySettingsPhoneItemPopupPanel;
    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaComboBox countryCodeBox;
    private JFixedWidthPanel fixedWidthPanel;
    private JIxdariaTextLabel promptLabel;
    JIxdariaTextField phoneNumberField;
    private JPanel jSecuritySettingsPanel;
    private JPanel jSecuritySettingsSettingPanel;
    private JSubTitleLabel titleLabel;

    public JProfileSecuritySettingsPhoneItemPanel(MainController host, Color sectionColor, BackupSetWrapper phoneListener, List<Phone> phones)
    {
        super();
        this.host = host;
        this.sectionColor = sectionColor;
        this.phoneListener = phoneListener;
        this.phones = phones;
        this.init();
    }

    private void init()
    {
        try
        {
            // createComponents must run first, because the next two steps fill the combo box and
            // set label texts on widgets it creates. Any exception is only printed, so a failure
            // part way leaves the panel partly built and the popup unset.
            this.createComponents();
            this.populateCountryCodes();
            this.applyTexts();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void populateCountryCodes()
    {
        // Each calling-code constant becomes a ComboItem whose value is the numeric code and whose
        // text is the display name, in the enum's declared order; index 0 is then preselected.
        for (CountryCallingCode cc : CountryCallingCode.values())
            this.countryCodeBox.addItem(new ComboItem(cc.getCode(), cc.getDisplayName()));

        this.countryCodeBox.setSelectedIndex(0);
        // The popup is built after the box is filled and takes this panel as its content, so
        // opening it shows this form.
        this.securitySettingsPhoneItemPopupPanel = new JSecuritySettingsPhoneItemPopupPanel(this.host, this);
    }

    private void applyTexts()
    {
        // Localised texts replace the English placeholders set in createComponents.
        titleLabel.setText(CoreMessages.messages.getMessage("TITLE_SECURITY_SETTINGS"));
        promptLabel.setText(CoreMessages.messages.getMessage("PLEASE_ENTER_NEW_PHONE_NUMBER_FOR_SMS_AUTH"));
    }

    final int getSelectedCountryCode()
    {
        // Returns the selected item's numeric value. A null or non-ComboItem selection throws, and
        // in submit that exception is caught and shown as an error message like any validation
        // failure.
        Object obj = this.countryCodeBox.getSelectedItem();
        if (obj instanceof ComboItem)
            return ((ComboItem)obj).getValue();
        
        throw new RuntimeException("[JProfileSecuritySettingsPhoneItemPanel.getSelectedCountryCode] Selected invalid country code.");
    }

    public void showPopup()
    {
        this.securitySettingsPhoneItemPopupPanel.open();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Also enables or disables the code box and the number field, since enabling or disabling
        // a Swing container does not reach its children.
        super.setEnabled(enabled);
        setControlsEnabled(enabled);
    }

    private void setControlsEnabled(boolean enabled)
    {
        this.countryCodeBox.setEnabled(enabled);
        this.phoneNumberField.setEnabled(enabled);
    }

    private void createComponents()
    {

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        fixedWidthPanel = new JFixedWidthPanel();
        jSecuritySettingsPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jSecuritySettingsSettingPanel = new JPanel();
        promptLabel = new JIxdariaTextLabel();
        countryCodeBox = new JIxdariaComboBox();
        phoneNumberField = new JIxdariaTextField();

        setOpaque(false);
        setLayout(new BorderLayout());

        // The nesting is a scroll pane with no horizontal bar, then a scrollable panel, then a
        // fixed-width panel padded 32 px above and 30 px below. Inside that is a panel with the
        // title on top and the settings grid in the centre.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new GridBagLayout());

        fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 30, 0));
        fixedWidthPanel.setLayout(new BorderLayout());

        jSecuritySettingsPanel.setOpaque(false);
        jSecuritySettingsPanel.setLayout(new BorderLayout());

        titleLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        titleLabel.setText("Security Settings");
        titleLabel.setTitleColor(sectionColor);
        jSecuritySettingsPanel.add(titleLabel, BorderLayout.NORTH);

        jSecuritySettingsSettingPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jSecuritySettingsSettingPanel.setOpaque(false);
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Columns 0 and 2 hold the code box and the number field, with a 5 px spacer column
        // between them. Row 1 is a 9 px spacer between the prompt in row 0 and the controls in row
        // 2.
        gridBagLayout.columnWidths = new int[] {0, 5, 0};
        gridBagLayout.rowHeights = new int[] {0, 9, 0};
        jSecuritySettingsSettingPanel.setLayout(gridBagLayout);

        promptLabel.setText("Phone numbers for SMS authentication");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning all three columns lets the prompt stretch across the width of both controls.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;

        jSecuritySettingsSettingPanel.add(promptLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;

        jSecuritySettingsSettingPanel.add(countryCodeBox, gridBagConstraints);

        phoneNumberField.setPreferredWidth(300);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;

        jSecuritySettingsSettingPanel.add(phoneNumberField, gridBagConstraints);

        jSecuritySettingsPanel.add(jSecuritySettingsSettingPanel, BorderLayout.CENTER);

        fixedWidthPanel.add(jSecuritySettingsPanel, BorderLayout.NORTH);

        gridBagConstraints = new GridBagConstraints();
        // Weights of 1 give the fixed-width panel all spare space; it fills vertically but, with
        // no horizontal fill, stays centred at its own width.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;

        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * A non-static inner popup bound to the enclosing panel. phonePanel is that same instance, and
     * submit reads the number field, selected code, phone list, listener and color through it.
     */
    public class JSecuritySettingsPhoneItemPopupPanel extends JSectionPopupBasePanel
    {
        final JProfileSecuritySettingsPhoneItemPanel phonePanel;

        public JSecuritySettingsPhoneItemPopupPanel(MainController mainController, JPanel parent)
        {
            super(mainController);
            phonePanel = JProfileSecuritySettingsPhoneItemPanel.this;
            initPopup(); // own setup, renamed: the base's init is its help-button hook
            setContentPanel(parent); // setParentPanel = base setContentPanel (the phone panel is the popup's content)
        }

        private void initPopup()
        {
            try
            {
                setupComponents();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        private void setupComponents()
        {
            setSectionColor(phonePanel.sectionColor);

            // Relabels the inherited OK button with the add text and hides the inherited delete
            // link and help button.
            jOKButton.setButtonText(CoreMessages.messages.getMessage("ADD"));
            jDeleteItemTextLink.setVisible(false);
            jHelpButton.setVisible(false);
        }

        @Override
        public void submit() // onOK = base submit (the OK button's action; super closes the popup)
        {
            try
            {
                // Checks run in order: blank after trimming, then non-digits, then duplicate, and
                // the first failure throws and skips the rest. matches needs the whole string to
                // be digits, so " 5551234 " trims to "5551234" and passes, while "555-1234" or
                // "+85212345678" fails.
                String phoneNumber = phonePanel.phoneNumberField.getInputText().trim();
                if ("".equals(phoneNumber))
                    throw new Exception(com.ixdaria.cloudbacko.ui.Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", CoreMessages.messages.getMessage("PHONE_NUMBER")));

                if (!phoneNumber.matches("\\d+"))
                    throw new Exception(CoreMessages.messages.getMessage("INVALID_PHONE_NUMBER"));

                int countryCode = phonePanel.getSelectedCountryCode();

                Phone phone = new Phone(countryCode, phoneNumber);

                // Reject a number that is already in the list
                if ( phonePanel.phones != null )
                {
                    // Numbers are compared by their getFullPhone(false) text, so a new entry
                    // matches an existing one only when both give the same full string. For
                    // example, entering the same code and digits a second time raises the
                    // duplicate message naming that string.
                    String phoneFull = phone.getFullPhone(false);
                    for (Iterator itr = phonePanel.phones.iterator(); itr.hasNext(); )
                    {
                        Phone p = (Phone)itr.next();
                        if (p.getFullPhone(false).equals(phoneFull))
                        {
                            throw new Exception(CoreMessages.messages.getMessage("DUPLICATED_PHONE_IS_FOUND_MSG", phoneFull));
                        }
                    }
                }

                if (phonePanel.phoneListener != null)
                {
                    // The listener receives the new Phone; this class itself never adds it to
                    // phones.
                    phonePanel.phoneListener.onAdded(phone); // addPhone -> BackupSetWrapper.onAdded (ITEM notice: the phone list adds it)
                }
                // Reached only when every check has passed and the listener has returned normally.
                super.submit();
            }
            catch (Exception e)
            {
                // Every failure, from validation or from the listener, ends here and shows its
                // message in the section color. super.submit is skipped, so the entered text stays
                // for correction.
                JMainPanel.showColoredMessage(mainController, phonePanel.sectionColor, 0, e.getMessage());
            }
        }
    }
}
