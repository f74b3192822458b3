/*
 * Describes one entry of a Notes or Domino data tree and works out its paths. The constructor
 * builds a virtual path under the parent's virtual path, or under the data root when there is no
 * parent. It then derives a physical path by swapping the parent's virtual prefix for its physical
 * path or link target, and a logical path by swapping the data root for the logical root. Links
 * come from a fileType of the form type@linkType@target or from a sibling .dir file; dir links get
 * .dir added to every path, and a link's target is read from the link file's first line. Database
 * ids and log state are attached afterwards through setDBInfo.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class LotusFile
{    
	/**
	 * Data roots that head every virtual path; getDataRoot picks one by the domino flag.
	 */
	public static final String dominoDataDir = "Lotus Domino" + File.separator + "Data";
	public static final String notesDataDir = "Lotus Notes" + File.separator + "Data";
	/** The virtual data roots under the names the v10 client (console items, explorer root node) uses. */
	public static final String DOMINO_ROOT = dominoDataDir, DOMINO_ROOT_PATH = dominoDataDir;
	public static final String NOTES_ROOT = notesDataDir, NOTES_ROOT_PATH = notesDataDir;
	
	
	/**
	 * Path below the data root without a leading separator; the constructor rebuilds it from
	 * virtualPath instead of keeping the argument.
	 */
	private String relativePath;
	private String fileType;
	private String info;
	private long lastModified;
	
	private String physicalPath;
	private String logicalPath;
	
	/**
	 * Set only when fileType has at least three @-separated fields, or when a $DIRLINK is inferred
	 * from a .dir file.
	 */
	private String linkType = null;
	private String linkTargetPath = null;
	
	/**
	 * Data root joined with the normalized relative paths of every ancestor and of this entry.
	 */
	private String virtualPath;
	private boolean domino;
	
	/**
	 * Remain null until setDBInfo supplies values that pass the dash-count format checks.
	 */
	private String dbId = null;
	private String repId = null;
	private String dbiId = null;
	
	private boolean logged = false;
	/**
	 * -1 is the value used whenever no valid dbiId is known.
	 */
	private int logExtentInUse = -1;
	
	/**
	 * True when the parent is a link or itself lies under one, so the flag is inherited down the
	 * tree.
	 */
	private boolean linked = false;

	/**
	 * A null parent marks the root entry, whose physical and logical paths are forced to empty
	 * strings.
	 */
	public LotusFile(String relativePath, String fileType, String info, long lastModified, String physicalPath, String logicalRoot, LotusFile parent, boolean isDomino)
	{
		this.relativePath = relativePath;
		
		// replace newline characters with spaces
		this.info = replaceNewlines(info, " ");
		
		this.lastModified = lastModified;
		this.physicalPath = physicalPath;
		this.domino = isDomino;
		
		String[] splitFields = null;
		// A null or empty fileType is kept as is; "a@b" has only two fields and is also kept
		// whole, while "t@l@p" splits into type, link type and target, and any fourth field is
		// ignored.
		if (fileType != null && !"".equals(fileType))
		{
			splitFields = fileType.split("@");
		}
		if (splitFields == null || splitFields.length < 3)
		{
			this.fileType = fileType;
		}
		else
		{
			this.fileType = splitFields[0];
			this.linkType = splitFields[1];
			this.linkTargetPath = splitFields[2];
			File f = new File(linkTargetPath);
			// getCanonicalPath resolves . and .. and can throw IOException; in that case the
			// absolute path is used instead.
			try
			{
				this.linkTargetPath = f.getCanonicalPath();
			}
			catch (Exception e)
			{
				this.linkTargetPath = f.getAbsolutePath();
			}
		}
		
		// build the virtual path under the parent's virtual path or the data root
		virtualPath = (parent == null ? getDataRoot() : parent.getVirtualPath());
		// An empty relativePath leaves the virtual path equal to the parent's, as for the root
		// entry; a null parent virtual path yields just the normalized relative path.
		if (!"".equals(relativePath))
		{
			virtualPath = (virtualPath == null ? "" : virtualPath + File.separator) + FileUtil.normalizePath(relativePath);
		}
		
		// Strips the data root and then one leading separator, so Lotus Notes/Data/mail/a.nsf
		// becomes mail/a.nsf.
		this.relativePath = StringUtil.removeLeading(virtualPath, getDataRoot());
		this.relativePath = StringUtil.removeLeading(this.relativePath, File.separator);
		
		// The physicalPath argument is discarded for the root entry.
		if (parent == null)
		{
			this.physicalPath = "";
			this.logicalPath = "";
		}
		
		else if (virtualPath == null || "".equals(virtualPath) || logicalRoot == null || "".equals(logicalRoot) )
		{
			// physicalPath keeps the constructor argument here, and getLogicalPath falls back to
			// it because logicalPath is empty.
			this.logicalPath = "";
		}
		else // if we have both virtual path and logical root
		{
			// A parent with no virtual or physical path is replaced by the data root and the
			// logical root respectively.
			String parentVirPath = (parent.getVirtualPath() == null || "".equals(parent.getVirtualPath()) ? 
				getDataRoot() : parent.getVirtualPath());
			String parentPhyRoot = (parent.getPhysicalPath() == null || "".equals(parent.getPhysicalPath()) ? 
				logicalRoot : parent.getPhysicalPath());
			// String.replace swaps every occurrence of the parent's virtual path, and a link
			// parent contributes its target instead; e.g. parent Lotus Notes/Data/mail on
			// /opt/notes/mail and child Lotus Notes/Data/mail/a.nsf give /opt/notes/mail/a.nsf.
			this.physicalPath = virtualPath.replace(parentVirPath, (parent.isLink() ? parent.linkTargetPath : parentPhyRoot));
			// E.g. Lotus Notes/Data/mail/a.nsf with logical root /opt/notes gives
			// /opt/notes/mail/a.nsf.
			this.logicalPath = virtualPath.replace(getDataRoot(), logicalRoot);
		}
		
        // A plain directory whose physical path is missing but whose path.dir exists becomes a
        // directory link, so the .dir suffix below is applied to it.
        if ((this.isDir() && !this.isDirLink()) && !FileUtil.exists(new File(this.physicalPath))
            && FileUtil.exists(new File(this.physicalPath + ".dir")))
        {
            this.fileType = "DEFAULT";
            this.linkType = "$DIRLINK";
        }

        // add .dir if a dir-link
        if (isDirLink())
        {
        	// All four paths get the suffix so they name the .dir file; getListLotusFilePath
        	// strips it again for listing.
        	this.relativePath = this.relativePath + ".dir";
        	this.virtualPath = this.virtualPath + ".dir";
        	this.physicalPath = this.physicalPath + ".dir";
        	this.logicalPath = this.logicalPath + ".dir";
        }

		// Runs after the .dir suffix is added, so for a dir link the .dir file itself is read; an
		// empty or unreadable file keeps the target taken from fileType.
		if (isLink())
		{
			String targetFile = readLinkTarget(this.physicalPath);
			if (targetFile != null && !"".equals(targetFile))
			{
				this.linkTargetPath = targetFile;
			}
		}
		
		// Computed last and only from the parent's state.
		linked = (parent != null && (parent.isLink() || parent.isLinkedFile()));
	}

	/**
	 * Maps name, path and replicaId to dbId, repId and dbiId, nulling any that fail its format
	 * check; null input clears everything to null, false and -1.
	 */
	public void setDBInfo(NotesDBInfo dbInfo)
	{
		if (dbInfo == null)
		{
			setDBInfo(null, null, null, false, -1);
			return;
		}
		
		String id = dbInfo.name;
		String rep = dbInfo.path;
		String iid = dbInfo.replicaId;
		boolean isLogged = dbInfo.flagged;
		int extent = dbInfo.flagValue;
		
		if (id == null || !isDbIdFormat(id))
		{
			id = null;
		}
		if (rep == null || !isDbIdFormat(rep))
		{
			rep = null;
		}
		if (iid == null || !isDbiIdFormat(iid))
		{
			iid = null;
		}
		
		if (iid == null || !isDbiIdFormat(iid))
		{
			// restore db info to default if dbiid in incorrect format
			iid = null;
			// dbId and repId are kept even when the dbiId is rejected; only the log state is
			// reset.
			isLogged = false;
			extent = -1;
		}
		
		setDBInfo(id, rep, iid, isLogged, extent);
	}
	
	/**
	 * Stores the values as given, with no format checks; the NotesDBInfo overload is the checking
	 * path.
	 */
	public void setDBInfo(String dbId, String repId, String dbiId, boolean logged, int logExtentsInUse)
	{
		this.dbId = dbId;
		this.repId = repId;
		this.dbiId = dbiId;
		
		this.logged = logged;
		this.logExtentInUse = logExtentsInUse;
	}

	public String getRelativeFilePath()
	{
		return relativePath;
	}
	
	/**
	 * Last segment after File.separator, e.g. mail/a.nsf gives a.nsf; a path without a separator
	 * is returned whole.
	 */
	public String getFileName() 
	{
		int seprartorInd = relativePath.lastIndexOf(File.separator);
		return (seprartorInd == -1 ? relativePath : relativePath.substring(seprartorInd + 1));
	}

	public long getLastModified()
	{
		return lastModified;
	}

	/**
	 * Searches the whole relative path, so v1.2/readme yields 2/readme and a dir link yields dir.
	 */
	public String getFileExtension()
	{
		int dotIndex = relativePath.lastIndexOf(".");
		return (dotIndex == -1 ? "" : relativePath.substring(dotIndex + 1));
	}

	/**
	 * Anything other than $DIR counts, including a null type, so an inferred dir link (type
	 * DEFAULT) answers true to both isFile and isDir.
	 */
	public boolean isFile()
	{
		return !"$DIR".equals(fileType);
	}

	public boolean isDir()
	{
		return "$DIR".equals(fileType) || isDirLink();
	}
	
	/**
	 * True for $NOTEFILE types and for every database link, whatever its type.
	 */
	public boolean isNoteFile()
	{
		return "$NOTEFILE".equals(fileType) || isDBLink();
	}
	
	public boolean isLink()
	{
		return isDirLink() || isDBLink();
	}
	
	public boolean isDirLink()
	{
		return "$DIRLINK".equals(linkType);
	}
	
	public boolean isDBLink()
	{
		return "$DBLINK".equals(linkType);
	}
	
	public boolean isLinkedFile()
	{
		return linked;
	}

	public String getBackupPath()
	{
		return getPhysicalPath();
	}
	
	public String getPhysicalPath()
	{
		return physicalPath;
	}

	// target path of a link, empty if this file is not a link
	public String getLinkTargetPath()
	{
		return (isLink() ? linkTargetPath : "");
	}
	
	/**
	 * Falls back to physicalPath when logicalPath is empty; for the root entry both are empty.
	 */
	public String getLogicalPath()
	{
		return ("".equals(this.logicalPath) ? physicalPath : logicalPath);
	}
	
	// this is for use with list
	public String getListLotusFilePath()
	{
		if (isDirLink())
		{
			// strip .dir from DIRLINK
			return StringUtil.removeTrailing(physicalPath, ".dir");
		}
		else
		{
			return physicalPath;
		}
	}
	
	public String getInfo() 
	{
		return info;
	}

	/**
	 * Text after the last #, or the whole info when there is none; newlines in info were already
	 * turned into spaces.
	 */
	public String getUserDescription() 
	{
		int sharpIndex = info.lastIndexOf("#");
		String userDesp = (sharpIndex == -1 ? info : info.substring(sharpIndex + 1));
		return userDesp;
	}

	public String getDBID()
	{
		return dbId;
	}

	public String getRepID()
	{
		return repId;
	}
	
	public String getDBIID()
	{
		return dbiId;
	}
	
	public boolean isLogged()
	{
		return logged;
	}
	
	public int getLogExtentInUse()
	{
		return logExtentInUse;
	}

	public String getVirtualPath()
	{
		return virtualPath;
	}
	
	private String getDataRoot()
	{
		return (domino ? dominoDataDir : notesDataDir);
	}

	/**
	 * Checks only the count of dash-separated parts: AB-CD passes, ABCD fails, and AB- fails
	 * because split drops the trailing empty part.
	 */
	private static boolean isDbIdFormat(String s)
	{
		if (s == null)
		{
			return false;
		}
		
		String[] splits = s.split("-");
		if (splits == null || splits.length < 2)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Same count check needing four parts: A-B-C-D passes and A-B-C fails.
	 */
	private static boolean isDbiIdFormat(String s)
	{
		if (s == null)
		{
			return false;
		}
		
		String[] splits = s.split("-");
		if (splits == null || splits.length < 4)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Last name component of logicalPath, so the root entry, whose logical path is empty, prints
	 * as an empty string.
	 */
	public String toString()
	{
		File f = new File(logicalPath);

		return f.getName();
		
	}
	
	/**
	 * CRLF pairs are replaced first so each one yields a single replacement rather than two.
	 */
	private static String replaceNewlines(String s, String replacement)
	{
		String result = StringUtil.replace(s, "\r\n", replacement);
		result = StringUtil.replace(result, "\n", replacement);
		return result;
	}
	
	/**
	 * Takes only the first line as the target and canonicalizes it; any failure, including a
	 * missing file, yields an empty string, which the constructor treats as no target.
	 */
	private String readLinkTarget(String path)
	{
		try
		{
			BufferedReader br = new BufferedReader(new FileReader(path));
			String line = null;
			try
			{
				line = br.readLine();

				if (line == null || "".equals(line))
					return "";

				// remove any line breaks left in the line
				line = replaceNewlines(line, "");
				if ("".equals(line))
					return "";
				
				File targetFile = new File(line);
				try
				{
					line = targetFile.getCanonicalPath();
				}
				catch(Exception ee)
				{
					line = targetFile.getAbsolutePath();
				}

				return line;
			}
			finally
			{
				// Runs on every return path inside the try, so the reader is always closed once it
				// is opened.
				br.close();
			}
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
