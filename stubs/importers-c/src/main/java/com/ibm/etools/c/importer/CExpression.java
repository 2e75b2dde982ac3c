/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): integer constant expressions, for #if
 * lines, array bounds, bit-field widths and enumerator values.
 */
package com.ibm.etools.c.importer;

import java.util.List;
import java.util.Map;

/**
 * Evaluates the tokens of an integer constant expression with C's operators and precedence.
 * Identifiers take their value from the given constants (enumerators; for #if the preprocessor
 * has already replaced them).
 */
class CExpression {

	/** Thrown for a malformed expression or an unknown name. */
	static class Error extends Exception {
		private static final long serialVersionUID = 1L;

		Error(String message) {
			super(message);
		}
	}

	private final List tokens;
	private final Map constants;
	private int pos;

	private CExpression(List tokens, Map constants) {
		this.tokens = tokens;
		this.constants = constants;
	}

	/** The value of the expression the tokens form. */
	static long evaluate(List tokens, Map constants) throws Error {
		CExpression e = new CExpression(tokens, constants);
		long v = e.conditional();
		if (e.pos < tokens.size()) throw new Error("Unexpected \"" + tokens.get(e.pos) + "\" in a constant expression.");
		return v;
	}

	private CToken peek() {
		return pos < tokens.size() ? (CToken) tokens.get(pos) : null;
	}

	private boolean accept(String op) {
		CToken t = peek();
		if (t != null && t.kind == CToken.PUNCTUATOR && t.text.equals(op)) {
			pos++;
			return true;
		}
		return false;
	}

	private long conditional() throws Error {
		long c = binary(0);
		if (accept("?")) {
			long a = conditional();
			if (!accept(":")) throw new Error("':' is missing in a conditional expression.");
			long b = conditional();
			return c != 0 ? a : b;
		}
		return c;
	}

	private static final String[][] LEVELS = { { "||" }, { "&&" }, { "|" }, { "^" }, { "&" }, { "==", "!=" },
			{ "<", ">", "<=", ">=" }, { "<<", ">>" }, { "+", "-" }, { "*", "/", "%" } };

	private long binary(int level) throws Error {
		if (level == LEVELS.length) return unary();
		long left = binary(level + 1);
		while (true) {
			String op = null;
			for (int i = 0; i < LEVELS[level].length && op == null; i++) {
				if (accept(LEVELS[level][i])) op = LEVELS[level][i];
			}
			if (op == null) return left;
			long right = binary(level + 1);
			left = apply(op, left, right);
		}
	}

	private static long apply(String op, long a, long b) throws Error {
		if (op.equals("||")) return a != 0 || b != 0 ? 1 : 0;
		if (op.equals("&&")) return a != 0 && b != 0 ? 1 : 0;
		if (op.equals("|")) return a | b;
		if (op.equals("^")) return a ^ b;
		if (op.equals("&")) return a & b;
		if (op.equals("==")) return a == b ? 1 : 0;
		if (op.equals("!=")) return a != b ? 1 : 0;
		if (op.equals("<")) return a < b ? 1 : 0;
		if (op.equals(">")) return a > b ? 1 : 0;
		if (op.equals("<=")) return a <= b ? 1 : 0;
		if (op.equals(">=")) return a >= b ? 1 : 0;
		if (op.equals("<<")) return a << b;
		if (op.equals(">>")) return a >> b;
		if (op.equals("+")) return a + b;
		if (op.equals("-")) return a - b;
		if (op.equals("*")) return a * b;
		if (b == 0) throw new Error("Division by zero in a constant expression.");
		return op.equals("/") ? a / b : a % b;
	}

	private long unary() throws Error {
		if (accept("-")) return -unary();
		if (accept("+")) return unary();
		if (accept("!")) return unary() == 0 ? 1 : 0;
		if (accept("~")) return ~unary();
		if (accept("(")) {
			long v = conditional();
			if (!accept(")")) throw new Error("')' is missing in a constant expression.");
			return v;
		}
		CToken t = peek();
		if (t == null) throw new Error("A constant expression ends too early.");
		pos++;
		if (t.kind == CToken.NUMBER) return number(t.text);
		if (t.kind == CToken.CHARACTER) return character(t.text);
		if (t.kind == CToken.IDENTIFIER && constants.containsKey(t.text)) {
			return ((Long) constants.get(t.text)).longValue();
		}
		throw new Error("\"" + t.text + "\" is not a constant.");
	}

	/** A decimal, octal or hexadecimal integer constant with its u/l suffixes. */
	static long number(String text) throws Error {
		String s = text.toLowerCase();
		while (s.endsWith("u") || s.endsWith("l")) s = s.substring(0, s.length() - 1);
		try {
			if (s.startsWith("0x")) return Long.parseLong(s.substring(2), 16);
			if (s.length() > 1 && s.startsWith("0")) return Long.parseLong(s.substring(1), 8);
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			throw new Error("\"" + text + "\" is not an integer constant.");
		}
	}

	/** The value of a character constant such as 'a' or '\n' (given without its quotes). */
	static long character(String text) {
		if (text.length() > 1 && text.charAt(0) == '\\') {
			char c = text.charAt(1);
			switch (c) {
			case 'n': return '\n';
			case 't': return '\t';
			case 'r': return '\r';
			case '0': return text.length() > 2 ? Long.parseLong(text.substring(1), 8) : 0;
			case 'x': return Long.parseLong(text.substring(2), 16);
			default: return c;
			}
		}
		return text.length() > 0 ? text.charAt(0) : 0;
	}
}
