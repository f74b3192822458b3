package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.CryptoInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.ConfigFile;
import com.ixdaria.cloud.ConfigFileException;
import com.ixdaria.core.ProjectInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Configuration file holding login, connection, proxy and backup set crypto
 * settings.
 */
public class ConfigurationFile extends ConfigFile
{
	private final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.core.profile.ConfigurationFile.debug"));

	/**
	 * Guards the lazily built backupSets map.
	 */
	private Object lock = new Object();

	/**
	 * Built on the first successful getBackupSets call and then returned as is. setBackupSet
	 * changes only the attribute, not this map.
	 */
	private HashMap backupSets = null;

	private File loadedFile = null;

	/**
	 * Create a new blank configuration file.
	 */
	protected ConfigurationFile()
	{
		super();
	}

	/**
	 * Create a configuration file backed by the given file.
	 */
	public ConfigurationFile(File f)
	{
		super(f);

	}

	//Attributes

	// ID
	public String getId()
	{
		return this.getProperty("ID");
	}

	// PWD
	public String getPassword()
	{
		return this.getProperty("PWD");
	}

	// LANG (lang)
	public String getLanguage()
	{
		return this.getProperty("LANG");
	}

	public void setLanguage(String sLang)
	{
		this.setProperty("LANG", sLang);
	}

	// HOST
	public String getHost()
	{
		return this.getProperty("HOST");
	}

	public void setHost(String sHost)
	{
		this.setProperty("HOST", sHost);
	}

	// PROTOCOL
	public String getProtocol()
	{
		return this.getProperty("PROTOCOL");
	}

	public void setProtocol(String sProtocol)
	{
		this.setProperty("PROTOCOL", sProtocol);
	}

	// HTTP PROXY
	public String getHttpProxyHost()
	{
		return this.getProperty("http.proxyHost");
	}

	// HTTP PROXY
	public String getHttpProxyPort()
	{
		return this.getProperty("http.proxyPort");
	}

	// HTTPS PROXY
	public String getHttpsProxyHost()
	{
		return this.getProperty("https.proxyHost");
	}

	// HTTPS PROXY
	public String getHttpsProxyPort()
	{
		return this.getProperty("https.proxyPort");
	}

	// SOCKS4 HOST
	public String getSocks4Host()
	{
		return this.getProperty("SOCK4_HOST");
	}

	// SOCKS5 HOST
	public String getSocks5Host()
	{
		return this.getProperty("SOCK5_HOST");
	}

	// PROXY USERNAME
	public String getProxyUsername()
	{
		return this.getProperty("PROXY_USERNAME");
	}

	// PROXY PASSWORD
	public String getProxyPassword()
	{
		return this.getProperty("PROXY_PASSWORD");
	}

	/**
	 * Set the backup set crypto info.
	 *
	 * @param sBackupSetId String
	 * @param info CryptoInfo
	 */
	public void setBackupSet(String sBackupSetId, CryptoInfo info)
	{
		// Each backup set is stored as the attribute "BSET-" plus its id. A null info stores a
		// null value under that key.
		String key = "BSET-" + sBackupSetId;
		if (info == null)
		{
			this.setProperty(key, (String) null);
		}
		else
		{
			// An empty algorithm stores ",,,", which is four empty fields. Otherwise, key "k",
			// algorithm "AES", non-default length 256, mode "CBC" and hash "h" give
			// "k,AES-256,CBC,h". With the default length the value is "k,AES,CBC,h".
			String value = ",,,";
			if (! "".equals(info.getAlgorithm()))
			{
				value = info.getKey() + "," + info.getAlgorithm() + (info.isDefaultKeyLength() ? "" : "-" + info.getKeyLength()) + "," + info.getMode() + "," + info.getHash();
			}
			this.setProperty(key, value);
		}
	}

	/**
	 * Get the backup set crypto info.
	 *
	 * @param sBackupSetId String
	 * @return CryptoInfo
	 */
	public CryptoInfo getBackupSet(String sBackupSetId)
	{
		HashMap map = this.getBackupSets();
		// Returns null for an id with no entry.
		return (CryptoInfo) map.get(sBackupSetId);
	}

	/**
	 * Get all backup set crypto info.
	 *
	 * @return HashMap
	 */
	public HashMap getBackupSets()
	{
		synchronized (this.lock)
		{
			if (this.backupSets != null)
			{
				// Every caller receives the same map instance.
				return this.backupSets;
			}

			boolean modified = false;
			HashMap bsets = new HashMap(10);

			Set entries = this.entries();
			for (Iterator i = entries.iterator(); i.hasNext(); )
			{
				Map.Entry entry = (Map.Entry) i.next();
				String key = (String) entry.getKey();

				if (! key.startsWith("BSET-"))
				{
					continue;
				}

				String bsetId = key.substring("BSET-".length());
				String value = (String) entry.getValue();

				try
				{
					if (value == null)
					{
						// A null value, or one with fewer than three commas, ends the whole scan
						// and returns null. Nothing is cached or written, so the next call scans
						// again.
						return null;
					}

					int n1 = value.indexOf(",");
					int n2 = value.indexOf(",", n1 + 1);
					int n3 = value.indexOf(",", n2 + 1);
					if (! (n1 != -1 && n2 != -1 && n3 != -1))
					{
						return null;
					}

					// The value is split at its first three commas, and the hash keeps any later
					// commas. "k,AES-256,CBC,h" gives key k, algorithm AES, length 256, mode CBC
					// and hash h.
					String sKey = value.substring(0, n1);
					String sAlgo = value.substring(n1 + 1, n2);
					String sMode = value.substring(n2 + 1, n3);
					String sHash = value.substring(n3 + 1);

					// Without a "-length" suffix on the algorithm, the key length is 128.
					int keyLength = 128;
					int iKeyLengthIndex = sAlgo.indexOf("-");
					if (iKeyLengthIndex != - 1)
					{
						keyLength = Integer.parseInt(sAlgo.substring(iKeyLengthIndex + 1));
						sAlgo = sAlgo.substring(0, iKeyLengthIndex);
					}
					else if (ProjectInfo.getConstant().getVersion().equals("5.5.0.9"))
					{
						// Strip the key length suffixes and store the entry again
						sHash = StringUtil.remove(StringUtil.remove(sHash, ",128"), ",256");
						setBackupSet(bsetId, new CryptoInfo(sHash, sAlgo, sMode, sKey, keyLength));
						modified = true;
					}

					bsets.put(bsetId, new CryptoInfo(sHash, sAlgo, sMode, sKey, keyLength));

				}
				catch (Throwable t)
				{
					// A bad entry, such as a non-numeric key length, is printed and skipped; the
					// other entries still load.
					System.out.println("Backup set " + bsetId +
						" cannot be initialized. Invalid Crypto info:" +
						value);
				}
			}
			try
			{
				if (modified)
				{
					this.save();
				}
			}
			catch (Exception e)
			{

				// A failed write is only printed; the parsed map is still cached.
				e.printStackTrace();
			}
			this.backupSets = bsets;
			return this.backupSets;
		}
	}

