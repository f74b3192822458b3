/*
 * Renews stored cloud refresh tokens when the current local hour and minute match the configured
 * ones, in three passes run in order under syncLock: predefined destinations, cloud sources and
 * destinations of users' backup sets, then Microsoft 365 SMTP servers. The first two passes share
 * refreshToken, which builds a cloud manager from a destination's access info, reads the new
 * tokens from the manager's access info and writes them onto the destination object. Backup-set
 * tokens are refreshed on a clone holding values encrypted with the backup set's key. Only tokens
 * that come back different are decrypted onto the stored object. Each pass saves its store at most
 * once, at its end.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.GwsAccessInfo;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.mail.OAuthToken;
import com.ixdaria.afc.cloud.mail.SmtpOAuth2Helper;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean$MailServerType;
import com.ixdaria.cbs.system.config.email.TestSmtpConn;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Iterator;

public class TokenRefreshJob extends ObsJob
{
    /**
     * Fetched once per instance; execute and the two per-item catch blocks also call
     * ServerConfig.getSystemLogger directly for some messages.
     */
    private ServerLogger log = ServerConfig.getSystemLogger();

    /**
     * Set at the start of execute and prefixed to every log message of the run; null before the
     * first run.
     */
    private String threadName;

    private boolean enabled;

    private int hour;

    private int minute;

    public TokenRefreshJob()
    {
        // Defaults to enabled at 00:00.
        this(true, 0, 0);
    }

    public TokenRefreshJob(boolean enabled, int hour, int minute)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Seconds are ignored, so this stays true for the whole matching minute.
        if ((hour == this.hour) && (minute == this.minute))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public void execute() 
    {
    	threadName = Thread.currentThread().getName();
        ServerConfig.getSystemLogger().logEvent(threadName + "Starting token refresh", "", "", SystemLog.Type.RoutineJobInfo);
		// syncLock is not declared here; holding it keeps a run from overlapping other code that
		// locks the same object.
		synchronized (syncLock)
        {
	        log.logEvent(threadName + " Start: Token refresh.", "", "",	SystemLog.Type.RoutineJobInfo);
	        
	        try
			{
				// The order is destinations, backup sets, then SMTP. The first two passes catch
				// failures per item, but refreshSmtpTokens has no catch of its own. An exception
				// there ends that pass without saving and is logged by the catch below.
				refreshDestinations();
				refreshBackupSetTokens();
		        refreshSmtpTokens();
			}
			catch (Exception e)
			{
				log.logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
			}
			finally
			{
		        log.logEvent(threadName + " End: Token refresh.", "", "", SystemLog.Type.RoutineJobInfo);
			}
        }
    }

	/**
	 * Refreshes each single bean whose destination is OneDrive, OneDrive4Biz or Exchange, and
	 * every member of each pool bean. isRefresh is ORed across all beans and never reset. Once any
	 * refresh succeeds, updateBeanToken runs for each later single or pooled bean that goes
	 * through a refresh, whatever that bean's own result. The configuration is written once at the
	 * end if isRefresh is set.
	 */
	private void refreshDestinations()
	{
		EditDestinationBean dest;
		EditDestinationBean poolDest;
		AbstractDestination destination;
		AbstractDestination poolDestination;
		boolean isRefresh = false;
		boolean isSuccess;
        for (Iterator<EditDestinationBean> itr = CbsConfig.getConfig().getDestinationsCol().iterator(); itr.hasNext(); )
        {
			dest = itr.next();
			// A failure on one bean, including a cast error or a null type reaching the pool
			// check, is logged with the bean name and the loop moves on to the next bean.
			try
			{
				destination = EditUser.getDestination(dest, false, "", false, false);
				if ("single".equals(dest.getType()))
				{
					if (dest.getDestination().equals(IConstant$Cloud.OneDrive.name()) 
					    || dest.getDestination().equals(IConstant$Cloud.OneDrive4Biz.name())
					    || dest.getDestination().equals(IConstant$Cloud.Exchange.name()))
					{
						isSuccess = refreshPredefinedDestination(destination);					
						isRefresh = isRefresh | isSuccess;
						if (isRefresh)
						{
							updateBeanToken(destination, dest);
						}
					}
				}
				else if (dest.getType().equals("pool"))
				{
					// Pool members are passed on without the destination-name filter used for
					// single beans; refreshToken returns false for types it does not handle.
					for (Iterator<EditDestinationBean> itrb = dest.getPooledDestination().getEditDestinationBeanList().iterator(); itrb.hasNext();)
					{
						poolDest = itrb.next();
						poolDestination = EditUser.getDestination(poolDest, false, "", false, false);
						isSuccess = refreshPredefinedDestination(poolDestination);	
						isRefresh = isRefresh | isSuccess;
						if (isRefresh)
						{
							updateBeanToken(poolDestination, poolDest);
						}
					}
				}
			}
			catch (Throwable e)
			{
				String user = dest.getName();
				String message = threadName + " Unable to refresh the token for predefined destination: "
				                 + user;
				ServerConfig.getSystemLogger().logException(message, e, "", "", SystemLog.Type.RoutineJobError);
			}
        }

		if(isRefresh)
		{
			CbsConfig.writeConfig(); // saveDestinationConfig -> CbsConfig.writeConfig: the config the refreshed destination beans come from (getDestinationsCol), as LowSpaceReminderJob saves them
		}
	}

    /**
     * Copies the token from the refreshed object into the bean's OneDrive or OneDrive4Biz
     * settings. For other destination names, such as Exchange, nothing is copied. The casts assume
     * that the object built from a bean of that name has the matching class.
     */
    private void updateBeanToken(AbstractDestination dest, EditDestinationBean eDest)
    {
        if (eDest.getDestination().equals(IConstant$Cloud.OneDrive.name()))
        {
            String token = ((OneDriveDestination) dest).getToken();
            eDest.getOneDrive().setToken(token);
        }
        else if (eDest.getDestination().equals(IConstant$Cloud.OneDrive4Biz.name()))
        {
            String token = ((OneDrive4BizDestination) dest).getToken();
            eDest.getOneDrive4Biz().setToken(token);
        }
    }

	/**
	 * Only MS365 servers with a non-empty stored refresh token are refreshed. The refresh token
	 * returned by helper.refreshToken replaces the stored one even when it is unchanged. updated
	 * is set for each refreshed server, so the configuration is saved whenever at least one MS365
	 * server was refreshed.
	 */
	private void refreshSmtpTokens()
	{
		EditConfigBean.SMTP smtp;
		boolean updated = false;
		for(Iterator<EditConfigBean.SMTP> itr = CbsConfig.getConfig().getSmtpServersCol().iterator(); itr.hasNext(); )
		{
			smtp = itr.next();
			if(EditEmailServerSettingBean$MailServerType.MS365.name().equals(smtp.getMailServerType()))
			{
				String oldRefreshToken = smtp.getRefreshToken();
				if(oldRefreshToken != null && !oldRefreshToken.isEmpty())
				{
					OAuthToken token = smtp.getOAuthTokens();
					SmtpOAuth2Helper helper = SmtpOAuth2Helper.create(TestSmtpConn.getAppSetting(smtp));
					
					String newRefreshToken = helper.refreshToken(token).getRefreshToken();
					smtp.setRefreshToken(newRefreshToken);
					updated = true;
					
					//- Log the report sender, old and new refresh token when the token has changed
					if (!oldRefreshToken.equals(newRefreshToken))
					{
						log.logEvent(threadName + " Refreshing SMTP " + smtp.getReportSender() + ", owner='" + smtp.getOwner() + "', old-refresh-token='" + EditDestinationBean.maskLongKeyPartially(oldRefreshToken, 120) + "'" + "', new-refresh-token='" + EditDestinationBean.maskLongKeyPartially(newRefreshToken, 120) + "'", "", "", SystemLog.Type.RoutineJobInfo);
					}
				}
			}
		}

		if (updated)
		{
			CbsConfig.saveConfig();
		}
	}

	/**
	 * Refreshes tokens held by users' backup sets. Only three kinds are handled: Cloud File sets
	 * whose destination is a OneDriveDestination, Office 365 Exchange Online sets, and Google
	 * Workspace sets; all others are skipped. Tokens go onto a clone, encrypted with the backup
	 * set's token encryption key, and the clone is refreshed. A token that comes back different
	 * from the encrypted value sent is decrypted and written to the backup set's own destination
	 * object. The user store is saved once, and only if any such write happened.
	 */
	private void refreshBackupSetTokens()
    {
		User u;
		BackupSet bs;
		boolean isRefresh = false;
		boolean hasOldAuthToken;
		boolean hasNewAuthToken;

        for (Iterator<User> itrUsers = ServerConfig.removeUnsafeUserXmlValues().getUsers().iterator(); itrUsers.hasNext();)
        {
            u = itrUsers.next();
		    for (Iterator<BackupSet> itr = u.getSubKeys(BackupSet.class).iterator(); itr.hasNext(); )
            {
                bs = itr.next();
                // Any Throwable for one backup set is logged with the user, set name and ID, and
                // the loop goes on to the next set.
                try
                {
                    //- Skip backup sets not run on server that use a hashed encryption key
                    if (!bs.isRunOnServer() && EncryptionSettings.KeyType.HASH.getType().equals(bs.getEncryptionSettings().getKeyType()))
                    {
                        continue;
                    }

                    // Work on token refresh for non-predefined destinations
                    AbstractDestination bsDest;
                    if ("Cloud File".equals(bs.getType()))
                    {
                        bsDest = bs.getCloudFileDestination();
                        // Only destinations that are instances of OneDriveDestination go on; every
                        // other Cloud File destination is skipped.
                        if (bsDest instanceof OneDriveDestination)
						{
                            // do nothing
						}
                        else
						{
							continue;
						}
                    }
                    else if ("Office 365 Exchange Online".equals(bs.getType()))
                    {
                        bsDest = bs.getOffice365ExchangeOnlineDestination();
                    }
                    else if ("Google Workspace".equals(bs.getType()))
                    {
                        bsDest = bs.getGoogleWorkspaceSource();
                    }
                    else
					{
						continue;
					}

                    String refreshToken, modernRefreshToken;
                    //- Refresh on a copy, the stored destination is only updated when a token has changed
					AbstractDestination clonedDest = bsDest.clone();

                    refreshToken = getRefreshTokenFromDest(clonedDest);
					// For a Google Workspace service account the value read is the JSON key, which
					// is then handled like a refresh token throughout.
					hasOldAuthToken = refreshToken != null && !"".equals(refreshToken);

                    // Get the modern refresh token of an Office 365 Exchange Online source
					modernRefreshToken = null;
                    // Only Exchange Online objects carry a modern refresh token; for other types
                    // hasNewAuthToken stays false.
                    if (bsDest instanceof Office365ExchangeOnlineDestination)
                    {
                        modernRefreshToken  = ((Office365ExchangeOnlineDestination) clonedDest).getModernRefreshToken();
                    }
					hasNewAuthToken = modernRefreshToken != null && !"".equals(modernRefreshToken);

                    if (hasOldAuthToken || hasNewAuthToken)
					{
						String backupSetEncryptKey = bs.getTokenEncryptionKey();
						String backupSetEncryptKeyOfOldRefreshToken = null;
						String backupSetEncryptKeyOfNewRefreshToken = null;
						if(hasOldAuthToken)
						{
							// encryptToken returns the plain token if encryption throws. Either
							// way, this value is what the clone holds and what the returned token
							// is later compared with.
							backupSetEncryptKeyOfOldRefreshToken = encryptToken(backupSetEncryptKey, refreshToken);
						}
						if(hasNewAuthToken)
						{
							backupSetEncryptKeyOfNewRefreshToken = encryptToken(backupSetEncryptKey, modernRefreshToken);
						}
						//- Encrypt the o365 passwords on the copy for the refresh by CloudManager
						if(clonedDest instanceof Office365ExchangeOnlineDestination)
						{
							// Exchange passwords on the clone are encrypted only when a legacy
							// token is present; an object with only a modern token keeps them as
							// read.
							if(hasOldAuthToken)
							{
								encryptDestinationPasswords(clonedDest, backupSetEncryptKey);
							}
							if(hasNewAuthToken)
							{
								((Office365ExchangeOnlineDestination) clonedDest).setModernRefreshToken(backupSetEncryptKeyOfNewRefreshToken);
							}
						}
						else if(clonedDest instanceof GoogleWorkspaceSource)
						{
							// If encryption throws, the clone keeps the client secret it had.
							try{
								((GoogleWorkspaceSource) clonedDest).setClientSecret(new CryptoUtil().encrypt(backupSetEncryptKey, ((GoogleWorkspaceSource) clonedDest).getClientSecret()));
							}catch(Exception e0){}
						}
						//- Put the non-modern encrypted token back for refresh
						setRefreshTokenToDest(clonedDest, backupSetEncryptKeyOfOldRefreshToken);

                        //- Call Cloud Manager to refresh token
						boolean isCloudTokenChanged = refreshBackupSourceToken(clonedDest, u, bs);
						
						// isCloudTokenChanged is true when any non-empty new token was read, even
						// one equal to the old. The comparisons below decide whether stored tokens
						// really change. When hasOldAuthToken is false, the clone was given a null
						// legacy token before the refresh.
						if(isCloudTokenChanged)
						{
							if(hasOldAuthToken)
							{
								// Example: legacy token A was sent as E, its encrypted form. If
								// the clone now holds E, nothing is written. If it holds another
								// value X, decryptToken(key, X) is stored on bsDest and isRefresh
								// is set.
								String tmpToken = getRefreshTokenFromDestBean(clonedDest);
								//- Compare of encrypted backup set token
								if( tmpToken != null &&
								!"".equals(tmpToken) &&
								!StringUtil.isEqual(tmpToken, backupSetEncryptKeyOfOldRefreshToken))
								{
									//- Decrypt with backup set encryption key
									tmpToken = decryptToken(backupSetEncryptKey, tmpToken);
									// Writes to bsDest, the object taken from the backup set, not
									// to the clone.
									setRefreshTokenToDest(bsDest, tmpToken);
									isRefresh = true; 
								}
							}
							// Same check for the modern token, against its own encrypted value
							// sent in.
							if(hasNewAuthToken && clonedDest instanceof Office365ExchangeOnlineDestination)
							{
								String tmpToken = getModernRefreshTokenFromDestBean(clonedDest);
								if( tmpToken != null &&
									!"".equals(tmpToken) &&
									!StringUtil.isEqual(tmpToken, backupSetEncryptKeyOfNewRefreshToken))
								{
									tmpToken = decryptToken(backupSetEncryptKey, tmpToken);
									setModernRefreshTokenToDest(bsDest, tmpToken);
									isRefresh = true; 
								}
							}
						}
                    }
                }
				catch (Throwable e)
				{
					String user = u.getName();
					String backupset = bs.getName();
					String backupsetID = bs.getID();
					String message = threadName + " Unable to refresh token for source. User: " + user + ", "
									 +
									 "Backup Set: " + backupset + " (" + backupsetID + ")";
					ServerConfig.getSystemLogger().logException(message, e, "", "", SystemLog.Type.RoutineJobError);
				}
			}
        }

		if(isRefresh)
		{
			// Runs once per pass, after all users, and only when a token was written back.
			ServerConfig.getUserStore().save();
		}

    }

	/**
	 * Encrypts the account and app passwords on the given Exchange Online object in place. If the
	 * first encryption succeeds and the second throws, the account password stays encrypted and
	 * the app password stays as read. Exceptions are not reported.
	 */
	private void encryptDestinationPasswords(AbstractDestination od, String key)
	{
		try{
			((Office365ExchangeOnlineDestination) od).setAccountPassword(new CryptoUtil().encrypt(key, ((Office365ExchangeOnlineDestination) od).getAccountPassword()));
			((Office365ExchangeOnlineDestination) od).setAppPassword(new CryptoUtil().encrypt(key, ((Office365ExchangeOnlineDestination) od).getAppPassword()));
		}catch(Exception ex){}
	}

	/**
	 * Returns the token encrypted with key, or the token unchanged if encryption throws, so a
	 * failed encryption yields the plain token.
	 */
	private String encryptToken(String key, String token)
	{
		try{
			String enc = new CryptoUtil().encrypt(key, token);
			return enc;
		}catch(Exception e){}
		return token;
	}
	/**
	 * Decrypts with key, also passing the two encryption keys from the cloud User class; if
	 * decryption throws, the input is returned unchanged.
	 */
	private String decryptToken(String key, String enc)
	{
		try{
			String dec = new CryptoUtil().decrypt(key, enc, com.ixdaria.obx.cxp.cloud.User.encryptionKey1, com.ixdaria.obx.cxp.cloud.User.encryptionKey2);
			return dec;
		}catch(Exception e){}
		return enc;
	}

    private boolean refreshPredefinedDestination(AbstractDestination dest)
    {
        // Example: a destination named d1 is logged as Predefined Destination [d1].
        return refreshToken(dest, "Predefined Destination [" + dest.getName() + "]");
    }

	private boolean refreshBackupSourceToken(AbstractDestination dest, User user, BackupSet backupSet)
    {
        // Example: an Exchange object for user u1 and backup set s1 with ID 7 gives Office 365
        // Backup Source [User: u1, BackupSet: s1(7)].
        return refreshToken(dest, getTypeLabel(dest.getType()) + " Backup Source [User: " + user.getName() + ", BackupSet: " + backupSet.getName() + "(" + backupSet.getID() + ")]");
    }

	/**
	 * Exchange maps to Office 365 and GWS to Google Workspace. Any other type, including null and
	 * the OneDrive types, maps to Cloud File.
	 */
	private String getTypeLabel(String type)
	{
		if (IConstant$Cloud.Exchange.name().equals(type))
        {
            return "Office 365";
        }
        else if (IConstant$Cloud.GWS.name().equals(type))
        {
            return "Google Workspace";
        }
        return "Cloud File";
	}

    /**
     * Shared refresh step for both destination passes. Only objects whose type name is OneDrive,
     * OneDrive4Biz, Exchange or GWS, and whose class is one of the four handled classes, are
     * refreshed; anything else returns false without logging. It builds a cloud manager from
     * dest's access info, reads tokens from the manager's access info and writes them onto dest.
     * Returns true when a non-empty new token was read. Returns false after logging when the
     * manager fails or an existing token comes back empty.
     */
    private boolean refreshToken(AbstractDestination dest, String message)
    {
        if (IConstant$Cloud.OneDrive.name().equals(dest.getType())
            || IConstant$Cloud.OneDrive4Biz.name().equals(dest.getType())
            || IConstant$Cloud.Exchange.name().equals(dest.getType())
            || IConstant$Cloud.GWS.name().equals(dest.getType()))
        {
            if (dest instanceof OneDrive4BizDestination
                || dest instanceof OneDriveDestination
                || dest instanceof GoogleWorkspaceSource
                || dest instanceof Office365ExchangeOnlineDestination)
            {
                // The old tokens are read here and logged masked; the checks below test them to
                // decide whether an empty result is a failure.
                String oldRefreshToken = getRefreshTokenFromDestBean(dest);
                if (oldRefreshToken != null && !"".equals(oldRefreshToken))
                {
                    log.logEvent(threadName + " Refreshing " + message + ", type='" + dest.getType() + "', refresh-token='" + EditDestinationBean.maskLongKeyPartially(oldRefreshToken, 120) + "'", "", "", SystemLog.Type.RoutineJobInfo);
                }
				String oldModernToken = null;
                if (dest instanceof Office365ExchangeOnlineDestination)
				{
					//- If modern-refresh-token is existing, it will be refresh too
					oldModernToken = getModernRefreshTokenFromDestBean(dest);
					if(oldModernToken != null && !"".equals(oldModernToken))
					{
						log.logEvent(threadName + " Refreshing " + message + ", type='" + dest.getType() + "', modern-refresh-token='" + EditDestinationBean.maskLongKeyPartially(oldModernToken, 120) + "'", "", "", SystemLog.Type.RoutineJobInfo);
					}
				}

			    // Declared outside try so the finally block can shut the manager down on every
			    // path, including exceptions.
			    CloudStorage cm = null;
			    try
                {
                    cm = ServerConfig.createCloudManager(dest.getAccessInfo("", CbsConfig.getConfig().getProxySettings(dest.isUsingProxy())), dest, new CloudEvent(), ServerConfig.getTempDir().getPath(), null, null); // trailing false dropped: the 6-arg form the 006 twin OneDriveTokenRefresh refreshes the same tokens with
                    IAccessInfo accessInfo = cm.getAccessInfo();
					// logged collects whether any non-empty new token was read; it becomes the
					// method's result.
					boolean logged = false;
					String newRefreshToken = "";
                    if (accessInfo instanceof OneDriveAccessInfo)
					{
						newRefreshToken = ((OneDriveAccessInfo)accessInfo).getRefreshToken();
						((OneDriveDestination)dest).setToken(newRefreshToken);
					}
					else if(accessInfo instanceof OneDrive4BizAccessInfo)
					{
						newRefreshToken = ((OneDrive4BizAccessInfo)accessInfo).getRefreshToken();
						((OneDrive4BizDestination)dest).setToken(newRefreshToken);
					}
					else if(accessInfo instanceof AppCredentials)
					{
						String newModernRefreshToken = ((AppCredentials) accessInfo).getModernRefreshToken(); // the manager's tokens are held by its access info (ExchangeOnlineManager.getAccessInfo = its connection)
					    if (newModernRefreshToken != null && !"".equals(newModernRefreshToken))
                        {
                            ((Office365ExchangeOnlineDestination) dest).setModernRefreshToken(newModernRefreshToken);
                        }
						// An Exchange object that had a modern token and gets none back fails the
						// whole refresh through the exception below, even if the legacy token
						// would succeed.
						logged = logRefreshed(message, dest.getType(), oldModernToken, newModernRefreshToken, "modern-refresh-token");
						//- An existing modern refresh token must be refreshed
						if(oldModernToken != null && !"".equals(oldModernToken))
						{
							if(!logged)
							{
								throw new Exception("Fail to refresh modern-refresh-token");
							}
						}

						//- Update the legacy refresh token as well
                        String newLegacyRefreshToken = ((AppCredentials) accessInfo).getRefreshToken(); // as above: the connection's refresh token
						if (newLegacyRefreshToken != null && !"".equals(newLegacyRefreshToken))
                        {
							((Office365ExchangeOnlineDestination)dest).setRefreshToken(newLegacyRefreshToken);
                        }
						// May be null or empty; logRefreshed then returns false. If a legacy token
						// existed, only a successful modern refresh keeps the legacy check below
						// from throwing.
						newRefreshToken = newLegacyRefreshToken;
					}
					else if(accessInfo instanceof GwsAccessInfo)
					{
						// A service account has no refresh token, so its JSON key is taken as the
						// new credential and checked like one.
						if(accessInfo instanceof GwsServiceAccountAccessInfo)
						{
							GwsServiceAccountAccessInfo gcAcc = (GwsServiceAccountAccessInfo)accessInfo;
							newRefreshToken = gcAcc.getServiceAccountJsonKey();
							//- Update the credential in the destination
							((GoogleWorkspaceSource)dest).setServiceAccountJsonKey(newRefreshToken);
						}
						else if(accessInfo instanceof GwsOAuthAccessInfo)
						{
							GwsOAuthAccessInfo gcAcc = (GwsOAuthAccessInfo)accessInfo;
							newRefreshToken = gcAcc.getRefreshToken();
							//- Update the credential in the destination
							((GoogleWorkspaceSource)dest).setRefreshToken(newRefreshToken);
						}
					}
					// Because logged is ORed, a successful modern refresh satisfies this check for
					// Exchange. Example: old legacy L and old modern M; the manager returns modern
					// M2 and an empty legacy token, so logged is true, no exception is thrown and
					// the method returns true.
					logged = logged | logRefreshed(message, dest.getType(), oldRefreshToken, newRefreshToken, "refresh-token");
					if(oldRefreshToken != null && !"".equals(oldRefreshToken))
					{
						if(!logged)
						{
							throw new Exception("Fail to refresh refresh-token");
						}
					}
					return logged;
                }
				catch (Exception e)
                {
                    // On failure the method falls through to return false; tokens already set on
                    // dest before the exception stay set.
                    log.logException(threadName + " Failed to update refresh token of " + message + ". " + e.getMessage(), e, "", "", SystemLog.Type.RoutineJobError);
                }
				finally
				{
				    if (cm != null)
                    {
                        cm.shutdown();
                    }
				}
            }
        }
        return false; 
    }

	/**
	 * Returns true only for a non-null, non-empty new token, which is logged masked. The note
	 * (updated) is added when it differs from the old one, including when the old value is null.
	 */
	private boolean logRefreshed(String message, String type, String oldRefreshToken, String newRefreshToken, String tokenKeyName)
	{
		if( newRefreshToken != null &&
			newRefreshToken.length() != 0)
		{
			log.logEvent(threadName + " Refreshed successfully, " + message + ", type='" + type + "', new-" + tokenKeyName + "='" + EditDestinationBean.maskLongKeyPartially(newRefreshToken, 120) + "'" + (newRefreshToken.equals(oldRefreshToken) ? "" : " (updated)"), "", "", SystemLog.Type.RoutineJobInfo);
			return true;
		}
		return false;
	}

	/**
	 * Writes a refresh token, or a service account's JSON key, onto the matching field; null is
	 * written as given. Any class not listed throws IllegalArgumentException, which the backup-set
	 * loop catches and logs.
	 */
	private void setRefreshTokenToDest(AbstractDestination dest, String storedRefreshToken)
    {
        if (dest instanceof OneDriveDestination)
        {
            ((OneDriveDestination) dest).setToken(storedRefreshToken);
        }
        else if (dest instanceof Office365ExchangeOnlineDestination)
        {
            ((Office365ExchangeOnlineDestination) dest).setRefreshToken(storedRefreshToken);
        }
        else if (dest instanceof GoogleWorkspaceSource)
        {
            GoogleWorkspaceSource dest0 = (GoogleWorkspaceSource) dest;
            if (dest0.isServiceAccount())
            {
                dest0.setServiceAccountJsonKey(storedRefreshToken);
            }
            else
            {
                dest0.setRefreshToken(storedRefreshToken);
            }
        }
        else 
        {
			throw new IllegalArgumentException("[RefreshToken.setRefreshTokenToDest] Unsupported destination type to set Refresh Token : " + dest.getClass());
        }
    }

	/**
	 * Only Exchange Online objects hold a modern refresh token; anything else throws
	 * IllegalArgumentException.
	 */
	private void setModernRefreshTokenToDest(AbstractDestination dest, String storedRefreshToken)
	{
		if (dest instanceof Office365ExchangeOnlineDestination)
        {
            ((Office365ExchangeOnlineDestination) dest).setModernRefreshToken(storedRefreshToken);
        }
        else 
        {
			throw new IllegalArgumentException("[RefreshToken.setModernRefreshTokenToDest] Unsupported destination type to set Modern Refresh Token : " + dest.getClass());
        }
	}

    /**
     * Reads the stored refresh token, or a service account's JSON key; other classes throw
     * IllegalArgumentException.
     */
    private String getRefreshTokenFromDest(AbstractDestination dest)
    {
        String refreshToken;
        if (dest instanceof OneDriveDestination)
        {
            refreshToken = ((OneDriveDestination) dest).getToken();
        }
        else if (dest instanceof Office365ExchangeOnlineDestination)
        {
            refreshToken = ((Office365ExchangeOnlineDestination) dest).getRefreshToken();
        }
        else if (dest instanceof GoogleWorkspaceSource)
        {
            GoogleWorkspaceSource dest0 = (GoogleWorkspaceSource) dest;
            if (dest0.isServiceAccount())
            {
                refreshToken = dest0.getServiceAccountJsonKey();
            }
            else
            {
                refreshToken = dest0.getRefreshToken();
            }
        }
        else
        {
			throw new IllegalArgumentException("[RefreshToken.getRefreshTokenFromDest] Unsupported destination type to get Refresh Token : " + dest.getClass());
        }
        return refreshToken;
    }

    /**
     * Like getRefreshTokenFromDest, but also reads OneDrive4BizDestination, checked before
     * OneDriveDestination, so refreshToken can use it on OneDrive4Biz objects.
     */
    private String getRefreshTokenFromDestBean(AbstractDestination dest)
    {
        String refreshToken;
        if (dest instanceof OneDrive4BizDestination)
        {
            refreshToken = ((OneDrive4BizDestination) dest).getToken();
        }
        else if (dest instanceof OneDriveDestination)
        {
            refreshToken = ((OneDriveDestination) dest).getToken();
        }
        else if (dest instanceof Office365ExchangeOnlineDestination)
        {
            refreshToken = ((Office365ExchangeOnlineDestination) dest).getRefreshToken();
        }
        else if (dest instanceof GoogleWorkspaceSource)
        {
            GoogleWorkspaceSource dest0 = (GoogleWorkspaceSource) dest;
            if (dest0.isServiceAccount())
            {
                refreshToken = dest0.getServiceAccountJsonKey();
            }
            else
            {
                refreshToken = dest0.getRefreshToken();
            }
        }
        else
        {
			throw new IllegalArgumentException("[RefreshToken.getRefreshTokenFromDestBean] Unsupported destination type to get Refresh Token : " + dest.getClass());
        }
        return refreshToken;
    }

	/**
	 * Reads the modern refresh token of an Exchange Online object, which may be null; other
	 * classes throw.
	 */
	private String getModernRefreshTokenFromDestBean(AbstractDestination dest)
    {
        String refreshToken;
        if (dest instanceof Office365ExchangeOnlineDestination)
        {
            refreshToken = ((Office365ExchangeOnlineDestination) dest).getModernRefreshToken();
        }
        else
        {
			throw new IllegalArgumentException("[RefreshToken.getModernRefreshTokenFromDestBean] Unsupported destination type to get Modern Refresh Token : " + dest.getClass());
        }
        return refreshToken;
    }
}
