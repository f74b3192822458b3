package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.http.HttpSession;
import java.util.List;
import org.apache.struts.action.ActionForward;

// Triggers that either open the add form for a policy setting or delete the checked rows from
// that setting's list.
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
    /**
     * Removes every checked row of the recycle bin list from the default values' others bean kept
     * in the session. Any missing level ends the trigger with null. Success also returns null, so
     * a caller cannot tell a skipped delete from a done one.
     */
    public static final ITrigger<EditPolicy> deleteRecycleBinTrigger = (i, mapping, form, request, response) ->
    {
        // getSession() with no argument creates a session when none exists. A request without a
        // session therefore gets as far as the attribute lookup and stops there on null.
        HttpSession session = request.getSession();
        // The form must be a ListTableBean. Any other form type throws ClassCastException before
        // anything is removed.
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
        if (editDefaultValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            // Unchecked rows are skipped. An empty list, or one with nothing checked, leaves the
            // policy unchanged.
            if (!row.isChecked()) continue;
            long id = row.getId();
            // Beans are keyed by the decimal string of the row id, so id 42 removes key "42" and
            // id -7 removes "-7". The id is passed on as is, and the shown code does not check
            // that a bean with that key exists.
            othersBean.removeEditRecycleBinBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the restore drill add form with the DEFAULT type. That matches the delete trigger
     * below, which removes from getDefaultValues().
     */
    public static final ITrigger<EditPolicy> addRestoreDrillTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addRestoreDrill", request, response);
        // The query is appended with "?", so the mapped forward path must not already carry a
        // query string, or the result holds two. The type name from getName() goes in without URL
        // encoding. For example, "/x.do" becomes "/x.do?id=0&type=" followed by the DEFAULT name.
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        return ac;
    };

    /**
     * Removes checked restore drill rows from the default values' others bean, in the same way as
     * the recycle bin trigger.
     */
    public static final ITrigger<EditPolicy> deleteRestoreDrillTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
        if (editDefaultValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditRestoreDrillBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the file viewer add form with the DEFAULT type, matching the delete below.
     */
    public static final ITrigger<EditPolicy> addFileViewerTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFileViewer", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
        return ac;
    };

    /**
     * Removes checked file viewer rows from the default values' others bean.
     */
    public static final ITrigger<EditPolicy> deleteFileViewerTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
        if (editDefaultValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditFileViewerBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Filters and every later add trigger use the PREEMPTED type. That matches their delete
     * triggers, which all read getPreemptedValues().
     */
    public static final ITrigger<EditPolicy> addFiltersTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFilters", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Filter rows live in the preempted values' source bean. That bean has the type
     * EditDefaultValuesBean.SourceBean, the same type the default values use. A null source bean
     * ends the trigger with nothing removed.
     */
    public static final ITrigger<EditPolicy> deleteFilterTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean.SourceBean sourceBean = editPreemptedValuesBean.getSource();
        if (sourceBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            sourceBean.removeEditFilterBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the advanced add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addAdvancedTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addAdvanced", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked advanced rows from the preempted values' source bean, in the same way as
     * filters.
     */
    public static final ITrigger<EditPolicy> deleteAdvancedTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean.SourceBean sourceBean = editPreemptedValuesBean.getSource();
        if (sourceBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            sourceBean.removeEditAdvancedBean(Long.toString(id));
        }

        return null;
    };

    /**
     * The forward is named "addSchedule", while the matching delete trigger removes backup
     * schedule beans.
     */
    public static final ITrigger<EditPolicy> addScheduleTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addSchedule", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Backup schedule rows are held directly on the preempted values bean, so only the policy bean
     * and the preempted values are checked before the loop.
     */
    public static final ITrigger<EditPolicy> deleteBackupScheduleTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditBackupScheduleBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the CDP add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addCdpTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addCdp", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked CDP rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteCdpTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditCdpBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the destination add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addDestinationTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addDestination", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked destination rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteDestinationTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditDestinationsBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the immutable add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addImmutableTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addImmutable", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked immutable rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteImmutableTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditImmutableBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the in-file delta add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addInFileDeltaTrigger = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addInFileDelta", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked in-file delta rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteInFileDeltaTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditInFileDeltaBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the deduplication add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addDeduplicationTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addDeduplication", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked deduplication rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteDeduplicationTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditDeduplicationBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the retention policy add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addPreemptedRetentionPolicy = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addRetentionPolicy", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked retention policy rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteRetentionPolicyTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditRetentionPolicyBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the commands add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addCommandsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addCommands", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked command rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteCommandsTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditCommandsBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the reminder add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addPreemptedReminder = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addReminder", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked reminder rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteReminderTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditReminderBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the bandwidth controls add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addBandwidthControlsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addBandwidthControls", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked bandwidth control rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteBandwidthControlsTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditBandwidthControlsBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the allowed IPs add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addAllowedIPsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addAllowedIPs", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked allowed IP rows held directly on the preempted values bean.
     */
    public static final ITrigger<EditPolicy> deleteAllowedIPsTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            editPreemptedValuesBean.removeEditAllowedIPsBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the follow link add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addFollowLinkTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFollowLink", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Follow link rows live in the preempted values' others bean. It has the OthersBean type also
     * used by the default values, so three levels are checked before the loop.
     */
    public static final ITrigger<EditPolicy> deleteFollowLinkTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editPreemptedValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditFollowLinkBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the volume shadow copy add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addVolumeShadowCopyTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addVolumeShadowCopy", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };

    /**
     * Removes checked volume shadow copy rows from the preempted values' others bean, in the same
     * way as follow link.
     */
    public static final ITrigger<EditPolicy> deleteVolumeShadowCopyTrigger = (i, mapping, form, request, response) ->
    {
        HttpSession session = request.getSession();
        ListTableBean listTableBean = (ListTableBean) form;
        EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
        if (editPolicyBean == null) return null;
        EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
        if (editPreemptedValuesBean == null) return null;
        EditDefaultValuesBean$OthersBean othersBean = editPreemptedValuesBean.getOthers();
        if (othersBean == null) return null;

        List<ListTableRow> rowList = listTableBean.getRows();
        if (rowList == null) return null;

        for (ListTableRow row : rowList)
        {
            if (!row.isChecked()) continue;
            long id = row.getId();
            othersBean.removeEditVolumeShadowCopyBean(Long.toString(id));
        }

        return null;
    };

    /**
     * Opens the file permissions add form with the PREEMPTED type.
     */
    public static final ITrigger<EditPolicy> addFilePermissionsTrigger2 = (i, mapping, form, request, response) ->
    {
        ActionForward ac = getActionForward(mapping, "addFilePermissions", request, response);
        ac.setPath(ac.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
        return ac;
    };
}
