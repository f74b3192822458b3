/*
 * Pairs a request that failed inside a batch with its exception, and renders both as text for the
 * combined error message.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.google.api.services.drive.DriveRequest;

class FailedRequest
{
   private final DriveRequest<?> request ;
   private final Exception error;
   
   public FailedRequest(DriveRequest<?> request, Exception error)
   {
      this.request = request;
      this.error = error;
   }
   
   public String toString()
   {
      return "Request: " + request.getJsonContent() + ". " + "Error message: " + error.getMessage() + ". ";
   }
}
