/*
 * Stand-in for the PL/I importer (com.ibm.ccl.pli.importer): parses include files into the PL/I
 * model and reports syntax errors the way the PL/I discovery agent reads them.
 */
package com.ibm.ccl.pli.importer;

import com.ibm.ccl.pli.impl.PLIArrayImpl;
import com.ibm.ccl.pli.impl.PLIComposedTypeImpl;
import com.ibm.ccl.pli.impl.PLIElementImpl;
import com.ibm.ccl.pli.impl.PLISimpleTypeImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Reads the DECLARE (DCL) statements of an include file: level numbers, names (also factored in
 * parentheses), dimensions and the data attributes of strings, arithmetic, pictures and locators,
 * with INITIAL values; storage and scope attributes are accepted. Other statements and %
 * preprocessor statements are passed over.
 */
class PliParser {

	/** Attributes that take no part in the layout; some take a parenthesised argument. */
	private static final Set OTHER_ATTRIBUTES = new HashSet(Arrays.asList(new String[] { "STATIC", "AUTOMATIC",
			"AUTO", "CONTROLLED", "CTL", "EXTERNAL", "EXT", "INTERNAL", "INT", "ALIGNED", "UNALIGNED", "BASED",
			"DEFINED", "DEF", "POSITION", "POS", "BYADDR", "BYVALUE", "NONASSIGNABLE", "NONASGN", "ASSIGNABLE",
			"ASGN", "CONNECTED", "CONN", "NONCONNECTED", "NONCONN", "NATIVE", "NONNATIVE", "BIGENDIAN",
			"LITTLEENDIAN", "BUILTIN", "ENTRY", "RETURNS", "OPTIONS", "FILE", "LABEL", "FORMAT", "CONDITION", "COND",
			"VARIABLE", "PARAMETER", "PARM", "REAL", "VALUE", "LIKE", "TYPE", "DIMENSION", "DIM", "LIMITED",
			"IRREDUCIBLE", "REDUCIBLE", "ABNORMAL", "NORMAL" }));

	/** Attributes of the last group that name one following word (LIKE x, TYPE x). */
	private static final Set NAMING_ATTRIBUTES = new HashSet(Arrays.asList(new String[] { "LIKE", "TYPE" }));

	private static class Token {
		final String text;
		final int line;
		final boolean string;

		Token(String text, int line, boolean string) {
			this.text = text;
			this.line = line;
			this.string = string;
		}

		boolean is(String s) {
			return !string && text.equalsIgnoreCase(s);
		}

		boolean isName() {
			return !string && text.length() > 0 && (Character.isLetter(text.charAt(0)) || "_#@$".indexOf(text.charAt(0)) >= 0);
		}
	}

	/** A declared name before the hierarchy is built. */
	private static class Item {
		int level;
		int line;
		String name;
		List dims = new ArrayList(); // String[2] bounds
		String kind;
		String base; // BINARY or DECIMAL
		String scaleKind; // FIXED or FLOAT
		int length = -1;
		int scale;
		boolean varying;
		boolean signed = true;
		boolean union;
		String picture;
		String initial;
		List children = new ArrayList();
		PLIElementImpl element;

		Item copyAttributes(String otherName) {
			Item c = new Item();
			c.level = level;
			c.line = line;
			c.name = otherName;
			c.dims = dims;
			c.kind = kind;
			c.base = base;
			c.scaleKind = scaleKind;
			c.length = length;
			c.scale = scale;
			c.varying = varying;
			c.signed = signed;
			c.union = union;
			c.picture = picture;
			c.initial = initial;
			return c;
		}
	}

	private final String fileName;
	private final Vector errors = new Vector();
	private List tokens;
	private int pos;
	private int end;

	PliParser(String fileName) {
		this.fileName = fileName;
	}

