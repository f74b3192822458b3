/*
 * Holds the state of one Microsoft 365 filter on the edit page. It extends the cloud-suite filter
 * bean with a top-directory value, a list of mailbox standard folders, and the table bean that
 * shows them. The no-argument constructor gives an enabled include filter with a generated id, the
 * DEFAULT type, START_WITH matching and empty lists. The button arrays pick the OK or Add label
 * for edit or add mode, with or without Help, and wire them to the page's triggers. clone copies
 * the M365-specific fields onto a target bean and passes it to the superclass copy.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditM365FilterBean extends EditCloudSuiteFilterBean
{
    /**
     * Session attribute name under which the list-table removal triggers look up the form being
     * edited.
     */
    public final static String NAME = "EditM365FilterBean";

    /**
     * Setter methods gathered once for this class and handed out by getSetterMethods.
     */
    private final static Method[] SETTER_METHODS = initSetterMethods(EditM365FilterBean.class);

    /**
     * The page has no left-side buttons.
     */
    public final static ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[] {

    // empty
    };

    /**
     * Edit mode with help: OK, Cancel and Help, in that order. OK and Add both fire the save
     * trigger.
     */
    public final static ButtonInfo RIGHT_BUTTONS_EDIT[] = new ButtonInfo[] {

                                                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365Filter.saveTrigger),

                                                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.cancelTrigger),

                                                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365Filter.helpTrigger)

    };

    public final static ButtonInfo RIGHT_BUTTONS_ADD[] = new ButtonInfo[] {

                                                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365Filter.saveTrigger),

                                                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.cancelTrigger),

                                                                            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditM365Filter.helpTrigger)

    };

    /**
     * Same as edit mode without the Help button.
     */
    public final static ButtonInfo RIGHT_BUTTONS_EDIT_NO_HELP[] = new ButtonInfo[] {

                                                                                     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditM365Filter.saveTrigger),

                                                                                     new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.cancelTrigger),

    };

    public final static ButtonInfo RIGHT_BUTTONS_ADD_NO_HELP[] = new ButtonInfo[] {

                                                                                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditM365Filter.saveTrigger),

                                                                                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditM365Filter.cancelTrigger),

    };

    /**
     * Top-directory value given to every new bean.
     */
    public final static String CUSTOM = "CUSTOM";
    /**
     * The type value for which save validation checks the folder list instead of the pattern list.
     */
    public final static String STANDARD_FOLDER = "MAILBOX_STANDARD_FOLDER";


    private String sTopDirVirtual;
    private ListM365StandardFoldersBean listM365StandardFolderBean;
    /**
     * Folders chosen for a standard-folder filter; the page rebuilds the table bean from this
     * list.
     */
    private List<EditM365StandardFolderBean> editM365StandardFolderBeanList;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public EditM365FilterBean()
    {
        // Each new bean gets its own generated id, which the save trigger looks up to tell an add
        // from an edit.
        this(Key.generateID() /* id */,
             "", /* name */
             "START_WITH", /* matchMode */
             "DEFAULT", /* filterType */
             "INCLUDE", /* scope */
             "", /* description */
             CUSTOM, /* top dir virtual */
             true, /* enabled */
             false, /* preempted */
             "NAME", /* sortColumn */
             new EditM365FilterTreeBean(),
             new ListM365PatternsBean(),
             new ListM365StandardFoldersBean(),
             true,
             new ArrayList<EditPatternBean>(),
             new ArrayList<EditM365StandardFolderBean>(),
             new ArrayList<SelectOption>(),
             new ArrayList<SelectOption>(),
             new ArrayList<SelectOption>(),
             "", /* owner */
             "", /* owner name */
             false, /* readOnly */
             false, /* disabled */
             "", /* source address */
             "" /* source name */
        );
    }

    public EditM365FilterBean(
            String id,
            String name,
            String matchMode,
            String filterType,
            String scope,
            String description,
            String sTopDirVirtual,
            boolean enabled,
            boolean preempted,
            String sortColumn,
            EditM365FilterTreeBean filterTreeBean,
            ListPatternsBean patternsBean,
            ListM365StandardFoldersBean listM365StandardFolderBean,
            boolean reloadable,
            List<EditPatternBean> patternBeanList,
            List<EditM365StandardFolderBean> editM365StandardFolderBeanList,
            List<SelectOption> typeList,
            List<SelectOption> includeSourceTypeList,
            List<SelectOption> excludeSourceTypeList,
            String owner,
            String ownerName,
            boolean readOnly,
            boolean disabled,
            String sourceAddress,
            String sourceName)
    {
    	// The shared fields go to the superclass; this class keeps only the top directory and the
    	// two standard-folder members.
    	super(id, name, matchMode, filterType, scope, description, enabled, preempted, sortColumn, filterTreeBean, patternsBean, reloadable, patternBeanList, typeList, includeSourceTypeList, excludeSourceTypeList, owner, ownerName, readOnly, disabled, sourceAddress, sourceName);
                
        this.sTopDirVirtual = sTopDirVirtual;
        this.listM365StandardFolderBean = listM365StandardFolderBean;
        this.editM365StandardFolderBeanList = editM365StandardFolderBeanList;
    }

    public String getTopDirVirtual()
    {
        return this.sTopDirVirtual;
    }

    public void setTopDirVirtual(String sTopDir)
    {
        this.sTopDirVirtual = sTopDir;
    }

    @Override
    public EditM365FilterTreeBean getEditFilterTreeBean()
    {
        // The cast holds only if the tree bean passed to the constructor is an
        // EditM365FilterTreeBean, which the no-argument constructor always provides.
        return (EditM365FilterTreeBean) this.editFilterTreeBean;
    }

    /**
     * Get list form for the listing of M365StandardFolders.
     */
    public ListM365StandardFoldersBean getListStandardFolders()
    {
        return this.listM365StandardFolderBean;
    }

    /**
     * Set M365StandardFolders in the listing table.
     */
    public void setListM365StandardFoldersBean(ListM365StandardFoldersBean listM365StandardFolderBean)
    {
        this.listM365StandardFolderBean = listM365StandardFolderBean;
    }


    public List<EditM365StandardFolderBean> getEditM365StandardFolderBeanList()
    {
        return this.editM365StandardFolderBeanList;
    }

    public void setEditM365StandardFolderBeanList(List<EditM365StandardFolderBean> l)
    {
        this.editM365StandardFolderBeanList = l;
    }

    public EditM365StandardFolderBean getEditM365StandardFolderBean(String key)
    {
        // Reuses the superclass's pattern lookup on the folder list and casts the result.
        return (EditM365StandardFolderBean) getEditPatternBean(key, this.getEditM365StandardFolderBeanList());
    }

    public void removeEditM365PStandardFolderBean(String key)
    {
        // Removal also goes through the superclass's pattern code; the folder triggers pass a row
        // id as the key.
        removeEditPatternBean(key, this.getEditM365StandardFolderBeanList());
    }

    @Override
    public EditM365FilterBean clone()
    {
        // A plain clone copies onto a freshly constructed bean.
        return clone(new EditM365FilterBean());
    }

    public EditM365FilterBean clone(EditM365FilterBean filterForm)
    {
        // A null target falls back to copying onto a new bean.
        if (null == filterForm)
        {
            return clone();
        }

        filterForm.setTopDirVirtual(this.getTopDirVirtual());

        filterForm.setMatchMode(this.getMatchMode());

        // The target's folder list is built by ListUtil.mergeClones from this bean's list and the
        // target's existing list, before the superclass copies the shared fields.
        filterForm.setEditM365StandardFolderBeanList(
                ListUtil.mergeClones(
                        this.getEditM365StandardFolderBeanList(),
                        filterForm.getEditM365StandardFolderBeanList()));

        // Super Class

        return (EditM365FilterBean) super.clone(filterForm);
    }

}
