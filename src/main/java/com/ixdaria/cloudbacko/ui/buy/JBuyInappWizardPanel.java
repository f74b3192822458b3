/*
 * Runs an in-app purchase as a five-step wizard: choose modules, payment method, contact details,
 * review, then receipt or invoice. The OK button's command string drives everything; performTask
 * runs proceed on a worker thread, and proceed reads the current panel into the shared buyOption,
 * advances step and calls showStep and updateButtons. cancel also initialises the wizard: the
 * managers and logger are only fetched there, so it must run before any panel is built. Steps 2
 * and 3 are skipped depending on buyOption and the contact email, and goToPreviousStep undoes
 * those skips in reverse order.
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
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.BuyManagerException2;
import com.ixdaria.cloudbacko.PaymentPendingException;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardBasePanel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Step panels are created lazily on first display and reused until cancel clears them.
 */
public class JBuyInappWizardPanel extends JWizardBasePanel
{
	// Debug
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.ui.buy.debug"));
	
	/**
	 * Current wizard position, kept between 1 and 5: 1 module selection, 2 payment method, 3
	 * contact info, 4 review, 5 receipt or invoice.
	 */
	protected int step = 1;
	
	protected JBuyInappSelectModulePanel selectModulePanel;
	private JBuyInappContactInfoPanel contactInfoPanel;
	private JBuyInappPaymentInfoPanel paymentInfoPanel;
	private JBuyInappReviewPanel reviewPanel;
	protected JBuyInappReceiptPanel receiptPanel;
	
	private JIxdariaTextLink modifyLink;
	
	protected JRunningPanel runningPanel;
	
	// Handler for selectModulePanel
	private ChangeListener2 selectModuleListener = new ChangeListener2()
	{	
		@Override
		public void onAction()
		{
			updateButtonStates(JBuyInappWizardPanel.this);
		}
	};
	
	private BuyManager buyManager;
	private LicenseManager licenseManager;
	
	/**
	 * True once the full module list is shown; it then hides the modify link on step 1.
	 */
	private boolean selectModulesOnly;
	/**
	 * Set in step 1; when true, the contact step is skipped in both directions.
	 */
	private boolean hasContactEmail;
	
	/** Debug output of the buy flow (008 twin): off unless the system property is "true". */
	public final static boolean DEBUG_ENABLED = "true".equalsIgnoreCase( System.getProperty("com.ixdaria.cloudbacko.ui.buy.debug"));

	private BuyOption buyOption;
	
	/**
	 * Fetched at most once per wizard run and shared by the payment and contact panels; it stays
	 * null if the fetch failed.
	 */
	private ResponsePaymentMethod paymentMethod = null;
	private ResponseReceipt receipt;
	private ResponseInvoice invoice;
	private PostPaymentAction postAction; // RestoreFileTreeNode -> the 008 twin's PostPaymentAction (stand-in: delivers no licence)
	private LogManager2 systemLogger;
	
	private java.util.List<PurchaseListener> eventHandlers = new java.util.concurrent.CopyOnWriteArrayList<PurchaseListener>(); // VirtualRootFile -> the listener list (008 twin's ListenerHub role)
	