	void parse(InputStream in, List contents) throws IOException {
		tokens = tokenize(in);
		List items = new ArrayList();
		pos = 0;
		while (pos < tokens.size()) {
			end = statementEnd(pos);
			Token first = (Token) tokens.get(pos);
			if (first.is("DCL") || first.is("DECLARE")) {
				pos++;
				readDeclare(items);
			}
			pos = end + 1;
		}
		List top = buildHierarchy(items);
		if (!errors.isEmpty()) {
			ErrorMessageInfo first = (ErrorMessageInfo) errors.get(0);
			throw new PliException("The PL/I source " + fileName + " has " + errors.size() + " syntax error(s).",
					"First error: " + first.getMessageString(), errors);
		}
		for (Iterator i = top.iterator(); i.hasNext();) {
			contents.add(((Item) i.next()).element);
		}
	}

	private void error(int line, String message) {
		errors.add(new ErrorMessageInfo(line, message));
	}

	// ---------------------------------------------------------------- tokens

	private List tokenize(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
		List result = new ArrayList();
		boolean inComment = false;
		int lineNo = 0;
		for (String l = reader.readLine(); l != null; l = reader.readLine()) {
			lineNo++;
			int i = 0, len = l.length();
			while (i < len) {
				if (inComment) {
					int close = l.indexOf("*/", i);
					if (close < 0) {
						i = len;
					} else {
						i = close + 2;
						inComment = false;
					}
					continue;
				}
				char c = l.charAt(i);
				if (Character.isWhitespace(c)) {
					i++;
				} else if (l.startsWith("/*", i)) {
					inComment = true;
					i += 2;
				} else if (c == '\'' || c == '"') {
					StringBuffer sb = new StringBuffer();
					int j = i + 1;
					boolean closed = false;
					while (j < len) {
						char d = l.charAt(j);
						if (d == c) {
							if (j + 1 < len && l.charAt(j + 1) == c) {
								sb.append(c);
								j += 2;
								continue;
							}
							closed = true;
							j++;
							break;
						}
						sb.append(d);
						j++;
					}
					if (!closed) error(lineNo, "The string " + l.substring(i) + " is not closed on its line.");
					result.add(new Token(sb.toString(), lineNo, true));
					i = j;
				} else if (Character.isLetterOrDigit(c) || "_#@$".indexOf(c) >= 0) {
					int j = i;
					while (j < len && (Character.isLetterOrDigit(l.charAt(j)) || "_#@$.".indexOf(l.charAt(j)) >= 0
							&& (l.charAt(j) != '.' || Character.isDigit(c)))) {
						j++;
					}
					result.add(new Token(l.substring(i, j), lineNo, false));
					i = j;
				} else {
					result.add(new Token(String.valueOf(c), lineNo, false));
					i++;
				}
			}
		}
		if (inComment) error(lineNo, "A comment is not closed.");
		return result;
	}

	/** The index of the ';' ending the statement that starts at from (or the last token). */
	private int statementEnd(int from) {
		for (int i = from; i < tokens.size(); i++) {
			if (((Token) tokens.get(i)).is(";")) return i;
		}
		return tokens.size();
	}

	private Token peek() {
		return pos < end ? (Token) tokens.get(pos) : null;
	}

	private Token next() {
		return pos < end ? (Token) tokens.get(pos++) : null;
	}

	private boolean accept(String s) {
		Token t = peek();
		if (t != null && t.is(s)) {
			pos++;
			return true;
		}
		return false;
	}

	private int lastLine() {
		return ((Token) tokens.get(Math.min(pos, tokens.size()) - 1)).line;
	}

	// ---------------------------------------------------------------- declarations

	/** The items of one DECLARE statement, separated by commas. */
	private void readDeclare(List items) {
		while (peek() != null) {
			int errorCount = errors.size();
			readItem(items);
			if (errors.size() > errorCount) {
				// skip to the next item
				int depth = 0;
				for (Token t = peek(); t != null && !(depth == 0 && t.is(",")); t = peek()) {
					if (t.is("(")) depth++;
					if (t.is(")")) depth--;
					pos++;
				}
			}
			if (peek() != null && !accept(",")) {
				error(peek().line, "A comma or semicolon was expected after a declared name, but \"" + peek().text
						+ "\" was found.");
				return;
			}
		}
	}

