package com.ixdaria.cloudbacko;

import com.ixdaria.cloudbacko.uicomponent.DefaultItemListModel;

import java.util.Comparator;

/**
 * Written for this build (in no copy): the item model of the backup set lists (JBackupSetList,
 * JAddNewBSetList) that keeps its items in one order. Each list builds one model per sort key and
 * shows the one the user picked: by creation time (the built CreationTimeComparator) or by name
 * (NameComparator). An added item goes after the last item that does not sort after it, so items
 * of equal rank keep the order they were added in; an explicit insert position is kept as given.
 */
public class BackupSetListModel extends DefaultItemListModel
{
	private final Comparator<Object> order;

	public BackupSetListModel(Comparator<Object> order)
	{
		this.order = order;
	}

	public Comparator<Object> getOrder()
	{
		return order;
	}

	@Override
	public void addElement(Object item)
	{
		if (order == null)
		{
			super.addElement(item);
			return;
		}
		int index = getSize();
		while (index > 0 && order.compare(getElementAt(index - 1), item) > 0)
		{
			index--;
		}
		super.insertElementAt(item, index);
	}
}
