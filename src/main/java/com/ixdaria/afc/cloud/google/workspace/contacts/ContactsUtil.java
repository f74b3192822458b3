/*
 * Static helpers used by ContactsClient. They reduce People API resource names to ids through
 * FileUtil, extract and rebuild contact-group memberships, and test names for letters only. They
 * also clear server-owned fields on a Person or ContactGroup before it goes into a create request.
 * For a Person, reflection nulls the metadata of every item in each list-valued field.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.Membership;
import com.google.api.services.people.v1.model.Person;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class ContactsUtil
{
    /**
     * groupId, personId and membershipGroupId all hand a resource name to getName, so they share
     * FileUtil.getName's handling of paths and of null.
     */
    public static String groupId(ContactGroup contactGroup)
    {
        return getName(contactGroup.getResourceName());
    }

    public static String personId(Person person)
    {
        return getName(person.getResourceName());
    }

    public static String membershipGroupId(ContactGroupMembership m)
    {
        return getName(m.getContactGroupResourceName());
    }

    /**
     * Returns the name of sName's parent path, using FileUtil for both steps.
     */
    public static String parentName(String sName)
    {
        return FileUtil.getName(FileUtil.getParent(sName));
    }

    protected static String getName(String sName)
    {
        return FileUtil.getName(sName);
    }

    public static List<ContactGroupMembership> getContactGroupMemberships(Person person)
    {
        List<Membership> liMemberships = person.getMemberships();

        // Returns a fresh empty list when there are no memberships, so callers can stream or size
        // the result without a null check.
        if (liMemberships == null || liMemberships.isEmpty()) return new ArrayList<>();

        // Memberships of other kinds have a null contact-group part and are filtered out.
        return liMemberships.stream().map(Membership::getContactGroupMembership).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public static Membership toMembership(ContactGroupMembership cgMembership)
    {
        // Clones the contact-group part and nulls its contactGroupId, so the resource name is the
        // only group reference left. The new Membership carries nothing else.
        return new Membership().setContactGroupMembership(cgMembership.clone().setContactGroupId(null));
    }

    public static boolean isAlphaName(String name)
    {
        // StringUtils.isAlpha is false for null and empty input. For example, "Friends" passes,
        // while "", null and "Team 1" do not.
        return StringUtils.isAlpha(name);
    }

    public static boolean isNotAlphaName(String name)
    {
        return !isAlphaName(name);
    }

    protected static void clearPersonServerFields(Person p)
    {
        p.setResourceName(null);
        p.setEtag(null);
        p.setMetadata(null);
        p.setAgeRanges(null);
        p.setCoverPhotos(null);
        p.setPhotos(null);

        // clear metadata of member fields, e.g. person.getMemberships().stream().map(Membership::getMetadata), etc
        for (Field personField : Person.class.getDeclaredFields())
        {
            // setAccessible is needed to read the private fields declared by Person.
            personField.setAccessible(true);

            try
            {
                Object value = personField.get(p);

                // Only list-valued fields are walked; null and non-list values are skipped.
                if (value instanceof List)
                {
                    for (Object listItem : (List<?>) value)
                    {
                        // getDeclaredField searches only the item's own class. An item type that
                        // does not itself declare a metadata field raises NoSuchFieldException,
                        // which is rethrown below as a RuntimeException.
                        Field metadata = listItem.getClass().getDeclaredField("metadata");

                        metadata.setAccessible(true);
                        metadata.set(listItem, null);
                    }
                }
            }
            catch (NoSuchFieldException e)
            {
                throw new RuntimeException(e.getMessage(), e);
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    public static void clearGroupServerFields(ContactGroup contactGroup)
    {
        // Nulls each server-set group field and leaves the rest, such as the name, for the create
        // request.
        contactGroup.setResourceName(null);
        contactGroup.setEtag(null);
        contactGroup.setMetadata(null);
        contactGroup.setGroupType(null);
        contactGroup.setFormattedName(null);
        contactGroup.setMemberResourceNames(null);
        contactGroup.setMemberCount(null);
    }
}
