// Written for this build: an entry of a cloud listing that the cloud identifies by id (SharePointAttribute implements it); members taken from its implementer's overrides.
package com.ixdaria.afc.cloud;

public interface CloudAttribute
{
	/** The cloud's id of the entry. */
	String getFileId();

	/** The cloud's id of the entry's parent folder; null where the cloud gives none. */
	String getParentFileId();
}
