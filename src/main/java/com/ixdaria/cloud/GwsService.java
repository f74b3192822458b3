/*
 * Runs Google Directory API reads for users, groups, group members and org units through a retry
 * controller. Each public method hands a small task object to the retrier, and those tasks call
 * back into the matching package-private fetch method, which makes a single request. Any Throwable
 * that escapes is turned into a CloudException tagged with the method name. The list methods first
 * require a non-empty id.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.Directory;
import com.google.api.services.directory.model.Groups;
import com.google.api.services.directory.model.Members;
import com.google.api.services.directory.model.OrgUnits;
import com.google.api.services.directory.model.User;
import com.google.api.services.directory.model.Users;

import java.io.IOException;
import com.ixdaria.afc.cloud.CloudException;

public class GwsService
{
	private final Directory directory;
	private final com.ixdaria.afc.util.RetryController retrier;
	private final boolean debug;

	public GwsService(Directory directory, com.ixdaria.afc.util.RetryController retrier, boolean debug)
	{
		this.directory = directory;
		this.retrier = retrier;
		this.debug = debug;
	}

	public User login(String email) throws CloudException
	{
		final String source = "GwsService.login";

		try {
			// Retrying is left to the retrier; whatever finally escapes, checked or not, is
			// wrapped with the method name in its message.
			return (User) retrier.execute(source, new GwsLoginTask(this, email));
		}
		catch (Throwable t) {
			throw new CloudException("[GwsService.login] " + t, t);
		}
	}

	final User fetchUser(String email) throws IOException
		{
			// Asks for all fields of the user record, which include the admin flag and customer id
			// that GwsManager.login reads.
			return directory.users()
				.get(email)
				.setFields("*")
				.execute();
		}

	public Users listUsers(String customerId, String pageToken) throws CloudException
	{
		final String source = "GwsService.listUsers";

		try {
			// The check sits inside the try, so an empty customer id also surfaces as a
			// CloudException.
			ArgumentChecks.requireNonEmpty(source, "sCustomerId", customerId);

			return (Users) retrier.execute(source, new GwsListUsersTask(this, customerId, pageToken));
		}
		catch (Throwable t) {
			throw new CloudException("[GwsService.listUsers] " + t, t);
		}
	}

	final Users fetchUsers(String customerId, String pageToken) throws IOException
	{
		// Asks for up to 500 users per page with all fields in the admin view, including the
		// aliases and org unit paths that GwsManager indexes.
		return directory.users()
			.list()
			.setFields("*")
			.setCustomer(customerId)
			.setMaxResults(500)
			.setViewType("admin_view")
			.setPageToken(pageToken)
			.execute();
	}

	public Groups listGroups(String customerId, String pageToken) throws CloudException
	{
		final String source = "GwsService.listGroups";

		try {
			ArgumentChecks.requireNonEmpty(source, "sCustomerId", customerId);

			return (Groups) retrier.execute(source, new FetchGroupsTask(this, customerId, pageToken));
		}
		catch (Throwable t) {
			throw new CloudException("[GwsService.listGroups] " + t, t);
		}
	}

	final Groups fetchGroups(String customerId, String pageToken) throws IOException
	{
		// Asks for up to 200 groups per page.
		return directory.groups()
			.list()
			.setCustomer(customerId)
			.setMaxResults(200)
			.setPageToken(pageToken)
			.execute();
	}

	public Members listGroupMembers(String groupEmail, String pageToken) throws CloudException
	{
		final String source = "GwsService.listGroupMembers";

		try {
			ArgumentChecks.requireNonEmpty(source, "sGroupEmail", groupEmail);

			return (Members) retrier.execute(source, new FetchGroupMembersTask(this, groupEmail, pageToken));
		}
		catch (Throwable t) {
			throw new CloudException("[GwsService.listGroupMembers] " + t, t);
		}
	}

	final Members fetchGroupMembers(String sGroupEmail, String pageToken) throws IOException
	{
		// Derived membership is included, so members reached through nested groups are listed too,
		// up to 200 per page.
		return directory.members()
			.list(sGroupEmail)
			.setIncludeDerivedMembership(true)
			.setMaxResults(200)
			.setPageToken(pageToken)
			.execute();
	}

	public OrgUnits listOrgUnits(String customerId) throws CloudException
	{
		final String source = "GwsService.listOrgUnits";

		try {
			ArgumentChecks.requireNonEmpty(source, "sCustomerId", customerId);

			return (OrgUnits) retrier.execute(source, new FetchOrgUnitsTask(this, customerId));
		}
		catch (Throwable t) {
			throw new CloudException("[GwsService.listOrgUnits] " + t, t);
		}
	}

	final OrgUnits fetchOrgUnits(String customerId) throws IOException
	{
		// The ALL_INCLUDING_PARENT type asks for every unit, including the parent.
		return directory.orgunits()
			.list(customerId)
			.setType("ALL_INCLUDING_PARENT")
			.execute();
	}
}
