/*
 * Builds a postback body as key=value pairs joined by "&", taken from inputs found in parsed HTML.
 * Checked choices are copied from source inputs to target inputs. addPostBackFields then adds the
 * hidden event fields, so it must come last. A missing input is either ignored, recorded in
 * errors, or thrown, depending on the lookup used.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.html.HTML;

public class PostBackData {
	/**
	 * These are fixed ids of hidden inputs, and the event target string is also the key written
	 * for the target field.
	 */
	private final String viewState = "__VIEWSTATE";
	private final String eventValidation = "__EVENTVALIDATION";
	private final String eventTarget = "__EVENTTARGET";

	private String data = "";
	private List<String> errors = new LinkedList<String>();

	public String getData() {
		return data;
	}

	public List<String> getErrors() {
		return errors;
	}

	protected void appendField(String key, String value, boolean target) {
		// The value is encoded only when the flag is true, and the first pair gets no leading "&":
		// a=1 then b=2 gives "a=1&b=2".
		String newPathItem = key + "=" + (target ? OdataEncoder.encode(value) : value);
		data = "".equals(data) ? newPathItem : data + "&" + newPathItem;
	}

	protected void handleMissingField(String id, boolean required) {
		// Missing fields are silently ignored here
	}

	protected void reportMissingItem(String id, boolean required) throws Exception {
		final String text = "Current list setting html id \"" + id + "\" not found";
		if (required) {
			throw new Exception(text);
		} else {
			errors.add(text);
		}
	}

	/**
	 * Returns null for a missing id, and handleMissingField records nothing.
	 */
	protected FormInput findInput(HtmlTagCollector collector, String id, boolean required) {
		HtmlElement element = collector.findElement(HTML.Attribute.ID, id);
		if (element != null) {
			return new FormInput(element);
		}
		handleMissingField(id, required);
		return null;
	}

	/**
	 * A missing required id throws, while a missing optional id is added to errors and null is
	 * returned.
	 */
	protected FormInput findInputReporting(HtmlTagCollector collector, String id, boolean required) throws Exception {
		HtmlElement element = collector.findElement(HTML.Attribute.ID, id);
		if (element != null) {
			return new FormInput(element);
		}
		reportMissingItem(id, required);
		return null;
	}

	/**
	 * Tries id2 first and returns after appending its target input; id3 is tried only when id2 is
	 * absent or unchecked in the source, or absent in the target.
	 */
	protected void copyCheckedField(HtmlTagCollector source, HtmlTagCollector target, String id2, String id3) throws Exception {
		FormInput source2 = findInput(source, id2, false);
		if (source2 != null) {
			FormInput target2 = findInputReporting(target, id2, false);
			if (target2 != null && source2.isChecked()) {
				appendField(target2.getName(), target2.getValue(), false);
				return;
			}
		}
		FormInput source3 = findInput(source, id3, false);
		if (source3 != null) {
			FormInput target3 = findInputReporting(target, id3, false);
			if (target3 != null && source3.isChecked()) {
				appendField(target3.getName(), target3.getValue(), false);
			}
		}
	}

	protected void addPostBackFields(HtmlTagCollector collector, String id) throws Exception {
		// With no fields added yet, nothing is appended, so the hidden fields are never sent
		// alone.
		if (getData() == null || "".equals(getData()))
			return;
		FormInput eventTarget = findInputReporting(collector, id, true);
		FormInput eventValidation = findInputReporting(collector, PostBackData.this.eventValidation, true);
		FormInput viewState = findInputReporting(collector, PostBackData.this.viewState, true);
		if (eventTarget != null && eventValidation != null && viewState != null) {
			// The target key gets the input's name, not its value, while the validation and view
			// state values are encoded.
			appendField(PostBackData.this.eventTarget, eventTarget.getName(), false);
			appendField(eventValidation.getName(), eventValidation.getValue(), true);
			appendField(viewState.getName(), viewState.getValue(), true);
		}

	}
}
