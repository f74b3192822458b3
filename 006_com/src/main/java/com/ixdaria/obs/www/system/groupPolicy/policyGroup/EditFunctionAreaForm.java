/*
 * Backs a Struts page that edits which function areas a policy group grants. It holds the policy's
 * id and name, the list of policies to choose from, the list of function-area beans, and the
 * product, group, user type and owner shown on the page. The page reads the lists as arrays. It
 * reads the group as a localized label, looked up through the request stored by
 * setHttpServletRequest, so that setter must run before getGroup is read. On each submission
 * Struts calls reset before copying request parameters in, and reset clears the per-bean
 * checkboxes.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyGroup;

import com.ixdaria.obs.www.Resource;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditFunctionAreaForm extends ActionForm
{   public static final String OBS = "OBS";
    public static final String OBM = "OBM";
    public static final String ACB = "ACB";
    
    /**
     * Single-letter codes for the four permissions, matching the four enable flags on each
     * function-area bean. Unlike the product codes they are instance fields, so they are reached
     * through a form object, not the class.
     */
    public final char READ = 'R';
    public final char WRITE = 'W';
    public final char EXECUTE = 'X';
    public final char DELETE = 'D';

    private String policyId;
    private String policyName;
    /**
     * Both lists start empty rather than null, so the array getters, getNoFunctionArea and reset
     * work on a fresh form. The setters keep the caller's own list object, so later changes
     * through either reference show up in the other.
     */
    private ArrayList policyList = new ArrayList();
    private ArrayList functionAreas = new ArrayList();

    private String product;
    /**
     * Stored untranslated; getRawGroup returns it as is, while getGroup returns a localized label.
     */
    private String rawGroup;
    private String userType;
    private String owner;
    
    /**
     * Used only for the message lookups in getGroup; it stays null until setHttpServletRequest is
     * called.
     */
    private HttpServletRequest httpServletRequest;

    public String getPolicyId()
    {   return policyId;   }
    
    public void setPolicyId(String policyId)
    {   this.policyId = policyId;   }
    
    /**
     * toArray builds a new array on each call, but its elements are the list's own objects, so
     * editing an element changes the form's state.
     */
    public Object[] getPolicyList()
    {   return policyList.toArray();   }
    
    public void setPolicyList(ArrayList policyList)
    {   this.policyList = policyList;   }

    public String getPolicyName()
    {   return policyName;   }
    
    public void setPolicyName(String policyName)
    {   this.policyName = policyName;   }

    /**
     * Elements are expected to be FunctionAreaBean objects, since reset casts each one to that
     * type.
     */
    public Object[] getFunctionAreas()
    {   return functionAreas.toArray();   }
    
    public void setFunctionAreas(ArrayList functionAreas)
    {   this.functionAreas = functionAreas;   }
    
    /**
     * True for an empty list; a list set to null through setFunctionAreas makes this throw
     * NullPointerException.
     */
    public boolean getNoFunctionArea()
    {
        if (functionAreas.isEmpty())      return true;
        
        return false;
    }
    
    public String getProduct()
    {    return product;   }

    public void setProduct(String product)
    {   this.product = product;   }
    
    public String getRawGroup()
    {   return rawGroup;   }
    
    /**
     * The group property is asymmetric: setGroup fills rawGroup, but getGroup returns a translated
     * label, so a value written and then read back may differ.
     */
    public void setGroup(String rawGroup)
    {   this.rawGroup = rawGroup;   }
    
    /**
     * Compares the raw label in order against a fixed set of English strings and returns the
     * message for the matching key. For example, "Log" yields the text for
     * jsp.system.groupPolicy.policyControlGroup.obs.Log. Matching is exact and case-sensitive, so
     * "log" falls through. Because equals is called on the literal, a null rawGroup matches
     * nothing and null is returned.
     */
    public String getGroup()
    {
        // Labels up to "Main MainMenu" use keys under the .obs. segment; the dialog, tab and
        // wizard labels after it use keys directly under policyControlGroup. Any label not listed
        // is returned as given, untranslated.
        if ("Backup Set".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.BackupSet");
        else if ("Server Config".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.ServerConfig");
        else if ("Routine Job".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.RoutineJob");
        else if ("Software License".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.SoftwareLicense");
        else if ("Replication Config".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.ReplicationConfig");
        else if ("Other Options".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.OtherOptions");
        else if ("Log".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.Log");
        else if ("Add User".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.AddUser");
        else if ("List User".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.ListUser");
        else if ("Run Backup".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.RunBackup");
        else if ("Admin-User Profile".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.AdminUserProfile");
        else if ("User-User Profile".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.UserUserProfile");
        else if ("File Explorer".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.FileExplorer");
        else if ("User Report".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.UserReport");
        else if ("User Statistic".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.UserStatistic");
        else if ("User Log".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.UserLog");
        else if ("Policy Control".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.PolicyControl");
        else if ("List Grouped User".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.ListGroupedUser");
        else if ("User Group".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.UserGroup");
        else if ("Policy Group".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.PolicyGroup");
        else if ("Policy Assignment".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.PolicyAssignment");
        else if ("My Profile".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.MyProfile");
        else if ("Add System User".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.AddSystemUser");
        else if ("List System User".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.ListSystemUser");
        else if ("Main MainMenu".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.obs.MainMenu");
        else if ("Main Frame".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.MainFrame");
        else if ("Restore dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.RestoreDialog");
        else if ("User Profile dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.UserProfileDialog");
        else if ("Backup Source dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupSourceDialog");
        else if ("Backup Source dialog - Advanced Backup Source dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupSourceDialogAdvancedBackupSourceDialog");
        else if ("Backup Schedule dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupScheduleDialog");
        else if ("Backup Setting dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialog");
        else if ("Backup Setting dialog - Encryption tab".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogEncryptionTab");
        else if ("Backup Setting dialog - Extra Backup tab".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogExtraBackupTab");
        else if ("Backup Setting dialog - Options tab".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupSettingDialogOptionsTab");
        else if ("Backup Options dialog".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.BackupOptionsDialog");
        else if ("Decrypt Local Copy Wizard".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.DecryptLocalCopyWizard");
        else if ("Decrypt Files Wizard".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.DecryptFilesWizard");
        else if ("New Backup Set Wizard".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.NewBackupSetWizard");
        else if ("New Backup Set Wizard - Backup Set step".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.NewBackupSetWizardBackupSetStep");
        else if ("New Backup Set Wizard - Encryption step".equals(rawGroup))
            return Resource.getMessage(httpServletRequest, "jsp.system.groupPolicy.policyControlGroup.NewBackupSetWizardEncryptionStep");
        else
            return rawGroup;
    }
    
    public String getUserType()
    {   return userType;   }
    
    public void setUserType(String userType)
    {   this.userType = userType;   }
    
    /**
     * Returns the placeholder "--" when the owner is null or empty, so this getter never yields
     * null or "", even right after setOwner(null).
     */
    public String getOwner()
    {
        if (owner == null || "".equals(owner))
            return "--";
        
        return owner;
    }
    
    public void setOwner(String owner)
    {   this.owner = owner;   }
    
    /**
     * Must be set before getGroup is read for a known label, since each lookup passes this request
     * to Resource.getMessage.
     */
    public void setHttpServletRequest(HttpServletRequest request)
    {   this.httpServletRequest = request;   }
    
    public HttpServletRequest getHttpServletRequest()
    {   return httpServletRequest;   }    
    
    /**
     * Struts calls reset before copying request parameters onto the form. An unticked HTML
     * checkbox sends no parameter, so without this clearing a box the user unticked would keep its
     * old true value. Only selected and the four enable flags are cleared; show flags, names and
     * ids stay, and an empty list makes this do nothing.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        for (Iterator i = functionAreas.iterator(); i.hasNext(); )
        {
            // An element of any other type throws ClassCastException here.
            EditFunctionAreaForm$FunctionAreaBean bean = (EditFunctionAreaForm$FunctionAreaBean) i.next();
            
            bean.setSelected(false);
            
            bean.setEnableRead(false);
            bean.setEnableWrite(false);
            bean.setEnableExecute(false);
            bean.setEnableDelete(false);
        }
    }
}
