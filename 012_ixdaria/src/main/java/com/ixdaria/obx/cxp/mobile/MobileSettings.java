/*
 * Holds the mobile client's settings as named values and sub keys in the keyed store provided by
 * AbstractApplicationSettings. Each value has a getter that reads by a fixed key string and a pair
 * of setters: the public one passes true for the doSave flag, and the private one lets the
 * constructor pass false. Backup destinations (DestinationInfoBean) and one MobileSrcSettings are
 * kept as sub keys instead of plain values. The equals, toString, clone and copy methods all read
 * state back through the getters, so they see the same fallback values that callers get.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.S;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;

import java.util.List;

/**
 * Configuration settings for the mobile client
 */

public class MobileSettings extends AbstractApplicationSettings
{
    /**
     * Builds settings with empty strings, all three flags false, a null backup list and a fresh
     * MobileSrcSettings, so setMobileSrcSettings always receives a non-null value here.
     */
    public MobileSettings() {
        this("", "", "", false, false, false, null, "", "", "", "", "", new MobileSrcSettings(), "", "", "", "", "");
    }
	
    /**
     * Uses the class name as the key name and passes false for init to the full constructor.
     */
    public MobileSettings(String hwId, String hwDisplayName, String pushDeviceKey, boolean wifiOnly, boolean notification, boolean encryption,
						  List lastBackupBeanList, String lastAccessToken, String lastRefreshToken, String lastTokenExpiry,
						  String lastClientId, String lastClientSecret, MobileSrcSettings mobileSrcSettings,
						  String facebookLink, String twitterLink, String googlePlusLink, String linkedInLink, String youTubeLink){
        this(MobileSettings.class.getName(), hwId, hwDisplayName, pushDeviceKey, wifiOnly, notification, encryption, lastBackupBeanList,
                lastAccessToken, lastRefreshToken, lastTokenExpiry, lastClientId, lastClientSecret, mobileSrcSettings,
			facebookLink, twitterLink, googlePlusLink, linkedInLink, youTubeLink, false);
    }

    /**
     * Both public constructors end here, passing their keyName and init on to the base class.
     */
    protected MobileSettings(String keyName, String hwId, String hwDisplayName, String pushDeviceKey,  boolean wifiOnly, boolean notification, boolean encryption, 
			                 List lastBackupBeanList, String lastAccessToken, String lastRefreshToken, String lastTokenExpiry, 
						 String lastClientId, String lastClientSecret, MobileSrcSettings mobileSrcSettings,
						 String facebookLink, String twitterLink, String googlePlusLink, String linkedInLink, String youTubeLink, boolean init)
    {
    	// The super call must come first, so the key store exists before any of the updateValue or
    	// sub-key calls below.
    	super(keyName, init);
		setHardwareId(hwId, false);
		setHardwareDisplayName(hwDisplayName, false);
		setPushDeviceKey(pushDeviceKey, false);
    	setWifiOnly(wifiOnly, false);
    	setNotification(notification, false);
    	setEncryption(encryption, false);
    	// The backup beans are added as sub keys with the flag false, the same way the private
    	// setters are called.
    	this.addSubKeys(lastBackupBeanList, false);
		setLastAccessToken(lastAccessToken, false);
		setLastRefreshToken(lastRefreshToken, false);
		setLastTokenExpiry(lastTokenExpiry, false);
		setLastClientId(lastClientId, false);
		setLastClientSecret(lastClientSecret, false);
		setFacebookLink(facebookLink, false);
		setTwitterLink(twitterLink, false);
		setGooglePlusLink(googlePlusLink, false);
		setLinkedInLink(linkedInLink, false);
		setYouTubeLink(youTubeLink, false);
		// newBackupSet has no constructor parameter, so a new object gets that value only through
		// setNewBackupSet.
		setMobileSrcSettings(mobileSrcSettings, false);
    }

