// Written for this build (in no file): a named work item that a scheduler runs and can stop; the
// members its implementer obx.core.restore.AbstractNamedItem overrides (isSameAs, isValid, getName;
// interrupt and run from Interruptible).
package com.ixdaria.afc.util;

/**
 * A task known by its name. Two items for the same work answer true to isSameAs; an item that
 * is no longer valid need not be run.
 */
public interface NamedItem extends Interruptible
{
	boolean isSameAs(Interruptible pItem);

	boolean isValid();

	String getName();
}
