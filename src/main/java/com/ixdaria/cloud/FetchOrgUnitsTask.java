/*
 * Holds a customer id for one service.fetchOrgUnits request. call returns the OrgUnits result and
 * lets an IOException pass through.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.model.OrgUnits;

class FetchOrgUnitsTask extends RateLimitRetryHandler
{
  FetchOrgUnitsTask( GwsService service, String customerId)
  {
    this.service = service;
    this.customerId = customerId;
  }

  public OrgUnits invoke() throws java.io.IOException
  {
    return service.fetchOrgUnits( customerId);
  }

  final GwsService service;

  final String customerId;

  @Override
  public Object call() throws java.io.IOException
  {
    return invoke();
  }
}
