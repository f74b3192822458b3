/*
 * Holds one backup or restore progress snapshot as a keyed setting node under the fixed key name
 * set in its constructor. Each of the twenty values is written with updateValue under a hyphenated
 * key and read back through a typed getter that returns a default (0, an empty string, or BACKUP
 * for the type) when the stored value has the wrong type. The type is kept as a plain string, so a
 * destination can hold one bean per type and find it by comparing type names. equals and toString
 * read every value through the getters, and clone copies into a target object.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson leaves out the Values and Id properties when reading or writing this bean as JSON.
 */
@JsonIgnoreProperties(value = { "Values", "Id" })
public class ProgressBean extends Key
{
	// A no-argument bean is a backup bean with every counter at zero and every text empty.
	public ProgressBean()
	{
		this(ProgressBean$Type.BACKUP);
	}

	public ProgressBean(ProgressBean$Type type)
	{
		// Passes a zero or empty default for every value after the type, in the same order as the
		// full constructor's parameters.
		this(
				type,
				0,
				"",
				"",
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				0L,
				"",
				0,
				"",
				"",
				"",
				0,
				"");
	}

	// Every argument is stored as given; no percentage or count is range-checked, so values such
	// as 150 or -1 are kept.
	public ProgressBean(
			ProgressBean$Type	type,
			int 				overallPercent,
			String 				status,
			String 				lastMessage,
			long 				lastUpdateTime,
			long 				estimatedTimeLeft,
			long 				sizeLeft,
			long 				totalCompletedSize,
			long 				totalCompletedNumOfDirs,
			long 				totalCompletedNumOfFiles,
			long 				totalCompletedNumOfLinks,
			long 				elapsedTime,
			long 				transferRate,
			String 				currentFile,
			int 				currentFilePercent,
			String 				currentFileType,
			String 				currentFileOperation,
			String 				deltaFile,
			int 				deltaFilePercent,
			String 				deltaFileType)
	{
		// This key name is the one validate requires and the one a destination searches its
		// sub-keys by to find progress beans.
		super("com.ixdaria.obx.cxp.obs.ProgressBean", false, true);

		// Only the enum name is stored, for example "RESTORE"; a null type throws a
		// NullPointerException here.
		setType(type.getName());
		setOverallPercent(overallPercent);
		setStatus(status);
		setLastMessage(lastMessage);
		setLastUpdateTime(lastUpdateTime);
		setEstimatedTimeLeft(estimatedTimeLeft);
		setSizeLeft(sizeLeft);
		setTotalCompletedSize(totalCompletedSize);
		setTotalCompletedNumOfDirs(totalCompletedNumOfDirs);
		setTotalCompletedNumOfFiles(totalCompletedNumOfFiles);
		setTotalCompletedNumOfLinks(totalCompletedNumOfLinks);
		setElapsedTime(elapsedTime);
		setTransferRate(transferRate);
		setCurrentFile(currentFile);
		setCurrentFilePercent(currentFilePercent);
		setCurrentFileType(currentFileType);
		setCurrentFileOperation(currentFileOperation);
		setDeltaFile(deltaFile);
		setDeltaFilePercent(deltaFilePercent);
		setDeltaFileType(deltaFileType);
	}

