/*
 * Wraps a facet wizard page so that the delegate's lifecycle drives it. enter and exit show and
 * hide the page, and dispose tears it down. Each of these runs directly when called on the SWT UI
 * thread, or is posted there with asyncExec from any other thread. getContent builds the page
 * inside a new composite. If that fails, the facet is removed from the project manager, the page
 * is dropped, and shouldShow reports false from then on.
 */
package com.ibm.faceted.project.wizard.contributions.configurations;

import com.ibm.faceted.project.wizard.core.serviceability.Logger;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;

/**
 * Configuration delegate that hosts an <code>IFacetWizardPage</code>.
 * Page visibility and disposal are forwarded to the wrapped page on the
 * UI thread.
 */
@SuppressWarnings("restriction")
public class DefaultWizardPageConfigurationDelegate extends AbstractTemplateConfigurationDelegate {

	/**
	 * Set through setWizardPage. It is null until then, and null again after dispose or a failed
	 * getContent.
	 */
	private IFacetWizardPage wizardPage = null;
	/**
	 * Starts true and turns false only when page creation fails. No code sets it back, so one
	 * failure hides this delegate for the rest of its life.
	 */
	private boolean pageCreateSuccessful = true;
	private String facetId;
	private static Logger logger = ServiceablilityUtil.getServiceabilityManager().getLogger();


	@Override
	public void dispose () {
		super.dispose();
		// asyncExec returns at once. When dispose is called off the UI thread, the page is
		// disposed later and wizardPage is still set when this method returns.
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						if (wizardPage != null) {
							wizardPage.dispose();
						}
						wizardPage = null;
					}
				}
			);
		}
		else {
			if (wizardPage != null) {
				wizardPage.dispose();
			}
			wizardPage = null;
		}
	}
	
	
	@Override
	public void enter () {
		super.enter();
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						if (wizardPage != null) {
							wizardPage.setVisible(true);
						}
					}
				}
			);
		}
		else {
			if (wizardPage != null) {
				wizardPage.setVisible(true);
			}
		}
	}
	
	
	@Override
	public void exit () {
		super.exit();
		if (Thread.currentThread() != Display.getDefault().getThread()) {
			Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						if (wizardPage != null) {
							wizardPage.setVisible(false);
						}
					}
				}
			);
		}
		else {
			if (wizardPage != null) {
				wizardPage.setVisible(false);
			}
		}
	}


	@Override
	public final Composite getContent (final Composite parent) {
		checkDisposed();
		// The page's controls go into a fresh child composite laid out with getLayout(), and that
		// composite is the returned content.
		final Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(getLayout());
		try {
			// If no page was set, this call throws, and the catch below handles it like any other
			// creation failure, naming the page class as "null" in the message.
			wizardPage.createControl(c);
			c.layout(true, true);
		}
		catch (Exception e) {
			final String message = NLS.bind(
				"Wizard page creation failed:  {0} \nFacet cannot be installed: {1}", //$NON-NLS-1$
				new String[] {
					wizardPage != null
						? wizardPage.getClass().getCanonicalName()
						: "null",  //$NON-NLS-1$
					facetId
				}
			);
			
			logger.logContributorError(getExtensionPointId(), getConfigurationElement(), message, e);
			
			// Marking the failure makes shouldShow return false. The facet is then removed by
			// facetId, and the page is disposed before the error is rethrown.
			pageCreateSuccessful = false;
			getProjectManager().removeFacet(facetId);
			if (wizardPage != null) {
				wizardPage.dispose();
				wizardPage = null;
			}
			// Wrapped and rethrown so that a caller such as
			// WizardPageSlickControlProvider.getContents sees the failure, with the original
			// exception kept as the cause.
			throw new RuntimeException(message, e);
		}
		return c;
	}
	
	
	public final IFacetWizardPage getWizardPage () {
		checkDisposed();
		return wizardPage;
	}
	
	
	public void setFacetId (String facetId) {
		checkDisposed();
		this.facetId = facetId;
	}

	
	public final void setWizardPage (final IFacetWizardPage wizardPage) {
		checkDisposed();
		this.wizardPage = wizardPage;
	}
	
	
	@Override
	public boolean shouldShow (Object model) {
		checkDisposed();
		// Shown only when the superclass allows it and getContent has not failed.
		if (super.shouldShow(model) && pageCreateSuccessful) return true;
		return false;
	}

}
