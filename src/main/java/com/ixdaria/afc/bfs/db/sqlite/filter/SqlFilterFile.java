/*
 * Wraps one row's column values, held in an array indexed by column ordinal, along with whether
 * the row is a file or a directory. Named getters expose the values. Each getter picks the
 * file-table or dir-table column by type. Values that exist only for files throw a
 * RuntimeException on a directory, and the full path is never available.
 */
package com.ixdaria.afc.bfs.db.sqlite.filter;

public class SqlFilterFile implements Constant, FilterEntry
	{
		protected final String[] values;
		protected final byte typeCode;

		public SqlFilterFile(String[] values, Constant.TYPE type)
			{
				// The array must have exactly one slot per column, COUNT.ordinal(), which matches
				// what the SQL callback builds; any other length is rejected.
				if(values == null || values.length != Constant$TABLE_COLUMN.COUNT.ordinal())
					{
						throw new RuntimeException("[SqlFilterFile] Invalid values");
					}
				else
					{
						this.values = values;
					}
				
				// FILE is stored as type code 2 and DIR as 0, and every other TYPE is rejected, so
				// only those two codes occur.
				if(type == Constant.TYPE.FILE)
					{
						this.typeCode = 2;
					}
				else if(type == Constant.TYPE.DIR)
					{
						this.typeCode = 0;
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Invalid type");
					}
			}

		public String getValue(Constant$TABLE_COLUMN c)
			{
				// A null column maps to index -1 and fails the range check, so it throws here
				// rather than with a NullPointerException. A slot the caller left unfilled comes
				// back as null.
				int index = c != null ? c.ordinal() : -1;
				
				if(index >= 0 && index < values.length)
					{
						return values[c.ordinal()];
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile.getValue] Column not exist");
					}
			}
		
		public byte getTypeCode()
			{
				return typeCode;
			}
		
		/**
		 * Any code other than 0 counts as a file, so the code 2 set for FILE makes this true.
		 */
		public boolean isFile()
			{
				return !isDir();
			}
		
		public boolean isDir()
			{
				return typeCode == 0;
			}
		
		/**
		 * Always throws, since no column holds a full path.
		 */
		public String getFullPath()
			{
				throw new RuntimeException("[SqlFilterFile] Value of 'FullPath' not exist");
			}
		
		/**
		 * A directory reads DIR_NAME and a file reads FILE_NAME; the other table's slot is
		 * ignored.
		 */
		public String getName()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_NAME);
					}
				else
					{
						return getValue(Constant$TABLE_COLUMN.DIR_NAME);
					}
			}
	
		public String getDisplayName()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_DISPLAY_NAME);
					}
				else
					{
						return getValue(Constant$TABLE_COLUMN.DIR_DISPLAY_NAME);
					}
			}
		
		public String getExtType()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_EXT_TYPE);
					}
				else
					{
						return getValue(Constant$TABLE_COLUMN.DIR_EXT_TYPE);
					}
			}
		
		public String getFileSystemObjectTargetCanonicalPath()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'FileSystemObjectTargetCanonicalPath' not exist");
					}
			}
		
		/**
		 * Only the file table has this and most other mail columns, so these getters throw for a
		 * directory.
		 */
		public String getExMailId()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_ID);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailID' not exist");
					}
			}
		
		public String getExMailSubject()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_SUBJECT);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailSubject' not exist");
					}
			}
	
		/**
		 * Unlike the other mail getters, the sender has a dir column too, so a directory returns
		 * DIR_MAIL_FROM instead of throwing.
		 */
		public String getExMailFrom()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_FROM);
					}
				else
					{
						return getValue(Constant$TABLE_COLUMN.DIR_MAIL_FROM);
					}
			}
		
		public String getExMailTo()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_TO);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailTo' not exist");
					}
			}
		
		public String getExMailReceivedDate()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_RECEIVED_DATE);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailReceivedDate' not exist");
					}
			}
		
		public String getExMailSentDate()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_SENT_DATE);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailSentDate' not exist");
					}
			}
		
		public String getExMailCCs()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_CCS);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailCCs' not exist");
					}
			}
		
		public String getExMailBCCs()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_MAIL_BCCS);
					}
				else
					{
						throw new RuntimeException("[SqlFilterFile] Value of 'MailBCCs' not exist");
					}
			}
		
		/**
		 * Both tables carry last_modified, so this works for either type.
		 */
		public String getLastModified()
			{
				if(isFile())
					{
						return getValue(Constant$TABLE_COLUMN.FILE_LAST_MODIFIED);
					}
				else
					{
						return getValue(Constant$TABLE_COLUMN.DIR_LAST_MODIFIED);
					}
			}
	}
