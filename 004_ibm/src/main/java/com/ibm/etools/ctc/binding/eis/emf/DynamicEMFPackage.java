/*
 * Builds an EMF package at runtime from JavaBean classes that describe WSDL extensibility
 * elements. The classes come either from an EIS descriptor (its address, binding and operation
 * elements plus the types of its input and output properties) or from a list passed in directly.
 * createPackageContents makes one EClass per class, each a subtype of the WSDL extensibility
 * element. initializePackageContents then introspects each class, adds an EAttribute for each
 * read/write property of a simple type, and registers the class-to-EClass pairs with the shared
 * composite registry. Property descriptors go into the shared PropertiesRegistry under each class
 * name, and destroy removes them and the registry again.
 */
package com.ibm.etools.ctc.binding.eis.emf;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.api.IEISDescriptor;
import com.ibm.etools.ctc.binding.eis.toolplugin.EISProperty;
import com.ibm.etools.ctc.wsdl.WSDLPackage;
import com.ibm.etools.ctc.wsdl.extensions.ExtensionMetaClassRegistry;
import com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionMetaClassRegistry;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.WSDLException;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DynamicEMFPackage extends EPackageImpl {
	public static final String copyright = ("Licensed Material - Property of Sample Vendor "
		+ "<<PART NUMBER - 5724-D15>> (C) Copyright Sample Vendor 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.").intern();

	/**
	 * Each flag lets its step run at most once, so calling lazyInitialize again adds no duplicate
	 * EClasses, attributes or registrations.
	 */
	private boolean isCreated = false;
	private boolean isInitialized = false;
	/**
	 * Null when the list constructor is used, in which case createPackageContents works only on
	 * the classes already given.
	 */
	private IEISDescriptor resourceAdapter = null;
	/**
	 * Entries must be Class objects, because initializePackageContents casts them; index i here
	 * matches index i in eClasses.
	 */
	private List classes = new ArrayList();
	private List eClasses = new ArrayList();
	/**
	 * Holds only this package's class-to-EClass pairs, so destroy can take them out of the
	 * composite registry as one unit.
	 */
	ExtensionMetaClassRegistry metaClassRegistry = new ExtensionMetaClassRegistry();
	/**
	 * Kept separately so the getEFactoryInstance override returns exactly the factory passed to
	 * the constructor.
	 */
	private EFactory eFactoryInstance = null;

	// lazily loaded wrapper classes used to match property types
	static Class stringClass;
	static Class integerClass;
	static Class booleanClass;
	static Class byteClass;
	static Class characterClass;
	static Class doubleClass;
	static Class floatClass;
	static Class longClass;
	static Class shortClass;

	/**
	 * @param aResourceAdapter
	 * @param factory
	 */
	public DynamicEMFPackage(IEISDescriptor aResourceAdapter, EFactory factory) {
		// Name, prefix and namespace URI stay unset here; createPackageContents reads them from
		// the descriptor.
		super(factory);
		eFactoryInstance = factory;
		resourceAdapter = aResourceAdapter;
	}

	/**
	 * @param extensibilityElementClasses
	 * @param name
	 * @param nameSpaceURI
	 * @param nameSpacePrefix
	 * @param factory
	 */
	public DynamicEMFPackage(
		List extensibilityElementClasses,
		String name,
		String nameSpaceURI,
		String nameSpacePrefix,
		EFactory factory) {
		super(factory);
		eFactoryInstance = factory;
		setName(name);
		setNsPrefix(nameSpacePrefix);
		setNsURI(nameSpaceURI);
		// The caller's list is used by reference, so classes it holds become this package's
		// classes.
		classes = extensibilityElementClasses;
	}

	/**
	 * Creation must come first, because initialization reads eClasses by the same index that
	 * creation fills.
	 */
	public void lazyInitialize() {
		createPackageContents();
		initializePackageContents();
	}

	/**
	 * Creates the meta-model objects and each one corresponds to a business
	 * object from the given resourceAdapter
	 */
	protected void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		//Read from the resourceAdapter and retrieve extensibility elements
		if (resourceAdapter != null) {
			setName(resourceAdapter.getName());
			setNsPrefix(resourceAdapter.getNamespacePrefix());
			setNsURI(resourceAdapter.getNamespaceURI());
			// Each getter result must be a non-null Class, since initializePackageContents casts
			// it and calls getName on it.
			classes.add(resourceAdapter.getAddressElement());
			classes.add(resourceAdapter.getBindingElement());
			classes.add(resourceAdapter.getOperationElement());

			List inputElements = resourceAdapter.getInputElements();
			if (inputElements != null && inputElements.size() > 0) {
				Iterator i = inputElements.iterator();
				while (i.hasNext()) {
					EISProperty property = (EISProperty) i.next();
					// Null properties and properties without a type are skipped; a type that
					// appears twice is added twice and gets its own EClass each time.
					if (property != null && property.getType() != null) {
						classes.add(property.getType());
					}
				}
			}

			List outputElements = resourceAdapter.getOutputElements();
			if (outputElements != null && outputElements.size() > 0) {
				Iterator i = outputElements.iterator();
				while (i.hasNext()) {
					EISProperty property = (EISProperty) i.next();
					if (property != null && property.getType() != null) {
						classes.add(property.getType());
					}
				}
			}

		}

		//Create metaClasses for the extensibility elements
		for (int i = 0; i < classes.size(); i++) {
			// The EPackageImpl helper creates an EClass with classifier id i in this package; the
			// extensibility element supertype lets the WSDL model hold instances as extension
			// elements.
			EClass eClazz = createEClass(i);
			eClazz.getESuperTypes().add(
				WSDLPackage.eINSTANCE.getExtensibilityElement());
			eClasses.add(eClazz);
		}
	}

	/**
	 * Complete the initialization of the package and its meta-model.
	 */
	protected void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		//Now introspect the resource and create meta attributes from the 
		// resource adapter's properties
		for (int i = 0; i < classes.size(); i++) {
			Class clazz = (Class) classes.get(i);
			EClass eClazz = (EClass) eClasses.get(i);
			// The EClass is named with the fully qualified class name and is neither abstract nor
			// an interface.
			initEClass(eClazz, clazz, clazz.getName(), false, false);
			introspect(clazz, eClazz);

			try {
				// A failed registration is only printed, and the loop goes on so the remaining
				// classes are still registered.
				metaClassRegistry.registerMetaClass(clazz, eClazz);
			} catch (WSDLException e) {
				e.printStackTrace();
			}
		}
		WSDLCompositeExtensionMetaClassRegistry.getInstance().addExtensionRegistry(metaClassRegistry);

		// Puts the package in a resource identified by its namespace URI.
		createResource(getNsURI());
	}

	/**
	 * Introspect the given class for javabean properties
	 * @param beanClass
	 * @param metaClass
	 */
	protected void introspect(Class beanClass, EClass metaClass) {
		try {
			if (beanClass != null) {
				// The instance class is set before introspection, so it stays set even if
				// introspection later fails.
				metaClass.setInstanceClass(beanClass);

				// instantiate the bean to read default property values
				Object beanInstance = null;
				try {
					// Needs an accessible no-argument constructor; if that fails, beanInstance
					// stays null and attributes are created without default values.
					beanInstance = beanClass.newInstance();
				} catch (InstantiationException e2) {
					e2.printStackTrace();
				} catch (IllegalAccessException e2) {
					e2.printStackTrace();
				}
				// Using the superclass as the stop class limits properties to those declared in
				// beanClass itself; properties inherited from a parent class get no attributes.
				BeanInfo bInfo =
					Introspector.getBeanInfo(
						beanClass,
						beanClass.getSuperclass());
				PropertyDescriptor[] properties =
					bInfo.getPropertyDescriptors();
				// With no properties at all, nothing is registered in PropertiesRegistry and only
				// an error is logged.
				if (properties.length > 0) {
					// Every read/write property except the two excluded names goes into this map,
					// including those whose type gets no attribute.
					HashMap propertiesMap = new HashMap(properties.length);
					// Advances only when an attribute is created, so it always equals the new
					// attribute's position in getEAttributes.
					int attributeIndex = 0;
					for (int i = 0; i < properties.length; i++) {
						// only process properties with both read and write methods
						if (properties[i].getReadMethod() != null
							&& properties[i].getWriteMethod() != null) {
							String propertyName = properties[i].getName();
							// These two names are skipped for both the map and the attributes.
							if (!propertyName.equals("elementType")
								&& !propertyName.equals("required")) {
								//put the property descriptor to be used for setting the value later
								propertiesMap.put(
									propertyName,
									properties[i]);

								EClassifier propertyType = null;
								// create appropriate EAttribute for the property of the extensibility element
								Class typeClass =
									properties[i].getPropertyType();
								
								// Each wrapper class is resolved by name once and cached in its
								// static field; later calls reuse the cached value.
								Class stringType;
			    				if ((stringType = stringClass) == null) {
					    			try {
					    				stringType = Class.forName("java.lang.String");
					    			} catch (ClassNotFoundException e) {
					    			throw new NoClassDefFoundError(e.getMessage());
					    			}
					    			stringClass = stringType;
				    			}									
								
								// The chain maps String, the primitives and their wrappers to the
								// matching Ecore types, so int and Integer both become EInt. Any
								// other type, such as an array or a collection, leaves
								// propertyType null.
								if (typeClass.equals(stringType)) {
									propertyType = ecorePackage.getEString();
								} else if (typeClass.equals(int.class)) {
									propertyType = ecorePackage.getEInt();
								} else {
				    				Class integerType;
				    				if ((integerType = integerClass) == null) {
					    				try {
					    					integerType = Class.forName("java.lang.Integer");
					    				} catch (ClassNotFoundException e) {
					    				throw new NoClassDefFoundError(e.getMessage());
					    				}
					    				integerClass = integerType;
				    				}
									if (typeClass.equals(integerType)) {
										propertyType = ecorePackage.getEInt();
									} else if (typeClass.equals(boolean.class)) {
										propertyType = ecorePackage.getEBoolean();
									} else {
					    				Class booleanType;
					    				if ((booleanType = booleanClass) == null) {
						    				try {
						    					booleanType = Class.forName("java.lang.Boolean");
						    				} catch (ClassNotFoundException e) {
						    				throw new NoClassDefFoundError(e.getMessage());
						    				}
						    				booleanClass = booleanType;
					    				}
										if (typeClass.equals(booleanType)) {											
											propertyType = ecorePackage.getEBoolean();
										} else if (typeClass.equals(byte.class)) {
											propertyType = ecorePackage.getEByte();
										} else {
						    				Class byteType;
						    				if ((byteType = byteClass) == null) {
							    				try {
							    					byteType = Class.forName("java.lang.Byte");
							    				} catch (ClassNotFoundException e) {
							    				throw new NoClassDefFoundError(e.getMessage());
							    				}
							    				byteClass = byteType;
						    				}
											if (typeClass.equals(byteType)) {
												propertyType = ecorePackage.getEByte();
											} else if (typeClass.equals(char.class)) {
												propertyType = ecorePackage.getEChar();
											} else {
							    				Class characterType;
							    				if ((characterType = characterClass) == null) {
								    				try {
								    					characterType = Class.forName("java.lang.Character");
								    				} catch (ClassNotFoundException e) {
								    				throw new NoClassDefFoundError(e.getMessage());
								    				}
								    				characterClass = characterType;
							    				}
												if (typeClass.equals(characterType)) {													
													propertyType = ecorePackage.getEChar();
												} else if (typeClass.equals(double.class)) {
													propertyType = ecorePackage.getEDouble();
												} else {
								    				Class doubleType;
								    				if ((doubleType = doubleClass) == null) {
									    				try {
									    					doubleType = Class.forName("java.lang.Double");
									    				} catch (ClassNotFoundException e) {
									    				throw new NoClassDefFoundError(e.getMessage());
									    				}
									    				doubleClass = doubleType;
								    				}
													if (typeClass.equals(doubleType)) {														
														propertyType = ecorePackage.getEDouble();
													} else if (typeClass.equals(float.class)) {
														propertyType = ecorePackage.getEFloat();
													} else {
									    				Class floatType;
									    				if ((floatType = floatClass) == null) {
										    				try {
										    					floatType = Class.forName("java.lang.Float");
										    				} catch (ClassNotFoundException e) {
										    				throw new NoClassDefFoundError(e.getMessage());
										    				}
										    				floatClass = floatType;
									    				}
														if (typeClass.equals(floatType)) {															
															propertyType = ecorePackage.getEFloat();
														} else if (typeClass.equals(long.class)) {
															propertyType = ecorePackage.getELong();
														} else {
										    				Class longType;
										    				if ((longType = longClass) == null) {
											    				try {
											    					longType = Class.forName("java.lang.Long");
											    				} catch (ClassNotFoundException e) {
											    				throw new NoClassDefFoundError(e.getMessage());
											    				}
											    				longClass = longType;
										    				}
															if (typeClass.equals(longType)) {																
																propertyType = ecorePackage.getELong();
															} else if (typeClass.equals(short.class)) {																
																propertyType = ecorePackage.getEShort();
															} else {
											    				Class shortType;
											    				if ((shortType = shortClass) == null) {
												    				try {
												    					shortType = Class.forName("java.lang.Short");
												    				} catch (ClassNotFoundException e) {
												    				throw new NoClassDefFoundError(e.getMessage());
												    				}
												    				shortClass = shortType;
											    				}
																if (typeClass.equals(shortType)) {																	
																	propertyType = ecorePackage.getEShort();
                                                                } 
														    }
														}
													}
												}
											}
										}
									}
								}
								// Properties of unmatched types get no attribute but stay in
								// propertiesMap.
								if (propertyType != null) {
									// createEAttribute appends the attribute, so reading back at
									// attributeIndex returns the one just made.
									createEAttribute(metaClass, attributeIndex);
									EAttribute attribute =
										(EAttribute) metaClass
											.getEAttributes()
											.get(
											attributeIndex);
									// Declares a single-valued attribute with bounds 1..1 and no
									// literal default, named after the bean property.
									initEAttribute(
										attribute,
										propertyType,
										propertyName,
										null,
										1,
										1,
										false,
										false,
										true,
										false,
										false,
										true);
									if (beanInstance != null) {
										try {
											// The default is whatever the getter returns on a
											// freshly constructed bean; for example, a constructor
											// that sets a port to 8080 gives the attribute a
											// default of 8080. Any failure is printed and the
											// attribute keeps no default.
											Object value = properties[i].getReadMethod().invoke(beanInstance, null);
											attribute.setDefaultValue(value);
										} catch (IllegalArgumentException e1) {
											e1.printStackTrace();
										} catch (IllegalAccessException e1) {
											e1.printStackTrace();
										} catch (InvocationTargetException e1) {
											e1.printStackTrace();
										}
									}
									attributeIndex++;
								}
							}
						}
					}
					// Keyed by the fully qualified class name, so a later package that introspects
					// a class with the same name replaces this map.
					PropertiesRegistry.getInstance().addPropertiesMap(
						beanClass.getName(),
						propertiesMap);
				} else {
					EISBindingPlugin
						.getLogger()
						.write(
						this,
							"introspect",
							4,
							EISBindingPlugin
								.getMessage("_ERROR_null_bean"));
				}
			} else {
				// Reached when a null entry is passed in as beanClass.
				EISBindingPlugin
					.getLogger()
					.write(
					this,
						"introspectProperties",
						4,
						EISBindingPlugin.getMessage("_ERROR_no_properties"));
			}
		} catch (IntrospectionException e) {
			// getBeanInfo is the only call here that throws this, and it runs before any attribute
			// is created, so the class is left with only its instance class set.
			EISBindingPlugin
				.getLogger()
				.write(
				this,
					"introspectProperties",
					4,
					EISBindingPlugin.getMessage("_ERROR_introspection"));
			EISBindingPlugin.getLogger().write(
				this,
				"introspectProperties",
				4,
				e);
		}
	}

	/**
	 * Clean up the resources when the package is not needed any longer
	 */
	public void destroy() {
		// Only the shared registries are cleaned up; this package's EClasses and its resource are
		// left as they are.
		for (int i = 0; i < classes.size(); i++) {
			Class clazz = (Class) classes.get(i);
			PropertiesRegistry.getInstance().removePropertiesMap(
				clazz.getName());
			// Clears only the local variable; the classes list still holds the class.
			clazz = null;
		}
		WSDLCompositeExtensionMetaClassRegistry.getInstance().removeExtensionRegistry(metaClassRegistry);
		// Requests finalization and garbage collection, which the JVM may treat as hints only.
		System.runFinalization();
		System.gc();
	}

	public EFactory getEFactoryInstance() {
		return eFactoryInstance;
	}
}
