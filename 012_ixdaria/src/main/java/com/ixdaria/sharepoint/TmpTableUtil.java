/*
 * Links a parent-path table to an item table. Each distinct path gets a numeric id in the parent
 * table, and items are stored against that id. resolvePathId finds or creates the id, and saveItem
 * and resolveItem write it into an item's lParentId before touching the item table. Search rows
 * and new rows are made by reflection, so the row classes need no-argument constructors.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unused")
public class TmpTableUtil {
	private TemporaryTable parentTable = null;
	private Class parentClass = null;
	private TemporaryTable itemTable = null;
	private Class itemClass = null;

	TmpTableUtil(TemporaryTable tblParent, Class clsParent, TemporaryTable tblItem, Class clsItem) {
		if(tblParent == null || clsParent == null)
			throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblParent or clsParent is NULL");
		if(tblItem == null || clsItem == null)
			throw new RuntimeException("[RestoreJobListUtil.TmpTblUtil] tblItem or clsItem is NULL");

		this.parentTable = tblParent;
		this.parentClass = clsParent;
		this.itemTable = tblItem;
		this.itemClass = clsItem;
	}
	
	public RowCursor getStore() {
		return parentTable.listAll();
	}

	/**
	 * A null or empty path gives -1, and so does an unknown path when store is null. Otherwise the
	 * path takes the next id: a counter at 7 gives the new row id 7 and moves to 8.
	 */
	public long resolvePathId(String sPath, AtomicLong store) throws IllegalAccessException, InstantiationException {
		if(sPath == null || sPath.length() == 0)
			return -1;

		ParentPathRow searchRow = (ParentPathRow) parentClass.newInstance();
		searchRow.sPath = sPath;

		ParentPathRow getRow = (ParentPathRow) parentTable.findOne(searchRow);
		if(getRow == null) {
			if(store == null)	// do not create path
				return -1;

			final ParentPathRow newRow = (ParentPathRow) parentClass.newInstance();
			newRow.lId = store.getAndIncrement();
			newRow.sPath = sPath;
			parentTable.insert(newRow);
			getRow = newRow;
		}

		return getRow.getId();
	}

	/**
	 * Overwrites item.lParentId, then either inserts the item or updates the row the item table
	 * finds for it.
	 */
	final void saveItem(String sPath, AtomicLong store, ItemRow item) throws IllegalAccessException, InstantiationException, SQLException {
		if(sPath == null || sPath.length() == 0)
			return;
		if(item == null)
			return;

		item.lParentId = resolvePathId(sPath, store);
		
		ItemRow getRow = (ItemRow) itemTable.findOne(item);
		if(getRow == null)
			itemTable.insert(item);
		else
			itemTable.update(getRow, item);
	}

	/**
	 * When store is not null and the path is unknown, this inserts a parent path row as a side
	 * effect.
	 */
	public ItemRow resolveItem(String sPath, AtomicLong store, ItemRow item) throws IllegalAccessException, InstantiationException {
		if(sPath == null || sPath.length() == 0)
			return null;
		if(item == null)
			return null;

		item.lParentId = resolvePathId(sPath, store);
		return (ItemRow) itemTable.findOne(item);
	}
	
	public ItemRow findItem(ItemRow item) {
		return (ItemRow) itemTable.findOne(item);
	}
}
