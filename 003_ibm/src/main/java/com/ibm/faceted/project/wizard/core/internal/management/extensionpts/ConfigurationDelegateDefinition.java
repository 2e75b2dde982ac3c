package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The definition of a configuration delegate, read from a <code>customConfiguration</code> or a
 * <code>wizardPageConfiguration</code> element: <code>id</code>, <code>title</code>,
 * <code>description</code>, <code>smallIcon</code>, for a wizard page configuration
 * <code>wizardPageClass</code> (the facet wizard page it wraps) and <code>hidden</code>, an
 * optional <code>delegate</code> child (<code>class</code>, <code>wizardOverrideClass</code>) and
 * an optional <code>enablement</code> expression evaluated with the wizard as default variable.
 */
public final class ConfigurationDelegateDefinition implements IConfigurationDelegate, IExtensionPointConstants {

	private final IConfigurationElement configurationElement;
	private boolean invalidated;
	private Expression enablement;

	/**
	 * Holds the element and reads every attribute on demand, so each getter reflects the registry
	 * element.
	 */
	ConfigurationDelegateDefinition(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
	}

	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	public String getContributingPluginId() {
		return configurationElement.getNamespaceIdentifier();
	}

	public String getDelegateClassName() {
		IConfigurationElement delegateElement = getDelegateElement();
		// Null when there is no delegate child or it has no class attribute.
		return delegateElement != null ? delegateElement.getAttribute("class") : null; //$NON-NLS-1$
	}

	/**
	 * @return the <code>delegate</code> child, or null if there is none
	 */
	public IConfigurationElement getDelegateElement() {
		IConfigurationElement[] children = configurationElement.getChildren("delegate"); //$NON-NLS-1$
		// Only the first delegate child counts; any others are ignored.
		return children.length > 0 ? children[0] : null;
	}

	public String getDescription() {
		return configurationElement.getAttribute("description"); //$NON-NLS-1$
	}

	public String getExtensionPointId() {
		// Same id for custom and wizard page configurations; isWizardConfigration tells them
		// apart.
		return CONFIGURATION_DELEGATE_EXTENSION_POINT;
	}

	public String getId() {
		return configurationElement.getAttribute("id"); //$NON-NLS-1$
	}

	public String getOverrideWizardClassName() {
		IConfigurationElement delegateElement = getDelegateElement();
		// Null when there is no delegate child; an empty value is possible and
		// hasOverrideWizardClass treats it as absent.
		return delegateElement != null ? delegateElement.getAttribute("wizardOverrideClass") : null; //$NON-NLS-1$
	}

	public String getSmallIcon() {
		return configurationElement.getAttribute("smallIcon"); //$NON-NLS-1$
	}

	public String getTitle() {
		return configurationElement.getAttribute("title"); //$NON-NLS-1$
	}

	public String getWizardClassName() {
		return configurationElement.getAttribute("wizardPageClass"); //$NON-NLS-1$
	}

	public boolean hasOverrideWizardClass() {
		String name = getOverrideWizardClassName();
		// An empty attribute counts as no override, so callers need not check for "".
		return name != null && name.length() > 0;
	}

	/**
	 * Marks the definition unusable, for example when its delegate class cannot be created.
	 */
	public void invalidate() {
		// Cannot be undone; isValid stays false from here on.
		invalidated = true;
	}

	/**
	 * Evaluates the <code>enablement</code> expression with the wizard as default variable; a
	 * definition without one is always enabled, one whose expression fails is disabled.
	 */
	public boolean isEnabled(Object wizard) {
		// Only the first enablement child is used.
		IConfigurationElement[] enablementElements = configurationElement.getChildren("enablement"); //$NON-NLS-1$
		if (enablementElements.length == 0) {
			return true;
		}
		try {
			// The expression is converted on first use and cached, so later calls only evaluate.
			if (enablement == null) {
				enablement = ExpressionConverter.getDefault().perform(enablementElements[0]);
			}
			// The wizard is the default variable and there is no parent context. NOT_LOADED and
			// FALSE both count as disabled.
			return enablement.evaluate(new EvaluationContext(null, wizard)) == EvaluationResult.TRUE;
		}
		catch (CoreException e) {
			// A conversion or evaluation error is logged against this contributor and disables the
			// definition instead of failing the wizard.
			ServiceablilityUtil.getServiceabilityManager().getLogger().logContributorError(this, "Enablement could not be evaluated", e); //$NON-NLS-1$
			return false;
		}
	}

	public boolean isHidden() {
		// A missing attribute or anything but "true", in any case, means not hidden.
		return Boolean.valueOf(configurationElement.getAttribute("hidden")).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * @return true if the definition has an id and a title, a wizard page configuration names
	 *         its wizard page class, a custom configuration names its delegate class, and it was
	 *         not invalidated
	 */
	public boolean isValid() {
		String id = getId();
		// Title must be present; an empty title is accepted, an empty id is not.
		if (invalidated || id == null || id.length() == 0 || getTitle() == null) {
			return false;
		}
		// A wizard page configuration needs wizardPageClass; a custom configuration needs a
		// delegate class.
		return isWizardConfigration() ? getWizardClassName() != null : getDelegateClassName() != null;
	}

	public boolean isWizardConfigration() {
		// Tells the two element kinds apart by element name; anything else counts as a custom
		// configuration.
		return "wizardPageConfiguration".equals(configurationElement.getName()); //$NON-NLS-1$
	}

	public String toString() {
		return getTitle();
	}
}
