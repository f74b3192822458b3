/*
 * Shows the mail items of an Exchange mailbox in a Swing explorer. It puts a
 * JMSExchangeMailTreeExplorer in the folder pane and lists the selected folder's items in a
 * four-column table. When a folder is selected, setCurrentFolder reads the node's nodeType, stores
 * it in the shared cell renderer and relabels or drops columns to match. For each column, the
 * renderer uses that stored type to pick which MAPI mail-node field to draw, and
 * updateColumnHeaders uses the same stored type to set localized headers again.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import static com.ixdaria.cloudbacko.ui.Messages.bundle;

import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.ui.DisabledIcon;
import com.ixdaria.afc.uicomponent.table.ColumnTableModel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMSExchangeMailExplorer extends JFileExplorer {
	protected static final Locale ENGLISH_LOCALE = Locale.ENGLISH;

	/**
	 * This array is static, so every instance shares it. updateColumnHeaders overwrites its
	 * entries with localized text, and the else branch of setCurrentFolder reuses that text.
	 */
	private static String[] columnNames2 = { "From", "Subject", "Received", "Size" };
	/**
	 * Holds the table's original TableColumn objects so that setCurrentFolder can remove them and
	 * add them back in their original order.
	 */
	private TableColumn[] columns = new TableColumn[columnNames2.length];
	/**
	 * One renderer instance is shared by all cells, and its mailType field is the state that ties
	 * the headers to the cell contents.
	 */
	private MSExchangeMailExplorerTableCellRenderer cellRenderer = new MSExchangeMailExplorerTableCellRenderer();

	public JMSExchangeMailExplorer(UiContext uiContext) {
		super(uiContext);

		// Any exception here is only printed, so construction still finishes, possibly with a
		// partly built explorer.
		try {
			initExplorer();
			updateTexts();

			treeExplorer.addSelectionListener(new ExplorerTreeListener() {
				public final void folderSelected(ExplorerItem selectedNode) {
					// Routes tree selection to this class's override, which adapts the columns to
					// the selected folder's type.
					setCurrentFolder(selectedNode);
				}

				public final void contentChanged() {
					onDataChanged();
				}
			});

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initExplorer() {
		try {
			// The inherited tree is swapped for the Exchange-specific tree before anything else
			// reads treeExplorer.
			jFolderPanel.remove(treeExplorer);
			treeExplorer = new JMSExchangeMailTreeExplorer(uiContext);

			((JMSExchangeMailTreeExplorer) treeExplorer).markRefreshPending(true);

			jFolderPanel.add(treeExplorer, BorderLayout.CENTER);

			setShowFiles(false);
			setSearchVisible(false);
		}
		catch (Exception e) {
			JMainPanel.showColoredMessage(uiContext, sectionColor, 0, e.getMessage());
			removeAll();
			setOpaque(false);
			return;
		}

		fileTableModel = new ColumnTableModel(columnNames2);
		fileTable.setModel(fileTableModel);
		fileTable.setCellRenderer(cellRenderer);

		// The columns must be captured right after the model is set, while all four are still
		// present and in their default order.
		TableColumnModel model = fileTable.getColumnModel();
		for (int i = 0; i < columnNames2.length; i++) {
			columns[i] = model.getColumn(i);
		}
	}

	public final void updateTexts() {
		super.updateTexts();
		setShowFilesText(bundle.getMessage("SHOW_MAILS"));
	}

	@Override
	public final void updateColumnHeaders() {
		// Returns without relabeling whenever the table does not have exactly four columns, for
		// example while type 50 has removed one.
		if (columnNames2 == null || columnNames2.length <= 0 || columnNames2.length != fileTable.getColumnModel().getColumnCount()) {
			return;
		}

		String headerName = null;
		// Sets the default headers first. The mailType checks below then override some of them, so
		// column 3 always ends up with the default size header.
		for (int j = 0; j < columnNames2.length; j++) {
			if (j == 0) {
				headerName = bundle.getMessage("MAIL_FROM");
			}
			else if (j == 1) {
				headerName = bundle.getMessage("SUBJECT");
			}
			else if (j == 2) {
				headerName = bundle.getMessage("RECEIVED");
			}
			else if (j == 3) {
				headerName = bundle.getMessage("SIZE");
			}
			else {
				break;
			}

			columnNames2[j] = headerName;
			fileTable.getColumnModel().getColumn(j).setHeaderValue(columnNames2[j]);
		}
		// Reads the renderer's private field directly, which Java allows from the enclosing class.
		// Its initial value 0 matches none of the checks, so the defaults stay.
		byte mailType = cellRenderer.mailType;
		TableColumnModel headerModel = fileTable.getColumnModel();
		if (mailType == 52 || mailType == 57 || mailType == 58) {
			headerModel.getColumn(0).setHeaderValue(bundle.getMessage("MAIL_TO"));
			headerModel.getColumn(2).setHeaderValue(bundle.getMessage("SENT"));
		}
		else if (mailType == 54 || mailType == 56) {
			headerModel.getColumn(2).setHeaderValue(bundle.getMessage("POSTED"));
		}
		else if (mailType == 49) {
			headerModel.getColumn(0).setHeaderValue(bundle.getMessage("SUBJECT"));
			headerModel.getColumn(1).setHeaderValue(bundle.getMessage("START_TIME"));
			headerModel.getColumn(2).setHeaderValue(bundle.getMessage("END_TIME"));
		}
		else if (mailType == 59) {
			headerModel.getColumn(0).setHeaderValue(bundle.getMessage("SUBJECT"));
			headerModel.getColumn(1).setHeaderValue(bundle.getMessage("START_DATE"));
			headerModel.getColumn(2).setHeaderValue(bundle.getMessage("DUE_DATE"));
		}
		fileTable.getTableHeader().repaint();
	}

	protected final void setCurrentFolder(ExplorerItem node) {
		super.setCurrentFolder(node);
		// Nodes that are not ExchangeNode keep whatever layout the superclass left.
		if (!(node instanceof ExchangeNode))
			return;

		ExchangeNode exchangeNode = (ExchangeNode) node;

		TableColumnModel model = fileTable.getColumnModel();
		// A column count other than four means type 50 removed a column earlier. All four are
		// removed and appended again in the captured order, so column indexes 0 to 3 refer to the
		// original columns again.
		if (model.getColumnCount() != columns.length) {
			for (int i = 0; i < columns.length; i++) {
				fileTable.removeColumn(columns[i]);
			}
			for (int i = 0; i < columns.length; i++) {
				fileTable.addColumn(columns[i]);
			}
		}

		// The renderer must learn the type before the table repaints, or cells would be drawn with
		// the previous folder's field choices.
		cellRenderer.setMailType(exchangeNode.nodeType);
		// outgoing folders: recipient and sent time
		if (exchangeNode.nodeType == 52 || exchangeNode.nodeType == 57
				|| exchangeNode.nodeType == 58) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getMessage("MAIL_TO"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getMessage("SENT"));
		}
		else if (exchangeNode.nodeType == 53 || exchangeNode.nodeType == 51
				|| exchangeNode.nodeType == 55) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getMessage("RECEIVED"));
		}
		else if (exchangeNode.nodeType == 54 || exchangeNode.nodeType == 56) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getMessage("MAIL_FROM"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getMessage("POSTED"));
		}
		// contacts: name and e-mail only
		else if (exchangeNode.nodeType == 50) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getMessage("NAME"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getMessage("EMAIL"));
			// After this removal the table has three columns, and view index 2 now holds the size
			// column. This is why the renderer draws size at column 2 for type 50.
			fileTable.removeColumn(columns[2]);
		}
		// calendar entries
		else if (exchangeNode.nodeType == 49) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getMessage("START_TIME"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getMessage("END_TIME"));
		}
		// tasks
		else if (exchangeNode.nodeType == 59) {
			fileTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getMessage("SUBJECT"));
			fileTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getMessage("START_DATE"));
			fileTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getMessage("DUE_DATE"));
		}
		else {
			// Falls back to the shared header names, which are localized once updateColumnHeaders
			// has run.
			fileTable.getColumnModel().getColumn(0).setHeaderValue(columnNames2[0]);
			fileTable.getColumnModel().getColumn(1).setHeaderValue(columnNames2[1]);
			fileTable.getColumnModel().getColumn(2).setHeaderValue(columnNames2[2]);
		}
		fileTable.getTableHeader().repaint();
	}

	/**
	 * As with any Swing renderer, each call restyles and returns the same few components. Callers
	 * must not keep a returned component past one paint.
	 */
	public class MSExchangeMailExplorerTableCellRenderer extends FileExplorerTableCellRenderer {
		/**
		 * Column headers and cell contents must agree, so this is written only through setMailType
		 * from setCurrentFolder.
		 */
		private byte mailType = 0;

		protected MSExchangeMailExplorerTableCellRenderer() {
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			JComponent component = null;
			if (value instanceof ExplorerItem) {
				ExplorerItem node = (ExplorerItem) value;
				Font font = ThemeColors.defaultFont;
				if (table != null) {
					font = table.getFont();
				}

				// The col argument is the view index, so the meaning of each case depends on the
				// columns that setCurrentFolder kept for the current type.
				switch (col) {
					case 0:
						String name = "";
						// A user node is checked before the mail type, so it always shows its
						// display name in column 0 whatever folder type is set.
						if (node.getUserObject() instanceof MAPIUserNode) {
							name = ((MAPIUserNode) node.getUserObject()).getDisplayName();
						}
						else if (mailType == 50 || mailType == 49
								|| mailType == 59) {
							name = getSubject2(node);
						}
						else if (mailType == 52 || mailType == 57
										|| mailType == 58) {
							Object o = node.getUserObject();
							name = (o != null && (o instanceof MAPINodes.MAPIMailNode)) ? ((MAPINodes.MAPIMailNode) o).getTo() :
								   "";
						}
						else {
							Object o = node.getUserObject();
							name = (o != null && (o instanceof MAPINodes.MAPIMailNode)) ? ((MAPINodes.MAPIMailNode) o).getFrom() :
								   "";
						}
						component = getNameComponent(hasFocus, node, name, font);
						break;

					case 1:
						if (mailType == 50) {
							Object o = node.getUserObject();
							component =
									createLabel(font,
											(o != null && (o instanceof MAPINodes.MAPIMailNode)) ? ((MAPINodes.MAPIMailNode) o).getEmail() :
											"");
						}
						else if (mailType == 49) {
							Object o = node.getUserObject();
							// Dates are built from the node's millisecond value and formatted with
							// the fixed English locale, so weekday names stay English whatever the
							// UI language is.
							component = createLabel(font, (o != null && (o instanceof MAPINodes.MAPIMailNode)) ?
											DateUtil.format(new Date(((MAPINodes.MAPIMailNode) o).getStartDate()), "EEE M/d/yyyy h:mm a",
													ENGLISH_LOCALE) : "");
						}
						else if (mailType == 59) {
							Object o = node.getUserObject();
							component = createLabel(font, (o != null && (o instanceof MAPINodes.MAPIMailNode)) ?
											DateUtil.format(new Date(((MAPINodes.MAPIMailNode) o).getStartDate()), "EEE M/d/yyyy",
													ENGLISH_LOCALE) : "");
						}
						else {
							component = createLabel(font, getSubject2(node));
						}
						break;

					case 2:
						if (mailType == 50) {
							component = renderSizeColumn(node, font);
						}
						else if (mailType == 49) {
							Object o = node.getUserObject();
							component = createLabel(font, (o != null && (o instanceof MAPINodes.MAPIMailNode)) ?
											DateUtil.format(new Date(((MAPINodes.MAPIMailNode) o).getEndDate()), "EEE M/d/yyyy h:mm a",
													ENGLISH_LOCALE) : "");
						}
						else if (mailType == 59) {
							Object o = node.getUserObject();
							component = createLabel(font, (o != null && (o instanceof MAPINodes.MAPIMailNode)) ?
											DateUtil.format(new Date(((MAPINodes.MAPIMailNode) o).getDueDate()), "EEE M/d/yyyy",
													ENGLISH_LOCALE) : "");
						}
						else if (mailType == 52 || mailType == 57
										|| mailType == 58) {
							Object o = node.getUserObject();
							component = createLabel(font, (o != null && (o instanceof MAPINodes.MAPIMailNode)) ?
											DateUtil.format(new Date(((MAPINodes.MAPIMailNode) o).getSendDate()), "EEE M/d/yyyy h:mm a",
													ENGLISH_LOCALE) : "");
						}
						else {
							Object o = node.getUserObject();
							component = createLabel(font, (o != null && (o instanceof MAPINodes.MAPIMailNode)) ?
											DateUtil.format(new Date(((MAPINodes.MAPIMailNode) o).getRecDate()), "EEE M/d/yyyy h:mm a",
													ENGLISH_LOCALE) : "");
						}
						break;

					case 3:
						// Cases cover columns 0 to 3. Any other column leaves component null and
						// falls through to the blank label below.
						component = renderSizeColumn(node, font);
				}
			}

			// A blank text and tooltip are cleared so that no text from an earlier cell shows in
			// this one.
			if (component == null) {
				textLabel.setText("");
				textLabel.setToolTipText("");
				component = textLabel;
			}
			return component;
		}

		public final void setMailType(byte mailType) {
			this.mailType = mailType;
		}

		/**
		 * Returns the renderer panel itself, holding the check box, icon and name label. A null
		 * node gets the default file icon and shows no check box.
		 */
		private JComponent getNameComponent(boolean hasFocus, ExplorerItem node, String name, Font font) {
			Font nameFont = font != null ? font : ThemeColors.defaultFont;
			String toolTip = getNodeToolTip(node);
			Icon icon = node != null ? node.getIcon() : defaultFileIcon;
			boolean disabled = isNodeDisabled(node);
			boolean checkLocked = isCheckLocked(node);
			boolean checkable = node != null ? node.isCheckable() : false;
			boolean checkEnabled = node != null ? node.isCheckEnabled() : false;
			int checkState = node != null ? node.getCheckState() : 0;
			// Non-checkable nodes show dummyCheck in place of the check box. The real box is
			// enabled only when the node is not check-locked and its check is enabled.
			if (checkable) {
				dummyCheck.setVisible(false);
				jItemCheckBox.setVisible(true);
				jItemCheckBox.setCheckState(checkState);
				jItemCheckBox.setEnabled(!checkLocked && checkEnabled);
			}
			else {
				dummyCheck.setVisible(true);
				jItemCheckBox.setVisible(false);
			}
			iconLabel.setIcon(icon);
			iconLabel.setEnabled(!disabled);
			// A DisabledIcon is used only when the config flag is on and the node is disabled.
			// Otherwise Swing's own disabled icon handling applies.
			if (AppConfig.customDisabledIcons && disabled) {
				iconLabel.setDisabledIcon(new DisabledIcon(icon));
			}
			nameLabel.setFont(nameFont);
			nameLabel.setText(name);
			nameLabel.setToolTipText(toolTip);
			nameLabel.setEnabled(!disabled);
			focused = hasFocus;
			// mailbox user entries are shown in red
			nameLabel.setForeground(node != null && node.getUserObject() instanceof MAPIUserNode ? Color.RED : Color.BLACK);
			return this;
		}

		private JLabel createLabel(Font font, String label) {
			if (font == null) {
				font = ThemeColors.defaultFont;
			}
			textLabel.setFont(font);
			textLabel.setHorizontalAlignment(SwingConstants.LEFT);
			textLabel.setText(label);
			// An empty label becomes a null tooltip, and in Swing a null tooltip shows nothing.
			if ("".equals(label)) {
				label = null;
			}
			textLabel.setToolTipText(label);
			return textLabel;
		}

		/**
		 * Returns an empty string for any user object that is not a mail node. The caller must
		 * pass a non-null node.
		 */
		private static String getSubject2(ExplorerItem node) {
			String name = "";
			Object o = node.getUserObject();
			if (o != null && (o instanceof MAPINodes.MAPIMailNode)) {
				name = ((MAPINodes.MAPIMailNode) o).getSubject();
			}
			return name;
		}

		/**
		 * Returns an empty string for a null node, a disabled node, or a user object that is not a
		 * mail node. In all other cases it formats the mail node's size.
		 */
		protected final String getSizeText(ExplorerItem node) {
			String sizeText = "";
			Object o = null;
			if (node != null) {
				if (!node.isDisabled()) {
					o = node.getUserObject();
					if (o instanceof MAPINodes.MAPIMailNode) {
						sizeText = SizeFormatter.format(((MAPINodes.MAPIMailNode) o).getSize(), 0);
					}
				}
			}
			return sizeText;
		}
	}
}
