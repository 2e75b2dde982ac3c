/*
 * Stand-in for com.ibm.env.common.JavaCompiler (not served): the environment's Java compiler
 * service. Callers only hand it on, never call it, so it has no members here.
 */
package com.ibm.env.common;

public interface JavaCompiler {
}
