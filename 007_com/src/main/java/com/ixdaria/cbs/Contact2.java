/*
 * Builds the property bindings for a contact item from a flat set of name, personal, work and
 * free-text fields plus four composite providers. getProperties first takes the bindings of the
 * FlaggedItem chain. It then appends one binding per non-null scalar field, the file-under pair
 * when a FileUnderId is set, and an always-present list of file-under ids. Last come the bindings
 * of each non-null composite in turn. All values are wrapped with the inherited nodeFactory, and
 * the message class is fixed to the contact class string.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.FileUnderId;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Gender;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

/**
 * No method shown changes a field after construction, so the output of getProperties depends only
 * on the constructor arguments and inherited state.
 */
public class Contact2 extends FlaggedItem
{
	/**
	 * Raw image bytes, written as one binary value; null omits the binding.
	 */
	private byte[] photo;
	private String displayName;
	private String givenName;
	private String surname;
	private String middleName;
	private String namePrefix;
	private String nameSuffix;
	private FileUnderId fileUnderId;
	private String nickname;
	private Gender gender;
	private String department;
	private String office;
	private String profession;
	private String managerName;
	private String assistantName;
	private String spouseName;
	private String anniversary;
	private String birthday;
	private String hobbies;
	private String webPage;
	private String notes;
	/**
	 * Each of these four holds its own bindings; their lists are appended whole, after all scalar
	 * fields, in the order declared here.
	 */
	private AddressBookMemberList postalAddresses;
	private ContactAddressProperties phoneNumbers;
	private ContactNameProperties imAddresses;
	private EmailAddressProperties extraData;

	/**
	 * Subject, bodies, message flags and flagged go to the superclass, and every other argument is
	 * stored as given. A null stored argument later suppresses its binding. nameSuffix only
	 * reaches the output through the file-under string.
	 */
	public Contact2(byte[] photo, String subject, String bodyText, String bodyHtml, List<MessageFlags> messageFlags, boolean flagged, String displayName,
			String givenName, String surname, String middleName, String namePrefix, String nameSuffix, FileUnderId fileUnderId, String nickname, Gender gender, String department, String office,
			String profession, String managerName, String assistantName, String spouseName, String anniversary, String birthday, String hobbies, String webPage, String notes,
			AddressBookMemberList postalAddresses, ContactAddressProperties phoneNumbers, ContactNameProperties imAddresses, EmailAddressProperties extraData)
	{
		super(subject, bodyText, bodyHtml, messageFlags, flagged);
		this.photo = photo;
		this.displayName = displayName;
		this.givenName = givenName;
		this.surname = surname;
		this.middleName = middleName;
		this.namePrefix = namePrefix;
		this.nameSuffix = nameSuffix;
		this.fileUnderId = fileUnderId;
		this.nickname = nickname;
		this.gender = gender;
		this.department = department;
		this.office = office;
		this.profession = profession;
		this.managerName = managerName;
		this.assistantName = assistantName;
		this.spouseName = spouseName;
		this.anniversary = anniversary;
		this.birthday = birthday;
		this.hobbies = hobbies;
		this.webPage = webPage;
		this.notes = notes;
		this.postalAddresses = postalAddresses;
		this.phoneNumbers = phoneNumbers;
		this.imAddresses = imAddresses;
		this.extraData = extraData;
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		// Starting from the superclass list keeps its bindings first; everything below is appended
		// in a fixed order.
		List<PropertyBinding<?>> result = super.getProperties();

		if (this.photo != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.common2BinaryTag34237, new com.ixdaria.cbs.BinaryProperty(this.nodeFactory, this.photo)));
		}

		// Each optional string from here on is added only when non-null; an empty string is still
		// written.
		if (this.displayName != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14854, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.displayName)));
		}
		if (this.givenName != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14916, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.givenName)));
		}
		if (this.surname != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14865, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.surname)));
		}
		if (this.middleName != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14870, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.middleName)));
		}
		if (this.namePrefix != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14853, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.namePrefix)));
		}

		// A set FileUnderId yields two bindings: its numeric value, and the display string it
		// builds from the subject and every name part, including nameSuffix.
		if (this.fileUnderId != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.contactInt32Tag32774, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.fileUnderId.getValue())));
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.contactStringTag32773, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.fileUnderId.getFileUnderString(this.subject, this.displayName, this.givenName, this.surname, this.middleName, this.namePrefix, this.nameSuffix))));
		}
		// The buffer collects each FileUnderId whose isSupported accepts the flags computed from
		// the subject and name parts.
		CodecBuffer buffer = new CodecBuffer(this.nodeFactory);
		int paramFlags;
		paramFlags = FileUnderId.getParamFlags(this.subject, this.displayName, this.givenName, this.surname, this.middleName, this.namePrefix, null);

		// Iterates in enum declaration order, so if isSupported accepts, say, two constants, the
		// array holds their two getValue() results in that order.
		for (FileUnderId id : FileUnderId.values())
		{
			if (id.isSupported(paramFlags))
			{
				buffer.add(id.getValue());
			}
		}

		// This binding is written even when fileUnderId is null, and even if no id was added to
		// the buffer.
		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.contactMultiInt32Tag32806, new MultipleInteger32Property(this.nodeFactory, buffer.toArray())));

		if (this.nickname != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14858, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.nickname)));
		}

		if (this.gender != null)
		{
			// Gender is written as a 16-bit integer, unlike the 32-bit values used elsewhere.
			result.add(new ShortPropertyBinding(PropertyConstants.int16Tag14925, new com.ixdaria.cbs.Integer16Property(this.nodeFactory, this.gender.getValue())));
		}

		if (this.department != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14871, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.department)));
		}
		if (this.office != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14917, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.office)));
		}
		if (this.profession != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14927, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.profession)));
		}
		if (this.managerName != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14929, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.managerName)));
		}
		if (this.assistantName != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14872, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.assistantName)));
		}
		if (this.spouseName != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14873, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.spouseName)));
		}
		if (this.anniversary != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14926, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.anniversary)));
		}
		if (this.birthday != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14896, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.birthday)));
		}
		if (this.hobbies != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag14918, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.hobbies)));
		}
		if (this.webPage != null)
		{
			// The web page uses an IdPropertyBinding with a contact-range tag, not the
			// ShortPropertyBinding used for the other strings here.
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.contactStringTag32984, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.webPage)));
		}
		if (this.notes != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding(PropertyConstants.stringTag14920, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.notes)));
		}

		// Any exception from a composite's getProperties propagates and no list is returned.
		if (this.postalAddresses != null)
		{
			result.addAll(this.postalAddresses.getProperties());
		}

		if (this.phoneNumbers != null)
		{
			result.addAll(this.phoneNumbers.getProperties());
		}

		if (this.imAddresses != null)
		{
			result.addAll(this.imAddresses.getProperties());
		}

		if (this.extraData != null)
		{
			result.addAll(this.extraData.getProperties());
		}

		return result;
	}

	@Override
	protected String getMessageClass()
	{
		// This class string replaces the one the superclass chain would otherwise supply for this
		// item type.
		return "IPM.Contact";
	}
}
