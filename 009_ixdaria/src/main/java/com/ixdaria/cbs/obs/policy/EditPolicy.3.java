package com.ixdaria.cbs.obs.policy;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueType;
import jakarta.servlet.http.HttpSession;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Holds the add and remove triggers for the default-values sections of a policy edit page. Each
 * section has a pair. The add trigger sends the browser to an editor for a new DEFAULT entry. The
 * remove trigger deletes the checked rows of a list table from the EditPolicyBean kept in the
 * session.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
   /**
    * Removes the checked CDP rows from the session's default values. It returns null on every
    * path, so it never picks a forward. A missing bean, missing default values or a null row list
    * each end it without changes.
    */
   public static final ITrigger<EditPolicy> removeCdpRowsTrigger = (ac, am, af, req, res) ->
   {
       HttpSession session     = req.getSession();
       // The form is cast before any null check. A form that is not a ListTableBean fails with
       // ClassCastException even when no policy bean is in the session.
       ListTableBean listTable = ((ListTableBean)af);
       // The bean is read under the fixed attribute name "EditPolicyBean". Whatever stores it must
       // use the same name, or every remove trigger here does nothing.
       EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
       
       if(bean == null)
           return null;
       
       EditDefaultValuesBean values = bean.getDefaultValues();

       if(values == null)
           return null;
       
       // An empty row list, or one with no checked rows, leaves the default values unchanged.
       List<ListTableRow> rows = listTable.getRows();
       
       if(rows == null)
           return null;
       
       for(ListTableRow row : rows)
       {
           // Only rows the user ticked are removed; the rest stay.
           if(!row.isChecked())
               continue;
           
           // The row id is passed as its decimal string, so id 42 becomes "42" and -7 becomes
           // "-7". Entries are matched by that text, not by the number. Each checked row gives one
           // remove call, so a repeated id is removed again.
           values.removeEditCdpBean(Long.toString(row.getId()));
       }
       
       return null;
   };
    
    /**
     * Opens the destination editor for a new entry. The query string fixes id to 0 and type to the
     * name of the DEFAULT value type.
     */
    public static final ITrigger<EditPolicy> addDefaultDestination = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addDestination", req, res);
       
        // The parameters are joined with "?". The mapped path must not already carry a query
        // string, or the result holds two "?" separators. The forward returned by getActionForward
        // is changed in place before it is returned.
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Same steps and null handling as removeCdpRowsTrigger, for destination rows.
     */
    public static final ITrigger<EditPolicy> removeDestinationRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values = bean.getDefaultValues();
 
        if(values == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
            return null;
        
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
            
            values.removeEditDestinationsBean(Long.toString(row.getId()));
        }
        
        return null;
    };
    
    /**
     * Opens the in-file delta editor for a new DEFAULT entry, built the same way as
     * addDefaultDestination.
     */
    public static final ITrigger<EditPolicy> addDefaultInFileDelta = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addInFileDelta", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked in-file delta rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeInFileDeltaRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditInFileDeltaBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the deduplication editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addDeduplicationTrigger = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addDeduplication", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());

        return forward;
    };
    
    /**
     * Removes the checked deduplication rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeDeduplicationRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditDeduplicationBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the retention policy editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addDefaultRetentionPolicy = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addRetentionPolicy", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked retention policy rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeRetentionPolicyRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditRetentionPolicyBean(Long.toString(row.getId()));
        }
       
        return null;
    };

    /**
     * Opens the commands editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addCommandsTrigger = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addCommands", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());

        return forward;
    };
    
    /**
     * Removes the checked commands rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeCommandsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditCommandsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the reminder editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addDefaultReminder = (ac, am, af, req, res) ->
    {
       ActionForward forward = getActionForward(am, "addReminder", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked reminder rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeReminderRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            values.removeEditReminderBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the bandwidth controls editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addBandwidthControlsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addBandwidthControls", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked bandwidth control rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeBandwidthControlsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       

        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;

            values.removeEditBandwidthControlsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the allowed IPs editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addAllowedIPsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addAllowedIPs", req, res);
       
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    

    /**
     * Removes the checked allowed IP rows; same rules as removeCdpRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeAllowedIPsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values = bean.getDefaultValues();
        
        if(values == null)
           return null;
       
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       

        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;

            values.removeEditAllowedIPsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the temporary directory editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addTempDirTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addTempDir", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Temporary directory entries sit in the Others part of the default values, so this trigger
     * goes one level deeper than the earlier ones. A null Others ends it without changes, like the
     * other missing pieces.
     */
    public static final ITrigger<EditPolicy> removeTempDirectoryRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        // Left null until values is known to be non-null, because calling getOthers() on a null
        // values would throw.
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            // Removal goes through Others, not through the top-level default values.
            others.removeEditTemporaryDirectoryBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the follow link editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addFollowLinkTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addFollowLink", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked follow link rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeFollowLinkRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditFollowLinkBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the volume shadow copy editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addVolumeShadowCopyTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addVolumeShadowCopy", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked volume shadow copy rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeVolumeShadowCopyRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditVolumeShadowCopyBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the file permissions editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addFilePermissionsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addFilePermissions", req, res);
    
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
    
        return forward;
    };
    
    /**
     * Removes the checked file permission rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeFilePermissionsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditFilePermissionsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the archived log deletion editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addArchivedLogDeletionTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addArchivedLogDeletion", req, res);
    
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
    
        return forward;
    };
    
    /**
     * Removes the checked archived log deletion rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeArchivedLogDeletionRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditArchivedLogDeletionBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the open direct editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addOpenDirectTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addOpenDirect", req, res);
    
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
    
        return forward;
    };
    
    /**
     * Removes the checked open direct rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeOpenDirectRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditOpenDirectBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the granular restore editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addGranularRestoreTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addGranularRestore", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked granular restore rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeGranularRestoreRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;

        if(values == null)
            return null;
        
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
            return null;
        
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
            
            others.removeEditGranularRestoreBean(Long.toString(row.getId()));
        }
        
        return null;
    };
    
    /**
     * Opens the compressions editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addCompressionsTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addCompressions", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());
        
        return forward;
    };
    
    /**
     * Removes the checked compression rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeCompressionsRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
        
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
 
        if(values == null)
            return null;
       
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditCompressionsBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the encryption editor for a new DEFAULT entry.
     */
    public static final ITrigger<EditPolicy> addEncryptionTrigger = (ac, am, af, req, res) ->
    {
        ActionForward forward = getActionForward(am, "addEncryption", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());

        return forward;
    };
    
    /**
     * Removes the checked encryption rows from Others; same rules as
     * removeTempDirectoryRowsTrigger.
     */
    public static final ITrigger<EditPolicy> removeEncryptionRowsTrigger = (ac, am, af, req, res) ->
    {
        HttpSession session     = req.getSession();
        ListTableBean listTable = ((ListTableBean)af);
        EditPolicyBean bean     = (EditPolicyBean)session.getAttribute("EditPolicyBean");
        
        if(bean == null)
            return null;
       
        EditDefaultValuesBean values        = bean.getDefaultValues();
        EditDefaultValuesBean$OthersBean others = null;
        
  
        if(values == null)
           return null;
          
        others = values.getOthers();
        
        if(others == null)
            return null;
        
        List<ListTableRow> rows = listTable.getRows();
        
        if(rows == null)
           return null;
       
        for(ListTableRow row : rows)
        {
            if(!row.isChecked())
                continue;
           
            others.removeEditEncryptionBean(Long.toString(row.getId()));
        }
       
        return null;
    };
    
    /**
     * Opens the recycle bin editor for a new DEFAULT entry. It has no matching remove trigger
     * here.
     */
    public static final ITrigger<EditPolicy> addRecycleBinTrigger = (ac, am, af, req, res) ->
    {
        // This is the same static method the other add triggers call without qualification, since
        // this class extends EditTabs.
        ActionForward forward = EditTabs.getActionForward(am, "addRecycleBin", req, res);
        
        forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings$ValueType.DEFAULT.getName());

        return forward;
    };
}
