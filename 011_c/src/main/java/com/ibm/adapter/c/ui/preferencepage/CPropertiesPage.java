package com.ibm.adapter.c.ui.preferencepage;

import com.ibm.adapter.c.common.CCodepageHelper;
import com.ibm.adapter.c.common.ICConstants;
import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.etools.c.plugin.CPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Builds the two-tab C importer settings UI inside a preference or property page, and moves values
 * between the widgets and preference-store keys. It listens to its own widgets. parentPage
 * receives error messages, and it also triggers validation when it is a CPreferencePage.
 */
public class CPropertiesPage implements SelectionListener, ModifyListener {

	/**
	 * Copyright stamp
	 */
	public static final String copyright = 
		"Licensed Material - Property of Acme\n com.ibm.adapter.c\n" + //$NON-NLS-1$
		"(C) Copyright Acme Corp. 2004 - All Rights Reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	private Combo comboCompiler;
	private List listIncldPath;
	private Button buttonCPSelect;
	private Button buttonAdd;
	private Button buttonRemove;
	private Button radioBOLittle;
	private Button radioBOBig;
	private Button radioAS32bit;
	private Button radioAS64bit;
	private Button radioSLD64bit;
	private Button radioSLD128bit;
	private Button radioARNatural;
	private Button radioARPower;
	private Button radioARPacked;
	private Button radioPL1;
	private Button radioPL2;
	private Button radioPL4;
	private Button radioPL8;
	private Button radioPL16;
	private Button checkboxUSArray;
	private Button radioSECompact;
	private Button radioSE1;
	private Button radioSE2;
	private Button radioSE4;
	private Button radioSW2;
	private Button radioSW4;
	private Text textCP;
	private Combo comboFPF;
	private Button radioSENull;
	private Button radioSESpace;
	
	// Hashmaps used to associate radio buttons to preference store values
	private final HashMap STRING_ENCODING_VALUES =
		new HashMap(2);
	private final HashMap ADDRESS_SIZE_VALUES =
		new HashMap(2);
	private final HashMap LONG_DOUBLE_SIZE_VALUES =
		new HashMap(2);
	private final HashMap BYTE_ORDER_VALUES =
		new HashMap(2);
	private final HashMap ALIGNMENT_RULE_VALUES =
		new HashMap(3);
	private final HashMap PACK_LEVEL_VALUES =
		new HashMap(5);
	private final HashMap SIZE_ENUM_VALUES =
		new HashMap(4);
	private final HashMap SIZE_WCHAR_VALUES =
		new HashMap(2);

	// Values for compiler and floating point format do not have displayed
	// names so we have to keep them in parallel arrays
	private static final ArrayList COMPILER_VALUES =
		new ArrayList(6);
	private static final ArrayList FLOATING_PT_VALUES =
		new ArrayList(7);

	private DialogPage parentPage;

	private HashMap compilerDefaults = null;
	private boolean controlsCreated = false;

	/**
	 * Constructor for CPropertiesPage
	 */
	public CPropertiesPage(DialogPage page) {
		super();
		parentPage = page;
	}

	// Called to get handle to the codepage
	// text field for use in the code page selection dialog
	public Text getCodePageField() {
		return textCP;
	}
	
