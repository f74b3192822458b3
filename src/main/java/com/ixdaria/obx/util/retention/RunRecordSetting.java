/*
 * Reads and writes a run record as a settings document. Reading returns the first non-null root
 * key, or null if there is none, and writing stores the given record as the only root key.
 */
package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.cxp.Setting;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class RunRecordSetting extends Setting
{
	public static RunRecord readRunRecord(InputStream src) throws IOException
	{
		RunRecordSetting set = new RunRecordSetting();
		set.read(src);
		ArrayList<RunRecord> keys = (ArrayList<RunRecord>) (ArrayList) set.getKeys();
		for (RunRecord rr : keys)
		{
			if (rr != null)
			{
				return rr;
			}
		}

		return null;
	}

	public static void writeRunRecord(OutputStream os, RunRecord rr)
	{
		RunRecordSetting set = new RunRecordSetting();
		set.addRootKey(rr);
		set.write(os);
	}
}
