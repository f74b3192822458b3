/*
 * Shows the account's payment receipts in a table. loadInvoices asks the BuyManager for receipt
 * records, then either shows a message (no manager, shop unreachable or no records) or fills the
 * table and attaches a press handler. Pressing the download column of a selected row fetches that
 * receipt's HTML, writes it to a fixed file under the settings home and opens it, while a separate
 * thread shows where the file was saved. InvoiceTableCellRenderer turns each row's receipt object
 * into the text, colour or icon of its columns.
 */
package com.ixdaria.cloudbackogo.ui.profile;

import com.ixdaria.afc.net.NetworkException;
import com.ixdaria.afc.shop.bean.ResponseCbkGoReceiptDates;
import com.ixdaria.afc.shop.bean.ResponseCbkGoReceiptInfo;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.table.IxdariaTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.uicomponent.table.JLabelTableCellRenderer;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbackogo.ui.JMainPanel;
import com.ixdaria.cloudbackogo.util.buy.BuyManager;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

@SuppressWarnings("serial")
public class JProfileGeneralPaymentPanel extends JPanel
{
	/**
	 * There are five headers, and the last is blank because column 4 shows only the download icon.
	 * Both the renderer and the press handler rely on index 4 being that column.
	 */
	private final String columnNames[] = new String[] { Messages.messages.getMessage("RECEIPT") + "#", Messages.messages.getMessage("DATE"), Messages.messages.getMessage("TOTAL"), Messages.messages.getMessage("STATUS"), "" };

	/**
	 * This path is relative and is resolved against the settings home in saveAndOpenReceipt,
	 * giving Temp/Receipts where the separator is '/'.
	 */
	private static final String receiptDir = "Temp" + File.separator + "Receipts";
	
	/**
	 * Cleared once a receipt has been saved and opened, and set again by the message thread, so
	 * clicks made before then do not open another receipt.
	 */
	volatile boolean readyToOpen = true;

	Color sectionColor;
	/**
	 * This mask is shown while a receipt is being fetched; initTable creates it.
	 */
	JRunningPanel runningPanel;

	private ListTableModel invoiceTableModel;
	private InvoiceTableCellRenderer invoiceCellRenderer;

	MainController mainController;

	private JPanel jPaymentPanel;
	private JSubTitleLabel titleLabel;
	private JIxdariaTextParagraph messageParagraph;
	private JIxdariaScrollPane outerScrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jInvoicePanel;
	private JIxdariaScrollPane invoiceScrollPane;
	JIxdariaTable invoiceTable;
	/**
	 * The listener is kept so that the next loadInvoices call can detach it before adding a new
	 * one.
	 */
	private MouseAdapter invoiceMouseListener;

	public JProfileGeneralPaymentPanel(MainController mainController, Color sectionColor)
	{
		this.mainController = mainController;
		this.sectionColor = sectionColor;
		initialize();
	}

	/**
	 * createComponents must run first, because the other three steps use the components it creates
	 * and would hit null fields otherwise.
	 */
	private void initialize()
	{
		createComponents();
		initTable();
		setDefaultTexts();
		applySectionColor(sectionColor);
	}

