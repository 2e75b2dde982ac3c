package com.ibm.adapter.j2c.J2CDoclet.util;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.j2c.J2CDoclet.BoundedProperty;
import com.ibm.adapter.j2c.J2CDoclet.ClassType;
import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Property;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;

public class J2CDocletUtil {
	static String CONNECTION_FACTORY_TAG_NAME = "connectionFactory";
	static String MANAGEDCONNECTION_FACTORY_TAG_NAME = "managedConnectionFactory";
	static String CONNECTION_SPEC_TAG_NAME = "connectionSpec";
	static String INTERACTION_SPEC_TAG_NAME = "interactionSpec";
	static String DATA_BINDING_TAG_NAME = "dataBinding";
	static String COMMAND_TAG_NAME = "command";
	static String WSADIESTYLE_TAG_NAME = "wsadie5xStyle";
	static String OUTPUT_TAG_NAME = "output";
	static String MANAGEDCONNECTION_FACTORY_PROPERTY_TAG_NAME ="managedConnectionFactory-property";
	static String CONNECTION_SPEC_PROPERTY_TAG_NAME ="connectionSpec-property";
	static String INTERACTION_SPEC_PROPERTY_TAG_NAME = "interactionSpec-property";
	static String INTERACTION_SPEC_RETURN_PROPERTY_TAG_NAME = "interactionSpec-returnProperty";

    /**
     * These codes select the adapter lookups in containsJ2CClass, getPropertyDescriptor and
     * getJavaBeanPropertyDescriptor; any other value finds nothing.
     */
    public static final int UNKNOWN_J2C_TYPE = -1;
    public static final int MANAGED_CONNECTION_FACTORY_TYPE = 0;
    public static final int CONNECTION_SPEC_TYPE = 1;
    public static final int INTERACTION_SPEC_TYPE = 2;
	
	

