/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): the preprocessor and lexer that turn a
 * C source and the headers it includes into tokens.
 */
package com.ibm.etools.c.importer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Removes comments, joins continued lines, follows #include (quoted names from the including
 * file's folder, then the include path; bracketed names from the include path, passed over when
 * not found), keeps #define / #undef macros (object-like and function-like, without # and ##),
 * evaluates #if / #ifdef / #ifndef / #elif / #else / #endif, reports #error, ignores other
 * directives, and expands macros in the remaining lines.
 */
class CPreprocessor {

	/** A macro: its parameters (null for an object-like macro) and replacement tokens. */
	private static class Macro {
		List parameters;
		List body;
	}

	private static final String[] PUNCTUATORS = { "...", "<<=", ">>=", "->", "++", "--", "<<", ">>", "<=", ">=", "==",
			"!=", "&&", "||", "*=", "/=", "%=", "+=", "-=", "&=", "^=", "|=", "##" };

	private final List includePath;
	private final Map macros = new HashMap();
	private final List errors;
	private final List tokens = new ArrayList();
	private int depth;

	/**
	 * @param includePath the folders searched for included headers
	 * @param predefined names defined before the source is read
	 * @param errors collects the error messages
	 */
	CPreprocessor(List includePath, List predefined, List errors) {
		this.includePath = includePath;
		this.errors = errors;
		for (Iterator i = predefined.iterator(); i.hasNext();) {
			Macro m = new Macro();
			m.body = Collections.singletonList(new CToken(CToken.NUMBER, "1", "", 0));
			macros.put(i.next(), m);
		}
	}

	/** The tokens of the source read from in, and of everything it includes. */
	List run(InputStream in, File file, String name) throws IOException {
		process(read(new InputStreamReader(in, "ISO-8859-1")), file, name);
		return tokens;
	}

	private static String read(Reader reader) throws IOException {
		StringBuffer sb = new StringBuffer();
		char[] buf = new char[4096];
		for (int n = reader.read(buf); n > 0; n = reader.read(buf)) sb.append(buf, 0, n);
		reader.close();
		return sb.toString();
	}

	private void error(String where, String message) {
		errors.add(where + ": " + message);
	}

	private void process(String text, File file, String name) throws IOException {
		String[] lines = stripComments(text).split("\r?\n", -1);
		// one entry per conditional level: {active, a branch was taken, enclosing level active}
		List conditions = new ArrayList();
		for (int n = 0; n < lines.length; n++) {
			int lineNo = n + 1;
			String line = lines[n];
			while (line.endsWith("\\") && n + 1 < lines.length) {
				line = line.substring(0, line.length() - 1) + lines[++n];
			}
			boolean active = conditions.isEmpty() || ((boolean[]) conditions.get(conditions.size() - 1))[0];
			String trimmed = line.trim();
			String where = name + ", line " + lineNo;
			if (trimmed.startsWith("#")) {
				directive(trimmed.substring(1).trim(), conditions, active, file, where, name, lineNo);
			} else if (active && trimmed.length() > 0) {
				List lineTokens = lex(line, name, lineNo);
				tokens.addAll(expand(lineTokens, new HashSet()));
			}
		}
		if (!conditions.isEmpty()) error(name, "#if without #endif.");
	}

	private void directive(String d, List conditions, boolean active, File file, String where, String name, int lineNo)
			throws IOException {
		String keyword = d;
		String rest = "";
		for (int i = 0; i < d.length(); i++) {
			if (!Character.isLetter(d.charAt(i))) {
				keyword = d.substring(0, i);
				rest = d.substring(i).trim();
				break;
			}
		}
		if (keyword.equals("if") || keyword.equals("ifdef") || keyword.equals("ifndef")) {
			boolean value = false;
			if (active) {
				if (keyword.equals("if")) value = condition(rest, where, name, lineNo);
				else value = macros.containsKey(firstWord(rest)) == keyword.equals("ifdef");
			}
			conditions.add(new boolean[] { active && value, value, active });
		} else if (keyword.equals("elif") || keyword.equals("else")) {
			if (conditions.isEmpty()) {
				error(where, "#" + keyword + " without #if.");
				return;
			}
			boolean[] c = (boolean[]) conditions.get(conditions.size() - 1);
			boolean value = !c[1] && c[2] && (keyword.equals("else") || condition(rest, where, name, lineNo));
			c[0] = value;
			c[1] |= value;
		} else if (keyword.equals("endif")) {
			if (conditions.isEmpty()) error(where, "#endif without #if.");
			else conditions.remove(conditions.size() - 1);
		} else if (!active) {
			return;
		} else if (keyword.equals("include")) {
			include(rest, file, where);
		} else if (keyword.equals("define")) {
			define(rest, where, name, lineNo);
		} else if (keyword.equals("undef")) {
			macros.remove(firstWord(rest));
		} else if (keyword.equals("error")) {
			error(where, "#error " + rest);
		}
		// #pragma, #line, #warning and the null directive have no effect here
	}

