/*
 * Declares a file entry type that adds nothing to BfsEntry and inherits all of its behaviour.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.v6.BfsEntry;

public class BfsFileEntry extends BfsEntry
{
}
