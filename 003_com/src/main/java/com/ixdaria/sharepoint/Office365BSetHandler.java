/*
 * Prepares Microsoft 365 backup sets and their logins: it rewrites a backup set's selected and
 * deselected sources around include shortcut paths, checks an Exchange Online login (plus
 * SharePoint where the account has it), and turns login failures into localized exceptions. It
 * also finds or creates an Azure application that holds a stored client secret and a self-signed
 * certificate. Connection checks build an ExchangeOnlineManager, test it, may open a
 * SharePointOnlineManager, and close both before returning. The credential methods share one
 * static RSA key pair generator and write the new private key and certificate thumbprint back into
 * the CloudConnection. loadSecret saves a new secret as a converted JSON description, which
 * findMatchingCredential later reads back.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Sleeper;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

public class Office365BSetHandler
{
	/**
	 * Read once when the class loads. Only the value "true", in any letter case, skips the
	 * personal site test; any other value, or no property, keeps the test.
	 */
	public final static boolean skipPersonalSiteAvailabilityTest = "true".equalsIgnoreCase(System.getProperty("obx.core.profile.BSetHandler.skipTestPersonalSiteAvailability"));

	/**
	 * Name that applyStoredSecret searches for among the tenant's applications; the fixed default
	 * is used when the system property is unset.
	 */
	public final static String appName = System.getProperty("obx.core.profile.BSetHandler.appName") != null ? System.getProperty("obx.core.profile.BSetHandler.appName") : "My Teams App";

	private final static KeyPairGenerator keyPairGenerator;

	/**
	 * Runs once per class load. Both failures become a RuntimeException, so the class fails to
	 * initialise and every later use of it fails too. The "BC" provider must already be registered
	 * for getInstance to succeed.
	 */
	static
	{
		try
		{
			keyPairGenerator = KeyPairGenerator.getInstance("RSA", "BC");
			keyPairGenerator.initialize(4096, SecureRandom.getInstance("SHA1PRNG"));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException(e);
		}
		catch (NoSuchProviderException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Two modes. With include shortcuts, a shortcut already covered by a selected ancestor is
	 * selected explicitly and that ancestor is removed. For example, with "Office 365/Users"
	 * selected and shortcut "Office 365/Users/u1/Outlook", the shortcut is added and "Office
	 * 365/Users" is dropped. Without shortcuts, each shortcut path is selected again unless
	 * something already covers it.
	 */
	public static void applyIncludeShortcuts(BackupSet bSet, Office365BackupMgr b, Locale locale) throws CloudException2
	{
		if (bSet.hasIncludeShortcuts())
		{
			bSet.reviseSelectedUserGroupsPath(b);
			bSet.reviseSelectedGroupsPath(b);

			List<String> selectedSrcList = bSet.getSelectedSourceList();
			// The clone keeps the isSelected checks below working on the selection as it was
			// before this loop adds shortcut paths to bSet.
			BackupSet tmpBSet = bSet.clone();
			ArrayList<String> includeShortcutPathList = bSet.getOffice365BackupSrcShortCutPath(b);
			HashSet<String> parentPathSet = new HashSet<String>();
			for (String path : includeShortcutPathList)
			{
				if (tmpBSet.isSelected(new SourcePath(path), false))
				{
					// Collects selected paths that equal the shortcut or are its ancestors; these
					// are the paths that cover it.
					List<String> srcOnBSetList = collectMatchingSources(selectedSrcList, path);
					if (!srcOnBSetList.isEmpty())
					{
						// The ancestors are queued for removal even when the impersonation check
						// fails, so a rejected private-group shortcut leaves neither the shortcut
						// nor its ancestor selected.
						parentPathSet.addAll(srcOnBSetList);
						if (validateGroupImpersonation(b, path, locale))
						{
							bSet.addSelectedSource(path);
						}
					}
				}
			}

			// remove selected paths which are parents of a selected include shortcut path
			for (String parentPath : parentPathSet)
			{
				// Done after the loop; the set holds each ancestor once, even when several
				// shortcuts share it.
				bSet.removeSelectedSource(parentPath);
			}

			// remove top level "Users" or "Groups", if any, when their data is not included
			if (!bSet.isUserDataIncluded())
			{
				bSet.removeChildSelectedSource("Office 365/Users", false);
			}
			if (!bSet.isGroupDataIncluded())
			{
				bSet.removeChildSelectedSource("Office 365/Groups", false);
			}
		}
		else
		{
			// re-add an include shortcut path which is not selected, has no selected descendant
			// and is not on the deselected list
			List<String> selectedList = bSet.getSelectedSourceList();
			// Both lists are read once before the loop, so sources added or removed inside the
			// loop are not seen by later iterations.
			List<DeselectedSource> deselectedList = bSet.getDeselectedSourceKeyList();
			for (String includeShortcut : bSet.getOffice365BackupSrcShortCutPath(b))
			{
				// A shortcut is selected again only if it is not selected, no selected path is the
				// shortcut or lies below it, and findLongestMatchedInSrcList finds no deselected
				// entry for it.
				if (!bSet.isSelected(new SourcePath(includeShortcut), false) && !hasSelectedDescendant(selectedList, includeShortcut)
						&& (bSet.findLongestMatchedInSrcList(includeShortcut, deselectedList, false) == null))
				{
					// re-add include shortcut to selected list of backup source
					bSet.addSelectedSource(includeShortcut);
				}
				else
				{
					// remove includeShortcut from unselected list because the includeShortcut may be an unselected item (if any).
					if (deselectedList.contains(new DeselectedSource(includeShortcut)))
					{
						// remove include shortcut from unselected list of backup source
						bSet.removeDeselectedSource(includeShortcut);
					}
				}
			}
		}
	}

	/**
	 * Returns false only for a group Outlook root whose group is not public and has no
	 * impersonation user. In that case a localized skip record is added to the Exchange manager's
	 * progress listener. Every other path returns true.
	 */
	private static boolean validateGroupImpersonation(Office365BackupMgr b, String backupSrc, Locale locale) throws CloudException2
	{
		ExchangeOnlineManager exchangeOnlineManager = b.getManagers().getExchangeOnlineManager();
		ProgressListener2 listener = exchangeOnlineManager.getProgressListener();
		if (Office365BackupMgr.isGroupOutlookRoot(backupSrc))
		{
			// For a path such as "Office 365/Groups/abc/Outlook", splitting on "/" gives "Office
			// 365", "Groups", "abc", …, so index 2 is the group id.
			String[] parts = StringUtil.split(backupSrc, "/");
			String groupId = parts[2];
			if (exchangeOnlineManager.getGroup(groupId).isPublic())
			{
				return true;
			}
			try
			{
				exchangeOnlineManager.getImpersonationUser(groupId);
			}
			catch (NoImpersonationUserException e)
			{
				String nM_Impersonation = ObxResources.resources.getMessage("MSG_WITH_REASON", locale, new Object[] {
				ObxResources.resources.getMessage("SKIP_BACKUP", locale, new Object[] {
						"MS365_GROUP_MAIL", backupSrc }),
				"Private group has no user available for impersonation" });
				CategorizedRecord nR = new CategorizedRecord(listener, nM_Impersonation);
				listener.addRecord(nR);
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns, in list order, each source that equals target or is an ancestor of it. Appending
	 * "/" stops false prefix matches: source "Office 365/Users/a" does not match target "Office
	 * 365/Users/ab/Outlook".
	 */
	private static List<String> collectMatchingSources(List<String> sources, String target)
	{
		List<String> ret = new LinkedList<String>();

		for (String source : sources)
		{
			if (source.equals(target) || target.startsWith(source + "/"))
			{
				ret.add(source);
			}
		}

		return ret;
	}

	/**
	 * The reverse of collectMatchingSources: true if any source equals target or lies below it. It
	 * stops at the first hit.
	 */
	private static boolean hasSelectedDescendant(List<String> sources, String target)
	{
		boolean ret = false;

		for (String source : sources)
		{
			if (source.equals(target) || source.startsWith(target + "/"))
			{
				ret = true;
				break;
			}
		}

		return ret;
	}

	public static ExchangeOnlineManager createConnection(CloudConnection accinfo, Locale locale, File tempDir)
	{
	    // Defaults syncMsgIdStatus to true.
	    return createConnectionWithFlag(accinfo, locale, tempDir, true);
	}

	public static ExchangeOnlineManager createConnectionWithFlag(CloudConnection accinfo, Locale locale, File tempDir, boolean syncMsgIdStatus)
	{
		// Never enforces the whole-organisation admin checks, because isEntireOrg is false.
		return validateOffice365Connection(accinfo, locale, tempDir, syncMsgIdStatus, false);
	}

	/**
	 * Validate the Office 365 Exchange connection to make sure user name and password are correct
	 * @param accinfo authentication settings that contain user name, password and etc
	 * @param locale Locale of the messages
	 * @param tempDir Backup set temporary directory
	 * @param syncMsgIdStatus passed on to the Exchange and SharePoint managers
	 * @param isEntireOrg whether the entire organization is backed up
	 * @return the Exchange Online Manager used for the validation
	 */
	@SneakyThrows
	public static ExchangeOnlineManager validateOffice365Connection(CloudConnection accinfo, Locale locale, File tempDir, boolean syncMsgIdStatus, boolean isEntireOrg)
	{
		// The returned manager has already been closed in the finally block below; it only carries
		// the state gathered during the test.
		if (accinfo == null)
		{
			throw new IllegalArgumentException("[BSetHandler.validateOffice365Connection] accinf cannot be null");
		}

		// The directory must exist and be writable before either manager is built, because both
		// receive it.
		FileUtil.createDirectoryOrThrow(tempDir);
		FileUtil.checkDirectoryWritable(tempDir);

		String msExLog = "";
		ExchangeOnlineManager ret = null;
		try
		{
			ret = new ExchangeOnlineManager(accinfo, tempDir, null, new ProgressListener2(), null, syncMsgIdStatus);

			// The admin check runs only when the connection settings request ALLOW. The signed-in
			// account must then also report ALLOW, or the validation fails.
			if (isEntireOrg && accinfo.getListAllUsersPolicy() == ListAllUsersPolicy.ALLOW)
			{
				if (ret.getListAllUsersPolicy() != ListAllUsersPolicy.ALLOW)
				{
					throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
				}
			}

			ConnectionTestResult result = ret.testConnection();
			if (result.isSuccess())
			{
				AccountInfo acctInfo = ret.getAccountInfo();
				// Stored on the connection even when null.
				accinfo.setAccountInfo(acctInfo);
				if (acctInfo != null)
				{
					if (acctInfo.isSharePointAvailable())
					{
						// The Exchange log is captured only on this SharePoint path; on every
						// other success path msExLog stays "" and overwrites the stored log below.
						msExLog = ret.getExchangeLog();
						SharePointOnlineManager spo = null;
						try
						{
							spo = new SharePointOnlineManager(accinfo, tempDir, null, new ProgressListener2(), null, syncMsgIdStatus);
							if (isEntireOrg && accinfo.getListAllSitesPolicy() == ListAllSitesPolicy.ALLOW)
							{
								if (spo.getListAllSitesPolicy() != ListAllSitesPolicy.ALLOW)
								{
									throw new RuntimeException("For backup of entire organization, global admin should be used for Microsoft login");
								}
							}

							if (!skipPersonalSiteAvailabilityTest)
							{
								spo.testPersonalSiteAvailability();
							}
						}
						catch (LoginException2 e)
						{
							// A SharePoint login failure is reported with the same localized
							// message as a wrong Exchange password.
							throw new IncorrectPasswordException(ObxResources.resources.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", locale));
						}
						finally
						{
							if (spo != null)
							{
								spo.close();
							}
						}
					}
				}
			}
			else
			{
				// A failed test that carries no exception falls through and returns normally, as
				// if it had succeeded.
				Exception ke = result.getException();
				if (ke != null)
				{
					// Thrown as the checked exception it is, thanks to @SneakyThrows; the catch
					// blocks below still translate it if it is of those types.
					throw ke;
				}
			}
		}
		catch (InvalidCredentialsException e)
		{
			throw new IncorrectPasswordException(ObxResources.resources.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", locale));
		}
		catch (LoginFailedException ke)
		{
			// Always throws, so the log update after the try block is never reached on this path.
			handleConnectionException(accinfo, locale, ke);
		}
		finally
		{
			if (ret != null)
			{
				ret.close();
			}
		}

		accinfo.setExchangeLog(msExLog);

		return ret;
	}

	/**
	 * Never returns normally. An MFA or retry failure is rethrown by its own translator. Any other
	 * failure is first passed to translateAuthException, and if that does not map it, the original
	 * exception is thrown.
	 */
	@SneakyThrows
	public static void handleConnectionException(CloudConnection accinfo, Locale locale, LoginFailedException ke)
	{
		if (ke instanceof MfaLoginException)
		{
			translateMfaException(accinfo, locale, (MfaLoginException) ke);
		}

		if (ke instanceof RetryLoginException)
		{
			translateRetryException(accinfo, locale, (RetryLoginException) ke);
		}

		translateAuthException(accinfo, locale, ke);

		throw ke;
	}

	/**
	 * Returns the first application named azureAppName that passes every check below, or null. It
	 * may patch that application through Graph, and add a certificate to it, before returning.
	 */
	@SneakyThrows
	public static AzureApplication findMatchingCredential(GraphService graphUtil, CloudConnection authSettings, String azureAppName, String licenseCheckSum)
	{
		boolean isTenantNamePresent = authSettings.getTenantName() != null && !authSettings.getTenantName().isEmpty();
		List<AzureApplication> azureAppList = graphUtil.listApplications("eq", azureAppName);
		if (azureAppList != null && !azureAppList.isEmpty())
		{
			for (AzureApplication existingAzureApplication : azureAppList)
			{
				// skip applications of another tenant when a tenant name is present
				if (!(isTenantNamePresent && !StringUtil.isEqual(authSettings.getTenantName(), existingAzureApplication.getTenantName())))
				{
					String encryptedDescription = existingAzureApplication.getDescription();
					// Uses the same fixed string as loadSecret but with the flag false, which
					// reads back a description that loadSecret wrote with true.
					String description = User.convert(BaseEntity2.logger, false, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", encryptedDescription);
	
					if (description != null)
					{
						try
						{
							JSONObject obj = new JSONObject(description);
							// A null default makes a missing "sSecret" key skip this application
							// instead of yielding an empty secret.
							String sSecret = obj.optString("sSecret", null);

							if (sSecret == null)
							{
								// no secret stored in the description
								continue;
							}
							PasswordCredential secret = new PasswordCredential();
							secret.setSecretText(sSecret);
							List<PasswordCredential> secrets = new ArrayList<>();
							secrets.add(secret);
							// Replaces the application's in-memory password credentials with just
							// the stored secret; getOrCreateCredential returns this list to its
							// caller.
							existingAzureApplication.setPasswordCredentials(secrets);
						}
						catch (JSONException exp)
						{
							// ignore exception as description may not be in JSON format
							continue;
						}
		
						if (!existingAzureApplication.isCreatedByLicense(licenseCheckSum))
						{
							// not created by this license
							continue;
						}
		
						// An application missing the required resource access is skipped if it
						// cannot be updated; otherwise it is patched with REQUIRED_PERMISSIONS and
						// kept.
						if (!existingAzureApplication.hasRequiredResourceAccess())
						{
							if (!existingAzureApplication.canUpdateResourceAccess())
							{
								continue;
							}
							else
							{
								graphUtil.updateRequiredResourceAccess(existingAzureApplication.getId(), existingAzureApplication.getRequiredResourceAccess(AzureApplication.REQUIRED_PERMISSIONS));
							}
						}
						/*
						 * Perform the patch api for application only if signInAudience has different value than AzureADMyOrg 
						 */
						if (!"AzureADMyOrg".equals(existingAzureApplication.getSignInAudience()))
						{
							graphUtil.updateSignInAudience(existingAzureApplication.getId(), "AzureADMyOrg");
						}
						// Treated as mismatched unless some key credential's custom key identifier
						// equals the client id, ignoring case. An empty client id, or an error
						// while reading the key credentials, also counts as mismatched, which
						// leads to a new certificate.
						boolean isClientIdMismatched = true;
						String clientId = authSettings.getClientId();
						if (clientId != null && !clientId.isEmpty())
						{
							try
							{
								List<KeyCredential> credentialsList = existingAzureApplication.getKeyCredentials();
								if (credentialsList != null)
								{
                                    for (KeyCredential credentials : credentialsList)
                                    {
										if (StringUtil.isEqualIgnoreCase(clientId, credentials.getCustomKeyIdentifier()))
										{
											isClientIdMismatched = false;
	                                        break;
                                        }
                                    }
                                }
							}
							catch (Exception e)
							{
								// ignored, treated as mismatched
							}
						}
	
						if (isClientIdMismatched)
						{
							List<KeyCredential> existingCreds = existingAzureApplication.getKeyCredentials();
							// A new certificate is added only while the application has fewer than
							// 400 key credentials; at 400 or more the next application is tried.
							if (existingCreds == null || existingCreds.size() < 400)
							{
								try
								{
									generateCertificate(graphUtil, authSettings, existingAzureApplication);
								}
								catch (CloudException2 e)
								{
									Throwable ce = ExceptionUtil.findCause(e, CloudException.class);
									if (ce instanceof CloudException)
									{
										CloudException kse = (CloudException) ce;
										// Only a 403 with this error code moves on to the next
										// application; any other failure is rethrown.
										if (kse.getStatusCode() == 403 && "Directory_ResourceSizeExceeded".equals(kse.getErrorCode()))
										{
											continue;
										}
									}
									throw e;
								}
							}
							else
							{
								// cannot add another certificate to this app, try other apps if exist
								continue;
							}
						}
	
						return existingAzureApplication;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Does nothing when listing all sites is denied. Otherwise it creates a self-signed
	 * certificate, appends it to the application's key credentials, and saves the matching private
	 * key and thumbprint in authSettings.
	 */
	private static void generateCertificate(GraphService graphUtil, CloudConnection authSettings, AzureApplication existingAzureApplication) throws CloudException2
	{
		if (ListAllSitesPolicy.DENY == authSettings.getListAllSitesPolicy())
		{
			return;
		}
		
		try
		{
			KeyPair pair = keyPairGenerator.generateKeyPair();

			long now = System.currentTimeMillis();
			// The start date is set one day back. The end date is 36500 days ahead, which is 100
			// years of 365 days.
			Date start = new Date(now - 24L * 60L * 60L * 1000L);
			Date until = new Date(now + 24L * 60L * 60L * 1000L * 365L * 100L);

			// Create a self-signed X.509 Certificate
			X500Name dnName = new X500NameBuilder(X500Name.getDefaultStyle()).addRDN(BCStyle.CN, "Dummy").build();
			// Issuer and subject are the same name, which makes the certificate self-signed. The
			// current time in milliseconds serves as the serial number.
			X509v3CertificateBuilder builder = new X509v3CertificateBuilder(dnName, BigInteger.valueOf(now), start, until, dnName, SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));

			JcaContentSignerBuilder jcaContentSignerBuilder = new JcaContentSignerBuilder("SHA256WithRSA").setProvider(new BouncyCastleProvider());
			ContentSigner contentSigner = jcaContentSignerBuilder.build(pair.getPrivate());

			X509CertificateHolder certHolder = builder.build(contentSigner);
			JcaX509CertificateConverter jcaX509CertificateConverter = new JcaX509CertificateConverter().setProvider(new BouncyCastleProvider());
			final Certificate cert = jcaX509CertificateConverter.getCertificate(certHolder);

			// Re-reads the current key credentials and appends the new one, so certificates
			// already on the application stay in place.
			List<KeyCredential> certs = graphUtil.listKeyCredentials(existingAzureApplication.getId());
			certs.add(KeyCredential.fromCertificate(cert));
			graphUtil.updateKeyCredentials(existingAzureApplication.getId(), certs);
			// Saved only after the Graph update succeeds. The private key is stored as its default
			// encoding, PKCS#8 for RSA keys in the JCA, in Base64; the thumbprint is the SHA-1 hex
			// of the certificate's DER bytes.
			authSettings.setPrivateKey(Base64.encodeBase64String(pair.getPrivate().getEncoded()));
			authSettings.setCertificateThumbprint(DigestUtils.sha1Hex(cert.getEncoded()));
		}
		catch (Exception e)
		{
			// Every failure, including a Graph error, is wrapped, so callers see only
			// CloudException2 with the cause attached.
			throw new CloudException2("Failed to generate and patch cert. Reason=" + e, e);
		}
	}

	@SneakyThrows
	public static AzureApplication getOrCreateCredential(GraphService graphUtil, CloudConnection authSettings, String azureAppName, String licenseCheckSum)
	{
		AzureApplication existingAzureApplication = null;
		List<PasswordCredential> secrets = null;
		boolean newAzureApp = false;
		existingAzureApplication = findMatchingCredential(graphUtil, authSettings, azureAppName, licenseCheckSum);
		
		if (existingAzureApplication == null)
		{
			existingAzureApplication = graphUtil.createApplication(azureAppName, licenseCheckSum);
			secrets = new ArrayList<>();
			newAzureApp = true;
		}
		else
		{
			secrets = existingAzureApplication.getPasswordCredentials();
		}
		
		if (newAzureApp)
		{
			secrets.add(loadSecret(graphUtil, existingAzureApplication.getId()));
			existingAzureApplication.setPasswordCredentials(secrets);
			
			generateCertificate(graphUtil, authSettings, existingAzureApplication);
			
			// wait for 30 secs
			new Sleeper().sleep(30000L);
		}

		return existingAzureApplication;
	}
	
	/**
	 * True when the expiry falls less than two days from now, or has already passed. For example,
	 * an expiry at Monday 12:00, checked on Saturday 13:00, gives Saturday 12:00, which is before
	 * now, so the result is true.
	 */
	private static boolean isExpired(Date expirationDate)
	{
		Date dateToConsider = new Date(expirationDate.getTime() - (2 * 24 * 60 * 60 * 1000L));
		Date today = new Date();
		
		return dateToConsider.before(today);
	}
	
	/**
	 * Returns null when nothing is renewed: the connection does not use a client secret, there is
	 * no Graph service, no application of this tenant exists, or the matching secret is not near
	 * expiry. Otherwise it returns authSettings, with the new secret if one was created.
	 * authSettings must have a tenant name, because equals is called on it.
	 */
	public static CloudConnection applyStoredSecret(CloudConnection authSettings, GraphService graphUtil) throws ParseException
	{
		if (!authSettings.isClientSecretAuth() || graphUtil == null)
		{
			return null;
		}
		
		List<AzureApplication> azureAppList = graphUtil.listApplications("eq", appName);
		
		AzureApplication matchingApp = null;
		
		if (azureAppList != null && !azureAppList.isEmpty())
		{
			// Takes the first listed application whose tenant name matches exactly.
			for (AzureApplication existingAzureApp : azureAppList)
			{
				if (!authSettings.getTenantName().equals(existingAzureApp.getTenantName()))
				{
					continue;
				}
				
				matchingApp = existingAzureApp;
				break;
			}
		}
		
		if (matchingApp == null)
		{
			return null;
		}

		/*
		 * Only renew the stored secret when it expires within 2 days
		 */
		for (PasswordCredential secret: matchingApp.getPasswordCredentials())
		{
			// A stored secret is matched to a credential by its hint, which is treated as a prefix
			// of the secret. If no hint matches, the loop ends and authSettings is returned
			// unchanged.
			if (authSettings.getClientSecret().startsWith(secret.getHint()))
			{
				if (isExpired(PasswordCredential.parseDate(secret.getEndDateTime())))
				{
					authSettings.setClientSecret(loadSecret(graphUtil, matchingApp.getId()).getSecretText());
					break;
				}
				else
				{
					return null;
				}
			}
		}
		
		return authSettings;
	}

	/**
	 * Creates a new secret and writes it into the application description as JSON {"sSecret": …},
	 * converted with the flag true. The returned credential still holds the plain secret text for
	 * the caller.
	 */
	private static PasswordCredential loadSecret(GraphService graphUtil, String appId)
	{
		PasswordCredential psc = graphUtil.createSecret(appId, "sSecret");
		String secret = psc.getSecretText();

        JSONObject descriptionObj = new JSONObject();
        descriptionObj.put("sSecret", secret);
		String description = User.convert(BaseEntity2.logger, true, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", descriptionObj.toString());
        graphUtil.updateApplicationDescription(appId, description);
        
        return psc;
	}


	/**
	 * Returns quietly for null or for a type it does not map; the caller then decides what to
	 * throw. A matched type is thrown again as a new exception of the same type with a localized
	 * message, and the original cause is not kept.
	 */
	private static void translateAuthException(CloudConnection accinfo, Locale locale, Exception ke) throws IncorrectPasswordException, ExpiredPasswordException, ServiceUnavailableException, MfaEnrollmentException, ConditionalAccessException
	{
		if (ke == null)
			return;

		if (ke instanceof MfaEnrollmentException)
			throw new MfaEnrollmentException(ObxResources.resources.getMessage("OFFICE_365_MFA_NOT_SETUP", locale));
		if (ke instanceof IncorrectPasswordException)
			throw new IncorrectPasswordException(ObxResources.resources.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", locale));
		if (ke instanceof ExpiredPasswordException)
			throw new ExpiredPasswordException(ObxResources.resources.getMessage("OFFICE_365_MFA_ENABLED_UPDATE_BSET", locale));
		if (ke instanceof ConditionalAccessException)
			throw new ConditionalAccessException(ObxResources.resources.getMessage("OFFICE_365_MFA_PASSWORD_UPDATED", locale));
		if (ke instanceof ServiceUnavailableException)
			throw new ServiceUnavailableException(ObxResources.resources.getMessage("OFFICE_365_MFA_EXPIRED", locale));
	}

	/**
	 * Always throws. AppPasswordMissingException is chosen only when no app password was used, the
	 * inner cause is an expired password, and the connection's app password is null or empty.
	 */
	private static void translateMfaException(CloudConnection accinfo, Locale locale, MfaLoginException ke) throws MfaLoginException, AppPasswordMissingException, MfaEnrollmentException
	{
		if (!ke.isAppPasswordUsed())
		{
			if (ke.getResult() != null)
			{
				Exception innerException = ke.getResult().getException();
				if (innerException instanceof MfaEnrollmentException)
					throw new MfaEnrollmentException(ObxResources.resources.getMessage("OFFICE_365_MFA_NOT_SETUP", locale));

				if (innerException instanceof ExpiredPasswordException && (accinfo.getAppPassword() == null || "".equals(accinfo.getAppPassword())))
					throw new AppPasswordMissingException(ObxResources.resources.getMessage("OFFICE_365_MFA_APP_PASSWORD_MISSING", locale));
			}
		}
		throw new MfaLoginException(ObxResources.resources.getMessage("OFFICE_365_USERNAME_OR_PASSWORD_INCORRECT", locale), ke.getResult());
	}

	/**
	 * Always throws: first it tries to map the inner exception of a failed result, and if nothing
	 * maps, it rethrows the retry exception itself.
	 */
	private static void translateRetryException(CloudConnection accinfo, Locale locale, RetryLoginException ke) throws IncorrectPasswordException, RetryLoginException, ExpiredPasswordException, ServiceUnavailableException, MfaEnrollmentException, ConditionalAccessException
	{
		ConnectionTestResult info = ke.getResult();
		if (info != null && !info.isSuccess())
		{
			translateAuthException(accinfo, locale, info.getException());
		}
		throw ke;
	}

	@SneakyThrows
	public static void validateTempDir(String tempDir, Locale locale)
	{
		if (tempDir == null || "".equals(tempDir))
		{
			ObxResources resources = ObxResources.resources;
			String msg = resources.getMessage("BS_BSET_DEST_INVALID", locale, new Object[] { tempDir });
			throw new Exception(msg);
		}
		else if (!BackupSet.isDirExist(new File(tempDir)))
		{
			ObxResources resources = ObxResources.resources;
			String msg = resources.getMessage("TEMP_DIR_NOT_EXIST", locale) + " " + resources.getMessage("TEMP_DIR", locale) + " = \"" + tempDir + "\"";
			throw new Exception(msg);
		}
		else if (!BackupSet.checkWritable(new File(tempDir)))
		{
			ObxResources resources = ObxResources.resources;
			String msg = resources.getMessage("TEMP_DIR_ACCESS_DENIED", locale) + " " + resources.getMessage("TEMP_DIR", locale) + " = \"" + tempDir + "\"";
			throw new Exception(msg);
		}
	}
}
