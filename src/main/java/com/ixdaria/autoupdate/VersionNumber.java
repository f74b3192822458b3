/*
 * Parses a version string into four string components (major, minor, patch, revision), then
 * compares or matches versions by those components. The constructor first sets every component to
 * "x". Then normalize turns the input into a four-field dotted string, and parse splits that
 * string at the dots. The comparison methods walk the four components in order and let the first
 * unequal pair decide, using String.compareTo. matches treats an "x" in this object as a wildcard
 * for that component and all after it.
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class VersionNumber
{
  private String major, minor, patch, revision;
  
  public VersionNumber(String versionNo)
  {
    // "x" marks a component the input did not supply; a null input leaves all four at "x".
    major = "x";
    minor = "x";
    patch = "x";
    revision = "x";
    
    parse(normalize(versionNo));
  }
  
  public String toDottedString()
  {
    return major + "." + minor + "." + patch  + "." + revision;
  }
  
  /** The dotted form (the v10 agent's VersionId.getVersion / getDotted name it so). */
  public String getVersion() { return toDottedString(); }

  public String getDotted() { return toDottedString(); }

  public String toCompactString()
  {
    // Joins the components with no separator, so "1.2.x.x" gives "12xx".
    return major + minor + patch  + revision;
  }
    
  public String getMajor()
  {
    return major;
  }  
  
  public String getMinor()
  {
    return minor;
  }
  
  public String getPatch()
  {
    return patch;
  }
  
  public String getRevision()
  {
    return revision;
  }
  
  public boolean isNewerThan(VersionNumber other)
  {
    int order;
    String[] thisComponent = new String[]{major, minor, patch, revision};
    String[] otherComponent = new String[]{other.getMajor(), other.getMinor(), other.getPatch(), other.getRevision()};
    
    for(int i = 0; i < 4; i++)
    {
      order = thisComponent[i].compareTo(otherComponent[i]);
      if(order > 0)
      {
        return true;
      }
      else if(order == 0)
      {
        continue;
      }
      else
      {
        return false;
      }
    }
    return false;
  }
  
  /**
   * Mirrors isNewerThan with the results reversed; equal versions are neither older nor newer.
   */
  public boolean isOlderThan(VersionNumber other)
  {
    int order;
    String[] thisComponent = new String[]{major, minor, patch, revision};
    String[] otherComponent = new String[]{other.getMajor(), other.getMinor(), other.getPatch(), other.getRevision()};
    
    for(int i = 0; i < 4; i++)
    {
      order = thisComponent[i].compareTo(otherComponent[i]);
      if(order > 0)
      {
        return false;
      }
      else if(order == 0)
      {
        continue;
      }
      else
      {
        return true;
      }
    }
    return false;
  }
  
  public boolean matches(String versionNo)
  {
    String[] thisComponent = new String[]{major, minor, patch, revision};
    VersionNumber other = new VersionNumber(versionNo);
    String[] otherComponent = new String[]{other.getMajor(), other.getMinor(), other.getPatch(), other.getRevision()};
    
    try
    {
      // Every component of the argument must parse as an integer; an "x" there throws, and the
      // method returns false.
      for(int i = 0; i < 4; i++)
      {
        Integer.parseInt(otherComponent[i]);
      }
      
      for(int i = 0; i < 4; i++)
      {
        String thisValue = thisComponent[i];
        String otherValue = otherComponent[i];
        
        if(thisValue.equals("x"))
        {
          return true;
        }
        if(Integer.parseInt(thisValue) != Integer.parseInt(otherValue))
        {
          return false;
        }
      }
      return true;
    }
    catch(NumberFormatException e)
    {
      return false;
    }
  }
  
  private String normalize(String versionNo)
  {
	  
    String result = "", normalized;
    StringTokenizer tokenizer;
    List listValue;
    
    if(versionNo == null) return "";
    
    if(versionNo.indexOf(".") == -1)
    {//No dots: one field per character
      if(versionNo.length() < 4)
      {//Fewer than four characters: pad with x
        for(int i = 0; i < versionNo.length(); i++)
        {
          result += String.valueOf(versionNo.charAt(i)) + ".";
        }
        for(int i = versionNo.length(); i < 4; i++)
        {
          result += "x.";
        }
        normalized = result.substring(0, result.lastIndexOf("."));
      }
      else
      {//Four or more characters: take the first four
        for(int i = 0; i < 4; i++)
        {
          result += String.valueOf(versionNo.charAt(i)) + ".";
        }
        normalized = result.substring(0, result.lastIndexOf("."));
      }     
    }
    else
    {//Dotted form
      int i = 0;
      // Lowercasing turns an "X" placeholder into "x". StringTokenizer skips empty tokens between
      // consecutive dots.
      tokenizer = new StringTokenizer(versionNo.toLowerCase(), ".");
      listValue = new ArrayList();
      while(tokenizer.hasMoreTokens())
      {
        result += tokenizer.nextToken() + ".";
        i++;
      }
      
      // Pads to four fields, so "1.2" becomes "1.2.x.x". With four or more tokens nothing is
      // added.
      for(int m = i; m < 4; m++)
      {//Ensure 4 fields
        result += "x.";
      }
      normalized = result.substring(0, result.lastIndexOf("."));
    }
    
    return normalized;
  }
  
  private void parse(String versionNo)
  {
    String temp;
    
    
    if(versionNo != "")
    {
      major = versionNo.substring(0, versionNo.indexOf("."));
      temp = versionNo.substring(versionNo.indexOf(".") + 1);
      minor = temp.substring(0, temp.indexOf("."));
      temp = temp.substring(temp.indexOf(".") + 1);
      patch = temp.substring(0, temp.indexOf("."));
      // Revision takes everything after the third dot, so "1.2.3.4.5" leaves revision as "4.5".
      revision = temp.substring(temp.indexOf(".") + 1);
    }
  }
  
}
