/*
 * ExchangeAttribute subtype that carries an extra name, keeps that name in its copies and judges
 * equality on getFirst alone.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class CopyableFile
	extends ExchangeAttribute
{
	private String sName;
	
	public CopyableFile()
	{
		super();
	}
	
	public CopyableFile(ExchangeAttribute ea)
	{
		super(ea);
	}
	
	private CopyableFile(ExchangeAttribute ea, String sName)
	{
		super(ea);
		setName(sName);
	}
	
	public CopyableFile copyFile()
	{
		// The copy goes through the private constructor so sName is carried over; duplicate, copy
		// and copyObject all return this copy.
		CopyableFile cf = new CopyableFile(this, sName);
		return cf;
	}
	
	public void setName(String sName)
	{
		this.sName =sName;
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Two instances with the same getFirst value are equal even when their names differ.
		if (! (o instanceof CopyableFile))
			return false;
		
		CopyableFile cf = (CopyableFile) o;
		if (! StringUtil.isEqual(getFirst(), cf.getFirst()))
			return false;
		
		return true;
	}

	@Override
	public ExchangeAttribute duplicate() 
	{
		return copyFile();
	}

	@Override
	public FileAttribute copy() 
	{
		return copyFile();
	}

	@Override
	public Object copyObject() 
	{
		return this.copyFile();
	}
	
}
