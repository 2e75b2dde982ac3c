package com.ibm.adapter.j2c.codegen.jet;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class LanguageDataBindingSkeletonEmitterJET
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String packageKeyword = NL + "package ";
  protected final String packageEnd = ";" + NL + NL + 
                                "import java.beans.BeanInfo;" + NL + 
                                "import java.beans.IntrospectionException;" + NL + 
                                "import java.beans.Introspector;" + NL + 
                                "import java.beans.PropertyDescriptor;" + NL + 
                                "import java.lang.reflect.Method;";
  protected final String javaMathImport = NL + "import java.math.*;";
  protected final String classDocStart = NL + "import com.ibm.etools.marshall.util.*;" + NL + NL + "/**" + NL + " * @generated" + NL + " * Generated Class: ";
  protected final String typeDocletsPrefix = NL;
  protected final String classDocEnd = " */" + NL + NL + "public class ";
  protected final String classBodyStart = " implements javax.resource.cci.Record, javax.resource.cci.Streamable, com.ibm.etools.marshall.RecordBytes" + NL + 
                                  "{" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	private byte[] buffer_ = null;" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	private static final int bufferSize_;" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	private static final byte[] initializedBuffer_;" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	private static java.util.HashMap getterMap_ = null;" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	private static final Object getterMapLock_ = new Object();" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	private java.util.HashMap valFieldNameMap_ = null;" + NL + 
                                  NL + 
                                  "	/**" + NL + 
                                  "	 * initializer" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	static" + NL + 
                                  "	{" + NL + 
                                  "		bufferSize_ = 0;" + NL + 
                                  "		initializedBuffer_ = null;" + NL + 
                                  "	}" + NL + NL + "	/**" + NL + 
                                  "	 * constructor" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public ";
  protected final String noArgConstructorStart = "()" + NL + 
                                  "	{" + NL + 
                                  "		initialize();" + NL + 
                                  "	}" + NL + NL +
                                  "	/**" + NL + 
                                  "	 * constructor" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public ";
  protected final String mapConstructorStart = "(java.util.HashMap valFieldNameMap)" + NL + 
                                  "	{" + NL + 
                                  "		valFieldNameMap_ = valFieldNameMap;" + NL + 
                                  "		initialize();" + NL + 
                                  "	}" + NL + NL +
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * initialize" + NL;
  protected final String initializeMethodEnd = "	 */" + NL + 
                                  "	public void initialize()" + NL + 
                                  "	{" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Streamable#read(java.io.InputStream)" + NL + 
                                  "	 */" + NL + 
                                  "	public void read (java.io.InputStream inputStream) throws java.io.IOException" + NL + 
                                  "	{" + NL + 
                                  "		byte[] input = new byte[inputStream.available()];" + NL + 
                                  "		inputStream.read(input);" + NL + 
                                  "		buffer_ = input;" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Streamable#write(java.io.OutputStream)" + NL + 
                                  "	 */" + NL + 
                                  "	public void write (java.io.OutputStream outputStream) throws java.io.IOException" + NL + 
                                  "	{" + NL + 
                                  "		outputStream.write (buffer_);" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#getRecordName()" + NL + 
                                  "	 */" + NL + 
                                  "	public String getRecordName()" + NL + 
                                  "	{" + NL + 
                                  "		return (this.getClass().getName());" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#setRecordName(String)" + NL + 
                                  "	 */" + NL + 
                                  "	public void setRecordName (String recordName)" + NL + 
                                  "	{" + NL + 
                                  "		return;" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#setRecordShortDescription(String)" + NL + 
                                  "	 */" + NL + 
                                  "	public void setRecordShortDescription (String shortDescription)" + NL + 
                                  "	{" + NL + 
                                  "		return;" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#getRecordShortDescription()" + NL + 
                                  "	 */" + NL + 
                                  "	public String getRecordShortDescription()" + NL + 
                                  "	{" + NL + 
                                  "		return (this.getClass().getName());" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#clone()" + NL + 
                                  "	 */" + NL + 
                                  "	public Object clone() throws CloneNotSupportedException" + NL + 
                                  "	{" + NL + 
                                  "		return (super.clone());" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#equals" + NL + 
                                  "	 */" + NL + 
                                  "	public boolean equals (Object object)" + NL + 
                                  "	{" + NL + 
                                  "		return (super.equals(object));" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see javax.resource.cci.Record#hashCode" + NL + 
                                  "	 */" + NL + 
                                  "	public int hashCode()" + NL + 
                                  "	{" + NL + 
                                  "		return (super.hashCode());" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see com.ibm.etools.marshall.RecordBytes#getBytes" + NL + 
                                  "	 */" + NL + 
                                  "	public byte[] getBytes()" + NL + 
                                  "	{" + NL + 
                                  "		return (buffer_);" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see com.ibm.etools.marshall.RecordBytes#setBytes" + NL + 
                                  "	 */" + NL + 
                                  "	public void setBytes (byte[] bytes)" + NL + 
                                  "	{" + NL + 
                                  "		if ((bytes != null) && (bytes.length != 0))" + NL + 
                                  "			buffer_ = bytes;" + NL + 
                                  "	}" + NL + 
                                  "	" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see com.ibm.etools.marshall.RecordBytes#getSize" + NL + 
                                  "	 */" + NL + 
                                  "	public int getSize()" + NL + 
                                  "	{" + NL + 
                                  "		return (0);" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public boolean match (Object obj)" + NL + 
                                  "	{" + NL + 
                                  "		return (false);" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public void populate (Object obj)" + NL + 
                                  "	{" + NL + 
                                  "		if (obj.getClass().isArray())" + NL + 
                                  "		{" + NL + 
                                  "			try {" + NL + 
                                  "				buffer_ = (byte[]) obj;" + NL + 
                                  "			} catch (ClassCastException exc) { }" + NL + 
                                  "		}" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * @see java.lang.Object#toString" + NL + 
                                  "	 */" + NL + 
                                  "	public String toString()" + NL + 
                                  "	{" + NL + 
                                  "		StringBuffer sb = new StringBuffer(super.toString());" + NL + 
                                  "		sb.append (\"\\n\");" + NL + 
                                  "		ConversionUtils.dumpBytes (sb, buffer_);" + NL + 
                                  "		return (sb.toString());" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * wrappedGetNumber" + NL + 
                                  "	 */" + NL + 
                                  "	public Number wrappedGetNumber (String propertyName)" + NL + 
                                  "	{" + NL + 
                                  "		Number result = null;" + NL + 
                                  NL + 
                                  "		if (getterMap_ == null)" + NL + 
                                  "		{" + NL + 
                                  "			synchronized (getterMapLock_)" + NL + 
                                  "			{" + NL + 
                                  "				if (getterMap_ == null)" + NL + 
                                  "				{" + NL + 
                                  "					java.util.HashMap getterMap = new java.util.HashMap();" + NL + 
                                  "					try" + NL + 
                                  "					{" + NL + 
                                  "						BeanInfo info = Introspector.getBeanInfo (this.getClass());" + NL + 
                                  "						PropertyDescriptor[] props = info.getPropertyDescriptors();" + NL + 
                                  "	" + NL + 
                                  "						for (int i = 0; i < props.length; i++)" + NL + 
                                  "						{" + NL + 
                                  "							String propName = props[i].getName();" + NL + 
                                  "							getterMap.put (propName, props[i].getReadMethod());" + NL + 
                                  "						}" + NL + 
                                  "					}" + NL + 
                                  "					catch (IntrospectionException exc) { }" + NL + 
                                  "					getterMap_ = getterMap;" + NL + 
                                  "				}" + NL + 
                                  "			}" + NL + 
                                  "		}" + NL + NL + 
                                  "		Method method = (Method)getterMap_.get(propertyName);" + NL + 
                                  "		if (method != null)" + NL + 
                                  "		{" + NL + 
                                  "			try" + NL + 
                                  "			{" + NL + 
                                  "				result = (Number)method.invoke(this, new Object[0]);" + NL + 
                                  "			}" + NL + 
                                  "			catch (Exception exc) { }" + NL + 
                                  "		}" + NL + NL + 
                                  "		return (result);" + NL + 
                                  "	}" + NL + NL + 
                                  "	" + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * evaluateMap" + NL + 
                                  "	 */" + NL + 
                                  "	public java.util.HashMap evaluateMap (java.util.HashMap valFieldNameMap)" + NL + 
                                  "	{" + NL + 
                                  "		if (valFieldNameMap == null)" + NL + 
                                  "			return (null);" + NL + 
                                  "		java.util.HashMap returnMap = new java.util.HashMap(valFieldNameMap.size());" + NL + 
                                  "		java.util.Set aSet = valFieldNameMap.entrySet();" + NL + NL + 
                                  "		for (java.util.Iterator cursor = aSet.iterator(); cursor.hasNext();)" + NL + 
                                  "		{" + NL + 
                                  "			java.util.Map.Entry element = (java.util.Map.Entry)cursor.next();" + NL + 
                                  "			String key = (String)element.getKey();" + NL + 
                                  "			String fieldName = (String)element.getValue();" + NL + 
                                  "			Number fieldValue = wrappedGetNumber(fieldName);" + NL + 
                                  "			if (fieldValue == null)" + NL + 
                                  "				fieldValue = new Integer(0);" + NL + 
                                  "			returnMap.put(key, fieldValue);" + NL + 
                                  "		}" + NL + NL + 
                                  "		return (returnMap);" + NL + 
                                  "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 * Returns the integer value of the formula string for an offset or size." + NL + 
                                  "	 * @return The integer value of the formula string for an offset or size." + NL + 
                                  "	 * @param formula The formula to be evaluated." + NL + 
                                  "	 * @param valFieldNameMap A map of val() formulas to field names." + NL + 
                                  "	 * @param fh The format handler associated with the valFieldNameMap." + NL + 
                                  "	 * @throws IllegalArgumentException if the formula is null." + NL + 
                                  "	 *" + NL + 
                                  "	 * The formula can be comprised of the following functions:" + NL + 
                                  "	 * neg(x)   := -x       // prefix negate" + NL + 
                                  "	 * add(x,y) := x+y      // infix add" + NL + 
                                  "	 * sub(x,y) := x-y      // infix subtract" + NL + 
                                  "	 * mpy(x,y) := x*y      // infix multiply" + NL + 
                                  "	 * div(x,y) := x/y      // infix divide" + NL + 
                                  "	 * max(x,y) := max(x,y)" + NL + 
                                  "	 * min(x,y) := min(x,y)" + NL + 
                                  "	 *" + NL + 
                                  "	 * mod(x,y) := x mod y" + NL + 
                                  "	 *" + NL + 
                                  "	 * The mod function is defined as mod(x,y) = r where r is the smallest non-negative integer" + NL + 
                                  "	 * such that x-r is evenly divisible by y. So mod(7,4) is 3, but mod(-7,4) is 1. If y is a" + NL + 
                                  "	 * power of 2, then mod(x,y) is equal to the bitwise-and of x and y-1." + NL + 
                                  "	 *" + NL + 
                                  "	 * val(1, m, n, o,..)" + NL + 
                                  "	 *" + NL + 
                                  "	 * The val function returns the value of a field in the model. The val function takes one" + NL + 
                                  "	 * or more arguments, and the first argument refers to a level-1 field in the type model and must be either:" + NL + 
                                  "	 *    - the name of a level-1 field described in the language model" + NL + 
                                  "	 *    - the integer 1 (indicating that the level-1 parent of the current structure is meant)" + NL + 
                                  "	 * If the first argument to the val function is the integer 1, then and only then are subsequent arguments" + NL + 
                                  "	 * permitted. These subsequent arguments are integers that the specify the ordinal number within its" + NL + 
                                  "	 * substructure of the subfield that should be dereferenced." + NL + 
                                  "	 */" + NL + NL + 
                                  "	public int evaluateFormula (String formula, java.util.HashMap valFieldNameMap) throws IllegalArgumentException" + NL + 
                                  "	{" + NL + 
                                  "	   if (formula == null)" + NL + 
                                  "	      throw new IllegalArgumentException(MarshallResource.instance().getString(MarshallResource.MARSHRT_FORMULA_NULL));" + NL + NL + 
                                  "	   int result = 0;" + NL + NL + 
                                  "	   int index = formula.indexOf(\"(\");" + NL + NL + 
                                  "	   if (index == -1)           // It's a number not an expression" + NL + 
                                  "	   {" + NL + 
                                  "	      try" + NL + 
                                  "	      {" + NL + 
                                  "	         result = Integer.parseInt (formula);" + NL + 
                                  "	      }" + NL + 
                                  "	      catch (Exception exc) { }" + NL + NL + 
                                  "	      return (result);" + NL + 
                                  "	   }" + NL + NL + 
                                  "	   // Determine the outermost function" + NL + 
                                  "	   String function = formula.substring (0, index);" + NL + NL + 
                                  "	   if (function.equalsIgnoreCase (\"val\"))" + NL + 
                                  "	   {" + NL + 
                                  "	      Object field = valFieldNameMap.get (formula);" + NL + 
                                  "	      if (field == null)" + NL + 
                                  "	         return (0);" + NL + NL + 
                                  "			if (field instanceof String)" + NL + 
                                  "			{" + NL + 
                                  "				Number num = wrappedGetNumber ((String)field);" + NL + 
                                  "				if (num == null)     // Element does not exist" + NL + 
                                  "					return (0);" + NL + 
                                  "				result = num.intValue();" + NL + 
                                  "			}" + NL + 
                                  "         else if (field instanceof Number)" + NL + 
                                  "            result = ((Number)field).intValue();" + NL + 
                                  "         else" + NL + 
                                  "         	return (0);" + NL + NL + 
                                  "	      return (result);" + NL + 
                                  "	   }" + NL + 
                                  "	   else if (function.equalsIgnoreCase (\"neg\"))" + NL + 
                                  "	   {" + NL + 
                                  "	      // The new formula is the content between the brackets" + NL + 
                                  "	      formula = formula.substring (index+1, formula.length()-1);" + NL + 
                                  "	      result = -1 * evaluateFormula (formula, valFieldNameMap);" + NL + 
                                  "	      return (result);" + NL + 
                                  "	   }" + NL + 
                                  "	   else" + NL + 
                                  "	   {" + NL + 
                                  "	      // Get the contents between the outermost brackets" + NL + 
                                  "	      formula = formula.substring (index+1, formula.length()-1);" + NL + 
                                  "	      char[] formulaChars = formula.toCharArray();" + NL + NL + 
                                  "	      // Get the left side and the right side of the operation" + NL + NL + 
                                  "	      int brackets = 0;" + NL + 
                                  "	      int i = 0;" + NL + NL + 
                                  "	      for ( ; i < formulaChars.length; i++)" + NL + 
                                  "	      {" + NL + 
                                  "	         if (formulaChars[i] == '(')" + NL + 
                                  "	            brackets++;" + NL + 
                                  "	         else if (formulaChars[i] == ')')" + NL + 
                                  "	            brackets--;" + NL + 
                                  "	         else if (formulaChars[i] == ',')" + NL + 
                                  "	         {" + NL + 
                                  "	            if (brackets == 0)" + NL + 
                                  "	               break;" + NL + 
                                  "	         }" + NL + 
                                  "	      }" + NL + NL + 
                                  "	      String leftSide = \"0\";" + NL + 
                                  "	      String rightSide = \"0\";" + NL + NL + 
                                  "	      leftSide = formula.substring (0, i);" + NL + 
                                  "	      rightSide = formula.substring (i+1);" + NL + NL + 
                                  "	      if (function.equalsIgnoreCase (\"add\"))" + NL + 
                                  "	         result = evaluateFormula (leftSide, valFieldNameMap) + evaluateFormula (rightSide, valFieldNameMap);" + NL + 
                                  "	      else if (function.equalsIgnoreCase (\"mpy\"))" + NL + 
                                  "	         result = evaluateFormula (leftSide, valFieldNameMap) * evaluateFormula (rightSide, valFieldNameMap);" + NL + 
                                  "	      else if (function.equalsIgnoreCase (\"sub\"))" + NL + 
                                  "	         result = evaluateFormula (leftSide, valFieldNameMap) - evaluateFormula (rightSide, valFieldNameMap);" + NL + 
                                  "	      else if (function.equalsIgnoreCase (\"div\"))" + NL + 
                                  "	         result = evaluateFormula (leftSide, valFieldNameMap) / evaluateFormula (rightSide, valFieldNameMap);" + NL + 
                                  "	      else if (function.equalsIgnoreCase (\"max\"))" + NL + 
                                  "	         result = Math.max (evaluateFormula (leftSide, valFieldNameMap), evaluateFormula (rightSide, valFieldNameMap));" + NL + 
                                  "	      else if (function.equalsIgnoreCase (\"min\"))" + NL + 
                                  "	         result = Math.min (evaluateFormula (leftSide, valFieldNameMap),  evaluateFormula (rightSide, valFieldNameMap));" + NL + 
                                  "	      else if (function.equalsIgnoreCase (\"mod\"))" + NL + 
                                  "	         result = evaluateFormula (leftSide, valFieldNameMap) % evaluateFormula (rightSide, valFieldNameMap);" + NL + 
                                  "	   }" + NL + NL + 
                                  "	   return (result);" + NL + 
                                  "	}" + NL;
  protected final String featureDocStart = NL + "	/**" + NL + "	 * @generated" + NL;
  protected final String getterSignaturePrefix = "	 */" + NL + 
                                  "	public ";
  protected final String getPrefix = " get";
  protected final String getterBodyStart = "()" + NL + 
                                  "	{" + NL + 
                                  "		return (";
  protected final String getterEndSetterStart = ");" + NL + "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public void set";
  protected final String setterParamOpen = " (";
  protected final String space = " ";
  protected final String setterEnd = ")" + NL + 
                                  "	{" + NL + 
                                  "		return;" + NL + 
                                  "	}" + NL + NL + 
                                  "	";
  protected final String indexedGetterDocStart = NL + "	/**" + NL + "	 * @generated" + NL + "	 */" + NL + 
                                  "	public ";
  protected final String indexedGetPrefix = " get";
  protected final String indexedGetterBodyStart = " (int index)" + NL + 
                                  "	{" + NL + 
                                  "		return (";
  protected final String indexedGetterEndSetterStart = ");" + NL + "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public void set";
  protected final String indexedSetterParamOpen = " (int index, ";
  protected final String indexedSetterSpace = " ";
  protected final String indexedSetterEnd = ")" + NL + 
                                  "	{" + NL + 
                                  "		return;" + NL + 
                                  "	}" + NL + 
                                  "	";
  protected final String level88DocStart = NL + "	/**" + NL + "	 * @generated" + NL + "	 */" + NL + 
                                  "	public ";
  protected final String level88GetPrefix = " get";
  protected final String level88GetterBodyStart = "()" + NL + 
                                  "	{" + NL + 
                                  "		return (";
  protected final String level88GetterEndIs = ");" + NL + "	}" + NL + NL + 
                                  "	/**" + NL + 
                                  "	 * @generated" + NL + 
                                  "	 */" + NL + 
                                  "	public boolean is";
  protected final String level88ParamOpen = " (";
  protected final String level88Space = " ";
  protected final String level88End = ")" + NL + 
                                  "	{" + NL + 
                                  "		return (false);" + NL + 
                                  "	}" + NL + 
                                  "		";
  protected final String classEnd = NL + "}";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
