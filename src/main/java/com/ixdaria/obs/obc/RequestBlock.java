// Written for this build: the obc request reader (ObcRequest.Param / NewUserParam from the request body); members taken from its callers.
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.CorruptedBlockException;
import com.ixdaria.afc.bfs.openbfs.FileBlock;

import jakarta.servlet.http.HttpServletRequest;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads one request block sent by the backup client. No file in the tree gives the client's wire
 * form, so this is this build's own plain form (big-endian, strings as java.io.DataInput UTF):
 * <pre>
 *   int n;  n times: UTF name, UTF value             named parameters
 *   int m;  m times: UTF block name ("FILE1", ...)     file blocks
 *                    int k;  k times: UTF name, UTF value   the block's attributes
 *                    int len;  len bytes                    the block's data (length-prefixed byte run)
 * </pre>
 * Parameter names: those the tree's client writers use (LOGIN_NAME, PASSWORD, SEQ, SUB_ADMIN_HOSTNAME,
 * BACKUP_SET, BACKUP_JOB, BACKUP_JOB_MODE, BACKUP_IN_JOB, OTHERS, FILE_TYPE, PATH, COMPRESSED_INDEX), the
 * others are the Param getter's name in upper case with '_' between words. Flags are true for "Y" or
 * "true". Names this reader does not know are skipped. The parameters fill ObcRequest.Param through its
 * setters; each file block becomes a FileBlock in the Param's file-block list. A block whose length is
 * invalid or whose data run is cut short is a CorruptedBlockException (the handlers answer it with a retry).
 */
public class RequestBlock
{
	/** Upper bound of one block's data run, so a broken length cannot exhaust memory. */
	private static final int MAX_BLOCK_BYTES = 64 * 1024 * 1024;

	public ObcRequest.Param get(HttpServletRequest request) throws IOException
	{
		return get(request.getInputStream());
	}

	public ObcRequest.Param get(InputStream in) throws IOException
	{
		DataInputStream din = new DataInputStream(in);
		Map<String, String> values = readParams(din);
		ObcRequest.Param param = new ObcRequest.Param();
		for (Map.Entry<String, String> e : values.entrySet())
		{
			setParam(param, e.getKey(), e.getValue());
		}

		int blocks = readCount(din);
		for (int i = 0; i < blocks; i++)
		{
			String blockName = din.readUTF();
			Map<String, String> attributes = readParams(din);
			int len = din.readInt();
			if (len < 0 || len > MAX_BLOCK_BYTES)
			{
				throw new CorruptedBlockException("[RequestBlock.get] Invalid length " + len + " of file block " + blockName);
			}
			byte[] data = new byte[len];
			try
			{
				din.readFully(data);
			}
			catch (EOFException e)
			{
				// the data run ends before its length: the block is cut short
				throw new CorruptedBlockException("[RequestBlock.get] File block " + blockName + " ends before its " + len + " bytes");
			}
			param.addFileBlock(new FileBlock(blockName, attributes, data));
		}
		return param;
	}

	public ObcRequest.NewUserParam getNewUserParam(InputStream in) throws IOException
	{
		Map<String, String> v = readParams(new DataInputStream(in));
		return new ObcRequest.NewUserParam(value(v, "LOGIN_NAME"), value(v, "PASSWORD"), value(v, "DISPLAY_NAME"),
				value(v, "EMAIL"), value(v, "TIMEZONE"), value(v, "LANGUAGE"), value(v, "REFERRAL_KEY"),
				value(v, "SUB_ADMIN_HOSTNAME"));
	}

	private static String value(Map<String, String> values, String name)
	{
		String value = values.get(name);
		return value == null ? "" : value;
	}

	private static int readCount(DataInputStream din) throws IOException
	{
		int n;
		try
		{
			n = din.readInt();
		}
		catch (EOFException e)
		{
			// a request without this section has none of it
			return 0;
		}
		if (n < 0)
		{
			throw new IOException("[RequestBlock] Invalid count " + n);
		}
		return n;
	}

	private static Map<String, String> readParams(DataInputStream din) throws IOException
	{
		int n = readCount(din);
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (int i = 0; i < n; i++)
		{
			String name = din.readUTF();
			values.put(name, din.readUTF());
		}
		return values;
	}

	private static boolean flag(String value)
	{
		return "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}

	private static void setParam(ObcRequest.Param p, String name, String value)
	{
		switch (name)
		{
			case "LOGIN_NAME": p.setLoginName(value); break;
			case "PASSWORD": p.setPassword(value); break;
			case "SEQ": p.setSEQ(value); break;
			case "SUB_ADMIN_HOSTNAME": p.setSubAdminHostname(value); break;
			case "BACKUP_SET": p.setBackupSet(value); break;
			case "BACKUP_JOB": p.setJobName(value); break;
			case "BACKUP_JOB_MODE": p.setBackupJobMode(value); break;
			case "BACKUP_IN_JOB": p.setInJob(value); break;
			case "OTHERS": p.setOthers(value); break;
			case "FILE_TYPE": p.setFileType(value); break;
			case "PATH": p.setFullPath(value); break;
			case "PARENT_FULL_PATH": p.setParentFullPath(value); break;
			case "COMPRESSED_INDEX": p.setCompressedIndex(flag(value)); break;
			case "OVERWRITE": p.setOverwrite(flag(value)); break;
			case "SEND_REPORT": p.setSendReport(flag(value)); break;
			case "EMAIL": p.setEmail(value); break;
			case "DISPLAY_NAME": p.setDisplayName(value); break;
			case "TIMEZONE": p.setTimezone(value); break;
			case "LANGUAGE": p.setLanguage(value); break;
			case "REFERRAL_KEY": p.setReferralKey(value); break;
			case "OS": p.setOS(value); break;
			case "CPU": p.setCpu(value); break;
			case "RAM": p.setRam(value); break;
			case "VENDOR": p.setVendor(value); break;
			case "INFO_ID": p.setInfoID(value); break;
			case "SKIP_BACKUP": p.setSkipBackup(value); break;
			case "PUBLIC_FOLDER_NAMES": p.setPublicFolderNames(value); break;
			case "DATABASE_NAMES": p.setDatabaseNames(value); break;
			case "VIEW": p.setView(value); break;
			case "TYPE": p.setType(value); break;
			case "TARGET": p.setTarget(value); break;
			case "PATTERN": p.setPattern(value); break;
			case "CHK_SUM": p.setChkSum(value); break;
			case "CHKSUM_BY_JOB": p.setChksumByJob(value); break;
			case "ENCRYPT_KEY": p.setEncryptKey(value); break;
			case "ACTION_TYPE": p.setActionType(value); break;
			default: break; // not a parameter of this build's requests
		}
	}
}
