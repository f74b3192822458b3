/*
 * Builds the property list for a contact by appending personal, work, phone and address values to
 * what FlaggedItem produces. Almost every value is written only when its field is non-null. The
 * exception is a multi-integer list derived from the name fields, which is always written,
 * possibly empty. Address-like parts are separate objects whose own getProperties lists are
 * spliced in at the end, in home, business, other, mailing order.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ContactItem extends FlaggedItem
{
	private byte[] photo;
	private String givenName;
	private String middleName;
	private String surname;
	
	private String displayName2;
	private String initials;
	private String generation;
	
	private ContactPhoto emailAddressType;
	private String company;
	private Gender gender;
	private String department;
	private String office;
	private String profession;
	private String manager;
	private String assistant;
	private String spouse;
	private String homePhone;
	private String businessPhone;
	private String mobilePhone;
	
	private String webPage;
	private String nickName;
	
	private ContactCollection homeAddress;
	private ContactRecord businessAddress;
	private PhoneRecord otherAddress;
	private PhotoRecord mailingAddress;
	
	/**
	 * Only stores arguments; displayName travels up through FlaggedItem and MessageItem to
	 * ItemBase, and getProperties here still reads it when formatting names.
	 */
	public ContactItem(byte[] photo, String displayName, String subject, String messageClass,
			List recipients, boolean flagged, String givenName, String middleName, String surname,
			String displayName2, String initials, String generation, ContactPhoto emailAddressType, String company, Gender gender,
			String department, String office, String profession, String manager, String assistant, String spouse,
			String homePhone, String businessPhone, String mobilePhone, String webPage, String nickName, ContactCollection homeAddress, ContactRecord businessAddress,
			PhoneRecord otherAddress, PhotoRecord mailingAddress)
	{
		super(displayName, subject, messageClass, recipients, flagged);
		
		this.photo = photo;
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		
		this.displayName2 = displayName2;
		this.initials = initials;
		this.generation = generation;
		
		this.emailAddressType = emailAddressType;
		this.company = company;
		this.gender = gender;
		this.department = department;
		this.office = office;
		this.profession = profession;
		this.manager = manager;
		this.assistant = assistant;
		this.spouse = spouse;
		this.homePhone = homePhone;
		this.businessPhone = businessPhone;
		this.mobilePhone = mobilePhone;
		
		this.webPage = webPage;
		this.nickName = nickName;
		
		this.homeAddress = homeAddress;
		this.businessAddress = businessAddress;
		this.otherAddress = otherAddress;
		this.mailingAddress = mailingAddress;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();
		
		if (photo != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.common2BinaryTag34237, new BinaryProperty(context,photo)));
		
		if (givenName != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14854, new StringValue2(context,givenName)));
		if (middleName != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14916, new StringValue2(context,middleName)));

		if (surname != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14865, new StringValue2(context,surname)));
		
		// displayName2 is a separate field from the inherited displayName and is written under its
		// own tag.
		if (displayName2 != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14870, new StringValue2(context,displayName2)));
		
		// generation has no entry of its own; it is used only inside formatName below.
		if (initials != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14853, new StringValue2(context,initials)));
		
		// emailAddressType drives two entries: its own value, and a name string that formatName
		// assembles from the display name and all six name fields.
		if (emailAddressType != null)
		{
			values.add(new NumericNamedPropertyValue(PropertyConstants.contactInt32Tag32774, new Integer32Property(context,emailAddressType.getValue())));
			values.add(new NumericNamedPropertyValue(PropertyConstants.contactStringTag32773, new StringValue2(context,emailAddressType.formatName(displayName, givenName, middleName, surname, displayName2, initials, generation))));
		}

		// Builds a list of values for every ContactPhoto whose matches test accepts the mask
		// computed from the name fields. computeMask gets the same fields as formatName, except
		// that its last argument is null instead of generation. The property is added even when no
		// type matches, in which case the list is empty.
		ValueWriter vw = new ValueWriter(context);
		int mask = ContactPhoto.computeMask(displayName, givenName, middleName, surname, displayName2, initials, null);
		for (ContactPhoto type: ContactPhoto.all())
		{
			if (type.matches(mask))
				vw.add(type.getValue());
		}
		values.add(new NumericNamedPropertyValue(PropertyConstants.contactMultiInt32Tag32806, new MultiInteger32Property(context,vw.getValues())));

		if (company != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14858, new StringValue2(context,company)));
		// gender is written as a 16-bit integer, unlike the other enum-backed values in this file.
		if (gender != null)
			values.add(new TaggedPropertyValue(PropertyConstants.int16Tag14925, new Integer16Property(context,gender.getValue())));
		if (department != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14871, new StringValue2(context,department)));
		if (office != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14917, new StringValue2(context,office)));
		if (profession != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14927, new StringValue2(context,profession)));
		if (manager != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14929, new StringValue2(context,manager)));
		if (assistant != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14872, new StringValue2(context,assistant)));
		if (spouse != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14873, new StringValue2(context,spouse)));
		
		if (homePhone != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14926, new StringValue2(context,homePhone)));
		if (businessPhone != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14896, new StringValue2(context,businessPhone)));
		if (mobilePhone != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14918, new StringValue2(context,mobilePhone)));
		
		// webPage is the one plain string here written under a named contact tag instead of a
		// numbered one.
		if (webPage != null)
			values.add(new NumericNamedPropertyValue(PropertyConstants.contactStringTag32984, new StringValue2(context,webPage)));
		if (nickName != null)
			values.add(new TaggedPropertyValue(PropertyConstants.stringTag14920, new StringValue2(context,nickName)));
		
		// Each address object appends its own entries; the order of these four checks is the order
		// their entries appear in the result.
		if (homeAddress != null)
			values.addAll(homeAddress.getProperties());
		if (businessAddress != null)
			values.addAll(businessAddress.getProperties());
		if (otherAddress != null)
			values.addAll(otherAddress.getProperties());
		if (mailingAddress != null)
			values.addAll(mailingAddress.getProperties());
		
		return values;
	}
	
	/**
	 * Written by MessageItem under stringTag26.
	 */
	protected String getItemClass()
	{
		return "IPM.Contact";
	}

}
