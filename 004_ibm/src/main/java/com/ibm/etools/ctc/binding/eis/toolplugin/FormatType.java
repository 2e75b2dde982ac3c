package com.ibm.etools.ctc.binding.eis.toolplugin;

/**
 * This class serves as a convenience for the lookup of generator names based
 * upon the encoding and style.
 */
public class FormatType {
  private static final String copyright =
    ("Licensed Material - Property of Northwind Tooling "
      + "<<PART NUMBER - 5724-D15>> "
      + "(C) Copyright Northwind Tooling Ltd 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Northwind Tooling Ltd")
        .intern();

  // Format encoding value (e.g. Text or XML)
  private String encoding;
  
  // Format style value (e.g. document or rpc)
  private String style;

  /**
   * Constructor of FormatType, creates a format type from the specified wsdl
   * format information specifying an encoding and a style.
   * 
   * @param enc Encoding specified by the wsdl format information.
   * @param st Style specified by the wsdl format information.
   */
  public FormatType(String enc, String st) {
    encoding = enc;
    style = st;
  }

  /**
   * Tests for equality by comparing their encodings and style attributes. This
   * will be used primarily in extracting the correct format handler generator
   * name from a hash map by simply creating a new FormatType with the
   * encoding and style values from the incoming format and comparing it to the
   * keys contained in the hash map.
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    // Any non-FormatType, including null, is unequal; otherwise two types match when both encoding
    // and style match, with null matching only null.
    FormatType o;
    if (obj instanceof FormatType) {
      o = (FormatType) obj;
    } else {
      return false;
    }

    // Check for a matching encoding name
    if (encoding == null) {
      // Reached only when encoding is null, so this is true exactly when the other encoding is
      // non-null.
      if (encoding != o.getEncoding()) {
        return false;
      }
    } else if (!encoding.equals(o.getEncoding())) {
      return false;
    }

    // Check for a matching style name
    if (style == null) {
      if (style != o.getStyle()) {
        return false;
      }
    } else if (!style.equals(o.getStyle())) {
      return false;
    }

    // hashCode is not overridden, so two equal instances still hash differently and a hashed
    // lookup by a fresh FormatType fails; callers scan the keys with equals instead.
    return true;
  }

  /**
   * Retrieve the encoding name that this format type is associated with.
   * 
   * @return The encoding name from the specified wsdl binding format
   *         information.
   */
  public String getEncoding() {
    return encoding;
  }

  /**
   * Retrieve the style name that this format type is associated with.
   * 
   * @return The style name from the specified wsdl binding format
   *         information.
   */
  public String getStyle() {
    return style;
  }

  /**
   * Set the encoding type associated with this format type.
   * 
   * @param anEncoding
   *          Encoding value associated with this format type.
   */
  public void setEncoding(String anEncoding) {
    // Changing encoding or style on an instance already used as a map key or list element changes
    // what it matches in later equals calls.
    encoding = anEncoding;
  }
  
  /**
   * Set the style associated with this format type.
   * 
   * @param aStyle
   *            Style value associated with this format type.
   */
  public void setStyle(String aStyle) {
    style = aStyle;
  }
}
