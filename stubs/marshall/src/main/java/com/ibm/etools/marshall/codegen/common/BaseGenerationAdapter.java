/*
 * Stand-in for the data-binding code generator's adapter base (com.ibm.etools.marshall.codegen.common,
 * not served). A subclass reads the type-descriptor tags of a data-binding class and calls
 * generateMethodBodies for each property; this base writes the bodies of the getters and setters
 * that read and write the property in the record bytes (buffer_) at the offset and size its type
 * descriptor gives: text in the descriptor's code page padded with blanks, binary integers, packed
 * and zoned decimals, floats, nested records and arrays of these. It also writes the bodies of
 * initialize(), match(Object) and the level-88 condition methods, and evaluates size formulas
 * (neg, add, sub, mpy, div, max, min, mod, val) with the largest value a val() field may take.
 */
package com.ibm.etools.marshall.codegen.common;

import com.ibm.etools.marshall.codegen.CodeGenUtils;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;

public abstract class BaseGenerationAdapter {

	protected ICompilationUnit compilationUnit_ = null;
	protected String recordBaseOffset_ = "0"; //$NON-NLS-1$
	protected String initializeRecordSize_ = "0"; //$NON-NLS-1$
	protected String contentSize_ = "0"; //$NON-NLS-1$
	protected boolean generatingSubrecord_ = false;

	protected List level88List_ = new ArrayList();
	/** control field name -> "maxOccurs:valFormula" */
	protected Map ODODependentMap_ = new HashMap();
	/** val() field name -> largest value it may take */
	protected Map valFormulaMaxSizeMap_ = new HashMap();

	/** method name (with "[]" for an array-valued accessor) -> body */
	protected Map getterBodyMap_ = new HashMap();
	protected Map setterBodyMap_ = new HashMap();
	protected Map isBodyMap_ = new HashMap();

	private final StringBuffer initializeBody_ = new StringBuffer();
	private final StringBuffer matchBody_ = new StringBuffer();

	/** The name of the data-binding class. */
	public String getClassName() {
		return CodegenUtil.getClassName(compilationUnit_);
	}

	/** The largest value of each val() field, from the depending-on controls (maxOccurs). */
	protected void populateValFormulaMaxSizeMap() {
		for (Iterator i = ODODependentMap_.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			String value = (String) entry.getValue();
			int colon = value == null ? -1 : value.indexOf(':');
			try {
				valFormulaMaxSizeMap_.put(entry.getKey(), Integer.valueOf(colon < 0 ? value : value.substring(0, colon)));
			} catch (NumberFormatException e) {
				// not a number: the field counts as 0
			}
		}
	}

	/** The value of a size or offset formula; a val() field takes its largest value. */
	protected int evaluateFormula(String formula) {
		if (formula == null)
			return 0;
		String text = formula.trim();
		int open = text.indexOf('(');
		if (open < 0) {
			try {
				return Integer.parseInt(text);
			} catch (NumberFormatException e) {
				Object max = valFormulaMaxSizeMap_.get(text);
				return max instanceof Integer ? ((Integer) max).intValue() : 0;
			}
		}
		String function = text.substring(0, open).trim().toLowerCase();
		List args = splitArguments(text.substring(open + 1, text.lastIndexOf(')')));
		if ("val".equals(function)) { //$NON-NLS-1$
			Object max = valFormulaMaxSizeMap_.get(((String) args.get(0)).trim());
			return max instanceof Integer ? ((Integer) max).intValue() : 0;
		}
		int x = evaluateFormula((String) args.get(0));
		if ("neg".equals(function)) //$NON-NLS-1$
			return -x;
		int y = args.size() > 1 ? evaluateFormula((String) args.get(1)) : 0;
		if ("add".equals(function)) //$NON-NLS-1$
			return x + y;
		if ("sub".equals(function)) //$NON-NLS-1$
			return x - y;
		if ("mpy".equals(function)) //$NON-NLS-1$
			return x * y;
		if ("div".equals(function)) //$NON-NLS-1$
			return y == 0 ? 0 : x / y;
		if ("max".equals(function)) //$NON-NLS-1$
			return Math.max(x, y);
		if ("min".equals(function)) //$NON-NLS-1$
			return Math.min(x, y);
		if ("mod".equals(function)) //$NON-NLS-1$
			return y == 0 ? 0 : ((x % y) + Math.abs(y)) % Math.abs(y);
		return 0;
	}