	public void load(File aFile)
		throws ConfigFileException, IOException
	{
		if (! aFile.exists())
		{
			throw new IOException("File \"" + aFile.getName() + "\" does not exist.");
		}

		// Reset Attribute
		this.properties.clear();

		// The file is read as UTF-8. Attributes are already cleared, so a format error partway
		// leaves only the lines read so far.
		BufferedReader br = new BufferedReader(new InputStreamReader(
			new FileInputStream(aFile), "UTF-8"));
		try
		{
			String line;
			while ( (line = br.readLine()) != null)
			{
				// Find the first '=' char and use this as the divider.
				int i = line.indexOf("=");

				// Any line without '=' aborts the load, including an empty line.
				if (i == - 1)
				{
					throw new ConfigFileException(
						"[ConfigFile.readAttrib] Character '=' not found ");
				}

				// Splits at the first '=', so values may contain '='. "a=b=c" gives key "a" and
				// value "b=c".
				String key = line.substring(0, i);
				String value = line.substring(i + 1);

				// Set Attribute
				this.putAttrib(key, value);

			}
			// loadedFile is set only after every line has been parsed.
			loadedFile = aFile;
		}
		finally
		{
			br.close();

		}
	}

	@Override
	public synchronized void load()
		throws ConfigFileException, IOException
	{
		// Without a file this does nothing and keeps the current attributes.
		if (file != null)
		{
			super.load();
			loadedFile = file;
		}
	}

	/**
	 * Write all profile attributes to the backend storage.
	 *
	 * @exception IOException
	 */
	@Override
	public synchronized void save()
		throws IOException
	{
		if (debug)
		{
			System.out.println("*****");
			System.out.println("[ConfigurationFile.write] Save Password: " +
							   this.getSavePassword());
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			if (stack != null && stack.length > 0)
			{
				for (StackTraceElement elem : stack)
				{
					System.out.println(elem.getClassName() + "." + elem.getMethodName());
				}
			}
		}
		try
		{
			// Without an output file nothing is written and no error is raised.
			if (super.getFile() != null)
			{
				super.save();
			}
		}
		catch (IOException ex)
		{
			if (debug)
			{
				System.out.println("[ConfigurationFile.write] IOException");
				ex.printStackTrace();
			}
			// Only IOException propagates. Any other failure is swallowed and printed only in
			// debug mode.
			throw ex;
		}
		catch (Throwable ex)
		{
			if (debug)
			{
				System.out.println("[ConfigurationFile.write] Throwable");
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Identify this object
	 */
	@Override
	public String toString()
	{
		return "Configuration File";
	}

	public String getSavePassword()
	{
		return getProperty("SAVE_PWD");
	}

	public ConfigurationFile copy()
	{
		return this.copyTo(new ConfigurationFile());
	}

	public ConfigurationFile copyTo(ConfigurationFile copy)
	{
		if (copy == null)
		{
			return null;
		}

		// The copy shares file and gets its own attribute map. backupSets and loadedFile are not
		// copied.
		copy.file = this.file;
		copy.properties = new HashMap(this.properties);
		return copy;
	}

	/**
	 * Returns the ConnectionSettings for this ConfigurationFile
	 */
	public ConnectionSettings getConnectionInfo()
	{

		// PROTOCOL and HOST must be set; a missing one throws NullPointerException here.
		String protocol = this.getProtocol().trim();
		String host = this.getHost().trim();
		// The default port is 80, or 443 only when the protocol is exactly "https".
		int defaultHttpPort = 80;
		if ("https".equals(protocol))
		{
			defaultHttpPort = 443;
		}

		// get host name and port
		int port = defaultHttpPort;
		// The port is taken after the last ':'. "srv:8080" gives host "srv" and port 8080.
		// "srv:abc" with https gives "srv" and 443, because a non-numeric port keeps the default
		// but is still cut off.
		int portIndex = host.lastIndexOf(":");
		if (portIndex != -1)
		{
			String portStr = host.substring(portIndex + 1);
			try
			{
				port = Integer.parseInt(portStr);
			}
			catch (Exception ex)
			{
			}
			host = host.substring(0, portIndex).trim();
		}

		return new ConnectionSettings(protocol, host, Integer.toString(port));

	}

	/**
	 * Return the underlying file handle.
	 *
	 * @return File
	 */
	public File getFile()
	{
		return this.loadedFile;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

}
