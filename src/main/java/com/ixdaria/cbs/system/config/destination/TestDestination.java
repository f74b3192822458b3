/*
 * Checks a backup destination from a console form and tests the connection to it. execute applies
 * policy "2"'s customizable values and calls validateDestination, which gathers existing
 * destinations from the session bean named as parent, rejects duplicates and malformed bucket
 * names, then calls testCloudConnection. The private testConnect prepares per-cloud access info
 * with OAuth code exchanges and trust prompts; the public testConnect opens a cloud session,
 * copies what the cloud reports into the form bean, checks write access and shuts the session
 * down. The form bean carries tokens, bucket names, lists and the verified flag between retries,
 * and failures leave as exceptions that execute maps to responses.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo; // AmazonS3AccessInfo = S3AccessInfo (what AmazonS3Destination holds)
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo; // CTYunAccessInfo = CtyunAccessInfo (what CTYunDestination holds)
import com.ixdaria.afc.cloud.CertificateNotTrustedExpt; // CertificateNotTrustedException = CertificateNotTrustedExpt (getCertificate)
import com.ixdaria.afc.cloud.ConnectionFailedException; // CloudConnectionException (in no file) = ConnectionFailedException: the connect failure with a message (a ConnectFailedExpt)
import com.ixdaria.afc.cloud.CloudDriveAccessInfo; // CloudDriveAuthInfo/AmazonCloudDriveAccessInfo = CloudDriveAccessInfo (getToken -> getRefreshToken)
import com.ixdaria.afc.cloud.GDriveLegacyAccessInfo; // GwsDocCopyAccessInfo = GDriveLegacyAccessInfo (getToken -> getRefreshToken)
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ConnectFailedExpt; // ConnectFailedException = ConnectFailedExpt
import com.ixdaria.afc.cloud.CloudEvent; // DefaultCloudListener (in no file) = CloudEvent: the default event holder SessionManager passes in the same createCloudSession slot
import com.ixdaria.afc.cloud.DestinationImmutableException;
import com.ixdaria.afc.cloud.DropboxAccessInfo;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.BucketLimitExceededException; // ExceedMaxBucketsException (in no file) = built BucketLimitExceededException (getMaxBuckets: the bucket limit a cloud refused a new bucket at)
import com.ixdaria.afc.cloud.FtpAccessInfo; // FTPSAccessInfo = FtpAccessInfo (FtpDestination's, SSL flag inside); getHost -> getHostName
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.HostKeyNotFoundException; // HostKeyNotTrustedException = HostKeyNotFoundException: no trusted host key yet (getHostKey/getFingerprint)
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo; // IAccessInfo.S3CompatibleCloud -> the nested IAccessInfo.S3CompatibleCloud (A$X rule)
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
// IConstant$RpsErrors (A$X file) -> the nested com.ixdaria.afc.cloud.IConstant.RpsErrors
import com.ixdaria.afc.cloud.LoginFailedException;
// OneDrive4BizAuthInfo = OneDrive4BizAccessInfo (what the callers pass)
// OneDriveAuthInfo = OneDriveAccessInfo (what the callers pass)
// OpenStackCloudAccessInfo = OpenStackAccessInfo (imported above; getHost -> getHostName)
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.RpsSslErrorException;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.aliyun.AliyunManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.azure.AzureManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.backblaze.BucketInfo; // BackblazeBucket = BucketInfo (getName -> getBucketName)
import com.ixdaria.afc.cloud.backblaze.BackblazeManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.dropbox.DropboxManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.afc.cloud.dropbox.DropboxScopeException; // MissingScopeException (in no file) = built DropboxScopeException (token of another scope; retried with the personal scope)
import com.ixdaria.afc.cloud.gcs.GCSManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.gdrive.GDriveManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.office365.Office365Constants; // OneDrive4BizConstants$Region (in no file) = Office365Constants.Region: the Microsoft cloud a OneDrive for Business account is in (parse, GLOBAL, CHINA)
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.openstack.OpenStackManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.restclient.RestServiceException; // restclient.ServiceException (in no file) = RestServiceException: the REST error with message, error code and HTTP status (getHttpCode -> getStatusCode)
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.cloud.rps.ProgressInfo; // RpsListener (in no file) = rps.ProgressInfo: the replication progress the 006 twin passes in the same createCloudManager slot
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.wasabi.WasabiManager; // the cloud "Session" (in no file) = the built manager CloudStorage.createManager makes for that access info
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards; // AjaxForward (in no file) -> ErrorForwards, as the twin addWizard.TestDestination answers the same catches: fingerprint/prompt/warning/error
import com.ixdaria.backup.cmd.S3Storage; // AmazonS3Session (in no file) = S3Storage: the engine's S3 manager (CloudStorage.createManager makes it for an S3AccessInfo)
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CtYunManager; // CTYunSession (in no file) = built cbs.CtYunManager
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.backup.cmd.DropboxMemberManager; // DropboxTeamMemberSession (in no file) = DropboxMemberManager: the team-member Dropbox manager createManager makes
import com.ixdaria.backup.cmd.DropboxTeamManager; // DropboxTeamSession (in no file) = DropboxTeamManager: the entire-team Dropbox manager createManager makes
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager; // GDriveCloudSession (in no file) = GwsDocCopyDestGDriveManager: the Drive manager of a Workspace document copy destination (GDriveLegacyAccessInfo)
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.JspMessages;
import com.ixdaria.cbs.RackspaceManager; // RackspaceSession (in no file) = built cbs.RackspaceManager (006 twin TestDestination: getTenantId/getRegions/getRegion)
import com.ixdaria.cbs.CbsConfig; // SystemManager (in no file).getSystemSettings() = CbsConfig.getConfigBean(): the system settings bean (EditConfigBean)
import com.ixdaria.cbs.SystemSession; // SystemUser (in no file) = SystemSession: the console login held in the "system" session attribute (getName/getPwd)
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AWSCompatibleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AliyunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$AzureBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$BackblazeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$CTYunBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GCSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$LocalBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$OpenstackBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$PooledDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$RackspaceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$S3Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$WasabiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$Type;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractAmazonCloudDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractDropboxSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractGoogleDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDrive4BizSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackblazeDestination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.ScpDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WasabiDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import com.dropbox.core.DbxAuthFinish;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no fields, and every method except execute is static. The only state shared between calls
 * is the HTTP session and the EditDestinationBean passed along, which the methods read and write
 * in turn.
 */
public class TestDestination extends StrutsAction implements IConstant
{
	/**
	 * Returns null when the test passes, so the caller sees only what was written into the form
	 * bean, chiefly its verified flag. Each exception from validation picks a response:
	 * FingerprintException becomes a trust question, GrantPermissionException a prompt, and
	 * DestinationException a warning. Anything else is written to the system log as a GUI
	 * configuration error and returned as an error carrying its message.
	 */
	public ActionForward execute(ActionMapping pMapping, ActionForm pForm, HttpServletRequest pRequest, HttpServletResponse pResponse)
	{
		HttpSession lvSession = pRequest.getSession();
		EditDestinationBean editDestinationBean;
		// Starts empty and stays empty for the installation's own system user, so that login's log
		// entries carry no user name. It is set before the try, so the logging in the last catch
		// has a value even when the session lookup fails.
		String lsSystemUser = "";

		try
		{
			SystemSession lUserAccess = (SystemSession) lvSession.getAttribute("system");
			// The login counts as the installation administrator only when both the name and the
			// hashed password equal the server configuration's system user and password; a
			// mismatch in either keeps the login name for logging. A session without a "system"
			// attribute fails here and ends in the generic error response.
			if (!lUserAccess.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(lUserAccess.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
			{ // not sys installation admin
				lsSystemUser = lUserAccess.getName();
			}
			editDestinationBean = (EditDestinationBean) pForm;

			// Runs before validation, so the customizable values of policy "2" are applied before
			// any access info, application key or top dir is built during validation.
			setSysProp4PreDest();

			validateDestination(lvSession, pRequest, editDestinationBean, lsSystemUser);

		}
		catch(FingerprintException e)
		{
			String sErrorMsg = e.getMessage();
			StringBuilder lbStr = new StringBuilder();
			// Expects the marker "Fingerprint: " with a newline somewhere after it. Text before
			// the marker is copied as is. The marker line up to that newline gets a line break
			// after the characters at positions 120, 240 and so on, so a 300-character line comes
			// out as pieces of 121, 120 and 59 characters. The rest, starting at the newline,
			// follows unchanged.
			int start = sErrorMsg.indexOf("Fingerprint: ");
			lbStr.append(sErrorMsg.substring(0, start));
			int end = sErrorMsg.indexOf('\n', start);
			String sSub = sErrorMsg.substring(start, end);
			boolean bHasNewLine = false;
			for (int i = 0; i < sSub.length(); i++)
			{
				if (sSub.charAt(i) == '\n')
				{
					bHasNewLine = true;
				}
				lbStr.append(sSub.charAt(i));
				if ((!bHasNewLine) && (i > 0) && (i % 120 == 0))
				{
					lbStr.append("\n");
				}
			}
			lbStr.append(sErrorMsg.substring(end));
			String sMsg = lbStr.toString();
			// Every line break, including the added ones, becomes the two characters backslash and
			// n, so the whole question reaches ErrorForwards.fingerprint as a single line.
			sMsg = sMsg.replace("\n", "\\n");
			return ErrorForwards.fingerprint(sMsg);
			
		}
		catch(GrantPermissionException e)
		{
			// Each GrantPermissionException raised in this class carries the authorization URL of
			// the cloud being signed in to. The prompt can therefore send the user there to obtain
			// the code that the next test exchanges.
			return ErrorForwards.prompt(e.getMessage());			
		}
		catch(DestinationException e)
		{
			// Answered as a warning and not logged. testConnect raises it when an OpenStack retest
			// fails after the region step, asking for a container name.
			return ErrorForwards.warning(e.getMessage());	
		}
		catch(Throwable t)
		{
			// Logged with the sub-admin's name, or with an empty user for the installation
			// administrator, before the message is returned.
			ServerContext.getSystemLog().logError(t, "", lsSystemUser, SystemLog.Type.GUIConfigError);			
			
			return ErrorForwards.error(t.getMessage());
		}
		
		return null;		
	}

	/**
	 * Chooses which existing destinations the new one is compared with from the parent bean name.
	 * A system destination API call or the configuration page compares against system destinations
	 * and checks only RPS duplicates. A backup set or destinations page runs the full duplicate
	 * check against its own lists. Bucket names are checked next; the duplicate check may then
	 * open a cloud session, which the connection test reuses before it is released.
	 */
	public static void validateDestination(HttpSession session, HttpServletRequest request, EditDestinationBean destinationBean, String systemUser)
	{
		ArrayList<AbstractDestination> lDestList = new ArrayList<AbstractDestination>();
		
		// These are the defaults when the parent name matches none of the cases below: no RPS
		// check, the full duplicate check, and an empty list to compare with.
		boolean isRpsDuplicated = false;
		boolean isDuplicated = true;
		if ("SYS_DEST_API".equals(destinationBean.getParentBeanName()))
		{
			isRpsDuplicated = true;
			isDuplicated = false;
			// Compares with the saved system configuration. The empty list adds no backup-set
			// selections.
			lDestList = getDestList(Collections.emptyList(), CbsConfig.getConfigBean().getDestinationsCol());
		}
		else if ("ShowConfigurationIndexBean".equals(destinationBean.getParentBeanName()) || destinationBean.getParentBeanName().length() == 0)
		{
			isRpsDuplicated = true;
			IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
			// Reads the destinations from the session's IndexBean, not from CbsConfig as in the
			// API case above.
			lDestList = getDestList(new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>(), indexBean.getEditConfigBean().getDestinationsCol());
			isDuplicated = false;
		}
		else if ("EditBackupSetBean".equals(destinationBean.getParentBeanName()))
		{
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
			// Google Workspace document copy destinations are compared only with the set's other
			// document copy destinations. Other types are compared with the system destinations
			// the set selects, resolved by ID, together with the set's own destinations.
			if (destinationBean.isGwsDocCopyDestType())
			{
				lDestList = getDestList(null, editBackupSetBean.getDestinations().getGwsDocCopyDestList());
			}
			else
			{
				lDestList = getDestList(editBackupSetBean.getDestinations().getSystemDestinationList(), editBackupSetBean.getDestinations().getEditDestinationBeanList());
			}
		}
		else if ("EditDestinationsBean".equals(destinationBean.getParentBeanName()))
		{
			EditDestinationsBean editDestinationsBean = (EditDestinationsBean)session.getAttribute("EditDestinationsBean");
			// As for a backup set, but no system destinations are added.
			lDestList = getDestList(null, destinationBean.isGwsDocCopyDestType() ? editDestinationsBean.getGwsDocCopyDestList() : editDestinationsBean.getEditDestinationBeanList());
		}
		
		if (isRpsDuplicated)
		{
			// The RPS check needs no network access and runs before the bucket name check and any
			// sign-in.
			checkDuplicatedRPSDestination(lDestList, destinationBean, request);
		}
		
		if(!destinationBean.isCloudSource()) 
		{
			// Skipped for cloud sources, whose bucket comes from the list that testConnect fills
			// in.
			checkBucketName(request, destinationBean);
		}
		
		CloudStorage lCloudSession = null;
		try
		{
			// checkDuplicatedDestination returns a cloud session only when it had to build OAuth
			// access info. testCloudConnection then takes the access info from that session
			// instead of exchanging the sign-in code a second time.
			lCloudSession = checkDuplicatedDestination(lDestList, destinationBean, request, isDuplicated);
			testCloudConnection(lCloudSession, request, destinationBean, systemUser, false, null);
		}
		finally
		{
			// closeCloudSession is given the request's HTTP session, the same one
			// getOrCreateCloudStorage reached through the request. It runs whether or not the test
			// succeeded.
			if (request != null && lCloudSession != null)
			{
				SessionManager.closeCloudSession(request.getSession());
			}
		}
	}
	
	/**
	 * Local destinations only need a non-empty top directory, and OBS destinations are not tested,
	 * so neither is marked verified here. Every other type goes through testConnect and is marked
	 * verified and logged on success. When pCloudSession is null, no prior access info is passed
	 * on.
	 */
	@SneakyThrows
	public static void testCloudConnection(CloudStorage pCloudSession, HttpServletRequest pRequest, EditDestinationBean pDestinationBean, String pSystemUser, boolean pIsCloudSource, Policy pPolicy)
	{
		String sDestinationType = pDestinationBean.getDestination();
		if (IConstant$Cloud.Local.name().equals(sDestinationType))
		{
			EditDestinationBean$LocalBean lLocalBean = pDestinationBean.getLocal();
			// validate empty top directory
			if (lLocalBean.getTopDir() == null || "".equals(lLocalBean.getTopDir()))
			{
				// Thrown before any session is opened. A top dir made only of spaces passes this
				// check.
				throw new Exception("TopDir cannot be empty");
			}
		}
		else if (!IConstant$Cloud.OBS.name().equals(sDestinationType)) // no connection test for OBS
		{
			IAccessInfo lAccessInfo = null;
			if (pCloudSession != null)
			{
				// Carries over the OAuth access info that checkDuplicatedDestination already
				// built, so the sign-in code is not exchanged again.
				lAccessInfo = pCloudSession.getAccessInfo();
			}
			lAccessInfo = testConnect(pRequest, pDestinationBean, lAccessInfo, pCloudSession, pIsCloudSource, pPolicy);

			if (lAccessInfo == null)
			{
				throw new Exception("Failed to connect to destination");
			}
			pDestinationBean.setVerified(true);
			ServerContext.getSystemLog().logInfo("[TestDestination] The destination connection test is successful. ", "", pSystemUser, SystemLog.Type.GUIConfigInfo);
		}
	}
	
	@SneakyThrows
	private static void checkBucketName(HttpServletRequest pRequest, EditDestinationBean pDestinationBean)
	{
		// An empty name is accepted because testConnect generates one later. S3 names must be 3 to
		// 63 characters of lowercase letters, digits, dots and hyphens, starting and ending with a
		// letter or digit. "backup.data-01" passes, while "My" fails on both case and length. The
		// lazy quantifier makes no difference to matches(), which must cover the whole name.
		if (IConstant$Cloud.S3.name().equals(pDestinationBean.getDestination()))
		{
			String sBucketName = pDestinationBean.getS3().getBucketName();
			if (!"".equals(sBucketName) && !sBucketName.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]"))
			{
				throw new Exception(JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.BucketNameFormatError")); 
			}
		}
		else if (IConstant$Cloud.GCS.name().equals(pDestinationBean.getDestination()))
		{
			String sBucketName = pDestinationBean.getGcs().getBucketName();
			// GCS uses the same length and end rules but allows no dots. After the pattern, a name
			// beginning with "goog" is refused, then one containing "google" anywhere, so
			// "googbackup" fails the first test and "mygooglebucket" the second. An empty name
			// passes all three checks.
			if (!"".equals(sBucketName) && !sBucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
			{
				throw new Exception(JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.BucketNameFormatError")); 
			}
			// also check for invalid vocabulary
			String sInvalidBeginsWord = "goog";
			if (sBucketName.startsWith(sInvalidBeginsWord))
			{
				throw new Exception(JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.FormatStartError", JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.BucketName"), sInvalidBeginsWord)); 
			}
			sInvalidBeginsWord = "google";
			if (sBucketName.contains(sInvalidBeginsWord))
			{
				throw new Exception(JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.FormatContainError", JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.BucketName"), sInvalidBeginsWord)); 
			}
		}
	}
	
	/**
	 * Turns form beans into AbstractDestination objects for comparison. Each selected system
	 * destination is found by matching its ID against every destination in the saved
	 * configuration, so an ID present twice there is added twice and an unknown ID adds nothing.
	 * Either argument may be null. Beans for which ShowAccess.getDestination gives null are left
	 * out, and the result is always a new list.
	 */
	private static ArrayList<AbstractDestination> getDestList(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> lSystemDestinationBean, Collection<EditDestinationBean> pDestList)
	{
		ArrayList<AbstractDestination> lDestList = new ArrayList<AbstractDestination>();
				
		if (lSystemDestinationBean != null)
		{
			for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : lSystemDestinationBean)
			{
				for (EditDestinationBean cDestinationBean : CbsConfig.getConfigBean().getDestinationsCol())
				{
					if (!cDestinationBean.getID().equals(systemDestinationBean.getDestinationId()))
					{
						continue;
					}
					AbstractDestination lDestination = ShowAccess.getDestination(cDestinationBean, false, false);
					if (lDestination != null)
					{
						lDestList.add(lDestination);
					}
				}
			}
		}
		
		if (pDestList == null)
		{
			return lDestList;
		}
		
		for (EditDestinationBean cDestinationBean : pDestList)
		{
			AbstractDestination lDestination = ShowAccess.getDestination(cDestinationBean, false, false);
			if (lDestination != null)
			{
				lDestList.add(lDestination);
			}
		}
		
		return lDestList;
	}

