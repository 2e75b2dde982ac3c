/*
 * Holds one function's metadata: its name, comment, import configuration, an ordered parameter
 * list, and the input and output data descriptions taken from that list. Parameters, whether added
 * one at a time or as a whole array, are classified by style (1 input, 2 output, 0 both), and only
 * those that are not J2CParameterDescription count toward that. A counted parameter also becomes
 * the input and/or output data description. Rule breaks such as a second input are logged rather
 * than thrown, and the parameter is still stored. The direct input and output setters assign their
 * field without reading or changing the list.
 */
package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.ParameterDescription;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class J2CFunctionDescriptionImpl implements J2CFunctionDescription {

        private String comment;

        private MetadataImportConfiguration importConfiguration;

        /**
         * Set to a counted input-style parameter by the two parameter methods, or directly by
         * setInputDataDescription without touching the list, and cleared when that same object is
         * removed.
         */
        private DataDescription inputDataDescription;

        /**
         * Output counterpart of the input field, kept by the same rules for style 2 or 0.
         */
        private DataDescription outputDataDescription;

        /**
         * Parameters in the order they were added; duplicates are allowed, and every argument is
         * stored, even one that failed validation.
         */
        private List parameterDescriptions = new ArrayList();

        private String name;

        public J2CFunctionDescriptionImpl() {
                super();
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#addParameterDescription(com.ibm.adapter.emd.extension.description.spi.ParameterDescription)
         */
        public void addParameterDescription(ParameterDescription parameterDescription) {

                // TYPE-BASED VALIDATION = ONLY ONE INPUT / ONLY ONE OUTPUT
                // Parameter styles: 1 = input, 2 = output, 0 = counts as both

                int inParmCount = 0;
                int outParmCount = 0;

                DataDescription input = null;
                DataDescription output = null;

                // First, count the number of inputs/outputs already present
                Iterator it = this.parameterDescriptions.iterator();
                // Style 0 raises both counts, so a list holding one style-0 parameter already
                // blocks both a new input and a new output; J2CParameterDescription entries are
                // never counted.
                while (it.hasNext()) {
                        ParameterDescription parameter = (ParameterDescription) it.next();
                        if ((parameter.getStyle() == 1 || parameter
                                .getStyle() == 0)
                                && !(parameter instanceof J2CParameterDescription)) {
                                ++inParmCount;
                        }
                        if ((parameter.getStyle() == 2 || parameter
                                .getStyle() == 0)
                                && !(parameter instanceof J2CParameterDescription)) {
                                ++outParmCount;
                        }
                }

                // Next, add the new parameterDescription if valid and replace any
                // input/output
                // data description
                if ((parameterDescription.getStyle() == 1 || parameterDescription
                        .getStyle() == 0)
                        && !(parameterDescription instanceof J2CParameterDescription)) {
                        // Replace the input data description
                        if (inParmCount == 1) {
                                // A second input is logged, not thrown: the existing input data
                                // description is kept, and the new parameter is still appended to
                                // the list below.
                                String msg = MessageResource.MSG_ERROR__ONLY_ONE_INPUT_ALLOWED;
                                LogFacility.logErrorMessage(msg, null);
                        }
                        else {
                                this.inputDataDescription = null;

                                // The cast requires a counted parameter to also be a
                                // DataDescription; if it is not, a ClassCastException stops the
                                // method before the list is changed.
                                input = (DataDescription)parameterDescription;
                                inputDataDescription = input;
                        }
                }

                if ((parameterDescription.getStyle() == 2 || parameterDescription
                        .getStyle() == 0)
                        && !(parameterDescription instanceof J2CParameterDescription)) {
                        // Replace the output data description

                        if (outParmCount == 1) {
                                // Example: the list holds one style-0 parameter, so outParmCount
                                // is 1; adding a style-2 parameter logs this error, leaves the
                                // output data description unchanged, and still appends the
                                // parameter.
                                String msg = MessageResource.MSG_ERROR__ONLY_ONE_OUTPUT_ALLOWED;
                                LogFacility.logErrorMessage(msg, null);
                        }
                        else {
                                this.outputDataDescription = null;

                                output = (DataDescription)parameterDescription;
                                outputDataDescription = output;
                        }
                }

                // Finally, add the given parameter
                this.parameterDescriptions.add(parameterDescription);
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#removeParameterDescription(com.ibm.adapter.emd.extension.description.spi.ParameterDescription)
         */
        public void removeParameterDescription(ParameterDescription parameterDescription) {
                // Clears inputDataDescription or outputDataDescription when the removed parameter
                // was one of them.
                this.parameterDescriptions.remove(parameterDescription);
                // List.remove drops only the first equal entry, so if a duplicate is still present
                // the input and output references are kept. They are compared by identity, so an
                // equal but distinct object does not clear them.
                if (!this.parameterDescriptions.contains(parameterDescription)) {
                        if (this.inputDataDescription == parameterDescription) {
                                this.inputDataDescription = null;
                        }
                        if (this.outputDataDescription == parameterDescription) {
                                this.outputDataDescription = null;
                        }
                }
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.J2CFunctionDescription#getParameterDescriptions()
         */
        public com.ibm.adapter.emd.extension.description.ParameterDescription[] getParameterDescriptions() {
                // toArray with a zero-length typed array returns a new array sized to the list, so
                // an empty list gives a length-0 array, never null, and changing the array does
                // not change the list.
                return (com.ibm.adapter.emd.extension.description.ParameterDescription[]) parameterDescriptions
                        .toArray(new com.ibm.adapter.emd.extension.description.ParameterDescription[0]);
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#setParameterDescriptions(com.ibm.adapter.emd.extension.description.spi.ParameterDescription[])
         */
        public void setParameterDescriptions(ParameterDescription[] parameterDescriptions)
                {

                // TYPE-BASED VALIDATION = ONLY ONE INPUT / ONLY ONE OUTPUT
                // Parameter styles: 1 = input, 2 = output, 0 = counts as both

                int inParmCount = 0;
                int outParmCount = 0;

                DataDescription input = null;
                DataDescription output = null;

                // First, count the number of inputs/outputs in the given array

                for (int i = parameterDescriptions.length; --i >= 0;) {
                        // The loop walks from the last index down to 0, so when several parameters
                        // qualify, input and output end up as the one with the lowest index.
                        // Example: for [A style 1, B style 1], input is set to B at i=1 and then
                        // to A at i=0, leaving inParmCount at 2. A null array or a null element
                        // throws NullPointerException before any state changes.
                        if ((parameterDescriptions[i].getStyle() == 1 || parameterDescriptions[i]
                                .getStyle() == 0)
                                && parameterDescriptions[i] instanceof ParameterDescription
                                && !(parameterDescriptions[i] instanceof J2CParameterDescription)) {
                                ++inParmCount;
                                input = (DataDescription)parameterDescriptions[i];
                        }
                        if ((parameterDescriptions[i].getStyle() == 2 || parameterDescriptions[i]
                                .getStyle() == 0)
                                && parameterDescriptions[i] instanceof ParameterDescription
                                && !(parameterDescriptions[i] instanceof J2CParameterDescription)) {
                                ++outParmCount;
                                output = (DataDescription)parameterDescriptions[i];
                        }
                }

                // Rule breaks are only logged; the array is still stored below, and a missing
                // input leaves the input data description null.
                if (inParmCount == 0) {
                        String msg = MessageResource.MSG_ERROR__MUST_HAVE_INPUT;
                        LogFacility.logErrorMessage(msg, null);
                }
                if (inParmCount > 1) {
                        String msg = MessageResource.MSG_ERROR__ONLY_ONE_INPUT_ALLOWED;
                        LogFacility.logErrorMessage(msg, null);

                }

                if (outParmCount > 1) {
                        String msg = MessageResource.MSG_ERROR__ONLY_ONE_OUTPUT_ALLOWED;
                        LogFacility.logErrorMessage(msg, null);

                }

                // The list is cleared and refilled by copying the array's elements, so later
                // changes to the caller's array do not reach the list.
                this.parameterDescriptions.clear();
                this.inputDataDescription = null;
                this.outputDataDescription = null;
                this.parameterDescriptions.addAll(Arrays.asList(parameterDescriptions));
                this.inputDataDescription = input;

                // When no output-style parameter was found, the output stays null from the reset
                // above, so a function without output is accepted with no log message.
                if (output != null) {
                        this.outputDataDescription = output;
                }

        }

        /*(non-Javadoc)
         * @see commonj.connector.metadata.description.FunctionDescription#getComment()
         */
        public String getComment() {
                return comment;
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#setComment(java.lang.String)
         */
        public void setComment(String comment) {
                this.comment = comment;
        }

        /*(non-Javadoc)
         * @see commonj.connector.metadata.description.FunctionDescription#getImportConfiguration()
         */
        public MetadataImportConfiguration getImportConfiguration() {
                return importConfiguration;
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#setImportConfiguration(commonj.connector.metadata.discovery.MetadataImportConfiguration)
         */
        public void setImportConfiguration(MetadataImportConfiguration importConfiguration) {
                this.importConfiguration = importConfiguration;
        }

        /*(non-Javadoc)
         * @see commonj.connector.metadata.description.FunctionDescription#getInputDataDescription()
         */
        public commonj.connector.metadata.description.DataDescription getInputDataDescription() {
                // Returns whatever was last assigned, whether it came from the parameters or was
                // set directly.
                return inputDataDescription;
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#setInputDataDescription(com.ibm.adapter.emd.extension.description.spi.DataDescription)
         */
        public void setInputDataDescription(DataDescription inputDataDescription) {
                // The cast accepts null but throws ClassCastException for any DataDescription that
                // is not a DataDescriptionImpl; the parameter list is neither checked nor updated.
                this.inputDataDescription = (DataDescriptionImpl) inputDataDescription;
        }

        public String getName() {
                return this.name;
        }

        /**
         * No uniqueness check is made here; the name is stored as given, including null.
         */
        public void setName(String name) {
                this.name = name;
        }

        /*(non-Javadoc)
         * @see commonj.connector.metadata.description.FunctionDescription#getOutputDataDescription()
         */
        public commonj.connector.metadata.description.DataDescription getOutputDataDescription() {
                return outputDataDescription;
        }

        /*(non-Javadoc)
         * @see com.ibm.adapter.emd.extension.description.spi.J2CFunctionDescription#setOutputDataDescription(com.ibm.adapter.emd.extension.description.spi.DataDescription)
         */
        public void setOutputDataDescription(DataDescription outputDataDescription) {
                // Same cast as for input: only DataDescriptionImpl or null is accepted, and the
                // parameter list is left as is.
                this.outputDataDescription = (DataDescriptionImpl) outputDataDescription;
        }

}
