package com.ixdaria.cbs.obs.access.user;
import java.util.List;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet.GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet.Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSrcSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.mobile.MobileSrcSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;

/**
 * Static helpers that fill the backup set edit beans (general, destination, source) from a backup
 * set, its application settings and the request; each one does nothing when its key inputs are
 * null or of the wrong type.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * Fill the Office 365 general bean from the application settings.
     */
    public static void editOffice365(AbstractApplicationSettings as, EditGeneralBean.Office365Bean bean, HttpServletRequest request, String mode, String randSuffix)
    {
        // Only Exchange Online settings fill the bean; other settings or a null bean leave it
        // untouched.
        if(as instanceof Office365ExchangeOnlineSettings && bean != null)
        {
            Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings)as;
            bean.setRunOnServer(settings.isRunOnServer());
        
            // destination
            EditDestinationBean eDestBean = bean.getEditDestinationBean();
            eDestBean.setMode("edit");
            eDestBean.setDestination(IConstant$Cloud.Exchange.name()); //$NON-NLS-1$
            eDestBean.setCloudSource(true);
            
            // Office 365 destination
            AbstractDestination dest = settings.getDestination();
            EditDestinationBean.Office365Bean destOffice365Bean = new EditDestinationBean.Office365Bean();
            // Admin operations are allowed in every mode except "ACB", even when the destination
            // is not an Exchange Online destination.
            destOffice365Bean.setO365AdminOperationAllowed(!"ACB".equals(mode));
            destOffice365Bean.setRegionList(getOffice365RegionList(request));
            if(dest instanceof com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)
            {
                // Passwords are converted on a clone, so the destination held by settings is not
                // the object passed to convertSettingPasswords; a null randSuffix skips the
                // conversion and the clone is shown as it is.
                com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination mspDest = (com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination)dest.clone();
                if(randSuffix != null)
                {
                    com.ixdaria.obx.cxp.obs.User.convertSettingPasswords(SessionManager.defaultContext, false, randSuffix, mspDest);
                }

                convertOffice365Dest2Bean(mspDest, request, destOffice365Bean);
                // The cast requires getAccessInfo to return AppCredentials; any other type throws
                // ClassCastException. Teams support is read from the converted clone.
                destOffice365Bean.setTeamsSupported(Office365Helper.isTeamsSupported((AppCredentials) mspDest.getAccessInfo("", null)));
            }
            
            eDestBean.setOffice365(destOffice365Bean);
        }
    }

    /**
     * Fill the Google Workspace general bean of a backup set.
     * 
     * @param bs
     * @param bean
     */
    private static void editGWS(BackupSet bs, EditGeneralBean bean, String mode, HttpServletRequest request, String clientMode)
    {
        if(bs != null && bean != null)
        {
            EditGeneralBean.GWSBean gwsBean = bean.getGws();
            if(gwsBean == null)
            {
                gwsBean = new EditGeneralBean.GWSBean();
                bean.setGws(gwsBean);
            }
            
            // reset the mode of the General panel
            gwsBean.setMode("");
            
            // add a new backup set
            if("add".equals(mode))
            {
                EditDestinationBean eDestBean = gwsBean.getEditDestinationBean();
                eDestBean.setMode("add");
                // In add mode only the destination mode is set; the GWS bean is not filled from
                // existing settings.
                return;
            }
            
            String tokenEncryptionKey = null;
            // The token key is fetched only when the set runs on the server, has no encryption
            // settings, or its key type is not ENCRYPT; otherwise it stays null and source
            // passwords are not converted.
            if(bs.isRunOnServer() || bs.getEncryptionSettings() == null || !EncryptionSettings.KeyType.ENCRYPT.getType().equals(bs.getEncryptionSettings().getKeyType()))
            {
                try
                {
                    tokenEncryptionKey = bs.getTokenEncryptionKey();
                }
                catch(Exception e)
                {
                    // Any failure to read the key counts as no key, so editing goes on without
                    // converting passwords rather than failing.
                    tokenEncryptionKey = null;
                }
            }
            
            editGWS(bs.getApplicationSettings(), gwsBean, request, clientMode, tokenEncryptionKey);
        }
    }

    /**
     * Fill the Google Workspace general bean from the application settings.
     * 
     * @param as
     * @param bean
     */
    public static void editGWS(AbstractApplicationSettings as, EditGeneralBean.GWSBean bean, HttpServletRequest request, String mode, String tokenRandSuffix)
    {
        if(as instanceof GoogleWorkspaceSettings && bean != null)
        {
            GoogleWorkspaceSettings gwsSettings = (GoogleWorkspaceSettings)as;
            bean.setRunOnServer(gwsSettings.isRunOnServer());
        
            // destination
            EditDestinationBean eDestBean = bean.getEditDestinationBean();
            eDestBean.setMode("edit");
            eDestBean.setDestination(IConstant$Cloud.GWS.name());

            // Google Workspace destination
            GoogleWorkspaceSource source = gwsSettings.getSource();
            EditDestinationBean.GWSBean destGWSBean = new EditDestinationBean.GWSBean();
            // With no source, the destination bean keeps its defaults, but the admin flag is still
            // set below.
            if(source != null)
            {
                GoogleWorkspaceSource clonedSource = (GoogleWorkspaceSource)source.clone();
                if(tokenRandSuffix != null)
                {
                	com.ixdaria.obx.cxp.obs.User.convertSettingPasswords(SessionManager.defaultContext, false, tokenRandSuffix, clonedSource);
                }

                convertGWSDest2Bean(clonedSource, request, destGWSBean);
            }
            
            // admin operations are not allowed in ACB mode
            destGWSBean.setAdminOperationAllowed(!"ACB".equals(mode));
            
            eDestBean.setGws(destGWSBean);
        }
    }
    
    /**
     * Fill the mobile general bean of a backup set.
     * 
     * @param bs
     * @param bean
     */
    private static void editMobile(BackupSet bs, EditGeneralBean bean)
    {
        if(bs != null && bean != null)
        {
            EditGeneralBean.MobileBean mobileBean = bean.getMobile();
            if(mobileBean == null)
            {
                mobileBean = new EditGeneralBean.MobileBean();
                bean.setMobile(mobileBean);
            }
            
            // For non-mobile settings the mobile bean is still created but left unfilled.
            if(bs.getApplicationSettings() instanceof MobileSettings)
            {
                MobileSettings mobileSettings = (MobileSettings)bs.getApplicationSettings();
                mobileBean.setHwDisplayName(mobileSettings.getHardwareDisplayName());
                mobileBean.setHwId(mobileSettings.getHardwareId());
                
                // look for the destination type
                int idx = 0;
                // The destination index is the position of the SP_TYPE whose name equals the cloud
                // name. If none matches, including a null cloud name, idx ends at values().length;
                // with 3 types that is 3, one past the last.
                String cloudName = bs.getCloudName();
                for(DestinationInfoBean.SP_TYPE type: DestinationInfoBean.SP_TYPE.values())
                {
                    if(type.name().equals(cloudName))
                    {
                        break;
                    }
                    idx++;
                }

                mobileBean.setDestinationIdx(idx);
            }
        }
    }    
    
    /**
     * Edit source bean.
     * 
     * @param bs
     * @param request
     * @param bean
     * @param mode
     */
    public static void editSource(Policy policy, BackupSet bs, HttpServletRequest request, EditBackupSetBean bean, String mode)
    {
        // The request must also be non-null; without it no source editing happens at all.
        if(bs != null && request != null && bean != null)
        {
            EditSourceBean esBean = bean.getSource();
            if(esBean == null)
            {
                esBean = new EditSourceBean();
                bean.setSource(esBean);
            }
            
            // The type is set first because the shortcut and filter steps run on the same bean.
            esBean.setBackupSetType(bs.getType());
            
            // edit shortcut settings (M365 / GWS / Backup Source)
            editSourceShortcut(policy, bs, request, esBean, mode);
            
            //edit all filters
            editFilterSettings(bs.getType(), bs.getFilterSettings(), bs.isReadOnly(), request, esBean, bean.getNetworkSourceSettings(), bs.getApplicationSettings());
            
            // edit advanced options
            editAdvancedSettings(bs, esBean);
        }
    }
    
    /**
     * Edit source shortcut
     * 
     * @param bs
     * @param request
     * @param bean
     * @param mode
     */
    private static void editSourceShortcut(Policy policy, BackupSet bs, HttpServletRequest request, EditSourceBean bean, String mode)
    {
        AbstractApplicationSettings as = bs.getApplicationSettings();
        boolean isM365 = as instanceof Office365ExchangeOnlineSettings;
        boolean isGws = as instanceof GoogleWorkspaceSettings;
        
        // Only file, M365 and GWS settings get a shortcut bean here, so this path never passes
        // mobile settings on to the filler.
        if((as instanceof FileSettings || isM365 || isGws) && request != null && bean != null)
        {
            boolean isAcbMode = false;
            if(isM365)
            {
                // behave as ACB mode if listing the M365 organization is not allowed
                isAcbMode = !bs.isListingM365OrganizationAllowed("OBM".equals(mode));
            }
            else if(isGws) // GWS
            {
            	GoogleWorkspaceSource gwsSource = ((GoogleWorkspaceSettings)as).getSource();
                // GWS also ignores the mode string; it counts as ACB unless a source exists and
                // uses a service account.
                isAcbMode = gwsSource == null || !gwsSource.isServiceAccount();
            }
            else
            {
                // ACB mode
                isAcbMode = "ACB".equals(mode);
            }
            // A pre-9.2 set is a client-run M365 set with a non-empty client version and no
            // include shortcuts; such sets always get the older Office365SourceShortcutBean
            // layout.
            boolean isPre92xBackupSet = isM365 && !bs.isRunOnServer() && bs.getClientVersion() != null && !bs.getClientVersion().isEmpty() && !bs.hasIncludeShortcuts();
            
            EditSourceBean.SourceShortcutBean shortcutBean = bean.getSourceShortcut();
            // A new shortcut bean is built only when none exists; an existing one is replaced only
            // when its class does not fit the current settings, so matching beans keep their
            // state.
            if(shortcutBean == null)
            {
                // switch Client/Server based/ACB mode
                shortcutBean = isM365 ? (isAcbMode || isPre92xBackupSet ? new EditSourceBean.Office365SourceShortcutBean() : new EditSourceBean.Office365SourceShortcutBeanOBM()) : isGws ? new EditSourceBean.GWSSourceShortcutBean(isAcbMode) : new EditSourceBean.BackupSourceBean();
                bean.setSourceShortcut(shortcutBean);
            }
            else
            {
                // File settings always need a BackupSourceBean; a bean left from another set type
                // is dropped.
                if(as instanceof FileSettings && !(shortcutBean instanceof EditSourceBean.BackupSourceBean))
                {
                    shortcutBean = new EditSourceBean.BackupSourceBean();
                    bean.setSourceShortcut(shortcutBean);
                }
                else if(isM365)
                {
                    // The pre-9.2 flag is stored here because editSourceShortcut later uses it to
                    // choose between the old and new M365 fillers.
                    bean.setPre9200(isPre92xBackupSet);
                    if((isAcbMode || isPre92xBackupSet) && !(shortcutBean instanceof EditSourceBean.Office365SourceShortcutBean))
                    {
                        shortcutBean = new EditSourceBean.Office365SourceShortcutBean();
                        bean.setSourceShortcut(shortcutBean);
                    }
                    else if(!isAcbMode && !(shortcutBean instanceof EditSourceBean.Office365SourceShortcutBeanOBM))
                    {
                        shortcutBean = new EditSourceBean.Office365SourceShortcutBeanOBM();
                        bean.setSourceShortcut(shortcutBean);
                    }
                }
                else if(isGws && !(shortcutBean instanceof EditSourceBean.GWSSourceShortcutBean))
                {
                    shortcutBean = new EditSourceBean.GWSSourceShortcutBean(isAcbMode);
                    bean.setSourceShortcut(shortcutBean);
                }
            }
            // Mode and applied module are reset on every call, whether the bean is new or reused.
            shortcutBean.setMode("");
            
            shortcutBean.setAppliedModule(new AppliedModuleBean(AppliedModuleBean.Page.SOURCE.getName()));
            
            // edit shortcut
            editSourceShortcut(policy, as, bean, bs);
        }
    }
    
    /**
     * Edit Source Shortcut Settings
     * 
     * @param bean
     *            the source bean holding the shortcut settings
     */
    protected static void editSourceShortcut(Policy policy, AbstractApplicationSettings as, EditSourceBean bean, BackupSet bs)
    {
        EditSourceBean.SourceShortcutBean esBean = bean.getSourceShortcut();
        // Nothing is filled when the settings are null or no shortcut bean has been set.
        if(as != null && esBean != null)
        {
            if(as instanceof MobileSettings)
            {
                editMobileSrcSettings(policy, (MobileSettings)as, esBean);
            }
            else if(as instanceof FileSettings)
            {
                editFileSettings((FileSettings)as, esBean);
            }
            else if(as instanceof Office365ExchangeOnlineSettings)
            {
                // The pre-9.2 flag decides which filler runs; it has to agree with the bean class
                // picked earlier, because each filler skips beans of the other class.
                if(bean.isPre9200())
                {
                    editPreV92Office365Settings((Office365ExchangeOnlineSettings)as, esBean);
                }
                else
                {
                    editOffice365Settings((Office365ExchangeOnlineSettings)as, esBean, bs);
                }
            }
            else if(as instanceof GoogleWorkspaceSettings)
            {
                editGWSSettings(esBean, bs);
            }
        }
    }
    
    /**
     * Edit Source Shortcut Settings
     * 
     * @param as
     *            <code>Office365ExchangeOnlineSettings</code> object
     * @param bean
     *            the shortcut settings
     */
    public static void editPreV92Office365Settings(Office365ExchangeOnlineSettings as, EditSourceBean.SourceShortcutBean bean)
    {
        // Only an Office365SourceShortcutBean is filled; any other bean class is ignored.
        if(as != null && bean instanceof EditSourceBean.Office365SourceShortcutBean)
        {
            EditSourceBean.Office365SourceShortcutBean officeBean = (EditSourceBean.Office365SourceShortcutBean)bean;
            
            officeBean.setOutlook(as.isOutlook());
            officeBean.setOneDrive(as.isOneDrive());
            
            // personal site
            officeBean.setPersonalSite(as.isPersonalSite());
            
            // public folders
            officeBean.setPublicFolders(as.isPublicFolders());
            
            // site collections
            officeBean.setSiteCollections(as.isSiteCollections());
        }
    }
    
    public static void editOffice365Settings(Office365ExchangeOnlineSettings as, EditSourceBean.SourceShortcutBean bean, BackupSet bs)
    {
        if(as == null)
        {
            return;
        }
        
        Office365ShortcutSettings shortcuts = bs.getIncludeShortcuts();
        if(bean instanceof EditSourceBean.Office365SourceShortcutBean)
        {
            EditSourceBean.Office365SourceShortcutBean uiShortcutBean = (EditSourceBean.Office365SourceShortcutBean)bean;
            uiShortcutBean.setOutlook(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.OUTLOOK));
            uiShortcutBean.setOutlookArchive(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.OUTLOOK_ARCHIVE));
            uiShortcutBean.setOneDrive(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.ONEDRIVE));
            uiShortcutBean.setPersonalSite(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.PERSONAL_SITE));
            uiShortcutBean.setTeamsChat(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.TEAMS_CHAT));
            
            boolean hasPublicFolders = false;
            List<SelectedSource> selectedSourceKeys = bs.getSelectedSourceKeyList();
            for(SelectedSource source: selectedSourceKeys)
            {
            	// Public folders count as included when any selected path starts with the public
            	// folders root; the first match is enough.
            	if(source.getPath().startsWith("Office 365/Public Folders"))
                {
            		hasPublicFolders = true;
                    break;
                }
            }
            uiShortcutBean.setPublicFolders(hasPublicFolders);
        }
        else if(bean instanceof EditSourceBean.Office365SourceShortcutBeanOBM)
        {
            EditSourceBean.Office365SourceShortcutBeanOBM uiShortcutBean = (EditSourceBean.Office365SourceShortcutBeanOBM)bean;

            boolean hasUsers = false;
            boolean isAllUser = false;
            boolean allUsersSelected = false;
            boolean hasGroups = false;
            boolean isAllGroups = false;
            boolean allGroupsSelected = false;
            boolean hasSiteCollections = false;
            boolean isAllSiteCollections = false;
            boolean allSiteCollectionsSelected = false;
            boolean hasPublicFolders = false;
            boolean isAllPublicFolders = false;
            boolean allPublicFoldersSelected = false;
            List<SelectedSource> selectedSourceKeys = bs.getSelectedSourceKeyList();
            // Each has* flag is set by any selected path under its root (case-sensitive prefix).
            // Each isAll* flag is set only when the root itself is selected (case-insensitive
            // match).
            for(SelectedSource source : selectedSourceKeys)
            {
                if(source.getPath().startsWith("Office 365/Users"))
                {
                    hasUsers = true;
                    if("Office 365/Users".equalsIgnoreCase(source.getPath()))
                    {
                        isAllUser = true;
                    }
                }
                if(source.getPath().startsWith("Office 365/Groups"))
                {
                    hasGroups = true;
                    if("Office 365/Groups".equalsIgnoreCase(source.getPath()))
                    {
                        isAllGroups = true;
                    }
                }
                if(source.getPath().startsWith("Office 365/Site Collections"))
                {
                	hasSiteCollections = true;
                    if("Office 365/Site Collections".equalsIgnoreCase(source.getPath()))
                    {
                        isAllSiteCollections = true;
                    }
                }
                if(source.getPath().startsWith("Office 365/Public Folders"))
                {
                	hasPublicFolders = true;
                    if("Office 365/Public Folders".equalsIgnoreCase(source.getPath()))
                    {
                    	isAllPublicFolders = true;
                    }
                }
            }
            // Despite their names, the all*Selected flags become true when any path under the root
            // is deselected, which then clears the "all" state.
            List<DeselectedSource> deselectedSourceKeys = bs.getDeselectedSourceKeyList();
            for(DeselectedSource source : deselectedSourceKeys)
            {
                if(!allUsersSelected && source.getPath().startsWith("Office 365/Users"))
                {
                    allUsersSelected = true;
                }
                if(!allGroupsSelected && source.getPath().startsWith("Office 365/Groups"))
                {
                    allGroupsSelected = true;
                }
                if(!allSiteCollectionsSelected && source.getPath().startsWith("Office 365/Site Collections"))
                {
                    allSiteCollectionsSelected = true;
                }
                if(!allPublicFoldersSelected && source.getPath().startsWith("Office 365/Public Folders"))
                {
                    allPublicFoldersSelected = true;
                }
            }

            // users
            uiShortcutBean.setAllUsers(isAllUser && !allUsersSelected);
            // Service shortcuts come from the include shortcuts alone, separate from the selected
            // paths.
            uiShortcutBean.setUserOutlook(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.OUTLOOK));
            uiShortcutBean.setUserOutlookArchive(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.OUTLOOK_ARCHIVE));
            uiShortcutBean.setUserOneDrive(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.ONEDRIVE));
            uiShortcutBean.setUserPersonalSite(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.PERSONAL_SITE));
            uiShortcutBean.setUserTeamsChat(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.TEAMS_CHAT));
            
            // groups
            uiShortcutBean.setGroups(hasGroups);
            uiShortcutBean.setAllGroups(isAllGroups && !allGroupsSelected);
            uiShortcutBean.setGroupMail(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.GROUP_MAIL));
            uiShortcutBean.setGroupSite(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.GROUP_SITE));
            uiShortcutBean.setGroupTeamsChannel(shortcuts.isIncluded(Office365ShortcutSettings.ShortcutType.TEAMS_CHANNEL));

            // site collections
            uiShortcutBean.setSharePointSites(hasSiteCollections);
            uiShortcutBean.setAllSharePointSites(isAllSiteCollections && !allSiteCollectionsSelected);
            
            // public folders
            uiShortcutBean.setPublicFolders(hasPublicFolders);
            uiShortcutBean.setAllPublicFolders(isAllPublicFolders && !allPublicFoldersSelected);
            
            // count
            uiShortcutBean.setUsersCount(hasUsers? 1L : 0L);
            uiShortcutBean.setGroupsCount(hasGroups? 1L : 0L);
            uiShortcutBean.setSharePointSitesCount(hasSiteCollections? 1L : 0L);
            uiShortcutBean.setPublicFoldersCount(hasPublicFolders? 1L : 0L);
        }
    }
    
    public static void editGWSSettings(EditSourceBean.SourceShortcutBean bean, BackupSet bs)
    {
        if(!(bean instanceof EditSourceBean.GWSSourceShortcutBean))
        {
            return;
        }
        
        // With no GWS shortcut settings the bean is left as it was.
        GwsShortcutSettings shortcuts = bs.getGwsShortcutSettings();
        if(shortcuts == null)
        {
        	return;
        }
        
        EditSourceBean.GWSSourceShortcutBean uiShortcutBean = (EditSourceBean.GWSSourceShortcutBean)bean;
        boolean hasUsers = false;
        boolean isAllUsers = false;
        boolean allUsersSelected = false;
        
        boolean hasSharedDrives = false;
        boolean isAllSharedDrives = false;
        boolean allSharedDrivesSelected = false;
        
        List<SelectedSource> selectedSourceKeys = bs.getSelectedSourceKeyList();
        for(SelectedSource source : selectedSourceKeys)
        {
            // Same rules as the M365 scan: prefix match for has*, exact case-insensitive root
            // match for isAll*, and any deselected descendant cancels "all".
            if(source.getPath().startsWith("Google Workspace/Users"))
            {
                hasUsers = true;
                if("Google Workspace/Users".equalsIgnoreCase(source.getPath()))
                {
                    isAllUsers = true;
                }
            }
            if(source.getPath().startsWith("Google Workspace/Shared Drives"))
            {
            	hasSharedDrives = true;
                if("Google Workspace/Shared Drives".equalsIgnoreCase(source.getPath()))
                {
                	isAllSharedDrives = true;
                }
            }
        }
        List<DeselectedSource> deselectedSourceKeys = bs.getDeselectedSourceKeyList();
        for(DeselectedSource source : deselectedSourceKeys)
        {
            if(!allUsersSelected && source.getPath().startsWith("Google Workspace/Users"))
            {
                allUsersSelected = true;
            }
            if(!allSharedDrivesSelected && source.getPath().startsWith("Google Workspace/Shared Drives"))
            {
            	allSharedDrivesSelected = true;
            }
        }

        // users
        EditSourceBean.ParentSourceShortcutItem uiShortcutItem = uiShortcutBean.getShortcut(EditSourceBean.GWSSourceShortcutBean.ParentShortcutType.USERS);
        // The users item's all flag and count are set after the shortcut settings are loaded, so
        // they come from the selection scan.
        uiShortcutBean.loadAllShortcuts(shortcuts);
        uiShortcutItem.setAll(isAllUsers && !allUsersSelected);
        uiShortcutItem.setCount(hasUsers? 1 : 0);
        
        // shared drives
        uiShortcutItem = uiShortcutBean.getShortcut(EditSourceBean.GWSSourceShortcutBean.ParentShortcutType.SHARED_DRIVES);
        // Only shared drives get a checked state from the selection; the users item's checked
        // state is left to what the shortcut settings load.
        uiShortcutItem.setChecked(hasSharedDrives);
        uiShortcutItem.setAll(isAllSharedDrives && !allSharedDrivesSelected);
        uiShortcutItem.setCount(hasSharedDrives? 1 : 0);
    }    
    
    /**
     * Edit Mobile Source Settings
     * 
     * @param bean
     *            the Mobile settings
     */
    private static void editMobileSrcSettings(Policy policy, MobileSettings as, EditSourceBean.SourceShortcutBean bean)
    {
        if(as != null && bean instanceof EditSourceBean.BackupSourceBean)
        {
            // When the policy's default mobile source settings are enabled, they override the
            // backup set's own values and the bean becomes read-only.
            boolean fgGlobalPolicySetting = false;
            
            MobileDefaultSrcSettings srcSettings = null;
            
            if(policy != null)
            {
                srcSettings = policy.getMobileSettings().getMobileDefaultValueSettings().getMobileDefaultSrcSettings();
                if(srcSettings != null)
                {
                    fgGlobalPolicySetting = srcSettings.isEnabled();
                }
            }    
            
            EditSourceBean.BackupSourceBean srcBean = (EditSourceBean.BackupSourceBean)bean;
            srcBean.setReadOnly(fgGlobalPolicySetting);
            
            // srcSettings cannot be null here when fgGlobalPolicySetting is true, because the flag
            // is set only after a null check.
            MobileSrcSettings settings = fgGlobalPolicySetting ? srcSettings.getMobileSrcSettings() : as.getMobileSrcSettings();
            
            // backup videos
            srcBean.setMobileVideo(settings.isBackupVideos());
            
            // backup audios
            srcBean.setMobileAudio(settings.isBackupAudios());
            
            // backup SMS
            srcBean.setMobileSms(settings.isBackupSms());
            
            // backup bookmarks
            srcBean.setMobileBookmark(settings.isBackupBookmarks());
            
            // backup photos
            srcBean.setMobilePhoto(settings.isBackupPhotos());
            
            // backup contacts
            srcBean.setMobileContact(settings.isBackupContacts());
            
            // backup Whatsapp
            srcBean.setMobileWhatsapp(settings.isBackupWhatsapp());
        }
    }    
}
