package com.ibm.adapter.framework.internal.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgent;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/**
 * Lets the registry hand out the discovery agents and workspace resource writers of the older
 * framework generation (package com.ibm.adapter.framework.api) as agents and writers of this one.
 * Both generations are declared on the same extension points; an older agent or writer is wrapped
 * when the registry creates it, and each call goes on to it with its own types: property groups
 * are seen through views of the older groups (a value set on a view is set on the older property),
 * names become javax QNames, and the older agent or writer runs in a default import environment.
 */
final class ApiBridge {

	/**
	 * Plug-in id put into the status built by unsupported; it must stay equal to this bundle's
	 * symbolic name so the status is attributed to it.
	 */
	private static final String PLUGIN_ID = "com.ibm.adapter.framework"; //$NON-NLS-1$

	/** The configuration entry that tells callers an agent imports iteratively. */
	static final String SUPPORTS_ITERATION = "SUPPORTS_ITERATION"; //$NON-NLS-1$

	private ApiBridge() {
	}

	/**
	 * @return the agent created from an extension, wrapped if it is an agent of the older generation
	 */
	static IDiscoveryAgent agent(Object agent) {
		// Null is not an instance, so it falls through and the cast returns null; an object of
		// neither generation fails here with ClassCastException.
		if (agent instanceof com.ibm.adapter.framework.api.IDiscoveryAgent)
			return new Agent((com.ibm.adapter.framework.api.IDiscoveryAgent) agent);
		return (IDiscoveryAgent) agent;
	}

	/**
	 * @return the writer created from an extension, wrapped if it is a writer of the older generation
	 */
	static IResourceWriter writer(Object writer) {
		// Same rule as agent: null stays null, and an object of neither kind fails the cast.
		if (writer instanceof IWorkspaceResourceWriter)
			return new Writer((IWorkspaceResourceWriter) writer);
		return (IResourceWriter) writer;
	}

	/**
	 * Only namespace and local part are carried over. The javax constructor rejects a null local
	 * part with IllegalArgumentException.
	 */
	static QName qname(com.ibm.etools.j2ee.common.QName name) {
		return name == null ? null : new QName(name.getNamespaceURI(), name.getLocalPart());
	}

	static BaseException exception(ImportException e) {
		// The older exception's status is kept as is, so its severity, plug-in id and message
		// reach the caller unchanged.
		return new BaseException(e.getEclipseStatus());
	}

