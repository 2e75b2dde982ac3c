/*
 * Stand-in for the COBOL importer (com.ibm.etools.cobol.importer): parses copybooks into the
 * COBOL model and reports syntax errors the way the COBOL discovery agent reads them.
 */
package com.ibm.etools.cobol.importer;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLSimpleType;
import com.ibm.etools.cobol.impl.COBOL88ElementImpl;
import com.ibm.etools.cobol.impl.COBOLArrayImpl;
import com.ibm.etools.cobol.impl.COBOLComposedTypeImpl;
import com.ibm.etools.cobol.impl.COBOLElementImpl;
import com.ibm.etools.cobol.impl.COBOLSimpleTypeImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Reads the data description entries of a copybook (fixed or free format): level numbers
 * 01-49, 77 and 88 with PICTURE, USAGE, OCCURS (with TO and DEPENDING ON), REDEFINES, VALUE, SIGN,
 * JUSTIFIED, SYNCHRONIZED and BLANK WHEN ZERO. Section and division headers are skipped; level 66
 * entries are read and left out of the model.
 */
class CobolParser {

	private static final Set USAGES = new HashSet(Arrays.asList(new String[] { "DISPLAY", "DISPLAY-1", "NATIONAL",
			"BINARY", "COMP", "COMPUTATIONAL", "COMP-1", "COMPUTATIONAL-1", "COMP-2", "COMPUTATIONAL-2", "COMP-3",
			"COMPUTATIONAL-3", "COMP-4", "COMPUTATIONAL-4", "COMP-5", "COMPUTATIONAL-5", "PACKED-DECIMAL", "INDEX",
			"POINTER" }));

	private static final Set FIGURATIVES = new HashSet(Arrays.asList(new String[] { "ZERO", "ZEROS", "ZEROES",
			"SPACE", "SPACES", "HIGH-VALUE", "HIGH-VALUES", "LOW-VALUE", "LOW-VALUES", "QUOTE", "QUOTES", "NULL",
			"NULLS" }));

	/** A word, literal or separator period of the source, with its line. */
	private static class Token {
		final String text;
		final int line;
		final boolean literal;

		Token(String text, int line, boolean literal) {
			this.text = text;
			this.line = line;
			this.literal = literal;
		}

		boolean is(String word) {
			return !literal && text.equalsIgnoreCase(word);
		}

		boolean isPeriod() {
			return !literal && text.equals(".");
		}
	}

	/** An entry read from the source before the hierarchy is built. */
	private static class Entry {
		int level;
		int line;
		String levelText;
		String name;
		String picture;
		String usage;
		String redefines;
		String value;
		boolean signLeading;
		boolean signSeparate;
		boolean justified;
		int occursMin = -1;
		int occursMax = -1;
		String dependingOn;
		List conditions = new ArrayList();
		COBOLElementImpl element;
		List children = new ArrayList();
		Entry parent;
	}

	private final Map options;
	private final String fileName;
	private final Vector errors = new Vector();
	private List tokens;
	private int pos;

	CobolParser(Map options, String fileName) {
		this.options = options;
		this.fileName = fileName;
	}

	/** Parses the copybook and adds its top-level items to contents; throws on syntax errors. */
	void parse(InputStream in, List contents) throws IOException {
		tokens = tokenize(readSourceLines(in));
		List entries = readEntries();
		List top = buildHierarchy(entries);
		if (!errors.isEmpty()) {
			ErrorMessageInfo first = (ErrorMessageInfo) errors.get(0);
			throw new CobolException("The COBOL source " + fileName + " has " + errors.size() + " syntax error(s).",
					"First error: " + first.getMessageString(), errors);
		}
		for (Iterator i = top.iterator(); i.hasNext();) {
			contents.add(((Entry) i.next()).element);
		}
	}

	private void error(int line, String message) {
		errors.add(new ErrorMessageInfo(line, message));
	}

	// ---------------------------------------------------------------- source and tokens

