package com.ibm.adapter.c.common;

import com.ibm.etools.c.CArray;
import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CPointer;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.c.datatypes.CChar;
import com.ibm.etools.c.datatypes.CDouble;
import com.ibm.etools.c.datatypes.CEnumeration;
import com.ibm.etools.c.datatypes.CFloat;
import com.ibm.etools.c.datatypes.CInt;
import com.ibm.etools.c.datatypes.CLong;
import com.ibm.etools.c.datatypes.CLongDouble;
import com.ibm.etools.c.datatypes.CLongLong;
import com.ibm.etools.c.datatypes.CShort;
import com.ibm.etools.c.datatypes.CSignedChar;
import com.ibm.etools.c.datatypes.CUnsignedChar;
import com.ibm.etools.c.datatypes.CUnsignedInt;
import com.ibm.etools.c.datatypes.CUnsignedLong;
import com.ibm.etools.c.datatypes.CUnsignedLongLong;
import com.ibm.etools.c.datatypes.CUnsignedShort;
import com.ibm.etools.c.datatypes.CWchar;
import com.ibm.etools.c.importer.CImporterResource;
import com.ibm.etools.c.importer.CTypeDescriptorBuilder;
import com.ibm.etools.c.importer.CTypeDescriptorHelper;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * A helper class for the CImporterResource loaded from a C file.
 */
public class CTypeHelper {
    public static final String copyright = "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * One instance shared by all callers, and it holds one importerResource; each importC call
	 * replaces the resource every caller sees.
	 */
	private static CTypeHelper instance = null;
	private Resource importerResource = null;

	public static synchronized CTypeHelper getInstance() {
		if (instance == null) {
			instance = new CTypeHelper();
		}
		return instance;
	}

    
	/**
	 * Get the top level structures/unions and derived typedefs from the import resource. 
	 * 
	 * @return List
	 */
	public List getCTopElements() {
		// Only top-level contents are checked; typedefs that derive nothing are left out.
		List list = new ArrayList();

     	// importC must be called first; otherwise importerResource is null and this throws.
     	Iterator typeIterator = importerResource.getContents().iterator();
        Object possibleType;
        
        while (typeIterator.hasNext()) {
			possibleType = typeIterator.next();
        	if (possibleType instanceof CStructured) {
            	list.add(possibleType);
        	} else if ((possibleType instanceof CTypedef) && (((CTypedef)possibleType).getDerives() != null)) {
				list.add(possibleType);
        	}
        }
        return list;
	}

	/**
	 * Clone a type descriptor and add the given offset to its offset.
	 * 
	 * @param orig
	 * @param offset
	 */
	public InstanceTDBase cloneTDBase(InstanceTDBase orig, String offset) {
		InstanceTDBase newTDBase = CTypeDescriptorBuilder.clonedInstance(orig);
		// Both offsets must be decimal integer strings, or parsing throws NumberFormatException.
		// For example, "8" plus "4" gives "12".
		int intOffset = ((new Integer(orig.getOffset())).intValue()) + ((new Integer(offset)).intValue());
		newTDBase.setOffset(String.valueOf(intOffset));
		
		return newTDBase;
	}

	/**
	 * Get the parent/containing reference for a given field.
	 * 
	 * @return String
	 */
	public String getRefName(CField field) {
        String fieldName = "";
        // Returns an empty string for a null field or one that is not inside a structure.
        if ((field != null) && (field.eContainer() instanceof CStructured)) {
       		CStructured structuredObj = (CStructured)field.eContainer();
        	fieldName = structuredObj.getName();
        }
        return fieldName;
	}
    


	/**
	 * Get the parent/containing reference for a given field.
	 * 
	 * @return String
	 */
	public String getRefName(CStructured field) {
        String fieldName = "";
        if ((field != null) && (field.eContainer() instanceof CStructured)) {
       		CStructured structuredObj = (CStructured)field.eContainer();
        	fieldName = structuredObj.getName();
        }
        return fieldName;
	}


	/**
	 * Load the c file into the importer resource.
	 * 
	 * @param cFilePath
	 * @param options
	 */
	public void importC(String cFilePath, HashMap options) throws Exception {
		// The URL is built and then dropped; a malformed path throws here, before any resource is
		// created.
		new URL("file", null, -1, cFilePath);

		// The factory is chosen from the registry by the file URI, so the registry must have a
		// factory for this path, or the call below fails.
		Resource.Factory factory = ResourceFactoryRegistryImpl.INSTANCE.getFactory(URI.createFileURI(cFilePath));
		importerResource = factory.createResource(URI.createFileURI(cFilePath));
		importerResource.load(options);
			
		return;
	}