	private static String firstWord(String s) {
		int i = 0;
		while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
		return s.substring(0, i);
	}

	private boolean condition(String expression, String where, String name, int lineNo) {
		List in = lex(expression, name, lineNo);
		List out = new ArrayList();
		for (int i = 0; i < in.size(); i++) {
			CToken t = (CToken) in.get(i);
			if (t.is("defined")) {
				boolean paren = i + 1 < in.size() && ((CToken) in.get(i + 1)).is("(");
				int at = paren ? i + 2 : i + 1;
				String macro = at < in.size() ? ((CToken) in.get(at)).text : "";
				out.add(new CToken(CToken.NUMBER, macros.containsKey(macro) ? "1" : "0", name, lineNo));
				i = paren ? at + 1 : at;
			} else {
				out.add(t);
			}
		}
		out = expand(out, new HashSet());
		for (int i = 0; i < out.size(); i++) {
			CToken t = (CToken) out.get(i);
			if (t.isIdentifier()) out.set(i, new CToken(CToken.NUMBER, "0", name, lineNo));
		}
		try {
			return CExpression.evaluate(out, Collections.EMPTY_MAP) != 0;
		} catch (CExpression.Error e) {
			error(where, "#if " + expression + ": " + e.getMessage());
			return false;
		}
	}

	private void include(String rest, File file, String where) throws IOException {
		boolean quoted = rest.startsWith("\"");
		int close = quoted ? rest.indexOf('"', 1) : rest.indexOf('>', 1);
		if (!(quoted || rest.startsWith("<")) || close < 0) {
			error(where, "#include " + rest + " names no file.");
			return;
		}
		String header = rest.substring(1, close);
		File found = null;
		if (quoted && file != null) {
			File f = new File(file.getParentFile(), header);
			if (f.isFile()) found = f;
		}
		for (Iterator i = includePath.iterator(); found == null && i.hasNext();) {
			File f = new File((String) i.next(), header);
			if (f.isFile()) found = f;
		}
		if (found == null) {
			// a system header that is not on the include path declares nothing used here
			if (quoted) error(where, "The include file " + header + " is not found.");
			return;
		}
		if (depth > 50) {
			error(where, "Includes are nested too deeply at " + header + ".");
			return;
		}
		depth++;
		process(read(new InputStreamReader(new FileInputStream(found), "ISO-8859-1")), found, found.getName());
		depth--;
	}

	private void define(String rest, String where, String name, int lineNo) {
		String macro = firstWord(rest);
		if (macro.length() == 0) {
			error(where, "#define names no macro.");
			return;
		}
		Macro m = new Macro();
		String body = rest.substring(macro.length());
		if (body.startsWith("(")) {
			int close = body.indexOf(')');
			if (close < 0) {
				error(where, "The parameters of macro " + macro + " are not closed.");
				return;
			}
			m.parameters = new ArrayList();
			String[] ps = body.substring(1, close).split(",");
			for (int i = 0; i < ps.length; i++) {
				if (ps[i].trim().length() > 0) m.parameters.add(ps[i].trim());
			}
			body = body.substring(close + 1);
		}
		m.body = lex(body, name, lineNo);
		macros.put(macro, m);
	}

