/*
 * Wraps a facade.listDomains call that takes no arguments; call returns, as a raw List, whatever
 * invoke gets.
 */
package com.ixdaria.cloud;

import java.util.List;

class ListDomainsCall extends ServiceCall
{
  ListDomainsCall( GwsFacade facade)
  {
    this.facade = facade;
  }

  public List invoke()
  {
    return facade.listDomains();
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;
}
