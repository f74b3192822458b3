/*
 * Holds the social network identifiers as the names of the SocialMediaID constants, plus an id and
 * a profile that subclasses set. getProfile returns null while id is null or empty, and otherwise
 * returns the stored profile.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.social.cbf.IConstant;

public abstract class SocialMediaConstants implements IConstant {
  public static final String facebookId = SocialMediaID.Facebook.name();
  public static final String googleId = SocialMediaID.Google.name();
  public static final String microsoftId = SocialMediaID.Microsoft.name();
  public static final String twitterId = SocialMediaID.Twitter.name();
  public static final String sinaWeiboId = SocialMediaID.SinaWeibo.name();
  public static final String tencentWeiboId = SocialMediaID.TencentWeibo.name();

  protected String id = null;
  protected SocialMediaProfile profile = null;

  public SocialMediaProfile getProfile() {
    return (id == null || "".equals(id)) ? null : profile;
  }
}
