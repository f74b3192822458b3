/*
 * Represents one file or directory row for filter matching and holds its column values in an array
 * indexed by FileDisplayField ordinal. The type fixed at construction decides whether each getter
 * reads the file or the directory variant of a field. Getters that have no directory variant throw
 * instead of returning a value, and so does getFullPath in every case.
 */
package com.ixdaria.sharepoint;

public class SqlFilterFile implements SqlFilterSetItem, SqlFilterEntry
{
	protected final String[] values;
	protected final byte type;

	public SqlFilterFile( String[] values, SqlFilterType type )
	{
		// Values must hold exactly one slot for each field before COUNT, so getValue can index the
		// array by ordinal.
		if( values == null || (values.length != FileDisplayField.COUNT.ordinal() ) )
			throw new RuntimeException("[SqlFilterFile] Invalid values");
		this.values = values;

		// 2 = file, 0 = directory
		if( type == SqlFilterType.FILE )
			this.type = 2;
		else if( type == SqlFilterType.DIR )
			this.type = 0;
		else
			throw new RuntimeException("[SqlFilterFile] Invalid type");
	}

	/**
	 * A null field gives ordinal -1 and fails the bounds check, which throws an exception instead
	 * of returning null.
	 */
	private String getValue( FileDisplayField field )
	{
		int ordinal = ( field != null ) ? field.ordinal() : -1;
		if( ordinal < 0 || ordinal >= values.length )
			throw new RuntimeException("[SqlFilterFile.getValue] Column not exist");
		return values[field.ordinal()];
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public byte getType()
	{
		return type;
	}

	@Override
	public boolean isFile()
	{
		// Any type other than 0 counts as a file, so only the DIR type yields directory fields.
		return !isDir();
	}

	@Override
	public boolean isDir()
	{
		return type == 0;
	}

	@Override
	public String getFullPath()
	{
		throw new RuntimeException("[SqlFilterFile] Value of 'FullPath' not exist");
	}

	@Override
	public String getName()
	{
		// Example: a FILE-type entry returns values[FILE_NAME.ordinal()], and a DIR-type entry
		// returns values[DIR_NAME.ordinal()].
		if( isFile() )
			return getValue(FileDisplayField.FILE_NAME);
		else
			return getValue(FileDisplayField.DIR_NAME);
	}

	@Override
	public String getDisplayName()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_DISPLAY_NAME);
		else
			return getValue(FileDisplayField.DIR_DISPLAY_NAME);
	}

	@Override
	public String getExtType()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_EXT_TYPE);
		else
			return getValue(FileDisplayField.DIR_EXT_TYPE);
	}

	@Override
	public String getMailSubject()
	{
		// Mail fields exist only for files; on a directory entry this getter and the other mail
		// getters throw.
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_SUBJECT);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailSubject' not exist");
	}

	@Override
	public String getMailFrom()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_FROM);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailFrom' not exist");
	}

	@Override
	public String getMailTo()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_TO);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailTo' not exist");
	}

	@Override
	public String getMailReceivedDate()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_RECEIVED_DATE);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailReceivedDate' not exist");
	}

	@Override
	public String getMailSentDate()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_SENT_DATE);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailSentDate' not exist");
	}

	@Override
	public String getMailCcs()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_CCS);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailCCs' not exist");
	}

	@Override
	public String getMailBccs()
	{
		if( isFile() )
			return getValue(FileDisplayField.FILE_MAIL_BCCS);
		else
			throw new RuntimeException("[SqlFilterFile] Value of 'MailBCCs' not exist");
	}

}
