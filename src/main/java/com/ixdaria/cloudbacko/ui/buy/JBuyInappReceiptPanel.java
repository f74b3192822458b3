/*
 * Shows a shop purchase as either an official receipt or an invoice in a scrollable, printable
 * Swing panel. setReceipt and setInvoice first switch the mode, which changes the header captions.
 * They then fill the fixed labels from the first matching bean in each collection and rebuild a
 * dynamic block: receipt details go into the thank-you area, and payment instructions go into the
 * footer. That block is built by the recursive addItems and createItemGroup pair. Last, the offers
 * become OfferListItem entries, which are sorted and handed to the receipt list. A null argument
 * blanks every field. print sends the same fixedWidthPanel content to a printer, and showPanel
 * moves that content directly into this panel.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.ResponseClientContact;
import com.ixdaria.afc.shop.bean.ResponseCompany;
import com.ixdaria.afc.shop.bean.ResponseCreditCard;
import com.ixdaria.afc.shop.bean.ResponseInvoice;
import com.ixdaria.afc.shop.bean.ResponseItem;
import com.ixdaria.afc.shop.bean.ResponseItemRow;
import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.shop.bean.ResponsePaymentInstruction;
import com.ixdaria.afc.shop.bean.ResponseReceipt;
import com.ixdaria.afc.shop.bean.ResponseReceiptDetail;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.backup.cmd.OfferListItem;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.PrintablePage;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBoldTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Panel to show an invoice or a receipt
 */
public class JBuyInappReceiptPanel extends JPanel implements UiTheme, RestorePanel
{
	/**
	 * True for receipt mode and false for invoice mode. It is written only by setReceiptMode and
	 * read by refreshHeaderTexts and by print for the job name.
	 */
	private boolean isReceipt = true;

	/**
	 * Offers of the purchase currently shown. Each setReceipt or setInvoice clears this list,
	 * refills it through addOffer, sorts it in OfferListItem's natural order and passes it to
	 * receiptList.
	 */
	private ArrayList<OfferListItem> modules = new ArrayList<OfferListItem>();

	/**
	 * Holds the header, the offer list and the footer. This is the component that print paginates
	 * and that showPanel moves into this panel. It is created in initComponents.
	 */
	private JFixedWidthPanel fixedWidthPanel;


	/**

	 * Creates new form JBuyInappReceiptPanel

	 */

	public JBuyInappReceiptPanel()

	{

		// Any Throwable raised while building the panel is printed to standard error and not
		// rethrown, so the constructor always returns.
		try

		{

			initComponents(); // This method is called from within the constructor to initialize the form.


			// Replaces the icon that initComponents loaded from the bundled resource with the
			// theme's logo.
			logoLabel.setIcon(ThemeColors.getLogoIcon());


			scrollPane.getViewport().setBackground(Color.WHITE);

			// Gives each half of the split pane (receipt data on the left, contact data on the
			// right) an equal share of any extra width.
			jReceiptSplitPane.setResizeWeight(0.5);

			// Installs a split pane UI delegate built around this panel in place of the default
			// look-and-feel one.
			jReceiptSplitPane.setUI(new JBuyInappReceiptPanelClosure(this));

			jReceiptSplitPane.setBorder(null);

			// Overwrites the English placeholder captions set in initComponents with localised
			// texts.
			refreshTexts();

		}

		catch(Throwable t)

		{

			t.printStackTrace();

		}

	}



	/**
	 * Re-applies localised captions only; value labels keep their data. Header captions follow the
	 * current mode through refreshHeaderTexts. It runs from the constructor and from refresh, so
	 * it can be called again after a language change.
	 */
	public final void refreshTexts()

	{
		refreshHeaderTexts();



		licenseKeyLabel.setText(Messages.messages.getMessage("LICENSE_KEY") + " :");

		paymentMethodLabel.setText(Messages.messages.getMessage("PAYMENT_METHOD") + " :");

		cardTypeLabel.setText(Messages.messages.getMessage("CARD_TYPE") + " :");

		cardNumberLabel.setText(Messages.messages.getMessage("CARD_NUMBER") + " :");



		contactPersonLabel.setText(Messages.messages.getMessage("TITLE_CONTACT_PERSON") + " :");

		emailLabel.setText(Messages.messages.getMessage("TITLE_EMAIL") + " :");

		companyNameLabel.setText(Messages.messages.getMessage("TITLE_COMPANY_NAME") + " :");

		addressLabel.setText(Messages.messages.getMessage("ADDRESS") + " :");

		vatLabel.setText(Messages.messages.getMessage("TITLE_VAT_NUMBER") + " :");



		paymentInstructionTitle.setText(Messages.messages.getMessage("PAYMENT_INSTRUCTION"));

		// The offer list fills its own column headings.
		receiptList.setLabelTexts();

	}



	/**
	 * Chooses receipt or invoice wording for the four captions that differ between modes. In
	 * invoice mode the date caption reads as a due date, and setInvoice puts the expiry date in
	 * the matching value label.
	 */
	private void refreshHeaderTexts()

	{

		String sectionTitle = isReceipt ? Messages.messages.getMessage("RECEIPT") : Messages.messages.getMessage("INVOICE");

		sectionTitleLabel.setText(sectionTitle);



		String officialTitle = isReceipt ? Messages.messages.getMessage("OFFICIAL_RECEIPT") : Messages.messages.getMessage("OFFICIAL_INVOICE");

		officialTitleLabel.setText(officialTitle);



		String numberLabel = (isReceipt) ? (Messages.messages.getMessage("RECEIPT_NUMBER") + " :") : (Messages.messages.getMessage("INVOICE_NUMBER") + " :");

		receiptNumberLabel.setText(numberLabel);



		String dateLabel = (isReceipt) ? (Messages.messages.getMessage("PAID_DATE") + " :") : (Messages.messages.getMessage("DUE_DATE") + " :");

		paidDateLabel.setText(dateLabel);

	}



	/**
	 * Builds a transparent BorderLayout panel that wraps a text paragraph. For null or empty text
	 * it returns the bare panel, with no border even when bIsThankYou is set, so empty items take
	 * no vertical space. bIsThankYou adds a 15 px top gap. bIsBullet prepends a bullet character
	 * with no space, so "Pay by transfer" becomes "•Pay by transfer".
	 */
	private static JPanel createTextPanel(String text, boolean bIsThankYou, boolean bIsBullet)

