package com.ibm.adapter.binding.registry.internal;

import com.ibm.adapter.binding.registry.IBinding;

import commonj.connector.metadata.BindingConfigurationEdit;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * 
 * The framework provides a default implementation of the IBinding interface in the form of the
 * Binding class. This provides setter and getter methods for the binding. 
 *
 *
 */
public class Binding implements IBinding
{
	
	private static final String copyright =
	    "Licensed Material - Property of Acme  5724-I66 " +
	    "(C) Copyright Acme 2006 - All Rights " +
	    "Reserved. Note to U.S. Government Users Restricted " +
	    "Rights - Use, duplication or disclosure " +
	    "restricted by GSA ADP Schedule Contract with Acme.".intern();  
	
	
	
	private String description;
	private String displayName;
	private String className;
	private Object instance;
	private List supportedTypes = new ArrayList();
	private List supportedDataTypes = new ArrayList();
	private List dataCategories = new ArrayList();
	private List supportedFaults = new ArrayList();
	private List asiNamespaces = new ArrayList();	
	private String type;	
	private String generatedType;
	private List supportedServiceTypes = new ArrayList();
	private List tags = new ArrayList();
	private boolean requireConfiguration;
	private String configurationClassName;
	private BindingConfigurationEdit configuration;
	private String propertiesJavaBeanClassName;
	private Object propertiesJavaBean;
	private int linkage;
	private String projectPath;
	private IProject project;
	private String providerDescription;
	
	public Binding(){
		super();
	}
	
	/**
	 * If this operation is called the getClassName
	 * operation should return the same value that was passed
	 * into this operation unless the setInstance operation
	 * was called with a non-null value in which case the 
	 * getClassName operation will return the className of the 
	 * instance passed into the setInstance operation. 
	 * The value of the className attribute should never be allowed to be null.
	 * @param className
	 */
	public void setClassName(String className){
		this.className = className;
	}
	
	/**
	 * This operation should always return a non-null value.
	 * The value that it returns may be different depending on whether 
	 * this operation was preceded call to the setClassName or setInstance operation.
	 * If the setClassName operation was called most recently, the return value 
	 * should be the value passed into the setClassName operation. If the 
	 * setInstance operation was called then the return value should be the
	 * full classname of the instance passed into the setInstance operation.
	 */
	public String getClassName(){
		// A non-null instance overrides the stored className. Setting the instance to null brings
		// the stored name back.
		if(instance != null){
			return instance.getClass().getName();
		}
		return className;
	}
	
	/**
	 * The instance passed into setInstance may be null. 
	 * Along with the setClassName, this operation is used to control 
	 * what the getClassName operation will return see method doc for 
	 * getClassName for details.
	 * @param instance
	 */
	public void setInstance(Object instance){
		this.instance = instance;				
	}
	
	/**
	 * This operation should only return a non-null value 
	 * if it was preceded by a successful call to the setInstace operation.
	 */
	public Object getInstance(){
		return this.instance;
	}

	/**
	 * For uses of this operation see the docs for the setDescription methods.
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * This should never be allowed to be set as null. Use empty string instead if nothing is set. 
	 * Same config manager dialog is used for add/edit. Therefore, the current value is returned from getDescription
	 * to prepopulate the dialog so the user knows what are the current property values.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * For uses of this operation see the docs for the setDisplayName methods.
	 */
	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * This should never be allowed to be set as null.	Use empty string instead if nothing is set. 
	 * Same config manager dialog is used for add/edit. Therefore, the current value is returned from getDisplayName
	 * to prepopulate the dialog so the user knows what are the current property values.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List getSupportedTypes() {
		return this.supportedTypes;
	}

	public void setSupportedTypes(List supportedTypes) {
		if(supportedTypes != null){
			// A null list is ignored, so the field is never null. A non-null list is kept by
			// reference, not copied, so later changes by the caller show through here.
			this.supportedTypes = supportedTypes;
		}
	}

