/*
 * Wraps one ContactService.fetchContact call for a given name as a RetryableGraphCall, and invoke
 * simply returns the fetched object info.
 */
package com.ixdaria.sharepoint;

class FetchItemTask
  extends RetryableGraphCall
{
  final ContactService owner;
  final String name;

  FetchItemTask(ContactService owner, String name)
  {
    super();
    this.owner = owner;
    this.name = name;
  }

  public ObsObjectInfo fetch()
    throws ServiceException
  {
    return owner.fetchContact(name);
  }

  public Object invoke()
    throws ServiceException
  {
    return fetch();
  }
}
