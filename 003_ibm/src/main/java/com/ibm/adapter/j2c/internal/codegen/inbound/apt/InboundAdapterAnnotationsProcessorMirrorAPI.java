package com.ibm.adapter.j2c.internal.codegen.inbound.apt;

import com.ibm.adapter.j2c.inbound.annotations.InboundAdapter;
import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;
import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.RoundCompleteEvent;
import com.sun.mirror.apt.RoundCompleteListener;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.type.VoidType;
import com.sun.mirror.util.DeclarationVisitor;
import com.sun.mirror.util.DeclarationVisitors;
import com.sun.mirror.util.SimpleDeclarationVisitor;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.apt.core.env.EclipseAnnotationProcessorEnvironment;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.Document;
import org.eclipse.osgi.util.NLS;
import org.eclipse.text.edits.TextEdit;

@SuppressWarnings("restriction")
public class InboundAdapterAnnotationsProcessorMirrorAPI  implements AnnotationProcessor, RoundCompleteListener {

	private AnnotationProcessorEnvironment env;
	private IJavaProject javaProject;
	private Collection<? extends MethodDeclaration> localInterfaceClassMethods;
	private static Map<String, InboundAdapterArtifactsGenerationModel> sharedEJBsGenerationModelTable = new HashMap<String, InboundAdapterArtifactsGenerationModel>();
	private static Map<String, MessageDrivenTypeMetadata> messageDrivenTypeMetadataTable = new HashMap<String, MessageDrivenTypeMetadata>();
	private static Map<String, StatelessTypeMetadata> statelessTypeMetadataTable = new HashMap<String, StatelessTypeMetadata>();

	private class CommonInboundAdapterMetadata {
		protected String localInterfaceClassName;

		public String getLocalInterfaceClassName() {
			return localInterfaceClassName;
		}

		public void setLocalInterfaceClassName(String localInterfaceClassName) {
			this.localInterfaceClassName = localInterfaceClassName;
		}

	}

	private class MessageDrivenTypeMetadata extends CommonInboundAdapterMetadata {
		private String messageDrivenBeanClassName;
		private String functionSelectorClassName;
		private String activationSpecClassName;
		private String activationSpecJNDIName;
		private String authenticationAlias;

		public boolean hasCompleteMetadata() {
			if (messageDrivenBeanClassName == null || functionSelectorClassName == null || localInterfaceClassName == null || activationSpecClassName == null || activationSpecJNDIName == null) return false;
			return true;
		}

		public String getMessageDrivenBeanClassName() {
			return messageDrivenBeanClassName;
		}

		public void setMessageDrivenBeanClassName(String messageDrivenBeanClassName) {
			this.messageDrivenBeanClassName = messageDrivenBeanClassName;
		}

		public String getFunctionSelector() {
			return functionSelectorClassName;
		}

		public void setFunctionSelectorClassName(String functionSelectorClassName) {
			this.functionSelectorClassName = functionSelectorClassName;
		}

		public String getActivationSpecClassName() {
			return activationSpecClassName;
		}

		public void setActivationSpecClassName(String activationSpecClassName) {
			this.activationSpecClassName = activationSpecClassName;
		}

		public String getActivationSpecJNDIName() {
			return activationSpecJNDIName;
		}

		public void setActivationSpecJNDIName(String activationSpecJNDIName) {
			this.activationSpecJNDIName = activationSpecJNDIName;
		}

		public String getAuthenticationAlias() {
			return authenticationAlias;
		}

		public void setAuthenticationAlias(String authenticationAlias) {
			this.authenticationAlias = authenticationAlias;
		}

	}

	private class StatelessTypeMetadata extends CommonInboundAdapterMetadata {
		private String statelessSessionBeanClassName;
		private Map<String, String> methodNameTable = new HashMap<String, String>();
		private Map<String, String> inputDataTable = new HashMap<String, String>();
		private Map<String, String> outputDataTable = new HashMap<String, String>();

		public boolean hasCompleteMetadata() {
			if (localInterfaceClassName == null || methodNameTable.isEmpty()) return false;
			return true;
		}

		public void addMethodEntry(String nativeMethod, String method) {
			methodNameTable.put(nativeMethod, method);
		}

		public Set<Entry<String, String>> getMethodNameEntries() {
			return methodNameTable.entrySet();
		}

		public void addInputRecordEntry(String method, String inputRecord) {
			inputDataTable.put(method, inputRecord);
		}

		public Set<Entry<String, String>> getInputDataEntries() {
			return inputDataTable.entrySet();
		}

		public void addOutputRecordEntry(String method, String outputRecord) {
			outputDataTable.put(method, outputRecord);
		}

		public Set<Entry<String, String>> getOutputDataEntries() {
			return outputDataTable.entrySet();
		}

