/*
 * Exchange attribute that also carries a shortcut's link target. copy keeps the target by passing
 * it to the private constructor. The public constructor that takes a plain attribute leaves the
 * target null. equals compares only file ids, so shortcuts with different targets count as equal.
 */
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.util.StringUtil;

public class IOffice365Constants$ExchangeShortcutAttribute
extends ExchangeAttribute
{
  private String sLinkTarget;

  public IOffice365Constants$ExchangeShortcutAttribute()
  {
  }

  public IOffice365Constants$ExchangeShortcutAttribute(ExchangeAttribute attribute)
  {
    super(attribute);
  }

  private IOffice365Constants$ExchangeShortcutAttribute(ExchangeAttribute attribute, String sLinkTarget)
  {
    super(attribute);
    setLinkTarget(sLinkTarget);
  }

  public ExchangeAttribute copy()
  {
    return new IOffice365Constants$ExchangeShortcutAttribute(this, this.sLinkTarget);
  }

  public String getLinkTarget()
  {
    return this.sLinkTarget;
  }

  public void setLinkTarget(String sLinkTarget)
  {
    this.sLinkTarget = sLinkTarget;
  }

  public boolean equals(Object o)
  {
    // Any other type is never equal, even a plain ExchangeAttribute with the same file id.
    if (!(o instanceof IOffice365Constants$ExchangeShortcutAttribute))
      return false;
    IOffice365Constants$ExchangeShortcutAttribute other = (IOffice365Constants$ExchangeShortcutAttribute)o;
    if (!StringUtil.isEqual(getFileId(), other.getFileId()))
      return false;
    return true;
  }
}
