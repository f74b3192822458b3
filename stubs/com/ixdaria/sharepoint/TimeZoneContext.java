// Stand-in for the bundled EWS library's TimeZoneContext: the time zone a request's times are in, named by its id; members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The time zone of the EWS TimeZoneContext header, written as a time zone definition element with
 * the zone's id.
 */
public class TimeZoneContext
{
	private final String id;

	public TimeZoneContext(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	/** The element {@code <t:NAME Id="..."/>}, e.g. toXml("TimeZoneDefinition"). */
	public String toXml(String element)
	{
		return "<t:" + element + " Id=\"" + XmlEscaper2.escapeXml(id) + "\"/>";
	}
}
