package com.ibm.adapter.j2c.codegen.jet;

import com.ibm.adapter.j2c.codegen.CodegenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;

/**
 * Adapter giving the data binding skeleton template access to the
 * compilation unit and the list of output class names.
 */
public class MPODataBindingSkeletonGenerationAdapter  {

	/**
	 * Held by reference, so later changes to the caller's list show up here.
	 */
	private List classNameList_ = null;
	private ICompilationUnit compilationUnit_ = null;
	

	public MPODataBindingSkeletonGenerationAdapter(ICompilationUnit compilationUnit, List classNameList) {
		super();

		classNameList_ = classNameList;
		compilationUnit_ = compilationUnit;
	}
	
	/*
	 * Gets the list of contained classNames.
	 */
	public List getClassNameList() {
		return classNameList_;
	}
	
	/*
	 * Gets the package Name.  
	 */
	public String getPackageName() {
		return CodegenUtil.getPackageName(compilationUnit_);
	}
	
	/*
	 * Gets the class name.  
	 */
	public String getClassName() {
		return CodegenUtil.getClassName(compilationUnit_);
	}

	/*
	 * Gets the type level document doclets.  
	 */
	public String[] getTypeLevelDoclets() {
	
		List docletList = new ArrayList();
		// Emits one doclet per class name, in list order; an empty list yields an empty array. A
		// null list throws NullPointerException here, since the constructor stores it unchecked.
		Iterator iter = classNameList_.iterator();
		while (iter.hasNext()) {
			String className = (String)iter.next();
			StringBuffer sb = new StringBuffer();
			// Each entry is one Javadoc tag line ending in a newline, e.g. class name Foo gives `
			// * @type-descriptor.multiple-output class-name="Foo"`. The name is inserted as is, so
			// a quote in it would end the attribute early.
			sb.append(" * @");
			sb.append("type-descriptor");
			sb.append(".");
			sb.append("multiple-output");
			sb.append(" ");
			sb.append("class-name");
			sb.append("=\"");
			sb.append(className);
			sb.append("\"\n");
			String doclet = sb.toString();
			docletList.add(doclet);
		}
		String[] doclets = new String[docletList.size()];
		doclets = (String[]) docletList.toArray(doclets);
		return doclets;
	}
}
