/*
 * Backs a passcode verification page built on the tabbed edit-bean framework. It has no tabs and
 * no left or middle buttons, and puts Verify, Cancel and Help on the right, each wired to a
 * VerifyPasscode trigger. Form fields are filled through reflected setters. The bean holds the
 * phone, the entered passcode, a prefix, an expiry time and a cooldown time. isExpired and
 * isCooldownFinished compare those times with the clock on every call.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obx.cxp.cloud.Phone;

import java.lang.reflect.Method;

public class VerifyPasscodeBean extends EditTabsBean implements IConstant
{
    /**
     * Built once by reflection over this class and handed to the framework through
     * getSetterMethods.
     */
    private final static Method SETTER_METHODS[] = initSetterMethods(VerifyPasscodeBean.class);

    private final static boolean USE_FORM = true;

    private final static TabInfo[] TAB_LABELS = new TabInfo[]
    {
    };

    private final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[]
    {
    };

    private final static ButtonInfo[] MID_BUTTONS = new ButtonInfo[]
    {
    };

    /**
     * The constructor uses this set; RIGHT_BUTTONS_NO_HELP below is the same minus Help and is
     * public for other callers.
     */
    public final static ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Verify", "images/btn_ico_ok_72.png",
                       VerifyPasscode.verifyTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                       VerifyPasscode.prevPageTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png",
                       VerifyPasscode.emptyTrigger),
    };
    
    public final static ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Verify", "images/btn_ico_ok_72.png",
                       VerifyPasscode.verifyTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                       VerifyPasscode.prevPageTrigger)
    };

    /**
     * Wires the custom button to VerifyPasscode.resendTrigger.
     */
    private final static ButtonInfo[] CUSTOM_BUTTONS = new ButtonInfo[]
    {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
                       VerifyPasscode.resendTrigger),
    };

    private Phone phone = new Phone();
    private String sPasscode = "";
    /**
     * By default the passcode expires 30 seconds after the bean is created, not after it is sent.
     */
    private long lExpireTime = System.currentTimeMillis() + (30 * 1000);
    private String sPasscodePrefix = "ABCD";
    /**
     * The default of -1 is always in the past, so isCooldownFinished is true until a cooldown time
     * is set.
     */
    private long lCooldownTime = -1;
    private boolean bReload = true;
    private String sPath;

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    public Phone getPhone()
    {
        return phone;
    }

    public void setPhone(Phone phone)
    {
        this.phone = phone;
    }

    public String getPasscode()
    {
        return sPasscode;
    }

    public void setPasscode(String sPasscode)
    {
        this.sPasscode = sPasscode;
    }    
    
    public long getExpireTime()
    {
        return lExpireTime;
    }
    
    public void setExpireTime(long lExpireTime)
    {
        this.lExpireTime = lExpireTime;
    }
    
    public boolean isExpired()
    {
        // Expiry counts as reached at the exact millisecond: with lExpireTime equal to the current
        // time, 0 <= 0 gives true.
        return (lExpireTime - System.currentTimeMillis()) <= 0;
    }

    public VerifyPasscodeBean()
    {
        // Passes the static tab and button arrays, so every instance shows the same layout.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS, CUSTOM_BUTTONS);
    }

    public String getPasscodePrefix()
    {
        return sPasscodePrefix;
    }

    public void setPasscodePrefix(String sPasscodePrefix)
    {
        this.sPasscodePrefix = sPasscodePrefix;
    }

    public long getCooldownTime()
    {
        return lCooldownTime;
    }

    public void setCooldownTime(long lCooldownTime)
    {
        this.lCooldownTime = lCooldownTime;
    }
    
    public boolean isCooldownFinished()
    {
        // Finished once the clock reaches the cooldown time, inclusive. A cooldown at 1000 ms is
        // finished at 1000 ms.
        return (System.currentTimeMillis() - getCooldownTime() >= 0);
    }

    public boolean isReload()
    {
        return bReload;
    }

    public void setReload(boolean bReload)
    {
        this.bReload = bReload;
    }

    public String getPath()
    {
        return sPath;
    }

    public void setPath(String sPath)
    {
        this.sPath = sPath;
    }
}
