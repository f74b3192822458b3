// Written for this build, in no file: one step of a managed metadata path (a term group, then a
// term set), as renronor ManagedMetadataUtils.findTermSetPath returns it; flattened form ODataEntity.
package com.ixdaria.backup.cmd;

/**
 * A term store entry on a path; Item and Folder are the steps, and their id and name come from
 * the entity they extend.
 */
public interface TermPath
{
	String getId();

	String getName();
}
