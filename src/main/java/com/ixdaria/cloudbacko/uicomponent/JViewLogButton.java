/*
 * Builds an icon button that shows view-log images for its normal, disabled, pressed and rollover
 * states. The four images are loaded once when the class loads and are shared by every instance.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JViewLogButton extends JIxdariaIconButton
{
    protected static final Icon viewLogIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_viewLog.png")); 
    protected static final Icon viewLogDisabledIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_viewLog_disabled.png"));  
    protected static final Icon viewLogPressedIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_viewLog_pressed.png"));
    protected static final Icon viewLogRolloverIcon = new ImageIcon(JViewLogButton.class.getResource("/images/lnf/btn_viewLog_rollover.png"));
    
    public JViewLogButton()
    {     
        super();
        init();
    }
    
    /**
     * Any exception is only printed, which can leave the button without some of its state images.
     */
    private void init()
    {
        try
        {            
            setupListener();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Only assigns the four state icons and attaches no listener.
     */
    private void setupListener()
    {
        setIcon2(viewLogIcon);
        setDisabledIcon2(viewLogDisabledIcon);
        setPressedIcon2(viewLogPressedIcon);
        setRolloverIcon2(viewLogRolloverIcon);
    }
}
