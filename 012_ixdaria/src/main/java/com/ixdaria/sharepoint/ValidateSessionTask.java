/*
 * Checks a session by passing eleven values to client.storage.validateSession: userId and
 * password, domain, token, host, path, name, a time window from startTime to endTime, a limit, and
 * the options map. It returns the Boolean from that call, and call() exposes it as an Object.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class ValidateSessionTask extends ObsErrorMapper 
{
   final String userId;
   final String password;
   final String domain;
   final String token;
   final String host;
   final String path;
   final String name;
   final long startTime;
   final long endTime;
   final int limit;
   final Map<String, Object> options;
   final ObsStorageService client;

   ValidateSessionTask(ObsStorageService client, String taskName, String userId, String password,
                       String domain, String token, String host, String path,
                       String name, long startTime, long endTime, int limit,
                       Map<String, Object> options)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.password = password;
      this.domain = domain;
      this.token = token;
      this.host = host;
      this.path = path;
      this.name = name;
      this.startTime = startTime;
      this.endTime = endTime;
      this.limit = limit;
      this.options = options;
   }

   public Boolean execute()
      throws ServiceException
   {
      // startTime and endTime are adjacent longs, so their order here must match the parameters of
      // validateSession. This task passes them on without checking them against each other.
      return client.storage.validateSession(
         userId, password, domain, token, host, path, name, startTime,
         endTime, limit, options
      );
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}
