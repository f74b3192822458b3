/*
 * Captures the domain and group key for one facade.updateGroup request; call runs it through
 * invoke and returns null, as the update yields no result.
 */
package com.ixdaria.cloud;

class UpdateGroupCall extends ServiceCall
{
  UpdateGroupCall( GwsFacade facade, String domain, String groupKey)
  {
    this.facade = facade;
    this.domain = domain;
    this.groupKey = groupKey;
  }

  public Void invoke()
  {
    facade.updateGroup( domain, groupKey);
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
