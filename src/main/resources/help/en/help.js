// Called by the help panel after each page has loaded, with the product names (app_name, product_name,
// edition_name, cbs_name, mobile_app_name); these pages name none of them.
function loadHelpPage(params) {
}

// Called by the help panel with the section colour of the screen that asked for help: the page header
// takes it as its background.
function setSectionColor(color) {
	document.getElementById("header").style.backgroundColor = color;
}
