package com.ibm.adapter.j2c.wsdlservice.codegen;

import com.ibm.adapter.j2c.codegen.CodegenUtil;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class WSDLServiceDataBindingEmitterJET
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";" + NL;
  protected final String TEXT_3 = NL + "import java.math.*;";
  protected final String TEXT_4 = NL + NL + "/**" + NL + " * @generated" + NL + " * Generated Class: ";
  protected final String TEXT_5 = NL + " */" + NL + "public class ";
  protected final String TEXT_6 = " extends ";
  protected final String TEXT_7 = NL + "\timplements javax.resource.cci.Record";
  protected final String TEXT_8 = ", javax.resource.cci.Streamable";
  protected final String TEXT_9 = NL + "{" + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * constructor" + NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_10 = "()" + NL + "\t{" + NL + "\t\tsuper();" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t */" + NL + "\tprivate ";
  protected final String TEXT_11 = " getFHBean()" + NL + "\t{" + NL + "\t\t";
  protected final String TEXT_12 = " bean = (";
  protected final String TEXT_13 = ")this.getObjectPart();" + NL + "\t\tif (bean == null)" + NL + "\t\t{" + NL + "\t\t\tbean = new ";
  protected final String TEXT_14 = "();" + NL + "\t\t\tthis.setObjectPart (bean);" + NL + "\t\t\tbean._setFormatHandler (this);" + NL + "\t\t}" + NL + NL + "\t\treturn (bean);" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#getRecordName()" + NL + "\t */" + NL + "\tpublic String getRecordName()" + NL + "\t{" + NL + "\t\treturn (this.getClass().getName());" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#setRecordName(String)" + NL + "\t */" + NL + "\tpublic void setRecordName (String recordName)" + NL + "\t{" + NL + "\t\treturn;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#setRecordShortDescription(String)" + NL + "\t */" + NL + "\tpublic void setRecordShortDescription (String shortDescription)" + NL + "\t{" + NL + "\t\treturn;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#getRecordShortDescription()" + NL + "\t */" + NL + "\tpublic String getRecordShortDescription()" + NL + "\t{" + NL + "\t\treturn (this.getClass().getName());" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#clone()" + NL + "\t */" + NL + "\tpublic Object clone() throws CloneNotSupportedException" + NL + "\t{" + NL + "\t\treturn (super.clone());" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#equals" + NL + "\t */" + NL + "\tpublic boolean equals (Object object)" + NL + "\t{" + NL + "\t\treturn (super.equals(object));" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see javax.resource.cci.Record#hashCode" + NL + "\t */" + NL + "\tpublic int hashCode()" + NL + "\t{" + NL + "\t\treturn (super.hashCode());" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t * @see java.lang.Object#toString" + NL + "\t */" + NL + "\tpublic String toString()" + NL + "\t{" + NL + "\t\treturn (super.toString());" + NL + "\t}" + NL;
  protected final String TEXT_15 = NL + "\t/**" + NL + "\t * @generated" + NL + "\t */";
  protected final String TEXT_16 = NL + "\tpublic ";
  protected final String TEXT_17 = " get";
  protected final String TEXT_18 = "()" + NL + "\t{" + NL + "\t\treturn (getFHBean().get";
  protected final String TEXT_19 = "());" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t */" + NL + "\tpublic void set";
  protected final String TEXT_20 = " (";
  protected final String TEXT_21 = " ";
  protected final String TEXT_22 = ")" + NL + "\t{" + NL + "\t\tgetFHBean().set";
  protected final String TEXT_23 = " (";
  protected final String TEXT_24 = ");" + NL + "\t\tgetFHBean().fireElementEvents();" + NL + "\t}" + NL + NL + "\t";
  protected final String TEXT_25 = NL + "\t/**" + NL + "\t * @generated" + NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_26 = " get";
  protected final String TEXT_27 = " (int index)" + NL + "\t{" + NL + "\t\treturn (getFHBean().get";
  protected final String TEXT_28 = "(index));" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * @generated" + NL + "\t */" + NL + "\tpublic void set";
  protected final String TEXT_29 = " (int index, ";
  protected final String TEXT_30 = " ";
  protected final String TEXT_31 = ")" + NL + "\t{" + NL + "\t\tgetFHBean().set";
  protected final String TEXT_32 = " (index, ";
  protected final String TEXT_33 = ");" + NL + "\t\tgetFHBean().fireElementEvents();" + NL + "\t}" + NL + "\t";
  protected final String TEXT_34 = NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    WSDLServiceDataBindingGenerationAdapter gen = (WSDLServiceDataBindingGenerationAdapter) argument; 
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(gen.getPackageName());
    stringBuffer.append(TEXT_2);
    
if (gen.importJavaMath()) { 
    stringBuffer.append(TEXT_3);
} 

    stringBuffer.append(TEXT_4);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(gen.getFHClassName());
    stringBuffer.append(TEXT_7);

if (gen.implementCCIStreamable()) { 
    stringBuffer.append(TEXT_8);
} 

    stringBuffer.append(TEXT_9);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_10);
    stringBuffer.append(gen.getBeanClassName());
    stringBuffer.append(TEXT_11);
    stringBuffer.append(gen.getBeanClassName());
    stringBuffer.append(TEXT_12);
    stringBuffer.append(gen.getBeanClassName());
    stringBuffer.append(TEXT_13);
    stringBuffer.append(gen.getBeanClassName());
    stringBuffer.append(TEXT_14);
    
  for (Iterator sfIterator = gen.getRootClass().getEAllStructuralFeatures().iterator(); sfIterator.hasNext();)
  {

    EStructuralFeature sf = (EStructuralFeature) sfIterator.next();
    if((sf instanceof EAttribute) || (sf instanceof EReference))
    {
      String featureName = sf.getName();
      boolean isArray = sf.isMany();
      
    stringBuffer.append(TEXT_15);
    
    String dataType = gen.getDataTypeForFeature(sf);
    String upperCaseName = CodegenUtil.getUppercaseName(featureName);
    String lowerCaseName = CodegenUtil.getLowercaseName(featureName);
    String arrayDecl = "";
    if (isArray)
      arrayDecl = "[]";

    stringBuffer.append(TEXT_16);
    stringBuffer.append(dataType);
    stringBuffer.append(arrayDecl);
    stringBuffer.append(TEXT_17);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_18);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_19);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_20);
    stringBuffer.append(dataType);
    stringBuffer.append(arrayDecl);
    stringBuffer.append(TEXT_21);
    stringBuffer.append(lowerCaseName);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_23);
    stringBuffer.append(lowerCaseName);
    stringBuffer.append(TEXT_24);
    
      if (isArray)
      {
    stringBuffer.append(TEXT_25);
    stringBuffer.append(dataType);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_27);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_28);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_29);
    stringBuffer.append(dataType);
    stringBuffer.append(TEXT_30);
    stringBuffer.append(lowerCaseName);
    stringBuffer.append(TEXT_31);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(TEXT_32);
    stringBuffer.append(lowerCaseName);
    stringBuffer.append(TEXT_33);
    
      }
    }
  }

    stringBuffer.append(TEXT_34);
    return stringBuffer.toString();
  }
}
