/*
 * Stand-in for the annotation-builder host's processor interface under its later package name
 * (com.ibm.zcc.ws.rd.annotations.core, not served): the same processor as
 * com.ibm.ws.rd.annotations.core.IAnnotationProcessor, which the stand-in processor implements.
 */
package com.ibm.zcc.ws.rd.annotations.core;

public interface IAnnotationProcessor extends com.ibm.ws.rd.annotations.core.IAnnotationProcessor {
}
