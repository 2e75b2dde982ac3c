package com.ibm.adapter.binding.registry.internal;

import com.ibm.adapter.binding.registry.IBinding;
import com.ibm.adapter.binding.registry.util.BindingRegistryHelper;
import com.ibm.adapter.binding.registry.util.QNameUtil;

import commonj.connector.metadata.BindingConfigurationEdit;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.runtime.CoreException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BindingRegistryPersistence implements BindingRegistryConstants {

	private static String persistentStore = BindingRegistryActivator.getDefault().getStateLocation().append("binding.registry").toOSString();
	
	private static BindingRegistry bidingRegistry = BindingRegistry.getRegistry();
	
	private static PersistentStoreContentHandler persistentStoreContentHandler  = new PersistentStoreContentHandler();
	
	private static UserEntriesContentHandler userEntriesContentHandler = new UserEntriesContentHandler();
	
	private static boolean persistentStoreLoadFailed = false;
	
	public static PersistentStoreContentHandler getPersistentStoreContentHandler() {
		return persistentStoreContentHandler;
	}
	
	public static UserEntriesContentHandler getUserEntriesContentHandler() {
		return userEntriesContentHandler;
	}
	
	/**
	 * Save the given bindings to the persistent store, skipping those
	 * already stored.
	 * 
	 * @param bindings
	 */
	public static void save(IBinding[] bindings) {
		
		File file = new File(persistentStore);

		OutputStream outputStream = null;
				
		try {


            // When no store exists yet every binding is written without any duplicate check, so
            // duplicates inside the given array are all written.
            if (!file.exists()) {
			
            	file.createNewFile();
            	
                outputStream = new FileOutputStream(file, true);  
                
        		for (int i=0; i<bindings.length; i++) {                		
    				save(bindings[i], outputStream);
         		} // end for
                
                return;
            } // end if

            // clear the persistent store content handler list
            persistentStoreContentHandler.getContent().clear();
            
            // load persistent store entries
            load();
            
            // are there any persistent store entries already?
            List persistentEntries = persistentStoreContentHandler.getContent();
            
            if (persistentStoreLoadFailed)
                return;
            // get the file ready for appending
            if (!file.exists())
                file.createNewFile();
                        
            outputStream = new FileOutputStream(file, true);
            
        	if (persistentEntries==null || persistentEntries.isEmpty()) {
        		// none, save the user defined bindings
        		for (int i=0; i<bindings.length; i++) {
        			save(bindings[i], outputStream);
                } // end for
   
        		return;
        	} // end if
        	
    		for (int i=0; i<bindings.length; i++) {
    			
    			IBinding binding = bindings[i];
    			
    			// is the user defined binding already in the persistent store?
    			boolean alreadyExists = false;
				for (Iterator pit = persistentEntries.iterator(); pit.hasNext();) {
					IBinding persistentEntry = (IBinding) pit.next();
					// Identity in the store is the pair of class name and project path; a binding
					// matching an existing pair is skipped even if its other attributes differ.
					if (persistentEntry.getClassName().equals(binding.getClassName()) &&
						persistentEntry.getProjectPath().equals(binding.getProjectPath())) {
						// yes it is
						alreadyExists = true;
						break;
					} // end if
				} // end for
				if (!alreadyExists)
					save(binding, outputStream);
    		} // end for

 		
        } catch (Exception ex) {
        	BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        } finally {
        	try {
        		if (outputStream!=null)
        			outputStream.close();
        	} catch (Exception ex) {
        		BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        	}
        }
	}
	
	/**
	 * Save the user defined binding to the persistent store.
	 * 
	 * @param binding
	 */
	public static void save(IBinding binding) {
		
		File file = new File(persistentStore);

		OutputStream outputStream = null;
		
		try {


            if (!file.exists()) {
            	file.createNewFile();
                
                outputStream = new FileOutputStream(file, true);  
                
                save(binding, outputStream);
                
                return;
            }
                
            // load persistent store entries
            load();
            
            // are there any persistent store entries already?
            List persistentEntries = persistentStoreContentHandler.getContent();
            
            if (persistentStoreLoadFailed)
                return;
            if (persistentEntries!=null && !persistentEntries.isEmpty()) {
            	
            	boolean actionNeeded = false;
            	int replaceAt = 0;
            	
            	// does this user defined binding already exist in the persistent store?
            	for (Iterator pit = persistentEntries.iterator(); pit.hasNext();) {
            		IBinding persistentEntry = (IBinding) pit.next();
            		if (persistentEntry.getClassName().equals(binding.getClassName()) &&
            			persistentEntry.getProjectPath().equals(binding.getProjectPath())) {
            			// found a binding of the same name for the same project
            			if (persistentEntry.equals(binding)) {
            				// same binding, no need for action
            				return;
            			}
            			// same project, same binding BUT different content, some attributes have changed
            			actionNeeded = true;            			
            			// indexOf uses equals, so it finds the first entry equal to this one,
            			// which may not be the match found by class name and project path.
            			replaceAt = persistentEntries.indexOf(persistentEntry);
            			break;
            		} // end if
            	} // end for
            	if (actionNeeded) {
                	persistentEntries.remove(replaceAt);
                	// The changed binding goes to the end of the list, so the rewritten file does
                	// not keep the original order.
                	persistentEntries.add(binding);
            		// delete the binding.registry file
                    file.delete();
                    // create a new one
                    file.createNewFile();
                    //get the file output stream
                    outputStream = new FileOutputStream(file, true);
                    // write out the content	
            		for (Iterator pit = persistentEntries.iterator(); pit.hasNext();) {
            			IBinding persistentEntry = (IBinding) pit.next();
            			save(persistentEntry, outputStream);
            		} // end for
            		return;
            	} // end if
            	
            } // end if
            
            outputStream = new FileOutputStream(file, true);
            
            save(binding, outputStream);
                      		
        } catch (Exception ex) {
        	BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        } finally {
        	try {
        		if (outputStream!=null)
        			outputStream.close();
        	} catch (Exception ex) {
        		BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        	}
        }
	}
	
	/**
	 * Save the user defined bindings to a user specified local file system location.
	 * 
	 * @param fileName
	 */ 
	public static void save(String fileName) {
		
		File file = new File(fileName);

		OutputStream outputStream = null;
		
		try {

            // Exporting always starts from an empty file; if there are no user-defined bindings
            // the file is left empty rather than the previous content kept.
            if (file.exists())
            	file.delete();
            
            file.createNewFile();
               
            outputStream = new FileOutputStream(file, true);        	
            
        	IBinding[] bindings = bidingRegistry.getUserDefinedBindings();
        	
        	if (bindings==null)
        		return;
        		
    		for (int i=0; i<bindings.length; i++) {                		
				save(bindings[i], outputStream);
     		} // end for

        } catch (Exception ex) {
        	BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        } finally {
        	try {
        		if (outputStream!=null)
        			outputStream.close();
        	} catch (Exception ex) {
        		BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        	}
        }
	}
	
	/**
	 * Writes one binding as a Binding element with one attribute per line. A null binding writes
	 * nothing. Values are quoted, with double quotes, ampersands and less-than signs escaped.
	 */
	private static void save(IBinding binding, OutputStream outputStream) {
		
		if (binding==null)
			return;
	
		String description= binding.getDescription();
		String displayName = binding.getDisplayName();
		String className = binding.getClassName();
		List supportedTypes = binding.getSupportedTypes();
		List supportedDataTypes = binding.getSupportedDataTypes();
		List dataCategories = binding.getDataCategories();
		List supportedFaults = binding.getSupportedFaults();
		List asiNSURIs = binding.getAsiNamespaces();
		String type = binding.getType();
		String generatedType = binding.getGeneratedType();
		List serviceTypes = binding.getSupportedServiceTypes();
		List tags = binding.getTags();		
		String requireConfiguration = Boolean.valueOf(binding.requireConfiguration()).toString();
		String configurationClassName = binding.getConfigurationClassName();
		String propertiesJavaBeanClassName = binding.getPropertiesJavaBeanClassName();
		int linkage = binding.getLinkage();
		String projectPath = binding.getProjectPath();			
		
		int indent = 0;		
	
		// The PrintStream is only flushed, not closed, so the caller's stream stays open for
		// further bindings.
		PrintStream out = new PrintStream(outputStream);
		
		printIndented(out, indent, "<Binding");
		indent += 2;
		// Null strings are written as the text null in quotes, so description, displayName,
		// className, type and project come back as the string "null" rather than null.
		printIndented(out, indent, "description" + "=" + quote(description));
		printIndented(out, indent, "displayName" + "=" + quote(displayName));
		printIndented(out, indent, "className" + "=" + quote(className));
		if (supportedTypes!=null && !supportedTypes.isEmpty()) {
			StringBuffer stsb = new StringBuffer();
			String[] starr = (String[]) supportedTypes.toArray(new String[0]);
			// List items are joined with commas, for example a, b and c give "a,b,c"; an item that
			// itself contains a comma is split into two on load.
			for (int i=0; i<starr.length-1; i++)
				stsb.append(starr[i]).append(",");
			// no comma after the last
			stsb.append(starr[starr.length-1]);
			printIndented(out, indent, "supportedType" + "=" + quote(stsb.toString()));
		} // end if
		printIndented(out, indent, "type" + "=" + quote(type));
		if (supportedDataTypes!=null && !supportedDataTypes.isEmpty()) {
			StringBuffer qnsb = new StringBuffer();
			QName[] qnarr = (QName[]) supportedDataTypes.toArray(new QName[0]);
			for (int i=0; i<qnarr.length-1; i++)
				qnsb.append(QNameUtil.toString(qnarr[i])).append(",");
			// no comma after the last
			qnsb.append(QNameUtil.toString(qnarr[qnarr.length-1]));
			printIndented(out, indent, "supportedDataType" + "=" + quote(qnsb.toString()));
		} // end if
		if (dataCategories!=null && !dataCategories.isEmpty()) {
			StringBuffer stsb = new StringBuffer();
			String[] starr = (String[]) dataCategories.toArray(new String[0]);
			for (int i=0; i<starr.length-1; i++)
				stsb.append(starr[i]).append(",");
			// no comma after the last
			stsb.append(starr[starr.length-1]);
			printIndented(out, indent, "dataCategory" + "=" + quote(stsb.toString()));
		} // end if
		if (generatedType != null)
			printIndented(out, indent, "generatedType" + "=" + quote(generatedType));
		if (asiNSURIs!=null && !asiNSURIs.isEmpty()) {
			StringBuffer asisb = new StringBuffer();
			String[] asiarr = (String[]) asiNSURIs.toArray(new String[0]);
			for (int i=0; i<asiarr.length-1; i++)
				asisb.append(asiarr[i]).append(",");
			// no comma after the last
			asisb.append(asiarr[asiarr.length-1]);
			printIndented(out, indent, "asiNamespaceURI" + "=" + quote(asisb.toString()));
		} // end if
		if (serviceTypes!=null && !serviceTypes.isEmpty()) {
			StringBuffer stsb = new StringBuffer();
			String[] starr = (String[]) serviceTypes.toArray(new String[0]);
			for (int i=0; i<starr.length-1; i++)
				stsb.append(starr[i]).append(",");
			// no comma after the last
			stsb.append(starr[starr.length-1]);
			printIndented(out, indent, "supportedServiceType" + "=" + quote(stsb.toString()));
		} // end if
		if (tags!=null && !tags.isEmpty()) {
			StringBuffer stsb = new StringBuffer();
			String[] starr = (String[]) tags.toArray(new String[0]);
			for (int i=0; i<starr.length-1; i++)
				stsb.append(starr[i]).append(",");
			// no comma after the last
			stsb.append(starr[starr.length-1]);
			printIndented(out, indent, "tag" + "=" + quote(stsb.toString()));
		} // end if
		printIndented(out, indent, "requireConfiguration" + "=" + quote(requireConfiguration));
		if (configurationClassName != null)
			printIndented(out, indent, "configurationClassName" + "=" + quote(configurationClassName));	
		if (propertiesJavaBeanClassName != null )
			printIndented(out, indent, "propertiesJavaBeanClassName" + "=" + quote(propertiesJavaBeanClassName));
		printIndented(out, indent, "project" + "=" + quote(projectPath));
		// linkage is always written because the loader parses it as an integer without a null
		// check; a Binding element without it makes loading fail.
		printIndented(out, indent, "linkage" + "=" + quote(new Integer(linkage).toString()));
	   	indent = 0;		
		// With no faults the element is self-closed; otherwise faults become SupportedFault
		// children and the element is closed explicitly.
		if (supportedFaults==null || supportedFaults.isEmpty()) {
			printIndented(out, indent, "/>");
			out.flush();
			return;
		} // end if
		printIndented(out, indent, ">");
		// now write the faults
		IBinding.IFault[] farr = (IBinding.IFault[]) supportedFaults.toArray(new IBinding.IFault[0]);
		indent += 2;
		for (int i=0; i<farr.length; i++)
			printIndented(out, indent, "<" + "SupportedFault" + " " + "dataType" +
										"=" + quote(QNameUtil.toString(farr[i].getDataType()))  + " " + "nativeName" +
										"=" + quote(farr[i].getNativeName()) + "/>");	
		indent = 0;
		printIndented(out, indent, "</Binding>");	
		out.flush();
	}
	
	/**
	 * Load the binding registry persistent store from the file system location
	 * as defined by: persistentStore.
	 */
	public static void load() {
		persistentStoreLoadFailed = false;
	
		FileInputStream inputStream = null;
		
		try {


			File file = new File(persistentStore);
			
			if (!file.exists())
				return;
			
			persistentStoreLoadFailed = true;
			inputStream = new FileInputStream(persistentStore);
			
			load(inputStream, true);
			persistentStoreLoadFailed = false;

        } catch (Exception ex) {
        	BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        } finally {
        	try {
        		if (inputStream!=null)
        			inputStream.close();
        	} catch (Exception ex) {
        		BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        	}
        }		
	}
	
	/**
	 * Load the binding registry from the local file system location
	 * specified by fileName. Return the loaded content.
	 * 
	 * @param fileName
	 * 
	 * @return List
	 */
	public static List load(String fileName) {
		
		FileInputStream inputStream = null;
		
		try {


			File file = new File(fileName);
			
			if (!file.exists())
				return userEntriesContentHandler.getContent();
			
			inputStream = new FileInputStream(fileName);
			
			load(inputStream, false);

        } catch (Exception ex) {
        	BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        } finally {
        	try {
        		if (inputStream!=null)
        			inputStream.close();
        	} catch (Exception ex) {
        		BindingRegistryActivator.logError(ex, ex.getLocalizedMessage());
        	}
        }		
        
        return userEntriesContentHandler.getContent();
	}
	
    private static void load(FileInputStream inputStream, boolean isPersitentStoreContentHandler) throws Exception {
    	
	    ClassLoader prevClassLoader =  Thread.currentThread().getContextClassLoader();
	    try {
      
	      // The parser factory is looked up through the context class loader, so it is pointed at
	      // this plug-in's loader for the parse and always restored in the finally block, even
	      // when parsing throws.
	      Thread.currentThread().setContextClassLoader(BindingRegistryPersistence.class.getClassLoader());
	    	    	
	      SAXParserFactory factory = SAXParserFactory.newInstance();
	
	      factory.setNamespaceAware(true);
	      
	      SAXParser parser = factory.newSAXParser();

	      // The store file holds a run of Binding elements with no XML declaration and no single
	      // root, so the text is wrapped in a synthetic DocumentRoot before parsing; without it
	      // the second Binding element would make the document malformed.
	      StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DocumentRoot>\n");
		  
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		  // Lines are joined without a separator, so a line break inside an attribute value is
		  // lost; written files put each attribute on its own line, which is still valid XML once
		  // joined because the whitespace between attributes is not needed after a quote.
		  for (String line=reader.readLine(); line!=null; line=reader.readLine())
			  sb.append(line);
		  reader.close();
		  sb.append("</DocumentRoot>");
		  String xmlString = sb.toString();

		  // Encoded carriage returns are dropped and encoded line feeds turned into real newlines
		  // before parsing; after this the parser normalises those newlines inside attribute
		  // values to spaces.
		  xmlString = xmlString.replaceAll("&#xD;", "");
		  xmlString = xmlString.replaceAll("&#xA;", "\n");
          
		  // The text is encoded as UTF-8 to match the declared encoding.
		  ByteArrayInputStream is = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));		  

	      if (isPersitentStoreContentHandler) {
	    	// Parsed entries are appended to the handler's existing list; callers that need a
	    	// fresh view must clear that list first, and duplicates are filtered only by contains
	    	// in startElement.
	    	parser.parse( new InputSource(is), persistentStoreContentHandler );
	    	return;
	      }
	      parser.parse( new InputSource(is), userEntriesContentHandler );
	      
	    } finally {
	    	Thread.currentThread().setContextClassLoader(prevClassLoader);
	    }
    }
    
    /**
     * A failure building the instance, configuration or properties bean is logged and the binding
     * is still added to the registry, possibly without those objects.
     */
    public static void primeRegistryFromPersistentStoreEntries() {
    	
    	// load the persistent store
    	load();
    	
    	// are there any persistent store entries?
    	List bindings = persistentStoreContentHandler.getContent();
    	
    	if (bindings == null || bindings.isEmpty())
    		return;
    	
    	for (Iterator bit=bindings.iterator(); bit.hasNext();) {
    		Binding binding = (Binding) bit.next();
    		try {
	    		// establish the instance
    			Object instance = BindingRegistryHelper.getBindingConfiguartionObject(binding.getProject(),
	    				  binding.getClassName(),
	    				  binding.getLinkage());	
    			binding.setInstance(instance);
	        	// establish the Configuration object
	        	BindingConfigurationEdit configuration = (BindingConfigurationEdit) 
	        	BindingRegistryHelper.getBindingConfiguartionObject(binding.getProject(),
	        													    binding.getConfigurationClassName(),
	        													    binding.getLinkage());
	        	if (configuration!=null) {
		    		// establish the configuration instance for the binding
		    		binding.setConfiguration(configuration);
	        	} // end if
	        	// establish the properties java bean instance
	        	Object propertiesJavaBean = BindingRegistryHelper.getBindingConfiguartionObject(binding.getProject(),
	        			binding.getPropertiesJavaBeanClassName(),
	        			binding.getLinkage());			
	            if (propertiesJavaBean!=null) {
	            	// establish the properties java bean instance for the binding
	        	    binding.setPropertiesJavaBean(propertiesJavaBean);
	            } // end if
    		} catch (CoreException ce) {
    			BindingRegistryActivator.logError(ce, ce.getLocalizedMessage());
    		}
    		// add to the binding registry
    		bidingRegistry.addEntry(binding);    			    			
    	} // end for
    }

    /**
     * Every stored entry whose class name and project path match any given binding is dropped; the
     * rest are cloned, the file deleted and the kept clones written to a new file. Cloning keeps
     * them apart from the list cleared just before saving.
     */
    public static void deletePersistentStoreEntries(IBinding[] bindings) {
		// clear the persistent store content handler list
		persistentStoreContentHandler.getContent().clear();
		// load persistent store entries
		load();
		// the persistent store entries
		List persistentEntries = persistentStoreContentHandler.getContent();
		if (persistentStoreLoadFailed)
			return;
		// nothing to do if no persistent store entries
		if (persistentEntries==null || persistentEntries.isEmpty())
			return;
		// collect the entries to be kept
		List keepEntries = new ArrayList();
		for (Iterator pit = persistentEntries.iterator(); pit.hasNext();) {					
			IBinding persistentEntry = (IBinding) pit.next();
			// get the class and project name
			String className = persistentEntry.getClassName();
			String path = persistentEntry.getProjectPath();
			// assume we keep it
			boolean preserve = true;
			for (int i=0; i<bindings.length; i++) {
				IBinding binding = bindings[i];
				// class and project name the same?
				if (className.equals(binding.getClassName()) &&
						path.equals(binding.getProjectPath())) {
					// turn off preservation flag
					preserve = false;
					break;	
				} // end if						
			} // end for
			if (preserve) {
				// clone the entry
				IBinding bindingClone = (Binding) persistentEntry.clone();
				// keep the clone
				keepEntries.add(bindingClone);
			} // end if								
		} // end for
		// delete binding.registry
		File file = new File(persistentStore);
		// If nothing is kept the store file is simply left deleted.
		if (file.exists())
			file.delete();
		// reset persistent store list
		persistentStoreContentHandler.getContent().clear();
		// save the entries that are to be kept
		if (!keepEntries.isEmpty()) {
			save((IBinding[]) keepEntries.toArray(new Binding[0]));
		}
    	
    }
    
    /**
     * Only the first entry with the given class name and project path is removed; the rest are
     * rewritten one at a time, skipping clones that are equal to one already kept.
     */
    public static void deletePersistentStoreEntry(String bindingObjectClassName, String projectPath) {
		// load the persistent store
		load();
		// get the persistent store entries
		List bindings = persistentStoreContentHandler.getContent();	
		if (persistentStoreLoadFailed)
			return;
		if (bindings==null || bindings.isEmpty())
			return;
		IBinding binding = null;
		boolean matched = false;
		for (Iterator bit = bindings.iterator(); bit.hasNext();) {
			binding = (IBinding) bit.next();
			String className = binding.getClassName();
			String path = binding.getProjectPath();
			if (className.equals(bindingObjectClassName) &&
					path.equals(projectPath)) {
				matched = true;
				break;
			} // end if
		} // end for
		// no match, do nothing
		if (!matched)
			return;
		// remove the element that matched
		bindings.remove(binding);
		// delete binding.registry
		File file = new File(persistentStore);
		if (file.exists())
			file.delete();
		// clone the 'new' list
		List clone = new ArrayList();
		for (Iterator bit = bindings.iterator(); bit.hasNext();) {
			Binding rmBinding = (Binding) bit.next();				
			IBinding bindingClone = (IBinding) rmBinding.clone();
			if (clone.contains(bindingClone))
				continue;
			clone.add(bindingClone);
		} // end for
		// clear the list of entries to the persistent store
		bindings.clear();
		// now write back the list that has had the element removed
		for (Iterator cit = clone.iterator(); cit.hasNext();) {			
			// Each entry goes through the single-binding save, which reloads the file after the
			// first write and compares against it.
			save((IBinding) cit.next());				
		} // end for 
    }
		
	/**
	 * Parses Binding and SupportedFault elements into bindings held in the list given to the
	 * constructor; other elements, including the wrapping root, are ignored.
	 */
	public static class BaseContentHandler extends DefaultHandler {

		private List content;
		
		public BaseContentHandler(List newContent) {
			content = newContent;
		}
		
		public void startElement(String uri,
							     String localName,
							     String qName,
							     Attributes attributes)
    		throws SAXException {
			
			if (localName.equals("Binding")) {
				
				IBinding binding = bidingRegistry.createEntry();
				
				String linkage = attributes.getValue("","linkage");				
				// A missing or non-numeric linkage throws here and aborts the whole parse, leaving
				// earlier entries already in the list.
				binding.setLinkage((new Integer(linkage)).intValue());
				
				String projectPath = attributes.getValue("","project");
				binding.setProjectPath(projectPath);
				
				String description = attributes.getValue("","description");
				binding.setDescription(description);
				
				String displayName = attributes.getValue("","displayName");
				binding.setDisplayName(displayName);
				
				String className = attributes.getValue("","className");
				binding.setClassName(className);
				
				String supportedType = attributes.getValue("","supportedType");
				// An absent or empty list attribute leaves the binding's list untouched rather
				// than setting an empty one.
				if (supportedType!=null && !"".equals(supportedType)) {
					String[] supportedTypeTokens = supportedType.split(",");					
					List supportedTypes = new ArrayList();
					for (int i=0; i<supportedTypeTokens.length; i++)
						supportedTypes.add(supportedTypeTokens[i].trim());
					binding.setSupportedTypes(supportedTypes);
				} // end if
				
				String type = attributes.getValue("","type");
				binding.setType(type);
					
				String supportedDataType = attributes.getValue("","supportedDataType");
				if (supportedDataType!=null && !"".equals(supportedDataType)) {
					String[] supportedDataTypeTokens = supportedDataType.split(",");					
					List supportedDataTypes = new ArrayList();
					for (int i=0; i<supportedDataTypeTokens.length; i++)
						supportedDataTypes.add(QNameUtil.qnameFromString(supportedDataTypeTokens[i].trim()));
					binding.setSupportedDataTypes(supportedDataTypes);
				} // end if
				
				String dataCategories = attributes.getValue("","dataCategory");
				if (dataCategories!=null && !"".equals(dataCategories)) {
					String[] dataCategoryTokens = dataCategories.split(",");					
					List dataCategoryNames = new ArrayList();
					for (int i=0; i<dataCategoryTokens.length; i++)
						dataCategoryNames.add(dataCategoryTokens[i].trim());
					binding.setDataCategories(dataCategoryNames);
				} // end if
				
				String generatedType = attributes.getValue("", "generatedType");
				binding.setGeneratedType(generatedType);
				
				String asiNSURIs = attributes.getValue("", "asiNamespaceURI");
				if (asiNSURIs!=null && !"".equals(asiNSURIs)) {
					String[] asiNSURITokens = asiNSURIs.split(",");					
					List asiNamespaces = new ArrayList();
					for (int i=0; i<asiNSURITokens.length; i++)
						asiNamespaces.add(asiNSURITokens[i].trim());
					binding.setAsiNamespaces(asiNamespaces);
				} // end if

				String supportedServiceType = attributes.getValue("","supportedServiceType");
				if (supportedServiceType!=null && !"".equals(supportedServiceType)) {
					String[] serviceTypeTokens = supportedServiceType.split(",");					
					List supportedServiceTypes = new ArrayList();
					for (int i=0; i<serviceTypeTokens.length; i++)
						supportedServiceTypes.add(serviceTypeTokens[i].trim());
					binding.setSupportedServiceTypes(supportedServiceTypes);
				} // end if
				
				String tags = attributes.getValue("","tag");
				if (tags!=null && !"".equals(tags)) {
					String[] tagTokens = tags.split(",");					
					List tagNames = new ArrayList();
					for (int i=0; i<tagTokens.length; i++)
						tagNames.add(tagTokens[i].trim());
					binding.setTags(tagNames);
				} // end if
				
				String requireConfiguration = attributes.getValue("","requireConfiguration");
				// Any value other than true, ignoring case, including a missing attribute, reads
				// as false.
				binding.setRequireConfiguration(Boolean.valueOf(requireConfiguration).booleanValue());
				
				String configurationClassName = attributes.getValue("","configurationClassName");
				binding.setConfigurationClassName(configurationClassName);
				
				String propertiesJavaBeanClassName = attributes.getValue("","propertiesJavaBeanClassName");
				binding.setPropertiesJavaBeanClassName(propertiesJavaBeanClassName);
				
		    	// contains relies on the binding's equals, so an equal entry is not added again
		    	// and its later SupportedFault children attach to whatever entry is last in the
		    	// list.
		    	if (!content.contains(binding))
		    		content.add(binding);
		    		
			} else if (localName.equals("SupportedFault")) {
				// A fault attaches to the last binding in the list, which is the enclosing Binding
				// only if that binding was actually added; a fault with no binding before it is
				// ignored.
				int contentEntryIndex = content.size() - 1;
				if (contentEntryIndex < 0)
					return;
				// a fault can only occur within the context of a 'Binding' element
				IBinding binding = (IBinding)content.get(contentEntryIndex);	
				IBinding.IFault fault = new FaultBinding();
				String dataType = attributes.getValue("","dataType");
				QName dataTypeQName = QNameUtil.qnameFromString(dataType);
				fault.setDataType(dataTypeQName);
				String nativeName = attributes.getValue("","nativeName");
				fault.setNativeName(nativeName);
				binding.addSupportedFault(fault);				
			} // end if
		}

		public List getContent() {
			return content;
		}
		
		public void clearContent() {
			content.clear();
		}
	}
	
	public static class PersistentStoreContentHandler extends BaseContentHandler {

		public PersistentStoreContentHandler() {
			super(new ArrayList());
		}

	}
	
	public static class UserEntriesContentHandler extends BaseContentHandler {

		public UserEntriesContentHandler() {
			super(new ArrayList());
		}
	}
	
	/**
	 * Ampersands, less-than signs and double quotes are escaped, and a null value becomes the text null.
	 */
	private static String quote(String string) {
		String value = String.valueOf(string);
		value = value.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
		return "\"" + value + "\"";
	}
	
	private static void printIndented(PrintStream out, int indent, String string) {
		for (int i=0; i<indent; i++)
			out.print(" ");
		out.println(string);
	}	
}