	{

		JPanel jPanel = new JPanel();

		jPanel.setOpaque(false);

		jPanel.setLayout(new java.awt.BorderLayout());



		if ((text == null) || (text.equals("")))

		{

			return jPanel;

		}



		if (bIsThankYou)

		{

			jPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

		}



		String sText = text;

		if (bIsBullet)

		{

			// The bullet is added before the text is handed to the paragraph, so it wraps together
			// with the first line.
			sText = new StringBuffer("\u2022").append(sText).toString(); // prepend bullet point to text

		}



		JIxdariaTextParagraph jRightTextParagraph = new JIxdariaTextParagraph();

		jPanel.add(jRightTextParagraph, java.awt.BorderLayout.CENTER);

		// Alignment code 3 is passed through to JIxdariaTextParagraph as is.
		jRightTextParagraph.setTextWithAlignment(sText, 3);



		return jPanel;

	}



	/**
	 * Lays out a type-3 item as a table: each row of respItem.getRows() becomes grid row y, and
	 * each cell in it becomes column x. For a row with three cells, the first cell is a fixed
	 * 200x25 label at (0, y), and the other two are text panels at (1, y) and (2, y) that stretch
	 * horizontally. Rows must hold ResponseItemRow objects and cells ResponseItem objects, or the
	 * casts throw ClassCastException.
	 */
	private JPanel createItemPanel(ResponseItem respItem)

	{

		JPanel jPanel = new JPanel();

		jPanel.setLayout(new GridBagLayout());

		jPanel.setOpaque(false);

		jPanel.setLayout(new GridBagLayout());



		int y = 0;

		for (Object oResponseItemRow : respItem.getRows())

		{

			ResponseItemRow responseItemRow = (ResponseItemRow) oResponseItemRow;



			int x = 0;

			for (Object oRespRowItem : responseItemRow.getItem())

			{

				ResponseItem respRowItem = (ResponseItem) oRespRowItem;



				GridBagConstraints gridBagConstraints = new GridBagConstraints();

				gridBagConstraints.gridx = x;

				gridBagConstraints.gridy = y;



				gridBagConstraints.anchor = GridBagConstraints.LINE_START;



				// Only the first column gets a fixed-size label, which keeps the captions of every
				// row aligned to the same width.
				if (x == 0)

				{

					JIxdariaTextLabel jIxdariaTextLabel = new JIxdariaTextLabel();

					jIxdariaTextLabel.setMinimumSize(new Dimension(200, 25));

					jIxdariaTextLabel.setPreferredSize(new Dimension(200, 25));

					jIxdariaTextLabel.setText(respRowItem.getText());

					jPanel.add(jIxdariaTextLabel, gridBagConstraints);

				}

				else

				{

					JPanel jRightPanel = createTextPanel(respRowItem.getText(), false, false);

					// Later columns share the remaining width through weightx 1.0 and horizontal
					// fill.
					gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

					gridBagConstraints.weightx = 1.0;

					jPanel.add(jRightPanel, gridBagConstraints);

				}



				x++;

			}





			// The next row starts one grid row lower, whatever number of cells this row had.
			y++;

		}



		return jPanel;
	}

	/** Shows the empty receipt (every field blank, no offers): setReceipt(null). */
	public final void clear()
	{
		setReceipt(null);
	}

	/** Re-reads the panel's texts in the current language (JPurchaseReportPanel's name). */
	public final void refresh()
	{
		refreshTexts();
	}

	/**
	 * Fills every receipt field, rebuilds the thank-you details and, when offers exist, refreshes
	 * the offer list. The mode is switched first so that the header captions already match when
	 * the data arrives.
	 */
	public final void setReceipt(ResponseReceipt receipt)
	{

		setReceiptMode(true);

		modules.clear();



		// For a null receipt, every collection is replaced by an empty list and every string by
		// "". The helpers therefore always receive non-null input, which setLicenseKey needs for
		// its indexOf call and addReceiptDetails needs for its for-each loop.
		Collection cCompany = (receipt != null) ? receipt.getCompanies() : new ArrayList();

		Collection cDetails = (receipt != null) ? receipt.getDetails() : new ArrayList();

		String sLicenseKey = (receipt != null) ? receipt.getUUID() : "";

		String sReceiptNumber = (receipt != null) ? receipt.getReceiptId() : "";

		String sPaidDate = (receipt != null) ? receipt.getPaidDate() : "";

		String sPaymentMethod = (receipt != null) ? receipt.getPaymentMethod() : "";

		Collection cCreditCard = (receipt != null) ? receipt.getCreditCards() : new ArrayList();

		Collection cClientContact = (receipt != null) ? receipt.getClientContacts() : new ArrayList();

		String sVatNumber = (receipt != null) ? receipt.getVAT() : "";



		setCompanyInfo(cCompany);

		addReceiptDetails(cDetails);

		setLicenseKey(sLicenseKey);

		setReceiptNumber(sReceiptNumber);

		setPaidDate(sPaidDate);

		setPaymentMethod(sPaymentMethod);

		setCreditCard(cCreditCard);

		setContactInfo(cClientContact);

		setVat(sVatNumber);

		// Receipt mode hides the payment instruction footer and shows the detail block rebuilt
		// above.
		jPaymentInstructionPanel.setVisible(false);

		jThankYouPanel.setVisible(true);



		// A null receipt stops after the fields are blanked, so receiptList.showReceipt is not
		// called.
		if (receipt == null)

		{

			return;

		}





		// The converted offer list may be null or empty. Both cases return without calling
		// receiptList, which then keeps whatever it showed before.
		ArrayList alOffers = BuyOption.toOfferList(receipt.getOffers());
		if ((alOffers == null) || (alOffers.isEmpty()))
		{
			return;
		}

		for (Iterator iter = alOffers.iterator(); iter.hasNext(); )
		{
			// Each element is cast to ResponseOffer; null elements are skipped by addOffer.
			ResponseOffer offer = (ResponseOffer) iter.next();
			addOffer(offer);
		}
		// Sorting happens after all offers are added, so the list receives them in OfferListItem
		// order, not in the server's order.
		Collections.sort(modules);

		receiptList.showReceipt(modules, receipt);
		// Resets the view to the top, because a previous purchase may have left it scrolled down.
		scrollPane.scrollToTop();

	}

