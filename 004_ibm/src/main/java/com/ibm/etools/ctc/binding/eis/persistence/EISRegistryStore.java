/*
 * Keeps a registry of resource adapter descriptors, each saved as its own preference file in a
 * folder under the plugin's state location and mirrored in an in-memory map keyed by namespace
 * URI. The single instance is built on the first getInstance call, whose constructor works out the
 * folder and then loads every matching file through loadPreferences and loadFile.
 * addResourceAdapter writes a descriptor's fields into a file and then puts it in the map,
 * removeResourceAdapter deletes the file and then drops the map entry, and isResourceAdapterStored
 * checks only whether the file exists. List-valued fields are flattened into strings with ';'
 * between entries on save and split back apart on load.
 */
package com.ibm.etools.ctc.binding.eis.persistence;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.toolplugin.EISProperty;
import com.ibm.etools.ctc.binding.eis.toolplugin.FormatType;
import com.ibm.etools.ctc.binding.eis.toolplugin.ResourceAdapterToolingDescriptor;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * This class is responsible for storing the resource adapters in the Resource Adapter Registry. 
 * Each resource adapter that needs to be added to the registry is saved in a separate preference file 
 * with a file extension of .rapref. 
 */
public class EISRegistryStore {

	
	
	/**
	 * Copyright.
	 */
	private static final String copyright =
	  "Licensed Material - Property of Northwind Systems <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Systems 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.".intern();	
		
	/**
	 * Keys under which each descriptor field is written by addResourceAdapter and read back by
	 * loadFile, so renaming one makes files already on disk lose that field.
	 */
	protected static final String ADDRESS_ELEMENT_NAME = "addressElementName" ; //$NON-NLS-1$
	protected static final String BINDING_ELEMENT_NAME = "bindingElementName" ; //$NON-NLS-1$	
	protected static final String DYNAMIC_PROVIDER_NAME = "dynamicProviderName" ; //$NON-NLS-1$
	protected static final String INPUT_ELEMENTS = "InputElements" ; //$NON-NLS-1$
	protected static final String OUTPUT_ELEMENTS = "OutputElements" ; //$NON-NLS-1$
	protected static final String DESCRIPTION = "description" ; //$NON-NLS-1$
	protected static final String EXTENSION_REGISTRY_NAME = "extensionRegistryName" ; //$NON-NLS-1$
	protected static final String ENCODING = "encoding" ; //$NON-NLS-1$	
	protected static final String NAME = "name" ; //$NON-NLS-1$
	protected static final String NAMESPACE_URI = "namespaceURI" ; //$NON-NLS-1$
	protected static final String NAMESPACE_PREFIX = "namespacePrefix" ; //$NON-NLS-1$	
	protected static final String OPERATION_ELEMENT_NAME = "operationElementName" ; //$NON-NLS-1$
	protected static final String RELATIVE_URLS = "relativeURLs" ; //$NON-NLS-1$
	protected static final String CLASSPATH_VAR_NAME = "classPathVariableName" ; //$NON-NLS-1$		
	protected static final String LAST_SEGMENT_NAME = "lastSegmentName" ; //$NON-NLS-1$
	protected static final String SERVICE_DOC_LOCATION = "serviceDocLocation" ; //$NON-NLS-1$
	protected static final String SERVICE_NAME = "serviceName" ; //$NON-NLS-1$
	protected static final String CONNECTION_SPEC_NAME = "ConnectionSpecName" ; //$NON-NLS-1$
	protected static final String INTERACTION_SPEC_NAME = "InteractionSpecName" ; //$NON-NLS-1$	
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static EISRegistryStore instance = null ;
	/**
	 * Maps namespace URI to descriptor, so adding a second descriptor with the same URI replaces
	 * the first in memory while both files stay on disk.
	 */
	private HashMap raDescriptors = new HashMap() ;
	/**
	 * Folder path ending in a separator, so a file name can be appended to it directly.
	 */
	private String directoryPath = null ;
	/**
	 * Only filled by parseURLs when it is asked to add to the class path, which loadFile never
	 * does.
	 */
	private ArrayList classpathURLs = new ArrayList(); 
	
