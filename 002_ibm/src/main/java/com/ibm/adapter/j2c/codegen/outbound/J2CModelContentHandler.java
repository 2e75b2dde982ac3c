/*
 * Keeps a J2C model of connections, their interactions, and the factory, spec, argument, command
 * and output settings in step with J2C doclet tags found in annotated Java source. Added or
 * removed doclet objects are dispatched to docletSwitch, which, depending on the inherited state,
 * either builds and attaches the matching model object or looks it up and detaches it. Changed
 * features go through modifySwitch, one FeatureChange at a time. Removals of class-name doclets
 * for spec and factory holders are queued in postDeletions and settled in endModel by
 * deleteSwitch. The model is the root of a meta resource in the project, created on first access
 * and cached by startModel.
 */
package com.ibm.adapter.j2c.codegen.outbound;

import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;
import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletSwitch;
import com.ibm.adapter.j2c.J2CModel.ArgumentType;
import com.ibm.adapter.j2c.J2CModel.CommandBeanType;
import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.J2CModel;
import com.ibm.adapter.j2c.J2CModel.J2CModelFactory;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.OutputType;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.change.FeatureChange;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

/**
 * Content handler that updates a J2CModel in response to doclet changes
 * 
 */
public class J2CModelContentHandler extends AbstractModelContentHandlerImpl {

	/**
	 * Handles added doclet objects in state 0 and removed ones in state 1. In state 0 each case
	 * builds its model object and finds the parent model object through the annotation link of the
	 * doclet's container. When that container has no model object yet, the case dispatches the
	 * container first, so a child doclet arriving before its parent still gets attached. Doclet
	 * and model type names cross over: doclet ConnectionSpecType and InteractionSpecType map to
	 * model ConnectionSpecType1 and InteractionSpecType1 on the connection, and the reverse pairs
	 * map onto the interaction.
	 */
	private J2CDocletSwitch docletSwitch = new J2CDocletSwitch() {
		public Object caseManagedConnectionFactoryPropertyType(
				ManagedConnectionFactoryPropertyType object) {
			Property obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createProperty();
				obj.setName(object.getName());
				obj.setValue(object.getValue());
				markNew(obj);
				J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				// The factory holder is created lazily, so a property seen before its class-name
				// doclet still has a place; caseManagedConnectionFactoryType later reuses this
				// holder rather than replacing it.
				if (j2cConnection.getManagedConnectionFactory() == null) {
					com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType cf = J2CModelFactory.eINSTANCE
							.createManagedConnectionFactoryType();
					j2cConnection.setManagedConnectionFactory(cf);
					markNew(cf);
				}
				j2cConnection.getManagedConnectionFactory()
						.getProperty().add(obj);
				return obj;
			case 1:
				// Removal finds the property through its annotation link and detaches it; the
				// holder stays even when its list becomes empty.
				obj = (Property) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(obj);
				((com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType) obj
						.eContainer()).getProperty().remove(obj);
				break;
			}
			return null;
		}

		public Object caseManagedConnectionFactoryType(
				ManagedConnectionFactoryType object) {
			com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType obj = null;
			switch (state) {
			case 0:
				J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				// An existing holder is reused so that properties already attached to it survive;
				// only the class name is overwritten, and the object is marked dirty rather than
				// new.
				obj = j2cConnection.getManagedConnectionFactory();
				if (obj == null) {
					obj = J2CModelFactory.eINSTANCE
							.createManagedConnectionFactoryType();
					j2cConnection.setManagedConnectionFactory(obj);
				}
				obj.setClassName(object.getClass_());
				markDirty(obj);
				return obj;
			case 1:
				// Removal is deferred. deleteSwitch in endModel then decides whether the holder is
				// deleted or only loses its class name, depending on whether any properties remain
				// at that point.
				markForPostModelDeletion(object);
				break;
			}
			return null;
		}

