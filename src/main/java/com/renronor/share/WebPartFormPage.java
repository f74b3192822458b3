/*
 * A web part page whose setup path check requires the first list item text of the HTML to end in
 * "form.aspx"; toString adds a "[WebPartForm]" label.
 */
package com.renronor.share;

public class WebPartFormPage extends WebPartPage2
{
	protected WebPartFormPage()
	{
		super();
	}

	public static void checkSetupPath(String htmlValue) throws Exception
	{
		String xx = firstListItemText(htmlValue);
		if (!xx.endsWith("form.aspx"))
		{
			throw new Exception("Unknown setup path");
		}
	}
	
	@Override
	public String toString()
	{
		try
		{
			return "[WebPartForm] \n" + super.toString();
		}
		catch (Throwable e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
}
