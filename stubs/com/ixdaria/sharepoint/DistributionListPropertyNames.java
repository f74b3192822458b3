// Stand-in for the bundled EWS library's distribution list property paths (DistributionListPropertyNames in the flattened package): the EWS FieldURIs the client names, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The distribution list properties the EWS client strips from a shape for servers that do not know
 * them; each holds its EWS FieldURI, as ContactPropertyNames does for the contact properties.
 */
public class DistributionListPropertyNames
{
	public static final FieldUriElement members = new FieldUriElement("distributionlist:Members");

	public static final FieldUriElement expandedMembers = new FieldUriElement("distributionlist:ExpandedMembers");

	public static final FieldUriElement memberSmtpAddresses = new FieldUriElement("distributionlist:MemberSmtpAddresses");
}
