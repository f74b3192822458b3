/*
 * Marker type for what UploadContext.getPathEntry returns; it declares no members.
 */
package com.ixdaria.obx.core.backup.hotUpload;

public interface PathEntry
{
	
} //PathEntry
