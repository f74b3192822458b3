/*
 * Stores an ordered list of string key/value pairs as a value that the IBptree storage can write
 * and copy. Only the right-hand values are serialized, each Base64-encoded in list order. A reader
 * therefore has to rebuild the keys from their positions, as Dest.parseBytes does.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Record extends IBptree$SimpleValue
{

	protected List<DataPair> dataList;

	public Record()
	{
		this(new LinkedList<DataPair>());
	}
	
	/**
	 * Keeps the given list itself rather than a copy, so later pushes also show up in the caller's
	 * list.
	 */
	public Record(List<DataPair> pDataList)
	{
		super();
		
		dataList = pDataList;
	}//constructor

	public Record(Record pRec)
	{
		super(pRec);
		// A new list is made, so adding pairs to the copy leaves the source untouched; the
		// DataPair objects themselves are shared.
		dataList = new LinkedList<DataPair>(pRec.dataList);
	}//copy constructor	

	public void pushPairToDataList(String pLeft, String pRight)
	{
		addPair(new DataPair(pLeft, pRight));
	}
	
	private void addPair(DataPair pPair)
	{
		dataList.add(pPair);
	}

	public List<DataPair> getDataList()
	{
		return dataList;
	}
	
	@Override
	public int write(com.ixdaria.afc.adt.ByteOutput pOb)
	{
		Iterator it = dataList.iterator();
		while (it.hasNext())
		{
			String val = ((DataPair)it.next()).getRight();
			pOb.append(com.ixdaria.cbs.Base64Codec.encode(val.getBytes()));
		}//while
		return pOb.length();
	}

	
	@Override
	public Record copy()
	{
		return new Record(this);
	}//copy

	/**
	 * Orders by the first pair keyed "name". A record without one compares as the empty string, so
	 * it sorts before any named record.
	 */
	public static int compare(Record pRec1, Record pRec2)
	{		
		String name1 = "";
		Iterator iterator = pRec1.getDataList().iterator();
		while (iterator.hasNext())
		{
			DataPair obdatapair = (DataPair)iterator.next();
			if (obdatapair.getLeft().equals("name"))
			{
				name1 = obdatapair.getRight();
				break;
			}
		}//while		

		String s1 = "";
		iterator = pRec2.getDataList().iterator();
		while (iterator.hasNext())
		{
			DataPair obdatapair = (DataPair)iterator.next();
			if (obdatapair.getLeft().equals("name"))
			{
				s1 = obdatapair.getRight();
				break;
			}
		}//while		
		
		return name1.compareTo(s1);
	}//compare

}
