/*
 * Translates J2C doclet annotation objects into a J2C model stored in a per-project annotation
 * resource, and keeps that model in step as annotations are added, changed or removed. Three EMF
 * switches share the work. docletSwitch is reached through delegatedDoSwitch: it builds model
 * objects when the inherited state is 0 and detaches them when it is 1. modifySwitch is driven by
 * doProcessUpdatedFeatures and copies one changed feature at a time. deleteSwitch runs from
 * endModel over the doclet objects parked in postDeletions. Nested doclet objects find their model
 * parent through AnnotationUtil; when no parent is linked yet, they dispatch their doclet
 * container first, so a child seen before its owning tag still gets a parent.
 */
package com.ibm.adapter.j2c.internal.codegen.outbound;

import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;
import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletSwitch;
import com.ibm.adapter.j2c.J2CModel.ArgumentType;
import com.ibm.adapter.j2c.J2CModel.CommandBeanType;
import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.J2CModel;
import com.ibm.adapter.j2c.J2CModel.J2CModelFactory;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CModel.OutputType;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.zcc.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.zcc.etools.wrd.extensions.transform.AnnotationModelTransformer;
import com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil;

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
 * A content handler for J2C outbound specific model objects
 *
 */
public class J2CModelContentHandler extends AbstractModelContentHandlerImpl {
    
    /**
     * Adds one mutable slot to the generated switch so a case method can tell which feature
     * changed. doProcessUpdatedFeatures must set it before every doSwitch call, because each case
     * reads getFeatureChange().getFeature() straight away with no null check.
     */
    static class J2CModifyDocletSwitch extends J2CDocletSwitch {
        private FeatureChange featureChange;
        
        public FeatureChange getFeatureChange() {
            return featureChange;
        }
        public void setFeatureChange(FeatureChange change) {
            this.featureChange = change;
        }
    }
    
