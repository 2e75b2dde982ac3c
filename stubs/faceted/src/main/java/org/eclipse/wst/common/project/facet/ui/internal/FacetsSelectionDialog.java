/*
 * Stand-in for the facet selection dialog of the faceted project UI plug-in
 * (org.eclipse.wst.common.project.facet.ui), which is not served. Written from the project's
 * callers: only the members the project calls.
 */
package org.eclipse.wst.common.project.facet.ui.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;

/**
 * Lists every defined facet (the selected version, else the default one) with a check box; the
 * fixed facets cannot be unchecked. OK writes the checked versions into the working copy.
 */
public final class FacetsSelectionDialog extends Dialog {

	private final IFacetedProjectWorkingCopy workingCopy;
	private final List<IProjectFacetVersion> rows = new ArrayList<IProjectFacetVersion>();
	private CheckboxTableViewer viewer;

	private FacetsSelectionDialog(Shell parent, IFacetedProjectWorkingCopy workingCopy) {
		super(parent);
		this.workingCopy = workingCopy;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		Set<IProjectFacet> selectedFacets = new HashSet<IProjectFacet>();
		for (IProjectFacetVersion fv : workingCopy.getProjectFacets()) {
			rows.add(fv);
			selectedFacets.add(fv.getProjectFacet());
		}
		for (IProjectFacet facet : ProjectFacetsManager.getProjectFacets()) {
			if (!selectedFacets.contains(facet) && facet.getDefaultVersion() != null) {
				// An unselected facet is offered only in its default version, while the WTP dialog
				// lets the user pick any version of each facet.
				rows.add(facet.getDefaultVersion());
			}
		}
		Collections.sort(rows, new Comparator<IProjectFacetVersion>() {
			public int compare(IProjectFacetVersion v1, IProjectFacetVersion v2) {
				return String.valueOf(v1.getProjectFacet().getLabel()).compareTo(String.valueOf(v2.getProjectFacet().getLabel()));
			}
		});
	}

	/** Opens the dialog and returns its return code (OK or CANCEL). */
	public static int openDialog(Shell parent, IFacetedProjectWorkingCopy workingCopy) {
		return new FacetsSelectionDialog(parent, workingCopy).open();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Project Facets"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		viewer = CheckboxTableViewer.newCheckList(area, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 350;
		data.heightHint = 300;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				IProjectFacetVersion fv = (IProjectFacetVersion) element;
				return fv.getProjectFacet().getLabel() + " " + fv.getVersionString(); //$NON-NLS-1$
			}
		});
		viewer.setInput(rows);
		viewer.setCheckedElements(workingCopy.getProjectFacets().toArray());
		viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				IProjectFacetVersion fv = (IProjectFacetVersion) event.getElement();
				if (!event.getChecked() && workingCopy.getFixedProjectFacets().contains(fv.getProjectFacet())) {
					viewer.setChecked(fv, true);
				}
			}
		});
		return area;
	}

	protected void okPressed() {
		Set<IProjectFacetVersion> checked = new HashSet<IProjectFacetVersion>();
		for (Object element : viewer.getCheckedElements()) {
			checked.add((IProjectFacetVersion) element);
		}
		workingCopy.setProjectFacets(checked);
		super.okPressed();
	}
}
