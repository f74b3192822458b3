/*
 * Contract for a stored row: copying, byte parsing and writing, plus its row id and key.
 */
package com.ixdaria.sharepoint;

public interface Row
{
	public Row copy();

	public int parse2(byte[] data, int offset, int size) throws BpTreeException;

	public int write(DataWriter data) throws BpTreeException;

	public RowID getRowId();

	public void setRowId(RowID rowId);
	
	public Key2 getKey();
	
	public void setKey(Key2 aKey);
}
