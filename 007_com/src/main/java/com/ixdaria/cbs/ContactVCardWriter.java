/*
 * Builds vCard 3.0 files, one per contact group, from backed-up Google contacts. Groups must be
 * registered with addGroup before addContact names them. addContact decodes a Person from the
 * contact's getExMailBCCs value, turns it into a VCard, and files that same card object under each
 * of its groups, with a VCardRef counting those groups. addPhoto2 attaches a photo to a card that
 * is still pending. After 512 attached photos, writeAll(false) appends only the photo-bearing
 * cards to their group files and releases them. clearAll appends everything left and resets all
 * state; every public method is synchronized, and the private helpers run only from inside them.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.GoogleModelUtil;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsUtil;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.people.v1.model.Address;
import com.google.api.services.people.v1.model.Biography;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Membership;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Occupation;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.api.services.people.v1.model.Url;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.ImageType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Categories;
import ezvcard.property.Email;
import ezvcard.property.FormattedName;
import ezvcard.property.Note;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.Telephone;
import ezvcard.property.Title;
import ezvcard.util.PartialDate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import lombok.SneakyThrows;

public class ContactVCardWriter
{
	/**
	 * Maps a group id to its display name and system flag; it is filled only by addGroup and read
	 * by hasGroup and getGroupFile.
	 */
	private final Map<String, ContactGroupInfo> mGroupInfos = new HashMap<>();
	/**
	 * Maps a group id to the cards still waiting to be written for that group, keyed by contact
	 * id; writeGroup removes entries as it appends them, so a card stays listed only under groups
	 * that have not yet written it.
	 */
	private final Map<String, Map<String, VCard>> mGroupContacts = new HashMap<>();
	/**
	 * Maps a contact id to its card and the number of groups that have not yet written it;
	 * addPhoto2 can only reach cards that are still listed here.
	 */
	private final Map<String, VCardRef> mCardRefs = new HashMap<>();

	private final File mBaseDir;

	/**
	 * Counts photos attached since the last flush; it is reset to zero after every writeAll.
	 */
	private int mPhotoCount = 0;

	public ContactVCardWriter(File aBaseDir)
	{
		mBaseDir = aBaseDir;
	}

	public synchronized boolean hasGroup(String aId)
	{
		return mGroupInfos.containsKey(aId);
	}

	/**
	 * Registers a group only once: a repeated id is ignored, so contacts already pending in that
	 * group are kept. A group counts as system-defined only when its ext type is
	 * CONTACTS_SYSTEM_CONTACT_GROUP, and that flag picks its output folder.
	 */
	public synchronized void addGroup(BackupFile aGroup)
	{
		String groupId = aGroup.getName();
		if (mGroupInfos.containsKey(groupId))
		{
			return;
		}

		ContactGroupInfo groupInfo = new ContactGroupInfo(
			aGroup.getDisplayName(),
			"CONTACTS_SYSTEM_CONTACT_GROUP".equals(aGroup.getExtType())
		);

		mGroupInfos.put(groupId, groupInfo);
		mGroupContacts.put(groupId, new HashMap<>()); // Initialize empty contact list
	}

	/**
	 * Every id in aGroupIds must already be registered by addGroup, otherwise
	 * IllegalStateException is thrown. All of the contact's groups share one VCard object, so a
	 * photo added later appears in every group file the card is written to.
	 */
	public synchronized void addContact(BackupFile aContact, List<String> aGroupIds)
	{
		Person person = GoogleModelUtil.toModel(aContact.getExMailBCCs(), Person.class);

		final VCard card = new VCard();
		fillCard(card, person);

		String contactId = aContact.getName();
		// The remaining count starts at the number of groups; with 3 groups, for example, the ref
		// is dropped after the third group writes this card.
		VCardRef ref = new VCardRef(card, aGroupIds.size());
		// If the same contact id is added again, its earlier card is replaced here and in each
		// group listed this time.
		mCardRefs.put(contactId, ref);
		for (String groupId : aGroupIds)
		{
			Map<String, VCard> contacts = mGroupContacts.get(groupId);
			if (contacts == null)
			{
				throw new IllegalStateException("Group " + groupId + " not found in mGroupContacts");
			}
			contacts.put(contactId, card);
		}
	}

	/**
	 * The contact id comes from the photo's path rather than its name. A photo whose contact is
	 * unknown, or whose card every group has already written, is skipped and not counted. The
	 * image data is always tagged as PNG.
	 */
	@SneakyThrows
	public synchronized void addPhoto2(BackupFile aContact, InputStream aStream)
	{
		String contactId = ContactsUtil.getContactIdFromPath(aContact.getFullPath());

		VCardRef ref = mCardRefs.get(contactId);
		if (ref != null)
		{
			Photo photo = new Photo(aStream, ImageType.PNG);
			ref.getCard().addPhoto(photo);
			mPhotoCount++;
		}
		// Once 512 photos have been attached, the photo-bearing cards are appended to their group
		// files and released, which limits how many photos stay in memory; the check also runs
		// when the current photo was skipped.
		if (mPhotoCount >= 512)
		{
			writeAll(false);
			mPhotoCount = 0;
		}
	}

	/**
	 * Flushes every pending card, with or without a photo, then forgets all groups and contacts;
	 * groups must be added again before any further contacts.
	 */
	public synchronized void clearAll()
	{
		writeAll(true);

		mPhotoCount = 0;
		mGroupInfos.clear();
		mGroupContacts.clear();
		mCardRefs.clear();
	}

	// unless forced, only cards that already have a photo are written out
	@SneakyThrows
	private void writeGroup(String aGroup, Map<String, VCard> aContacts, boolean aForced)
	{
		// Removing through the iterator while walking lets flushed cards leave the group map
		// without a ConcurrentModificationException; skipped cards stay for a later write.
		List<VCard> cards = new ArrayList<>();
		Iterator<Entry<String, VCard>> itr = aContacts.entrySet().iterator();
		while (itr.hasNext())
		{
			Entry<String, VCard> entry = itr.next();
			String contactId = entry.getKey();
			VCard card = entry.getValue();
			if (!aForced && card.getPhotos().isEmpty())
			{
				continue;
			}
			cards.add(card);
			itr.remove();
			VCardRef ref = mCardRefs.get(contactId);
			// When this was the last group still owing the card, its ref is dropped, so later
			// photos for that contact are ignored.
			if (ref != null && ref.decrementRemaining() == 0)
			{
				mCardRefs.remove(contactId);
			}
		}

		// The file is opened for appending, so each flush adds to what earlier flushes wrote; even
		// a flush that picked no cards creates the file.
		File groupFile = getGroupFile(aGroup);
		try (
			Writer writer = new OutputStreamWriter(new FileOutputStream(groupFile, true), StandardCharsets.UTF_8)
		)
		{
			Ezvcard.write(cards).go(writer);
		}
	}

	/**
	 * Picks System Defined Labels or User Defined Labels by the group's flag, creating the folder
	 * and an empty file when needed. The file name is the display name with unsafe characters
	 * removed plus .vcf, so groups whose cleaned names match write to one file.
	 */
	private File getGroupFile(String aGroup)
	{
		ContactGroupInfo groupInfo = mGroupInfos.get(aGroup);
		File groupDir = new File(mBaseDir, groupInfo.system ? "System Defined Labels" : "User Defined Labels");
		FileUtil.ensureDirExistence(groupDir);
		String filename = CloudStorage.removeUnsafeChars(groupInfo.displayName) + ".vcf";
		File groupFile = new File(groupDir, filename);
		if (!groupFile.exists())
		{
			FileUtil.createFile(groupFile);
		}
		return groupFile;
	}

	private void writeAll(boolean aForced)
	{
		for (Entry<String, Map<String, VCard>> entry : mGroupContacts.entrySet())
		{
			String groupId = entry.getKey();
			Map<String, VCard> contacts = entry.getValue();
			writeGroup(groupId, contacts, aForced);
		}
	}

	/**
	 * Copies Person fields onto the card. Only the first name, occupation, organization,
	 * biography, birthday and gender are used, while every phone number, email, address and URL is
	 * added. A null list adds nothing.
	 */
	private static void fillCard(VCard aCard, Person aPerson)
	{
		aCard.setVersion(VCardVersion.V3_0);

		List<Name> names = aPerson.getNames();
		if (names != null)
		{
			aCard.setFormattedName(new FormattedName(String.valueOf(names.get(0).getDisplayName())));
		}

		List<Occupation> occupations = aPerson.getOccupations();
		if (occupations != null && !occupations.isEmpty())
		{
			aCard.addTitle(new Title(occupations.get(0).getValue()));
		}

		List<com.google.api.services.people.v1.model.Organization> organizations = aPerson.getOrganizations();
		if (organizations != null && !organizations.isEmpty())
		{
			// Values go in as name, then title; when the name is missing, the title becomes the
			// first value.
			Organization organization = new Organization();
			String name = organizations.get(0).getName();
			String title = organizations.get(0).getTitle();
			if (name != null)
			{
				organization.getValues().add(name);
			}
			if (title != null)
			{
				organization.getValues().add(title);
			}
			aCard.addOrganization(organization);
		}

		List<PhoneNumber> phoneNumbers = aPerson.getPhoneNumbers();
		if (phoneNumbers != null && !phoneNumbers.isEmpty())
		{
			for (PhoneNumber phoneNumber : phoneNumbers)
			{
				Telephone telephone = new Telephone(phoneNumber.getValue());
				String type = phoneNumber.getType();
				if (type != null)
				{
					// The People type string is passed through as the vCard TYPE parameter; emails
					// and addresses map their types the same way.
					TelephoneType telephoneType = TelephoneType.get(type);
					telephone.getTypes().add(telephoneType);
				}
				aCard.addTelephoneNumber(telephone);
			}
		}

		List<EmailAddress> emailAddresses = aPerson.getEmailAddresses();
		if (emailAddresses != null && !emailAddresses.isEmpty())
		{
			for (EmailAddress emailAddress : emailAddresses)
			{
				Email email = new Email(emailAddress.getValue());
				String type = emailAddress.getType();
				if (type != null)
				{
					EmailType emailType = EmailType.get(type);
					email.getTypes().add(emailType);
				}
				aCard.addEmail(email);
			}
		}

		List<Address> addresses = aPerson.getAddresses();
		if (addresses != null && !addresses.isEmpty())
		{
			for (Address address : addresses)
			{
				ezvcard.property.Address newAddress = new ezvcard.property.Address();
				String streetAddress = address.getStreetAddress();
				if (streetAddress != null)
				{
					newAddress.setStreetAddress(streetAddress);
				}
				String city = address.getCity();
				if (city != null)
				{
					newAddress.setLocality(city);
				}
				String region = address.getRegion();
				if (region != null)
				{
					newAddress.setRegion(region);
				}
				String postalCode = address.getPostalCode();
				if (postalCode != null)
				{
					newAddress.setPostalCode(postalCode);
				}
				String country = address.getCountry();
				if (country != null)
				{
					newAddress.setCountry(country);
				}
				String countryCode = address.getCountryCode();
				if (countryCode != null)
				{
					newAddress.setCountry(countryCode);
				}
				String extendedAddress = address.getExtendedAddress();
				if (extendedAddress != null)
				{
					newAddress.setExtendedAddress(extendedAddress);
				}
				String poBox = address.getPoBox();
				if (poBox != null)
				{
					newAddress.setPoBox(poBox);
				}
				String type = address.getType();
				if (type != null)
				{
					AddressType addressType = AddressType.get(type);
					newAddress.getTypes().add(addressType);
				}
				aCard.addAddress(newAddress);
			}
		}

		List<Biography> biogs = aPerson.getBiographies();
		if (biogs != null && !biogs.isEmpty())
		{
			// Only the first biography is used, and only when it has text; its content type, if
			// any, is stored as the note's ALTID.
			String value = biogs.get(0).getValue();
			if (value != null)
			{
				Note note = new Note(value);
				String contentType = biogs.get(0).getContentType();
				if (contentType != null)
				{
					note.setAltId(contentType);
				}
				aCard.addNote(note);
			}
		}

		List<Url> urls = aPerson.getUrls();
		if (urls != null && !urls.isEmpty())
		{
			for (Url url : urls)
			{
				String value = url.getValue();
				if (value != null)
				{
					aCard.addUrl(new ezvcard.property.Url(value));
				}
			}
		}

		List<Birthday> birthdays = aPerson.getBirthdays();
		if (birthdays != null && !birthdays.isEmpty())
		{
			// The birthday form depends on which parts exist: no year gives a month-day partial
			// date; a year with a missing or zero month or day gives a year-only or year-month
			// partial date; a full date becomes a LocalDate.
			Date date = birthdays.get(0).getDate();
			if (date != null)
			{
				if (date.getYear() == null)
				{
					PartialDate partialDate = PartialDate.builder()
						.month(date.getMonth())
						.date(date.getDay())
						.build();
					aCard.setBirthday(new ezvcard.property.Birthday(partialDate));
				}
				else if (date.getMonth() == null || date.getMonth() == 0 || date.getDay() == null || date.getDay() == 0)
				{
					// For example, year 1990, month 5, day 0 builds a partial date with year 1990
					// and month 5; if the month is also 0, only the year is kept.
					Integer month = date.getMonth();
					PartialDate partialDate = PartialDate.builder()
						.year(date.getYear())
						.month(month == null || month == 0 ? null : month)
						.build();
					aCard.setBirthday(new ezvcard.property.Birthday(partialDate));
				}
				else
				{
					// LocalDate.of rejects impossible values, such as day 31 in month 4, with a
					// DateTimeException, which propagates out of addContact.
					LocalDate localDate = LocalDate.of(
						date.getYear(),
						date.getMonth(),
						date.getDay()
					);
					aCard.setBirthday(new ezvcard.property.Birthday(localDate));
				}
			}
		}

		List<Gender> genders = aPerson.getGenders();
		if (genders != null && !genders.isEmpty())
		{
			String value = genders.get(0).getValue();
			if (value != null)
			{
				aCard.setGender(new ezvcard.property.Gender(value));
			}
		}

		List<Membership> memberships = aPerson.getMemberships();
		if (memberships != null && !memberships.isEmpty())
		{
			// Each membership that has a contact group id adds that id, not a display name, as a
			// category; all the ids share one CATEGORIES property.
			Categories categories = new Categories();
			for (Membership membership : memberships)
			{
				ContactGroupMembership groupMembership = membership.getContactGroupMembership();
				if (groupMembership != null)
				{
					String groupId = groupMembership.getContactGroupId();
					if (groupId != null)
					{
						categories.getValues().add(groupId);
					}
				}
			}
			aCard.addCategories(categories);
		}
	}
}