	private static List splitArguments(String text) {
		List args = new ArrayList();
		int depth = 0, start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(')
				depth++;
			else if (c == ')')
				depth--;
			else if (c == ',' && depth == 0) {
				args.add(text.substring(start, i));
				start = i + 1;
			}
		}
		args.add(text.substring(start));
		return args;
	}

	/**
	 * Writes the getter and setter bodies of a property of the given Java type (an element type for
	 * arrays; "byte[]" for byte arrays), and its part of initialize() and match(Object).
	 */
	protected void generateMethodBodies(String dataTypeName, boolean isPrimitiveType, PropertyInfo info, String propertyName) {
		InstanceTDBase td = info.tdBase;
		if (td == null)
			return;
		// the descriptors of a record's fields give offsets within that record
		int offset = evaluateFormula(td.getOffset());
		int size = evaluateFormula(td.getSize());
		String parameter = CodegenUtil.getParameterName(propertyName);
		ArrayTD array = td.getArrayDescr() == null || td.getArrayDescr().isEmpty() ? null : (ArrayTD) td.getArrayDescr().get(0);

		if (array != null && !"byte[]".equals(dataTypeName)) { //$NON-NLS-1$
			int stride = evaluateFormula(array.getStride());
			int count = evaluateFormula(array.getUpperBound()) - evaluateFormula(array.getLowerBound()) + 1;
			String at = offset + " + index * " + stride; //$NON-NLS-1$
			getterBodyMap_.put("get" + propertyName, read(td, dataTypeName, at, stride)); //$NON-NLS-1$
			setterBodyMap_.put("set" + propertyName, write(td, dataTypeName, at, stride, parameter)); //$NON-NLS-1$
			getterBodyMap_.put("get" + propertyName + "[]", dataTypeName + "[] result = new " + dataTypeName + "[" + count //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ "];\nfor (int index = 0; index < " + count + "; index++)\n\tresult[index] = get" + propertyName //$NON-NLS-1$ //$NON-NLS-2$
					+ "(index);\nreturn (result);\n"); //$NON-NLS-1$
			setterBodyMap_.put("set" + propertyName + "[]", "for (int index = 0; " + parameter + " != null && index < " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ parameter + ".length && index < " + count + "; index++)\n\tset" + propertyName + "(index, " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ parameter + "[index]);\n"); //$NON-NLS-1$
		} else {
			getterBodyMap_.put("get" + propertyName, read(td, dataTypeName, String.valueOf(offset), size)); //$NON-NLS-1$
			setterBodyMap_.put("set" + propertyName, write(td, dataTypeName, String.valueOf(offset), size, parameter)); //$NON-NLS-1$
			String initial = initialValue(info, dataTypeName, td);
			if (initial != null)
				initializeBody_.append("set").append(propertyName).append('(').append(initial).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (info.recognitonPattern != null && shared(td) instanceof StringTD)
				matchBody_.append("try {\n\tif (!").append(stringRead(codepage((StringTD) shared(td), td), "bytes", String.valueOf(offset), size)) //$NON-NLS-1$ //$NON-NLS-2$
						.append(".matches(").append(quote(info.recognitonPattern)) //$NON-NLS-1$
						.append("))\n\t\treturn (false);\n} catch (java.io.UnsupportedEncodingException e) {\n\treturn (false);\n}\n"); //$NON-NLS-1$
		}
	}

