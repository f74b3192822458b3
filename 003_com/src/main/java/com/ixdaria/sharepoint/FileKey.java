/*
 * Index key for a file, made of a destination ID and a file name. toBuffer writes the 8-byte ID
 * and then the name's UTF-8 bytes without a length, and parse reads them back, taking everything
 * after the ID up to the given length as the name. compareKey orders keys by name first and
 * destination ID second, and passes keys of other types to the superclass comparison.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class FileKey extends SimpleKey
{
	private long		 destId;
	private String		 fileName;

	/**
	 * Leaves fileName null until parse fills it, and hashCode and compareKey throw
	 * NullPointerException before then.
	 */
	public FileKey()
	{
	}

	public FileKey(long _destId, String _fileName)
	{
		destId = _destId;
		fileName = _fileName;
	}

	@Override
	public DataWriter toBuffer()
	{
		try
		{
			DataWriter			out		=	new DataWriter();
	
			out.write( destId );
			out.write( fileName.getBytes("UTF8") );

			return out;
		}
		catch (UnsupportedEncodingException _e)
		{
			throw new RuntimeException("[IntegrityCheck.FileKey.getBytes] Error=[UnsupportedEncodingException]" + _e.getMessage());
		}
	}

	@Override
	public int parse(byte[] _sField, int _iOffset, int _iLength)
	{
		int			iIdx			=	_iOffset;
		
		try
		{
			// The destination ID takes the first 8 bytes of the key.
			destId					=	LongByteConverter.readInt64(_sField, iIdx, true); iIdx += 8;

			// the name is the rest of the key, as raw UTF-8 bytes the way getBytes writes it
			fileName			=	new String(_sField, iIdx, _iOffset + _iLength - iIdx, "UTF8");
			// The returned index always points just past the end of this key.
			iIdx					=	_iOffset + _iLength;
		}
		catch (Exception _e)
		{
			throw new RuntimeException("[IntegrityCheck.FileKey.parseBytes] Error=[" + _e.getClass().getSimpleName() + "]" + _e.getMessage(), _e);
		}
		if ( iIdx > _iOffset+_iLength )
		{
			String			sErrorMsg		=	"[IntegrityCheck.FileKey.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (_iLength+_iOffset);
			throw new RuntimeException(sErrorMsg);
		}
		return iIdx;
	}

	@Override
	public boolean equals(Object _oKey)
	{
		return super.equals(_oKey);
	}

	@Override
	public int compareKey(Key _oKey)
	{
		if (_oKey instanceof FileKey)
		{
			FileKey		oKey		    =	(FileKey)_oKey;

			// The name decides first, so ("a", 9) sorts before ("b", 1), and the IDs are compared
			// only when the names match.
			if (fileName.compareTo(oKey.fileName) != 0)
			{
				return fileName.compareTo(oKey.fileName);
			}
			else if (destId < oKey.destId )
			{
				return -1;
			}
			else if (destId > oKey.destId )
			{
				return 1;
			}
			else
			{
				return  0;
			}
		}
		else
		{
			return super.compareKey(_oKey);
		}
	}

	public FileKey copyKey()
	{
		return new FileKey(this.destId, this.fileName);
	}

	@Override
	public int hashCode()
	{
		// The cast keeps only the low 32 bits of the destination ID before the XOR.
		return this.fileName.hashCode() ^ (int)this.destId;
	}

	@Override
	public String toString()
	{
		return "FileKey{" +
				"lDestID=" + destId +
				", sFileName='" + fileName + '\'' +
				'}';
	}

	@Override
	public SimpleKey duplicate()
	{
		return copyKey();
	}

	@Override
	public Key copy()
	{
		return copyKey();
	}

	@Override
	public int compareTo(Object _oKey)
	{
		// An argument that is not a Key throws ClassCastException.
		return this.compareKey((Key)_oKey);
	}
}