	/** The code area of each line (columns 8-72 in fixed format), comments blanked. */
	private String[] readSourceLines(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
		List lines = new ArrayList();
		for (String l = reader.readLine(); l != null; l = reader.readLine()) {
			lines.add(l.replace('\t', ' '));
		}
		boolean fixed = true;
		for (Iterator i = lines.iterator(); i.hasNext();) {
			String l = (String) i.next();
			if (l.trim().length() == 0) continue;
			for (int c = 0; c < Math.min(6, l.length()); c++) {
				char ch = l.charAt(c);
				if (ch != ' ' && !Character.isDigit(ch)) fixed = false;
			}
			if (l.length() < 7 && l.trim().length() > 0 && !l.trim().matches("\\d+")) fixed = false;
		}
		String[] code = new String[lines.size()];
		for (int n = 0; n < code.length; n++) {
			String l = (String) lines.get(n);
			if (fixed) {
				char indicator = l.length() > 6 ? l.charAt(6) : ' ';
				String area = l.length() > 7 ? l.substring(7, Math.min(72, l.length())) : "";
				if (indicator == '*' || indicator == '/' || indicator == 'D' || indicator == 'd') {
					area = "";
				} else if (indicator == '-') {
					area = "\u0000" + area; // marks a continuation line
				}
				code[n] = area;
			} else {
				String t = l.trim();
				if (t.startsWith("*")) t = "";
				int comment = t.indexOf("*>");
				code[n] = comment >= 0 ? t.substring(0, comment) : t;
			}
		}
		return code;
	}

	private List tokenize(String[] lines) {
		List result = new ArrayList();
		for (int n = 0; n < lines.length; n++) {
			String l = lines[n];
			int i = 0;
			if (l.length() > 0 && l.charAt(0) == '\u0000') {
				// a continued literal or word: join with the previous token
				String rest = l.substring(1).trim();
				if (!result.isEmpty() && rest.length() > 0) {
					Token prev = (Token) result.remove(result.size() - 1);
					if (prev.literal && (rest.charAt(0) == '\'' || rest.charAt(0) == '"')) {
						List more = new ArrayList();
						tokenizeLine(rest.substring(1), n + 1, more, rest.charAt(0));
						Token cont = (Token) more.remove(0);
						result.add(new Token(prev.text + cont.text, prev.line, true));
						result.addAll(more);
					} else {
						List more = new ArrayList();
						tokenizeLine(rest, n + 1, more, (char) 0);
						Token cont = (Token) more.remove(0);
						result.add(new Token(prev.text + cont.text, prev.line, prev.literal));
						result.addAll(more);
					}
				}
				continue;
			}
			tokenizeLine(l.substring(i), n + 1, result, (char) 0);
		}
		return result;
	}

	/**
	 * Splits one line into tokens. openQuote is the quote of a literal continued from the line
	 * before; a literal not closed on its line runs to the end of the line.
	 */
	private void tokenizeLine(String l, int line, List out, char openQuote) {
		int i = 0;
		int len = l.length();
		if (openQuote != 0) {
			StringBuffer sb = new StringBuffer();
			i = readLiteral(l, 0, openQuote, sb);
			out.add(new Token(sb.toString(), line, true));
		}
		while (i < len) {
			char c = l.charAt(i);
			if (c == ' ' || c == ',' || c == ';') {
				i++;
				continue;
			}
			if (c == '\'' || c == '"') {
				StringBuffer sb = new StringBuffer();
				i = readLiteral(l, i + 1, c, sb);
				out.add(new Token(sb.toString(), line, true));
				continue;
			}
			if ((c == 'X' || c == 'x' || c == 'N' || c == 'n' || c == 'G' || c == 'g') && i + 1 < len
					&& (l.charAt(i + 1) == '\'' || l.charAt(i + 1) == '"')) {
				StringBuffer sb = new StringBuffer();
				i = readLiteral(l, i + 2, l.charAt(i + 1), sb);
				out.add(new Token(sb.toString(), line, true));
				continue;
			}
			int start = i;
			while (i < len && l.charAt(i) != ' ' && l.charAt(i) != '\'' && l.charAt(i) != '"') {
				// a comma or semicolon followed by a space separates, inside a picture it does not
				char d = l.charAt(i);
				if ((d == ',' || d == ';') && (i + 1 == len || l.charAt(i + 1) == ' ')) break;
				i++;
			}
			String word = l.substring(start, i);
			if (word.endsWith(".") && (i == len || l.charAt(i) == ' ')) {
				if (word.length() > 1) out.add(new Token(word.substring(0, word.length() - 1), line, false));
				out.add(new Token(".", line, false));
			} else {
				out.add(new Token(word, line, false));
			}
		}
	}

