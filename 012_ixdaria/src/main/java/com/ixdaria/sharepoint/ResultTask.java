/*
 * A retryable call that fetches the role page for the loader's current siteId and listId through
 * its service.
 */
package com.ixdaria.sharepoint;

class ResultTask
  extends RetryableGraphCall
{
  final SiteListsLoader owner;

  ResultTask(SiteListsLoader owner)
  {
    super();
    this.owner = owner;
  }

  public PagedRolePage compute()
  {
    return owner.service.getRolePage(owner.siteId, owner.listId);
  }

  public Object invoke()
  {
    return compute();
  }
}
