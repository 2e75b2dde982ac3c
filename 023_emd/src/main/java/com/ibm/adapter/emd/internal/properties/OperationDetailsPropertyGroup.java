/*
 * Builds the editable property tree for one operation: an optional operation-kind subgroup and a
 * details subgroup holding a required name plus input and output data type binding groups. When an
 * operation-kind property changes, the listener hands the kind values to the function builder and
 * reshapes both the function description and the details subgroup from the resulting function
 * types. It then reloads the properties from that description. initialize supplies the
 * description, class loader and service description that this path reads, so it must run before
 * any kind change is handled. clone rebinds the copied subgroup references and listeners to the
 * copy's own tree.
 */
package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.build.EMDOperation;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.build.FunctionBuilder;
import commonj.connector.metadata.build.FunctionType;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Holds the cloned function description as its model and keeps it in step with the function
 * builder's chosen operation kind.
 */
public class OperationDetailsPropertyGroup extends BasePropertyGroup
  
{
  public static final String OPERATION_KIND_GROUP_NAME = "OperationKindPropertyGroup"; //$NON-NLS-1$
  
  public static final String DEFINITION_GROUP_NAME = "OperationDefinitionPropertyGroup"; //$NON-NLS-1$

  public static final String DETAILS_GROUP_NAME = "DetailsPropertyGroup"; //$NON-NLS-1$

  public static final String DEFINITION_NAME = "DefinitionName"; //$NON-NLS-1$

  public static final String DATA_TYPE_BINDING_INPUT_GROUP_NAME = "DataTypeBindingInputPropertyGroup"; //$NON-NLS-1$

  public static final String DATA_TYPE_BINDING_OUTPUT_GROUP_NAME = "DataTypeBindingOutputPropertyGroup"; //$NON-NLS-1$

  /**
   * Created in the constructor and attached to every leaf property of operationKindPG; a clone
   * gets a new instance bound to itself.
   */
  IPropertyChangeListener operationKindSetterListener;

  /**
   * One instance is registered on both binding groups, so an edit on either side re-runs the
   * input/output consistency check.
   */
  IPropertyChangeListener inputOutputTypeSyncListener;

  /**
   * The function description held by this PG
   */
  FunctionDescription clonedFunctionDescription;

  /**
   * The functionBuilder this PG uses to configure itself based on operation
   * kinds
   */
  FunctionBuilder functionBuilder;

  /**
   * This property group is used to hold the operation kind properties
   */
  PropertyGroupWrapper operationKindPG;

  /**
   * This property is used to hold the operation name value
   */
  BaseSingleValuedProperty nameProperty;

  /**
   * This property group represents the input details of the operation
   */
  DataTypeBindingTypePropertyGroup inDataTypeBindingPropertyGroup;

  /**
   * This property group represents the output details of the operation
   */
  DataTypeBindingTypePropertyGroup outDataTypeBindingPropertyGroup;

  /**
   * This property group holds the name, input data type/binding type, and
   * the output data type/binding type properties
   */
  BasePropertyGroup detailsPG;

  /** 
   * MessageUtil with translated text accessors
   */
  MessageUtil messageUtil;

  /**
   * The entire serviceDescription for the EIS this operation is going against.
   */
  J2CServiceDescription j2cServiceDescription;

  /**
   * Class loader passed on to the data type binding groups.
   */
  ClassLoader emdClassLoader;

  /**
   * This PropertyChangeListener will change the FunctionTypes of this operation 
   * when the operationKindPropertyGroup's properties change.
   *
   */
  static class OperationKindSetterListener implements IPropertyChangeListener
  {

    /**
     * The group whose builder, description and layout this listener updates.
     */
    OperationDetailsPropertyGroup pg;

