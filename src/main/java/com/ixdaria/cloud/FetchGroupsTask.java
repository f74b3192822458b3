/*
 * Holds a domain and page token for one service.fetchGroups request. call returns that Groups page
 * and passes an IOException from the service through.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.model.Groups;

class FetchGroupsTask extends RateLimitRetryHandler
{

  FetchGroupsTask( GwsService service, String domain, String pageToken)
  {
    this.service = service;
    this.domain = domain;
    this.pageToken = pageToken;
  }

  public Groups invoke() throws java.io.IOException
  {
    return service.fetchGroups( domain, pageToken);
  }

  final GwsService service;

  final String domain;

  final String pageToken;

  @Override
  public Object call() throws java.io.IOException
  {
    return invoke();
  }
}
