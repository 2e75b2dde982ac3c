package com.ibm.adapter.j2c.codegen.outbound;

import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.jet.EISOutboundRuntimeImplJavaJet;
import com.ibm.adapter.util.MethodGenerator;
import com.ibm.adapter.util.ParamType;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;

import java.lang.reflect.Modifier;

import javax.wsdl.Binding;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class EISClientTypeGenerator extends ClientTypeGenerator {
	static String[] IMPORT_STATEMENTS;
	static {
      IMPORT_STATEMENTS = new String[]{
	    "javax.resource.ResourceException",
	    	    "javax.resource.cci.Connection",
	    	    "javax.resource.cci.Interaction",
	    	    "javax.resource.cci.ConnectionFactory",
	    	    "javax.resource.cci.ConnectionSpec",
	    	    "javax.resource.cci.InteractionSpec",
	    	    "javax.resource.cci.Record",
	    	    "javax.resource.cci.ResourceAdapterMetaData", 
	    	    "org.apache.wsif.*" };
  }
  static String[] EXCEPTIONS = {"WSIFException"};
	
 static EISOutboundRuntimeImplJavaJet implTemplate = new EISOutboundRuntimeImplJavaJet();

	public EISClientTypeGenerator(ICompilationUnit value,
		J2CConnection modelValue) {
		super(value, modelValue);
	}

	public String[] getImportStatements() {
		return IMPORT_STATEMENTS;
	}

	public MethodGenerator[] getMethods() {
		MethodGenerator[] superMethods = super.getMethods();

		MethodGenerator getWSIFPort = new MethodGenerator(this) {

			public String getBody() {

				String wsdl = model.getWsadie5xWSDL();
				IJavaProject javaProject = cUnit.getJavaProject();
				IProject project = javaProject.getProject();
				String location = 
				  project.getLocation().toString() + "/" + wsdl;
				Definition wsdlDef = null;
				try {
				  ResourceSet resSet = new ServiceModelResourceSet();
  				  resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
  					 "wsdl", new WSDLResourceFactoryImpl());
				  
				  Resource res = resSet.createResource(URI.createFileURI(location));
				  res.load(null);
				  wsdlDef = WSDLResourceImpl.getDefinition(res);
				  
				  if (project.hasNature("com.ibm.wtp.ejb.EJBNature") ||
						 project.hasNature("com.ibm.wtp.web.WebNature")) {
					
					  String runtimePath = getWSDLRuntimePath(wsdl, javaProject);
					  if (runtimePath != null)
					    wsdl = runtimePath;
				  }
				} catch(Exception wsdle) {
				  wsdle.printStackTrace();
				}
				if (wsdlDef == null)
				  return null;

				StringBuffer methodBody=new StringBuffer();
				methodBody.append("if(wsifPort == null) \n");
				
				methodBody.append("wsifPort = " +
					"WSIFServiceFactory.newInstance().getService( \n");
				methodBody.append("\"" + wsdl + "\",\n");
				methodBody.append("this.getClass().getClassLoader(),\n");
				Service[] services =
					(Service[])(wsdlDef.getServices().values().toArray(new Service[wsdlDef.getServices().values().size()]));
				methodBody.append("\"" + services[0].getQName().getNamespaceURI() + "\",\n");
				methodBody.append("\"" + services[0].getQName().getLocalPart() + "\",\n");
				Port[] ports=(Port[])(services[0].getPorts().values().toArray(new Port[services[0].getPorts().values().size()]));
				Binding binding=ports[0].getBinding();
				PortType portType=binding.getPortType();
				methodBody.append("\"" + portType.getQName().getNamespaceURI() + "\",\n");
				methodBody.append("\"" + portType.getQName().getLocalPart() + "\")");
				methodBody.append(".getPort(\"" + ports[0].getName() + "\");\n\n\n");
				
				methodBody.append("return wsifPort;");
				
				return methodBody.toString();

			}
			public int getModifiers() {
				return Modifier.PRIVATE;
			}
			public String getMethodName() {
				return "getWSIFPort";
			}
			public ParamType getReturnType() {
				return new ParamType("WSIFPort");
			}
			public String getComments() {
				return "\t/**\n\t * @generated\n\t */";
			}
			public String[] getExceptions() {
				return EXCEPTIONS;
			}
			
			private String getWSDLRuntimePath(String wsdlPath, IJavaProject project) {
			  String wsdlName = wsdlPath.substring(wsdlPath.lastIndexOf("/") + 1);
			  String wsdlRuntimePath = null;
			  boolean foundWSDL = false;
			 
			  try {
			    IPackageFragmentRoot srcPackage =
			    				    CodegenUtil.getSourcePackage(project);
			    IJavaElement[] elements = srcPackage.getChildren();
				
				for (int i=0; i < elements.length; i++) {
				    if (elements[i] instanceof IPackageFragment) {
				      IPackageFragment fragment = (IPackageFragment)elements[i];
				      Object[] nonJavaResources = fragment.getNonJavaResources();
				      for (int j=0; j < nonJavaResources.length; j++) {
				        if (((IResource)nonJavaResources[j]).getType() == 
				        	IResource.FILE &&
							"wsdl".equalsIgnoreCase(((IResource)nonJavaResources[j]).
				        	getFileExtension())) {
				          wsdlRuntimePath = 
				            fragment.getElementName().replace('.','/') + "/" + 
							wsdlName;
				          foundWSDL = true;
				          break;
				        }
				      }
                      if( foundWSDL )
				        break;
					
				    }
			      }
			   } catch(JavaModelException e) {
				  IStatus status =
					  new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen",
							  0, e.getMessage(), e);
				  ILog logger = CodegenPlugin.getDefault().getLog();
				  logger.log(status);
			   }
		
			   return wsdlRuntimePath;
		    }

		};
          //Put the new method before the inherited methods
		  MethodGenerator[] methods = new MethodGenerator[superMethods.length+1];
		  System.arraycopy(superMethods, 0, methods, 1, superMethods.length);
		  methods[0]=getWSIFPort;
		  return methods;
	}
	public String getBody() {
		return implTemplate.generate(null);
	}
	
}
