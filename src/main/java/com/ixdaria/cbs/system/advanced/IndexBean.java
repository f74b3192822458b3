/*
 * Form bean for the system advanced page, a tabbed editor built on EditTabsBean with five tabs and
 * a Save, Cancel and Help button row. It holds two nested beans, one for editing configuration and
 * one for showing system files, and passes its own reset on to both. A reset only goes ahead when
 * the request passes the no-iframe check for the advanced-page URLs and carries at least one
 * parameter; otherwise the base bean and both nested beans keep their current values.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.system.advanced.restore.ShowSystemFileBean;
import com.ixdaria.cbs.system.config.EditConfigBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/*
 * Bean of the system advanced tabs.
 * 
 * @see EditTabsBean
 * 
 */
public class IndexBean
    extends EditTabsBean
    implements IConstant
{
    /**
     * Built once when the class loads and shared by every instance, so getSetterMethods returns
     * the same cached array instead of scanning the class again for each bean.
     */
    private static final java.lang.reflect.Method[] SETTER_METHODS = initSetterMethods(IndexBean.class);

    @Override
    protected java.lang.reflect.Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    /**
     * The order of this array is the order of the tabs; each entry carries a message key as its
     * label and is passed whole to the base constructor.
     */
    private static final TabInfo tabInfos[] =
            {
              new TabInfo( "jsp.system.advanced.AutoSave", null, false, null ),
              new TabInfo( "jsp.system.advanced.Proxy", null, false, null ),
              new TabInfo( "jsp.system.advanced.Logging", null, false, null ),
              new TabInfo( "jsp.system.advanced.FileExplorer", null, false, null ),
              new TabInfo( "jsp.system.advanced.RuntimeOptions", null, false, null )
            };

    /**
     * Empty left and right button sets are passed to the base constructor, so only fullButtons
     * supplies buttons for this page.
     */
    private static final ButtonInfo leftButtons[] =
            { };

    private static final ButtonInfo rightButtons[] =
            { };

    /**
     * This is the button set passed to the base constructor: Save fires saveConfigTrigger, Cancel
     * fires cancelTrigger and Help fires nullTrigger.
     */
    public static final ButtonInfo fullButtons[] =
            {
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.saveConfigTrigger ),
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger ),
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.nullTrigger )
            };

    /**
     * Same three-slot shape as fullButtons, but the first slot shows the empty icon and fires
     * cancelTrigger instead of saving.
     */
    public static final ButtonInfo emptyCancelHelpButtons[] =
            {
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger ),
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger ),
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", Index.nullTrigger )
            };

    /**
     * Two-slot variant of fullButtons without Help.
     */
    public static final ButtonInfo saveCancelButtons[] =
            {
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", Index.saveConfigTrigger ),
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger )
            };

    /**
     * Two-slot variant of emptyCancelHelpButtons without Help.
     */
    public static final ButtonInfo emptyCancelButtons[] =
            {
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_empty_72.png", Index.cancelTrigger ),
              new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", Index.cancelTrigger )
            };

    private EditConfigBean editConfigBean;

    private ShowSystemFileBean showSystemFileBean;

    /**
     * Starts true and changes only through setLoadValues; this class reads it only in its getter.
     */
    private boolean loadValues = true;

    //---------------------------------------------------------------------------
    /**
     * Empty constructor.
     */
    public IndexBean()
    {
        // Each default-built bean gets its own fresh nested beans, so no state is shared between
        // instances.
        this( new EditConfigBean(), new ShowSystemFileBean() );
    }

    //---------------------------------------------------------------------------
    /**
     * Constructor of <code>IndexBean</code>
     */
    public IndexBean( EditConfigBean editConfigBean, ShowSystemFileBean showSystemFileBean )
    {
        // The true flag is handed to EditTabsBean unchanged, together with the tabs and the three
        // button sets.
        super( tabInfos, true, leftButtons, rightButtons, fullButtons );
        this.editConfigBean = editConfigBean;
        this.showSystemFileBean = showSystemFileBean;
    }

    // ---------------------------------------------------------------------------
    /**
     * Getter of editConfigBean
     */
    public EditConfigBean getEditConfigBean()
    {
        return editConfigBean;
    }

    // ---------------------------------------------------------------------------
    /**
     * Setter of editConfigBean
     */
    public void setEditConfigBean( EditConfigBean editConfigBean )
    {
        this.editConfigBean = editConfigBean;
    }

    // ---------------------------------------------------------------------------
    /**
     * Getter of showSystemFileBean
     */
    public ShowSystemFileBean getShowSystemFileBean()
    {
        return showSystemFileBean;
    }

    // ---------------------------------------------------------------------------
    /**
     * Setter of showSystemFileBean
     */
    public void setShowSystemFileBean( ShowSystemFileBean showSystemFileBean )
    {
        this.showSystemFileBean = showSystemFileBean;
    }

    //---------------------------------------------------------------------------
    /**
     * Resets all bean properties to their default state. This method is called before <code>setProperties</code> is
     * called to allow the implementation class to reset all properties for request scope beans or page scope beans
     * for multi-pages operations.
     *
     * @param mapping the mapping used to select this instance
     * @param request the reference to the HTTP request
     */
    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // When the no-iframe check fails for the URL list of SYSTEM_SHOWADVANCED, the method
        // returns before anything is cleared, so the nested beans also keep their values.
        if ( !EditTabs.isReset4NoIframe( request, IConstant$ParentAction.getUrlList( IConstant$ParentAction.SYSTEM_SHOWADVANCED ) ) )
            return;

        // A request with no parameters at all, for example a bare GET of the page, also skips the
        // reset so values bound earlier survive.
        if ( request.getParameterMap().isEmpty() )
        {
            return;
        }

        // The base bean is reset first, then each nested bean with the same mapping and request,
        // so all three are cleared before the new request values are set.
        super.reset( mapping, request );
        editConfigBean.reset( mapping, request );
        showSystemFileBean.reset( mapping, request );
    }

    //---------------------------------------------------------------------------
    /**
     * Clears all the properties to initial state.
     */
    public void clear()
    {
    }

    //---------------------------------------------------------------------------
    // setters and getters
    //---------------------------------------------------------------------------

    public void setLoadValues( boolean loadValues )
    {
        this.loadValues = loadValues;
    }

    public boolean getLoadValues()
    {
        return this.loadValues;
    }
}
