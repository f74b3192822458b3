package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.tiberodb.TiberoDefaults;

/**
 * Connection settings for a Tibero database; fields are protected so subclasses copy them
 * directly.
 */
public class TiberoDbConfig
  {
  protected String host;
  protected String user;
  protected String sid;
  protected String port;
  // Read by position: salt holds the tbr (database) name, password the Tibero home, as
  // resolvePort(tbHome, tbrName) and TiberoFileManager use them.
  protected String salt;
  protected String password;

  public TiberoDbConfig(String host, String user, String sid, String port, String salt, String password)
    {
    this.host = host;
    this.user = user;
    this.sid = sid;
    this.port = port;
    this.salt = salt;
    this.password = password;
    }

  /**
   * The port is resolved from password and salt; on any failure the password is cleared and the
   * port set to "8629".
   */
  public TiberoDbConfig(String host, String user, String sid, String salt, String password)
    {
    this.host = host;
    this.user = user;
    this.sid = sid;
    this.salt = salt;
    this.password = password;
    try
      {
      this.port = TiberoDefaults.resolvePort(password, salt);
      }
    catch (Throwable ex)
      {
      this.password = "";
      this.port = "8629";
      }
    }

  public String getHost()
    {
    return host;
    }

  public void setHost(String host)
    {
    this.host = host;
    }

  public String getUser()
    {
    return user;
    }

  public void setUser(String user)
    {
    this.user = user;
    }

  public String getSid()
    {
    return sid;
    }

  public void setSid(String sid)
    {
    this.sid = sid;
    }

  public String getPort()
    {
    return port;
    }

  public void setPort(String port)
    {
    this.port = port;
    }

  public String getSalt()
    {
    return salt;
    }

  public void setSalt(String salt)
    {
    this.salt = salt;
    }

  /**
   * The Tibero home: the field read by position as the home (see the field comment: resolvePort(tbHome,
   * tbrName), TiberoHelper.findDatabaseName(home, name)); the alternate database panel edits it.
   */
  public String getHome()
    {
    return password;
    }

  public void setHome(String home)
    {
    this.password = home;
    }

  public String getPassword()
    {
    return password;
    }

  public void setPassword(String password)
    {
    this.password = password;
    }
  }