	public String getBaseTypeString(Object obj) {
		String base="";

		// The order matters wherever the C types inherit from one another; CChar comes after its
		// signed and unsigned forms so those cases match first. An unknown type gives an empty
		// string.
		if (obj instanceof CShort) {
			base = "short";
		} else if (obj instanceof CEnumeration) {
			// The enum maps to the smallest type that fits its size: 1 byte gives byte, 2 bytes
			// gives short, anything else gives int.
			int enumSize = CTypeDescriptorBuilder.calculateEnumSize((CEnumeration)obj);
			if (enumSize == 1) {
				base = "byte";
			} else if (enumSize == 2) {
				base = "short";
			} else {
				base = "int";
			}
		} else if (obj instanceof CLong) {
			// C long maps to int, so it is treated as 4 bytes here.
			base = "int";
		} else if (obj instanceof CLongLong) {
			base = "long";
		} else if (obj instanceof CFloat) {
			base = "float";
		} else if (obj instanceof CDouble) {
			base = "double";
		} else if (obj instanceof CLongDouble) {
			// Only a 16-byte long double maps to decimal; other sizes map to double.
			if (CTypeDescriptorHelper.sizeof((CClassifier)obj) == 16) {
				base = "decimal";
			} else {
				base = "double";
			}
		} else if (obj instanceof CUnsignedShort) {
			base = "unsignedShort";
		} else if (obj instanceof CUnsignedLong) {
			base = "unsignedInt";
		} else if (obj instanceof CUnsignedLongLong) {
			base = "unsignedLong";
		} else if (obj instanceof CWchar) {
			base = "string";
		} else if (obj instanceof CUnsignedChar) {
			base = "unsignedByte";
		} else if (obj instanceof CSignedChar) {
			base = "byte";
		} else if (obj instanceof CChar) {
			base = "unsignedByte";
		} else if (obj instanceof CUnsignedInt) {
			base = "unsignedInt";
		} else if (obj instanceof CInt) {
			base = "int";
		} else if (obj instanceof CPointer) {
			base = "hexBinary";
		}


		return base;
	}

	/**
	 * Follow typedefs down to the underlying type.
	 */
	public Object getSimplestDerivedType(Object obj) {

		Object derivedType = obj;

		if (obj != null) {
			if (obj instanceof CTypedef) {
				// Recursion ends at the first type that is not a typedef, or at null if a typedef
				// derives nothing.
				derivedType = getSimplestDerivedType(((CTypedef)obj).getDerives());
			}
		}
		return derivedType;
	}

	/**
	 * Follow typedefs and arrays down to the underlying type.
	 */
	public Object getSimplestArrayDerivedType(Object obj) {

		Object derivedType = obj;

		if (obj != null) {
			if (obj instanceof CTypedef) {
				// Peels off any mix of typedefs and array levels; for example, a typedef of
				// int[3][4] gives int.
				derivedType = getSimplestArrayDerivedType(((CTypedef)obj).getDerives());
			} else if (obj instanceof CArray) {
				derivedType = getSimplestArrayDerivedType(((CArray)obj).getDerives());
			}
		}
	
		return derivedType;
	}


	/**
	 * Get an EMF URI fragment for a C Type that we get from
	 * the importerResource.
	 *     
	 * @param obj
	 * @return String - this string can be used to do a <code>getObject<code> call; null if there is no resource or obj is not an EObject.
	 */
	public String getImporterResourceURIFragment(Object obj) {
		String uriFragment = null;

		if ((importerResource != null) && (obj instanceof EObject)){
			uriFragment = importerResource.getURIFragment((EObject)obj);
		}


		return uriFragment;
	}

	/**
	 * Get an object from the importerResource given a fragment.
	 * 
	 * @param uriFragment - uri pointing to location of type in its file
	 * @return Object - can be null
	 */
	public Object getObject(String uriFragment) {
		// Throws if importC has not run, unlike getID, which returns null in that case.
		return importerResource.getEObject(uriFragment);
	}

	/**
	 * Set the reference IDs for the given object on the importer resource.
	 * 
	 * @param obj
	 */
	public void setRefIDs(Object obj) {
		((CImporterResource)importerResource).setRefIDs(obj);
	}
    
	/**
	 * Get an EMF URI fragment for a CType
	 *     
	 * @param obj
	 * @return String - this string can be used to do a <code>getObject<code> call.
	 */
	public String getID(Object obj) {
		String uriFragment = null;

		// Gives the same result as getImporterResourceURIFragment.
		if ((importerResource != null) && (obj instanceof EObject)){
			uriFragment = importerResource.getURIFragment((EObject)obj);
		}


		return uriFragment;
	}    
}