	private EISRegistryStore(){
				
		// Without the plugin there is no state location, so the path stays unset and nothing is
		// loaded.
		Plugin eisPlugin = EISBindingPlugin.getPlugin() ;
		if(eisPlugin == null){
			EISBindingPlugin.getLogger().write(this,"EISRegistryStore",4,EISBindingPlugin.getMessage("_ERROR_GETTING_EIS_PLUGIN")) ;  //$NON-NLS-1$
			return ;	
		}
		
		IPath path = Platform.getPluginStateLocation( eisPlugin ) ;
		
		// Builds "<state location>/ResourceAdapters/" with the platform's separator, including the
		// trailing one the file name code relies on.
		directoryPath = new StringBuffer( String.valueOf( path.toOSString() ) )
		  .append( File.separator ).append( "ResourceAdapters" ) //$NON-NLS-1$
		  .append( File.separator )
		  .toString() ;
		
		// Runs after directoryPath is set, because loading reads files from that folder.
		loadPreferences() ;	
	}
	
	/**
	 * Creates a preference file storing the metadata of the given Resource Adapter
	 * @param desc The description of the Resource Adapter metadata
	 * @return boolean true if the resource adapter was added 
	 */ 
	public boolean addResourceAdapter(ResourceAdapterToolingDescriptor desc){
		
		try{ 
			
			// The file name is the adapter name with white space removed plus the extension the
			// filter matches, so names that differ only in white space share one file;
			// removeResourceAdapter and isResourceAdapterStored build the same name.
			String fileName  = 
				new StringBuffer( String.valueOf( directoryPath ) )
				  .append( ToolPluginHelper.removeWhiteSpace(desc.getName()))
				  .append( EISPropertyFileNameFilter.RA_PREF_FILE_EXT )
				  .toString() ;
			
			// Once the file is saved, the descriptor is also put into raDescriptors.
			PreferenceStore pStore = new PreferenceStore( fileName ) ;
			
			pStore.setValue(ADDRESS_ELEMENT_NAME, desc.getAddressElementName() ) ;
			pStore.setValue(BINDING_ELEMENT_NAME, desc.getBindingElementName() ) ;			
			pStore.setValue(DYNAMIC_PROVIDER_NAME,desc.getDynamicProviderName() ) ;			
			
			// Property names are joined with a trailing ';', for example "a;b;"; null entries and
			// null names are left out, and nothing is written when the list is null or empty.
			List inputElements = desc.getInputElements() ;
			if( inputElements != null && inputElements.size() > 0 ) {
				
				Iterator i = inputElements.iterator() ;
				StringBuffer buf = new StringBuffer() ;
				while( i.hasNext() ) {
					EISProperty property = (EISProperty)i.next() ;
					if( property != null && property.getName() != null ) {
						buf.append( new StringBuffer(property.getName()).append(';').toString() ) ;
					}
				}
				
				pStore.setValue(INPUT_ELEMENTS,buf.toString() ) ;
			}	
			
			List outputElements = desc.getOutputElements() ;
			if( outputElements != null && outputElements.size() > 0 ) {
				
				Iterator i = outputElements.iterator() ;
				StringBuffer buf = new StringBuffer() ;
				
				while( i.hasNext() ) {
					EISProperty property = (EISProperty)i.next() ;
					if( property != null && property.getName() != null ) {
						buf.append( new StringBuffer(property.getName()).append(';').toString() ) ;
					}
				}
				
				pStore.setValue(OUTPUT_ELEMENTS,buf.toString() ) ;
			}		
					
			// A null description is stored as an empty string; on load an empty description
			// becomes a single space.
			String description = desc.getDescription() ;
			if( description != null ) {				
				pStore.setValue( DESCRIPTION,description   ) ;
			} else {
				pStore.setValue( DESCRIPTION,""  ) ; //$NON-NLS-1$
			}			
			
			pStore.setValue(EXTENSION_REGISTRY_NAME,desc.getExtensionRegistryName()   ) ;			
				
			// Each format type becomes "encoding|style|generator;" with the literal "null" for a
			// missing style or generator, so an encoding "x" with no style and no generator is
			// written as "x|null|null;".
			List encoding = desc.getFormatTypes() ;
			if( encoding != null && encoding.size() > 0 ) {
				
				StringBuffer generatorInfo = new StringBuffer() ;
				
				Iterator i = encoding.iterator() ;
				while( i.hasNext() ) {
					FormatType type = (FormatType)i.next() ;
					generatorInfo.append( type.getEncoding() ) ;
					generatorInfo.append( '|' ) ;					
					String style = type.getStyle() ;
					if( style == null ) {
						generatorInfo.append( "null" ) ;  //$NON-NLS-1$
                                               
					} else {
						generatorInfo.append( style ) ;
					}			
					generatorInfo.append( '|' ) ;					
					// The generator is looked up on the descriptor by the format's encoding and
					// style rather than taken from the format type itself.
					String fhg = desc.getFormatHandlerGenerator(type.getEncoding(),type.getStyle()) ;
					if( fhg != null ) {
						generatorInfo.append( fhg ) ;
					} else {
						generatorInfo.append( "null" ) ;  //$NON-NLS-1$
					}
					generatorInfo.append( ';' ) ;				
				}
						
				pStore.setValue(ENCODING, generatorInfo.toString() ) ;	
			
			} else {
				pStore.setValue(ENCODING, ""  ) ; //$NON-NLS-1$
			}		
						
			pStore.setValue(NAME,desc.getName() ) ;
			pStore.setValue(NAMESPACE_URI,desc.getNamespaceURI()    ) ;
			pStore.setValue(NAMESPACE_PREFIX,desc.getNamespacePrefix()   ) ;	
			pStore.setValue(OPERATION_ELEMENT_NAME,desc.getOperationElementName()    ) ;
			
			// A null array here throws, which lands in the catch below, so no file is saved and
			// false is returned.
			URL[] url = desc.getRelativeJarURLs() ;	
			StringBuffer buf = new StringBuffer() ;
			for( int i=0; i < url.length; ++i ) {
				buf.append( url[i].toString() ) ;
				buf.append( ';' ) ;
			}
			
			pStore.setValue( RELATIVE_URLS, buf.toString() ) ;
			pStore.setValue(CLASSPATH_VAR_NAME, desc.getClasspathVariableName()) ;
			pStore.setValue(LAST_SEGMENT_NAME, desc.getLastNamespaceSegment()) ;
			
			// Missing optional values are written as empty strings, and loadFile leaves the
			// matching descriptor field unset when it reads one back.
			URL serviceDoc = desc.getServiceDocLocation() ;
			if( serviceDoc != null ) {
				pStore.setValue(SERVICE_DOC_LOCATION, serviceDoc.toString()  ) ;
			} else {
				pStore.setValue(SERVICE_DOC_LOCATION, ""  ) ; //$NON-NLS-1$
			}
			
			String serviceName = desc.getServiceName() ;
			if( serviceName != null ) {
				pStore.setValue(SERVICE_NAME, serviceName  ) ;
			} else {
				pStore.setValue(SERVICE_NAME, ""  ) ; //$NON-NLS-1$
			}
			
			String connSpecName = desc.getConnectionSpecClassName() ;
			if( connSpecName != null ) {
				pStore.setValue(CONNECTION_SPEC_NAME, connSpecName ) ;
			} else {
				pStore.setValue(CONNECTION_SPEC_NAME, ""  ) ; //$NON-NLS-1$
			}
			
			String interactionSpecName = desc.getInteractionSpecClassName() ;
			if( interactionSpecName != null ) {
				pStore.setValue(INTERACTION_SPEC_NAME, interactionSpecName ) ;
			} else {
				pStore.setValue(INTERACTION_SPEC_NAME, ""  ) ; //$NON-NLS-1$
			}
						
			// The map is updated only after the file is saved, so a failed save leaves memory and
			// disk unchanged apart from a possible partial file.
			pStore.save() ;
			raDescriptors.put( desc.getNamespaceURI(), desc ) ;
			
		}catch(Exception e){
			// Any exception while building or saving the store is logged and reported as false.
			EISBindingPlugin.getLogger().write(this,"addResourceAdapter",4,e) ;  //$NON-NLS-1$
			EISBindingPlugin.getLogger().write(this,"addResourceAdapter",4,EISBindingPlugin.getMessage("_ERROR_SAVING_RA")) ;  //$NON-NLS-1$
			return false ;
		}
		
		return true ;				
	}

