/*
 * Shows completed purchases inside a scroll pane, as a purchase-date combo box with a Go button, a
 * receipt view and a Print button. refresh looks up the buy and licence managers from the project
 * info and fetches the receipt dates. It keeps those whose delivery status is COMPLETED, sorts
 * them, and fills the combo box with one invoice-id/paid-date item per receipt, then loads the
 * first into the receipt panel. Go reloads the selected receipt and Print prints the receipt
 * panel. A resize listener on the selection row moves the Go button between sitting beside the
 * combo box and the right edge, and fetch failures are reported through JReportSectionPanel
 * instead of being thrown out of the panel.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.shop.bean.ResponseReceipt;
import com.ixdaria.afc.shop.bean.ResponseReceiptDates;
import com.ixdaria.afc.shop.bean.ResponseReceiptInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.util.license.LicenseInitException;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappReceiptPanel;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappSelectModulePanel;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappWizardPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Panel that shows purchase records.
 */
public class JPurchaseReportPanel extends JPanel implements HelpProvider, RestorePanel
{
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel titleLabel;
	private JPanel jPurchaseRecordPanel;
	private JIxdariaTextLabel noRecordsLabel;
	private JPanel jPurchaseListPanel;
	
	private JPanel jSelectPanel;
	private JPanel jSelectionAreaPanel;
	private JPanel jSelectPurchaseDatePanel;
	private JIxdariaTextLabel selectDateLabel;
	private JIxdariaComboBox purchaseDateComboBox;
	private JPanel jSubmissionAreaPanel;	
	private JPanel jButtonPanel;	
	private JIxdariaButton goButton;
	private Box.Filler dummyFiller;

	private JBuyInappReceiptPanel receiptPanel;
	
	private JIxdariaButton printButton;
	
	private UiContext context;
	/**
	 * Both managers are set only by refresh, which throws a RuntimeException when either lookup
	 * leaves its field null.
	 */
	private BuyManager buyManager;
	private LicenseManager licenseManager;	
	
	public JPurchaseReportPanel(UiContext context)
    {
        super();
        
        this.context = context;
        
        // As in the backup report panel, build errors are only printed, and the constructor still
        // returns.
        try
        {
            jbInit();
        }
        
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
	
	 private void jbInit() throws Exception
	    {
	        setOpaque(false);
	        setLayout(new BorderLayout());
	        
	        scrollPane = new JIxdariaScrollPane();
	        
	        scrollablePanel = new JIxdariaScrollablePanel();
	        
	        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 50, 50)); // top, left, bottom, right
	        scrollablePanel.setLayout(new BorderLayout());

	        // section title label - "Purchase Report"
	        titleLabel = new JSubTitleLabel();
	        titleLabel.setForeground(REPORT_SECTION_COLOR);
	        titleLabel.setText("Purchase Report");
	        scrollablePanel.add(titleLabel, BorderLayout.NORTH);
	                    
	        // jPurchaseRecordPanel
	        jPurchaseRecordPanel = new JPanel();

