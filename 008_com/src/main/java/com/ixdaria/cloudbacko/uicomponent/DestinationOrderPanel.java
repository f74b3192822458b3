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
}
