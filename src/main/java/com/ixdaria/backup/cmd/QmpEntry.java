/*
 * Abstract NamedItem subtype with no members of its own; QemuImgMapEntry extends it.
 */
package com.ixdaria.backup.cmd;

public abstract class QmpEntry extends NamedItem
{
}