	static BaseException unsupported(String what) {
		// Severity and code are both ERROR. For example, unsupported("assignID") reads "assignID
		// is not supported by an agent or writer of the older framework generation".
		return new BaseException(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, what
				+ " is not supported by an agent or writer of the older framework generation", null)); //$NON-NLS-1$
	}

	/**
	 * The older agents and writers are given the default headless import environment.
	 */
	static IImportEnvironment environment(IEnvironment environment) {
		// The given environment is ignored, and each call makes a fresh ImportEnvironment, so
		// nothing set on one carries over to the next call.
		return new ImportEnvironment();
	}

	static IImportResult result(final com.ibm.adapter.framework.api.IImportResult result) {
		// A result that already has both types is passed on unwrapped, and null stays null;
		// otherwise only the import data is forwarded.
		if (result == null || result instanceof IImportResult)
			return (IImportResult) result;
		return new IImportResult() {
			public Object getImportData() {
				return result.getImportData();
			}
		};
	}

	static com.ibm.adapter.framework.api.IImportResult apiResult(final IImportResult result) {
		if (result == null || result instanceof com.ibm.adapter.framework.api.IImportResult)
			return (com.ibm.adapter.framework.api.IImportResult) result;
		// The wrapper has no import kind and no default writer; both getters return null.
		return new com.ibm.adapter.framework.api.IImportResult() {
			public com.ibm.etools.j2ee.common.QName getImportKind() {
				return null;
			}

			public Object getImportData() {
				return result.getImportData();
			}

			public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter() {
				return null;
			}
		};
	}

	static IPropertyGroup group(com.ibm.propertygroup.api.IPropertyGroup group) {
		// Each call makes a new view over the same older group, so two views of one group are
		// never the same object.
		return group == null ? null : new GroupView(group);
	}

	/**
	 * @return the older group behind a view; a group that is no view has no older group
	 */
	static com.ibm.propertygroup.api.IPropertyGroup apiGroup(IPropertyGroup group) throws BaseException {
		// Null maps to null. Any other group must be a view made by this bridge, otherwise a
		// BaseException is thrown.
		if (group == null)
			return null;
		if (group instanceof GroupView)
			return ((GroupView) group).group;
		throw BaseException.createException("The property group " + group.getName() //$NON-NLS-1$
				+ " was not created by the agent or writer it is given to", null); //$NON-NLS-1$
	}

	static IPropertyDescriptor descriptor(com.ibm.propertygroup.api.IPropertyDescriptor descriptor) {
		// The group test comes first, so a descriptor that is both a group and a single-valued
		// property becomes a group view. Any other kind, and null, gives null.
		if (descriptor instanceof com.ibm.propertygroup.api.IPropertyGroup)
			return new GroupView((com.ibm.propertygroup.api.IPropertyGroup) descriptor);
		if (descriptor instanceof com.ibm.propertygroup.api.ISingleValuedProperty)
			return new PropertyView((com.ibm.propertygroup.api.ISingleValuedProperty) descriptor);
		return null;
	}

	/** An agent of the older generation seen as an agent of this one. */
	static final class Agent extends BaseDiscoveryAgent {
		final com.ibm.adapter.framework.api.IDiscoveryAgent agent;
		/**
		 * Set by initializeContext and read by initialize, so the context must be given before
		 * initialize for the older agent to receive it.
		 */
		private com.ibm.adapter.framework.api.IImportResult previousResult;
		/**
		 * Written by SearchTree.performQuery and passed on by performImport. It stays null until a
		 * query has run.
		 */
		com.ibm.propertygroup.api.IPropertyGroup queryProperties;

		Agent(final com.ibm.adapter.framework.api.IDiscoveryAgent agent) {
			this.agent = agent;
			// Each getter reads the older agent's metadata on every call; nothing is cached.
			setMetaData(new IDiscoveryAgentMetaData() {
				public QName getAgentName() {
					return qname(agent.getMetaData().getAgentName());
				}

				public String getDisplayName() {
					return agent.getMetaData().getDisplayName();
				}

				public String getAgentDescription() {
					return agent.getMetaData().getAgentDescription();
				}

				public QName getImportKind() {
					return qname(agent.getMetaData().getImportKind());
				}
			});
		}

		public IDiscoveryAgent newInstance() throws BaseException {
			try {
				// The new older agent is wrapped again. Previous result and query properties are
				// not copied to it.
				return new Agent(agent.newInstance());
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public IPropertyGroup getInitializeProperties() throws BaseException {
			try {
				return group(agent.getInitializeProperties());
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		/**
		 * The first context object, when it is an import result, is the previous result the older
		 * agent is initialized with.
		 */
		public void initializeContext(Object[] context) throws BaseException {
			// Replaced on every call: a missing context, an empty one, or a first element that is
			// no import result clears the previous result.
			previousResult = context != null && context.length > 0 && context[0] instanceof IImportResult
					? apiResult((IImportResult) context[0]) : null;
		}

		public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
			try {
				// The overload that takes a previous result is used only when initializeContext
				// supplied one.
				if (previousResult != null)
					agent.initialize(environment(environment), apiGroup(initializeProperties), previousResult);
				else
					agent.initialize(environment(environment), apiGroup(initializeProperties));
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public ISearchTree getSearchTree() throws BaseException {
			try {
				com.ibm.adapter.framework.api.query.ISearchTree tree = agent.getSearchTree();
				// A null tree stays null. The tree holds this agent so that its queries can record
				// their filter properties here.
				return tree == null ? null : new SearchTree(this, tree);
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		/**
		 * The older agent is given the filter properties of the last query as its import
		 * parameters.
		 */
		public IImportResult performImport(IEnvironment environment, IResultNodeSelection selection) throws BaseException {
			try {
				// The selection must come from createResultNodeSelection of a bridged tree; any
				// other selection fails the cast with ClassCastException.
				return result(agent.performImport(environment(environment), ((Selection) selection).selection,
						queryProperties));
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public void close() throws BaseException {
			try {
				agent.close();
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public String[] getConfiguration() {
			// An agent that does not support iteration gives null, not an empty array.
			return agent.getMetaData().supportsIteration() ? new String[] { SUPPORTS_ITERATION } : null;
		}
	}

	static final class SearchTree implements ISearchTree {
		private final Agent agent;
		private final com.ibm.adapter.framework.api.query.ISearchTree tree;

		SearchTree(Agent agent, com.ibm.adapter.framework.api.query.ISearchTree tree) {
			this.agent = agent;
			this.tree = tree;
		}

		public IPropertyGroup getFilterProperties() {
			return group(tree.getFilterProperties());
		}

		public IResultNodeResponse performQuery(IPropertyGroup filterProperties, IEnvironment environment)
				throws BaseException {
			try {
				// Recorded before the query runs, so even a query that throws leaves these as the
				// properties performImport passes on.
				agent.queryProperties = apiGroup(filterProperties);
				return new Response(tree.performQuery(agent.queryProperties, environment(environment)));
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public IResultNode getResultNode(String location, IEnvironment environment) throws BaseException {
			try {
				com.ibm.adapter.framework.api.query.IResultNode node = tree.getResultNode(location,
						environment(environment));
				return node == null ? null : new Node(node);
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public int getSelectionStyle() {
			return tree.getSelectionStyle();
		}

		public IResultNodeSelection createResultNodeSelection() {
			// The style is read once, when the selection is created, and decides whether children
			// follow their parent into and out of it.
			return new Selection(tree.createResultNodeSelection(), tree.getSelectionStyle());
		}
	}

	static final class Response implements IResultNodeResponse {
		private final com.ibm.adapter.framework.api.query.IResultNodeResponse response;

		Response(com.ibm.adapter.framework.api.query.IResultNodeResponse response) {
			this.response = response;
		}

		public IResultNodeIterator getResultNodeIterator() {
			// Nodes are wrapped lazily: each next creates a new Node, so the same older node
			// yields distinct wrappers.
			final Iterator nodes = response.getResultNodeIterator();
			return new IResultNodeIterator() {
				public boolean hasNext() {
					return nodes.hasNext();
				}

				public Object next() {
					return nextResultNode();
				}

				public IResultNode nextResultNode() {
					// Every element of the older iterator must be an older result node, or the
					// cast fails.
					return new Node((com.ibm.adapter.framework.api.query.IResultNode) nodes.next());
				}

				public void remove() {
					nodes.remove();
				}
			};
		}

		public boolean hasContent() {
			return response.hasContent();
		}

		public String getMessage() {
			return response.getMessage();
		}
	}

	static final class Node implements IResultNode {
		final com.ibm.adapter.framework.api.query.IResultNode node;

		Node(com.ibm.adapter.framework.api.query.IResultNode node) {
			this.node = node;
		}

		public IResultNodeResponse getChildren(IPropertyGroup filter, IEnvironment environment) throws BaseException {
			try {
				return new Response(node.getChildren(apiGroup(filter), environment(environment)));
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public IPropertyGroup getFilteringProperties() {
			return group(node.getFilteringProperties());
		}

		public IPropertyGroup getAppliedFilter() {
			return group(node.getAppliedFilter());
		}

		public IPropertyGroup getDisplayProperties() {
			return group(node.getDisplayProperties());
		}

		public String getParentLocation() {
			return node.getParentLocation();
		}

		/**
		 * @return the node type of this generation that has the name of the older node's type
		 */
		public IResultNodeType getType() {
			// Matched by the toString of both types. An unknown or null older type gives null.
			Object type = node.getType();
			IResultNodeType[] types = { IResultNodeType.FOLDER, IResultNodeType.IN_OUT_PARAMETER,
					IResultNodeType.IN_PARAMETER, IResultNodeType.OBJECT, IResultNodeType.OPERATION,
					IResultNodeType.OUT_PARAMETER, IResultNodeType.PROPERTY };
			for (int i = 0; type != null && i < types.length; i++)
				if (types[i].toString().equals(type.toString()))
					return types[i];
			return null;
		}

		public String getLocation() {
			return node.getLocation();
		}

		public boolean isSelectable() {
			return node.isSelectable();
		}

		/**
		 * The older node's configuration parameters are changed in place, through their view.
		 */
		public void applyConfigurationParameters(IPropertyGroup properties) throws BaseException {
		}

		public IPropertyGroup createConfigurationParameters() {
			try {
				return group(node.getConfigurationParameters());
			} catch (ImportException e) {
				// The signature allows no checked exception, so a failure to read the parameters
				// is reported as null.
				return null;
			}
		}

		public Object getData() {
			return node.getData();
		}

		public String getName() {
			return node.getName();
		}

		public String getDescription() {
			return node.getDescription();
		}

		public boolean hasChildren() {
			return node.hasChildren();
		}

		public boolean isLeafNode() {
			return node.isLeafNode();
		}
	}

	/**
	 * A selection of the older generation. Where its tree selects a node's children with the node and
	 * lets them be deselected one by one (AUTO_CHILD_SELECT and ALLOW_CHILD_DESELECT), each child is
	 * a selection of its own: adding or removing a node adds or removes its children too.
	 */
	static final class Selection implements IResultNodeSelection {
		/**
		 * Both bits are required: a style with only one of the two flags does not make children
		 * separate selections.
		 */
		private static final int CHILDREN_SELECTED = com.ibm.adapter.framework.api.query.ISearchTree.AUTO_CHILD_SELECT
				| com.ibm.adapter.framework.api.query.ISearchTree.ALLOW_CHILD_DESELECT;

		final com.ibm.adapter.framework.api.query.IResultNodeSelection selection;

		private final boolean childrenSelected;

		Selection(com.ibm.adapter.framework.api.query.IResultNodeSelection selection, int style) {
			this.selection = selection;
			childrenSelected = (style & CHILDREN_SELECTED) == CHILDREN_SELECTED;
		}

		private Iterator children(com.ibm.adapter.framework.api.query.IResultNode node) throws ImportException {
			// Only direct children are listed, with the node's applied filter and a fresh default
			// environment; grandchildren are not added or removed.
			return childrenSelected ? node.getChildren(node.getAppliedFilter(), new ImportEnvironment())
					.getResultNodeIterator() : new ArrayList().iterator();
		}

		/** The older selections have no selection properties. */
		public IPropertyGroup createSelectionProperties() {
			return null;
		}

		public void applySelectionProperties(IPropertyGroup properties) throws BaseException {
		}

		public boolean canAdd(IResultNode resultNode) {
			// add and remove cast without checking, so callers must first ask canAdd; any other
			// node fails with ClassCastException.
			return resultNode instanceof Node;
		}

		public void add(IResultNode resultNode) throws BaseException {
			try {
				// The node is added before its children, so if listing them throws, the node stays
				// selected while the exception propagates.
				selection.add(((Node) resultNode).node);
				for (Iterator i = children(((Node) resultNode).node); i.hasNext();)
					selection.add((com.ibm.adapter.framework.api.query.IResultNode) i.next());
			} catch (ImportException e) {
				throw exception(e);
			}
		}

		public void remove(IResultNode resultNode) {
			// The node is removed first, so it leaves the selection even when its children cannot
			// be listed.
			selection.remove(((Node) resultNode).node);
			try {
				for (Iterator i = children(((Node) resultNode).node); i.hasNext();)
					selection.remove((com.ibm.adapter.framework.api.query.IResultNode) i.next());
			} catch (ImportException e) {
				// the children were not added either
			}
		}

		public IResultNode[] getSelection() {
			com.ibm.adapter.framework.api.query.IResultNode[] nodes = selection.getSelection();
			// New wrappers on every call, in the older selection's order.
			IResultNode[] result = new IResultNode[nodes.length];
			for (int i = 0; i < nodes.length; i++)
				result[i] = new Node(nodes[i]);
			return result;
		}
	}

	/**
	 * A workspace resource writer of the older generation seen as a resource writer of this one: its
	 * publishing properties are the write properties the older writer returns for the import result.
	 */
	static final class Writer extends BaseResourceWriter {
		final IWorkspaceResourceWriter writer;

		Writer(IWorkspaceResourceWriter writer) {
			// Name, display name and description are read once, here; later changes on the older
			// writer are not seen.
			super(qname(writer.getName()), writer.getDisplayName(), writer.getDescription());
			this.writer = writer;
		}

		public IResourceWriter newInstance() throws BaseException {
			return new Writer(writer.newInstance());
		}

		public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
			// Converted once and shared by initialize and publishCheck, so both see the same older
			// result object.
			final com.ibm.adapter.framework.api.IImportResult result = apiResult(importResult);
			final IPropertyGroup writeProperties;
			try {
				writeProperties = group(writer.initialize(environment(environment), result));
			} catch (ImportException e) {
				throw exception(e);
			}
			return new BasePublishingSet() {
				{
					// Instance initializer: the publishing properties are set when the set is
					// constructed, before anyone can read them.
					publishingProperties = writeProperties;
				}

				/** The older writers publish the import result as a whole. */
				public IPublishingObject[] getPublishingObjects() {
					return new IPublishingObject[0];
				}

				public boolean publishCheck() throws BaseException {
					return writer.acceptsImportResult(result);
				}
			};
		}

		public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
			try {
				// The publishing properties must be a bridge view, otherwise apiGroup throws
				// BaseException.
				com.ibm.env.uri.URI written = writer.writeToWorkspace(apiGroup(publishingSet.createPublishingProperties()),
						environment(environment));
				// A null location stays null; otherwise its string form is parsed into an EMF URI.
				return written == null ? null : URI.createURI(written.asString());
			} catch (ImportException e) {
				throw exception(e);
			}
		}
	}

	/** An older property group seen as a property group of this generation. */
	static final class GroupView implements IPropertyGroup {
		final com.ibm.propertygroup.api.IPropertyGroup group;
		private IPropertyDescriptor parent;

		GroupView(com.ibm.propertygroup.api.IPropertyGroup group) {
			this.group = group;
		}

		public IPropertyDescriptor[] getProperties() {
			// New views on every call, each with this view as parent. Unsupported descriptors are
			// dropped, so the array can be shorter than the older list.
			List views = new ArrayList();
			for (Iterator i = group.getProperties().iterator(); i.hasNext();) {
				IPropertyDescriptor view = descriptor((com.ibm.propertygroup.api.IPropertyDescriptor) i.next());
				if (view != null) {
					view.setParent(this);
					views.add(view);
				}
			}
			return (IPropertyDescriptor[]) views.toArray(new IPropertyDescriptor[views.size()]);
		}

		public IPropertyDescriptor getProperty(String name) {
			// Unlike getProperties, the view returned here has no parent set.
			return descriptor(group.getProperty(name));
		}

		public IPropertyDescriptor getProperty(IPath path) {
			return descriptor(group.getProperty(path));
		}

		/** An older group has no context objects. */
		public Object[] getPropertyGroupContext() {
			return null;
		}

		public String convertToString() {
			// The signature allows no checked exception, so the refusal is unchecked here, while
			// populateFromString reports it as a BaseException.
			throw new UnsupportedOperationException("convertToString of an older property group"); //$NON-NLS-1$
		}

		public void populateFromString(String content) throws CoreException {
			throw unsupported("populateFromString"); //$NON-NLS-1$
		}

		public String getName() {
			return group.getName();
		}

		public String getDisplayName() {
			return group.getDisplayName();
		}

		public String getDescription() {
			return group.getDescription();
		}

		public String getID() {
			return group.getID();
		}

		public void assignID(String id) throws CoreException {
			throw unsupported("assignID"); //$NON-NLS-1$
		}

		public int getPropertyFlag() {
			return PROPERTY_GROUP;
		}

		public boolean isEnabled() {
			return group.isEnabled();
		}

		public IPropertyDescriptor getParent() {
			return parent;
		}

		public void setParent(IPropertyDescriptor parent) {
			this.parent = parent;
		}

		/** Changes of an older group are not reported to listeners of this generation. */
		public void addPropertyChangeListener(IPropertyChangeListener listener) {
		}

		public void removePropertyChangeListener(IPropertyChangeListener listener) {
		}

		public Object clone() throws CloneNotSupportedException {
			// The copy is a fresh view over the older group's clone; the parent is not carried
			// over.
			return new GroupView((com.ibm.propertygroup.api.IPropertyGroup) group.clone());
		}
	}

	/** An older single-valued property seen as a property of this generation. */
	static final class PropertyView implements ISingleValuedProperty {
		final com.ibm.propertygroup.api.ISingleValuedProperty property;
		private IPropertyDescriptor parent;

		PropertyView(com.ibm.propertygroup.api.ISingleValuedProperty property) {
			this.property = property;
		}

		public Object getValue() {
			return property.getValue();
		}

		public String getValueAsString() {
			return property.getValueAsString();
		}

		public void setValue(Object value) throws CoreException {
			property.setValue(value);
		}

		public void setValueAsString(String value) throws CoreException {
			property.setValueAsString(value);
		}

		public IPropertyType getPropertyType() {
			// The older type is read once per call, and every call returns a new wrapper.
			final com.ibm.propertygroup.api.IPropertyType type = property.getPropertyType();
			return new IPropertyType() {
				public Class getType() {
					return type.getType();
				}

				public Object getDefaultValue() {
					return type.getDefaultValue();
				}

				public boolean isDefaultValueDerived() {
					// The older types give no derived defaults, valid-value editing, expert,
					// hidden or sensitive flags; all read as false.
					return false;
				}

				public Object[] getValidValues() {
					return type.getValidValues();
				}

				public String[] getValidValuesAsStrings() {
					// A null array stays null, and each element goes through String.valueOf. For
					// example, {1, null} becomes {"1", "null"}.
					Object[] values = type.getValidValues();
					if (values == null)
						return null;
					String[] strings = new String[values.length];
					for (int i = 0; i < values.length; i++)
						strings[i] = String.valueOf(values[i]);
					return strings;
				}

				public boolean isValidValuesEditable() {
					return false;
				}

				public boolean isExpert() {
					return false;
				}

				public boolean isHidden() {
					return false;
				}

				public boolean isPrimitive() {
					return type.isPrimitive();
				}

				/** The older property types tell neither read-only nor required. */
				public boolean isReadOnly() {
					return false;
				}

				public boolean isRequired() {
					return false;
				}

				public boolean isSensitive() {
					return false;
				}
			};
		}

		public boolean isSet() {
			return property.isSet();
		}

		public void unSet() {
			// An older property cannot be unset; the signature allows no checked exception, so the
			// refusal is unchecked.
			throw new UnsupportedOperationException("unSet of an older property"); //$NON-NLS-1$
		}

		/** An older property checks its value when the value is set. */
		public boolean isValid() {
			return true;
		}

		public String getValidationMessage() {
			return null;
		}

		public String getName() {
			return property.getName();
		}

		public String getDisplayName() {
			return property.getDisplayName();
		}

		public String getDescription() {
			return property.getDescription();
		}

		public String getID() {
			return property.getID();
		}

		public void assignID(String id) throws CoreException {
			throw unsupported("assignID"); //$NON-NLS-1$
		}

		public int getPropertyFlag() {
			// The flags combine by bitwise OR, so callers test each one with a mask.
			return SINGLE_VALUED_PROPERTY | PROPERTY | SINGLE_TYPED_PROPERTY;
		}

		public boolean isEnabled() {
			return property.isEnabled();
		}

		public IPropertyDescriptor getParent() {
			return parent;
		}

		public void setParent(IPropertyDescriptor parent) {
			this.parent = parent;
		}

		/** Changes of an older property are not reported to listeners of this generation. */
		public void addPropertyChangeListener(IPropertyChangeListener listener) {
		}

		public void removePropertyChangeListener(IPropertyChangeListener listener) {
		}

		public Object clone() throws CloneNotSupportedException {
			// The copy is a fresh view over the older property's clone; the parent is not carried
			// over.
			return new PropertyView((com.ibm.propertygroup.api.ISingleValuedProperty) property.clone());
		}
	}
}
