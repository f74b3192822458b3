/*
 * Holds a named version, parsed into a VersionPattern, plus a comma-separated list of compatible
 * version specs. matchesSpec compares the held version with one dotted string, while matchesPath
 * tests a version against the specs: each spec is trimmed, bracketed index patterns such as
 * 7.4.[0-3] are expanded into concrete versions, and the first pattern that matches wins. parsed
 * is set by the two-argument constructor or by initSpec, and getValue and matchesSpec need it set.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * <b>Description</b>:<br>
 * This class stores a version and its compatible version specs
 */
public class VersionRule
{

	private String name = "";

	private String extra = "";

	/**
	 * Comma-separated version patterns; when empty, matchesAny finds nothing and returns false.
	 */
	private String specs = "";

	private String source = null;

	private String note = "";

	private String label = "";

	private VersionPattern parsed;

	public VersionRule()
	{
	}

	public VersionRule(String name, String version)
	{
		this.name = name;
		this.parsed = new VersionPattern(version);
	}

	public String getName()
	{
		return name;
	}

	public String getSpecs()
	{
		return specs;
	}

	public String getSource()
	{
		return source;
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * true gives the dotted form and false the key form, both taken from the parsed
	 * VersionPattern.
	 */
	public String getValue(boolean dottedString)
	{
		if (dottedString)
			return parsed.toDottedString();
		return parsed.toKey();
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setSpecs(String specs)
	{
		this.specs = specs;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	protected void initSpec(String value)
	{
		parsed = new VersionPattern(value);
	}

	/**
	 * Compare the parsed version against the given dotted string
	 * <p>
	 * @param dottedString a dotted string to perform comparison
	 */
	public boolean matchesSpec(String dottedString)
	{
		return !parsed.differsFrom(new VersionPattern(dottedString));
	}

	/**
	 * True when some dot-delimited segment is [n] or [n-m], at the start, middle or end: "7.[1-2]"
	 * and "[3].x" match, while "7.4.1" and a lone "[1]" do not.
	 */
	public boolean isIndexPattern(String value)
	{
		return value.matches("\\[[0-9]+-[0-9]+\\]\\..*") || value.matches("\\[[0-9]+\\]\\..*")
			|| value.matches(".*\\.\\[[0-9]+-[0-9]+\\]\\..*") || value.matches(".*\\.\\[[0-9]+\\]\\..*")
			|| value.matches(".*\\.\\[[0-9]+-[0-9]+\\]") || value.matches(".*\\.\\[[0-9]+\\]");
	}

	/**
	 * Always passes debug as true to each VersionPattern.matches call.
	 */
	public boolean matchesPath(String path)
	{
		return matchesAny(path, true);
	}

	public boolean matchesAny(String path, boolean debug)
	{
		StringTokenizer tk = new StringTokenizer(specs, ",");
		ArrayList<String> arr = new ArrayList<String>();
		while (tk.hasMoreTokens())
		{
			String expression = tk.nextToken().trim();
			// An ill-formed index pattern expands to an empty list and is dropped, so that spec
			// matches nothing.
			if (isIndexPattern(expression))
			{
				ArrayList<String> derived = expandIndexes(expression);
				if (derived.size() > 0)
					arr.addAll(derived);
			}
			else
			{
				arr.add(expression);
			}
		}

		Iterator<String> it = arr.iterator();
		while (it.hasNext())
		{
			String s = it.next();
			// Returns at the first spec whose pattern matches the path.
			VersionPattern vp = new VersionPattern(s);
			boolean match = vp.matches(path, debug);
			if (match)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param pattern 7.4.[0-3].[0-3]
	 *                into
	 *                7.4.0.0
	 *                7.4.0.1
	 *                ....
	 *                7.4.3.3
	 * @return the expanded versions, empty if the pattern is ill-formed
	 */
	private ArrayList<String> expandIndexes(String pattern)
	{
		// Segments are read from last to first, each prepending its options to every suffix built
		// so far. For "7.[0-1].x": "x" gives [".x"], "[0-1]" gives [".0.x", ".1.x"], and "7", the
		// first segment, takes no leading dot, giving ["7.0.x", "7.1.x"].
		String[] pieces = pattern.split("\\.");
		// A pattern with more than four segments is ill-formed and yields an empty list.
		if (pieces.length > 4)
			return new ArrayList<String>(); //must be one of 9 or 9.9 or 9.9.9 or 9.9.9.9 at most

		ArrayList<String> parsedIndexes = new ArrayList<String>();
		for (int i = (pieces.length - 1); i >= 0; i--)
		{
			ArrayList<String> options = new ArrayList<String>();

			String s = pieces[i];
			if (s.matches("\\[[0-9]+\\]"))
			{

				s = s.replaceAll("\\[", "");
				s = s.replaceAll("\\]", "");
				options.add(s);
			}
			else if (s.matches("\\[[0-9]+-[0-9]+\\]"))
			{
				s = s.replaceAll("\\[", "");
				s = s.replaceAll("\\]", "");

				try
				{
					// A range such as [1-3] yields 1, 2 and 3, and [2-2] yields only 2; a reversed
					// range like [3-1], or a bound too large for an int, empties the whole result.
					int start = Integer.parseInt(s.substring(0, s.indexOf("-")));
					int end = Integer.parseInt(s.substring(s.indexOf("-") + 1, s.length()));
					if (start > end)
					{
						return new ArrayList<String>(); // ill-formed range
					}
					else if (start == end)
					{
						options.add(Integer.toString(start));
					}
					else
					{
						for (int n = start; n <= end; n++)
						{
							options.add(Integer.toString(n));
						}
					}
				}
				catch (NumberFormatException e)
				{
					return new ArrayList<String>();
				}
			}
			else if (s.matches("[0-9]+"))
			{
				options.add(s);
			}
			else if (s.matches("[x]"))
			{
				options.add(s);
			}
			else
			{
				return new ArrayList<String>();
			}

			//replace parsed indexes
			ArrayList<String> updatedIndexes = new ArrayList<String>(); // new parsed indexes
			Iterator<String> optionIt = options.iterator();
			while (optionIt.hasNext())
			{
				String option = optionIt.next();
				String dot = "";
				if (i > 0)
					dot = ".";
				option = dot + option; // only add . if parameter i is greater than 0

				// On the last segment nothing has been built yet, so each option starts its own
				// entry; later segments form the cross product with the entries already built.
				if (parsedIndexes.size() > 0)
				{
					Iterator<String> it = parsedIndexes.iterator();
					while (it.hasNext())
					{
						String previous = it.next();
						updatedIndexes.add(option + previous);
					}
				}
				else
				{
					updatedIndexes.add(option);
				}
			}
			parsedIndexes = updatedIndexes; // copy current to previous
		}
		return parsedIndexes;
	}
}
