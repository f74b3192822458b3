/*
 * Iterates items across result pages that a subclass fetches through fetchPage. hasNext serves the
 * current page first and only then fetches. applyPage records each page's skip token and delta
 * token in nextLink and deltaLink, keeping the values before them in fields a subclass can read.
 * Iteration ends when a page brings neither a new skip token nor a new positive skip count. A 400
 * response while a next link is pending makes retryPageRequest step back one page and refetch
 * until the token changes.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class PageIterator implements Iterator
{
  private Iterator currentIterator;
  protected String previousNextLink;
  protected String previousDeltaLink;
  protected String nextLink;
  protected String deltaLink;
  /**
   * -1 means no skip count has been seen yet.
   */
  protected int lastCount = -1;
  /**
   * Set by applyPage when a page brings nothing new; cleared only by reset.
   */
  private boolean finished = false;

  public PageIterator()
  {
  }

  /**
   * Applying the first page here lets iteration start without a fetch; the no-argument constructor
   * leaves the first fetch to hasNext.
   */
  public PageIterator(PagedResult page)
  {
    applyPage(page);
  }

  @Override
  public boolean hasNext()
  {
    if (currentIterator != null && currentIterator.hasNext())
    {
      return true;
    }

    if (finished)
    {
      return false;
    }

    PagedResult page;

    try
    {
      page = fetchPage();
    }
    catch (ServiceException e)
    {
      if (e.getStatusCode() != 404)
      {
        // A 400 response while a next link is pending is treated as an invalid token and retried
        if (e.getStatusCode() == 400 && nextLink != null && !nextLink.isEmpty())
        {
          retryPageRequest(e);

          return hasNext();
        }
        else
        {
          throw new RuntimeException(e.getMessage(), e);
        }
      }

      // A 404 counts as an empty result. Nothing is applied and finished stays false, so a later
      // hasNext fetches again.
      page = null;
    }

    applyPage(page);

    return ((currentIterator != null) && currentIterator.hasNext());
  }

  private void retryPageRequest(ServiceException exp)
  {
    // Up to 60 attempts, with a 2-second pause after each one that fails, which is about two
    // minutes of waiting before giving up.
    final int NUMBER_OF_RETRIES = 60;
    final int RETRY_DELAY_IN_SECS = 2;

    // Steps back one page: the links in force before the failing page are restored, and
    // lastValidNextLink keeps the token the failing request used.
    String lastValidNextLink = nextLink;
    nextLink = previousNextLink;
    deltaLink = previousDeltaLink;

    int retryCount = 0;
    while (retryCount < NUMBER_OF_RETRIES)
    {
      try
      {
        // Request the previous next link again, with the previous delta link restored
        PagedResult page = fetchPage();
        if (lastValidNextLink.equals(page.getSkipToken()))
        {
          // Still leads to the same next link; wait and retry
          retryCount++;
          try
          {
            Thread.sleep(RETRY_DELAY_IN_SECS * 1000);
          }
          catch (InterruptedException e)
          {
            throw new RuntimeException("Stop retrying for valid token response due to interruption.", e);
          }

          continue;
        }
        else
        {
          applyPage(page);
          // The refetched page's items are dropped, so the hasNext that called this method fetches
          // from the new next link instead.
          currentIterator = null;
          break;
        }
      }
      catch (ServiceException e)
      {
        // Only a 400 is retried; any other status stops the retry at once.
        if (e.getStatusCode() != 400)
        {
          throw new RuntimeException(e.getMessage(), e);
        }
      }

      retryCount++;
      try
      {
        Thread.sleep(RETRY_DELAY_IN_SECS * 1000);
      }
      catch (InterruptedException e)
      {
        throw new RuntimeException("Stop retrying for valid token response due to interruption.", e);
      }
    }

    if (retryCount >= NUMBER_OF_RETRIES)
    {
      throw new RuntimeException("Give up retry for valid token response. Original Exception="+exp.getMessage(),exp);
    }
  }

  @Override
  public Object next()
  {
    // Throws only before any page is applied; after that, the exhausted page's own iterator
    // decides.
    if (currentIterator == null)
    {
      throw new NoSuchElementException("[" + this.getClass().getSimpleName()+ ".next] The iteration has no more elements.");
    }

    return currentIterator.next();
  }

  protected abstract PagedResult fetchPage() throws ServiceException;

  private void applyPage(PagedResult page)
  {
    if (page == null)
    {
      return;
    }

    // The delta link and the item iterator are updated for every page, including the last one, so
    // that page's items are still returned.
    previousDeltaLink = deltaLink;
    deltaLink = page.getDeltaToken();
    currentIterator = page.getItems().iterator();

    String pageNextLink = page.getSkipToken();
    // Example: nextLink "t1" and a page token "t2" move nextLink to "t2" and previousNextLink to
    // "t1". A page token of "t1" again, or an empty one, together with a skip count that is 0 or
    // unchanged, marks the iteration finished.
    boolean hasNewPageFlag = pageNextLink != null && !pageNextLink.isEmpty() && !pageNextLink.equals(nextLink);

    int pageLastCount = page.getSkip();
    boolean hasPageLastCountFlag = pageLastCount > 0 && pageLastCount != lastCount;

    if (!(hasNewPageFlag || hasPageLastCountFlag))
    {
      finished = true;

      return;
    }

    previousNextLink = nextLink;
    nextLink = pageNextLink;
    lastCount = pageLastCount;
  }

  public String getNextLink()
  {
    return nextLink;
  }

  public void setNextLink(String nextLink)
  {
    this.nextLink = nextLink;
  }

  public String getDeltaLink()
  {
    return deltaLink;
  }

  public void setDeltaLink(String deltaLink)
  {
    this.deltaLink = deltaLink;
  }

  @Override
  public void remove()
  {
    throw new RuntimeException("[" + this.getClass().getSimpleName()+ ".remove] Not supported because this may cause concurrent modification exception.");
  }

  /**
   * Clears all paging state so that the next hasNext fetches from the start.
   */
  public void reset()
  {
    currentIterator = null;
    previousNextLink = null;
    previousDeltaLink = null;
    nextLink = null;
    deltaLink = null;
    lastCount = -1;
    finished = false;
  }
}
