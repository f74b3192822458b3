package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ListItem3;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Base of the item list panels (ItemListPanel, DestinationOrderPanel, BackupSetPanel,
 * TargetListPanel): a scrolled JList over a DefaultListModel in the centre of a BorderLayout
 * panel (subclasses add their header and footer NORTH/SOUTH), and the broadcaster of list actions.
 * With reordering enabled an item can be dragged to another row, as the order panel's
 * moveUp/moveDown do one row at a time.
 */
public class BaseListPanel<E extends ListItem3<?>> extends JPanel
{
	/** Not final: BackupSetPanel swaps in its by-date / by-name model. */
	protected DefaultListModel<E> listModel = new DefaultListModel<E>();
	protected JList<E> itemList = new JList<E>(listModel);
	protected JPanel listPanel = new JPanel(new BorderLayout());
	protected JScrollPane scrollPane = new JScrollPane(listPanel);
	/** Subclasses set their own broadcaster type (ItemListPanel: ListActionBroadcaster). */
	protected ListenerList actionBroadcaster = new ListenerList();
	private boolean reorderEnabled = false;
	private int dragIndex = -1;

	public BaseListPanel()
	{
		setLayout(new BorderLayout());
		setOpaque(false);
		itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listPanel.setOpaque(false);
		listPanel.add(itemList, BorderLayout.CENTER);
		scrollPane.setBorder(null);
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		add(scrollPane, BorderLayout.CENTER);

		MouseAdapter reorder = new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				dragIndex = reorderEnabled ? itemList.locationToIndex(e.getPoint()) : -1;
			}

			@Override
			public void mouseDragged(MouseEvent e)
			{
				if (!reorderEnabled || dragIndex < 0) return;
				int target = itemList.locationToIndex(e.getPoint());
				if (target < 0 || target == dragIndex || target >= listModel.getSize()) return;
				E item = listModel.getElementAt(dragIndex);
				listModel.removeElementAt(dragIndex);
				listModel.insertElementAt(item, target);
				itemList.setSelectedIndex(target);
				dragIndex = target;
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				dragIndex = -1;
			}
		};
		itemList.addMouseListener(reorder);
		itemList.addMouseMotionListener(reorder);
	}

	public void setReorderEnabled(boolean enabled)
	{
		reorderEnabled = enabled;
	}

	public boolean isReorderEnabled()
	{
		return reorderEnabled;
	}

	public int getItemCount()
	{
		return listModel.getSize();
	}
}
