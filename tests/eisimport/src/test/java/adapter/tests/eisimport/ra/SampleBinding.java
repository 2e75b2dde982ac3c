package adapter.tests.eisimport.ra;

/** The binding element of the sample enterprise system. */
public class SampleBinding extends SampleElement {

	/**
	 * Has no properties of its own, so it is written with no attributes.
	 */
	private static final long serialVersionUID = 1L;
}
