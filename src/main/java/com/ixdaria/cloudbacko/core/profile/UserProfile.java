/*
 * Holds a user's account settings and backup sets, and moves them between an encrypted local
 * profile file, the server and helper text files. Reading decrypts the profile (retrying as plain
 * text) and parses a User. It converts each backup set into a profile BackupSet, recovering its
 * plain-text key from a configuration file, an earlier in-memory set or a matching hash, merges
 * per-set transient JSON files, and copies everything into this object. Writing reverses this
 * through getCloudUser, encrypts the XML into a temp file renamed over the profile, and uploads it
 * in local-only projects. Module flags and quotas come from module settings only in local-only
 * projects.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.io.CryptoInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.VMwareProfile;
import com.ixdaria.obx.core.profile.VirtualizationServerProfile;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$ProxyType;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.backup.cmd.BackupSetConfigurer;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.ConfigurationFile;
import com.ixdaria.sharepoint.ConnectionSettings;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.JsonUtil;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.RestoreDrillJobRowFactory;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.backup.cmd.SetEncryptionSettingsCmd;
import com.ixdaria.backup.cmd.SetUserProfileCmd;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.backup.cmd.UpdateHostInfoCmd;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.HostInfo$HostItem;
import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSource;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.KeyType;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsType;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class UserProfile extends User
{
	/**
	 * JSON key holding each destination's deduplication sizes in the transient settings; both the
	 * writer and the reader use it, so the two agree.
	 */
	protected static final String dedupeSavingKey = StatisticsType.DEDUPE_SAVING.getValue();

	/**
	 * Project information giving mode flags (local-only, remote, CBK) and file locations. The
	 * public constructor rejects null, but the no-arg constructor leaves it null.
	 */
	protected ProjectInfo pi = null;
	/**
	 * Encrypted XML profile that read() loads and write() replaces. A sibling file with a .tmp
	 * suffix is used while writing.
	 */
	protected File profileFile = null;
	/**
	 * Legacy configuration file. Only the public constructor sets it, in a local-only project when
	 * no profile file exists yet. While it is set, reading a profile takes backup set keys from it
	 * and then migrates it away. Every serialization to a stream clears it.
	 */
	protected ConfigurationFile cfgFile = null;
	/**
	 * Becomes true once read(InputStream, boolean, boolean) has parsed a user and copied it in;
	 * copy() carries it to the target.
	 */
	protected boolean loadedSuccessfully = false;

	// Last time the profile was loaded from the server.
	protected long lastLoadFromServerTime = -1;

	/**
	 * Leaves pi, profileFile and cfgFile null; copy() fills them when this instance is used as a
	 * copy target.
	 */
	protected UserProfile()
	{
		super();
	}

	/**
	 * An existing profile file is simply read. With no profile file, non-local-only projects stop
	 * here with an empty profile, while local-only projects seed name, password, server, proxy and
	 * language from the configuration file. A null argument throws IllegalArgumentException, and
	 * read errors are passed on.
	 */
	public UserProfile(ProjectInfo pi, File profileFile) throws IOException, SAXException
	{
		this();

		if (pi == null)
		{
			throw new IllegalArgumentException("[UserProfile] pjInfo cannot be NULL.");
		}

		if (profileFile == null)
		{
			throw new IllegalArgumentException("[UserProfile] profileFile cannot be NULL.");
		}

		this.pi = pi;
		this.profileFile = profileFile;

		if (profileFile.exists())
		{
			read();
			return;
		}

		if (!pi.isLocalOnly())
		{
			return;
		}

		// The binary config file is tried first; the plain-text one is only a fallback when
		// protocol or host is still missing.
		File sysFile = pi.getConfigFile();
		File iniFile = pi.getPlainTextConfigFile();

		cfgFile = new ConfigurationFile(sysFile);
		if (sysFile.exists())
		{
			try
			{
				// Load failures are ignored here; the null checks below notice the missing fields
				// and move to the next source.
				cfgFile.load();
			}
			catch (Throwable e)
			{
			}
		}

		// Either field missing counts as incomplete. The plain-text config is loaded if present;
		// otherwise defaults come from the project's custom info.
		if (cfgFile.getProtocol() == null || cfgFile.getHost() == null)
		{
			if (iniFile.exists())
			{
				try
				{
					cfgFile.load(iniFile);
				}
				catch (Exception e)
				{
					System.out.println(e);
				}
			}
			else
			{
				// Populate the protocol, host, port and language from the project information.
				String protocol = "https".equalsIgnoreCase(pi.getCustomInfo().getProtocol()) ? "https" : "http";
				// Any protocol other than a case-insensitive https becomes http.
				cfgFile.setProtocol(protocol);
				String host = pi.getCustomInfo().getHost();
				String port = pi.getCustomInfo().getPort();
				// The port is appended only when it is not the default for the protocol and the
				// host is non-empty. For example, https with 443 keeps host h as is, while https
				// with 8443 gives h:8443.
				if (!("http".equals(protocol) && "80".equals(port)) && !("https".equals(protocol) && "443".equals(port)) && host != null && !host.equals(""))
				{
					host += ":" + port;
				}
				cfgFile.setHost(host);
				cfgFile.setLanguage(pi.getCustomInfo().getDefaultLanguage());
			}
		}

		// Save-password is true only for the exact value Y; anything else, including null, turns
		// it off.
		setName(cfgFile.getId());
		setPassword(cfgFile.getPassword());
		setSavePassword("Y".equals(cfgFile.getSavePassword()));

		ConnectionSettings cs = cfgFile.getConnectionInfo();
		String host = cs.getHost();
		// Integer.parseInt throws NumberFormatException if the configured port is null or not a
		// number, and that exception escapes the constructor.
		int port = Integer.parseInt(cs.getPort());
		boolean ssl = "https".equals(cs.getProtocol());
		setServerSettings(new ServerSettings(host, port, ssl));

		boolean useProxy = false;
		String type = null;
		String hostname = null;
		String portNum = null;
		String user = null;
		String password = null;

		// A configured SOCKS host suppresses HTTP proxy use: the settings are stored with useProxy
		// false and every other field null.
		if (cfgFile.getSocks5Host() != null || cfgFile.getSocks4Host() != null)
		{
			// Ignore the proxy information if SOCKS was configured.
		}
		else if (cfgFile.getHttpProxyHost() != null || cfgFile.getHttpsProxyHost() != null)
		{
			useProxy = true;
			type = IConstant$ProxyType.HTTP.name();
			// When both HTTP and HTTPS proxy hosts are set, the HTTP pair wins. Both cases are
			// recorded with the HTTP proxy type.
			if (cfgFile.getHttpProxyHost() != null)
			{
				hostname = cfgFile.getHttpProxyHost();
				portNum = cfgFile.getHttpProxyPort();
			}
			else
			{
				hostname = cfgFile.getHttpsProxyHost();
				portNum = cfgFile.getHttpsProxyPort();
			}
			user = cfgFile.getProxyUsername();
			password = cfgFile.getProxyPassword();
		}

		setProxySettings(new ProxySettings(useProxy, type, hostname, portNum, user, password));

		setLanguage(cfgFile.getLanguage());
	}

	public boolean isLoadedSuccessfully()
	{
		return loadedSuccessfully;
	}

	public long getLastLoadFromServerTime()
	{
		return lastLoadFromServerTime;
	}

	public void setLastLoadFromServerTime(long lastLoadFromServerTime)
	{
		this.lastLoadFromServerTime = lastLoadFromServerTime;
	}

	/**
	 * Creates a blank profile and lets the inherited clone(IKey) fill it, returning the result as
	 * a UserProfile.
	 */
	public UserProfile clone()
	{
		return (UserProfile) clone(new UserProfile());
	}

	/**
	 * Copies into ik, cloning instead when ik is null and rejecting any target that is not a
	 * UserProfile. After the User values are copied, the local fields are assigned by reference,
	 * so the target shares this profile's ProjectInfo, file and configuration-file objects.
	 */
	public UserProfile copy(IKey ik)
	{
		if (ik == null)
		{
			return clone();
		}

		if (!(ik instanceof UserProfile))
		{
			throw new IllegalArgumentException("[UserProfile.copy] Incompatible type, UserProfile object is required.");
		}

		UserProfile up = (UserProfile) ik;

		super.copy(up);

		up.pi = pi;
		up.profileFile = profileFile;
		up.cfgFile = cfgFile;
		up.loadedSuccessfully = loadedSuccessfully;
		up.lastLoadFromServerTime = lastLoadFromServerTime;

		return up;
	}

	/**
	 * Converts parsed backup sets into profile BackupSets appended to backupSetList, and returns
	 * whether any of them changed in a way that should be saved. Every set that passes the module
	 * filter reaches the finally block, so a continue inside the try still runs the repair step
	 * and updateBackupSet and still adds the set. UnknownHostException aborts the whole
	 * conversion, and SneakyThrows lets it escape undeclared. Any other failure for one set is
	 * only printed in debug mode.
	 */
	@SneakyThrows
	protected boolean convertToProfileBackupSetList(List oBackupSetListFrom, List oBackupSetListForDeletedSetDetect, List backupSetList, List transientBSetSettingFileList, boolean fromReadOperation)
	{
		if (oBackupSetListFrom == null || oBackupSetListFrom.isEmpty() || backupSetList == null)
		{
			return false;
		}
		String tempLoginName = getName();
		String tempPassword = getPassword();
		// An API token is sent with uploads only in auto-run mode; otherwise the login name and
		// password alone identify the user.
		String tempApiToken = CommandBase.autoRunMode ? getAccessToken() : null;
		boolean hasChanged = false;
		ProjectConstant ae = ProjectInfo.getConstant();
		for (Iterator it = oBackupSetListFrom.iterator(); it.hasNext(); )
		{
			com.ixdaria.obx.cxp.cloud.BackupSet bSetFrom = (com.ixdaria.obx.cxp.cloud.BackupSet) it.next();

			// Sets whose type has no backup module in the project constant are dropped entirely
			// and never reach the finally block. A null constant turns this filter off.
			if (ae != null && !ae.hasBackupModule(bSetFrom.getType()))
			{
				continue;
			}

			BackupSet backupSet = getProfileBackupSetInstance(pi, bSetFrom);

			try
			{
				// Read-only (shared) sets: only the encryption settings are adjusted, then the
				// loop moves on.
				if (bSetFrom.isReadOnly())
				{
					// Shared Backup Set
					EncryptionSettings es = backupSet.getEncryptionSettings();
					if (es != null)
					{
						// PASSWORD-type settings with no key use the user's own login password as
						// the plain-text key. The key attribute is removed so it is not encoded
						// again as a client key.
						if ("PASSWORD".equals(es.getType()))
						{
							String encodedKey = es.getKey();
							if (encodedKey == null || "".equals(encodedKey))
							{
								// No key defined.

								// Must remove the key attribute so that it won't be encrypted for client key.
								es.removeValue("key");

								// Store the password in plain text format.
								es.setPlainTextKey(getPassword());

								backupSet.setEncryptionSettings(es);
							}
							else if (KeyType.ENCRYPT.getValue().equals(es.getKeyType()))
							{
								// If the key is encrypted, turn it into PLAIN_TEXT.
								try
								{
									// An ENCRYPT key is decrypted with the class key into the
									// plain-text slot. If decryption throws, the set keeps its
									// encrypted settings and still goes through the finally block.
									es.setPlainTextKey(ProjectConstant.platform.decrypt("NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=", encodedKey));
									backupSet.setEncryptionSettings(es);
									continue;
								}
								catch (Throwable throwable)
								{
									continue;
								}
							}
						}
						else
						{
							String encodedKey = es.getKey();
							String type = es.getKeyType();
							// For other settings types, a PLAIN_TEXT key is copied into the
							// plain-text slot, and a non-empty key of any other type is left
							// untouched.
							if (KeyType.PLAIN_TEXT.getValue().equals(type))
							{
								// Store the password in plain text format.
								es.setPlainTextKey(encodedKey);

								backupSet.setEncryptionSettings(es);
								continue;
							}
							if (encodedKey != null && !"".equals(encodedKey))
							{
								continue;
							}
							// A non-PASSWORD set with no key throws. The catch below swallows it,
							// and the set is still added without a plain-text key.
							throw new Exception("Encryption settings of preempted backup set with no key defined is not supported: " + es);
						}
					}
					continue;
				}
				else if (fromReadOperation)
				{
					// Normal Backup Set
					// The backup set list object does not include the encryption key,
					// must fetch the encryption key from the configuration file.
					EncryptionSettings nbSetEs = backupSet.getEncryptionSettings();
					// Normal sets during a read operation. The parsed list has no key, so it is
					// taken from the configuration file when one is present, otherwise from the
					// previous in-memory set with the same ID.
					EncryptionSettings bSetEs = null;
					String bSetPassword = null;
					String bSetNasPassword = "";
					if (cfgFile != null)
					{
						String bSetId = backupSet.getID();
						CryptoInfo enInfo = cfgFile.getBackupSet(bSetId);
						if (enInfo != null)
						{
							bSetPassword = enInfo.getKey();
						}
						// Only an entry for this set ID in the configuration file triggers
						// regeneration. nbSetEs counts as empty when it is missing or is a HASH
						// with an empty key.
						if (enInfo != null)
						{
							// Get the encryption settings only if the configuration file has
							// a valid encryption key defined.
							boolean isNbSetEsEmpty = (nbSetEs == null) || (KeyType.HASH.getValue().equals(nbSetEs.getKeyType()) && "".equals(nbSetEs.getKey()));

							// The settings are rebuilt and uploaded when they are empty, or when
							// this is a multi-host set not owned by this computer, so the server
							// records this computer's settings.
							if (isNbSetEsEmpty || (backupSet.isMultipleHostBackupSet() && !backupSet.isOwnedByThisComputer()))
							{
								String thisHostName = SystemInfo.getHostName();
								if (thisHostName == null || "".equals(thisHostName))
								{
									// A blank hostname raises UnknownHostException, which the
									// catch rethrows and which stops the whole conversion.
									throw new UnknownHostException("Hostname not found.");
								}

								if (isNbSetEsEmpty)
								{
									// An empty stored password means no key was chosen, so the
									// default CryptoInfo supplies algorithm, mode, key and length
									// instead.
									if ("".equals(bSetPassword))
									{
										enInfo = CryptoInfo.getDefault();
									}

									// The key is encoded with the set's default key type before
									// being stored, so the settings hold an encoded key, not the
									// plain one.
									String backupSetKeyType = backupSet.getDefaultEncryptionKeyType();
									nbSetEs = new EncryptionSettings(enInfo.getAlgorithm(), enInfo.getMode(), BackupSet.encodeEncryptionKey(backupSetKeyType, enInfo.getKey()), enInfo.getKeyLength(), backupSetKeyType);

									backupSet.setEncryptionSettings(nbSetEs);
								}

								// Multi-host sets are enabled to run on this computer; single-host
								// sets have their owner changed to this computer.
								if (backupSet.isMultipleHostBackupSet())
								{
									// Enable schedule backup on this computer.
									backupSet.setRunScheduleOnThisComputer(true);
								}
								else
								{
									// Update the owner of this backup set.
									backupSet.setOwner(thisHostName);
								}

								// Uploads the rebuilt or current settings for this host,
								// authenticated with the saved login name, password and optional
								// API token.
								new SetEncryptionSettingsCmd(pi, tempLoginName, tempPassword, tempApiToken, bSetId, thisHostName, nbSetEs).uploadEncryptionSettings();
							}
						}
					}
					else
					{
						// Without a configuration file, the plain key and NAS key come from the
						// previous list entry with the same ID. With no previous set, or one
						// without settings, both stay null.
						com.ixdaria.obx.cxp.cloud.BackupSet oBackupSet = (com.ixdaria.obx.cxp.cloud.BackupSet) getBackupSet(oBackupSetListForDeletedSetDetect, backupSet.getID());
						EncryptionSettings es = oBackupSet != null ? oBackupSet.getEncryptionSettings() : null;
						bSetPassword = es != null ? oBackupSet.getPlainTextEncryptionKey() : null;
						bSetNasPassword = es != null ? es.getNasKey() : null;
					}

					// The stored key is kept in sKeyMatched before the plain-text slot is cleared,
					// so the checks below compare against the encoded value. With no settings at
					// all, the set is added unchanged.
					String sKeyMatched = nbSetEs != null ? nbSetEs.getKey() : null;
					if (nbSetEs != null)
					{
						nbSetEs.setPlainTextKey(null);
					}
					if (sKeyMatched == null)
					{
						continue;
					}

					// The default CryptoInfo key is the candidate tried when it matches the stored
					// hash or when an empty ENCRYPT key has no algorithm.
					CryptoInfo enInfo = CryptoInfo.getDefault();

					String keyType = nbSetEs.getKeyType();
					// HASH keys are handled in four ways. An empty hash means no encryption, and
					// only server-encrypted network source passwords are decrypted. A hash
					// matching the default key builds new settings with it. A hash matching the
					// recovered password clones the settings with that password. Otherwise the set
					// keeps its settings without a plain-text key.
					if (KeyType.HASH.getValue().equals(keyType))
					{
						if ("".equals(sKeyMatched))
						{
							// No encryption settings available
							decryptServerEncryptedNetworkSourceSettingsPasswords(backupSet);
							continue;
						}
						else if (backupSet.isEncryptionKeyMatched(enInfo.getKey()))
						{
							// The one in configuration file matched
							bSetPassword = enInfo.getKey();
							bSetEs = new EncryptionSettings(enInfo.getAlgorithm(), enInfo.getMode(), sKeyMatched, enInfo.getKeyLength(), keyType);
							bSetEs.setPlainTextKey(bSetPassword);

							// Prefer the NAS password of the previous backup set, otherwise decrypt the stored one.
							String nasPasswordEncrypted = nbSetEs.getNasKey();
							// A non-empty NAS password from the previous in-memory set wins.
							// Otherwise the stored NAS key is decrypted with the class key, and a
							// decryption failure skips the rest for this set.
							if (bSetNasPassword != null && !"".equals(bSetNasPassword))
							{
								bSetEs.setNasKey(bSetNasPassword);
							}
							else
							{
								if (nasPasswordEncrypted != null && !"".equals(nasPasswordEncrypted))
								{
									try
									{
										bSetEs.setNasKey(ProjectConstant.platform.decrypt("NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=", nasPasswordEncrypted));
									}
									catch (Throwable throwable)
									{
										continue;
									}
								}
							}
						}
						else if (bSetPassword != null && !"".equals(bSetPassword) && backupSet.isEncryptionKeyMatched(bSetPassword))
						{
							bSetEs = nbSetEs.clone();
							bSetEs.setPlainTextKey(bSetPassword);

						}
						else
						{
							continue;
						}
					}
					else if (KeyType.ENCRYPT.getValue().equals(keyType))
					{
						// Empty ENCRYPT keys: a non-empty algorithm means only network source
						// passwords need decrypting, while an empty algorithm gets new settings
						// from the default CryptoInfo.
						if ("".equals(sKeyMatched))
						{
							if (!"".equals(nbSetEs.getAlgorithm()))
							{
								decryptServerEncryptedNetworkSourceSettingsPasswords(backupSet);
								continue;
							}
							else
							{
								bSetPassword = enInfo.getKey();
								bSetEs = new EncryptionSettings(enInfo.getAlgorithm(), enInfo.getMode(), sKeyMatched, enInfo.getKeyLength(), keyType);
								bSetEs.setPlainTextKey(bSetPassword);
							}
						}
						else if (bSetPassword != null && !"".equals(bSetPassword) && backupSet.isEncryptionKeyMatched(bSetPassword))
						{
							// A non-empty ENCRYPT key is accepted only when the recovered password
							// matches it; otherwise the set keeps its settings without a
							// plain-text key.
							try
							{
								bSetEs = nbSetEs.clone();
								bSetEs.setPlainTextKey(bSetPassword);
							}
							catch (Throwable throwable)
							{
								continue;
							}
						}
						else
						{
							continue;
						}
					}
					else
					{
						// Unsupported key type
						continue;
					}

					// Migrate the settings and decrypt the setting passwords if needed.
					boolean isS = backupSet.isSettingPasswordsEncrypted(keyType);
					// isS is computed before migrateSettings, so it reflects the settings as read.
					// Migration runs only for client-run sets not yet migrated, and its failures
					// are ignored.
					if (backupSet.isRunOnClient() && !backupSet.isSettingsMigrated())
					{
						try
						{
							backupSet.migrateSettings();
						}
						catch (Throwable throwable)
						{
						}
					}
					if (isS)
					{
						// Setting passwords are decrypted with the recovered plain-text backup set
						// key, which every branch reaching here has set.
						decryptSettingPasswords(bSetPassword, backupSet);
					}

					// BSet password has already been successfully retrieved here.
					backupSet.setEncryptionSettings(bSetEs);
					continue;
				}
				// Read from server scheduler or command line
				EncryptionSettings es = backupSet.getEncryptionSettings();
				// Scheduler or command-line input carries the key in plain text, so it moves to
				// the plain-text slot and the key attribute is dropped.
				if (es != null)
				{
					es.setPlainTextKey(es.getKey());
					es.removeValue("key");
				}
				// In CBK projects an unmigrated set is migrated and always counted as changed,
				// even if migration throws.
				if (pi.isCBK() && !backupSet.isSettingsMigrated())
				{
					try
					{
						backupSet.migrateSettings();
					}
					catch (Throwable throwable)
					{
					}
					hasChanged = true;
				}
			}
			catch (UnknownHostException uhe)
			{
				// A missing hostname stops the conversion. Other per-set errors are printed only
				// in debug mode, and the set is kept.
				throw uhe;
			}
			catch (Throwable t)
			{
				if (DebugLog.debugEnabled)
				{
					t.printStackTrace();
				}

			}
			finally
			{
				// Try to fix the backup set
				EncryptionSettings es = backupSet.getEncryptionSettings();
				// Repair step for every converted set, with es2 as a backup of the settings. When
				// the static BackupSet repair call reports a change, the encoded key is rebuilt
				// from the plain-text key and uploaded. Any failure restores es2.
				if (es != null)
				{
					EncryptionSettings es2 = es.clone();
					try
					{
						if (BackupSet.fixSynologyEncryptionSettings(es))
						{
							// Restore the encryption key.
							es.removeValue("key");
							es.setKey(BackupSet.encodeEncryptionKey(es.getKeyType(), backupSet.getPlainTextEncryptionKey()));

							// Before updating the encryption settings on the server,
							// construct another encryption settings object and encrypt the NAS password.
							EncryptionSettings es3 = es.clone();
							// The uploaded copy gets an ENCRYPT-encoded NAS key, while the
							// in-memory settings keep their NAS key as it was.
							es3.setNasKey(BackupSet.encodeEncryptionKey(KeyType.ENCRYPT.getValue(), es.getNasKey()));
							String bsId = backupSet.getID();
							String thisHostName = SystemInfo.getHostName();
							new SetEncryptionSettingsCmd(pi, tempLoginName, tempPassword, tempApiToken, bsId, thisHostName, es3).uploadEncryptionSettings();
							hasChanged = true;
						}
					}
					catch (Throwable t)
					{
						// Restore the backup set.
						backupSet.setEncryptionSettings(es2);
						if (DebugLog.debugEnabled)
						{
							t.printStackTrace();
						}
					}
				}

				// Merges transient settings and runs the BackupSet repair and migration steps; the
				// set is appended whatever the result.
				if (updateBackupSet(backupSet, transientBSetSettingFileList))
				{
					hasChanged = true;
				}

				backupSetList.add(backupSet);
			}
		}

		return hasChanged;

	}

	/**
	 * Turns profile BackupSets back into plain User backup sets for serialization: one output per
	 * input, or an empty list for null or empty input. Each copy has unused network credentials
	 * pruned, its per-computer names recomputed for the target, its delete-enabled destination
	 * credentials cleared and its encryption settings re-encoded. toServer true prepares
	 * server-bound keys; false keeps plain-text keys for client-run sets.
	 */
	@SneakyThrows
	protected List convertToUserBackupSetList(List backupSetListFrom, boolean toServer)
	{
		if (backupSetListFrom == null || backupSetListFrom.isEmpty())
		{
			return new ArrayList();
		}
		List users = new ArrayList(backupSetListFrom.size());
		com.ixdaria.obx.cxp.cloud.BackupSet bSetTo;
		// The loop update adds bSetTo after each body, so every input set ends up in the list even
		// when no branch modifies it.
		for (Iterator it = backupSetListFrom.iterator(); it.hasNext(); users.add(bSetTo))
		{
			BackupSet profileBSet = (BackupSet) it.next();
			bSetTo = profileBSet.copy(new com.ixdaria.obx.cxp.cloud.BackupSet());

			bSetTo.getNetworkSourceSettings().removeUnReferencedCredential(bSetTo.getNetworkResourcePathInUseList());

			ScheduleSettings ss = bSetTo.getScheduleSettings();
			if (ss != null && profileBSet.isRunOnClient())
			{
				boolean runOnThisComputer = profileBSet.isRunScheduleOnThisComputer();
				String currentComputerName = ss.getComputerName();
				boolean runScheduleMultipleHost = profileBSet.isRunOnMultipleComputersSupported();
				boolean isOwnedByThisComputer = profileBSet.isOwnedByThisComputer();
				// Computer names are recomputed only for client-run sets with schedule settings.
				// getEffectiveComputerName decides from the run-here flag, the current name,
				// multi-host support, the target and ownership.
				currentComputerName = BackupSet.getEffectiveComputerName(runOnThisComputer, currentComputerName, runScheduleMultipleHost, toServer, isOwnedByThisComputer);
				ss.setComputerName(currentComputerName);
			}

			AbstractCDPSettings cs = bSetTo.getCdpSettings();
			if (cs != null)
			{
				// CDP names are computed only for FILE sets; every other type gets an empty
				// computer name.
				String currentComputerName = "FILE".equals((profileBSet.getType())) ? (
					BackupSet.getEffectiveComputerName(profileBSet.isRunCdpOnThisComputer(), cs.getComputerName(), profileBSet.isRunOnMultipleComputersSupported(), toServer, profileBSet.isOwnedByThisComputer())
				) : "";
				cs.setComputerName(currentComputerName);
			}

			ReminderSettings rs = bSetTo.getReminderSettings();
			// The logout and offline reminders each get their own name from the matching
			// show-on-this-computer flag.
			if (rs != null)
			{
				boolean show = profileBSet.isShowLogoutBackupReminderOnThisComputer();
				String currentComputerName = rs.getLogoutBackupReminderComputerName();
				boolean runScheduleMultipleHost = profileBSet.isRunOnMultipleComputersSupported();
				boolean isOwnedByThisComputer = profileBSet.isOwnedByThisComputer();
				currentComputerName = BackupSet.getEffectiveComputerName(show, currentComputerName, runScheduleMultipleHost, toServer, isOwnedByThisComputer);
				rs.setLogoutBackupReminderComputerName(currentComputerName);

				show = profileBSet.isShowOfflineBackupReminderOnThisComputer();
				currentComputerName = rs.getOfflineBackupReminderComputerName();
				runScheduleMultipleHost = profileBSet.isRunOnMultipleComputersSupported();
				isOwnedByThisComputer = profileBSet.isOwnedByThisComputer();
				currentComputerName = BackupSet.getEffectiveComputerName(show, currentComputerName, runScheduleMultipleHost, toServer, isOwnedByThisComputer);
				rs.setOfflineBackupReminderComputerName(currentComputerName);
			}

			// Delete-capable credentials are cleared on every converted copy before it is
			// returned.
			removeDestFullPermissionCredentials(bSetTo);

			if (profileBSet.isReadOnly())
			{
				// Shared Backup Set
				// Send the plain text key encoded with the key type ENCRYPT.
				EncryptionSettings es = bSetTo.getEncryptionSettings();
				// The algorithm is read into keyType here. For a shared PASSWORD set with a
				// non-empty algorithm, the plain key is sent encoded as ENCRYPT. Null settings
				// leave settingsType null, so the block is skipped.
				String keyType = es != null ? es.getAlgorithm() : null;
				String settingsType = es != null ? es.getType() : null;
				if (!"".equals(keyType) && "PASSWORD".equals(settingsType))
				{
					String plainText = es.getPlainTextKey();
					String encodedKey = BackupSet.encodeEncryptionKey(KeyType.ENCRYPT.getValue(), plainText);
					es.setKeyType(KeyType.ENCRYPT.getValue());
					es.setKey(encodedKey);
					bSetTo.setEncryptionSettings(es);
				}
			}
			else
			{
				if (toServer)
				{
					// Normal Backup Set
					String password = profileBSet.getPlainTextEncryptionKey();

					// Get the encoded key and the key type from profileBSet.
					String oldEncodedKey = profileBSet.getEncodedEncryptionKey();

					EncryptionSettings es = profileBSet.getEncryptionSettings();
					String oldKeyType = es != null ? es.getKeyType() : null;
					// Server-bound settings are kept only when an encoded key exists (or the type
					// is ENCRYPT with an empty key), the setting passwords are of the encrypted
					// kind and the plain key matches. Otherwise the whole EncryptionSettings block
					// is removed.
					if (oldEncodedKey != null && (!"".equals(oldEncodedKey) || KeyType.ENCRYPT.getValue().equals(oldKeyType)))
					{
						// The password type must match with the password type of profile backup set
						boolean isEncryptSettings = profileBSet.isSettingPasswordsEncrypted(oldKeyType);
						if (isEncryptSettings && BackupSet.isEncryptionKeyMatched(oldKeyType, password, oldEncodedKey))
						{
							// Setting passwords are encrypted with the plain key before sending,
							// the reverse of decryptSettingPasswords on read.
							encryptSettingPasswords(password, bSetTo);

							es = bSetTo.getEncryptionSettings();
							if (es == null)
							{
								es = new EncryptionSettings();
							}

							String newKeyType = profileBSet.getDefaultEncryptionKeyType();
							String newEncodedKey = oldEncodedKey;
							// If the set's default key type differs from the stored one, the key
							// is re-encoded in the new type and the old key attribute dropped;
							// otherwise the stored encoded key is reused.
							if (!newKeyType.equals(oldKeyType))
							{
								newEncodedKey = BackupSet.encodeEncryptionKey(newKeyType, password);
								es.setKeyType(newKeyType);

								// Remove the old "key" attribute.
								es.removeValue("key");
							}

							es.setKey(newEncodedKey);
							// A non-empty NAS password is sent ENCRYPT-encoded.
							String nasPassword = profileBSet.getNasEncryptionKey();
							if (nasPassword != null && !"".equals(nasPassword))
							{
								es.setNasKey(BackupSet.encodeEncryptionKey(KeyType.ENCRYPT.getValue(), nasPassword));
							}
							bSetTo.setEncryptionSettings(es);
						}
						else
						{
							// Otherwise remove the encryption settings.
							bSetTo.removeSubKeys(EncryptionSettings.class);
						}
					}
					else
					{
						bSetTo.removeSubKeys(EncryptionSettings.class);
					}
				}
				else
				{
					// Client-bound copies drop the key attribute. Client-run sets then put the
					// plain-text key back into the key field; other sets carry no key.
					EncryptionSettings es = bSetTo.getEncryptionSettings();
					if (es != null)
					{
						// Remove the old "key" attribute.
						es.removeValue("key");
						if (bSetTo.isRunOnClient())
						{
							// Keep the encryption key in plain text format for client side backup sets.
							es.setKey(profileBSet.getPlainTextEncryptionKey());
						}
					}
				}
			}

		}

		return users;

	}

	/**
	 * Clears the delete-enabled tokens and keys of the listed destination kinds on the outgoing
	 * copy. Other kinds are left alone, and pooled destinations are not searched.
	 */
	private void removeDestFullPermissionCredentials(com.ixdaria.obx.cxp.cloud.BackupSet bSetTo)
	{
		List<AbstractDestination> dList = bSetTo.getDestinationSettings().getDestinationList();
		for (AbstractDestination destination : dList)
		{
			if (destination instanceof ObsDestination)
			{
				((ObsDestination) destination).setDeleteToken(null);
			}
			else if (destination instanceof AmazonS3Destination)
			{
				((AmazonS3Destination) destination).setDeleteEnabledAccessKey(null);
				((AmazonS3Destination) destination).setDeleteEnabledSecretKey(null);
			}
			else if (destination instanceof BackblazeDestination)
			{
				((BackblazeDestination) destination).setDeleteEnabledKeyId(null);
				((BackblazeDestination) destination).setDeleteEnabledApplicationKey(null);
			}
			else if (destination instanceof GoogleCloudStorageDestination)
			{
				((GoogleCloudStorageDestination) destination).setDeleteEnabledAccessKey(null);
				((GoogleCloudStorageDestination) destination).setDeleteEnabledSecret(null);
			}
			else if (destination instanceof WasabiDestination)
			{
				((WasabiDestination) destination).setDeleteEnabledAccessKey(null);
				((WasabiDestination) destination).setDeleteEnabledSecret(null);
			}
			else if (destination instanceof WindowsAzureDestination)
			{
				((WindowsAzureDestination) destination).setDeleteEnabledAccessKey(null);
			}
		} // end of for destination
	}

	/**
	 * Both wrappers hand the plain key and the platform crypto to the inherited
	 * convertSettingPasswords. The flag is false to decrypt and true to encrypt.
	 */
	public static void decryptSettingPasswords(String plainTextKey, com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		convertSettingPasswords(ProjectConstant.platform, false, plainTextKey, backupSet);
	}

	public static void encryptSettingPasswords(String plainTextKey, com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		convertSettingPasswords(ProjectConstant.platform, true, plainTextKey, backupSet);
	}

	/**
	 * Decrypts network source passwords that the server encrypted, passing no backup set key.
	 */
	protected static void decryptServerEncryptedNetworkSourceSettingsPasswords(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		convertNetworkSourceSettingsPasswords(ProjectConstant.platform, false, null, backupSet);
	}

	/**
	 * Looks up by ID and returns null when no set has it. A set that is not already a profile
	 * BackupSet is converted through getProfileBackupSetInstance on each call.
	 */
	public BackupSet getBackupSet(String bsetId)
	{
		com.ixdaria.obx.cxp.cloud.BackupSet backupSet = super.getBackupSet(bsetId);

		if (backupSet == null)
		{
			return null;
		}

		return (backupSet instanceof BackupSet) ? (BackupSet) backupSet : getProfileBackupSetInstance(pi, backupSet);
	}

	public BackupSet getBackupSetByName(String name)
	{
		com.ixdaria.obx.cxp.cloud.BackupSet backupSet = super.getBackupSetByName(name);

		if (backupSet == null)
		{
			return null;
		}

		return (backupSet instanceof BackupSet) ? (BackupSet) backupSet : getProfileBackupSetInstance(pi, backupSet);
	}

	public List getBackupSetList()
	{
		return super.getBackupSetList();
	}

	/**
	 * Builds a profile BackupSet from a canonical one and derives its run-here flags by asking
	 * whether each stored computer name enables this computer. Scheduling also requires the set to
	 * run on the client. Returns null for null input.
	 */
	protected static BackupSet getProfileBackupSetInstance(ProjectInfo pjInfo, com.ixdaria.obx.cxp.cloud.BackupSet canonicalBackupSet)
	{
		if (canonicalBackupSet == null)
		{
			return null;
		}

		BackupSet backupSet = (BackupSet) canonicalBackupSet.copy(new BackupSet(pjInfo));

		ScheduleSettings ss = backupSet.getScheduleSettings();
		if (ss != null)
		{
			backupSet.setRunScheduleOnThisComputer(canonicalBackupSet.isRunOnClient() && backupSet.isEnabledOnThisComputer(ss.getComputerName()));
		}

		AbstractCDPSettings cs = backupSet.getCdpSettings();
		if (cs != null)
		{
			backupSet.setRunCdpOnThisComputer(backupSet.isEnabledOnThisComputer(cs.getComputerName()));
		}

		ReminderSettings rs = backupSet.getReminderSettings();
		if (rs != null)
		{
			backupSet.setShowLogoutBackupReminderOnThisComputer(backupSet.isEnabledOnThisComputer(rs.getLogoutBackupReminderComputerName()));
			backupSet.setShowOfflineBackupReminderOnThisComputer(backupSet.isEnabledOnThisComputer(rs.getOfflineBackupReminderComputerName()));
		}

		// The default owner is set last, after the flags are derived.
		backupSet.setDefaultOwner();

		return backupSet;
	}

	/**
	 * Returns the class key that is also used to decrypt and encrypt the profile and transient
	 * files.
	 */
	public String getEncryptionKey()
	{
		return "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=";
	}

	public File getFile()
	{
		return profileFile;
	}

	public InputStream getInputStream() throws IOException
	{
		return getInputStream(false);
	}

	/**
	 * Serializes the whole profile to memory and returns a stream over the bytes; like every
	 * stream write, it clears cfgFile.
	 */
	public InputStream getInputStream(boolean toClient) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		write(baos, toClient);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * Exports license, contacts and each backup set's plain-text and NAS keys as indented JSON.
	 * Contacts and EncryptionKeys are omitted when their lists are empty. org.json drops keys
	 * whose value is null, so missing server settings leave License empty.
	 */
	public String getJSONEncryptionKeys()
	{
		JSONObject jsonUserProfile = new JSONObject();

		JSONObject jsonLicense = new JSONObject();
		ServerSettings serverSettings = getServerSettings();
		jsonLicense.put("Name", serverSettings != null ? serverSettings.getLicenseeName() : null);
		jsonLicense.put("Key", serverSettings != null ? serverSettings.getLicenseKey() : null);
		jsonUserProfile.put("License", jsonLicense);

		List contacts = getContactList();
		if (contacts != null && !contacts.isEmpty())
		{
			JSONArray jsonContacts = new JSONArray();
			for (Iterator ci = contacts.iterator(); ci.hasNext(); )
			{
				Contact contact = (Contact) ci.next();

				JSONObject jsonContact = new JSONObject();
				jsonContact.put("Name", contact.getName());
				jsonContact.put("Email", contact.getEmail());
				jsonContacts.put(jsonContact);
			}

			jsonUserProfile.put("Contacts", jsonContacts);
		}

		List backupSetList = getBackupSetList();
		if (backupSetList != null && !backupSetList.isEmpty())
		{
			JSONArray jsonBackupSets = new JSONArray();
			for (Iterator bsi = backupSetList.iterator(); bsi.hasNext(); )
			{
				BackupSet backupSet = (BackupSet) bsi.next();

				JSONObject jsonBackupSet = new JSONObject();
				jsonBackupSet.put("BackupSetName", backupSet.getName());
				jsonBackupSet.put("BackupSetID", backupSet.getID());
				jsonBackupSet.put("EncryptionKey", backupSet.getPlainTextEncryptionKey());
				jsonBackupSet.put("NasEncryptionKey", backupSet.getNasEncryptionKey());
				jsonBackupSets.put(jsonBackupSet);
			}

			jsonUserProfile.put("EncryptionKeys", jsonBackupSets);
		}

		return jsonUserProfile.toString(4);
	}

	/**
	 * The module-backed quota getters below follow one rule. Local-only projects return the module
	 * quota when that module is enabled and 0 otherwise; other projects return 2147483647, the
	 * largest int.
	 */
	public long getMSExMailboxQuota()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSExchangeMailboxBackupEnabled() ? ms.getMSExMailboxQuota() : 0;
		}

		return 2147483647;
	}

	public long getVMwareVMQuota()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isVMwareBackupEnabled() ? ms.getVMwareVMQuota() : 0;
		}
		return 2147483647;
	}

	/**
	 * The quota type falls back to GUESTVM in local-only projects without the module, and is
	 * SOCKET in every other project.
	 */
	public String getVMwareVMQuotaType()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isVMwareBackupEnabled() ? ms.getVMwareVMQuotaType() : "GUESTVM";
		}
		return "SOCKET";
	}

	public long getMSHyperVVMQuota()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSHyperVBackupEnabled() ? ms.getMSHyperVVMQuota() : 0;
		}
		return 2147483647;
	}

	public String getMSHyperVVMQuotaType()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSHyperVBackupEnabled() ? ms.getMSHyperVVMQuotaType() : "GUESTVM";
		}
		return "SOCKET";
	}

	public long getOffice365MailQuota()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isOffice365MailEnabled() ? ms.getOffice365MailQuota() : 0;
		}
		return 2147483647;
	}

	public long getGoogleWorkspaceQuota()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isGoogleWorkspaceEnabled() ? ms.getGoogleWorkspaceQuota() : 0;
		}
		return 2147483647;
	}

	/**
	 * Not tied to module settings; always the largest int.
	 */
	public long getOpenDirectQuota()
	{
		return 2147483647;
	}

	/**
	 * Converts the stored timezone string through LogPrefixProvider.
	 */
	public TimeZone getTimeZone()
	{
		return LogPrefixProvider.getTimeZone(getTimezone());
	}

	/**
	 * Each module-backed flag getter below follows one rule: local-only projects need module
	 * settings with the flag on, and all other projects report true.
	 */
	public boolean isMSHyperVBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSHyperVBackupEnabled();
		}
		return true;
	}

	public boolean isGoogleWorkspaceEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isGoogleWorkspaceEnabled();
		}
		return true;
	}

	public boolean isLinuxBareMetalBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isLinuxBareMetalBackupEnabled();
		}
		return true;
	}

	public boolean isLotusDominoBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isLotusDominoBackupEnabled();
		}
		return true;
	}

	public boolean isLotusNotesBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isLotusNotesBackupEnabled();
		}
		return true;
	}

	public boolean isMSExchangeBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSExchangeBackupEnabled();
		}
		return true;
	}

	public boolean isMSExchangeMailboxBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSExchangeMailboxBackupEnabled();
		}
		return true;
	}

	public boolean isMSSQLBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSSQLBackupEnabled();
		}
		return true;
	}

	public boolean isMySQLBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMySQLBackupEnabled();
		}
		return true;
	}

	public boolean isMariaDBBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMariaDBBackupEnabled();
		}
		return true;
	}

	public boolean isOffice365MailEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isOffice365MailEnabled();
		}
		return true;
	}

	public boolean isOracleBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isOracleBackupEnabled();
		}
		return true;
	}

	public boolean isPostgreSQLBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isPostgreSQLBackupEnabled();
		}
		return true;
	}

	public boolean isTiberoBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isTiberoBackupEnabled();
		}
		return true;
	}

	public boolean isShadowProtectBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isShadowProtectBackupEnabled();
		}
		return true;
	}

	public boolean isMSWindowsSystemBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSWindowsSystemBackupEnabled();
		}
		return true;
	}

	public boolean isMSWindowsSystemStateBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMSWindowsSystemStateBackupEnabled();
		}
		return true;
	}

	public boolean isVMwareBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isVMwareBackupEnabled();
		}
		return true;
	}

	public boolean isProxmoxVEBackupEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isProxmoxVEBackupEnabled();
		}
		return true;
	}

	public boolean isCDPEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isCDPEnabled();
		}
		return true;
	}

	/**
	 * In-file delta is reported from the deduplication flag.
	 */
	public boolean isInFileDeltaEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isDeduplicationEnabled();
		}
		return true;
	}

	/**
	 * Always true, so saveLogoutSetting writes its file whenever sets exist; the same holds for
	 * the offline reminder below.
	 */
	public boolean isLogoutBackupReminderEnabled()
	{
		return true;
	}

	public boolean isNasClientEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isNasClientEnabled();
		}
		return true;
	}

	public boolean isQnapEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isQnapEnabled();
		}
		return true;
	}

	public boolean isOfflineBackupReminderEnabled()
	{
		return true;
	}

	public boolean isShadowCopyEnabled()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isShadowCopyEnabled();
		}
		return true;
	}

	public boolean isOpenDirectEnabled()
	{
		return true;
	}

	/**
	 * Tries the file as encrypted first, then as plain text if parsing or I/O fails. If the plain
	 * attempt also fails, the first exception is thrown, not the second.
	 */
	public synchronized void read() throws IOException, SAXException
	{
		try
		{
			read(true);
		}
		catch (SAXException sae)
		{
			try
			{
				read(false);
			}
			catch (Throwable t)
			{
				throw sae;
			}
		}
		catch (IOException ioe)
		{
			try
			{
				read(false);
			}
			catch (Throwable t)
			{
				throw ioe;
			}
		}
	}

	protected synchronized void read(boolean encrypted) throws IOException, SAXException
	{
		// A missing or unset file returns silently, leaving state and loadedSuccessfully as they
		// were.
		if (profileFile == null || !profileFile.exists())
		{
			return;
		}

		InputStream is = new FileInputStream(profileFile);
		try
		{
			if (encrypted)
			{
				// Decrypt the profile file with the key of the UserProfile class.
				is = new DecryptInputStream(is, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=");
			}

			read(is);
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * Reads the stream as neither a read operation nor client input, so keys are taken from it as
	 * plain text and nothing from the old profile is kept.
	 */
	public synchronized void read(InputStream is) throws IOException
	{
		read(is, false, false);
	}

	/*
	 * fromClient is true if the input stream is from the client program.
	 */
	public synchronized void read(InputStream is, boolean fromReadOperation, boolean fromClient) throws IOException
	{
		// Parses the stream, converts its backup sets and copies all values into this profile. It
		// may then migrate the legacy config file, rewrite the profile and delete merged transient
		// files. A null stream or a failed parse returns without any change.
		if (is == null)
		{
			return;
		}

		// Parse input stream.
		User user = (User) UserXmlParser.parse(is);
		if (user == null)
		{
			return; // Loading user profile failed.
		}

		// Save the password, API secret key, security identifier, server and proxy settings of the old profile if the input stream is from the client.
		String oUserPassword = null;
		boolean oUserSavePassword = false;
		String oApiSecretKey = null;
		String oSecurityIdentifier = null;
		ServerSettings oServerSettings = null;
		ProxySettings oProxySettings = null;
		// For client input, the password, API secret, security identifier and cloned server and
		// proxy settings are saved first, so the copy below cannot replace them.
		if (fromClient)
		{
			oUserPassword = getPassword();
			oUserSavePassword = isSavePassword();
			oApiSecretKey = getApiSecretKey();
			oSecurityIdentifier = getSecurityIdentifier();
			oServerSettings = getServerSettings();
			if (oServerSettings != null)
			{
				oServerSettings = oServerSettings.clone();
			}
			oProxySettings = getProxySettings();
			if (oProxySettings != null)
			{
				oProxySettings = oProxySettings.clone();
			}
		}

		// The old list is used only when the parsed user has the same ID. It supplies keys when no
		// configuration file exists.
		List oBackupSetList = StringUtil.isEqual(getID(), user.getID()) ? getBackupSetList() : null;

		boolean transientBSetSettingmodified = false;
		List transientBSetSettingFileList = new LinkedList();
		List backupSetList = new LinkedList();

		List backupSetListFrom = user.getBackupSetList();
		if (backupSetListFrom != null && !backupSetListFrom.isEmpty())
		{
			// Returns whether any set was changed by transient files or repairs; that decides the
			// rewrite below.
			transientBSetSettingmodified = convertToProfileBackupSetList(backupSetListFrom, oBackupSetList, backupSetList, transientBSetSettingFileList, fromReadOperation);

			// The raw sets are removed so that user.copy(this) does not overwrite the converted
			// list, which is installed next.
			user.removeAllBackupSets();
		}

		user.copy(this); // Populates all values except the backup sets in the user object to 'this' profile.

		// Parse converted backup sets list to profile backup sets list
		setBackupSetList(backupSetList);

		if (fromClient)
		{
			// Restore the password, savePassword and the server settings.
			setPassword(oUserPassword);
			setSavePassword(oUserSavePassword);
			String apiSecretKey = getApiSecretKey();

			// A masked secret of six asterisks means unchanged, so the old one is restored. A new
			// non-empty secret makes the profile keep the previous backup set list instead of the
			// converted one.
			if ("******".equals(apiSecretKey))
			{
				setApiSecretKey(oApiSecretKey);
			}
			else if (apiSecretKey != null && !"".equals(apiSecretKey))
			{
				setBackupSetList(oBackupSetList);
			}

			setSecurityIdentifier(oSecurityIdentifier);
			ServerSettings newServerSettings = getServerSettings();
			if (newServerSettings != null)
			{
				// Host and SSL always come from the saved settings. The port is restored unless it
				// was -1, in which case the attribute is removed. Without saved settings, the host
				// becomes null and SSL false.
				newServerSettings.setHost(oServerSettings != null ? oServerSettings.getHost() : null);
				int port = oServerSettings != null ? oServerSettings.getPort() : -1;
				if (port != -1)
				{
					newServerSettings.setPort(port);
				}
				else
				{
					newServerSettings.removeValue("port");
				}
				newServerSettings.setSSLEnabled(oServerSettings != null && oServerSettings.isSSLEnabled());
			}
			else
			{
				setServerSettings(oServerSettings);
			}

			setProxySettings(oProxySettings);
		}

		// The profile was loaded successfully.
		loadedSuccessfully = true;

		// Legacy migration runs only for client input with a saved password while cfgFile is still
		// set. When the old file exists and the profile write succeeds, the old file is deleted
		// and the transient flag cleared, because that write already saved the merged settings.
		if (pi != null && cfgFile != null && oUserPassword != null && !"".equals(oUserPassword))
		{
			try
			{
				// Write the new profile and remove the old one afterwards.
				File oldFile = cfgFile.getFile();
				// The profile is written with the saved password, and in local-only projects it is
				// also uploaded.
				if (oldFile != null && FileUtil.exists2(oldFile) && write(pi.isLocalOnly(), oUserPassword, true))
				{
					oldFile.delete();
					transientBSetSettingmodified = false;
				}

				// Cleared even when the old file is absent, so later reads no longer consult it.
				// An exception in the write skips this line and is only printed.
				cfgFile = null;
			}
			catch (Throwable e)
			{
				e.printStackTrace(); // pop up exception to console too
			}
		}

		// The rewrite and cleanup below run only in remote mode.
		if (pi == null || !pi.isRemoteMode())
		{
			return;
		}

		boolean success = true;
		if (transientBSetSettingmodified)
		{
			try
			{
				// Merged transient settings are saved before their files are deleted. A failed or
				// throwing write keeps the files, so the values can be merged again.
				success = write(pi.isLocalOnly(), oUserPassword, true);
			}
			catch (Throwable t)
			{
				success = false;
			}
		}

		// Remove the transient backup set setting files that have been read.
		if (success && !transientBSetSettingFileList.isEmpty())
		{
			// Delete failures are ignored; a leftover file is merged again on the next read.
			for (Iterator it = transientBSetSettingFileList.iterator(); it.hasNext(); )
			{
				File file = (File) it.next();
				try
				{
					file.delete();
				}
				catch (Throwable t)
				{
				}
			}
		}
	}

	/**
	 * write() means toClient and toServer true, using the current password.
	 */
	public synchronized boolean write() throws IOException
	{
		return write(true);
	}

	public synchronized boolean write(boolean toClient) throws IOException
	{
		return write(toClient, true);
	}

	public synchronized boolean write(boolean toClient, boolean toServer) throws IOException
	{
		return write(getPassword(), toClient, toServer);
	}

	/**
	 * Does nothing in server mode. Otherwise it refreshes the home file and the backup set list,
	 * logout and offline files.
	 */
	public void writeSettingFiles()
	{
		if (AppFlags.isServerMode)
		{
			return;
		}

		pi.updateHomeFile();
		saveBackupSetList();
		saveLogoutSetting();
		saveOfflineSetting();
	}

	public synchronized boolean write(String plainTextPassword, boolean toClient, boolean toServer) throws IOException
	{
		// Returns false without writing outside remote mode, and in local-only projects unless a
		// login is pending.
		if (pi == null || !pi.isRemoteMode())
		{
			return false;
		}

		boolean localOnly = pi.isLocalOnly();
		if (localOnly)
		{
			if (!pi.isLoginPending())
			{
				return false;
			}
		}

		// The profile file, and the server copy in local-only projects, is written before the
		// helper files; the result reflects only this write.
		boolean success = write(localOnly, plainTextPassword, toServer);

		if (!AppFlags.isServerMode)
		{
			if (toClient)
			{
				//Regenerate backupset list text file
				writeSettingFiles();
			}

			if (pi.isRemoteMode() && SystemInfo.workingDirEnabled)
			{
				for (Iterator it = getBackupSetList().iterator(); it.hasNext(); )
				{
					BackupSet bset = (BackupSet) it.next();
					// Working directories are created only for sets active on this computer
					// through schedule, CDP or either reminder, as workingDir/ID. Creation and
					// permission failures are ignored.
					if (!bset.isRunCdpOnThisComputer() && !bset.isRunScheduleOnThisComputer() && !bset.isShowLogoutBackupReminderOnThisComputer() && !bset.isShowOfflineBackupReminderOnThisComputer())
					{
						continue;
					}

					// Create and register the working directory of a backup set running on this computer.
					File homeDir = new File(bset.getWorkingDir(), bset.getID());
					if (!homeDir.exists())
					{
						try
						{
							FileUtil.mkdirs(homeDir);
							pi.setFolderChildInherit(homeDir.getAbsolutePath());
						}
						catch (Throwable tw)
						{
						}
					}
				}

			}

			// The language file is rewritten on every non-server write.
			SaveLanguageSetting();
		}

		return success;
	}

	/*
	 * Write the encrypted user profile to the profile file, and to the server if requested in local-only mode.
	 */
	private synchronized boolean write(boolean isLocalOnly, String plainTextPassword, boolean toServer) throws IOException
	{
		// The server upload comes first. If it throws, the exception propagates and the local file
		// is left unchanged.
		if (isLocalOnly && toServer)
		{
			writeToServer(plainTextPassword);
		}

		// Writing to a temp file first means a failed encryption or serialization never truncates
		// the existing profile. The old file is deleted and the temp file renamed only after
		// success.
		File tmpFile = new File(profileFile.getPath() + ".tmp");

		boolean success = false;
		try
		{
			success = write(tmpFile);
			if (success)
			{
				FileUtil.deleteFile(profileFile);
				FileUtil.renameFile(tmpFile, profileFile);
			}
		}
		finally
		{
			// After a rename the temp file is gone; after a failure, this removes the partial
			// file.
			FileUtil.deleteFile(tmpFile);
		}

		return success;
	}

	/**
	 * Returns true whenever it completes. Errors surface as exceptions, and a null file raises a
	 * RuntimeException.
	 */
	public synchronized boolean write(File f) throws IOException
	{
		if (f == null)
		{
			throw new RuntimeException("[UserProfile.write] f cannot be NULL.");
		}

		FileUtil.createParentDirectories(f);
		OutputStream os = new FileOutputStream(f);
		try
		{
			// Encrypt output stream with key of the UserProfile class.
			os = new EncryptOutputStream(os, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=");

			// Calls write(os), which passes toClient false, so getCloudUser prepares a copy with
			// plain-text keys for client-run sets and keeps server and proxy settings.
			write(os);
		}
		finally
		{
			os.close();
		}
		return true;
	}

	public synchronized void write(OutputStream os) throws IOException
	{
		write(os, false);
	}

	/**
	 * Builds the User to serialize: the converted backup sets plus a copy of the inherited values.
	 * For the server, the password is encoded and server and proxy settings are removed.
	 */
	public User getCloudUser(boolean toServer)
	{
		List oBackupSetList = getBackupSetList();
		oBackupSetList = (oBackupSetList != null) ? convertToUserBackupSetList(oBackupSetList, toServer) : new ArrayList();

		User cloudUserProfile = super.copy(new User());

		// set backup set list
		cloudUserProfile.setBackupSetList(oBackupSetList);
		if (toServer)
		{
			String password = cloudUserProfile.getPassword();
			cloudUserProfile.setPassword(password != null ? StringUtil.encodePassword(password) : null);

			// Do not include the server settings and proxy settings.
			cloudUserProfile.removeSubKeys(ServerSettings.class);
			cloudUserProfile.removeSubKeys(ProxySettings.class);
		}

		return cloudUserProfile;
	}

	/**
	 * The toClient flag is passed on as getCloudUser's toServer argument, where true re-encodes
	 * keys and strips server and proxy settings. cfgFile is cleared after every serialization.
	 */
	public synchronized void write(OutputStream os, boolean toClient) throws IOException
	{
		if (os == null)
		{
			throw new RuntimeException("[UserProfile.write] os cannot be NULL.");
		}

		User cloudUserProfile = getCloudUser(toClient);
		UserXmlParser.write(os, cloudUserProfile);

		cfgFile = null;
	}

	/**
	 * Rejects a null or empty password before uploading the profile under the current user name.
	 */
	protected void writeToServer(String plainTextPassword)
	{
		if (plainTextPassword == null || "".equals(plainTextPassword))
		{
			throw new IllegalArgumentException("[UserProfile.writeToServer] sPassword cannot be NULL.");
		}

		new SetUserProfileCmd(pi, getName(), plainTextPassword).uploadUserProfile();
	}

	/**
	 * Runs the per-set update steps in order and returns true if any of them changed the set. The
	 * steps are the transient file merge (failures ignored), destination updates, project
	 * configuration in local-only projects, then the BackupSet repair and migration calls. The
	 * Windows authentication step runs only for client-run sets.
	 */
	protected boolean updateBackupSet(BackupSet bSet, List transientBSetSettingFileList)
	{
		if (bSet == null)
		{
			return false;
		}

		boolean hasChanged = false;

		try
		{
			if (readTransientBackupSetSettings(bSet, transientBSetSettingFileList))
			{
				hasChanged = true;
			}
		}
		catch (Throwable t)
		{
		}

		DestinationSettings destinationSettings = bSet.getDestinationSettings();
		List destinationList = destinationSettings != null ? destinationSettings.getDestinationList() : null;

		if (updateDestinationList(bSet, destinationList))
		{
			hasChanged = true;
		}

		if (pi.isLocalOnly())
		{
			BackupSetConfigurer.configure(bSet); // flattened BackupSetInitializer = the v10 configurer (same call in sharepoint.DefaultBackupSets)
		}

		if (bSet.fixBackupSetTemporaryDirectory())
		{
			hasChanged = true;
		}

		if (bSet.fixApplicationSettings())
		{
			hasChanged = true;
		}

		if (bSet.fixBackupSource())
		{
			hasChanged = true;
		}

		if (bSet.migrateRetentionPolicySettings())
		{
			hasChanged = true;
		}

		if (bSet.isRunOnClient() && bSet.fixWindowsAuthenticationSettings())
		{
			hasChanged = true;
		}

		return hasChanged;
	}

	/**
	 * Walks the destinations, recursing into pooled ones. OneDrive entries get their user info
	 * filled in. In CBK projects, Dropbox entries get the default app folder name when it is
	 * blank, and AWS-compatible entries have trustAllCertsIfNoSavedCert called, which always
	 * counts as a change.
	 */
	protected boolean updateDestinationList(BackupSet bSet, List destinationList)
	{
		if (bSet == null || destinationList == null || destinationList.isEmpty())
		{
			return false;
		}

		boolean hasChanged = false;
		for (Iterator iterator = destinationList.iterator(); iterator.hasNext(); )
		{
			AbstractDestination dest = (AbstractDestination) iterator.next();
			if (dest instanceof PooledDestination)
			{
				if (updateDestinationList(bSet, ((PooledDestination) dest).getDestinationList()))
				{
					hasChanged = true;
				}
			}
			else if (dest instanceof OneDriveDestination)
			{
				if (updateOneDriveDestUserInfo(bSet, (OneDriveDestination) dest))
				{
					hasChanged = true;
				}
			}
			else if (dest instanceof DropboxDestination)
			{
				if (pi.isCBK())
				{
					DropboxDestination db = (DropboxDestination) dest;
					String appFolderName = db.getAppFolderName();
					if (appFolderName == null || "".equals(appFolderName))
					{
						db.setAppFolderName(IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0));
						hasChanged = true;
					}
				}
			}
			else if (dest instanceof AWSCompatibleDestination && pi.isCBK())
			{
				AWSCompatibleDestination ac = (AWSCompatibleDestination) dest;
				ac.trustAllCertsIfNoSavedCert();
				hasChanged = true;
			}
		}

		return hasChanged;
	}

	/**
	 * Does nothing unless the destination is of OneDrive type and its user ID or display name is
	 * blank. It asks the cloud manager for the user and account IDs and stores each non-empty
	 * value that differs. Any failure leaves the destination unchanged.
	 */
	protected boolean updateOneDriveDestUserInfo(BackupSet bSet, OneDriveDestination od)
	{
		if (pi == null || bSet == null || od == null || !IConstant$Cloud.OneDrive.name().equals(od.getType()))
		{
			return false;
		}

		String userID = od.getUserID();
		String userDisplayName = od.getUserDisplayName();
		if (userID != null && !"".equals(userID) && userDisplayName != null && !"".equals(userDisplayName))
		{
			return false;
		}

		IAccessInfo account = null;
		try
		{
			account = bSet.getAccessInfo(od.getID());
		}
		catch (Throwable t)
		{
		}

		if (account == null)
		{
			return false;
		}

		boolean isModified = false;
		OneDriveManager man;
		String cid;
		String aid;
		try
		{
			man = (OneDriveManager) pi.getCloudManager(bSet, account, od, new CloudEvent());
			cid = man.getUserId();
			aid = man.getAccountId();

			if (cid != null && !"".equals(cid) && !StringUtil.isEqual(userID, cid))
			{
				od.setUserID(cid);
				isModified = true;
			}

			if (aid != null && !"".equals(aid) && !StringUtil.isEqual(userDisplayName, aid))
			{
				od.setUserDisplayName(aid);
				isModified = true;
			}
		}
		catch (Throwable t)
		{
		}

		return isModified;
	}

	/**
	 * Turns off the offline reminder for each set whose ID is in the project's disabled list,
	 * removing each match from that list and stopping once it is empty. Returns true if any set
	 * changed.
	 */
	public boolean updateOfflineBackupSettingsFromReminder()
	{
		if (pi == null)
		{
			return false;
		}

		List backupSetList = getBackupSetList();
		if (backupSetList == null || backupSetList.isEmpty())
		{
			return false;
		}

		List disabledBSetIds = pi.getOfflineBackupDisabledBSetIdList();
		if (disabledBSetIds == null || disabledBSetIds.isEmpty())
		{
			return false;
		}

		boolean modified = false;
		for (Iterator iterator = backupSetList.iterator(); iterator.hasNext(); )
		{
			BackupSet bSet = (BackupSet) iterator.next();
			int index = disabledBSetIds.indexOf(bSet.getID());
			if (index == -1)
			{
				continue;
			}

			bSet.setShowOfflineBackupReminderOnThisComputer(false);
			modified = true;
			disabledBSetIds.remove(index);
			if (disabledBSetIds.isEmpty())
			{
				break;
			}
		}

		return modified;
	}

	/**
	 * Writes one ID=name line per set in UTF-8, and deletes the file when there are no sets. In
	 * local-only projects, sets scheduled for a named computer other than this one are skipped.
	 * Errors are only printed.
	 */
	private void saveBackupSetList()
	{
		File file = pi.getBackupSetListFile();
		List bSetList = getBackupSetList();
		if (bSetList == null || bSetList.isEmpty())
		{
			FileUtil.deleteFile(file);
			return;
		}

		try
		{
			if (!file.exists())
			{
				FileUtil.createParentDirectories(file);
				FileUtil.createNewFile(file);
			}

			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
			try
			{
				for (Iterator it = bSetList.iterator(); it.hasNext(); )
				{
					BackupSet bSet = (BackupSet) it.next();
					ScheduleSettings ss = bSet.getScheduleSettings();
					if (pi.isLocalOnly() && !"".equals(ss.getComputerName()) && !bSet.isRunScheduleOnThisComputer())
					{
						continue;
					}

					String bSetId = bSet.getID();
					String name = bSet.getName();
					bw.write(bSetId);
					bw.write("=");
					bw.write(name);
					bw.newLine();
				}
			}
			finally
			{
				bw.close();
			}
		}
		catch (Exception e)
		{
			// ignore it
			System.out.println("Cannot update \"" + file.getAbsolutePath());
		}
	}

	private void saveLogoutSetting()
	{
		File file = pi.getLogoutSettingFile();
		List bSetList = getBackupSetList();
		if (!isLogoutBackupReminderEnabled() || bSetList == null || bSetList.isEmpty())
		{
			FileUtil.deleteFile(file);
			return;
		}

		try
		{
			if (!file.exists())
			{
				FileUtil.createParentDirectories(file);
				FileUtil.createNewFile(file);
			}

			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
			try
			{
				for (Iterator it = bSetList.iterator(); it.hasNext(); )
				{
					BackupSet bSet = (BackupSet) it.next();
					// Each line is ID,logoutType,name, written only for sets that show the logout
					// reminder here.
					if (!bSet.isShowLogoutBackupReminderOnThisComputer())
					{
						continue;
					}

					String bSetId = bSet.getID();
					String name = bSet.getName();
					String logoutType = bSet.getLogoutType();
					bw.write(bSetId);
					bw.write(",");
					bw.write(logoutType);
					bw.write(",");
					bw.write(name);
					bw.newLine();
				}
			}
			finally
			{
				bw.close();
			}
		}
		catch (Exception e)
		{
			// ignore it
			System.out.println("Cannot update \"" + file.getAbsolutePath());
		}
	}

	private void saveOfflineSetting()
	{
		File file = pi.getOfflineSettingFile();
		List bSetList = getBackupSetList();
		if (!isOfflineBackupReminderEnabled() || bSetList == null || bSetList.isEmpty())
		{
			FileUtil.deleteFile(file);
			return;
		}

		try
		{
			if (!file.exists())
			{
				FileUtil.createParentDirectories(file);
				FileUtil.createNewFile(file);
			}

			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
			try
			{
				for (Iterator it = bSetList.iterator(); it.hasNext(); )
				{
					BackupSet bSet = (BackupSet) it.next();
					if (!bSet.isShowOfflineBackupReminderOnThisComputer())
					{
						continue;
					}

					String bSetId = bSet.getID();
					String name = bSet.getName();
					String reminderType = bSet.getLogoutType();
					// Reminder interval in milliseconds: 1 day and 6 hours gives 3600000 × 30 =
					// 108000000. Each line is ID,type,interval,name.
					long time = 3600000L * (bSet.getReminderSettings().getBackupIntervalDay() * 24 + bSet.getReminderSettings().getBackupIntervalHour());
					bw.write(bSetId);
					bw.write(",");
					bw.write(reminderType);
					bw.write(",");
					bw.write(Long.toString(time));
					bw.write(",");
					bw.write(name);
					bw.newLine();
				}
			}
			finally
			{
				bw.close();
			}
		}
		catch (Exception e)
		{
			// ignore it
			System.out.println("Cannot update \"" + file.getAbsolutePath());
		}
	}

	public void SaveLanguageSetting()
	{
		File file = pi.getLanguageFile();
		String languageCode = getLanguage();
		try
		{
			if (!file.exists())
			{
				FileUtil.createParentDirectories(file);
				FileUtil.createNewFile(file);
			}
			// FileWriter uses the platform default charset, unlike the UTF-8 writers above.
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			try
			{
				bw.write(languageCode);
				bw.newLine();
			}
			finally
			{
				bw.close();
			}
		}
		catch (Exception e)
		{
			// ignore it
			System.out.println("Cannot update \"" + file.getAbsolutePath() + "\"");
		}
	}

	/**
	 * Local-only projects also record the job through the superclass. In every mode, an entry with
	 * UserID, BSetID, DestID, StartTime and BJobID is appended to the List array of the restore
	 * drill file, which is rewritten as plain UTF-8.
	 */
	public void updateRestoreDrillCorruptedDataRemovedJob(String bSetId, String destId, long jobId, String bJobId)
	{
		if (pi.isLocalOnly())
		{
			super.updateRestoreDrillCorruptedDataRemovedJob(pi, bSetId, destId, jobId, bJobId);
		}

		File file = pi.getRestoreDrillFile();
		String userId = getID();
		try
		{
			JSONObject json;
			// A new file starts as an empty object. An existing one is read through readJSONFile,
			// which tries decryption first and falls back to plain JSON.
			if (!FileUtil.exists2(file))
			{
				FileUtil.createParentDirectories(file);
				FileUtil.createNewFile(file);

				json = new JSONObject();
			}
			else
			{
				json = readJSONFile(file);
			}

			JSONArray arr = json.optJSONArray("List");
			if (arr == null)
			{
				arr = new JSONArray();
				json.put("List", arr);
			}

			JSONObject obj = new JSONObject();
			obj.put("UserID", userId);
			obj.put("BSetID", bSetId);
			obj.put("DestID", destId);
			obj.put("StartTime", jobId);
			obj.put("BJobID", bJobId);

			arr.put(obj);

			OutputStream os = new FileOutputStream(file);
			try
			{
				os.write(json.toString().getBytes("UTF-8"));
			}
			finally
			{
				os.close();
			}
		}
		catch (Exception e)
		{
			// ignore it
			System.out.println("Cannot update \"" + file.getAbsolutePath() + "\"");
		}
	}

	/**
	 * Reads the entries back. An entry missing any field, holding an empty string or having a
	 * negative StartTime is skipped. A missing or unreadable file gives an empty list.
	 */
	public List getRestoreDrillCorruptedDataRemovedJobs()
	{
		File file = pi.getRestoreDrillFile();

		List jobs = new ArrayList();
		if (!FileUtil.exists2(file))
		{
			return jobs;
		}

		JSONArray arr = null;
		try
		{
			arr = readJSONFile(file).optJSONArray("List");
		}
		catch (Exception ignore)
		{
			System.out.println("Cannot read \"" + file.getAbsolutePath() + "\"");
		}

		if (arr == null)
		{
			return jobs;
		}

		JSONObject obj;
		String userId;
		String bSetId;
		String destId;
		long startTime;
		String bJobId;
		for (Iterator it = arr.iterator(); it.hasNext(); )
		{
			Object item = it.next();
			if (!(item instanceof JSONObject))
			{
				continue;
			}
			obj = (JSONObject) item;

			// optString with a null default makes a missing field and an empty one both fail the
			// check below.
			userId = obj.optString("UserID", null);
			if (userId == null || "".equals(userId))
			{
				continue;
			}

			bSetId = obj.optString("BSetID", null);
			if (bSetId == null || "".equals(bSetId))
			{
				continue;
			}

			destId = obj.optString("DestID", null);
			if (destId == null || "".equals(destId))
			{
				continue;
			}

			startTime = obj.optLong("StartTime", -1);
			if (startTime < 0)
			{
				continue;
			}

			bJobId = obj.optString("BJobID", null);
			if (bJobId == null || "".equals(bJobId))
			{
				continue;
			}

			// createRow takes the four key fields, and the backup job ID is attached afterwards.
			jobs.add(RestoreDrillJobRowFactory.createRow(userId, bSetId, destId, startTime).setBackupJobId(bJobId));
		}

		return jobs;
	}

	/**
	 * Tries the file as encrypted, then as plain JSON. When both fail, the first exception is
	 * thrown, and SneakyThrows lets an IOException escape undeclared.
	 */
	@SneakyThrows
	protected static JSONObject readJSONFile(File file)
	{
		try
		{
			return readJSONFile(file, true);
		}
		catch (JSONException e)
		{
			try
			{
				return readJSONFile(file, false);
			}
			catch (Throwable t)
			{
				throw e; // rethrow the original exception
			}
		}
		catch (IOException ioe)
		{
			try
			{
				return readJSONFile(file, false);
			}
			catch (Throwable t)
			{
				throw ioe; // rethrow the original exception
			}
		}
	}

	/**
	 * Parses the file as UTF-8, decrypting with the class key when encrypted is true.
	 */
	protected static JSONObject readJSONFile(File file, boolean encrypted) throws IOException
	{
		JSONObject json = null;
		InputStream is = new FileInputStream(file);
		try
		{
			if (encrypted)
			{
				is = new DecryptInputStream(is, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=");
			}

			json = JsonUtil.parseJson(is, "UTF-8");
		}
		finally
		{
			is.close();
		}
		return json;
	}

	/**
	 * Merges the set's transient JSON file, if any, into the backup set and returns whether
	 * anything changed. The local pi here is the backup set's own, not the field.
	 */
	protected boolean readTransientBackupSetSettings(BackupSet bSet, List transientBSetSettingFileList)
	{
		if (bSet == null)
		{
			return false;
		}
		ProjectInfo pi = bSet.getProjectInfo();
		String bsId = bSet.getID();
		if (pi == null || bsId == null || "".equals(bsId))
		{
			return false;
		}

		boolean isModified = false;
		File transientSettingFile = pi.getTransientBackupSetFile(bsId);
		if (!transientSettingFile.exists())
		{
			return isModified;
		}

		// The file is registered for deletion before it is parsed, so even an unreadable file is
		// removed after a successful read().
		if (transientBSetSettingFileList != null)
		{
			transientBSetSettingFileList.add(transientSettingFile);
		}

		JSONObject json = readJSONFile(transientSettingFile);

		JSONObject appJSON = json.optJSONObject("ApplicationSettings");
		if (appJSON != null && setTransientApplicationSettings(bSet.getApplicationSettings(), appJSON))
		{
			isModified = true;
		}

		JSONArray destJSON = json.optJSONArray("Destinations");
		if (destJSON != null && setTransientDestinationSettings(bSet.getDestinationSettings(), destJSON))
		{
			isModified = true;
		}

		JSONArray selectedJSON = json.optJSONArray("SelectedSources");
		if (selectedJSON != null && setTransientSources(bSet, selectedJSON, false))
		{
			isModified = true;
		}

		JSONArray deselectedJSON = json.optJSONArray("DeselectedSources");
		if (deselectedJSON != null && setTransientSources(bSet, deselectedJSON, true))
		{
			isModified = true;
		}

		return isModified;
	}

	/**
	 * Updates the token and secret fields of a matching destination from the JSON. Each key is
	 * read on its own: a missing key is skipped, and only a different value (by
	 * StringUtil.isEqual) marks a change.
	 */
	protected boolean setTransientApplicationSettings(AbstractApplicationSettings applicationSettings, JSONObject json)
	{
		if (applicationSettings == null || json == null || json.length() == 0)
		{
			return false;
		}

		boolean isModified = false;
		if (applicationSettings instanceof Office365ExchangeOnlineSettings)
		{

			Office365ExchangeOnlineDestination od = ((Office365ExchangeOnlineSettings) applicationSettings).getDestination();
			if (od instanceof Office365ExchangeOnlineDestination)
			{

				String refreshToken;
				try
				{
					refreshToken = json.getString("refresh-token");

					if (!StringUtil.isEqual(od.getRefreshToken(), refreshToken))
					{
						od.setRefreshToken(refreshToken);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					//ignore exception when it fail to parse JSON node 'refresh-token'
				}

				String modernRefreshToken;
				try
				{
					modernRefreshToken = json.getString("modern-refresh-token");

					if (!StringUtil.isEqual(od.getModernRefreshToken(), modernRefreshToken))
					{
						od.setModernRefreshToken(modernRefreshToken);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'modern-refresh-token'
				}

				String appClientSecret;
				try
				{
					appClientSecret = json.getString("app-client-secret");

					if (!StringUtil.isEqual(od.getAppClientSecret(), appClientSecret))
					{
						od.setAppClientSecret(appClientSecret);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'app-client-secret'
				}

				String appCertPrivateKey;
				try
				{
					appCertPrivateKey = json.getString("app-cert-private-key");

					if (!StringUtil.isEqual(od.getAppCertPrivateKey(), appCertPrivateKey))
					{
						od.setAppCertPrivateKey(appCertPrivateKey);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'app-cert-private-key'
				}

				String appCertThumbprint;
				try
				{
					appCertThumbprint = json.getString("app-cert-thumbprint");

					if (!StringUtil.isEqual(od.getAppCertThumbprint(), appCertThumbprint))
					{
						od.setAppCertThumbprint(appCertThumbprint);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'app-cert-thumbprint'
				}
			}
		}
		else if (applicationSettings instanceof CloudFileSettings)
		{
			AbstractDestination destination = ((CloudFileSettings) applicationSettings).getDestination();
			if (destination instanceof OneDriveDestination)
			{
				String refreshToken;
				try
				{
					refreshToken = json.getString("refresh-token");

					if (!StringUtil.isEqual(((OneDriveDestination) destination).getToken(), refreshToken))
					{
						((OneDriveDestination) destination).setToken(refreshToken);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'refresh-token'
				}
			}
			else if (destination instanceof DropboxDestination)
			{
				MigrationState status;
				try
				{
					// The migration status is read as a MigrationState enum; a missing or unknown
					// name is ignored.
					status = json.getEnum(MigrationState.class, "DropboxSourceMigrationStatus");

					if (((DropboxDestination) destination).getMigrationStatus() != status)
					{
						((DropboxDestination) destination).setMigrationStatus(status);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'DropboxSourceMigrationStatus'
				}
			}
		}

		return isModified;
	}

	/**
	 * Applies each JSON entry to the destination with the same id. An unknown id leaves dest null,
	 * so the first dereference throws and the outer catch skips that entry. Each field is
	 * otherwise optional.
	 */
	protected boolean setTransientDestinationSettings(DestinationSettings destinationSettings, JSONArray arr)
	{
		if (destinationSettings == null || arr == null || arr.length() == 0)
		{
			return false;
		}

		boolean isModified = false;
		JSONObject json;
		String destinationId;
		AbstractDestination dest;
		for (int i = 0; i < arr.length(); i++)
		{
			try
			{
				json = arr.getJSONObject(i);

				destinationId = json.getString("id");
				if (destinationId == null || "".equals(destinationId))
				{
					continue;
				}

				dest = destinationSettings.getDestination(destinationId);
				if (dest instanceof OneDriveDestination)
				{
					String refreshToken;
					try
					{
						refreshToken = json.getString("refresh-token");

						if (!StringUtil.isEqual(((OneDriveDestination) dest).getToken(), refreshToken))
						{
							((OneDriveDestination) dest).setToken(refreshToken);
							isModified = true;
						}
					}
					catch (JSONException je)
					{
						// ignore exception when it fail to parse JSON node 'refresh-token'
					}
				}

				String quota;
				try
				{
					// quota-info is applied to every destination type, whereas only OneDrive
					// entries carry a refresh token.
					quota = json.getString("quota-info");

					if (!StringUtil.isEqual(dest.getQuotaInfo(), quota))
					{
						dest.setQuotaInfo(quota);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'quota-info'
				}

				long lastDICTime;
				Statistics statistics = dest.getStatistics();
				try
				{
					lastDICTime = json.getLong("last-dic-time");

					if (statistics.getLastDICTime() != lastDICTime)
					{
						statistics.setLastDICTime(lastDICTime);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'last-dic-time'
				}

				String version;
				try
				{
					version = json.getString("last-dic-version");

					if (!StringUtil.isEqual(statistics.getLastDICVersion(), version))
					{
						statistics.setLastDICVersion(version);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'last-dic-version'
				}

				boolean isPDICRun;
				try
				{
					isPDICRun = json.getBoolean("is-pdic-run");

					// Changes only when the stored flag and the JSON flag differ.
					if (statistics.isPDICRun() && !isPDICRun || !statistics.isPDICRun() && isPDICRun)
					{
						statistics.setPDICRun(isPDICRun);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'is-pdic-run'
				}

				long lastOffice365DSCTime;
				try
				{
					lastOffice365DSCTime = json.getLong("last-office365-dsc-time");

					if (statistics.getLastOffice365DSCTime() != lastOffice365DSCTime)
					{
						statistics.setLastOffice365DSCTime(lastOffice365DSCTime);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'last-office365-dsc-time'
				}

				// Maintain the latest uploaded backup job ID.
				String jobId;
				try
				{
					jobId = json.getString("last-index-uploaded-backup-job-id");

					// updateLastIndexUploadedBackupJobID decides whether the JSON job ID replaces
					// the stored one.
					if (statistics.updateLastIndexUploadedBackupJobID(jobId))
					{
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'last-index-uploaded-backup-job-id'
				}

				// Maintain the latest backup client version running this backup set.
				String bcVersion;
				try
				{
					bcVersion = json.getString("last-backup-client-version");

					if (!StringUtil.isEqual(statistics.getLastBackupClientVersion(), bcVersion))
					{
						statistics.setLastBackupClientVersion(bcVersion);
						isModified = true;
					}
				}
				catch (JSONException je)
				{
					// ignore exception when it fail to parse JSON node 'last-backup-client-version'
				}

				// The dedupe object is optional; each of its two sizes is compared and copied on
				// its own.
				JSONObject json2 = json.optJSONObject(dedupeSavingKey);
				StatisticsBean.DedupeSaving dedupeSaving = statistics.getDedupeSaving();
				if (json2 != null)
				{
					long dataSize;
					try
					{
						dataSize = json2.getLong("DedupedSize");

						if (dedupeSaving.getDataSize() != dataSize)
						{
							dedupeSaving.setDataSize(dataSize);
							isModified = true;
						}
					}
					catch (JSONException je)
					{
						// ignore exception when it fail to parse JSON node 'DedupedSize'
					}

					long originalSize;
					try
					{
						originalSize = json2.getLong("OriginalSize");

						if (dedupeSaving.getOriginalSize() != originalSize)
						{
							dedupeSaving.setOriginalSize(originalSize);
							isModified = true;
						}
					}
					catch (JSONException je)
					{
						// ignore exception when it fail to parse JSON node 'OriginalSize'
					}

				}
			}
			catch (Throwable e)
			{
				// ignore invalid destinations
			}
		}

		return isModified;
	}

	/*
	 * Read SelectedSources / DeselectedSources from the specified JSONArray object
	 * and combine them with the read-only sources of the backup set.
	 */
	protected boolean setTransientSources(BackupSet bSet, JSONArray arr, boolean isDeselected)
	{
		// Rebuilds the selected or deselected list as the read-only sources plus one source per
		// JSON path, and replaces it only if it changed. Example: existing [A read-only, B, C]
		// with JSON [B, C] rebuilds [A, B, C]; nothing is new and the sizes match, so the result
		// is false. JSON [B] gives size 2 against 3, so true.
		if (bSet == null || arr == null || arr.isEmpty())
		{
			return false;
		}

		// Get all existing source keys cached in memory
		List sourceKeyList = isDeselected ? bSet.getDeselectedSourceKeyList() : bSet.getSelectedSourceKeyList();

		boolean isModified = false;
		List transientSourceKeyList = new ArrayList(sourceKeyList.size());

		// 1. Keep all read-only sources
		for (Iterator it = sourceKeyList.iterator(); it.hasNext(); )
		{
			AbstractSource source = (AbstractSource) it.next();
			// Read-only sources always survive, whatever the JSON holds.
			if (source.isReadOnly())
			{
				transientSourceKeyList.add(source);
			}
		}

		// 2. Add the sources read from the JSON array
		AbstractSource source;
		String path;
		JSONObject json;
		for (int i = 0; i < arr.length(); i++)
		{
			try
			{
				json = arr.getJSONObject(i);
				path = json.getString("path");
				if (path == null || "".equals(path))
				{
					continue;
				}

				source = isDeselected ? new DeselectedSource(path) : new SelectedSource(path);

				// contains relies on the source classes' equals; any path not already present
				// marks a change.
				if (!sourceKeyList.contains(source))
				{
					isModified = true;
				}

				transientSourceKeyList.add(source);
			}
			catch (Throwable e)
			{
				// ignore invalid source
			}
		}

		// 3. Check whether existing backup source retained the same
		if (transientSourceKeyList.size() != sourceKeyList.size())
		{
			// A size difference catches removals, which the contains check alone cannot see.
			isModified = true;
		}

		// 4. Modify the original SourceKeyList if necessary
		if (isModified)
		{
			// The list is copied element by element into an ArrayList of the matching source class
			// before being set.
			if (isDeselected)
			{
				ArrayList deselectedSourcesNew = new ArrayList();
				for (Iterator it = transientSourceKeyList.iterator(); it.hasNext(); )
				{
					DeselectedSource dSource = (DeselectedSource) it.next();
					deselectedSourcesNew.add(dSource);
				}

				// Set updated value to bSet
				bSet.setDeselectedSourceKeyList(deselectedSourcesNew);
			}
			else
			{
				ArrayList selectedSourcesNew = new ArrayList();
				for (Iterator it = transientSourceKeyList.iterator(); it.hasNext(); )
				{
					SelectedSource sSource = (SelectedSource) it.next();
					selectedSourcesNew.add(sSource);
				}

				// Set updated value to bSet
				bSet.setSelectedSourceKeyList(selectedSourcesNew);
			}
		}

		return isModified;
	}

	/**
	 * Three-way dispatch used by every writer below. Local-only projects delegate to the
	 * superclass with the flags. Remote mode rewrites the whole profile, ignoring the flags.
	 * Otherwise the set's transient file is rewritten, which needs a non-empty ID of an existing
	 * set.
	 */
	@SneakyThrows
	public void writeBackupSetSettings(AbstractCommandInfo gui, String bsId, boolean updateInstantRecoveryJobID, boolean updateDICStatus, boolean resetDICFlag, boolean updatePDICStatus, boolean updateDBIndex, boolean updateLastUploadLogToServerTime, boolean updateOffice365DSCStatus, boolean updateOffice365ListAllUsersAndSitesStatus, boolean updateDBIndexMigratedVersion, boolean resetCDPDBIndexMigratedVersion)
	{
		if (gui.isLocalOnly())
		{
			super.writeBackupSetSettings(gui, bsId, updateInstantRecoveryJobID, updateDICStatus, resetDICFlag, updatePDICStatus, updateDBIndex, updateLastUploadLogToServerTime, updateOffice365DSCStatus, updateOffice365ListAllUsersAndSitesStatus, updateDBIndexMigratedVersion, resetCDPDBIndexMigratedVersion);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeBackupSetSettings] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeBackupSetSettings] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	/**
	 * Same dispatch as the flag-based overload; backupSetItems is used only by the superclass.
	 */
	@Override
	@SneakyThrows
	public void writeBackupSetSettings(AbstractCommandInfo gui, String bsId, List backupSetItems)
	{
		if (gui.isLocalOnly())
		{
			super.writeBackupSetSettings(gui, bsId, backupSetItems);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeBackupSetSettings] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeBackupSetSettings] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	public void writeDestinationSettings(AbstractCommandInfo gui, String bsId, String destId, boolean updateDestinationQuota, boolean updateIsPDICRun, boolean updateDICStatus, boolean resetDICFlag, boolean updatePDICStatus, boolean updateDBIndex, boolean updateLastUploadLogToServerTime, boolean updateDBIndexMigratedVersion, boolean resetCDPDBIndexMigratedVersion) throws IOException
	{
		if (gui.isLocalOnly())
		{
			// Local-only projects pass false for the positions this signature has no flag for. The
			// two migrated-version flags are not forwarded.
			super.writeDestinationSettings(gui, bsId, destId, false, updateDestinationQuota, updateIsPDICRun || updateDICStatus || resetDICFlag || updatePDICStatus, false, false, updateDBIndex, false, false); // built User's 8 flags by field: QuotaInfo, DIC statistics (LastDICTime/Version, Pdicrun), LastIndexUploadedBackupJobID; the log-time/migrated-version flags have their own writers here
			if (updateLastUploadLogToServerTime) super.writeLastUploadLogToServerTime(gui, bsId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDestinationSettings] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDestinationSettings] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	/**
	 * In the transient case, all of the set's transient settings are saved, not just the recycle
	 * bin statistics.
	 */
	@SneakyThrows
	public void writeDestinationRecycleBinStatistics(AbstractCommandInfo gui, String bsId, String destId)
	{
		if (gui.isLocalOnly())
		{
			super.writeDestinationRecycleBinStatistics(gui, bsId, destId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDestinationRecycleBinStatistics] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDestinationRecycleBinStatistics] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	@SneakyThrows
	public void writeDestinationDICStatus(AbstractCommandInfo gui, String bsId, String destId)
	{
		if (gui.isLocalOnly())
		{
			super.writeDestinationDICStatus(gui, bsId, destId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDestinationDICStatus] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDestinationDICStatus] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);

		}
	}

	@Override
	@SneakyThrows
	public void writeLastUploadLogToServerTime(AbstractCommandInfo gui, String bsId)
	{
		if (gui.isLocalOnly())
		{
			super.writeLastUploadLogToServerTime(gui, bsId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDBIndexMigratedVersion] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDBIndexMigratedVersion] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	@Override
	@SneakyThrows
	public void writeDestinationOffice365DSCStatus(AbstractCommandInfo gui, String bsId, String destId)
	{
		if (gui.isLocalOnly())
		{
			super.writeDestinationOffice365DSCStatus(gui, bsId, destId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDestinationDSCStatus] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDestinationDSCStatus] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	@Override
	@SneakyThrows
	public void writeDestinationOffice365ListAllUsersAndSitesStatus(AbstractCommandInfo gui, String bsId)
	{
		if (gui.isLocalOnly())
		{
			super.writeDestinationOffice365ListAllUsersAndSitesStatus(gui, bsId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDestinationOffice365ListAllUsersAndSitesStatus] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDestinationOffice365ListAllUsersAndSitesStatus] Backup set not found, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	@Override
	@SneakyThrows
	public void writeDropboxBackupSourceMigrationStatus(AbstractCommandInfo gui, String bsId)
	{
		if (gui.isLocalOnly())
		{
			super.writeDropboxBackupSourceMigrationStatus(gui, bsId);
		}
		else if (gui.isRemoteMode())
		{
			write();
		}
		else
		{
			if (bsId == null || "".equals(bsId))
			{
				throw new IllegalArgumentException("[UserProfile.writeDropboxBackupSourceMigrationStatus] sBSId cannot be NULL.");
			}

			BackupSet bSet = getBackupSet(bsId);
			if (bSet == null)
			{
				throw new RuntimeException("[UserProfile.writeDropboxBackupSourceMigrationStatus] Backup set not found, ID: " + bsId);
			}

			// Transient saving is allowed only when the backup source is Dropbox; other source
			// types throw RuntimeException.
			String srcType = bSet.getCloudFileSourceType();
			if (!IConstant$Cloud.Dropbox.name().equals(srcType))
			{
				throw new RuntimeException("[UserProfile.writeDropboxBackupSourceMigrationStatus] Backup source is not Dropbox, ID: " + bsId);
			}

			writeTransientBackupSetSettings(bSet);
		}
	}

	/**
	 * True if the superclass or any of the mail and virtualization type checks accepts the type;
	 * this decides whether quota-info is saved in the transient settings.
	 */
	public boolean isQuotaUtilSupportBSetType(String bsType, String exMailMethod)
	{
		return
				super.isQuotaUtilSupportBSetType(bsType, exMailMethod) ||
						ExchangeMapiMailQuota.isMapiType(bsType, exMailMethod) ||
						ExchangeServerMailQuota.isEwsMode(bsType, exMailMethod) ||
						VirtualizationServerProfile.isVirtualizationType(bsType) ||
						VMwareProfile.isVMwareType(bsType);
	}

	/**
	 * Write the encrypted transient backup set settings JSON to the
	 * locally cached transient setting file.
	 */
	protected synchronized void writeTransientBackupSetSettings(BackupSet bSet) throws IOException
	{
		// Writes the set's transient settings, encrypted with the class key, to the project's
		// transient file for the set ID. A null set, missing project info or empty ID does
		// nothing.
		if (bSet == null)
		{
			return;
		}

		ProjectInfo projectInfo = bSet.getProjectInfo();
		String bsId = bSet.getID();
		if (projectInfo == null || bsId == null || "".equals(bsId))
		{
			return;
		}

		// Parent directories are created even when the file ends up deleted below.
		File file = projectInfo.getTransientBackupSetFile(bsId);
		FileUtil.createParentDirectories(file);

		// With nothing to save, the old file is deleted, so stale values are not merged on the
		// next read.
		String jsonText = getJSONTransientBackupSetSettings(bSet);
		if (jsonText == null || "".equals(jsonText))
		{
			// Remove the transient setting file if there is nothing to save.
			if (file.exists())
			{
				file.delete();
			}
			return;
		}

		OutputStream os = new FileOutputStream(file);
		try
		{
			// Encrypt output stream with key of the UserProfile class.
			os = new EncryptOutputStream(os, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=");
			os.write(jsonText.getBytes("UTF-8"));
		}
		finally
		{
			os.close();
		}
	}

	/**
	 * Collects application, destination and source data into one indented JSON object, omitting
	 * empty parts. Returns null when every part is empty.
	 */
	protected String getJSONTransientBackupSetSettings(BackupSet bSet)
	{
		if (bSet == null)
		{
			return null;
		}

		JSONObject applicationJSON = getTransientApplicationSettings(bSet.getApplicationSettings());

		DestinationSettings destinationSettings = bSet.getDestinationSettings();
		List destinationList = destinationSettings != null ? destinationSettings.getDestinationList() : null;
		JSONArray destinationJSONArray = getTransientDestinationSettings(null, bSet, destinationList);

		JSONArray selectedSourcesJSONArray = getTransientSources(null, bSet.getSelectedSourceKeyList());
		JSONArray deselectedSourcesJSONArray = getTransientSources(null, bSet.getDeselectedSourceKeyList());

		if (applicationJSON == null && (destinationJSONArray == null || destinationJSONArray.isEmpty()) &&
				(selectedSourcesJSONArray == null || selectedSourcesJSONArray.isEmpty()) &&
				(deselectedSourcesJSONArray == null || deselectedSourcesJSONArray.isEmpty()))
		{
			return null;
		}

		JSONObject json = new JSONObject();

		if (applicationJSON != null)
		{
			json.put("ApplicationSettings", applicationJSON);
		}

		if (destinationJSONArray != null && !destinationJSONArray.isEmpty())
		{
			json.put("Destinations", destinationJSONArray);
		}

		if (selectedSourcesJSONArray != null && !selectedSourcesJSONArray.isEmpty())
		{
			json.put("SelectedSources", selectedSourcesJSONArray);
		}

		if (deselectedSourcesJSONArray != null && !deselectedSourcesJSONArray.isEmpty())
		{
			json.put("DeselectedSources", deselectedSourcesJSONArray);
		}

		return json.toString(4);
	}

	/**
	 * Only the two application settings kinds that hold tokens or a migration status produce JSON;
	 * all others give null.
	 */
	protected static JSONObject getTransientApplicationSettings(AbstractApplicationSettings applicationSettings)
	{
		if (applicationSettings == null)
		{
			return null;
		}

		if (applicationSettings instanceof Office365ExchangeOnlineSettings)
		{

			Office365ExchangeOnlineDestination od = ((Office365ExchangeOnlineSettings) applicationSettings).getDestination();
			if (od instanceof Office365ExchangeOnlineDestination)
			{

				JSONObject json = new JSONObject();

				json.put("id", applicationSettings.getID());
				json.put("refresh-token", od.getRefreshToken());
				json.put("modern-refresh-token", od.getModernRefreshToken());

				return json;
			}
		}
		else if (applicationSettings instanceof CloudFileSettings)
		{
			AbstractDestination destination = ((CloudFileSettings) applicationSettings).getDestination();
			if (destination instanceof OneDriveDestination)
			{
				JSONObject json = new JSONObject();

				json.put("id", applicationSettings.getID());
				json.put("refresh-token", ((OneDriveDestination) destination).getToken());

				return json;
			}
			else if (destination instanceof DropboxDestination)
			{
				JSONObject json = new JSONObject();

				json.put("id", applicationSettings.getID());
				json.put("DropboxSourceMigrationStatus", ((DropboxDestination) destination).getMigrationStatus());

				return json;
			}
		}

		return null;
	}

	/**
	 * Appends one entry per destination to jsonArr (created when null) and returns it, or returns
	 * null when there are no destinations. For a pooled destination, the recursive call appends
	 * its members first, then the pooled entry itself is added with its own statistics.
	 */
	protected JSONArray getTransientDestinationSettings(JSONArray jsonArr, BackupSet bSet, List destinations)
	{
		if (destinations == null || destinations.isEmpty())
		{
			return null;
		}

		if (jsonArr == null)
		{
			jsonArr = new JSONArray();
		}

		Statistics statistics;
		StatisticsBean.DedupeSaving dedupeSaving;
		for (Iterator it = destinations.iterator(); it.hasNext(); )
		{
			AbstractDestination dest = (AbstractDestination) it.next();
			JSONObject json = new JSONObject();

			json.put("id", dest.getID());
			// Only OneDrive destinations carry a refresh token here.
			if (dest instanceof OneDriveDestination)
			{
				json.put("refresh-token", ((OneDriveDestination) dest).getToken());
			}
			else if (dest instanceof PooledDestination)
			{
				getTransientDestinationSettings(jsonArr, bSet, ((PooledDestination) dest).getDestinationList());
			}

			statistics = dest.getStatistics();
			json.put("last-dic-time", statistics.getLastDICTime());
			json.put("last-dic-version", statistics.getLastDICVersion());
			json.put("is-pdic-run", statistics.isPDICRun());
			json.put("last-office365-dsc-time", statistics.getLastOffice365DSCTime());
			json.put("last-index-uploaded-backup-job-id", statistics.getLastIndexUploadedBackupJobID());
			json.put("last-backup-client-version", statistics.getLastBackupClientVersion());
			dedupeSaving = statistics.getDedupeSaving();
			if (dedupeSaving != null)
			{
				JSONObject json2 = new JSONObject();
				json2.put("DedupedSize", dedupeSaving.getDataSize());
				json2.put("OriginalSize", dedupeSaving.getOriginalSize());

				json.put(dedupeSavingKey, json2);
			}

			String bsType = bSet.getType();

			// Save quota-info only for backup set types supported by the quota utility.
			String exchangeMode = "Microsoft Exchange Mail (MAPI)".equals(bsType) ? bSet.getExchangeServerMailMode() : null;
			if (isQuotaUtilSupportBSetType(bsType, exchangeMode))
			{
				json.put("quota-info", dest.getQuotaInfo());
			}

			jsonArr.put(json);
		}

		return jsonArr;
	}

	/*
	 * Collect the paths of the sources which are not read-only.
	 */
	protected static JSONArray getTransientSources(JSONArray jsonArr, List sourceList)
	{
		// Returns one path entry per non-read-only source, or null for an empty list.
		if (sourceList == null || sourceList.isEmpty())
		{
			return null;
		}

		if (jsonArr == null)
		{
			jsonArr = new JSONArray();
		}

		for (Iterator it = sourceList.iterator(); it.hasNext(); )
		{
			AbstractSource s = (AbstractSource) it.next();
			JSONObject json = new JSONObject();

			// Read-only sources are skipped because setTransientSources keeps them from the
			// profile.
			if (s.isReadOnly())
			{
				continue;
			}

			json.put("path", s.getPath());
			jsonArr.put(json);
		}

		return jsonArr;
	}

	/**
	 * Uploads this computer's host item only when the hostname is resolved and the stored host
	 * info lacks it or has a different CPU socket count. Upload errors are printed only in debug
	 * mode.
	 */
	public void updateHostInfo(boolean isImmediate)
	{
		HostInfo$HostItem hostItem = HostInfo$HostItem.getInstance();
		String hostname = hostItem.getHostname();
		if (hostname == null || "".equals(hostname) || "localhost".equals(hostname))
		{
			return;
		}

		HostInfo hostInfo;
		try
		{
			// If the stored host info cannot be read, an empty HostInfo is used, which forces an
			// upload.
			hostInfo = new HostInfo(getHostInfo());
		}
		catch (Throwable t)
		{
			hostInfo = new HostInfo();
		}

		HostInfo$HostItem item = hostInfo.getHostItem(hostname);
		// The same socket count for this hostname means there is nothing to update.
		if (item != null && item.getCPUSocketNum() == hostItem.getCPUSocketNum())
		{
			return;
		}

		try
		{
			// A fresh HostInfo holding only this host is sent, not the stored list.
			hostInfo = new HostInfo();
			hostInfo.setHostItem(hostItem);
			UpdateHostInfoCmd.updateHostInfo(pi, hostInfo, isImmediate);
		}
		catch (Throwable t)
		{
			if (DebugLog.debugEnabled)
			{
				t.printStackTrace();
			}

		}
	}

	/**
	 * MobileV2 Admin Console related methods
	 */
	@Override
	public boolean isMobileV2Enabled()
	{
		// Follows the module flag rule. The quota below is 10 outside local-only projects rather
		// than the largest int.
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMobileV2Enabled();
		}

		return true;

	}

	@Override
	public long getMobileV2Quota()
	{
		if (pi.isLocalOnly())
		{
			ModuleSettings ms = getModuleSettings();
			return ms != null && ms.isMobileV2Enabled() ? ms.getMobileV2Quota() : 0;
		}
		return 10;
	}

	public int getHostCount()
	{
		String masterHostName = "";
		// The master host name stays empty unless the project is initialized, in which case the
		// server settings must be present.
		if (pi.isInitialized()) // isRunOnServer = ACI.isInitialized (true while the job runs on the server: CbsProcessJob = backupSet.isRunOnServer())
		{
			ServerSettings serverSettings = getServerSettings();
			masterHostName = serverSettings.getROSOwner();
		}
		return super.getHostCount(masterHostName);
	}

	/**
	 * Returns a blank profile whose pi is null.
	 */
	public static UserProfile getDummyInstance()
	{
		return new UserProfile();
	}
}
