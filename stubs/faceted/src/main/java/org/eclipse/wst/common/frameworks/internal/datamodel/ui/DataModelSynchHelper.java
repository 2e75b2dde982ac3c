/*
 * Stand-in for the control-to-data-model binding of the WTP frameworks UI plug-in
 * (org.eclipse.wst.common.frameworks.ui), which is not served. Written from the project's
 * callers: only the members the project calls.
 */
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * Keeps text fields and data model properties equal in both directions.
 */
public class DataModelSynchHelper implements IDataModelListener {

	private final IDataModel model;
	private final Map<String, Text> texts = new HashMap<String, Text>();
	private boolean updating;

	public DataModelSynchHelper(IDataModel model) {
		this.model = model;
		model.addListener(this);
	}

	/** Binds the text to the property; the dependent controls are not tracked. */
	public void synchText(final Text text, final String propertyName, Control[] dependentControls) {
		texts.put(propertyName, text);
		String value = model.getStringProperty(propertyName);
		text.setText(value != null ? value : ""); //$NON-NLS-1$
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!updating) {
					updating = true;
					try {
						model.setProperty(propertyName, text.getText());
					}
					finally {
						updating = false;
					}
				}
			}
		});
	}

	public void propertyChanged(final DataModelEvent event) {
		final Text text = texts.get(event.getPropertyName());
		// Enablement changes are dropped in this stub, while the WTP helper enables or disables
		// the bound text and its dependent controls on them.
		if (text == null || updating || event.getFlag() != DataModelEvent.VALUE_CHG) {
			return;
		}
		Runnable update = new Runnable() {
			public void run() {
				if (!text.isDisposed()) {
					String value = model.getStringProperty(event.getPropertyName());
					if (!text.getText().equals(value)) {
						updating = true;
						try {
							text.setText(value != null ? value : ""); //$NON-NLS-1$
						}
						finally {
							updating = false;
						}
					}
				}
			}
		};
		if (Display.getCurrent() != null) {
			update.run();
		}
		else {
			text.getDisplay().asyncExec(update);
		}
	}

	public void dispose() {
		model.removeListener(this);
		texts.clear();
	}
}
