/*
 * Lets an object expose and replace its array of classifications.
 */
package com.ibm.adapter.framework.classification;

public interface IClassifiedObject {
	Classification[] getClassification();
	
	void setClassification(Classification[] classification);
}
