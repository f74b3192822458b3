/*
 * Makes a JAddNewList whose list scrolls and keeps a 50-px right margin. The margin shrinks by the
 * vertical scroll bar's width while the bar is visible, so the bar and the margin together always
 * take 50 px. moveUp and moveDown reorder one ListItem in itemModel, then select it at its new
 * index and scroll to it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ListItem;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JAddNewDestList extends JAddNewList
{  

	public JAddNewDestList()
	{
		showScrollablePanel();
	}
	
	private void showScrollablePanel()
	{
		try
		{
			attachListener();
			buildLayout2();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void attachListener()
	{
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
		setScrollable(true);
	}
	
	private void buildLayout2()
	{
		scrollPane.getViewport().addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				if(scrollPane.getVerticalScrollBar().isVisible())
				{
					// For example, a 17-px bar gives a 33-px border, so 17 + 33 still totals 50.
					int bw = scrollPane.getVerticalScrollBar().getWidth();
					scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50 - bw));
				}
				else
				{
					scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 50));
				}
				
				updateUI();
			}
		});
	}
	
	public void moveUp(int s) 
	{
		// Index 0 and -1 (no selection) are ignored. For example, s = 3 removes the item and
		// reinserts it at 2, and the selection follows it to 2.
		if(s > 0)
		{
			Object obj = itemModel.getElementAt(s);
			if(!(obj instanceof ListItem))
				return;

			ListItem oldItem = (ListItem) obj;			
			itemModel.removeElementAt(s);
			itemModel.insertElementAt(oldItem, s - 1);	
			
			jList.setSelectedIndex(s - 1);			
			
			jList.ensureIndexIsVisible(s - 1);
		}
	}
	
	public void moveDown(int s) 
	{
		// No selection and the last index are ignored. With 5 items, s = 4 returns at once, and s
		// = 3 moves the item to index 4.
		if((s == -1) || (s >= itemModel.getSize() - 1))
			return;		
		
		Object obj = itemModel.getElementAt(s);
		if(!(obj instanceof ListItem))
			return;
		
		ListItem oldItem = (ListItem) obj;
		itemModel.removeElementAt(s);
		itemModel.insertElementAt(oldItem, s + 1);	
		
		jList.setSelectedIndex(s + 1);			
		
		jList.ensureIndexIsVisible(s + 1);
	}
	
	public int showScrollPane()
	{
		// Returns the sum of the preferred heights of the add-new panel and the list, as a pixel
		// count.
		return jAddNewPanel.getPreferredSize().height + jList.getPreferredSize().height;
	}
}
