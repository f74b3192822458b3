/*
 * Adds mutation methods to the Swing ListModel, so list code can insert, add, remove, clear and
 * read back all items through one interface.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public interface ItemListModel<E> extends ListModel<E>
{
	@Override
	public int getSize();

	@Override
	public E getElementAt(int index_p);

	@Override
	public void addListDataListener(ListDataListener listener_p);

	public ArrayList<E> getItems();

	public void insertElementAt(E item_p, int index_p);

	public void addElement(E item_p);

	public void removeElementAt(int index_p);

	public boolean removeElement(Object obj_p);

	public void removeAllElements();

	public void clear();
}
