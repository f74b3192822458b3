// Stand-in for the bundled EWS library's property update of an item change (ItemUpdate; SetPropertyUpdate in the flattened package): one property set to a value, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * Sets one extended property of an item to a string value; toString gives the EWS SetItemField
 * element of an UpdateItem request.
 */
public class ItemUpdate
{
	private final FieldPath path;
	private final String value;

	public ItemUpdate(FieldPath path, String value)
	{
		this.path = path;
		this.value = value;
	}

	@Override
	public String toString()
	{
		return "<t:SetItemField>" + path + "<t:Item><t:ExtendedProperty>" + path + "<t:Value>" + XmlEscaper2.escapeXml(value)
			+ "</t:Value></t:ExtendedProperty></t:Item></t:SetItemField>";
	}
}
