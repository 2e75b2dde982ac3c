package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This interface defines the beginning point for a search conducted on a 
 * {@link com.ibm.adapter.framework.api.IDiscoveryAgent Discovery Agent}.
 */
public interface ISearchTree
{

  /**
   * Selection style flags; the combined styles are built from these bits.
   */
  public static final int SINGLE_SELECT = 0x0;
  /**
   * Bit 0 switches from single to multi selection; SINGLE_SELECT is zero, so it is simply the
   * absence of this bit.
   */
  public static final int MULTI_SELECT = 0x1;
  /**
   * Selecting a node also selects its children when this bit is set.
   */
  public static final int AUTO_CHILD_SELECT = 0x2;
  /**
   * Children chosen automatically may be deselected one by one only when this bit is set, so it is
   * meaningful alongside AUTO_CHILD_SELECT.
   */
  public static final int ALLOW_CHILD_DESELECT = 0x4;

  /**
   * Equals AUTO_CHILD_SELECT alone (0x2): single selection with automatic child selection.
   */
  public static final int SINGLE_CHILD_SELECT = AUTO_CHILD_SELECT;
  /**
   * 0x2 | 0x4 = 0x6: single selection, children chosen automatically but deselectable.
   */
  public static final int SINGLE_CHILD_ALLOW_DESELECT = AUTO_CHILD_SELECT
      | ALLOW_CHILD_DESELECT;

  /**
   * 0x2 | 0x1 = 0x3: multi selection with automatic child selection.
   */
  public static final int MULTI_CHILD_SELECT = AUTO_CHILD_SELECT
      | MULTI_SELECT;
  /**
   * 0x2 | 0x4 | 0x1 = 0x7: every flag set.
   */
  public static final int MULTI_CHILD_ALLOW_DESELECT = AUTO_CHILD_SELECT
      | ALLOW_CHILD_DESELECT | MULTI_SELECT;

  /**
   * Query the filter properties used when performing a query on this search tree.
   * 
   * @return an IPropertyGroup containing the search filter properties, or null
   */
  public IPropertyGroup getFilterProperties();

  /**
   * Get the IResultNode at the given location.
   * 
   * @param nodePath the location of the node to retrieve
   * @param env the IImportEnvironment through which the result node can be retrieved
   * @return the IResultNode
   * @throws ImportException 
   */
  public IResultNode getResultNode(String nodePath, IImportEnvironment env) throws ImportException;

  /**
   * Informs what the style of selection is, as a combination of the selection
   * style constants of this interface.
   * 
   * @return the selection style
   */
  public int getSelectionStyle();

  /**
   * Creates a new selection object for the search tree. 
   * @return the selection object.
   */
  public IResultNodeSelection createResultNodeSelection();

  /**
   * Perform a query on the search tree using the given filter properties.
   * 
   * @param properties the filter properties
   * @param env the IImportEnvironment through which the query is performed
   * @return an IResultNodeResponse object
   * @throws ImportException 
   */
  public IResultNodeResponse performQuery(IPropertyGroup properties, IImportEnvironment env) throws ImportException;

}
