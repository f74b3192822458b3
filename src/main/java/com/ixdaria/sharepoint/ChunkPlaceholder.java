/*
 * Public class with no members or behaviour.
 */
package com.ixdaria.sharepoint;

public class ChunkPlaceholder {
}
