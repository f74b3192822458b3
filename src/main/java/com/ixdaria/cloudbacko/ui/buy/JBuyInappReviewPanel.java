/*
 * Builds the order-review step of an in-app purchase: the items being bought, the total, contact
 * details, payment details, a notice text and a terms checkbox, all in one scrolling Swing panel.
 * The constructor checks that both collaborators are present and lays out every widget once
 * through initComponents, which sets localized titles and captions. refresh then copies the
 * current BuyOption into the widgets and hides rows that have nothing to show, and setNoticeItems
 * fills or hides the notice paragraph. The terms-and-conditions popup is built lazily on the first
 * request, and its text comes from the BuyManager.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.RequestCreditCard;
import com.ixdaria.afc.shop.bean.ResponseClientContact;
import com.ixdaria.afc.shop.bean.ResponseItem;
import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.shop.bean.ResponseTermsConditions;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.backup.cmd.OfferListItem;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Widgets are created once and reused; only their texts and visibility change after construction,
 * so callers run refresh whenever the BuyOption content may have changed.
 */
public class JBuyInappReviewPanel extends JPanel implements UiTheme, RestorePanel
{
	/**
	 * Rebuilt from scratch on each refresh and handed to the module list, so it only ever holds
	 * the wrapped offers from the latest refresh.
	 */
	private ArrayList<OfferListItem> offerItems = new ArrayList<OfferListItem>();
	/**
	 * Horizontal filler in the payment grid that takes spare width so the label and value columns
	 * stay packed to the left.
	 */
	private javax.swing.Box.Filler filler1;
	/**
	 * Passed on to the module list and the terms popup; it is not null-checked here.
	 */
	private MessageDisplay messageDisplay;
	
	/**
	 * Shows the sorted offer items; its header captions are refreshed after the other texts are
	 * localized.
	 */
	private JBuyInappSelectModuleList selectModuleList;
	private JIxdariaCheckBox acceptTermsCheckBox;
	private JIxdariaTextLabel acceptTermsLabel;
	private JIxdariaTextParagraph addressValue;
	private JBoldTextLabel addressLabel;
	private JBoldTextLabel vatNumberLabel;
	private JIxdariaTextLabel vatNumberValue;
	
	private JFixedWidthPanel itemsPanel;
	private JFixedWidthPanel paymentNoticePanel;
	private javax.swing.JPanel jAcceptTermsPanel;
	private javax.swing.JPanel jBottomPanel;
	private javax.swing.JPanel jCenterPanel;
	private javax.swing.JPanel jContactInfoContentPanel;
	private javax.swing.JPanel jContactInfoPanel;
	private javax.swing.JPanel jDetailPanel;
	private javax.swing.JPanel jPaymentInfoPanel;
	private javax.swing.JPanel jPaymentMethodContentPanel;
	private javax.swing.JPanel jPaymentMethodPanel;
	private javax.swing.JPanel jPlaceOrderPanel;
	private javax.swing.JPanel jSummyPanel;
	private javax.swing.JPanel jTotalPricePanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel cardNumberValue;
	private JIxdariaTextLabel cardTypeValue;
	private JIxdariaTextLabel companyNameValue;
	private JIxdariaTextLabel contactPersonValue;
	private JIxdariaTextLabel emailValue;
	private JIxdariaTextLabel expiryDateValue;
	private JIxdariaTextLabel firstNameValue;
	private JIxdariaTextLabel lastNameValue;
	private JIxdariaTextLabel paidByValue;
	private JIxdariaTextLabel securityCodeValue;
	private JBoldTextLabel cardNumberLabel;
	private JBoldTextLabel cardTypeLabel;
	private JBoldTextLabel companyNameLabel;
	private JBoldTextLabel contactPersonLabel;
	private JBoldTextLabel emailLabel;
	private JBoldTextLabel expiryDateLabel;
	private JBoldTextLabel firstNameLabel;
	private JBoldTextLabel lastNameLabel;
	private JBoldTextLabel paidByLabel;
	private JBoldTextLabel securityCodeLabel;
	private JSectionTitleLabel orderSummaryTitle;
	private JIxdariaTextLink termsLink;
	private JSubTitleLabel contactInfoTitle;
	private JSubTitleLabel itemsTitle;
	private JSubTitleLabel paymentMethodTitle;
	private JSubTitleLabel totalLabel;
	private JSubTitleLabel totalPriceValue;
	private JIxdariaTextLabel trailingAcceptLabel;
	private JIxdariaTextParagraph noticeParagraph;
	
