package com.ibm.faceted.project.wizard.internal.ui.pages.template;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;
import com.ibm.faceted.project.wizard.ui.IProjectTemplateUIProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Manages UI content for project template.  Effectively, the content for a project template belongs to the template and
 * is provided by the template or its contributor.  However, the content to manage multiple core facet sets is part of
 * the wizard.  As such, this class wraps the template content to add the core facet set selection, if applicable.
 */
class ProjectTemplateUiManager {
	private final String coreFacetSetTitle;
	private final SelectionListener listener;
	// maps the page's button for a core facet set to the core facet set object
	private Map<Button, ICoreFacetSet> templateButtonMap;
	private FacetedProjectWizard wizard;
	private IProjectTemplateUIProvider templateUIProvider;

	ProjectTemplateUiManager(FacetedProjectWizard wizard, SelectionListener listener) {
		this.listener = listener;
		this.wizard = wizard;
		this.coreFacetSetTitle = wizard.getCoreFacetSetHeadingLabel();
		this.templateUIProvider = wizard.getProjectTemplateUIProvider();
	}
	
	/**
	 * Returns null for an unknown button, and throws if the current template has no button map,
	 * because the map is only built for templates with several core facet sets.
	 */
	ICoreFacetSet getCoreFacetSet(Button button) {
		return templateButtonMap.get(button);
	}

	// When project template changes, switch UI to display for new template
	Composite switchProjectTemplate(Composite parent,
			IProjectTemplate newTemplate, ICoreFacetSet newCoreFacetSet) {
		// always remove existing programming model selection listener and button map
		if (templateButtonMap != null) {
			// The listener is removed before the old buttons are left behind in the stack, so a
			// stale radio button can no longer change the core facet set.
			Collection<Button> oldButtons = templateButtonMap.keySet();
			for (Button button : oldButtons) {
				button.removeSelectionListener(listener);
				button.setSelection(false);
			}
			// Cleared so that a template with one or no core facet set leaves getCoreFacetSet with
			// no map; the map is only rebuilt when more than one set exists.
			templateButtonMap = null;
		}
		
		// build the options for the project template and let delegate provide the content
		Group templateGroup = new Group(parent, SWT.NONE);
		templateGroup.setText(newTemplate.getTitle());
		GridLayout gridLayout = new GridLayout(1, false);
		templateGroup.setLayout(gridLayout);
		// The template's own content goes in an inner composite with no margins so it lines up
		// with the radio buttons added to the group below it.
		Composite templateUIComposite = new Composite(templateGroup, SWT.NONE);
		gridLayout = new GridLayout(1, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		templateUIComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalIndent = 0;
		templateUIComposite.setLayoutData(gridData);
		templateUIProvider.getContent(templateUIComposite, newTemplate, newCoreFacetSet);

		Set<ICoreFacetSet> unsortedCoreFacetSets = wizard.getExtensionPointManager().getCoreFacetSetsForTemplate(newTemplate);
		List<ICoreFacetSet> coreFacetSetsForTemplate = new ArrayList<ICoreFacetSet>(unsortedCoreFacetSets);
		// Sorted with the wizard's comparator so the radio buttons keep a stable order and the
		// fallback default below is the first sorted set.
		Collections.sort(coreFacetSetsForTemplate, wizard.getCoreFacetSetComparator());
		// With zero or one core facet set there is no choice to offer, so no heading, buttons or
		// map are created.
		if (coreFacetSetsForTemplate.size() > 1) {
			templateButtonMap = new HashMap<Button, ICoreFacetSet>();
			Label programmingModelLabel = new Label(templateGroup, SWT.NONE);
			programmingModelLabel.setText(coreFacetSetTitle);
			GridData gData = new GridData(SWT.LEFT, SWT.TOP, true, false);
			programmingModelLabel.setLayoutData(gData);
			// Keeps the current core facet set selected when the new template supports it;
			// otherwise the first sorted set becomes the default.
			ICoreFacetSet defaultModel = coreFacetSetsForTemplate.contains(newCoreFacetSet) ? newCoreFacetSet : coreFacetSetsForTemplate.get(0);
			Button defaultButton = null;
			for (ICoreFacetSet programmingModel : coreFacetSetsForTemplate) {
				Button modelButton = new Button(templateGroup, SWT.RADIO);
				gData = new GridData(SWT.LEFT, SWT.TOP, true, false);
				gData.horizontalIndent = 10;
				modelButton.setLayoutData(gData);
				modelButton.setText(programmingModel.getDescription());
				modelButton.addSelectionListener(listener);
				templateButtonMap.put(modelButton, programmingModel);
				if (programmingModel.equals(defaultModel)) {
					defaultButton = modelButton;
				}
			}
			if (defaultButton != null) {
				defaultButton.setSelection(true);
			}
			// Each call creates a new group; the caller shows it as the top control of the stack.
			return templateGroup;
		}
		return templateGroup;
	}
}
