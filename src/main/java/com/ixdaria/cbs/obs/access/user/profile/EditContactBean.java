/*
 * Form bean for one contact: id, name, email sub-bean, address, company, website, two phone
 * numbers and a read-only flag. It also holds the static button sets that EditContact chooses
 * between, each pairing a label key and icon with one of that action's triggers. clone copies the
 * fields into a new or given bean and clones the email sub-bean; this is how values move between
 * the form and the contact stored in the session profile. reset runs only when isReset4NoIframe
 * accepts the request for the two listed parent actions.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditContactBean extends EditTabsBean
    implements IConstant
{
    /**
     * Found once per class by reflection and handed to the base class through getSetterMethods.
     */
    private final static Method[] SETTER_METHODS = initSetterMethods(EditContactBean.class);

    public static final String EDIT_CONTACT_SETTING_BEAN = "EditContactBean";

    private final static boolean USE_FORM = true;

    private final static TabInfo[] TAB_LABELS = new TabInfo[]
    {
    };

    /**
     * Public so EditContact can set it for existing contacts; it is empty, and new contacts get
     * null instead.
     */
    public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
    {
    };

    private final static ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
    {
    };

    /**
     * During add contact setting
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditContact.addTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditContact.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditContact.helpTrigger),
    };

    /**
     * During edit contact setting
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditContact.okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditContact.cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditContact.helpTrigger),
    };
    
    /**
     * During add contact setting
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditContact.addTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditContact.cancelTrigger),
    };

    /**
     * During edit contact setting
     */
    public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditContact.okTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditContact.cancelTrigger),
    };

    private String contactId;
    private String name;
    private EditContactBean$EmailBean emailBean;
    private String address;
    private String company;
    private String website;
    private String phone1;
    private String phone2;
    /**
     * Defaults to true. Neither constructor sets it and clone does not copy it.
     */
    private boolean isLoadValues = true;
    private boolean readOnly;
    
    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * Empty strings, a fresh email bean, and not read-only.
     */
    public EditContactBean()
    {
        this("", "", new EditContactBean$EmailBean(), "", "", "", "", "", false);
    }

    public EditContactBean(String contactId, String name, EditContactBean$EmailBean email, String address, String company, String website, String phone1, String phone2, boolean readOnly)
    {
        // Starts with the edit button set; EditContact.setButtons replaces it according to whether
        // the id is NEW_ROW_ID.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);

        this.contactId = contactId;
        this.name = name;
        this.emailBean = email;
        this.address = address;
        this.company = company;
        this.website = website;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.readOnly = readOnly;
    }


    public String getContactId()
    {
        return contactId;
    }


    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }


    public String getName()
    {
        return name;
    }


    public void setName(String name)
    {
        this.name = name;
    }


    /**
     * Never returns null. When the field is null, a new detached bean is returned, so changes made
     * to it are not stored in this contact.
     */
    public EditContactBean$EmailBean getEmailBean()
    {
        return emailBean != null ? emailBean : new EditContactBean$EmailBean();
    }

    public void setEmailBean(EditContactBean$EmailBean emailBean)
    {
        this.emailBean = emailBean;
    }

    public String getAddress()
    {
        return address;
    }


    public void setAddress(String address)
    {
        this.address = address;
    }


    public String getCompany()
    {
        return company;
    }


    public void setCompany(String company)
    {
        this.company = company;
    }


    public String getWebsite()
    {
        return website;
    }


    public void setWebsite(String website)
    {
        this.website = website;
    }


    public String getPhone1()
    {
        return phone1;
    }


    public void setPhone1(String phone1)
    {
        this.phone1 = phone1;
    }


    public String getPhone2()
    {
        return phone2;
    }


    public void setPhone2(String phone2)
    {
        this.phone2 = phone2;
    }


    public void setLoadValues(boolean isLoadValues)
    {
        this.isLoadValues = isLoadValues;
    }


    public boolean getLoadValues()
    {
        return isLoadValues;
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
    public EditContactBean clone()
    {
        return clone(new EditContactBean());
    }

    /**
     * Copies the contact fields into target and returns it; a null target falls back to a fresh
     * bean. The email bean is cloned, not shared, but isLoadValues and the tab and button state
     * are not copied.
     */
    public EditContactBean clone(EditContactBean target)
    {
        if (target == null)
        {
            return clone();
        }
        target.setContactId(getContactId());
        target.setName(getName());
        target.setEmailBean(getEmailBean() == null? null : getEmailBean().clone());
        target.setAddress(getAddress());
        target.setCompany(getCompany());
        target.setWebsite(getWebsite());
        target.setPhone1(getPhone1());
        target.setPhone2(getPhone2());
        target.setReadOnly(isReadOnly());
        return target;
    }
    
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Resets only when isReset4NoIframe accepts the request for the edit-contact or
        // BCC-contact parent URLs; otherwise the submitted values are left as they are.
        if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_PROFILE_EDITCONTACT, IConstant$ParentAction.OBS_POLICY_USERSETTINGS_EDITBCCCONTACT)))
        {
            return;
        }
        super.reset(mapping, request);
        // Reads the field rather than the getter, so a null email bean is skipped instead of
        // resetting a throwaway object.
        if (emailBean != null)
        {
            emailBean.reset(mapping, request);
        }
    }
}
