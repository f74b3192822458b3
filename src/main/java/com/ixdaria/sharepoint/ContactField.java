/*
 * Contact name fields, each with a single-bit flag and a tag string that toString returns in place
 * of the constant name.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

public enum ContactField {
	DisplayName(1,"<PidTagDisplayName>"),
	Surname(2, "<PidTagSurname>"),
	GivenName(4, "<PidTagGivenName>"),
	MiddleName(8, "<PidTagMiddleName>"),
	CompanyName(16, "<PidTagCompanyName>"),
	Generation(32, "<PidTagGeneration>"),
	UserProvided(64,"<UserProvided>");

	/**
	 * Adds up the flags of a list of ContactField values, so Surname and GivenName give 2 + 4 = 6;
	 * the sum equals the bitwise OR only when no field repeats.
	 */
	public static int combineFlags( List fields ) {
		int flags = 0;
		Iterator fieldIter = fields.iterator();
		while( fieldIter.hasNext() ) {
			final ContactField field = (ContactField)fieldIter.next();
			flags = flags + field.flag;
		}

		return flags;
	}

	private int flag;
	private String tag;

	ContactField( int flag, String tag ) {
		this.flag = flag;
		this.tag = tag;
	}

	@Override
	public String toString() {
		return tag;
	}

	public String getTag() {
		return tag;
	}
}
