package com.ibm.adapter.annotationgenerator;

import org.eclipse.core.resources.IResource;

/**
 * A code generator run for a tag set at the end of an annotation build, on each Java resource that
 * carries the set's tags. The generation parameter says which model it is given: 1 the doclet scope
 * objects of the class, 2 those and their children, 3 the model objects its model transformer
 * (a content handler class named by getModelTransformer) marked dirty for the resource; any other
 * value the class's doclet EClass.
 */
public interface IGenerator {

	/**
	 * The qualified name of the content handler class that builds this generator's model from the
	 * doclets; it takes the project in its public constructor.
	 */
	String getModelTransformer();

	/**
	 * 1, 2 or 3 choose the model handed to generate, as listed above. Any other value gives the
	 * doclet EClass.
	 */
	int getGenerationParameter();

	/**
	 * The runtime type of model depends on getGenerationParameter.
	 */
	void generate(IResource resource, Object model);
}
