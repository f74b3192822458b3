/*
 * Pairs a failed Drive request with its exception for reporting.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.DriveRequest;

class FailedRequest
{
  private final DriveRequest request;
  private final Exception error;

  public FailedRequest(DriveRequest request, Exception error)
  {
    this.request = request;
    this.error = error;
  }

  @Override
  public String toString()
  {
    // Shows the request's JSON body and the error message, each followed by a period.
    return "Request: " + request.getJsonContent() + ". Error message: " + error.getMessage() + ". ";
  }
}