    /**
     * Builds or tears down model objects for each doclet object passed to delegatedDoSwitch. Every
     * case branches on the inherited state. With 0 it creates or fills the matching model object
     * and returns it. With 1 it looks up the linked model object and detaches it or defers that.
     * Any other value does nothing and returns null. The returned object matters: child cases call
     * doSwitch on their doclet container and cast the result to the parent J2CConnection or
     * J2CInteraction.
     */
    private J2CDocletSwitch docletSwitch = new J2CDocletSwitch() {
        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseManagedConnectionFactoryPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryPropertyType)
         */
        public Object caseManagedConnectionFactoryPropertyType(
                com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType object) {
            Property obj = null;
            switch (state) {
                case 0:
                    // The new property copies name and value from the doclet tag and goes to
                    // markNew before it is attached to any parent.
                    obj = J2CModelFactory.eINSTANCE.createProperty();
                    obj.setName(object.getName());
                    obj.setValue(object.getValue());
                    markNew(obj);
                    // The doclet container's linked model object is expected to be a
                    // J2CConnection. If nothing is linked yet, dispatching the container is
                    // expected to return it, as caseJ2CTypeTags does in state 0.
                    J2CConnection j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    // The factory holder is created on demand: the first property under a
                    // connection also creates the holder and marks it new, and later properties
                    // reuse it.
                    if (j2cConnection.getManagedConnectionFactory() == null) {
                    	ManagedConnectionFactoryType cf = J2CModelFactory.eINSTANCE.createManagedConnectionFactoryType();
                    	j2cConnection.setManagedConnectionFactory(cf);
                    	markNew(cf);
                    }
                    j2cConnection.getManagedConnectionFactory().getProperty().add(obj);
                    return obj;
                case 1: 
                    obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
                    // markForDeletion runs while the property is still in its list. The cast on
                    // the next line reads obj.eContainer() before remove takes effect, so it still
                    // yields the factory holder.
                    markForDeletion(obj);
                    ((ManagedConnectionFactoryType)obj.eContainer()).getProperty().remove(obj);
                    break;

                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseManagedConnectionFactoryType(com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryType)
         */
        public Object caseManagedConnectionFactoryType(
                com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType object) {
            com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType obj = null;
            switch (state) {
                case 0:
                    J2CConnection j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    // Reuses a factory holder that a property case may already have created, so
                    // properties and class name end up on one holder whichever tag is seen first;
                    // only the class name is set here.
                    obj = j2cConnection.getManagedConnectionFactory();
                    if (obj == null) {
                        obj = J2CModelFactory.eINSTANCE.createManagedConnectionFactoryType();
                        j2cConnection.setManagedConnectionFactory(obj);
                    }
                    obj.setClassName(object.getClass_());
                    markDirty(obj);
                    return obj;
                case 1:
                    // The holder is not removed now. The doclet object is parked for endModel,
                    // where deleteSwitch drops the holder if no properties remain and otherwise
                    // only clears its class name.
                    markForPostModelDeletion(object);
                    break;

                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionFactoryType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionFactoryType)
         */
        public Object caseConnectionFactoryType(ConnectionFactoryType object) {
            com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType obj = null;
            switch (state) {            	
                case 0:
                	J2CConnection j2cConnection = 
                		(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    // A connection has a single connection-factory holder; an existing one is
                    // reused and only its JNDI name is overwritten from the tag.
                    obj = j2cConnection.getConnectionFactory();

                    if (obj == null) {
                        obj = J2CModelFactory.eINSTANCE.createConnectionFactoryType();
                        j2cConnection.setConnectionFactory(obj);
                    }
                    obj.setJndiName(object.getJndiName());
                    markDirty(obj);
                    return obj;
                case 1: 
                    obj = (com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType)AnnotationUtil.INSTANCE.getModelObject(object);
                    // Removal is immediate here rather than deferred to endModel: the holder goes
                    // to markForDeletion and the connection's reference to it is cleared on the
                    // next line.
                    markForDeletion(obj);
                    ((J2CConnection)obj.eContainer()).setConnectionFactory(null);
                    break;

                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseJ2CTypeTags(com.ibm.adapter.j2c.internal.J2CDoclet.J2CTypeTags)
         */
        public Object caseJ2CTypeTags(J2CTypeTags object) {
            J2CConnection j2cConnection = null;
            switch(state) {
                case 0:
                    // One new connection per type tag, named from currentClass.getName(), passed
                    // to markNew and added to the root model's connection list.
                    j2cConnection = J2CModelFactory.eINSTANCE.createJ2CConnection();
                    j2cConnection.setName(currentClass.getName());
                    markNew(j2cConnection);
                    getJ2CModel().getConnection().add(j2cConnection);
                    return j2cConnection;
                case 1:
                    // Looks up the connection linked to this tag. Removing it from the root list
                    // takes its interactions out of the model too, because they are contained
                    // beneath it.
                    j2cConnection = 
                        (J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object);
                    markForDeletion(j2cConnection);
                    getJ2CModel().getConnection().remove(j2cConnection);
                    return null;
                default:
                    return null;	
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseJ2CMethodTags(com.ibm.adapter.j2c.internal.J2CDoclet.J2CMethodTags)
         */
        public Object caseJ2CMethodTags(J2CMethodTags object) {
            J2CInteraction j2cInteraction = null;
            switch (state) {
                case 0:
                    // A method tag's container is an EAnnotation whose model element is the
                    // EOperation it decorates; the operation's name becomes the interaction's
                    // name.
                    EOperation operation = (EOperation)((EAnnotation)object.eContainer()).getEModelElement();
                    j2cInteraction = J2CModelFactory.eINSTANCE.createJ2CInteraction();
                    j2cInteraction.setName(operation.getName());
                    markNew(j2cInteraction);
                    // The owning connection is found by comparing the operation's containing class
                    // name with connection names, which caseJ2CTypeTags sets from
                    // currentClass.getName(). If none matches, a connection is created here under
                    // currentClass, so a method tag handled before its type tag still has a
                    // parent.
                    J2CConnection j2cConnection = getJ2CConnection(operation.getEContainingClass().getName());
                    if (j2cConnection == null) {
                        j2cConnection = J2CModelFactory.eINSTANCE.createJ2CConnection();
                        j2cConnection.setName(currentClass.getName());
                        markNew(j2cConnection);
                        getJ2CModel().getConnection().add(j2cConnection);
                    }
                    j2cConnection.getInteraction().add(j2cInteraction);
                    return j2cInteraction;
                case 1:
                    j2cInteraction = 
                        (J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object);
                    // The interaction is detached from its connection; the cast on the next line
                    // reads eContainer before remove runs.
                    markForDeletion(j2cInteraction);
                    ((J2CConnection)j2cInteraction.eContainer()).getInteraction().remove(j2cInteraction);
                    return null;
                default:
                    return null;
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType)
         */
        public Object caseConnectionSpecPropertyType(
                ConnectionSpecPropertyType object) {
            // Handles a connection-level spec property, which carries only a name and a value and
            // hangs under the connection's ConnectionSpecType1 holder.
            Property obj = null;
            switch (state) {
                case 0:
                    obj = J2CModelFactory.eINSTANCE.createProperty();
                    obj.setName(object.getName());
                    obj.setValue(object.getValue());
                    markNew(obj);
                    J2CConnection j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    // Created on the first such property and marked new, just as the factory
                    // holder is for factory properties.
                    if (j2cConnection.getConnectionSpec() == null) {
                    	ConnectionSpecType1 cs = J2CModelFactory.eINSTANCE.createConnectionSpecType1();
                    	j2cConnection.setConnectionSpec(cs);
                    	markNew(cs);
                    }
                    j2cConnection.getConnectionSpec().getProperty().add(obj);
                    return obj;
                case 1: 
                    obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
                    // The cast on the next line reads the holder from obj.eContainer() before the
                    // property leaves its list.
                    markForDeletion(obj);
                    ((ConnectionSpecType1)obj.eContainer()).getProperty().remove(obj);
                    break;

                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType)
         */
        public Object caseConnectionSpecType(ConnectionSpecType object) {
            // The doclet ConnectionSpecType maps to the model's ConnectionSpecType1 on a
            // connection, while the doclet ConnectionSpecType1 maps to the model's
            // ConnectionSpecType on an interaction. The interaction spec types cross over in the
            // same way.
            ConnectionSpecType1 obj = null;
            switch (state) {
                case 0:
                    J2CConnection j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    obj = j2cConnection.getConnectionSpec();
                    if (obj == null) {
                        obj = J2CModelFactory.eINSTANCE.createConnectionSpecType1();
                        j2cConnection.setConnectionSpec(obj);
                    }
                    obj.setClassName(object.getClass_());
                    markDirty(obj);
                    // Besides the spec holder, every interaction under the connection is passed to
                    // markDirty. For example, a connection with three interactions gives four
                    // markDirty calls.
                    for (Iterator i = j2cConnection.getInteraction().iterator(); i.hasNext(); ) {
                    	markDirty((J2CInteraction)i.next());
                    }
                    return obj;
                case 1:
                    // The model spec is looked up here only to reach its connection and dirty that
                    // connection's interactions; the holder itself is removed, or cleared, later
                    // by deleteSwitch.
                    obj = (ConnectionSpecType1)AnnotationUtil.INSTANCE.getModelObject(object);
                    markForPostModelDeletion(object);
                    for (Iterator i = ((J2CConnection)obj.eContainer()).getInteraction().iterator(); i.hasNext(); ) {
                    	markDirty((J2CInteraction)i.next());
                    }
                    break;

                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecPropertyType1(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType1)
         */
        public Object caseConnectionSpecPropertyType1(
                ConnectionSpecPropertyType1 object) {
            // Handles an interaction-level spec property. Besides name and value it carries an
            // argument binding, and its parent is the J2CInteraction that caseJ2CMethodTags
            // builds.
            Property obj = null;
            switch (state) {
                case 0:
                    obj = J2CModelFactory.eINSTANCE.createProperty();
                    obj.setName(object.getName());
                    obj.setValue(object.getValue());
                    obj.setArgumentBinding(object.getArgumentBinding());
                    markNew(obj);
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    // The interaction-level holder (model ConnectionSpecType) is created on the
                    // first property and marked new.
                    if (j2cInteraction.getConnectionSpec() == null) {
                    	com.ibm.adapter.j2c.J2CModel.ConnectionSpecType cs = J2CModelFactory.eINSTANCE.createConnectionSpecType();
                    	j2cInteraction.setConnectionSpec(cs);
                    	markNew(cs);
                    }
                    j2cInteraction.getConnectionSpec().getProperty().add(obj);
                    return obj;
                case 1: 
                    obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
                    // As with the other property cases, the container is read before the property
                    // is removed from its list.
                    markForDeletion(obj);
                    ((com.ibm.adapter.j2c.J2CModel.ConnectionSpecType)obj.eContainer()).getProperty().remove(obj);
                    break;
                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecType1(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType1)
         */
        public Object caseConnectionSpecType1(com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 object) {
            // Works like caseConnectionSpecType at interaction level: it reuses or creates the
            // holder and sets its class name, but dirties no sibling objects.
            com.ibm.adapter.j2c.J2CModel.ConnectionSpecType obj = null;
            switch (state) {
                case 0:
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    obj = j2cInteraction.getConnectionSpec();
                    if (obj == null) {
                        obj = J2CModelFactory.eINSTANCE.createConnectionSpecType();
                        j2cInteraction.setConnectionSpec(obj);
                    }
                    obj.setClassName(object.getClass_());
                    markDirty(obj);
                    return obj;
                case 1:
                    // Deferred to endModel, where deleteSwitch decides between deleting the holder
                    // and clearing its class name.
                    markForPostModelDeletion(object);
                    break;	
                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseDataBindingType(com.ibm.adapter.j2c.internal.J2CDoclet.DataBindingType)
         */
        public Object caseDataBindingType(DataBindingType object) {
            // An interaction holds a single argument object; setArgument replaces any earlier one
            // rather than adding a second.
            ArgumentType obj = null;
            switch(state) {
                case 0:
                    obj = J2CModelFactory.eINSTANCE.createArgumentType();
                    obj.setInput(object.getInput());
                    obj.setOutput(object.getOutput());
                    markNew(obj);
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    j2cInteraction.setArgument(obj);
                    return obj;
                case 1:
                	obj = (ArgumentType)AnnotationUtil.INSTANCE.getModelObject(object);
                    // The argument is marked for deletion first; the next line then clears the
                    // interaction's reference to it.
                    markForDeletion(obj);
                    ((J2CInteraction)obj.eContainer()).setArgument(null);
                    break;
                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecPropertyType)
         */
        public Object caseInteractionSpecPropertyType(
                InteractionSpecPropertyType object) {
            // Interaction spec properties carry name, value and argument binding, and live in the
            // interaction's InteractionSpecType holder.
            Property obj = null;
            switch(state) {
                case 0:
                    obj = J2CModelFactory.eINSTANCE.createProperty();
                    obj.setName(object.getName());
                    obj.setValue(object.getValue());
                    obj.setArgumentBinding(object.getArgumentBinding());
                    markNew(obj);
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    // The holder is created on the first property and marked new.
                    if (j2cInteraction.getInteractionSpec() == null) {
                    	InteractionSpecType is = J2CModelFactory.eINSTANCE.createInteractionSpecType();
                    	j2cInteraction.setInteractionSpec(is);
                    	markNew(is);
                    }
                    j2cInteraction.getInteractionSpec().getProperty().add(obj);
                    return obj;
                case 1:
                    obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
                    // The spec holder and the interaction are read before the property is removed,
                    // because remove clears obj's container and the chain
                    // obj.eContainer().eContainer() would then be lost.
                    markForDeletion(obj);
                    InteractionSpecType interactionSpec = (InteractionSpecType)obj.eContainer();
                    J2CInteraction interaction = (J2CInteraction) obj.eContainer().eContainer();
                    // If the interaction has a command bean that names a class, that class's
                    // compilation unit is deleted through removeCommandClass before the property
                    // goes.
                    if  (interaction.getCommandBean() != null && interaction.getCommandBean().getClassName() != null) {
                        removeCommandClass(interaction);
                    }
                    interactionSpec.getProperty().remove(obj);
                    break;
                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecType(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType)
         */
        public Object caseInteractionSpecType(com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType object) {
            // Maps the doclet type to the connection-level InteractionSpecType1; an existing
            // holder is reused and only its class name is set.
            InteractionSpecType1 obj = null;
            switch (state) {
                case 0:
                    J2CConnection j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    obj = j2cConnection.getInteractionSpec();
                    if (obj == null) {
                        obj = J2CModelFactory.eINSTANCE.createInteractionSpecType1();
                        j2cConnection.setInteractionSpec(obj);
                    }
                    obj.setClassName(object.getClass_());
                    markDirty(obj);
                    return obj;
                case 1:
                    // Unlike the other class-name holders, this one is removed at once rather than
                    // parked, and deleteSwitch has no case for it.
                    obj = (InteractionSpecType1)AnnotationUtil.INSTANCE.getModelObject(object);
                    markForDeletion(obj);
                    ((J2CConnection)obj.eContainer()).setInteractionSpec(null);
                    break;

                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecType1(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType1)
         */
        public Object caseInteractionSpecType1(com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1 object) {
            // Maps the doclet type to the interaction-level InteractionSpecType, reusing a holder
            // that a property case may already have created.
            InteractionSpecType obj = null;
            switch (state) {
                case 0:
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    obj = j2cInteraction.getInteractionSpec();
                    if (obj == null) {
                        obj = J2CModelFactory.eINSTANCE.createInteractionSpecType();
                        j2cInteraction.setInteractionSpec(obj);
                    }
                    obj.setClassName(object.getClass_());
                    markDirty(obj);
                    return obj;
                case 1:
                    // Deferred to endModel so that deleteSwitch can keep the holder if properties
                    // still remain.
                    markForPostModelDeletion(object);	
                    break;
                default:
                    break;
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseWsadie5xStyleType(com.ibm.adapter.j2c.internal.J2CDoclet.Wsadie5xStyleType)
         */
        public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
        	// Stores the tag's wsdl value on the connection and passes every interaction of that
        	// connection to markDirty.
        	J2CConnection j2cConnection = null;
        	switch (state) {
                case 0:
                    j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cConnection == null) {
                    	j2cConnection = (J2CConnection)doSwitch(object.eContainer());
                    }
                    // The connection is returned in state 0, like the other cases that build or
                    // fill a model object.
                    j2cConnection.setWsadie5xWSDL(object.getWsdl());
                    for (Iterator i = j2cConnection.getInteraction().iterator(); i.hasNext(); ) {
                    	markDirty((EObject)i.next());
                    }
                    return j2cConnection;
                case 1:
                    j2cConnection = 
                    	(J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object);
                    if (j2cConnection != null) {
                    	j2cConnection.setWsadie5xWSDL(null);
                    }
                    for (Iterator i = j2cConnection.getInteraction().iterator(); i.hasNext(); ) {
                    	markDirty((EObject)i.next());
                    }
                    break;	
                default:
                    break;	
            }
            return null;
        }

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseCommandType(com.ibm.adapter.j2c.internal.J2CDoclet.CommandType)
		 */
		public Object caseCommandType(CommandType object) {
            // Builds a command bean holding class, input and output names and sets it as the
            // interaction's single command bean.
            CommandBeanType obj = null;
            switch (state) {
                case 0:
                    obj = J2CModelFactory.eINSTANCE.createCommandBeanType();
                    obj.setClassName(object.getClass_());
                    obj.setInputName(object.getInputName());
                    obj.setOutputName(object.getOutputName());
                    markNew(obj);
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    j2cInteraction.setCommandBean(obj);
                    return obj;
                case 1:
                    // removeCommandClass runs before setCommandBean(null) because it reads the
                    // class name through interaction.getCommandBean(). Both calls find the
                    // interaction through obj.eContainer(), so the bean must still be attached at
                    // that point.
                    obj = (CommandBeanType)AnnotationUtil.INSTANCE.getModelObject(object);
                    markForDeletion(obj);
                    removeCommandClass((J2CInteraction)obj.eContainer());
                    ((J2CInteraction)obj.eContainer()).setCommandBean(null);
                    break;
                default:
                    break;
            }
            return null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecReturnPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecReturnPropertyType)
		 */
		public Object caseInteractionSpecReturnPropertyType(
				InteractionSpecReturnPropertyType object) {
            // Return properties carry a name and an output binding and live in the interaction's
            // output holder.
            com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType obj = null;
            switch(state) {
                case 0:
                    obj = J2CModelFactory.eINSTANCE.createInteractionSpecReturnPropertyType();
                    obj.setName(object.getName());
                    obj.setOutputBinding(object.getOutputBinding());
                    markNew(obj);
                    J2CInteraction j2cInteraction = 
                    	(J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object.eContainer());
                    if (j2cInteraction == null) {
                    	j2cInteraction = (J2CInteraction)doSwitch(object.eContainer());
                    }
                    // The output holder is created on demand and marked new.
                    if (j2cInteraction.getOutput() == null) {
                    	OutputType output = J2CModelFactory.eINSTANCE.createOutputType();
                    	j2cInteraction.setOutput(output);
                    	markNew(output);
                    }
                    j2cInteraction.getOutput().getInteractionSpecReturnProperty().add(obj);
                    return obj;
                case 1:
                    obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType)AnnotationUtil.INSTANCE.getModelObject(object);
                    // After the removal, an output holder with no return properties left is
                    // deleted too. For example, removing the only return property leaves l empty,
                    // so the output is marked for deletion and detached from its interaction.
                    markForDeletion(obj);
                    OutputType outputType = (OutputType)obj.eContainer();
                    List l = outputType.getInteractionSpecReturnProperty();
                    l.remove(obj);
                    if (l.isEmpty()) {
                    	markForDeletion(outputType);
                    	((J2CInteraction)outputType.eContainer()).setOutput(null);
                    }
                    break;
                default:
                    break;
            }
            return null;
		}

    };
    
    /**
     * Applies one FeatureChange to the model object already linked to a doclet object. Each case
     * switches on the changed feature's ID, copies the matching doclet value, then dirties the
     * model object and its parent. Where a case has no break, a change to one ID also copies every
     * later feature in that case.
     */
    private J2CModifyDocletSwitch modifySwitch = new J2CModifyDocletSwitch() {
        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseManagedConnectionFactoryPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryPropertyType)
         */
        public Object caseManagedConnectionFactoryPropertyType(
                com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType object) {
            // A change to feature 0 runs on into case 1, so name and value are both copied;
            // feature 1 copies only the value. Any other ID copies nothing but still dirties the
            // property and its connection.
            Property obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setName(object.getName());
                case 1:
                    obj.setValue(object.getValue());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            // Two steps up from a factory property reach its connection: property, then the
            // factory holder, then the J2CConnection.
            markDirty(obj.eContainer().eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseManagedConnectionFactoryType(com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryType)
         */
        public Object caseManagedConnectionFactoryType(
                com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType object) {
            // Only feature 0 maps to a field, the class name. The holder and its connection are
            // dirtied for any change.
            ManagedConnectionFactoryType obj = (ManagedConnectionFactoryType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setClassName(object.getClass_());
                    break;
                default:
                    break;	
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionFactoryType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionFactoryType)
         */
        public Object caseConnectionFactoryType(ConnectionFactoryType object) {
            // Feature 0 is the JNDI name; the factory holder and its connection are dirtied
            // whatever changed.
            com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType obj = (com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setJndiName(object.getJndiName());
                    break;
                default:
                    break;	
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType)
         */
        public Object caseConnectionSpecPropertyType(
                ConnectionSpecPropertyType object) {
            // Same fall-through as the factory property: feature 0 copies name and value, feature
            // 1 only the value. Two steps up reach the connection through its ConnectionSpecType1
            // holder.
            Property obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setName(object.getName());
                case 1:
                    obj.setValue(object.getValue());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer().eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecPropertyType1(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType1)
         */
        public Object caseConnectionSpecPropertyType1(
                ConnectionSpecPropertyType1 object) {
            // Feature 0 falls through to 1 and 2, copying name, value and argument binding;
            // feature 1 copies value and binding; feature 2 copies only the binding. Two steps up
            // reach the J2CInteraction.
            Property obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setName(object.getName());
                case 1:
                    obj.setValue(object.getValue());
                case 2:
                    obj.setArgumentBinding(object.getArgumentBinding());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer().eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType)
         */
        public Object caseConnectionSpecType(ConnectionSpecType object) {
            // Connection-level spec holder: feature 0 is its class name, and the connection is
            // dirtied alongside it.
            ConnectionSpecType1 obj = (ConnectionSpecType1)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setClassName(object.getClass_());
                    break;
                default:
                    break;	
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecType1(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType1)
         */
        public Object caseConnectionSpecType1(com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 object) {
            // Interaction-level spec holder: feature 0 is its class name, and the interaction is
            // dirtied alongside it.
            com.ibm.adapter.j2c.J2CModel.ConnectionSpecType obj = (com.ibm.adapter.j2c.J2CModel.ConnectionSpecType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setClassName(object.getClass_());
                    break;
                default:
                    break;	
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseDataBindingType(com.ibm.adapter.j2c.internal.J2CDoclet.DataBindingType)
         */
        public Object caseDataBindingType(DataBindingType object) {
            // Feature 0 falls through, so it copies input and then output; feature 1 copies only
            // output. The parent dirtied is the interaction that holds the argument.
            ArgumentType obj = (ArgumentType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setInput(object.getInput());
                case 1:
                    obj.setOutput(object.getOutput());
                    break;
                default:
                    break;	
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecPropertyType)
         */
        public Object caseInteractionSpecPropertyType(
                InteractionSpecPropertyType object) {
            // Feature 0 copies name, value and binding, feature 1 copies value and binding, and
            // feature 2 copies the binding only.
            Property obj = (Property)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setName(object.getName());
                case 1:
                    obj.setValue(object.getValue());
                case 2:
                    obj.setArgumentBinding(object.getArgumentBinding());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer().eContainer());
            // Any change to an interaction spec property also deletes the interaction's generated
            // command class, if its command bean names one, just as removing such a property does.
            J2CInteraction interaction = (J2CInteraction) obj.eContainer().eContainer();
            if  (interaction.getCommandBean() != null && interaction.getCommandBean().getClassName() != null) {
                removeCommandClass(interaction);
            }            
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecType(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType)
         */
        public Object caseInteractionSpecType(com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType object) {
            // Connection-level interaction spec: feature 0 is the class name, and the holder and
            // its connection are dirtied.
            InteractionSpecType1 obj =  (InteractionSpecType1)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setClassName(object.getClass_());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecType1(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType1)
         */
        public Object caseInteractionSpecType1(com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1 object) {
            // Interaction-level interaction spec: feature 0 is the class name, and the holder and
            // its interaction are dirtied.
            InteractionSpecType obj = (InteractionSpecType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                    obj.setClassName(object.getClass_());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseJ2CTypeTags(com.ibm.adapter.j2c.internal.J2CDoclet.J2CTypeTags)
         */
        public Object caseJ2CTypeTags(J2CTypeTags object) {
            // Ignores which feature changed. A connection no longer held by any container goes to
            // markForDeletion, and one still in the model goes to markDirty.
            J2CConnection j2cConnection = 
                (J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object);
            if (j2cConnection.eContainer() == null) {
                markForDeletion(j2cConnection);
            } else {
                markDirty(j2cConnection);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseJ2CMethodTags(com.ibm.adapter.j2c.internal.J2CDoclet.J2CMethodTags)
         */
        public Object caseJ2CMethodTags(J2CMethodTags object) {
            // Same rule as for type tags: an interaction with no container goes to
            // markForDeletion, and one still attached goes to markDirty.
            J2CInteraction j2cInteraction = 
                (J2CInteraction)AnnotationUtil.INSTANCE.getModelObject(object);
            if (j2cInteraction.eContainer() == null) {
                markForDeletion(j2cInteraction);
            } else {
                markDirty(j2cInteraction);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseWsadie5xStyleType(com.ibm.adapter.j2c.internal.J2CDoclet.Wsadie5xStyleType)
         */
        public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
            // Feature 0 is the wsdl value.
            J2CConnection j2cConnection = 
                (J2CConnection)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {

                case 0:
                	j2cConnection.setWsadie5xWSDL(object.getWsdl());
                    break;
                default:
                    break;
            	
            }
            // Every interaction of the connection is dirtied whatever feature changed, matching
            // what docletSwitch does when the tag is added.
            for (Iterator i = j2cConnection.getInteraction().iterator(); i.hasNext(); ) {
                markDirty((EObject)i.next());
            }
            return null;
        }

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseCommandType(com.ibm.adapter.j2c.internal.J2CDoclet.CommandType)
		 */
		public Object caseCommandType(CommandType object) {
			// Features 0, 1 and 2 map to class name, input name and output name. Each first
			// deletes the existing command class, because removeCommandClass reads the bean's
			// current class name. For feature 0, the class under the old name is deleted before
			// the new name is stored.
			CommandBeanType obj = (CommandBeanType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {
                case 0:
                    removeCommandClass((J2CInteraction)obj.eContainer());
                    obj.setClassName(object.getClass_());
                    break;
                case 1:
                    removeCommandClass((J2CInteraction)obj.eContainer());
                    obj.setInputName(object.getInputName());
                    break;
                case 2:
                    removeCommandClass((J2CInteraction)obj.eContainer());
                    obj.setOutputName(object.getOutputName());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer());
            return null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecReturnPropertyType(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecReturnPropertyType)
		 */
		public Object caseInteractionSpecReturnPropertyType(
				InteractionSpecReturnPropertyType object) {
            // Feature 0 falls through, copying name and output binding; feature 1 copies only the
            // binding. Two steps up from the return property, through the output holder, reach the
            // interaction.
            com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType obj = (com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType)AnnotationUtil.INSTANCE.getModelObject(object);
            EStructuralFeature feature = getFeatureChange().getFeature();
            switch (feature.getFeatureID()) {
                case 0:
                    obj.setName(object.getName());
                case 1:
                    obj.setOutputBinding(object.getOutputBinding());
                    break;
                default:
                    break;
            }
            markDirty(obj);
            markDirty(obj.eContainer().eContainer());
            return null;
		}
    };
    
    /**
     * Runs only from endModel, over doclet objects parked by markForPostModelDeletion. It has
     * cases for exactly the four doclet types that docletSwitch parks. Each case deletes the
     * holder if its property list is empty; otherwise it keeps the holder and clears only its
     * class name.
     */
    private J2CDocletSwitch deleteSwitch = new J2CDocletSwitch() {

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseManagedConnectionFactoryType(com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryType)
         */
        public Object caseManagedConnectionFactoryType(
                com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType object) {
            ManagedConnectionFactoryType obj = (ManagedConnectionFactoryType)AnnotationUtil.INSTANCE.getModelObject(object);
            // For example, a factory holder still carrying two properties survives with a null
            // class name, while one with no properties is deleted and unlinked from its
            // connection.
            if (obj.getProperty().isEmpty()) {
                markForDeletion(obj);
                ((J2CConnection)obj.eContainer()).setManagedConnectionFactory(null);
            } else {
                markDirty(obj);
                obj.setClassName(null);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecType(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType)
         */
        public Object caseConnectionSpecType(ConnectionSpecType object) {
            // Same rule for the connection-level spec holder, which is unlinked from its
            // J2CConnection when empty.
            ConnectionSpecType1 obj = (ConnectionSpecType1)AnnotationUtil.INSTANCE.getModelObject(object);
            if (obj.getProperty().isEmpty()) {
                markForDeletion(obj);
                ((J2CConnection)obj.eContainer()).setConnectionSpec(null);
            } else {
            	markDirty(obj);
            	obj.setClassName(null);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseConnectionSpecType1(com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType1)
         */
        public Object caseConnectionSpecType1(com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 object) {
            // Same rule for the interaction-level spec holder, which is unlinked from its
            // J2CInteraction when empty.
            com.ibm.adapter.j2c.J2CModel.ConnectionSpecType obj = (com.ibm.adapter.j2c.J2CModel.ConnectionSpecType)AnnotationUtil.INSTANCE.getModelObject(object);
            if (obj.getProperty().isEmpty()) {
                markForDeletion(obj);
                ((J2CInteraction)obj.eContainer()).setConnectionSpec(null);
            } else {
            	markDirty(obj);
            	obj.setClassName(null);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletSwitch#caseInteractionSpecType1(com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType1)
         */
        public Object caseInteractionSpecType1(com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1 object) {
            // Same rule for the interaction-level interaction spec holder.
            InteractionSpecType obj = (InteractionSpecType)AnnotationUtil.INSTANCE.getModelObject(object);
            if (obj.getProperty().isEmpty()) {
                markForDeletion(obj);
                ((J2CInteraction)obj.eContainer()).setInteractionSpec(null);
            } else {
            	markDirty(obj);
            	obj.setClassName(null);
            }
            return null;
        }
    };
    
    /**
     * Cached root of the annotation model resource, filled by startModel through getJ2CModel.
     */
    private J2CModel j2cModel = null;
    /**
     * Doclet objects whose model holders are settled only at endModel. As a HashSet it keeps each
     * doclet object once, and its iteration order is not defined.
     */
    private HashSet postDeletions = new HashSet();
    /**
     * Constructs the new content handler for the specified project
     * @param project
     */
    public J2CModelContentHandler(IProject project) {
        // Passes the project to the superclass; no state of this class is set up here.
        super(project);
    }

    /* (non-Javadoc)
	 * @see com.ibm.zcc.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl#startModel(com.ibm.zcc.etools.wrd.extensions.transform.AnnotationModelTransformer)
	 */
	public void startModel(AnnotationModelTransformer transformer) {
		// The superclass is started first; then the root model is loaded or created and cached in
		// j2cModel for the cases to use.
		super.startModel(transformer);
		// Ensure that the package and its factory are registered globally
        J2CModelPackage eINSTANCE = J2CModelPackage.eINSTANCE;
        j2cModel = getJ2CModel();
	}

	/**
	 * Returns the list of interesting packages.
	 */
	protected Set getInitialInterestingPackages() {
        // Only the doclet package is offered; its classes are the ones the three switches dispatch
        // on.
        return Collections.singleton(J2CDocletPackage.eINSTANCE);
    }
	
	/**
	 * Routes dispatch to docletSwitch, whose cases branch on the inherited state.
	 */
	protected Object delegatedDoSwitch(EObject theEObject) {
	    return docletSwitch.doSwitch(theEObject);
	}
	
    /* (non-Javadoc)
     * @see com.ibm.zcc.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl#doProcessUpdatedFeatures(org.eclipse.emf.ecore.EObject, java.util.List)
     */
    protected void doProcessUpdatedFeatures(EObject object, List featureChanges) {
        // Each FeatureChange is stored on modifySwitch before dispatch because the case methods
        // read it back. Two changes to one object give two dispatches of that object, each copying
        // its own feature.
        for (int i = 0; i < featureChanges.size(); i++) {
            FeatureChange change = (FeatureChange)featureChanges.get(i);
            modifySwitch.setFeatureChange(change);
            modifySwitch.doSwitch(object);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.zcc.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl#getIDValue(org.eclipse.emf.ecore.EObject)
     */
    protected String getIDValue(EObject eObject) {
        // Not used for this handler
        return null;
    }
    
    private J2CModel getJ2CModel() {
    	
    	// When nothing is cached, the root comes from the resource. An empty resource gets a fresh
    	// J2CModel added and cached. An existing root is returned as the first content element
    	// without being stored in j2cModel. If getModelResource returns null, the still-null field
    	// is returned.
    	if (j2cModel == null) {
    		
	        Resource modelResource = getModelResource();
	        if (modelResource != null) {
	            if (modelResource.getContents().isEmpty()) {
	            	j2cModel = J2CModelFactory.eINSTANCE.createJ2CModel();
	                modelResource.getContents().add(j2cModel);
	            }
		        // Reads the first content element even after creation, so both branches return the
		        // object that sits in the resource.
		        return (J2CModel)modelResource.getContents().get(0); 
	        }

    	}
    
        return j2cModel;
    }

    /**
     * Returns the annotation model resource for the current project.  If one does
     * not exist, it's created.
     * 
     * @return meta data resource
     */
    private Resource getModelResource() {
        Resource modelResource = null;
        try {
            Bundle bundle = CodegenPlugin.getDefault().getBundle();
            // The resource is named by a relative URI and found or created by AnnotationUtil for
            // this project, with this plugin's bundle passed along.
            URI uri = URI.createURI("annotations.j2c_model");
            modelResource = AnnotationUtil.INSTANCE.getOrCreateMetaResource(uri, project, bundle);
        } catch (IOException e) {
            // An IOException is logged to the plugin log as an error status, with an empty message
            // when the exception has none, and null is returned.
            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 
                    4, // code
                    e.getLocalizedMessage()==null?"":e.getLocalizedMessage(),  //$NON-NLS-1$
                            e);
            CodegenPlugin.getDefault().getLog().log(status);
        }
        return modelResource;
    }

    /**
     * Linear search of the model's connections by exact name; it returns the first match, or null
     * when none matches. Names come from caseJ2CTypeTags and caseJ2CMethodTags.
     */
    private J2CConnection getJ2CConnection(String qualifiedName) {
    	for (Iterator i = getJ2CModel().getConnection().iterator(); i.hasNext(); ) {
    		J2CConnection c = (J2CConnection)i.next();
    		if (c.getName().equals(qualifiedName)) {
    			return c;
    		}
    	}
    	return null;
    }
    
    private void markForPostModelDeletion(EObject docletObject) {
        // The doclet object, not its model object, is stored, so deleteSwitch can look up the
        // linked model holder when endModel runs.
        postDeletions.add(docletObject);
    }
    
    /**
     * Deletes the Java source of the interaction's command class. The class name is first resolved
     * as given; if no such type exists and the name has no dot, it is retried in the connection's
     * package, which is the connection name up to its last dot. For example, connection p.q.Conn
     * with command Cmd gives lastIndexOf 3, so the retry looks up p.q.Cmd.
     */
    private void removeCommandClass(J2CInteraction interaction) {
        String name = null;
        try {
            // The interaction must have a command bean when this is called; its current class name
            // is what gets resolved.
            name = interaction.getCommandBean().getClassName();
            IJavaProject jProject = JavaCore.create(project);
            IType type = jProject.findType(name);
            if (type == null || ! type.exists()) {
                J2CConnection connection = (J2CConnection) interaction.eContainer();
                int index = connection.getName().lastIndexOf(".");
                // A connection name without a dot (index -1) or ending in a dot gives no package
                // prefix, and a command name that already contains a dot is not rewritten.
                if (index != -1 && index != connection.getName().length() - 1 && name.indexOf(".") == -1) {
                    name = connection.getName().substring(0, index + 1) + name ;
                    type = jProject.findType(name);
                }
            }
            if (type != null && type.exists()) {
                // The whole compilation unit is deleted, forced, with no progress monitor; nothing
                // happens if neither lookup finds an existing type.
                type.getCompilationUnit().delete(true, null);
            }
            
        } catch (CoreException e) {
            // Failures from the Java model are logged with their own status, and the method
            // returns normally.
            CodegenPlugin.getDefault().getLog().log(e.getStatus());
        }
    }
    
    /**
     * Runs the deferred holder removals before handing over to super.endModel. The property cases
     * of docletSwitch remove properties at once, so by this point deleteSwitch sees each holder's
     * property list as those cases left it. For example, if a spec tag and all its property tags
     * are removed in one pass, the holder is deleted rather than just cleared.
     */
    public void endModel() {
        for (Iterator i = postDeletions.iterator(); i.hasNext(); ) {
            Object o = i.next();
            deleteSwitch.doSwitch((EObject)o);
        }
        // Cleared so that a later pass does not replay these deletions.
        postDeletions.clear();
        super.endModel();
    }
    
    
}
