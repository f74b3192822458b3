/*
 * Replication modes; saveConfig stores a mode's name and loadConfig parses it back with valueOf.
 */
package com.ixdaria.afc.cloud.local;

/**
 * Replication Mode
 */
public enum ReplicateConfig$Mode
{
   RESYNC,
   REPLAY,
   SLEEP
}
