/*
 * Reads the service ini file named by InitFile2.cbssvcIniFile as a list of lines. It rewrites the
 * JVM heap, stack and -Xrs options in that list from the EditConfigBean. The result is saved
 * through a temporary file that replaces the original only after a complete write.
 * convertMemoryUnit is a separate helper that moves a size between the byte, k, m and g units.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.config.EditConfigBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CbssvcIniEditor
{
	/**
	 * Returns every line in file order. If the file is missing or a read fails, the stack trace is
	 * printed and the lines read so far are returned, so the list may be empty. The result is an
	 * ArrayList, which writeCbssvcIni casts to.
	 */
	public static Collection<String> readCbssvcIniLines()
	{
		FileInputStream fis = null;
		BufferedReader reader = null;
		Collection<String> cbssvcIniLines = new ArrayList<>();
		try
		{
			fis = new FileInputStream(InitFile2.cbssvcIniFile);
			reader = new BufferedReader(new InputStreamReader(fis));
			String line = reader.readLine();
			while (line != null)
			{
				cbssvcIniLines.add(line);
				line = reader.readLine();
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (reader != null)
				{
					reader.close();
				}
				if (fis != null)
				{
					fis.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return cbssvcIniLines;
	}

	public static void writeCbssvcIni()
	{
		EditConfigBean editConfigBean = CbsConfig.getEditConfigBean();
		Map<String, String> memory = new LinkedHashMap<>();
		Map<String, Boolean> runtime = new LinkedHashMap<>();
		// Each value carries its unit suffix, so an Xmx of 1024 gives the entry -Xmx with value
		// 1024m, written back as the line -Xmx1024m.
		memory.put("-Xms", editConfigBean.getXms() + "m");
		memory.put("-Xmx", editConfigBean.getXmx() + "m");
		memory.put("-Xss", editConfigBean.getXss() + "k");
		runtime.put("-Xrs", editConfigBean.isXrs());
		Collection<String> cbssvcIniLines = readCbssvcIniLines();
		// -Xrs is a bare flag matched against whole lines. When enabled it is appended only if no
		// line equals it; when disabled the first equal line is removed.
		for (Map.Entry<String, Boolean> entry : runtime.entrySet())
		{
			if (entry.getValue())
			{
				if (cbssvcIniLines.contains(entry.getKey()))
				{
					continue;
				}
				cbssvcIniLines.add(entry.getKey());
			} else
			{
				if (cbssvcIniLines.contains(entry.getKey()))
				{
					cbssvcIniLines.remove(entry.getKey());
				}
			}
		}

		for (Map.Entry<String, String> entry : memory.entrySet())
		{
			int index = -1;
			// Any line starting with the option name counts as a match. The first match keeps its
			// position and later ones are dropped, so two -Xms lines collapse into one.
			for (Iterator<String> it = cbssvcIniLines.iterator(); it.hasNext();)
			{
				String lineToCheck = it.next();
				if (lineToCheck != null && lineToCheck.startsWith(entry.getKey()))
				{
					if (index == -1)
					{
						index = ((ArrayList<String>) cbssvcIniLines).indexOf(lineToCheck);
					} else
					{
						it.remove();
					}
				}
			}

			// An option with no existing line is appended at the end of the file.
			if (index != -1)
			{
				((ArrayList<String>) cbssvcIniLines).set(index, entry.getKey() + entry.getValue());
			} else
			{
				cbssvcIniLines.add(entry.getKey() + entry.getValue());
			}
		}

		FileOutputStream fos = null;
		BufferedWriter writer = null;
		// Writing goes to a sibling .tmp file, so a failed write leaves the live file as it was.
		File tmpCbssvcIniFile = new File(InitFile2.cbssvcIniFile.getPath() + ".tmp");
		boolean failed = false;
		try
		{
			fos = new FileOutputStream(tmpCbssvcIniFile);
			writer = new BufferedWriter(new OutputStreamWriter(fos));
			for (String lineToWrite : cbssvcIniLines)
			{
				writer.write(lineToWrite);
				writer.newLine();
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
			failed = true;
		} catch (IOException e)
		{
			e.printStackTrace();
			failed = true;
		} finally
		{
			// If opening the .tmp file failed, writer is null and there is nothing to close.
			try
			{
				if (writer != null)
				{
					writer.close();
				}
				if (fos != null)
				{
					fos.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
				failed = true;
			}
		}

		// On any write or close failure the method returns before rotation, so the original file
		// stays unchanged and no change is logged.
		if (failed)
		{
			return;
		}

		// The existing file is rotated with a count of 10 before the .tmp file is renamed into its
		// place.
		PlatformFileUtil.rotateFiles(InitFile2.cbssvcIniFile, 10);

		PlatformFileUtil.renameFile(tmpCbssvcIniFile, InitFile2.cbssvcIniFile);

		CbsConfig.getServletLogger()
				.logWithType("[CbssvcIniEditor.writeCbssvcIni] File 'cbssvc.ini' is updated. -Xms="
						+ editConfigBean.getXms() + ", " + "-Xmx" + "="
						+ editConfigBean.getXmx() + ", " + "-Xss" + "="
						+ editConfigBean.getXss() + ", " + "-Xrs" + "="
						+ editConfigBean.isXrs(), SystemLog.Type.SystemChangeLog);
	}

	/**
	 * Converting compression style.
	 * 
	 * @param value Current compression style size.
	 * 
	 * @param compStyleFrom Compression style which is converted from.
	 * 
	 * @param compStyleTo Compression style which is converted to.
	 * 
	 * @return Value of bytes which is converted compression style size.
	 */
	public static long convertMemoryUnit(long value, String compStyleFrom, String compStyleTo)
	{
		// Converts to bytes first, then into the target unit with integer division, so fractions
		// are dropped. For example, 1536 from k to m is 1536*1024 = 1572864 bytes, then
		// 1572864/1024/1024 = 1. An empty unit means bytes, and any other unit string throws
		// InvalidParameterException.
		if ("g".equalsIgnoreCase(compStyleFrom))
		{
			value = value * 1024 * 1024 * 1024;
		} else if ("m".equalsIgnoreCase(compStyleFrom))
		{
			value = value * 1024 * 1024;
		} else if ("k".equalsIgnoreCase(compStyleFrom))
		{
			value = value * 1024;
		} else if ("".equalsIgnoreCase(compStyleFrom))
		{
			// already in bytes
		} else
		{
			throw new InvalidParameterException("[CbssvcIniEditor.convertCompStyle] Invalid sFromUnit");
		}

		if ("g".equalsIgnoreCase(compStyleTo))
		{
			value = value / 1024 / 1024 / 1024;
		} else if ("m".equalsIgnoreCase(compStyleTo))
		{
			value = value / 1024 / 1024;
		} else if ("k".equalsIgnoreCase(compStyleTo))
		{
			value = value / 1024;
		} else if ("".equalsIgnoreCase(compStyleTo))
		{
			// stays in bytes
		} else
		{
			throw new InvalidParameterException("[CbssvcIniEditor.convertCompStyle] Invalid sToUnit");
		}

		return value;
	}
}
