/*
 * Keeps schema property entries in one file in the plug-in state area as a run of XML element
 * fragments, and reads them back into the registry. Writing goes through the private
 * save(properties, stream), which prints one self-closing element per entry. Reading wraps the
 * whole file in a root element and parses it with SAX into one of two shared handler lists. The
 * public single-entry save reloads the store and appends only when no stored entry has the same
 * namespace and XSD URL. Deletion reloads, removes a match, deletes the file and re-saves what
 * remains one entry at a time.
 */
package com.ibm.adapter.asi.internal.registry;

import com.ibm.adapter.asi.internal.ASIPlugin;
import com.ibm.adapter.asi.internal.LogFacility;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ApplicationSpecificSchemaRegistryPersistence implements ApplicationSpecificSchemaConstants
{

	private static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "+
			"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * Resolved once, when the class initialises, from the plug-in's state location, so the plug-in
	 * default instance must exist before this class is first used.
	 */
	private static String PERSISTENT_STORE = ASIPlugin.getDefault().getStateLocation().append("asi.registry").toOSString();  //$NON-NLS-1$
	private static ApplicationSpecificSchemaRegistry asiRegistry = null;
	/**
	 * Each handler is one shared instance whose list lives across parses, and this class never
	 * clears it between loads. Each load adds to what earlier loads gathered, and the contains
	 * check in startElement keeps equal entries out.
	 */
	private static PersistentStoreContentHandler persistentStoreContentHandler = new PersistentStoreContentHandler();
	private static UserEntriesContentHandler userEntriesContentHandler = new UserEntriesContentHandler();
	/**
	 *  Saves the asi properties to persistent store
	 * @param p_asiProperties
	 */
	public static void save(ApplicationSpecificSchemaProperties p_asiProperties)   {
		if (LogFacility.trace)LogFacility.TrcEntry();

		File file = new File(PERSISTENT_STORE);
		OutputStream outputStream = null;
		try {
			// A new file has nothing to compare against. An existing one is parsed first so the
			// new entry can be checked against stored entries.
			if (!file.exists()) {
				file.createNewFile();
			}
			else {
				// load in
				// check for duplicates
				// if no duplicates found continue with save
				// if duplicates found reject save
				load();
				List asiList = persistentStoreContentHandler.getContent();
				if (asiList!=null) {
					Iterator asiit = asiList.iterator();
					while ( asiit.hasNext()) {
						ApplicationSpecificSchemaProperties persistentStoreASI = (ApplicationSpecificSchemaProperties)asiit.next();
						// A match needs both the namespace and the XSD URL to be equal. The method
						// then returns before any stream is opened, so nothing is written.
						if (persistentStoreASI.getNamespaceURI().equals(p_asiProperties.getNamespaceURI()) &&
							persistentStoreASI.getXSDFileURL().equals(p_asiProperties.getXSDFileURL())) {
							return;
						}
					}
				}
			}
			// no match found in current store so add a new entry
			outputStream = new FileOutputStream(file,true);
			// The stream was opened in append mode, so the new fragment lands after the entries
			// already in the store.
			save(p_asiProperties,outputStream);
		} catch (Exception e) {
			// Failures, including those raised while reloading, are logged and swallowed, so the
			// caller gets no sign that the entry was not stored.
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		finally {
			try {
				if (outputStream!=null) outputStream.close();
			} catch (Exception e) {LogFacility.logErrorMessage(e.getLocalizedMessage(),e);}
		}
		if (LogFacility.trace)LogFacility.TrcExit();
	}

	/**
	 * Saves the user-defined contents of the asi registry to
	 * 		 specified fully qualified path and filename
	 * @param p_pathAndFilename - fully qualified path and filename
	 */
	public static void save(String p_pathAndFilename)   {
		File file = new File(p_pathAndFilename);
		OutputStream outputStream = null;
		try {
			// Unlike the store save, this one replaces the target file completely. Append mode on
			// the freshly created empty file therefore writes from the start.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			outputStream = new FileOutputStream(file,true);
			if (asiRegistry == null) asiRegistry = ApplicationSpecificSchemaRegistry.getRegistry();
			ApplicationSpecificSchemaProperties[] asiUserEntries = asiRegistry.getUserDefinedApplicationSpecificSchemaProperties();
			// Only user-defined entries are exported, and no duplicate check is made here.
			for (int i = 0; i < asiUserEntries.length; i++)
				save(asiUserEntries[i],outputStream);
		} catch (Exception e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		finally {
			try {
				if (outputStream!=null) outputStream.close();
			} catch (Exception e) {LogFacility.logErrorMessage(e.getLocalizedMessage(),e);}
		}
	}
	/**
	 * Writes one entry as a self-closing element with each attribute on its own line. Null
	 * properties and entries without an XSD URL are skipped silently.
	 */
	private static void save(ApplicationSpecificSchemaProperties p_asiProperties, OutputStream outputStream) {
		if (LogFacility.trace)LogFacility.TrcEntry();
		if (p_asiProperties!=null) {
		    URL xsdFileURL = p_asiProperties.getXSDFileURL();
			if (xsdFileURL != null) {
			    String description = p_asiProperties.getDescription();
			    String displayName = p_asiProperties.getDisplayName();
				String asiSchemaLocationURI = xsdFileURL.toExternalForm();
			    String namespaceURI = p_asiProperties.getNamespaceURI();
				int linkage = p_asiProperties.getLinkage();

				int indent = 0;
				// The PrintStream is flushed but not closed, so the caller's stream stays open for
				// further entries. It encodes with the platform default charset.
				PrintStream out = new PrintStream(outputStream);
				printIndented(out, indent, "<ApplicationSpecificSchemaProperties");
				indent += 2;
				// Values are wrapped in quotes with ampersands, quotes and less-than signs escaped,
				// so the fragment parses on the next load.
				printIndented(out, indent, "description=" + quote(description));
				printIndented(out, indent, "displayName=" + quote(displayName));
				printIndented(out, indent, "namespaceURI=" + quote(namespaceURI));
				printIndented(out, indent, "xsdFileURL=" + quote(asiSchemaLocationURI));
				// Linkage is written as a decimal string, for example linkage 2 gives the line
				// linkage="2". startElement parses it back with Integer.valueOf.
				printIndented(out, indent, "linkage=" + quote((new Integer(linkage)).toString()));

				indent = 0;
				printIndented(out, indent, "/>");
				out.flush();
			}
		}
		if (LogFacility.trace)LogFacility.TrcExit();
	}

	/**
	 *  Loads the asi registry with entries previously saved to the persistent store
	 */
	public static void load()   {
		if (LogFacility.trace)LogFacility.TrcEntry();
		FileInputStream inputStream = null;
		try {
			File file = new File(PERSISTENT_STORE);
			// A missing store file leaves the handler list as it was and raises nothing.
			if (file.exists()) {
				inputStream = new FileInputStream(PERSISTENT_STORE);
				load(inputStream, true);
			}
		} catch (Exception e) {
			// Unlike the other methods, a failure here is logged at info level only.
			LogFacility.logInfoMessage(e.getLocalizedMessage());
		}
		finally {
			try {
				if (inputStream!=null) inputStream.close();
			} catch (Exception e) {LogFacility.logErrorMessage(e.getLocalizedMessage(),e);}
		}
		if (LogFacility.trace)LogFacility.TrcExit();

	}

	/**
	 *  Loads the asi registry with entries previously saved to the specified fully qualified filename
	 * @param p_pathAndFilename
	 */
	public static List load(String p_pathAndFilename)   {
		FileInputStream inputStream = null;
		try {
			File file = new File(p_pathAndFilename);
			if (file.exists()) {
				inputStream = new FileInputStream(p_pathAndFilename);
				load(inputStream, false);
			}
		} catch (Exception e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		finally {
			try {
				if (inputStream!=null) inputStream.close();
			} catch (Exception e) {LogFacility.logErrorMessage(e.getLocalizedMessage(),e);}
		}
		// Returns the shared live list, so it also holds entries from earlier calls. It stays
		// unchanged when the file does not exist.
		return userEntriesContentHandler.getContent();
	}
	/**
	 * Wraps the stored entries in a document root and parses them into the
	 * persistent store or the user entries content handler
	 * @param inputStream
	 * @param isPersitentStoreContentHandler
	 * @throws Exception
	 */
	private static void load(FileInputStream inputStream, boolean isPersitentStoreContentHandler) throws Exception
	{
		if (LogFacility.trace)LogFacility.TrcEntry();
		// The context class loader is switched so that SAXParserFactory.newInstance looks up a
		// parser through this class's loader. The finally block restores it even when parsing
		// fails.
		ClassLoader prevClassLoader = null;	
		
		try {
			prevClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(ApplicationSpecificSchemaRegistryPersistence.class.getClassLoader());
	
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = null;
			parser = factory.newSAXParser();
			// The file holds only sibling fragments, which are not a well-formed document, so a
			// declaration and a single root element are added around them.
			StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DocumentRoot>\n");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String str;
			// readLine drops line terminators, so lines are joined with nothing between them. The
			// two-space indent that save writes keeps attributes apart, for example
			// <ApplicationSpecificSchemaProperties followed by   description="x" becomes
			// <ApplicationSpecificSchemaProperties  description="x".
			for (str = reader.readLine();str!=null;str = reader.readLine()) {
				sb.append(str);
			}
			reader.close();
			sb.append("</DocumentRoot>");
			str = sb.toString();
			// Carriage-return character references are removed and line-feed references become
			// literal newlines before parsing.
			str = str.replaceAll("&#xD;", "");
			str = str.replaceAll("&#xA;", "\n");
			ByteArrayInputStream is = new ByteArrayInputStream(str.getBytes("UTF-8"));
			// The flag decides which shared list receives the parsed entries: the store list or
			// the import list.
			if (isPersitentStoreContentHandler)
				parser.parse(new InputSource(is),persistentStoreContentHandler);
			else
				parser.parse(new InputSource(is),userEntriesContentHandler);
		
		} finally {
			Thread.currentThread().setContextClassLoader(prevClassLoader);
		}
		
		if (LogFacility.trace)LogFacility.TrcExit();
	}
	
	private static String quote(String string) {
		if (string != null) {
			// & is escaped first so the ampersands added by the later escapes are not doubled. For
			// example a<"b" becomes a&lt;&quot;b&quot;.
			string = string.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;");
		}
		// A null value is written as the quoted text "null", because string concatenation turns
		// null into that word.
		return "\"" + string  + "\"";
	}
	private static void printIndented(PrintStream out, int i, String string) {
		for (int j = 0; j < i; j++) {
			out.print(" ");
		}
		out.println(string);
	}


	public static void addPersistentStoreEntries(ApplicationSpecificSchemaRegistry p_asiRegistry) {
		// Replaces the shared registry reference that the handlers and later calls use.
		asiRegistry = p_asiRegistry;

		addPersistentStoreEntries();
	}

	/**
	 * Adds the entries of the persistent store to the asi registry
	 */
	public static void addPersistentStoreEntries()   {
		// Each stored entry is added with the flag false. Entries gathered by earlier loads are
		// added again as well, since the list is not cleared.
		load();
		List asiList = persistentStoreContentHandler.getContent();
		if (asiList!=null) {
			Iterator asiit = asiList.iterator();
			while ( asiit.hasNext()) {
				ApplicationSpecificSchemaProperties asi = (ApplicationSpecificSchemaProperties)asiit.next();
				if (asiRegistry == null) {
					asiRegistry = ApplicationSpecificSchemaRegistry.getRegistry();
				}
				asiRegistry.addEntry(asi, false);
			}
		}
	}
	public static void deletePersistentStoreEntry(String p_namespaceURI, URL p_xsdFileURL)   {
		load();
		List asiList = persistentStoreContentHandler.getContent();
		ApplicationSpecificSchemaProperties asi = null;
		URL url;
		String nsURI;
		boolean matched = false;
		if (asiList!=null) {
			Iterator asiit = asiList.iterator();
			while ( asiit.hasNext()) {
				asi = (ApplicationSpecificSchemaProperties)asiit.next();
				nsURI = asi.getNamespaceURI();
				url = asi.getXSDFileURL();
				// Only the first entry equal on both namespace and XSD URL is taken. When none
				// matches, the store is left untouched.
				if (nsURI.equals(p_namespaceURI) && url.equals(p_xsdFileURL)) {
					matched = true;
					break;
				}
			}
			if (matched) {
				// remove deletes the first list element equal to the matched one under the
				// properties' equals.
				asiList.remove(asi);
				File file = new File(PERSISTENT_STORE);
				// The file is deleted so the saves below rebuild it from scratch, starting with
				// the create branch in save.
				if (file.exists()) file.delete();
				// keep persistent store list clean; remove duplicates
				// clone and copy to clone array
				// clear persistent store list of all content
				// add the array content back to persistent store list
				List clones = new ArrayList();
				Iterator cloneIt = asiList.iterator();
				while (cloneIt.hasNext()) {
					ApplicationSpecificSchemaProperties asiClone = 
						(ApplicationSpecificSchemaProperties) ((ApplicationSpecificSchemaProperties)cloneIt.next()).clone();
					// Equal entries, by the properties' equals, are collapsed into one before
					// rewriting.
					if (!clones.contains(asiClone)) clones.add(asiClone);
				}
				// save reloads the store into this same list, so it must be empty. Its duplicate
				// check then sees only the entries already rewritten.
				asiList.clear();
				Iterator cit = clones.iterator();
				while (cit.hasNext())
					ApplicationSpecificSchemaRegistryPersistence.save((ApplicationSpecificSchemaProperties)cit.next());
			}
		}
	}

	/**
	 * Turns each ApplicationSpecificSchemaProperties element into a registry entry and collects it
	 * in the list given at construction.
	 */
	private static class BaseContentHandler extends DefaultHandler
	{
		private List content;

		public BaseContentHandler(List newContent) {
			content = newContent;
		}

		/**
		 * Parses the xml file, reads the applicationspecific schema properties and
		 * creates an entry into content List
		 */
		public void startElement(String uri, String localName, String qName, Attributes attributes) 
			throws SAXException
		{
			if (LogFacility.trace)LogFacility.TrcEntry();
			// The factory is namespace-aware, so the local name is compared. Other elements,
			// including the added root, are ignored.
			if (localName.equals("ApplicationSpecificSchemaProperties")) {

				String asiSchemaLocationURI = attributes.getValue("", "xsdFileURL");
				// Entries are created through the shared registry reference.
				ApplicationSpecificSchemaProperties asiProperties = asiRegistry.createEntry();
				String description = attributes.getValue("", "description");
				String displayName = attributes.getValue("", "displayName");
				String namespaceURI = attributes.getValue("", "namespaceURI");
				String linkage = attributes.getValue("", "linkage");

				asiProperties.setDescription(description);
				asiProperties.setDisplayName(displayName);
				asiProperties.setNamespaceURI(namespaceURI);
				try {
					// A malformed URL is logged, and the entry is still kept without an XSD URL.
					asiProperties.setXSDFileURL(new URL(asiSchemaLocationURI));
				} catch (MalformedURLException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
				}
				// A missing or non-numeric linkage throws NumberFormatException, which ends the
				// parse. The public load methods catch and log it, and entries added before it
				// stay in the list.
				asiProperties.setLinkage(Integer.valueOf(linkage).intValue());
				// don't add any duplicates
				if (!content.contains(asiProperties))
					content.add(asiProperties);
			}
			if (LogFacility.trace)LogFacility.TrcExit();
		}

		/**
		 * Returns the list itself rather than a copy, so callers can change the handler's content.
		 */
		public List getContent() {
			return content;
		}
		public void clearContent() {
			content.clear();
		}
	}
	/**
	 * Each subclass exists only to own a separate list: this one for the store, the other for
	 * imported files.
	 */
	private static class PersistentStoreContentHandler extends BaseContentHandler {
		public PersistentStoreContentHandler() {
			super(new ArrayList());
		}
	}
	private static class UserEntriesContentHandler extends BaseContentHandler {
		public UserEntriesContentHandler() {
			super(new ArrayList());
		}
	}

}
