package com.ixdaria.sharepoint;

/** A simple data container class for a survey record */
class SurveyRecord
{
	String label = null;
	String value = null;
	/**
	 * Minus one marks a record whose sequence has not been set.
	 */
	long sequence = -1;
	String path = null;
}
