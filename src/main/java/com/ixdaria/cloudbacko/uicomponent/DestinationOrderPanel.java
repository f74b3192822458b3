package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.DestinationListItem;

import javax.swing.BorderFactory;

public class DestinationOrderPanel extends ItemListPanel<DestinationListItem>
{
	public DestinationOrderPanel()
	{
		super();
		setupModel();
	}
	
	private void setupModel()
    {
    	try
		{
    		// Borders and reordering are set after the superclass constructor has finished, so
    		// they override its defaults.
    		registerListModelListener();
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
	
	private void registerListModelListener()
	{
		listPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		setReorderEnabled(true);
	}    	
	
    private void buildLayout()
    {
		scrollPane.getViewport().addChangeListener(new JClosure(this));
    }
    
    public void moveUp(int selectedIndex)
	{
		// Index 0 or -1 does nothing. The selection follows the moved item.
		if (selectedIndex > 0)
		{
			DestinationListItem rowValue = listModel.getElementAt(selectedIndex);
			listModel.removeElementAt(selectedIndex);
			listModel.insertElementAt(rowValue, selectedIndex - 1);
			itemList.setSelectedIndex(selectedIndex - 1);
			itemList.ensureIndexIsVisible(selectedIndex - 1);
		}
	}
	
	public void moveDown(int selectedIndex)
	{
		// Returns early for no selection or the last row, where there is nowhere to move down.
		if (selectedIndex == -1 || selectedIndex >= listModel.getSize() - 1)
		{
			return;
		}
		DestinationListItem rowValue = listModel.getElementAt(selectedIndex);
		listModel.removeElementAt(selectedIndex);
		listModel.insertElementAt(rowValue, selectedIndex + 1);
		itemList.setSelectedIndex(selectedIndex + 1);
		itemList.ensureIndexIsVisible(selectedIndex + 1);
	}
	
	public int initialize()
	{
		// Height that fits the header and every row with no scrolling, which is useful for sizing
		// the parent.
		return headerPanel.getPreferredSize().height + itemList.getPreferredSize().height;
	}

	// ---- rows (the destination panel fills, empties and reads the list through these) ----------

	public void addItem(DestinationListItem item)
	{
		listModel.addElement(item);
	}

	public void removeItem(DestinationListItem item)
	{
		listModel.removeElement(item);
	}

	public void clearItems()
	{
		listModel.removeAllElements();
	}

	/** Index of the selected row, -1 when none is selected. */
	public int getSelectedIndex()
	{
		return itemList.getSelectedIndex();
	}

	/** The selected row, null when none is selected. */
	public DestinationListItem getSelectedItem()
	{
		return itemList.getSelectedValue();
	}

	// ---- the destination panel's names for the list header and reordering -----------------------

	/** The add prompt shown in the list's header (ItemListPanel's title). */
	public void setAddLabel(String label)
	{
		setTitle(label);
	}

	/** Relabels the add button in the current language (ItemListPanel.onAdd). */
	public void refreshAddButton()
	{
		onAdd();
	}

	/** Whether rows may be dragged into another order. */
	public void setSortable(boolean sortable)
	{
		setReorderEnabled(sortable);
	}

	/** The list controller the add/remove buttons and the clicks on the rows are passed to. */
	private ListActionHandler controller = null;

	/**
	 * Hand the list's notices to the given controller: the add and remove buttons of the header
	 * (addNew / onRemove), a click on a row (onClick: the selection hooks) and a double click
	 * (onDoubleClick: the edit hooks). A later call replaces the controller.
	 */
	public void setController(ListActionHandler controller)
	{
		boolean first = this.controller == null;
		this.controller = controller;
		if (!first)
		{
			return;
		}
		addListener(new ListActionListener()
		{
			public void onAddRequested()
			{
				if (DestinationOrderPanel.this.controller != null)
				{
					DestinationOrderPanel.this.controller.addNew();
				}
			}

			public void onRemoveRequested()
			{
				if (DestinationOrderPanel.this.controller != null)
				{
					DestinationOrderPanel.this.controller.onRemove();
				}
			}

			public void onStarted()
			{
			}

			public void onStopped()
			{
			}
		});
		itemList.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent e)
			{
				ListActionHandler handler = DestinationOrderPanel.this.controller;
				if (handler == null || itemList.getSelectedIndex() < 0)
				{
					return;
				}
				if (e.getClickCount() >= 2)
				{
					handler.onDoubleClick();
				}
				else
				{
					handler.onClick();
				}
			}
		});
	}
}
