/*
 * A Swing explorer panel that pairs a mail folder tree with a table of the selected folder's
 * items. The constructor builds it in order: it swaps in the mail tree, installs the four-column
 * model and the custom renderer, then wires tree selection to setCurrentNode. On each MailRootNode
 * selection, setCurrentNode passes the node's type to the renderer and retitles the columns. For
 * type 50 it drops column 2, which it restores on the next selection. The static headers array is
 * shared by all instances and is rewritten with localized titles by refreshColumnHeaders.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JMSExchangeMailExplorer extends JFileExplorer
{
	protected static String[] headers =
	{ "From", "Subject", "Received", "Size" };
	/**
	 * Saved column objects, so columns removed for one folder type can be re-added later.
	 */
	protected TableColumn columns[] = new TableColumn[headers.length];
	/**
	 * Created during field initialization, before the constructor body runs, so registerListeners
	 * can install it.
	 */
	protected JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer _hfr = new JMSExchangeMailExplorer$MSExchangeMailExplorerTableCellRenderer(this);

	public JMSExchangeMailExplorer(MainController owner)
	{
		super(owner);
		openSearch();
	}

	/**
	 * Runs the setup steps in order. An exception in any step is only printed, and construction
	 * goes on.
	 */
	protected void openSearch() // overrides JFileExplorer.openSearch (the search link), now protected for the restorers
	{
		try
		{
			registerListeners();
			refreshLabels();
			createComponents();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void registerListeners()
	{
		try
		{
			// Replaces the inherited folder tree with the mail tree in the same panel slot.
			jFolderPanel.remove(folderTree);
			folderTree = new JMSExchangeMailTreeExplorer(owner);
			((JMSExchangeMailTreeExplorer) folderTree).markRefreshPending(true); // setFoldersOnly = markRefreshPending (006 twin initExplorer, same step)
			jFolderPanel.add(folderTree, BorderLayout.CENTER);
			setShowFiles(false); // setFilterVisible = setShowFiles (006 twin initExplorer: the mail list starts hidden)
			setSearchPanelVisible(false);

		} catch (Exception e)
		{
			// On failure the panel is emptied and the method returns before the table model is
			// installed.
			JMainPanel.showColoredMessage(owner, sectionColor, 0, e.getMessage());
			removeAll();
			setOpaque(false);
			return;
		}

		fileTableModel = new ListTableModel(headers);
		fileTable.setModel(fileTableModel);
		fileTable.setCellRenderer(_hfr);

		TableColumnModel cm = fileTable.getColumnModel();
		// Captures each column by index right after the model is set, while all four are present.
		for (int i = 0; i < headers.length; i++)
		{
			columns[i] = cm.getColumn(i);
		}
	}

	@Override
	public void refreshLabels()
	{
		super.refreshLabels();
		setShowFilesText(Messages.messages.getMessage("SHOW_MAILS"));

	}

	/**
	 * Writes localized titles into the static headers array, then overrides them for the current
	 * render type. It does nothing when the column count differs from headers.length. For example,
	 * after type 50 removed a column, the count is 3 against 4, so the titles are left as they
	 * are.
	 */
	@Override
	public void refreshColumnHeaders()
	{
		if (headers == null || headers.length == 0 || headers.length != fileTable.getColumnModel().getColumnCount())
		{
			return;
		}
		else
		{
			for (int i = 0; i < headers.length; i++)
			{
				String text = "";

				if (i == 0)
				{
					text = Messages.messages.getMessage("MAIL_FROM");
				}
				else if (i == 1)
				{
					text = Messages.messages.getMessage("SUBJECT");
				}
				else if (i == 2)
				{
					text = Messages.messages.getMessage("RECEIVED");
				}
				else if (i == 3)
				{
					text = Messages.messages.getMessage("SIZE");
				}
				else
				{
					break;
				}

				// Because headers is static, this changes the default titles for every instance.
				// The final branch of setCurrentNode reads these.
				headers[i] = text;

				fileTable.getColumnModel().getColumn(i).setHeaderValue(headers[i]);

			}
			byte type = _hfr.getRenderType();
			TableColumnModel cm = fileTable.getColumnModel();
			if (type == 52 || type == 57 || type == 58)
			{
				cm.getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_TO"));
				cm.getColumn(2).setHeaderValue(Messages.messages.getMessage("SENT"));
			}
			else if (type == 54 || type == 56)
			{
				cm.getColumn(2).setHeaderValue(Messages.messages.getMessage("POSTED"));
			}
			else if (type == 49 || type == 59)
			{
				cm.getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
				cm.getColumn(1).setHeaderValue(Messages.messages.getMessage(type == 49 ? "START_TIME" : "START_DATE"));
				cm.getColumn(2).setHeaderValue(Messages.messages.getMessage(type == 49 ? "END_TIME" : "DUE_DATE"));
			}
			fileTable.getTableHeader().repaint();
		}
	}

	private void createComponents()
	{
		// A tree selection updates the table's node and headers. A tree refresh reloads the file
		// view.
		folderTree.addSelectionListener(new SelectionEventAdapter()
			{
				@Override
				public void onSelect(ExplorerItem lastSelectedNode)
				{
					setCurrentNode(lastSelectedNode);
				}

				@Override
				public void onRefresh()
				{
					refreshFileView();
				}
			});
	}

	/**
	 * Only MailRootNode selections change the renderer and titles; other items get just the base
	 * behaviour.
	 */
	@Override
	protected void setCurrentNode(ExplorerItem item) // updateHeaders = JFileExplorer.setCurrentNode (the 006 twin JMSExchangeMailRestorer does this column swap there)
	{
		super.setCurrentNode(item);

		if (!(item instanceof MailRootNode)) // MSExchangeMailTreeNode = MailRootNode (the node of its folder tree, JMSExchangeMailTreeExplorer; one role)
		{
			return;
		}

		MailRootNode exc = (MailRootNode) item;

		// When a column was removed earlier, all saved columns are removed and re-added in order.
		// This rebuilds the original four-column layout. Removing a column that is not present
		// does nothing in Swing's default column model.
		if (fileTable.getColumnModel().getColumnCount() != columns.length)
		{
			for (int i = 0; i < columns.length; i++)
			{
				fileTable.removeColumn(columns[i]);
			}
			for (int i = 0; i < columns.length; i++)
			{
				fileTable.addColumn(columns[i]);
			}
		}

		// The renderer type is set before retitling, so repainted cells and headers agree.
		_hfr.setRenderType(exc.type);

		// column titles depend on the type of the selected folder
		if (exc.type == 52 || exc.type == 57 || exc.type == 58)
		{
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_TO"));
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			this.fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("SENT"));
		}
		else if (exc.type == 53 || exc.type == 51 || exc.type == 55)
		{
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_FROM"));
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			this.fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("RECEIVED"));
		}
		else if (exc.type == 54 || exc.type == 56)
		{
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("MAIL_FROM"));
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			this.fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("POSTED"));
		}
		else if (exc.type == 50)
		{
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("NAME"));
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("EMAIL"));
			// Type 50 hides column 2. Its TableColumn stays in columns for the next selection to
			// restore.
			this.fileTable.removeColumn(columns[2]);
		}
		else if (exc.type == 49)
		{
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_TIME"));
			this.fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("END_TIME"));
		}
		else if (exc.type == 59)
		{
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(Messages.messages.getMessage("SUBJECT"));
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(Messages.messages.getMessage("START_DATE"));
			this.fileTable.getColumnModel().getColumn(2).setHeaderValue(Messages.messages.getMessage("DUE_DATE"));
		}
		else
		{
			// Unlisted types fall back to the shared headers, which are English until
			// refreshColumnHeaders localizes them.
			this.fileTable.getColumnModel().getColumn(0).setHeaderValue(headers[0]);
			this.fileTable.getColumnModel().getColumn(1).setHeaderValue(headers[1]);
			this.fileTable.getColumnModel().getColumn(2).setHeaderValue(headers[2]);
		}

		this.fileTable.getTableHeader().repaint();
	}

}