		public String getStatelessSessionBeanClassName() {
			return statelessSessionBeanClassName;
		}

		public void setStatelessSessionBeanClassName(String statelessSessionBeanClassName) {
			this.statelessSessionBeanClassName = statelessSessionBeanClassName;
		}

	}

	private class InboundAdapterArtifactsGenerationModel {
		private MessageDrivenTypeMetadata MessageDrivenTypeMetadata;
		private StatelessTypeMetadata statelessTypeMetadata;

		public MessageDrivenTypeMetadata getMessageDrivenTypeMetadata() {
			return MessageDrivenTypeMetadata;
		}

		public void setMessageDrivenTypeMetadata(MessageDrivenTypeMetadata messageDrivenTypeMetadata) {
			MessageDrivenTypeMetadata = messageDrivenTypeMetadata;
		}

		public StatelessTypeMetadata getStatelessTypeMetadata() {
			return statelessTypeMetadata;
		}

		public void setStatelessTypeMetadata(StatelessTypeMetadata statelessTypeMetadata) {
			this.statelessTypeMetadata = statelessTypeMetadata;
		}

	}

	private class EJBClassVisitor extends SimpleDeclarationVisitor {

		private boolean hasMessageDrivenTypeValidAnnotations;
		private boolean hasStatelessTypeValidAnnotations;

