/*
 * Holds the migrate and power-on flags for a run-direct restore and emits them as a single
 * "--pRunDirect=" argument whose two values are joined by the list separator. The no-argument
 * constructor leaves both flags false.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.obx.core.restore.file.RunDirectOption;

import java.util.LinkedList;
import java.util.List;

public class RunDirectRestoreLocation extends RunDirectOption
  {

  protected boolean migrate = false;
  protected boolean powerOn = false;

  public RunDirectRestoreLocation()
    {
    super();
    }

  public RunDirectRestoreLocation(boolean migrate, boolean powerOn)
    {
    this.migrate = migrate;
    this.powerOn = powerOn;
    }

  /**
   * CommandBase.jobEnabled forces migrate on in the reported value, but getArgs writes only the
   * stored flag.
   */
  public boolean isMigrate()
    {
    return migrate || CommandBase.jobEnabled;
    }

  public boolean isPowerOn()
    {
    return powerOn;
    }

  @Override
  public String toString()
    {
    return super.toString() + ". Migrate: " + isMigrate() + ", PowerOn: " + isPowerOn();
    }

  @Override
  public List<String> getArgs()
    {
    List<String> list = new LinkedList<String>();
    // Reads the stored fields directly: migrate false and power-on true give "--pRunDirect=<no
    // value>,<yes value>".
    list.add(RunDirectParams.runDirectPrefix + (migrate ? CommandBase.yesValue : CommandBase.noValue) + RunDirectParams.listSeparator + (powerOn ? CommandBase.yesValue : CommandBase.noValue));
    return list;
    }

  }
