/*
 * Collects the buyer's contact details and billing address for an in-app purchase and turns them
 * into validated value objects. The constructor builds the Swing layout and fills in localized
 * labels. A caller passes the country list to loadCountries, which fills the country combo and
 * calls updateStateOptions. Each later country selection reaches updateStateOptions through
 * onCountryChanged. That method decides whether the state input is a free text field or a required
 * combo, and whether the postal code is required and checked against the country's pattern.
 * buildClientContact and buildBillingAddress read the fields, trim them and throw an Exception
 * with a localized message on the first rule that fails.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.shop.bean.ResponseClientContact;
import com.ixdaria.afc.shop.bean.ResponseCountry;
import com.ixdaria.afc.shop.bean.ResponseState;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BuyManager;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import unnamed.ColorUtil;

/**
 * Panel holding two state flags, stateOptional and postalOptional, which decide both the label
 * suffixes and which checks buildBillingAddress applies.
 */
public class JBuyInappContactInfoPanel extends JPanel implements RestorePanel
{
	private JPanel jContactInfoPanel;
	private JIxdariaTextLabel contactPersonLabel;
	private JPanel jContactPersonPanel;
	private JIxdariaTextField contactPersonField;
	private JIxdariaTextLabel emailLabel;
	private JPanel jEmailPanel;
	private JIxdariaTextField emailField;
	private JPanel jOtherContactInfoPanel;
	private JIxdariaTextLabel companyNameLabel;
	private JPanel jCompanyNamePanel;
	private JIxdariaTextField companyNameField;
	private JFixedWidthPanel contentPanel;
	private JIxdariaScrollablePanel scrollContent;
	private JIxdariaScrollPane scrollPane;
	private JSectionTitleLabel sectionTitleLabel;

	/**
	 * Sorted copy of the loaded countries; entry i sits at combo index i + 1 because a placeholder
	 * occupies index 0.
	 */
	private ArrayList<ResponseCountry> countries;
	private JPanel jAddressPanel;
	private JSubTitleLabel addressTitleLabel;
	private JPanel jAddressDetailPanel;
	private JIxdariaTextLabel streetLine1Label;
	private JIxdariaTextField streetLine1Field;
	private JIxdariaTextLabel streetLine2Label;
	private JIxdariaTextField streetLine2Field;
	private JIxdariaTextLabel cityLabel;
	private JIxdariaTextField cityField;
	/**
	 * Holds both stateField and stateCombo; updateStateOptions keeps exactly one of them visible.
	 */
	private JPanel jStateValuePanel;
	private JIxdariaTextField stateField;
	private JIxdariaComboBox stateCombo;
	private JIxdariaTextLabel postalCodeLabel;
	private JIxdariaTextField postalCodeField;
	private JIxdariaTextLabel countryLabel;
	private JIxdariaComboBox countryCombo;
	private JPanel jVATPanel;
	private JIxdariaTextLabel vatLabel;
	private JIxdariaTextField vatField;
	private JIxdariaTextLabel stateLabel;
	/**
	 * Both flags start true, so until a country with states or a postal format is chosen, the
	 * labels read "(optional)" and neither field is checked.
	 */
	private boolean stateOptional = true;
	private boolean postalOptional = true;