	private void readItem(List items) {
		Token t = next();
		if (t == null) {
			error(lastLine(), "A declared name is missing.");
			return;
		}
		int level = 1;
		if (!t.string && t.text.matches("\\d+")) {
			level = Integer.parseInt(t.text);
			if (level < 1 || level > 255) error(t.line, "The level number " + t.text + " is not valid.");
			t = next();
		}
		List names = new ArrayList();
		if (t != null && t.is("(")) {
			do {
				Token n = next();
				if (n == null || !n.isName()) {
					error(t.line, "A name was expected in the factored declaration.");
					return;
				}
				names.add(n.text);
			} while (accept(","));
			if (!accept(")")) {
				error(t.line, "A factored declaration is not closed by ')'.");
				return;
			}
		} else if (t != null && t.isName()) {
			names.add(t.text);
		} else {
			error(t == null ? lastLine() : t.line, "A declared name was expected, but \"" + (t == null ? ";" : t.text)
					+ "\" was found.");
			return;
		}
		Item item = new Item();
		item.level = level;
		item.line = t.line;
		item.name = (String) names.get(0);
		if (peek() != null && peek().is("(")) readDimensions(item);
		readAttributes(item);
		items.add(item);
		for (int i = 1; i < names.size(); i++) {
			items.add(item.copyAttributes((String) names.get(i)));
		}
	}

	/** (n), (lo:hi), (*) and lists of them. */
	private void readDimensions(Item item) {
		Token open = next();
		do {
			String lower = "1";
			String upper = bound();
			if (upper == null) {
				error(open.line, "The dimension of " + item.name + " has no bound.");
				return;
			}
			if (accept(":")) {
				lower = upper;
				upper = bound();
				if (upper == null) {
					error(open.line, "The dimension of " + item.name + " has no upper bound.");
					return;
				}
			} else if (upper.equals("*")) {
				lower = "*";
			}
			item.dims.add(new String[] { lower, upper });
		} while (accept(","));
		if (!accept(")")) error(open.line, "The dimension of " + item.name + " is not closed by ')'.");
	}

	/** A bound: a signed number, a name or '*'. */
	private String bound() {
		Token t = peek();
		if (t == null) return null;
		if (t.is("*")) {
			pos++;
			return "*";
		}
		String sign = "";
		if (t.is("-") || t.is("+")) {
			sign = t.text.equals("-") ? "-" : "";
			pos++;
			t = peek();
			if (t == null) return null;
		}
		if (!t.string && (t.text.matches("\\d+") || t.isName())) {
			pos++;
			return sign + t.text;
		}
		return null;
	}

