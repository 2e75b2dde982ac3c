/*
 * Builds and drives a two-tab SWT panel of C compiler and data-layout settings, hosted by a JFace
 * DialogPage that it uses for error messages, help and validation. createContents builds both
 * tabs. Each tab builder creates its widgets, fills the button-to-value maps, then loads the
 * widgets from the CPlugin preference store. User actions arrive through widgetSelected and
 * modifyText; choosing a compiler pushes preset values into the widgets, and the second tab's
 * presets wait in compilerDefaults until that tab exists. getValues reads the widgets back into a
 * map of preference keys to strings, and performDefaults resets the widgets.
 */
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

import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Acts as the selection and modify listener for every widget it creates, so widgetSelected and
 * modifyText tell widgets apart by comparing the event source with the fields below.
 */
public class CPropertiesPage implements SelectionListener, ModifyListener {

    public static final String copyright =
        "Licensed Material - Property of Sample Company\n " //$NON-NLS-1$
            + "com.ibm.adapter.c" //$NON-NLS-1$
            + "\n(C) Copyright Sample Company 2004 - All Rights Reserved.\n"  //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Company."; //$NON-NLS-1$

    // Input Property Page Widgets Page 1
    // Compiler Selection
    private Combo comboCompiler;
    // Code Page for all char fields
    private Text textCP;
    /**
     * Opens the code page selection dialog, whose result is written back into textCP.
     */
    private Button buttonCPSelect;

    /**
     * Read-only combo of floating point formats; its indices line up with FLOATING_PT_VALUES.
     */
    private Combo comboFPF;
    //	checkbox for Unicode short arrays encoded DBCS     
    private Button checkboxUSArray;
 
    // Property Page Widgets Page 2
    private List listIncldPath;
    /**
     * Add and Remove edit listIncldPath; Remove is enabled only while a list item is selected (see
     * setRemoveButtonState).
     */
    private Button buttonAdd;
    private Button buttonRemove;

    // Property Page Widgets Page 1
    private Button radioBOLittle;
    private Button radioBOBig;

    // Property Page Widgets Page 2
    private Button radioAS32bit;
    private Button radioAS64bit;
    private Button radioSLD64bit;
    private Button radioSLD128bit;
    private Button radioARNatural;
    private Button radioARPower;
    private Button radioARPacked;
    /**
     * The pack level buttons are enabled only while radioARPacked is selected; setPackLevelEnabled
     * keeps them in step.
     */
    private Button radioPL1, radioPL2, radioPL4, radioPL8, radioPL16;
    /**
     * radioSECompact stands for the stored enum size value "5", and the other three stand for 1, 2
     * and 4 bytes.
     */
    private Button radioSECompact, radioSE1, radioSE2, radioSE4;
    private Button radioSW2, radioSW4;

    // Property Page Widgets Page 1
    // string encoding buttons
    private Button radioSENull, radioSESpace;

    // Preference store values of the radio buttons
    private final Map<Button, String> STRING_ENCODING_VALUES = new HashMap<>(2);
    /**
     * Each map is keyed by the button object itself, so a map can only be filled after its buttons
     * have been created; filling it earlier would store a null key. getKey reads the same maps in
     * reverse to find the button for a stored string.
     */
    private final Map<Button, String> ADDRESS_SIZE_VALUES = new HashMap<>(2);
    private final Map<Button, String> LONG_DOUBLE_SIZE_VALUES = new HashMap<>(2);
    private final Map<Button, String> BYTE_ORDER_VALUES = new HashMap<>(2);
    private final Map<Button, String> ALIGNMENT_RULE_VALUES = new HashMap<>(3);
    private final Map<Button, String> PACK_LEVEL_VALUES = new HashMap<>(5);
    private final Map<Button, String> SIZE_ENUM_VALUES = new HashMap<>(4);
    private final Map<Button, String> SIZE_WCHAR_VALUES = new HashMap<>(2);

    /**
     * The positions in these lists must match the display strings that are added to the combos
     * from ICConstants. getValuesPage1 uses the combo selection index directly as an index here,
     * and initializeValuesPage1 uses a stored value's index to select the combo.
     */
    private static final java.util.List<String> COMPILER_VALUES = new ArrayList<>(6);
    private static final java.util.List<String> FLOATING_PT_VALUES = new ArrayList<>(7);

    /**
     * Host page used to show and clear error messages, to reach its control for help, and, when it
     * is a CPreferencePage, to run validation.
     */
    private DialogPage parentPage;

    /**
     * Page 2 presets for the chosen compiler, keyed by preference key. The map is created on the
     * first compiler choice and then kept, so a key not set by a later choice keeps its earlier
     * value (picking icc and then AIXxlc leaves the pack level at "8").
     */
    private Map<String, String> compilerDefaults = null;

    // A flag to determine if the page 2 widgets have been created.  Compiler
    // defaults selected before that are kept and applied to the page 2
    // widgets when they are created.
    private boolean controlsCreated = false;

	/**
	 * Set while the values are loaded from the preference store, so that
	 * changes to the code page field do not trigger validation.
	 */
	private boolean preferencePageInitialization = false;

	/**
	 * Only records the host page; no widgets exist until createContents runs, so every method that
	 * touches widgets needs that call first.
	 */
	public CPropertiesPage(DialogPage page) {
        parentPage = page;
    }

    /**
     * Returns null until createPage1Contents has run.
     */
    public Text getCodePageField() {
        return textCP;
    }

    /**
     * Must run after the page 1 radio buttons exist, because the button objects are the map keys.
     */
    private void initializePreferenceStoreValuesPage1() {
        // Compiler Selection values
        COMPILER_VALUES.add("(Unspecified)"); //$NON-NLS-1$
        COMPILER_VALUES.add("Msvc"); //$NON-NLS-1$
        COMPILER_VALUES.add("icc"); //$NON-NLS-1$
        COMPILER_VALUES.add("AIXgcc"); //$NON-NLS-1$
        COMPILER_VALUES.add("AIXxlc"); //$NON-NLS-1$
        COMPILER_VALUES.add("OS390"); //$NON-NLS-1$

        // The order matters: the select(0), select(1) and select(4) calls in
        // setCompilerDefaultsPage1 pick formats by these positions.
        FLOATING_PT_VALUES.add("IEEE Extended INTEL"); //$NON-NLS-1$
        FLOATING_PT_VALUES.add("IEEE Extended AIX"); //$NON-NLS-1$
        FLOATING_PT_VALUES.add("IEEE Extended OS/390"); //$NON-NLS-1$
        FLOATING_PT_VALUES.add("IEEE Non-Extended"); //$NON-NLS-1$
        FLOATING_PT_VALUES.add("IBM 390 Hexadecimal"); //$NON-NLS-1$

        // Initialize hash maps for radio buttons
        STRING_ENCODING_VALUES.put(radioSENull, "NULL"); //$NON-NLS-1$
        STRING_ENCODING_VALUES.put(radioSESpace, "SPACE"); //$NON-NLS-1$
        BYTE_ORDER_VALUES.put(radioBOLittle, "Little Endian"); //$NON-NLS-1$
        BYTE_ORDER_VALUES.put(radioBOBig, "Big Endian"); //$NON-NLS-1$

    }

