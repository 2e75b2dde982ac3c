package adapter.tests.registries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.binding.registry.BindingRegistryFactory;
import com.ibm.adapter.binding.registry.IBinding;
import com.ibm.adapter.binding.registry.IBindingRegistry;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.Test;

/**
 * The binding registry: the bindings and the service type this bundle's plugin.xml contributes.
 */
public class BindingRegistryHostTest {

	/**
	 * Matches on the display name. Returns null when nothing matches or the registry returns a
	 * null array.
	 */
	private static IBinding find(IBinding[] bindings, String displayName) {
		for (int i = 0; bindings != null && i < bindings.length; i++)
			if (displayName.equals(bindings[i].getDisplayName()))
				return bindings[i];
		return null;
	}

	@Test
	public void theContributedBindingIsListedWithItsAttributes() {
		IBindingRegistry registry = BindingRegistryFactory.getFactory().getBindingRegistry();
		IBinding binding = find(registry.getPluginDefinedDataBindings(), "Sample data binding");

		assertNotNull(binding);
		assertEquals("Binds sample records", binding.getDescription());
		assertEquals(SampleDataBinding.class.getName(), binding.getClassName());
		assertTrue(binding.getInstance() instanceof SampleDataBinding);
		assertEquals("DataBinding", binding.getType());
		assertEquals(0, binding.getLinkage());
		// Lists are compared with equals, so the values must come back in exactly this order.
		assertEquals(Arrays.asList(new String[] { "BindingType_EIS/SAP", "BindingType_EIS/Sample" }),
				binding.getSupportedServiceTypes());
		assertEquals(Arrays.asList(new String[] { "commonj.sdo.DataObject" }), binding.getSupportedTypes());
		assertEquals(Arrays.asList(new QName[] { new QName("http://test/registries", "Record") }),
				binding.getSupportedDataTypes());
		assertEquals(Arrays.asList(new String[] { "Records" }), binding.getDataCategories());
		assertEquals(Arrays.asList(new String[] { "http://test/registries/asi/plugin" }), binding.getAsiNamespaces());
		assertEquals(Arrays.asList(new String[] { "sample", "records" }), binding.getTags());
		assertEquals(1, binding.getSupportedFaults().size());
		// The list of faults is untyped, hence the cast to IFault.
		IBinding.IFault fault = (IBinding.IFault) binding.getSupportedFaults().get(0);
		assertEquals(new QName("http://test/registries", "Fault"), fault.getDataType());
		assertEquals("SAMPLE_FAULT", fault.getNativeName());
	}

	@Test
	public void bindingsAreFoundByContributedServiceTypeAndOneWithoutTypeIsLeftOut() {
		IBindingRegistry registry = BindingRegistryFactory.getFactory().getBindingRegistry();

		// A binding that declares several service types is still found by any one of them.
		IBinding[] sample = registry.getDataBindingsBySupportedServiceType(new String[] { "BindingType_EIS/Sample" });
		assertEquals(1, sample.length);
		assertEquals("Sample data binding", sample[0].getDisplayName());
		// A binding contributed without a service type is left out even of the list of all data
		// bindings.
		assertEquals(null, find(registry.getAllDataBindings(), "Untyped binding"));
	}
}
