package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.util.RetryController;
import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.Groups;
import com.google.api.services.directory.model.Members;
import com.google.api.services.directory.model.OrgUnits;
import com.google.api.services.directory.model.User;
import com.google.api.services.directory.model.Users;

/**
 * Google Workspace (Admin Console) API Service.
 * Provides access to the Directory API for users, groups, group members,
 * organizational units and domains.
 *
 * <p>Extends {@link GoogleServiceBase} to gain retry-controlled execution with debug logging.
 */
public class GwsService extends GoogleServiceBase<Directory>
{
    /**
     * Constructor for GwsService.
     *
     * @param service    the Directory API service object
     * @param retry      the retry controller for throttle and retry logic
     * @param debugMode  whether in debug mode
     * @param cloudOptions the cloud options for this run.
     */
    public GwsService(Directory service, RetryController retry, boolean debugMode, CloudOptions cloudOptions)
    {
        super(service, retry, debugMode, cloudOptions);
    }

    @Override
    protected String getName()
    {
        return "GwsService";
    }

    // ---- Users ----

    /**
     * Get a user by resource key.
     * @param userKey Unique Admin Console resource key (pk) or primary email
     * @return the User object
     */
    public User getUser(String userKey) throws CloudException
    {
        // fields "*" asks for all user fields. GwsManager relies on isAdmin, id and customerId
        // from this response.
        return execute("getUser", () -> service.users().get(userKey).setFields("*").execute());
    }

    /**
     * List all users with a given customer ID.
     * @param customerId unique ID of the Admin Console resource (pk)
     * @param pageToken token to specify next page in the list.
     * @return the UserList object
     */
    public Users listUsers(String customerId, String pageToken) throws CloudException
    {
        // admin_view returns the full admin fields, including aliases and org unit path, which the
        // user cache and the org unit filter read. At most 500 users are returned per page.
        return execute("listUsers", () -> service.users().list().setFields("*").setCustomer(customerId).setMaxResults(500).setViewType("admin_view").setPageToken(pageToken).execute());
    }

    // ---- Groups ----

    /**
     * List all groups in the customer account with retry-controlled execution.
     * @param customerId unique ID of the Admin Console resource (pk)
     * @param pageToken token to specify next page in the list.
     * @return the GroupList object
     */
    public Groups listGroups(String customerId, final String pageToken) throws CloudException
    {
        // At most 200 groups are returned per page. The caller loops on the next-page token.
        return execute("listGroups", () -> service.groups().list().setCustomer(customerId).setMaxResults(200).setPageToken(pageToken).execute());
    }

    // ---- Members ----

    /**
     * Retrieves a paginated list of all members in a group with retry-controlled execution,
     * including derived membership.
     *
     * @param groupKey The group key (email or ID) whose members to list.
     * @param pageToken token to specify next page in the list.
     * @return the MemberList object
     */
    public Members listGroupMembers(String groupKey, final String pageToken) throws CloudException
    {
        // Derived membership expands nested groups, so users reached through sub-groups are
        // returned directly. The caller then keeps only entries of type USER.
        return execute("listGroupMembers", () -> service.members().list(groupKey).setIncludeDerivedMembership(true).setMaxResults(200).setPageToken(pageToken).execute());
    }

    // ---- OrgUnits ----

    /**
     * List all organizational units in the customer account
     * @param customerId unique ID of the Admin Console resource (pk)
     * @return the OrgUnitList object
     */
    public OrgUnits listOrgUnits(String customerId) throws CloudException
    {
        // ALL_INCLUDING_PARENT returns every org unit in one call including the parent unit, which
        // is why the caller does not page.
        return execute("listOrgUnits", () -> service.orgunits().list(customerId).setType("ALL_INCLUDING_PARENT").execute());
    }

    // ---- Domains ----

    /**
     * List all domains in the customer account.
     *
     * @param customerId unique ID of the Admin Console resource (pk)
     * @return the Domains object containing all domains in the organization
     */
    public com.google.api.services.directory.model.Domains2 listDomains(String customerId) throws CloudException
    {
        return execute("listDomains", () -> service.domains().list(customerId).execute());
    }
}
