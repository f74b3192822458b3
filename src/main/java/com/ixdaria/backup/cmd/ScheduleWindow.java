/*
 * Holds one schedule window as four strings, date, time, from and to, read from and written back
 * to the same-named attributes of a "record" XML element.
 */
package com.ixdaria.backup.cmd;

/**
 * <b>Description</b>:<br>
 * This class stores a schedule window record
 */
public class ScheduleWindow
{

	private String date = "";

	private String time = "";

	private String from = "";

	private String to = "";

	public ScheduleWindow()
	{
	}

	public ScheduleWindow(String date, String time, String from, String to)
	{
		this.date = date;
		this.time = time;
		this.from = from;
		this.to = to;
	}

	public void readXml(org.jdom.Element windowElement)
	{
		// A missing attribute sets its field to null rather than keeping the empty default.
		this.date = windowElement.getAttributeValue("date");
		this.time = windowElement.getAttributeValue("time");
		this.from = windowElement.getAttributeValue("from");
		this.to = windowElement.getAttributeValue("to");
	}

	/**
	 * Generate the "record" element
	 * <p>
	 * @return the element
	 */
	public org.jdom.Element toXml()
	{
		org.jdom.Element element = new org.jdom.Element("record");
		element.setAttribute("date", date);
		element.setAttribute("time", time);
		element.setAttribute("from", from);
		element.setAttribute("to", to);

		return element;
	}
}
