// Written for this build: in no file. Only 006 basic.BackupSetIndex names it (implements); no caller
// takes it as a type, so it declares nothing.
package com.ixdaria.afc.bfs;

/**
 * A source of backup set index data (the v7 BackupSetIndex: the current and retention index
 * databases of a backup set).
 */
public interface BackupIndexSource
{
}
