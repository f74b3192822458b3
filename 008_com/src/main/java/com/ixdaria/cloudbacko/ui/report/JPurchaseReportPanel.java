/*
 * Builds a scrollable purchase report with a title, a notice for when there are no records, and a
 * list area holding a date combo box, a Go button, a receipt panel and a Print button. refresh
 * first obtains the buy and license managers, then fetches the receipt dates and keeps only the
 * completed ones. It fills the combo box from them and loads the first receipt. Go reloads
 * whichever entry is selected, and Print hands off to the receipt panel. The buy manager is set
 * only by refresh, so receipt fetches rely on refresh having run. A resize listener on the select
 * row switches that row between a wide and a narrow arrangement.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.shop.bean.ResponseReceipt;
import com.ixdaria.afc.shop.bean.ResponseReceiptDates;
import com.ixdaria.afc.shop.bean.ResponseReceiptInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BuyManager2;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappReceiptPanel;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappSelectModulePanel;
import com.ixdaria.cloudbacko.ui.buy.JBuyInappWizardPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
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
 * 
 * <b>JPurchaseReportPanel</b> is the top level panel for the Purchase Records.
 * <p>
 * This class contains other UI components, such as {@link JBuyInappReceiptPanel} to display the content of the
 * JPurchaseReportPanel.
 */