	/**
	 * Mirror of setReceipt for an invoice. It skips receipt details, fills and shows the payment
	 * instructions instead, and hides the thank-you block. The invoice expiry date goes into the
	 * same value label that holds the paid date in receipt mode.
	 */
	public final void setInvoice(ResponseInvoice invoice)
	{

		setReceiptMode(false);



		modules.clear();



		Collection cCompany = (invoice != null) ? invoice.getCompanies() : new ArrayList();

		String sLicenseKey = (invoice != null) ? invoice.getUUID() : "";

		String sInvoiceNumber = (invoice != null) ? invoice.getInvoiceId() : "";

		String sExpiryDate = (invoice != null) ? invoice.getExpiryDate() : "";

		String sPaymentMethod = (invoice != null) ? invoice.getPaymentMethod() : "";

		Collection cCreditCard = (invoice != null) ? invoice.getCreditCards() : new ArrayList();

		Collection cClientContact = (invoice != null) ? invoice.getClientContacts() : new ArrayList();

		String sVatNumber = (invoice != null) ? invoice.getVAT() : "";

		// Payment instructions exist only for invoices; a null invoice yields an empty list, which
		// empties the footer content.
		Collection cPaymentInstruction = (invoice != null) ? invoice.getResponsePaymentInstructions() : new ArrayList();



		setCompanyInfo(cCompany);

		setLicenseKey(sLicenseKey);

		setReceiptNumber(sInvoiceNumber);

		// The expiry date lands under the due-date caption chosen by refreshHeaderTexts in invoice
		// mode.
		setPaidDate(sExpiryDate);

		setPaymentMethod(sPaymentMethod);

		setCreditCard(cCreditCard);

		setContactInfo(cClientContact);

		setVat(sVatNumber);

		addPaymentInstructions(cPaymentInstruction);

		jPaymentInstructionPanel.setVisible(true);

		jThankYouPanel.setVisible(false);



		// As in setReceipt, a null invoice or an empty offer list returns before
		// receiptList.showInvoice, so the list is not updated.
		if (invoice == null)

		{

			return;

		}



		ArrayList alOffers = BuyOption.toOfferList(invoice.getOffers());

		if ((alOffers == null) || (alOffers.isEmpty()))

		{

			return;

		}



		for (Iterator iter = alOffers.iterator(); iter.hasNext(); )

		{

			ResponseOffer offer = (ResponseOffer) iter.next();

			addOffer(offer);

		}

		Collections.sort(modules);



		receiptList.showInvoice(modules, invoice);

		scrollPane.scrollToTop();

	}



	/**
	 * Stores the mode and immediately re-applies the header captions, so the captions never lag
	 * behind isReceipt.
	 */
	private void setReceiptMode(boolean bMode)

	{

		isReceipt = bMode;

		refreshHeaderTexts();

	}



	/**
	 * Shows the card type and number from the first ResponseCreditCard in the collection and skips
	 * elements of other types. With no card, both values are "" and both captions are hidden, so
	 * the section ends at the payment method row.
	 */
	private void setCreditCard(Collection cCreditCard)

	{

		String sCardType = "";

		String sCardNumber = "";



		if ((cCreditCard != null) && (cCreditCard.size() > 0))

		{

			for (Iterator iter = cCreditCard.iterator(); iter.hasNext(); )

			{

				Object obj = iter.next();

				if (obj instanceof ResponseCreditCard)

				{

					ResponseCreditCard ccc = (ResponseCreditCard) obj;

					sCardType = ccc.getCardType();

					sCardNumber = ccc.getCardNum();

					break;

				}

			}

		}



		cardTypeValueLabel.setText(sCardType);

		cardNumberValueLabel.setText(sCardNumber);



		// Visibility is decided per caption. A card with a type but an empty number shows only the
		// type caption.
		cardTypeLabel.setVisible(!"".equals(sCardType));

		cardNumberLabel.setVisible(!"".equals(sCardNumber));

	}



	/**
	 * Wraps a non-null offer into an OfferListItem and appends it to modules; sorting is left to
	 * the caller.
	 */
	private void addOffer(ResponseOffer offer)

	{

		if (offer == null)

		{

			return;

		}



		OfferListItem buyModule = new OfferListItem(offer);

		modules.add(buyModule);

	}



	/**
	 * Builds the vendor block from the first ResponseCompany, one field per line, with no newline
	 * after the phone number. For example, name A, address B, city C, country D and phone E give
	 * "A\nB\nC\nD\nE". String concatenation turns a null field into the text "null". With no
	 * company, the sample text from initComponents is replaced by "".
	 */
	private void setCompanyInfo(Collection cCompany)

	{

		String sCmpanyInfoText = "";



		if ((cCompany != null) && (cCompany.size() > 0))

		{

			for (Iterator iter = cCompany.iterator(); iter.hasNext(); )

			{

				Object obj = iter.next();

				if (obj instanceof ResponseCompany)

				{

					ResponseCompany company = (ResponseCompany) obj;



					sCmpanyInfoText += company.getCompanyName() + "\n";

					sCmpanyInfoText += company.getCompanyAddress() + "\n";

					sCmpanyInfoText += company.getCompanyCity() + "\n";

					sCmpanyInfoText += company.getCompanyCountry() + "\n";

					sCmpanyInfoText += company.getCompanyPhone();

					break;

				}

			}

		}



		companyInfoText.setText(sCmpanyInfoText);

	}



	/**
	 * Clears the thank-you panel and appends the items of every ResponseReceiptDetail in order;
	 * elements of other types are skipped. rowIndex carries on between details, so if the first
	 * detail has 3 items in rows 0 to 2, the second starts at row 3 instead of overlapping.
	 */
	private void addReceiptDetails(Collection cDetails)

	{

		jThankYouPanel.removeAll();



		int rowIndex = 0;

		for (Object obj : cDetails)

		{

			if (obj instanceof ResponseReceiptDetail)

			{

				ResponseReceiptDetail receitpDetail = (ResponseReceiptDetail) obj;

				rowIndex = addItems(jThankYouPanel, receitpDetail.getResponseItems(), rowIndex, false);

			}

		}

	}



	/**
	 * Formats only the part of the key before the first space with LicenseManager.formatKey and
	 * appends the rest, space included, unchanged. For "ABC rest", formatKey("ABC") is followed by
	 * " rest". A key with no space, or with a space at index 0, is shown exactly as given. The
	 * argument must be non-null.
	 */
	private void setLicenseKey(String sLicenseKey)

	{

		int iIndex = sLicenseKey.indexOf(" ");

		if (iIndex > 0)

		{

			String sKey = sLicenseKey.substring(0, iIndex);

			sKey = LicenseManager.formatKey(sKey);

			sKey = sKey + sLicenseKey.substring(iIndex);

			sLicenseKey = sKey;



		}



		licenseKeyValueLabel.setText(sLicenseKey);

	}



	private void setReceiptNumber(String sReceiptNumber)

	{

		receiptNumberValueLabel.setText(sReceiptNumber);

	}



	private void setPaidDate(String sPaidDate)

