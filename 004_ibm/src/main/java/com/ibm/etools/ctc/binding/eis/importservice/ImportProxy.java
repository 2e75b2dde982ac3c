/*
 * Each static helper runs one resource adapter import request. It reports progress, builds a fresh
 * ImportProxy, gives it the import port type, import service and service definition, and installs
 * the named WSIF provider. It then calls the inherited Import method for port types, an import
 * definition or raw metadata. setWSIFProvider ties the provider instance to the namespace of the
 * binding element found in the definition's first binding, so the definition must be set before
 * it. All three helpers and setWSIFProvider turn any failure into a WSIFException.
 */
package com.ibm.etools.ctc.binding.eis.importservice;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.apache.wsif.WSIFException;
import org.apache.wsif.providers.jca.toolplugin.Import;
import org.apache.wsif.providers.jca.toolplugin.ImportDefinition;
import org.apache.wsif.providers.jca.toolplugin.OperationSelection;
import org.apache.wsif.providers.jca.toolplugin.PortTypeArray;
import org.apache.wsif.providers.jca.toolplugin.PortTypeSelection;
import org.apache.wsif.spi.WSIFProvider;
import org.apache.wsif.util.WSIFPluggableProviders;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A Proxy for the Import
 */
public class ImportProxy extends Import {
	private static final String copyright = "Licensed Material - Property of Acme Ltd <<PART NUMBER - 5724-D15>> (C) Copyright Acme Ltd 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.".intern();
	
	/**
	 * Local name of the extensibility element whose namespace decides which provider is
	 * overridden.
	 */
	private static final String BINDING_TAG = "binding"; 

	
	/**
	 * Returns the port types the provider offers starting from startingPortType, or null when the
	 * inherited call gives no PortTypeArray; the monitor gets a 100-unit task with the message
	 * under PROG_MON_INVOKING_RESOURCE_ADAPTER.
	 */
	public static PortType[] getPortTypes(Definition serviceDefn, PortType importPortType, Service importService, String startingPortType, String eisProviderClassName, IProgressMonitor progressMonitor) throws WSIFException {
		try
		{
	        progressMonitor.beginTask("", 100);
	        progressMonitor.subTask(EISBindingPlugin.getMessage("PROG_MON_INVOKING_RESOURCE_ADAPTER"));
			ImportProxy aProxy = new ImportProxy();
			aProxy.setImportPortType(importPortType);
			aProxy.setImportService(importService);
			aProxy.setServiceDefintion(serviceDefn);
			// setWSIFProvider reads the bindings of the definition set on the line above, so this
			// call has to come after setServiceDefintion.
			aProxy.setWSIFProvider(eisProviderClassName);
			
			PortTypeArray portTypeArray = aProxy.getPortTypes(startingPortType);
			// Here the 100 units are reported only after a successful lookup; the other two
			// helpers report them in finally, so they also do so on failure.
			progressMonitor.worked(100);
			if (portTypeArray == null) {
				return null;
			} else {
				return portTypeArray.getPortTypes();
			}
		} catch (Throwable e)
		{
			// A WSIFException is rethrown as is; any other Throwable, Errors included, is wrapped
			// with its message and kept as the cause, so callers only see WSIFException.
			if (e instanceof WSIFException) {
				throw (WSIFException)e;
			} else {
				throw new WSIFException(e.getMessage(),e);
			}
		}
	}
	
	
	
	/**
	 * Asks the provider for the import definition of the listed operations of startingPortType;
	 * eisMetaDataOperationList must hold javax.wsdl Operation objects.
	 */
	public static ImportDefinition getDefinition(Definition serviceDefn, PortType importPortType, Service importService, List eisMetaDataOperationList, PortType startingPortType, String eisProviderClassName, IProgressMonitor progressMonitor) throws WSIFException {
		try {
	        progressMonitor.beginTask("", 100);
	        progressMonitor.subTask(EISBindingPlugin.getMessage("PROG_MON_INVOKING_RESOURCE_ADAPTER"));
			// The selected operations are passed as OperationSelection[] (operation name, input name and output name)
			OperationSelection[] operationSelection = new OperationSelection[eisMetaDataOperationList.size()];
			Iterator iter = eisMetaDataOperationList.iterator();
			int  i=0;
			// Operations are copied in list order; each needs a non-null input and output because
			// their names are read, and a failure here ends up wrapped as a WSIFException.
			while (iter.hasNext()) {
				Operation op = (Operation) iter.next();
				operationSelection[i] = new OperationSelection(null, null, null);
				operationSelection[i].setOperationName(op.getName());
				operationSelection[i].setInputName(op.getInput().getName());
				operationSelection[i].setOutputName(op.getOutput().getName());	
				i++;
			}
			// The empty QName is only a placeholder and is overwritten with the starting port
			// type's QName two lines below.
			PortTypeSelection portTypeSelection = new PortTypeSelection(new QName("",""), null);
			portTypeSelection.setOperationSelection(operationSelection);
			portTypeSelection.setPortTypeQName(startingPortType.getQName());
			
			ImportProxy aProxy = new ImportProxy();
			aProxy.setImportPortType(importPortType);
			aProxy.setImportService(importService);
			aProxy.setServiceDefintion(serviceDefn);
			aProxy.setWSIFProvider(eisProviderClassName);
			return aProxy.getDefinition(portTypeSelection);
		}catch (Throwable e) {
			if (e instanceof WSIFException) {
				throw (WSIFException)e;
			} else {
				throw new WSIFException(e.getMessage(),e);
			}
		} finally {
			// Reported in finally, so the monitor gets its 100 units whether or not the request
			// succeeds.
			progressMonitor.worked(100);
		}
	}
	
