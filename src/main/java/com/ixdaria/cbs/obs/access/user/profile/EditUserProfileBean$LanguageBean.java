/*
 * Backs a language select on the user profile form with the chosen value, its option list, and the
 * enableRead and readOnly flags. Its clone methods copy the value and flags directly but combine
 * option lists through ListMerger.merge.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditUserProfileBean$LanguageBean
    extends ActionForm
{
    private String value;
    private List<SelectOption> optionList;
    private boolean enableRead;
    private boolean readOnly;

    public EditUserProfileBean$LanguageBean()
    {
        // Starts with an empty value, a new empty ArrayList of options, enableRead on and readOnly
        // off.
        this("",
            new ArrayList<SelectOption>(),
            true,
            false);
    }

    public EditUserProfileBean$LanguageBean(
        String value,
        List<SelectOption> optionList,
        boolean enableRead,
        boolean readOnly)
    {
        this.value = value;
        this.optionList = optionList;
        this.enableRead = enableRead;
        this.readOnly = readOnly;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public List<SelectOption> getOptionList()
    {
        return optionList;
    }

    public void setOptionList(List<SelectOption> optionList)
    {
        this.optionList = optionList;
    }

    public boolean isEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    @Override
    public EditUserProfileBean$LanguageBean clone()
    {
        // The fresh target brings its own empty option list, which then reaches merge as the
        // second argument.
        return clone(new EditUserProfileBean$LanguageBean());
    }

    public EditUserProfileBean$LanguageBean clone(EditUserProfileBean$LanguageBean languageBean)
    {
        if(languageBean == null)
        {
            // A null target is replaced by a fresh bean.
            return clone();
        }

        languageBean.setValue(this.getValue());
        // The option list is the one field not copied by plain assignment: merge receives this
        // bean's list first and the target's existing list second.
        languageBean.setOptionList(ListMerger.merge(this.getOptionList(), languageBean.getOptionList()));
        languageBean.setEnableRead(this.isEnableRead());
        languageBean.setReadOnly(this.isReadOnly());

        return languageBean;
    }

}
