/*
 * Fixed, unmodifiable list of People API read-source names that getPerson passes to setSources,
 * covering profiles and personal, domain and other contacts.
 */
package com.ixdaria.gsuite;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface ReadSourceTypes
{
    public static final List READ_SOURCE_TYPES = Collections.unmodifiableList(
        Arrays.asList( new String[] { "READ_SOURCE_TYPE_PROFILE",
                                      "READ_SOURCE_TYPE_CONTACT",
                                      "READ_SOURCE_TYPE_DOMAIN_CONTACT",
                                      "READ_SOURCE_TYPE_OTHER_CONTACT" } ) );
}
