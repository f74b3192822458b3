/*
 * Presents one BackupFile as a row of search results: it turns the file's stored sizes, timestamps
 * and mail fields into display strings, and keeps a selection flag and a logical-deletion flag
 * beside it. Most getters read through to the wrapped BackupFile at call time, but name and
 * rawSize are copied once, when the bean is built from a file. As an IBptree$SimpleValue the bean
 * can be stored in a B+ tree. write emits the bean's own fields and then the BackupFile, and
 * parseBytes must read them back in exactly that order. Copies made by copy and clone share the
 * wrapped BackupFile with their source.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.cbs.BinaryStream;
import lombok.SneakyThrows;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BackupFileSearcher$SearchFileBean extends IBptree$SimpleValue
{
	protected String timezone;
	protected BackupFile backupFile;
	private boolean selected;
	private String name;
	/**
	 * Data size captured by the file-based constructor. write does not include it, so parseBytes
	 * leaves whatever value the bean already had.
	 */
	private long rawSize;
	/**
	 * Set only through setLogicallyDeleted, and ORed into isDeleted together with the file's own
	 * deletion state.
	 */
	private boolean logicallyDeleted;
	/**
	 * Used only for the mail date strings. It is not part of the serialized form, so a bean filled
	 * by parseBytes keeps its previous locale.
	 */
	private Locale locale;
	private String linkPath = "";

	public BackupFileSearcher$SearchFileBean()
	{
	}

	public BackupFileSearcher$SearchFileBean( BackupFileSearcher$SearchFileBean bean )
	{
		// Fields are copied one by one, so backupFile is the same object in both beans and a
		// change made through one bean is seen by the other.
		super(bean);
		timezone = bean.timezone;
		backupFile = bean.backupFile;
		selected = bean.selected;
		name = bean.name;
		rawSize = bean.rawSize;
		logicallyDeleted = bean.logicallyDeleted;
		locale = bean.locale;
		linkPath = bean.linkPath;
	}

	public BackupFileSearcher$SearchFileBean( Locale locale, String timezone, BackupFile backupFile )
	{
		this(locale, timezone, backupFile, "");
	}

	public BackupFileSearcher$SearchFileBean( Locale locale, String timezone, BackupFile backupFile, String linkPath )
	{
		this.locale = locale;
		this.timezone = timezone;
		this.backupFile = backupFile;
		selected = false;
		// name and rawSize are snapshots. A later setBackupFile does not refresh them, while
		// getSize and the other read-through getters follow the new file.
		name = backupFile.getName();
		rawSize = backupFile.getDataSize();
		this.linkPath = linkPath;
	}

	public void setBackupFile( BackupFile backupFile )
	{
		this.backupFile = backupFile;
	}

	public BackupFile getBackupFile()
	{
		return backupFile;
	}

	public String getName()
	{
		return name;
	}

	public String getFullPath()
	{
		return backupFile.getFullPath();
	}

	public String getType()
	{
		return backupFile.getType();
	}

	public boolean isBFDeleted()
	{
		boolean b = backupFile.isDeleted();
		// A file also counts as deleted when its type is "F" and getNumOfDeltaMade is above zero,
		// even if isDeleted on the file itself is false.
		boolean b1 = backupFile.getType().equals("F") && backupFile.getNumOfDeltaMade()>0;
		return b || b1;
	}

	public boolean isDeleted()
	{
		return isBFDeleted() || logicallyDeleted;
	}

	public void setLogicallyDeleted( boolean logicallyDeleted )
	{
		this.logicallyDeleted = logicallyDeleted;
	}

	public String getTimezone()
	{
		return timezone;
	}

	public String getBackupByJob()
	{
		return backupFile.getBackupJob();
	}

	public String getInBackupJob()
	{
		return backupFile.getInBackupJob();
	}

	public String getInBackupJobAlias()
	{
		return BackupFileSearcher.formatDateLabel(backupFile.getInBackupJob());
	}

	public String getFullBackupJob()
	{
		return backupFile.getFullBackupJob();
	}

	public long getRawSize()
	{
		return rawSize;
	}

	public String getSize()
	{
		return NumberUtil.formatSize(backupFile.getDataSize());
	}

	public long getRawOriginalSize()
	{
		return backupFile.getOriginalFileSize();
	}

	public String getOriginalSize()
	{
		if ( backupFile.getOriginalFileSize() == -1 )
			return "-";
		else
			return NumberUtil.formatSize(backupFile.getOriginalFileSize());
	}

	public Date getDateLastModified()
	{
		// The last-modified value is stored as a string of epoch milliseconds, so a non-numeric
		// value makes Long.parseLong throw NumberFormatException here.
		return new Date(Long.parseLong(backupFile.getLastModified()));
	}

	public String getLastModified()
	{
		try
		{
			// If resolving the timezone or formatting fails, the catch retries with a pattern that
			// appends the zone name and passes no explicit timezone.
			TimeZone tz = DateUtil.getTimeZone(timezone);
			return DateUtil.format(new Date(Long.parseLong(backupFile.getLastModified())), "yyyy/MM/dd HH:mm", Locale.US, tz);
		}
		catch ( Exception e )
		{
			return DateUtil.format(new Date(Long.parseLong(backupFile.getLastModified())), "yyyy/MM/dd HH:mm (z)", Locale.US);
		}
	}

	public String getZipRatio()
	{
		if ( backupFile.getOriginalFileSize() == -1 )
			return "-";
		else if ( backupFile.getOriginalFileSize() == 0 )
			return "0%";
		else
		{
			// Gives the percentage saved, truncated by the int cast. For example, data 333 with
			// original 1000 gives 100 - 33.3 = 66.7, shown as "66%". Data 1200 with original 1000
			// gives -20, which is clamped to "0%".
			float percentage = 100.0f - ( ( 100.0f * backupFile.getDataSize() ) / backupFile.getOriginalFileSize() );
			if ( percentage < 0 )
				return "0%";
			else
				return Integer.toString( (int) percentage ) + "%";
		}
	}

	public String getZipInfo()
	{
		// The leading figure is the stored data size from getSize. It is followed by the bracketed
		// ratio, or by "[ - ]" when the original size is unknown (-1).
		String sOrgSize = getSize();
		if ( backupFile.getOriginalFileSize() == -1 )
		{
			return sOrgSize + " [ - ]";
		}
		else
		{
			String zipRatio = getZipRatio();        
			return sOrgSize + " [" + zipRatio  + "]";
		}
	}

	public String getSentDate()
	{      
		try
		{
			// Mail dates are stored as epoch-millisecond strings. If parsing or formatting fails,
			// the raw stored string is returned unchanged.
			return DateUtil.format(new Date(Long.parseLong(backupFile.getExMailSentDate())),
							  "yyyy-MM-dd (HH:mm:ss)",
							  locale,
							  DateUtil.getTimeZone(timezone));
		}
		catch ( Exception e )
		{
			return backupFile.getExMailSentDate();
		}
	}

	public String getReceivedDate()
	{
		try
		{
			return DateUtil.format(new Date(Long.parseLong(backupFile.getExMailRecievedDate())),
							  "yyyy-MM-dd (HH:mm:ss)",
							  locale,
							  DateUtil.getTimeZone(timezone));
		}
		catch ( Exception e )
		{
			return backupFile.getExMailRecievedDate();
		}
	}

	public String getSubject()
	{
		return backupFile.getExMailSubject();
	}

	public String getFrom()
	{
		return backupFile.getExMailFrom();
	}

	public String getTo()
	{
		return backupFile.getExMailTo();
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected( boolean selected )
	{
		this.selected = selected;
	}

	public String getDisplayType()
	{
		if ( backupFile.isLinkFile() || backupFile.isLinkChecksumFile() )
		{
			String target = backupFile.getTarget();
			// For link entries the display type is the last character of the target string, so the
			// target must be non-empty or substring throws.
			return target.substring( target.length() - 1 );
		}

		return getType();
	}

	public long getRawActOriginalFileSize()
	{
		return Long.parseLong( backupFile.getActualOrgFileSize() );
	}

	public String getActOriginalFileSize()
	{
		// An actual original size of exactly "0" is shown as "-". Any other value must parse as a
		// long.
		if ( "0".equals( backupFile.getActualOrgFileSize() ) )
			return "-";
		else
			return NumberUtil.formatSize( Long.parseLong( backupFile.getActualOrgFileSize() ) );
	}

	/**
	 * The canonical target path of a file system object, or an empty string otherwise.
	 */
	public String getTargetPath()
	{
		if ( backupFile.isFileSystemObject() )
			return backupFile.getFileSystemObjectTargetCanonicalPath();
		else
			return "";
	}
	
	/**
	 * The path to this link.
	 */
	public String getLinkPath()
	{
		return linkPath;
	}

	// IBptree$SimpleValue Overides

	@Override
	public int write( BinaryStream stream ) throws BdbException
	{
		// This field order is the wire layout that parseBytes reads back, so any change here must
		// be mirrored there.
		stream.writeString(timezone);
		stream.writeBoolean(selected);
		stream.writeString(name);
		stream.writeString(linkPath);
		stream.writeBoolean(logicallyDeleted);        
		backupFile.write(stream);

		return stream.size();
	}

	@Override
	@SneakyThrows
	public int parseBytes( byte[] ab, int iOffset, int iLength )
	{
		StringBuffer sb = new StringBuffer(512);

		int i = iOffset;
		try
		{
			// Each readString returns the index just after the string it read, and each boolean
			// consumes one byte through i++.
			i = StringUtil.readString(ab, i, true, "UTF8", sb);
			this.timezone = sb.toString();

			selected = NumberUtil.readBoolean(ab, i++);

			i = StringUtil.readString(ab, i, true, "UTF8", sb);
			this.name = sb.toString();
			
			i = StringUtil.readString(ab, i, true, "UTF8", sb);
			linkPath = sb.toString();

			logicallyDeleted = NumberUtil.readBoolean(ab, i++);

			backupFile = new BackupFile();
			// The BackupFile is given the remaining length, that is iLength minus the bytes
			// consumed since iOffset. i is not advanced past those bytes, so the returned index is
			// the offset right after logicallyDeleted.
			backupFile.parseBytes(ab, i, iLength-(i-iOffset));

			if ( i > iLength+iOffset )
				throw new BdbException("[SearchFileBean.parseBytes] iIdx="+i+" > iLength+iOffset="+(iLength+iOffset));

		}
		catch ( UnsupportedEncodingException uee )
		{
			// @SneakyThrows lets this checked BdbException leave a method that declares no throws
			// clause.
			throw new BdbException("[SearchFileBean.write] Unexpected UnsupportedEncodingException", uee);
		}

		return i;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object copy()
	{
		return new BackupFileSearcher$SearchFileBean(this);
	}
	
	public boolean isVMFileType() 
	{
		// True only when the file's extended type string equals the string form of Type.File.
		if ( Type.File.toString().equals( backupFile.getExtType() ) )
			return true;
		else
			return false;
	}
}