	/**
	 * Returns the provider's unparsed metadata bytes for the named port type.
	 */
	public static byte[] getRawEISMetaData( Definition serviceDefn, PortType importPortType, Service importService, String portTypeName, String eisProviderClassName, IProgressMonitor progressMonitor) throws WSIFException {
		try {
			progressMonitor.beginTask("", 100);			
 	        progressMonitor.subTask(EISBindingPlugin.getMessage("PROG_MON_INVOKING_RESOURCE_ADAPTER"));
			ImportProxy aProxy = new ImportProxy();
			aProxy.setImportPortType(importPortType);
			aProxy.setImportService(importService);
			aProxy.setServiceDefintion(serviceDefn);
			aProxy.setWSIFProvider(eisProviderClassName);
			return aProxy.getRawEISMetaData(portTypeName);
		}catch (Throwable e) {
			if (e instanceof WSIFException) {
				throw (WSIFException)e;
			} else {
				throw new WSIFException(e.getMessage(),e);
			}
		} finally {
			progressMonitor.worked(100);
		}			
		
	}
	
	/**
	 * These overrides only delegate to Import; the static helpers call them on the instance they
	 * configured.
	 */
	public ImportDefinition getDefinition(PortTypeSelection arg0) throws WSIFException {
		return super.getDefinition(arg0);
	}
	public PortTypeArray getPortTypes(String arg0) throws WSIFException {
		return super.getPortTypes(arg0);
	}
	public byte[] getRawEISMetaData(String arg0) throws WSIFException {
		return super.getRawEISMetaData(arg0);
	}
	
	/**
	 * Installs a new instance of eisProviderClassName as the default WSIF provider for the
	 * namespace of the definition's binding element.
	 */
	private void setWSIFProvider(String eisProviderClassName) throws WSIFException {
		try {
			Iterator iter = this.getServiceDefintion().getBindings().entrySet().iterator();
			// Only the first entry of the bindings map is examined, so the map's iteration order
			// decides which binding that is; a definition with no bindings fails here, and the
			// exception is wrapped.
			Binding firstBinding = (Binding) ((Map.Entry)iter.next()).getValue();
			Iterator iter2 = firstBinding.getExtensibilityElements().iterator();	
			String eisNamespace = null;
			while (iter2.hasNext()) {
				ExtensibilityElement element = (ExtensibilityElement) iter2.next();
				// The first extensibility element whose local name is binding supplies the
				// namespace; if none matches, eisNamespace stays null and is passed on as null.
				if (element.getElementType().getLocalPart().equals(BINDING_TAG)) {
					eisNamespace = element.getElementType().getNamespaceURI();


					break;
				}
			}
			WSIFProvider eisProvider = null;
			try {
				// load the provider through the context class loader first
				ClassLoader plugClassLoader = Thread.currentThread().getContextClassLoader();

				// The class needs an accessible no-argument constructor for newInstance and must
				// implement WSIFProvider, or the cast fails.
				Class eisProviderClass = plugClassLoader.loadClass(eisProviderClassName);
				eisProvider = (WSIFProvider) eisProviderClass.newInstance();
			} catch (Throwable ex) {
				// Only a missing class triggers the fallback to Class.forName, which uses the
				// loader that defined ImportProxy; if that also fails, the error propagates and is
				// wrapped.
				if (ex instanceof ClassNotFoundException || ex instanceof NoClassDefFoundError) {
					// fall back to this class's own class loader
					try {
						eisProvider = (WSIFProvider) Class.forName(eisProviderClassName).newInstance();
					} catch (ClassNotFoundException noClassFound) {
						// rethrow!
						throw noClassFound;
					} catch (NoClassDefFoundError noClassFoundErr) {
						// rethrow!
						throw noClassFoundErr;
					}
				} else {
					// Any other failure, such as an exception from the constructor or a failed
					// cast, is rethrown without trying the fallback.
					throw ex;
				}
			}
			// From here on WSIF uses this instance as the provider for that namespace.
			WSIFPluggableProviders.overrideDefaultProvider(eisNamespace, eisProvider);
		} catch (Throwable e) {
			if (e instanceof WSIFException) {
				throw (WSIFException)e;
			} else {
				throw new WSIFException(e.getMessage(),e);
			}
		}			
	}
		
}
