package com.ixdaria.afc.microsoft;

import java.io.UnsupportedEncodingException;

/**
 * This is class to handle the FileIdentifier section in header region.
 */
public class FileIdentifier
{
	/**
	 * Signature of the File, which must equals vhdxfile.
	 */
	String signature; //"vhdxfile"

	/**
	 * Reserved bytes.
	 */
	private byte[] reserved = new byte[512];

	/**
	 * Padding bytes to make the total byte size equals KB 64.
	 */
	private byte[] padding;

	/**
	 * This is default constructor.
	 */
	public FileIdentifier()
	{
	}

	/**
	 * To parse from the buffer for this file.
	 * 
	 * @param pBuf buffer to parse.
	 * @param pOffset the position to parse.
	 * @return the byte size parsed.
	 * @throws UnsupportedEncodingException If the named charset is not supported
	 */
	public int parse(byte[] pBuf, int pOffset) throws UnsupportedEncodingException
	{
		int pos = pOffset;
		byte[] buf = new byte[8];

		// Signature of the File, which must equals vhdxfile.
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		signature = new String(buf, "UTF-8");
		pos += buf.length;

		// Reserved
		System.arraycopy(pBuf, pos, reserved, 0, reserved.length);
		pos += reserved.length;

		// Padding
		padding = new byte[VhdxDisk.sectionSize - pos];
		System.arraycopy(pBuf, pos, padding, 0, padding.length);
		pos += padding.length;

		return pos;
	}

	/**
	 * To get all info of this file.
	 * 
	 * @return String object contains all info.
	 */
	public String toString()
	{
		return "[File_Identifier]  sSignature=" + signature;
	}
}
