/*
 * Shows ListItem entries in a JList with hover highlighting and click callbacks. The JList sits in
 * scrollablePanel, which is the viewport view of scrollPane; setScrollEnabled switches between
 * that nesting and placing scrollablePanel directly in this panel. Mouse events on the JList go to
 * the static handle methods: moving marks the row under the pointer as focused, leaving the list
 * clears it, and releasing fires a click or double-click through the ListActionHandler whose
 * listener setActionListener installs. DefaultListCellRenderer reads each item's focused flag and
 * the list's selection to paint row backgrounds, so focus changes call updateUI to repaint.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.UiTheme;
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

import unnamed.ColorUtil;

public class JDefaultList
  extends JPanel
  implements UiTheme
{
  protected ListActionHandler handler = new ListActionHandler();
  protected DefaultListModel listModel = new DefaultListModel();
  protected JList jList;
  protected JIxdariaScrollPane scrollPane;
  protected JIxdariaScrollablePanel scrollablePanel;
  /**
   * The item whose focused flag was last set by mouse movement, not the JList selection that
   * getSelectedItem reads; it is kept so the next move or exit can clear that flag before another
   * item is marked.
   */
  private ListItem selectedItem;
  /**
   * Whether scrollPane wraps the list; it starts true to match the constructor's layout, and it
   * lets setScrollEnabled skip calls that would change nothing.
   */
  private boolean enabled = true;
  
  public JDefaultList()
  {
    try
    {
      this.scrollPane = new JIxdariaScrollPane();
      this.scrollablePanel = new JIxdariaScrollablePanel();
      this.jList = new JList();
      setOpaque(false);
      setLayout(new BorderLayout());
      
      this.scrollPane.setHorizontalScrollBarPolicy(31);
      this.scrollablePanel.setLayout(new BorderLayout());
      this.jList.setFont(textFont);
      this.jList.setModel(this.listModel);
      this.jList.setSelectionMode(0);
      // The renderer draws the selected and hovered backgrounds; hover state reaches it only
      // through ListItem.isFocused, which handleMouseMove sets.
      this.jList.setCellRenderer(new DefaultListCellRenderer());
      // These listeners forward to static handlers that do nothing while the JList is disabled;
      // removeMouseListeners and removeMouseMotionListeners also remove them, which stops hover
      // and click handling.
      this.jList.addMouseListener(new MouseAdapter()
      {
        public final void mouseExited(MouseEvent paramAnonymousMouseEvent)
        {
          JDefaultList.handleMouseExit(JDefaultList.this, paramAnonymousMouseEvent);
        }
        
        public final void mouseReleased(MouseEvent paramAnonymousMouseEvent)
        {
          JDefaultList.handleMouseRelease(JDefaultList.this, paramAnonymousMouseEvent);
        }
      });
      this.jList.addMouseMotionListener(new MouseMotionAdapter()
      {
        public final void mouseMoved(MouseEvent paramAnonymousMouseEvent)
        {
          JDefaultList.handleMouseMove(JDefaultList.this, paramAnonymousMouseEvent);
        }
      });
      this.scrollablePanel.add(this.jList, "Center");
      this.scrollPane.setViewportView(this.scrollablePanel);
      add(this.scrollPane, "Center");
      this.scrollPane.getViewport().setBackground(Color.WHITE);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Replaces the contents: a null or empty list leaves the model empty, and other lists are
   * appended in iteration order.
   */
  public final void setItems(ArrayList<ListItem> paramArrayList)
  {
    this.listModel.removeAllElements();
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      Iterator<ListItem> localIterator = paramArrayList.iterator();
      while (localIterator.hasNext()) {
        this.listModel.addElement(localIterator.next());
      }
    }
  }
  
  public final void addItem(ListItem paramListItem)
  {
    addItemAt(paramListItem, -1);
  }
  
  /**
   * Index -1 appends; any other index inserts the item there and shifts later items, so it must
   * lie between 0 and getItemCount(), otherwise the model throws.
   */
  public final void addItemAt(ListItem paramListItem, int paramInt)
  {
    if (paramInt == -1) {
      this.listModel.addElement(paramListItem);
    } else {
      this.listModel.insertElementAt(paramListItem, paramInt);
    }
  }
  
  public final void removeItem(ListItem paramListItem)
  {
    this.listModel.removeElement(paramListItem);
  }
  
  public final void clear()
  {
    this.listModel.clear();
  }
  
  public final int getSelectedIndex()
  {
    return this.jList.getSelectedIndex();
  }
  
  public final ListItem getSelectedItem()
  {
    // With nothing selected, getSelectedIndex gives -1, which getItemAt turns into null.
    return getItemAt(this.jList.getSelectedIndex());
  }
  
  /**
   * Returns a new list holding only the model's ListItem elements, in order; other element types
   * are skipped, so its size can be smaller than getItemCount.
   */
  public final ArrayList<ListItem> getItems()
  {
    ArrayList<ListItem> localArrayList = new ArrayList<ListItem>();
    Enumeration localEnumeration = this.listModel.elements();
    while (localEnumeration.hasMoreElements())
    {
      Object localObject;
      if ((localObject = localEnumeration.nextElement()) instanceof ListItem) {
        localArrayList.add((ListItem)localObject);
      }
    }
    return localArrayList;
  }
  
  /**
   * -1 gives null without touching the model, and an element that is not a ListItem also gives
   * null; any other index outside 0 to getItemCount()-1 makes getElementAt throw.
   */
  public final ListItem getItemAt(int paramInt)
  {
    Object localObject = paramInt != -1 ? this.listModel.getElementAt(paramInt) : null;
    return ((localObject instanceof ListItem)) ? (ListItem)localObject : null;
  }
  
  public final int getItemCount()
  {
    return this.listModel.getSize();
  }
  
  public final void clearSelection()
  {
    this.jList.clearSelection();
  }
  
  /**
   * Returns true only when the mode changes. A Swing component has one parent, so moving
   * scrollablePanel into the viewport or into this panel takes it out of its old place; the equals
   * checks remove whichever holder is directly in this panel before the other is added at the
   * center, and updateUI makes the new layout show.
   */
  public final boolean setScrollEnabled(boolean paramBoolean)
  {
    if (this.enabled == paramBoolean) {
      return false;
    }
    this.enabled = paramBoolean;
    if (paramBoolean)
    {
      if (equals(this.scrollablePanel.getParent())) {
        remove(this.scrollablePanel);
      }
      this.scrollPane.setViewportView(this.scrollablePanel);
      add(this.scrollPane, "Center");
      updateUI();
    }
    else
    {
      if (equals(this.scrollPane.getParent())) {
        remove(this.scrollPane);
      }
      add(this.scrollablePanel, "Center");
      updateUI();
    }
    return true;
  }
  
  public void setEnabled(boolean paramBoolean)
  {
    super.setEnabled(paramBoolean);
    this.jList.setEnabled(paramBoolean);
  }
  
  /**
   * Removes every mouse listener on the JList, including the one the constructor added, so
   * releases no longer reach handleMouseRelease or the action listener.
   */
  public final void removeMouseListeners()
  {
    MouseListener[] arrayOfMouseListener = this.jList.getMouseListeners();
    int i = arrayOfMouseListener.length;
    for (int j = 0; j < i; j++)
    {
      MouseListener localMouseListener = arrayOfMouseListener[j];
      this.jList.removeMouseListener(localMouseListener);
    }
  }
  
  public final void removeMouseMotionListeners()
  {
    MouseMotionListener[] arrayOfMouseMotionListener = this.jList.getMouseMotionListeners();
    int i = arrayOfMouseMotionListener.length;
    for (int j = 0; j < i; j++)
    {
      MouseMotionListener localMouseMotionListener = arrayOfMouseMotionListener[j];
      this.jList.removeMouseMotionListener(localMouseMotionListener);
    }
  }
  
  public final void addListResizeListener(ComponentListener paramComponentListener)
  {
    this.jList.addComponentListener(paramComponentListener);
  }
  
  public final void setActionListener(ListEventListener paramListEventListener)
  {
    this.handler.setListener(paramListEventListener);
  }
  
  /**
   * Clears hover focus when the pointer leaves the list; selectedItem itself is kept, so the next
   * move unfocuses it again before it focuses the new row.
   */
  static void handleMouseExit(JDefaultList paramJDefaultList, MouseEvent paramMouseEvent)
  {
    if (paramJDefaultList.jList.isEnabled())
    {
      if (paramJDefaultList.selectedItem != null) {
        paramJDefaultList.selectedItem.setFocused(false);
      }
      paramJDefaultList.updateUI();
    }
  }
  
  /**
   * A double-click delivers two releases: the first, with click count 1, fires fireItemClicked and
   * the second, with count 2, fires fireItemDoubleClicked, so listeners see a click before every
   * double-click. Only button 1 counts, and nothing fires while the list is disabled.
   */
  static void handleMouseRelease(JDefaultList paramJDefaultList, MouseEvent paramMouseEvent)
  {
    if (paramJDefaultList.jList.isEnabled()) {
      if (paramMouseEvent.getButton() == 1) {
        if (paramMouseEvent.getClickCount() >= 2)
        {
          paramJDefaultList.handler.fireItemDoubleClicked();
        }
        else
        {
          // After a single click the selected row is scrolled into view; this only has an effect
          // while scrollPane wraps the list.
          paramJDefaultList.handler.fireItemClicked();
          int i = paramJDefaultList.jList.getSelectedIndex();
          paramJDefaultList.jList.ensureIndexIsVisible(i);
        }
      }
    }
  }
  
  /**
   * locationToIndex gives the nearest row even when the pointer is below the last one, so -1 comes
   * only from an empty list. The previous item is unfocused before the new one is focused, so
   * these handlers leave at most one item flagged, and updateUI then repaints.
   */
  static void handleMouseMove(JDefaultList paramJDefaultList, MouseEvent paramMouseEvent)
  {
    if (paramJDefaultList.jList.isEnabled())
    {
      Point localPoint = new Point(paramMouseEvent.getX(), paramMouseEvent.getY());
      int i;
      Object localObject;
      if ((i = paramJDefaultList.jList.locationToIndex(localPoint)) != -1)
      {
        if ((localObject = paramJDefaultList.listModel.getElementAt(i)) instanceof ListItem)
        {
          if (paramJDefaultList.selectedItem != null) {
            paramJDefaultList.selectedItem.setFocused(false);
          }
          paramJDefaultList.selectedItem = ((ListItem)localObject);
          paramJDefaultList.selectedItem.setFocused(true);
          paramJDefaultList.updateUI();
        }
      }
    }
  }
  
  /**
   * One instance renders every row: getListCellRendererComponent stores the row's selected,
   * focused and enabled values in fields, and paint reads them when the JList stamps this
   * component, so each paint uses the values of the row just configured.
   */
  public static class DefaultListCellRenderer
    extends JPanel
    implements ListCellRenderer
  {
    protected boolean selected = false;
    protected boolean focused = false;
    protected boolean enabled = false;
    protected JIconTwoRowTextItem itemPanel;
    protected JPanel jDummyPanel;
    protected Color selectedBgColor = ColorUtil.parseHex("B3B3B3");
    protected Color focusedBgColor = ColorUtil.parseHex("CCCCCC");
    
    public DefaultListCellRenderer()
    {
      this.itemPanel = new JIconTwoRowTextItem(5);
      this.jDummyPanel = new JPanel();
      setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
      setLayout(new BorderLayout());
      setOpaque(false);
      this.itemPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));
      add(this.itemPanel, "Center");
      this.jDummyPanel.setPreferredSize(new Dimension(0, 0));
    }
    
    /**
     * Elements that are not ListItem get jDummyPanel, which has a zero preferred size and so takes
     * no space. For a ListItem, the icon, name and description are copied into itemPanel and this
     * panel is returned. The cell-focus argument is ignored; focus comes from ListItem.isFocused.
     */
    public Component getListCellRendererComponent(JList paramJList, Object paramObject, int paramInt, boolean paramBoolean1, boolean paramBoolean2)
    {
      this.selected = paramBoolean1;
      this.enabled = paramJList.isEnabled();
      setPreferredSize(getPreferredSize());
      Object localObject2;
      Object localObject1;
      if (!(paramObject instanceof ListItem))
      {
        localObject1 = this.jDummyPanel;
      }
      else
      {
        localObject2 = (ListItem)paramObject;
        this.focused = ((ListItem)localObject2).isFocused();
        Icon localIcon = ((ListItem)localObject2).getIcon();
        localObject1 = ((ListItem)localObject2).getName();
        String str = ((ListItem)localObject2).getDescription();
        this.itemPanel.setIcon(localIcon);
        this.itemPanel.setTextFont(listItemTitleFont);
        this.itemPanel.setName((String)localObject1);
        this.itemPanel.setTitleFont(listItemFont);
        this.itemPanel.setTitle(str);
        this.itemPanel.setEnabled(this.enabled);
        localObject1 = this;
      }
      return (Component)localObject1;
    }
    
    /**
     * Backgrounds are drawn only when the list is enabled, and selection wins over hover when both
     * hold. The original color is restored before super.paint draws itemPanel over the fill, which
     * shows through because the panel is not opaque.
     */
    public void paint(Graphics paramGraphics)
    {
      int i = getWidth();
      int j = getHeight();
      Object localObject = paramGraphics.getColor();
      if (this.enabled) {
        if (this.selected)
        {
          paramGraphics.setColor(this.selectedBgColor);
          paramGraphics.fillRect(0, 0, i, j);
          paramGraphics.setColor((Color)localObject);
        }
        else if (this.focused)
        {
          paramGraphics.setColor(this.focusedBgColor);
          paramGraphics.fillRect(0, 0, i, j);
          paramGraphics.setColor((Color)localObject);
        }
      }
      super.paint(paramGraphics);
    }
  }
}
