// Written from its caller (FileService.list(path, recursive)): the folder listing of the file service, as the built
// LocalFileResource.list makes it: the built FolderListingWriter (gzipped JSON of the children's attributes) over the
// service's adjusted path; a child named without attributes is looked up through FileService.lookupAttribute.
package com.ixdaria.obs.obc7;

import com.ixdaria.cbs.FolderListingWriter;

class FileServiceClosure extends FolderListingWriter
{
	FileServiceClosure(FileService service, String path, boolean recursive)
	{
		super(service, service.getAdjustedPath(path == null ? "" : path), recursive);
	}
}
