package com.ibm.adapter.framework.query;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.propertygroup.IPropertyGroup;

/**A result node is an object within the result navigation tree, that may
 * house an element in the result region of the UI control.
 * 
 * These nodes may be leaf nodes (i.e. columns within relational databases),
 * containers for other nodes (i.e. tables within relational databases), or a
 * combination of both (i.e. a JMS topic).
 * 
 */
public interface IResultNode extends Cloneable {
	
	/**
	 * Represents the different kinds of IResultNodes that might be obtained to
	 * build a navigation or result tree.
	 *  
	 */
	public interface IResultNodeType {
		/**
		 * Node kinds are single shared anonymous instances, so compare them with == against these
		 * constants. Two instances are never equal by value, and toString is the only thing that
		 * tells them apart.
		 */
		public static IResultNodeType FOLDER = new IResultNodeType() {
			
			// toString supplies the readable kind name, since the anonymous class has no other
			// identifying state.
			@Override
			public String toString() {
				// NON-NLS marker: the name is an identifier and must not be translated.
				return "FOLDER"; //$NON-NLS-1$
			}
		};
		/**
		 * Kind for a parameter that is both input and output.
		 */
		public static IResultNodeType IN_OUT_PARAMETER = new IResultNodeType() {
			
			@Override
			public String toString() {
				return "IN_OUT_PARAMETER"; //$NON-NLS-1$
			}
		};
		/**
		 * Kind for a parameter that only carries input.
		 */
		public static IResultNodeType IN_PARAMETER = new IResultNodeType() {
			
			@Override
			public String toString() {
				return "IN_PARAMETER"; //$NON-NLS-1$
			}
		};
		/**
		 * Kind for a plain data object node.
		 */
		public static IResultNodeType OBJECT = new IResultNodeType() {
			
			@Override
			public String toString() {
				return "OBJECT"; //$NON-NLS-1$
			}
		};
		/**
		 * Kind for an operation node, which may contain parameter nodes.
		 */
		public static IResultNodeType OPERATION = new IResultNodeType() {
			
			@Override
			public String toString() {
				return "OPERATION"; //$NON-NLS-1$
			}
		};
		/**
		 * Kind for a parameter that only carries output.
		 */
		public static IResultNodeType OUT_PARAMETER = new IResultNodeType() {
			
			@Override
			public String toString() {
				return "OUT_PARAMETER"; //$NON-NLS-1$
			}
		};
		/**
		 * Kind for a single property, usually a leaf.
		 */
		public static IResultNodeType PROPERTY = new IResultNodeType() {
			
			@Override
			public String toString() {
				return "PROPERTY"; //$NON-NLS-1$
			}
		};
		
		/**
		 * Redeclared so every kind must give a readable name. Any new kind should also be a shared
		 * constant so comparison with == keeps working.
		 */
		public String toString();
	};
	
	/**
	 * The property group which the end user may use to manually set filtering
	 * properties for this result node.
	 * 
	 * @return A handle to this result nodes filtering properties. These are the
	 *         properties that can be tweaked directly to filter on result nodes
	 *         from the query operation.
	 */
	public IPropertyGroup getFilteringProperties();
	
	/**
	 * The filter that was last applied to this result node.
	 * 
	 * @return A handle to the last applied filter for this result node. If not
	 *         null then it is a property group that has successfully been passed
	 *         to result nodes query operation.
	 */
	public IPropertyGroup getAppliedFilter();
	
	/**
	 * The property group which describes the
	 * interpretation of the properties that
	 * are defined by the location.  In other
	 * words, how the properties are being
	 * interpreted to create the location.
	 * 
	 * @return
	 */
	public IPropertyGroup getDisplayProperties();
	
	/**
	 * Returns the location for this resultNode that points to the children for this node.  
	 * If this node has no children or it is unknown then this will be null.
	 * @return
	 */
	public String getParentLocation();
	
	/**
	 * Defines which kind the result is. * @return
	 */
	public IResultNodeType getType();
	
	/**
	 * Returns this result node unique identifier, tied to the namespace of
	 * tree, that is also used to build live reference string for later access.
	 * This string will be able to be parsed and passed into
	 * <code>ISearchTree#getResultNode(String, IEnvironment)</code> return a fully
	 * enabled and configured <code>IResultNode</code>.
	 * 
	 * This string is typically built up from the containing children nodes and
	 * may be considered a way to navigate to a node in O(1) time (with the help
	 * of a Hash structure).
	 * 
	 * @return The location this result node occupies within a navigation tree.
	 */
	public String getLocation();
	
