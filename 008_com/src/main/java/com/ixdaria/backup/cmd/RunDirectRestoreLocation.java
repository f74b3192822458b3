package com.ixdaria.backup.cmd;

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
   * CommandBase.JOB_ENABLED forces migrate on in the reported value, but getArgs writes only the
   * stored flag.
   */
  public boolean isMigrate()
    {
    return migrate || CommandBase.JOB_ENABLED;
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
    // Produces one argument such as "--pRunDirect=<yes>,<no>" for migrate then power-on.
    list.add(RunDirectParams.runDirectPrefix + (migrate ? CommandBase.YES : CommandBase.NO) + RunDirectParams.listSeparator + (powerOn ? CommandBase.YES : CommandBase.NO));
    return list;
    }

  }