public class JPurchaseReportPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Passed to JReportSectionPanel.showError whenever fetching or loading fails.
	 */
	private MainController context;
	/**
	 * Null until initManager succeeds; it supplies both the receipt dates and the receipt details.
	 */
	private BuyManager2 buyManager;
	private LicenseManager licenseManager;
	/**
	 * Stretchable spacer in the submission area; layoutSelectPanel recomputes its preferred width
	 * on every resize.
	 */
	private Box.Filler dummyFiller;
	private JIxdariaScrollPane scrollPane;
	private JPanel jButtonPanel;
	private JIxdariaButton goButton;
	private JIxdariaTextLabel emptyLabel;
	private JIxdariaButton printButton;
	/**
	 * Holds the select row, the receipt and the Print button; refresh hides it and shows
	 * emptyLabel when there are no completed receipts.
	 */
	private JPanel jPurchaseListPanel;
	private JBuyInappReceiptPanel receiptPanel;
	private JPanel jPurchaseRecordPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	/**
	 * Row holding the selection and submission areas; its resize events drive layoutSelectPanel,
	 * which reassigns their BorderLayout positions.
	 */
	private JPanel jSelectPanel;
	/**
	 * Its model is replaced on each refresh with one option per completed receipt.
	 */
	private JIxdariaComboBox dateComboBox;
	private JIxdariaTextLabel dateLabel;
	private JPanel jSelectPurchaseDatePanel;
	private JPanel jSelectionAreaPanel;
	private JPanel jSubmissionAreaPanel;
	
	/**
	 * Get a JPurchaseReportPanel
	 * 
	 * @param context The main controller.
	 */
	public JPurchaseReportPanel(MainController context)
	{
		this.context = context;
		this.init();
	}
	
	/**
	 * called by constructor to do initialization
	 */
	private void init()
	{
		// initComponents must run first because every later step uses the fields it creates. An
		// Exception at any step is printed and swallowed, so it does not escape the constructor
		// but can leave the panel partly initialised.
		try
		{
			this.initComponents();
			this.initReceipts();
			this.updateText();
			this.addListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A LicenseException is handled like a null project info or a null result: the failing check
	 * throws a RuntimeException. On a LicenseException the field keeps its previous value, which
	 * is null before the first success. The buy manager is checked before the license manager is
	 * requested, so a missing buy manager stops the method early.
	 */
	private void initManager()
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		try
		{
			this.buyManager = pi != null ? pi.getBuyManager() : null;
		}
		catch (LicenseException e)
		{
			// ignored; a missing manager is reported below
		}
		if (this.buyManager == null)
		{
			throw new RuntimeException("[JPurchaseReportPanel.initManager] Cannot retrieve buy manager.");
		}
		
		try
		{
			this.licenseManager = pi != null ? pi.getLicenseManager() : null;
		}
		catch (LicenseException e)
		{
			// ignored; a missing manager is reported below
		}
		if (this.licenseManager == null)
		{
			throw new RuntimeException("[JPurchaseReportPanel.initManager] Cannot retrieve license manager.");
		}
	}
	
	/**
	 * Initialize the receipt panel to display the receipt contents
	 */
	private void initReceipts()
	{
		this.receiptPanel.initPanel();
	}
	
	/**
	 * called to update all the text on the panel
	 */
	public void updateText()
	{
		// Re-reads every visible string, including the receipt panel's, from the message bundle,
		// so calling it again re-applies the current messages.
		this.titleLabel.setText(Messages.bundle.getMessage("PURCHASE_REPORT"));
		this.emptyLabel.setText(Messages.bundle.getMessage("NO_PURCHASE_RECORDS_FOUND"));
		this.dateLabel.setText(Messages.bundle.getMessage("SELECT_PURCHASE_DATE"));
		this.goButton.setButtonText(Messages.bundle.getMessage("GO"));
		this.printButton.setButtonText(Messages.bundle.getMessage("PRINT"));
		this.receiptPanel.updateText();
	}
	
	private void addListeners()
	{
		// The listener is on jSelectPanel itself, so the layout is recomputed from the same width
		// that layoutSelectPanel measures.
		this.jSelectPanel.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				layoutSelectPanel();
			}
		});
	}
	
	/**
	 * @return page name of the report
	 */
	@Override
	public String getHelpPage()
	{
		return "Report_Purchase.html";
	}
	
	/**
	 * Refresh the panel, by load all the info again to make sure not dirty data is displayed.
	 */
	public void refresh()
	{
		// The RuntimeException from initManager is not caught here, so it reaches the caller
		// before anything on screen changes.
		this.initManager();
		ArrayList<ResponseReceiptInfo> dates = loadReceipts();
		// The list is empty either when there are no completed receipts or when the fetch failed,
		// which loadReceipts has already reported; in both cases only the notice is shown.
		if (dates.isEmpty())
		{
			this.emptyLabel.setVisible(true);
			this.jPurchaseListPanel.setVisible(false);
		}
		else
		{
			this.emptyLabel.setVisible(false);
			this.jPurchaseListPanel.setVisible(true);
			// Each option pairs a receipt's invoice id with its paid date; getSelectedDate later
			// reads the option's id back to request that receipt.
			BackupSetTypeOption[] options = new BackupSetTypeOption[dates.size()];
			for (int i = 0; i < dates.size(); i++)
			{
				String paidDate = dates.get(i).getPaidDate();
				options[i] = new BackupSetTypeOption((dates.get(i)).getInvoiceId(), paidDate);
			}
			// A new model drops any earlier selection, so index 0, the first entry in comparator
			// order, is selected explicitly before loading.
			this.dateComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(options));
			if (this.dateComboBox.getItemCount() > 0)
			{
				this.dateComboBox.setSelectedIndex(0);
			}
			this.loadSelectedReceipt();
			this.scrollPane.scrollToTop();
		}
	}
	
	/**
	 * Get the completed receipt infos from the buy manager, and save them in a list
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<ResponseReceiptInfo> loadReceipts()
	{
		// Returns a list rather than null even on failure, so refresh handles failure and no
		// records the same way.
		ArrayList<ResponseReceiptInfo> list = new ArrayList();
		
		try
		{
			ResponseReceiptDates res = this.fetchReceiptDates();
			// The collection is raw, so entries that are not ResponseReceiptInfo are skipped
			// instead of cast.
			Collection dates = res.getResponseDates();
			if (dates != null)
			{
				for (Object object : dates)
				{
					if (!(object instanceof ResponseReceiptInfo)) continue;
					ResponseReceiptInfo resInfo = (ResponseReceiptInfo)object;
					// Only an exact COMPLETED delivery status is kept; any other status, including
					// null, is dropped.
					if ("COMPLETED".equals(resInfo.getDeliveryStatus()))
					{
						list.add(resInfo);
					}
				}
			}
			// Uses the comparator shared with JBuyInappSelectModulePanel, so both panels list
			// receipts in the same order.
			Collections.sort(list, JBuyInappSelectModulePanel.RECEIPT_COMPARATOR);
		}
		catch (Exception e)
		{
			JReportSectionPanel.showError(this.context, 0, e.getMessage());
		}
		
		return list;
	}
	
	/**
	 * Fetches the purchase record dates from the buy manager
	 */
	private ResponseReceiptDates fetchReceiptDates() throws Exception
	{
		// A null result becomes an Exception carrying a localized message, so callers have a
		// single failure path. Debug output is printed only when the wizard's DEBUG_ENABLED flag
		// is set, and the exception is rethrown unchanged.
		ResponseReceiptDates receiptDates = null;
		try
		{
			if (JBuyInappWizardPanel.DEBUG_ENABLED)
			{
				System.out.println("[JPurchaseReportPanel.listReceipt] Start getting purchase record");
			}
			receiptDates = this.buyManager.listReceiptDates();
			if (receiptDates == null)
			{
				throw new Exception(Messages.bundle.getMessage("FAIL_TO_GET_PURCHASE_RECORD_MSG"));
			}
		}
		catch (Exception e)
		{
			if (JBuyInappWizardPanel.DEBUG_ENABLED)
			{
				System.out.println("[JPurchaseReportPanel.listReceipt] " + e.getMessage());
			}
			throw e;
		}
		return receiptDates;
	}
	
	/**
	 * Fetches the receipt details from the buy manager
	 */
	private ResponseReceipt fetchReceipt(String date) throws Exception
	{
		// Same pattern as fetchReceiptDates: a null receipt becomes an Exception with the
		// localized failure message.
		ResponseReceipt receipt = null;
		try
		{
			if (JBuyInappWizardPanel.DEBUG_ENABLED)
			{
				System.out.println("[JPurchaseReportPanel.getReceipt] Start getting receipt");
			}
			receipt = this.buyManager.getReceipt(date);
			if (receipt == null)
			{
				throw new Exception(Messages.bundle.getMessage("GENERATE_RECEIPT_FAIL_MSG"));
			}
		}
		catch (Exception e)
		{
			if (JBuyInappWizardPanel.DEBUG_ENABLED)
			{
				System.out.println("[JPurchaseReportPanel.getReceipt] " + e.getMessage());
			}
			throw e;
		}
		return receipt;
	}
	
	/**
	 * On any failure, including an empty selection, it shows the error and hides both the receipt
	 * panel and Print, so a previously loaded receipt is neither left visible nor printable.
	 */
	private void loadSelectedReceipt()
	{
		try
		{
			String date = this.getSelectedDate();
			if ("".equals(date))
			{
				throw new Exception(Messages.bundle.getMessage("NO_PURCHASE_DATE_SELECTED_MSG"));
			}
			ResponseReceipt receipt = this.fetchReceipt(date);
			this.receiptPanel.setReceipt(receipt);
			this.receiptPanel.setVisible(true);
			this.printButton.setVisible(true);
		}
		catch (Exception e)
		{
			JReportSectionPanel.showError(this.context, 0, e.getMessage());
			this.receiptPanel.setVisible(false);
			this.printButton.setVisible(false);
		}
	}
	
	private String getSelectedDate()
	{
		String date = "";
		Object selObj = this.dateComboBox.getSelectedItem();
		// A null selection, or an item that is not a BackupSetTypeOption, leaves the empty string,
		// which loadSelectedReceipt reports as no date selected.
		if (selObj instanceof BackupSetTypeOption)
		{
			date = ((BackupSetTypeOption)selObj).getId();
		}
		return date;
	}
	
	/**
	 * This is triggered by user click "Go" to load the selected receipt and display it
	 */
	private void onGoClicked(MouseEvent e)
	{
		// Scrolls back to the top as refresh does, so the newly loaded receipt is seen from its
		// start.
		this.loadSelectedReceipt();
		this.scrollPane.scrollToTop();
	}
	
	/**
	 * This user click the print button to print the receipt panel
	 */
	final void onPrintClicked(MouseEvent e)
	{
		this.receiptPanel.printReceipt();
	}
	
	/**
	 * <p>The <code>layoutSelectPanel</code> is to adjust the layout of select panel to the best view depending on panel size.
	 * <p>
	 * When the panel is wide enough, the selection area is put at the left and the submission area, widened by a dummy filler, in the center.
	 * Otherwise the selection area takes the center and the submission area, such as the "Go" button, is put at the right.
	 */
	final void layoutSelectPanel()
	{
		// The 15 matches the submission area's left border and the 50 matches jSelectPanel's right
		// border. For example, a 200-pixel selection area and a 60-pixel Go button need 275. A
		// 400-pixel row gives 350, which is more than 275, so the wide layout is used with a
		// 125-pixel filler. A 300-pixel row gives 250 and falls back to the narrow layout.
		int requiredWidth = this.jSelectionAreaPanel.getPreferredSize().width
			+ 15 + this.goButton.getPreferredSize().width;
		if (this.jSelectPanel.getSize().width - 50 > requiredWidth)
		{
			this.dummyFiller.setPreferredSize(
				new Dimension(this.jSelectPanel.getSize().width - requiredWidth, 0));
			// BorderLayout positions are fixed when a component is added, so both areas are
			// removed and added again to move them.
			this.jSelectPanel.removeAll();
			this.jSelectPanel.add(this.jSelectionAreaPanel, "West");
			this.jSelectPanel.add(this.jSubmissionAreaPanel, "Center");
		}
		else
		{
			this.dummyFiller.setPreferredSize(new Dimension(0, 0));
			this.jSelectPanel.removeAll();
			this.jSelectPanel.add(this.jSelectionAreaPanel, "Center");
			this.jSelectPanel.add(this.jSubmissionAreaPanel, "East");
		}
		this.updateUI();
	}
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.titleLabel = new JSubTitleLabel();
		this.jPurchaseRecordPanel = new JPanel();
		this.emptyLabel = new JIxdariaTextLabel();
		this.jPurchaseListPanel = new JPanel();
		this.jSelectPanel = new JPanel();
		this.jSelectionAreaPanel = new JPanel();
		this.jSelectPurchaseDatePanel = new JPanel();
		this.dateLabel = new JIxdariaTextLabel();
		this.dateComboBox = new JIxdariaComboBox();
		this.jSubmissionAreaPanel = new JPanel();
		this.jButtonPanel = new JPanel();
		// Go and Print are anonymous JIxdariaButton subclasses whose onClick forwards to this
		// panel's handlers.
		this.goButton = new JIxdariaButton()
		{
			
			@Override
			protected void onClick(MouseEvent e)
			{
				onGoClicked(e);
			}
		};
		// Zero minimum and preferred sizes with a 32767 maximum let the filler stretch; only
		// layoutSelectPanel gives it a preferred width.
		this.dummyFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0),
				new Dimension(32767, 32767));
		this.receiptPanel = new JBuyInappReceiptPanel();
		this.printButton = new JIxdariaButton()
		{
			
			@Override
			protected void onClick(MouseEvent e)
			{
				onPrintClicked(e);
			}
		};
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 50, 50));
		this.scrollablePanel.setLayout(new BorderLayout());
		this.titleLabel.setForeground(REPORT_SECTION_COLOR);
		this.titleLabel.setText("Purchase Report");
		this.scrollablePanel.add(this.titleLabel, "North");
		this.jPurchaseRecordPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jPurchaseRecordPanel.setOpaque(false);
		this.jPurchaseRecordPanel.setLayout(new BorderLayout());
		this.emptyLabel.setText("No purchase records found");
		this.jPurchaseRecordPanel.add(this.emptyLabel, "North");
		this.jPurchaseListPanel.setOpaque(false);
		this.jPurchaseListPanel.setLayout(new BorderLayout());
		this.jSelectPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		this.jSelectPanel.setOpaque(false);
		this.jSelectPanel.setLayout(new BorderLayout());
		this.jSelectionAreaPanel.setOpaque(false);
		this.jSelectionAreaPanel.setLayout(new BorderLayout());
		this.jSelectPurchaseDatePanel.setOpaque(false);
		// A single column: row 0 holds the label, row 1 is a fixed 4-pixel gap, and row 2 holds
		// the combo box.
		GridBagLayout jSelectPurchaseDatePanelLayout = new GridBagLayout();
		jSelectPurchaseDatePanelLayout.columnWidths = new int[] { 0 };
		jSelectPurchaseDatePanelLayout.rowHeights = new int[] { 0, 4, 0 };
		this.jSelectPurchaseDatePanel.setLayout(jSelectPurchaseDatePanelLayout);
		this.dateLabel.setText("Select a purchase date");
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// fill 2 is GridBagConstraints.HORIZONTAL and anchor 21 is LINE_START, so the label spans
		// the column and aligns to its leading edge.
		gbc.fill = 2;
		gbc.anchor = 21;
		this.jSelectPurchaseDatePanel.add(this.dateLabel, gbc);
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.gridx = 0;
		gbc1.gridy = 2;
		gbc1.weightx = 1.0;
		this.jSelectPurchaseDatePanel.add(this.dateComboBox, gbc1);
		this.jSelectionAreaPanel.add(this.jSelectPurchaseDatePanel, "Center");
		// Starts in the wide arrangement; resize events then let layoutSelectPanel choose between
		// the two arrangements.
		this.jSelectPanel.add(this.jSelectionAreaPanel, "West");
		this.jSubmissionAreaPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
		this.jSubmissionAreaPanel.setOpaque(false);
		this.jSubmissionAreaPanel.setLayout(new BorderLayout());
		this.jButtonPanel.setOpaque(false);
		this.jButtonPanel.setLayout(new BorderLayout());
		this.goButton.setButtonText("Go");
		this.jButtonPanel.add(this.goButton, "South");
		this.jSubmissionAreaPanel.add(this.jButtonPanel, "West");
		this.jSubmissionAreaPanel.add(this.dummyFiller, "Center");
		this.jSelectPanel.add(this.jSubmissionAreaPanel, "Center");
		this.jPurchaseListPanel.add(this.jSelectPanel, "North");
		this.receiptPanel.setBorder(BorderFactory.createEmptyBorder(25, 0, 0, 0));
		this.jPurchaseListPanel.add(this.receiptPanel, "Center");
		this.printButton.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.printButton.setButtonText("Print");
		this.jPurchaseListPanel.add(this.printButton, "South");
		// The nesting runs from the scroll pane to the scrollable panel (title and record panel),
		// then to the record panel (notice and list panel), then to the list panel (select row,
		// receipt and Print).
		this.jPurchaseRecordPanel.add(this.jPurchaseListPanel, "Center");
		this.scrollablePanel.add(this.jPurchaseRecordPanel, "Center");
		this.scrollPane.setViewportView(this.scrollablePanel);
		this.add(this.scrollPane, "Center");
	}
}
