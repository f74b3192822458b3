/*
 * Holds two ordered lists of strings and turns them into a primary parameter and a secondary
 * parameter.
 */
package com.renronor.share;

import com.ixdaria.backup.cmd.Param;
import com.ixdaria.backup.cmd.PrimaryParam;
import com.ixdaria.backup.cmd.SecondaryParam;

import java.util.LinkedList;
import java.util.List;

public class MultiValue extends FieldValue {
  List<String> primaryValues;
  List<String> secondaryValues;

  public MultiValue() {
    primaryValues = new LinkedList<>();
    secondaryValues = new LinkedList<>();
  }

  /**
   * Always returns two params, primary first. Each list is copied into an array at call time, and
   * an empty list gives an empty array.
   */
  public List<Param> toParams() {
    List<Param> params = new LinkedList<Param>();
    params.add(new PrimaryParam(primaryValues.toArray(new String[primaryValues.size()])));
    params.add(new SecondaryParam(secondaryValues.toArray(new String[secondaryValues.size()])));
    return params;
  }
}
