package com.ixdaria.afc.dedup;

/**
 * The block store the server side of the dedup exchange works on, held by its DedupContext
 * (getStore). DedupChunkResponse reads its tables through it; their types are in no file, so only
 * the type is declared here.
 */
public interface MigrationContext
{
}
