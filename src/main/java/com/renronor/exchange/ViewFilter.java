package com.renronor.exchange;

/**
 * Represents the filter that is applied to views.
 */
public enum ViewFilter {
	/**
	 * Show all.
	 */
	ALL, 

	/**
	 * Show items that are flagged.
	 */
	FLAGGED,

	/**
	 * Show items that have attachment(s).
	 */
	HAS_ATTACHMENT,

	/**
	 * Show items that have user in To and/or CC.
	 */
	TO_OR_CC_ME,

	/**
	 * Show unread items.
	 */
	UNREAD,

	/**
	 * Show active task items.
	 */
	TASK_ACTIVE,

	/**
	 * Show overdue task items.
	 */
	TASK_OVERDUE,

	/**
	 * Show completed task items.
	 */
	TASK_COMPLETED,

	/**
	 * Show Suggestions.
	 */
	SUGGESTIONS,
	
	/**
	 * Show Suggestions Respond.
	 */
	SUGGESTIONS_RESPOND,
	
	/**
	 * Show Suggestions Delete.
	 */
	SUGGESTIONS_DELETE,
	
	/**
	 * Has no javadoc, unlike the other filters; as the last constant it has the highest ordinal.
	 */
	NONE;

}
