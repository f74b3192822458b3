/*
 * Captures the domain and group key for one facade.deleteGroup request; call runs it through
 * invoke and returns null, because deletion yields no result.
 */
package com.ixdaria.cloud;

class DeleteGroupCall extends ServiceCall
{
  DeleteGroupCall( GwsFacade facade, String domain, String groupKey)
  {
    this.facade = facade;
    this.domain = domain;
    this.groupKey = groupKey;
  }

  public Void invoke()
  {
    facade.deleteGroup( domain, groupKey);
    return null;
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;

  final String domain;

  final String groupKey;
}
