/*
 * Builds a Swing form where the buyer picks a payment method and, for card payments, enters card
 * details. A caller passes the methods to setPaymentMethods, which stores them in
 * paymentMethodItems and fills the "paid by" combo box in the same order, so a combo index is also
 * a list index. updatePaymentVisibility uses that shared index to show either the card section or
 * the other section, filled from the method's response items. The combo box's item listener,
 * registered in initComponents, calls it again on each selection change. getCreditCardRequest
 * reads and checks the card fields, and key listeners limit what can be typed into the number and
 * code fields.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.RequestCreditCard;
import com.ixdaria.afc.shop.bean.ResponseItem;
import com.ixdaria.afc.shop.bean.ResponsePaymentMethodItem;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JBuyInappPaymentInfoPanel extends JPanel implements RestorePanel
{
    /**
     * Loaded once when the class is initialized and shared by every instance; they are public so
     * other code can show the same card images.
     */
    public static final Icon cardtype_visaIcon = new ImageIcon(JBuyInappPaymentInfoPanel.class.getResource("/images/cc_VISA_40x24.png"));
    public static final Icon cardtype_masterIcon = new ImageIcon(JBuyInappPaymentInfoPanel.class.getResource("/images/cc_MasterCard_40x24.png"));

    /**
     * Shared, static list of card type choices. The name of the selected item becomes the card
     * type string in getCreditCardRequest, so renaming an entry changes the value that is sent.
     */
    private static ListItem[] cardTypes = new ListItem[]{new ListItem("VISA", cardtype_visaIcon), new ListItem("Master Card", cardtype_masterIcon)};

    /**
     * Kept parallel to the paidByComboBox model: entry i describes combo item i. The getters index
     * into it with the combo's selected index, so the two must be cleared and refilled together.
     */
    private ArrayList<ResponsePaymentMethodItem> paymentMethodItems;  // full data for each payment method item

    /** Creates the payment information panel */
    public JBuyInappPaymentInfoPanel(UiContext uiContext, BuyManager buyManager)
    {
        java.util.Objects.requireNonNull(buyManager); // new BuyPanelInitializer() (in no file) = the decompiled null check of buyManager the comment below describes
        if (buyManager != null)
        {
            try
            {
                // Must run first, because it creates every component the following steps
                // configure; touching a field before it would hit null.
                initComponents();

                // Card type
                cardTypeComboBox.setModel(new DefaultComboBoxModel<ListItem>(cardTypes));

                // Expiry Date
                Calendar c = DateUtil.getCalendar();
                // Calendar.MONTH is zero-based (January is 0), which matches indexes into a list
                // that starts at month 1; for example, in March MONTH is 2 and index 2 holds the
                // option for month 3.
                int current_month = c.get(Calendar.MONTH);
                int current_year = c.get(Calendar.YEAR);
                IntOption months[] = IntOption.range(1, 12);
                expiryMonthComboBox.setModel(new DefaultComboBoxModel<IntOption>(months));
                expiryMonthComboBox.setSelectedIndex(current_month);
                // The year list starts at the current year, so a past year cannot be picked.
                // DefaultComboBoxModel selects its first element, so the default year is the
                // current one.
                IntOption years[] = IntOption.range(current_year, current_year + 10);
                expiryYearComboBox.setModel(new DefaultComboBoxModel<IntOption>(years));

                // Created before any listener or getter can use it; it stays empty until
                // setPaymentMethods is called.
                paymentMethodItems = new ArrayList();

                // hide jTT panel first, until user select that payment method
                jTTPanel.setVisible(false);

                // Replaces the designer's fixed texts with localized messages; it must follow
                // initComponents, which creates the labels.
                setLanguage();

                // Routes typed keys to the digit and length filter below; the same is done for the
                // security code field.
                cardNumberField.attachKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent evt) {
                        cardNumberFieldKeyTyped(evt);
                    }
                });
                securityCodeField.attachKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent evt) {
                        securityCodeFieldKeyTyped(evt);
                    }
                });
            }
            catch (Exception e)
            {
                // Any failure during setup is printed and swallowed, so the constructor returns a
                // panel that may be only partly set up instead of throwing.
                e.printStackTrace();
            }
        }
        else
            throw new  RuntimeException("[JBuyInappReviewPanel] Buy Manager cannot be null.");
    }

    /**
     * This redraws the combo box menu items from the given collection, and
     * also stores the corresponding payment method items.
     */
    protected final void setPaymentMethods(Collection<?> collection)
    {
        // Cleared before refilling so methods from an earlier call do not linger and shift indexes
        // away from the new combo entries.
        paymentMethodItems.clear();
        ArrayList<ComboItem> menuItems = new ArrayList();

        // A null or empty collection leaves both the list and the combo model empty;
        // updatePaymentVisibility then changes nothing.
        if (collection != null && !collection.isEmpty())
        {
            for (Object item : collection)
            {
                // Objects of any other type are skipped in both lists at once, which keeps list
                // position and combo index aligned.
                if (item instanceof ResponsePaymentMethodItem)
                {
                    final ResponsePaymentMethodItem vi = (ResponsePaymentMethodItem) item;
                    paymentMethodItems.add(vi);
                    // Only the display name is shown to the user; the first argument is an empty
                    // string for every entry built here.
                    menuItems.add(new ComboItem("", vi.getDisplayName()));
                }
            }
        }

        // Swapping in a fresh model makes its first element the selection when it has any, which
        // lines up with paymentMethodItems.get(0).
        ComboItem[] comboItems = menuItems.toArray(new ComboItem[menuItems.size()]);
        paidByComboBox.setModel(new DefaultComboBoxModel<ComboItem>(comboItems));

        // Called directly so the visible section matches the new first selection even if no
        // selection event arrives.
        updatePaymentVisibility();
    }

    /**
     * This retrieves and returns the response items for the selected item in
     * the combo box.
     */
    public final Collection<?> getSelectedResponseItems()
    {
        // Relies on the combo box having a selected entry whenever the list is non-empty; an index
        // of -1 would make get throw. With no methods, a new empty list is returned.
        if (paymentMethodItems != null && !paymentMethodItems.isEmpty())
        {
            final ResponsePaymentMethodItem vi = paymentMethodItems.get(paidByComboBox.getSelectedIndex());
            return vi.getResponseItems();
        }
        else
        {
            return new ArrayList();
        }
    }

    public final String getPaidByCode() throws Exception
    {
        // With an empty model the selection is null, fails the type check, and the localized
        // invalid message is thrown.
        Object selectedItem = paidByComboBox.getSelectedItem();
        if (selectedItem instanceof ComboItem)
            return ((ComboItem) selectedItem).getKey();
        else
            throw new Exception(Messages.messages.getMessage("INVALID_PAID_BY_MSG"));
    }

    /**
     * Reads and trims every card field, then checks them in a fixed order and throws a localized
     * message for the first one that fails. Only when all pass does it build the request object.
     */
    public final RequestCreditCard getCreditCardRequest() throws Exception
    {
        // Credit Card Information
        String firstname = firstNameField.getFieldText().trim();
        String lastname = lastNameField.getFieldText().trim();
        String cardnumber = cardNumberField.getFieldText().trim();
        String securitycode = securityCodeField.getFieldText().trim();
        Object selectedItem1 = cardTypeComboBox.getSelectedItem();
        // Remains empty unless a ListItem is selected, and the first check below turns an empty
        // value into an error.
        String cardtype = "";
        if (selectedItem1 instanceof ListItem)
            cardtype = ((ListItem) selectedItem1).getName();

        String expirydate = "";
        // Joins the month text and the year text with no separator; the exact format depends on
        // IntOption.toString. It stays empty if either combo box has no IntOption selected.
        if (expiryMonthComboBox.getSelectedItem() instanceof IntOption && expiryYearComboBox.getSelectedItem() instanceof IntOption)
            expirydate = expiryMonthComboBox.getSelectedItem().toString() + expiryYearComboBox.getSelectedItem().toString();

        // The order decides which message the user sees when several fields are blank: card type,
        // card number, security code, first name, last name, then expiry. Passing each label's
        // current text lets the message name the field in the active language.
        if ("".equals(cardtype))
            throw new Exception(Messages.messages.getMessage("INVALID_CARD_TYPE_MSG"));
        else if ("".equals(cardnumber))
            throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", cardNumberLabel.getText()));
        else if ("".equals(securitycode))
            throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", securityCodeLabel.getText()));
        else if ("".equals(firstname))
            throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", firstNameLabel.getText()));
        else if ("".equals(lastname))
            throw new Exception(Messages.messages.getMessage("CANNOT_BE_LEFT_BLANK_MSG", lastNameLabel.getText()));
        else if ("".equals(expirydate))
            throw new Exception(Messages.messages.getMessage("INVALID_EXPIRY_DATE_MSG"));
        else
        {
            // Argument order matters here: names, number, code, type, then expiry.
            return new RequestCreditCard(firstname, lastname, cardnumber, securitycode, cardtype, expirydate);
        }
    }

    /**
     * Returns an empty string when no payment methods have been loaded; otherwise it returns the
     * display name of the method at the selected combo index.
     */
    public final String getPaidByDisplayName()
    {
        String name = "";

        if (paymentMethodItems != null && !paymentMethodItems.isEmpty())
        {
            final ResponsePaymentMethodItem vi = paymentMethodItems.get(paidByComboBox.getSelectedIndex());
            name = vi.getDisplayName();
        }

        return name;
    }

    public final boolean isCreditCardPayment()
    {
        // True when no methods are loaded, which matches the starting layout: the card section is
        // visible and the other section is hidden by the constructor.
        boolean result = true;   // default is credit card payment

        if (paymentMethodItems != null && !paymentMethodItems.isEmpty())
        {
            final ResponsePaymentMethodItem vi = paymentMethodItems.get(paidByComboBox.getSelectedIndex());
            result = vi.isCreditCardPayment();
        }

        return result;
    }

    /**
     * Static, so the panel is passed in explicitly. JComboBox reports DESELECTED for the old item
     * and SELECTED for the new one, and handling only SELECTED refreshes the layout once per
     * change.
     */
    static void paidByComboBoxItemStateChanged(JBuyInappPaymentInfoPanel panel, java.awt.event.ItemEvent evt)
    {//GEN-FIRST:event_paidByComboBoxItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            panel.updatePaymentVisibility();
        }
    }//GEN-LAST:event_paidByComboBoxItemStateChanged

    /**
     * Filters keys typed into the card number field. Editing keys such as backspace, escape,
     * delete and tab pass unchanged. Anything else is consumed if it is not a digit, or if the
     * field already holds 16 characters.
     */
    private void cardNumberFieldKeyTyped(java.awt.event.KeyEvent evt)//GEN-FIRST:event_cardNumberFieldKeyTyped
    {//GEN-HEADEREND:event_cardNumberFieldKeyTyped
        char keyChar = evt.getKeyChar();

        if (keyChar != KeyEvent.VK_BACK_SPACE && keyChar != KeyEvent.VK_ESCAPE && keyChar != KeyEvent.VK_DELETE && keyChar != KeyEvent.VK_TAB)
        {
            // Consuming the event stops the character from being inserted.
            if (!Character.isDigit(keyChar))
                evt.consume();

            // The length cap applies only when the event source is a JTextField.
            Component c = evt.getComponent();
            if (c instanceof JTextField)
            {
                JTextField textField = (JTextField) c;
                // The length is measured before this key is applied: at 16 characters any further
                // digit is dropped, while backspace and delete, skipped by the check above, still
                // work.
                if (textField.getText().length() == 16)
                    evt.consume();
            }
        }
    }//GEN-LAST:event_cardNumberFieldKeyTyped

    // Security Code
    private void securityCodeFieldKeyTyped(java.awt.event.KeyEvent evt)//GEN-FIRST:event_securityCodeFieldKeyTyped
    {//GEN-HEADEREND:event_securityCodeFieldKeyTyped
        // Same filter as the card number field, but with a cap of 4 characters, so a fifth digit
        // is consumed.
        char keyChar = evt.getKeyChar();

        if (keyChar != KeyEvent.VK_BACK_SPACE && keyChar != KeyEvent.VK_ESCAPE && keyChar != KeyEvent.VK_DELETE && keyChar != KeyEvent.VK_TAB)
        {
            if (!Character.isDigit(keyChar))
                evt.consume();

            Component c = evt.getComponent();
            if (c instanceof JTextField)
            {
                JTextField textField = (JTextField) c;
                if (textField.getText().length() == 4)
                    evt.consume();
            }
        }
    }//GEN-LAST:event_securityCodeFieldKeyTyped

    /**
     * Sets every visible label from message keys so the form follows the current language; the
     * designer texts in initComponents are only placeholders.
     */
    private void setLanguage()
    {
        sectionTitleLabel.setText(Messages.messages.getMessage("PAYMENT_INFOMATION"));
        paidByLabel.setText(Messages.messages.getMessage("PAID_BY"));
        cardInfoLabel.setText(Messages.messages.getMessage("CARD_INFORMATION"));
        cardTypeLabel.setText(Messages.messages.getMessage("CARD_TYPE"));
        cardNumberLabel.setText(Messages.messages.getMessage("CARD_NUMBER"));
        securityCodeLabel.setText(Messages.messages.getMessage("SECURITY_CODE"));
        firstNameLabel.setText(Messages.messages.getMessage("FIRST_NAME"));
        lastNameLabel.setText(Messages.messages.getMessage("LAST_NAME"));
        expiryDateLabel.setText(Messages.messages.getMessage("EXPIRY_DATE"));
    }

    /**
     * Shows the card entry section for card methods and hides it otherwise. For other methods it
     * fills the alternative section from the method's response items, shown in order. Nothing
     * changes while no methods are loaded.
     */
    private void updatePaymentVisibility()
    {
        if (paymentMethodItems != null && !paymentMethodItems.isEmpty())
        {
            final ResponsePaymentMethodItem vi = paymentMethodItems.get(paidByComboBox.getSelectedIndex());
            if (vi.isCreditCardPayment())
            {
                jCreditCardPaymentPanel.setVisible(true);
                jTTPanel.setVisible(false);
            }
            else
            {
                // Cleared first so a method with fewer than two response items does not keep text
                // left over from an earlier selection.
                licenseNoticeLabel.setText("");
                bankChargesParagraph.setText("");

                int i = 0;
                // The first response item fills the notice label and the second fills the
                // paragraph; any further items are ignored.
                for (Object msg : vi.getResponseItems())
                {
                    // Each response item is assumed to be a ResponseItem; any other type would
                    // throw ClassCastException here.
                    ResponseItem resMsg = (ResponseItem) msg;
                    if (i == 0)
                    {
                        licenseNoticeLabel.setText(resMsg.getText());
                    }
                    else if (i == 1)
                    {
                        bankChargesParagraph.setText(resMsg.getText());
                    }

                    i++;
                }

                // The two sections are switched together, so exactly one of them is visible after
                // a non-empty refresh.
                jCreditCardPaymentPanel.setVisible(false);
                jTTPanel.setVisible(true);
            }
        }
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form layout: a title at the top and a scroll pane below it. The scroll pane
        // holds a fixed-width panel with the method chooser, the card section and the alternative
        // section.
        sectionTitleLabel = new com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel();
        scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
        scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
        fixedWidthPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
        jPaidByPanel = new javax.swing.JPanel();
        paidByLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        paidByComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jCreditCardPaymentPanel = new javax.swing.JPanel();
        jCreditCardPanel = new javax.swing.JPanel();
        cardInfoLabel = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
        jCreditCardInfoPanel = new javax.swing.JPanel();
        jCardTypePanel = new javax.swing.JPanel();
        cardTypeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        cardTypeComboBox = new com.ixdaria.cloudbacko.uicomponent.JIconComboBox();
        jCardDetailPanel = new javax.swing.JPanel();
        cardNumberLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        cardNumberField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        securityCodeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        securityCodeField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        firstNameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        firstNameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        lastNameLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        lastNameField = new com.ixdaria.afc.uicomponent.JIxdariaTextField();
        jExpiryDatePanel = new javax.swing.JPanel();
        expiryDateLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        jExpiryDateCtrlPanel = new javax.swing.JPanel();
        expiryMonthComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        expiryYearComboBox = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
        jTTPanel = new javax.swing.JPanel();
        licenseNoticeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
        bankChargesParagraph = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        sectionTitleLabel.setForeground(BUY_SECTION_COLOR);
        sectionTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sectionTitleLabel.setText("Payment Information");
        add(sectionTitleLabel, java.awt.BorderLayout.NORTH);

        // The 41-pixel top gap separates the scrolling content from the title label; the
        // horizontal scroll bar is turned off so content wraps to the width.
        scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(41, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 50, 0));
        scrollablePanel.setLayout(new java.awt.GridBagLayout());

        fixedWidthPanel.setLayout(new java.awt.BorderLayout());

        jPaidByPanel.setOpaque(false);

        java.awt.GridBagLayout jPaidByPanelLayout = new java.awt.GridBagLayout();
        // The middle row is a 3-pixel spacer between the label in row 0 and the control in row 2;
        // the other grids below use the same pattern.
        jPaidByPanelLayout.columnWidths = new int[] {0};
        jPaidByPanelLayout.rowHeights = new int[] {0, 3, 0};
        jPaidByPanel.setLayout(jPaidByPanelLayout);

        paidByLabel.setText("Paid by");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jPaidByPanel.add(paidByLabel, gridBagConstraints);

        // The listener gets this panel because the handler paidByComboBoxItemStateChanged is
        // static and takes the panel as a parameter. It is registered before the constructor sets
        // the model.
        paidByComboBox.addItemListener(new JBuyInappPaymentInfoPanelClosure3(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jPaidByPanel.add(paidByComboBox, gridBagConstraints);

        fixedWidthPanel.add(jPaidByPanel, java.awt.BorderLayout.NORTH);

        jCreditCardPaymentPanel.setOpaque(false);
        jCreditCardPaymentPanel.setLayout(new java.awt.BorderLayout());

        jCreditCardPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(17, 0, 0, 0));
        jCreditCardPanel.setOpaque(false);
        jCreditCardPanel.setLayout(new java.awt.BorderLayout());

        cardInfoLabel.setForeground(BUY_SECTION_COLOR);
        cardInfoLabel.setText("Card Information");
        jCreditCardPanel.add(cardInfoLabel, java.awt.BorderLayout.NORTH);

        jCreditCardInfoPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(13, 0, 0, 0));
        jCreditCardInfoPanel.setOpaque(false);
        jCreditCardInfoPanel.setLayout(new java.awt.BorderLayout());

        jCardTypePanel.setOpaque(false);

        java.awt.GridBagLayout jCardTypePanelLayout = new java.awt.GridBagLayout();
        jCardTypePanelLayout.columnWidths = new int[] {0};
        jCardTypePanelLayout.rowHeights = new int[] {0, 3, 0};
        jCardTypePanel.setLayout(jCardTypePanelLayout);

        cardTypeLabel.setText("Card type");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardTypePanel.add(cardTypeLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jCardTypePanel.add(cardTypeComboBox, gridBagConstraints);

        jCreditCardInfoPanel.add(jCardTypePanel, java.awt.BorderLayout.NORTH);

        jCardDetailPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jCardDetailPanel.setOpaque(false);

        java.awt.GridBagLayout jCardDetailPanelLayout = new java.awt.GridBagLayout();
        // Columns 1 and 3 are 5-pixel gaps. The card number spans columns 0 to 2 and the security
        // code sits in column 4, while the first and last names use columns 0 and 2 in rows 4 and
        // 6.
        jCardDetailPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
        jCardDetailPanelLayout.rowHeights = new int[] {0, 3, 0, 3, 0, 3, 0};
        jCardDetailPanel.setLayout(jCardDetailPanelLayout);

        cardNumberLabel.setText("Card number");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(cardNumberLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(cardNumberField, gridBagConstraints);

        securityCodeLabel.setText("Security code");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(securityCodeLabel, gridBagConstraints);

        securityCodeField.setFieldWidth(50);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jCardDetailPanel.add(securityCodeField, gridBagConstraints);

        // The 12-pixel top border spaces the name row below the number and code row.
        firstNameLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 0, 0, 0));
        firstNameLabel.setText("First name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(firstNameLabel, gridBagConstraints);

        firstNameField.setFieldWidth(195);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(firstNameField, gridBagConstraints);

        lastNameLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 0, 0, 0));
        lastNameLabel.setText("Last name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(lastNameLabel, gridBagConstraints);

        lastNameField.setFieldWidth(200);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jCardDetailPanel.add(lastNameField, gridBagConstraints);

        jCreditCardInfoPanel.add(jCardDetailPanel, java.awt.BorderLayout.CENTER);

        jExpiryDatePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jExpiryDatePanel.setOpaque(false);
        jExpiryDatePanel.setLayout(new java.awt.BorderLayout());

        expiryDateLabel.setText("Expiry date");
        jExpiryDatePanel.add(expiryDateLabel, java.awt.BorderLayout.NORTH);

        jExpiryDateCtrlPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jExpiryDateCtrlPanel.setOpaque(false);

        java.awt.GridBagLayout jExpiryDateCtrlPanelLayout = new java.awt.GridBagLayout();
        // The month combo goes in column 0 and the year combo in column 2, with a 5-pixel gap
        // between them; the year takes the extra width.
        jExpiryDateCtrlPanelLayout.columnWidths = new int[] {0, 5, 0};
        jExpiryDateCtrlPanelLayout.rowHeights = new int[] {0};
        jExpiryDateCtrlPanel.setLayout(jExpiryDateCtrlPanelLayout);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jExpiryDateCtrlPanel.add(expiryMonthComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jExpiryDateCtrlPanel.add(expiryYearComboBox, gridBagConstraints);

        jExpiryDatePanel.add(jExpiryDateCtrlPanel, java.awt.BorderLayout.CENTER);

        jCreditCardInfoPanel.add(jExpiryDatePanel, java.awt.BorderLayout.SOUTH);

        jCreditCardPanel.add(jCreditCardInfoPanel, java.awt.BorderLayout.CENTER);

        jCreditCardPaymentPanel.add(jCreditCardPanel, java.awt.BorderLayout.CENTER);

        fixedWidthPanel.add(jCreditCardPaymentPanel, java.awt.BorderLayout.CENTER);

        // Section used for payment methods other than card; the constructor hides it at first, and
        // updatePaymentVisibility shows it.
        jTTPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(25, 0, 0, 0));
        jTTPanel.setOpaque(false);
        jTTPanel.setLayout(new java.awt.BorderLayout());

        // Placeholder text; updatePaymentVisibility replaces it with the first response item of
        // the selected method.
        licenseNoticeLabel.setText("The License Key will be useable in 2 working days after receiving your payment.");
        jTTPanel.add(licenseNoticeLabel, java.awt.BorderLayout.NORTH);

        bankChargesParagraph.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
        // Placeholder text; updatePaymentVisibility replaces it with the second response item, or
        // clears it if there is none.
        bankChargesParagraph.setText("You are repsonsible for all bank and finance charges. Examplesoft shall receive no less than the invoice amount in Hong Kong Dollar (HK$) or US Dollar (US$) through this payment method");
        jTTPanel.add(bankChargesParagraph, java.awt.BorderLayout.PAGE_END);

        fixedWidthPanel.add(jTTPanel, java.awt.BorderLayout.SOUTH);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Placed in row 1 with both weights at 1.0, so it fills the scrollable panel.
        scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel cardInfoLabel;
    private com.ixdaria.cloudbacko.uicomponent.JIconComboBox cardTypeComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel cardTypeLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField cardNumberField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel cardNumberLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextParagraph bankChargesParagraph;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel expiryDateLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox expiryMonthComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox expiryYearComboBox;
    private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel fixedWidthPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField firstNameField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel firstNameLabel;
    private javax.swing.JPanel jCardDetailPanel;
    private javax.swing.JPanel jCardTypePanel;
    private javax.swing.JPanel jCreditCardInfoPanel;
    private javax.swing.JPanel jCreditCardPanel;
    private javax.swing.JPanel jCreditCardPaymentPanel;
    private javax.swing.JPanel jExpiryDateCtrlPanel;
    private javax.swing.JPanel jExpiryDatePanel;
    private javax.swing.JPanel jPaidByPanel;
    /**
     * The alternative payment section, shown in place of jCreditCardPaymentPanel when the selected
     * method is not a card payment.
     */
    private javax.swing.JPanel jTTPanel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField lastNameField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel lastNameLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel licenseNoticeLabel;
    /**
     * Its model indexes must stay aligned with paymentMethodItems; only setPaymentMethods should
     * replace the model.
     */
    private com.ixdaria.afc.uicomponent.JIxdariaComboBox paidByComboBox;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel paidByLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;
    private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;
    private com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel sectionTitleLabel;
    private com.ixdaria.afc.uicomponent.JIxdariaTextField securityCodeField;
    private com.ixdaria.afc.uicomponent.JIxdariaTextLabel securityCodeLabel;
    // End of variables declaration//GEN-END:variables
}
