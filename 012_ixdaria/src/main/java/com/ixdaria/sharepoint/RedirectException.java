/*
 * Carries a redirect response as a ServiceException with its reason phrase, status and status
 * family name, and keeps all Location header values; getLocation returns the first, or null when
 * there are none.
 */
package com.ixdaria.sharepoint;

import java.util.List;

import jakarta.ws.rs.core.Response;

public class RedirectException extends ServiceException {

  private final List locations;

  public RedirectException(Response response) {
    super(response.getStatusInfo().getReasonPhrase(), response.getStatus(),
      response.getStatusInfo().getFamily().name());

    locations = (List) response.getStringHeaders().get("Location");
  }

  public String getLocation() {
    if (locations == null || locations.isEmpty()) {
      return null;
    }

    return (String) locations.get(0);
  }
}