	@SneakyThrows
	private static void checkDuplicatedRPSDestination(ArrayList<AbstractDestination> destList, EditDestinationBean destinationBean, HttpServletRequest request)
	{
		AbstractDestination lDestination;
		RpsDestination lRpsDest;

		// Applies only to single RPS destinations. An existing destination with the same ID is the
		// one being edited and is skipped. Any other RPS destination with the same host name, port
		// and user name, compared case-sensitively, fails the test with that destination's name.
		// For example, editing A to host "rps", port 443, user "admin" fails if B already uses
		// that host, port and user.
		if ("single".equals(destinationBean.getType()) && IConstant$Cloud.RPS.name().equals(destinationBean.getDestination()))
		{
			lDestination = ShowAccess.getDestination(destinationBean, false, false);
			for (AbstractDestination cDestination : destList)
			{
				if (cDestination.getID().equals(lDestination.getID()))
				{
					continue;
				}
				if (IConstant$Cloud.RPS.name().equals(cDestination.getType()))
				{
					lRpsDest = (RpsDestination) lDestination;
					RpsDestination cRpsDest = (RpsDestination) cDestination;
					if (lRpsDest.getHostName().equals(cRpsDest.getHostName()) && lRpsDest.getPort() == cRpsDest.getPort() && lRpsDest.getUserName().equals(cRpsDest.getUserName()))
					{
						throw new Exception(JspMessages.getMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", cRpsDest.getName())); 
					}
				}
			}
		}
	}
		
	/**
	 * Builds fresh access info only for the five OAuth clouds, and only when a sign-in is still
	 * needed; otherwise it returns null. For each cloud, the form's token is treated as new in
	 * three cases: the user ID is empty, the token is empty, or another destination of the same
	 * class holds that user ID with a different token. The matching get...AccessInfo then
	 * exchanges the code, or throws GrantPermissionException when the token is empty.
	 */
	public static IAccessInfo getDestinationAccessInfo(ArrayList<AbstractDestination> destList, EditDestinationBean destinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		IAccessInfo lAccessInfo = null;
		String lsUserID = "";
		String token = "";
		AbstractDestination lDestination = ShowAccess.getDestination(destinationBean, false, pIsCloudSource);
		if (destinationBean != null && (IConstant$Cloud.GDrive.name().equals(lDestination.getType()) || IConstant$Cloud.CloudDrive.name().equals(lDestination.getType()) ||
				             				 IConstant$Cloud.OneDrive.name().equals(lDestination.getType()) || IConstant$Cloud.OneDrive4Biz.name().equals(lDestination.getType()) ||
				             				 IConstant$Cloud.Dropbox.name().equals(lDestination.getType())))
		{
			if (IConstant$Cloud.GDrive.name().equals(lDestination.getType()))
			{
				lsUserID = destinationBean.getGd().getUserId();
				boolean duplicated = false;
				token = destinationBean.getGd().getToken();
				// Example: an existing Google Drive destination has user ID "u1" and token "t1". A
				// form with "u1" and "t1" needs no new sign-in and leaves the access info null. A
				// form with "u1" and "t2" is flagged as duplicated, and its token goes to the
				// exchange as a new code.
				if (destinationBean.getGd().getUserId() != null && destinationBean.getGd().getUserId().length() > 0 && token.length() > 0)
				{
					for (AbstractDestination cDest : destList)
					{
						if (cDest instanceof GoogleDriveDestination)
						{
							if (((GoogleDriveDestination) cDest).getUserID().equals(destinationBean.getGd().getUserId()) && !((GoogleDriveDestination) cDest).getToken().equals(token))
							{
								duplicated = true;
								break;
							}
						}
					}
				}
				if (lsUserID == null || lsUserID.length() == 0 || token.length() == 0 || duplicated)
				{
					ServerContext.getSystemLog().logDebug("[TestDestination.checkDuplicatedDestination] Creating GDrive access info", "", "", SystemLog.Type.SystemInfo);
					// Document copy destinations get the legacy access info, whose top dir is the
					// Google Drive one with a fixed sub-folder appended.
					if (destinationBean.isGwsDocCopyDestType())
					{
						lAccessInfo = getGwsDocCopyAccessInfo(destinationBean, pIsCloudSource, pPolicy);
					}
					else
					{
						lAccessInfo = getGDriveAccessInfo(destinationBean, pIsCloudSource, pPolicy);	
					}
					
					lsUserID = destinationBean.getGd().getUserId();
				}				
			}
			else if (IConstant$Cloud.CloudDrive.name().equals(lDestination.getType()))
			{
				lsUserID = destinationBean.getAmazonCloudDrive().getUserId();
				boolean duplicated = false;
				token = destinationBean.getAmazonCloudDrive().getToken();
				if (destinationBean.getAmazonCloudDrive().getUserId() != null && destinationBean.getAmazonCloudDrive().getUserId().length() > 0 && token.length() > 0)
				{
					for (AbstractDestination cDest : destList)
					{
						if (cDest instanceof AmazonCloudDriveDestination)
						{
							if (((AmazonCloudDriveDestination) cDest).getUserID().equals(destinationBean.getAmazonCloudDrive().getUserId()) && !((AmazonCloudDriveDestination) cDest).getToken().equals(token))
							{
								duplicated = true;
								break;
							}
						}
					}
				}
				// Same decision as for Google Drive, made against Amazon Cloud Drive destinations.
				if (lsUserID == null || lsUserID.length() == 0 || token.length() == 0 || duplicated)
				{
					ServerContext.getSystemLog().logDebug("[TestDestination.checkDuplicatedDestination] Creating Amazon Cloud Drive access info", "", "", SystemLog.Type.SystemInfo);				
					lAccessInfo = getAmazonCloudDriveAccessInfo(destinationBean, pIsCloudSource, pPolicy);
					
					lsUserID = destinationBean.getAmazonCloudDrive().getUserId();
				}	
			}
			else if (IConstant$Cloud.OneDrive.name().equals(lDestination.getType()))
			{
				lsUserID = destinationBean.getOneDrive().getUserId();
				boolean duplicated = false;
				token = destinationBean.getOneDrive().getToken();
				if (destinationBean.getOneDrive().getUserId() != null && destinationBean.getOneDrive().getUserId().length() > 0 && token.length() > 0)
				{
					for (AbstractDestination cDest : destList)
					{
						if (cDest instanceof OneDriveDestination)
						{
							if (((OneDriveDestination) cDest).getUserID().equals(destinationBean.getOneDrive().getUserId()) && !((OneDriveDestination) cDest).getToken().equals(token))
							{
								duplicated = true;
								break;
							}
						}
					}
				}
				if (lsUserID == null || lsUserID.length() == 0 || token.length() == 0 || duplicated)
				{
					lAccessInfo = getOneDriveAccessInfo(destinationBean, pIsCloudSource, pPolicy);
				}	
			}
			else if (IConstant$Cloud.OneDrive4Biz.name().equals(lDestination.getType()))
			{
				lsUserID = destinationBean.getOneDrive4Biz().getUserId();
				boolean duplicated = false;
				token = destinationBean.getOneDrive4Biz().getToken();
				if (destinationBean.getOneDrive4Biz().getUserId() != null && destinationBean.getOneDrive4Biz().getUserId().length() > 0 && token.length() > 0)
				{
					for (AbstractDestination cDest : destList)
					{
						if (cDest instanceof OneDrive4BizDestination)
						{
							if (((OneDrive4BizDestination) cDest).getUserID().equals(destinationBean.getOneDrive4Biz().getUserId()) && !((OneDrive4BizDestination) cDest).getToken().equals(token))
							{
								duplicated = true;
								break;
							}
						}
					}
				}
				if (lsUserID == null || lsUserID.length() == 0 || token.length() == 0 || duplicated)
				{
					lAccessInfo = getOneDrive4BizAccessInfo(destinationBean, pIsCloudSource, pPolicy);
					
					lsUserID = destinationBean.getOneDrive4Biz().getUserId();
				}	
			}
			else if (IConstant$Cloud.Dropbox.name().equals(lDestination.getType()))
			{
				EditDestinationBean$DropboxBean dropboxBean = destinationBean.getDropbox();
				lsUserID = dropboxBean.getUserId();
				boolean duplicated = false;
				String refreshToken = dropboxBean.getRefreshToken();
				String accessToken = dropboxBean.getAccessToken();
				// Dropbox keys the comparison on the refresh token. An existing destination counts
				// only when its refresh token differs from a non-null form refresh token. Access
				// info is built only when some token is present. With both tokens empty the result
				// stays null, and the Dropbox branch of testConnect asks for permission instead.
				if (lsUserID != null && lsUserID.length() > 0 && !"".equals(refreshToken))
				{
					for (AbstractDestination cDest : destList)
					{
						if (cDest instanceof DropboxDestination)
						{
							if (lsUserID.equals(((DropboxDestination) cDest).getUserID()) && (refreshToken != null && !refreshToken.equals(((DropboxDestination) cDest).getRefreshToken())))
							{
								duplicated = true;
								break;
							}
						}
					}
				}
				if ((lsUserID == null || lsUserID.length() == 0 || duplicated) && (refreshToken.length() > 0 || accessToken.length() > 0))
				{
					lAccessInfo = getDropboxAccessInfo(destinationBean, pIsCloudSource, pPolicy);
				}
			}
		}
		
		return lAccessInfo;
	}

	/**
	 * <h1>Description</h1> 
	 * Finds the destination in destList that duplicates the given destination.
	 * Each member of a pooled destination is checked on its own.
	 * 
	 * @param destList
	 * @param accessInfo
	 * @return the duplicated AbstractDestination in destList. Otherwise, return null.
	 */
	public static AbstractDestination getDuplicatedDestination(List<AbstractDestination> destList, AbstractDestination accessInfo)
	{
		if (destList == null)
		{
			throw new RuntimeException("[TestDestination.isExistingDestinationDuplicated] destList == null");
		}
		else if (accessInfo == null)
		{
			throw new RuntimeException("[TestDestination.isExistingDestinationDuplicated] existingDest == null");
		}
		
		// A pooled destination is a duplicate as soon as any member matches, and the first match
		// found is returned. Null arguments are refused with a RuntimeException.
		if (accessInfo instanceof PooledDestination)
		{
			AbstractDestination lDupDest;
			for (AbstractDestination lDest : ((PooledDestination)accessInfo).getDestinationList())
			{
				lDupDest = getDuplicatedDestination(destList, lDest);
				
				if (lDupDest != null)
				{
					return lDupDest;
				}
			}
			
			return null;
		}
		else
		{
			// Only OAuth2 destinations contribute a user ID. For other types it stays empty and
			// the comparison uses access info fields alone. The access info is built with an empty
			// argument and no proxy, and the destination's own ID is excluded, so a destination is
			// not reported as its own duplicate.
			String userId = "";
			if (accessInfo instanceof OAuth2CloudStorageDestination)
			{
				userId = ((OAuth2CloudStorageDestination) accessInfo).getUserID();
			}
			
			return getDuplicatedDestination(destList, accessInfo.getAccessInfo("", null), accessInfo.getID(), userId);
		}
	}
	
	/** 
	 *  Checks if the user has entered an existing destination which is not an update by comparing parameters of the new destination and existing destination(s).
	 *  Returns the cloud session created for the destination, if any.
	 */
	@SneakyThrows
	public static CloudStorage checkDuplicatedDestination(ArrayList<AbstractDestination> pDestList, EditDestinationBean pDestBean, HttpServletRequest pRequest, boolean pIsChecking)
	{
		// A destination inside a pool is also compared with its sibling members. These are read
		// from the pool bean under the session's "EditDestinationBean" attribute and appended to
		// the caller's list, which therefore grows for the rest of validation. Without that
		// session bean the method returns null at once, skipping both the duplicate check and any
		// sign-in. The member being edited, if it is among the siblings, is later skipped by its
		// ID.
		if (pDestBean.isInPool())
		{
			EditDestinationBean lPoolDestBean = (EditDestinationBean)pRequest.getSession().getAttribute("EditDestinationBean");
			if (lPoolDestBean != null)
			{
				EditDestinationBean$PooledDestinationBean ppPooledDestinationBean = lPoolDestBean.getPooledDestination();
				if (ppPooledDestinationBean != null)
				{
					for (EditDestinationBean lEditDestinationBean : ppPooledDestinationBean.getEditDestinationBeanList())
					{
						pDestList.add(ShowAccess.getDestination(lEditDestinationBean, false, false));
					}
				}
			}
			else
			{
				return null;
			}
			
		}
		
		String lsUserID = "";
		AbstractDestination lDest = ShowAccess.getDestination(pDestBean, false, false);
		CloudStorage lCloudSession = null;
		
		// Non-null only for OAuth clouds that need a new sign-in. The session opened for it lets
		// the account's user ID be read, and the same session is returned for the connection test
		// to reuse.
		IAccessInfo lNewAccessInfo = getDestinationAccessInfo(pDestList, pDestBean, false, null);
		if (lNewAccessInfo != null)
		{
			try
			{
				lCloudSession = SessionManager.getOrCreateCloudStorage(lDest, pRequest, lNewAccessInfo, false, true);
			}
			catch(Throwable OutOfMemoryError)
			{
				OutOfMemoryError.printStackTrace();
				
				throw OutOfMemoryError;
			}
					
			// lsUserID is still empty here, so whenever a session was opened the user ID comes
			// from it. Google Drive gives its permission ID, Dropbox its account ID, and OneDrive
			// and Amazon Cloud Drive their user IDs. Without a session it stays empty for the
			// comparison below.
			if ((lsUserID == null || lsUserID.length() == 0) && lCloudSession != null)
			{
				if (lCloudSession instanceof GDriveManager)
				{
					lsUserID = ((GDriveManager)lCloudSession).getPermissionId();
				}				
				else if (lCloudSession instanceof CloudDriveManager)
				{
					lsUserID = ((CloudDriveManager)lCloudSession).getUserId();
				}
				else if (lCloudSession instanceof OneDriveManager)
				{
					if (lCloudSession instanceof OneDrive4BizManager)
					{
						lsUserID = ((OneDrive4BizManager)lCloudSession).getUserId();
					}
					else
					{
						lsUserID = ((OneDriveManager)lCloudSession).getUserId();
					}
				}
				else if (lCloudSession instanceof DropboxManager)
				{
					lsUserID = ((DropboxManager)lCloudSession).getAccountId();
				}
			}
		}			
			
		// pIsChecking is false for the system-level parents, which only need the access info and
		// session prepared above. A pool is checked member by member through recursion, and each
		// member's session is closed as soon as its check ends; the pool bean's own access info is
		// not compared.
		if (pIsChecking)
		{
			if (lDest instanceof PooledDestination)
			{
				for (EditDestinationBean lDestBean : pDestBean.getPooledDestination().getEditDestinationBeanList())
				{
					CloudStorage lSession = null;
					try
					{
						lSession = checkDuplicatedDestination(pDestList, lDestBean, pRequest, pIsChecking);
					}
					finally
					{
						if (lSession != null)
						{
							SessionManager.closeCloudSession(pRequest.getSession());
						}
					}
				}
			}
			else
			{
				// The form's destination is compared by its access info built with no proxy,
				// excluding its own ID. Any match stops validation with the duplicate's name.
				AbstractDestination lDupDest = getDuplicatedDestination(pDestList, lDest.getAccessInfo("", null), lDest.getID(), lsUserID);
				if (lDupDest != null)
				{
					// Duplicated Destination
					throw new Exception(JspMessages.getMessage(pRequest, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", lDupDest.getName()));
				}
			}
		}
		
		return lCloudSession;
	}
	
	/**
	 * <h1>Description</h1> 
	 * Checks if the new or modified destination is duplicated with a destination in the destList.
	 * The check is based on the destination type and a combination of certain fields of the access info for each type of destination.
	 * Destinations with the excluded id are skipped and pooled destinations are searched recursively.
	 * 
	 * @param destList
	 * @param accessInfo
	 * @param pDestinationId id of the destination to exclude
	 * @param userId user id of the account to login, for OAuth2 clouds
	 * @return the duplicated destination, or null if there is no duplicated one.
	 */
	private static AbstractDestination getDuplicatedDestination(List<AbstractDestination> destList, IAccessInfo accessInfo, String pDestinationId, String userId)
	{
		// With nothing to compare with, or no access info, there is no duplicate.
		if (destList != null && !destList.isEmpty() && accessInfo != null)
		{
			String lCloudName = accessInfo.getCloudName();
			for (AbstractDestination cDest : destList)
			{
				// Pooled entries are searched member by member before the loop moves on, so a
				// match inside an earlier pool wins over a later single destination.
				if (cDest instanceof com.ixdaria.obx.cxp.cloud.PooledDestination)
				{
					AbstractDestination lDupDest = getDuplicatedDestination(((com.ixdaria.obx.cxp.cloud.PooledDestination)cDest).getDestinationList(), accessInfo, pDestinationId, userId);
					
					if (lDupDest != null)
					{
						return lDupDest;
					}
				}
				else 
				{
					// Skipping the destination's own ID lets an edit of a saved destination pass.
					if (StringUtil.isEqual(pDestinationId, cDest.getID()))
					{
						continue;
					}
					
					// Only destinations whose type equals the access info's cloud name are
					// compared, and each type has its own key. Most storage clouds match on an
					// access key or account combined with location, region or top dir fields that
					// differ per type. OAuth clouds match on the account user ID alone; FTP, SFTP
					// and SCP on host, port and user; OBS matches any other OBS destination. Two
					// S3 destinations sharing access key, location and top dir collide, while a
					// different top dir keeps them distinct.
					if (StringUtil.isEqual(lCloudName, cDest.getType()))
					{
						if (IConstant$Cloud.OBS.name().equals(lCloudName))
						{
							return cDest;
						}
						else if (IConstant$Cloud.Local.name().equals(lCloudName))
						{
							// Top dirs are compared as java.io.File paths, which are not resolved,
							// so "/backup/../backup" and "/backup" differ. On Windows the
							// comparison ignores case.
							if ((new File(accessInfo.getTopDir())).equals((new File(cDest.getTopDir()))))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.S3.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((S3AccessInfo)accessInfo).getAccessKey(), ((AmazonS3Destination)cDest).getAccessKey()) &&
							    StringUtil.isEqual(((S3AccessInfo)accessInfo).getLocation(), ((AmazonS3Destination)cDest).getLocation()) &&
								StringUtil.isEqual(((S3AccessInfo)accessInfo).getTopDir(), ((AmazonS3Destination)cDest).getTopDir()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.Aliyun.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((AliyunAccessInfo)accessInfo).getAccessKey(), ((AliyunDestination)cDest).getAccessKey()) &&
							   StringUtil.isEqual(((AliyunAccessInfo)accessInfo).getTopDir(), ((AliyunDestination)cDest).getTopDir()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.AWSCompatible.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((IAccessInfo.S3CompatibleCloud)accessInfo).getHost(), ((AWSCompatibleDestination)cDest).getHostName()) &&
							    ((IAccessInfo.S3CompatibleCloud)accessInfo).getPort() == ((AWSCompatibleDestination)cDest).getPort() &&
							    StringUtil.isEqual(((IAccessInfo.S3CompatibleCloud)accessInfo).getDefaultAccessKey(), ((AWSCompatibleDestination)cDest).getAccessKey()) &&
							    StringUtil.isEqual(((IAccessInfo.S3CompatibleCloud)accessInfo).getTopDir(), ((AWSCompatibleDestination)cDest).getTopDir()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.Wasabi.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((WasabiAccessInfo)accessInfo).getAccessKey(), ((WasabiDestination)cDest).getAccessKey()) &&
							    StringUtil.isEqual(((WasabiAccessInfo)accessInfo).getTopDir(), ((WasabiDestination)cDest).getTopDir()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.Backblaze.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((BackblazeAccessInfo)accessInfo).getKeyId(), ((BackblazeDestination)cDest).getKeyId()) &&
							   	StringUtil.isEqual(((BackblazeAccessInfo)accessInfo).getTopDir(), ((BackblazeDestination)cDest).getTopDir()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.GCS.name().equals(lCloudName))
						{
							// GCS ignores the top dir, so two GCS destinations with the same
							// access key and location collide even with different top dirs.
							if (StringUtil.isEqual(((GcsAccessInfo)accessInfo).getAccessKey(), ((GoogleCloudStorageDestination)cDest).getAccessKey()) &&
						    	StringUtil.isEqual(((GcsAccessInfo)accessInfo).getLocation(), ((GoogleCloudStorageDestination)cDest).getLocation()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.GDrive.name().equals(lCloudName))
						{
							// The Google Drive user ID is read from a document copy destination or
							// a plain Google Drive destination, whichever the entry is.
							if (StringUtil.isEqual(userId, (cDest instanceof GwsDocCopyDestination ? ((GwsDocCopyDestination) cDest).getUserID() : ((com.ixdaria.obx.cxp.obs.GoogleDriveDestination)cDest).getUserID())))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.CloudDrive.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination)cDest).getUserID()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.Azure.name().equals(lCloudName))
						{
							// Azure matches on the storage account name alone, as CTYun further
							// down matches on the access key alone.
							if (StringUtil.isEqual(((AzureAccessInfo)accessInfo).getAccountName(), ((WindowsAzureDestination)cDest).getAccountName()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.OneDrive.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.OneDriveDestination)cDest).getUserID()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.OneDrive4Biz.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)cDest).getUserID()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.Rackspace.name().equals(lCloudName))
						{
							// Rackspace compares the access info's location with the destination's
							// region.
							if (StringUtil.isEqual(((RackspaceAccessInfo)accessInfo).getUserName(), ((RackspaceDestination)cDest).getUserName()) &&
						    	StringUtil.isEqual(((RackspaceAccessInfo)accessInfo).getLocation(), ((RackspaceDestination)cDest).getRegion()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.OpenStack.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getHostName(), ((OpenStackDestination)cDest).getHostName()) &&
							    ((OpenStackAccessInfo)accessInfo).getPort() == ((OpenStackDestination)cDest).getPort() &&
							    StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getTenantId(), ((OpenStackDestination)cDest).getTenantID()) &&
							    StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getRegion(), ((OpenStackDestination)cDest).getRegion()) &&
							    StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getTopDir(), ((OpenStackDestination)cDest).getTopDir()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.Dropbox.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.DropboxDestination)cDest).getUserID()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.CTYun.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((CtyunAccessInfo)accessInfo).getAccessKey(), ((CTYunDestination)cDest).getAccessKey()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.FTP.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((FtpAccessInfo)accessInfo).getHostName(), ((FtpDestination)cDest).getHostName()) &&
								  ((FtpAccessInfo)accessInfo).getPort() == ((FtpDestination)cDest).getPort() &&
								  StringUtil.isEqual(((FtpAccessInfo)accessInfo).getUserName(), ((FtpDestination)cDest).getUserName()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.SFTP.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((SftpAccessInfo)accessInfo).getHostName(), ((SftpDestination)cDest).getHostName()) &&
								  ((SftpAccessInfo)accessInfo).getPort() == ((SftpDestination)cDest).getPort() &&
								  StringUtil.isEqual(((SftpAccessInfo)accessInfo).getUserName(), ((SftpDestination)cDest).getUserName()))
							{
								return cDest;
							}
						}
						else if (IConstant$Cloud.SCP.name().equals(lCloudName))
						{
							if (StringUtil.isEqual(((ScpAccessInfo)accessInfo).getHostName(), ((ScpDestination)cDest).getHostName()) &&
								  ((ScpAccessInfo)accessInfo).getPort() == ((ScpDestination)cDest).getPort() &&
								  StringUtil.isEqual(((ScpAccessInfo)accessInfo).getUserName(), ((ScpDestination)cDest).getUserName()))
							{
								return cDest;
							}
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Prepares the access info for one connection test according to the form's destination type
	 * and passes it to the public testConnect. OAuth clouds use the access info prepared by the
	 * duplicate check and copy the resulting refresh token back into the form. The other clouds
	 * rebuild the destination from the form with a bucket name, ask for trust of certificates and
	 * host keys, and retry with what was trusted. The public testConnect re-enters here after
	 * Rackspace and OpenStack selection steps, with null access info and session.
	 */
	@SneakyThrows
	private static IAccessInfo testConnect(final HttpServletRequest pHttpRequest, final EditDestinationBean pDestinationBean, final IAccessInfo pAccessInfo, CloudStorage pCloudSession, final boolean pIsCloudSource, final Policy pPolicy)
	{				
		String sDestinationType = pDestinationBean.getDestination();
		IAccessInfo lAccessInfo = null;
		
		String sDestinationTopDir = "";
		String sLocation = "";
		if (IConstant$Cloud.Dropbox.name().equals(sDestinationType))
		{
			EditDestinationBean$DropboxBean lDropboxBean = pDestinationBean.getDropbox();
			String lsAuthUrl = "";
			// The system proxy is used only when the Dropbox form asks for it. An ENTIRE_TEAM
			// scope switches the key and secret to the business application, taken from the policy
			// for a cloud source.
			ProxyInfo lProxyInfo = (lDropboxBean.isProxy() ? OffsiteDestination.getProxyInfo(CbsConfig.getConfigBean().getProxySettings(true)) : null);
			boolean isBusinessApp = lDropboxBean.getScope() == Scope.ENTIRE_TEAM;
			String customApplicationKey = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.Dropbox, EditCustomDestinationBean$Type.ID, null, isBusinessApp);
			String customApplicationSecret = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.Dropbox, EditCustomDestinationBean$Type.SECRET, null, isBusinessApp);
			
			// The authorization URL is computed on every test because both the permission prompt
			// and the code exchange below need it.
			lsAuthUrl = requestDropboxAuthorizationUrl(lProxyInfo, pIsCloudSource, customApplicationKey, customApplicationSecret);
			String sAuthorizationCode = lDropboxBean.getAccessToken();
			String sRefreshToken = lDropboxBean.getRefreshToken();
			boolean isBlankRefreshToken = sRefreshToken == null || "".equals(sRefreshToken.trim());
			if(isBlankRefreshToken) // only needed when there is no refresh token yet
			{
				lDropboxBean.setClientId(customApplicationKey);
				lDropboxBean.setClientSecret(customApplicationSecret);
			}
			
			// Required Grant Manually Permission.
			if ((sAuthorizationCode == null || sAuthorizationCode.length() == 0) && isBlankRefreshToken)
			{
				// Fires when there is neither a sign-in code nor a refresh token. This branch
				// reads the sign-in code from the form's access token field.
				throw new GrantPermissionException(lsAuthUrl);
			}
			DropboxAccessInfo lDropboxInfo = (DropboxAccessInfo) pAccessInfo;
			AbstractDestination lDestination = EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), "", pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource);
			