	/**
	 * A null manager is handled like an unreachable shop. Any other failure from getReceiptDates
	 * shows a notification and returns before the message or the table is changed.
	 */
	public void loadInvoices(BuyManager buyManager)
	{
		ResponseCbkGoReceiptDates resCbkGoReceiptDates = null;
		List<ResponseCbkGoReceiptInfo> list = null;

		boolean shopNotAvailable = false;

		if (buyManager != null)
		{
			try
			{
				resCbkGoReceiptDates = buyManager.getReceiptDates();
			}
			catch (UnknownHostException | NetworkException e)
			{
				// A network failure is not fatal: the flag keeps the shop message visible and
				// hides the table.
				shopNotAvailable = true;
				messageParagraph.setText(CoreMessages.messages.getMessage("SHOP_NOT_AVAILABLE"));
			}
			catch (Throwable t)
			{
				JMainPanel.showNotification(mainController, 0, t.getMessage());
				return;
			}
		}
		else
		{
			shopNotAvailable = true;
			messageParagraph.setText(CoreMessages.messages.getMessage("SHOP_NOT_AVAILABLE"));
		}

		jPaymentPanel.setVisible(true);

		if (resCbkGoReceiptDates != null)
			list = resCbkGoReceiptDates.getResponseDates();
		// A response listing 3 receipts gives emptyList false. With no response at all, list stays
		// null and emptyList is true.
		boolean emptyList = (list == null || list.size() == 0);

		// The "no records" text is set only when the shop was reached, so it does not overwrite
		// the shop-unavailable text.
		if (!shopNotAvailable)
			messageParagraph.setText(Messages.messages.getMessage("NO_RECORDS_FOUND"));

		// Traced cases: shop reached with 0 records shows the message and hides the table; shop
		// reached with 2 records hides the message and shows the table; shop unreachable shows the
		// message whatever the list holds.
		messageParagraph.setVisible(emptyList || shopNotAvailable);
		jInvoicePanel.setVisible(!emptyList && !shopNotAvailable);

		// With no records, the rows and press handler from an earlier call stay in place, only
		// hidden.
		if (emptyList)
			return;

		// The model receives a fresh ArrayList that holds the same receipt objects.
		invoiceTableModel.setItems(new ArrayList<ResponseCbkGoReceiptInfo>(list));

		// The listener from an earlier call is removed first, so one press runs the handler once.
		if (invoiceMouseListener != null)
			invoiceTable.removeMouseListener(invoiceMouseListener);
		// The handler uses the buyManager passed to this call for every later receipt download.
		invoiceTable.addMouseListener(invoiceMouseListener = new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e)
			{
				// The table is disabled for the whole press. It is re-enabled at the end as well
				// as in the finally block, so presses that do nothing also leave it enabled.
				invoiceTable.setEnabled(false);
				JTable source = (JTable) e.getSource();
				int row = source.rowAtPoint(e.getPoint());
				int column = source.columnAtPoint(e.getPoint());

				// Only a selected row acts. Outside any row, rowAtPoint gives -1, which is not a
				// selected index.
				if (source.isRowSelected(row))
				{
					if (column == 4) // Download receipt
					{
						runningPanel.showWithDefaultMessage();

						try
						{
							// The download cell's model value is expected to be the row's receipt
							// object, and anything else is reported as an error.
							Object value = source.getModel().getValueAt(row, column);
							if (value instanceof ResponseCbkGoReceiptInfo)
							{
								ResponseCbkGoReceiptInfo rcgri = (ResponseCbkGoReceiptInfo) value;

								String invoiceId = rcgri.getInvoiceId();
								// A null HTML result becomes an exception, so the catch shows the
								// "failed to get invoice" message.
								String invoiceHtml = buyManager.getReceiptHtml(invoiceId);
								if (invoiceHtml == null)
								{
									throw new Exception(Messages.messages.getMessage("CBK_GO_FAILED_TO_GET_INVOICE"));
								}
								// While readyToOpen is false, the fetched receipt is neither saved
								// nor opened.
								if (readyToOpen)
									saveAndOpenReceipt(invoiceHtml);
							}
							else
							{
								throw new RuntimeException("[JProfileGeneralPaymentPanel.updateInvoiceTableContents] Invalid ResponseCbkGoReceiptInfo instance. ");
							}
						}
						catch (Throwable e1)
						{
							// Any failure, including network or file errors, is shown as a
							// coloured message; finally then re-enables the table and hides the
							// mask.
							com.ixdaria.cloudbacko.ui.JMainPanel.showColoredMessage(mainController, sectionColor, 0, e1.getMessage());
						}
						finally
						{
							invoiceTable.setEnabled(true);
							runningPanel.hideMask();
						}
					}
				}

				super.mousePressed(e);
				invoiceTable.setEnabled(true);
			}
		});

	}

	/**
	 * Every download overwrites the same file, for example <settings
	 * home>/Temp/Receipts/receipt.html, written as UTF-8. Any IOException goes up to the press
	 * handler's catch.
	 */
	private void saveAndOpenReceipt(String html) throws IOException
	{
		File dir = new File(AppContext.getProjectInfo().getSettingHome(), receiptDir);
		FileUtil.mkdirs(dir);

		File receipt = new File(dir, "receipt.html");
		OutputStreamWriter osw = null;
		try
		{
			osw = new OutputStreamWriter(new FileOutputStream(receipt), StandardCharsets.UTF_8);
			osw.write(html);
		}
		finally
		{
			// Closing in finally releases the file even when write fails; the write error still
			// propagates.
			if (osw != null)
			{
				osw.close();
			}
		}

		AuthUrlDialog.openFile(receipt);
		// The flag is set back to true only after showMessage returns on the thread below, so that
		// call decides how long new receipts are held back.
		readyToOpen = false;

		/**
		 * Show message panel with html file location
		 */
		new Thread()
		{
			@Override
			public void run()
			{
				JMessagePanel mp = new JMessagePanel(mainController);
				mp.setSectionColor(sectionColor);
				mp.showMessage(1, Messages.messages.getMessage("CBK_GO_OPEN_RECEIPT_MSG", receipt), true);
				readyToOpen = true;
			}
		}.start();
	}

	/**
	 * The model is built from the five headers, and the renderer reads each cell value as a
	 * receipt.
	 */
	private void initTable()
	{
		invoiceCellRenderer = new InvoiceTableCellRenderer();
		invoiceScrollPane.getViewport().setBackground(Color.white);

		invoiceTableModel = new ListTableModel(columnNames);
		invoiceTable.setModel(invoiceTableModel);
		invoiceTable.setCellRenderer(invoiceCellRenderer);
		invoiceTable.setFont(ThemeColors.defaultFont);
		invoiceTable.getTableHeader().setResizingAllowed(false);
		runningPanel = new JRunningPanel(mainController);
	}

	/**
	 * This replaces the English placeholder texts set in createComponents with localized ones.
	 */
	private void setDefaultTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("CBK_GO_PAYMENTS"));
		messageParagraph.setText(Messages.messages.getMessage("NO_RECORDS_FOUND"));
	}

	private void applySectionColor(Color sectionColor)
	{
		titleLabel.setColor(sectionColor);
	}

	/**
	 * Nesting: the outer scroll pane holds the scrollable panel, whose top holds the payment panel
	 * with the title at the top, the invoice table in the centre and the message paragraph at the
	 * bottom.
	 */
	private void createComponents()
	{
		outerScrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jPaymentPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jInvoicePanel = new JPanel();
		invoiceScrollPane = new JIxdariaScrollPane();
		invoiceTable = new JIxdariaTable();
		messageParagraph = new JIxdariaTextParagraph();

		setOpaque(false);
		setLayout(new BorderLayout());

		outerScrollPane.setBackground(new Color(255, 255, 255));
		outerScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jPaymentPanel.setOpaque(false);
		jPaymentPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setText("Payment");
		jPaymentPanel.add(titleLabel, BorderLayout.PAGE_START);

		jInvoicePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jInvoicePanel.setOpaque(false);
		jInvoicePanel.setLayout(new BorderLayout());

		invoiceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		invoiceScrollPane.setViewportView(invoiceTable);

		jInvoicePanel.add(invoiceScrollPane, BorderLayout.CENTER);

		jPaymentPanel.add(jInvoicePanel, BorderLayout.CENTER);

		messageParagraph.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		messageParagraph.setText("No records found");
		jPaymentPanel.add(messageParagraph, BorderLayout.SOUTH);

		scrollablePanel.add(jPaymentPanel, BorderLayout.NORTH);

		outerScrollPane.setViewportView(scrollablePanel);

		add(outerScrollPane, BorderLayout.CENTER);
	}

	/**
	 * After the base renderer prepares the label, a setter is chosen by column index. A component
	 * or value of another type is returned as the base renderer left it.
	 */
	public static class InvoiceTableCellRenderer extends JLabelTableCellRenderer
	{
		private static final Icon PDF_ICON = new ImageIcon(InvoiceTableCellRenderer.class.getResource("/images/cbkGo_download_icon_22.png"));

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column)
		{
			Component c = super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);
			// Both checks are needed before the casts below. Header or empty cells whose value is
			// not a receipt keep the base rendering.
			if (!(c instanceof IxdariaTableCellRenderer) || !(value instanceof ResponseCbkGoReceiptInfo))
				return c;

			if (column == 0) // Invoice ID column
			{
				setInvoiceIdCell((JLabelTableCellRenderer) c, (ResponseCbkGoReceiptInfo) value);
			}
			else if (column == 1) // Paid date column
			{
				setPaidDateCell((JLabelTableCellRenderer) c, (ResponseCbkGoReceiptInfo) value);
			}
			else if (column == 2) // Total amount
			{
				setTotalAmountCell((JLabelTableCellRenderer) c, (ResponseCbkGoReceiptInfo) value);
			}
			else if (column == 3) // Status
			{
				setStatusCell((JLabelTableCellRenderer) c, (ResponseCbkGoReceiptInfo) value);
			}
			else if (column == 4) // PDF icon
			{
				setPdfIconCell((JLabelTableCellRenderer) c, (ResponseCbkGoReceiptInfo) value);
			}
			else
			{
				((JLabelTableCellRenderer) c).setIcon(null);
				((JLabelTableCellRenderer) c).setText(null);
				((JLabelTableCellRenderer) c).setToolTipText(null);
			}

			return c;
		}

		/**
		 * Each setter returns without change when either argument is null, and resets icon and
		 * tooltip so that a reused label does not carry over another column's state.
		 */
		public static void setInvoiceIdCell(JLabelTableCellRenderer com, ResponseCbkGoReceiptInfo rsInfo)
		{
			if (com == null || rsInfo == null)
				return;

			com.setHorizontalAlignment(JLabel.CENTER);
			com.setIcon(null);
			com.setText(rsInfo.getInvoiceId());
			com.setToolTipText(null);
		}

		public static void setPaidDateCell(JLabelTableCellRenderer com, ResponseCbkGoReceiptInfo rsInfo)
		{
			if (com == null || rsInfo == null)
				return;

			com.setHorizontalAlignment(JLabel.CENTER);
			com.setIcon(null);
			com.setText(rsInfo.getPaidDate());
			com.setToolTipText(null);
		}

		public static void setTotalAmountCell(JLabelTableCellRenderer com, ResponseCbkGoReceiptInfo rsInfo)
		{
			if (com == null || rsInfo == null)
				return;

			com.setHorizontalAlignment(JLabel.CENTER);
			com.setIcon(null);
			// The amount is passed into a message template rather than concatenated, so the
			// template sets the currency text around it.
			com.setText(Messages.messages.getMessage("CBK_GO_DOLLAR_SIGN_AMOUNT", rsInfo.getTotalAmount()));
			com.setToolTipText(null);
		}

		/**
		 * An exact-match switch: "SUCCESS" gives the paid text in green, "PENDING" black, "ERROR"
		 * and "CANCELLED" gray, and any other string, such as "success", falls to the unknown text
		 * in black.
		 */
		public static void setStatusCell(JLabelTableCellRenderer com, ResponseCbkGoReceiptInfo rsInfo)
		{
			if (com == null || rsInfo == null)
				return;

			String statusMessage;
			Color statusColor;

			switch (rsInfo.getDeliveryStatus())
			{
				case "SUCCESS":
					statusMessage = Messages.messages.getMessage("CBK_GO_INVOICE_PAID");
					statusColor = Color.GREEN;
					break;

				case "PENDING":
					statusMessage = Messages.messages.getMessage("PENDING");
					statusColor = Color.BLACK;
					break;

				case "ERROR":
					statusMessage = Messages.messages.getMessage("ERROR");
					statusColor = Color.GRAY;
					break;

				case "CANCELLED":
					statusMessage = Messages.messages.getMessage("CBK_GO_INVOICE_CANCELLED");
					statusColor = Color.GRAY;
					break;

				default:
					statusMessage = Messages.messages.getMessage("UNKNOWN");
					statusColor = Color.BLACK;
			}

			com.setHorizontalAlignment(JLabel.CENTER);
			com.setIcon(null);
			com.setText(statusMessage);
			com.setForeground(statusColor);
			com.setToolTipText(null);
		}

		/**
		 * The icon column shows no text; hovering shows the invoice id as a tooltip.
		 */
		public static void setPdfIconCell(JLabelTableCellRenderer com, ResponseCbkGoReceiptInfo rsInfo)
		{
			if (com == null)
				return;

			com.setHorizontalAlignment(JLabel.CENTER);
			com.setIcon(PDF_ICON);
			com.setText(null);
			com.setToolTipText(rsInfo.getInvoiceId());
		}
	}

}
