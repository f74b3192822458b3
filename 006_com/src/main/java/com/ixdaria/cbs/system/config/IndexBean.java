/*
 * Form bean for the tabbed system configuration page: it hands the tab and button definitions to
 * EditTabsBean, wraps an EditConfigBean that holds the edited settings, and carries a load flag,
 * an error message with a flag for resetting it, and a language order string. Trigger classes in
 * this package fetch it from the session as "ShowConfigurationIndexBean" and edit the collections
 * inside its EditConfigBean. When one of them fails, it stores the exception message here and
 * clears the reset flag. Struts reset cascades into the nested EditConfigBean only when EditTabs
 * approves a reset for the configuration URLs.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AdminManager;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class IndexBean extends EditTabsBean implements IConstant
{
    /**
     * Five tabs in display order; the General and Language entries also pass
     * AdminManager.adminPrivileges, while the other three use the shorter constructor.
     */
    public static final TabInfo[] tabInfos = new TabInfo[]
    {
        new TabInfo("jsp.system.config.General", null, false, null, AdminManager.adminPrivileges, null),
        new TabInfo("jsp.system.config.Email", null, false, null),
        new TabInfo("jsp.system.config.PredefinedDestinations", null, false, null),
        new TabInfo("jsp.system.config.AdministrativeAccess", null, false, null),
        new TabInfo("jsp.system.config.Language", null, false, null, AdminManager.adminPrivileges, null)
    };

    /**
     * The left and right button sets are empty, so only mainButtons carries actions into the
     * superclass constructor.
     */
    private final static ButtonInfo[] leftButtons = new ButtonInfo[]
    {
    };

    private final static ButtonInfo[] rightButtons = new ButtonInfo[]
    {
    };

    public final static ButtonInfo[] mainButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.ACTION_SAVE),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.ACTION_HELP)
    };

    public final static ButtonInfo[] configButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.ACTION_CANCEL),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.ACTION_HELP)
    };

    public final static ButtonInfo[] saveCancelButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.ACTION_SAVE),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL)
    };

    public final static ButtonInfo[] cancelButtons = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.ACTION_CANCEL),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.ACTION_CANCEL)
    };

    private EditConfigBean editConfigBean;
    /**
     * Starts true, and nothing in this class clears it; it changes only through setLoadValues.
     */
    private boolean        loadValues         = true;
    /**
     * The triggers in this package set this to false, together with errorMessage, when an
     * operation throws.
     */
    private boolean        resetErrorMessage;
    private String         errorMessage;
    private String         langOrder;

    public IndexBean()
    {
        // Defaults are a fresh EditConfigBean, a reset flag of false, and an empty error message
        // and language order.
        this(new EditConfigBean(), false, "", "");
    }

    public IndexBean(EditConfigBean editConfigBean, boolean resetErrorMessage, String errorMessage, String langOrder)
    {
        // The superclass always receives mainButtons; configButtons, saveCancelButtons and
        // cancelButtons are only exposed as public constants here.
        super(tabInfos, true, leftButtons, rightButtons, mainButtons);
        this.editConfigBean = editConfigBean;
        this.resetErrorMessage = resetErrorMessage;
        this.errorMessage = errorMessage;
        this.langOrder = langOrder;
    }

    public EditConfigBean getEditConfigBean()
    {
        return editConfigBean;
    }

    public void setEditConfigBean(EditConfigBean editConfigBean)
    {
        this.editConfigBean = editConfigBean;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // When EditTabs reports no reset for the show-configuration URL list, both the base tab
        // state and the nested EditConfigBean keep their values from the previous request.
        if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION)))
        {
            return;
        }
        // The base state is reset before the nested bean, which must be non-null at this point.
        super.reset(mapping, request);
        editConfigBean.reset(mapping, request);
    }

    /**
     * Unlike reset, this leaves every field untouched.
     */
    public void clear()
    {
        // do nothing
    }

    public void setLoadValues(boolean loadValues)
    {
        this.loadValues = loadValues;
    }

    public boolean getLoadValues()
    {
        return this.loadValues;
    }

    public boolean isResetErrorMessage()
    {
        return resetErrorMessage;
    }

    public void setResetErrorMessage(boolean resetErrorMessage)
    {
        this.resetErrorMessage = resetErrorMessage;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getLangOrder()
    {
        return langOrder;
    }

    public void setLangOrder(String langOrder)
    {
        this.langOrder = langOrder;
    }
}
