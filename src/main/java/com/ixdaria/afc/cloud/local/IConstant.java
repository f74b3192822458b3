/*
 * Caches LogType.values() once so code can map an ordinal back to its type.
 */
package com.ixdaria.afc.cloud.local;

public interface IConstant extends com.ixdaria.afc.cloud.IConstant
{
   static final IConstant$LogType logTypes[] = IConstant$LogType.values();
}
