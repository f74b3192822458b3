/*
 * On reset, passes itself to the held source's host dispatch.
 */
package com.ixdaria.cbs;

public class SourceResetHandler extends SourceHolder
{
  public void onSourceReset() {
    source.source.dispatch(this);
  }
}
