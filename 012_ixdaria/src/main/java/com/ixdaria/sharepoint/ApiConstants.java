package com.ixdaria.sharepoint;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

/**
 * Shared API constants; EMPTY_TEXT is an empty plain-text body.
 */
public abstract interface ApiConstants extends CloudConstants
{
  public static final Entity EMPTY_TEXT = Entity.entity("", MediaType.TEXT_PLAIN_TYPE);
}