	public JBuyInappWizardPanel(UiContext uiContext)
	{
		super(uiContext);
		
		this.setSectionColor(BUY_SECTION_COLOR);
		
		try
		{
			runningPanel = new JRunningPanel(mainController);
			
			// Clicking the link switches step 1 to the full module list; any error is shown as a
			// message rather than thrown.
			modifyLink = new JIxdariaTextLink()
			{	
				@Override
				protected void onMouseClicked(MouseEvent e)
				{
					try
					{
						showSelectModulePanel();
					}
					catch (Exception ex)
					{
						JBuyInappWizardPanel.this.showMessage(0, ex.getMessage());
					}
				}
			};
			modifyLink.setTextColor(Color.WHITE);
			
			jNavigationPanel.add(modifyLink, BorderLayout.CENTER);
			// The help button is dropped from the navigation bar, and the modify link takes the
			// centre of the navigation panel.
			jNavigationButtonPanel.remove(helpButton);
			
			modifyLink.setText2(Messages.messages.getMessage("MODIFY_QUANTITIES"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps the OK button's command to its localized label; any command other than the four known
	 * ones throws, so setOkButtonAction must only receive those.
	 */
	protected final void refreshNextButton()
	{
		String actionCommand = jOKButton.getCommand();
		
		String nextButtonText;
		if ("Next".equals(actionCommand))
		{
			nextButtonText = Messages.messages.getMessage("NEXT");
		}
		else if ("UpdateTotal".equals(actionCommand))
		{
			nextButtonText = Messages.messages.getMessage("UPDATE_TOTAL");
		}
		else if ("Confirm".equals(actionCommand))
		{
			nextButtonText = Messages.messages.getMessage("CONFIRM");
		}
		else if ("Print".equals(actionCommand))
		{
			nextButtonText = Messages.messages.getMessage("PRINT");
		}
		else
		{
			throw new RuntimeException("[JBuyInappWizardPanel.updateOKButtonText] Action command of OK button is invalid.");
		}
		jOKButton.setButtonText(nextButtonText);
	}
	
	/**
	 * A single panel instance is reused, so the change listener is attached once, when the panel
	 * is created.
	 */
	public final void showSelectModulePanel() throws Exception
	{
		this.selectModulesOnly = true;
		
		modifyLink.setVisible(false);
		
		if (selectModulePanel == null)
		{
			selectModulePanel = new JBuyInappSelectModulePanel(this, buyManager, licenseManager);
			selectModulePanel.addChangeListener(selectModuleListener);
		}
		selectModulePanel.setShowAll(selectModulesOnly);
		showPanel(selectModulePanel);
	}
	
	/**
	 * Saves the current step's input into buyOption, then advances. If this throws, step is not
	 * incremented and the same panel stays visible.
	 */
	protected final synchronized void proceed() throws Exception
	{
		switch (step)
		{
			case 1:
			{
				// buyOption is rebuilt from the selection each time step 1 is confirmed, so
				// anything entered in later steps is replaced by the new object.
				buyOption = selectModulePanel.createBuyOption();
				
				ResponseClientContact clientContact = buyOption.getClientContact();
				// Only the empty string counts as no email; a contact with a null email still
				// skips the contact step.
				hasContactEmail = clientContact != null && !"".equals(clientContact.getEmail());
				
				boolean skipPayment = selectModulePanel.isSkipPayment();
				
				if (skipPayment)
				{
					buyOption.setStatus("DIS");
				}
				
				if (paymentMethod == null)
				{
					// getPaymentMethods swallows errors, so this can stay null and the next run of
					// step 1 retries the fetch.
					paymentMethod = getPaymentMethods();
				}
				break;
			}
			case 2:
			{
				String paidByCode = paymentInfoPanel.getPaidByCode();
				String paidByDisplayName = paymentInfoPanel.getPaidByDisplayName();
				
				buyOption.setDescription(paidByCode);
				buyOption.setStatus(paidByDisplayName);
				
				boolean skipPayment = paymentInfoPanel.isCreditCardPayment(); // isCreditCardPayment2: the panel's credit card payment member
				buyOption.setSkipped(skipPayment);
				
				// A credit card request is attached only when the panel reports a credit card
				// payment; otherwise any earlier card is cleared.
				RequestCreditCard creditCard = skipPayment ? paymentInfoPanel.getCreditCardRequest(): null;
				buyOption.setCreditCard(creditCard);
				break;
			}
			case 3:
			{
				ResponseClientContact clientContact = contactInfoPanel.buildClientContact();
				buyOption.setClientContact(clientContact);
				
				String vatNumber = contactInfoPanel.getVatNumber();
				buyOption.setCode(vatNumber);
				
				// A billing address is kept only for payments flagged as skipped, that is, the
				// credit card case from step 2.
				BuyOption$BillingAddress billingAddress = buyOption.isSkipped() ? contactInfoPanel.buildBillingAddress(): null;
				buyOption.setBillingAddress(billingAddress);
				break;
			}
			case 4:
			{
				if (!reviewPanel.isTermsAccepted())
				{
					throw new Exception(Messages.messages.getMessage("PLEASE_ACCEPT_PURCHASE_AGREEMENTS_FIRST_MSG"));
				}
				
				runningPanel.setProgressText(Messages.messages.getMessage("PROCESSING_THE_PAYMENT_MSG"));
				ResponsePayment responsePayment = sendPayment();
				// Disabled or skipped options are settled at once: PENDING and ERROR abort with
				// distinct exceptions that performTask handles, and anything else yields a
				// receipt. Other options get an invoice and no post-payment action.
				if (buyOption.isDisabled() || buyOption.isSkipped())
				{
					if ("PENDING".equals(responsePayment.getStatus()))
					{
						throw new PaymentPendingException(Messages.messages.getMessage("YOUR_CREDIT_CARD_PAYMENT_PROCESSING_AND_LICENSE_KEY_WILL_BE_UPDATED_MSG"));
					}
					else if ("ERROR".equals(responsePayment.getStatus()))
					{
						throw new BuyManagerException2(responsePayment.getMessage());
					}
					else
					{
						receipt = getReceipt();
						ResponseLicenseInfo responseLicenseInfo = null;
						// Only the first licence info entry is used; with an empty collection it
						// stays null.
						Iterator itr = responsePayment.getLicenseInfo().iterator();
						while (itr.hasNext())
						{
							responseLicenseInfo = (ResponseLicenseInfo)itr.next();
							break;
						}
						postAction = new PostPaymentAction(this, receipt.getReceiptId(), responseLicenseInfo);
					}
				}
				else
				{
					invoice = getInvoice();
					postAction = null;
				}
				break;
			}
		}
		
		// Skips run in forward order. With a disabled option and a known email, step 1 becomes 2,
		// then 3, then 4.
		step++;
		if (step == 2 && buyOption != null && buyOption.isDisabled())
		{
			step++;
		}
		
		if (step == 3 && hasContactEmail)
		{
			step++;
		}
		
		// Confirming on step 4 ends at 5; the clamp keeps step from passing the receipt step.
		if (step > 5)
		{
			step = 5;
		}
		showStep(step);
		updateButtons(step);
	}

	private synchronized void goToPreviousStep() throws Exception
	{
		step--;
		// Checks run in the opposite order to proceed, so both skips chain backwards. For example,
		// with both conditions true, 4 goes to 3, then 2, then 1.
		if (step == 3 && hasContactEmail)
		{
			step--;
		}
		if (step == 2 && buyOption != null && buyOption.isDisabled())
		{
			step--;
		}
		// Never goes below the first step.
		if (step <= 0)
		{
			step = 1;
		}
		showStep(step);
		updateButtons(step);
	}
	
	private void showStep(int step) throws Exception
	{
		switch (step)
		{
			case 1:
				modifyLink.setVisible(!selectModulesOnly);
				// A panel built here with no offers preselected switches to the full list instead.
				// That also sets selectModulesOnly, so the modify link stays hidden.
				if (selectModulePanel == null)
				{
					selectModulePanel = new JBuyInappSelectModulePanel(this, buyManager, licenseManager);
					selectModulePanel.addChangeListener(selectModuleListener);
					selectModulePanel.setShowAll(selectModulesOnly);
					if (selectModulePanel.getSelectedOffers().isEmpty())
					{
						showSelectModulePanel();
						return;
					}
				}
				showPanel(selectModulePanel);
				break;
			case 2:
				modifyLink.setVisible(false);
				if (paymentInfoPanel == null)
				{
					paymentInfoPanel = new JBuyInappPaymentInfoPanel(mainController, buyManager);
					// A null payment method response passes null to the panel, which then gets no
					// items.
					paymentInfoPanel.setPaymentMethods(paymentMethod != null ? paymentMethod.getResponsePaymentMethodItems(): null);
				}
				showPanel(paymentInfoPanel);
				break;
			case 3:
				if (contactInfoPanel == null)
				{
					contactInfoPanel = new JBuyInappContactInfoPanel(mainController, buyManager, buyOption);
					contactInfoPanel.loadCountries(paymentMethod != null ? paymentMethod.getResponseCountries(): null);
				}
				showPanel(contactInfoPanel);
				break;
			case 4:
				// A review panel built for an earlier buyOption is dropped and rebuilt when
				// isOptionChanged reports a difference.
				if (reviewPanel != null)
				{
					// Rebuild the reviewPanel (i.e. release the reviewPanel object) if the buying option has been changed.
					if (reviewPanel.isOptionChanged(buyOption))
					{
						reviewPanel = null;
					}
				}
				if (reviewPanel == null)
				{
					reviewPanel = new JBuyInappReviewPanel(this, buyManager, buyOption);
				}
				reviewPanel.refresh();
				// If the payment step was skipped and its panel never built, the review receives
				// null notice items.
				Collection listOfResponseItems = paymentInfoPanel != null ? paymentInfoPanel.getSelectedResponseItems() : null;
				reviewPanel.setNoticeItems(listOfResponseItems);
				showPanel(reviewPanel);
				break;
			case 5:
				// Uses the same test as step 4 of proceed, so the receipt or the invoice stored
				// there is the one displayed.
				if (buyOption.isDisabled() || buyOption.isSkipped())
				{
					if (receiptPanel == null)
					{
						receiptPanel = new JBuyInappReceiptPanel();
					}
					receiptPanel.setReceipt(receipt);
					showPanel(receiptPanel);
				}
				else
				{
					if (receiptPanel == null)
					{
						receiptPanel = new JBuyInappReceiptPanel();
					}
					receiptPanel.setInvoice(invoice);
					showPanel(receiptPanel);
				}
				break;
		}
	}
	
	/**
	 * Sets visibility and the OK and cancel texts per step. Only steps 1 and 5 hide Previous, and
	 * only step 5 shows Print and Close.
	 */
	private void updateButtons(int step)
	{
		switch (step)
		{
			case 1:
				if (!selectModulesOnly)
				{
					modifyLink.setVisible(true);
				}
				previousButton.setVisible(false);
				jOKButton.setVisible(true);
				jCancelButton.setVisible(true);
				
				setOkButtonAction("Next");
				setCancelButtonText("Cancel");
				break;
			case 2:
				modifyLink.setVisible(false);
				previousButton.setVisible(true);
				jOKButton.setVisible(true);
				jCancelButton.setVisible(true);
				
				setOkButtonAction("Next");
				setCancelButtonText("Cancel");
				break;
			case 3:
				modifyLink.setVisible(false);
				previousButton.setVisible(true);
				jOKButton.setVisible(true);
				jCancelButton.setVisible(true);
				
				setOkButtonAction("Next");
				setCancelButtonText("Cancel");
				break;
			case 4:
				modifyLink.setVisible(false);
				previousButton.setVisible(true);
				jOKButton.setVisible(true);
				jCancelButton.setVisible(true);
				
				setOkButtonAction("Confirm");
				setCancelButtonText("Cancel");
				break;
			case 5:
				modifyLink.setVisible(false);
				previousButton.setVisible(false);
				jOKButton.setVisible(true);
				jCancelButton.setVisible(true);
				
				setOkButtonAction("Print");
				setCancelButtonText("Close");
		}
	}
	
	// **************************************************
	//	Components stuff
	// **************************************************
	
	// Enable/Disable the navigation buttons of this panel
	protected final void setNavigationEnabled(boolean b)
	{
		// if select module panel appears and has offer(s) selected
		// allow user to press Next button
		boolean enabledNext = b;
		if (step == 1)
		{
			// On step 1, Next stays disabled until at least one offer is selected, even when
			// navigation is otherwise enabled.
			enabledNext = (b && (selectModulePanel != null) && !selectModulePanel.getSelectedOffers().isEmpty());
		}
		
		previousButton.setEnabled(b);
		jOKButton.setEnabled(enabledNext);
		jCancelButton.setEnabled(b);
	}

	private void showPanel(JPanel jContentPanel)
	{
		// add top margin to the jContentPanel
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(34, 0, 0, 0));
		
		setContentPanel(jContentPanel);
	}
	
	// **************************************************
	//	Shop requests
	// **************************************************
	
	private ResponsePayment sendPayment() throws Exception
	{
		ResponsePayment responsePayment = null;
		
		try
		{
			if (debugEnabled)
			{
				System.out.println("[JBuyInappWizardPanel.sendPayment] Start sending payment");
			}
			
			// Builds a log summary of offers with a positive quantity, for example quantities 2,
			// 0, 1 for offers A, B, C give "2 A, 1 C".
			ArrayList offers = buyOption.getOffers();
			String buyString = "";
			int countOffer = 0;
			for (Iterator itr = offers.iterator(); itr.hasNext(); )
			{
				ResponseOffer offer = (ResponseOffer)itr.next();
				int buyQuantity = offer.getBuyQuantity();
				if (buyQuantity > 0)
				{
					if (countOffer > 0)
					{
						buyString = (buyString + ", ");
					}
					String offerName = offer.getOfferName();
					buyString = buyString + (buyQuantity + " " +  offerName);
					countOffer++;
				}
			}
			systemLogger.log("JBuyInappWizardPanel.logPaymentDetail", "Buy", Messages.messages.getMessage("BUY_PAYMENT_DETAIL", buyOption.getCurrency(), buyString));
			
			ResponseClientContact clientContact = buyOption.getClientContact();
			if (clientContact == null)
			{
				throw new RuntimeException("[JBuyInappWizardPanel.sendPayment] The contact information cannot be null.");
			}
			
			BuyOption$BillingAddress billingAddress = buyOption.getBillingAddress();
			// With no billing address, a default request object is sent instead of null.
			RequestBillingAddress requestBillingAddress = (billingAddress == null) ? new RequestBillingAddress() : new RequestBillingAddress(
					billingAddress.getStreet1(), billingAddress.getStreet2(), 
					billingAddress.getCity(), billingAddress.getState(), 
					billingAddress.getPostalCode(), billingAddress.getCountry());
			
			// The email and contact fields come from step 1 or 3, the card from step 2, and the
			// VAT number stored in the code field from step 3.
			responsePayment = buyManager.createPayment(clientContact.getEmail(), buyOption.getName(), buyOption.getStatus(), 
					"", buyOption.getCreditCard(), 
					clientContact.getName(), clientContact.getCompanyName(), 
					clientContact.getAddress(), buyOption.getCode(), 
					requestBillingAddress);
			
			if (responsePayment == null)
			{
				throw new Exception(Messages.messages.getMessage("PAYMENT_FAIL_MSG"));
			}
		}
		catch (Exception e)
		{	
			if (debugEnabled)
			{
				System.out.println(new StringBuffer("[JBuyInappWizardPanel.sendPayment] ").append(e.getMessage()).toString());
			}
			
			// Failures are only traced when debugging is on, then rethrown so proceed stays on the
			// review step.
			throw e;
		}
		
		return responsePayment;
	}
	
	private ResponseReceipt getReceipt() throws Exception
	{
		ResponseReceipt responseReceipt = null;
		try
		{
			if (debugEnabled)
			{
				System.out.println("[JBuyInappWizardPanel.getReceipt] Start getting receipt");
			}
			
			// Get receipt
			responseReceipt = buyManager.generateReceipt(buyOption.getName());
			
			if (responseReceipt == null)
			{
				throw new Exception(Messages.messages.getMessage("GENERATE_RECEIPT_FAIL_MSG"));
			}
		}
		catch (Exception e)
		{	
			if (debugEnabled)
			{
				System.out.println(new StringBuffer("[JBuyInappWizardPanel.getReceipt] ").append(e.getMessage()).toString());
			}
			
			throw e;
		}
		
		return responseReceipt;
	}

	private ResponseInvoice getInvoice() throws Exception
	{
		ResponseInvoice responseInvoice = null;	

		try
		{
			if (debugEnabled)
			{
				System.out.println("[JBuyInappWizardPanel.getInvoice] Start getting invoice");
			}
			
			// Get invoice
			responseInvoice = buyManager.generateInvoice(buyOption.getName());
			if (responseInvoice == null)
			{
				throw new Exception(Messages.messages.getMessage("GENERATE_INVOICE_FAIL_MSG"));
			}
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				System.out.println(new StringBuffer("[JBuyInappWizardPanel.getInvoice] ").append(e.getMessage()).toString());
			}
			
			throw e;
		}

		return responseInvoice;
	}

	/**
	 * Unlike the other shop requests this never throws; any failure returns null.
	 */
	private ResponsePaymentMethod getPaymentMethods()
	{
		ResponsePaymentMethod rPayMethod = null;
		
		try
		{
			if (debugEnabled)
			{
				System.out.println("[JBuyInappWizardPanel.getPaymentMethods] Start getting payment methods");
			}
			rPayMethod = buyManager.fetchPaymentMethods();
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				System.out.println(new StringBuffer("[JBuyInappWizardPanel.getPaymentMethods] ").append(e.getMessage()).toString());
			}
		}
		
		return rPayMethod;
	}
	
	// **************************************************
	//	Listener stuff
	// **************************************************
	
	// Handler for previous button
	protected final void onPreviousClicked()
	{
		// Previous does nothing on the first step; otherwise navigation is disabled during the
		// move and always re-enabled afterwards.
		switch (step)
		{
			case 1:
				return;
			default:
				break;
		}
		
		setNavigationEnabled(false);
		try
		{
			goToPreviousStep();
		}
		catch(Throwable t)
		{
			showMessage(0, t.getMessage());
		}
		finally
		{
			setNavigationEnabled(true);
		}
	}
	
	// Performs the action of the OK button in a background thread.
	protected final void performTask()
	{
		// The OK action runs on a new thread with navigation disabled and a wait mask shown; the
		// finally block restores both whether it succeeds or fails.
		Thread t = new Thread()
		{
			public void run()
			{
				setNavigationEnabled(false);
				runningPanel.showWaitMessage();
				try
				{
					String actionCommand = jOKButton.getCommand();
					
					if ("Next".equals(actionCommand) || "Confirm".equals(actionCommand))
					{
						// Note:
						// Next: From Select Module Panel -> Payment Info Panel 
						// Confirm: From Review Panel -> Receipt Panel
						if (step != 5)
						{
							proceed();
						}
					}
					else if ("UpdateTotal".equals(actionCommand))
					{
						if (selectModulePanel != null)
						{
							selectModulePanel.submitCoupon();
						}
					}
					else if ("Print".equals(actionCommand))
					{
						if (receiptPanel != null)
						{
							receiptPanel.print(); // printReceipt: the receipt panel's print member
						}
					}
					else
					{
						throw new RuntimeException("[JBuyInappWizardPanel.doNext] Action command of OK button is invalid.");
					}
				}
				catch(PaymentPendingException ppe)
				{
					showMessage(2, ppe.getMessage(), true); // showMessageDetailed: the base panel's typed message member
					// A pending payment ends the wizard after the notice instead of staying on the
					// review step.
					doEscape();
				}
				catch(BuyManagerException2 bme)
				{
					(new JBuyInappWizardPanel$ChooseCreditCardPaymentMethodPanel(JBuyInappWizardPanel.this, mainController)).showMessage(3, Messages.messages.getMessage("CHOOSE_CREDIT_CARD_PAYMENT_METHOD_QUESTION", bme.getMessage(), licenseManager.getLicenseKey()));				
				}
				catch (Throwable t)
				{
					showMessage(0, t.getMessage());
				}
				finally
				{
					runningPanel.removeMask();
					setNavigationEnabled(true);
				}
			}
		};
		t.start();
	}
	
	/**
	 * Reinitialises the wizard: fetches the buy manager, licence manager and logger in that order,
	 * stopping at the first one missing, then discards every step panel and returns to step 1.
	 * Failures are shown as a message.
	 */
	public final void cancel()
	{
		try
		{
			ProjectInfo projectInfo = AppContext.getProjectInfo();
			
			try
			{
				buyManager = (projectInfo != null) ? projectInfo.getBuyManager() : null;
			}
			catch (BuyManagerException e)
			{
				e.printStackTrace();
			}
			
			if (buyManager != null)
			{
				try
				{
					licenseManager = (projectInfo != null) ? projectInfo.getLicenseManager() : null;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				if (licenseManager != null)
				{
					systemLogger = (projectInfo != null) ? projectInfo.getSystemLogger() : null;
					
					if (systemLogger != null)
					{
						selectModulesOnly = false;
						hasContactEmail = false;
						
						// We will create new instances the next time the panels will be displayed
						selectModulePanel = null;
						contactInfoPanel = null;
						paymentInfoPanel = null;
						reviewPanel = null;
						receiptPanel = null;
						
						// The managers must already be assigned at this point, because showStep(1)
						// builds the module panel with them.
						step = 1;
						setNavigationEnabled(false);
						try
						{
							showStep(step);
						}
						finally
						{
							setNavigationEnabled(true);
						}
						updateButtons(step);
						
						super.cancel();
					}
					else
					{
						throw new RuntimeException("[JBuyInappWizardPanel.initManager] Cannot retrieve logger.");
					}
				}
				else
				{
					throw new RuntimeException("[JBuyInappWizardPanel.initManager] Cannot retrieve license manager.");
				}
			}
			else
			{
				throw new RuntimeException("[JBuyInappWizardPanel.initManager] Cannot retrieve buy manager.");
			}
		}
		catch(Throwable t)
		{
			showMessage(0, t.getMessage());
		}	
	}

	private void setOkButtonAction(String actionCommand)
	{
		jOKButton.setCommand(actionCommand);
		refreshNextButton();
	}
	
	// Handler for cancel button
	public final void doEscape()
	{
		String label = jCancelButton.getCommand();
		// On the final step, closing either runs the post-payment action (receipt case) or, with
		// no action (invoice case), thanks the buyer and names the email that will receive payment
		// details.
		if ("Close".equals(label))
		{
			if (postAction == null)
			{
				showMessage(1, Messages.messages.getMessage("THANKS_FOR_YOUR_PURCHASE_AND_WILL_SEND_EMAIL_TO_YOU_AFTER_YOU_PAID_MSG", buyOption.getClientContact().getEmail()));
			}
			else
			{
				postAction.execute();
			}
		}
		super.doEscape();
	}
	
	public final void addListener(PurchaseListener fileTreeNode) // FileTreeNode -> PurchaseListener (JMainPanelClosure7)
	{
		// The list is copy-on-write, so listeners can be added while others iterate it through
		// getEventHandlers.
		eventHandlers.add(fileTreeNode);
	}
	
	private static void updateButtonStates(JBuyInappWizardPanel jInappBuyWizardPanel)
	{
		boolean isCouponPanel = (jInappBuyWizardPanel.selectModulePanel != null) && jInappBuyWizardPanel.selectModulePanel.hasCouponCode();
		boolean isInvalidSelection = (jInappBuyWizardPanel.selectModulePanel == null) || jInappBuyWizardPanel.selectModulePanel.isInvalidSelection();
		boolean isNoneSelected = (jInappBuyWizardPanel.selectModulePanel == null) || jInappBuyWizardPanel.selectModulePanel.isNoneSelected();
		// && binds before ||, so UpdateTotal is chosen for a coupon with something selected, or
		// for any selection that is not invalid. Otherwise the command is Next.
		String actionCommand = (isCouponPanel && !isNoneSelected || !isInvalidSelection) ? "UpdateTotal": "Next";
		
		jInappBuyWizardPanel.setOkButtonAction(actionCommand);
		// OK is disabled only when the selection is both invalid and empty, including when no
		// module panel exists.
		jInappBuyWizardPanel.jOKButton.setEnabled(!isInvalidSelection || !isNoneSelected);
	}
	
	// Accessors used by the helper classes of this panel
	
	static UiContext getUiContext(JBuyInappWizardPanel panel)
	{
		return panel.mainController;
	}
	
	static BuyManager getBuyManager(JBuyInappWizardPanel panel)
	{
		return panel.buyManager;
	}
	
	static LogManager2 getSystemLogger(JBuyInappWizardPanel panel)
	{
		return panel.systemLogger;
	}
	
	static java.util.List<PurchaseListener> getEventHandlers(JBuyInappWizardPanel panel)
	{
		return panel.eventHandlers;
	}
	
	/**
	 * Returns the same controller as getUiContext.
	 */
	static UiContext getMainFrame(JBuyInappWizardPanel panel)
	{
		return panel.mainController;
	}
}
