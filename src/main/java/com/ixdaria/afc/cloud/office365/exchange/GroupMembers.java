// Written for this build (in no file): the users of a group (members, owners, or the ungrouped users) as GraphService lists them;
// in the form of the v9 client's user pager (012 UserIterator3).
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListUsersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import lombok.SneakyThrows;

/**
 * Iterates users page by page, following each page's next link through the Graph service. A
 * failure while loading a following page is thrown from hasNext.
 */
public class GroupMembers implements Iterator<User>
{
	private final GraphService service;

	private String nextUrl;

	private Iterator<User> page;

	public GroupMembers(GraphService service, ListUsersResponse response)
	{
		this.service = service;
		loadPage(response);
	}

	@Override
	@SneakyThrows
	public boolean hasNext()
	{
		while (page == null || !page.hasNext())
		{
			if (service == null || nextUrl == null || nextUrl.isEmpty())
			{
				nextUrl = null;
				page = null;
				return false;
			}
			// A failure while loading a page goes to the caller (the RestClientException itself).
			loadPage(service.listNextPageOfUsers(nextUrl));
		}
		return true;
	}

	@Override
	public User next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException("[GroupMembers.next] The iteration has no more elements.");
		}
		return page.next();
	}

	private void loadPage(ListUsersResponse response)
	{
		nextUrl = response != null ? response.nextLink() : null;
		List<User> users = response != null ? filterUsers(response.value()) : null;
		page = users != null ? users.iterator() : null;
	}

	/**
	 * Subclasses can drop users from each page; a null list ends that page.
	 */
	protected List<User> filterUsers(List<User> users)
	{
		return users;
	}
}