    public OperationKindSetterListener(OperationDetailsPropertyGroup pg)
    {
      this.pg = pg;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
      // Acts only for event type 0 with a non-null new value, or for event type 1; every other
      // event leaves the operation untouched.
      if ((evt.getPropertyChangeType() == 0 && evt
        .getNewValue() != null)
        || evt.getPropertyChangeType() == 1)
      {
        // The order matters: the builder first takes the current kind values, then the layout and
        // data descriptions are reshaped from its function types, then the builder writes into the
        // description, and the properties are reloaded last so they show the builder's result.
        pg.functionBuilder.setOperationKind(pg.operationKindPG.getWrappedPropertyGroup());
        pg.configureFromFunctionTypes(pg.functionBuilder.getFunctionTypes());
        pg.functionBuilder.updateFunctionDescription(pg.clonedFunctionDescription);
        pg.refreshPropertyGroupWithFunctionDescription();
      }
    }
  }
  
  /**
   * Keeps the output data type consistent with the input one while the output group offers the
   * same-as-input or custom choice.
   */
  static class InputOutputTypeSyncListener implements IPropertyChangeListener
  {
    DataTypeBindingTypePropertyGroup inDataTypeBindingPropertyGroup;

    DataTypeBindingTypePropertyGroup outDataTypeBindingPropertyGroup;   
    
    MessageUtil messageUtil;

    public InputOutputTypeSyncListener(
      DataTypeBindingTypePropertyGroup in,
      DataTypeBindingTypePropertyGroup out,
      MessageUtil messageUtil)
    {
      this.inDataTypeBindingPropertyGroup = in;
      this.outDataTypeBindingPropertyGroup = out;
      this.messageUtil = messageUtil;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
      // CustomProperty is present in the output group only in the layout that allows both same and
      // different input/output, so in every other layout this listener does nothing.
      if (evt.getPropertyChangeType() == 0
        && outDataTypeBindingPropertyGroup.getProperty("CustomProperty") != null) //$NON-NLS-1$
      {
        // With the same-as-input choice, the input data type value is copied into the output; a
        // failure is logged and not rethrown.
        if (messageUtil.getMessage(
          "SAME_AS_INPUT_DISPLAY_NAME").equals(((BaseSingleValuedProperty)outDataTypeBindingPropertyGroup
          .getProperty("CustomProperty")).getValueAsString())) //$NON-NLS-1$
        {
          try
          {
          outDataTypeBindingPropertyGroup.dataTypeProperty.setValue(inDataTypeBindingPropertyGroup.dataTypeProperty.getValue());
          }catch(CoreException e){LogFacility.logErrorMessage(e.getStatus());}
        }
        else
        {
          // With the custom choice, an output type equal to the input type is flagged invalid; if
          // either value is null, nothing is flagged.
          if(messageUtil.getMessage(
          "CUSTOM_DISPLAY_NAME").equals(((BaseSingleValuedProperty)outDataTypeBindingPropertyGroup
          .getProperty("CustomProperty")).getValueAsString()) //$NON-NLS-1$
          && inDataTypeBindingPropertyGroup.dataTypeProperty.getValue() != null
          && outDataTypeBindingPropertyGroup.dataTypeProperty.getValue() != null
          && inDataTypeBindingPropertyGroup.dataTypeProperty.getValue().equals(
          outDataTypeBindingPropertyGroup.dataTypeProperty.getValue()))
          {
            outDataTypeBindingPropertyGroup.dataTypeProperty
              .setValid(
                false,
                messageUtil.getMessage("MSG_INVALID_DATATYPE_IS_SAME")); //$NON-NLS-1$
          }
        }
      }
    }
    
  }