	private void readAttributes(Item item) {
		for (Token t = peek(); t != null && !t.is(","); t = peek()) {
			pos++;
			String a = t.string ? "" : t.text.toUpperCase();
			if (a.equals("CHARACTER") || a.equals("CHAR")) {
				stringAttribute(item, "CHARACTER", t);
			} else if (a.equals("GRAPHIC") || a.equals("G")) {
				stringAttribute(item, "GRAPHIC", t);
			} else if (a.equals("WIDECHAR") || a.equals("WCHAR")) {
				stringAttribute(item, "WIDECHAR", t);
			} else if (a.equals("BIT")) {
				stringAttribute(item, "BIT", t);
			} else if (a.equals("VARYING") || a.equals("VAR") || a.equals("VARYINGZ") || a.equals("VARZ")) {
				item.varying = true;
			} else if (a.equals("NONVARYING") || a.equals("NONVAR")) {
				item.varying = false;
			} else if (a.equals("FIXED") || a.equals("FLOAT")) {
				item.scaleKind = a;
				precision(item, t);
			} else if (a.equals("BINARY") || a.equals("BIN")) {
				item.base = "BINARY";
				precision(item, t);
			} else if (a.equals("DECIMAL") || a.equals("DEC")) {
				item.base = "DECIMAL";
				precision(item, t);
			} else if (a.equals("SIGNED")) {
				item.signed = true;
			} else if (a.equals("UNSIGNED")) {
				item.signed = false;
			} else if (a.equals("PICTURE") || a.equals("PIC")) {
				Token p = next();
				if (p == null || !p.string) {
					error(t.line, "PICTURE of " + item.name + " needs a quoted specification.");
					return;
				}
				setKind(item, "PICTURE", t);
				item.picture = p.text;
				item.length = p.text.length();
			} else if (a.equals("POINTER") || a.equals("PTR")) {
				setKind(item, "POINTER", t);
			} else if (a.equals("OFFSET") || a.equals("HANDLE")) {
				setKind(item, a, t);
				skipArguments();
			} else if (a.equals("AREA")) {
				setKind(item, "AREA", t);
				Integer n = number(item, t);
				item.length = n == null ? 1000 : n.intValue();
			} else if (a.equals("UNION")) {
				item.union = true;
			} else if (a.equals("INITIAL") || a.equals("INIT")) {
				accept("CALL");
				if (peek() == null || !peek().is("(")) {
					error(t.line, "INITIAL of " + item.name + " needs a parenthesised value list.");
					return;
				}
				item.initial = argumentText();
			} else if (OTHER_ATTRIBUTES.contains(a)) {
				if (NAMING_ATTRIBUTES.contains(a)) next();
				skipArguments();
			} else {
				error(t.line, "\"" + t.text + "\" is not an attribute (declaration of " + item.name + ").");
				return;
			}
		}
	}

	private void setKind(Item item, String kind, Token t) {
		if (item.kind != null && !item.kind.equals(kind)) {
			error(t.line, item.name + " is declared both " + item.kind + " and " + kind + ".");
		}
		item.kind = kind;
	}

	private void stringAttribute(Item item, String kind, Token t) {
		setKind(item, kind, t);
		if (peek() != null && peek().is("(")) {
			if (((Token) tokens.get(pos + 1)).is("*")) {
				skipArguments();
				item.length = -1;
				return;
			}
			Integer n = number(item, t);
			if (n != null) item.length = n.intValue();
		} else {
			item.length = 1;
		}
	}

	/** (p) or (p,q) after FIXED, FLOAT, BINARY or DECIMAL. */
	private void precision(Item item, Token t) {
		if (peek() == null || !peek().is("(")) return;
		pos++;
		Token p = next();
		if (p == null || !p.text.matches("\\d+")) {
			error(t.line, "The precision of " + item.name + " is not a number.");
			return;
		}
		item.length = Integer.parseInt(p.text);
		if (accept(",")) {
			boolean negative = accept("-");
			accept("+");
			Token q = next();
			if (q == null || !q.text.matches("\\d+")) {
				error(t.line, "The scale factor of " + item.name + " is not a number.");
				return;
			}
			item.scale = Integer.parseInt(q.text) * (negative ? -1 : 1);
		}
		if (!accept(")")) error(t.line, "The precision of " + item.name + " is not closed by ')'.");
	}

	/** (n) after a string or AREA attribute; null without one. */
	private Integer number(Item item, Token t) {
		if (peek() == null || !peek().is("(")) return null;
		pos++;
		Token n = next();
		if (n == null || !n.text.matches("\\d+")) {
			error(t.line, "The length of " + item.name + " is not a number.");
			return null;
		}
		if (!accept(")")) {
			error(t.line, "The length of " + item.name + " is not closed by ')'.");
			return null;
		}
		return Integer.valueOf(n.text);
	}