	/**
	 * Stays null until the terms link is first used, then is created once and kept for the panel's
	 * lifetime.
	 */
	private JBuyInappTermsAndConditionsPanel termsAndConditionsPanel;
	
	/**
	 * Required and non-null; it supplies the terms-and-conditions text.
	 */
	private BuyManager buyManager;
	/**
	 * Required and non-null; refresh reads every displayed value from it, and isOptionChanged
	 * compares against it.
	 */
	private BuyOption buyOption;
	
	/**
	 * Each field is assigned before its null check, but a null value still aborts construction
	 * with a RuntimeException, so a built panel always holds a non-null manager and option.
	 */
	public JBuyInappReviewPanel(MessageDisplay messageDisplay, BuyManager buyManager, BuyOption buyOption)
	{
		this.messageDisplay = messageDisplay;
		this.buyManager = buyManager;
		
		if (buyManager == null)
		{
			throw new RuntimeException("[JBuyInappReviewPanel] Buy Manager cannot be null.");			
		}
		
		this.buyOption = buyOption;
		
		if (buyOption == null)
		{
			throw new RuntimeException("[JBuyInappReviewPanel] Buy Option cannot be null.");			
		}
		
		// A failure while building widgets is only printed, so the constructor still returns. The
		// viewport listener is then not attached, and later calls that touch widgets created after
		// the failure would see nulls.
		try
		{
			initComponents();		
			// Registers a ComponentListener on the viewport, so it is notified when the viewport's
			// size, position or visibility changes.
			scrollPane.getViewport().addComponentListener(new JBuyInappReviewPanelClosure(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    /**
     * Assembles the hierarchy: a title at the top, then a center area with the scrolling items,
     * total, contact and payment sections, then a bottom area with the notice and the terms row.
     * The English texts assigned along the way are partly overwritten by localized messages at the
     * end.
     */
    private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        orderSummaryTitle = new JSectionTitleLabel();
        jPlaceOrderPanel = new javax.swing.JPanel();
        jCenterPanel = new javax.swing.JPanel();
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        itemsPanel = new JFixedWidthPanel();
        itemsTitle = new JSubTitleLabel();
        selectModuleList = new JBuyInappSelectModuleList(this.messageDisplay);
        jDetailPanel = new javax.swing.JPanel();
        jSummyPanel = new javax.swing.JPanel();
        jTotalPricePanel = new javax.swing.JPanel();
        totalLabel = new JSubTitleLabel();
        totalPriceValue = new JSubTitleLabel();
        jPaymentInfoPanel = new javax.swing.JPanel();
        jContactInfoPanel = new javax.swing.JPanel();
        contactInfoTitle = new JSubTitleLabel();
        jContactInfoContentPanel = new javax.swing.JPanel();
        contactPersonLabel = new JBoldTextLabel();
        contactPersonValue = new JIxdariaTextLabel();
        emailLabel = new JBoldTextLabel();
        emailValue = new JIxdariaTextLabel();
        companyNameLabel = new JBoldTextLabel();
        companyNameValue = new JIxdariaTextLabel();
        addressLabel = new JBoldTextLabel();
        addressValue = new JIxdariaTextParagraph();
        vatNumberLabel = new JBoldTextLabel();
        vatNumberValue = new JIxdariaTextLabel();
        jPaymentMethodPanel = new javax.swing.JPanel();
        paymentMethodTitle = new JSubTitleLabel();
        jPaymentMethodContentPanel = new javax.swing.JPanel();
        paidByLabel = new JBoldTextLabel();
        paidByValue = new JIxdariaTextLabel();
        cardTypeLabel = new JBoldTextLabel();
        cardTypeValue = new JIxdariaTextLabel();
        cardNumberLabel = new JBoldTextLabel();
        cardNumberValue = new JIxdariaTextLabel();
        securityCodeLabel = new JBoldTextLabel();
        securityCodeValue = new JIxdariaTextLabel();
        firstNameLabel = new JBoldTextLabel();
        firstNameValue = new JIxdariaTextLabel();
        lastNameLabel = new JBoldTextLabel();
        lastNameValue = new JIxdariaTextLabel();
        expiryDateLabel = new JBoldTextLabel();
        expiryDateValue = new JIxdariaTextLabel();
        // Zero minimum and preferred size with a maximum width of 32767 lets this filler grow to
        // whatever width the grid gives it without ever asking for space.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jBottomPanel = new javax.swing.JPanel();
        paymentNoticePanel = new JFixedWidthPanel();
        noticeParagraph = new JIxdariaTextParagraph();
        jAcceptTermsPanel = new javax.swing.JPanel();
        acceptTermsCheckBox = new JIxdariaCheckBox();
        acceptTermsLabel = new JIxdariaTextLabel();
        // The terms link is its own subclass that receives this panel, which gives it access to
        // the package-level static helpers below.
        termsLink = new JBuyInappReviewPanelClosure2(this);
        trailingAcceptLabel = new JIxdariaTextLabel();

        // Non-opaque containers let the parent's background show through. The same call is
        // repeated on most inner panels below.
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        orderSummaryTitle.setForeground(BUY_SECTION_COLOR);
        orderSummaryTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        orderSummaryTitle.setText("Order Summary");
        add(orderSummaryTitle, java.awt.BorderLayout.NORTH);

        jPlaceOrderPanel.setOpaque(false);
        jPlaceOrderPanel.setLayout(new java.awt.BorderLayout());

        jCenterPanel.setOpaque(false);
        jCenterPanel.setLayout(new java.awt.BorderLayout());

        // The 41-pixel top border pushes the scrolled content down below the title. Horizontal
        // scrolling is disabled, so content has to fit the viewport width.
        scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(41, 0, 0, 0));
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new java.awt.GridBagLayout());

        itemsPanel.setLayout(new java.awt.BorderLayout());

        itemsTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 8, 0));
        itemsTitle.setForeground(BUY_SECTION_COLOR);
        itemsTitle.setText("Items");
        itemsPanel.add(itemsTitle, java.awt.BorderLayout.NORTH);
        itemsPanel.add(selectModuleList, java.awt.BorderLayout.CENTER);