  public OperationDetailsPropertyGroup(
    FunctionBuilder functionBuilder,
    String eisType,
    MessageUtil messageUtil)
    throws CoreException
  {
    // The outer group is named DEFINITION_GROUP_NAME; detailsPG below reuses the same display name
    // and description.
    super(DEFINITION_GROUP_NAME, 
      messageUtil.getMessage("DEFINITION_GROUP_DISP_NAME"), //$NON-NLS-1$
      messageUtil.getMessage("DEFINITION_GROUP_DESC")); //$NON-NLS-1$
    this.messageUtil = messageUtil;
    if(LogFacility.trace)LogFacility.TrcEntry();
    this.functionBuilder = functionBuilder;

    operationKindSetterListener = new OperationKindSetterListener(this);

    // The kind subgroup exists only when the builder offers operation kinds; without it the
    // function types never change and initialize configures the layout once.
    if (functionBuilder.getOperationKinds() != null)
    {
      this.operationKindPG = new PropertyGroupWrapper(
        OPERATION_KIND_GROUP_NAME, 
        messageUtil.getMessage("OPERATION_KIND_DISPLAY_NAME"), //$NON-NLS-1$
        messageUtil.getMessage("OPERATION_KIND_DESCRIPTION"), //$NON-NLS-1$
        EMDDescriptor.EMD_SPEC_VERSION_1_1);
      operationKindPG.addPropertiesToPropertyGroup(functionBuilder
        .getOperationKinds());

      // The listener goes on the leaf properties, found recursively, because nested groups
      // themselves receive none.
      addListenerRecursively(operationKindPG, operationKindSetterListener);

      this.addProperty(operationKindPG);
    }

    detailsPG = new BasePropertyGroup(DETAILS_GROUP_NAME, 
      messageUtil.getMessage("DEFINITION_GROUP_DISP_NAME"), //$NON-NLS-1$
      messageUtil.getMessage("DEFINITION_GROUP_DESC")); //$NON-NLS-1$
    this.addProperty(detailsPG);

    // The operation name is a required, enabled String property placed in detailsPG.
    nameProperty = new BaseSingleValuedProperty(DEFINITION_NAME,
      messageUtil.getMessage(
        "DEFINITION_NAME_DISPLAY_NAME"), //$NON-NLS-1$
      messageUtil.getMessage(
        "DEFINITION_NAME_DESCRIPTION"), //$NON-NLS-1$
      String.class,
      detailsPG);
    nameProperty.setEnabled(true);
    nameProperty.setRequired(true);
    
    detailsPG.addProperty(nameProperty);

    // The boolean marks the input group (true) versus the output group (false); both share the
    // builder and EIS type.
    inDataTypeBindingPropertyGroup = new DataTypeBindingTypePropertyGroup(
      DATA_TYPE_BINDING_INPUT_GROUP_NAME, 
      true, 
      eisType,
      functionBuilder,
      messageUtil);

    outDataTypeBindingPropertyGroup = new DataTypeBindingTypePropertyGroup(
      DATA_TYPE_BINDING_OUTPUT_GROUP_NAME, 
      false, 
      eisType, 
      functionBuilder,
      messageUtil);
    
    inputOutputTypeSyncListener = new InputOutputTypeSyncListener(inDataTypeBindingPropertyGroup, outDataTypeBindingPropertyGroup,messageUtil);
    
    // Both binding groups start inside detailsPG; updatePG later detaches and re-adds them
    // according to the function types.
    inDataTypeBindingPropertyGroup.addPropertyChangeListener(inputOutputTypeSyncListener);
    detailsPG.addProperty(inDataTypeBindingPropertyGroup);
    
    outDataTypeBindingPropertyGroup.addPropertyChangeListener(inputOutputTypeSyncListener);
    detailsPG.addProperty(outDataTypeBindingPropertyGroup);
  }

  /**
   * Set the model object and update this propertygroup's properties based on
   * the operation type
   * 
   * @param clonedFunctionDescription
   * @param emdClassLoader
   * @param j2cServiceDescription
   */
  public void initialize(
    FunctionDescription clonedFunctionDescription,
    ClassLoader emdClassLoader,
    J2CServiceDescription j2cServiceDescription)
  {

    // These three values are read later by the listener path and by
    // refreshPropertyGroupWithFunctionDescription, so they are stored before any configuration.
    this.clonedFunctionDescription = clonedFunctionDescription;
    this.j2cServiceDescription = j2cServiceDescription;
    this.emdClassLoader = emdClassLoader;

    // Without operation kinds no kind listener exists, so the function types are applied here;
    // with kinds, layout and description are reshaped only when a kind property changes.
    if (functionBuilder.getOperationKinds() == null)
    {
      configureFromFunctionTypes(functionBuilder.getFunctionTypes());
      functionBuilder.updateFunctionDescription(clonedFunctionDescription);
    }
    // Always reloads name and binding groups from the description, even when the layout was not
    // reconfigured.
    refreshPropertyGroupWithFunctionDescription();
  }

