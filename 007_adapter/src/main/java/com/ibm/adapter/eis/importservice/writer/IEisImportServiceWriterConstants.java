package com.ibm.adapter.eis.importservice.writer;

public abstract interface IEisImportServiceWriterConstants
{
  public static final String ADAPTER_FRAMEWORK_NAMESPACE = "com/ibm/adapter";
  public static final String EIS_IMPORT_SERVICE_WRITER_NAMESPACE = "com/ibm/adapter/writer";
  public static final String EIS_IMPORT_SERVICE_WRITER_OUTPUT_KIND = "J2CAnnotation";
  public static final String EIS_IMPORT_SERVICE_WRITER_ACCEPTED_IMPORT_KIND = "WSDL";
  public static final String EIS_IMPORT_SERVICE_WRITER_NAME = "EisImportServiceWriter";
  public static final String EIS_IMPORT_SERVICE_WRITER_DISPLAY_NAME = "Import Service Default Workspace Resource Writer";
  public static final String EIS_IMPORT_SERVICE_WRITER_DESCRIPTION = "Workspace Resource Writer that can import a WSDL model and create a Java files from it.";
  public static final String EIS_WRITE_PROPERTY_NAME = "EISWriteProperties";
  public static final String PROJECT_PROPERTY = "Project";
  public static final String DATA_PROJECT_PROPERTY = "DataProject";
  public static final String PACKAGE_PROPERTY = "PackageName";
  public static final String INTERFACE_NAME_PROPERTY = "InterfaceName";
  public static final String BINDING_NAME_PROPERTY = "BindingName";
  public static final String JNDI_NAME_PROPERTY = "JndiName";
  public static final String GENERATED_COMMENT = " * @generated\n";
  public static final String RESOURCE_EXCEPTION = "javax.resource.ResourceException";
  public static final String ANNOTATION_BUILDER = "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder";
  public static final String ADAPTER_NS = "com/ibm/adapter";
  public static final String IMPORT_QNAME_VALUE = "J2COutbound";
  public static final String OUTPUT_QNAME_VALUE = "J2CAnnotation";
  public static final String BINDING_SUFFIX = "Impl";
  public static final String EMPTY_STRING = "";
  public static final String ARG_PARAMETER = "arg";
  public static final String SEPARATOR = "/";
  public static final String DOT_SEPARATOR = ".";
  public static final String JAVA_DOC_PREFIX = "/**\n";
  public static final String JAVA_DOC_POSTFIX = " */\n";
  public static final String PACKAGE_JAVA_LANG = "java.lang.";
  public static final String PACKAGE_JAVA_UTIL = "java.util.";
  public static final String PACKAGE_JAVA_MATH = "java.math.";
}