	/**
	 * @return If this node satisfies the query operation this method will return
	 *         true if the end user may add this result node to a
	 *         <code>IResultNodeSelection</code> for importing to the Workspace.
	 *         This method has to do with result nodes capability of being
	 *         selected and has nothing to do with the state of the UI control,
	 *         which may add this node to a result node selection but make this
	 *         operation not active.
	 */
	public boolean isSelectable();
	
	/**
	 * Applies properties that effect the behavior of all of this result nodes
	 * children. The semantics of what this property group should contain as
	 * names for its properties, is defined by this result node when calling
	 * <code>createConfigurationParameters()</code>. This method may
	 * be called many times to effect the behavior of this result node.
	 * 
	 * @param properties
	 *            These properties are the properties that dictate the behavior
	 *            of all of this result nodes children. In other words they
	 *            effect query time behavior. This parameter may be null
	 *            indicating that this property group has no properties that will
	 *            effect the querying(getChildren()) for this result node. If
	 *            this property contains invalid properties then the Query query
	 *            exception will be thrown.
	 * @exception BaseException
	 *                <p>
	 *                Provide the distinguished property and message when:
	 *                </p>
	 *                <ul>
	 *                <li>An illegal property is contained within the property
	 *                group.</li>
	 *                <li>A property will not fit within the constraints defined
	 *                by this result node.</li>
	 *                </ul>
	 */
	public void applyConfigurationParameters(IPropertyGroup properties)
			throws BaseException;
	
	/**
	 * Returns a handle to the properties that define the behavior for the
	 * querying of this result nodes children. These properties should be tweaked
	 * when the end user selects a result node, and the setters defined with the
	 * properties below, to manipulate the state contained within the property
	 * group. This is done presumably to adjust what the properties do, or so the
	 * end user knows the usage for each property.
	 * 
	 * Each result node that contains children, will have a set of parameters
	 * that the end user can apply. In the real world this would equate with the
	 * need for certain result nodes to contain properties such as the JMS version
	 * for topics, the column types for query nodes, a package qualification for
	 * the java class, etc.
	 * 
	 * @exception UnsupportedOperationException
	 *                This result node does not support configuration parameters
	 *                and cannot be changed.
	 * @return The property group that describes the different properties which
	 *         the user can set to influence the way in which the child results
	 *         this result node is queried.
	 */
	public IPropertyGroup createConfigurationParameters();
	
	/**
	 * Returns a handle to a response which contains the children nodes if this
	 * result node contains a container type. If it
	 * doesn't then null will be returned.
	 * 
	 * This thread can block for an arbitrary amount of time.
	 * 
	 * @param filter
	 *            This can eliminate depending on the filtering parameters passed
	 *            into it. May be null. The default value for this parameter may
	 *            be achieved by invoking <code>getFilteringProperties</code>
	 *            which presumably will be filled with the defaults for this
	 *            object.
	 *            
	 * @param environment
	 *            must be defined. The state of this environment is dictated by the
	 *            framework, and adapter writers should not attempt to add extra
	 *            properties to this environment, for these properties are private
	 *            and managed by the framework.
	 * @return This value will be null if this result node is not a container
	 *         type.
	 */
	public IResultNodeResponse getChildren(IPropertyGroup filter,
			IEnvironment environment) throws BaseException;
	
	/**
	 * Gets the actual data associated with this result node. This object may be
	 * used to obtain additional model related data if this object is related to
	 * metadata.
	 * 
	 * This method is up to the implementor of this interface.
	 * 
	 * @return The actual data that this result node represents. May be null.
	 */
	public Object getData();
	
	/** User frriendly name of this node */
	public String getName();
	
	/** User frriendly description of this node. */
	public String getDescription();
	
	/**
	 * @return true if this result node contains children results in its
	 * leaf structure.
	 */
	public boolean hasChildren();
	
	/**
	 * @return true if this result node is strictly a leaf node and must
	 * also not have children.  However if this result node is
	 * both a leaf node and a container node (i.e. database table)
	 * this method will return false.
	 */
	public boolean isLeafNode();
}