  /**
   * Handle updating the references to class variables after a clone
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    
    // Field references copied by super.clone still point at the original's subgroups, so each one
    // is looked up again by name or path in the clone's own tree.
    try {
      OperationDetailsPropertyGroup clone = (OperationDetailsPropertyGroup) super
          .clone();

      // Update clone's references to subproperties
      if (operationKindPG != null)
        {
          clone.operationKindPG = (PropertyGroupWrapper) clone
          .getProperty(OPERATION_KIND_GROUP_NAME);
        }
     
      clone.detailsPG = (BasePropertyGroup) clone.getProperty(DETAILS_GROUP_NAME);
      
      // Looked up by the path DetailsPropertyGroup/DefinitionName inside the clone.
      clone.nameProperty = (BaseSingleValuedProperty) clone.getProperty(
        new Path(DETAILS_GROUP_NAME).append(DEFINITION_NAME));

      // Uses the path DetailsPropertyGroup/DataTypeBindingInputPropertyGroup, and the output group
      // below uses the matching output name.
      clone.inDataTypeBindingPropertyGroup = (DataTypeBindingTypePropertyGroup) clone
        .getProperty(new Path(DETAILS_GROUP_NAME).append(
          DATA_TYPE_BINDING_INPUT_GROUP_NAME));

      clone.outDataTypeBindingPropertyGroup = (DataTypeBindingTypePropertyGroup) clone
        .getProperty(new Path(DETAILS_GROUP_NAME).append(
          DATA_TYPE_BINDING_OUTPUT_GROUP_NAME));
      
      // A lookup returns null when updatePG left that group out of detailsPG, for example the
      // output group after an INPUT_ONLY layout, so the original's detached group is cloned
      // separately.
      if(clone.inDataTypeBindingPropertyGroup == null)
        clone.inDataTypeBindingPropertyGroup = (DataTypeBindingTypePropertyGroup) this.inDataTypeBindingPropertyGroup.clone();
      if(clone.outDataTypeBindingPropertyGroup == null)
        clone.outDataTypeBindingPropertyGroup = (DataTypeBindingTypePropertyGroup) this.outDataTypeBindingPropertyGroup.clone();
      
      // A new sync listener bound to the clone's groups keeps edits in the clone from reaching the
      // original's groups; messageUtil is shared.
      clone.inputOutputTypeSyncListener = new InputOutputTypeSyncListener(clone.inDataTypeBindingPropertyGroup,
        clone.outDataTypeBindingPropertyGroup,
        messageUtil);
      
      clone.inDataTypeBindingPropertyGroup.addPropertyChangeListener(clone.inputOutputTypeSyncListener);
      clone.outDataTypeBindingPropertyGroup.addPropertyChangeListener(clone.inputOutputTypeSyncListener);

      // Clone's operationKindPG has cloned descriptors, so add a listener
      // bound to the clone again
      if (functionBuilder.getOperationKinds() != null)
      {
        clone.operationKindSetterListener = new OperationKindSetterListener(
          clone);
        addListenerRecursively(clone.operationKindPG, clone.operationKindSetterListener);
      }

      
      return clone;
    } catch (Exception e) {  
    // Any failure during rebinding makes clone return null instead of throwing.
    return null;
    }
  }

  /**
   * The description is reshaped before the layout; both read the same function type array.
   */
  private void configureFromFunctionTypes(FunctionType[] functionTypes)
  {
    updateFunctionDescription(functionTypes);
    updatePG(functionTypes);
  }