	private int readLiteral(String l, int i, char quote, StringBuffer sb) {
		while (i < l.length()) {
			char c = l.charAt(i);
			if (c == quote) {
				if (i + 1 < l.length() && l.charAt(i + 1) == quote) {
					sb.append(quote);
					i += 2;
					continue;
				}
				return i + 1;
			}
			sb.append(c);
			i++;
		}
		return i;
	}

	// ---------------------------------------------------------------- entries

	private Token peek() {
		return pos < tokens.size() ? (Token) tokens.get(pos) : null;
	}

	private Token next() {
		return pos < tokens.size() ? (Token) tokens.get(pos++) : null;
	}

	private void skipToPeriod() {
		for (Token t = next(); t != null && !t.isPeriod(); t = next()) {
		}
	}

	private List readEntries() {
		List entries = new ArrayList();
		pos = 0;
		while (peek() != null) {
			Token first = next();
			if (first.isPeriod()) continue;
			if (first.literal || !first.text.matches("\\d{1,2}")) {
				if (!skipHeader(first)) {
					error(first.line, "A level number was expected, but \"" + first.text + "\" was found.");
					skipToPeriod();
				}
				continue;
			}
			Entry e = new Entry();
			e.levelText = first.text;
			e.level = Integer.parseInt(first.text);
			e.line = first.line;
			if (!(e.level >= 1 && e.level <= 49) && e.level != 66 && e.level != 77 && e.level != 88) {
				error(first.line, "Level number " + first.text + " is not valid.");
				skipToPeriod();
				continue;
			}
			Token t = peek();
			if (t != null && !t.literal && !t.isPeriod() && !isClauseWord(t)) {
				e.name = next().text;
			} else {
				e.name = "FILLER";
			}
			if (e.level == 66) {
				skipToPeriod();
				continue;
			}
			if (readClauses(e)) entries.add(e);
		}
		return entries;
	}

	/** Section and division headers and COPY statements are passed over. */
	private boolean skipHeader(Token first) {
		if (first.is("COPY") || first.is("EJECT") || first.is("SKIP1") || first.is("SKIP2") || first.is("SKIP3")) {
			if (!first.is("EJECT") && !first.text.toUpperCase().startsWith("SKIP")) skipToPeriod();
			return true;
		}
		for (int i = pos; i < tokens.size(); i++) {
			Token t = (Token) tokens.get(i);
			if (t.isPeriod()) return false;
			if (t.is("SECTION") || t.is("DIVISION")) {
				skipToPeriod();
				return true;
			}
		}
		return false;
	}

	private boolean isClauseWord(Token t) {
		String w = t.text.toUpperCase();
		return w.equals("PIC") || w.equals("PICTURE") || w.equals("USAGE") || w.equals("OCCURS")
				|| w.equals("REDEFINES") || w.equals("VALUE") || w.equals("VALUES") || w.equals("SIGN")
				|| w.equals("LEADING") || w.equals("TRAILING") || w.equals("JUSTIFIED") || w.equals("JUST")
				|| w.equals("SYNCHRONIZED") || w.equals("SYNC") || w.equals("BLANK") || w.equals("GLOBAL")
				|| w.equals("EXTERNAL") || w.equals("RENAMES") || USAGES.contains(w);
	}

