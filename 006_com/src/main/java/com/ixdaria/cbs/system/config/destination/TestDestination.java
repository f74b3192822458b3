/*
 * Tests a backup destination that a user is editing, and rejects it if it duplicates another
 * destination in the same scope. execute collects the comparable destinations from the session,
 * then runs the RPS, bucket-name and general duplicate checks, so a rejected entry is never
 * written to. Drive-type clouds that sign in through the browser have their access info and cloud
 * manager built during the duplicate check. testConnect then writes a small file, reads it back,
 * compares it and deletes it. Steps that need the user (authorizing, trusting a certificate or
 * host key, choosing a region, project or container) are raised as dedicated exceptions, and
 * execute maps each one to its own Ajax forward. State carries over between these round trips on
 * the EditDestinationBean form and in session attributes.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AzureAccessInfo;
import com.ixdaria.afc.cloud.CtyunAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.AwsCompatibleAccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CertificateNotTrustedExpt;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.ErrorCodeExpt;
import com.ixdaria.afc.cloud.HostKeyChangedExpt;
import com.ixdaria.afc.cloud.HostKeyRejectedException;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.office365.Office365Manager;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.RpsDestination;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.OpenStackManager;
import com.ixdaria.cbs.RackspaceManager;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.ScpDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Holds no fields. Everything a test needs between browser round trips lives on the
 * EditDestinationBean form or in HTTP session attributes, so each request rebuilds its context
 * from those two places.
 */
