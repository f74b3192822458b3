package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.SftpAccessInfo;

/**
 * The class for root-relative path
 * RootRelativeFile
 */
class RootRelativeFile extends BaseFile {

	// The parent 
	private String parentPath;

	// The file context; 
	final SftpAccessInfo context;

	/**
	 * Instantiates a new root-relative file.
	 *
	 * @param aSPathName the a s path name
	 * @param aFileContext the file context
	 */
	RootRelativeFile(String aSPathName, SftpAccessInfo aFileContext) {
		super(aSPathName);
		context = aFileContext;

		// The root path is captured once here, so later changes to the context's root are not
		// seen.
		parentPath = context.getRootPath();		// get the root path
	}

	/**
	 * Always treated as absolute.
	 *
	 * @return true
	 */
	@Override
	public boolean isAbsolute() { return( true ); }

	/**
	 * Returns the root path of the context, or "." if it has none.
	 *
	 * @return the parent
	 */
	@Override
	public String getParent() {
		// A null root path falls back to "." on the first call, and that value is kept.
		if (parentPath == null) { parentPath = "."; }
		return( parentPath );
	}

}