    /**
     * Same rule as page 1: this is called only after the page 2 groups have been built, so the
     * buttons used as keys are not null. The compact enum button maps to "5", which setPage2Values
     * and getValuesPage2 also treat as compact.
     */
    private void initializePreferenceStoreValuesPage2() {
        ADDRESS_SIZE_VALUES.put(radioAS32bit, "32"); //$NON-NLS-1$ 
        ADDRESS_SIZE_VALUES.put(radioAS64bit, "64"); //$NON-NLS-1$
     
        LONG_DOUBLE_SIZE_VALUES.put(radioSLD64bit, "64"); //$NON-NLS-1$
        LONG_DOUBLE_SIZE_VALUES.put(radioSLD128bit, "128"); //$NON-NLS-1$
        
        ALIGNMENT_RULE_VALUES.put(radioARNatural, "Natural"); //$NON-NLS-1$
        ALIGNMENT_RULE_VALUES.put(radioARPower, "Power"); //$NON-NLS-1$
        ALIGNMENT_RULE_VALUES.put(radioARPacked, "Packed"); //$NON-NLS-1$
        
        PACK_LEVEL_VALUES.put(radioPL1, "1"); //$NON-NLS-1$
        PACK_LEVEL_VALUES.put(radioPL2,"2"); //$NON-NLS-1$
        PACK_LEVEL_VALUES.put(radioPL4, "4"); //$NON-NLS-1$
        PACK_LEVEL_VALUES.put(radioPL8, "8"); //$NON-NLS-1$
        PACK_LEVEL_VALUES.put(radioPL16,"16"); //$NON-NLS-1$
        
        SIZE_ENUM_VALUES.put(radioSE1,"1"); //$NON-NLS-1$
        SIZE_ENUM_VALUES.put(radioSE2,"2"); //$NON-NLS-1$
        SIZE_ENUM_VALUES.put(radioSE4, "4"); //$NON-NLS-1$
        SIZE_ENUM_VALUES.put(radioSECompact, "5"); //$NON-NLS-1$
        
        SIZE_WCHAR_VALUES.put(radioSW2,"2"); //$NON-NLS-1$
        SIZE_WCHAR_VALUES.put(radioSW4,"4"); //$NON-NLS-1$    
    }

    /**
     * Builds the tab folder on a composite that grabs vertical space, then packs and lays it out
     * so that the folder gets its computed size.
     */
    public Control createContents(Composite parent) {
        Composite composite = createComposite(parent, 1, true);

        createTabControl(composite);

        // pack(true) sizes the composite and its children to their preferred sizes before layout
        // places them.
        composite.pack(true);
        composite.layout(true);

        return composite;
    }

    /**
     * Both tab contents are built here in one pass. After createContents every widget field is
     * therefore set, including listIncldPath, whose shell selectCP and displayDirectoryDialog use
     * as the parent of their dialogs.
     */
    private void createTabControl(Composite parent) {
        TabFolder folder = new TabFolder(parent, SWT.NONE);

        // The folder fills in both directions and grabs the excess space, so it takes up the whole
        // composite.
        GridData data = new GridData();

        data.verticalAlignment = SWT.FILL;
        data.horizontalAlignment = SWT.FILL;
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;

        folder.setLayoutData(data);

        TabItem item = new TabItem(folder, SWT.NULL);

        item.setText(Messages.getString("TAB1_LABEL")); //$NON-NLS-1$

        item.setControl(createPage1Contents(folder));

        item = new TabItem(folder, SWT.NULL);

        item.setText(Messages.getString("TAB2_LABEL")); //$NON-NLS-1$

        item.setControl(createPage2Contents(folder));
    }

    /**
     * Widgets sit on two small grids. A two-column grid holds the label and combo pairs, and a
     * three-column grid holds the code page label, text and Select button, matching the cells that
     * createCombo, createText and createPushButton add.
     */
    public Control createPage1Contents(Composite parent) {
        Composite main = createComposite(parent, 1, false);
        Composite comboComposit = createComposite(main, 2, false);
        Composite textComposit;
        // create the platform combo
        comboCompiler = createCombo(comboComposit, Messages.getString("PLATFORM_DISPLAY_NAME")); //$NON-NLS-1$
        comboCompiler.setToolTipText(Messages.getString("PLATFORM_DESCRIPTION")); //$NON-NLS-1$

        // create the floating point selection combo
        comboFPF = createCombo(comboComposit, Messages.getString("FLOATING_POINT_FORMAT_DISPLAY_NAME")); //$NON-NLS-1$
        comboFPF.setToolTipText(Messages.getString("FLOATING_POINT_FORMAT_DESCRIPTION")); //$NON-NLS-1$

        // create the codepage field and button
        textComposit = createComposite(main, 3, false);

        textCP = createText(textComposit, Messages.getString("CODEPAGE_DISPLAY_NAME")); //$NON-NLS-1$
        textCP.setToolTipText(Messages.getString("CODEPAGE_DESCRIPTION")); //$NON-NLS-1$
        buttonCPSelect = createPushButton(textComposit, Messages.getString("SELECT_BUTTON")); //$NON-NLS-1$
        buttonCPSelect.setToolTipText(Messages.getString("CODEPAGE_DESCRIPTION")); //$NON-NLS-1$

        // create checkbox for Unicode short arrays encoded DBCS
        checkboxUSArray = createCheckBox(main, Messages.getString("US_SHORT_ARRAYS_DBCS_DISPLAY_NAME")); //$NON-NLS-1$ 
        checkboxUSArray.setToolTipText(Messages.getString("US_SHORT_ARRAYS_DBCS_DESCRIPTION")); //$NON-NLS-1$

        // create string encoding group with two radio buttons.
        createStringEncoding(main);
 
        // create the byteOrder group of widgets
        createByteOrder(main);

        // Widgets are created first, then the button maps are filled, then values are loaded.
        // Loading before the maps are filled would make every getKey lookup return null and fall
        // back to the default buttons.
        main.pack(true);
        main.layout(true);

        initializePreferenceStoreValuesPage1();
        initializeValuesPage1();

        return main;
    }

    /**
     * Builds the include path list with Add and Remove in a button column. The six layout groups
     * go into the same two-column grid, so after the list and the button column they flow two per
     * row.
     */
    public Control createPage2Contents(Composite parent) {
        Composite main = createComposite(parent, 1, false);

        Label lbl1 = new Label(main, SWT.NONE);
        lbl1.setText(Messages.getString("INCLUDE_PATH_DISPLAY_NAME")); //$NON-NLS-1$
        lbl1.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

        Composite listComposit = createComposite(main, 2, false);
        listIncldPath = createListBox(listComposit);
        listIncldPath.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

        Composite buttonComposit = createComposite(listComposit, 1, true);

        buttonAdd = createPushButton(buttonComposit, Messages.getString("ADD_BUTTON")); //$NON-NLS-1$
        buttonAdd.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

        buttonRemove = createPushButton(buttonComposit, Messages.getString("REMOVE_BUTTON")); //$NON-NLS-1$
        buttonRemove.setToolTipText(Messages.getString("INCLUDE_PATH_DESCRIPTION")); //$NON-NLS-1$

        // create address size group with two radio buttons.
        createAddressSize(listComposit);

        // createSizeOfLongDouble group with two radio buttons.
        createSizeOfLongDouble(listComposit);

        // create align rule group with three radio buttons
        createAlignRule(listComposit);

        // create the pack level group of widgets
        createPackLevel(listComposit);

        // create the size of enum widgets
        createSizeOfEnumConstant(listComposit);

        // create the size of wchar group of widgets
        createSizeOfWChar(listComposit);

        // Set before loading, so that a compiler chosen from now on writes straight into the
        // widgets instead of only into compilerDefaults.
        controlsCreated = true;

        main.pack(true);
        main.layout(true);

        // Stored preferences are loaded first and any pending compiler presets are applied after
        // them, so presets chosen before this tab existed override the stored values.
        initializePreferenceStoreValuesPage2();
        initializeValuesPage2();
        
        if (compilerDefaults != null)
           setPage2Values(compilerDefaults);

        return main;
    }

