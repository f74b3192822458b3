package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.jdom.Element;

/**
 * One patch entry: target OS, download URLs, compatible OS versions and the user include and
 * exclude lists.
 */
public class PatchEntry2 implements XmlConvertible
{
  private HashSet         compatibleOs;
  private ArrayList       includeUsers;
  private ArrayList       excludeUsers;
  private boolean         includeAllUsers = false;
  private boolean         excludeAllUsers = false;
  private String					os							= ""; 
  private boolean         allOs           = false;
  private String          osFamily        = "";
  
  // The URLs from the comma separated url attribute
  private String[]         urls;

  public String getOs()           { return os; }
  public String[] getUrls()       { return urls; }
  public HashSet getCompatibleOs() { return compatibleOs; }

  private void allocateUrls(int amount)
  {
  	urls = new String[amount];
  }
  
  public PatchEntry2()
  {
    includeUsers = new ArrayList();
    excludeUsers = new ArrayList();
  }
  
  /**
   * Exact names are checked first, then wildcard patterns. Only the pattern check trims the name.
   */
  public boolean isUserIncluded(String username)
  {
  	if(includeAllUsers == true)
  		return true;
  	
  	if(username == null)
  		return false;
  	
  	// Chk all tokens
  	if(includeUsers.contains(username))
  		return true;
  	
  	// Chk each pattern
  	Iterator       itr = includeUsers.iterator();
  	Object         obj;
  	
  	while(itr.hasNext())
  	{
  		obj = itr.next();
	  	
	    if(matchesWildcard(username.trim(), (String)obj))
	      return true;
  	}

  	return false;
  }
  
  /**
   * Exclusion is checked independently of inclusion; isUserAllowed needs included and not
   * excluded.
   */
  public boolean isUserExcluded(String username)
  {
  	if(excludeAllUsers == true)
  		return true;
  	
  	if(username == null)
  		return false;

   	// Chk all tokens
  	if(excludeUsers.contains(username))
  		return true;
  	
  	// Chk each pattern
  	Iterator       itr = excludeUsers.iterator();
  	Object         obj;
  	
  	while(itr.hasNext())
  	{
  		obj = itr.next();
	  	
	    if(matchesWildcard(username.trim(), (String)obj))
	      return true;
  	}

  	return false;
  }
  
  /**
   * Throws NullPointerException when no compatible-os attribute was read, because compatibleOs
   * stays null.
   */
  public boolean isCompatibleOs(String version)
  {
  	HashSet compatibleOs = getCompatibleOs();
  	return compatibleOs.contains(version);	
  }
  
  public boolean isUserAllowed(String username)
  {
  	return (isUserIncluded(username) && !isUserExcluded(username));
  }

  private HashSet splitCsv(String csv)
  {
  	HashSet tokens = new HashSet();
  	StringTokenizer st = new StringTokenizer(csv, ",");
  	
  	while(st.hasMoreTokens())
  		tokens.add(st.nextToken().trim());
  	
  	return tokens;
  }
  
/*
Reads the patch element with the following attributes:
- os
- url
- compatible-os
- include-users
- exclude-users
 */
  public void fromElement(Element root)
  {
  	// Read the OS tag
    os = root.getAttributeValue("os");
    // A missing, empty or "*" os means all OS, and osFamily then stays "".
    if(os == null)
    {    // Attribute not exist
    	allOs = true;
    }
    else
    {    // Attribute exist, but may contain value or empty or "*"
    	os = os.trim();
    	if(os.equals(""))
    		allOs = true;
    	
    	if(os.equals("*"))
    		allOs = true;
    }
    
    if(allOs == false)
    {
    	// Resolve the OS family
    	if(os.equals("Windows"))
    		osFamily = "Windows";
    	else if(os.equals("Mac OS"))
    		osFamily = "Mac OS";
    	else if(os.equals("NIX"))
    		osFamily = "NIX";
    }
  			
  	// Read the URL tag
  	String[] tempUrls = root.getAttributeValue("url").split(",");
  	allocateUrls(tempUrls.length);
  	
  	for(int index = 0; index < tempUrls.length; index++)
  	{
  	  urls[index] = tempUrls[index].trim();
  	}

  	// Read the compatible-os tag
    String csv = root.getAttributeValue("compatible-os");
    if(csv != null)
			compatibleOs = splitCsv(csv.trim());
     // Read the include-users tag
    String include = root.getAttributeValue("include-users");
    String exclude = root.getAttributeValue("exclude-users");
    
    // A missing include-users includes everyone, but an empty value includes no one.
    if(include == null)
    {    // Attribute not exist
    	includeAllUsers = true;
    }
    else
    {    // Attribute exist, but may contain value or empty or "*"
    	ArrayList includeTokens = new ArrayList();
    	if(include.equals(""))
    		includeAllUsers = false;
  	  else if(include.equals("*"))
  	  	includeAllUsers = true;
  	  else
  	  {
	      StringTokenizer st2 = new StringTokenizer(include, ",");
	      String aToken;
	      while(st2.hasMoreTokens())
	      {
	        aToken = st2.nextToken().trim();
	        
	        // Collapse any repeat of * to one *
	        aToken = collapseRepeats(aToken, "*");
	        
	        // A "*" token anywhere in the list, for example "a,**,b", includes all users.
	        if(aToken.equals("*"))
	        	includeAllUsers = true;
	        else
	          includeUsers.add(aToken);
	      }
  	  }
    }
    
    // A missing exclude-users excludes no one.
    if(exclude == null)
    {    // Attribute not exist
    	excludeAllUsers = false;
    }
    else
    {    // Attribute exist, but may contain value or empty or "*"
    	ArrayList excludeTokens = new ArrayList();
    	if(exclude.equals(""))
    		excludeAllUsers = false;
  	  else if(exclude.equals("*"))
  	  	excludeAllUsers = true;
  	  else
  	  {
	      StringTokenizer st3 = new StringTokenizer(exclude, ",");
	      String aToken;
	      
	      while(st3.hasMoreTokens())
	      {
	        aToken = st3.nextToken().trim();
	        
	        // Collapse any repeat of * to one *
	        aToken = collapseRepeats(aToken, "*");
	        
	        if(aToken.equals("*"))
	        	excludeAllUsers = true;
	        else
	        	excludeUsers.add(aToken);
	      }
	    }
    }
  }
  
