package com.ibm.adapter.asi.internal;

public class CopyRight {
  /**
   * Compile-time constant: referencing classes inline it, so changes need their recompilation.
   */
  public static final transient String IBMCopyRight =  "\ufffd Copyright Example Company 2004, 2017. All rights reserved.";
}
