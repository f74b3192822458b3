/*
 * Wraps a PeopleService in named calls that run through the inherited execute method. The calls
 * list, create and delete contacts, remove a contact's group membership, list, create and delete
 * contact groups, and upload a contact photo. The create methods clone their input and strip
 * server-owned fields through ContactsUtil before sending. removeMembership instead edits the
 * given Person in place and sends only its memberships. The list methods return one page at a
 * time; callers pass back the page token from a response to fetch the next page.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.workspace.PeopleClient;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.CreateContactGroupRequest;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.ListContactGroupsResponse;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.UpdateContactPhotoRequest;

import java.util.List;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

/**
 * Calls the People API to manage contacts, contact groups and contact photos.
 */
public class ContactsClient extends PeopleClient
{

    /**
     * All four arguments go unchanged to PeopleClient, which supplies the service field and the
     * execute method used by every call below.
     */
    public ContactsClient(PeopleService peopleService, CloudCacheRetryController retryController, boolean bIsCSM, CloudOptions cloudOptions)
    {
        super(peopleService, retryController, bIsCSM, cloudOptions);
    }

    @Override
    protected String getName()
    {
        return "ContactsService";
    }

    /* *********************************************************************************************************************************************************************************** *
     *                                                                               Contacts
     * *********************************************************************************************************************************************************************************** */
    public ListConnectionsResponse listConnections(String sPageToken)
    {
        // Lists the authenticated user's own connections ("people/me"), up to 1000 per page. The
        // field mask names every person field wanted, because the API returns only the fields in
        // the mask.
        return execute("getConnections", () -> service.people().connections()
                .list("people/me")
                .setPageSize(1000)
                .setPageToken(sPageToken)
                .setPersonFields("addresses,ageRanges,biographies,birthdays,calendarUrls,clientData,coverPhotos,emailAddresses,events,externalIds,genders,imClients,interests,locales,locations,memberships,metadata,miscKeywords,names,nicknames,occupations,organizations,phoneNumbers,photos,relations,sipAddresses,skills,urls,userDefined")
                .execute());
    }

    public Person createContact2(Person person)
    {
        // Server-owned fields are cleared on a clone rather than on the caller's reference.
        person = person.clone();

        // Strips the resource name, etag, metadata, photos and similar read-only data, including
        // the metadata inside each list item, so the create request carries only writable values.
        ContactsUtil.clearPersonServerFields(person);

        // clear memberships.contactGroupMembership.contactGroupId(), but keep contactGroupResourceName
        person.setMemberships(ContactsUtil.getContactGroupMemberships(person).stream().map(ContactsUtil::toMembership).collect(Collectors.toList()));

        // The reassigned person is copied into a new local because the lambda can capture only an
        // effectively final variable. Because of the mapping above, the created contact keeps only
        // contact-group memberships.
        Person finalPerson = person;

        return execute("createContact", () -> service.people().createContact(finalPerson)
                .execute());
    }

    public void deleteContact2(String sPersonId)
    {
        // Takes the bare id and prefixes "people/" to form the resource name. The response is
        // discarded.
        execute("deleteContact", () -> service.people().deleteContact("people/" + sPersonId)
                .execute());
    }

    @SneakyThrows
    public void removeMembership(Person person, String sGroupId)
    {
        // Only contact-group memberships are collected here, so memberships of any other kind are
        // dropped from what is sent back.
        List<ContactGroupMembership> liMemberships = ContactsUtil.getContactGroupMemberships(person);

        // Refuses when exactly one membership remains, whichever group it is in. With zero
        // memberships this check passes.
        if (liMemberships.size() == 1)
        {
            throw new CloudException("Can not remove all contact group memberships. Contact must always be in at least one contact group.");
        }

        // Rewrites the caller's Person in place. For example, memberships in groups A and B with
        // sGroupId B leave only A, rebuilt by toMembership without its contactGroupId.
        person.setMemberships(liMemberships.stream().filter(m -> !sGroupId.equals(ContactsUtil.membershipGroupId(m))).map(ContactsUtil::toMembership).collect(Collectors.toList()));

        // The "memberships" field mask limits the update to that field, and the passed Person's
        // own resource name identifies the contact.
        execute("removeMembership", () -> service.people()
                .updateContact(person.getResourceName(), person)
                .setUpdatePersonFields("memberships")
                .execute());
    }


    /* *********************************************************************************************************************************************************************************** *
     *                                                                               Contact Groups
     * *********************************************************************************************************************************************************************************** */
    public ListContactGroupsResponse listContactGroups(String sPageToken)
    {
        // Uses the same 1000-per-page paging as listConnections, with no field mask set.
        return execute("getGroups", () -> service.contactGroups()
                .list()
                .setPageSize(1000)
                .setPageToken(sPageToken)
                .execute());
    }

    public ContactGroup createContactGroup(ContactGroup contactGroup)
    {
        // Clones the group, clears its read-only fields, then wraps it in a
        // CreateContactGroupRequest. finalContactGroup exists only because the lambda needs an
        // effectively final variable.
        contactGroup = contactGroup.clone();

        ContactsUtil.clearGroupServerFields(contactGroup);

        ContactGroup finalContactGroup = contactGroup;

        return execute("createContactGroup", () -> service.contactGroups()
                .create(new CreateContactGroupRequest().setContactGroup(finalContactGroup))
                .execute());
    }

    public void deleteContactGroup(String sGroupId)
    {
        execute("deleteContactGroup", () -> service.contactGroups()
                .delete("contactGroups/" + sGroupId)
                .setDeleteContacts(false) // keep the contacts of the group
                .execute());
    }


    /* *********************************************************************************************************************************************************************************** *
     *                                                                               Photo
     * *********************************************************************************************************************************************************************************** */
    public void updatePhoto(String sPersonId, byte[] bytes)
    {
        // encodePhotoBytes base64-encodes the raw bytes into the request's photo field. The id is
        // prefixed with "people/", as in deleteContact2.
        execute("updatePhoto", () -> service.people()
                .updateContactPhoto("people/" + sPersonId, new UpdateContactPhotoRequest().encodePhotoBytes(bytes))
                .execute());
    }
}