			// A code is exchanged here only when the duplicate check prepared no access info and
			// no refresh token is stored yet. The resulting access info carries the new access and
			// refresh tokens, their expiry, and the application key and secret used.
			if (lDropboxInfo == null && lDestination != null && isBlankRefreshToken)
			{
				DbxAuthFinish lAuthFinish = DropboxManager.finishWebAuth(lsAuthUrl, sAuthorizationCode);
				// token expiry in the built DropboxAccessInfo's 4th slot (as DropboxDestination.getAccessInfo passes it), app key/secret after it
				lDropboxInfo = new DropboxAccessInfo(((DropboxDestination)lDestination).getAppFolderName(), lAuthFinish.getAccessToken(),
						lAuthFinish.getRefreshToken(), lAuthFinish.getExpiresAt(), customApplicationKey,
						customApplicationSecret, lDropboxBean.getScope(), "", lProxyInfo);
			}
			try
			{
				lAccessInfo = testConnect(lDropboxInfo, lDestination, pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
			}
			catch(Throwable t)
			{	// a missing scope for a login member is retried with the personal scope
				// ExceptionUtils.throwableOfType searches the whole cause chain, so a scope error
				// wrapped by the session code is still found. Any other failure, or a scope error
				// under another scope, is rethrown unchanged.
				DropboxScopeException lException = ExceptionUtils.throwableOfType(t, DropboxScopeException.class);
				if ((lException != null) && (pDestinationBean.getDropbox().getScope() == Scope.LOGIN_MEMBER))
				{
					if (lDropboxInfo != null)
					{
						lDropboxInfo.setScope(Scope.PERSONAL);						
						lAccessInfo = testConnect(lDropboxInfo, lDestination, pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
					}			
				}
				else throw t;
			}
			// The tokens are written back, so the form holds the refresh token instead of the
			// one-time code. The retry above changes the scope inside lDropboxInfo but not on the
			// form.
			lDropboxBean.setRefreshToken(lDropboxInfo.getRefreshToken());
			lDropboxBean.setAccessToken(lDropboxInfo.getAccessToken());
		}
		else if (IConstant$Cloud.GDrive.name().equals(sDestinationType))
		{
			// The branch reads the top dir and refresh token from pAccessInfo below; a missing one
			// is first logged at debug level.
			if (pAccessInfo == null) 
			{
				ServerContext.getSystemLog().logDebug("[TestDestination.testConnect] Null accessInfo", "", "", SystemLog.Type.SystemInfo);
			}
			if (pDestinationBean.isGwsDocCopyDestType())
			{
				GDriveLegacyAccessInfo lGWsDocCopyInfo = (GDriveLegacyAccessInfo)pAccessInfo;
				// For document copy destinations, the legacy access info's top dir, with its
				// sub-folder, is the bucket passed to the destination.
				lAccessInfo = testConnect(lGWsDocCopyInfo, EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), lGWsDocCopyInfo.getTopDir(), pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource), pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
				// The form's token becomes the refresh token, which is what
				// getDestinationAccessInfo compares with saved destinations of the same user ID.
				pDestinationBean.getGd().setToken(lGWsDocCopyInfo.getRefreshToken());
			}
			else
			{
				GDriveAccessInfo lGDriveInfo = (GDriveAccessInfo)pAccessInfo;
				lAccessInfo = testConnect(lGDriveInfo, EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), lGDriveInfo.getTopDir(), pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource), pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
				pDestinationBean.getGd().setToken(lGDriveInfo.getRefreshToken());
			}
		}
		else if (IConstant$Cloud.CloudDrive.name().equals(sDestinationType))
		{
			if (pAccessInfo == null) 
			{
				ServerContext.getSystemLog().logDebug("[TestDestination.testConnect] Null accessInfo", "", "", SystemLog.Type.SystemInfo);
			}		
			CloudDriveAccessInfo lAmazonCloudDriveInfo = (CloudDriveAccessInfo)pAccessInfo;
			lAccessInfo = testConnect(lAmazonCloudDriveInfo, EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), lAmazonCloudDriveInfo.getTopDir(), pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource), pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
			pDestinationBean.getAmazonCloudDrive().setToken(lAmazonCloudDriveInfo.getRefreshToken());
		}
		else if (IConstant$Cloud.OneDrive.name().equals(sDestinationType))
		{
			OneDriveAccessInfo lOneDriveInfo = (OneDriveAccessInfo)pAccessInfo;
			lAccessInfo = testConnect(lOneDriveInfo, EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), pAccessInfo.getTopDir(), pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource), pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
			pDestinationBean.getOneDrive().setToken(lOneDriveInfo.getRefreshToken());
			// OneDrive also records the top dir chosen in getOneDriveAccessInfo, "$AppRoot" or a
			// generated one, as the form's bucket name.
			pDestinationBean.setBucketName(pAccessInfo.getTopDir());
		}
		else if (IConstant$Cloud.OneDrive4Biz.name().equals(sDestinationType))
		{
			OneDrive4BizAccessInfo lOneDrive4BizInfo = (OneDrive4BizAccessInfo)pAccessInfo;
			// OneDrive for Business builds its destination with an empty bucket name.
			lAccessInfo = testConnect(lOneDrive4BizInfo, EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), "", pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource), pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
			pDestinationBean.getOneDrive4Biz().setToken(lOneDrive4BizInfo.getRefreshToken());
		}
		else // other clouds
		{
			// For the remaining clouds a bucket name is settled first. A name on the form is kept.
			// An empty one is generated by BackupDestinationSettings.getTopDir from the cloud, a
			// location where the cloud has one, a new ID from genUserID, the Rackspace user name,
			// the form's bucket value and the application name. It is written back to the cloud's
			// sub-bean, so a repeated test reuses it instead of generating another. S3-compatible
			// names are taken as entered, even when empty.
			String bucketName = "";

			// bucket name, generated from the top dir when none is given
			if (IConstant$Cloud.AWSCompatible.name().equals(sDestinationType))
			{
				bucketName = pDestinationBean.getAwsCompatible().getBucketName();				
			}
			else if (IConstant$Cloud.Aliyun.name().equals(sDestinationType))
			{
				if (pDestinationBean.getAliyun().getBucketName().length() > 0)
				{
					bucketName = pDestinationBean.getAliyun().getBucketName();
				}
				else
				{
					// Aliyun and Wasabi pass their region as the location; the other generating
					// branches pass an empty location.
					sLocation = getLocation(pDestinationBean);
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), sLocation, BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
										 pDestinationBean.getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getAliyun().setBucketName(bucketName);
				}
			}
			else if (IConstant$Cloud.Wasabi.name().equals(sDestinationType))
			{
				if (pDestinationBean.getWasabi().getBucketName().length() > 0)
				{
					bucketName = pDestinationBean.getWasabi().getBucketName();
				}
				else
				{
					sLocation = getLocation(pDestinationBean);
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), sLocation, BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
							             pDestinationBean.getWasabi().getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getWasabi().setBucketName(bucketName);
				}
			}
			else if (IConstant$Cloud.Backblaze.name().equals(sDestinationType))
			{
				if (pDestinationBean.getBackblaze().getBucketName().length() == 0)
				{
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), "", BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
							  			 pDestinationBean.getBackblaze().getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getBackblaze().setBucketName(bucketName);
				}
				else
				{	
					bucketName = pDestinationBean.getBackblaze().getBucketName();
				}
			}
			else if (IConstant$Cloud.S3.name().equals(sDestinationType))
			{
				if (pDestinationBean.getS3().getBucketName().length() == 0)
				{
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), "", BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
										 pDestinationBean.getS3().getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getS3().setBucketName(bucketName);
				}
				else
				{	
					bucketName = pDestinationBean.getS3().getBucketName();
				}
			}
			else if (IConstant$Cloud.GCS.name().equals(sDestinationType))
			{
				if (pDestinationBean.getGcs().getBucketName().length() == 0)
				{
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), "", BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
							             pDestinationBean.getGcs().getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getGcs().setBucketName(bucketName);
				}
				else
				{	
					bucketName = pDestinationBean.getGcs().getBucketName();
				}
			}
			else if (IConstant$Cloud.CTYun.name().equals(sDestinationType))
			{
				if (pDestinationBean.getCtYun().getBucketName().length() == 0)
				{
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), "", BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
							             pDestinationBean.getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getCtYun().setBucketName(bucketName);
				}
				else
				{	
					bucketName = pDestinationBean.getCtYun().getBucketName();
				}
			}
			else if (IConstant$Cloud.Azure.name().equals(sDestinationType))
			{
				// Azure uses the container name as its bucket name, treating null like empty.
				bucketName = pDestinationBean.getAzure().getContainerName();
				if(bucketName == null || "".equals(bucketName))
				{
					sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), "", BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
							              pDestinationBean.getBucketName(), PolicyUtil.getAppName());
					bucketName = sDestinationTopDir;
					pDestinationBean.getAzure().setContainerName(bucketName);
				}
			}
			else
			{
				// Any other type, such as FTP, SFTP, SCP, Rackspace or OpenStack, gets a freshly
				// generated name on every test. It uses the location from getLocation, which is
				// null for these types.
				sLocation = getLocation(pDestinationBean);
				sDestinationTopDir = BackupDestinationSettings.getTopDir(true, getCloud(pDestinationBean), sLocation, BackupDestinationSettings.genUserID(), pDestinationBean.getRackspace().getUsername(),
						             pDestinationBean.getBucketName(), PolicyUtil.getAppName());				
				bucketName = sDestinationTopDir;
			}	
			// The settled name is stored on the form and, when the request has a session, in its
			// "BucketName" attribute.
			pDestinationBean.setBucketName(bucketName);
			
			// keep the bucket name in the session
			if(pHttpRequest != null && pHttpRequest.getSession() != null)
			{
				pHttpRequest.getSession().setAttribute("BucketName", bucketName);
			}

			// The destination is rebuilt from the form with the settled bucket name and the
			// trusted certificates and host key already stored. Its access info uses the proxy
			// settings selected by the configuration's use-proxy flag.
			AbstractDestination lDestination = EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), bucketName, pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource);
			lAccessInfo = lDestination.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(CbsConfig.getConfigBean().isUseProxy()));

			// OpenStack access info is rebuilt so the project, region, SSL flag and container now
			// on the form take effect. The secret is carried over from the access key slot of the
			// first access info, together with host, port, user and proxy.
			if (IConstant$Cloud.OpenStack.name().equals(sDestinationType))
			{
				String sHmac = ((OpenStackAccessInfo)lAccessInfo).getAccessKey(); // getSecret -> getAccessKey: the API key/password OpenStackAccessInfo holds in its access key slot
				OpenStackAccessInfo lOpenstackAccessInfo = new OpenStackAccessInfo(((OpenStackAccessInfo)lAccessInfo).getHostName(),
					((OpenStackAccessInfo)lAccessInfo).getPort(),
					((OpenStackAccessInfo)lAccessInfo).getUserName(),
					sHmac,
					pDestinationBean.getOpenstack().getProject(),
					pDestinationBean.getOpenstack().getRegion(),
					pDestinationBean.getOpenstack().isSsl(),
					pDestinationBean.getOpenstack().getContainer(),
					"",
					lAccessInfo.getProxyInfo(),
					new ArrayList<X509Certificate>(pDestinationBean.getTrustedCertificateList()) // the access info takes an ArrayList copy
				);

				lAccessInfo = lOpenstackAccessInfo;
			}

			// The trust parameter records the answer to a trust question. "Y", or no request at
			// all, accepts any untrusted certificate or host key. "N" clears every stored
			// certificate, the host key and the FTP and OpenStack certificate strings before
			// testing, so the question is asked afresh. With a request but no parameter, the test
			// asks whenever trust is missing.
			boolean isTrust = pHttpRequest == null || ("Y").equals(pHttpRequest.getParameter("trust"));
			boolean isNotTrust = pHttpRequest != null && ("N").equals(pHttpRequest.getParameter("trust"));

			if (isNotTrust)
			{
				pDestinationBean.getTrustedCertificateList().clear();
				pDestinationBean.setHostKey(null);
				pDestinationBean.getFtp().setSslCertificate("");
				pDestinationBean.getOpenstack().setSslCertificate("");
			}

			try
			{
				// testConnect does not declare these checked exceptions, so the compiler has to be told they may occur
				if (false)
				{
					throw (CertificateNotTrustedExpt) null;
				}
				if (false)
				{
					throw (HostKeyNotFoundException) null;
				}
				if (false)
				{
					throw (HostKeyChangedException) null;
				}

				// A cloud source may reuse the session opened by the duplicate check. A
				// destination always gets a new session inside testConnect.
				if (pDestinationBean.isCloudSource())
				{
					lAccessInfo = testConnect(lAccessInfo, lDestination, pDestinationBean, pHttpRequest, pCloudSession, pIsCloudSource);
				}
				else
				{
					lAccessInfo = testConnect(lAccessInfo, lDestination, pDestinationBean, pHttpRequest, null, pIsCloudSource);
				}
			}
			catch (CertificateNotTrustedExpt e)
			{
				// The certificate is trusted without asking for the system destination API.
				// Otherwise, unless the request already answered "Y", isUserConfirmed throws a
				// FingerprintException holding the question. The question shows issuer and subject
				// names shortened by parseCertificateDN, validity dates as year-month-day with
				// 24-hour time, and the signature hex.
				X509Certificate cert = e.getCertificate();				
				String dateFormat = "yyyy-MM-dd HH:mm:ss";

				boolean lbIsTrusted = ("SYS_DEST_API".equals(pDestinationBean.getParentBeanName()) || isUserConfirmed(JspMessages.getMessage(pHttpRequest, "jsp.config.destination.questionTrustCert", 
						parseCertificateDN(cert.getIssuerX500Principal().getName()),
						parseCertificateDN(cert.getSubjectX500Principal().getName()),
						DateUtil.format(cert.getNotBefore(), dateFormat),
						DateUtil.format(cert.getNotAfter(), dateFormat),						
						CloudStorage.getSignatureHex(cert)), isTrust));
				if (lbIsTrusted)
				{
					List<X509Certificate> lTrustedCertificateList = pDestinationBean.getTrustedCertificateList();
											
					// FTP keeps only one certificate, the new one replaces the old one
					if (lAccessInfo instanceof FtpAccessInfo)
					{
						lTrustedCertificateList.clear();
					}
					lTrustedCertificateList.add(cert);
					
					// The accepted certificate is also stored Base64-encoded in the FTP, OpenStack
					// or S3-compatible sub-bean, matching the access info type. The destination is
					// then rebuilt with the enlarged list and tested once more without a prior
					// session.
					if (lAccessInfo instanceof FtpAccessInfo)
					{	
						pDestinationBean.getFtp().setSslCertificate(convertCertToStr(cert));
					}
					else if (lAccessInfo instanceof OpenStackAccessInfo)
					{
						pDestinationBean.getOpenstack().setSslCertificate(convertCertToStr(cert));
					}
					else if (lAccessInfo instanceof IAccessInfo.S3CompatibleCloud)
					{
						pDestinationBean.getAwsCompatible().setSslCertificates(convertCertToStr(cert));
					}						

					AbstractDestination lDestinationToUse = EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), bucketName, lTrustedCertificateList, pDestinationBean.getHostKey(), pIsCloudSource);
					if (lDestinationToUse == null)
					{
						throw new Exception("[TestDestination.testConnect][CloudException.CertificateNotTrustedExpt] dest is null");
					}
					lAccessInfo = testConnect(lDestinationToUse.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(CbsConfig.getConfigBean().isUseProxy())), lDestinationToUse, pDestinationBean, pHttpRequest, null, pIsCloudSource);	
				}
			}
			catch (HostKeyNotFoundException e)
			{
				// The offered host key is put on the form before asking, so any destination built
				// from this form afterwards carries that key. After acceptance the test is
				// repeated with it.
				pDestinationBean.setHostKey(e.getHostKey());
				boolean lbIsTrusted = ("SYS_DEST_API".equals(pDestinationBean.getParentBeanName()) || isUserConfirmed(JspMessages.getMessage(pHttpRequest, "jsp.config.destination.questionSftpTrustKey", e.getFingerprint()), isTrust));
				if (lbIsTrusted)
				{
					AbstractDestination lDestinationToUse = EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), bucketName, pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource);
					if (lDestinationToUse == null)
					{
						throw new Exception("[TestDestination.testConnect][CloudException.HostKeyNotTrustedExpt] dest is null");
					}
					lAccessInfo = testConnect(lDestinationToUse.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(CbsConfig.getConfigBean().isUseProxy())), lDestinationToUse, pDestinationBean, pHttpRequest, null, pIsCloudSource);
				}
			}
			catch (HostKeyChangedException e)
			{
				// A changed host key replaces the stored one in the same way; the question shows
				// the new fingerprint.
				pDestinationBean.setHostKey(e.getHostKey());
				boolean lbIsTrusted = ("SYS_DEST_API".equals(pDestinationBean.getParentBeanName()) || isUserConfirmed(JspMessages.getMessage(pHttpRequest, "jsp.config.destination.questionSftpTrustNewKey", e.getFingerprint()), isTrust));
				if (lbIsTrusted)
				{
					AbstractDestination lDestinationToUse = EditDestination.getDestination(pDestinationBean, "pool".equals(pDestinationBean.getType()), bucketName, pDestinationBean.getTrustedCertificateList(), pDestinationBean.getHostKey(), pIsCloudSource);
					if (lDestinationToUse == null)
					{
						throw new Exception("[TestDestination.testConnect][CloudException.HostKeyChangedExpt] dest is null");
					}
					lAccessInfo = testConnect(lDestinationToUse.getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(CbsConfig.getConfigBean().isUseProxy())), lDestinationToUse, pDestinationBean, pHttpRequest, null, pIsCloudSource);
				}
			}

		}

		return lAccessInfo;
	}
	
	/**
	 * Maps the form type to a cloud. "pool" gives Pooled whatever the destination field says.
	 * "single" looks the destination name up with valueOf, which throws IllegalArgumentException
	 * for a name outside IConstant$Cloud. Any other type gives null.
	 */
	public static IConstant$Cloud getCloud(EditDestinationBean pDestinationBean)
	{
		 IConstant$Cloud lCloud = null;
		 String sDestinationType = pDestinationBean.getDestination();
		 if ("pool".equals(pDestinationBean.getType()))
		 {
			 lCloud = IConstant$Cloud.Pooled;
		 }
		 else if ("single".equals(pDestinationBean.getType()))
		 {
			 lCloud = IConstant$Cloud.valueOf(sDestinationType);
		 }
		 else
		 {
			 lCloud = null;
		 }
		 
		 return lCloud;	
	}

	/**
	 * <h1>Description</h1> 
	 * <p>
	 * Builds the Dropbox access info from the tokens on the destination form. An access token without a refresh token
	 * is exchanged for a refresh token.
	 * </p> 
	 *  
	 */
	@SneakyThrows // getAuthCode's CloudException: the callers declare none
	private static DropboxAccessInfo getDropboxAccessInfo(EditDestinationBean pDestinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		EditDestinationBean$DropboxBean lDropboxBean = pDestinationBean.getDropbox();
		ProxyInfo lProxyInfo = (lDropboxBean.isProxy()? OffsiteDestination.getProxyInfo(CbsConfig.getConfigBean().getProxySettings(true)) : null);
		boolean isBusinessApp = lDropboxBean.getScope() == Scope.ENTIRE_TEAM;
		String customApplicationKey = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.Dropbox, EditCustomDestinationBean$Type.ID, null, isBusinessApp);
		String customApplicationSecret = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.Dropbox, EditCustomDestinationBean$Type.SECRET, null, isBusinessApp);
		// Unlike testConnect, this always stores the client ID and secret on the form, even when a
		// refresh token already exists.
		lDropboxBean.setClientId(customApplicationKey);
		lDropboxBean.setClientSecret(customApplicationSecret);
		
		String sAccessToken = lDropboxBean.getAccessToken();
		String sRefreshToken = lDropboxBean.getRefreshToken();
	
		// Example: access token "abc" with an empty refresh token exchanges "abc" for a refresh
		// token and clears the access token. When a refresh token is present, both tokens go into
		// the access info unchanged.
		if (sAccessToken != null && !"".equals(sAccessToken) && (sRefreshToken == null || "".equals(sRefreshToken.trim())))
		{
			String lsAuthUrl = requestDropboxAuthorizationUrl(lProxyInfo, pIsCloudSource, customApplicationKey, customApplicationSecret);
			sRefreshToken = DropboxManager.getAuthCode(lsAuthUrl, sAccessToken); // requestRefreshToken -> built getAuthCode: the refresh token the sign-in code (the form's access token field, as testConnect's Dropbox branch reads it) is exchanged for
			sAccessToken = "";
		}

		// The top dir is the application default for Dropbox, with the other parts passed as null.
		String sTopDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.Dropbox, null, null, null, null, PolicyUtil.getAppName());
						
		lDropboxBean.setAccessToken(sAccessToken);
		lDropboxBean.setRefreshToken(sRefreshToken);
		// token expiry in the built DropboxAccessInfo's 4th slot (as DropboxDestination.getAccessInfo passes it)
		DropboxAccessInfo lDropboxCloudAccessInfo = new DropboxAccessInfo(sTopDir, 
						sAccessToken, 
						sRefreshToken,
						0L, 
						customApplicationKey, 
						customApplicationSecret,
						lDropboxBean.getScope(),
						"",
						lProxyInfo);		

		return lDropboxCloudAccessInfo;		
	}
	
	/** 
	 *  Obtains destination access information based on values in certain fields on the destination form
	 *  
	 */
	@SneakyThrows
	private static GDriveAccessInfo getGDriveAccessInfo(EditDestinationBean pDestinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		GDriveAccessInfo lGDriveAccessInfo = null;
		ProxyInfo lProxyInfo = (pDestinationBean.getGd().isProxy()? OffsiteDestination.getProxyInfo(CbsConfig.getConfigBean().getProxySettings(true)) : null);
		String customApplicationKey = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.GDrive, EditCustomDestinationBean$Type.ID);
		String customApplicationSecret = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.GDrive, EditCustomDestinationBean$Type.SECRET);
		pDestinationBean.getGd().setClientId(customApplicationKey);
		pDestinationBean.getGd().setClientSecret(customApplicationSecret);
		// The ID and secret are stored on the form before the code check, so they stay there even
		// when the user is sent to sign in. The URL is built with the client ID, secret and
		// redirect URI resolved for this policy.
		String lsAuthUrl = requestGDriveAuthorizationUrl(lProxyInfo, customApplicationKey, customApplicationSecret, getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.GDrive, EditCustomDestinationBean$Type.REDIRECT_URI), pIsCloudSource);
		String sAuthorizationCode = pDestinationBean.getGd().getToken();
		
		// Required Grant Manually Permission.
		if(sAuthorizationCode.length() == 0) throw new GrantPermissionException(lsAuthUrl);
	
		// A non-empty token is treated as the sign-in code and exchanged through
		// GDriveManager.getRefreshToken. The returned value goes into the access info with the
		// client ID and secret. A cloud source gets an empty top dir, a destination the
		// application default.
		String sUserId = GDriveManager.getRefreshToken(lsAuthUrl, sAuthorizationCode);
		String sTopDir = (pIsCloudSource ? "" : BackupDestinationSettings.getTopDir(true, IConstant$Cloud.GDrive, null, null, null, null, PolicyUtil.getAppName())); // If pIsCloudSource, we do not need top dir
		
		lGDriveAccessInfo = new GDriveAccessInfo(customApplicationKey, customApplicationSecret, sUserId, sTopDir, "", lProxyInfo);
		
		return lGDriveAccessInfo;
	}
	
	/**
	 * Reuses the Google Drive sign-in, including its permission prompt. Client ID, secret, refresh
	 * token, encrypt key and proxy are copied into the legacy access info; only the top dir
	 * changes, gaining "/Google Workspace Document Copy" at its end.
	 */
	private static GDriveLegacyAccessInfo getGwsDocCopyAccessInfo(EditDestinationBean pDestinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		// call Google Drive basic first
		GDriveAccessInfo lGDriveAccessInfo = getGDriveAccessInfo(pDestinationBean, pIsCloudSource, pPolicy);
		
		return new GDriveLegacyAccessInfo(lGDriveAccessInfo.getClientId(),
				lGDriveAccessInfo.getClientSecret(),
				lGDriveAccessInfo.getRefreshToken(),
				lGDriveAccessInfo.getTopDir() + "/Google Workspace Document Copy",
				lGDriveAccessInfo.getEncryptKey(),
				lGDriveAccessInfo.getProxyInfo());				
	}
	
	/** 
	 *  Obtains Amazon Cloud destination access information based on values in certain fields on the destination form
	 *  
	 */
	@SneakyThrows
	private static CloudDriveAccessInfo getAmazonCloudDriveAccessInfo(EditDestinationBean pDestinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		CloudDriveAccessInfo lAmazonCloudDriveAccessInfo = null;
		ProxyInfo lProxyInfo = (pDestinationBean.getAmazonCloudDrive().isProxy()? OffsiteDestination.getProxyInfo(CbsConfig.getConfigBean().getProxySettings(true)) : null);
		String lsAuthUrl = "";
		String sTopDir = (pIsCloudSource ? "" : BackupDestinationSettings.getTopDir(true, IConstant$Cloud.CloudDrive, null, null, null, null, PolicyUtil.getAppName())); // If pIsCloudSource, we do not need top dir		
		
		String sAuthorizationCode = pDestinationBean.getAmazonCloudDrive().getToken();
		
		String customApplicationKey = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.CloudDrive, EditCustomDestinationBean$Type.ID);
		String customApplicationSecret = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.CloudDrive, EditCustomDestinationBean$Type.SECRET);
		// The authorization URL is derived from an access info carrying the form's token, or null
		// when the token is empty. An empty token then sends the user to that URL; a present one
		// is exchanged through CloudDriveManager.getAuthCode.
		lsAuthUrl = requestCloudDriveAuthorizationUrl(new CloudDriveAccessInfo(customApplicationKey, customApplicationSecret, (sAuthorizationCode.length() == 0 ? null : sAuthorizationCode), sTopDir, null, lProxyInfo));

		// Required Grant Manually Permission.
		if(sAuthorizationCode.length() == 0) throw new GrantPermissionException(lsAuthUrl);
	
		String sUserId = CloudDriveManager.getAuthCode(lsAuthUrl, sAuthorizationCode);						
	
		lAmazonCloudDriveAccessInfo = new CloudDriveAccessInfo(customApplicationKey, customApplicationSecret, sUserId, sTopDir, null, lProxyInfo);
		
		return lAmazonCloudDriveAccessInfo;
	}
	
	/** 
	 *  Obtains One Drive destination access information based on values in certain fields on the destination form 
	 *  
	 */
	@SneakyThrows
	private static OneDriveAccessInfo getOneDriveAccessInfo(EditDestinationBean pDestinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		OneDriveAccessInfo lOneDriveAccessInfo = null;
		String lsAuthUrl = "";
		ProxyInfo lProxyInfo = (pDestinationBean.getOneDrive().isProxy()? OffsiteDestination.getProxyInfo(CbsConfig.getConfigBean().getProxySettings(true)) : null);
		
		String sTopDir = (pIsCloudSource ? "" : "$AppRoot");
		// The top dir is "$AppRoot" for a destination and empty for a cloud source. Outside "add"
		// mode, however, a form without a bucket name gets the generated application top dir,
		// cloud source or not. Example: mode "edit" with an empty bucket name uses getTopDir,
		// while mode "add" keeps "$AppRoot".
		if (!"add".equals(pDestinationBean.getMode()) && (pDestinationBean.getBucketName() == null || pDestinationBean.getBucketName().length() == 0))
		{
			sTopDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.OneDrive, null, null, null, null, PolicyUtil.getAppName());
		}
		
		String customApplicationKey = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.OneDrive, EditCustomDestinationBean$Type.ID);
		String customApplicationSecret = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.OneDrive, EditCustomDestinationBean$Type.SECRET);
		lsAuthUrl = requestOneDriveAuthorizationUrl(new OneDriveAccessInfo(customApplicationKey, customApplicationSecret, "", sTopDir, "", lProxyInfo));

		String sAuthorizationCode = pDestinationBean.getOneDrive().getToken();
					
		// Required Grant Manually Permission.
		if(sAuthorizationCode.length() == 0) throw new GrantPermissionException(lsAuthUrl);
	
		// The form's token is exchanged through OneDriveManager.getTokenByTempCode only after the
		// permission check.
		String sUserId = OneDriveManager.getTokenByTempCode(lsAuthUrl, sAuthorizationCode);						
				
		lOneDriveAccessInfo = new OneDriveAccessInfo(customApplicationKey, customApplicationSecret, sUserId, sTopDir, "", lProxyInfo);	
		
		return lOneDriveAccessInfo;
	}
	
	/** 
	 *  Obtains OneDrive for Business destination access information based on values in certain fields on the destination form 
	 *  
	 */
	@SneakyThrows
	private static OneDrive4BizAccessInfo getOneDrive4BizAccessInfo(EditDestinationBean pDestinationBean, boolean pIsCloudSource, Policy pPolicy)
	{
		OneDrive4BizAccessInfo lOneDrive4BizAccessInfo = null;
		String lsAuthUrl = "";
		ProxyInfo lProxyInfo = (pDestinationBean.getOneDrive4Biz().isProxy()? OffsiteDestination.getProxyInfo(CbsConfig.getConfigBean().getProxySettings(true)) : null);
		String region = pDestinationBean.getOneDrive4Biz().getRegion();
		// The region decides both the generated top dir and, through getAppValue, which client ID
		// is used. Neither access info built here is given a client secret.
		String sTopDir = (pIsCloudSource ? "" : BackupDestinationSettings.getTopDir(true, IConstant$Cloud.OneDrive4Biz, null, null, null, null, PolicyUtil.getAppName(), region)); // If pIsCloudSource, we do not need top dir
		
		String customApplicationKey = getAppValue(pIsCloudSource, pPolicy, IConstant$Cloud.OneDrive4Biz, EditCustomDestinationBean$Type.ID, region);
		lsAuthUrl = requestOneDrive4BizAuthorizationUrl(new OneDrive4BizAccessInfo(customApplicationKey, null, null, sTopDir, null, lProxyInfo, region));
						
		String sAuthorizationCode = pDestinationBean.getOneDrive4Biz().getToken();
					
		// Required Grant Manually Permission.
		if(sAuthorizationCode.length() == 0) throw new GrantPermissionException(lsAuthUrl);
	
		String sUserId = OneDrive4BizManager.getTokenByTempCode(lsAuthUrl, sAuthorizationCode);						
				
		lOneDrive4BizAccessInfo = new OneDrive4BizAccessInfo(customApplicationKey, null, sUserId, sTopDir, "", lProxyInfo, region);
		
		return lOneDrive4BizAccessInfo;
	}
	
	/**
	 * Returns the location used to generate a bucket name, normalising the form on the way. An S3
	 * location of "null" or "us-east-1", or a GCS location of "null", is cleared on the form and
	 * returned as null. Aliyun and Wasabi return their location as entered, and every other type
	 * returns null.
	 */
	private static String getLocation(EditDestinationBean pDestinationBean)
	{
		String sLocation = null;
		String sDestinationType = pDestinationBean.getDestination();
		
		if (IConstant$Cloud.S3.name().equals(sDestinationType))
		{
			sLocation = pDestinationBean.getS3().getLocation();
			
			// "null" and us-east-1 are stored as no location
			if(sLocation != null && ("null".equals(sLocation) || "us-east-1".equals(sLocation)) )
			{ 
				pDestinationBean.getS3().setLocation(null);
				sLocation = null;
			}
		}
		else if (IConstant$Cloud.GCS.name().equals(sDestinationType))
		{
			sLocation = pDestinationBean.getGcs().getLocation();
			
			if(sLocation != null && "null".equals(sLocation) )
			{ 
				pDestinationBean.getGcs().setLocation(null);
				sLocation = null;
			}
		}
		else if (IConstant$Cloud.Aliyun.name().equals(sDestinationType))
		{
			sLocation = pDestinationBean.getAliyun().getLocation();
		}
		else if (IConstant$Cloud.Wasabi.name().equals(sDestinationType))
		{
			sLocation = pDestinationBean.getWasabi().getLocation();
		}
		
		return sLocation;
	}	

	/**
	 * <h1>Description</h1>
	 * <p>
	 * Creates a cloud session for the access info unless one is given, fills the destination bean with what the cloud reports
	 * and checks that the destination can be accessed. The session is closed afterwards.
	 * </p>
	 *
	 */
	@SneakyThrows
	public static IAccessInfo testConnect(final IAccessInfo pAccessInfo, final AbstractDestination pDestination, EditDestinationBean pDestinationBean, HttpServletRequest pHttpRequest, CloudStorage pCloudSession, boolean pIsCloudSource)
	{				
		// cloud session
		CloudStorage lCloudSession = pCloudSession;

		IAccessInfo lAccessInfo = pAccessInfo;
		Class cloudSession;
		// Whether created here or handed in by the caller, the session is shut down in the finally
		// block at the end.
		if(lCloudSession == null)
		{
			lCloudSession = ServerContext.createCloudSession(lAccessInfo, pDestination, new CloudEvent(), ServerContext.getTempDir().getPath(), null, null /* the fresh, never-read progress holder dropped: createCloudSession takes an obs.ProgressInfo, null = no progress reported, as SessionManager's sessions */, !pDestinationBean.isCloudSource(), !pDestinationBean.isCloudSource(), pDestinationBean.isCloudSource(), false);
		}
		
		// The branches compare the exact class, not instanceof, so a subclass of one of these
		// managers matches no branch and goes straight to the write check. This is why
		// OneDrive4BizManager has its own branch, separate from OneDriveManager.
		cloudSession = lCloudSession.getClass();
		if (cloudSession == RackspaceManager.class)
		{
			EditDestinationBean$RackspaceBean lRackspaceBean = pDestinationBean.getRackspace();
			// Rackspace first records the tenant ID. A cloud source then gets its container list
			// once, guarded by the ShowContainerList flag, and the page is marked for reload.
			lRackspaceBean.setTenantId(((RackspaceManager) lCloudSession).getTenantId());
			
			// Give option for source backup
			if (pDestinationBean.isCloudSource() && !lRackspaceBean.isShowContainerList())
			{
				List<? extends ContainerEntity> lContainerList = ((RackspaceManager) lCloudSession).getAllContainers();				
				
				if(lContainerList == null) throw new Exception("bucket list not found");
				
				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(ContainerEntity ContainerEntity : lContainerList)
				{
					lJspList.add(new SelectOption(ContainerEntity.getName(), ContainerEntity.getName()));
				}

				lRackspaceBean.setContainerList(lJspList);
				lRackspaceBean.setShowContainerList(true);
				pDestinationBean.setReloadPage(true);
			}
			
			// Regions are offered once, guarded by ShowDetails. The localized Rackspace region
			// list is filtered to the regions the account reports, and the default region is
			// preselected except for the system destination API. A choice is demanded unless
			// exactly one region remains, or the API already supplied a region. For example, three
			// regions on a console form raise SelectionRequiredException with those three options.
			if (!lRackspaceBean.isShowDetails())
			{
				Set<String> lDefRegionSet = ((RackspaceManager) lCloudSession).getRegions();

				if (lDefRegionSet == null || lDefRegionSet.isEmpty()) throw new Exception("Region not found");					

				String sDefRegion = ((RackspaceManager) lCloudSession).getDefaultRegion();
				List<SelectOption> lRegionList = EditDestination.getRackspaceRegionList(pHttpRequest);
				ArrayList<SelectOption> lSelectOptionList = new ArrayList<SelectOption>();
				for(SelectOption cTmp : lRegionList)
				{
					if(lDefRegionSet.contains(cTmp.getValue())) lSelectOptionList.add(cTmp);
				}
				
				lRackspaceBean.setRegionList(lSelectOptionList);
				if (!"SYS_DEST_API".equals(pDestinationBean.getParentBeanName()))
				{
					lRackspaceBean.setRegion(sDefRegion);
				}
				lRackspaceBean.setShowDetails(true);

				if(lSelectOptionList.size() != 1 && (!"SYS_DEST_API".equals(pDestinationBean.getParentBeanName()) || ("SYS_DEST_API".equals(pDestinationBean.getParentBeanName()) && lRackspaceBean.getRegion() == null)))
				{
					throw new SelectionRequiredException("Please select a Region", "Region", lSelectOptionList);
				}
				else
				{	// continue to complete Access Info of the cloud
					// The session is shut down here because this return leaves before the try
					// whose finally shuts it down. The private testConnect then rebuilds the
					// access info from the completed form, and ShowDetails, now true, keeps the
					// recursion from repeating this step.
					lCloudSession.shutdown();
					
					lAccessInfo = null;
					return testConnect(pHttpRequest, pDestinationBean, lAccessInfo, null, pIsCloudSource, null);
				}					
			}
		}
		else if (cloudSession == OpenStackManager.class)
		{
			EditDestinationBean$OpenstackBean lOpenStackBean = pDestinationBean.getOpenstack();
			// OpenStack is completed in steps tracked by flags on the form: first the project,
			// then the region, then, for a cloud source, the container list. Each of the first two
			// steps fills its list once. It then either demands a choice or shuts the session and
			// retests with access info rebuilt from the form.
			if (!lOpenStackBean.isShowProject())
			{
				Map<String, String> lProjectMap = ((OpenStackManager) lCloudSession).getTenants2();
					
				if (lProjectMap == null || lProjectMap.isEmpty()) throw new Exception("Project not found");

				ArrayList<SelectOption> lProjectList = new ArrayList<SelectOption>();
				for(Map.Entry<String, String> cTmp : lProjectMap.entrySet())
				{
					lProjectList.add(new SelectOption(cTmp.getKey(), (cTmp.getValue())));
				}
				
				String sProject = lOpenStackBean.getProject();
				boolean isExistSelectedProject = sProject != null && !"".equals(sProject);

				lOpenStackBean.setProjectList(lProjectList);
				// The first project is preselected unless the form already names one. A choice is
				// demanded only when several projects exist and none was selected. Example: two
				// projects and an empty form field raise SelectionRequiredException with both.
				lOpenStackBean.setProject(isExistSelectedProject ? sProject : lProjectList.get(0).getValue());
				lOpenStackBean.setShowProject(true);
						
				if(lProjectList.size() != 1 && !isExistSelectedProject)
				{
					throw new SelectionRequiredException("Please select a Project", "Project", lProjectList);
				}
				else
				{
					lCloudSession.shutdown();
					
					lAccessInfo = null;
					return testConnect(pHttpRequest, pDestinationBean, lAccessInfo, null, pIsCloudSource, null);
				}
			}
			else if (!lOpenStackBean.isShowRegion())
			{
				Set<String> lLocationSet = ((OpenStackManager) lCloudSession).getRegions();
					
				if (lLocationSet == null || lLocationSet.isEmpty()) throw new Exception("Location not found");					
					
				String sLocation = ((OpenStackManager) lCloudSession).getDefaultRegion();
					
				ArrayList<SelectOption> lRegionList = new ArrayList<SelectOption>();
				for(String cTmp : lLocationSet)
				{
					lRegionList.add(new SelectOption(cTmp, cTmp));
				}
				
				lOpenStackBean.setRegionList(lRegionList);
				String sRegion = lOpenStackBean.getRegion();
				boolean isExistSelectedRegion = sRegion != null && !"".equals(sRegion);
				// The default region is taken when none is selected. When the form has no
				// container, it defaults to the user name of the access info passed in.
				lOpenStackBean.setRegion(isExistSelectedRegion ? sRegion : sLocation);

				String sContainer = pDestinationBean.getOpenstack().getContainer();
				boolean isExistContainer = sContainer != null && !"".equals(sContainer);
				lOpenStackBean.setContainer(isExistContainer ? sContainer : ((OpenStackAccessInfo) pAccessInfo).getUserName());
				lOpenStackBean.setShowRegion(true);			
				
				if(lRegionList.size() != 1 && !isExistSelectedRegion)
				{
					throw new SelectionRequiredException("Please select a Region", "Region", lRegionList);
				}
				else
				{	
					lCloudSession.shutdown();

					// A failed retest after the region step clears the container and reports a
					// DestinationException, which execute shows as a warning asking for a
					// container name. The original failure is not passed on.
					try
					{
						lAccessInfo = null;
						return testConnect(pHttpRequest, pDestinationBean, lAccessInfo, null, pIsCloudSource, null);
					}
					catch(Throwable throwable)
					{
						// clear the container so that a container name has to be entered again
						pDestinationBean.getOpenstack().setContainer("");
						throw new DestinationException("Please provide a container name.");						
					}
				}					
			}
			else if (pDestinationBean.isCloudSource())
			{
				if (!lOpenStackBean.isShowContainerList())
				{
					List<ContainerEntity> lMetaDataList = ((OpenStackManager) lCloudSession).getAllContainers();
					
					if (lMetaDataList == null) throw new Exception("bucket list not found");					
					
					ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
					for(ContainerEntity container : lMetaDataList)
					{
						lJspList.add(new SelectOption(container.getName(), container.getName()));
					}
		
					lOpenStackBean.setContainerList(lJspList);
					lOpenStackBean.setShowContainerList(true);
					pDestinationBean.setReloadPage(true);
				}
			}
		}
		else if(cloudSession == DropboxManager.class || cloudSession == DropboxTeamManager.class || cloudSession == DropboxMemberManager.class) //Dropbox
		{	
			// The signed-in account is copied to the form, so getDestinationAccessInfo finds its
			// user ID on the next test. All three Dropbox manager classes are listed because the
			// comparison is exact.
			pDestinationBean.getDropbox().setUserDisplayName(((DropboxManager)lCloudSession).getUserDisplayName());
			pDestinationBean.getDropbox().setUserId(((DropboxManager)lCloudSession).getAccountId());
		}
		else if(cloudSession == GwsDocCopyDestGDriveManager.class)
		{	
			pDestinationBean.getGd().setUserDisplayName(((GwsDocCopyDestGDriveManager)lCloudSession).getDisplayName());
			pDestinationBean.getGd().setUserId(((GwsDocCopyDestGDriveManager)lCloudSession).getPermissionId());
		}		
		else if(cloudSession == GDriveManager.class) //Gdrive
		{	
			pDestinationBean.getGd().setUserDisplayName(((GDriveManager)lCloudSession).getDisplayName());
			pDestinationBean.getGd().setUserId(((GDriveManager)lCloudSession).getPermissionId());
		}
		else if(cloudSession == OneDrive4BizManager.class) //OneDrive Biz
		{	
			pDestinationBean.getOneDrive4Biz().setUserDisplayName(((OneDrive4BizManager)lCloudSession).getAccountId());
			pDestinationBean.getOneDrive4Biz().setUserId(((OneDrive4BizManager)lCloudSession).getUserId());
		}	
		else if(cloudSession == OneDriveManager.class) //OneDrive
		{	
			// For OneDrive, OneDrive for Business and Amazon Cloud Drive, the display name field
			// receives the account ID.
			pDestinationBean.getOneDrive().setUserDisplayName(((OneDriveManager)lCloudSession).getAccountId());
			pDestinationBean.getOneDrive().setUserId(((OneDriveManager)lCloudSession).getUserId());
		}		
		else if(cloudSession == CloudDriveManager.class) //Amazon IConstant$Cloud Drive
		{	
			pDestinationBean.getAmazonCloudDrive().setUserDisplayName(((CloudDriveManager)lCloudSession).getAccountId());
			pDestinationBean.getAmazonCloudDrive().setUserId(((CloudDriveManager)lCloudSession).getUserId());
		}
		else if(cloudSession == S3Storage.class) //S3
		{	
			// Give option for source backup
			EditDestinationBean$S3Bean lS3Bean = pDestinationBean.getS3();
			// Object storage sources list their buckets, or Azure containers, once per form,
			// guarded by the sub-bean's show flag. The page is marked for reload so a bucket can
			// be picked; destinations skip this.
			if (pDestinationBean.isCloudSource() && !lS3Bean.isShowBucketList())
			{
				List<ListAllMyBucketsResult.Buckets.Bucket> lBucketList = ((S3Storage) lCloudSession).getAllBuckets();				
				
				if(lBucketList == null) throw new Exception("bucket list not found");
				
				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(ListAllMyBucketsResult.Buckets.Bucket cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
				}
	
				lS3Bean.setBucketList(lJspList);
				lS3Bean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}
		else if(cloudSession == WasabiManager.class)
		{
			// Give option for source backup
			EditDestinationBean$WasabiBean lWasabiBean = pDestinationBean.getWasabi();
			if (pDestinationBean.isCloudSource() && !lWasabiBean.isShowBucketList())
			{
				List<ListAllMyBucketsResult.Buckets.Bucket> lBucketList = ((WasabiManager) lCloudSession).listBuckets();				
				
				if(lBucketList == null) throw new Exception("bucket list not found");
				
				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(ListAllMyBucketsResult.Buckets.Bucket cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
				}
	
				lWasabiBean.setBucketList(lJspList);
				lWasabiBean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}
		else if(cloudSession == BackblazeManager.class) //Backblaze
		{
			// Give option for source backup
			EditDestinationBean$BackblazeBean lBackblazeBean = pDestinationBean.getBackblaze();
			if (pDestinationBean.isCloudSource() && !lBackblazeBean.isShowBucketList())
			{
				List<BucketInfo> lBucketList = ((BackblazeManager) lCloudSession).listBuckets();
				
				if(lBucketList == null) throw new Exception("bucket list not found");
				
				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(BucketInfo cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getBucketName(), cTmp.getBucketName()));
				}
	
				lBackblazeBean.setBucketList(lJspList);
				lBackblazeBean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}

		else if(cloudSession == AliyunManager.class) //aliyun
		{
			// Give option for source backup
			EditDestinationBean$AliyunBean lAliyunBean = pDestinationBean.getAliyun();
			if (pDestinationBean.isCloudSource() && !lAliyunBean.isShowBucketList())
			{
				List<com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult.Buckets.Bucket> lBucketList = ((AliyunManager) lCloudSession).listBuckets();

				if(lBucketList == null) throw new Exception("bucket list not found");

				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				HashMap<String, String> lBucketLocationHashMap = new HashMap<String, String>();
				for(com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult.Buckets.Bucket cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
					// Aliyun also remembers each bucket's location, keyed by bucket name.
					lBucketLocationHashMap.put(cTmp.getName(), cTmp.getLocation());
				}

				lAliyunBean.setBucketList(lJspList);
				lAliyunBean.setBucketLocation(lBucketLocationHashMap);
				lAliyunBean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}
		else if(cloudSession == CtYunManager.class) //CTYun
		{
			// Give option for source backup
			EditDestinationBean$CTYunBean lCTYunBean = pDestinationBean.getCtYun();
			if (pDestinationBean.isCloudSource() && !lCTYunBean.isShowBucketList())
			{
				List<ListAllMyBucketsResult.Buckets.Bucket> lBucketList = ((CtYunManager) lCloudSession).getAllBuckets();				
				
				if(lBucketList == null) throw new Exception("bucket list not found");
				
				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(ListAllMyBucketsResult.Buckets.Bucket cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
				}
	
				lCTYunBean.setBucketList(lJspList);
				lCTYunBean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}
		else if(cloudSession == GCSManager.class) //Google IConstant$Cloud Storage
		{
			// Give option for source backup
			EditDestinationBean$GCSBean lGCSBean = pDestinationBean.getGcs();
			if (pDestinationBean.isCloudSource() && !lGCSBean.isShowBucketList())
			{
				List<com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets.Bucket> lBucketList = ((GCSManager) lCloudSession).getAllBuckets();

				if(lBucketList == null) throw new Exception("bucket list not found");

				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets.Bucket cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
				}

				lGCSBean.setBucketList(lJspList);
				lGCSBean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}
		else if(cloudSession == S3CompatibleManager.class) //S3 Compatible Cloud
		{
			// Give option for source backup
			EditDestinationBean$AWSCompatibleBean lAwsCompatibleBean = pDestinationBean.getAwsCompatible();
			if (pDestinationBean.isCloudSource() && !lAwsCompatibleBean.isShowBucketList())
			{
				List<ListAllMyBucketsResult.Buckets.Bucket> lBucketList = ((S3CompatibleManager) lCloudSession).getAllBuckets();

				if(lBucketList == null) throw new Exception("bucket list not found");

				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(ListAllMyBucketsResult.Buckets.Bucket cTmp : lBucketList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
				}

				lAwsCompatibleBean.setBucketList(lJspList);
				lAwsCompatibleBean.setShowBucketList(true);
				pDestinationBean.setReloadPage(true);
			}
		}

		else if(cloudSession == AzureManager.class) //Azure
		{
			// Give option for source backup
			EditDestinationBean$AzureBean lAzureBean = pDestinationBean.getAzure();
			if (pDestinationBean.isCloudSource() && !lAzureBean.isShowContainerList())
			{
				List<CloudBlobContainer> lContainerList = ((AzureManager) lCloudSession).listContainers();				
				
				if(lContainerList == null) throw new Exception("bucket list not found");
				
				ArrayList<SelectOption> lJspList = new ArrayList<SelectOption>();
				for(CloudBlobContainer cTmp : lContainerList)
				{
					lJspList.add(new SelectOption(cTmp.getName(), cTmp.getName()));
				}
	
				lAzureBean.setContainerList(lJspList);
				lAzureBean.setShowContainerList(true);
				pDestinationBean.setReloadPage(true);
			}
		}	

		try
		{
			// The catch clauses below translate failures of this block only; failures in the
			// branches above propagate as they are. Only destinations reach the checks.
			if (!pDestinationBean.isCloudSource())
			{
				// The immutability reported by the session is recorded on the current destination
				// bean before the write check.
				pDestinationBean.getCurrentDestinationBean().setCloudImmutable(lCloudSession.isImmutable());
																										
				// verify the access to the settings folder with a test file
				{
					// Create a test file name
					String lsTestFile = "test" + System.currentTimeMillis() + ".dummy";

					// The file name carries the current time in milliseconds, so repeated tests
					// use different names. A false result from checkDirectoryWritable fails the
					// test with a fixed message.
					String[] lsSessionType = { "settings" };
					for (String cSessionType : lsSessionType)
					{
						if(!lCloudSession.checkDirectoryWritable(cSessionType, lsTestFile))
						{
							throw new Exception("Cannot access destination.");
						}
					}

				}
			}
		}
		catch (ConnectFailedExpt e)
		{
			// Each translation below prints a stack trace only when
			// DebugFlags.testDestinationDebug is on. A connect failure keeps its message inside a
			// ConnectionFailedException.
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw CloudException.ConnectFailedExpt, error = " + ExceptionUtil.getStackTraceString(e) );
			
			throw new ConnectionFailedException(e.getMessage());
		}
		catch (LoginFailedException e)
		{
			// A login failure is reported with a message built from the destination name and the
			// access info passed in, not with the cloud's own text.
			String msg = ReplicateConfig.getLoginFailedMessage(pDestination.getName(), pAccessInfo);
			
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw CloudException.LoginFailedExpt, error = " + ExceptionUtil.getStackTraceString(e) );
			
			throw new ConnectionFailedException(msg);
		}
		catch (QuotaExceededException e)
		{
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw CloudException.QuotaExceededExpt, error = " + ExceptionUtil.getStackTraceString(e) );
			
			// Quota errors become the localized quota message naming the cloud.
			throw new Exception(CoreMessages.BUNDLE.getMessage("CLOUD_STORAGE_QUOTA_EXCEEDED", pAccessInfo.getCloudName(), JspMessages.getLocale(pHttpRequest)));
		}
		catch (BucketLimitExceededException e)
		{
			// Example: a limit of 100 reported by the cloud gives "No more than 100 buckets
			// allowed for " followed by the access info's cloud name.
			String lsExceedMaxBucketsExp = "No more than "+ e.getMaxBuckets() + " buckets allowed for " + pAccessInfo.getCloudName();
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw CloudException.ExceedMaxBucketsExpt, error = " + ExceptionUtil.getStackTraceString(e) );
			
			throw new Exception(lsExceedMaxBucketsExp);
		}
		catch (RpsSslErrorException e)
		{
			String lsRPSSlError = "Replication SSL error: " + e.getMessage() + ". Please ensure SSL certificates are valid, or switch off SSL for replication before switching replication back on.";

			// The replication SSL error is logged as an alert with advice on certificates, while
			// the exception thrown carries only the short message.
			CbsConfig.loadUtilityConfig().addEventLog("ALERT", new Date(), lsRPSSlError, "", "", "REPLICATION_SSL_ERROR"); // SystemManager.getAlertManager().addAlert (in no file, 6 args) -> the server's message log (LogManager): the alert with its message key
			
			lsRPSSlError = "Replication SSL error: " + e.getMessage();
			
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw CloudException.RPSSslErrorExpt, error = " + ExceptionUtil.getStackTraceString(e) );				
			
			throw new Exception(lsRPSSlError);
		}
		catch (DestinationImmutableException e)
		{
			// The localized demand for full-permission credentials is followed directly by the
			// exception's own message, with nothing in between.
			String errorMessage = CoreMessages.BUNDLE.getMessage("REQUIRED_CLOUD_DEST_FULL_PERMISSION_CREDENTIALS", JspMessages.getLocale(pHttpRequest));
			errorMessage += e.getMessage();
			
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw CloudException.DestinationImmutableExpt, error = " + ExceptionUtil.getStackTraceString(e) );
			
			throw new Exception(errorMessage);
		}
		catch (Exception e)
		{
			if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " Throw Exception, error = " + ExceptionUtil.getStackTraceString(e) );
			
			// Walks the cause chain, not the exception itself, looking for a REST error whose
			// message equals the code of the LINUX_RPS_2_WIN RPS error. The first such error
			// replaces the failure with that error's message; otherwise the original exception is
			// rethrown.
			Throwable lTmp = e.getCause();				

			while (lTmp != null)
			{
				if (lTmp instanceof RestServiceException)
				{
					RestServiceException lServiceException = (RestServiceException) lTmp;

					if (DebugFlags.testDestinationDebug) System.out.println(DebugFlags.testDestinationLogTag + " ServiceException, message = " + lServiceException.getMessage() + ", error code = " + lServiceException.getErrorCode() + ", http code = " + lServiceException.getStatusCode() );
					
					if (com.ixdaria.afc.cloud.IConstant.RpsErrors.LINUX_RPS_2_WIN.getCode().equals(lServiceException.getMessage()))
					{
						String lsRPSSlErrorMsg = com.ixdaria.afc.cloud.IConstant.RpsErrors.LINUX_RPS_2_WIN.getMessage();
						throw new Exception (lsRPSSlErrorMsg);
					}
				}
				lTmp = lTmp.getCause();
			}
			
			throw e;
		}
		finally
		{
			// The caller's own session is included in this shutdown.
			if (lCloudSession != null)
			{
				lCloudSession.shutdown();
			}
		}
		// Returns the access info it was given; only the Rackspace and OpenStack recursion returns
		// a newly built one.
		return lAccessInfo;
		
	}	

	// Copies the given lengths of both arrays into one new array
	public static byte[] merge(byte[] pFirst, int pFirstLength, byte[] pSecond, int pSecondLength)
	{
		// Each length must be zero or more and within its array, and a null array is allowed only
		// with length 0; anything else throws. Example: merge({1,2,3}, 2, {9}, 1) gives {1,2,9},
		// while two zero lengths return null, not an empty array.
		if (pFirstLength >= 0 && (pFirst != null || pFirstLength <= 0) && (pFirst == null || pFirstLength <= pFirst.length) && pSecondLength >= 0 && (pSecond != null || pSecondLength <= 0)
				&& (pSecond == null || pSecondLength <= pSecond.length))
		{
			int iTotalLength = pFirstLength + pSecondLength;
			if (iTotalLength == 0)
			{
				return null;
			}
			byte[] lMerged = new byte[iTotalLength];
			if (pFirst != null)
			{
				System.arraycopy(pFirst, 0, lMerged, 0, pFirstLength);
			}
			if (pSecond != null)
			{
				System.arraycopy(pSecond, 0, lMerged, pFirstLength, pSecondLength);
			}
			return lMerged;
		}
		throw new RuntimeException("[ArrayUtil.merge] Invalid length specified.");
	}

	// Sorts by the string form of the objects
	public static void sort(Object[] pObjects)
	{
		// A null element makes toString throw. Elements with equal strings keep their order, since
		// Arrays.sort on objects is stable.
		Arrays.sort(pObjects, (o1, o2) -> o1.toString().compareTo(o2.toString()));
	}

	/**
	 * Shorthand with no region and the personal application.
	 */
	public static String getAppValue(boolean pIsCloudSource, Policy pPolicy, IConstant$Cloud pCloud, EditCustomDestinationBean$Type pType)
	{
		return getAppValue(pIsCloudSource, pPolicy, pCloud, pType, null);
	}

	public static String getAppValue(boolean pIsCloudSource, Policy pPolicy, IConstant$Cloud pCloud, EditCustomDestinationBean$Type pType, String pRegion)
	{
		return getAppValue(pIsCloudSource, pPolicy, pCloud, pType, pRegion, false);
	}

	// For a cloud source the value set in the policy's cloud backup source settings is used, if any
	public static String getAppValue(boolean pIsCloudSource, Policy pPolicy, IConstant$Cloud pCloud, EditCustomDestinationBean$Type pType, String pRegion, boolean pIsBusinessApp)
	{
		// The source default is computed first, and the policy lookups fall back to it; a
		// destination skips the policy and gets the destination default. For a cloud source,
		// custom values come from the policy only when its cloud backup source settings are
		// enabled both overall and for this cloud. A cloud other than the five OAuth clouds, for
		// example S3, then gets an empty string.
		String sDefAppValue = getDefAppValue(pCloud, pType, true, pRegion, pIsBusinessApp);
		if (pIsCloudSource)
		{
			if (pPolicy == null)
			{
				return sDefAppValue;
			}
			CloudBackupSourceSettings lCloudBackupSourceSettings = pPolicy.getUserSettings().getCloudBackupSourceSettings();
			if (lCloudBackupSourceSettings != null && lCloudBackupSourceSettings.isEnable() && lCloudBackupSourceSettings.isCloudSourceEnabled(pCloud))
			{
				CloudSource lCloudSource = lCloudBackupSourceSettings.getCloudSource(pCloud);
				if (lCloudSource == null)
				{
					return sDefAppValue;
				}
				if (pCloud == IConstant$Cloud.Dropbox)
				{
					return getDropboxAppValue(lCloudSource, pType, sDefAppValue, pIsBusinessApp);
				}
				if (pCloud == IConstant$Cloud.GDrive)
				{
					return getGDriveAppValue(lCloudSource, pType, sDefAppValue);
				}
				if (pCloud == IConstant$Cloud.CloudDrive)
				{
					return getCloudDriveAppValue(lCloudSource, pType, sDefAppValue);
				}
				if (pCloud == IConstant$Cloud.OneDrive)
				{
					return getOneDriveAppValue(lCloudSource, pType, sDefAppValue);
				}
				if (pCloud == IConstant$Cloud.OneDrive4Biz)
				{
					return getOneDrive4BizAppValue(lCloudSource, pType, sDefAppValue, pRegion);
				}
				return "";
			}
			return sDefAppValue;
		}
		return getDefAppValue(pCloud, pType, false, pRegion, pIsBusinessApp);
	}

	private static String getDefAppValue(IConstant$Cloud pCloud, EditCustomDestinationBean$Type pType, boolean pIsCloudSource)
	{
		return getDefAppValue(pCloud, pType, pIsCloudSource, null);
	}

	private static String getDefAppValue(IConstant$Cloud pCloud, EditCustomDestinationBean$Type pType, boolean pIsCloudSource, String pRegion)
	{
		return getDefAppValue(pCloud, pType, pIsCloudSource, pRegion, false);
	}

	/**
	 * Picks the customizable value at index 1 for a cloud source and 0 for a destination. Dropbox
	 * chooses between the personal and team applications, and Google Drive also supplies a
	 * redirect URI. OneDrive for Business supplies only a client ID, the China one when the region
	 * parses as CHINA. Every other combination, including any secret for OneDrive for Business,
	 * returns an empty string.
	 */
	private static String getDefAppValue(IConstant$Cloud pCloud, EditCustomDestinationBean$Type pType, boolean pIsCloudSource, String pRegion, boolean pIsBusinessApp)
	{
		if (pCloud == IConstant$Cloud.Dropbox)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				int iIndex = pIsCloudSource ? 1 : 0;
				return pIsBusinessApp ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(iIndex)
						: IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(iIndex);
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				int iIndex = pIsCloudSource ? 1 : 0;
				return pIsBusinessApp ? IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(iIndex)
						: IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(iIndex);
			}
		}
		else if (pCloud == IConstant$Cloud.GDrive)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				return pIsCloudSource ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(1)
						: IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(0);
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				return pIsCloudSource ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(1)
						: IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(0);
			}
			if (pType == EditCustomDestinationBean$Type.REDIRECT_URI)
			{
				return IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(pIsCloudSource ? 1 : 0);
			}
		}
		else if (pCloud == IConstant$Cloud.CloudDrive)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				return pIsCloudSource ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(1)
						: IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0);
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				return pIsCloudSource ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(1)
						: IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(0);
			}
		}
		else if (pCloud == IConstant$Cloud.OneDrive)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				return pIsCloudSource ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1)
						: IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0);
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				return pIsCloudSource ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(1)
						: IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(0);
			}
		}
		else if (pCloud == IConstant$Cloud.OneDrive4Biz && pType == EditCustomDestinationBean$Type.ID)
		{
			if (Office365Constants.Region.parse(pRegion).equals(Office365Constants.Region.CHINA))
			{
				return pIsCloudSource ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(1)
						: IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(0);
			}
			return pIsCloudSource ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1)
					: IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0);
		}
		return "";
	}

	/**
	 * A policy value overrides the default only when it is neither null nor empty; the team
	 * application's key and secret are read when pIsBusinessApp is set. A source of another class,
	 * or a type other than ID and SECRET, gets the default.
	 */
	private static String getDropboxAppValue(CloudSource pCloudSource, EditCustomDestinationBean$Type pType, String pDefaultValue, boolean pIsBusinessApp)
	{
		if (pCloudSource instanceof DropboxSource lDropboxSource)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				String sValue = pIsBusinessApp ? lDropboxSource.getBusinessApplicationKey() : lDropboxSource.getApplicationKey();
				return sValue != null && !"".equals(sValue) ? sValue : pDefaultValue;
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				String sValue = pIsBusinessApp ? lDropboxSource.getBusinessApplicationSecret() : lDropboxSource.getApplicationSecret();
				return sValue != null && !"".equals(sValue) ? sValue : pDefaultValue;
			}
			return pDefaultValue;
		}
		return pDefaultValue;
	}

	/**
	 * Only an empty string falls back to the default; a null from the source settings is returned
	 * as null. The same holds for the Amazon Cloud Drive and OneDrive variants below.
	 */
	private static String getGDriveAppValue(CloudSource pCloudSource, EditCustomDestinationBean$Type pType, String pDefaultValue)
	{
		if (pCloudSource instanceof GoogleDriveSource lGoogleDriveSource)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				return "".equals(lGoogleDriveSource.getClientID()) ? pDefaultValue : lGoogleDriveSource.getClientID();
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				return "".equals(lGoogleDriveSource.getClientSecret()) ? pDefaultValue : lGoogleDriveSource.getClientSecret();
			}
			if (pType == EditCustomDestinationBean$Type.REDIRECT_URI)
			{
				return "".equals(lGoogleDriveSource.getRedirectURI()) ? pDefaultValue : lGoogleDriveSource.getRedirectURI();
			}
			return pDefaultValue;
		}
		return pDefaultValue;
	}

	private static String getCloudDriveAppValue(CloudSource pCloudSource, EditCustomDestinationBean$Type pType, String pDefaultValue)
	{
		if (pCloudSource instanceof AmazonCloudDriveSource lCloudDriveSource)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				return "".equals(lCloudDriveSource.getClientID()) ? pDefaultValue : lCloudDriveSource.getClientID();
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				return "".equals(lCloudDriveSource.getClientSecret()) ? pDefaultValue : lCloudDriveSource.getClientSecret();
			}
			return pDefaultValue;
		}
		return pDefaultValue;
	}

	private static String getOneDriveAppValue(CloudSource pCloudSource, EditCustomDestinationBean$Type pType, String pDefaultValue)
	{
		if (pCloudSource instanceof OneDriveSource lOneDriveSource)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				return "".equals(lOneDriveSource.getClientID()) ? pDefaultValue : lOneDriveSource.getClientID();
			}
			if (pType == EditCustomDestinationBean$Type.SECRET)
			{
				return "".equals(lOneDriveSource.getClientSecret()) ? pDefaultValue : lOneDriveSource.getClientSecret();
			}
			return pDefaultValue;
		}
		return pDefaultValue;
	}

	/**
	 * Only the client ID can be customized. The global region uses the policy's client ID unless
	 * it is empty, and the China region its China client ID unless that is null or empty. Any
	 * other region, like any other type, gets the default.
	 */
	private static String getOneDrive4BizAppValue(CloudSource pCloudSource, EditCustomDestinationBean$Type pType, String pDefaultValue, String pRegion)
	{
		if (pCloudSource instanceof OneDrive4BizSource lOneDrive4BizSource)
		{
			if (pType == EditCustomDestinationBean$Type.ID)
			{
				if (!Office365Constants.Region.parse(pRegion).equals(Office365Constants.Region.GLOBAL)) // built Region holds no GERMANY cloud: that clause is always true
				{
					if (Office365Constants.Region.parse(pRegion).equals(Office365Constants.Region.CHINA))
					{
						String chinaClientID = lOneDrive4BizSource.getChinaClientID();
						return chinaClientID != null && !"".equals(chinaClientID) ? chinaClientID : pDefaultValue;
					}
					return pDefaultValue;
				}
				return "".equals(lOneDrive4BizSource.getClientID()) ? pDefaultValue : lOneDrive4BizSource.getClientID();
			}
			return pDefaultValue;
		}
		return pDefaultValue;
	}

	public static String requestDropboxAuthorizationUrl(ProxyInfo pProxyInfo, boolean pIsCloudSource, String pAppKey, String pAppSecret)
	{
		return DropboxManager.getAuthUrl(pAppKey, pAppSecret, pProxyInfo);
	}

	// A custom client id with the default (or no) redirect URI uses the out-of-band redirect
	public static String requestGDriveAuthorizationUrl(ProxyInfo pProxyInfo, String pClientId, String pClientSecret, String pRedirectUri, boolean pIsCloudSource)
	{
		// Defaults are compared using getDefaultValue, not the values in force. Example: a custom
		// client ID with an empty or default redirect URI is sent with the out-of-band redirect.
		// The default client ID, or a custom one with its own redirect URI, keeps the redirect
		// given.
		int iIndex = pIsCloudSource ? 1 : 0;
		String sDefaultClientId = IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getDefaultValue(iIndex);
		String sDefaultRedirectUri = IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getDefaultValue(iIndex);
		if (!StringUtil.isEqual(sDefaultClientId, pClientId) && (pRedirectUri == null || pRedirectUri.isEmpty() || pRedirectUri.equals(sDefaultRedirectUri)))
		{
			pRedirectUri = "urn:ietf:wg:oauth:2.0:oob";
		}
		return GDriveManager.getAuthUrl(pClientId, pClientSecret, pRedirectUri, pProxyInfo);
	}

	private static String requestCloudDriveAuthorizationUrl(CloudDriveAccessInfo pAccessInfo)
	{
		return CloudDriveManager.getAuthUrl2(pAccessInfo.getClientId(), pAccessInfo.getClientSecret(), pAccessInfo);
	}

	public static String requestOneDriveAuthorizationUrl(OneDriveAccessInfo pAccessInfo)
	{
		return OneDriveManager.getAuthUrl(pAccessInfo.getClientId(), pAccessInfo.getClientSecret(), pAccessInfo);
	}

	public static String requestOneDrive4BizAuthorizationUrl(OneDrive4BizAccessInfo pAccessInfo)
	{
		return OneDrive4BizManager.getAuthorizationUrl(pAccessInfo.getClientId(), null, pAccessInfo); // getAuthUrl (the personal OneDrive form) -> getAuthorizationUrl (same client id, user name, OneDrive4BizAccessInfo)
	}

	// Lists the attribute values of a distinguished name in reverse order
	protected static String parseCertificateDN(String pDN)
	{
		// Example: "CN=host,O=Org,C=US" gives "US, Org, host". Parts without "=" are kept whole,
		// and an empty DN comes back empty, since split yields one empty part.
		String[] lsParts = pDN.split(",");
		if (lsParts != null && lsParts.length > 0)
		{
			String sResult = "";
			for (int i = lsParts.length - 1; i >= 0; i--)
			{
				if (sResult.length() > 0)
				{
					sResult = sResult + ", ";
				}
				String sPart = lsParts[i].trim();
				int iIndex = sPart.indexOf("=");
				if (iIndex >= 0)
				{
					sResult = sResult + sPart.substring(iIndex + 1);
				}
				else
				{
					sResult = sResult + sPart;
				}
			}
			return sResult;
		}
		return pDN;
	}

	// Asks the user to confirm the message unless it is already confirmed
	private static boolean isUserConfirmed(String pMessage, boolean pIsConfirmed) throws FingerprintException
	{
		// Never returns false. An unconfirmed question leaves as a FingerprintException whose
		// message execute formats for display, so the callers' trust branches run only after a
		// yes.
		if (!pIsConfirmed)
		{
			throw new FingerprintException(pMessage);
		}
		return true;
	}

	// Encodes the certificate as a string
	@SneakyThrows
	private static String convertCertToStr(X509Certificate cert)
	{
		ByteArrayOutputStream lOut = new ByteArrayOutputStream();
		try
		{
			// The DER encoding returned by getEncoded is Base64-encoded; any failure yields an
			// empty string instead of an exception.
			return Base64Codec.encode(cert.getEncoded());
		}
		catch (Exception e)
		{
			return "";
		}
		finally
		{
			lOut.close();
		}
	}
	
	// Applies the customizable system properties of the predefined destinations policy
	public static void setSysProp4PreDest()
	{
		// Without policy "2" or its destination settings, nothing is applied. A non-empty
		// application name and each of the five OAuth clouds' custom destination settings are
		// applied as customizable system properties. A cloud is skipped when its settings are
		// missing or of another class, and the same isUserPolicy value of 0 is passed to every
		// call.
		Policy lPolicy = ServerContext.getPolicyManager().getPolicy("2");
		if (lPolicy == null) return;
		
		BackupDestinationSettings lBackupDestinationSettings = lPolicy.getUserSettings().getBackupDestinationSettings();
				
		if (lBackupDestinationSettings == null) return;
		
		int isUserPolicy = 0;
		// Application name
		String lsAppName = lBackupDestinationSettings.getApplicationName();
		
		if(lsAppName != null && !"".equals(lsAppName))
		{
			EditBackupSet.setCustomizableSystemProperty(isUserPolicy, IConstant$Customizable.IXDARIA_APP_NAME.name(), lsAppName);
		}
		
		CloudDestination lCloudDestination;
				
		// OneDrive
		lCloudDestination = lBackupDestinationSettings.getCustomDestination(IConstant$Cloud.OneDrive);
		if(lCloudDestination instanceof AbstractOneDriveSettings)
		{
			AbstractOneDriveSettings copyOfOneDriveSettings = (AbstractOneDriveSettings)lCloudDestination;
			EditBackupSet.setOneDriveCustomizableSystemProperty(copyOfOneDriveSettings, isUserPolicy);
		}
		
		// OneDrive4Biz
		lCloudDestination = lBackupDestinationSettings.getCustomDestination(IConstant$Cloud.OneDrive4Biz);
		if(lCloudDestination instanceof AbstractOneDrive4BizSettings)
		{
			AbstractOneDrive4BizSettings copyOfOneDrive4BizSettings = (AbstractOneDrive4BizSettings)lCloudDestination;
			EditBackupSet.setOneDrive4BizCustomizableSystemProperty(copyOfOneDrive4BizSettings, isUserPolicy);
		}
		
		// Google Drive
		lCloudDestination = lBackupDestinationSettings.getCustomDestination(IConstant$Cloud.GDrive);
		if(lCloudDestination instanceof AbstractGoogleDriveSettings)
		{
			AbstractGoogleDriveSettings copyOfGoogleDriveSettings = (AbstractGoogleDriveSettings)lCloudDestination;
			EditBackupSet.setGoogleDriveCustomizableSystemProperty(copyOfGoogleDriveSettings, isUserPolicy);
		}
		
		// Dropbox
		lCloudDestination = lBackupDestinationSettings.getCustomDestination(IConstant$Cloud.Dropbox);
		if(lCloudDestination instanceof AbstractDropboxSettings)
		{
			AbstractDropboxSettings copyOfDropboxSettings = (AbstractDropboxSettings)lCloudDestination;
			EditBackupSet.setDropboxCustomizableSystemProperty(copyOfDropboxSettings, isUserPolicy);
		}

		// Amazon Cloud Drive
		lCloudDestination = lBackupDestinationSettings.getCustomDestination(IConstant$Cloud.CloudDrive);

		if(lCloudDestination instanceof AbstractAmazonCloudDriveSettings)
		{
			AbstractAmazonCloudDriveSettings copyOfCloudDriveSettings = (AbstractAmazonCloudDriveSettings)lCloudDestination;
			EditBackupSet.setAmazonCloudDriveCustomizableSystemProperty(copyOfCloudDriveSettings, isUserPolicy);
		}
	}
	
}
