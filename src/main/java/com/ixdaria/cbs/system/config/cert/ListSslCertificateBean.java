/*
 * List-table bean for SSL certificates whose create button, delete button and edit action depend
 * on the Location it is built with. GENERAL uses Index's triggers and the EditSsl action, BRANDING
 * uses EditSysUser's triggers and the branding add-certificate action, and BRANDING_ADD_SSL_CERT
 * gets null for all three. The three static getters resolve these before the base constructor
 * runs, and the location is kept for later reads.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListSslCertificateBean extends ListTableBean implements IConstant
{
    /**
     * The reflected setters for this class are looked up once and shared by all instances through
     * getSetterMethods.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ListSslCertificateBean.class);
    private static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.addSslCertificateTrigger); // createSslCertificateTrigger: Index's add-certificate trigger
    private static final ButtonInfo CREATE_ROW_BUTTON_BRANDING = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSysUser.addSslCertTrigger); // createSslCertificateTrigger: EditSysUser's add-certificate trigger
    /**
     * Null, like the other BRANDING_ADD_SSL_CERT constants, so that location passes null to the
     * base constructor.
     */
    private static final ButtonInfo CREATE_ROW_BUTTON_BRANDING_ADD_SSL_CERT = null;
    private static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.deleteSslCertificateTrigger);
    private static final ButtonInfo DELETE_ROW_BUTTON_BRANDING = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSysUser.deleteSslCertTrigger); // deleteSslCertificateTrigger: EditSysUser's delete-certificate trigger
    private static final ButtonInfo DELETE_ROW_BUTTON_BRANDING_ADD_SSL_CERT = null;
    private static final ButtonInfo SEARCH_ROW_BUTTON = null;
    /**
     * One empty view list is shared by every instance; the default view comes from
     * SslCertificateListView.
     */
    private static final List<SslCertificateListView> views = new ArrayList<SslCertificateListView>(0);
    private static final String EDIT_ACTION = "/system/config/cert/EditSsl.do";
    private static final String EDIT_ACTION_BRANDING = "/system/config/accounts/server/EditAddSslCertificate.do";
    private static final String EDIT_ACTION_BRANDING_ADD_SSL_CERT = null;
    private static final String EDIT_VIEW_ACTION = null;
    private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
    private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
    private static final String CREATE_VIEW_PRIV = "SslCertViewCreate";
    private static final String EDIT_VIEW_PRIV = "SslCertViewEdit";
    
    private ListSslCertificateBean$Location location;
    
    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }
    
    /**
     * The no-argument constructor builds the GENERAL variant.
     */
    public ListSslCertificateBean()
    {
        this(ListSslCertificateBean$Location.GENERAL);
    }
    
    public ListSslCertificateBean(ListSslCertificateBean$Location location)
    {
        // Static getters are used because the location must be resolved before super runs, when
        // the field cannot yet be set.
        super(getCreateButton(location), getDeleteButton(location), SEARCH_ROW_BUTTON, views, SslCertificateListView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER, getEditAction(location), EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, null, null, null);
        this.location = location;
        // Listing starts on page 1.
        this.setCurrentPage(1);
    }
    
    /**
     * Maps a location to its create button; a null or unmatched location gives null.
     */
    public static ButtonInfo getCreateButton(ListSslCertificateBean$Location location)
    {
        ButtonInfo button = null;
        
        if (ListSslCertificateBean$Location.GENERAL == location)
        {
            button = CREATE_ROW_BUTTON;
        }
        else if (ListSslCertificateBean$Location.BRANDING == location)
        {
            button = CREATE_ROW_BUTTON_BRANDING;
        }
        else if (ListSslCertificateBean$Location.BRANDING_ADD_SSL_CERT == location)
        {
            button = CREATE_ROW_BUTTON_BRANDING_ADD_SSL_CERT;
        }
        
        return button;
    }
    
    /**
     * Maps a location to its delete button; a null or unmatched location gives null.
     */
    public static ButtonInfo getDeleteButton(ListSslCertificateBean$Location location)
    {
        ButtonInfo button = null;
        
        if (ListSslCertificateBean$Location.GENERAL == location)
        {
            button = DELETE_ROW_BUTTON;
        }
        else if (ListSslCertificateBean$Location.BRANDING == location)
        {
            button = DELETE_ROW_BUTTON_BRANDING;
        }
        else if (ListSslCertificateBean$Location.BRANDING_ADD_SSL_CERT == location)
        {
            button = DELETE_ROW_BUTTON_BRANDING_ADD_SSL_CERT;
        }
        
        return button;
    }
    
    /**
     * Maps a location to the action that opens a row for editing; a null or unmatched location
     * gives null.
     */
    public static String getEditAction(ListSslCertificateBean$Location location)
    {
        String editAction = null;
        
        if (ListSslCertificateBean$Location.GENERAL == location)
        {
            editAction = EDIT_ACTION;
        }
        else if (ListSslCertificateBean$Location.BRANDING == location)
        {
            editAction = EDIT_ACTION_BRANDING;
        }
        else if (ListSslCertificateBean$Location.BRANDING_ADD_SSL_CERT == location)
        {
            editAction = EDIT_ACTION_BRANDING_ADD_SSL_CERT;
        }
        
        return editAction;
    }
    
    public ListSslCertificateBean$Location getLocation()
    {
        return location;
    }
    
}
