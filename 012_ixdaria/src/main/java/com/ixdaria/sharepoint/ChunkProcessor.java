/*
 * Single-method contract that processes a cloud handle at an index and offset, returning an int.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public abstract interface ChunkProcessor {

    int process(CloudBasic fp, long index, long offset, boolean len);

}
