package com.ibm.adapter.j2c.wsdlservice.codegen;

import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.etools.ctc.wsdl.Part;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Emits the source of a WSIF message wrapper class.
 */
public class WSDLServiceMessageWrapperEmitterJET
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = new StringBuffer(";").append(NL).append(NL)
  			.append("import org.apache.wsif.WSIFMessage;").append(NL)
  			.append("import org.apache.wsif.WSIFException;").append(NL)
  			.append("import com.ibm.wsif.jca.util.WSIFMessageImpl;").append(NL).append(NL)
  			.append("/**").append(NL).append(" * @generated").append(NL).append(" * Generated Class: ")
  			.toString();
  protected final String TEXT_3 = new StringBuffer(String.valueOf(NL))
  			.append(" */").append(NL).append("public class ").toString();
  protected final String TEXT_4 = new StringBuffer(" extends WSIFMessageImpl")
  			.append(NL).append("{").append(NL).append("\t/**").append(NL).append("\t * @generated")
  			.append(NL).append("\t * Default constructor").append(NL).append("\t */")
  			.append(NL).append("\tpublic ").toString();
  protected final String TEXT_5 = new StringBuffer(
  			"()").append(NL).append("\t{").append(NL).append("\t\tsuper();").append(NL)
  			.append("\t}").append(NL).append(NL).append("\t/**").append(NL).append("\t * @generated")
  			.append(NL).append("\t * constructor").append(NL).append("\t */").append(NL)
  			.append("\tpublic ").toString();
  protected final String TEXT_6 = new StringBuffer("(WSIFMessage message)")
  			.append(NL).append("\t{").append(NL).append("\t\tsuper(message);").append(NL).append("\t}")
  			.append(NL).toString();
  protected final String TEXT_7 = new StringBuffer(String.valueOf(NL)).append("\t/**")
  			.append(NL).append("\t * @generated").append(NL).append("\t */").toString();
  protected final String TEXT_8 = new StringBuffer(String.valueOf(NL)).append("\tpublic ")
  			.toString();
  protected final String TEXT_9 = " get";
  protected final String TEXT_10 = new StringBuffer("()").append(NL).append("\t{")
  			.append(NL).append("\t\ttry").append(NL).append("\t\t{").append(NL)
  			.append("\t\t\treturn (").toString();
  protected final String TEXT_11 = ")super.getObjectPart (\"";
  protected final String TEXT_12 = new StringBuffer("\");").append(NL)
  			.append("\t\t}").append(NL).append("\t\tcatch (WSIFException exc)").append(NL)
  			.append("\t\t{").append(NL).append("\t\t\tthrow new java.lang.IllegalArgumentException(exc.toString());")
  			.append(NL).append("\t\t}").append(NL).append("\t}").append(NL).append(NL)
  			.append("\t/**").append(NL).append("\t * @generated").append(NL).append("\t */")
  			.append(NL).append("\tpublic void set").toString();
  protected final String TEXT_13 = " (";
  protected final String TEXT_14 = " ";
  protected final String TEXT_15 = new StringBuffer(")").append(NL).append("\t{").append(NL)
  			.append("\t\ttry").append(NL).append("\t\t{").append(NL)
  			.append("\t\t\tsuper.setObjectPart (\"").toString();
  protected final String TEXT_16 = "\", ";
  protected final String TEXT_17 = new StringBuffer(");").append(NL)
  			.append("\t\t}").append(NL).append("\t\tcatch (WSIFException exc)").append(NL)
  			.append("\t\t{").append(NL).append("\t\t\tthrow new java.lang.IllegalArgumentException(exc.toString());")
  			.append(NL).append("\t\t}").append(NL).append("\t}").append(NL).append("\t")
  			.toString();
  protected final String TEXT_18 = new StringBuffer(String.valueOf(NL)).append("}")
  			.toString();

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    WSDLServiceMessageWrapperGenerationAdapter gen = (WSDLServiceMessageWrapperGenerationAdapter)argument;
    
    stringBuffer.append("package ");
    stringBuffer.append(gen.getPackageName());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_3);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_5);
    stringBuffer.append(gen.getClassName());
    stringBuffer.append(TEXT_6);
    
    Map partMap = gen.getParts();
    Set partSet = partMap.entrySet();
    Iterator partIterator = partSet.iterator();
    while (partIterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)partIterator.next();
      String partName = (String)entry.getKey();
      Part part = (Part)entry.getValue();
      stringBuffer.append(TEXT_7);
       
      String dataType = gen.getDataTypeForPart(part);
      String javaPartName = gen.getJavaSafePartName(partName);
      String upperCaseName = CodegenUtil.getUppercaseName(javaPartName);
      String lowerCaseName = CodegenUtil.getLowercaseName(javaPartName);
      
      stringBuffer.append(TEXT_8);
      stringBuffer.append(dataType);
      stringBuffer.append( TEXT_9);
      stringBuffer.append(upperCaseName);
      stringBuffer.append( TEXT_10);
      stringBuffer.append(dataType);
      stringBuffer.append( TEXT_11);
      stringBuffer.append(partName );
      stringBuffer.append( TEXT_12);
      stringBuffer.append(upperCaseName);
      stringBuffer.append( TEXT_13);
      stringBuffer.append(dataType );
      stringBuffer.append( TEXT_14);
      stringBuffer.append(lowerCaseName);
      stringBuffer.append( TEXT_15);
      stringBuffer.append(partName );
      stringBuffer.append( TEXT_16);
      stringBuffer.append(lowerCaseName);
      stringBuffer.append( TEXT_17);
     } 
		  stringBuffer.append(TEXT_18);
		  return stringBuffer.toString();
  }
}
