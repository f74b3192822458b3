/*
 * Shows the module-selection step of an in-app purchase: a list of offered modules, a coupon field
 * and a total. setShowAll loads the data. With showAll false it fetches a catalogue priced from
 * the licence module usages. With showAll true it fetches an order for the currently selected
 * offers. Both paths go through updateOrderView, which rebuilds the shared moduleItems list, the
 * module list view and the total label. The interactive flag silences module-list change events
 * while the panel loads data itself, and changeNotifier tells outside listeners about user edits,
 * coupon typing and finished reloads.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.lic.bean.RequestModule;
import com.ixdaria.afc.lic.bean.ResponseModuleUsage;
import com.ixdaria.afc.shop.bean.RequestPurchaseItem;
import com.ixdaria.afc.shop.bean.ResponseCatalogue;
import com.ixdaria.afc.shop.bean.ResponseClientContact;
import com.ixdaria.afc.shop.bean.ResponseCouponStatus;
import com.ixdaria.afc.shop.bean.ResponseOffer;
import com.ixdaria.afc.shop.bean.ResponseOrder;
import com.ixdaria.afc.shop.bean.ResponseReceiptInfo;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.backup.cmd.OfferListItem;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.BuyManagerException2;
import com.ixdaria.cloudbacko.InvalidCouponException;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.ColorUtil;

public class JBuyInappSelectModulePanel 
	extends JPanel 
	implements UiTheme, RestorePanel {

	/**
	 * Orders receipts newest paid date first by comparing o2's date to o1's, and puts null
	 * receipts after non-null ones. For example, o1 null and o2 non-null gives 1, so o1 sorts
	 * later. When both receipts are present, o2's paid date must be non-null because compareTo is
	 * called on it.
	 */
	public static Comparator<ResponseReceiptInfo> RECEIPT_DATE_COMPARATOR = new Comparator<ResponseReceiptInfo>() {
		public int compare(ResponseReceiptInfo o1, ResponseReceiptInfo o2) {
			int cmp = 0;
			if (o1 == null) {
				cmp = (null != o2) ? 1 : 0;
			} else if (o2 == null) {
				cmp = -1;
			} else {
				cmp = o2.getPaidDate().compareTo(o1.getPaidDate());
			}
			return cmp;
		}		
	};

            
	/**
	 * When true, the list is editable and every offer is listed. When false, only offers with a
	 * positive buy quantity are listed, and setShowAll fetches a catalogue instead of an order.
	 */
	private boolean showAll = false;
	/**
	 * Copied from the last fetched order by applyOrder; the catalogue path never changes it.
	 */
	private boolean skipPayment = false;
	
	/**
	 * Holds the string that updateOrderView last wrote, which is also the text of the total label;
	 * createBuyOption passes it on.
	 */
	private String totalDiscount = "0";
	/**
	 * Invoice id from the latest catalogue or order response. verifyCouponCode first fetches an
	 * order when this is null or empty, because the coupon status is queried against an invoice.
	 */
	private String invoiceId = "";
	/**
	 * Code sent with catalogue and order requests, separate from the text typed in the field.
	 * verifyCouponCode sets it once a coupon status is returned, and clears it on failure;
	 * clearCoupon also clears it.
	 */
	private String couponCode = "";
	private String vat = "";
	/**
	 * Null when the last response carried no coupon note text.
	 */
	private CouponNote couponNote;
	/**
	 * First ResponseClientContact in the catalogue's contact list; only the catalogue path sets
	 * it.
	 */
	private ResponseClientContact clientContact;
	
	/**
	 * Items built from the latest response and kept sorted. Selection, dependency validation and
	 * createBuyOption all read the buy quantities edited through the list.
	 */
	private ArrayList<OfferListItem> moduleItems = new ArrayList<OfferListItem>();

	private ChangeNotifier2 changeNotifier = new ChangeNotifier2();
	
	private MessageDisplay errorHandler;
	private BuyManager buyManager;
	private LicenseManager licenseManager;
	
	/**
	 * Set false while the panel rebuilds or reprices the list itself, so that list changes made by
	 * the code do not reach listeners. It is restored in finally blocks, so a failed fetch does
	 * not leave events silenced.
	 */
	private boolean interactive = true;
	
	/**
	 * Forwards user edits in the module list to the panel's listeners, but only while the panel is
	 * not loading data itself.
	 */
	private ModuleChangeListener changeListener = new ModuleChangeListener() {
		public void onChange() {
			if (isInteractive(JBuyInappSelectModulePanel.this)) {
				fireChange(JBuyInappSelectModulePanel.this);
			}
		}
	};
	
	
	public JBuyInappSelectModulePanel(MessageDisplay errorHandler, BuyManager buyManager, LicenseManager licenseManager) {		
		this.errorHandler = errorHandler;
		this.buyManager = buyManager;
		// The manager is assigned before this check, but the constructor throws when it is null,
		// so no instance exists without both managers.
		if (buyManager == null) {
			throw new RuntimeException("[JBuyInappSelectModulePanel] Buy Manager cannot be null.");	
		}
		this.licenseManager = licenseManager;
		if (licenseManager == null) {
			throw new RuntimeException("[JBuyInappSelectModulePanel] License Manager cannot be null.");	
		}			
		
		// Alias used by the anonymous listeners below to reach this panel.
		JBuyInappSelectModulePanel selectPanel = this;
		try {
			orderDetailsLabel = new JSectionTitleLabel();
			jSelectPanel = new JPanel();
			jModuleItemPanel = new JPanel();
			moduleScrollPane = new JIxdariaScrollPane();
			scrollableContent = new JIxdariaScrollablePanel();
			moduleListPanel = new JFixedWidthPanel();
			moduleList = new JBuyInappSelectModuleList(errorHandler);
			jBottomPanel = new JPanel();
			summaryPanel = new JFixedWidthPanel();
			jCouponCodePanel = new JPanel();
			couponCodeLabel = new JIxdariaTextLabel();
			couponCodeField = new JIxdariaTextField();
			jTotalPanel = new JPanel();
			totalLabel = new JSubTitleLabel();
			totalAmountLabel = new JSubTitleLabel();
			
			setOpaque (false);
			setLayout (new BorderLayout());
			
			orderDetailsLabel.setForeground (BUY_SECTION_COLOR);
			orderDetailsLabel.setHorizontalAlignment (JSectionTitleLabel.CENTER);
			orderDetailsLabel.setText ("Order Details");
			add (orderDetailsLabel, BorderLayout.NORTH);
			
			jSelectPanel.setBorder (BorderFactory.createEmptyBorder(49, 0, 0, 0));
			jSelectPanel.setOpaque (false);
			jSelectPanel.setLayout (new BorderLayout ());
			
			jModuleItemPanel.setOpaque (false);
			jModuleItemPanel.setLayout (new BorderLayout());
			
			moduleScrollPane.setBorder (BorderFactory.createEmptyBorder(8, 0, 0, 0));
			moduleScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						
			// GridBagLayout with vertical fill and full weights keeps the fixed-width list panel
			// at its own width, centred horizontally, while stretching it to the viewport height.
			scrollableContent.setLayout(new GridBagLayout());
			
			moduleListPanel.setLayout (new BorderLayout ());
			moduleListPanel.add (moduleList, BorderLayout.CENTER);
			
			GridBagConstraints gridBagConstraints;
			gridBagConstraints = new GridBagConstraints ();
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			scrollableContent.add (moduleListPanel, gridBagConstraints);
			
			moduleScrollPane.setViewportView(scrollableContent);
			
			jModuleItemPanel.add (moduleScrollPane, BorderLayout.CENTER);
			
			jBottomPanel.setOpaque (false);
			GridBagLayout gridBagLayout;
			gridBagLayout = new GridBagLayout ();
			jBottomPanel.setLayout (gridBagLayout);
			
			summaryPanel.setBorder (BorderFactory.createEmptyBorder(5, 0, 35, 0));
			summaryPanel.setLayout (new BorderLayout());
			
			jCouponCodePanel.setOpaque (false);
			gridBagLayout = new GridBagLayout ();
			// Three columns: label, a 5-pixel gap, then the field, which takes the spare width
			// through weightx.
			gridBagLayout.columnWidths = new int [] { 0, 5, 0 };
			gridBagLayout.rowHeights = new int [] { 0 };
			jCouponCodePanel.setLayout (gridBagLayout);
			
			couponCodeLabel.setText ("Coupon code");
			gridBagConstraints = new GridBagConstraints ();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			jCouponCodePanel.add (couponCodeLabel, gridBagConstraints);
			
			couponCodeField.setFieldWidth(100);
			gridBagConstraints = new GridBagConstraints ();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_START;
			gridBagConstraints.weightx = 1.0;
			jCouponCodePanel.add (couponCodeField, gridBagConstraints);
			
			summaryPanel.add (jCouponCodePanel, BorderLayout.CENTER);
			
			jTotalPanel.setBorder (BorderFactory.createEmptyBorder(0, 0, 0, 5));
			jTotalPanel.setOpaque (false);
			gridBagLayout = new GridBagLayout ();
			gridBagLayout.columnWidths = new int [] { 0, 5, 0 };
			gridBagLayout.rowHeights = new int [] { 0 };
			jTotalPanel.setLayout (gridBagLayout);
			
			totalLabel.setText ("Total :");
			gridBagConstraints = new GridBagConstraints ();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_END;
			gridBagConstraints.weightx = 1.0;
			jTotalPanel.add (totalLabel, gridBagConstraints);
			
			// Placeholder; updateOrderView replaces it with the total amount from each response.
			totalAmountLabel.setText ("HK$0");
			gridBagConstraints = new GridBagConstraints ();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.LINE_END;
			jTotalPanel.add (totalAmountLabel, gridBagConstraints);
			
			summaryPanel.add (jTotalPanel, BorderLayout.EAST);
			
			gridBagConstraints = new GridBagConstraints ();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			jBottomPanel.add (summaryPanel, gridBagConstraints);
			
			jModuleItemPanel.add (jBottomPanel, BorderLayout.SOUTH);
			
			jSelectPanel.add (jModuleItemPanel, BorderLayout.CENTER);
			
			add (jSelectPanel, BorderLayout.CENTER);
			
			moduleScrollPane.getViewport().setBackground(Color.WHITE);
			
			// associate jModuleList with jSelectModulePanel
			moduleList.setModulePanel(selectPanel);
			
			// i18n
			orderDetailsLabel.setText(Messages.messages.getMessage("ORDER_DETAILS"));
			couponCodeLabel.setText(Messages.messages.getMessage("COUPON_CODE"));
			totalLabel.setText(Messages.messages.getMessage("TOTAL") + " :");
			moduleList.refreshHeaderLabels(); // reassign header labels
			
			// keep the bottom panel aligned with the scroll pane's content
			moduleScrollPane.getViewport().addComponentListener(new ComponentAdapter() {
				@Override
				public void componentResized(ComponentEvent e) {
					// Pads the bottom panel on the right by the vertical scroll bar's current
					// width, so the total column stays in line with the list columns above it.
					// updateUI then re-lays out the panel after each viewport resize.
					Border border = BorderFactory.createEmptyBorder(0, 0, 0, getModuleScrollPane(selectPanel).getVerticalScrollBar().getWidth());
					getBottomPanel(selectPanel).setBorder(border);
					selectPanel.updateUI();
				}
			});
			
			// Module list edits reach listeners through changeListener, which checks the
			// interactive flag.
			moduleList.addListener(changeListener);
			
			couponCodeField.attachKeyListener(new KeyAdapter() {
				
				public void keyTyped(KeyEvent e) {
					// Swallows typed spaces so the coupon code cannot contain them; getCouponCode
					// also trims the ends.
					char c = e.getKeyChar();
					if (c == KeyEvent.VK_SPACE)
						e.consume();
				}
				
			});
			
			// Each insert or removal in the coupon field notifies listeners, whether or not the
			// panel is interactive. changedUpdate reports attribute changes only, so it does
			// nothing here.
			couponCodeField.attachDocumentListener (new DocumentListener() {
				
				public void insertUpdate(DocumentEvent de) {
					onCouponTextChanged(selectPanel);
				}
				
				public void removeUpdate(DocumentEvent de) {
					onCouponTextChanged(selectPanel);
				}
				
				public void changedUpdate(DocumentEvent de) {}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // JBuyInappSelectModulePanel()
	
	/**
	 * Must be called to load the panel's data, and propagates fetch failures. showAll also decides
	 * whether the list is editable.
	 */
	public final void setShowAll(boolean showAll) throws Exception {
			this.showAll = showAll;
			moduleList.setEditable(showAll);
			
		// Suppresses list change events while the list is rebuilt from the response; the finally
		// block restores the flag.
		interactive = false;
		try {
			if (!showAll) {
				String couponCode = "";
				
				// preset coupon codes for some months of 2014
				Calendar calendar = DateUtil.getCalendar();
				int year = calendar.get(Calendar.YEAR);
				if (year == 2014) {
					int month = calendar.get(Calendar.MONTH);
					if (month == Calendar.APRIL) {
						couponCode = "3c43b02113";
					} else if (month == Calendar.MAY) {
						couponCode = "f04c61474d";
					} else if (month == Calendar.JUNE) {
						couponCode = "443cff8f64";
					}
					// others, no promotion
				}
				// Stored before fetchCatalogue runs, because the catalogue request sends
				// this.couponCode.
				this.couponCode = couponCode;
				ResponseCatalogue catalogue = fetchCatalogue();
				updateOrderView(catalogue.getInvoiceId(),
					       catalogue.getResponseOffers(),
					       catalogue.getCouponNote(),
					       catalogue.getTotalDiscount(),
					       catalogue.getTotalAmount(),
					       true);

				// Takes the first element that is a ResponseClientContact and skips any other
				// objects; clientContact keeps its old value if none is found.
				for (Object o : catalogue.getResponseClientContacts()) {
					if (o instanceof ResponseClientContact) {
						clientContact = (ResponseClientContact)o;
						break;
					}
				}

				vat = catalogue.getVAT();
			} else {
				// Prices the current selection as an order and rebuilds the list, listing every
				// offer because showAll is true.
				applyOrder(true);
			}
		} finally {
			interactive = true;
		}
	} // setShowAll ()
	
	// apply purchase order
	private void applyOrder(boolean reload) throws Exception {
		// set order
		ResponseOrder order = fetchOrder();
		// Refreshes the view from the order first, then copies skipPayment, so the flag always
		// matches the order shown.
		updateOrderView(order.getInvoiceId(),
					       order.getResponseOffers(),
					       order.getCouponNote(),
					       order.getTotalDiscount(),
					       order.getTotalAmount(),
					       reload);
		
		skipPayment = order.isSkipPayment();
	}

	/**
	 * Central refresh for catalogue and order responses. When reload is true, the list rows are
	 * rebuilt. When it is false, the existing rows only get new prices and a new footer;
	 * verifyCouponCode uses this to fetch an invoice id without replacing the rows.
	 */
	private void updateOrderView(String invoiceId,
								 Collection offers,
								 String couponNote,
								 String totalDiscount,
								 String totalAmount,
								 boolean reload) {
		this.invoiceId = invoiceId;

		// A null or empty note yields no CouponNote. Otherwise the note pairs the current
		// couponCode with the response's note text and discount.
		this.couponNote = (couponNote == null || "".equals(couponNote)) ? null : new CouponNote(couponCode, couponNote, totalDiscount);
		CouponNote note = this.couponNote;

		// Cleared even when offers is null; in that case the module list view keeps its old rows
		// while moduleItems stays empty.
		moduleItems.clear();

		if (offers != null) {
			// create module instances
			for (Object o : offers) {
				if (o instanceof ResponseOffer) {
					ResponseOffer offer = (ResponseOffer)o;
					
					moduleItems.add(new OfferListItem(offer));
				}
			}
			
			// Sorted by OfferListItem's natural ordering, which getSelectedOffers and the rebuilt
			// list then follow.
			Collections.sort(moduleItems);
		
			// update buy module panel
	    	if (reload) {
	    		// unless all modules are shown, list only the selected ones
	    		ArrayList<OfferListItem> shownModules = new ArrayList<OfferListItem>();
	    		for (OfferListItem item : moduleItems) {
	    			// For example, with showAll false an offer with buy quantity 0 is left out and
	    			// one with quantity 2 is listed; with showAll true both are listed.
	    			if (!showAll && item.getBuyQuantity2() <= 0)
	    				continue;
	    			shownModules.add(item);
	    		}
	    		// associate modules to buy panel
	    		moduleList.setModules(shownModules, note, false);
	    	} else {
	    		// Receives the raw response collection, not the filtered OfferListItems.
	    		moduleList.updatePrices(offers);
	    		moduleList.updateFooter(note);
	    	}
		}
    	
    	// scroll to top
		moduleScrollPane.scrollToTop();
    	
    	this.totalDiscount = totalAmount;
    	totalAmountLabel.setText(totalAmount);
	}
	
	/**
	 * Any failure, including a null catalogue, is rethrown as one generic message. The underlying
	 * message is printed only when debug output is on.
	 */
	private ResponseCatalogue fetchCatalogue() throws Exception {
		try {
			if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.getCatalogue] Start getting catalogue");
			
			// Sends the licence module usages and the current couponCode along with the catalogue
			// request.
			ResponseCatalogue catalogue = buyManager.getCatalogue("", "7.7.2.0", getModuleUsages(), couponCode);
					                                                         
			if (catalogue == null) {
				throw new Exception (Messages.messages.getMessage("FAIL_TO_GET_CATALOGUE_MSG")); // i18n
			}
			
			return catalogue;
		} catch (Exception e) {
			if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.getCatalogue] " + e.getMessage());
			throw new Exception(Messages.messages.getMessage("FAIL_TO_GET_PURCHASE_ORDER_FROM_SMS_MSG"));  // i18n
		}		
	}

	/**
	 * Turns each licence module usage into a RequestModule carrying its module id and exceeded
	 * flag. When there are no usages, it uses the licence modules of the backup set that
	 * BSetHandler.findBackupSet returns for ColorUtil.getCurrentUser().
	 */
	private List<RequestModule> getModuleUsages() {
		List<RequestModule> l = new ArrayList<RequestModule>();
		for (ResponseModuleUsage u : licenseManager.getModuleUsages()) {
			l.add(new RequestModule(u.getLicenseModuleId(), u.getExceeded()));
		}
		// without usages, fall back to the license modules of the current backup set
		List<RequestModule> mods;
		// The assignment inside the condition runs only when l is empty, because &&
		// short-circuits.
		if (l.isEmpty() && !(mods = licenseManager.getLicenseModules(BSetHandler.findBackupSet(ColorUtil.getCurrentUser()))).isEmpty()) {
			l.addAll(mods);
		}
		return l;
	}
    	
	/**
	 * Resets the verified code, the note and the field, then rebuilds the order without a coupon.
	 * Any failure, including Errors, is shown through errorHandler with type 0 instead of being
	 * thrown.
	 */
	public final void clearCoupon() {
		    couponCode = "";
		    couponNote = null;
	    	couponCodeField.setFieldText("");
	    	
	    	try {
				reloadOrder(true);
				moduleScrollPane.scrollToTop();
			} catch (Throwable e) {
				errorHandler.showMessage(0, e.getMessage());
			}
    	}

    /**
     * Builds one purchase item per selected offer, from its offer id and buy quantity, and sends
     * it with the stored invoiceId and couponCode. A null order becomes an exception; other
     * exceptions are rethrown unchanged, unlike fetchCatalogue.
     */
    private ResponseOrder fetchOrder() throws Exception {
		try {
			if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.getOrder] Start getting order");
			
			ArrayList<RequestPurchaseItem> purchaseItems = new ArrayList<RequestPurchaseItem>();
			
			for (ResponseOffer offer : getSelectedOffers()) {
				purchaseItems.add(new RequestPurchaseItem(offer.getOfferId(), offer.getBuyQuantity()));
			}
			
			ResponseOrder order = buyManager.getOrder(invoiceId, "", couponCode, "7.7.2.0", purchaseItems);
			
			if (order == null) {
				throw new Exception (Messages.messages.getMessage("FAIL_TO_GET_ORDER_MSG")); // i18n
			}
			
			return order;
		} catch (Exception e) {
			if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.getOrder] " + e.getMessage());
			throw e;
		}		
	}

    /**
     * When verifyCouponCode returns true, it has already reloaded the order. An empty field
     * returns false, and the order is reloaded here with the existing couponCode. An invalid
     * coupon propagates as InvalidCouponException.
     */
    public final synchronized void submitCoupon() throws Exception {
    	if (verifyCouponCode())
    		return;
    	
		reloadOrder(true);
    }

	/**
	 * Disables input and silences list events during the fetch. validateDependencies runs first
	 * and can throw, which aborts the fetch. Listeners are notified once, only after a successful
	 * apply; the finally block re-enables the panel either way.
	 */
	private void reloadOrder(boolean reload) throws Exception {
		setEnabled(false);
		interactive = false;
		
		try {
			JBuyInappSelectModuleList.validateDependencies(moduleItems);
			applyOrder(reload);
			
	    	changeNotifier.notifyChanged();
		} finally {
			interactive = true;
			setEnabled(true);
		}
	}
    
    private boolean verifyCouponCode() throws Exception {
		String code = getCouponCode();
		if ("".equals(code))
			return false;
		
		// Without an invoice, fetches an order with reload false just to obtain an invoice id,
		// leaving the list rows in place.
		if (invoiceId == null || "".equals(invoiceId)) {
			reloadOrder(false);
		}

		InvalidCouponException coupon = null;
		try {
			try {
				if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.verifyCouponCode] Start getting discount");
				
				ResponseCouponStatus couponStatus = buyManager.getCouponStatus(code, invoiceId);
				
				if (couponStatus == null) {
					throw new Exception (Messages.messages.getMessage("FAIL_TO_GET_DISCOUNT_MSG")); // i18n
				}
				
				couponCode = code;
			} catch (BuyManagerException2 e) {
				couponCode = "";
				if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.verifyCouponCode] " + e.getMessage());
				throw new InvalidCouponException(Messages.messages.getMessage("INVALID_COUPON_CODE_MSG") + " - \"" + code + "\"");
			} catch (Exception e) {
				couponCode = "";
				if(JBuyInappWizardPanel.debugEnabled) System.out.println("[JBuyInappSelectModulePanel.verifyCouponCode] " + e.getMessage());
				throw e;
			}
		} catch (InvalidCouponException ex) {
			coupon = ex;
		}
		
    	// Runs for both accepted and rejected codes, and the field is emptied afterwards in both
    	// cases.
    	reloadOrder(true);
    	
    	couponCodeField.setFieldText("");
    	
		if (coupon == null) {
			return true;
		} else {
			throw coupon;
		}
    }
    
    /**
     * A null field text is treated as empty; other text is trimmed.
     */
    private String getCouponCode() {
    	String text = couponCodeField.getFieldText();
    	if (text != null)
			return text.trim();
    	
		return "";
    }

	// returns a list of selected offers
    public final ArrayList<ResponseOffer> getSelectedOffers() {
		// Offers count as selected when their item's getBuyQuantity2 is above 0. A new list is
		// built on every call, in moduleItems' sorted order.
		ArrayList<ResponseOffer> offers = new ArrayList<ResponseOffer>();
		
		for (OfferListItem item : moduleItems) {
			if (item.getBuyQuantity2() > 0) {
				offers.add(item.getOffer());
			}
		}
		
		return offers;
	} // getSelectedOffers()
	
	/**
	 * Needs at least one selected offer, and bundles the invoice, coupon note, total string,
	 * contact and VAT from the last response.
	 */
	public final BuyOption createBuyOption() throws Exception {
		ArrayList<ResponseOffer> offers = getSelectedOffers();
		if (offers.isEmpty())
		    throw new Exception (Messages.messages.getMessage("PLEASE_SELECT_AT_LEAST_ONE_MODULE_MSG"));  // i18n
		
		return new BuyOption(invoiceId, offers, couponNote, totalDiscount, clientContact, vat);
	} // createBuyOption()
	
	public final boolean isSkipPayment() {
		return skipPayment;
	}
	
	/**
	 * Checks the typed field text, not the verified couponCode, so it becomes true as soon as
	 * non-blank text is typed.
	 */
	public final boolean hasCouponCode() {
		boolean coupon;
		if (!"".equals(getCouponCode()))
			coupon = true;
		else
			coupon = false;
		
		return coupon;
	}
	
	public final boolean isInvalidSelection() {
		boolean selection = true;
		
		if (moduleItems.isEmpty())
			return selection;
		
		for (OfferListItem module : moduleItems) {
			if (module.isInvalid()) {
				selection = false;
				break;
			}
		}
		
		return selection;
	}
	
	public final boolean isNoneSelected() {
		return getSelectedOffers().isEmpty();
	}

	/**
	 * Also enables or disables the list and the coupon field, which is how reloadOrder blocks user
	 * input during a fetch.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		moduleList.setEnabled(enabled);
		couponCodeField.setEnabled(enabled);
	}
	
	public final void addChangeListener(ChangeListener2 listener) {
		changeNotifier.addListener(listener);
	}
	
	/**
	 * Static accessors that take the panel explicitly; the anonymous listeners above go through
	 * them.
	 */
	static boolean isInteractive(JBuyInappSelectModulePanel panel) {
		return panel.interactive;
	}
	
	static void fireChange(JBuyInappSelectModulePanel panel) {
		panel.changeNotifier.notifyChanged();
	}
	
	/**
	 * Unlike changeListener, this does not check interactive, so coupon typing always notifies
	 * listeners.
	 */
	static void onCouponTextChanged(JBuyInappSelectModulePanel panel) {
		panel.changeNotifier.notifyChanged();
	}
	
	static JIxdariaScrollPane getModuleScrollPane(JBuyInappSelectModulePanel panel) {
		return panel.moduleScrollPane;
	}
	
	static JPanel getBottomPanel(JBuyInappSelectModulePanel panel) {
		return panel.jBottomPanel;
	}
	
	/**
	 * All components below are created and laid out in the constructor.
	 */
	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane moduleScrollPane;
	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollableContent;
	private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel moduleListPanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel couponCodeLabel;
	private javax.swing.JPanel jBottomPanel;
	private javax.swing.JPanel jCouponCodePanel;
	private com.ixdaria.afc.uicomponent.JIxdariaTextField couponCodeField;
	private javax.swing.JPanel jModuleItemPanel;
	private com.ixdaria.cloudbacko.ui.buy.JBuyInappSelectModuleList moduleList;
	private javax.swing.JPanel jSelectPanel;
	private com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel orderDetailsLabel;
	private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel summaryPanel;
	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel totalLabel;
	private javax.swing.JPanel jTotalPanel;
	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel totalAmountLabel;
	
} // JBuyInappSelectModulePanel
