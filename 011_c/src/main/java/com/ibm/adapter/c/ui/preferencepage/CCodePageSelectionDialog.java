/*
 * Shows a resizable dialog that lets the user pick one C code page from the list returned by
 * CCodepageHelper. The constructor stores a work string, and createDialogArea builds the combo and
 * then calls initialize, which fills the combo and preselects the entry equal to that string. Each
 * user selection in the combo is mapped through a parallel vector to a stored object. The caller
 * reads getSelectedObject after the dialog closes, and Cancel resets that value to null.
 */
package com.ibm.adapter.c.ui.preferencepage;

import com.ibm.adapter.c.common.CCodepageHelper;
import com.ibm.adapter.c.messages.Messages;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Displays the code page selection dialog 
 * 
 *
 */
public class CCodePageSelectionDialog extends SelectionDialog implements SelectionListener {

    public static final String copyright = "Licensed Material - Property of IBM\n com.ibm.adapter.c\n(C) Copyright IBM Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Code page string last picked in the combo; set by widgetSelected, reset to null by
     * cancelPressed, and read by callers through getSelectedObject.
     */
    private Object selectedObject;

    private Label statusMessage;

    private Button okButton;

    private Button cancelButton;

    private Combo objectSelector;

    /**
     * Code page to preselect, matched by exact, case-sensitive equals in initialize; null means
     * nothing is preselected.
     */
    protected String _work = null;

    /**
     * Holds the same strings in the same order as the combo items, so a combo selection index can
     * be used directly as an index here.
     */
    private Vector modelObjects = new Vector();

    private String filterPatterns;

    /**
     * Constructor
     */
    public CCodePageSelectionDialog(Shell parentShell, String workString) {
        super(parentShell);
        _work = workString;

        StringBuffer buf = new StringBuffer();

        // Adds SWT.RESIZE to the inherited style bits so the dialog window can be resized.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.getString("CODE_PAGE_SELECT_HEADER"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // OK and Cancel buttons
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);

        cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        // Create composite.
        Composite composite = (Composite) super.createDialogArea(parent);

        ((GridData) composite.getLayoutData()).widthHint = 200;
        ((GridData) composite.getLayoutData()).heightHint = 250;

        Listener listener = new Listener() {
            public void handleEvent(Event e) {
            }
        };

        // create nlsLabel and combo
        new Label(composite, SWT.NULL);

        // SWT.SIMPLE keeps the list permanently visible; the combo must exist before initialize
        // runs because initialize adds items to it.
        objectSelector = new Combo(composite, SWT.SIMPLE);
        objectSelector.setLayoutData(new GridData(GridData.FILL_BOTH));
        objectSelector.addSelectionListener(this);

        // Populate it
        initialize();

        // create status message
        GridData data = new GridData(GridData.FILL_BOTH);
        data.widthHint = 275;
        // The status label is created on parent, not on the returned composite, so it sits outside
        // the dialog area's 200 by 250 size hints.
        statusMessage = new Label(parent, SWT.NULL);
        statusMessage.setLayoutData(data);

        return composite;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        super.okPressed();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
     */
    protected void cancelPressed() {
        // Reset before closing so a caller reading getSelectedObject after Cancel gets null rather
        // than an earlier pick.
        selectedObject = null;
        super.cancelPressed();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        // do nothing on double click
    }

    public void widgetSelected(SelectionEvent e) {
        selectedObject = modelObjects.get(objectSelector.getSelectionIndex());
    }

    public Object getSelectedObject() {
        return selectedObject;
    }

    /**
     * Adds each code page to both the combo and modelObjects, keeping them aligned; with pages {A,
     * B, C} and _work equal to B, selIdx ends at 1 and B is shown selected.
     */
    public void initialize() {
        int selIdx = -1;
        String[] codePages = CCodepageHelper.getInstance().findCCodePages();

        for (int cnt = 0; cnt < codePages.length; cnt++) {
            objectSelector.add(codePages[cnt]);
            modelObjects.add(codePages[cnt]);
            if (_work != null && codePages[cnt].equals(_work))
            	selIdx = cnt;
        }

        // update selection
        if (selIdx >= 0) {
            // Runs only when some code page matched _work; with no match selIdx stays -1 and the
            // combo starts with nothing selected.
            objectSelector.select(selIdx);
        }
    }

}
