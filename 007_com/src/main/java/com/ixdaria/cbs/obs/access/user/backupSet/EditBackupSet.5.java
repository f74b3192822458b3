package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings.UpdateGWSSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.EncryptionBean;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean.SP_TYPE;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, 
com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{   
	private static String generateProxmoxHashedKey(HttpServletRequest request, boolean showAtFirst, boolean isAccessPassword, User obsUser, EncryptionBean encryptionBean, EditUserBean editUserBean) 
	{
		try
		{
			String encryptionKey = "";
			String hashedKey = "";

			// DEFAULT generates a fresh random key and stores it as the retype key before default
			// settings are applied. Other non-PASSWORD types hash the key the user typed.
			if ("DEFAULT".equals(encryptionBean.getType()))
			{
				encryptionKey = EncryptionSettings.generateEncryptionKey();
				encryptionBean.setRetypeKey(encryptionKey);
				hashedKey = StringUtil.hashPwdSHA2(encryptionKey);

				encryptionBean.setDefaultEncryptionSettings();

			} else if ("PASSWORD".equals(encryptionBean.getType()))
			{
				HttpSession session = request.getSession();
				if(showAtFirst){
					encryptionKey = (String) session.getAttribute("userPassword");
					encryptionBean.setRetypeKey(encryptionKey);
					hashedKey = StringUtil.hashPwdSHA2(encryptionKey);
				}else if(isAccessPassword){
					encryptionKey = encryptionBean.getBackupUserPassword();
					String userAuthPassword = obsUser == null ? editUserBean.getUserProfile().getPassword().getHashedPassword() : obsUser.getPassword();
					if(!userAuthPassword.equals(StringUtil.hashPwdSHA2(encryptionKey)))
					{
						throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.PasswordNotMatch"));
					}
					encryptionBean.setRetypeKey(encryptionKey);
					hashedKey = StringUtil.hashPwdSHA2(encryptionKey);
				}
			} else
			{
				encryptionKey = encryptionBean.getKey();
				hashedKey = StringUtil.hashPwdSHA2(encryptionKey);
			}
			// For PASSWORD with neither showAtFirst nor isAccessPassword set, no key is derived
			// and the empty hash is returned.
			return hashedKey;
		}
		catch (Throwable thrown)
		{
			// Checked failures, including the mismatch message, leave through rethrow$ so the
			// method needs no throws clause.
			throw rethrow$(thrown);
		}
	}
	
	private static void setNoEncryption(EncryptionBean enBean) 
	{
		if (enBean == null)
		{
			return;
		}

		enBean.setEnable(false);
		enBean.setAlgorithm("");
		enBean.setMethod("");
		// The key type is set to HASH together with the hashed key, so the stored key is marked as
		// a hash rather than a plain key.
		enBean.setKeyNKeyType(StringUtil.hashPwdSHA2(""), EncryptionSettings.KeyType.HASH.getType());
	}

	private static void checkName(EditBackupSetBean ebsBeanForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request)
	{
		try
		{
			if (ebsBeanForm == null || ebsBeanForm.getGeneral() == null || allOtherBsetBeans == null || request == null)
			{
				return;
			}

			for (EditBackupSetBean bsetBean : allOtherBsetBeans)
			{
				EditGeneralBean gb = bsetBean.getGeneral();

				if (gb == null)
				{
					continue;
				}

				// Only a different set with exactly the same name (String.equals, so
				// case-sensitive) is a clash. The set's own entry is skipped by id, and Mobile
				// sets are never rejected.
				if (ebsBeanForm.getGeneral().getId().equals(gb.getId()) == false                
						&& ebsBeanForm.getGeneral().getName().equals(gb.getName()) == true &&
						"Mobile".equals(ebsBeanForm.getGeneral().getType()) == false)
				{
					throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedBSetName"));
				}
			}
		}
		catch (Throwable thrown)
		{
			throw rethrow$(thrown);
		}
	}

	/**
	 * Only for ACB users: checks that the Office 365 mailboxes of the new/edited backup set
	 * together with those of all other backup sets do not exceed the number allowed.
	 *
	 * @param obsUser the user; the check is skipped unless this is an ACB user
	 * @param ebsbForm contains the new/edit backup set
	 * @param allOtherBsetBeans contains all other backup sets except the new/edit backup set
	 */
	private static void checkAcbOffice365Module(EditUserBean obsUser, EditBackupSetBean ebsbForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request)
	{
		try
		{
			if (ebsbForm == null || ebsbForm.getGeneral() == null || allOtherBsetBeans == null || request == null)
			{
				return;
			}

			if (obsUser == null || "ACB".equals(obsUser.getUserProfile().getClientType()) == false)
			{
				return;
			}

			if (ebsbForm.getGeneral().isOffice365ExchangeOnline() == false)
			{
				return;            
			}

			List<String> allEmails = new ArrayList<String>();
			// The edited set's mailbox is always counted, even if blank; other sets add only
			// non-empty names not yet listed (case-sensitive). For example, form a@x with others
			// a@x and b@x gives 2 and passes; a third set with c@x makes 3 and throws.
			allEmails.add(ebsbForm.getGeneral().getOffice365().getEditDestinationBean().getOffice365().getUsername()); // the current backup set

			for (EditBackupSetBean ebsb : allOtherBsetBeans)
			{
				if (ebsb.getGeneral().isOffice365ExchangeOnline() == false)
				{
					continue;
				}

				String email = ebsb.getGeneral().getOffice365().getEditDestinationBean().getOffice365().getUsername();
				if (email != null && "".equals(email) == false && allEmails.contains(email) == false)
				{
					allEmails.add(email);
				}
			}

			if (allEmails.size() > 2)
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.AcbMailboxQuotaExceeded",
							Integer.toString(2),
							ObxMessages.messages.getMessage("OFFICE365",WebResources.getRequestLocale(request))));
			}
		}
		catch (Throwable thrown)
		{
			throw rethrow$(thrown);
		}
	}

	/**
	 * Only for ACB users: checks that the GWS accounts of the new/edited backup set
	 * together with those of all other backup sets do not exceed the number allowed.
	 *
	 * @param obsUser the user; the check is skipped if it is null or not an ACB user
	 * @param ebsbForm contains the new/edit backup set
	 * @param allOtherBsetBeans contains all other backup sets except the new/edit backup set
	 * @throws Exception
	 */	
	private static void checkAcbGwsModule(EditUserBean obsUser, EditBackupSetBean ebsbForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request) throws Exception
	{
		if (ebsbForm == null || ebsbForm.getGeneral() == null || allOtherBsetBeans == null || request == null)
		{
			return;
		}

		if (obsUser == null || "ACB".equals(obsUser.getUserProfile().getClientType()) == false)
		{
			return;
		}

		if (ebsbForm.getGeneral().isGWSType() == false)
		{
			return;			
		}

		List<String> allEmails = new ArrayList<String>();
		// The edited set's account is always counted; other sets add only distinct non-empty
		// emails. More than 2 distinct accounts throws.
		allEmails.add(ebsbForm.getGeneral().getGws().getEditDestinationBean().getGws().getEmail());

		for (EditBackupSetBean ebsb : allOtherBsetBeans)
		{
			if (ebsb.getGeneral().isGWSType() == false)
			{
				continue;
			}

			String email = ebsb.getGeneral().getGws().getEditDestinationBean().getGws().getEmail();
			if (email != null && "".equals(email) == false && allEmails.contains(email) == false)
			{
				allEmails.add(email);
			}
		}

		if (allEmails.size() > 2)
		{
			throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.AcbMailboxQuotaExceeded",
                        Integer.toString(2),
                        ObxMessages.messages.getMessage("GWS",WebResources.getRequestLocale(request))));
		}
	}

	/**
	 * Verifies that the modified backup set does not make the reseller system user
	 * or the licence exceed the allowed account quota.
	 */
	private static void checkHostQuota(EditUserBean ebUserBean, EditBackupSetBean ebsbForm, HttpServletRequest request, Admin tempSetting) 
	{	
		// Preempted sets are exempt from quota checks.
		if (ebsbForm.getGeneral().isPreempted()) 
		{
			return;
		}
		// Work on a clone so that swapping in the edited set does not touch the user's real backup
		// set list if a quota check fails.
		EditUserBean clonedUserBean = ebUserBean.clone();

		List<EditBackupSetBean> bsetList = clonedUserBean.getEditBackupSetBeanList();

        // Replace the stored copy of the edited set, matched by id. A new set has no match and is
        // simply appended. The break after the remove keeps the loop from continuing over a
        // modified list.
        for (EditBackupSetBean bsetb : bsetList)
        {
            if (ebsbForm.getGeneral().getId().equals(bsetb.getGeneral().getId()))
            {
                bsetList.remove(bsetb);
                break;
            }
        }

		bsetList.add(ebsbForm);
        License2 lic = ServerConfig.getInstance().getLicense();
      
        // Reseller system users must also fit within their own allocated quota before the
        // licence-wide check runs.
        if(tempSetting.isResellerSysUser()){
        	List<User> sysAllocateList = UpdateUserProfile.getAdminOwnedUsers(tempSetting, clonedUserBean);
        	ShowAccess.checkSysUserQuota(clonedUserBean, tempSetting, sysAllocateList, false, true, request, ShowAccess.HostQuotaCheckType.SUB_ADMIN, lic.getQuotaMode());  
        }

        Admin adminLicense = new Admin();
        adminLicense.setOwner("");
        adminLicense.setUsrRole(Admin$Type.ADMIN);
        List<User> ownedUserList = UpdateUserProfile.getAdminOwnedUsers(adminLicense, ebUserBean);
        
        adminLicense.setObmQuota(lic.getObmQuota());
        adminLicense.setAcbQuota(lic.getAcbQuota());
        
        ShowAccess.checkSysUserQuota(clonedUserBean, adminLicense, ownedUserList, false, true, request, ShowAccess.HostQuotaCheckType.LICENSE_KEY, lic.getQuotaMode());
    
	}

	public static void updateBackupSet(EditBackupSetBean ebsbForm, List<EditBackupSetBean> allOtherBsetBeans, HttpServletRequest request, EditBackupSetBean tempSetting, Admin admin, EditUserBean obsUser) 
	{
		if (ebsbForm == null || allOtherBsetBeans == null || request == null || tempSetting == null)
		{
			return;
		}

		EditGeneralBean gb = ebsbForm.getGeneral();

		// Sync the "Run on Server" flag
		if ("Cloud File".equals(gb.getType()))
		{
			gb.getCloudFileBackup().setRunOnServer(tempSetting.getGeneral().isServerRun());
		}
		else if ("Office 365 Exchange Online".equals(gb.getType()))
		{
			gb.getOffice365().setRunOnServer(tempSetting.getGeneral().isServerRun());
		}
		else if (gb.isGWSType())
		{
			gb.getGws().setRunOnServer(tempSetting.getGeneral().isServerRun());
		}

		// Step 1: Check backup set name
		checkName(ebsbForm, allOtherBsetBeans, request);

        // check host quota only if the obsUser is set
        if (obsUser != null)
        {
                checkHostQuota(obsUser, ebsbForm, request, admin);
        }

		if (ebsbForm.getGeneral().isOffice365ExchangeOnline())
		{
			updatedOffice365AdvanceBean(ebsbForm, request, obsUser, true, PolicyUtil.getPolicy(obsUser.getUserProfile().getUserGroupIDList(), false));
			EditSource.checkSource(request, ebsbForm);
		}
		else if (ebsbForm.getGeneral().isGWSType())
		{
			updateGWSBean(ebsbForm, request, obsUser, true, PolicyUtil.getPolicy(obsUser.getUserProfile().getUserGroupIDList(), false));
			EditSource.checkSource(request, ebsbForm);
		}

		setDestination(request, ebsbForm);

		// if authentication password is changed, encrypt it
		if (ebsbForm.isWinAuthUpdated() == true)
		{
			EncryptionBean encB = ebsbForm.getOthers().getEncryption();
			// The password is encrypted here only when encryption is off or the key is asked for
			// at run time. An empty key input falls back to the default encryption key.
			if (encB.isEnable() == false || encB.isAskEncryptionKey())
			{
				String encKey = "".equals(ebsbForm.getEncryptionKeyInput()) ? com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY : ebsbForm.getEncryptionKeyInput();
				String encryptedPassword = ProductInfo.platform.encrypt(encKey, ebsbForm.getGeneral().getWinUserAuth().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
				ebsbForm.getGeneral().getWinUserAuth().setPassword(encryptedPassword);
			}         
		}

		// scramble the authentication password if it has changed
		if (ebsbForm.getGeneral().getWinUserAuth().getPassword() != null && ebsbForm.getGeneral().getWinUserAuth().getPassword().equals(tempSetting.getGeneral().getWinUserAuth().getPassword()) == false)
		{
			ebsbForm.getGeneral().getWinUserAuth().setPassword(StringUtil.scramble(ebsbForm.getGeneral().getWinUserAuth().getPassword()));
		}
		
		// Edit Application DB_Password too
		if(ebsbForm.isApplicationPwUpdated() == true)
		{
			EncryptionBean encB = ebsbForm.getOthers().getEncryption();
			
			if (encB.isEnable() == false || encB.isAskEncryptionKey())
			{
				String encKey = "".equals(ebsbForm.getEncryptionKeyInput()) ? com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY : ebsbForm.getEncryptionKeyInput();
				
				// Each database type encrypts its own bean's password with the same key choice as
				// above. A type not listed here keeps its password unchanged.
				if ("Microsoft SQL Server".equals(gb.getType()))
				{
					EditGeneralBean.MSSQLBean bean = ebsbForm.getGeneral().getMssql();
				
					String encryptedPassword = ProductInfo.platform.encrypt("".equals(ebsbForm.getEncryptionKeyInput()) ? com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY : ebsbForm.getEncryptionKeyInput(), bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("MariaDB".equals(gb.getType()))
				{
					EditGeneralBean.MariaDBBean bean = ebsbForm.getGeneral().getMariaDB();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("MySQL".equals(gb.getType()))
				{
					EditGeneralBean.MySQLBean bean = ebsbForm.getGeneral().getMySQL();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("Oracle Database Server".equals(gb.getType()))
				{
					EditGeneralBean.OracleBean bean = ebsbForm.getGeneral().getOracle();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("PostgreSQL".equals(gb.getType()))
				{
					EditGeneralBean.PostgreSQLBean bean = ebsbForm.getGeneral().getPostgreSQL();
					
					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("Tibero Database Server".equals(gb.getType()))
				{
					EditGeneralBean.TiberoBean bean = ebsbForm.getGeneral().getTibero();

					String encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
					bean.setPassword(encryptedPassword);
				}
				else if ("VMware Virtualization".equals(gb.getType()))
				{
					EditGeneralBean.VMwareBean bean = ebsbForm.getGeneral().getVmware();

					String encryptedPassword = "";
					String version = bean.getVersion();
					// Only the sub-bean matching the selected VMware version is encrypted. An
					// unrecognised version leaves every password as it was.
					if(version.equals("APPVERSION_ESX_V2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getEsx().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getEsx().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_ESXI_V2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getEsxi().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getEsxi().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_VMSERVER1"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getServer1().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getServer1().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_VMSERVER2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getServer2().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getServer2().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_WORKSTATION8"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getWorkstation8().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getWorkstation8().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_FUSION"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getFusion().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getFusion().setPassword(encryptedPassword);           
					}
					else if (version.equals("APPVERSION_FUSION5"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getFusion5().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getFusion5().setPassword(encryptedPassword);           
					}			
					else if (version.equals("APPVERSION_VCENTER_V2"))
					{
						encryptedPassword = ProductInfo.platform.encrypt(encKey, bean.getVcenter().getPassword(), User.ENCRYPTION_ALGORITHM, User.ENCRYPTION_MODE);
						bean.getVcenter().setPassword(encryptedPassword);           
					}
				}
			}
        }

        // Edit Mobile Profile
		if ("Mobile".equals(ebsbForm.getGeneral().getType()))
		{
			if (ebsbForm.getDestinations().getListCustomDestinations() != null && ebsbForm.getDestinations().getListCustomDestinations().getRows() != null)
			{
				List<ListTableRow> ltrs = ebsbForm.getDestinations().getListCustomDestinations().getRows();

				// This counts up to the first checked row: rows [unchecked, checked] give 1. With
				// no row checked it ends equal to the row count and is applied only if still below
				// the number of SP_TYPE values.
				int selectTarget0candidate = 0;

				for (ListTableRow ltr : ltrs)
				{
					if (ltr.isChecked())
					{
						break;
					}
					selectTarget0candidate++;
				}

				if (selectTarget0candidate < SP_TYPE.values().length)
				{
					ebsbForm.getGeneral().getMobile().setDestinationIdx(selectTarget0candidate);
				}
            }
        }

		editEncryptionSettings(ebsbForm);

		// these 2 flags are set when a password is changed; reset them
		ebsbForm.setApplicationPwUpdated(false);
		ebsbForm.setWinAuthUpdated(false);

		editComputerNames(ebsbForm, gb);

		// copy the updated settings into tempSetting
		ebsbForm.clone(tempSetting);
	}

	private static void editComputerNames(EditBackupSetBean ebsbForm, EditGeneralBean gb) {
		if (ebsbForm == null || gb == null)
		{
			return;
		}

		String source = gb.getComputerName();

		// replace the "*" to the source computer name
		EditBackupSetBean.ComputerNameBean cnb1 = ebsbForm.getSchedules().getComputerName();
		// An enabled schedule whose computer name is empty, null or "*" is bound to the source
		// computer. An explicit name is kept.
		if(ebsbForm.getSchedules().isEnable() && cnb1 != null && (cnb1.getValue() == null || "".equals(cnb1.getValue()) || "*".equals(cnb1.getValue())))
		{
			cnb1.setValue(source);
		}

		// replace the "*" to the source computer name
		EditBackupSetBean.ComputerNameBean cnb2 = ebsbForm.getCdp().getComputerName();
		if(ebsbForm.getCdp().isEnable() && cnb2 != null && (cnb2.getValue() == null || "".equals(cnb2.getValue()) || "*".equals(cnb2.getValue())))
		{
			cnb2.setValue(source);
		}

		// replace the "*" to the source computer name
		EditBackupSetBean.ComputerNameBean cnb3 = ebsbForm.getReminder().getLogoutReminder().getComputerName();
		if(ebsbForm.getReminder().getLogoutReminder().isEnable() && cnb3 != null && (cnb3.getValue() == null || "".equals(cnb3.getValue()) || "*".equals(cnb3.getValue())))
		{
			cnb3.setValue(source);
		}
	}

	private static void editEncryptionSettings(EditBackupSetBean ebs1)
	{
		// Only cloud-based backup set types have their encryption settings encrypted.
		if (!ebs1.getGeneral().isTypeCloudBased())
		{
			return;
		}

		encryptEncryptionSettings(ebs1.getOthers().getEncryption());
	}

	/**
	 * Updates the network source settings of the backup set.
	 *
	 * @param bsetBean
	 * @param txtSrcPath
	 * @param txtUserName
	 * @param txtPassword
	 * @param txtDomain
	 */
	public static void updateNetworkResource(EditBackupSetBean bsetBean, String txtSrcPath, String txtUserName, String txtPassword, String txtDomain, boolean showAtFirst, String clientEncryptKey) 
    {
		if (bsetBean == null)
		{
			return;
		}

		String type = bsetBean.getGeneral().getType();
		String os = bsetBean.getGeneral().getOs();
		NetworkSourceSettings netS = bsetBean.getNetworkSourceSettings();
		
		// Sets without network source settings are left untouched.
		if (netS == null)
		{
			return;
		}
		
		DbsManager.updateNetworkSourceSettings(netS, null, type, os, txtSrcPath, txtUserName, txtPassword, txtDomain, showAtFirst, clientEncryptKey);
	}
	
	protected static ActionForward getUpdateGWSSettingsActionForward(EditBackupSetBean ebs, ActionMapping mapping, HttpServletRequest req, HttpServletResponse res)
	{
	    // Gmail Destination
	    EditDestinationBean destBean = ebs.getGeneral().getGws().getEditDestinationBean();
	    
	    UpdateGWSSettingsBean gwsSettingsBean = new UpdateGWSSettingsBean();
	    
	    HttpSession session = req.getSession();
	    
	    Object obj = session.getAttribute("UpdateGWSSettingsBean");
        // The update flag is carried over only when the session bean belongs to the same
        // destination; otherwise it starts unset.
        if ((obj instanceof UpdateGWSSettingsBean) && StringUtil.isEqual(((UpdateMfaSettingsBean)obj).getDestBean().getDestination(), destBean.getDestination()))
        {
            // See if the update flag have been set before
            gwsSettingsBean.setUpdated(((UpdateMfaSettingsBean)obj).isUpdated());
        }
	    destBean.clone(gwsSettingsBean.getDestBean());
	    
	    EncryptionBean encB = ebs.getOthers().getEncryption();
		// The wizard gets a copy of the encryption bean, so edits there do not change the backup
		// set until saved.
		gwsSettingsBean.setEncryptionBean(encB.clone());
		
		session.setAttribute("UpdateGWSSettingsBean", gwsSettingsBean);
		
		ActionForward actFwd = getActionForward(mapping, "gwsAccountSettings", req, res);
		// The wizard page finds the backup set through the id query parameter.
		actFwd.setPath(actFwd.getPath() + "?id=" + ebs.getGeneral().getId());
		return actFwd;
	}
	
	public static ITrigger<EditBackupSet> addSourceTrigger = (form, mapping, aForm, req, res) ->
	{
		ActionForward actFwd = getActionForward(mapping, "addSource", req, res);
		
		if (actFwd != null)
		{
			actFwd.setPath(actFwd.getPath() + "?id=0&type=deselected");
		}
		return actFwd;
	};	
	
	public static ITrigger<EditBackupSet> addCdpFilterTrigger = (form, mapping, aForm, req, res) ->
	{
		ActionForward actFwd = getActionForward(mapping, "addCDPFilter", req, res);
		
		if (actFwd != null)
		{
			actFwd.setPath(actFwd.getPath() + "?id=0");
		}
		return actFwd;
	};

	public static boolean hasImmutableDestination(EditBackupSetBean bsetBean, List<ListTableRow> destinations, Policy pol) {
		EditDestinationsBean destsBean = bsetBean.getDestinations();

		// Only checked rows count. The first immutable destination found returns true, and the row
		// id is passed as its decimal string.
		for (ListTableRow ltr : destinations) {
			if (ltr.isChecked() == false) {
				continue;
			}

			String destID = Long.toString(ltr.getId());

			if (isImmutableDestination(destID, destsBean, pol, false))
			{
				return true;
			}
		}
		return false;
	}
}
