package com.ixdaria.afc.lotus;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>Result object to collect register started databases information.</b><br>
 */
public class LotusBackupManager$RegisterLotusWrapperResult
{

	/**
	 * containing the result of the register started databases information.
	 */
	private ArrayList results;

	/**
	 * containing program runtime error if exists.
	 */
	private Throwable error;

	public LotusBackupManager$RegisterLotusWrapperResult()
	{
		results = new ArrayList();
		error = null;
	}

	public void addResult(String inResult)
	{
		results.add(inResult);
	}

	public void setError(Throwable inError)
	{
		error = inError;
	}

	public ArrayList getResult()
	{
		return results;
	}

	/**
	 * Returns the empty string rather than null when no error was recorded.
	 */
	public String getError()
	{
		return ((error != null)? error.getMessage(): "");
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("RegisterLotusWrapperResult: ");
		Iterator i = results.iterator();
		while (i.hasNext())
		{
			// Each result is followed by a comma, including the last one.
			sb.append((String)i.next());
			sb.append(",");
		}
		if (error != null)
		{
			sb.append("Error=" + error.getMessage());
		}
		return sb.toString();
	}
	
}
