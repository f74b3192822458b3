/*
 * A request block for backup calls that carries backup-set and job fields plus an ordered list of
 * FileBlock payloads, and builds the query string that subclasses append to their stub URI. Every
 * constructor except the three-argument one chains down to the one taking a sequence number. That
 * constructor stores the backup set both as the BACKUP_SET field and in the backupSet used for the
 * bset parameter. write streams the header, the inherited update events, each file block and the
 * footer. size adds the same file blocks under the same FILE1, FILE2 names, so the two agree on
 * naming.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.RequestBlock;
import com.ixdaria.cloudbacko.UpdateEvent;
import com.ixdaria.core.ProjectInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

import unnamed.ColorUtil;

public abstract class BackupBlock extends RequestBlock
{
	static
	{
		boolean debug = false;
		String propertyName = "com.ixdaria.obc.core.bset.rpc.BackupBlock.debug";
		String property = System.getProperty(propertyName);
		if("true".equalsIgnoreCase(property))
		{
			debug = true;
		}
	}
	/**
	 * Holds FileBlock objects in insertion order, and that order fixes their FILE1, FILE2
	 * numbering in write and size.
	 */
	private Vector fileBlocks = new Vector(64, 64);
	/**
	 * Starts at 1, so after adds alone it is one more than the number of blocks; isEmpty and
	 * removeFileBlocks rely on that offset.
	 */
	private int fileBlockCount = 1;
	/**
	 * Stays empty for the three-argument constructor, which gives an empty bset value in the query
	 * string.
	 */
	private String backupSet = "";

	public BackupBlock(String loginName, String password, ProjectInfo pi)
	{
		super(loginName, password, pi);
	}

	public BackupBlock(String loginName, String password, String backupSet, long seq, ProjectInfo pi)
	{
		super(loginName, password, seq, pi);
		set("BACKUP_SET", backupSet);
		this.backupSet = backupSet;
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, long seq, ProjectInfo pi)
	{
		this(loginName, password, backupSet, seq, pi);
		set("BACKUP_JOB", backupJob);
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, BackupJobMode backupMode,
			long seq, ProjectInfo pi)
	{
		// Stores the mode's single-letter code (M, S or R), not the enum name.
		this(loginName, password, backupSet, backupJob, seq, pi);
		set("BACKUP_JOB_MODE", backupMode.getCode());
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, long seq, String others,
			ProjectInfo pi)
	{
		this(loginName, password, backupSet, backupJob, seq, pi);
		set("OTHERS", others);
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, String others,
			ProjectInfo pi)
	{
		// Sequence 0 here means buildQueryString leaves out the seq parameter.
		this(loginName, password, backupSet, backupJob, 0, others, pi);
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, String fileType,
			ProjectInfo pi, String path)
	{
		this(loginName, password, backupSet, backupJob, 0, pi);
		set("FILE_TYPE", fileType);
		set("PATH", path);
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, String backupInJob,
			String fileType, ProjectInfo pi, String path)
	{
		this(loginName, password, backupSet, backupJob, fileType, pi, path);
		set("BACKUP_IN_JOB", backupInJob);
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, long seq,
			String extraName, String extraValue, ProjectInfo pi)
	{
		this(loginName, password, backupSet, backupJob, seq, pi);
		// extraName and extraValue are inherited fields, assigned after the chained constructor
		// has stored the other fields.
		this.extraName = extraName;
		this.extraValue = extraValue;
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, long seq, String others,
			String extraName, String extraValue, ProjectInfo pi)
	{
		this(loginName, password, backupSet, backupJob, seq, others, pi);
		this.extraName = extraName;
		this.extraValue = extraValue;
	}

	public BackupBlock(String loginName, String password, String backupSet, String backupJob, long seq, ProjectInfo pi,
			String path)
	{
		this(loginName, password, backupSet, backupJob, seq, pi);
		set("PATH", path);
	}

	public FileBlock getFirstFileBlock()
	{
		if(fileBlocks.isEmpty())
		{
			return null;
		}
		return (FileBlock)fileBlocks.firstElement();
	}

	public void addFileBlock(FileBlock efb)
	{
		if(efb == null)
		{
			return;
		}
		// Null blocks are dropped above, so write can call each stored block without a null check.
		fileBlocks.add(efb);
		fileBlockCount++;
	}

	public void removeFileBlocks()
	{
		// Resets the counter to its base of 1, so isEmpty reports true again.
		fileBlocks.clear();
		fileBlockCount = 1;
	}

	public void removeFileBlock(FileBlock efb)
	{
		if(efb == null)
		{
			return;
		}

		fileBlocks.remove(efb);
		fileBlockCount--;
	}

	public boolean isEmpty()
	{
		if(fileBlockCount == 1)
		{
			return true;
		}
		return false;
	}

	protected final String buildQueryString()
	{
		// A missing sequence, or one of "0", drops the seq parameter entirely.
		String seq = getString("SEQ");
		if(seq == null || "0".equals(seq))
		{
			seq = "";
		}
		else
		{
			seq = new StringBuffer().append("&seq=").append(ColorUtil.encode(seq)).toString();
		}

		String path = getString("PATH");
		String fileName = FileUtil.getFileName(path);
		if(fileName == null || "".equals(fileName))
		{
			fileName = "";
		}
		else
		{
			// Long names are sent shortened to their first and last four characters
			if(fileName.length() > 8)
			{
				path = new StringBuffer().append(ColorUtil.encode(fileName.substring(0, 4))).append("+")
						.append(ColorUtil.encode(fileName.substring(fileName.length() - 4))).toString();
			}
			else
			{
				path = ColorUtil.encode(fileName);
			}

			fileName = new StringBuffer().append("&name=").append(path).toString();
		}

		// The result has the form ?u=...&ver=7.2.0&os=...&ip=...&host=...&bset=..., followed by
		// &name= and &seq= only when those are present. Every value passes through
		// ColorUtil.encode.
		return new StringBuffer().append("?u=").append(ColorUtil.encode(loginName))
				.append("&ver=").append(ColorUtil.encode("7.2.0")).append("&os=")
				.append(ColorUtil.encode(AppConfig.osName)).append("&ip=").append(ColorUtil.encode(getClientIP()))
				.append("&host=").append(ColorUtil.encode(AppConfig.getHostName())).append("&bset=")
				.append(ColorUtil.encode(backupSet)).append(fileName).append(seq).toString();
	}

	public void clear()
	{
		super.clear();
	}

	public int write(OutputStream os) throws IOException
	{
		// Write BODY
		int total = 0;

		os.write(header);

		total += header.length;

		Iterator itr = updateEvents.iterator();
		UpdateEvent e = null;

		while(itr.hasNext())
		{
			e = (UpdateEvent)itr.next();

			if(e != null)
			{
				// Null entries in updateEvents are skipped. Each event's reported byte count joins
				// the header and footer lengths in the returned total.
				total += e.writeTo(os);
			}
		}

		FileBlock efb;
		itr = fileBlocks.iterator();
		int count = 1;
		while(itr.hasNext())
		{
			efb = (FileBlock)itr.next();
			// Blocks are named FILE1, FILE2 and so on in list order, matching the names size uses.
			total += efb.write(new StringBuffer("FILE").append(Integer.toString(count++)).toString(), os);
		}

		os.write(footer);

		total += footer.length;

		return total;
	}

	public int size()
	{
		int total = 0;

		Iterator itr = fileBlocks.iterator();
		FileBlock efb;
		int count = 1;
		while(itr.hasNext())
		{
			efb = (FileBlock)itr.next();
			total += efb.size(new StringBuffer("FILE").append(Integer.toString(count++)).toString());
		}

		// The file-block sizes are added to the inherited size.
		return super.size() + total;
	}

	public void set(String loginName, String password, String backupSet, String backupJob)
	{
		set("LOGIN_NAME", loginName);
		set("PASSWORD", password);
		set("BACKUP_SET", backupSet);
		set("BACKUP_JOB", backupJob);
	}

	public String toString()
	{
		return new StringBuffer().append("BackupBlock File='").append(getString("PATH")).append("' SEQ='")
				.append(getString("SEQ")).append("'").toString();
	}

	public Iterator getIterator()
	{
		// Iterates the live list, so adding or removing blocks while this iterator is in use makes
		// its next step throw ConcurrentModificationException.
		return fileBlocks.iterator();
	}

	/**
	 * This enum represents the backup job mode currently support.
	 * 
	 */
	public enum BackupJobMode
	{
		MANUAL("M"), SCHEDULE("S"), SERVERINIT("R");

		private final String code;

		private BackupJobMode(String code)
		{
			this.code = code;
		}

		/**
		 * Return the String value of this enum.
		 * 
		 * @return backup job mode
		 */
		public final String getCode()
		{
			return code;
		}
	}
}