	/**
	 * Looks the descriptor up by namespace URI and returns its jar URL array, or null when no
	 * adapter with that URI is registered.
	 */
	public URL[] getClasspath(String nameSpace){
		ResourceAdapterToolingDescriptor desc = (ResourceAdapterToolingDescriptor) raDescriptors.get(nameSpace);
		if(desc != null){
			return desc.getRelativeJarURLs();
		}else{
			return null;
		}
	}

	/**
	 * Returns the static instance of the EISRegistryStore class
	 * @return EISRegistryStore The ResourceAdapter instance
	 */ 
	public static EISRegistryStore getInstance() {
		
		// Lazy creation: the first caller triggers the constructor and with it the load of all
		// files on disk.
		if ( instance == null ) {
			instance = new EISRegistryStore() ;
		}
		
		return instance ;	
	}

	/**
	 * Returns the ResourceAdapter descriptors currently in the registry
	 * @return Collection the ResourceAdapter descriptors in the registry
	 */ 
	public Collection getRaDescriptors() {
		// A live view of the map's values, so later adds and removes show up in it.
		return raDescriptors.values() ;
	}

	/**
	 * Rebuilds one descriptor from one preference file; any failure is logged and only that file
	 * is skipped, since loadPreferences keeps looping.
	 */
	private void loadFile( File prefFile ) {
		
		try{
			PreferenceStore pStore = new PreferenceStore( prefFile.getAbsolutePath() ) ;
			pStore.load() ;
			ResourceAdapterToolingDescriptor desc = new ResourceAdapterToolingDescriptor() ;
			desc.setAddressElementName( pStore.getString(ADDRESS_ELEMENT_NAME ) ) ;
			desc.setBindingElementName( pStore.getString(BINDING_ELEMENT_NAME ) ) ;
			desc.setDynamicProviderName( pStore.getString(DYNAMIC_PROVIDER_NAME ) ) ;
			desc.setNamespacePrefix( pStore.getString(NAMESPACE_PREFIX ) ) ;	
			
			String inputElements =  pStore.getString(INPUT_ELEMENTS  ) ;
			
			// StringTokenizer drops empty tokens, so the trailing ';' written on save adds no
			// empty property; a name that itself held ';' would come back as two properties.
			if( inputElements != null && !inputElements.equals("") ) {
				
				StringTokenizer tok = new StringTokenizer( inputElements,";",false ) ;  //$NON-NLS-1$

				while( tok.hasMoreTokens() ) {

					String element = tok.nextToken() ;
					EISProperty property = new EISProperty() ;
					property.setName(element) ;
					desc.addInputElement(property) ;
				}
				
			}
			
			String outputElements =  pStore.getString(OUTPUT_ELEMENTS  ) ;
			
			if( outputElements != null && !outputElements.equals("") ) {   //$NON-NLS-1$
				
				StringTokenizer tok = new StringTokenizer( outputElements,";",false ) ;  //$NON-NLS-1$
				
				while( tok.hasMoreTokens() ) {
					
					String element = tok.nextToken() ;
					EISProperty property = new EISProperty() ;
					property.setName(element) ;
					desc.addOutputElement(property) ;
				}
				
			}

			String description = pStore.getString(DESCRIPTION ) ;
			
			if( description != null &&  !description.equals("") ) { //$NON-NLS-1$
				desc.setDescription( description ) ;
			} else {
				desc.setDescription( " " ) ; //$NON-NLS-1$
			}
				
			String registry = pStore.getString(EXTENSION_REGISTRY_NAME ) ;
			desc.setExtensionRegistryName(registry) ;			
			
			String encodingList  = pStore.getString(ENCODING ) ;	
			
			// Reverses the "encoding|style|generator;" encoding written by addResourceAdapter.
			if( encodingList != null && !encodingList.equals("") ) {   //$NON-NLS-1$
				
				StringTokenizer tok = new StringTokenizer( encodingList,";",false ) ;   //$NON-NLS-1$

				while( tok.hasMoreTokens() ) {

					String element = tok.nextToken() ;
					StringTokenizer tok2 = new StringTokenizer( element,"|",false ) ; //$NON-NLS-1$
					// Entries without exactly three parts are skipped; because empty tokens are
					// dropped, an entry with an empty part such as "x||g" also counts fewer than
					// three parts.
					if( tok2.countTokens() == 3 ) {
						String encoding = tok2.nextToken() ;
						String style    = tok2.nextToken() ;
						String classname = tok2.nextToken() ;	
						// The literal "null" turns back into a missing style, and a "null"
						// generator means only the encoding is added, without a format handler
						// generator.
						if( style.equals( "null" )) {  //$NON-NLS-1$
							style = null ; 
						} 
						if( classname.equals( "null" )) {  //$NON-NLS-1$
							desc.addEncoding(encoding,style) ;
						} else {
							desc.addFormatHandlerGeneratorName(classname, encoding, style ) ;
						}
					}
				}
				
			}

			desc.setName(pStore.getString(NAME ) ) ;
			desc.setNamespaceURI(pStore.getString(NAMESPACE_URI ) ) ;
			desc.setOperationElementName(pStore.getString(OPERATION_ELEMENT_NAME ) ) ;
			
			String serviceDoc = pStore.getString( SERVICE_DOC_LOCATION ) ;
			if( serviceDoc != null && !serviceDoc.equals("")  ) {  //$NON-NLS-1$
				// A malformed stored URL throws here, so the whole file is skipped and its
				// descriptor never reaches the map.
				desc.setServiceDocLocation( new URL( serviceDoc  ) ) ;
			} 			
			
			String serviceName = pStore.getString( SERVICE_NAME ) ;
			if( serviceName != null && !serviceName.equals("") ) {   //$NON-NLS-1$
				desc.setServiceName( serviceName ) ;
			}
			
			String jarURLs = pStore.getString( RELATIVE_URLS ) ;
			// Passing false keeps these URLs out of classpathURLs; a single malformed entry makes
			// the array null.
			desc.setRelativeJarURLs( parseURLs( jarURLs,false ) ) ;			
			
			String classPathVariableName = pStore.getString( CLASSPATH_VAR_NAME ) ;
			if( classPathVariableName != null && !classPathVariableName.equals("") ) {  //$NON-NLS-1$
				desc.setClasspathVariableName(classPathVariableName) ;
			}
			
			String lastSegmentName = pStore.getString( LAST_SEGMENT_NAME ) ;
			if( lastSegmentName != null && !lastSegmentName.equals("") ) {  //$NON-NLS-1$
				desc.setLastNamespaceSegment(lastSegmentName) ;
			}
			
			String connSpecName = pStore.getString( CONNECTION_SPEC_NAME ) ;
			if( connSpecName != null && !connSpecName.equals("") ) {  //$NON-NLS-1$
				desc.setConnectionSpecClassName( connSpecName ) ;
			}
			
			String interactionSpecName = pStore.getString( INTERACTION_SPEC_NAME ) ;
			if( interactionSpecName != null && !interactionSpecName.equals("") ) {   //$NON-NLS-1$
				desc.setInteractionSpecClassName( interactionSpecName ) ;
			}
									
			// Keyed by namespace URI, so two files with the same URI leave only the one loaded
			// last.
			raDescriptors.put( desc.getNamespaceURI(), desc ) ;
			
		}catch(Exception e){
			EISBindingPlugin.getLogger().write(this,"loadFile",4,e) ;  //$NON-NLS-1$
			EISBindingPlugin.getLogger().write(this,"loadFile",4,EISBindingPlugin.getMessage("_ERROR_LOADING_RA_METADATA")) ;   //$NON-NLS-1$
		}	
	}

