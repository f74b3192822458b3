package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.ContactGroupMembership;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.ListContactGroupsResponse;
import com.google.api.services.people.v1.model.Membership;
import com.google.api.services.people.v1.model.Person;

import lombok.SneakyThrows;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Client for the People API contacts and contact groups; each public call wraps a RateLimitRetryHandler and runs
 * it through apiExecutor under a named operation.
 */
public class ContactsClient extends GwsPeopleService
{
    public ContactsClient(PeopleService peopleService, GwsLogCallback logCallback, boolean isCacheEnabled)
    {
        super(peopleService, logCallback, isCacheEnabled);
    }

    /**
     * @param pageToken pass in a token to get the next page, or pass null to get
     * the first one.
     */
    @SneakyThrows
    public ListConnectionsResponse fetchPerson(String pageToken)
    {
        try
        {
            String op = "ContactsService.getPeople";

            // The executor returns Object, so the cast relies on ConnectionsCall returning a
            // ListConnectionsResponse.
            return (ListConnectionsResponse) apiExecutor.execute(op, new ConnectionsCall(this, pageToken));
        }
        catch (Throwable e)
        {
            // Any failure, including unchecked ones, is rethrown as CloudException with the
            // operation name prefixed.
            throw new CloudException("[ContactsService.getPeople]" + e, e);
        }
    }

    /**
     * Performs the actual request; reached only through ConnectionsCall so that apiExecutor
     * controls execution.
     */
    @SneakyThrows
    final ListConnectionsResponse fetchConnections(String pageToken)
    {
        // Lists connections of the authenticated user; the field mask must name every person field
        // to be returned, as fields left out come back empty.
        return peopleService.people()
                .connections()
                .list("people/me")
                .setPageSize(PAGE_SIZE)
                .setPageToken(pageToken)
                .setPersonFields("addresses,ageRanges,biographies,birthdays,calendarUrls,clientData,coverPhotos,emailAddresses,events,externalIds,"
                        + "genders,imClients,interests,locales,locations,memberships,metadata,miscKeywords,names,nicknames,occupations,organizations,"
                        + "phoneNumbers,photos,relations,sipAddresses,skills,urls,userDefined")
                .execute();
    }

    /**
     * Note: This function name is deceiving. It has nothing to do with PhotoStream.
     * It returns a page of ContactGroups.
     *
     * @param pageToken pass in a token to get the next page, or pass null to get
     * the first one.
     */
    @SneakyThrows
    public ListContactGroupsResponse fetchPhotoStream(String pageToken)
    {
        try
        {
            String op = "ContactsService.getGroups";

            // The executor returns Object, so the cast relies on ContactGroupsCall returning a
            // ListContactGroupsResponse.
            return (ListContactGroupsResponse) apiExecutor.execute(op, new ContactGroupsCall(this, pageToken));
        }
        catch (Throwable e)
        {
            throw new CloudException("[ContactsService.getGroups]" + e, e);
        }
    }

    @SneakyThrows
    final ListContactGroupsResponse fetchContactGroups(String pageToken)
    {
        return peopleService.contactGroups()
                .list()
                .setPageSize(PAGE_SIZE)
                .setPageToken(pageToken)
                .execute();
    }

    /**
     * Deletes one contact by id; the id is given without the "people/" prefix, which removeContact
     * adds.
     */
    public void deleteContact2(String id) throws CloudException
    {
        try
        {
            String op = "ContactsService.deleteContact";

            RateLimitRetryHandler task = new DeleteContactCall(this, id);
            apiExecutor.execute(op, task);
        }
        catch (Throwable e)
        {
            throw new CloudException("[ContactsService.deleteContact]" + e, e);
        }
    }

    @SneakyThrows
    final void removeContact(String id)
    {
        // The id is prefixed here, so passing a full resource name would double the prefix.
        peopleService.people().deleteContact("people/" + id).execute();
    }

    /**
     * Deletes one contact group by id; the id is given without the "contactGroups/" prefix.
     */
    public void deleteContactGroup(String id) throws CloudException
    {
        try
        {
            String op = "ContactsService.deleteContactGroup";

            RateLimitRetryHandler task = new DeleteContactGroupCall(this, id);
            apiExecutor.execute(op, task);
        }
        catch (Throwable e)
        {
            throw new CloudException("[ContactsService.deleteContactGroup]" + e, e);
        }
    }

    @SneakyThrows
    final void removeContactGroup(String id)
    {
        // setDeleteContacts(false) removes only the group and leaves its member contacts in place.
        peopleService.contactGroups().delete("contactGroups/" + id).setDeleteContacts(false).execute();
    }

    /**
     * Removes the contact from the group named contactGroupName and writes back only its
     * memberships.
     */
    public void updateContact2(Person contact, String contactGroupName) throws CloudException
    {
        try
        {
            String op = "ContactsService.updateContact";

            // Only contact group memberships are counted; other membership kinds are not included.
            List<? extends ContactGroupMembership> memberships = MembershipUtil.getMemberships(contact);

            // With exactly one membership, removing it would leave the contact in no group, so the
            // update is refused. An empty list is not refused here.
            if (memberships.size() == 1)
            {
                throw new CloudException("Can not remove all contact group memberships. Contact must always be in at least one "
                        + "contact group.");
            }

            // Keep only the memberships that do not match the contact group being removed.
            List<Membership> membershipsToKeep = memberships.stream()
                    .filter(m -> (!contactGroupName.equals(MembershipUtil.resourceNameOf(m))))
                    .map(MembershipUtil::toMembership)
                    .collect(Collectors.toList());

            // Changes the passed-in Person in place before sending it.
            contact.setMemberships(membershipsToKeep);

            RateLimitRetryHandler task = new UpdateContactCall(this, contact, contactGroupName);
            apiExecutor.execute(op, task);
        }
        catch (Throwable e)
        {
            throw new CloudException("[ContactsService.updateContact]" + e, e);
        }
    }

    @SneakyThrows
    final void pushContactUpdate(Person contact, String contactGroupName)
    {
        // Only the memberships field is sent; the contactGroupName argument is not used in the
        // request.
        peopleService.people().updateContact(contact.getResourceName(), contact).setUpdatePersonFields("memberships").execute();
    }
}
