/*
 * Adds a shared empty plain-text entity to the inherited cloud constants.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

public abstract interface ApiConstants extends CloudConstants
{
  public static final Entity EMPTY_TEXT = Entity.entity("", MediaType.TEXT_PLAIN_TYPE);
}
