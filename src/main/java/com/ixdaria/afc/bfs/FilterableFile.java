/*
 * Marker type that lets filter entries be passed to BackupFileFilter.accepts.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.db.sqlite.filter.FilterEntry;

public interface FilterableFile extends FilterEntry
{}
