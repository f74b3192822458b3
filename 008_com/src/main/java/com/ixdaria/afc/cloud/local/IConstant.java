/*
 * Extends the shared cloud constants and caches every LogType value.
 */
package com.ixdaria.afc.cloud.local;

public interface IConstant extends com.ixdaria.afc.cloud.IConstant
{
    LogType[] LOG_TYPES = LogType.values();
}