public class TestDestination extends StrutsAction implements IConstant
{
    /**
     * Runs one step of the test for the destination in the form. Three exception types
     * (confirmation, authorization, input required) mean the browser must ask the user something,
     * and each gets its own forward. Any other throwable, including the localized validation
     * messages, is logged and returned through forwardError with its message. Returning null with
     * no forward is the success path.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
    {
        HttpSession session = req.getSession();

        // Used only as the user field of log records. It is declared before the try so that the
        // catch-all handler can log with it, and it stays empty for the system account.
        String uid = "";
        try
        {
        	LoginContext loginContext = (LoginContext)session.getAttribute("system");
            // The session password goes through StringUtil.encode before the comparison, so the
            // configured system password is held in that encoded form. A match on both name and
            // password logs as the system user with an empty uid.
            if(loginContext.getUserName().equals(ServerContext.getConfig().getSystemUser()) && StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getConfig().getSystemPwd()))
            {
            	uid = "";
            }
            else
            {
	            uid = loginContext.getUserName();
            }
            EditDestinationBean bean = (EditDestinationBean)form;
            // The destination type name, compared below with IConstant$Cloud constant names such
            // as Local and OBS.
            String destType = bean.getDestination();
        	ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();
        	// Duplicate checking starts on. It is switched off only for the system-wide list,
        	// where the RPS-specific check runs in its place.
        	boolean bCheckDuplicated = true;
        	boolean bIsGlobalDestination = false;
        	// Add system global destination list
    		if("ShowConfigurationIndexBean".equals(bean.getParentBeanName()) || 
        			bean.getParentBeanName().length() == 0)
        	{
        		// An empty parent bean name, or the configuration index as parent, means a
        		// system-wide destination is being edited. The comparison set is then every
        		// destination in the configuration being edited, and ShowConfigurationIndexBean
        		// must be in the session. The empty test calls length(), so the parent bean name
        		// must not be null.
        		bIsGlobalDestination = true;
        		IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
        		destList = getDestList(new ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean>(), indexBean.getEditConfigBean().getDestinationsCol());
        		bCheckDuplicated = false;
        	}
        	else if("EditBackupSetBean".equals(bean.getParentBeanName()))
        	{
        		// Editing inside a backup set: the comparison set is the system destinations the
        		// set references plus the set's own destinations, both read from the session's
        		// EditBackupSetBean. If the parent name matches none of the three cases the list
        		// stays empty, so no duplicate can be found.
        		EditBackupSetBean editBSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
        		destList = getDestList(editBSetBean.getDestinations().getSystemDestinationList(), editBSetBean.getDestinations().getEditDestinationBeanList());
        	}
        	else if("EditDestinationsBean".equals(bean.getParentBeanName()))
        	{
        		EditDestinationsBean editBean = (EditDestinationsBean)session.getAttribute("EditDestinationsBean");
        		// Same two sources as the backup-set case, read from the session's
        		// EditDestinationsBean instead.
        		destList = getDestList(editBean.getSystemDestinationList(), editBean.getEditDestinationBeanList());
        	}
            // Check duplicated RPS destination
            if (bIsGlobalDestination)
            {
                // Runs only for system-wide destinations, the one scope where the general
                // duplicate check below is off. Bucket-name validation comes next and throws a
                // localized message for a malformed S3 or GCS bucket before any network access.
                checkDuplicatedRPSDestination(destList, bean, req);
            }

            // Check bucket's name
            checkBucketName(req, bean);

            // Check duplicated
        	CloudStorage cloudManager = checkDuplicatedDestination(destList, bean, req, bCheckDuplicated);
            
        	// Local and OBS destinations stop after the duplicate checks with no connection test,
        	// returning the same null as a successful test. The cloud manager from the duplicate
        	// check is created only inside the drive-type branch, so it is always null for these
        	// two types.
        	if(IConstant$Cloud.Local.name().equals(destType) || IConstant$Cloud.OBS.name().equals(destType))
            {
            	return null;
            }
            IAccessInfo accessInfo = null;
            if (cloudManager != null)
            {
            	// Passes the freshly authorized access info on to testConnect so the drive
            	// branches there can use it and its token. When no manager was built, accessInfo
            	// stays null.
            	accessInfo = cloudManager.getAccessInfo();	
            }
            
            accessInfo = testConnect(req, bean, accessInfo, cloudManager);
            if (accessInfo == null)
            {
            	// A null result is treated as failure and produces this generic message.
            	throw new Exception("Failed to connect to destination");
            }
            ServerContext.getLogger().logInfo("[TestDestination] The destination connection test is successful. ", "", uid, SystemLog.Type.GUIConfigInfo);
            return null;
        }
        catch(ConfirmationRequiredException crexp)
        {
        	// A confirmation question arrives here from isUserConfirmed when the request lacks
        	// trust=Y. The message must contain the text "Fingerprint: " and a later newline,
        	// because both positions bound the substrings. The text between them is copied with an
        	// extra newline after each character whose index in that span is a positive multiple
        	// of 100. Example: a 230-character fingerprint span breaks after its characters at
        	// index 100 and 200.
        	String msg = crexp.getMessage();
        			
        	// break the fingerprint line every 100 characters
        	
        	StringBuilder sb = new StringBuilder();
        	int iFingerPrint = msg.indexOf("Fingerprint: ");
        	sb.append(msg.substring(0, iFingerPrint));
        	
        	int iEndOfLine = msg.indexOf('\n', iFingerPrint);
        	String fingerlines = msg.substring(iFingerPrint, iEndOfLine);
        	boolean skipChar = false;
        	for(int i = 0; i < fingerlines.length(); i++)
        	{
        		if(fingerlines.charAt(i) == '\n')
        		{
        			skipChar = true;
        		}
        		
        		sb.append(fingerlines.charAt(i));
        		if( skipChar == false && i > 0 &&  (i % 100) == 0 )
        		{
        			sb.append("\n");
        		}
        	}

        	// Appends the rest of the message from the newline onward, so the original line break
        	// after the fingerprint is kept.
        	sb.append(msg.substring(iEndOfLine));
        	
        	String cmsg = sb.toString();
        	// Each real newline becomes the two characters backslash and n before the text goes to
        	// forwardConfirmation.
        	cmsg = cmsg.replace("\n", "\\n");
            return AjaxForwards.forwardConfirmation(cmsg);
        }
        catch(AuthorizationRequiredException arexp)
        {
            // The message is the provider's sign-in URL, built by one of the
            // request*AuthorizationUrl helpers, for the browser to open.
            return AjaxForwards.forwardAuthorization(arexp.getMessage());
        }
        catch(InputRequiredException irexp)
        {
            // Raised when the user must pick a Rackspace or OpenStack region or an OpenStack
            // project, or enter an OpenStack container name. The bean already holds the option
            // lists for the next request.
            return AjaxForwards.forwardInputRequired(irexp.getMessage());
        }
        catch(Throwable e)
        {
        	// Catch-all for everything else, including the localized validation errors from the
        	// checks. The exception message goes back to the browser unchanged.
        	ServerContext.getLogger().logError(e, "", uid, SystemLog.Type.GUIConfigError);
            return AjaxForwards.forwardError(e.getMessage());
        }
    }

    /**
     * Validates S3 and GCS bucket names only; other types pass. An empty name is accepted because
     * testConnect generates a bucket name when none is given. The pattern allows 3 to 63 lowercase
     * letters, digits and hyphens, starting and ending with a letter or digit. Example:
     * "my-bucket-01" passes, "ab" is too short, and "My_Bucket" fails on the capitals and the
     * underscore. The name must not be null, since it reaches matches.
     */
    private void checkBucketName(HttpServletRequest req, EditDestinationBean bean) throws Exception
    {
        if (IConstant$Cloud.S3.name().equals(bean.getDestination()))
        {
            String bucketName = bean.getS3().getBucketName();
            boolean isValidBucketName = "".equals(bucketName) || bucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]");
            if (!isValidBucketName)
                throw new Exception(MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.BucketNameFormatError"));
        }
        else if (IConstant$Cloud.GCS.name().equals(bean.getDestination()))
        {
            String bucketName = bean.getGcs().getBucketName();
            boolean isValidBucketName = "".equals(bucketName) || bucketName.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]");
            if (!isValidBucketName)
                throw new Exception(MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.BucketNameFormatError"));

            // GCS adds two rules after the pattern: no leading "goog" and no "google" anywhere.
            // Example: "googdata" fails the prefix rule and "mygooglebackup" fails the containment
            // rule. An empty name passes both.
            String GOOG = "goog";
            if (bucketName.startsWith(GOOG))
                throw new Exception(MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.FormatStartError",
                        MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.BucketName"), GOOG));
            
            String GOOGLE = "google";
            if (bucketName.contains(GOOGLE))
                throw new Exception(MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.FormatContainError",
                        MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.BucketName"), GOOGLE));
        }
    }

    /**
     * Builds the list the duplicate checks compare against. System destinations come first: each
     * referenced id is looked up by scanning the server's configured destinations and converted
     * with ShowAccess.getDestination, skipping null results. An id that matches nothing adds
     * nothing, and every configured entry with a matching id is added. User-defined destinations
     * from the second argument follow in iteration order. Either argument may be null, in which
     * case that source adds nothing.
     */
    private ArrayList<AbstractDestination> getDestList(ArrayList<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> systemDestinationBeanList, Collection<EditDestinationBean> editDestinationBeanCollection)
    {
    	// Add system destination list
    	ArrayList<AbstractDestination> destList = new ArrayList<>();
    	if(systemDestinationBeanList != null)
    	{
    		for(EditBSetSettingsBean.DestOptBean.SystemDestinationBean sysDestBean : systemDestinationBeanList)
    		{
    			for(EditDestinationBean bean : CbsServer.getSettings().getDestinationsCol())
    			{
    				if(bean.getDestId().equals(sysDestBean.getDestinationId()))
    				{
    					AbstractDestination dest = ShowAccess.getDestination(bean);
    					if(dest != null)
    					{
    						destList.add(dest);
    					}
    				}
    			}
    		}
    	}
    	
    	// Add user specified destination list
    	if(editDestinationBeanCollection == null)
    	{
    		return destList;
    	}

    	for(EditDestinationBean bean : editDestinationBeanCollection)
		{
			AbstractDestination dest = ShowAccess.getDestination(bean);
			if(dest != null)
			{
				destList.add(dest);
			}
		}
    	
    	return destList;
    }

    // when check duplicated if rps destination exist.
    // if rps host name, port and user name are the same, throw exception.
    private static void checkDuplicatedRPSDestination(ArrayList<AbstractDestination> destList, EditDestinationBean bean, HttpServletRequest req) throws Exception
    {
        if ("single".equals(bean.getType()) && IConstant$Cloud.RPS.name().equals(bean.getDestination()))
        {
            AbstractDestination curDest = ShowAccess.getDestination(bean);

            for (AbstractDestination dest : destList)
            {
                if (dest.getID().equals(curDest.getID()))
                {
                    continue;
                }

                if (!IConstant$Cloud.RPS.name().equals(dest.getType()))
                {
                    continue;
                }

                RpsDestination rpsDest1 = (RpsDestination) curDest;
                RpsDestination rpsDest2 = (RpsDestination) dest;
                if (rpsDest1.getHostName().equals(rpsDest2.getHostName()) && rpsDest1.getPort() == rpsDest2.getPort() && rpsDest1.getUserName().equals(
                    rpsDest2.getUserName()))
                {
                    throw new Exception(MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", rpsDest2.getName()));
                }
            }
        }
    }

	@SneakyThrows
	public static CloudStorage checkDuplicatedDestination(ArrayList<AbstractDestination> destList, EditDestinationBean bean, HttpServletRequest req, boolean checkDup) 
	{
		// Add pooled destinations		
		if(bean.isInPool())
		{
			// A pool member is also compared with its sibling members: those saved on the
			// session's EditDestinationBean pool are appended to the caller's destList, so the
			// caller's list grows. With no such session bean the method returns null at once and
			// does no duplicate check.
			EditDestinationBean editDestBean = (EditDestinationBean) req.getSession().getAttribute("EditDestinationBean");
			if(editDestBean == null)
			{
				return null;
			}
			else
			{
				EditDestinationBean.PooledDestinationBean editPooledDestBean = editDestBean.getPooledDestination();
				if(editPooledDestBean != null)
				{
					ArrayList<EditDestinationBean> successPooledBeanList = editPooledDestBean.getEditDestinationBeanList();
					for(EditDestinationBean successPooledBean : successPooledBeanList)
					{
						destList.add(ShowAccess.getDestination(successPooledBean));
					}
				}
			}
		}		

		AbstractDestination dest = null;
		String userId = "";
		IAccessInfo accessInfo = null;
		// The destination as currently entered. Its type picks the drive branch below, and its ID
		// lets getDuplicatedDestination skip the entry's own saved copy.
		dest = ShowAccess.getDestination(bean);

		CloudStorage cloudManager = null;
		if (bean != null && (IConstant$Cloud.GDrive.name().equals(dest.getType()) ||
						     IConstant$Cloud.CloudDrive.name().equals(dest.getType()) ||
						     IConstant$Cloud.OneDrive.name().equals(dest.getType()) ||
						     IConstant$Cloud.OneDrive4Biz.name().equals(dest.getType()) ||
						     IConstant$Cloud.Dropbox.name().equals(dest.getType())))
		{
			// Set when another destination of the same drive class has this account's user id but
			// a different token; the access info is then rebuilt from the bean's token. Example: a
			// saved GoogleDriveDestination with user u1 and token A, and a bean with user u1 and
			// token B, sets it.
			boolean isTokenOld = false;
			if (IConstant$Cloud.GDrive.name().equals(dest.getType()))
			{
				userId = bean.getGd().getUserId();
			
				// The scan runs only when the bean already has both a user id and a token. Without
				// either, the rebuild below happens anyway.
				if (bean.getGd().getUserId() != null && bean.getGd().getUserId().length() > 0
					&& bean.getGd().getToken().length() > 0)
        	    {
					Iterator<AbstractDestination> it = destList.iterator();
					while (it.hasNext())
					{
						AbstractDestination otherDest = it.next();
						if (otherDest instanceof GoogleDriveDestination)
						{
							GoogleDriveDestination gDrive = (GoogleDriveDestination) otherDest;
							if (gDrive.getUserID().equals(bean.getGd().getUserId())
									&& !gDrive.getToken().equals(bean.getGd().getToken()))
							{
								isTokenOld = true;
								break;
							}
						}
					}
        	    }
				// A rebuild covers a first visit (no user id), a missing token and a stale token.
				// With an empty token, getGDriveAccessInfo throws AuthorizationRequiredException
				// carrying the sign-in URL, which sends the browser off to authorize. When a user
				// id and a current token are both present nothing is built, and accessInfo stays
				// null.
				if(userId == null || userId.length() == 0 || bean.getGd().getToken().length() == 0 || isTokenOld)
				{
					ServerContext.getLogger().logDebug("[TestDestination.checkDuplicatedDestination] Creating GDrive access info", "", "", SystemLog.Type.SystemInfo);
					accessInfo = getGDriveAccessInfo(bean);
					userId = bean.getGd().getUserId();
				}
			}
			else if (IConstant$Cloud.CloudDrive.name().equals(dest.getType()))
			{
				// Same scan and rebuild rule as Google Drive, applied to
				// AmazonCloudDriveDestination entries. getAmazonCloudDriveAccessInfo also throws
				// AuthorizationRequiredException when the token is empty.
				userId = bean.getAmazonCloudDrive().getUserId();
				if (bean.getAmazonCloudDrive().getUserId() != null && bean.getAmazonCloudDrive().getUserId().length() > 0
						&& bean.getAmazonCloudDrive().getToken().length() > 0)
        	    {
					Iterator<AbstractDestination> it = destList.iterator();
					while (it.hasNext())
					{
						AbstractDestination otherDest = it.next();
						if (otherDest instanceof AmazonCloudDriveDestination)
						{
							AmazonCloudDriveDestination clouddriveDrive = (AmazonCloudDriveDestination) otherDest;
							if (clouddriveDrive.getUserID().equals(bean.getAmazonCloudDrive().getUserId())
									&& !clouddriveDrive.getToken().equals(bean.getAmazonCloudDrive().getToken()))
							{
								isTokenOld = true;
								break;
							}
						}
					}
        	    }
				if (userId == null || userId.length() == 0 || bean.getAmazonCloudDrive().getToken().length() == 0 || isTokenOld)
				{
					ServerContext.getLogger().logDebug("[TestDestination.checkDuplicatedDestination] Creating Amazon Cloud Drive access info", "", "", SystemLog.Type.SystemInfo);
					accessInfo = getAmazonCloudDriveAccessInfo(bean);
					userId = bean.getAmazonCloudDrive().getUserId();
				}
			}
			else if (IConstant$Cloud.OneDrive.name().equals(dest.getType()))
			{
				// Same scan and rebuild rule for OneDrive entries, with access info from
				// getOneDriveAccessInfo.
				userId = bean.getOneDrive().getUserId();
				if (bean.getOneDrive().getUserId() != null && bean.getOneDrive().getUserId().length() > 0
					&& bean.getOneDrive().getToken().length() > 0)
        	    {
					Iterator<AbstractDestination> it = destList.iterator();
					while (it.hasNext())
					{
						AbstractDestination otherDest = it.next();
						if (otherDest instanceof OneDriveDestination)
						{
							OneDriveDestination gDrive = (OneDriveDestination) otherDest;
							if (gDrive.getUserID().equals(bean.getOneDrive().getUserId())
									&& !gDrive.getToken().equals(bean.getOneDrive().getToken()))
							{
								isTokenOld = true;
								break;
							}
						}
					}
        	    }
				if(userId == null || userId.length() == 0 || bean.getOneDrive().getToken().length() == 0 || isTokenOld)
				{
					accessInfo = getOneDriveAccessInfo(bean);
					userId = bean.getOneDrive().getUserId();
				}
			}
			else if (IConstant$Cloud.OneDrive4Biz.name().equals(dest.getType()))
			{
				// Same rule for OneDrive for Business entries, with access info from
				// getOneDrive4BizAccessInfo.
				userId = bean.getOneDrive4Biz().getUserId();
				if (bean.getOneDrive4Biz().getUserId() != null && bean.getOneDrive4Biz().getUserId().length() > 0
					&& bean.getOneDrive4Biz().getToken().length() > 0)
        	    {
					Iterator<AbstractDestination> it = destList.iterator();
					while (it.hasNext())
					{
						AbstractDestination otherDest = it.next();
						if (otherDest instanceof OneDrive4BizDestination)
						{
							OneDrive4BizDestination gDrive = (OneDrive4BizDestination) otherDest;
							if (gDrive.getUserID().equals(bean.getOneDrive4Biz().getUserId())
									&& !gDrive.getToken().equals(bean.getOneDrive4Biz().getToken()))
							{
								isTokenOld = true;
								break;
							}
						}
					}
        	    }
				if(userId == null || userId.length() == 0 || bean.getOneDrive4Biz().getToken().length() == 0 || isTokenOld)
				{
					accessInfo = getOneDrive4BizAccessInfo(bean);
					userId = bean.getOneDrive4Biz().getUserId();
				}
			}
			else if (IConstant$Cloud.Dropbox.name().equals(dest.getType()))
			{
				// Dropbox uses the same scan, but its rebuild condition below differs.
				userId = bean.getDropbox().getUserId();
				if (bean.getDropbox().getUserId() != null && bean.getDropbox().getUserId().length() > 0
					&& bean.getDropbox().getToken().length() > 0)
        	    {
					Iterator<AbstractDestination> it = destList.iterator();
					while (it.hasNext())
					{
						AbstractDestination otherDest = it.next();
						if (otherDest instanceof DropboxDestination)
						{
							DropboxDestination dropbox = (DropboxDestination) otherDest;
							if (dropbox.getUserID().equals(bean.getDropbox().getUserId())
									&& !dropbox.getToken().equals(bean.getDropbox().getToken()))
							{
								isTokenOld = true;
								break;
							}
						}
					}
        	    }
				// Unlike the other drive types, Dropbox rebuilds only when a token is present.
				// With an empty token nothing is built here, and testConnect raises the
				// AuthorizationRequiredException later instead. A present token with a known,
				// unchanged user id also leaves accessInfo null.
				if((userId == null || userId.length() == 0 || isTokenOld) && bean.getDropbox().getToken().length() > 0)
				{
					accessInfo = getDropboxAccessInfo(bean);
					userId = bean.getDropbox().getUserId();
				}
			}
			
			// A manager is created only from newly built access info. It goes back to execute and
			// is reused by testConnect, which then runs the test with it instead of creating
			// another manager.
			if(accessInfo != null)
			{
				try
	            {
					cloudManager = ServerContext.createCloudManager(accessInfo,
											dest,
											new CloudEventManager(),
											ServerContext.getBaseDir().getPath(),
											null,
											null);
				}
				catch (Exception ex)
				{
					// The stack trace is printed and the same exception rethrown, so execute still
					// logs it and returns its message.
					ex.printStackTrace();
					throw ex;
				}
				// When the bean had no user id, the account id is read from the connected manager
				// so the duplicate check below can match by account. Each manager class has its
				// own getter: Google Drive gives a permission id and Dropbox an account id.
				if((userId == null || userId.length() == 0) && cloudManager != null)
				{
					if (cloudManager instanceof GDriveManager)
					{
						userId = ((GDriveManager)cloudManager).getPermissionId();
					}
					else if (cloudManager instanceof CloudDriveManager)
					{
						userId = ((CloudDriveManager)cloudManager).getUserId();
					}
					else if (cloudManager instanceof OneDriveManager)
					{
						userId = ((OneDriveManager)cloudManager).getUserId();
					}
					else if (cloudManager instanceof DropboxManager)
					{
						userId = ((DropboxManager)cloudManager).getAccountId();
					}
					else if (cloudManager instanceof Office365Manager)
					{
						userId = ((Office365Manager)cloudManager).getUserId();
					}					
				}
			}
		}

		// Skipped for system-wide destinations, where execute passes false.
		if(checkDup)
		{
			// A pool is checked member by member, recursing with each sub-bean. checkDup stays
			// true, so every member goes through the same comparison against the shared destList.
			if (dest instanceof PooledDestination)
			{
				Collection<EditDestinationBean> col = bean.getPooledDestination().getEditDestinationBeanList();
				Iterator<EditDestinationBean> it = col.iterator();
				while (it.hasNext())
				{
					EditDestinationBean subBean = it.next();
					checkDuplicatedDestination(destList, subBean, req, checkDup);
				}
			}
			else
			{
				// A single destination is compared through access info built from the entered
				// values, with no proxy, plus the user id found above. Any destination found
				// replaces dest, so its name appears in the error.
				dest = getDuplicatedDestination(destList, dest.getAccessInfo("", null), dest.getID(), userId);
				if (dest != null)
				{
					throw new Exception(MessageBundle.getMessage(req, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", dest.getName()));
				}
			}
		}
		return cloudManager;
	}

	/**
	 * Returns the first entry in destList that points at the same storage as accessInfo, or null.
	 * Pooled entries are searched recursively through their member lists. Otherwise, an entry with
	 * the tested destination's ID is skipped, as is one whose type differs from accessInfo's cloud
	 * name; the rest are compared on the per-type keys below. A type with no branch below never
	 * counts as a duplicate. A null or empty list, or null access info, returns null.
	 */
	private static AbstractDestination getDuplicatedDestination(ArrayList<AbstractDestination> destList, IAccessInfo accessInfo, String destID, String userId)
	{
		if (destList == null || destList.isEmpty() || accessInfo == null)
        {
            return null;
        }

    	String destType = accessInfo.getCloudName();
    	Iterator<AbstractDestination> it = destList.iterator();
    	while(it.hasNext())
    	{
    		AbstractDestination dest = it.next();
    		if (dest instanceof com.ixdaria.obx.cxp.cloud.PooledDestination)
    		{
    	    	AbstractDestination subDest = getDuplicatedDestination(((com.ixdaria.obx.cxp.cloud.PooledDestination)dest).getDestinationList(), accessInfo, destID, userId);
    	    	if (subDest != null)
    	    	{
    	    		return subDest;
    	    	}
    		}
    		else
    		{
	    		if(StringUtil.isEqual(destID, dest.getID()))
		    	{
		    		continue;
		    	}
		
		    	if(StringUtil.isEqual(destType, dest.getType()) == false) // Type not match, skip
		    	{
		    		continue;
		    	}
	    		// The branches below cast both sides to the type-specific access info and
	    		// destination classes, which the type match above makes consistent.
	    		if(IConstant$Cloud.OBS.name().equals(destType))
		    	{
		    		// any other OBS destination is a duplicate
		    		return dest;
		    	}
		    	else if(IConstant$Cloud.Local.name().equals(destType))
		    	{
		    		// Compares with java.io.File equality, which follows the platform's case rules
		    		// but does not resolve relative paths or links. Example: "/data/backup" and
		    		// "/data/backup/" match because File drops the trailing separator, while
		    		// "/data/./backup" does not.
		    		if((new File(accessInfo.getTopDir())).equals(new File(dest.getTopDir())))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.S3.name().equals(destType))
		    	{
		    		// S3 entries clash when both the access key id and the location match, so the
		    		// same key in a different region is allowed.
		    		if(StringUtil.isEqual(((S3AccessInfo)accessInfo).getAccessKeyId(), ((AmazonS3Destination)dest).getAccessKey()) &&
		    				StringUtil.isEqual(((S3AccessInfo)accessInfo).getLocation(), ((AmazonS3Destination)dest).getLocation()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.Aliyun.name().equals(destType))
		    	{
		    		// Aliyun matches on access key and top directory together.
		    		if(StringUtil.isEqual(((AliyunAccessInfo)accessInfo).getAccessKey(), ((AliyunDestination)dest).getAccessKey()) &&
		    				StringUtil.isEqual(((AliyunAccessInfo)accessInfo).getTopDir(), ((AliyunDestination)dest).getTopDir()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.AWSCompatible.name().equals(destType))
		    	{
		    		// S3-compatible storage clashes only when all four match: host, port, login
		    		// name against the stored access key, and top directory.
		    		if(StringUtil.isEqual(((AwsCompatibleAccessInfo)accessInfo).getHostName(), ((AWSCompatibleDestination)dest).getHostName()) &&
		    				((AwsCompatibleAccessInfo)accessInfo).getPort() == ((AWSCompatibleDestination)dest).getPort() &&
		    				StringUtil.isEqual(((AwsCompatibleAccessInfo)accessInfo).getLoginName(), ((AWSCompatibleDestination)dest).getAccessKey()) &&
		    				StringUtil.isEqual(((AwsCompatibleAccessInfo)accessInfo).getTopDir(), ((AWSCompatibleDestination)dest).getTopDir()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.GCS.name().equals(destType))
		    	{
		    		// GCS compares the project id in the access info with the destination's access
		    		// key, plus the location.
		    		if(StringUtil.isEqual(((GcsAccessInfo)accessInfo).getProjectId(), ((GoogleCloudStorageDestination)dest).getAccessKey()) &&
		    				StringUtil.isEqual(((GcsAccessInfo)accessInfo).getLocation(), ((GoogleCloudStorageDestination)dest).getLocation()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.GDrive.name().equals(destType))
		    	{
	    			// Google Drive, Amazon Cloud Drive, OneDrive, OneDrive for Business and
	    			// Dropbox compare only the userId argument from checkDuplicatedDestination.
	    			// Two entries for the same account therefore clash whatever their folders are.
	    			if(StringUtil.isEqual(userId, ((GoogleDriveDestination)dest).getUserID()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.CloudDrive.name().equals(destType))
		    	{
	    			if(StringUtil.isEqual(userId, ((AmazonCloudDriveDestination)dest).getUserID()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.Azure.name().equals(destType))
		    	{
		    		// Azure matches on storage account name alone.
		    		if(StringUtil.isEqual(((AzureAccessInfo)accessInfo).getAccountName(), ((WindowsAzureDestination)dest).getAccountName()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.OneDrive.name().equals(destType))
		    	{
	    			if(StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.OneDriveDestination)dest).getUserID()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.OneDrive4Biz.name().equals(destType))
		    	{
	    			if(StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)dest).getUserID()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.Rackspace.name().equals(destType))
		    	{
		    		// Rackspace matches on user name plus location, with the location compared
		    		// against the stored region.
		    		if(StringUtil.isEqual(((RackspaceAccessInfo)accessInfo).getUserName(), ((RackspaceDestination)dest).getUserName()) &&
		    				StringUtil.isEqual(((RackspaceAccessInfo)accessInfo).getLocation(), ((RackspaceDestination)dest).getRegion()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.OpenStack.name().equals(destType))
		    	{
		    		// OpenStack requires host, port, tenant id, region and top directory to all
		    		// match.
		    		if(StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getHostName(), ((OpenStackDestination)dest).getHostName()) &&
		    				((OpenStackAccessInfo)accessInfo).getPort() == ((OpenStackDestination)dest).getPort() &&
		    				StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getTenantId(), ((OpenStackDestination)dest).getTenantID()) &&
		    				StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getRegion(), ((OpenStackDestination)dest).getRegion()) &&
		    				StringUtil.isEqual(((OpenStackAccessInfo)accessInfo).getTopDir(), ((OpenStackDestination)dest).getTopDir()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.Dropbox.name().equals(destType))
		    	{
		    		if(StringUtil.isEqual(userId, ((com.ixdaria.obx.cxp.obs.DropboxDestination)dest).getUserID()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.CTYun.name().equals(destType))
		    	{
		    		// CTYun matches on access key alone.
		    		if(StringUtil.isEqual(((CtyunAccessInfo)accessInfo).getAccessKey(), ((CTYunDestination)dest).getAccessKey()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.FTP.name().equals(destType))
		    	{
		    		// FTP, SFTP and SCP each match on host name, port and user name together.
		    		// Example: host h on port 21 as user u clashes with another h:21 as u, but not
		    		// with h:2121 or with user v.
		    		if(StringUtil.isEqual(((FtpAccessInfo)accessInfo).getHostName(), ((FtpDestination)dest).getHostName()) &&
		    				((FtpAccessInfo)accessInfo).getPort() == ((FtpDestination)dest).getPort() &&
		    						StringUtil.isEqual(((FtpAccessInfo)accessInfo).getUserName(), ((FtpDestination)dest).getUserName()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.SFTP.name().equals(destType))
		    	{
		    		if(StringUtil.isEqual(((SftpAccessInfo)accessInfo).getHostName(), ((SftpDestination)dest).getHostName()) &&
		    				((SftpAccessInfo)accessInfo).getPort() == ((SftpDestination)dest).getPort() &&
		    						StringUtil.isEqual(((SftpAccessInfo)accessInfo).getUserName(), ((SftpDestination)dest).getUserName()))
		    		{
		    			return dest;
		    		}
		    	}
		    	else if(IConstant$Cloud.SCP.name().equals(destType))
		    	{
		    		if(StringUtil.isEqual(((ScpAccessInfo)accessInfo).getHostName(), ((ScpDestination)dest).getHostName()) &&
		    				((ScpAccessInfo)accessInfo).getPort() == ((ScpDestination)dest).getPort() &&
		    						StringUtil.isEqual(((ScpAccessInfo)accessInfo).getUserName(), ((ScpDestination)dest).getUserName()))
		    		{
		    			return dest;
		    		}
		    	}
    		}
    	}
    	
		return null;
	}
	
    /**
     * Connection test driven by the form bean. The drive types reuse the access info and manager
     * from the duplicate check, and after success store the token and user id in the session
     * attributes Token and user-id. Every other type works out a top directory, records it, builds
     * the destination and runs the round-trip test. Untrusted certificates and host keys are
     * handled by asking the user and retrying once.
     */
    private static IAccessInfo testConnect(HttpServletRequest req, EditDestinationBean bean, IAccessInfo accessInfo, CloudStorage cloudManager)
            throws Exception
    {
        String destType = bean.getDestination();

        // for dropbox
        if (IConstant$Cloud.Dropbox.name().equals(destType))
        {
            // The Dropbox sign-in URL is built on every call, through the global proxy when the
            // destination uses one, so it can be returned while no token has been entered.
            final ProxyInfo proxyInfo = bean.getDropbox().isProxy() ? OffsiteDestination.getProxyInfo(CbsServer.getSettings().getProxySettings(true)) : null;
            final String url = requestDropboxAuthorizationUrl(proxyInfo);
            if (bean.getDropbox().getToken().length() == 0)
            {
                throw new AuthorizationRequiredException(url);
            }

            // The access info from the duplicate check is cast to the Dropbox type. The
            // destination passed with it is rebuilt from the bean with an empty top directory.
            DropboxAccessInfo _accessInfo = (DropboxAccessInfo) accessInfo;

            IAccessInfo rtnAccessInfo = testConnect(_accessInfo,
                    EditDestination.getDestination(bean, "pool".equals(bean.getType()), "", bean.getTrustedCertificateList(), bean.getHostKey()), bean, req, cloudManager);

            // Set only after the inner test returns. The bean's user id was filled by that test
            // from the connected manager.
            req.getSession().setAttribute("Token", _accessInfo.getToken());
            req.getSession().setAttribute("user-id", bean.getDropbox().getUserId());
            return rtnAccessInfo;
        }
        // for google drive
        else if (IConstant$Cloud.GDrive.name().equals(destType))
        {
            if (accessInfo == null)
            {
                ServerContext.getLogger().logDebug("[TestDestination.testConnect] Null accessInfo", "", "", SystemLog.Type.SystemInfo);
            }
            // The destination's top directory comes from the access info built by
            // getGDriveAccessInfo, which uses the default Google Drive top directory.
            GDriveAccessInfo _accessInfo = (GDriveAccessInfo) accessInfo;
            IAccessInfo rtnAccessInfo = testConnect(_accessInfo,
                    EditDestination.getDestination(bean, "pool".equals(bean.getType()), _accessInfo.getTopDir(), bean.getTrustedCertificateList(), bean.getHostKey()), bean, req, cloudManager);
            req.getSession().setAttribute("Token", _accessInfo.getToken());
            req.getSession().setAttribute("user-id", bean.getGd().getUserId());
            return rtnAccessInfo;
        }
        // for Amazon Cloud Drive
        else if (IConstant$Cloud.CloudDrive.name().equals(destType))
        {
            if (accessInfo == null)
            {
                ServerContext.getLogger().logDebug("[TestDestination.testConnect] Null accessInfo", "", "", SystemLog.Type.SystemInfo);
            }
            AmazonCloudDriveAccessInfo _accessInfo = (AmazonCloudDriveAccessInfo) accessInfo;
            IAccessInfo rtnAccessInfo = testConnect(_accessInfo,
                    EditDestination.getDestination(bean, "pool".equals(bean.getType()), _accessInfo.getTopDir(), bean.getTrustedCertificateList(), bean.getHostKey()), bean, req, cloudManager);
            req.getSession().setAttribute("Token", _accessInfo.getToken());
            req.getSession().setAttribute("user-id", bean.getAmazonCloudDrive().getUserId());
            return rtnAccessInfo;
        }
        // for onedrive
        else if (IConstant$Cloud.OneDrive.name().equals(destType))
        {
            // OneDrive uses the access info's root path as top directory and writes it back as the
            // bean's bucket name, so later steps see "$AppRoot" or the default top directory.
            OneDriveAuthAccessInfo _accessInfo = (OneDriveAuthAccessInfo) accessInfo;
            IAccessInfo rtnAccessInfo = testConnect(_accessInfo,
                    EditDestination.getDestination(bean, "pool".equals(bean.getType()), accessInfo.getTopDir(), bean.getTrustedCertificateList(), bean.getHostKey()), bean, req, cloudManager);
            req.getSession().setAttribute("Token", _accessInfo.getToken());
            req.getSession().setAttribute("user-id", bean.getOneDrive().getUserId());
            bean.setBucketName(accessInfo.getTopDir());
            return rtnAccessInfo;
        }
        // for onedrive4biz
        else if (IConstant$Cloud.OneDrive4Biz.name().equals(destType))
        {
            // Like Dropbox, OneDrive for Business passes an empty top directory to the
            // destination.
            OneDrive4BizAuthAccessInfo _accessInfo = (OneDrive4BizAuthAccessInfo) accessInfo;
            IAccessInfo rtnAccessInfo = testConnect(_accessInfo,
                    EditDestination.getDestination(bean, "pool".equals(bean.getType()), "", bean.getTrustedCertificateList(), bean.getHostKey()), bean, req, cloudManager);
            req.getSession().setAttribute("Token", _accessInfo.getToken());
            req.getSession().setAttribute("user-id", bean.getOneDrive4Biz().getUserId());
            return rtnAccessInfo;
        }
        else
        {
        	// Picks the top directory for the remaining types. S3-compatible storage uses the
        	// entered bucket as is. Aliyun, S3 and GCS use the entered bucket, or if it is empty a
        	// name from BackupDestinationSettings.getTopDir, stored back on their sub-bean for
        	// later steps. Every other type gets its directory from getTopDir with the bean's
        	// bucket name and a fresh id from genUserID.
        	String topDir = "";
        	if(IConstant$Cloud.AWSCompatible.name().equals(destType))
           	{
        		topDir = bean.getAwsCompatible().getBucketName();
           	}
        	else if(IConstant$Cloud.Aliyun.name().equals(destType))
        	{
        		if(bean.getAliyun().getBucketName().length() > 0)
        		{
        			topDir = bean.getAliyun().getBucketName();
        		}
        		else
        		{
            		String location = getLocation(bean);
            		String uid = BackupDestinationSettings.genUserID();
            		String loginName = bean.getRackspace().getUsername();
            		String dirName = bean.getBucketName();
            		topDir = BackupDestinationSettings.getTopDir(true, getCloud(bean), location, uid, loginName, dirName, CloudPathHelper.getInstance());
            		bean.getAliyun().setBucketName(topDir);
        		}
        	}
        	else if(IConstant$Cloud.S3.name().equals(destType))
        	{
        		// An empty S3 bucket gets a generated name with no location. A non-empty one is
        		// used as entered, having already passed checkBucketName.
        		if(bean.getS3().getBucketName().length() == 0)
        		{
            		String location = "";
            		String uid = BackupDestinationSettings.genUserID();
            		String loginName = bean.getRackspace().getUsername();
            		String dirName = bean.getS3().getBucketName();
            		topDir = BackupDestinationSettings.getTopDir(true, getCloud(bean), location, uid, loginName, dirName, CloudPathHelper.getInstance());
            		bean.getS3().setBucketName(topDir);
        		}
        		else
        		{
        			topDir = bean.getS3().getBucketName();
        		}
        	}
        	else if(IConstant$Cloud.GCS.name().equals(destType))
        	{
        		// Same choice for GCS: a generated name when empty, otherwise the validated entry.
        		if(bean.getGcs().getBucketName().length() == 0)
        		{
            		String location = "";
            		String uid = BackupDestinationSettings.genUserID();
            		String loginName = bean.getRackspace().getUsername();
            		String dirName = bean.getGcs().getBucketName();
            		topDir = BackupDestinationSettings.getTopDir(true, getCloud(bean), location, uid, loginName, dirName, CloudPathHelper.getInstance());
            		bean.getGcs().setBucketName(topDir);
        		}
        		else
        		{
        			topDir = bean.getGcs().getBucketName();
        		}
        	}
        	else
        	{
           		// getLocation returns a value only for S3, GCS and Aliyun, none of which reach
           		// this branch, so the location passed here is null.
           		String location = getLocation(bean);
           		String uid = BackupDestinationSettings.genUserID();
           		String loginName = bean.getRackspace().getUsername();
           		String dirName = bean.getBucketName();
           		topDir = BackupDestinationSettings.getTopDir(true, getCloud(bean), location, uid, loginName, dirName, CloudPathHelper.getInstance());
        	}
            // The chosen directory goes on the bean and into the BucketName session attribute
            // before connecting, so it is set even when the test later fails or raises a question.
            bean.setBucketName(topDir);
        	req.getSession().setAttribute("BucketName", topDir);

            // for rest
            AbstractDestination dest = EditDestination.getDestination(bean, "pool".equals(bean.getType()), topDir, bean.getTrustedCertificateList(), bean.getHostKey());
            // Proxy settings follow the server's global use-proxy flag.
            accessInfo = dest.getAccessInfo("", CbsServer.getSettings().getProxySettings(CbsServer.getSettings().isUseProxy()));
            if(IConstant$Cloud.OpenStack.name().equals(destType))
            {
            	// OpenStack is rewrapped as OpenStackFullAccessInfo so the project, region, SSL
            	// flag and container chosen on the form, plus the trusted certificates, reach the
            	// manager. Host, port and password come from the plain access info.
            	accessInfo = new OpenStackFullAccessInfo(((OpenStackAccessInfo)accessInfo).getHostName(), 
            			((OpenStackAccessInfo)accessInfo).getPort(), 
            			((OpenStackAccessInfo)accessInfo).getContainer(),
            			((OpenStackAccessInfo)accessInfo).getPassword(), 
            			bean.getOpenstack().getProject(),
            			bean.getOpenstack().getRegion(),
            			bean.getOpenstack().isSsl(),
            			bean.getOpenstack().getContainer(),
            			"",
            			accessInfo.getProxyInfo(),
            			bean.getTrustedCertificateList());
            }
            // trust=Y auto-accepts certificate and host-key questions in this request. trust=N
            // first erases every stored trust decision (certificate list, host key, and the FTP
            // and OpenStack certificate strings), so the test starts from nothing. Any other value
            // keeps stored trust and asks before adding more.
            boolean isAutoTrustSession = "Y".equals(req.getParameter("trust"));
            if("N".equals(req.getParameter("trust")))
            {
            	bean.getTrustedCertificateList().clear();
            	bean.setHostKey(null);
            	bean.getFtp().setSslCertificate("");
                bean.getOpenstack().setSslCertificate("");
            }
            
            // Only the first connect attempt is guarded here. The retry inside each handler is
            // not, so a second certificate or host-key problem reaches execute's generic handler.
            try
            {		            
	            accessInfo = testConnect(accessInfo, dest, bean, req, null);
            }
            catch (CertificateNotTrustedExpt e)
            {
                // Certificate flow. On a request without trust=Y, the question is built from
                // issuer and subject (through parseCertificateDN), validity dates and signature
                // hex, and isUserConfirmed throws it to the browser; nothing is stored. If the
                // user accepts, the next request carries trust=Y, the same certificate fails
                // again, and this time it is added to the trusted list before the destination is
                // rebuilt and retested.
                X509Certificate cert = e.getCertificate();
                // A date pattern used only to format the certificate's validity dates.
                String choiceTrustCert = "yyyy-MM-dd HH:mm:ss";
            	String question = MessageBundle.getMessage(req, "jsp.config.destination.questionTrustCert", 
            			parseCertificateDN(cert.getIssuerDN().getName()), 
            			parseCertificateDN(cert.getSubjectDN().getName()), 
            			DateUtil.format(cert.getNotBefore(), choiceTrustCert),
            			DateUtil.format(cert.getNotAfter(), choiceTrustCert),
            			CloudStorage.getSignatureHex(cert));
                if(isUserConfirmed(question, isAutoTrustSession))
                {
	                ArrayList<X509Certificate> certList = bean.getTrustedCertificateList();
	                // FTP keeps a single trusted certificate, so its list is emptied first; other
	                // types add to theirs.
	                if(accessInfo instanceof FtpAccessInfo)
	                {
	                	certList.clear();
	                }
	                certList.add(cert);
		    		if(accessInfo instanceof FtpAccessInfo)
	                {
		    			// FTP and OpenStack also keep the accepted certificate as a Base64 string
		    			// on their sub-bean. If encoding fails, an empty string is stored.
		    			bean.getFtp().setSslCertificate(convertCertToStr(cert));
	                }
	                else if(accessInfo instanceof OpenStackAccessInfo)
	                {
	                	bean.getOpenstack().setSslCertificate(convertCertToStr(cert));
	                }
	                dest = EditDestination.getDestination(bean, "pool".equals(bean.getType()), topDir, certList, bean.getHostKey());
		            accessInfo = testConnect(dest.getAccessInfo("", CbsServer.getSettings().getProxySettings(CbsServer.getSettings().isUseProxy())), dest, bean, req, null);
                }
            }
            catch (HostKeyRejectedException e)
            {
            	// The offered host key is stored on the bean before asking. If the user accepts,
            	// the next request with trust=Y builds the destination with this key from the
            	// start, so it can connect without coming back here. trust=N would erase the key.
            	bean.setHostKey(e.getHostKey());
            	String question = MessageBundle.getMessage(req, "jsp.config.destination.questionSftpTrustKey", e.getAlgorithm());
                if(isUserConfirmed(question, isAutoTrustSession))
                {
                    dest = EditDestination.getDestination(bean, "pool".equals(bean.getType()), topDir, bean.getTrustedCertificateList(), bean.getHostKey());
		            accessInfo = testConnect(dest.getAccessInfo("", CbsServer.getSettings().getProxySettings(CbsServer.getSettings().isUseProxy())), dest, bean, req, null);               
                }
            }
            catch (HostKeyChangedExpt e)
            {
            	// Same flow as a rejected key, for a server whose key differs from the stored one.
            	// The new key replaces the old one on the bean before the user is asked.
            	bean.setHostKey(e.getNewKey());
            	String question = MessageBundle.getMessage(req, "jsp.config.destination.questionSftpTrustNewKey", e.getAlgorithm());
                if(isUserConfirmed(question, isAutoTrustSession))
                {
                    dest = EditDestination.getDestination(bean, "pool".equals(bean.getType()), topDir, bean.getTrustedCertificateList(), bean.getHostKey());
		            accessInfo = testConnect(dest.getAccessInfo("", CbsServer.getSettings().getProxySettings(CbsServer.getSettings().isUseProxy())), dest, bean, req, null);               
                }
            }

            // The access info of the last successful attempt.
            return accessInfo;
        }
	}

	/**
	 * Maps the form's type field to a cloud constant. "pool" gives Pooled, and "single" gives the
	 * constant named by the destination field (Enum.valueOf throws IllegalArgumentException for an
	 * unknown name). Anything else gives null.
	 */
	public static IConstant$Cloud getCloud(EditDestinationBean bean)
	{
		if("pool".equals(bean.getType()))
		{
			return IConstant$Cloud.Pooled;
		}
		else if("single".equals(bean.getType()))
		{
			return IConstant$Cloud.valueOf(bean.getDestination());
		}
		return null;
	}
	
	/**
	 * Builds Dropbox access info from the code the user entered. The sign-in URL and the bean's
	 * token go to DropboxManager.getAuthCode, and its result becomes the access token, paired with
	 * the default Dropbox top directory. checkDuplicatedDestination calls this only when the token
	 * is non-empty.
	 */
	private static DropboxAccessInfo getDropboxAccessInfo(EditDestinationBean bean) 
	{
    	ProxyInfo proxyInfo = null;
		if(bean.getDropbox().isProxy())
		{
			proxyInfo = OffsiteDestination.getProxyInfo(CbsServer.getSettings().getProxySettings(true));
		}
		String appKey = IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue();
		String appSecret = IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue();
		String url = DropboxManager.getAuthUrl3(appKey, appSecret, proxyInfo);
		String accessToken = DropboxManager.getAuthCode(url, bean.getDropbox().getToken());
    	String topDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.Dropbox, null, null, null, null, CloudPathHelper.getInstance());
    	return new DropboxAccessInfo(topDir, accessToken, "", proxyInfo);
	}
	
	/**
	 * Same exchange for Google Drive, except that an empty token throws
	 * AuthorizationRequiredException with the sign-in URL before any exchange is tried.
	 */
	private static GDriveAccessInfo getGDriveAccessInfo(EditDestinationBean bean) throws CloudException, AuthorizationRequiredException
	{
		ProxyInfo proxyInfo = null;
		if(bean.getGd().isProxy())
		{
			proxyInfo = OffsiteDestination.getProxyInfo(CbsServer.getSettings().getProxySettings(true));
		}
		String url = requestGDriveAuthorizationUrl(proxyInfo);
		String token = bean.getGd().getToken();
		if(token.length() == 0)
        {
            throw new AuthorizationRequiredException(url);
        }
        String accessToken = GDriveManager.completeAuthorization(url, token);
		String topDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.GDrive, null, null, null, null, CloudPathHelper.getInstance());
		return new GDriveAccessInfo(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(), accessToken, topDir, "", proxyInfo);
	}
	
	/**
	 * The Amazon Cloud Drive sign-in URL needs access info, so a preliminary one is built first,
	 * with a null token when none was entered. Only once the URL exists is an empty token turned
	 * into AuthorizationRequiredException. The final access info carries the exchanged token and
	 * the default top directory.
	 */
	private static AmazonCloudDriveAccessInfo getAmazonCloudDriveAccessInfo(EditDestinationBean bean) throws CloudException, AuthorizationRequiredException
	{
		ProxyInfo proxyInfo = null;
		if(bean.getAmazonCloudDrive().isProxy())
		{
			proxyInfo = OffsiteDestination.getProxyInfo(CbsServer.getSettings().getProxySettings(true));
		}
		String topDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.CloudDrive, null, null, null, null, CloudPathHelper.getInstance());
		String token = bean.getAmazonCloudDrive().getToken();
        CloudDriveAccessInfo accessInfo = new CloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
                IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(),
                token.length() == 0 ? null : token,
                topDir, null, proxyInfo);
        final String url = requestCloudDriveAuthorizationUrl(accessInfo);
        if(token.length() == 0)
        {
            throw new AuthorizationRequiredException(url);
        }
        String accessToken = CloudDriveManager.getAuthCode(url, token);
        return new AmazonCloudDriveAccessInfo(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(), accessToken, topDir, null, proxyInfo);
	}
	
	/**
	 * The OneDrive root path is "$AppRoot" by default. It becomes the default top directory when
	 * the mode is anything other than "add" and the bean has no bucket name. Example: an existing
	 * destination with an empty bucket name gets the default top directory, while mode "add"
	 * always keeps "$AppRoot".
	 */
	private static OneDriveAuthAccessInfo getOneDriveAccessInfo(EditDestinationBean bean) throws CloudException, AuthorizationRequiredException
	{
		ProxyInfo proxyInfo = null;
		if(bean.getOneDrive().isProxy())
		{
			proxyInfo = OffsiteDestination.getProxyInfo(CbsServer.getSettings().getProxySettings(true));
		}
		String rootPath = "$AppRoot";
		if (!"add".equals(bean.getMode()) && (bean.getBucketName() == null || bean.getBucketName().length() == 0))
		{
			rootPath = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.OneDrive, null, null, null, null, CloudPathHelper.getInstance());
		}	
		OneDriveAuthAccessInfo accessInfo = new OneDriveAuthAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(), "", rootPath, "", proxyInfo);
        final String url = requestOneDriveAuthorizationUrl(accessInfo);
		String token = bean.getOneDrive().getToken();
    	if(token.length() == 0)
        {
            throw new AuthorizationRequiredException(url);
        }
        String accessToken = OneDriveManager.getAuthCode(url, token);
		return new OneDriveAuthAccessInfo(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(), accessToken, rootPath, "", proxyInfo);
	}
	
	/**
	 * OneDrive for Business uses its client id with a null client secret, both in the preliminary
	 * access info that builds the sign-in URL and in the final one.
	 */
	private static OneDrive4BizAuthAccessInfo getOneDrive4BizAccessInfo(EditDestinationBean bean) throws CloudException, AuthorizationRequiredException
	{
		ProxyInfo proxyInfo = null;
		if(bean.getOneDrive4Biz().isProxy())
		{
			proxyInfo = OffsiteDestination.getProxyInfo(CbsServer.getSettings().getProxySettings(true));
		}
		String topDir = BackupDestinationSettings.getTopDir(true, IConstant$Cloud.OneDrive4Biz, null, null, null, null, CloudPathHelper.getInstance());
		String clientId = IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue();
		String clientSecret = null;
		OneDrive4BizAuthAccessInfo accessInfo = new OneDrive4BizAuthAccessInfo(clientId, clientSecret, null, topDir, null, proxyInfo);
        final String url = requestOneDrive4BizAuthorizationUrl(accessInfo);
        String token = bean.getOneDrive4Biz().getToken();
        if(token.length() == 0)
        {
            throw new AuthorizationRequiredException(url);
        }
        String accessToken = Office365Manager.getAuthCode(url, token);
    	return new OneDrive4BizAuthAccessInfo(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(), null, accessToken, topDir, "", proxyInfo);
	}
	
    /**
     * Returns the location only for S3, GCS and Aliyun, and null for every other type. For S3,
     * "null" and "us-east-1" both mean no location; for GCS, only "null" does. In those cases the
     * bean's location is cleared too, so the normalized value stays on the form. Example: S3
     * location "us-east-1" returns null and leaves the bean's S3 location null.
     */
    private static String getLocation(EditDestinationBean bean)
    {
        String location = null;
        String destType = bean.getDestination();

        if(IConstant$Cloud.S3.name().equals(destType))
        {
        	// treat "null" and "us-east-1" as no location
            location = bean.getS3().getLocation();
            if((location != null) && ("null".equals(location) || ("us-east-1".equals(location)))) 
            {
                bean.getS3().setLocation(null);
                location = null;
            }
        }
        else if(IConstant$Cloud.GCS.name().equals(destType))
        {
        	// treat "null" as no location
            location = bean.getGcs().getLocation();
            if(location != null && "null".equals(location))
            {
                bean.getGcs().setLocation(null);
                location = null;
            }
        }
        else if(IConstant$Cloud.Aliyun.name().equals(destType))
        {
            location = bean.getAliyun().getLocation();
        }
        
        return location;
    }

	/**
	 * Runs the actual connection test, reusing testCloudManager when given and otherwise creating
	 * a manager with a fresh ProgressInfo. Rackspace and OpenStack may first need the user to pick
	 * a region or project. That is raised as InputRequiredException after option lists are filled
	 * on the bean, or the test restarts through the bean-level testConnect when only one choice
	 * exists. Drive managers copy account details onto the bean. Then a small file is written,
	 * read back, compared and deleted, and provider errors become readable messages.
	 */
	@SneakyThrows
	public static IAccessInfo testConnect(IAccessInfo accessInfo, AbstractDestination dest, EditDestinationBean bean, HttpServletRequest req, CloudStorage testCloudManager)
	{
        CloudStorage cloudManager = null;
        if(testCloudManager != null)
        {
            cloudManager = testCloudManager;
        }
        else
        {
        	cloudManager = ServerContext.createCloudManager(accessInfo, dest, new CloudEventManager(), ServerContext.getBaseDir().getPath(), null, new ProgressInfo());
        }
        if (cloudManager instanceof RackspaceManager)
        {
            EditDestinationBean.RackspaceBean rackspace = bean.getRackspace();
            // For a Rackspace manager the tenant id is copied onto the bean. While details are not
            // shown yet, the account's regions are fetched and filtered against the known region
            // list. The manager's current region is preselected, and the details flag is set so
            // the next request skips this block. Example: two available regions that are both
            // known give two options and the user is asked to pick; a single option restarts the
            // test at once.
            rackspace.setTenantId(((RackspaceManager) cloudManager).getTenantId());
            if (!rackspace.isShowDetails())
            {
                Set<String> location = ((RackspaceManager) cloudManager).getRegions();
                if (location == null || location.isEmpty())
                {
                    // Each throw in these selection blocks shuts the manager down first, because
                    // it comes before the try whose finally would do so.
                    cloudManager.shutdown();
                    throw new Exception("Region not found");
                }
                String region = ((RackspaceManager) cloudManager).getRegion();
                ArrayList<SelectOption> locationOptList = new ArrayList<>();
                for (SelectOption opt : EditDestination.getRackspaceRegionList(req))
                {
                    if (location.contains(opt.getValue()))
                    {
                        locationOptList.add(opt);
                    }
                }
                
                rackspace.setRegionList(locationOptList);
                rackspace.setRegion(region);
                rackspace.setShowDetails(true);
                if (locationOptList.size() == 1)
                {
                    // if only 1 Region exist, need to shutdown and continue
                    cloudManager.shutdown();
                    cloudManager = null;
                    // The restart goes through the bean-level testConnect with no access info or
                    // manager. Destination and access info are therefore rebuilt from the bean,
                    // which now holds the chosen region and the details flag.
                    return testConnect(req, bean, null, cloudManager);
                }
                cloudManager.shutdown();
                throw new InputRequiredException("Please select a Region");
            }
        }
        else if (cloudManager instanceof OpenStackManager)
        {
        	EditDestinationBean.OpenstackBean openstack = bean.getOpenstack();
            // OpenStack works in two stages across requests: first the project, then the region.
            // Each entry of the tenant map becomes an option and the first is preselected. With
            // one project the test restarts at once; otherwise the user is asked to choose.
            if (!openstack.isShowProject())
            {
                Map<String, String> location = ((OpenStackManager) cloudManager).getTenants2();
                if (location == null || location.isEmpty())
                {
                    cloudManager.shutdown();
                    throw new Exception("Project not found");
                }
                ArrayList<SelectOption> locationOptList = new ArrayList<>();
                for (Map.Entry<String, String> entry : location.entrySet())
                {
                	locationOptList.add(new SelectOption(entry.getKey(), entry.getValue()));
                }
                openstack.setProjectList(locationOptList);
                openstack.setProject(locationOptList.get(0).getValue());
                openstack.setShowProject(true);
                if (locationOptList.size() == 1)
                {
                    // if only 1 Project exist, need to shutdown and continue
                    cloudManager.shutdown();
                    cloudManager = null;
                    return testConnect(req, bean, null, cloudManager);
                }
                cloudManager.shutdown();
                throw new InputRequiredException("Please select a Project");
            }
            else if (!openstack.isShowRegion())
            {
                // Second stage: region options come from the tenant names, the tenant id is
                // preselected as region, and the container from the current access info is copied
                // onto the bean. With one region the test restarts. If that restart fails for any
                // reason, the container is cleared and the user is asked for a container name
                // instead of seeing the original error.
                Set<String> location = ((OpenStackManager) cloudManager).getTenantNames();
                if (location == null || location.isEmpty())
                {
                    cloudManager.shutdown();
                    throw new Exception("Location not found");
                }
                String region = ((OpenStackManager) cloudManager).getTenantId();
                ArrayList<SelectOption> locationOptList = new ArrayList<>();
                for (String loc : location)
                {
                	locationOptList.add(new SelectOption(loc, loc));
                }
                
                openstack.setRegionList(locationOptList);
                openstack.setRegion(region);
                openstack.setContainer(((OpenStackAccessInfo) accessInfo).getContainer());
                openstack.setShowRegion(true);
                if (locationOptList.size() == 1)
                {
                    // if only 1 Region exist, need to shutdown and continue
                    cloudManager.shutdown();
                    cloudManager = null;
                    try
                    {
                    	return testConnect(req, bean, null, cloudManager);
                    }
                    catch(Throwable t)
                    {
                    	bean.getOpenstack().setContainer("");
                    	throw new InputRequiredException("Please provide a container name.");
                    }
                }
                cloudManager.shutdown();
                throw new InputRequiredException("Please select a Region");
            }
        }
        else if (cloudManager instanceof DropboxManager)
        {
        	// Drive managers' display name and user id are stored on the bean, so later duplicate
        	// checks find a user id and do not rebuild access info while the token is unchanged.
        	bean.getDropbox().setUserDisplayName(((DropboxManager) cloudManager).getDisplayName());
        	bean.getDropbox().setUserId(((DropboxManager) cloudManager).getAccountId());
        }
        else if (cloudManager instanceof GDriveManager)
        {
        	bean.getGd().setUserDisplayName(((GDriveManager) cloudManager).getAccountName());
        	bean.getGd().setUserId(((GDriveManager) cloudManager).getPermissionId());
        }
        else if (cloudManager instanceof OneDriveManager)
        {
    		bean.getOneDrive().setUserDisplayName(((OneDriveManager) cloudManager).getAccountId());
        	bean.getOneDrive().setUserId(((OneDriveManager) cloudManager).getUserId());
        }
        else if (cloudManager instanceof Office365Manager)
        {
    		bean.getOneDrive4Biz().setUserDisplayName(((Office365Manager) cloudManager).getAccountId());
	        bean.getOneDrive4Biz().setUserId(((Office365Manager) cloudManager).getUserId());
        }
        else if (cloudManager instanceof CloudDriveManager)
        {
        	bean.getAmazonCloudDrive().setUserDisplayName(((CloudDriveManager) cloudManager).getAccountId());
        	bean.getAmazonCloudDrive().setUserId(((CloudDriveManager) cloudManager).getUserId());
        }

        try
        {
            // The current millisecond time makes the test file name differ from one test to the
            // next.
            String fileName = "test" + System.currentTimeMillis() + ".dummy";
            // The test runs in the single folder "settings", created first with ensureRoot.
            String[] listExam = {"settings"};
            for (String folderName : listExam)
            {
                cloudManager.ensureRoot(folderName);

                // create a random byte array
                byte[] bytesWrite = new byte[10];
                // Ten random bytes are written. A destination that returns different content, or
                // none, fails the comparison below.
                new Random().nextBytes(bytesWrite);

                byte[] bytesRead = null;
                try
                {
                    OutputStream out = null;
                    // RPS managers are written through openOutputStream with false as the third
                    // argument; every other manager through openWrite. The stream is closed in a
                    // finally before the read starts.
                    if (cloudManager instanceof RpsManager)
                    {
                        out = ((RpsManager) cloudManager).openOutputStream(folderName, fileName, false);
                    }
                    else
                    {
                        out = cloudManager.openWrite(folderName, fileName);
                    }
                    try
                    {
                        out.write(bytesWrite);
                    }
                    finally
                    {
                        out.close();
                    }
                    InputStream in = null;
                    try
                    {
                        // try to open the test file up to 3 times
                        int nCount = 0;
                        while (nCount < 3)
                        {
                            // The file is opened for reading up to three times, one second apart,
                            // and only a CloudException triggers another try. Example: failures on
                            // the first and second tries sleep, and a failure on the third is
                            // rethrown.
                            try
                            {
                                in = cloudManager.openRead(folderName, fileName);
                                break;
                            }
                            catch (CloudException ce)
                            {
                                nCount++;

                                if (nCount >= 3)
                                {
                                    throw ce;
                                }
                                Thread.sleep(1000L);
                            }
                        }
                        if (in != null)
                        {
                            // Content is read in 10-byte chunks and appended with merge, which
                            // allocates a new array for each chunk. An empty file leaves bytesRead
                            // null, which never equals the ten bytes written.
                            byte b[] = new byte[10];
                            int len = 0;
                            while ((len = in.read(b)) != -1)
                            {
                                bytesRead = merge(bytesRead, (bytesRead != null ? bytesRead.length : 0), b, len);
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                        throw ex;
                    }
                    finally
                    {
                    	if (in != null)
                    	{
                    		in.close();
                    	}
                    }

                    if (!Arrays.equals(bytesWrite, bytesRead))
                    {
                        throw new Exception("Cannot access destination.");
                    }
                }
                finally
                {
                    // Cleanup runs whether the comparison passed or failed: the test file is
                    // deleted, then the whole "settings" tree. Any failure during cleanup is
                    // ignored so it cannot replace the test result.
                    try
                    {
                        cloudManager.deleteFile(folderName, fileName);
                        cloudManager.deleteTree(folderName);
                    }
                    catch (Throwable t)
                    {
                    }
                }
            }
        }
        catch (ConnectFailedExpt e)
        {
            // A connection failure keeps its message but is rethrown as CloudException.
            throw new CloudException(e.getMessage());
        }
        catch (LoginFailedExpt e)
        {
            // A login failure is replaced by a message built from the destination name and the
            // access info.
            String msg = ReplicateConfig.buildErrorMessage(dest.getName(), accessInfo);
            throw new CloudException(msg);
        }
        catch (QuotaExceededExpt e)
        {
            throw new Exception("You have exceeded your storage quota limit.");
        }
        catch (ErrorCodeExpt e)
        {
            // The error code is reported as a bucket limit. Example: code 100 gives "No more than
            // 100 buckets allowed for " followed by the access info's cloud name.
            int errCode = e.getErrorCode();
            String cloudName = accessInfo.getCloudName();
            String msg = "No more than " + errCode + " buckets allowed for " + cloudName;
            throw new Exception(msg);
        }
        finally
        {
            // The manager is shut down in every outcome of the test, including when the caller
            // supplied it.
            cloudManager.shutdown();
        }

        return accessInfo;
	}
	
    /**
     * Joins the first len1 bytes of buf1 and the first len2 bytes of buf2 into a new array; the []
     * after the parameter list makes the return type byte[]. A null buffer is allowed only with
     * length 0. A negative length, or one longer than its buffer, throws RuntimeException. Returns
     * null when both lengths are 0. Example: merge([1,2], 2, [3,4,5], 1) returns [1,2,3].
     */
    public static byte merge(byte[] buf1, 
            int len1, 
            byte[] buf2, 
            int len2)[]
    {
    	if(len1 < 0 || (buf1 == null && len1 > 0) || (buf1 != null && len1 > buf1.length) || len2 < 0 || (buf2 == null && len2 > 0) || (buf2 != null && len2 > buf2.length))
        {
            throw new RuntimeException("[ArrayUtil.merge] Invalid length specified.");
        }
        int len = len1 + len2;
        if(len == 0)
        {
            return null;
        }
        byte buf[] = new byte[len];
        if(buf1 != null)
        {
            System.arraycopy(buf1, 0, buf, 0, len1);
        }
        if(buf2 != null)
        {
            System.arraycopy(buf2, 0, buf, len1, len2);
        }
        return buf;
    }
    
    /**
     * Sorts the array in place with Arrays.sort using a TestDestinationClosure comparator, so the
     * elements must be ones that comparator accepts.
     */
    public static void sort(Object objs[])
    {
        Arrays.sort(objs, new TestDestinationClosure());
    }    
    
    /**
     * Each sign-in URL helper passes one provider's configured client id and secret to that
     * provider's manager. Dropbox and Google Drive need only the proxy, while the other three also
     * take preliminary access info.
     */
    private static String requestDropboxAuthorizationUrl(ProxyInfo proxyInfo)
    {
        return DropboxManager.getAuthUrl3(IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(),
                IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(),
                proxyInfo);
    }
    
    private static String requestGDriveAuthorizationUrl(ProxyInfo proxyInfo)
    {
        return GDriveManager.startAuthorization(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(),
                IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(), proxyInfo);
    }
    
    private static String requestCloudDriveAuthorizationUrl(CloudDriveAccessInfo accessInfo)
    {
    	return CloudDriveManager.getAuthUrl2(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(),
            IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(), accessInfo);
    }

    private static String requestOneDriveAuthorizationUrl(OneDriveAccessInfo accessInfo)
    {
        return OneDriveManager.beginAuthorization(
        		IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(),
        		IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(), accessInfo);
    }
    
    /**
     * OneDrive for Business passes null as the client secret.
     */
    private static String requestOneDrive4BizAuthorizationUrl(OneDrive4BizAccessInfo accessInfo)
    {
        return Office365Manager.startAuthorization(
                IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(),
                null, accessInfo);
    }
    
    /**
     * Makes a certificate distinguished name readable: the parts are split on commas, reversed,
     * and stripped of their attribute names. Example: "CN=host, O=Org, C=US" becomes "US, Org,
     * host". A part with no "=" is kept whole, and a comma inside a value also splits it.
     */
    private static String parseCertificateDN(String strDN)
    {
    	String splitStr[] = strDN.split(",");// DN is separated by "," character
		if(splitStr != null && splitStr.length > 0)
		{
			String strRet = "";
			for (int i = splitStr.length - 1; i >= 0; i--)
			{
				if(strRet.length() > 0)
		    	{
		    		strRet += ", ";
		    	}
		    	
				String part = splitStr[i].trim();
				int index = part.indexOf("=");
				if(index >= 0)
				{
					strRet += part.substring(index + 1);
				}
				else
				{
					strRet += part;
				}
		    }
			return strRet;
		}
		return strDN;
    }
    
    /**
     * Never returns false. Without trust=Y it throws the question as
     * ConfirmationRequiredException, which execute sends to the browser; with trust=Y it returns
     * true.
     */
    private static boolean isUserConfirmed(String question, boolean isAutoTrustSession) throws ConfirmationRequiredException
	{
        if(!isAutoTrustSession)
        {
        	throw new ConfirmationRequiredException(question);
        }
		return true;
	}
    
    @SneakyThrows
    private static String convertCertToStr(X509Certificate cert)
    {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();        
        try
        {
            return Base64Codec.encode(cert.getEncoded());
        }
        catch (Exception e)
        {
        	return "";
        }
        finally
        {
            bs.close();
        }
    }
}