	/**
	 * The string getters for hardware id, display name, push key and the access, refresh and
	 * expiry tokens return "" when the stored value is not a string. The getters from lastClientId
	 * onward return null in that case, so callers must handle both.
	 */
	public String getHardwareId(){
		try
		{
			return getStringValue("hwId");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	/**
	 * Each public setter sends the value to the private overload with doSave true.
	 */
	public void setHardwareId(String hwId){
		setHardwareId(hwId, true);
	}

	/**
	 * The key "hwId" must match the one read by getHardwareId exactly. The same rule applies to
	 * every getter and setter pair below.
	 */
	private void setHardwareId(String hwId, boolean doSave){
		updateValue("hwId", hwId, doSave);
	}
	
	public String getHardwareDisplayName(){
		try
		{
			return getStringValue("hwDisplayName");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setHardwareDisplayName(String hwDisplayName){
		setHardwareDisplayName(hwDisplayName, true);
	}

	private void setHardwareDisplayName(String hwDisplayName, boolean doSave) {
		updateValue("hwDisplayName", hwDisplayName, doSave);
	}
	
	public String getPushDeviceKey(){
		try
		{
			return getStringValue("pushDeviceKey");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPushDeviceKey(String pushDeviceKey){
		setPushDeviceKey(pushDeviceKey, true);
	}

	private void setPushDeviceKey(String pushDeviceKey, boolean doSave) {
		updateValue("pushDeviceKey", pushDeviceKey, doSave);
	}

	/**
	 * The boolean getters (wifiOnly, notification, encryption, newBackupSet) return false when the
	 * stored value is not a boolean. A wrongly typed value therefore reads the same as an explicit
	 * false.
	 */
	public boolean isWifiOnly(){
		try
		{
            return getBooleanValue("wifiOnly");
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return false;
		}
	}

	public void setWifiOnly(boolean wifiOnly){
		setWifiOnly(wifiOnly, true);
	}

	private void setWifiOnly(boolean wifiOnly, boolean doSave) {
		updateValue("wifiOnly", wifiOnly, doSave);
	}

	public boolean isNotification(){
		try
		{
            return getBooleanValue("notification");
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return false;
		}
	}

	public void setNotification(boolean notification){
		setNotification(notification, true);
	}

	private void setNotification(boolean notification, boolean doSave) {
		updateValue("notification", notification, doSave);
	}

	public boolean isEncryption(){
		try
		{
            return getBooleanValue("encryption");
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return false;
		}
	}

	public void setEncryption(boolean encryption){
		setEncryption(encryption, true);
	}

	private void setEncryption(boolean encryption, boolean doSave) {
		updateValue("encryption", encryption, doSave);
	}
	
	/**
	 * Returns true only for DestinationInfoBean keys, the same type that getLastBackupBeanList
	 * filters sub keys by.
	 */
	protected boolean instanceofLastBackupBean(Key key){
    	return key instanceof DestinationInfoBean;
    }
	
	/**
	 * Gets its list by asking the base class for sub keys of the DestinationInfoBean class. It is
	 * not held in a field.
	 */
	public List getLastBackupBeanList(){
    	return getSubKeys(DestinationInfoBean.class);
    }

	/**
	 * Uses setSubKeys with the DestinationInfoBean class name, while the constructor goes through
	 * addSubKeys.
	 */
	public void setLastBackupBeanList(List lastBackupBeanList){
    	this.setSubKeys(lastBackupBeanList, DestinationInfoBean.class.getName());
    }

	public String getLastAccessToken(){
		try
		{
			return getStringValue("lastAccessToken");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastAccessToken(String lastAccessToken){
		setLastAccessToken(lastAccessToken, true);
	}

	private void setLastAccessToken(String lastAccessToken, boolean doSave) {
		updateValue("lastAccessToken", lastAccessToken, doSave);
	}
	
	public String getLastRefreshToken(){
		try
		{
			return getStringValue("lastRefreshToken");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastRefreshToken(String lastRefreshToken){
		setLastRefreshToken(lastRefreshToken, true);
	}

	private void setLastRefreshToken(String lastRefreshToken, boolean doSave) {
		updateValue("lastRefreshToken", lastRefreshToken, doSave);
	}
	
	public String getLastTokenExpiry(){
		try
		{
			return getStringValue("lastTokenExpiry");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastTokenExpiry(String lastTokenExpiry){
		setLastTokenExpiry(lastTokenExpiry, true);
	}

	private void setLastTokenExpiry(String lastTokenExpiry, boolean doSave) {
		updateValue("lastTokenExpiry", lastTokenExpiry, doSave);
	}
	
	public String getLastClientId(){
		try
		{
			return getStringValue("lastClientId");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Unlike the token getters above, a value of the wrong type yields null here, not "".
			return null;
		}
	}
	
	public void setLastClientId(String lastClientId){
		setLastClientId(lastClientId, true);
	}

	private void setLastClientId(String lastClientId, boolean doSave) {
		updateValue("lastClientId", lastClientId, doSave);
	}
	
	public String getLastClientSecret(){
		try
		{
			return getStringValue("lastClientSecret");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}
	
	public void setLastClientSecret(String lastClientSecret){
		setLastClientSecret(lastClientSecret, true);
	}

	private void setLastClientSecret(String lastClientSecret, boolean doSave) {
		updateValue("lastClientSecret", lastClientSecret, doSave);
	}
	
	public String getFacebookLink(){
		try
		{
			// The social link keys start with a capital letter ("FacebookLink"), unlike the
			// camel-case keys above. Each setter must use exactly the same spelling.
			return getStringValue("FacebookLink");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}
	
	public void setFacebookLink(String facebookLink){
		setFacebookLink(facebookLink, true);
	}

	private void setFacebookLink(String facebookLink, boolean doSave) {
		updateValue("FacebookLink", facebookLink, doSave);
	}
	
	public String getTwitterLink(){
		try
		{
			return getStringValue("TwitterLink");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}
	
	public void setTwitterLink(String twitterLink){
		setTwitterLink(twitterLink, true);
	}

	private void setTwitterLink(String twitterLink, boolean doSave) {
		updateValue("TwitterLink", twitterLink, doSave);
	}
	
	public String getGooglePlusLink(){
		try
		{
			return getStringValue("GooglePlusLink");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}
	
	public void setGooglePlusLink(String googlePlusLink){
		setGooglePlusLink(googlePlusLink, true);
	}

	private void setGooglePlusLink(String googlePlusLink, boolean doSave) {
		updateValue("GooglePlusLink", googlePlusLink, doSave);
	}
	
	public String getLinkedInLink(){
		try
		{
			return getStringValue("LinkedInLink");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}
	
	public void setLinkedInLink(String linkedInLink){
		setLinkedInLink(linkedInLink, true);
	}

	private void setLinkedInLink(String linkedInLink, boolean doSave) {
		updateValue("LinkedInLink", linkedInLink, doSave);
	}
	
	public String getYouTubeLink(){
		try
		{
			return getStringValue("YouTubeLink");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}
	
	public void setYouTubeLink(String youTubeLink){
		setYouTubeLink(youTubeLink, true);
	}

	private void setYouTubeLink(String youTubeLink, boolean doSave) {
		updateValue("YouTubeLink", youTubeLink, doSave);
	}
	
    /**
     * Returns the first MobileSrcSettings sub key. Any further ones are ignored.
     */
    public MobileSrcSettings getMobileSrcSettings() {
        List list = this.getSubKeys(MobileSrcSettings.class);
		// When none is stored, a new default instance is returned, but it is not added to this
		// object's sub keys.
		return list.isEmpty()? new MobileSrcSettings(): (MobileSrcSettings) list.get(0);
    }

    public void setMobileSrcSettings(MobileSrcSettings mobileSrcSettings) {
      	setMobileSrcSettings(mobileSrcSettings, true);
    }

    /**
     * A null argument is ignored, so the current sub key stays as it was.
     */
    private void setMobileSrcSettings(MobileSrcSettings mobileSrcSettings, boolean doSave) {
        if (mobileSrcSettings == null) {
            return;
        }
        // With doSave true (the public setter), the value goes through setSubKey. With false (the
        // constructor), it goes through addSubKey, which is also given false.
        if (doSave) {
            this.setSubKey(mobileSrcSettings);
        } else {
            this.addSubKey(mobileSrcSettings, doSave);
        }
    }
	
	/**
	 * Only setNewBackupSet writes this value.
	 */
	public boolean isNewBackupSet() {
		try
		{
			return getBooleanValue("newBackupSet");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setNewBackupSet(boolean isNew){
		setNewBackupSet(isNew, true);
	}

	private void setNewBackupSet(boolean isNew, boolean doSave) {
		updateValue("newBackupSet", isNew, doSave);
	}

	/**
	 * Two settings are equal only if the base class state and every value read through a getter
	 * match. Because getters fall back on a type mismatch, a wrongly typed value compares equal to
	 * that fallback.
	 */
	@Override
	public boolean equals(Object obj){
		// The instanceof test also returns false for null, before any getter is called.
		if(!(obj instanceof MobileSettings)) return false;

		if(this == obj)return true;

		// The base class comparison runs before the per-field checks, so those checks only run
		// when it passes.
		if(!super.equals(obj)) return false;

		MobileSettings bean = (MobileSettings)obj;

		if(!StringUtil.isEqual(this.getHardwareId(), bean.getHardwareId()))
			return false;

		if(!StringUtil.isEqual(this.getHardwareDisplayName(), bean.getHardwareDisplayName()))
			return false;

		if(!StringUtil.isEqual(this.getPushDeviceKey(), bean.getPushDeviceKey()))
			return false;

		if(this.isWifiOnly() != bean.isWifiOnly())
			return false;

		if(this.isNotification() != bean.isNotification())
			return false;

		if(this.isEncryption() != bean.isEncryption())
			return false;

		if(!S.a(this.getLastBackupBeanList(), bean.getLastBackupBeanList()))
			return false;

		if (!StringUtil.isEqual(this.getLastAccessToken(), bean.getLastAccessToken()))
			return false;

		if (!StringUtil.isEqual(this.getLastRefreshToken(), bean.getLastRefreshToken()))
			return false;

		if (!StringUtil.isEqual(this.getLastTokenExpiry(), bean.getLastTokenExpiry()))
			return false;

		if (!StringUtil.isEqual(this.getLastClientId(), bean.getLastClientId()))
			return false;

		if (!StringUtil.isEqual(this.getLastClientSecret(), bean.getLastClientSecret()))
			return false;
			
		if (!StringUtil.isEqual(this.getFacebookLink(), bean.getFacebookLink()))
			return false;

		if (!StringUtil.isEqual(this.getTwitterLink(), bean.getTwitterLink()))
			return false;
			
		if (!StringUtil.isEqual(this.getGooglePlusLink(), bean.getGooglePlusLink()))
			return false;

		if (!StringUtil.isEqual(this.getLinkedInLink(), bean.getLinkedInLink()))
			return false;

		if (!StringUtil.isEqual(this.getYouTubeLink(), bean.getYouTubeLink()))
			return false;

		// getMobileSrcSettings never returns null, because it falls back to a new instance, so
		// this call cannot fail on an absent sub key.
		if (!this.getMobileSrcSettings().equals(bean.getMobileSrcSettings()))
			return false;

		// newBackupSet is compared last, after the source settings.
		if(this.isNewBackupSet() != bean.isNewBackupSet())
			return false;
			 
		return true;
	}
	
	@Override
	public String toString() {
        // Builds one line from every getter in the same order as equals, with the backup list and
        // source settings inside brackets.
        return "Mobile Settings: HardwareId = " + this.getHardwareId() + ", HardwareDisplayName = " + this.getHardwareDisplayName() +
				", PushDeviceKey = " + this.getPushDeviceKey() + ", Wifi Only = " + this.isWifiOnly() + ", Notification = " + this.isNotification() + ", Encryption = " + this.isEncryption() + ", Last Backup Bean List = ["
				+ S.a(this.getLastBackupBeanList()) + "]" + ", last access token = " + this.getLastAccessToken() + ", last refresh token = "
				+ this.getLastRefreshToken() + ", last token expiry = " + this.getLastTokenExpiry() + ", last client id = " + this.getLastClientId() + ", last client secret = " 
				+ this.getLastClientSecret() + ", Facebook link = " + this.getFacebookLink() + ", Twitter link = " + this.getTwitterLink() + ", Google Plus link = "
				+ this.getGooglePlusLink() + ", LinkedIn link = " + this.getLinkedInLink() + ", YouTube link = " + this.getYouTubeLink() + ", src settings = [" + this.getMobileSrcSettings().toString() + "], new backup set = " + this.isNewBackupSet();
	}

    /**
     * A new default MobileSettings is passed to the base clone as the target, and the result is
     * cast back to this type.
     */
    @Override
    public MobileSettings clone() {
        return (MobileSettings)super.clone(new MobileSettings());
    }

    /**
     * A null argument yields a clone of this object. A MobileSettings goes to the typed copy. Any
     * other IKey is rejected.
     */
    @Override
    public MobileSettings copy(IKey object) {
        if(object == null) return clone();
        if(object instanceof MobileSettings) return copy((MobileSettings)object);
        // The thrown message names the method so the failing call can be found in logs.
        throw new IllegalArgumentException("[MobileSettings.copy] Incompatible type, MobileSettings object is required.");
    }
    
    /**
     * For a null argument, this returns a clone of this object.
     */
    public MobileSettings copy(MobileSettings configSettings) {
        if (configSettings == null) return clone();
        // The base copy receives the argument, and the returned object is that same argument, not
        // this.
        super.copy(configSettings);
        return configSettings;
    }
}
