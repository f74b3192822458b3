package com.ixdaria.obx.core.restore.cloudfile.dropboxbiz;

/**
 * Told of each Dropbox business location mapping RestoreUtils.initAlternateRestoreMapping works
 * out: the backed-up location (display name, path) and the location it restores to on the target
 * account (display name, path), with the root type ("Team Members", "Team Folders", "Shared
 * Folders") both belong to.
 */
public interface MappingListener
{
	void onMapping(String displayName, String path, String alternateDisplayName, String alternatePath, String rootType);
}