	/**
	 * Loads the current pre-existing or stored ResourceAdapters from the preference directory
	 * into Java memory
	 * 
	 */ 
	private void loadPreferences() {
		
		// Creates the folder when missing so later saves have somewhere to write; listing a fresh
		// empty folder then loads nothing.
		File prefDir = new File( directoryPath ) ;
		
		if( !prefDir.exists() ) {
			prefDir.mkdir() ;
		}
		
		// listFiles returns null if the path is not a readable directory, which the check below
		// treats as nothing to load.
		File[] preferenceFiles = prefDir.listFiles( new EISPropertyFileNameFilter()) ;
		
		if( preferenceFiles != null ) {			
			
			for( int i=0; i < preferenceFiles.length; ++i ) {
				loadFile( preferenceFiles[i] ) ;
			}
			
		}
				
	}

	/**
	 * Splits a ';'-separated list into URLs; an empty string gives an empty array, and a malformed
	 * entry stops the parse and returns null, leaving any URLs already added to classpathURLs in
	 * place.
	 */
	private URL[] parseURLs(String urlString, boolean addToClassPath){
		
		StringTokenizer tok = new StringTokenizer( urlString,";",false ) ;  //$NON-NLS-1$
		ArrayList adapterURLs = new ArrayList() ;
		
		while(tok.hasMoreTokens()){
			String url = tok.nextToken();
			try {
				URL newURL = new URL( url ) ;
				if( addToClassPath ) {
					
					classpathURLs.add(newURL);
				}
				adapterURLs.add(newURL);
			} catch( MalformedURLException e ) {
				EISBindingPlugin.getLogger().write( this,"parseURLs",4,e ) ;  //$NON-NLS-1$
				return null ;
			}			
		}
		
		// Copies into a typed array so callers get URL[] rather than Object[].
		URL[] return_value = new URL[adapterURLs.size()];			
		adapterURLs.toArray( return_value );			
		return return_value ;
		
	}
	
