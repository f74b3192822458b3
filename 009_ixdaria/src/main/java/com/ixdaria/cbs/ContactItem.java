/*
 * Turns a contact's fields into an ordered property list on top of the message and flag properties
 * from FlaggedMessageItem. Each optional field is added only when it is non-null, as a tagged
 * property except for the photo, the file-under entries and the web page, which are named
 * properties. A file-under list is always appended, built from whichever name parts are present,
 * and the four grouped sets append their own property lists at the end. The item reports the
 * IPM.Contact message class.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.FileUnderId;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Gender;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public class ContactItem extends FlaggedMessageItem
{
	private byte[] photo;

	private String givenName;

	private String middleName;

	private String surname;

	private String nickname;

	private String companyName;

	/**
	 * Read only when building the file-under string; no property of its own is written for it.
	 */
	private String displayName;

	/**
	 * The chosen filing style. When it is set, both its numeric value and the string it derives
	 * from the name parts are written.
	 */
	private FileUnderId fileUnderId;

	private String title;

	private Gender gender;

	private String homeAddress;

	private String workAddress;

	private String homePhone;

	private String mobilePhone;

	private String workPhone;

	private String faxNumber;

	private String primaryEmail;

	private String secondaryEmail;

	private String tertiaryEmail;

	private String webPage;

	private String notes;

	/**
	 * The four sets below supply their own property lists, appended in declaration order after the
	 * single-value fields.
	 */
	private AddressBookMembers emailSet;

	private ContactAddressProperties addressSet;

	private ContactPhones imSet;

	private EmailAddressProperties categorySet;

	public ContactItem(byte[] photo, String subject, String body, String category, List<MessageFlags> flags, boolean flag,
		String givenName, String middleName, String surname, String nickname, String companyName, String displayName, FileUnderId fileUnderId, String title, Gender gender,
		String homeAddress, String workAddress, String homePhone, String mobilePhone, String workPhone, String faxNumber, String primaryEmail, String secondaryEmail, String tertiaryEmail,
		String webPage, String notes, AddressBookMembers emailSet, ContactAddressProperties addressSet, ContactPhones imSet, EmailAddressProperties categorySet)
	{
		// Only subject, body, category, flags and flag go to the base class; the remaining fields
		// are kept here and emitted in getProperties.
		super(subject, body, category, flags, flag);
		this.photo = photo;
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		this.nickname = nickname;
		this.companyName = companyName;
		this.displayName = displayName;
		this.fileUnderId = fileUnderId;
		this.title = title;
		this.gender = gender;
		this.homeAddress = homeAddress;
		this.workAddress = workAddress;
		this.homePhone = homePhone;
		this.mobilePhone = mobilePhone;
		this.workPhone = workPhone;
		this.faxNumber = faxNumber;
		this.primaryEmail = primaryEmail;
		this.secondaryEmail = secondaryEmail;
		this.tertiaryEmail = tertiaryEmail;
		this.webPage = webPage;
		this.notes = notes;
		this.emailSet = emailSet;
		this.addressSet = addressSet;
		this.imSet = imSet;
		this.categorySet = categorySet;
	}

	@Override
	public List<Property> getProperties() throws Exception
	{
		// Starts from the inherited list, so the contact properties always follow the message
		// properties and the item flag added by FlaggedMessageItem.
		List<Property> list = super.getProperties();

		// A null photo writes nothing, but an empty array is still written as an empty binary
		// property.
		if (photo != null) list.add(new NamedProperty(PropertyTag.CONTACT_PHOTO, new BinaryProperty(encoding, photo)));
		if (givenName != null) list.add(new TaggedProperty(PropertyTag.GIVEN_NAME, new StringProperty(encoding, givenName)));
		if (middleName != null) list.add(new TaggedProperty(PropertyTag.MIDDLE_NAME, new StringProperty(encoding, middleName)));
		if (surname != null) list.add(new TaggedProperty(PropertyTag.SURNAME, new StringProperty(encoding, surname)));
		if (nickname != null) list.add(new TaggedProperty(PropertyTag.NICKNAME, new StringProperty(encoding, nickname)));
		if (companyName != null) list.add(new TaggedProperty(PropertyTag.COMPANY_NAME, new StringProperty(encoding, companyName)));

		if (fileUnderId != null) {
			// Both file-under properties appear together or not at all. The string is computed
			// from the subject, the three name parts, the nickname, the company name and the
			// display name.
			list.add(new NamedProperty(PropertyTag.FILE_UNDER_ID, new IntegerProperty(encoding, fileUnderId.getValue())));
			list.add(new NamedProperty(PropertyTag.FILE_UNDER, new StringProperty(encoding, fileUnderId.getFileUnderString(subject, givenName, middleName, surname, nickname, companyName, displayName))));
		}

		// Collect every file-under option that the available name parts support
		EmailListBuilder builder = new EmailListBuilder(encoding);
		// Unlike the getFileUnderString call above, this passes null in the last position, so the
		// display name plays no part in which options count as supported.
		int paramFlags = FileUnderId.getParamFlags(subject, givenName, middleName, surname, nickname, companyName, null);
		// Values are added in the enum's declaration order. The list property is written even when
		// no value passes, in which case it holds whatever builder.build returns for an empty
		// builder.
		for (FileUnderId fileId : FileUnderId.values()) {
			if (fileId.isSupported(paramFlags)) builder.add(fileId.getValue());
		}
		list.add(new NamedProperty(PropertyTag.FILE_UNDER_LIST, new ByteProperty(encoding, builder.build())));

		if (title != null) list.add(new TaggedProperty(PropertyTag.TITLE, new StringProperty(encoding, title)));
		// Gender is written as an enum value taken from gender.getValue, not as a string.
		if (gender != null) list.add(new TaggedProperty(PropertyTag.GENDER, new EnumPropertyValue(encoding, gender.getValue())));
		if (homeAddress != null) list.add(new TaggedProperty(PropertyTag.HOME_ADDRESS, new StringProperty(encoding, homeAddress)));
		if (workAddress != null) list.add(new TaggedProperty(PropertyTag.WORK_ADDRESS, new StringProperty(encoding, workAddress)));
		if (homePhone != null) list.add(new TaggedProperty(PropertyTag.HOME_PHONE, new StringProperty(encoding, homePhone)));
		if (mobilePhone != null) list.add(new TaggedProperty(PropertyTag.MOBILE_PHONE, new StringProperty(encoding, mobilePhone)));
		if (workPhone != null) list.add(new TaggedProperty(PropertyTag.WORK_PHONE, new StringProperty(encoding, workPhone)));
		if (faxNumber != null) list.add(new TaggedProperty(PropertyTag.FAX_NUMBER, new StringProperty(encoding, faxNumber)));
		if (primaryEmail != null) list.add(new TaggedProperty(PropertyTag.PRIMARY_EMAIL, new StringProperty(encoding, primaryEmail)));
		if (secondaryEmail != null) list.add(new TaggedProperty(PropertyTag.SECONDARY_EMAIL, new StringProperty(encoding, secondaryEmail)));
		if (tertiaryEmail != null) list.add(new TaggedProperty(PropertyTag.TERTIARY_EMAIL, new StringProperty(encoding, tertiaryEmail)));
		// The web page is the only contact-detail field written as a named property; the
		// addresses, phones and emails are all tagged.
		if (webPage != null) list.add(new NamedProperty(PropertyTag.WEB_PAGE, new StringProperty(encoding, webPage)));
		if (notes != null) list.add(new TaggedProperty(PropertyTag.NOTES, new StringProperty(encoding, notes)));
		// Any exception thrown by a set's getProperties propagates out of this method unchanged.
		if (emailSet != null) list.addAll(emailSet.getProperties());
		if (addressSet != null) list.addAll(addressSet.getProperties());
		if (imSet != null) list.addAll(imSet.getProperties());
		if (categorySet != null) list.addAll(categorySet.getProperties());

		return list;
	}

	@Override
	protected String getMessageClass()
	{
		return "IPM.Contact";
	}
}