    /**
     * Returns a composite with a grid of the given column count and small margins that fills and
     * grabs horizontal space; it grabs vertical space only when bGrabExcessVert is true.
     */
    private Composite createComposite(Composite parent, int numColumns, boolean bGrabExcessVert) {
        Composite composite = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();

        layout.numColumns = numColumns;
        layout.marginHeight = 3;
        layout.marginWidth = 5;
        composite.setLayout(layout);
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
     * Groups fill their cell but do not grab extra space, so they stay at their preferred size
     * within the parent grid.
     */
    private Group createGroup(Composite parent, int numColumns, String label) {
        Group composite = new Group(parent, SWT.NONE);

        GridLayout layout = new GridLayout();

        layout.numColumns = numColumns;
        composite.setLayout(layout);
        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(data);
        composite.setText(label);
        return composite;
    }

    /**
     * Adds two cells to the parent grid: a label and a single-line bordered text that grows
     * horizontally. The parent needs a column count that fits both. Modify events from the text
     * drive code page validation in modifyText.
     */
    private Text createText(Composite parent, String label) {
        // create a label widget on the same line as the text field
        Label lbl = new Label(parent, SWT.NONE);

        lbl.setText(label);
        // create the text widget
        Text textField = new Text(parent, SWT.BORDER | SWT.SINGLE);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        textField.setLayoutData(gd);
        textField.addSelectionListener(this);
        textField.addModifyListener(this);
        return textField;
    }

    /**
     * Adds a label cell and a read-only drop-down, so users can only pick listed items. The
     * selection index is -1 when nothing is selected, which getValuesPage1 handles.
     */
    private Combo createCombo(Composite parent, String label) {
        // create a label widget on the same line as the combo widget
        Label lbl = new Label(parent, SWT.NONE);

        lbl.setText(label);
        // create the combo widget
        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

        combo.setLayout(new GridLayout());
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        combo.setLayoutData(gd);
        combo.addSelectionListener(this);

        return combo;
    }

    /**
     * Push buttons report clicks to widgetSelected, which tells Add, Remove and Select apart by
     * source.
     */
    private Button createPushButton(Composite parent, String label) {
        Button button = new Button(parent, SWT.PUSH);

        button.setText(label);
        button.addSelectionListener(this);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        button.setLayoutData(data);
        return button;
    }

    /**
     * SWT groups radio buttons in the same parent for user clicks, but setSelection from code does
     * not clear the others in the group. That is why the code below always sets or clears each
     * button explicitly.
     */
    private Button createRadioButton(Composite parent, String label) {
        Button button = new Button(parent, SWT.RADIO);

        button.setText(label);
        button.addSelectionListener(this);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        button.setLayoutData(data);
        return button;
    }

    /**
     * The check box state is written in initializeValuesPage1 and read in getValuesPage1; a click
     * triggers no other action.
     */
    private Button createCheckBox(Composite parent, String label) {
        Button button = new Button(parent, SWT.CHECK);

        button.setText(label);
        button.addSelectionListener(this);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        button.setLayoutData(data);
        return button;
    }

    /**
     * Each of these group builders gives its group a column count equal to its button count, so
     * all the buttons of a group sit on one row.
     */
    private void createStringEncoding(Composite parent) {
        Group group = createGroup(parent, 2, Messages.getString("STRING_ENCODING_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("STRING_ENCODING_DESCRIPTION")); //$NON-NLS-1$

        radioSENull = createRadioButton(group, Messages.getString("STRING_ENCODING_NULL_NAME")); //$NON-NLS-1$
        radioSESpace = createRadioButton(group, Messages.getString("STRING_ENCODING_SPACE_NAME")); //$NON-NLS-1$
    }

    /**
     * Single-selection list, so removeFromList removes at most one entry. The list does not grab
     * vertical space, so its height comes from its contents.
     */
    private List createListBox(Composite parent) {
        List list = new List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
        GridData data = new GridData();

        data.horizontalAlignment = GridData.FILL;
        data.verticalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        list.setLayoutData(data);
        list.addSelectionListener(this);
        return list;
    }

    private void createAddressSize(Composite parent) {
        Group group = createGroup(parent, 2, Messages.getString("ADDRESS_SIZE_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("ADDRESS_SIZE_DESCRIPTION")); //$NON-NLS-1$

        radioAS32bit = createRadioButton(group, Messages.getString("ADDRESS_SIZE_MODE_32_NAME")); //$NON-NLS-1$
        radioAS64bit = createRadioButton(group, Messages.getString("ADDRESS_SIZE_MODE_64_NAME")); //$NON-NLS-1$
    }
    
    private void createSizeOfLongDouble(Composite parent) {
        Group group = createGroup(parent, 2, Messages.getString("SIZE_OF_LONG_DOUBLE_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("SIZE_OF_LONG_DOUBLE_DESCRIPTION")); //$NON-NLS-1$

        radioSLD64bit = createRadioButton(group, Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_NAME")); //$NON-NLS-1$
        radioSLD128bit = createRadioButton(group, Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_NAME")); //$NON-NLS-1$
    }

    private void createByteOrder(Composite parent) {
        Group group = createGroup(parent, 2, Messages.getString("ENDIAN_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("ENDIAN_DESCRIPTION")); //$NON-NLS-1$

        radioBOLittle = createRadioButton(group, Messages.getString("ENDIAN_LITTLE_NAME")); //$NON-NLS-1$
        radioBOBig = createRadioButton(group, Messages.getString("ENDIAN_BIG_NAME")); //$NON-NLS-1$
    }

    /**
     * Compact is created first, so it appears leftmost in the four-column row.
     */
    private void createSizeOfEnumConstant(Composite parent) {
        Group group = createGroup(parent, 4, Messages.getString("SIZE_OF_ENUM_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("SIZE_OF_ENUM_DESCRIPTION")); //$NON-NLS-1$

        radioSECompact = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_COMPACT_NAME")); //$NON-NLS-1$
        radioSE1 = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_1_NAME")); //$NON-NLS-1$
        radioSE2 = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_2_NAME")); //$NON-NLS-1$
        radioSE4 = createRadioButton(group, Messages.getString("SIZE_OF_ENUM_4_NAME")); //$NON-NLS-1$
    }

    
    private void createSizeOfWChar(Composite parent) {
        Group group = createGroup(parent, 2, Messages.getString("SIZE_OF_WCHAR_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("SIZE_OF_WCHAR_DESCRIPTION")); //$NON-NLS-1$

        radioSW2 = createRadioButton(group, Messages.getString("SIZE_OF_WCHAR_2_BYTES_NAME")); //$NON-NLS-1$
        radioSW4 = createRadioButton(group, Messages.getString("SIZE_OF_WCHAR_4_BYTES_NAME")); //$NON-NLS-1$
    }

    /**
     * Selecting any of these three buttons makes widgetSelected enable or disable the pack level
     * group.
     */
    private void createAlignRule(Composite parent) {
        Group group = createGroup(parent, 3, Messages.getString("ALIGNMENT_RULE_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("ALIGNMENT_RULE_DESCRIPTION")); //$NON-NLS-1$

        radioARNatural = createRadioButton(group, Messages.getString("ALIGNMENT_RULE_NATURAL_NAME")); //$NON-NLS-1$
        radioARPower = createRadioButton(group, Messages.getString("ALIGNMENT_RULE_POWER_NAME")); //$NON-NLS-1$
        radioARPacked = createRadioButton(group, Messages.getString("ALIGNMENT_RULE_PACKED_NAME")); //$NON-NLS-1$
    }

    /**
     * These buttons start enabled; initializeValuesPage2 and setPage2Values disable them unless
     * Packed alignment is selected.
     */
    private void createPackLevel(Composite parent) {
        Group group = createGroup(parent, 5, Messages.getString("PACK_LEVEL_DISPLAY_NAME")); //$NON-NLS-1$
        group.setToolTipText(Messages.getString("PACK_LEVEL_DESCRIPTION")); //$NON-NLS-1$

        radioPL1 = createRadioButton(group, Messages.getString("PACK_LEVEL_1_NAME")); //$NON-NLS-1$
        radioPL2 = createRadioButton(group, Messages.getString("PACK_LEVEL_2_NAME")); //$NON-NLS-1$
        radioPL4 = createRadioButton(group, Messages.getString("PACK_LEVEL_4_NAME")); //$NON-NLS-1$
        radioPL8 = createRadioButton(group, Messages.getString("PACK_LEVEL_8_NAME")); //$NON-NLS-1$
        radioPL16 = createRadioButton(group, Messages.getString("PACK_LEVEL_16_NAME")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // Any earlier error message is cleared on every selection, before the source is checked,
        // so a warning from a failed Remove disappears on the next click.
        parentPage.setErrorMessage(null);

        Object source = e.getSource();
        String work = null;

        // The directory dialog returns null when cancelled, and addToList ignores null, empty and
        // duplicate paths, so the list only grows by a new directory.
        if (source == buttonAdd) {
            work = displayDirectoryDialog();
            addToList(listIncldPath, work);
            setRemoveButtonState();
        } else if (source == buttonRemove) {
            removeFromList();
        } else if (source == buttonCPSelect) {
            selectCP(textCP);
        } else if (source == radioARNatural || source == radioARPower || source == radioARPacked) {
            // SWT sends a selection event both to the radio that loses the selection and to the
            // one that gains it. Reading the current state of radioARPacked on each event keeps
            // the pack level group enabled only while Packed is chosen.
            setPackLevelEnabled(radioARPacked.getSelection());
        } else if (source == comboCompiler) {
            // A user's choice of compiler applies presets to both tabs; index 0 and any unknown
            // index change no widget.
            setCompilerDefaults(comboCompiler.getSelectionIndex());
        }else if (source == listIncldPath) {
            // Clicking in the list refreshes the enabled state of the Remove button.
            setRemoveButtonState();
        }
    }

    /**
     * Default selection, such as pressing Enter in the code page text, is ignored.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    public void modifyText(ModifyEvent e) {
	// Validation runs only for the code page text, only outside the loading phase, and only when
	// the host is a CPreferencePage. Code that writes to textCP, such as the compiler presets or
	// the Select dialog, therefore also triggers validation.
	if (e.getSource() == textCP && !isPreferencePageInitialization() && parentPage instanceof CPreferencePage) {
		((CPreferencePage) parentPage).validate();
	}
}

    /**
     * Page 1 presets are applied at once; page 2 presets go through compilerDefaults and reach the
     * widgets only if page 2 exists.
     */
    private void setCompilerDefaults(int selection) {
        setCompilerDefaultsPage1(selection);
        setCompilerDefaultsPage2(selection);
    }

    private void setCompilerDefaultsPage1(int selection) {
        // The cases follow the positions in COMPILER_VALUES, from 1 for Msvc to 5 for OS390. Each
        // case sets both buttons of a radio pair, because a setSelection from code does not clear
        // the partner. Setting textCP fires modifyText, so the preset code page is validated.
        switch (selection) {
            case 1 : // Msvc
                radioSENull.setSelection(true);
                radioSESpace.setSelection(false);
                comboFPF.select(0);
                radioBOLittle.setSelection(true);
                radioBOBig.setSelection(false);
                textCP.setText("cp1252"); //$NON-NLS-1$
                break;
            case 2 : // icc
                radioSENull.setSelection(true);
                radioSESpace.setSelection(false);
                comboFPF.select(0);
                radioBOLittle.setSelection(true);
                radioBOBig.setSelection(false);
                textCP.setText("cp1252"); //$NON-NLS-1$
                break;
            case 3 : // AIXgcc
                radioSENull.setSelection(true);
                radioSESpace.setSelection(false);
                // Index into the floating point combo; with the display list aligned to
                // FLOATING_PT_VALUES, 1 is the second entry.
                comboFPF.select(1);
                radioBOLittle.setSelection(false);
                radioBOBig.setSelection(true);
                textCP.setText("ISO-8859-1"); //$NON-NLS-1$
                break;
            case 4 : // AIXxlc
                radioSENull.setSelection(true);
                radioSESpace.setSelection(false);
                comboFPF.select(1);
                radioBOLittle.setSelection(false);
                radioBOBig.setSelection(true);
                textCP.setText("ISO-8859-1"); //$NON-NLS-1$
                break;
           case 5 : // OS390
                radioSENull.setSelection(false);
                radioSESpace.setSelection(true);
                // Index 4 is the fifth entry of FLOATING_PT_VALUES.
                comboFPF.select(4);
                radioBOLittle.setSelection(false);
                radioBOBig.setSelection(true);
                textCP.setText("ibm-1047"); //$NON-NLS-1$
                break;
            // Index 0 (Unspecified) and any other value leave the widgets as they are.
            default :
                break;
        }
    }
	 
	/**
	 * Public, so it can be called before page 2 exists. Values are always stored in
	 * compilerDefaults and are pushed to the widgets only when controlsCreated is set; otherwise
	 * createPage2Contents applies them later. No case sets the address size key.
	 */
	public void setCompilerDefaultsPage2(int selection) {
	    if (compilerDefaults == null)
	        compilerDefaults = new HashMap<>();
	    
		switch (selection) {
			case 1 : // MSVC
			    compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "64");
		        compilerDefaults.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "Packed");
		        compilerDefaults.put("com.ibm.etools.c.C_PACK_LEVEL", "8");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "4");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", "2");
				break;
	
			case 2 : // ICC
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "128");
		        compilerDefaults.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "Packed");
		        compilerDefaults.put("com.ibm.etools.c.C_PACK_LEVEL", "8");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "5");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", "2");
				break;
	
			case 3 : // AIXGCC
			    compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "64");
		        compilerDefaults.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "Packed");
		        compilerDefaults.put("com.ibm.etools.c.C_PACK_LEVEL", "4");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "4");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", "2");
				break;
	
			case 4 : // AIXXLC
			    compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "64");
		        compilerDefaults.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "Power");
		        // This case sets no pack level, so a pack level stored by an earlier choice stays
		        // in compilerDefaults and is applied again.
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "4");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", "2");
				break;
				
			case 5 : // OS390
			    compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", "64");
		        compilerDefaults.put("com.ibm.etools.c.C_ALIGNMENT_RULE", "Packed");
		        compilerDefaults.put("com.ibm.etools.c.C_PACK_LEVEL", "1");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_ENUM", "4");
		        compilerDefaults.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", "2");
				break;
	
			// For 0 the map is still created but left unchanged, and it is still applied below.
			default :
				break;
		}
		
		if ( controlsCreated )
		  setPage2Values(compilerDefaults);
	}

    /**
     * Only keys present in values change widgets; a missing key leaves its group untouched. Values
     * are matched by exact string, and anything unrecognised selects the group's fallback button;
     * for example, an alignment of "Natural" or "x" both select radioARNatural.
     */
    private void setPage2Values(Map<String, String> values) {
	    String work;
	    
	    // Address size is read here even though setCompilerDefaultsPage2 never puts it; any value
	    // other than "64" selects 32 bit.
	    work = values.get("com.ibm.etools.c.C_ADDRESS_SIZE");
	    
	    if (work != null) {
	        if (work.equals("64"))
		    {
		      radioAS32bit.setSelection(false);
		      radioAS64bit.setSelection(true);
		    }
	        else
	        {
	          radioAS32bit.setSelection(true);
	          radioAS64bit.setSelection(false);  
	        }
	    }
	    
	    work = values.get("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE");
	    
	    if (work != null) {
	        if (work.equals("128"))
		    {
		      radioSLD64bit.setSelection(false);
		      radioSLD128bit.setSelection(true);
		    }
	        else
	        {
	          radioSLD64bit.setSelection(true);
	          radioSLD128bit.setSelection(false);  
	        }
	    }
	    
        work = values.get("com.ibm.etools.c.C_ALIGNMENT_RULE");

		if (work != null) {
			// All three are cleared first, because setting one radio from code does not clear the
			// others; without this, two could show as selected.
			disableAlignmentButtons();

			if (work.equals("Power"))
				radioARPower.setSelection(true);
			else if (work.equals("Packed"))
				radioARPacked.setSelection(true);
			else
				radioARNatural.setSelection(true);
		}

		// Runs whether or not an alignment value was given, so the pack level group always matches
		// the current Packed button.
		setPackLevelEnabled(radioARPacked.getSelection());

		work = values.get("com.ibm.etools.c.C_PACK_LEVEL");

		if (work != null) {
			disablePackButtons();

			if (work.equals("2"))
				radioPL2.setSelection(true);
			else if (work.equals("4"))
				radioPL4.setSelection(true);
			else if (work.equals("8"))
				radioPL8.setSelection(true);
			else if (work.equals("16"))
				radioPL16.setSelection(true);
			else
				radioPL1.setSelection(true);
		}
		
		work = values.get("com.ibm.etools.c.C_SIZE_OF_ENUM");

		if (work != null) {
			// "5" selects compact, matching SIZE_ENUM_VALUES; any value other than 1, 2 or 5
			// selects 4 bytes.
			disableSizeEnumButtons();

			if (work.equals("1"))
				radioSE1.setSelection(true);
			else if (work.equals("2"))
				radioSE2.setSelection(true);
			else if (work.equals("5"))
				radioSECompact.setSelection(true);
			else
				radioSE4.setSelection(true);
		}
		
	    work = values.get("com.ibm.etools.c.C_SIZE_OF_WCHAR");
	    
	    if (work != null) {
	        if (work.equals("4"))
		    {
		      radioSW2.setSelection(false);
		      radioSW4.setSelection(true);
		    }
	        else
	        {
	          radioSW2.setSelection(true);
	          radioSW4.setSelection(false);  
	        }
	    }

	}

    /**
     * The disable helpers clear the selection, not the enabled state; only setPackLevelEnabled
     * changes enablement.
     */
    private void disablePackButtons() {
        radioPL1.setSelection(false);
        radioPL2.setSelection(false);
        radioPL4.setSelection(false);
        radioPL8.setSelection(false);
        radioPL16.setSelection(false);
    }

    private void disableAlignmentButtons() {
        radioARNatural.setSelection(false);
        radioARPacked.setSelection(false);
        radioARPower.setSelection(false);
    }

    private void disableStringEncodingButtons() {
        radioSENull.setSelection(false);
        radioSESpace.setSelection(false);
    }

    private void disableByteOrderButtons() {
        radioBOLittle.setSelection(false);
        radioBOBig.setSelection(false);
    }

    private void disableSizeEnumButtons() {
        radioSE1.setSelection(false);
        radioSE2.setSelection(false);
        radioSE4.setSelection(false);
        radioSECompact.setSelection(false);
    }

    /**
     * All loading reads this store; getValues only returns a map and writes nothing back here.
     */
    private IPreferenceStore getPreferenceStore() {
        return CPlugin.getDefault().getPreferenceStore();
    }

    private void initializeValuesPage1() {
		setPreferencePageInitialization(true);
		String work = null;
		// Retrieve the store from the CPlugin. 
		IPreferenceStore store = getPreferenceStore();
		// set the compiler name widget
		work = new String(store.getString("com.ibm.etools.c.C_COMPILER_NAME"));
		// Add the values to the combo
		for (int i=0;i < ICConstants.COMPILER_DISPLAY_VALUES.length;i++) {
			// Display strings come from ICConstants while the stored value is looked up in
			// COMPILER_VALUES, so both lists must name the compilers in the same order.
			comboCompiler.add(ICConstants.COMPILER_DISPLAY_VALUES[i]);
		}
		// A stored name not in COMPILER_VALUES, or the empty string the store returns for a
		// missing key, gives -1 and falls back to index 0. Combo.select sends no selection event,
		// so loading does not apply compiler presets over the stored values.
		int match = COMPILER_VALUES.indexOf(work);

		if (match < 0)
			match = 0;

		comboCompiler.select(match);
		// set the floating format value
		work = new String(store.getString("com.ibm.etools.c.C_FLOATING_POINT_FORMAT"));
		// Add the values to the combo
		for (int i=0;i < ICConstants.FPF_DISPLAY_VALUES.length;i++) {
			comboFPF.add(ICConstants.FPF_DISPLAY_VALUES[i]);
		}
		// Same fallback as for the compiler: an unknown format selects the first entry.
		match = FLOATING_PT_VALUES.indexOf(work);

		if (match < 0)
			match = 0;

		comboFPF.select(match);
		// set the code page field value
		work = new String(store.getString("com.ibm.etools.c.C_CODEPAGE"));
		// The store returns an empty string for a missing key, which takes the fallback code page.
		if ((work != null) && (work.length() > 0)) {
			textCP.setText(work);
		} else {
			textCP.setText("8859-1"); //$NON-NLS-1$
		}

		// set the string encoding radio buttons
		disableStringEncodingButtons();
		work = new String(store.getString("com.ibm.etools.c.C_STRING_ENCODING"));
		if (work != null) {
			// Reverse lookup from the stored text to its button; when no button matches, NULL
			// encoding is selected.
			Button b = (Button)getKey(STRING_ENCODING_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				radioSENull.setSelection(true);
			}
		}
		// Set the us_short_arrays_dbcs checkbox value
		work = new String(store.getString("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS"));
		if (work != null) {
			// Only the exact upper-case text TRUE checks the box; any other value, such as true in
			// lower case, leaves it clear.
			if (work.equals("TRUE")) //$NON-NLS-1$
				checkboxUSArray.setSelection(true);
			else
				checkboxUSArray.setSelection(false);
		} else {
			checkboxUSArray.setSelection(false);
		}

		// set the byte order radio buttons
		disableByteOrderButtons();
		work = new String(store.getString("com.ibm.etools.c.C_BYTE_ORDER"));
		if (work != null) {
			// An unknown byte order falls back to little endian.
			Button b = (Button)getKey(BYTE_ORDER_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				radioBOLittle.setSelection(true);
			}
		}
		
		setPreferencePageInitialization(false);
	}

	/**
	 * Loads page 2 in this order: the list, the radio groups, then pack level enablement. The
	 * loading flag is raised throughout, as in initializeValuesPage1.
	 */
	private void initializeValuesPage2() {
		setPreferencePageInitialization(true);
		String work = null;
		int iValue = 0;
		// Retrieve the store from the CPlugin. 
		IPreferenceStore store = getPreferenceStore();
		// set the include path from the saved list
		work = new String(store.getString("com.ibm.etools.c.C_INCLUDE_PATH"));
		// Add the values to the list
		loadList(listIncldPath, work);
		// The freshly loaded list has no selection, so Remove starts disabled.
		setRemoveButtonState();

		// set the address size radio buttons
		iValue = store.getInt("com.ibm.etools.c.C_ADDRESS_SIZE");

		// getInt yields 0 when the key is missing or is not a number; that falls to the default
		// case and selects 32 bit.
		switch (iValue) {
			case 32 :
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
				break;
			case 64 :
				radioAS32bit.setSelection(false);
				radioAS64bit.setSelection(true);
				break;
			default :
				radioAS32bit.setSelection(true);
				radioAS64bit.setSelection(false);
				break;
		}
		// set the size of long double radio buttons
		iValue = store.getInt("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE");

		// Same pattern: only 128 selects the larger size, and 0 or any other value selects 64.
		switch (iValue) {
			case 64 :
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				break;
			case 128 :
				radioSLD64bit.setSelection(false);
				radioSLD128bit.setSelection(true);
				break;
			default :
				radioSLD64bit.setSelection(true);
				radioSLD128bit.setSelection(false);
				break;
		}
		// set the alignment rule radio buttons
		disableAlignmentButtons();
		work = new String(store.getString("com.ibm.etools.c.C_ALIGNMENT_RULE"));
		if (work != null) {
			// An unknown rule selects Natural, which also leaves the pack level group disabled
			// below.
			Button b = (Button)getKey(ALIGNMENT_RULE_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				radioARNatural.setSelection(true);
			}
		}
		// set the pack level radio buttons
		disablePackButtons();
		work = new String(store.getString("com.ibm.etools.c.C_PACK_LEVEL"));
		if (work != null) {
			// An unknown pack level selects 1.
			Button b = (Button)getKey(PACK_LEVEL_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				radioPL1.setSelection(true);
			}
		}

		// Enablement follows the loaded alignment, so the pack level buttons are greyed out unless
		// Packed was stored.
		setPackLevelEnabled(radioARPacked.getSelection());

		// set the size of enum constant (integer) radio buttons
		disableSizeEnumButtons();
		work = new String(store.getString("com.ibm.etools.c.C_SIZE_OF_ENUM"));
		if (work != null) {
			// The stored "5" maps to radioSECompact through SIZE_ENUM_VALUES; anything unmapped
			// selects 4 bytes.
			Button b = (Button)getKey(SIZE_ENUM_VALUES, work);
			if (b != null) {
				b.setSelection(true);
			} else {
				radioSE4.setSelection(true);
			}
		}
		// set the size of wchar_t radio buttons
		work = new String(store.getString("com.ibm.etools.c.C_SIZE_OF_WCHAR"));
		if (work != null) {
			Button b = (Button)getKey(SIZE_WCHAR_VALUES, work);
			// Only the value mapped to radioSW4 ("4") selects it, and every other value selects 2
			// bytes. This group is not cleared first because both buttons are set explicitly here.
			if (b == radioSW4) {
				radioSW4.setSelection(true);
				radioSW2.setSelection(false);
			} else {
				radioSW2.setSelection(true);
				radioSW4.setSelection(false);
			}
		}
		
		setPreferencePageInitialization(false);
	}

    /**
     * Method addToList adds the given directory to the include path list
     * unless it is already there (compared ignoring case).
     * 
     */
    private void addToList(List listIncldPath, String aString) {
        String work = new String(""); //$NON-NLS-1$
        int itemCount = 0;

        // Null, empty and already present paths are ignored. The comparison ignores case, so
        // /usr/Inc and /usr/inc count as the same entry.
        if (listIncldPath != null) {
            if ((aString != null) && (aString.length() > 0)) {
                boolean bItemExist = false;
                itemCount = listIncldPath.getItemCount();
                // The scan does not stop at the first match; it only records that a match was
                // found.
                for (int i = 0; i < itemCount; i++) {
                    work = listIncldPath.getItem(i);
                    if (work.compareToIgnoreCase(aString) == 0) {
                        bItemExist = true;
                    }
                }
                if (!bItemExist)
                    listIncldPath.add(aString);
            }
        }
    }

    /**
     * Method loadList splits the stored include path at the separator and
     * loads the entries into the list.
     * 
     */
    private void loadList(List listIncldPath, String aString) {
        // Splits aString at each INCLUDE_PATH_SEPARATOR and adds the pieces in order. With
        // separator S, "aSb" gives ix 1 and adds "a"; the next search finds nothing, so "b" is
        // added as the tail, and the loop ends because ix is no longer positive. A string with no
        // separator is added whole.
        int startix = 0;
        int endix = 0;
        int ix;
        int count = 0;

        if (listIncldPath != null) {
            if ((aString != null) && (aString.length() > 0)) {
                ix = aString.indexOf(ICConstants.INCLUDE_PATH_SEPARATOR);
                if (ix < 0)
                    listIncldPath.add(aString.substring(startix));
                // The loop needs ix above 0, so a value whose first character is the separator
                // adds nothing. count stops the loop after about 1000 pieces.
                while (ix > 0) {
                    endix = ix;
                    listIncldPath.add(aString.substring(startix, endix));
                    startix = ix + 1; /* find the next occurrence of the separator */
                    ix = aString.indexOf(ICConstants.INCLUDE_PATH_SEPARATOR, startix);
                    // Searches start at 1 or later, so ix below 1 means no further separator. The
                    // remainder after the last separator is then added as the final entry, which
                    // makes a trailing separator add an empty entry.
                    if (ix < 1) {
                        if (endix < aString.length()) {
                            endix = aString.length();
                            listIncldPath.add(aString.substring(startix, endix));
                        }
                    }
                    count++;
                    if (count > 1000)
                        ix = -1;
                }
            }
        }
    }
	
    /**
     * @param map
     * @param value
     * @return the key object mapped to the given value in map (null
     *         if no key maps to the value)
     */
    private Object getKey(Map map, Object value) {
        // Searches the keys in turn for one whose mapped value equals value, and the loop stops
        // once obj is non-null. Each map here holds distinct values, so at most one key can match
        // and the HashMap iteration order does not change the result. Returns null when no key
        // matches, and the callers turn that into a default button.
        Object obj = null;
        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext()
                && obj == null;) {
            obj = iterator.next();
            if (!map.get(obj).equals(value)) {
                obj = null;
            }
        }
        return obj;
    }

    /**
     * Opens a modal directory chooser on the shell of the list and returns the chosen path, or
     * null when the user cancels.
     */
    private String displayDirectoryDialog() {
        String work = new String(""); //$NON-NLS-1$

        DirectoryDialog myDirectoryDialog = new DirectoryDialog(listIncldPath
                .getShell());

        work = myDirectoryDialog.open();
        return work;
    }

    /**
     * Seeds the dialog with the current code page and writes back only on OK with a non-null
     * selection; that write fires modifyText and so runs validation.
     */
    private void selectCP(Text textCP) {
        if (textCP != null) {
            CCodePageSelectionDialog ccpsd = new CCodePageSelectionDialog(listIncldPath.getShell(), textCP.getText());
            if (ccpsd != null) {
                int rtnBtn = ccpsd.open();
                if (rtnBtn == Dialog.OK && ccpsd.getSelectedObject() != null) {
                    textCP.setText((String) ccpsd.getSelectedObject());
                }  
            }    
        }   
    }

    /**
     * Changes only enablement, not which pack level is selected, so the choice is kept while the
     * group is disabled and getValuesPage2 still writes it.
     */
    private void setPackLevelEnabled(boolean enabled) {
        radioPL1.setEnabled(enabled);
        radioPL2.setEnabled(enabled);
        radioPL4.setEnabled(enabled);
        radioPL8.setEnabled(enabled);
        radioPL16.setEnabled(enabled);
    }

    /**
     * Resets both tabs to built-in values, not to the stored preferences, and leaves
     * compilerDefaults as it is.
     */
    public void performDefaults() {
        performDefaultsPage1();
        performDefaultsPage2();
    }
	
    public void performDefaultsPage1() {
        // Index 0 is the unspecified compiler, so no presets are implied.
        comboCompiler.select(0);
        comboFPF.select(0);
        // This write happens outside the loading flag, so modifyText can validate the code page;
        // the error message is then cleared at the end of this method.
        textCP.setText("8859-1"); //$NON-NLS-1$
        radioSENull.setSelection(true);
        radioSESpace.setSelection(false);
        checkboxUSArray.setSelection(false);
        radioBOLittle.setSelection(true);
        radioBOBig.setSelection(false);
        parentPage.setErrorMessage(null);
    }

    public void performDefaultsPage2() {
        listIncldPath.removeAll();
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
        // Natural alignment is the default, so the pack level group is disabled to match.
        setPackLevelEnabled(false);
        radioSE1.setSelection(false);
        radioSE2.setSelection(false);
        radioSE4.setSelection(true);
        radioSECompact.setSelection(false);
        radioSW2.setSelection(true);
        radioSW4.setSelection(false);
        parentPage.setErrorMessage(null);
        // The list has just been emptied, so this disables Remove.
        setRemoveButtonState();
    }

    /**
     * Method getValidationErrorMessages is responsible for validating the data
     * within this property page.
     * 
     */
    public Vector getValidationErrorMessages() {
        // Only the code page is checked: the result of getCodepageValidationErrorMessages replaces
        // the empty vector. An empty result means no errors.
        Vector errorMessages = new Vector(50);
        errorMessages = getCodepageValidationErrorMessages();
        return errorMessages;
    }

    /**
     * Method getCodepageValidationErrorMessages is responsible for validating the code
     * page and appending the found items to a list of error messages.
     * 
     * @returns Vector
     */
    public Vector<String> getCodepageValidationErrorMessages() {
        Vector<String> errorMessages = new Vector<>(1);

        // The known code pages are fetched from CCodepageHelper on each call. The entered text is
        // matched ignoring case, so CP1252 equals cp1252 when that name is listed. Text that
        // matches no listed name adds exactly one message.
        String[] sa = CCodepageHelper.getInstance().findCCodePages();
        boolean match = false;
        
        // Check the entered code page against the known code pages.
        for (int i = 0; i < sa.length; i++) {
            if (textCP.getText().equalsIgnoreCase(sa[i])) {
                match = true;
                break;
            }
        }
        if (!match) {
            errorMessages.add(Messages.getString("ERROR_INVALID_CODEPAGE"));
        }

        return errorMessages;
    }

    /**
     * Method removeFromList is responsible for removing the selected item from the
     * list box.
     * 
     * @return void
     */
    private void removeFromList() {

        // Warns through the host page when nothing is selected. With single selection, at most one
        // item is removed, and Remove is then disabled again because the list no longer has a
        // selection.
        if (listIncldPath != null) {
            int selection = listIncldPath.getSelectionCount();
            if (selection < 1) {
                //Display warning that nothing is selected for removal.
                parentPage.setErrorMessage(CDiscoveryAgentPlugin.getResourceString(
                        "WARNING_INCLUDE_PATH_SELECTION")); //$NON-NLS-1$
            } else {
                selection = listIncldPath.getSelectionIndex();
                listIncldPath.remove(selection);
                setRemoveButtonState();
            }
        }
    }

    /**
     * Method setRemoveButtonState is responsible for enabling and disabling the
     * REMOVE button.
     * Sets its state to disabled if no item is selected in the list. 
     * Sets its state to enabled if one or more items are selected in the list.
     * 
     * @return void
     */
    protected void setRemoveButtonState() {

        int itemCount = 0;

        // Called after list changes, selection clicks, loading and resets, so that the button
        // follows the selection count.
        if (listIncldPath != null) {
            itemCount = listIncldPath.getSelectionCount();
            if (itemCount > 0) {
                buttonRemove.setEnabled(true);
            } else {
                buttonRemove.setEnabled(false);
            }
        }

    }

    /**
     * Method getValues is responsible for retrieving the data entered within
     * this property page and placing them into a HashMap.
     * 
     */
    public Map<String, String> getValues() {
        // Page 1 and page 2 values go into one map; getValuesPage2 returns the same map it was
        // given.
        Map<String, String> propertyMap = new HashMap<>();

        getValuesPage1(propertyMap);
        return getValuesPage2(propertyMap);
    }

    public Map<String, String> getValuesPage1(Map<String, String> propertyMap) {
        // set the compiler name index        
        if (comboCompiler.getSelectionIndex() >= 0) {
            // An index of -1 means nothing is selected, and the first entry of COMPILER_VALUES is
            // written; any other index is used directly in COMPILER_VALUES, so the combo must not
            // hold more items than that list.
            propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", 
                    COMPILER_VALUES.get(comboCompiler.getSelectionIndex()));
        } else {
            propertyMap.put("com.ibm.etools.c.C_COMPILER_NAME", 
                    COMPILER_VALUES.get(0));        
        }
        
        // The code page text is stored as typed and is not checked here; validation runs
        // separately.
        propertyMap.put("com.ibm.etools.c.C_CODEPAGE", textCP.getText());
        
        // set the floating point format index        
        if (comboFPF.getSelectionIndex() >= 0) {
            propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", 
                    FLOATING_PT_VALUES.get(comboFPF.getSelectionIndex()));
        } else {
            propertyMap.put("com.ibm.etools.c.C_FLOATING_POINT_FORMAT", 
                    FLOATING_PT_VALUES.get(0));        
        }

        // set the string encoding method value
        if (radioSENull.getSelection()) {
            // SPACE is written whenever NULL is not selected, so even a group with no selection
            // yields a value.
            propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", STRING_ENCODING_VALUES
                    .get(radioSENull));
        } else {
            propertyMap.put("com.ibm.etools.c.C_STRING_ENCODING", STRING_ENCODING_VALUES
                    .get(radioSESpace));
        }
        		// set the us_short_arrays_dbcs checkbox value
		if (checkboxUSArray.getSelection()) {
			propertyMap.put("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS", "TRUE");
		} else {
			propertyMap.put("com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS", "FALSE");
		}
        // set the byte order method value
        if (radioBOBig.getSelection()) {
            // Little endian is written unless Big is selected.
            propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", BYTE_ORDER_VALUES.get(radioBOBig));
        } else {
            propertyMap.put("com.ibm.etools.c.C_BYTE_ORDER", BYTE_ORDER_VALUES.get(radioBOLittle));
        }
        
        return propertyMap;
    }

    public Map<String, String> getValuesPage2(Map<String, String> propertyMap) {
        int itemCount = 0;
        int iValue = 0;
        // A null map is returned as is; when the list does not exist, the given map is returned
        // without any page 2 keys.
        if (listIncldPath != null && propertyMap != null) {
            String work = new String(""); //$NON-NLS-1$
            itemCount = listIncldPath.getItemCount();
            // Joins the entries with a separator between them and none at the end, the inverse of
            // loadList: "a" and "b" become "aSb" for separator S, and an empty list yields an
            // empty string.
            for (int i = 0; i < itemCount; i++) {
                if (i == (itemCount - 1)) {
                    work = work + listIncldPath.getItem(i);
                } else {
                    work = work + listIncldPath.getItem(i);
                    work = work + ICConstants.INCLUDE_PATH_SEPARATOR;
                }
            }
        
            propertyMap.put("com.ibm.etools.c.C_INCLUDE_PATH", work);
            // set the address mode path value
            if (radioAS32bit.getSelection()) {
                propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", ADDRESS_SIZE_VALUES
                    .get(radioAS32bit));
            } else {
                propertyMap.put("com.ibm.etools.c.C_ADDRESS_SIZE", ADDRESS_SIZE_VALUES
                    .get(radioAS64bit));
            }
            // set the size of long double value
            if (radioSLD128bit.getSelection()) {
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", LONG_DOUBLE_SIZE_VALUES
                    .get(radioSLD128bit));
            } else {
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", LONG_DOUBLE_SIZE_VALUES
                    .get(radioSLD64bit));
            }
            // set the alignment rule value
            if (radioARNatural.getSelection()) {
                propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", ALIGNMENT_RULE_VALUES
                    .get(radioARNatural));
            } else if (radioARPower.getSelection()) {
                propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", ALIGNMENT_RULE_VALUES
                    .get(radioARPower));
            } else {
                propertyMap.put("com.ibm.etools.c.C_ALIGNMENT_RULE", ALIGNMENT_RULE_VALUES
                    .get(radioARPacked));
            }
            // set the pack level value
            if (radioPL1.getSelection()) {
                // The pack level is derived from the buttons rather than from PACK_LEVEL_VALUES
                // and is written even while the group is disabled; when none of 1, 2, 4 or 8 is
                // selected, it falls through to 16.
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
            propertyMap.put("com.ibm.etools.c.C_PACK_LEVEL", String.valueOf(iValue));
            // set the size of enum constant value
            if (radioSECompact.getSelection()) {
                // Compact is checked first and writes "5" from SIZE_ENUM_VALUES; 4 bytes is the
                // fallback when nothing else is selected.
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES
                    .get(radioSECompact));
            } else if (radioSE1.getSelection()) {
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES
                    .get(radioSE1));
            } else if (radioSE2.getSelection()) {
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES
                    .get(radioSE2));
            } else {
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_ENUM", SIZE_ENUM_VALUES
                    .get(radioSE4));
            }

            // set the size of wchar_t value
            if (radioSW2.getSelection()) {
                // 4 bytes is written whenever 2 is not selected.
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", SIZE_WCHAR_VALUES
                    .get(radioSW2));
            } else {
                propertyMap.put("com.ibm.etools.c.C_SIZE_OF_WCHAR", SIZE_WCHAR_VALUES
                    .get(radioSW4));
            }

            // these options have no UI; fixed values are used
            propertyMap.put("com.ibm.etools.c.C_THROW_EXCEPTION_AT_PARSE_ERROR",
                    Messages.getString("THROW_EXCEPTION_ON_ERROR_TRUE_VALUE")); //$NON-NLS-1$
            // Both fixed values come from the message bundle, so the stored text is whatever those
            // entries hold.
            propertyMap.put("com.ibm.etools.c.C_TREAT_UNKNOWN_TYPE_AS_ERROR",
                    Messages.getString("TREAT_UNKNOWN_TYPE_AS_ERR_FALSE_VALUE")); //$NON-NLS-1$

            return propertyMap;
        } else {
            return propertyMap;
        }

    }

	/**
	 * Needs the host page control and every field widget to exist, so it must be called after
	 * createContents. The host control gets one help id, and each field gets its own in the two
	 * page methods.
	 */
	public void setHelpContextIds() {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parentPage.getControl(),
				"com.ibm.adapter.c.pccp0010"); //$NON-NLS-1$

		// set help context ids for page 1 fields
		setHelpContextIdsPage1();

		// set help context ids for page 2 fields
		setHelpContextIdsPage2();
	}
    /**
     * Method setHelpContextIdsPage1 is responsible for setting the appropriate
     * help context identifiers for the fields in page 1 of the C Properties Pages
     * 
     */
    public void setHelpContextIdsPage1() {

        // set help context ids for all the page 1 fields

        PlatformUI.getWorkbench().getHelpSystem().setHelp(comboCompiler,
                "com.ibm.adapter.c.pccp0020");  //$NON-NLS-1$
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(textCP,
                "com.ibm.adapter.c.pccp0040");  //$NON-NLS-1$
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(comboFPF,
                "com.ibm.adapter.c.pccp0050");  //$NON-NLS-1$

        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSENull,
                "com.ibm.adapter.c.pccp0060");  //$NON-NLS-1$   
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSESpace,
                "com.ibm.adapter.c.pccp0070");  //$NON-NLS-1$   
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioBOLittle,
                "com.ibm.adapter.c.pccp0130");  //$NON-NLS-1$   
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioBOBig,
                "com.ibm.adapter.c.pccp0140");  //$NON-NLS-1$    
                
		PlatformUI.getWorkbench().getHelpSystem().setHelp(checkboxUSArray,
				"com.ibm.adapter.c.pccp0230"); //$NON-NLS-1$
}
 
    /**
     * Method setHelpContextIdsPage2 is responsible for setting the appropriate
     * help context identifiers for the fields in page 2 of the C Properties Pages
     * 
     */
    public void setHelpContextIdsPage2() {

        // set help context ids for all the page 2 fields

        PlatformUI.getWorkbench().getHelpSystem().setHelp(listIncldPath,
                "com.ibm.adapter.c.pccp0080");  //$NON-NLS-1$   
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioAS32bit,
                "com.ibm.adapter.c.pccp0090");  //$NON-NLS-1$
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioAS64bit,
                "com.ibm.adapter.c.pccp0100");  //$NON-NLS-1$  
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSLD64bit,
                "com.ibm.adapter.c.pccp0110");  //$NON-NLS-1$
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSLD128bit,
                "com.ibm.adapter.c.pccp0120");  //$NON-NLS-1$        
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioARNatural,
                "com.ibm.adapter.c.pccp0150");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioARPower,
                "com.ibm.adapter.c.pccp0160");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioARPacked,
                "com.ibm.adapter.c.pccp0170");  //$NON-NLS-1$ 

        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioPL1,
                "com.ibm.adapter.c.pccp0180");  //$NON-NLS-1$    
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioPL2,
                "com.ibm.adapter.c.pccp0190");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioPL4,
                "com.ibm.adapter.c.pccp0200");  //$NON-NLS-1$     
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioPL8,
                "com.ibm.adapter.c.pccp0210");  //$NON-NLS-1$    
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioPL16,
                "com.ibm.adapter.c.pccp0220");  //$NON-NLS-1$        
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSECompact,
                "com.ibm.adapter.c.pccp0240");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSE1,
                "com.ibm.adapter.c.pccp0250");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSE2,
                "com.ibm.adapter.c.pccp0260");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSE4,
                "com.ibm.adapter.c.pccp0270");  //$NON-NLS-1$ 
                
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSW2,
                "com.ibm.adapter.c.pccp0280");  //$NON-NLS-1$ 
            
        PlatformUI.getWorkbench().getHelpSystem().setHelp(radioSW4,
                "com.ibm.adapter.c.pccp0290");  //$NON-NLS-1$        
    }

	/**
	 * @return Returns the preferencePageInitialization.
	 */
	private boolean isPreferencePageInitialization() {
		return preferencePageInitialization;
	}
	/**
	 * @param preferencePageInitialization The preferencePageInitialization to set.
	 */
	private void setPreferencePageInitialization(boolean preferencePageInitialization) {
		this.preferencePageInitialization = preferencePageInitialization;
	}

}