	/**
	 * generate the following output for this doclet
	 *  ConnectionFactory - @j2c.connectionFactory jndi-name="jndiName"
	 *  ManagedConnectionFactory - @j2c.managedConnectionFactory [property list]
	 *  ConnectionSpec - @j2c.connectionSpec [property list]  
	 *  InteractionSpec - @j2c.interactionSpec [property list]
	 *  Wsadie5xStyle - @j2c.wsadie5xStyle wsdl=""
	 *  DataBinding - @j2c.dataBinding input="" output=""
	 *  Command - @j2c.command class="" inputName="" outputName=""  
	 */
	static J2CDocletSwitch J2C_WRITER_SWITCH = new J2CDocletSwitch() {

		// Renders only the class attribute; the annotation tag is added by the case for the type
		// that uses it.
		public Object caseClassType(ClassType object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("class=\"");
			if(object.getClass_() != null)
				propertyString.append(object.getClass_());
			propertyString.append("\"");			
			return propertyString.toString();
		}

		// The name attribute is always written, even when empty; value and argumentBinding are
		// written only when set, so the caller can tell an unset value from an empty one.
		public Object caseBoundedProperty(BoundedProperty object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("name=\"");
			if(object.getName() != null)
				propertyString.append(object.getName());
			propertyString.append("\"");
			
			if(object.getValue() != null) {
				propertyString.append(" ");
				propertyString.append("value=\"");
				propertyString.append(object.getValue() );
				propertyString.append("\"");
			}		
			if(object.getArgumentBinding() != null) {
				propertyString.append(" ");
				propertyString.append("argumentBinding=\"");
				propertyString.append(object.getArgumentBinding() );
				propertyString.append("\"");						
			}						
			
			return propertyString.toString();
		}
	
		// Unlike a bounded property, both name and value are always written, with an empty string
		// for a null value.
		public Object caseProperty(Property object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("name=\"");
			if(object.getName() != null)
				propertyString.append(object.getName());
			propertyString.append("\"");
			propertyString.append(" ");
			propertyString.append("value=\"");
			if(object.getValue() != null)
				propertyString.append(object.getValue());
			propertyString.append("\"");
			return propertyString.toString();
		}
		
		public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("wsdl=\"");
			if(object.getWsdl() != null)
				propertyString.append(object.getWsdl());
			propertyString.append("\"");
			return createAnnotationLine(WSADIESTYLE_TAG_NAME, propertyString.toString());
		}
		public Object caseManagedConnectionFactoryPropertyType(ManagedConnectionFactoryPropertyType object) {
			// The first supertype of this EClass is switched on, so the shared property case (name
			// and value attributes) renders the attribute text and this case only adds the tag. If
			// the supertype order changes, the wrong case renders the attributes or null comes
			// back.
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			// A null result from the supertype case yields a bare tag with no attributes rather
			// than the text "null".
			return createAnnotationLine(J2CDocletUtil.MANAGEDCONNECTION_FACTORY_PROPERTY_TAG_NAME, propertyString != null ? propertyString.toString() : null);
		}
		public Object caseManagedConnectionFactoryType(ManagedConnectionFactoryType object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.MANAGEDCONNECTION_FACTORY_TAG_NAME, propertyString != null ? propertyString.toString() : null);
		}
		public Object caseConnectionFactoryType(ConnectionFactoryType object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("jndi-name=\"");
			if(object.getJndiName() != null)
				propertyString.append(object.getJndiName());
			
			propertyString.append("\"");
			return createAnnotationLine(J2CDocletUtil.CONNECTION_FACTORY_TAG_NAME, propertyString.toString());
		}
		public Object caseConnectionSpecPropertyType(ConnectionSpecPropertyType object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.CONNECTION_SPEC_PROPERTY_TAG_NAME, propertyString != null ? propertyString.toString() : null);
		}
		public Object caseConnectionSpecType(ConnectionSpecType object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.CONNECTION_SPEC_TAG_NAME, propertyString != null ? propertyString.toString() : null);
		}
		public Object caseConnectionSpecPropertyType1(ConnectionSpecPropertyType1 object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.CONNECTION_SPEC_PROPERTY_TAG_NAME, propertyString != null ? propertyString.toString() : null);
		}
		public Object caseConnectionSpecType1(ConnectionSpecType1 object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.CONNECTION_SPEC_TAG_NAME, propertyString != null ? propertyString.toString() : null );
		}
		public Object caseDataBindingType(DataBindingType object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("input=\"");
			if(object.getInput() != null)
				propertyString.append(object.getInput());
			propertyString.append("\"");
			propertyString.append(" ");
			propertyString.append("output=\"");
			if(object.getOutput() != null)
				propertyString.append(object.getOutput());
			propertyString.append("\"");
			return createAnnotationLine(J2CDocletUtil.DATA_BINDING_TAG_NAME, propertyString.toString() );
		}
		public Object caseInteractionSpecPropertyType(InteractionSpecPropertyType object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.INTERACTION_SPEC_PROPERTY_TAG_NAME, propertyString != null ? propertyString.toString() : null );
		}
		public Object caseInteractionSpecType(InteractionSpecType object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.INTERACTION_SPEC_TAG_NAME, propertyString != null ? propertyString.toString() : null );
		}
		public Object caseInteractionSpecType1(InteractionSpecType1 object) {
			Object propertyString = doSwitch((EClass)object.eClass().getESuperTypes().get(0), object);
			return createAnnotationLine(J2CDocletUtil.INTERACTION_SPEC_TAG_NAME, propertyString != null ? propertyString.toString() : null);
		}
		public Object caseJ2CMethodTags(J2CMethodTags object) {
			StringBuffer buffer = new StringBuffer();
			// Each child renders its own line ending in a newline, so concatenating them in
			// eContents order gives one annotation line per tag in model order. Children with no
			// matching case return null and are skipped.
			for(Iterator i = object.eContents().iterator(); i.hasNext(); ) {
				Object o = doSwitch((EObject)i.next());
				if(o != null ) {
					buffer.append(o.toString());
				}
			}
			return buffer.toString();
		}
		public Object caseJ2CTypeTags(J2CTypeTags object) {
			StringBuffer buffer = new StringBuffer();
			for(Iterator i = object.eContents().iterator(); i.hasNext(); ) {
				Object o = doSwitch((EObject)i.next());
				if(o != null) {
					buffer.append(o.toString());
				}
			}
			return buffer.toString();
		}
		public Object caseCommandType(CommandType object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("class=\"");
			if(object.getClass_() != null)
				propertyString.append(object.getClass_());
			propertyString.append("\"");			
			// inputName and outputName are left out entirely when unset, while class is always
			// written.
			if(object.getInputName() != null ) {
				propertyString.append(" inputName=\"");
				propertyString.append(object.getInputName());
				propertyString.append("\"");
			}
			if(object.getOutputName() != null ) {
				propertyString.append(" outputName=\"");
				propertyString.append(object.getOutputName());
				propertyString.append("\"");
			}
			
			return J2CDocletUtil.createAnnotationLine(J2CDocletUtil.COMMAND_TAG_NAME, propertyString.toString());
			
		}
		
		
		public Object caseInteractionSpecReturnPropertyType(InteractionSpecReturnPropertyType object) {
			StringBuffer propertyString = new StringBuffer();
			propertyString.append("name=\"");
			if(object.getName() != null)
				propertyString.append(object.getName());
			
			propertyString.append("\"");
			propertyString.append(" ");
			propertyString.append("outputBinding=\"");
			
			if(object.getOutputBinding() != null)
				propertyString.append(object.getOutputBinding());
			propertyString.append("\"");
			
			return J2CDocletUtil.createAnnotationLine(J2CDocletUtil.INTERACTION_SPEC_RETURN_PROPERTY_TAG_NAME, propertyString.toString());
		}
		
	};
	
	
	/**
	 * create an annotation line for this property.  Example : * @j2c.managedConnectionFactory-property name="foo" value="foo"
	 * @param tagName - the tag name following "j2c."
	 * @param property - the property text, or null for none
	 * @return the annotation line, terminated by a newline
	 */
	public static String createAnnotationLine(String tagName, String property) {
		StringBuffer buffer = new StringBuffer();
		// The leading " * " makes the line fit inside a Javadoc comment block, e.g. tag "command"
		// and property class="X" give " * @j2c.command class="X"" followed by a newline.
		buffer.append(" * @");
		buffer.append("j2c");
		buffer.append(".");
		buffer.append(tagName);
		// With a null property the line is just the tag, with no trailing space.
		if(property != null )
			buffer.append(" ").append(property);
		buffer.append("\n");
		return buffer.toString();
	}



	public static String toAnnotationString(EObject docletModel) {
		// Throws NullPointerException if no case handles the model, since doSwitch then returns
		// null.
		return J2C_WRITER_SWITCH.doSwitch(docletModel).toString();
	}
	
	// - static utility methods
	
	
	/**
	 * given a classname search for the resource adapter classname matches one of 
	 * the known class names in the project's referenced resource adapter projects 
	 * @param name - the class name
	 * @param javaProject  - the java project this doclet is defined in
	 * @return - the resource adapter descriptor for the matching adapter
	 */
	public static IResourceAdapterDescriptor getDescriptorFor(String name, IJavaProject javaProject) {
		IResourceAdapterDescriptor [] descriptors = RegistryFactory.getFactory().getResourceAdapterRegistry().getResourceAdaptersReferencedByProject(javaProject);
		// Descriptors are searched in registry order and the first adapter declaring the class as
		// any of the three J2C types wins. Returns null when no referenced adapter declares it.
		for(int i=0; i<descriptors.length; ) {
			IResourceAdapterDescriptor desc = descriptors[i++];
			if( (containsJ2CClass(desc, name, MANAGED_CONNECTION_FACTORY_TYPE))
					|| (containsJ2CClass(desc, name, CONNECTION_SPEC_TYPE)) || (containsJ2CClass(desc, name, INTERACTION_SPEC_TYPE)))
				return desc;
		}
		return null;
	}	
	
	/**
	 * does the resource adapter contain the classname for this type?
	 * @param desc - the resource adapter descriptor
	 * @param name - the class name
	 * @param type - the j2c type
	 * @return true if the class is found
	 */
    public static boolean containsJ2CClass(IResourceAdapterDescriptor desc, String name, int type) {
        switch(type) {
            case MANAGED_CONNECTION_FACTORY_TYPE: {
                String[] names = desc.getManagedConnectionFactoryNames();
                return contains(names, name);
            }

            case CONNECTION_SPEC_TYPE: {
                String[] names = desc.getConnectionSpecNames();
                return contains(names, name);
            }

            case INTERACTION_SPEC_TYPE: {
                String[] names = desc.getInteractionSpecNames();
                return contains(names, name);
            }

            default:
                return false;
        }
    }    
		
    /**
     * Checks managed connection factory, then connection spec, then interaction spec names, so a
     * class listed under more than one type reports the first of these. Returns UNKNOWN_J2C_TYPE
     * (-1) when none lists it.
     */
    public static int getJ2CClassType(IResourceAdapterDescriptor desc, String name) {
        String [] names = desc.getManagedConnectionFactoryNames();
        if(contains(names, name))
          return MANAGED_CONNECTION_FACTORY_TYPE;
        names = desc.getConnectionSpecNames();
        if(contains(names, name))
           return CONNECTION_SPEC_TYPE;
        names = desc.getInteractionSpecNames();
        if(contains(names, name))
           return INTERACTION_SPEC_TYPE;
        return -1;    
    }


	/**
	 * The item is compared with each entry's equals, so an entry that is null throws, while a null
	 * item only returns false. A null list (a descriptor that has no classes of the type, or could
	 * not find them in its connector project) contains nothing.
	 */
	static boolean contains(String [] list, String item) {
		for(int i=0; list != null && i<list.length; i++) {
			if(list[i].equals(item))
				return true;
		}
		return false;
	}
	
	/**
	 * return the IPropertyDescriptor for this class, for this rar project and type
	 * @param desc - the resource adapter descriptor
	 * @param clsName - the class name field of the tag
	 * @param type - the j2c class type (MANAGED_CONNECTION_FACTORY_TYPE, etc.)
	 * @param propertyName - the name of the property in the class name
	 * @return - an IPropertyDescriptor for this name, or null if it cannot be found
	 */
	public static IPropertyDescriptor getPropertyDescriptor(IResourceAdapterDescriptor desc, String clsName, int type, String propertyName) {
		IPropertyGroup propertyGroup = null;
		IPropertyDescriptor descriptor = null;
		// An unknown type leaves the group null and the method returns null, the same as a missing
		// property.
		switch(type) {
			case MANAGED_CONNECTION_FACTORY_TYPE : 
				propertyGroup = desc.getManagedConnectionFactoryProperties(clsName);
				break;
			case CONNECTION_SPEC_TYPE : 
				propertyGroup = desc.getConnectionSpecProperties(clsName);
				break;
			case INTERACTION_SPEC_TYPE :
				propertyGroup = desc.getInteractionSpecProperties(clsName);
				break;
		}
		if(propertyGroup != null)
			descriptor = propertyGroup.getProperty(propertyName);
		return descriptor;
	}




	/**
	 * return the PropertyDescriptor (java beans) for this class, and for this rar project and type
	 * @param desc - the resource adapter descriptor
	 * @param clsName - the class name field of the tag
	 * @param type - the j2c class type (MANAGED_CONNECTION_FACTORY_TYPE, etc.)
	 * @param propertyName - the name of the property in the class name
	 * @return - a PropertyDescriptor for this name, or null if it cannot be found
	 */
	
	public static PropertyDescriptor getJavaBeanPropertyDescriptor(IResourceAdapterDescriptor desc, String clsName, int type, String propertyName) {
		Class cls = null;
		PropertyDescriptor descriptor = null;
		// An unknown type or an adapter that does not supply the class leaves cls null, and null
		// is returned.
		switch(type) {
			case MANAGED_CONNECTION_FACTORY_TYPE : 
				cls = desc.getManagedConnectionFactoryClass(clsName);
				break;
			case CONNECTION_SPEC_TYPE : 
				cls = desc.getConnectionSpecClass(clsName);
				break;
			case INTERACTION_SPEC_TYPE :
				cls = desc.getInteractionSpecClass(clsName);
				break;
		}
		if(cls != null) {
		 try {
			 // An introspection failure is treated like a missing property and the method returns
			 // null.
			 BeanInfo bInfo = Introspector.getBeanInfo(cls);
			 PropertyDescriptor[]pd = bInfo.getPropertyDescriptors();
			 // Matches a bean property whose name differs from propertyName only in the case of
			 // the first character, so "userName" and "UserName" both find the "userName"
			 // descriptor. The rest of the name must match exactly, and lengths must be equal.
			 for(int i=0; i<pd.length; ) {
				 PropertyDescriptor d = pd[i++];
				 // An empty propertyName has length 0 and only meets a zero-length bean name; the
				 // null checks keep charAt from running on a null name.
				 if((d.getName() != null ) && (propertyName != null)
						 && d.getName().length() == propertyName.length()) {
					 // A one-character name has no remainder to compare, so the first-character
					 // test alone decides the match.
					 if((d.getName().length() == 1) 
							 && (Character.toLowerCase(d.getName().charAt(0)) == Character.toLowerCase(propertyName.charAt(0)))) {
						 descriptor = d;
						 break;
					 }
					 if ((Character.toLowerCase(d.getName().charAt(0)) == Character.toLowerCase(propertyName.charAt(0)))
							 && d.getName().substring(1).equals(propertyName.substring(1))) {
							 descriptor = d;
							 break;
						 }
					 
				 }
			 }

			} catch (IntrospectionException e) {
				// do nothing
			}
		}
		return descriptor;
	}	
}
