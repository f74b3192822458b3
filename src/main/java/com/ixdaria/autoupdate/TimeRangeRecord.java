/*
 * Holds the date, time, from and to strings of one record element. fromElement copies them
 * verbatim from attributes and toElement writes them back as the same four attributes. Nothing is
 * parsed or checked.
 */
package com.ixdaria.autoupdate;

import org.jdom.Element;

public class TimeRangeRecord implements XmlConvertible
{
	private String date = "";
	private String time = "";
	private String from = "";
	private String to   = "";
	
	public TimeRangeRecord()
	{
	}
	
	public TimeRangeRecord(String date, String time, String from, String to)
	{
		this.date = date;
		this.time = time;
		this.from = from;
		this.to   = to;
	}
	
  public void fromElement(Element root)
  {
    // A missing attribute sets its field to null, replacing the "" default.
    date = root.getAttributeValue("date");
    time = root.getAttributeValue("time");
    from = root.getAttributeValue("from");
    to   = root.getAttributeValue("to");
  }

  public Element toElement()
  {
    Element root = new Element("record");

    root.setAttribute("date", date);
    root.setAttribute("time", time);
    root.setAttribute("from", from);
    root.setAttribute("to",   to);

    return root;
  }
}