	/** Reads the clauses up to the entry's period; false when the entry had an error. */
	private boolean readClauses(Entry e) {
		int errorCount = errors.size();
		while (true) {
			Token t = next();
			if (t == null) {
				error(e.line, "The description of " + e.name + " does not end with a period.");
				break;
			}
			if (t.isPeriod()) break;
			String w = t.text.toUpperCase();
			if (t.literal) {
				error(t.line, "Unexpected literal \"" + t.text + "\" in the description of " + e.name + ".");
				skipToPeriod();
				break;
			} else if (w.equals("PIC") || w.equals("PICTURE")) {
				skipOptional("IS");
				Token p = next();
				if (p == null || p.isPeriod() || p.literal) {
					error(t.line, "The PICTURE clause of " + e.name + " has no character string.");
					if (p != null && p.isPeriod()) break;
				} else {
					e.picture = p.text.toUpperCase();
				}
			} else if (w.equals("USAGE")) {
				skipOptional("IS");
				Token u = next();
				if (u == null || !USAGES.contains(u.text.toUpperCase())) {
					error(t.line, "The USAGE clause of " + e.name + " names no usage.");
					if (u != null && u.isPeriod()) break;
				} else {
					e.usage = normaliseUsage(u.text.toUpperCase());
				}
			} else if (USAGES.contains(w)) {
				e.usage = normaliseUsage(w);
			} else if (w.equals("OCCURS")) {
				if (!readOccurs(e, t)) break;
			} else if (w.equals("REDEFINES")) {
				Token r = next();
				if (r == null || r.isPeriod() || r.literal) {
					error(t.line, "The REDEFINES clause of " + e.name + " names no item.");
					if (r != null && r.isPeriod()) break;
				} else {
					e.redefines = r.text;
				}
			} else if (w.equals("VALUE") || w.equals("VALUES")) {
				if (!skipOptional("IS")) skipOptional("ARE");
				readValue(e, t);
			} else if (w.equals("SIGN") || w.equals("LEADING") || w.equals("TRAILING")) {
				if (w.equals("SIGN")) {
					skipOptional("IS");
					Token s = next();
					if (s == null || !(s.is("LEADING") || s.is("TRAILING"))) {
						error(t.line, "The SIGN clause of " + e.name + " needs LEADING or TRAILING.");
						if (s != null && s.isPeriod()) break;
						continue;
					}
					w = s.text.toUpperCase();
				}
				e.signLeading = w.equals("LEADING");
				if (skipOptional("SEPARATE")) {
					e.signSeparate = true;
					skipOptional("CHARACTER");
				}
			} else if (w.equals("JUSTIFIED") || w.equals("JUST")) {
				e.justified = true;
				skipOptional("RIGHT");
			} else if (w.equals("SYNCHRONIZED") || w.equals("SYNC")) {
				if (!skipOptional("LEFT")) skipOptional("RIGHT");
			} else if (w.equals("BLANK")) {
				skipOptional("WHEN");
				if (!(skipOptional("ZERO") || skipOptional("ZEROS") || skipOptional("ZEROES"))) {
					error(t.line, "BLANK WHEN ZERO is incomplete in the description of " + e.name + ".");
				}
			} else if (w.equals("GLOBAL") || w.equals("EXTERNAL")) {
				// no effect on the layout
			} else {
				error(t.line, "Unexpected word \"" + t.text + "\" in the description of " + e.name + ".");
				skipToPeriod();
				break;
			}
		}
		return errors.size() == errorCount;
	}

	private boolean skipOptional(String word) {
		Token t = peek();
		if (t != null && t.is(word)) {
			pos++;
			return true;
		}
		return false;
	}

	private static String normaliseUsage(String u) {
		if (u.startsWith("COMPUTATIONAL")) u = "COMP" + u.substring("COMPUTATIONAL".length());
		if (u.equals("COMP") || u.equals("COMP-4")) return "BINARY";
		if (u.equals("PACKED-DECIMAL")) return "COMP-3";
		return u;
	}

