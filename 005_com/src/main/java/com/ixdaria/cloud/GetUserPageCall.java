/*
 * Holds the domain, query and page token for one facade.getUserPage request and passes all three
 * unchanged; call returns the UserPage that invoke gets.
 */
package com.ixdaria.cloud;

class GetUserPageCall extends ServiceCall
{
  GetUserPageCall( GwsFacade facade, String domain, String query, String pageToken)
  {
    this.facade = facade;
    this.domain = domain;
    this.query = query;
    this.pageToken = pageToken;
  }

  public UserPage invoke()
  {
    return facade.getUserPage( domain, query, pageToken);
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;

  final String domain;

  final String query;

  final String pageToken;
}
