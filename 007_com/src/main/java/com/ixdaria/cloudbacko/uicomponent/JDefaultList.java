/*
 * Shows ListItem objects in a single-selection JList. A reusable renderer draws each cell with two
 * rows of text. The list sits in a panel that is either wrapped in a scroll pane or placed
 * directly, as setScrollMode chooses. Items live in one DefaultListModel that the public methods
 * edit or read, and getItems and getItemAt skip elements that are not ListItem. Mouse handlers on
 * the list track the hovered item through its highlight flag, which the renderer reads to paint a
 * hover background. Left-button releases are passed on to selection listeners as click or
 * double-click events.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.ListItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class JDefaultList extends JPanel implements UiCallback
{
	/**
	 * Receives the events raised in handleMouseRelease and passes them to listeners added through
	 * addSelectionListener.
	 */
	protected ListClickHandler clickHandler = new ListClickHandler();

	protected DefaultListModel listModel = new DefaultListModel();

	protected JList jList;

	/**
	 * Item currently flagged as hovered, kept so its flag can be cleared when the pointer moves to
	 * another row or leaves the list.
	 */
	private ListItem highlightedItem;

	protected JIxdariaScrollPane scrollPane;

	protected JIxdariaScrollablePanel scrollablePanel;

	/**
	 * Starts true because createComponents builds the scroll-pane layout.
	 */
	private boolean scrollMode = true;

	public JDefaultList()
	{
		initialize();
	}

	/**
	 * Exceptions while building are printed and swallowed, so a failure leaves a partly built
	 * panel instead of failing the constructor.
	 */
	private void initialize()
	{
		try
		{
			createComponents();

			setViewportBackground();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
	}

	private void setViewportBackground()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	public void setItems(ArrayList<ListItem> items)
	{
		// The model is cleared before the null check, so passing null or an empty list empties the
		// list rather than leaving it unchanged.
		listModel.removeAllElements();
		if(items == null || items.size() <= 0)
		{
			return;
		}

		Iterator<ListItem> it = items.iterator();
		ListItem lItem = null;
		while(it.hasNext())
		{
			lItem = it.next();
			listModel.addElement(lItem);
		}
		return;
	}

	public void addItem(ListItem item )
	{
		addItemAt(item, -1);
	}

	/**
	 * An index of -1 appends; any other value goes to insertElementAt, which throws when the index
	 * is below zero or above the current size.
	 */
	public void addItemAt(ListItem item, int index)
	{
		if(index == -1)
		{
			listModel.addElement(item);
		}
		else
		{
			listModel.insertElementAt(item, index);
		}
	}

	public void removeItem(ListItem item )
	{
		listModel.removeElement(item);
	}

	public void clearItems()
	{
		listModel.clear();
	}

	public int getSelectedIndex()
	{
		return jList.getSelectedIndex();
	}

	public ListItem getSelectedItem()
	{
		int index = jList.getSelectedIndex();
		return this.getItemAt(index);
	}

	public ArrayList<ListItem> getItems()
	{
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		Enumeration enu = listModel.elements();
		Object obj = null;
		while(enu.hasMoreElements())
		{
			obj = enu.nextElement();
			if(obj instanceof ListItem)
			{
				items.add((ListItem) obj);
			}
		}
		return items;
	}

	/**
	 * Only -1 means no item; any other index outside the model makes getElementAt throw.
	 */
	public ListItem getItemAt(int index)
	{
		Object obj = null;
		if(index != -1)
		{
			obj = listModel.getElementAt(index);
		}

		return obj instanceof ListItem ? (ListItem) obj : null;
	}

	public int getItemCount()
	{
		return listModel.getSize();
	}

	public void clearSelection()
	{
		this.jList.clearSelection();
	}

	public boolean setScrollMode(boolean scrollMode)
	{
		if(this.scrollMode == scrollMode)
		{
			return false;
		}

		this.scrollMode = scrollMode;
		if(scrollMode)
		{
			showScrollPane();
		}
		else
		{
			showPlainPanel();
		}

		return true;
	}

	private void showScrollPane()
	{
		// The panel is taken out of this container before going back into the viewport, since a
		// component has only one parent.
		if(this.equals(scrollablePanel.getParent()))
		{
			this.remove(scrollablePanel);
		}

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);

		updateUI();
	}

	private void showPlainPanel()
	{
		// Adding scrollablePanel here also takes it out of the viewport; the scroll pane is
		// removed first so it no longer holds the center.
		if(this.equals(scrollPane.getParent()))
		{
			this.remove(scrollPane);
		}

		add(scrollablePanel, BorderLayout.CENTER);

		updateUI();
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);

		jList.setEnabled(b);
	}

	/**
	 * This removes every mouse listener, including the exit and release handlers from
	 * createComponents. Afterwards clicks no longer reach selection listeners.
	 */
	public void removeMouseListeners()
	{
		MouseListener[] listeners = jList.getMouseListeners();
		for(int i = 0; i < listeners.length; i++)
		{
			jList.removeMouseListener(listeners[i]);
		}
	}

	public void removeMouseMotionListeners()
	{
		MouseMotionListener[] listeners = jList.getMouseMotionListeners();
		for(int i = 0; i < listeners.length; i++)
		{
			jList.removeMouseMotionListener(listeners[i]);
		}
	}

	public void addListListener(ComponentListener listener)
	{
		jList.addComponentListener(listener);
	}

	private void createComponents()
	{
		scrollPane = new JIxdariaScrollPane();

		scrollablePanel = new JIxdariaScrollablePanel();

		jList = new JList();

		setOpaque(false);

		setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new BorderLayout());

		jList.setFont(UiCallback.textFont);
		jList.setModel(listModel);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.setCellRenderer(new DefaultListCellRenderer());

		jList.addMouseListener(new MouseAdapter()
		{
			public void mouseExited(MouseEvent e)
			{
				handleMouseExit(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				handleMouseRelease(e);
			}
		});

		jList.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				handleMouseMove(e);
			}
		});

		scrollablePanel.add(jList, BorderLayout.CENTER);

		scrollPane.setViewportView(scrollablePanel);

		this.add(scrollPane, BorderLayout.CENTER);
	}

	private void handleMouseExit(MouseEvent e)
	{
		if(!jList.isEnabled())
		{
			return;
		}

		if(highlightedItem != null)
		{
			highlightedItem.setHighlighted(false);
		}
		updateUI();
	}

	private void handleMouseMove(MouseEvent e)
	{
		if(!jList.isEnabled())
		{
			return;
		}

		Object obj = null;
		int x = e.getX();
		int y = e.getY();
		Point point = new Point(x, y);
		// locationToIndex returns the nearest cell, so the point need not be over a row. For
		// example, with three items, moving below the last row gives index 2 and highlights that
		// item. It gives -1 only for an empty model.
		int index = jList.locationToIndex(point);
		if(index != -1)
		{
			obj = listModel.getElementAt(index);
			if(!(obj instanceof ListItem))
			{
				return;
			}

			if(highlightedItem != null)
			{
				highlightedItem.setHighlighted(false);
			}

			highlightedItem = (ListItem) obj;
			highlightedItem.setHighlighted(true);

			updateUI();
		}

	}

	private void handleMouseRelease(MouseEvent e)
	{
		if(!jList.isEnabled())
		{
			return;
		}

		// Only the left button counts. A double click is a second release with a count of 2, so
		// the first release has already fired a single click.
		if(e.getButton() == e.BUTTON1)
		{
			if(e.getClickCount() >= 2)
			{
				clickHandler.fireDoubleClicked();
			}
			else
			{
				clickHandler.fireClicked();

				// With no selection the index is -1 and nothing scrolls.
				int index = jList.getSelectedIndex();
				jList.ensureIndexIsVisible(index);
			}
		}
	}

	public void addSelectionListener(ActionListener2 cmdHandler)
	{
		clickHandler.addListener(cmdHandler);
	}

	/**
	 * One instance paints every cell, so its fields hold one cell's state only between
	 * getListCellRendererComponent and the paint that follows.
	 */
	static public class DefaultListCellRenderer extends JPanel implements ListCellRenderer
	{
		protected boolean selected = false;

		protected boolean focused = false;

		protected boolean listEnabled = false;

		protected Color selectedBgColor = ColorUtil.fromHex("B3B3B3");

		protected Color focusedBgColor = ColorUtil.fromHex("CCCCCC");

		protected JIconTwoRowTextItem itemView;

		protected JPanel jDummyPanel;

		public DefaultListCellRenderer()
		{
			initView();
		}

		/**
		 * Values that are not ListItem get the zero-size dummy panel, so they take no space in the
		 * list.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			this.selected = isSelected;
			this.listEnabled = list.isEnabled();

			this.setPreferredSize(getPreferredSize());

			if(value instanceof ListItem)
			{
				ListItem item = (ListItem) value;
				// Hover state comes from the item's highlight flag set by the mouse handlers;
				// cellHasFocus is not used.
				focused = item.isHighlighted();
				Icon icon = item.getIcon();
				String title = item.getTitle();
				String subTitle = item.getSubTitle();

				itemView.setItemIcon(icon);
				itemView.setTitleFont(listItemTitleFont);
				itemView.setName(title);
				itemView.setSubTitleFont(listItemFont);
				itemView.setSubTitle(subTitle);
				itemView.setEnabled(listEnabled);

				return this;
			}
			return jDummyPanel;
		}

		private void initView()
		{
			itemView = new JIconTwoRowTextItem(5);
			jDummyPanel = new JPanel();

			this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
			this.setLayout(new BorderLayout());
			this.setOpaque(false);

			itemView.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));

			this.add(itemView, BorderLayout.CENTER);

			jDummyPanel.setPreferredSize(new Dimension(0, 0));
		}

		/**
		 * The fill is drawn before super.paint draws the item view on top of it. Selection wins
		 * over hover, and a disabled list gets no fill.
		 */
		public void paint(Graphics g)
		{
			int width = this.getWidth();
			int height = this.getHeight();

			Color oldColor = g.getColor();
			if(listEnabled)
			{
				if(selected)
				{
					g.setColor(selectedBgColor);
					g.fillRect(0, 0, width, height);
					g.setColor(oldColor); // set back to default color
				}
				else if(focused)
				{
					g.setColor(focusedBgColor);
					g.fillRect(0, 0, width, height);
					g.setColor(oldColor); // set back to default color
				}
			}
			super.paint(g);
		}
	}
}
