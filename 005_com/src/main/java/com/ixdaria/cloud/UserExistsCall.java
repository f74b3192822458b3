/*
 * Holds one email address for a facade.userExists check; call returns the Boolean that invoke
 * gets.
 */
package com.ixdaria.cloud;

class UserExistsCall extends ServiceCall
{
  UserExistsCall( GwsFacade facade, String email)
  {
    this.facade = facade;
    this.email = email;
  }

  public Boolean invoke()
  {
    return facade.userExists( email);
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;

  final String email;
}
