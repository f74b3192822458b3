package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.BodyFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MacintoshEncoding;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.SentFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.StringTerminator;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Class representing additional implicit contact fields that are faxes.
 *
 */
public abstract class AbstractFaxContact extends AddressBookMemberEntry
{
	/**
	 * Literal string for fax type.
	 */
	private static String faxType = "FAX";

	/**
	 * Primary fax number of the contact.
	 */
	private String primaryFax;
	
	/**
	 * Secondary fax number of the contact.
	 */
	private String secondaryFax;

	/**
	 * Tertiary fax number of the contact.
	 */
	private String tertiaryFax;
	
	/**
	 * Creates a OneOffEntryId which contains given fax information.
	 * 
	 * @return an OneOffEntryId which contains given fax information.
	 * @throws UnsupportedEncodingException if the encoding is not supported.
	 */
	public OneOffEntryId createEntryId() throws UnsupportedEncodingException
	{
		// The id is built from the tertiary number, the fax type literal and the secondary number;
		// the primary number is not passed in.
		return new OneOffEntryId(MacintoshEncoding.BinHex, BodyFormat.TextOnly, SentFormat.MultipurposeInternetMailExtensions, StringTerminator.Unicode, false, tertiaryFax, faxType, secondaryFax);
	}

	/**
	 * Always appends all five fax properties, with no null check, unlike ContactPhones, which
	 * skips unset numbers.
	 */
	@Override
	public List<Property> getProperties() throws Exception
	{
		// Fax properties come after whatever the base class supplies, in the order number 1, 2, 3,
		// type, entry id.
		List<Property> list = super.getProperties();

		list.add(createFaxNumber1Property(new StringProperty(encoding, primaryFax)));
		list.add(createFaxNumber2Property(new StringProperty(encoding, secondaryFax)));
		list.add(createFaxNumber3Property(new StringProperty(encoding, tertiaryFax)));		
		list.add(createFaxTypeProperty(new StringProperty(encoding, faxType)));
		// If building the entry id throws UnsupportedEncodingException, getProperties fails and
		// the partly filled list is never returned.
		list.add(createEntryIdProperty(new BinaryProperty(encoding, createEntryId().toBytes())));

		return list;
	}
	
	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	protected abstract Property createFaxNumber1Property(PropertyValue value);
	
	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	protected abstract Property createFaxNumber2Property(PropertyValue value);
	
	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	protected abstract Property createFaxNumber3Property(PropertyValue value);
	
	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	protected abstract Property createFaxTypeProperty(PropertyValue value);
	
	/**
	 * Create implicit contact fax property.
	 * 
	 * @param value property value
	 * 
	 * @return instance of implicit contact fax property
	 */
	protected abstract Property createEntryIdProperty(PropertyValue value);		 
}
