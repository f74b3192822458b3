/*
 * Checked exception that pairs a cause with a partial JSON response, which JSONApi.execute
 * completes and returns.
 */
package com.ixdaria.obs.api.json;

import org.json.JSONObject;

public class JSONObjExpt extends Exception {

  private JSONObject obj;

  public JSONObjExpt(Exception ex, JSONObject obj)
  {
    super(ex);
    this.obj = obj;
  }

  public JSONObject getObj()
  {
    return obj;
  }
}
