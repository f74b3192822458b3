/*
 * Abstract base for social login providers that exposes the name of each SocialMediaID constant as
 * a string constant. getProvider returns provider only while accountKey is non-null and non-empty,
 * and null otherwise.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.social.cbf.IConstant;

public abstract class SocialLoginBase implements IConstant {
	public static final String FACEBOOK_ID = SocialMediaID.Facebook.name();
	public static final String GOOGLE_ID = SocialMediaID.Google.name();
	public static final String MICROSOFT_ID = SocialMediaID.Microsoft.name();
	public static final String TWITTER_ID = SocialMediaID.Twitter.name();
	public static final String SINA_WEIBO_ID = SocialMediaID.SinaWeibo.name();
	public static final String TENCENT_WEIBO_ID = SocialMediaID.TencentWeibo.name();

	protected String accountKey;
	protected SocialMediaID provider;

	public SocialMediaID getProvider() {
		if (accountKey != null && !"".equals(accountKey))
			return provider;
		else
			return null;
	}

}
