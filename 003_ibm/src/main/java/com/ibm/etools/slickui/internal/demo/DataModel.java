package com.ibm.etools.slickui.internal.demo;

/**
 * The model of the demo control providers: a single valid flag.
 */
public class DataModel {

   /**
    * Starts false until setValid is called.
    */
   private boolean valid;

   public boolean isValid() {
      return valid;
   }

   public void setValid(boolean valid) {
      this.valid = valid;
   }
}
