/*
 * BackupFile used during restore, adding a parent link and a virtual path so entries can be
 * arranged as a tree. It also derives a modified date, in-place-archive membership and chat
 * display strings from the inherited fields.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.DateUtil;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreFile extends BackupFile implements FileItemBase<RestoreFile>
{
	protected RestoreFile parent = null;
	protected String sVirtualPath = null;
	
	public RestoreFile()
	{
	}
	
	public RestoreFile(BackupFile source)
	{
		super(source);
	}
	
	/**
	 * parent is copied by reference, so the copy shares its chain of ancestors with the source.
	 */
	public RestoreFile(RestoreFile copySource)
	{
		super(copySource);
		parent = copySource.parent;
		sVirtualPath = copySource.sVirtualPath;
	}
	
	public RestoreFile(
		short typeCode,
		String sBackupJob,
		String sFullPath,
		String sCanonicalPath,
		String sExtType,
		long lOriginalFileSize,
		String sFileType,
		boolean isDir,
		long lLastModified,
		long lLastAccessed,
		String sFilePermission,
		int iAttributes,
		int iBasicFlags,
		String sIndexLink,
		String sInBackupJob,
		String sDisplayName,
		String sName,
		String sMailId,
		String sMailClass,
		String sMailFrom,
		String sMailTo,
		String sMailReceivedDate,
		String sListId,
		String sItemId,
		String sFileSystemObjectTargetPath,
		String sFileSystemObjectType,
		String sIfdVersion,
		long lActualOrgFileSize,
		long lSelectedSize,
		long lEncryptedSize,
		boolean boolPartial,
		long lChecksum,
		String sChecksumVer,
		long lVersion
	)
	{
		super(
			null,
			typeCode,
			sBackupJob,
			sFullPath,
			sCanonicalPath,
			sExtType,
			lOriginalFileSize,
			sFileType,
			isDir,
			lLastModified,
			lLastAccessed,
			sFilePermission,
			iAttributes,
			iBasicFlags,
			sIndexLink,
			sInBackupJob,
			sDisplayName,
			sName,
			sMailId,
			sMailClass,
			sMailFrom,
			sMailTo,
			sMailReceivedDate,
			sListId,
			sItemId,
			sFileSystemObjectTargetPath,
			sFileSystemObjectType,
			sIfdVersion,
			lActualOrgFileSize,
			lSelectedSize,
			lEncryptedSize,
			boolPartial,
			lChecksum,
			sChecksumVer,
			lVersion,
			"",
			"",
			"",
			"",
			"",
			""
		);
	}

	/**
	 * clone goes through copy, so it returns an object built by the copy constructor.
	 */
	@Override
	public RestoreFile clone()
	{
		return copy();
	}
	
	@Override
	public RestoreFile copy()
	{
		return new RestoreFile(this);
	}

	public Date getDateLastModified()
	{
		long lLastModified = this.getLongLastModified();
		// A negative stored time has no date and gives null.
		if (lLastModified < 0)
		{
			return null;
		}
		// values in yyyyMMddHHmmssSSS form rather than epoch milliseconds
		else if (lLastModified > 1970_00_00_00_00_00_000L)
		{
			// The threshold 19,700,000,000,000,000 lies far above epoch milliseconds such as
			// 1,000,000,000,000, which fall through to new Date; larger values are parsed as digit
			// text.
			return DateUtil.parse(Long.toString(lLastModified), "yyyyMMddHHmmssSSS");
		}
		else
		{
			return new Date(lLastModified);
		}
	}
	
	@Override
	public RestoreFile getParentRestoreFile()
	{
		return parent;
	}

	public void setParentRestoreFile(RestoreFile parent)
	{
		this.parent = parent;
	}
	
	@Override
	public String getVirtualPath()
	{
		return sVirtualPath;
	}
	
	public void setVirtualPath(String sVirtualPath)
	{
		this.sVirtualPath = sVirtualPath;
	}
	
	/**
	 * True if any ancestor up the parent chain has ext type "In-Place Archive"; the entry's own
	 * type is not checked, and each ancestor's getExtType must be non-null.
	 */
	public boolean isArchive()
	{
		if (parent == null)
		{
			return false;
		}
		
		if (parent.getExtType().equals("In-Place Archive"))
		{
			return true;
		}
		return this.parent.isArchive();
	}
	
	public String getTeamsMessageContent()
	{
		if(isTeamsMessage())
			return getExMailSubject();
		else
			return null;
	}
	
	public String getTeamsChatTopic(String mailUser)
	{
		return RestoreFile.getTeamsChatTopic(this.getExMailClass(), this.getExMailTo(),
			    this.getDisplayName(), mailUser);
	}
	
	/**
	 * Returns "" when jsonUsers is null or empty; malformed JSON makes the JSONArray constructor
	 * throw. mailUser must be non-null once any member is read.
	 */
	public static String getTeamsChatTopic(String mailClass, String jsonUsers, String hintTopic, String mailUser)
	{
		JSONArray users = null;
		
		if(jsonUsers != null && !"".equals(jsonUsers))
		{
			users = new JSONArray(jsonUsers);
		}
		
		if(users == null) {
			return "";
		}
		
		// In a one-on-one chat the first member other than mailUser names the chat, and a member
		// missing its principal or display name gives "Unknown User". If every member is mailUser,
		// the last display name is used.
		if("oneOnOne".equals(mailClass))
		{
			String user = mailUser;
			for(Iterator itr = users.iterator(); itr.hasNext(); )
			{
				JSONObject member = (JSONObject) itr.next();
				String upn = member.optString("userPrincipalName", null);
				if(upn == null || "".equals(upn)){
					return "Unknown User";
				}
				
				String displayName = member.optString("displayName", null);
				if(displayName == null || "".equals(displayName)){
					return "Unknown User";
				}
				
				if(!mailUser.equals(upn))
				{
					return displayName;
				}
				else
				{
					user = displayName;
				}
			}
			return user;
		}
		
		// Without a hint topic, the first space-separated word of each other member's display name
		// is joined with ", ", so "Alpha One" and "Beta Two" give "Alpha, Beta"; members lacking
		// either name are skipped.
		if(hintTopic.isEmpty())
		{
			StringBuilder result = new StringBuilder();
			String prefix = "";
			for(Iterator i = users.iterator(); i.hasNext();)
			{
				JSONObject member = (JSONObject) i.next();
				String upn = member.optString("userPrincipalName", null);
				if(upn != null)
				{
					if(!mailUser.equals(upn))
					{
						String displayName = member.optString("displayName", null);
						if(displayName == null){
							continue; // skip if user displayName not found
						}
						
						String[] nameTokens;
						nameTokens = displayName.split(" ");
						
						if(nameTokens.length > 0){
							result.append(prefix);
							result.append(nameTokens[0]);
							prefix = ", ";
						}
					}
				}
			}
			return result.toString();
		}
		return hintTopic;
	}
}
