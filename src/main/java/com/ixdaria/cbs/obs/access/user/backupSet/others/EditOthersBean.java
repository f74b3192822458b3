/*
 * Aggregates the "others" settings page of a backup set: a backup set type, a mode string and one
 * sub-form bean per setting group, such as temp directory, compression, encryption and archived
 * log deletion. It extends EditTabsBean with empty tab and button tables, so the page shows no
 * tabs or buttons of its own. reset forwards to the sub-beans so Struts can repopulate them, and
 * the clone methods build a copy whose sub-beans are each cloned, not shared.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditOthersBean extends EditTabsBean implements IConstant
{
	/**
	 * The setter lookup runs once when the class loads, and getSetterMethods hands the same array
	 * to every instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditOthersBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Passed to the EditTabsBean constructor along with the empty tab and button arrays.
	 */
	private static final boolean USE_FORM = true;

	// Tab information
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	// Buttons information
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	private String backupSetType;
	private EditOthersBean$TempDirBean tempDirBean;
	private EditOthersBean$FollowLinkBean followLinkBean;
	private EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean;
	private EditOthersBean$FilePermissionsBean filePermissionsBean;
	private EditOthersBean$CompressionsBean compressionsBean;
	private EditOthersBean$EncryptionBean encryptionBean;
	private EditOthersBean$RecycleBinBean recycleBinBean;
	private EditOthersBean$RestoreDrillBean restoreDrillBean;
	private EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean;
	private EditOthersBean$OpenDirectBean openDirectBean;
	private EditOthersBean$GranularRestoreBean granularRestoreBean;
	private EditOthersBean$FileViewerBean fileViewerBean;
	/**
	 * This bean is created at field initialisation and is not a constructor parameter, so every
	 * constructor starts with a fresh instance that only setNtfsVmSettings can replace.
	 */
	private EditOthersBean$NtfsVmSettingsBean ntfsVmSettingsBean = new EditOthersBean$NtfsVmSettingsBean();
	private String mode;

	/**
	 * The default constructor.
	 */
	public EditOthersBean()
	{
		// The default constructor uses backup set type "FILE", mode "edit" and a new default
		// instance of each sub-bean. In the parameter list, mode comes before restoreDrillBean and
		// fileViewerBean, not after backupSetType.
		this("FILE", new EditOthersBean$TempDirBean(), new EditOthersBean$FollowLinkBean(), new EditOthersBean$VolumeShadowCopyBean(), new EditOthersBean$FilePermissionsBean(), new EditOthersBean$CompressionsBean(), new EditOthersBean$EncryptionBean(), new EditOthersBean$RecycleBinBean(), new EditOthersBean$ArchivedLogDeletionBean(), new EditOthersBean$OpenDirectBean(), new EditOthersBean$GranularRestoreBean(), "edit", new EditOthersBean$RestoreDrillBean(), new EditOthersBean$FileViewerBean());
	}

	/**
	 * A fully parameterized constructor.
	 * @param backupSetType backup set type.
	 * @param tempDirBean temp directory.
	 * @param followLinkBean follow link.
	 * @param volumeShadowCopyBean volume shadow copy.
	 * @param filePermissionsBean file permissions.
	 * @param compressionsBean compressions.
	 * @param encryptionBean encryption.
	 * @param recycleBinBean recycle bin.
	 * @param archivedLogDeletionBean archived log deletion.
	 * @param openDirectBean open direct.
	 * @param granularRestoreBean granular restore.
	 * @param mode mode.
	 * @param restoreDrillBean restore drill.
	 * @param fileViewerBean file viewer.
	 */
	public EditOthersBean(String backupSetType, EditOthersBean$TempDirBean tempDirBean, EditOthersBean$FollowLinkBean followLinkBean, EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean, EditOthersBean$FilePermissionsBean filePermissionsBean, EditOthersBean$CompressionsBean compressionsBean, EditOthersBean$EncryptionBean encryptionBean, EditOthersBean$RecycleBinBean recycleBinBean, EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean, EditOthersBean$OpenDirectBean openDirectBean, EditOthersBean$GranularRestoreBean granularRestoreBean, String mode, EditOthersBean$RestoreDrillBean restoreDrillBean, EditOthersBean$FileViewerBean fileViewerBean)
	{
		// The base class receives the shared static tab and button tables; the fields are assigned
		// only after super returns.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		// Every argument is stored as given, including null, so later code must check a sub-bean
		// for null before using it.
		this.backupSetType = backupSetType;
		this.tempDirBean = tempDirBean;
		this.followLinkBean = followLinkBean;
		this.volumeShadowCopyBean = volumeShadowCopyBean;
		this.filePermissionsBean = filePermissionsBean;
		this.compressionsBean = compressionsBean;
		this.encryptionBean = encryptionBean;
		this.recycleBinBean = recycleBinBean;
		this.archivedLogDeletionBean = archivedLogDeletionBean;
		this.openDirectBean = openDirectBean;
		this.granularRestoreBean = granularRestoreBean;
		this.mode = mode;
		this.restoreDrillBean = restoreDrillBean;
		this.fileViewerBean = fileViewerBean;
	}

	public String getBackupSetType()
	{
		return backupSetType;
	}

	public void setBackupSetType(String backupSetType)
	{
		this.backupSetType = backupSetType;
	}

	public EditOthersBean$TempDirBean getTempDir()
	{
		return tempDirBean;
	}

	public void setTempDir(EditOthersBean$TempDirBean tempDirBean)
	{
		this.tempDirBean = tempDirBean;
	}

	public EditOthersBean$FollowLinkBean getFollowLink()
	{
		return followLinkBean;
	}

	public void setFollowLinkBean(EditOthersBean$FollowLinkBean followLinkBean)
	{
		this.followLinkBean = followLinkBean;
	}

	public EditOthersBean$VolumeShadowCopyBean getVolumeShadowCopy()
	{
		return volumeShadowCopyBean;
	}

	public void setVolumeShadowCopy(EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean)
	{
		this.volumeShadowCopyBean = volumeShadowCopyBean;
	}

	public EditOthersBean$FilePermissionsBean getFilePermissions()
	{
		return filePermissionsBean;
	}

	public void setFilePermissions(EditOthersBean$FilePermissionsBean filePermissionsBean)
	{
		this.filePermissionsBean = filePermissionsBean;
	}

	public EditOthersBean$CompressionsBean getCompressions()
	{
		return compressionsBean;
	}

	public void setCompressions(EditOthersBean$CompressionsBean compressionsBean)
	{
		this.compressionsBean = compressionsBean;
	}

	public EditOthersBean$EncryptionBean getEncryption()
	{
		return encryptionBean;
	}

	public void setEncryption(EditOthersBean$EncryptionBean encryptionBean)
	{
		this.encryptionBean = encryptionBean;
	}

	public EditOthersBean$RecycleBinBean getRecycleBin()
	{
		return recycleBinBean;
	}

	public void setRecycleBin(EditOthersBean$RecycleBinBean recycleBinBean)
	{
		this.recycleBinBean = recycleBinBean;
	}

	public EditOthersBean$ArchivedLogDeletionBean getArchivedLogDeletion()
	{
		return archivedLogDeletionBean;
	}

	public void setArchivedLogDeletion(EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean)
	{
		this.archivedLogDeletionBean = archivedLogDeletionBean;
	}

	public EditOthersBean$OpenDirectBean getOpenDirect()
	{
		return openDirectBean;
	}

	public void setOpenDirect(EditOthersBean$OpenDirectBean openDirectBean)
	{
		this.openDirectBean = openDirectBean;
	}

	public EditOthersBean$GranularRestoreBean getGranularRestore()
	{
		return granularRestoreBean;
	}

	public void setGranularRestore(EditOthersBean$GranularRestoreBean granularRestoreBean)
	{
		this.granularRestoreBean = granularRestoreBean;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public EditOthersBean$RestoreDrillBean getRestoreDrill()
	{
		return restoreDrillBean;
	}

	public void setRestoreDrill(EditOthersBean$RestoreDrillBean restoreDrillBean)
	{
		this.restoreDrillBean = restoreDrillBean;
	}

	public EditOthersBean$FileViewerBean getFileViewer()
	{
		return fileViewerBean;
	}

	public void setFileViewer(EditOthersBean$FileViewerBean fileViewerBean)
	{
		this.fileViewerBean = fileViewerBean;
	}

	public EditOthersBean$NtfsVmSettingsBean getNtfsVmSettings()
	{
		return ntfsVmSettingsBean;
	}

	public void setNtfsVmSettings(EditOthersBean$NtfsVmSettingsBean ntfsVmSettingsBean)
	{
		this.ntfsVmSettingsBean = ntfsVmSettingsBean;
	}

	/**
	 * Struts calls reset before it copies request parameters into the form, so each sub-bean first
	 * gets a chance to clear its own checkbox-style fields. The backup set type and mode are not
	 * touched here.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Any sub-bean may be null after the fully parameterised constructor or a setter, so each
		// one is reset only when present.
		if (tempDirBean != null)
		{
			tempDirBean.reset(mapping, request);
		}
		if (followLinkBean != null)
		{
			followLinkBean.reset(mapping, request);
		}
		if (volumeShadowCopyBean != null)
		{
			volumeShadowCopyBean.reset(mapping, request);
		}
		if (filePermissionsBean != null)
		{
			filePermissionsBean.reset(mapping, request);
		}
		if (compressionsBean != null)
		{
			compressionsBean.reset(mapping, request);
		}
		if (encryptionBean != null)
		{
			encryptionBean.reset(mapping, request);
		}
		if (recycleBinBean != null)
		{
			recycleBinBean.reset(mapping, request);
		}
		if (archivedLogDeletionBean != null)
		{
			archivedLogDeletionBean.reset(mapping, request);
		}
		if (openDirectBean != null)
		{
			openDirectBean.reset(mapping, request);
		}
		if (granularRestoreBean != null)
		{
			granularRestoreBean.reset(mapping, request);
		}
		if (restoreDrillBean != null)
		{
			restoreDrillBean.reset(mapping, request);
		}
		if (fileViewerBean != null)
		{
			fileViewerBean.reset(mapping, request);
		}
	}

	@Override
	public EditOthersBean clone()
	{
		// The copy starts from a default bean, then every copied field overwrites that bean's
		// defaults.
		return clone(new EditOthersBean());
	}

	public EditOthersBean clone(EditOthersBean bean)
	{
		if (bean == null)
		{
			// A null target falls back to a fresh default bean, the same path as the no-argument
			// clone.
			return clone();
		}
		// The backup set type and mode are immutable strings, so assigning the reference is
		// enough.
		bean.setBackupSetType(getBackupSetType());
		// Each sub-bean is copied with its own clone(), and a null sub-bean stays null in the
		// copy, so the target never holds the source's sub-bean objects.
		bean.setTempDir(getTempDir() == null ? null : getTempDir().clone());
		bean.setFollowLinkBean(getFollowLink() == null ? null : getFollowLink().clone());
		bean.setVolumeShadowCopy(getVolumeShadowCopy() == null ? null : getVolumeShadowCopy().clone());
		bean.setFilePermissions(getFilePermissions() == null ? null : getFilePermissions().clone());
		bean.setCompressions(getCompressions() == null ? null : getCompressions().clone());
		bean.setEncryption(getEncryption() == null ? null : getEncryption().clone());
		bean.setRecycleBin(getRecycleBin() == null ? null : getRecycleBin().clone());
		bean.setArchivedLogDeletion(getArchivedLogDeletion() == null ? null : getArchivedLogDeletion().clone());
		bean.setOpenDirect(getOpenDirect() == null ? null : getOpenDirect().clone());
		bean.setGranularRestore(getGranularRestore() == null ? null : getGranularRestore().clone());
		bean.setMode(getMode());
		bean.setRestoreDrill(getRestoreDrill() == null ? null : getRestoreDrill().clone());
		bean.setFileViewer(getFileViewer() == null ? null : getFileViewer().clone());
		// The NTFS VM settings bean is cloned here too, so the copy gets its own instance, not the
		// one created for the target's field.
		bean.setNtfsVmSettings(getNtfsVmSettings() == null ? null : getNtfsVmSettings().clone());
		return bean;
	}
}