	{

		paidDateValueLabel.setText(sPaidDate);

	}



	private void setPaymentMethod(String sPaymentMethod)

	{

		paymentMethodValueLabel.setText(sPaymentMethod);

	}



	/**
	 * Copies name, email, company and address from the first ResponseClientContact. Only the
	 * company caption is hidden when its value is empty; the person, email and address captions
	 * stay visible even when blank.
	 */
	private void setContactInfo(Collection cContactInfo)

	{

		String sPerson = "";

		String sEmail = "";

		String sAddress = "";

		String sCompany = "";



		if ((cContactInfo != null) && (cContactInfo.size() > 0))

		{

			for (Iterator iter = cContactInfo.iterator(); iter.hasNext(); )

			{

				Object obj = iter.next();

				if (obj instanceof ResponseClientContact)

				{

					ResponseClientContact clientContact = (ResponseClientContact) obj;

					sPerson = clientContact.getName();

					sEmail = clientContact.getEmail();

					sCompany = clientContact.getCompanyName();

					sAddress = clientContact.getAddress();

					break;

				}

			}

		}



		contactPersonValueLabel.setText(sPerson);

		emailValueLabel.setText(sEmail);

		companyNameValueLabel.setText(sCompany);

		addressValueLabel.setText(sAddress);



		companyNameLabel.setVisible(!"".equals(sCompany));

	}



	/**
	 * The VAT caption is hidden when the number is empty, so buyers without a VAT number see no
	 * empty VAT row.
	 */
	private void setVat(String sVatNumber)

	{

		vatValueLabel.setText(sVatNumber);

		vatLabel.setVisible(!"".equals(sVatNumber));

	}



	/**
	 * Same scheme as addReceiptDetails, but for the footer. The panel is cleared first, and row
	 * numbers continue across every ResponsePaymentInstruction so their items stack without
	 * overlap.
	 */
	private void addPaymentInstructions(Collection cPaymentInstruction)

	{

		jPaymentContentPanel.removeAll();



		int rowIndex = 0;

		for (Object obj : cPaymentInstruction)

		{

			if (obj instanceof ResponsePaymentInstruction)

			{

				ResponsePaymentInstruction responsePaymentInstruction = (ResponsePaymentInstruction) obj;

				rowIndex = addItems(jPaymentContentPanel, responsePaymentInstruction.getResponseItems(), rowIndex, false);

			}

		}

	}



	/**
	 * Renders items into jPanel, one grid row each starting at iLineNum, and returns the next free
	 * row. Two items added from row 1 fill rows 1 and 2 and return 3. The item type picks the
	 * rendering. Type 0 is text, bold for style 1, with its children as bullets. Type 1 is
	 * children only, as bullets. Type 2 is a numbered list. Type 3 is a table built by
	 * createItemPanel. Any other type adds nothing but still takes a row index. Each element must
	 * be a ResponseItem, or the cast throws.
	 */
	private int addItems(JPanel jPanel, Collection items, int iLineNum, boolean bIsBullet)

	{

		int line = iLineNum;

		for (Object obj : items)

		{

			ResponseItem item = (ResponseItem) obj;



			JPanel subPanel = null;

			if (0 == item.getType())

			{

				JPanel textPanel = null;



				// Style 1 draws the text bold with a 5 px top gap and ignores bIsBullet. Other
				// styles go through createTextPanel with the 15 px thank-you gap and the caller's
				// bullet flag.
				if (item.getStyle() == 1)

				{

					String text = item.getText();

					JPanel panel = new JPanel();

					panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

					panel.setOpaque(false);

					panel.setLayout(new BorderLayout());

					JBoldTextLabel boldLabel = new JBoldTextLabel();

					panel.add(boldLabel, BorderLayout.CENTER);

					boldLabel.setText(text);

					textPanel = panel;

				}

				else

				{

					textPanel = createTextPanel(item.getText(), true, bIsBullet);

				}



				// Children of a text item are rendered as bullets under it; without children, the
				// text panel itself is used.
				subPanel = createItemGroup(item, textPanel, false);

			}

			else if (1 == item.getType())

			{

				// With no title and no children, createItemGroup returns null, so nothing is added
				// but the row index still advances.
				subPanel = createItemGroup(item, null, true);

			}

			else if (2 == item.getType())

			{

				JPanel containerPanel = new JPanel();

				containerPanel.setLayout(new GridBagLayout());

				containerPanel.setOpaque(false);

				subPanel = containerPanel;



				// The shown number starts at 1, and the grid row is number minus one, so entry 1
				// is in row 0, entry 2 in row 1, and so on.
				int iIndex = 1;

				for (Object oSubItem : item.getItem())

				{

					ResponseItem subItem = (ResponseItem) oSubItem;



					GridBagConstraints gridBagConstraints = new GridBagConstraints();

					gridBagConstraints.gridx = 0;

					gridBagConstraints.gridy = iIndex - 1;

					gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;



					JBoldTextLabel numberLabel = new JBoldTextLabel();

					// The 15 px top gap matches the gap on the sub-item panel beside it, so the
					// number lines up with the title.
					numberLabel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 10));

					numberLabel.setText(new StringBuffer().append(iIndex).append(".").toString());

					containerPanel.add(numberLabel, gridBagConstraints);



					JPanel jPanelSubItem = new JPanel();

					jPanelSubItem.setOpaque(false);

					jPanelSubItem.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

					jPanelSubItem.setLayout(new GridBagLayout());

					GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

					gridBagConstraints2.gridx = 1;

					gridBagConstraints2.gridy = iIndex - 1;

					gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;

					gridBagConstraints2.weightx = 1.0;

					gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;

					containerPanel.add(jPanelSubItem, gridBagConstraints2);



					// Add Title
					JBoldTextLabel titleLabel = new JBoldTextLabel();

					titleLabel.setText(subItem.getText());

					GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

					gridBagConstraints3.gridx = 0;

					gridBagConstraints3.gridy = 0;

					gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;

					gridBagConstraints3.weightx = 1.0;

					gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;



					jPanelSubItem.add(titleLabel, gridBagConstraints3);



					// The recursive call fills a fresh panel, so its returned row count is not
					// needed. Children start at row 1 because the title holds row 0.
					addItems(jPanelSubItem, subItem.getItem(), 1, false);



					iIndex++;

				}

			}

			else if (3 == item.getType())

			{

				subPanel = createItemPanel(item);

			}



			if (null != subPanel)