	// Initializes values of the combo strings and their associations
	// to the values used in the preference store for page 1
	private void initializePreferenceStoreValuesPage1() {
		// The order here must match ICConstants.COMPILER_DISPLAY_VALUES, because a combo index is
		// used directly as an index into this list. The switch cases 1 to 5 in
		// setCompilerDefaultsPage1 and setCompilerDefaultsPage2 rely on the same order, with 0
		// meaning no platform.
		COMPILER_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString("PLATFORM_NONE_VALUE"));
		COMPILER_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString("PLATFORM_WIN_MSVC_VALUE"));
		COMPILER_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString("PLATFORM_WIN_ICC_VALUE"));
		COMPILER_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString("PLATFORM_AIX_GCC_VALUE"));
		COMPILER_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString("PLATFORM_AIX_XLC_VALUE"));
		COMPILER_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString("PLATFORM_OS390_VALUE"));

		// The order must match ICConstants.FPF_DISPLAY_VALUES. The comboFPF.select(0), select(1)
		// and select(4) calls in setCompilerDefaultsPage1 pick the Intel extended, AIX extended
		// and 390 hex entries by this position.
		FLOATING_PT_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString(
				"FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE"));
		FLOATING_PT_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString(
				"FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE"));
		FLOATING_PT_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString(
				"FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE"));
		FLOATING_PT_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString(
				"FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE"));
		FLOATING_PT_VALUES.add(
			CDiscoveryAgentPlugin.getCImporterString(
				"FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE"));

		// These maps are keyed by the button objects themselves, so this must run after
		// createStringEncoding and createByteOrder have assigned the fields. Run earlier, every
		// key would be null.
		STRING_ENCODING_VALUES.put(radioSENull, 
			CDiscoveryAgentPlugin.getCImporterString("STRING_ENCODING_NULL_VALUE"));
		STRING_ENCODING_VALUES.put(radioSESpace, 
			CDiscoveryAgentPlugin.getCImporterString("STRING_ENCODING_SPACE_VALUE"));

		BYTE_ORDER_VALUES.put(radioBOLittle, 
			CDiscoveryAgentPlugin.getCImporterString("ENDIAN_LITTLE_VALUE"));
		BYTE_ORDER_VALUES.put(radioBOBig, 
			CDiscoveryAgentPlugin.getCImporterString("ENDIAN_BIG_VALUE"));
	}

	// Initializes values of the radio button strings and their associations
	// to the values used in the preference store for page 2
	private void initializePreferenceStoreValuesPage2() {
		// The maps are keyed by button objects, so this must run after the radio groups of page 2
		// exist.
		ADDRESS_SIZE_VALUES.put(radioAS32bit, 
			CDiscoveryAgentPlugin.getCImporterString("ADDRESS_SIZE_MODE_32_VALUE"));
		ADDRESS_SIZE_VALUES.put(radioAS64bit, 
			CDiscoveryAgentPlugin.getCImporterString("ADDRESS_SIZE_MODE_64_VALUE"));

		LONG_DOUBLE_SIZE_VALUES.put(radioSLD64bit,
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"));
		LONG_DOUBLE_SIZE_VALUES.put(radioSLD128bit, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE"));

		ALIGNMENT_RULE_VALUES.put(radioARNatural, 
			CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_NATURAL_VALUE_PREF"));
		ALIGNMENT_RULE_VALUES.put(radioARPower, 
			CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_POWER_VALUE_PREF"));
		ALIGNMENT_RULE_VALUES.put(radioARPacked,
			CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF"));

		PACK_LEVEL_VALUES.put(radioPL1, 
			CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_1_VALUE"));
		PACK_LEVEL_VALUES.put(radioPL2, 
			CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_2_VALUE"));
		PACK_LEVEL_VALUES.put(radioPL4, 
			CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_4_VALUE"));
		PACK_LEVEL_VALUES.put(radioPL8, 
			CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_8_VALUE"));
		PACK_LEVEL_VALUES.put(radioPL16, 
			CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_16_VALUE"));

		SIZE_ENUM_VALUES.put(radioSE1, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_1_VALUE"));
		SIZE_ENUM_VALUES.put(radioSE2, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_2_VALUE"));
		SIZE_ENUM_VALUES.put(radioSE4, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_4_VALUE"));
		// The Compact button is stored under the SIZE_OF_ENUM_5 value, not a separate compact key.
		SIZE_ENUM_VALUES.put(radioSECompact, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_5_VALUE"));

		SIZE_WCHAR_VALUES.put(radioSW2, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE"));
		SIZE_WCHAR_VALUES.put(radioSW4, 
			CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_4_BYTES_VALUE"));
	}

	/**
	 * Entry point for the hosting page. Both tabs are built here, so every widget field is set
	 * once this returns.
	 */
	public Control createContents(Composite parent) {
		// Create the main composite
		Composite composite = createComposite(parent, 1, true);
		createTabControl(composite);

		composite.pack(true);
		composite.layout(true); 
		return composite;
	}
	
	private void createTabControl(Composite parent) {
		TabFolder tabControl = new TabFolder(parent, SWT.NONE);

		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		tabControl.setLayoutData(gridData);

		// Create and set the content for Page 1 of the tab control
		TabItem item = new TabItem(tabControl, SWT.NONE);
		item.setText(Messages.getString("TAB1_LABEL")); //$NON-NLS-1$
		item.setControl(createPage1Contents(tabControl));

		// Create and set the content for Page 2 of the tab control
		item = new TabItem(tabControl, SWT.NONE);
		item.setText(Messages.getString("TAB2_LABEL")); //$NON-NLS-1$
		item.setControl(createPage2Contents(tabControl));
	}

	public Control createPage1Contents(Composite parent) {

		// Create the main composite
		Composite composite = createComposite(parent, 1, false);

		// Add compiler and floating point controls to the composite
		Composite comboComposit = createComposite(composite, 2, false);

		comboCompiler =
			createCombo(comboComposit, Messages.getString("PLATFORM_DISPLAY_NAME")); //$NON-NLS-1$
		comboCompiler.setToolTipText(Messages.getString("PLATFORM_DESCRIPTION")); //$NON-NLS-1$

		comboFPF =
			createCombo(
				comboComposit,
				Messages.getString("FLOATING_POINT_FORMAT_DISPLAY_NAME")); //$NON-NLS-1$
		comboFPF.setToolTipText(Messages.getString("FLOATING_POINT_FORMAT_DESCRIPTION")); //$NON-NLS-1$

		// Add code page controls to the composite
		Composite textComposit = createComposite(composite, 3, false);

		textCP =
			createText(textComposit, Messages.getString("CODEPAGE_DISPLAY_NAME")); //$NON-NLS-1$
		textCP.setToolTipText(Messages.getString("CODEPAGE_DESCRIPTION")); //$NON-NLS-1$

		buttonCPSelect =
			createPushButton(
				textComposit,
				Messages.getString("SELECT_BUTTON")); //$NON-NLS-1$
		buttonCPSelect.setToolTipText(Messages.getString("CODEPAGE_DESCRIPTION")); //$NON-NLS-1$

		checkboxUSArray =
			createCheckBox(
				composite,
				Messages.getString("US_SHORT_ARRAYS_DBCS_DISPLAY_NAME")); //$NON-NLS-1$
		checkboxUSArray.setToolTipText(Messages.getString("US_SHORT_ARRAYS_DBCS_DESCRIPTION")); //$NON-NLS-1$ 		

		// Add string encoding radio buttons to the composite
		createStringEncoding(composite);

		// Add byte order radio buttons to the composite
		createByteOrder(composite);

		composite.pack(true);
		composite.layout(true);

		// Fill in values that are stored in the preference store

		initializePreferenceStoreValuesPage1();
		initializeValuesPage1();
		return composite;
	}

	/**
	 * Second page of the tab control
	 */
	public Control createPage2Contents(Composite parent) {
		// Create the main composite
		Composite composite = createComposite(parent, 1, false);

		// Create a label to sit above the
		// list box and buttons
		Label lbl1 = new Label(composite, SWT.NONE);
		lbl1.setText(Messages.getString("INCLUDE_PATH_DISPLAY_NAME")); //$NON-NLS-1$
		lbl1.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

		// Add the list box and buttons to the composite
		// The parent is the main composite
		Composite listComposit = createComposite(composite, 2, false);

		listIncldPath = createListBox(listComposit);
		listIncldPath.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

		Composite buttonComposit = createComposite(listComposit, 1, true);

		buttonAdd =
			createPushButton(
				buttonComposit,
				Messages.getString("ADD_BUTTON")); //$NON-NLS-1$
		buttonAdd.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

		buttonRemove =
			createPushButton(
				buttonComposit,
				Messages.getString("REMOVE_BUTTON")); //$NON-NLS-1$
		buttonRemove.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

		// Add all of the radio groups to the list composite
		createAddressSize(listComposit);
		createSizeOfLongDouble(listComposit);
		createAlignRule(listComposit);
		createPackLevel(listComposit);
		createSizeOfEnumConstant(listComposit);
		createSizeOfWChar(listComposit);

		// From here on, setCompilerDefaultsPage2 may push values straight into the page-2 radio
		// buttons.
		controlsCreated = true;

		composite.pack(true);
		composite.layout(true);

		// Fill in values that are stored in the preference store
		initializePreferenceStoreValuesPage2();
		initializeValuesPage2();
		// Another chance to set values if the
		// compiler defaults have been set by
		// page 1 setup 
		if (compilerDefaults != null)
			setPage2Values(compilerDefaults);
		return composite;
	}

	/**
	 * Convenience method to create a composite.
	 */
	private Composite createComposite(Composite parent, int numColumns, boolean bGrabExcessVert) {

		Composite composite = new Composite(parent, SWT.NULL);

		// GridLayout
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginHeight = 3;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// GridData
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		if (bGrabExcessVert)
			data.grabExcessVerticalSpace = true;
		composite.setLayoutData(data);

		return composite;
	}

	/**
	 * Convenience method to create a group.
	 */
	private Group createGroup(Composite parent, int numColumns, String label) {

		Group composite = new Group(parent, SWT.NULL);

		// GridLayout
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		// GridData
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		// Label for the group
		composite.setText(label);

		return composite;
	}

	/*
	 * Convenience method to create a text field and label.
	 */
	private Text createText(Composite parent, String label) {
		// Create a label
		Label lbl = new Label(parent, SWT.NONE);
		lbl.setText(label);

		// Create a text field
		Text textField = new Text(parent, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		textField.setLayoutData(gd);
		textField.addSelectionListener(this);
		textField.addModifyListener(this);

		return textField;
	}

	/*
	 * Convenience method to create a combo and label.
	 */
	private Combo createCombo(Composite parent, String label) {
		// Create a label
		Label lbl = new Label(parent, SWT.NONE);
		lbl.setText(label);

		// Create the combo
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gd);		

		combo.addSelectionListener(this);
		return combo;
	}

	/*
	 * Convenience method to create a push button and assign text and style.
	 */
	private Button createPushButton(Composite parent, String label) {
		// Create the button and assign it a label
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);

		// Add the listener
		button.addSelectionListener(this);

		// Set the alignment
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);

		return button;
	}

	/*
	 * Convenience method to create a radio button and assign text and style.
	 */
	private Button createRadioButton(Composite parent, String label) {
		// Create the button and assign it the label
		Button button = new Button(parent, SWT.RADIO);
		button.setText(label);

		// Add the listener
		button.addSelectionListener(this);

		// Set the alignment
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);

		return button;
	}

	/*
	 * Convenience method to create a checkbox and assign text and style.
	 */
	private Button createCheckBox(Composite parent, String label) {
		// Create the button and assign it the label
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);

		// Add the listener
		button.addSelectionListener(this);

		// Set the alignment
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);

		return button;
	}

	/*
	 * Creates the "String Encoding" radio buttons
	 */
	private void createStringEncoding(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 2, Messages.getString("STRING_ENCODING_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("STRING_ENCODING_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioSENull = createRadioButton(group, Messages.getString("STRING_ENCODING_NULL_NAME")); //$NON-NLS-1$
		radioSESpace = createRadioButton(group, Messages.getString("STRING_ENCODING_SPACE_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the list box that contains include path entries.
	 */
	private List createListBox(Composite parent) {
		List list =
			new List(
				parent,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		list.setLayoutData(data);
		list.addSelectionListener(this);
		return list;
	}

	/*
	 * Creates the "Address Size" radio buttons.
	 */
	private void createAddressSize(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 2, Messages.getString("ADDRESS_SIZE_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("ADDRESS_SIZE_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioAS32bit = createRadioButton(group, Messages.getString("ADDRESS_SIZE_MODE_32_NAME")); //$NON-NLS-1$
		radioAS64bit = createRadioButton(group, Messages.getString("ADDRESS_SIZE_MODE_64_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the "Size of Long Double" radio buttons.
	 */
	private void createSizeOfLongDouble(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 2, Messages.getString("SIZE_OF_LONG_DOUBLE_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("SIZE_OF_LONG_DOUBLE_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioSLD64bit = createRadioButton(group, Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_NAME")); //$NON-NLS-1$
		radioSLD128bit = createRadioButton(group, Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the "Byte Order" radio buttons.
	 */
	private void createByteOrder(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 2, Messages.getString("ENDIAN_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("ENDIAN_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioBOLittle = createRadioButton(group, Messages.getString("ENDIAN_LITTLE_NAME")); //$NON-NLS-1$
		radioBOBig = createRadioButton(group, Messages.getString("ENDIAN_BIG_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the "Size of Enum" constant radio buttons.
	 */
	private void createSizeOfEnumConstant(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 4, Messages.getString("SIZE_OF_ENUM_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("SIZE_OF_ENUM_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group,
		// "Compact" first
		radioSECompact = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_COMPACT_NAME")); //$NON-NLS-1$
		radioSE1 = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_1_NAME")); //$NON-NLS-1$
		radioSE2 = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_2_NAME")); //$NON-NLS-1$
		radioSE4 = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_4_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the "Size of wchar_t" radio buttons.
	 */
	private void createSizeOfWChar(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 2, Messages.getString("SIZE_OF_WCHAR_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("SIZE_OF_WCHAR_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioSW2 = createRadioButton(group, Messages.getString("SIZE_OF_WCHAR_2_BYTES_NAME")); //$NON-NLS-1$
		radioSW4 = createRadioButton(group, Messages.getString("SIZE_OF_WCHAR_4_BYTES_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the "Alignment Rule" radio buttons.
	 */
	private void createAlignRule(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 3, Messages.getString("ALIGNMENT_RULE_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("ALIGNMENT_RULE_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioARNatural = createRadioButton(group, Messages.getString("ALIGNMENT_RULE_NATURAL_NAME")); //$NON-NLS-1$
		radioARPower = createRadioButton(group, Messages.getString("ALIGNMENT_RULE_POWER_NAME")); //$NON-NLS-1$
		radioARPacked = createRadioButton(group, Messages.getString("ALIGNMENT_RULE_PACKED_NAME")); //$NON-NLS-1$
	}

	/*
	 * Creates the "Pack Level" radio buttons.
	 */
	private void createPackLevel(Composite parent) {
		// Create a group
		Group group = createGroup(parent, 5, Messages.getString("PACK_LEVEL_DISPLAY_NAME")); //$NON-NLS-1$
		group.setToolTipText(Messages.getString("PACK_LEVEL_DESCRIPTION")); //$NON-NLS-1$

		// Create radio buttons with label for the group
		radioPL1 = createRadioButton(group, Messages.getString("PACK_LEVEL_1_NAME")); //$NON-NLS-1$
		radioPL2 = createRadioButton(group, Messages.getString("PACK_LEVEL_2_NAME")); //$NON-NLS-1$
		radioPL4 = createRadioButton(group, Messages.getString("PACK_LEVEL_4_NAME")); //$NON-NLS-1$
		radioPL8 = createRadioButton(group, Messages.getString("PACK_LEVEL_8_NAME")); //$NON-NLS-1$
		radioPL16 = createRadioButton(group, Messages.getString("PACK_LEVEL_16_NAME")); //$NON-NLS-1$
	}

	/*
	 * The listener interface method that responds to user interaction with the
	 * GUI.
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Clear existing error message
		parentPage.setErrorMessage(null);

		Object source = e.getSource();

		// Do the following whenever an interesting button is pressed.
		if (source == buttonAdd) {
			// Call the Java "directory dialog"
			String work = displayDirectoryDialog();

			// Add the entry to the list box unless it is already there
			addToList(listIncldPath, work);

			// Set the state of the remove button
			setRemoveButtonState();
		} else if (source == buttonRemove) {
			// Called if remove button is pressed
			removeFromList();
		} else if (source == buttonCPSelect) {
			// Select the code page from the dialog
			selectCP(textCP);
		} else if (source == radioARNatural) {
			// All three alignment buttons share one rule: pack level choices are enabled only
			// while Packed is selected.
			setPackLevelEnabled(radioARPacked.getSelection());
		} else if (source == radioARPower) {
			setPackLevelEnabled(radioARPacked.getSelection());
		} else if (source == radioARPacked) {
			setPackLevelEnabled(radioARPacked.getSelection());
		} else if (source == comboCompiler) {
			// Choosing a compiler overwrites page-1 controls and page-2 values with that
			// platform's defaults. Index 0 changes no controls.
			setCompilerDefaults(comboCompiler.getSelectionIndex());
		} else if (source == listIncldPath) {
			// Enable or disable the remove button depending on the selection
			setRemoveButtonState();
		}
	}

	/*
	 * Not used.
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	} // end widgetDefaultSelected

	/*
	 * The code page field has changed, so we need to validate
	 * to detect invalid edits immediately
	 */
	public void modifyText(ModifyEvent e) {
		// Only edits to the code page field are validated live, and only when the host page is a
		// CPreferencePage.
		if ((e.getSource() == textCP) && (parentPage instanceof CPreferencePage)) {
			((CPreferencePage) parentPage).validate();
		}
	}

	/**
	 * Page 1 is updated directly. Page 2 goes through compilerDefaults so the values survive if
	 * page 2 is not yet built.
	 */
	private void setCompilerDefaults(int selection) {
		setCompilerDefaultsPage1(selection);
		setCompilerDefaultsPage2(selection);
	}

	/*
	 * Constrols are setup to reflect the chosen compiler
	 */
	private void setCompilerDefaultsPage1(int selection) {
		// Case numbers are indices into COMPILER_VALUES. Index 0 and unknown indices leave every
		// control as it is.
		switch (selection) {
			//PLATFORM_WIN_MSVC_VALUE
			case 1 : {
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				comboFPF.select(0);
				radioBOLittle.setSelection(true);
				radioBOBig.setSelection(false);
				textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE_WIN")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_WIN_ICC_VALUE
			case 2 : {
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				comboFPF.select(0);
				radioBOLittle.setSelection(true);
				radioBOBig.setSelection(false);
				textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE_WIN")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_AIX_GCC_VALUE
			case 3 : {
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				comboFPF.select(1);
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE_AIX")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_AIX_XLC_VALUE
			case 4 : {
				radioSENull.setSelection(true);
				radioSESpace.setSelection(false);
				comboFPF.select(1);
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE_AIX")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_OS390_VALUE
			case 5 : {
				radioSENull.setSelection(false);
				radioSESpace.setSelection(true);
				comboFPF.select(4);
				radioBOLittle.setSelection(false);
				radioBOBig.setSelection(true);
				textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE_OS390")); //$NON-NLS-1$
				break;
			}
			default : {
			}
		}
	}

	/*
	 * Constrols are setup to reflect the chosen compiler
	 */
	public void setCompilerDefaultsPage2(int selection) {
		// The map is created once and never cleared. Keys set by an earlier choice stay unless the
		// new case overwrites them. For example, picking case 3 and then case 4 keeps PACK_LEVEL
		// 4, because case 4 sets no pack level.
		if (compilerDefaults == null)
			compilerDefaults = new HashMap();

		switch (selection) {
			//PLATFORM_WIN_MSVC_VALUE
			case 1 : {
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_ALIGNMENT_RULE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_PACK_LEVEL", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_8_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_ENUM", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_4_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_WCHAR", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_WIN_ICC_VALUE
			case 2 : {
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_ALIGNMENT_RULE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_PACK_LEVEL", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_8_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_ENUM", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_5_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_WCHAR", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_AIX_GCC_VALUE
			case 3 : {
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_ALIGNMENT_RULE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_PACK_LEVEL", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_4_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_ENUM", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_4_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_WCHAR", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_AIX_XLC_VALUE
			case 4 : {
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_ALIGNMENT_RULE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_POWER_VALUE_PREF")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_ENUM", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_4_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_WCHAR", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE")); //$NON-NLS-1$
				break;
			}
			//PLATFORM_OS390_VALUE
			case 5 : {
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_ALIGNMENT_RULE", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_PACK_LEVEL", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_1_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_ENUM", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_4_VALUE")); //$NON-NLS-1$
				compilerDefaults.put(
					"com.ibm.etools.c.C_SIZE_OF_WCHAR", //$NON-NLS-1$
					CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_2_BYTES_VALUE")); //$NON-NLS-1$
				break;
			}
			default : {
			}
		}

		// Before page 2 exists, the values stay only in the map and are applied at the end of
		// createPage2Contents.
		if (controlsCreated)
			setPage2Values(compilerDefaults);
	}

	/**
	 * Applies the keys present in values to the page-2 radio groups. Absent keys leave a group
	 * unchanged. An unrecognised value falls to that group's fallback: 32-bit address, 64-bit long
	 * double, Natural alignment, pack level 1, enum size 4, or wchar 2 bytes.
	 */
	private void setPage2Values(HashMap values) {
		// Temporary work string
		String work;

		// Address size
		work = (String) values.get("com.ibm.etools.c.C_ADDRESS_SIZE");
		if (work != null) {
			if (work.equals(CDiscoveryAgentPlugin.getCImporterString("ADDRESS_SIZE_MODE_64_VALUE"))) {
				radioAS32bit.setSelection(false);
				radioAS64bit.setSelection(true);
			} else {
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
			}
		}

		// Size of long double
		work = (String) values.get("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE"); //$NON-NLS-1$
		if (work != null) {
			if (work
				.equals(CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE"))) { //$NON-NLS-1$
				radioSLD64bit.setSelection(false);
				radioSLD128bit.setSelection(true);
			} else {
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
			}
		}

		// Alignment rule
		work = (String) values.get("com.ibm.etools.c.C_ALIGNMENT_RULE"); //$NON-NLS-1$
		if (work != null) {
			// Groups with more than two buttons are cleared first, because setSelection on one
			// radio button does not deselect the others when set from code.
			disableAlignmentButtons();
			if (work.equals(CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_POWER_VALUE_PREF"))) { //$NON-NLS-1$
				radioARPower.setSelection(true);
			} else if (
				work.equals(CDiscoveryAgentPlugin.getCImporterString("ALIGNMENT_RULE_PACKED_VALUE_PREF"))) { //$NON-NLS-1$
				radioARPacked.setSelection(true);
			} else {
				radioARNatural.setSelection(true);
			}
		}
		// Runs even when no alignment key was given, so the enabled state always follows the
		// current Packed selection.
		setPackLevelEnabled(radioARPacked.getSelection());

		// Pack level
		work = (String) values.get("com.ibm.etools.c.C_PACK_LEVEL"); //$NON-NLS-1$
		if (work != null) {
			disablePackButtons();
			if (work.equals(CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_2_VALUE"))) { //$NON-NLS-1$
				radioPL2.setSelection(true);
			} else if (work.equals(CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_4_VALUE"))) { //$NON-NLS-1$
				radioPL4.setSelection(true);
			} else if (work.equals(CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_8_VALUE"))) { //$NON-NLS-1$
				radioPL8.setSelection(true);
			} else if (work.equals(CDiscoveryAgentPlugin.getCImporterString("PACK_LEVEL_16_VALUE"))) { //$NON-NLS-1$
				radioPL16.setSelection(true);
			} else {
				radioPL1.setSelection(true);
			}
		}

		// Size of enum
		work = (String) values.get("com.ibm.etools.c.C_SIZE_OF_ENUM"); //$NON-NLS-1$
		if (work != null) {
			disableSizeEnumButtons();
			if (work.equals(CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_1_VALUE"))) { //$NON-NLS-1$
				radioSE1.setSelection(true);
			} else if (work.equals(CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_2_VALUE"))) { //$NON-NLS-1$
				radioSE2.setSelection(true);
			} else if (work.equals(CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_ENUM_5_VALUE"))) { //$NON-NLS-1$
				radioSECompact.setSelection(true);
			} else {
				radioSE4.setSelection(true);
			}
		}

		// Size of wchar_t
		work = (String) values.get("com.ibm.etools.c.C_SIZE_OF_WCHAR"); //$NON-NLS-1$
		if (work != null) {
			if (work.equals(CDiscoveryAgentPlugin.getCImporterString("SIZE_OF_WCHAR_4_BYTES_VALUE"))) { //$NON-NLS-1$
				radioSW2.setSelection(false);
				radioSW4.setSelection(true);
			} else {
				radioSW2.setSelection(true);
				radioSW4.setSelection(false);
			}
		}
	}

	// Used to deselect all pack level buttons so that they cannot be set both ways
	private void disablePackButtons() {
		radioPL1.setSelection(false);
		radioPL2.setSelection(false);
		radioPL4.setSelection(false);
		radioPL8.setSelection(false);
		radioPL16.setSelection(false);
	}

	// Used to deselect all alignment rule buttons so that they cannot be set both ways
	private void disableAlignmentButtons() {
		radioARNatural.setSelection(false);
		radioARPacked.setSelection(false);
		radioARPower.setSelection(false);
	}

	// Used to deselect all string encoding buttons so that they cannot be set both ways
	private void disableStringEncodingButtons() {
		radioSENull.setSelection(false);
		radioSESpace.setSelection(false);
	}

	// Used to deselect all byte order buttons so that they cannot be set both ways
	private void disableByteOrderButtons() {
		radioBOLittle.setSelection(false);
		radioBOBig.setSelection(false);
	}

	// Used to deselect all size of enum buttons so that they cannot be set both ways
	private void disableSizeEnumButtons() {
		radioSE1.setSelection(false);
		radioSE2.setSelection(false);
		radioSE4.setSelection(false);
		radioSECompact.setSelection(false);
	}

	/*
	 * Returns the preference store associated with the plugin
	 * @return IPreferenceStore
	 */
	private IPreferenceStore getPreferenceStore() {
		// Values are read from the CPlugin store, not from this plug-in's own store.
		return CPlugin.getDefault().getPreferenceStore();
	}

	/*
	 * Initializes the preference values from the preference store for the plug-in.
	 * This utility method is used to set the default values of the prefernce
	 * page to the currently set values.
	 */
	private void initializeValuesPage1() {
		String work;
		IPreferenceStore store = getPreferenceStore();

		// Initialize the compiler value
		work = new String(store.getString("com.ibm.etools.c.C_COMPILER_NAME")); //$NON-NLS-1$
		int match;

		//  Fill in the combo box
		for (int i = 0;
			i < ICConstants.COMPILER_DISPLAY_VALUES.length;
			i++) {
			comboCompiler.add(ICConstants.COMPILER_DISPLAY_VALUES[i]);
		}
		// Select the appropriate index in the combo box.
		match = COMPILER_VALUES.indexOf(work);
		// A stored compiler name that matches no known value, including an empty one, selects
		// index 0.
		if (match < 0)
			match = 0;
		comboCompiler.select(match);

		// Initialize the floating point format value
		work = new String(store.getString("com.ibm.etools.c.C_FLOATING_POINT_FORMAT")); //$NON-NLS-1$

		//  Fill in the combo box
		for (int i = 0; i < ICConstants.FPF_DISPLAY_VALUES.length; i++) {
			comboFPF.add(ICConstants.FPF_DISPLAY_VALUES[i]);
		}
		// Select the format in the combo box
		match = FLOATING_PT_VALUES.indexOf(work);
		if (match < 0)
			match = 0;
		comboFPF.select(match);

		// Initialize the code page
		work = new String(store.getString("com.ibm.etools.c.C_CODEPAGE")); //$NON-NLS-1$
		// An empty stored code page falls back to the message default. Loading it is no edit: it
		// must not validate the page, which stores the controls below before they are read.
		textCP.removeModifyListener(this);
		if ((work != null) && (work.length() > 0))
			textCP.setText(work);
		else
			textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE")); //$NON-NLS-1$
		textCP.addModifyListener(this);

		// Initialize the string encoding
		disableStringEncodingButtons();
		work = new String(store.getString("com.ibm.etools.c.C_STRING_ENCODING")); //$NON-NLS-1$
		if (work != null) {
			// Reverse lookup from stored value to button. A value that matches no button selects
			// Null encoding.
			Button b = (Button) getKey(STRING_ENCODING_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				radioSENull.setSelection(true);
			}
		}

		// Initialize the US arrays of short
		work = new String(store.getString("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS")); //$NON-NLS-1$		
		// Only the exact TRUE value checks the box. Anything else, including empty, leaves it
		// unchecked.
		if ((work != null)
			&& work.equals(CDiscoveryAgentPlugin.getCImporterString("US_SHORT_ARRAYS_DBCS_TRUE_VALUE"))) { //$NON-NLS-1$
			checkboxUSArray.setSelection(true);
		} else {
			checkboxUSArray.setSelection(false);
		}

		// Initialize the byte ordering
		disableByteOrderButtons();
		work = new String(store.getString("com.ibm.etools.c.C_BYTE_ORDER")); //$NON-NLS-1$
		if (work != null) {
			Button b = (Button) getKey(BYTE_ORDER_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				// An unrecognised byte order selects Little.
				radioBOLittle.setSelection(true);
			}
		}
	}

	private void initializeValuesPage2() {
		// Temporary work string
		String work;

		// Temporary work int
		int iValue = 0;

		// Initialize the path
		IPreferenceStore store = getPreferenceStore();
		work = new String(store.getString("com.ibm.etools.c.C_INCLUDE_PATH")); //$NON-NLS-1$
		loadList(listIncldPath, work);
		setRemoveButtonState();

		// Initialize the address size values
		iValue = store.getInt("com.ibm.etools.c.C_ADDRESS_SIZE"); //$NON-NLS-1$
		switch (iValue) {
			case 32 :
				{
					radioAS32bit.setSelection(true);
					radioAS64bit.setSelection(false);
					break;
				}
			case 64 :
				{
					radioAS32bit.setSelection(false);
					radioAS64bit.setSelection(true);
					break;
				}
			default :
				{
					radioAS32bit.setSelection(true);
					radioAS64bit.setSelection(false);
					break;
				}
		}

		// Initialize the long double size
		iValue = store.getInt("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE"); //$NON-NLS-1$
		switch (iValue) {
			case 64 :
				{
					radioSLD64bit.setSelection(true);
					radioSLD128bit.setSelection(false);

					break;
				}
			case 128 :
				{
					radioSLD64bit.setSelection(false);
					radioSLD128bit.setSelection(true);
					break;
				}
			default :
				{
					radioSLD64bit.setSelection(true);
					radioSLD128bit.setSelection(false);
					break;
				}
		}

		// Initialize the alignment rule
		disableAlignmentButtons();
		work = new String(store.getString("com.ibm.etools.c.C_ALIGNMENT_RULE")); //$NON-NLS-1$
		if (work != null) {
			Button b = (Button) getKey(ALIGNMENT_RULE_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				// An unrecognised alignment rule selects Natural.
				radioARNatural.setSelection(true);
			}
		}

		// Initialize the pack level value
		disablePackButtons();
		work = new String(store.getString("com.ibm.etools.c.C_PACK_LEVEL")); //$NON-NLS-1$
		if (work != null) {
			Button b = (Button) getKey(PACK_LEVEL_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				// An unrecognised pack level selects 1.
				radioPL1.setSelection(true);
			}
		}
		// Must follow both the alignment and the pack level steps, so disabled pack buttons still
		// show the loaded value.
		setPackLevelEnabled(radioARPacked.getSelection());

		// Initialize the size of enum value
		disableSizeEnumButtons();
		work = new String(store.getString("com.ibm.etools.c.C_SIZE_OF_ENUM")); //$NON-NLS-1$
		if (work != null) {
			Button b = (Button) getKey(SIZE_ENUM_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				// An unrecognised enum size selects 4.
				radioSE4.setSelection(true);
			}
		}

		// Initialize the wchar_t value
		work = new String(store.getString("com.ibm.etools.c.C_SIZE_OF_WCHAR")); //$NON-NLS-1$
		if (work != null) {
			Button b = (Button) getKey(SIZE_WCHAR_VALUES, work);
			// Only the 4-byte value is checked for. Every other value, including no match, selects
			// 2 bytes.
			if (b == radioSW4) {
				radioSW4.setSelection(true);
				radioSW2.setSelection(false);
			} else {
				radioSW2.setSelection(true);
				radioSW4.setSelection(false);
			}
		}
	}

	/**
	 * Simple method to add a list value to a list box. It requires that
	 * parameter not be null or blank and checks the contents of the
	 * list for the same value already being present (ignoring case).
	 * If it finds a duplicate entry, it ignores the parameter being passed.
	 */
	private void addToList(List listIncldPath, String aString) {
		// Duplicates are compared ignoring case, so "Inc" is not added when "inc" is already
		// listed.
		String work = new String(""); //$NON-NLS-1$
		int itemCount = 0;
		
		//Don't allow null entries
		if ((listIncldPath != null) && (aString != null) && (aString.length() > 0)) {			
			 boolean bItemExist = false;
					 					 
			 // Get the count of items in the list
			 itemCount = listIncldPath.getItemCount();
					 
			// Search for the same item
			for (int i = 0; i < itemCount; i++) {
				work = listIncldPath.getItem(i);
						 
			// Don't add if one exists already
			if (work.compareToIgnoreCase(aString) == 0) {
				bItemExist = true;
			}
		}
				 
		// Now add the item
		if (!bItemExist) {
			listIncldPath.add(aString);
			}
		} //Quit here if duplicates or null
	}

	/**
	 * Private method to load a list box from a property.
	 * Items in the property string are separated by
	 * ICConstants.INCLUDE_PATH_SEPARATOR.
	 */
	private void loadList(List listIncldPath, String aString) {
		// Splits aString on ICConstants.INCLUDE_PATH_SEPARATOR and appends each piece. With
		// separator S, "aSbSc" adds a, b and c. Text without a separator is added whole. The loop
		// is capped at 1000 entries.
		int startix = 0;
		int endix = 0;
		int count = 0;
		if ((listIncldPath != null)
			&& (aString != null)
			&& (aString.length() > 0)) {

			
			int ix = aString.indexOf(ICConstants.INCLUDE_PATH_SEPARATOR);
			//In case of just one item allow it to be added
			if (ix < 0)
				listIncldPath.add(aString.substring(startix));

			// The test is ix > 0, so a separator at position 0 stops the loop before anything is
			// added.
			while (ix > 0) {
				endix = ix;

				// Add the string to the list
				listIncldPath.add(aString.substring(startix, endix));

				// Compute the start point for the next one
				startix = ix + 1;

				// ix < 1 exits the loop

				ix =
					aString.indexOf(
						ICConstants.INCLUDE_PATH_SEPARATOR,
						startix);
				//In case just one left add it
				if ((ix < 1) && (endix < aString.length())) {
					endix = aString.length();
					listIncldPath.add(aString.substring(startix, endix));
				}

				// Avoid infinite loop just in case
				if (++count > 1000) {
					ix = -1;
				}
			} // end while
		}
	} // end loadList()

	/**
	 * Simple helper method to retrieve keys from the hash table by value.
	 */
	private Object getKey(Map map, Object value) {
		Object obj = null;
      	Iterator iterator = map.keySet().iterator();
  
      	while (iterator.hasNext() && (obj == null)) 
      	{
            obj = iterator.next();
            if (!map.get(obj).equals(value))
            	obj = null;
      	}
        return obj;
	}
    

	/**
	 * Opens a directory selection dialog and returns the chosen
	 * directory, or null if the dialog was cancelled.
	 */
	private String displayDirectoryDialog() {
		String work = new String(""); //$NON-NLS-1$

		DirectoryDialog myDirectoryDialog =
			new DirectoryDialog(listIncldPath.getShell());
		work = myDirectoryDialog.open();
		return work;
	}

	/**
	 * Opens the code page selection dialog and puts the chosen
	 * code page into the given text field.
	 */
	private void selectCP(Text textCP) {
		if (textCP != null) {
			CCodePageSelectionDialog ccpsd =
				new CCodePageSelectionDialog(
					new Shell(),
					textCP.getText());

			if (ccpsd != null) {
				int rtnBtn = ccpsd.open();
				// Zero is the dialog's OK return code. Any other code leaves the field unchanged.
				if (rtnBtn == 0) {
					textCP.setText((String) ccpsd.getSelectedObject());
				}
			}
		}
	}

	/**
	 * Called to soft-disable the pack level settings if alignment is not packed.
	 */
	private void setPackLevelEnabled(boolean enabled) {
		radioPL1.setEnabled(enabled);
		radioPL2.setEnabled(enabled);
		radioPL4.setEnabled(enabled);
		radioPL8.setEnabled(enabled);
		radioPL16.setEnabled(enabled);
	}

	/**
	 * Called when the user clicks the 'Defaults' button.
	 * This method resets the values in the grid fields of
	 * the preference property page to their default values.  
	 */
	public void performDefaults() {
		// Both tabs are reset, but nothing is written to the store here.
		performDefaultsPage1();
		performDefaultsPage2();
	}

	/**
	 * Called when the user clicks the 'Defaults' button.
	 * This method resets the values in the grid fields of
	 * the preference property page to their default values.  
	 */
	public void performDefaultsPage1() {
		// Set compiler, string encoding, and byte order
		comboCompiler.select(0);
		comboFPF.select(0);
		textCP.setText(Messages.getString("CODEPAGE_DEFAULT_VALUE")); //$NON-NLS-1$

		radioSENull.setSelection(true);
		radioSESpace.setSelection(false);

		// Treat short arrays as DBCS (Japan)
		checkboxUSArray.setSelection(false);

		radioBOLittle.setSelection(true);
		radioBOBig.setSelection(false);

		parentPage.setErrorMessage(null);
	}

	/**
	 * Called when the user clicks the 'Defaults' button.
	 * This method resets the values in the grid fields of
	 * the preference property page to their default values.  
	 */
	public void performDefaultsPage2() {
		listIncldPath.removeAll();

		//Set Address size,long double size, alignment rule, pack level
		radioAS32bit.setSelection(true);
		radioAS64bit.setSelection(false);

		radioSLD64bit.setSelection(true);
		radioSLD128bit.setSelection(false);

		radioARNatural.setSelection(true);
		radioARPower.setSelection(false);
		radioARPacked.setSelection(false);
		radioPL1.setSelection(true);
		radioPL2.setSelection(false);
		radioPL4.setSelection(false);
		radioPL8.setSelection(false);
		radioPL16.setSelection(false);
		// The default alignment is Natural, so the pack buttons start disabled while showing 1.
		setPackLevelEnabled(false);

		// Set constants and SIZE_OF_WCHAR
		radioSE1.setSelection(false);
		radioSE2.setSelection(false);
		radioSE4.setSelection(true);
		radioSECompact.setSelection(false);
		radioSW2.setSelection(true);
		radioSW4.setSelection(false);
		parentPage.setErrorMessage(null);
		// The list is now empty, so this disables Remove.
		setRemoveButtonState();
	}

	/**
	 * Validates the page and returns the error messages found.
	 * A non-empty vector will cause validation errors.
	 */
	public Vector getValidationErrorMessages() {
		// Only code page checks contribute. An empty vector means the page is valid.
		Vector errorMessages = new Vector(50);
		errorMessages = getCodepageValidationErrorMessages();
		return errorMessages;
	}

	/**
	 * This method checks the codepage and if it determines that it is not valid,
	 * it adds the error message to a vector. A non-empty vector will cause
	 * validation errors.
	 */
	public Vector getCodepageValidationErrorMessages() {
		Vector errorMessages = new Vector(1);

		// Get the list of available code page names
		String[] sa = CCodepageHelper.getInstance().findCCodePages();

		// Check if the codepage selected by the user is valid
		boolean match = false;
		// Case-sensitive exact match against the names returned by CCodepageHelper. An empty field
		// never matches unless the helper lists an empty name.
		for (int i = 0; i < sa.length; i++) {
			if (textCP.getText().equals(sa[i])) {
				match = true;
				break;
			}
		}

		// Add error message if the text value is invalid
		if (!match)
			errorMessages.add(Messages.getString("ERROR_INVALID_CODEPAGE"));
		return errorMessages;
	}

	/**
	 * Method called when the remove button is pressed.
	 * Removes the selected item, or shows a warning if nothing is selected.
	 */
	private void removeFromList() {
		int selection = 0;
		if (listIncldPath != null) {
			// See if there is anything selected
			selection = listIncldPath.getSelectionCount();

			// Remove without a selection shows a warning instead of removing anything.
			if (selection < 1) {
				// Message generated if no selection made
				parentPage
					.setErrorMessage(
						CDiscoveryAgentPlugin.getResourceString(
							"WARNING_INCLUDE_PATH_SELECTION"));
			} else {
				// The list is single-select, so only this one index is removed.
				selection = listIncldPath.getSelectionIndex();
				listIncldPath.remove(selection);
				setRemoveButtonState();
			}
		}
	}

	/**
	 * Enables the remove button only if an entry in the list is selected.
	 */
	protected void setRemoveButtonState() {
		if (listIncldPath != null) {
			int itemCount = listIncldPath.getSelectionCount();
			if (itemCount > 0) {
				buttonRemove.setEnabled(true);
			} else {
				buttonRemove.setEnabled(false);
			}
		}
	}

	/**
	 * Returns the values of both tabs for storage in the preference store.
	 * Each entry in the include path list box represents an entry in the
	 * path property; items within the property are separated by
	 * ICConstants.INCLUDE_PATH_SEPARATOR.
	 */
	public HashMap getValues() {
		// One map collects both tabs. Page 2 adds its keys to the map filled by page 1.
		HashMap propertyMap = new HashMap();

		// Set the page one values and return results in existing map
		getValuesPage1(propertyMap);
		// Set the page two values and return results in existing map
		return getValuesPage2(propertyMap);
	}

	/*
	* Returns the preference store values for the first tab.
	*/
	public HashMap getValuesPage1(HashMap propertyMap) {
		// Set compiler
		if (comboCompiler.getSelectionIndex() >= 0) {
			propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", (String)COMPILER_VALUES.get(comboCompiler.getSelectionIndex()));  //$NON-NLS-1$			
		} else {
			propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", (String)COMPILER_VALUES.get(0)); //$NON-NLS-1$
		}

		// Set code page
		propertyMap.put("com.ibm.etools.c.C_CODEPAGE", textCP.getText()); //$NON-NLS-1$

		// Set floating point format
		if (comboFPF.getSelectionIndex() >= 0) {
			propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String)FLOATING_PT_VALUES.get(comboFPF.getSelectionIndex())); //$NON-NLS-1$			
		} else {
			propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", (String)FLOATING_PT_VALUES.get(0)); //$NON-NLS-1$
		}

		// Set string encoding 
		if (radioSENull.getSelection()) {
			propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", (String)STRING_ENCODING_VALUES.get(radioSENull)); //$NON-NLS-1$
		} else {
			propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", (String)STRING_ENCODING_VALUES.get(radioSESpace)); //$NON-NLS-1$
		}

		// Set US short arrays
		if (checkboxUSArray.getSelection()) {
			propertyMap.put(
				"com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS",
				CDiscoveryAgentPlugin.getCImporterString("US_SHORT_ARRAYS_DBCS_TRUE_VALUE")); //$NON-NLS-1$
		} else {
			propertyMap.put(
				"com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS",
				CDiscoveryAgentPlugin.getCImporterString("US_SHORT_ARRAYS_DBCS_FALSE_VALUE")); //$NON-NLS-1$
		}

		// Set byte order 
		if (radioBOBig.getSelection()) {
			propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", (String)BYTE_ORDER_VALUES.get(radioBOBig)); //$NON-NLS-1$
		} else {
			propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", (String)BYTE_ORDER_VALUES.get(radioBOLittle)); //$NON-NLS-1$
		}

		return propertyMap;
	}

	/*
	* Returns the preference store values from the second tab.
	*/
	public HashMap getValuesPage2(HashMap propertyMap) {
		int itemCount = 0; // init to 0 items in the list
		int iValue = 0;

		// If the list or the map is null, the map is returned without page-2 keys.
		if ((listIncldPath != null) && (propertyMap != null)) {
			String work = new String(""); //$NON-NLS-1$
			itemCount = listIncldPath.getItemCount();

			// No separator after the last entry
			for (int i = 0; i < itemCount; i++) {
				// Entries are joined with no trailing separator. For example, [a, b] becomes "a" +
				// separator + "b", and an empty list becomes "".
				if (i == (itemCount - 1)) {
					work = work + listIncldPath.getItem(i);
				} else { // not last one
					work = work + listIncldPath.getItem(i);
					work = work + ICConstants.INCLUDE_PATH_SEPARATOR;
				}
			}

			// Store the value in the hashmap for use in the caller method
			propertyMap.put("com.ibm.etools.c.C_INCLUDE_PATH", work); //$NON-NLS-1$

			// Set address size
			if (radioAS32bit.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", (String)ADDRESS_SIZE_VALUES.get(radioAS32bit)); //$NON-NLS-1$
			} else {
				propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", (String)ADDRESS_SIZE_VALUES.get(radioAS64bit)); //$NON-NLS-1$
			}

			// Set size of long double
			if (radioSLD128bit.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", (String)LONG_DOUBLE_SIZE_VALUES.get(radioSLD128bit)); //$NON-NLS-1$
			} else {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", (String)LONG_DOUBLE_SIZE_VALUES.get(radioSLD64bit)); //$NON-NLS-1$
			}

			// Set alignment rule
			if (radioARNatural.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", (String)ALIGNMENT_RULE_VALUES.get(radioARNatural)); //$NON-NLS-1$
			} else if (radioARPower.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", (String)ALIGNMENT_RULE_VALUES.get(radioARPower)); //$NON-NLS-1$
			} else {
				propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", (String)ALIGNMENT_RULE_VALUES.get(radioARPacked)); //$NON-NLS-1$
			}

			// Set pack level
			if (radioPL1.getSelection()) {
				iValue = 1;
			} else if (radioPL2.getSelection()) {
				iValue = 2;
			} else if (radioPL4.getSelection()) {
				iValue = 4;
			} else if (radioPL8.getSelection()) {
				iValue = 8;
			} else {
				iValue = 16;
			}
			propertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", String.valueOf(iValue)); //$NON-NLS-1$

			// Set size of enum
			if (radioSECompact.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String)SIZE_ENUM_VALUES.get(radioSECompact)); //$NON-NLS-1$
			} else if (radioSE1.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String)SIZE_ENUM_VALUES.get(radioSE1)); //$NON-NLS-1$
			} else if (radioSE2.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String)SIZE_ENUM_VALUES.get(radioSE2)); //$NON-NLS-1$
			} else {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", (String)SIZE_ENUM_VALUES.get(radioSE4)); //$NON-NLS-1$
			}

			// Set wchar_t
			if (radioSW2.getSelection()) {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", (String)SIZE_WCHAR_VALUES.get(radioSW2)); //$NON-NLS-1$
			} else {
				propertyMap.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", (String)SIZE_WCHAR_VALUES.get(radioSW4)); //$NON-NLS-1$
			}

			// These values have no controls on the page and are always set
			propertyMap.put(
				"com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR",
				Messages.getString("THROW_EXCEPTION_ON_ERROR_TRUE_VALUE"));
			propertyMap.put("com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR",
				Messages.getString("TREAT_UNKNOWN_TYPE_AS_ERR_FALSE_VALUE"));

			return propertyMap;
		}
		return propertyMap;
	}
	/**
	 * Assumes the host page's control and all widgets of both tabs already exist.
	 */
	public void setHelpContextIds() {
		// Set help for the whole page
		WorkbenchHelp.setHelp(parentPage.getControl(), "com.ibm.adapter.c.pccp0010");
		// Set help for page 1
		setHelpContextIdsPage1();
		// Set help for page 2
		setHelpContextIdsPage2();
	}
	public void setHelpContextIdsPage1() {
		// Set help for page 1
		WorkbenchHelp.setHelp(
			comboCompiler,
			"com.ibm.adapter.c.pccp0020");
		WorkbenchHelp.setHelp(textCP, "com.ibm.adapter.c.pccp0040");
		WorkbenchHelp.setHelp(comboFPF, "com.ibm.adapter.c.pccp0050");
		WorkbenchHelp.setHelp(radioSENull, "com.ibm.adapter.c.pccp0060");
		WorkbenchHelp.setHelp(radioSESpace, "com.ibm.adapter.c.pccp0070");
		WorkbenchHelp.setHelp(radioBOLittle, "com.ibm.adapter.c.pccp0130");
		WorkbenchHelp.setHelp(radioBOBig, "com.ibm.adapter.c.pccp0140");
		WorkbenchHelp.setHelp(checkboxUSArray, "com.ibm.adapter.c.pccp0230");
	}
	public void setHelpContextIdsPage2() {
		// Set help for page 2
		WorkbenchHelp.setHelp(listIncldPath, "com.ibm.adapter.c.pccp0080");
		WorkbenchHelp.setHelp(radioAS32bit, "com.ibm.adapter.c.pccp0090");
		WorkbenchHelp.setHelp(radioAS64bit, "com.ibm.adapter.c.pccp0100");
		WorkbenchHelp.setHelp(radioSLD64bit, "com.ibm.adapter.c.pccp0110");
		WorkbenchHelp.setHelp(radioSLD128bit, "com.ibm.adapter.c.pccp0120");
		WorkbenchHelp.setHelp(radioARNatural, "com.ibm.adapter.c.pccp0150");
		WorkbenchHelp.setHelp(radioARPower, "com.ibm.adapter.c.pccp0160");
		WorkbenchHelp.setHelp(radioARPacked, "com.ibm.adapter.c.pccp0170");
		WorkbenchHelp.setHelp(radioPL1, "com.ibm.adapter.c.pccp0180");
		WorkbenchHelp.setHelp(radioPL2, "com.ibm.adapter.c.pccp0190");
		WorkbenchHelp.setHelp(radioPL4, "com.ibm.adapter.c.pccp0200");
		WorkbenchHelp.setHelp(radioPL8, "com.ibm.adapter.c.pccp0210");
		WorkbenchHelp.setHelp(radioPL16, "com.ibm.adapter.c.pccp0220");
		WorkbenchHelp.setHelp(radioSECompact, "com.ibm.adapter.c.pccp0240");
		WorkbenchHelp.setHelp(radioSE1, "com.ibm.adapter.c.pccp0250");
		WorkbenchHelp.setHelp(radioSE2, "com.ibm.adapter.c.pccp0260");
		WorkbenchHelp.setHelp(radioSE4, "com.ibm.adapter.c.pccp0270");
		WorkbenchHelp.setHelp(radioSW2, "com.ibm.adapter.c.pccp0280");
		WorkbenchHelp.setHelp(radioSW4, "com.ibm.adapter.c.pccp0290");
	}
}
