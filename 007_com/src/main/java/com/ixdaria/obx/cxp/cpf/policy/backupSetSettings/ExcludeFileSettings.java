/*
 * Stores a backup set's file-exclusion options as named values in the inherited Key store: an
 * enable flag, a mapped-drive flag, a file-size limit, and a last-modified rule made of a type, a
 * period count, a period unit and a date. Each setter writes one value under a hyphenated key
 * name. Each getter reads it back and returns a hard-coded default when the stored value has the
 * wrong type. The no-argument constructor seeds the same defaults the getters fall back to.
 * equals, toString and isMatch all read through the getters rather than the raw store.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ExcludeFileSettings extends Key implements IMatch
{

    public ExcludeFileSettings()
    {
        // Defaults are all flags false, size 10737418240, type PERIOD, period 10 with unit YEAR,
        // and date -1. Each must stay equal to the fallback in the matching getter, or a new
        // object and one holding a mistyped value would report different settings.
        this(false, false, false, 10737418240L, false, LastModifiedType.PERIOD, 10, LastModifiedPeriodType.YEAR, -1L);
    }

    /**
     * Each argument goes through its public setter after the base Key is named. A null
     * lastModifiedType or lastModifiedPeriodType is skipped by its setter, so on a new object that
     * value is simply never written.
     */
    public ExcludeFileSettings(boolean enable, boolean excludeMappedDrive, boolean excludeFileSize, long fileSize, boolean excludeLastModified, LastModifiedType lastModifiedType, int lastModifiedPeriod, LastModifiedPeriodType lastModifiedPeriodType, long lastModifiedDate)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings");

        setEnable(enable);
        setExcludeMappedDrive(excludeMappedDrive);
        setExcludeFileSize(excludeFileSize);
        setFileSize(fileSize);
        setExcludeLastModified(excludeLastModified);
        setLastModifiedType(lastModifiedType);
        setLastModifiedPeriod(lastModifiedPeriod);
        setLastModifiedPeriodType(lastModifiedPeriodType);
        setLastModifiedDate(lastModifiedDate);
    }

    public boolean isEnable()
    {
        try
        {
            // A stored value of the wrong type raises InvalidValueTypeExpt, and that case reads as
            // false, the constructor default. The other boolean getters follow the same pattern.
            return getBooleanValue("enable");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }

    public void setEnable(boolean enable)
    {
        updateValue("enable", enable);
    }

    public boolean isExcludeMappedDrive()
    {
        try
        {
            return getBooleanValue("exclude-mapped-drive");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }

    public void setExcludeMappedDrive(boolean excludeMappedDrive)
    {
        updateValue("exclude-mapped-drive", excludeMappedDrive);
    }

    public boolean isExcludeFileSize()
    {
        try
        {
            return getBooleanValue("exclude-file-size");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }

    public void setExcludeFileSize(boolean excludeFileSize)
    {
        updateValue("exclude-file-size", excludeFileSize);
    }

    public long getFileSize()
    {
        try
        {
            return getLongValue("file-size");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // This fallback is the size the no-argument constructor writes, so change both
            // together.
            return 10737418240L;
        }
    }

    public void setFileSize(long fileSize)
    {
        updateValue("file-size", fileSize);
    }

    public boolean isExcludeLastModified()
    {
        try
        {
            return getBooleanValue("exclude-last-modified");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return false;
        }
    }

    public void setExcludeLastModified(boolean excludeLastModified)
    {
        updateValue("exclude-last-modified", excludeLastModified);
    }

    public int getLastModifiedPeriod()
    {
        try
        {
            return getIntegerValue("last-modified-period");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // This fallback period of 10 matches the constructor default.
            return 10;
        }
    }

    public void setLastModifiedPeriod(int lastModifiedPeriod)
    {
        updateValue("last-modified-period", lastModifiedPeriod);
    }

    public LastModifiedType getLastModifiedType()
    {
        try
        {
            // The enum is stored as its getName() text. The loop maps that text back by comparing
            // it with each constant's getName().
            String name = getStringValue("last-modified-type");
            for (LastModifiedType lastModifiedType : LastModifiedType.values())
                if (lastModifiedType.getName().equals(name)) return lastModifiedType;
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {

        }
        // This is reached both on a type error and on text that matches no constant, so either
        // case yields PERIOD.
        return LastModifiedType.PERIOD;
    }

    public void setLastModifiedType(LastModifiedType lastModifiedType)
    {
        // A null type is ignored instead of stored, and the previous value stays in place.
        if (lastModifiedType == null)
        {
            return;
        }

        updateValue("last-modified-type", lastModifiedType.getName());
    }

    public LastModifiedPeriodType getLastModifiedPeriodType()
    {
        try
        {
            // This uses the same text-to-constant mapping as getLastModifiedType. Unknown text or
            // a type error falls through to YEAR.
            String name = getStringValue("last-modified-period-type");
            for (LastModifiedPeriodType lastModifiedPeriodType : LastModifiedPeriodType.values())
                if (lastModifiedPeriodType.getName().equals(name)) return lastModifiedPeriodType;
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {

        }
        return LastModifiedPeriodType.YEAR;
    }

    public void setLastModifiedPeriodType(LastModifiedPeriodType lastModifiedPeriodType)
    {
        // A null unit is ignored, and the earlier value is kept.
        if (lastModifiedPeriodType == null)
        {
            return;
        }

        updateValue("last-modified-period-type", lastModifiedPeriodType.getName());
    }

    public long getLastModifiedDate()
    {
        try
        {
            return getLongValue("last-modified-date");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // -1 is both the constructor default and this fallback, so a reader sees -1 until a
            // real date is set or when the stored date has the wrong type.
            return -1L;
        }
    }

    public void setLastModifiedDate(long lastModifiedDate)
    {
        updateValue("last-modified-date", lastModifiedDate);
    }

    @Override
    public boolean equals(Object o)
    {
        // The instanceof test also returns false for null.
        if (!(o instanceof ExcludeFileSettings)) return false;
        ExcludeFileSettings that = (ExcludeFileSettings) o;

        // All nine settings are compared through their getters, so two objects whose raw values
        // differ but both fall back to the same default compare equal. Enum values are compared by
        // reference, which works because each is a single constant. The ID and read-only state are
        // not compared.
        if (this.isEnable() != that.isEnable()) return false;
        if (this.isExcludeMappedDrive() != that.isExcludeMappedDrive()) return false;
        if (this.isExcludeFileSize() != that.isExcludeFileSize()) return false;
        if (this.getFileSize() != that.getFileSize()) return false;
        if (this.isExcludeLastModified() != that.isExcludeLastModified()) return false;
        if (this.getLastModifiedType() != that.getLastModifiedType()) return false;
        if (this.getLastModifiedPeriodType() != that.getLastModifiedPeriodType()) return false;
        if (this.getLastModifiedPeriod() != that.getLastModifiedPeriod()) return false;
        if (this.getLastModifiedDate() != that.getLastModifiedDate()) return false;

        return true;
    }

    @Override
    public String toString()
    {
        // getName() is called on the enum getters' results directly; those getters return a
        // constant even when the stored text is unreadable.
        return "Exclude File Settings : " +
               "Enable = " + isEnable() +
               ", Exclude Mapped Drive = " + isExcludeMappedDrive() +
               ", Exclude File Size = " + isExcludeFileSize() +
               ", File Size = " + getFileSize() +
               ", Exclude Last Modified = " + isExcludeLastModified() +
               ", Last Modified Type = " + getLastModifiedType().getName() +
               ", Last Modified Period = " + getLastModifiedPeriod() +
               ", Last Modified Period Type = " + getLastModifiedPeriodType().getName() +
               ", Last Modified Date = " + getLastModifiedDate();
    }

    @Override
    public ExcludeFileSettings clone()
    {
        // Starts from a fresh default-valued instance and lets the base clone fill it from this
        // object, then casts the result back.
        return (ExcludeFileSettings) clone(new ExcludeFileSettings());
    }

    @Override
    public ExcludeFileSettings copy(IKey key)
    {
        // A null source yields a clone of this object. Another Key type throws
        // IllegalArgumentException before the base copy runs. A matching source is copied by the
        // base class and the result is cast.
        if (key == null)
        {
            return (ExcludeFileSettings) clone();
        }
        if (!(key instanceof ExcludeFileSettings))
        {
            throw new IllegalArgumentException("[ExcludeFileSettings.copy] Incompatible type, ExcludeFileSettings object is required.");
        }
        return (ExcludeFileSettings) super.copy(key);
    }

    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        // Only policy Criteria are understood, and any other criteria object never matches. Of
        // those, only the ENABLE key is tested: the enable flag is turned into text by
        // toBooleanText and compared with the criteria value. Every other key returns false.
        if (!(criteria instanceof com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria)) return false;

        com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria c = (com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria) criteria;
        if (Policy$CriteriaType.ENABLE.getName().equals(c.getKey()))
        {
            return Policy$Criteria.toBooleanText(this.isEnable()).equals(c.getValue());
        }

        return false;
    }

    @Override
    @JsonIgnore
    public boolean isReadOnly()
    {
        // This is overridden only to add @JsonIgnore, so Jackson leaves the read-only flag out of
        // serialized output. The behaviour is the base class's.
        return super.isReadOnly();
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        // @JsonIgnore likewise keeps the ID out of Jackson output.
        return super.getID();
    }
}
