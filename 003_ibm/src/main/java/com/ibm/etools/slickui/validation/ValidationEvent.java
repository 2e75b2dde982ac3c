package com.ibm.etools.slickui.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * Carries the new validation state of a provider.
 */
public class ValidationEvent {

   /**
    * Fixed at construction, so one event always reports the same status.
    */
   private final IStatus status;

   public ValidationEvent(IStatus status) {
      this.status = status;
   }

   public IStatus getStatus() {
      return status;
   }
}
