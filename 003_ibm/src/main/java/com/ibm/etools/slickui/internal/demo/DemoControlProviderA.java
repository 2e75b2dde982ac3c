/*
 * Demo control provider that shows one check box bound to the valid flag of a DataModel and
 * reports an OK or error status from that flag. doInitialize must run before getContents, because
 * getContents reads the model the first one casts and stores. Each toggle writes the flag back to
 * the model and reruns the base class's validation update.
 */
package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.SlickControlProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DemoControlProviderA extends SlickControlProvider implements
                                                                 SelectionListener {
   public static final String CHECKBOX_TEXT = "Controls are valid";

   /**
    * Set only by doInitialize; null until then.
    */
   protected DataModel localDataModel;

   private Button validButton;

   public void doInitialize(Composite parent) {
      // modelObject comes from the base class and must be a DataModel, else ClassCastException.
      localDataModel = (DataModel)modelObject;
   }

   public Composite getContents(Composite parent) {

      // Create the driving composite which will be returned
      Composite baseComposite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      baseComposite.setLayout(layout);

      GridData data = new GridData(GridData.FILL_HORIZONTAL);

      baseComposite.setLayoutData(data);

      validButton = new Button(baseComposite, SWT.CHECK);  // just a plain check box
      validButton.setText(CHECKBOX_TEXT);
      validButton.addSelectionListener(this);
      // Needs doInitialize to have run, otherwise localDataModel is null here.
      validButton.setSelection(localDataModel.isValid());

      data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);

      validButton.setLayoutData(data);

      // Runs after the check box exists, so the first validation pass sees the model's current
      // flag.
      updateValidationState();  // to be prudent, call initially to initialize validation state

      return baseComposite;
   }

   public IStatus getValidationState() {
      // Error is also returned when no model has been set yet.
      if (localDataModel != null && localDataModel.isValid()) {
         return new Status(Status.OK, "com.ibm.adapter.j2c.codegen", "Okey dokey");
      }
      return new Status(Status.ERROR, "com.ibm.adapter.j2c.codegen", "The \"" + CHECKBOX_TEXT
                                                                     + "\" checkbox must be checked! (Don't ask why...)");
   }

   /**
    * Always shown, whatever the model object.
    */
   public boolean shouldShow(Object modelObj) {
      return true;
   }

   public void widgetDefaultSelected(SelectionEvent e) {
   }

   public void widgetSelected(SelectionEvent e) {
      // The model is updated before validation is rerun, so getValidationState already sees the
      // new flag.
      localDataModel.setValid(validButton.getSelection());
      updateValidationState();
   }

}
