/*
 * Builds random strings from a given alphabet, drawing each character uniformly with one shared
 * SecureRandom. For example, chars "0123456789" and length 3 give something like "407".
 */
package com.ixdaria.backup.cmd;

import java.security.SecureRandom;

/**
 * Random String Generator class
 */
class RandomStringGenerator {
	
	final static String UPPERCASE_LETTERS = "abcdefghijklmnopqrstuvwxyz".toUpperCase();
	
	private final static String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyz" + UPPERCASE_LETTERS + "0123456789";
	private final static SecureRandom RANDOM = new SecureRandom();
	
	final String randomString(String chars, int length) {
		// A zero or negative length returns null, not an empty string.
		if (length <= 0) {
			return null;
		}
		char[] randomString = new char[length];
		for (int i = 0; i < length; i++) {
			randomString[i] = chars.charAt(RANDOM.nextInt(chars.length()));
		}
		return new String(randomString);
	}
	
}