	/** OCCURS n [TO m] [TIMES] [DEPENDING ON x] [ASCENDING|DESCENDING KEY IS k...] [INDEXED BY i...]. */
	private boolean readOccurs(Entry e, Token occurs) {
		Token n = next();
		if (n == null || !n.text.matches("\\d+")) {
			error(occurs.line, "The OCCURS clause of " + e.name + " needs a number of occurrences.");
			return n == null || !n.isPeriod();
		}
		e.occursMin = Integer.parseInt(n.text);
		e.occursMax = e.occursMin;
		if (skipOptional("TO")) {
			Token m = next();
			if (m == null || !m.text.matches("\\d+")) {
				error(occurs.line, "The OCCURS ... TO clause of " + e.name + " needs a maximum.");
				return m == null || !m.isPeriod();
			}
			e.occursMax = Integer.parseInt(m.text);
		}
		skipOptional("TIMES");
		if (skipOptional("DEPENDING")) {
			skipOptional("ON");
			Token d = next();
			if (d == null || d.isPeriod() || d.literal) {
				error(occurs.line, "DEPENDING ON of " + e.name + " names no item.");
				return d == null || !d.isPeriod();
			}
			e.dependingOn = d.text;
		}
		while (peek() != null && (peek().is("ASCENDING") || peek().is("DESCENDING") || peek().is("INDEXED"))) {
			next();
			skipOptional("KEY");
			skipOptional("BY");
			skipOptional("IS");
			while (peek() != null && !peek().isPeriod() && !peek().literal && !isClauseWord(peek())
					&& !peek().is("ASCENDING") && !peek().is("DESCENDING") && !peek().is("INDEXED")) {
				next();
			}
		}
		return true;
	}

	/** VALUE literal, or for level 88 a list of literals and THRU ranges, kept as written. */
	private void readValue(Entry e, Token value) {
		StringBuffer text = new StringBuffer();
		while (peek() != null && !peek().isPeriod()) {
			Token t = peek();
			if (t.is("THRU") || t.is("THROUGH")) {
				if (text.length() == 0) break;
				next();
				text.append(" THRU");
				continue;
			}
			String literal = literalText(t);
			if (literal == null) break;
			next();
			if (text.length() > 0) text.append(' ');
			text.append(literal);
			if (e.level != 88) break;
		}
		if (text.length() == 0) {
			error(value.line, "The VALUE clause of " + e.name + " has no literal.");
		} else {
			e.value = text.toString();
		}
	}

	/** The text of a literal token (quoted literals keep their quotes), or null if it is none. */
	private String literalText(Token t) {
		if (t.literal) return "'" + t.text + "'";
		String w = t.text.toUpperCase();
		if (FIGURATIVES.contains(w)) {
			if (w.startsWith("QUOTE")) {
				return "DOUBLE".equalsIgnoreCase((String) options.get("com.ibm.etools.cobol.COBOL_QUOTE")) ? "'\"'" : "\"'\"";
			}
			return w;
		}
		if (w.equals("ALL") && pos + 1 < tokens.size() && ((Token) tokens.get(pos + 1)).literal) {
			pos++;
			return "ALL '" + ((Token) tokens.get(pos)).text + "'";
		}
		if (w.matches("[+-]?\\d*\\.?\\d+")) return t.text;
		return null;
	}

	// ---------------------------------------------------------------- hierarchy and types

	private List buildHierarchy(List entries) {
		List top = new ArrayList();
		List stack = new ArrayList();
		Entry last = null;
		for (Iterator i = entries.iterator(); i.hasNext();) {
			Entry e = (Entry) i.next();
			if (e.level == 88) {
				if (last == null) {
					error(e.line, "Condition " + e.name + " has no item to belong to.");
				} else {
					last.conditions.add(e);
				}
				continue;
			}
			if (e.level == 77) {
				stack.clear();
			}
			while (!stack.isEmpty() && ((Entry) stack.get(stack.size() - 1)).level >= e.level) {
				stack.remove(stack.size() - 1);
			}
			if (stack.isEmpty()) {
				top.add(e);
			} else {
				Entry parent = (Entry) stack.get(stack.size() - 1);
				if (parent.level == 77) {
					error(e.line, "Level 77 item " + parent.name + " cannot have subordinate items.");
				}
				e.parent = parent;
				parent.children.add(e);
			}
			if (e.level != 77) stack.add(e);
			last = e;
		}
		for (Iterator i = top.iterator(); i.hasNext();) {
			buildElement((Entry) i.next());
		}
		resolveRedefines(top);
		return top;
	}

