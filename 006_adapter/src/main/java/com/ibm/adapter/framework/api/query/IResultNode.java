package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This interface defines an entry in the result from a query. The result after search 
 * is a node tree, with children as links to subnodes. The ability to get the children 
 * is provided by the {@link #getChildren(IPropertyGroup, IImportEnvironment)} method.
 */
public interface IResultNode extends Cloneable
{

  /**
   * Retrieve children of this node. The values in the supplied IPropertyGroup filter 
   * the acquired children.
   * @param filterBy Additional filter parameters
   * @param environment The environment representing the resource from which the 
   * search is performed
   * @return A result Node Response
   * @throws ImportException if the children cannot be retrieved 
   */
  public IResultNodeResponse getChildren(IPropertyGroup filterBy,
      IImportEnvironment environment) throws ImportException;

  /**
   * Retrieve the name of this node.
   * @return this node's name.
   */
  public String getName();

  /**
   * Retrieve the location of this node within the search tree.
   * 
   * @return a String representing this node's location
   */
  public String getLocation();

  /**
   * Retrieve this node's parent location.
   * @return the location of this node's parent.
   */
  public String getParentLocation();

  /**
   * IResultNodeType is defined as one of the following, identifying the kind of node 
   * within the search tree.  
   */
  public static interface IResultNodeType
  {
    /** Folder type. */
    public static final IResultNodeType FOLDER = new IResultNodeType()
                                               {
                                                 // Each type is a single anonymous instance, so
                                                 // identity comparison with == is what distinguishes
                                                 // types; toString only supplies a readable name.
                                                 public String toString()
                                                 {
                                                   return "FOLDER"; //$NON-NLS-1$
                                                 }
                                               };
    /** An object node. */                                                 
    public static final IResultNodeType OBJECT = new IResultNodeType()
                                               {
                                                 public String toString()
                                                 {
                                                   return "OBJECT"; //$NON-NLS-1$
                                                 }
                                               };
    /** An operation. */                                             
    public static final IResultNodeType OPERATION = new IResultNodeType()
                                                  {
                                                    public String toString()
                                                    {
                                                      return "OPERATION"; //$NON-NLS-1$
                                                    }
                                                  };
    /** An input parameter. */
    public static final IResultNodeType IN_PARAMETER = new IResultNodeType()
                                                     {
                                                       public String toString()
                                                       {
                                                         return "IN_PARAMETER"; //$NON-NLS-1$
                                                       }
                                                     };
    /** An output parameter. */
    public static final IResultNodeType OUT_PARAMETER = new IResultNodeType()
                                                      {
                                                        public String toString()
                                                        {
                                                          return "OUT_PARAMETER"; //$NON-NLS-1$
                                                        }
                                                      };
    /** An INOUT parameter. */
                                                      
    public static final IResultNodeType IN_OUT_PARAMETER = new IResultNodeType()
                                                         {
                                                           public String toString()
                                                           {
                                                             return "IN_OUT_PARAMETER"; //$NON-NLS-1$
                                                           }
                                                         };
    /** A property of the parent node. */
    public static final IResultNodeType PROPERTY = new IResultNodeType()
                                                 {
                                                   public String toString()
                                                   {
                                                     return "PROPERTY"; //$NON-NLS-1$
                                                   }
                                                 };

    /**
     * Declared again so that every type constant has to give a readable name; equality still rests
     * on the instance, not on this text.
     */
    public String toString();
  };

  /**
   * Retrieve this node's description.
   * 
   * @return a description string
   */
  public String getDescription();

  /**
   * Indicate if this node is a selectable node.
   * 
   * @return <code>true</code> if selectable
   */
  public boolean isSelectable();

  /**
   * Indicates if the node is a leaf node.
   * 
   * @return <code>true</code> if node is a leaf node
   */
  public boolean isLeafNode();
  
  /**
   * Retrieve the arbitrary type-specific data object associated with this node.
   * 
   * @return the data object for this IResultNode
   */
  public Object getData();
  
  /**
   * Retrieve any additional properties that might be required for a node when it 
   * is imported. May return null.
   * 
   * @return the properties
   * @throws ImportException
   */
  public IPropertyGroup getConfigurationParameters() throws ImportException;
  
  /**
   * Indicate if this node has (or possibly has) children.
   * 
   * @return true if the node has (or possibly has) children.
   */
  public boolean hasChildren();

  /**
   * Acquire the filtering properties used to restrict retrieval of
   * child {@link IResultNode}s by the {@link #getChildren(IPropertyGroup, IImportEnvironment)}
   * method.
   * 
   * @return an IPropertyGroup containing the filter properties.
   */
  public IPropertyGroup getFilteringProperties();

  /**
   * Acquire the {@link IPropertyGroup} which was used to filter the contents 
   * of this IResultNode in the {@link #getChildren(IPropertyGroup,IImportEnvironment)}
   * call.
   * 
   * @return the IPropertyGroup which was used to filter the contents of this IResultNode
   */
  public IPropertyGroup getAppliedFilter();
  
  /**
   * Retrieve display properties.
   * @return the display properties
   */
  public IPropertyGroup getDisplayProperties();
  
  /**
   * Indicate the type of node represented by this IResultNode.   
   * @return the type of node represented by this IResultNode.
   */
  public IResultNodeType getType();

}
