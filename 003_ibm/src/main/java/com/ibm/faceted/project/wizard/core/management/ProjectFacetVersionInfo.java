package com.ibm.faceted.project.wizard.core.management;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IFacetRange;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Contains info about the IProjectFacetVersion such as whether it's fixed, and whether it's a 
 * base facet from the programming model or the project template 
 */
class ProjectFacetVersionInfo
{
	/**
	 * if isFixedFacet is true, then the facet should not be removable/changable by the user
	 */
	private boolean isFixedFacet;
	
	/**
	 * The project facet
	 */
	private final IProjectFacet projectFacet;
	
	/**
	 * The installed project facet version
	 */
	private final IProjectFacetVersion projectFacetVersion;
	
	/**
	 * If isBaseFacet is true, then it is a facet which must be installed based on 
	 * base facets from the project template or the programming model. If it is a base facet then isFixedFacet should be true.
	 * It determines whether this facet can be removed or not based on whether it is a base facet.
	 */
	private boolean isBaseFacet;
	
	/**
	 * Indicates that the facet is a base facet of the programming model, which should be included by default.
	 */
	private boolean isProgrammingModelFacet;
	
	/**
	 * Indicates that the facet is a built in facet of the selected project template, which should be included by default.
	 */
	private boolean isTemplateFacet;
	
	ProjectFacetVersionInfo(IProjectFacetVersion projectFacetVersion, 
			IProjectTemplate projectTemplate, 
			ICoreFacetSet programmingModel){
		
		this.projectFacetVersion = projectFacetVersion;
		this.projectFacet = projectFacetVersion.getProjectFacet();
		
		// projectTemplate and programmingModel are dereferenced without checks, so callers must
		// pass non-null values.
		this.isTemplateFacet = this.containsFacet(this.projectFacet, projectTemplate.getTemplateFacetPresets());
		this.isProgrammingModelFacet = this.containsFacet(this.projectFacet, programmingModel.getFacets());
		
		// A facet is base if either source lists it, and a new info starts fixed exactly when it
		// is base.
		this.isBaseFacet = this.isProgrammingModelFacet || this.isTemplateFacet;
		this.isFixedFacet = this.isBaseFacet;
	}
	
	/**
	 * Returns true if the testFacet is present in the list of IFacetRange objects.
	 * @param testFacet
	 * 		the facet to find in the collection
	 * @param facets
	 * 		list of IFacetRanges
	 * @return
	 * 		true if the testFacet appears in the list
	 */
	private boolean containsFacet(IProjectFacet testFacet, Set<IFacetRange> facets) 
	{
		for (IFacetRange facet : facets) {
			// Only the facet is compared; the version range in IFacetRange is not consulted.
			if (facet.getProjectFacet().equals(testFacet)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * returns the project facet for which this info pertains
	 * @return the projectFacets
	 */
	IProjectFacet getProjectFacet()
	{
		return this.projectFacet;
	}

	/**
	 * Returns the project facet version this wraps
	 * @return the projectFacetVersions
	 */
	IProjectFacetVersion getProjectFacetVersion()
	{
		return this.projectFacetVersion;
	}

	/**
	 * Return whether this is a base facet or not
	 * @return the isBaseFacet
	 */
	boolean isBaseFacet()
	{
		return isBaseFacet;
	}

	/**
	 * @return the isFixedFacet
	 */
	boolean isFixedFacet()
	{
		return isFixedFacet;
	}

	/**
	 * @param isFixedFacet the isFixedFacet to set
	 */
	void setFixedFacet(boolean isFixedFacet)
	{
		// This stops base facets from being unfixed; a facet that stops being base through the
		// setters below keeps its current fixed flag.
		if (!this.isBaseFacet) { //base facets always stay fixed
			this.isFixedFacet = isFixedFacet;
		}
	}
	
	void setProgrammingModel(ICoreFacetSet newProgrammingModel)
	{
		this.isProgrammingModelFacet = this.containsFacet(this.projectFacet, newProgrammingModel.getFacets());
		// The base flag is recomputed from both sources, and a facet that becomes base here is
		// fixed as well.
		this.isBaseFacet = this.isProgrammingModelFacet || this.isTemplateFacet;
		this.isFixedFacet |= this.isBaseFacet;
	}
	
	void setProjectTemplate(IProjectTemplate newTemplate) 
	{
		this.isTemplateFacet = this.containsFacet(this.projectFacet, newTemplate.getTemplateFacetPresets());
		this.isBaseFacet = this.isProgrammingModelFacet || this.isTemplateFacet;
		this.isFixedFacet |= this.isBaseFacet;
	}
	
}