	private void skipArguments() {
		if (peek() != null && peek().is("(")) argumentText();
	}

	/** The text of a balanced parenthesised list, without the outer parentheses. */
	private String argumentText() {
		StringBuffer sb = new StringBuffer();
		Token open = next();
		int depth = 1;
		for (Token t = next(); t != null; t = next()) {
			if (t.is("(")) depth++;
			if (t.is(")") && --depth == 0) return sb.toString();
			if (sb.length() > 0 && !t.is(")") && !t.is(",") && !sb.toString().endsWith("(")) sb.append(' ');
			sb.append(t.string ? "'" + t.text + "'" : t.text);
		}
		error(open.line, "A parenthesised list is not closed.");
		return sb.toString();
	}

	// ---------------------------------------------------------------- hierarchy and types

	private List buildHierarchy(List items) {
		List top = new ArrayList();
		List stack = new ArrayList();
		for (Iterator i = items.iterator(); i.hasNext();) {
			Item item = (Item) i.next();
			while (!stack.isEmpty() && ((Item) stack.get(stack.size() - 1)).level >= item.level) {
				stack.remove(stack.size() - 1);
			}
			if (stack.isEmpty()) {
				if (item.level != 1) error(item.line, item.name + " has level " + item.level + " but belongs to no structure.");
				top.add(item);
			} else {
				((Item) stack.get(stack.size() - 1)).children.add(item);
			}
			stack.add(item);
		}
		for (Iterator i = top.iterator(); i.hasNext();) {
			build((Item) i.next());
		}
		return top;
	}

	private void build(Item item) {
		PLIElementImpl element = new PLIElementImpl();
		item.element = element;
		element.setName(item.name);
		element.setLevel(item.level);
		element.setInitial(item.initial);
		for (Iterator i = item.dims.iterator(); i.hasNext();) {
			String[] bounds = (String[]) i.next();
			PLIArrayImpl array = new PLIArrayImpl();
			array.setLowerBound(bounds[0]);
			array.setUpperBound(bounds[1]);
			element.getArray().add(array);
		}
		if (!item.children.isEmpty()) {
			if (item.kind != null || item.base != null || item.scaleKind != null) {
				error(item.line, "Structure " + item.name + " cannot have data attributes.");
			}
			PLIComposedTypeImpl type = new PLIComposedTypeImpl();
			type.setUnion(item.union);
			element.setSharedType(type);
			for (Iterator i = item.children.iterator(); i.hasNext();) {
				Item child = (Item) i.next();
				build(child);
				type.getElements().add(child.element);
			}
			return;
		}
		PLISimpleTypeImpl type = new PLISimpleTypeImpl();
		element.setSharedType(type);
		String kind = item.kind;
		if (kind != null && (item.base != null || item.scaleKind != null)) {
			error(item.line, item.name + " is declared " + kind + " and arithmetic.");
		}
		if (kind == null) {
			String scaleKind = item.scaleKind;
			String base = item.base;
			if (scaleKind == null && base == null) {
				// the language's default for a name declared without data attributes
				boolean integer = "IJKLMN".indexOf(Character.toUpperCase(item.name.charAt(0))) >= 0;
				scaleKind = integer ? "FIXED" : "FLOAT";
				base = integer ? "BINARY" : "DECIMAL";
			}
			if (scaleKind == null) scaleKind = "FIXED";
			if (base == null) base = "DECIMAL";
			kind = scaleKind + " " + base;
			if (item.length < 0) {
				item.length = kind.equals("FIXED BINARY") ? 15 : kind.equals("FIXED DECIMAL") ? 5
						: kind.equals("FLOAT BINARY") ? 21 : 6;
			}
			type.setSigned(item.signed);
		}
		type.setKind(kind);
		type.setLength(item.length);
		type.setScale(item.scale);
		type.setVarying(item.varying);
		type.setPicture(item.picture);
	}
}
