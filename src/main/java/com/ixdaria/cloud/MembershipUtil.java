/*
 * Helpers for People API contact group memberships. The resourceNameOf overloads reduce names
 * through one shared step so they can be compared, and a person's memberships are narrowed to
 * contact group ones and rebuilt without group ids.
 */
package com.ixdaria.cloud;

import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.Membership;
import com.google.api.services.people.v1.model.Person;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class MembershipUtil
{

    public static String resourceNameOf(ContactGroup contactGroup)
    {
        return normalizeResourceName(contactGroup.getResourceName());
    }

    public static String resourceNameOf(Person p)
    {
        return normalizeResourceName(p.getResourceName());
    }

    public static String resourceNameOf(ContactGroupMembership m)
    {
        return normalizeResourceName(m.getContactGroupResourceName());
    }

    /**
     * Delegates to PathUtil.getName so that all three resourceNameOf overloads reduce names in the
     * same way.
     */
    protected static String normalizeResourceName(String resourceName)
    {
        return com.ixdaria.afc.util.PathUtil.getName(resourceName);
    }

    public static List<? extends ContactGroupMembership> getMemberships(Person p)
    {
        List<Membership> personMemberships = p.getMemberships();
        // A null list and an empty list both give a new empty list, so callers can call size()
        // without a null check.
        if (personMemberships == null || personMemberships.isEmpty())
        {
            return new ArrayList<>();
        }

        // Memberships without a contact group part are dropped, so the result can be shorter than
        // p.getMemberships().
        return personMemberships.stream()
                .map(Membership::getContactGroupMembership)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Converts ContactGroupMembership to Membership, without the contact group id.
     */
    public static Membership toMembership(ContactGroupMembership m)
    {
        // The clone is made before the id is cleared, so the source membership keeps its contact
        // group id.
        return new Membership().setContactGroupMembership(
                m.clone().setContactGroupId(null)
        );
    }

}
