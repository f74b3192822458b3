package com.ixdaria.cloudbacko.ui.backupsets;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.BadLocationException;
import com.ixdaria.afc.cloud.BucketNamePrefixException;
import com.ixdaria.afc.cloud.InvalidBucketNameException;
import com.ixdaria.afc.cloud.CloudAccessContext;
import com.ixdaria.afc.cloud.FtpsAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.dropbox.DropboxScopeException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DriveInfo;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.ClouddriveAccessInfo;
import com.ixdaria.cloudbacko.ui.DropboxAccessInfo;
import com.ixdaria.cloudbacko.ui.GdriveAccessInfo;
import com.ixdaria.cloudbacko.ui.OneDrive4BizAccessInfo;
import com.ixdaria.cloudbacko.ui.OneDriveAccessInfo;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings$InvalidCredentialException;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings$InvalidNetworkAddressException;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.ui.BasicConfirmController$OPTION;
import com.dropbox.core.DbxAuthFinish;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.TimeZone;
import javax.swing.JPanel;

import lombok.SneakyThrows;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class JBSetDestinationItemPanel extends javax.swing.JPanel implements HelpProvider, RestorePanel
{
	/**
	 * This is shared by all panels and read once when the class loads. It is null unless the
	 * application is OBC.
	 */
	protected static final BackupDestinationSettings defaultDestinationSettings = AppContext.getInstance().isOBC() ? com.ixdaria.obc.ui.PrivilegeChecker.getBackupDestinationSettings(AppContext.getInstance()) : null;

	/**
	 * The type option of location array items for Aliyun.
	 */
	protected BackupSetTypeOption[] aliyunLocations = null;
	/**
	 * The type option of location array items of each choise.
	 */
	protected BackupSetTypeOption[] locationItems = null;

	/**
	 * Second endpoint, used when deriving the top dir.
	 */
	protected String endpoint2 = null;
	/**
	 * used to return proxy value if available
	 */
	protected ProxySettings proxySettings = null;
	/**
	 * used as the default values
	 */
	protected AbstractDestination destination = null;
	/**
	 * Certificates that the user chose to trust.
	 */
	protected ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>();
	/**
	 * Set when the user trusts an SFTP host key.
	 */
	protected String endpoint = null;
	/**
	 * To disable some of the ItemStateChanged event handling while selections are changed in code.
	 */
	protected volatile boolean itemEventsEnabled = true;
	/**
	 * When false, test connect derives a top dir for the drive destinations.
	 */
	protected boolean bucketReady = false;

	/**
	 * Variable declaration of GUI contents.
	 */
	private JPanel jEffectiveStorageClassPanel;
	private JIxdariaComboBox storageClassComboBox;
	private JIxdariaTextLabel storageClassLabel;
	boolean dataLoaded = false;
	protected JIxdariaRadioButton authorizationRadio;
	private JIxdariaComboBox bucketComboBox;
	protected JIxdariaTextLabel descLabel;
	protected JIxdariaRadioButton dropboxEntireTeamRadioButton;
	protected JIxdariaRadioButton dropboxUserOnlyRadioButton;
	protected JIxdariaTextLabel dropboxScopeLabel;
	protected JPanel jDropboxBackupScopePanel;
	private JNetworkAddressPathItem networkPathItem;
	private JIxdariaTextLabel localPathLabel;
	protected JIxdariaTextField inputTextField;
	protected JIxdariaCheckBox primaryCheckBox;
	protected JIxdariaCheckBox secondaryCheckBox;

	/**
	 * SneakyThrows lets the catch blocks below rethrow a caught Throwable and the plain Exceptions
	 * raised here without declaring them, so callers can receive checked exceptions that the
	 * signature does not list.
	 */
	@SneakyThrows
	protected IAccessInfo testConnect(ProjectInfo projInfo, IAccessInfo currentInfo, String type, boolean useProxyOption)
	{
		com.ixdaria.afc.cloud.IAccessInfo accessInfo = null;

		if (DestinationType.LOCAL_PATH.equals(type))
		{
			String localPath = networkPathItem.getPath();
			// The trimmed path is assigned back within the test. A path made only of spaces is
			// blank, and the trimmed form is what gets used from here on.
			if (localPath == null || "".equals(localPath = localPath.trim()))
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", localPathLabel.getText()));
			}

			// When path checking is off, neither the network login nor the existence check runs,
			// so any non-blank path is accepted.
			if (networkPathItem.isPathCheckEnabled())
			{
				if (NetworkSourceSettings.isNetworkAddress(localPath)) // If the source is Network local path
				{
					String networkUsername = networkPathItem.getUserName();
					String networkPassword = networkPathItem.getPassword();

					// Username and password are required only when the path item says credentials
					// are needed. Otherwise they may be empty.
					if (networkPathItem.isCredentialRequired())
					{
						if (networkUsername.isEmpty())
						{
							throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("USERNAME")));
						}

						if (networkPassword.isEmpty())
						{
							throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("PASSWORD")));
						}
					}

					DriveInfo sourceDriveInfo = ThemeColors.getDriveInfo();
					// Without drive info the network login is skipped, but the path must still
					// exist below.
					if (sourceDriveInfo != null) // Connect to the network address
					{
						try
						{
							NetworkSourceSettings.netUseAllowNoCredential(sourceDriveInfo, networkUsername, networkPassword, localPath);
						}
						catch (NetworkSourceSettings$InvalidCredentialException ex)
						{
							throw new Exception(Messages.bundle.getMessage("CREDENTIAL_ACCESS_DENIED"));
						}
						catch (NetworkSourceSettings$InvalidNetworkAddressException ex)
						{
							throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", localPath));
						}
					}
				}

				// The existence check runs for both local and network paths after any network
				// login.
				File dir = new File(localPath);
				if (!dir.exists())
				{
					throw new Exception(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", localPath));
				}
			}

			accessInfo = new LocalAccessInfo("", localPath);

			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.CLOUD_DRIVE.equals(type))
		{
			// Cloud Drive
			int defaultSelection = getDefaultSelection();
			String clientId = projInfo.isOBC() ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(defaultSelection) : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(defaultSelection);
			String clientSecret = projInfo.isOBC() ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(defaultSelection) : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue(defaultSelection);
			String ixdariaCloudId = "";
			// While bucketReady is false, the top dir comes from the saved destination or the
			// manager default. Once it is true, an empty top dir is sent.
			if (!bucketReady)
			{
				ixdariaCloudId = destination != null ? destination.getTopDir() : com.ixdaria.afc.cloud.clouddrive.CloudDriveManager.getDefaultTopDir(clientId);
			}
			
			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = com.ixdaria.afc.cloud.clouddrive.CloudDriveManager.getAuthorizationUrl(
				clientId,
				clientSecret,
				new ClouddriveAccessInfo(clientId, clientSecret, null, ixdariaCloudId, null, proxy));

			AuthUrlDialog.showUrl(url);

			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.showDialog();
			// Any answer other than YES, including closing the dialog, counts as a cancel and
			// resets the status.
			if (jcp.getOption() != BasicConfirmController$OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = com.ixdaria.afc.cloud.clouddrive.CloudDriveManager.getRefreshToken(url, jcp.getAuthorizationCode());

			accessInfo = new ClouddriveAccessInfo(clientId, clientSecret, refreshToken, ixdariaCloudId, null, proxy);
			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.DROPBOX.equals(type))
		{
			// Dropbox
			Scope scope = null;
			// Scope comes from the saved Dropbox destination when there is one. Otherwise, with
			// bucketReady it comes from the radio buttons, or a product-based default when the
			// scope panel is hidden. Without bucketReady it is always PERSONAL.
			if (destination instanceof DropboxDestination)
			{
				scope = ((DropboxDestination) destination).getScope();
			}
			else
			{
				if (bucketReady)
				{
					if (jDropboxBackupScopePanel.isVisible())
					{
						scope = dropboxEntireTeamRadioButton.isSelected() ? Scope.ENTIRE_TEAM : Scope.LOGIN_MEMBER;
					}
					else
					{
						scope = projInfo.isOBM() || projInfo.isCBP() ? Scope.PERSONAL : Scope.LOGIN_MEMBER;
					}
				}
				else
				{
					scope = Scope.PERSONAL;
				}
			}

			if (jDropboxBackupScopePanel.isVisible())
			{
				// Item events are muted so that syncing the radio buttons to the resolved scope
				// does not run the state-change handlers. The earlier flag value is restored in
				// finally, which keeps an outer caller's muting in place even if setSelected
				// throws.
				boolean _itemEventsEnabled = itemEventsEnabled;
				itemEventsEnabled = false;
				try
				{
					if (scope == Scope.ENTIRE_TEAM)
					{
						dropboxEntireTeamRadioButton.setSelected(true);
					}
					else
					{
						dropboxUserOnlyRadioButton.setSelected(true);
					}
				}
				finally
				{
					itemEventsEnabled = _itemEventsEnabled;
				}
			}

			int defaultSelection = getDefaultSelection();
			String appKey;
			String appSecret;
			// ENTIRE_TEAM uses the business-team app key and secret. Every other scope uses the
			// regular app.
			if (scope == Scope.ENTIRE_TEAM)
			{
				appKey = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_KEY.getValue(defaultSelection);
				appSecret = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_SECRET.getValue(defaultSelection);
			}
			else
			{
				appKey = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue(defaultSelection);
				appSecret = projInfo.isOBC() ? IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(defaultSelection) : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_SECRET.getValue(defaultSelection);
			}

			// The saved Dropbox destination keeps its own app folder. New destinations use the
			// default folder for the chosen app key.
			String folder = destination != null && destination instanceof DropboxDestination ? ((DropboxDestination) destination).getAppFolderName() : com.ixdaria.afc.cloud.dropbox.DropboxManager.getDefaultAppFolderName(appKey);

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = com.ixdaria.afc.cloud.dropbox.DropboxManager.getAuthorizationUrl(appKey, appSecret, proxy);

			AuthUrlDialog.showUrl(url);
			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.showDialog();
			if (jcp.getOption() != BasicConfirmController$OPTION.YES)
			{
				refreshStatus(false);
				// Unlike the other OAuth branches, a cancelled Dropbox authorization keeps the
				// caller's existing info instead of returning null.
				return currentInfo;
			}

			DbxAuthFinish authFinish = com.ixdaria.afc.cloud.dropbox.DropboxManager.finishAuthorization(url, jcp.getAuthorizationCode());

			DropboxAccessInfo dropboxAccessInfo = new DropboxAccessInfo(
				folder,
				authFinish.getAccessToken(),
				authFinish.getRefreshToken(),
				appKey,
				appSecret,
				authFinish.getExpiresAt(),
				scope,
				null,
				proxy);
			try
			{
				accessInfo = resolveAccessInfo(dropboxAccessInfo);
			}
			catch (Throwable t)
			{
				// Retry with the personal scope when the login member scope fails
				if (ExceptionUtils.throwableOfType(t, DropboxScopeException.class) == null)
					throw t;

				if (scope != Scope.LOGIN_MEMBER)
					throw t;

				// The same token and app key are reused, so no second authorization dialog is
				// shown.
				dropboxAccessInfo.setScope(Scope.PERSONAL);
				accessInfo = resolveAccessInfo(dropboxAccessInfo);
			}
		}
		else if (DestinationType.GOOGLE_DRIVE.equals(type))
		{
			// Google Drive
			int defaultSelection = getDefaultSelection();
			String defaultClientId = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getDefaultValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getDefaultValue(defaultSelection);
			String clientId = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(defaultSelection);
			String clientSecret = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue(defaultSelection);

			String defaultRedirectUri = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getDefaultValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getDefaultValue(defaultSelection);
			String redirectUri = projInfo.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(defaultSelection) : IConstant$Customizable.GDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI.getValue(defaultSelection);
			// When a customized client id is in use but the redirect URI is blank or still the
			// default, the out-of-band redirect URI is used instead.
			if (!StringUtil.isEqual(defaultClientId, clientId) && (redirectUri == null || redirectUri.isEmpty() || redirectUri.equals(defaultRedirectUri))) redirectUri = "urn:ietf:wg:oauth:2.0:oob";

			String ixdariaCloudId = "";
			if (!bucketReady)
			{
				ixdariaCloudId = destination != null ? destination.getTopDir() : com.ixdaria.afc.cloud.gdrive.GoogleDriveManager.getDefaultTopDir(clientId);
			}

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = com.ixdaria.afc.cloud.gdrive.GoogleDriveManager.getAuthorizationUrl(
					clientId,
					clientSecret,
					redirectUri,
					proxy);

			AuthUrlDialog.showUrl(url);

			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.showDialog();
			if (jcp.getOption() != BasicConfirmController$OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = com.ixdaria.afc.cloud.gdrive.GoogleDriveManager.getRefreshToken(url, jcp.getAuthorizationCode());
			accessInfo = new GdriveAccessInfo(
				clientId,
				clientSecret,
				refreshToken,
				ixdariaCloudId,
				null,
				proxy);

			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.ONEDRIVE.equals(type))
		{
			// OneDrive
			int defaultSelection = getDefaultSelection();
			String clientId = projInfo.isOBC() ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(defaultSelection) : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(defaultSelection);
			String clientSecret = projInfo.isOBC() ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(defaultSelection) : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue(defaultSelection);
			String ixdariaCloudId = "";
			if (!bucketReady)
			{
				// With no saved destination, OneDrive falls back to the literal "$AppRoot" top dir
				// rather than asking the manager.
				ixdariaCloudId = destination != null ? destination.getTopDir() : "$AppRoot";
			}

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = OneDriveManager.getAuthorizationUrl(
				clientId,
				clientSecret,
				new OneDriveAccessInfo(clientId, clientSecret, null, ixdariaCloudId, null, proxy));

			AuthUrlDialog.showUrl(url);
			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.showDialog();
			if (jcp.getOption() != BasicConfirmController$OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = OneDriveManager.getRefreshToken(url, jcp.getAuthorizationCode());

			accessInfo = new OneDriveAccessInfo(clientId, clientSecret, refreshToken, ixdariaCloudId, null, proxy);
			accessInfo = resolveAccessInfo(accessInfo);
		}
		else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(type))
		{
			// OneDrive for Business
			int defaultSelection = getDefaultSelection();
			String selectedLocation = getSelectedLocation();
			String clientId = OneDrive4BizManager.getClientId(selectedLocation, projInfo.isOBC(), defaultSelection);
			// Username stays null, so no account is fixed before the user signs in.
			String username = null;
			String ixdariaCloudId = "";
			if (!bucketReady)
			{
				ixdariaCloudId = destination != null ? destination.getTopDir() : OneDrive4BizManager.getDefaultTopDir(clientId);
			}

			ProxyInfo proxy = useProxyOption ? OffsiteDestination.getProxyInfo(proxySettings) : null;

			String url = OneDrive4BizManager.getAuthorizationUrl(clientId, username,
					new OneDrive4BizAccessInfo(clientId, username, null, selectedLocation, ixdariaCloudId, null, proxy));

			AuthUrlDialog.showUrl(url);
			JRequestAuthorizationCodePanel jcp = getAuthorizationCodePanel();
			jcp.showDialog();
			if (jcp.getOption() != BasicConfirmController$OPTION.YES)
			{
				refreshStatus(false);
				return null;
			}

			String refreshToken = OneDrive4BizManager.getRefreshToken(url, jcp.getAuthorizationCode());
			accessInfo = new OneDrive4BizAccessInfo(clientId, username, refreshToken, selectedLocation, ixdariaCloudId, null, proxy);
			accessInfo = resolveAccessInfo(accessInfo);
		}
		else // other cloud storage
		{
			String endpoint = getSelectedLocation();

			// Storage Class
			String storageClass = null;
			// A storage class is read only while its panel exists and is visible. A selected item
			// that is not a BackupSetTypeOption is treated as a programming error.
			if (jEffectiveStorageClassPanel != null && jEffectiveStorageClassPanel.isVisible())
			{
				Object o = storageClassComboBox.getSelectedItem();
				if (o instanceof BackupSetTypeOption)
				{
					BackupSetTypeOption bto = (BackupSetTypeOption) o;
					storageClass = bto.getValue();
				}
				else
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.testConnect] Invalid \"" + storageClassLabel.getText() + "\". " + o);
				}
			}
			String topDir = null;
			// A regional top dir is derived only for the listed regional cloud types, and only
			// when regions are supported. Other types leave topDir null unless dataLoaded sets it.
			if (supportsRegion() && (DestinationType.ALIYUN.equals(type) || DestinationType.SECOND_REGIONAL_CLOUD.equals(type) || DestinationType.THIRD_REGIONAL_CLOUD.equals(type) || DestinationType.FOURTH_REGIONAL_CLOUD.equals(type) || DestinationType.FIFTH_REGIONAL_CLOUD.equals(type)
					|| DestinationType.SIXTH_REGIONAL_CLOUD.equals(type) || DestinationType.SEVENTH_REGIONAL_CLOUD.equals(type)))
			{
				topDir = destination != null ? destination.getTopDir()
						: BackupDestinationSettings.getTopDir(
								projInfo.isOBC(),
								IConstant$Cloud.valueOf(type),
								endpoint,
								endpoint2,
								null,
								null,
								defaultDestinationSettings);
			}
			// Once data is loaded, this overrides the regional top dir worked out above. It uses
			// the saved destination's top dir, or else the text typed into the bucket combo box.
			if (dataLoaded)
			{
				topDir = destination != null ? destination.getTopDir() : bucketComboBox.getDisplayText();
			}
			accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption);

			try
			{
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (UntrustedCertificateException t) // trust certificate
			{
				X509Certificate cert = t.getCertificate();
				String pattern = null;
				DateFormatSettings dateFormatSettings = DateTimeFormatProvider.getDateFormatSettings();

				// Customize the date display format
				pattern = dateFormatSettings.getPattern();
				// Customize the timezone
				TimeZone tz = dateFormatSettings.getTimeZone();

				String message = Messages.bundle.getMessage("QUESTION_FTPS_TRUSTED_CERTIFICATE",
					stripKeyPrefixes(cert.getIssuerDN().getName()),
					stripKeyPrefixes(cert.getSubjectDN().getName()),
					DateUtil.format(cert.getNotBefore(), pattern, tz),
					DateUtil.format(cert.getNotAfter(), pattern, tz),
					CloudAccessContext.getFingerprint(cert));

				if (!confirmMessage(message)) // if user don't trust self-sign certificate
				{
					throw new Exception(Messages.bundle.getMessage("FTPS_NOT_TRUST_CERTIFICATE"));
				}
				else
				{
					// For FTPS only the newly trusted certificate is kept. Other destinations add
					// it to the certificates already trusted.
					if (accessInfo instanceof FtpsAccessInfo)
					{
						certificates.clear();
					}
					certificates.add(cert);
				}

				// Access info is rebuilt after trusting so that the new certificate list takes
				// part in the second connection attempt.
				accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption);
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (com.ixdaria.afc.cloud.UntrustedHostKeyException e) // SFTP host key
			{
				// The host key goes into the field, which the local endpoint variable in this
				// branch shadows. The rebuild below still passes the local endpoint.
				this.endpoint = e.getHostKey();

				if (!confirmMessage(Messages.bundle.getMessage("QUESTION_SFTP_TRUSTED_KEY", e.getFingerprint())))
				{
					throw new Exception(Messages.bundle.getMessage("SFTP_NOT_TRUST_KEY"));
				}
				accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption); // Recreate accessInfo with the trusted host key
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (com.ixdaria.afc.cloud.ChangedHostKeyException e) // SFTP host new key
			{
				this.endpoint = e.getHostKey();

				if (!confirmMessage(Messages.bundle.getMessage("QUESTION_SFTP_TRUSTED_NEWKEY", e.getFingerprint())))
				{
					throw new Exception(Messages.bundle.getMessage("SFTP_NOT_TRUST_KEY"));
				}
				accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption); // Recreate accessInfo with the trusted host key
				accessInfo = resolveAccessInfo(accessInfo);
			}
			catch (BadLocationException t) // bad location
			{
				String badLocation = t.getLocation();
				// With no location to switch to, the original error is kept.
				if (badLocation == null || "".equals(badLocation))
				{
					throw t;
				}

				// A returned location is acted on only for Aliyun. The combo selection is moved to
				// it and the connection is retried with that location. Every other type rethrows.
				if (DestinationType.ALIYUN.equals(type))
				{
					setLocationItemByName(aliyunLocations, badLocation);

					accessInfo = getAccessInfo(topDir, badLocation, storageClass, useProxyOption);
					accessInfo = resolveAccessInfo(accessInfo);
				}
				else
				{
					throw t;
				}
			}
			catch (InvalidBucketNameException e)
			{
				String backblazeBN = e.getBucketName();
				// An empty bucket name gives no detail for the formatted message, so the original
				// exception is rethrown.
				if (backblazeBN != null && !"".equals(backblazeBN))
				{
					throw new Exception(CoreMessages.bundle.getMessage("BACKBLAZE_BUCKET_NAME_FORMAT_ERROR_MSG", backblazeBN));
				}
				throw e;
			}
			catch (BucketNamePrefixException e)
			{
				String emptyPrefix = e.getPrefix();
				// Same rule as above: a blank prefix falls through to rethrowing the original
				// exception.
				if (emptyPrefix != null && !"".equals(emptyPrefix))
				{
					throw new Exception(CoreMessages.bundle.getMessage("CANNOT_START_WITH_MSG", CoreMessages.bundle.getMessage("BUCKET_NAME"), emptyPrefix));
				}
				throw e;
			}
			catch (Throwable t) // some of critical parameters are unexpected
			{
				// This is the last-resort retry. With no topDir there is nothing else to try, so
				// the error is rethrown. Otherwise one reconnect is made with the no-region top
				// dir, where endpoint2 is passed as null, and any failure from it propagates.
				if (topDir == null)
				{
					throw t;
				}
				else
				{ // Changing topDir from region's topDir to no-region topDir
					topDir = BackupDestinationSettings.getTopDir(projInfo.isOBC(), IConstant$Cloud.valueOf(type), endpoint, null, null, null, defaultDestinationSettings);
					accessInfo = getAccessInfo(topDir, endpoint, storageClass, useProxyOption);
					accessInfo = resolveAccessInfo(accessInfo);
				}
			}
		}

		return accessInfo;
	}

}
