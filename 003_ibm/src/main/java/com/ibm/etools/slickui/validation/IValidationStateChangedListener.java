package com.ibm.etools.slickui.validation;

/**
 * Told when the validation state of a provider changes.
 */
public interface IValidationStateChangedListener {

   /**
    * Called with an event that carries the provider's new state.
    */
   public void validateStateChanged(ValidationEvent event);
}