	private void buildElement(Entry e) {
		COBOLElementImpl element = new COBOLElementImpl();
		e.element = element;
		element.setName(e.name);
		element.setLevel(e.levelText);
		if (e.value != null && e.level != 88) element.setInitial(e.value);
		if (e.occursMax >= 0) {
			COBOLArrayImpl array = new COBOLArrayImpl();
			array.setMinUpper(e.occursMin);
			array.setMaxUpper(e.occursMax);
			array.setDependingOn(e.dependingOn);
			element.setArray(array);
		}
		for (Iterator i = e.conditions.iterator(); i.hasNext();) {
			Entry c = (Entry) i.next();
			COBOL88ElementImpl condition = new COBOL88ElementImpl();
			condition.setName(c.name);
			condition.setValue(c.value);
			element.getLevel88().add(condition);
		}
		if (!e.children.isEmpty()) {
			if (e.picture != null) {
				error(e.line, "Group item " + e.name + " cannot have a PICTURE clause.");
			}
			COBOLComposedTypeImpl group = new COBOLComposedTypeImpl();
			element.setSharedType(group);
			for (Iterator i = e.children.iterator(); i.hasNext();) {
				Entry c = (Entry) i.next();
				buildElement(c);
				group.getElement().add(c.element);
			}
		} else {
			element.setSharedType(simpleType(e));
		}
	}

	/** The elementary type from the PICTURE and USAGE of the entry. */
	private COBOLSimpleTypeImpl simpleType(Entry e) {
		COBOLSimpleTypeImpl type = new COBOLSimpleTypeImpl();
		String usage = e.usage == null ? "DISPLAY" : e.usage;
		type.setUsage(usage);
		type.setPicture(e.picture);
		type.setSignLeading(e.signLeading);
		type.setSignSeparate(e.signSeparate);
		type.setJustifiedRight(e.justified);
		if (usage.equals("COMP-1") || usage.equals("COMP-2")) {
			if (e.picture != null) error(e.line, usage + " item " + e.name + " cannot have a PICTURE clause.");
			type.setCategory(COBOLSimpleType.FLOAT);
			type.setSigned(true);
			type.setLength(usage.equals("COMP-1") ? 4 : 8);
			return type;
		}
		if (usage.equals("INDEX") || usage.equals("POINTER")) {
			type.setCategory(COBOLSimpleType.ADDRESS);
			type.setLength(4);
			return type;
		}
		if (e.picture == null) {
			error(e.line, "Elementary item " + e.name + " has no PICTURE clause.");
			return type;
		}
		readPicture(e, type);
		int digits = type.getDigits();
		int length;
		if (usage.equals("BINARY") || usage.equals("COMP-5")) {
			length = digits <= 4 ? 2 : digits <= 9 ? 4 : 8;
		} else if (usage.equals("COMP-3")) {
			length = digits / 2 + 1;
		} else if (type.getCategory() == COBOLSimpleType.DBCS || type.getCategory() == COBOLSimpleType.NATIONAL) {
			length = 2 * digits;
		} else if (type.getCategory() == COBOLSimpleType.NUMERIC) {
			length = digits + (e.signSeparate ? 1 : 0);
		} else {
			length = pictureLength(e.picture);
		}
		type.setLength(length);
		if ((usage.equals("BINARY") || usage.equals("COMP-3") || usage.equals("COMP-5"))
				&& type.getCategory() != COBOLSimpleType.NUMERIC) {
			error(e.line, "Item " + e.name + " with USAGE " + usage + " needs a numeric PICTURE.");
		}
		return type;
	}

