/*
 * Restores a SharePoint list's settings and properties from a backup onto a remote list.
 * readListSettings loads the backed-up ListSettings from the list's metadata path. Most settings
 * methods compare a key map from the backed-up section with the matching remote section, which
 * ListSettingsUtils.getRemoteSetting fetches, and pass both maps to
 * ListSettingsUtils.updateSetting. Its boolean result becomes theirs. restoreListProperties
 * instead pushes schema properties straight to the remote list in batches and returns a fresh copy
 * of it. collectViewChanges records source-to-remote view pairs in the shared
 * RestoreSiteContext.viewMapping.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.QueryOption;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ParsedElement;
import com.ixdaria.obx.core.restore.file.RestoreSession;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.RemotePathUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListSettingLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreLog;
import com.renronor.share.GeneralSetting;
import com.renronor.share.ListSettings;
import com.renronor.share.ListSettings$Type;
import com.renronor.share.ListView;
import com.renronor.share.LiteralValue;
import com.renronor.share.PartialSettingsException;
import com.renronor.share.PropertyValue;
import com.renronor.share.SPList;
import com.renronor.share.SPProperty;
import com.renronor.share.SettingSection;
import com.renronor.share.ShareException;
import com.renronor.share.TextUtil;
import com.renronor.share.ValidationSetting;
import com.renronor.share.VersioningSetting;
import com.renronor.share.ViewSetting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListRestoreHelper
{
    public static ListSettings readListSettings(RestoreSession session, IRestoreUtils utils, RestoreTarget target)
    {
        // The path is built from the target path and the LIST_SETTINGS metadata type. A missing
        // backup file or an unreadable element gives null instead of an exception.
        BackupFile file = utils.getBackupFile(RemotePathUtil.getMetaDataPath(target.getPath(), MetaDataType.LIST_SETTINGS));
        ParsedElement element = file == null ? null : utils.readElement(session, file, ListSettings.class);
        // The cast holds because readElement was asked to read a ListSettings.
        return element == null ? null : (ListSettings) element.getElement();
    }

    /**
     * Returns null when the list is missing or special, or when either side lacks a ViewSetting.
     * It also returns null when no default source view finds a remote match. If several matched
     * source views are default, the last one's changes are returned.
     */
    public static List<String> collectViewChanges(RestoreSiteContext siteContext, SPList currentList, ListSettings sourceSettings, ListSettings targetSettings) throws ShareException
    {
        if (currentList == null || currentList.isSpecialList())
        {
            return null;
        }
        
        ListSettings$Type type = ListSettings$Type.View;
        SettingSection sourceView = sourceSettings == null ? null : sourceSettings.getSetting(type);
        if (!(sourceView instanceof ViewSetting))
        {
            return null;
        }

        // The remote view section is fetched only when target settings exist.
        SettingSection targetListView = targetSettings == null ? null : ListSettingsUtils.getRemoteSetting(siteContext, type, currentList, targetSettings);
        if (!(targetListView instanceof ViewSetting))
        {
            return null;
        }
        
        List<ListView> sourceViewList = ((ViewSetting) sourceView).getViews();
        List<ListView> targetViewList = ((ViewSetting) targetListView).getViews();
        List<String> changes = null;
        for (ListView sourceItem : sourceViewList)
        {
            // A source view with no matching remote view is skipped and is not added to the
            // mapping.
            ListView targetItem = ListSettingsUtils.findMatchingView(sourceItem, targetViewList);
            if (targetItem == null)
            {
                continue;
            }
            // The pair is recorded even when the method later returns null changes, so callers get
            // the mapping either way.
            siteContext.viewMapping.add(sourceItem, targetItem);

            // Keep the changes of the default view
            if (sourceItem.isDefault())
            {
                changes = ListSettingsUtils.getViewChanges(sourceItem);
            }
        }
        return changes;
    }
    
    /**
     * Sends every updatable schema property to the remote list, at most 10 per request, then reads
     * the list back. For example, 23 properties that are all updatable go out as 10, 10 and 3. If
     * anything outside the per-batch handling fails, it falls back to sending only Title,
     * Description, ContentTypesEnabled and EnableFolderCreation when they differ.
     */
    public static SPList restoreListProperties(RestoreSiteContext siteRestoreInfo, SPList list, SPList remoteList, RestoreLog error)
    {
        // Declared outside the try so the fallback in the catch can put its minimum properties
        // into the same map.
        Map<String, LiteralValue> oneTimeUpdatePropertyList = new LinkedHashMap();
        try 
        {
            // A fresh SPList loaded from the source schema supplies the property map that is
            // walked below.
            SPList els = new SPList();
            els.loadSchema(list.getSchema());
            Map<String, SPProperty> elementPropertiesMap = els.getProperties();
            
            // Counts every schema property, updatable or not, so that a final partial batch is
            // sent when the count reaches zero.
            int processCountDown = elementPropertiesMap.size();
            for (SPProperty originProperty : elementPropertiesMap.values())
            {
                if (SPList.isUpdatable(originProperty))
                {
                    // one time property list
                    oneTimeUpdatePropertyList.put(originProperty.getName(), new LiteralValue(originProperty.getValue()));
                }
                processCountDown--;
                // A batch is sent when 10 properties are pending or the last schema property has
                // been seen. The isEmpty check stops an empty body being sent when the trailing
                // properties are not updatable.
                if (!oneTimeUpdatePropertyList.isEmpty() && (oneTimeUpdatePropertyList.size() == 10 || processCountDown == 0))
                {
                    try
                    {
                        // The whole batch goes in one request. Any failure retries the batch one
                        // property at a time.
                        siteRestoreInfo.client.updateList(siteRestoreInfo.siteUrl, remoteList.getId(), SPList.toUpdateBody(oneTimeUpdatePropertyList), siteRestoreInfo.session);
                    }
                    catch (Exception ex)
                    {
                        // Update the properties one at a time and log the unsupported ones
                        for(String propertyName : oneTimeUpdatePropertyList.keySet())
                        {
                            Map<String, PropertyValue> singlePropertyMap = new LinkedHashMap();
                            singlePropertyMap.put(propertyName, oneTimeUpdatePropertyList.get(propertyName));
                            try
                            {
                                // Each property is sent alone, so one rejected property does not
                                // block the rest of the batch.
                                siteRestoreInfo.client.updateList(siteRestoreInfo.siteUrl, remoteList.getId(), SPList.toUpdateBody(singlePropertyMap), siteRestoreInfo.session);
                            }
                            catch (Exception ex2)
                            {
                                // A property that fails on its own is logged with its value and
                                // dropped. The loop carries on.
                                error.log(LogType.FailUpdate, "Property : " + propertyName + " is not supported, value : " + oneTimeUpdatePropertyList.get(propertyName), true);
                            }
                        }
                    }
                    
                    // The map is cleared whether the batch succeeded or went through the
                    // per-property retry, so no property is sent twice.
                    oneTimeUpdatePropertyList.clear();
                }
            }

            // The list is re-read so the caller gets the remote state after the updates.
            return siteRestoreInfo.client.getList(siteRestoreInfo.siteUrl, remoteList.getId(), QueryOption.of(1), siteRestoreInfo.session);
        }
        catch (Exception ex)
        {
            // Reached only when a step outside the inner retry throws. Only fields that differ
            // between the remote list and the backed-up list are added.
            error.log(LogType.FailUpdate, "Will update minimum properties");
            if (!TextUtil.isEqual(remoteList.getTitle(), list.getTitle()))
            {
                oneTimeUpdatePropertyList.put("Title", new LiteralValue(list.getTitle()));
            }
            if (!TextUtil.isEqual(remoteList.getDescription(), list.getDescription()))
            {
                oneTimeUpdatePropertyList.put("Description", new LiteralValue(list.getDescription()));
            }
            if (remoteList.isContentTypesEnabled() != list.isContentTypesEnabled())
            {
                oneTimeUpdatePropertyList.put("ContentTypesEnabled", new LiteralValue(list.isContentTypesEnabled()));
            }
            if (remoteList.isEnableFolderCreation() != list.isEnableFolderCreation())
            {
                oneTimeUpdatePropertyList.put("EnableFolderCreation", new LiteralValue(list.isEnableFolderCreation()));
            }

            // When none of the four fields differ, the remote list is returned as it was, without
            // another request.
            if (oneTimeUpdatePropertyList.size() > 0)
            {
                siteRestoreInfo.client.updateList(siteRestoreInfo.siteUrl, remoteList.getId(), SPList.toUpdateBody(oneTimeUpdatePropertyList), siteRestoreInfo.session);
                return siteRestoreInfo.client.getList(siteRestoreInfo.siteUrl, remoteList.getId(), QueryOption.of(1), siteRestoreInfo.session);
            }
            else
            {
                return remoteList;
            }   
        }

    }
    
    /**
     * Unlike the other methods, this acts only on special lists, and both settings must be
     * non-null. The remote general section's enabled values are the wanted values, compared with
     * that section's current values and labelled "Enable". The contents of sourceSettings are
     * never read.
     */
    public static boolean applyGeneralSettings(RestoreSiteContext siteRestoreInfo, SPList currentList, ListSettings sourceSettings, ListSettings targetSettings) throws PartialSettingsException, ShareException
    {
        if (currentList == null) 
        {
            return false;
        }
        if(currentList.isSpecialList())
        {
            if(sourceSettings != null && targetSettings != null)
            {
                ListSettings$Type type = ListSettings$Type.General;
                SettingSection targetGeneral = ListSettingsUtils.getRemoteSetting(siteRestoreInfo, type, currentList, targetSettings);
                if (!(targetGeneral instanceof GeneralSetting))
                {
                    return false;
                }
                
                GeneralSetting remoteGeneralSettings = (GeneralSetting) targetGeneral;
                Map<String, String> keyMap;
                try
                {
                    // If getValues throws PartialSettingsException, the values it carries are used
                    // and a warning naming the list's URL is logged. If it carries none, the
                    // exception is rethrown.
                    keyMap = targetGeneral.getValues();
                }
                catch(PartialSettingsException e)
                {
                    keyMap = e.getValues();
                    if(keyMap == null)
                    {
                        throw e;
                    }
                    else
                    {
                        siteRestoreInfo.restoreUtils.logWarning(e.getMessage() + " ServerRelativeUrl: " + currentList.getServerRelativeUrl());
                    }
                }
                return ListSettingsUtils.updateSetting(siteRestoreInfo, type, currentList, targetSettings, remoteGeneralSettings.getEnabledValues(), keyMap, new ListSettingLog(siteRestoreInfo.restoreUtils, type), "Enable");
            }
        }
        return false;
    }
    
    /**
     * Applies the remote validation section's disabled values against its own current values,
     * labelled "Disable". It returns false for a null or special list, missing settings, or a
     * remote section that is not a ValidationSetting.
     */
    public static boolean disableValidation(RestoreSiteContext siteRestoreInfo, SPList currentList, ListSettings sourceSettings, ListSettings targetSettings) throws PartialSettingsException, ShareException
    {
        if (currentList == null || currentList.isSpecialList())
        {
            return false;
        }
        
        if(sourceSettings != null && targetSettings != null)
        {
            ListSettings$Type type = ListSettings$Type.Validation;
            SettingSection targetValidation = ListSettingsUtils.getRemoteSetting(siteRestoreInfo, type, currentList, targetSettings);
            if (!(targetValidation instanceof ValidationSetting))
            {
                return false;
            }
            
            ValidationSetting targetListValidation = (ValidationSetting) targetValidation;
            Map<String, String> keyMap = null;
            try
            {
                keyMap = targetValidation.getValues();
            }
            catch(PartialSettingsException e)
            {
                // Partial values are used here without logging a warning. A null map is still
                // rethrown.
                keyMap = e.getValues();
                if(keyMap == null)
                {
                    throw e;
                }
            }
            
            return ListSettingsUtils.updateSetting(siteRestoreInfo, type, currentList, targetSettings, targetListValidation.getDisabledValues(), keyMap, new ListSettingLog(siteRestoreInfo.restoreUtils, type), "Disable");
        }
        
        return false;
    }

    /**
     * Pushes the backed-up validation values over the remote ones. Both sections must be
     * ValidationSetting, otherwise it returns false.
     */
    public static boolean updateValidation(RestoreSiteContext siteRestoreInfo, SPList currentList, ListSettings sourceSettings, ListSettings targetSettings) throws PartialSettingsException, ShareException
    {
        if (currentList == null || currentList.isSpecialList()) 
        {
            return false;
        }
        
        if(sourceSettings != null && targetSettings != null)
        {
            ListSettings$Type type = ListSettings$Type.Validation;
            SettingSection sourceValidation = sourceSettings.getSetting(type);
            if (!(sourceValidation instanceof ValidationSetting))
            {
                return false;
            }
            
            SettingSection targetListValidation = ListSettingsUtils.getRemoteSetting(siteRestoreInfo, type, currentList, targetSettings);
            if(!(targetListValidation instanceof ValidationSetting))
            {
                return false;
            }

            Map<String, String> sourceKeyMap;
            Map<String, String> targetKeyMap;
            try
            {
                sourceKeyMap = sourceValidation.getValues();
            }
            catch(PartialSettingsException e)
            {
                sourceKeyMap = e.getValues();
                if(sourceKeyMap == null)
                {
                    throw e;
                }
                else
                {
                    // Only a partial source map is logged. A partial target map is used silently.
                    siteRestoreInfo.restoreUtils.logWarning(e.getMessage() + " ServerRelativeUrl: " + currentList.getServerRelativeUrl());
                }
            }
            
            try
            {
                targetKeyMap = targetListValidation.getValues();
            }
            catch(PartialSettingsException e)
            {
                targetKeyMap = e.getValues();
                if(targetKeyMap == null)
                {
                    throw e;
                }
            }
            
            // No label is passed, unlike the "Enable" and "Disable" calls.
            return ListSettingsUtils.updateSetting(siteRestoreInfo, type, currentList, targetSettings, sourceKeyMap, targetKeyMap, new ListSettingLog(siteRestoreInfo.restoreUtils, type), null);
        }
        
        return false;
    }

    /**
     * Runs only for a non-special list with versioning enabled and non-null settings. It writes
     * values built from the remote versioning section, with a major version limit of 50000 and a
     * minor limit of 0, while keeping its minor-versions and required flags. It returns that
     * section as read before the update, or null when updateSetting reports false.
     */
    public static VersioningSetting prepareVersioning(RestoreSiteContext siteRestoreInfo, SPList list, ListSettings listSettings) throws ShareException
    {
        if(list == null || list.isSpecialList() || !list.isVersioningEnabled() || listSettings == null)
        {
            return null;
        }
            
        ListSettings$Type type = ListSettings$Type.Versioning;
        SettingSection sourceVersioning = ListSettingsUtils.getRemoteSetting(siteRestoreInfo, type, list, listSettings);
        if (!(sourceVersioning instanceof VersioningSetting))
        {
            return null;
        }
        VersioningSetting sourceListVersioning = (VersioningSetting) sourceVersioning;

        // Apply the pre-restore versioning values
        int majorVersionLimit = 50000;
        int majorWithMinorVersionsLimit = 0;
        // The section's current values are the comparison map that the built values are checked
        // against.
        if (ListSettingsUtils.updateSetting(siteRestoreInfo, type, list, listSettings, 
                        sourceListVersioning.buildValues(false, sourceListVersioning.isEnableMinorVersions(), majorVersionLimit, false, majorWithMinorVersionsLimit, sourceListVersioning.isRequired(), false), 
                        sourceListVersioning.getValues(),
                        new ListSettingLog(siteRestoreInfo.restoreUtils, type), "Pre-restore item update versioning")
        )
        {
            return sourceListVersioning;
        }
        else 
        {
            return null;
        }
    }
    
    /**
     * Takes the backed-up versioning section and hands it to applyVersioningChanges. Returns false
     * when there is none.
     */
    public static boolean applyVersioning(RestoreSiteContext siteRestoreInfo, SPList currentList, ListSettings fileListSettings, ListSettings teamListSettings) throws PartialSettingsException, ShareException
    {
        if (fileListSettings == null) return false;
        
        SettingSection sourceListVersioning = fileListSettings.getSetting(ListSettings$Type.Versioning);
        if(!(sourceListVersioning instanceof VersioningSetting))
        {
            return false;
        }
        
        VersioningSetting sourceVersioning = ((VersioningSetting) sourceListVersioning);
        return applyVersioningChanges(siteRestoreInfo, currentList, sourceVersioning, teamListSettings);
    }
    
    /**
     * Applies the given versioning values over the remote versioning section. The partial-values
     * rule is the same as for validation: a partial source map is used with a logged warning, a
     * partial target map is used silently, and either is rethrown when empty.
     */
    public static boolean applyVersioningChanges(RestoreSiteContext siteRestoreInfo, SPList currentList, VersioningSetting sourceVersioning, ListSettings teamListSettings) throws PartialSettingsException, ShareException
    {
        if (currentList == null || currentList.isSpecialList()) 
        {
            return false;
        }
        
        if(sourceVersioning != null && teamListSettings != null)
        {
            ListSettings$Type type = ListSettings$Type.Versioning;
            
            SettingSection targetVersioning = ListSettingsUtils.getRemoteSetting(siteRestoreInfo, type, currentList, teamListSettings);
            if(!(targetVersioning instanceof VersioningSetting))
            {
                return false;
            }
            VersioningSetting targetListVersioning = (VersioningSetting) targetVersioning;
            
            Map<String, String> sourceKeyMap;
            Map<String, String> targetKeyMap;
            try
            {
                sourceKeyMap = sourceVersioning.getValues();
            }
            catch(PartialSettingsException e)
            {
                sourceKeyMap = e.getValues();
                if(sourceKeyMap == null)
                {
                    throw e;
                }
                else
                {
                    siteRestoreInfo.restoreUtils.logWarning(e.getMessage() + " ServerRelativeUrl: " + currentList.getServerRelativeUrl());
                }
            }
            
            try
            {
                targetKeyMap = targetListVersioning.getValues();
            }
            catch(PartialSettingsException e)
            {
                targetKeyMap = e.getValues();
                if(targetKeyMap == null)
                {
                    throw e;
                }
            }
            
            return ListSettingsUtils.updateSetting(siteRestoreInfo, type, currentList, teamListSettings, sourceKeyMap, targetKeyMap, new ListSettingLog(siteRestoreInfo.restoreUtils, type), null);
        }
        
        return false;
    }
}