  private void updatePG(FunctionType[] functionTypes)
  {
    // Both binding groups are detached and the output group's four properties removed, so each
    // branch below rebuilds the layout from an empty state whatever the previous kind was.
    detailsPG.remove(inDataTypeBindingPropertyGroup);
    detailsPG.remove(outDataTypeBindingPropertyGroup);

    // customProperty is re-enabled before removal, so it is enabled whenever a later branch adds
    // it back.
    outDataTypeBindingPropertyGroup.customProperty.setEnabled(true);
    outDataTypeBindingPropertyGroup
      .remove(outDataTypeBindingPropertyGroup.customProperty);
    outDataTypeBindingPropertyGroup
      .remove(outDataTypeBindingPropertyGroup.dataTypeProperty);
    outDataTypeBindingPropertyGroup
      .remove(outDataTypeBindingPropertyGroup.bindingSelectionProperty);
    outDataTypeBindingPropertyGroup
      .remove(outDataTypeBindingPropertyGroup.bindingTypeProperty);

    // Resets the input display name, because the INPUT_OUTPUT_SAME branch may have renamed it on
    // an earlier call.
    inDataTypeBindingPropertyGroup.setDisplayName(messageUtil.getMessage(
      "DATA_TYPE_BINDING_INPUT_DISPLAY_NAME")); //$NON-NLS-1$

    // Branches are tried in order and only the first match applies; for example
    // {INPUT_OUTPUT_SAME, INPUT_ONLY} takes the second branch, and types matching none leave
    // detailsPG holding only the name property.
    if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.INPUT_OUTPUT_DIFFERENT)
      && EMDOperation.containsFunctionType(
        functionTypes,
        FunctionType.INPUT_OUTPUT_SAME))
    {
      // Have 2 binding groups (input and output) configured for different
      // input/output. The user can select between using the same
      // info for input and output or to specify separate info for the output
      detailsPG.addProperty(inDataTypeBindingPropertyGroup);

      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.customProperty);
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.dataTypeProperty);
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.bindingSelectionProperty);
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.bindingTypeProperty);

      detailsPG.addProperty(outDataTypeBindingPropertyGroup);
    }
    else if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.INPUT_OUTPUT_SAME))
    {
      // Input/output are the same in all respects. Just display the input
      // binding group
      inDataTypeBindingPropertyGroup.setDisplayName(messageUtil.getMessage("DATA_TYPE_BINDING_INPUT_OUTPUT_DISPLAY_NAME")); //$NON-NLS-1$
      // Only the input group is shown, under the combined input/output display name.
      detailsPG.addProperty(inDataTypeBindingPropertyGroup);
    }
    else if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.INPUT_OUTPUT_DIFFERENT))
    {
      // Have 2 binding groups (input and output) configured for different
      // input/output. This binding type configures the output group without
      // the custom property so the user specifies the output individually
      detailsPG.addProperty(inDataTypeBindingPropertyGroup);

      // Same output layout as the first branch but without customProperty, so the sync listener
      // never acts here.
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.dataTypeProperty);
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.bindingSelectionProperty);
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.bindingTypeProperty);

      detailsPG.addProperty(outDataTypeBindingPropertyGroup);
    }
    else if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.INPUT_ONLY))
    {
      // Just display the input binding group
      detailsPG.addProperty(inDataTypeBindingPropertyGroup);
    }
    else if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.OUTPUT_ONLY))
    {
      // Just display the output binding group
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.dataTypeProperty);
      // Output-only layout: the input group stays detached from detailsPG.
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.bindingSelectionProperty);
      outDataTypeBindingPropertyGroup
        .addProperty(outDataTypeBindingPropertyGroup.bindingTypeProperty);

      detailsPG.addProperty(outDataTypeBindingPropertyGroup);
    }

  }

  /**
   * Ensures the description has exactly the data descriptions the function types need; existing
   * ones are kept and only missing ones are created from the factory.
   */
  private void updateFunctionDescription(FunctionType[] functionTypes)
  {
    if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.INPUT_OUTPUT_DIFFERENT)
      || EMDOperation.containsFunctionType(
        functionTypes,
        FunctionType.INPUT_OUTPUT_SAME))
    {
      // With either input/output type both descriptions must exist; for example switching from
      // INPUT_ONLY keeps the existing input description and adds an empty output one.
      if (this.clonedFunctionDescription.getInputDataDescription() == null)
      {

        clonedFunctionDescription
          .setInputDataDescription(ServiceDescriptionFactory.getFactory()
            .createDataDescription());
      }
      if (this.clonedFunctionDescription.getOutputDataDescription() == null)
      {
        clonedFunctionDescription
          .setOutputDataDescription(ServiceDescriptionFactory.getFactory()
            .createDataDescription());
      }
    }
    else if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.INPUT_ONLY))
    {
      // INPUT_ONLY is checked before OUTPUT_ONLY, so if both are present the output description is
      // cleared.
      if (this.clonedFunctionDescription.getInputDataDescription() == null)
      {
        clonedFunctionDescription
          .setInputDataDescription(ServiceDescriptionFactory.getFactory()
            .createDataDescription());
      }
      // Make sure the out data description has been nulled out
      clonedFunctionDescription.setOutputDataDescription(null);

    }
    else if (EMDOperation.containsFunctionType(
      functionTypes,
      FunctionType.OUTPUT_ONLY))
    {
      // Output-only keeps an existing output description and clears the input one.
      if (this.clonedFunctionDescription.getOutputDataDescription() == null)
      {
        clonedFunctionDescription
          .setOutputDataDescription(ServiceDescriptionFactory.getFactory()
            .createDataDescription());
      }
      // Make sure the in data description has been nulled out
      clonedFunctionDescription.setInputDataDescription(null);
    }
    else
    {
      // Ensure that we don't have any in/out data descriptions when no
      // known function type is set up.
      this.clonedFunctionDescription.setInputDataDescription(null);
      // With no recognised function type both sides are cleared, which matches updatePG showing no
      // binding group.
      this.clonedFunctionDescription.setOutputDataDescription(null);
    }

  }

  /**
   * Copies the description back into the properties; this runs last in each update path so the UI
   * reflects the model.
   */
  private void refreshPropertyGroupWithFunctionDescription()
  {
    try
    {
      // The name property is written only when the description has a name.
      if (this.clonedFunctionDescription.getName() != null) 
      {
      this.nameProperty.setValue(this.clonedFunctionDescription.getName());
      }

      // A side cleared by updateFunctionDescription is passed as null, and the binding group is
      // left to handle that; a CoreException from either group is logged and stops the remaining
      // steps.
      this.inDataTypeBindingPropertyGroup
      .initializeFromModel((DataDescription) this.clonedFunctionDescription
          .getInputDataDescription(),
        emdClassLoader,
        j2cServiceDescription);
      this.outDataTypeBindingPropertyGroup
        .initializeFromModel((DataDescription) this.clonedFunctionDescription
          .getOutputDataDescription(),
        emdClassLoader,
        j2cServiceDescription);
    }
    catch(CoreException e){LogFacility.logErrorMessage(e.getStatus());}

  }

  /**
   * Return the EMD FunctionDescription object encapsulated here
   */
  public FunctionDescription getFunctionDescription()
  {
    // Returns the same description instance that this group mutates.
    return clonedFunctionDescription;
  }

  /**
   * If the input propertyGroups contains other propertyGroups, attempt to add
   * this propertyChangeListener to each Property into this propertyGroup and
   * all recursively contained propertyGroups
   * 
   * @param propertyGroup
   * @param propertyChangeListener
   */
  private void addListenerRecursively(
    IPropertyGroup propertyGroup,
    IPropertyChangeListener propertyChangeListener)
  {
    // Walks the group tree depth-first: nested groups are recursed into and only leaf properties
    // receive the listener; a null property array is skipped.
    IPropertyDescriptor[] subPropertyGroupProperties = propertyGroup
      .getProperties();
    if (subPropertyGroupProperties != null)
    {
      for (int i = 0; i < subPropertyGroupProperties.length; i++)
      {
        if (PropertyHelper.isPropertyGroup(subPropertyGroupProperties[i]))
        {
          addListenerRecursively(
            (IPropertyGroup) subPropertyGroupProperties[i],
            propertyChangeListener);
        }
        else
        {
          subPropertyGroupProperties[i]
            .addPropertyChangeListener(propertyChangeListener);
        }
      }
    }
  }

}
