/*
 * Supplies the candidate values offered for attributes of J2C doclet Javadoc tags written on
 * methods and types, by overriding the helper's method and type hooks. Each handled tag and
 * feature pair reads the Javadoc tags of the element or its declaring type and pulls a class="..."
 * value from a related tag. It then resolves a resource adapter descriptor for that class and
 * returns either the spec or factory names it lists, or the leaf property names that also have a
 * JavaBean property descriptor. Pairs that are not handled, and some failures, fall through to the
 * superclass. Every call parses source afresh, and the only shared state is CLASS_PREFIX.
 */
package com.ibm.adapter.j2c.internal.J2CDoclet.util;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2c.internal.codegen.util.BaseGenerator;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.zcc.etools.wrd.extensions.dynamic.model.DynamicModelAttributeValuesHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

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
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jst.common.internal.annotations.registry.TagAttribSpec;

public class J2CDocletCodeAssist extends DynamicModelAttributeValuesHelper{
	/**
	 * Marker searched for in a tag's first text fragment; the class name is the text after it up
	 * to the next double quote, so a fragment like ` class="a.b.Foo" x` yields "a.b.Foo".
	 */
	static String CLASS_PREFIX = "class=\"";
	
	public J2CDocletCodeAssist() {
	}
	private String getTagName(TagAttribSpec tas) {
		return tas.getTagSpec().getTagName();
	}

	/**
	 * Parses the whole compilation unit holding the type and returns its first top-level type
	 * declaration, which is not necessarily the given type when the unit declares several; null
	 * when the unit has no types.
	 */
	private TypeDeclaration getTypeDeclaration(IType type) {
		ASTParser astParser = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
		astParser.setSource(type.getCompilationUnit());
		CompilationUnit cUnit = (CompilationUnit)astParser.createAST(new NullProgressMonitor());
		if( cUnit != null ){
			List typeList = cUnit.types();
			if( typeList != null && !typeList.isEmpty() )
				return (TypeDeclaration)typeList.get(0);
		}
		return null;
	}
	
