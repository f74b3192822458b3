/*
 * Empty Struts form bean; all behaviour comes from ActionForm.
 */
package com.ixdaria.obs.www.system.user;

import org.apache.struts.action.ActionForm;

public class AddUserMenuForm extends ActionForm {
}