		public Object caseConnectionFactoryType(ConnectionFactoryType object) {
			com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType obj = null;
			switch (state) {
			case 0:
				J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				obj = j2cConnection.getConnectionFactory();
				if (obj == null) {
					obj = J2CModelFactory.eINSTANCE.createConnectionFactoryType();
					j2cConnection.setConnectionFactory(obj);
				}
				obj.setJndiName(object.getJndiName());
				markDirty(obj);
				return obj;
			case 1:
				// The connection factory holds only a JNDI name and no property list, so its
				// removal detaches it at once instead of being deferred.
				obj = (com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(obj);
				((J2CConnection)obj.eContainer()).setConnectionFactory(null);
				break;
			}
			return null;
		}

		public Object caseJ2CTypeTags(J2CTypeTags object) {
			J2CConnection j2cConnection = null;
			switch (state) {
			case 0:
				j2cConnection = J2CModelFactory.eINSTANCE.createJ2CConnection();
				// The connection is named after the class being processed; caseJ2CMethodTags and
				// getJ2CConnection match interactions to connections by this name.
				j2cConnection.setName(currentClass.getName());
				markNew(j2cConnection);
				getJ2CModel().getConnection().add(j2cConnection);
				return j2cConnection;
			case 1:
				j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(j2cConnection);
				getJ2CModel().getConnection().remove(j2cConnection);
				return null;
			}
			return null;
		}

		public Object caseJ2CMethodTags(J2CMethodTags object) {
			J2CInteraction j2cInteraction = null;
			switch (state) {
			case 0:
				// The method-tag doclet sits inside an EAnnotation whose model element is the
				// operation; that operation's name becomes the interaction name.
				EOperation operation = (EOperation) ((EAnnotation) object
						.eContainer()).getEModelElement();
				j2cInteraction = J2CModelFactory.eINSTANCE
						.createJ2CInteraction();
				j2cInteraction.setName(operation.getName());
				markNew(j2cInteraction);
				// Looks up the connection by the name of the operation's containing class. If none
				// is found, a connection named after currentClass is created and added, so the
				// interaction is never left without a parent.
				J2CConnection j2cConnection = getJ2CConnection(operation
						.getEContainingClass().getName());
				if (j2cConnection == null) {
					j2cConnection = J2CModelFactory.eINSTANCE
							.createJ2CConnection();
					j2cConnection.setName(currentClass.getName());
					markNew(j2cConnection);
					getJ2CModel().getConnection().add(j2cConnection);
				}
				j2cConnection.getInteraction().add(j2cInteraction);
				return j2cInteraction;
			case 1:
				j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(j2cInteraction);
				((J2CConnection) j2cInteraction.eContainer())
						.getInteraction().remove(j2cInteraction);
				return null;
			}
			return null;
		}

		public Object caseConnectionSpecPropertyType(
				ConnectionSpecPropertyType object) {
			Property obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createProperty();
				obj.setName(object.getName());
				obj.setValue(object.getValue());
				markNew(obj);
				J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				// The connection-level spec holder is created lazily on the first property,
				// matching the reuse in caseConnectionSpecType.
				if (j2cConnection.getConnectionSpec() == null) {
					ConnectionSpecType1 cs = J2CModelFactory.eINSTANCE
							.createConnectionSpecType1();
					j2cConnection.setConnectionSpec(cs);
					markNew(cs);
				}
				j2cConnection.getConnectionSpec().getProperty().add(
						obj);
				return obj;
			case 1:
				obj = (Property) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(obj);
				((ConnectionSpecType1) obj.eContainer())
						.getProperty().remove(obj);
				break;
			}
			return null;
		}

		public Object caseConnectionSpecType(ConnectionSpecType object) {
			ConnectionSpecType1 obj = null;
			switch (state) {
			case 0:
				J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				obj = j2cConnection.getConnectionSpec();
				if (obj == null) {
					obj = J2CModelFactory.eINSTANCE
							.createConnectionSpecType1();
					j2cConnection.setConnectionSpec(obj);
				}
				obj.setClassName(object.getClass_());
				markDirty(obj);
				return obj;
			case 1:
				// Deferred like the managed factory holder, because properties may still refer to
				// this holder.
				markForPostModelDeletion(object);
				break;
			}
			return null;
		}

