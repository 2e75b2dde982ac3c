/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): builds the C model from the
 * declarations of a preprocessed source.
 */
package com.ibm.etools.c.importer;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.impl.CArrayImpl;
import com.ibm.etools.c.impl.CClassifierImpl;
import com.ibm.etools.c.impl.CEnumerationImpl;
import com.ibm.etools.c.impl.CFieldImpl;
import com.ibm.etools.c.impl.CModel;
import com.ibm.etools.c.impl.CPointerImpl;
import com.ibm.etools.c.impl.CStructuredImpl;
import com.ibm.etools.c.impl.CTypedefImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;

/**
 * Reads the external declarations: struct and union definitions (with nested and untagged ones,
 * arrays and bit-fields), enums, typedefs (pointers, arrays, function pointers), and passes over
 * variables, prototypes and function bodies. Struct, union and enum definitions and typedefs
 * become the resource's contents, followed by the array, pointer and basic types they use.
 */
class CParser {

	/** Thrown for a syntax error; the parser stops or resumes at the next declaration. */
	static class SyntaxError extends Exception {
		private static final long serialVersionUID = 1L;

		SyntaxError(CToken at, String message) {
			super((at == null ? "end of file" : at.where()) + ": " + message);
		}
	}

	/** Marks a function type while a declarator is applied. */
	private static final Object FUNCTION = new Object();

	private static final Set QUALIFIERS = new HashSet(Arrays.asList(new String[] { "const", "volatile", "restrict",
			"__restrict", "__const", "__volatile__", "extern", "static", "auto", "register", "inline", "__inline",
			"__inline__", "_Packed", "__far", "__near", "_Far", "__ptr32", "__ptr64", "__cdecl", "__stdcall",
			"_System", "_Optlink" }));

	private static final Set BASIC = new HashSet(Arrays.asList(new String[] { "void", "char", "short", "int", "long",
			"float", "double", "signed", "unsigned", "wchar_t", "__int64", "_Bool" }));

	private final List tokens;
	private final List contents;
	private final boolean unknownTypeIsError;
	private final Map typedefs = new HashMap();
	private final Map tags = new HashMap();
	private final Map constants = new HashMap();
	private final Map basicTypes = new HashMap();
	private final List derivedTypes = new ArrayList();
	private int pos;

	CParser(List tokens, List contents, boolean unknownTypeIsError) {
		this.tokens = tokens;
		this.contents = contents;
		this.unknownTypeIsError = unknownTypeIsError;
	}

	/**
	 * Reads all declarations. With throwAtError a syntax error ends the parse; otherwise the
	 * declaration is passed over and its error recorded.
	 */
	void parse(boolean throwAtError, List errors) throws SyntaxError {
		while (peek() != null) {
			int start = pos;
			try {
				externalDeclaration();
			} catch (SyntaxError e) {
				if (throwAtError) throw e;
				errors.add(e.getMessage());
				pos = Math.max(pos, start + 1);
				skipDeclaration();
			}
		}
		contents.addAll(derivedTypes);
		contents.addAll(basicTypes.values());
	}

	private void skipDeclaration() {
		int depth = 0;
		for (CToken t = peek(); t != null; t = peek()) {
			pos++;
			if (t.is("{")) depth++;
			if (t.is("}") && --depth <= 0 && (peek() == null || !peek().is(";"))) return;
			if (t.is(";") && depth <= 0) return;
		}
	}

	// ---------------------------------------------------------------- tokens

	private CToken peek() {
		return pos < tokens.size() ? (CToken) tokens.get(pos) : null;
	}

	private CToken peek(int ahead) {
		return pos + ahead < tokens.size() ? (CToken) tokens.get(pos + ahead) : null;
	}

