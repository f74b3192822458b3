/*
 * Empty abstract base typed by a FileEntry subtype; it declares no members.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;

public abstract class NodeBase<N extends FileEntry>
{
}
