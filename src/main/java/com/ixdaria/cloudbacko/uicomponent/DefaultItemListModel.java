package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ItemListModel;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultListModel;

/**
 * The item model of a {@link JDefaultList}: a Swing DefaultListModel that also answers its items
 * as a list (built backup.cmd.ItemListModel).
 */
public class DefaultItemListModel extends DefaultListModel<Object> implements ItemListModel<Object>
{
	@Override
	public ArrayList<Object> getItems()
	{
		ArrayList<Object> items = new ArrayList<Object>(getSize());
		Collections.addAll(items, toArray());
		return items;
	}
}