	        jPurchaseRecordPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0)); // top, left, bottom, right
	        jPurchaseRecordPanel.setOpaque(false);
	        jPurchaseRecordPanel.setLayout(new BorderLayout());

	        // noRecordsLabel
	        noRecordsLabel = new JIxdariaTextLabel();
	        noRecordsLabel.setText("No purchase records found");
	        jPurchaseRecordPanel.add(noRecordsLabel, BorderLayout.NORTH);
	        
	        // jPurchaseListPanel
	        jPurchaseListPanel = new JPanel();
	        jPurchaseListPanel.setOpaque(false);
	        jPurchaseListPanel.setLayout(new BorderLayout());
	        	        
	        // jSelectPanel
	        jSelectPanel = new JPanel();

	        jSelectPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50)); // top, left, bottom, right
	        jSelectPanel.setOpaque(false);
	        jSelectPanel.setLayout(new BorderLayout());

	        jSelectionAreaPanel = new JPanel();
	        jSelectionAreaPanel.setOpaque(false);
	        jSelectionAreaPanel.setLayout(new BorderLayout());
	    
	        // jSelectPurchaseDatePanel
	        jSelectPurchaseDatePanel = new JPanel();
	        jSelectPurchaseDatePanel.setOpaque(false);
	        GridBagLayout gbl = new GridBagLayout();
	        // One column and three rows: the middle row is a 4-pixel empty gap, so the label in
	        // row 0 and the combo box in row 2 stand 4 pixels apart.
	        gbl.columnWidths = new int[]{0};
	        gbl.rowHeights = new int[]{0, 4, 0};
	        jSelectPurchaseDatePanel.setLayout(gbl);

	        selectDateLabel = new JIxdariaTextLabel();
	        selectDateLabel.setText("Select a purchase date");
	        GridBagConstraints constraints = new GridBagConstraints();
	        constraints.gridx = 0;
	        constraints.gridy = 0;
	        constraints.fill = GridBagConstraints.HORIZONTAL;
	        constraints.anchor = GridBagConstraints.LINE_START;
	        jSelectPurchaseDatePanel.add(selectDateLabel, constraints);

	        purchaseDateComboBox = new JIxdariaComboBox();
	        constraints = new GridBagConstraints();
	        constraints.gridx = 0;
	        constraints.gridy = 2;
	        // Extra width goes to this column, but with no fill set the combo box keeps its
	        // preferred width at the default centre anchor.
	        constraints.weightx = 1.0;
	       
	        jSelectPurchaseDatePanel.add(purchaseDateComboBox, constraints);
	        jSelectionAreaPanel.add(jSelectPurchaseDatePanel, BorderLayout.CENTER);
	        jSelectPanel.add(jSelectionAreaPanel, BorderLayout.WEST);

	        // jSubmissionAreaPanel
	        jSubmissionAreaPanel = new JPanel();

	        jSubmissionAreaPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0)); // top, left, bottom, right
	        jSubmissionAreaPanel.setOpaque(false);
	        jSubmissionAreaPanel.setLayout(new BorderLayout());

	        // jButtonPanel
	        jButtonPanel = new JPanel();
	        jButtonPanel.setOpaque(false);
	        jButtonPanel.setLayout(new BorderLayout());

	        // goButton
	        goButton = new JIxdariaButton() {
	        	
	        	@Override
	            protected final void onMouseClicked(MouseEvent e)
	            {	        		
	        		onGoClicked(JPurchaseReportPanel.this, e);
	            }    
	            	            
	        };
	        
	        goButton.setButtonText("Go");
	        jButtonPanel.add(goButton, BorderLayout.SOUTH);
	        jSubmissionAreaPanel.add(jButtonPanel, BorderLayout.WEST);
	        
	        // Dummy filler component to fill up the empty space left
	        dummyFiller = new Box.Filler(new Dimension(0,0),new Dimension(0,0),new Dimension(32767,32767));
	        jSubmissionAreaPanel.add(dummyFiller, BorderLayout.CENTER);
	        
	        jSelectPanel.add(jSubmissionAreaPanel, BorderLayout.CENTER);
	        
	        jPurchaseListPanel.add(jSelectPanel, BorderLayout.NORTH);
	        
	        // receiptPanel
	        receiptPanel = new JBuyInappReceiptPanel();
	        receiptPanel.setBorder(BorderFactory.createEmptyBorder(25, 0, 0, 0));
	        jPurchaseListPanel.add(receiptPanel, BorderLayout.CENTER);

	        // printButton
	        printButton = new JIxdariaButton() {
	        	
	        	@Override
	            protected final void onMouseClicked(MouseEvent e)
	            {	        		
	        		onPrintClicked(JPurchaseReportPanel.this, e);
	            }    
	            	            
	        };
	        
	        printButton.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
	        printButton.setButtonText("Print");
	        jPurchaseListPanel.add(printButton, BorderLayout.SOUTH);

	        jPurchaseRecordPanel.add(jPurchaseListPanel, BorderLayout.CENTER);
	        
	        scrollablePanel.add(jPurchaseRecordPanel, BorderLayout.CENTER);
	        scrollPane.setViewportView(scrollablePanel);
	        add(scrollPane, BorderLayout.CENTER);
	        
	    	// The receipt panel is cleared before updateComponentText applies localized text and
	    	// calls receiptPanel.refresh.
	    	receiptPanel.clear();
	    		    	
	        updateComponentText();
	        
	        // Every resize of the selection row re-runs updateButtonLayout against the row's
	        // current width.
	        jSelectPanel.addComponentListener(new ComponentAdapter()
	        {
				@Override
				public void componentResized(ComponentEvent e)
				{					
					updateButtonLayout(JPurchaseReportPanel.this);
				}
				
			});	        
	    }
	    
	    /**
	     * The literal texts given while building are overwritten here with bundle messages.
	     */
	    private void updateComponentText()
	    {
	    	titleLabel.setText(Messages.bundle.getMessage("PURCHASE_REPORT"));	    	
	    	noRecordsLabel.setText(Messages.bundle.getMessage("NO_PURCHASE_RECORDS_FOUND"));
	    	
	    	selectDateLabel.setText(Messages.bundle.getMessage("SELECT_PURCHASE_DATE"));
	    	goButton.setButtonText(Messages.bundle.getMessage("GO"));
	    	
	    	printButton.setButtonText(Messages.bundle.getMessage("PRINT"));
	    	
	    	receiptPanel.refresh();
	    }
	    
	    @Override
	    public final String getHelpPage()
	    {
	        String sHelpFile = "Report_Purchase.html";
	               
	        return sHelpFile;
	    }
		
		/**
		 * Checks whether there are completed purchase records.
		 * If no records found, message should be shown.
		 * 
		 * Then if records exist, get the list of purchase dates.
		 * Populate purchase date combo box with list of purchase dates.
		 * Show selected record.
		 */
		// RestorePanel declares no refresh (008 twin: no @Override)
	    public final void refresh()
	    {		
			ProjectInfo projectinfo = AppContext.getProjectInfo(); 

			try{
	            // If getBuyManager throws, the exception is swallowed and the assignment is
	            // skipped, so the field keeps what an earlier refresh stored. Only a null result,
	            // or a failure before any value was stored, reaches the check below.
	            buyManager = projectinfo != null ? projectinfo.getBuyManager() : null; 
	        } catch (BuyManagerException ex) {}
	        
	        if(buyManager == null)
	            throw new RuntimeException("[JPurchaseReportPanel.initManager] Cannot retrieve buy manager.");
			
			try{
				// The same rule as for the buy manager applies: a thrown BuyManagerException or
				// LicenseInitException leaves the previous value in place.
				licenseManager = projectinfo != null ? projectinfo.getLicenseManager() : null; 
	        } catch (BuyManagerException ex) {
	        } catch (LicenseInitException ex) {} // a licence manager that cannot start stays null: refused below
	        
	        if(licenseManager == null)
	            throw new RuntimeException("[JPurchaseReportPanel.initManager] Cannot retrieve license manager.");

			// When the dates cannot be fetched, getCompletedReceipts reports the error itself and
			// returns an empty list, which lands in the no-records branch here.
			final ArrayList<ResponseReceiptInfo> receipts = getCompletedReceipts();
			
			if (receipts.isEmpty())
			{
				noRecordsLabel.setVisible(true);
				jPurchaseListPanel.setVisible(false);
				return;
			}
			
			noRecordsLabel.setVisible(false);
			jPurchaseListPanel.setVisible(true);
			
			// One item per receipt, in sorted order, pairing the invoice id used for fetching with
			// the paid date the list shows. For example, three completed receipts give three
			// entries, and index 0 is the first after sorting.
			ComboItem[] receiptComboItems = new ComboItem[receipts.size()];
			
			for (int i = 0; i < receipts.size(); i++)
			{
				String paidDate = receipts.get(i).getPaidDate();
				receiptComboItems[i] = new ComboItem(receipts.get(i).getInvoiceId(), paidDate);								
			}
			
			purchaseDateComboBox.setModel(new DefaultComboBoxModel(receiptComboItems));		

			int index = 0;
			
			// The count is at least one here, because an empty receipt list returned earlier, so
			// the first entry is selected before it is loaded.
			if ((index = purchaseDateComboBox.getItemCount()) > 0)
			{
				purchaseDateComboBox.setSelectedIndex(0);
			}			
						
			// The selected receipt is loaded first, and then the view scrolls back up so it starts
			// at the title.
			showSelectedReceipt();
			scrollPane.scrollToTop();
	    }
		
		private ArrayList<ResponseReceiptInfo> getCompletedReceipts()
		{					
			ArrayList<ResponseReceiptInfo> list = new ArrayList<ResponseReceiptInfo>();			
			
			try
			{
				ResponseReceiptDates resDates = fetchReceiptDates();
				// fetchReceiptDates never returns null, but the collection it holds may be null;
				// entries that are not ResponseReceiptInfo are skipped.
				final Collection resDateList = resDates.getResponseDates();
				
				if (resDateList != null)
				{
					for (Object resDate : resDateList)
					{
						if (resDate instanceof ResponseReceiptInfo)
						{
							ResponseReceiptInfo resInfo = (ResponseReceiptInfo) resDate;
							
							// The constant-first equals keeps a null delivery status from
							// throwing, and such entries are simply left out.
							if ("COMPLETED".equals(resInfo.getDeliveryStatus()))
							{
								list.add(resInfo);	
							}
						}
					}
				}
				
				// The order comes from the comparator held by JBuyInappSelectModulePanel, so the
				// combo box lists receipts in that comparator's order.
				Collections.sort(list, JBuyInappSelectModulePanel.RECEIPT_DATE_COMPARATOR);
				
			}
			catch(Exception e)
			{
				// Errors go to the report section view with 0 and the exception message. The
				// returned list holds whatever was collected before the failure, and it is empty
				// when the fetch itself failed.
				JReportSectionPanel.showReportSection(context, 
                        							  0,
                        							  e.getMessage());
			}
			
			return list;
		}

	    /**
		 * Retrieves the receipt dates from the buy manager.
		 */			
	    private ResponseReceiptDates fetchReceiptDates() throws Exception
	    {		        
	        try
	        {	            	            
	            // Progress and error messages go to standard output only while the wizard's debug
	            // flag is on.
	            if (JBuyInappWizardPanel.debugEnabled) System.out.println("[JPurchaseReportPanel.listReceipt] Start getting purchase record");  	            	            
	                
	            ResponseReceiptDates resDates = buyManager.getReceiptDates();	                
	            
	            // A null reply becomes an exception carrying the localized failure message, so
	            // callers handle failures only through the thrown path.
	            if (resDates == null)
	            	throw new Exception(Messages.bundle.getMessage("FAIL_TO_GET_PURCHASE_RECORD_MSG"));
	                	            
	            return resDates;	                	            		             	            	           	            
	        }	        
	        catch (Exception e)
	        {	
	        	if (JBuyInappWizardPanel.debugEnabled) System.out.println("[JPurchaseReportPanel.listReceipt] " + e.getMessage());  
	            
	            throw e;
	        }
	    }
	    
		private ResponseReceipt fetchReceipt(String invoiceId) throws Exception
		{		        
		    try
		    {	            	            
		        if (JBuyInappWizardPanel.debugEnabled) System.out.println("[JPurchaseReportPanel.getReceipt] Start getting receipt");  	            	            
		            
		        ResponseReceipt resReceipt = buyManager.getReceipt(invoiceId);	                
		        
		        // As in fetchReceiptDates, a null receipt becomes an exception with a localized
		        // message, which is rethrown after the debug print.
		        if (resReceipt == null)
		        	throw new Exception(Messages.bundle.getMessage("GENERATE_RECEIPT_FAIL_MSG"));
		            	            
		        return resReceipt;	                	            		             	            	           	            
		    }	        
		    catch (Exception e)
		    {	
		    	if (JBuyInappWizardPanel.debugEnabled) System.out.println("[JPurchaseReportPanel.getReceipt] " + e.getMessage());  
		        
		        throw e;
		    }
		}
		
		/**
		 * Shows selected purchase record.
		 */		
		private void showSelectedReceipt()
		{
			try
			{						
				// The id stays empty unless the selection is a ComboItem, and in that case the
				// check below raises the no-date message.
				String invoiceId = "";
				
				final Object purchaseDateCombo = purchaseDateComboBox.getSelectedItem();			
				
				if (purchaseDateCombo instanceof ComboItem)
					invoiceId = ((ComboItem) purchaseDateCombo).getInvoiceId();				
								
				if ("".equals(invoiceId))
					throw new Exception(Messages.bundle.getMessage("NO_PURCHASE_DATE_SELECTED_MSG"));
				
				// The receipt is fetched again on each call; nothing from refresh is reused.
				ResponseReceipt resReceipt = fetchReceipt(invoiceId);
				receiptPanel.setReceipt(resReceipt);	
				receiptPanel.setVisible(true);
				printButton.setVisible(true);
				
			}
			catch(Exception e)
			{				
				// Every failure, from no selection to a failed fetch, is reported the same way and
				// hides the receipt and Print button. The earlier receipt stays in the panel but
				// is hidden.
				JReportSectionPanel.showReportSection(context, 
        							  						  0,
        							  						  e.getMessage());			
				
				receiptPanel.setVisible(false);
				printButton.setVisible(false);
			}			
		}	    
	    
	    /**
	     * Places the button area beside the combo box when jSelectPanel
	     * is wide enough, otherwise moves it to the right edge.
	     * Called when the jSelectPanel is resized.
	     */
	    static void updateButtonLayout(final JPurchaseReportPanel paneObj)
		{	
	    	// The Go button's preferred width feeds the space check below.
	    	final int buttonWidth = paneObj.goButton.getPreferredSize().width;	    			
	    	
	    	// The 15 matches the submission area's left border. Example: a selection area of 200
	    	// and a button of 60 give 200 + 15 + 60 = 275.
	    	final int buttonRequiredWidth = paneObj.jSelectionAreaPanel.getPreferredSize().width + 15 // Add allowance for distance between combo box and button
	    								  + buttonWidth;
	    	
	    	final int extraAllowance = 50;
	    	
	    	// With jSelectPanel 400 wide, 400 - 50 = 350 > 275, so the button sits beside the
	    	// combo box and the filler gets 400 - 275 = 125. At 300 wide, 250 is not above 275, so
	    	// the selection area takes CENTER and the button area moves EAST.
	    	if (paneObj.jSelectPanel.getSize().width - extraAllowance > buttonRequiredWidth) // Available width is enough for the combo box and button
			{
				paneObj.dummyFiller.setPreferredSize(new Dimension((paneObj.jSelectPanel.getSize().width - buttonRequiredWidth), 0));
				// BorderLayout records a child's region when the child is added, so both children
				// are removed and re-added to change regions.
				paneObj.jSelectPanel.removeAll();
				paneObj.jSelectPanel.add(paneObj.jSelectionAreaPanel, BorderLayout.WEST);
				paneObj.jSelectPanel.add(paneObj.jSubmissionAreaPanel, BorderLayout.CENTER);
			}
			else // Available width is not enough
			{
				paneObj.dummyFiller.setPreferredSize(new Dimension(0, 0));
				paneObj.jSelectPanel.removeAll();
				paneObj.jSelectPanel.add(paneObj.jSelectionAreaPanel, BorderLayout.CENTER);
				paneObj.jSelectPanel.add(paneObj.jSubmissionAreaPanel, BorderLayout.EAST);
			}
	    	
	    	paneObj.updateUI();
		}
	    
	    /**
	     * Handles when Go button is clicked.
	     * Shows selected purchase record and scrolls to the top.
	     */
	    static void onGoClicked(final JPurchaseReportPanel paneObj, MouseEvent e)
	    {	    	
	    	// The selected receipt is always fetched again, even if it has not changed, and a
	    	// failed fetch hides the receipt and Print button.
	    	paneObj.showSelectedReceipt();	    	
	    	paneObj.scrollPane.scrollToTop();
	    }
	    
	    /**
	     * Handles when Print button is clicked.
	     * The selected purchase record will be printed.
	     */
	    static void onPrintClicked(final JPurchaseReportPanel paneObj, MouseEvent e)
	    {	    	
	    	// Prints whatever receipt the receipt panel currently holds; no receipt data is passed
	    	// from here.
	    	paneObj.receiptPanel.print();
	    }
}
