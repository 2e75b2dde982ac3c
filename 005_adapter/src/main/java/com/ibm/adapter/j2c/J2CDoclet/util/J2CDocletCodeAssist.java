package com.ibm.adapter.j2c.J2CDoclet.util;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.util.BaseGenerator;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAttributeValuesHelper;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.wtp.annotations.registry.TagAttribSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * J2C Doclet Code Assist. This code provides all of the code assist capability
 * for the J2C Doclet
 */
public class J2CDocletCodeAssist extends DynamicModelAttributeValuesHelper {

	/** prefix used to pull out the class string from an annotation */
	static String CLASS_PREFIX = "class=\"";

	/**
	 * Gets the tag name from the TagAttribSpec.
	 */
	private String getTagName(TagAttribSpec tas) {
		return tas.getTagSpec().getTagName();
	}

	/**
	 * Gets a JDT Type Declaration from a JDT IType
	 */
	private TypeDeclaration getTypeDeclaration(IType type) {

		// create an AST parser
		ASTParser parser = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
		// The whole compilation unit is parsed, so the declaration picked below is the first
		// top-level type in the file, which need not be the given type.
		parser.setSource(type.getCompilationUnit());

		CompilationUnit node = (CompilationUnit) parser
				.createAST(new NullProgressMonitor());
		if (node != null) {
			List types = node.types();
			if (types != null && !types.isEmpty()) {
				// Only the first top-level type is used; a null return means callers see no tags.
				return (TypeDeclaration) types.get(0);
			}
		}
		return null;
	}

	/**
	 * Create an AST From a IMethod
	 */

	private ASTNode createASTNode(IMethod method) {

		ASTParser parser = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		ASTNode node;

		// set the source and get a handle to the AST
		try {
			// Only the method's own source text is parsed, so its leading Javadoc, if any, is the
			// first comment of that small unit.
			char[] source = method.getSource().toCharArray();
			parser.setSource(source);
			parser.setSourceRange(0, source.length);
			node = parser.createAST(new NullProgressMonitor());
		} catch (JavaModelException e) {
			// A method whose source cannot be read yields no AST; callers then treat it as having
			// no tags.
			return null;
		}
		return node;
	}

	/**
	 * Get a List of DocletTags from the JDT IMember Element
	 */
	private List getJavaDocTagsFrom(IMember element) {
		// An empty list is returned for element kinds other than type and method, and whenever no
		// Javadoc is found.
		List comments = Collections.EMPTY_LIST;
		switch (element.getElementType()) {
		case IJavaElement.TYPE:
			TypeDeclaration declaration = getTypeDeclaration((IType) element);
			if (declaration != null && declaration.getJavadoc() != null) {
				comments = declaration.getJavadoc().tags();
			}
			break;
		case IJavaElement.METHOD:
			ASTNode cUnit = createASTNode((IMethod) element);
			// Only the first comment is checked; a line or block comment ahead of the Javadoc
			// means no tags are read.
			if (cUnit != null && !((CompilationUnit) cUnit).getCommentList().isEmpty()) {
				Comment comment = (Comment) (((CompilationUnit) cUnit)
						.getCommentList().get(0));
				if (comment.isDocComment()) {
					comments = ((Javadoc) comment).tags();
				}
			}
			break;
		default:
			break;
		}
		return comments;
	}