		@Override
		public void visitClassDeclaration(ClassDeclaration classDeclaration) {
			Collection<AnnotationMirror> annotations = classDeclaration.getAnnotationMirrors();
			if (annotations.isEmpty()) return;

			hasMessageDrivenTypeValidAnnotations = false;
			hasStatelessTypeValidAnnotations = false;
			AnnotationMirror inboundAdapterAnnotation = getInboundAdapterAnnotation(annotations);
			if (inboundAdapterAnnotation != null) {
				String messageDrivenBeanClassName = classDeclaration.getQualifiedName();
				MessageDrivenTypeMetadata messageDrivenTypeMetadata = null;
				if (!messageDrivenTypeMetadataTable.containsKey(messageDrivenBeanClassName)) {
					messageDrivenTypeMetadata = new MessageDrivenTypeMetadata();
					messageDrivenTypeMetadata.setMessageDrivenBeanClassName(messageDrivenBeanClassName);
					messageDrivenTypeMetadataTable.put(messageDrivenBeanClassName, messageDrivenTypeMetadata);
				} else
					messageDrivenTypeMetadata = messageDrivenTypeMetadataTable.get(messageDrivenBeanClassName);
				Map<AnnotationTypeElementDeclaration, AnnotationValue> valueMap = inboundAdapterAnnotation.getElementValues();
				if (valueMap.isEmpty()) {
					messageDrivenTypeMetadataTable.remove(messageDrivenBeanClassName);
					return;
				}

				hasMessageDrivenTypeValidAnnotations = true;
				Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> valueSet = valueMap.entrySet();
				for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> annotationKeyValue : valueSet) {
					if ("activationSpec".equals(annotationKeyValue.getKey().getSimpleName())) {
						AnnotationValue activationSpecAnnotationTypeDeclaration = annotationKeyValue.getValue();
						AnnotationMirror activationSpecAnnotation = (AnnotationMirror) activationSpecAnnotationTypeDeclaration.getValue();
						Map<AnnotationTypeElementDeclaration, AnnotationValue> activationSpecMap = activationSpecAnnotation.getElementValues();
						Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> activationSpecSet = activationSpecMap.entrySet();
						for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> activationSpecKeyValue : activationSpecSet) {
							if ("activationSpecClass".equals(activationSpecKeyValue.getKey().getSimpleName())) {
								String activationSpecClassName = ((ClassDeclaration) activationSpecKeyValue.getValue().getValue()).getQualifiedName();
								messageDrivenTypeMetadata.setActivationSpecClassName(activationSpecClassName);
							}
							if ("jndiName".equals(activationSpecKeyValue.getKey().getSimpleName())) {
								String activationSpecJNDIName = (String) activationSpecKeyValue.getValue().getValue();
								messageDrivenTypeMetadata.setActivationSpecJNDIName(activationSpecJNDIName);
							}
						}
					}
					if ("functionSelectorClass".equals(annotationKeyValue.getKey().getSimpleName())) {
						AnnotationValue functionSelectorClass = annotationKeyValue.getValue();
						String functionSelectorClassName = ((ClassDeclaration) functionSelectorClass.getValue()).getQualifiedName();
						messageDrivenTypeMetadata.setFunctionSelectorClassName(functionSelectorClassName);
					}
				}
				return;
			}
			AnnotationMirror localAnnotation = getLocalAnnotation(annotations);
			if (localAnnotation != null) {
				String statelessSessionBeanClassName = classDeclaration.getQualifiedName();
				StatelessTypeMetadata statelessTypeMetadata = null;
				if (!statelessTypeMetadataTable.containsKey(statelessSessionBeanClassName)) {
					statelessTypeMetadata = new StatelessTypeMetadata();
					statelessTypeMetadata.setStatelessSessionBeanClassName(statelessSessionBeanClassName);
					statelessTypeMetadataTable.put(statelessSessionBeanClassName, statelessTypeMetadata);
				} else
					statelessTypeMetadata = statelessTypeMetadataTable.get(statelessSessionBeanClassName);
				Map<AnnotationTypeElementDeclaration, AnnotationValue> valueMap = localAnnotation.getElementValues();
				if (valueMap.isEmpty()) {
					statelessTypeMetadataTable.remove(statelessSessionBeanClassName);
					return;
				}
				hasStatelessTypeValidAnnotations = true;
				Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> valueSet = valueMap.entrySet();
				for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> annotationKeyValue : valueSet) {
					if ("value".equals(annotationKeyValue.getKey().getSimpleName())) {
						AnnotationValue localInterfaceAnnotation = annotationKeyValue.getValue();
						InterfaceDeclaration localInterface = (InterfaceDeclaration) ((List<AnnotationValue>) localInterfaceAnnotation.getValue()).get(0).getValue();
						String localInterfaceClassName = localInterface.toString();
						statelessTypeMetadata.setLocalInterfaceClassName(localInterfaceClassName);
						localInterfaceClassMethods = localInterface.getMethods();
					}
				}
			}
		}

		@Override
		public void visitFieldDeclaration(FieldDeclaration fieldDeclaration) {
			if (hasMessageDrivenTypeValidAnnotations) {
				Collection<AnnotationMirror> annotations = fieldDeclaration.getAnnotationMirrors();
				if (annotations.isEmpty()) return;

				boolean hasEJBAnnotation = hasSessionBeanReferenceAnnotation(annotations);
				if (hasEJBAnnotation) {
					String referencedEJBClassName = fieldDeclaration.getType().toString();
					MessageDrivenTypeMetadata messageDrivenTypeMetadata = messageDrivenTypeMetadataTable.get(fieldDeclaration.getDeclaringType().getQualifiedName());
					messageDrivenTypeMetadata.setLocalInterfaceClassName(referencedEJBClassName);
				}
			}
		}

		@Override
		public void visitMethodDeclaration(MethodDeclaration methodDeclaration) {
			if (hasStatelessTypeValidAnnotations) {
				Collection<AnnotationMirror> annotations = methodDeclaration.getAnnotationMirrors();
				if (annotations.isEmpty()) return;

				boolean isValidMethod = isValidMethod(methodDeclaration);
				if (isValidMethod) {
					AnnotationMirror inboundMethodBindingAnnotation = getInboundMethodBindingAnnotation(annotations);
					if (inboundMethodBindingAnnotation != null) {
						String method = methodDeclaration.getSimpleName();
						String outputRecordClassName = null;
						TypeMirror returnType = methodDeclaration.getReturnType();
						if (!(returnType instanceof VoidType)) outputRecordClassName = returnType.toString();
						String inputRecordClassName = null;
						Collection<ParameterDeclaration> inputs = methodDeclaration.getParameters();
						if (!inputs.isEmpty()) for (ParameterDeclaration input : inputs)
							inputRecordClassName = input.getType().toString();
						Map<AnnotationTypeElementDeclaration, AnnotationValue> methodBindingMap = inboundMethodBindingAnnotation.getElementValues();
						Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> methodBindingSet = methodBindingMap.entrySet();
						String nativeMethod = null;
						for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> methodBindingAnnotationKeyValue : methodBindingSet) {
							if ("nativeMethod".equals(methodBindingAnnotationKeyValue.getKey().getSimpleName())) nativeMethod = (String) methodBindingAnnotationKeyValue.getValue().getValue();
						}
						StatelessTypeMetadata statelessTypeMetadata = statelessTypeMetadataTable.get(methodDeclaration.getDeclaringType().getQualifiedName());
						statelessTypeMetadata.addMethodEntry(nativeMethod, method);
						statelessTypeMetadata.addInputRecordEntry(method, inputRecordClassName);
						if (outputRecordClassName != null) statelessTypeMetadata.addOutputRecordEntry(method, outputRecordClassName);
					}
				}
			}
		}
	}

	private AnnotationMirror getInboundAdapterAnnotation(Collection<AnnotationMirror> annotations) {
		boolean hasInboundAdapterAnnotation = false;
		boolean hasMessageDrivenAnnotation = false;
		AnnotationMirror inboundAdapterAnnotation = null;
		for (AnnotationMirror annotation : annotations) {
			AnnotationTypeDeclaration annotationType = annotation.getAnnotationType().getDeclaration();
			String annotationTypeName = annotationType.getQualifiedName();
			if (InboundAdapter.class.getName().equals(annotationTypeName)) {
				hasInboundAdapterAnnotation = true;
				inboundAdapterAnnotation = annotation;
				continue;
			}
			if ("javax.ejb.MessageDriven".equals(annotationTypeName)) hasMessageDrivenAnnotation = true;
		}
		if (hasInboundAdapterAnnotation && hasMessageDrivenAnnotation) return inboundAdapterAnnotation;
		return null;
	}

	private AnnotationMirror getLocalAnnotation(Collection<AnnotationMirror> annotations) {
		boolean hasLocalAnnotation = false;
		boolean hasStatelessAnnotation = false;
		AnnotationMirror localAnnotation = null;
		for (AnnotationMirror annotation : annotations) {
			AnnotationTypeDeclaration annotationType = annotation.getAnnotationType().getDeclaration();
			String annotationTypeName = annotationType.getQualifiedName();
			if ("javax.ejb.Local".equals(annotationTypeName)) {
				hasLocalAnnotation = true;
				localAnnotation = annotation;
				continue;
			}
			if ("javax.ejb.Stateless".equals(annotationTypeName)) hasStatelessAnnotation = true;
		}
		if (hasLocalAnnotation && hasStatelessAnnotation) return localAnnotation;
		return null;
	}

	private boolean hasSessionBeanReferenceAnnotation(Collection<AnnotationMirror> annotations) {
		for (AnnotationMirror annotation : annotations) {
			AnnotationTypeDeclaration annotationType = annotation.getAnnotationType().getDeclaration();
			String annotationTypeName = annotationType.getQualifiedName();
			if ("javax.ejb.EJB".equals(annotationTypeName)) return true;
		}
		return false;
	}

	private AnnotationMirror getInboundMethodBindingAnnotation(Collection<AnnotationMirror> annotations) {
		AnnotationMirror inboundMethodBindingAnnotation = null;
		for (AnnotationMirror annotation : annotations) {
			AnnotationTypeDeclaration annotationType = annotation.getAnnotationType().getDeclaration();
			String annotationTypeName = annotationType.getQualifiedName();
			if ("com.ibm.adapter.j2c.inbound.annotations.InboundMethodBinding".equals(annotationTypeName)) {
				inboundMethodBindingAnnotation = annotation;
				break;
			}
		}
		return inboundMethodBindingAnnotation;
	}

	private boolean isValidMethod(MethodDeclaration sessionBeanMethod) {
		StringBuffer sessionBeanMethodSignature = new StringBuffer();
		sessionBeanMethodSignature.append(sessionBeanMethod.getReturnType().toString());
		sessionBeanMethodSignature.append(sessionBeanMethod.getSimpleName());
		Collection<ParameterDeclaration> inputs1 = sessionBeanMethod.getParameters();
		for (ParameterDeclaration input : inputs1)
			sessionBeanMethodSignature.append(input.getType().toString());
		Collection<ReferenceType> thrownTypes1 = sessionBeanMethod.getThrownTypes();
		for (ReferenceType thrownType : thrownTypes1)
			sessionBeanMethodSignature.append(thrownType.toString());
		for (MethodDeclaration localInterfaceMethod : localInterfaceClassMethods) {
			StringBuffer localInterfaceMethodSignature = new StringBuffer();
			localInterfaceMethodSignature.append(localInterfaceMethod.getReturnType().toString());
			localInterfaceMethodSignature.append(localInterfaceMethod.getSimpleName());
			Collection<ParameterDeclaration> inputs2 = localInterfaceMethod.getParameters();
			for (ParameterDeclaration input : inputs2)
				localInterfaceMethodSignature.append(input.getType().toString());
			Collection<ReferenceType> thrownTypes2 = localInterfaceMethod.getThrownTypes();
			for (ReferenceType thrownType : thrownTypes2)
				localInterfaceMethodSignature.append(thrownType.toString());
			if (sessionBeanMethodSignature.toString().equals(localInterfaceMethodSignature.toString())) return true;
		}
		return false;
	}

	public InboundAdapterAnnotationsProcessorMirrorAPI(AnnotationProcessorEnvironment env) {
		this.env = env;
		javaProject = ((EclipseAnnotationProcessorEnvironment) env).getJavaProject();
	}

	public void process() {
		DeclarationVisitor messageDrivenVisitor = DeclarationVisitors.getSourceOrderDeclarationScanner(new EJBClassVisitor(), DeclarationVisitors.NO_OP);
		for (TypeDeclaration typeDeclaration : env.getSpecifiedTypeDeclarations())
			typeDeclaration.accept(messageDrivenVisitor);
	}

	public AnnotationProcessorEnvironment getEnvironment() {
		return env;
	}

	public void roundComplete(RoundCompleteEvent event) {
		if (!event.getRoundState().finalRound()) return;
		initializeInboundAdapterArtifactsGenerationModels();
		Collection<InboundAdapterArtifactsGenerationModel> generationModels = sharedEJBsGenerationModelTable.values();
		for (InboundAdapterArtifactsGenerationModel generationModel : generationModels) {
			generateMDBHelper(generationModel);
		}
	}

	private void initializeInboundAdapterArtifactsGenerationModels() {
		Map<String, MessageDrivenTypeMetadata> mdbTable = new HashMap<String, MessageDrivenTypeMetadata>();
		Collection<MessageDrivenTypeMetadata> messageDrivenTypeMetadataValues = messageDrivenTypeMetadataTable.values();
		if (messageDrivenTypeMetadataValues.isEmpty()) messageDrivenTypeMetadataValues = initializeMessageDrivenTypeMetadata();
		for (MessageDrivenTypeMetadata messageDrivenTypeMetadata : messageDrivenTypeMetadataValues) {
			mdbTable.put(messageDrivenTypeMetadata.getLocalInterfaceClassName(), messageDrivenTypeMetadata);
		}

		Collection<StatelessTypeMetadata> statelessTypeMetadataValues = statelessTypeMetadataTable.values();
		if (statelessTypeMetadataValues.isEmpty()) statelessTypeMetadataValues = initializeStatelessTypeMetadata();
		for (StatelessTypeMetadata statelessTypeMetadata : statelessTypeMetadataValues) {

			MessageDrivenTypeMetadata messageDrivenTypeMetadata = mdbTable.get(statelessTypeMetadata.getLocalInterfaceClassName());
			// session beans not referenced by an inbound adapter MDB get no helper
			if (messageDrivenTypeMetadata == null) continue;

			InboundAdapterArtifactsGenerationModel generationModel = new InboundAdapterArtifactsGenerationModel();
			generationModel.setMessageDrivenTypeMetadata(messageDrivenTypeMetadata);
			generationModel.setStatelessTypeMetadata(statelessTypeMetadata);
			sharedEJBsGenerationModelTable.put(messageDrivenTypeMetadata.getMessageDrivenBeanClassName(), generationModel);
		}

	}

	private Collection<MessageDrivenTypeMetadata> initializeMessageDrivenTypeMetadata() {
		AnnotationTypeDeclaration typeDeclaration = (AnnotationTypeDeclaration) env.getTypeDeclaration(InboundAdapter.class.getName());
		Collection<Declaration> annotatedTypes = env.getDeclarationsAnnotatedWith(typeDeclaration);
		for (Declaration declaration : annotatedTypes) {
			Collection<AnnotationMirror> classAnnotations = declaration.getAnnotationMirrors();
			AnnotationMirror inboundAdapterAnnotation = getInboundAdapterAnnotation(classAnnotations);
			if (inboundAdapterAnnotation != null) {
				String messageDrivenBeanClassName = ((ClassDeclaration) declaration).getQualifiedName();
				MessageDrivenTypeMetadata messageDrivenTypeMetadata = new MessageDrivenTypeMetadata();
				messageDrivenTypeMetadata.setMessageDrivenBeanClassName(messageDrivenBeanClassName);
				Map<AnnotationTypeElementDeclaration, AnnotationValue> valueMap = inboundAdapterAnnotation.getElementValues();
				if (valueMap.isEmpty()) {
					messageDrivenTypeMetadataTable.remove(messageDrivenBeanClassName);
					continue;
				}
				messageDrivenTypeMetadataTable.put(messageDrivenBeanClassName, messageDrivenTypeMetadata);
				Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> valueSet = valueMap.entrySet();
				for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> annotationKeyValue : valueSet) {
					if ("activationSpec".equals(annotationKeyValue.getKey().getSimpleName())) {
						AnnotationValue activationSpecAnnotationTypeDeclaration = annotationKeyValue.getValue();
						AnnotationMirror activationSpecAnnotation = (AnnotationMirror) activationSpecAnnotationTypeDeclaration.getValue();
						Map<AnnotationTypeElementDeclaration, AnnotationValue> activationSpecMap = activationSpecAnnotation.getElementValues();
						Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> activationSpecSet = activationSpecMap.entrySet();
						for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> activationSpecKeyValue : activationSpecSet) {
							if ("activationSpecClass".equals(activationSpecKeyValue.getKey().getSimpleName())) {
								String activationSpecClassName = ((ClassDeclaration) activationSpecKeyValue.getValue().getValue()).getQualifiedName();
								messageDrivenTypeMetadata.setActivationSpecClassName(activationSpecClassName);
							}
							if ("jndiName".equals(activationSpecKeyValue.getKey().getSimpleName())) {
								String activationSpecJNDIName = (String) activationSpecKeyValue.getValue().getValue();
								messageDrivenTypeMetadata.setActivationSpecJNDIName(activationSpecJNDIName);
							}
						}
					}
					if ("functionSelectorClass".equals(annotationKeyValue.getKey().getSimpleName())) {
						AnnotationValue functionSelectorClass = annotationKeyValue.getValue();
						String functionSelectorClassName = ((ClassDeclaration) functionSelectorClass.getValue()).getQualifiedName();
						messageDrivenTypeMetadata.setFunctionSelectorClassName(functionSelectorClassName);
					}
				}
				Collection<FieldDeclaration> fieldDeclarations = ((ClassDeclaration) declaration).getFields();
				for (FieldDeclaration fieldDeclaration : fieldDeclarations) {
					Collection<AnnotationMirror> fieldAnnotations = fieldDeclaration.getAnnotationMirrors();
					if (fieldAnnotations.isEmpty()) continue;
					boolean hasEJBAnnotation = hasSessionBeanReferenceAnnotation(fieldAnnotations);
					if (hasEJBAnnotation) {
						String referencedEJBClassName = fieldDeclaration.getType().toString();
						messageDrivenTypeMetadata.setLocalInterfaceClassName(referencedEJBClassName);
					}
				}
			}
		}
		return messageDrivenTypeMetadataTable.values();
	}

	private Collection<StatelessTypeMetadata> initializeStatelessTypeMetadata() {
		AnnotationTypeDeclaration typeDeclaration = (AnnotationTypeDeclaration) env.getTypeDeclaration("javax.ejb.Stateless");
		Collection<Declaration> annotatedTypes = env.getDeclarationsAnnotatedWith(typeDeclaration);
		for (Declaration declaration : annotatedTypes) {
			Collection<AnnotationMirror> classAnnotations = declaration.getAnnotationMirrors();
			AnnotationMirror localAnnotation = getLocalAnnotation(classAnnotations);
			if (localAnnotation != null) {
				String statelessSessionBeanClassName = ((ClassDeclaration) declaration).getQualifiedName();
				StatelessTypeMetadata statelessTypeMetadata = new StatelessTypeMetadata();
				statelessTypeMetadata.setStatelessSessionBeanClassName(statelessSessionBeanClassName);
				Map<AnnotationTypeElementDeclaration, AnnotationValue> valueMap = localAnnotation.getElementValues();
				if (valueMap.isEmpty()) {
					statelessTypeMetadataTable.remove(statelessSessionBeanClassName);
					continue;
				}
				statelessTypeMetadataTable.put(statelessSessionBeanClassName, statelessTypeMetadata);
				Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> valueSet = valueMap.entrySet();
				for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> annotationKeyValue : valueSet) {
					if ("value".equals(annotationKeyValue.getKey().getSimpleName())) {
						AnnotationValue localInterfaceAnnotation = annotationKeyValue.getValue();
						InterfaceDeclaration localInterface = (InterfaceDeclaration) ((List<AnnotationValue>) localInterfaceAnnotation.getValue()).get(0).getValue();
						String localInterfaceClassName = localInterface.toString();
						statelessTypeMetadata.setLocalInterfaceClassName(localInterfaceClassName);
						localInterfaceClassMethods = localInterface.getMethods();
					}
				}
				Collection<MethodDeclaration> methodDeclarations = ((ClassDeclaration) declaration).getMethods();
				for (MethodDeclaration methodDeclaration : methodDeclarations) {
					Collection<AnnotationMirror> methodAnnotations = methodDeclaration.getAnnotationMirrors();
					if (methodAnnotations.isEmpty()) continue;
					boolean isValidMethod = isValidMethod(methodDeclaration);
					if (isValidMethod) {
						AnnotationMirror inboundMethodBindingAnnotation = getInboundMethodBindingAnnotation(methodAnnotations);
						if (inboundMethodBindingAnnotation != null) {
							String method = methodDeclaration.getSimpleName();
							String outputRecordClassName = null;
							TypeMirror returnType = methodDeclaration.getReturnType();
							if (!(returnType instanceof VoidType)) outputRecordClassName = returnType.toString();
							String inputRecordClassName = null;
							Collection<ParameterDeclaration> inputs = methodDeclaration.getParameters();
							if (!inputs.isEmpty()) for (ParameterDeclaration input : inputs)
								inputRecordClassName = input.getType().toString();
							Map<AnnotationTypeElementDeclaration, AnnotationValue> methodBindingMap = inboundMethodBindingAnnotation.getElementValues();
							Set<Entry<AnnotationTypeElementDeclaration, AnnotationValue>> methodBindingSet = methodBindingMap.entrySet();
							String nativeMethod = null;
							for (Entry<AnnotationTypeElementDeclaration, AnnotationValue> methodBindingAnnotationKeyValue : methodBindingSet) {
								if ("nativeMethod".equals(methodBindingAnnotationKeyValue.getKey().getSimpleName())) nativeMethod = (String) methodBindingAnnotationKeyValue.getValue().getValue();
							}
							statelessTypeMetadata.addMethodEntry(nativeMethod, method);
							statelessTypeMetadata.addInputRecordEntry(method, inputRecordClassName);
							if (outputRecordClassName != null) statelessTypeMetadata.addOutputRecordEntry(method, outputRecordClassName);
						}
					}
				}
			}
		}
		return statelessTypeMetadataTable.values();
	}

	private void generateMDBHelper(InboundAdapterArtifactsGenerationModel generationModel) {
		try {
			if (javaProject != null && javaProject.exists()) {
				String content = buildCompilationUnitContent(generationModel);
				createCompilationUnit(javaProject, generationModel.getMessageDrivenTypeMetadata().getMessageDrivenBeanClassName() + "Helper", content);
			}
		} catch (CoreException ce) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", IStatus.ERROR, ce.getLocalizedMessage(), ce);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
	}

	private String buildCompilationUnitContent(InboundAdapterArtifactsGenerationModel generationModel) {

		StringBuffer stringBuffer = new StringBuffer();
		String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
		String qualifiedClassName = generationModel.getMessageDrivenTypeMetadata().getMessageDrivenBeanClassName();
		String javaPackage = qualifiedClassName.substring(0, qualifiedClassName.lastIndexOf("."));
		String className = qualifiedClassName.substring(qualifiedClassName.lastIndexOf(".") + 1) + "Helper"; //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append("package " + javaPackage + ";" + NL); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append("import javax.annotation.Generated;" + NL + "import java.util.HashMap;" + NL + "import javax.resource.ResourceException;" + NL + "import commonj.connector.runtime.FunctionSelector;"
				+ NL + "import commonj.connector.runtime.SelectorException;" + NL);
		Date time = Calendar.getInstance().getTime();
		String date = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(time);
		stringBuffer.append("@Generated(comments=\"Do not edit the code below\",date=\"" + date + "\",value={\"\"})" + NL);
		stringBuffer.append(NL + "public class " + className + "{" + NL);//$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append("\tprivate static HashMap<String,String> methodNameTable = new HashMap<String,String>();");//$NON-NLS-1$
		stringBuffer.append("\tprivate static HashMap<String,String> inputDataTable = new HashMap<String,String>();");//$NON-NLS-1$
		if (!generationModel.getStatelessTypeMetadata().getOutputDataEntries().isEmpty()) stringBuffer.append("\tprivate static HashMap<String, String> outputDataTable = new HashMap<String, String>();");//$NON-NLS-1$

		// initialize method table
		stringBuffer.append(NL + "\tpublic static void initialize() {" + NL);
		Set<Entry<String, String>> methodMappings = generationModel.getStatelessTypeMetadata().getMethodNameEntries();
		for (Entry<String, String> methodMapping : methodMappings) {
			String nativeMethod = methodMapping.getKey();
			String method = methodMapping.getValue();
			stringBuffer.append("\t\tmethodNameTable.put(\"" + nativeMethod + "\"," + "\"" + method + "\");" + NL);
		}
		Set<Entry<String, String>> inputDataMappings = generationModel.getStatelessTypeMetadata().getInputDataEntries();
		for (Entry<String, String> inputDataMapping : inputDataMappings) {
			String method = inputDataMapping.getKey();
			String inputRecord = inputDataMapping.getValue();
			stringBuffer.append("\t\tinputDataTable.put(\"" + method + "\"," + "\"" + inputRecord + "\");" + NL);
		}
		if (!generationModel.getStatelessTypeMetadata().getOutputDataEntries().isEmpty()) {
			Set<Entry<String, String>> outputDataMappings = generationModel.getStatelessTypeMetadata().getOutputDataEntries();
			for (Entry<String, String> outputDataMapping : outputDataMappings) {
				String method = outputDataMapping.getKey();
				String outputRecord = outputDataMapping.getValue();
				stringBuffer.append("\t\toutputDataTable.put(\"" + method + "\"," + "\"" + outputRecord + "\");" + NL);
			}
		}
		stringBuffer.append("\t}" + NL);

		// cleanup
		stringBuffer.append("\tpublic static void cleanup() {" + NL);
		stringBuffer.append("\t\tmethodNameTable.clear();" + NL);
		stringBuffer.append("\t\tinputDataTable.clear();" + NL);
		stringBuffer.append("\t}" + NL);

		// get method name
		stringBuffer.append(NL + "\tpublic static String getMethodName(Object[] inputs) throws ResourceException {" + NL);
		stringBuffer.append("\t\tString methodName = null;" + NL);
		stringBuffer.append("\t\ttry {" + NL);
		stringBuffer.append("\t\t\tFunctionSelector selector = new " + generationModel.getMessageDrivenTypeMetadata().getFunctionSelector() + "();" + NL);
		stringBuffer.append("\t\t\tString nativeMethodName = selector.generateEISFunctionName(inputs);" + NL);
		stringBuffer.append("\t\t\tif (nativeMethodName == null || nativeMethodName.trim().length() == 0)" + NL);
		stringBuffer.append("\t\t\t\tthrow new ResourceException(\"Native method name is invalid\");" + NL);
		stringBuffer.append("\t\t\tmethodName = methodNameTable.get(nativeMethodName);" + NL);
		stringBuffer.append("\t\t\tif (methodName == null || methodName.length() == 0)" + NL);
		stringBuffer.append("\t\t\t\tthrow new ResourceException(\"Can not find corresponding method name for target invocation\");" + NL);
		stringBuffer.append("\t\t} catch(SelectorException e) {" + NL);
		stringBuffer.append("\t\t\tResourceException resourceException = new ResourceException();" + NL);
		stringBuffer.append("\t\t\tresourceException.initCause(e);" + NL);
		stringBuffer.append("\t\t\tthrow resourceException;" + NL);
		stringBuffer.append("\t\t}" + NL);
		stringBuffer.append("\t\treturn methodName;" + NL);
		stringBuffer.append("\t}" + NL);

		// get input JavaBean Record name
		stringBuffer.append(NL + "\tpublic static String getInputRecordName(String methodName) throws ResourceException {" + NL);
		stringBuffer.append("\t\tString inputRecordName = inputDataTable.get(methodName);" + NL);
		stringBuffer.append("\t\tif (inputRecordName == null || inputRecordName.trim().length() == 0)" + NL);
		stringBuffer.append("\t\t\tthrow new ResourceException(\"Can not find corresponding Java Bean Record name\");" + NL);
		stringBuffer.append("\t\treturn inputRecordName;" + NL);
		stringBuffer.append("\t}" + NL);

		// get output JavaBean Record name
		if (!generationModel.getStatelessTypeMetadata().getOutputDataEntries().isEmpty()) {
			stringBuffer.append("\tpublic static String getOutputRecordName(String methodName) throws ResourceException {" + NL);
			stringBuffer.append("\t\tString outputRecordName = outputDataTable.get(methodName);" + NL);
			stringBuffer.append("\t\tif (outputRecordName == null || outputRecordName.trim().length() == 0)" + NL);
			stringBuffer.append("\t\t\tthrow new ResourceException(\"Can not find corresponding Java Bean Record name\");" + NL);
			stringBuffer.append("\t\treturn outputRecordName;" + NL);
			stringBuffer.append("\t}" + NL);
		}

		stringBuffer.append("}" + NL);
		return stringBuffer.toString();
	}

	private ICompilationUnit createCompilationUnit(IJavaProject project, String qualifiedClassName, String content) throws CoreException {
		if (project == null || qualifiedClassName == null) return null;
		ICompilationUnit unit = null;
		try {
			IType type = project.findType(qualifiedClassName);
			if (type != null && type.getJavaProject() == project) {
				unit = type.getCompilationUnit();
				unit.delete(true, new NullProgressMonitor());
			}
			IPackageFragmentRoot pkgRoot = ProjectUtils.getSourcePackage(project);
			String packageName = qualifiedClassName.substring(0, qualifiedClassName.lastIndexOf("."));
			String className = qualifiedClassName.substring(qualifiedClassName.lastIndexOf(".") + 1);
			IPackageFragment pkgFragment = pkgRoot.createPackageFragment(packageName, false, null);
			Document document = new Document(content);
			Map options = project.getOptions(true);
			options.put("org.eclipse.jdt.core.formatter.comment.format_javadoc_comments", "true");
			options.put("org.eclipse.jdt.core.formatter.comment.format_header", "false");
			CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(options);
			TextEdit textEdit = codeFormatter.format(CodeFormatter.K_COMPILATION_UNIT, document.get(), 0, document.get().length(), 0, null /* line delimiter */);
			if (textEdit != null) textEdit.apply(document);
			unit = pkgFragment.createCompilationUnit(className + ".java", document.get(), true, new NullProgressMonitor()); //$NON-NLS-1$
			unit.save(new NullProgressMonitor(), true);
		} catch (Exception e) {
			String message = NLS.bind("ERR_CANNOT_CREATE_COMPILATION_UNIT", qualifiedClassName, project.getProject().getName());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", IStatus.ERROR, message, e);
			throw new CoreException(status);
		}
		return unit;
	}
}
