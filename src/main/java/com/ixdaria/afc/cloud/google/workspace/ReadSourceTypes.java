/*
 * Unmodifiable list of People API read sources that PeopleClient.getPerson passes, so profile,
 * contact, domain contact and other contact data are all read.
 */
package com.ixdaria.afc.cloud.google.workspace;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface ReadSourceTypes {
	public static final List<String> READ_SOURCE_TYPES = Collections.unmodifiableList(Arrays.asList(
			"READ_SOURCE_TYPE_PROFILE",
			"READ_SOURCE_TYPE_CONTACT",
			"READ_SOURCE_TYPE_DOMAIN_CONTACT",
			"READ_SOURCE_TYPE_OTHER_CONTACT"
	));
}
