package com.ibm.adapter.emd.extension.description.spi;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;

/**
 * Mutable counterpart of the read-only function description, used while the description is being
 * built.
 */
public interface J2CFunctionDescription extends
		com.ibm.adapter.emd.extension.description.J2CFunctionDescription {

        /**
         * Adds the provided parameter description to the list of parameter descriptions associated
         * with the functionality represented by this function description.
         * 
         * @param parameterDescription
         *            The <code>ParameterDescription</code> to add. Must not be null.
         */
        void addParameterDescription(ParameterDescription parameterDescription);

        /**
         * Removes the provided parameter description from the list of parameter descriptions
         * associated with the functionality represented by this function description.
         * 
         * @param parameterDescription
         *            The <code>ParameterDescription</code> to remove.
         */
        void removeParameterDescription(ParameterDescription parameterDescription);

        /**
         * Sets the parameter descriptions associated with the functionality represented by this
         * function description.
         * 
         * @param parameterDescription
         *            The array of parameter descriptions to be associated with this function
         *            description. May be an array of size 0 but must not be null.
         */
        void setParameterDescriptions(ParameterDescription[] parameterDescription);

        /**
         * Sets the comment that describes the functionality represented by this function
         * description.
         * 
         * @param comment
         *            A description that describes the functionality represented by this function
         *            description.
         */
        void setComment(String comment);

        /**
         * Sets the metadata import configuration used to retrieve the metadata represented by this
         * function description
         * 
         * @param importConfiguration
         *            The <code>MetadataImportConfiguration</code> associated with this function
         *            description. Can be null.
         */
        void setImportConfiguration(MetadataImportConfiguration importConfiguration);

        /**
         * Sets the data description to be used for the input data associated with the functionality
         * represented by this function description.
         * 
         * @param dataDescription
         *            The <code>DataDescription</code> to use for the input to the function. Can be
         *            null.
         */
        void setInputDataDescription(DataDescription dataDescription);

        /**
         * Sets the value of the metadata type that uniquely identifies this function for the
         * associated service within the Service's set of functions
         * 
         * @param name
         *            The <code>String</code> value that uniquely identifies this function.
         * 
         */
        void setName(String name);

        /**
         * Sets the data description to be used for the output data associated with the functionality
         * represented by this function description.
         * 
         * @param dataDescription
         *            The <code>DataDescription</code> to use for the output from the function. Can
         *            be null.
         */
        void setOutputDataDescription(DataDescription dataDescription);
}
