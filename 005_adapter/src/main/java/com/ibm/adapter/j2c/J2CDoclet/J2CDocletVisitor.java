package com.ibm.adapter.j2c.J2CDoclet;

/**
 * A visitor of J2C doclet objects: {@link J2CDocletObject#accept} calls the visit method of the
 * object's type; types without their own method come to visit(J2CDocletObject).
 */
public interface J2CDocletVisitor {

	/**
	 * This is the catch-all. J2CTypeTags, J2CMethodTags and any type without its own overload
	 * arrive here.
	 */
	void visit(J2CDocletObject object);

	void visit(ConnectionSpecPropertyType object);

	/**
	 * Method-level variants (suffix 1) have separate overloads from the type-level ones, so a
	 * visitor must handle both.
	 */
	void visit(ConnectionSpecPropertyType1 object);

	void visit(ConnectionSpecType object);

	void visit(ConnectionSpecType1 object);

	void visit(InteractionSpecPropertyType object);

	void visit(InteractionSpecType object);

	void visit(InteractionSpecType1 object);

	void visit(ManagedConnectionFactoryPropertyType object);

	void visit(ManagedConnectionFactoryType object);

	void visit(Wsadie5xStyleType object);

	void visit(ConnectionFactoryType object);

	void visit(CommandType object);

	void visit(InteractionSpecReturnPropertyType object);

} // J2CDocletVisitor
