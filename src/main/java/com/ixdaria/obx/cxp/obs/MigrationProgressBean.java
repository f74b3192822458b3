package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.Objects;

/**
 * Key holding migration progress as three named values: completed file count, total file count and
 * the path being migrated. Nothing here checks that counts are non-negative or that completed
 * stays at or below total.
 */
public class MigrationProgressBean extends Key
{
    // ------------
    // Constructors
    // ------------
    //No argument constructor
	public MigrationProgressBean() 
	{
	    // Starts at 0 of 0 files with an empty path.
	    this(0, 0, "");
    }
	
	// Three argument constructor
	public MigrationProgressBean(long numOfCompletedFiles, long totalNumOfFiles, String currentMigratingFilePath) 
	{
	    super(MigrationProgressBean.class.getName());
	
	    // Set attributes
		setNumOfCompletedFiles(numOfCompletedFiles);
		setTotalNumOfFiles(totalNumOfFiles);
		setCurrentMigratingFilePath(currentMigratingFilePath);
    }

	// -------------------------
    // Attribute getter/setter
    // -------------------------
	
	/**
	 * Get number of completed files
	 */
	public long getNumOfCompletedFiles()
	{
		try
		{
			// A stored value of the wrong type reads as 0 instead of throwing, so a corrupt count
			// cannot be told apart from a real zero.
			return getLongValue("num-of-completed-files");
		} // try
		catch(SettingException$InvalidValueTypeExpt expt) 
		{
			return 0;
		} // catch(SettingException.InvalidValueTypeExpt expt)
	}

	/**
	 * Set number of completed files
	 */
	public void setNumOfCompletedFiles(long numOfCompletedFiles)
	{
		// The value name must match the one read by getNumOfCompletedFiles, or the count reads
		// back as unset.
		updateValue("num-of-completed-files", numOfCompletedFiles);
	}

	/**
	 * Get Total Number of Files
	 */
	public long getTotalNumOfFiles()
	{
		try
		{
			// A stored value of the wrong type reads as 0 instead of throwing.
			return getLongValue("total-num-of-files");
		} // try
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return 0;
		} // catch(SettingException.InvalidValueTypeExpt expt)
	}
	
	/**
	 * Set Total Number of Files
	 */
	public void setTotalNumOfFiles(long totalNumOfFiles)
	{
		// The value name must match the one read by getTotalNumOfFiles.
		updateValue("total-num-of-files", totalNumOfFiles);
	}

	/** 
	 * Get current Migrating File Path
	 */
	public String getCurrentMigratingFilePath()
	{
		try
		{
			// A stored value of the wrong type reads as an empty string instead of throwing.
			return getStringValue("current-migrating-file-path");
		} // try
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		} // catch(SettingException.InvalidValueTypeExpt expt)
	}
	
	/**
	 * Set current Migrating File Path
	 */
	public void setCurrentMigratingFilePath(String currentMigratingFilePath)
	{
		// The value name must match the one read by getCurrentMigratingFilePath.
		updateValue("current-migrating-file-path", currentMigratingFilePath);
	}
	
	// -----------------------
	// Inherited from Object/
	// -----------------------
   @Override
   public boolean equals(Object obj) 
   {
	    // null and other classes give false before the cast below.
	    if(obj instanceof MigrationProgressBean == false) 
	    {
            return false;
        } // if(obj instanceof MigrationProgressBean == false)

        MigrationProgressBean bean = (MigrationProgressBean) obj;

		// Only the three progress values are compared, read through the getters, so two beans with
		// mistyped values both read as 0 and compare equal. For example, 3 of 10 at path a equals
		// another 3 of 10 at path a.
		if (getNumOfCompletedFiles() != bean.getNumOfCompletedFiles()) 
		{
			return false;
        } // if (getNumOfCompletedFiles() != bean.getNumOfCompletedFiles())

        if (getTotalNumOfFiles() != bean.getTotalNumOfFiles()) 
        {
            return false;
        } // if (getTotalNumOfFiles() != bean.getTotalNumOfFiles())

        // Objects.equals lets a null path on either side compare without throwing.
        if (!Objects.equals(getCurrentMigratingFilePath(), bean.getCurrentMigratingFilePath())) 
        {
            return false;
        } // if (!Objects.equals(getCurrentMigratingFilePath(), bean.getCurrentMigratingFilePath()))

        return true;
    } // public boolean equals(Object obj)

    @Override
    public String toString() 
    {
        return "Migration Progress Bean: Num of Completed Files = " + getNumOfCompletedFiles() +
                ", Total Num Of Files  = " + getTotalNumOfFiles() +
                ", Current Migrating File Path = " + getCurrentMigratingFilePath();
    }

	// ------------------
	// Interface-Key
	// ------------------

	@Override
	public DataMigrationSettings clone()
	{
		return (DataMigrationSettings)clone(new DataMigrationSettings());
	} // public DataMigrationSettings clone()

	@Override
	public DataMigrationSettings copy(IKey key)
	{
		if(key == null)
		{
			return clone();
		} // if(key == null)
		
		if(key instanceof DataMigrationSettings == false)
		{
			throw new IllegalArgumentException("[" + DataMigrationSettings.class.getSimpleName() + ".copy] Incompatible type, " + DataMigrationSettings.class.getSimpleName() + " object is required.");
		} // if(key instanceof DataMigrationSettings == false)
		
		return copy((DataMigrationSettings)key);
	} // public DataMigrationSettings copy(IKey key)
	
	public DataMigrationSettings copy(DataMigrationSettings settings)
	{
		if(settings == null)
		{
			return clone();
		} // if(settings == null)
		
		super.copy(settings);
		
		return settings;
	} // public DataMigrationSettings copy(DataMigrationSettings settings)
} // public class MigrationProgressBean
