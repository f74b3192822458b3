/*
 * Keeps a date as its text and parses it on first request.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

public class IsoDateValue implements Serializable
{
	private String value;
	
	private Date date = null;
	
	public IsoDateValue()
	{
	}
	
	protected IsoDateValue( String value )
	{
		this.value = value;
	}
	
	
	public String getValue() { return value; }
	
	/**
	 * The parsed Date is cached after the first success. A parse failure is rethrown as a
	 * RuntimeException with the same message and nothing is cached, so the next call tries again.
	 */
	public Date getDate()
	{
		if ( date == null )
		{
			try
			{
				date = XmlEscaper2.parseDate( value );
			}
			catch ( Throwable t )
			{
				throw new RuntimeException( t.getMessage() );
			}
		}
		
		return date;
	}
	
	public long getMillis() { return getDate().getTime(); }
}
