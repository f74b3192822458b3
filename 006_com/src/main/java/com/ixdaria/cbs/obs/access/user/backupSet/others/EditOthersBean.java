/*
 * Top-level form for the "others" settings of a backup set. It holds a backup-set type string, a
 * mode string and seven section beans: temp directory, link following, volume shadow copy, file
 * permissions, compression, encryption and archived-log deletion. It hands the base EditTabsBean
 * four static tab and button tables that have no entries. reset forwards to each non-null section
 * so that each can clear its own flags before Struts fills the form. clone builds a copy by asking
 * each section for its own clone. This bean's mode string is held apart from the sections' mode
 * strings and is never passed down to them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditOthersBean extends EditTabsBean implements IConstant
{
	/**
	 * These tables are static and shared by every instance, and all four are empty.
	 */
	private static final TabInfo tabInfos[] =
	{

	};

	private static final ButtonInfo topButtonInfos[] =
	{

	};

	private static final ButtonInfo bottomButtonInfos[] =
	{

	};

	private static final ButtonInfo extraButtonInfos[] =
	{

	};

	/**
	 * Backup-set type string; the default constructor sets it to "FILE".
	 */
	private String backupSetType;

	private EditOthersBean$TempDirBean tempDir;

	private EditOthersBean$FollowLinkBean followLink;

	private EditOthersBean$VolumeShadowCopyBean volumeShadowCopy;

	private EditOthersBean$FilePermissionsBean filePermissions;

	private EditOthersBean$CompressionsBean compressions;

	private EditOthersBean$EncryptionBean encryption;

	private EditOthersBean$ArchivedLogDeletionBean archivedLogDeletion;

	/**
	 * Page-level mode, separate from the mode fields inside the sections.
	 */
	private String mode;

	public EditOthersBean()
	{
		// Each section is built with its own default constructor, so a new form carries every
		// section's defaults and mode "edit".
		this("FILE", new EditOthersBean$TempDirBean(), new EditOthersBean$FollowLinkBean(), new EditOthersBean$VolumeShadowCopyBean(), new EditOthersBean$FilePermissionsBean(), new EditOthersBean$CompressionsBean(), new EditOthersBean$EncryptionBean(), new EditOthersBean$ArchivedLogDeletionBean(), "edit");
	}

	public EditOthersBean(String inBackupSetType, EditOthersBean$TempDirBean inTempDir, EditOthersBean$FollowLinkBean inFolowLink, EditOthersBean$VolumeShadowCopyBean inVolumeShadowCopy, EditOthersBean$FilePermissionsBean inFilePermissions, EditOthersBean$CompressionsBean inCompressions, EditOthersBean$EncryptionBean inEncryption, EditOthersBean$ArchivedLogDeletionBean inArchivedLogDeletion, String inMode)
	{
		// The base constructor must run first, so only the static tables and the flag can be
		// passed to it, not the instance fields.
		super(tabInfos, true, topButtonInfos, bottomButtonInfos, extraButtonInfos);

		backupSetType = inBackupSetType;
		tempDir = inTempDir;
		followLink = inFolowLink;
		volumeShadowCopy = inVolumeShadowCopy;
		filePermissions = inFilePermissions;
		compressions = inCompressions;
		encryption = inEncryption;
		archivedLogDeletion = inArchivedLogDeletion;
		mode = inMode;
	}

	public String getBackupSetType()
	{
		return backupSetType;
	}

	public void setBackupSetType(String inBackupSetType)
	{
		backupSetType = inBackupSetType;
	}

	public EditOthersBean$TempDirBean getTempDir()
	{
		return tempDir;
	}

	public void setTempDir(EditOthersBean$TempDirBean inTempDir)
	{
		tempDir = inTempDir;
	}

	public EditOthersBean$FollowLinkBean getFollowLink()
	{
		return followLink;
	}

	public void setFollowLinkBean(EditOthersBean$FollowLinkBean inFolowLink)
	{
		followLink = inFolowLink;
	}
	
	public EditOthersBean$VolumeShadowCopyBean getVolumeShadowCopy()
	{
		return volumeShadowCopy;
	}

	public void setVolumeShadowCopy(EditOthersBean$VolumeShadowCopyBean inVolumeShadowCopy)
	{
		volumeShadowCopy = inVolumeShadowCopy;
	}

	public EditOthersBean$FilePermissionsBean getFilePermissions()
	{
		return filePermissions;
	}

	public void setFilePermissions(EditOthersBean$FilePermissionsBean inFilePermissions)
	{
		filePermissions = inFilePermissions;
	}

	public EditOthersBean$CompressionsBean getCompressions()
	{
		return compressions;
	}

	public void setCompressions(EditOthersBean$CompressionsBean inCompressions)
	{
		compressions = inCompressions;
	}

	public EditOthersBean$EncryptionBean getEncryption()
	{
		return encryption;
	}

	public void setEncryption(EditOthersBean$EncryptionBean inEncryption)
	{
		encryption = inEncryption;
	}

	public EditOthersBean$ArchivedLogDeletionBean getArchivedLogDeletion()
	{
		return archivedLogDeletion;
	}

	public void setArchivedLogDeletion(EditOthersBean$ArchivedLogDeletionBean inArchivedLogDeletion)
	{
		archivedLogDeletion = inArchivedLogDeletion;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String inMode)
	{
		mode = inMode;
	}

	/**
	 * Only the sections are reset; backupSetType and mode keep their values. Each section decides
	 * what it clears: most clear only enable, while the temp-dir section also clears remove and
	 * showRemoveTemp.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Every section setter accepts null, so each call is guarded.
		if(tempDir != null)
		{
			tempDir.reset(mapping, request);
		}

		if(followLink != null)
		{
			followLink.reset(mapping, request);
		}
		
		if(volumeShadowCopy != null)
		{
			volumeShadowCopy.reset(mapping, request);
		}

		if(filePermissions != null)
		{
			filePermissions.reset(mapping, request);
		}

		if(compressions != null)
		{
			compressions.reset(mapping, request);
		}

		if(encryption != null)
		{
			encryption.reset(mapping, request);
		}

		if(archivedLogDeletion != null)
		{
			archivedLogDeletion.reset(mapping, request);
		}
	}

	public EditOthersBean clone()
	{
		return clone(new EditOthersBean());
	}

	public EditOthersBean clone(EditOthersBean inBean)
	{
		// A null target falls back to clone(), which fills a new EditOthersBean; its default
		// sections are then replaced below.
		if(inBean == null)
		{
			return clone();
		}

		inBean.setBackupSetType(getBackupSetType());
		// The copy receives a new section object from each section's clone(), not this bean's
		// instance; a null section stays null.
		inBean.setTempDir(getTempDir() == null ? null : getTempDir().clone());
		inBean.setFollowLinkBean(getFollowLink() == null ? null : getFollowLink().clone());
		inBean.setVolumeShadowCopy(getVolumeShadowCopy() == null ? null : getVolumeShadowCopy().clone());
		inBean.setFilePermissions(getFilePermissions() == null ? null : getFilePermissions().clone());
		inBean.setCompressions(getCompressions() == null ? null : getCompressions().clone());
		inBean.setEncryption(getEncryption() == null ? null : getEncryption().clone());
		inBean.setArchivedLogDeletion(getArchivedLogDeletion() == null ? null : getArchivedLogDeletion().clone());
		// Both strings are assigned as they are, after the sections.
		inBean.setMode(getMode());

		return inBean;
	}
}
