/*
 * Runs the direct contact listing for its ListContactsTask as a retryable call, reading that
 * task's owner, name and context.
 */
package com.ixdaria.sharepoint;

class ListContactsCallable
  extends RetryableGraphCall
{
  final ListContactsTask outer;

  ListContactsCallable(ListContactsTask outer)
  {
    super();
    this.outer = outer;
  }

  public ScopeTwo call()
  {
    return ContactService.access$500(outer.owner, outer.name, outer.context);
  }

  public Object invoke()
  {
    return call();
  }
}
