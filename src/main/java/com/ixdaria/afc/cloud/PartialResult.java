// Written for this build: in no file. 008 obx.core.backup.file.NodeIterator.isPartial asks its
// source listing whether it implements this and, if so, whether its result is partial.
package com.ixdaria.afc.cloud;

/**
 * A listing that can tell whether it returned only part of the entries (e.g. a listing cut short).
 */
public interface PartialResult
{
	boolean isPartial();
}