	private boolean accept(String s) {
		CToken t = peek();
		if (t != null && t.is(s)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String s) throws SyntaxError {
		if (!accept(s)) {
			CToken t = peek();
			throw new SyntaxError(t, "\"" + s + "\" was expected" + (t == null ? "." : ", but \"" + t.text + "\" was found."));
		}
	}

	// ---------------------------------------------------------------- declarations

	private void externalDeclaration() throws SyntaxError {
		if (accept(";")) return;
		boolean isTypedef = false;
		if (peek().is("typedef")) {
			pos++;
			isTypedef = true;
		}
		CClassifier base = specifiers(true);
		if (accept(";")) return;
		while (true) {
			Declarator d = declarator();
			Object type = d.apply(base);
			if (isTypedef) {
				if (type == FUNCTION) throw new SyntaxError(d.at, "A typedef of a function type is not supported.");
				CTypedefImpl t = new CTypedefImpl();
				t.setName(d.name);
				t.setDerives((CClassifier) type);
				typedefs.put(d.name, t);
				contents.add(t);
			} else if (type == FUNCTION && peek() != null && peek().is("{")) {
				skipBody();
				return;
			}
			if (accept("=")) skipInitializer();
			if (accept(",")) continue;
			expect(";");
			return;
		}
	}

	private void skipBody() throws SyntaxError {
		int depth = 0;
		for (CToken t = peek(); t != null; t = peek()) {
			pos++;
			if (t.is("{")) depth++;
			if (t.is("}") && --depth == 0) return;
		}
		throw new SyntaxError(null, "A function body is not closed.");
	}

	private void skipInitializer() {
		int depth = 0;
		for (CToken t = peek(); t != null; t = peek()) {
			if (depth == 0 && (t.is(",") || t.is(";"))) return;
			if (t.is("{") || t.is("(")) depth++;
			if (t.is("}") || t.is(")")) depth--;
			pos++;
		}
	}

	/**
	 * The type named by a list of declaration specifiers: basic type words, struct / union / enum
	 * specifiers or a typedef name; qualifiers and storage classes are passed over.
	 */
	private CClassifier specifiers(boolean allowUnknown) throws SyntaxError {
		List words = new ArrayList();
		CClassifier type = null;
		CToken first = peek();
		while (peek() != null) {
			CToken t = peek();
			if (!t.isIdentifier()) break;
			if (QUALIFIERS.contains(t.text)) {
				pos++;
			} else if (t.is("__attribute__") || t.is("__declspec")) {
				pos++;
				skipParentheses();
			} else if (BASIC.contains(t.text)) {
				if (type != null) throw new SyntaxError(t, "\"" + t.text + "\" follows a complete type.");
				words.add(t.text);
				pos++;
			} else if (t.is("struct") || t.is("union")) {
				pos++;
				type = structure(t.is("union"), t);
			} else if (t.is("enum")) {
				pos++;
				type = enumeration(t);
			} else if (type == null && words.isEmpty() && typedefs.containsKey(t.text)) {
				pos++;
				type = (CClassifier) typedefs.get(t.text);
			} else if (type == null && words.isEmpty() && allowUnknown && peek(1) != null
					&& (peek(1).isIdentifier() || peek(1).is("*") || peek(1).is("("))) {
				if (unknownTypeIsError) throw new SyntaxError(t, "\"" + t.text + "\" is not a known type.");
				// a type name used but never declared: kept as a typedef that derives nothing
				pos++;
				CTypedefImpl unknown = new CTypedefImpl();
				unknown.setName(t.text);
				typedefs.put(t.text, unknown);
				contents.add(unknown);
				type = unknown;
			} else {
				break;
			}
		}
		if (type != null) {
			if (!words.isEmpty()) throw new SyntaxError(first, "A type has more than one type specifier.");
			return type;
		}
		if (words.isEmpty()) {
			CToken t = peek();
			throw new SyntaxError(t, t == null ? "A declaration is incomplete." : "\"" + t.text + "\" is not a type.");
		}
		return basic(words, first);
	}

	private void skipParentheses() throws SyntaxError {
		if (!accept("(")) return;
		int depth = 1;
		for (CToken t = peek(); t != null; t = peek()) {
			pos++;
			if (t.is("(")) depth++;
			if (t.is(")") && --depth == 0) return;
		}
		throw new SyntaxError(null, "A parenthesis is not closed.");
	}

	/** The basic type named by the given words, one instance per kind in the resource. */
	private CClassifier basic(List words, CToken at) throws SyntaxError {
		int longs = 0;
		boolean unsigned = false, signed = false, isShort = false, isChar = false, isInt = false, isFloat = false,
				isDouble = false, isVoid = false, isWchar = false, isInt64 = false, isBool = false;
		for (int i = 0; i < words.size(); i++) {
			String w = (String) words.get(i);
			if (w.equals("long")) longs++;
			else if (w.equals("unsigned")) unsigned = true;
			else if (w.equals("signed")) signed = true;
			else if (w.equals("short")) isShort = true;
			else if (w.equals("char")) isChar = true;
			else if (w.equals("int")) isInt = true;
			else if (w.equals("float")) isFloat = true;
			else if (w.equals("double")) isDouble = true;
			else if (w.equals("void")) isVoid = true;
			else if (w.equals("wchar_t")) isWchar = true;
			else if (w.equals("__int64")) isInt64 = true;
			else if (w.equals("_Bool")) isBool = true;
		}
		if (unsigned && signed) throw new SyntaxError(at, "A type is both signed and unsigned.");
		if (isVoid) return null;
		EClass c;
		if (isChar) c = unsigned ? CModel.UNSIGNEDCHAR : signed ? CModel.SIGNEDCHAR : CModel.CHAR;
		else if (isBool) c = CModel.UNSIGNEDCHAR;
		else if (isWchar) c = CModel.WCHAR;
		else if (isFloat) c = CModel.FLOAT;
		else if (isDouble) c = longs > 0 ? CModel.LONGDOUBLE : CModel.DOUBLE;
		else if (isShort) c = unsigned ? CModel.UNSIGNEDSHORT : CModel.SHORT;
		else if (longs >= 2 || isInt64) c = unsigned ? CModel.UNSIGNEDLONGLONG : CModel.LONGLONG;
		else if (longs == 1) c = unsigned ? CModel.UNSIGNEDLONG : CModel.LONG;
		else c = unsigned ? CModel.UNSIGNEDINT : CModel.INT;
		if (isInt && (isFloat || isDouble || isChar)) throw new SyntaxError(at, "The type words " + words + " do not form a type.");
		CClassifierImpl type = (CClassifierImpl) basicTypes.get(c);
		if (type == null) {
			type = (CClassifierImpl) CModel.PACKAGE.getEFactoryInstance().create(c);
			StringBuffer name = new StringBuffer();
			for (int i = 0; i < words.size(); i++) name.append(i == 0 ? "" : " ").append(words.get(i));
			type.setName(name.toString());
			basicTypes.put(c, type);
		}
		return type;
	}

	/** struct/union [tag] [{ members }]; a tag names the same type wherever it is used. */
	private CClassifier structure(boolean union, CToken keyword) throws SyntaxError {
		String tag = null;
		if (peek() != null && peek().isIdentifier()) {
			tag = peek().text;
			pos++;
		}
		CStructuredImpl s = tag == null ? null : (CStructuredImpl) tags.get(tag);
		if (s == null) {
			if (tag == null && (peek() == null || !peek().is("{"))) {
				throw new SyntaxError(peek(), "A struct or union needs a tag or a member list.");
			}
			s = new CStructuredImpl();
			s.setName(tag == null ? "" : tag);
			s.setUnion(union);
			if (tag != null) tags.put(tag, s);
			contents.add(s);
		}
		if (accept("{")) {
			if (!s.getContains().isEmpty()) throw new SyntaxError(keyword, "The " + tag + " members are defined twice.");
			while (!accept("}")) {
				if (peek() == null) throw new SyntaxError(null, "The members of " + (tag == null ? "a struct" : tag) + " are not closed by \"}\".");
				member(s);
			}
		}
		return s;
	}

	private void member(CStructuredImpl s) throws SyntaxError {
		CClassifier base = specifiers(true);
		if (accept(";")) {
			// an untagged struct or union member without a name lays out its members in place
			if (base instanceof CStructuredImpl && "".equals(base.getName())) {
				CFieldImpl field = new CFieldImpl();
				field.setName("");
				field.setType(base);
				s.getContains().add(field);
			}
			return;
		}
		while (true) {
			CFieldImpl field = new CFieldImpl();
			if (peek() != null && peek().is(":")) {
				field.setName("");
				field.setType(base);
			} else {
				Declarator d = declarator();
				Object type = d.apply(base);
				if (type == FUNCTION) throw new SyntaxError(d.at, "Member " + d.name + " is declared as a function.");
				if (type == null) throw new SyntaxError(d.at, "Member " + d.name + " is declared void.");
				field.setName(d.name);
				field.setType((CClassifier) type);
			}
			if (accept(":")) {
				field.setBitWidth((int) constant(";"));
			}
			s.getContains().add(field);
			if (accept(",")) continue;
			expect(";");
			return;
		}
	}

	/** enum [tag] [{ A [= value], ... }]; the enumerators become constants. */
	private CClassifier enumeration(CToken keyword) throws SyntaxError {
		String tag = null;
		if (peek() != null && peek().isIdentifier()) {
			tag = peek().text;
			pos++;
		}
		CEnumerationImpl e = tag == null ? null : (CEnumerationImpl) tags.get("enum " + tag);
		if (e == null) {
			e = new CEnumerationImpl();
			e.setName(tag == null ? "" : tag);
			if (tag != null) tags.put("enum " + tag, e);
			contents.add(e);
		}
		if (accept("{")) {
			long next = 0;
			while (!accept("}")) {
				CToken name = peek();
				if (name == null || !name.isIdentifier()) throw new SyntaxError(name, "An enumerator name was expected.");
				pos++;
				if (accept("=")) next = constant(",}");
				e.addEnumerator(name.text, next);
				constants.put(name.text, new Long(next));
				next++;
				if (!accept(",")) {
					expect("}");
					break;
				}
			}
		} else if (tag == null) {
			throw new SyntaxError(keyword, "An enum needs a tag or an enumerator list.");
		}
		return e;
	}

	/** Reads a constant expression up to (not including) one of the end characters at depth 0. */
	private long constant(String ends) throws SyntaxError {
		List expr = new ArrayList();
		int depth = 0;
		CToken start = peek();
		for (CToken t = peek(); t != null; t = peek()) {
			if (depth == 0 && t.kind == CToken.PUNCTUATOR && t.text.length() == 1 && ends.indexOf(t.text) >= 0) break;
			if (depth == 0 && (t.is(",") || t.is(";"))) break;
			if (t.is("(") || t.is("[")) depth++;
			if (t.is(")") || t.is("]")) depth--;
			expr.add(t);
			pos++;
		}
		if (expr.isEmpty()) throw new SyntaxError(start, "A constant expression was expected.");
		try {
			return CExpression.evaluate(expr, constants);
		} catch (CExpression.Error e) {
			throw new SyntaxError(start, e.getMessage());
		}
	}

	// ---------------------------------------------------------------- declarators

	/** A parsed declarator: pointers, the name or a nested declarator, then array and function parts. */
	private class Declarator {
		String name;
		CToken at;
		int pointers;
		Declarator inner;
		List suffixes = new ArrayList(); // Integer array sizes (-1 for []) or FUNCTION

		/** The type of the declared name when the declaration's base type is base. */
		Object apply(Object base) throws SyntaxError {
			Object type = base;
			for (int i = 0; i < pointers; i++) type = pointer(type);
			for (int i = suffixes.size() - 1; i >= 0; i--) {
				Object s = suffixes.get(i);
				if (s == FUNCTION) {
					type = FUNCTION;
				} else {
					if (type == FUNCTION || type == null) throw new SyntaxError(at, "Array " + name + " has no valid element type.");
					CArrayImpl array = new CArrayImpl();
					array.setName("");
					array.setDerives((CClassifier) type);
					array.setSize(Math.max(0, ((Integer) s).intValue()));
					derivedTypes.add(array);
					type = array;
				}
			}
			return inner == null ? type : inner.apply(type);
		}
	}

	private Object pointer(Object to) {
		CPointerImpl p = new CPointerImpl();
		p.setName("");
		if (to != FUNCTION) p.setDerives((CClassifier) to);
		derivedTypes.add(p);
		return p;
	}

	private Declarator declarator() throws SyntaxError {
		Declarator d = new Declarator();
		d.at = peek();
		while (accept("*")) {
			d.pointers++;
			while (peek() != null && QUALIFIERS.contains(peek().text)) pos++;
		}
		CToken t = peek();
		if (t != null && t.is("(") && peek(1) != null && (peek(1).is("*") || peek(1).is("(")
				|| peek(1).isIdentifier() && !typedefs.containsKey(peek(1).text) && !BASIC.contains(peek(1).text))) {
			pos++;
			d.inner = declarator();
			expect(")");
			d.name = d.inner.name;
		} else if (t != null && t.isIdentifier() && !QUALIFIERS.contains(t.text)) {
			d.name = t.text;
			pos++;
		} else {
			throw new SyntaxError(t, t == null ? "A declarator was expected." : "A name was expected, but \"" + t.text + "\" was found.");
		}
		while (true) {
			if (accept("[")) {
				if (accept("]")) {
					d.suffixes.add(new Integer(-1));
				} else {
					long n = constant("]");
					if (n < 0) throw new SyntaxError(t, "Array " + d.name + " has a negative size.");
					expect("]");
					d.suffixes.add(new Integer((int) n));
				}
			} else if (peek() != null && peek().is("(")) {
				parameters();
				d.suffixes.add(FUNCTION);
			} else {
				break;
			}
		}
		return d;
	}

	/** A parameter list: passed over, as the model keeps no function types. */
	private void parameters() throws SyntaxError {
		skipParentheses();
	}
}