			{

				GridBagConstraints gridBagConstraints = new GridBagConstraints();

				gridBagConstraints.gridx = 0;

				gridBagConstraints.gridy = line;

				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

				gridBagConstraints.weightx = 1.0;

				gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;

				jPanel.add(subPanel, gridBagConstraints);

			}



			// The row advances for every item, including those that produced no panel, so the
			// returned count always equals iLineNum plus the number of items.
			line++;

		}



		return line;

	}



	/**
	 * Wraps an item's children with an optional title panel. When the item has children, it
	 * returns a new transparent GridBag panel that holds the title (if given) in row 0 and the
	 * children from row 1, with bIsBullet passed down. When there are no children, it returns the
	 * passed panel unchanged, which is null for a type-1 item. item.getItem() must be non-null.
	 */
	private JPanel createItemGroup(ResponseItem item, JPanel subPanel, boolean bIsBullet)

	{

		if (item.getItem().size() > 0)

		{

			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			gridBagConstraints.gridx = 0;

			gridBagConstraints.gridy = 0;

			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

			gridBagConstraints.weightx = 1.0;

			gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;



			// The parameter is reused for the new container below, so the title panel is kept
			// aside in jPanel first.
			boolean bHasTitle = subPanel != null;



			JPanel jPanel = null;

			if (bHasTitle)

			{

				jPanel = subPanel;

			}



			subPanel = new JPanel();

			subPanel.setOpaque(false);

			subPanel.setLayout(new GridBagLayout());



			if (bHasTitle)

			{

				subPanel.add(jPanel, gridBagConstraints);

			}



			addItems(subPanel, item.getItem(), 1, bIsBullet);

		}



		return subPanel;

	}



	/**
	 * Removes everything from this panel, including the section title and the scroll pane, and
	 * puts fixedWidthPanel in the centre. Because a component has only one parent, fixedWidthPanel
	 * leaves the scrollable panel when it is added here.
	 */
	public final void showPanel()

	{

		this.removeAll();

		this.add(fixedWidthPanel, BorderLayout.CENTER);

	}



	/**
	 * Prints fixedWidthPanel. The user first picks a page format, starting from PrintablePage's
	 * default, and then confirms the print dialog. Cancelling the print dialog returns without
	 * printing. The receipt list's header padding is switched on only for the duration of the
	 * print call and reset in finally, even when printing throws.
	 */
	public final void print()

	{

		PrinterJob printerJob = PrinterJob.getPrinterJob();

		printerJob.setJobName(isReceipt ? Messages.messages.getMessage("RECEIPT") : Messages.messages.getMessage("INVOICE"));

		// PrinterJob.pageDialog returns the original default format unchanged if the user cancels
		// this dialog, so printing can still go ahead with defaults.
		PageFormat pageFormat = printerJob.pageDialog(PrintablePage.getDefaultPageFormat()); // defaultPageFormat -> built getDefaultPageFormat

		// The pageable is set before printDialog, so the dialog can show page information for the
		// chosen format.
		printerJob.setPageable(new PrintablePage(fixedWidthPanel, pageFormat));

		boolean bSuccessCallDialog = printerJob.printDialog();

		if(!bSuccessCallDialog)

		{

			return;

		}

		try

		{

			receiptList.setHeaderPadding(true);

			printerJob.print();

		}

		catch (PrinterException ex)

		{

		}

		finally

		{

			receiptList.setHeaderPadding(false);

		}

	}



	/** This method is called from within the constructor to

	 * initialize the form.

	 */

	private void initComponents()

	{

		// Builds the component tree. The section title sits on top, and below it the scroll pane
		// holds fixedWidthPanel, which has the header in the north, the offer list in the centre
		// and the payment footer in the south. The header stacks the vendor block, the thank-you
		// area, a bordered licence key box, and a split pane with receipt data on the left and
		// contact data on the right. All texts set here are placeholders that refreshTexts and the
		// setters replace.
		sectionTitleLabel = new JSectionTitleLabel();

		jReceiptPanel = new JPanel();

		scrollPane = new JIxdariaScrollPane();

		scrollablePanel = new JIxdariaScrollablePanel();

		fixedWidthPanel = new JFixedWidthPanel();

		jHeaderPanel = new JPanel();

		jHeaderContentPanel = new JPanel();

		jCompanyInfoPanel = new JPanel();

		logoLabel = new JIxdariaTextLabel();

		companyInfoText = new JIxdariaTextParagraph();

		officialTitleLabel = new JSubTitleLabel();

		jThankYouPanel = new JPanel();

		jHeaderInfoPanel = new JPanel();

		jLicenseKeyPanel = new JPanel();

		jLicenseKeyInfoPanel = new JPanel();

		licenseKeyLabel = new JIxdariaTextLabel();

		licenseKeyValueLabel = new JIxdariaTextLabel();

		jReceiptHeaderInfoPanel = new JPanel();

		jReceiptSplitPane = new JSplitPane();

		jReceiptNoBorderPanel = new JPanel();

		jReceiptBorderLinePanel = new JPanel();

		jReciptInfoPanel = new JPanel();

		receiptNumberLabel = new JIxdariaTextLabel();

		receiptNumberValueLabel = new JIxdariaTextLabel();

		paidDateLabel = new JIxdariaTextLabel();

		paidDateValueLabel = new JIxdariaTextLabel();

		paymentMethodLabel = new JIxdariaTextLabel();

		paymentMethodValueLabel = new JIxdariaTextLabel();

		cardTypeLabel = new JIxdariaTextLabel();

		cardTypeValueLabel = new JIxdariaTextLabel();

		cardNumberLabel = new JIxdariaTextLabel();

		cardNumberValueLabel = new JIxdariaTextLabel();

		jContactInfoNoBorderPanel = new JPanel();

		jContactInfoBorderLinePanel = new JPanel();

		jContactInfoPanel = new JPanel();

		contactPersonLabel = new JIxdariaTextLabel();

		contactPersonValueLabel = new JIxdariaTextLabel();

		emailLabel = new JIxdariaTextLabel();

		emailValueLabel = new JIxdariaTextLabel();

		companyNameLabel = new JIxdariaTextLabel();

		companyNameValueLabel = new JIxdariaTextLabel();

		addressLabel = new JIxdariaTextLabel();

		addressValueLabel = new JIxdariaTextParagraph();

		vatLabel = new JIxdariaTextLabel();

		vatValueLabel = new JIxdariaTextLabel();

		receiptList = new JBuyInappReceiptList();

		jFooterPanel = new JPanel();

		jPaymentInstructionPanel = new JPanel();

		paymentInstructionTitle = new JSubTitleLabel();

		jPaymentContentPanel = new JPanel();



		setOpaque(false);

		setLayout(new java.awt.BorderLayout());



		sectionTitleLabel.setForeground(BUY_SECTION_COLOR);

		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);

		sectionTitleLabel.setText("Receipt"); // NOI18N

		add(sectionTitleLabel, java.awt.BorderLayout.NORTH);



		jReceiptPanel.setOpaque(false);

		jReceiptPanel.setLayout(new java.awt.BorderLayout());



		// The 49 px top gap separates the scrolling content from the section title above it.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));

		// Horizontal scrolling is turned off; the content keeps the width of fixedWidthPanel.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);



		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));

		scrollablePanel.setLayout(new GridBagLayout());



		fixedWidthPanel.setLayout(new java.awt.BorderLayout());



		jHeaderPanel.setOpaque(false);

		jHeaderPanel.setLayout(new java.awt.BorderLayout());



		jHeaderContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));

		jHeaderContentPanel.setOpaque(false);

		jHeaderContentPanel.setLayout(new java.awt.BorderLayout());



		jCompanyInfoPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));

		jCompanyInfoPanel.setOpaque(false);

		jCompanyInfoPanel.setLayout(new java.awt.BorderLayout());



		try

		{

			// The resource may be missing; the error is ignored and the constructor sets the logo
			// again from ThemeColors anyway.
			logoLabel.setIcon(new ImageIcon(getClass().getResource("/invoice_logo.png"))); // NOI18N

		}

		catch(Throwable t)

		{

			//Do nothing
		}

		jCompanyInfoPanel.add(logoLabel, java.awt.BorderLayout.NORTH);



		companyInfoText.setBorder(BorderFactory.createEmptyBorder(25, 0, 14, 0));

		// Sample vendor text, shown only until setCompanyInfo replaces it.
		companyInfoText.setText("Example Vendor Ltd\n1 Sample Street, 2nd Floor\nSample Town\nSample Country 00000\nTel: +000 0000 0000"); // NOI18N

		jCompanyInfoPanel.add(companyInfoText, java.awt.BorderLayout.CENTER);



		officialTitleLabel.setText("OFFICIAL RECEIPT"); // NOI18N

		jCompanyInfoPanel.add(officialTitleLabel, java.awt.BorderLayout.SOUTH);



		jHeaderContentPanel.add(jCompanyInfoPanel, java.awt.BorderLayout.NORTH);



		jThankYouPanel.setOpaque(false);

		jThankYouPanel.setLayout(new GridBagLayout());

		jHeaderContentPanel.add(jThankYouPanel, java.awt.BorderLayout.CENTER);



		jHeaderPanel.add(jHeaderContentPanel, java.awt.BorderLayout.NORTH);



		jHeaderInfoPanel.setOpaque(false);

		jHeaderInfoPanel.setLayout(new java.awt.BorderLayout(0, 5));



		jLicenseKeyPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(230, 230, 230)));

		jLicenseKeyPanel.setOpaque(false);

		jLicenseKeyPanel.setLayout(new java.awt.BorderLayout());



		jLicenseKeyInfoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		jLicenseKeyInfoPanel.setOpaque(false);



		GridBagLayout gridBagLayout1 = new GridBagLayout();

		// Column 1 is a fixed 10 px spacer between the caption column 0 and the value column 2,
		// which is why captions use gridx 0 and values gridx 2.
		gridBagLayout1.columnWidths = new int[] {0, 10, 0};

		gridBagLayout1.rowHeights = new int[] {0};

		jLicenseKeyInfoPanel.setLayout(gridBagLayout1);



		licenseKeyLabel.setText("License Key :"); // NOI18N

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

		gridBagConstraints1.gridx = 0;

		gridBagConstraints1.gridy = 0;

		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;

		jLicenseKeyInfoPanel.add(licenseKeyLabel, gridBagConstraints1);



		licenseKeyValueLabel.setText("License Key Value"); // NOI18N

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

		gridBagConstraints2.gridx = 2;

		gridBagConstraints2.gridy = 0;

		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;

		gridBagConstraints2.weightx = 1.0;

		jLicenseKeyInfoPanel.add(licenseKeyValueLabel, gridBagConstraints2);



		jLicenseKeyPanel.add(jLicenseKeyInfoPanel, java.awt.BorderLayout.NORTH);



		jHeaderInfoPanel.add(jLicenseKeyPanel, java.awt.BorderLayout.NORTH);



		jReceiptHeaderInfoPanel.setOpaque(false);

		jReceiptHeaderInfoPanel.setLayout(new java.awt.BorderLayout());



		jReceiptSplitPane.setBorder(null);

		jReceiptSplitPane.setDividerSize(1);

		// Repeated later in the constructor; half of any extra width goes to each side.
		jReceiptSplitPane.setResizeWeight(0.5);

		// Disabling the split pane stops the user from dragging the 1 px divider, so it acts only
		// as a thin separating line.
		jReceiptSplitPane.setEnabled(false);

		jReceiptSplitPane.setOpaque(false);



		jReceiptNoBorderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));

		jReceiptNoBorderPanel.setOpaque(false);

		jReceiptNoBorderPanel.setLayout(new java.awt.BorderLayout());



		jReceiptBorderLinePanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(230, 230, 230)));

		jReceiptBorderLinePanel.setOpaque(false);

		jReceiptBorderLinePanel.setLayout(new java.awt.BorderLayout());



		jReciptInfoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		jReciptInfoPanel.setOpaque(false);



		GridBagLayout gridBagLayout2 = new GridBagLayout();

		gridBagLayout2.columnWidths = new int[] {0, 10, 0};

		// Every odd row is a 2 px spacer, so the five fields use the even rows 0, 2, 4, 6 and 8.
		gridBagLayout2.rowHeights = new int[] {0, 2, 0, 2, 0, 2, 0, 2, 0};

		jReciptInfoPanel.setLayout(gridBagLayout2);



		receiptNumberLabel.setText("Receipt Number :"); // NOI18N

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

		gridBagConstraints3.gridx = 0;

		gridBagConstraints3.gridy = 0;

		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;

		jReciptInfoPanel.add(receiptNumberLabel, gridBagConstraints3);



		receiptNumberValueLabel.setText("Receipt Number Value"); // NOI18N

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

		gridBagConstraints4.gridx = 2;

		gridBagConstraints4.gridy = 0;

		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints4.anchor = GridBagConstraints.LINE_START;

		gridBagConstraints4.weightx = 1.0;

		jReciptInfoPanel.add(receiptNumberValueLabel, gridBagConstraints4);



		paidDateLabel.setText("Paid Date :"); // NOI18N

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

		gridBagConstraints5.gridx = 0;

		gridBagConstraints5.gridy = 2;

		gridBagConstraints5.anchor = GridBagConstraints.LINE_START;

		jReciptInfoPanel.add(paidDateLabel, gridBagConstraints5);



		paidDateValueLabel.setText("Paid Date Value"); // NOI18N

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();

		gridBagConstraints6.gridx = 2;

		gridBagConstraints6.gridy = 2;

		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints6.anchor = GridBagConstraints.LINE_START;

		jReciptInfoPanel.add(paidDateValueLabel, gridBagConstraints6);



		paymentMethodLabel.setText("Payment Method :"); // NOI18N

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

		gridBagConstraints7.gridx = 0;

		gridBagConstraints7.gridy = 4;

		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints7.anchor = GridBagConstraints.LINE_START;

		jReciptInfoPanel.add(paymentMethodLabel, gridBagConstraints7);



		paymentMethodValueLabel.setText("Payment Method Value"); // NOI18N

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();

		gridBagConstraints8.gridx = 2;

		gridBagConstraints8.gridy = 4;

		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints8.anchor = GridBagConstraints.LINE_START;

		gridBagConstraints8.weightx = 1.0;

		jReciptInfoPanel.add(paymentMethodValueLabel, gridBagConstraints8);



		cardTypeLabel.setText("Card Type :"); // NOI18N

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();

		gridBagConstraints9.gridx = 0;

		gridBagConstraints9.gridy = 6;

		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints9.anchor = GridBagConstraints.LINE_START;

		jReciptInfoPanel.add(cardTypeLabel, gridBagConstraints9);



		cardTypeValueLabel.setText("Card Type Value"); // NOI18N

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();

		gridBagConstraints10.gridx = 2;

		gridBagConstraints10.gridy = 6;

		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints10.anchor = GridBagConstraints.LINE_START;

		jReciptInfoPanel.add(cardTypeValueLabel, gridBagConstraints10);



		cardNumberLabel.setText("Card Number :"); // NOI18N

		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

		gridBagConstraints11.gridx = 0;

		gridBagConstraints11.gridy = 8;

		gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;

		// Weighty on the last row takes any extra height, which keeps all the rows above packed at
		// the top.
		gridBagConstraints11.weighty = 1.0;

		jReciptInfoPanel.add(cardNumberLabel, gridBagConstraints11);



		cardNumberValueLabel.setText("Card Number Value"); // NOI18N

		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

		gridBagConstraints12.gridx = 2;

		gridBagConstraints12.gridy = 8;

		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints12.anchor = GridBagConstraints.FIRST_LINE_START;

		jReciptInfoPanel.add(cardNumberValueLabel, gridBagConstraints12);



		jReceiptBorderLinePanel.add(jReciptInfoPanel, java.awt.BorderLayout.NORTH);



		jReceiptNoBorderPanel.add(jReceiptBorderLinePanel, java.awt.BorderLayout.CENTER);



		jReceiptSplitPane.setLeftComponent(jReceiptNoBorderPanel);



		jContactInfoNoBorderPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));

		jContactInfoNoBorderPanel.setOpaque(false);

		jContactInfoNoBorderPanel.setLayout(new java.awt.BorderLayout());



		jContactInfoBorderLinePanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(230, 230, 230)));

		jContactInfoBorderLinePanel.setOpaque(false);

		jContactInfoBorderLinePanel.setLayout(new java.awt.BorderLayout());



		jContactInfoPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		jContactInfoPanel.setOpaque(false);



		GridBagLayout gridBagLayout3 = new GridBagLayout();

		gridBagLayout3.columnWidths = new int[] {0, 10, 0};

		// Same caption, gap and value grid with 2 px row spacers as the receipt side, so the two
		// halves line up row by row.
		gridBagLayout3.rowHeights = new int[] {0, 2, 0, 2, 0, 2, 0, 2, 0};

		jContactInfoPanel.setLayout(gridBagLayout3);



		contactPersonLabel.setText("Contact Person :"); // NOI18N

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();

		gridBagConstraints13.gridx = 0;

		gridBagConstraints13.gridy = 0;

		gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints13.anchor = GridBagConstraints.LINE_START;

		jContactInfoPanel.add(contactPersonLabel, gridBagConstraints13);



		contactPersonValueLabel.setText("Contact Person Value"); // NOI18N

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();

		gridBagConstraints14.gridx = 2;

		gridBagConstraints14.gridy = 0;

		gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints14.anchor = GridBagConstraints.LINE_START;

		jContactInfoPanel.add(contactPersonValueLabel, gridBagConstraints14);



		emailLabel.setText("Email :"); // NOI18N

		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();

		gridBagConstraints15.gridx = 0;

		gridBagConstraints15.gridy = 2;

		gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints15.anchor = GridBagConstraints.LINE_START;

		jContactInfoPanel.add(emailLabel, gridBagConstraints15);



		emailValueLabel.setText("Email Value"); // NOI18N

		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();

		gridBagConstraints16.gridx = 2;

		gridBagConstraints16.gridy = 2;

		gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints16.anchor = GridBagConstraints.LINE_START;

		gridBagConstraints16.weightx = 1.0;

		jContactInfoPanel.add(emailValueLabel, gridBagConstraints16);



		companyNameLabel.setText("Company Name :"); // NOI18N

		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();

		gridBagConstraints17.gridx = 0;

		gridBagConstraints17.gridy = 4;

		gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints17.anchor = GridBagConstraints.LINE_START;

		jContactInfoPanel.add(companyNameLabel, gridBagConstraints17);



		companyNameValueLabel.setText("Company Name Value"); // NOI18N

		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();

		gridBagConstraints18.gridx = 2;

		gridBagConstraints18.gridy = 4;

		gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints18.anchor = GridBagConstraints.LINE_START;

		jContactInfoPanel.add(companyNameValueLabel, gridBagConstraints18);



		addressLabel.setText("Address :"); // NOI18N

		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();

		gridBagConstraints19.gridx = 0;

		gridBagConstraints19.gridy = 6;

		gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints19.anchor = GridBagConstraints.FIRST_LINE_START;

		// The address row takes extra height, so a multi-line address paragraph pushes the VAT row
		// down instead of clipping.
		gridBagConstraints19.weighty = 1.0;

		jContactInfoPanel.add(addressLabel, gridBagConstraints19);



		addressValueLabel.setText("Address Value"); // NOI18N

		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();

		gridBagConstraints20.gridx = 2;

		gridBagConstraints20.gridy = 6;

		gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints20.anchor = GridBagConstraints.FIRST_LINE_START;

		jContactInfoPanel.add(addressValueLabel, gridBagConstraints20);



		vatLabel.setText("VAT Number:"); // NOI18N

		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

		gridBagConstraints21.gridx = 0;

		gridBagConstraints21.gridy = 8;

		gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints21.anchor = GridBagConstraints.FIRST_LINE_START;

		gridBagConstraints21.weighty = 1.0;

		jContactInfoPanel.add(vatLabel, gridBagConstraints21);



		vatValueLabel.setText("VAT Number Value"); // NOI18N

		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();

		gridBagConstraints22.gridx = 2;

		gridBagConstraints22.gridy = 8;

		gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints22.anchor = GridBagConstraints.FIRST_LINE_START;

		jContactInfoPanel.add(vatValueLabel, gridBagConstraints22);



		jContactInfoBorderLinePanel.add(jContactInfoPanel, java.awt.BorderLayout.CENTER);



		jContactInfoNoBorderPanel.add(jContactInfoBorderLinePanel, java.awt.BorderLayout.CENTER);



		jReceiptSplitPane.setRightComponent(jContactInfoNoBorderPanel);



		jReceiptHeaderInfoPanel.add(jReceiptSplitPane, java.awt.BorderLayout.NORTH);



		jHeaderInfoPanel.add(jReceiptHeaderInfoPanel, java.awt.BorderLayout.CENTER);



		jHeaderPanel.add(jHeaderInfoPanel, java.awt.BorderLayout.CENTER);



		fixedWidthPanel.add(jHeaderPanel, java.awt.BorderLayout.NORTH);



		// The 9 px gap separates the offer list from the header boxes.
		receiptList.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));

		fixedWidthPanel.add(receiptList, java.awt.BorderLayout.CENTER);



		jFooterPanel.setBorder(BorderFactory.createEmptyBorder(11, 0, 0, 0));

		jFooterPanel.setOpaque(false);

		jFooterPanel.setLayout(new java.awt.BorderLayout());



		jPaymentInstructionPanel.setOpaque(false);

		jPaymentInstructionPanel.setLayout(new java.awt.BorderLayout());



		paymentInstructionTitle.setForeground(BUY_SECTION_COLOR);

		paymentInstructionTitle.setText("Payment Instruction"); // NOI18N

		jPaymentInstructionPanel.add(paymentInstructionTitle, java.awt.BorderLayout.PAGE_START);



		jPaymentContentPanel.setOpaque(false);

		jPaymentContentPanel.setLayout(new GridBagLayout());

		jPaymentInstructionPanel.add(jPaymentContentPanel, java.awt.BorderLayout.CENTER);



		jFooterPanel.add(jPaymentInstructionPanel, java.awt.BorderLayout.CENTER);



		fixedWidthPanel.add(jFooterPanel, java.awt.BorderLayout.SOUTH);



		GridBagConstraints gridBagConstraints23 = new GridBagConstraints();

		// Vertical fill with weightx 1.0 centres fixedWidthPanel horizontally at its own width
		// while it stretches to the full height of the scrollable panel.
		gridBagConstraints23.fill = GridBagConstraints.VERTICAL;

		gridBagConstraints23.weightx = 1.0;

		gridBagConstraints23.weighty = 1.0;

		scrollablePanel.add(fixedWidthPanel, gridBagConstraints23);



		scrollPane.setViewportView(scrollablePanel);



		jReceiptPanel.add(scrollPane, java.awt.BorderLayout.CENTER);



		add(jReceiptPanel, java.awt.BorderLayout.CENTER);

	}

	private JSectionTitleLabel sectionTitleLabel;

	private JPanel jReceiptPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jHeaderPanel;

	private JPanel jHeaderContentPanel;

	private JPanel jCompanyInfoPanel;

	private JIxdariaTextLabel logoLabel;

	private JIxdariaTextParagraph companyInfoText;

	private JSubTitleLabel officialTitleLabel;

	/**
	 * GridBag target that addReceiptDetails rebuilds for each receipt; it is hidden in invoice
	 * mode.
	 */
	private JPanel jThankYouPanel;

	private JPanel jHeaderInfoPanel;

	private JPanel jLicenseKeyPanel;

	private JPanel jLicenseKeyInfoPanel;

	private JIxdariaTextLabel licenseKeyLabel;

	private JIxdariaTextLabel licenseKeyValueLabel;

	private JPanel jReceiptHeaderInfoPanel;

	private JSplitPane jReceiptSplitPane;

	private JPanel jReceiptNoBorderPanel;

	private JPanel jReceiptBorderLinePanel;

	private JPanel jReciptInfoPanel;

	private JIxdariaTextLabel receiptNumberLabel;

	private JIxdariaTextLabel receiptNumberValueLabel;

	private JIxdariaTextLabel paidDateLabel;

	private JIxdariaTextLabel paidDateValueLabel;

	private JIxdariaTextLabel paymentMethodLabel;

	private JIxdariaTextLabel paymentMethodValueLabel;

	private JIxdariaTextLabel cardTypeLabel;

	private JIxdariaTextLabel cardTypeValueLabel;

	private JIxdariaTextLabel cardNumberLabel;

	private JIxdariaTextLabel cardNumberValueLabel;

	private JPanel jContactInfoNoBorderPanel;

	private JPanel jContactInfoBorderLinePanel;

	private JPanel jContactInfoPanel;

	private JIxdariaTextLabel contactPersonLabel;

	private JIxdariaTextLabel contactPersonValueLabel;

	private JIxdariaTextLabel emailLabel;

	private JIxdariaTextLabel emailValueLabel;

	private JIxdariaTextLabel companyNameLabel;

	private JIxdariaTextLabel companyNameValueLabel;

	private JIxdariaTextLabel addressLabel;

	private JIxdariaTextParagraph addressValueLabel;

	private JIxdariaTextLabel vatLabel;

	private JIxdariaTextLabel vatValueLabel;

	/**
	 * Shows the sorted offer rows. Its labels come from setLabelTexts, and its header padding is
	 * switched on only during print.
	 */
	private JBuyInappReceiptList receiptList;

	private JPanel jFooterPanel;

	/**
	 * Footer container whose visibility marks the mode: visible for invoices, hidden for receipts.
	 */
	private JPanel jPaymentInstructionPanel;

	private JSubTitleLabel paymentInstructionTitle;

	/**
	 * GridBag target that addPaymentInstructions rebuilds for each invoice.
	 */
	private JPanel jPaymentContentPanel;

	// End of variables declaration


}