	/**
	 * The three arguments are only checked for null here; a null buyManager or buyOption throws
	 * before any component is built.
	 */
	public JBuyInappContactInfoPanel(UiContext uiContext, BuyManager buyManager, BuyOption buyOption)
	{
		super();

		if (buyManager == null)
		{
			throw new RuntimeException("[JBuyInappContactInfoPanel] Buy Manager cannot be null.");
		}
		if (buyOption == null)
		{
			throw new RuntimeException("[JBuyInappContactInfoPanel] Buy Option cannot be null.");
		}

		// Any exception raised while building or labelling the components is printed and not
		// rethrown, so construction still returns.
		try
		{
			initComponents();

			countries = new ArrayList<ResponseCountry>();

			// The free text state field is the starting input, matching the initial stateOptional
			// value of true.
			stateCombo.setVisible(false);

			// These localized texts replace the English placeholder texts set in initComponents,
			// so this must run after initComponents.
			sectionTitleLabel.setText(Messages.bundle.getMessage("CONTACT_INFORMATION"));
			contactPersonLabel.setText(Messages.bundle.getMessage("CONTACT_PERSON"));
			emailLabel.setText(Messages.bundle.getMessage("EMAIL_FOR_RECEIVING_RECEIPT"));
			companyNameLabel
				.setText(new StringBuffer().append(Messages.bundle.getMessage("COMPANY_NAME")).append(" (").append(Messages.bundle.getMessage("OPTIONAL")).append(")").toString());
			vatLabel.setText(new StringBuffer().append(Messages.bundle.getMessage("VAT_NUMBER")).append(" (").append(Messages.bundle.getMessage("OPTIONAL")).append(")").toString());
			addressTitleLabel.setText(Messages.bundle.getMessage("ADDRESS"));
			streetLine1Label.setText(Messages.bundle.getMessage("STREET_LINE_1"));
			streetLine2Label.setText(new StringBuffer().append(Messages.bundle.getMessage("STREET_LINE_2")).append(" (").append(Messages.bundle.getMessage("OPTIONAL")).append(")").toString());
			cityLabel.setText(Messages.bundle.getMessage("CITY"));
			countryLabel.setText(Messages.bundle.getMessage("COUNTRY"));
			// Called once here with the default flags and again by updateStateOptions whenever a
			// flag changes.
			updateStateLabel();
			updatePostalLabel();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds "State / Province / Territory" from three bundle keys and appends the localized
	 * "(optional)" suffix only while stateOptional is true.
	 */
	private void updateStateLabel()
	{
		String text = new StringBuffer().append(Messages.bundle.getMessage("STATE")).append(" / ").append(Messages.bundle.getMessage("PROVINCE")).append(" / ").append(Messages.bundle.getMessage("TERRITORY")).toString();
		if (stateOptional)
		{
			text = new StringBuffer().append(text).append(" (").append(Messages.bundle.getMessage("OPTIONAL")).append(")").toString();
		}
		stateLabel.setText(text);
	}

	/**
	 * Same pattern as updateStateLabel, keyed on postalOptional.
	 */
	private void updatePostalLabel()
	{
		String text = Messages.bundle.getMessage("POSTAL_OR_ZIP_CODE");
		if (postalOptional)
		{
			text = new StringBuffer().append(text).append(" (").append(Messages.bundle.getMessage("OPTIONAL")).append(")").toString();
		}
		postalCodeLabel.setText(text);
	}

	/**
	 * Keeps only entries that are ResponseCountry instances, so nulls and other types are dropped;
	 * a null or empty collection leaves the combo with only the placeholder.
	 */
	protected final void loadCountries(Collection entries)
	{
		countries.clear();
		ArrayList list = new ArrayList();

		if (entries != null && !entries.isEmpty())
		{
			Iterator itr = entries.iterator();
			while (itr.hasNext())
			{
				Object data = itr.next();
				if (data instanceof ResponseCountry)
				{
					countries.add((ResponseCountry) data);
				}
			}
		}

		// arrange items in correct order
		Collections.sort(countries, countryComparator);

		// create country list for display
		for (ResponseCountry country : countries)
		{
			// Each item pairs the country code as value with the display label.
			list.add(new ComboItem(country.getCountryCode(), country.getLabel()));
		}

		ComboItem[] items = new ComboItem[list.size()];
		items = (ComboItem[]) list.toArray(items);

		// update country combo
		DefaultComboBoxModel model = new DefaultComboBoxModel(items);
		countryCombo.setModel(model);

		// Placeholder at index 0 is the reason every lookup subtracts 1 from the selected index
		// and treats index 0 or below as "no country".
		IntOption option = new IntOption(-1, Messages.bundle.getMessage("PLEASE_SELECT"));
		countryCombo.insertItemAt(option, 0);
		countryCombo.setSelectedIndex(0);

		// Recomputes state and postal rules for the placeholder selection, which resets both to
		// optional.
		updateStateOptions();
	}

	/**
	 * Checks run in this order: contact person, email blank, email format, then the whole billing
	 * address; the first failure is the only message the caller sees.
	 */
	public final ResponseClientContact buildClientContact() throws Exception
	{
		// get contact person name
		String contactPersonName = contactPersonField.getFieldText().trim();
		if ("".equals(contactPersonName))
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", contactPersonLabel.getText()));
		}

		// get contact email
		String email = emailField.getFieldText().trim();
		if ("".equals(email))
		{
			// The blank-email message uses the TITLE_EMAIL key rather than the email label text,
			// unlike the contact person check above.
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("TITLE_EMAIL")));
		}

