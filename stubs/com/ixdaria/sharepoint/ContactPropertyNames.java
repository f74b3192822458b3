// Stand-in for the bundled EWS library's contact property paths (ContactPropertyNames in the flattened package): the EWS FieldURIs the client names, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The contact properties the EWS client strips from a shape for servers that do not know them; each
 * holds its EWS FieldURI, as ItemPropertyNames does for the item properties.
 */
public class ContactPropertyNames
{
	public static final FieldUriElement alias = new FieldUriElement("contacts:Alias");

	public static final FieldUriElement directReports = new FieldUriElement("contacts:DirectReports");

	public static final FieldUriElement directoryId = new FieldUriElement("contacts:DirectoryId");

	public static final FieldUriElement managerMailbox = new FieldUriElement("contacts:ManagerMailbox");

	public static final FieldUriElement msExchangeCertificate = new FieldUriElement("contacts:MSExchangeCertificate");

	public static final FieldUriElement notes = new FieldUriElement("contacts:Notes");

	public static final FieldUriElement phoneticFirstName = new FieldUriElement("contacts:PhoneticFirstName");

	public static final FieldUriElement phoneticFullName = new FieldUriElement("contacts:PhoneticFullName");

	public static final FieldUriElement phoneticLastName = new FieldUriElement("contacts:PhoneticLastName");

	public static final FieldUriElement photo = new FieldUriElement("contacts:Photo");

	public static final FieldUriElement userSmimeCertificate = new FieldUriElement("contacts:UserSMIMECertificate");
}
