/*
 * Table row describing one file: name, size, compressed flag and mode. write appends these fields
 * to a DataWriter in that order. parse reads them back in the same order, as an encoded UTF-8 name
 * followed by an 8-byte size, a 1-byte flag and a 4-byte mode.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

public class FileBean extends SimpleRow
{
	private String		 name;
	private long		 size; 
	boolean		 compressed;
	private int		 mode;
	
	public FileBean()
	{
	}
	
	public FileBean(String _name, long _size, boolean _compressed, int _mode)
	{
		name = _name;
		size = _size;
		compressed = _compressed;
		mode = _mode;
	}
	
	public String getName()
	{
		return name;
	}

	public long getSize()
	{
		return size;
	}

	public boolean isCompressed()
	{
		return compressed;
	}

	public int getMode()
	{
		return mode;
	}

	@Override
	public int write(DataWriter _out)
	{
		_out.write(getName());
		_out.write(getSize());
		// The flag is written as 1 or 0, and parse treats only 1 as true.
		_out.write( isCompressed()?(byte)(1):(byte)(0) );
		_out.write( getMode() );

		// Returns the writer's total length, which includes anything written before this row.
		return _out.getLength();
	}

	@Override
	public int parse(byte[] _abyData, int _iOffset, int _iDataLimit) throws BpTreeException
	{
		StringBuffer		fileNameBuf		=	new StringBuffer(1024);
		int			iIdx			=	_iOffset;

		try
		{
			iIdx					=	StringUtil.readEncodedString(_abyData, iIdx, true, "UTF8", fileNameBuf);
			this.name			=	fileNameBuf.toString();
			this.size = LongByteConverter.readInt64(_abyData, iIdx, true); iIdx += 8;
			this.compressed		=	( _abyData[iIdx++]==1 );
			this.mode = LongByteConverter.readInt32(_abyData, iIdx,true); iIdx += 4;
		}
		catch (Exception _e)
		{
			// Any read failure, including running past the end of the array, is wrapped in a
			// BpTreeException.
			throw new BpTreeException("[FileBean.parse] Error='" + _e.getMessage() + "'", _e);
		}
		// A row that runs past offset plus limit is rejected only after its bytes have been read.
		if ( iIdx > _iOffset+_iDataLimit )
		{
			throw new BpTreeException("[FileBean.parse] iIdx=" + iIdx +  " > iLength+iOffset=" + (_iDataLimit+_iOffset));
		}
		return iIdx;
	}

	public FileBean copyBean()
	{
		return new FileBean(this.name, this.size, this.compressed, this.mode);
	}

	@Override
	public SimpleRow copyRow()
	{
		return copyBean();
	}

	@Override
	public Row copy()
	{
		return copyBean();
	}

}