		public Object caseConnectionSpecPropertyType1(
				ConnectionSpecPropertyType1 object) {
			Property obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createProperty();
				obj.setName(object.getName());
				obj.setValue(object.getValue());
				// Unlike connection-level spec properties, interaction-level ones also carry an
				// argument binding.
				obj.setArgumentBinding(object.getArgumentBinding());
				markNew(obj);
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				// The interaction-level spec holder is created lazily; caseConnectionSpecType1
				// later fills in its class name.
				if (j2cInteraction.getConnectionSpec() == null) {
					com.ibm.adapter.j2c.J2CModel.ConnectionSpecType cs = J2CModelFactory.eINSTANCE
							.createConnectionSpecType();
					j2cInteraction.setConnectionSpec(cs);
					markNew(cs);
				}
				j2cInteraction.getConnectionSpec().getProperty().add(
						obj);
				return obj;
			case 1:
				obj = (Property) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(obj);
				((com.ibm.adapter.j2c.J2CModel.ConnectionSpecType) obj.eContainer())
						.getProperty().remove(obj);
				break;
			}
			return null;
		}

		public Object caseConnectionSpecType1(
				com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 object) {
			com.ibm.adapter.j2c.J2CModel.ConnectionSpecType obj = null;
			switch (state) {
			case 0:
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				obj = j2cInteraction.getConnectionSpec();
				if (obj == null) {
					obj = J2CModelFactory.eINSTANCE
							.createConnectionSpecType();
					j2cInteraction.setConnectionSpec(obj);
				}
				obj.setClassName(object.getClass_());
				markDirty(obj);
				return obj;
			case 1:
				// Deferred to endModel, where deleteSwitch keeps the holder if properties remain.
				markForPostModelDeletion(object);
				break;
			}
			return null;
		}

		public Object caseDataBindingType(DataBindingType object) {
			ArgumentType obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createArgumentType();
				obj.setInput(object.getInput());
				obj.setOutput(object.getOutput());
				markNew(obj);
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				// An interaction keeps a single argument, so setArgument replaces any earlier one.
				j2cInteraction.setArgument(obj);
				return obj;
			case 1:
				obj = (ArgumentType) AnnotationUtil.INSTANCE.getModelObject(object);
				markForDeletion(obj);
				((J2CInteraction) obj.eContainer()).setArgument(null);
				break;
			}
			return null;
		}

		public Object caseInteractionSpecPropertyType(
				InteractionSpecPropertyType object) {
			Property obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createProperty();
				obj.setName(object.getName());
				obj.setValue(object.getValue());
				obj.setArgumentBinding(object.getArgumentBinding());
				markNew(obj);
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				// The interaction spec holder is created lazily, so the property can be attached
				// even before an InteractionSpecType1 doclet is seen.
				if (j2cInteraction.getInteractionSpec() == null) {
					InteractionSpecType is = J2CModelFactory.eINSTANCE
							.createInteractionSpecType();
					j2cInteraction.setInteractionSpec(is);
					markNew(is);
				}
				j2cInteraction.getInteractionSpec().getProperty()
						.add(obj);
				return obj;
			case 1:
				obj = (Property) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(obj);
				// The property's container is the interaction spec holder, and that holder's
				// container is the interaction. When the interaction has a command bean with a
				// class name, that Java class is deleted before the property is detached.
				J2CInteraction interaction = (J2CInteraction) obj.eContainer().eContainer();
				if (interaction.getCommandBean() != null &&
				    interaction.getCommandBean().getClassName() != null) {
					//Remove the command class of the interaction
					removeCommandClass(interaction);
				}
				((InteractionSpecType) obj.eContainer())
						.getProperty().remove(obj);
				break;
			}
			return null;
		}

		public Object caseInteractionSpecType(
				com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType object) {
			com.ibm.adapter.j2c.J2CModel.InteractionSpecType1 obj = null;
			switch (state) {
			case 0:
				J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				// The connection-level interaction spec is reused if present, and only its class
				// name is updated.
				obj = j2cConnection.getInteractionSpec();
				if (obj == null) {
					obj = J2CModelFactory.eINSTANCE
							.createInteractionSpecType1();
					j2cConnection.setInteractionSpec(obj);
				}
				obj.setClassName(object.getClass_());
				markDirty(obj);
				return obj;
			case 1:
				obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecType1) AnnotationUtil.INSTANCE
						.getModelObject(object);
				// This connection-level holder has no deferred path, so it is detached at once.
				markForDeletion(obj);
				((J2CConnection) obj.eContainer())
						.setInteractionSpec(null);
				break;
			}
			return null;
		}

		public Object caseInteractionSpecType1(
				com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1 object) {
			InteractionSpecType obj = null;
			switch (state) {
			case 0:
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				obj = j2cInteraction.getInteractionSpec();
				if (obj == null) {
					obj = J2CModelFactory.eINSTANCE
							.createInteractionSpecType();
					j2cInteraction.setInteractionSpec(obj);
				}
				obj.setClassName(object.getClass_());
				markDirty(obj);
				return obj;
			case 1:
				// Deferred, because interaction spec properties may still be attached to this
				// holder.
				markForPostModelDeletion(object);
				break;
			}
			return null;
		}

		public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
			J2CConnection j2cConnection = null;
			switch (state) {
			case 0:
				j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cConnection == null)
					j2cConnection = (J2CConnection) doSwitch(object
							.eContainer());
				// Besides setting the WSDL on the connection, every interaction of that connection
				// is marked dirty, not only the connection itself.
				j2cConnection.setWsadie5xWSDL(object.getWsdl());
				for (Iterator i = j2cConnection.getInteraction().iterator(); i
						.hasNext();)
					markDirty((EObject) i.next());
				return j2cConnection;
			case 1:
				// The connection is reached through the style doclet's own annotation link. A null
				// result is tolerated, in which case nothing is changed.
				j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
						.getModelObject(object);
				if (j2cConnection != null) {
					j2cConnection.setWsadie5xWSDL(null);
					for (Iterator i = j2cConnection.getInteraction().iterator(); i
							.hasNext();)
						markDirty((EObject) i.next());
				}
				break;
			}
			return null;
		}

		public Object caseCommandType(CommandType object) {
			CommandBeanType obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createCommandBeanType();
				obj.setClassName(object.getClass_());
				obj.setInputName(object.getInputName());
				obj.setOutputName(object.getOutputName());
				markNew(obj);
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				// An interaction holds one command bean, so setCommandBean replaces any earlier
				// bean.
				j2cInteraction.setCommandBean(obj);
				return obj;
			case 1:
				obj = (CommandBeanType) AnnotationUtil.INSTANCE.getModelObject(object);
				markForDeletion(obj);
				// removeCommandClass reads the class name through interaction.getCommandBean(), so
				// it must run before the bean is cleared on the next line.
				removeCommandClass((J2CInteraction) obj.eContainer());
				((J2CInteraction) obj.eContainer()).setCommandBean(null);
				break;
			}
			return null;
		}

		public Object caseInteractionSpecReturnPropertyType(
				InteractionSpecReturnPropertyType object) {
			com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType obj = null;
			switch (state) {
			case 0:
				obj = J2CModelFactory.eINSTANCE.createInteractionSpecReturnPropertyType();
				obj.setName(object.getName());
				obj.setOutputBinding(object.getOutputBinding());
				markNew(obj);
				J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
						.getModelObject(object.eContainer());
				if (j2cInteraction == null)
					j2cInteraction = (J2CInteraction) doSwitch(object
							.eContainer());
				// The output holder is created only when the first return property arrives.
				if (j2cInteraction.getOutput() == null ) {
					OutputType output = J2CModelFactory.eINSTANCE.createOutputType();
					j2cInteraction.setOutput(output);
					markNew(output);
				}
				j2cInteraction.getOutput().getInteractionSpecReturnProperty().add(obj);
				return obj;
			case 1:
				obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType) AnnotationUtil.INSTANCE
						.getModelObject(object);
				markForDeletion(obj);
				OutputType outputType = (OutputType)obj.eContainer();
				List l = outputType.getInteractionSpecReturnProperty();
				l.remove(obj);
				// When the last return property goes, the output holder is deleted and unset as
				// well. Removing the one remaining property therefore leaves the interaction with
				// a null output, which is the state case 0 expects before it recreates the holder.
				if ( l.isEmpty()){
					markForDeletion(outputType);
					((J2CInteraction)outputType.eContainer()).setOutput(null);
				}
				break;
			}
			return null;
		}
	};

	/**
	 * Applies one changed feature of an existing doclet to its linked model object, picking the
	 * field by the feature ID. Cases without a break fall through. For a property, ID 0 sets the
	 * name and then also copies the value, while ID 1 copies only the value; where a case 2
	 * exists, ID 0 copies all three fields.
	 */
	private J2CModifyDocletSwitch modifySwitch = new J2CModifyDocletSwitch() {
		public Object caseManagedConnectionFactoryPropertyType(
				ManagedConnectionFactoryPropertyType object) {
			Property obj = (Property) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setName(object.getName());
			case 1:
				obj.setValue(object.getValue());
				break;
			}
			markDirty(obj);
			// A property's container is the managed factory holder, so the grandparent marked
			// dirty here is the connection.
			markDirty(obj.eContainer().eContainer());
			return null;
		}

		public Object caseManagedConnectionFactoryType(
				ManagedConnectionFactoryType object) {
			com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType obj = (com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setClassName(object.getClass_());
				break;
			}
			markDirty(obj);
			// The holder's direct container is the connection, which is marked dirty alongside it.
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseConnectionFactoryType(
				ConnectionFactoryType object) {
			com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType obj = (com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setJndiName(object.getJndiName());
				break;
			}
			markDirty(obj);
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseConnectionSpecPropertyType(
				ConnectionSpecPropertyType object) {
			Property obj = (Property) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setName(object.getName());
			case 1:
				obj.setValue(object.getValue());
				break;
			}
			markDirty(obj);
			// Property, then spec holder, then connection: the grandparent is the connection.
			markDirty(obj.eContainer().eContainer());
			return null;
		}

		public Object caseConnectionSpecPropertyType1(
				ConnectionSpecPropertyType1 object) {
			Property obj = (Property) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setName(object.getName());
			case 1:
				obj.setValue(object.getValue());
			case 2:
				obj.setArgumentBinding(object.getArgumentBinding());
				break;
			}
			markDirty(obj);
			// For an interaction-level spec property the grandparent is the interaction.
			markDirty(obj.eContainer().eContainer());
			return null;
		}

		public Object caseConnectionSpecType(ConnectionSpecType object) {
			ConnectionSpecType1 obj = (ConnectionSpecType1) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setClassName(object.getClass_());
				break;
			}
			markDirty(obj);
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseConnectionSpecType1(
				com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 object) {
			com.ibm.adapter.j2c.J2CModel.ConnectionSpecType obj = (com.ibm.adapter.j2c.J2CModel.ConnectionSpecType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setClassName(object.getClass_());
				break;
			}
			markDirty(obj);
			// The direct container of this spec holder is the interaction.
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseDataBindingType(DataBindingType object) {
			ArgumentType obj = (ArgumentType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setInput(object.getInput());
			case 1:
				obj.setOutput(object.getOutput());
				break;
			}
			markDirty(obj);
			// The argument's container is the interaction, which is marked dirty with it.
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseInteractionSpecPropertyType(
				InteractionSpecPropertyType object) {
			Property obj = (Property) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setName(object.getName());
			case 1:
				obj.setValue(object.getValue());
			case 2:
				obj.setArgumentBinding(object.getArgumentBinding());
				break;
			}
			markDirty(obj);
			markDirty(obj.eContainer().eContainer());
			// Remove the command class of the interaction
			J2CInteraction interaction = (J2CInteraction) obj.eContainer().eContainer();
			if (interaction.getCommandBean() != null &&
			    interaction.getCommandBean().getClassName() != null) {
				removeCommandClass(interaction);
			}
			return null;
		}

		public Object caseInteractionSpecType(
				com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType object) {
			com.ibm.adapter.j2c.J2CModel.InteractionSpecType1 obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecType1) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setClassName(object.getClass_());
				break;
			}
			markDirty(obj);
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseInteractionSpecType1(InteractionSpecType1 object) {
			com.ibm.adapter.j2c.J2CModel.InteractionSpecType obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setClassName(object.getClass_());
				break;
			}
			markDirty(obj);
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseJ2CTypeTags(J2CTypeTags object) {
			J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
					.getModelObject(object);
			// A connection with no container has already been detached from the model, for example
			// by a removal in the same pass, so it is marked for deletion instead of dirty.
			if (j2cConnection.eContainer() == null)
				markForDeletion(j2cConnection);
			else
				markDirty(j2cConnection);
			return null;
		}

		public Object caseJ2CMethodTags(J2CMethodTags object) {
			J2CInteraction j2cInteraction = (J2CInteraction) AnnotationUtil.INSTANCE
					.getModelObject(object);
			// Same rule as caseJ2CTypeTags: an interaction no longer held by a connection is
			// marked for deletion.
			if (j2cInteraction.eContainer() == null)
				markForDeletion(j2cInteraction);
			else
				markDirty(j2cInteraction);
			return null;
		}

		public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
			J2CConnection j2cConnection = (J2CConnection) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
				case 0:
					j2cConnection.setWsadie5xWSDL(object.getWsdl());
					break;
			}
			// Every interaction is marked dirty whichever feature changed, even when the ID
			// matches no case.
			for (Iterator i = j2cConnection.getInteraction().iterator(); i
					.hasNext();)
				markDirty((EObject) i.next());
			return null;
		}

		public Object caseCommandType(CommandType object) {
			CommandBeanType obj = (CommandBeanType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				// The class is deleted before the new name is stored, so the lookup uses the old
				// name. For example, renaming Cmd to Cmd2 deletes the type Cmd. Input and output
				// name changes delete the current class too.
				removeCommandClass((J2CInteraction) obj.eContainer());
				obj.setClassName(object.getClass_());
				break;
			case 1:
				removeCommandClass((J2CInteraction) obj.eContainer());
				obj.setInputName(object.getInputName());
				break;
			case 2:
				removeCommandClass((J2CInteraction) obj.eContainer());
				obj.setOutputName(object.getOutputName());
				break;
			}
			markDirty(obj);
			markDirty(obj.eContainer());
			return null;
		}

		public Object caseInteractionSpecReturnPropertyType(
				InteractionSpecReturnPropertyType object) {
			com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType) AnnotationUtil.INSTANCE.getModelObject(object);
			EStructuralFeature feature = getFeatureChange().getFeature();
			switch (feature.getFeatureID()) {
			case 0:
				obj.setName(object.getName());
			case 1:
				obj.setOutputBinding(object.getOutputBinding());
				break;
			}
			markDirty(obj);
			// Return property, then output holder, then interaction: the grandparent marked dirty
			// is the interaction.
			markDirty(obj.eContainer().eContainer());
			return null;
		}};

	/**
	 * Runs only from endModel, over the class-name doclets queued by markForPostModelDeletion. By
	 * then the property removals made during the pass have already been applied. A holder with no
	 * properties left is deleted and unset on its parent; otherwise it is kept, marked dirty, and
	 * its class name is cleared.
	 */
	private J2CDocletSwitch deleteSwitch = new J2CDocletSwitch() {
		public Object caseManagedConnectionFactoryType(
				ManagedConnectionFactoryType object) {
			com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType obj = (com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			// Example: after the factory class doclet is removed and one property remains, the
			// holder stays with a null class name.
			if (obj.getProperty().isEmpty()) {
				markForDeletion(obj);
				((J2CConnection) obj.eContainer())
						.setManagedConnectionFactory(null);
			} else {
				markDirty(obj);
				obj.setClassName(null);
			}
			return null;
		}

		public Object caseConnectionSpecType(ConnectionSpecType object) {
			ConnectionSpecType1 obj = (ConnectionSpecType1) AnnotationUtil.INSTANCE
					.getModelObject(object);
			if (obj.getProperty().isEmpty()) {
				markForDeletion(obj);
				((J2CConnection) obj.eContainer())
						.setConnectionSpec(null);
			} else {
				markDirty(obj);
				obj.setClassName(null);
			}
			return null;
		}

		public Object caseConnectionSpecType1(
				com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 object) {
			com.ibm.adapter.j2c.J2CModel.ConnectionSpecType obj = (com.ibm.adapter.j2c.J2CModel.ConnectionSpecType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			if (obj.getProperty().isEmpty()) {
				markForDeletion(obj);
				((J2CInteraction) obj.eContainer())
						.setConnectionSpec(null);
			} else {
				markDirty(obj);
				obj.setClassName(null);
			}
			return null;
		}

		public Object caseInteractionSpecType1(InteractionSpecType1 object) {
			InteractionSpecType obj = (InteractionSpecType) AnnotationUtil.INSTANCE
					.getModelObject(object);
			if (obj.getProperty().isEmpty()) {
				markForDeletion(obj);
				((J2CInteraction) obj.eContainer())
						.setInteractionSpec(null);
			} else {
				markDirty(obj);
				obj.setClassName(null);
			}
			return null;
		}
	};

	/**
	 * Root of the model resource, cached by startModel; null until startModel runs or getJ2CModel
	 * creates a fresh root.
	 */
	private J2CModel j2cModel = null;

	/**
	 * Doclets that need to be deleted during endModel processing
	 */
	private HashSet postDeletions = new HashSet();
	
	public J2CModelContentHandler(IProject project) {
		super(project);
	}

	@Override
	public void startModel(AnnotationModelTransformer transformer) {
		super.startModel(transformer);
		J2CModelPackage eINSTANCE = J2CModelPackage.eINSTANCE; // ensure package is properly init'd
		// Caches the root so every switch case works on the same model instance.
		j2cModel = getJ2CModel();
	}

	/**
	 * Restricts the handler to objects from the J2C doclet package.
	 */
	protected Set getInitialInterestingPackages() {
		return Collections.singleton(J2CDocletPackage.eINSTANCE);
	}

	/**
	 * Every added or removed doclet is dispatched to docletSwitch. In state 0 the result is the
	 * model object built, or null for unhandled types.
	 */
	protected Object delegatedDoSwitch(EObject theEObject) {
		return docletSwitch.doSwitch(theEObject);
	}

	/**
	 * modifySwitch holds a single FeatureChange field, so it is set immediately before each
	 * dispatch. An object with three changed features is dispatched three times, once per change,
	 * in list order.
	 */
	protected void doProcessUpdatedFeatures(EObject object, List featureChanges) {
		for (int i = 0; i < featureChanges.size(); i++) {
			FeatureChange change = (FeatureChange) featureChanges.get(i);
			modifySwitch.setFeatureChange(change);
			modifySwitch.doSwitch(object);
		}
	}

	/**
	 * Returns null for every object, so no ID value is supplied.
	 */
	protected String getIDValue(EObject eObject) {
		return null;
	}

	/**
	 * Returns the cached root if present. Otherwise it loads the resource, creating and adding a
	 * root when the resource is empty, and returns its first content. When the resource already
	 * had contents, the field is not assigned, so later calls read the resource again until
	 * startModel caches it. It returns null when no resource can be obtained.
	 */
	final J2CModel getJ2CModel() {
		if (j2cModel == null) {
			Resource modelResource = getModelResource();
			if (modelResource != null) {
				if (modelResource.getContents().isEmpty()) {
					j2cModel = J2CModelFactory.eINSTANCE
							.createJ2CModel();
					modelResource.getContents().add(j2cModel);
				}
				return (J2CModel) modelResource.getContents().get(0);
			}
		}
		return j2cModel;
	}

	private Resource getModelResource() {
		Resource modelResource = null;
		try {
			Bundle bundle = CodegenPlugin.getDefault().getBundle();
			// A relative URI, resolved by AnnotationUtil against the project and bundle.
			URI uri = URI.createURI("annotations.j2c_model"); //$NON-NLS-1$
			modelResource = AnnotationUtil.INSTANCE.getOrCreateMetaResource(
					uri, project, bundle);
		} catch (IOException e) {
			// An IOException is logged as an error under the plugin id, and null is returned,
			// which getJ2CModel passes on.
			IStatus status = new Status(IStatus.ERROR,
					"com.ibm.adapter.j2c.codegen", IStatus.ERROR, e
							.getLocalizedMessage(), e);//$NON-NLS-1$
			CodegenPlugin.getDefault().getLog().log(status);
		}
		return modelResource;
	}

	/**
	 * Linear scan over the model's connections that returns the first exact name match, or null
	 * when none matches or the list is empty.
	 */
	final J2CConnection getJ2CConnection(String qualifiedName) {
		for (Iterator connections = getJ2CModel().getConnection().iterator(); connections
				.hasNext();) {
			J2CConnection c = (J2CConnection) connections.next();
			if (c.getName().equals(qualifiedName))
				return c;
		}
		return null;
	}
	
	/**
	 * The set is a HashSet, so a doclet queued twice is handled only once in endModel.
	 */
	final void markForPostModelDeletion(EObject docletObject) {
		postDeletions.add(docletObject);
	}
	
	/**
	 * Deletes the Java compilation unit of the interaction's command bean class. The interaction
	 * must have a non-null command bean, because its class name is read first.
	 */
	final void removeCommandClass(J2CInteraction interaction) {
		try {
		
			String name = interaction.getCommandBean().getClassName();
			IJavaProject jProject = JavaCore.create(project);
			IType type = jProject.findType(name);
			// When the name does not resolve as given, a name without a dot is retried under the
			// package of currentClass.
			if ((type == null) || (!type.exists())){
				//Look for class without package by prepending current package
				String bindingClassName = currentClass.getName();
				// Example: currentClass com.x.Binding has its last dot at index 5, so the name Cmd
				// becomes com.x.Cmd. The check against the last index avoids prefixing when the
				// name ends in a dot.
				int index = bindingClassName != null ? bindingClassName.lastIndexOf(".") : -1;
				if (index != -1 && index != (bindingClassName.length()-1) &&
						name.indexOf(".") == -1) {
					name = bindingClassName.substring(0,index+1)+name;
					type = jProject.findType(name);
				}
			}
			if (type != null && type.exists())
				type.getCompilationUnit().delete(true, null);
		} catch (CoreException e) {
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	public void endModel() {
		// Deferred holders are resolved before the base handler's endModel runs, so the base class
		// sees the final model.
		for (Iterator deletions = postDeletions.iterator(); deletions.hasNext();) {
			Object o = deletions.next();
			deleteSwitch.doSwitch((EObject)o);
		}
		// Clearing the queue keeps this pass's doclets from being handled again in the next pass.
		postDeletions.clear();
		super.endModel();
	}

	/**
	 * Doclet switch that carries the FeatureChange being applied, so its case methods can read
	 * which feature changed. The field holds one change at a time and is overwritten by each
	 * setFeatureChange call.
	 */
	static class J2CModifyDocletSwitch extends J2CDocletSwitch {
		private FeatureChange featureChange;

		public FeatureChange getFeatureChange() {
			return featureChange;
		}

		public void setFeatureChange(FeatureChange featureChange) {
			this.featureChange = featureChange;
		}
		
	}
}