	// Returns the stored name, not the enum, so callers compare it with
	// ProgressBean$Type.BACKUP.getName() or RESTORE's.
	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			// A wrongly typed stored value reads as BACKUP, so such a bean is matched as a backup
			// bean by a destination's lookup.
			return ProgressBean$Type.BACKUP.getName();
		}
	}

	// Any string is accepted; a value other than BACKUP or RESTORE is stored, but a destination's
	// setProgress will not route a bean carrying it.
	public void setType(String type)
	{
		updateValue("type", type);
	}

	public int getOverallPercent()
	{
		try
		{
			return getIntegerValue("overall-percent");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0;
		}
	}

	public void setOverallPercent(int overallPercent)
	{
		updateValue("overall-percent", overallPercent);
	}

	// Status and last message are free text; an empty result means either an empty stored value or
	// one of the wrong type.
	public String getStatus()
	{
		try
		{
			return getStringValue("status");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setStatus(String status)
	{
		updateValue("status", status);
	}

	public String getLastMessage()
	{
		try
		{
			return getStringValue("last-message");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setLastMessage(String lastMessage)
	{
		updateValue("last-message", lastMessage);
	}

	// Times and sizes are stored as long values with no unit conversion here, so they keep
	// whatever units the writer used.
	public long getLastUpdateTime()
	{
		try
		{
			return getLongValue("last-update-time");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setLastUpdateTime(long lastUpdateTime)
	{
		updateValue("last-update-time", lastUpdateTime);
	}

	public long getEstimatedTimeLeft()
	{
		try
		{
			return getLongValue("estimated-time-left");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setEstimatedTimeLeft(long estimatedTimeLeft)
	{
		updateValue("estimated-time-left", estimatedTimeLeft);
	}

	public long getSizeLeft()
	{
		try
		{
			return getLongValue("size-left");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setSizeLeft(long sizeLeft)
	{
		updateValue("size-left", sizeLeft);
	}

	// The total-completed counters fall back to 0 like a fresh bean, so a wrongly typed value
	// cannot be told apart from no progress.
	public long getTotalCompletedSize()
	{
		try
		{
			return getLongValue("total-completed-size");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setTotalCompletedSize(long totalCompletedSize)
	{
		updateValue("total-completed-size", totalCompletedSize);
	}

	public long getTotalCompletedNumOfDirs()
	{
		try
		{
			return getLongValue("total-completed-num-of-dirs");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setTotalCompletedNumOfDirs(long totalCompletedNumOfDirs)
	{
		updateValue("total-completed-num-of-dirs", totalCompletedNumOfDirs);
	}

	public long getTotalCompletedNumOfFiles()
	{
		try
		{
			return getLongValue("total-completed-num-of-files");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setTotalCompletedNumOfFiles(long totalCompletedNumOfFiles)
	{
		updateValue("total-completed-num-of-files", totalCompletedNumOfFiles);
	}

	public long getTotalCompletedNumOfLinks()
	{
		try
		{
			return getLongValue("total-completed-num-of-links");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setTotalCompletedNumOfLinks(long totalCompletedNumOfLinks)
	{
		updateValue("total-completed-num-of-links", totalCompletedNumOfLinks);
	}

	public long getElapsedTime()
	{
		try
		{
			return getLongValue("elapsed-time");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setElapsedTime(long elapsedTime)
	{
		updateValue("elapsed-time", elapsedTime);
	}

	public long getTransferRate()
	{
		try
		{
			return getLongValue("transfer-rate");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0L;
		}
	}

	public void setTransferRate(long transferRate)
	{
		updateValue("transfer-rate", transferRate);
	}

	public String getCurrentFile()
	{
		try
		{
			return getStringValue("current-file");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setCurrentFile(String currentFile)
	{
		updateValue("current-file", currentFile);
	}

	// The per-file percentage is kept apart from overall-percent; both default to 0.
	public int getCurrentFilePercent()
	{
		try
		{
			return getIntegerValue("current-file-percent");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0;
		}
	}

	public void setCurrentFilePercent(int currentFilePercent)
	{
		updateValue("current-file-percent", currentFilePercent);
	}

	public String getCurrentFileType()
	{
		try
		{
			return getStringValue("current-file-type");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setCurrentFileType(String currentFileType)
	{
		updateValue("current-file-type", currentFileType);
	}

	public String getCurrentFileOperation()
	{
		try
		{
			return getStringValue("current-file-operation");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setCurrentFileOperation(String currentFileOperation)
	{
		updateValue("current-file-operation", currentFileOperation);
	}

	// The delta-file values are a separate name, percent and type kept alongside the current-file
	// ones.
	public String getDeltaFile()
	{
		try
		{
			return getStringValue("delta-file");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setDeltaFile(String deltaFile)
	{
		updateValue("delta-file", deltaFile);
	}

	public int getDeltaFilePercent()
	{
		try
		{
			return getIntegerValue("delta-file-percent");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return 0;
		}
	}

	public void setDeltaFilePercent(int deltaFilePercent)
	{
		updateValue("delta-file-percent", deltaFilePercent);
	}

	// Stored under the key delta-type, not delta-file-type; data written by other code must use
	// that key to be read here.
	public String getDeltaFileType()
	{
		try
		{
			return getStringValue("delta-type");
		}
		catch (SettingException$InvalidValueTypeExpt t)
		{
			return "";
		}
	}

	public void setDeltaFileType(String deltaFileType)
	{
		updateValue("delta-type", deltaFileType);
	}

	// Only the key name is checked; none of the twenty values is validated.
	@Override
	public void validate() throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.ProgressBean"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.ProgressBean");
		}
	}

	// Compares all twenty values through their getters and never calls super.equals, so whatever
	// Key.equals compares is not consulted here.
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ProgressBean))
		{
			return false;
		}

		ProgressBean progress = (ProgressBean) obj;

		// StringUtil.isEqual is used for each string field in place of String.equals.
		if (!StringUtil.isEqual(getType(), progress.getType()))
		{
			return false;
		}

		if (getOverallPercent() != progress.getOverallPercent())
		{
			return false;
		}

		if (!StringUtil.isEqual(getStatus(), progress.getStatus()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLastMessage(), progress.getLastMessage()))
		{
			return false;
		}

		// Two snapshots with the same numbers but different last-update times are unequal.
		if (getLastUpdateTime() != progress.getLastUpdateTime())
		{
			return false;
		}

		if (getEstimatedTimeLeft() != progress.getEstimatedTimeLeft())
		{
			return false;
		}

		if (getSizeLeft() != progress.getSizeLeft())
		{
			return false;
		}

		if (getTotalCompletedSize() != progress.getTotalCompletedSize())
		{
			return false;
		}

		if (getTotalCompletedNumOfDirs() != progress.getTotalCompletedNumOfDirs())
		{
			return false;
		}

		if (getTotalCompletedNumOfFiles() != progress.getTotalCompletedNumOfFiles())
		{
			return false;
		}

		if (getTotalCompletedNumOfLinks() != progress.getTotalCompletedNumOfLinks())
		{
			return false;
		}

		if (getElapsedTime() != progress.getElapsedTime())
		{
			return false;
		}

		if (getTransferRate() != progress.getTransferRate())
		{
			return false;
		}

		if (!StringUtil.isEqual(getCurrentFile(), progress.getCurrentFile()))
		{
			return false;
		}

		if (getCurrentFilePercent() != progress.getCurrentFilePercent())
		{
			return false;
		}

		if (!StringUtil.isEqual(getCurrentFileType(), progress.getCurrentFileType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getCurrentFileOperation(), progress.getCurrentFileOperation()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getDeltaFile(), progress.getDeltaFile()))
		{
			return false;
		}

		if (getDeltaFilePercent() != progress.getDeltaFilePercent())
		{
			return false;
		}

		if (!StringUtil.isEqual(getDeltaFileType(), progress.getDeltaFileType()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Progress Bean");
		sb.append(": Type = ").append(getType());
		sb.append(", Overall Percent = ").append(getOverallPercent());
		// The status value is labelled Backup Status whatever the bean's type.
		sb.append(", Backup Status = ").append(getStatus());
		sb.append(", Last Message = ").append(getLastMessage());
		sb.append(", Last Update Time = ").append(getLastUpdateTime());
		sb.append(", Estimated Time Left = ").append(getEstimatedTimeLeft());
		sb.append(", Size Left = ").append(getSizeLeft());
		// The total-completed values are labelled Uploaded, so log text uses these labels rather
		// than the key names.
		sb.append(", Uploaded Size = ").append(getTotalCompletedSize());
		sb.append(", Uploaded Num Of Dirs = ").append(getTotalCompletedNumOfDirs());
		sb.append(", Uploaded Num Of Files = ").append(getTotalCompletedNumOfFiles());
		sb.append(", Uploaded Num Of Links = ").append(getTotalCompletedNumOfLinks());
		sb.append(", Elapsed Time = ").append(getElapsedTime());
		sb.append(", Transfer Rate = ").append(getTransferRate());
		sb.append(", Current File = ").append(getCurrentFile());
		sb.append(", Current File Percent = ").append(getCurrentFilePercent());
		sb.append(", Current File Type = ").append(getCurrentFileType());
		sb.append(", Current File Operation = ").append(getCurrentFileOperation());
		sb.append(", Delta File = ").append(getDeltaFile());
		sb.append(", Delta File Percent = ").append(getDeltaFilePercent());
		sb.append(", Delta File Type = ").append(getDeltaFileType());

		return sb.toString();
	}

	// Builds a fresh default backup bean and copies this one into it through clone(ProgressBean).
	@Override
	public ProgressBean clone()
	{
		return clone(new ProgressBean());
	}

	// Returns the target it was given after the parent clone has worked on it, not a new object; a
	// null target goes to clone(), which comes back here with a non-null one.
	public ProgressBean clone(ProgressBean progress)
	{
		if(progress == null)
		{
			return clone();
		}

		super.clone(progress);

		return progress;
	}
}
