/*
 * Outcome of an NFS module query, as set by ExternalNfsServerQuery.
 */
package com.ixdaria.sharepoint;

public enum ModuleStatus {
  Unknown, InternalServerMode, ModuleNotFound, ScriptNotFound, QuerySuccess, QueryFail
}
