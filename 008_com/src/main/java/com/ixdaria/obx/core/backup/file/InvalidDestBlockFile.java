/*
 * Block-file error for a file whose destination id is not valid; its description is localized for
 * the owning session's language, and its remove code names removal from the index.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.ObxResources;

class InvalidDestBlockFile extends FileBlockException
{
	private long destId;
	final RequestGenerator owner;

	InvalidDestBlockFile(RequestGenerator reqGen, String filePath, long destId)
	{
		super(reqGen, filePath);
		owner = reqGen;
		this.destId = destId;
	}

	@Override
	public String getDescription()
	{
		return ObxResources.resources.getMessage("BLOCK_FILE_INVALID_DEST_ID", owner.session.getLanguage(), new Object[]{filePath, destId});
	}

	@Override
	public String getRemoveCode()
	{
		return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
	}
}
