/*
 * Runs a five-step in-app purchase wizard: module selection, payment method, contact details,
 * review with agreement, then a receipt or invoice. One step counter drives navigation. Moving
 * forward first saves the current step's panel into a shared BuyOption, then skips the payment
 * step when no payment is required and the contact step when the selection already carries a
 * contact email. Step panels are built lazily and kept until showPanel() resets them. The OK
 * button's action name, set per step, selects what the worker thread in performTask does, and
 * closing the final step runs the post-payment action or shows a thank-you note.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;
import com.ixdaria.afc.shop.bean.RequestBillingAddress;
import com.ixdaria.afc.shop.bean.RequestCreditCard;
import com.ixdaria.afc.shop.bean.ResponseClientContact;
import com.ixdaria.afc.shop.bean.ResponseInvoice;
import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.shop.bean.ResponsePayment;
import com.ixdaria.afc.shop.bean.ResponsePaymentMethod;
import com.ixdaria.afc.shop.bean.ResponseReceipt;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.PaymentErrorException;
import com.ixdaria.cloudbacko.PaymentPendingException;
import com.ixdaria.cloudbacko.BuyManager2;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBuyInappWizardPanel extends JWizardBasePanel
{
	/**
	 * Set only when the system property equals "true", ignoring case; it gates the console traces
	 * in the server calls below.
	 */
	public final static boolean DEBUG_ENABLED = "true".equalsIgnoreCase( System.getProperty("com.ixdaria.cloudbacko.ui.buy.debug"));
	
	// Instance variables shared between steps:
	protected int currentStep = 1;
	
	protected JBuyInappSelectModulePanel selectModulePanel;
	protected JBuyInappContactInfoPanel contactInfoPanel;
	protected JBuyInappPaymentInfoPanel paymentInfoPanel;
	protected JBuyInappReviewPanel reviewPanel;
	protected JBuyInappReceiptPanel receiptPanel;
	
	protected JIxdariaTextLink backLink;
	
	protected JRunningPanel runningPanel;
	
	/**
	 * Lets the module selection panel ask for the OK button to be re-evaluated whenever its
	 * selection changes.
	 */
	protected StepListener stepListener = new StepListenerBase()
	{
		@Override
		public void onStep()
		{
			updateOKButton();
		}
	};

	BuyManager2 buyManager;
	LicenseManager licenseManager;
	/**
	 * True when only the module and quantity editor is shown; the "modify quantities" link is then
	 * hidden on step 1.
	 */
	private boolean moduleSelectionOnly;
	/**
	 * Decides whether the contact step (3) is skipped in both directions.
	 */
	private boolean hasContactEmail;
	private BuyOption buyOption;
	/**
	 * Fetched once, on the first save of step 1, and not cleared by resetState, so later runs of
	 * the wizard reuse it. It feeds both the payment method list and the country list.
	 */
	private ResponsePaymentMethod paymentMethod = null;
	private ResponseReceipt receipt;
	private ResponseInvoice invoice;
	/**
	 * Stays null on the invoice path, which makes cancel() show the thank-you message instead of
	 * running an action.
	 */
	private PostPaymentAction postPaymentAction;
	SystemLogger systemLogger;

	ListenerHub listenerHub = new ListenerHub();

	public JBuyInappWizardPanel(MainController mainController)
	{
		super(mainController);
		setSectionColor(BUY_SECTION_COLOR);
		
		// init() must run before buildNavigationPanel(), because the latter sets the text of the
		// link that init() creates. A failure here is only printed, leaving the panel partly
		// built.
		initPanel();
	}
	
	private void initPanel()
	{		
		try
		{
			init();
			buildNavigationPanel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void init()
	{	
		runningPanel = new JRunningPanel(mainController);
		// Clicking the link switches the wizard into module-selection-only mode on the same
		// selection panel; any failure is shown as a message.
		backLink = new JIxdariaTextLink()
		{
			@Override
			protected void onClick(MouseEvent e)
			{
				try
				{
					showModuleSelectionOnly2();
				}
				catch(Exception ex)
				{
					showMessage(0, ex.getMessage());
				}
			}
		};
		backLink.setTextColor(Color.WHITE);
		jNavigationPanel.add(backLink, BorderLayout.CENTER);
		
		// The help button is taken out of this wizard's navigation bar.
		jNavigationButtonPanel.remove(helpButton);
	}
	
	public void buildNavigationPanel()
	{
		backLink.setText2(Messages.bundle.getMessage("MODIFY_QUANTITIES"));
	}
	
	@Override
	protected void resetNextButton()
	{
		// Maps the OK button's configured name to its localized caption, for the four names this
		// class passes to setOKAction; any other name throws.
		String s = jOKButton.configureName();
		String s1;
		if ("Next".equals(s))
		{
			s1 = Messages.bundle.getMessage("NEXT");
		}
		else if ("UpdateTotal".equals(s))
		{
			s1 = Messages.bundle.getMessage("UPDATE_TOTAL");
		}
		else if ("Confirm".equals(s))
		{
			s1 = Messages.bundle.getMessage("CONFIRM");
		}
		else if ("Print".equals(s))
		{
			s1 = Messages.bundle.getMessage("PRINT");
		}
		else
		{
			throw new RuntimeException("[JBuyInappWizardPanel.updateOKButtonText] Action command of OK button is invalid.");
		}
		jOKButton.setText2(s1);
	}

	public void showModuleSelectionOnly2() throws Exception 
	{
		// The flag is set before showing, so both the link visibility and the selection panel pick
		// up the mode.
		moduleSelectionOnly = true;
		showModuleSelectionOnly();
	}
	
	private void initManagers()
	{
		ProjectInfo projInfo = AppContext.getProjectInfo();
		
		// A LicenseException from the getter is only printed; the null check after it then reports
		// the failure as a RuntimeException. The same pattern holds for the license manager and
		// the logger, and it also covers a missing ProjectInfo.
		try
		{
			buyManager = projInfo != null ? projInfo.getBuyManager() : null;
		}
		catch(LicenseException e)
		{
			e.printStackTrace();
		}
		if(buyManager == null)
		{
			throw new RuntimeException("[JBuyInappWizardPanel.initManager] Cannot retrieve buy manager.");
		}
		
		try
		{
			licenseManager = projInfo != null ? projInfo.getLicenseManager() : null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if(licenseManager == null)
		{
			throw new RuntimeException("[JBuyInappWizardPanel.initManager] Cannot retrieve license manager.");
		}
		
		systemLogger = projInfo != null ? projInfo.getSystemLogger() : null;
		if (systemLogger == null)
		{
			throw new RuntimeException("[JBuyInappWizardPanel.initManager] Cannot retrieve logger.");
		}
	}
	
	protected void showFirstStep() throws Exception
	{
		currentStep = 1;
		
		// Buttons stay disabled while step 1 is built and are re-enabled even if it fails;
		// updateButtons runs only when showStep succeeded.
		setButtonsEnabled6(false);		
		try
		{		
			showStep(currentStep);
		}
		finally
		{
			setButtonsEnabled6(true);
		}
		updateButtons(currentStep);
	}
	
	/**
	 * The save or payment action runs before the counter moves, so if it throws, currentStep stays
	 * put and the user can retry the same step. It is synchronized because performTask calls it
	 * from a worker thread.
	 */
	protected synchronized void goNextStep() throws Exception
	{
		performStepAction(currentStep);
		
		currentStep++;
		// Example: with no payment required and a known contact email, leaving step 1 gives 2,
		// then 3 after the payment skip, then 4 after the contact skip, landing on the review.
		if (currentStep == 2 && buyOption != null && buyOption.isNoPaymentRequired())
		{
			currentStep++;
		}
		if (currentStep == 3 && hasContactEmail)
		{
			currentStep++;
		}
		// Step 5 performs no action, so the clamp keeps repeated advances on the final page.
		if (currentStep > 5)
		{
			currentStep = 5;
		}
		
		showStep(currentStep);
		updateButtons(currentStep);
	}
	
	protected synchronized void goPreviousStep() throws Exception
	{ 
		// The skips mirror goNextStep in reverse order. From 4 with both skips active, the counter
		// goes to 3, then 2, then 1. The floor of 1 keeps it in range.
		currentStep--;
		if (currentStep == 3 && hasContactEmail)
		{
			currentStep--;
		}
		if (currentStep == 2 && buyOption != null && buyOption.isNoPaymentRequired())
		{
			currentStep--;
		}
		if (currentStep < 1)
		{
			currentStep = 1;
		}
		
		showStep(currentStep);
		updateButtons(currentStep);
	}
	
	/**
	 * Each step's action reads its panel into buyOption; step 5 has no case and does nothing.
	 */
	protected void performStepAction(int step) throws Exception
	{
		switch (step)
		{
		case 1:
			saveModuleSelection();
			break;
		case 2:
			savePaymentInfo();
			break;
		case 3:
			saveContactInfo();
			break;
		case 4:
			processPayment();
			break;
		}
	}

	protected void saveModuleSelection() throws Exception
	{
		buyOption = selectModulePanel.getBuyOption();
		
		ResponseClientContact contact = buyOption.getClientContact();
		// An empty email string counts as no contact, so the contact step is still shown.
		hasContactEmail = (contact != null && !"".equals(contact.getEmail()));
		
		if (selectModulePanel.isDiscountSelected())
		{
			// Marks the order as a discount purchase; step 2 may overwrite this type when it is
			// not skipped.
			buyOption.setPaymentType("DIS");
		}

		// Fetched here, not at start-up, so the payment and contact panels created later get the
		// methods and countries.
		if (paymentMethod == null)
		{
			paymentMethod = getPaymentMethods();
		}
	}
	
	protected void savePaymentInfo() throws Exception
	{
		buyOption.setPaymentMethodId(paymentInfoPanel.getPaymentMethodId());
		buyOption.setPaymentType(paymentInfoPanel.getPaymentType());
		boolean creditCard = paymentInfoPanel.isCreditCardSelected();
		buyOption.setCreditCardPayment(creditCard);
		// A card is stored only when card payment is chosen, so switching away clears a previously
		// entered card.
		RequestCreditCard cc = creditCard ? paymentInfoPanel.getCreditCard() : null;
		buyOption.setCreditCard(cc);
	}

	protected void saveContactInfo() throws Exception
	{
		buyOption.setContact(contactInfoPanel.getContact());
		buyOption.setContactDetails(contactInfoPanel.getContactDetails());
		// The billing address is kept only for card payments; sendPayment then sends an empty
		// address object.
		BuyOption.BillingAddress ba = buyOption.isCreditCardPayment() ? contactInfoPanel.getBillingAddress() : null;
		buyOption.setBillingAddress(ba);
	}

	protected void processPayment() throws Exception
	{
		ResponsePayment payment;
		
		// Refuses to pay until the review panel's agreement is accepted; the message reaches the
		// user through performTask's catch.
		if (!reviewPanel.isAgreementAccepted())
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_ACCEPT_PURCHASE_AGREEMENTS_FIRST_MSG"));
		}

		runningPanel.setMessage(Messages.bundle.getMessage("PROCESSING_THE_PAYMENT_MSG"));	
		
		payment = sendPayment();
		// Free orders and card payments end in a receipt and license update; every other method
		// ends in an invoice to be paid later.
		if(buyOption.isNoPaymentRequired() || buyOption.isCreditCardPayment()) // generate receipt
		{
			// PENDING and ERROR are raised as their own exception types so performTask can show
			// the pending notice or offer to retry with another card.
			if("PENDING".equals(payment.getStatus()))
			{
				throw new PaymentPendingException(Messages.bundle.getMessage("YOUR_CREDIT_CARD_PAYMENT_PROCESSING_AND_LICENSE_KEY_WILL_BE_UPDATED_MSG"));
			}
			else if("ERROR".equals(payment.getStatus()))
			{
				throw new PaymentErrorException(payment.getMessage());
			}
			
			receipt = getReceipt();
			
			ResponseLicenseInfo licenseInfo = null;
			// Only the first license entry is used; an empty list leaves licenseInfo null for the
			// post-payment action.
			Iterator itr = payment.getLicenseInfo().iterator();
			while(itr.hasNext())
			{
				licenseInfo = (ResponseLicenseInfo)itr.next();
				break;
			}
			
			postPaymentAction = new PostPaymentAction(this, receipt.getReceiptId(), licenseInfo);
		}
		else // generate invoice
		{
			invoice = getInvoice();
			postPaymentAction = null;
		}
	}
	
	protected void showStep(int step) throws Exception
	{
		switch (step)
		{
		case 1:
			showSelectModulePanel();
			break;
		case 2:
			showPaymentInfoPanel();
			break;
		case 3:
			showContactInfoPanel();
			break;
		case 4:
			showReviewPanel();
			break;
		case 5:
			// Mirrors the receipt/invoice split in processPayment, so the final page shows
			// whichever document was fetched.
			if(!buyOption.isNoPaymentRequired() && !buyOption.isCreditCardPayment())
			{
				showInvoicePanel();
			}
			else
			{
				showReceiptPanel();
			}
			break;
		}
	}
	
	protected void showSelectModulePanel() throws Exception
	{
		backLink.setVisible(!moduleSelectionOnly);
		// The panel is created only on first display. If it has no offers, the wizard switches to
		// selection-only mode, which shows the panel itself, so this method returns early.
		if(selectModulePanel == null)
		{
			selectModulePanel = new JBuyInappSelectModulePanel(this, buyManager, licenseManager);
			selectModulePanel.setStepListener(stepListener);
			
			selectModulePanel.setModuleSelectionOnly(moduleSelectionOnly);
			
			if(selectModulePanel.getOffers().isEmpty())
			{
				showModuleSelectionOnly2();
				return;
			}
		}
		showPanel(selectModulePanel);
	}
	
	private void showModuleSelectionOnly() throws Exception
	{
		backLink.setVisible(false);
		if(selectModulePanel == null)
		{
			selectModulePanel = new JBuyInappSelectModulePanel(this, buyManager, licenseManager);
			selectModulePanel.setStepListener(stepListener);
		}
		
		// Applied on every call, unlike the creation branch, so an existing panel also switches
		// mode.
		selectModulePanel.setModuleSelectionOnly(moduleSelectionOnly);
		showPanel(selectModulePanel);
	}

	protected void showPaymentInfoPanel()
	{
		backLink.setVisible(false);
		if(paymentInfoPanel == null)
		{
			paymentInfoPanel = new JBuyInappPaymentInfoPanel(mainController, buyManager);
			
			// A null method list reaches the panel when fetching the methods failed.
			paymentInfoPanel.setPaymentMethodItems(paymentMethod != null ? paymentMethod.getResponsePaymentMethodItems() : null);
		}
		showPanel(paymentInfoPanel);
	}
	
	protected void showContactInfoPanel()
	{
		if(contactInfoPanel == null)
		{
			// The contact panel receives buyOption when it is first built and is reused after
			// that, even if the selection changes.
			contactInfoPanel = new JBuyInappContactInfoPanel(mainController, buyManager, buyOption);
			
			contactInfoPanel.setCountries(paymentMethod != null ? paymentMethod.getResponseCountries() : null);
		}
		showPanel(contactInfoPanel);
	}
	
	protected void showReviewPanel()
	{
		// The review panel is rebuilt when the BuyOption no longer matches what it was built from;
		// otherwise it is reloaded in place.
		if (reviewPanel != null && reviewPanel.isChanged(buyOption))
		{
			reviewPanel = null;
		}
		if (reviewPanel == null)
		{
			reviewPanel = new JBuyInappReviewPanel(this, buyManager, buyOption);
		}
		reviewPanel.reload();

		// The payment info panel is null when the payment step was skipped, so the review then
		// gets no payment items.
		Collection paymentItems = paymentInfoPanel != null ? paymentInfoPanel.getPaymentItems() : null; 
		reviewPanel.setPaymentItems(paymentItems);

		showPanel(reviewPanel);
	}
	
	protected void showReceiptPanel()
	{
		if(receiptPanel == null)
		{
			receiptPanel = new JBuyInappReceiptPanel();
		}
		
		receiptPanel.setReceipt(receipt);
		showPanel(receiptPanel);
	}
	
	protected void showInvoicePanel()
	{
		if(receiptPanel == null)
		{
			receiptPanel = new JBuyInappReceiptPanel();
		}
		
		receiptPanel.setInvoice(invoice);
		showPanel(receiptPanel);
	}
		
	/**
	 * Sets back/OK/cancel visibility and the OK action per step. Step 4 labels OK "Confirm" to
	 * trigger the payment, and step 5 has no going back, with "Print" and a "Close" cancel that
	 * cancel() recognises.
	 */
	protected void updateButtons(int step)
	{
		switch (step)
		{
		case 1:
			if (!moduleSelectionOnly)
			{
				backLink.setVisible(true);
			}
			previousButton.setVisible(false);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			setOKAction("Next");
			setCancelText("Cancel");
			break;
		case 2:
			backLink.setVisible(false);
			previousButton.setVisible(true);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			setOKAction("Next");
			setCancelText("Cancel");
			break;
		case 3:
			backLink.setVisible(false);
			previousButton.setVisible(true);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			setOKAction("Next");
			setCancelText("Cancel");
			break;
		case 4:
			backLink.setVisible(false);
			previousButton.setVisible(true);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			setOKAction("Confirm");
			setCancelText("Cancel");
			break;
		case 5:
			backLink.setVisible(false);
			previousButton.setVisible(false);
			jOKButton.setVisible(true);
			jCancelButton.setVisible(true);
			setOKAction("Print");
			setCancelText("Close");
			break;
		}
	}
	
	protected void setButtonsEnabled6(boolean enabled)
	{
		boolean enableOK = enabled;
		if (currentStep == 1)
		{
			// On step 1, OK stays disabled until the selection panel exists and has offers,
			// whatever the caller asks.
			enableOK = enabled && selectModulePanel != null && !selectModulePanel.getOffers().isEmpty();
		}
		
		previousButton.setEnabled(enabled);
		jOKButton.setEnabled(enableOK);
		jCancelButton.setEnabled(enabled);
	}
		
	
	protected void showPanel(JPanel panel)
	{
		// Adds a 34-pixel top gap to every step panel before it replaces the wizard content.
		panel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		setContentPanel(panel);
	}
	
    private ResponsePayment sendPayment() throws Exception
	{
    	ResponsePayment response = null;
    	try
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.sendPayment] Start sending payment");
    		}

    		logPaymentDetail();

    		// Prepare param
    		ResponseClientContact contact = buyOption.getClientContact();
    		if(contact == null)
    		{
    			throw new RuntimeException("[JBuyInappWizardPanel.sendPayment] The contact information cannot be null.");
    		}
    		
			BuyOption.BillingAddress ba = buyOption.getBillingAddress();
			RequestBillingAddress requestBillingAddress = ba == null
					? new RequestBillingAddress()
					: new RequestBillingAddress(
							ba.getStreet1(),
							ba.getStreet2(),
							ba.getCity(),
							ba.getState(),
							ba.getPostalCode(),
							ba.getCountry());

    		response = buyManager.pay(
    				contact.getEmail(),
    				buyOption.getQuoteId(),
    				buyOption.getPaymentMethodId(),
    				"",
    				buyOption.getPaymentType(),
    				contact.getName(),
    				contact.getCompanyName(),
    				contact.getAddress(),
    				buyOption.getCreditCard(),
    				requestBillingAddress);
    		
    		// A null reply is turned into a localized failure so that processPayment never reads a
    		// null status.
    		if (response == null)
    		{
    			throw new Exception(Messages.bundle.getMessage("PAYMENT_FAIL_MSG"));
    		}
    		
    		return response;
    	}
    	catch (Exception e)
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.sendPayment] " + e.getMessage());
    		}
    		// Every failure is rethrown after the optional trace; the caller shows the message.
    		throw e;
    	}
	}
    
    /**
     * Builds a comma-separated "quantity name" list of offers with a positive quantity and logs it
     * with the order total. Example: quantities 2, 0 and 1 for offers A, B and C give "2 A, 1 C".
     */
    private void logPaymentDetail()
	{
		ArrayList offerList = buyOption.getOfferList();
		String paymentDetail = "";
		int count = 0;
		
		Iterator itr = offerList.iterator();
		while(itr.hasNext())
		{
			ResponseOffer offer = (ResponseOffer)itr.next();
			int quantity = offer.getBuyQuantity();
			if(quantity > 0)
			{
				if(count > 0)
				{
					paymentDetail += ", ";
				}
				String offerName = offer.getOfferName();
				paymentDetail += (quantity + " " + offerName);
				count++;
			}
		}
		
		systemLogger.log("JBuyInappWizardPanel.logPaymentDetail",	"Buy",	Messages.bundle.getMessage("BUY_PAYMENT_DETAIL", buyOption.getTotal(), paymentDetail));
	}
    
    private ResponseReceipt getReceipt() throws Exception
	{
    	ResponseReceipt receipt = null;
    	try
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.getReceipt] Start getting receipt");
    		}
    		
    		// Receipts and invoices are both looked up by the quote id of the current order.
    		receipt = buyManager.getReceipt(buyOption.getQuoteId());
    		
    		if (receipt == null)
    		{
    			throw new Exception(Messages.bundle.getMessage("GENERATE_RECEIPT_FAIL_MSG"));
    		}
    	}
    	catch (Exception e)
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.getReceipt] " + e.getMessage());
    		}
    		
    		throw e;
    	}

    	return receipt;
	}
    
    private ResponseInvoice getInvoice() throws Exception
	{
    	ResponseInvoice invoice = null;
    	try
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.getInvoice] Start getting invoice");
    		}

    		invoice = buyManager.getInvoice(buyOption.getQuoteId());
    		
    		if (invoice == null)
    		{
    			throw new Exception(Messages.bundle.getMessage("GENERATE_INVOICE_FAIL_MSG"));
    		}
    	}
    	catch (Exception e)
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.getInvoice] " + e.getMessage());
    		}
    		
    		throw e;
    	}

    	return invoice;
	}
    
    /**
     * Unlike the receipt and invoice calls, failures here are swallowed and null is returned, so
     * the wizard goes on without payment methods or countries.
     */
    private ResponsePaymentMethod getPaymentMethods()
	{
    	ResponsePaymentMethod paymentMethod = null;
    	try
    	{
    		if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.getPaymentMethods] Start getting payment methods");
    		}
    		
    		paymentMethod = buyManager.getPaymentMethods();

    	}
    	catch (Exception e)
    	{
			if (DEBUG_ENABLED)
    		{
    			System.out.println("[JBuyInappWizardPanel.getPaymentMethods] " + e.getMessage());
    		}
    	}
    	
    	return paymentMethod;
	}
    
    // -----------action-----------------------------------------------------
    final void updateOKButton()
	{
		// Example: a selection with no option gives "UpdateTotal", enabled. Options that are all
		// cancelled give "Next", disabled. A pending change with live options gives "UpdateTotal",
		// enabled.
		boolean updateTotal = selectModulePanel != null && selectModulePanel.isUpdateTotalNeeded();
		boolean hasOption = selectModulePanel == null || selectModulePanel.hasOption();
		boolean allCancelled = selectModulePanel == null || selectModulePanel.isAllCancelled();
		
		setOKAction(updateTotal && !allCancelled || !hasOption ? "UpdateTotal" : "Next");
		jOKButton.setEnabled(!hasOption || !allCancelled);
	}
	
    @Override
    protected void onPreviousClicked()
    {
		// On step 1 there is no previous step. Elsewhere, buttons are disabled during the move and
		// re-enabled in finally, even after an error.
		switch (currentStep)
		{
		case 1:
			break;
		default:
			setButtonsEnabled6(false);
			try
			{
				goPreviousStep();
			}
			catch (Throwable throwable)
			{
				showMessage(0, throwable.getMessage());
			}
			finally
			{
				setButtonsEnabled6(true);
			}
		}
    }
    
	@Override
	protected void performTask()
	{
		// Work runs off the calling thread so the running mask can be shown while the server calls
		// block. The OK button's current action name decides what happens.
		Thread thread = new Thread()
		{
			public void run()
			{
				setButtonsEnabled6(false);
				runningPanel.showWithDefaultMessage();
				try
				{
					String s = jOKButton.configureName();
					if ("Next".equals(s) || "Confirm".equals(s))
					{
						// Guards against advancing from the final page if "Next" is ever
						// configured there.
						if (currentStep != 5)
						{
							goNextStep();
						}						
					}
					else if ("UpdateTotal".equals(s))
					{
						if (selectModulePanel != null)
						{
							selectModulePanel.cancel();
						}
					}
					else if ("Print".equals(s))
					{
						if (receiptPanel != null)
						{
							receiptPanel.cancel();
						}
					}
					else
					{
						throw new RuntimeException("[JBuyInappWizardPanel.doNext] Action command of OK button is invalid.");
					}
				}
				catch(PaymentPendingException ppe)
				{
					// A pending card payment ends the wizard after the notice; cancel() then sees
					// the step-4 "Cancel" label, not "Close".
					showMessage(2, ppe.getMessage(), true);
					cancel();
				}
				catch(PaymentErrorException pee)
				{
					// A payment error offers retry, another card, or contacting sales; currentStep
					// still points at the review step.
					ChooseCreditCardPaymentMethodPanel messagePanel = new ChooseCreditCardPaymentMethodPanel(JBuyInappWizardPanel.this, mainController);
					messagePanel.showMessage(3, Messages.bundle.getMessage("CHOOSE_CREDIT_CARD_PAYMENT_METHOD_QUESTION", pee.getMessage(), licenseManager.getSalesContact()));
				}
				catch (Throwable throwable)
				{
					showMessage(0, throwable.getMessage());
				}
				finally
				{
					runningPanel.hideMask();			
					setButtonsEnabled6(true);
				}
			}
		};
		thread.start();
	}

	@Override
	public void showPanel()
	{
		try
		{
			// Managers must be resolved before the step panels are built, since those panels take
			// them in their constructors. Any failure here is shown as a message, and the base
			// panel is then not shown.
			initManagers();
			resetState();
			showFirstStep();
			super.showPanel();
		}
		catch (Throwable throwable)
		{
			showMessage(0, throwable.getMessage());
		}
	}

	/**
	 * Clears navigation flags and drops every step panel so each opening starts from a fresh
	 * selection. buyOption, receipt, invoice, payment methods and the post-payment action are left
	 * as they were.
	 */
	private void resetState()
	{
		moduleSelectionOnly = false;
		hasContactEmail = false;
		selectModulePanel = null;
		contactInfoPanel = null;
		paymentInfoPanel = null;
		reviewPanel = null;
		receiptPanel = null;
	}

	protected void setOKAction(String s)
	{
		// The label acts as the action name read back by resetNextButton and performTask.
		jOKButton.setLabel(s);
		resetNextButton();
	}

	@Override
	protected void cancel()
	{
		// "Close" appears only on step 5, so the thank-you note or post-payment action runs only
		// after a completed order. On the invoice path the note quotes the contact email.
		if ("Close".equals(jCancelButton.configureName()))
		{
			if (postPaymentAction == null)
			{
				showMessage(1, Messages.bundle.getMessage("THANKS_FOR_YOUR_PURCHASE_AND_WILL_SEND_EMAIL_TO_YOU_AFTER_YOU_PAID_MSG", buyOption.getClientContact().getEmail()));
			}
			else
			{
				postPaymentAction.execute();
				super.cancel();
				return;
			}
		}
		super.cancel();
	}

	public void addListener(Listener listener)
	{
	    listenerHub.addListener(listener);
	}
	
	/**
	 * Offered after a payment error. Its buttons rerun the payment, go back to the payment step,
	 * contact sales, or cancel the whole wizard.
	 */
	public static class ChooseCreditCardPaymentMethodPanel extends JBasicConfirmPanel
	{
		final JBuyInappWizardPanel wizardPanel;
		protected JIxdariaBorderButton retryButton;
		protected JIxdariaBorderButton tryAnotherButton;
		
		public ChooseCreditCardPaymentMethodPanel(JBuyInappWizardPanel displayPanel, MainController mainController1)
		{
			super(mainController1);
			wizardPanel = displayPanel;
			setSectionColor(BUY_SECTION_COLOR);
			setOKButtonText(Messages.bundle.getMessage("CONTACT_OUR_SALES"));
			setCancelButtonText(Messages.bundle.getMessage("CANCEL"));
			
			retryButton = new JIxdariaBorderButton() {

				@Override
				protected void onClick(MouseEvent e)
				{
					// Retry sends the same order again through performTask from the step it
					// stopped on.
					ChooseCreditCardPaymentMethodPanel.this.init();
				}
			};

			tryAnotherButton = new JIxdariaBorderButton() {

				@Override
				protected void onClick(MouseEvent e)
				{
					ChooseCreditCardPaymentMethodPanel.this.buildNavigationPanel();
				}
			};
			
			retryButton.setText2(Messages.bundle.getMessage("RETRY"));
			retryButton.setColor(BUY_SECTION_COLOR);    			
			jNavigationButtonPanel.add(retryButton, 0);
			
			tryAnotherButton.setText2(Messages.bundle.getMessage("TRY_ANOTHER_CARD"));
			tryAnotherButton.setColor(BUY_SECTION_COLOR);
			jNavigationButtonPanel.add(tryAnotherButton, 1);
		}
		
		protected void init()
		{
			try
			{
				// performTask only starts a thread, so the base submit runs without waiting for
				// the payment result.
				wizardPanel.performTask();
				
				super.submit();
			}
			catch (Throwable throwable)
			{
				wizardPanel.showMessage(0, throwable.getMessage());
			}
		}
		
		protected void buildNavigationPanel()
		{
			// Set to 3 so that the previous-step move below lands on the payment step (2), whether
			// or not the contact step is skipped. It falls back to step 1 when no payment is
			// required.
			wizardPanel.currentStep = 3; // Fall back the currentStep value 
			
			wizardPanel.onPreviousClicked();
			super.submit();
		}
		
		@Override
		protected void submit()
		{
			// The OK button ("contact our sales") opens the sales page before the base submit.
			AuthUrlDialog.openUrl(ProjectInfo.getWebConstant().getSalesUrl());
		
			super.submit();
		}		
		
		@Override
		protected void cancel()
		{	
			// Cancelling this dialog also cancels the wizard underneath.
			wizardPanel.cancel();
		    super.cancel();
		}
	}	

	/**
	 * Message panel whose status text can be updated; init() disables its OK button and
	 * buildNavigationPanel() enables it again.
	 */
	public static class DeliverStatusMessagePanel extends JMessagePanel
	{
		final JBuyInappWizardPanel wizardPanel;
		public void setStatusText(String string)
		{
			messageText.setText(string);
		}
		
		public DeliverStatusMessagePanel(JBuyInappWizardPanel displayPanel, MainController mainController1)
		{
			super(mainController1);
			wizardPanel = displayPanel;
			setSectionColor(BUY_SECTION_COLOR);
		}
		
		public void init()
		{
			jOKButton.setEnabled(false);
		}
		
		public void buildNavigationPanel()
		{
			jOKButton.setEnabled(true);
		}
	}
}
