package adapter.tests.j2ca.sample;

/** A class the sample adapter archive carries in a jar of its own. */
public class SampleSpec {
}
