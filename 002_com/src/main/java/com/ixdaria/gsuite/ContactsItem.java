/*
 * Represents one contacts item as a copyable item: a contact group, a person, a person link or a
 * person's photo. Each item keeps the People model object and its JSON text. The getters rebuild
 * the object from JSON when it is missing. The label given to the person constructor picks the
 * name, directory or file type, link flag and display title.
 */
package com.ixdaria.gsuite;

import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import com.ixdaria.afc.cloud.FileAttribute;

public class ContactsItem extends CopyableItem
{

	/**
	 * ISO_DATE_TIME accepts an offset and an optional zone ID, and is used for group update times.
	 */
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ISO_DATE_TIME;
	private ContactGroup contactGroup;
	private Person person;

	private String groupJson = null;
	private String linkUrl = null;

	private String personJson = null;

	public ContactsItem()
	{
	}

	public ContactsItem(String bodyName, DeleteOptions2 bodyType, String sourcePath, String label)
	{
		this(bodyName, bodyType, -1L, -1L, sourcePath, label);
	}

	public ContactsItem(ContactGroup cg, String label)
	{
		// Group items are directories named after the group, with the group's resource name as
		// source path. The timestamp stays -1 unless metadata carries an update time.
		this(ContactsUtil.getGroupName(cg), DeleteOptions2.DIRECTORY, -1L, -1L, cg.getName(), label);
		this.contactGroup = cg;
		groupJson = cg.toString();
		if (cg.getMetadata() != null && cg.getMetadata().getUpdateTime() != null)
		{
			lastModified = parseDateMillis(cg.getMetadata().getUpdateTime());
		}
	}

	public ContactsItem(Person person, String label)
	{
		// Photo items are files named "photo", and person and person-link items are directories.
		// Any other label gives a file named after the person.
		this(
				"CONTACTS_PERSON_PHOTO".equals(label) ? "photo" : ContactsUtil.getPersonName(person),
				"CONTACTS_PERSON".equals(label) || "CONTACTS_PERSON_LINK".equals(label) ? DeleteOptions2.DIRECTORY : DeleteOptions2.FILE,
				-1L,
				-1L,
				"",
				label);
		this.person = person;
		if ("CONTACTS_PERSON_PHOTO".equals(label))
		{
			// replace the options after '=' in the photo url with "rp"
			Photo photo = person.getPhotos().get(0);
			String url = photo.getUrl();
			int idx = url.indexOf('=');
			if (idx != -1)
				url = url.substring(0, idx + 1) + "rp";
			else
				url += "=rp";
			photo.setUrl(url);
		}
		// JSON is captured after the URL edit, so it carries the changed photo URL.
		personJson = person.toString();
		if ("CONTACTS_PERSON_LINK".equals(label))
		{
			isLink = true;
			linkUrl = ContactsUtil.getPersonName(person);
		}
		setTitle(label);
	}

	// For copy
	private ContactsItem(ContactsItem ni)
	{
		// The copy shares the same Person and ContactGroup objects rather than cloning them.
		this(ni.name, ni.type, ni.lastModified, ni.size, ni.displayName, ni.label);
		isLink = ni.isLink;
		linkUrl = ni.linkUrl;
		personJson = ni.personJson;
		groupJson = ni.groupJson;
		person = ni.person;
		contactGroup = ni.contactGroup;
	}

	private ContactsItem(String bodyName, DeleteOptions2 bodyType, long sourceTimestamp, long size, String sourcePath, String label)
	{
		super(bodyName, bodyType, sourceTimestamp, size, -1, sourcePath, label);
	}

	public ContactsItem duplicate()
	{
		return new ContactsItem(this);
	}

	private void setTitle(String label)
	{
		if ("CONTACTS_PERSON_PHOTO".equals(label))
		{
			this.displayName = "photo";
			return;
		}
		List<Name> ln = person.getNames();
		// Falls back to "(no name)" when the person has no names. Otherwise the first name's
		// display name is used.
		if (ln == null || ln.isEmpty())
		{
			this.displayName = "(no name)";
		}
		else
		{
			this.displayName = ln.get(0).getDisplayName();
		}
	}

	private static long parseDateMillis(String dateString)
	{
		try
		{
			return ZonedDateTime.parse(dateString, DATE_FORMAT).toInstant().toEpochMilli();
		}
		catch (DateTimeParseException e)
		{
			throw new RuntimeException("Failed to parse date: " + dateString, e);
		}
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public ContactGroup getContactGroup()
	{
		if (contactGroup == null)
		{
			// Rebuilds the group from its stored JSON on first use and caches the result.
			contactGroup = (ContactGroup) JsonHttpUtil.parseJsonObject(groupJson, ContactGroup.class);
		}
		return contactGroup;
	}

	public Person getPerson()
	{
		if (person == null)
		{
			person = (Person) JsonHttpUtil.parseJsonObject(personJson, Person.class);
		}
		return person;
	}

	public void setPerson(Person person)
	{
		this.person = person;
		// Keeps the JSON in step with the new person. A null person throws here.
		personJson = this.person.toString();
	}

	public String getGroupJson()
	{
		return groupJson;
	}

	public String getPersonJson()
	{
		return personJson;
	}

	public Photo getPhoto()
	{
		List<Photo> photos = getPerson().getPhotos();
		// Null when the person has no photos.
		return photos == null || photos.isEmpty() ? null : photos.get(0);
	}

	@Override
	public CopyableItem copy()
	{
		// copy, copy2 and copy3 each return a fresh duplicate of this item.
		return duplicate();
	}

	@Override
	public FileAttribute copy2()
	{
		return duplicate();
	}

	@Override
	public ItemHandle copy3()
	{
		return duplicate();
	}

}
