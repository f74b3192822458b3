/*
 * Stores one statistics record as named values on a Key: a type string plus compressed size,
 * uncompressed size and file count. Each field has a getter that falls back to "" or 0 when the
 * stored value has the wrong type, a setter that clamps negative numbers to 0, and an accumulator
 * that hands the amount to the base class unchanged. equals compares exactly these four fields.
 * DedupeSaving is the variant fixed to the DEDUPE_SAVING type, with its data size kept in the
 * compressed-size slot and its original size in the uncompressed-size slot.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Statistics Bean key. <br>
 * Used for storing the statistics information (type, compressed size, uncompressed size and file count).
 * JSON keeps only type, sizes and file count.
 */
@JsonIgnoreProperties(value = { "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class StatisticsBean extends Key
{
	/**
	 * The v10 callers name the kinds StatisticsBean.Type.X (and Type.valueOf(text)); they are the
	 * constants of StatisticsType.
	 */
	public interface Type
	{
		/**
		 * Interface fields are implicitly public static final, so each name here is the same
		 * StatisticsType constant and compares equal to it.
		 */
		StatisticsType DATA_AREA = StatisticsType.DATA_AREA;
		StatisticsType RETENTION_AREA = StatisticsType.RETENTION_AREA;
		StatisticsType TOTAL_BACKUP = StatisticsType.TOTAL_BACKUP;
		StatisticsType TOTAL_RESTORE = StatisticsType.TOTAL_RESTORE;
		StatisticsType LAST_BACKUP = StatisticsType.LAST_BACKUP;
		StatisticsType LAST_RESTORE = StatisticsType.LAST_RESTORE;
		StatisticsType DEDUPE_SAVING = StatisticsType.DEDUPE_SAVING;
		StatisticsType RECYCLE_BIN = StatisticsType.RECYCLE_BIN;

		/**
		 * A static interface method, so it is called on the interface itself and does exactly what
		 * StatisticsType.valueOf does with the same text.
		 */
		static StatisticsType valueOf(String name)
		{
			return StatisticsType.valueOf(name);
		}
	}

	/**
	 * Construct a Statistics Bean object
	 */
	public StatisticsBean()
	{
		// A bean made with no arguments has the DATA_AREA type and all three counts at 0.
		this(StatisticsType.DATA_AREA);
	}
	
	/**
	 * Construct a Statistics Bean object
	 */
	public StatisticsBean(StatisticsType pType)
	{
		this(pType, 0, 0, 0);
	}
	
	/**
	 * Construct a Statistics Bean object
	 *
	 * @param pType the statistics type
	 * @param pCompressedSize the compressed size
	 * @param pUncompressedSize the uncompressed size
	 * @param pFileCount the file count
	 */
	public StatisticsBean(StatisticsType pType, long pCompressedSize, long pUncompressedSize, long pFileCount)
	{
		super("com.ixdaria.obx.cxp.cloud.StatisticsBean", false, true);
		
		// The type is stored as the string from getValue, not as the enum, so pType must not be
		// null.
		setType(pType.getValue());
		setCompressedSize(pCompressedSize);
		setUncompressedSize(pUncompressedSize);
		setFileCount(pFileCount);
	}
	
	public String getType()
	{
		try
		{
			// A wrong value type is reported as an empty string rather than an exception, so
			// equals and toString still work on such a bean.
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setType(String pType)
	{
		updateValue("type", pType);
	}
	
	public long getCompressedSize()
	{
		try
		{
			return getLongValue("compressed-size");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void accumulateCompressedSize(long pSize)
	{
		// The amount is not clamped here as it is in setCompressedSize, so a negative pSize is
		// passed on as it stands.
		accumulateValue("compressed-size", pSize);
	}
	
	public void setCompressedSize(long pSize)
	{
		// Negative sizes are stored as 0; for example, setCompressedSize(-5) stores 0 and
		// setCompressedSize(12) stores 12.
		updateValue("compressed-size", pSize < 0 ? 0 : pSize);
	}
	
	public long getUncompressedSize()
	{
		try
		{
			return getLongValue("uncompressed-size");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void accumulateUncompressedSize(long pSize)
	{
		accumulateValue("uncompressed-size", pSize);
	}
	
	public void setUncompressedSize(long pSize)
	{
		updateValue("uncompressed-size", pSize < 0 ? 0 : pSize);
	}
	
	public long getFileCount()
	{
		try
		{
			return getLongValue("file-count");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return 0;
		}
	}
	
	public void accumulateFileCount(long pCount)
	{
		accumulateValue("file-count", pCount);
	}
	
	public void setFileCount(long pCount)
	{
		updateValue("file-count", pCount < 0 ? 0 : pCount);
	}
	
	@Override
	public boolean equals(Object pSrc)
	{
		if (!(pSrc instanceof StatisticsBean))
		{
			return false;
		}
		
		StatisticsBean lSrc = (StatisticsBean) pSrc;
		
		// Types are compared as the stored strings, and both sides fall back to "" when the type
		// value cannot be read.
		if (!StringUtil.isEqual(getType(), lSrc.getType()))
		{
			return false;
		}
		
		if (getCompressedSize() != lSrc.getCompressedSize())
		{
			return false;
		}
		
		if (getUncompressedSize() != lSrc.getUncompressedSize())
		{
			return false;
		}
		
		if (getFileCount() != lSrc.getFileCount())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		// The fields are read through the getters, so a value with the wrong type prints as "" or
		// 0.
		return "UserStatistics Bean: Type = " + getType() + ", Compressed Size = " + getCompressedSize() +
				", Uncompressed Size = " + getUncompressedSize() + ", File Count = " + getFileCount();
	}
	
	@Override
	public StatisticsBean clone()
	{
		// The fresh bean is built from the type string mapped back through
		// StatisticsType.fromValue, so it starts out with this bean's type before the base clone
		// fills it in.
		return (StatisticsBean) clone(new StatisticsBean(StatisticsType.fromValue(getType())));
	}
	
	@Override
	public StatisticsBean copy(IKey pSrc)
	{
		if (pSrc == null)
		{
			return clone();
		}
		
		if (!(pSrc instanceof StatisticsBean))
		{
			throw new IllegalArgumentException(
					"[StatisticsBean.copy] Incompatible type, StatisticsBean object is required.");
		}
		
		return copy((StatisticsBean) pSrc);
	}
	
	public StatisticsBean copy(StatisticsBean pSrc)
	{
		if (pSrc == null)
		{
			return clone();
		}
		
		// The type string must be present and must match this bean's type before any counts move
		// between the two beans.
		String lPrefix = pSrc.getType();
		
		if (lPrefix == null)
		{
			throw new IllegalArgumentException("[StatisticsBean.copy] Type of statisticsBean is null");
		}
		
		if (!lPrefix.equals(getType()))
		{
			throw new IllegalArgumentException("[StatisticsBean.copy] Mismatch type");
		}
		
		pSrc.setCompressedSize(getCompressedSize());
		pSrc.setUncompressedSize(getUncompressedSize());
		pSrc.setFileCount(getFileCount());
		
		return pSrc;
	}
	
	@Override
	public String getID()
	{
		return super.getID();
	}
	
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	
	public static class DedupeSaving extends StatisticsBean
	{
		public DedupeSaving()
		{
			this(0, 0, 0);
		}
		
		public DedupeSaving(StatisticsBean pSrc)
		{
			// Only the three counts are taken from pSrc, so the new bean has the DEDUPE_SAVING
			// type whatever pSrc's type is.
			this(pSrc.getCompressedSize(), pSrc.getUncompressedSize(), pSrc.getFileCount());
		}
		
		public DedupeSaving(long pDataSize, long pOriginalSize, long pFileCount)
		{
			// The data size goes into the compressed-size slot and the original size into the
			// uncompressed-size slot, so the getters below read the same stored values under other
			// names.
			super(StatisticsType.DEDUPE_SAVING, pDataSize, pOriginalSize, pFileCount);
		}
		
		public long getDataSize()
		{
			return getCompressedSize();
		}
		
		public void accumulateDataSize(long pSize)
		{
			accumulateCompressedSize(pSize);
		}
		
		public void setDataSize(long pSize)
		{
			setCompressedSize(pSize);
		}
		
		public long getOriginalSize()
		{
			return getUncompressedSize();
		}
		
		public void accumulateOriginalSize(long pSize)
		{
			accumulateUncompressedSize(pSize);
		}
		
		public void setOriginalSize(long pSize)
		{
			setUncompressedSize(pSize);
		}
		
		
		@Override
		public boolean equals(Object pSrc)
		{
			// A plain StatisticsBean is never equal to a DedupeSaving here, even when its type
			// string and counts match.
			if (!(pSrc instanceof DedupeSaving))
			{
				return false;
			}
			return super.equals((DedupeSaving) pSrc);
		}
		
		@Override
		public String toString()
		{
			return "Dedupe Saving Statistics Bean: Type = " + getType() + ", Data Size = " + getDataSize() +
					", Original Size = " + getOriginalSize() + ", File Count = " + getFileCount();
		}
		
		@Override
		public DedupeSaving clone()
		{
			return (DedupeSaving) clone(new DedupeSaving());
		}
		
		@Override
		public DedupeSaving copy(IKey pSrc)
		{
			if (pSrc == null)
			{
				return clone();
			}
			
			if (!(pSrc instanceof DedupeSaving))
			{
				throw new IllegalArgumentException(
						"[StatisticsBean.DedupeSaving.copy] Incompatible type, StatisticsBean.DedupeSaving object is required.");
			}
			
			// DedupeSaving has no copy method of its own that takes a DedupeSaving, so this call
			// goes to StatisticsBean's copy with the same type and count checks.
			return (DedupeSaving) copy((DedupeSaving) pSrc);
		}
	}
}
