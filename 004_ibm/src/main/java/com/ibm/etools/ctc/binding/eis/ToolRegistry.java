/*
 * Serves the tooling EIS composite registry extension by forwarding each query to the shared
 * EISToolingCompositeRegistry singleton, which is fetched once when an instance is created. The
 * id-keyed getters pass the adapter id through unchanged and return the composite's answer as is,
 * so what an unknown or null id yields is decided entirely by the composite. The class keeps no
 * state of its own beyond that single reference, so every instance answers exactly as the
 * composite does at the moment of the call.
 */
package com.ibm.etools.ctc.binding.eis;

import com.ibm.etools.ctc.binding.eis.api.IEISDescriptor;
import com.ibm.etools.ctc.binding.eis.api.IToolingEISCompositeRegistryExtension;

import java.net.URL;
import java.util.List;

import org.apache.wsif.spi.WSIFProvider;

public class ToolRegistry implements IToolingEISCompositeRegistryExtension
{
  private static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

  /*
   *  Utilizes an instance of a composite registry as its implementation
   */
  private EISToolingCompositeRegistry reg = EISToolingCompositeRegistry.getInstance();
  
  public String getDescription(String id)
  {
    return reg.getDescription(id);
  }

  /**
   * The two list getters take no id and hand back the composite's List object directly, without
   * wrapping it.
   */
  public List getResourceAdapterNames()
  {
    return reg.getResourceAdapterNames();
  }

  public List getResourceAdapterNameSpaces()
  {
    return reg.getResourceAdapterNameSpaces();
  }
  
  public String[] getSupportedEncodings(String id)
  {
    return reg.getSupportedEncodings(id);
  }

  public Class getAddressElement(String id)
  {
    return reg.getAddressElement(id);
  }

  public Class getBindingElement(String id)
  {
    return reg.getBindingElement(id);
  }

  public String getClasspathVariableName(String id)
  {
    return reg.getClasspathVariableName(id);
  }

  public String getNamespacePrefix(String id)
  {
    return reg.getNamespacePrefix(id);
  }

  public Class getOperationElement(String id)
  {
    return reg.getOperationElement(id);
  }

  public URL[] getRelativeJarURLs(String id)
  {
    return reg.getRelativeJarURLs(id);
  }

  public String getServiceName(String id)
  {
    return reg.getServiceName(id);
  }

  public String getNamespaceURI(String id)
  {
    return reg.getNamespaceURI(id);
  }

  public URL getServiceDocLocation(String id)
  {
    return reg.getServiceDocLocation(id);
  }

  public WSIFProvider getDynamicProvider(String id)
  {
    return reg.getDynamicProvider(id);
  }

  public IEISDescriptor getEISDescriptor(String id)
  {
    return reg.getEISDescriptor(id);
  }
}
