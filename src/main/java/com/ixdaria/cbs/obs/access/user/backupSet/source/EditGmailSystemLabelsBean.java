/*
 * Holds one Gmail system label row of a Google Workspace filter: the inherited pattern field
 * stores the raw label name, patternId identifies the row, and labelsList carries the choices for
 * the label drop-down. The static getLabelsList(request) builds those choices, ordered and
 * localized for the request. clone copies this bean into another through the parent's clone after
 * merging label choices. equals compares rows by patternId alone.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.GmailLabelLocalizer;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class EditGmailSystemLabelsBean
        extends EditPatternBean
        implements IConstant, com.ixdaria.afc.util.Copyable<EditGmailSystemLabelsBean>
{
    /**
     * Computed once when the class loads and handed to the parent through getSetterMethods, so
     * every instance shares the same array.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditGmailSystemLabelsBean.class);

    /**
     * Edit mode offers OK and add mode offers Add, but both send OK_ACTION, so one handler serves
     * either; the _NO_HELP variants only drop the Help button.
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT    = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditGmailSystemLabels.OK_ACTION),                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGmailSystemLabels.CANCEL_ACTION),                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGmailSystemLabels.HELP_ACTION)};
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD     = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditGmailSystemLabels.OK_ACTION),                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGmailSystemLabels.CANCEL_ACTION),                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGmailSystemLabels.HELP_ACTION)};
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditGmailSystemLabels.OK_ACTION),                new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGmailSystemLabels.CANCEL_ACTION)};
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditGmailSystemLabels.OK_ACTION),                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGmailSystemLabels.CANCEL_ACTION)};

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private List<SelectOption> labelsList;

    public EditGmailSystemLabelsBean()
    {
        // A blank row gets a freshly generated id, the INBOX label preselected, no choices and
        // write access.
        this(Key.generateID(), "INBOX", new ArrayList<>(), false);
    }

    public EditGmailSystemLabelsBean(String patternId, String pattern, List<SelectOption> labelsList, boolean readOnly)
    {
        // Starts with the edit button set whatever mode the row is later used in.
        super(RIGHT_BUTTONS_EDIT, patternId, pattern, readOnly);

        this.labelsList = labelsList;
    }

    public List<SelectOption> getLabelsList()
    {
        return labelsList;
    }

    public void setLabelsList(List<SelectOption> labelsList)
    {
        this.labelsList = labelsList;
    }

    public static ArrayList<SelectOption> getLabelsList(HttpServletRequest request)
    {
        // Sorted by each label's position in GMAIL_SYSTEM_LABELS; a label absent from that list
        // gets index -1 and sorts ahead of all listed ones. Each option shows the label localized
        // for the request's locale but submits the raw label name, e.g. INBOX.
        return GmailLabels.SYSTEM_LABELS.stream()
                .sorted(Comparator.comparingInt(GwsItemHelper.GMAIL_SYSTEM_LABELS::indexOf))
                .map(label -> {
                    String localizedLabel = GmailLabelLocalizer.localizeLabelIn(label, label, request.getLocale());
                    return new SelectOption(localizedLabel, label);
                }).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public EditGmailSystemLabelsBean clone()
    {
        return clone(new EditGmailSystemLabelsBean());
    }

    public EditGmailSystemLabelsBean clone(EditGmailSystemLabelsBean editPatternBean)
    {
        // A null target falls back to the no-argument clone, which makes a new bean and comes back
        // here with it, so the recursion ends after one step.
        if (editPatternBean == null)
        {
            return clone();
        }

        // Label choices are merged rather than replaced before the parent copies the remaining
        // fields into the target.
        editPatternBean.setLabelsList(CbsWebUtil.mergeSelectOptions(getLabelsList(), editPatternBean.getLabelsList()));

        return (EditGmailSystemLabelsBean) super.clone(editPatternBean);
    }

    @Override
    public boolean equals(Object o)
    {
        // Only patternId counts: two rows with the same id are equal even if their labels differ.
        return ((o instanceof EditGmailSystemLabelsBean) && StringUtil.isEqual(this.getPatternId(), ((EditGmailSystemLabelsBean)o).getPatternId()));
    }
}