DataBindingSkeletonGenerationAdapter gen = (DataBindingSkeletonGenerationAdapter)argument;

    stringBuffer.append(packageKeyword);
    stringBuffer.append(gen.getPackageName());
    stringBuffer.append(packageEnd);
    if (gen.importJavaMath())
    {
    stringBuffer.append(javaMathImport);
    }
    stringBuffer.append(classDocStart);
    stringBuffer.append(gen.getClassName() );
    stringBuffer.append(typeDocletsPrefix );
 String[] typeDoclets = gen.getTypeLevelDoclets();
for (int i=0; i<typeDoclets.length; i++) { 
    stringBuffer.append(typeDoclets[i]);
 } 
    stringBuffer.append(classDocEnd);
    stringBuffer.append(gen.getClassName() );
    stringBuffer.append(classBodyStart);
    stringBuffer.append(gen.getClassName() );
    stringBuffer.append(noArgConstructorStart);
    stringBuffer.append(gen.getClassName() );
    stringBuffer.append(mapConstructorStart);
 String[] initDoclets = gen.getInitializeMethodDoclets();
for (int i=0; i<initDoclets.length; i++) { 
    stringBuffer.append(initDoclets[i]);
 } 
    stringBuffer.append(initializeMethodEnd);
Iterator sfIterator = gen.getRootClass().getEAllStructuralFeatures().iterator();
while (sfIterator.hasNext()) { 
    EStructuralFeature sf = (EStructuralFeature)sfIterator.next();
	if (!((sf instanceof EAttribute) || (sf instanceof EReference)))
	continue;  // don't support any other kinds of features
    String featureName = sf.getName();
boolean isArray = gen.isArray(sf);
    stringBuffer.append(featureDocStart );
 String[] doclets = null;
    try{
        doclets = gen.getDocletsForFeature(sf);
    } catch (ImportException ex){
        doclets = new String[0];
    }
String dataType = gen.getDataTypeForFeature(sf);
String upperCaseName = CodegenUtil.getUppercaseName(featureName);
String parameterName = CodegenUtil.getParameterName(featureName);
String arrayDecl = "";
String getterBody = null;
if (isArray){
    arrayDecl = "[]";
    getterBody = "null";
}
else
    getterBody = gen.getGetterBodyForDataType(dataType); 
for (int i=0; i<doclets.length; i++) { 
    stringBuffer.append(doclets[i]);
 } 
    stringBuffer.append(getterSignaturePrefix );
    stringBuffer.append(dataType);
    stringBuffer.append(arrayDecl);
    stringBuffer.append(getPrefix );
    stringBuffer.append(upperCaseName);
    stringBuffer.append(getterBodyStart);
    stringBuffer.append(getterBody);
    stringBuffer.append(getterEndSetterStart );
    stringBuffer.append(upperCaseName);
    stringBuffer.append(setterParamOpen);
    stringBuffer.append(dataType);
    stringBuffer.append(arrayDecl);
    stringBuffer.append(space);
    stringBuffer.append(parameterName);
    stringBuffer.append(setterEnd);
if (isArray){ 
    stringBuffer.append(indexedGetterDocStart);
    stringBuffer.append(dataType);
    stringBuffer.append(indexedGetPrefix);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(indexedGetterBodyStart);
    stringBuffer.append(gen.getGetterBodyForDataType(dataType));
    stringBuffer.append(indexedGetterEndSetterStart);
    stringBuffer.append(upperCaseName);
    stringBuffer.append(indexedSetterParamOpen);
    stringBuffer.append(dataType);
    stringBuffer.append(indexedSetterSpace);
    stringBuffer.append(parameterName);
    stringBuffer.append(indexedSetterEnd);
} /* was array */ 
List level88List = gen.getLevel88sForFeature(sf);
if (level88List != null && !level88List.isEmpty()){
    Iterator iter = level88List.iterator();
    while (iter.hasNext()){
        String level88Name = (String)iter.next();
        String upperCase88Name = CodegenUtil.getUppercaseName(level88Name);
        String parameter88Name = CodegenUtil.getParameterName(level88Name);
        String level88DataType = gen.getLevel88DataType(dataType); 
    stringBuffer.append(level88DocStart);
	stringBuffer.append(level88DataType);
	stringBuffer.append(level88GetPrefix);
	stringBuffer.append(upperCase88Name);
	stringBuffer.append(level88GetterBodyStart);
	stringBuffer.append(gen.getGetterBodyForDataType(level88DataType));
	stringBuffer.append(level88GetterEndIs);
	stringBuffer.append(upperCase88Name);
	stringBuffer.append(level88ParamOpen);
	stringBuffer.append(level88DataType);
	stringBuffer.append(level88Space);
	stringBuffer.append(parameter88Name);
	stringBuffer.append(level88End);
    }
} /* was level88s */ 
} /* Done with this feature var */ 
    stringBuffer.append(classEnd);
    return stringBuffer.toString();
  }
}
