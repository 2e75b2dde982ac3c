package com.ibm.adapter.j2c.command.properties;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Business method property group.
 * 		<li>Container used to persist and render business methods in the model. 
 * 		<li>Inside there is a single valued property storing the method name, 
 * 			as well as other values for inputs & outputs.
 */
public class BusinessMethodPropertyGroup extends BasePropertyGroup {

	/* Property group name */
	public static final String NAME_BUSINESS_METHOD_PROPERTY_GROUP = "BusinessMethodPropertyGroup";

	/* Property names */
	public static final String NAME_BUSINESS_METHOD_NAME_PROPERTY 				= "Name";
	public static final String NAME_BUSINESS_METHOD_INPUT_PROPERTY 			= "InputType";
	public static final String NAME_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY 	= "InputAsOutput";
	public static final String NAME_BUSINESS_METHOD_OUTPUT_PROPERTY 			= "OutputType";
	public static final String NAME_BUSINESS_METHOD_CONFIG_PROPERTY 			= "ConfigParameter";
	public static final String NAME_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP 	= "InputTypeModelPropertyGroup";
	public static final String NAME_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP = "OutputTypeModelPropertyGroup";

	
	/* Default group properties */
	protected BusinessMethodNameProperty 		name_;	
	protected BusinessMethodIOProperty			input_;
	protected BaseSingleValuedProperty			inputAsOutput_;
	protected BusinessMethodIOProperty			output_;
	protected BusinessMethodConfigProperty	 	config_;
	/**
	 * The two model groups are registered with addProperty, and clone reassigns these
	 * fields.
	 */
	protected BusinessMethodIOModelPropertyGroup input_model_PG;
	protected BusinessMethodIOModelPropertyGroup output_model_PG;
	

	/**
	 * Constructor method
	 * @throws CoreException
	 */
	public BusinessMethodPropertyGroup() throws CoreException {
		super(NAME_BUSINESS_METHOD_PROPERTY_GROUP, 
			  NAME_BUSINESS_METHOD_PROPERTY_GROUP, 
			  NAME_BUSINESS_METHOD_PROPERTY_GROUP);
		initialize();	
	}
	
	
	/**
	 * Get name property
	 * @return Property 
	 */
	public BaseSingleValuedProperty getNameProperty() {
		return name_;
	}	
	
	/**
	 * Get method name
	 * @return String 
	 */
	public String getMethodName() {
		// The cast is redundant, since getValueAsString already returns a String.
		return (String)name_.getValueAsString();
	}
	
	/**
	 * Set method name
	 * @param name of the method
	 */
	public void setMethodName(String name) throws CoreException {
		// Set
		name_.setValueAsString(name);
	}
	
	/**
	 * Set method input
	 */
	public void setMethodInput(String input) throws CoreException {
		// Set
		input_.setValueAsString(input);
	}
	
	/**
	 * Set method output
	 */
	public void setMethodOutput(String output) throws CoreException {
		
		// Set
		output_.setValueAsString( output );
	}
	
	/**
	 * Set input parameters
	 */
	public void setInputParameters(J2CParameterDescription[] descs) throws CoreException {
		// Get model group
		BaseMultiValuedProperty parameters = 
			(BaseMultiValuedProperty)input_model_PG.getProperty(BusinessMethodIOModelPropertyGroup.PARAMETER_DESCRIPTIONS);
		
		// Set it
		if (descs != null) {
			// Values are appended and never replaced, so calling this twice duplicates the
			// descriptions. A null array does nothing.
			for (int i=0; i < descs.length; i++) {
				parameters.addValue( descs[i] );
			}
		}
	}
	
