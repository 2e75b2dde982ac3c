package com.ibm.adapter.j2c.codegen.jet;

public class MPODataBindingSkeletonEmitterJET {
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = NL + "package ";
  protected final String TEXT_2 = ";" + NL + NL + "/**" + NL + " * @generated" + NL + " * Generated Class: ";
  protected final String TEXT_3 = NL + " * @type-descriptor.message-buffer" + NL;
  protected final String TEXT_4 = " */" + NL + NL + "public class ";
  protected final String TEXT_5 = NL + "{" + NL + NL + "}";

	public String generate(Object argument)
	{
		StringBuffer stringBuffer = new StringBuffer();
		MPODataBindingSkeletonGenerationAdapter gen = 
		(MPODataBindingSkeletonGenerationAdapter)argument; 

		stringBuffer.append(TEXT_1);
		stringBuffer.append(gen.getPackageName());
		stringBuffer.append(TEXT_2);
		stringBuffer.append(gen.getClassName());
		stringBuffer.append(TEXT_3);
		
		String[] typeDoclets = gen.getTypeLevelDoclets();

		for (int i =0; i< typeDoclets.length; i++) {
			stringBuffer.append(typeDoclets[i]);
		}
			stringBuffer.append(TEXT_4);
		stringBuffer.append(gen.getClassName());
		stringBuffer.append(TEXT_5);

		return stringBuffer.toString();
	}
}
