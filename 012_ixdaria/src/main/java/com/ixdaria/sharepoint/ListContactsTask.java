/*
 * Fetches contacts for a name in one of two ways. When the owner has no client, it calls
 * ContactService.access$500 directly; otherwise it goes through client.run with a
 * ListContactsCallable, so the client controls execution.
 */
package com.ixdaria.sharepoint;

class ListContactsTask
  extends BaseResponse
{
  final ContactService owner;
  final String name;

  ListContactsTask(ContactService owner, String name)
  {
    super();
    this.owner = owner;
    this.name = name;
  }

  protected ScopeTwo listContacts()
    throws ServiceException
  {
    String errMsg = "[ContactService.listContacts] Failed. ";
    try
    {
      if(owner.client == null)
      {
        return ContactService.access$500(owner, name, context);
      }
      return (ScopeTwo)owner.client.run("ContactService.listContacts", new ListContactsCallable(this));
    }
    catch(ServiceException ss)
    {
      throw ss;
    }
    catch(Throwable t)
    {
      throw new ServiceException(errMsg + t.getMessage(), t);
    }
  }

  protected PagedResult fetchPage()
    throws ServiceException
  {
    return listContacts();
  }
}
