/*
 * A web part page that reads a template id from the first list item text of its HTML and throws an
 * Exception when none is found. checkTemplateId checks HTML the same way but returns nothing.
 */
package com.renronor.share;

public class WebPartPage extends WebPartPage2
{
	protected WebPartPage()
	{
		super();
	}

	private static String extractTemplateId(String htmlValue) throws Exception
	{
		int i;
		int j;
		String ss = firstListItemText(htmlValue);
		i = ss.indexOf("spstd");
		j = ss.indexOf(".aspx");
		// Example: text "spstd12.aspx" gives "12"; the first ".aspx" must come after "spstd".
		if (i >= 0 && j > i)
		{
			return ss.substring(i + "spstd".length(), j);
		}
		throw new Exception("Template Id not found");
	}

	public static void checkTemplateId(String htmlValue) throws Exception
	{
		extractTemplateId(htmlValue);
	}
	
	public String getTemplateId() throws Exception
	{
		return extractTemplateId(getHtmlValue());
	}
	
	@Override
	public String toString()
	{
		try
		{
			String ss;
			ss = "[WebPartPage] templateId=" + getTemplateId() + "\n";
			return ss + super.toString();
		}
		catch (Throwable e)
		{
			// toString fails whenever no template id can be found, because it calls getTemplateId.
			throw new RuntimeException(e.getMessage());
		}
	}
}
