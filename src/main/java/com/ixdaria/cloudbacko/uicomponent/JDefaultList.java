/*
 * Wraps a single-selection JList of ListItem rows, backed by an ItemListModel, for adding,
 * removing, reading and selecting items. The list sits in a scrollable panel, which is hosted
 * either in a scroll pane or directly in this panel depending on setScrollable. Mouse movement
 * highlights the hovered ListItem. A left-button release inside the visible area is passed to
 * ListActionHandler2 as a click or a double click, and that handler forwards it to the listener
 * set through setActionHandler. A shared cell renderer draws each row as an icon with two text
 * rows and fills the background for selected or focused items.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.backup.cmd.ItemListModel;
import com.ixdaria.cloudbacko.ListItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class JDefaultList extends JPanel implements ColumnRefreshable
{
	/**
	 * The handler is tied to this list in the constructor; setActionHandler only swaps the
	 * listener it notifies.
	 */
	protected ListActionHandler2 actionHandler = new ListActionHandler2();
	
	/*******************Start UI related *******************/
	protected JList jList;
	protected JIxdariaScrollPane scrollPane;
	protected JIxdariaScrollablePanel scrollablePanel;
	
	/**
	 * The same model is installed in jList, so every item method here changes what the list
	 * displays.
	 */
	protected ItemListModel itemModel = new DefaultItemListModel();
	
	/**
	 * The item under the mouse that carries the hover highlight; this is separate from the JList
	 * selection.
	 */
	private ListItem selectedItem;
	/**
	 * Starts true because buildLayout already puts the scroll pane in place, so a first
	 * setScrollable(true) changes nothing and returns false.
	 */
	private boolean scrollable = true;
	
	public JDefaultList() 
	{
		actionHandler.setList(this);
		initComponents();
	}
	
	private void initComponents()
	{
		// A failure while building is only printed and construction still completes.
		try{
			buildLayout();
			styleViewport();
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void styleViewport()
	{
		scrollPane.getViewport().setBackground(Color.WHITE);
	}
	
	/**
	 * Set the list items
	 * @param items The list of list item
	 */
	public void setItems(ArrayList<ListItem> items) 
	{
		// Clear all existing items
		itemModel.removeAllElements();
		
		// Add new items
		if(items == null || items.size() <= 0)
			return;
			
		// Items are appended in the order of the given list, after the model has already been
		// emptied.
		for(ListItem item : items) 
		{
			itemModel.addElement(item);
		}
	}
	
	public void addItem(ListItem item)
	{
		// -1 is the sentinel that addItemAt treats as "append at the end".
		addItemAt(item, -1);
	}
	
	public void addItemAt(ListItem item, int index)
	{
		// Any index other than -1 goes to insertElementAt as is; the model decides which range it
		// accepts.
		if(index == -1)
			itemModel.addElement(item);
		else
			itemModel.insertElementAt(item, index);
	}
	
	public void removeItem(ListItem item)
	{
		itemModel.removeElement(item);
	}
	
	public void clearItems()
	{
		itemModel.clear();
	}
	
	public void setSelectedIndex(int index)
	{
		jList.setSelectedIndex(index);
	}
	
	public int getSelectedIndex()
	{
		return jList.getSelectedIndex();
	}
	
	public ListItem getSelectedItem()
	{
		// With nothing selected, the index is -1 and getItemAt returns null.
		return getItemAt(jList.getSelectedIndex());
	}
	
	public ArrayList<ListItem> getItems()
	{
		// A new list is built on each call, so changing it does not change the model; entries that
		// are not ListItem are skipped.
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		
		for(Object object : itemModel.getItems())
		{
			if(object instanceof ListItem)
			{
				items.add((ListItem)object);
			}
		}
		
		return items;
	}
	
	public ListItem getItemAt(int index)
	{
		// Check if index is valid
		Object object = (index != -1 ? itemModel.getElementAt(index) : null);
		
		// Check if found object is ListItem type
		return object instanceof ListItem ? (ListItem)object : null;
	}
	
	public int getItemCount()
	{
		return itemModel.getSize();
	}
	
	public void clearSelection()
	{
		jList.clearSelection();
	}
	
	/**
	 * Returns true only when the mode actually changes; asking for the current mode is a no-op
	 * that returns false.
	 */
	public boolean setScrollable(boolean scrollable) 
	{
		if(this.scrollable == scrollable)
			return false;
		
		this.scrollable = scrollable;
		
		if(scrollable)
			showScrollPane();
		else
			showScrollablePanel();
		
		return true;
	}
	
	private void showScrollPane()
	{
		// The scrollable panel is removed only when it is a direct child of this panel;
		// setViewportView then moves it into the scroll pane.
		if(equals(scrollablePanel.getParent()))
			remove(scrollablePanel);
		
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
		
		// updateUI is used to refresh layout and painting after the child swap.
		updateUI();
	}
	
	private void showScrollablePanel()
	{
		// Adding scrollablePanel to this panel also takes it out of the scroll pane's viewport,
		// because a Swing add moves a component away from its old parent.
		if(equals(scrollPane.getParent()))
			remove(scrollPane);
		
		add(scrollablePanel, BorderLayout.CENTER);
		
		updateUI();
	}
	
	/**
	 * Enable or disable the whole panel, including the list.
	 * @param enabled true = enable the list
	 */
	@Override
	public void setEnabled(boolean enabled) 
	{
		super.setEnabled(enabled);
		// JPanel.setEnabled does not pass down to children, so the list has to be enabled or
		// disabled explicitly.
		jList.setEnabled(enabled);
	}
	
	/**
	 * Add listener to list component. It is useful to get list event.
	 * @param listener The component listener
	 */
	public void addListListener(ComponentListener listener) 
	{
		// The listener is attached to the inner JList, so it gets that component's resize, move
		// and show events rather than this panel's.
		jList.addComponentListener(listener);
	}
	
	/* Default list cell renderer for jList */
	public static class DefaultListCellRenderer extends JPanel implements ListCellRenderer
	{
		protected JIconTwoRowTextItem itemPanel;
		protected JPanel jDummyPanel;
		
		protected boolean selected = false;
		protected boolean focused = false;
		protected boolean listEnabled = false;
		
		protected Color selectedBgColor = ColorUtil.parseColor("B3B3B3");
		protected Color focusedBgColor = ColorUtil.parseColor("CCCCCC");
		
		public DefaultListCellRenderer()
		{
			initLayout();
		}
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) 
		{
			// Selection and the list's enabled state are recorded for paint; cellHasFocus is not
			// used.
			selected = isSelected;
			listEnabled = list.isEnabled();
			setPreferredSize(getPreferredSize());
			
			// Values that are not ListItem get a dummy panel whose preferred size is zero.
			if(!(value instanceof ListItem))
				return jDummyPanel;
			
			ListItem item = (ListItem)value;
			// The focused state comes from the item itself, not from the list's focus.
			focused = item.isFocused();
			
			Icon icon = item.getIcon();
			String title = item.getTitle();
			String subtitle = item.getSubtitle();
			
			itemPanel.setIcon(icon);
			itemPanel.setTextFont(listItemTitleFont); // the name row's font (006 twin: setTextFont(listItemTitleFont) before setName)
			itemPanel.setName(title);
			itemPanel.setTitleColor(item.getTitleColor());
			itemPanel.setTitleFont(listItemFont); // setSubtitleFont/setSubtitle = the item's second row, setTitleFont/setTitle (006 twin: description)
			itemPanel.setTitle(subtitle);
			itemPanel.setSubtitleColor(item.getSubtitleColor());
			
			// The two text rows are greyed out together with the list.
			itemPanel.setEnabled(listEnabled);
			
			return this;
		}
		
		private void initLayout()
		{
			itemPanel = new JIconTwoRowTextItem(5);
			jDummyPanel = new JPanel();

			
			setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
			setLayout(new BorderLayout());
			// The panel is not opaque, so paint's fill is the only row background.
			setOpaque(false);
			itemPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));
			add(itemPanel, BorderLayout.CENTER);
			
			jDummyPanel.setPreferredSize(new Dimension(0, 0));
		}
		
		@Override
		public void paint(Graphics g) 
		{
			// A disabled list gets no fill at all. Selection takes precedence over focus, and the
			// color is restored before super.paint draws the children.
			int w = getWidth();
			int h = getHeight();
			
			Color oldColor = g.getColor();
			
			if(listEnabled)
			{
				if(selected)
				{
					g.setColor(selectedBgColor);
					g.fillRect(0, 0, w, h);
					g.setColor(oldColor);
				}
				else if(focused)
				{
					g.setColor(focusedBgColor);
					g.fillRect(0, 0, w, h);
					g.setColor(oldColor);
				}
			}
			
			super.paint(g);
		}
	}
	
	/**
	 * The starting layout is jList inside scrollablePanel inside scrollPane, which matches
	 * scrollable = true.
	 */
	private void buildLayout()
	{
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jList = new JList();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		
		// With no horizontal scroll bar, rows are held to the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollablePanel.setLayout(new BorderLayout());
		
		jList.setFont(textFont);
		jList.setModel(itemModel);
		// Only one row can be selected at a time, so getSelectedIndex and getSelectedItem describe
		// the whole selection.
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.setCellRenderer(new DefaultListCellRenderer());
		jList.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseExited(MouseEvent event)
			{
				handleMouseExit(event);
			}
			
			@Override
			public void mouseReleased(MouseEvent event)
			{
				handleMouseRelease(event);
			}
		});
		jList.addMouseMotionListener(new MouseMotionAdapter(){
			@Override
			public void mouseMoved(MouseEvent event)
			{
				handleMouseMove(event);
			}
		});
		
		scrollablePanel.add(jList, BorderLayout.CENTER);
		scrollPane.setViewportView(scrollablePanel);
		
		add(scrollPane, BorderLayout.CENTER);
	}
	
	/**
	 * The highlight is cleared when the mouse leaves, but selectedItem keeps the reference; the
	 * next move just clears that item again.
	 */
	private void handleMouseExit(MouseEvent event)
	{
		// Check if this component is disabled
		if(!jList.isEnabled())
			return;
		
		if(selectedItem != null)
			selectedItem.setHighlighted(false);
		
		updateUI();
	}
	
	/**
	 * JList.locationToIndex returns the nearest row, so hovering over the empty space below the
	 * last row highlights the last row.
	 */
	private void handleMouseMove(MouseEvent event)
	{
		// Check if this component is disabled
		if(!jList.isEnabled())
			return;
		
		// Get event point
		Point eventPoint = new Point(event.getX(), event.getY());

		// Get list index from point
		int index = jList.locationToIndex(eventPoint);

        // Check if index is valid
        if(index == -1) 
        	return;
        
        // Get list element from index
        Object object = itemModel.getElementAt(index);
        
        // Check if object is list item type
        if(!(object instanceof ListItem))
        	return;
        
        // The previous item is unhighlighted first, so this list highlights at most one item at a
        // time.
        if(selectedItem != null)
        	selectedItem.setHighlighted(false);
        
        selectedItem = (ListItem)object;
        selectedItem.setHighlighted(true); // Highlight list item
        
        updateUI();
	}
	
	/**
	 * A click count of 2 or more counts as a double click. The first release of a double click has
	 * already arrived with count 1, so onClick always runs before onDoubleClick.
	 */
	protected void handleClick(final MouseEvent event, final Point eventPoint) 
	{
		if(event.getClickCount() >= 2) 
        	actionHandler.onDoubleClick();
        else 
        {
        	actionHandler.onClick();
        
        	// After a single click, the list scrolls the selected row into view.
        	int index = jList.getSelectedIndex();
        	jList.ensureIndexIsVisible(index);
        }
	}
	
	/**
	 * Only enabled lists and the left button are handled. A release at negative coordinates, or
	 * past the right or bottom edge of this panel's visible rectangle, clears the selection and
	 * fires no click.
	 */
	private void handleMouseRelease(MouseEvent event)
	{
		if(!jList.isEnabled())
			return;
        
        // Check if it's left button
        if(event.getButton() != MouseEvent.BUTTON1) 
        	return;
        
        // Get visible rectangular of this component
        Rectangle rect = getVisibleRect();
        
        // Get mouse event point
        Point eventPoint = event.getPoint();

        // Check if eventPoint is valid
        if(eventPoint != null) 
        {
        	// Check if event point location is negative
        	if(eventPoint.x < 0 || eventPoint.y < 0) 
        	{
        		jList.clearSelection();
        		return;
        	}
        	
        	if(rect != null) 
        	{
        		// Check if event point location is outside of rect area
        		if(eventPoint.x > rect.x + rect.width || eventPoint.y > rect.y + rect.height) 
        		{
        			jList.clearSelection();
        			return;
        		}
        	}
        }

        // Handle list click event
        handleClick(event, eventPoint);
	}
	
	
	/*******************Begin public methods *******************/
	public void setActionHandler(ListEventListener listener) {
		actionHandler.setListener(listener);
	}
}
