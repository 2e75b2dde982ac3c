/*
 * Demo provider that reverses its parent's validation check: OK when a model exists and reports
 * not valid, error otherwise.
 */
package com.ibm.etools.slickui.internal.demo;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BizzaroControlProviderA extends DemoControlProviderA {
   public IStatus getValidationState() {
      // A null model skips this branch and yields the error status.
      if (localDataModel != null && !localDataModel.isValid()) {
         return new Status(Status.OK, "com.ibm.adapter.j2c.codegen", "Okey dokey");
      }
      return new Status(Status.ERROR, "com.ibm.adapter.j2c.codegen", "The \"" + CHECKBOX_TEXT
                                                                     + "\" checkbox must be checked! (Don't ask why...)");
   }
}