	/**
	 * Parses only the method's own source text as a compilation unit, so a Javadoc in front of the
	 * method ends up in that unit's comment list; a JavaModelException yields null.
	 */
	private ASTNode createASTNode(IMethod method){
		ASTParser astParser = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
		astParser.setKind(ASTParser.K_COMPILATION_UNIT);
		try {
			char[] charArray = method.getSource().toCharArray();
			astParser.setSource(charArray);
			astParser.setSourceRange(0, charArray.length);
			ASTNode statements = astParser.createAST(new NullProgressMonitor());
			return statements;
		} catch (JavaModelException e) {
			return null;
		}
	}
	/**
	 * Returns the TagElement list of the element's Javadoc, or an immutable empty list for other
	 * element kinds or when no Javadoc is found; callers only iterate it.
	 */
	private List getJavaDocTagsFrom(IMember element){
		List result = Collections.EMPTY_LIST;
		switch (element.getElementType()) {
		case (IJavaElement.TYPE):
			TypeDeclaration td = getTypeDeclaration((IType)element);
			if( td != null && td.getJavadoc() != null )
				result = td.getJavadoc().tags();
			break;
		case IJavaElement.METHOD:
			CompilationUnit methodCU = (CompilationUnit)createASTNode((IMethod)element);
			if( methodCU != null ){
				// Only the first comment in the method source is checked, so if a non-Javadoc
				// comment comes first no tags are returned.
				if( !methodCU.getCommentList().isEmpty()){
				Comment comment = (Comment) methodCU.getCommentList().get(0);
				if( comment.isDocComment() ){
					result = ((Javadoc)comment).tags();
				}
			}
			}
			break;
		default:
			break;
		}
		return result;
	}
	// Returns the value of the class="..." attribute of the first tag with the given name
	private String getClassNameFromTag(List tags, String tagName){
		String className = null;
		Iterator i = tags.iterator();
		while(i.hasNext()){
			TagElement tagEle = (TagElement)i.next();
			// TagElement names carry the leading "@", hence the prefix on the searched name.
			if( ("@"+tagName).equals(tagEle.getTagName())){
				List fragments = tagEle.fragments();
				if( !fragments.isEmpty()){
					// Only the first fragment is read, and it is cast to TextElement.
					String textElement = ((TextElement)fragments.get(0)).getText();
					int start = textElement.indexOf(CLASS_PREFIX);
					if( start != -1 ){
						String postElement = textElement.substring(start+CLASS_PREFIX.length());
						int end = postElement.indexOf("\"");
						if( end != -1 ){
							className = postElement.substring(0,end);
						}
					}
				}
				// Stops at the first tag with this name even when it has no class attribute, so
				// later tags of the same name are never consulted and null is returned.
				return className;
			}
		}
		return className;
	}
	@Override
	protected String[] getValidFieldValues(int featureID, TagAttribSpec tas, IField field) {
			return super.getValidFieldValues(featureID,tas,field);
	}
	 /**
	  * Dispatches on the tag name and featureID: featureID 0 lists names or property names, 1
	  * lists fields of the return type for returnProperty, and 2 lists the method's parameter
	  * names. Handled branches that produce nothing return null rather than asking the superclass,
	  * except where a JavaModelException or failed lookup breaks out to the final super call.
	  */
	 @Override
	protected String[] getValidMethodValues(int featureID, TagAttribSpec tas, IMethod method) {
		String tagName = getTagName(tas);
		IJavaProject project = method.getJavaProject();
		
		// The class name is taken from the declaring type's tags, trying managedConnectionFactory,
		// then connectionSpec, then interactionSpec; the first non-null value wins. Unlike the
		// type-level variant there is no registry fallback, so a missing descriptor returns null.
		if( tagName.equals("j2c.connectionSpec") &&
			featureID == 0){
			List tags = getJavaDocTagsFrom(method.getDeclaringType());
			String className = getClassNameFromTag(tags,"j2c.managedConnectionFactory");
			if(className == null)
				className = getClassNameFromTag(tags,"j2c.connectionSpec");
			if(className == null)
				className = getClassNameFromTag(tags, "j2c.interactionSpec");
			String[] names = null;
			if( className != null ){
				IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
				if( desc != null )
					names = desc.getConnectionSpecNames();
			}
			return names;
		}
		else if( tagName.equals("j2c.connectionSpec-property"))  {
			// Property names come from the method's own connectionSpec tag first, falling back to
			// the declaring type's tag.
			if(featureID == 0) {
				List tags = getJavaDocTagsFrom(method);
				String className = getClassNameFromTag(tags,"j2c.connectionSpec");
				if( className == null )
					className = getClassNameFromTag(getJavaDocTagsFrom(method.getDeclaringType()), "j2c.connectionSpec");
			
				String[] names = null;
				if( className != null ){
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
					if( desc != null ){
						PropertyGroup group = null;
						try {
							// A MetadataException leaves group null, so this branch returns null.
							group = EMDUtil.getConnectionSpecTypePropertyGroup(className, desc);
						} catch (MetadataException e) {}
						if( group != null ){
							List properties = getLeafProperties(group);

							List nameList = new ArrayList();
							if(properties != null){
								// Keeps only leaf properties for which
								// getJavaBeanPropertyDescriptor with kind 1 returns a descriptor;
								// for leaves a, b, c where only b has one, the result is {"b"}.
								for(int i=0; i<properties.size(); i++) {
									String name = ((PropertyDescriptor)properties.get(i)).getName();
									PropertyDescriptor descriptor = J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, className, 1, name);
									if( descriptor != null){
										nameList.add(name);
									}
								}
							}
							// Copying preserves the depth-first order produced by
							// getLeafProperties.
							names = new String[nameList.size()];
							for(int i=0; i<nameList.size(); i++){
								names[i] = nameList.get(i).toString();
							}
						}
					}
				}
				return names;
			}
			else if(featureID == 2){
				try {
					// If getParameterNames throws, control leaves the branch and reaches the
					// superclass call at the end.
					return method.getParameterNames();
				} catch (JavaModelException e) {}
			}
		}
		else if( tagName.equals("j2c.interactionSpec") &&
				featureID == 0){
				// Same class name lookup chain as the connectionSpec branch, but the descriptor's
				// interaction spec names are returned.
				List tags = getJavaDocTagsFrom(method.getDeclaringType());
				String className = getClassNameFromTag(tags,"j2c.managedConnectionFactory");
				if(className == null)
					className = getClassNameFromTag(tags,"j2c.connectionSpec");
				if(className == null)
					className = getClassNameFromTag(tags, "j2c.interactionSpec");
				String[] names = null;
				if( className != null ){
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
					if( desc != null )
						names = desc.getInteractionSpecNames();
				}
				return names;
			}
		 	else if( tagName.equals("j2c.interactionSpec-property")){
		 		// Mirrors the connectionSpec-property branch, using the interaction spec property
		 		// group and kind 2 for the JavaBean descriptor check.
		 		if(featureID == 0) {
					List tags = getJavaDocTagsFrom(method);
					String className = getClassNameFromTag(tags,"j2c.interactionSpec");
					if( className == null )
						className = getClassNameFromTag(getJavaDocTagsFrom(method.getDeclaringType()), "j2c.interactionSpec");
				
					String[] names = null;
					if( className != null ){
						IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
						if( desc != null ){
							PropertyGroup group = null;
							try {
								group = EMDUtil.getInteractionSpecTypePropertyGroup(className, desc);
							} catch (MetadataException e) {}
							if( group != null ){
								List properties = getLeafProperties(group);

								List nameList = new ArrayList();
								if(properties != null){
									for(int i=0; i<properties.size(); i++) {
										String name = ((PropertyDescriptor)properties.get(i)).getName();
										PropertyDescriptor descriptor = J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, className, 2, name);
										if( descriptor != null){
											nameList.add(name);
										}
									}
								}
								names = new String[nameList.size()];
								for(int i=0; i<nameList.size(); i++){
									names[i] = nameList.get(i).toString();
								}
							}
						}
					}
					return names;
				}
				else if(featureID == 2){
					try {
						return method.getParameterNames();
					} catch (JavaModelException e) {}
				}
			}
		 else if( tagName.equals("j2c.interactionSpec-returnProperty")){
	 		// Produces the same interaction spec property names as the interactionSpec-property
	 		// branch for featureID 0.
	 		if(featureID == 0) {
				List tags = getJavaDocTagsFrom(method);
				String className = getClassNameFromTag(tags,"j2c.interactionSpec");
				if( className == null )
					className = getClassNameFromTag(getJavaDocTagsFrom(method.getDeclaringType()), "j2c.interactionSpec");
			
				String[] names = null;
				if( className != null ){
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
					if( desc != null ){
						PropertyGroup group = null;
						try {
							group = EMDUtil.getInteractionSpecTypePropertyGroup(className, desc);
						} catch (MetadataException e) {}
						if( group != null ){
							List properties = getLeafProperties(group);

							List nameList = new ArrayList();
							if(properties != null){
								for(int i=0; i<properties.size(); i++) {
									String name = ((PropertyDescriptor)properties.get(i)).getName();
									PropertyDescriptor descriptor = J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, className, 2, name);
									if( descriptor != null){
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for(int i=0; i<nameList.size(); i++){
								names[i] = nameList.get(i).toString();
							}
						}
					}
				}
				return names;
			}
			else if(featureID == 1){
				// featureID 1 needs resolved bindings, so the whole compilation unit is reparsed
				// with binding resolution to find the declaration matching this IMethod.
				ASTParser parserSet = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
				parserSet.setResolveBindings(true);
				parserSet.setSource(method.getCompilationUnit());
				final CompilationUnit astCompilationUnit = (CompilationUnit) parserSet.createAST(null);
				final IMethod mth = method;
				// Records a MethodDeclaration whose name and parameter types match the IMethod;
				// returning false skips method bodies, so methods of local or anonymous classes
				// are never seen, and when several declarations match the last one visited wins.
				class MethodVisitor extends ASTVisitor
				{
					private MethodDeclaration mthDec = null;
					@Override
					public boolean visit(MethodDeclaration node) {
						super.visit(node);
						// The IMethod's name is turned into an AST name so ASTMatcher can compare
						// it structurally with each declaration's name.
						SimpleName name = (SimpleName) BaseGenerator.deriveASTName(astCompilationUnit.getAST(), mth.getElementName());
						if (node.getName().subtreeMatch(new ASTMatcher(), name) &&
							isSameParameterTypes(mth.getParameterTypes(), node.parameters()))
								mthDec = node;
						return false;
					}
					public MethodDeclaration getFoundMethodDeclaration() {
						return mthDec;
					}
				}
				MethodVisitor methodVisitor = new MethodVisitor();
				astCompilationUnit.accept(methodVisitor);
				MethodDeclaration dec = methodVisitor.getFoundMethodDeclaration();
				// Constructors have no return type and unresolvable types have no binding; both
				// fall through to the superclass. A primitive or void return type resolves but
				// declares no fields, so an empty array is returned.
				if( dec != null && dec.getReturnType2() != null && dec.getReturnType2().resolveBinding() != null ){ 
					IVariableBinding[] ifields = dec.getReturnType2().resolveBinding().getDeclaredFields();
					if(ifields != null){
						String[] fields = new String[ifields.length];
						for(int i=0; i< ifields.length; i++){
							fields[i] = ifields[i].getName();
						}
						return fields;
					}
				}
			}
		}
		return super.getValidMethodValues(featureID, tas, method);
	}
	 /**
	  * Matches when counts agree and each IMethod type signature, rendered by Signature.toString,
	  * equals the declaration's type text; "QString;" renders as "String" and "[I" as "int[]", so
	  * a simple name in the signature only matches the same simple name in source.
	  */
	 static boolean isSameParameterTypes(String[] pTypesIMethod, List singleVariableDeclarations) {
		 if(  pTypesIMethod.length == singleVariableDeclarations.size() ){
			for(int i=0;i<pTypesIMethod.length;i++){
				SingleVariableDeclaration dec = (SingleVariableDeclaration) singleVariableDeclarations.get(i);
				if( !Signature.toString(pTypesIMethod[i]).equals(dec.getType().toString()) )
					return false;
			}
			return true;
		} 
		return false;
	}	 
	/**
	 * Same dispatch as the method hook, but all handled tags use featureID 0 and read the type's
	 * own Javadoc. The name lookups fall back to every resource adapter the project references
	 * when no descriptor can be found.
	 */
	@Override
	protected String[] getValidTypeValues(int featureID, TagAttribSpec tas, IType type) {
		String tagName = getTagName(tas);
		IJavaProject project = type.getJavaProject();
		// Class name comes from the type's connectionSpec tag, then its interactionSpec tag.
		if( tagName.equals("j2c.managedConnectionFactory") &&
			featureID == 0){
			List tags = getJavaDocTagsFrom(type);
			String className = getClassNameFromTag(tags,"j2c.connectionSpec");
			if(className == null)
				className = getClassNameFromTag(tags,"j2c.interactionSpec");
			
			String[] names = null;
			if( className != null ){
				IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
				if( desc != null )
					names = desc.getManagedConnectionFactoryNames();
			}
			if( names == null ){
				// Collect the names from all resource adapters referenced by the project
				IResourceAdapterDescriptor[] descriptors = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdaptersReferencedByProject(project);
				if (descriptors != null){
					for (int i = 0; i < descriptors.length; i++) {
						IResourceAdapterDescriptor desc = descriptors[i];
						String[] newNames = desc.getManagedConnectionFactoryNames();
						if (names == null)
							names = newNames;
						else {
							// Appends this adapter's names after those already gathered; with 2
							// existing and 3 new names temp holds 5, duplicates kept. If no
							// adapters are referenced, names stays null.
							String[] temp = new String[names.length + newNames.length];
							System.arraycopy(names, 0, temp, 0, names.length);
							System.arraycopy(newNames, 0, temp, names.length, newNames.length);
							names = temp;
						}
					}
				}
			}
			return names;
		}
		else if( tagName.equals("j2c.managedConnectionFactory-property") &&
			featureID == 0){
			// Only the type's managedConnectionFactory tag is consulted here, with the outbound
			// connection type property group and kind 0 for the JavaBean descriptor check.
			List tags = getJavaDocTagsFrom(type);
			String className = getClassNameFromTag(tags,"j2c.managedConnectionFactory");
			
			String[] names = null;
			if( className != null ){
				IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
				if( desc != null ){
					PropertyGroup group = null;
					try {
						group = EMDUtil.getOutboundConnectionTypePropertyGroup(className, desc);
					} catch (MetadataException e) {}
					if( group != null ){
						List properties = getLeafProperties(group);

						List nameList = new ArrayList();
						if(properties != null){
							for(int i=0; i<properties.size(); i++) {
								String name = ((PropertyDescriptor)properties.get(i)).getName();
								PropertyDescriptor descriptor = J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, className, 0, name);
								if( descriptor != null){
									nameList.add(name);
								}
							}
						}
						names = new String[nameList.size()];
						for(int i=0; i<nameList.size(); i++){
							names[i] = nameList.get(i).toString();
						}
					}
				}
			}
			return names;
		}
		else if( tagName.equals("j2c.connectionSpec") &&
				featureID == 0){
				// Class name comes from managedConnectionFactory, then interactionSpec; connection
				// spec names from every referenced adapter are concatenated when no descriptor
				// answers.
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,"j2c.managedConnectionFactory");
				if(className == null)
					className = getClassNameFromTag(tags,"j2c.interactionSpec");
				
				String[] names = null;
				if( className != null ){
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
					if( desc != null )
						names = desc.getConnectionSpecNames();
				}
				if( names == null ){
					IResourceAdapterDescriptor[] descriptors = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdaptersReferencedByProject(project);
					if (descriptors != null){
						for (int i = 0; i < descriptors.length; i++) {
							IResourceAdapterDescriptor desc = descriptors[i];
							String[] newNames = desc.getConnectionSpecNames();
							if (names == null)
								names = newNames;
							else {
								String[] temp = new String[names.length + newNames.length];
								System.arraycopy(names, 0, temp, 0, names.length);
								System.arraycopy(newNames, 0, temp, names.length, newNames.length);
								names = temp;
							}
						}
					}
				}
				return names;
			}
			else if( tagName.equals("j2c.connectionSpec-property") &&
				featureID == 0){
				// Unlike the method variant there is no declaring-type fallback; only the type's
				// own connectionSpec tag is read.
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,"j2c.connectionSpec");
				
				String[] names = null;
				if( className != null ){
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
					if( desc != null ){
						PropertyGroup group = null;
						try {
							group = EMDUtil.getConnectionSpecTypePropertyGroup(className, desc);
						} catch (MetadataException e) {}
						if( group != null ){
							List properties = getLeafProperties(group);
							
							List nameList = new ArrayList();
							if( properties != null ){
								for( int i=0; i<properties.size(); i++ ){
									String name = ((PropertyDescriptor)properties.get(i)).getName();
									PropertyDescriptor descriptor = J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, className, 1, name);
									if( descriptor != null){
										nameList.add(name);
									}
								}
							}
							names = new String[nameList.size()];
							for(int i=0; i<nameList.size(); i++){
								names[i] = nameList.get(i).toString();
							}
						}
					}
				}
				return names;
			}
			else if( tagName.equals("j2c.interactionSpec") &&
				featureID == 0){
				// Class name comes from managedConnectionFactory, then connectionSpec, with the
				// same registry fallback gathering interaction spec names.
				List tags = getJavaDocTagsFrom(type);
				String className = getClassNameFromTag(tags,"j2c.managedConnectionFactory");
				if(className == null)
					className = getClassNameFromTag(tags,"j2c.connectionSpec");
				
				String[] names = null;
				if( className != null ){
					IResourceAdapterDescriptor desc = J2CDocletUtil.getDescriptorFor(className, project);
					if( desc != null )
						names = desc.getInteractionSpecNames();
				}
				if( names == null ){
					IResourceAdapterDescriptor[] descriptors = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdaptersReferencedByProject(project);
					if (descriptors != null){
						for (int i = 0; i < descriptors.length; i++) {
							IResourceAdapterDescriptor desc = descriptors[i];
							String[] newNames = desc.getInteractionSpecNames();
							if (names == null)
								names = newNames;
							else {
								String[] temp = new String[names.length + newNames.length];
								System.arraycopy(names, 0, temp, 0, names.length);
								System.arraycopy(newNames, 0, temp, names.length, newNames.length);
								names = temp;
							}
						}
					}
				}
				return names;
			}
		return super.getValidTypeValues(featureID, tas, type);
	}
	
	/**
	 * Flattens a property group depth-first, expanding nested groups in place and skipping null
	 * entries and anything that is neither a group nor single-valued; for [a, G[b, c], d] it
	 * returns [a, b, c, d].
	 */
	private List getLeafProperties(PropertyGroup propertyGroup) {
		List list = new ArrayList();		
		
		PropertyDescriptor[] property = propertyGroup.getProperties();
		for (int i = 0; i < property.length; i++) {
			if ((property[i] != null)&&(property[i] instanceof PropertyGroup)){
				list.addAll(getLeafProperties((PropertyGroup) property[i]));
			} else if ((property[i] != null)&&(property[i] instanceof SingleValuedProperty)) {
				list.add(property[i]);										
			} 
		}
		return list;
	}	
}
