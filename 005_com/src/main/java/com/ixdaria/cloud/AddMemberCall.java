/*
 * Captures the arguments of one facade.addMember request for later execution; call runs it through
 * invoke and returns null, since adding a member yields no result.
 */
package com.ixdaria.cloud;

class AddMemberCall extends ServiceCall
{
  AddMemberCall( GwsFacade facade, String domain, String groupKey, String memberKey)
  {
    this.facade = facade;
    this.domain = domain;
    this.groupKey = groupKey;
    this.memberKey = memberKey;
  }

  public Void invoke()
  {
    facade.addMember( domain, groupKey, memberKey);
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
