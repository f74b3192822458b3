/*
 * Wraps a People API contact group or person as one entry of the contacts tree, taking its path,
 * kind and label from the wrapped object and a type string. Each model object is kept together
 * with its JSON text. getContactGroup and getPerson rebuild the model from that JSON when the
 * field is null, so an entry that holds only the JSON can still return a model. copy goes through
 * a private constructor that carries over the link state and both model/JSON pairs.
 */
package com.ixdaria.cloud;

import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;

public class ContactEntry extends ResourceItem {
	private static final DateTimeFormatter isoFormatter = DateTimeFormatter.ISO_DATE_TIME;

	private String groupJson = null;

	private String linkId = null;

	private String personJson = null;

	private ContactGroup contactGroup;

	private Person person;

	public ContactEntry() {
	}

	public ContactEntry(String path, EntryKind type, String label, String id) {
		this(path, type, -1, -1, label, id);
	}

	/**
	 * The group's resource name becomes the path and its name the label, and the type string fills
	 * the id slot. modifiedTime is set only when the metadata has an update time; otherwise it
	 * stays -1.
	 */
	public ContactEntry(ContactGroup group, String type) {
		this(MembershipUtil.resourceNameOf(group), EntryKind.DIRECTORY, -1, -1, group.getName(), type);

		this.contactGroup = group;
		this.groupJson = group.toString();

		if (group.getMetadata() != null && group.getMetadata().getUpdateTime() != null) {
			modifiedTime = parseDateToMillis(group.getMetadata().getUpdateTime());
		}
	}

	/**
	 * The photo type gets the fixed path "photo" and FILE kind. The person and link types become
	 * directories, and any other type string gives FILE. The label starts empty, and
	 * initDisplayName fills it only after this.person is set, because it reads that field.
	 */
	public ContactEntry(Person person, String type) {
		this((("CONTACTS_PERSON_PHOTO".equals(type)) ? "photo" : MembershipUtil.resourceNameOf(person)), ("CONTACTS_PERSON".equals(type) || "CONTACTS_PERSON_LINK".equals(type)) ? EntryKind.DIRECTORY : EntryKind.FILE, -1, -1, "", type);

		this.person = person;
		this.personJson = person.toString();

		if ("CONTACTS_PERSON_LINK".equals(type)) {
			this.isLink = true;
			// A link entry keeps the linked person's resource name in linkId, separate from its
			// path.
			this.linkId = MembershipUtil.resourceNameOf(person);
		}

		initDisplayName(type);
	}

	private ContactEntry(ContactEntry e) {
		this(e.path, e.kind, e.modifiedTime, e.createdTime, e.label, e.pathKey);

		this.isLink = e.isLink;
		this.linkId = e.linkId;
		this.personJson = e.personJson;
		this.groupJson = e.groupJson;
		this.person = e.person;
		this.contactGroup = e.contactGroup;
	}

	private ContactEntry(String path, EntryKind type, long modifiedTime, long createTime, String name, String id) {
		super(path, type, modifiedTime, createTime, -1, name, id);
	}

	@Override
	public ContactEntry copy() {
		return new ContactEntry(this);
	}

	private void initDisplayName(String type) {
		if ("CONTACTS_PERSON_PHOTO".equals(type)) {
			this.label = "photo";
		} else {
			List names = this.person.getNames();
			// The label is the first name's display name, or "(no name)" when the names list is
			// null or empty.
			this.label = (names != null && !names.isEmpty()) ? ((Name) names.get(0)).getDisplayName() : "(no name)";
		}
	}

	/**
	 * The string is parsed as an ISO date-time with offset or zone and turned into epoch
	 * milliseconds. A parse failure becomes an unchecked RuntimeException, which then escapes the
	 * group constructor.
	 */
	private static long parseDateToMillis(String dateTimeStr) {
		try {
			return ZonedDateTime.parse(dateTimeStr, isoFormatter).toInstant().toEpochMilli();
		} catch (DateTimeParseException e) {
			throw new RuntimeException("Failed to parse date: " + dateTimeStr, e);
		}
	}

	public String getLinkId() {
		return this.linkId;
	}

	public ContactGroup getContactGroup() {
		if (this.contactGroup == null) {
			this.contactGroup = (ContactGroup) GoogleApiUtil.parseJsonObject(this.groupJson, ContactGroup.class);
		}
		return this.contactGroup;
	}

	public Person getPerson() {
		if (this.person == null) {
			this.person = (Person) GoogleApiUtil.parseJsonObject(this.personJson, Person.class);
		}
		return this.person;
	}

	/**
	 * personJson is rebuilt here so that getPersonJson and later copies match the new person; a
	 * null person fails on toString.
	 */
	public void setPerson(Person person) {
		this.person = person;
		this.personJson = this.person.toString();
	}

	public String getGroupJson() {
		return this.groupJson;
	}

	public String getPersonJson() {
		return this.personJson;
	}

	/**
	 * Returns the first photo, or null when the person has no photos list or the list is empty;
	 * getPerson may first parse the JSON.
	 */
	public Photo getPhoto() {
		List photos = getPerson().getPhotos();
		if (photos == null || photos.isEmpty()) {
			return null;
		}
		return (Photo) photos.get(0);
	}
}
