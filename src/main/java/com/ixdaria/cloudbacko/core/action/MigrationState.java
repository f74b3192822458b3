/*
 * Completion flag that migrateIndex sets once its temporary index is committed.
 */
package com.ixdaria.cloudbacko.core.action;

class MigrationState
{
    boolean completed = false;
}