	/**
	 * This operation should only add the value if 
	 * the supportedTypes list does not contain the value.
	 */
	public void addSupportedType(String supportedType){
		// contains uses equals, so an equal string already in the list prevents the add.
		if(!supportedTypes.contains(supportedType)){
			supportedTypes.add(supportedType);
		}
	}

	public void addSupportedTypes(List supportedTypes) {
		List list = null;
		// A null or empty argument is a no-op. Items already present are skipped, but duplicates
		// within the argument itself are all added, since they are checked against the existing
		// list only. For example, [a] plus [b,b] gives [a,b,b]. Every element must be a String, or
		// a ClassCastException is thrown.
		if(supportedTypes != null && !supportedTypes.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator sti = supportedTypes.iterator();
			while(sti.hasNext()){
				String supportedType = (String)sti.next();
				Iterator tsti = this.supportedTypes.iterator();
				while(tsti.hasNext()){
					String thisSupportedType = (String)tsti.next();
					// A null element already stored in this list would throw NullPointerException
					// here.
					if(thisSupportedType.equals(supportedType)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(supportedType);
				}
				exist = false;
			}
			// New items are collected first and added after the scan, because adding inside the
			// loop would break the iterator over this list.
			this.supportedTypes.addAll(list);
		}
	}

	public List getAsiNamespaces() {
		return this.asiNamespaces;
	}

	public void setAsiNamespaces(List asiNamespaces) {
		if(asiNamespaces != null){
			this.asiNamespaces = asiNamespaces;
		}
	}

	/**
	 * This operation should only add the value if 
	 * the asiNamespaces list does not contain the value.
	 */
	public void addAsiNamespace(String asiNamespace) {
		if(!asiNamespaces.contains(asiNamespace)){
			asiNamespaces.add(asiNamespace);
		}
	}

	public void addAsiNamespaces(List asiNamespaces) {
		List list = null;
		// Same merge rules as addSupportedTypes: skip existing entries, keep duplicates that come
		// from the argument, and do nothing on null or empty.
		if(asiNamespaces != null && !asiNamespaces.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator ani = asiNamespaces.iterator();
			while(ani.hasNext()){
				String asiNamespace = (String)ani.next();
				Iterator tani = this.asiNamespaces.iterator();
				while(tani.hasNext()){
					String thisASINamespace = (String)tani.next();
					if(thisASINamespace.equals(asiNamespace)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(asiNamespace);
				}
				exist = false;
			}
			this.asiNamespaces.addAll(list);
		}
	}

	/**
	 * For uses of this operation see the docs for the setType methods.
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * This should never be allowed to be set as null.	Use empty string instead if nothing is set. 
	 * Same config manager dialog is used for add/edit. Therefore, the current value is returned from getType
	 * to prepopulate the dialog so the user knows what are the current property values.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * For uses of this operation see the docs for the setGeneratedType methods.
	 */
	public String getGeneratedType() {
		return this.generatedType;
	}

	/**
	 * This should never be allowed to be set as null.	Use empty string instead if nothing is set. 
	 * Same config manager dialog is used for add/edit. Therefore, the current value is returned from getGeneratedType
	 * to prepopulate the dialog so the user knows what are the current property values.
	 */
	public void setGeneratedType(String generatedType) {
		this.generatedType = generatedType;
	}

	public List getSupportedServiceTypes() {
		return this.supportedServiceTypes;
	}

	public void setSupportedServiceTypes(List supportedServiceTypes) {
		if(supportedServiceTypes != null){
			this.supportedServiceTypes = supportedServiceTypes;
		}
	}

	/**
	 * This operation should only add the value if 
	 * the supportedServiceTypes list does not contain the value.
	 */
	public void addSupportedServiceType(String supportedServiceType){
		if(!supportedServiceTypes.contains(supportedServiceType)){
			supportedServiceTypes.add(supportedServiceType);
		}
	}

	public void addSupportedServiceTypes(List supportedServiceTypes) {
		List list = null;
		// Same merge rules as addSupportedTypes.
		if(supportedServiceTypes != null && !supportedServiceTypes.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator ssti = supportedServiceTypes.iterator();
			while(ssti.hasNext()){
				String supportedServiceType = (String)ssti.next();
				Iterator tssti = this.supportedServiceTypes.iterator();
				while(tssti.hasNext()){
					String thisSupportedServiceType = (String)tssti.next();
					if(thisSupportedServiceType.equals(supportedServiceType)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(supportedServiceType);
				}
				exist = false;
			}
			this.supportedServiceTypes.addAll(list);
		}
	}

	public List getTags() {
		return this.tags;
	}

	/**
	 * This operation should only add the value if 
	 * the tags list does not contain the value.
	 */
	public void addTag(String tag){
		if(!tags.contains(tag)){
			tags.add(tag);
		}
	}

	public void addTags(List tags) {
		List list = null;
		// Same merge rules as addSupportedTypes.
		if(tags != null && !tags.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator ti = tags.iterator();
			while(ti.hasNext()){
				String tag = (String)ti.next();
				Iterator tti = this.tags.iterator();
				while(tti.hasNext()){
					String thisTag = (String)tti.next();
					if(thisTag.equals(tag)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(tag);
				}
				exist = false;
			}
			this.tags.addAll(list);
		}
	}

	public void setTags(List tags) {
		if(tags != null){
			this.tags = tags;
		}
	}
	
	/**
	 * If this operation is called the getConfigurationClassName
	 * operation should return the same value that was passed
	 * into this operation unless the setConfiguration operation
	 * was called with a non-null value in which case the 
	 * getConfigurationClassName operation will return the className of the 
	 * instance passed into the setConfiguration operation. 
	 * The value of the className attribute should never be null.
	 * @param configurationClassName
	 */
	public void setConfigurationClassName(String configurationClassName){
		this.configurationClassName = configurationClassName;
	}

	/**
	 * This operation should always return a non-null value.
	 * The value that it returns may be different depending on whether 
	 * this operation was preceded call to the setConfigurationClassName or setConfiguration operation.
	 * If the setConfigurationClassName operation was called most recently, the return value 
	 * should be the value passed into the setConfigurationClassName operation. If the 
	 * setConfiguration operation was called then the return value should be the
	 * full classname of the configuration instance passed into the setConfiguration operation.
	 */
	public String getConfigurationClassName() {
		// A non-null configuration overrides configurationClassName, in the same way as the
		// instance does for getClassName.
		if(configuration != null){
			return configuration.getClass().getName();
		}
		return this.configurationClassName;
	}

	/**
	 * If this operation is called the getPropertiesJavaBeanClassName
	 * operation should return the same value that was passed
	 * into this operation unless the setPropertiesJavaBean operation
	 * was called with a non-null value in which case the 
	 * getPropertiesJavaBeanClassName operation will return the className of the 
	 * instance passed into the setPropertiesJavaBean operation. 
	 * The value of the className attribute should never be null.
	 * @param propertiesJavaBeanClassName
	 */
	public void setPropertiesJavaBeanClassName(
			String propertiesJavaBeanClassName) {
		this.propertiesJavaBeanClassName = propertiesJavaBeanClassName;
	}

	/**
	 * This operation should always return a non-null value.
	 * The value that it returns may be different depending on whether 
	 * this operation was preceded call to the setPropertiesJavaBeanClassName or setPropertiesJavaBean operation.
	 * If the setPropertiesJavaBeanClassName operation was called most recently, the return value 
	 * should be the value passed into the setPropertiesJavaBeanClassName operation. If the 
	 * setPropertiesJavaBean operation was called then the return value should be the
	 * full classname of the properties instance passed into the setPropertiesJavaBean operation.
	 */
	public String getPropertiesJavaBeanClassName() {
		// A non-null properties bean overrides the stored class name.
		if(propertiesJavaBean != null){
			return propertiesJavaBean.getClass().getName();
		}
		return this.propertiesJavaBeanClassName;
	}
	
	/**
	 * This operation should only return a non-null value 
	 * if it was preceded by a successful call to the setConfiguration operation.
	 */
	public BindingConfigurationEdit getConfiguration(){
		return this.configuration;
	}
	
	/**
	 * This operation should only return a non-null value 
	 * if it was preceded by a successful call to the setPropertiesJavaBean operation.
	 */
	public Object getPropertiesJavaBean(){
		return this.propertiesJavaBean;
	}

	/**
	 * The setRequireConfiguration operation should only be 
	 * called with a value of true if there is a non-null value
	 * for the configurationClassName or if there is a non-null
	 * instance set for the configuration. Otherwise this should
	 * be set to false.
	 */
	public boolean requireConfiguration() {
		return this.requireConfiguration;
	}
	
	/**
	 * The instance passed into setConfiguration may be null. 
	 * Along with the setConfigurationClassName, this operation is used to control 
	 * what the getConfigurationClassName operation will return see method doc for 
	 * getConfigurationClassName for details.
	 * @param configuration
	 */
	public void setConfiguration(BindingConfigurationEdit configuration) {
		this.configuration = configuration;
	}

	/**
	 * The instance passed into setPropertiesJavaBean may be null. 
	 * Along with the setPropertiesJavaBeanClassName, this operation is used to control 
	 * what the getPropertiesJavaBeanClassName operation will return see method doc for 
	 * getPropertiesJavaBeanClassName for details.
	 * @param propertiesJavaBean
	 */
	public void setPropertiesJavaBean(Object propertiesJavaBean) {
		this.propertiesJavaBean = propertiesJavaBean;
	}
	
	/**
	 * The setRequireConfiguration operation should only be 
	 * called with a value of true if there is a non-null value
	 * for the configurationClassName or if there is a non-null
	 * instance set for the configuration. Otherwise this should
	 * be set to false.
	 */
	public void setRequireConfiguration(boolean requireConfiguration) {
		this.requireConfiguration = requireConfiguration;
	}
	
	public int getLinkage() {
		return this.linkage;
	}
	
	public void setLinkage(int linkage) {
		this.linkage = linkage;
	}
	
	/**
	 * This operation should only return a non-null value
	 * if the setProjectPath was called prior to calling this operation
	 * and that call passed in a non-null value.
	 */
	public String getProjectPath() {
		// The derived path is cached in projectPath. After that it is never recomputed, even if
		// setProject is later called with a different project. With a workspace at /ws and project
		// P, the result is "/ws" + "/P" = "/ws/P".
		if(projectPath == null && project != null){
			try {
				// On MalformedURLException the path stays null and the method returns null. The
				// next call will try again.
				projectPath = ResourcesPlugin.getWorkspace().getRoot().getLocationURI().toURL().getFile() + project.getFullPath().toString();
			} catch (MalformedURLException e) {
			}
		}
		return this.projectPath;
	}
	
	/**
	 * It is up to the caller to decide what format it wants provide the project path in.
	 * The only requirement is that the format it decides to use is consistent between 
	 * the setProjectPath and the getProjectPath operations. 
	 */
	public void setProjectPath(String projectPath) {
		this.projectPath = projectPath;
	}
	
	private IProject getProjectFromPath(){
		// only linkage kinds 2 and 1 are resolved to a workspace project
		if(projectPath != null && (2 == linkage || 1 == linkage)){
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// Takes the last path segment as the project name. It tries '/' first and falls back
			// to '\\', so "C:\\ws\\P" yields "P". With no separator, index is -1 and the whole
			// string is used.
			int index = projectPath.lastIndexOf('/');
			if(index == -1){
				index = projectPath.lastIndexOf('\\');
			}
			IProject proj = workspaceRoot.getProject(projectPath.substring(index+1));					
			IJavaProject javaProject = JavaCore.create(proj);
			// The project is only returned if it exists as a Java project. A plain workspace
			// project with this name yields null.
			if(javaProject != null && javaProject.exists()){		
				return proj;
			}
		}
		return null;
	}
	
	/**
	 *  This operation should only return a non-null value
	 *  if the setProject operation was called prior to calling this operation
	 *  and that call passed in a non-null value or if setProjectPath was 
	 *  called with a value that corresponds to a valid project.
	 */
	public IProject getProject(){
		// An explicitly set project always takes priority over projectPath. A project found from
		// the path is cached, so a later setProjectPath does not change the result while this
		// project stays set.
		if(project != null){
			return project;
		}
		if(projectPath != null){
			project = getProjectFromPath();
		}
		return project;
	}
	
	/**
	 * This operation should be called if if you want the getProject() operation
	 * to return a project immediately once it is called.
	 */
	public void setProject(IProject project){
		this.project = project;
	}
	
	/**
	 * This operation should only add the value if 
	 * the supportedDataTypes list does not contain the value.
	 * @param supportedDataType
	 */
	public void addSupportedDataType(QName supportedDataType) {
		if(!supportedDataTypes.contains(supportedDataType)){
			supportedDataTypes.add(supportedDataType);
		}
	}
	
	/**
	 * This operation should only add the values if 
	 * the supportedDataTypes list does not already contain the value.
	 * @param supportedDataTypes
	 */
	public void addSupportedDataTypes(List supportedDataTypes) {
		List list = null;
		// Elements are not cast, so any object type is accepted, though clone expects QName
		// elements.
		if(supportedDataTypes != null && !supportedDataTypes.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator sti = supportedDataTypes.iterator();
			while(sti.hasNext()){
				Object supportedDataType = sti.next();
				Iterator tsti = this.supportedDataTypes.iterator();
				while(tsti.hasNext()){
					Object thisSupportedDataType = tsti.next();
					if(thisSupportedDataType.equals(supportedDataType)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(supportedDataType);
				}
				exist = false;
			}
			this.supportedDataTypes.addAll(list);
		}
	}

	/**
	 * This operation should only add the value if 
	 * the supported faults list does not already contain the value.
	 * @param fault
	 */
	public void addSupportedFault(IBinding.IFault fault) {
		if(!supportedFaults.contains(fault)){
			supportedFaults.add(fault);
		}
	}
	
	/**
	 * This operation should only add the values if 
	 * the supportedFaults list does not already contain the value.
	 * @param supportedFaults
	 */
	public void addSupportedFaults(List supportedFaults) {
		List list = null;
		// Duplicate detection depends on how IFault implements equals.
		if(supportedFaults != null && !supportedFaults.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator sti = supportedFaults.iterator();
			while(sti.hasNext()){
				IBinding.IFault supportedFault = (IBinding.IFault)sti.next();
				Iterator tsti = this.supportedFaults.iterator();
				while(tsti.hasNext()){
					IBinding.IFault thisSupportedFault = (IBinding.IFault)tsti.next();
					if(thisSupportedFault.equals(supportedFault)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(supportedFault);
				}
				exist = false;
			}
			this.supportedFaults.addAll(list);
		}
	}
	
	/**
	 * This method should never return null, if there are no supported data types,
	 * it should return an empty list.
	 * @return List of QName
	 */
	public List getSupportedDataTypes() {
		return this.supportedDataTypes;
	}
	
	/**
	 * This method should never return null, if there are no supported faults,
	 * it should return an empty list.
	 * @return List of IBinding.IFault
	 */
	public List getSupportedFaults() {
		return this.supportedFaults;
	}

	/**
	 * This method takes in a list of QName values for surpported data types. If the parameter
	 * is null it should be ignored.
	 * @param supportedDataTypes List of QName
	 */
	public void setSupportedDataTypes(List supportedDataTypes) {
		if(supportedDataTypes != null){
			this.supportedDataTypes=supportedDataTypes;
		}
	}
	
	/**
	 * This method takes in a list of IFault values for surpported faults. If the parameter
	 * is null it should be ignored.
	 * @param supportedFaults List of IBinding.IFault
	 */
	public void setSupportedFaults(List supportedFaults) {
		if(supportedFaults != null){
			this.supportedFaults=supportedFaults;
		}
	}
	
	/**
	 * This method never returns null; if no data categories are set
	 * it returns an empty list.
	 * @return List of String
	 */
	public List getDataCategories(){
		return this.dataCategories;
	}
	
	/**
	 * This operation should only add the value if 
	 * the dataCategories list does not contain the value.
	 * @param dataCategory
	 */
	public void addDataCategory(String dataCategory){
		if(!dataCategories.contains(dataCategory)){
			dataCategories.add(dataCategory);
		}
	}
	
	/**
	 * This operation should only add the values if 
	 * the dataCategories list does not contain the value.
	 * @param dataCategories
	 */
	public void addDataCategories(List dataCategories){
		List list = null;
		// Same merge rules as addSupportedTypes.
		if(dataCategories != null && !dataCategories.isEmpty()){
			list = new ArrayList();
			boolean exist = false;
			Iterator ti = dataCategories.iterator();
			while(ti.hasNext()){
				String dataCategory = (String)ti.next();
				Iterator tti = this.dataCategories.iterator();
				while(tti.hasNext()){
					String thisDataCategory = (String)tti.next();
					if(thisDataCategory.equals(dataCategory)){
						exist = true;
						break;
					}
				}
				if(!exist){
					list.add(dataCategory);
				}
				exist = false;
			}
			this.dataCategories.addAll(list);
		}
	}

	/**
	 * The list passed in to this operation may be null - in which case it is ignored
	 * and the current data categories are kept.
	 * @param dataCategories List of Strings
	 */
	public void setDataCategories(List dataCategories) {
		if(dataCategories != null){
			this.dataCategories = dataCategories;
		}
		
	}
	
	/**
	 * Each call returns a new fault, which is not added to supportedFaults.
	 */
	public IBinding.IFault createFault(){
		return new FaultBinding();
	}

	/**
	 * This method returns true only if the properties JavaBean class name
	 * (or the class of the properties JavaBean instance) is not null.
	 * @return True if getPropertiesJavaBeanClassName returns a non-null value.
	 */
	public boolean isConfigurable() {
		// Also true when only a properties bean instance is set, because the getter then returns
		// its class name.
		if(this.getPropertiesJavaBeanClassName() != null){
			return true;
		}
		return false;
	}
	
	/**
	 * Assumes className (or an instance), description, displayName and type are all non-null; any
	 * null here throws NullPointerException. Only the fields that equals always compares are used,
	 * so equal bindings get equal hash codes.
	 */
	public int hashCode() {
		int hashCode = this.getClassName().hashCode() +
			this.description.hashCode() +
			this.displayName.hashCode() +
			this.type.hashCode() +			
			this.supportedServiceTypes.hashCode();
		return hashCode;	
	}

	public boolean equals(Object object){
		if (this == object)
            return true;
        // Requires the exact same runtime class, so a subclass never equals a plain Binding even
        // with identical fields.
        if (object == null || getClass() != object.getClass())
            return false;
        
        IBinding other = (IBinding)object;
        boolean equals = this.getClassName().equals(other.getClassName()) && 
        	this.description.equals(other.getDescription()) &&
        	this.displayName.equals(other.getDisplayName()) &&
        	this.type.equals(other.getType()) &&        	
        	this.supportedServiceTypes.equals(other.getSupportedServiceTypes());
        if(!equals){
        	return equals;
        }
        // Each list is compared only when this binding's list is non-empty. So a binding with
        // empty lists can equal one with populated lists, but not the other way round, and equals
        // is not symmetric for such pairs.
        if(!this.supportedTypes.isEmpty()){
        	equals =  this.supportedTypes.equals(other.getSupportedTypes());
        	if(!equals){
        		return equals;
        	}
        }
        if(!this.supportedDataTypes.isEmpty()){
        	equals =  this.supportedDataTypes.equals(other.getSupportedDataTypes());
        	if(!equals){
        		return equals;
        	}
        }
        if(!this.asiNamespaces.isEmpty()){
        	equals =  this.asiNamespaces.equals(other.getAsiNamespaces());
        	if(!equals){
        		return equals;
        	}
        }
        if(!this.tags.isEmpty()){
        	equals =  this.tags.equals(other.getTags());
        	if(!equals){
        		return equals;
        	}
        }
        if(!this.dataCategories.isEmpty()){
        	equals =  this.dataCategories.equals(other.getDataCategories());
        	if(!equals){
        		return equals;
        	}
        }
        if(!this.supportedFaults.isEmpty()){
        	equals =  this.supportedFaults.equals(other.getSupportedFaults());
        	if(!equals){
        		return equals;
        	}
        }
        // other.getProjectPath() may derive a path from its project, so a binding holding only a
        // project can match one holding the equivalent path string.
        if(this.projectPath != null){
        	equals =  this.projectPath.equals(other.getProjectPath());
        	if(!equals){
        		return equals;
        	}
        }
   
        // requireConfiguration is always compared, unlike the optional string fields around it.
        equals =  this.requireConfiguration == other.requireConfiguration();
        if(!equals){
        	return equals;
        }
        // Compares this binding's raw stored name against the other's getter, which returns the
        // class of its configuration instance when one is set.
        if(this.configurationClassName != null){
        	equals =  this.configurationClassName.equals(other.getConfigurationClassName());
        	if(!equals){
        		return equals;
        	}
        }
        if(this.propertiesJavaBeanClassName != null){
        	equals =  this.propertiesJavaBeanClassName.equals(other.getPropertiesJavaBeanClassName());
        	if(!equals){
        		return equals;
        	}
        }
        return equals;

	}

	/**
	 * Copies scalar fields and rebuilds each list with new element objects, so editing a list on
	 * the clone leaves this binding's lists untouched. Note that description, displayName, type
	 * and the rest are passed through the setters as they stand.
	 */
	public Object clone() {
		IBinding clone = new Binding();
		clone.setDescription(this.description);
		clone.setDisplayName(this.displayName);
		clone.setClassName(getClassName());
		clone.setType(this.type);
		clone.setGeneratedType(this.generatedType);
		clone.setLinkage(this.linkage);
		// Service types are copied even when empty. The other lists are only copied when
		// non-empty, and otherwise the clone keeps its own fresh empty list.
		if(this.supportedServiceTypes != null){
			String[] supportedServiceTypes = (String[])this.supportedServiceTypes.toArray(new String[0]);
			List cloneSupportedServiceTypes = new ArrayList(); 
			for(int i=0;i < supportedServiceTypes.length;i++){
				String supportedServiceType = supportedServiceTypes[i];
				String cloneSupportedServiceType = new String(supportedServiceType);
				cloneSupportedServiceTypes.add(cloneSupportedServiceType);
			}
			clone.setSupportedServiceTypes(cloneSupportedServiceTypes);
		}
		if(this.supportedTypes != null && !this.supportedTypes.isEmpty()){
			String[] supportedTypes = (String[])this.supportedTypes.toArray(new String[0]);
			List cloneSupportedTypes = new ArrayList(); 
			for(int i=0;i < supportedTypes.length;i++){
				String supportedType = supportedTypes[i];
				String cloneSupportedType = new String(supportedType);
				cloneSupportedTypes.add(cloneSupportedType);
			}
			clone.setSupportedTypes(cloneSupportedTypes);
		}
		if(this.supportedDataTypes != null && !this.supportedDataTypes.isEmpty()){
			QName[] supportedDataTypes = (QName[])this.supportedDataTypes.toArray(new QName[0]);
			List cloneSupportedDataTypes = new ArrayList(); 
			for(int i=0;i < supportedDataTypes.length;i++){
				QName supportedDataType = supportedDataTypes[i];
				QName cloneSupportedDataType = new QName(supportedDataType.getNamespaceURI(), supportedDataType.getLocalPart());
				cloneSupportedDataTypes.add(cloneSupportedDataType);
			}
			clone.setSupportedDataTypes(cloneSupportedDataTypes);
		}
		if(this.supportedFaults != null && !this.supportedFaults.isEmpty()){
			IFault[] supportedFaults = (IFault[])this.supportedFaults.toArray(new IFault[0]);
			List cloneSupportedFaults = new ArrayList(); 
			for(int i=0;i < supportedFaults.length;i++){
				IFault supportedFault = supportedFaults[i];
				// Faults are rebuilt field by field, so only the data type and native name carry
				// over to the clone.
				IFault cloneSupportedFault = new FaultBinding();
				cloneSupportedFault.setDataType(supportedFault.getDataType());
				cloneSupportedFault.setNativeName(supportedFault.getNativeName());
				cloneSupportedFaults.add(cloneSupportedFault);
			}
			clone.setSupportedFaults(cloneSupportedFaults);
		}
		if(this.asiNamespaces != null && !this.asiNamespaces.isEmpty()){
			String[] asiNamespaces = (String[])this.asiNamespaces.toArray(new String[0]);
			List cloneASINamespaces = new ArrayList(); 
			for(int i=0;i < asiNamespaces.length;i++){
				String asiNamespace = asiNamespaces[i];
				String cloneASINamespace = new String(asiNamespace);
				cloneASINamespaces.add(cloneASINamespace);
			}
			clone.setAsiNamespaces(cloneASINamespaces);
		}
		if(this.tags != null && !this.tags.isEmpty()){
			String[] tags = (String[])this.tags.toArray(new String[0]);
			List cloneTags = new ArrayList(); 
			for(int i=0;i < tags.length;i++){
				String tag = tags[i];
				String cloneTag = new String(tag);
				cloneTags.add(cloneTag);
			}
			clone.setTags(cloneTags);
		}
		if(this.dataCategories != null && !this.dataCategories.isEmpty()){
			String[] dataCategories = (String[])this.dataCategories.toArray(new String[0]);
			List cloneDataCategories = new ArrayList(); 
			for(int i=0;i < dataCategories.length;i++){
				String dataCategory = dataCategories[i];
				String cloneDataCategory = new String(dataCategory);
				cloneDataCategories.add(cloneDataCategory);
			}
			clone.setDataCategories(cloneDataCategories);
		}	
		if(this.projectPath != null){
			clone.setProjectPath(this.projectPath);
		}
		clone.setRequireConfiguration(this.requireConfiguration);
		if(this.configurationClassName != null){
			// getConfigurationClassName prefers the configuration instance's class, so the clone
			// receives that class name when a configuration is set. This is only done when a class
			// name string was set on this binding.
			clone.setConfigurationClassName(getConfigurationClassName());
		}
		if(this.propertiesJavaBeanClassName != null){
			// As above, the class of a set properties bean wins over the stored name, so the
			// clone's stored name may differ from this binding's field.
			clone.setPropertiesJavaBeanClassName(getPropertiesJavaBeanClassName());
		}
		try {
			if(this.instance != null){
				// The clone receives a fresh instance made with the no-argument constructor, not
				// the original object, so any state held by the instance is not carried over. If
				// the class has no accessible no-argument constructor, the exception is swallowed
				// and later fields are not copied.
				clone.setInstance(instance.getClass().newInstance());
			}
			if(this.configuration != null){
				// Same as for the instance: a new configuration is built by reflection, so edits
				// held by the original configuration object do not reach the clone.
				clone.setConfiguration(configuration.getClass().newInstance());
			}			
			if(this.propertiesJavaBean != null){
				// If instantiation fails here or above, the clone is still returned, and the later
				// new-instance steps in this block are skipped.
				clone.setPropertiesJavaBean(propertiesJavaBean.getClass().newInstance());
			}
		} catch (IllegalAccessException e) {
			
		} catch (InstantiationException e) {
			
		}

		return clone;
	}
	
	public String getProviderDescription(){
		return this.providerDescription;
	}
	
	public void setProviderDescription(String description){
		this.providerDescription = description;
	}
}
