/*
 * Wraps one function-area group name and turns it into display text for a page. The list action
 * builds one bean for each entry in the product's group array and passes the request along.
 * getName looks up a message for the name through Resource. getRawName returns the name unchanged,
 * and the action stores that value in the form as the selected group.
 */
package com.ixdaria.obs.www.system.groupPolicy.functionArea;

import com.ixdaria.obs.www.Resource;

import javax.servlet.http.HttpServletRequest;

public class ListAllFunctionAreaForm$GroupBean
{
    /**
     * The form keeps this value as the selected group, and listFunctionAreas compares it with each
     * function area's group, so it must stay the untranslated name.
     */
    private String rawName;
    /**
     * Held only for the message lookups in getName.
     */
    private HttpServletRequest request;

    /**
     * The name comes first and the request second, the reverse of the function-area bean's
     * constructor.
     */
    public ListAllFunctionAreaForm$GroupBean(String name, HttpServletRequest request)
    {
        this.rawName = name;
        this.request = request;
    }

    /**
     * Returns the untranslated name; the list action reads it from the first bean to pick a
     * default group when the product changes.
     */
    public String getRawName()
    {
        return this.rawName;
    }

    /**
     * This setter replaces rawName itself, so both getRawName and the translated getName change
     * with it.
     */
    public void setName(String name)
    {
        this.rawName = name;
    }

    /**
     * Matching is by exact, case-sensitive string equality against a fixed chain of names, tested
     * in order.
     */
    public String getName()
    {
        // Each known name maps to one message key. The keys for the names up to "Main MainMenu"
        // sit under policyControlGroup.obs, while from "Main Frame" on the keys leave out the obs
        // segment. A name with no match, including null, is returned as it is, so an unknown group
        // shows its raw name. Example: "Log" yields the message for the obs.Log key, while "Log "
        // with a trailing space comes back as "Log " unchanged. "Main MainMenu" maps to the key
        // ending in MainMenu.
        if ("Backup Set".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.BackupSet");
        else if ("Server Config".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.ServerConfig");
        else if ("Routine Job".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.RoutineJob");
        else if ("Software License".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.SoftwareLicense");
        else if ("Replication Config".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.ReplicationConfig");
        else if ("Other Options".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.OtherOptions");
        else if ("Log".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.Log");
        else if ("Add User".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.AddUser");
        else if ("List User".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.ListUser");
        else if ("Run Backup".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.RunBackup");
        else if ("Auto Update".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.AutoUpdate");
        else if ("Admin-User Profile".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.AdminUserProfile");
        else if ("User-User Profile".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.UserUserProfile");
        else if ("File Explorer".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.FileExplorer");
        else if ("User Report".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.UserReport");
        else if ("User Statistic".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.UserStatistic");
        else if ("User Log".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.UserLog");
        else if ("Policy Control".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.PolicyControl");
        else if ("List Grouped User".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.ListGroupedUser");
        else if ("User Group".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.UserGroup");
        else if ("Policy Group".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.PolicyGroup");
        else if ("Policy Assignment".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.PolicyAssignment");
        else if ("My Profile".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.MyProfile");
        else if ("Add System User".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.AddSystemUser");
        else if ("List System User".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.ListSystemUser");
        else if ("Change Ownership".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.ChangeOwnership");
        else if ("Main MainMenu".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.obs.MainMenu");
        else if ("Main Frame".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.MainFrame");
        else if ("Restore dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.RestoreDialog");
        else if ("User Profile dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.UserProfileDialog");
        else if ("Backup Source dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSourceDialog");
        else if ("Backup Source dialog - Advanced Backup Source dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSourceDialogAdvancedBackupSourceDialog");
        else if ("Backup Filter dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupFilterDialog");
        else if ("Backup Schedule dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupScheduleDialog");
        else if ("Backup Setting dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialog");
        else if ("Backup Setting dialog - Encryption tab".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogEncryptionTab");
        else if ("Backup Setting dialog - In File Delta tab".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogInFileDeltaTab");
        else if ("Backup Setting dialog - Extra Backup tab".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogExtraBackupTab");
        else if ("Backup Setting dialog - Options tab".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogOptionsTab");
        else if ("Backup Options dialog".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.BackupOptionsDialog");
        else if ("Decrypt Local Copy Wizard".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.DecryptLocalCopyWizard");
        else if ("Decrypt Files Wizard".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.DecryptFilesWizard");
        else if ("New Backup Set Wizard".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.NewBackupSetWizard");
        else if ("New Backup Set Wizard - Backup Set step".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.NewBackupSetWizardBackupSetStep");
        else if ("New Backup Set Wizard - Encryption step".equals(rawName))
            return Resource.getMessage(request, "jsp.system.groupPolicy.policyControlGroup.NewBackupSetWizardEncryptionStep");
        else
            return rawName;
    }
}
