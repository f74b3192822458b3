/*
 * Captures the domain and group key for one facade.getGroup request; call returns the GroupResult
 * that invoke gets from the facade.
 */
package com.ixdaria.cloud;

class GetGroupCall extends ServiceCall
{
  GetGroupCall( GwsFacade facade, String domain, String groupKey)
  {
    this.facade = facade;
    this.domain = domain;
    this.groupKey = groupKey;
  }

  public GroupResult invoke()
  {
    return facade.getGroup( domain, groupKey);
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