	/** Writes the is<Name>(value) and get<Name>() bodies of the level-88 conditions. */
	protected void generateLevel88Code(List level88s) {
		for (Iterator i = level88s.iterator(); i.hasNext();) {
			Level88 level88 = (Level88) i.next();
			String name = CodegenUtil.getUppercaseName(level88.getName());
			String parameter = CodegenUtil.getParameterName(level88.getName());
			String literal = literal(level88.getTypeName(), level88.getValue());
			getterBodyMap_.put("get" + name, "return (" + literal + ");\n"); //$NON-NLS-1$ //$NON-NLS-2$
			String test;
			if (isPrimitive(level88.getTypeName()))
				test = parameter + " == " + literal; //$NON-NLS-1$
			else if (level88.getTypeName().endsWith("BigDecimal")) //$NON-NLS-1$
				test = parameter + " != null && " + parameter + ".compareTo(" + literal + ") == 0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			else
				test = parameter + " != null && " + parameter + ".equals(" + literal + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			isBodyMap_.put("is" + name, "return (" + test + ");\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** The body of initialize(): a record of the initial size with each property's initial value. */
	public String getInitializeMethodBody() {
		return "buffer_ = new byte[" + evaluateFormula(initializeRecordSize_) + "];\n" + initializeBody_; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The body of match(Object): the bytes are long enough and match the recognition patterns. */
	public String getMatchMethodBody() {
		return "if (!(obj instanceof byte[]))\n\treturn (false);\nbyte[] bytes = (byte[]) obj;\nif (bytes.length < " //$NON-NLS-1$
				+ evaluateFormula(contentSize_) + ")\n\treturn (false);\n" + matchBody_ + "return (true);\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	// ---- reading and writing one value

	private static Object shared(InstanceTDBase td) {
		return td instanceof SimpleInstanceTD ? ((SimpleInstanceTD) td).getSharedType() : null;
	}

	private String read(InstanceTDBase td, String type, String at, int size) {
		Object shared = shared(td);
		if (td instanceof AggregateInstanceTD && !isPrimitive(type) && !"byte[]".equals(type)) //$NON-NLS-1$
			return "byte[] b = new byte[" + size + "];\nSystem.arraycopy(buffer_, " + at + ", b, 0, " + size + ");\n" + type //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ " record = new " + type + "();\nrecord.setBytes(b);\nreturn (record);\n"; //$NON-NLS-1$ //$NON-NLS-2$
		if (shared instanceof StringTD && !isNumeric(type))
			return "try {\n\treturn (" + stringRead(codepage((StringTD) shared, td), "buffer_", at, size) //$NON-NLS-1$ //$NON-NLS-2$
					+ ");\n} catch (java.io.UnsupportedEncodingException e) {\n\tthrow new IllegalStateException(e.getMessage());\n}\n"; //$NON-NLS-1$
		if (shared instanceof FloatTD || "float".equals(type) || "double".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$
			String bits = readBinary(shared, td, at, size, false);
			return bits + "return (" + convert(size == 4 ? "Float.intBitsToFloat((int) v)" : "Double.longBitsToDouble(v)", "double", type) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ ");\n"; //$NON-NLS-1$
		}
		if (shared instanceof PackedDecimalTD)
			return "long v = 0;\nfor (int i = 0; i < " + size + "; i++) {\n\tint b = buffer_[" + at + " + i] & 0xff;\n\tv = v * 10 + (b >> 4);\n\tif (i < " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ (size - 1) + ")\n\t\tv = v * 10 + (b & 0x0f);\n}\nint sign = buffer_[" + at + " + " + (size - 1) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "] & 0x0f;\nif (sign == 0x0d || sign == 0x0b)\n\tv = -v;\nreturn (" + fromLong((NumberTD) shared, type) + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$
		if (shared instanceof ExternalDecimalTD)
			return "long v = 0;\nfor (int i = 0; i < " + size + "; i++)\n\tv = v * 10 + (buffer_[" + at + " + i] & 0x0f);\nint zone = buffer_[" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ at + " + " + (size - 1) + "] & 0xf0;\nif (zone == 0xd0 || zone == 0x70)\n\tv = -v;\nreturn (" //$NON-NLS-1$ //$NON-NLS-2$
					+ fromLong((NumberTD) shared, type) + ");\n"; //$NON-NLS-1$
		if (shared instanceof IntegerTD || isNumeric(type))
			return readBinary(shared, td, at, size, !(shared instanceof NumberTD) || !Boolean.FALSE.equals(((NumberTD) shared).getSigned()))
					+ "return (" + fromLong(shared instanceof NumberTD ? (NumberTD) shared : null, type) + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$
		return "byte[] b = new byte[" + size + "];\nSystem.arraycopy(buffer_, " + at + ", b, 0, " + size + ");\nreturn (" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ ("byte[]".equals(type) ? "b" : "b[0]") + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private String write(InstanceTDBase td, String type, String at, int size, String value) {
		Object shared = shared(td);
		if (td instanceof AggregateInstanceTD && !isPrimitive(type) && !"byte[]".equals(type)) //$NON-NLS-1$
			return "if (" + value + " != null)\n\tSystem.arraycopy(" + value + ".getBytes(), 0, buffer_, " + at + ", " + size + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if (shared instanceof StringTD && !isNumeric(type)) {
			String cp = quote(codepage((StringTD) shared, td));
			return "byte[] b;\nbyte[] pad;\ntry {\n\tb = (" + value + " == null ? \"\" : " + value + ").getBytes(" + cp //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ ");\n\tpad = \" \".getBytes(" + cp + ");\n} catch (java.io.UnsupportedEncodingException e) {\n\tthrow new IllegalStateException(e.getMessage());\n}\nfor (int i = 0; i < " //$NON-NLS-1$ //$NON-NLS-2$
					+ size + "; i++)\n\tbuffer_[" + at + " + i] = i < b.length ? b[i] : pad[0];\n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (shared instanceof FloatTD || "float".equals(type) || "double".equals(type)) //$NON-NLS-1$ //$NON-NLS-2$
			return "long v = " + (size == 4 ? "Float.floatToIntBits((float) (" + toDouble(value, type) + "))" : "Double.doubleToLongBits(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ toDouble(value, type) + ")") + ";\n" + writeBinary(shared, td, at, size); //$NON-NLS-1$ //$NON-NLS-2$
		if (shared instanceof PackedDecimalTD)
			return "long v = " + toLong((NumberTD) shared, value, type) + ";\nboolean negative = v < 0;\nif (negative)\n\tv = -v;\nbuffer_[" + at //$NON-NLS-1$ //$NON-NLS-2$
					+ " + " + (size - 1) + "] = (byte) (((v % 10) << 4) | (negative ? 0x0d : 0x0c));\nv /= 10;\nfor (int i = " + (size - 2) //$NON-NLS-1$ //$NON-NLS-2$
					+ "; i >= 0; i--) {\n\tint low = (int) (v % 10);\n\tv /= 10;\n\tint high = (int) (v % 10);\n\tv /= 10;\n\tbuffer_[" + at //$NON-NLS-1$
					+ " + i] = (byte) ((high << 4) | low);\n}\n"; //$NON-NLS-1$
		if (shared instanceof ExternalDecimalTD) {
			String zone = isEbcdic(((ExternalDecimalTD) shared).getHostCodepage() != null ? ((ExternalDecimalTD) shared).getHostCodepage()
					: platformCodepage(td)) ? "0xf0" : "0x30"; //$NON-NLS-1$ //$NON-NLS-2$
			return "long v = " + toLong((NumberTD) shared, value, type) + ";\nboolean negative = v < 0;\nif (negative)\n\tv = -v;\nfor (int i = " //$NON-NLS-1$ //$NON-NLS-2$
					+ (size - 1) + "; i >= 0; i--) {\n\tbuffer_[" + at + " + i] = (byte) (" + zone + " | (int) (v % 10));\n\tv /= 10;\n}\nif (negative)\n\tbuffer_[" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ at + " + " + (size - 1) + "] = (byte) ((buffer_[" + at + " + " + (size - 1) + "] & 0x0f) | 0xd0);\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		if (shared instanceof IntegerTD || isNumeric(type))
			return "long v = " + toLong(shared instanceof NumberTD ? (NumberTD) shared : null, value, type) + ";\n" + writeBinary(shared, td, at, size); //$NON-NLS-1$ //$NON-NLS-2$
		if ("byte[]".equals(type)) //$NON-NLS-1$
			return "if (" + value + " != null)\n\tSystem.arraycopy(" + value + ", 0, buffer_, " + at + ", Math.min(" + value + ".length, " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					+ size + "));\n"; //$NON-NLS-1$
		return "buffer_[" + at + "] = (byte) " + value + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private String readBinary(Object shared, InstanceTDBase td, String at, int size, boolean signed) {
		String index = bigEndian(shared, td) ? "i" : (size - 1) + " - i"; //$NON-NLS-1$ //$NON-NLS-2$
		String code = "long v = 0;\nfor (int i = 0; i < " + size + "; i++)\n\tv = (v << 8) | (buffer_[" + at + " + " + index + "] & 0xff);\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if (signed && size < 8)
			code += "if ((v & " + (1L << (size * 8 - 1)) + "L) != 0)\n\tv -= " + (1L << (size * 8)) + "L;\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return code;
	}

	private String writeBinary(Object shared, InstanceTDBase td, String at, int size) {
		String index = bigEndian(shared, td) ? "i" : (size - 1) + " - i"; //$NON-NLS-1$ //$NON-NLS-2$
		return "for (int i = " + (size - 1) + "; i >= 0; i--) {\n\tbuffer_[" + at + " + " + index + "] = (byte) v;\n\tv >>= 8;\n}\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static boolean bigEndian(Object shared, InstanceTDBase td) {
		Boolean big = shared instanceof BaseTDType ? ((BaseTDType) shared).getBigEndian() : null;
		if (big == null && td.getPlatformInfo() != null)
			big = td.getPlatformInfo().getDefaultBigEndian();
		return big == null || big.booleanValue();
	}

	private static String stringRead(String codepage, String bytes, String at, int size) {
		return "new String(" + bytes + ", " + at + ", " + size + ", " + quote(codepage) + ").trim()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	private static String codepage(StringTD td, InstanceTDBase instance) {
		return td.getCodepage() != null ? td.getCodepage() : platformCodepage(instance);
	}

	private static String platformCodepage(InstanceTDBase td) {
		PlatformCompilerInfo info = td.getPlatformInfo();
		return info != null && info.getDefaultCodepage() != null ? info.getDefaultCodepage() : "Cp037"; //$NON-NLS-1$
	}

	private static boolean isEbcdic(String codepage) {
		String cp = codepage == null ? "" : codepage.toLowerCase(); //$NON-NLS-1$
		return cp.indexOf("037") >= 0 || cp.indexOf("1047") >= 0 || cp.indexOf("ebcdic") >= 0 || cp.indexOf("cp500") >= 0 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| cp.indexOf("ibm-") >= 0 || cp.startsWith("cp1") && cp.length() == 6; //$NON-NLS-1$ //$NON-NLS-2$
	}

	// ---- Java type conversions

	private static final String[] PRIMITIVES = { "int", "short", "long", "byte", "char", "float", "double", "boolean" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	private static boolean isPrimitive(String type) {
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (PRIMITIVES[i].equals(type))
				return true;
		return false;
	}

	private static boolean isNumeric(String type) {
		return (isPrimitive(type) && !"boolean".equals(type)) || "Integer".equals(type) || "Short".equals(type) || "Long".equals(type) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "Byte".equals(type) || "Float".equals(type) || "Double".equals(type) || "BigDecimal".equals(type) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "BigInteger".equals(type); //$NON-NLS-1$
	}

	private static int scale(NumberTD td) {
		return td == null ? 0 : td.getVirtualDecimalPoint();
	}

	/** The value of the long v (scaled by the virtual decimal point) as the Java type. */
	private static String fromLong(NumberTD td, String type) {
		int scale = scale(td);
		if ("BigDecimal".equals(type)) //$NON-NLS-1$
			return "java.math.BigDecimal.valueOf(v, " + scale + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		if ("BigInteger".equals(type)) //$NON-NLS-1$
			return "java.math.BigInteger.valueOf(v)"; //$NON-NLS-1$
		if ("String".equals(type)) //$NON-NLS-1$
			return "java.math.BigDecimal.valueOf(v, " + scale + ").toString()"; //$NON-NLS-1$ //$NON-NLS-2$
		String number = scale == 0 ? "v" : "(v / " + Math.pow(10, scale) + "d)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return convert(number, scale == 0 ? "long" : "double", type); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String convert(String expression, String from, String type) {
		if (isPrimitive(type))
			return "(" + type + ") " + expression; //$NON-NLS-1$ //$NON-NLS-2$
		if ("Integer".equals(type) || "Short".equals(type) || "Long".equals(type) || "Byte".equals(type) || "Float".equals(type) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				|| "Double".equals(type)) //$NON-NLS-1$
			return "new " + type + "((" + ("Integer".equals(type) ? "int" : type.toLowerCase()) + ") " + expression + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if ("BigDecimal".equals(type)) //$NON-NLS-1$
			return "new java.math.BigDecimal(" + expression + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		return "String.valueOf(" + expression + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The value as a long scaled by the virtual decimal point. */
	private static String toLong(NumberTD td, String value, String type) {
		int scale = scale(td);
		if ("BigDecimal".equals(type)) //$NON-NLS-1$
			return value + " == null ? 0 : " + value + ".movePointRight(" + scale + ").longValue()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if ("BigInteger".equals(type) || (!isPrimitive(type) && !"String".equals(type))) //$NON-NLS-1$ //$NON-NLS-2$
			return value + " == null ? 0 : " + (scale == 0 ? value + ".longValue()" : "Math.round(" + value + ".doubleValue() * " + Math.pow(10, scale) + "d)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if ("String".equals(type)) //$NON-NLS-1$
			return value + " == null ? 0 : new java.math.BigDecimal(" + value + ".trim()).movePointRight(" + scale + ").longValue()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return scale == 0 ? "(long) " + value : "Math.round(" + value + " * " + Math.pow(10, scale) + "d)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static String toDouble(String value, String type) {
		return isPrimitive(type) ? "(double) " + value : value + " == null ? 0 : " + value + ".doubleValue()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The argument of the setter call that sets the property's initial value, or null. */
	private static String initialValue(PropertyInfo info, String type, InstanceTDBase td) {
		String kind = info.initialValueKind;
		boolean text = shared(td) instanceof StringTD && !isNumeric(type);
		if (td instanceof AggregateInstanceTD || "byte[]".equals(type)) //$NON-NLS-1$
			return null;
		if (kind == null || "SPACE".equals(kind) || "ZERO".equals(kind)) //$NON-NLS-1$ //$NON-NLS-2$
			return text ? ("ZERO".equals(kind) ? "\"0\"" : "\"\"") : literal(type, "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return text ? quote(info.initialValueVal == null ? "" : info.initialValueVal) : literal(type, info.initialValueVal); //$NON-NLS-1$
	}

	/** The value written as a literal of the Java type. */
	private static String literal(String type, String value) {
		String v = value == null ? "0" : value.trim(); //$NON-NLS-1$
		if (v.length() > 1 && (v.charAt(0) == '"' || v.charAt(0) == '\'') && v.charAt(v.length() - 1) == v.charAt(0))
			v = v.substring(1, v.length() - 1);
		if ("String".equals(type) || !isNumeric(type) && !"boolean".equals(type) && !"char".equals(type)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return quote(v);
		if ("char".equals(type)) //$NON-NLS-1$
			return "'" + (v.length() == 0 ? " " : v.substring(0, 1)) + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if ("BigDecimal".equals(type) || "BigInteger".equals(type)) //$NON-NLS-1$ //$NON-NLS-2$
			return "new java.math." + type + "(" + quote(v) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if ("long".equals(type) || "Long".equals(type)) //$NON-NLS-1$ //$NON-NLS-2$
			return convert(v + "L", "long", type); //$NON-NLS-1$ //$NON-NLS-2$
		if ("float".equals(type) || "Float".equals(type)) //$NON-NLS-1$ //$NON-NLS-2$
			return convert(v + "f", "float", type); //$NON-NLS-1$ //$NON-NLS-2$
		return isPrimitive(type) ? "(" + type + ") " + v : convert(v, "int", type); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static String quote(String value) {
		StringBuffer text = new StringBuffer("\""); //$NON-NLS-1$
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\')
				text.append('\\');
			text.append(c);
		}
		return text.append('"').toString();
	}
}