		if (!ColorUtil.isValidEmail(email))
		{
			throw new Exception(Messages.bundle.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG"));
		}

		// get company name
		String companyName = companyNameField.getFieldText().trim();

		// get display address from billing address
		String address = buildBillingAddress().getDisplayString();

		return new ResponseClientContact(contactPersonName, companyName, address, email);
	}

	/**
	 * Returned trimmed and never validated, so an empty string means no VAT number was entered.
	 */
	public final String getVatNumber()
	{
		return vatField.getFieldText().trim();
	}

	/**
	 * Reads every field first and validates afterwards, so the rule order below fixes which
	 * message appears when several fields are wrong.
	 */
	public final BuyOption$BillingAddress buildBillingAddress() throws Exception
	{
		String streetLine1 = streetLine1Field.getFieldText().trim();
		String streetLine2 = streetLine2Field.getFieldText().trim();
		String city = cityField.getFieldText().trim();
		ComboItem state = null;
		// When the text field is showing, state is always non-null, even for blank text, so the
		// required-state check below can only fail in combo mode.
		if (stateField.isVisible())
		{
			String s = stateField.getFieldText().trim();
			state = new ComboItem(s, s);
		}
		else
		{
			if (stateCombo.isVisible())
			{
				Object obj = stateCombo.getSelectedItem();
				// State stays null unless the selected combo entry is a ComboItem.
				if (obj instanceof ComboItem)
				{
					state = (ComboItem) obj;
				}
			}
		}
		String postalCode = postalCodeField.getFieldText().trim();
		ComboItem country = null;
		Object obj = countryCombo.getSelectedItem();
		// Country is null unless the selection is a ComboItem.
		if (obj instanceof ComboItem)
		{
			country = (ComboItem) obj;
		}

		if ("".equals(streetLine1))
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", streetLine1Label.getText()));
		}
		if ("".equals(city))
		{
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", cityLabel.getText()));
		}
		// stateOptional is false only while a country whose data says it has states is selected,
		// which is also when the combo is showing.
		if (!stateOptional && state == null)
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_A_STATE_PROVINCE_OR_TERRITORY_MSG", stateLabel.getText()));
		}
		// postalOptional is false only when the selected country has a non-empty format, so this
		// block never runs without a country chosen.
		if (!postalOptional)
		{
			if ("".equals(postalCode))
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", postalCodeLabel.getText()));
			}
			// matches() requires the whole trimmed code to fit; with a format such as \d{5},
			// "12345" passes while "1234" and "12345-6" throw.
			Pattern pattern = Pattern.compile(getPostalCodeFormat2());
			Matcher matcher = pattern.matcher(postalCode);
			if (!matcher.matches())
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_POSTAL_OR_ZIP_CODE"));
			}
		}
		if (country == null)
		{
			throw new Exception(Messages.bundle.getMessage("PLEASE_SELECT_A_COUNTRY_MSG"));
		}

		return new BuyOption$BillingAddress(streetLine1, streetLine2, city, state, postalCode, country);
	}

	/**
	 * Returns the selected country's postal regex, or "" when no countries are loaded or the
	 * selected index is 0 (placeholder) or -1 (nothing selected); the country's own value may be
	 * null.
	 */
	private String getPostalCodeFormat2()
	{
		if (countries == null || countries.isEmpty())
		{
			return "";
		}
		int countryIndex = countryCombo.getSelectedIndex();
		if (countryIndex <= 0)
		{
			return "";
		}
		// Index 3 in the combo maps to countries.get(2) because of the placeholder at 0.
		return countries.get(countryIndex - 1).getPostalCodeFormat();
	}

	/**
	 * Derives noState from the selected country: true for no countries, the placeholder, or a
	 * country whose isHasState is false.
	 */
	private void updateStateOptions()
	{
		boolean noState = true;
		if (countries == null || countries.isEmpty())
		{
			noState = true;
		}
		else
		{
			int countryIndex = countryCombo.getSelectedIndex();
			if (countryIndex <= 0)
			{
				noState = true;
			}
			else
			{
				noState = !countries.get(countryIndex - 1).isHasState();
			}
		}
		// Rebuilds when optionality flips, and also on every call while a state is required, so
		// moving between two countries that both have states reloads the combo with the new
		// country's list.
		if (stateOptional != noState || !stateOptional)
		{
			stateOptional = noState;
			updateStateLabel();
			// Switching to a country without states clears the text field, so text typed for an
			// earlier country is not carried over; moving between two stateless countries skips
			// this and keeps the text.
			if (stateOptional)
			{
				stateField.setFieldText("");
				stateField.setVisible(true);
				stateCombo.setVisible(false);
			}
			else
			{
				// Safe to index here because noState false implies the selected index is above 0.
				Collection list = countries.get(countryCombo.getSelectedIndex() - 1).getResponseStates();
				// create state list for display
				ArrayList stateItems = new ArrayList();
				Iterator itr = list.iterator();
				while (itr.hasNext())
				{
					Object data = itr.next();
					if (data instanceof ResponseState)
					{
						ResponseState state = (ResponseState) data;
						// State code is used as both value and display text, so the combo shows
						// codes rather than names.
						stateItems.add(new ComboItem(state.getStateCode(), state.getStateCode()));
					}
				}

				// sort state list
				Collections.sort(stateItems);
				ComboItem[] stateArray = new ComboItem[stateItems.size()];
				stateArray = (ComboItem[]) stateItems.toArray(stateArray);

				// update state combo
				DefaultComboBoxModel model = new DefaultComboBoxModel(stateArray);
				stateCombo.setModel(model);

				// Same placeholder pattern as the country combo, so the required-state check fails
				// until the user picks a real entry.
				IntOption option = new IntOption(-1, Messages.bundle.getMessage("PLEASE_SELECT"));
				stateCombo.insertItemAt(option, 0);
				stateCombo.setSelectedIndex(0);
				stateField.setVisible(false);
				stateCombo.setVisible(true);
			}
		}
		boolean noPostalFormat;
		String format = getPostalCodeFormat2();
		// A null or empty format both mean no postal rule, making the code optional.
		if (format == null || "".equals(format))
		{
			noPostalFormat = true;
		}
		else
		{
			noPostalFormat = false;
		}
		// Label is rewritten only on a change of the flag.
		if (postalOptional != noPostalFormat)
		{
			postalOptional = noPostalFormat;
			updatePostalLabel();
		}
	}

	/**
	 * Orders by label with String.compareTo, which is case-sensitive; loadCountries only adds
	 * entries that passed instanceof, so the null branch is not reached from there.
	 */
	private static Comparator<ResponseCountry> countryComparator = new Comparator<ResponseCountry>()
	{
		@Override
		public int compare(ResponseCountry o1, ResponseCountry o2)
		{
			if (o1 == null)
			{
				if (o2 != null)
				{
					return -1;
				}
				else
				{
					return 0;
				}
			}

			// order countries by their display label
			return o1.getLabel().compareTo(o2.getLabel());
		}
	};

	/**
	 * Builds the component tree: a centered title above a vertical-only scroll pane whose content
	 * is a fixed-width panel with contact fields, company and VAT fields, then the address grid.
	 * Texts set here are English placeholders overwritten by the constructor.
	 */
	private void initComponents()
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollContent = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();
		jContactInfoPanel = new JPanel();
		jContactPersonPanel = new JPanel();
		contactPersonLabel = new JIxdariaTextLabel();
		contactPersonField = new JIxdariaTextField();
		jEmailPanel = new JPanel();
		emailLabel = new JIxdariaTextLabel();
		emailField = new JIxdariaTextField();
		jOtherContactInfoPanel = new JPanel();
		jCompanyNamePanel = new JPanel();
		companyNameLabel = new JIxdariaTextLabel();
		companyNameField = new JIxdariaTextField();
		jVATPanel = new JPanel();
		vatLabel = new JIxdariaTextLabel();
		vatField = new JIxdariaTextField();
		jAddressPanel = new JPanel();
		addressTitleLabel = new JSubTitleLabel();
		jAddressDetailPanel = new JPanel();
		streetLine1Label = new JIxdariaTextLabel();
		streetLine1Field = new JIxdariaTextField();
		streetLine2Label = new JIxdariaTextLabel();
		streetLine2Field = new JIxdariaTextField();
		cityLabel = new JIxdariaTextLabel();
		cityField = new JIxdariaTextField();
		stateLabel = new JIxdariaTextLabel();
		jStateValuePanel = new JPanel();
		stateField = new JIxdariaTextField();
		stateCombo = new JIxdariaComboBox();
		postalCodeLabel = new JIxdariaTextLabel();
		postalCodeField = new JIxdariaTextField();
		countryLabel = new JIxdariaTextLabel();
		countryCombo = new JIxdariaComboBox();

		//======== this ========

		setOpaque(false);
		setLayout(new BorderLayout());

		sectionTitleLabel.setForeground(BUY_SECTION_COLOR);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitleLabel.setText("Contact Information");
		add(sectionTitleLabel, BorderLayout.NORTH);

		//======== scrollPane ========

		scrollPane.setBorder(BorderFactory.createEmptyBorder(41, 0, 0, 0));
		// Horizontal scrolling is disabled so the fixed-width content never scrolls sideways.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollContent.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		scrollContent.setLayout(new GridBagLayout());

		//======== contentPanel ========

		contentPanel.setLayout(new BorderLayout());

		//======== jContactInfoPanel ========

		jContactInfoPanel.setOpaque(false);
		jContactInfoPanel.setLayout(new BorderLayout());

		//======== jContactPersonPanel ========

		jContactPersonPanel.setOpaque(false);
		jContactPersonPanel.setLayout(new BorderLayout(0, 3));

		contactPersonLabel.setText("Contact person");
		jContactPersonPanel.add(contactPersonLabel, BorderLayout.NORTH);
		jContactPersonPanel.add(contactPersonField, BorderLayout.CENTER);

		jContactInfoPanel.add(jContactPersonPanel, BorderLayout.NORTH);

		//======== jEmailPanel ========

		jEmailPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jEmailPanel.setOpaque(false);
		jEmailPanel.setLayout(new BorderLayout(0, 3));

		emailLabel.setText("Email for receiving receipt");
		jEmailPanel.add(emailLabel, BorderLayout.NORTH);
		jEmailPanel.add(emailField, BorderLayout.CENTER);

		jContactInfoPanel.add(jEmailPanel, BorderLayout.CENTER);

		contentPanel.add(jContactInfoPanel, BorderLayout.NORTH);

		//======== jOtherContactInfoPanel ========

		jOtherContactInfoPanel.setOpaque(false);
		jOtherContactInfoPanel.setLayout(new BorderLayout());

		//======== jCompanyNamePanel ========

		jCompanyNamePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jCompanyNamePanel.setOpaque(false);
		jCompanyNamePanel.setLayout(new BorderLayout(0, 3));

		companyNameLabel.setText("Company name (optional)");
		jCompanyNamePanel.add(companyNameLabel, BorderLayout.NORTH);
		jCompanyNamePanel.add(companyNameField, BorderLayout.CENTER);

		jOtherContactInfoPanel.add(jCompanyNamePanel, BorderLayout.NORTH);

		//======== jVATPanel ========

		jVATPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jVATPanel.setOpaque(false);
		jVATPanel.setLayout(new BorderLayout(0, 3));

		vatLabel.setText("VAT number (optional)");
		jVATPanel.add(vatLabel, BorderLayout.NORTH);
		jVATPanel.add(vatField, BorderLayout.CENTER);

		jOtherContactInfoPanel.add(jVATPanel, BorderLayout.SOUTH);

		contentPanel.add(jOtherContactInfoPanel, BorderLayout.CENTER);

		//======== jAddressPanel ========

		jAddressPanel.setBorder(BorderFactory.createEmptyBorder(17, 0, 0, 0));
		jAddressPanel.setOpaque(false);
		jAddressPanel.setLayout(new BorderLayout());

		addressTitleLabel.setForeground(BUY_SECTION_COLOR);
		addressTitleLabel.setText("Address");
		jAddressPanel.add(addressTitleLabel, BorderLayout.NORTH);

		//======== jAddressDetailPanel ========

		jAddressDetailPanel.setBorder(BorderFactory.createEmptyBorder(13, 0, 0, 0));
		jAddressDetailPanel.setOpaque(false);

		GridBagLayout jAddressDetailPanelLayout = new GridBagLayout();
		jAddressDetailPanelLayout.columnWidths = new int[]{0};
		// Alternating 0 and 3 entries make odd rows 3-pixel spacers; components occupy the even
		// rows 0 to 22, each label directly above its input.
		jAddressDetailPanelLayout.rowHeights = new int[]{0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0, 3, 0};
		jAddressDetailPanel.setLayout(jAddressDetailPanelLayout);

		streetLine1Label.setText("Street line 1");
		jAddressDetailPanel.add(streetLine1Label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// Only this field gets horizontal weight 1.0, which pushes the column's extra width to the
		// right of the left-aligned inputs.
		jAddressDetailPanel.add(streetLine1Field, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		streetLine2Label.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		streetLine2Label.setText("Street line 2");
		jAddressDetailPanel.add(streetLine2Label, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jAddressDetailPanel.add(streetLine2Field, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		cityLabel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		cityLabel.setText("City");
		jAddressDetailPanel.add(cityLabel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jAddressDetailPanel.add(cityField, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		stateLabel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		stateLabel.setText("State / Province");
		jAddressDetailPanel.add(stateLabel, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		//======== jStateValuePanel ========

		jStateValuePanel.setOpaque(false);
		jStateValuePanel.setLayout(new BorderLayout());
		// Text field and combo share this panel, NORTH and CENTER; visibility toggling in
		// updateStateOptions decides which one takes space.
		jStateValuePanel.add(stateField, BorderLayout.NORTH);

		// Fixed 400 by 32 size keeps the combo from resizing to its longest state code.
		stateCombo.setMinimumSize(new Dimension(400, 32));
		stateCombo.setPreferredSize(new Dimension(400, 32));
		jStateValuePanel.add(stateCombo, BorderLayout.CENTER);

		jAddressDetailPanel.add(jStateValuePanel, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		postalCodeLabel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		postalCodeLabel.setText("Postal / Zip code");
		jAddressDetailPanel.add(postalCodeLabel, new GridBagConstraints(0, 16, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		postalCodeField.setFieldWidth(100);
		jAddressDetailPanel.add(postalCodeField, new GridBagConstraints(0, 18, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		countryLabel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		countryLabel.setText("Country");
		jAddressDetailPanel.add(countryLabel, new GridBagConstraints(0, 20, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		countryCombo.setMinimumSize(new Dimension(400, 32));
		countryCombo.setPreferredSize(new Dimension(400, 32));
		// Country changes reach this panel through this listener, which is given the panel itself.
		countryCombo.addItemListener(new JBuyInappContactInfoPanelClosure2(this));
		jAddressDetailPanel.add(countryCombo, new GridBagConstraints(0, 22, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		jAddressPanel.add(jAddressDetailPanel, BorderLayout.CENTER);

		contentPanel.add(jAddressPanel, BorderLayout.SOUTH);

		// Vertical fill with horizontal weight keeps the fixed-width content centered across the
		// viewport.
		scrollContent.add(contentPanel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

		scrollPane.setViewportView(scrollContent);

		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Swing fires a DESELECTED event for the old item and a SELECTED event for the new one;
	 * reacting only to SELECTED keeps updateStateOptions to one run per change.
	 */
	static void onCountryChanged(JBuyInappContactInfoPanel panel, ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			panel.updateStateOptions();
		}
	}
}
