/*
 * Accumulates text messages and at most one error, then formats both in toString.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects the messages and the first error of registering the MAPI wrapper.
 */
public class RegisterResult {
	private ArrayList messages = new ArrayList();
	private Throwable error = null;
	
	public RegisterResult()
	{
	}
	
	public void addMessage( String m )
	{
		messages.add(m);
	}
	
	public void setError( Throwable e )
	{
		if (e == null)
			return;
		
		// A null error is ignored, and only the first non-null error is kept; later ones are
		// dropped.
		if (error == null)
			error = e;		
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("RegisterMAPIWrapperResult: ");
		// Each message is followed by a comma: messages a and b with error message x give
		// "RegisterMAPIWrapperResult: a,b,Error=x".
		for( Iterator iter = messages.iterator(); iter.hasNext(); )
		{
			String s = (String)iter.next();
			sb.append(s);			
			sb.append(",");
		}
		
		if (error != null)
			sb.append( "Error=" + error.getMessage() );
		
		return sb.toString();
	}
}
