/*
 * Form bean for the backup report screen. It holds header strings for the set, destination, job,
 * time and status, and nine FileBean rows of item figures. It also holds the PDF link with its
 * validity flag, plus display flags for the compressed/uncompressed, dedupe-saving and
 * upload-status data. The constructor hands EditTabsBean empty tab and left/middle button lists
 * and the right buttons that include Help. The setter list is built once by reflection and
 * returned through getSetterMethods.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;

public class EditBackupReportBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once per class load by initSetterMethods over this class and shared by all instances.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBackupReportBean.class);
	private static final boolean USE_FORM = true;

	/**
	 * This screen has no tabs and no left or middle buttons; the arrays are empty rather than
	 * null.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[]
	{
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
	{
	};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
	{
	};
	/**
	 * Close runs EditBackupReport.cancelTrigger and Help runs EditBackupReport.nullTrigger; the
	 * label keys and icon paths go to ButtonInfo as written.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Close", "images/btn_ico_cancel_72.png", EditBackupReport.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditBackupReport.nullTrigger)
	};
	/**
	 * The same Close button without Help, for screens where help is not offered.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Close", "images/btn_ico_cancel_72.png", EditBackupReport.cancelTrigger)
	};

	// head bean
	private String backupSetTypeImageURL;
	private String backupSetName;
	private String destinationTypeImageURL;
	private String destinationName;
	private String job;
	private String time;
	private String status;

	// details bean
	// file bean
	private EditBackupReportBean$FileBean newFiles;
	private EditBackupReportBean$FileBean newDirectories;
	private EditBackupReportBean$FileBean newLinks;
	private EditBackupReportBean$FileBean updatedFiles;
	private EditBackupReportBean$FileBean updatedPermissionFiles;
	private EditBackupReportBean$FileBean movedFiles;
	private EditBackupReportBean$FileBean deletedFiles;
	private EditBackupReportBean$FileBean deletedDirectories;
	private EditBackupReportBean$FileBean deletedLinks;
	/**
	 * Relative link to the report PDF, with reportValid held beside it as a separate flag set by
	 * callers.
	 */
	private String downloadReportLink;
	private boolean reportValid;

	/**
	 * Flags kept next to the dedupe-saving and uploaded-files rows; in this class only the
	 * constructor and accessors read or write them.
	 */
	private boolean bShowCompressedNUncompressed;
	private EditBackupReportBean$FileBean dedupeSaving;
	private boolean bDedupeSavingEnabled;
	private EditBackupReportBean$FileBean uploadedFiles;
	private boolean bUploadStatusVisible;

	@Override
	protected Method[] getSetterMethods()
	{
		// Returns the shared array built at class load, so no instance builds its own.
		return SETTER_METHODS;
	}

	public EditBackupReportBean()
	{
		// Defaults are empty strings and a fresh zero FileBean per row, so no two rows share an
		// object. reportValid is false, the compressed/uncompressed flag is true, and dedupe
		// saving and upload status are off.
		this("", "", "", "", "", "", "", new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), new EditBackupReportBean$FileBean(), "", false, true, new EditBackupReportBean$FileBean(), false, new EditBackupReportBean$FileBean(), false);
	}

	public EditBackupReportBean(
		String backupSetTypeImageURL,
		String backupSetName,
		String destinationTypeImageURL,
		String destinationName,
		String job,
		String time,
		String status,
		EditBackupReportBean$FileBean newFiles,
		EditBackupReportBean$FileBean newDirectories,
		EditBackupReportBean$FileBean newLinks,
		EditBackupReportBean$FileBean updatedFiles,
		EditBackupReportBean$FileBean updatedPermissionFiles,
		EditBackupReportBean$FileBean movedFiles,
		EditBackupReportBean$FileBean deletedFiles,
		EditBackupReportBean$FileBean deletedDirectories,
		EditBackupReportBean$FileBean deletedLinks,
		String downloadReportLink,
		boolean isReportValid,
		boolean bShowCompressedNUncompressed,
		EditBackupReportBean$FileBean dedupeSaving,
		boolean bDedupeSavingEnabled,
		EditBackupReportBean$FileBean uploadedFiles,
		boolean bUploadStatusVisible
	)
	{
		// The super call always receives RIGHT_BUTTONS, the set that includes Help.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.backupSetTypeImageURL = backupSetTypeImageURL;
		this.backupSetName = backupSetName;
		this.destinationTypeImageURL = destinationTypeImageURL;
		this.destinationName = destinationName;
		this.job = job;
		this.time = time;
		this.status = status;
		this.newFiles = newFiles;
		this.newDirectories = newDirectories;
		this.newLinks = newLinks;
		this.updatedFiles = updatedFiles;
		this.updatedPermissionFiles = updatedPermissionFiles;
		this.movedFiles = movedFiles;
		this.deletedFiles = deletedFiles;
		this.deletedDirectories = deletedDirectories;
		this.deletedLinks = deletedLinks;
		this.downloadReportLink = downloadReportLink;
		// The constructor argument isReportValid fills the reportValid field that isReportValid()
		// returns.
		this.reportValid = isReportValid;
		this.bShowCompressedNUncompressed = bShowCompressedNUncompressed;
		this.dedupeSaving = dedupeSaving;
		this.bDedupeSavingEnabled = bDedupeSavingEnabled;
		this.uploadedFiles = uploadedFiles;
		this.bUploadStatusVisible = bUploadStatusVisible;
	}

	public String getBackupSetTypeImageURL()
	{
		return this.backupSetTypeImageURL;
	}

	public void setBackupSetTypeImageURL(String backupSetTypeImageURL)
	{
		this.backupSetTypeImageURL = backupSetTypeImageURL;
	}

	public String getBackupSetName()
	{
		return this.backupSetName;
	}

	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName = backupSetName;
	}

	public String getDestinationTypeImageURL()
	{
		return this.destinationTypeImageURL;
	}

	public void setDestinationTypeImageURL(String destinationTypeImageURL)
	{
		this.destinationTypeImageURL = destinationTypeImageURL;
	}

	public String getDestinationName()
	{
		return this.destinationName;
	}

	public void setDestinationName(String destinationName)
	{
		this.destinationName = destinationName;
	}

	public String getJob()
	{
		return this.job;
	}

	public void setJob(String job)
	{
		this.job = job;
	}

	public String getTime()
	{
		return this.time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getStatus()
	{
		return this.status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public EditBackupReportBean$FileBean getNewFiles()
	{
		// The stored FileBean itself is returned, so changes made to it by the caller show in this
		// bean.
		return this.newFiles;
	}

	public void setNewFiles(EditBackupReportBean$FileBean newFiles)
	{
		// The given object is kept as is, null included; the other row setters behave the same.
		this.newFiles = newFiles;
	}

	public EditBackupReportBean$FileBean getNewDirectories()
	{
		return this.newDirectories;
	}

	public void setNewDirectories(EditBackupReportBean$FileBean newDirectories)
	{
		this.newDirectories = newDirectories;
	}

	public EditBackupReportBean$FileBean getNewLinks()
	{
		return this.newLinks;
	}

	public void setNewLinks(EditBackupReportBean$FileBean newLinks)
	{
		this.newLinks = newLinks;
	}

	public EditBackupReportBean$FileBean getUpdatedFiles()
	{
		return this.updatedFiles;
	}

	public void setUpdatedFiles(EditBackupReportBean$FileBean updatedFiles)
	{
		this.updatedFiles = updatedFiles;
	}

	public EditBackupReportBean$FileBean getUpdatedPermissionFiles()
	{
		return this.updatedPermissionFiles;
	}

	public void setUpdatedPermissionFiles(EditBackupReportBean$FileBean updatedPermissionFiles)
	{
		this.updatedPermissionFiles = updatedPermissionFiles;
	}

	public EditBackupReportBean$FileBean getMovedFiles()
	{
		return this.movedFiles;
	}

	public void setMovedFiles(EditBackupReportBean$FileBean movedFiles)
	{
		this.movedFiles = movedFiles;
	}

	public EditBackupReportBean$FileBean getDeletedFiles()
	{
		return this.deletedFiles;
	}

	public void setDeletedFiles(EditBackupReportBean$FileBean deletedFiles)
	{
		this.deletedFiles = deletedFiles;
	}

	public EditBackupReportBean$FileBean getDeletedDirectories()
	{
		return this.deletedDirectories;
	}

	public void setDeletedDirectories(EditBackupReportBean$FileBean deletedDirectories)
	{
		this.deletedDirectories = deletedDirectories;
	}

	public EditBackupReportBean$FileBean getDeletedLinks()
	{
		return this.deletedLinks;
	}

	public void setDeletedLinks(EditBackupReportBean$FileBean deletedLinks)
	{
		this.deletedLinks = deletedLinks;
	}

	public String getDownloadReportLink()
	{
		return this.downloadReportLink;
	}

	public void setDownloadReportLink(String downloadReportLink)
	{
		this.downloadReportLink = downloadReportLink;
	}

	/**
	 * The is-prefixed accessor pair makes JavaBeans see this property as reportValid.
	 */
	public boolean isReportValid() {
		return reportValid;
	}

	public void setReportValid(boolean reportValid) {
		this.reportValid = reportValid;
	}

	/**
	 * JavaBeans property names come from these accessors, here showCompressedNUncompressed, not
	 * from the b-prefixed field; the same holds for dedupeSavingEnabled and uploadStatusVisible.
	 */
	public boolean isShowCompressedNUncompressed()
	{
		return this.bShowCompressedNUncompressed;
	}

	public void setShowCompressedNUncompressed(boolean bShowCompressedNUncompressed)
	{
		this.bShowCompressedNUncompressed = bShowCompressedNUncompressed;
	}

	public EditBackupReportBean$FileBean getDedupeSaving()
	{
		return this.dedupeSaving;
	}

	public void setDedupeSaving(EditBackupReportBean$FileBean dedupeSaving)
	{
		this.dedupeSaving = dedupeSaving;
	}

	public boolean isDedupeSavingEnabled()
	{
		return this.bDedupeSavingEnabled;
	}

	public void setDedupeSavingEnabled(boolean bDedupeSavingEnabled)
	{
		this.bDedupeSavingEnabled = bDedupeSavingEnabled;
	}

	public EditBackupReportBean$FileBean getUploadedFiles()
	{
		return this.uploadedFiles;
	}

	public void setUploadedFiles(EditBackupReportBean$FileBean uploadedFiles)
	{
		this.uploadedFiles = uploadedFiles;
	}

	public boolean isUploadStatusVisible()
	{
		// Unlike the other getters, this one reads the field without this, with the same effect.
		return bUploadStatusVisible;
	}

	public void setUploadStatusVisible(boolean bUploadStatusVisible)
	{
		this.bUploadStatusVisible = bUploadStatusVisible;
	}

}
