package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * A name and version plus a comma list of compatibility patterns, some of which may use index
 * ranges.
 */
class PathPattern
{
	private String        name         = "";
	private String        title        = "";
	private String        patterns     = "";    // the comma separated list of patterns
	private String        description  = "";
  private VersionNumber version;

  public String getName()         { return name; }
  public String getPatterns()     { return patterns; }
	public String getVersion(boolean isDotFormat)
	{
		if(isDotFormat)
		  return version.toDottedString();
		else
		  return version.toCompactString();
	}

	public void setName(String name)         { this.name = name; }
	public void setPatterns(String patterns) { this.patterns = patterns; }
  protected void setVersion(String versionStr) { version = new VersionNumber(versionStr); }
  
  public PathPattern()
  {
  }
  
  public PathPattern(String name, String version)
  {
  	this.name = name;
  	this.version = new VersionNumber(version);
  }

	/**
	 * True only when this version is older than the given one.
	 */
	public boolean matchesVersion(String version)
  {
  	VersionNumber target = new VersionNumber(version);

  	if(this.version.isOlderThan(target))
  	  return true;
  	else
  	  return false;
  }

	/**
	 * True when a dot-separated segment is "[n]" or "[n-m]", for example "1.[0-2].x".
	 */
	public boolean isIndexedPath(String path)
  {
    return path.matches("\\[[0-9]+-[0-9]+\\]\\..*") ||
           path.matches("\\[[0-9]+\\]\\..*") ||
           path.matches(".*\\.\\[[0-9]+-[0-9]+\\]\\..*") ||
           path.matches(".*\\.\\[[0-9]+\\]\\..*") ||
           path.matches(".*\\.\\[[0-9]+-[0-9]+\\]") ||
           path.matches(".*\\.\\[[0-9]+\\]");
  }
  
	/**
	 * Index-form patterns are expanded before matching; a malformed one expands to nothing and so
	 * never matches.
	 */
	public boolean matchesPatterns(String version)
  { 
		boolean       match = false;
    StringTokenizer st = new StringTokenizer(patterns, ",");
    String        aPattern;
    ArrayList     tempPatterns = new ArrayList();  // Used to store temporary patterns which has expand from index form

    // Build temporary patterns
    while(st.hasMoreTokens())
    {
    	aPattern = st.nextToken().trim();
    	if(isIndexedPath(aPattern))
    	{    // Is Indexed form, need to expand to list of normal pattern
    		ArrayList tempList = expandIndexPattern(aPattern);
    		
    		if(tempList.size() > 0)
    			tempPatterns.addAll(tempList);
    	}
    	else
    	{    // Is not Indexed form, add directly
        tempPatterns.add(aPattern);
    	}
    }
    
    Iterator itr = tempPatterns.iterator();
    
    while(itr.hasNext())
    {
    	Object obj = itr.next();

	  	if(obj instanceof String)
	    {
	  		aPattern = (String)obj;
	      match = new VersionNumber(aPattern).matches(version);
	      if(match)
	        break;
	    }
    }

    return match;
  }
  
	/**
	 * Builds the list from the last segment backwards, prefixing each new segment: "1.[0-1]" gives
	 * "1.0" and "1.1". Segments are limited to four.
	 */
	private ArrayList expandIndexPattern(String indexPattern)
	{
		ArrayList pathList = new ArrayList();
		String[] allPatterns = indexPattern.split("\\.");
		// Array length that is longer than 4 is not allowed
		// Since this algo do not take care of the array length which is longer than 4
    if(allPatterns.length > 4)
    	return new ArrayList();
    
    ArrayList tempPatterns = null;
    ArrayList tempList2 = new ArrayList();
		
    // Expand index pattern to normal version pattern
    for(int index=allPatterns.length-1; index>=0; index--)
    {
    	tempPatterns = new ArrayList();
    	String inputStr = allPatterns[index];
    	
    	if(inputStr.matches("\\[[0-9]+\\]"))
    	{    // Match the form "[n]" where n is 1 or more digit
    		 tempPatterns.add(inputStr.replaceAll("\\[", "").replaceAll("\\]", ""));
    	}
    	else if(inputStr.matches("\\[[0-9]+-[0-9]+\\]"))
    	{    // Match the form "[n-m]" where n is 1 or more digit, m is 1 or more digit
    		String inputStr2 = inputStr.replaceAll("\\[", "").replaceAll("\\]", "");
    		int leftOfDash;
    		int rightOfDash;
    		
    		try
    		{
    			leftOfDash = Integer.parseInt(inputStr2.substring(0, inputStr2.indexOf("-")));
    			rightOfDash = Integer.parseInt(inputStr2.substring(inputStr2.indexOf("-") + 1, inputStr2.length()));
    			
    			// A reversed range such as "[3-1]" invalidates the whole pattern.
    			if(leftOfDash > rightOfDash)
    			{
    				tempList2.clear();
    				return tempList2;
    			}
    			else if(leftOfDash == rightOfDash)
    			{
    				tempPatterns.add(Integer.toString(leftOfDash));
    			}
    			else
    			{    // "leftOfDash < rightOfDash" is allowed
    			  int index2 = leftOfDash;
    			  while(true)
    			  {
    			  	tempPatterns.add(Integer.toString(index2));
    			  	if(index2 >= rightOfDash)
    			  		break;
    			  	index2++;
    			  }
    			}
    		}
    		catch(NumberFormatException e)
    		{
    			tempList2.clear();
				  return tempList2;
    		}
    	}
    	else if(inputStr.matches("[0-9]+"))
    	{    // Pure number form, no need to expand
    		tempPatterns.add(inputStr);
    	}
    	else if(inputStr.matches("[x]"))
    	{    // Pure char "x" form, no need to expand
    		tempPatterns.add(inputStr);
    	}
    	else
    	{    // Invalid form, return empty ArrayList
    		tempList2.clear();
    		return tempList2;
    	}

    	// Merge tempPatterns with tempList2
    	Iterator itr2 = tempPatterns.iterator();
    	ArrayList tempList3 = new ArrayList();
    	
    	while(itr2.hasNext())
    	{
    		Object obj = itr2.next();
    		
    	  if(obj instanceof String)
    	  {
    		  String tempStr = new String("");
    		  
    	  	// Only segments after the first get a leading dot.
    	  	if(index > 0)
    	  		tempStr = "." + (String)obj;
    	  	else
    	      tempStr = (String)obj;

    	  	String prefix = tempStr;
    	    int index2;
    	  	if(tempList2.size() > 0)
    	  	{
    	      for(index2=0; index2<tempList2.size(); index2++)
   	  	    {
   	  	      Object obj2 = tempList2.get(index2);
	  	        if(obj2 instanceof String)
	  	        {
	  	        	tempStr = new String(prefix);
	    		      tempStr += (String)obj2;
	    		      
	    		      tempList3.add(tempStr);
	    		    }
	    		    else
	    		    {
	    		    	tempList3.add(prefix);
	    		    }
   	  	    }
    	  	}
    	  	else
    	  	{
    	  	  tempList3.add(tempStr);
    	  	}
    	  }
    	}

    	tempList2 = tempList3;
    }
    
    pathList = tempList2;

    return pathList;
	}

}
