/*
 * Exposes GwsTypeMapImpl as a shared read-only map; any attempt to change it throws
 * UnsupportedOperationException.
 */
package com.ixdaria.cloud;

import java.util.Collections;
import java.util.Map;

public interface CloudEntityType
{
  Map GwsTypeMap = Collections.unmodifiableMap( new GwsTypeMapImpl());
}
