package adapter.tests.registries;

/** The data binding class the test bundle contributes; the binding registry instantiates it. */
public class SampleDataBinding {
}
