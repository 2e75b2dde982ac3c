package adapter.tests.importers;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.c.plugin.CPlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Assume;
import org.junit.Test;

/**
 * The C preference page ("C Import") opened in a workbench from the workbench's preference pages,
 * as a user opens it, on a store holding settings of its own: the page shows them, and Cancel and
 * OK keep them. Needs a display (e.g. Xvfb); without one it is skipped.
 */
public class CPreferencePageHostTest {

	/**
	 * Id of the page the dialog is opened on; the dialog also lists the workbench's other
	 * preference pages.
	 */
	private static final String PAGE = "com.ibm.adapter.c.ui.preferencepage.CPreferencePage";

	private static final String[] KEYS = { "com.ibm.etools.c.C_STRING_ENCODING", "com.ibm.etools.c.C_BYTE_ORDER",
			"com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS" };

	/**
	 * The stored values in the format stored() returns: the three KEYS values in order, bracketed
	 * and comma-separated.
	 */
	private static final String STORED = "[NULL, Big Endian, TRUE]";

	private static final String[] LABELS = { "Null terminated", "Space padded", "Little endian", "Big endian",
			"Treat unsigned short arrays as DBCS strings" };

	/**
	 * Selection of the LABELS buttons in order. NULL selects "Null terminated" and leaves "Space
	 * padded" off, Big Endian selects "Big endian" and leaves "Little endian" off, and TRUE ticks
	 * the DBCS box: true, false, false, true, true.
	 */
	private static final String SHOWN = "[true, false, false, true, true]";

	/**
	 * Filled on the UI thread while the workbench runs and read only after it has closed.
	 * Insertion order is kept.
	 */
	private final Map results = new LinkedHashMap();

	@Test
	public void thePageShowsTheStoredSettingsAndCancelAndOkKeepThem() throws Exception {
		// With no display the test counts as skipped, not failed.
		Assume.assumeTrue(System.getenv("DISPLAY") != null);
		// The values are set before the workbench starts, so the page reads them when it is
		// created.
		IPreferenceStore store = CPlugin.getDefault().getPreferenceStore();
		store.setValue(KEYS[0], "NULL");
		store.setValue(KEYS[1], "Big Endian");
		store.setValue(KEYS[2], "TRUE");

		final Display display = PlatformUI.createDisplay();
		// Blocks until the workbench closes, so the assertions below see everything the runnable
		// put in results.
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			public String getInitialWindowPerspectiveId() {
				return null;
			}

			public boolean openWindows() {
				return true;
			}

			public void postStartup() {
				// Queued onto the event loop so the dialog opens only after startup has finished,
				// and on the UI thread.
				display.asyncExec(new Runnable() {
					public void run() {
						try {
							results.put("shown", openAndPress(IDialogConstants.CANCEL_LABEL));
							results.put("after Cancel", stored());
							results.put("shown again", openAndPress(IDialogConstants.OK_LABEL));
							results.put("after OK", stored());
						} finally {
							// Closing in finally lets createAndRunWorkbench return even when a
							// step throws; otherwise the test would never end. A step that throws
							// leaves its entry out, so its assertion fails on null.
							PlatformUI.getWorkbench().close();
						}
					}
				});
			}
		});
		display.dispose();

		assertEquals(SHOWN, results.get("shown"));
		assertEquals(STORED, results.get("after Cancel"));
		assertEquals(SHOWN, results.get("shown again"));
		assertEquals(STORED, results.get("after OK"));
	}

	/** Opens the page, notes the selection of the LABELS buttons, and presses the dialog's button of that label. */
	private String openAndPress(String label) {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, PAGE, null, null);
		// Without this, open() would run its own event loop until the dialog closed, and the
		// widgets could not be read or pressed from here.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Map shown = new LinkedHashMap();
		// Walks the whole shell, so the dialog's own push buttons (OK, Cancel) are found too.
		// Texts must be unique across the shell: a later button with the same text replaces an
		// earlier one.
		buttons(dialog.getShell(), shown);
		List page = new ArrayList();
		for (int i = 0; i < LABELS.length; i++)
			page.add(shown.get(LABELS[i]));
		// The label must name a push button; for a check or radio button the value is a Boolean
		// and the cast fails.
		Button button = (Button) shown.get(label);
		// Runs the button's selection listeners directly, as a click does, without going through
		// the event loop.
		button.notifyListeners(SWT.Selection, new Event());
		// The selections were read before the press, so they are what the page showed.
		return page.toString();
	}

	/** The check boxes and radio buttons under the control by label with their selection, push buttons by label. */
	private static void buttons(Control control, Map found) {
		if (control instanceof Button) {
			Button button = (Button) control;
			// Check boxes and radio buttons map to their selection (a Boolean); all other buttons
			// map to the Button itself.
			if ((button.getStyle() & (SWT.RADIO | SWT.CHECK)) != 0)
				found.put(button.getText(), Boolean.valueOf(button.getSelection()));
			else
				found.put(button.getText(), button);
		} else if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++)
				buttons(children[i], found);
		}
	}

	/**
	 * Same bracketed format as List.toString, so the result compares with STORED.
	 */
	private static String stored() {
		IPreferenceStore store = CPlugin.getDefault().getPreferenceStore();
		return "[" + store.getString(KEYS[0]) + ", " + store.getString(KEYS[1]) + ", " + store.getString(KEYS[2]) + "]";
	}
}
