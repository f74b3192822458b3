package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Form bean for VmServerInfo. It holds the server settings shown on the page and the version
 * drop-down.
 */
public class VmServerInfoBean extends EditTabsBean implements IConstant 
{
    /**
     * Name of the bean
     */
    public final static String NAME = "VmServerInfoBean";

    /**
     * Array of java lang reflect method
     */
    private final static Method[] SETTER_METHODS = initSetterMethods( VmServerInfoBean.class );

    /**
     * Boolean that sets if the form should be used
     */
    private final static boolean USE_FORM = true;

    /**
     * private version property
     */
    private String version;

    /**
     * private vmVersions property
     */
    private List<SelectOption> alVmVersions;

    /**
     * private host property
     */
    private String host;

    /**
     * private port property
     */
    private String port;

    /**
     * private username property
     */
    private String username;

    /**
     * private password property
     */
    private String password;

    /**
     * private sshPort property
     */
    private String sshPort;

    /**
     * private reload property
     */
    private boolean reload = true;

    /**
     * Array list for the tab labels
     */
    private final static TabInfo[] TAB_LABELS =
    {};

    /**
     * Array list for the left buttons in the view
     */
    private final static ButtonInfo[] LEFT_BUTTONS =
    {};

    /**
     * Array list for the middle buttons in the view
     */
    private final static ButtonInfo[] MID_BUTTONS =
    {};

    /**
     * Array list for the right buttons in the view
     */
    public final static ButtonInfo[] RIGHT_BUTTONS =
    {
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", VmServerInfo.optionTrigger ),
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", VmServerInfo.restoreLocationTrigger ),
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VmServerInfo.cancelTrigger ),
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", VmServerInfo.helpTrigger )
    };
    
    /**
     * Array list for the right buttons in the view when context help is disabled
     */
    public final static ButtonInfo[] RIGHT_BUTTONS_NO_HELP =
    {
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", VmServerInfo.optionTrigger ),
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", VmServerInfo.restoreLocationTrigger ),
       new ButtonInfo( "com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", VmServerInfo.cancelTrigger )
    };

    /**
     * This returns an array list of the bean methods
     */
    @Override
    protected Method[] getSetterMethods()
    {
        return ( SETTER_METHODS );
    }

    /**
     * Creates the bean with its tab labels, form flag and buttons
     */
    public VmServerInfoBean()
    {
        // Starts with the help variant of the right buttons. VmServerInfo.setRightButtons replaces
        // it on each request according to the context help flag.
        super( TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS );
    }

    /**
     * This will return the SSH port
     */
    public String getSshPort()
    {
        return sshPort;
    }

    /**
     * This will set the SSH port
     */
    public void setSshPort( String sshPort )
    {
        this.sshPort = sshPort;
    }

    /**
     * This will get the version
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * This will set the version
     */
    public void setVersion( String version )
    {
        this.version = version;
    }

    /**
     * This will get the version list
     */
    public List<SelectOption> getVmVersions()
    {
        return alVmVersions;
    }

    /**
     * This will set the version list
     */
    public void setVmVersions( List<SelectOption> alVmVersions )
    {
        this.alVmVersions = alVmVersions;
    }

    /**
     * This will return the host that will be shown in the view
     */
    public String getHost()
    {
        return host;
    }

    /**
     * This will set the host
     */
    public void setHost( String host )
    {
        this.host = host;
    }

    /**
     * This will return the port of the host
     */
    public String getPort()
    {
        return port;
    }

    /**
     * This will set the port
     */
    public void setPort( String port )
    {
        this.port = port;
    }

    /**
     * This will return the username for the host
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * This will set the username
     */
    public void setUsername( String username )
    {
        this.username = username;
    }

    /**
     * This will return the password for the host
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * This will set the password for the user
     */
    public void setPassword( String password )
    {
        this.password = password;
    }

    /**
     * This will return whether the server settings should be reloaded
     */
    public boolean isReload()
    {
        return reload;
    }

    /**
     * This will set whether the server settings should be reloaded
     */
    public void setReload( boolean reload )
    {
        this.reload = reload;
    }

}