	/**
	 * Removes the given resource adapter from the preference file that stores it 
	 * @param desc The resource adapter tooling descriptor to be removed
	 * @return boolean True if the resource adapter metadata was successfully deleted 
	 */ 
	public boolean removeResourceAdapter(ResourceAdapterToolingDescriptor desc) {
		
		// The file on disk is deleted and the descriptor is removed from the in-memory store.
		if(desc.getName() == null){
			return false ;
		}
		
		// Must match the name built in addResourceAdapter, or the file would never be found.
		String filename  = 
			new StringBuffer( String.valueOf( directoryPath ) )
			  .append( ToolPluginHelper.removeWhiteSpace(desc.getName()))
			  .append( EISPropertyFileNameFilter.RA_PREF_FILE_EXT )
			  .toString() ;
		
		File prefFile = new File( filename ) ;			
		if(prefFile.exists() ){					
			boolean success = prefFile.delete();
			// The map entry is removed only once the file is really gone, so memory never drops an
			// adapter still on disk.
			if(success){
				raDescriptors.remove(desc.getNamespaceURI());
			}
			if(!success){
				EISBindingPlugin.getLogger().write(this,"removeResourceAdapter",4,EISBindingPlugin.getMessage("_ERROR_DELETING_RA_METADATA")   ) ;   //$NON-NLS-1$
				return false;
			}								
		}else{
			// A missing file is reported as a failure even if the descriptor is still in memory,
			// and that entry is then left in place.
			EISBindingPlugin.getLogger().write(this,"removeResourceAdapter",4,EISBindingPlugin.getMessage("_ERROR_DELETING_RA_METADATA")   ) ;   //$NON-NLS-1$
			return false;
		}					
		
		return true ;
		
	}
	

	/**
	 * Checks the EIS metadata preference file directory for any instances
	 * of the given resource adapter. Returns true if one is found.
	 * @param desc the metadata descriptor for the resource adapter to be checked for
	 * @return boolean True if the resource adapter was stored 
	 */ 
	public boolean isResourceAdapterStored( ResourceAdapterToolingDescriptor desc ) {
		
		// Without a name no file name can be built, so the adapter is reported as not stored.
		if(desc.getName() == null){
			return false ;
		}					
		String filename  = 
			new StringBuffer( String.valueOf( directoryPath ) )
			  .append( ToolPluginHelper.removeWhiteSpace(desc.getName()))
			  .append( EISPropertyFileNameFilter.RA_PREF_FILE_EXT )
			  .toString() ;
				
		// Only the disk is checked; an adapter present in the map whose file was deleted counts as
		// not stored.
		File prefFile = new File( filename ) ;	
		if(prefFile.exists() ){					
			return true;					
		}else{
			return false;
		}	
		
	}


	
}
