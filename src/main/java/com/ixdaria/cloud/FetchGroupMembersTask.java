/*
 * Holds a group key and page token for one service.fetchGroupMembers request. call returns that
 * Members page and lets an IOException from the service pass out.
 */
package com.ixdaria.cloud;

import com.google.api.services.directory.model.Members;

class FetchGroupMembersTask extends RateLimitRetryHandler
{
  FetchGroupMembersTask( GwsService service, String groupKey, String pageToken)
  {
    this.service = service;
    this.groupKey = groupKey;
    this.pageToken = pageToken;
  }

  public Members invoke() throws java.io.IOException
  {
    return service.fetchGroupMembers( groupKey, pageToken);
  }

  final GwsService service;

  final String groupKey;

  final String pageToken;

  @Override
  public Object call() throws java.io.IOException
  {
    return invoke();
  }
}
