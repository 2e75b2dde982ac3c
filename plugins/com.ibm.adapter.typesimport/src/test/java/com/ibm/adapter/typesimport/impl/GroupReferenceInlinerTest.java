package com.ibm.adapter.typesimport.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.Test;

public class GroupReferenceInlinerTest {

	/**
	 * Parses schema text in memory. The ".xsd" extension of the URI selects the XSD factory
	 * registered just above. The target namespace urn:t is bound to the prefix t, so references
	 * such as t:g resolve.
	 */
	private static XSDSchema load(String body) throws Exception {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		Resource r = set.createResource(URI.createURI("mem:/t.xsd"));
		r.load(new ByteArrayInputStream(("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' "
				+ "xmlns:t='urn:t' targetNamespace='urn:t'>" + body + "</xsd:schema>").getBytes("UTF-8")), null);
		return (XSDSchema) r.getContents().get(0);
	}

	/**
	 * Lists the particles of a type's top model group: an element gives its name, a nested group
	 * gives its compositor, e.g. "choice". Expects the content to be a particle holding a model
	 * group.
	 */
	private static List<String> children(XSDComplexTypeDefinition type) {
		List<String> names = new ArrayList<String>();
		XSDModelGroup group = (XSDModelGroup) ((XSDParticle) type.getContent()).getTerm();
		for (Object o : group.getContents()) {
			XSDParticle p = (XSDParticle) o;
			names.add(p.getTerm() instanceof XSDElementDeclaration ? ((XSDElementDeclaration) p.getTerm()).getName()
					: ((XSDModelGroup) p.getTerm()).getCompositor().getName());
		}
		return names;
	}

	@Test
	public void groupReferencesAreReplacedByTheGroupsContentInOrder() throws Exception {
		// For a sequence of a, ref g (b, c), d, inlining gives [a, b, c, d]: the referenced
		// content takes the place of the reference.
		XSDSchema schema = load("<xsd:group name='g'><xsd:sequence><xsd:element name='b' type='xsd:string'/>"
				+ "<xsd:element name='c' type='xsd:int'/></xsd:sequence></xsd:group>"
				+ "<xsd:complexType name='T'><xsd:sequence><xsd:element name='a' type='xsd:string'/>"
				+ "<xsd:group ref='t:g'/><xsd:element name='d' type='xsd:string'/></xsd:sequence></xsd:complexType>");
		GroupReferenceInliner.inlineModelGroupsInSchema(schema);
		assertEquals("[a, b, c, d]", children(schema.resolveComplexTypeDefinition("T")).toString());
		assertTrue("the group definition is removed", schema.getModelGroupDefinitions().isEmpty());
	}

	@Test
	public void aChoiceGroupInsideASequenceKeepsItsContainment() throws Exception {
		// A choice cannot be flattened into a sequence without changing its meaning, so it stays
		// one nested particle, listed as "choice".
		XSDSchema schema = load("<xsd:group name='g'><xsd:choice><xsd:element name='b' type='xsd:string'/>"
				+ "<xsd:element name='c' type='xsd:int'/></xsd:choice></xsd:group>"
				+ "<xsd:complexType name='T'><xsd:sequence><xsd:element name='a' type='xsd:string'/>"
				+ "<xsd:group ref='t:g'/></xsd:sequence></xsd:complexType>");
		GroupReferenceInliner.inlineModelGroupsInSchema(schema);
		assertEquals("[a, choice]", children(schema.resolveComplexTypeDefinition("T")).toString());
	}

	@Test
	public void aGroupReferencedFromTwoTypesIsInlinedInBoth() throws Exception {
		// The group must be copied into both types before its definition is removed, or the second
		// type would lose b and c.
		XSDSchema schema = load("<xsd:group name='g'><xsd:sequence><xsd:element name='b' type='xsd:string'/>"
				+ "<xsd:element name='c' type='xsd:int'/></xsd:sequence></xsd:group>"
				+ "<xsd:complexType name='T'><xsd:sequence><xsd:element name='a' type='xsd:string'/>"
				+ "<xsd:group ref='t:g'/></xsd:sequence></xsd:complexType>"
				+ "<xsd:complexType name='U'><xsd:sequence><xsd:element name='x' type='xsd:string'/>"
				+ "<xsd:group ref='t:g'/></xsd:sequence></xsd:complexType>");
		GroupReferenceInliner.inlineModelGroupsInSchema(schema);
		assertEquals("[a, b, c]", children(schema.resolveComplexTypeDefinition("T")).toString());
		assertEquals("[x, b, c]", children(schema.resolveComplexTypeDefinition("U")).toString());
		assertTrue("the group definition is removed", schema.getModelGroupDefinitions().isEmpty());
	}
}
