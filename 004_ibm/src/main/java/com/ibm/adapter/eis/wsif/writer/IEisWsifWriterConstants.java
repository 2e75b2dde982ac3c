/*
 * Names used by the EIS WSIF workspace writer: the namespaces and local parts of its QNames, its
 * display texts, and the key of the WSDL file property.
 */
package com.ibm.adapter.eis.wsif.writer;

/**
 * Defines constants used in the Eis Wsif Workspace Writer
 * 
 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter
 */
public interface IEisWsifWriterConstants {
	String ADAPTER_FRAMEWORK_NAMESPACE = "com/ibm/adapter";
	
    String EIS_WSIF_WRITER_NAMESPACE = "com/ibm/adapter/writer";
	String EIS_WSIF_WRITER_ACCEPTED_IMPORT_KIND = "WSDL";
	String EIS_WSIF_WRITER_OUTPUT_KIND = "WSDL";
	String EIS_WSIF_WRITER_NAME = "EisWsifDefaulTWriter";
	String EIS_WSIF_WRITER_DISPLAY_NAME = "Eis Wsif DefaulT Writer";
	String EIS_WSIF_WRITER_DESCRIPTION =
	"Workspace Resource Writer that imports a WSDL model and creates a WSDL files from it.";


	
	/**
	 * Used both as the property's name in initialize and as the lookup key in writeToWorkspace, so
	 * the two stay in step.
	 */
	String WSDL_FILE_NAME="WsdlFileName";

}
