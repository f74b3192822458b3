/*
 * Walks users page by page. The constructor takes the first page, and hasNext asks graphClient for
 * the page at the stored next link whenever the current page runs out. Each page passes through
 * filterUsers, which subclasses can override to drop users.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class UserIterator3 implements Iterator
{
  private String nextUrl;
  private Iterator pageIterator;
  private GraphService2 graphClient;

  public UserIterator3(GraphService2 graphClient, PagedItemPage page)
  {
    this.graphClient = graphClient;
    loadPage(page);
  }

  @Override
  public boolean hasNext()
  {
    if ((pageIterator != null) && (pageIterator.hasNext()))
    {
      return true;
    }

    // Loading recurses until a page with users appears or no next link remains, so empty pages are
    // skipped.
    if (graphClient != null && nextUrl != null && !"".equals(nextUrl))
    {
      try
      {
        loadPage(graphClient.getUserPage(nextUrl));

        return hasNext();
      }
      catch (Throwable e)
      {
        // an error while loading the next page is passed on to the caller
        throw new RuntimeException("[UserIterator.hasNext] Failed to load the next page of users.", e);
      }
    }

    // After exhaustion both fields are null, so nextUser throws NoSuchElementException.
    nextUrl = null;
    pageIterator = null;

    return false;
  }

  public AzureUser nextUser()
  {
    if (pageIterator == null)
    {
      throw new NoSuchElementException("[UserIterator.next] The iteration has no more elements.");
    }

    return (AzureUser)pageIterator.next();
  }

  private void loadPage(PagedItemPage page)
  {
    nextUrl = (page != null) ? page.getNextLink() : null;

    List<AzureUser> users = (page != null) ? page.getItems() : null;
    users = filterUsers(users);

    // A null page, or a null list from filterUsers, leaves no page iterator.
    pageIterator = (users != null) ? users.iterator() : null;
  }

  protected List<AzureUser> filterUsers(List<AzureUser> users)
  {
    // no filtering by default
    return users;
  }

  @Override
  public void remove()
  {
    throw new RuntimeException("[UserIterator.remove] Not supported because this may cause concurrent modification exception.");
  }

  @Override
  public Object next()
  {
    return nextUser();
  }
}
