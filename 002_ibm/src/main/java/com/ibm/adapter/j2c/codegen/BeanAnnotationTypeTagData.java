package com.ibm.adapter.j2c.codegen;

import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.ws.rd.annotations.core.TypeTagData;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Tag data for type-level type-descriptor tags; only multiple-output and child-class are checked,
 * and other tag names pass.
 */
public class BeanAnnotationTypeTagData extends TypeTagData {
	
	private boolean beenValidatedOnce_ = false;

	/**
	 * Constructs a type tag data object with a given tag name, data, and in a
	 * given element.
	 */
	public BeanAnnotationTypeTagData(String name, Map data, org.eclipse.jdt.core.dom.TypeDeclaration td) {
		super(name, data, td);
	}
	
	/**
	 * Create a new type tag data object based on an existing tag data.
	 */
	public BeanAnnotationTypeTagData(TagData td) {
		super(td);
	}
	
	/**
	 * Checks to see if this class has been validated.
	 */
	public boolean beenValidatedOnce() {
		return beenValidatedOnce_;
	}
	
	protected void setValidated() {
		beenValidatedOnce_ = true;
	}
	
	/**
	 * Returns true if this tag is valid.  If not, errors are logged with
	 * the <code>IStatusHandler</code> use by the factory that
	 * created this tag.<br><br>
	 *
	 * This method makes use of the tag's name to determine which
	 * attributes are validated.
	 *
	 * @return boolean true if this tag is valid
	 */
	public boolean isValid() {
		boolean isValid = true;
		// Set before validation runs, so beenValidatedOnce reports true even when a class lookup
		// fails.
		beenValidatedOnce_ = true;
        String tagName = getName();
        if (tagName.equals(BeanAnnotationSerializer.BEAN_ANNOTATIONS_TAG_SET_NAME+"."+BeanAnnotationSerializer.MULTIPLE_OUTPUT_TAG_NAME)) {
        	isValid = validateMultipleOutput();
        } 
        else if (tagName.equals(BeanAnnotationSerializer.BEAN_ANNOTATIONS_TAG_SET_NAME+"."+BeanAnnotationSerializer.CHILD_CLASS_TAG_NAME)) {
        	isValid = validateChildClass();
        }
		return isValid;
	}

	private boolean validateMultipleOutput() {
		boolean isValid = true;
		
		// A missing class-name passes; only a named class has to be found.
		String className = get(BeanAnnotationSerializer.MULTIPLE_OUTPUT_ATTR_CLASS_NAME);
		if (className != null) {
			isValid = findClassNamed(className);
		}
		return isValid;
	}

	private boolean validateChildClass() {
		boolean isValid = true;

		String className = get(BeanAnnotationSerializer.CHILD_CLASS_ATTR_CLASS_NAME);
		if (className != null) {
			isValid = findClassNamed(className);
		}
		return isValid;
	}

	/**
	 * Looks the class up on the build path of the project that holds the tagged resource.
	 */
	private boolean findClassNamed(String className) {
		boolean isValid = true;
		IProject project = getResource().getProject();
		IJavaProject javaProject = JavaCore.create(project);
	
		boolean notFound = false;
		IType targetClass;
		try {
			// A lookup exception and a null result are handled the same way: both log
			// class-not-found with the project name and make the tag invalid.
			targetClass = javaProject.findType(className);
			if (targetClass == null) {
				notFound = true;
			}
		} catch (JavaModelException e) {
			notFound = true;
		}

		if (notFound) {
			addErr(MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", className, project.getName()));
			isValid = false;
		}

		return isValid;
	}
}
