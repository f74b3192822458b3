/*
 * A quota item counted per user.
 */
package com.ixdaria.sharepoint;

public class UserQuotaItem
  extends QuotaItem
{
  protected UserQuotaItem(String sId)
  {
    super(sId);
  }
  
  protected UserQuotaItem(String sId, String sDisplayName, String sLastModified)
  {
    super(sId, sDisplayName, sLastModified);
  }
  
  @Override
  public String getItemType()
  {
    return "User";
  }
  
  /**
   * Copies by rebuilding from the toString text through the one-string constructor, the same
   * constructor that createItem uses for JSON.
   */
  public UserQuotaItem copyAsUser()
  {
    return new UserQuotaItem(toString());
  }
  
  @Override
  public QuotaItem copy()
  {
    return copyAsUser();
  }
}
