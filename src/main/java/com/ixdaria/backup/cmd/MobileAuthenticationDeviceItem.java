/*
 * Shows a mobile authentication device as a list entry. The icon depends on the device's TOTP
 * flag: the password icon when it is set, the notification icon otherwise. A free-form note can be
 * attached and read back; it starts out null.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class MobileAuthenticationDeviceItem extends ListItem3<MobileAuthenticationDevice> {
	public static final Icon notificationIcon = new ImageIcon(MobileUtils.class.getResource("/images/item_notification_32.png"));
	public static final Icon passwordIcon = new ImageIcon(MobileUtils.class.getResource("/images/item_password_32.png"));
	
	private String note;
    
    public MobileAuthenticationDeviceItem(String id, String name, MobileAuthenticationDevice item)
    {
        // The id argument fills ListItem3's name slot, and the name argument fills the description
        // slot.
        super(id, name, "", item);
        // item must not be null here, because isTotp is called on it directly.
        setIcon(item.isTotp() ? passwordIcon : notificationIcon);
    }
    
    public MobileAuthenticationDevice getDevice() { return item; }
    
    public void setNote(String text)
    {
    	note = text;
    }
    
    public String getNote()
    {
    	return note;
    }
}