	/** Replaces macro names by their replacement, rescanning it; names in guard are not replaced. */
	private List expand(List in, Set guard) {
		List out = new ArrayList();
		for (int i = 0; i < in.size(); i++) {
			CToken t = (CToken) in.get(i);
			Macro m = t.isIdentifier() && !guard.contains(t.text) ? (Macro) macros.get(t.text) : null;
			if (m == null) {
				out.add(t);
				continue;
			}
			List body = m.body;
			if (m.parameters != null) {
				if (i + 1 >= in.size() || !((CToken) in.get(i + 1)).is("(")) {
					out.add(t);
					continue;
				}
				List args = new ArrayList();
				List arg = new ArrayList();
				int level = 0;
				int j = i + 2;
				for (; j < in.size(); j++) {
					CToken a = (CToken) in.get(j);
					if (a.is("(")) level++;
					if (a.is(")") && level-- == 0) break;
					if (a.is(",") && level == 0) {
						args.add(arg);
						arg = new ArrayList();
					} else {
						arg.add(a);
					}
				}
				if (!arg.isEmpty() || !args.isEmpty()) args.add(arg);
				i = j;
				body = new ArrayList();
				for (Iterator b = m.body.iterator(); b.hasNext();) {
					CToken bt = (CToken) b.next();
					int p = bt.isIdentifier() ? m.parameters.indexOf(bt.text) : -1;
					if (p >= 0 && p < args.size()) body.addAll((List) args.get(p));
					else if (!bt.is("#") && !bt.is("##")) body.add(bt);
				}
			}
			Set inner = new HashSet(guard);
			inner.add(t.text);
			List replaced = new ArrayList();
			for (Iterator b = body.iterator(); b.hasNext();) {
				CToken bt = (CToken) b.next();
				replaced.add(new CToken(bt.kind, bt.text, t.file, t.line));
			}
			out.addAll(expand(replaced, inner));
		}
		return out;
	}

	/** Replaces comments by spaces, keeping line breaks, strings and character constants. */
	private static String stripComments(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		int i = 0, n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*') {
				int end = s.indexOf("*/", i + 2);
				if (end < 0) end = n - 2;
				for (int k = i; k < end + 2 && k < n; k++) sb.append(s.charAt(k) == '\n' ? '\n' : ' ');
				i = end + 2;
			} else if (c == '/' && i + 1 < n && s.charAt(i + 1) == '/') {
				while (i < n && s.charAt(i) != '\n') i++;
			} else if (c == '"' || c == '\'') {
				sb.append(c);
				i++;
				while (i < n && s.charAt(i) != c && s.charAt(i) != '\n') {
					if (s.charAt(i) == '\\' && i + 1 < n) sb.append(s.charAt(i++));
					sb.append(s.charAt(i++));
				}
				if (i < n && s.charAt(i) == c) sb.append(s.charAt(i++));
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	/** The tokens of one line. */
	private List lex(String line, String file, int lineNo) {
		List out = new ArrayList();
		int i = 0, n = line.length();
		while (i < n) {
			char c = line.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (Character.isLetter(c) || c == '_' || c == '$') {
				int j = i;
				while (j < n && (Character.isLetterOrDigit(line.charAt(j)) || line.charAt(j) == '_' || line.charAt(j) == '$')) j++;
				String word = line.substring(i, j);
				if ((word.equals("L") || word.equals("u8")) && j < n && (line.charAt(j) == '"' || line.charAt(j) == '\'')) {
					i = j;
					continue;
				}
				out.add(new CToken(CToken.IDENTIFIER, word, file, lineNo));
				i = j;
			} else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(line.charAt(i + 1))) {
				int j = i;
				while (j < n && (Character.isLetterOrDigit(line.charAt(j)) || line.charAt(j) == '.'
						|| (line.charAt(j) == '+' || line.charAt(j) == '-') && "eEpP".indexOf(line.charAt(j - 1)) >= 0)) j++;
				out.add(new CToken(CToken.NUMBER, line.substring(i, j), file, lineNo));
				i = j;
			} else if (c == '"' || c == '\'') {
				int j = i + 1;
				while (j < n && line.charAt(j) != c) {
					if (line.charAt(j) == '\\') j++;
					j++;
				}
				out.add(new CToken(c == '"' ? CToken.STRING : CToken.CHARACTER, line.substring(i + 1, Math.min(j, n)), file, lineNo));
				i = j + 1;
			} else {
				String p = String.valueOf(c);
				for (int k = 0; k < PUNCTUATORS.length; k++) {
					if (line.startsWith(PUNCTUATORS[k], i)) {
						p = PUNCTUATORS[k];
						break;
					}
				}
				out.add(new CToken(CToken.PUNCTUATOR, p, file, lineNo));
				i += p.length();
			}
		}
		return out;
	}
}