	/**
	 * Set input as output
	 * @param boolean
	 */
	public void setInputAsOutput(boolean flag) throws CoreException {
		inputAsOutput_.setValue(flag ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Should the input be used as output
	 * @return boolean
	 */
	public boolean useInputForOutput() {
		// Relies on initialize having set FALSE; a null value would throw a NullPointerException
		// here.
		return ((Boolean)inputAsOutput_.getValue()).booleanValue();
	}
	
	/**
	 * Set support import
	 * @param boolean
	 */
	public void setSupportImport(boolean flag) {
		// Set input
		if (input_ != null) {
			input_.setSupportImport(flag);
		}
		// set output
		if (output_ != null) {
			output_.setSupportImport(flag);
		}
	}
	/**
	 * Initialization method
	 * @throws CoreException
	 */	
	protected void initialize() throws CoreException {
			
		// The method name
		name_ = new BusinessMethodNameProperty(
				NAME_BUSINESS_METHOD_NAME_PROPERTY,
				null,
				null,
				this);			
		// Only the name is required. Input, output and config are left optional.
		name_.setRequired(true);
		
		// The method input or input type where the 2nd parameter is if 
		// the property is a method input property
		input_ = new BusinessMethodIOProperty(
				NAME_BUSINESS_METHOD_INPUT_PROPERTY,
				null,
				null,
				this,
				true);			
		
		// The method input model property group
		input_model_PG = new BusinessMethodIOModelPropertyGroup(NAME_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP);
		addProperty(input_model_PG);
		
		// The input as output property
		inputAsOutput_ = new BaseSingleValuedProperty(
				NAME_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY,
				null,
				null,
				Boolean.class,
				this);			
		inputAsOutput_.setDefaultValue(Boolean.FALSE);
		// Set explicitly as well as by default, so useInputForOutput never unboxes a null.
		inputAsOutput_.setValue(Boolean.FALSE);
		
		// The method output or output type where the 2nd parameter is if 
		// the property is a method output property
		output_ = new BusinessMethodIOProperty(
				NAME_BUSINESS_METHOD_OUTPUT_PROPERTY,
				null,
				null,
				this,
				false);			
		
		// The method output model property group
		output_model_PG = new BusinessMethodIOModelPropertyGroup(NAME_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP);
		addProperty(output_model_PG);			
		
		// The config parameter property
		config_ = new BusinessMethodConfigProperty(
				NAME_BUSINESS_METHOD_CONFIG_PROPERTY,
				NAME_BUSINESS_METHOD_CONFIG_PROPERTY,
				null,
				this);
		// Set before the listeners are attached, so this initial value fires no syncing.
		config_.setValue(Boolean.FALSE);
		
		// Add this as a property change listener
		name_.addPropertyChangeListener(this);
		// The group listens to its own properties so that propertyChange can keep the output in
		// step with the input.
		input_.addPropertyChangeListener(this);
		inputAsOutput_.addPropertyChangeListener(this);
		output_.addPropertyChangeListener(this);
		config_.addPropertyChangeListener(this);
	}

	/**
	 * @see java.lang.Object#clone()
	 */ 
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		// clone shallow
		BusinessMethodPropertyGroup wm = (BusinessMethodPropertyGroup)super.clone();
		
		// grab the cloned properties
		BusinessMethodNameProperty name	= 
			(BusinessMethodNameProperty)wm.getProperty(NAME_BUSINESS_METHOD_NAME_PROPERTY);
		// After the shallow copy the fields still point at the original's properties. The clone's
		// own copies are looked up by name so that edits reach the right objects.
		BusinessMethodIOProperty input =
			(BusinessMethodIOProperty)wm.getProperty(NAME_BUSINESS_METHOD_INPUT_PROPERTY);
		BaseSingleValuedProperty inputAsOutput =
			(BaseSingleValuedProperty)wm.getProperty(NAME_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY);
		BusinessMethodIOProperty output	= 
			(BusinessMethodIOProperty)wm.getProperty(NAME_BUSINESS_METHOD_OUTPUT_PROPERTY);
		BusinessMethodConfigProperty config	= 
			(BusinessMethodConfigProperty)wm.getProperty(NAME_BUSINESS_METHOD_CONFIG_PROPERTY);
		
		// reset internal properties
		wm.name_ = name;
		wm.input_ = input;
		wm.output_ = output;
		wm.inputAsOutput_ = inputAsOutput;
		wm.config_ = config;
		wm.input_model_PG = (BusinessMethodIOModelPropertyGroup)wm.getProperty(NAME_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP);
		wm.output_model_PG = (BusinessMethodIOModelPropertyGroup)wm.getProperty(NAME_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP);
		
		//  Need to reset property change listeners
		name.addPropertyChangeListener(wm);
		input.addPropertyChangeListener(wm);
		inputAsOutput.addPropertyChangeListener(wm);
		output.addPropertyChangeListener(wm);
		config.addPropertyChangeListener(wm);

		return wm;
	}
	
	/**
	 * Keeps the output in sync with the input while the input is used as output.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		
		// Get the event type
		switch (e.getPropertyChangeType()) {
			// Type 0 is the only change type handled; all others are ignored.
			case 0:
				Object source = e.getSource();
				// While the input doubles as output, every input change is copied to the output
				// even if the output is disabled. Its enabled state is restored afterwards.
				if (source.equals(input_)) {
					// Should the input as output value be checked
					boolean originalValue = ((Boolean)inputAsOutput_.getValue()).booleanValue();
					if (originalValue) {
						boolean isOutputEnabled = output_.isEnabled();
						output_.internalSetEnabled(true);
						try {
							output_.setValue(input_.getValue());
						} catch (Exception ex) {}
						output_.internalSetEnabled(isOutputEnabled);
					}
				} else if (source.equals(inputAsOutput_)) {
					// Should the output be enabled
					boolean newValue = ((Boolean)e.getNewValue()).booleanValue();
					if (newValue) {
						try {
							output_.setValue(input_.getValue());
						} catch (Exception ex) {}
					}
					// Turning input-as-output on copies the input once and locks the output.
					// Turning it off only unlocks it and keeps the last copied value.
					output_.setEnabled(!newValue);
				}
				break;
			default:
				
				break;
		}
	}

	public void dispose() {
		// nothing to do
	}
	
}
