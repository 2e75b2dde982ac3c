/*
 * Holds managed connection factory settings: a class name, a target name, and the factory
 * properties given either as a property group or as an ordered map.
 */
package com.ibm.adapter.j2c.command.properties;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

public class ManagedConnectionFactoryProperties {

	private String className;
	private String targetName;
	private IPropertyGroup  mcfPropertyGroup;
	private LinkedHashMap mcfMap;

	public ManagedConnectionFactoryProperties() {
		super();
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	
	public String getTargetName() {
		return  targetName;
	}


  /**
   * The two setMcfProperties overloads store into separate fields. Setting one leaves the other as
   * it was, so getMcfPropertyGroup and getMcfMap can both return values, or both return null.
   */
  public void setMcfProperties(IPropertyGroup pg) {
    this.mcfPropertyGroup = pg;
  }

  public void setMcfProperties(LinkedHashMap map) {
    this.mcfMap = map;
  }

  public IPropertyGroup getMcfPropertyGroup() {
    return this.mcfPropertyGroup;
  }
	
  public LinkedHashMap getMcfMap() {
    return mcfMap;
  }

}
