/*
 * Name layouts for a contact's file-as text, each holding a numeric code, a template and the
 * contact fields it requires. The constructor fills each template's %s slots with the fields'
 * string forms. formatName first checks through fileAsFlags and hasAllParts that every required
 * field was supplied, then replaces each field's tag in that text with the caller's value.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public enum ContactPhoto
{
	/**
	 * Empty, CurrentDispidFileUnder and LocaleDefault have an empty template, so formatName
	 * returns empty text whenever its field check passes.
	 */
	Empty(0, ""),
	DisplayName(12289, "%s", ContactField.DisplayName),
	GivenName(14854, "%s", ContactField.GivenName),
	Surname(14865, "%s", ContactField.Surname),
	CompanyName(14870, "%s", ContactField.CompanyName),
	SurnameCSGivenSMiddle(32791, "%s, %s %s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName),
	CompanyNSurnameCSGivenSMiddle(32792, "%s\r\n%s, %s %s", ContactField.CompanyName, ContactField.Surname, ContactField.GivenName, ContactField.MiddleName),
	SurnameCSGivenSMiddleNCompany(32793, "%s, %s %s\r\n%s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName, ContactField.CompanyName),
	SurnameGivenSMiddle(32816, "%s%s %s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName),
	SurnameSGivenSMiddle(32817, "%s %s %s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName),
	CompanyNSurnameGivenSMiddle(32818, "%s\r\n%s%s %s", ContactField.CompanyName, ContactField.Surname, ContactField.GivenName, ContactField.MiddleName),
	CompanyNSurnameSGivenSMiddle(32819, "%s\r\n%s %s %s", ContactField.CompanyName, ContactField.Surname, ContactField.GivenName, ContactField.MiddleName),
	SurnameGivenSMiddleNCompany(32820, "%s%s %s\r\n%s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName, ContactField.CompanyName),
	SurnameSGivenSMiddleNCompany(32821, "%s %s %s\r\n%s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName, ContactField.CompanyName),
	SurnameSGivenSMiddleSGeneration(32822, "%s %s %s %s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName, ContactField.Generation),
	GivenSMiddleSSurnameSGeneration(32823, "%s %s %s %s", ContactField.GivenName, ContactField.MiddleName, ContactField.Surname, ContactField.Generation),
	SurnameGivenSMiddleSGeneration(32824, "%s%s %s %s", ContactField.Surname, ContactField.GivenName, ContactField.MiddleName, ContactField.Generation),
	CurrentDispidFileUnder(-3, ""),
	LocaleDefault(-2, ""),
	UserProvided(-1, "%s", ContactField.UserProvided);

	private int code;
	private String format;
	private List<ContactField> parts;

	public static ContactPhoto[] allValues()
	{
		return values().clone();
	}

	private ContactPhoto(int code, String format, ContactField... parts)
	{
		this.code = code;
		// The parts array is passed as the argument array, so format stores field markers in place
		// of %s and keeps the literal commas, spaces and CR LF breaks.
		this.format = String.format(format, (Object[])parts);

		this.parts = Arrays.asList(parts);
		}

	public int getCode()
	{
		return code;
	}

	public boolean hasAllParts(int fields)
	{
		// Passes only when every bit of this layout's fields is set; extra supplied fields do not
		// matter.
		int flags = ContactField.combineFlags(parts);

		return (fields & flags) == flags;
	}

	/**
	 * A field counts as supplied whenever its argument is non-null, so an empty string still sets
	 * its flag.
	 */
	public static int fileAsFlags(String displayName, String givenName, String middleName, String surname, String companyName, String generation, String userProvided)
	{
		List<ContactField> fileAs = new LinkedList<ContactField>();

		if(displayName != null)
			fileAs.add(ContactField.DisplayName);
		if(givenName != null)
			fileAs.add(ContactField.GivenName);
		if(middleName != null)
			fileAs.add(ContactField.MiddleName);
		if(surname != null)
			fileAs.add(ContactField.Surname);
		if(companyName != null)
			fileAs.add(ContactField.CompanyName);
		if(generation != null)
			fileAs.add(ContactField.Generation);
		if(userProvided != null)
			fileAs.add(ContactField.UserProvided);

		return ContactField.combineFlags(fileAs);
	}

	@SneakyThrows
	public String formatName(String displayName, String givenName, String middleName, String surname, String companyName, String generation, String userProvided)
	{
		// The checked Exception escapes without a throws clause through @SneakyThrows.
		if(!hasAllParts(fileAsFlags(displayName, givenName, middleName, surname, companyName, generation, userProvided)))
			throw new Exception("Insufficient param for file as type (" + name() + ")");

		// Null becomes empty text, which can only happen for fields this layout does not require.
		return format
			.replace(ContactField.DisplayName.getTag(), (displayName == null) ? "" : displayName)
			.replace(ContactField.GivenName.getTag(), (givenName == null) ? "" : givenName)
			.replace(ContactField.MiddleName.getTag(), (middleName == null) ? "" : middleName)
			.replace(ContactField.Surname.getTag(), (surname == null) ? "" : surname)
			.replace(ContactField.CompanyName.getTag(), (companyName == null) ? "" : companyName)
			.replace(ContactField.Generation.getTag(), (generation == null) ? "" : generation)
			.replace(ContactField.UserProvided.getTag(), (userProvided == null) ? "" : userProvided);
	}
}
