/*
 * Holds the four string parts of an underscore-joined key; join builds such a key and parse splits
 * one back from the right.
 */
package com.ixdaria.cbs;

public class KeyParts
{
	public String	first;
	public String	second;
	public String	third;
	public String	fourth;    

	public KeyParts(String A, String B, String C, String D)
	{
		first = A;
		second = B;
		third = C;
		fourth = D;
	}

	public static String join(String A, String B, String C, String D)
	{
		return A + "_" +  B + "_" + C + "_" + D;
	}

	/**
	 * The last three segments become fourth, third and second, and everything before them, extra
	 * underscores included, becomes first. For example, "a_b_c_d_e" gives "a_b", "c", "d", "e".
	 * With fewer than three underscores, substring throws.
	 */
	public static KeyParts parse(String keys)
	{
		int from = -1;
		int to = -1;

    from = keys.lastIndexOf("_") + "_".length();
    to = keys.length();
    String fourth = keys.substring(from, to);

    to = keys.lastIndexOf("_");
    keys = keys.substring(0, to);

    from = keys.lastIndexOf("_") + "_".length();
    to = keys.length();
    String third = keys.substring(from, to);

    to = keys.lastIndexOf("_");
    keys = keys.substring(0, to);

    from = keys.lastIndexOf("_") + "_".length();
    to = keys.length();
    String second = keys.substring(from, to);

    to = keys.lastIndexOf("_");
    keys = keys.substring(0, to);

    from = 0;
    to = keys.length();
    String first = keys.substring(from, to);

		return new KeyParts(first, second, third, fourth);
	}
}
