/*
 * Captures the arguments of one facade.removeMember request; call runs it through invoke and
 * returns null, since removing a member yields no result.
 */
package com.ixdaria.cloud;

class RemoveMemberCall extends ServiceCall
{
  RemoveMemberCall( GwsFacade facade, String domain, String groupKey, String memberKey)
  {
    this.facade = facade;
    this.domain = domain;
    this.groupKey = groupKey;
    this.memberKey = memberKey;
  }

  public Void invoke()
  {
    facade.removeMember( domain, groupKey, memberKey);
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

  final String memberKey;
}
