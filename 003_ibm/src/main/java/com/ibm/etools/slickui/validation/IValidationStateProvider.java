package com.ibm.etools.slickui.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * Something whose input can be valid or not, and that tells listeners when that changes.
 */
public interface IValidationStateProvider {

   /**
    * The last computed state; updateValidationState recomputes it.
    */
   public IStatus getValidationState();

   /**
    * Recomputes the validation state and tells the listeners if it changed.
    */
   public void updateValidationState();

   /**
    * Listeners hear only about changes made through updateValidationState.
    */
   public void addValidationStateChangedListener(IValidationStateChangedListener listener);

   public void removeValidationStateChangedListener(IValidationStateChangedListener listener);
}
