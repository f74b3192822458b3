package com.ixdaria.cbs;

import com.ixdaria.afc.social.cbf.IConstant;

/**
 * 
 * Abstract Social Media Account class
 * 
 */
public abstract class SocialMediaAccount implements IConstant {
	
	/**
	 * Each constant is the name of the matching SocialMediaID value, so string comparisons stay in
	 * step with the enum.
	 */
	public static final String FACEBOOK = SocialMediaID.Facebook.name();
	public static final String GOOGLE = SocialMediaID.Google.name();
	public static final String MICROSOFT = SocialMediaID.Microsoft.name();
	public static final String TWITTER = SocialMediaID.Twitter.name();
	public static final String SINA_WEIBO = SocialMediaID.SinaWeibo.name();
	public static final String TENCENT_WEIBO = SocialMediaID.TencentWeibo.name();
	protected String id;
	protected SocialMediaProfile profile;
	
	/**
	 * 
	 * Get the user's social media profile
	 * 
	 * @return Social media user's profile, or null if no id is set
	 */
	public SocialMediaProfile getProfile() {
		// An empty id counts as unset, the same as null, and hides any stored profile.
		if (id == null || "".equals(id)) {
			return null;
		}
		return profile;
	}
	
}
