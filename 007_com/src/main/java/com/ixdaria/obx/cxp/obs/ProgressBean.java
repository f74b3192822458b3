/*
 * Holds the progress of a job as named values inside the Key base class. Every field is written
 * with updateValue under one of the string constants at the bottom, and read back with a typed
 * getter. Construction funnels through the twenty-argument constructor, which calls each setter in
 * turn, so a bean built with no arguments holds the BACKUP type, zeros and empty strings. Each
 * getter catches the value-type exception and returns a fixed default instead. equals and toString
 * read every field through the getters, so a new field needs a constant, a getter/setter pair and
 * an entry in both methods.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ProgressBean extends Key
{
	/**
	 * Defaults to the BACKUP type; every other field starts as zero or an empty string.
	 */
	public ProgressBean()
	{
		this(ProgressBean$Type.BACKUP);
	}

	public ProgressBean(ProgressBean$Type aType)
	{
		// The positional arguments must follow the full constructor's parameter order. The fifth
		// through the thirteenth are all long, so swapping two of them would still compile.
		this(aType,
			 0,
			 "",
			 "",
			 0,
			 0,
			 0,
			 0,
			 0,
			 0,
			 0,
			 0,
			 0,
			 "",
			 0,
			 "",
			 "",
			 "",
			 0,
			 "");
	}

	/**
	 * Sets every field through its public setter, in declaration order, and checks no value.
	 * Negative counts and out-of-range percents are stored as given.
	 */
	public ProgressBean(ProgressBean$Type aType,
						int aOverallPercent,
						String aStatus,
						String aLastMessage,
						long aLastUpdateTime,
						long aEstimatedTimeLeft,
						long aSizeLeft,
						long aTotalCompletedSize,
						long aTotalCompletedNumOfDirs,
						long aTotalCompletedNumOfFiles,
						long aTotalCompletedNumOfLinks,
						long aElapsedTime,
						long aTransferRate,
						String aCurrentFile,
						int aCurrentFilePercent,
						String aCurrentFileType,
						String aCurrentFileOperation,
						String aDeltaFile,
						int aDeltaFilePercent,
						String aDeltaFileType)
	{
		// Uses the class name as the name passed to the base Key, with the two flags passed
		// unchanged. The setters that follow then create each value, so every field exists in the
		// store once construction ends.
		super(ProgressBean.class.getName(), false, true);
		// Only the type's name string is stored, so getType returns a String rather than a
		// ProgressBean$Type value.
		setType(aType.getName());
		setOverallPercent(aOverallPercent);
		setStatus(aStatus);
		setLastMessage(aLastMessage);
		setLastUpdateTime(aLastUpdateTime);
		setEstimatedTimeLeft(aEstimatedTimeLeft);
		setSizeLeft(aSizeLeft);
		setTotalCompletedSize(aTotalCompletedSize);
		setTotalCompletedNumOfDirs(aTotalCompletedNumOfDirs);
		setTotalCompletedNumOfFiles(aTotalCompletedNumOfFiles);
		setTotalCompletedNumOfLinks(aTotalCompletedNumOfLinks);
		setElapsedTime(aElapsedTime);
		setTransferRate(aTransferRate);
		setCurrentFile(aCurrentFile);
		setCurrentFilePercent(aCurrentFilePercent);
		setCurrentFileType(aCurrentFileType);
		setCurrentFileOperation(aCurrentFileOperation);
		setDeltaFile(aDeltaFile);
		setDeltaFilePercent(aDeltaFilePercent);
		setDeltaFileType(aDeltaFileType);
	}

	/**
	 * On a type mismatch this reports BACKUP's name rather than an empty string, which matches the
	 * no-argument default.
	 */
	public String getType()
	{
		try
		{
			return getStringValue(TYPE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return ProgressBean$Type.BACKUP.getName();
		}
	}

	/**
	 * Accepts any string, not only a ProgressBean$Type name; no check is made here.
	 */
	public void setType(String aType)
	{
		updateValue(TYPE, aType);
	}

	/**
	 * Like getCurrentFilePercent and getDeltaFilePercent, this uses integer storage and falls back
	 * to 0. No range such as 0..100 is enforced on read or write.
	 */
	public int getOverallPercent()
	{
		try
		{
			return getIntegerValue(OVERALL_PERCENT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setOverallPercent(int aOverallPercent)
	{
		updateValue(OVERALL_PERCENT, aOverallPercent);
	}

	/**
	 * String fields fall back to an empty string when the stored value is not a string.
	 */
	public String getStatus()
	{
		try
		{
			return getStringValue(STATUS);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setStatus(String aStatus)
	{
		updateValue(STATUS, aStatus);
	}

	public String getLastMessage()
	{
		try
		{
			return getStringValue(LAST_MESSAGE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLastMessage(String aLastMessage)
	{
		updateValue(LAST_MESSAGE, aLastMessage);
	}

	/**
	 * Every long field follows this pattern: getLongValue under the field's key, with 0 on a type
	 * mismatch. A real 0 therefore cannot be told apart from an unreadable value.
	 */
	public long getLastUpdateTime()
	{
		try
		{
			return getLongValue(LAST_UPDATE_TIME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setLastUpdateTime(long aLastUpdateTime)
	{
		updateValue(LAST_UPDATE_TIME, aLastUpdateTime);
	}

	public long getEstimatedTimeLeft()
	{
		try
		{
			return getLongValue(ESTIMATED_TIME_LEFT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setEstimatedTimeLeft(long aEstimatedTimeLeft)
	{
		updateValue(ESTIMATED_TIME_LEFT, aEstimatedTimeLeft);
	}

	public long getSizeLeft()
	{
		try
		{
			return getLongValue(SIZE_LEFT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setSizeLeft(long aSizeLeft)
	{
		updateValue(SIZE_LEFT, aSizeLeft);
	}

	public long getTotalCompletedSize()
	{
		try
		{
			return getLongValue(TOTAL_COMPLETED_SIZE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalCompletedSize(long aTotalCompletedSize)
	{
		updateValue(TOTAL_COMPLETED_SIZE, aTotalCompletedSize);
	}

	/**
	 * Directory, file and link counts are kept as three separate longs, and nothing here sums
	 * them.
	 */
	public long getTotalCompletedNumOfDirs()
	{
		try
		{
			return getLongValue(TOTAL_COMPLETED_NUM_OF_DIRS);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalCompletedNumOfDirs(long aTotalCompletedNumOfDirs)
	{
		updateValue(TOTAL_COMPLETED_NUM_OF_DIRS, aTotalCompletedNumOfDirs);
	}

	public long getTotalCompletedNumOfFiles()
	{
		try
		{
			return getLongValue(TOTAL_COMPLETED_NUM_OF_FILES);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalCompletedNumOfFiles(long aTotalCompletedNumOfFiles)
	{
		updateValue(TOTAL_COMPLETED_NUM_OF_FILES, aTotalCompletedNumOfFiles);
	}

	public long getTotalCompletedNumOfLinks()
	{
		try
		{
			return getLongValue(TOTAL_COMPLETED_NUM_OF_LINKS);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalCompletedNumOfLinks(long aTotalCompletedNumOfLinks)
	{
		updateValue(TOTAL_COMPLETED_NUM_OF_LINKS, aTotalCompletedNumOfLinks);
	}

	public long getElapsedTime()
	{
		try
		{
			return getLongValue(ELAPSED_TIME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setElapsedTime(long aElapsedTime)
	{
		updateValue(ELAPSED_TIME, aElapsedTime);
	}

	public long getTransferRate()
	{
		try
		{
			return getLongValue(TRANSFER_RATE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTransferRate(long aTransferRate)
	{
		updateValue(TRANSFER_RATE, aTransferRate);
	}

	public String getCurrentFile()
	{
		try
		{
			return getStringValue(CURRENT_FILE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setCurrentFile(String aCurrentFile)
	{
		updateValue(CURRENT_FILE, aCurrentFile);
	}

	public int getCurrentFilePercent()
	{
		try
		{
			return getIntegerValue(CURRENT_FILE_PERCENT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setCurrentFilePercent(int aCurrentFilePercent)
	{
		updateValue(CURRENT_FILE_PERCENT, aCurrentFilePercent);
	}

	public String getCurrentFileType()
	{
		try
		{
			return getStringValue(CURRENT_FILE_TYPE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setCurrentFileType(String aCurrentFileType)
	{
		updateValue(CURRENT_FILE_TYPE, aCurrentFileType);
	}

	public String getCurrentFileOperation()
	{
		try
		{
			return getStringValue(CURRENT_FILE_OPERATION);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setCurrentFileOperation(String aCurrentFileOperation)
	{
		updateValue(CURRENT_FILE_OPERATION, aCurrentFileOperation);
	}

	public String getDeltaFile()
	{
		try
		{
			return getStringValue(DELTA_FILE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeltaFile(String aDeltaFile)
	{
		updateValue(DELTA_FILE, aDeltaFile);
	}

	public int getDeltaFilePercent()
	{
		try
		{
			return getIntegerValue(DELTA_FILE_PERCENT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setDeltaFilePercent(int aDeltaFilePercent)
	{
		updateValue(DELTA_FILE_PERCENT, aDeltaFilePercent);
	}

	/**
	 * This field is stored under the key "delta-type", not "delta-file-type", so code that reads
	 * the raw values must use that key.
	 */
	public String getDeltaFileType()
	{
		try
		{
			return getStringValue(DELTA_FILE_TYPE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDeltaFileType(String aDeltaFileType)
	{
		updateValue(DELTA_FILE_TYPE, aDeltaFileType);
	}

	/**
	 * Compares field by field through the getters, so a field with an unreadable value compares as
	 * its default. The base Key's ID takes no part, so two beans with equal values are equal even
	 * if their IDs differ. The instanceof test makes null or any other type return false.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ProgressBean)) return false;

		ProgressBean progressBean = (ProgressBean) obj;

		// String fields go through StringUtil.isEqual, while int and long fields compare with !=.
		if (!StringUtil.isEqual(getType(), progressBean.getType())) return false;
		if (getOverallPercent() != progressBean.getOverallPercent()) return false;
		if (!StringUtil.isEqual(getStatus(), progressBean.getStatus())) return false;
		if (!StringUtil.isEqual(getLastMessage(), progressBean.getLastMessage())) return false;
		if (getLastUpdateTime() != progressBean.getLastUpdateTime()) return false;
		if (getEstimatedTimeLeft() != progressBean.getEstimatedTimeLeft()) return false;
		if (getSizeLeft() != progressBean.getSizeLeft()) return false;
		if (getTotalCompletedSize() != progressBean.getTotalCompletedSize()) return false;
		if (getTotalCompletedNumOfDirs() != progressBean.getTotalCompletedNumOfDirs()) return false;
		if (getTotalCompletedNumOfFiles() != progressBean.getTotalCompletedNumOfFiles()) return false;
		if (getTotalCompletedNumOfLinks() != progressBean.getTotalCompletedNumOfLinks()) return false;
		if (getElapsedTime() != progressBean.getElapsedTime()) return false;
		if (getTransferRate() != progressBean.getTransferRate()) return false;
		if (!StringUtil.isEqual(getCurrentFile(), progressBean.getCurrentFile())) return false;
		if (getCurrentFilePercent() != progressBean.getCurrentFilePercent()) return false;
		if (!StringUtil.isEqual(getCurrentFileType(), progressBean.getCurrentFileType())) return false;
		if (!StringUtil.isEqual(getCurrentFileOperation(), progressBean.getCurrentFileOperation())) return false;
		if (!StringUtil.isEqual(getDeltaFile(), progressBean.getDeltaFile())) return false;
		if (getDeltaFilePercent() != progressBean.getDeltaFilePercent()) return false;
		if (!StringUtil.isEqual(getDeltaFileType(), progressBean.getDeltaFileType())) return false;

		return true;
	}

	/**
	 * Some labels differ from the key names: status is printed as "Backup Status" and the
	 * completed totals as "Uploaded ...", so log text and stored keys do not match one to one.
	 */
	public String toString()
	{
		return "Progress Bean: " +
			   "Type = " + getType() +
			   ", Overall Percent = " + getOverallPercent() +
			   ", Backup Status = " + getStatus() +
			   ", Last Message = " + getLastMessage() +
			   ", Last Update Time = " + getLastUpdateTime() +
			   ", Estimated Time Left = " + getEstimatedTimeLeft() +
			   ", Size Left = " + getSizeLeft() +
			   ", Uploaded Size = " + getTotalCompletedSize() +
			   ", Uploaded Num Of Dirs = " + getTotalCompletedNumOfDirs() +
			   ", Uploaded Num Of Files = " + getTotalCompletedNumOfFiles() +
			   ", Uploaded Num Of Links = " + getTotalCompletedNumOfLinks() +
			   ", Elapsed Time = " + getElapsedTime() +
			   ", Transfer Rate = " + getTransferRate() +
			   ", Current File = " + getCurrentFile() +
			   ", Current File Percent = " + getCurrentFilePercent() +
			   ", Current File Type = " + getCurrentFileType() +
			   ", Current File Operation = " + getCurrentFileOperation() +
			   ", Delta File = " + getDeltaFile() +
			   ", Delta File Percent = " + getDeltaFilePercent() +
			   ", Delta File Type = " + getDeltaFileType();
	}

	/**
	 * Builds a fresh no-argument bean, lets the base clone fill it, and casts the result back to
	 * ProgressBean.
	 */
	@Override
	public ProgressBean clone()
	{
		return (ProgressBean) clone(new ProgressBean());
	}

	/**
	 * Narrows the generic IKey copy. A null argument yields a clone of this bean, any
	 * non-ProgressBean raises IllegalArgumentException, and a ProgressBean goes to the typed
	 * overload.
	 */
	@Override
	public ProgressBean copy(IKey aKey)
	{
		if (aKey == null) return clone();

		if (!(aKey instanceof ProgressBean)) throw new IllegalArgumentException("[ProgressBean.copy] Incompatible type, ProgressBean object is required."); // incompatible type

		return copy((ProgressBean) aKey);
	}

	/**
	 * Hands the argument to the base copy and returns that same argument, not this. A null
	 * argument returns a clone instead.
	 */
	public ProgressBean copy(ProgressBean aKey)
	{
		if (aKey == null) return clone();

		super.copy(aKey);

		return aKey;
	}

	/**
	 * Hidden from Jackson, so the bean's JSON carries no ID property; the value itself still comes
	 * from the base.
	 */
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	/**
	 * These are the keys under which each field is stored in the base Key. They are public, so
	 * other code can address the raw values, and changing a string changes where existing values
	 * are looked up.
	 */
	public static final String TYPE = "type";
	public static final String OVERALL_PERCENT = "overall-percent";
	public static final String STATUS = "status";
	public static final String LAST_MESSAGE = "last-message";
	public static final String LAST_UPDATE_TIME = "last-update-time";
	public static final String ESTIMATED_TIME_LEFT = "estimated-time-left";
	public static final String SIZE_LEFT = "size-left";
	public static final String TOTAL_COMPLETED_SIZE = "total-completed-size";
	public static final String TOTAL_COMPLETED_NUM_OF_DIRS = "total-completed-num-of-dirs";
	public static final String TOTAL_COMPLETED_NUM_OF_FILES = "total-completed-num-of-files";
	public static final String TOTAL_COMPLETED_NUM_OF_LINKS = "total-completed-num-of-links";
	public static final String ELAPSED_TIME = "elapsed-time";
	public static final String TRANSFER_RATE = "transfer-rate";
	public static final String CURRENT_FILE = "current-file";
	public static final String CURRENT_FILE_PERCENT = "current-file-percent";
	public static final String CURRENT_FILE_TYPE = "current-file-type";
	public static final String CURRENT_FILE_OPERATION = "current-file-operation";
	public static final String DELTA_FILE = "delta-file";
	public static final String DELTA_FILE_PERCENT = "delta-file-percent";
	public static final String DELTA_FILE_TYPE = "delta-type";
}