	/** Category, digits, scale and sign of a picture string such as S9(5)V99 or X(10). */
	private void readPicture(Entry e, COBOLSimpleTypeImpl type) {
		String pic = expand(e);
		int digits = 0, scale = 0, chars = 0;
		boolean afterPoint = false, signed = false, alpha = false, alnum = false, edited = false, dbcs = false,
				national = false;
		for (int i = 0; i < pic.length(); i++) {
			char c = pic.charAt(i);
			switch (c) {
			case '9':
				digits++;
				if (afterPoint) scale++;
				break;
			case 'S':
				signed = true;
				break;
			case 'V':
				afterPoint = true;
				break;
			case 'P':
				digits++;
				if (afterPoint) scale++;
				break;
			case 'X':
				alnum = true;
				chars++;
				break;
			case 'A':
				alpha = true;
				chars++;
				break;
			case 'G':
				dbcs = true;
				chars++;
				break;
			case 'N':
				if ("DBCS".equalsIgnoreCase((String) options.get("com.ibm.etools.cobol.COBOL_NSYMBOL"))) dbcs = true;
				else national = true;
				chars++;
				break;
			case 'Z': case '*': case '+': case '-': case 'B': case '0': case '/': case ',': case '.': case '$':
			case 'C': case 'R': case 'D': case 'E':
				edited = true;
				if (c == 'Z' || c == '*') digits++;
				if (c == '.' ) afterPoint = true;
				break;
			default:
				error(e.line, "The PICTURE string " + e.picture + " of " + e.name + " holds the character '" + c + "'.");
				return;
			}
		}
		if (dbcs || national) {
			type.setCategory(dbcs ? COBOLSimpleType.DBCS : COBOLSimpleType.NATIONAL);
			type.setDigits(chars);
		} else if (alnum || (alpha && digits > 0)) {
			type.setCategory(COBOLSimpleType.ALPHANUMERIC);
			type.setDigits(pictureLength(e.picture));
		} else if (alpha) {
			type.setCategory(COBOLSimpleType.ALPHABETIC);
			type.setDigits(chars);
		} else if (edited) {
			type.setCategory(COBOLSimpleType.NUMERIC_EDITED);
			type.setDigits(digits);
			type.setScale(scale);
		} else {
			type.setCategory(COBOLSimpleType.NUMERIC);
			type.setDigits(digits);
			type.setScale(scale);
			type.setSigned(signed);
			if (digits == 0 || digits > 31) {
				error(e.line, "The PICTURE string " + e.picture + " of " + e.name + " has " + digits + " digits.");
			}
		}
	}

	/** The picture with each repeat count written out: 9(3)V9(2) gives 999V99. */
	private String expand(Entry e) {
		String pic = e.picture;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pic.length(); i++) {
			char c = pic.charAt(i);
			if (c == '(') {
				int close = pic.indexOf(')', i);
				if (close < 0 || sb.length() == 0 || !pic.substring(i + 1, close).matches("\\d+")) {
					error(e.line, "The PICTURE string " + pic + " of " + e.name + " has a bad repeat count.");
					return "X";
				}
				int n = Integer.parseInt(pic.substring(i + 1, close));
				char last = sb.charAt(sb.length() - 1);
				for (int k = 1; k < n; k++) sb.append(last);
				i = close;
			} else if (c == 'C' && pic.startsWith("CR", i) || c == 'D' && pic.startsWith("DB", i)) {
				sb.append(c).append(pic.charAt(i + 1));
				i++;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Character positions of a DISPLAY picture (V, S and P take none). */
	private int pictureLength(String picture) {
		String pic = expandQuietly(picture);
		int n = 0;
		for (int i = 0; i < pic.length(); i++) {
			char c = pic.charAt(i);
			if (c != 'V' && c != 'S' && c != 'P') n++;
		}
		return n;
	}

	private String expandQuietly(String pic) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pic.length(); i++) {
			char c = pic.charAt(i);
			int close = pic.indexOf(')', i);
			if (c == '(' && close > 0 && sb.length() > 0 && pic.substring(i + 1, close).matches("\\d+")) {
				char last = sb.charAt(sb.length() - 1);
				for (int k = 1; k < Integer.parseInt(pic.substring(i + 1, close)); k++) sb.append(last);
				i = close;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** REDEFINES names an earlier item at the same level under the same parent. */
	private void resolveRedefines(List siblings) {
		for (int i = 0; i < siblings.size(); i++) {
			Entry e = (Entry) siblings.get(i);
			if (e.redefines != null) {
				COBOLElement target = null;
				for (int k = i - 1; k >= 0 && target == null; k--) {
					Entry s = (Entry) siblings.get(k);
					if (s.name.equalsIgnoreCase(e.redefines)) target = s.element;
				}
				if (target == null) {
					error(e.line, e.name + " redefines " + e.redefines + ", which is not an earlier item of its level.");
				} else {
					e.element.setRedefined(target);
				}
			}
			resolveRedefines(e.children);
		}
	}
}
