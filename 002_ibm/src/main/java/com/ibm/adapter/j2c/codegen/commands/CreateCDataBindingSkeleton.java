/*
 * Supplies the C-specific hooks of CreateLanguageDataBindingSkeleton. These are a
 * CTypes2XSDCommand as the import command, a type list holding the single C type model, that
 * command's XSD-to-type map, and "C" as the language tag.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.etools.ctc.c2xsd.typesimport.CTypes2XSDCommand;
import com.ibm.etools.ctc.plugin.types.ServiceTypesImportCommand;
import com.ibm.etools.tdlang.TDLangModelElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IJavaProject;

public class CreateCDataBindingSkeleton extends CreateLanguageDataBindingSkeleton {

	/**
	 * the C types passed into the constructor
	 */
	private TDLangModelElement cTypes_ = null;
	

	private int vajGenerationStyle_ = 0;

	private CTypes2XSDCommand importCommand_ = null;

	public CreateCDataBindingSkeleton(IJavaProject javaProject, String packageName, String className,
			TDLangModelElement cTypes, IImportEnvironment environment)
			throws ImportException 
	{
		super(javaProject, packageName, className, environment);
		this.cTypes_ = cTypes;
	}

	/**
	 * Creates the C types import command.
	 */
	protected ServiceTypesImportCommand getImportCommand() 
	{
		// Each call replaces importCommand_, so getXSDTypesTdBasePair reads from the command
		// created last.
		importCommand_ = new CTypes2XSDCommand();
		return importCommand_;
	}
	
	protected List getTypeList()
	{
		//for C there is only one type.
		ArrayList typeList = new ArrayList();
		// A null model gives an empty list rather than a list holding one null entry.
		if (cTypes_ != null){
			typeList.add(cTypes_);
		}
		return typeList;
	}
	
	protected Map getXSDTypesTdBasePair(){
		// The map is only available once getImportCommand has created the command; before that, an
		// empty map is returned.
		if (importCommand_ != null){
			return importCommand_.getXSDTypesTdBasePair();
		}else{
			return new HashMap();
		}
	}
	
	protected String getLanguageType(){
		return "C";
	}

}
