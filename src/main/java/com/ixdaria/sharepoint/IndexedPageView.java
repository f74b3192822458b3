package com.ixdaria.sharepoint;

public class IndexedPageView extends PagedRequest
{
	private int numerator;
	private int denominator;

	@Override
	public String convert(String pvTagName)
	{
		// Each attribute is written only when set: order must be above 0, and
		// numerator and denominator only need to be 0 or more. Example: 10, 0 and 4 give
		// MaxEntriesReturned="10" Numerator="0" Denominator="4".
		String lvXML = "<" + pvTagName;
		if (order > 0)
			lvXML = lvXML + " MaxEntriesReturned=\"" + order + "\"";
		if (numerator > -1)
			lvXML = lvXML + " Numerator=\"" + numerator + "\"";
		if (denominator > -1)
			lvXML = lvXML + " Denominator=\"" + denominator + "\"";
		return lvXML + "/>";
	}
}
