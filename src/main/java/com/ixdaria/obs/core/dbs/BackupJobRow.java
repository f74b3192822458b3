/*
 * A B+tree value row holding a backup job string and two flags, CDP and customized retention
 * policy. write emits them as string, boolean, boolean, and parseBytes reads them back in that
 * same order. copy and the copy constructor carry the base row state along.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;

import lombok.SneakyThrows;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

public class BackupJobRow extends IBptree$SimpleValue
{
	private String backupJob;
	private boolean cdp;
	private boolean customizedRetentionPolicyJob;
	
	public BackupJobRow()
	{
		
	}
	
	public BackupJobRow(BackupJobRow backupJobRow)
	{
		// Copies the base row state as well as this class's three fields.
		super(backupJobRow);
		
		this.backupJob = backupJobRow.backupJob;
		this.cdp = backupJobRow.cdp;
		this.customizedRetentionPolicyJob = backupJobRow.customizedRetentionPolicyJob;
	}
	
	public BackupJobRow(String backupJob, boolean isCdpJob, boolean isCustomRetentionPolicyJob)
	{
		this.backupJob = backupJob;
		this.cdp = isCdpJob;
		this.customizedRetentionPolicyJob = isCustomRetentionPolicyJob;
	}

	public String getBackupJob()
	{
		return backupJob;
	}

	public void setBackupJob(String backupJob)
	{
		this.backupJob = backupJob;
	}

	public boolean getCdp()
	{
		return this.cdp;
	}

	public void setCdp(boolean isCdpJob)
	{
		this.cdp = isCdpJob;
	}
	
	public boolean getCustomizedRetentionPolicyJob()
	{
		return this.customizedRetentionPolicyJob;
	}
	
	public void setCustomizedRetentionPolicyJob(boolean isCustomRetentionPolicyJob)
	{
		this.customizedRetentionPolicyJob = isCustomRetentionPolicyJob;
	}

	@Override
	@SneakyThrows
	public int parseBytes(byte[] b, int iStart, int length)
	{
		int iEnd = iStart;
		
		try
		{
			StringBuffer sb = new StringBuffer(256);
			String charset = "UTF8";
			boolean asUtil = true;
			
			// Returns the offset just past the string, where the flags start.
			iEnd = StringUtil.parseString(b, iEnd, asUtil, charset, sb);
			
			backupJob = sb.toString();
			
			// Each flag takes one byte, so the post-increment advances iEnd to the next byte; the
			// returned value is the offset after the second flag.
			cdp = NumberUtil.readBoolean(b, iEnd++);
			
			customizedRetentionPolicyJob = NumberUtil.readBoolean(b, iEnd++);
		}
		catch(UnsupportedEncodingException e)
		{
			throw new BptreeException("[BackupJobRow.parseBytes] Unexpected UnsupportedEncodingException");
		}
		
		return iEnd;
	}

	@Override
	public int write(ByteStream writer)
	{
		writer.writeString(backupJob);
		writer.writeBoolean(cdp);
		writer.writeBoolean(customizedRetentionPolicyJob);
		
		// Returns the writer's total length after the three writes.
		return writer.getLength();
	}
	
	/**
	 * Compare this object with the other object to check whether both of them contain the same backup job.
	 * @param o - other object to compare
	 * @return true if other object has the same backup job; otherwise, false.
	 */
	public boolean isEqualBackupJob(Object o)
	{
		// Null or any other type throws instead of returning false.
		if (!(o instanceof BackupJobRow))
		{
			throw new RuntimeException("[BackupJobRow.isContentBackupJob] other is not of BackupJobRow type!");
		}
		
		BackupJobRow other = (BackupJobRow)o;
		
		return this.backupJob.equals(other.getBackupJob()); 
	}
	
	@Override
	public String toString()
	{
		// The doubled quotes are MessageFormat's escape for a literal quote, so the output shows
		// 'value'; a single quote would stop {n} from being substituted.
		String sFormat = "[BackupJobRow] RowID=''{0}'' BackupJob=''{1}'' Cdp=''{2}'' CustomizedRetentionPolicyJob=''{3}''";
		
		String str = MessageFormat.format
		(
			sFormat,
			getRowID() == null ? "null" : getRowID().toString(),
			backupJob,
			Boolean.toString(this.cdp),
			Boolean.toString(this.customizedRetentionPolicyJob)
		);
		
		return str;
	}

	@Override
	public BackupJobRow copy()
	{
		return new BackupJobRow(this);
	}

}