	/**
	 * Parse a class name from a tag value on a javadoc comment. The class value
	 * will be pulled from annotations like j2c.connectionSpec class="theClass"
	 */
	private String getClassNameFromTag(List tags, String tagName) {
		String className = null;
		Iterator i = tags.iterator();
		while (i.hasNext()) {
			TagElement tagEle = (TagElement) i.next();
			// Tag names in the AST carry a leading "@", so "j2c.connectionSpec" is compared as
			// "@j2c.connectionSpec".
			if (tagEle.getTagName().equals(new StringBuffer("@").append(tagName)
					.toString())) {
				List fragments = tagEle.fragments();
				if (!fragments.isEmpty()) {
					// Only the first text fragment is searched; for class="a.B" the text after the
					// prefix is a.B" and the name ends at the next quote, giving a.B.
					String textElement = ((TextElement) fragments.get(0)).getText();
					int start = textElement.indexOf(CLASS_PREFIX);
					if (start != -1) {
						String postElement = textElement.substring(start
								+ CLASS_PREFIX.length());
						int end = postElement.indexOf("\"");
						if (end != -1) {
							className = postElement.substring(0, end);
						}
					}
				}
				// The loop stops at the first tag with a matching name, even when that tag has no
				// class value.
				break;
			}
		}
		return className;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	protected String[] getValidFieldValues(int featureID, TagAttribSpec tas,
			IField field) {
		return super.getValidFieldValues(featureID, tas, field);
	}

	/**
	 * Get a String array of the valid values for the given feature. For example if
	 * the feature is class then, is a case of static enumeration values the array
	 * will contain all of the valid enumeration values. If is a simple string then
	 * it will only contain 1 single array entry and if more a modeled structures it
	 * will consist of many entries.
	 * 
	 * @param featureID
	 *          identifies the annotation attribute; 0 refers to the first
	 *          attribute
	 * @param tas
	 *          identifies the TagAttribSpec model based on the javadoc annotation
	 * @param method
	 *          is the JDT IMember java model element calling the annotation
	 * @return String[]
	 */
	@SuppressWarnings({ "unchecked" })
	protected String[] getValidMethodValues(int featureID, TagAttribSpec tas,
			IMethod method) {

		String tagName = getTagName(tas);
		IJavaProject project = method.getJavaProject();
		if (tagName.equals("j2c.connectionSpec")) {
			if (featureID == 0) // this is validation for the class property
			{
				// The class is looked up on the declaring type's Javadoc, trying the factory, then
				// connection spec, then interaction spec tags, and the first one found picks the
				// descriptor.
				List tags = getJavaDocTagsFrom(method.getDeclaringType());
				String className = getClassNameFromTag(tags,
						"j2c.managedConnectionFactory");
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.connectionSpec");
				}
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.interactionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						names = desc.getConnectionSpecNames();
					}
				}
				// A null result here is returned as is and does not fall through to the
				// superclass.
				return names;
			}
		} else if (tagName.equals("j2c.connectionSpec-property")) {
			if (featureID == 0) // this is code assist of prop names
			{
				List tags = getJavaDocTagsFrom(method);
				String className = getClassNameFromTag(tags,
						"j2c.connectionSpec");

				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						IPropertyGroup group = desc
								.getConnectionSpecProperties(className);
						if (group != null) {
							List properties = getLeafProperties(group);
							List nameList = new ArrayList();
							if (properties != null) {
								for (int i = 0; i < properties.size(); i++) {
									String name = ((IPropertyDescriptor) properties.get(i))
											.getName();
									// The number 1 is passed for connection spec properties;
									// interaction spec uses 2 and managed connection factory uses
									// 0. Only properties that pass this check are offered.
									if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc,
											className, 1, name) != null) {
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for (int i = 0; i < nameList.size(); i++) {
								names[i] = nameList.get(i).toString();
							}
							return names;
						}
					}
				}
				return names;
			} else if (featureID == 2) // code assist of the method's parameter names
			{
				// If the parameter names cannot be read, control drops to the superclass call at
				// the end.
				try {
					return method.getParameterNames();
				} catch (JavaModelException e) {
					// fall back to the default values
				}
			}
		} else if (tagName.equals("j2c.interactionSpec")) {
			if (featureID == 0) // this is validation for the class property
			{
				List tags = getJavaDocTagsFrom(method.getDeclaringType());
				String className = getClassNameFromTag(tags,
						"j2c.managedConnectionFactory");
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.connectionSpec");
				}
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.interactionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						names = desc.getInteractionSpecNames();
					}
				}
				return names;
			}
		} else if (tagName.equals("j2c.interactionSpec-property")) {
			if (featureID == 0) // this is code assist of prop names
			{
				List tags = getJavaDocTagsFrom(method);
				String className = getClassNameFromTag(tags,
						"j2c.interactionSpec");
				// The method's own interactionSpec tag wins; the declaring type's tag is only used
				// when the method has none.
				if (className == null) {
					tags = getJavaDocTagsFrom(method.getDeclaringType());
					className = getClassNameFromTag(tags,
							"j2c.interactionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						IPropertyGroup group = desc
								.getInteractionSpecProperties(className);
						if (group != null) {
							List properties = getLeafProperties(group);
							List nameList = new ArrayList();
							if (properties != null) {
								for (int i = 0; i < properties.size(); i++) {
									String name = ((IPropertyDescriptor) properties.get(i))
											.getName();
									if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc,
											className, 2, name) != null) {
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for (int i = 0; i < nameList.size(); i++) {
								names[i] = nameList.get(i).toString();
							}
							return names;
						}
					}
				}
				return names;
			} else if (featureID == 2) // code assist of the method's parameter names
			{
				try {
					return method.getParameterNames();
				} catch (JavaModelException e) {
					// fall back to the default values
				}
			}
		} else if (tagName.equals("j2c.interactionSpec-returnProperty")) {
			if (featureID == 0) // this is code assist of prop names
			{
				List tags = getJavaDocTagsFrom(method);
				String className = getClassNameFromTag(tags,
						"j2c.interactionSpec");
				if (className == null) {
					tags = getJavaDocTagsFrom(method.getDeclaringType());
					className = getClassNameFromTag(tags,
							"j2c.interactionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						IPropertyGroup group = desc
								.getInteractionSpecProperties(className);
						if (group != null) {
							List properties = getLeafProperties(group);
							List nameList = new ArrayList();
							if (properties != null) {
								for (int i = 0; i < properties.size(); i++) {
									String name = ((IPropertyDescriptor) properties.get(i))
											.getName();
									if (J2CDocletUtil
											.getJavaBeanPropertyDescriptor(
													desc,
													className,
													2,
													name) != null) {
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for (int i = 0; i < nameList.size(); i++) {
								names[i] = nameList.get(i).toString();
							}
							return names;
						}
					}
				}
				return names;
			} else if (featureID == 1) // this is validation of the output
										// attribute
			{
				ASTParser astParser = ASTParser
						.newParser(BaseGenerator.AST_PARSER_LEVEL);
				// Bindings are needed so that the return type's declared fields can be resolved
				// below.
				astParser.setResolveBindings(true);
				astParser.setSource(method.getCompilationUnit());
				CompilationUnit astCompilationUnit = (CompilationUnit) astParser
						.createAST(null);
				IMethod mth = (IMethod) method;
				MethodVisitor methodVisitor = new MethodVisitor(this,
						astCompilationUnit, mth);
				astCompilationUnit.accept(methodVisitor);
				// This is null when no declaration with the same name and parameter types is
				// found; then the superclass result is used.
				MethodDeclaration dec = methodVisitor.getFoundMethodDeclaration();
				if (dec != null) {
					if (dec.getReturnType() != null
							&& dec.getReturnType().resolveBinding() != null) {
						// A return type that cannot be resolved falls through to the superclass
						// values.
						IVariableBinding[] ifields = dec.getReturnType().resolveBinding()
								.getDeclaredFields();
						if (ifields != null) {
							String[] fields = new String[ifields.length];
							for (int i = 0; i < ifields.length; i++) {
								fields[i] = ((IVariableBinding) ifields[i]).getName();
							}
							return fields;
						}
					}
				}
			}
		}
		// Tags or feature numbers not handled above, and the branches that fall through, get the
		// inherited values.
		return super.getValidMethodValues(featureID, tas, method);
	}

	/**
	 * Checks whether the JDT parameter type signatures match the types of the
	 * given AST parameter declarations.
	 */
	static boolean isSameParameterTypes(String[] pTypesIMethod,
			List singleVariableDeclarations) {
		if (pTypesIMethod.length == singleVariableDeclarations.size()) {
			for (int i = 0; i < pTypesIMethod.length; i++) {
				SingleVariableDeclaration dec = (SingleVariableDeclaration) singleVariableDeclarations
						.get(i);
				if (!Signature.toString(pTypesIMethod[i]).equals(
						dec.getType().toString())) {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Get a String array of the valid values for the given feature. For example if
	 * the feature is class then, is a case of static enumeration values the array
	 * will contain all of the valid enumeration values. If is a simple string then
	 * it will only contain 1 single array entry and if more a modelted structures
	 * it will consist of many entries.
	 * 
	 * @param featureID
	 *          identifies the annotation attribute; 0 refers to the first
	 *          attribute
	 * @param tas
	 *          identifies the TagAttribSpec model based on the javadoc annotation
	 * @param type
	 *          is the JDT IType java model element calling the annotation
	 * @return String[]
	 */
	@SuppressWarnings( { "unchecked" })
	protected String[] getValidTypeValues(int featureID, TagAttribSpec tas,
			IType type) {
		String tagName = getTagName(tas);
		IJavaProject project = type.getJavaProject();
		if (tagName.equals("j2c.managedConnectionFactory")) {
			if (featureID == 0) // this is validation for the class property
			{
				// The class is found from the type's own tags, first connection spec and then
				// interaction spec, so the matching adapter descriptor can be used.
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,
						"j2c.connectionSpec");
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.interactionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						names = desc.getManagedConnectionFactoryNames();
					}
				}
				// When no tag gives a descriptor, the names from every adapter the project
				// references are joined in registry order.
				if (names == null) {
					IResourceAdapterDescriptor[] descriptors = RegistryFactory
							.getFactory().getResourceAdapterRegistry()
							.getResourceAdaptersReferencedByProject(project);
					if (descriptors != null) {
						for (int i = 0; i < descriptors.length; i++) {
							IResourceAdapterDescriptor desc = descriptors[i];
							String[] newNames = desc.getManagedConnectionFactoryNames();
							if (names == null) {
								names = newNames;
							} else {
								// Each round copies into an array of the combined length, for
								// example 2 names and then 3 give 5.
								String[] temp = new String[names.length + newNames.length];
								System.arraycopy(names, 0, temp, 0, names.length);
								System.arraycopy(newNames, 0, temp, names.length,
										newNames.length);
								names = temp;
							}
						}
						// If the registry returns no descriptors, the result stays null and the
						// superclass is not asked.
						return names;
					}
				}
				return names;
			}
		} else if (tagName.equals("j2c.managedConnectionFactory-property")) {
			if (featureID == 0) // this is code assist of prop names
			{
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,
						"j2c.managedConnectionFactory");

				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						IPropertyGroup group = desc
								.getManagedConnectionFactoryProperties(className);
						if (group != null) {
							List properties = getLeafProperties(group);
							List nameList = new ArrayList();
							if (properties != null) {
								for (int i = 0; i < properties.size(); i++) {
									String name = ((IPropertyDescriptor) properties.get(i))
											.getName();
									if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc,
											className, 0, name) != null) {
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for (int i = 0; i < nameList.size(); i++) {
								names[i] = nameList.get(i).toString();
							}
							return names;
						}
					}
				}
				return names;
			}
		} else if (tagName.equals("j2c.connectionSpec")) {
			if (featureID == 0) // this is validation for the class property
			{
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,
						"j2c.managedConnectionFactory");
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.interactionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						names = desc.getConnectionSpecNames();
					}
				}
				if (names == null) {
					IResourceAdapterDescriptor[] descriptors = RegistryFactory
							.getFactory().getResourceAdapterRegistry()
							.getResourceAdaptersReferencedByProject(project);
					if (descriptors != null) {
						for (int i = 0; i < descriptors.length; i++) {
							IResourceAdapterDescriptor desc = descriptors[i];
							String[] newNames = desc.getConnectionSpecNames();
							if (names == null) {
								names = newNames;
							} else {
								String[] temp = new String[names.length + newNames.length];
								System.arraycopy(names, 0, temp, 0, names.length);
								System.arraycopy(newNames, 0, temp, names.length,
										newNames.length);
								names = temp;
							}
						}
						return names;
					}
				}
				return names;
			}
		} else if (tagName.equals("j2c.connectionSpec-property")) {
			if (featureID == 0) // this is code assist of prop names
			{
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,
						"j2c.connectionSpec");

				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						IPropertyGroup group = desc
								.getConnectionSpecProperties(className);
						if (group != null) {
							List properties = getLeafProperties(group);
							List nameList = new ArrayList();
							if (properties != null) {
								for (int i = 0; i < properties.size(); i++) {
									String name = ((IPropertyDescriptor) properties.get(i))
											.getName();
									if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc,
											className, 1, name) != null) {
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for (int i = 0; i < nameList.size(); i++) {
								names[i] = nameList.get(i).toString();
							}
							return names;
						}
					}
				}
				return names;
			}
		} else if (tagName.equals("j2c.interactionSpec")) {
			if (featureID == 0) // this is validation for the class property
			{
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,
						"j2c.managedConnectionFactory");
				if (className == null) {
					className = getClassNameFromTag(tags,
							"j2c.connectionSpec");
				}
				String[] names = null;
				if (className != null) {
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(
							className, project);
					if (desc != null) {
						names = desc.getInteractionSpecNames();
					}
				}
				if (names == null) {
					IResourceAdapterDescriptor[] descriptors = RegistryFactory
							.getFactory().getResourceAdapterRegistry()
							.getResourceAdaptersReferencedByProject(project);
					if (descriptors != null) {
						for (int i = 0; i < descriptors.length; i++) {
							IResourceAdapterDescriptor desc = descriptors[i];
							String[] newNames = desc.getInteractionSpecNames();
							if (names == null) {
								names = newNames;
							} else {
								String[] temp = new String[names.length + newNames.length];
								System.arraycopy(names, 0, temp, 0, names.length);
								System.arraycopy(newNames, 0, temp, names.length,
										newNames.length);
								names = temp;
							}
						}
						return names;
					}
				}
				return names;
			}
		}
		return super.getValidTypeValues(featureID, tas, type);
	}

	private List getLeafProperties(IPropertyGroup propertyGroup) {
		List list = new ArrayList();
		Iterator iter = propertyGroup.getProperties().iterator();
		while (iter.hasNext()) {
			IPropertyDescriptor property = (IPropertyDescriptor) iter.next();
			// A property with flag 0x400 is treated as a nested group and flattened by recursion;
			// only flag 273 is kept as a leaf, and null entries and other flags are skipped.
			if ((property != null) && property.getPropertyFlag() == 0x400) {
				list.addAll(getLeafProperties((IPropertyGroup) property));
			} else if (property != null
					&& (property.getPropertyFlag() == 273)) {
				list.add(property);
			}
		}
		return list;
	}

}
