/*
 * Supplies shared state and identity logic for workspace resource writers, and leaves initialize,
 * newInstance and writeToWorkspace to subclasses. A subclass fills the name, accepted import
 * kinds, output kind and labels through the protected setters, usually via the five-argument
 * constructor. acceptsImportResult then checks an import result's kind against that list. Identity
 * rests on the QName name alone: equals and hashCode both use its namespace URI and local part.
 * Several methods catch RuntimeException and log it rather than rethrowing, returning false, null
 * or -1 where a value is due.
 */
package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public abstract class BaseWorkspaceResourceWriter implements IWorkspaceResourceWriter {

  /**
   * Holds QName entries in a raw list; setAcceptedImportKinds replaces its contents and
   * getAcceptedImportKinds copies it out to an array.
   */
  protected ArrayList acceptedImportKinds = new ArrayList();
  protected String description;
  protected String displayName;
  protected QName name;
  protected QName outputKind;
  protected IPropertyGroup writeProperties;
  /**
   * Starts as a one-element array holding UNCLASSIFIED until setClassification replaces it.
   */
  protected Classification[] classification = new Classification[]{Classification.UNCLASSIFIED};
  
  
  public BaseWorkspaceResourceWriter() {
    super();
  }


  /**
   * Routes each argument through its protected setter, so the elements of the accepted kinds array
   * are copied into the list and the array itself is not kept.
   */
  public BaseWorkspaceResourceWriter(QName name, 
      							   QName[] acceptedImportKinds,
      							   QName outputKind,
      							   String displayName,
      							   String description) {
    super();
    this.setName(name);
    this.setAcceptedImportKinds(acceptedImportKinds);
    this.setOutputKind(outputKind);
    this.setDisplayName(displayName);
    this.setDescription(description);
  }

  
  
  /**
   * Membership uses QName equality through ArrayList.contains, so a kind matches when namespace
   * URI and local part agree. A null importResult raises a NullPointerException that is logged and
   * turned into false.
   */
  public boolean acceptsImportResult(IImportResult importResult) {
    try {
      return acceptedImportKinds.contains(importResult.getImportKind());
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      return false;
    }
  }

  /**
   * Accepts any IWorkspaceResourceWriter, not only subclasses of this class, and ignores display
   * name, output kind and accepted kinds.
   */
  public boolean equals(Object object) {
    if (LogFacility.trace)
      LogFacility.TrcEntry();
    try {
      if (object == null) {
        if (LogFacility.trace)
          LogFacility.TrcExit();
        return false;
      }
  			
      if (this == object) {
        if (LogFacility.trace)
          LogFacility.TrcExit();
        return true;
      }
  			
      if (!(object instanceof IWorkspaceResourceWriter)) {
        if (LogFacility.trace)
          LogFacility.TrcExit();
        return false;
      }
      IWorkspaceResourceWriter workspaceWriter = (IWorkspaceResourceWriter) object;
  			
      // Reference equality also covers the case where both names are null, which counts as equal.
      if (name == workspaceWriter.getName()) {
        if (LogFacility.trace)
          LogFacility.TrcExit();
        return true;
      }
  			
      if (name == null)
        return false;
  			
      // A null name on the other writer makes getName().getNamespaceURI() throw, and that
      // NullPointerException is logged and yields false. The QName prefix is not compared, so
      // names that differ only by prefix are equal.
      try {
        if (name.getNamespaceURI().equals(workspaceWriter.getName()
            .getNamespaceURI())
            && name.getLocalPart().equals(workspaceWriter.getName()
                .getLocalPart())) {
          if (LogFacility.trace)
            LogFacility.TrcExit();
          return true;
        }
      } catch (NullPointerException e) {
        LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
        if (LogFacility.trace)
          LogFacility.TrcExit();
        return false;
      }
      if (LogFacility.trace)
        LogFacility.TrcExit();
      return false;
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace)
        LogFacility.TrcExit();
      return false;
    }
  }

  /**
   * Returns a fresh array on each call, so callers can alter it without touching the list; null
   * only if the copy throws.
   */
  public QName[] getAcceptedImportKinds() {
    if (LogFacility.trace)
      LogFacility.TrcEntry();
    try {
      QName qnameArray[] = (QName[]) acceptedImportKinds
          .toArray(new QName[acceptedImportKinds.size()]);
      if (LogFacility.trace)
        LogFacility.TrcExit();
      return qnameArray;
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace)
        LogFacility.TrcExit();
      return null;
    }
  }

  public String getDescription() {
    return description;
  }

  public String getDisplayName() {
    return displayName;
  }

  public QName getName() {
    return name;
  }

  public QName getOutputKind() {
    return outputKind;
  }

  public abstract IPropertyGroup initialize(IEnvironment environment,
      IImportResult importResult) throws BaseException;

  public abstract IWorkspaceResourceWriter newInstance();

  /**
   * Sums the two part hashes so that writers equal under equals get the same value; for example
   * namespace "a" (hash 97) and local part "b" (hash 98) give 195. A null name gives -1.
   */
  public int hashCode() {
    if (LogFacility.trace)
      LogFacility.TrcEntry();
    try {
      int hashCodeValue = -1;
      if (name != null) {
        hashCodeValue = name.getNamespaceURI().hashCode()
        + name.getLocalPart().hashCode();
      }
      if (LogFacility.trace)
        LogFacility.TrcExit();
      return hashCodeValue;
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace)
        LogFacility.TrcExit();
      return -1;
    }
  }

  public abstract URI writeToWorkspace(IPropertyGroup properties,
      IEnvironment environment) throws BaseException;

  /**
   * Arrays.asList runs before clear, so a null array throws first and leaves the existing kinds in
   * place. Duplicates in the array are kept.
   */
  protected void setAcceptedImportKinds(QName[] acceptedImportKinds) {
    if (LogFacility.trace)
      LogFacility.TrcEntry();
    try {
      List acceptList = Arrays.asList(acceptedImportKinds);
      this.acceptedImportKinds.clear();
      this.acceptedImportKinds.addAll(acceptList);
      if (LogFacility.trace)
        LogFacility.TrcExit();
    } catch (RuntimeException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      if (LogFacility.trace)
        LogFacility.TrcExit();
    }
  }

  protected void setDescription(String description) {
    this.description = description;
  }

  protected void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  protected void setName(QName name) {
    this.name = name;
  }

  protected void setOutputKind(QName outputKind) {
    this.outputKind = outputKind;
  }

  protected void setWriteProperties(IPropertyGroup writeProperties) {
    this.writeProperties = writeProperties;
  }

	/**
	 * Returns the stored array itself, so changes a caller makes to it are seen by this writer.
	 */
	public Classification[] getClassification() {
		return classification;
	}


	public void setClassification(Classification[] classification) {
		this.classification = classification;
	}
}
