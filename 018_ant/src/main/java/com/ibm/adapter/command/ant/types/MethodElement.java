package com.ibm.adapter.command.ant.types;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;

/**
 * Ant element for one method; fields stay null until their nested element is configured.
 */
public class MethodElement extends DataType {
    private String methodName;
    private String inputDataType;
    private String outputDataType;
    private LinkedHashMap interactionSpec;

    /**
     *  Sets the MethodName attribute of the MethodElement object
     *
     *@param  name  The new MethodName value
     */
    public void addConfiguredName(Name name) {
        methodName = name.getValue();
    }

    /**
     *  Sets the InputDataType attribute of the MethodElement object
     *
     *@param  input  The new InputDataType value
     */
    public void addConfiguredInput(Input input) {
        // Input and J2CInput share this field, so whichever is configured last wins.
        inputDataType = input.getValue();
    }

    /**
     *  Sets the InputDataType attribute of the MethodElement object
     *
     *@param  input  The new InputDataType value
     */
    public void addConfiguredJ2CInput(J2CInput input) {
        // Overwrites any value set by an Input element, and the reverse.
        inputDataType = input.getValue();
    }

    /**
     *  Sets the OutputDataType attribute of the MethodElement object
     *
     *@param  output  The new OutputDataType value
     */
    public void addConfiguredOutput(Output output) {
        outputDataType = output.getValue();
    }

    /**
     *  Sets the InteractionSpec attribute of the MethodElement object
     *
     *@param  interaction  The new InteractionSpec value
     */
    public void addConfiguredInteractionSpec(InteractionSpec interaction) {
        // Keeps the map returned by the element itself, so later changes to it show here.
        interactionSpec = interaction.getPropertyMap();
    }

    /**
     *  Gets the MethodName attribute of the MethodElement object
     *
     *@return    The MethodName value
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     *  Gets the InputDataType attribute of the MethodElement object
     *
     *@return    The InputDataType value
     */
    public String getInputDataType() {
        return inputDataType;
    }

    /**
     *  Gets the OutputDataType attribute of the MethodElement object
     *
     *@return    The OutputDataType value
     */
    public String getOutputDataType() {
        return outputDataType;
    }

    /**
     *  Gets the InteractionSpec attribute of the MethodElement object
     *
     *@return    The InteractionSpec value
     */
    public LinkedHashMap getInteractionSpec() {
        return interactionSpec;
    }

    /**
     *  Gets the Method attribute of the MethodElement object
     *
     *@return    The Method value
     */
    public Object[] getMethod() {
        // Order is fixed: name, input type, output type, interaction spec; callers index by
        // position.
        return new Object[]{
                methodName,
                inputDataType,
                outputDataType,
                interactionSpec
                };
    }
}