  public Element toElement()
  {
  	return buildElement(true);
  }
  
  /**
   * isDetail is not used. With os null no os attribute is written.
   */
  public Element buildElement(boolean isDetail)
  {
    Element root = new Element("patch");

    if(os != null)
      root.setAttribute("os", os);
    
   	// Join the urls
    String uri = "";
    for(int i=0; i < urls.length; i++)
    {
    	if(i == (urls.length - 1))
    		uri += urls[i];    	
    	else
    		uri += urls[i] + ",";
    }
    root.setAttribute("url", uri);

    // Write a CSV.  Ensure the list does not end with a trailing comma.
    String version = "";
    if(getCompatibleOs() != null && getCompatibleOs().size() > 0)
    {
      Iterator itr = getCompatibleOs().iterator();
      while(itr.hasNext())
      {
      	Object obj = itr.next();
      	if(obj instanceof String)
        	version += (String)obj + ",";
      }
      if(version.endsWith(","))
  	    version = version.substring(0, version.length()-1);
    }
    root.setAttribute("compatible-os", version);

    String users = "";
    if(includeAllUsers == true)
    {
    	root.setAttribute("include-users", "*");
    }
    else
    { 
      if(includeUsers != null)
      {
        for(int i = 0; i < includeUsers.size(); i++)
        {
      	  users += (String)includeUsers.get(i);
      	  if(i != includeUsers.size()-1)
      	    users += ",";
        }
      }
      
      root.setAttribute("include-users", users);
    }
    
    users = "";
    // When excludeAllUsers is false the excludeUsers branch always writes, since the list is
    // created in the constructor and never null.
    if(excludeAllUsers == true)
    {
    	root.setAttribute("exclude-users", "*");
    }
    else if(excludeUsers != null)
    {
      for(int i = 0; i < excludeUsers.size(); i++)
      {
      	users += (String)excludeUsers.get(i); 
        if(i != excludeUsers.size()-1)
          users += ",";
      }
      root.setAttribute("exclude-users", users);
    }    
    
    return root;
  }

  // Remove repeating characters
  private String collapseRepeats(String s, String character) 
  {
    StringBuffer out = new StringBuffer(s.length());
    // The first character of the given string is the target character
    char[] reducedChars = character.toCharArray();
    char reduced = reducedChars.length >= 1 ? reducedChars[0] : '\0';
    char[] raw = s.toCharArray();
    // Count consecutive occurrences of the target character

    int continueCount = 0;
    for (int i = 0; i < raw.length; i++) {
        if (raw[i] == reduced) {
            continueCount++;
        } else
            continueCount = 0;

        // Keep only the first of consecutive target characters
        if (continueCount <= 1)
            out.append(raw[i]);
    }

    return out.toString().trim();
  } 

  // Change the wildcard pattern string to match the internal regular expression
  private boolean matchesWildcard(String name, String pattern)
  {
    if(name.replaceAll("\\.", ",").matches(
       pattern.replaceAll("\\.", ",").replaceAll("\\*", "\\.\\*").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]").replaceAll("\\^", "\\\\^").replaceAll("\\&", "\\\\\\&").replaceAll("\\$", "\\\\\\$").replaceAll("\\+", "\\\\+").replaceAll("\\{", "\\\\{").replaceAll("\\}", "\\\\}").replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)").replaceAll("=", "\\\\=").replaceAll("!", "\\\\!")))
    {
      return true;
    }
    return false;
  }
}