        jDetailPanel.setOpaque(false);
        jDetailPanel.setLayout(new java.awt.BorderLayout());

        // The negative top inset and the negative vertical gap of -5 pull the summary rows tighter
        // than their preferred sizes would place them.
        jSummyPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(-1, 0, 0, 0));
        jSummyPanel.setOpaque(false);
        jSummyPanel.setLayout(new java.awt.BorderLayout(0, -5));

        jTotalPricePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 11, 0));
        jTotalPricePanel.setOpaque(false);

        java.awt.GridBagLayout jTotalPricePanelLayout = new java.awt.GridBagLayout();
        // Odd-indexed columns are fixed 5-pixel spacers, so the components sit at gridx 0, 2 and
        // 4. For example, label and price are separated by column 1, which is 5 pixels wide.
        jTotalPricePanelLayout.columnWidths = new int[] {0,5,0,5,0};
        jTotalPricePanelLayout.rowHeights = new int[] {0,2,0};
        jTotalPricePanel.setLayout(jTotalPricePanelLayout);

        totalLabel.setText("Total :");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        // Only the label column has weight, so it absorbs all extra width and, with LINE_END,
        // pushes both label and price to the right edge.
        gridBagConstraints.weightx = 1.0;
        jTotalPricePanel.add(totalLabel, gridBagConstraints);

        // refresh replaces this text with buyOption.getCurrency().
        totalPriceValue.setText("HK$0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jTotalPricePanel.add(totalPriceValue, gridBagConstraints);

        jSummyPanel.add(jTotalPricePanel, java.awt.BorderLayout.CENTER);

        jDetailPanel.add(jSummyPanel, java.awt.BorderLayout.NORTH);

        jPaymentInfoPanel.setOpaque(false);
        jPaymentInfoPanel.setLayout(new java.awt.BorderLayout());

        jContactInfoPanel.setOpaque(false);
        jContactInfoPanel.setLayout(new java.awt.BorderLayout());

        contactInfoTitle.setForeground(BUY_SECTION_COLOR);
        contactInfoTitle.setText("Contact Information");
        jContactInfoPanel.add(contactInfoTitle, java.awt.BorderLayout.PAGE_START);

        jContactInfoContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jContactInfoContentPanel.setOpaque(false);

        java.awt.GridBagLayout jContactInfoContentPanelLayout = new java.awt.GridBagLayout();
        // Three columns with a 10-pixel spacer and nine rows with 5-pixel spacers give five
        // label/value rows at gridy 0, 2, 4, 6 and 8.
        jContactInfoContentPanelLayout.columnWidths = new int[] {0,10,0};
        jContactInfoContentPanelLayout.rowHeights = new int[] {0,5,0,5,0,5,0,5,0};
        jContactInfoContentPanel.setLayout(jContactInfoContentPanelLayout);

        contactPersonLabel.setText("Contact person");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(contactPersonLabel, gridBagConstraints);

        contactPersonValue.setText("Contact person Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(contactPersonValue, gridBagConstraints);

        emailLabel.setText("Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(emailLabel, gridBagConstraints);

        emailValue.setText("Email Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(emailValue, gridBagConstraints);

        companyNameLabel.setText("Company name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(companyNameLabel, gridBagConstraints);

        companyNameValue.setText("Company name Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(companyNameValue, gridBagConstraints);

        addressLabel.setText("Address");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The address value is a paragraph that may wrap onto several lines, so its label anchors
        // to the top of the cell rather than its vertical center.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        jContactInfoContentPanel.add(addressLabel, gridBagConstraints);

        addressValue.setText("Address Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // The address column is the only weighted one, so the wrapping paragraph gets the
        // remaining width of the contact section.
        gridBagConstraints.weightx = 1.0;
        jContactInfoContentPanel.add(addressValue, gridBagConstraints);

        vatNumberLabel.setText("VAT number");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(vatNumberLabel, gridBagConstraints);

        vatNumberValue.setText("VAT number Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jContactInfoContentPanel.add(vatNumberValue, gridBagConstraints);

        jContactInfoPanel.add(jContactInfoContentPanel, java.awt.BorderLayout.CENTER);

        jPaymentInfoPanel.add(jContactInfoPanel, java.awt.BorderLayout.PAGE_START);

        jPaymentMethodPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(16, 0, 0, 0));
        jPaymentMethodPanel.setOpaque(false);
        jPaymentMethodPanel.setLayout(new java.awt.BorderLayout());

        paymentMethodTitle.setForeground(BUY_SECTION_COLOR);
        paymentMethodTitle.setText("Payment Method");
        jPaymentMethodPanel.add(paymentMethodTitle, java.awt.BorderLayout.NORTH);

        jPaymentMethodContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jPaymentMethodContentPanel.setOpaque(false);

        java.awt.GridBagLayout jPaymentMethodContentPanelLayout = new java.awt.GridBagLayout();
        // Seven columns (0, 2, 4 and 6 used, with 10-pixel spacers) and eleven rows (0 through 10
        // used, with 5-pixel spacers). Most rows use only columns 0 and 2.
        jPaymentMethodContentPanelLayout.columnWidths = new int[] {0,10,0,10,0,10,0};
        jPaymentMethodContentPanelLayout.rowHeights = new int[] {0,5,0,5,0,5,0,5,0,5,0};
        jPaymentMethodContentPanel.setLayout(jPaymentMethodContentPanelLayout);

        paidByLabel.setText("Paid by");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(paidByLabel, gridBagConstraints);

        paidByValue.setText("Paid by Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(paidByValue, gridBagConstraints);

        cardTypeLabel.setText("Card type");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(cardTypeLabel, gridBagConstraints);

        cardTypeValue.setText("Card type Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(cardTypeValue, gridBagConstraints);

        cardNumberLabel.setText("Card number");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(cardNumberLabel, gridBagConstraints);

        cardNumberValue.setText("Card number Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(cardNumberValue, gridBagConstraints);

        // The security code shares row 4 with the card number, in columns 4 and 6 of the same
        // grid.
        securityCodeLabel.setText("Security Code");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(securityCodeLabel, gridBagConstraints);

        securityCodeValue.setText("Security Code Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // This weight, together with the filler's weight in the same column, makes column 6 take
        // the leftover width.
        gridBagConstraints.weightx = 1.0;
        jPaymentMethodContentPanel.add(securityCodeValue, gridBagConstraints);

        firstNameLabel.setText("First name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(firstNameLabel, gridBagConstraints);

        firstNameValue.setText("First name Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(firstNameValue, gridBagConstraints);

        lastNameLabel.setText("Last name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(lastNameLabel, gridBagConstraints);

        lastNameValue.setText("Last name Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(lastNameValue, gridBagConstraints);

        expiryDateLabel.setText("Expiry date");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(expiryDateLabel, gridBagConstraints);

        expiryDateValue.setText("Expiry date Value");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPaymentMethodContentPanel.add(expiryDateValue, gridBagConstraints);

        // Placed in row 0 of column 6, beside the paid-by row, so column 6 has a stretchable
        // occupant even when all card rows are hidden.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jPaymentMethodContentPanel.add(filler1, gridBagConstraints);

        jPaymentMethodPanel.add(jPaymentMethodContentPanel, java.awt.BorderLayout.CENTER);

        jPaymentInfoPanel.add(jPaymentMethodPanel, java.awt.BorderLayout.CENTER);

        jDetailPanel.add(jPaymentInfoPanel, java.awt.BorderLayout.CENTER);

        // The total, contact and payment sections go below the item list inside itemsPanel, so
        // they scroll together with the items.
        itemsPanel.add(jDetailPanel, java.awt.BorderLayout.SOUTH);

        // No gridx or gridy is set, so the single child sits at the default position with full
        // weight and fills the scrollable panel vertically.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        scrollablePanel.add(itemsPanel, gridBagConstraints);

        scrollPane.setViewportView(scrollablePanel);

        jCenterPanel.add(scrollPane, java.awt.BorderLayout.CENTER);

        jPlaceOrderPanel.add(jCenterPanel, java.awt.BorderLayout.CENTER);

        jBottomPanel.setOpaque(false);
        jBottomPanel.setLayout(new java.awt.GridBagLayout());

        // The bottom area sits outside the scroll pane, so the notice and the terms checkbox stay
        // visible while the items scroll.
        paymentNoticePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 0, 0, 0));
        paymentNoticePanel.setLayout(new java.awt.BorderLayout());

        noticeParagraph.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 8, 0));
        // setNoticeItems always replaces this text, with an empty string if there are no notices,
        // and hides the paragraph when it is empty.
        noticeParagraph.setText("The License Key will be useable in 2 working days after your payment is cleared.\n\nYou are responsible for all bank and finance charges. Example Vendor Company shall receive no less than the invoice amount in Hong Kong Dollar (HK$) through this payment method. The Reference Currency is for indicative purpose only.");
        noticeParagraph.setAlignment(3);
        paymentNoticePanel.add(noticeParagraph, java.awt.BorderLayout.CENTER);

        jAcceptTermsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 19, 0));
        jAcceptTermsPanel.setOpaque(false);
        java.awt.GridBagLayout jAcceptTermsPanelLayout = new java.awt.GridBagLayout();
        // The checkbox, the caption, the link and the trailing label occupy gridx 0, 2, 4 and 6,
        // with 5-pixel spacer columns between them.
        jAcceptTermsPanelLayout.columnWidths = new int[] {0,5,0,5,0,5,0};
        jAcceptTermsPanelLayout.rowHeights = new int[] {0};
        jAcceptTermsPanel.setLayout(jAcceptTermsPanelLayout);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jAcceptTermsPanel.add(acceptTermsCheckBox, gridBagConstraints);

        acceptTermsLabel.setText("I accept the");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jAcceptTermsPanel.add(acceptTermsLabel, gridBagConstraints);

        termsLink.setForeground(BUY_SECTION_COLOR);
        termsLink.setLinkText("terms and conditions of the purchase agreements.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jAcceptTermsPanel.add(termsLink, gridBagConstraints);

        // The trailing label has no text set here and carries the only weight, so it soaks up
        // extra width and keeps the three preceding pieces left-aligned.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jAcceptTermsPanel.add(trailingAcceptLabel, gridBagConstraints);

        paymentNoticePanel.add(jAcceptTermsPanel, java.awt.BorderLayout.SOUTH);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jBottomPanel.add(paymentNoticePanel, gridBagConstraints);

        jPlaceOrderPanel.add(jBottomPanel, java.awt.BorderLayout.SOUTH);

        add(jPlaceOrderPanel, java.awt.BorderLayout.CENTER);
        
        // Set texts
        scrollPane.getViewport().setBackground(Color.white);
        // These messages override the English captions assigned above. The total label keeps its "
        // :" suffix because it is appended to the translated word.
        orderSummaryTitle.setText(Messages.instance.getMessage("ORDER_SUMMARY"));
        itemsTitle.setText(Messages.instance.getMessage("ITEMS"));
        totalLabel.setText(Messages.instance.getMessage("TOTAL") + " :");
        contactInfoTitle.setText(Messages.instance.getMessage("CONTACT_INFORMATION"));
        contactPersonLabel.setText(Messages.instance.getMessage("CONTACT_PERSON"));
        emailLabel.setText(Messages.instance.getMessage("TITLE_EMAIL"));
        companyNameLabel.setText(Messages.instance.getMessage("COMPANY_NAME"));
        addressLabel.setText(Messages.instance.getMessage("ADDRESS"));
        vatNumberLabel.setText(Messages.instance.getMessage("VAT_NUMBER"));
        paymentMethodTitle.setText(Messages.instance.getMessage("PAYMENT_METHOD"));
        paidByLabel.setText(Messages.instance.getMessage("PAID_BY"));
        cardTypeLabel.setText(Messages.instance.getMessage("CARD_TYPE"));
        cardNumberLabel.setText(Messages.instance.getMessage("CARD_NUMBER"));
        securityCodeLabel.setText(Messages.instance.getMessage("SECURITY_CODE"));
        firstNameLabel.setText(Messages.instance.getMessage("FIRST_NAME"));
        lastNameLabel.setText(Messages.instance.getMessage("LAST_NAME"));
        expiryDateLabel.setText(Messages.instance.getMessage("EXPIRY_DATE"));
        acceptTermsLabel.setText(Messages.instance.getMessage("I_ACCEPT_THE"));
        termsLink.setLinkText(Messages.instance.getMessage("TERMS_AND_CONDITIONS_MSG"));
        // Called last so the module list can update its own headers once the surrounding texts are
        // in place.
        selectModuleList.refreshHeaderLabels();
    }

	/**
	 * Must run on a constructed panel, and again whenever buyOption's content changes. It rebuilds
	 * the item list, then fills contact details, then either hides the payment section or shows it
	 * with or without card rows.
	 */
	public final void refresh()
	{
		// Cleared before the early-exit check, so an option with no offers leaves this list empty.
		// The module list itself is not updated in that case and keeps what it showed before.
		offerItems.clear();
		
		ArrayList<ResponseOffer> offers = buyOption.getOffers();
		// When offers is null or empty, the whole block is skipped, including setModules and
		// scrollToTop.
		if (offers != null && !offers.isEmpty())
		{
			for (ResponseOffer offer : offers)
			{
				if (offer != null)
				{
					// Each non-null offer is wrapped once. For example, offers [A, null, B]
					// produce two list items.
					OfferListItem bim = new OfferListItem(offer);		
					offerItems.add(bim);
				}
			}
			
			// OfferListItem's natural ordering decides the display order; null offers were
			// already dropped above.
			Collections.sort(offerItems);
			
			// Receives the sorted list, the owner taken from buyOption, and a fixed true flag.
			selectModuleList.setModules(offerItems, buyOption.getOwner(), true);
			// Returns the view to the top so a refreshed list starts at its first item.
			scrollPane.scrollToTop();
		}
		
		totalPriceValue.setText(buyOption.getCurrency());
		
		ResponseClientContact clientContact = buyOption.getClientContact();
	
		String contactPerson = "";
		String email = "";
		String companyName = "";
		String address = "";
		
		// Without a contact, the four values stay empty strings, so every field shows blank
		// instead of keeping the previous contact's text.
		if (clientContact != null)
		{
			contactPerson = clientContact.getName();
			email = clientContact.getEmail();
			companyName = clientContact.getCompanyName();
			address = clientContact.getAddress();
		}
		
		contactPersonValue.setText(contactPerson);
		emailValue.setText(email);
		companyNameValue.setText(companyName);
		addressValue.setText(address);
		// Only the label is hidden for an empty company name; the value label is still set and
		// stays visible. A null name from the contact compares unequal to "" and leaves the label
		// visible.
		companyNameLabel.setVisible(!"".equals(companyName));
		
		// The value from getCode fills the VAT row, and its label is hidden only when that value
		// is exactly the empty string.
		String vatNumber = buyOption.getCode();
		vatNumberValue.setText(vatNumber);
		vatNumberLabel.setVisible(!"".equals(vatNumber));
		
		// A disabled option hides the whole payment-method section, including paid-by, and the
		// card fields inside it are left as they were.
		if (buyOption.isDisabled())
		{
			jPaymentMethodPanel.setVisible(false);
		}
		else
		{
			jPaymentMethodPanel.setVisible(true);
      String paidBy = buyOption.getDescription();
      paidByValue.setText(paidBy);
             
      RequestCreditCard cc = buyOption.getCreditCard();
       
      // Card rows are filled and shown only when the option is skipped and a card object is
      // present; otherwise the six card rows are hidden and only paid-by remains.
      if(buyOption.isSkipped() && cc != null)
      { 
        String cardType = cc.getCardType();
        String creditCardNumber = cc.getCardNum();
        String securityCode = cc.getSecurityCode();
        String firstName = cc.getCardFirstName();
        String lastName = cc.getCardLastName();
        // This billing address is read but never placed in any widget.
        String cardAddress = buyOption.getBillingAddressText();
        String expiryDate = cc.getExpDate();
        // Inserts a slash after the first two characters, so "1226" becomes "12/26". The value
        // must be non-null and at least two characters long, or substring throws.
        expiryDate = expiryDate.substring(0, 2) + "/" + expiryDate.substring(2);

        cardTypeValue.setText(cardType);
        cardNumberValue.setText(creditCardNumber);
        securityCodeValue.setText(securityCode);
        firstNameValue.setText(firstName);
        lastNameValue.setText(lastName);
        expiryDateValue.setText(expiryDate);

        setPaymentFieldsVisible(true);
      }
      else
      {
       	setPaymentFieldsVisible(false);
      }
		}
	}
	
	/**
	 * Fills the notice paragraph from the incompatibility list, which may be null or empty, or
	 * clears and hides it. Only elements that are ResponseItem contribute, and any other objects
	 * are ignored.
	 */
	public final void setNoticeItems(Collection incompatList)
	{
		String notice = "";
		
		// Notices are shown only for an option that is neither disabled nor skipped; in every
		// other case the text becomes empty.
		if (!buyOption.isDisabled() && 
				!buyOption.isSkipped() &&
				incompatList != null && !incompatList.isEmpty())
		{
			for (Object obj : incompatList)
			{
				if (obj instanceof ResponseItem)
				{
					ResponseItem item = (ResponseItem)obj;
					// Joins the texts with a blank line between them. Items "X" then "Y" give
					// "X\n\nY"; the first item adds no leading separator because notice is still
					// empty.
					notice = notice + (notice.length() > 0 ? "\n\n" + item.getText(): item.getText());
				}
			}
		}
		
		// Text and visibility are always set together, so an empty result both clears the old
		// notice and hides the paragraph.
		noticeParagraph.setText(notice);
		noticeParagraph.setVisible(!"".equals(notice));
	}
	
	/**
	 * Toggles the six label/value pairs for card type, number, security code, first name, last
	 * name and expiry. The paid-by row and the filler are left untouched.
	 */
	private void setPaymentFieldsVisible(boolean visible)
	{
		//Show-Hide Payment Info
		cardTypeLabel.setVisible(visible);
		cardTypeValue.setVisible(visible);
		cardNumberLabel.setVisible(visible);
		cardNumberValue.setVisible(visible);
		securityCodeLabel.setVisible(visible);
		securityCodeValue.setVisible(visible);
		firstNameLabel.setVisible(visible);
		firstNameValue.setVisible(visible);
		lastNameLabel.setVisible(visible);
		lastNameValue.setVisible(visible);
		expiryDateLabel.setVisible(visible);
		expiryDateValue.setVisible(visible);
	}
	
	/**
	 * Reads the checkbox live; nothing in this class changes or resets its state.
	 */
	public final boolean isTermsAccepted()
	{
		return acceptTermsCheckBox.isSelected();
	}
	
	/**
	 * Returns true unless the stored option equals the given one by BuyOption's equals. Because
	 * the stored option is never null, the call itself cannot fail on the receiver side.
	 */
	public final boolean isOptionChanged(BuyOption buyOption)
	{
		if (!this.buyOption.equals(buyOption))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Package-level access to the scroll pane for other classes that only hold a reference to the
	 * panel.
	 */
	static JIxdariaScrollPane getScrollPane(JBuyInappReviewPanel panel)
	{
		return panel.scrollPane;
	}
	
	/**
	 * Package-level access to the fixed bottom area, the part outside the scroll pane.
	 */
	static JPanel getBottomPanel(JBuyInappReviewPanel panel)
	{
		return panel.jBottomPanel;
	}
	
	/**
	 * Builds the popup on first use and shows it. Exceptions reach only a debug print, so a failed
	 * load leaves the user without a popup and without an error.
	 */
	static void showTermsAndConditions(JBuyInappReviewPanel panel)
	{
		try
		{
			// The popup is cached before its text is loaded. Every later call skips loading and
			// goes straight to showPopup, whether or not text was ever set.
			if (panel.termsAndConditionsPanel == null)
			{
				panel.termsAndConditionsPanel = new JBuyInappTermsAndConditionsPanel(panel.messageDisplay);
				// The option's name is what the manager receives as the product code for the terms
				// lookup.
				String productCode = panel.buyOption.getName();

				if (JBuyInappWizardPanel.debugEnabled) 
				{
					System.out.println("[JBuyInappReviewPanel.doShowTermsAndConditions] Start getting terms and conditions");
				}
				// A null response skips setting text but still falls through to showPopup.
				ResponseTermsConditions val = panel.buyManager.loadTermsConditions(productCode);
		
				if (val != null)
				{
					String termsText = val.getTermsConditions();
					// Trims in place, so text made of whitespace counts as empty. In that case the
					// method returns without showing anything, although the cached popup already
					// exists.
					if (termsText == null || "".equals(termsText = termsText.trim()))
					{
						return;
					}
					// A failure while setting the text is printed and the popup is still shown.
					try
					{
						panel.termsAndConditionsPanel.setTermsText(termsText);
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			}
			
			// Reached both on the first successful load and on every later call with an existing
			// popup.
			panel.termsAndConditionsPanel.showPopup();
		}
		catch(Exception e)
		{
			// The message is printed only when the wizard's debug flag is on; otherwise the
			// exception is silently discarded.
			if (JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappReviewPanel.doShowTermsAndConditions] " + e.getMessage());
		}		
	}
}
