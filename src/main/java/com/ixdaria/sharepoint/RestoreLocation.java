package com.ixdaria.sharepoint;

/**
 * Holds information about the type of restore. Also holds the restore location.
 * <P>The location is where the files are to be placed. The optional settings for alternate, archive, run direct and open direct restores are held here as well.</P>
 */
public class RestoreLocation
{
	/**
	 * Prefix of the restore type parameter, written as "--pType=" followed by the type.
	 */
	public static String TYPE_PARAM_PREFIX = "--pType=";
	/**
	 * Starts as ORIGINAL so the type is never null. setType keeps it that way, which toString
	 * relies on when it calls type.name().
	 */
	protected RestoreType type = RestoreType.ORIGINAL;
	/**
	 * Stays null until setPath is called. toString then prints it as "null" inside the brackets.
	 */
	protected String path = null;
	/**
	 * The option objects stay null unless assigned. Their getters then return null, and toString
	 * leaves them out.
	 */
	protected AlternateInfo alternateInfo = null;
	protected UserOptions userOptions = null;
	protected ArchiveOptions archiveOptions = null;
	protected RunDirectOption runDirectOptions = null;
	protected OpenDirectOption openDirectOption = null;

	/**
	 * Returns the path where the files are to be placed.
	 * @return the location where the files are to be placed
	 */
	public String getPath()
	{
		return this.path;
	}

	/**
	 * Sets the path where the files are to be placed.
	 * @param sRestorePath the location where the files are to be placed
	 */
	public void setPath(String sRestorePath)
	{
		path = sRestorePath;
	}

	/**
	 * Returns the restore type e.g. original, alternate or archive.
	 * @return the value of the restore type
	 */
	public RestoreType getType()
	{
		return type;
	}

	/**
	 * Sets the restore type e.g. {@link RestoreType#ORIGINAL original}, {@link RestoreType#ALTERNATE alternate} or {@link RestoreType#ARCHIVE archive}.
	 * @param eType the restore type
	 */
	public void setType(RestoreType eType)
	{
		// Null is rejected so that isOriginal, isArchive and toString can always rely on a type
		// being present.
		if (eType == null)
		{
			throw new RuntimeException("[RestoreLocation.setType] TYPE cannot be null.");
		}
		type = eType;
	}

	/**
	 * Returns <code>true</code> if the restore is to restore to original; <code>false</code> otherwise.
	 * @return <code>true</code> if the restore is to restore to original; <code>false</code> otherwise
	 * @see RestoreType#ORIGINAL RestoreType.ORIGINAL
	 */
	public boolean isOriginal()
	{
		return (type == RestoreType.ORIGINAL);
	}

	/**
	 * Returns <code>true</code> if the restore type is archive; <code>false</code> otherwise.
	 * @return <code>true</code> if the restore type is archive; <code>false</code> otherwise
	 * @see RestoreType#ARCHIVE RestoreType.ARCHIVE
	 */
	public boolean isArchive()
	{
		return (type == RestoreType.ARCHIVE);
	}

	/**
	 * Retrieves the <code>AlternateInfo</code> to use if the restore type is alternate.
	 * <p class=warning>Returns <code>null</code> if none has been set.</p>
	 * @return the <code>AlternateInfo</code> to use if the restore type is alternate
	 */
	public AlternateInfo getAlternateInfo()
	{
		return alternateInfo;
	}

	/**
	 * Retrieves the <code>UserOptions</code> of the restore.
	 * @return the <code>UserOptions</code>
	 */
	public UserOptions getUserOptions()
	{
		return userOptions;
	}


	/**
	 * Retrieves the <code>ArchiveOptions</code> to used if a archive restore.
	 * @return the <code>ArchiveOptions</code>
	 */
	public ArchiveOptions getArchiveOptions()
	{
		return archiveOptions;
	}

	/**
	 * Retrieves the <code>RunDirectOptions</code> to used if a run direct restore.
	 * @return the <code>RunDirectOptions</code>
	 */
	public RunDirectOption getRunDirectOptions()
	{
		return runDirectOptions;
	}

	/**
	 * Retrieves the <code>OpenDirectOption</code> to used if a open direct restore.
	 * @return the <code>OpenDirectOption</code>
	 */
	public OpenDirectOption getOpenDirectOption()
	{
		return openDirectOption;
	}

	public String toString()
	{
		// Each optional part is appended only when it is set. With only the type and path, the
		// result is just "[RestoreLocation] type=ORIGINAL path=[...]".
		return "[RestoreLocation] type=" + type.name() +
			" path=[" + path + "]" +
			((alternateInfo != null) ? " alternateInfo=[" + getAlternateInfo() + "]" : "") +
			((userOptions != null) ? " userOptions=[" + getUserOptions() + "]" : "") +
			((archiveOptions != null) ? " archiveOptions=[" + getArchiveOptions() + "]" : "") +
			((runDirectOptions != null) ? "runDirectOptions=[" + getRunDirectOptions() + "]" : "") +
			((openDirectOption != null) ? " openDirectOption=[" + getOpenDirectOption() + "]" : "");
	}
}
